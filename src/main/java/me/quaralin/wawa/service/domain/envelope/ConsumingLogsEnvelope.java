/*
 * Envelope subclass whose content is a list of ConsumingLogs; getContent hands back the stored
 * list itself, or null if none was set.
 */
package me.quaralin.wawa.service.domain.envelope;

import java.util.List;

import me.quaralin.wawa.service.domain.ConsumingLogs;
import me.quaralin.wawa.service.domain.Envelope;

public class ConsumingLogsEnvelope extends Envelope {
    private List<ConsumingLogs> content;

    public List<ConsumingLogs> getContent() {
        return content;
    }

    public void setContent(List<ConsumingLogs> content) {
        this.content = content;
    }
}
