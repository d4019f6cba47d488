/*
 * Holds one favorited item for display: an id, a title, a store name and an Image, with plain
 * accessors and no validation.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

import me.quaralin.wawa.domain.Image;

/**
 * 收藏
 */
public class Favorite implements Serializable {
    /**
     * 主键
     */
    private String id;
    /**
     * 标题
     */
    private String title;
    /**
     * 店铺名称
     */
    private String storeName;
    /**
     * 图片
     */
    private Image img;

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

    /**
     * Returns the same Image object that was set, not a copy, so changes made through it also show
     * up in this Favorite.
     */
    public Image getImg() {
        return img;
    }

    public void setImg(Image img) {
        this.img = img;
    }
}
