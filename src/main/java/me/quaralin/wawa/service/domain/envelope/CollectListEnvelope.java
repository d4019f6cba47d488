/*
 * Envelope subclass whose content lists the User entries who collected an item, stored and
 * returned as the same list reference.
 */
package me.quaralin.wawa.service.domain.envelope;

import java.util.List;

import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.service.domain.User;

/**
 * 收藏者列表 Envelope
 */
public class CollectListEnvelope extends Envelope {
    private List<User> content;

    public List<User> getContent() {
        return content;
    }

    public void setContent(List<User> content) {
        this.content = content;
    }
}
