/*
 * Action-sheet handler for choosing a photo. Index 1 opens the gallery picker, index 2 starts the
 * camera, and other indexes do nothing.
 */
package com.normevia.withu.listener;

import android.app.Activity;
import android.os.Environment;

import com.evtaza.widget.actionsheet.ActionSheet;
import com.evtaza.widget.selector.photoselector.PhotoSelector;

public class PhotoActionListener implements ActionSheet.OnActionSheetItemSelected {
    @Override
    public void onActionSheetItemSelected(Activity activity, int index) {
        switch (index) {
            case 1:
                PhotoSelector.doPickPhotoFromGallery(activity);
                break;
            case 2:
                // The camera is launched only when external storage reports MEDIA_MOUNTED;
                // otherwise the selection is silently dropped.
                String status = Environment.getExternalStorageState();
                if (status.equals(Environment.MEDIA_MOUNTED)) {
                    PhotoSelector.doTakePhoto(activity);
                }
                break;
        }
    }
}
