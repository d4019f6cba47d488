/*
 * Carries a login request: the mode in type, plus every field any mode might use, namely device
 * id, city id, se, mobile number, password and third-party account. The class does not tie fields
 * to modes, so any combination can be set, and fields that are not set stay null.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

/**
 * 登录请求
 */
public class LoginRequest implements Serializable {
    /**
     * 登录方式（general、thirdPartyAccount、token）
     */
    private String type;
    /**
     * 设备号
     */
    private String deviceId;
    /**
     * 城市主键
     */
    private String cityId;
    /**
     * 加密串
     */
    private String se;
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

    /**
     * type is a plain String; a value outside the three listed on the field, or one cased
     * differently such as "General", is accepted here unchanged.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /**
     * se is stored and returned as given, with no processing in this class.
     */
    public String getSe() {
        return se;
    }

    public void setSe(String se) {
        this.se = se;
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

    public String getThirdPartyAccount() {
        return thirdPartyAccount;
    }

    public void setThirdPartyAccount(String thirdPartyAccount) {
        this.thirdPartyAccount = thirdPartyAccount;
    }
}
