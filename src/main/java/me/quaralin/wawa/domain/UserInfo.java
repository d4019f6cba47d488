/*
 * Holds a user's name, account id, resume text and avatar as a Serializable bean, so one object
 * can be put into a Bundle or Intent extra.
 */
package me.quaralin.wawa.domain;

import java.io.Serializable;

/**
 * A user as a detail row shows it: collector or author.
 */
public class UserInfo implements Serializable {
    private String name;
    private String accountId;
    private String resume;
    /**
     * Serializing a UserInfo also serializes this Image, so Image must be Serializable too or
     * writing throws NotSerializableException.
     */
    private Image avatar;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getResume() {
        return resume;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    public Image getAvatar() {
        return avatar;
    }

    public void setAvatar(Image avatar) {
        this.avatar = avatar;
    }
}
