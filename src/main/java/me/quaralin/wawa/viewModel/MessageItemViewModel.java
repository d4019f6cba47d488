/*
 * Wraps one MessageInfo as a list row; all message rows use view type 0.
 */
package me.quaralin.wawa.viewModel;

import android.content.res.Resources;

import me.quaralin.wawa.domain.MessageInfo;
import me.quaralin.wawa.paginated.ListItemViewModel;

/**
 * 消息页面
 */
public class MessageItemViewModel implements ListItemViewModel {

    public MessageInfo messageInfo;

    public MessageItemViewModel(MessageInfo messageInfo) {
        this.messageInfo = messageInfo;
    }

    @Override
    public void bindResource(Resources resource) {

    }

    /**
     * Returns 0 for every message, so the adapter uses one row layout.
     */
    @Override
    public int getItemViewType() {
        return 0;
    }

}
