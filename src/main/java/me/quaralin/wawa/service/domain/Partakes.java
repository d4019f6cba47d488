/*
 * Holds one red-packet participant: the participant's User profile and the int gain they received.
 * Both are set directly with no checks, so a negative gain is accepted.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

/**
 * 红包参与者
 */
public class Partakes implements Serializable {
    /**
     * 用户资料
     */
    private User profile;
    /**
     * 领取金额
     */
    private int gain;

    public User getProfile() {
        return profile;
    }

    public void setProfile(User profile) {
        this.profile = profile;
    }

    public int getGain() {
        return gain;
    }

    public void setGain(int gain) {
        this.gain = gain;
    }
}
