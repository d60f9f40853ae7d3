/*
 * Runs launcher work in the background. onCommand routes named commands to sharing, weather,
 * wisdom and licensing helpers, and sends any other command to CommandDispatcher.
 * onLauncherEventAsync handles named LauncherEvents away from the posting thread and usually posts
 * a "sync_…" event when done. onCreate gives AppRepository the package manager, registers two
 * receivers and posts "async_load_launchables". That load fills AppRepository with groups and
 * launchables and chains icon-matching and notification-count events. onStatusBarNotification
 * shows an overlay for an app's notification, and lastNotificationTag stops the same notification
 * from showing twice in a row.
 */
package com.normevia.launcher.service;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

import b.a.a.b_2;
import io.reactivex.disposables.CompositeDisposable;

import com.evtaza.receiver.ScreenBroadcastReceiver;
import com.evtaza.service.ServiceUtils;
import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.FileUtils;
import com.evtaza.utils.LogHelper.Logger;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.intentutils.IntentUtils;
import com.normevia.launcher.app.AppRepository;
import com.normevia.launcher.app.FixedSlideUpManager;
import com.normevia.launcher.app.IconReplaceManager;
import com.normevia.launcher.app.LicensedAppsManager;
import com.normevia.launcher.app.OverlayWindowManager;
import com.normevia.launcher.app.ShareHelper;
import com.normevia.launcher.app.WidgetManager;
import com.normevia.launcher.app.WifiScanner;
import com.normevia.launcher.app.cache.LauncherCache;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.db.GroupInfoManager;
import com.normevia.launcher.db.IdeaInfoManager;
import com.normevia.launcher.db.LaunchableInfoManager;
import com.normevia.launcher.collection.LauncherHelper;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.launcher.event.LauncherEventData;
import com.normevia.launcher.model.GroupInfo;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.launcher.model.WifiInfo;
import com.normevia.launcher.model.idea.IdeaInfo;
import com.normevia.launcher.receiver.LauncherReceiver;
import com.normevia.launcher.receiver.LauncherScreenReceiver;
import com.normevia.launcher.ui.LauncherWeatherActivity;
import com.normevia.launcher.voice.VoiceManager;
import com.normevia.launcher.voice.WisdomProvider;
import com.normevia.withu.archive.AsyncTaskHelper;
import com.normevia.withu.core.common.EventBusHelper;
import com.normevia.withu.event.EventMusic;
import com.normevia.withu.model.Command;
import com.normevia.withu.service.CommandService;
import com.normevia.withu.service.MusicService;
import com.normevia.withu.voiceassist.CommandDispatcher;
import com.normevia.withu.voiceassist.WeatherUpdater;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LauncherService extends CommandService {
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    @Override
    public void onCommand(Command command) {

        Logger.log("CommandService onCommond");

        // A null command or a null doWhat is ignored.
        if (command == null || command.doWhat == null)
            return;

        String doWhat = command.doWhat;

        Logger.log("CommandHelper onReceive!!! doWhat:" + doWhat);

        switch (doWhat) {
            case "WRITE_WEIBO":
                ShareHelper.getInstance().shareToWeiboWithPrompt(this);
                break;
            case "WRITE_WECHAT":
                ShareHelper.getInstance().shareToWechatTimeline(this, null, true);
                break;
            case "START_ACTIVITY_WEATHER":
                IntentUtils.startActivity(this, LauncherWeatherActivity.class);
                break;
            case "SLICENCE_APPS":
                LicensedAppsManager.getInstance().execute(this);
                break;
            case "SET_REPEATING_UPDATE_WEATHER":
                // The command's what field is passed on as the weather refresh argument.
                WeatherUpdater.getInstance().refreshWeather(command.what);
                break;
            case "SET_REPEATING_UPDATE_WISDOM":
                // The cast picks the String overload of requestWisdom when passing null.
                WisdomProvider.getInstance().requestWisdom((String) null);
                break;
            default:
                // Unlisted commands go to CommandDispatcher with this service as context.
                CommandDispatcher.getInstance().setContext(LauncherService.this).dispatch(command);
                break;
        }

    }

    /**
     * Both receivers are kept as fields so onDestroy can unregister them. The null checks cover a
     * destroy that happens before onCreate finished.
     */
    LauncherReceiver launcherReceiver;
    ScreenBroadcastReceiver screenBroadcastReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        // AppRepository gets the package manager before the load event is posted, so the load can
        // use it.
        AppRepository.getInstance().setPackageManager(getPackageManager());

        launcherReceiver = new LauncherReceiver();
        launcherReceiver.registerScreenBroadcastReceiver(this, launcherReceiver);
        screenBroadcastReceiver = new LauncherScreenReceiver();
        screenBroadcastReceiver.registerScreenBroadcastReceiver(this, screenBroadcastReceiver);

        // Handled by the ASYNC subscriber onLauncherEventAsync, so the initial load runs off the
        // main thread.
        EventBusHelper.post(new LauncherEvent("async_load_launchables", null));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (screenBroadcastReceiver != null)
            screenBroadcastReceiver.unregisterScreenBroadcastReceiver(this, screenBroadcastReceiver);
        if (launcherReceiver != null)
            launcherReceiver.unregisterScreenBroadcastReceiver(this, launcherReceiver);
    }


    /**
     * EventBus ASYNC mode runs each event on a pool thread, separate from both the poster and the
     * main thread. Separate events may therefore run at the same time.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onLauncherEventAsync(LauncherEvent launcherEvent) throws CloneNotSupportedException {
        // A null event or an empty name is ignored. data may be null, and only the PCM merge case
        // checks for that.
        if (launcherEvent == null || StringUtils.isEmpty(launcherEvent.getWhatHappend()))
            return;

        LauncherEventData data = launcherEvent.getData();

        switch (launcherEvent.getWhatHappend()) {
            case "async_load_launchables":

                // Stored groups replace the repository's groups only when the list is non-empty.
                List<GroupInfo> groupInfos = GroupInfoManager.getInstance().getGroups();
                if (!CollectionUtils.isEmpty(groupInfos))
                    AppRepository.getInstance().setGroups(groupInfos);

                List<LaunchableInfo> launchableInfos = LaunchableInfoManager.getInstance().getVisibleApps();

                // If no visible apps are stored, the list is built from the installed launchables
                // and "sync_reload_launchables_end" is posted. Otherwise stored apps are used and
                // "sync_load_launchables_end" is posted.
                if (CollectionUtils.isEmpty(launchableInfos)) {
                    launchableInfos = LauncherHelper.getAllLaunchables(LauncherService.this);
                    AppRepository.getInstance().resetLaunchables(launchableInfos);
                    FixedSlideUpManager.getInstance().loadItems();
                    EventBusHelper.post(new LauncherEvent("sync_reload_launchables_end", null));
                } else {
                    AppRepository.getInstance().resetLaunchables(launchableInfos);
                    // LinkedHashSet keeps the first-seen order and drops duplicate names. Names
                    // that already have a GroupInfo are then removed.
                    LinkedHashSet<String> groupNameSet = new LinkedHashSet<>();
                    for (LaunchableInfo launchableInfo : launchableInfos) {
                        groupNameSet.add(launchableInfo.getGroupName());
                    }
                    if (!CollectionUtils.isEmpty(groupInfos)) {
                        for (GroupInfo groupInfo : groupInfos) {
                            if (groupInfo != null)
                                groupNameSet.remove(groupInfo.getGroupName());
                        }
                    }

                    // New ids continue after the existing count. Example: 3 groups and remaining
                    // names {"Default", "Work"} give ids 4 and 5. Default uses 4 but is skipped,
                    // so Work gets id 5.
                    int groupId = groupInfos == null ? 0 : groupInfos.size();

                    for (String groupName : groupNameSet) {
                        groupId++;
                        if (groupName.equalsIgnoreCase("Default"))
                            continue;
                        // The stored group list may be null, so it is created only when a new
                        // group must be added.
                        if (groupInfos == null)
                            groupInfos = new ArrayList<>();
                        groupInfos.add(new GroupInfo(groupId, groupName));
                    }

                    AppRepository.getInstance().setGroups(groupInfos);
                    FixedSlideUpManager.getInstance().loadItems();
                    EventBusHelper.post(new LauncherEvent("sync_load_launchables_end", null));
                }

                // 如果是第一次运行launcher，则主动去匹配一次icon
                if (LauncherCache.getInstance().isFirstRun()) {
                    EventBusHelper.post(new LauncherEvent("async_auto_match_icons_from_net_first_run", null));
                }

                // Notification counts are refreshed after every launchable load, on both branches.
                EventBusHelper.post(new LauncherEvent("async_refresh_notification", null));
                break;
            case "async_load_widgets":
                WidgetManager.getInstance().loadWidgets();
                // Posted only after loadWidgets returns.
                EventBusHelper.post(new LauncherEvent("async_widget_load_ok", null));
                break;
            case "async_load_ideas":
                List<IdeaInfo> ideaInfos = IdeaInfoManager.getInstance().getIdeas();
                // Each non-null idea is initialised, and the list is stored even when it is null
                // or empty.
                if (!CollectionUtils.isEmpty(ideaInfos)) {
                    for (IdeaInfo ideaInfo : ideaInfos) {
                        if (ideaInfo != null)
                            ideaInfo.init();
                    }
                }
                AppRepository.getInstance().setIdeas(ideaInfos);
                EventBusHelper.post(new LauncherEvent("sync_load_ideas_ok", null));
                break;
            case "async_auto_match_icons_from_net_by_smartisan":
                // Reads the theme, raw response and launchables list from data. This case does not
                // check data for null.
                String theme = (String) data.getData("theme");
                String response = (String) data.getData("response");
                List<LaunchableInfo> _launchableInfos = data.getDataList("launchables");
                IconReplaceManager.getInstance().autoMatchIconsFromNetBySmartisan(response, theme, _launchableInfos);
                break;
            case "async_auto_match_icons_from_net_first_run":
                // The first-run match applies a fixed icon pack name.
                IconReplaceManager.getInstance().applyReplaceIcons("Smartisan");
                break;
            case "async_reload_launchables":
                LauncherHelper.reloadLaunchables();
                break;
            case "async_reload_groupinfos":
                List<GroupInfo> lastGroupInfos = GroupInfoManager.getInstance().getGroups();
                if (!CollectionUtils.isEmpty(lastGroupInfos))
                    AppRepository.getInstance().setGroups(lastGroupInfos);
                break;
            case "async_tiny_tools_read_wifi":
                List<WifiInfo> _wifiInfos = WifiScanner.getInstance().readWifiInfos();
                // Wi-Fi results are sent back under the "wifiInfos" key in a sync event.
                LauncherEventData _data = new LauncherEventData();
                _data.putData("wifiInfos", _wifiInfos);
                EventBusHelper.post(new LauncherEvent("sync_tiny_tools_read_wifi_end", _data));
                break;
            case "async_match_single_launchable":
                LaunchableInfo launchableInfo = (LaunchableInfo) data.getData("launchableInfo");
                IconReplaceManager.getInstance().matchSingleLaunchable(LauncherService.this, launchableInfo);
                break;
            case "async_export_launcher_theme":
                LauncherHelper.exportTheme();
                break;
            case "async_import_launcher_theme":
                LauncherHelper.importTheme();
                break;
            case "async_refresh_notification":
                LauncherHelper.updateNotifyCounts();
                break;

            case "async_match_icons_from_iconpack":
                IconReplaceManager.getInstance().syncMatchIconsFromIconPack(this);
                break;
            case "async_idea_merge_ideas_pcm_files_to_wav":
                // Needs data with an "ideaInfo" entry, a non-null idea and at least one PCM path.
                // Otherwise nothing happens.
                if (data != null && data.containsKey("ideaInfo")) {
                    IdeaInfo ideaInfo = (IdeaInfo) data.getData("ideaInfo");
                    if (ideaInfo != null) {
                        // The WAV file goes in the idea's directory and is named after its
                        // identification.
                        String wavFilePath = VoiceManager.getInstance().getIdeaDir(ideaInfo) + ideaInfo.getIdentification() + ".wav";
                        ArrayList<String> pcmPaths = VoiceManager.getInstance().getPcmPaths(ideaInfo);
                        if (!CollectionUtils.isEmpty(pcmPaths)) {
                            if (FileUtils.lastModified(wavFilePath) <= ideaInfo.getLastDate()) {
                                VoiceManager.getInstance().mergePcmFiles(pcmPaths, wavFilePath, false);
                            }
                            VoiceManager.getInstance().mergePcmFiles(pcmPaths, wavFilePath, false);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onMusic(EventMusic eventMusic) {

        Logger.log("CommandService onMusic");

        // On "INIT", MusicService starts only if it is not already running.
        if ("INIT".equals(eventMusic.getOperation())) {
            if (!ServiceUtils.isServiceRunning(this, MusicService.class.getName())) {
                ServiceManager.startMusicService(this, eventMusic);
            }
        }
    }

    /**
     * Key of the last notification that produced an overlay, in the form package#title#text. It is
     * set only when an overlay is shown.
     */
    private String lastNotificationTag;

    /**
     * Receives StatusBarNotification objects posted on EventBus, such as those NLService posts,
     * and handles them on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatusBarNotification(final StatusBarNotification sbn) {
        if (!LauncherSettings.getInstance().isEnableOverlays4Notification()) {
            return;
        }

        // Skips disabled overlays, the "android" package, and notifications without extras.
        if (sbn == null || sbn.getPackageName() == null || "android".equals(sbn.getPackageName()) || sbn.getNotification() == null || sbn.getNotification().extras == null)
            return;

        if (!b_2.a(this)) return;

        final String notificationPkg = sbn.getPackageName();

        Bundle b = sbn.getNotification().extras;
        // Example: package "com.example.mail", title "Inbox" and text "2 new" give
        // "com.example.mail#Inbox#2 new". A missing title or text becomes "null" through string
        // concatenation.
        final String thisNotificationTag = notificationPkg + "#" + b.getString(Notification.EXTRA_TITLE) + "#" + b.getString(Notification.EXTRA_TEXT);

        if (thisNotificationTag.equals(lastNotificationTag))
            return;

        AsyncTaskHelper.execute(this, new AsyncTaskHelper.TaskCallback() {
            @Override
            public Object doSth(Object... objects) {
                // Takes the first launchable for the package. If there is none, or the first is
                // null, the base doSth result is returned, and onNext ignores it unless it is a
                // LaunchableInfo.
                List<LaunchableInfo> launchableInfos = AppRepository.getInstance().getLaunchablesByPackage(notificationPkg);
                LaunchableInfo targetLaunchableInfo = null;
                if (!CollectionUtils.isEmpty(launchableInfos)) {
                    if (launchableInfos.get(0) != null) {
                        targetLaunchableInfo = launchableInfos.get(0);
                    }
                }
                if (targetLaunchableInfo != null) {
                    return targetLaunchableInfo;
                }
                return super.doSth(objects);
            }

            @Override
            public void onNext(Object _targetLaunchableInfo) {
                super.onNext(_targetLaunchableInfo);

                LaunchableInfo targetLaunchableInfo = null;
                if (_targetLaunchableInfo instanceof LaunchableInfo)
                    targetLaunchableInfo = (LaunchableInfo) _targetLaunchableInfo;

                // Only apps flagged for overlay notifications get one, and only then is the tag
                // recorded.
                if (targetLaunchableInfo != null && targetLaunchableInfo.isShowOverlaysNotify()) {
                    lastNotificationTag = thisNotificationTag;

                    // The edge lighting is shown before the notification overlay when that setting
                    // is on.
                    if (LauncherSettings.getInstance().isEnableOverlays4EdgeLighting()) {
                        OverlayWindowManager.showRoundCornerLighting(true);
                    }

                    OverlayWindowManager.showNotification(LauncherService.this, sbn, targetLaunchableInfo);
                }
            }
        });
    }
}
