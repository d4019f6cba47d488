/*
 * Field-less marker event; only its type carries meaning to subscribers.
 */
package me.quaralin.wawa.bus.event;

public class SnapUpShareEvent {
}
