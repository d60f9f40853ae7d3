// Stand-in for the shared state of the (modified) PictureSelector 1.x: whether the last opened picker
// handed an image back; the grid clears it when it opens.
package com.luck.picture.lib.model;

public class PicShareData {

    private static PicShareData instance;

    private boolean picSelected;

    public static synchronized PicShareData getInstance() {
        if (instance == null) {
            instance = new PicShareData();
        }
        return instance;
    }

    public void setPicSelected(boolean picSelected) {
        this.picSelected = picSelected;
    }
}
