package com.normevia.launcher.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evtaza.utils.DeviceUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.ToastUtils;
import com.evtaza.utils.log.Logger;
import com.normevia.launcher.app.cache.LauncherCache;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.event.LauncherAccessibilityEvent;
import com.normevia.launcher.model.FixedSlideUpItem;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.launcher.model.LaunchableInfoLite;
import com.normevia.launcher.model.SlideItem;
import com.normevia.launcher.service.LauncherAccessibilityService;
import com.normevia.launcher.ui.LauncherWeatherActivity;
import com.normevia.launcher.ui.SettingsActivity;
import com.normevia.launcher.ui.WifiToolsboxActivity;
import com.normevia.withu.R;
import com.normevia.withu.core.common.EventBusHelper;
import com.normevia.withu.ui.LockScreenActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Launches the items of the side bars and of the bottom slide-up panel. An item is either an app
 * or an action; actions are named by the ids of FixedSlideUpManager.createActionItems.
 */
public class ActivityLauncher {

    /**
     * Action id of the default item, which every bar and panel offers so settings stay reachable.
     */
    public static final String DEFAULT_ACTION = "settings_bene";
    /**
     * Action id of the item that shows all apps (A-Z).
     */
    public static final String LAUNCH_ALL_ACTION = "apps_search";

    private static ActivityLauncher instance;

    public static ActivityLauncher getInstance() {
        if (instance == null) {
            instance = new ActivityLauncher();
        }
        return instance;
    }

    /**
     * The plain dispatcher, whatever subclass is in use.
     */
    public static ActivityLauncher getDefault() {
        return getInstance();
    }

    protected ActivityLauncher() {
    }

    /**
     * The default item (launcher settings).
     */
    public SlideItem getSlideItem() {
        return createActionItem(DEFAULT_ACTION);
    }

    public SlideItem getDefaultSlideItem() {
        return getDefault().getSlideItem();
    }

    public SlideItem getLaunchAllItem() {
        return createActionItem(LAUNCH_ALL_ACTION);
    }

    /**
     * True when the default item is among the items checked for the left or the right bar.
     */
    public boolean isSlideItemSaved() {
        return isSaved(getDefaultSlideItem());
    }

    /**
     * True when the launch-all item is already among the checked side items, so it is not added
     * again.
     */
    public boolean isLaunchAllItemHidden() {
        return isSaved(getLaunchAllItem());
    }

    /**
     * True when the pinned slide-up items already hold the default item.
     */
    public boolean isLaunchAble() {
        return FixedSlideUpManager.getInstance().isDefaultItemPinned();
    }

    /**
     * As many side items as fit into the screen height, at least one.
     */
    public int getMaxSideCount(Activity activity) {
        int itemHeight = (int) ResourceUtils.getInstance().getDimension(R.dimen.side_item_height);
        int screenHeight = DeviceUtils.getScreenHeight(activity);
        if (itemHeight <= 0) {
            return 1;
        }
        return Math.max(1, screenHeight / itemHeight);
    }

    /**
     * Items for the side settings list: the checked items of that side first (enabled, in their
     * saved order), then the other actions and then the apps, not enabled.
     */
    public ArrayList<SlideItem> getSlideItems(boolean left) {
        ArrayList<SlideItem> res = new ArrayList<>();
        LinkedHashMap<String, SlideItem> checked = LauncherCache.getInstance().getCheckedSlideItems(left);
        if (checked != null) {
            for (SlideItem item : checked.values()) {
                if (item != null && item.getLaunchableInfoLite() != null) {
                    item.setEnabled(true);
                    res.add(item);
                }
            }
        }
        for (FixedSlideUpItem action : FixedSlideUpManager.getInstance().createActionItems().values()) {
            SlideItem item = new SlideItem(SlideItem.Type.TYPE_ACTION, false, action.getLaunchableInfoLite());
            if (!res.contains(item)) res.add(item);
        }
        for (LaunchableInfo info : AppRepository.getInstance().getAllLaunchables()) {
            SlideItem item = new SlideItem(SlideItem.Type.TYPE_APP, false, LaunchableInfoLite.cast(info));
            if (!res.contains(item)) res.add(item);
        }
        return res;
    }

    /**
     * Used by the accessibility key action "launch": starts the default item.
     */
    public void launch(Activity activity) {
        launch(activity, getDefaultSlideItem(), null);
    }

    /**
     * A click on a side bar item; the view's tag holds its SlideItem.
     */
    public void launch(Activity activity, View view) {
        launchTag(activity, view);
    }

    public void onSideItemClick(Context context, View view) {
        launchTag(context, view);
    }

    public void handleClick(Context context, View view) {
        launchTag(context, view);
    }

    public void launchItem(Activity activity, View view, FixedSlideUpItem item) {
        launch(activity, item, view);
    }

    /**
     * Opens the launcher's own settings.
     */
    public void openSettings(Activity activity) {
        AppLaunchHelper.getInstance().startComponentWithFallback(activity, null, SettingsActivity.class, true);
    }

    private void launchTag(Context context, View view) {
        if (view != null && view.getTag() instanceof SlideItem) {
            launch(context, (SlideItem) view.getTag(), view);
        }
    }

    /**
     * An app item starts its app; an action item goes to launchAction.
     */
    public void launch(Context context, SlideItem item, View view) {
        if (item == null || item.getLaunchableInfoLite() == null) {
            return;
        }
        if (SlideItem.Type.TYPE_APP.equals(item.getType())) {
            AppLaunchHelper.getInstance().launchApp(context, view, item.getLaunchableInfo(), true);
        } else {
            launchAction(context, view, item.getLaunchableInfoLite().getIdentification());
        }
    }

    /**
     * Runs the action of the given id. Returns false for an unknown id.
     */
    public boolean launchAction(Context context, View view, String id) {
        Logger.log("launchAction:" + id);
        if (StringUtils.isEmpty(id)) {
            return false;
        }
        AppLaunchHelper helper = AppLaunchHelper.getInstance();
        switch (id) {
            case "settings_bene":
                helper.startComponentWithFallback(context, view, SettingsActivity.class, true);
                break;
            case "settings_android":
                helper.openSettings(context);
                break;
            // The launcher pages, by the show types of FragmentCache.getFragment.
            case "app_group":
                helper.startLauncherFragments(0, view, true);
                break;
            case "cards_flow":
                helper.startLauncherFragments(1, view, true);
                break;
            case "apps_search":
                helper.startLauncherFragments(2, view, true);
                break;
            case "launcher_widgets":
                helper.startLauncherFragments(3, view, true);
                break;
            case "voice_assistant":
                helper.startLauncherFragments(4, view, true);
                break;
            case "idea_bene":
                helper.startLauncherFragments(5, view, true);
                break;
            case "bene_search":
                helper.startLauncherFragments(6, view, true);
                break;
            case "lock_screen":
                helper.startComponentWithFallback(context, view, LockScreenActivity.class, false);
                break;
            case "torch":
                FlashlightManager.getInstance().toggleFlashlight();
                break;
            case "power_dialog":
                // Action 6 of the accessibility service (GLOBAL_ACTION_POWER_DIALOG).
                if (!EventBusHelper.hasSubscriber(LauncherAccessibilityEvent.class)) {
                    ToastUtils.show(R.string.error_service_accessibility);
                    LauncherAccessibilityService.gotoAccessibilityServiceSettings(context);
                }
                EventBusHelper.post(new LauncherAccessibilityEvent("accessibility_action_power_dialog", null));
                break;
            case "bene_weather":
                helper.startComponentWithFallback(context, view, LauncherWeatherActivity.class, false);
                break;
            case "toolsbox_wifi":
                helper.startComponentWithFallback(context, view, WifiToolsboxActivity.class, false);
                break;
            case "wechat_scan":
                helper.openWechatScanShortcut(context, view, true);
                break;
            case "wechat_pay":
                helper.openWechatCoinPurse(context, true);
                break;
            case "wechat_collect":
                helper.openWechatCollect(context, true);
                break;
            case "send_to_wechat_friends_circle":
                helper.openWechatSns(context, true);
                break;
            case "alipay_scan":
                helper.openAlipayScan(context, view, true);
                break;
            case "alipay_pay":
                helper.openAlipayBarcode(context, view, true);
                break;
            case "alipay_collect":
                helper.openAlipayPayment(context, view, true);
                break;
            case "alipay_transfer":
                helper.openAlipayTransfer(context, view, true);
                break;
            case "send_to_weibo":
                Intent weibo = new Intent(Intent.ACTION_SEND);
                weibo.setType("text/plain");
                weibo.setPackage("com.sina.weibo");
                helper.startIntentWithFallback(context, view, weibo, true);
                break;
            case "idea_smartisan":
                helper.openSmartisanBubble(context);
                break;
            case "oneplus_chain_launch":
                helper.openOnePlusChainLaunch();
                break;
            case "oneplus_autorun":
                helper.openOnePlusAutorun(context);
                break;
            case "oneplus_manage_app":
                helper.openOnePlusBackgroundApps();
                break;
            default:
                return false;
        }
        return true;
    }

    private SlideItem createActionItem(String id) {
        FixedSlideUpItem action = FixedSlideUpManager.getInstance().createActionItems().get(id);
        return new SlideItem(SlideItem.Type.TYPE_ACTION, true, action.getLaunchableInfoLite());
    }

    private boolean isSaved(SlideItem item) {
        for (boolean left : new boolean[]{true, false}) {
            LinkedHashMap<String, SlideItem> checked = LauncherCache.getInstance().getCheckedSlideItems(left);
            if (checked == null) continue;
            for (Map.Entry<String, SlideItem> entry : checked.entrySet()) {
                if (item.equals(entry.getValue())) {
                    return true;
                }
            }
        }
        return false;
    }
}
