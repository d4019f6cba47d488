/*
 * Serializable carrier for the rich-man red pack ranking: a balance, a total amount and a list of
 * Rank entries, each held as set with no validation.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;
import java.util.List;

/**
 * RichRedPackRankEnvelope 内容：土豪红包排行
 */
public class RichRedPackRank implements Serializable {
    /**
     * 余额
     */
    private int balance;
    /**
     * 总金额
     */
    private int totalAmount;
    /**
     * 排行
     */
    private List<Rank> rank;

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * Returns the stored list itself, or null if setRank was never called.
     */
    public List<Rank> getRank() {
        return rank;
    }

    public void setRank(List<Rank> rank) {
        this.rank = rank;
    }
}
