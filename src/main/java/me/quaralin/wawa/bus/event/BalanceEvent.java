/*
 * Bus event carrying a long balance; the no-argument constructor leaves it zero.
 */
package me.quaralin.wawa.bus.event;

public class BalanceEvent {

    private long balance;

    public BalanceEvent() {
    }

    public BalanceEvent(long balance) {
        this.balance = balance;
    }

    public long getBalance() {
        return balance;
    }
}
