/*
 * Two row kinds, each carrying a fixed int that getValue returns: TITLE gives 0 and CONTENT gives
 * 1.
 */
package me.quaralin.wawa.domain;

/**
 * Kind of a topic list row; the value is the RecyclerView view type.
 */
public enum TopicType {
    TITLE(0), CONTENT(1);

    private final int value;

    TopicType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
