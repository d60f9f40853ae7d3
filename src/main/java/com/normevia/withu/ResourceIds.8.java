package com.normevia.withu;

/**
 * Holds int identifiers only, grouped by kind into nested static classes, and none of the nested
 * classes needs an instance of ResourceIds. The same field name can appear in two groups with
 * different numbers, so references must be qualified by the nested class.
 */
public final class ResourceIds {
    /**
     * Despite the class name, every member is an int identifier, not text. The numbers ascend in
     * declaration order, which is alphabetical by name, from 2130903043 (awake_command) to
     * 2130903136 (write_weibo_copy). This holds whether a field is set inline or in the static
     * block. No two fields here share a number, and giving two fields the same value would make
     * them indistinguishable to code that compares identifiers.
     */
    public static final class Strings {
        /**
         * A field set inline from a literal is a compile-time constant, so the Java compiler
         * copies its number into every class that reads it. A change to one of these values
         * reaches only the callers that are recompiled. A caller built against the old class keeps
         * the old number.
         */
        public static final int awake_command = 2130903043;

        public static final int awake_copy = 2130903044;

        public static final int blurred_imageview_list_content = 2130903045;

        public static final int call_phone_copy = 2130903047;

        /**
         * This field and every other field declared without an initializer is a blank final. It is
         * not a compile-time constant, even though its value never changes. Other code reads it
         * from this class at run time instead of copying the number in. It cannot be a case label
         * in a switch or an annotation argument. For example, case
         * ResourceIds.Strings.awake_command compiles, but case ResourceIds.Strings.check_bus does
         * not.
         */
        public static final int change_voicer_command;

        public static final int change_voicer_copy;

        public static final int check_bus;

        public static final int check_express;

        public static final int default_answer_thesaurus;

        public static final int end_angel_mode_commond;

        public static final int end_angel_mode_copy;

        public static final int end_flashlight_command;

        public static final int end_flashlight_copy;

        public static final int end_notification_command;

        public static final int end_notification_copy = 2130903064;

        /**
         * engine_entries and engine_values hold consecutive numbers (2130903065 and 2130903066),
         * as do the other *_entries and *_values pairs below. Nothing in this class ties the two
         * fields of a pair together beyond that.
         */
        public static final int engine_entries = 2130903065;

        public static final int engine_values = 2130903066;

        public static final int finish_withu;

        public static final int finish_withu_copy;

        public static final int language_entries = 2130903072;

        public static final int language_values = 2130903073;

        public static final int map_packages;

        public static final int nofitication_thesaurus = 2130903077;

        public static final int open_app;

        public static final int option_photo;

        public static final int option_web;

        public static final int punc_entries = 2130903086;

        public static final int punc_values = 2130903087;

        public static final int qrcode_command;

        public static final int qrcode_copy;

        public static final int say_hello;

        public static final int send_message_copy = 2130903093;

        public static final int sensitivity_preference_values = 2130903094;

        public static final int shady_command;

        public static final int shady_copy;

        public static final int speaking_interval_preference_values = 2130903105;

        public static final int start_angel_mode_command;

        public static final int start_angel_mode_copy;

        public static final int start_flashlight_command;

        public static final int start_flashlight_copy;

        public static final int start_notification_command;

        public static final int start_notification_copy = 2130903111;

        public static final int stream_entries = 2130903112;

        public static final int stream_values = 2130903113;

        public static final int voicer_cloud_entries = 2130903115;

        public static final int voicer_cloud_values = 2130903116;

        public static final int weather_bingbao;

        public static final int weather_daxue;

        public static final int weather_dayu;

        public static final int weather_duoyun;

        public static final int weather_leizhenyu;

        public static final int weather_qing;

        public static final int weather_wu;

        public static final int weather_xiaoxue;

        public static final int weather_xiaoyu;

        public static final int weather_yin;

        public static final int weather_yujiaxue;

        public static final int weather_zhenyu;

        public static final int write_wechat_command;

        public static final int write_wechat_copy;

        public static final int write_weibo_command;

        public static final int write_weibo_copy;

        static {
            // Each blank final above must be assigned exactly once here. Dropping a line or
            // assigning a field twice is a compile error. No assignment reads another field, so
            // these lines can be reordered freely. This block runs when Strings is first
            // initialized. Reading one of these fields triggers that, but reading only an inline
            // constant does not.
            change_voicer_command = 2130903048;
            change_voicer_copy = 2130903049;
            check_bus = 2130903050;
            check_express = 2130903051;
            default_answer_thesaurus = 2130903052;
            end_angel_mode_commond = 2130903059;
            end_angel_mode_copy = 2130903060;
            end_flashlight_command = 2130903061;
            end_flashlight_copy = 2130903062;
            end_notification_command = 2130903063;
            finish_withu = 2130903067;
            finish_withu_copy = 2130903068;
            map_packages = 2130903074;
            open_app = 2130903079;
            option_photo = 2130903080;
            option_web = 2130903081;
            qrcode_command = 2130903090;
            qrcode_copy = 2130903091;
            say_hello = 2130903092;
            shady_command = 2130903101;
            shady_copy = 2130903102;
            start_angel_mode_command = 2130903106;
            start_angel_mode_copy = 2130903107;
            start_flashlight_command = 2130903108;
            start_flashlight_copy = 2130903109;
            start_notification_command = 2130903110;
            weather_bingbao = 2130903119;
            weather_daxue = 2130903120;
            weather_dayu = 2130903121;
            weather_duoyun = 2130903122;
            weather_leizhenyu = 2130903123;
            weather_qing = 2130903124;
            weather_wu = 2130903125;
            weather_xiaoxue = 2130903126;
            weather_xiaoyu = 2130903127;
            weather_yin = 2130903128;
            weather_yujiaxue = 2130903129;
            weather_zhenyu = 2130903130;
            write_wechat_command = 2130903133;
            write_wechat_copy = 2130903134;
            write_weibo_command = 2130903135;
            write_weibo_copy = 2130903136;
        }
    }
    /**
     * Same layout as Strings: the numbers ascend in declaration order and are unique within the
     * class. Fields set in the static block lie between 2131230841 (angel64) and 2131231518
     * (note_btn_play_white), plus wechat64, wechat64_2, weibo64 and weibo64_2 near the end. All
     * inline fields lie between 2131231534 (olive) and 2131231750 (zoom_out).
     */
    public static final class Drawable2 {
        public static final int angel64;

        public static final int angel_without_wings64;

        public static final int bg_btn_speech_normal;

        public static final int bg_btn_speech_pressed;

        public static final int bg_circle_black_trans;

        public static final int bg_round_dark_red;

        public static final int bg_round_red;

        public static final int ic_back;

        public static final int ic_circle_send;

        public static final int ic_circle_shortcut;

        public static final int ic_flashlight;

        public static final int ic_flashlight_light;

        public static final int ic_launcher_lock;

        public static final int ic_launcher_mic;

        public static final int ic_launcher_shortcut;

        public static final int ic_launcher_weather;

        public static final int ic_launcher_withu_settings;

        public static final int ic_notify_music;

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

        public static final int location64_2;

        public static final int microphone;

        public static final int microphone1;

        public static final int microphone2;

        public static final int microphone3;

        public static final int microphone4;

        public static final int microphone5;

        public static final int microphone6;

        public static final int microphone7;

        public static final int note_btn_pause_white;

        public static final int note_btn_play_white;

        public static final int olive = 2131231534;

        public static final int olivedrab = 2131231535;

        public static final int orange = 2131231536;

        public static final int orangered = 2131231537;

        public static final int orchid = 2131231538;

        public static final int palegoldenrod = 2131231539;

        public static final int palegreen = 2131231540;

        public static final int paleturquoise = 2131231541;

        public static final int palevioletred = 2131231542;

        public static final int papayawhip = 2131231543;

        public static final int password_hidden = 2131231544;

        public static final int password_show = 2131231545;

        public static final int password_toggle = 2131231546;

        public static final int peachpuff = 2131231547;

        public static final int peru = 2131231548;

        public static final int pic_default = 2131231549;

        public static final int pic_default64 = 2131231550;

        public static final int pictures_select_icon = 2131231551;

        public static final int pink = 2131231554;

        public static final int play_btn_next = 2131231555;

        public static final int play_btn_next_prs = 2131231556;

        public static final int play_btn_pause = 2131231557;

        public static final int play_btn_pause_prs = 2131231558;

        public static final int play_btn_play = 2131231559;

        public static final int play_btn_play_prs = 2131231560;

        public static final int play_btn_prev = 2131231561;

        public static final int play_btn_prev_prs = 2131231562;

        public static final int plum = 2131231563;

        public static final int powderblue = 2131231564;

        public static final int progress_bar_transparent_black5 = 2131231565;

        public static final int progressbar_small = 2131231567;

        public static final int progressbar_white_small = 2131231568;

        public static final int pulltorefresh_listview_arrow = 2131231569;

        public static final int purple = 2131231570;

        public static final int qq_icon = 2131231571;

        public static final int qrcode_white = 2131231572;

        public static final int ratingbar_drawable = 2131231573;

        public static final int rcd_cancel_icon = 2131231574;

        public static final int red = 2131231575;

        public static final int renma = 2131231576;

        public static final int retry_btn_default = 2131231577;

        public static final int retry_btn_press = 2131231578;

        public static final int retry_btn_selector = 2131231579;

        public static final int rosybrown = 2131231580;

        public static final int royalblue = 2131231582;

        public static final int saddlebrown = 2131231583;

        public static final int salmon = 2131231584;

        public static final int sandybrown = 2131231585;

        public static final int scan_line = 2131231586;

        public static final int scan_mask = 2131231587;

        public static final int seagreen = 2131231588;

        public static final int search = 2131231589;

        public static final int search_bar_delete = 2131231590;

        public static final int seashell = 2131231592;

        public static final int sel = 2131231593;

        public static final int sel_qq = 2131231594;

        public static final int select_one_form_list_ok = 2131231595;

        public static final int selector_bg_actionbar_menu = 2131231596;

        public static final int selector_bg_gray = 2131231597;

        public static final int selector_bg_notify = 2131231598;

        public static final int selector_bg_transparent = 2131231599;

        public static final int selector_bg_transparent_white = 2131231600;

        public static final int selector_bg_white = 2131231601;

        public static final int selector_btn_back = 2131231602;

        public static final int selector_name_bg = 2131231603;

        public static final int selector_round_corner_white = 2131231604;

        public static final int setting_background = 2131231605;

        public static final int shadow = 2131231606;

        public static final int shadow_bottom = 2131231607;

        public static final int shadow_left = 2131231608;

        public static final int shadow_right = 2131231609;

        public static final int shape = 2131231610;

        public static final int shuaige = 2131231613;

        public static final int sienna = 2131231614;

        public static final int silver = 2131231615;

        public static final int skin_background = 2131231616;

        public static final int skyblue = 2131231617;

        public static final int slateblue = 2131231618;

        public static final int slategray = 2131231619;

        public static final int slategrey = 2131231620;

        public static final int snow = 2131231621;

        public static final int springgreen = 2131231624;

        public static final int status_online = 2131231625;

        public static final int status_online_btn = 2131231626;

        public static final int steelblue = 2131231627;

        public static final int sun = 2131231628;

        public static final int sun20 = 2131231629;

        public static final int sun32 = 2131231630;

        public static final int superman = 2131231631;

        public static final int switch_bottom = 2131231632;

        public static final int switch_btn = 2131231633;

        public static final int switch_btn_normal = 2131231634;

        public static final int switch_btn_pressed = 2131231635;

        public static final int switch_frame = 2131231636;

        public static final int switch_mask = 2131231637;

        public static final int tab_address_normal = 2131231638;

        public static final int tab_at = 2131231639;

        public static final int tan = 2131231640;

        public static final int tb_angel_mode = 2131231641;

        public static final int teal = 2131231642;

        public static final int terminal_icon_ios = 2131231643;

        public static final int terminal_icon_ios_pressed = 2131231644;

        public static final int thistle = 2131231646;

        public static final int tip = 2131231647;

        public static final int tip2 = 2131231648;

        public static final int tipbutton1 = 2131231649;

        public static final int tipbutton2 = 2131231650;

        public static final int title = 2131231651;

        public static final int title_actionbar = 2131231652;

        public static final int title_bar = 2131231653;

        public static final int title_btn_back = 2131231654;

        public static final int title_btn_function = 2131231655;

        public static final int title_btn_right = 2131231656;

        public static final int title_function_bg = 2131231657;

        public static final int tk_photo = 2131231658;

        public static final int toggle_praise = 2131231659;

        public static final int toggle_speech_text = 2131231660;

        public static final int tomato = 2131231661;

        public static final int tooltip_frame_dark = 2131231662;

        public static final int tooltip_frame_light = 2131231663;

        public static final int topbar_arrow_left = 2131231664;

        public static final int topbar_btn_right_locate = 2131231665;

        public static final int topbar_left_1 = 2131231666;

        public static final int topbar_right_1 = 2131231667;

        public static final int topbar_right_2 = 2131231668;

        public static final int trans_1px = 2131231669;

        public static final int transparent = 2131231670;

        public static final int transparent_black1 = 2131231671;

        public static final int transparent_black2 = 2131231672;

        public static final int transparent_black3 = 2131231673;

        public static final int transparent_black4 = 2131231674;

        public static final int transparent_black5 = 2131231675;

        public static final int transparent_black6 = 2131231676;

        public static final int transparent_black7 = 2131231677;

        public static final int transparent_black8 = 2131231678;

        public static final int transparent_black9 = 2131231679;

        public static final int transparent_white1 = 2131231680;

        public static final int transparent_white10 = 2131231681;

        public static final int transparent_white11 = 2131231682;

        public static final int transparent_white12 = 2131231683;

        public static final int transparent_white13 = 2131231684;

        public static final int transparent_white14 = 2131231685;

        public static final int transparent_white15 = 2131231686;

        public static final int transparent_white2 = 2131231687;

        public static final int transparent_white3 = 2131231688;

        public static final int transparent_white4 = 2131231689;

        public static final int transparent_white5 = 2131231690;

        public static final int transparent_white6 = 2131231691;

        public static final int transparent_white7 = 2131231692;

        public static final int transparent_white8 = 2131231693;

        public static final int transparent_white9 = 2131231694;

        public static final int trash_icon_normal = 2131231695;

        public static final int turquoise = 2131231696;

        public static final int two_line = 2131231697;

        public static final int ucrop_ic_angle = 2131231698;

        public static final int ucrop_ic_crop = 2131231699;

        public static final int ucrop_ic_cross = 2131231700;

        public static final int ucrop_ic_done = 2131231701;

        public static final int ucrop_ic_next = 2131231702;

        public static final int ucrop_ic_reset = 2131231703;

        public static final int ucrop_ic_rotate = 2131231704;

        public static final int ucrop_ic_scale = 2131231705;

        public static final int ucrop_shadow_upside = 2131231706;

        public static final int ucrop_vector_ic_crop = 2131231707;

        public static final int ucrop_vector_loader = 2131231708;

        public static final int ucrop_vector_loader_animated = 2131231709;

        public static final int update_new = 2131231710;

        public static final int violet = 2131231711;

        public static final int voice_rcd_btn_disable = 2131231712;

        public static final int voice_rcd_btn_nor = 2131231713;

        public static final int voice_rcd_btn_pressed = 2131231714;

        public static final int voice_rcd_cancel_bg = 2131231715;

        public static final int voice_rcd_cancel_bg_focused = 2131231716;

        public static final int voice_rcd_hint = 2131231717;

        public static final int voice_rcd_hint_bg = 2131231718;

        public static final int voice_to_short = 2131231719;

        public static final int weather_sample = 2131231720;

        public static final int weather_widget_sample = 2131231721;

        /**
         * wechat64 (2131231722) and wechat64_2 (2131231723) are set in the static block, while
         * wechat64_white, one higher at 2131231724, is an inline constant. The two forms
         * interleave here and again for weibo64, so a field's number does not tell which form it
         * uses. Only the inline fields can be used where a constant expression is required.
         */
        public static final int wechat64;

        public static final int wechat64_2;

        public static final int wechat64_white = 2131231724;

        public static final int wechat_icon = 2131231725;

        public static final int weibo64;

        public static final int weibo64_2;

        public static final int weibo64_white = 2131231728;

        public static final int weibosdk_common_shadow_top = 2131231729;

        public static final int weibosdk_dialog_bg = 2131231730;

        public static final int weibosdk_empty_failed = 2131231731;

        public static final int wheat = 2131231732;

        public static final int wheel = 2131231733;

        public static final int wheel_bg = 2131231734;

        public static final int wheel_canada = 2131231735;

        public static final int wheel_france = 2131231736;

        public static final int wheel_icon = 2131231737;

        public static final int wheel_layout_bg = 2131231738;

        public static final int wheel_ukraine = 2131231739;

        public static final int wheel_usa = 2131231740;

        public static final int wheel_val = 2131231741;

        public static final int white = 2131231742;

        public static final int whitesmoke = 2131231743;

        public static final int xiaohei = 2131231744;

        public static final int xiaohei_big = 2131231745;

        public static final int yellow = 2131231746;

        public static final int yt_btn_back_normal = 2131231747;

        public static final int zoom_1 = 2131231748;

        /**
         * Animation also declares zoom_in, with a different value: 2130772057 there, 2131231749
         * here. After static on-demand imports of both classes, an unqualified zoom_in is
         * ambiguous and will not compile. The same holds for zoom_out.
         */
        public static final int zoom_in = 2131231749;

        public static final int zoom_out = 2131231750;

        static {
            // Assigns every blank final of Drawable2 exactly once, and a missing or repeated
            // assignment fails to compile. This block is part of initializing Drawable2. That
            // happens on the first read of one of these fields, but not on a read of an inline
            // constant.
            angel64 = 2131230841;
            angel_without_wings64 = 2131230842;
            bg_btn_speech_normal = 2131230867;
            bg_btn_speech_pressed = 2131230868;
            bg_circle_black_trans = 2131230877;
            bg_round_dark_red = 2131230908;
            bg_round_red = 2131230910;
            ic_back = 2131231142;
            ic_circle_send = 2131231172;
            ic_circle_shortcut = 2131231174;
            ic_flashlight = 2131231220;
            ic_flashlight_light = 2131231221;
            ic_launcher_lock = 2131231273;
            ic_launcher_mic = 2131231274;
            ic_launcher_shortcut = 2131231275;
            ic_launcher_weather = 2131231276;
            ic_launcher_withu_settings = 2131231277;
            ic_notify_music = 2131231286;
            ic_weather_bingbao = 2131231335;
            ic_weather_daxue = 2131231336;
            ic_weather_dayu = 2131231337;
            ic_weather_duoyun = 2131231338;
            ic_weather_leizhenyu = 2131231339;
            ic_weather_na = 2131231340;
            ic_weather_qing = 2131231341;
            ic_weather_wu = 2131231342;
            ic_weather_xiaoxue = 2131231343;
            ic_weather_xiaoyu = 2131231344;
            ic_weather_yin = 2131231345;
            ic_weather_yujiaxue = 2131231346;
            ic_weather_zhenyu = 2131231347;
            icn_bow_tie = 2131231351;
            location64_2 = 2131231441;
            microphone = 2131231483;
            microphone1 = 2131231484;
            microphone2 = 2131231485;
            microphone3 = 2131231486;
            microphone4 = 2131231487;
            microphone5 = 2131231488;
            microphone6 = 2131231489;
            microphone7 = 2131231490;
            note_btn_pause_white = 2131231517;
            note_btn_play_white = 2131231518;
            wechat64 = 2131231722;
            wechat64_2 = 2131231723;
            weibo64 = 2131231726;
            weibo64_2 = 2131231727;
        }
    }
    /**
     * The numbers run from 2130771968 (abc_fade_in) to 2130772058 (zoom_out), ascending in
     * declaration order and unique within the class. Only anim_none, push_bottom_in,
     * push_bottom_out, slide_bottom_in and slide_bottom_out are blank finals, so only those five
     * cannot serve as switch case labels.
     */
    public static final class Animation {
        public static final int abc_fade_in = 2130771968;

        public static final int abc_fade_out = 2130771969;

        public static final int abc_grow_fade_in_from_bottom = 2130771970;

        public static final int abc_popup_enter = 2130771971;

        public static final int abc_popup_exit = 2130771972;

        public static final int abc_shrink_fade_out_from_bottom = 2130771973;

        public static final int abc_slide_in_bottom = 2130771974;

        public static final int abc_slide_in_top = 2130771975;

        public static final int abc_slide_out_bottom = 2130771976;

        public static final int abc_slide_out_top = 2130771977;

        public static final int anim_half_left_in = 2130771978;

        public static final int anim_half_left_out = 2130771979;

        public static final int anim_half_right_in = 2130771980;

        public static final int anim_half_right_out = 2130771981;

        /**
         * Set to 2130771982 in the static block. That places it in numeric order between
         * anim_half_right_out (2130771981) and anim_right_in (2130771983).
         */
        public static final int anim_none;

        public static final int anim_right_in = 2130771983;

        public static final int anim_right_out = 2130771984;

        public static final int cancel_rc = 2130771985;

        public static final int cancel_rc2 = 2130771986;

        public static final int custom_cycle = 2130771987;

        public static final int decelerate_cubic = 2130771988;

        public static final int design_bottom_sheet_slide_in = 2130771989;

        public static final int design_bottom_sheet_slide_out = 2130771990;

        public static final int design_snackbar_in = 2130771991;

        public static final int design_snackbar_out = 2130771992;

        public static final int dialog_enter_anim = 2130771993;

        public static final int dialog_exit_anim = 2130771994;

        public static final int down_out = 2130771997;

        public static final int fade = 2130771998;

        public static final int fade_in = 2130771999;

        public static final int fade_out = 2130772000;

        public static final int flip = 2130772001;

        public static final int grow_down = 2130772002;

        public static final int grow_up = 2130772004;

        public static final int half_bottom_in = 2130772005;

        public static final int half_bottom_out = 2130772006;

        public static final int half_top_in = 2130772007;

        public static final int half_top_out = 2130772008;

        public static final int hold = 2130772009;

        public static final int item_anim = 2130772010;

        public static final int loading_round = 2130772011;

        public static final int modal_in = 2130772012;

        public static final int modal_out = 2130772013;

        public static final int popup_enter = 2130772017;

        public static final int popup_exit = 2130772018;

        public static final int progress_bar_anim = 2130772019;

        public static final int push_bottom_in;

        public static final int push_bottom_out;

        public static final int push_left_in = 2130772022;

        public static final int push_left_out = 2130772023;

        public static final int push_right_in = 2130772024;

        public static final int push_right_out = 2130772025;

        public static final int push_top_in = 2130772026;

        public static final int push_top_out = 2130772027;

        public static final int push_up_in = 2130772028;

        public static final int push_up_out = 2130772029;

        public static final int rotate_anticlockwise = 2130772030;

        public static final int rotate_clockwise = 2130772031;

        public static final int shake = 2130772032;

        public static final int slide_bottom_in;

        public static final int slide_bottom_out;

        public static final int slide_in_left = 2130772036;

        public static final int slide_in_right = 2130772037;

        public static final int slide_left_in = 2130772038;

        public static final int slide_left_out = 2130772039;

        public static final int slide_out_left = 2130772040;

        public static final int slide_out_right = 2130772041;

        public static final int slide_right_in = 2130772042;

        public static final int slide_right_out = 2130772043;

        public static final int slide_top_in = 2130772044;

        public static final int slide_top_out = 2130772045;

        public static final int toast_enter = 2130772047;

        public static final int toast_out = 2130772048;

        public static final int tooltip_enter = 2130772049;

        public static final int tooltip_exit = 2130772050;

        public static final int translate_from_buttom = 2130772051;

        public static final int translate_left = 2130772052;

        public static final int translate_right = 2130772053;

        public static final int ucrop_loader_circle_path = 2130772054;

        public static final int ucrop_loader_circle_scale = 2130772055;

        public static final int up_in = 2130772056;

        public static final int zoom_in = 2130772057;

        public static final int zoom_out = 2130772058;

        static {
            // The five blank finals of Animation are each assigned exactly once here. The order of
            // these lines does not matter because none of them reads another.
            anim_none = 2130771982;
            push_bottom_in = 2130772020;
            push_bottom_out = 2130772021;
            slide_bottom_in = 2130772034;
            slide_bottom_out = 2130772035;
        }
    }
}
