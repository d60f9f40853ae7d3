/*
 * Holds the quote widget's settings: alignment, color and bold flags for the quote text and for
 * the author ("who") line, the last quote shown, and the list of source URLs. Only setLastWisdom
 * and setUrls save the config through the WisdomSettings singleton; the other setters just change
 * the field, so their values are stored only when one of those two, or another save, runs later.
 */
package com.normevia.launcher.model.wisdom;

import com.evtaza.utils.CollectionUtils;
import com.normevia.launcher.app.WisdomSettings;

import java.util.ArrayList;
import java.util.List;

public class WisdomConfig {
    private String                 lastWisdom;
    private List<String>           urls;
    private int                    contentAlign;
    private int                    contentColor;
    private boolean                isContentBold;
    private int                    whoAlign;
    private int                    whoColor;
    private boolean                isWhoBold;


    public int getContentAlign() {
        return contentAlign;
    }

    public int getContentColor() {
        return contentColor;
    }

    public String getLastWisdom() {
        return lastWisdom;
    }

    /**
     * A list that CollectionUtils reports as empty, or a null one, is replaced by a new list
     * holding one default endpoint. The new list is stored in the field and returned as the same
     * mutable instance. It is not saved until a later save runs.
     */
    public List<String> getUrls() {
        if (CollectionUtils.isEmpty(urls)) {
            urls = new ArrayList<>();
            urls.add("http://open.iciba.com/dsapi");
        }
        return urls;
    }

    public int getWhoAlign() {
        return whoAlign;
    }

    public int getWhoColor() {
        return whoColor;
    }

    public boolean isContentBold() {
        return isContentBold;
    }

    public boolean isWhoBold() {
        return isWhoBold;
    }

    public void setContentAlign(int contentAlign) {
        this.contentAlign = contentAlign;
    }

    public void setContentBold(boolean contentBold) {
        isContentBold = contentBold;
    }

    public void setContentColor(int contentColor) {
        this.contentColor = contentColor;
    }

    /**
     * The field is assigned before the save call, so the saved config already holds the new value.
     */
    public void setLastWisdom(String lastWisdom) {
        this.lastWisdom = lastWisdom;
        WisdomSettings.getInstance().saveWisdomConfig();
    }

    /**
     * The list is stored by reference, so later changes made by the caller show up here too.
     */
    public void setUrls(List<String> urls) {
        this.urls = urls;
        WisdomSettings.getInstance().saveWisdomConfig();
    }

    public void setWhoAlign(int whoAlign) {
        this.whoAlign = whoAlign;
    }

    public void setWhoBold(boolean whoBold) {
        isWhoBold = whoBold;
    }

    public void setWhoColor(int whoColor) {
        this.whoColor = whoColor;
    }

}
