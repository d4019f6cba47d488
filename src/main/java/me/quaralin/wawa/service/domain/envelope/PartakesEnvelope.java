/*
 * Envelope subclass carrying one PartakesContent as its content; the accessors only store and
 * return that reference, which is null until set.
 */
package me.quaralin.wawa.service.domain.envelope;

import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.service.domain.PartakesContent;

public class PartakesEnvelope extends Envelope {
    private PartakesContent content;

    public PartakesContent getContent() {
        return content;
    }

    public void setContent(PartakesContent content) {
        this.content = content;
    }
}
