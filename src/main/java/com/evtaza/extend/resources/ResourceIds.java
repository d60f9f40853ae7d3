package com.evtaza.extend.resources;

/**
 * Fixed numeric resource ids. They are usable only while they match the ids generated for the
 * app's resources; a rebuild that renumbers resources leaves these stale.
 */
public final class ResourceIds {

    public static final class ArrayIds {

        /**
         * Fields initialised in their declaration are compile-time constants. Other classes copy
         * their values in at compile time, so after a change, every user must be recompiled.
         */
        public static final int engine_entries = 2130903065;
        public static final int engine_values = 2130903066;
        public static final int language_entries = 2130903072;
        public static final int language_values = 2130903073;
        public static final int punc_entries = 2130903086;
        public static final int punc_values = 2130903087;
        public static final int stream_entries = 2130903112;
        public static final int stream_values = 2130903113;
        /**
         * These are assigned in the static block, so they are not compile-time constants. Callers
         * read them at run time, and they cannot be used as switch case labels.
         */
        public static final int voicer_cloud_entries;
        public static final int voicer_cloud_values;


        static {

            voicer_cloud_entries = 2130903115;
            voicer_cloud_values = 2130903116;

        }
    }

    public static final class XmlIds {

        /**
         * These are assigned in the static block like the ids above, so they are read at run time
         * and cannot label a switch case.
         */
        public static final int iat_setting;
        public static final int tts_setting;
        public static final int understand_setting;

        static {

            iat_setting = 2131951619;
            tts_setting = 2131951623;
            understand_setting = 2131951624;

        }
    }


    public static final class Strings {

        public static final int abc_action_bar_home_description = 2131755009;
        public static final int abc_action_bar_up_description = 2131755010;
        public static final int abc_action_menu_overflow_description = 2131755011;
        public static final int abc_action_mode_done = 2131755012;
        public static final int abc_activity_chooser_view_see_all = 2131755013;
        public static final int abc_activitychooserview_choose_application = 2131755014;
        public static final int abc_capital_off = 2131755015;
        public static final int abc_capital_on = 2131755016;
        public static final int abc_font_family_body_1_material = 2131755017;
        public static final int abc_font_family_body_2_material = 2131755018;
        public static final int abc_font_family_button_material = 2131755019;
        public static final int abc_font_family_caption_material = 2131755020;
        public static final int abc_font_family_display_1_material = 2131755021;
        public static final int abc_font_family_display_2_material = 2131755022;
        public static final int abc_font_family_display_3_material = 2131755023;
        public static final int abc_font_family_display_4_material = 2131755024;
        public static final int abc_font_family_headline_material = 2131755025;
        public static final int abc_font_family_menu_material = 2131755026;
        public static final int abc_font_family_subhead_material = 2131755027;
        public static final int abc_font_family_title_material = 2131755028;
        public static final int abc_search_hint = 2131755029;
        public static final int abc_searchview_description_clear = 2131755030;
        public static final int abc_searchview_description_query = 2131755031;
        public static final int abc_searchview_description_search = 2131755032;
        public static final int abc_searchview_description_submit = 2131755033;
        public static final int abc_searchview_description_voice = 2131755034;
        public static final int abc_shareactionprovider_share_with = 2131755035;
        public static final int abc_shareactionprovider_share_with_application = 2131755036;
        public static final int abc_toolbar_collapse_description = 2131755037;
        public static final int example_explain = 2131755213;
        public static final int iflytek_app_id = 2131755273;
        public static final int pref_key_iat_show = 2131755448;
        public static final int pref_title_iat_show = 2131755510;
        public static final int search_menu_title = 2131755572;
        public static final int status_bar_notification_info_overflow = 2131755653;
        public static final int superman_cancel = 2131755659;
        public static final int superman_content = 2131755660;
        public static final int superman_ok = 2131755661;
        public static final int superman_title = 2131755662;
        /**
         * This is the only string id assigned in the static block, so unlike its neighbours it
         * cannot label a switch case.
         */
        public static final int text_begin;
        public static final int text_download_success = 2131755668;
        public static final int text_isr_abnf_hint = 2131755669;
        public static final int text_tts_source = 2131755671;
        public static final int text_understand_hint = 2131755672;
        public static final int text_upload_contacts = 2131755673;
        public static final int text_upload_success = 2131755674;
        public static final int text_upload_userwords = 2131755675;
        public static final int text_userword_empty = 2131755676;
        public static final int tts_toast_format = 2131755689;

        static {

            text_begin = 2131755667;
        }
    }


}
