/*
 * Wraps one SysMessagesInfo as a list item, and every message shares a single view type.
 */
package me.quaralin.wawa.viewModel;

import android.content.res.Resources;

import me.quaralin.wawa.domain.SysMessagesInfo;
import me.quaralin.wawa.paginated.ListItemViewModel;

public class SysMessageItemViewModel implements ListItemViewModel{
    public SysMessagesInfo sysMessagesInfo;
    public SysMessageItemViewModel(SysMessagesInfo sysMessagesInfo) {
        this.sysMessagesInfo = sysMessagesInfo;
    }

    @Override
    public void bindResource(Resources resources) {

    }

    @Override
    public int getItemViewType() {
        // The constant 0 gives every system message the same view type.
        return 0;
    }
}
