/*
 * Envelope subclass whose content is one String rather than a list; it is null until setContent
 * runs.
 */
package me.quaralin.wawa.service.domain.envelope;

import me.quaralin.wawa.service.domain.Envelope;

/**
 * 发土豪红包 Envelope，内容为新红包主键
 */
public class SendRichRedPackResponseEnvelope extends Envelope {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
