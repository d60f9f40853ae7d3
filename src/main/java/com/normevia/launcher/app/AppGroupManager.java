/*
 * Sorts the launcher's apps into four fixed categories (play, tool, shopping, system) by matching
 * each app's name against built-in name lists. loadAppLists fills the four list fields plus their
 * union, and every contains check depends on that having run first. groupAppsByCategory takes the
 * grouped map held by AppRepository and moves each matching app out of its current category into a
 * new category list. It then rebuilds the repository's group list and stores the map back. Finally
 * it posts a LauncherEvent so listeners know the grouping is ready.
 */
package com.normevia.launcher.app;

import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.MapUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.launcher.model.GroupInfo;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.withu.R;
import com.normevia.withu.core.common.EventBusHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the category name lists in instance fields and regroups AppRepository's launchables by
 * them, reached through a lazily created shared instance.
 */
public class AppGroupManager {

    /**
     * All five lists stay null until loadAppLists runs, and the is*App and containsApp checks read
     * them directly.
     */
    private ArrayList<String> playApps;
    private ArrayList<String> shoppingApps;
    private ArrayList<String> toolApps;
    /**
     * Union of the four category lists, built from the other fields by getAllApps and used by
     * containsApp as the first filter.
     */
    private ArrayList<String> allApps;
    private ArrayList<String> systemApps;

    private static AppGroupManager instance;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static AppGroupManager getInstance() {
        if (instance == null) {
            instance = new AppGroupManager();
        }
        return instance;

    }

    /**
     * Concatenates the current field values in the order play, shopping, tool, system, skipping
     * null or empty lists and keeping repeats; before loadAppLists it returns an empty list.
     */
    public ArrayList<String> getAllApps() {
        ArrayList<String> list = new ArrayList<String>();

        if (!CollectionUtils.isEmpty(playApps)) {
            list.addAll(playApps);
        }
        if (!CollectionUtils.isEmpty(shoppingApps)) {
            list.addAll(shoppingApps);
        }
        if (!CollectionUtils.isEmpty(toolApps)) {
            list.addAll(toolApps);
        }
        if (!CollectionUtils.isEmpty(systemApps)) {
            list.addAll(systemApps);
        }

        return list;
    }

    /**
     * Exact, case-sensitive String.equals lookup in allApps, so a name differing only in spacing
     * or width of characters does not match.
     */
    public boolean containsApp(String name) {
        return allApps.contains(name);
    }

    /**
     * 游戏/娱乐 APP列表
     */
    public ArrayList<String> getPlayApps() {
        // Each call allocates and returns a new list, so loadAppLists always stores a fresh copy
        // of the names.
        final ArrayList<String> list = new ArrayList<String>();
        list.add("王者荣耀");
        list.add("阴阳师");
        list.add("虚荣");
        list.add("虚荣（Vainglory）");
        list.add("开心消消乐");
        list.add("欢乐斗地主");
        list.add("欢乐斗地主（腾讯）");
        list.add("斗地主");
        list.add("炉石传说");
        list.add("崩坏2");
        list.add("崩坏3");
        list.add("天启联盟");
        list.add("侍灵");

        //music
        list.add("网易云音乐");
        list.add("酷狗音乐");
        list.add("QQ音乐");
        list.add("虾米音乐");
        list.add("QQ影音");

        //video
        list.add("优酷");
        list.add("聚力体育");
        list.add("聚力视频");
        list.add("腾讯视频");
        list.add("腾讯视频");
        list.add("爱奇艺");
        list.add("哔哩哔哩");
        list.add("MX Player");
        list.add("电视家");

        //life
        list.add("TapTap");
        list.add("百度贴吧");
        list.add("QQ空间");
        list.add("知乎");

        list.add("新浪体育");
        list.add("虎扑体育");
        list.add("虎扑足球");
        list.add("肆客足球");
        list.add("懂球帝");
        list.add("腾讯体育");
        list.add("即刻");
        return list;
    }

    /**
     * Exact match against the names in playApps; groupAppsByCategory passes
     * LaunchableInfo.getName() here, not a package identifier.
     */
    public boolean isPlayApp(String packageName) {
        return playApps.contains(packageName);
    }

    /**
     * 线上购物 APP列表
     */
    public ArrayList<String> getShoppingApps() {
        final ArrayList<String> list = new ArrayList<String>();
        list.add("天猫");
        list.add("京东");
        list.add("手机京东");
        list.add("淘宝");
        list.add("手机淘宝");
        list.add("唯品会");
        list.add("洋码头");
        list.add("苏宁易购");
        list.add("美团");
        list.add("饿了么");
        list.add("大众点评");
        list.add("闲鱼");
        list.add("转转");
        list.add("什么值得买");

        return list;
    }

    /**
     * Exact match against shoppingApps, which loadAppLists must have filled first.
     */
    public boolean isShoppingApp(String packageName) {
        return shoppingApps.contains(packageName);
    }

    /**
     * 工具类 APP列表
     */
    public ArrayList<String> getToolApps() {
        final ArrayList<String> list = new ArrayList<String>();
        list.add("WiFi万能钥匙");
        list.add("花生地铁");
        list.add("有道云笔记");
        list.add("有道词典");
        list.add("条码扫描器");
        list.add("印象笔记");
        list.add("QQ同步助手");
        list.add("HandShaker");
        list.add("影梭");
        list.add("SSR");
        list.add("迅雷");
        list.add("百度云");
        list.add("百度网盘");
        list.add("QQ安全中心");
        list.add("下厨房");

        list.add("WPS Office");
        list.add("Microsoft Word");
        list.add("Microsoft Excel");
        list.add("Microsoft PowerPoint");
        list.add("Outlook");

        list.add("百度输入法");
        list.add("搜狗输入法");
        list.add("讯飞输入法");

        list.add("谷歌拼音输入法");
        list.add("叹号杀手");
        list.add("黑域");
        list.add("Speedtest");

        list.add("Root Explorer");
        list.add("SuperSu");
        list.add("超级授权");
        list.add("ES文件浏览器");
        list.add("Xposed Installer");
        list.add("Xposed框架");
        list.add("ADM Pro");
        list.add("SuperSu权限管理");

        return list;

    }

    /**
     * Exact match against toolApps, which loadAppLists must have filled first.
     */
    public boolean isToolApp(String packageName) {
        return toolApps.contains(packageName);
    }

    /**
     * Built-in system and vendor preinstalled app names; lookups only use contains, so a name
     * listed twice changes nothing.
     */
    public ArrayList<String> getSystemApps() {
        final ArrayList<String> list = new ArrayList<String>();
        list.add("设置");
        //普通应用
        list.add("音乐");
        list.add("魔趣中心");
        list.add("安全中心");
        list.add("日历");
        list.add("相机");
        list.add("通讯录");
        list.add("时钟");
        list.add("天气");
        list.add("图库");
        list.add("相册");
        list.add("电子邮件");
        list.add("邮件");
        list.add("羽·浏览器");
        list.add("计算器");
        list.add("文件");
        list.add("文件管理");
        list.add("文件管理器");
        list.add("下载");
        list.add("下载管理");

        list.add("SIM卡工具包");
        list.add("USIM卡专区");
        list.add("USIM卡应用");
        list.add("宙斯盾");
        list.add("AudioFX");
        list.add("录音");
        list.add("录音录屏");
        list.add("屏幕录像");
        list.add("录音机");
        list.add("收音机");

        list.add("录制器");
        list.add("substratum");
        list.add("视频");

        list.add("主题");
        list.add("浏览器");
        list.add("联系人");
        list.add("应用商店");
        list.add("应用市场");
        list.add("便签");
        list.add("搜索");
        list.add("语音助手");
        list.add("游戏");
        list.add("游戏中心");
        list.add("主题商店");
        list.add("安全中心");
        list.add("扫一扫");
        list.add("备份");
        list.add("阅读");
        list.add("用户反馈");
        list.add("系统更新");
        list.add("指南针");
        list.add("终端");
        list.add("Terminal");
        list.add("骁龙相册");

        list.add("系统桌面");
        list.add("优选");

        list.add("地图");
        list.add("福利中心");
        list.add("计步器");
        list.add("主题美化");
        list.add("主题美化");
        list.add("读书");
        list.add("手机管家");
        list.add("生活服务");
        list.add("工具箱");
        list.add("钱包");
        list.add("Flyme社区");
        list.add("新闻资讯");
        list.add("资讯");
        list.add("钱包");

        //三星系统内置
        list.add("三星音乐");
        list.add("三星笔记");
        list.add("三星视频");
        list.add("三星浏览器");
        list.add("三星健康");
        list.add("Samsung Pay");
        list.add("Samsung  Connect");
        list.add("Samsung  Gear");
        list.add("盖乐世空间");

        list.add("提醒");
        list.add("S 换机助手");
        list.add("S 助手");
        list.add("S 漫游");
        list.add("屏幕录制");
        list.add("全球上网");
        list.add("小米视频");
        list.add("小米漫游");
        list.add("米币中心");
        list.add("小米云服务");
        list.add("小米VIP");
        list.add("米币支付");
        list.add("小米金融");
        list.add("小米快传");
        list.add("小米钱包");
        list.add("小米商城");
        list.add("小米生活");
        list.add("小米锁屏画报");
        list.add("个性主题");
        list.add("我的小米");

        return list;

    }

    /**
     * Exact match against systemApps; this is the last check groupAppsByCategory tries.
     */
    public boolean isSystemApp(String packageName) {
        return systemApps.contains(packageName);
    }

    /**
     * allApps is built last because getAllApps reads the four fields just assigned; moving it
     * earlier would leave it holding stale or empty contents. Returns this so calls can be
     * chained.
     */
    public AppGroupManager loadAppLists() {
        playApps = getPlayApps();
        shoppingApps = getShoppingApps();
        toolApps = getToolApps();
        systemApps = getSystemApps();
        allApps = getAllApps();
        return this;
    }

    public LinkedHashMap<String, CopyOnWriteArrayList<LaunchableInfo>> groupAppsByCategory() {
        // Refreshes the lists on the shared instance, which is the object whose fields containsApp
        // and the is*App checks read when this method runs on that instance.
        AppGroupManager.getInstance().loadAppLists();
        final LinkedHashMap<String, CopyOnWriteArrayList<LaunchableInfo>> orignal = AppRepository
                .getInstance()
                .getGroupedLaunchables();
        // With nothing to group, the repository is left untouched, no event is posted, and callers
        // get null.
        if (MapUtils.isEmpty(orignal)) {
            return null;
        }

        // Not a copy: replaceMap and orignal are the same map, so the puts below are what
        // replaceMap returns and what gets stored back.
        LinkedHashMap<String, CopyOnWriteArrayList<LaunchableInfo>> replaceMap = orignal;

        CopyOnWriteArrayList<LaunchableInfo> playList = new CopyOnWriteArrayList<LaunchableInfo>();
        CopyOnWriteArrayList<LaunchableInfo> toolList = new CopyOnWriteArrayList<LaunchableInfo>();
        CopyOnWriteArrayList<LaunchableInfo> shoppingList = new CopyOnWriteArrayList<LaunchableInfo>();

        CopyOnWriteArrayList<LaunchableInfo> systemList = new CopyOnWriteArrayList<LaunchableInfo>();

        // First pass only collects and relabels; nothing is removed here, so the index loop over
        // each list is not disturbed.
        for (Map.Entry<String, CopyOnWriteArrayList<LaunchableInfo>> entry : orignal.entrySet()) {
            CopyOnWriteArrayList<LaunchableInfo> apps = entry.getValue();
            if (apps == null) continue;
            for (int i = 0; i < apps.size(); i++) {
                LaunchableInfo info = apps.get(i);
                if (info == null) continue;
                String packageName = info.getName();

                // Apps with an empty name or a name in no list are skipped and stay in their
                // original category.
                if (StringUtils.isEmpty(packageName) || !containsApp(packageName)) {
                    continue;
                }

                // Checks run play, tool, shopping, system, so a name present in both the tool and
                // system lists is placed only in the tool group. The group name is written onto
                // the info object itself.
                if (isPlayApp(packageName)) {
                    info.setGroupName(ResourceUtils.getInstance().getString(R.string.group_play));
                    playList.add(info);
                } else if (isToolApp(packageName)) {
                    info.setGroupName(ResourceUtils.getInstance().getString(R.string.group_tools));
                    toolList.add(info);
                } else if (isShoppingApp(packageName)) {
                    info.setGroupName(ResourceUtils.getInstance().getString(R.string.group_shoping));
                    shoppingList.add(info);
                } else if (isSystemApp(packageName)) {
                    info.setGroupName(ResourceUtils.getInstance().getString(R.string.group_system));
                    systemList.add(info);
                }
            }
        }

        // The existing group entries are discarded; only the category groups that end up non-empty
        // are added back below.
        List<GroupInfo> groupInfos = AppRepository.getInstance().getGroups();
        groupInfos.clear();
        // Second pass removes the collected apps from every original category; removeAll matches
        // by equals, and categories emptied this way remain in the map as empty lists.
        for (Map.Entry<String, CopyOnWriteArrayList<LaunchableInfo>> entry : orignal.entrySet()) {
            CopyOnWriteArrayList<LaunchableInfo> apps = entry.getValue();
            if (apps != null) {
                apps.removeAll(playList);
                apps.removeAll(toolList);
                apps.removeAll(shoppingList);
                apps.removeAll(systemList);
            }
        }

        // put appends a new key at the end of the LinkedHashMap's order, so the category groups
        // follow the original ones; if a key with the same resource string already existed, its
        // value is replaced in place.
        if (!CollectionUtils.isEmpty(playList)) {
            String name = ResourceUtils.getInstance().getString(R.string.group_play);
            orignal.put(name, playList);
            // Ids are fixed per category, not counted: with no play apps, the tool group is still
            // added with id 1.
            groupInfos.add(new GroupInfo(0, name));
        }
        if (!CollectionUtils.isEmpty(toolList)) {
            String name = ResourceUtils.getInstance().getString(R.string.group_tools);
            orignal.put(name, toolList);
            groupInfos.add(new GroupInfo(1, name));
        }
        if (!CollectionUtils.isEmpty(shoppingList)) {
            String name = ResourceUtils.getInstance().getString(R.string.group_shoping);
            orignal.put(name, shoppingList);
            groupInfos.add(new GroupInfo(2, name));
        }
        if (!CollectionUtils.isEmpty(systemList)) {
            String name = ResourceUtils.getInstance().getString(R.string.group_system);
            orignal.put(name, systemList);
            groupInfos.add(new GroupInfo(3, name));
        }

        // Both repository values are stored before the event is posted, so listeners reading the
        // repository see the new grouping.
        AppRepository.getInstance().setGroups(groupInfos);
        AppRepository.getInstance().setGroupedLaunchables(replaceMap);

        // 已经准备好分组信息
        EventBusHelper.post(new LauncherEvent("sync_group_group_precreated", null));

        // Same map object that was read from the repository, now holding both the original and the
        // category groups.
        return replaceMap;
    }

}
