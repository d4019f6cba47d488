/*
 * Serializable bean for a business district, just an id and a name.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

/**
 * 商圈
 */
public class BusinessDistrict implements Serializable {
    /**
     * 主键
     */
    private String id;
    /**
     * 名称
     */
    private String name;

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
}
