/*
 * Mutable bean for one row of an author's article list. One class serves both row kinds, so each
 * row uses only some fields and the rest keep their defaults of 0 or null.
 */
package me.quaralin.wawa.domain;

/**
 * Row of an author's article list: type 1 is the count title row, type 2 an article.
 */
public class ArticleInfo {
    /**
     * Only 1 and 2 are described, and a fresh instance has 0, which matches neither.
     */
    private int type;
    private int count;
    private String id;
    private String title;
    private Image titleImage;
    private int viewedCount;
    private int collectedCount;
    /**
     * Named stroeId, with stroeName below, and the accessors use the same spelling, so callers
     * must refer to them that way.
     */
    private String stroeId;
    private String stroeName;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Image getTitleImage() {
        return titleImage;
    }

    public void setTitleImage(Image titleImage) {
        this.titleImage = titleImage;
    }

    public void setViewedCount(int viewedCount) {
        this.viewedCount = viewedCount;
    }

    public void setCollectedCount(int collectedCount) {
        this.collectedCount = collectedCount;
    }

    public void setStroeId(String stroeId) {
        this.stroeId = stroeId;
    }

    public String getStroeName() {
        return stroeName;
    }

    public void setStroeName(String stroeName) {
        this.stroeName = stroeName;
    }
}
