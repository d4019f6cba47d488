/*
 * Serializable article tag identified only by a code string, with no other fields.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

/**
 * 文章标签
 */
public class Tag implements Serializable {
    /**
     * 编码
     */
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
