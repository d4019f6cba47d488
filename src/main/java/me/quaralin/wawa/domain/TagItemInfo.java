/*
 * Immutable pair of a tag id and a tag code, both fixed by the constructor and only read
 * afterwards, with no check on either value.
 */
package me.quaralin.wawa.domain;

/**
 * Tag chip of the discover screen: the tag id and its code ("001" ... "004").
 */
public class TagItemInfo {
    private String tagId;
    private String tagCode;

    public TagItemInfo(String tagId, String tagCode) {
        this.tagId = tagId;
        this.tagCode = tagCode;
    }

    public String getTagId() {
        return tagId;
    }

    public String getTagCode() {
        return tagCode;
    }
}
