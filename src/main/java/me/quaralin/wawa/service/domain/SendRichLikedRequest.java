/*
 * Immutable like request: the city id is fixed by the constructor and has no setter.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

/**
 * 给土豪点赞请求
 */
public class SendRichLikedRequest implements Serializable {

    /**
     * 城市主键
     */
    private String cityId;

    public SendRichLikedRequest(String cityId) {
        this.cityId = cityId;
    }

    public String getCityId() {
        return cityId;
    }
}
