package com.evtaza.imagelib;

import java.util.List;

/**
 * A folder of images: its name, how many entries it shows, the images and the path of its cover.
 */
public class ImageFolder {
    public String name;
    public int count;
    public List<ImageItem> images;
    public String coverPath;

    public ImageFolder(String name, int count, List<ImageItem> images, String coverPath) {
        this.name = name;
        this.count = count;
        this.images = images;
        this.coverPath = coverPath;
    }
}
