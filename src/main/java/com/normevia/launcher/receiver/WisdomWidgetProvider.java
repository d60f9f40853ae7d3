/*
 * Home-screen widget that shows a quote split into text and author. onUpdate builds RemoteViews
 * for each widget id from the last saved quote in WisdomSettings, or builds default views when
 * none is stored, and keeps the last views it built in rv. onReceive then pushes rv to every
 * instance of the widget. updateWidget is a static entry that pushes a given quote to all
 * instances directly. onEnabled asks WisdomProvider to fetch a quote.
 */
package com.normevia.launcher.receiver;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.evtaza.utils.AppContextHolder;
import com.evtaza.utils.LogHelper.Logger;
import com.evtaza.utils.StringUtils;
import com.normevia.launcher.app.WisdomSettings;
import com.normevia.launcher.app.cache.LauncherCache;
import com.normevia.launcher.voice.WisdomProvider;
import com.normevia.withu.R;

/**
 * Implementation of App Widget functionality.
 */
public class WisdomWidgetProvider extends AppWidgetProvider {
    /**
     * Last views built by updateAppWidget on this provider object. It stays null until an update
     * has built views.
     */
    RemoteViews rv;
    boolean inited = false;

    private void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
            int appWidgetId) {
        Logger.log("WisdomWidgetProvider updateAppWidget");
        // && binds tighter than ||, so the test reads (config present and last quote non-empty) or
        // (personal motto enabled and cached motto non-empty). In the motto case the text shown is
        // still split from getLastWisdom.
        if (WisdomSettings.getInstance().getWisdomConfig() != null && !StringUtils.isEmpty(
            WisdomSettings.getInstance().getWisdomConfig().getLastWisdom())
                || WisdomSettings.getInstance().isUsePersonalMotto() && !StringUtils.isEmpty(
                LauncherCache.getInstance().getMotto())) {
            String[] wisdomStr = WisdomProvider.getInstance().splitWisdomText(WisdomSettings.getInstance().getWisdomConfig().getLastWisdom());
            // Only a split into exactly two parts, text and author, builds views. Any other result
            // leaves both this widget and rv unchanged.
            if (wisdomStr != null && wisdomStr.length == 2) {
                Logger.log("WisdomWidgetProvider updateAppWidget：" + wisdomStr);
                rv = WisdomProvider.getInstance()
                    .createWidgetViews(wisdomStr[0], wisdomStr[1]);
                // 更新Widget
                appWidgetManager.updateAppWidget(appWidgetId, rv);
            }
        } else {
            Logger.log("WisdomWidgetProvider updateAppWidget：getRemoteViews");
            // With null text and author, createWidgetViews builds the views shown when no quote is
            // available.
            rv = WisdomProvider.getInstance().createWidgetViews(null, null);
            // 更新Widget
            appWidgetManager.updateAppWidget(appWidgetId, rv);
        }
    }

    /**
     * An empty quote is ignored, and a null or empty author becomes "". The views go to every
     * instance through the ComponentName, using the held application context. Neither rv nor the
     * saved config is touched.
     */
    public static void updateWidget(String lastWisdom, String who) {
        Logger.log("WisdomWidgetProvider updateAppWidget2");
        if (StringUtils.isEmpty(lastWisdom)) {
            return;
        }
        if (StringUtils.isEmpty(who)) {
            who = "";
        }
        Context context = AppContextHolder.getInstance().getContext();
        RemoteViews rv = WisdomProvider.getInstance().createWidgetViews(lastWisdom, who);
        ComponentName componentName = new ComponentName(context, WisdomWidgetProvider.class);
        AppWidgetManager.getInstance(context).updateAppWidget(componentName, rv);
    }

    private void update(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Logger.log("WisdomWidgetProvider update");
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onEnabled(Context context) {
        Logger.log("WisdomWidgetProvider onEnabled");
        super.onEnabled(context);
        // The cast selects the String overload of requestWisdom.
        WisdomProvider.getInstance().requestWisdom((String) null);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.log("WisdomWidgetProvider onReceive");
        super.onReceive(context, intent);
        // super.onReceive dispatches to onUpdate first, so rv may already hold the views built
        // there. Otherwise nothing is pushed and every instance keeps what it shows.
        if (rv == null) {
            return;
        }
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context, WisdomWidgetProvider.class);
        // getAppWidgetIds returns every placed instance, so ids that were not in the broadcast
        // also receive the same views.
        appWidgetManager.updateAppWidget(appWidgetManager.getAppWidgetIds(componentName), rv);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Logger.log("WisdomWidgetProvider onUpdate");
        // The base update runs first; then each given id is rebuilt, which also sets rv for
        // onReceive.
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        update(context, appWidgetManager, appWidgetIds);
    }
}
