/*
 * Serializable bean for one red pack claim: amount in fen, time, red pack id and the rich user who
 * sent it.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

/**
 * CashHistoryEnvelope 内容：土豪红包领取记录
 */
public class CashHistory implements Serializable {
    /**
     * 金额（分）
     */
    private int amount;
    /**
     * 时间
     */
    private long time;
    /**
     * 红包主键
     */
    private String redPackId;
    /**
     * 土豪
     */
    private User richMan;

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

    public String getRedPackId() {
        return redPackId;
    }

    public void setRedPackId(String redPackId) {
        this.redPackId = redPackId;
    }

    /**
     * The full User object of the sender, not just an id.
     */
    public User getRichMan() {
        return richMan;
    }

    public void setRichMan(User richMan) {
        this.richMan = richMan;
    }
}
