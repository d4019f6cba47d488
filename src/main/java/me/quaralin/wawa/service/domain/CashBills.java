/*
 * Serializable bean for one cash withdrawal record: amount, bill number, request time and status.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

/**
 * CashBillsEnvelope 内容：提现记录
 */
public class CashBills implements Serializable {
    /**
     * 金额（分）
     */
    private int amount;
    /**
     * 提现单号
     */
    private String billNo;
    /**
     * 申请时间
     */
    private long requestTime;
    /**
     * 状态
     */
    private String status;

    /**
     * An int count of fen; for example, 1000 means 10 yuan.
     */
    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    /**
     * Held as a raw long; no time conversion is done in this class.
     */
    public long getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    /**
     * The status is a free string; nothing here checks it against known values.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
