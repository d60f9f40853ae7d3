// Stand-in for PictureSelector 1.x's PictureConfig (no registry serves it): holds the settings and the
// caller's result callback, and opens the image grid (PictureImageGridActivity or the caller's subclass).
package com.luck.picture.lib.model;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.ui.PictureImageGridActivity;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.List;

public class PictureConfig {

    private static PictureConfig instance;

    private FunctionConfig config = new FunctionConfig();
    private OnSelectResultCallback resultCallback;

    public static synchronized PictureConfig getPictureConfig() {
        if (instance == null) {
            instance = new PictureConfig();
        }
        return instance;
    }

    public static void init(FunctionConfig functionConfig) {
        getPictureConfig().config = functionConfig;
    }

    public FunctionConfig getFunctionConfig() {
        return config;
    }

    public OnSelectResultCallback getResultCallback() {
        return resultCallback;
    }

    public void openPhoto(Activity activity, OnSelectResultCallback callback) {
        openPhoto(activity, PictureImageGridActivity.class, callback);
    }

    /**
     * The callback gets the picked images when the grid hands them back.
     */
    public void openPhoto(Activity activity, Class<?> activityClass, OnSelectResultCallback callback) {
        resultCallback = callback;
        activity.startActivity(new Intent(activity, activityClass));
    }

    public interface OnSelectResultCallback {
        void onSelectSuccess(List<LocalMedia> resultList);
    }
}
