/*
 * Envelope subclass carrying one DetailSnapUp as its content, null until set and returned as the
 * same reference.
 */
package me.quaralin.wawa.service.domain.envelope;

import me.quaralin.wawa.service.domain.DetailSnapUp;
import me.quaralin.wawa.service.domain.Envelope;

public class DetailSnapUpEnvelope extends Envelope {
    private DetailSnapUp content;

    public DetailSnapUp getContent() {
        return content;
    }

    public void setContent(DetailSnapUp content) {
        this.content = content;
    }
}
