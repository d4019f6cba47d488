/*
 * Holds one red pack of a policy as mutable amount, quantity and type, and implements Serializable
 * so it can be passed on in serialized form.
 */
package me.quaralin.wawa.domain;

import java.io.Serializable;

/**
 * One red pack of a policy: type 0 cash, 1 voucher; amount in cents.
 */
public class RichRedPackPolicyDetail implements Serializable {
    /**
     * Int cents, so 500 is 5.00.
     */
    private int amount;
    private int quantity;
    private int type;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
