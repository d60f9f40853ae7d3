// Stand-in for uCrop's LocalMedia as PictureSelector 1.x hands it back (no registry serves it): one picked
// image; its cut path is the file the caller uses (the cropped copy, or the image itself when not cropping).
package com.yalantis.ucrop.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private String cutPath;

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }
}
