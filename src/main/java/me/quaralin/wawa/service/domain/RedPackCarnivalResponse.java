/*
 * Holds the state of a red-packet carnival: total and remaining amounts, an end time, a system
 * time, a ranking list, an enable flag and a partook flag.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;
import java.util.List;

/**
 * RedPackCarnivalEnvelope 内容：土豪狂欢会
 */
public class RedPackCarnivalResponse implements Serializable {
    /**
     * 总金额
     */
    private int totalAmount;
    /**
     * 剩余金额
     */
    private int remainingAmount;
    /**
     * 结束时间
     */
    private long endTime;
    /**
     * 系统时间
     */
    private long systemTime;
    /**
     * 土豪排行
     */
    private List<Rank> richmanRank;
    /**
     * 是否可用
     */
    private boolean enable;
    /**
     * 是否已参与
     */
    private boolean partook;

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * This class does not keep remainingAmount at or below totalAmount; the two are set
     * separately.
     */
    public int getRemainingAmount() {
        return remainingAmount;
    }

    public void setRemainingAmount(int remainingAmount) {
        this.remainingAmount = remainingAmount;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * endTime minus systemTime gives the time left in their shared unit, so 5000 minus 2000 leaves
     * 3000; nothing in this class computes it.
     */
    public long getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    public List<Rank> getRichmanRank() {
        return richmanRank;
    }

    public void setRichmanRank(List<Rank> richmanRank) {
        this.richmanRank = richmanRank;
    }

    /**
     * isEnable and isPartook are JavaBeans boolean getters, so the property names are enable and
     * partook, and both read false when never set.
     */
    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isPartook() {
        return partook;
    }

    public void setPartook(boolean partook) {
        this.partook = partook;
    }
}
