/*
 * Envelope subclass carrying one MerchantDetail as its content, null until setContent is called
 * and returned by reference.
 */
package me.quaralin.wawa.service.domain.envelope;

import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.service.domain.MerchantDetail;

public class MerchantDetailEnvelope extends Envelope {
    private MerchantDetail content;

    public MerchantDetail getContent() {
        return content;
    }

    public void setContent(MerchantDetail content) {
        this.content = content;
    }
}
