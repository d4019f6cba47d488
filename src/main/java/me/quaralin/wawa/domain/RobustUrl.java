/*
 * Holds a main URL and a secondary URL as public fields in a Serializable object.
 */
package me.quaralin.wawa.domain;

import java.io.Serializable;

public class RobustUrl implements Serializable {
    public String secondaryUrl;
    public String mainUrl;

    /**
     * The secondary URL comes first in the argument list.
     */
    public RobustUrl(String secondaryUrl, String mainUrl) {
        this.secondaryUrl = secondaryUrl;
        this.mainUrl = mainUrl;
    }

    public RobustUrl() {
    }
}
