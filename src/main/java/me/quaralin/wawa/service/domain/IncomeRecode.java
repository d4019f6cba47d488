/*
 * Holds one income entry as an int amount in fen and a long time. Both are primitives, so an entry
 * that was never set reads back as amount 0 at time 0.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

/**
 * IncomeRecordEnvelope 内容：收益记录
 */
public class IncomeRecode implements Serializable {
    /**
     * 金额（分）
     */
    private int amount;
    /**
     * 时间
     */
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
