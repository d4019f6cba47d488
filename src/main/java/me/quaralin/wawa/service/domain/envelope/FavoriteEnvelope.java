/*
 * Envelope subclass carrying one FavoriteContent as its content, stored and returned by reference
 * without checks.
 */
package me.quaralin.wawa.service.domain.envelope;

import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.service.domain.FavoriteContent;

public class FavoriteEnvelope extends Envelope {
    private FavoriteContent content;

    public FavoriteContent getContent() {
        return content;
    }

    public void setContent(FavoriteContent content) {
        this.content = content;
    }
}
