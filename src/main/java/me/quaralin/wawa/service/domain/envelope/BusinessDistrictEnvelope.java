/*
 * Envelope subclass whose content is a list of BusinessDistrict; the list reference is stored as
 * given, so later changes to that list show through getContent.
 */
package me.quaralin.wawa.service.domain.envelope;

import java.util.List;

import me.quaralin.wawa.service.domain.BusinessDistrict;
import me.quaralin.wawa.service.domain.Envelope;

public class BusinessDistrictEnvelope extends Envelope {
    private List<BusinessDistrict> content;

    public List<BusinessDistrict> getContent() {
        return content;
    }

    public void setContent(List<BusinessDistrict> content) {
        this.content = content;
    }
}
