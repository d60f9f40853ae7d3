/*
 * Settings screen for how app groups look and behave. Each control reads its current value from
 * the LauncherSettings singleton in initWidget and writes the new value back as soon as the user
 * changes it. Some changes also post a LauncherEvent on the event bus or set LauncherCache's
 * refresh flag, so other launcher code can react. Numbers (max lines, columns) and the group lock
 * password are entered through MaterialDialog input dialogs, which this code dismisses itself once
 * the input passes its check. Confirm dialogs from DialogFactory come before clearing group
 * wallpapers and regrouping apps, and the theme color is applied to the app bar both in initWidget
 * and in refresh, which onCreate calls.
 */
package com.normevia.launcher.ui;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.text.InputType;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.DensityUtils;
import com.evtaza.utils.FileUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.ToastUtils;
import com.evtaza.widget.textview.WithSpinnerTextView;
import com.evtaza.widget.textview.WithSwitchButtonTextView;
import com.evtaza.widget.textview.WithTitleTextView;
import com.normevia.launcher.app.AppGroupManager;
import com.normevia.launcher.app.AppRepository;
import com.normevia.launcher.app.cache.LauncherCache;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.dialog.DialogFactory;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.launcher.model.GroupInfo;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.withu.R;
import com.normevia.withu.core.common.EventBusHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 说明：分组配置
 */
public class GroupsSettingsActivity extends LauncherBasicActivity {

    /**
     * These view fields are filled by GroupsSettingsActivity_ViewBinding. They must stay
     * non-private and keep these ids, because that class assigns them directly by name and id.
     */
    @BindView(R.id.wttvGroupMaxLine)
    WithTitleTextView wttvGroupMaxLine;
    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.wsbtvNoAutoCollapseGroupNames)
    WithSwitchButtonTextView wsbtvNoAutoCollapseGroupNames;
    @BindView(R.id.wstvGroupStyle)
    WithSpinnerTextView wstvGroupStyle;
    @BindView(R.id.wsbtvFixGroupNames)
    WithSwitchButtonTextView wsbtvFixGroupNames;
    @BindView(R.id.wstvAppIconSizeLevel)
    WithSpinnerTextView wstvAppIconSizeLevel;
    @BindView(R.id.wttvGroupColumn)
    WithTitleTextView wttvGroupColumn;
    @BindView(R.id.wstvGroupShowItemCountStyle)
    WithSpinnerTextView wstvGroupShowItemCountStyle;

    /**
     * Public flag that onStop resets to false.
     */
    public boolean isShowing = false;

    @Override
    public int getLayoutId() {
        // This layout must contain every id that GroupsSettingsActivity_ViewBinding looks up,
        // since findRequiredView throws when a required view is missing.
        return R.layout.activity_groups_settings;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        int color = ThemeManager.getInstance().getThemeColor();
        appBarLayout.setBackgroundColor(color);
        titleView.setText(ResourceUtils.getInstance().getString(R.string.groups_settings));

        // The stored style is an index into this string array.
        final String[] styles = ResourceUtils.getInstance().getStringArray(R.array.group_show_item_count_styles);
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, styles);
        int i = LauncherSettings.getInstance().getGroupShowItemCountStyle();
        // An out-of-range stored value, such as -1 or an index left over from a longer array,
        // falls back to the first entry so that styles[i] cannot throw.
        if (i < 0 || i >= styles.length) {
            i = 0;
        }
        wstvGroupShowItemCountStyle.setSpinnerHint(styles[i]);
        wstvGroupShowItemCountStyle.setAdapter(adapter);
        // The minimum width is given as 100 dp and converted to pixels for the current screen
        // density.
        wstvGroupShowItemCountStyle.getSpinner().setMinimumWidth(DensityUtils.dipToPx(this, 100.0F));
        wstvGroupShowItemCountStyle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position is stored directly as the style index, which matches the
                // clamped read above.
                LauncherSettings.getInstance().setGroupShowItemCountStyle(position);
            }
        });

        // The saved state is set before the listener is attached, so this initial setChecked
        // cannot reach the listener below and write the value back.
        wsbtvNoAutoCollapseGroupNames.setChecked(LauncherSettings.getInstance().isNoAutoCollapseGroupNames());
        wsbtvNoAutoCollapseGroupNames.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LauncherSettings.getInstance().setNoAutoCollapseGroupNames(isChecked);
            }
        });

        wsbtvFixGroupNames.setChecked(LauncherSettings.getInstance().isFixGroupNames());
        wsbtvFixGroupNames.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LauncherSettings.getInstance().setFixGroupNames(isChecked);
                // Unlike the auto-collapse switch, this change is also broadcast, so subscribers
                // can re-sync the group configuration right away.
                EventBusHelper.post(new LauncherEvent("sync_group_config_changed", null));
            }
        });

        // Concatenating with an empty string turns the int into its decimal text for display.
        wttvGroupColumn.setContent("" + LauncherSettings.getInstance().getGroupItemPerLineColumn());
        wttvGroupMaxLine.setContent("" + LauncherSettings.getInstance().getGroupItemMaxLine());

        final String[] groupStyle = ResourceUtils.getInstance().getStringArray(R.array.group_styles);
        ArrayAdapter gsAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, groupStyle);
        int gs = LauncherSettings.getInstance().getGroupStyle();
        if (gs < 0 || gs >= groupStyle.length) {
            gs = 0;
        }
        wstvGroupStyle.setSpinnerHint(groupStyle[gs]);
        wstvGroupStyle.setAdapter(gsAdapter);
        wstvGroupStyle.getSpinner().setMinimumWidth(DensityUtils.dipToPx(this, 100.0F));
        wstvGroupStyle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LauncherSettings.getInstance().setGroupStyle(position);
                // A group style change does not post an event. It only marks the launcher as
                // needing a refresh.
                LauncherCache.getInstance().setNeedRefreshLauncher(true);
            }
        });

        final String[] iconSizes = ResourceUtils.getInstance().getStringArray(R.array.app_icon_size_level_values);
        ArrayAdapter isAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, iconSizes);
        // stored level is 1-based, spinner position is 0-based
        int iss = LauncherSettings.getInstance().getAppInGroupIconSizeLevel() - 1;
        // For example, a stored level of 3 gives spinner position 2, while a stored level of 0
        // gives -1 and is clamped to the first entry.
        if (iss < 0 || iss >= iconSizes.length) {
            iss = 0;
        }
        wstvAppIconSizeLevel.setSpinnerHint(iconSizes[iss]);
        wstvAppIconSizeLevel.setAdapter(isAdapter);
        wstvAppIconSizeLevel.getSpinner().setMinimumWidth(DensityUtils.dipToPx(this, 80.0F));
        wstvAppIconSizeLevel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Converts back to the 1-based level, so position 0 is saved as level 1.
                LauncherSettings.getInstance().setAppInGroupIconSizeLevel(position + 1);
            }
        });
    }

    @Override
    public void initWindow() {
        super.initWindow();
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        // Both the toolbar back view and the system back key run onBack first, so any leave-screen
        // work placed there covers both paths.
        onBack();
        finish();
    }

    @Override
    public void onBackPressed() {
        onBack();
        super.onBackPressed();
    }

    private void onBack() {

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Returning false lets the normal context menu item processing continue instead of
        // consuming the selection here.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // refresh touches appBarLayout, so the views must already be bound by the time
        // super.onCreate returns.
        refresh();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        MenuInflater inflater = getMenuInflater();
        // menu_manage_groups is inflated into any context menu this activity creates.
        inflater.inflate(R.menu.menu_manage_groups, menu);
    }

    @OnClick(R.id.wttvGroupMaxLine)
    public void onGroupMaxLineClick() {
        // The current value is shown pre-filled in the dialog.
        int mel = LauncherSettings.getInstance().getGroupItemMaxLine();
        // autoDismiss(false) keeps the dialog open after the positive button, so onInput decides
        // when to dismiss it. cancelable(false) stops back presses and outside taps from closing
        // it.
        new MaterialDialog.Builder(this).title(R.string.group_max_line).cancelable(false).titleGravity(GravityEnum.CENTER).autoDismiss(false).inputType(InputType.TYPE_CLASS_NUMBER)
                .input(ResourceUtils.getInstance().getString(R.string.input_here), "" + mel, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // Empty input returns early and leaves the dialog open.
                        if (input == null || StringUtils.isEmpty(input.toString())) {
                            return;
                        }
                        dialog.dismiss();
                        // -1 stands for input that could not be parsed, for example 99999999999,
                        // which overflows int. Such input therefore lands in the rule toast below.
                        int max = -1;
                        try {
                            max = Integer.parseInt(input.toString());
                        } catch (Exception e) {

                        }
                        // Zero, negative numbers and unparsable text all show the rule toast. The
                        // dialog is already dismissed at this point, so the user has to reopen it
                        // to try again.
                        if (max <= 0) {
                            ToastUtils.showToast(R.string.group_max_line_rule);
                        } else {
                            LauncherSettings.getInstance().setGroupItemMaxLine(max);
                            wttvGroupMaxLine.setContent("" + max);
                            // Posting sync_group_items_changed lets subscribers react to the new
                            // line limit.
                            EventBusHelper.post(new LauncherEvent("sync_group_items_changed", null));
                        }
                    }
                })
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLauncherEvent(LauncherEvent event) {
        // Events that are null or have no what-happened text are ignored.
        if (event == null || StringUtils.isEmpty(event.getWhatHappend())) {
            return;
        }
        event.getData();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        isShowing = false;
    }

    @OnClick(R.id.wttvChangeGroupPassword)
    public void onWttvChangeGroupPasswordClick() {
        // With no password saved, the user goes straight to setting a new one. Otherwise the
        // current password must be entered first.
        String lockGroupPassword = LauncherSettings.getInstance().getLockGroupPassword();
        if (StringUtils.isEmpty(lockGroupPassword)) {
            ToastUtils.showToast(this, R.string.change_group_password_none);
            newPassword();
        } else {
            // Unlike the new-password dialog, this one is cancelable, so the user can back out of
            // the check.
            new MaterialDialog.Builder(this).title(R.string.set_group_password).cancelable(true).autoDismiss(false).inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                    .input(R.string.input_here, 0, new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(MaterialDialog dialog, CharSequence input) {
                            // Only an exact string match with the saved password moves on to
                            // newPassword. Any other entry leaves the dialog open with no message.
                            if (input != null && input.toString().equals(LauncherSettings.getInstance().getLockGroupPassword())) {
                                dialog.dismiss();
                                newPassword();
                            }
                        }
                    }).show();
        }
    }

    private void newPassword() {
        // cancelable(false) and autoDismiss(false) mean that back presses, outside taps and the
        // positive button alone do not close this dialog. onInput dismisses it only after a
        // non-empty password has been saved.
        new MaterialDialog.Builder(this).title(R.string.set_group_new_password).cancelable(false).autoDismiss(false).inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .input(R.string.input_here, 0, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        if (input != null && !StringUtils.isEmpty(input.toString())) {
                            dialog.dismiss();
                            // The password is stored as the typed text, and
                            // onWttvChangeGroupPasswordClick later compares entries against it
                            // with equals.
                            LauncherSettings.getInstance().setLockGroupPassword(input.toString());
                            ToastUtils.showToast(GroupsSettingsActivity.this, R.string.change_group_password_ok);
                        }
                    }
                }).show();
    }

    @OnClick(R.id.wttvGroupColumn)
    public void onWttvGroupColumnClick() {
        int column = LauncherSettings.getInstance().getGroupItemPerLineColumn();
        new MaterialDialog.Builder(this).title(R.string.group_column).cancelable(false).autoDismiss(false).inputType(InputType.TYPE_CLASS_NUMBER)
                .input(ResourceUtils.getInstance().getString(R.string.input_here), "" + column, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        if (input == null || StringUtils.isEmpty(input.toString())) {
                            return;
                        }
                        dialog.dismiss();
                        // Parsing and validation follow the same steps as the max-line dialog: an
                        // input of "0" or overflowing text both end at -1 or below and show
                        // group_column_rule.
                        int column = -1;
                        try {
                            column = Integer.parseInt(input.toString());
                        } catch (Exception e) {

                        }
                        if (column <= 0) {
                            ToastUtils.showToast(R.string.group_column_rule);
                        } else {
                            // A column change is not broadcast. A toast is shown and the refresh
                            // flag is set for the launcher instead.
                            LauncherSettings.getInstance().setGroupItemPerLineColumn(column);
                            wttvGroupColumn.setContent("" + column);
                            ToastUtils.showToast(R.string.reboot_bene_please);
                            LauncherCache.getInstance().setNeedRefreshLauncher(true);
                        }
                    }
                })
                .show();
    }

    /**
     * Reapplies ThemeManager's current color to the app bar, the same step initWidget performs
     * first.
     */
    public void refresh() {
        int color = ThemeManager.getInstance().getThemeColor();
        appBarLayout.setBackgroundColor(color);
    }

    @OnClick(R.id.wttClearGroupWallpaper)
    public void wttClearGroupWallpaperClick() {
        DialogFactory.getInstance().showConfirmDialog(this, R.string.clear_group_wallpaper, R.string.clear_group_wallpaper_desc,
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                        // The group background directory is deleted first. Then each in-memory
                        // GroupInfo has its background color set to 0 and its wallpaper cleared.
                        String gbgDir = ThemeManager.getInstance().getGroupBgDir();
                        FileUtils.deleteByPath(gbgDir);
                        List<GroupInfo> groups = AppRepository.getInstance().getGroups();
                        // With no groups, the method returns before posting any event, although
                        // the directory has already been deleted.
                        if (CollectionUtils.isEmpty(groups)) {
                            return;
                        }
                        for (GroupInfo gi : groups) {
                            gi.setGroupBackgroundColor(0);
                            gi.setGroupWallpaper(null);
                        }
                        // The event is posted once after the loop, so subscribers see all groups
                        // changed together.
                        EventBusHelper.post(new LauncherEvent("sync_group_items_changed", null));
                    }
                });
    }

    @OnClick(R.id.wttvReGroup)
    public void onWttvReGroupClick() {
        DialogFactory.getInstance().showConfirmDialog(this, R.string.re_group, R.string.re_group_desc,
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                        // Reloads the app lists and regroups them by category in one chained call
                        // on the AppGroupManager singleton.
                        AppGroupManager.getInstance().loadAppLists().groupAppsByCategory();
                    }
                });
    }

}
