/*
 * Carries one consumption record as a Serializable bean with a getter and setter per field: an
 * order id, merchant and shop names, a pay time, five cost amounts, and platform and consume-type
 * labels.
 */
package me.quaralin.wawa.domain;

import java.io.Serializable;

public class ConsumptionLogsInfo implements Serializable{

    /**
     * The String fields stay null until set.
     */
    private String orderId;
    private String merchantName;
    private String shopName;

    /**
     * Boxed Long, so an unset pay time is null, unlike the int amounts below.
     */
    private Long payTime;
    /**
     * The amounts are plain ints, so an unset amount reads as 0 and cannot be told apart from a
     * real zero.
     */
    private int originalCost;
    private int  preferentialCost;
    private int  divideAmount;
    private int  balanceCost;
    private int  realCost;

    private String platform;
    private String consumeType;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getOriginalCost() {
        return originalCost;
    }

    public void setOriginalCost(int originalCost) {
        this.originalCost = originalCost;
    }

    public int getPreferentialCost() {
        return preferentialCost;
    }

    public void setPreferentialCost(int preferentialCost) {
        this.preferentialCost = preferentialCost;
    }

    public int getDivideAmount() {
        return divideAmount;
    }

    public void setDivideAmount(int divideAmount) {
        this.divideAmount = divideAmount;
    }

    public int getBalanceCost() {
        return balanceCost;
    }

    public void setBalanceCost(int balanceCost) {
        this.balanceCost = balanceCost;
    }

    public int getRealCost() {
        return realCost;
    }

    public void setRealCost(int realCost) {
        this.realCost = realCost;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * May return null; unboxing it straight into a long without a check throws
     * NullPointerException.
     */
    public Long getPayTime() {
        return payTime;
    }

    public void setPayTime(Long payTime) {
        this.payTime = payTime;
    }

    public String getConsumeType() {
        return consumeType;
    }

    public void setConsumeType(String consumeType) {
        this.consumeType = consumeType;
    }
}
