/*
 * Read-only holder of a topic hit's id, title, tag code and boxed date. It has no setters and no
 * constructor taking values, so every getter returns null unless its field is filled by other
 * means.
 */
package me.quaralin.wawa.domain;

/**
 * Topic hit of a search entry, as the server sends it.
 */
public class Topics {
    private String id;
    private String title;
    private String tagCode;
    private Long date;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTagCode() {
        return tagCode;
    }

    public Long getDate() {
        return date;
    }
}
