/*
 * Holds one red pack income row as mutable fields; redPackId, position and resume can be set but
 * are never read back through this class.
 */
package me.quaralin.wawa.domain;

/**
 * Row of the red pack income list; amount in cents, position is the rank shown.
 */
public class CashHistorInfo {
    /**
     * Int cents, so 88 is 0.88, and the int range caps one row at 2147483647 cents, just over 21.4
     * million whole units.
     */
    private int amount;
    /**
     * A raw long with no unit stated in this class; an unset row reads 0.
     */
    private long time;
    private String redPackId;
    private int position;
    private Image avatar;
    private String resume;
    private String name;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setRedPackId(String redPackId) {
        this.redPackId = redPackId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Image getAvatar() {
        return avatar;
    }

    public void setAvatar(Image avatar) {
        this.avatar = avatar;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
