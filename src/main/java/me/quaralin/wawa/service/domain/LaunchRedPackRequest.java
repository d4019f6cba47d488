/*
 * Request body holding one red-pack id string, set and read through plain accessors.
 */
package me.quaralin.wawa.service.domain;

/**
 * 发红包
 */
public class LaunchRedPackRequest {

    /**
     * 红包主键
     */
    private String redPackId;

    public String getRedPackId() {
        return redPackId;
    }

    public void setRedPackId(String redPackId) {
        this.redPackId = redPackId;
    }
}
