/*
 * Keeps two settings for the wisdom feature in a preferences store named tiny_tools_config,
 * reached through one shared instance whose init must run before any read or write. The motto flag
 * is read lazily and then cached. The WisdomConfig object is stored as JSON, parsed once, and
 * saved back whole from the cached object.
 */
package com.normevia.launcher.app;

import android.app.Application;

import com.evtaza.preferences.SharedPreferencesUtils;
import com.evtaza.utils.JsonUtils;
import com.evtaza.utils.StringUtils;
import com.normevia.launcher.model.wisdom.WisdomConfig;

public class WisdomSettings {
    SharedPreferencesUtils prefs;

    private static WisdomSettings instance;

    public static WisdomSettings getInstance() {
        if (instance == null) {
            instance = new WisdomSettings();
        }
        return instance;
    }

    public void init(Application context) {
        prefs = new SharedPreferencesUtils(context, "tiny_tools_config");
    }

    Boolean usePersonalMotto;
    public void setUsePersonalMotto(boolean flag) {
        usePersonalMotto = flag;
        prefs.put("isWisdomUsePersonalMotto", usePersonalMotto);
    }
    public boolean isUsePersonalMotto() {
        if (usePersonalMotto == null) {
            usePersonalMotto = prefs.getBoolean("isWisdomUsePersonalMotto", false);
        }
        return usePersonalMotto;
    }

    WisdomConfig wisdom;
    public void saveWisdomConfig() {
        prefs.put("wisdomConfig", JsonUtils.toJson(wisdom));
    }

    /**
     * Every call returns the same cached object, so callers edit it in place and then call
     * saveWisdomConfig. An empty stored string, or a parse that yields null, gives a fresh
     * WisdomConfig instead.
     */
    public WisdomConfig getWisdomConfig() {
        if (wisdom == null) {
            String json = prefs.getString("wisdomConfig");
            if (!StringUtils.isEmpty(json)) {
                wisdom = JsonUtils.fromJson(json, WisdomConfig.class);
            }
        }
        if (wisdom == null) {
            wisdom = new WisdomConfig();
        }
        return wisdom;
    }

}
