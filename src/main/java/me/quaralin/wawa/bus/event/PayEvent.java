/*
 * Bus event carrying an integer status code; the no-argument constructor leaves it zero.
 */
package me.quaralin.wawa.bus.event;

public class PayEvent {


    private int statusCode;

    public PayEvent(){}

    public PayEvent(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
