/*
 * Holds the five strings of one share as mutable fields with no checks; the image is given as a
 * url string rather than an Image object.
 */
package me.quaralin.wawa.domain;

/**
 * What a share sends: title, text, city, article link and image.
 */
public class ShareContent {
    private String title;
    private String content;
    private String city;
    /**
     * articleUrl and imageUrl are plain strings, so nothing here checks that they are well-formed
     * links, and each stays null until set.
     */
    private String articleUrl;
    private String imageUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
