/*
 * Tests, under Robolectric, the quick panel a long press opens for an app; renaming, pinning and a
 * new icon for an app set in ManageAppsActivity, kept through a rebuild and a new process; a
 * shortcut added through another app's CREATE_SHORTCUT flow; and the built-in shortcuts a known
 * package gets. startLauncher installs the calculator, sets up LauncherActivity from a HOME
 * intent, keeps its controller in the launcher field, idles and empties the started-activity
 * queue, so each test reads only its own intents. Many steps call handlers directly, such as
 * onLongClickItemView, onContextItemSelected, the picture picker's callback and receiveResult,
 * rather than touching views.
 */
package com.normevia.launcher.ui.launcher.quickapp;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;
import com.normevia.launcher.HostApps;
import com.normevia.launcher.HostLoop;
import com.normevia.launcher.jobs.Screens;
import com.normevia.launcher.app.AppRepository;
import com.normevia.launcher.app.ShortcutHelper;
import com.normevia.launcher.app.ShortcutInstaller;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.compat.LaunchableInfoResolver;
import com.normevia.launcher.compat.UserHandleCompat;
import com.normevia.launcher.dialog.AppInfoDialog;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.launcher.model.ShortcutInfoWapper;
import com.normevia.launcher.service.LauncherService;
import com.normevia.launcher.ui.ManageAppsActivity;
import com.normevia.launcher.ui.TempActivity;
import com.normevia.launcher.ui.launcher.LauncherActivity;
import com.normevia.launcher.ui.launcher.home.LauncherHomeFragment;
import com.normevia.withu.R;
import com.normevia.withu.jobs.FreshProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The per-app quick panel opened by a long press on an app, and a shortcut installed from another app's
 * CREATE_SHORTCUT activity into the shortcut group.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuickAppJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controller of the last launcher startLauncher built; the rename test uses it to save state
     * and to pause, resume and destroy that activity.
     */
    private ActivityController<LauncherActivity> launcher;

    private LauncherActivity startLauncher() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Installed on every start, even when the test has already installed it.
        HostApps.install("com.example.calculator", "计算器");
        launcher = Robolectric.buildActivity(LauncherActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup();
        LauncherActivity activity = launcher.get();
        idle();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the start's own requests are not this job's
        }
        return activity;
    }

    private static void idle() {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void longPressOpensPanelWithShortcutsAndActions() throws Exception {
        // Granting shortcut host permission lets the launcher query the calculator's dynamic
        // shortcuts through LauncherApps.
        LauncherApps launcherApps = (LauncherApps) app.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        shadowOf(launcherApps).setHasShortcutHostPermission(true);
        // A tap starts it through LauncherApps.startShortcut, which the test host records nowhere.
        Intent newSum = new Intent(Intent.ACTION_VIEW).setClassName("com.example.calculator", "com.example.calculator.NewSum");
        HostApps.install("com.example.calculator", "计算器");
        // ShortcutInfo.Builder takes the owning app's context, so a package context for the
        // calculator is created once it is installed.
        Context calculatorApp = app.createPackageContext("com.example.calculator", 0);
        shadowOf(launcherApps).addDynamicShortcut(new ShortcutInfo.Builder(calculatorApp, "new_sum").setShortLabel("新算式")
                .setIntent(newSum).setActivity(new ComponentName("com.example.calculator", "com.example.calculator.MainActivity"))
                .build());
        LauncherActivity activity = startLauncher();
        // First launchable of the calculator package for the current user; it is passed to the
        // long-click handler below.
        LaunchableInfo calculator = LaunchableInfoResolver.getInstance(activity)
                .getLaunchables("com.example.calculator", UserHandleCompat.current()).get(0);
        // Calls the long-click handler of each LauncherHomeFragment directly, with no view,
        // position 0 and group Default.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LauncherHomeFragment) {
                ((LauncherHomeFragment) fragment).onLongClickItemView(null, 0, calculator, "Default", null);
            }
        }
        idle();

        assertEquals("计算器", ((TextView) activity.findViewById(R.id.tvAppName)).getText().toString());
        RecyclerView shortcuts = activity.findViewById(R.id.rvAppShortcuts);
        // Exactly one shortcut row, the dynamic one added above, shown with its short label.
        assertEquals(1, shortcuts.getAdapter().getItemCount());
        RecyclerView.ViewHolder holder = shortcuts.findViewHolderForAdapterPosition(0);
        assertEquals("新算式", ((TextView) holder.itemView.findViewById(R.id.appLabel)).getText().toString());

        activity.findViewById(R.id.ivAppUninstall).performClick();
        idle();
        // Uninstall is an ACTION_DELETE intent whose data is the app's package: URI.
        Intent uninstall = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.calculator", uninstall.getDataString());
        activity.findViewById(R.id.ivAppInMarket).performClick();
        idle();
        assertEquals("market://details?id=com.example.calculator", shadowOf(app).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.ivAppInfo).performClick();
        idle();
        // App info opens a dialog rather than an activity.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AppInfoDialog);

    }

    @Test
    public void renamePinAndIconInManageAppsShowOnHomeAndAreKeptAfterRestart() throws Exception {
        // One loop for the whole test; near the end it also reaches LauncherService so the service
        // can be destroyed.
        HostLoop loop = new HostLoop();
        HostApps.install("com.example.notes", "便签");
        loop.settle(startLauncher());
        // the user leaves the home screen for the apps list: Android saves the launcher's state
        launcher.saveInstanceState(new Bundle());
        loop.settle(launcher.get());
        ActivityController<ManageAppsActivity> manage = Robolectric.buildActivity(ManageAppsActivity.class).setup();
        RecyclerView rows = manage.get().findViewById(R.id.appsContainer);
        // Opens the row's overflow, then calls the context handler directly with the rename item;
        // the dialog's input gets the new name and the positive button confirms it.
        row(rows, "计算器").findViewById(R.id.overflow).performClick();
        manage.get().onContextItemSelected(new RoboMenuItem(R.id.appmenu_rename));
        MaterialDialog rename = (MaterialDialog) ShadowDialog.getLatestDialog();
        rename.getInputEditText().setText("我的计算器");
        rename.getActionButton(DialogAction.POSITIVE).performClick();
        loop.settle(manage.get());
        // pinned to the top of the list, then a picture picked as its icon
        manage.get().onContextItemSelected(new RoboMenuItem(R.id.appmenu_pin_to_top));
        // The row is looked up by its new name, so the rename must already show in the list.
        row(rows, "我的计算器").findViewById(R.id.appReplaceIcon).performClick();
        // A 48 by 48 PNG filled with one color is written to the cache dir; its path is set as the
        // LocalMedia's crop path and handed to the picker's result callback as a finished pick.
        File picture = new File(app.getCacheDir(), "picked.png");
        Bitmap green = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        green.eraseColor(0xFF2E7D32);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia picked = new LocalMedia();
        picked.setCutPath(picture.getPath());
        PictureConfig.getPictureConfig().getResultCallback().onSelectSuccess(Collections.singletonList(picked));
        loop.settle(manage.get());
        // Back, then the full teardown of the apps screen before returning home.
        manage.get().onBackPressed();
        manage.pause().stop().destroy();

        // back on the home screen, the launcher rebuilds itself through TempActivity
        launcher.pause().resume();
        // On resume the launcher must start TempActivity; setting that up produces the intent that
        // builds the new LauncherActivity.
        Intent temp = shadowOf(app).getNextStartedActivity();
        assertEquals(TempActivity.class.getName(), temp.getComponent().getClassName());
        Robolectric.buildActivity(TempActivity.class, temp).setup();
        Intent again = shadowOf(app).getNextStartedActivity();
        ActivityController<LauncherActivity> rebuilt = Robolectric.buildActivity(LauncherActivity.class, again).setup();
        loop.settle(rebuilt.get());
        List<String> shown = Screens.texts(rebuilt.get().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("我的计算器"));
        // The old label must appear nowhere in the rebuilt screen's texts.
        assertFalse(shown.contains("计算器"));

        // a restart: a new process loads the apps again from the database, pinned first
        rebuilt.pause().stop().destroy();
        launcher.pause().stop().destroy();
        // The service is destroyed and the repository reset before FreshProcess.begin, so nothing
        // from the earlier run stays in memory.
        loop.service(LauncherService.class).onDestroy();
        AppRepository.getInstance().reset();
        FreshProcess.begin(app);
        LauncherActivity restarted = startLauncher();
        new HostLoop().settle(restarted);
        shown = Screens.texts(restarted.getWindow().getDecorView());
        // The renamed calculator must come before the notes app; if the notes label were missing
        // its indexOf would be -1 and the comparison would fail.
        assertTrue(shown.toString(), shown.contains("我的计算器") && shown.indexOf("我的计算器") < shown.indexOf("便签"));
        // Pinned to the top, so the first launchable of group Default must be the calculator.
        LaunchableInfo calculator = AppRepository.getInstance().getLaunchablesByGroup("Default").get(0);
        assertEquals("我的计算器", calculator.getReplaceName());
        byte[] icon = java.nio.file.Files.readAllBytes(new File(calculator.getReplaceIconFilePath()).toPath());
        // Pixel (1,1) of the stored icon must hold the color written above, so the stored file
        // holds the picked picture's pixels.
        assertEquals(0xFF2E7D32, BitmapFactory.decodeByteArray(icon, 0, icon.length).getPixel(1, 1));
    }

    /** The list row that shows the text, with every row laid out. */
    private static View row(RecyclerView rows, String text) {
        // Fixed 1080 by 4000 pixels so the rows exist as child views before they are searched; a
        // row lying beyond that height would not be found.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Screens.texts(rows.getChildAt(i)).contains(text)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void shortcutFromAnotherAppJoinsShortcutGroup() {
        LauncherActivity activity = startLauncher();
        ShortcutInstaller.getInstance().requestShortcutPick(activity);
        // The started intent carries, as EXTRA_INTENT, an ACTION_CREATE_SHORTCUT intent.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_SHORTCUT,
                ((Intent) pick.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        Intent picked = new Intent(Intent.ACTION_CREATE_SHORTCUT)
                .setComponent(new ComponentName("com.example.notes", "com.example.notes.NoteShortcut"));
        // Answering the pick with the notes app's shortcut activity makes the launcher start it
        // for a result, with request code 2002.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        ShadowActivity.IntentForResult create = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2002, create.requestCode);

        Intent note = new Intent(Intent.ACTION_VIEW).setClassName("com.example.notes", "com.example.notes.NoteActivity");
        // An answer without a name is not a shortcut: nothing is added.
        shadowOf(activity).receiveResult(create.intent, Activity.RESULT_OK, new Intent().putExtra(Intent.EXTRA_SHORTCUT_INTENT, note));
        // The shortcut group is named by the launcher_shortcut string; while it has no entries the
        // repository returns null for it, not an empty list.
        String group = activity.getString(R.string.launcher_shortcut);
        assertNull(AppRepository.getInstance().getLaunchablesByGroup(group));
        // With both extras the entry is added: its name comes from EXTRA_SHORTCUT_NAME and its
        // component from EXTRA_SHORTCUT_INTENT.
        shadowOf(activity).receiveResult(create.intent, Activity.RESULT_OK,
                new Intent().putExtra(Intent.EXTRA_SHORTCUT_INTENT, note).putExtra(Intent.EXTRA_SHORTCUT_NAME, "新便签"));
        List<LaunchableInfo> shortcuts = AppRepository.getInstance().getLaunchablesByGroup(group);
        assertEquals(1, shortcuts.size());
        assertEquals("新便签", shortcuts.get(0).getName());
        assertEquals(new ComponentName("com.example.notes", "com.example.notes.NoteActivity"), shortcuts.get(0).getComponentName());
    }

    @Test
    public void knownAppsGetBuiltInShortcutsThatRunTheirAction() {
        // The setting is turned on first; the known package then resolves with one shortcut for
        // each label in its string array.
        LauncherSettings.getInstance().setShortcutsPro(true);
        HostApps.install("com.tencent.mm", "微信");
        List<LaunchableInfo> found = LaunchableInfoResolver.getInstance(app).getLaunchables("com.tencent.mm", UserHandleCompat.current());
        List<ShortcutInfoWapper> wechat = found.get(0).getShortcutInfoList();
        String[] labels = app.getResources().getStringArray(R.array.wechat_shortcuts);
        assertEquals(labels.length, wechat.size());
        assertEquals(labels[1], wechat.get(1).getShortLabel());
        // Launching the second shortcut must start an activity in that same package.
        ShortcutHelper.getInstance().launchShortcut(app, wechat.get(1), true);
        assertEquals("com.tencent.mm", shadowOf(app).getNextStartedActivity().getPackage());

        // An app the helper doesn't know gets none.
        HostApps.install("com.example.notes", "便签");
        // For a package with no built-ins the shortcut list is null, not empty.
        assertNull(LaunchableInfoResolver.getInstance(app).getLaunchables("com.example.notes", UserHandleCompat.current())
                .get(0).getShortcutInfoList());
    }
}
