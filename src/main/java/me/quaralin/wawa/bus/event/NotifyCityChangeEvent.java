/*
 * Immutable pair of a city code and a city name, shaped like CityChangedEvent but a separate
 * class, because Otto dispatches events by their type.
 */
package me.quaralin.wawa.bus.event;

/**
 * Asks to offer a switch to the located city.
 */
public class NotifyCityChangeEvent {

    private String cityCode;
    private String cityName;

    public NotifyCityChangeEvent(String cityCode, String cityName) {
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
