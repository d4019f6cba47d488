/*
 * Envelope subclass carrying one MyGaincontent as its content, null until set and returned as the
 * same reference.
 */
package me.quaralin.wawa.service.domain.envelope;

import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.service.domain.MyGaincontent;

public class MyGainsEnvelope extends Envelope{
    private MyGaincontent content;

    public MyGaincontent getContent() {
        return content;
    }

    public void setContent(MyGaincontent content) {
        this.content = content;
    }
}
