/*
 * Carries images for the photo wall in a list that starts empty, has no setter and is filled
 * through the returned reference.
 */
package me.quaralin.wawa.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Images handed to the photo wall.
 */
public class PhotoWallEvent implements Serializable {
    private List<Image> images = new ArrayList<>();

    public List<Image> getImages() {
        return images;
    }
}
