/*
 * Serializable video item: a cover Image and the video address string, both stored as given and
 * null until set.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

import me.quaralin.wawa.domain.Image;

/**
 * VideoEnvelope 内容：视频
 */
public class Video implements Serializable {

    /** 封面 */
    private Image image;
    /** 视频地址 */
    private String url;

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    /**
     * The url is returned as stored, with no parsing.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
