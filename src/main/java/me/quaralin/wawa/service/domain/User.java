/*
 * Serializable user profile shared by several envelopes and by RichmanRedpacks as the sender. It
 * holds two separate ids, one for the account and one for the profile, plus display data, an Image
 * avatar from the app's domain package, a payment-password flag, a like count and the subscribed
 * article tag codes. Primitive fields read as false or zero when unset, and object fields read as
 * null. Every accessor stores or returns the value directly.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;
import java.util.List;

import me.quaralin.wawa.domain.Image;

/**
 * 用户资料
 */
public class User implements Serializable {
    /**
     * 账号主键
     */
    private String accountId;
    /**
     * 资料主键
     */
    private String profileId;
    /**
     * 名称
     */
    private String name;
    /**
     * 简介
     */
    private String resume;
    /**
     * 性别
     */
    private String gender;
    /**
     * 邀请码
     */
    private String inviteCode;
    /**
     * 头像
     */
    private Image avatar;
    /**
     * 是否已设置支付密码
     */
    private boolean definedPaymentPassword;
    /**
     * 被赞数
     */
    private long likedCount;
    /**
     * 订阅的文章标签
     */
    private List<String> subscribedArticleTags;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getResume() {
        return resume;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    /**
     * gender is a free String; the Gender enum's getValue text is the form sent to the server, but
     * nothing in this class ties the field to that enum.
     */
    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public Image getAvatar() {
        return avatar;
    }

    public void setAvatar(Image avatar) {
        this.avatar = avatar;
    }

    /**
     * The getter uses the is prefix because the field is a primitive boolean, which reads false
     * when never set.
     */
    public boolean isDefinedPaymentPassword() {
        return definedPaymentPassword;
    }

    public void setDefinedPaymentPassword(boolean definedPaymentPassword) {
        this.definedPaymentPassword = definedPaymentPassword;
    }

    public long getLikedCount() {
        return likedCount;
    }

    public void setLikedCount(long likedCount) {
        this.likedCount = likedCount;
    }

    public List<String> getSubscribedArticleTags() {
        return subscribedArticleTags;
    }

    public void setSubscribedArticleTags(List<String> subscribedArticleTags) {
        this.subscribedArticleTags = subscribedArticleTags;
    }
}
