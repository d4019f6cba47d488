package me.quaralin.wawa.service.domain.envelope;

import java.util.List;

import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.service.domain.RichRedPackPolicy;

/**
 * Holds a list of RichRedPackPolicy entries as the content of the shared Envelope base; the getter
 * returns exactly the list last set, or null.
 */
public class RichRedPackPolicyEnvelope extends Envelope {
    private List<RichRedPackPolicy> content;

    public List<RichRedPackPolicy> getContent() {
        return content;
    }

    public void setContent(List<RichRedPackPolicy> content) {
        this.content = content;
    }
}
