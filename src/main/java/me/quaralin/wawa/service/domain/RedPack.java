/*
 * Holds one red packet: an id, a title, an amount in fen and a capacity that gives the number of
 * shares.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

/**
 * 红包
 */
public class RedPack implements Serializable {
    /**
     * 主键
     */
    private String id;
    /**
     * 标题
     */
    private String title;
    /**
     * 金额（分）
     */
    private int amount;
    /**
     * 个数
     */
    private int capacity;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * amount and capacity are independent ints; an amount of 1000 fen with capacity 4 averages 250
     * fen per share, but nothing here divides the amount or checks that capacity is above 0.
     */
    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }
}
