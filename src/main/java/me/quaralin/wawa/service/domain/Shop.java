/*
 * Wraps one merchant record together with a filter string, both plain serializable fields with
 * accessors.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

public class Shop implements Serializable {
    private MerchantDetail shop;
    private String filter;

    public MerchantDetail getShop() {
        return shop;
    }

    public void setShop(MerchantDetail shop) {
        this.shop = shop;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }
}
