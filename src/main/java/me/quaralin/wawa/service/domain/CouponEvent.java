/*
 * Describes one coupon offer for list and detail display: two prices, a cover image, titles,
 * countdown text, remaining count, expiry, rules, the merchant record and a city id. It is a
 * serializable value holder whose accessors only read or write their own field. No field is
 * derived from another; for example, the discount is never computed from rawPrice and
 * sellingPrice.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

import me.quaralin.wawa.domain.Image;

/**
 * CouponEventEnvelope 内容
 */
public class CouponEvent implements Serializable {

    /**
     * 原价
     */
    private int rawPrice;
    /**
     * 售价
     */
    private int sellingPrice;
    /**
     * 列表封面
     */
    private Image coverImage;
    /**
     * 列表标题
     */
    private String merchantText;
    /**
     * 列表副标题
     */
    private String merchantName;
    /**
     * 倒计时组件文本
     */
    private String promotionText;
    /**
     * 剩余券数
     */
    private int remainCount;
    /**
     * 券主键
     */
    private String id;
    /**
     * 商家标识
     */
    private String merchantId;
    /**
     * 过期日期
     */
    private long expiryDate;

    /**
     * 规则说明
     */
    private String ruleDeclaration;

    /**
     * 商家信息
     */
    private MerchantDetail shop;

    /**
     * City identifier kept as a plain string and not checked here against any list of cities.
     */
    private String cityId;

    /**
     * Both prices are primitive ints that read 0 until set. Nothing here requires sellingPrice to
     * be at most rawPrice.
     */
    public int getRawPrice() {
        return rawPrice;
    }

    public void setRawPrice(int rawPrice) {
        this.rawPrice = rawPrice;
    }

    public String getPromotionText() {
        return promotionText;
    }

    public void setPromotionText(String promotionText) {
        this.promotionText = promotionText;
    }

    /**
     * Primitive long, so an unset expiry reads as 0 rather than null. A caller cannot tell "never
     * set" from an actual value of 0.
     */
    public long getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(long expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public int getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(int sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public Image getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(Image coverImage) {
        this.coverImage = coverImage;
    }

    public String getMerchantText() {
        return merchantText;
    }

    public void setMerchantText(String merchantText) {
        this.merchantText = merchantText;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    /**
     * Plain int with no lower bound enforced here. A value of 0 is indistinguishable from a count
     * that was never set.
     */
    public int getRemainCount() {
        return remainCount;
    }

    public void setRemainCount(int remainCount) {
        this.remainCount = remainCount;
    }

    public String getRuleDeclaration() {
        return ruleDeclaration;
    }

    public void setRuleDeclaration(String ruleDeclaration) {
        this.ruleDeclaration = ruleDeclaration;
    }

    /**
     * Returns the nested merchant object itself, so edits made through it change this event's
     * data.
     */
    public MerchantDetail getShop() {
        return shop;
    }

    public void setShop(MerchantDetail shop) {
        this.shop = shop;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
