/*
 * Records one treasure-box claim: the claiming User, an amount, a time and a vendor string naming
 * how the box was claimed.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

/**
 * 宝箱领取记录
 */
public class Gains implements Serializable {
    /**
     * 用户资料
     */
    private User profile;
    /**
     * 金额（分）
     */
    private long amount;
    /**
     * 时间
     */
    private long time;
    /**
     * 领取方式
     */
    private String vendor;

    public User getProfile() {
        return profile;
    }

    public void setProfile(User profile) {
        this.profile = profile;
    }

    /**
     * amount is a long here, unlike the int amounts in the other classes, so values above
     * 2147483647 fen fit without overflow.
     */
    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }
}
