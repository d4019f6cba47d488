/*
 * Envelope subclass whose content is a list of Message entries for comment replies, stored and
 * returned as the same reference.
 */
package me.quaralin.wawa.service.domain.envelope;

import java.util.List;

import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.service.domain.Message;

/**
 * 评论回复消息列表 Envelope
 */
public class MessageEnvelop extends Envelope {
    private List<Message> content;

    public List<Message> getContent() {
        return content;
    }

    public void setContent(List<Message> content) {
        this.content = content;
    }
}
