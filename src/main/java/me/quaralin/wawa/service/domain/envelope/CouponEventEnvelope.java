/*
 * Envelope subclass whose content is a list of CouponEvent; CouponEventDetailEnvelope wraps a
 * single CouponEvent of the same type instead.
 */
package me.quaralin.wawa.service.domain.envelope;

import java.util.List;

import me.quaralin.wawa.service.domain.CouponEvent;
import me.quaralin.wawa.service.domain.Envelope;

public class CouponEventEnvelope extends Envelope {
    private List<CouponEvent> content;

    public List<CouponEvent> getContent() {
        return content;
    }

    public void setContent(List<CouponEvent> content) {
        this.content = content;
    }
}
