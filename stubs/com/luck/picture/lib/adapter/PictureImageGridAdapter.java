// Stand-in for PictureSelector 1.x's PictureImageGridAdapter (no registry serves it): the grid of the
// device's images after getHeaderSize() header rows; a tap picks the image (single mode) or checks it
// (multiple mode, up to maxSelectNum). Thumbnails are decoded off the main thread. The camera tile of the
// library is not offered.
package com.luck.picture.lib.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.luck.picture.lib.model.FunctionConfig;
import com.luck.picture.lib.ui.PictureImageGridActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps two lists, the shown paths and the checked paths: bindImages replaces the shown list and
 * drops checks on paths no longer shown, and each bind draws a badge numbered by the image's place
 * in the checked list. In this stub the showCamera, preview, video preview, checkbox drawable and
 * type arguments are stored but never read, so a tap never opens a preview. In single mode a tap
 * hands the one path straight to PictureImageGridActivity.onImagesPicked, and does nothing when
 * the adapter's context is not that activity.
 */
public class PictureImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_PICTURE = 2;
    static final String TAG_PICTURE = "picture_stub_picture";
    static final String TAG_CHECK = "picture_stub_check";
    private static final ExecutorService thumbnailLoader = Executors.newSingleThreadExecutor();

    protected Context context;
    protected boolean showCamera;
    protected int maxSelectNum;
    protected int selectMode;
    protected boolean enablePreview;
    protected boolean enablePreviewVideo;
    protected int cb_drawable;
    protected boolean is_checked_num;
    protected int type;
    private final List<String> images = new ArrayList<>();
    private final List<String> selectedImages = new ArrayList<>();
    private final Map<ImageView, String> boundPaths = new WeakHashMap<>();

    public PictureImageGridAdapter(Context context, boolean showCamera, int maxSelectNum, int selectMode,
                                   boolean enablePreview, boolean enablePreviewVideo, int cb_drawable,
                                   boolean is_checked_num, int type) {
        this.context = context;
        this.showCamera = showCamera;
        this.maxSelectNum = maxSelectNum;
        this.selectMode = selectMode;
        this.enablePreview = enablePreview;
        this.enablePreviewVideo = enablePreviewVideo;
        this.cb_drawable = cb_drawable;
        this.is_checked_num = is_checked_num;
        this.type = type;
    }

    public void bindImages(List<String> paths) {
        images.clear();
        images.addAll(paths);
        selectedImages.retainAll(paths);
        notifyDataSetChanged();
    }

    public List<String> getSelectedImages() {
        return Collections.unmodifiableList(selectedImages);
    }

    public int getHeaderSize() {
        return 0;
    }

    @Override
    public int getItemCount() {
        return getHeaderSize() + images.size();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_PICTURE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout cell = new FrameLayout(parent.getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // square cells
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        };
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int gap = dp(parent.getContext(), 1);
        cell.setPadding(gap, gap, gap, gap);
        ImageView picture = new ImageView(parent.getContext());
        picture.setTag(TAG_PICTURE);
        picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        picture.setBackgroundColor(Color.LTGRAY);
        cell.addView(picture, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView check = new TextView(parent.getContext());
        check.setTag(TAG_CHECK);
        check.setGravity(Gravity.CENTER);
        check.setTextColor(Color.WHITE);
        int size = dp(parent.getContext(), 24);
        FrameLayout.LayoutParams checkParams = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END);
        checkParams.setMargins(gap * 4, gap * 4, gap * 4, gap * 4);
        cell.addView(check, checkParams);
        return new ViewHolder(cell);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int index = position - getHeaderSize();
        if (!(holder instanceof ViewHolder) || index < 0 || index >= images.size()) {
            return;
        }
        final ViewHolder viewHolder = (ViewHolder) holder;
        final String path = images.get(index);
        if (viewHolder.picture != null) {
            loadThumbnail(viewHolder.picture, path);
        }
        if (viewHolder.check != null) {
            int selectedIndex = selectedImages.indexOf(path);
            viewHolder.check.setVisibility(selectMode == FunctionConfig.MODE_SINGLE ? View.GONE : View.VISIBLE);
            viewHolder.check.setText(selectedIndex < 0 ? "" : (is_checked_num ? String.valueOf(selectedIndex + 1) : "✓"));
            viewHolder.check.setBackgroundColor(selectedIndex < 0 ? 0x66000000 : 0xFF2196F3);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onImageClick(path);
            }
        });
    }

    private void onImageClick(String path) {
        if (selectMode == FunctionConfig.MODE_SINGLE) {
            if (context instanceof PictureImageGridActivity) {
                ((PictureImageGridActivity) context).onImagesPicked(Collections.singletonList(path));
            }
            return;
        }
        if (selectedImages.contains(path)) {
            selectedImages.remove(path);
        } else if (selectedImages.size() < maxSelectNum) {
            selectedImages.add(path);
        } else {
            Toast.makeText(context, "最多选择" + maxSelectNum + "张", Toast.LENGTH_SHORT).show();
            return;
        }
        notifyDataSetChanged();
    }

    private void loadThumbnail(final ImageView view, final String path) {
        view.setImageDrawable(null);
        boundPaths.put(view, path);
        final int target = Math.max(view.getResources().getDisplayMetrics().widthPixels / 4, 64);
        thumbnailLoader.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decodeSampled(path, target);
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null && path.equals(boundPaths.get(view))) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    /**
     * The image at path, scaled down by a power of two until its shorter side is near target pixels.
     */
    public static Bitmap decodeSampled(String path, int target) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.min(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= target) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(path, options);
    }

    private static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView picture;
        TextView check;

        public ViewHolder(View itemView) {
            super(itemView);
            picture = (ImageView) itemView.findViewWithTag(TAG_PICTURE);
            check = (TextView) itemView.findViewWithTag(TAG_CHECK);
        }
    }
}
