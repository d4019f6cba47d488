/*
 * Envelope subclass whose content is a list of IncomeShare; the setter keeps the given list
 * object, so later edits to it stay visible.
 */
package me.quaralin.wawa.service.domain.envelope;

import java.util.List;

import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.service.domain.IncomeShare;

public class IncomeShareEnvelope extends Envelope {
    private List<IncomeShare> content;

    public List<IncomeShare> getContent() {
        return content;
    }

    public void setContent(List<IncomeShare> content) {
        this.content = content;
    }
}
