/*
 * Gathers what a coupon purchase sends: the event id, four int price figures, a checksum, a field
 * named se and a payment password. Each value is set and read back unchanged. The class computes
 * nothing, so keeping the prices and the checksum consistent rests with whoever fills the object
 * and whoever checks it.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

public class CouponPayRequest implements Serializable {
    private String couponEventId;
    /**
     * The four price fields are primitive ints that read 0 until set. Nothing here ties realPrice
     * or balancePrice to rawPrice or sellingPrice.
     */
    private int rawPrice;
    private int sellingPrice;
    private int balancePrice;
    private int realPrice;
    private String checksum;
    private String se;
    private String paymentPassword;

    public String getPaymentPassword() {
        return paymentPassword;
    }

    public void setPaymentPassword(String paymentPassword) {
        this.paymentPassword = paymentPassword;
    }

    public String getCouponEventId() {
        return couponEventId;
    }

    public void setCouponEventId(String couponEventId) {
        this.couponEventId = couponEventId;
    }

    public int getRawPrice() {
        return rawPrice;
    }

    public void setRawPrice(int rawPrice) {
        this.rawPrice = rawPrice;
    }

    public int getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(int sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public int getBalancePrice() {
        return balancePrice;
    }

    public void setBalancePrice(int balancePrice) {
        this.balancePrice = balancePrice;
    }

    public int getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(int realPrice) {
        this.realPrice = realPrice;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public String getSe() {
        return se;
    }

    public void setSe(String se) {
        this.se = se;
    }
}
