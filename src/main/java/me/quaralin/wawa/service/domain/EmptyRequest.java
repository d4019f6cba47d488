/*
 * Request body with no payload besides a timestamp taken when the object is built.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * This class is extensible with no-arg structure
 */
public class EmptyRequest implements Serializable {

    /**
     * 请求时间
     */
    private long dateTime;

    /**
     * Stamps the current time in milliseconds since the epoch via Date.getTime, so each new
     * instance carries its creation time. setDateTime can overwrite it afterwards.
     */
    public EmptyRequest() {
        this.dateTime = new Date().getTime();
    }

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }
}
