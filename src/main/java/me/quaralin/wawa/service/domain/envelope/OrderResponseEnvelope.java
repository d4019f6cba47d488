/*
 * Envelope subclass carrying one OrderResponse as its content, held by reference and null until
 * setContent assigns it.
 */
package me.quaralin.wawa.service.domain.envelope;

import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.service.domain.OrderResponse;

public class OrderResponseEnvelope extends Envelope {
    private OrderResponse content;

    public OrderResponse getContent() {
        return content;
    }

    public void setContent(OrderResponse content) {
        this.content = content;
    }
}
