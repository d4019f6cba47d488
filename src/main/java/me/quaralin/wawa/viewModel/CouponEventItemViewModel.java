/*
 * List item wrapping one coupon event. Every item reports view type 0 and bindResource does
 * nothing, so the bound data is the public field alone.
 */
package me.quaralin.wawa.viewModel;

import android.content.res.Resources;

import me.quaralin.wawa.domain.CouponEventInfo;
import me.quaralin.wawa.paginated.ListItemViewModel;

public class CouponEventItemViewModel implements ListItemViewModel {
    public CouponEventInfo couponEventInfo;

    public CouponEventItemViewModel(CouponEventInfo couponEventInfo) {
        this.couponEventInfo = couponEventInfo;
    }

    @Override
    public void bindResource(Resources resource) {

    }

    @Override
    public int getItemViewType() {
        return 0;
    }
}
