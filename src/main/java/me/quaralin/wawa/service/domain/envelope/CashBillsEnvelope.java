/*
 * Envelope subclass whose content is a list of CashBills, kept by reference; getContent returns
 * null if no list was set.
 */
package me.quaralin.wawa.service.domain.envelope;

import java.util.List;

import me.quaralin.wawa.service.domain.CashBills;
import me.quaralin.wawa.service.domain.Envelope;

public class CashBillsEnvelope extends Envelope {
    private List<CashBills> content;

    public List<CashBills> getContent() {
        return content;
    }

    public void setContent(List<CashBills> content) {
        this.content = content;
    }
}
