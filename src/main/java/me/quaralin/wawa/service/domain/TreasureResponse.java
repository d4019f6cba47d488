/*
 * Bean carrying a single myLoot value, a primitive long that defaults to 0.
 */
package me.quaralin.wawa.service.domain;

public class TreasureResponse {
    private long myLoot;

    public long getMyLoot() {
        return myLoot;
    }

    public void setMyLoot(long myLoot) {
        this.myLoot = myLoot;
    }
}
