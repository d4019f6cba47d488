/*
 * Carries a request to log in with a mobile number and password and link one third-party account,
 * along with the device id. It is a plain serializable bean with no validation.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

/**
 * 登录并绑定第三方账号请求
 */
public class LoginBind implements Serializable {
    /**
     * 设备号
     */
    private String deviceId;
    /**
     * 手机号
     */
    private String mobileNumber;
    /**
     * 密码
     */
    private String password;
    /**
     * 第三方账号
     */
    private String thirdPartyAccount;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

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

    /**
     * thirdPartyAccount is a single String, while RegisterRequest takes a list, so this request
     * carries exactly one account.
     */
    public String getThirdPartyAccount() {
        return thirdPartyAccount;
    }

    public void setThirdPartyAccount(String thirdPartyAccount) {
        this.thirdPartyAccount = thirdPartyAccount;
    }
}
