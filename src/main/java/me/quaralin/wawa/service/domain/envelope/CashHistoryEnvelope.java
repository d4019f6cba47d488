/*
 * Envelope subclass whose content is a list of CashHistory entries; the setter keeps the caller's
 * list object itself, not a copy.
 */
package me.quaralin.wawa.service.domain.envelope;

import java.util.List;

import me.quaralin.wawa.service.domain.CashHistory;
import me.quaralin.wawa.service.domain.Envelope;

public class CashHistoryEnvelope extends Envelope{
    private List<CashHistory> content;

    public List<CashHistory> getContent() {
        return content;
    }

    public void setContent(List<CashHistory> content) {
        this.content = content;
    }
}
