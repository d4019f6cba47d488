/*
 * Serializable request recommending a shop by name, address and a reason text; all three are plain
 * strings set independently, and no field is required.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

/**
 * 推荐店铺请求
 */
public class ShopRecommendRequest implements Serializable {
    /**
     * 店铺名称
     */
    private String shopName;
    /**
     * 店铺地址
     */
    private String shopAddress;
    /**
     * 推荐理由
     */
    private String comments;

    /**
     * Each getter returns null for a field that was never set, since no defaults are assigned.
     */
    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }
}
