/*
 * Drives the launcher's icon screens end to end in Robolectric and checks the icon files that
 * result by decoding them and reading one pixel. One test applies an installed icon pack to Mail
 * only, clears that icon from the apps list, then gives Mail a new icon from a folder chosen in
 * the file picker. The other test starts a local HTTP server as the icon service and binds the
 * download library's service. It then checks that the launcher's first run fetches and downloads
 * Mail's icon, and that the icon selector later offers the same logo. Both tests start the
 * launcher first through startLauncher, and each uses the shared HostLoop to let queued work
 * finish before asserting.
 */
package com.normevia.launcher.jobs;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ListView;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.normevia.launcher.HostApps;
import com.normevia.launcher.HostIconPack;
import com.normevia.launcher.HostLoop;
import com.normevia.launcher.app.AppRepository;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.launcher.model.net.AppIconResponse;
import com.normevia.launcher.ui.FilePickerActivity;
import com.normevia.launcher.ui.IconPacksActivity;
import com.normevia.launcher.ui.ManageAppsActivity;
import com.normevia.launcher.ui.launcher.LauncherActivity;
import com.normevia.launcher.ui.pictureselector.AppIconSelectorActivity;
import com.normevia.withu.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 28's icons: an installed icon pack's icons, clearing one, icons from a folder and from the icon service. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IconsJobTest {
    /**
     * Opaque ARGB colours. They fill each test icon edge to edge, so the single pixel that pixel()
     * reads shows which source an icon file came from.
     */
    private static final int BLUE = 0xFF1565C0;
    private static final int GREEN = 0xFF2E7D32;
    /**
     * One loop per test instance, closed in close() after every test.
     */
    private final HostLoop loop = new HostLoop();
    /**
     * Set only by the network test, which is why close() checks it for null.
     */
    private HttpServer server;
    /**
     * Set only by the network test. It is built with create() and never destroyed by Robolectric,
     * so close() destroys it.
     */
    private Service downloads;

    @After
    public void close() {
        // stop(0) shuts the server down without waiting for exchanges still running.
        if (server != null) {
            server.stop(0);
        }
        if (downloads != null) {
            downloads.onDestroy();
        }
        // The loop is closed last, after the server and service that may still be posting work to
        // it.
        loop.close();
    }

    @Test
    public void anIconPacksIconsReplaceTheAppsOwnUntilClearedAndAFolderMatchesByPackageName() throws Exception {
        // Two apps, so the test can show that an icon source changes only the app it matches.
        HostApps.install("com.example.mail", "Mail");
        HostApps.install("com.example.notes", "Notes");
        // The pack's appfilter maps Mail's MainActivity component to the drawable mail_blue,
        // painted BLUE. Nothing in the pack maps Notes.
        HostIconPack.install("com.example.iconpack", "Blue Pack",
                "<resources><item component=\"ComponentInfo{com.example.mail/com.example.mail.MainActivity}\""
                        + " drawable=\"mail_blue\"/></resources>", Collections.singletonMap("mail_blue", BLUE));
        // The launcher must have finished its first run so that AppRepository holds both apps
        // before any icon screen opens.
        startLauncher();

        // The pack is switched on and applied: Mail takes its icon, Notes (not in the pack) keeps its own.
        IconPacksActivity packs = Robolectric.buildActivity(IconPacksActivity.class).setup().get();
        // fab0 adds the installed pack to the list. The settle lets the list fill before the row
        // is searched.
        packs.findViewById(R.id.fab0).performClick();
        loop.settle(packs);
        View row = row(packs.findViewById(R.id.recyclerView), "Blue Pack");
        // Switching the pack on and then pressing ibRight applies it. The toast reports how many
        // apps matched.
        row.findViewById(R.id.switchButton).performClick();
        loop.settle(packs);
        packs.findViewById(R.id.ibRight).performClick();
        loop.settle(packs);
        // Exactly one match is expected: Mail's component is in the pack and Notes' is not.
        assertEquals(packs.getString(R.string.match_count, 1), ShadowToast.getTextOfLatestToast());
        LaunchableInfo mail = launchable("com.example.mail");
        // The path is kept because after clearing, the getter returns null, and the test still
        // needs to check that the file was deleted.
        String replaced = mail.getReplaceIconFilePath();
        // The file holds the pack drawable, so its pixel is BLUE.
        assertEquals(BLUE, pixel(replaced));
        assertNull(launchable("com.example.notes").getReplaceIconFilePath());

        // Clearing Mail's icon in the apps list brings back its own.
        ManageAppsActivity manage = Robolectric.buildActivity(ManageAppsActivity.class).setup().get();
        loop.settle(manage);
        // The overflow click selects Mail's row as the context-menu target. The clear-icon item is
        // then delivered directly, as a real menu tap would deliver it.
        row(manage.findViewById(R.id.appsContainer), "Mail").findViewById(R.id.overflow).performClick();
        manage.onContextItemSelected(new RoboMenuItem(R.id.appmenu_clear_icon));
        assertNull(mail.getReplaceIconFilePath());
        // Clearing deletes the replacement file as well as resetting the path.
        assertFalse(new File(replaced).exists());

        // A folder of icons named by package name: the picker's chosen folder gives Mail its icon.
        File folder = new File(Environment.getExternalStorageDirectory(), "myicons");
        folder.mkdirs();
        // The file is named after Mail's package, with underscores instead of dots, and painted
        // GREEN so it can be told apart from the pack's BLUE.
        png(new File(folder, "com_example_mail.png"), GREEN);
        manage.findViewById(R.id.fab1).performClick();
        // fab1 starts the picker for a result. The same intent is built into the picker and later
        // used as the request in receiveResult.
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class, pick).setup().get();
        ListView entries = first(picker.getWindow().getDecorView(), ListView.class);
        // position() finds the folder entry by its text. Clicking it chooses the folder, and
        // tvRight confirms the choice.
        entries.performItemClick(null, position(entries, "myicons/"), 0);
        picker.findViewById(R.id.tvRight).performClick();
        // The picker's result is handed back to the apps screen as Android would deliver
        // onActivityResult.
        shadowOf(manage).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        loop.settle(manage);
        // One match again: only com_example_mail.png names an installed package, so Notes is left
        // without a replacement.
        assertEquals(manage.getString(R.string.match_count, 1), ShadowToast.getTextOfLatestToast());
        assertEquals(GREEN, pixel(mail.getReplaceIconFilePath()));
        assertNull(launchable("com.example.notes").getReplaceIconFilePath());
    }

    @Test
    public void networkIconsComeFromTheIconServiceTheSettingNames() throws Exception {
        // Collects every request body the icon service receives. The final assertions count
        // requests by how many times the same body repeats in it.
        StringBuilder asked = new StringBuilder();
        // Port 0 lets the OS choose a free port. The base URL is then built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Every request under /app/icon/ gets the same JSON. That JSON maps Mail's package to one
        // entry whose logo points back to this server's /mail.png.
        server.createContext("/app/icon/", exchange -> {
            asked.append(read(exchange.getRequestBody()));
            byte[] body = ("{\"body\":{\"appIcon\":{\"com.example.mail\":[{\"logo\":\"" + base + "/mail.png\"}]}}}")
                    .getBytes(StandardCharsets.UTF_8);
            // A fixed length is sent because the body is complete before the headers go out.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        // Mail's downloadable icon: a 48x48 GREEN PNG, encoded once and served from memory.
        ByteArrayOutputStream icon = new ByteArrayOutputStream();
        Bitmap green = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        green.eraseColor(GREEN);
        green.compress(Bitmap.CompressFormat.PNG, 100, icon);
        server.createContext("/mail.png", exchange -> {
            exchange.sendResponseHeaders(200, icon.size());
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(icon.toByteArray());
            }
        });
        // The server must be running before the launcher starts, because the first run already
        // asks for icons.
        server.start();
        // The download library's service, bound as Android would connect it.
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric does not start services for bindService by itself. This maps the download
        // service's component to its real binder, so the library's bind connects.
        Intent bind = new Intent(app, FileDownloadService.SeparateProcessService.class);
        downloads = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(bind.getComponent(), downloads.onBind(bind));
        HostApps.install("com.example.mail", "Mail");
        // The icon service URL is taken from this setting, so pointing it at the local server
        // routes all icon requests there.
        LauncherSettings.getInstance().setIconServerUrl(base + "/app/icon/");
        startLauncher();

        // The first run asked the service for the installed apps' icons and downloaded Mail's.
        assertEquals("[{\"package\":\"com.example.mail\"}]", asked.toString());
        // The downloaded logo becomes Mail's replacement icon, so its pixel is GREEN.
        assertEquals(GREEN, pixel(launchable("com.example.mail").getReplaceIconFilePath()));

        // Mail's icon cell in the apps list opens the icon selector, which asks the service for Mail's icons.
        ManageAppsActivity manage = Robolectric.buildActivity(ManageAppsActivity.class).setup().get();
        loop.settle(manage);
        // The replace-icon cell on Mail's row opens the selector. The started intent is read back
        // to check where it goes and to build the selector with it.
        row(manage.findViewById(R.id.appsContainer), "Mail").findViewById(R.id.appReplaceIcon).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppIconSelectorActivity.class.getName(), open.getComponent().getClassName());
        Activity selector = Robolectric.buildActivity(AppIconSelectorActivity.class, open).setup().get();
        AppIconResponse.IconInfo offered = null;
        // The selector loads network icons in the background. Up to 20 settle rounds are tried
        // until its grid shows an entry, and offered stays null if none ever does.
        for (int i = 0; i < 20 && offered == null; i++) {
            loop.settle(selector);
            offered = netIcon(selector.getWindow().getDecorView());
        }
        // A second identical body shows that the selector made its own request for Mail.
        assertEquals("[{\"package\":\"com.example.mail\"}][{\"package\":\"com.example.mail\"}]", asked.toString());
        assertNotNull(offered);
        // The offered entry carries the logo URL from the service's JSON unchanged.
        assertEquals(base + "/mail.png", offered.getLogo());
    }

    /** The launcher's first run, then the user leaves it for the settings screens (Android pauses it and saves its state). */
    private void startLauncher() throws Exception {
        // A MAIN/HOME intent starts the launcher as the home screen.
        ActivityController<LauncherActivity> home = Robolectric.buildActivity(LauncherActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup();
        // The first-run prompts are answered through HostLoop before the launcher is left.
        loop.answerFirstRun(home.get());
        // Pausing, saving state and stopping match what Android does when another screen opens
        // over the launcher. The final settle lets work started by the first run finish.
        home.pause().saveInstanceState(new Bundle()).stop();
        loop.settle(home.get());
    }

    /**
     * Searches the repository's current launchables and returns the first one with the package. It
     * fails the test rather than returning null, so callers can dereference the result directly.
     */
    static LaunchableInfo launchable(String packageName) {
        for (LaunchableInfo info : AppRepository.getInstance().getAllLaunchables()) {
            if (packageName.equals(info.getPackageName())) {
                return info;
            }
        }
        throw new AssertionError("no app " + packageName);
    }

    /** The list row that shows the text. */
    static View row(RecyclerView list, String text) {
        // RecyclerView creates child rows only during a layout pass. It is therefore measured and
        // laid out at 1080x1920 first, and only the rows that fit in that area can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Each row is matched if Screens.find locates the text anywhere inside it. The first
        // matching row is returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Matches entries by equals on the adapter item, so the list's items must be strings such as
     * "myicons/".
     */
    private static int position(ListView list, String text) {
        for (int i = 0; i < list.getCount(); i++) {
            if (text.equals(list.getItemAtPosition(i))) {
                return i;
            }
        }
        throw new AssertionError("no entry " + text);
    }

    /**
     * Delegates to Screens.first and keeps the call short at its single use.
     */
    private static <T> T first(View view, Class<T> type) {
        return Screens.first(view, type);
    }

    /** The first icon the selector's network row offers, if it shows one yet. */
    private static AppIconResponse.IconInfo netIcon(View view) {
        // A grid counts only if its adapter's first item is an IconInfo. Other grids on the screen
        // are skipped.
        if (view instanceof GridView) {
            Adapter adapter = ((GridView) view).getAdapter();
            if (adapter != null && adapter.getCount() > 0 && adapter.getItem(0) instanceof AppIconResponse.IconInfo) {
                return (AppIconResponse.IconInfo) adapter.getItem(0);
            }
        }
        // The search is depth-first over child views in order, so the first qualifying grid in
        // tree order wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AppIconResponse.IconInfo found = netIcon(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // Null means no grid offers an icon yet. The selector loop uses this to retry.
        return null;
    }

    private static int pixel(String path) {
        // Pixel (1,1) lies inside every 48x48 uniform icon the tests write, so it reflects the
        // whole file's colour.
        return BitmapFactory.decodeFile(path).getPixel(1, 1);
    }

    /**
     * Writes a 48x48 PNG filled with one colour. PNG is lossless, so the colour reads back
     * exactly.
     */
    private static void png(File file, int colour) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        // Reads until read returns no bytes (-1 at end of stream). Each chunk is copied with its
        // actual length, so a short last read adds no stale bytes.
        for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
        // Request bodies are decoded as UTF-8 for comparison with the expected JSON strings.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
