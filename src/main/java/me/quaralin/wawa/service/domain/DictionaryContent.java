/*
 * Carries two lists of dictionary entries that serve as shop category filters for two different
 * screens. Both lists are stored and returned as given through plain accessors.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;
import java.util.List;

/**
 * DictionariesEnvelope 内容
 */
public class DictionaryContent implements Serializable {

    /**
     * 首页 商家类别筛选
     */
    private List<Dictionary> shopTagByTypeIsAssort;
    /**
     * 附近 商家类别筛选
     */
    private List<Dictionary> shopTagByTypeIsFilter;

    /**
     * Returns the stored list itself, which is null if never set. No defensive copy is made, so
     * changes to the returned list affect this object.
     */
    public List<Dictionary> getShopTagByTypeIsAssort() {
        return shopTagByTypeIsAssort;
    }

    public void setShopTagByTypeIsAssort(List<Dictionary> shopTagByTypeIsAssort) {
        this.shopTagByTypeIsAssort = shopTagByTypeIsAssort;
    }

    public List<Dictionary> getShopTagByTypeIsFilter() {
        return shopTagByTypeIsFilter;
    }

    public void setShopTagByTypeIsFilter(List<Dictionary> shopTagByTypeIsFilter) {
        this.shopTagByTypeIsFilter = shopTagByTypeIsFilter;
    }
}
