/*
 * Holds one article search row as mutable fields; the status int tells the header row from an
 * article row, and the rest carry the article's title, id, store, distance and image.
 */
package me.quaralin.wawa.domain;

/**
 * Row of the article search list: status 0 is the header, 1 an article.
 */
public class SearchArticleInfo {
    private int status;
    private String title;
    private String id;
    private String storeName;
    /**
     * Primitive double, so a header row or a row with no distance reads 0.0.
     */
    private double distance;
    /**
     * Stays null until set, which a header row may never do.
     */
    private Image image;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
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
