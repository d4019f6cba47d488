/*
 * Wraps one RichInfo record as a list item whose view type is taken straight from the record.
 */
package me.quaralin.wawa.viewModel;

import android.content.res.Resources;

import me.quaralin.wawa.domain.RichInfo;
import me.quaralin.wawa.paginated.ListItemViewModel;

public class RichItemViewModel implements ListItemViewModel{

    public RichInfo richInfo;

    public RichItemViewModel(RichInfo richInfo) {
        this.richInfo = richInfo;
    }

    @Override
    public void bindResource(Resources resources) {

    }

    @Override
    public int getItemViewType() {
        // Passes the record's type through unchanged; a null richInfo would throw here.
        return richInfo.getType();
    }
}
