/*
 * Holds one topic search row as mutable fields; status tells the header row from a topic row, and
 * id, date, tagCode and title describe the topic.
 */
package me.quaralin.wawa.domain;

/**
 * Row of the topic search list: status 0 is the header, 1 a topic.
 */
public class SearchTopicInfo {
    private int status;
    private String id;
    /**
     * Boxed Long, so date is null when unset and must be checked before it is unboxed.
     */
    private Long date;
    private String tagCode;
    private String title;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public String getTagCode() {
        return tagCode;
    }

    public void setTagCode(String tagCode) {
        this.tagCode = tagCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
