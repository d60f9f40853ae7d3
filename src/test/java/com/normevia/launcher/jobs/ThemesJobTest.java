/*
 * Follows a wallpaper from the picture library's result through ThemeManager to the home screen,
 * and a theme colour from a touch on the colour picker to ThemeManager. The picture is a generated
 * two-colour PNG, so a colour taken from its lower half must equal BOTTOM exactly. The home
 * wallpaper's top and bottom pixels must keep their order of green and blue. The steps run in a
 * fixed order: switch on own colours, open the picker too early, set the wallpaper, pick a colour,
 * then open the home screen.
 */
package com.normevia.launcher.jobs;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.evtaza.widget.textview.WithSwitchButtonTextView;
import com.luck.picture.lib.model.PictureConfig;
import com.luck.picture.lib.ui.PictureImageGridActivity;
import com.normevia.launcher.HostLoop;
import com.normevia.withu.R;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.launcher.ui.ColorPickerActivity;
import com.normevia.launcher.ui.DesktopSettingsActivity;
import com.normevia.launcher.ui.launcher.LauncherActivity;
import com.yalantis.ucrop.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 28: a picked picture becomes the home screen's wallpaper, and a colour picked from it becomes the theme colour. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemesJobTest {
    /**
     * TOP fills the picture's upper half. BOTTOM fills the lower half and is also read by
     * SettingsJobTest.
     */
    private static final int TOP = 0xFF2E7D32;
    static final int BOTTOM = 0xFF1565C0;

    @Test
    public void aPickedPictureBecomesTheWallpaperAndAColourPickedFromItTheThemeColour() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity desktop = Robolectric.buildActivity(DesktopSettingsActivity.class).setup().get();

        // Colours of one's own: the switch shows the colour rows (otherwise the wallpaper's palette sets them).
        assertEquals(View.GONE, desktop.findViewById(R.id.layoutPickColor).getVisibility());
        ((WithSwitchButtonTextView) desktop.findViewById(R.id.wsbtvPickColor)).getSwitchButton().performClick();
        assertEquals(View.VISIBLE, desktop.findViewById(R.id.layoutPickColor).getVisibility());

        // No wallpaper yet: the colour picker says so and closes.
        desktop.findViewById(R.id.tvThemeColor).performClick();
        // The picker is built from the intent the theme-colour row started. With no wallpaper set,
        // it shows the toast and is already finishing once setup returns.
        Activity early = Robolectric.buildActivity(ColorPickerActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(app.getString(R.string.tips_please_set_wallpaper_first), ShadowToast.getTextOfLatestToast());
        assertTrue(early.isFinishing());

        desktop.findViewById(R.id.wttvSetWallpaper).performClick();
        // The wallpaper row opens the picture library's grid screen, and its selection callback is
        // then called directly with the generated file.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(PictureImageGridActivity.class.getName(), next.getComponent().getClassName());
        LocalMedia picked = new LocalMedia();
        picked.setCutPath(picture(app).getPath());
        PictureConfig.getPictureConfig().getResultCallback().onSelectSuccess(Collections.singletonList(picked));
        Screens.idle();
        String wallpaper = ThemeManager.getInstance().getWallpaperPath();
        // The stored path lies under ThemeManager's wallpaper directory and points at an existing
        // file.
        assertTrue(wallpaper.startsWith(ThemeManager.getInstance().getWallpaperDir()));
        assertTrue(new File(wallpaper).isFile());

        // The theme colour, picked from the wallpaper's lower half.
        desktop.findViewById(R.id.tvThemeColor).performClick();
        Activity picker = Robolectric.buildActivity(ColorPickerActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        picker.findViewById(R.id.btnImage).performClick();
        // ButterKnife's clicks are debounced until the next frame; a user's next tap comes later.
        Screens.idle();
        View palette = picker.findViewById(R.id.colorPickerView);
        // The palette must already have a laid-out size, or the touch coordinates below would be
        // meaningless.
        assertTrue(palette.getWidth() > 0 && palette.getHeight() > 0);
        long now = SystemClock.uptimeMillis();
        // A down event at the horizontal middle, 2 px above the bottom edge, picks from the lower,
        // blue half of the picture.
        palette.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                palette.getWidth() / 2f, palette.getHeight() - 2f, 0));
        // The touch alone leaves the theme colour unchanged; it is set to the picked colour only
        // once back is pressed.
        assertNotEquals(BOTTOM, ThemeManager.getInstance().getThemeColor());
        picker.findViewById(R.id.back).performClick();
        Screens.idle();
        assertEquals(BOTTOM, ThemeManager.getInstance().getThemeColor());

        // The home screen shows the picked picture.
        Activity home = Robolectric.buildActivity(LauncherActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup().get();
        new HostLoop().answerFirstRun(home);
        Screens.idle();
        Drawable shown = ((ImageView) home.findViewById(R.id.ivWallpaper)).getDrawable();
        assertNotNull(shown);
        Bitmap bitmap = ((BitmapDrawable) shown).getBitmap();
        // Pixels one row from the top and two from the bottom are compared by channel rather than
        // exactly. Scaling of the shown bitmap does not matter as long as the green half stays
        // above the blue.
        int top = bitmap.getPixel(bitmap.getWidth() / 2, 1);
        int bottom = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() - 2);
        assertTrue(Color.green(top) > Color.green(bottom) && Color.blue(bottom) > Color.blue(top));
    }

    /** A picture whose top half is green and bottom half blue. */
    static File picture(Application app) throws Exception {
        // Draws a 90 by 160 bitmap split at row 80: rows 0 to 79 take TOP and rows 80 to 159 take
        // BOTTOM, because drawRect excludes its bottom edge.
        Bitmap bitmap = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(TOP);
        canvas.drawRect(0, 0, 90, 80, paint);
        paint.setColor(BOTTOM);
        canvas.drawRect(0, 80, 90, 160, paint);
        // The file goes to the app's external cache under a fixed name, so each call overwrites
        // the last one. PNG is lossless, so the quality argument has no effect and the two colours
        // are stored exactly.
        File file = new File(app.getExternalCacheDir(), "sea.png");
        // try-with-resources closes the stream even if compress throws, so the file is closed
        // before its path is returned.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
