/*
 * Holds one claimed rich-man red packet: a type String, an int amount in fen and a long expiry
 * value, so amount 888 means 8.88 yuan.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

/**
 * RichmanRedpackEnvelope 内容：领取的土豪红包
 */
public class RichManRedPackReponse implements Serializable {
    /**
     * 类型
     */
    private String type;
    /**
     * 金额（分）
     */
    private int amount;
    /**
     * 过期日期
     */
    private long expiryDate;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * expiryDate is a primitive long and reads 0 when never set; this class never compares it with
     * the current time.
     */
    public long getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(long expiryDate) {
        this.expiryDate = expiryDate;
    }
}
