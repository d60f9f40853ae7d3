package com.evtaza.widget.selector.photoselector;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;

import com.evtaza.utils.log.Logger;

/**
 * Asks the system for a photo: from the gallery, or taken with the camera. The picked or taken
 * photo comes back to the activity's onActivityResult under the request code named here.
 */
public class PhotoSelector {
    public static final int REQUEST_CODE_PICK_PHOTO = 3021;
    public static final int REQUEST_CODE_TAKE_PHOTO = 3023;

    private PhotoSelector() {
    }

    public static void doPickPhotoFromGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        start(activity, intent, REQUEST_CODE_PICK_PHOTO);
    }

    public static void doTakePhoto(Activity activity) {
        start(activity, new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_TAKE_PHOTO);
    }

    private static void start(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Logger.error(e);
        }
    }
}
