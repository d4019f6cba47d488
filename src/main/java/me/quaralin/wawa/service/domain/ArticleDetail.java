/*
 * Full article model for the detail screen. Besides the list fields it holds the author,
 * paragraphs, coupon events, collectors, the supplier and a linked merchant. It is a plain bean:
 * every reference field, lists included, stays null until set.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;
import java.util.List;

import me.quaralin.wawa.domain.Image;
import me.quaralin.wawa.domain.Paragraphs;

/**
 * ArticleDetailEnvelope 内容：文章详情
 */
public class ArticleDetail implements Serializable {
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
     * 浏览数
     */
    private int viewedCount;
    /**
     * 收藏数
     */
    private long collectedCount;
    /**
     * 是否已收藏
     */
    private Boolean collected;
    /**
     * 标签
     */
    private List<Tag> tags;
    /**
     * 作者
     */
    private Author author;
    /**
     * 宝箱
     */
    private Treasure treasure;
    /**
     * 店铺
     */
    private Store store;
    /**
     * 段落
     */
    private List<Paragraphs> paragraphs;
    /**
     * 优惠券活动
     */
    private List<CouponEvent> couponEvents;
    /**
     * 收藏者
     */
    private List<User> collectors;
    /**
     * 内容提供方
     */
    private String supplier;
    /**
     * 关联商家
     */
    private ArticleMerchant relShop;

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

    public int getViewedCount() {
        return viewedCount;
    }

    public void setViewedCount(int viewedCount) {
        this.viewedCount = viewedCount;
    }

    /**
     * A long, unlike viewedCount here and the int collectedCount of Article, so copying between
     * them needs a cast.
     */
    public long getCollectedCount() {
        return collectedCount;
    }

    public void setCollectedCount(long collectedCount) {
        this.collectedCount = collectedCount;
    }

    /**
     * A Boolean object, so it has three states; a null value unboxed in a condition throws
     * NullPointerException.
     */
    public Boolean getCollected() {
        return collected;
    }

    public void setCollected(Boolean collected) {
        this.collected = collected;
    }

    /**
     * Holds Tag items, not the Categories type that Article uses for its tags.
     */
    public List<Tag> getTags() {
        return tags;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public Author getAuthor() {
        return author;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

    public Treasure getTreasure() {
        return treasure;
    }

    public void setTreasure(Treasure treasure) {
        this.treasure = treasure;
    }

    public Store getStore() {
        return store;
    }

    public void setStore(Store store) {
        this.store = store;
    }

    /**
     * Unlike Article's tags this list has no empty default, so iterating it before it is set
     * throws.
     */
    public List<Paragraphs> getParagraphs() {
        return paragraphs;
    }

    public void setParagraphs(List<Paragraphs> paragraphs) {
        this.paragraphs = paragraphs;
    }

    public List<CouponEvent> getCouponEvents() {
        return couponEvents;
    }

    public void setCouponEvents(List<CouponEvent> couponEvents) {
        this.couponEvents = couponEvents;
    }

    /**
     * Lists are stored and returned as the same object, not copied.
     */
    public List<User> getCollectors() {
        return collectors;
    }

    public void setCollectors(List<User> collectors) {
        this.collectors = collectors;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    /**
     * Wraps a MerchantDetail together with its cooperation type.
     */
    public ArticleMerchant getRelShop() {
        return relShop;
    }

    public void setRelShop(ArticleMerchant relShop) {
        this.relShop = relShop;
    }
}
