/*
 * Envelope subclass carrying exactly one User as its content rather than a list, so callers read
 * getContent directly.
 */
package me.quaralin.wawa.service.domain.envelope;

import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.service.domain.User;

/**
 * 用户资料 Envelope
 */
public class UserEnvelope extends Envelope {
    private User content;

    public User getContent() {
        return content;
    }

    public void setContent(User content) {
        this.content = content;
    }
}
