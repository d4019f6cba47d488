/*
 * Carries one code string as a request body, written and read only through the setter and getter
 * below.
 */
package me.quaralin.wawa.service.domain;

/**
 * 激活红包
 */
public class ActiveRedPackRequest {

    /**
     * 口令码
     */
    private String activeCode;

    public String getActiveCode() {
        return activeCode;
    }

    public void setActiveCode(String activeCode) {
        this.activeCode = activeCode;
    }
}
