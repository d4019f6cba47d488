/*
 * Wraps one RichRedPackRecordInfo for display in a list, and every item reports the same view
 * type.
 */
package me.quaralin.wawa.viewModel;

import android.content.res.Resources;

import me.quaralin.wawa.domain.RichRedPackRecordInfo;
import me.quaralin.wawa.paginated.ListItemViewModel;

public class RichRedPackRecordItemViewModel implements ListItemViewModel{

    public RichRedPackRecordInfo richRedPackRecordInfo;

    public RichRedPackRecordItemViewModel(RichRedPackRecordInfo richRedPackRecordInfo) {
        this.richRedPackRecordInfo = richRedPackRecordInfo;
    }

    @Override
    public void bindResource(Resources resources) {

    }

    @Override
    public int getItemViewType() {
        // The constant 0 gives all records a single view type, whatever their content.
        return 0;
    }
}
