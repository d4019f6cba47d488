/*
 * Serializable top-up request carrying an amount in fen and a checksum string; neither value is
 * computed or checked here.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

/**
 * 红包充值请求
 */
public class TopUpRequest implements Serializable {
    /**
     * 金额（分）
     */
    private int amount;
    /**
     * 校验码
     */
    private String checksum;

    /**
     * Amount is an int in fen, so 100 means one yuan.
     */
    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }
}
