/*
 * Sends app package names to an icon server as a JSON POST and hands back the raw response.
 * matchIcon wraps one item and calls matchIcons without skipping; matchIcons drops items that
 * already have a replacement icon when asked, builds the body from the remaining non-empty package
 * names and posts it. A response goes to the given callback or, without one, is posted on the
 * event bus with the theme and the filtered items; a network error is only logged.
 */
package com.normevia.launcher.icon;

import com.google.gson.annotations.SerializedName;
import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.JsonUtils;
import com.evtaza.utils.LogHelper.Logger;
import com.evtaza.utils.StringUtils;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.launcher.event.LauncherEventData;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.withu.core.common.EventBusHelper;
import com.normevia.withu.core.common.HttpClient;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class IconMatcher {

    private static IconMatcher instance;

    /**
     * Created lazily on first call; later calls return the same instance.
     */
    public static IconMatcher getInstance() {
        if (instance == null) {
            instance = new IconMatcher();
        }
        return instance;
    }

    /**
     * A null item or one without a package name returns at once, with no request and no callback.
     */
    public void matchIcon(final String theme, final LaunchableInfo launchableInfo, final HttpClient.Callback callback) {
        if (launchableInfo == null || StringUtils.isEmpty(launchableInfo.getPackageName())) {
            return;
        }
        List<LaunchableInfo> list = new ArrayList<>();
        list.add(launchableInfo);
        matchIcons(theme, list, false, callback);
    }

    public void matchIcons(final String theme, final List<LaunchableInfo> launchables, boolean skipReplaced, final HttpClient.Callback callback) {
        // when requested, items that already have a replacement icon are left out
        final List<LaunchableInfo> bak = new ArrayList<>();
        for (LaunchableInfo item : launchables) {
            // Items are skipped only when skipReplaced is true and getReplaceIcon() is non-empty.
            if (skipReplaced && !StringUtils.isEmpty(item.getReplaceIcon())) {
                Logger.log("filtered");
                continue;
            }
            bak.add(item);
        }

        // Nothing left after filtering means no request is sent.
        if (CollectionUtils.isEmpty(bak)) {
            return;
        }


        String url = "";
        // Matching ignores case, so "Smartisan" also matches; for any other theme url stays empty.
        if (theme.toLowerCase().equals("smartisan")) {
            url = LauncherSettings.getInstance().getIconServerUrl();
        }

        List<PackageEntry> packages = new ArrayList<>();
        for (int i = 0; i < bak.size(); i++) {
            String packageName = bak.get(i).getPackageName();
            // Items without a package name are left out of the body but stay in bak, so they still
            // reach the event.
            if (!StringUtils.isEmpty(packageName)) {
                PackageEntry pe = new PackageEntry();
                pe.setPackageName(packageName);
                packages.add(pe);
            }
        }
        // Each entry serializes under the key "package": names "com.example.mail" and
        // "com.example.maps" give [{"package":"com.example.mail"},{"package":"com.example.maps"}].
        String json = JsonUtils.toJson(packages);
        RequestBody postBody = RequestBody.create(MediaType.parse("application/json"), json);
        Headers h = new Headers.Builder()
                .set("Content-Type", "application/json")
                .build();
        HttpClient.create().post(url, h, postBody, new HttpClient.Callback() {
            @Override
            public void onError(Request request, IOException error) {
                Logger.log(error);
            }

            @Override
            public void onResponse(final String response) {
                Logger.log("response:" + response);
                // A non-null callback takes the response and no event is posted; otherwise the
                // event carries response, theme and the filtered list.
                if (callback != null) {
                    callback.onResponse(response);
                } else {
                    LauncherEventData data = new LauncherEventData();
                    data.putData("response", response);
                    data.putData("theme", theme);
                    data.putData("launchables", bak);
                    LauncherEvent event = new LauncherEvent("async_auto_match_icons_from_net_by_smartisan", data);
                    EventBusHelper.post(event);
                }
            }
        });
    }

    class PackageEntry {
        /**
         * Gson writes this field as "package", the key the request body uses.
         */
        @SerializedName("package")
        String packageName;

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }
    }
}
