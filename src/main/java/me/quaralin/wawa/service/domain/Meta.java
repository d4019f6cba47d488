/*
 * Holds a status code and a description with getters only. With no setters or constructor, the
 * fields stay at 0 and null unless filled by reflection.
 */
package me.quaralin.wawa.service.domain;

/**
 * 服务器返回请求 meta 信息
 */
public class Meta {
    private int statusCode;
    private String description;

    public int getStatusCode() {
        return statusCode;
    }

    public String getDescription() {
        return description;
    }
}
