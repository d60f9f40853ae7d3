/*
 * Drives settings screens under Robolectric and checks what they change elsewhere. A column count
 * picked in desktop settings reaches the home grid, and a picked wallpaper sets the theme colour
 * after the home page has loaded its icons. The status-bar switch changes the next screen's flags,
 * and the About, help and shortcut screens produce the expected intents and text. Each test builds
 * activities with setup(), acts through clicks or the picture library's result callback, and
 * drains pending work before asserting. Started activities are read one at a time from the shadow
 * application's queue, so clicks and reads must alternate.
 */
package com.normevia.launcher.jobs;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtaza.widget.textview.WithSwitchButtonTextView;
import com.evtaza.widget.textview.WithTitleTextView;
import com.luck.picture.lib.model.PictureConfig;

import com.normevia.launcher.HostApps;
import com.normevia.launcher.HostLoop;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.launcher.ui.AboutActivity;
import com.normevia.launcher.ui.DesktopSettingsActivity;
import com.normevia.launcher.ui.HowToUseActivity;
import com.normevia.launcher.ui.IconPacksActivity;
import com.normevia.launcher.ui.OtherSettingsActivity;
import com.normevia.launcher.ui.SettingsActivity;
import com.normevia.launcher.ui.ThanksOpenSourceActivity;
import com.normevia.launcher.ui.launcher.LauncherActivity;
import com.normevia.launcher.widget.recyclerview.LauncherRecyclerView;
import com.normevia.withu.R;
import com.normevia.withu.ui.AssistantDialogActivity;
import com.normevia.withu.ui.LockScreenActivity;
import com.normevia.withu.ui.ShortcutActivity;
import com.normevia.withu.ui.WeatherActivity;
import com.normevia.withu.ui.WithUSettingsActivity;
import com.yalantis.ucrop.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static com.normevia.launcher.jobs.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 29-31: the settings hub leads to a screen whose change the home screen applies; the status-bar icon setting;
 * About and the help pages; the shortcut answers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsJobTest {

    @Test
    public void aColumnCountChosenFromTheHubShapesTheHomePages() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // An installed app gives the home screen at least one icon to lay out.
        HostApps.install("com.example.notes", "便签");
        Activity hub = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(hub, "桌面设置");
        // Robolectric only records started intents, so the one the hub sent is taken from the
        // queue and used to build the next screen with the same extras.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(DesktopSettingsActivity.class.getName(), next.getComponent().getClassName());
        Activity desktop = Robolectric.buildActivity(DesktopSettingsActivity.class, next).setup().get();
        click(desktop, "列数");
        // Screens.pick chooses the option labelled 5 in the dialog the row opened; 5 differs from
        // the fresh-install default of 4, so the span check below can only pass if the choice was
        // stored.
        Screens.pick("5");
        assertNotNull(Screens.text(desktop, "5"));

        // The home screen is built only after the setting changed, so it reads the stored column
        // count when it lays out its pages.
        Activity home = Robolectric.buildActivity(LauncherActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup().get();
        new HostLoop().answerFirstRun(home);
        LauncherRecyclerView pages = Screens.first(home.getWindow().getDecorView(), LauncherRecyclerView.class);
        // The page grid's span count is the column count, so 5 here means the chosen value reached
        // the layout manager.
        assertEquals(5, ((GridLayoutManager) pages.getRecyclerView().getLayoutManager()).getSpanCount());
    }

    @Test
    public void afterTheHomePageShowsItsIconsAPickedPictureStillSetsTheThemeColour() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HostApps.install("com.example.notes", "便签");
        Activity home = Robolectric.buildActivity(LauncherActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup().get();
        new HostLoop().answerFirstRun(home);
        // The app's icon is drawn, not the 1-px placeholder bound first (a loader left paused keeps it).
        ImageView icon = Screens.ofRow(home.getWindow().getDecorView(), "便签", ImageView.class);
        assertTrue(((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() > 1);

        // Desktop settings is built without an intent, separately from the home screen already
        // running.
        Activity desktop = Robolectric.buildActivity(DesktopSettingsActivity.class).setup().get();
        // The wallpaper row leaves a result callback in PictureConfig; calling it with the
        // generated file plays the part of the gallery returning a selection.
        desktop.findViewById(R.id.wttvSetWallpaper).performClick();
        LocalMedia picked = new LocalMedia();
        // ThemesJobTest.picture writes a 90 by 160 PNG, green above and blue below, and its path
        // is given as the cropped result.
        picked.setCutPath(ThemesJobTest.picture(app).getPath());
        PictureConfig.getPictureConfig().getResultCallback().onSelectSuccess(Collections.singletonList(picked));
        Screens.idle();
        // The theme colour follows the new wallpaper's palette (its blue half), not the resource default.
        int colour = ThemeManager.getInstance().getThemeColor();
        // Only green and blue are compared, each within 8 of the lower half's colour, so a colour
        // derived from the picture need not match it exactly; red is not checked.
        assertEquals(Color.green(ThemesJobTest.BOTTOM), Color.green(colour), 8);
        assertEquals(Color.blue(ThemesJobTest.BOTTOM), Color.blue(colour), 8);
    }

    @Test
    public void theDarkStatusBarIconSwitchLightensTheBarOfTheNextScreen() {
        Activity other = Robolectric.buildActivity(OtherSettingsActivity.class).setup().get();
        ((WithSwitchButtonTextView) other.findViewById(R.id.wsbtvUseDarkStatusBarIcon)).getSwitchButton().performClick();
        // AboutActivity is built after the switch was clicked, so its window reads the changed
        // setting when it is created.
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        int flags = about.getWindow().getDecorView().getSystemUiVisibility();
        // Masking with the flag and comparing to it checks that this one bit is set, whatever
        // other visibility bits are present; the light-status-bar flag asks for dark icons on a
        // light bar.
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, flags & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Test
    public void eachShortcutAnswerReturnsItsNameIconAndTarget() {
        // Each listed activity is started with ACTION_CREATE_SHORTCUT, a launcher's request for a
        // shortcut definition, and must answer through its result intent.
        Class<?>[] answers = {ShortcutActivity.class, WithUSettingsActivity.class, WeatherActivity.class,
                LockScreenActivity.class, AssistantDialogActivity.class};
        for (Class<?> type : answers) {
            // asSubclass throws ClassCastException for a listed class that is not an Activity,
            // failing the test before anything is built.
            Activity activity = Robolectric.buildActivity(type.asSubclass(Activity.class),
                    new Intent(Intent.ACTION_CREATE_SHORTCUT)).setup().get();
            Intent result = shadowOf(activity).getResultIntent();
            // The simple class name is the assertion message, so a failure names the activity that
            // answered wrongly.
            assertNotNull(type.getSimpleName(), result);
            assertFalse(type.getSimpleName(), result.getStringExtra(Intent.EXTRA_SHORTCUT_NAME).isEmpty());
            Parcelable icon = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
            // The icon resource is only checked for presence, not for its contents.
            assertNotNull(type.getSimpleName(), icon);
            Intent target = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
            assertNotNull(type.getSimpleName(), target.getComponent());
        }
    }

    /**
     * Clicks the view with the given id, drains pending work and returns the next intent in the
     * application's started-activity queue, or null if none was started. Each call consumes one
     * queued intent, so the checks below depend on one click per started activity.
     */
    private static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Screens.idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aboutShowsTheVersionAndItsRowsStartTheirIntents() {
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("3.7.0", ((WithTitleTextView) about.findViewById(R.id.wttvVersionName)).getContent().toString());

        Intent market = tap(about, R.id.wttvMarket);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The market row opens the app's store page by package name through the market: scheme.
        assertEquals("market://details?id=com.normevia.withu", market.getDataString());
        Intent details = tap(about, R.id.wttvAppDetail);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
        // The details intent names this app's package with the package: scheme used by the system
        // app-details settings screen.
        assertEquals("package:" + about.getPackageName(), details.getDataString());
        Intent uninstall = tap(about, R.id.wttvUninstall);
        // Only the uninstall action is checked, not its data.
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        // The last row starts an explicit activity, so its component names
        // ThanksOpenSourceActivity.
        assertEquals(ThanksOpenSourceActivity.class.getName(),
                tap(about, R.id.wttvthanksOpenSource).getComponent().getClassName());
    }

    /**
     * Builds the activity with no intent and returns, as a plain string, what its tvMarkdown view
     * shows once setup has finished.
     */
    private static String markdown(Class<? extends Activity> type) {
        Activity page = Robolectric.buildActivity(type).setup().get();
        return ((TextView) page.findViewById(R.id.tvMarkdown)).getText().toString();
    }

    /**
     * Concatenates the text of a view and all its descendants depth-first, parent before children,
     * with no separators; views that are not TextViews add nothing but their children are still
     * visited. For example, a layout holding a text "A" and a group containing "B" yields "AB".
     */
    private static String allText(View view) {
        StringBuilder text = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() : "");
        // The instanceof check in the loop condition ends the loop at once for leaf views, so a
        // non-group is never cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(allText(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    @Test
    public void theHelpPagesShowTheirAssetText() {
        // The phrases are checked with contains, so the rest of each page's text may change
        // without failing the test.
        assertTrue(markdown(HowToUseActivity.class).contains("长按应用打开快捷面板"));
        assertTrue(markdown(ThanksOpenSourceActivity.class).contains("感谢它们的作者"));

        Activity packs = Robolectric.buildActivity(IconPacksActivity.class).setup().get();
        packs.findViewById(R.id.ibRight).performClick();
        // Idling lets the dialog opened by ibRight show before ShadowDialog.getLatestDialog is
        // read.
        Screens.idle();
        // The dialog's whole decor-view tree is flattened with allText, so the phrase is found
        // whichever text view holds it.
        assertTrue(allText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("按图标包里 appfilter 的组件名匹配应用"));
    }
}
