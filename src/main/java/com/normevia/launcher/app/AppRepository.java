/*
 * Holds the launcher's in-memory state in one shared instance: launchables bucketed by group name
 * in an insertion-ordered map, the full group list with a derived list of visible, unlocked
 * groups, ideas, hidden and notified package sets, and UI flags. Launchables with no group name
 * live under the "Default" key, which getDefaultLaunchables, deleteGroup and
 * getAllVisibleLaunchables read back. Group changes and mode switches end in refreshVisibleGroups,
 * and readers pick visibleGroups outside group mode and the full list inside it. Several
 * launchable-changing methods are synchronized on the instance, while the group and idea methods
 * are not. The database managers are only called to delete every row when the last group or idea
 * goes away.
 */
package com.normevia.launcher.app;

import android.content.pm.PackageManager;

import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.MapUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.log.Logger;
import com.evtaza.utils.shell.ShellUtils;
import com.normevia.launcher.db.GroupInfoManager;
import com.normevia.launcher.db.IdeaInfoManager;
import com.normevia.launcher.model.GroupInfo;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.launcher.model.idea.IdeaInfo;
import com.normevia.withu.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * App 数据和状态仓库
 */
public class AppRepository {

    /**
     * Created on first use by getInstance and set back to null by reset, so the next getInstance
     * after reset builds a new repository.
     */
    private static AppRepository instance;

    /**
     * Filled lazily by getPackageManager and cleared by reset.
     */
    private PackageManager packageManager;

    private LaunchableInfo currentLaunchable;

    //是否为组模式
    boolean groupMode = false;
    //是否编辑模式
    private boolean editing = false;

    //可见且未锁定的组
    List<GroupInfo> visibleGroups;
    //隐藏的应用包名
    private HashSet<String> hiddenPackages = null;
    // packages with an active notification at the last recount; null until the first one
    private Set<String> notifiedPackages = null;
    // 格言箴言等
    private List<IdeaInfo> ideas = new ArrayList<>();

    /**
     * 应用Id 为键，应用信息为值
     */
    private Map<String, LaunchableInfo> identificationMap = new LinkedHashMap<>();

    /**
     * key is group
     */
    private LinkedHashMap<String, CopyOnWriteArrayList<LaunchableInfo>> groupedLaunchables = new LinkedHashMap<>();

    /**
     * All Known Groups
     */
    private List<GroupInfo> groups = new ArrayList<>();

    /**
     * Creates the instance on first call. The check and assignment run without a lock.
     */
    public static AppRepository getInstance() {
        if (instance == null) {
            instance = new AppRepository();
        }
        return instance;
    }

    public List<IdeaInfo> getIdeas() {
        return ideas;
    }

    /**
     * With an empty keyword or no ideas, returns the live ideas list itself, so changing the
     * result changes the repository. Otherwise returns a new list of ideas whose display text
     * contains the keyword, matched case-sensitively.
     */
    public List<IdeaInfo> searchIdeas(String keyword) {
        List<IdeaInfo> result;
        if (StringUtils.isEmpty(keyword) || CollectionUtils.isEmpty(ideas))
            result = ideas;
        else {
            result = new ArrayList<>();
            for (IdeaInfo i : ideas) {
                if (i != null && i.getDisplayContentStr() != null && i.getDisplayContentStr().contains(keyword)) {
                    result.add(i);
                }
            }
        }
        return result;
    }

    /**
     * An out-of-range index removes nothing. Whenever the list is empty afterwards, even after an
     * ignored index on an already empty list, every stored idea is deleted through IdeaInfoManager
     * so storage matches memory.
     */
    public void removeIdeaAt(int selectedItem) {
        if (ideas == null)
            ideas = new ArrayList<>();
        if (selectedItem >= 0 && selectedItem < ideas.size())
            ideas.remove(selectedItem);
        if (CollectionUtils.isEmpty(ideas))
            IdeaInfoManager.getInstance().deleteAllIdeas();
    }

    /**
     * Gives the collections their empty state, so readers never meet null before the first load.
     */
    public void init() {
        if (groupedLaunchables == null)
            groupedLaunchables = new LinkedHashMap<>();
        if (groups == null)
            groups = new ArrayList<>();
        if (ideas == null)
            ideas = new ArrayList<>();
        // Runs after groups has been given a list, so refreshVisibleGroups does not take its null
        // return and visibleGroups becomes a list.
        refreshVisibleGroups();
    }

    /**
     * Null until setNotifiedPackages is first called.
     */
    public Set<String> getNotifiedPackages() {
        return notifiedPackages;
    }

    public void setNotifiedPackages(HashSet<String> notifiedPackages) {
        this.notifiedPackages = notifiedPackages;
    }

    /**
     * Replaces the group with the same identifier in place, so a renamed group keeps its position;
     * a group that is not in the list is not added. Visible groups are rebuilt.
     */
    public void updateGroup(GroupInfo group) {
        if (group == null || groups == null)
            return;
        for (int i = 0; i < groups.size(); i++) {
            GroupInfo g = groups.get(i);
            // A group matches when it is the same object or its identifier compares == with the
            // new one's. Only the first match is replaced.
            if (g != null && (g == group || g.getGroupIdentifier() == group.getGroupIdentifier())) {
                groups.set(i, group);
                break;
            }
        }
        refreshVisibleGroups();
    }

    /**
     * Applies an imported theme: every launchable whose package and class match an entry takes the
     * entry's replacement name and icon, each only when the entry has one.
     */
    public synchronized void applyThemeLaunchables(LinkedHashMap<String, LaunchableInfo> themeLaunchables) {
        if (MapUtils.isEmpty(themeLaunchables) || MapUtils.isEmpty(groupedLaunchables))
            return;
        for (LaunchableInfo theme : themeLaunchables.values()) {
            if (theme == null || StringUtils.isEmpty(theme.getPackageName()))
                continue;
            for (CopyOnWriteArrayList<LaunchableInfo> list : groupedLaunchables.values()) {
                if (list == null)
                    continue;
                for (LaunchableInfo info : list) {
                    // nullStrToEmpty turns a missing theme class name into "", so that entry
                    // matches launchables with an empty class name but not ones with a null class
                    // name.
                    if (info == null || !theme.getPackageName().equals(info.getPackageName())
                            || !StringUtils.nullStrToEmpty(theme.getLaunchClassName()).equals(info.getLaunchClassName()))
                        continue;
                    // An empty replacement leaves the launchable's current name or icon in place
                    // rather than clearing it.
                    if (!StringUtils.isEmpty(theme.getReplaceName()))
                        info.setReplaceName(theme.getReplaceName());
                    if (!StringUtils.isEmpty(theme.getReplaceIcon()))
                        info.setReplaceIcon(theme.getReplaceIcon());
                }
            }
        }
    }

    public void setPackageManager(PackageManager packageManager) {
        this.packageManager = packageManager;
    }

    /**
     * Upserts by case-insensitive name: with a "Work" group present, saving "work" replaces it in
     * its slot, otherwise the group is appended. Entries with no name are skipped and so are never
     * replaced.
     */
    public void saveGroup(GroupInfo newGroup) {
        if (groups == null)
            groups = new ArrayList<>();
        if (newGroup == null)
            return;
        boolean found = false;
        for (int i = 0; i < groups.size(); i++) {
            GroupInfo g = groups.get(i);
            if (g == null || StringUtils.isEmpty(g.getGroupName()))
                continue;
            if (g.getGroupName().equalsIgnoreCase(newGroup.getGroupName())) {
                found = true;
                // Removing and re-adding at the same index keeps the replaced group's position in
                // the list.
                groups.remove(i);
                groups.add(i, newGroup);
                break;
            }
        }

        if (!found)
            groups.add(newGroup);

        refreshVisibleGroups();
    }

    /**
     * Sets status 2 first, then files the launchable under its group name or "Default" when that
     * is empty. It does not write "Default" back onto the launchable. A new key gets a fresh list.
     * An entry already present by equals is swapped in at its index, otherwise it is appended.
     * init(true) runs only for launchables being added, not for replacements. When the map is null
     * it returns after the status change.
     */
    public synchronized void saveLaunchable(LaunchableInfo launchable) {
        if (launchable == null)
            return;
        launchable.setStatus(2);
        String groupName = launchable.getGroupName();
        if (StringUtils.isEmpty(groupName))
            groupName = "Default";

        if (groupedLaunchables == null)
            return;

        if (groupedLaunchables.get(groupName) == null) {
            CopyOnWriteArrayList<LaunchableInfo> newList = new CopyOnWriteArrayList<>();
            launchable.init(true);
            newList.add(launchable);
            groupedLaunchables.put(groupName, newList);

        } else {
            if (groupedLaunchables.get(groupName).contains(launchable)) {
                // The replacement keeps the entry's slot. A negative index only logs and changes
                // nothing.
                int index = CollectionUtils.indexOf(groupedLaunchables.get(groupName), launchable);
                if (index < 0)
                    Logger.print("ERROR!!!");
                else {
                    groupedLaunchables.get(groupName).remove(index);
                    groupedLaunchables.get(groupName).add(index, launchable);
                }
            } else {
                launchable.init(true);
                groupedLaunchables.get(groupName).add(launchable);
            }
        }
    }

    /**
     * Upserts by equals: the first equal idea is replaced in its slot, otherwise the idea is
     * appended.
     */
    public void saveIdea(IdeaInfo idea) {
        if (ideas == null)
            ideas = new ArrayList<>();
        if (idea == null)
            return;
        boolean found = false;
        for (int i = 0; i < ideas.size(); i++) {
            IdeaInfo temp = ideas.get(i);
            if (temp != null && temp.equals(idea)) {
                found = true;
                ideas.remove(i);
                ideas.add(i, idea);
                break;
            }
        }
        if (!found)
            ideas.add(idea);
    }

    /**
     * Removes the dragged item and then inserts it, so to counts positions in the list without it.
     * For example, [A, B, C] with A dragged to 2 becomes [B, C] and then [B, C, A].
     */
    public synchronized void moveLaunchable(ArrayList<LaunchableInfo> groupedApps, LaunchableInfo draggedObject, int to) {
        if (groupedApps != null)
            groupedApps.remove(draggedObject);
        groupedApps.add(to, draggedObject);
    }

    public void setHiddenPackages(HashSet<String> hiddenPackages) {
        this.hiddenPackages = hiddenPackages;
    }

    /**
     * Keeps the caller's map object, so later changes made through this repository are visible
     * through the caller's reference too.
     */
    public void setGroupedLaunchables(LinkedHashMap<String, CopyOnWriteArrayList<LaunchableInfo>> groupedLaunchables) {
        this.groupedLaunchables = groupedLaunchables;
    }

    /**
     * Copies the items into the existing list instead of adopting the argument, so lists already
     * handed out by getIdeas stay current. A null argument just empties the list.
     */
    public void setIdeas(List<IdeaInfo> ideas) {
        if (this.ideas != null) {
            this.ideas.clear();
            if (ideas != null)
                this.ideas.addAll(ideas);
        }
    }


    /**
     * Uses the same remove-then-insert move as moveLaunchable, on a list the caller supplies.
     * visibleGroups is not rebuilt here.
     */
    public synchronized void moveGroup(List<GroupInfo> groups, GroupInfo draggedObject, int to) {
        if (groups != null)
            groups.remove(draggedObject);
        groups.add(to, draggedObject);
    }

    public void setIdentificationMap(Map<String, LaunchableInfo> identificationMap) {
        this.identificationMap = identificationMap;
    }

    /**
     * Visible groups are rebuilt on every call, even when the mode stays the same.
     */
    public void setGroupMode(boolean groupMode) {
        if (this.groupMode != groupMode) {
            this.groupMode = groupMode;
        } else {
            this.groupMode = groupMode;
        }

        refreshVisibleGroups();
    }


    /**
     * 返回指定位置的组
     *
     * @param pos Group Index
     */
    public GroupInfo getGroupAt(int pos) {
        List<GroupInfo> list;
        // Outside group mode, positions index visible, unlocked groups; in group mode they index
        // every group, the same lists getVisibleGroups returns. Out-of-range positions give null.
        if (!groupMode) {
            list = visibleGroups;
        } else {
            list = groups;
        }
        if (CollectionUtils.isEmpty(list))
            return null;
        if (pos >= 0 && pos < list.size())
            return list.get(pos);
        else
            return null;
    }

    /**
     * Builds the a_new_group string with the smallest numeric suffix from 1 that no group name
     * uses. For example, existing names ending in 1 and 2 give the one ending in 3.
     */
    public String newGroupName() {
        if (groups == null)
            groups = new ArrayList<>();
        Set<String> names = new LinkedHashSet<>();
        for (GroupInfo group : groups) {
            if (group == null || StringUtils.isEmpty(group.getGroupName()))
                continue;
            names.add(group.getGroupName());
        }
        ResourceUtils.getInstance().getString(R.string.a_new_group);
        // Each pass tries the next suffix. The loop ends because the set of names is finite.
        for (int i = 0; true; i++) {
            String temp = ResourceUtils.getInstance().getString(R.string.a_new_group) + (i + 1);
            if (!names.contains(temp)) {
                names.add(temp);
                break;
            }
        }


        // The last array element is the name just added, because a LinkedHashSet keeps insertion
        // order and a new element goes at the end.
        String[] strings = names.toArray(new String[names.size()]);
        String newName;
        if (strings.length == 0)
            newName = ResourceUtils.getInstance().getString(R.string.a_new_group);
        else
            newName = strings[strings.length - 1];
        return newName;
    }

    /**
     * Returns the live list stored in the map, not a copy. A null map gives a new empty list,
     * while an empty name or an unknown group gives null.
     */
    public CopyOnWriteArrayList<LaunchableInfo> getLaunchablesByGroup(String groupName) {
        if (groupedLaunchables == null)
            return new CopyOnWriteArrayList<>();
        if (StringUtils.isEmpty(groupName))
            return null;
        return groupedLaunchables.get(groupName);
    }

    /**
     * Moves the group to the front, or inserts it there if absent, so getTopGroup returns it
     * afterwards.
     */
    public void pinGroup(GroupInfo group) {
        if (groups == null)
            groups = new ArrayList<>();
        if (group != null)
            groups.remove(group);
        groups.add(0, group);
        refreshVisibleGroups();
    }

    /**
     * Searches only the list keyed by the launchable's own group name and removes the first equal
     * entry. removeLaunchables searches every group.
     */
    public synchronized void removeLaunchable(LaunchableInfo launchableInfo) {
        if (launchableInfo == null || MapUtils.isEmpty(groupedLaunchables))
            return;

        String groupName = launchableInfo.getGroupName();
        if (CollectionUtils.isEmpty(groupedLaunchables.get(groupName)))
            return;
        groupedLaunchables.get(groupName).remove(launchableInfo);
    }

    /**
     * An idea already present by equals is replaced in place through saveIdea. Otherwise it is
     * appended, and the list is created first when null.
     */
    public void addIdea(IdeaInfo newIdea) {
        if (newIdea == null)
            return;
        if (ideas == null) {
            ideas = new ArrayList<>();
            ideas.add(newIdea);
        } else if (ideas.contains(newIdea))
            saveIdea(newIdea);
        else
            ideas.add(newIdea);
    }

    /**
     * Adopts the caller's list object. A null argument is ignored and the current groups stay.
     */
    public void setGroups(List<GroupInfo> grouped) {
        if (grouped != null) {
            groups = grouped;
            refreshVisibleGroups();
        }
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public List<GroupInfo> getGroups() {
        return groups;
    }

    /**
     * Searches "Default" plus the lists of getVisibleGroups. Matching is case-insensitive on the
     * name, the pinyin and the pinyin initials: keyword "WX" matches initials "wx". Each match is
     * kept once, compared by equals. An empty keyword returns the whole visible list.
     */
    public List<LaunchableInfo> searchLaunchables(String keyword) {
        List<LaunchableInfo> result = getAllVisibleLaunchables();
        if (CollectionUtils.isEmpty(result))
            result = new ArrayList<>();
        if (!StringUtils.isEmpty(keyword)) {
            List<LaunchableInfo> allLaunchablesTemp = new ArrayList<>();
            for (LaunchableInfo s : result) {
                if (s.getName().toLowerCase().contains(keyword.toLowerCase())
                        || s.getPinyin().toLowerCase().contains(keyword.toLowerCase())
                        || s.getAlphabet4Pinyin().toLowerCase().contains(keyword.toLowerCase())) {
                    if (!allLaunchablesTemp.contains(s))
                        allLaunchablesTemp.add(s);
                }
            }
            result = allLaunchablesTemp;
        }
        return result;
    }

    /**
     * Appends without any name check, unlike saveGroup, which replaces a group with the same name.
     */
    public void addGroup(GroupInfo group) {
        if (groups == null)
            groups = new ArrayList<>();
        if (group != null)
            groups.add(group);
        refreshVisibleGroups();
    }

    /**
     * Replaces the first equal entry in the launchable's own group list and keeps its index.
     * Nothing is added when there is no match, unlike saveLaunchable.
     */
    public synchronized void updateLaunchable(LaunchableInfo info) {
        if (info == null || MapUtils.isEmpty(groupedLaunchables))
            return;

        String groupName = info.getGroupName();
        List<LaunchableInfo> rel = groupedLaunchables.get(groupName);
        if (CollectionUtils.isEmpty(rel))
            return;
        for (int i = 0; i < rel.size(); i++) {
            if (rel.get(i) == null)
                continue;
            if (rel.get(i).equals(info)) {
                rel.remove(i);
                rel.add(i, info);
                break;
            }
        }
    }


    /**
     * Rebuilds the grouped map from a flat list. The map is emptied in place, then each non-null
     * launchable is appended to the list for its group name. Empty names are rewritten to
     * "Default" on the launchable itself. Keys end up in the order each group is first met.
     */
    public synchronized void resetLaunchables(List<LaunchableInfo> launchables) {
        List<LaunchableInfo> allLaunchablesTemp = new ArrayList<>();

        allLaunchablesTemp.addAll(launchables);
        if (groupedLaunchables != null)
            groupedLaunchables.clear();
        else
            groupedLaunchables = new LinkedHashMap<>();
        for (LaunchableInfo l : allLaunchablesTemp) {
            if (l == null)
                continue;

            if (StringUtils.isEmpty(l.getGroupName()))
                l.setGroupName("Default");

            CopyOnWriteArrayList<LaunchableInfo> list = groupedLaunchables.get(l.getGroupName());
            // A new list is put into the map below. Putting an existing list again under the same
            // key keeps that key's place in the LinkedHashMap.
            if (list == null) {
                list = new CopyOnWriteArrayList<>();
                list.add(l);
            } else {
                list.add(l);
            }
            if (!StringUtils.isEmpty(l.getGroupName()))
                groupedLaunchables.put(l.getGroupName(), list);
        }
    }

    /**
     * First entry of the full group list, whatever its visibility or lock state.
     */
    public GroupInfo getTopGroup() {
        return CollectionUtils.getFirst(groups);
    }

    /**
     * Scans every group in map order, hidden and locked groups included, and returns the first
     * launchable whose identification equals the argument.
     */
    public LaunchableInfo findLaunchableByIdentification(String identification) {
        if (StringUtils.isEmpty(identification))
            return null;
        LinkedHashMap<String, CopyOnWriteArrayList<LaunchableInfo>> temp = AppRepository.getInstance().getGroupedLaunchables();
        if (MapUtils.isEmpty(temp))
            return null;
        CopyOnWriteArrayList<LaunchableInfo> oneGroup = new CopyOnWriteArrayList<>();
        for (Map.Entry<String, CopyOnWriteArrayList<LaunchableInfo>> en : temp.entrySet()) {
            oneGroup = en.getValue();
            if (oneGroup == null)
                continue;
            for (LaunchableInfo launchable : oneGroup) {
                if (launchable == null)
                    continue;
                if (identification.equals(launchable.getIdentification()))
                    return launchable;
            }
        }
        return null;
    }

    /**
     * Removes the group and moves its launchables into "Default", rewriting their group name.
     * Frozen ones are re-enabled with a pm enable shell command within this call. Then the group's
     * key is dropped from the map. When no groups remain, every stored group row is deleted
     * through GroupInfoManager. For a group with an empty name, only the list removal happens and
     * visible groups are not rebuilt.
     */
    public void deleteGroup(GroupInfo group) {
        if (groups == null)
            groups = new ArrayList<>();
        if (group != null)
            groups.remove(group);
        if (group != null && !StringUtils.isNullOrEmpty(group.getGroupName())) {
            List<LaunchableInfo> inGroup = groupedLaunchables.get(group.getGroupName());

            // 组内应用移回默认组，被冻结的应用重新启用
            if (!CollectionUtils.isEmpty(inGroup)) {
                for (int i = 0; i < inGroup.size(); i++) {
                    if (inGroup.get(i) == null)
                        continue;
                    inGroup.get(i).setGroupName("Default");
                    if (inGroup.get(i).isSilence()) {
                        if (!StringUtils.isEmpty(inGroup.get(i).getPackageName()))
                            try {
                                ShellUtils.execCommand("pm enable " + inGroup.get(i).getPackageName());
                            } catch (Exception e) {
                                Logger.printException(e);
                            }
                    }
                }
                // When "Default" has no list in the map, a new list is stored there first.
                if (groupedLaunchables.get("Default") == null)
                    groupedLaunchables.put("Default", new CopyOnWriteArrayList<LaunchableInfo>());
                // Appends after the existing Default items, and the moved items keep their
                // relative order.
                groupedLaunchables.get("Default").addAll(inGroup);
            }

            if (groupedLaunchables != null)
                groupedLaunchables.remove(group.getGroupName());
            refreshVisibleGroups();
            if (CollectionUtils.isEmpty(groups)) {
                GroupInfoManager.getInstance().deleteAllGroups();
            }
        }
    }

    public void setCurrentLaunchable(LaunchableInfo currentLaunchable) {
        this.currentLaunchable = currentLaunchable;
    }

    /**
     * For each given launchable, removes one equal occurrence from every group list, so an item
     * listed in several groups leaves all of them.
     */
    public synchronized void removeLaunchables(List<LaunchableInfo> launchables) {
        if (CollectionUtils.isEmpty(launchables))
            return;
        for (Map.Entry<String, CopyOnWriteArrayList<LaunchableInfo>> temp : groupedLaunchables.entrySet()) {
            CopyOnWriteArrayList<LaunchableInfo> list = temp.getValue();
            if (list != null) {
                for (LaunchableInfo info : launchables)
                    if (list.contains(info))
                        list.remove(info);
            }
        }
    }

    /**
     * Returns live lists. Outside group mode that is visibleGroups, which stays null until the
     * first refresh. In group mode it is the full groups list.
     */
    public List<GroupInfo> getVisibleGroups() {
        if (!groupMode)
            return visibleGroups;
        else
            return groups;
    }

    /**
     * Collects every launchable of the package across all groups into a new list, so an app with
     * two launchable activities gives two entries. Returns null for an empty package name or an
     * empty map.
     */
    public CopyOnWriteArrayList<LaunchableInfo> getLaunchablesByPackage(String packageName) {
        if (StringUtils.isEmpty(packageName))
            return null;
        LinkedHashMap<String, CopyOnWriteArrayList<LaunchableInfo>> temp = AppRepository.getInstance().getGroupedLaunchables();
        if (MapUtils.isEmpty(temp))
            return null;
        CopyOnWriteArrayList<LaunchableInfo> oneGroup, result = new CopyOnWriteArrayList<>();

        for (Map.Entry<String, CopyOnWriteArrayList<LaunchableInfo>> en : temp.entrySet()) {
            oneGroup = en.getValue();
            if (oneGroup == null)
                continue;
            for (LaunchableInfo launchable : oneGroup) {
                if (launchable == null)
                    continue;
                if (packageName.equals(launchable.getPackageName()))
                    result.add(launchable);
            }
        }
        return result;
    }

    /**
     * Default launchables come first, then each group list in getVisibleGroups order. The result
     * is a new list, but its elements are the shared launchable objects.
     */
    public List<LaunchableInfo> getAllVisibleLaunchables() {
        List<LaunchableInfo> result = new ArrayList<>();
        List<LaunchableInfo> ungrouped = getDefaultLaunchables();
        if (!CollectionUtils.isEmpty(ungrouped))
            result.addAll(ungrouped);
        List<GroupInfo> groups = getVisibleGroups();
        if (!CollectionUtils.isEmpty(groups))
            for (GroupInfo visibleGroup : groups)
                if (groupedLaunchables != null && !StringUtils.isEmpty(visibleGroup.getGroupName()))
                    if (groupedLaunchables.get(visibleGroup.getGroupName()) != null)
                        result.addAll(groupedLaunchables.get(visibleGroup.getGroupName()));
        return result;
    }

    public boolean isGroupMode() {
        return groupMode;
    }

    /**
     * Checks the full list, because locked groups are never placed in visibleGroups.
     */
    public boolean hasLockedGroup() {
        if (!CollectionUtils.isEmpty(groups))
            for (GroupInfo g : groups) {
                if (g == null)
                    continue;
                if (g.isLock())
                    return true;
            }
        return false;
    }

    /**
     * Clears and refills the same list object, so holders of an earlier getVisibleGroups result
     * see the update. A group qualifies when isVisible() is true and it is not locked. When groups
     * is null it returns null and leaves visibleGroups as it was.
     */
    public List<GroupInfo> refreshVisibleGroups() {
        if (groups == null)
            return null;
        if (visibleGroups == null)
            visibleGroups = new ArrayList<>();
        else
            visibleGroups.clear();
        for (GroupInfo group : groups) {
            if (group != null)
                if (group.isVisible() && !group.isLock())
                    visibleGroups.add(group);
        }

        return visibleGroups;
    }

    /**
     * from hashmap
     */
    public CopyOnWriteArrayList<LaunchableInfo> getDefaultLaunchables() {
        CopyOnWriteArrayList<LaunchableInfo> result;
        // A Default list with items is returned live, so adding to it changes the map. An absent
        // or empty Default yields a new detached list, and items added to that list do not reach
        // the map.
        if (groupedLaunchables == null)
            result = new CopyOnWriteArrayList<>();
        else {
            result = groupedLaunchables.get("Default");
            if (CollectionUtils.isEmpty(result))
                result = new CopyOnWriteArrayList<>();
        }
        return result;
    }

    /**
     * Flattens every group into a new list in map order. Returns null when the map is null, as it
     * is after reset.
     */
    public CopyOnWriteArrayList<LaunchableInfo> getAllLaunchables() {
        CopyOnWriteArrayList<LaunchableInfo> launchables = new CopyOnWriteArrayList<>();
        if (groupedLaunchables == null)
            launchables = null;
        else {
            for (Map.Entry<String, CopyOnWriteArrayList<LaunchableInfo>> temp : groupedLaunchables.entrySet()) {
                CopyOnWriteArrayList<LaunchableInfo> list = temp.getValue();
                if (!CollectionUtils.isEmpty(list))
                    launchables.addAll(list);
            }
        }
        return launchables;
    }

    /**
     * Rebuilt from the grouped map on each call and keyed by identification. When two launchables
     * share an identification, the one met later wins because put overwrites. Entries without an
     * identification are left out, and a null map gives null rather than an empty map.
     */
    public synchronized Map<String, LaunchableInfo> getIdentificationMap() {
        Map<String, LaunchableInfo> result = new LinkedHashMap<>();
        if (groupedLaunchables == null)
            return null;
        for (Map.Entry<String, CopyOnWriteArrayList<LaunchableInfo>> temp : groupedLaunchables.entrySet()) {
            CopyOnWriteArrayList<LaunchableInfo> allLaunchables = temp.getValue();
            if (CollectionUtils.isEmpty(allLaunchables))
                continue;
            for (LaunchableInfo launchable : allLaunchables)
                if (launchable != null)
                    if (!StringUtils.isEmpty(launchable.getIdentification()))
                        result.put(launchable.getIdentification(), launchable);
        }
        return result;
    }

    public LinkedHashMap<String, CopyOnWriteArrayList<LaunchableInfo>> getGroupedLaunchables() {
        return groupedLaunchables;
    }

    /**
     * Falls back to the Launcher instance's PackageManager and keeps it for later calls.
     */
    public PackageManager getPackageManager() {
        if (packageManager == null)
            packageManager = Launcher.getInstance().getPackageManager();
        return packageManager;
    }

    public LaunchableInfo getCurrentLaunchable() {
        return currentLaunchable;
    }

    public HashSet<String> getHiddenPackages() {
        return hiddenPackages;
    }

    public boolean isEditing() {
        return editing;
    }

    /**
     * Clears the singleton, so the next getInstance() creates a new repository with its own empty
     * collections. Code still holding this object sees null for the grouped map and the group
     * list.
     */
    public void reset() {
        packageManager = null;
        groupedLaunchables = null;
        groups = null;
        hiddenPackages = null;
        currentLaunchable = null;
        identificationMap = null;
        instance = null;
    }
}
