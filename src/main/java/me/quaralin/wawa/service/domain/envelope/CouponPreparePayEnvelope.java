/*
 * Envelope subclass carrying one CouponPreparePay as its content, held by reference and null until
 * setContent is called.
 */
package me.quaralin.wawa.service.domain.envelope;

import me.quaralin.wawa.service.domain.CouponPreparePay;
import me.quaralin.wawa.service.domain.Envelope;

public class CouponPreparePayEnvelope extends Envelope {
    private CouponPreparePay content;

    public CouponPreparePay getContent() {
        return content;
    }

    public void setContent(CouponPreparePay content) {
        this.content = content;
    }
}
