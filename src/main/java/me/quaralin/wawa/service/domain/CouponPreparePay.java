/*
 * Pairs a CouponEvent with an int balance for a coupon pre-payment result; the two are set
 * independently, and balance reads 0 when never set.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

/**
 * CouponPreparePayEnvelope 内容：优惠券预支付
 */
public class CouponPreparePay implements Serializable {
    /**
     * 优惠券活动
     */
    private CouponEvent couponEvent;
    /**
     * 余额
     */
    private int balance;

    /**
     * Returns the stored CouponEvent reference, or null if it was never set.
     */
    public CouponEvent getCouponEvent() {
        return couponEvent;
    }

    public void setCouponEvent(CouponEvent couponEvent) {
        this.couponEvent = couponEvent;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }
}
