/*
 * Holds one search result row; one class covers all four status kinds, so fields a row never sets
 * keep their defaults of null, 0 or 0.0.
 */
package me.quaralin.wawa.domain;

/**
 * Row of the search result list; status is topicHeader, topic, articleHeader or article.
 */
public class SearchEntryItem {
    /**
     * status is a free string; a value outside the four named kinds is stored as given.
     */
    private String status;
    private int count;
    private String name;
    private String title;
    private String id;
    /**
     * date is a boxed Long and reads null when unset, while distance below is a primitive double
     * and reads 0.0.
     */
    private Long date;
    /**
     * The accessor is getTagcode here but getTagCode in SearchTopicInfo.
     */
    private String tagcode;
    private double distance;
    private Image image;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public String getTagcode() {
        return tagcode;
    }

    public void setTagcode(String tagcode) {
        this.tagcode = tagcode;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }
}
