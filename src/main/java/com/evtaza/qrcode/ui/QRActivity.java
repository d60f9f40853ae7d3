/*
 * Scans QR codes from the camera preview. Once the preview surface exists, startCamera opens the
 * camera, starts the preview and starts a background decode thread. requestFrame then asks for one
 * frame at a time. Each frame is decoded off the main thread and the result is posted back to
 * onDecoded. onDecoded either asks for the next frame or, on the first text, stops the camera and
 * hands the text to where2go. Pausing or losing the surface releases the camera.
 */
package com.evtaza.qrcode.ui;

import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evtaza.ui.BaseActivity;
import com.evtaza.utils.intentutils.BundleData;
import com.evtaza.utils.log.Logger;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * QR code scanner: shows the camera's picture and reads QR codes in it (ZXing). The first code read
 * goes to where2go() in a BundleData named NAME, its text under KEY_RESULT. A device with no
 * camera gets a screen that says so.
 */
public class QRActivity extends BaseActivity implements SurfaceHolder.Callback {
    public static final String NAME = "QRActivity";
    public static final String KEY_RESULT = "result";
    static final String NO_CAMERA = "没有可用的摄像头";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private Camera camera;
    private SurfaceHolder surfaceHolder;
    /**
     * Set once a code is read and never cleared, so startCamera and onDecoded stop acting and the
     * result is delivered at most once per instance.
     */
    private boolean found;

    @Override
    public void initWidget() {
        FrameLayout root = new FrameLayout(this);
        // With no camera the surface callback is never added, so surfaceCreated never runs and
        // nothing opens the camera.
        if (Camera.getNumberOfCameras() == 0) {
            TextView noCamera = new TextView(this);
            noCamera.setText(NO_CAMERA);
            noCamera.setGravity(Gravity.CENTER);
            root.addView(noCamera);
            setContentView(root);
            Toast.makeText(this, NO_CAMERA, Toast.LENGTH_LONG).show();
            return;
        }
        SurfaceView preview = new SurfaceView(this);
        preview.getHolder().addCallback(this);
        root.addView(preview);
        setContentView(root);
    }

    /** Receives the scan's result. */
    public void where2go(BundleData data) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reopens only while the surface is still held; otherwise surfaceCreated opens the camera
        // once the surface appears.
        if (surfaceHolder != null) {
            startCamera();
        }
    }

    @Override
    protected void onPause() {
        stopCamera();
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        startCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        stopCamera();
    }

    private void startCamera() {
        // Prevents a second open when both onResume and surfaceCreated call this, and prevents any
        // reopening after a result.
        if (camera != null || found) {
            return;
        }
        try {
            camera = Camera.open();
            if (camera == null) {
                // No back-facing camera: use the first one the device has.
                camera = Camera.open(0);
            }
            if (camera == null) {
                return;
            }
            // Rotates only the displayed preview; the frames handed to the preview callback keep
            // the camera's own orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
            decodeThread = new HandlerThread("qr-decode");
            decodeThread.start();
            // ZXing runs on this thread's looper, so decoding a frame does not block the main
            // thread.
            decodeHandler = new Handler(decodeThread.getLooper());
            requestFrame();
        } catch (Exception e) {
            // No permission yet, or the camera is busy: the next onResume tries again.
            Logger.error(e);
            stopCamera();
        }
    }

    private void stopCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        if (decodeThread != null) {
            // Quitting discards decode tasks still queued; clearing decodeHandler makes a late
            // frame callback return without posting.
            decodeThread.quit();
            decodeThread = null;
            decodeHandler = null;
        }
    }

    private void requestFrame() {
        if (camera == null) {
            return;
        }
        // A one-shot callback delivers a single frame, so frames are requested one by one and
        // never pile up while a decode is running.
        camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(final byte[] data, Camera cam) {
                final Camera.Size size = cam.getParameters().getPreviewSize();
                final Handler handler = decodeHandler;
                if (handler == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        final String text = decode(data, size.width, size.height);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                onDecoded(text);
                            }
                        });
                    }
                });
            }
        });
    }

    private void onDecoded(String text) {
        // Drops a decode that finishes after a result or once the activity is finishing.
        if (found || isFinishing()) {
            return;
        }
        if (text == null) {
            // No code in this frame, so ask for the next one to keep the loop going.
            requestFrame();
            return;
        }
        found = true;
        stopCamera();
        BundleData data = new BundleData(NAME);
        data.put(KEY_RESULT, text);
        where2go(data);
    }

    /** The text of the QR code in a camera frame (NV21), or null when there is none. */
    static String decode(byte[] data, int width, int height) {
        try {
            // The crop is the whole frame (left 0, top 0, full width and height) and false leaves
            // it unmirrored; only the luminance plane at the start of the NV21 buffer is used.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException | IllegalArgumentException e) {
            return null;
        }
    }
}
