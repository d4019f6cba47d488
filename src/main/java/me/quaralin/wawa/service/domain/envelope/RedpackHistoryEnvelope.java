/*
 * Carries a RedpackHistory list as the typed content of the shared Envelope base; the field stays
 * null until setContent is called.
 */
package me.quaralin.wawa.service.domain.envelope;

import java.util.List;

import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.service.domain.RedpackHistory;

public class RedpackHistoryEnvelope extends Envelope {
    private List<RedpackHistory> content;

    public List<RedpackHistory> getContent() {
        return content;
    }

    public void setContent(List<RedpackHistory> content) {
        this.content = content;
    }
}
