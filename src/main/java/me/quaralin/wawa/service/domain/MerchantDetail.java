/*
 * Holds the detail view of one merchant: contact and address text, promotion text, article
 * references, a distance, a Geo location, images, promotions, related branches, coupon events and
 * a coupon display flag. It is a passive bean: each list and array is stored and returned by
 * reference, and no field is computed from another.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;
import java.util.List;

import me.quaralin.wawa.domain.Image;
import me.quaralin.wawa.domain.Promotion;

/**
 * MerchantDetailEnvelope 内容：商家详情
 */
public class MerchantDetail implements Serializable {
    /**
     * 主键
     */
    private String id;
    /**
     * 名称
     */
    private String name;
    /**
     * 地址
     */
    private String address;
    /**
     * 简介
     */
    private String summary;
    /**
     * 优惠文本
     */
    private String promotionText;
    /**
     * 电话
     */
    private String tel;
    /**
     * 手机号
     */
    private String mobileNo;
    /**
     * 文章数
     */
    private int articleCount;
    /**
     * 文章主键
     */
    private String[] articleIds;
    /**
     * 距离
     */
    private Double distance;
    /**
     * 地理位置
     */
    private Geo geo;
    /**
     * 图片列表
     */
    private List<Image> images;
    /**
     * 顶部图片
     */
    private Image topImage;
    /**
     * 优惠列表
     */
    private List<Promotion> promotions;
    /**
     * 分店
     */
    private List<Merchant> relBranches;
    /**
     * 优惠券活动
     */
    private List<CouponEvent> couponEvents;
    /**
     * 是否显示优惠券
     */
    private boolean showCoupon;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getPromotionText() {
        return promotionText;
    }

    public void setPromotionText(String promotionText) {
        this.promotionText = promotionText;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    /**
     * articleCount and articleIds are set separately, so a count of 5 can sit beside an array of 3
     * ids; readers should not assume articleCount equals articleIds.length.
     */
    public int getArticleCount() {
        return articleCount;
    }

    public void setArticleCount(int articleCount) {
        this.articleCount = articleCount;
    }

    /**
     * Returns the stored array itself, so writing to one of its elements changes this object's
     * state.
     */
    public String[] getArticleIds() {
        return articleIds;
    }

    public void setArticleIds(String[] articleIds) {
        this.articleIds = articleIds;
    }

    /**
     * distance is a boxed Double, unlike the primitive counts here, so it is null when never set,
     * and unboxing it into a double then throws NullPointerException.
     */
    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public Geo getGeo() {
        return geo;
    }

    public void setGeo(Geo geo) {
        this.geo = geo;
    }

    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    /**
     * topImage is a separate Image from the images list and is not taken from that list here.
     */
    public Image getTopImage() {
        return topImage;
    }

    public void setTopImage(Image topImage) {
        this.topImage = topImage;
    }

    public List<Promotion> getPromotions() {
        return promotions;
    }

    public void setPromotions(List<Promotion> promotions) {
        this.promotions = promotions;
    }

    public List<Merchant> getRelBranches() {
        return relBranches;
    }

    public void setRelBranches(List<Merchant> relBranches) {
        this.relBranches = relBranches;
    }

    /**
     * couponEvents and showCoupon are independent: showCoupon can be false while couponEvents is
     * non-empty, or true while the list is null.
     */
    public List<CouponEvent> getCouponEvents() {
        return couponEvents;
    }

    public void setCouponEvents(List<CouponEvent> couponEvents) {
        this.couponEvents = couponEvents;
    }

    /**
     * isShowCoupon uses the JavaBeans boolean getter form, so the property name is showCoupon, and
     * renaming the method changes that name.
     */
    public boolean isShowCoupon() {
        return showCoupon;
    }

    public void setShowCoupon(boolean showCoupon) {
        this.showCoupon = showCoupon;
    }
}
