package me.quaralin.wawa.service.domain.envelope;

import java.util.List;

import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.service.domain.Rank;

/**
 * Wraps a list of Rank items as the content payload of the shared Envelope base; content is null
 * until set.
 */
public class RichEnvelope extends Envelope {
    private List<Rank> content;

    public List<Rank> getContent() {
        return content;
    }

    public void setContent(List<Rank> content) {
        this.content = content;
    }
}
