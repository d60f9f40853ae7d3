package com.evtaza.utils.b.power;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;

/**
 * The torch through CameraManager.setTorchMode (Android 6 and later).
 */
@TargetApi(Build.VERSION_CODES.M)
public class ModernPowerController {

    private final CameraManager cameraManager;
    private String cameraId;

    public ModernPowerController(Context context) {
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    /**
     * Finds the first camera that has a flash.
     */
    public void init() {
        try {
            for (String id : cameraManager.getCameraIdList()) {
                Boolean flash = cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                if (Boolean.TRUE.equals(flash)) {
                    cameraId = id;
                    return;
                }
            }
        } catch (CameraAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Turns the torch on or off; throws when the device has no flash or the camera is busy.
     */
    public void setActive(boolean active) {
        if (cameraId == null) {
            throw new IllegalStateException("no camera with a flash");
        }
        try {
            cameraManager.setTorchMode(cameraId, active);
        } catch (CameraAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
