/*
 * Envelope subclass carrying one ArticleContent as its content; the getter returns the same
 * reference the setter stored, and null before that.
 */
package me.quaralin.wawa.service.domain.envelope;

import me.quaralin.wawa.service.domain.ArticleContent;
import me.quaralin.wawa.service.domain.Envelope;

public class ArticleEnvelope extends Envelope {
    private ArticleContent content;

    public ArticleContent getContent() {
        return content;
    }

    public void setContent(ArticleContent content) {
        this.content = content;
    }
}
