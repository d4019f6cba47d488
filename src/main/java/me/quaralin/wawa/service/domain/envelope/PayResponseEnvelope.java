/*
 * Envelope subclass carrying one PayResponse as its content, null until set and returned as the
 * same reference.
 */
package me.quaralin.wawa.service.domain.envelope;

import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.service.domain.PayResponse;

public class PayResponseEnvelope extends Envelope {
    private PayResponse content;

    public PayResponse getContent() {
        return content;
    }

    public void setContent(PayResponse content) {
        this.content = content;
    }
}
