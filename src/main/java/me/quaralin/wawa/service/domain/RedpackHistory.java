/*
 * Holds one red-packet usage entry as an int amount in fen and a long time, with plain accessors;
 * an entry that was never set reads amount 0 and time 0.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

/**
 * RedpackHistoryEnvelope 内容：红包使用记录
 */
public class RedpackHistory implements Serializable {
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
