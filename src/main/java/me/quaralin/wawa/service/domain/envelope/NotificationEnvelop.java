/*
 * Envelope subclass carrying one Notification as its content; that type comes from the service
 * package rather than service.domain.
 */
package me.quaralin.wawa.service.domain.envelope;

import me.quaralin.wawa.service.Notification;
import me.quaralin.wawa.service.domain.Envelope;

public class NotificationEnvelop extends Envelope {
    private Notification content;

    public Notification getContent() {
        return content;
    }

    public void setContent(Notification content) {
        this.content = content;
    }
}
