/*
 * Jackson mix-in that maps mainUrl to the JSON key "url" and secondaryUrl to "originalUrl".
 */
package me.quaralin.wawa.json.jackson;

import com.fasterxml.jackson.annotation.JsonProperty;

public class RobustUrlMixin {
    @JsonProperty("url")
    public String mainUrl;

    @JsonProperty("originalUrl")
    public String secondaryUrl;
}
