/*
 * Serializable bean for one article in a list, with its title image, shop, treasure, tags and view
 * and collect counts. It has no logic beyond getters and setters.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.quaralin.wawa.domain.Image;

/**
 * 文章（专题、精选、订阅、商圈等列表的元素）
 */
public class Article implements Serializable {
    /**
     * 主键
     */
    private String id;
    /**
     * 标题
     */
    private String title;
    /**
     * 标题图片
     */
    private Image titleImage;
    /**
     * 是否显示优惠券
     */
    private boolean showCoupon;
    /**
     * 店铺
     */
    private Store store;
    /**
     * 宝箱
     */
    private Treasure treasure;
    /**
     * 标签，缺省为空列表
     */
    private List<Categories> tags = new ArrayList<>();
    /**
     * 浏览数
     */
    private int viewedCount;
    /**
     * 收藏数
     */
    private int collectedCount;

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

    public boolean isShowCoupon() {
        return showCoupon;
    }

    public void setShowCoupon(boolean showCoupon) {
        this.showCoupon = showCoupon;
    }

    public Store getStore() {
        return store;
    }

    public void setStore(Store store) {
        this.store = store;
    }

    public Treasure getTreasure() {
        return treasure;
    }

    public void setTreasure(Treasure treasure) {
        this.treasure = treasure;
    }

    /**
     * This is the same list object the article holds, not a copy, so changes to it change the
     * article.
     */
    public List<Categories> getTags() {
        return tags;
    }

    /**
     * Stored as given: passing null here replaces the empty default, and later callers then get
     * null.
     */
    public void setTags(List<Categories> tags) {
        this.tags = tags;
    }

    /**
     * Both counts are int here, while ArticleDetail keeps collectedCount as a long.
     */
    public int getViewedCount() {
        return viewedCount;
    }

    public void setViewedCount(int viewedCount) {
        this.viewedCount = viewedCount;
    }

    public int getCollectedCount() {
        return collectedCount;
    }

    public void setCollectedCount(int collectedCount) {
        this.collectedCount = collectedCount;
    }
}
