/*
 * Static helpers that load, orient, resize, compress and save Android bitmaps. Several decoders
 * read the EXIF orientation with readRotationDegrees and rotate the result through rotateBitmap.
 * Sample sizes come from createDecodeOptions, which uses a resolution ratio, or from
 * computeBoundsOptions, which makes a bounds-only pass against a maximum width and height.
 * decodeFileWithOptions wraps the file stream in SkippingInputStream before decoding.
 * saveBitmapAsPng writes the file, and saveBitmapAndScan can then pass it to insertIntoGallery.
 */
package com.evtaza.utils.image;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import com.evtaza.utils.FileUtils;
import com.evtaza.utils.NumberUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.log.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片操作
 *
 */
public class ImageUtils {

    public static String TAG = ImageUtils.class.getName();

    /**
     * Maps the EXIF orientation tag to 0, 90, 180 or 270. An empty path, an unreadable file, or
     * any other orientation value (mirrored ones included) gives 0.
     */
    public static int readRotationDegrees(String filePath) {
        int digree = 0;
        if (StringUtils.isEmpty(filePath)) {
            return digree;
        }
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(filePath);
        } catch (IOException e) {
            Logger.logException(e);
            exif = null;
        }
        if (exif != null) {
            int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    digree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    digree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    digree = 270;
                    break;
                default:
                    break;
            }
        }
        return digree;
    }

    /**
     * Builds a width*height int array with every entry set to the one ARGB color and copies it in
     * with setPixels. For example, 100x50 gives 5000 entries.
     */
    public static Bitmap createSolidBitmap(int width, int height, int color) {
        int bmpWidth = width;
        int bmpHeight = height;
        Bitmap bitmap = Bitmap.createBitmap(bmpWidth, bmpHeight,
                Bitmap.Config.ARGB_8888);
        int[] colors = new int[bmpWidth * bmpHeight];
        for (int row = 0; row < bmpHeight; row++) {
            for (int column = 0; column < bmpWidth; column++) {
                colors[row * bmpWidth + column] = color;
            }
        }
        bitmap.setPixels(colors, 0, bmpWidth, 0, 0, bmpWidth, bmpHeight);
        return bitmap;
    }

    /**
     * Rotates about the origin with filtering enabled. createBitmap fits the rotated bounds, so 90
     * or 270 swaps width and height.
     */
    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        // 旋转参数
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Opens the Uri through the ContentResolver and decodes it with a sample size from
     * createDecodeOptions. If decoding throws, the stream is closed and reopened, and decoding is
     * tried once more with fresh options. A second exception is not caught here. A null uri
     * returns null.
     */
    public static Bitmap decodeUriScaled(Context context, Uri uri,
                                         double viewResolution) {
        Bitmap b = null;
        if (uri != null) {
            ContentResolver cr = context.getContentResolver();
            InputStream in = null;
            try {
                in = cr.openInputStream(uri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                in = null;
            }
            try {
                b = BitmapFactory.decodeStream(in, null,
                        createDecodeOptions(viewResolution));
            } catch (Exception e) {
                try {
                    in.close();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                try {
                    in = cr.openInputStream(uri);
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                    in = null;
                }
                b = BitmapFactory.decodeStream(in, null,
                        createDecodeOptions(viewResolution));
                e.printStackTrace();
            }
            try {
                in.close();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return b;
    }

    /**
     * Re-encodes as JPEG, lowering quality by 10 until the encoded size in whole KB (bytes/1024,
     * truncated) is at most maxSize or quality reaches 0. For example, 358400 bytes is 350 KB;
     * with maxSize 200 this tries quality 90, then 80, and so on. The result is a new bitmap
     * decoded from the final JPEG, so any alpha is lost. A null bitmap leaves the buffer empty,
     * which skips the loop.
     */
    public static Bitmap compressToSize(Bitmap bitmap, int maxSize) {
        // calculate picture quality
        int quantity = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        if (bitmap != null) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quantity, baos);
        }
        // 质量不能低于0
        while (baos.toByteArray().length / 1024 > maxSize && quantity > 0) {
            quantity -= 10;
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quantity, baos);
        }
        // Decoding the last encoding makes the returned bitmap carry the JPEG quality loss. The
        // caller's bitmap is only read.
        ByteArrayInputStream bis = new ByteArrayInputStream(baos.toByteArray());
        bitmap = BitmapFactory.decodeStream(bis, null, null);
        return bitmap;
    }

    /**
     * Draws the drawable at its intrinsic size. Drawables that are not opaque get ARGB_8888 and
     * opaque ones RGB_565. The intrinsic width and height must be positive, or createBitmap
     * rejects them.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable
                        .getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable
                .getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Reads the EXIF rotation, decodes with createDecodeOptions, then rotates when needed. Any
     * exception is logged, and the method returns whatever has been assigned by then: null if
     * decoding failed, or the unrotated bitmap if rotation failed.
     */
    public static Bitmap decodeFileScaled(String path,
                                          double viewResolution) {
        Bitmap bitmap = null;
        try {
            int digree = readRotationDegrees(path);
            bitmap = BitmapFactory.decodeFile(path,
                    createDecodeOptions(viewResolution));
            if (digree != 0) {
                bitmap = rotateBitmap(digree, bitmap);
            }
        } catch (Exception e) {
            Logger.logException(e);
            Logger.log("scale\u5e94\u8be5\u53d6\u7684\u5c0f\u4e00\u70b9");
        }
        return bitmap;

    }

    /**
     * The first pass only reads dimensions. The sample size is outHeight/times, truncated and
     * raised to at least 1. For example, height 3000 with times 800 gives 3.75, then 3. Heights
     * below times give 0, then 1. The decoder may round the sample size down to a power of two.
     */
    public static Bitmap decodeFileSampled(String path, int times) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = (int) ((float) options.outHeight / times);
        if (options.inSampleSize <= 0) {
            options.inSampleSize = 1;
        }
        // 使用inSampleSize值解析图片
        options.inJustDecodeBounds = false;
        return decodeFileWithOptions(path, options);
    }

    /**
     * Mutates the options passed in: the config is forced to RGB_565 and the purgeable and
     * input-shareable flags are set, overriding the caller's values. An empty path returns null
     * before any file access.
     */
    public static Bitmap decodeFileWithOptions(String path,
                                               BitmapFactory.Options options) {
        Bitmap bitmap = null;
        if (StringUtils.isEmpty(path)) {
            return bitmap;
        }
        if (options == null) {
            options = new BitmapFactory.Options();
        }
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        File file = new File(path);
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            fis = null;
        }
        // The wrapper makes each skip the decoder requests repeat until the full count is skipped
        // or the stream yields nothing more.
        bitmap = BitmapFactory.decodeStream(new SkippingInputStream(fis), null,
                options);
        if (fis != null) {
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Both branches decode the same way, and passing null options is equivalent to the null case.
     * Only isRotate decides whether the EXIF rotation is applied afterwards.
     */
    public static Bitmap decodeFileRotated(String path, BitmapFactory.Options options, boolean isRotate) {
        Bitmap bm = null;
        if (!isRotate) {
            if (options == null) {
                bm = decodeFileWithOptions(path, null);
            } else {
                bm = decodeFileWithOptions(path, options);
            }
        } else {
            if (options == null) {
                bm = decodeFileWithOptions(path, null);
            } else {
                bm = decodeFileWithOptions(path, options);
            }
            int digree = readRotationDegrees(path);
            if (digree != 0) {
                bm = rotateBitmap(digree, bm);
            }
        }
        return bm;
    }

    /**
     * System.gc() runs on every call, before each decode set-up.
     */
    public static BitmapFactory.Options createDecodeOptions(
            double viewResolution) {
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        // The int cast truncates the quotient, so 4.0 gives 4 and 3.3 gives 3. A result of 0 or 1
        // means no downsampling.
        options.inSampleSize = (int) NumberUtils.divide(1.0, viewResolution);
        return options;
    }

    /**
     * Mutates and returns opts, or a new Options when opts is null. A bounds-only decode reads the
     * size, then the sample size divides the longer side by its limit using integer division. For
     * example, 4000x3000 with maxWidth 1000 gives 4, and 2500 wide gives 2. Square images match
     * neither branch and keep 1. Afterwards the options are reset for a full ARGB_4444 decode.
     */
    public static BitmapFactory.Options computeBoundsOptions(String path,
                                                             int maxWidth, int maxHeight, BitmapFactory.Options opts) {
        if (opts == null) {
            opts = new BitmapFactory.Options();
        }
        // 不编码bitmap只获取bitmap高宽
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int be = 1;
        int w = opts.outWidth;
        int h = opts.outHeight;
        // 宽大于高，按宽比例的方式计算
        if (w > h && w > maxWidth) {
            be = opts.outWidth / maxWidth;
        }
        // 高大于宽，按高比例的方式计算
        else if (w < h && h > maxHeight) {
            be = opts.outHeight / maxHeight;
        }

        if (be <= 0) {
            be = 1;
        }
        Logger.log("be be be:" + be + " w:" + w + " h:" + h);
        opts.inSampleSize = be;
        // 恢复正常解码
        opts.inJustDecodeBounds = false;
        opts.inPreferredConfig = Bitmap.Config.ARGB_4444;
        opts.inPurgeable = true;
        opts.inInputShareable = true;

        return opts;
    }

    /**
     * 保存bitmap到文件中
     *
     * @return bitmap为空、目录创建失败或写入失败返回null，否则返回file
     */
    public static File saveBitmapAsPng(Bitmap bitmap, File file) {

        // 保存图片
        if (bitmap == null) {
            file = null;
        } else {
            // file.getParent() must be non-null, so the file needs a parent directory in its path.
            File parentFile = new File(file.getParent());

            // The second exists check counts a directory created by someone else between the first
            // check and mkdirs as success.
            if (!parentFile.exists() && !parentFile.mkdirs() && !parentFile.exists()) {
                file = null;
            } else {
                // Any existing file is replaced. Write errors are printed, and null is
                // returned.
                if (file.exists()) {
                    file.delete();
                }
                FileOutputStream fOut = null;
                try {
                    fOut = new FileOutputStream(file);
                    if (fOut != null) {
                        // A failed compress sets the result to null but still flushes and closes
                        // the stream. The finally block closes it again, which a FileOutputStream
                        // accepts.
                        if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)) {
                            file = null;
                        }
                        fOut.flush();
                        fOut.close();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    file = null;
                } catch (IOException e) {
                    e.printStackTrace();
                    file = null;
                } finally {
                    if (fOut != null) {
                        try {
                            fOut.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return file;
    }

    /**
     * 保存bitmap到Gallery
     */
    public static File saveBitmapAndScan(Bitmap bitmap, File file,
                                         boolean isScan) {

        // Insertion uses the Context held by ResourceUtils, not one passed in. It runs only when
        // the save returned a file and isScan is true.
        file = saveBitmapAsPng(bitmap, file);

        if (file != null && isScan) {
            // 让MediaScanner在这个图片文件进行扫描
            insertIntoGallery(ResourceUtils.getInstance().getContext(), file);
        }
        return file;
    }

    /**
     * 将文件插入Gallery
     */
    public static void insertIntoGallery(Context context, File file) {

        String fileName;
        try {

            // The file name becomes the MediaStore title. A FileNotFoundException from insertImage
            // is only printed, and the scan broadcast below is still sent.
            fileName = FileUtils.getFileName(file);

            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to index the file at this file
        // Uri.
        context.sendBroadcast(new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
