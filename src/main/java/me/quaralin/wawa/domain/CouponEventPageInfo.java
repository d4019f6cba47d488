/*
 * Exposes one page of coupon events through the Page interface, with a fixed Integer.MAX_VALUE as
 * the total.
 */
package me.quaralin.wawa.domain;

import java.util.List;

import me.quaralin.wawa.paginated.Page;

public class CouponEventPageInfo implements Page<CouponEventInfo> {
    /**
     * The field name starts with a capital letter; the setter's parameter differs from it in case
     * and does not shadow it, so the setter assigns without this.
     */
    private List<CouponEventInfo> CouponEventInfoList;


    @Override
    public List<CouponEventInfo> getContentList() {
        return getCouponEventInfoList();
    }

    @Override
    public int getTotalCount() {
        return Integer.MAX_VALUE;
    }


    public List<CouponEventInfo> getCouponEventInfoList() {
        return CouponEventInfoList;
    }

    public void setCouponEventInfoList(List<CouponEventInfo> couponEventInfoList) {
        CouponEventInfoList = couponEventInfoList;
    }
}
