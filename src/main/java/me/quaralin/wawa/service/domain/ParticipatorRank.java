/*
 * Ties a user profile to two counts and an ended flag for one row of a participant ranking. All
 * fields are plain values with accessors.
 */
package me.quaralin.wawa.service.domain;

public class ParticipatorRank {

    private boolean terminated;

    private User profile;

    /**
     * Both counts are primitive ints that read 0 until set. No ordering, and no relation between
     * boost and award counts, is computed or enforced in this class.
     */
    private int boostCount;

    private int awardCount;

    public User getProfile() {
        return profile;
    }

    public void setProfile(User profile) {
        this.profile = profile;
    }

    public int getBoostCount() {
        return boostCount;
    }

    public void setBoostCount(int boostCount) {
        this.boostCount = boostCount;
    }

    public int getAwardCount() {
        return awardCount;
    }

    public void setAwardCount(int awardCount) {
        this.awardCount = awardCount;
    }

    public boolean isTerminated() {
        return terminated;
    }

    public void setTerminated(boolean terminated) {
        this.terminated = terminated;
    }
}
