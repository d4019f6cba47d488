/*
 * Envelope subclass carrying a single Notification from the service package as its content, not a
 * list; it is null until set.
 */
package me.quaralin.wawa.service.domain.envelope;

import me.quaralin.wawa.service.Notification;
import me.quaralin.wawa.service.domain.Envelope;

/**
 * 新系统消息 Envelope
 */
public class SysNotificationEnvelop extends Envelope {
    private Notification content;

    public Notification getContent() {
        return content;
    }

    public void setContent(Notification content) {
        this.content = content;
    }
}
