/*
 * Envelope subclass whose content is a list of HandPickItem, kept as the caller's own list and
 * null until set.
 */
package me.quaralin.wawa.service.domain.envelope;

import java.util.List;

import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.service.domain.HandPickItem;

public class HandPickItemEnvelope extends Envelope {
    private List<HandPickItem> content;

    public List<HandPickItem> getContent() {
        return content;
    }

    public void setContent(List<HandPickItem> content) {
        this.content = content;
    }
}
