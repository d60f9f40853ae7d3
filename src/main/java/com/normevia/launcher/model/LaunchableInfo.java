/*
 * Models one launcher entry, which is an installed app activity, an installed shortcut or a
 * silence entry. It is a DBFlow model and a Parcelable passed between components. The app
 * constructors take a LauncherActivityInfo or ResolveInfo and fill in the label, icon resource id,
 * pinyin sort keys and user serial. The shortcut path works out a package name through a chain of
 * fallbacks, builds an identification, saves an icon image and stores the shortcut intent as JSON
 * in extraData. The identification string keys equality and repository lookups. Launch intents are
 * built lazily and cached in mLaunchIntent. Once the plain fields are set, for example after
 * clone, init or initWithoutInitIcon must run to rebuild componentName, the icon paths and, for
 * apps, the shortcut list kept in extraData.
 */
package com.normevia.launcher.model;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;
import com.evtaza.matcher.Equalable;
import com.evtaza.utils.Base64Utils;
import com.evtaza.utils.DrawableUtils;
import com.evtaza.utils.FileUtils;
import com.evtaza.utils.JsonUtils;
import com.evtaza.utils.MapUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.log.MyLog;
import com.evtaza.utils.pinyin.PinyinConverter;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.normevia.launcher.app.IconReplaceManager;
import com.normevia.launcher.app.ShortcutHelper;
import com.normevia.launcher.app.ShortcutInstaller;
import com.normevia.launcher.app.AppRepository;
import com.normevia.launcher.app.cache.LauncherCache;
import com.normevia.launcher.collection.FeatureFlags;
import com.normevia.launcher.collection.LauncherHelper;
import com.normevia.launcher.collection.ShareIntentHelper;
import com.normevia.launcher.compat.UserHandleCompat;
import com.normevia.launcher.compat.UserManagerCompat;
import com.normevia.withu.R;
import com.normevia.withu.archive.AsyncTaskHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class LaunchableInfo extends BaseModel implements android.os.Parcelable, Equalable, Cloneable {

    /**
     * Both create methods and createShortcut set STATUS_INSTALLED. Nothing in this class assigns
     * the other values except setStatus, the Parcel constructor and clone.
     */
    public final static int STATUS_DISABLED = 0;
    public final static int STATUS_ENABLED = 1;
    public final static int STATUS_INSTALLED = 2;
    public final static int STATUS_UNINSTALLED = 3;

    /**
     * getLaunchIntent switches on the literal 1, which is LAUNCHABLE_TYPE_SHORTCUT, and isSilence
     * compares against 2. A freshly constructed object has type 0, which is the app type, unless a
     * create method changes it.
     */
    public final static int LAUNCHABLE_TYPE_APP = 0;
    public final static int LAUNCHABLE_TYPE_SHORTCUT = 1;
    public final static int LAUNCHABLE_TYPE_SILENCE = 2;

    /**
     * Apps keep this group. createShortcut replaces it with the localized launcher_shortcut
     * string, and isShortcut treats that group name as a shortcut even when launchableType is not
     * 1.
     */
    public static final String DEFAULT_GROUP_NAME = "Default";

    /**
     * Together with packageName this forms componentName and the first two parts of
     * identification.
     */
    String launchClassName;
    /**
     * The equality key. Apps use package@class@serial. Shortcuts use
     * package@class@serial@name@slice, where slice is a piece of the encoded intent URI. Once the
     * field is non-empty, the code here never recomputes it.
     */
    String identification;
    String packageName;
    int launchableType;
    String name;
    /**
     * Display names the user chose in place of the label. Both are written into toExportString and
     * toString output.
     */
    String replaceName;
    /**
     * Set only through setReplaceIcon, which keeps just the file name of a replacement file that
     * exists, or null.
     */
    String replaceIcon;
    /**
     * Resource id inside the owning package's resources, resolved by getIconDrawable. Shortcuts
     * use 0 and keep their image in the file at iconPath.
     */
    int icon;
    int priority;
    /**
     * The no-argument setLastLaunchTime stores seconds since the epoch, not milliseconds.
     */
    long lastLaunchTime;
    /**
     * Incremented by addUsage. COMPARATOR_USAGES orders entries by it, highest first.
     */
    int usagesQuantity;
    boolean wasUsed;
    /**
     * Both pinyin fields are derived from name when an entry is created. COMPARATOR sorts on
     * pinyin, so it must be non-null on every entry being sorted.
     */
    String pinyin;
    String alphabet4Pinyin;
    int status;

    /**
     * When true, getLaunchIntent(from) returns a share intent unless an intent is already cached.
     * All create paths set it to false.
     */
    boolean shareable;

    /**
     * JSON of AppExtraData. For shortcuts it holds the intent URI and action. For apps it holds
     * the serialized shortcut list, which is restored when live shortcuts cannot be loaded.
     */
    String extraData;

    /**
     * User profile serial from UserManagerCompat. It is the third part of identification, and both
     * launch intent builders put it in as the "profile" extra.
     */
    long serialNumberForUser;

    @Expose(serialize = false)
    AppExtraData appExtraData;

    String groupName = DEFAULT_GROUP_NAME;

    @Expose(serialize = false)
    ComponentName componentName;

    @Expose(serialize = false)
    LauncherActivityInfo activityInfo;

    /**
     * Once set, both getLaunchIntent variants return this object unchanged. A cached intent
     * therefore takes priority over the share path and over the stored shortcut URI.
     */
    @Expose(serialize = false)
    Intent mLaunchIntent;

    /**
     * Loaded in initWithoutInitIcon, only for entries that are not shortcuts. It can stay null
     * when nothing is loaded and no saved JSON exists.
     */
    @Expose(serialize = false)
    List<ShortcutInfoWapper> shortcutInfoList;

    /**
     * The two notification flags are parceled and copied by clone. notifyCount is parceled but not
     * copied.
     */
    boolean isShowNotify = false;

    boolean isShowOverlaysNotify = false;

    /**
     * Filled from IconReplaceManager by initWithoutInitIcon when empty, and overwritten by
     * setReplaceIcon.
     */
    String replaceIconPath;

    /**
     * File that holds this entry's icon image. When it is empty, setIcon and initWithoutInitIcon
     * fill it from IconReplaceManager.getIconPath.
     */
    String iconPath;

    boolean isShowDefaultIcon;

    int notifyCount;

    /**
     * The {@link Parcelable.Creator} that instantiates LaunchableInfo objects
     */
    public final static Parcelable.Creator<LaunchableInfo> CREATOR = new Parcelable.Creator<LaunchableInfo>() {
        @Override
        public LaunchableInfo createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which reads fields in exactly the order
            // writeToParcel writes them.
            return new LaunchableInfo(source);
        }

        @Override
        public LaunchableInfo[] newArray(int size) {
            return new LaunchableInfo[size];
        }
    };

    /**
     * Orders entries by pinyin with case ignored through upper-casing, so "weixin" and "Weixin"
     * compare equal.
     */
    public static final Comparator<LaunchableInfo> COMPARATOR = new Comparator<LaunchableInfo>() {
        @Override
        public int compare(LaunchableInfo lhs, LaunchableInfo rhs) {
            // Null handling puts a null entry on either side first. When both sides are null, -1
            // is returned.
            if (lhs == null) return -1;
            if (rhs == null) return 1;
            return lhs.getPinyin().toUpperCase()
                    .compareTo(rhs.getPinyin().toUpperCase());
        }

    };

    /**
     * Sorts by usage count, highest first. With counts 5 and 2 it returns -1, so the entry with 5
     * comes earlier. Equal counts give 0, which leaves order to the sort's stability.
     */
    public static final Comparator<LaunchableInfo> COMPARATOR_USAGES = new Comparator<LaunchableInfo>() {
        @Override
        public int compare(LaunchableInfo lhs, LaunchableInfo rhs) {
            if (lhs == null) return -1;
            if (rhs == null) return 1;
            if (lhs.getusagesQuantity() > rhs.getusagesQuantity()) {
                return -1;
            } else if (lhs.getusagesQuantity() < rhs.getusagesQuantity()) {
                return 1;
            } else
                return 0;
        }

    };

    private static final long serialVersionUID = 7341693177914742166L;

    /**
     * Leaves every field at its default apart from groupName. clone builds copies from this
     * constructor through setters and then calls init().
     */
    public LaunchableInfo() {
        super();
    }

    /**
     * Fills app fields from the activity info, then calls init(true) so IconReplaceManager treats
     * the entry as newly added when refreshing its icon.
     */
    public LaunchableInfo(LauncherActivityInfo info) {
        super();
        create(info);
        init(true);
    }

    /**
     * Same path as the LauncherActivityInfo constructor, but for a ResolveInfo. The serial comes
     * from the current user's handle.
     */
    public LaunchableInfo(ResolveInfo info) {
        super();
        create(info);
        init(true);
    }

    /**
     * info may be null here, unlike in the ResolveInfo variant. createShortcut then overwrites the
     * type, name and group set by create, and calls initWithoutInitIcon itself, so no init call
     * follows.
     */
    public LaunchableInfo(LauncherActivityInfo info, ShortcutInstaller.ShortcutData data) {
        super();
        if (info != null) {
            create(info);
        }
        createShortcut(data);
    }

    /**
     * info must be non-null because create reads info.activityInfo directly. The shortcut data
     * then overrides most of the fields.
     */
    public LaunchableInfo(ResolveInfo info, ShortcutInstaller.ShortcutData data) {
        super();
        create(info);
        createShortcut(data);
    }

    /**
     * The read order must match writeToParcel field for field. activityInfo and appExtraData are
     * not parceled, and getAppExtraData re-parses appExtraData from extraData.
     */
    protected LaunchableInfo(Parcel in) {
        launchClassName = in.readString();
        identification = in.readString();
        packageName = in.readString();
        launchableType = in.readInt();
        name = in.readString();
        replaceName = in.readString();
        replaceIcon = in.readString();
        icon = in.readInt();
        priority = in.readInt();
        lastLaunchTime = in.readLong();
        usagesQuantity = in.readInt();
        wasUsed = in.readByte() != 0;
        pinyin = in.readString();
        alphabet4Pinyin = in.readString();
        status = in.readInt();
        shareable = in.readByte() != 0;
        groupName = in.readString();
        extraData = in.readString();
        isShowNotify = in.readByte() != 0;
        isShowOverlaysNotify = in.readByte() != 0;
        serialNumberForUser = in.readLong();
        componentName = in.readParcelable(ComponentName.class.getClassLoader());
        mLaunchIntent = in.readParcelable(Intent.class.getClassLoader());
        // readList appends into the list it is given, so the list must exist before the call.
        shortcutInfoList = new ArrayList<ShortcutInfoWapper>();
        in.readList(shortcutInfoList, ShortcutInfoWapper.class.getClassLoader());
        replaceIconPath = in.readString();
        iconPath = in.readString();
        isShowDefaultIcon = in.readByte() != 0;
        notifyCount = in.readInt();
    }

    /**
     * The serial comes from the activity's own user. The same app in a work profile therefore gets
     * a different serial and a distinct identification.
     */
    private void create(LauncherActivityInfo info) {
        activityInfo = info;
        this.launchClassName = info.getComponentName().getClassName();
        this.packageName = info.getComponentName().getPackageName();
        // componentName is built only when both parts are non-empty. Otherwise it stays null, and
        // getComponentName retries later.
        if (!StringUtils.isEmpty(packageName) && !StringUtils.isEmpty(launchClassName)) {
            componentName = new ComponentName(packageName, launchClassName);
        }
        this.launchableType = LAUNCHABLE_TYPE_APP;
        this.name = info.getLabel().toString();
        // Stores the application's icon id rather than the activity's. getIconDrawable resolves
        // this id against the activity's resources.
        this.icon = info.getApplicationInfo().icon;
        this.status = STATUS_INSTALLED;
        this.pinyin = PinyinConverter.getInstance().toPinyin(
                this.name);
        this.alphabet4Pinyin = PinyinConverter.getInstance().toAlphabet(
                this.name);
        this.shareable = false;
        groupName = LaunchableInfo.DEFAULT_GROUP_NAME;
        UserHandleCompat userProfile = UserHandleCompat.fromUser(info.getUser());
        serialNumberForUser = UserManagerCompat.getInstance(ResourceUtils.getInstance().getContext())
                .getSerialNumberForUser(userProfile);
    }

    /**
     * launchableType is not set here, so it stays 0, which is the app type, unless createShortcut
     * follows.
     */
    private void create(ResolveInfo info) {
        ActivityInfo activityInfo = info.activityInfo;
        this.launchClassName = activityInfo.name;
        this.packageName = activityInfo.packageName;
        if (!StringUtils.isEmpty(packageName) && !StringUtils.isEmpty(launchClassName)) {
            componentName = new ComponentName(packageName, launchClassName);
        }
        // loadLabel is called twice, once for the null check and once for the value. A null label
        // becomes the empty string, so pinyin conversion gets a non-null name.
        this.name = (activityInfo.loadLabel(AppRepository.getInstance().getPackageManager()) != null ? activityInfo.
                loadLabel(AppRepository.getInstance().getPackageManager()).toString() : "");
        // getIconResource gives the activity's icon if it declares one, and otherwise the
        // application's icon.
        this.icon = activityInfo.getIconResource();
        this.status = STATUS_INSTALLED;
        this.pinyin = PinyinConverter.getInstance().toPinyin(
                this.name);
        this.alphabet4Pinyin = PinyinConverter.getInstance().toAlphabet(
                this.name);
        this.shareable = false;
        groupName = LaunchableInfo.DEFAULT_GROUP_NAME;
        UserHandleCompat userProfile = UserHandleCompat.myUserHandle();
        serialNumberForUser = UserManagerCompat.getInstance(ResourceUtils.getInstance().getContext())
                .getSerialNumberForUser(userProfile);

    }

    /**
     * When the shortcut intent is null, only launchableType changes. Every other step runs only
     * for a non-null shortcut intent.
     */
    private void createShortcut(ShortcutInstaller.ShortcutData data) {
        this.launchableType = LaunchableInfo.LAUNCHABLE_TYPE_SHORTCUT;
        if (data.getShortcutIntent() != null) {
            ComponentName t = null;
            // When the intent has no component, the package and class stay as create set them from
            // info, or stay null when info was null.
            try {
                t = data.getShortcutIntent().getComponent();
            } catch (Exception e) {

            }
            if (t != null) {
                this.launchClassName = t.getClassName();
                this.packageName = t.getPackageName();
                if (!StringUtils.isEmpty(packageName) && !StringUtils.isEmpty(launchClassName)) {
                    componentName = new ComponentName(packageName, launchClassName);
                }
            }
            this.name = data.getShortcutName();
            this.icon = 0;
            this.status = STATUS_INSTALLED;
            this.pinyin = PinyinConverter.getInstance().toPinyin(
                    this.name);
            this.alphabet4Pinyin = PinyinConverter.getInstance().toAlphabet(
                    this.name);
            this.shareable = false;
            this.groupName = DEFAULT_GROUP_NAME;
            UserHandleCompat userProfile = data.getUserProfile();
            serialNumberForUser = UserManagerCompat.getInstance(ResourceUtils.getInstance().getContext())
                    .getSerialNumberForUser(userProfile);
            //覆盖一些字段
            groupName = ResourceUtils.getInstance().getString(R.string.launcher_shortcut);
            name = data.getShortcutName();
            // Fallback order for the package name. First the intent's component, already applied,
            // then the intent's package, then the icon resource's package. After that comes an
            // action-based default, and last the localized "none" string.
            if (StringUtils.isEmpty(packageName)) {
                packageName = data.getShortcutIntent().getPackage();
            }

            Intent mIntent = data.getIntent();
            Intent.ShortcutIconResource resource = null;
            if (mIntent != null) {
                resource = mIntent.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
            }
            if (resource != null && StringUtils.isEmpty(packageName)) {
                packageName = resource.packageName;
            }
            if (StringUtils.isEmpty(packageName) && data.getShortcutIntent() != null) {
                packageName = data.getShortcutIntent().getPackage();
            }
            // Only three actions map to a default package. Any other action, or no action, leaves
            // the name empty for the final fallback.
            if (StringUtils.isEmpty(packageName)) {
                String action = null;
                if (data.getShortcutIntent() != null) {
                    action = data.getShortcutIntent().getAction();
                }
                if (action != null) {
                    switch (action) {
                        case Intent.ACTION_SENDTO:
                            packageName = "com.android.messaging";
                            break;
                        case Intent.ACTION_CALL:
                            if (FeatureFlags.IS_TELECOM_PHONE) {
                                packageName = "com.android.server.telecom";
                            } else {
                                packageName = "com.android.phone";
                            }
                            break;
                        case "android.provider.action.QUICK_CONTACT":
                            packageName = "com.android.contacts";
                            break;
                    }
                }

            }
            // Ensures packageName is non-null. initWithoutInitIcon does nothing when packageName
            // is null, so without this the icon path and component would not be set up.
            if (StringUtils.isEmpty(packageName)) {
                packageName = ResourceUtils.getInstance().getString(R.string.none);
            }

            // Must run before initWithoutInitIcon. initIdentification only fills identification
            // for app-type entries with an empty value, so this shortcut identification is kept.
            initShortcutIdentification(data);

            this.icon = 0;
            // For a shortcut this fills iconPath from IconReplaceManager and skips the shortcut
            // list loading, because isShortcut is already true.
            initWithoutInitIcon();

            // Icon sources are tried in order. First the bitmap extra, then the icon resource
            // named in the extra, then getBitmap(null). With icon set to 0 the resource lookups
            // there fail, which leaves the installed package's application icon when its resources
            // resolve.
            Bitmap bitmap = null;
            if (mIntent != null) {
                bitmap = (Bitmap) mIntent
                        .getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);
            }
            if (bitmap == null && resource != null) {
                bitmap = FeatureFlags.getShortcutIconBitmap(
                        resource.packageName, resource.resourceName, data
                                .getContext());
            }

            if (bitmap == null)
                bitmap = getBitmap(null);

            // The copy runs asynchronously, so the icon file may only appear after the constructor
            // returns.
            if (bitmap == null) {
                // Fall back to copying the icon of an installed app with the same package
                AsyncTaskHelper.execute(ResourceUtils.getInstance().getContext(), new AsyncTaskHelper.TaskCallback() {
                    @Override
                    public Object doSth(Object... params) {
                        LaunchableInfo other = null;
                        if (!StringUtils.isEmpty(packageName) && !StringUtils.isEmpty(launchClassName)) {
                            String securityKey = packageName + "@" + launchClassName + "@0";

                            other = AppRepository.getInstance().findLaunchableByIdentification(securityKey);
                        } else if ((!StringUtils.isEmpty(packageName))) {
                            List<LaunchableInfo> otherList = AppRepository.getInstance()
                                    .getLaunchablesByPackage(
                                            packageName);
                            // Without a class name, the first entry the repository lists for the
                            // package is used as the icon source.
                            if (otherList != null && otherList.size() >= 1) {
                                other = otherList.get(0);
                            }
                        }
                        if (other != null) {
                            FileUtils.copyFile(
                                    other.getIconPath(),
                                    getIconPath(), false);
                        }

                        return super.doSth();
                    }

                });

            } else {
                // Writes the bitmap through IconReplaceManager during construction, so this path
                // finishes before the constructor returns.
                IconReplaceManager.getInstance().saveIconToFile(this, bitmap);
            }
            // The URI is stored under "intent" and read back by getLaunchIntent4Shortcut through
            // getShortcutInnerData. The action is stored under "action" only when one exists.
            String ui = data.getShortcutIntent().toUri(0);
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("intent", ui);
            if (data.getShortcutIntent().getAction() != null) {
                map.put("action",
                        data.getShortcutIntent().getAction());
            }
            AppExtraData aed = new AppExtraData();
            aed.setShortcutInfoMap(map);

            // Replaces extraData as a whole, so nothing from an earlier AppExtraData survives for
            // this shortcut.
            extraData = JsonUtils.toJson(aed);
        }

    }

    private void initIdentification() {
        if (StringUtils.isEmpty(identification)
                && launchableType == LAUNCHABLE_TYPE_APP) {
            if (!StringUtils.isEmpty(packageName) && !StringUtils.isEmpty(launchClassName)) {
                identification = packageName + "@"
                        + launchClassName + "@"
                        + serialNumberForUser;
            }
        }
    }

    /**
     * Separates shortcuts that share a package, class and name but have different intents. Any
     * failure, such as a null shortcut intent, makes the slice empty and still produces an
     * identification.
     */
    private void initShortcutIdentification(ShortcutInstaller.ShortcutData data) {
        String ui = "";
        try {
            ui = data.getShortcutIntent().toUri(0);
            if (!StringUtils.isEmpty(ui)) {
                ui = Base64Utils.encodeBase64(StringUtils.nullStrToEmpty(ui));
                // Takes ten characters from the middle of the encoded URI when it is longer than
                // 20. An encoded length of 40 gives start 20 and keeps characters 20 to 29.
                // Shorter encodings are kept whole.
                int start = ui.length() / 2;
                if (ui.length() > 20) {
                    ui = ui.substring(start, start + 10);
                }
            } else {
                ui = "";
            }
        } catch (Exception e) {
            MyLog.printException(e);
            ui = "";
        }
        // String concatenation turns a null launchClassName into the text "null", so shortcuts
        // without a component still get a fixed identification.
        identification = packageName + "@"
                + launchClassName + "@"
                + serialNumberForUser + "@" + StringUtils.nullStrToEmpty(name)
                + "@" + StringUtils.nullStrToEmpty(ui);
    }

    public void addUsage() {
        usagesQuantity = usagesQuantity + 1;
    }

    /**
     * Builds a fresh object through setters rather than copying fields. Fields without a setter
     * call here, such as launchableType, pinyin, usage counts and notifyCount, keep their
     * no-argument defaults in the copy.
     */
    @Override
    public LaunchableInfo clone() {
        try {
            super.clone();
        } catch (Exception e) {
        }
        LaunchableInfo copy = new LaunchableInfo();


        copy.setSerialNumberForUser(serialNumberForUser);
        copy.setPackageName(packageName);
        copy.setLaunchClassName(launchClassName);
        copy.setIdentification(identification);
        copy.setName(name);
        copy.setIconPath(iconPath);
        copy.setIcon(icon);
        // setReplaceIcon does not copy the value. It re-resolves the replacement file through
        // IconReplaceManager for the copy, and keeps only a file name when that file exists.
        copy.setReplaceIcon(replaceIcon);
        copy.setStatus(status);
        copy.setPriority(priority);
        copy.setGroupName(groupName);
        copy.setExtraData(extraData);
        copy.setShowNotify(isShowNotify);
        copy.setShowOverlaysNotify(isShowOverlaysNotify);
        copy.setReplaceName(replaceName);

        try {
            // Rebuilds componentName, the icon paths and extraData for the copy. A failure is
            // logged and the partly initialized copy is still returned.
            copy.init();
        } catch (Exception e) {
            MyLog.printException(e);
        }

        return copy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Replaces name with the activity's current label. The intent must name a component. A missing
     * activity leaves name unchanged, and pinyin is not recomputed.
     */
    void ensureValidName(Intent intent) {
        try {
            PackageManager pm = AppRepository.getInstance().getPackageManager();
            final ActivityInfo info = pm.getActivityInfo(intent.getComponent(), 0);

            final CharSequence title = info.loadLabel(pm);
            name = title.toString();
        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }

    @Override
    public boolean equal(Object info) {
        return this.equals(info);
    }

    /**
     * Compares the other entry's identification, which may be computed on demand, with this
     * entry's raw field. Entries without an identification are never equal to anything.
     */
    @Override
    public boolean equals(Object other) {
        if (other == null
                || (!(other instanceof LaunchableInfo))) {
            return false;
        }
        if (((LaunchableInfo) other).getIdentification() == null) {
            return false;
        }
        return ((LaunchableInfo) other).getIdentification().equals(
                identification);
    }

    public LauncherActivityInfo getActivityInfo() {
        return activityInfo;
    }

    public String getAlphabet4Pinyin() {
        return alphabet4Pinyin;
    }

    /**
     * Re-parses extraData on every call when it is non-empty, replacing the cached object. A parse
     * failure gives a new, empty object. The result is never null.
     */
    public AppExtraData getAppExtraData() {
        try {
            if (!StringUtils.isEmpty(extraData)) {
                appExtraData = JsonUtils.fromJson(extraData,
                        AppExtraData.class);
            }
        } catch (Exception e) {
            MyLog.printException(e);
        }
        if (appExtraData == null) {
            appExtraData = new AppExtraData();
        }

        return appExtraData;
    }

    /**
     * Returns null when no drawable is found or the conversion throws. It is synchronized on the
     * instance.
     */
    public synchronized Bitmap getBitmap(Resources.Theme theme) {
        Bitmap bitmap = null;
        try {
            Drawable icon = getIconDrawable(theme);
            bitmap = DrawableUtils.drawableToBitmap(icon);
        } catch (Exception e) {
            MyLog.error("getBitmap throw exception:" + e.getMessage());
        }

        return bitmap;
    }

    /**
     * Returns the field as it is, with no lazy build, unlike getComponentName.
     */
    public ComponentName getComponent() {
        return componentName;
    }

    public ComponentName getComponentName() {
        if (componentName == null && !StringUtils.isEmpty(packageName) && !StringUtils.isEmpty(launchClassName)) {
            componentName = new ComponentName(packageName, launchClassName);
        }
        return componentName;
    }

    public String getExtraData() {
        return extraData;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getIcon() {
        return icon;
    }

    public Drawable getIconDrawable() {
        return getIconDrawable(null);
    }

    /**
     * Fallback order: the drawable for the launcher's large icon density, then the default
     * drawable, then the application's icon. Each step runs only when the previous one gave
     * nothing. Any exception or OutOfMemoryError gives null.
     */
    public Drawable getIconDrawable(Resources.Theme theme) {
        Drawable bitmap = null;
        PackageManager pm = AppRepository.getInstance().getPackageManager();
        Context context = ResourceUtils.getInstance().getContext();
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null) {
                return bitmap;
            }
            int density = am.getLauncherLargeIconDensity();
            // Uses componentName as it stands. If the activity cannot be resolved, the exception
            // reaches the outer catch and the method returns null.
            Resources resources = pm.getResourcesForActivity(componentName);
            if (resources == null) {
                resources = pm.getResourcesForApplication(packageName);
            }
            if (resources != null) {
                if (density > 0) {
                    try {
                        bitmap = resources.getDrawableForDensity(icon, density, theme);
                    } catch (Exception e) {

                    }
                }

                if (bitmap == null) {
                    try {
                        bitmap = resources.getDrawable(icon, theme);
                    } catch (Exception e) {

                    }
                }
                if (bitmap == null) {
                    try {
                        bitmap = pm.getApplicationInfo(packageName, 0).loadIcon(pm);
                    } catch (Exception e) {

                    }
                }
            }

        } catch (OutOfMemoryError e) {
            MyLog.error("OutOfMemoryError in getBitmap");
        } catch (Exception e) {
            MyLog.error("getIconDrawable throw exception:" + e.getMessage());
        }
        return bitmap;
    }

    public String getIconPath() {
        return iconPath;
    }

    /**
     * App entries get their identification filled on the first call. Other types return whatever
     * was set.
     */
    public String getIdentification() {
        initIdentification();
        return identification;
    }

    public long getLastLaunchTime() {
        return lastLaunchTime;
    }

    public String getLaunchClassName() {
        return launchClassName;
    }

    /**
     * Type 1, the shortcut type, uses the stored intent. Every other type builds an app launch
     * intent with an empty share source.
     */
    public Intent getLaunchIntent() {
        Intent intent = null;
        switch (launchableType) {
            case 1:
                intent = getLaunchIntent4Shortcut();
                break;
            default:
                intent = getLaunchIntent("");
                break;
        }

        return intent;
    }

    /**
     * The share intent is built fresh on each call and not cached, and its component is the raw
     * field. The app intent is cached after its first build, so later changes to the component or
     * serial do not reach it.
     */
    public Intent getLaunchIntent(String from) {
        if (mLaunchIntent != null) {
            return mLaunchIntent;
        }
        if (isShareable()) {
            Intent shareIntent = ShareIntentHelper.getShareIntent(from);
            shareIntent.setComponent(getComponent());
            return shareIntent;
        }
        mLaunchIntent = new Intent(Intent.ACTION_MAIN);
        mLaunchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        mLaunchIntent.putExtra("profile", serialNumberForUser);
        mLaunchIntent
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        mLaunchIntent.setComponent(getComponentName());

        return mLaunchIntent;
    }

    public Intent getLaunchIntent4Shortcut() {
        if (mLaunchIntent != null) {
            return mLaunchIntent;
        }
        // After a failed parse, the intent is empty and gets only the package, component and
        // default action below.
        String intentUrl = (String) getShortcutInnerData("intent");
        if (!StringUtils.isEmpty(intentUrl)) {
            try {
                mLaunchIntent = Intent.parseUri(
                        intentUrl,
                        0);
            } catch (Exception e) {
                MyLog.printException(e);
            }
        }

        if (mLaunchIntent == null) {
            mLaunchIntent = new Intent();
        }

        // The package and component are filled in only when the parsed intent lacks them, so
        // values inside the stored URI take priority.
        if (getPackageName() != null
                && StringUtils.isEmpty(mLaunchIntent.getPackage())) {
            mLaunchIntent.setPackage(getPackageName());
        }
        if (getComponentName() != null
                && mLaunchIntent.getComponent() == null) {
            mLaunchIntent.setComponent(getComponentName());
        }

        if (mLaunchIntent != null) {
            // An intent with no action becomes a VIEW intent with a new task, clear top and
            // exclusion from recents. A launcher MAIN intent instead gets the same flags as app
            // launches.
            if (mLaunchIntent.getAction() == null) {
                mLaunchIntent.setAction(Intent.ACTION_VIEW);
                mLaunchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            } else if (mLaunchIntent.getAction().equals(Intent.ACTION_MAIN)
                    && mLaunchIntent.getCategories() != null && mLaunchIntent.getCategories().contains
                            (Intent.CATEGORY_LAUNCHER)) {
                mLaunchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            }
            mLaunchIntent.putExtra("profile", serialNumberForUser);
        }
        return mLaunchIntent;
    }

    public int getLaunchableType() {
        return launchableType;
    }

    public String getName() {
        return name;
    }

    public int getNotifyCount() {
        return notifyCount;
    }

    /**
     * Fills packageName lazily from componentName when it was never set.
     */
    public String getPackageName() {
        if (packageName == null && componentName != null) {
            packageName = componentName.getPackageName();
        }
        return packageName;
    }

    public String getPinyin() {
        return pinyin;
    }

    public int getPriority() {
        return priority;
    }

    public String getReplaceIcon() {
        return replaceIcon;
    }

    public String getReplaceIconFilePath() {
        return replaceIconPath;
    }

    public String getReplaceName() {
        return replaceName;
    }

    public long getSerialNumberForUser() {
        return serialNumberForUser;
    }

    public List<ShortcutInfoWapper> getShortcutInfoList() {
        return shortcutInfoList;
    }

    /**
     * The cast is unchecked, so callers must ask for the stored type. createShortcut stores
     * strings under "intent" and "action".
     */
    public <T> T getShortcutInnerData(String key) {
        AppExtraData aed = getAppExtraData();
        if (aed != null && !MapUtils.isEmpty(aed.getShortcutInfoMap())
                && aed.getShortcutInfoMap().get(key) != null) {
            return (T) aed.getShortcutInfoMap().get(key);
        }
        return null;
    }

    public int getStatus() {
        return status;
    }

    public int getusagesQuantity() {
        return usagesQuantity;
    }

    @Override
    public int hashCode() {
        return launchClassName != null ? launchClassName.hashCode()
                : super.hashCode();
    }

    /**
     * Runs without the new-entry flag, for entries that already exist.
     */
    public void init() {
        init(false);
    }

    /**
     * The fields are rebuilt first, so the icon refresh sees the current component, identification
     * and paths.
     */
    public void init(boolean isAddNew) {
        initWithoutInitIcon();
        IconReplaceManager.getInstance().refreshIcon(this, isAddNew);
    }

    /**
     * Does nothing while packageName is null. When ComponentName construction throws, for example
     * on a null class name, the earlier componentName is kept.
     */
    public void initWithoutInitIcon() {
        if (packageName != null) {
            try {
                componentName = new ComponentName(packageName, launchClassName);
            } catch (Exception e) {

            }
            identification = getIdentification();
            // For app and silence entries, setIcon is called again with the same id. This fills
            // iconPath and regenerates the icon when its file is missing. Shortcuts only get their
            // path.
            switch (launchableType) {

                case LAUNCHABLE_TYPE_APP:
                    if (icon != 0) {
                        setIcon(icon);
                    }
                    break;
                case LAUNCHABLE_TYPE_SHORTCUT:
                    if (StringUtils.isEmpty(iconPath)) {
                        iconPath = IconReplaceManager.getInstance().getIconPath(this);
                    }
                    break;
                case LAUNCHABLE_TYPE_SILENCE:
                    if (icon != 0) {
                        setIcon(icon);
                    }

                    break;
            }
            if (StringUtils.isEmpty(replaceIconPath)) {
                replaceIconPath = IconReplaceManager.getInstance().getReplaceIconPath(this);
            }

            // For non-shortcuts, live shortcuts are preferred. When none load, the list saved in
            // extraData is restored. When they do load, the list is saved into extraData for
            // later. The result is then registered with ShortcutHelper.
            try {
                if (!isShortcut()) {
                    shortcutInfoList = ShortcutHelper.getInstance().loadShortcuts(this);
                    appExtraData = getAppExtraData();
                    if (shortcutInfoList == null) {
                        String data = appExtraData.getShortcutInfoListData();
                        if (!StringUtils.isEmpty(data)) {
                            Type type = new TypeToken<ArrayList<ShortcutInfoWapper>>() {
                            }.getType();
                            shortcutInfoList = JsonUtils
                                    .jsonToListWithType(data, type);
                        }
                    } else {
                        //根据实际情况刷新一下
                        appExtraData.setShortcutInfoListData(JsonUtils.toJson(shortcutInfoList));
                    }
                    try {
                        extraData = JsonUtils.toJson(appExtraData);
                    } catch (Exception e) {
                        MyLog.printException(e);
                    }
                    ShortcutHelper.getInstance().addShortcutsForApp(this);
                }
            } catch (Exception e) {
                MyLog.printException(e);
                MyLog.error("init 时名为 " + name + " 获取shortcuts异常");
                LauncherCache.getInstance().appendExceptionLog(
                        "init 时名为 " + name + " 获取shortcuts异常");
            }

        }
    }

    public boolean isShareable() {
        return shareable;
    }

    /**
     * groupName must be non-null, because equalsIgnoreCase is called on it. The group check
     * matches case-insensitively.
     */
    public boolean isShortcut() {
        return this.launchableType == LAUNCHABLE_TYPE_SHORTCUT
                || groupName
                .equalsIgnoreCase(ResourceUtils.getInstance().getString(R.string.launcher_shortcut));
    }

    public boolean isShowDefaultIcon() {
        return isShowDefaultIcon;
    }

    public boolean isShowNotify() {
        return isShowNotify;
    }

    public boolean isShowOverlaysNotify() {
        return isShowOverlaysNotify;
    }

    public boolean isSilence() {
        return this.launchableType == LAUNCHABLE_TYPE_SILENCE;
    }

    public void setActivityInfo(LauncherActivityInfo activityInfo) {
        this.activityInfo = activityInfo;
    }

    public void setAlphabet4Pinyin(String alphabet4Pinyin) {
        this.alphabet4Pinyin = alphabet4Pinyin;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * Has side effects beyond storing the id. It fills iconPath when empty, and asks
     * IconReplaceManager to regenerate the icon when that file does not exist.
     */
    public void setIcon(int icon) {
        this.icon = icon;
        if (StringUtils.isEmpty(iconPath)) {
            iconPath = IconReplaceManager.getInstance().getIconPath(this);
        }
        if (!FileUtils.exists(iconPath)) {
            IconReplaceManager.getInstance().refreshIcon(this, true);
        }
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    /**
     * Empty values are ignored, so this setter cannot clear an identification.
     */
    public void setIdentification(String identification) {
        if (!StringUtils.isEmpty(identification)) {
            this.identification = identification;
        }
    }

    /**
     * Stores seconds, not milliseconds. Callers passing a value to the other overload should use
     * the same unit.
     */
    public void setLastLaunchTime() {
        this.lastLaunchTime = System.currentTimeMillis() / 1000;
    }

    public void setLastLaunchTime(long lastLaunchTime) {
        this.lastLaunchTime = lastLaunchTime;
    }

    public void setLaunchClassName(String launchClassName) {
        this.launchClassName = launchClassName;
    }

    public void setLaunchIntent(Intent mLaunchIntent) {
        this.mLaunchIntent = mLaunchIntent;
    }

    public void setLaunchableType(int launchableType) {
        this.launchableType = launchableType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotifyCount(int notifyCount) {
        this.notifyCount = notifyCount;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * The argument only decides whether to look up a replacement. The stored name comes from the
     * resolved path. An existing file at a path ending in foo.png stores foo.png. A missing file
     * or an empty argument clears both fields.
     */
    public void setReplaceIcon(String iconName) {
        if (!StringUtils.isEmpty(iconName)) {
            String iconPath = IconReplaceManager.getInstance().getReplaceIconPath(this);
            if (FileUtils.exists(iconPath)) {
                this.replaceIcon = FileUtils.getFileNameFromPath(iconPath);
                this.replaceIconPath = iconPath;
            } else {
                replaceIcon = null;
                replaceIconPath = null;
            }
        } else {
            replaceIcon = null;
            replaceIconPath = null;
        }
    }

    public void setReplaceName(String replaceName) {
        this.replaceName = replaceName;
    }

    public void setSerialNumberForUser(long serialNumberForUser) {
        this.serialNumberForUser = serialNumberForUser;
    }

    public void setShortcutInfoList(List<ShortcutInfoWapper> shortcutInfoList) {
        this.shortcutInfoList = shortcutInfoList;
    }

    public void setShowDefaultIcon(boolean isShowDefaultIcon) {
        this.isShowDefaultIcon = isShowDefaultIcon;
    }

    public void setShowNotify(boolean isShowNotify) {
        this.isShowNotify = isShowNotify;
    }

    public void setShowOverlaysNotify(boolean isShowOverlaysNotify) {
        this.isShowOverlaysNotify = isShowOverlaysNotify;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setusagesQuantity(int usagesQuantity) {
        this.usagesQuantity = usagesQuantity;
    }

    /**
     * Format is package|class#replaceName,icon. For example, a.b|a.b.Main#Mail, with a trimmed
     * replacement name, and an icon part that is empty when the stripped replaceIcon is empty.
     */
    public String toExportString() {
        StringBuilder info = new StringBuilder();
        // The "package|class" head that readThemeConfig parses.
        info.append(packageName).append("|").append(launchClassName);
        info.append("#");
        info.append(StringUtils.isEmpty(replaceName) ? ""
                : replaceName.trim());
        info.append(",");
        info.append(StringUtils.isEmpty(LauncherHelper.stripReplaceTag(replaceIcon)) ? ""
                : LauncherHelper.stripReplaceTag(replaceIcon));
        return info.toString();
    }

    /**
     * Like toExportString, but headed by the identification, and the icon part is the file name of
     * replaceIcon instead of the stripped value.
     */
    @Override
    public String toString() {
        StringBuilder info = new StringBuilder();
        info.append(getIdentification());
        info.append("#");
        info.append(StringUtils.isEmpty(replaceName) ? ""
                : replaceName.trim());
        info.append(",");
        info.append(StringUtils.isEmpty(replaceIcon) ? ""
                : FileUtils.getFileNameFromPath(replaceIcon.trim()));
        return info.toString();
    }

    /**
     * The write order must stay in step with the Parcel constructor. activityInfo and appExtraData
     * are left out. componentName and mLaunchIntent may be null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(launchClassName);
        dest.writeString(identification);
        dest.writeString(packageName);
        dest.writeInt(launchableType);
        dest.writeString(name);
        dest.writeString(replaceName);
        dest.writeString(replaceIcon);
        dest.writeInt(icon);
        dest.writeInt(priority);
        dest.writeLong(lastLaunchTime);
        dest.writeInt(usagesQuantity);
        dest.writeByte((byte) (wasUsed ? 1 : 0));
        dest.writeString(pinyin);
        dest.writeString(alphabet4Pinyin);
        dest.writeInt(status);
        dest.writeByte((byte) (shareable ? 1 : 0));
        dest.writeString(groupName);
        dest.writeString(extraData);
        dest.writeByte((byte) (isShowNotify ? 1 : 0));
        dest.writeByte((byte) (isShowOverlaysNotify ? 1 : 0));
        dest.writeLong(serialNumberForUser);
        dest.writeParcelable(componentName, flags);
        dest.writeParcelable(mLaunchIntent, flags);
        // Written with writeList, so each ShortcutInfoWapper must itself be writable to a Parcel.
        dest.writeList(shortcutInfoList);
        dest.writeString(replaceIconPath);
        dest.writeString(iconPath);
        dest.writeByte((byte) (isShowDefaultIcon ? 1 : 0));
        dest.writeInt(notifyCount);
    }


}
