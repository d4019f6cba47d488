/*
 * Envelope subclass carrying a single CityLocation as its content, null until setContent assigns
 * it.
 */
package me.quaralin.wawa.service.domain.envelope;

import me.quaralin.wawa.service.domain.CityLocation;
import me.quaralin.wawa.service.domain.Envelope;

public class CityLocationEnvelope extends Envelope{
    private CityLocation content;

    public CityLocation getContent() {
        return content;
    }

    public void setContent(CityLocation content) {
        this.content = content;
    }
}
