/*
 * Bus event carrying one integer status, fixed when it is constructed.
 */
package me.quaralin.wawa.bus.event;

public class HomeEvent {

    private int status;

    public HomeEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
