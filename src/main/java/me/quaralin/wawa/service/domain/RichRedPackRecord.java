/*
 * Serializable record of one issued rich-man red pack: its amount in fen, its creation time as a
 * long, and a status string.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

/**
 * RichRedPackRecordEnvelope 内容：土豪红包发放记录
 */
public class RichRedPackRecord implements Serializable {
    /**
     * 金额（分）
     */
    private int amount;
    /**
     * 创建时间
     */
    private long createDate;
    /**
     * 状态（available、finished）
     */
    private String status;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    /**
     * Status is a free String; the field comment names available and finished, but nothing here
     * limits it to those two values.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
