/*
 * Extends Envelope, so it carries the inherited meta status along with one article detail object,
 * which is set and read as a plain reference.
 */
package me.quaralin.wawa.service.domain;

/**
 * PoiDetail 文章详情 Envelope
 */
public class PoiDetailEnvelope extends Envelope {

    /**
     * PoiDetail 文章详情
     */
    private ArticleDetail poiDetail;

    public ArticleDetail getPoiDetail() {
        return poiDetail;
    }

    public void setPoiDetail(ArticleDetail poiDetail) {
        this.poiDetail = poiDetail;
    }
}
