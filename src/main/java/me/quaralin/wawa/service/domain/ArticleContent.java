/*
 * One result page of articles: a count held apart from the list, so the two need not match, and
 * the articles themselves.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;
import java.util.List;

/**
 * ArticleEnvelope 内容
 */
public class ArticleContent implements Serializable {
    /**
     * 总数
     */
    private int count;
    /**
     * 文章列表
     */
    private List<Article> articles;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Null until set; nothing here creates an empty list.
     */
    public List<Article> getArticles() {
        return articles;
    }

    public void setArticles(List<Article> articles) {
        this.articles = articles;
    }
}
