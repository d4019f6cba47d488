/*
 * Tracks the state of one red pack: who launched it, the total amount, its code, how many shares
 * it holds and how many people took part. It is the progress type that both RedPackLaunch and
 * RedPackActive reference, and it is filled only through its setters.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

public class RedPackProgress implements Serializable {

    /**
     * 发送者
     */
    private User launcher;

    /**
     * 总金额
     */
    private int amount;

    /**
     * 口令码
     */
    private String activeCode;

    /**
     * 容量 即要抢的个数
     */
    private int capacity;

    /**
     * 参与人数
     */
    private int partakeCount;

    /**
     * Primitive int that reads 0 until set. It is not divided by capacity or otherwise split in
     * this class.
     */
    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getActiveCode() {
        return activeCode;
    }

    public void setActiveCode(String activeCode) {
        this.activeCode = activeCode;
    }

    public int getCapacity() {
        return capacity;
    }

    /**
     * Nothing keeps partakeCount at or below capacity. For example, capacity 10 with partakeCount
     * 12 is accepted as is, so any full-or-not check belongs to the caller.
     */
    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public int getPartakeCount() {
        return partakeCount;
    }

    public void setPartakeCount(int partakeCount) {
        this.partakeCount = partakeCount;
    }

    public User getLauncher() {
        return launcher;
    }

    public void setLauncher(User launcher) {
        this.launcher = launcher;
    }
}
