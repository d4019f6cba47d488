/*
 * Pairs one entry for the current user with a list of entries of the same Gains type. Either may
 * be null until set.
 */
package me.quaralin.wawa.service.domain;

import java.util.List;

/**
 * MyGainsEnvelope 内容
 */
public class MyGaincontent {
    /**
     * 我的王牌
     */
    private Gains myGain;
    /**
     * 排行榜
     */
    private List<Gains> gains;

    /**
     * Returns the stored list reference unchanged. No sorting or ranking is applied here.
     */
    public List<Gains> getGains() {
        return gains;
    }

    public void setGains(List<Gains> gains) {
        this.gains = gains;
    }

    public Gains getMyGain() {
        return myGain;
    }

    public void setMyGain(Gains myGain) {
        this.myGain = myGain;
    }
}
