/*
 * Mutable event holding a string tag, whatHappend, and a LauncherEventData payload, together with
 * the string constants used as tags. The tag is a plain String, so a receiver tells events apart
 * by comparing it with these constants' values, and nothing here limits the tag to them. Most
 * constants come in pairs that share a stem, one with an ASYNC_ prefix and one with a SYNC_ prefix
 * and a suffix such as _END or _OK.
 */
package com.normevia.launcher.event;

public class LauncherEvent {

    /**
     * Stored exactly as given; the constructor and setter accept any string, null included.
     */
    private String whatHappend;
    /**
     * May be null; nothing here requires an event to carry a payload.
     */
    private LauncherEventData data;

    /**
     * The name says DATAS while the string says launchables, so match on the constant rather than
     * retyping the string from its name.
     */
    public static final String ASYNC_LOAD_DATAS = "async_load_launchables";
    public static final String SYNC_LOAD_DATAS_END = "sync_load_launchables_end";

    public static final String ASYNC_RELOAD_LAUNCHABLES = "async_reload_launchables";
    public static final String SYNC_RELOAD_LAUNCHABLES_END = "sync_reload_launchables_end";

    public static final String ASYNC_MATCH_SINGLE_LAUNCHABLE = "async_match_single_launchable";
    public static final String SYNC_MATCH_SINGLE_LAUNCHABLE_END = "sync_match_single_launchable_end";

    public static final String ASYNC_AUTO_MATCH_ICONS_FROM_NET_FIRST_RUN = "async_auto_match_icons_from_net_first_run";
    public static final String ASYNC_AUTO_MATCH_ICONS_FROM_NET_BY_SMARTISAN = "async_auto_match_icons_from_net_by_smartisan";
    public static final String SYNC_AUTO_MATCH_ICONS_FROM_NET_OK = "sync_auto_match_icons_from_net_ok";
    public static final String SYNC_AUTO_MATCH_ICONS_FROM_NET_BY_SMARTISAN = "sync_auto_match_icons_from_net_by_smartisan";

    public static final String ASYNC_MATCH_ICONS_FROM_ICONPACK = "async_match_icons_from_iconpack";
    public static final String SYNC_MATCH_ICONS_FROM_ICONPACK_END = "sync_match_icons_from_iconpack_end";

    public static final String ASYNC_EXPORT_LAUNCHER_THEME = "async_export_launcher_theme";
    public static final String SYNC_EXPORT_LAUNCHER_THEME_END = "sync_export_launcher_theme_end";

    public static final String ASYNC_IMPORT_LAUNCHER_THEME = "async_import_launcher_theme";
    public static final String SYNC_IMPORT_LAUNCHER_THEME_END = "sync_import_launcher_theme_end";

    public static final String ASYNC_LOAD_WIDGETS = "async_load_widgets";
    /**
     * The string begins with async_ even though the name begins with SYNC_, so a check on the
     * string's prefix would group this tag with the ASYNC_ ones.
     */
    public static final String SYNC_LOAD_WIDGETS_OK = "async_widget_load_ok";
    public static final String SYNC_LONG_CLICK_WIDGET = "sync_long_click_widget";

    /**
     * No SYNC_ partner is declared for this tag, unlike the paired ASYNC_ tags above.
     */
    public static final String ASYNC_RELOAD_GROUPINFOS = "async_reload_groupinfos";

    public static final String ASYNC_LOAD_IDEAS = "async_load_ideas";
    public static final String SYNC_LOAD_IDEAS_OK = "sync_load_ideas_ok";
    public static final String SYNC_IDEA_SHOW_CONTENT_DETAIL = "sync_idea_show_content_detail";
    public static final String SYNC_IDEA_HIDDEN_CONTENT_DETAIL = "sync_idea_hidden_content_detail";
    public static final String ASYNC_IDEA_MERGE_IDEAS_PCM_FILES_TO_WAV = "async_idea_merge_ideas_pcm_files_to_wav";

    public static final String ASYNC_TINY_TOOLS_READ_WIFI = "async_tiny_tools_read_wifi";
    public static final String SYNC_TINY_TOOLS_READ_WIFI_END = "sync_tiny_tools_read_wifi_end";

    public static final String ASYNC_WALLPAPER_CHANGED = "async_wallpaper_changed";

    public static final String ASYNC_REFRESH_NOTIFICATION = "async_refresh_notification";

    public static final String SYNC_REFRESH_DESKTOP_ITEMS = "sync_refresh_desktop_items";
    public static final String SYNC_APP_UNINSTALLED = "sync_app_uninstalled";

    /**
     * Carries neither prefix, unlike the tags above it.
     */
    public static final String RELOAD_END = "reload_end";

    //group
    public static final String SYNC_GROUP_GROUP_PRECREATED = "sync_group_group_precreated";
    public static final String SYNC_GROUP_LAUNCHABLE_INFOS_CHANGED = "sync_group_launchable_infos_changed";
    public static final String SYNC_GROUP_ITEMS_CHANGED = "sync_group_items_changed";
    public static final String SYNC_GROUP_ON_PAGE_CHANGED = "sync_group_on_page_changed";
    public static final String SYNC_GROUP_DELETED = "sync_group_deleted";
    public static final String SYNC_GROUP_ITEM_CHANGED = "sync_group_item_changed";
    public static final String SYNC_GROUP_CONFIG_CHANGED = "sync_group_config_changed";
    public static final String SYNC_GROUP_NEW_GROUP_CREATED = "sync_group_new_group_created";
    public static final String SYNC_GROUP_TOGGLE_BOTTOM_RECYCLER_VIEW = "sync_group_toggle_bottom_recycler_view";
    public static final String SYNC_GROUP_LAUNCHABLE_INFO_REVERSE = "sync_group_launchable_info_reverse";
    public static final String SYNC_GROUP_JUMP_TO = "sync_group_jump_to";


    //home
    public static final String SYNC_ON_BACK_PRESSED = "sync_on_back_pressed";
    public static final String SYNC_HOME_BACK_PRESSED = "sync_home_back_pressed";
    public static final String SYNC_HOME_TO_HOME = "sync_home_to_home";
    /**
     * Holds the same string as SYNC_SLIDE_UP_COLLAPSED, so a comparison by value cannot tell the
     * two apart. A receiver handles them as one event, and they cannot both be case labels in one
     * switch.
     */
    public static final String SYNC_COLLAPSE_SLIDE_UP = "sync_slide_up_collapsed";
    public static final String SYNC_EXPAND_SLIDE_UP = "sync_expand_slide_up";
    /**
     * The string leaves out the home part of the name, so search by the constant rather than by
     * its value.
     */
    public static final String SYNC_HOME_SCROLL_TO_TOP = "sync_scroll_to_top";
    public static final String SYNC_HOME_SAVE_DATAS = "sync_home_save_datas";
    public static final String SYNC_HOME_VIEW_PAGER_SELECTED = "sync_home_view_pager_selected";
    public static final String SYNC_SLIDE_UP_COLLAPSED = "sync_slide_up_collapsed";
    public static final String SYNC_SLIDE_UP_EXPANDED = "sync_slide_up_expanded";

    public static final String SYNC_LAUNCHABLEINFO_ON_LONG_CLICKED = "sync_launchableinfo_on_long_clicked";
    public static final String SYNC_LAUNCHABLEINFO_ON_LONG_CLICKED_VIEW_CLOSED = "sync_launchableinfo_on_long_clicked_view_closed";

    public static final String SYNC_NOTIFY_SHOW_HIDDEN_GROUP = "sync_notify_show_hidden_group";

    public static final String SYNC_FIXED_SLIDE_UP_CHANGED = "sync_fixed_slide_up_changed";
    public static final String SYNC_FIXED_SLIDE_UP_CREATED = "sync_fixed_slide_up_created";

    //widget
    public static final String SYNC_UPDATE_LIST = "sync_update_list";

    public static final String SYNC_DELETE_WINDOW_WIDGET_OK = "sync_delete_window_widget_ok";
    public static final String SYNC_DELETE_SLIDE_UP_WIDGET_OK = "sync_delete_slide_up_widget_ok";
    public static final String SYNC_DELETE_QUICK_APP_WIDGET_OK = "sync_delete_quick_app_widget_ok";

    public static final String SYNC_PICK_COLOR_OK = "sync_pick_color_ok";
    public static final String SYNC_PICK_WIDGET_OK = "sync_pick_widget_ok";

    public static final String SYNC_CARDS_FLOW_WIDGET_EDIT_OK = "sync_cards_flow_widget_edit_ok";
    public static final String SYNC_MANAGE_CARDS_FLOW_WIDGET = "sync_manage_cards_flow_widget";
    public static final String SYNC_DELETE_CARDS_FLOW_WIDGET_OK = "sync_delete_cards_flow_widget_ok";

    public static final String SYNC_DELETE_ALL_WINDOW_WIDGETS_OK = "sync_delete_all_window_widgets_ok";

    /**
     * Keeps both arguments by reference, without checking the tag against the constants or copying
     * the payload.
     */
    public LauncherEvent(String whatHappend, LauncherEventData data) {
        this.whatHappend = whatHappend;
        this.data = data;
    }

    /**
     * Returns the stored reference, which may be null, so check it before reading keys from it.
     */
    public LauncherEventData getData() {
        return data;
    }

    public String getWhatHappend() {
        return whatHappend;
    }

    /**
     * Replaces only the reference, so anyone holding this event sees the new payload on their next
     * getData call.
     */
    public void setData(LauncherEventData data) {
        this.data = data;
    }

    /**
     * Retags the event; any later comparison against the constants uses the new value.
     */
    public void setWhatHappend(String whatHappend) {
        this.whatHappend = whatHappend;
    }
}
