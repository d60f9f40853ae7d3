/*
 * Shows a search settings screen with four switches that turn searching of apps, contacts, SMS and
 * ideas on or off. initWidget reads each switch's state from the LauncherSettings singleton and
 * then attaches a listener that writes every change back to it. The contact and SMS switches first
 * request READ_CONTACTS or READ_SMS through RxPermissions and store false when the permission is
 * refused. The app bar takes its color from ThemeManager, and onLauncherEvent receives bus events
 * on the main thread.
 */
package com.normevia.launcher.ui;

import android.Manifest;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.functions.Consumer;

import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.widget.textview.WithSwitchButtonTextView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.withu.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchSettingsActivity extends LauncherBasicActivity {

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    @BindView(R.id.titleView)
    TextView titleView;

    @BindView(R.id.wsbtvAppSearchable)
    WithSwitchButtonTextView wsbtvAppSearchable;
    @BindView(R.id.wsbtvContactSearchable)
    WithSwitchButtonTextView wsbtvContactSearchable;
    @BindView(R.id.wsbtvMSMSearchable)
    WithSwitchButtonTextView wsbtvMSMSearchable;
    @BindView(R.id.wsbtvIdeaSearchable)
    WithSwitchButtonTextView wsbtvIdeaSearchable;

    /**
     * Public so code outside the activity can read it; onStop clears it each time the screen
     * leaves view.
     */
    public boolean isShowing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, so appBarLayout must already be bound here; refresh
        // dereferences it and would throw if it were still null.
        refresh();
    }

    private void onBack() {
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        // Calls the empty onBack hook before finishing, in the same order that onBackPressed uses.
        onBack();
        finish();
    }

    @Override
    public void onBackPressed() {
        onBack();
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_settings;
    }

    @Override
    public void initWidget() {
        super.initWidget();

        int color = ThemeManager.getInstance().getThemeColor();
        appBarLayout.setBackgroundColor(color);

        titleView.setText(ResourceUtils.getInstance().getString(R.string.search_settings));

        // The stored value is applied before the listener is attached, so loading the initial
        // state does not go through the listener and write the setting back.
        wsbtvAppSearchable.setChecked(LauncherSettings.getInstance().isAppSearchable());
        wsbtvAppSearchable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saves the new state first, then sets the switch to the same value.
                LauncherSettings.getInstance().setAppSearchable(isChecked);
                wsbtvAppSearchable.setChecked(isChecked);
            }
        });
        wsbtvContactSearchable.setChecked(LauncherSettings.getInstance().isContactSearchable());
        wsbtvContactSearchable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                // Contact search is only enabled when the contacts permission is granted
                RxPermissions rxPermissions = new RxPermissions(SearchSettingsActivity.this);
                // The request is asynchronous, so the setting is written only when the Boolean
                // result arrives. Until the user answers the permission prompt, the switch shows
                // the new position while the stored value is still the old one.
                rxPermissions.request(Manifest.permission.READ_CONTACTS)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean authenticated) {
                                // Granted: store whatever the user chose, on or off. Refused:
                                // store false and turn the switch back off. For example, switching
                                // contacts on and then denying READ_CONTACTS leaves both the
                                // setting and the switch off.
                                if (authenticated) {
                                    LauncherSettings.getInstance().setContactSearchable(isChecked);
                                    wsbtvContactSearchable.setChecked(isChecked);
                                } else {
                                    LauncherSettings.getInstance().setContactSearchable(false);
                                    wsbtvContactSearchable.setChecked(false);
                                }
                            }
                        });
            }
        });
        wsbtvMSMSearchable.setChecked(LauncherSettings.getInstance().isSMSSearchable());
        wsbtvMSMSearchable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                // SMS search is only enabled when the SMS permission is granted
                RxPermissions rxPermissions = new RxPermissions(SearchSettingsActivity.this);
                // Same pattern as the contact switch, with READ_SMS guarding setSMSSearchable.
                rxPermissions.request(Manifest.permission.READ_SMS)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean authenticated) {
                                if (authenticated) {
                                    LauncherSettings.getInstance().setSMSSearchable(isChecked);
                                    wsbtvMSMSearchable.setChecked(isChecked);
                                } else {
                                    LauncherSettings.getInstance().setSMSSearchable(false);
                                    wsbtvMSMSearchable.setChecked(false);
                                }
                            }
                        });
            }
        });
        // Idea search asks for no permission, so, like the app switch, each change is saved
        // directly.
        wsbtvIdeaSearchable.setChecked(LauncherSettings.getInstance().isIdeaSearchable());
        wsbtvIdeaSearchable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LauncherSettings.getInstance().setIdeaSearchable(isChecked);
                wsbtvIdeaSearchable.setChecked(isChecked);
            }
        });
    }

    @Override
    public void initWindow() {
        super.initWindow();
    }

    @Override
    protected void onStop() {
        super.onStop();
        isShowing = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void refresh() {
        // Reads the theme color on every call, so calling this again repaints the app bar with
        // whatever ThemeManager currently returns.
        int color = ThemeManager.getInstance().getThemeColor();
        appBarLayout.setBackgroundColor(color);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLauncherEvent(LauncherEvent event) {
        // A null event, or one whose name is empty, is dropped before the switch reads
        // getWhatHappend.
        if (event == null || StringUtils.isEmpty(event.getWhatHappend())) {
            return;
        }
        Object data = event.getData();
        switch (event.getWhatHappend()) {
            default:
                break;
        }
    }

    @Override
    public boolean isEventBusEnable() {
        // Always true for this activity; onLauncherEvent is its @Subscribe handler.
        return true;
    }
}
