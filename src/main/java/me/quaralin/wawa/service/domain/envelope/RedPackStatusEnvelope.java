/*
 * Envelope subclass carrying one RedPackStatus as its content, returned by getContent exactly as
 * setContent stored it.
 */
package me.quaralin.wawa.service.domain.envelope;

import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.service.domain.RedPackStatus;

public class RedPackStatusEnvelope extends Envelope{
    private RedPackStatus content;

    public RedPackStatus getContent() {
        return content;
    }

    public void setContent(RedPackStatus content) {
        this.content = content;
    }
}
