/*
 * Holds an income total for one source: a source String and an int amount in fen, so 1200 reads as
 * 12 yuan. Nothing checks source against a fixed set of values.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

/**
 * IncomeCountEnvelope 内容：收益统计
 */
public class IncomeCount implements Serializable {
    /**
     * 来源
     */
    private String source;
    /**
     * 金额（分）
     */
    private int amount;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
