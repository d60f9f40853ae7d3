package com.normevia.withu.jobs;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.evtaza.iflytek.UnderstandResultParserTest;
import com.evtaza.iflytek.manager.IflytekManager;
import com.evtaza.iflytek.model.UnderstandResponse;
import com.evtaza.utils.DateUtils;
import com.evtaza.utils.intentutils.BundleData;
import com.evtaza.utils.intentutils.IntentUtils;
import com.normevia.withu.data.UnderstandCache;
import com.evtaza.iflytek.model.result.WeatherInfo;
import com.evtaza.widget.textview.WithSwitchButtonTextView;
import com.google.gson.Gson;
import com.iflytek.cloud.SpeechUtility;
import com.normevia.launcher.ui.LauncherWeatherActivity;
import com.normevia.launcher.ui.launcher.LauncherFragmentsActivity;
import com.normevia.withu.R;
import com.normevia.withu.core.common.EventBusHelper;
import com.normevia.withu.core.common.WeatherNotifier;
import com.normevia.withu.core.common.WeatherUpdater;
import com.normevia.withu.event.WeatherInfoEvent;
import com.normevia.withu.service.CommandService;
import com.normevia.withu.ui.AssistantDialogActivity;
import com.normevia.withu.understand.UnderstandState;
import com.normevia.withu.ui.WithUSettingsActivity;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lecho.lib.hellocharts.view.LineChartView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: weather. The user turns the weather notification on; the app locates the phone (the location stand-in), asks
 * the understanding service for "<city>天气" (the service stand-in answers with a real weather result) and shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherJobTest {
    private final List<WeatherInfoEvent> shown = new ArrayList<>();

    @Subscribe
    public void onWeatherInfo(WeatherInfoEvent event) {
        shown.add(event);
    }

    private ServiceController<CommandService> hub;
    private ActivityController<AssistantDialogActivity> dialog;

    @After
    public void tearDown() {
        if (hub != null) {
            hub.destroy();
        }
        if (dialog != null) {
            dialog.destroy();
        }
        LocationClient.setLocation(null);
        EventBusHelper.unregisterSubscriber(this);
    }

    @Test
    public void turningTheNotificationOnFillsNotificationAndPageAndTheAlarmRefreshesAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The understanding engine is one per process: no request of an earlier test may be running.
        IflytekManager.getInstance().getTextUnderstander().cancel();
        // The assistant's command hub, which the app starts (AppSetup.init).
        hub = Robolectric.buildService(CommandService.class).create();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        BDLocation here = new BDLocation();
        here.setCity("北京");
        LocationClient.setLocation(here);
        EventBusHelper.registerSubscriber(this);
        SpeechUtility.setNextUnderstanderResult(UnderstandResultParserTest.WEATHER_JSON);

        WithUSettingsActivity settings = Robolectric.buildActivity(WithUSettingsActivity.class).setup().get();
        ((WithSwitchButtonTextView) settings.findViewById(R.id.wsbtvNotifyWeather)).setChecked(true);
        settle();

        assertEquals(Arrays.asList("8℃", "晴，-1℃~12℃", "空气质量:62 良，明天多云转晴"), weatherTexts(notification()));
        // What the weather widget is drawn from (the host's widget service takes no update by provider name here).
        assertEquals("晴，-1℃~12℃", shown.get(shown.size() - 1).getWeatherStr());

        LauncherWeatherActivity page = Robolectric.buildActivity(LauncherWeatherActivity.class).setup().get();
        settle();
        assertEquals("北京", ((TextView) page.findViewById(R.id.tvCity)).getText().toString());
        assertEquals("-1℃~12℃", ((TextView) page.findViewById(R.id.tvWeatherTempRange)).getText().toString());
        // The day list holds the days after today; the chart all of them.
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(2, ((LineChartView) page.findViewById(R.id.chart)).getLineChartData().getLines().get(0).getValues().size());

        // The refresh alarm: an hour on, to the command receiver, which hands it to the command service.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = null;
        for (ShadowAlarmManager.ScheduledAlarm scheduled : alarms.getScheduledAlarms()) {
            if ("com.normevia.withu.command.WITHU_COMMAND.SET_REPEATING_UPDATE_WEATHER".equals(
                    shadowOf(scheduled.operation).getSavedIntent().getAction())) {
                alarm = scheduled;
            }
        }
        assertNotNull(alarm);
        assertEquals(System.currentTimeMillis() + 60 * 60 * 1000L, alarm.getTriggerAtMs(), 5000L);

        SpeechUtility.setNextUnderstanderResult(UnderstandResultParserTest.WEATHER_JSON.replace("\"temp\":8", "\"temp\":11"));
        // The host's wall clock does not move with the looper here: the cached weather is made an hour old instead.
        UnderstandResponse cached = UnderstandCache.getInstance().getWeatherResponse();
        ArrayList<WeatherInfo> days = com.normevia.withu.voiceassist.WeatherUpdater.getInstance().getCachedWeather();
        days.get(0).setLastUpdateTime(new SimpleDateFormat(DateUtils.dateTimeFormat)
                .format(new Date(System.currentTimeMillis() - 61 * 60 * 1000L)));
        cached.getData().setResult(days);
        UnderstandCache.getInstance().saveWeatherResponse(cached);
        alarms.fireAlarm(alarm);
        settle();
        assertEquals("11℃", weatherTexts(notification()).get(0));

        // The cards flow's date header: a tap shows today (refreshed) and tomorrow, a long press opens the weather page.
        BundleData showCards = new BundleData("LauncherFragmentsActivity");
        showCards.put("showType", 1);
        Intent cardsIntent = new Intent(app, LauncherFragmentsActivity.class);
        IntentUtils.putBundleData(cardsIntent, showCards);
        LauncherFragmentsActivity cards = Robolectric.buildActivity(LauncherFragmentsActivity.class, cardsIntent).setup().get();
        settle();
        View date = cards.findViewById(R.id.layoutDate);
        date.performClick();
        assertEquals("晴 11", ((TextView) cards.findViewById(R.id.tvLine0)).getText().toString());
        assertEquals("明天多云转晴 0℃~14℃ 南风微风", ((TextView) cards.findViewById(R.id.tvLine1)).getText().toString());
        date.performLongClick();
        assertEquals(LauncherWeatherActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void askingTheAssistantForTheWeatherAsksForTheLocationAndWithNoCityAnswersThatLocatingFailed() {
        Application app = RuntimeEnvironment.getApplication();
        IflytekManager.getInstance().getTextUnderstander().cancel();
        dialog = Robolectric.buildActivity(AssistantDialogActivity.class).setup();
        settle();
        shadowOf(app).clearNextStartedActivities();
        // The service knows the question but not the place. Location not allowed: the dialog asks for it. (The host's
        // package manager grants whatever its app requests, so the refusal is played by taking it off that list.)
        String[] requested = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).requestedPermissions;
        int fine = Arrays.asList(requested).indexOf(Manifest.permission.ACCESS_FINE_LOCATION);
        requested[fine] = "refused";
        askWeather();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());

        // Allowed, but the location stand-in has no city.
        requested[fine] = Manifest.permission.ACCESS_FINE_LOCATION;
        askWeather();
        List<UnderstandState> said = dialog.get().mDataArrays;
        assertEquals("正在定位…", said.get(said.size() - 2).getSpokenText());
        assertEquals("定位失败", said.get(said.size() - 1).getSpokenText());
    }

    @Test
    public void theNotificationLinesFollowTheRangeAndTheAirData() {
        EventBusHelper.registerSubscriber(this);
        Gson gson = new Gson();
        WeatherInfo tomorrow = gson.fromJson("{\"weather\":\"阴\"}", WeatherInfo.class);
        WeatherUpdater.updateWeather(Arrays.asList(gson.fromJson(
                "{\"weather\":\"小雨\",\"temp\":5,\"tempRange\":\"5℃\",\"wind\":\"东风3级\",\"airQuality\":\"优\"}",
                WeatherInfo.class), tomorrow));
        WeatherUpdater.updateWeather(Arrays.asList(gson.fromJson(
                "{\"weather\":\"小雨\",\"temp\":5,\"tempRange\":\"3℃~9℃\",\"wind\":\"东风3级\",\"airQuality\":\"优\",\"pm25\":\"30\",\"airData\":40}",
                WeatherInfo.class), tomorrow));

        // No "~" in the range: the wind stands in for it; no PM2.5: the air line has no index.
        assertEquals("小雨，东风3级", shown.get(0).getWeatherStr());
        assertEquals("5℃", shown.get(0).getSswd());
        assertEquals("空气质量:优，明天阴", shown.get(0).getOtherContent());
        assertEquals("小雨，3℃~9℃", shown.get(1).getWeatherStr());
        assertEquals("空气质量:40 优，明天阴", shown.get(1).getOtherContent());
    }

    private void askWeather() {
        SpeechUtility.setNextUnderstanderResult("{\"rc\":0,\"service\":\"weather\",\"operation\":\"QUERY\",\"text\":\"今天天气怎么样\"}");
        ((EditText) dialog.get().findViewById(R.id.etChat)).setText("今天天气怎么样");
        dialog.get().findViewById(R.id.ivShortcut).performClick();
        settle();
    }

    private static void settle() {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    private static Notification notification() {
        return shadowOf(WeatherNotifier.getInstance().getNotificationManager()).getNotification(9991);
    }

    private static List<String> weatherTexts(Notification notification) {
        Application app = RuntimeEnvironment.getApplication();
        View view = notification.contentView.apply(app, new FrameLayout(app));
        List<String> texts = new ArrayList<>();
        for (int id : new int[]{R.id.tvTemperature, R.id.tvTitle, R.id.tvContent}) {
            texts.add(((TextView) view.findViewById(id)).getText().toString());
        }
        return texts;
    }
}
