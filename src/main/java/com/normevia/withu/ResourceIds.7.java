package com.normevia.withu;

/**
 * Holds integer drawable IDs as named constants, so callers can use a name instead of a raw
 * number. Each initialised field is a compile-time constant, so javac copies its value into every
 * class that reads it. Changing a number here only takes effect in callers once they are
 * recompiled.
 */
public final class ResourceIds {

    /**
     * Groups the drawable IDs under one nested class. Names sort roughly alphabetically, and the
     * initialised values rise in the same order. That keeps the list readable, but nothing in the
     * language enforces it.
     */
    public static final class Drawable2 {

        /**
         * Every initialised value in this class is distinct. Two names sharing one number would
         * make code that switches on these constants fail to compile with a duplicate case label.
         * Check uniqueness before adding an entry.
         */
        public static final int brown = 2131230929;
        public static final int btn_cancel = 2131230930;
        public static final int btn_cancel_normal = 2131230931;
        public static final int btn_cancel_pressed = 2131230932;
        public static final int btn_info = 2131230933;

        /**
         * The blank line above is only layout. The values run straight on, with btn_info at
         * 2131230933 and btn_ok at 2131230934.
         */
        public static final int btn_ok = 2131230934;
        public static final int btn_ok_normal = 2131230935;
        public static final int btn_ok_pressed = 2131230936;
        public static final int btn_pressed = 2131230937;

        public static final int btn_style_alert_dialog_background = 2131230938;
        public static final int btn_style_alert_dialog_button = 2131230939;
        public static final int btn_style_alert_dialog_button_normal = 2131230940;
        public static final int btn_style_alert_dialog_button_pressed = 2131230941;
        public static final int btn_style_alert_dialog_cancel = 2131230942;
        public static final int btn_style_alert_dialog_cancel_normal = 2131230943;
        public static final int btn_style_alert_dialog_special = 2131230944;
        public static final int btn_style_alert_dialog_special_normal = 2131230945;
        public static final int btn_style_alert_dialog_special_pressed = 2131230946;
        public static final int btn_tip = 2131230947;
        public static final int btn_tip2 = 2131230948;
        public static final int btn_unpressed = 2131230949;
        /**
         * The run is not contiguous. burlywood is 2131230950 and buybuybuy is 2131230963, a step
         * of 13, so twelve numbers in between belong to no name here. Do not assume the next free
         * ID is the previous one plus one.
         */
        public static final int burlywood = 2131230950;
        public static final int buybuybuy = 2131230963;
        public static final int cadetblue = 2131230964;
        public static final int camera_btn_nor = 2131230965;
        public static final int cancelx = 2131230966;
        public static final int capture = 2131230967;
        public static final int card_view_background_shadow = 2131230968;
        public static final int chartreuse = 2131230969;
        public static final int chat_bottom_send_normal = 2131230970;
        public static final int chat_bottom_send_pressed = 2131230971;
        public static final int chat_footer_bg = 2131230972;
        public static final int chat_send_btn = 2131230973;
        public static final int chat_send_button_bg = 2131230974;
        public static final int chatfrom_bg = 2131230975;
        public static final int chatfrom_bg_focused = 2131230976;
        public static final int chatfrom_bg_normal = 2131230977;
        public static final int chatfrom_bg_pressed = 2131230978;
        public static final int chatting_setmode_msg_btn = 2131230979;
        public static final int chatting_setmode_msg_btn_focused = 2131230980;
        public static final int chatting_setmode_msg_btn_normal = 2131230981;
        public static final int chatting_setmode_msg_btn_pressed = 2131230982;
        public static final int chatting_setmode_voice_btn = 2131230983;
        public static final int chatting_setmode_voice_btn_focused = 2131230984;
        public static final int chatting_setmode_voice_btn_normal = 2131230985;
        public static final int chatting_setmode_voice_btn_pressed = 2131230986;
        public static final int chatto_bg = 2131230987;
        public static final int chatto_bg_focused = 2131230988;
        public static final int chatto_bg_normal = 2131230989;
        public static final int chatto_bg_pressed = 2131230990;
        public static final int chatto_voice_playing = 2131230991;
        /**
         * The three frames f1 to f3 happen to be consecutive, at 2131230992, 2131230993 and
         * 2131230994. Indexing them as chatto_voice_playing_f1 + n would depend on that layout
         * holding. Naming each frame explicitly keeps working if entries are inserted.
         */
        public static final int chatto_voice_playing_f1 = 2131230992;
        public static final int chatto_voice_playing_f2 = 2131230993;
        public static final int chatto_voice_playing_f3 = 2131230994;
        public static final int check_green = 2131230995;
        public static final int checkbox = 2131230996;
        public static final int checkbox_num_selector = 2131230997;
        public static final int checkbox_selector = 2131230998;
        public static final int chocolate = 2131230999;
        public static final int choice1_1 = 2131231000;
        public static final int choice1_2 = 2131231001;
        public static final int circle = 2131231002;
        public static final int circle_gray = 2131231003;
        /**
         * The prefix is kept exactly as the resource name, so these constants line up with names
         * used by the Weibo SDK's own drawables. Renaming one here changes only this constant, not
         * the resource it points at.
         */
        public static final int com_sina_weibo_sdk_button_blue = 2131231009;
        public static final int com_sina_weibo_sdk_button_grey = 2131231010;
        public static final int com_sina_weibo_sdk_login_button_with_account_text = 2131231011;
        public static final int com_sina_weibo_sdk_login_button_with_frame_logo = 2131231012;
        public static final int com_sina_weibo_sdk_login_button_with_original_logo = 2131231013;
        public static final int composer_add = 2131231014;
        public static final int composer_button = 2131231015;
        public static final int composer_call = 2131231016;
        public static final int composer_camera = 2131231017;
        public static final int composer_data = 2131231018;
        public static final int composer_icn_plus = 2131231019;
        public static final int composer_light = 2131231020;
        public static final int composer_music = 2131231021;
        public static final int composer_place = 2131231022;
        public static final int composer_sleep = 2131231023;
        public static final int composer_sun = 2131231024;
        public static final int composer_talk = 2131231025;
        public static final int composer_thought = 2131231026;
        public static final int composer_wifi = 2131231027;
        public static final int composer_with = 2131231028;
        public static final int composer_write = 2131231029;
        public static final int contact_list_buddy_item_bg = 2131231030;
        public static final int contact_list_item_bg_selector = 2131231031;
        public static final int contact_list_item_buddy_name_text_color = 2131231032;
        public static final int contact_list_item_buddy_signature_text_color2 = 2131231033;
        /**
         * Another gap: coral is 2131231034 and cornflowerblue is 2131231037, skipping two values.
         * Numbers cannot be used to count how many entries lie between two names.
         */
        public static final int coral = 2131231034;
        public static final int cornflowerblue = 2131231037;
        public static final int cornsilk = 2131231038;
        public static final int crimson = 2131231039;
        public static final int crop_oval_true = 2131231040;
        public static final int cyan = 2131231041;
        public static final int dark_gray = 2131231042;
        public static final int darkblue = 2131231043;
        public static final int darkcyan = 2131231044;
        public static final int darkgoldenrod = 2131231045;
        /**
         * darkgray (2131231046) and darkgrey (2131231048) are separate IDs, not aliases. Code
         * comparing IDs will treat them as different drawables even though the names spell the
         * same colour. The same applies to the other gray/grey pairs such as dimgray and dimgrey.
         */
        public static final int darkgray = 2131231046;
        public static final int darkgreen = 2131231047;
        public static final int darkgrey = 2131231048;
        public static final int darkkhaki = 2131231049;
        public static final int darkmagenta = 2131231050;
        public static final int darkolivegreen = 2131231051;
        public static final int darkorange = 2131231052;
        public static final int darkorchid = 2131231053;
        public static final int darkred = 2131231054;
        public static final int darksalmon = 2131231055;
        public static final int darkseagreen = 2131231056;
        public static final int darkslateblue = 2131231057;
        public static final int darkslategray = 2131231058;
        public static final int darkslategrey = 2131231059;
        public static final int darkturquoise = 2131231060;
        public static final int darkviolet = 2131231061;
        public static final int deeppink = 2131231062;
        public static final int deepskyblue = 2131231063;
        public static final int def = 2131231064;
        public static final int def_qq = 2131231065;
        public static final int default_header_160 = 2131231066;
        public static final int default_indicator_arrow = 2131231067;
        public static final int default_indicator_rotate = 2131231068;
        public static final int default_pic = 2131231069;
        public static final int default_video_poster = 2131231070;
        public static final int delete = 2131231071;
        public static final int design_bottom_navigation_item_background = 2131231072;
        public static final int design_fab_background = 2131231073;
        public static final int design_ic_visibility = 2131231074;
        public static final int design_ic_visibility_off = 2131231075;
        public static final int design_password_eye = 2131231076;
        public static final int design_snackbar_background = 2131231077;
        /**
         * Gap after design_snackbar_background (2131231077): dialog_custom_bg is 2131231082, four
         * numbers later.
         */
        public static final int dialog_custom_bg = 2131231082;
        public static final int dimgray = 2131231083;
        public static final int dimgrey = 2131231084;
        public static final int dodgerblue = 2131231085;
        public static final int dot_focused = 2131231086;
        public static final int dot_normal = 2131231087;
        public static final int edit = 2131231088;
        public static final int edittext1 = 2131231089;
        public static final int energy_degree = 2131231090;
        public static final int energy_gradient_line = 2131231091;
        public static final int energy_gradient_line2 = 2131231092;
        public static final int energy_gradient_line3 = 2131231093;
        public static final int energy_title_line = 2131231094;
        public static final int energy_trendline = 2131231095;
        public static final int energy_trendpoint_last = 2131231096;
        public static final int energy_trendpoint_move = 2131231097;
        /**
         * Gap after energy_trendpoint_move (2131231097): firebrick is 2131231100.
         */
        public static final int firebrick = 2131231100;
        public static final int floating_action_button_shadow = 2131231101;
        public static final int floralwhite = 2131231102;
        public static final int foot64_white = 2131231103;
        public static final int forestgreen = 2131231104;
        public static final int frame = 2131231105;
        public static final int friends_delete = 2131231106;
        public static final int friends_sends_pictures_select_icon_selected = 2131231107;
        public static final int friends_sends_pictures_select_icon_unselected = 2131231108;
        public static final int fuchsia = 2131231109;
        public static final int gainsboro = 2131231110;
        public static final int ghostwhite = 2131231111;
        public static final int go = 2131231112;
        public static final int go_white = 2131231113;
        public static final int goggle64 = 2131231114;
        public static final int goggle64_2 = 2131231115;
        public static final int gold = 2131231116;
        public static final int goldenrod = 2131231117;
        public static final int gray = 2131231118;
        public static final int gray_circle = 2131231119;
        public static final int gray_half = 2131231120;
        public static final int gray_half_2 = 2131231121;
        public static final int gray_half_5 = 2131231122;
        public static final int green = 2131231123;
        public static final int green_gray = 2131231124;
        public static final int greenyellow = 2131231125;
        public static final int grey = 2131231126;
        /**
         * Gap after grey (2131231126): holo_blue is 2131231128.
         */
        public static final int holo_blue = 2131231128;
        public static final int honeydew = 2131231129;
        public static final int hotpink = 2131231130;
        public static final int ic_action_content_new = 2131231131;
        public static final int ic_action_search = 2131231133;
        public static final int ic_around_dark = 2131231138;
        public static final int ic_assistant_center = 2131231139;
        public static final int ic_at = 2131231140;
        public static final int ic_at2 = 2131231141;
        public static final int ic_back;
        /**
         * Initialised IDs from here on keep rising but skip freely. ic_back_to_top is 2131231145,
         * ic_bowser_white 2131231147 and ic_browser 2131231148. Each value is tied to its own name
         * only.
         */
        public static final int ic_back_to_top = 2131231145;
        public static final int ic_bowser_white = 2131231147;
        public static final int ic_browser = 2131231148;
        public static final int ic_camera = 2131231153;
        public static final int ic_check = 2131231156;
        public static final int ic_checked = 2131231157;
        public static final int ic_circle_send;
        public static final int ic_circle_shortcut;
        public static final int ic_com_sina_weibo_sdk_button_blue_focused = 2131231182;
        public static final int ic_com_sina_weibo_sdk_button_blue_normal = 2131231183;
        public static final int ic_com_sina_weibo_sdk_button_blue_pressed = 2131231184;
        public static final int ic_com_sina_weibo_sdk_button_grey_focused = 2131231185;
        public static final int ic_com_sina_weibo_sdk_button_grey_normal = 2131231186;
        public static final int ic_com_sina_weibo_sdk_button_grey_pressed = 2131231187;
        public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_focused = 2131231188;
        public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_normal = 2131231189;
        public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_pressed = 2131231190;
        public static final int ic_com_sina_weibo_sdk_login_with_account_text_focused = 2131231191;
        public static final int ic_com_sina_weibo_sdk_login_with_account_text_normal = 2131231192;
        public static final int ic_com_sina_weibo_sdk_login_with_account_text_pressed = 2131231193;
        public static final int ic_com_sina_weibo_sdk_login_with_text = 2131231194;
        public static final int ic_com_sina_weibo_sdk_logo = 2131231195;
        public static final int ic_comment = 2131231196;
        public static final int ic_comments = 2131231197;
        public static final int ic_comments2 = 2131231198;
        public static final int ic_copy = 2131231199;
        public static final int ic_def_app_icon = 2131231200;
        public static final int ic_del = 2131231201;
        public static final int ic_del_x = 2131231202;
        public static final int ic_delete = 2131231203;
        public static final int ic_delete_dark = 2131231204;
        public static final int ic_delete_photo = 2131231205;
        public static final int ic_down = 2131231208;
        public static final int ic_draft_dark = 2131231209;
        public static final int ic_drawer = 2131231211;
        public static final int ic_edit = 2131231213;
        public static final int ic_emotion = 2131231214;
        public static final int ic_expand_more_black_18dp_new = 2131231216;
        public static final int ic_flashlight;
        public static final int ic_flashlight_light;
        /**
         * ic_expand_more_black_18dp_new is 2131231216 and ic_home is 2131231258, a jump of 42.
         * Large gaps like this are normal in this list.
         */
        public static final int ic_home = 2131231258;
        public static final int ic_home2 = 2131231259;
        public static final int ic_hot_dark = 2131231260;
        public static final int ic_image_select_add = 2131231268;
        public static final int ic_info_gray = 2131231269;
        public static final int ic_launcher = 2131231270;
        public static final int ic_launcher_lock;
        public static final int ic_launcher_mic;
        public static final int ic_launcher_shortcut;
        public static final int ic_launcher_weather;
        public static final int ic_launcher_withu_settings;
        public static final int ic_location = 2131231279;
        public static final int ic_lock_64 = 2131231281;
        public static final int ic_menu_copy = 2131231282;
        public static final int ic_notification = 2131231285;

        public static final int ic_notify_music;
        public static final int ic_overflow = 2131231287;
        public static final int ic_pedometer = 2131231289;
        public static final int ic_placeholder = 2131231291;
        public static final int ic_refresh = 2131231304;
        public static final int ic_reply = 2131231305;
        public static final int ic_retweet = 2131231306;
        public static final int ic_search_dark = 2131231310;
        public static final int ic_send = 2131231311;
        public static final int ic_settings = 2131231314;
        public static final int ic_share = 2131231315;
        public static final int ic_sharp = 2131231317;
        public static final int ic_source = 2131231322;
        public static final int ic_star = 2131231323;
        public static final int ic_unstar = 2131231331;
        public static final int ic_video_play = 2131231333;
        public static final int ic_weather = 2131231334;
        public static final int ic_weather_bingbao;
        public static final int ic_weather_daxue;
        public static final int ic_weather_dayu;
        public static final int ic_weather_duoyun;
        public static final int ic_weather_leizhenyu;
        public static final int ic_weather_na;
        public static final int ic_weather_qing;
        public static final int ic_weather_wu;
        public static final int ic_weather_xiaoxue;
        public static final int ic_weather_xiaoyu;
        public static final int ic_weather_yin;
        public static final int ic_weather_yujiaxue;
        public static final int ic_weather_zhenyu;
        public static final int icn_bow_tie;
        public static final int icn_check = 2131231352;
        public static final int icn_clock = 2131231353;
        public static final int icn_cmt = 2131231354;
        public static final int icn_praise = 2131231355;
        public static final int icn_praise_red = 2131231356;
        public static final int icn_retweet = 2131231357;
        public static final int icn_weibo = 2131231358;
        public static final int icon_addpic_focused = 2131231359;
        public static final int icon_chat_text = 2131231363;
        public static final int icon_chat_voice = 2131231364;
        public static final int image = 2131231366;
        public static final int image_placeholder = 2131231367;
        public static final int indianred = 2131231368;
        public static final int indicator_bg_bottom = 2131231369;
        public static final int indicator_bg_top = 2131231370;
        public static final int indicator_expanded = 2131231371;
        public static final int indicator_unexpanded = 2131231372;
        public static final int indigo = 2131231373;
        public static final int input_bg = 2131231374;
        public static final int iphone_online = 2131231375;
        public static final int item_select_bg = 2131231376;
        public static final int ivory = 2131231377;
        public static final int ka_05 = 2131231378;
        public static final int ka_gray = 2131231379;
        public static final int ka_gray_top = 2131231380;
        public static final int kapian = 2131231381;
        public static final int khaki = 2131231382;
        public static final int kprogresshud_spinner = 2131231383;
        public static final int lavender = 2131231384;
        public static final int lavenderblush = 2131231385;
        public static final int lawngreen = 2131231386;
        public static final int layout_bg = 2131231387;
        public static final int layout_bg1 = 2131231388;
        public static final int lemonchiffon = 2131231389;
        public static final int light_gray = 2131231390;
        public static final int light_gray1 = 2131231391;
        public static final int light_gray2 = 2131231392;
        public static final int light_gray3 = 2131231393;
        public static final int light_gray4 = 2131231394;
        public static final int light_gray5 = 2131231395;
        public static final int light_gray6 = 2131231396;
        public static final int lightblue = 2131231397;
        public static final int lightcoral = 2131231398;
        public static final int lightcyan = 2131231399;
        public static final int lightgoldenrodyellow = 2131231400;
        public static final int lightgray = 2131231401;
        public static final int lightgreen = 2131231402;
        public static final int lightgrey = 2131231403;
        public static final int lightpink = 2131231404;
        public static final int lightsalmon = 2131231405;
        public static final int lightseagreen = 2131231406;
        public static final int lightskyblue = 2131231407;
        public static final int lightslategray = 2131231408;
        public static final int lightslategrey = 2131231409;
        public static final int lightsteelblue = 2131231410;
        public static final int lightyellow = 2131231411;
        public static final int lime = 2131231412;
        public static final int limegreen = 2131231413;
        public static final int line40 = 2131231414;
        public static final int line_black = 2131231415;
        public static final int linen = 2131231416;
        public static final int list_conversation_press = 2131231417;
        public static final int list_group_item_background = 2131231418;
        public static final int list_group_item_background_selected = 2131231419;
        public static final int list_group_item_background_unselected = 2131231420;
        public static final int list_item_right_arrow = 2131231421;
        public static final int list_item_selector = 2131231422;
        public static final int list_item_selector_white = 2131231423;
        public static final int list_ongoing_holo = 2131231424;
        public static final int list_pressed_holo = 2131231425;
        public static final int listview_selector = 2131231426;
        public static final int loading = 2131231427;
        /**
         * The loading frames follow string order, not numeric order. loading_1 is 2131231428,
         * loading_10 is 2131231429 and loading_2 is 2131231430. Stepping frames with loading_1 + n
         * therefore lands on the wrong image from n = 1. Keep an explicit array of the eleven
         * names if frames must be played in sequence.
         */
        public static final int loading_1 = 2131231428;
        public static final int loading_10 = 2131231429;
        public static final int loading_2 = 2131231430;
        public static final int loading_3 = 2131231431;
        public static final int loading_4 = 2131231432;
        public static final int loading_5 = 2131231433;
        public static final int loading_6 = 2131231434;
        public static final int loading_7 = 2131231435;
        public static final int loading_8 = 2131231436;
        /**
         * loading_9 is 2131231437, the last of the numbered frames. loading_img directly after it
         * is 2131231438 and is not part of the numbered set.
         */
        public static final int loading_9 = 2131231437;
        public static final int loading_img = 2131231438;
        public static final int loading_round = 2131231439;
        /**
         * location64_1 is 2131231440 and location_1 is 2131231442. The name location64_1 is not
         * paired numerically with location_1.
         */
        public static final int location64_1 = 2131231440;
        public static final int location64_2;
        public static final int location_1 = 2131231442;
        public static final int location_2 = 2131231443;
        public static final int login_edit_normal = 2131231444;
        public static final int magenta = 2131231445;
        public static final int main_title = 2131231446;
        public static final int maroon = 2131231447;
        public static final int mask = 2131231448;
        /**
         * Gap after mask (2131231448): md_btn_selected is 2131231459, ten numbers later.
         */
        public static final int md_btn_selected = 2131231459;
        public static final int md_btn_selected_dark = 2131231460;
        public static final int md_btn_selector = 2131231461;
        public static final int md_btn_selector_dark = 2131231462;
        public static final int md_btn_selector_ripple = 2131231463;
        public static final int md_btn_selector_ripple_dark = 2131231464;
        public static final int md_btn_shape = 2131231465;
        public static final int md_item_selected = 2131231466;
        public static final int md_item_selected_dark = 2131231467;
        public static final int md_nav_back = 2131231468;
        public static final int md_selector = 2131231469;
        public static final int md_selector_dark = 2131231470;
        public static final int md_transparent = 2131231471;
        public static final int mediumaquamarine = 2131231472;
        public static final int mediumblue = 2131231473;
        public static final int mediumorchid = 2131231474;
        public static final int mediumpurple = 2131231475;
        public static final int mediumseagreen = 2131231476;
        public static final int mediumslateblue = 2131231477;
        public static final int mediumspringgreen = 2131231478;
        public static final int mediumturquoise = 2131231479;
        public static final int mediumvioletred = 2131231480;
        public static final int message_oval = 2131231481;
        public static final int message_oval_blue = 2131231482;
        public static final int microphone;
        public static final int microphone1;
        public static final int microphone2;
        public static final int microphone3;
        public static final int microphone4;
        public static final int microphone5;
        public static final int microphone6;
        public static final int microphone7;
        /**
         * midnightblue is 2131231491. The next initialised entries continue from there, with
         * mini_avatar_shadow at 2131231492.
         */
        public static final int midnightblue = 2131231491;
        public static final int mini_avatar_shadow = 2131231492;
        public static final int mintcream = 2131231493;
        public static final int mistyrose = 2131231494;
        public static final int mm_title_back_focused = 2131231495;
        public static final int mm_title_back_normal = 2131231496;
        public static final int mm_title_back_pressed = 2131231497;
        public static final int mm_title_btn_compose_normal = 2131231498;
        public static final int mm_title_btn_contact_normal = 2131231499;
        public static final int mm_title_btn_focused = 2131231500;
        public static final int mm_title_btn_normal = 2131231501;
        public static final int mm_title_btn_pressed = 2131231502;
        public static final int moccasin = 2131231503;
        public static final int more_1x = 2131231504;
        public static final int msg_btn_at = 2131231505;
        public static final int msg_btn_face = 2131231506;
        public static final int msg_btn_keyboard = 2131231507;
        public static final int msg_btn_send = 2131231508;
        public static final int msg_btn_send2 = 2131231509;
        public static final int navajowhite = 2131231510;
        public static final int navigation_empty_icon = 2131231511;
        public static final int navy = 2131231512;
        public static final int no_picture = 2131231513;
        public static final int no_picture_round = 2131231514;
        public static final int note_btn_close_white = 2131231515;
        public static final int note_btn_next_white = 2131231516;
        public static final int note_btn_pause_white;
        public static final int note_btn_play_white;
        /**
         * note_btn_pre_white is 2131231519 and note_btn_next_white above it is 2131231516. The
         * order here follows the names, not the order buttons appear on screen.
         */
        public static final int note_btn_pre_white = 2131231519;
        public static final int notification_action_background = 2131231520;
        public static final int notification_bg = 2131231521;
        public static final int notification_bg_low = 2131231522;
        public static final int notification_bg_low_normal = 2131231523;
        public static final int notification_bg_low_pressed = 2131231524;
        public static final int notification_bg_normal = 2131231525;
        public static final int notification_bg_normal_pressed = 2131231526;
        public static final int notification_icon_background = 2131231527;
        public static final int notification_template_icon_bg = 2131231528;
        public static final int notification_template_icon_low_bg = 2131231529;
        public static final int notification_tile_bg = 2131231530;
        public static final int notify_panel_notification_icon_bg = 2131231531;
        public static final int okv = 2131231532;
        /**
         * oldlace, at 2131231533, is the highest value in this class. A new entry should take a
         * number known to be unused, not just this one plus one.
         */
        public static final int oldlace = 2131231533;
    }
}
