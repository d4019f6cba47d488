/*
 * Envelope subclass whose content is a list of CityFavorite; the same list object passed to
 * setContent comes back from getContent.
 */
package me.quaralin.wawa.service.domain.envelope;

import java.util.List;

import me.quaralin.wawa.service.domain.CityFavorite;
import me.quaralin.wawa.service.domain.Envelope;

public class CityFavoriteEnvelope extends Envelope {
    private List<CityFavorite> content;

    public List<CityFavorite> getContent() {
        return content;
    }

    public void setContent(List<CityFavorite> content) {
        this.content = content;
    }
}
