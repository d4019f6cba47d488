/*
 * Holds one coupon's state: an id, an amount, an expiry value, display text and a source tag, all
 * read and written through plain accessors with no validation.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

/**
 * CouponEnvelope 内容：优惠券
 */
public class Coupon implements Serializable {
    /**
     * 主键
     */
    private String id;
    /**
     * 金额（分）
     */
    private int amount;
    /**
     * 过期日期
     */
    private long expiryDate;
    /**
     * 描述
     */
    private String descriptionText;
    /**
     * 来源（newRegistration、coupon）
     */
    private String source;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * amount is an int count of fen, so 500 means 5 yuan, and the largest value it can store is
     * 2147483647.
     */
    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public long getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(long expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public void setDescriptionText(String descriptionText) {
        this.descriptionText = descriptionText;
    }

    /**
     * source is a free String, and nothing here limits it to the two values listed on the field.
     */
    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
