package com.normevia.withu;

/**
 * Resource identifier constants.
 */
public final class ResourceIds {

    /**
     * Style resource identifiers.
     */
    public static final class Style {
        /**
         * Every field with an initializer is a compile-time constant, so Java copies its value
         * into each class that references it when that class is compiled. Changing a number here
         * only takes effect in callers that are recompiled; the others keep the old value. Values
         * increase by one from each line to the next, as in TextAppearance_AppCompat_Small
         * 2131820822 then TextAppearance_AppCompat_Small_Inverse 2131820823. The exceptions are
         * the skipped ranges noted below. A new entry that reuses a number would make two names
         * share one identifier.
         */
        public final static int TextAppearance_AppCompat_Small = 2131820822;
        public final static int TextAppearance_AppCompat_Small_Inverse = 2131820823;
        public final static int TextAppearance_AppCompat_Subhead = 2131820824;
        public final static int TextAppearance_AppCompat_Subhead_Inverse = 2131820825;
        public final static int TextAppearance_AppCompat_Title = 2131820826;
        public final static int TextAppearance_AppCompat_Title_Inverse = 2131820827;
        public final static int TextAppearance_AppCompat_Tooltip = 2131820828;
        public final static int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131820829;
        public final static int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131820830;
        public final static int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131820831;
        public final static int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131820832;
        public final static int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131820833;
        public final static int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131820834;
        public final static int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131820835;
        public final static int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131820836;
        public final static int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131820837;
        public final static int TextAppearance_AppCompat_Widget_Button = 2131820838;
        public final static int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131820839;
        public final static int TextAppearance_AppCompat_Widget_Button_Colored = 2131820840;
        public final static int TextAppearance_AppCompat_Widget_Button_Inverse = 2131820841;
        public final static int TextAppearance_AppCompat_Widget_DropDownItem = 2131820842;
        public final static int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131820843;
        public final static int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131820844;
        public final static int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131820845;
        public final static int TextAppearance_AppCompat_Widget_Switch = 2131820846;
        public final static int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131820847;
        public final static int TextAppearance_Compat_Notification = 2131820848;
        public final static int TextAppearance_Compat_Notification_Info = 2131820849;
        public final static int TextAppearance_Compat_Notification_Info_Media = 2131820850;
        public final static int TextAppearance_Compat_Notification_Line2 = 2131820851;
        public final static int TextAppearance_Compat_Notification_Line2_Media = 2131820852;
        public final static int TextAppearance_Compat_Notification_Media = 2131820853;
        public final static int TextAppearance_Compat_Notification_Time = 2131820854;
        public final static int TextAppearance_Compat_Notification_Time_Media = 2131820855;
        public final static int TextAppearance_Compat_Notification_Title = 2131820856;
        public final static int TextAppearance_Compat_Notification_Title_Media = 2131820857;
        public final static int TextAppearance_Design_CollapsingToolbar_Expanded = 2131820858;
        public final static int TextAppearance_Design_Counter = 2131820859;
        public final static int TextAppearance_Design_Counter_Overflow = 2131820860;
        public final static int TextAppearance_Design_Error = 2131820861;
        public final static int TextAppearance_Design_Hint = 2131820862;
        public final static int TextAppearance_Design_Snackbar_Message = 2131820863;
        public final static int TextAppearance_Design_Tab = 2131820864;
        public final static int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131820865;
        public final static int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131820866;
        public final static int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131820867;
        /**
         * The run skips two values here. TextAppearance_Widget_AppCompat_Toolbar_Title is
         * 2131820867 and Theme is 2131820870, so 2131820868 and 2131820869 are not assigned in
         * this class.
         */
        public final static int Theme = 2131820870;
        /**
         * This is a blank final. Unlike every other field here, it has no initializer, so it is
         * not a compile-time constant. Classes that read it load the value at run time instead of
         * inlining it. It also cannot be used as a switch case label or an annotation value. The
         * static block at the end of Style must assign it exactly once. Removing that assignment,
         * or adding a second one, is a compile error.
         */
        public final static int Theme_Activity_BaseTheme_WithU;
        public final static int Theme_Activity_BaseTheme_WithU_ActionBar = 2131820872;
        public final static int Theme_Activity_Main = 2131820873;
        public final static int Theme_Activity_Main_WithU = 2131820874;
        public final static int Theme_Activity_Main_WithU_ActionBar = 2131820875;
        public final static int Theme_Activity_Main_WithU_Translucent = 2131820876;
        public final static int Theme_Activity_RightInRightOut = 2131820877;
        public final static int Theme_Activity_RightInRightOut_SpliteActionBar_WithU = 2131820878;
        public final static int Theme_Activity_RightInRightOut_Translucent_WithU = 2131820879;
        public final static int Theme_Activity_RightInRightOut_WithU = 2131820880;
        public final static int Theme_Activity_Splash_WithU = 2131820881;
        public final static int Theme_Activity_Translucent = 2131820882;
        public final static int Theme_AppCompat = 2131820883;
        public final static int Theme_AppCompat_CompactMenu = 2131820884;
        public final static int Theme_AppCompat_DayNight = 2131820885;
        public final static int Theme_AppCompat_DayNight_DarkActionBar = 2131820886;
        public final static int Theme_AppCompat_DayNight_Dialog = 2131820887;
        public final static int Theme_AppCompat_DayNight_Dialog_Alert = 2131820888;
        public final static int Theme_AppCompat_DayNight_Dialog_MinWidth = 2131820889;
        public final static int Theme_AppCompat_DayNight_DialogWhenLarge = 2131820890;
        public final static int Theme_AppCompat_DayNight_NoActionBar = 2131820891;
        public final static int Theme_AppCompat_Dialog = 2131820892;
        public final static int Theme_AppCompat_Dialog_Alert = 2131820893;
        public final static int Theme_AppCompat_Dialog_MinWidth = 2131820894;
        public final static int Theme_AppCompat_DialogWhenLarge = 2131820895;
        public final static int Theme_AppCompat_Light = 2131820896;
        public final static int Theme_AppCompat_Light_DarkActionBar = 2131820897;
        public final static int Theme_AppCompat_Light_Dialog = 2131820898;
        public final static int Theme_AppCompat_Light_Dialog_Alert = 2131820899;
        public final static int Theme_AppCompat_Light_Dialog_MinWidth = 2131820900;
        public final static int Theme_AppCompat_Light_DialogWhenLarge = 2131820901;
        public final static int Theme_AppCompat_Light_NoActionBar = 2131820902;
        public final static int Theme_AppCompat_NoActionBar = 2131820903;
        public final static int Theme_Design = 2131820904;
        public final static int Theme_Design_BottomSheetDialog = 2131820905;
        public final static int Theme_Design_Light = 2131820906;
        public final static int Theme_Design_Light_BottomSheetDialog = 2131820907;
        public final static int Theme_Design_Light_NoActionBar = 2131820908;
        public final static int Theme_Design_NoActionBar = 2131820909;
        public final static int Theme_Dialog_AppCompat_BottomInBottomOut = 2131820910;
        public final static int Theme_Dialog_AppCompat_LeftInRightOut = 2131820911;
        public final static int Theme_Dialog_BottomInBottomOut = 2131820912;
        public final static int Theme_Dialog_ContentOverlay = 2131820913;
        public final static int Theme_Dialog_Default = 2131820914;
        public final static int Theme_Dialog_HalfBottomInBottomOut = 2131820915;
        public final static int Theme_Dialog_HalfTopDialog = 2131820916;
        public final static int Theme_Dialog_LeftInLeftOut = 2131820917;
        public final static int Theme_Dialog_LeftInRightOut = 2131820918;
        public final static int Theme_Dialog_LoadingDialog = 2131820919;
        public final static int Theme_Dialog_RightInRightOut = 2131820920;
        public final static int Theme_Dialog_TopDialog = 2131820921;
        public final static int Theme_Dialog_Transparency = 2131820922;
        public final static int Theme_Dialog_Transparency_BottomInBottomOut = 2131820923;
        public final static int Theme_Dialog_Transparent_Dialog = 2131820924;
        public final static int Theme_DialogActivity_LeftInLeftOut = 2131820925;
        public final static int Theme_DialogActivity_RightInRightOut = 2131820926;
        public final static int Theme_Slider = 2131820927;
        /**
         * The ThemeOverlay entries come after every Theme_ entry, so the order is not plain
         * character order of the names, where 'O' sorts before '_'. Place new entries by their
         * number, not by sorting the names.
         */
        public final static int ThemeOverlay_AppCompat = 2131820928;
        public final static int ThemeOverlay_AppCompat_ActionBar = 2131820929;
        public final static int ThemeOverlay_AppCompat_Dark = 2131820930;
        public final static int ThemeOverlay_AppCompat_Dark_ActionBar = 2131820931;
        public final static int ThemeOverlay_AppCompat_Dialog = 2131820932;
        public final static int ThemeOverlay_AppCompat_Dialog_Alert = 2131820933;
        public final static int ThemeOverlay_AppCompat_Light = 2131820934;
        public final static int TitleText = 2131820935;
        public final static int Widget_AppCompat_ActionBar = 2131820936;
        public final static int Widget_AppCompat_ActionBar_Solid = 2131820937;
        public final static int Widget_AppCompat_ActionBar_TabBar = 2131820938;
        public final static int Widget_AppCompat_ActionBar_TabText = 2131820939;
        public final static int Widget_AppCompat_ActionBar_TabView = 2131820940;
        public final static int Widget_AppCompat_ActionButton = 2131820941;
        public final static int Widget_AppCompat_ActionButton_CloseMode = 2131820942;
        public final static int Widget_AppCompat_ActionButton_Overflow = 2131820943;
        public final static int Widget_AppCompat_ActionMode = 2131820944;
        public final static int Widget_AppCompat_ActivityChooserView = 2131820945;
        public final static int Widget_AppCompat_AutoCompleteTextView = 2131820946;
        public final static int Widget_AppCompat_Button = 2131820947;
        public final static int Widget_AppCompat_Button_Borderless = 2131820948;
        public final static int Widget_AppCompat_Button_Borderless_Colored = 2131820949;
        public final static int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131820950;
        public final static int Widget_AppCompat_Button_Colored = 2131820951;
        public final static int Widget_AppCompat_Button_Small = 2131820952;
        public final static int Widget_AppCompat_ButtonBar = 2131820953;
        public final static int Widget_AppCompat_ButtonBar_AlertDialog = 2131820954;
        public final static int Widget_AppCompat_CompoundButton_CheckBox = 2131820955;
        public final static int Widget_AppCompat_CompoundButton_RadioButton = 2131820956;
        public final static int Widget_AppCompat_CompoundButton_Switch = 2131820957;
        public final static int Widget_AppCompat_DrawerArrowToggle = 2131820958;
        public final static int Widget_AppCompat_DropDownItem_Spinner = 2131820959;
        public final static int Widget_AppCompat_EditText = 2131820960;
        public final static int Widget_AppCompat_ImageButton = 2131820961;
        public final static int Widget_AppCompat_Light_ActionBar = 2131820962;
        public final static int Widget_AppCompat_Light_ActionBar_Solid = 2131820963;
        public final static int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131820964;
        public final static int Widget_AppCompat_Light_ActionBar_TabBar = 2131820965;
        public final static int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131820966;
        public final static int Widget_AppCompat_Light_ActionBar_TabText = 2131820967;
        public final static int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131820968;
        public final static int Widget_AppCompat_Light_ActionBar_TabView = 2131820969;
        public final static int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131820970;
        public final static int Widget_AppCompat_Light_ActionButton = 2131820971;
        public final static int Widget_AppCompat_Light_ActionButton_CloseMode = 2131820972;
        public final static int Widget_AppCompat_Light_ActionButton_Overflow = 2131820973;
        public final static int Widget_AppCompat_Light_ActionMode_Inverse = 2131820974;
        public final static int Widget_AppCompat_Light_ActivityChooserView = 2131820975;
        public final static int Widget_AppCompat_Light_AutoCompleteTextView = 2131820976;
        public final static int Widget_AppCompat_Light_DropDownItem_Spinner = 2131820977;
        public final static int Widget_AppCompat_Light_ListPopupWindow = 2131820978;
        public final static int Widget_AppCompat_Light_ListView_DropDown = 2131820979;
        public final static int Widget_AppCompat_Light_PopupMenu = 2131820980;
        public final static int Widget_AppCompat_Light_PopupMenu_Overflow = 2131820981;
        public final static int Widget_AppCompat_Light_SearchView = 2131820982;
        public final static int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131820983;
        public final static int Widget_AppCompat_ListMenuView = 2131820984;
        public final static int Widget_AppCompat_ListPopupWindow = 2131820985;
        public final static int Widget_AppCompat_ListView = 2131820986;
        public final static int Widget_AppCompat_ListView_DropDown = 2131820987;
        public final static int Widget_AppCompat_ListView_Menu = 2131820988;
        public final static int Widget_AppCompat_PopupMenu = 2131820989;
        public final static int Widget_AppCompat_PopupMenu_Overflow = 2131820990;
        public final static int Widget_AppCompat_PopupWindow = 2131820991;
        public final static int Widget_AppCompat_ProgressBar = 2131820992;
        public final static int Widget_AppCompat_ProgressBar_Horizontal = 2131820993;
        public final static int Widget_AppCompat_RatingBar = 2131820994;
        public final static int Widget_AppCompat_RatingBar_Indicator = 2131820995;
        public final static int Widget_AppCompat_RatingBar_Small = 2131820996;
        public final static int Widget_AppCompat_SearchView = 2131820997;
        public final static int Widget_AppCompat_SearchView_ActionBar = 2131820998;
        public final static int Widget_AppCompat_SeekBar = 2131820999;
        public final static int Widget_AppCompat_SeekBar_Discrete = 2131821000;
        public final static int Widget_AppCompat_Spinner = 2131821001;
        public final static int Widget_AppCompat_Spinner_DropDown = 2131821002;
        public final static int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131821003;
        public final static int Widget_AppCompat_Spinner_Underlined = 2131821004;
        public final static int Widget_AppCompat_TextView_SpinnerItem = 2131821005;
        public final static int Widget_AppCompat_Toolbar = 2131821006;
        public final static int Widget_AppCompat_Toolbar_Button_Navigation = 2131821007;
        public final static int Widget_Compat_NotificationActionContainer = 2131821008;
        public final static int Widget_Compat_NotificationActionText = 2131821009;
        public final static int Widget_Design_AppBarLayout = 2131821010;
        public final static int Widget_Design_BottomNavigationView = 2131821011;
        public final static int Widget_Design_BottomSheet_Modal = 2131821012;
        public final static int Widget_Design_CollapsingToolbar = 2131821013;
        public final static int Widget_Design_CoordinatorLayout = 2131821014;
        public final static int Widget_Design_FloatingActionButton = 2131821015;
        public final static int Widget_Design_NavigationView = 2131821016;
        public final static int Widget_Design_ScrimInsetsFrameLayout = 2131821017;
        public final static int Widget_Design_Snackbar = 2131821018;
        public final static int Widget_Design_TabLayout = 2131821019;
        public final static int Widget_Design_TextInputLayout = 2131821020;
        public final static int Widget_MaterialProgressBar_ProgressBar = 2131821021;
        public final static int Widget_MaterialProgressBar_ProgressBar_Horizontal = 2131821022;
        public final static int Widget_MaterialProgressBar_ProgressBar_Horizontal_NoPadding = 2131821023;
        public final static int Widget_MaterialProgressBar_ProgressBar_Large = 2131821024;
        public final static int Widget_MaterialProgressBar_ProgressBar_Large_NoPadding = 2131821025;
        public final static int Widget_MaterialProgressBar_ProgressBar_NoPadding = 2131821026;
        public final static int Widget_MaterialProgressBar_ProgressBar_Small = 2131821027;
        public final static int Widget_MaterialProgressBar_ProgressBar_Small_NoPadding = 2131821028;
        /**
         * Every name starting with an uppercase letter comes before the lowercase ones.
         * WindowTitle (2131821029) is the last uppercase entry.
         */
        public final static int WindowTitle = 2131821029;
        /**
         * Four values are skipped before alert_dialog. 2131821030 through 2131821033 are not
         * assigned in this class.
         */
        public final static int alert_dialog = 2131821034;
        public final static int chat_content_date_style = 2131821035;
        public final static int chat_text_date_style = 2131821036;
        public final static int chat_text_name_style = 2131821037;
        public final static int com_sina_weibo_sdk_loginview_default_style = 2131821038;
        public final static int com_sina_weibo_sdk_loginview_silver_style = 2131821039;
        public final static int dialog = 2131821040;
        /**
         * Three values are skipped between dialog (2131821040) and my_txt (2131821044). 2131821041
         * to 2131821043 are not assigned in this class.
         */
        public final static int my_txt = 2131821044;
        public final static int ratingBarStyle = 2131821045;
        /**
         * Two values are skipped between ratingBarStyle (2131821045) and style_circle_imageview
         * (2131821048). 2131821046 and 2131821047 are not assigned in this class.
         */
        public final static int style_circle_imageview = 2131821048;
        public final static int style_expandablelistview = 2131821049;
        public final static int style_floating_action = 2131821050;
        public final static int style_gobacktextview = 2131821051;
        public final static int style_gobacktextview_select = 2131821052;
        public final static int style_linearlayout_1 = 2131821053;
        public final static int style_link_card_line = 2131821054;
        public final static int style_listview = 2131821055;
        public final static int style_listview_contact = 2131821056;
        public final static int style_listview_many_content = 2131821057;
        public final static int style_popupwindow_textview = 2131821058;
        public final static int style_pulltorefreshlistview = 2131821059;
        public final static int style_scrollview = 2131821060;
        public final static int style_settings_item_gbtv = 2131821061;
        public final static int style_settings_item_wsbtv = 2131821062;
        public final static int style_settings_item_wttv = 2131821063;
        public final static int style_settings_menu_item = 2131821064;
        public final static int style_text_drawer_menu = 2131821065;
        public final static int style_text_normal = 2131821066;
        public final static int style_text_normal2 = 2131821067;
        public final static int style_text_small = 2131821068;
        public final static int style_text_small2 = 2131821069;
        public final static int style_tv_place_title = 2131821070;
        public final static int style_withswitchbuttontextview = 2131821071;
        public final static int style_withtitleedittext = 2131821072;
        public final static int style_withtitletextview = 2131821073;
        public final static int ucrop_ImageViewWidgetIcon = 2131821074;
        public final static int ucrop_TextViewCropAspectRatio = 2131821075;
        public final static int ucrop_TextViewWidgetText = 2131821076;
        public final static int ucrop_WrapperIconState = 2131821077;
        public final static int ucrop_WrapperRotateButton = 2131821078;

        static {
            // This assigns 2131820871, the one value missing between Theme (2131820870) and
            // Theme_Activity_BaseTheme_WithU_ActionBar (2131820872). That keeps the run from Theme
            // onward consecutive. The assignment runs when Style is initialized, so no code
            // outside this class can read the field before it holds this value.
            Theme_Activity_BaseTheme_WithU = 2131820871;
        }
    }

}
