/*
 * Drives the pin-selection screen and the home screen under Robolectric to check that pinned
 * slide-up actions keep the user's order through a reload and that a tap starts the action. Before
 * each case, freshStart resets the process and nulls the launcher cache and slide-up manager
 * singletons by reflection, so the next getInstance builds them again. The first case pins two
 * rows and swaps them. It then leaves the screen, drops the manager and reloads it before building
 * LauncherActivity, so the grid can only show what was saved. The second case seeds the cache with
 * a pin that has no image path and polls until the row's icon matches the bundled drawable.
 */
package com.normevia.launcher.ui.launcher.slideup;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.normevia.launcher.app.FixedSlideUpManager;
import com.normevia.launcher.app.cache.LauncherCache;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.model.FixedSlideUpItem;
import com.normevia.launcher.model.LaunchableInfoLite;
import com.normevia.launcher.ui.BottomSlideUpSelectActivity;
import com.normevia.launcher.ui.launcher.LauncherActivity;
import com.evtaza.widget.textview.WithSwitchButtonTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.normevia.withu.R;
import com.normevia.withu.jobs.FreshProcess;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Actions pinned in BottomSlideUpSelectActivity show in the home page's bottom grid in the chosen order,
 * also when loaded again from the saved pins, and a tap runs the action.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PinnedSlideUpJobTest {
    /**
     * The Robolectric application of the running test, used for permissions, resources and the
     * record of started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Advances the main looper ten times by 100 ms, a full second of simulated time, so that
     * posted and delayed work from setup, adapters and loaders runs before views are read.
     */
    private static void idle() {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so the position
     * must be on screen after idle; the click goes to the switch inside the row.
     */
    private static void tapSwitch(RecyclerView rows, int position) {
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(position);
        ((WithSwitchButtonTextView) holder.itemView.findViewById(R.id.wsbtv)).getSwitchButton().performClick();
    }

    @Before
    public void freshStart() {
        // each case as a new start: the pins, items and screens of the case before are gone
        FreshProcess.begin(app);
        // ReflectionHelpers fails if a field with exactly this name does not exist, so these
        // strings must track the singleton fields.
        ReflectionHelpers.setStaticField(LauncherCache.class, "instance3", null);
        ReflectionHelpers.setStaticField(FixedSlideUpManager.class, "instance", null);
    }

    @Test
    public void pinnedActionsShowInChosenOrderAndRun() {
        // Permissions and both settings flags are set before any activity is built, because
        // setup() runs onCreate through onResume at once.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LauncherSettings.getInstance().setFixedSlideUp(true);
        LauncherSettings.getInstance().setBottomSlideUpAlwaysShow(true);

        // After setup, idle lets the RecyclerView lay out its rows so that holders exist for
        // positions 0 and 1.
        BottomSlideUpSelectActivity select = Robolectric.buildActivity(BottomSlideUpSelectActivity.class).setup().get();
        idle();
        RecyclerView rows = select.findViewById(R.id.recyclerView);
        // the offered actions come first: 陪你设置 (settings_bene), then 系统设置 (settings_android)
        tapSwitch(rows, 0);
        tapSwitch(rows, 1);
        // Moving item 1 to position 0 puts the second pin first, as a drag would, so the expected
        // order becomes 系统设置 then 陪你设置; onBackPressed then leaves the screen.
        select.slideAdapter.onMoveItem(1, 0);
        select.onBackPressed();

        // as after a restart: the grid's items are loaded again from the saved pins
        ReflectionHelpers.setStaticField(FixedSlideUpManager.class, "instance", null);
        // The new manager is filled from the saved pins before the home page asks for them; the
        // MAIN/HOME intent builds LauncherActivity as the home page.
        FixedSlideUpManager.getInstance().loadItems();
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup().get();
        idle();
        // Each call pops one recorded start, so this empty loop drains every start made during
        // launch and the final check sees only the tap's start.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the start's own requests are not this job's
        }

        RecyclerView grid = activity.findViewById(R.id.fixedRecyclerView);
        // A count of two shows both pins survived the reload, and the labels show the reordered
        // sequence.
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("系统设置", label(grid, 0));
        assertEquals("陪你设置", label(grid, 1));
        // Position 0 now holds the system settings pin, so its start must carry the action
        // android.settings.SETTINGS.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertEquals("android.settings.SETTINGS", shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void savedPinWithoutImagePathShowsItsIcon() throws Exception {
        LauncherSettings.getInstance().setFixedSlideUp(true);
        // a saved pin that holds no image path
        LinkedHashMap<String, FixedSlideUpItem> pins = new LinkedHashMap<>();
        // LinkedHashMap keeps insertion order; the item passes null where the image path goes, so
        // the row has to fall back to a built-in drawable.
        pins.put("settings_android", new FixedSlideUpItem("action", true, null, new LaunchableInfoLite("settings_android", "系统设置")));
        LauncherCache.getInstance().setCheckedFixedSlideUpItems(pins);

        BottomSlideUpSelectActivity select = Robolectric.buildActivity(BottomSlideUpSelectActivity.class).setup().get();
        idle();
        RecyclerView rows = select.findViewById(R.id.recyclerView);
        SimpleDraweeView icon = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView);
        // Decoding the same resource gives the reference pixels; NATIVE graphics mode is what
        // makes sameAs compare real bitmaps.
        Bitmap expected = BitmapFactory.decodeResource(app.getResources(), R.drawable.ic_fsu_sys_setting);
        // the image loader decodes on its own thread
        for (int i = 0; i < 100 && !(icon.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) icon.getDrawable()).getBitmap().sameAs(expected)); i++) {
            // At most 100 rounds of 20 ms sleep plus a looper idle, about two seconds, until the
            // drawable is a BitmapDrawable with equal pixels; the assertion after the loop reports
            // a miss.
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(((BitmapDrawable) icon.getDrawable()).getBitmap().sameAs(expected));
    }

    /**
     * The cast assumes appLabel is a TextView in the holder at that position.
     */
    private static String label(RecyclerView grid, int position) {
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(R.id.appLabel)).getText().toString();
    }
}
