/*
 * Links an article to a merchant: the merchant's details plus a type string for the kind of tie.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

/**
 * 文章关联商家
 */
public class ArticleMerchant implements Serializable {
    /**
     * 合作类型（cooperative 为合作商家）
     */
    private String type;
    /**
     * 商家信息
     */
    private MerchantDetail shop;

    public String getType() {
        return type;
    }

    /**
     * Free text; nothing here limits it to known values.
     */
    public void setType(String type) {
        this.type = type;
    }

    public MerchantDetail getShop() {
        return shop;
    }

    public void setShop(MerchantDetail shop) {
        this.shop = shop;
    }
}
