/*
 * Carries one feedback submission: contact details, the feedback text and a device information
 * string, all optional Strings with no checks.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

/**
 * 意见反馈请求
 */
public class FeedbackRequest implements Serializable {
    /**
     * 联系方式
     */
    private String contact;
    /**
     * 内容
     */
    private String content;
    /**
     * 设备信息
     */
    private String deviceInfo;

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * deviceInfo is a single free-form String, and any structure inside it is left to whoever sets
     * it.
     */
    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
