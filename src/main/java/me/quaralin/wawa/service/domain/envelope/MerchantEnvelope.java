/*
 * Envelope subclass whose content is a list of Shop entries for merchants, stored and returned as
 * the same reference.
 */
package me.quaralin.wawa.service.domain.envelope;

import java.util.List;

import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.service.domain.Shop;

/**
 * 商家列表 Envelope
 */
public class MerchantEnvelope extends Envelope {
    private List<Shop> content;

    public List<Shop> getContent() {
        return content;
    }

    public void setContent(List<Shop> content) {
        this.content = content;
    }
}
