/*
 * Holds one reply message row as mutable fields: the article with its id, title and image, a
 * comment id and text, the reply text and date, and an account with a name and avatar. id and
 * profileId can be set but have no getters here, so only the other fields can be read back.
 */
package me.quaralin.wawa.domain;

/**
 * Row of the reply message list.
 */
public class MessageInfo {
    private String id;
    private String articleTitle;
    /**
     * commentId and articleId are kept as separate strings; nothing here checks that the comment
     * belongs to that article.
     */
    private String commentId;
    private String commentContent;
    private String replyContent;
    private String articleId;
    /**
     * A raw long with no unit fixed by this class; 0 when unset.
     */
    private long replyDate;
    private Image articleImage;
    private String accountId;
    private String profileId;
    private String userName;
    /**
     * avatar and articleImage are separate Image references and each stays null until set.
     */
    private Image avatar;

    public void setId(String id) {
        this.id = id;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public long getReplyDate() {
        return replyDate;
    }

    public void setReplyDate(long replyDate) {
        this.replyDate = replyDate;
    }

    public Image getArticleImage() {
        return articleImage;
    }

    public void setArticleImage(Image articleImage) {
        this.articleImage = articleImage;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Image getAvatar() {
        return avatar;
    }

    public void setAvatar(Image avatar) {
        this.avatar = avatar;
    }
}
