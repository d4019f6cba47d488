/*
 * One serializable ranking row: a user profile, a total amount, a rank position, a like count and
 * a liked marker.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

/**
 * RankEnvelope 内容
 */
public class Rank implements Serializable {

    private User profile;
    private int totalAmount;
    /**
     * Primitive int with no bound checks. An unset rank also reads as 0, so 0 cannot mark a real
     * position without ambiguity.
     */
    private int rankNo;
    private long likedCount;
    /**
     * Stored as a long rather than a boolean, so any number is accepted. getIsLiked returns it
     * unchanged, and nothing here maps it to true or false.
     */
    private long isLiked;

    public User getProfile() {
        return profile;
    }

    public void setProfile(User profile) {
        this.profile = profile;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getRankNo() {
        return rankNo;
    }

    public void setRankNo(int rankNo) {
        this.rankNo = rankNo;
    }

    public long getLikedCount() {
        return likedCount;
    }

    public void setLikedCount(long likedCount) {
        this.likedCount = likedCount;
    }

    public long getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(long isLiked) {
        this.isLiked = isLiked;
    }
}
