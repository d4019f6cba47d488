/*
 * Carries a request to edit a user's profile: name, gender, resume and an avatar given as a type
 * String and a content String.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

/**
 * 修改资料请求
 */
public class ProfileEditRequest implements Serializable {
    /**
     * 名称
     */
    private String name;
    /**
     * 性别
     */
    private String gender;
    /**
     * 简介
     */
    private String resume;
    /**
     * 头像类型（url、binary）
     */
    private String avatarType;
    /**
     * 头像内容
     */
    private String avatarContent;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * gender is a free String, and no set of allowed values is enforced here.
     */
    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getResume() {
        return resume;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    /**
     * avatarType is meant to be one of the two values listed on the field, but this class stores
     * the type and avatarContent independently and never checks that they agree.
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
}
