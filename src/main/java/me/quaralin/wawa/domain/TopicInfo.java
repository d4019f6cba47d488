/*
 * Holds one row of a topic list, and the same class serves both kinds of row, with type telling
 * them apart. A row simply leaves unset the fields it does not use, at null, 0 or false. All state
 * is plain mutable fields written by setters and read by getters, with no derived values and no
 * checks between fields.
 */
package me.quaralin.wawa.domain;

/**
 * Row of a topic list: a TITLE row for a topic or a CONTENT row for one of its articles.
 */
public class TopicInfo {
    /**
     * Null until setType runs, so reading getType().getValue() for a row whose type was never set
     * throws NullPointerException.
     */
    private TopicType type;
    private String id;
    private String title;
    private String subTitle;
    private String tagCode;
    /**
     * A primitive long, so an unset date reads as 0 rather than null, unlike the boxed dates in
     * Topics and SysMessagesInfo.
     */
    private long createDate;
    private String titleId;
    private Image titleImage;
    /**
     * Defaults to false when never set.
     */
    private boolean showCoupon;
    private double distance;
    private String storeName;
    /**
     * A row with no treasure keeps null here and 0 in the long amounts below. Nothing checks
     * doneAmount against totalAmount.
     */
    private String treasureId;
    private long validTime;
    private long totalAmount;
    private long doneAmount;
    private long myLoot;

    public TopicType getType() {
        return type;
    }

    public void setType(TopicType type) {
        this.type = type;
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

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTagCode() {
        return tagCode;
    }

    public void setTagCode(String tagCode) {
        this.tagCode = tagCode;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getTitleId() {
        return titleId;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public Image getTitleImage() {
        return titleImage;
    }

    public void setTitleImage(Image titleImage) {
        this.titleImage = titleImage;
    }

    public boolean isShowCoupon() {
        return showCoupon;
    }

    public void setShowCoupon(boolean showCoupon) {
        this.showCoupon = showCoupon;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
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
}
