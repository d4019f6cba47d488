/*
 * Withdrawal request holding one long amount in fen, for example 500 for five yuan.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

/**
 * 提现请求
 */
public class CashRequest implements Serializable {
    /**
     * 提现金额（分）
     */
    private long amount;

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }
}
