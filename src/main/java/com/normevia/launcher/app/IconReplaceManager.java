/*
 * Manages replacement launcher icons. It derives per-app PNG paths from each app's identification,
 * writes bitmaps there, and fills them from a local folder, from enabled icon packs loaded by
 * ThemeRepository, or from logos named in a JSON response. The matching methods update each
 * LaunchableInfo's replace-icon name, evict or delete stale cached and processed copies, and
 * report results by posting LauncherEvents through EventBusHelper instead of returning them. The
 * path helpers getReplaceIconName, getReplaceIconPath, getIconPath and toProcessedIconPath are
 * shared by all of these routes, so changing their naming changes where every route reads and
 * writes files.
 */
package com.normevia.launcher.app;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.evtaza.imagelib.manager.ImageLoaderHolder;
import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.FileUtils;
import com.evtaza.utils.JsonUtils;
import com.evtaza.utils.MapUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.image.ImageUtils;
import com.evtaza.utils.log.Logger;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.normevia.launcher.app.cache.LauncherCache;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.db.LaunchableInfoManager;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.launcher.event.LauncherEventData;
import com.normevia.launcher.icon.IconMatcher;
import com.normevia.launcher.model.AppExtraData;
import com.normevia.launcher.model.AppIconInfo;
import com.normevia.launcher.model.FixedSlideUpItem;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.launcher.model.net.AppIconResponse;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.withu.archive.AsyncTaskHelper;
import com.normevia.withu.core.common.EventBusHelper;
import com.normevia.withu.core.common.ImageLoaderHelper;
import com.normevia.withu.image.FrescoImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class IconReplaceManager {
    private static IconReplaceManager instance = null;

    /**
     * Created on first use and reused afterwards, so all callers share smartisanMatchCount.
     */
    public static IconReplaceManager getInstance() {
        if (instance == null) {
            instance = new IconReplaceManager();
        }

        return instance;
    }

    /**
     * 保存icon
     */
    public File saveIconToFile(LaunchableInfo launchableInfo, Bitmap bitmap) {
        // Returns null when the bitmap is null or the info yields no icon path; otherwise it
        // returns the File even if the PNG write below fails, because that error is only logged.
        File file = null;

        if (bitmap != null) {
            String iconPath = getIconPath(launchableInfo);

            if (!StringUtils.isEmpty(iconPath)) {
                file = new File(iconPath);
                Logger.debug("file.exists():" + file.exists());

                // An existing file is never overwritten here, so an old icon stays until
                // refreshIcon is called with isForces set.
                if (!file.exists()) {
                    try {
                        ImageUtils.saveBitmapAsPng(bitmap, file);
                    } catch (Exception e) {
                        Logger.logException(e);
                    }
                }
            }
        }

        return file;
    }

    /**
     * 刷新图标
     */
    public File refreshIcon(LaunchableInfo launchableInfo, boolean isForces) {
        // Shortcuts are skipped and get null back; other apps get the PNG path under the global
        // icons directory stored on the info.
        File file = null;

        if (!launchableInfo.isShortcut()) {
            String iconPath = getIconPath(launchableInfo);
            file = new File(iconPath);

            // isForces rewrites even an existing file. If the write throws, setIconPath and the
            // prefetch are skipped and only a log entry remains.
            if (isForces || !file.exists()) {
                Logger.debug("FORCE REFRESH ICON");

                try {
                    ImageUtils.saveBitmapAsPng(launchableInfo.getBitmap(null), file);
                    launchableInfo.setIconPath(iconPath);
                    // Loads the newly written file into the image loader ahead of display.
                    FrescoImageLoader.getInstance().prefetchFile(file.getPath());
                } catch (Exception e) {
                    Logger.logException(e);
                    Logger.error("refreshIcon 时名为 " + launchableInfo.getName() + " 获取图标异常");
                }
            } else {
                launchableInfo.setIconPath(iconPath);
            }
        }

        return file;
    }

    /**
     * 获取固定的向上滑动的应用的图标路径
     */
    public String getIconPathForItem(FixedSlideUpItem demoItem) {
        // Example: identification com.a.b gives the fixed slide-up icons directory followed by
        // com_a_b.png; a null item, lite info or identification yields null.
        String iconPath = null;

        if (demoItem != null && demoItem.getLaunchableInfoLite() != null && demoItem.getLaunchableInfoLite().getIdentification() != null) {
            iconPath = ThemeManager.getInstance().getFixedSlideUpIconsDir() + demoItem.getLaunchableInfoLite().getIdentification().replaceAll("\\.", "_") + ".png";
        }

        return iconPath;
    }

    /**
     * 获取需要替换的图标命
     */
    public String getReplaceIconName(LaunchableInfo info) {
        String packageName = null;
        // replaceAll takes a regex, so the dot is escaped. com.a.b becomes com_a_b followed by a
        // fixed suffix ending in .png, and a null or empty identification yields null.
        if (info != null && !StringUtils.isEmpty(info.getIdentification())) {
            packageName = info.getIdentification().replaceAll("\\.", "_") + "_alexReplace.png";
        }
        return packageName;
    }

    /**
     * 替换图标时收集相关文件
     */
    public HashMap<String, String> collectIconFiles(String path) {
        // Walks the tree recursively and keys each file by its lowercased name without extension.
        // A path that is not a directory gives an empty map, while a top directory that cannot be
        // listed gives null.
        File file = new File(path);
        HashMap<String, String> files = new HashMap<>();

        if (file.isDirectory()) {
            File[] fileArray = file.listFiles();

            if (fileArray == null) {
                return null;
            }

            for (int i = 0; i < fileArray.length; i++) {
                if (fileArray[i] == null) {
                    continue;
                }

                if (fileArray[i].isDirectory()) {
                    // Subdirectory results are merged with putAll, so a later file with the same
                    // lowercased name replaces an earlier one.
                    HashMap<String, String> innerFiles = collectIconFiles(fileArray[i].getPath());

                    if (innerFiles != null) {
                        files.putAll(innerFiles);
                    }
                } else {
                    String name = FileUtils.getFileNameWithoutExtension(fileArray[i].getPath());

                    if (name != null && name.length() >= 1) {
                        // Keys are lowercased because autoMatchIconsFromDirectory also lowercases
                        // its lookup keys, so a match does not depend on file-name case.
                        files.put(name.toLowerCase(), fileArray[i].getPath()); // 统一转为小写
                    }
                }
            }
        }

        return files;
    }

    /**
     * 自动替换指定目录下的图标
     */
    public void autoMatchIconsFromDirectory(final Activity context, final String path) {
        // The search runs inside doSth through AsyncTaskHelper. Its returned count reaches onNext,
        // which posts it as autoMatchCount on sync_update_list, while onError posts the same event
        // with 0.
        AsyncTaskHelper.execute(context, new AsyncTaskHelper.TaskCallback() {
            @Override
            public Object doSth(Object... params) {
                int findCount = 0;

                if (StringUtils.isEmpty(path)) {
                    return findCount;
                }

                /**
                 * 收集用于替换的应用列表图标到map集合中
                 */
                HashMap<String, String> searchFiles = collectIconFiles(path);

                // null here means the folder could not be listed; an empty map is caught just
                // after the grouped launchables are fetched.
                if (searchFiles == null) {
                    return findCount;
                }

                /**
                 * 获取需要替换的图标
                 */
                Map<String, CopyOnWriteArrayList<LaunchableInfo>> groupedLaunchableInfosMap = AppRepository.getInstance().getGroupedLaunchables();

                if (MapUtils.isEmpty(searchFiles)) {
                    return findCount;
                }

                for (Map.Entry<String, CopyOnWriteArrayList<LaunchableInfo>> groupedEntry : groupedLaunchableInfosMap.entrySet()) {
                    CopyOnWriteArrayList<LaunchableInfo> launchableInfos = groupedEntry.getValue();

                    if (launchableInfos != null) {
                        for (int i = 0; i < launchableInfos.size(); i++) {
                            LaunchableInfo launchableInfo = launchableInfos.get(i);

                            // Only apps with no replace icon yet are considered, so icons set
                            // earlier by pack matching or a previous folder import are kept.
                            if (launchableInfo != null && StringUtils.isEmpty(launchableInfo.getReplaceIcon())) { //无替换图标，匹配用户自定义
                                // Four keys are tried in order, all lowercased: identification and
                                // package name with dots turned into underscores, then pinyin and
                                // its initials with spaces removed. Example: package com.a.b looks
                                // up com_a_b, which matches a file whose name without extension is
                                // com_a_b.
                                String identification = launchableInfo.getIdentification() == null ? "" : launchableInfo.getIdentification().replace(".", "_").toLowerCase();
                                String packageName = launchableInfo.getPackageName() == null ? "" : launchableInfo.getPackageName().replace(".", "_").toLowerCase();
                                String organizedName = launchableInfo.getPinyin() == null ? "" : launchableInfo.getPinyin().replace(" ", "").toLowerCase();
                                String alphabet = launchableInfo.getAlphabet4Pinyin() == null ? "" : launchableInfo.getAlphabet4Pinyin().replace(" ", "").toLowerCase();
                                String icon = searchFiles.get(identification);

                                if (StringUtils.isEmpty(icon)) { //用包名匹配
                                    icon = searchFiles.get(packageName);
                                }

                                if (StringUtils.isEmpty(icon)) { //用拼音匹配
                                    icon = searchFiles.get(organizedName);
                                }

                                if (StringUtils.isEmpty(icon)) { //用首字母匹配
                                    icon = searchFiles.get(alphabet);
                                }

                                if (StringUtils.isEmpty(icon)) {
                                    continue;
                                }

                                String iconName = getReplaceIconName(launchableInfo);
                                String targetPath = ThemeManager.getInstance().getIconsDir() + iconName;

                                // The previous replace file and its processed copy are deleted
                                // first, so no derived image of the old icon remains beside the
                                // new copy.
                                FileUtils.delete(launchableInfo.getReplaceIconFilePath());
                                FileUtils.delete(IconReplaceManager.getInstance().toProcessedIconPath(launchableInfo.getReplaceIconFilePath()));

                                // The match is copied into the theme icons directory under the
                                // replace name, and that path is evicted from the image cache so
                                // the new file is read on the next display.
                                FileUtils.copyFile(icon, targetPath, true);

                                ImageLoaderHolder.getImageLoader().removeFromCache(targetPath);

                                // Only the in-memory LaunchableInfo changes; this method does not
                                // call any save.
                                launchableInfos.get(i).setReplaceIcon(iconName);

                                findCount++;
                                Logger.debug("findCount:" + findCount);
                            }
                        }
                    }
                }

                return findCount;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                LauncherEventData eventData = new LauncherEventData();
                eventData.putData("autoMatchCount", 0);
                EventBusHelper.post(new LauncherEvent("sync_update_list", eventData));
            }

            @Override
            public void onNext(Object o) {
                super.onNext(o);
                // The cast holds because every return in doSth yields the int count.
                int findCount = (int) o;

                LauncherEventData eventData = new LauncherEventData();
                eventData.putData("autoMatchCount", findCount);
                EventBusHelper.post(new LauncherEvent("sync_update_list", eventData));
            }
        });
    }

    /**
     * 从主题包中匹配并替换当前的图标
     */
    public void syncMatchIconsFromIconPack(final Context context) {
        // Each early return posts sync_match_icons_from_iconpack_end with matchCount 0; only the
        // two final posts also carry isClearAll.
        List<LaunchableInfo> waitToMatchLaunchableInfos;
        boolean isClearAll = false;
        // Returns with a zero count when the database holds no apps, before any file is touched.
        int count = LaunchableInfoManager.getInstance().countApps();

        /**
         * 应用总数小于等于0，不必替换图标了
         */
        if (count <= 0) {
            LauncherEventData eventData = new LauncherEventData();
            eventData.putData("matchCount", 0);
            EventBusHelper.post(new LauncherEvent("sync_match_icons_from_iconpack_end", eventData));
            return;
        }

        ArrayList<String> enabledIconPacks = LauncherCache.getInstance().getEnabledIconPacks();

        /**
         * 当前未选中icon包(Adw),不必匹配了
         */
        if (CollectionUtils.isEmpty(enabledIconPacks)) {
            LauncherEventData eventData = new LauncherEventData();
            eventData.putData("matchCount", 0);
            EventBusHelper.post(new LauncherEvent("sync_match_icons_from_iconpack_end", eventData));
            return;
        }

        // Incremental mode tries every enabled pack in list order; otherwise only the first
        // enabled pack is used.
        boolean isIncrementMatch = LauncherSettings.getInstance().isIncrementMatchIconPack();
        ArrayList<LaunchableInfo> alreadyMatchedLaunchableInfos = new ArrayList<>();
        // Loaded packs are keyed by the same ids stored in enabledIconPacks, which is how the
        // lookups below find them.
        LinkedHashMap<String, ThemeRepository.ThemePackage> adwThemes = ThemeRepository.getInstance().getThemes(false);

        if (MapUtils.isEmpty(adwThemes)) {
            LauncherEventData eventData = new LauncherEventData();
            eventData.putData("matchCount", 0);
            EventBusHelper.post(new LauncherEvent("sync_match_icons_from_iconpack_end", eventData));
            return;
        } else {
            List<LaunchableInfo> allLaunchableInfos = AppRepository.getInstance().getAllLaunchables();

            if (CollectionUtils.isEmpty(allLaunchableInfos)) {
                Logger.error("waitToMatchLaunchableInfos is null");
                LauncherEventData eventData = new LauncherEventData();
                eventData.putData("matchCount", 0);
                EventBusHelper.post(new LauncherEvent("sync_match_icons_from_iconpack_end", eventData));
                return;
            }

            // Both icon directories are wiped and the image cache cleared before matching, so
            // every file under them, including icons imported from a folder, is removed and only
            // icons written by this run remain.
            FileUtils.delete(ThemeManager.getInstance().getIconsDir()); //删除源目录
            FileUtils.delete(ThemeManager.getInstance().getProcessedIconsDir()); //删除缓存后的图标目录

            ImageLoaderHolder.getImageLoader().clearCache();

            /**
             * 如果当前未选中icon包，则清空之前的替换icon
             */
            isClearAll = false;

            if (CollectionUtils.isEmpty(enabledIconPacks) || MapUtils.isEmpty(adwThemes)) {
                isClearAll = true;
                /**
                 * 当前未选中主题包，清除之前的替换图标
                 */
                int size = allLaunchableInfos.size();

                for (int i = 0; i < size; i++) {
                    LaunchableInfo launchableInfo = allLaunchableInfos.get(i);

                    if (launchableInfo != null) {
                        allLaunchableInfos.get(i).setReplaceIcon(null);
                        alreadyMatchedLaunchableInfos.add(launchableInfo);
                    }
                }

                LauncherEventData eventData = new LauncherEventData();
                eventData.putData("matchCount", 0);
                eventData.putData("isClearAll", true);
                EventBusHelper.post(new LauncherEvent("sync_match_icons_from_iconpack_end", eventData));
            }

            waitToMatchLaunchableInfos = allLaunchableInfos;
        }

        int matchIconsCount = 0;

        if (isIncrementMatch) {
            /**
             * 增量匹配
             */
            for (int j = 0; j < enabledIconPacks.size(); j++) {
                String id = enabledIconPacks.get(j);

                if (StringUtils.isEmpty(id)) {
                    continue;
                }

                // Ids that are blank or have no loaded theme are skipped without affecting the
                // remaining packs.
                ThemeRepository.ThemePackage adwTheme = adwThemes.get(id);

                if (adwTheme == null) {
                    continue;
                }

                /**
                 * 从等待匹配的列表中过滤掉已经匹配完成的应用
                 */
                waitToMatchLaunchableInfos.removeAll(alreadyMatchedLaunchableInfos);

                for (int i = 0; i < waitToMatchLaunchableInfos.size(); i++) {
                    LaunchableInfo launchableInfo = waitToMatchLaunchableInfos.get(i);

                    /**
                     * 如果存在替换图标，则不执行import+icon
                     */
                    String replacePath = launchableInfo.getReplaceIconFilePath();

                    if (!StringUtils.isEmpty(replacePath) && FileUtils.exists(replacePath)) {
                        Logger.error("replacePath is exist");
                        continue;
                    }

                    // The pack is queried by package name, while the file written below is named
                    // from the identification.
                    Bitmap iconBitmap = adwTheme.getIconBitmap(launchableInfo.getPackageName(), null);

                    if (iconBitmap == null) {
                        /**
                         * icon包匹配不到该图片，replace_icon设为null
                         */
                        launchableInfo.setReplaceIcon(null);
                        continue;
                    }

                    // The PNG goes to the identification-based replace path, and the stored name
                    // is that path's file name. A write failure is only logged, and the app still
                    // counts as matched.
                    String iconPath = getReplaceIconPath(launchableInfo);

                    File iconFile = new File(iconPath);

                    try {
                        ImageUtils.saveBitmapAsPng(iconBitmap, iconFile);
                    } catch (Exception e) {
                        Logger.logException(e);
                    }

                    launchableInfo.setReplaceIcon(FileUtils.getFileName(iconPath));

                    matchIconsCount++;

                    // The same status value is set in the full-match branch and in
                    // matchSingleLaunchable.
                    launchableInfo.setStatus(2);
                    alreadyMatchedLaunchableInfos.add(launchableInfo);
                }
            }
        } else {
            /**
             * 非增量匹配（完全匹配）
             */
            ThemeRepository.ThemePackage adwTheme = adwThemes.get(enabledIconPacks.get(0));

            // Only the first enabled pack is consulted; if it is missing from the loaded themes,
            // nothing is matched and the method returns with a zero count.
            if (adwTheme == null) {
                LauncherEventData eventData = new LauncherEventData();
                eventData.putData("matchCount", 0);
                EventBusHelper.post(new LauncherEvent("sync_match_icons_from_iconpack_end", eventData));
                return;
            }

            for (int i = 0; i < waitToMatchLaunchableInfos.size(); i++) {
                LaunchableInfo launchableInfo = waitToMatchLaunchableInfos.get(i);

                // Null entries are removed and the index stepped back, so the element that shifts
                // into slot i is not skipped.
                if (launchableInfo == null) {
                    waitToMatchLaunchableInfos.remove(i);
                    i--;
                    continue;
                }

                String iconName = getReplaceIconName(launchableInfo);
                String targetPath = ThemeManager.getInstance().getIconsDir() + iconName; // 获取图标的存储路径

                File iconFile = new File(targetPath);

                /**
                 * 重新生成新的icon替换图标
                 */
                if (iconFile.exists()) {
                    FileUtils.deleteFile(iconFile); //删除再重新生成
                }

                // The outer try keeps one app's lookup failure from stopping the loop; that app
                // still gets the status and is saved below.
                try {
                    Bitmap iconBitmap = adwTheme.getIconBitmap(launchableInfo.getPackageName(), null);

                    if (iconBitmap == null) {
                        /**
                         * icon包匹配不到该图片，replace_icon设为null
                         */
                        launchableInfo.setReplaceIcon(null);
                    } else {
                        try {
                            ImageUtils.saveBitmapAsPng(iconBitmap, iconFile);
                        } catch (Exception e) {
                            Logger.logException(e);
                        }

                        launchableInfo.setReplaceIcon(iconName);
                        matchIconsCount++;
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                }

                launchableInfo.setStatus(2);

                // Every non-null app is added whether or not it matched, so apps without a pack
                // icon are also saved, with a cleared replace icon.
                alreadyMatchedLaunchableInfos.add(launchableInfo);
            }
        }

        // matchIconsCount counts only apps that received a pack icon, while
        // alreadyMatchedLaunchableInfos holds every app to persist. Saving and the
        // async_load_launchables event both come after the end event.
        if (CollectionUtils.isEmpty(alreadyMatchedLaunchableInfos)) {
            LauncherEventData eventData = new LauncherEventData();
            eventData.putData("matchCount", 0);
            eventData.putData("isClearAll", isClearAll);
            EventBusHelper.post(new LauncherEvent("sync_match_icons_from_iconpack_end", eventData));
        } else {
            LauncherEventData eventData = new LauncherEventData();
            eventData.putData("matchCount", matchIconsCount);
            eventData.putData("isClearAll", isClearAll);
            EventBusHelper.post(new LauncherEvent("sync_match_icons_from_iconpack_end", eventData));
            LaunchableInfoManager.getInstance().saveAll(alreadyMatchedLaunchableInfos);
            EventBusHelper.post(new LauncherEvent("async_load_launchables", null));
        }
    }

    /**
     * 单个应用icon匹配
     */
    public void matchSingleLaunchable(Context context, LaunchableInfo launchableInfo) {
        // A null info returns at once and posts no event.
        if (launchableInfo == null) {
            return;
        }

        // Applies the same pack rules as syncMatchIconsFromIconPack to one app but leaves the icon
        // directories intact; it saves nothing itself.
        ArrayList<String> enabledIconPacks = LauncherCache.getInstance().getEnabledIconPacks();
        boolean isIncrementMatch = LauncherSettings.getInstance().isIncrementMatchIconPack();
        ArrayList<LaunchableInfo> alreadyMatchedLaunchableInfos = new ArrayList<>();
        LinkedHashMap<String, ThemeRepository.ThemePackage> adwThemes = ThemeRepository.getInstance().getThemes(false);

        // Without enabled packs or loaded themes, the single app is handed to IconMatcher with a
        // fixed pack name and no end event is posted here.
        if (CollectionUtils.isEmpty(enabledIconPacks) || MapUtils.isEmpty(adwThemes)) {
            ArrayList<LaunchableInfo> launchableInfos = new ArrayList<>();
            launchableInfos.add(launchableInfo);
            IconMatcher.getInstance().matchIcons("Smartisan", launchableInfos, true, null);
            return;
        } else {
            if (isIncrementMatch) {
                /**
                 * 增量匹配
                 */
                for (int j = 0; j < enabledIconPacks.size(); j++) {
                    String id = enabledIconPacks.get(j);

                    if (StringUtils.isEmpty(id)) {
                        continue;
                    }

                    ThemeRepository.ThemePackage adwTheme = adwThemes.get(id);

                    if (adwTheme == null) {
                        continue;
                    }

                    /**
                     * 如果存在替换图标，则不执行import+icon
                     */
                    String replacePath = launchableInfo.getReplaceIconFilePath();

                    if (!StringUtils.isEmpty(replacePath) && FileUtils.exists(replacePath)) {
                        Logger.error("replacePath is exist");
                        continue;
                    }

                    Bitmap iconBitmap = adwTheme.getIconBitmap(launchableInfo.getPackageName(), null);

                    // A pack without this app clears the replace icon, and the loop moves on to
                    // the next pack.
                    if (iconBitmap == null) {
                        /**
                         * icon包匹配不到该图片，replace_icon设为null
                         */
                        launchableInfo.setReplaceIcon(null);
                        continue;
                    }

                    String iconPath = getReplaceIconPath(launchableInfo);

                    File iconFile = new File(iconPath);

                    try {
                        ImageUtils.saveBitmapAsPng(iconBitmap, iconFile);
                    } catch (Exception e) {
                        Logger.logException(e);
                    }

                    launchableInfo.setReplaceIcon(FileUtils.getFileName(iconPath));

                    launchableInfo.setStatus(2);
                    alreadyMatchedLaunchableInfos.add(launchableInfo);
                    // The first pack that yields a bitmap wins; break keeps later packs from
                    // overwriting it.
                    break;
                }
            } else {
                /**
                 * 完全匹配
                 */
                ThemeRepository.ThemePackage adwTheme = adwThemes.get(enabledIconPacks.get(0));

                if (adwTheme == null) {
                    LauncherEventData eventData = new LauncherEventData();
                    eventData.putData("matchCount", 0);
                    EventBusHelper.post(new LauncherEvent("sync_match_icons_from_iconpack_end", eventData));
                    return;
                }

                // Unlike incremental mode, an existing replace icon is not checked: the target
                // file is deleted and regenerated every time.
                String iconName = getReplaceIconName(launchableInfo);
                String targetPath = ThemeManager.getInstance().getIconsDir() + iconName; // 获取图标的存储路径

                File iconFile = new File(targetPath);

                /**
                 * 重新生成新的icon替换图标
                 */
                if (iconFile.exists()) {
                    FileUtils.deleteFile(iconFile); //删除再重新生成
                }

                Bitmap iconBitmap = adwTheme.getIconBitmap(launchableInfo.getPackageName(), null);

                if (iconBitmap == null) {
                    /**
                     * icon包匹配不到该图片，replace_icon设为null
                     */
                    launchableInfo.setReplaceIcon(null);
                } else {
                    try {
                        ImageUtils.saveBitmapAsPng(iconBitmap, iconFile);
                    } catch (Exception e) {
                        Logger.logException(e);
                    }

                    // The name is the identification-based one whenever the pack has an icon.
                    launchableInfo.setReplaceIcon(iconName);
                }

                // The status is set even when the pack had no icon for the app.
                launchableInfo.setStatus(2);

                alreadyMatchedLaunchableInfos.add(launchableInfo);
            }
        }

        // The event carries the mutated info object itself, which is how the result reaches
        // listeners.
        LauncherEventData eventData = new LauncherEventData();
        eventData.putData("launchableInfo", launchableInfo);
        EventBusHelper.post(new LauncherEvent("sync_match_single_launchable_end", eventData));
    }

    /**
     * Counts downloads started by the network match method. It is reset at the start of each call
     * and lives on the shared instance.
     */
    int smartisanMatchCount = 0;

    /**
     * url is passed to JsonUtils.fromJson to obtain the AppIconResponse. Only apps present both
     * in the response and in launchableInfos are handled. Each app downloads the logo of its first
     * IconInfo to its replace-icon path.
     */
    public void autoMatchIconsFromNetBySmartisan(String url, final String origin, List<LaunchableInfo> launchableInfos) {
        // Empty input ends at once by posting the end event with a zero match count.
        if (CollectionUtils.isEmpty(launchableInfos)) {
            LauncherEventData eventData = new LauncherEventData();
            eventData.putData("matchSmartisanIconsCount", 0);
            EventBusHelper.post(new LauncherEvent("sync_auto_match_icons_from_net_by_smartisan", eventData));
            return;
        }

        Map<String, LaunchableInfo> launchableInfoMap = new HashMap<>();

        // Indexed by package name. A later app with the same package replaces an earlier one, and
        // apps without a package name can never match.
        for (LaunchableInfo launchableInfo : launchableInfos) {
            if (!StringUtils.isEmpty(launchableInfo.getPackageName())) {
                launchableInfoMap.put(launchableInfo.getPackageName(), launchableInfo);
            }
        }

        ArrayList<LaunchableInfo> toMatchLaunchableInfos = new ArrayList<>();
        smartisanMatchCount = 0;
        HashMap<String, ArrayList<AppIconResponse.IconInfo>> iconInfoMap = new HashMap<>();
        AppIconResponse appIconResponse = JsonUtils.fromJson(url, AppIconResponse.class);

        // A response without a body or an app-icon map ends with a zero count.
        if (appIconResponse == null || appIconResponse.getBody() == null || appIconResponse.getBody().getAppIcon() == null) {
            LauncherEventData eventData = new LauncherEventData();
            eventData.putData("matchSmartisanIconsCount", 0);
            EventBusHelper.post(new LauncherEvent("sync_auto_match_icons_from_net_by_smartisan", eventData));
            return;
        }

        for (Map.Entry<String, ArrayList<AppIconResponse.IconInfo>> appIcons : appIconResponse.getBody().getAppIcon().entrySet()) {
            String packageName = appIcons.getKey();
            Logger.info("packageName:" + packageName);
            if (StringUtils.isEmpty(packageName)) {
                continue;
            }

            // An app is queued whenever its package appears in the response, even with an empty
            // icon list; such apps are skipped later because only non-empty lists enter
            // iconInfoMap.
            if (launchableInfoMap.containsKey(packageName)) {
                toMatchLaunchableInfos.add(launchableInfoMap.get(packageName));
            }

            ArrayList<AppIconResponse.IconInfo> iconInfos = appIcons.getValue();

            if (iconInfos == null || iconInfos.size() < 1) {
                continue;
            }

            iconInfoMap.put(packageName, iconInfos);
        }

        if (CollectionUtils.isEmpty(toMatchLaunchableInfos)) {
            LauncherEventData eventData = new LauncherEventData();
            eventData.putData("matchSmartisanIconsCount", 0);
            EventBusHelper.post(new LauncherEvent("sync_auto_match_icons_from_net_by_smartisan", eventData));
            return;
        }

        for (int i = 0; i < toMatchLaunchableInfos.size(); i++) {
            if (toMatchLaunchableInfos.get(i) == null) {
                continue;
            }

            final String packageName = toMatchLaunchableInfos.get(i).getPackageName();

            if (StringUtils.isEmpty(packageName)) {
                continue;
            }

            HashMap<String, ArrayList<AppIconResponse.IconInfo>> smartisanIconMap = new HashMap<>();
            ArrayList<AppIconResponse.IconInfo> iconInfos = iconInfoMap.get(packageName);

            if (iconInfos == null || iconInfos.isEmpty()) {
                continue;
            }

            // The icon list is stored under the origin key in the app's extra data, which is
            // serialized back to JSON on the info before the download starts.
            smartisanIconMap.put(origin, iconInfos);
            AppExtraData appExtraData = toMatchLaunchableInfos.get(i).getAppExtraData();
            appExtraData.setSmartisonIconMap(smartisanIconMap);
            toMatchLaunchableInfos.get(i).setExtraData(JsonUtils.toJson(appExtraData));
            final String replacePath = getReplaceIconPath(toMatchLaunchableInfos.get(i));
            // The tag carries the destination path and the info into the listener, which reads
            // them back from the task instead of from loop variables.
            Map<String, Object> dataMap = new HashMap<>();
            dataMap.put("replacePath", replacePath);
            dataMap.put("launchableInfo", toMatchLaunchableInfos.get(i));

            // Only the first IconInfo's logo is downloaded. setPath with false treats replacePath
            // as a file path, and progress callbacks are not delivered.
            FileDownloader.getImpl().create(iconInfos.get(0).getLogo())
                    .setPath(replacePath, false)
                    .setCallbackProgressIgnored()
                    .setTag(dataMap)
                    .setListener(new FileDownloadListener() {
                        @Override
                        protected void completed(BaseDownloadTask task) {
                            if (task.getTag() instanceof Map) {
                                String replacePath = (String) ((Map) task.getTag()).get("replacePath");
                                LaunchableInfo launchableInfo = (LaunchableInfo) ((Map) task.getTag()).get("launchableInfo");
                                Logger.debug("icon download completed：" + launchableInfo.getName());

                                // Eviction and deletion use the info's replace path as it stands
                                // before setReplaceIcon below changes it.
                                ImageLoaderHelper.getInstance().removeFromCache(launchableInfo.getReplaceIconFilePath());
                                ImageLoaderHelper.getInstance().removeFromCache(getInstance().toProcessedIconPath(launchableInfo.getReplaceIconFilePath()));
                                FileUtils.delete(getInstance().toProcessedIconPath(launchableInfo.getReplaceIconFilePath()));
                                // The replace name is set only in completed; the error and warn
                                // callbacks do nothing, so a failed download leaves the info's
                                // replace icon as it was.
                                launchableInfo.setReplaceIcon(FileUtils.getFileName(replacePath));
                                //登记下载完成事件通知UI
                                EventBusHelper.post(new LauncherEvent("sync_auto_match_icons_from_net_ok", null));
                            }
                        }

                        @Override
                        protected void warn(BaseDownloadTask task) {

                        }

                        @Override
                        protected void error(BaseDownloadTask task, Throwable e) {

                        }

                        @Override
                        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                        }

                        @Override
                        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                        }

                        @Override
                        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                        }
                    }).start();
            // The count reflects downloads started, not finished, and the event below may be
            // posted before any download completes.
            smartisanMatchCount++;
        }

        LauncherEventData eventData = new LauncherEventData();
        eventData.putData("matchSmartisanIconsCount", smartisanMatchCount);
        EventBusHelper.post(new LauncherEvent("sync_auto_match_icons_from_net_by_smartisan", eventData));
    }

    public AppIconInfo buildAppIconInfo(Context context, LaunchableInfo launchableInfo) {
        // Collects one drawable from each loaded theme that has an icon for the app, in the map's
        // insertion order.
        LinkedHashMap<String, ThemeRepository.ThemePackage> adwThemes = ThemeRepository.getInstance().getThemes(false);
        AppIconInfo appIconInfo = null;

        if (MapUtils.isEmpty(adwThemes)) {
            // Returns null only when no themes are loaded; otherwise the AppIconInfo's drawable
            // list may be empty.
            return null;
        }

        ArrayList<Drawable> drawables = new ArrayList<>();

        for (Map.Entry<String, ThemeRepository.ThemePackage> adwThemesEntry : adwThemes.entrySet()) {
            if (adwThemesEntry.getValue() == null) {
                continue;
            }

            ThemeRepository.ThemePackage adwTheme = adwThemesEntry.getValue();

            if (adwTheme == null) {
                continue;
            }

            Drawable drawable = adwTheme.getIconDrawable(launchableInfo.getPackageName(), null);

            if (drawable == null) {
                continue;
            }

            drawables.add(drawable);
        }

        appIconInfo = new AppIconInfo();
        appIconInfo.setLaunchableInfo(launchableInfo);
        appIconInfo.setDrawables(drawables);

        return appIconInfo;
    }

    public String getReplaceIconPath(LaunchableInfo launchableInfo) {
        // Returns null for a null info or an empty identification. Otherwise it returns the theme
        // icons directory plus getReplaceIconName, e.g. com.a.b gives that directory followed by
        // com_a_b and the fixed suffix.
        if (launchableInfo == null || StringUtils.isEmpty(launchableInfo.getIdentification())) {
            return null;
        }

        String iconName = getReplaceIconName(launchableInfo);
        String targetPath = ThemeManager.getInstance().getIconsDir() + iconName; // 获取图标的存储路径
        return targetPath;
    }

    public String toProcessedIconPath(String path) {
        // Maps a replace-icon path to its processed counterpart by swapping every /icons/ segment
        // for /processed_icons/, e.g. /d/icons/x.png becomes /d/processed_icons/x.png. A path
        // without that segment comes back unchanged.
        if (StringUtils.isEmpty(path)) {
            return null;
        }

        path = path.replace("/icons/", "/processed_icons/");
        return path;
    }

    public String getIconPath(LaunchableInfo info) {
        String iconPath = null;
        // Uses the same naming as getIconPathForItem but under the global icons directory; null
        // when the info or its identification is null.
        if (info != null && info.getIdentification() != null) {
            iconPath = ThemeManager.getInstance().getGlobalIconsDir() + info.getIdentification().replaceAll("\\.", "_") + ".png";
        }
        return iconPath;
    }

    public void applyReplaceIcons(String iconPack) {
        // Hands every launchable to IconMatcher with the given pack; an empty list does nothing.
        CopyOnWriteArrayList<LaunchableInfo> launchableInfos = AppRepository.getInstance().getAllLaunchables();

        if (CollectionUtils.isEmpty(launchableInfos)) {
            return;
        }

        IconMatcher.getInstance().matchIcons(iconPack, launchableInfos, true, null);
    }
}
