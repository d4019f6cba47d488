package me.quaralin.wawa.service.domain.envelope;

import java.util.List;

import me.quaralin.wawa.service.domain.ArticleDetail;
import me.quaralin.wawa.service.domain.Envelope;

/**
 * Carries a list of ArticleDetail items as the content of the shared Envelope base, read and
 * replaced through the getter and setter; null until set.
 */
public class ShopArticleEnvelope extends Envelope {
    private List<ArticleDetail> content;

    public List<ArticleDetail> getContent() {
        return content;
    }

    public void setContent(List<ArticleDetail> content) {
        this.content = content;
    }
}
