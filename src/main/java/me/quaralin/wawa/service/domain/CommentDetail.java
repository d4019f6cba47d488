/*
 * Holds one comment on an article as a serializable bean: two ids, the text, a floor number, a
 * creation time and two User references, with plain getters and setters and no logic. No
 * serialVersionUID is declared, so the JVM derives one from the class shape, and adding, removing
 * or retyping a field changes it.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

/**
 * CommentDetailEnvelope 内容：评论
 */
public class CommentDetail implements Serializable {
    /**
     * 主键
     */
    private String id;
    /**
     * 文章主键
     */
    private String articleId;
    /**
     * 内容
     */
    private String content;
    /**
     * 评论楼层
     */
    private int commentOrder;
    /**
     * 创建时间
     */
    private long createDate;
    /**
     * 评论者
     */
    private User createUser;
    /**
     * 被回复者
     */
    private User mentionedUser;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * commentOrder is a primitive int, so a comment whose order was never set reads back as 0, the
     * same as an explicit floor 0.
     */
    public int getCommentOrder() {
        return commentOrder;
    }

    public void setCommentOrder(int commentOrder) {
        this.commentOrder = commentOrder;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public User getCreateUser() {
        return createUser;
    }

    public void setCreateUser(User createUser) {
        this.createUser = createUser;
    }

    /**
     * Nothing in this class fills mentionedUser, so readers should expect null when it was never
     * set.
     */
    public User getMentionedUser() {
        return mentionedUser;
    }

    public void setMentionedUser(User mentionedUser) {
        this.mentionedUser = mentionedUser;
    }
}
