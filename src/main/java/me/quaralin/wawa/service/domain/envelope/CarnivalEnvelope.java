/*
 * Envelope subclass carrying one Carnival as its content, null until set and returned as the same
 * reference.
 */
package me.quaralin.wawa.service.domain.envelope;

import me.quaralin.wawa.service.domain.Carnival;
import me.quaralin.wawa.service.domain.Envelope;

public class CarnivalEnvelope extends Envelope {
    private Carnival content;

    public Carnival getContent() {
        return content;
    }

    public void setContent(Carnival content) {
        this.content = content;
    }
}
