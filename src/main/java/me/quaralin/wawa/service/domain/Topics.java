/*
 * Serializable search hit for a topic, lighter than Topic: an id, a title, a tag code and a date
 * held as a nullable Long, with no article list.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

/**
 * SearchTopicEnvelope 内容：搜索到的专题
 */
public class Topics implements Serializable {
    /**
     * 主键
     */
    private String id;
    /**
     * 标题
     */
    private String title;
    /**
     * 标签编码
     */
    private String tagCode;
    /**
     * 日期
     */
    private Long date;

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

    public String getTagCode() {
        return tagCode;
    }

    public void setTagCode(String tagCode) {
        this.tagCode = tagCode;
    }

    /**
     * May return null; check before passing it to a method that takes a long, such as the
     * DateTimeUtil formatters.
     */
    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }
}
