// Stand-in for blur.image.builder.BlurBuilder (a renamed blur library; no library publishes this name):
// blurs a bitmap (scaled down by the sampling factor, three box-blur passes of the radius each way, which
// come close to a Gaussian blur), lays the overlay colour over it and shows it in an ImageView.
package blur.image.builder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.ImageView;

public class BlurBuilder {

    private int radius = 10;
    private int sampling = 1;
    private int overlayColor;
    private Bitmap source;

    private BlurBuilder() {
    }

    public static BlurBuilder from(Context context) {
        return new BlurBuilder();
    }

    public BlurBuilder radius(int blurRadius) {
        radius = Math.max(0, blurRadius);
        return this;
    }

    public BlurBuilder sampling(int factor) {
        sampling = Math.max(1, factor);
        return this;
    }

    public BlurBuilder prepare() {
        return this;
    }

    public BlurBuilder overlayColor(int color) {
        overlayColor = color;
        return this;
    }

    public BlurBuilder source(Bitmap bitmap) {
        source = bitmap;
        return this;
    }

    /**
     * Shows the blurred source in the view; a missing source or view leaves the view as it is.
     */
    public void into(ImageView imageView) {
        if (imageView == null || source == null || source.isRecycled()) {
            return;
        }
        imageView.setImageBitmap(blur());
    }

    private Bitmap blur() {
        int width = Math.max(1, source.getWidth() / sampling);
        int height = Math.max(1, source.getHeight() / sampling);
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        Bitmap result = scaled.copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[width * height];
        int[] transposed = new int[width * height];
        result.getPixels(pixels, 0, width, 0, 0, width, height);
        if (radius > 0) {
            for (int pass = 0; pass < 3; pass++) {
                blurRows(pixels, transposed, width, height, radius);
                blurRows(transposed, pixels, height, width, radius);
            }
        }
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        if (overlayColor != 0) {
            new Canvas(result).drawColor(overlayColor);
        }
        return result;
    }

    /**
     * Averages each pixel of each row of in (width x height) with the radius pixels on both sides (the
     * edge pixel repeated past the ends) and writes the result transposed into out (height x width).
     */
    private static void blurRows(int[] in, int[] out, int width, int height, int radius) {
        int div = radius * 2 + 1;
        for (int y = 0; y < height; y++) {
            int row = y * width;
            int a = 0;
            int r = 0;
            int g = 0;
            int b = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = in[row + Math.min(width - 1, Math.max(0, i))];
                a += p >>> 24;
                r += (p >> 16) & 0xFF;
                g += (p >> 8) & 0xFF;
                b += p & 0xFF;
            }
            for (int x = 0; x < width; x++) {
                out[x * height + y] = ((a / div) << 24) | ((r / div) << 16) | ((g / div) << 8) | (b / div);
                int pOut = in[row + Math.max(0, x - radius)];
                int pIn = in[row + Math.min(width - 1, x + radius + 1)];
                a += (pIn >>> 24) - (pOut >>> 24);
                r += ((pIn >> 16) & 0xFF) - ((pOut >> 16) & 0xFF);
                g += ((pIn >> 8) & 0xFF) - ((pOut >> 8) & 0xFF);
                b += (pIn & 0xFF) - (pOut & 0xFF);
            }
        }
    }
}
