/*
 * Envelope subclass carrying one Entrance as its content, null until setContent assigns it.
 */
package me.quaralin.wawa.service.domain.envelope;

import me.quaralin.wawa.service.domain.Entrance;
import me.quaralin.wawa.service.domain.Envelope;

public class EntranceEnvelope extends Envelope{
    private Entrance content;

    public Entrance getContent() {
        return content;
    }

    public void setContent(Entrance content) {
        this.content = content;
    }


}
