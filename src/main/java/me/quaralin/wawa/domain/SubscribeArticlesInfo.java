/*
 * Holds one subscribed article as a plain mutable bean. It carries the article's id, title and
 * title image, and the store it belongs to with a distance. It also carries the attached treasure:
 * its id, valid time, total and done amounts, and the caller's own loot. Values go in through the
 * setters and come back unchanged through the getters; nothing here is derived or checked.
 */
package me.quaralin.wawa.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of the subscribed article list, with its treasure state and tags.
 */
public class SubscribeArticlesInfo {
    private String id;
    private String title;
    private Image titleImage;
    private String storeId;
    private String storeName;
    private double distance;
    /**
     * The treasure fields from here down are stored exactly as given, and nothing ties doneAmount
     * to totalAmount or limits either one.
     */
    private String treasureId;
    private long validTime;
    private long totalAmount;
    private long doneAmount;
    private long myLoot;
    /**
     * Starts as an empty list, so a row that never gets tags still returns a list. setTags
     * replaces the list itself, so a null passed there is what getTags returns.
     */
    private List<CategoriesInfo> tags = new ArrayList<>();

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

    public Image getTitleImage() {
        return titleImage;
    }

    public void setTitleImage(Image titleImage) {
        this.titleImage = titleImage;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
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

    public String getTreasureId() {
        return treasureId;
    }

    public void setTreasureId(String treasureId) {
        this.treasureId = treasureId;
    }

    public long getValidTime() {
        return validTime;
    }

    public void setValidTime(long validTime) {
        this.validTime = validTime;
    }

    public long getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(long totalAmount) {
        this.totalAmount = totalAmount;
    }

    public long getDoneAmount() {
        return doneAmount;
    }

    public void setDoneAmount(long doneAmount) {
        this.doneAmount = doneAmount;
    }

    public long getMyLoot() {
        return myLoot;
    }

    public void setMyLoot(long myLoot) {
        this.myLoot = myLoot;
    }

    public List<CategoriesInfo> getTags() {
        return tags;
    }

    public void setTags(List<CategoriesInfo> tags) {
        this.tags = tags;
    }
}
