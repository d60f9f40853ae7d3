/*
 * Lets the user pick another app's shortcut and adds it to the launcher's app groups.
 * requestShortcutPick opens the system picker for shortcut creators under request 2001;
 * onActivityResult starts the chosen creator under request 2002 and passes its returned shortcut
 * to installShortcut. installShortcut wraps the result in ShortcutData, may swap it through
 * resolveCompat for data built from the activity the intent resolves to, turns it into a
 * LaunchableInfo, creates the named group in AppRepository when absent, appends the item to that
 * group's list unless already there and posts a "sync_group_items_changed" event.
 */
package com.normevia.launcher.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.LogHelper;
import com.evtaza.utils.ResourceUtils;
import com.normevia.launcher.collection.FeatureFlags;
import com.normevia.launcher.compat.LaunchableInfoResolver;
import com.normevia.launcher.compat.LauncherActivityInfo2;
import com.normevia.launcher.compat.UserHandleCompat;
import com.normevia.launcher.compat.UserManagerCompat;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.launcher.model.GroupInfo;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.withu.R;
import com.normevia.withu.core.common.EventBusHelper;

import java.util.concurrent.CopyOnWriteArrayList;

public class ShortcutInstaller {
    private static ShortcutInstaller instance;

    /**
     * Created on first call and kept for the life of the process.
     */
    public static ShortcutInstaller getInstance() {
        if (instance == null) {
            instance = new ShortcutInstaller();
        }
        return instance;
    }

    /**
     * The picker lists activities that answer ACTION_CREATE_SHORTCUT; the calling activity must
     * forward its onActivityResult here so request 2001 is handled.
     */
    public void requestShortcutPick(Activity activity) {
        Intent pickIntent = new Intent(Intent.ACTION_PICK_ACTIVITY);
        Intent widgetIntent = new Intent(Intent.ACTION_CREATE_SHORTCUT);
        pickIntent.putExtra(Intent.EXTRA_INTENT, widgetIntent);
        String title = ResourceUtils.getInstance().getString(R.string.select_launcher_shortcut);
        pickIntent.putExtra(Intent.EXTRA_TITLE, title);
        activity.startActivityForResult(pickIntent, 2001);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // A cancelled result of either request ends the flow, so a dismissed picker or creator
        // installs nothing.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }

        switch (requestCode) {
            case 2001: // 选择快捷方式
                Intent intent;
                String launcherApp = ResourceUtils.getInstance().getString(R.string.launcher_app);
                String title = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
                // The picker's result is compared by its EXTRA_SHORTCUT_NAME against this app's
                // launcher_app string; any other pick, or one with no name, is launched for result
                // under 2002 so the creator can return its shortcut.
                if (title == null || !title.equals(launcherApp)) {
                    // 选中的是本应用时跳出
                    LogHelper.Logger.log("REQUEST_SHORTCUT_PICK Intent Info--- >" + data);
                    try {
                        // Starting the chosen creator can throw, e.g. ActivityNotFoundException;
                        // any exception is only logged and the flow stops.
                        activity.startActivityForResult(data, 2002);
                    } catch (Exception ex) {
                        LogHelper.Logger.log(ex);
                    }
                }
                break;
            case 2002: // 创建快捷方式
                if (data != null) {
                    intent = null;
                    try {
                        // The creator's result must carry EXTRA_SHORTCUT_INTENT; a missing extra,
                        // or one that fails to unparcel, skips the install. The intent is only
                        // checked here; installShortcut reads it again through ShortcutData.
                        intent = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
                    } catch (Exception ex) {
                        LogHelper.Logger.log(ex);
                    }
                    if (intent != null) {
                        installShortcut(activity, data);
                    }
                }
                break;
        }
    }

    /**
     * 安装快捷方式
     */
    public void installShortcut(Context context, Intent data) {
        if (data == null) {
            return;
        }

        ShortcutData shortcutData = new ShortcutData(data, context);

        // A shortcut needs both a launch intent and a name; either missing ends the install with a
        // log line.
        if (shortcutData.shortcutIntent == null
                || shortcutData.shortcutName == null) {
            LogHelper.Logger.info("Invalid install shortcut intent");
            return;
        }
        // Runs before resolving so an intent that resolves to a launchable activity is stored with
        // that activity's label and a standard launch intent.
        shortcutData = resolveCompat(shortcutData);
        // A null result from the resolver adds nothing and posts no event.
        LaunchableInfo item = LaunchableInfoResolver.getInstance(context).resolve(shortcutData);
        if (item != null) {
            String groupName = item.getGroupName();
            GroupInfo g = new GroupInfo();
            // This GroupInfo carries only the group name and serves as the probe for the contains
            // check below.
            g.setGroupName(groupName);
            // 如果没有该组， 则添加该组
            if (CollectionUtils.isEmpty(AppRepository.getInstance().getGroups())
                    || !AppRepository.getInstance().getGroups().contains(g)) {
                // An empty group list gives 0; otherwise the list size plus one, e.g. three
                // existing groups give 4.
                int count = CollectionUtils.isEmpty(AppRepository.getInstance().getGroups()) ? 0 :
                        AppRepository.getInstance().getGroups().size() + 1;
                GroupInfo gv = new GroupInfo(count, groupName);
                gv.setGroupType(1);
                AppRepository.getInstance().addGroup(gv);

            }
            // The list is the repository's own, so adding to it changes the group in place; a
            // missing list is created and stored under the group name.
            CopyOnWriteArrayList<LaunchableInfo> list =
                    AppRepository.getInstance().getLaunchablesByGroup(groupName);
            if(list == null) {
                list = new CopyOnWriteArrayList<>();
                list.add(item);
                AppRepository.getInstance().getGroupedLaunchables().put(groupName, list);
                EventBusHelper.post(new LauncherEvent("sync_group_items_changed", null));
            }else {
                // A shortcut already in the group returns early, without an event or the final log
                // line, so installing it twice changes nothing.
                if(list.contains(item)) {
                    return;
                }
                list.add(item);
                EventBusHelper.post(new LauncherEvent("sync_group_items_changed", null));
            }
            LogHelper.Logger.info("info:"+shortcutData);
        }
    }

    /**
     * 快捷方式兼容
     */
    private static ShortcutData resolveCompat(ShortcutData data) {
        // Data is kept as is when it already came from an activity, when FeatureFlags does not
        // treat its intent as launchable, or when its profile is not the current user.
        if (data.hasLauncherInfo()
                || !FeatureFlags.isLaunchableIntent(data.shortcutIntent)
                || !data.userProfile.equals(UserHandleCompat.current())) {
            return data;
        }
        Intent shortcutIntent = data.shortcutIntent;
        // With flags 0 the package manager picks the best match for the intent; if nothing
        // resolves, the creator's data is kept.
        ResolveInfo ri = data.context.getPackageManager().resolveActivity(shortcutIntent, 0);

        if (ri != null) {
            LauncherActivityInfo2  info = LauncherActivityInfo2.fromResolveInfo(ri, data.context);
            // The replacement uses the activity's label and a fresh launcher intent to its
            // component, so the creator's name and intent extras are not carried over.
            return new ShortcutData(info, data.context);
        }
        return data;
    }

    /**
     * Built either from a creator's result, where launcherInfo is null and the profile is the
     * current user, or from a resolved activity, where intent is null; hasLauncherInfo tells the
     * two apart.
     */
    public static class ShortcutData {

        final Intent intent;
        final Context context;
        final Intent shortcutIntent;
        final String shortcutName;
        final UserHandleCompat userProfile;

        final LauncherActivityInfo2 launcherInfo;

        public ShortcutData(Intent intent, Context context) {
            this.intent = intent;
            this.context = context;
            if (intent != null) {
                // Null when the result has no EXTRA_SHORTCUT_INTENT, which installShortcut then
                // rejects.
                Intent _intent = (Intent) intent.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
                this.shortcutIntent = _intent;// 执行的Intent
                this.shortcutName = intent.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
            } else {
                this.shortcutIntent = null;
                this.shortcutName = null;
            }
            this.userProfile = UserHandleCompat.current();
            this.launcherInfo = null;
        }

        public ShortcutData(LauncherActivityInfo2  launcherInfo, Context context) {
            this.intent = null;
            this.context = context;
            this.launcherInfo = launcherInfo;
            // With a null activity every derived field stays null.
            if (launcherInfo != null) {
                this.userProfile = launcherInfo.getUser();
                this.shortcutIntent = createLaunchIntent(context, launcherInfo, userProfile);
                this.shortcutName = launcherInfo.getLabel().toString();
            } else {
                this.shortcutIntent = null;
                this.shortcutName = null;
                this.userProfile = null;
            }
        }

        public Context getContext() {
            return context;
        }

        /**
         * Builds a launcher-style intent to the activity's component that starts it in a new task
         * or brings its task forward, and stores the user's serial number from UserManagerCompat
         * under the extra "profile".
         */
        public Intent createLaunchIntent(Context context, LauncherActivityInfo2  info, UserHandleCompat user) {
            long serialNumber = UserManagerCompat.getInstance(context).getSerialNumberForUser(user);
            return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setComponent(info.getComponentName())
                    .setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("profile", serialNumber);
        }

        public String getShortcutName() {
            return shortcutName;
        }

        public UserHandleCompat getUserProfile() {
            return userProfile;
        }

        public Intent getIntent() {
            return intent;
        }

        public Intent getShortcutIntent() {
            return shortcutIntent;
        }

        public boolean hasLauncherInfo() {
            return launcherInfo != null;
        }
    }


}
