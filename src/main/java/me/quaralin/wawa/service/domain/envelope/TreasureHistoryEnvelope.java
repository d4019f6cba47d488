/*
 * Carries one TreasureHistory as the content of the shared Envelope base, read and replaced
 * through the getter and setter; null until set.
 */
package me.quaralin.wawa.service.domain.envelope;

import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.service.domain.TreasureHistory;

public class TreasureHistoryEnvelope extends Envelope {
    private TreasureHistory content;

    public TreasureHistory getContent() {
        return content;
    }

    public void setContent(TreasureHistory content) {
        this.content = content;
    }
}
