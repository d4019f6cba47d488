/*
 * Holds one VerifyPaymentPasswordResponse as the content of the shared Envelope base; the getter
 * returns the object last passed to setContent, or null.
 */
package me.quaralin.wawa.service.domain.envelope;

import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.service.domain.VerifyPaymentPasswordResponse;

public class VerifyPaymentPasswordEnvelope extends Envelope {
    private VerifyPaymentPasswordResponse content;

    public VerifyPaymentPasswordResponse getContent() {
        return content;
    }

    public void setContent(VerifyPaymentPasswordResponse content) {
        this.content = content;
    }
}
