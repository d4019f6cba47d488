/*
 * Envelope subclass whose content is a list of IncomeRecode, stored by reference with no copy,
 * filter or null check.
 */
package me.quaralin.wawa.service.domain.envelope;

import java.util.List;

import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.service.domain.IncomeRecode;

public class IncomeRecordEnvelope extends Envelope{
    private List<IncomeRecode> content;

    public List<IncomeRecode> getContent() {
        return content;
    }

    public void setContent(List<IncomeRecode> content) {
        this.content = content;
    }
}
