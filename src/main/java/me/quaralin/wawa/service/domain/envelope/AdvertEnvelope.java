/*
 * Envelope subclass whose content is a single Image; the field stays null until setContent is
 * called.
 */
package me.quaralin.wawa.service.domain.envelope;

import me.quaralin.wawa.domain.Image;
import me.quaralin.wawa.service.domain.Envelope;

public class AdvertEnvelope extends Envelope {
    private Image content;

    public Image getContent() {
        return content;
    }

    public void setContent(Image content) {
        this.content = content;
    }
}
