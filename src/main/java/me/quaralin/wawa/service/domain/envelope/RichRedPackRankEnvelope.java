package me.quaralin.wawa.service.domain.envelope;

import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.service.domain.RichRedPackRank;

/**
 * Attaches one RichRedPackRank object as the content of the shared Envelope base, exposed through
 * a plain getter and setter; null until set.
 */
public class RichRedPackRankEnvelope extends Envelope {

    private RichRedPackRank content;

    public RichRedPackRank getContent() {
        return content;
    }

    public void setContent(RichRedPackRank content) {
        this.content = content;
    }
}
