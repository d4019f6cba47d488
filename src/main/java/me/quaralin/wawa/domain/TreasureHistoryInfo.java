/*
 * Holds one treasure record row. It has the article the record belongs to (id, title, title
 * image), a name, the treasure id, the caller's loot and a time. Every field is written by a
 * setter and read back unchanged, with no validation.
 */
package me.quaralin.wawa.domain;

/**
 * Row of the treasure record list; name is the store name.
 */
public class TreasureHistoryInfo {
    /**
     * articleId and treasureId are separate keys, and nothing in this class relates one to the
     * other.
     */
    private String articleId;
    private String title;
    private Image titleImage;
    private String name;
    private String treasureId;
    /**
     * myLoot and time are primitive longs, so an unset row reads 0 for both rather than null.
     */
    private long myLoot;
    private long time;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTreasureId() {
        return treasureId;
    }

    public void setTreasureId(String treasureId) {
        this.treasureId = treasureId;
    }

    public long getMyLoot() {
        return myLoot;
    }

    public void setMyLoot(long myLoot) {
        this.myLoot = myLoot;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
