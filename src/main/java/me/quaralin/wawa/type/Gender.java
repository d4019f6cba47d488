/*
 * Three gender constants, each paired with the lowercase text that getValue returns.
 */
package me.quaralin.wawa.type;

/**
 * 性别，value 为提交给服务器的文本
 */
public enum Gender {
    MALE("male"), FEMALE("female"), OTHER("other");

    private final String value;

    Gender(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
