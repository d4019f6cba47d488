/*
 * Carries a request to reset a login password: the mobile number that identifies the account and
 * the new password, as plain Strings with no format checks here.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

/**
 * 重置登录密码请求
 */
public class PasswordResetRequest implements Serializable {
    /**
     * 手机号
     */
    private String mobileNumber;
    /**
     * 密码
     */
    private String password;

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
