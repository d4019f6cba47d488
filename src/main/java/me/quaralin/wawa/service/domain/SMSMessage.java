/*
 * Serializable request for an SMS captcha step, carrying the business type, the phone number and
 * the captcha text.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

/**
 * 短信验证码请求
 */
public class SMSMessage implements Serializable {
    /**
     * 业务类型（register、resetPassword）
     */
    private String bizType;
    /**
     * 手机号
     */
    private String mobileNumber;
    /**
     * 验证码
     */
    private String captcha;

    /**
     * bizType is a plain String; the field comment lists register and resetPassword, but any other
     * text is stored unchanged.
     */
    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }
}
