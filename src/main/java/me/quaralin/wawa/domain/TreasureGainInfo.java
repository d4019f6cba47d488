/*
 * Holds one gain row as a mutable bean: the gainer's name and avatar, the amount, time and vendor,
 * plus a type and a position. Type is a bare int with no range check. Position is stored as given
 * rather than computed from the row's place in a list.
 */
package me.quaralin.wawa.domain;

/**
 * Row of a treasure gain list: type 0 is the caller's own gain, 1 a ranked gain.
 */
public class TreasureGainInfo {
    /**
     * A primitive int, so a row whose type was never set reads as 0, the same as a row explicitly
     * set to 0.
     */
    private int type;
    private String name;
    private Image avatar;
    private long amount;
    private long time;
    private String vendor;
    /**
     * Defaults to 0 until set, and nothing here keeps positions unique or in order.
     */
    private int position;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Image getAvatar() {
        return avatar;
    }

    public void setAvatar(Image avatar) {
        this.avatar = avatar;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
