/*
 * Holds one tyrant red pack row as mutable fields; a type 1 row is the leading empty row, so its
 * other fields may stay unset. gender can be set but has no getter here.
 */
package me.quaralin.wawa.domain;

/**
 * Row of the tyrant red pack list; type 1 is the leading empty row.
 */
public class RichmanRedpacksInfo {
    private int type;
    private String id;
    /**
     * Primitive int, so it reads 0 when unset.
     */
    private int amount;
    /**
     * available, ended and createDate are boxed, so they read null when unset; unboxing them into
     * boolean or long without a null check throws NullPointerException.
     */
    private Boolean available;
    private Boolean ended;
    private Long createDate;
    private Image avatar;
    private String gender;
    private String name;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public Boolean getAvailable() {
        return available;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public Boolean getEnded() {
        return ended;
    }

    public void setEnded(Boolean ended) {
        this.ended = ended;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public Image getAvatar() {
        return avatar;
    }

    public void setAvatar(Image avatar) {
        this.avatar = avatar;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
