package me.quaralin.wawa.service.domain.envelope;

import java.util.List;

import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.service.domain.SysMessages;

/**
 * Holds a list of SysMessages entries as the content of the shared Envelope base; the getter
 * returns the stored list reference, or null if unset.
 */
public class SysMessagesEnvelope extends Envelope {
    private List<SysMessages> content;

    public List<SysMessages> getContent() {
        return content;
    }

    public void setContent(List<SysMessages> content) {
        this.content = content;
    }
}
