/*
 * Holds one image's url, pixel size and description as mutable fields, plus a robustUrl with no
 * getter or setter in this class.
 */
package me.quaralin.wawa.domain;

import java.io.Serializable;

/**
 * Image as the server sends it; "url" binds to url, "originalUrl" to robustUrl through ImageMixin.
 */
public class Image implements Serializable {
    private String url;
    /**
     * width and height are ints that read 0 when absent, so a 0 size cannot be told apart from a
     * missing one.
     */
    private int width;
    private int height;
    private String desc;
    private RobustUrl robustUrl;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
