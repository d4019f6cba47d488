/*
 * Holds a payment result as a status String and a String array of pre-payment results; getResult
 * returns the array itself, so callers can change its elements in place.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

/**
 * PayResponseEnvelope 内容
 */
public class PayResponse implements Serializable {
    /**
     * 状态
     */
    private String status;
    /**
     * 预支付结果
     */
    private String[] result;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String[] getResult() {
        return result;
    }

    public void setResult(String[] result) {
        this.result = result;
    }
}
