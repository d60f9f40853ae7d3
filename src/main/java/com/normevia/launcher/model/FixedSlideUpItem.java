/*
 * Extends SlideItem with an image path.
 */
package com.normevia.launcher.model;

public class FixedSlideUpItem extends SlideItem {
    private String imagePath;

    /**
     * Mirrors an existing SlideItem by copying its type, enabled flag, launchable info and
     * description, then adds the image path. The description is set after the three-argument super
     * call because that call carries no description.
     */
    public FixedSlideUpItem(String imagePath, SlideItem slideItem) {
        super(slideItem.getType(),slideItem.isEnabled(),slideItem.getLaunchableInfoLite());
        this.imagePath = imagePath;
        setDesc( slideItem.getDesc() );
    }

    public FixedSlideUpItem(String type, boolean enabled, String imagePath, LaunchableInfoLite launchableInfoLite) {
        super(type, enabled, launchableInfoLite);
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
