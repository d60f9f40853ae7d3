/*
 * Holds extra app data carried as JSON text and maps: a shortcut list kept as a raw JSON string, a
 * map of icon info lists keyed by string, and a free-form shortcut map. getShortcutInfoList parses
 * the stored string on every call. The setters only replace references and parse nothing.
 */
package com.normevia.launcher.model;

import com.google.gson.reflect.TypeToken;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.JsonUtils;
import com.normevia.launcher.model.net.AppIconResponse;

import java.util.ArrayList;
import java.util.Map;

public class AppExtraData {

    private String shortcutInfoListData;

    private Map<String, ArrayList<AppIconResponse.IconInfo>> smartisonIconMap;

    private Map<String, Object> shortcutInfoMap;


    /**
     * Parses shortcutInfoListData afresh on every call, so each caller gets a new list. A null or
     * empty string yields null rather than an empty list.
     */
    public ArrayList<ShortcutInfoWapper> getShortcutInfoList() {
        return StringUtils.isEmpty(shortcutInfoListData) ? null : JsonUtils.jsonToListWithType(shortcutInfoListData, new TypeToken<ArrayList<ShortcutInfoWapper>>() {
        }.getType());
    }

    public String getShortcutInfoListData() {
        return shortcutInfoListData;
    }

    public Map<String, Object> getShortcutInfoMap() {
        return shortcutInfoMap;
    }

    public Map<String, ArrayList<AppIconResponse.IconInfo>> getSmartisonIconMap() {
        return smartisonIconMap;
    }

    public void setShortcutInfoListData(String shortcutInfoListData) {
        this.shortcutInfoListData = shortcutInfoListData;
    }

    public void setShortcutInfoMap(Map<String, Object> shortcutInfoMap) {
        this.shortcutInfoMap = shortcutInfoMap;
    }

    public void setSmartisonIconMap(Map<String, ArrayList<AppIconResponse.IconInfo>> smartisonIconMap) {
        this.smartisonIconMap = smartisonIconMap;
    }
}
