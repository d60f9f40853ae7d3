/*
 * Builds the item lists for the fixed slide-up panel. loadItems rebuilds the shared `items` list
 * from the pins checked in LauncherCache. It keeps "action" pins whose key is one of the built-in
 * actions from createActionItems, and "app" pins whose identification is still in AppRepository.
 * getDisplayItems starts from those items, then appends every built-in action, with a note for
 * some keys, and every launchable app, for use as a selection list. The column count comes from
 * the panel height setting, capped by an optional user value. `items` is replaced by loadItems and
 * setItems and rewritten in place by getDistinctItems.
 */
package com.normevia.launcher.app;

import com.evtaza.utils.AppContextHolder;
import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.FileUtils;
import com.evtaza.utils.MapUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.log.Logger;
import com.normevia.launcher.app.cache.LauncherCache;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.model.FixedSlideUpItem;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.launcher.model.LaunchableInfoLite;
import com.normevia.launcher.model.SlideItem;
import com.normevia.withu.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class FixedSlideUpManager extends ActivityLauncher {

    private static FixedSlideUpManager instance;

    /**
     * Null until loadItems or setItems runs; getDisplayItems loads it lazily when empty.
     */
    CopyOnWriteArrayList<FixedSlideUpItem> items;


    public static FixedSlideUpItem prepareIcon(FixedSlideUpItem item) {
        String icon = IconReplaceManager.getInstance().getIconPathForItem(item);
        LaunchableInfo info = item.getLaunchableInfo();

        if (StringUtils.isEmpty(icon) || !FileUtils.exists(icon)) {
            String src = null;
            if (!StringUtils.isEmpty(info.getReplaceIconFilePath()) && FileUtils.exists(info.getReplaceIconFilePath())) {
                src = info.getReplaceIconFilePath();
            } else {
                src = info.getIconPath();
            }
            if (!StringUtils.isEmpty(src)) {
                FileUtils.copyFile(src, icon, false);
            }
        }

        item.setImagePath("file://" + icon);

        return item;
    }

    public static FixedSlideUpManager getInstance() {
        if (null == instance) {
            instance = new FixedSlideUpManager();
        }
        return instance;
    }

    public int getColumnCount() {
        int res = getDefaultColumnCount();
        int col = LauncherSettings.getInstance().getBottomFixedSlideUpColumn();
        // A user value is used only within 1..default. With a height giving 5 default columns, a
        // setting of 0 or 8 yields 5 and a setting of 4 yields 4.
        return col <= 0 || col > res ? res : col;
    }

    public void setItems(CopyOnWriteArrayList<FixedSlideUpItem> items) {
        this.items = items;
    }

    /**
     * Lower panel heights give more columns, from 7 at 50 or less down to 3 above 100. For
     * example, 55 gives 6 and 120 gives 3.
     */
    public int getDefaultColumnCount() {
        int count = 3;
        int dpi = LauncherSettings.getInstance().getBottomFixedSlideUpHeight();
        if (dpi <= 50) {   // [,50]
            count = 7;
            Logger.info("<60...");
        } else if (dpi > 50 && dpi <= 60) { //(50,60]
            count = 6;
            Logger.info("<60...");
        } else if (dpi > 60 && dpi <= 80) {  //(60,80]
            count = 5;
        } else if (dpi > 80 && dpi <= 100) { //(80,100]
            count = 4;
        } else {  //(100,...
            count = 3;
        }
        return count;
    }

    public boolean isDefaultItemPinned() {
        boolean res = true;
        // True only when the fixed slide-up is enabled and the checked pins contain the default
        // item's identification; an empty or null pin map gives false.
        if (LauncherSettings.getInstance().isFixedSlideUp()) {
            LinkedHashMap<String, FixedSlideUpItem> pins = LauncherCache.getInstance().getCheckedFixedSlideUpItems();
            FixedSlideUpItem defaultItem = createDefaultItem();
            res = !MapUtils.isEmpty(pins) && pins.containsKey(defaultItem.getLaunchableInfoLite().getIdentification());
        } else {
            res = false;
        }

        return res;
    }

    public FixedSlideUpItem createDefaultItem() {
        // Wraps the default ActivityLauncher's slide item with a fixed drawable reference;
        // getSlideItem returns this as well.
        return new FixedSlideUpItem("drawable://2131231231", ActivityLauncher.getDefault().getSlideItem());
    }

    /**
     * Builds a fresh map on every call, keyed by identification, in display order kept by
     * LinkedHashMap. Callers can therefore set descriptions on the entries without affecting other
     * calls. The keys are all distinct, so none replaces another.
     */
    public LinkedHashMap<String, FixedSlideUpItem> createActionItems() {
        LinkedHashMap<String, FixedSlideUpItem> map = new LinkedHashMap<>();

        FixedSlideUpItem item = new FixedSlideUpItem("action", false, "drawable://ic_fsu_bene_setting", new LaunchableInfoLite("settings_bene", "陪你设置"));
        map.put(item.getLaunchableInfoLite().getIdentification(), item);

        item = new FixedSlideUpItem("action", false, "drawable://ic_fsu_sys_setting", new LaunchableInfoLite("settings_android", "系统设置"));
        map.put(item.getLaunchableInfoLite().getIdentification(), item);

        item = new FixedSlideUpItem("action", false, "drawable://ic_fsu_group", new LaunchableInfoLite("app_group", "应用分组"));
        map.put(item.getLaunchableInfoLite().getIdentification(), item);

        item = new FixedSlideUpItem("action", false, "drawable://ic_fsu_cards_flow", new LaunchableInfoLite("cards_flow", "卡片流"));
        map.put(item.getLaunchableInfoLite().getIdentification(), item);

        item = new FixedSlideUpItem("action", false, "drawable://ic_fsu_bene_search", new LaunchableInfoLite("bene_search", "陪你搜索"));
        map.put(item.getLaunchableInfoLite().getIdentification(), item);

        item = new FixedSlideUpItem("action", false, "drawable://ic_fsu_apps_search", new LaunchableInfoLite("apps_search", "应用搜索"));
        map.put(item.getLaunchableInfoLite().getIdentification(), item);

        item = new FixedSlideUpItem("action", false, "drawable://ic_fsu_widget", new LaunchableInfoLite("launcher_widgets", "小部件"));
        map.put(item.getLaunchableInfoLite().getIdentification(), item);

        item = new FixedSlideUpItem("action", false, "drawable://ic_fsu_voice_assistant", new LaunchableInfoLite("voice_assistant", "语音助理"));
        map.put(item.getLaunchableInfoLite().getIdentification(), item);

        item = new FixedSlideUpItem("action", false, "drawable://ic_fsu_idea_bene", new LaunchableInfoLite("idea_bene", "闪念胶囊"));
        map.put(item.getLaunchableInfoLite().getIdentification(), item);

        item = new FixedSlideUpItem("action", false, "drawable://ic_fsu_lock_screen", new LaunchableInfoLite("lock_screen", "锁屏"));
        map.put(item.getLaunchableInfoLite().getIdentification(), item);

        item = new FixedSlideUpItem("action", false, "drawable://ic_fsu_torch", new LaunchableInfoLite("torch", "手电筒"));
        map.put(item.getLaunchableInfoLite().getIdentification(), item);

        item = new FixedSlideUpItem("action", false, "drawable://ic_fsu_power_dialog", new LaunchableInfoLite("power_dialog", "电源键菜单"));
        map.put(item.getLaunchableInfoLite().getIdentification(), item);

        item = new FixedSlideUpItem("action", false, "drawable://ic_fsu_weather", new LaunchableInfoLite("bene_weather", "陪你天气"));
        map.put(item.getLaunchableInfoLite().getIdentification(), item);

        item = new FixedSlideUpItem("action", false, "drawable://ic_fsu_wifi", new LaunchableInfoLite("toolsbox_wifi", "WiFi工具箱"));
        map.put(item.getLaunchableInfoLite().getIdentification(), item);

        item = new FixedSlideUpItem("action", false, "drawable://ic_fsu_wechat_scan", new LaunchableInfoLite("wechat_scan", "微信扫码"));
        map.put(item.getLaunchableInfoLite().getIdentification(), item);

        item = new FixedSlideUpItem("action", false, "drawable://ic_fsu_wechat_pay", new LaunchableInfoLite("wechat_pay", "微信支付"));
        map.put(item.getLaunchableInfoLite().getIdentification(), item);

        item = new FixedSlideUpItem("action", false, "drawable://ic_fsu_wechat_collect", new LaunchableInfoLite("wechat_collect", "微信收款"));
        map.put(item.getLaunchableInfoLite().getIdentification(), item);

        item = new FixedSlideUpItem("action", false, "drawable://ic_fsu_friends_circle", new LaunchableInfoLite("send_to_wechat_friends_circle", "发朋友圈"));
        map.put(item.getLaunchableInfoLite().getIdentification(), item);

        item = new FixedSlideUpItem("action", false, "drawable://ic_fsu_alipay_scan", new LaunchableInfoLite("alipay_scan", "支付宝扫码"));
        map.put(item.getLaunchableInfoLite().getIdentification(), item);

        item = new FixedSlideUpItem("action", false, "drawable://ic_fsu_alipay_pay", new LaunchableInfoLite("alipay_pay", "支付宝支付"));
        map.put(item.getLaunchableInfoLite().getIdentification(), item);

        item = new FixedSlideUpItem("action", false, "drawable://ic_fsu_alipay_collect", new LaunchableInfoLite("alipay_collect", "支付宝收款"));
        map.put(item.getLaunchableInfoLite().getIdentification(), item);

        item = new FixedSlideUpItem("action", false, "drawable://ic_fsu_alipay_trans", new LaunchableInfoLite("alipay_transfer", "支付宝转账"));
        map.put(item.getLaunchableInfoLite().getIdentification(), item);

        item = new FixedSlideUpItem("action", false, "drawable://ic_fsu_write_weibo", new LaunchableInfoLite("send_to_weibo", "发微博"));
        map.put(item.getLaunchableInfoLite().getIdentification(), item);

        item = new FixedSlideUpItem("action", false, "drawable://ic_fsu_smartisan_idea", new LaunchableInfoLite("idea_smartisan", "锤子胶囊"));
        map.put(item.getLaunchableInfoLite().getIdentification(), item);

        item = new FixedSlideUpItem("action", false, "drawable://ic_fsu_oneplus_chain_launch", new LaunchableInfoLite("oneplus_chain_launch", "自启动"));
        map.put(item.getLaunchableInfoLite().getIdentification(), item);

        item = new FixedSlideUpItem("action", false, "drawable://ic_fsu_oneplus_auto_run", new LaunchableInfoLite("oneplus_autorun", "开机启动"));
        map.put(item.getLaunchableInfoLite().getIdentification(), item);

        item = new FixedSlideUpItem("action", false, "drawable://ic_fsu_oneplus_freeze", new LaunchableInfoLite("oneplus_manage_app", "应用冻眠"));
        map.put(item.getLaunchableInfoLite().getIdentification(), item);

        return map;
    }

    /**
     * 获取去重的items
     */
    public CopyOnWriteArrayList<FixedSlideUpItem> getDistinctItems() {
        // A null or empty list is returned as it is, so the result may be null.
        if (CollectionUtils.isEmpty(this.items)) return this.items;
        ArrayList<FixedSlideUpItem> distincts = new ArrayList<>();
        if (this.items != null) {
            for (FixedSlideUpItem item : this.items) {
                // contains relies on FixedSlideUpItem equality. The first occurrence keeps its
                // position and later equal entries and nulls are dropped.
                if (item == null || distincts.contains(item))
                    continue;
                distincts.add(item);
            }
        }
        // Rewritten in place rather than replaced, so anyone holding the same list sees the
        // deduplicated contents.
        this.items.clear();
        this.items.addAll(distincts);
        return this.items;
    }

    public synchronized CopyOnWriteArrayList<FixedSlideUpItem> loadItems() {
        // The old list is discarded before filling, so pins that no longer validate vanish from
        // `items`.
        this.items = new CopyOnWriteArrayList<>();
        LinkedHashMap<String, FixedSlideUpItem> checkedPins = LauncherCache.getInstance().getCheckedFixedSlideUpItems();
        LinkedHashMap<String, FixedSlideUpItem> actionItems = createActionItems();
        Map<String, LaunchableInfo> appMap = AppRepository.getInstance().getIdentificationMap();

        if (!MapUtils.isEmpty(checkedPins)) {
            for (Map.Entry<String, FixedSlideUpItem> entry : checkedPins.entrySet()) {
                String key = entry.getKey();
                FixedSlideUpItem item = entry.getValue();

                // Pins with a null value or empty type are skipped, as are types other than
                // "action" and "app" in the switch.
                if (item == null || StringUtils.isEmpty(item.getType()))
                    continue;

                switch (item.getType()) {
                    case "action":
                        if (actionItems.containsKey(key)) {
                            // The display name comes from the built-in action definition, not from
                            // the cached pin, so renamed actions show their current name.
                            item.setLaunchableInfoLite(new LaunchableInfoLite(key, actionItems.get(key).getLaunchableInfoLite().getName()));
                            // Removing and re-adding moves a pin equal to an earlier one to the
                            // end, so the later one decides the position.
                            if (items.contains(item)) items.remove(item);
                            item.setEnabled(true);
                            items.add(item);
                        }
                        break;
                    case "app":
                        LaunchableInfo valueInfo = item.getLaunchableInfo();
                        // An app pin survives only if its identification is still in the
                        // repository map. An uninstalled app is dropped, and a kept one gets fresh
                        // info from that map.
                        if (valueInfo != null && !StringUtils.isEmpty(valueInfo.getIdentification()) && appMap.containsKey(valueInfo.getIdentification())) {
                            if (items.contains(item)) items.remove(item);
                            item.setEnabled(true);
                            item.setLaunchableInfoLite(LaunchableInfoLite.cast(appMap.get(valueInfo.getIdentification())));
                            items.add(item);
                        }
                        break;
                }
            }
        }

        return items;
    }

    /**
     * 用做列表显示
     */
    public ArrayList<FixedSlideUpItem> getDisplayItems() {
        // Loads lazily when there are no items, so the pinned items come first in the result.
        if (CollectionUtils.isEmpty(this.items)) loadItems();
        ArrayList<FixedSlideUpItem> res = new ArrayList<>();

        // Copied into a new list, so the actions and apps added below never enter `items`.
        res.addAll(this.items);

        LinkedHashMap<String, FixedSlideUpItem> actionItems = createActionItems();
        CopyOnWriteArrayList<LaunchableInfo> apps = AppRepository.getInstance().getAllLaunchables();
        // A null app list is treated as empty, so only pins and actions are shown.
        if (null == apps) apps = new CopyOnWriteArrayList<>();

        for (Map.Entry<String, FixedSlideUpItem> entry : actionItems.entrySet()) {
            String key = entry.getKey();
            FixedSlideUpItem item = entry.getValue();

            if (key == null || item == null || StringUtils.isEmpty(key)) continue;

            String desc = null;

            // Keys not listed here get a null description, which also clears any earlier value on
            // the item.
            switch (key) {
                case "power_dialog":
                    desc = AppContextHolder.getInstance().getString(R.string.need_accessibility);
                    break;

                case "idea_smartisan":
                    desc = AppContextHolder.getInstance().getString(R.string.idea_desc_for_smartisan);
                    break;

                case "oneplus_chain_launch":
                case "oneplus_autorun":
                case "oneplus_manage_app":
                    desc = AppContextHolder.getInstance().getString(R.string.can_use_in_oneplus);
                    break;

                case "wechat_pay":
                case "wechat_collect":
                case "qq_scan":
                    desc = AppContextHolder.getInstance().getString(R.string.need_permission_root);
                    break;
            }

            item.setDesc(desc);
            // A built-in action equal to a pinned item is not added again, so the pinned instance
            // keeps its place.
            if (!res.contains(item)) res.add(item);
        }


        for (LaunchableInfo info : apps) {
            // A new item is created per launchable app, and prepareIcon may copy an icon file for
            // each one.
            FixedSlideUpItem fsu = new FixedSlideUpItem("app", false, null, LaunchableInfoLite.cast(info));
            prepareIcon(fsu);
            // Apps already pinned are not duplicated, assuming FixedSlideUpItem equality matches
            // them.
            if (!res.contains(fsu)) res.add(fsu);
        }


        return res;
    }


    /**
     * Supplies the default item as this launcher's slide item.
     */
    @Override
    public SlideItem getSlideItem() {
        return createDefaultItem();
    }
}
