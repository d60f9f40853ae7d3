package com.normevia.withu;

/**
 * Description: 资源索引列表
 */
public final class ResourceIds {
    /**
     * Each constant is an Android style resource ID in the usual 0xPPTTEEEE layout. The top byte
     * is the package, the next byte is the type, and the low 16 bits are the entry index. All
     * values here share the prefix 0x7F11, so they differ only in the entry index. Names are in
     * alphabetical order and values rise with them. A constant is only valid while it matches the
     * ID the resource build assigns to that style. Adding, removing or renaming a style can move
     * every later entry, so these numbers have to change together with the resources.
     */
    public static final class Style {
        /**
         * 2131820544 is 0x7F110000, entry index 0, and it is the base of this table. The index of
         * any other style is its value minus this one. For example, ActionBarTheme is 2131820548 -
         * 2131820544 = 4.
         */
        public static final int ActionBar_Base = 2131820544;

        /**
         * Neighbouring entries differ by exactly 1. A jump larger than 1 means there are entries
         * in the table that have no constant here.
         */
        public static final int ActionBar_TitleText = 2131820545;

        public static final int ActionBarMenu_Text = 2131820546;

        public static final int ActionBarPopupTheme_Base = 2131820547;

        public static final int ActionBarTheme = 2131820548;

        public static final int ActionBarThemeNoTabPageIndicatorStyle = 2131820549;

        public static final int ActionOverflowMenuStyle_Base = 2131820550;

        public static final int ActionSheet = 2131820551;

        public static final int AlertDialog_AppCompat = 2131820552;

        public static final int AlertDialog_AppCompat_Light = 2131820553;

        public static final int Anim_Window_BottomInBottomOut = 2131820554;

        public static final int Anim_Window_Dialog = 2131820555;

        public static final int Anim_Window_HalfBottomInBottomOut = 2131820556;

        public static final int Anim_Window_HalfTopInTopOut = 2131820557;

        public static final int Anim_Window_LeftInLeftOut = 2131820558;

        public static final int Anim_Window_LeftInRightOut = 2131820559;

        public static final int Anim_Window_RightInLeftOut = 2131820560;

        public static final int Anim_Window_RightInRightOut = 2131820561;

        public static final int Anim_Window_TopInTopOut = 2131820562;

        public static final int Animation_Activity_Default = 2131820563;

        public static final int Animation_Activity_Default_Translucent_Window = 2131820564;

        public static final int Animation_Activity_LeftInLeftOut = 2131820565;

        public static final int Animation_Activity_Main = 2131820566;

        public static final int Animation_Activity_RightInRightOut = 2131820567;

        public static final int Animation_Activity_RightInRightOut_Translucent_Window = 2131820568;

        public static final int Animation_Activity_RightInRightOut_Window = 2131820569;

        public static final int Animation_Activity_Splash = 2131820570;

        public static final int Animation_AppCompat_Dialog = 2131820571;

        public static final int Animation_AppCompat_DropDownUp = 2131820572;

        public static final int Animation_AppCompat_Tooltip = 2131820573;

        public static final int Animation_Design_BottomSheetDialog = 2131820574;

        public static final int Animation_DialogActivity_LeftInLeftOut = 2131820575;

        public static final int Animation_DialogActivity_RightInRightOut = 2131820576;

        /**
         * The three *BaseTheme entries fill indexes 33 to 35. They must keep their alphabetical
         * place ahead of AppTheme for the numbering to hold.
         */
        public static final int AppActionBarBaseTheme = 2131820577;

        public static final int AppBaseTheme = 2131820578;

        public static final int AppNoActionBarBaseTheme = 2131820579;

        /**
         * Index 36 (2131820580) is skipped. This value is 2131820581 = 0x7F110025, entry 37.
         * Giving AppTheme 2131820580 would point it at a different style.
         */
        public static final int AppTheme = 2131820581;

        /**
         * The Base_* run starts at 2131820582 and continues without gaps up to 2131820745
         * (Base_Widget_Design_TabLayout), which is 164 consecutive entries.
         */
        public static final int Base_AlertDialog_AppCompat = 2131820582;

        public static final int Base_AlertDialog_AppCompat_Light = 2131820583;

        public static final int Base_Animation_AppCompat_Dialog = 2131820584;

        public static final int Base_Animation_AppCompat_DropDownUp = 2131820585;

        public static final int Base_Animation_AppCompat_Tooltip = 2131820586;

        public static final int Base_CardView = 2131820587;

        public static final int Base_DialogWindowTitle_AppCompat = 2131820588;

        public static final int Base_DialogWindowTitleBackground_AppCompat = 2131820589;

        public static final int Base_TextAppearance_AppCompat = 2131820590;

        public static final int Base_TextAppearance_AppCompat_Body1 = 2131820591;

        public static final int Base_TextAppearance_AppCompat_Body2 = 2131820592;

        public static final int Base_TextAppearance_AppCompat_Button = 2131820593;

        public static final int Base_TextAppearance_AppCompat_Caption = 2131820594;

        public static final int Base_TextAppearance_AppCompat_Display1 = 2131820595;

        public static final int Base_TextAppearance_AppCompat_Display2 = 2131820596;

        public static final int Base_TextAppearance_AppCompat_Display3 = 2131820597;

        public static final int Base_TextAppearance_AppCompat_Display4 = 2131820598;

        public static final int Base_TextAppearance_AppCompat_Headline = 2131820599;

        public static final int Base_TextAppearance_AppCompat_Inverse = 2131820600;

        public static final int Base_TextAppearance_AppCompat_Large = 2131820601;

        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2131820602;

        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131820603;

        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131820604;

        public static final int Base_TextAppearance_AppCompat_Medium = 2131820605;

        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2131820606;

        public static final int Base_TextAppearance_AppCompat_Menu = 2131820607;

        public static final int Base_TextAppearance_AppCompat_SearchResult = 2131820608;

        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131820609;

        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2131820610;

        public static final int Base_TextAppearance_AppCompat_Small = 2131820611;

        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2131820612;

        public static final int Base_TextAppearance_AppCompat_Subhead = 2131820613;

        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131820614;

        public static final int Base_TextAppearance_AppCompat_Title = 2131820615;

        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2131820616;

        public static final int Base_TextAppearance_AppCompat_Tooltip = 2131820617;

        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131820618;

        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131820619;

        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131820620;

        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131820621;

        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131820622;

        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131820623;

        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131820624;

        public static final int Base_TextAppearance_AppCompat_Widget_Button = 2131820625;

        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131820626;

        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2131820627;

        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2131820628;

        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131820629;

        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131820630;

        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131820631;

        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131820632;

        public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2131820633;

        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131820634;

        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131820635;

        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131820636;

        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131820637;

        public static final int Base_Theme_AppCompat = 2131820638;

        public static final int Base_Theme_AppCompat_CompactMenu = 2131820639;

        public static final int Base_Theme_AppCompat_Dialog = 2131820640;

        public static final int Base_Theme_AppCompat_Dialog_Alert = 2131820641;

        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131820642;

        public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2131820643;

        public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131820644;

        public static final int Base_Theme_AppCompat_Light = 2131820645;

        public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131820646;

        public static final int Base_Theme_AppCompat_Light_Dialog = 2131820647;

        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2131820648;

        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131820649;

        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131820650;

        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131820651;

        public static final int Base_ThemeOverlay_AppCompat = 2131820652;

        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131820653;

        public static final int Base_ThemeOverlay_AppCompat_Dark = 2131820654;

        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131820655;

        public static final int Base_ThemeOverlay_AppCompat_Dialog = 2131820656;

        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2131820657;

        public static final int Base_ThemeOverlay_AppCompat_Light = 2131820658;

        /**
         * Version-qualified names such as V11 or V21 are separate style entries with their own
         * indexes. They sort by their literal text, so Base_V7 comes after Base_V26 (at
         * 2131820679) rather than before Base_V11.
         */
        public static final int Base_V11_Theme_AppCompat_Dialog = 2131820659;

        public static final int Base_V11_Theme_AppCompat_Light_Dialog = 2131820660;

        public static final int Base_V11_ThemeOverlay_AppCompat_Dialog = 2131820661;

        public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = 2131820662;

        public static final int Base_V12_Widget_AppCompat_EditText = 2131820663;

        public static final int Base_V14_Widget_Design_AppBarLayout = 2131820664;

        public static final int Base_V21_Theme_AppCompat = 2131820665;

        public static final int Base_V21_Theme_AppCompat_Dialog = 2131820666;

        public static final int Base_V21_Theme_AppCompat_Light = 2131820667;

        public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2131820668;

        public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 2131820669;

        public static final int Base_V21_Widget_Design_AppBarLayout = 2131820670;

        public static final int Base_V22_Theme_AppCompat = 2131820671;

        public static final int Base_V22_Theme_AppCompat_Light = 2131820672;

        public static final int Base_V23_Theme_AppCompat = 2131820673;

        public static final int Base_V23_Theme_AppCompat_Light = 2131820674;

        public static final int Base_V26_Theme_AppCompat = 2131820675;

        public static final int Base_V26_Theme_AppCompat_Light = 2131820676;

        public static final int Base_V26_Widget_AppCompat_Toolbar = 2131820677;

        public static final int Base_V26_Widget_Design_AppBarLayout = 2131820678;

        public static final int Base_V7_Theme_AppCompat = 2131820679;

        public static final int Base_V7_Theme_AppCompat_Dialog = 2131820680;

        public static final int Base_V7_Theme_AppCompat_Light = 2131820681;

        public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2131820682;

        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 2131820683;

        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131820684;

        public static final int Base_V7_Widget_AppCompat_EditText = 2131820685;

        public static final int Base_V7_Widget_AppCompat_Toolbar = 2131820686;

        public static final int Base_Widget_AppCompat_ActionBar = 2131820687;

        public static final int Base_Widget_AppCompat_ActionBar_Solid = 2131820688;

        public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2131820689;

        public static final int Base_Widget_AppCompat_ActionBar_TabText = 2131820690;

        public static final int Base_Widget_AppCompat_ActionBar_TabView = 2131820691;

        public static final int Base_Widget_AppCompat_ActionButton = 2131820692;

        public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2131820693;

        public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2131820694;

        public static final int Base_Widget_AppCompat_ActionMode = 2131820695;

        public static final int Base_Widget_AppCompat_ActivityChooserView = 2131820696;

        public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2131820697;

        public static final int Base_Widget_AppCompat_Button = 2131820698;

        public static final int Base_Widget_AppCompat_Button_Borderless = 2131820699;

        public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2131820700;

        public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131820701;

        public static final int Base_Widget_AppCompat_Button_Colored = 2131820702;

        public static final int Base_Widget_AppCompat_Button_Small = 2131820703;

        public static final int Base_Widget_AppCompat_ButtonBar = 2131820704;

        public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2131820705;

        public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2131820706;

        public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2131820707;

        public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2131820708;

        public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2131820709;

        public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131820710;

        public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2131820711;

        public static final int Base_Widget_AppCompat_EditText = 2131820712;

        public static final int Base_Widget_AppCompat_ImageButton = 2131820713;

        public static final int Base_Widget_AppCompat_Light_ActionBar = 2131820714;

        public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131820715;

        public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131820716;

        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131820717;

        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131820718;

        public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131820719;

        public static final int Base_Widget_AppCompat_Light_PopupMenu = 2131820720;

        public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131820721;

        public static final int Base_Widget_AppCompat_ListMenuView = 2131820722;

        public static final int Base_Widget_AppCompat_ListPopupWindow = 2131820723;

        public static final int Base_Widget_AppCompat_ListView = 2131820724;

        public static final int Base_Widget_AppCompat_ListView_DropDown = 2131820725;

        public static final int Base_Widget_AppCompat_ListView_Menu = 2131820726;

        public static final int Base_Widget_AppCompat_PopupMenu = 2131820727;

        public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2131820728;

        public static final int Base_Widget_AppCompat_PopupWindow = 2131820729;

        public static final int Base_Widget_AppCompat_ProgressBar = 2131820730;

        public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131820731;

        public static final int Base_Widget_AppCompat_RatingBar = 2131820732;

        public static final int Base_Widget_AppCompat_RatingBar_Indicator = 2131820733;

        public static final int Base_Widget_AppCompat_RatingBar_Small = 2131820734;

        public static final int Base_Widget_AppCompat_SearchView = 2131820735;

        public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2131820736;

        public static final int Base_Widget_AppCompat_SeekBar = 2131820737;

        public static final int Base_Widget_AppCompat_SeekBar_Discrete = 2131820738;

        public static final int Base_Widget_AppCompat_Spinner = 2131820739;

        public static final int Base_Widget_AppCompat_Spinner_Underlined = 2131820740;

        public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2131820741;

        public static final int Base_Widget_AppCompat_Toolbar = 2131820742;

        public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131820743;

        public static final int Base_Widget_Design_AppBarLayout = 2131820744;

        public static final int Base_Widget_Design_TabLayout = 2131820745;

        /**
         * CardView sorts after every Base_* name because uppercase "C" comes after "B". Its ID
         * continues directly from Base_Widget_Design_TabLayout (2131820745 + 1).
         */
        public static final int CardView = 2131820746;

        public static final int CardView_Dark = 2131820747;

        public static final int CardView_Light = 2131820748;

        public static final int CustomActionBarTabStyle = 2131820749;

        public static final int CustomProgressStyle = 2131820750;

        /**
         * Four indexes (2131820751 to 2131820754) are skipped between CustomProgressStyle and this
         * entry. EditTextDefault is entry 211, not 207.
         */
        public static final int EditTextDefault = 2131820755;

        public static final int FullscreenTheme = 2131820756;

        /**
         * Two indexes (2131820757 and 2131820758) are skipped after FullscreenTheme. The MD_*
         * group therefore starts at 2131820759.
         */
        public static final int MD_ActionButton = 2131820759;

        public static final int MD_ActionButton_Text = 2131820760;

        public static final int MD_ActionButtonStacked = 2131820761;

        public static final int MD_Dark = 2131820762;

        public static final int MD_Light = 2131820763;

        public static final int MD_WindowAnimation = 2131820764;

        /**
         * Three indexes (2131820765 to 2131820767) are skipped after MD_WindowAnimation.
         * MySearchViewStyle is 2131820768, entry 224.
         */
        public static final int MySearchViewStyle = 2131820768;

        public static final int NoActionBarTheme = 2131820769;

        public static final int NumberProgressBar_Default = 2131820770;

        /**
         * From here to the end the values are consecutive again. Each name is the previous one
         * plus 1, so one stale value past this point shifts nothing else, but inserting a style
         * would change every value below it.
         */
        public static final int Platform_AppCompat = 2131820771;

        public static final int Platform_AppCompat_Light = 2131820772;

        public static final int Platform_ThemeOverlay_AppCompat = 2131820773;

        public static final int Platform_ThemeOverlay_AppCompat_Dark = 2131820774;

        public static final int Platform_ThemeOverlay_AppCompat_Light = 2131820775;

        public static final int Platform_V11_AppCompat = 2131820776;

        public static final int Platform_V11_AppCompat_Light = 2131820777;

        public static final int Platform_V14_AppCompat = 2131820778;

        public static final int Platform_V14_AppCompat_Light = 2131820779;

        public static final int Platform_V21_AppCompat = 2131820780;

        public static final int Platform_V21_AppCompat_Light = 2131820781;

        public static final int Platform_V25_AppCompat = 2131820782;

        public static final int Platform_V25_AppCompat_Light = 2131820783;

        public static final int Platform_Widget_AppCompat_Spinner = 2131820784;

        public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2131820785;

        public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131820786;

        public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131820787;

        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131820788;

        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131820789;

        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131820790;

        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131820791;

        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131820792;

        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131820793;

        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131820794;

        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131820795;

        public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131820796;

        public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2131820797;

        public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131820798;

        /**
         * SwipeBackLayout sits between the RtlUnderlay_* and TextAppearance_* groups only because
         * of alphabetical order. Its value 2131820799 follows on from
         * RtlUnderlay_Widget_AppCompat_ActionButton_Overflow.
         */
        public static final int SwipeBackLayout = 2131820799;

        /**
         * TextAppearance_* without the Base_ prefix forms its own run, starting at 2131820800,
         * entry 256 = 0x100. It is unrelated to the Base_TextAppearance_* values above, even
         * though the suffixes match.
         */
        public static final int TextAppearance_AppCompat = 2131820800;

        public static final int TextAppearance_AppCompat_Body1 = 2131820801;

        public static final int TextAppearance_AppCompat_Body2 = 2131820802;

        public static final int TextAppearance_AppCompat_Button = 2131820803;

        public static final int TextAppearance_AppCompat_Caption = 2131820804;

        public static final int TextAppearance_AppCompat_Display1 = 2131820805;

        public static final int TextAppearance_AppCompat_Display2 = 2131820806;

        public static final int TextAppearance_AppCompat_Display3 = 2131820807;

        public static final int TextAppearance_AppCompat_Display4 = 2131820808;

        public static final int TextAppearance_AppCompat_Headline = 2131820809;

        public static final int TextAppearance_AppCompat_Inverse = 2131820810;

        public static final int TextAppearance_AppCompat_Large = 2131820811;

        public static final int TextAppearance_AppCompat_Large_Inverse = 2131820812;

        public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131820813;

        public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131820814;

        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131820815;

        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131820816;

        public static final int TextAppearance_AppCompat_Medium = 2131820817;

        public static final int TextAppearance_AppCompat_Medium_Inverse = 2131820818;

        public static final int TextAppearance_AppCompat_Menu = 2131820819;

        public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131820820;

        /**
         * This is the highest value here: 2131820821 = 0x7F110115, entry 277. Every value fits in
         * a signed Java int because a top byte of 0x7F keeps the sign bit clear. IDs whose top
         * byte is 0x80 or above would come out negative.
         */
        public static final int TextAppearance_AppCompat_SearchResult_Title = 2131820821;

    }

}
