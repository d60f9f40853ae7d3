/*
 * Installs an icon-pack app into Robolectric's package manager for tests. install registers the
 * package through HostApps, adds an activity with an intent filter for the THEMES action, and
 * stores a PackResources keyed by the package name in ShadowPackageManager.resources.
 * PackResources gives out one xml id for the appfilter text and consecutive ids after it for the
 * drawables, in the order of the caller's map. getXml parses the string passed to install, and
 * getDrawable paints a 48x48 bitmap in the colour mapped to that drawable.
 */
package com.normevia.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Xml;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's side of an installed icon-pack app: it answers the intent org.adw.launcher.THEMES, and its resources
 * hold an xml/appfilter and plain one-colour drawables, as the pack's package would have them.
 */
public final class HostIconPack {
    private HostIconPack() {
    }

    /**
     * @param drawables drawable name to the colour the pack draws it in
     */
    public static void install(String packageName, String label, String appfilter, Map<String, Integer> drawables) {
        Context context = RuntimeEnvironment.getApplication();
        // The ApplicationInfo returned here is linked to the activity below, so the activity
        // belongs to the pack's package.
        ApplicationInfo applicationInfo = HostApps.installPackage(packageName, label);

        ActivityInfo activityInfo = new ActivityInfo();
        activityInfo.packageName = packageName;
        activityInfo.name = packageName + ".Themes";
        activityInfo.exported = true;
        activityInfo.enabled = true;
        activityInfo.applicationInfo = applicationInfo;
        shadowOf(context.getPackageManager()).addOrUpdateActivity(activityInfo);
        // The filter is keyed by the same component name the activity was added under, so the
        // action resolves to this activity.
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(
                new ComponentName(packageName, activityInfo.name), new IntentFilter("org.adw.launcher.THEMES"));
        ShadowPackageManager.resources.put(packageName, new PackResources(context.getResources(), packageName, appfilter, drawables));
    }

    /** The pack's resources: xml/appfilter and its drawables by name, ids given in order. */
    private static final class PackResources extends Resources {
        /**
         * The appfilter's xml id; drawable ids follow it, so the first drawable is APPFILTER + 1,
         * the second APPFILTER + 2.
         */
        private static final int APPFILTER = 0x7f7f0001;
        private final String packageName;
        private final String appfilter;
        /**
         * The order of names decides the drawable ids. It follows the key order of the caller's
         * map, and since the names come from a key set there are no duplicates.
         */
        private final List<String> names = new ArrayList<>();
        private final Map<String, Integer> colours = new LinkedHashMap<>();

        PackResources(Resources base, String packageName, String appfilter, Map<String, Integer> drawables) {
            super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
            this.packageName = packageName;
            this.appfilter = appfilter;
            colours.putAll(drawables);
            names.addAll(drawables.keySet());
        }

        @Override
        public int getIdentifier(String name, String defType, String defPackage) {
            // Any other package, and any name that is not found below, gets 0, which Android uses
            // to mean no such resource.
            if (!packageName.equals(defPackage)) {
                return 0;
            }
            if ("xml".equals(defType)) {
                return "appfilter".equals(name) ? APPFILTER : 0;
            }
            // With drawables {mail_blue, clock}, mail_blue is index 0 and gets 0x7f7f0002, clock
            // is index 1 and gets 0x7f7f0003.
            return "drawable".equals(defType) && names.contains(name) ? APPFILTER + 1 + names.indexOf(name) : 0;
        }

        @Override
        public XmlResourceParser getXml(int id) throws NotFoundException {
            if (id != APPFILTER) {
                throw new NotFoundException("xml " + id);
            }
            // A new parser is made on every call, so each caller reads the appfilter from its
            // start.
            final XmlPullParser parser = Xml.newPullParser();
            try {
                parser.setInput(new StringReader(appfilter));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // The proxy forwards each call to the XmlPullParser method with the same name and
            // parameter types, and close does nothing.
            return (XmlResourceParser) Proxy.newProxyInstance(XmlResourceParser.class.getClassLoader(),
                    new Class<?>[]{XmlResourceParser.class}, (proxy, method, args) -> "close".equals(method.getName())
                            ? null : XmlPullParser.class.getMethod(method.getName(), method.getParameterTypes()).invoke(parser, args));
        }

        @Override
        public Drawable getDrawable(int id) throws NotFoundException {
            // This is the inverse of getIdentifier: 0x7f7f0002 gives index 0, and APPFILTER itself
            // gives -1, which throws.
            int index = id - APPFILTER - 1;
            if (index < 0 || index >= names.size()) {
                throw new NotFoundException("drawable " + id);
            }
            Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
            // eraseColor fills every pixel, so a pixel read at any position returns the mapped
            // colour.
            bitmap.eraseColor(colours.get(names.get(index)));
            return new BitmapDrawable(this, bitmap);
        }
    }
}
