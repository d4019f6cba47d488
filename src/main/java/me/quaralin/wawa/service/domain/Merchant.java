/*
 * Identifies one branch merchant by its String id alone; MerchantDetail uses it in its branch
 * list.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

/**
 * 分店
 */
public class Merchant implements Serializable {
    /**
     * 主键
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
