/*
 * Carries the figures of one treasure as a Serializable bean. Every numeric field is a primitive
 * long, so a value never set reads as 0 and cannot be told apart from a real zero.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

public class Treasure implements Serializable{
    private String id;
    private long validTime;
    private long totalAmount;
    private long doneAmount;
    /**
     * NewTopicEnvelope.getContentList reads this together with id, validTime, totalAmount and
     * doneAmount, and copies them into each article's TopicInfo row.
     */
    private long myLoot;
    private long myGainedTime;//领取时间距离袭击开始时间的秒数

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getValidTime() {
        return validTime;
    }

    public void setValidTime(long validTime) {
        this.validTime = validTime;
    }

    public long getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(long totalAmount) {
        this.totalAmount = totalAmount;
    }

    public long getDoneAmount() {
        return doneAmount;
    }

    public void setDoneAmount(long doneAmount) {
        this.doneAmount = doneAmount;
    }

    public long getMyLoot() {
        return myLoot;
    }

    public void setMyLoot(long myLoot) {
        this.myLoot = myLoot;
    }

    public long getMyGainedTime() {
        return myGainedTime;
    }

    public void setMyGainedTime(long myGainedTime) {
        this.myGainedTime = myGainedTime;
    }
}
