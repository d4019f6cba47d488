/*
 * Envelope subclass carrying a list of Coupon entries as its content; the list is neither copied
 * nor checked.
 */
package me.quaralin.wawa.service.domain.envelope;

import java.util.List;

import me.quaralin.wawa.service.domain.Coupon;
import me.quaralin.wawa.service.domain.Envelope;

/**
 * 优惠券列表 Envelope
 */
public class CouponEnvelope extends Envelope {
    private List<Coupon> content;

    public List<Coupon> getContent() {
        return content;
    }

    public void setContent(List<Coupon> content) {
        this.content = content;
    }
}
