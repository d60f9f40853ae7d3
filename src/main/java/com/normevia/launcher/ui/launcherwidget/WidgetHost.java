/*
 * Hosts app widgets so that each view it creates is a WidgetView, and logs exceptions raised while
 * providers change instead of letting them propagate.
 */
package com.normevia.launcher.ui.launcherwidget;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;

import com.evtaza.utils.log.Logger;

public class WidgetHost extends AppWidgetHost {

    public WidgetHost(Context context, int hostId) {
        super(context, hostId);
    }

    @Override
    protected AppWidgetHostView onCreateView(Context context, int appWidgetId, AppWidgetProviderInfo appWidget) {

        // Every hosted widget gets WidgetView's touch handling.
        return new WidgetView(context);
    }

    @Override
    protected void onProvidersChanged() {
        try{
            super.onProvidersChanged();
        }catch (Exception e){
            Logger.log(e);
        }
    }
}
