/*
 * Envelope subclass carrying one PreparePay as its content; CouponPreparePayEnvelope wraps the
 * separate CouponPreparePay type.
 */
package me.quaralin.wawa.service.domain.envelope;

import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.service.domain.PreparePay;

public class PreparePayEnvelope extends Envelope {
    private PreparePay content;

    public PreparePay getContent() {
        return content;
    }

    public void setContent(PreparePay content) {
        this.content = content;
    }
}
