/*
 * Holds one sent red pack record as an int amount, a long createDate and an int status, all
 * mutable.
 */
package me.quaralin.wawa.domain;

/**
 * Row of the sent red pack records: status 0 available, 1 finished, 2 other.
 */
public class RichRedPackRecordInfo {
    private int amount;
    private long createDate;
    /**
     * Stored as a plain int; values outside 0, 1 and 2 are kept as given.
     */
    private int status;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
