/*
 * Serializable request holding one already-encrypted payment password string, set and read without
 * transformation.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

/**
 * 设置支付密码请求
 */
public class SetPaymentPasswordRequest implements Serializable {
    /**
     * 支付密码（已加密）
     */
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
