package me.quaralin.wawa.service.domain.envelope;

import java.util.List;

import me.quaralin.wawa.domain.Articles;
import me.quaralin.wawa.service.domain.Envelope;

/**
 * Carries a list of Articles results as the content of the shared Envelope base; content stays
 * null until setContent is called.
 */
public class SearchArticleEnvelope extends Envelope {
    private List<Articles> content;

    public List<Articles> getContent() {
        return content;
    }

    public void setContent(List<Articles> content) {
        this.content = content;
    }
}
