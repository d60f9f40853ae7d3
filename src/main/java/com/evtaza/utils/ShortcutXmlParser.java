/*
 * Walks the pull parser once, keeping the open shortcut and its latest intent as local state. A
 * shortcut start tag creates the AppInfo, and the intent, extra and categories tags fill it. The
 * shortcut end tag copies the intent's component, action, data and URI into the AppInfo before
 * adding it. Tags outside a shortcut are ignored. An exception stops the walk, and the list read
 * so far is returned.
 */
package com.evtaza.utils;

import android.content.ComponentName;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.text.TextUtils;

import com.evtaza.model.AppInfo;
import com.evtaza.model.TagItem;
import com.evtaza.utils.log.Logger;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Reads the static shortcuts of another app's activity: the XML its "android.app.shortcuts"
 * meta-data points at (&lt;shortcuts&gt;&lt;shortcut&gt;&lt;intent/&gt;&lt;categories/&gt;&lt;/shortcut&gt;).
 * Each shortcut becomes an AppInfo read back through its shortcut getters: the label, long label,
 * disabled message and icon stay resource ids of that app (count, position, color, priority),
 * which ShortcutHelper resolves with the app's Resources.
 */
public class ShortcutXmlParser {

    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    /**
     * The shortcuts in the XML, in order. A shortcut with no intent, or one marked
     * android:enabled="false", is left out. The parser is closed afterwards.
     */
    public static List<AppInfo> parse(ComponentName activity, XmlResourceParser parser) {
        List<AppInfo> shortcuts = new ArrayList<>();
        AppInfo current = null;
        Intent intent = null;
        try {
            int type;
            // Text events have a null name and match neither branch, so only start and end tags
            // are acted on.
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
                String tag = parser.getName();
                if (type == XmlPullParser.START_TAG) {
                    if ("shortcut".equals(tag)) {
                        // A new shortcut start discards any unfinished shortcut and its intent, so
                        // shortcuts are treated as not nested.
                        current = startShortcut(parser);
                        intent = null;
                    } else if (current != null && "intent".equals(tag)) {
                        // the last intent of a shortcut is the one it launches
                        intent = readIntent(parser);
                    } else if (current != null && "extra".equals(tag) && intent != null) {
                        // An extra seen before any intent of the shortcut is skipped. Otherwise it
                        // is kept on the AppInfo and also put on the intent as a String extra.
                        TagItem extra = new TagItem();
                        extra.setName(parser.getAttributeValue(ANDROID, "name"));
                        extra.setValue(parser.getAttributeValue(ANDROID, "value"));
                        current.addListener(extra);
                        intent.putExtra(extra.getName(), (String) extra.getValue());
                    } else if (current != null && "categories".equals(tag)) {
                        String name = parser.getAttributeValue(ANDROID, "name");
                        // Depth counts the open elements: shortcuts is 1, shortcut 2 and intent 3.
                        // A categories tag inside an intent is at depth 4 and goes to that intent.
                        // One directly under the shortcut is at depth 3 and becomes a tag of the
                        // AppInfo.
                        if (intent != null && parser.getDepth() > 3) {
                            intent.addCategory(name);
                        } else if (name != null) {
                            addCategory(current, name);
                        }
                    }
                } else if (type == XmlPullParser.END_TAG && "shortcut".equals(tag) && current != null) {
                    if (intent != null && current.isEnabled()) {
                        // The component exists only when the intent named both targetPackage and
                        // targetClass; otherwise package and class stay unset.
                        if (intent.getComponent() != null) {
                            current.setPackageName(intent.getComponent().getPackageName());
                            current.setClassName(intent.getComponent().getClassName());
                        }
                        // The action and data string are kept in the type and group fields, e.g.
                        // an intent with data "tel:1" gives group "tel:1".
                        current.setType(intent.getAction());
                        current.setGroup(intent.getDataString());
                        current.setIntent(intent);
                        // The label holds the whole intent as a URI string, from which
                        // Intent.parseUri can rebuild it.
                        current.setLabel(intent.toUri(0));
                        shortcuts.add(current);
                    }
                    // This state is cleared even when the shortcut was dropped, so a stray intent
                    // or extra after it is not attached to anything.
                    current = null;
                    intent = null;
                }
            }
        } catch (Exception e) {
            // Malformed XML or a failing attribute read lands here; shortcuts completed before the
            // error stay in the returned list.
            Logger.warn("shortcuts XML of " + activity + " unreadable: " + e);
        } finally {
            // The parser is closed in every case, so callers must not use it afterwards.
            parser.close();
        }
        return shortcuts;
    }

    /**
     * Resource attributes default to 0 when absent and enabled defaults to true; the shortcutId
     * attribute becomes the key.
     */
    private static AppInfo startShortcut(XmlResourceParser parser) {
        AppInfo info = new AppInfo();
        info.setKey(parser.getAttributeValue(ANDROID, "shortcutId"));
        info.setSelected(parser.getAttributeBooleanValue(ANDROID, "enabled", true));
        info.setCount(parser.getAttributeResourceValue(ANDROID, "shortcutShortLabel", 0));
        info.setPosition(parser.getAttributeResourceValue(ANDROID, "shortcutLongLabel", 0));
        info.setColor(parser.getAttributeResourceValue(ANDROID, "shortcutDisabledMessage", 0));
        info.setPriority(parser.getAttributeResourceValue(ANDROID, "icon", 0));
        return info;
    }

    private static Intent readIntent(XmlResourceParser parser) {
        // A missing action attribute gives an intent with a null action.
        Intent intent = new Intent(parser.getAttributeValue(ANDROID, "action"));
        String targetPackage = parser.getAttributeValue(ANDROID, "targetPackage");
        String targetClass = parser.getAttributeValue(ANDROID, "targetClass");
        // Both names are needed for a component; with either one missing the intent stays
        // implicit.
        if (!TextUtils.isEmpty(targetPackage) && !TextUtils.isEmpty(targetClass)) {
            intent.setComponent(new ComponentName(targetPackage, targetClass));
        }
        String data = parser.getAttributeValue(ANDROID, "data");
        // Empty data is left unset rather than parsed into an empty Uri.
        if (!TextUtils.isEmpty(data)) {
            intent.setData(Uri.parse(data));
        }
        return intent;
    }

    /**
     * Creates the tag set on first use; a duplicate category is kept only once.
     */
    private static void addCategory(AppInfo info, String category) {
        Set<String> tags = info.getTags();
        if (tags == null) {
            tags = new HashSet<>();
            info.setTags(tags);
        }
        tags.add(category);
    }
}
