/*
 * Menu screen of small tools with a themed app bar and three entries. The entries start
 * WisdomToolsboxActivity, WifiToolsboxActivity and LauncherWeatherActivity, and the back button
 * closes the screen. It opts into the event bus and receives LauncherEvent on the main thread.
 * Views and clicks are wired through ButterKnife.
 */
package com.normevia.launcher.ui;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.intentutils.IntentUtils;
import com.evtaza.utils.log.Logger;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.withu.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TinyToolsActivity extends LauncherBasicActivity {
    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tiny_tools;
    }

    @Override
    public void initWidget() {
        super.initWidget();

        // The app bar gets getThemeColor, whatever the variable name says.
        int themePrimaryDarkColor = ThemeManager.getInstance().getThemeColor();
        appBarLayout.setBackgroundColor(themePrimaryDarkColor);

        titleView.setText(ResourceUtils.getInstance().getString(R.string.tiny_tools));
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
        finish();
    }

    @OnClick({R.id.wttvWisdomToolbox})
    public void onWttvWisdomToolboxClick() {
        IntentUtils.startActivity(TinyToolsActivity.this, WisdomToolsboxActivity.class);
    }

    @OnClick({R.id.wttvWifiToolbox})
    public void onWttvWifiToolboxClick() {
        IntentUtils.startActivity(TinyToolsActivity.this, WifiToolsboxActivity.class);
    }

    @OnClick({R.id.wttvWeather})
    public void onWttvWeatherClick() {
        IntentUtils.startActivity(TinyToolsActivity.this, LauncherWeatherActivity.class);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * EventBus calls this on the main thread. Null events and events with an empty whatHappend are
     * dropped before getData is read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLauncherEvent(LauncherEvent launcherEvent) {
        if (launcherEvent == null ||
                StringUtils.isEmpty(launcherEvent.getWhatHappend())) {
            return;
        }

        launcherEvent.getData();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Picture-selector callback that reads only the first selected item and logs its cropped path
     * when that path is not empty.
     */
    private PictureConfig.OnSelectResultCallback resultCallback =
            new PictureConfig.OnSelectResultCallback() {
                @Override
                public void onSelectSuccess(List<LocalMedia> list) {

                    LocalMedia localMedia = list.get(0);
                    if (!StringUtils.isEmpty(localMedia.getCutPath())) {
                        Logger.log("getCutPath:" + localMedia.getCutPath());
                    }
                }
            };

}
