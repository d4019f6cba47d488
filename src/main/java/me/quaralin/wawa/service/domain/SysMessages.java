/*
 * Serializable system message with an id, a title, content and a creation time; the time is a
 * Long, so it is null when absent rather than zero.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

/**
 * SysMessagesEnvelope 内容：系统消息
 */
public class SysMessages implements Serializable {
    /**
     * 主键
     */
    private String id;
    /**
     * 标题
     */
    private String title;
    /**
     * 内容
     */
    private String content;
    /**
     * 创建时间
     */
    private Long createDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Callers passing this to a method that takes a primitive long must check for null first, or
     * unboxing throws.
     */
    public Long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }
}
