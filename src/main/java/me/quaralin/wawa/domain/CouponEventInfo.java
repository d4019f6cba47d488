/*
 * Holds one coupon event row as mutable fields and implements Serializable, so a row can be passed
 * on in serialized form together with its cover Image, which is Serializable as well.
 */
package me.quaralin.wawa.domain;

import java.io.Serializable;

/**
 * Coupon event row; prices in cents.
 */
public class CouponEventInfo implements Serializable {
    private String id;
    /**
     * rawPrice and sellingPrice are both int cents; for rawPrice 2000 and sellingPrice 1500 the
     * row shows 20.00 and 15.00, and nothing here requires the selling price to be the lower one.
     */
    private int rawPrice;
    private int sellingPrice;
    /**
     * Primitive int, so a row that never sets it reads 0.
     */
    private int remainCount;
    /**
     * A raw long with no unit fixed by this class; 0 when unset.
     */
    private long expiryDate;
    private Image coverImage;
    private String shopName;
    private String merchantName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getRawPrice() {
        return rawPrice;
    }

    public void setRawPrice(int rawPrice) {
        this.rawPrice = rawPrice;
    }

    public int getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(int sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public int getRemainCount() {
        return remainCount;
    }

    public void setRemainCount(int remainCount) {
        this.remainCount = remainCount;
    }

    public long getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(long expiryDate) {
        this.expiryDate = expiryDate;
    }

    public Image getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(Image coverImage) {
        this.coverImage = coverImage;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }
}
