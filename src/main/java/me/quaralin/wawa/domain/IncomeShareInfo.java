/*
 * Holds one row of the share income and bonus lists as mutable fields: two int cent amounts, an
 * order number, a shop name and a long time.
 */
package me.quaralin.wawa.domain;

/**
 * Row of the share income and bonus lists; amounts in cents.
 */
public class IncomeShareInfo {
    private int bonusAmount;
    /**
     * dueCharges is kept beside bonusAmount with no checked relation; for bonusAmount 300 and
     * dueCharges 1000 the row shows 3.00 and 10.00.
     */
    private int dueCharges;
    private String orderNo;
    private String shopName;
    private long time;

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
