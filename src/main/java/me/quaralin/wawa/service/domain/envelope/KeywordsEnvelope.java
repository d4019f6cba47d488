/*
 * Envelope subclass carrying hot search keywords as a String array; the array itself is stored,
 * not copied.
 */
package me.quaralin.wawa.service.domain.envelope;

import me.quaralin.wawa.service.domain.Envelope;

/**
 * 热门搜索关键字 Envelope
 */
public class KeywordsEnvelope extends Envelope {
    private String[] content;

    public String[] getContent() {
        return content;
    }

    public void setContent(String[] content) {
        this.content = content;
    }
}
