/*
 * Test screen with a themed app bar titled TEST and two entries: one opens the draglayout
 * MainActivity and the other opens NlpDemo. The back button writes the install channel to the log
 * before closing. Views and click handlers are wired through ButterKnife annotations.
 */
package com.normevia.launcher.ui;

import android.support.design.widget.AppBarLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtaza.utils.intentutils.IntentUtils;
import com.evtaza.utils.log.Logger;
import com.evtaza.widget.textview.WithTitleTextView;
import com.tencent.stat.StatConfig;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.launcher.widget.draglayout.MainActivity;
import com.normevia.withu.R;

public class TestActivity extends LauncherBasicActivity {
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.wttv1)
    WithTitleTextView wttv1;
    @BindView(R.id.wttv0)
    WithTitleTextView wttv0;
    @BindView(R.id.titleView)
    TextView titleView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    public void initWidget() {
        super.initWidget();

        // The bar gets getThemeColor, whatever the variable name says.
        int themePrimaryDarkColor = ThemeManager.getInstance().getThemeColor();
        appBarLayout.setBackgroundColor(themePrimaryDarkColor);
        titleView.setText("TEST");
    }

    @OnClick(R.id.back)
    public void onBackClick() {

        // Logs the StatConfig install channel on every back press, then closes.
        Logger.print("getInstallChannel:" + StatConfig.getInstallChannel(this));
        finish();
    }

    @OnClick(R.id.wttv1)
    public void onWttv1() {
        IntentUtils.startActivity(TestActivity.this,
                MainActivity.class);
    }

    @OnClick(R.id.wttv0)
    public void onWttv0() {

        IntentUtils.startActivity(TestActivity.this,
                NlpDemo.class);
    }
}
