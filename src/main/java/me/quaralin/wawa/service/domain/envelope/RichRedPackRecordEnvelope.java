package me.quaralin.wawa.service.domain.envelope;

import java.util.List;

import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.service.domain.RichRedPackRecord;

/**
 * Carries a list of RichRedPackRecord entries as the content of the shared Envelope base; the
 * getter returns the list last set, or null.
 */
public class RichRedPackRecordEnvelope extends Envelope {

    private List<RichRedPackRecord> content;

    public List<RichRedPackRecord> getContent() {
        return content;
    }

    public void setContent(List<RichRedPackRecord> content) {
        this.content = content;
    }
}
