/*
 * Carries a city code and a city name, both set once in the constructor and read only through
 * getters.
 */
package me.quaralin.wawa.bus.event;

/**
 * The city chosen by the user has changed.
 */
public class CityChangedEvent {

    private String cityCode;
    private String cityName;

    public CityChangedEvent(String cityCode, String cityName) {
        this.cityCode = cityCode;
        this.cityName = cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }
}
