/*
 * Mutable holder filled through setters. Every field stays null until it is set, so readers must
 * cope with a missing content, mention id or user name.
 */
package me.quaralin.wawa.bus.event;

/**
 * A comment has been posted: its text and the user it answers, if any.
 */
public class CompletionEvent {

    private String content;
    private String mentionid;
    private String userName;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMentionid() {
        return mentionid;
    }

    public void setMentionid(String mentionid) {
        this.mentionid = mentionid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
