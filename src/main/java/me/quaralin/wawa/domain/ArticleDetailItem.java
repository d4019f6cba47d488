/*
 * Flat, mutable bean for every kind of row in an article detail list: author fields, comment
 * fields, article text and image, collectors, and merchant data such as address, hours,
 * coordinates, promotions and coupon info. One class covers all kinds, so a row fills only the
 * fields its status needs and the rest keep their defaults (null, 0 or 0.0). Because it is
 * Serializable, the Image, UserInfo, Promotion and CouponEventInfo objects it holds must be
 * serializable too, or writing an item fails with NotSerializableException.
 */
package me.quaralin.wawa.domain;

import java.io.Serializable;
import java.util.List;

/**
 * One row of the article detail list; status picks the row kind (Header, Text, Image, Comment,
 * Collect, Merchant ...).
 */
public class ArticleDetailItem implements Serializable {
    /**
     * A free-form string rather than an enum, so this class accepts any value.
     */
    private String status;
    private String id;
    private String userid;
    private String name;
    private String resume;
    /**
     * An Image object, not a URL string, unlike the avatar string in UserCache.
     */
    private Image avatar;
    private String content;
    /**
     * A boxed Long, so it can be null: getCreateDate returns null until setCreateDate is called,
     * and unboxing that null into a long throws NullPointerException.
     */
    private Long createDate;
    private int commentOrder;
    private String commentid;
    /**
     * Paired with mentionName, but each is set independently, so nothing here keeps the two in
     * step.
     */
    private String mentionid;
    private String mentionName;
    private String articletxt;
    private Image articleimg;
    /**
     * Defaults to 0 when never set, so an unset value cannot be told apart from a stored 0.
     */
    private int imgPosition;
    /**
     * May be null as well as empty. setCollectors stores the caller's list itself, so later
     * changes to that list show through.
     */
    private List<UserInfo> collectors;
    private String supplier;
    private String shopId;
    private String shopName;
    private Image topImage;
    private String promotionText;
    /**
     * Stored by reference like collectors, and null until set.
     */
    private List<Promotion> promotions;
    /**
     * A double with no unit fixed by this class.
     */
    private double distance;
    private String address;
    private String shopHours;
    private String contactNumber;
    /**
     * An int, so only whole values fit.
     */
    private int avgConsumption;
    /**
     * Named lantitude, and getLantitude and setLantitude use the same spelling. Renaming it
     * changes every caller and the serialized field name.
     */
    private double lantitude;
    /**
     * Like lantitude, it defaults to 0.0 when unset, which is also a real coordinate.
     */
    private double longitude;
    /**
     * Null unless set.
     */
    private CouponEventInfo couponEventInfo;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getResume() {
        return resume;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    public Image getAvatar() {
        return avatar;
    }

    public void setAvatar(Image avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getCreateDate() {
        return createDate;
    }

    /**
     * Takes a primitive long, so the field can be given a value but never cleared back to null.
     */
    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public int getCommentOrder() {
        return commentOrder;
    }

    public void setCommentOrder(int commentOrder) {
        this.commentOrder = commentOrder;
    }

    public String getCommentid() {
        return commentid;
    }

    public void setCommentid(String commentid) {
        this.commentid = commentid;
    }

    public String getMentionid() {
        return mentionid;
    }

    public void setMentionid(String mentionid) {
        this.mentionid = mentionid;
    }

    public String getMentionName() {
        return mentionName;
    }

    public void setMentionName(String mentionName) {
        this.mentionName = mentionName;
    }

    public String getArticletxt() {
        return articletxt;
    }

    public void setArticletxt(String articletxt) {
        this.articletxt = articletxt;
    }

    public Image getArticleimg() {
        return articleimg;
    }

    public void setArticleimg(Image articleimg) {
        this.articleimg = articleimg;
    }

    public int getImgPosition() {
        return imgPosition;
    }

    public void setImgPosition(int imgPosition) {
        this.imgPosition = imgPosition;
    }

    public List<UserInfo> getCollectors() {
        return collectors;
    }

    public void setCollectors(List<UserInfo> collectors) {
        this.collectors = collectors;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public Image getTopImage() {
        return topImage;
    }

    public void setTopImage(Image topImage) {
        this.topImage = topImage;
    }

    public String getPromotionText() {
        return promotionText;
    }

    public void setPromotionText(String promotionText) {
        this.promotionText = promotionText;
    }

    public List<Promotion> getPromotions() {
        return promotions;
    }

    public void setPromotions(List<Promotion> promotions) {
        this.promotions = promotions;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getShopHours() {
        return shopHours;
    }

    public void setShopHours(String shopHours) {
        this.shopHours = shopHours;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public int getAvgConsumption() {
        return avgConsumption;
    }

    public void setAvgConsumption(int avgConsumption) {
        this.avgConsumption = avgConsumption;
    }

    public double getLantitude() {
        return lantitude;
    }

    public void setLantitude(double lantitude) {
        this.lantitude = lantitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public CouponEventInfo getCouponEventInfo() {
        return couponEventInfo;
    }

    public void setCouponEventInfo(CouponEventInfo couponEventInfo) {
        this.couponEventInfo = couponEventInfo;
    }
}
