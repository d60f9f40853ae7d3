package com.normevia.withu;

/**
 * Holder for integer view ids. The values sit in a nested class so callers reference them as
 * ResourceIds.Id.name. The outer class is final and has no members of its own.
 */
public final class ResourceIds {

    /**
     * Every initialized field here is a static final int with a constant initializer, so javac
     * treats it as a compile-time constant. The value is copied into each class that uses it, so
     * changing a number here has no effect on already-compiled callers until they are rebuilt.
     * Being constants also lets these fields serve as case labels in a switch.
     */
    public static final class Id {

        /**
         * All initialized values share the top two bytes 0x7f09 and differ only in the low 16
         * bits. That is the Android resource id layout, with package byte 0x7f, type byte 0x09 and
         * an entry index. For this field the entry is 0x00fe, which is 254.
         */
        public static final int common_imageview_title = 0x7f0900fe;

        public static final int contact_list_item_name = 0x7f090100;

        public static final int container;

        public static final int content = 0x7f090103;

        public static final int contentPanel = 0x7f090104;

        public static final int contentView = 0x7f090105;

        public static final int coordinator = 0x7f090106;

        public static final int country = 0x7f090108;

        public static final int country_name = 0x7f090109;

        public static final int cpntact_list_item_state = 0x7f09010b;

        public static final int custom = 0x7f09010c;

        public static final int customPanel = 0x7f09010d;

        public static final int dClock = 0x7f09010e;

        public static final int day = 0x7f090110;

        public static final int decode = 0x7f090112;

        public static final int decode_failed = 0x7f090113;

        public static final int decode_succeeded = 0x7f090114;

        public static final int decor_content_parent = 0x7f090115;

        public static final int default_activity_button = 0x7f090116;

        public static final int del_re = 0x7f090117;

        public static final int delete = 0x7f090118;

        public static final int design_bottom_sheet = 0x7f09011a;

        public static final int design_menu_item_action_area = 0x7f09011b;

        public static final int design_menu_item_action_area_stub = 0x7f09011c;

        public static final int design_menu_item_text = 0x7f09011d;

        public static final int design_navigation_view = 0x7f09011e;

        public static final int disableHome = 0x7f090121;

        public static final int dismiss = 0x7f090123;

        public static final int drawerLayout = 0x7f090129;

        public static final int drawerView = 0x7f09012a;

        public static final int dynamic = 0x7f09012b;

        public static final int edit;

        public static final int edit_query = 0x7f090130;

        public static final int encode_failed = 0x7f090132;

        public static final int encode_succeeded = 0x7f090133;

        public static final int end = 0x7f090134;

        public static final int end_padder = 0x7f090135;

        public static final int erenergycurve = 0x7f090138;

        public static final int error_console = 0x7f090139;

        public static final int et = 0x7f09013a;

        public static final int etChat;

        public static final int etCommentReply = 0x7f09013c;

        public static final int etWeibo;

        public static final int et_content = 0x7f090143;

        public static final int et_password_eidttext_edittext = 0x7f090144;

        public static final int et_searchbar = 0x7f090145;

        public static final int et_with_del_edittext = 0x7f090146;

        public static final int expand_activities_button = 0x7f090148;

        public static final int expanded_menu = 0x7f09014a;

        public static final int extract_visible_bitmap = 0x7f09014b;

        public static final int fast_position = 0x7f090153;

        public static final int fast_scroller = 0x7f090154;

        public static final int fill = 0x7f090155;

        public static final int fillRipple = 0x7f090156;

        public static final int first_image = 0x7f09015a;

        public static final int fitBottomStart = 0x7f09015b;

        public static final int fitCenter = 0x7f09015c;

        public static final int fitEnd = 0x7f09015d;

        public static final int fitStart = 0x7f09015e;

        public static final int fitXY = 0x7f09015f;

        public static final int fixed = 0x7f090160;

        public static final int fl_inner = 0x7f090162;

        public static final int flag = 0x7f090163;

        public static final int focusCrop = 0x7f090166;

        public static final int forever = 0x7f090167;

        public static final int fragmentComment = 0x7f090168;

        public static final int fragmentWeiboWidget = 0x7f09016a;

        public static final int framelayout = 0x7f09016b;

        public static final int fullscreen_custom_content = 0x7f09016e;

        public static final int fv = 0x7f09016f;

        public static final int gbtvSettings = 0x7f090170;

        public static final int gbtvStatement;

        public static final int gbtvVersion;

        public static final int gbtvWizard;

        public static final int ghost_view = 0x7f090174;

        public static final int gifImageView = 0x7f090175;

        public static final int greenControl = 0x7f090176;

        public static final int greenLabel = 0x7f090177;

        /**
         * gridView and gridview differ only in case but carry different ids, 0x7f090178 and
         * 0x7f090179. A lookup with one will not match a view tagged with the other.
         */
        public static final int gridView = 0x7f090178;

        public static final int gridview = 0x7f090179;

        public static final int group_indicator = 0x7f09017c;

        public static final int group_item_layout = 0x7f09017d;

        public static final int group_name = 0x7f09017e;

        public static final int home = 0x7f090184;

        public static final int homeAsUp = 0x7f090185;

        public static final int horizontal = 0x7f090186;

        public static final int hour = 0x7f090187;

        public static final int ibAPP;

        public static final int ibAngleMode;

        public static final int ibAt = 0x7f09018d;

        public static final int ibAtCommentReply = 0x7f09018e;

        public static final int ibAtWeibo;

        public static final int ibButtons = 0x7f090190;

        public static final int ibCancel;

        public static final int ibCancelxCommentReply = 0x7f090192;

        public static final int ibCancelxWeibo;

        public static final int ibCancelxWeiboAt;

        public static final int ibClose;

        public static final int ibFace;

        public static final int ibFlashLight;

        public static final int ibInfo;

        public static final int ibKeyBoard = 0x7f09019c;

        public static final int ibLocation;

        public static final int ibLockScreen;

        public static final int ibNext;

        public static final int ibOK;

        public static final int ibOKvCommentReply = 0x7f0901a7;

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

        public static final int icon = 0x7f0901b8;

        public static final int icon_group = 0x7f0901b9;

        public static final int id_ll_ok = 0x7f0901bb;

        public static final int id_preview = 0x7f0901bc;

        public static final int ifRoom = 0x7f0901bd;

        public static final int image = 0x7f0901be;

        public static final int imageView = 0x7f0901c1;

        public static final int imageView1 = 0x7f0901c2;

        public static final int imageView2 = 0x7f0901c3;

        public static final int image_num = 0x7f0901c4;

        public static final int image_selector = 0x7f0901c5;

        public static final int image_view_crop = 0x7f0901c6;

        public static final int image_view_logo = 0x7f0901c7;

        public static final int imagebrowser_ptv_page = 0x7f0901c8;

        public static final int imagebrowser_svp_pager = 0x7f0901c9;

        /**
         * images0 through images8 run consecutively from 0x7f0901ca to 0x7f0901d2 only because no
         * other name sorts between them. The next value, 0x7f0901d3, belongs to img1, so an
         * index-to-id loop must not step past images8.
         */
        public static final int images0 = 0x7f0901ca;

        public static final int images1 = 0x7f0901cb;

        public static final int images2 = 0x7f0901cc;

        public static final int images3 = 0x7f0901cd;

        public static final int images4 = 0x7f0901ce;

        public static final int images5 = 0x7f0901cf;

        public static final int images6 = 0x7f0901d0;

        public static final int images7 = 0x7f0901d1;

        public static final int images8 = 0x7f0901d2;

        public static final int img1 = 0x7f0901d3;

        /**
         * indicator at 0x7f0901eb follows img1 at 0x7f0901d3, a gap of 0x18, which is 24 entries.
         * Ids are spread out, so range checks between two named ids can admit values that belong
         * to neither.
         */
        public static final int indicator = 0x7f0901eb;

        public static final int info = 0x7f0901ec;

        public static final int innerListView;

        public static final int invisible = 0x7f0901ef;

        public static final int iphone_tree_view = 0x7f0901f0;

        public static final int italic = 0x7f0901f1;

        public static final int item = 0x7f0901f2;

        public static final int itemText = 0x7f0901f5;

        public static final int itemText1 = 0x7f0901f6;

        public static final int item_mine_menu_dingdan = 0x7f0901fb;

        public static final int item_mine_menu_yundan = 0x7f0901fc;

        public static final int item_touch_helper_previous_elevation = 0x7f0901fe;

        public static final int iv = 0x7f0901ff;

        public static final int ivCarBottom = 0x7f09020b;

        public static final int ivCarTop = 0x7f09020c;

        public static final int ivChat = 0x7f09020d;

        public static final int ivClock = 0x7f09020e;

        public static final int ivCommentToggle = 0x7f09020f;

        public static final int ivContent = 0x7f090210;

        public static final int ivDel = 0x7f090211;

        public static final int ivGo = 0x7f090219;

        public static final int ivLeft = 0x7f09021d;

        public static final int ivLeftIcon;

        public static final int ivListening;

        public static final int ivLoading;

        public static final int ivMine1 = 0x7f090223;

        public static final int ivPB = 0x7f090225;

        public static final int ivPraise = 0x7f090227;

        public static final int ivPraiseToggle = 0x7f090228;

        public static final int ivRetweetToggle = 0x7f090229;

        public static final int ivRight = 0x7f09022a;

        public static final int ivRightIcon = 0x7f09022e;

        public static final int ivSearchBarIcon = 0x7f090231;

        public static final int ivSearchBarLogo = 0x7f090232;

        public static final int ivSearchClear = 0x7f090233;

        public static final int ivShortcut;

        public static final int ivSomething = 0x7f090235;

        public static final int ivSpeech;

        public static final int ivSpeechTextChange;

        public static final int iv_arrow = 0x7f09023c;

        public static final int iv_delete = 0x7f09023d;

        public static final int iv_dot = 0x7f09023e;

        public static final int iv_more = 0x7f09023f;

        public static final int iv_photo = 0x7f090240;

        public static final int iv_play = 0x7f090241;

        public static final int iv_userhead = 0x7f090242;

        public static final int iv_with_del_eidttext_delete = 0x7f090243;

        public static final int iv_with_del_eidttext_icon = 0x7f090244;

        public static final int largeLabel = 0x7f090245;

        public static final int launch_product_query = 0x7f090246;

        public static final int layoutIcon;

        public static final int left = 0x7f090276;

        public static final int left_back = 0x7f090278;

        public static final int left_drawer = 0x7f090279;

        public static final int left_mask = 0x7f09027a;

        public static final int line;

        public static final int line1 = 0x7f09027c;

        public static final int line3 = 0x7f09027d;

        public static final int list = 0x7f090280;

        public static final int listMode = 0x7f090281;

        /**
         * listView 0x7f090282 and list_item 0x7f090283 are separate ids from listview. Pick the
         * one the layout actually uses.
         */
        public static final int listView = 0x7f090282;

        public static final int list_item = 0x7f090283;

        public static final int listview;

        public static final int ll = 0x7f090285;

        public static final int llBG;

        public static final int llCancel = 0x7f090288;

        public static final int llComment = 0x7f090289;

        public static final int llContainer = 0x7f09028a;

        public static final int llContent = 0x7f09028b;

        public static final int llEdit = 0x7f09028d;

        public static final int llGoBackTextView = 0x7f09028e;

        public static final int llIcon;

        public static final int llImages = 0x7f090290;

        public static final int llLeft = 0x7f090291;

        public static final int llListView = 0x7f090292;

        public static final int llNotice;

        public static final int llPage = 0x7f090294;

        public static final int llPraise = 0x7f090295;

        public static final int llRefresh = 0x7f090296;

        public static final int llRetweet = 0x7f090297;

        public static final int llRetweetedStatus = 0x7f090298;

        public static final int llSelector = 0x7f090299;

        public static final int llSuffixAndDel = 0x7f09029a;

        public static final int llTitle = 0x7f09029b;

        public static final int llWeiboAtCenter;

        public static final int llWeiboAtTop;

        public static final int llWithSwitchButtonTextView = 0x7f09029e;

        public static final int llWithTitleEditText = 0x7f09029f;

        public static final int llWithTitleTextView = 0x7f0902a0;

        public static final int ll_check = 0x7f0902a1;

        public static final int ll_gallery = 0x7f0902a2;

        public static final int llmine = 0x7f0902a3;

        public static final int load_bar = 0x7f0902a4;

        public static final int loading = 0x7f0902a5;

        public static final int lvMine = 0x7f0902a6;

        public static final int mSet = 0x7f0902a7;

        public static final int main_content = 0x7f0902a9;

        public static final int main_title = 0x7f0902aa;

        public static final int masked = 0x7f0902ac;

        public static final int md_buttonDefaultNegative = 0x7f0902ad;

        public static final int md_buttonDefaultNeutral = 0x7f0902ae;

        public static final int md_buttonDefaultPositive = 0x7f0902af;

        /**
         * The md_color fields come in groups of three per channel: the control, its Label and its
         * Value, such as md_colorA, md_colorALabel and md_colorAValue at 0x7f0902b0 to 0x7f0902b2.
         * The groups are ordered by channel letter, A, B, G then R, with
         * md_colorChooserCustomFrame and md_colorIndicator placed wherever their names sort.
         */
        public static final int md_colorA = 0x7f0902b0;

        public static final int md_colorALabel = 0x7f0902b1;

        public static final int md_colorAValue = 0x7f0902b2;

        public static final int md_colorB = 0x7f0902b3;

        public static final int md_colorBLabel = 0x7f0902b4;

        public static final int md_colorBValue = 0x7f0902b5;

        public static final int md_colorChooserCustomFrame = 0x7f0902b6;

        public static final int md_colorG = 0x7f0902b7;

        public static final int md_colorGLabel = 0x7f0902b8;

        public static final int md_colorGValue = 0x7f0902b9;

        public static final int md_colorIndicator = 0x7f0902ba;

        /**
         * The R channel group follows md_colorIndicator at 0x7f0902ba, so R's ids sit after G's
         * even though the three-per-channel pattern repeats.
         */
        public static final int md_colorR = 0x7f0902bb;

        public static final int md_colorRLabel = 0x7f0902bc;

        public static final int md_colorRValue = 0x7f0902bd;

        public static final int md_content = 0x7f0902be;

        public static final int md_contentListViewFrame = 0x7f0902bf;

        public static final int md_contentRecyclerView = 0x7f0902c0;

        public static final int md_contentScrollView = 0x7f0902c1;

        public static final int md_control = 0x7f0902c2;

        public static final int md_customViewFrame = 0x7f0902c3;

        public static final int md_grid = 0x7f0902c4;

        public static final int md_hexInput = 0x7f0902c5;

        public static final int md_icon = 0x7f0902c6;

        public static final int md_label = 0x7f0902c7;

        public static final int md_minMax = 0x7f0902c8;

        public static final int md_promptCheckbox = 0x7f0902c9;

        public static final int md_root = 0x7f0902ca;

        public static final int md_title = 0x7f0902cb;

        public static final int md_titleFrame = 0x7f0902cc;

        public static final int media_actions = 0x7f0902cd;

        /**
         * The menu_ ids skip from 0x7f0902d3 at menu_flip_vertical to 0x7f0902e2 at menu_loader.
         * Code iterating menu ids must list them by name, not by range.
         */
        public static final int menu_accordian = 0x7f0902ce;

        public static final int menu_crop = 0x7f0902cf;

        public static final int menu_cube_in = 0x7f0902d0;

        public static final int menu_cube_out = 0x7f0902d1;

        public static final int menu_flip_horizontal = 0x7f0902d2;

        public static final int menu_flip_vertical = 0x7f0902d3;

        public static final int menu_loader = 0x7f0902e2;

        public static final int menu_lock = 0x7f0902e3;

        public static final int menu_matrix_capture = 0x7f0902e4;

        public static final int menu_matrix_restore = 0x7f0902e5;

        public static final int menu_rotate_down = 0x7f0902e6;

        public static final int menu_rotate_up = 0x7f0902e7;

        public static final int menu_scale_fit_center = 0x7f0902e8;

        public static final int menu_scale_fit_end = 0x7f0902e9;

        public static final int menu_scale_fit_start = 0x7f0902ea;

        public static final int menu_scale_fit_xy = 0x7f0902eb;

        public static final int menu_scale_random = 0x7f0902ec;

        public static final int menu_scale_random_animate = 0x7f0902ed;

        public static final int menu_scale_scale_center = 0x7f0902ee;

        public static final int menu_scale_scale_center_crop = 0x7f0902ef;

        public static final int menu_scale_scale_center_inside = 0x7f0902f0;

        public static final int menu_settings = 0x7f0902f1;

        public static final int menu_stack = 0x7f0902f2;

        public static final int menu_standard = 0x7f0902f3;

        /**
         * The menu_ ids skip again between menu_tablet at 0x7f0902f4 and menu_zoom_in at
         * 0x7f0902fe.
         */
        public static final int menu_tablet = 0x7f0902f4;

        public static final int menu_zoom_in = 0x7f0902fe;

        public static final int menu_zoom_out = 0x7f0902ff;

        public static final int menu_zoom_toggle = 0x7f090300;

        public static final int message = 0x7f090301;

        public static final int middle = 0x7f090302;

        public static final int mini = 0x7f090303;

        public static final int mins = 0x7f090304;

        public static final int mirror = 0x7f090305;

        public static final int month = 0x7f090306;

        public static final int more;

        public static final int multiply = 0x7f090308;

        public static final int mycalendar = 0x7f090309;

        public static final int myggg = 0x7f09030a;

        public static final int myvp = 0x7f09030b;

        public static final int navigation_header_container = 0x7f09030d;

        public static final int never = 0x7f09030e;

        public static final int new_series = 0x7f09030f;

        public static final int none = 0x7f090314;

        public static final int normal = 0x7f090315;

        public static final int normal_image = 0x7f090316;

        public static final int notification_background = 0x7f090317;

        public static final int notification_main_column = 0x7f090318;

        public static final int notification_main_column_container = 0x7f090319;

        public static final int ok = 0x7f09031b;

        public static final int okv1 = 0x7f09031c;

        public static final int online_count = 0x7f09031d;

        public static final int pager = 0x7f09032e;

        public static final int parallax = 0x7f09032f;

        public static final int parentPanel = 0x7f090330;

        public static final int parent_matrix = 0x7f090331;

        /**
         * passw_1 through passw_4 are consecutive, 0x7f090332 to 0x7f090335. As with the images
         * group, this follows only from sort order, and pb at 0x7f090337 breaks the run.
         */
        public static final int passw_1 = 0x7f090332;

        public static final int passw_2 = 0x7f090333;

        public static final int passw_3 = 0x7f090334;

        public static final int passw_4 = 0x7f090335;

        public static final int pb = 0x7f090337;

        public static final int photoview = 0x7f090339;

        public static final int picture = 0x7f09033a;

        public static final int picture_left_back = 0x7f09033b;

        public static final int picture_tv_right = 0x7f09033c;

        public static final int picture_tv_title = 0x7f09033d;

        public static final int pin = 0x7f090369;

        public static final int preview = 0x7f09036a;

        public static final int preview_image = 0x7f09036b;

        public static final int preview_pager = 0x7f09036c;

        public static final int primary = 0x7f09036d;

        public static final int progressBar1 = 0x7f09036f;

        public static final int progressDialog = 0x7f090370;

        public static final int progress_circular = 0x7f090371;

        public static final int progress_horizontal = 0x7f090372;

        public static final int progress_indicator = 0x7f090373;

        public static final int ptrListview = 0x7f090374;

        public static final int pull_to_refresh_image = 0x7f090378;

        public static final int pull_to_refresh_progress = 0x7f090379;

        public static final int pull_to_refresh_sub_text = 0x7f09037a;

        public static final int pull_to_refresh_text = 0x7f09037b;

        public static final int pulldown_scrollview_btn = 0x7f09037c;

        public static final int pulltorefresh_listview_footer_content = 0x7f09037d;

        public static final int pulltorefresh_listview_footer_hint_textview = 0x7f09037e;

        public static final int pulltorefresh_listview_footer_progressbar = 0x7f09037f;

        public static final int pulltorefresh_listview_header_arrow = 0x7f090380;

        public static final int pulltorefresh_listview_header_content = 0x7f090381;

        public static final int pulltorefresh_listview_header_hint_textview = 0x7f090382;

        public static final int pulltorefresh_listview_header_iv_icon = 0x7f090383;

        public static final int pulltorefresh_listview_header_lltime = 0x7f090384;

        public static final int pulltorefresh_listview_header_progressbar = 0x7f090385;

        public static final int pulltorefresh_listview_header_text = 0x7f090386;

        public static final int pulltorefresh_listview_header_time = 0x7f090387;

        public static final int pulltorefreshlistview = 0x7f090388;

        public static final int pwd_status = 0x7f090389;

        public static final int quit = 0x7f09038a;

        public static final int radio = 0x7f09038b;

        public static final int ratingBar = 0x7f09038c;

        public static final int rblv = 0x7f09038d;

        public static final int rebound_listview_footer_content = 0x7f09038e;

        /**
         * The rebound_listview_ ids parallel the pulltorefresh_listview_ ids above them but carry
         * their own values. A view from one family is not found with the other family's id.
         */
        public static final int rebound_listview_footer_hint_textview = 0x7f09038f;

        public static final int rebound_listview_footer_progressbar = 0x7f090390;

        public static final int rebound_listview_header_content = 0x7f090391;

        public static final int rebound_listview_header_hint_textview = 0x7f090392;

        public static final int rebound_listview_header_iv_icon = 0x7f090393;

        public static final int rebound_listview_header_progressbar = 0x7f090394;

        public static final int rebound_listview_header_text = 0x7f090395;

        public static final int reboundlistview = 0x7f090396;

        public static final int recyclerView = 0x7f090398;

        public static final int redControl = 0x7f090399;

        public static final int redLabel = 0x7f09039a;

        public static final int refreshLayout = 0x7f09039b;

        public static final int repeat = 0x7f09039d;

        public static final int restart_preview = 0x7f09039f;

        public static final int retry_btn = 0x7f0903a0;

        public static final int retry_layout = 0x7f0903a1;

        public static final int retry_title = 0x7f0903a2;

        public static final int return_scan_result = 0x7f0903a3;

        public static final int reveal = 0x7f0903a4;

        public static final int right = 0x7f0903a5;

        public static final int right_icon = 0x7f0903a7;

        public static final int right_mask = 0x7f0903a8;

        public static final int right_side = 0x7f0903a9;

        public static final int rippleBackground;

        public static final int riv;

        public static final int rivHeader = 0x7f0903ac;

        /**
         * rivReceived 0x7f0903ad and rivSent 0x7f0903ae are distinct ids, so code telling the two
         * apart can switch on the id directly.
         */
        public static final int rivReceived = 0x7f0903ad;

        public static final int rivSent = 0x7f0903ae;

        public static final int rl = 0x7f0903af;

        public static final int rlBottom;

        public static final int rlBottomTemp = 0x7f0903b2;

        public static final int rlCards;

        public static final int rlEditText;

        public static final int rlEditTextCommentReply = 0x7f0903b6;

        public static final int rlEditTextSNS = 0x7f0903b7;

        public static final int rlInsideCardTop = 0x7f0903b8;

        public static final int rlLeft = 0x7f0903b9;

        public static final int rlPB = 0x7f0903ba;

        public static final int rlRight = 0x7f0903bb;

        public static final int rlSettings = 0x7f0903bc;

        public static final int rlViewContainer = 0x7f0903bd;

        public static final int rl_bottom = 0x7f0903be;

        public static final int rl_duration = 0x7f0903bf;

        public static final int rl_picture_title = 0x7f0903c0;

        public static final int rl_title = 0x7f0903c1;

        public static final int rlparent = 0x7f0903c2;

        public static final int sample_action = 0x7f0903c9;

        public static final int sample_action1 = 0x7f0903ca;

        public static final int sample_action2 = 0x7f0903cb;

        public static final int sample_main_layout = 0x7f0903cc;

        public static final int sample_output = 0x7f0903cd;

        public static final int save_image_matrix = 0x7f0903ce;

        public static final int save_non_transition_alpha = 0x7f0903cf;

        public static final int save_scale_type = 0x7f0903d0;

        public static final int sc_img1 = 0x7f0903d1;

        public static final int screen = 0x7f0903d2;

        public static final int scrollIndicatorDown = 0x7f0903d4;

        public static final int scrollIndicatorUp = 0x7f0903d5;

        /**
         * scrollView 0x7f0903d6, scroll_view 0x7f0903d7 and scrollview 0x7f0903da are three
         * distinct ids. scroll_view_head 0x7f0903d8 and scrollable 0x7f0903d9 sort between them,
         * so the three are not adjacent.
         */
        public static final int scrollView = 0x7f0903d6;

        public static final int scroll_view = 0x7f0903d7;

        public static final int scroll_view_head = 0x7f0903d8;

        public static final int scrollable = 0x7f0903d9;

        public static final int scrollview = 0x7f0903da;

        public static final int search_badge = 0x7f0903dd;

        public static final int search_bar = 0x7f0903de;

        public static final int search_book_contents_failed = 0x7f0903df;

        public static final int search_book_contents_succeeded = 0x7f0903e0;

        public static final int search_button = 0x7f0903e1;

        public static final int search_close_btn = 0x7f0903e2;

        public static final int search_edit_frame = 0x7f0903e3;

        public static final int search_go_btn = 0x7f0903e4;

        public static final int search_mag_icon = 0x7f0903e5;

        public static final int search_plate = 0x7f0903e6;

        public static final int search_src_text = 0x7f0903e8;

        public static final int search_voice_btn = 0x7f0903e9;

        public static final int select_bar_layout = 0x7f0903ea;

        public static final int select_dialog_listview = 0x7f0903eb;

        public static final int setting;

        public static final int shortcut = 0x7f0903ef;

        public static final int showCustom = 0x7f0903f0;

        public static final int showHome = 0x7f0903f1;

        public static final int showTitle = 0x7f0903f2;

        public static final int slider_view = 0x7f0903f5;

        /**
         * slot_1 through slot_3 are consecutive, 0x7f0903f7 to 0x7f0903f9. smallLabel takes
         * 0x7f0903fa right after them.
         */
        public static final int slot_1 = 0x7f0903f7;

        public static final int slot_2 = 0x7f0903f8;

        public static final int slot_3 = 0x7f0903f9;

        public static final int smallLabel = 0x7f0903fa;

        public static final int snackbar_action = 0x7f0903fb;

        public static final int snackbar_text = 0x7f0903fc;

        public static final int spacer = 0x7f0903fe;

        public static final int speech_tips = 0x7f0903ff;

        public static final int speed = 0x7f090400;

        public static final int spinner = 0x7f090401;

        /**
         * spinner1 through spinner3 follow spinner at 0x7f090401, running 0x7f090402 to
         * 0x7f090404. split_action_bar at 0x7f090405 then ends the run.
         */
        public static final int spinner1 = 0x7f090402;

        public static final int spinner2 = 0x7f090403;

        public static final int spinner3 = 0x7f090404;

        public static final int split_action_bar = 0x7f090405;

        /**
         * src_atop, src_in and src_over are consecutive, 0x7f09040a to 0x7f09040c. They are ids,
         * not blend-mode values, so they must not be passed where a mode constant is expected.
         */
        public static final int src_atop = 0x7f09040a;

        public static final int src_in = 0x7f09040b;

        public static final int src_over = 0x7f09040c;

        public static final int start = 0x7f09040d;

        public static final int stateicon = 0x7f09040e;

        public static final int status_bar_latest_event_content = 0x7f090410;

        public static final int stretch_scrollview_btn = 0x7f090411;

        public static final int strokeRipple = 0x7f090412;

        public static final int submenuarrow = 0x7f090413;

        public static final int submit_area = 0x7f090414;

        public static final int summary = 0x7f090415;

        public static final int swipe = 0x7f090416;

        public static final int switchButton = 0x7f090417;

        /**
         * tabMode at 0x7f090418 is the last and highest value in the class. A new name sorting
         * after it would take a larger value only if the same ordering is kept.
         */
        public static final int tabMode = 0x7f090418;
    }
}
