/*
 * Pairs a matched city with a default city as two plain references.
 */
package me.quaralin.wawa.service.domain;

/**
 * CityEnvelope 内容
 */
public class CityLocation {

    /**
     * 当前匹配城市
     */
    private City locatedCity;

    /**
     * 默认城市
     */
    private City defaultCity;

    /**
     * Either city may be null until set. No fallback from the located city to the default city
     * happens here, so callers must choose between them.
     */
    public City getLocatedCity() {
        return locatedCity;
    }

    public void setLocatedCity(City locatedCity) {
        this.locatedCity = locatedCity;
    }

    public City getDefaultCity() {
        return defaultCity;
    }

    public void setDefaultCity(City defaultCity) {
        this.defaultCity = defaultCity;
    }
}
