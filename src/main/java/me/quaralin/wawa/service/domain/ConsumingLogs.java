/*
 * Describes one consumption record: merchant and shop names, five int cost figures, the platform,
 * a pay time, a consume type and an order id. It is a serializable holder in which each getter
 * returns its field and each setter replaces it. Nothing derives or cross-checks the amounts.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

public class ConsumingLogs implements Serializable {
    private String merchantName;
    private String shopName;
    /**
     * The five amount fields are primitive ints that read 0 until set. No relation among original,
     * preferential, divided, balance and real cost is computed or enforced here, so any sum or
     * difference must be checked by whoever uses them.
     */
    private int originalCost;
    private int preferentialCost;
    private int divideAmount;
    private int balanceCost;
    private int realCost;
    private String platform;
    /**
     * Boxed Long, unlike the int amounts, so it can be null when no time was set. Unboxing it into
     * a long without a null check throws NullPointerException.
     */
    private Long payTime;
    private String consumeType;
    private String orderId;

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
