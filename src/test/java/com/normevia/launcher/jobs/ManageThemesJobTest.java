/*
 * Exports a theme from the themes screen and imports it back. It then checks that Mail's
 * replacement name and icon file are restored exactly. The launcher's first run comes first, so
 * the repository holds Mail. Mail's settings are then saved before export, and changed only in
 * memory afterwards. The assertions read the same LaunchableInfo object, so they pass only if the
 * import updates that instance.
 */
package com.normevia.launcher.jobs;

import android.content.Intent;
import android.os.Bundle;

import com.normevia.launcher.HostApps;
import com.normevia.launcher.HostLoop;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.launcher.ui.ManageThemesActivity;
import com.normevia.launcher.ui.launcher.LauncherActivity;
import com.normevia.launcher.app.IconReplaceManager;
import com.normevia.launcher.db.LaunchableInfoManager;
import com.normevia.withu.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 28's themes: the theme exported from the themes screen comes back with its settings and files; the zip's own rules are in ThemeZipTest. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ManageThemesJobTest {
    private final HostLoop loop = new HostLoop();

    @After
    public void close() {
        loop.close();
    }

    @Test
    public void anExportedThemeImportsBackWithItsNamesAndIcons() throws Exception {
        HostApps.install("com.example.mail", "Mail");
        // The same first-run sequence as IconsJobTest.startLauncher: home intent, first-run
        // answers, then pause, save and stop before settling.
        ActivityController<LauncherActivity> home = Robolectric.buildActivity(LauncherActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup();
        loop.answerFirstRun(home.get());
        home.pause().saveInstanceState(new Bundle()).stop();
        loop.settle(home.get());

        // The theme's settings for Mail: its own name and icon (a file in the theme's icons).
        LaunchableInfo mail = IconsJobTest.launchable("com.example.mail");
        // The icon is written at the path the icon manager gives for Mail, and its parent
        // directory is created first, so the export finds it where it expects.
        File icon = new File(IconReplaceManager.getInstance().getReplaceIconPath(mail));
        icon.getParentFile().mkdirs();
        // An arbitrary short byte array. The import is checked by comparing bytes, so the content
        // must survive unchanged, and it need not decode as an image.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 7, 7, 7};
        Files.write(icon.toPath(), png);
        // Only the file name is stored as the replacement icon. getReplaceIconFilePath later
        // resolves it back to the full path.
        mail.setReplaceIcon(icon.getName());
        mail.setReplaceName("Post");
        // The settings are saved before export, so the theme captures the name "Post" and the
        // icon.
        LaunchableInfoManager.getInstance().saveLaunchable(mail);

        ManageThemesActivity themes = Robolectric.buildActivity(ManageThemesActivity.class).setup().get();
        loop.settle(themes);
        // Export is reached through the context menu item. The settle waits for the zip to be
        // written to the theme path.
        themes.onContextItemSelected(new RoboMenuItem(R.id.themes_menu_export_theme));
        loop.settle(themes);
        File zip = new File(ThemeManager.getInstance().getThemeZipPath());
        assertTrue(zip.isFile());

        // The user changes the theme: Mail's icon goes and its name changes.
        assertTrue(icon.delete());
        mail.setReplaceIcon(null);
        mail.setReplaceName("Letters");

        // fab0 imports the theme that was just exported.
        themes.findViewById(R.id.fab0).performClick();
        loop.settle(themes);
        assertEquals("Post", mail.getReplaceName());
        assertEquals(icon.getPath(), mail.getReplaceIconFilePath());
        assertArrayEquals(png, Files.readAllBytes(icon.toPath()));
        // row() fails the test if no row shows the theme's name, so this line asserts that the
        // themes list shows the imported theme.
        IconsJobTest.row(themes.findViewById(R.id.appsContainer), ThemeManager.getInstance().getThemeName());
    }
}
