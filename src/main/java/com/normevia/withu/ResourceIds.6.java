package com.normevia.withu;

/**
 * Silences unused-field warnings for the many constants declared here; it has no effect at run
 * time.
 */
@SuppressWarnings("unused")
public final class ResourceIds {

    /**
     * Id mixes two kinds of field. A field with its value on the declaration is a constant
     * variable, so javac copies that number into every class that reads it, and changing it here
     * reaches those classes only when they are recompiled. A field declared blank and assigned in
     * the static block below is not a constant. Callers read it at run time, which first runs this
     * class's initializer. It also cannot be used as a switch case label or an annotation value.
     * Moving a name from one form to the other changes which of these rules applies to all of its
     * readers.
     */
    public static final class Id
    {
        /**
         * Blank final whose value is set in the static block (btn = 2131296376). Each blank field
         * must be assigned exactly once there, or the class does not compile.
         */
        public static final int btn;
        public static final int btnOK;
        public static final int btnRcd;
        public static final int chatWeb;
        public static final int container;
        public static final int edit;
        public static final int etChat;
        public static final int etWeibo;
        public static final int gbtvStatement;
        public static final int gbtvVersion;
        public static final int gbtvWizard;
        public static final int ibAPP;
        public static final int ibAngleMode;
        public static final int ibAtWeibo;
        public static final int ibCancel;
        public static final int ibCancelxWeibo;
        public static final int ibCancelxWeiboAt;
        public static final int ibClose;
        public static final int ibFace;
        public static final int ibFlashLight;
        public static final int ibInfo;
        public static final int ibLocation;
        public static final int ibLockScreen;
        public static final int ibNext;
        public static final int ibOK;
        public static final int ibOKvWeibo;
        public static final int ibOKvWeiboAt;
        public static final int ibPicWeibo;
        public static final int ibPlay;
        public static final int ibPre;
        public static final int ibQRCode;
        public static final int ibSettings;
        public static final int ibWeChat;
        public static final int ibWeather;
        public static final int ibWeibo;
        public static final int innerListView;
        public static final int ivLeftIcon;
        public static final int ivListening;
        public static final int ivLoading;
        public static final int ivShortcut;
        public static final int ivSpeech;
        public static final int ivSpeechTextChange;
        public static final int layoutIcon;
        public static final int line;
        public static final int listview;
        public static final int llBG;
        public static final int llIcon;
        public static final int llNotice;
        public static final int llWeiboAtCenter;
        public static final int llWeiboAtTop;
        public static final int more;
        public static final int rippleBackground;
        public static final int riv;
        public static final int rlBottom;
        public static final int rlCards;
        public static final int rlEditText;
        public static final int setting;
        /**
         * From here most fields carry their value in place, with blank ones such as topbarAssistan
         * and tvContent between them. Across both forms the values rise in declaration order, from
         * 2131296376 for btn to 2131297660 for z_ll_item_2, so no two fields share a value. The
         * numbering has gaps (table_layout is 2131297305, tb_password_eidttext_toggle is
         * 2131297307), so a value cannot be found by adding one to its neighbour's.
         */
        public static final int table_layout = 2131297305;
        public static final int tb_password_eidttext_toggle = 2131297307;
        public static final int test = 2131297308;
        public static final int text = 2131297309;
        public static final int text2 = 2131297310;
        public static final int textSpacerNoButtons = 2131297313;
        public static final int textSpacerNoTitle = 2131297314;
        public static final int textView = 2131297316;
        public static final int textView1 = 2131297317;
        public static final int text_input_password_toggle = 2131297318;
        public static final int textinput_counter = 2131297320;
        public static final int textinput_error = 2131297321;
        public static final int time = 2131297327;
        public static final int time3_monthday = 2131297328;
        public static final int time3_weekday = 2131297329;
        public static final int title = 2131297330;
        public static final int titleDividerNoCustom = 2131297331;
        public static final int title_layout = 2131297336;
        public static final int title_left_btn = 2131297337;
        public static final int title_template = 2131297338;
        public static final int title_text = 2131297339;
        public static final int toolbar = 2131297340;
        /**
         * toolbar_assistan (2131297341) and topbarAssistan (2131297348) are separate values
         * despite the similar names.
         */
        public static final int toolbar_assistan = 2131297341;
        public static final int top = 2131297342;
        public static final int topBar = 2131297343;
        public static final int topPanel = 2131297345;
        public static final int top_mask = 2131297347;
        public static final int topbarAssistan;
        public static final int touch_outside = 2131297349;
        public static final int transition_current_scene = 2131297350;
        public static final int transition_layout_save = 2131297351;
        public static final int transition_position = 2131297352;
        public static final int transition_scene_layoutid_cache = 2131297353;
        public static final int transition_transform = 2131297354;
        public static final int tv = 2131297355;
        public static final int tv0 = 2131297356;
        public static final int tv1 = 2131297357;
        public static final int tv2 = 2131297358;
        public static final int tv3 = 2131297359;
        public static final int tv4 = 2131297360;
        public static final int tv5 = 2131297361;
        public static final int tvAtCommentReply = 2131297363;
        public static final int tvAtWeibo = 2131297364;
        public static final int tvCity = 2131297366;
        public static final int tvComment = 2131297370;
        /**
         * tvContent gets 2131297371 in the static block, while tv_content is 2131297436. Names
         * here that differ only in case or underscores, such as tvTitle and tv_title or tvName and
         * tv_name, always hold different values and are not interchangeable.
         */
        public static final int tvContent;
        public static final int tvContentTitle = 2131297372;
        public static final int tvDistrict = 2131297377;
        public static final int tvDivider1 = 2131297378;
        public static final int tvFollowersCount = 2131297382;
        public static final int tvFriendsCount = 2131297383;
        public static final int tvGender = 2131297384;
        public static final int tvHint = 2131297386;
        public static final int tvLeft = 2131297387;
        public static final int tvLocation;
        public static final int tvMineEnd = 2131297395;
        public static final int tvName = 2131297396;
        public static final int tvPlace = 2131297402;
        public static final int tvPraise = 2131297403;
        public static final int tvPraise2 = 2131297404;
        public static final int tvProvince = 2131297405;
        public static final int tvReceived = 2131297406;
        public static final int tvRetweet = 2131297407;
        public static final int tvRight = 2131297408;
        public static final int tvSent = 2131297411;
        public static final int tvSomething;
        public static final int tvSpeechText;
        public static final int tvStatement;
        public static final int tvStatus = 2131297415;
        public static final int tvStatusesCount = 2131297416;
        public static final int tvSuffix = 2131297417;
        public static final int tvTemperature;
        public static final int tvTime = 2131297421;
        public static final int tvTitle;
        public static final int tvWeather = 2131297424;
        public static final int tvWithTitleTextViewContent = 2131297432;
        public static final int tvWithTitleTextViewTitle = 2131297433;
        public static final int tvWizard;
        public static final int tv_chatcontent;
        public static final int tv_content = 2131297436;
        public static final int tv_current_matrix = 2131297437;
        public static final int tv_duration = 2131297438;
        public static final int tv_empty = 2131297439;
        public static final int tv_folder_name = 2131297440;
        public static final int tv_img_num = 2131297441;
        public static final int tv_name = 2131297442;
        public static final int tv_ok = 2131297443;
        public static final int tv_right = 2131297444;
        public static final int tv_sendtime;
        public static final int tv_title = 2131297446;
        public static final int tv_username;
        public static final int twill = 2131297448;
        public static final int txtLog;
        public static final int txtResult;
        public static final int ucrop = 2131297451;
        public static final int ucrop_frame = 2131297452;
        public static final int ucrop_photobox = 2131297453;
        public static final int uniform = 2131297454;
        public static final int units = 2131297455;
        public static final int up = 2131297456;
        public static final int useLogo = 2131297458;
        public static final int user_avatar = 2131297459;
        public static final int user_book = 2131297460;
        public static final int user_des = 2131297461;
        public static final int user_divider_layout = 2131297462;
        public static final int user_name = 2131297463;
        public static final int user_post = 2131297464;
        public static final int vb = 2131297465;
        public static final int videoLayout = 2131297466;
        public static final int video_view = 2131297467;
        public static final int viewContainerSplash = 2131297470;
        public static final int viewParent;
        public static final int viewParentRL;
        public static final int view_offset_helper = 2131297476;
        public static final int view_overlay = 2131297477;
        public static final int view_pager = 2131297478;
        public static final int visible = 2131297479;
        public static final int voice_rcd_hint_loading = 2131297480;
        public static final int voice_rcd_hint_rcding = 2131297481;
        public static final int voice_rcd_hint_tooshort = 2131297482;
        public static final int volume = 2131297483;
        public static final int wave = 2131297484;
        public static final int wdetLoginName = 2131297485;
        /**
         * webView, web_view and webview are three distinct values (2131297486, 2131297487,
         * 2131297488), so one spelling cannot stand in for another.
         */
        public static final int webView = 2131297486;
        public static final int web_view = 2131297487;
        public static final int webview = 2131297488;
        public static final int wheel_view = 2131297489;
        public static final int wheel_view_outside = 2131297490;
        public static final int widget_frame = 2131297492;
        public static final int withText = 2131297493;
        public static final int wrap_content = 2131297494;
        public static final int wsbtv32Like = 2131297496;
        public static final int wsbtvAngleMode;
        public static final int wsbtvHDPic = 2131297518;
        public static final int wsbtvMediaButton;
        public static final int wsbtvModeInCall;
        public static final int wsbtvNotifyWeather;
        public static final int wsbtvPedometer;
        public static final int wsbtvPlayInCall;
        public static final int wsbtvUseVoice;
        public static final int wttvLogin = 2131297615;
        public static final int wtvContent = 2131297654;
        public static final int wv = 2131297655;
        public static final int xValue = 2131297656;
        public static final int yValue = 2131297657;
        public static final int year = 2131297658;
        public static final int z_ll_item_1 = 2131297659;
        public static final int z_ll_item_2 = 2131297660;

        static {
            // Runs once, when Id is first initialized. Every blank final declared above must be
            // assigned here exactly once. No assignment reads another field, so the order of these
            // lines does not change any result.
            btn = 2131296376;
            btnOK = 2131296395;
            btnRcd = 2131296396;
            chatWeb = 2131296488;
            container = 2131296514;
            edit = 2131296558;
            etChat = 2131296571;
            etWeibo = 2131296577;
            gbtvStatement = 2131296625;
            gbtvVersion = 2131296626;
            gbtvWizard = 2131296627;
            ibAPP = 2131296648;
            ibAngleMode = 2131296652;
            ibAtWeibo = 2131296655;
            ibCancel = 2131296657;
            ibCancelxWeibo = 2131296659;
            ibCancelxWeiboAt = 2131296660;
            ibClose = 2131296661;
            ibFace = 2131296664;
            ibFlashLight = 2131296665;
            ibInfo = 2131296667;
            ibLocation = 2131296673;
            ibLockScreen = 2131296674;
            ibNext = 2131296677;
            ibOK = 2131296678;
            ibOKvWeibo = 2131296680;
            ibOKvWeiboAt = 2131296681;
            ibPicWeibo = 2131296682;
            ibPlay = 2131296683;
            ibPre = 2131296685;
            ibQRCode = 2131296686;
            ibSettings = 2131296689;
            ibWeChat = 2131296693;
            ibWeather = 2131296694;
            ibWeibo = 2131296695;
            innerListView = 2131296749;
            ivLeftIcon = 2131296798;
            ivListening = 2131296800;
            ivLoading = 2131296801;
            ivShortcut = 2131296820;
            ivSpeech = 2131296822;
            ivSpeechTextChange = 2131296823;
            layoutIcon = 2131296860;
            line = 2131296891;
            listview = 2131296900;
            llBG = 2131296903;
            llIcon = 2131296911;
            llNotice = 2131296915;
            llWeiboAtCenter = 2131296924;
            llWeiboAtTop = 2131296925;
            more = 2131297031;
            rippleBackground = 2131297194;
            riv = 2131297195;
            rlBottom = 2131297201;
            rlCards = 2131297203;
            rlEditText = 2131297205;
            setting = 2131297260;
            // 2131297348 falls between top_mask (2131297347) and touch_outside (2131297349), so
            // the rising order still holds even though this field is assigned here and not where
            // it is declared.
            topbarAssistan = 2131297348;
            tvContent = 2131297371;
            tvLocation = 2131297392;
            tvSomething = 2131297412;
            tvSpeechText = 2131297413;
            tvStatement = 2131297414;
            tvTemperature = 2131297418;
            tvTitle = 2131297422;
            tvWizard = 2131297434;
            tv_chatcontent = 2131297435;
            tv_sendtime = 2131297445;
            tv_username = 2131297447;
            txtLog = 2131297449;
            txtResult = 2131297450;
            viewParent = 2131297473;
            viewParentRL = 2131297474;
            wsbtvAngleMode = 2131297497;
            wsbtvMediaButton = 2131297525;
            wsbtvModeInCall = 2131297526;
            wsbtvNotifyWeather = 2131297528;
            wsbtvPedometer = 2131297529;
            wsbtvPlayInCall = 2131297532;
            wsbtvUseVoice = 2131297545;
        }
    }

    /**
     * Drawable2 holds only constant variables, so each value is copied into the classes that use
     * it when they are compiled. Editing a number here has no effect on classes already compiled
     * against the old one. The values rise in declaration order from 2131230726 to 2131230928, all
     * below every value in Id, so no drawable shares a number with an Id field.
     */
    public static final class Drawable2 {
        public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
        public static final int abc_action_bar_item_background_material = 2131230727;
        public static final int abc_btn_borderless_material = 2131230728;
        public static final int abc_btn_check_material = 2131230729;
        public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;
        public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;
        public static final int abc_btn_colored_material = 2131230732;
        public static final int abc_btn_default_mtrl_shape = 2131230733;
        public static final int abc_btn_radio_material = 2131230734;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;
        public static final int abc_cab_background_internal_bg = 2131230739;
        public static final int abc_cab_background_top_material = 2131230740;
        public static final int abc_cab_background_top_mtrl_alpha = 2131230741;
        public static final int abc_control_background_material = 2131230742;
        public static final int abc_dialog_material_background = 2131230743;
        public static final int abc_edit_text_material = 2131230744;
        public static final int abc_ic_ab_back_material = 2131230745;
        public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;
        public static final int abc_ic_clear_material = 2131230747;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;
        public static final int abc_ic_go_search_api_material = 2131230749;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;
        public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;
        public static final int abc_ic_menu_overflow_material = 2131230752;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;
        public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;
        public static final int abc_ic_search_api_material = 2131230756;
        public static final int abc_ic_star_black_16dp = 2131230757;
        public static final int abc_ic_star_black_36dp = 2131230758;
        public static final int abc_ic_star_black_48dp = 2131230759;
        public static final int abc_ic_star_half_black_16dp = 2131230760;
        public static final int abc_ic_star_half_black_36dp = 2131230761;
        public static final int abc_ic_star_half_black_48dp = 2131230762;
        public static final int abc_ic_voice_search_api_material = 2131230763;
        public static final int abc_item_background_holo_dark = 2131230764;
        public static final int abc_item_background_holo_light = 2131230765;
        public static final int abc_list_divider_mtrl_alpha = 2131230766;
        public static final int abc_list_focused_holo = 2131230767;
        public static final int abc_list_longpressed_holo = 2131230768;
        public static final int abc_list_pressed_holo_dark = 2131230769;
        public static final int abc_list_pressed_holo_light = 2131230770;
        public static final int abc_list_selector_background_transition_holo_dark = 2131230771;
        public static final int abc_list_selector_background_transition_holo_light = 2131230772;
        public static final int abc_list_selector_disabled_holo_dark = 2131230773;
        public static final int abc_list_selector_disabled_holo_light = 2131230774;
        public static final int abc_list_selector_holo_dark = 2131230775;
        public static final int abc_list_selector_holo_light = 2131230776;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230777;
        public static final int abc_popup_background_mtrl_mult = 2131230778;
        public static final int abc_ratingbar_indicator_material = 2131230779;
        public static final int abc_ratingbar_material = 2131230780;
        public static final int abc_ratingbar_small_material = 2131230781;
        public static final int abc_scrubber_control_off_mtrl_alpha = 2131230782;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230783;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230784;
        public static final int abc_scrubber_primary_mtrl_alpha = 2131230785;
        public static final int abc_scrubber_track_mtrl_alpha = 2131230786;
        public static final int abc_seekbar_thumb_material = 2131230787;
        public static final int abc_seekbar_tick_mark_material = 2131230788;
        public static final int abc_seekbar_track_material = 2131230789;
        public static final int abc_spinner_mtrl_am_alpha = 2131230790;
        public static final int abc_spinner_textfield_background_material = 2131230791;
        public static final int abc_switch_thumb_material = 2131230792;
        public static final int abc_switch_track_mtrl_alpha = 2131230793;
        public static final int abc_tab_indicator_material = 2131230794;
        public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
        public static final int abc_text_cursor_material = 2131230796;
        public static final int abc_text_select_handle_left_mtrl_dark = 2131230797;
        public static final int abc_text_select_handle_left_mtrl_light = 2131230798;
        public static final int abc_text_select_handle_middle_mtrl_dark = 2131230799;
        public static final int abc_text_select_handle_middle_mtrl_light = 2131230800;
        public static final int abc_text_select_handle_right_mtrl_dark = 2131230801;
        public static final int abc_text_select_handle_right_mtrl_light = 2131230802;
        public static final int abc_textfield_activated_mtrl_alpha = 2131230803;
        public static final int abc_textfield_default_mtrl_alpha = 2131230804;
        public static final int abc_textfield_search_activated_mtrl_alpha = 2131230805;
        public static final int abc_textfield_search_default_mtrl_alpha = 2131230806;
        public static final int abc_textfield_search_material = 2131230807;
        public static final int abc_vector_test = 2131230808;
        public static final int actionbar_icon_more = 2131230810;
        public static final int actionbar_more = 2131230811;
        public static final int actionbar_search = 2131230812;
        public static final int actionsheet_ios_style_bottom_normal = 2131230813;
        public static final int actionsheet_ios_style_bottom_pressed = 2131230814;
        public static final int actionsheet_ios_style_bottom_selector = 2131230815;
        public static final int actionsheet_ios_style_middle_normal = 2131230816;
        public static final int actionsheet_ios_style_middle_pressed = 2131230817;
        public static final int actionsheet_ios_style_middle_selector = 2131230818;
        public static final int actionsheet_ios_style_selector = 2131230819;
        public static final int actionsheet_ios_style_single_normal = 2131230820;
        public static final int actionsheet_ios_style_single_pressed = 2131230821;
        public static final int actionsheet_ios_style_single_selector = 2131230822;
        public static final int actionsheet_ios_style_top_normal = 2131230823;
        public static final int actionsheet_ios_style_top_pressed = 2131230824;
        public static final int actionsheet_ios_style_top_selector = 2131230825;
        public static final int actionsheet_wechat_style_button_cancel = 2131230826;
        public static final int actionsheet_wechat_style_button_cancel1 = 2131230827;
        public static final int actionsheet_wechat_style_button_cancel_normal = 2131230828;
        public static final int actionsheet_wechat_style_button_cancel_normal1 = 2131230829;
        public static final int actionsheet_wechat_style_button_item = 2131230830;
        public static final int actionsheet_wechat_style_button_item_normal = 2131230831;
        public static final int actionsheet_wechat_style_button_item_pressed = 2131230832;
        public static final int aliceblue = 2131230833;
        public static final int amp1 = 2131230834;
        public static final int amp2 = 2131230835;
        public static final int amp3 = 2131230836;
        public static final int amp4 = 2131230837;
        public static final int amp5 = 2131230838;
        public static final int amp6 = 2131230839;
        public static final int amp7 = 2131230840;
        public static final int angel64 = 2131230841;
        public static final int angel_without_wings64 = 2131230842;
        public static final int antiquewhite = 2131230843;
        public static final int aqua = 2131230844;
        public static final int aquamarine = 2131230845;
        public static final int arrow_right_gray = 2131230846;
        public static final int assistant512 = 2131230847;
        public static final int at = 2131230848;
        public static final int avd_hide_password = 2131230849;
        public static final int avd_show_password = 2131230850;
        public static final int azure = 2131230851;
        public static final int back = 2131230852;
        public static final int back2 = 2131230853;
        public static final int background1 = 2131230854;
        public static final int background2 = 2131230855;
        public static final int background3 = 2131230856;
        public static final int bd_asr_mic = 2131230857;
        public static final int bd_asr_popup_bg = 2131230858;
        public static final int bd_asr_wave = 2131230859;
        /**
         * The sequence skips here: bd_asr_wave is 2131230859, beige is 2131230861, and
         * bene_is_with_u is 2131230863. Entries are not consecutive and cannot be worked out from
         * an offset.
         */
        public static final int beige = 2131230861;
        public static final int bene_is_with_u = 2131230863;
        public static final int bg = 2131230864;
        public static final int bg_blur = 2131230865;
        public static final int bg_btn_speech = 2131230866;
        public static final int bg_btn_speech_normal = 2131230867;
        public static final int bg_btn_speech_pressed = 2131230868;
        public static final int bg_card = 2131230869;
        public static final int bg_card_bottom = 2131230870;
        public static final int bg_card_item_light = 2131230871;
        public static final int bg_card_top = 2131230872;
        public static final int bg_card_top_dark = 2131230873;
        public static final int bg_card_with_border = 2131230874;
        public static final int bg_chat_left = 2131230875;
        public static final int bg_chat_right = 2131230876;
        public static final int bg_circle_black_trans = 2131230877;
        public static final int bg_circle_white_trans = 2131230878;
        public static final int bg_contact_search_edittext = 2131230880;
        public static final int bg_edittext = 2131230881;
        public static final int bg_edittext_input = 2131230882;
        /**
         * The sequence jumps from 2131230882 for bg_edittext_input to 2131230894 here. A field's
         * place in the list tells nothing about its value beyond being larger than the field
         * before it.
         */
        public static final int bg_notify_5_0 = 2131230894;
        public static final int bg_round_corner_light_black = 2131230897;
        public static final int bg_round_corner_trans = 2131230898;
        public static final int bg_round_corner_white = 2131230905;
        public static final int bg_round_corner_white_pressed = 2131230906;
        public static final int bg_round_corner_white_select = 2131230907;
        public static final int bg_round_dark_red = 2131230908;
        public static final int bg_round_gray = 2131230909;
        public static final int bg_round_red = 2131230910;
        public static final int bg_round_red_clickable = 2131230911;
        public static final int bg_round_white_trans = 2131230913;
        public static final int bg_search_circle = 2131230915;
        public static final int bisque = 2131230920;
        public static final int black = 2131230921;
        public static final int blanchedalmond = 2131230922;
        public static final int blue = 2131230923;
        public static final int blueviolet = 2131230924;
        public static final int blur_glass = 2131230925;
        public static final int blurred_imageview_header = 2131230926;
        public static final int bottom = 2131230928;
    }

}
