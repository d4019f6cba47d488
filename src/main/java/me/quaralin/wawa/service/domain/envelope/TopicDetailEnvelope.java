package me.quaralin.wawa.service.domain.envelope;

import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.service.domain.Topic;

/**
 * Gives the shared Envelope base a single Topic as its content, exposed through a getter and
 * setter; null until set.
 */
public class TopicDetailEnvelope extends Envelope {
    private Topic content;

    public Topic getContent() {
        return content;
    }

    public void setContent(Topic content) {
        this.content = content;
    }
}
