/*
 * Collects the body of a comment post through setters only; there are no getters, so nothing in
 * this class reads the values back.
 */
package me.quaralin.wawa.domain;

/**
 * Body of a comment post; repliedCommentId is set when replying.
 */
public class PublishCommentRequest {
    private String articleId;
    private String commentContent;
    /**
     * Stays null unless set.
     */
    private String repliedCommentId;

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setRepliedCommentId(String repliedCommentId) {
        this.repliedCommentId = repliedCommentId;
    }
}
