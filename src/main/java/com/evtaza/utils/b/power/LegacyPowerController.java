package com.evtaza.utils.b.power;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.evtaza.utils.log.Logger;

import java.util.List;

/**
 * The torch through the old Camera API (before Android 6): the camera is opened in torch mode
 * and kept open while the light is on. It is held by the class, because each call comes with a
 * new controller.
 */
@SuppressWarnings("deprecation")
public class LegacyPowerController {

    private static Camera camera;

    /**
     * Opens the back camera unless it is open already.
     */
    public void init() {
        synchronized (LegacyPowerController.class) {
            if (camera == null) {
                try {
                    camera = Camera.open();
                } catch (RuntimeException e) {
                    Logger.logException(e);
                }
            }
        }
    }

    public void setActive(boolean active) {
        synchronized (LegacyPowerController.class) {
            if (camera == null) {
                return;
            }
            if (active) {
                Camera.Parameters parameters = camera.getParameters();
                List<String> modes = parameters.getSupportedFlashModes();
                if (modes == null || !modes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                    release();
                    return;
                }
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(parameters);
                try {
                    // some devices light the torch only while a preview runs
                    camera.setPreviewTexture(new SurfaceTexture(0));
                } catch (Exception e) {
                    Logger.logException(e);
                }
                camera.startPreview();
            } else {
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
                camera.stopPreview();
                release();
            }
        }
    }

    private static void release() {
        camera.release();
        camera = null;
    }
}
