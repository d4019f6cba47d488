/*
 * Request body that carries only a city id. It is set once in the constructor and has no setter.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

/**
 * 土豪狂欢会请求
 */
public class CarnivalRequest implements Serializable {

    /**
     * 城市主键
     */
    private String cityId;

    public CarnivalRequest(String cityId) {
        this.cityId = cityId;
    }

    public String getCityId() {
        return cityId;
    }
}
