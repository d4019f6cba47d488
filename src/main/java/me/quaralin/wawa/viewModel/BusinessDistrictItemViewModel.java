/*
 * List item wrapping one business-district entry. Every item reports view type 0, so no item is
 * told apart by type, and bindResource does nothing.
 */
package me.quaralin.wawa.viewModel;

import android.content.res.Resources;

import me.quaralin.wawa.domain.BusinessDistrictInfo;
import me.quaralin.wawa.paginated.ListItemViewModel;

public class BusinessDistrictItemViewModel implements ListItemViewModel {
    public BusinessDistrictInfo businessDistrictInfo;

    public BusinessDistrictItemViewModel(BusinessDistrictInfo businessDistrictInfo) {
        this.businessDistrictInfo = businessDistrictInfo;
    }

    @Override
    public void bindResource(Resources resource) {

    }

    @Override
    public int getItemViewType() {
        return 0;
    }
}
