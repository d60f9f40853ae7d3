package com.evtaza.imagelib;

/**
 * One image on the device: the folder it is in, its size in bytes, file name and full path, and
 * whether the user has selected it. The empty item stands for a slot with no image.
 */
public class ImageItem {
    public String folderName;
    public long size;
    public String name;
    public String path;
    public boolean selected;

    public ImageItem() {
    }

    public ImageItem(String folderName, long size, String name, String path, boolean selected) {
        this.folderName = folderName;
        this.size = size;
        this.name = name;
        this.path = path;
        this.selected = selected;
    }
}
