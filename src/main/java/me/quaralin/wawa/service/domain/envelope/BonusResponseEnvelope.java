/*
 * Envelope subclass carrying one BonusResponse as its content, held by reference and null until
 * setContent is called.
 */
package me.quaralin.wawa.service.domain.envelope;

import me.quaralin.wawa.service.domain.BonusResponse;
import me.quaralin.wawa.service.domain.Envelope;

public class BonusResponseEnvelope extends Envelope {
    private BonusResponse content;

    public BonusResponse getContent() {
        return content;
    }

    public void setContent(BonusResponse content) {
        this.content = content;
    }
}
