/*
 * Holds one income record row as an amount in int cents and a long time, both mutable and 0 when
 * never set.
 */
package me.quaralin.wawa.domain;

/**
 * Row of the income record list; amount in cents.
 */
public class IncomeRecordInfo {
    private int amount;
    private long time;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
