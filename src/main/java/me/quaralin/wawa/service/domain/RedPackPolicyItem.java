/*
 * Holds one line of a red-packet policy: quantity packets of amount fen each, so amount 200 with
 * quantity 5 covers 1000 fen in total.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

/**
 * 红包策略项
 */
public class RedPackPolicyItem implements Serializable {
    /**
     * 金额（分）
     */
    private int amount;
    /**
     * 数量
     */
    private int quantity;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
