/*
 * Serializable description of a shop linked to an article: an id and a name, two address strings,
 * opening hours, a phone number, an average spend, a distance and a Geo position. Text fields
 * default to null, while avgConsumption and distance are primitives that read as zero when unset,
 * so a zero cannot be told apart from a missing value. Every value is stored as given.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

/**
 * 文章关联店铺
 */
public class Store implements Serializable {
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
     * 详细地址
     */
    private String addressExtended;
    /**
     * 营业时间
     */
    private String shopHours;
    /**
     * 联系电话
     */
    private String contactNumber;
    /**
     * 人均消费
     */
    private int avgConsumption;
    /**
     * 距离
     */
    private double distance;
    /**
     * 地理位置
     */
    private Geo geo;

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

    public String getAddressExtended() {
        return addressExtended;
    }

    public void setAddressExtended(String addressExtended) {
        this.addressExtended = addressExtended;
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

    /**
     * Distance is a double whose unit this class does not fix; it is returned exactly as the
     * setter received it.
     */
    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    /**
     * Geo is kept as a separate object reference and is null when no position was set.
     */
    public Geo getGeo() {
        return geo;
    }

    public void setGeo(Geo geo) {
        this.geo = geo;
    }
}
