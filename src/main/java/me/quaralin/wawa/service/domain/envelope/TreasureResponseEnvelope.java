/*
 * Gives the shared Envelope base a single TreasureResponse as its content, exposed through a plain
 * getter and setter; content is null until set.
 */
package me.quaralin.wawa.service.domain.envelope;

import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.service.domain.TreasureResponse;

public class TreasureResponseEnvelope extends Envelope {
    private TreasureResponse content;

    public TreasureResponse getContent() {
        return content;
    }

    public void setContent(TreasureResponse content) {
        this.content = content;
    }
}
