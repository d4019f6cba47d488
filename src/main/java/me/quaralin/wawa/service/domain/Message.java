/*
 * Holds one reply notification on a comment: the comment's id and content, the reply text and
 * time, the article's id, title and image, and the replying User. Every field is plain state; the
 * class brings article and comment data together but does not load any of it.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

import me.quaralin.wawa.domain.Image;

/**
 * MessageEnvelop 内容：评论回复消息
 */
public class Message implements Serializable {
    /**
     * 主键
     */
    private String id;
    /**
     * 文章标题
     */
    private String articleTitle;
    /**
     * 评论主键
     */
    private String commentId;
    /**
     * 评论内容
     */
    private String commentContent;
    /**
     * 回复内容
     */
    private String replyContent;
    /**
     * 文章主键
     */
    private String articleId;
    /**
     * 回复时间
     */
    private long replyDate;
    /**
     * 文章图片
     */
    private Image articleImage;
    /**
     * 回复者
     */
    private User relyUser;

    public String getId() {
        return id;
    }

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

    /**
     * commentContent and replyContent are separate Strings. Neither is looked up from commentId,
     * so both must be set directly.
     */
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

    /**
     * replyDate is a primitive long and reads 0 when never set.
     */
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

    /**
     * This accessor pair uses the field name relyUser, so the bean property is relyUser, and
     * renaming either method changes that property name.
     */
    public User getRelyUser() {
        return relyUser;
    }

    public void setRelyUser(User relyUser) {
        this.relyUser = relyUser;
    }
}
