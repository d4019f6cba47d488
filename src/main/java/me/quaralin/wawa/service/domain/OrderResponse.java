/*
 * Holds the result of an order: a status string, the order number, the amount actually paid, the
 * payment time and an optional BonusResponse.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

/**
 * OrderResponseEnvelope 内容：订单
 */
public class OrderResponse implements Serializable {
    /**
     * 状态
     */
    private String status;
    /**
     * 订单号
     */
    private String orderNo;
    /**
     * 实付金额
     */
    private int realCost;
    /**
     * 支付时间
     */
    private long payTime;
    /**
     * 奖励
     */
    private BonusResponse bonus;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * realCost is stored as given, with no rounding and no check against negative values.
     */
    public int getRealCost() {
        return realCost;
    }

    public void setRealCost(int realCost) {
        this.realCost = realCost;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    /**
     * bonus stays null unless it is set, so callers must check it before reading its fields.
     */
    public BonusResponse getBonus() {
        return bonus;
    }

    public void setBonus(BonusResponse bonus) {
        this.bonus = bonus;
    }
}
