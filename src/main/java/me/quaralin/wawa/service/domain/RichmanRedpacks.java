/*
 * Serializable model of one rich-man red pack as the envelope delivers it: an id, an amount in
 * fen, two state flags, a creation time and the User who sent it. The flags and the time use
 * wrapper types, so each can be null when absent, while amount is a primitive that reads as zero
 * when unset.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

/**
 * RichmanRedpacksEnvelope 内容：土豪红包
 */
public class RichmanRedpacks implements Serializable {
    /**
     * 主键
     */
    private String id;
    /**
     * 金额（分）
     */
    private int amount;
    /**
     * 是否可领
     */
    private Boolean available;
    /**
     * 是否结束
     */
    private Boolean ended;
    /**
     * 创建时间
     */
    private Long createDate;
    /**
     * 土豪
     */
    private User richMan;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * Returns a Boolean that may be null; unboxing it directly in a condition throws
     * NullPointerException.
     */
    public Boolean getAvailable() {
        return available;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public Boolean getEnded() {
        return ended;
    }

    public void setEnded(Boolean ended) {
        this.ended = ended;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public User getRichMan() {
        return richMan;
    }

    public void setRichMan(User richMan) {
        this.richMan = richMan;
    }
}
