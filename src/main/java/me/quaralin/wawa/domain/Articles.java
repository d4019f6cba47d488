/*
 * Holds one search article hit as plain fields read through getters; title alone has a setter, so
 * it is the only value a caller can replace once the object is built.
 */
package me.quaralin.wawa.domain;

/**
 * Article hit of a search, as the server sends it.
 */
public class Articles {
    private String id;
    private String title;
    private String storeName;
    /**
     * Primitive double, so a hit sent without a distance reads 0.0 rather than null.
     */
    private double distance;
    private Image image;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStoreName() {
        return storeName;
    }

    public double getDistance() {
        return distance;
    }

    public Image getImage() {
        return image;
    }
}
