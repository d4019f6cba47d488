/*
 * Envelope subclass carrying one ArticleDetail as its content, stored by reference and null until
 * setContent assigns it.
 */
package me.quaralin.wawa.service.domain.envelope;

import me.quaralin.wawa.service.domain.ArticleDetail;
import me.quaralin.wawa.service.domain.Envelope;

public class ArticleDetailEnvelope extends Envelope {
    private ArticleDetail content;

    public ArticleDetail getContent() {
        return content;
    }

    public void setContent(ArticleDetail content) {
        this.content = content;
    }
}
