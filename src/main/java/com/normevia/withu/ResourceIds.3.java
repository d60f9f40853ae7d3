package com.normevia.withu;

/**
 * Every field in this class is a public static final int with a constant initializer, so Java
 * treats it as a compile-time constant. The compiler copies the number into each class that reads
 * it, so a changed value reaches a caller only after that caller is recompiled. Renaming a field
 * breaks every reference to the old name, and the names are matched exactly as spelled.
 */
public final class ResourceIds {


  /**
   * The ten ids here run without a gap from 2131689472 through 2131689481, one per field in listed
   * order. Every one is below the smallest string id, 2131755009, so a raw id and a string id from
   * this class never share a value.
   */
  public static final class RawIds {


    /**
     * Adding or removing a field here does not shift the others. Each value is written out
     * literally rather than derived from its neighbour, so inserting an entry means giving it its
     * own number.
     */
    public static final int androidpn = 2131689472;

    public static final int bao = 2131689473;

    public static final int bdspeech_recognition_cancel = 2131689474;

    public static final int bdspeech_recognition_error = 2131689475;

    public static final int bdspeech_recognition_start = 2131689476;

    public static final int bdspeech_recognition_success = 2131689477;

    public static final int bdspeech_speech_end = 2131689478;

    public static final int beep = 2131689479;

    public static final int city = 2131689480;

    /**
     * This is the last raw id, 2131689481. A new raw entry placed after it would also need a value
     * that no string id in this class uses.
     */
    public static final int db = 2131689481;
  }


  /**
   * The fields are listed in increasing value order, and no two share a value. Because each is a
   * constant, any of them can be used as a case label in a switch on an int id. Such a switch
   * compiles only while the values stay distinct.
   */
  public static final class StringIds {


    /**
     * This is the smallest string id in the class, 2131755009. The largest is withu_setting at
     * 2131755738, so every value in this group falls in that range. All are positive and stay well
     * below Integer.MAX_VALUE (2147483647).
     */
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

    /**
     * The ids jump from 2131755037 on the line above to 2131755045 here, skipping seven numbers
     * that no field in this class names. String ids are therefore not contiguous, and an id cannot
     * be computed by adding an offset to another one.
     */
    public static final int action_settings = 2131755045;

    public static final int all_image = 2131755055;

    public static final int all_photo = 2131755056;

    public static final int all_video = 2131755057;

    public static final int allow = 2131755058;

    public static final int app_go_away = 2131755063;

    public static final int app_kill_need_premission = 2131755069;

    public static final int app_killed = 2131755070;

    public static final int app_launching = 2131755071;

    public static final int app_name = 2131755072;

    public static final int app_name_assistant = 2131755073;

    public static final int app_name_en = 2131755074;

    public static final int app_name_shortcut = 2131755075;

    public static final int app_name_weibo = 2131755076;

    public static final int app_searching = 2131755077;

    public static final int app_settings = 2131755078;

    public static final int app_unintalling = 2131755079;

    public static final int appbar_scrolling_view_behavior = 2131755080;

    public static final int back = 2131755092;

    public static final int baidu = 2131755093;

    /**
     * The field holds only the int id of a string entry, not the key text itself. Code that needs
     * the text must look it up by this id.
     */
    public static final int baidu_map_key = 2131755094;

    public static final int bene_is_with_u = 2131755098;

    public static final int bene_wisdom_content = 2131755101;

    public static final int bene_wisdom_who = 2131755102;

    public static final int bind_weibo = 2131755103;

    public static final int bottom_sheet_behavior = 2131755107;

    public static final int btn_cancel = 2131755108;

    public static final int btn_confirm = 2131755109;

    public static final int bus = 2131755110;

    public static final int calling = 2131755111;

    public static final int camera = 2131755112;

    public static final int cancel = 2131755114;

    public static final int character_counter_pattern = 2131755119;

    public static final int checking = 2131755120;

    public static final int choice = 2131755121;

    public static final int choose = 2131755122;

    public static final int city_unit = 2131755123;

    public static final int closing_service_nofication = 2131755133;

    public static final int com_sina_weibo_sdk_login = 2131755135;

    public static final int com_sina_weibo_sdk_login_with_weibo_account = 2131755136;

    public static final int com_sina_weibo_sdk_logout = 2131755137;

    public static final int command_datetime = 2131755138;

    public static final int comment_32_like_create = 2131755139;

    public static final int comment_32_like_created = 2131755140;

    public static final int comment_32_like_destory = 2131755141;

    public static final int comment_destroy_fail = 2131755142;

    public static final int comment_destroy_ok = 2131755143;

    public static final int comment_fail = 2131755144;

    public static final int comment_no_empty = 2131755145;

    public static final int comment_ok = 2131755146;

    public static final int comment_reply_fail = 2131755147;

    public static final int comment_reply_ok = 2131755148;

    public static final int commond_open_music_player = 2131755149;

    public static final int commond_open_music_player_keywords = 2131755150;

    public static final int complete = 2131755151;

    public static final int confirm = 2131755152;

    public static final int copy_ok = 2131755154;

    public static final int copy_ok_default = 2131755155;

    public static final int default_value = 2131755161;

    public static final int define_FloatingActionButton = 2131755162;

    public static final int delete = 2131755163;

    public static final int deny = 2131755165;

    public static final int determine = 2131755172;

    public static final int doing = 2131755177;

    public static final int done = 2131755181;

    public static final int done_num = 2131755182;

    public static final int drawer_close = 2131755184;

    public static final int drawer_open = 2131755185;

    public static final int emotions_fail = 2131755189;

    public static final int empower = 2131755190;

    public static final int example_explain = 2131755213;

    public static final int express = 2131755219;

    public static final int extract_visible_bitmap = 2131755220;

    public static final int favorite_fail = 2131755221;

    public static final int favorite_ok = 2131755222;

    public static final int find_apps = 2131755225;

    public static final int find_some_people = 2131755227;

    public static final int find_some_sms_express = 2131755228;

    public static final int followers = 2131755231;

    public static final int found_music_player = 2131755233;

    public static final int friends = 2131755234;

    public static final int friends_time_line_fail = 2131755235;

    public static final int friends_time_line_ok = 2131755236;

    public static final int get_pic_failed = 2131755238;

    public static final int hello_blank_fragment = 2131755263;

    public static final int hello_world = 2131755264;

    public static final int hint = 2131755265;

    public static final int hint_et_chat_message = 2131755266;

    public static final int hold_to_talk = 2131755267;

    public static final int iflytek = 2131755272;

    /**
     * As with baidu_map_key, the field is an int id. Reading it never yields the application id
     * string directly.
     */
    public static final int iflytek_app_id = 2131755273;

    public static final int init_data = 2131755276;

    public static final int input_bus_line_name = 2131755277;

    public static final int is_exit = 2131755282;

    public static final int is_update = 2131755283;

    public static final int lately_image = 2131755284;

    public static final int lately_video = 2131755285;

    /**
     * The nine library_FloatingActionButton_ entries from here on have consecutive ids, 2131755297
     * through 2131755305. That run is a property of the listed values only; entries of other
     * groups in this class have gaps between them.
     */
    public static final int library_FloatingActionButton_author = 2131755297;

    public static final int library_FloatingActionButton_authorWebsite = 2131755298;

    public static final int library_FloatingActionButton_isOpenSource = 2131755299;

    public static final int library_FloatingActionButton_libraryDescription = 2131755300;

    public static final int library_FloatingActionButton_libraryName = 2131755301;

    public static final int library_FloatingActionButton_libraryVersion = 2131755302;

    public static final int library_FloatingActionButton_libraryWebsite = 2131755303;

    public static final int library_FloatingActionButton_licenseId = 2131755304;

    public static final int library_FloatingActionButton_repositoryLink = 2131755305;

    public static final int load_error = 2131755306;

    public static final int load_failed = 2131755307;

    public static final int loading = 2131755308;

    public static final int locate_fail = 2131755309;

    public static final int locate_where = 2131755310;

    public static final int locating = 2131755311;

    public static final int lock_screen = 2131755312;

    public static final int md_back_label = 2131755328;

    public static final int md_cancel_label = 2131755329;

    public static final int md_choose_label = 2131755330;

    public static final int md_custom_label = 2131755331;

    public static final int md_done_label = 2131755332;

    public static final int md_error_label = 2131755333;

    public static final int md_presets_label = 2131755334;

    public static final int md_storage_perm_error = 2131755335;

    public static final int menu_lock = 2131755336;

    public static final int menu_matrix_capture = 2131755337;

    public static final int menu_matrix_restore = 2131755338;

    public static final int menu_scale_center = 2131755339;

    public static final int menu_scale_center_crop = 2131755340;

    public static final int menu_scale_center_inside = 2131755341;

    public static final int menu_scale_fit_center = 2131755342;

    public static final int menu_scale_fit_end = 2131755343;

    public static final int menu_scale_fit_start = 2131755344;

    public static final int menu_scale_fit_xy = 2131755345;

    public static final int menu_unlock = 2131755346;

    public static final int menu_web_copy_url = 2131755347;

    public static final int menu_web_open_in_bowser = 2131755348;

    public static final int menu_zoom_disable = 2131755349;

    public static final int menu_zoom_enable = 2131755350;

    public static final int menu_zoom_random = 2131755351;

    public static final int menu_zoom_random_animate = 2131755352;

    public static final int message_max_num = 2131755353;

    public static final int message_sent = 2131755354;

    public static final int message_video_max_num = 2131755355;

    public static final int more = 2131755356;

    public static final int msg_exit = 2131755359;

    public static final int named = 2131755362;

    public static final int net_error = 2131755366;

    public static final int net_outtime = 2131755367;

    public static final int new_folder = 2131755368;

    public static final int no_bind_weibo = 2131755372;

    public static final int no_data = 2131755373;

    public static final int no_find_app = 2131755374;

    public static final int no_find_phone = 2131755375;

    public static final int no_found_city_bus = 2131755376;

    public static final int no_logined = 2131755378;

    public static final int no_more = 2131755379;

    public static final int no_network = 2131755380;

    public static final int no_permission_call_phone = 2131755381;

    public static final int no_permission_contacts = 2131755382;

    public static final int no_permission_locate = 2131755383;

    public static final int no_permission_read_external_storage = 2131755384;

    public static final int no_permission_read_message = 2131755385;

    public static final int no_permission_send_message = 2131755386;

    public static final int no_photo = 2131755387;

    public static final int no_provide_bus = 2131755388;

    public static final int no_say_where = 2131755389;

    public static final int no_video = 2131755390;

    public static final int num_postfix = 2131755394;

    public static final int ok = 2131755396;

    public static final int open = 2131755397;

    public static final int open_network = 2131755398;

    public static final int opening_qrcode = 2131755400;

    public static final int password_toggle_content_description = 2131755408;

    public static final int path_password_eye = 2131755409;

    public static final int path_password_eye_mask_strike_through = 2131755410;

    public static final int path_password_eye_mask_visible = 2131755411;

    public static final int path_password_strike_through = 2131755412;

    public static final int permission_mount = 2131755413;

    public static final int permission_mount_on_never_ask_again = 2131755414;

    public static final int permission_need_accessibility = 2131755415;

    public static final int permission_need_notification_listener = 2131755416;

    public static final int permission_rationale_call_phone = 2131755417;

    public static final int permission_rationale_camera_flight = 2131755418;

    public static final int permission_rationale_camera_qrcode = 2131755419;

    public static final int permission_rationale_locate = 2131755420;

    public static final int permission_rationale_locate_weather = 2131755421;

    public static final int permission_rationale_read_external_storage = 2131755422;

    public static final int permission_rationale_read_message = 2131755423;

    public static final int permission_rationale_send_message = 2131755424;

    public static final int permission_record_mount = 2131755425;

    public static final int photo = 2131755434;

    public static final int pick = 2131755435;

    public static final int picture = 2131755440;

    public static final int playing_music = 2131755442;

    public static final int please_select = 2131755443;

    public static final int pref_key_iat_show = 2131755448;

    /**
     * This field and pref_key_iat_show sit 62 apart (2131755448 and 2131755510), although their
     * names pair up. Nothing here ties one id to the other, so the title id cannot be derived from
     * the key id or the reverse.
     */
    public static final int pref_title_iat_show = 2131755510;

    public static final int preview = 2131755511;

    public static final int preview_num = 2131755512;

    public static final int pull_to_refresh_from_bottom_pull_label = 2131755513;

    public static final int pull_to_refresh_from_bottom_refreshing_label = 2131755514;

    public static final int pull_to_refresh_from_bottom_release_label = 2131755515;

    public static final int pull_to_refresh_pull_label = 2131755516;

    public static final int pull_to_refresh_refreshing_label = 2131755517;

    public static final int pull_to_refresh_release_label = 2131755518;

    public static final int pulltorefresh_listview_footer_hint_normal = 2131755519;

    public static final int pulltorefresh_listview_footer_hint_ready = 2131755520;

    public static final int pulltorefresh_listview_header_hint_loading = 2131755521;

    public static final int pulltorefresh_listview_header_hint_normal = 2131755522;

    public static final int pulltorefresh_listview_header_hint_ready = 2131755523;

    public static final int pulltorefresh_listview_header_last_time = 2131755524;

    public static final int qr_code = 2131755527;

    public static final int qr_tips = 2131755528;

    public static final int query_city_bus = 2131755530;

    public static final int query_city_weather = 2131755531;

    public static final int query_result = 2131755532;

    public static final int read_data_over = 2131755540;

    public static final int reading_data = 2131755541;

    public static final int rebound_listview_footer_hint_normal = 2131755543;

    public static final int rebound_listview_footer_hint_ready = 2131755544;

    public static final int rebound_listview_header_hint_loading = 2131755545;

    public static final int rebound_listview_header_hint_normal = 2131755546;

    public static final int rebound_listview_header_hint_ready = 2131755547;

    public static final int release_to_send = 2131755550;

    public static final int repost_fail = 2131755555;

    public static final int repost_ok = 2131755556;

    public static final int save = 2131755564;

    public static final int save_failed = 2131755565;

    public static final int save_ing = 2131755566;

    public static final int save_successed = 2131755567;

    public static final int search = 2131755570;

    public static final int search_menu_title = 2131755572;

    public static final int search_music = 2131755573;

    public static final int search_no_music = 2131755574;

    public static final int search_no_music_local = 2131755575;

    public static final int select_photo = 2131755583;

    public static final int select_video = 2131755584;

    public static final int send = 2131755585;

    public static final int send_message_success = 2131755587;

    public static final int sending_message = 2131755588;

    public static final int sina_weibo = 2131755644;

    public static final int statues = 2131755652;

    public static final int status_bar_notification_info_overflow = 2131755653;

    public static final int status_destory_fail = 2131755654;

    public static final int status_destory_ok = 2131755655;

    public static final int status_show_fail = 2131755656;

    public static final int status_show_ok = 2131755657;

    public static final int superman_cancel = 2131755659;

    public static final int superman_content = 2131755660;

    public static final int superman_ok = 2131755661;

    public static final int superman_title = 2131755662;

    public static final int take_picture = 2131755663;

    public static final int tap_to_input_sth = 2131755664;

    public static final int testByZhao = 2131755666;

    public static final int text_begin = 2131755667;

    public static final int text_download_success = 2131755668;

    public static final int text_isr_abnf_hint = 2131755669;

    public static final int text_statement = 2131755670;

    public static final int text_tts_source = 2131755671;

    public static final int text_understand_hint = 2131755672;

    public static final int text_upload_contacts = 2131755673;

    public static final int text_upload_success = 2131755674;

    public static final int text_upload_userwords = 2131755675;

    public static final int text_userword_empty = 2131755676;

    public static final int tips_exit = 2131755684;

    public static final int to_set = 2131755688;

    public static final int tts_toast_format = 2131755689;

    public static final int u_have = 2131755703;

    public static final int ucrop_error_input_data_is_absent = 2131755704;

    public static final int ucrop_image_crop = 2131755705;

    public static final int ucrop_label_edit_photo = 2131755706;

    public static final int ucrop_label_original = 2131755707;

    public static final int ucrop_menu_crop = 2131755708;

    public static final int ucrop_mutate_exception_hint = 2131755709;

    public static final int unfavorite_fail = 2131755711;

    public static final int unfavorite_ok = 2131755712;

    public static final int update = 2131755715;

    public static final int use = 2131755716;

    public static final int wait_a_moment = 2131755719;

    public static final int warning = 2131755720;

    public static final int weather = 2131755722;

    public static final int weather_shower = 2131755729;

    public static final int weibo_settings = 2131755731;

    public static final int wisdom = 2131755736;

    public static final int with_del_edittext_hint = 2131755737;

    /**
     * This is the last and largest string id, 2131755738. Callers should compare ids only for
     * equality, since ordering between them carries no meaning in the shown code.
     */
    public static final int withu_setting = 2131755738;
  }
}
