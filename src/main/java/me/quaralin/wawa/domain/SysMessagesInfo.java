/*
 * Holds one system message with its id, title, content and creation date, set and read through
 * plain accessors.
 */
package me.quaralin.wawa.domain;

/**
 * Row of the system message list.
 */
public class SysMessagesInfo {
    private String id;
    private String title;
    private String content;
    /**
     * A boxed Long, so it is null until set, and unboxing it into a long before setCreateDate has
     * run throws NullPointerException.
     */
    private Long createDate;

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

    public Long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }
}
