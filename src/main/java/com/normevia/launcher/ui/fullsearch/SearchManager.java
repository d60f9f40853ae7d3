/*
 * Keeps a searchable index of launcher content grouped by category, and filters it by a query for
 * the full search screen. make reads apps, contacts, SMS and ideas in that fixed order, skipping
 * any category turned off in LauncherSettings, and wraps each item in a SearchableInfo tagged with
 * its type string. The groups go into searchableInfoMap, while positionMap maps consecutive
 * display positions to the types of the groups that were added. search only filters what make
 * stored, so before any make it finds nothing for a non-empty key. search then rebuilds
 * positionMap to cover just the matching categories, so the map always reflects whichever method
 * ran last.
 */
package com.normevia.launcher.ui.fullsearch;

import com.evtaza.utils.ListUtils;
import com.evtaza.utils.MapUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.contact.ContactInfo;
import com.evtaza.utils.contact.ContactProvider;
import com.evtaza.utils.log.Logger;
import com.evtaza.utils.sms.SmsInfo;
import com.evtaza.utils.sms.SmsProvider;
import com.normevia.launcher.app.AppRepository;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.db.IdeaInfoManager;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.launcher.model.SearchableInfo;
import com.normevia.launcher.model.idea.IdeaInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance, reached through getInstance, holds the index that make builds and the position map
 * that both make and search rewrite.
 */
public class SearchManager {

    /**
     * Created lazily on the first getInstance call and never replaced afterwards.
     */
    private static SearchManager mInstance;
    // 这两个用来保存总集建好的index   保存分好类的
    // key:"**Info" fixme 要与SearchableInfo的type相同
    // value:List<SearchableInfo>--源数据中，每一类的项
    private Map<String, List<SearchableInfo>> searchableInfoMap = new LinkedHashMap<>();
    // key：分类的显示位置  value：该位置对应的 SearchableInfo 类型
    private Map<Integer, String> positionMap = new LinkedHashMap<>();

    /**
     * Creates the instance on the first call and returns that same one afterwards; there is no
     * synchronization around the check and the assignment.
     */
    public static SearchManager getInstance() {
        if (mInstance == null)
            mInstance = new SearchManager();
        return mInstance;
    }

    /**
     * Returns the field itself, so later make or search calls change what the caller holds; after
     * a search it lists only the categories that matched.
     */
    public Map<Integer, String> getPositionMap() {
        return positionMap;
    }

    /**
     * True until make has stored at least one category; it stays true after a make in which every
     * category was disabled or empty.
     */
    public boolean isFirstInit() {
        return MapUtils.isEmpty(searchableInfoMap);
    }

    /**
     * 保存每条数据的索引
     *
     * @return 纯粹得到了 map
     */
    public Map<String, List<SearchableInfo>> make() {

        // 临时数据的暂存
        Map<String, List<SearchableInfo>> tempSearchableInfoMap = new LinkedHashMap<>();
        // A position is assigned only when a category is added, so positions run from 0 with no
        // gaps.
        Map<Integer, String> tempViewTypeMap = new LinkedHashMap<>();
        // Next free display position; with apps disabled and contacts present, for example,
        // contacts take position 0.
        int viewType = 0;
        // Read once before any category is added, so on a first build the copies below happen
        // after every category, even once the field is no longer empty.
        boolean isFirst = isFirstInit();

        if (LauncherSettings.getInstance().isAppSearchable()) {
            List<LaunchableInfo> launchableInfos = AppRepository.getInstance().getAllVisibleLaunchables();
            if (!ListUtils.isEmpty(launchableInfos)) {
                List<SearchableInfo> temps = new ArrayList<>();
                for (LaunchableInfo launchableInfo : launchableInfos) {
                    if (launchableInfo != null) {
                        temps.add(new SearchableInfo(
                                "launchableInfo", launchableInfo));
                    }
                }
                tempSearchableInfoMap.put("launchableInfo", temps);
                tempViewTypeMap.put(viewType, "launchableInfo");

                viewType++;
            }
            // On a first build, the groups gathered so far are copied into the fields after each
            // category; the final block replaces the fields with the same temporary maps anyway.
            if (isFirst) {
                searchableInfoMap.putAll(tempSearchableInfoMap);
                positionMap.putAll(tempViewTypeMap);
            }
            Logger.debug("LaunchableInfo put in searchableInfoMap end");
        }

        if (LauncherSettings.getInstance().isContactSearchable()) {
            // Contacts and SMS are read fresh from their providers on every make, while apps and
            // ideas come from AppRepository.
            ArrayList<ContactInfo> contactInfos = ContactProvider.getContacts(ResourceUtils.getInstance().getContext());
            if (!ListUtils.isEmpty(contactInfos)) {
                List<SearchableInfo> temps = new ArrayList<>();
                for (ContactInfo contactInfo : contactInfos) {
                    if (contactInfo != null) {
                        temps.add(new SearchableInfo(
                                "contactInfo", contactInfo));
                    }
                }
                tempSearchableInfoMap.put("contactInfo", temps);
                // The post-increment inside put uses the current position and then advances it,
                // the same as the separate increment in the app branch.
                tempViewTypeMap.put(viewType++, "contactInfo");
            }
            if (isFirst) {
                searchableInfoMap.putAll(tempSearchableInfoMap);
                positionMap.putAll(tempViewTypeMap);
            }
            Logger.debug("ContactInfo put in searchableInfoMap end");
        }

        if (LauncherSettings.getInstance().isSMSSearchable()) {
            ArrayList<SmsInfo> smsInfos = SmsProvider.getSmsList(ResourceUtils.getInstance().getContext());
            if (!ListUtils.isEmpty(smsInfos)) {
                List<SearchableInfo> temps = new ArrayList<>();
                for (SmsInfo smsInfo : smsInfos) {
                    if (smsInfo != null) {
                        temps.add(new SearchableInfo(
                                "smsInfo", smsInfo));
                    }
                }
                tempSearchableInfoMap.put("smsInfo", temps);
                tempViewTypeMap.put(viewType++, "smsInfo");
            }
            if (isFirst) {
                searchableInfoMap.putAll(tempSearchableInfoMap);
                positionMap.putAll(tempViewTypeMap);
            }
            Logger.debug("SMSInfo put in searchableInfoMap end");
        }

        if (LauncherSettings.getInstance().isIdeaSearchable()) {
            List<IdeaInfo> ideaInfos = AppRepository.getInstance().getIdeas();
            List<SearchableInfo> temps = new ArrayList<>();
            // 缓存中没有时重新加载并写回缓存
            if (ListUtils.isEmpty(ideaInfos)) {
                // This branch runs when the repository cache is empty: ideas are loaded and
                // initialised here, then written back so later builds take the cached branch.
                List<IdeaInfo> ideas = IdeaInfoManager.getInstance().getIdeas();
                if (!ListUtils.isEmpty(ideas)) {
                    for (int i = 0; i < ideas.size(); i++) {
                        IdeaInfo idea = ideas.get(i);
                        if (idea != null) {
                            // The position is the index in the full list with nulls counted, so a
                            // null at index 1 leaves the next idea at position 2.
                            idea.setPosition(i);
                            idea.init(); // 初始化
                            temps.add(new SearchableInfo(
                                    "ideaInfo", idea));
                        }
                    }
                    AppRepository.getInstance().setIdeas(ideas);
                }
            } else {
                for (int i = 0; i < ideaInfos.size(); i++) {
                    IdeaInfo ideaInfo = ideaInfos.get(i);
                    if (ideaInfo != null) {
                        // Cached ideas get positions reassigned from the current list order but
                        // are not initialised again.
                        ideaInfo.setPosition(i);
                        temps.add(new SearchableInfo(
                                "ideaInfo", ideaInfo));
                    }

                }
            }
            // The idea group is judged by its filtered list, so ideas that are all null get no
            // entry and no position.
            if (!ListUtils.isEmpty(temps)) {
                tempSearchableInfoMap.put("ideaInfo", temps);
                tempViewTypeMap.put(viewType++, "ideaInfo");
            }
            if (isFirst) {
                searchableInfoMap.putAll(tempSearchableInfoMap);
                positionMap.putAll(tempViewTypeMap);
            }
            Logger.debug("IdeaInfo put in searchableInfoMap end");
        }

        // The fields are cleared and refilled rather than reassigned, so references already handed
        // out, such as the one from getPositionMap, see the new contents.
        if (searchableInfoMap != null) {
            searchableInfoMap.clear();
        } else {
            searchableInfoMap = new LinkedHashMap<>();
        }
        searchableInfoMap.putAll(tempSearchableInfoMap);
        if (positionMap != null) {
            positionMap.clear();
        } else {
            positionMap = new LinkedHashMap<>();
        }
        positionMap.putAll(tempViewTypeMap);
        Logger.debug("searchableInfoMap.size():" + searchableInfoMap.size());

        // Returns the field itself, so the next make changes the map the caller holds.
        return searchableInfoMap;
    }

    /**
     * 依据输入的查询关键字搜索出各个类型的数据
     *
     * @param key 关键字
     * @return 搜索后的 map
     */
    public Map<String, List<SearchableInfo>> search(String key) {
        // positionMap is cleared first, so afterwards it lists only categories with matches, or
        // nothing when the key is empty.
        if (positionMap == null) {
            positionMap = new LinkedHashMap<>();
        } else {
            positionMap.clear();
        }
        if (searchableInfoMap == null) {
            searchableInfoMap = new LinkedHashMap<>();
        } else {
            positionMap.clear();
        }

        // An empty key returns null rather than an empty map, after positionMap has already been
        // cleared.
        if (StringUtils.isEmpty(key))
            return null;
        // 临时搜索结果的暂存
        Map<String, List<SearchableInfo>> tempSearchableInfoMap = new LinkedHashMap<>();

        // Display position of the next matching category; only categories with at least one match
        // take one, so results are numbered from 0.
        int i = 0;

        for (Map.Entry<String, List<SearchableInfo>> entry : searchableInfoMap.entrySet()) {
            List<SearchableInfo> infos = entry.getValue();
            if (ListUtils.isEmpty(infos))
                continue;
            // A group's type is read from its first item, since make tags every item in a group
            // with the same string; a null first item skips the whole group.
            SearchableInfo info = infos.get(0);
            if (info == null)
                continue;
            // Type strings must match those written in make exactly, and any other type falls to
            // default and is left out of the results.
            switch (info.getType()) {
                case "launchableInfo":
                    List<SearchableInfo> launchables = new ArrayList<>();
                    for (SearchableInfo info1 : infos) {
                        // Apps and contacts match when the lower-cased key occurs in the
                        // lower-cased label, pinyin or alphabet form; for example, "Ab" becomes
                        // "ab" and matches the label "Tab". The contains check, which relies on
                        // SearchableInfo equality, keeps an item from being added twice.
                        if ((info1.getSearchableLabel().toLowerCase().contains(key.toLowerCase())
                                || info1.getSearchableLabelPinyin().toLowerCase().contains(key.toLowerCase())
                                || info1.getSearchableLabelAlphabet().toLowerCase().contains(key.toLowerCase()))
                                && !launchables.contains(info1)) {
                            launchables.add(info1);
                        }
                    }
                    if (!ListUtils.isEmpty(launchables)) {
                        tempSearchableInfoMap.put("launchableInfo", launchables);
                        positionMap.put(i, "launchableInfo");
                        i++;
                    }
                    break;
                case "contactInfo":
                    List<SearchableInfo> contactInfos = new ArrayList<>();
                    for (SearchableInfo info1 : infos) {
                        if ((info1.getSearchableLabel().toLowerCase().contains(key.toLowerCase())
                                || info1.getSearchableLabelPinyin().toLowerCase().contains(key.toLowerCase())
                                || info1.getSearchableLabelAlphabet().toLowerCase().contains(key.toLowerCase()))
                                && !contactInfos.contains(info1)) {
                            contactInfos.add(info1);
                        }
                    }
                    if (!ListUtils.isEmpty(contactInfos)) {
                        tempSearchableInfoMap.put("contactInfo", contactInfos);
                        positionMap.put(i, "contactInfo");
                        i++;
                    }
                    break;
                case "smsInfo":
                    List<SearchableInfo> smsInfos = new ArrayList<>();
                    for (SearchableInfo info1 : infos) {
                        // SMS items are matched on the label alone, ignoring case, with no pinyin
                        // or alphabet check.
                        if (info1.getSearchableLabel().toLowerCase().contains(key.toLowerCase())
                                && !smsInfos.contains(info1)) {
                            smsInfos.add(info1);
                        }
                    }
                    if (!ListUtils.isEmpty(smsInfos)) {
                        tempSearchableInfoMap.put("smsInfo", smsInfos);
                        positionMap.put(i, "smsInfo");
                        i++;
                    }
                    break;
                case "ideaInfo":
                    List<SearchableInfo> ideaInfos = new ArrayList<>();
                    // Ideas, like SMS, are matched on the label alone.
                    for (SearchableInfo info1 : infos) {
                        if (info1.getSearchableLabel().toLowerCase().contains(key.toLowerCase())
                                && !ideaInfos.contains(info1)) {
                            ideaInfos.add(info1);
                        }
                    }
                    if (!ListUtils.isEmpty(ideaInfos)) {
                        tempSearchableInfoMap.put("ideaInfo", ideaInfos);
                        positionMap.put(i, "ideaInfo");
                        i++;
                    }
                    break;
                default:
                    break;
            }
        }
        // Returns a new map on each call and leaves searchableInfoMap as make built it, so the
        // next search again covers the full index.
        return tempSearchableInfoMap;
    }

}
