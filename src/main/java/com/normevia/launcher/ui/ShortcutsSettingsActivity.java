/*
 * Screen for shortcut menu options. initWidget reads current values from LauncherSettings and
 * ShortcutHelper, then applies the theme color, title, switches and spinner and installs their
 * listeners. The root switch and the spinner write to LauncherSettings as soon as they change. The
 * four menu-item switches only edit the checked map in memory. onBack copies that map to
 * LauncherCache when the user leaves through the toolbar back button or system back, but only if
 * at least one item is on.
 */
package com.normevia.launcher.ui;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtaza.utils.DensityUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.ToastUtils;
import com.evtaza.utils.shell.ShellUtils;
import com.evtaza.widget.textview.WithSpinnerTextView;
import com.evtaza.widget.textview.WithSwitchButtonTextView;
import com.normevia.launcher.app.ShortcutHelper;
import com.normevia.launcher.app.cache.LauncherCache;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.withu.R;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class ShortcutsSettingsActivity extends LauncherBasicActivity {
    public Context mContext;
    int themeColor;
    /**
     * Maps an integer key to whether that menu item is enabled. initWidget replaces a null result
     * from getMenuEnabled with an empty map, so the switch listeners can always put into it.
     */
    LinkedHashMap<Integer, Boolean> checked;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.wsbtvShortcutsPro)
    WithSwitchButtonTextView wsbtvShortcutsPro;
    @BindView(R.id.wsbtvAppInfo)
    WithSwitchButtonTextView wsbtvAppInfo;
    @BindView(R.id.wsbtvAppOnStore)
    WithSwitchButtonTextView wsbtvAppOnStore;
    @BindView(R.id.wstvWayToShowShortcuts)
    WithSpinnerTextView wstvWayToShowShortcuts;
    @BindView(R.id.wsbtvUninstallApp)
    WithSwitchButtonTextView wsbtvUninstallApp;
    @BindView(R.id.wsbtvPinToTop)
    WithSwitchButtonTextView wsbtvPinToTop;

    /**
     * Stops at the first true value. For example, {1048576=false, 1048577=true} stops at the
     * second entry and saves the map. With all values false or an empty map, nothing is stored and
     * a toast is shown. Both callers close the screen either way.
     */
    private void onBack() {
        boolean t = false;
        for (Map.Entry<Integer, Boolean> e : checked.entrySet()) {
            if (e.getValue()) {
                t = true;
                break;
            }
        }

        if (t) {
            // Sets the launcher refresh flag and then hands the checked map to LauncherCache.
            LauncherCache.getInstance().setNeedRefreshLauncher(true);
            LauncherCache.getInstance().setCheckedFixedShortcuts(checked);
        } else {
            ToastUtils.showToast(R.string.must_at_least_one);
        }
    }

    /**
     * Called through the binding's click listener on the back view. It saves first and then
     * finishes the activity.
     */
    @OnClick(R.id.back)
    public void onBackClick() {
        onBack();
        this.finish();
    }

    @Override
    public void onBackPressed() {
        // Saving runs before super.onBackPressed, which then handles the default back action.
        onBack();
        super.onBackPressed();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_shortcuts_settings;
    }

    @Override
    public void initWidget() {
        super.initWidget();

        // The same theme color is kept in themeColor and painted onto the app bar.
        themeColor = ThemeManager.getInstance().getThemeColor();
        appBarLayout.setBackgroundColor(themeColor);

        titleView.setText(ResourceUtils.getInstance().getString(R.string.shortcuts_settings));

        wsbtvShortcutsPro.setChecked(LauncherSettings.getInstance().isShortcutsPro());

        // Any toggle, on or off, asks for root access first. The result of that request is not
        // checked before the new state is saved.
        wsbtvShortcutsPro.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // 请求权限
            ShellUtils.requestRootAccess(ShortcutsSettingsActivity.this);

            LauncherSettings.getInstance().setShortcutsPro(isChecked);
        });

        // way to show shortcuts
        String[] names = ResourceUtils.getInstance().getStringArray(R.array.way_to_show_shortcuts);

        ArrayAdapter<String> aa = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);

        // A stored index outside the array falls back to 0, so names[t] cannot throw. For example,
        // 5 with three names, or -1, becomes 0.
        int t = LauncherSettings.getInstance().getWayToShowShortcuts();
        if (t < 0 || t >= names.length) {
            t = 0;
        }
        wstvWayToShowShortcuts.setSpinnerHint(names[t]);
        wstvWayToShowShortcuts.setAdapter(aa);
        // Sets an 80 dp minimum width for the spinner, converted to pixels for the current screen
        // density.
        wstvWayToShowShortcuts.getSpinner().setMinimumWidth(DensityUtils.dipToPx(ShortcutsSettingsActivity.this, 80.0F));

        // Saves the clicked position i as the new index. The range check above relies on this
        // index staying within names.
        wstvWayToShowShortcuts.setOnItemClickListener((adapterView, view, i, l) -> {
            LauncherSettings.getInstance().setWayToShowShortcuts(i);
        });

        checked = ShortcutHelper.getInstance().getMenuEnabled();
        if (checked == null) {
            checked = new LinkedHashMap<>();
        }

        // Each switch starts on only if its key exists and maps to true, so a missing key shows as
        // off. Toggling puts the key into the map, which means a key that was absent at start is
        // added on its first toggle. The same pattern repeats for all four switches.
        wsbtvPinToTop.setChecked(checked.containsKey(1048576) && checked.get(1048576));
        wsbtvPinToTop.setOnCheckedChangeListener((buttonView, isChecked) -> checked.put(1048576, isChecked));

        wsbtvUninstallApp.setChecked(checked.containsKey(1048577) && checked.get(1048577));
        wsbtvUninstallApp.setOnCheckedChangeListener((buttonView, isChecked) -> checked.put(1048577, isChecked));

        wsbtvAppInfo.setChecked(checked.containsKey(1048578) && checked.get(1048578));
        wsbtvAppInfo.setOnCheckedChangeListener((buttonView, isChecked) -> checked.put(1048578, isChecked));

        wsbtvAppOnStore.setChecked(checked.containsKey(1048579) && checked.get(1048579));
        wsbtvAppOnStore.setOnCheckedChangeListener((buttonView, isChecked) -> checked.put(1048579, isChecked));

    }
}
