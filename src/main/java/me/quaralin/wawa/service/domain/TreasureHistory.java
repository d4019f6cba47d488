/*
 * Serializable result combining a treasure balance, as a nullable Long, with the claim history
 * typed as a list of Article entries.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;
import java.util.List;

/**
 * TreasureHistoryEnvelope 内容：宝箱记录与余额
 */
public class TreasureHistory implements Serializable {
    /**
     * 余额
     */
    private Long balance;
    /**
     * 领取记录
     */
    private List<Article> history;

    public Long getBalance() {
        return balance;
    }

    public void setBalance(Long balance) {
        this.balance = balance;
    }

    /**
     * Returns the stored list reference, or null when none was set.
     */
    public List<Article> getHistory() {
        return history;
    }

    public void setHistory(List<Article> history) {
        this.history = history;
    }
}
