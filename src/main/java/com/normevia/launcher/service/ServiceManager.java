/*
 * Keeps one shared instance holding a notification listener and an accessibility service, which
 * outside code registers through the setters, and uses them to list or cancel status bar
 * notifications and to switch the accessibility service off. Static helpers turn the notification
 * listener component off and back on, and start or stop the launcher service. startServiceLauncher
 * also builds a connection whose connected callback posts an event asking for launchables to load
 * asynchronously. The notification methods do nothing until a non-null listener has been
 * registered.
 */
package com.normevia.launcher.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.evtaza.utils.LogHelper.Logger;
import com.evtaza.utils.StringUtils;
import com.normevia.launcher.collection.FeatureFlags;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.withu.core.common.EventBusHelper;
import com.normevia.withu.service.MusicService;
import com.normevia.withu.service.ServiceControler;

public class ServiceManager extends ServiceControler {
  private static ServiceManager serviceManager;
  private NotificationListenerService notificationListenerService;
  private LauncherAccessibilityService launcherAccessibilityService;
  private static ServiceConnection connection;
  private static MusicService musicService;
  
  /**
   * Creates the instance on the first call and returns that same object afterwards; its service
   * references stay null until their setters are called.
   */
  public static ServiceManager getInstance() {
    if (serviceManager == null) {
      serviceManager = new ServiceManager();
    }
    return serviceManager;
  }

  /**
   * Disables and then re-enables the listener component in that order, so it ends up enabled;
   * DONT_KILL_APP keeps the app process alive through both changes.
   */
  public static void openNotificationListenerService(Context context) {
    PackageManager pm = context.getPackageManager();
    pm.setComponentEnabledSetting(
        new ComponentName(context, NLService.class),PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
        PackageManager.DONT_KILL_APP);
    pm.setComponentEnabledSetting(
        new ComponentName(context, NLService.class),PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
        PackageManager.DONT_KILL_APP);
  }
  
  /**
   * 开启 LauncherService
   */
  public static void startServiceLauncher(Context context){
    // The callback posts "async_load_launchables" each time this connection reports connected, not
    // only the first time.
    connection = new ServiceConnection() {
      @Override
      public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Logger.debug("notification listener service LauncherService Connected");
        // 服务连接后触发一次异步加载 Launchables
        EventBusHelper.post(new LauncherEvent("async_load_launchables", null));
      }

      @Override
      public void onServiceDisconnected(ComponentName componentName) {
        Logger.debug("notification listener service LauncherService Disconnected");
      }
    };
    Logger.debug("notification listener service LauncherService bind");
    // Any exception from startService is swallowed, so the caller gets no sign that the service
    // failed to start.
    try {
      Intent intent = new Intent(context, LauncherService.class);
      context.startService(intent);
    } catch (Exception e) {
    }
    return;
  }

  /**
   * 关闭 LauncherService
   */
  public static void stopServiceLauncher(Context context){
    Intent intent = new Intent(context, LauncherService.class);
    context.stopService(intent);
  }

  
  /**
   * Returns at once for an empty name or when no listener is registered. Null entries and entries
   * with no package are skipped, and each remaining notification whose package equals the argument
   * exactly is cancelled by its key. For example, "a.b" cancels notifications from "a.b" but not
   * from "a.b.c".
   */
  public void cancelNotificationsByPackageName(String packageName) {
    if (StringUtils.isEmpty(packageName)) {
      return;
    }
    StatusBarNotification[] sbns = getActiveNotifications();
    if (sbns == null) {
      return;
    }
    for (StatusBarNotification sbn : sbns) {
      if (sbn == null || StringUtils.isEmpty(sbn.getPackageName())) {
        continue;
      }
      if (notificationListenerService == null) {
        continue;
      }
      if (packageName.equals(sbn.getPackageName())) {
        notificationListenerService.cancelNotification(sbn.getKey());
      }
    }
  }

  /**
   * Gives null rather than an empty array when no listener is registered, so callers must check
   * for null.
   */
  public StatusBarNotification[] getActiveNotifications() {
    return notificationListenerService == null ? null : notificationListenerService.getActiveNotifications();
  }

  /**
   * Does nothing when no accessibility service is registered; otherwise
   * FeatureFlags.useDisableSelf chooses disableSelf over stopSelf.
   */
  public void launcherAccessibilityServiceDisableSelf() {
    if (launcherAccessibilityService != null) {
      if (FeatureFlags.useDisableSelf) {
        launcherAccessibilityService.disableSelf();
      } else {
        launcherAccessibilityService.stopSelf();
      }
    }
  }

  public LauncherAccessibilityService getLauncherAccessibilityService() {
    return launcherAccessibilityService;
  }

  public NotificationListenerService getNotificationListenerService() {
    return notificationListenerService;
  }

  /**
   * Reports a flag inherited from ServiceControler; nothing in this class sets it.
   */
  public boolean isMusicServiceRunning() {
    return isMusicServiceRunning;
  }

  public void setLauncherAccessibilityService(LauncherAccessibilityService launcherAccessibilityService) {
    this.launcherAccessibilityService = launcherAccessibilityService;
  }
  
  public void setNotificationListenerService(NotificationListenerService notificationListenerService) {
    this.notificationListenerService = notificationListenerService;
  }
}
