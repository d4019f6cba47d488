/*
 * Envelope subclass carrying one DictionaryContent as its content; the accessors only store and
 * return that reference, which is null until set.
 */
package me.quaralin.wawa.service.domain.envelope;

import me.quaralin.wawa.service.domain.DictionaryContent;
import me.quaralin.wawa.service.domain.Envelope;

public class DictionaryEnvelope extends Envelope {
    private DictionaryContent content;

    public DictionaryContent getContent() {
        return content;
    }

    public void setContent(DictionaryContent content) {
        this.content = content;
    }
}
