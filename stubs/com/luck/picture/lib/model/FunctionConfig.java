// Stand-in for PictureSelector 1.x's FunctionConfig (no registry serves it): the picker's settings, read by
// PictureImageGridActivity.
package com.luck.picture.lib.model;

/**
 * Only holds values: nothing here checks the type, the select mode or the max count. The compress
 * flag, the preview colour and the preview bottom background colour can be set but have no getter,
 * so nothing can read them back.
 */
public class FunctionConfig {

    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int MODE_MULTIPLE = 1;
    public static final int MODE_SINGLE = 2;

    private int type = TYPE_IMAGE;
    private String copyMode;
    private boolean compress;
    private int maxSelectNum = 9;
    private int selectMode = MODE_MULTIPLE;
    private boolean showCamera;
    private boolean enablePreview;
    private boolean enableCrop;
    private boolean checkNumMode;
    private int previewColor;
    private int completeColor;
    private int previewBottomBgColor;
    private int bottomBgColor;

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The crop's aspect as "x:y" (e.g. "9:16"); anything else keeps the image's own aspect.
     */
    public void setCopyMode(String copyMode) {
        this.copyMode = copyMode;
    }

    public void setCompress(boolean compress) {
        this.compress = compress;
    }

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setEnablePreview(boolean enablePreview) {
        this.enablePreview = enablePreview;
    }

    public void setEnableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
    }

    public void setCheckNumMode(boolean checkNumMode) {
        this.checkNumMode = checkNumMode;
    }

    public void setPreviewColor(int previewColor) {
        this.previewColor = previewColor;
    }

    public void setCompleteColor(int completeColor) {
        this.completeColor = completeColor;
    }

    public void setPreviewBottomBgColor(int previewBottomBgColor) {
        this.previewBottomBgColor = previewBottomBgColor;
    }

    public void setBottomBgColor(int bottomBgColor) {
        this.bottomBgColor = bottomBgColor;
    }

    public int getType() {
        return type;
    }

    public String getCopyMode() {
        return copyMode;
    }

    public int getMaxSelectNum() {
        return maxSelectNum;
    }

    public int getSelectMode() {
        return selectMode;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public boolean isEnablePreview() {
        return enablePreview;
    }

    public boolean isEnableCrop() {
        return enableCrop;
    }

    public boolean isCheckNumMode() {
        return checkNumMode;
    }

    public int getCompleteColor() {
        return completeColor;
    }

    public int getBottomBgColor() {
        return bottomBgColor;
    }
}
