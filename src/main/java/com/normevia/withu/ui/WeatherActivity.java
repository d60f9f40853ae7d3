/*
 * Shows weather as a web page inside the base web activity, loading a URL remembered in a weather
 * preferences file. getExtra reads the saved URL, and onResume shows an empty view when none is
 * saved and then requests a weather update. Weather results arrive as WeatherEvents on the event
 * bus, which the activity is subscribed to from onCreate to onDestroy. A default-type event with a
 * page URL replaces and saves the URL and reloads the page; any other event shows a network-error
 * toast. The activity also answers create-shortcut requests and asks for location permissions when
 * an EventPermission names that group.
 */
package com.normevia.withu.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.widget.Toast;

import io.reactivex.functions.Consumer;

import com.evtaza.extend.ui.web.WebActivity;
import com.evtaza.preferences.SharedPreferencesUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.stat.StatService;
import com.normevia.withu.R;
import com.normevia.withu.ResourceIds;
import com.normevia.withu.core.common.AppSetup;
import com.normevia.withu.core.common.EventBusHelper;
import com.normevia.withu.event.EventPermission;
import com.normevia.withu.event.WeatherEvent;
import com.normevia.withu.settings.AppSettings;
import com.normevia.withu.voiceassist.WeatherCommands;
import com.normevia.withu.voiceassist.WeatherUpdater;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WeatherActivity extends WebActivity {
    /**
     * Preferences store that holds the last weather page URL under the key "url"; it is created in
     * getExtra and written in showInWebView.
     */
    SharedPreferencesUtils sharedPreferencesUtils;

    // Answers a launcher's create-shortcut request with a shortcut to this activity.
    private void onIntent(Intent intent) {
        // Any other action, or no intent at all, lets the activity load normally.
        if (intent != null && intent.getAction() != null && intent.getAction().equals(Intent.ACTION_CREATE_SHORTCUT)) {
            Intent intentRet = new Intent();
            intentRet.putExtra(Intent.EXTRA_SHORTCUT_NAME, ResourceUtils.getInstance().getText(ResourceIds.StringIds.weather));
            intentRet.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(this, ResourceIds.Drawable2.ic_launcher_weather));
            Intent i = new Intent();
            i.setClass(ResourceUtils.getInstance().getContext(), WeatherActivity.class);
            intentRet.putExtra(Intent.EXTRA_SHORTCUT_INTENT, i);
            setResult(RESULT_OK, intentRet);
            finish();
        }
    }

    /**
     * Shows the refresh indicator and loads the current content URL into the fragment's web view.
     */
    private void refreshData() {
        setRefreshing(true);
        this.webFragment.getWebView().loadUrl(this.content);
    }

    /**
     * Sets the layout name and reads the saved URL into content. When nothing has been saved yet,
     * onResume finds content empty and shows the empty view.
     */
    public boolean getExtra() {
        super.getExtra();
        this.contentViewName = "activity_weather";
        sharedPreferencesUtils = new SharedPreferencesUtils(this, AppSettings.getInstance().getWeatherDirName(), 0);
        this.content = sharedPreferencesUtils.getString("url");
        return true;
    }

    public void initTheme() {
        AppSetup.applyTheme(this, null, ResourceIds.StringIds.weather, false, false);
    }

    public void initWebView() {
        super.initWebView();
        // This cache mode uses any cached copy of the page, even an expired one, and goes to the
        // network only when there is none.
        this.webFragment.getWebView().getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    }

    public boolean isEventBusEnable() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void needPermission(EventPermission event) {
        // Only the location group name is handled, and other permission names pass through the
        // switch. RxPermissions.request emits true only if all four permissions are granted.
        if (event != null && (!StringUtils.isEmpty(event.getPermission()))) {
            switch (event.getPermission()) {
            case "android.permission-group.LOCATION":
                new RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE).subscribe(new Consumer<Boolean>() {
                    public void accept(Boolean granted) {
                        if (granted.booleanValue()) {

                        }
                    }
                });
                break;
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is undone in onDestroy under the same isEventBusEnable check.
        if (isEventBusEnable()) {
            EventBusHelper.registerSubscriber(this);
        }
        onIntent(getIntent());
    }

    protected void onDestroy() {
        super.onDestroy();
        setRefreshing(false);
        if (isEventBusEnable()) {
            EventBusHelper.unregisterSubscriber(this);
        }
        // Also releases the shared WeatherUpdater instance when the screen is destroyed.
        WeatherUpdater.getInstance().release();
    }

    /**
     * The back key finishes the activity and consumes the event; other keys go to the base class.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        finish();
        return true;
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        onIntent(intent);
    }

    /**
     * Two item ids are handled here, one showing a short toast and the other finishing. Both
     * return true, and any other item goes to the base class.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.layout.abc_popup_menu_item_layout:
            Toast.makeText(this, "action_fav", Toast.LENGTH_SHORT).show();
            break;
        case 16908332:
            finish();
            break;
        default:
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    protected void onPause() {
        super.onPause();
        // Pause and resume are reported to the statistics service as a pair.
        StatService.onPause(this);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    protected void onResume() {
        super.onResume();
        // With no saved URL, the web fragment shows its empty view instead of a page.
        if (StringUtils.isEmpty(this.content)) {
            this.webFragment.showEmptyView(true);
        }
        // A weather update is requested on every resume, including the first one.
        WeatherCommands.requestUpdate("weather");
        StatService.onResume(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showInWebView(WeatherEvent event) {
        // All conditions must hold: a non-null event, a type of exactly "default", and a response
        // whose page has a non-empty URL. An event of another type, or one with a blank URL, falls
        // through to the error toast.
        if (event != null && "default".equals(event.getType()) && event.getUnderstandResponse() != null && event.getUnderstandResponse().getWebPage() != null && !StringUtils.isEmpty(event.getUnderstandResponse().getWebPage().getUrl())) {
            this.content = event.getUnderstandResponse().getWebPage().getUrl();
            // The URL is saved before reloading, so the next getExtra starts from this page.
            this.sharedPreferencesUtils.putString("url", this.content);
            refreshData();
            return;
        }
        ToastUtils.show(ResourceUtils.getInstance().getText(ResourceIds.StringIds.net_error));
    }
}
