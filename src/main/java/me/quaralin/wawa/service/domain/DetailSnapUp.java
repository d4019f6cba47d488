/*
 * Holds the detail view of a single event: whether it has ended, its image, title, value, type
 * texts, notes, end time, participant and award counts, store, and the server's clock. Every
 * member is a plain field with a getter and setter. No method compares the end time with the
 * server time or updates the ended flag, so both hold whatever the sender supplied.
 */
package me.quaralin.wawa.service.domain;

import me.quaralin.wawa.domain.Image;

/**
 * DetailContent 内容
 */
public class DetailSnapUp {

    /**
     * 是否已抢光
     */
    private boolean terminated;

    /**
     * Identifier string of the event, not checked here for null or format.
     */
    private String id;
    /**
     * 封面图
     */
    private Image image;
    /**
     * 标题
     */
    private String title;
    /**
     * 价值
     */
    private int valueAmount;
    /**
     * 活动类型
     */
    private String typeName;
    /**
     * 概述
     */
    private String typeNote;
    /**
     * 活动说明
     */
    private String eventNote;
    /**
     * 活动结束时间
     */
    private Long dueDate;
    /**
     * 参与人数
     */
    private int participatorCount;
    /**
     * 本店将拍卖
     */
    private int awardCount;
    /**
     * 商家信息
     */
    private Store store;
    /**
     * 服务器时间
     */
    private Long systemTime;

    /**
     * Primitive int that reads 0 until set. It is independent of awardCount, and nothing keeps one
     * below the other.
     */
    public int getParticipatorCount() {
        return participatorCount;
    }

    public void setParticipatorCount(int participatorCount) {
        this.participatorCount = participatorCount;
    }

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

    public int getValueAmount() {
        return valueAmount;
    }

    public void setValueAmount(int valueAmount) {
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

    /**
     * Boxed Long, so it can be null. Unboxing it into a long without a null check throws
     * NullPointerException.
     */
    public Long getDueDate() {
        return dueDate;
    }

    public void setDueDate(Long dueDate) {
        this.dueDate = dueDate;
    }

    /**
     * Also boxed and nullable. It is only stored here and never refreshed, so it reflects the
     * moment it was set, not the current time.
     */
    public Long getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(Long systemTime) {
        this.systemTime = systemTime;
    }

    public String getEventNote() {
        return eventNote;
    }

    public void setEventNote(String eventNote) {
        this.eventNote = eventNote;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public int getAwardCount() {
        return awardCount;
    }

    public void setAwardCount(int awardCount) {
        this.awardCount = awardCount;
    }

    /**
     * Primitive boolean read through isTerminated. It is false until set and is never derived from
     * dueDate or systemTime in this class.
     */
    public boolean isTerminated() {
        return terminated;
    }

    public void setTerminated(boolean terminated) {
        this.terminated = terminated;
    }
}
