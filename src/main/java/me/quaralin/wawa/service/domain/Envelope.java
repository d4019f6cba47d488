package me.quaralin.wawa.service.domain;

/**
 * 后台返回的数据均封装在此类中
 */
public class Envelope {
    /**
     * 请求返回 meta 信息
     */
    private Meta meta;

    /**
     * No setter exists, so meta can only be filled by reflection-based binding.
     */
    public Meta getMeta() {
        return meta;
    }
}
