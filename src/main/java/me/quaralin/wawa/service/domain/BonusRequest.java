/*
 * Serializable request that names one red pack by id and carries a checksum string next to it.
 * Both are set and read through plain accessors.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

/**
 * 抢红包 Request
 */
public class BonusRequest implements Serializable{
    /**
     * 红包主键
     */
    private String redPackId;

    /**
     * Passed through unchanged, since nothing in this class computes or verifies it.
     */
    private String checksum;

    public String getRedPackId() {
        return redPackId;
    }

    public void setRedPackId(String redPackId) {
        this.redPackId = redPackId;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }
}
