/*
 * Carries a registration request: device id, mobile number, name, password, resume, city id,
 * invite code, se, gender, avatar type and content, and a list of third-party accounts. It is a
 * passive bean, so no field is checked or derived and nothing here marks any field as required.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 注册请求
 */
public class RegisterRequest implements Serializable {
    /**
     * 设备号
     */
    private String deviceId;
    /**
     * 手机号
     */
    private String mobileNumber;
    /**
     * 名称
     */
    private String name;
    /**
     * 密码
     */
    private String password;
    /**
     * 简介
     */
    private String resume;
    /**
     * 城市主键
     */
    private String cityId;
    /**
     * 邀请码
     */
    private String inviteCode;
    /**
     * 加密串
     */
    private String se;
    /**
     * 性别
     */
    private String gender;
    /**
     * 头像类型（url、binary）
     */
    private String avatarType;
    /**
     * 头像内容
     */
    private String avatarContent;
    /**
     * 第三方账号
     */
    private List<String> thirdPartyAccounts;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getResume() {
        return resume;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /**
     * inviteCode is stored as given, with no format check, so any String or null is accepted.
     */
    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    /**
     * se is kept unprocessed, in the same way as the field of the same name in LoginRequest.
     */
    public String getSe() {
        return se;
    }

    public void setSe(String se) {
        this.se = se;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * avatarType and avatarContent pair up as they do in ProfileEditRequest: the type names one of
     * the two forms listed on the field, and this class does not check that the content matches
     * it.
     */
    public String getAvatarType() {
        return avatarType;
    }

    public void setAvatarType(String avatarType) {
        this.avatarType = avatarType;
    }

    public String getAvatarContent() {
        return avatarContent;
    }

    public void setAvatarContent(String avatarContent) {
        this.avatarContent = avatarContent;
    }

    /**
     * Returns the stored list itself, so adding to it changes this request; it is null, not an
     * empty list, when never set.
     */
    public List<String> getThirdPartyAccounts() {
        return thirdPartyAccounts;
    }

    public void setThirdPartyAccounts(List<String> thirdPartyAccounts) {
        this.thirdPartyAccounts = thirdPartyAccounts;
    }
}
