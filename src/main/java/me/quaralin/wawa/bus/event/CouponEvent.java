/*
 * Immutable pair of a coupon id and an int amount, both fixed in the constructor.
 */
package me.quaralin.wawa.bus.event;

/**
 * A coupon was chosen: its id and its amount in cents.
 */
public class CouponEvent {

    private String id;
    private int amount;

    public CouponEvent(String id, int amount) {
        this.id = id;
        this.amount = amount;
    }

    public String getId() {
        return id;
    }

    public int getAmount() {
        return amount;
    }
}
