/*
 * Serializable bean for one city preference: id, name and the number of articles it holds.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

/**
 * CityFavoriteEnvelope 内容：城市喜好
 */
public class CityFavorite implements Serializable {
    /**
     * 主键
     */
    private String id;
    /**
     * 名称
     */
    private String name;
    /**
     * 文章数
     */
    private int articleCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * A plain int filled in from outside; the class never counts articles itself.
     */
    public int getArticleCount() {
        return articleCount;
    }

    public void setArticleCount(int articleCount) {
        this.articleCount = articleCount;
    }
}
