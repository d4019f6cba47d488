/*
 * Request body carrying one red-pack id.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

/**
 * 土豪请求
 */
public class RichmanRequest implements Serializable {

    private String redPackId;

    /**
     * The only constructor requires the id, so every instance starts with whatever value was
     * passed, null included. The setter can replace it later.
     */
    public RichmanRequest(String redPackId) {
        this.redPackId = redPackId;
    }

    public String getRedPackId() {
        return redPackId;
    }

    public void setRedPackId(String redPackId) {
        this.redPackId = redPackId;
    }
}
