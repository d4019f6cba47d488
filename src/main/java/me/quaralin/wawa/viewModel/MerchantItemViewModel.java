/*
 * Wraps one MerchantInfo as a list row whose view type comes from the merchant's own type.
 */
package me.quaralin.wawa.viewModel;

import android.content.res.Resources;

import me.quaralin.wawa.domain.MerchantInfo;
import me.quaralin.wawa.paginated.ListItemViewModel;

public class MerchantItemViewModel implements ListItemViewModel {

    public MerchantInfo merchantInfo;

    public MerchantItemViewModel(MerchantInfo merchantInfo) {
        this.merchantInfo = merchantInfo;

    }

    @Override
    public void bindResource(Resources resource) {

    }

    /**
     * Passes merchantInfo.getType() through, so the list can mix row layouts. A null merchantInfo
     * throws NullPointerException here.
     */
    @Override
    public int getItemViewType() {
        return merchantInfo.getType();
    }

}
