/*
 * Serializable bean naming an article's author by account id, display name and avatar image.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

import me.quaralin.wawa.domain.Image;

/**
 * 文章作者
 */
public class Author implements Serializable {
    /**
     * 账号主键
     */
    private String accountId;
    /**
     * 名称
     */
    private String name;
    /**
     * 头像
     */
    private Image avatar;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * An Image object rather than a link string; null until set.
     */
    public Image getAvatar() {
        return avatar;
    }

    public void setAvatar(Image avatar) {
        this.avatar = avatar;
    }
}
