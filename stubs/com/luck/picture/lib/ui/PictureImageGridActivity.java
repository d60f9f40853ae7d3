// Stand-in for PictureSelector 1.x's PictureImageGridActivity (no registry serves it): lists the device's
// images (or videos, type 2) from MediaStore in a grid, lets the user pick them and hands them back to the
// PictureConfig callback as LocalMedia. With crop on, each picked image is cut around its centre to the
// "x:y" aspect of the copy mode and saved under the cache folder; the cut file's path is the cut path.
// The screen is built in code; a subclass's layoutId() is laid over it.
package com.luck.picture.lib.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.adapter.PictureImageGridAdapter;
import com.luck.picture.lib.model.FunctionConfig;
import com.luck.picture.lib.model.PicShareData;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the PictureConfig settings into fields in onCreate, clears PicShareData's flag, builds the
 * screen, and loads media only once the read permission is granted; after a refusal the grid stays
 * empty. Subclasses shape it through the getAdapter, initWidget, isSpanHeader, layoutId and
 * getSpanCount hooks, and a subclass's layout is inflated on top of the built screen rather than
 * replacing it. Crop is a fixed centre cut with no crop screen, and the compress setting is never
 * applied. Each LocalMedia handed back carries only a cut path: the original path when crop is off
 * or for videos, and null when the cut fails. When a pick finishes, the flag is set true and the
 * screen closes even if no callback is set; a local "app.activity.finish" broadcast also closes
 * the screen.
 */
public class PictureImageGridActivity extends FragmentActivity {

    private static final int REQUEST_READ_MEDIA = 2110;

    protected RecyclerView recyclerView;
    protected boolean showCamera;
    protected int maxSelectNum;
    protected int selectMode;
    protected boolean enablePreview;
    protected boolean enablePreviewVideo;
    protected int cb_drawable;
    protected boolean is_checked_num;
    protected int type;
    protected TextView picture_tv_title;
    protected PictureImageGridAdapter adapter;
    private boolean enableCrop;
    private String copyMode;

    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FunctionConfig config = PictureConfig.getPictureConfig().getFunctionConfig();
        type = config.getType();
        showCamera = config.isShowCamera();
        maxSelectNum = config.getMaxSelectNum();
        selectMode = config.getSelectMode();
        enablePreview = config.isEnablePreview();
        // Video preview follows the same enablePreview switch, since FunctionConfig holds no
        // separate one; cb_drawable is never assigned and stays 0.
        enablePreviewVideo = config.isEnablePreview();
        is_checked_num = config.isCheckNumMode();
        enableCrop = config.isEnableCrop();
        copyMode = config.getCopyMode();
        PicShareData.getInstance().setPicSelected(false);

        setContentView(buildContent(config));
        initWidget();
        final GridLayoutManager layoutManager = new GridLayoutManager(this, getSpanCount());
        recyclerView.setLayoutManager(layoutManager);
        adapter = getAdapter();
        if (isSpanHeader()) {
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return position < adapter.getHeaderSize() ? layoutManager.getSpanCount() : 1;
                }
            });
        }
        recyclerView.setAdapter(adapter);
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, new IntentFilter("app.activity.finish"));

        String permission = Build.VERSION.SDK_INT >= 33
                ? (type == FunctionConfig.TYPE_VIDEO ? "android.permission.READ_MEDIA_VIDEO" : "android.permission.READ_MEDIA_IMAGES")
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_READ_MEDIA);
        }
    }

    private View buildContent(FunctionConfig config) {
        FrameLayout root = new FrameLayout(this);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(config.getBottomBgColor() != 0 ? config.getBottomBgColor() : Color.DKGRAY);
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        bar.setPadding(padding, padding, padding, padding);
        TextView tvBack = barText("返回");
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bar.addView(tvBack);
        picture_tv_title = barText(type == FunctionConfig.TYPE_VIDEO ? "选择视频" : "选择图片");
        picture_tv_title.setGravity(Gravity.CENTER);
        bar.addView(picture_tv_title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        final TextView tvComplete = barText("完成");
        if (config.getCompleteColor() != 0) {
            tvComplete.setTextColor(config.getCompleteColor());
        }
        tvComplete.setVisibility(selectMode == FunctionConfig.MODE_SINGLE ? View.INVISIBLE : View.VISIBLE);
        tvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!adapter.getSelectedImages().isEmpty()) {
                    onImagesPicked(new ArrayList<>(adapter.getSelectedImages()));
                }
            }
        });
        bar.addView(tvComplete);
        column.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        recyclerView = new RecyclerView(this);
        column.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (layoutId() != 0) {
            LayoutInflater.from(this).inflate(layoutId(), root, true);
        }
        return root;
    }

    private TextView barText(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(16);
        return view;
    }

    public PictureImageGridAdapter getAdapter() {
        return new PictureImageGridAdapter(this, showCamera, maxSelectNum, selectMode, enablePreview,
                enablePreviewVideo, cb_drawable, is_checked_num, type);
    }

    public void initWidget() {
    }

    public boolean isSpanHeader() {
        return true;
    }

    public int layoutId() {
        return 0;
    }

    public int getSpanCount() {
        return 4;
    }

    public void sendBroadcast(String action) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(action));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_READ_MEDIA && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        }
    }

    /**
     * Newest first, from MediaStore, off the main thread.
     */
    private void loadImages() {
        final Uri uri = type == FunctionConfig.TYPE_VIDEO
                ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<String> paths = new ArrayList<>();
                Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                        null, null, MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
                if (cursor != null) {
                    try {
                        while (cursor.moveToNext()) {
                            String path = cursor.getString(0);
                            if (path != null && new File(path).isFile()) {
                                paths.add(path);
                            }
                        }
                    } finally {
                        cursor.close();
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.bindImages(paths);
                    }
                });
            }
        }).start();
    }

    /**
     * Cuts the picked images (when crop is on) off the main thread, hands them to the callback and closes.
     */
    public void onImagesPicked(final List<String> paths) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<LocalMedia> result = new ArrayList<>();
                for (String path : paths) {
                    LocalMedia media = new LocalMedia();
                    media.setCutPath(enableCrop && type != FunctionConfig.TYPE_VIDEO ? cut(path) : path);
                    result.add(media);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PictureConfig.OnSelectResultCallback callback = PictureConfig.getPictureConfig().getResultCallback();
                        if (callback != null) {
                            callback.onSelectSuccess(result);
                        }
                        PicShareData.getInstance().setPicSelected(true);
                        finish();
                    }
                });
            }
        }).start();
    }

    /**
     * The largest centred part of the image with the copy mode's aspect, saved as a new JPEG; null when the
     * image can't be read or written.
     */
    private String cut(String path) {
        Bitmap source = PictureImageGridAdapter.decodeSampled(path, 1080);
        if (source == null) {
            return null;
        }
        float aspect = 0f;
        if (copyMode != null && copyMode.matches("\\d+(\\.\\d+)?:\\d+(\\.\\d+)?")) {
            String[] parts = copyMode.split(":");
            float y = Float.parseFloat(parts[1]);
            aspect = y > 0 ? Float.parseFloat(parts[0]) / y : 0f;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        if (aspect > 0) {
            if ((float) width / height > aspect) {
                width = Math.max(1, Math.round(height * aspect));
            } else {
                height = Math.max(1, Math.round(width / aspect));
            }
        }
        Bitmap cut = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
        File dir = new File(getCacheDir(), "picture_cut");
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        OutputStream out = null;
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                return null;
            }
            out = new FileOutputStream(file);
            cut.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getPath();
        } catch (IOException e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        super.onDestroy();
    }
}
