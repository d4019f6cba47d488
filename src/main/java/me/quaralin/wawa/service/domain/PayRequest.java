/*
 * Collects what a shop payment sends: four int cost figures, a checksum, the shop id, a voucher id
 * with a preference type, a payment password and a field named se. Values pass through the
 * accessors unchanged. The class neither checks that the costs fit together nor fills the
 * checksum, so that work falls to the code that builds or receives it.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

public class PayRequest implements Serializable {
    /**
     * All four costs are primitive ints that read 0 until set. Nothing here enforces any relation
     * among them, such as realCost being at most originalCost.
     */
    private int originalCost;
    private int preferentialCost;
    private int balanceCost;
    private int realCost;
    private String checksum;
    private String shopId;
    /**
     * May stay null, and no check ties it to preferentialType. A voucher id can therefore be set
     * with any type, or with none.
     */
    private String voucherId;
    private String preferentialType;
    private String paymentPassword;
    private String se;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getPreferentialType() {
        return preferentialType;
    }

    public void setPreferentialType(String preferentialType) {
        this.preferentialType = preferentialType;
    }

    public int getOriginalCost() {
        return originalCost;
    }

    public void setOriginalCost(int originalCost) {
        this.originalCost = originalCost;
    }

    public String getVoucherId() {
        return voucherId;
    }

    public void setVoucherId(String voucherId) {
        this.voucherId = voucherId;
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

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public int getPreferentialCost() {
        return preferentialCost;
    }

    public void setPreferentialCost(int preferentialCost) {
        this.preferentialCost = preferentialCost;
    }

    public String getPaymentPassword() {
        return paymentPassword;
    }

    public void setPaymentPassword(String paymentPassword) {
        this.paymentPassword = paymentPassword;
    }

    public String getSe() {
        return se;
    }

    public void setSe(String se) {
        this.se = se;
    }
}
