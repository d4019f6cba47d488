/*
 * Serializable bean for a reward: its type string and its amount.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

/**
 * BonusResponseEnvelope 内容，也是订单附带的奖励
 */
public class BonusResponse implements Serializable {
    /**
     * 奖励类型
     */
    private String type;
    /**
     * 金额（分）
     */
    private int amount;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * An int count of fen, for example 150 for 1.50 yuan.
     */
    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
