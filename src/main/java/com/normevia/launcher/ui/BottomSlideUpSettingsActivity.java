/*
 * Settings screen for the launcher's bottom slide-up panel. initWidget reads the current values
 * from the LauncherSettings and FixedSlideUpManager singletons into the bound views. Switch,
 * spinner and numeric-dialog callbacks then write each change straight back to LauncherSettings.
 * Changes that alter the launcher's layout also set LauncherCache's refresh flag. A fixed/unfixed
 * switch decides which of two layout sections is visible, and three spinners pick what each bottom
 * slide position shows. The @BindView fields must be filled by the view binding before initWidget
 * runs, because initWidget uses them at once.
 */
package com.normevia.launcher.ui;

import android.support.design.widget.AppBarLayout;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evtaza.utils.DensityUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.ToastUtils;
import com.evtaza.utils.intentutils.IntentUtils;
import com.evtaza.widget.textview.WithSpinnerTextView;
import com.evtaza.widget.textview.WithSwitchButtonTextView;
import com.evtaza.widget.textview.WithTitleTextView;
import com.normevia.launcher.app.FixedSlideUpManager;
import com.normevia.launcher.app.cache.LauncherCache;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.dialog.DialogFactory;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.withu.R;
import com.normevia.withu.core.common.EventBusHelper;

public class BottomSlideUpSettingsActivity extends LauncherBasicActivity {
    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.wsbtvFixedSlide)
    WithSwitchButtonTextView wsbtvFixedSlide;
    @BindView(R.id.wsbtvFixedSlideUpShowName)
    WithSwitchButtonTextView wsbtvFixedSlideUpShowName;

    /**
     * Shown while fixed slide-up is off and hidden otherwise. layoutFixed is its complement, so
     * exactly one of the two is visible after initWidget or after any toggle of the switch.
     */
    @BindView(R.id.layoutUnFixed)
    View layoutUnFixed;
    @BindView(R.id.wstvLeftSlide)
    WithSpinnerTextView wstvLeftSlide;
    @BindView(R.id.wstvMiddleSlide)
    WithSpinnerTextView wstvMiddleSlide;
    @BindView(R.id.wstvRightSlide)
    WithSpinnerTextView wstvRightSlide;
    @BindView(R.id.wttvBottomHeight)
    WithTitleTextView wttvBottomHeight;
    @BindView(R.id.wttvFixedBottomColumn)
    WithTitleTextView wttvFixedBottomColumn;
    @BindView(R.id.wsbtvFixedSlideUpAlwaysShow)
    WithSwitchButtonTextView wsbtvFixedSlideUpAlwaysShow;
    @BindView(R.id.layoutFixed)
    View layoutFixed;
    @BindView(R.id.wttvFixedBottomHeight)
    WithTitleTextView wttvFixedBottomHeight;

    /**
     * Read once in initWidget and used only to tint the app bar, so a theme change made while this
     * screen is open is not picked up here.
     */
    int themeColor;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bottom_slide_settings;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        themeColor = ThemeManager.getInstance().getThemeColor();
        appBarLayout.setBackgroundColor(themeColor);
        titleView.setText(ResourceUtils.getInstance().getString(R.string.set_bottom_slide));

        // 固定底部滑看 - 信息按钮提示
        wsbtvFixedSlide.setOnIbInfoClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFactory.getInstance().showConfirmDialog(
                        BottomSlideUpSettingsActivity.this,
                        R.string.tips,
                        R.string.enable_fixed_will_disable_slide,
                        null);
            }
        });

        // 是否固定底部滑看
        wsbtvFixedSlide.setChecked(LauncherSettings.getInstance().isFixedSlideUp());
        // Saves the switch at once, swaps the visible section and marks the launcher for refresh.
        // Only turning the switch on posts the sync_fixed_slide_up_created event.
        wsbtvFixedSlide.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LauncherSettings.getInstance().setFixedSlideUp(isChecked);
                if (isChecked) {
                    layoutUnFixed.setVisibility(View.GONE);
                    layoutFixed.setVisibility(View.VISIBLE);
                    // Posted after the setting has been saved, so a subscriber that reads
                    // isFixedSlideUp during handling sees true.
                    EventBusHelper.post(new LauncherEvent("sync_fixed_slide_up_created", null));
                } else {
                    layoutFixed.setVisibility(View.GONE);
                    layoutUnFixed.setVisibility(View.VISIBLE);
                }
                // Set in both branches, so either direction of the toggle makes the launcher
                // rebuild.
                LauncherCache.getInstance().setNeedRefreshLauncher(true);
            }
        });

        // 是否显示 - 底部滑看 - 条目下方是否显示名称
        wsbtvFixedSlideUpShowName.setChecked(LauncherSettings.getInstance().isBottomSlideUpShowName());
        // Only stores the flag. Unlike the other two switches, it does not set the launcher
        // refresh flag.
        wsbtvFixedSlideUpShowName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LauncherSettings.getInstance().setBottomSlideUpShowName(isChecked);
            }
        });

        // 是否显示 - 底部滑看 - 是否始终显示
        wsbtvFixedSlideUpAlwaysShow.setChecked(LauncherSettings.getInstance().isBottomSlideUpAlwaysShow());
        wsbtvFixedSlideUpAlwaysShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LauncherSettings.getInstance().setBottomSlideUpAlwaysShow(isChecked);
                LauncherCache.getInstance().setNeedRefreshLauncher(true);
            }
        });


        // 固定的一页会显示多少列
        wttvFixedBottomColumn.setContent("" + FixedSlideUpManager.getInstance().getColumnCount());

        // These rows show the raw stored integers. The dialogs below accept 10 to 40 for the
        // sliding panel height and 40 to 300 for the fixed panel height.
        wttvBottomHeight.setContent("" + LauncherSettings.getInstance().getBottomSlideUpHeight());

        wttvFixedBottomHeight.setContent("" + LauncherSettings.getInstance().getBottomFixedSlideUpHeight());

        // One string array feeds all three spinners. A stored slide value is used directly as an
        // index into it, so stored values must stay within the array's bounds.
        String[] spinners = ResourceUtils.getInstance().getStringArray(R.array.bottom_slides);
        // A single adapter instance backs the left, middle and right spinners.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(BottomSlideUpSettingsActivity.this, android.R.layout.simple_list_item_1, spinners);

        int selectedMiddle = LauncherSettings.getInstance().getBottomSlide("middle");
        // The stored choice appears only as the spinner hint. For example, a stored middle value
        // of 2 shows spinners[2].
        wstvMiddleSlide.setSpinnerHint(spinners[selectedMiddle]);
        wstvMiddleSlide.setAdapter(adapter);
        // 150 dp is converted to pixels for the current screen density, so the dropdown gets the
        // same physical minimum width on every device.
        wstvMiddleSlide.getSpinner().setMinimumWidth(DensityUtils.dipToPx(BottomSlideUpSettingsActivity.this, 150));
        wstvMiddleSlide.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A choice is rejected with a toast when its position equals the value stored for
                // home page "left" or "right". Otherwise it is saved under the "middle" key and
                // the launcher is flagged for refresh. For example, if home page left is 1,
                // picking position 1 only shows the toast and keeps the stored middle value.
                if (LauncherSettings.getInstance().getHomePage("left") == position
                        || LauncherSettings.getInstance().getHomePage("right") == position) {
                    ToastUtils.showToast(BottomSlideUpSettingsActivity.this, R.string.error_only_one_same_pager);
                } else {
                    LauncherSettings.getInstance().setBottomSlide("middle", position);
                    LauncherCache.getInstance().setNeedRefreshLauncher(true);
                }
            }
        });

        int selectedLeft = LauncherSettings.getInstance().getBottomSlide("left");
        wstvLeftSlide.setSpinnerHint(spinners[selectedLeft]);
        wstvLeftSlide.setAdapter(adapter);
        wstvLeftSlide.getSpinner().setMinimumWidth(DensityUtils.dipToPx(BottomSlideUpSettingsActivity.this, 150));
        wstvLeftSlide.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same rule as the middle spinner: the position is saved under the "left" key only
                // when it matches neither stored home page value.
                if (LauncherSettings.getInstance().getHomePage("left") == position
                        || LauncherSettings.getInstance().getHomePage("right") == position) {
                    ToastUtils.showToast(BottomSlideUpSettingsActivity.this, R.string.error_only_one_same_pager);
                } else {
                    LauncherSettings.getInstance().setBottomSlide("left", position);
                    LauncherCache.getInstance().setNeedRefreshLauncher(true);
                }
            }
        });

        int selectedRight = LauncherSettings.getInstance().getBottomSlide("right");
        wstvRightSlide.setSpinnerHint(spinners[selectedRight]);
        wstvRightSlide.setAdapter(adapter);
        wstvRightSlide.getSpinner().setMinimumWidth(DensityUtils.dipToPx(BottomSlideUpSettingsActivity.this, 150));
        wstvRightSlide.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same rule again: the position is saved under the "right" key only when it
                // matches neither stored home page value.
                if (LauncherSettings.getInstance().getHomePage("left") == position
                        || LauncherSettings.getInstance().getHomePage("right") == position) {
                    ToastUtils.showToast(BottomSlideUpSettingsActivity.this, R.string.error_only_one_same_pager);
                } else {
                    LauncherSettings.getInstance().setBottomSlide("right", position);
                    LauncherCache.getInstance().setNeedRefreshLauncher(true);
                }
            }
        });

        // Each switch was set before its listener was attached, so no callback has run yet. This
        // block applies the same visibility rule once, for the stored value.
        if (LauncherSettings.getInstance().isFixedSlideUp()) {
            layoutUnFixed.setVisibility(View.GONE);
            layoutFixed.setVisibility(View.VISIBLE);
        } else {
            layoutFixed.setVisibility(View.GONE);
            layoutUnFixed.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // After the base teardown, this drops the spinners' item click listeners and clears the
        // view fields. Those listeners are anonymous inner classes that hold a reference to this
        // activity.
        super.onDestroy();
        wsbtvFixedSlideUpShowName = null;
        wsbtvFixedSlideUpAlwaysShow = null;
        wsbtvFixedSlide = null;
        wttvFixedBottomColumn = null;
        wttvFixedBottomHeight = null;
        wttvBottomHeight = null;
        wstvRightSlide.setOnItemClickListener(null);
        wstvRightSlide = null;
        wstvMiddleSlide.setOnItemClickListener(null);
        wstvMiddleSlide = null;
        wstvLeftSlide.setOnItemClickListener(null);
        wstvLeftSlide = null;
        titleView = null;
        appBarLayout = null;
    }

    @OnClick({R.id.wttvBottomHeight})
    public void onWttvBottomHeightClick() {
        // The current height pre-fills the input field; for example, 20 appears as "20".
        final int w = LauncherSettings.getInstance().getBottomSlideUpHeight();
        // autoDismiss(false) leaves closing to the input callback, which dismisses the dialog
        // itself on every path.
        new MaterialDialog.Builder(BottomSlideUpSettingsActivity.this)
                .title(R.string.set_bottom_slide_up_height)
                .cancelable(true)
                .autoDismiss(false)
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input(ResourceUtils.getInstance().getString(R.string.set_bottom_slide_height_rule), "" + w, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // Empty input resets the row to the tap-to-set text and returns without
                        // touching the stored height.
                        if (input == null || StringUtils.isEmpty(input.toString())) {
                            wttvBottomHeight.setContent(R.string.tap_to_set);
                            dialog.dismiss();
                            return;
                        }
                        // Text that does not parse, such as a number too large for an int, leaves
                        // a at 0, and the range check below rejects that.
                        int a = 0;
                        try {
                            a = Integer.parseInt(input.toString());
                        } catch (Exception e) {
                            //ignore
                        }
                        // The accepted range is 10 to 40 inclusive. For example, 8 or 45 closes
                        // the dialog with the rule toast and keeps the stored value, while 25 is
                        // saved.
                        if (a == 0 || a < 10 || a > 40) {
                            dialog.dismiss();
                            ToastUtils.showToast(R.string.set_bottom_slide_height_rule_desc);
                            return;
                        }
                        // The refresh flag, the stored value and the displayed text are all
                        // updated only after validation passes.
                        LauncherCache.getInstance().setNeedRefreshLauncher(true);
                        LauncherSettings.getInstance().setBottomSlideUpHeight(a);
                        wttvBottomHeight.setContent(a + "");
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @OnClick({R.id.wttvFixedBottomHeight})
    public void onWttvFixedBottomHeightClick() {
        // Same flow as the slide height dialog, but for the fixed panel's height, with its own
        // title, rule strings and range.
        int s = LauncherSettings.getInstance().getBottomFixedSlideUpHeight();
        new MaterialDialog.Builder(BottomSlideUpSettingsActivity.this)
                .title(R.string.set_bottom_fixed_slide_up_height)
                .cancelable(true)
                .autoDismiss(false)
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input(ResourceUtils.getInstance().getString(R.string.set_bottom_fixed_slide_height_rule), "" + s, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        if (input == null || StringUtils.isEmpty(input.toString())) {
                            wttvFixedBottomHeight.setContent(R.string.tap_to_set);
                            dialog.dismiss();
                            return;
                        }
                        int a = 0;
                        try {
                            a = Integer.parseInt(input.toString());
                        } catch (Exception e) {
                            //ignore
                        }
                        // The fixed height must be 40 to 300 inclusive. For example, 300 is saved,
                        // while 39 or 301 only shows the rule toast.
                        if (a == 0 || a < 40 || a > 300) {
                            dialog.dismiss();
                            ToastUtils.showToast(R.string.set_bottom_fixed_slide_height_rule_desc);
                            return;
                        }
                        LauncherCache.getInstance().setNeedRefreshLauncher(true);
                        LauncherSettings.getInstance().setBottomFixedSlideUpHeight(a);
                        wttvFixedBottomHeight.setContent(a + "");
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 设置固定栏，有多少列
     */
    @OnClick({R.id.wttvFixedBottomColumn})
    public void onWttvFixedBottomColumnClick() {
        // The upper bound e is the manager's default column count. It is used both in the two rule
        // texts and in the range check, so the allowed range is 1 to e. For example, with e = 5,
        // an input of 6 is rejected with the desc toast.
        final int e = FixedSlideUpManager.getInstance().getDefaultColumnCount();
        final String title = ResourceUtils.getInstance().getString(R.string.set_bottom_fixed_slide_column_rule, 1, e);
        final String desc = ResourceUtils.getInstance().getString(R.string.set_bottom_fixed_slide_column_rule_desc, 1, e);
        // The prefill reads the current count from FixedSlideUpManager, while a new value is
        // written through LauncherSettings.setBottomFixedSlideUpColumn.
        final int s = FixedSlideUpManager.getInstance().getColumnCount();
        new MaterialDialog.Builder(BottomSlideUpSettingsActivity.this)
                .title(R.string.set_bottom_fixed_slide_up_column)
                .cancelable(true)
                .autoDismiss(false)
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input(title, "" + s, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        if (input == null || StringUtils.isEmpty(input.toString())) {
                            wttvFixedBottomColumn.setContent(R.string.tap_to_set);
                            dialog.dismiss();
                            return;
                        }
                        int a = 0;
                        try {
                            a = Integer.parseInt(input.toString());
                        } catch (Exception e) {
                            //ignore
                        }
                        // The inclusive range is 1 to e. The toast reuses the desc string, which
                        // was formatted before the dialog opened.
                        if (a == 0 || a < 1 || a > e) {
                            dialog.dismiss();
                            ToastUtils.showToast(desc);
                            return;
                        }
                        LauncherCache.getInstance().setNeedRefreshLauncher(true);
                        LauncherSettings.getInstance().setBottomFixedSlideUpColumn(a);
                        wttvFixedBottomColumn.setContent(a + "");
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 设置 - 固定栏
     */
    @OnClick(R.id.wttvFixedBottomSlideUpShortcut)
    public void onWttvFixedBottomSlideUpShortcutClick() {
        // Opens BottomSlideUpSelectActivity. Nothing is saved or flagged for refresh here.
        IntentUtils.openActivity(this, BottomSlideUpSelectActivity.class);
    }
}
