package com.normevia.launcher.app;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.evtaza.utils.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Process-wide holder of installed icon-theme packages. The map is keyed by package name and keeps
 * the order in which the packages were found.
 */
public class ThemeRepository {

    private LinkedHashMap<String, ThemePackage> themes = null;

    private static ThemeRepository instance;

    /**
     * Created on the first call and kept for the life of the process.
     */
    public static ThemeRepository getInstance() {
        if (instance == null) {
            instance = new ThemeRepository();
        }
        return instance;
    }


    /*
     * 获取主题
     * Get the theme
     */
    public LinkedHashMap<String, ThemePackage> getThemes(boolean reload) {
        // A fresh map replaces the old one only on the first call or when reload is true.
        // Otherwise the cached map itself is returned, so all callers share it and can modify it.
        if (themes == null || reload) {
            themes = new LinkedHashMap<>();
            PackageManager pm = AppRepository.getInstance().getPackageManager();
            // Packages answering either theme action are collected. Results for the first action
            // come first, so map order follows that.
            List<ResolveInfo> rs1 = pm.queryIntentActivities(new Intent("org.adw.launcher.THEMES"), PackageManager.GET_META_DATA);
            List<ResolveInfo> rs2 = pm.queryIntentActivities(new Intent("com.gau.go.launcherex.theme"), PackageManager.GET_META_DATA);
            List<ResolveInfo> ril = new ArrayList<>(rs1);
            // A package answering both actions appears twice in the list but yields one map entry:
            // the second put replaces the value and keeps the original position.
            ril.addAll(rs2);
            PackageManager pm2 = AppRepository.getInstance().getPackageManager();
            for (ResolveInfo ri : ril) {
                ThemePackage theme = new ThemePackage();
                theme.packageName = ri.activityInfo.packageName;
                ApplicationInfo ai;
                try {
                    // A package removed between the query and this lookup throws
                    // NameNotFoundException and is left out of the map.
                    ai = pm.getApplicationInfo(theme.packageName, PackageManager.GET_META_DATA);
                    theme.label = pm2.getApplicationLabel(ai).toString();
                    // A failed icon load leaves icon null, and the theme is still added.
                    try {
                        theme.icon = pm2.getApplicationIcon(ai);
                    } catch (Exception ex) {
                    }
                    themes.put(theme.packageName, theme);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        return themes;
    }

    /**
     * 主题集合
     */
    public ArrayList<ThemePackage> getThemeList(boolean reload) {
        if (themes == null || reload) {
            themes = getThemes(reload);
        }
        // Returns a new list in map order with null values dropped. Changing the list does not
        // change the cache.
        ArrayList<ThemePackage> list = new ArrayList<>();
        for (Map.Entry<String, ThemePackage> entry : themes.entrySet()) {
            if (entry.getValue() != null) {
                list.add(entry.getValue());
            }
        }
        return list;
    }

    /*
     *
     * 主题包
     * theme package
     */
    public class ThemePackage {

        /**
         * This estimates the number of icons, but the actual
         * number is going to be slightly smaller because of
         * repeated items
         */
        private int itemCount;
        /**
         * Identifies the theme. It is the map key, the package used for resource lookups, and the
         * sole basis of equals.
         */
        public String packageName;
        public String label;
        public Drawable icon;
        /**
         * Becomes true only at the end of a parse that obtained the theme's resources. While it is
         * false, each icon lookup parses the appfilter first.
         */
        private boolean loaded = false;
        /*
         * The componentMap maps component names to drawable names
         * as given in the appfilter.
         *
         * componentMap 将组件名称映射为 appfilter 中给出的可绘制的名称
         */

        private HashMap<String, String> componentMap = new HashMap<>();
        /*
         * The drawables list contains all the drawable names in an ArrayList
         *
         * 此 drawables 清单包含 ArrayList 中的所有可绘制的名称
         */
        private List<String> drawableNames = new ArrayList<>();
        /* The iconBacks are a series of background images - if there is more
         * than one, it picks one at random to draw first.
         * iconBacks 是一些列的背景图片 - 如果有多个，它首先会随机画出其中的一个。
         *
         */
        private List<Bitmap> iconBacks = new ArrayList<>();
        // iconMask is and image used to mask all the other icons
        private Bitmap iconMask = null;
        // iconUpon is a transparent image that is drawn on top
        private Bitmap iconUpon = null;
        // This stuff is used to scale the created icon
        private float scale = 1.0f;
        // Resources of the theme package
        Resources resources = null;

        /**
         * This builds a themed version of an icon based on
         * the icon backs, mask and upon images, as well as
         * the scale value.
         *
         * @param packageName The package name of the icon.
         * @param icon        The default icon that we are going to theme.
         */
        private Bitmap buildThemedIcon(String packageName, Bitmap icon) {
            // Worked example: a 192x192 back with scale 0.8 and a 256x256 icon gives a 153x153
            // icon (192 × 0.8 = 153.6, truncated), centred at offset 19. A 96x96 icon is not
            // larger than the back, so it keeps its size, ignores scale and is centred at offset
            // 48.
            if (icon == null) {
                return null;
            }
            if (iconBacks.size() == 0) {
                return icon;
            }
            Bitmap iconBack;
            // A new Random is made on each call, so the same app can get a different back each
            // time it is themed.
            int rand = new Random().nextInt(iconBacks.size());
            iconBack = iconBacks.get(rand);
            int scaledWidth = iconBack.getWidth();
            int scaledHeight = iconBack.getHeight();
            // The result always has the chosen back's size, whatever the icon's size.
            Bitmap bitmapOverlay = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
            int width = icon.getWidth();
            int height = icon.getHeight();
            Canvas canvas = new Canvas(bitmapOverlay);
            canvas.drawBitmap(iconBack, 0, 0, null);
            // modify icon
            Bitmap sourceBitmap;
            // Scaling happens only when the icon is wider or taller than the back. The scale is
            // read from the appfilter and defaults to 1.0.
            if (width > scaledWidth || height > scaledHeight) {
                sourceBitmap = Bitmap.createScaledBitmap(icon, (int) (scaledWidth * scale), (int) (scaledHeight * scale), false);
            } else {
                sourceBitmap = Bitmap.createBitmap(icon);
            }
            // With a mask, the icon is drawn over the back and the mask is then applied with
            // DST_OUT. This erases the canvas wherever the mask is opaque, cutting through both
            // the back and the icon.
            if (iconMask != null) {
                // create a bitmap for the mask
                Bitmap mutableMask = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
                Canvas maskCanvas = new Canvas(mutableMask);
                maskCanvas.drawBitmap(iconMask, 0, 0, new Paint());
                // paint the bitmap with mask into the image
                Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                if (sourceBitmap != null) {
                    canvas.drawBitmap(sourceBitmap,
                            (scaledWidth - sourceBitmap.getWidth()) / 2,
                            (scaledHeight - sourceBitmap.getHeight()) / 2,
                            null);
                }
                // The icon must already be on the canvas here, or the mask pass would not affect
                // it.
                canvas.drawBitmap(mutableMask, 0, 0, mPaint);
                mPaint.setXfermode(null);
            } else {
                // create a bitmap for the mask
                Bitmap mutableMask = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
                // Without a mask, the back itself serves as the mask with DST_IN. Pixels are kept
                // only where the back is opaque, so the icon is clipped to the back's shape.
                Canvas maskCanvas = new Canvas(mutableMask);
                maskCanvas.drawBitmap(iconBack, 0, 0, new Paint());
                // paint the bitmap with mask into the image
                Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                if (sourceBitmap != null) {
                    canvas.drawBitmap(sourceBitmap,
                            (scaledWidth - sourceBitmap.getWidth()) / 2,
                            (scaledHeight - sourceBitmap.getHeight()) / 2,
                            null);
                }
                canvas.drawBitmap(mutableMask, 0, 0, mPaint);
                mPaint.setXfermode(null);
            }
            // paint upon
            if (iconUpon != null) {
                // Drawn last, unscaled and at the origin, so it sits on top and is not cut by the
                // mask pass.
                canvas.drawBitmap(iconUpon, 0, 0, null);
            }
            return bitmapOverlay;
        }

        @Override
        public boolean equals(Object o) {
            // Equality depends only on a non-empty packageName. A package whose name is null or
            // empty equals nothing, itself included.
            if (o instanceof ThemePackage && !StringUtils.isEmpty(packageName)) {
                ThemePackage td = (ThemePackage) o;
                return this.packageName.equals(td.packageName);
            }
            return false;
        }

        /*
         * Looks up the given drawable name in the themes resources and returns a bitmap
         */
        public Bitmap loadBitmap(String drawableName) {
            // Returns null in three cases: the theme resources are not loaded, the name has no
            // drawable in the theme package (getIdentifier gives 0), or the drawable is not a
            // BitmapDrawable, such as a vector.
            if (resources == null) {
                return null;
            }
            Bitmap bitmap = null;
            int id = resources.getIdentifier(drawableName, "drawable", packageName);
            if (id > 0) {
                Drawable drawable = resources.getDrawable(id);
                if (drawable instanceof BitmapDrawable) {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                    bitmap = bitmapDrawable.getBitmap();
                }
            }
            return bitmap;
        }

        /**
         * @param pkgName           The package name to look up.
         * @param defaultBackground The icon to theme, if no themed drawable is found
         * @return Returns a bitmap for the package's launch component.
         * <p>
         * It will search the theme resources for a drawable with the name based on the component name.
         * 如果需要，它会根据组件名称在主题资源中搜索具有指定名称的可绘制的物体
         * The mapping loaded from appfilter.xml will help it search. Eventually, if all that fails,
         * it will build a themed icon from the given bitmap.
         */
        public Bitmap getIconBitmap(String pkgName, Bitmap defaultBackground) {
            // Parsing also sets resources to the theme package's resources, so the branch below
            // runs only if that lookup failed.
            if (!loaded) {// 未导入主题，需要导入
                loadAppFilter();
            }
            PackageManager pm = AppRepository.getInstance().getPackageManager();
            if (resources == null) {
                try {
                    resources = pm.getResourcesForApplication(pkgName);
                } catch (PackageManager.NameNotFoundException e) {
                    //资源为空
                }
            }
            if (resources == null) {
                return null;
            }
            /*
             * Lookup the component name in the appfilter mapping and get the drawable name.
             * 在 appfilter 映射中查询组件名称并获取可绘制的名称
             *
             * 1.加载appfilter中的key  ,value.
             * 2.从系统中获取图标对应组件名称，查找appfilter中的key,对应的value.
             * 3.在主题包中加载图片
             * 4.上面有一个错误就按照默认的生成
             */

            Bitmap bitmap = null;
            String componentName = null;

            // Component names take the form of ComponentName.toString(), for example
            // ComponentInfo{com.android.calculator2/com.android.calculator2.Calculator}. Appfilter
            // keys must match this form exactly.
            if (pm.getLaunchIntentForPackage(pkgName) != null) {
                componentName = pm.getLaunchIntentForPackage(pkgName)
                        .getComponent().toString();// ComponentInfo{com.android.calculator2/com.android.calculator2.Calculator}
            }

            // HashMap accepts a null key. An appfilter item without a component attribute is
            // stored under null, and an app without a launch intent looks up that entry.
            String drawableName = componentMap.get(componentName);
            if (drawableName != null) {

                bitmap = loadBitmap(drawableName);
                if (bitmap == null) {
                    bitmap = buildThemedIcon(pkgName, defaultBackground);
                }
            } else {
                if (componentName != null) {
                    // Fallback by naming:
                    // ComponentInfo{com.android.calculator2/com.android.calculator2.Calculator}
                    // becomes com_android_calculator2_com_android_calculator2_calculator,
                    // lowercased with the default locale.
                    int start = componentName.indexOf("{") + 1;
                    int end = componentName.indexOf("}", start);
                    if (end > start) {
                        String iconName = componentName.substring(start, end).toLowerCase(Locale.getDefault());
                        iconName = iconName.replace(".", "_").replace("/", "_");
                        int resourceId = resources.getIdentifier(iconName, "drawable", packageName);
                        if (resourceId > 0) {
                            bitmap = loadBitmap(iconName);
                            // Returns even when loadBitmap yields null for a non-bitmap drawable.
                            // A themed icon is built only when no drawable of that name exists.
                            return bitmap;
                        }
                    }
                }
                bitmap = buildThemedIcon(pkgName, defaultBackground);
            }
            return bitmap;
        }

        /**
         * @param pkgName         The package name to look up.
         * @param defaultDrawable The drawable to return if no themed drawable is found
         * @return Returns a drawable for the package's launch component.
         * <p/>
         * It will search the theme resources for a drawable with the name based on the component name.
         * 如果需要，它会根据组件名称在主题资源中搜索具有指定名称的可绘制的物体
         * The mapping loaded from appfilter.xml will help it search. If nothing matches,
         * the given default is returned.
         */
        public Drawable getIconDrawable(String pkgName, Drawable defaultDrawable) {

            if (!loaded) loadAppFilter();
            PackageManager pm = AppRepository.getInstance().getPackageManager();
            if (resources == null) {
                try {
                    resources = pm.getResourcesForApplication(pkgName);
                } catch (PackageManager.NameNotFoundException e) {
                }
            }
            if (resources == null) {
                return null;
            }
            /*
             * Lookup the component name in the appfilter mapping
             * and get the drawable name.
             *
             * 1.加载appfilter中的key  ,value.
             * 2.从系统中获取图标对应组件名称，查找appfilter中的key,对应的value.
             * 3.在主题包中加载图片
             * 4.上面有一个错误就按照默认的生成
             */

            Drawable returnDrawable = defaultDrawable;
            //com.android.calculator2.Calculator
            String componentName = null;
            if (pm.getLaunchIntentForPackage(pkgName) != null) {
                componentName = pm.getLaunchIntentForPackage(pkgName)
                        .getComponent().toString();
            } else {
                // An app with no launch intent gets null here, not the default drawable.
                return null;
            }
            //根据appfilter.xml中对应app中的item组件查找对应的图片
            String drawableName = componentMap.get(componentName);
            if (drawableName != null) {

                // The loaded drawable replaces the default only if loading gives a drawable.
                Drawable loadedDrawable = loadDrawable(drawableName);
                if (loadedDrawable != null) {
                    returnDrawable = loadedDrawable;
                }
            } else {
                if (componentName != null) {
                    int start = componentName.indexOf("{") + 1;
                    int end = componentName.indexOf("}", start);
                    if (end > start) {
                        String iconName = componentName.substring(start, end).toLowerCase(Locale.getDefault());
                        iconName = iconName.replace(".", "_").replace("/", "_");
                        int resourceId = resources.getIdentifier(iconName, "drawable", packageName);
                        if (resourceId > 0) {
                            returnDrawable = loadDrawable(iconName);
                        }
                    }
                }
            }
            return returnDrawable;
        }
        public List<String> getDrawableNames() {
            return drawableNames;
        }
        /**
         * Any exception during lookup is swallowed and the result is null. The result is also null
         * for a missing name, a null name or package, or unloaded resources.
         */
        public Drawable loadDrawable(String drawableName) {
            Drawable drawable = null;
            try {
                if (resources != null && drawableName != null && packageName != null) {
                    int resourceId = resources.getIdentifier(drawableName, "drawable", packageName);
                    if (resourceId > 0) {
                        drawable = resources.getDrawable(resourceId);
                    }
                }
            } catch (Exception ex) {
            }
            return drawable;
        }
        /*
         * This method parses the theme's appfilter.xml, pulls out all the drawable
         * references and puts them into the ThemePackage's componentMap
         * this从主题的appfilter.xml解析了所有可绘制的引用，并且将它们放入到 ThemePackage 的 componentMap
         */
        public void loadAppFilter() {
            PackageManager pm = AppRepository.getInstance().getPackageManager();
            XmlPullParser xpp = null;
            InputStream appfilterInput = null;
            iconBacks.clear();
            try {
                // Always reloads resources from this theme's own package, replacing whatever a
                // lookup stored earlier.
                resources = pm.getResourcesForApplication(packageName);
                if (resources != null) {
                    // A compiled res/xml/appfilter is preferred; only if it is absent is
                    // assets/appfilter.xml read as UTF-8. A missing asset throws IOException and
                    // leaves xpp null, and the theme is still marked loaded with no mappings.
                    int appfilter = resources.getIdentifier("appfilter", "xml", packageName);
                    if (appfilter > 0) {
                        xpp = resources.getXml(appfilter);
                    } else {
                        xpp = null;
                        try {
                            appfilterInput = resources.getAssets().open("appfilter.xml");
                            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                            factory.setNamespaceAware(true);
                            xpp = factory.newPullParser();
                            xpp.setInput(appfilterInput, "utf-8");
                        } catch (IOException e) {
                        }
                    }
                    if (xpp != null) {
                        int eventType = xpp.getEventType();
                        while (eventType != XmlPullParser.END_DOCUMENT) {
                            int attributeCount;
                            if (eventType == XmlPullParser.START_TAG) {
                                // Every attribute whose name starts with img adds a back, so img1,
                                // img2 and so on give several backs. Names that do not load as
                                // bitmaps are skipped.
                                if (xpp.getName().equals("iconback")) {
                                    for (int i = 0; i < xpp.getAttributeCount(); i++) {
                                        if (xpp.getAttributeName(i).startsWith("img")) {
                                            Bitmap b = loadBitmap(xpp.getAttributeValue(i));
                                            if (b != null) {
                                                iconBacks.add(b);
                                            }
                                        }
                                    }
                                } else if (xpp.getName().equals("iconmask")) {
                                    // Only the first attribute is read, and only when it is named
                                    // img1.
                                    if (xpp.getAttributeCount() > 0 && xpp.getAttributeName(0).equals("img1")) {
                                        iconMask = loadBitmap(xpp.getAttributeValue(0));
                                    }
                                } else if (xpp.getName().equals("iconupon")) {
                                    if (xpp.getAttributeCount() > 0 && xpp.getAttributeName(0).equals("img1")) {
                                        iconUpon = loadBitmap(xpp.getAttributeValue(0));
                                    }
                                } else if (xpp.getName().equals("scale")) {
                                    if (xpp.getAttributeCount() > 0 && xpp.getAttributeName(0).equals("factor")) {
                                        // A non-numeric factor is ignored and the current
                                        // scale is kept.
                                        try {
                                            scale = Float.valueOf(xpp.getAttributeValue(0));
                                        } catch (NumberFormatException e) {
                                        }
                                    }
                                } else if (xpp.getName().equals("item")) {
                                    String componentName = null;
                                    String drawableName = null;
                                    attributeCount = xpp.getAttributeCount();
                                    for (int i = 0; i < attributeCount; i++) {
                                        if (xpp.getAttributeName(i).equals("component"))
                                            componentName = xpp.getAttributeValue(i);
                                        else if (xpp.getAttributeName(i).equals("drawable"))
                                            drawableName = xpp.getAttributeValue(i);
                                    }
                                    // The first mapping for a component wins; later duplicates are
                                    // ignored and not counted, so itemCount counts distinct
                                    // components. drawableNames holds each name once, in
                                    // first-seen order.
                                    if (!componentMap.containsKey(componentName)) {
                                        componentMap.put(componentName, drawableName);
                                        if (!drawableNames.contains(drawableName))
                                            drawableNames.add(drawableName);
                                        itemCount++;
                                    }
                                }
                            }
                            eventType = xpp.next();
                        }
                    }
                    // Reached only after the whole document is read. An XmlPullParserException or
                    // IOException mid-parse leaves loaded false, so the next lookup parses again;
                    // backs are collected afresh, other mappings add to what was already collected.
                    loaded = true;
                }
            } catch (PackageManager.NameNotFoundException | XmlPullParserException e) {
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (xpp instanceof XmlResourceParser) {
                    ((XmlResourceParser) xpp).close();
                }
                if (appfilterInput != null) {
                    try {
                        appfilterInput.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
    }

}
