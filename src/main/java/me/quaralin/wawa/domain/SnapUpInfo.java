/*
 * Holds one snap-up row as mutable fields: title, type name, store name and image, award and
 * participator counts, and two boxed times.
 */
package me.quaralin.wawa.domain;

/**
 * Row of the snap-up list; times in milliseconds.
 */
public class SnapUpInfo {
    private String id;
    private String title;
    private String typeName;
    private String storeName;
    private Image image;
    /**
     * awardCount and participatorCount are independent ints; nothing here keeps one at or below
     * the other.
     */
    private int awardCount;
    private int participatorCount;
    /**
     * dueDate and systemTime are boxed Long, so either may be null and must be checked before
     * arithmetic; with dueDate 1060000 and systemTime 1000000 their difference is 60000 ms, one
     * minute.
     */
    private Long dueDate;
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

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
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

    public int getParticipatorCount() {
        return participatorCount;
    }

    public void setParticipatorCount(int participatorCount) {
        this.participatorCount = participatorCount;
    }

    public Long getDueDate() {
        return dueDate;
    }

    public void setDueDate(Long dueDate) {
        this.dueDate = dueDate;
    }

    public Long getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(Long systemTime) {
        this.systemTime = systemTime;
    }
}
