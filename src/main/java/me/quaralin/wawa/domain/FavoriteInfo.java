/*
 * Holds one favorite list row; a single class serves both row kinds, so the type field decides
 * which of the other fields a reader should use.
 */
package me.quaralin.wawa.domain;

/**
 * Row of the favorite list: type 0 is the count header, type 1 a collected article.
 */
public class FavoriteInfo {
    /**
     * Any value other than 0 or 1 is stored as given; nothing here rejects it.
     */
    private int type;
    /**
     * Primitive int, so an article row that never sets count reads 0.
     */
    private int count;
    private String id;
    private String title;
    private String storeName;
    /**
     * Stays null until set, which a header row may never do.
     */
    private Image titleImage;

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

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public Image getTitleImage() {
        return titleImage;
    }

    public void setTitleImage(Image titleImage) {
        this.titleImage = titleImage;
    }
}
