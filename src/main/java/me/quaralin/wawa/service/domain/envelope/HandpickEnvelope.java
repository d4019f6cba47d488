/*
 * Envelope subclass whose content is a list of handpicked Article items, held as given and null
 * until set.
 */
package me.quaralin.wawa.service.domain.envelope;

import java.util.List;

import me.quaralin.wawa.service.domain.Article;
import me.quaralin.wawa.service.domain.Envelope;

/**
 * 精选文章列表 Envelope
 */
public class HandpickEnvelope extends Envelope {
    private List<Article> content;

    public List<Article> getContent() {
        return content;
    }

    public void setContent(List<Article> content) {
        this.content = content;
    }
}
