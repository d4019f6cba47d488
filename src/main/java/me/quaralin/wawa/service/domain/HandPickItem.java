/*
 * Holds one hand-picked entry as an Image paired with a Categories tag; both are plain references
 * that stay null until they are set.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

import me.quaralin.wawa.domain.Image;

/**
 * HandPickItemEnvelope 内容：精选
 */
public class HandPickItem implements Serializable {
    /**
     * 图片
     */
    private Image image;
    /**
     * 标签
     */
    private Categories tag;

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    /**
     * The Categories tag is the only link from an entry to its category.
     */
    public Categories getTag() {
        return tag;
    }

    public void setTag(Categories tag) {
        this.tag = tag;
    }
}
