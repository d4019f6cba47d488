/*
 * Jackson mix-in that unwraps robustUrl, so its properties sit directly in the enclosing JSON
 * object.
 */
package me.quaralin.wawa.json.jackson;

import com.fasterxml.jackson.annotation.JsonUnwrapped;

import me.quaralin.wawa.domain.RobustUrl;

public class ImageMixin {
    @JsonUnwrapped
    private RobustUrl robustUrl;
}
