/*
 * Holds one share-income entry tied to an order: the bonus amount, the amount due, the order
 * number, the shop name and a time.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

/**
 * IncomeShareEnvelope 内容：分享收益
 */
public class IncomeShare implements Serializable {
    /**
     * 分成金额
     */
    private int bonusAmount;
    /**
     * 应付金额
     */
    private int dueCharges;
    /**
     * 订单号
     */
    private String orderNo;
    /**
     * 店铺名称
     */
    private String shopName;
    /**
     * 时间
     */
    private long time;

    /**
     * bonusAmount and dueCharges are separate ints. Neither is derived from the other, and nothing
     * here checks that the bonus stays within the due charges.
     */
    public int getBonusAmount() {
        return bonusAmount;
    }

    public void setBonusAmount(int bonusAmount) {
        this.bonusAmount = bonusAmount;
    }

    public int getDueCharges() {
        return dueCharges;
    }

    public void setDueCharges(int dueCharges) {
        this.dueCharges = dueCharges;
    }

    /**
     * orderNo is a String, so leading zeros in an order number are kept.
     */
    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
