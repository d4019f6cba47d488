/*
 * Single serializable flag telling whether a coupon entry point exists. It is false until set.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

/**
 * EntranceEnvelope 内容
 */
public class Entrance implements Serializable {

    /**
     * 是否存在优惠券入口
     */
    private boolean existCouponEntrance;

    public boolean isExistCouponEntrance() {
        return existCouponEntrance;
    }

    public void setExistCouponEntrance(boolean existCouponEntrance) {
        this.existCouponEntrance = existCouponEntrance;
    }
}
