/*
 * Envelope subclass carrying one CouponEvent as its content, whereas CouponEventEnvelope carries a
 * list of the same type.
 */
package me.quaralin.wawa.service.domain.envelope;

import me.quaralin.wawa.service.domain.CouponEvent;
import me.quaralin.wawa.service.domain.Envelope;

public class CouponEventDetailEnvelope extends Envelope {
    private CouponEvent content;

    public CouponEvent getContent() {
        return content;
    }

    public void setContent(CouponEvent content) {
        this.content = content;
    }
}
