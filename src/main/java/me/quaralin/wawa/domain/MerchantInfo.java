/*
 * Holds one merchant row as mutable fields: name and promotion text, an article count, an optional
 * distance, a top image, a list of Promotion entries, a type and a coupon flag. fileter can be set
 * but has no getter here.
 */
package me.quaralin.wawa.domain;

import java.util.List;

/**
 * Merchant row of the merchant list; distance is null when unknown.
 */
public class MerchantInfo {
    private String id;
    private String name;
    private String promotionText;
    private int articleCount;
    /**
     * Boxed Double so that null can stand for unknown; unboxing it into a double without a null
     * check throws NullPointerException.
     */
    private Double distance;
    private Image topImage;
    /**
     * The setter keeps the caller's list reference, so later changes to that list show through
     * getPromotions; it stays null until set.
     */
    private List<Promotion> promotions;
    /**
     * type is a plain int with no values defined in this class.
     */
    private int type;
    private String fileter;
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

    public String getPromotionText() {
        return promotionText;
    }

    public void setPromotionText(String promotionText) {
        this.promotionText = promotionText;
    }

    public int getArticleCount() {
        return articleCount;
    }

    public void setArticleCount(int articleCount) {
        this.articleCount = articleCount;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setFileter(String fileter) {
        this.fileter = fileter;
    }

    public boolean isShowCoupon() {
        return showCoupon;
    }

    public void setShowCoupon(boolean showCoupon) {
        this.showCoupon = showCoupon;
    }
}
