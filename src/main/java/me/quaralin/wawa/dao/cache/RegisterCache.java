/*
 * Mutable Serializable bean carrying a third-party user's details between screens. Every field
 * starts null and is set only through its setter.
 */
package me.quaralin.wawa.dao.cache;

import java.io.Serializable;

/**
 * 第三方登录注册信息, passed between the third-party login screens as the extra "registerCache"; userId is
 * the platform ("sinaweibo" or "wechat") and ":" before the platform's user id
 */
public class RegisterCache implements Serializable {
    /**
     * Example of the combined form: a WeChat id abc is stored as "wechat:abc". Nothing in this
     * class splits it back apart.
     */
    private String userId;
    /**
     * The platform is held apart from the prefix inside userId. This class does not check that the
     * two agree.
     */
    private String platform;
    private String userName;
    private String gender;
    private String avatar;
    private String phoneNumber;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
