// Stands in for TakePhoto's com.jph.takephoto.model.TResult (not on Maven Central). Small working replacement: the
// images of one pick or capture.
package com.jph.takephoto.model;

import java.util.ArrayList;

public class TResult {
    private final ArrayList<TImage> images;

    public TResult(ArrayList<TImage> images) {
        this.images = images;
    }

    public static TResult of(ArrayList<TImage> images) {
        return new TResult(images);
    }

    public ArrayList<TImage> getImages() {
        return images;
    }

    /** The first image, or null when there is none. */
    public TImage getImage() {
        return images == null || images.isEmpty() ? null : images.get(0);
    }
}
