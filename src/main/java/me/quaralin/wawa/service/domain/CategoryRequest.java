/*
 * Subscription request built once from a list of category ids and a city id; there are no setters.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 订阅文章分类请求
 */
public class CategoryRequest implements Serializable {

    /**
     * 订阅的分类主键
     */
    private List<String> tagIds;
    /**
     * 城市主键
     */
    private String cityId;

    public CategoryRequest(List<String> tagIds, String cityId) {
        // The list is stored as given, not copied, so later changes by the caller show up in the
        // request.
        this.tagIds = tagIds;
        this.cityId = cityId;
    }

    public List<String> getTagIds() {
        return tagIds;
    }

    public String getCityId() {
        return cityId;
    }
}
