/*
 * Checks the wisdom and weather widgets inside Robolectric's widget host. Each widget is created
 * and sent an update through its own provider, and its rendered views are then read back. Clicking
 * a widget's button posts a Command event on the event bus, which this test receives by
 * registering itself as a subscriber. The collected commands are compared in click order once the
 * looper has run.
 */
package com.normevia.launcher.receiver;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.normevia.launcher.app.WisdomSettings;
import com.normevia.withu.R;
import com.normevia.withu.core.common.EventBusHelper;
import com.normevia.withu.model.Command;
import com.normevia.withu.receiver.WeatherWidgetProvider;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's own two widgets fill their views when the host asks for an update, and their buttons send the
 * commands they name through CommandReceiver.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OwnWidgetsJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by onCommand with each received command's doWhat, in arrival order.
     */
    private final List<String> commands = new ArrayList<>();

    @Subscribe
    public void onCommand(Command command) {
        commands.add(command.doWhat);
    }

    @Test
    public void updateFillsTheViewsAndButtonsSendTheirCommands() {
        // Registration comes before any click so no command is missed; unregistering at the end
        // takes this object off the shared bus.
        EventBusHelper.registerSubscriber(this);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

        int wisdomId = widgets.createWidget(WisdomWidgetProvider.class, R.layout.layout_wisdom);
        // The stored wisdom is split at the dash: the text before it fills tvContent, and the
        // author after it is shown behind two dashes in tvWho.
        WisdomSettings.getInstance().getWisdomConfig().setLastWisdom("知足常乐—老子");
        askUpdate(WisdomWidgetProvider.class, wisdomId);
        View wisdom = widgets.getViewFor(wisdomId);
        assertEquals("知足常乐", text(wisdom, R.id.tvContent));
        assertEquals("——老子", text(wisdom, R.id.tvWho));
        // Each click is followed by idling the main looper so the command it posts is delivered
        // before the next step.
        wisdom.findViewById(R.id.viewWisdom).performClick();
        ShadowLooper.idleMainLooper();

        int weatherId = widgets.createWidget(WeatherWidgetProvider.class, R.layout.weather_widget);
        askUpdate(WeatherWidgetProvider.class, weatherId);
        View weather = widgets.getViewFor(weatherId);
        // no temperature known yet: the icon block is hidden
        assertEquals(View.GONE, weather.findViewById(R.id.llIcon).getVisibility());
        weather.findViewById(R.id.llNotice).performClick();
        ShadowLooper.idleMainLooper();

        List<String> expected = new ArrayList<>();
        expected.add("SET_REPEATING_UPDATE_WISDOM");
        expected.add("SET_REPEATING_UPDATE_WEATHER");
        // Wisdom comes first and weather second, matching the order of the clicks.
        assertEquals(expected, commands);
        EventBusHelper.unregisterSubscriber(this);
    }

    /** The host's update request, handed to the widget's provider with the application context: Robolectric keeps
     * one widget list per context, so a broadcast's own receiver context would update another list. */
    private void askUpdate(Class<?> provider, int id) {
        shadowOf(AppWidgetManager.getInstance(app)).getAppWidgetProviderFor(id).onReceive(app,
                new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(new ComponentName(app, provider))
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Reads a TextView's text by id as a String so it can be compared with equals.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
