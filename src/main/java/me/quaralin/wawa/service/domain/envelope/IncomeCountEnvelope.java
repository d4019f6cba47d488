/*
 * Envelope subclass whose content is a list of IncomeCount; getContent returns exactly the list
 * passed to setContent, or null.
 */
package me.quaralin.wawa.service.domain.envelope;

import java.util.List;

import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.service.domain.IncomeCount;

public class IncomeCountEnvelope extends Envelope {
    private List<IncomeCount> content;

    public List<IncomeCount> getContent() {
        return content;
    }

    public void setContent(List<IncomeCount> content) {
        this.content = content;
    }
}
