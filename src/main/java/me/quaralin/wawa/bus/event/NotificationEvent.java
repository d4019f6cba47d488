/*
 * Bus event type holding a private count that starts at zero.
 */
package me.quaralin.wawa.bus.event;

public class NotificationEvent {

    private int count = 0;

}
