/*
 * Holds one snap-up entry as a plain bean with paired getters and setters and no logic, so every
 * value is exactly what a caller or a deserializer set. Object fields such as valueAmount, dueDate
 * and systemTime stay null until set. The int counts start at 0 and terminated starts false.
 */
package me.quaralin.wawa.service.domain;

import me.quaralin.wawa.domain.Image;

public class SnapUp {
    private String id;
    private String title;
    /**
     * Boxed Long, so an absent amount reads as null rather than 0, and unboxing it into a long
     * without a check throws NullPointerException.
     */
    private Long valueAmount;
    private String typeName;
    private String typeNote;
    private Store store;
    private String eventNote;
    private Long dueDate;
    /**
     * Primitive ints, so an unset count and a real count of zero both read as 0.
     */
    private int participatorCount;
    private int awardCount;
    private boolean terminated;
    /**
     * Image comes from the me.quaralin.wawa.domain package, not from this service.domain package.
     */
    private Image image;
    private Long systemTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getValueAmount() {
        return valueAmount;
    }

    public void setValueAmount(Long valueAmount) {
        this.valueAmount = valueAmount;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeNote() {
        return typeNote;
    }

    public void setTypeNote(String typeNote) {
        this.typeNote = typeNote;
    }

    public Store getStore() {
        return store;
    }

    public void setStore(Store store) {
        this.store = store;
    }

    public String getEventNote() {
        return eventNote;
    }

    public void setEventNote(String eventNote) {
        this.eventNote = eventNote;
    }

    public Long getDueDate() {
        return dueDate;
    }

    public void setDueDate(Long dueDate) {
        this.dueDate = dueDate;
    }

    public int getParticipatorCount() {
        return participatorCount;
    }

    public void setParticipatorCount(int participatorCount) {
        this.participatorCount = participatorCount;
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

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public Long getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(Long systemTime) {
        this.systemTime = systemTime;
    }
}
