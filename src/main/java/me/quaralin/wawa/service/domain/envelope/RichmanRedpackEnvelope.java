package me.quaralin.wawa.service.domain.envelope;

import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.service.domain.RichManRedPackReponse;

/**
 * Holds one RichManRedPackReponse as the content of the shared Envelope base, read and replaced
 * through the getter and setter; null until set.
 */
public class RichmanRedpackEnvelope extends Envelope {
    private RichManRedPackReponse content;

    public RichManRedPackReponse getContent() {
        return content;
    }

    public void setContent(RichManRedPackReponse content) {
        this.content = content;
    }
}
