/*
 * Holds one promotion read-only as a type string and a list of string values; nothing here parses
 * or checks those values.
 */
package me.quaralin.wawa.domain;

import java.io.Serializable;
import java.util.List;

/**
 * Merchant promotion: type "discount" or "voucher" with its values as strings.
 */
public class Promotion implements Serializable {
    private String type;
    private List<String> data;

    public String getType() {
        return type;
    }

    public List<String> getData() {
        return data;
    }
}
