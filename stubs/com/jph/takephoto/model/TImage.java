// Stands in for TakePhoto's com.jph.takephoto.model.TImage (not on Maven Central). Small working replacement: one
// picked or taken image, by its file path.
package com.jph.takephoto.model;

import java.io.Serializable;

public class TImage implements Serializable {
    private String path;

    public TImage(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
