/*
 * Remaps the Back, Recents and Home keys and runs launcher-chosen actions for them. onKeyEvent
 * consumes each DOWN of these keys and posts checkLongClickRunnable for 500 ms later. If the key
 * is still down when it runs, the long-press mapping is dispatched and the key code is remembered
 * so its UP is swallowed. Otherwise the UP cancels the runnable and dispatches the short-press
 * mapping. Mapped actions are numbers from LauncherSettings: values up to 7 go to the system
 * global actions, and 8 and 9 are handled by the launcher. EventBus events drive the same actions
 * and start or stop fingerprint listening, and a fingerprint action suppresses Home actions for
 * the next 800 ms.
 */
package com.normevia.launcher.service;

import android.accessibilityservice.AccessibilityService;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.accessibility.AccessibilityEvent;

import com.evtaza.app.AppManager;
import com.evtaza.utils.DateUtils;
import com.evtaza.utils.LogHelper.Logger;
import com.normevia.launcher.app.ActivityLauncher;
import com.normevia.launcher.app.FingerprintUnlocker;
import com.normevia.launcher.app.FlashlightManager;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.event.LauncherAccessibilityEvent;
import com.normevia.withu.core.common.EventBusHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LauncherAccessibilityService extends AccessibilityService {

    /**
     * Last Back, Recents or Home event seen by onKeyEvent, either a DOWN or an UP. An UP
     * overwrites it, so a pending long-press check sees ACTION_UP and does nothing.
     */
    private KeyEvent currKeyEvent;

    /**
     * 按下 500ms 后按键仍未抬起，则按长按处理
     */
    private Runnable checkLongClickRunnable = new Runnable() {

        @Override
        public void run() {
            // Returns early when the UP has already arrived, or when an earlier run set this field
            // to null.
            if (currKeyEvent == null || currKeyEvent.getAction() == KeyEvent.ACTION_UP) {
                return;
            }
            // Recording the code makes onKeyEvent swallow the matching UP instead of also
            // dispatching a short press.
            longClickedKeyEventCode.add(currKeyEvent.getKeyCode());
            dispatchKeyEvent(true, currKeyEvent.getKeyCode());
            currKeyEvent = null;
        }
    };

    /**
     * Key codes whose long press has already been dispatched. onKeyEvent removes an entry when the
     * matching UP arrives.
     */
    private ArrayList<Integer> longClickedKeyEventCode = new ArrayList<Integer>();

    /**
     * Created with no Looper argument, so it is bound to the looper of the thread that constructs
     * the service, and the runnable runs there.
     */
    private Handler handler = new Handler();

    private long keyDownTime = 0;

    /**
     * Time of the last fingerprint-triggered action. Home dispatch compares against it with an 800
     * ms window.
     */
    private long fingerPrintPressTime = 0;

    /**
     * 分发并处理按键事件
     *
     * @param isLongPress 是否是长按事件
     * @param keyCode     手机上按键对应的编码 {@link KeyEvent}
     * @return 是否消费该按键事件
     */
    private boolean dispatchKeyEvent(boolean isLongPress, int keyCode) {

        // Stays 0 for key codes other than the three handled, which fall through to return false.
        // The returned value becomes onKeyEvent's result for the UP.
        int action = 0;

        if (isLongPress) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_HOME:
                    action = LauncherSettings.getInstance().getKeyAction("homeLongClick");


                    // Action 2 is GLOBAL_ACTION_HOME. It runs directly, and false lets the UP
                    // through.
                    if (action == 2) {
                        performGlobalActionLauncher(2);
                        return false;
                    }

                    if (LauncherSettings.getInstance().getKeyAction("fingerPrint") != 0) {
                        Logger.log("使用了指纹，拦截掉home");
                        // Example: fingerprint action at t=1000 ms and Home handled at t=1500. 500
                        // is not above 800, so nothing runs and false is returned. At t=2000 the
                        // gap is 1000, so the action runs and true consumes the UP.
                        if (DateUtils.getCurrentTimeMillis() - fingerPrintPressTime > 800)
                            performGlobalActionLauncher(action);
                        else
                            return false;
                        return true;
                    }

                    // With no fingerprint mapping, the configured long-press action runs, whatever
                    // its value.
                    performGlobalActionLauncher(action);
                    return false;
                case KeyEvent.KEYCODE_BACK:
                    action = LauncherSettings.getInstance().getKeyAction("backLongClick");
                    // Action 1 is GLOBAL_ACTION_BACK, the key's default. Its DOWN was consumed, so
                    // it is performed here. Any other value replaces it.
                    if (action != 1) {
                        performGlobalActionLauncher(action);
                        return true;
                    } else {
                        performGlobalActionLauncher(1);
                        return false;
                    }
                case KeyEvent.KEYCODE_APP_SWITCH:
                    action = LauncherSettings.getInstance().getKeyAction("recentsLongClick");

                    // Action 3 is GLOBAL_ACTION_RECENTS, the key's default, performed here as its
                    // DOWN was consumed; only other values replace it.
                    if (action != 3) {
                        performGlobalActionLauncher(action);
                        return true;
                    } else {
                        performGlobalActionLauncher(3);
                        return false;
                    }
            }
        } else {
            switch (keyCode) {
                case KeyEvent.KEYCODE_HOME:
                    // The short-press branches mirror the long-press ones but read the "home",
                    // "back" and "recents" settings.
                    action = LauncherSettings.getInstance().getKeyAction("home");


                    if (action == 2) {
                        performGlobalActionLauncher(2);
                        return false;
                    }

                    if (LauncherSettings.getInstance().getKeyAction("fingerPrint") != 0) {
                        Logger.log("使用了指纹，拦截掉home");
                        if (DateUtils.getCurrentTimeMillis() - fingerPrintPressTime > 800)
                            performGlobalActionLauncher(action);
                        else
                            return false;
                        return true;
                    }
                    // A short Home press with fingerprint mapping off runs no configured action.
                    // Its DOWN was consumed, so the Home global action is performed here.
                    performGlobalActionLauncher(2);
                    return false;
                case KeyEvent.KEYCODE_BACK:
                    // A value other than 1 replaces Back and the UP is consumed. A value of 1
                    // performs the normal Back, because its DOWN was already consumed.
                    action = LauncherSettings.getInstance().getKeyAction("back");
                    if (action != 1) {
                        performGlobalActionLauncher(action);
                        return true;
                    } else {
                        performGlobalActionLauncher(1);
                        return false;
                    }
                case KeyEvent.KEYCODE_APP_SWITCH:
                    action = LauncherSettings.getInstance().getKeyAction("recents");
                    if (action != 3) {
                        performGlobalActionLauncher(action);
                        return true;
                    } else {
                        performGlobalActionLauncher(3);
                        return false;
                    }
            }
        }

        // Reached only for key codes other than Home, Back and App Switch.
        return false;
    }

    /**
     * Opens the system screen that lists accessibility services.
     */
    public static void gotoAccessibilityServiceSettings(Context context) {
        Intent intent = new Intent(
                Settings.ACTION_ACCESSIBILITY_SETTINGS);
        context.startActivity(intent);
    }

    private void handleNotification(AccessibilityEvent event) {
    }

    /**
     * Returns true only if accessibility is enabled globally (value 1) and the enabled-services
     * string contains this app's package name, compared ignoring case. A missing
     * ACCESSIBILITY_ENABLED setting leaves 0, which gives false. The substring match counts any
     * enabled service whose entry contains the package name.
     */
    public static boolean isAccessibilitySettingsOn(Context mContext) {
        int accessibilityEnabled = 0;
        try {
            accessibilityEnabled = Settings.Secure.getInt(mContext.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        boolean accessibilityFound = false;
        if (accessibilityEnabled == 1) {
            String settingValue = Settings.Secure
                    .getString(mContext.getContentResolver(),
                            Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            if (settingValue != null) {
                accessibilityFound = settingValue.toLowerCase().contains(mContext.getPackageName().toLowerCase());
            }
        }
        return accessibilityFound;
    }

    /**
     * True when the long-press mapping for the key is 0. False for every other key code.
     */
    private boolean isDispatchLongClick(int keyCode) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:
                return LauncherSettings.getInstance().getKeyAction("homeLongClick") == 0;
            case KeyEvent.KEYCODE_BACK:
                return LauncherSettings.getInstance().getKeyAction("backLongClick") == 0;
            case KeyEvent.KEYCODE_APP_SWITCH:
                return LauncherSettings.getInstance().getKeyAction("recentsLongClick") == 0;
            default:
                return false;
        }
    }

    private void performGlobalActionLauncher(int action) {
        // Looked up before the branch, but used only by case 8. A null current activity makes case
        // 8 do nothing.
        Activity currActivity = AppManager.getInstance().getCurrentActivity();
        // 不大于 7 的取值直接交给系统的全局操作，其余为启动器自定义操作
        if (action <= 7) {
            performGlobalAction(action);
        } else {
            // Values above 9 do nothing.
            switch (action) {
                case 8:
                    if (currActivity != null) {
                        ActivityLauncher.getInstance().launch(currActivity);
                    }
                    break;
                case 9:
                    FlashlightManager.getInstance().toggleFlashlight();
                    break;
            }
        }
    }

    /**
     * Instrumentation's synchronous key injection cannot be called from the main thread, so each
     * call starts a new thread. Any exception it throws is only printed.
     */
    public static void sendKeyEvent(final int KeyCode) {
        new Thread() {
            public void run() {
                try {
                    Instrumentation inst = new Instrumentation();
                    inst.sendKeyDownUpSync(KeyCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Listening starts only when a fingerprint action is mapped. It is called on connect, on
     * rebind and on "fingerPrintStart".
     */
    private void startFingerPrintLoopTask() {
        if (LauncherSettings.getInstance().getKeyAction("fingerPrint") != 0) {
            FingerprintUnlocker.getInstance().startListening();
        }
    }

    /**
     * These four do* methods always run a fixed system action and ignore LauncherSettings.
     * onAccessibility maps the ball-view events to them.
     */
    public void doBack() {
        performGlobalAction(GLOBAL_ACTION_BACK);
    }

    public void doPullUp() {
        performGlobalAction(GLOBAL_ACTION_HOME);
    }

    public void doLeftOrRight() {
        performGlobalAction(GLOBAL_ACTION_RECENTS);
    }

    public void doPullDown() {
        performGlobalAction(GLOBAL_ACTION_NOTIFICATIONS);
    }

    /**
     * Runs on the main thread and is registered with EventBus in onCreate. A null event, a null
     * name or an unlisted name does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccessibility(LauncherAccessibilityEvent launcherAccessibilityEvent) {
        if (launcherAccessibilityEvent == null || launcherAccessibilityEvent.getWhatHappend() == null)
            return;

        switch (launcherAccessibilityEvent.getWhatHappend()) {
            case "doBack4BallView":
                doBack();
                break;
            case "doLeftOrRight4BallView":
                doLeftOrRight();
                break;
            case "doPullUp4BallView":
                doPullUp();
                break;
            case "doPullDown4BallView":
                doPullDown();
                break;
            case "accessibility_action_notifications":
                // Values 4, 5 and 6 are the notifications, quick settings and power dialog global
                // actions.
                performGlobalActionLauncher(4);
                break;

            case "accessibility_action_quick_settings":
                performGlobalActionLauncher(5);
                break;

            case "accessibility_action_power_dialog":
                performGlobalActionLauncher(6);
                break;
            case "fingerPrintStart":
                // With no fingerprint mapping, a start request stops listening instead.
                if (LauncherSettings.getInstance().getKeyAction("fingerPrint") == 0) {
                    FingerprintUnlocker.getInstance().stopListening();
                } else
                    startFingerPrintLoopTask();
                break;
            case "fingerPrintExecute":
                // Recorded before the action runs, so Home presses handled within the next 800 ms
                // are skipped.
                fingerPrintPressTime = DateUtils.getCurrentTimeMillis();
                int action = LauncherSettings.getInstance().getKeyAction("fingerPrint");
                // A mapping of 0 means no fingerprint action. The press time is still updated.
                if (action != 0)
                    performGlobalActionLauncher(action);
                break;
            case "fingerPrintStop":
                FingerprintUnlocker.getInstance().stopListening();
                break;
        }
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // Only logs selected-view descriptions and the first announcement text. Notification-state
        // events go to handleNotification.
        if (event == null) return;

        switch (event.getEventType()) {
            case AccessibilityEvent.TYPE_VIEW_SELECTED:
                if (event.getContentDescription() != null) {
                    Logger.log("TYPE_VIEW_SELECTED:" + event.getContentDescription());
                }
                break;
            case AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED:
                handleNotification(event);
                break;
            case AccessibilityEvent.TYPE_ANNOUNCEMENT:
                if (event.getText() != null && event.getText().size() > 0)
                    Logger.log("TYPE_ANNOUNCEMENT:" + event.getText().get(0));
                break;
        }
    }

    @Override
    public void onInterrupt() {

    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        startFingerPrintLoopTask();
    }


    @Override
    protected boolean onKeyEvent(KeyEvent event) {

        // KEYCODE_UNKNOWN and all keys while key handling is disabled go to the system.
        if (event == null || event.getKeyCode() == KeyEvent.KEYCODE_UNKNOWN) return false;

        // When key handling is disabled, every key passes to the system unchanged.
        if (!LauncherSettings.getInstance().isKeyEnabled()) return false;

        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                || event.getKeyCode() == KeyEvent.KEYCODE_APP_SWITCH
                || event.getKeyCode() == KeyEvent.KEYCODE_HOME) {
            Logger.log("event.getKeyCode():" + event.getKeyCode() + " event.getAction():" + event.getAction());
            boolean result = false;
            int keyCode = event.getKeyCode();
            // Returning true from this method consumes the event. False lets it reach the system.
            currKeyEvent = event;
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                keyDownTime = DateUtils.getCurrentTimeMillis();
                // Every DOWN is consumed, and the short or long decision is made later.
                // Only the first DOWN posts the runnable; auto-repeat DOWNs do not.
                if (event.getRepeatCount() == 0) {
                    handler.postDelayed(checkLongClickRunnable, 500);
                }
                switch (keyCode) {
                    case KeyEvent.KEYCODE_APP_SWITCH:
                        result = true;
                        break;
                    case KeyEvent.KEYCODE_HOME:
                        result = true;
                        break;
                    case KeyEvent.KEYCODE_BACK:
                        result = true;
                        break;
                }

            } else if (event
                    .getAction() == KeyEvent.ACTION_UP) {
                // The key is not in the list when the UP arrives before the 500 ms check ran.
                // Example: DOWN at 0 ms and UP at 300 ms removes the runnable and dispatches a
                // short press. An UP at 700 ms finds the code added at 500 ms, removes it and
                // consumes the UP.
                if (!longClickedKeyEventCode.contains(keyCode)) {
                    handler.removeCallbacks(checkLongClickRunnable);
                    result = dispatchKeyEvent(false, keyCode);
                } else {
                    // Integer.valueOf makes ArrayList remove by value, not by index.
                    longClickedKeyEventCode.remove(Integer.valueOf(keyCode));
                    result = true;
                }
            }

            // Actions other than DOWN and UP leave result false.
            return result;
        }
        return false;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        // Restarts fingerprint listening after the system rebinds the service.
        startFingerPrintLoopTask();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops fingerprint listening when the service is destroyed.
        FingerprintUnlocker.getInstance().stopListening();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registers this instance with ServiceManager and EventBus so that onAccessibility
        // receives LauncherAccessibilityEvents.
        ServiceManager.getInstance().setLauncherAccessibilityService(this);

        EventBusHelper.registerSubscriber(this);
    }
}
