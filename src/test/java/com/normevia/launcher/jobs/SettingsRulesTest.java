/*
 * Checks the stored defaults of a fresh install and the bounds the settings dialogs enforce on
 * typed numbers. Before each test the LauncherSettings singleton is dropped and rebuilt against
 * the test's application. Every test therefore starts from defaults. Each bounds test types a
 * value into a MaterialDialog input, presses the positive button and reads the refusal toast and
 * the stored value. In these tests an out-of-range entry leaves the stored value unchanged.
 */
package com.normevia.launcher.jobs;

import android.app.Activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.collection.LauncherHelper;
import com.normevia.launcher.app.FixedSlideUpManager;
import com.normevia.launcher.ui.BottomSlideUpSettingsActivity;
import com.normevia.launcher.ui.DesktopSettingsActivity;
import com.normevia.launcher.ui.GroupsSettingsActivity;
import com.normevia.withu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static com.normevia.launcher.jobs.Screens.click;
import static com.normevia.launcher.jobs.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules the settings screens rest on: a fresh install's defaults and the range of the window wallpaper height. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRulesTest {

    @Before
    public void freshSettings() {
        // Clearing the static instance2 field makes getInstance create a new object instead of
        // returning one left by an earlier test; init then binds it to this test's application.
        ReflectionHelpers.setStaticField(LauncherSettings.class, "instance2", null);
        LauncherSettings.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aFreshInstallReadsTheDefaults() {
        LauncherSettings settings = LauncherSettings.getInstance();
        // Fresh defaults are four desktop columns and the listed action numbers for the back,
        // home, recents and home long-press keys.
        assertEquals(4, settings.getDesktopColumnsValue());
        assertEquals(1, settings.getKeyAction("back"));
        assertEquals(2, settings.getKeyAction("home"));
        assertEquals(3, settings.getKeyAction("recents"));
        assertEquals(0, settings.getKeyAction("homeLongClick"));
        // Ten minutes, written in milliseconds.
        assertEquals(10 * 60 * 1000, settings.getSilenceDelay());
        // -1 stays the stored height until a height within range is accepted, as the last test
        // shows.
        assertEquals(-1, settings.getWindowWallpaperHeight());
    }

    /**
     * Opens the row by its label, fills the dialog's input and confirms; the dialog is fetched
     * right after the click with no idle, so it must already be showing.
     */
    private static void enterHeight(Activity desktop, String height) {
        click(desktop, "窗口壁纸高度");
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(height);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    /**
     * Follows the same steps as enterHeight but finds the row by id and idles after the click; it
     * returns the dialog so a caller can see whether confirming closed it.
     */
    private static MaterialDialog enter(Activity screen, int row, String value) {
        screen.findViewById(row).performClick();
        idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(value);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        return dialog;
    }

    @Test
    public void aFixedBarColumnCountOutOfRangeIsRefusedWithTheRule() {
        Activity bottom = Robolectric.buildActivity(BottomSlideUpSettingsActivity.class).setup().get();
        // The fixed bar's default column count is the top of the accepted range, so max + 1 is the
        // first refused value above it.
        int max = FixedSlideUpManager.getInstance().getDefaultColumnCount();
        enter(bottom, R.id.wttvFixedBottomColumn, String.valueOf(max + 1));
        // The toast states the range as 1 to max, and the stored column stays -1 after the
        // refusal.
        assertEquals("请输入 1 到 " + max + " 的数字", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, LauncherSettings.getInstance().getBottomFixedSlideUpColumn());
        // max itself is accepted, so the upper bound is inclusive.
        enter(bottom, R.id.wttvFixedBottomColumn, String.valueOf(max));
        assertEquals(max, LauncherSettings.getInstance().getBottomFixedSlideUpColumn());
    }

    @Test
    public void anEmptyGroupColumnKeepsTheDialogAndAZeroIsRefused() {
        Activity groups = Robolectric.buildActivity(GroupsSettingsActivity.class).setup().get();
        // Confirming an empty input leaves the dialog open and stores nothing, so the count stays
        // at its default of 4.
        assertTrue(enter(groups, R.id.wttvGroupColumn, "").isShowing());
        assertEquals(4, LauncherSettings.getInstance().getGroupItemPerLineColumn());
        // Zero is below the lower bound of 1, and the toast names the range 1 to 8.
        enter(groups, R.id.wttvGroupColumn, "0");
        assertEquals("列数范围 1 到 8", ShadowToast.getTextOfLatestToast());
        assertEquals(4, LauncherSettings.getInstance().getGroupItemPerLineColumn());
    }

    @Test
    public void aWindowWallpaperHeightOutOfRangeIsRefusedWithTheRule() {
        Activity desktop = Robolectric.buildActivity(DesktopSettingsActivity.class).setup().get();
        int screen = LauncherHelper.getScreenHeight(desktop);
        // The screen height is the maximum and two fifths of it, rounded down by integer division,
        // the minimum; for a 1600-px screen the accepted range is 640 to 1600.
        int min = screen * 2 / 5;

        // One below the minimum is refused with a toast naming both bounds. One above the screen
        // height is refused too, and the stored height is still -1 after both.
        enterHeight(desktop, String.valueOf(min - 1));
        assertEquals("请输入 " + min + " 到 " + screen + " 的数字", ShadowToast.getTextOfLatestToast());
        enterHeight(desktop, String.valueOf(screen + 1));
        assertEquals(-1, LauncherSettings.getInstance().getWindowWallpaperHeight());

        // The minimum itself is accepted, so the lower bound is inclusive.
        enterHeight(desktop, String.valueOf(min));
        assertEquals(min, LauncherSettings.getInstance().getWindowWallpaperHeight());
    }
}
