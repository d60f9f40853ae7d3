/*
 * Keeps one fragment per container code and page kind in a single process-wide map, creating each
 * on first request and returning that same instance afterwards. Keys are the code, an underscore
 * and the fragment class's simple name, so code "home" with the group page maps to
 * "home_GroupFragment"; the quick-app page alone uses a fixed key with no code. getFragment(int,
 * String) and replaceFragment choose a page by a show-type number, and the lookup methods scan the
 * map in creation order. release unregisters and detaches every cached fragment, empties the map
 * and drops the shared instance, so the next getInstance starts with an empty cache.
 */
package com.normevia.launcher.app;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.evtaza.ui.BaseV4Fragment;
import com.evtaza.utils.FragmentUtils;
import com.evtaza.utils.LogHelper;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.launcher.ui.cardsflow.CardsFlowFragment;
import com.normevia.launcher.ui.fullsearch.SearchFragment;
import com.normevia.launcher.ui.idea.IdeaFragment;
import com.normevia.launcher.ui.launcher.LauncherAssistantFragment;
import com.normevia.launcher.ui.launcher.group.GroupFragment;
import com.normevia.launcher.ui.launcher.home.LauncherHomeFragment;
import com.normevia.launcher.ui.launcher.quickapp.QuickAppFragment;
import com.normevia.launcher.ui.launcherwidget.LauncherWidgetFragment;
import com.normevia.launcher.ui.search.AppsByAlphabetFragment;
import com.normevia.withu.core.common.EventBusHelper;
import com.normevia.withu.ui.BasicFragment;

import java.util.LinkedHashMap;
import java.util.Map;

public class FragmentCache {

    private static FragmentCache instance;

    /**
     * Creates the shared cache on first call; after release() has cleared the field, the next call
     * builds a new, empty one.
     */
    public static FragmentCache getInstance() {
        if (instance == null) {
            instance = new FragmentCache();
        }
        return instance;
    }

    /**
     * A LinkedHashMap, so getVisibleFragment, getCurrentFragment and release walk the entries in
     * the order the fragments were first cached.
     */
    Map<String, Fragment> fragments = new LinkedHashMap<>();


    /**
     * Show types map to pages as 0 group, 1 cards flow, 2 alphabetical apps, 3 widgets, 4
     * assistant, 5 idea and 6 search, each cached per code; e.g. showType 2 with code "home"
     * returns the entry under "home_AppsByAlphabetFragment", creating it if absent.
     */
    public BaseV4Fragment getFragment(int showType, String code) {
        BasicFragment fragment = null;
        LogHelper.Logger.log("replaceFragment showType:" + showType);
        switch (showType) {
            case 0:  //平铺
                fragment = getGroupFragment(code);
                break;
            case 1:
                fragment = getCardsFlowFragment(code);
                break;
            case 2: // 字母 排序
                fragment = getAppsByAlphabetFragment(code);
                break;
            case 3:
                fragment = getLauncherWidgetFragment(code);
                break;
            case 4: // 助手
                fragment = getLauncherAssistantFragment(code);
                break;
            case 5: // 涂鸦版
                fragment = getIdeaFragment(code);
                break;
            case 6: // 搜索
                fragment = getSearchFragment(code);
                break;
            // Unknown show types fall back to the group page here, whereas replaceFragment leaves
            // the container unchanged for them.
            default: //平铺
                fragment = getGroupFragment(code);
                break;
        }
        return fragment;
    }

    /**
     * The default page of a container: its launcher home fragment.
     */
    public BaseV4Fragment getDefaultFragment(String code) {
        return getLauncherHomeFragment(code);
    }

    /**
     * The cached home fragment of a container, or null while none has been made (no new one is
     * made here).
     */
    public Fragment getFragment(String code) {
        // Builds the same key as getLauncherHomeFragment, so a home page created through
        // getDefaultFragment is found here.
        return fragments.get(code + "_" + LauncherHomeFragment.class.getSimpleName());
    }

    /**
     * Each call builds a new quick-app fragment and replaces the cached one; it does not look up
     * an existing one.
     */
    public QuickAppFragment getFragment(LaunchableInfo launchableInfo) {
        return createQuickAppFragment(launchableInfo);
    }

    /**
     * The cached widgets fragment of a container, or null while none has been made.
     */
    public Fragment findFragment(String code) {
        return fragments.get(code + "_" + LauncherWidgetFragment.class.getSimpleName());
    }

    /**
     * The cached fragment of a container that is on screen now, or null. In the home pager the pages beside the
     * current one are laid out too; only the current page has the user-visible hint.
     */
    public Fragment getVisibleFragment(String code) {
        // The prefix is the code plus an underscore, so code "home" matches "home_GroupFragment"
        // but not a key for code "home2"; the first match in creation order is returned.
        for (Map.Entry<String, Fragment> entry : fragments.entrySet()) {
            Fragment fragment = entry.getValue();
            if (fragment != null && entry.getKey().startsWith(code + "_") && fragment.isVisible()
                    && fragment.getUserVisibleHint()) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * The first cached fragment, of any container, that is resumed and on screen, or null.
     */
    public Fragment getCurrentFragment() {
        // Not limited to one container: the first entry, in creation order, that is both resumed
        // and visible is returned, the quick-app entry included.
        for (Fragment fragment : fragments.values()) {
            if (fragment != null && fragment.isResumed() && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * Returns the fragment last stored by createQuickAppFragment, or null if none has been made
     * since start or since release().
     */
    public QuickAppFragment getQuickAppFragment() {
        String code = "QuickAppFragment";
        return (QuickAppFragment) fragments.get(code);
    }

    public QuickAppFragment createQuickAppFragment(LaunchableInfo launchableInfo) {
        String code = "QuickAppFragment";
        QuickAppFragment fragment = QuickAppFragment.newInstance(launchableInfo);
        // One fixed key holds a single quick-app fragment; storing a new one removes the previous
        // one from the cache, so release() no longer reaches it.
        fragments.put(code, fragment);
        return (QuickAppFragment) fragments.get(code);
    }

    public LauncherWidgetFragment getLauncherWidgetFragment(String code) {
        String className = code + "_" + LauncherWidgetFragment.class.getSimpleName();
        // A fragment is created only when the key is absent or maps to null; later calls for the
        // same code return the stored instance.
        if (fragments.get(className) == null) {
            LauncherWidgetFragment fragment = LauncherWidgetFragment.newInstance(code);
            fragments.put(className, fragment);
        }
        return (LauncherWidgetFragment) fragments.get(className);
    }


    /**
     * Swaps the chosen page into the view resId through FragmentUtils using the cached instance,
     * so switching away and back puts the same fragment object in place again; show types outside
     * 0 to 6 do nothing.
     */
    public void replaceFragment(FragmentManager fragmentManager, int resId, int showType, String code) {
        LogHelper.Logger.log("replaceFragment showType:" + showType);
        switch (showType) {
            case 0:  //平铺
                FragmentUtils.replaceFragment(fragmentManager, resId, getGroupFragment(code));
                break;
            case 1:
                FragmentUtils.replaceFragment(fragmentManager, resId, getCardsFlowFragment(code));
                break;
            case 2: // 字母 排序
                FragmentUtils.replaceFragment(fragmentManager, resId, getAppsByAlphabetFragment(code));
                break;
            case 3:
                FragmentUtils.replaceFragment(fragmentManager, resId, getLauncherWidgetFragment(code));
                break;
            case 4: // 助手
                FragmentUtils.replaceFragment(fragmentManager, resId, getLauncherAssistantFragment(code));
                break;
            case 5: // 涂鸦版
                FragmentUtils.replaceFragment(fragmentManager, resId, getIdeaFragment(code));
                break;
            case 6: // 搜索
                FragmentUtils.replaceFragment(fragmentManager, resId, getSearchFragment(code));
                break;
            default:
                break;
        }
    }


    public AppsByAlphabetFragment getAppsByAlphabetFragment(String code) {
        String className = code + "_" + AppsByAlphabetFragment.class.getSimpleName();
        if (fragments.get(className) == null) {
            AppsByAlphabetFragment fragment = AppsByAlphabetFragment.newInstance(code);
            fragments.put(className, fragment);
        }
        return (AppsByAlphabetFragment) fragments.get(className);
    }

    /**
     * Each fragment is unregistered from the event bus and given onDetach directly, not through a
     * FragmentManager, before the map is emptied.
     */
    public void release() {

        for (Map.Entry<String, Fragment> set : fragments.entrySet()) {
            Fragment fragment = set.getValue();
            if(fragment != null) {
                EventBusHelper.unregisterSubscriber(fragment);
                fragment.onDetach();
            }
        }
        fragments.clear();
        // Clearing the field makes getInstance() return a new cache; code still holding this
        // object sees an empty map.
        instance = null;
    }

    public IdeaFragment getIdeaFragment(String code) {
        String className = code + "_" + IdeaFragment.class.getSimpleName();
        if (fragments.get(className) == null) {
            IdeaFragment fragment = IdeaFragment.newInstance(code);
            fragments.put(className, fragment);
        }
        return (IdeaFragment) fragments.get(className);
    }

    public GroupFragment getGroupFragment(String code) {
        String className = code + "_" + GroupFragment.class.getSimpleName();
        if (fragments.get(className) == null) {
            GroupFragment fragment = GroupFragment.newInstance(code);
            fragments.put(className, fragment);
        }
        return (GroupFragment) fragments.get(className);
    }


    public CardsFlowFragment getCardsFlowFragment(String code) {
        String className = code + "_" + CardsFlowFragment.class.getSimpleName();
        if (fragments.get(className) == null) {
            CardsFlowFragment fragment = CardsFlowFragment.newInstance(code);
            fragments.put(className, fragment);
        }
        return (CardsFlowFragment) fragments.get(className);
    }

    public LauncherAssistantFragment getLauncherAssistantFragment(String code) {
        String className = null;

        // 每个位置加载的方式
        if ("home".equals(code)) {
            className = "bottom_" + LauncherAssistantFragment.class.getSimpleName();
        } else {
            className = "home_" + LauncherAssistantFragment.class.getSimpleName();
        }
        // The lookup key is the code plus the class name like the other pages, e.g.
        // "home_LauncherAssistantFragment" for code "home".
        className = code + "_" + LauncherAssistantFragment.class.getSimpleName();
        if (fragments.get(className) == null) {
            LauncherAssistantFragment fragment = LauncherAssistantFragment.newInstance(code);
            fragments.put(className, fragment);
        }
        return (LauncherAssistantFragment) fragments.get(className);
    }

    public LauncherHomeFragment getLauncherHomeFragment(String code) {
        String className = code + "_" + LauncherHomeFragment.class.getSimpleName();
        if (fragments.get(className) == null) {
            // newInstance takes no code here, so home pages for different codes are separate but
            // identically built instances; the code only separates their cache keys.
            LauncherHomeFragment fragment = LauncherHomeFragment.newInstance();
            fragments.put(className, fragment);
        }
        LogHelper.Logger.log("LauncherHomeFragment getLauncherHomeFragment");

        return (LauncherHomeFragment) fragments.get(className);
    }

    public SearchFragment getSearchFragment(String code) {
        String className = code + "_" + SearchFragment.class.getSimpleName();
        if (fragments.get(className) == null) {
            SearchFragment fragment = SearchFragment.newInstance(code);
            fragments.put(className, fragment);
        }
        return (SearchFragment) fragments.get(className);
    }

}
