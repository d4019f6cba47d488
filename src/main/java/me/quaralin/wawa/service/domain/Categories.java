/*
 * Serializable bean for an article category, with id, display name and a code kept apart from the
 * id.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

/**
 * CategoriesEnvelope 内容：文章分类
 */
public class Categories implements Serializable {
    /**
     * 主键
     */
    private String id;
    /**
     * 名称
     */
    private String name;
    /**
     * 编码
     */
    private String code;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The code is a separate string from id.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
