/*
 * Envelope subclass whose content is a list of ParticipatorRank; the list is kept as given, so its
 * order is whatever the caller supplied.
 */
package me.quaralin.wawa.service.domain.envelope;

import java.util.List;

import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.service.domain.ParticipatorRank;

public class ParticipatorRankEnvelope extends Envelope {
    private List<ParticipatorRank> content;

    public List<ParticipatorRank> getContent() {
        return content;
    }

    public void setContent(List<ParticipatorRank> content) {
        this.content = content;
    }
}
