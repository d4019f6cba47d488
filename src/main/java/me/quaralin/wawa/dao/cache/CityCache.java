/*
 * Holds one city's code and name, both set once in the constructor and exposed only through
 * getters.
 */
package me.quaralin.wawa.dao.cache;

/**
 * 城市缓存行
 */
public class CityCache {
    private String code;
    private String name;

    public CityCache(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
