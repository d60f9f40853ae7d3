/*
 * Groups hard-coded integer ids for drawable resources in the nested Drawable2 class, so other
 * code can refer to them by name. Every value is a literal rather than a reference to another
 * class, so nothing here ties a name to the resource it stands for, and changing a number changes
 * what every caller receives. Across the whole list the names run in alphabetical order and the
 * values increase with them. Most fields are compile-time constants, but three are blank finals
 * filled in by the static initializer, which changes how other classes see them.
 */
package com.evtaza.extend.res;

/**
 * App内部Res访问
 */
public final class AppResources {

    /**
     * {@link android.graphics.drawable.Drawable}
     * Internal drawable resources.
     */
    public static final class Drawable2 {

        /**
         * The abc_ constants take consecutive values, one step per line, from 0x7f080006 here to
         * 0x7f080058 on abc_vector_test, with no gaps. A name inserted in the middle cannot keep
         * this run both sorted and gap-free unless every value after it is renumbered.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080006;
        public static final int abc_action_bar_item_background_material = 0x7f080007;
        public static final int abc_btn_borderless_material = 0x7f080008;
        public static final int abc_btn_check_material = 0x7f080009;
        /**
         * The _000 and _015 variants are separate entries with adjacent values, 0x7f08000a and
         * 0x7f08000b. The same pairing recurs for the radio button at 0x7f08000f and 0x7f080010.
         */
        public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000a;
        public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000b;
        public static final int abc_btn_colored_material = 0x7f08000c;
        public static final int abc_btn_default_mtrl_shape = 0x7f08000d;
        public static final int abc_btn_radio_material = 0x7f08000e;
        public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08000f;
        public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080010;
        /**
         * The switch variants follow the same pattern with the suffixes _00001 and _00012, at
         * 0x7f080011 and 0x7f080012.
         */
        public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080011;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080012;
        public static final int abc_cab_background_internal_bg = 0x7f080013;
        public static final int abc_cab_background_top_material = 0x7f080014;
        public static final int abc_cab_background_top_mtrl_alpha = 0x7f080015;
        public static final int abc_control_background_material = 0x7f080016;
        public static final int abc_dialog_material_background = 0x7f080017;
        public static final int abc_edit_text_material = 0x7f080018;
        public static final int abc_ic_ab_back_material = 0x7f080019;
        public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001a;
        public static final int abc_ic_clear_material = 0x7f08001b;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001c;
        public static final int abc_ic_go_search_api_material = 0x7f08001d;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001e;
        public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08001f;
        public static final int abc_ic_menu_overflow_material = 0x7f080020;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080021;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080022;
        public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080023;
        public static final int abc_ic_search_api_material = 0x7f080024;
        public static final int abc_ic_star_black_16dp = 0x7f080025;
        public static final int abc_ic_star_black_36dp = 0x7f080026;
        public static final int abc_ic_star_black_48dp = 0x7f080027;
        public static final int abc_ic_star_half_black_16dp = 0x7f080028;
        public static final int abc_ic_star_half_black_36dp = 0x7f080029;
        public static final int abc_ic_star_half_black_48dp = 0x7f08002a;
        public static final int abc_ic_voice_search_api_material = 0x7f08002b;
        public static final int abc_item_background_holo_dark = 0x7f08002c;
        public static final int abc_item_background_holo_light = 0x7f08002d;
        public static final int abc_list_divider_mtrl_alpha = 0x7f08002e;
        public static final int abc_list_focused_holo = 0x7f08002f;
        public static final int abc_list_longpressed_holo = 0x7f080030;
        public static final int abc_list_pressed_holo_dark = 0x7f080031;
        public static final int abc_list_pressed_holo_light = 0x7f080032;
        public static final int abc_list_selector_background_transition_holo_dark = 0x7f080033;
        public static final int abc_list_selector_background_transition_holo_light = 0x7f080034;
        public static final int abc_list_selector_disabled_holo_dark = 0x7f080035;
        public static final int abc_list_selector_disabled_holo_light = 0x7f080036;
        public static final int abc_list_selector_holo_dark = 0x7f080037;
        public static final int abc_list_selector_holo_light = 0x7f080038;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080039;
        public static final int abc_popup_background_mtrl_mult = 0x7f08003a;
        public static final int abc_ratingbar_indicator_material = 0x7f08003b;
        public static final int abc_ratingbar_material = 0x7f08003c;
        public static final int abc_ratingbar_small_material = 0x7f08003d;
        public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003e;
        /**
         * This is another adjacent pair, 0x7f08003f and 0x7f080040, told apart only by the _000
         * and _005 suffix.
         */
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003f;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080040;
        public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080041;
        public static final int abc_scrubber_track_mtrl_alpha = 0x7f080042;
        public static final int abc_seekbar_thumb_material = 0x7f080043;
        public static final int abc_seekbar_tick_mark_material = 0x7f080044;
        public static final int abc_seekbar_track_material = 0x7f080045;
        public static final int abc_spinner_mtrl_am_alpha = 0x7f080046;
        public static final int abc_spinner_textfield_background_material = 0x7f080047;
        public static final int abc_switch_thumb_material = 0x7f080048;
        public static final int abc_switch_track_mtrl_alpha = 0x7f080049;
        public static final int abc_tab_indicator_material = 0x7f08004a;
        public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;
        public static final int abc_text_cursor_material = 0x7f08004c;
        /**
         * The six text select handle entries run from 0x7f08004d to 0x7f080052. They go left,
         * middle and right, with dark before light in each pair.
         */
        public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08004d;
        public static final int abc_text_select_handle_left_mtrl_light = 0x7f08004e;
        public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f08004f;
        public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080050;
        public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080051;
        public static final int abc_text_select_handle_right_mtrl_light = 0x7f080052;
        public static final int abc_textfield_activated_mtrl_alpha = 0x7f080053;
        public static final int abc_textfield_default_mtrl_alpha = 0x7f080054;
        public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080055;
        public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080056;
        public static final int abc_textfield_search_material = 0x7f080057;
        /**
         * This is the last of the abc_ run. The next constant jumps from 0x7f080058 to 0x7f080121,
         * and the values in between have no name in this class.
         */
        public static final int abc_vector_test = 0x7f080058;
        /**
         * The com_sina_weibo_sdk_ names cover 0x7f080121 to 0x7f080125. The two button entries
         * take literal initializers here, and the three login button entries below receive
         * 0x7f080123, 0x7f080124 and 0x7f080125 in the static block.
         */
        public static final int com_sina_weibo_sdk_button_blue = 0x7f080121;
        public static final int com_sina_weibo_sdk_button_grey = 0x7f080122;
        /**
         * This field and the next two are declared without an initializer, so they are not
         * compile-time constants. Other classes read them at run time instead of inlining them,
         * and the first such read triggers initialization of Drawable2. They also cannot serve as
         * switch case labels or annotation values.
         */
        public static final int com_sina_weibo_sdk_login_button_with_account_text;
        public static final int com_sina_weibo_sdk_login_button_with_frame_logo;
        public static final int com_sina_weibo_sdk_login_button_with_original_logo;
        /**
         * These are fourteen consecutive ids from 0x7f0801ce to 0x7f0801db. Twelve come in
         * focused, normal and pressed triples in that order, followed by two single entries.
         */
        public static final int ic_com_sina_weibo_sdk_button_blue_focused = 0x7f0801ce;
        public static final int ic_com_sina_weibo_sdk_button_blue_normal = 0x7f0801cf;
        public static final int ic_com_sina_weibo_sdk_button_blue_pressed = 0x7f0801d0;
        public static final int ic_com_sina_weibo_sdk_button_grey_focused = 0x7f0801d1;
        public static final int ic_com_sina_weibo_sdk_button_grey_normal = 0x7f0801d2;
        public static final int ic_com_sina_weibo_sdk_button_grey_pressed = 0x7f0801d3;
        public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_focused = 0x7f0801d4;
        public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_normal = 0x7f0801d5;
        public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_pressed = 0x7f0801d6;
        public static final int ic_com_sina_weibo_sdk_login_with_account_text_focused = 0x7f0801d7;
        public static final int ic_com_sina_weibo_sdk_login_with_account_text_normal = 0x7f0801d8;
        public static final int ic_com_sina_weibo_sdk_login_with_account_text_pressed = 0x7f0801d9;
        public static final int ic_com_sina_weibo_sdk_login_with_text = 0x7f0801da;
        public static final int ic_com_sina_weibo_sdk_logo = 0x7f0801db;
        /**
         * The notification_ entries and notify_panel_notification_icon_bg share the run 0x7f080320
         * to 0x7f08032b, twelve values with no gaps.
         */
        public static final int notification_action_background = 0x7f080320;
        public static final int notification_bg = 0x7f080321;
        public static final int notification_bg_low = 0x7f080322;
        public static final int notification_bg_low_normal = 0x7f080323;
        public static final int notification_bg_low_pressed = 0x7f080324;
        public static final int notification_bg_normal = 0x7f080325;
        public static final int notification_bg_normal_pressed = 0x7f080326;
        public static final int notification_icon_background = 0x7f080327;
        public static final int notification_template_icon_bg = 0x7f080328;
        public static final int notification_template_icon_low_bg = 0x7f080329;
        public static final int notification_tile_bg = 0x7f08032a;
        public static final int notify_panel_notification_icon_bg = 0x7f08032b;
        /**
         * These are three consecutive ids, 0x7f080359 to 0x7f08035b, for the default, press and
         * selector variants.
         */
        public static final int retry_btn_default = 0x7f080359;
        public static final int retry_btn_press = 0x7f08035a;
        public static final int retry_btn_selector = 0x7f08035b;
        /**
         * The dark and light tooltip frames are adjacent, 0x7f0803ae then 0x7f0803af.
         */
        public static final int tooltip_frame_dark = 0x7f0803ae;
        public static final int tooltip_frame_light = 0x7f0803af;
        /**
         * These two are not adjacent: 0x7f0803f1 here and 0x7f0803f3 below, with 0x7f0803f2
         * unnamed in this class.
         */
        public static final int weibosdk_common_shadow_top = 0x7f0803f1;
        public static final int weibosdk_empty_failed = 0x7f0803f3;

        static {
            // Each blank final must be assigned exactly once here, or the class does not compile.
            // These assignments run once, when Drawable2 is first initialized, and their order
            // among themselves does not matter.
            com_sina_weibo_sdk_login_button_with_account_text = 0x7f080123;
            com_sina_weibo_sdk_login_button_with_frame_logo = 0x7f080124;
            com_sina_weibo_sdk_login_button_with_original_logo = 0x7f080125;
        }

    }
}
