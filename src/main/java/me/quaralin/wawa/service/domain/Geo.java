/*
 * Holds a location as a list of coordinates where index 0 is the longitude and index 1 is the
 * latitude, for example [120.0, 30.0].
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 地理位置
 */
public class Geo implements Serializable {
    /**
     * 坐标 [经度, 纬度]
     */
    private List<Double> coordinates;

    public List<Double> getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(List<Double> coordinates) {
        this.coordinates = coordinates;
    }
}
