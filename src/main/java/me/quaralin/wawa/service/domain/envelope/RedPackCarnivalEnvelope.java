/*
 * Envelope subclass carrying one RedPackCarnivalResponse as its content, stored by reference and
 * null until setContent is called.
 */
package me.quaralin.wawa.service.domain.envelope;

import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.service.domain.RedPackCarnivalResponse;

public class RedPackCarnivalEnvelope extends Envelope {
    private RedPackCarnivalResponse content;

    public RedPackCarnivalResponse getContent() {
        return content;
    }

    public void setContent(RedPackCarnivalResponse content) {
        this.content = content;
    }
}
