/*
 * Envelope subclass whose content is a list of City entries, held by reference and null until set.
 */
package me.quaralin.wawa.service.domain.envelope;

import java.util.List;

import me.quaralin.wawa.service.domain.City;
import me.quaralin.wawa.service.domain.Envelope;

/**
 * 城市列表 Envelope
 */
public class CityEnvelope extends Envelope {
    private List<City> content;

    public List<City> getContent() {
        return content;
    }

    public void setContent(List<City> content) {
        this.content = content;
    }
}
