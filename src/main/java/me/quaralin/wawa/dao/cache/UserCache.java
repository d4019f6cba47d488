/*
 * Plain mutable bean for one row of the user or profile table, filled field by field by
 * UserDao.read and read back through getters. A hand-built instance has null strings, false and 0
 * until its fields are set.
 */
package me.quaralin.wawa.dao.cache;

/**
 * 自身用户或第三方 Profile 的缓存行; userId is the profile id, avatar the url
 */
public class UserCache {
    /**
     * Kept apart from userId, which holds the profile id.
     */
    private String accountId;
    private String userId;
    private String userName;
    private String resume;
    private String avatar;
    private String inviteCode;
    /**
     * Already in true-means-defined form, because UserDao.read inverts the stored integer. Callers
     * test it directly without converting.
     */
    private boolean definedPaymentPassword;
    /**
     * A long, read with Cursor.getLong, while the table declares the column as INTEGER.
     */
    private long likedCount;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getResume() {
        return resume;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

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
}
