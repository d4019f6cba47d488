/*
 * Carries one article row of a business district list as mutable fields with paired getters and
 * setters, except the two counters, which can be written but not read back here.
 */
package me.quaralin.wawa.domain;

/**
 * Article row of a business district list.
 */
public class BusinessDistrictInfo {
    private String articleId;
    private String title;
    private Image titleImage;
    /**
     * viewedCount and collectedCount have setters but no getters, so values stored here cannot be
     * read through this class.
     */
    private int viewedCount;
    private int collectedCount;
    private String storeName;
    private String address;
    /**
     * addressExtended is a separate string from address; nothing here joins or checks the two.
     */
    private String addressExtended;
    /**
     * Primitive double: a row built without a distance reads 0.0, not null, so zero cannot be told
     * apart from unknown.
     */
    private double distance;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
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

    public void setViewedCount(int viewedCount) {
        this.viewedCount = viewedCount;
    }

    public void setCollectedCount(int collectedCount) {
        this.collectedCount = collectedCount;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressExtended() {
        return addressExtended;
    }

    public void setAddressExtended(String addressExtended) {
        this.addressExtended = addressExtended;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }
}
