/*
 * Holds one ranking row as mutable fields; awardCount, terminated and resume can be set but are
 * never read back through this class, while avatar, name, boostCount and position have getters.
 */
package me.quaralin.wawa.domain;

/**
 * Row of a snap-up participator ranking.
 */
public class ParticipatorRankInfo {
    private int awardCount;
    private int boostCount;
    private boolean terminated;
    private Image avatar;
    private String name;
    private String resume;
    /**
     * Primitive int, so a row with no rank set reads 0; the class does not check that positions
     * are unique or start at 1.
     */
    private int position;

    public void setAwardCount(int awardCount) {
        this.awardCount = awardCount;
    }

    public void setBoostCount(int boostCount) {
        this.boostCount = boostCount;
    }

    public void setTerminated(boolean terminated) {
        this.terminated = terminated;
    }

    public void setAvatar(Image avatar) {
        this.avatar = avatar;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Image getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public int getBoostCount() {
        return boostCount;
    }

    public int getPosition() {
        return position;
    }
}
