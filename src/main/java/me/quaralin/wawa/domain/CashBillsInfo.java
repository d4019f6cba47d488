/*
 * Holds one withdrawal record row as mutable fields; billNo can be set but has no getter here.
 */
package me.quaralin.wawa.domain;

/**
 * Row of the withdrawal record list; amount in cents.
 */
public class CashBillsInfo {
    /**
     * Stored as int cents, so 1250 stands for 12.50 and 5 stands for 0.05.
     */
    private int amount;
    private String billNo;
    /**
     * A raw long with no unit fixed by this class; it reads 0 when never set.
     */
    private long requestTime;
    private String status;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
