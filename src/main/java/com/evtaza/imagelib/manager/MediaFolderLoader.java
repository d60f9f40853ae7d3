/*
 * This lists the device's JPEG and PNG images from MediaStore, grouped by parent directory into
 * ImageFolder objects. loadFolders first triggers a media scan of external storage. It then
 * queries newest-modified first, groups the rows by each file's parent path, and builds one folder
 * per group, with an empty ImageItem placed first in its image list.
 */
package com.evtaza.imagelib.manager;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.evtaza.imagelib.ImageFolder;
import com.evtaza.imagelib.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Folder Loader
 *
 */
public class MediaFolderLoader {
    /**
     * The instance is created lazily and without synchronization, keeping the first context passed
     * in, and contexts given to later calls are ignored.
     */
    private static MediaFolderLoader instance;
    Context context;
    ContentResolver contentResolver;

    private MediaFolderLoader(Context context) {
        this.context = context;
        contentResolver = context.getContentResolver();
    }

    public static MediaFolderLoader getInstance(Context context) {
        if (instance == null) {
            instance = new MediaFolderLoader(context);
        }
        return instance;
    }

    /**
     * 分组相同类目的图片
     */
    private HashMap<String, List<ImageItem>> groupByFolder(Cursor cursor) {
        // Rows keep the cursor's date-modified-descending order inside each folder's list.
        HashMap<String, List<ImageItem>> maps = new HashMap<>();
        while (cursor.moveToNext()) {
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
            String name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
            File file = new File(path);
            File parentFile = file.getParentFile();
            String folderName = parentFile.getName();
            // The key is the full parent path, so same-named directories in different places stay
            // separate, while folderName holds only the last path segment.
            String folderKey = parentFile.getAbsolutePath();
            List<ImageItem> list;
            if (maps.containsKey(folderKey)) {
                list = maps.get(folderKey);
                list.add(new ImageItem(folderName, size, name, path, false));
            } else {
                list = new ArrayList<>();
                list.add(new ImageItem(folderName, size, name, path, false));
            }
            maps.put(folderKey, list);
        }
        return maps;
    }

    public List<ImageFolder> loadFolders() {
        try {
            // scanFile is asynchronous, so files found by this scan may not appear in the query
            // that follows.
            MediaScannerConnection.scanFile(context, new String[]{Environment.getExternalStorageDirectory().getAbsolutePath()}, null, null);
        } catch (Exception e) {
            Log.e("APP", e.getMessage());
        }
        Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = contentResolver.query(imageUri, null, "mime_type=? or mime_type=?", new String[]{"image/jpeg", "image/png"}, "date_modified desc");
        HashMap<String, List<ImageItem>> result;
        try {
            // The cursor is closed even if grouping throws.
            result = groupByFolder(cursor);
        } finally {
            cursor.close();
        }

        List<ImageFolder> items = new ArrayList<>();

        // HashMap iteration order is unspecified, so the order of the returned folders is not
        // sorted.
        for (Map.Entry<String, List<ImageItem>> sd : result.entrySet()) {
            String key = new File(sd.getKey()).getName();
            // Every group list has at least one item, and index 0 is taken before the placeholder
            // insert, so this is the folder's most recently modified real image, used as its cover
            // path.
            ImageItem firstMedia = sd.getValue().get(0);
            // The count is one more than the real images because of the placeholder added next.
            // For example, 5 images give a count of 6.
            ImageFolder f = new ImageFolder(key, sd.getValue().size() + 1, sd.getValue(), firstMedia.path);
            f.images.add(0, new ImageItem());
            items.add(f);
        }

        return items;
    }
}
