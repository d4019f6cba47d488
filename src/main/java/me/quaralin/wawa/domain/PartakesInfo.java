/*
 * Holds one partaker list row; name, avatar and gain can be read back, while position can only be
 * set.
 */
package me.quaralin.wawa.domain;

/**
 * Row of a red pack partaker list: type 0 is the header, type 1 a partaker.
 */
public class PartakesInfo {
    /**
     * Both row kinds share this class, so a row whose fields are never set reads name null and
     * gain 0.
     */
    private int type;
    private String name;
    private Image avatar;
    private int position;
    private int gain;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatar(Image avatar) {
        this.avatar = avatar;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setGain(int gain) {
        this.gain = gain;
    }

    public String getName() {
        return name;
    }

    public Image getAvatar() {
        return avatar;
    }

    public int getGain() {
        return gain;
    }
}
