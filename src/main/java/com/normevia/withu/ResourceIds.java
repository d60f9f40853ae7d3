/*
 * Gives names to fixed int resource identifiers, sorted by kind into eight nested holder classes:
 * Style, RawIds, StringIds, Layout, Id, Drawable2, Strings and Animation. Nothing here has
 * behaviour. A caller reads a field such as ResourceIds.Layout.main and passes the int wherever
 * the platform expects a resource identifier. Most fields are compile-time constants. Style, Id,
 * Drawable2, Strings and Animation also hold blank finals, which their own static initializer
 * assigns once, when that nested class is first initialized. Every field is a plain int, so the
 * enclosing class name is the only thing that marks which kind of resource a value names.
 */
package com.normevia.withu;

/**
* Description: 资源索引列表
*/
@SuppressWarnings("unused")
public final class ResourceIds {

    /**
     * Identifiers for style and theme entries, running from 2131820544 (ActionBar_Base) to
     * 2131821078 (ucrop_WrapperRotateButton). The eight holder classes occupy bands that do not
     * overlap. From lowest to highest they are Strings, Animation, Drawable2, Id, Layout, RawIds,
     * StringIds and Style, so a Style value is larger than any value in the other seven. The class
     * has only static members and no behaviour, so creating an instance of it gives nothing.
     */
    public static final class Style {
        /**
         * Lowest value in the Style band. Down the list, values rise in the same order as the
         * names, with uppercase names sorted before lowercase ones, so a new entry placed by hand
         * should keep both orders for neighbours to stay meaningful.
         */
        public static final int ActionBar_Base = 2131820544;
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
        /**
         * The Animation_ style names are distinct from the Animation holder class further down. A
         * style such as Animation_Activity_Main is 2131820566, a value in the Style band, and it
         * cannot be swapped with an int from the Animation class, whose values start at
         * 2130771968.
         */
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
         * The three App*BaseTheme entries take 2131820577, 2131820578 and 2131820579 in name
         * order. The next field, AppTheme, jumps past one number.
         */
        public static final int AppActionBarBaseTheme = 2131820577;
        public static final int AppBaseTheme = 2131820578;
        public static final int AppNoActionBarBaseTheme = 2131820579;
        /**
         * AppTheme is 2131820581 while the field before it holds 2131820579, so no name in this
         * class maps to 2131820580. Looking that number up here finds nothing, and a new field
         * should not be given it without checking the resource table it mirrors.
         */
        public static final int AppTheme = 2131820581;
        /**
         * The Base_ names form one unbroken run. It starts at 2131820582 and ends with
         * Base_Widget_Design_TabLayout at 2131820745: 164 fields, with 2131820582 + 163 =
         * 2131820745. Inside the run, a field's value is the run's first value plus its position
         * counted from zero.
         */
        public static final int Base_AlertDialog_AppCompat = 2131820582;
        public static final int Base_AlertDialog_AppCompat_Light = 2131820583;
        public static final int Base_Animation_AppCompat_Dialog = 2131820584;
        public static final int Base_Animation_AppCompat_DropDownUp = 2131820585;
        public static final int Base_Animation_AppCompat_Tooltip = 2131820586;
        /**
         * Base_CardView is 2131820587, far from the plain CardView entries at 2131820746 to
         * 2131820748. Placement follows name order, not which names seem related.
         */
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
         * The versioned Base_V names sort by character, not by number. V11, V12, V14, V21, V22,
         * V23 and V26 all come before V7, because the character '1' or '2' sorts before '7'.
         * Base_V7_Theme_AppCompat (2131820679) is therefore larger than
         * Base_V26_Widget_Design_AppBarLayout (2131820678).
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
        /**
         * The V7 group continues the rising run straight after the V26 group. Its first value is
         * exactly one more than Base_V26_Widget_Design_AppBarLayout, although the numeral 7 is
         * smaller than 26.
         */
        public static final int Base_V7_Theme_AppCompat = 2131820679;
        public static final int Base_V7_Theme_AppCompat_Dialog = 2131820680;
        public static final int Base_V7_Theme_AppCompat_Light = 2131820681;
        public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2131820682;
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 2131820683;
        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131820684;
        public static final int Base_V7_Widget_AppCompat_EditText = 2131820685;
        public static final int Base_V7_Widget_AppCompat_Toolbar = 2131820686;
        /**
         * The Base_Widget_ names continue the same run. Base_Widget_AppCompat_ActionBar at
         * 2131820687 follows Base_V7_Widget_AppCompat_Toolbar at 2131820686 with no gap.
         */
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
         * CardView, CardView_Dark and CardView_Light hold 2131820746, 2131820747 and 2131820748,
         * straight after the Base_ run ends at 2131820745.
         */
        public static final int CardView = 2131820746;
        public static final int CardView_Dark = 2131820747;
        public static final int CardView_Light = 2131820748;
        /**
         * CustomActionBarTabStyle (2131820749) and CustomProgressStyle (2131820750) are followed
         * by EditTextDefault at 2131820755. So 2131820751 to 2131820754 have no field here.
         */
        public static final int CustomActionBarTabStyle = 2131820749;
        public static final int CustomProgressStyle = 2131820750;
        /**
         * EditTextDefault skips four values after CustomProgressStyle: 2131820755 - 2131820750 =
         * 5, so the four numbers in between have no name in this class.
         */
        public static final int EditTextDefault = 2131820755;
        /**
         * FullscreenTheme is 2131820756. The MD_ entries then start at 2131820759, leaving
         * 2131820757 and 2131820758 without a field.
         */
        public static final int FullscreenTheme = 2131820756;
        /**
         * The MD_ entries run without a break from 2131820759 to 2131820764: six names, six
         * values.
         */
        public static final int MD_ActionButton = 2131820759;
        public static final int MD_ActionButton_Text = 2131820760;
        public static final int MD_ActionButtonStacked = 2131820761;
        public static final int MD_Dark = 2131820762;
        public static final int MD_Light = 2131820763;
        public static final int MD_WindowAnimation = 2131820764;
        /**
         * MySearchViewStyle is 2131820768 while MD_WindowAnimation holds 2131820764. The three
         * values in between have no name here.
         */
        public static final int MySearchViewStyle = 2131820768;
        public static final int NoActionBarTheme = 2131820769;
        /**
         * NumberProgressBar_Default (2131820770) sits one above NoActionBarTheme (2131820769). The
         * Platform_ block then starts at the next value.
         */
        public static final int NumberProgressBar_Default = 2131820770;
        /**
         * The Platform_ entries run from 2131820771 to 2131820784 without a gap: 14 fields, with
         * 2131820771 + 13 = 2131820784. As with Base_V, the version numbers sort as text, so V11,
         * V14, V21 and V25 stay in that order only because their first digits already rise.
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
        /**
         * The RtlOverlay_ entries hold 2131820785 to 2131820796, and the two RtlUnderlay_ entries
         * follow at 2131820797 and 2131820798. "Overlay" sorts before "Underlay" because 'O' comes
         * before 'U'.
         */
        public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2131820785;
        public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131820786;
        public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131820787;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131820788;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131820789;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131820790;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131820791;
        /**
         * Icon1 and Icon2 are separate styles with consecutive values, 2131820792 and 2131820793.
         * The digit in the name is part of the identifier and says nothing about the value beyond
         * sort position.
         */
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131820792;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131820793;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131820794;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131820795;
        public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131820796;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2131820797;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131820798;
        /**
         * SwipeBackLayout (2131820799) sits between the Rtl entries and the TextAppearance_ run.
         * The Layout holder class has a field named swipeback_layout, but that is a separate value
         * in a separate band.
         */
        public static final int SwipeBackLayout = 2131820799;
        /**
         * The TextAppearance_ names are one unbroken run from 2131820800 to 2131820867: 68 fields,
         * with 2131820800 + 67 = 2131820867. The Base_TextAppearance_ names, earlier in the list,
         * have their own values and do not share any with this run.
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
        public static final int TextAppearance_AppCompat_SearchResult_Title = 2131820821;
        public static final int TextAppearance_AppCompat_Small = 2131820822;
        public static final int TextAppearance_AppCompat_Small_Inverse = 2131820823;
        public static final int TextAppearance_AppCompat_Subhead = 2131820824;
        public static final int TextAppearance_AppCompat_Subhead_Inverse = 2131820825;
        public static final int TextAppearance_AppCompat_Title = 2131820826;
        public static final int TextAppearance_AppCompat_Title_Inverse = 2131820827;
        public static final int TextAppearance_AppCompat_Tooltip = 2131820828;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131820829;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131820830;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131820831;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131820832;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131820833;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131820834;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131820835;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131820836;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131820837;
        public static final int TextAppearance_AppCompat_Widget_Button = 2131820838;
        public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131820839;
        public static final int TextAppearance_AppCompat_Widget_Button_Colored = 2131820840;
        public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 2131820841;
        public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131820842;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131820843;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131820844;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131820845;
        public static final int TextAppearance_AppCompat_Widget_Switch = 2131820846;
        public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131820847;
        /**
         * The TextAppearance_Compat_Notification_ names hold 2131820848 to 2131820857. Each _Media
         * variant sits right after the name it extends, for example Info at 2131820849 and
         * Info_Media at 2131820850.
         */
        public static final int TextAppearance_Compat_Notification = 2131820848;
        public static final int TextAppearance_Compat_Notification_Info = 2131820849;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131820850;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131820851;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131820852;
        public static final int TextAppearance_Compat_Notification_Media = 2131820853;
        public static final int TextAppearance_Compat_Notification_Time = 2131820854;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131820855;
        public static final int TextAppearance_Compat_Notification_Title = 2131820856;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131820857;
        public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 2131820858;
        public static final int TextAppearance_Design_Counter = 2131820859;
        public static final int TextAppearance_Design_Counter_Overflow = 2131820860;
        public static final int TextAppearance_Design_Error = 2131820861;
        public static final int TextAppearance_Design_Hint = 2131820862;
        public static final int TextAppearance_Design_Snackbar_Message = 2131820863;
        public static final int TextAppearance_Design_Tab = 2131820864;
        public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131820865;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131820866;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131820867;
        /**
         * Theme alone is 2131820870, while the last TextAppearance_ entry is 2131820867. Two
         * values between them have no field. Theme is a real field name here, not a prefix, so
         * ResourceIds.Style.Theme is a valid int on its own.
         */
        public static final int Theme = 2131820870;
        /**
         * Declared final without an initializer, so it must be assigned exactly once, in this
         * class's static block, where it gets 2131820871, between Theme (2131820870) and the next
         * entry (2131820872). Because it is not a constant variable, it cannot be a case label in
         * a switch or an annotation value, and callers read it from this class at run time instead
         * of having the number copied into their own compiled code.
         */
        public static final int Theme_Activity_BaseTheme_WithU;
        /**
         * Keeps the rising order after the blank final above. 2131820872 is one more than the
         * value the static block assigns to Theme_Activity_BaseTheme_WithU, so the run has no hole
         * at that point.
         */
        public static final int Theme_Activity_BaseTheme_WithU_ActionBar = 2131820872;
        public static final int Theme_Activity_Main = 2131820873;
        public static final int Theme_Activity_Main_WithU = 2131820874;
        public static final int Theme_Activity_Main_WithU_ActionBar = 2131820875;
        public static final int Theme_Activity_Main_WithU_Translucent = 2131820876;
        public static final int Theme_Activity_RightInRightOut = 2131820877;
        public static final int Theme_Activity_RightInRightOut_SpliteActionBar_WithU = 2131820878;
        public static final int Theme_Activity_RightInRightOut_Translucent_WithU = 2131820879;
        public static final int Theme_Activity_RightInRightOut_WithU = 2131820880;
        public static final int Theme_Activity_Splash_WithU = 2131820881;
        public static final int Theme_Activity_Translucent = 2131820882;
        /**
         * The Theme_AppCompat_ names hold 2131820883 to 2131820903 in one run, with the DayNight
         * and Light variants placed by name order rather than grouped by base theme.
         */
        public static final int Theme_AppCompat = 2131820883;
        public static final int Theme_AppCompat_CompactMenu = 2131820884;
        public static final int Theme_AppCompat_DayNight = 2131820885;
        public static final int Theme_AppCompat_DayNight_DarkActionBar = 2131820886;
        public static final int Theme_AppCompat_DayNight_Dialog = 2131820887;
        public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2131820888;
        public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2131820889;
        public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2131820890;
        public static final int Theme_AppCompat_DayNight_NoActionBar = 2131820891;
        public static final int Theme_AppCompat_Dialog = 2131820892;
        public static final int Theme_AppCompat_Dialog_Alert = 2131820893;
        public static final int Theme_AppCompat_Dialog_MinWidth = 2131820894;
        public static final int Theme_AppCompat_DialogWhenLarge = 2131820895;
        public static final int Theme_AppCompat_Light = 2131820896;
        public static final int Theme_AppCompat_Light_DarkActionBar = 2131820897;
        public static final int Theme_AppCompat_Light_Dialog = 2131820898;
        public static final int Theme_AppCompat_Light_Dialog_Alert = 2131820899;
        public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131820900;
        public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131820901;
        public static final int Theme_AppCompat_Light_NoActionBar = 2131820902;
        public static final int Theme_AppCompat_NoActionBar = 2131820903;
        /**
         * The Theme_Design_ entries take 2131820904 to 2131820909. Their _NoActionBar and
         * _BottomSheetDialog variants are placed by spelling, so
         * Theme_Design_Light_BottomSheetDialog (2131820907) comes before Theme_Design_NoActionBar
         * (2131820909).
         */
        public static final int Theme_Design = 2131820904;
        public static final int Theme_Design_BottomSheetDialog = 2131820905;
        public static final int Theme_Design_Light = 2131820906;
        public static final int Theme_Design_Light_BottomSheetDialog = 2131820907;
        public static final int Theme_Design_Light_NoActionBar = 2131820908;
        public static final int Theme_Design_NoActionBar = 2131820909;
        /**
         * The Theme_Dialog_ and Theme_DialogActivity_ names run from 2131820910 to 2131820926.
         * Theme_DialogActivity_ follows all Theme_Dialog_ names because "Dialog_" sorts before
         * "DialogA" ('_' is after uppercase letters and before lowercase ones in character order,
         * but here the comparison is '_' against 'A', and 'A' is lower).
         */
        public static final int Theme_Dialog_AppCompat_BottomInBottomOut = 2131820910;
        public static final int Theme_Dialog_AppCompat_LeftInRightOut = 2131820911;
        public static final int Theme_Dialog_BottomInBottomOut = 2131820912;
        public static final int Theme_Dialog_ContentOverlay = 2131820913;
        public static final int Theme_Dialog_Default = 2131820914;
        public static final int Theme_Dialog_HalfBottomInBottomOut = 2131820915;
        public static final int Theme_Dialog_HalfTopDialog = 2131820916;
        public static final int Theme_Dialog_LeftInLeftOut = 2131820917;
        public static final int Theme_Dialog_LeftInRightOut = 2131820918;
        public static final int Theme_Dialog_LoadingDialog = 2131820919;
        public static final int Theme_Dialog_RightInRightOut = 2131820920;
        public static final int Theme_Dialog_TopDialog = 2131820921;
        public static final int Theme_Dialog_Transparency = 2131820922;
        public static final int Theme_Dialog_Transparency_BottomInBottomOut = 2131820923;
        public static final int Theme_Dialog_Transparent_Dialog = 2131820924;
        public static final int Theme_DialogActivity_LeftInLeftOut = 2131820925;
        public static final int Theme_DialogActivity_RightInRightOut = 2131820926;
        /**
         * Theme_Slider (2131820927) is the last Theme_ name before ThemeOverlay_. "Theme_" sorts
         * before "ThemeO" because '_' comes after 'O' in character order only when compared
         * against lowercase, and here the shown values place Theme_Slider first.
         */
        public static final int Theme_Slider = 2131820927;
        /**
         * ThemeOverlay_AppCompat_ entries hold 2131820928 to 2131820934, separate from the
         * Base_ThemeOverlay_ and Platform_ThemeOverlay_ entries with the same suffixes earlier in
         * the list.
         */
        public static final int ThemeOverlay_AppCompat = 2131820928;
        public static final int ThemeOverlay_AppCompat_ActionBar = 2131820929;
        public static final int ThemeOverlay_AppCompat_Dark = 2131820930;
        public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131820931;
        public static final int ThemeOverlay_AppCompat_Dialog = 2131820932;
        public static final int ThemeOverlay_AppCompat_Dialog_Alert = 2131820933;
        public static final int ThemeOverlay_AppCompat_Light = 2131820934;
        /**
         * TitleText is 2131820935, one below the Widget_ run. A similar name, ActionBar_TitleText,
         * appears near the top at 2131820545, and the two are not interchangeable.
         */
        public static final int TitleText = 2131820935;
        /**
         * The Widget_ names are one unbroken run from 2131820936 to 2131821028: 93 fields, with
         * 2131820936 + 92 = 2131821028.
         */
        public static final int Widget_AppCompat_ActionBar = 2131820936;
        public static final int Widget_AppCompat_ActionBar_Solid = 2131820937;
        public static final int Widget_AppCompat_ActionBar_TabBar = 2131820938;
        public static final int Widget_AppCompat_ActionBar_TabText = 2131820939;
        public static final int Widget_AppCompat_ActionBar_TabView = 2131820940;
        public static final int Widget_AppCompat_ActionButton = 2131820941;
        public static final int Widget_AppCompat_ActionButton_CloseMode = 2131820942;
        public static final int Widget_AppCompat_ActionButton_Overflow = 2131820943;
        public static final int Widget_AppCompat_ActionMode = 2131820944;
        public static final int Widget_AppCompat_ActivityChooserView = 2131820945;
        public static final int Widget_AppCompat_AutoCompleteTextView = 2131820946;
        public static final int Widget_AppCompat_Button = 2131820947;
        public static final int Widget_AppCompat_Button_Borderless = 2131820948;
        public static final int Widget_AppCompat_Button_Borderless_Colored = 2131820949;
        public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131820950;
        public static final int Widget_AppCompat_Button_Colored = 2131820951;
        public static final int Widget_AppCompat_Button_Small = 2131820952;
        public static final int Widget_AppCompat_ButtonBar = 2131820953;
        public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131820954;
        public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131820955;
        public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131820956;
        public static final int Widget_AppCompat_CompoundButton_Switch = 2131820957;
        public static final int Widget_AppCompat_DrawerArrowToggle = 2131820958;
        public static final int Widget_AppCompat_DropDownItem_Spinner = 2131820959;
        public static final int Widget_AppCompat_EditText = 2131820960;
        public static final int Widget_AppCompat_ImageButton = 2131820961;
        public static final int Widget_AppCompat_Light_ActionBar = 2131820962;
        public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131820963;
        public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131820964;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131820965;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131820966;
        public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131820967;
        public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131820968;
        public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131820969;
        public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131820970;
        public static final int Widget_AppCompat_Light_ActionButton = 2131820971;
        public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131820972;
        public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131820973;
        public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131820974;
        public static final int Widget_AppCompat_Light_ActivityChooserView = 2131820975;
        public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131820976;
        public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131820977;
        public static final int Widget_AppCompat_Light_ListPopupWindow = 2131820978;
        public static final int Widget_AppCompat_Light_ListView_DropDown = 2131820979;
        public static final int Widget_AppCompat_Light_PopupMenu = 2131820980;
        public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131820981;
        public static final int Widget_AppCompat_Light_SearchView = 2131820982;
        public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131820983;
        public static final int Widget_AppCompat_ListMenuView = 2131820984;
        public static final int Widget_AppCompat_ListPopupWindow = 2131820985;
        public static final int Widget_AppCompat_ListView = 2131820986;
        public static final int Widget_AppCompat_ListView_DropDown = 2131820987;
        public static final int Widget_AppCompat_ListView_Menu = 2131820988;
        public static final int Widget_AppCompat_PopupMenu = 2131820989;
        public static final int Widget_AppCompat_PopupMenu_Overflow = 2131820990;
        public static final int Widget_AppCompat_PopupWindow = 2131820991;
        public static final int Widget_AppCompat_ProgressBar = 2131820992;
        public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131820993;
        public static final int Widget_AppCompat_RatingBar = 2131820994;
        public static final int Widget_AppCompat_RatingBar_Indicator = 2131820995;
        public static final int Widget_AppCompat_RatingBar_Small = 2131820996;
        public static final int Widget_AppCompat_SearchView = 2131820997;
        public static final int Widget_AppCompat_SearchView_ActionBar = 2131820998;
        public static final int Widget_AppCompat_SeekBar = 2131820999;
        public static final int Widget_AppCompat_SeekBar_Discrete = 2131821000;
        public static final int Widget_AppCompat_Spinner = 2131821001;
        public static final int Widget_AppCompat_Spinner_DropDown = 2131821002;
        public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131821003;
        public static final int Widget_AppCompat_Spinner_Underlined = 2131821004;
        public static final int Widget_AppCompat_TextView_SpinnerItem = 2131821005;
        public static final int Widget_AppCompat_Toolbar = 2131821006;
        public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131821007;
        public static final int Widget_Compat_NotificationActionContainer = 2131821008;
        public static final int Widget_Compat_NotificationActionText = 2131821009;
        public static final int Widget_Design_AppBarLayout = 2131821010;
        public static final int Widget_Design_BottomNavigationView = 2131821011;
        public static final int Widget_Design_BottomSheet_Modal = 2131821012;
        public static final int Widget_Design_CollapsingToolbar = 2131821013;
        public static final int Widget_Design_CoordinatorLayout = 2131821014;
        public static final int Widget_Design_FloatingActionButton = 2131821015;
        public static final int Widget_Design_NavigationView = 2131821016;
        public static final int Widget_Design_ScrimInsetsFrameLayout = 2131821017;
        public static final int Widget_Design_Snackbar = 2131821018;
        public static final int Widget_Design_TabLayout = 2131821019;
        public static final int Widget_Design_TextInputLayout = 2131821020;
        /**
         * The Widget_MaterialProgressBar_ entries take 2131821021 to 2131821028. Each _NoPadding
         * variant directly follows the name it extends, so its value is that name's value plus
         * one.
         */
        public static final int Widget_MaterialProgressBar_ProgressBar = 2131821021;
        public static final int Widget_MaterialProgressBar_ProgressBar_Horizontal = 2131821022;
        public static final int Widget_MaterialProgressBar_ProgressBar_Horizontal_NoPadding = 2131821023;
        public static final int Widget_MaterialProgressBar_ProgressBar_Large = 2131821024;
        public static final int Widget_MaterialProgressBar_ProgressBar_Large_NoPadding = 2131821025;
        public static final int Widget_MaterialProgressBar_ProgressBar_NoPadding = 2131821026;
        public static final int Widget_MaterialProgressBar_ProgressBar_Small = 2131821027;
        public static final int Widget_MaterialProgressBar_ProgressBar_Small_NoPadding = 2131821028;
        /**
         * WindowTitle is 2131821029, the last name starting with an uppercase letter. The
         * lowercase names that follow start at 2131821034, leaving four values with no field.
         */
        public static final int WindowTitle = 2131821029;
        /**
         * alert_dialog opens the lowercase names. Every lowercase name comes after every uppercase
         * one because of character order, not meaning, so a lowercase style added later belongs
         * below this line.
         */
        public static final int alert_dialog = 2131821034;
        public static final int chat_content_date_style = 2131821035;
        public static final int chat_text_date_style = 2131821036;
        public static final int chat_text_name_style = 2131821037;
        /**
         * The two com_sina_weibo_sdk_loginview_ styles hold 2131821038 and 2131821039, one value
         * apart.
         */
        public static final int com_sina_weibo_sdk_loginview_default_style = 2131821038;
        public static final int com_sina_weibo_sdk_loginview_silver_style = 2131821039;
        /**
         * dialog (2131821040) is a distinct field from alert_dialog (2131821034). Java names are
         * case-sensitive and exact, so the shared word does not relate their values.
         */
        public static final int dialog = 2131821040;
        /**
         * my_txt is 2131821044 while dialog holds 2131821040. The three values in between have no
         * name in this class.
         */
        public static final int my_txt = 2131821044;
        /**
         * ratingBarStyle (2131821045) is followed by style_circle_imageview at 2131821048, so two
         * more values are skipped.
         */
        public static final int ratingBarStyle = 2131821045;
        /**
         * The style_ names run unbroken from 2131821048 to 2131821073: 26 fields, with 2131821048
         * + 25 = 2131821073. The numbered pairs such as style_text_normal and style_text_normal2
         * are separate entries one value apart.
         */
        public static final int style_circle_imageview = 2131821048;
        public static final int style_expandablelistview = 2131821049;
        public static final int style_floating_action = 2131821050;
        public static final int style_gobacktextview = 2131821051;
        public static final int style_gobacktextview_select = 2131821052;
        public static final int style_linearlayout_1 = 2131821053;
        public static final int style_link_card_line = 2131821054;
        public static final int style_listview = 2131821055;
        public static final int style_listview_contact = 2131821056;
        public static final int style_listview_many_content = 2131821057;
        public static final int style_popupwindow_textview = 2131821058;
        public static final int style_pulltorefreshlistview = 2131821059;
        public static final int style_scrollview = 2131821060;
        public static final int style_settings_item_gbtv = 2131821061;
        public static final int style_settings_item_wsbtv = 2131821062;
        public static final int style_settings_item_wttv = 2131821063;
        public static final int style_settings_menu_item = 2131821064;
        public static final int style_text_drawer_menu = 2131821065;
        public static final int style_text_normal = 2131821066;
        public static final int style_text_normal2 = 2131821067;
        public static final int style_text_small = 2131821068;
        public static final int style_text_small2 = 2131821069;
        public static final int style_tv_place_title = 2131821070;
        public static final int style_withswitchbuttontextview = 2131821071;
        public static final int style_withtitleedittext = 2131821072;
        public static final int style_withtitletextview = 2131821073;
        /**
         * The ucrop_ entries close the Style band at 2131821074 to 2131821078.
         * ucrop_WrapperRotateButton holds the highest value of any field in the whole outer class.
         */
        public static final int ucrop_ImageViewWidgetIcon = 2131821074;
        public static final int ucrop_TextViewCropAspectRatio = 2131821075;
        public static final int ucrop_TextViewWidgetText = 2131821076;
        public static final int ucrop_WrapperIconState = 2131821077;
        public static final int ucrop_WrapperRotateButton = 2131821078;

        static {
            // Assigns the blank final declared in the field list. Java requires a blank static
            // final to be definitely assigned exactly once before the class initializer finishes,
            // so deleting this line stops compilation and adding a second assignment is also
            // rejected. The block runs once, when Style is first initialized, for example on the
            // first read of any of its fields from another class.
            Theme_Activity_BaseTheme_WithU = 2131820871;
        }
    }

    /**
     * Identifiers for raw resources. The ten fields take the ten consecutive values 2131689472 to
     * 2131689481, so for any entry, value minus 2131689472 equals its position in the list counted
     * from zero (city is 2131689480, position eight). The band sits above Layout and below
     * StringIds.
     */
    public static final class RawIds {
        /**
         * androidpn opens the RawIds band at 2131689472. A Layout entry named androidpn_main
         * (2131492967) is a different value in a different band.
         */
        public static final int androidpn = 2131689472;
        public static final int bao = 2131689473;
        /**
         * The five bdspeech_ entries hold 2131689474 to 2131689478 in name order: cancel, error,
         * start, success, then speech_end.
         */
        public static final int bdspeech_recognition_cancel = 2131689474;
        public static final int bdspeech_recognition_error = 2131689475;
        public static final int bdspeech_recognition_start = 2131689476;
        public static final int bdspeech_recognition_success = 2131689477;
        public static final int bdspeech_speech_end = 2131689478;
        public static final int beep = 2131689479;
        /**
         * city (2131689480) shares its name with an Id field, Id.city (2131296499). Both are plain
         * ints, so the holder class in the expression is the only thing that decides which one is
         * used.
         */
        public static final int city = 2131689480;
        /**
         * db is the last and highest raw value, 2131689481.
         */
        public static final int db = 2131689481;
    }

    /**
     * Identifiers for string entries, from 2131755009 to 2131755738, the highest band of any
     * holder except Style. The class holds only identifiers. The text they name is looked up
     * through the platform at run time and is not in this class. A separate holder named Strings
     * uses a different band (2130903043 and up), so the two are not interchangeable although the
     * names are alike.
     */
    public static final class StringIds {
        /**
         * The abc_ string names hold 2131755009 to 2131755037 with no gap: 29 fields, with
         * 2131755009 + 28 = 2131755037.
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
         * action_settings is 2131755045 while the last abc_ entry is 2131755037, so seven values
         * between them have no field here.
         */
        public static final int action_settings = 2131755045;
        /**
         * all_image, all_photo and all_video take 2131755055, 2131755056 and 2131755057. The Id
         * class has an unrelated field all (2131296314).
         */
        public static final int all_image = 2131755055;
        public static final int all_photo = 2131755056;
        public static final int all_video = 2131755057;
        public static final int allow = 2131755058;
        public static final int app_go_away = 2131755063;
        /**
         * The app_ names hold 2131755063 and then 2131755069 to 2131755080. The misspelled names
         * such as app_kill_need_premission and app_unintalling are the real identifiers and must
         * be used as written.
         */
        public static final int app_kill_need_premission = 2131755069;
        public static final int app_killed = 2131755070;
        public static final int app_launching = 2131755071;
        /**
         * app_name and its variants app_name_assistant, app_name_en, app_name_shortcut and
         * app_name_weibo take 2131755072 to 2131755076. Each is a separate entry, not a derived
         * form of app_name.
         */
        public static final int app_name = 2131755072;
        public static final int app_name_assistant = 2131755073;
        public static final int app_name_en = 2131755074;
        public static final int app_name_shortcut = 2131755075;
        public static final int app_name_weibo = 2131755076;
        public static final int app_searching = 2131755077;
        public static final int app_settings = 2131755078;
        public static final int app_unintalling = 2131755079;
        public static final int appbar_scrolling_view_behavior = 2131755080;
        /**
         * back (2131755092) is one of three fields named back, each in a different class with its
         * own value: Id.back is 2131296339 and Drawable2.back is 2131230852. Taking the wrong
         * holder compiles but names a different resource.
         */
        public static final int back = 2131755092;
        public static final int baidu = 2131755093;
        /**
         * baidu_map_key holds only the identifier of a string entry. Whatever text that entry
         * contains is fetched at run time and does not appear in this class.
         */
        public static final int baidu_map_key = 2131755094;
        /**
         * bene_is_with_u (2131755098) shares its name with Drawable2.bene_is_with_u (2131230863).
         * They are unrelated values in separate bands.
         */
        public static final int bene_is_with_u = 2131755098;
        public static final int bene_wisdom_content = 2131755101;
        public static final int bene_wisdom_who = 2131755102;
        public static final int bind_weibo = 2131755103;
        public static final int bottom_sheet_behavior = 2131755107;
        /**
         * btn_cancel and btn_confirm (2131755108, 2131755109) are separate from cancel
         * (2131755114) and confirm (2131755152). The btn_ prefix makes each a distinct name with
         * its own value.
         */
        public static final int btn_cancel = 2131755108;
        public static final int btn_confirm = 2131755109;
        public static final int bus = 2131755110;
        public static final int calling = 2131755111;
        /**
         * camera here is 2131755112, while Id.camera is 2131296465. The two names only coincide.
         */
        public static final int camera = 2131755112;
        /**
         * cancel (2131755114) also exists as Id.cancel (2131296466). Only the holder class tells
         * them apart.
         */
        public static final int cancel = 2131755114;
        public static final int character_counter_pattern = 2131755119;
        public static final int checking = 2131755120;
        /**
         * choice and choose hold consecutive values 2131755121 and 2131755122. Id has its own
         * choice at 2131296496.
         */
        public static final int choice = 2131755121;
        public static final int choose = 2131755122;
        public static final int city_unit = 2131755123;
        public static final int closing_service_nofication = 2131755133;
        /**
         * The com_sina_weibo_sdk_ strings take 2131755135 to 2131755137, separate from the styles
         * and drawables that share the prefix.
         */
        public static final int com_sina_weibo_sdk_login = 2131755135;
        public static final int com_sina_weibo_sdk_login_with_weibo_account = 2131755136;
        public static final int com_sina_weibo_sdk_logout = 2131755137;
        public static final int command_datetime = 2131755138;
        /**
         * The comment_ names run from 2131755139 to 2131755148. comment_32_like_destory is spelled
         * as written and must be used that way.
         */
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
        /**
         * commond_open_music_player and its _keywords variant keep the spelling "commond". A
         * reference typed as "command" will not compile.
         */
        public static final int commond_open_music_player = 2131755149;
        public static final int commond_open_music_player_keywords = 2131755150;
        public static final int complete = 2131755151;
        public static final int confirm = 2131755152;
        public static final int copy_ok = 2131755154;
        public static final int copy_ok_default = 2131755155;
        public static final int default_value = 2131755161;
        public static final int define_FloatingActionButton = 2131755162;
        /**
         * delete (2131755163) is a string identifier. Id.delete (0x7f090118, which is 2131296536)
         * and Drawable2.delete (2131231071) are separate values.
         */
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
        /**
         * extract_visible_bitmap is 2131755220 here. Id.extract_visible_bitmap is 0x7f09014b
         * (2131296587), a different number.
         */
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
         * iflytek_app_id is a string identifier only. The value held here is an index, and the
         * text it names is read from resources at run time.
         */
        public static final int iflytek_app_id = 2131755273;
        public static final int init_data = 2131755276;
        public static final int input_bus_line_name = 2131755277;
        public static final int is_exit = 2131755282;
        public static final int is_update = 2131755283;
        public static final int lately_image = 2131755284;
        public static final int lately_video = 2131755285;
        /**
         * The library_FloatingActionButton_ names hold nine consecutive values, 2131755297 to
         * 2131755305, in name order.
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
        /**
         * loading (2131755308) also exists as Id.loading (0x7f0902a5) and Drawable2.loading
         * (2131231427). Three classes, three values.
         */
        public static final int loading = 2131755308;
        public static final int locate_fail = 2131755309;
        public static final int locate_where = 2131755310;
        public static final int locating = 2131755311;
        public static final int lock_screen = 2131755312;
        /**
         * The md_ string names run without a gap from 2131755328 to 2131755335, directly before
         * menu_lock at 2131755336.
         */
        public static final int md_back_label = 2131755328;
        public static final int md_cancel_label = 2131755329;
        public static final int md_choose_label = 2131755330;
        public static final int md_custom_label = 2131755331;
        public static final int md_done_label = 2131755332;
        public static final int md_error_label = 2131755333;
        public static final int md_presets_label = 2131755334;
        public static final int md_storage_perm_error = 2131755335;
        /**
         * The menu_ names here (2131755336 to 2131755352) are string identifiers. Some share a
         * name with an Id field, such as menu_lock (Id value 0x7f0902e3) or menu_scale_fit_xy, and
         * the values differ.
         */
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
        /**
         * more is 2131755356. Id.more is assigned 2131297031 in the Id static block, a different
         * value.
         */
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
        /**
         * ok (2131755396) shares its name with Id.ok (0x7f09031b). Neither can stand in for the
         * other.
         */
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
        /**
         * The permission_rationale_ names hold 2131755417 to 2131755424 in name order, between
         * permission_need_notification_listener (2131755416) and permission_record_mount
         * (2131755425).
         */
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
        /**
         * picture (2131755440) is not Id.picture (0x7f09033a).
         */
        public static final int picture = 2131755440;
        public static final int playing_music = 2131755442;
        public static final int please_select = 2131755443;
        /**
         * pref_key_iat_show is 2131755448 while the next field, pref_title_iat_show, is
         * 2131755510. None of the 61 values in between has a name in this class.
         */
        public static final int pref_key_iat_show = 2131755448;
        public static final int pref_title_iat_show = 2131755510;
        public static final int preview = 2131755511;
        public static final int preview_num = 2131755512;
        /**
         * The pull_to_refresh_ string names take 2131755513 to 2131755518, and the
         * pulltorefresh_listview_ names continue at 2131755519 to 2131755524. The underscore after
         * "pull" makes them sort first.
         */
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
        /**
         * The rebound_listview_ names hold 2131755543 to 2131755547, in the same
         * footer-then-header name order as the pulltorefresh_listview_ names above.
         */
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
        /**
         * search (2131755570) and search_menu_title (2131755572) skip one value. Drawable2.search
         * (2131231589) is a separate entry.
         */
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
        /**
         * sina_weibo is 2131755644, while the field before it (sending_message) is 2131755588.
         * That leaves 55 values in between with no name here.
         */
        public static final int sina_weibo = 2131755644;
        public static final int statues = 2131755652;
        public static final int status_bar_notification_info_overflow = 2131755653;
        public static final int status_destory_fail = 2131755654;
        public static final int status_destory_ok = 2131755655;
        public static final int status_show_fail = 2131755656;
        public static final int status_show_ok = 2131755657;
        /**
         * The four superman_ strings hold 2131755659 to 2131755662. Layout has a
         * superman_alertdialog entry and Drawable2 has superman, each in its own band.
         */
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
        /**
         * The ucrop_ strings run from 2131755704 to 2131755709, directly after u_have at
         * 2131755703.
         */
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
         * withu_setting is the highest StringIds value, 2131755738.
         */
        public static final int withu_setting = 2131755738;
    }

    /**
     * Identifiers for layout resources, from 2131492864 to 2131493289. The band sits above Id and
     * below RawIds. Several names also occur in Id, such as toolbar and search_bar, but the
     * numbers differ, so a layout value and a view id value cannot stand in for each other.
     */
    public static final class Layout {
        /**
         * The abc_ layout names run from 2131492864 to 2131492889 without a gap: 26 fields, with
         * 2131492864 + 25 = 2131492889. actionbar_tab and actionsheet follow at 2131492890 and
         * 2131492891.
         */
        public static final int abc_action_bar_title_item = 2131492864;
        public static final int abc_action_bar_up_container = 2131492865;
        public static final int abc_action_menu_item_layout = 2131492866;
        public static final int abc_action_menu_layout = 2131492867;
        public static final int abc_action_mode_bar = 2131492868;
        public static final int abc_action_mode_close_item_material = 2131492869;
        public static final int abc_activity_chooser_view = 2131492870;
        public static final int abc_activity_chooser_view_list_item = 2131492871;
        public static final int abc_alert_dialog_button_bar_material = 2131492872;
        public static final int abc_alert_dialog_material = 2131492873;
        public static final int abc_alert_dialog_title_material = 2131492874;
        public static final int abc_dialog_title_material = 2131492875;
        public static final int abc_expanded_menu_layout = 2131492876;
        public static final int abc_list_menu_item_checkbox = 2131492877;
        public static final int abc_list_menu_item_icon = 2131492878;
        public static final int abc_list_menu_item_layout = 2131492879;
        public static final int abc_list_menu_item_radio = 2131492880;
        public static final int abc_popup_menu_header_item_layout = 2131492881;
        public static final int abc_popup_menu_item_layout = 2131492882;
        public static final int abc_screen_content_include = 2131492883;
        public static final int abc_screen_simple = 2131492884;
        public static final int abc_screen_simple_overlay_action_mode = 2131492885;
        public static final int abc_screen_toolbar = 2131492886;
        public static final int abc_search_dropdown_item_icons_2line = 2131492887;
        public static final int abc_search_view = 2131492888;
        public static final int abc_select_dialog_material = 2131492889;
        public static final int actionbar_tab = 2131492890;
        public static final int actionsheet = 2131492891;
        /**
         * activity_assistant starts at 2131492896, four above actionsheet (2131492891). The values
         * in between have no field.
         */
        public static final int activity_assistant = 2131492896;
        public static final int activity_assistant_base = 2131492897;
        public static final int activity_assistant_dialog = 2131492898;
        public static final int activity_assistant_full = 2131492899;
        public static final int activity_assistant_start = 2131492900;
        /**
         * Between activity_banner_main (2131492901) and activity_clicksilderview (2131492905),
         * three values have no name here. The spelling "silder" is part of the identifier.
         */
        public static final int activity_banner_main = 2131492901;
        public static final int activity_clicksilderview = 2131492905;
        public static final int activity_imagebrowser = 2131492915;
        public static final int activity_imagelooker = 2131492916;
        public static final int activity_main_test = 2131492921;
        public static final int activity_settings_weibo = 2131492938;
        public static final int activity_settings_withu = 2131492939;
        public static final int activity_shortcut = 2131492940;
        public static final int activity_statement = 2131492945;
        public static final int activity_video_web = 2131492950;
        public static final int activity_weather = 2131492951;
        public static final int activity_weather_baidu = 2131492952;
        public static final int activity_web = 2131492954;
        public static final int activity_weibo = 2131492955;
        public static final int activity_weibo_at = 2131492956;
        public static final int activity_weibo_detail = 2131492957;
        public static final int activity_weibo_detail_header = 2131492958;
        /**
         * activity_withu_fragment is 2131492960, followed by activity_wizard at 2131492961.
         */
        public static final int activity_withu_fragment = 2131492960;
        public static final int activity_wizard = 2131492961;
        public static final int ad_bottom_item = 2131492962;
        public static final int ad_scroll_image = 2131492963;
        public static final int adbannnerview_activity = 2131492964;
        public static final int add_schedule_type = 2131492965;
        public static final int add_schedule_type_menu = 2131492966;
        public static final int androidpn_main = 2131492967;
        public static final int baidumap_activity = 2131492973;
        public static final int bd_asr_popup_speech = 2131492974;
        public static final int blurred_imageview_activity = 2131492976;
        public static final int blurred_imageview_list_item = 2131492977;
        public static final int browser_activity = 2131492983;
        public static final int calendar_main = 2131492984;
        public static final int card_view_frag_layout = 2131492985;
        public static final int card_view_item_layout = 2131492986;
        public static final int card_view_sample_activity = 2131492987;
        /**
         * The chatting_item_msg_ layouts hold 2131492988 to 2131492995, with the _left and _right
         * text variants one value apart.
         */
        public static final int chatting_item_msg_ask_back = 2131492988;
        public static final int chatting_item_msg_ask_back_edit = 2131492989;
        public static final int chatting_item_msg_ask_back_one_button = 2131492990;
        public static final int chatting_item_msg_inner_list_item = 2131492991;
        public static final int chatting_item_msg_simple_list = 2131492992;
        public static final int chatting_item_msg_text_left = 2131492993;
        public static final int chatting_item_msg_text_right = 2131492994;
        public static final int chatting_item_msg_web = 2131492995;
        public static final int city_selector_activity = 2131492996;
        public static final int city_selector_item = 2131492997;
        public static final int city_selector_spinner_activity = 2131492998;
        public static final int common_image_view = 2131492999;
        public static final int contact_fast_main = 2131493000;
        public static final int custom_screen = 2131493001;
        /**
         * The design_ layouts form an unbroken run from 2131493002 to 2131493015.
         */
        public static final int design_bottom_navigation_item = 2131493002;
        public static final int design_bottom_sheet_dialog = 2131493003;
        public static final int design_layout_snackbar = 2131493004;
        public static final int design_layout_snackbar_include = 2131493005;
        public static final int design_layout_tab_icon = 2131493006;
        public static final int design_layout_tab_text = 2131493007;
        public static final int design_menu_item_action_area = 2131493008;
        public static final int design_navigation_item = 2131493009;
        public static final int design_navigation_item_header = 2131493010;
        public static final int design_navigation_item_separator = 2131493011;
        public static final int design_navigation_item_subheader = 2131493012;
        public static final int design_navigation_menu = 2131493013;
        public static final int design_navigation_menu_item = 2131493014;
        public static final int design_text_input_password_icon = 2131493015;
        public static final int dialog_about = 2131493016;
        public static final int dialog_default = 2131493017;
        public static final int dialog_ok = 2131493018;
        public static final int dialog_three_btn = 2131493019;
        /**
         * floating_action_button (2131493027) and the three numbered fragments (2131493028 to
         * 2131493030) are consecutive. fragment1 to fragment3 differ only by their last digit and
         * each has its own value.
         */
        public static final int floating_action_button = 2131493027;
        public static final int fragment1 = 2131493028;
        public static final int fragment2 = 2131493029;
        public static final int fragment3 = 2131493030;
        public static final int fragment_bottom = 2131493033;
        public static final int fragment_coment_temp = 2131493035;
        public static final int fragment_coments = 2131493036;
        public static final int fragment_main = 2131493042;
        public static final int fragment_mentions = 2131493043;
        public static final int fragment_web = 2131493046;
        public static final int fragment_weibo = 2131493047;
        public static final int fragment_weibo_at = 2131493048;
        public static final int fragment_weibo_face = 2131493049;
        public static final int goback_textview = 2131493050;
        /**
         * The include_ layouts run from 2131493053 to 2131493071 with a gap between
         * include_common_weibo_share_bar (2131493063) and include_top_bar (2131493066).
         * include_top_bar and include_topbar are two different names one value apart.
         */
        public static final int include_assistant_bottom_edit = 2131493053;
        public static final int include_card_edit = 2131493054;
        public static final int include_card_edit_comment_reply = 2131493055;
        public static final int include_card_edit_wechat = 2131493056;
        public static final int include_card_edit_weibo = 2131493057;
        public static final int include_card_settings = 2131493058;
        public static final int include_common_driver_gray1 = 2131493059;
        public static final int include_common_listview = 2131493060;
        public static final int include_common_retweet = 2131493061;
        public static final int include_common_weibo = 2131493062;
        public static final int include_common_weibo_share_bar = 2131493063;
        public static final int include_top_bar = 2131493066;
        public static final int include_topbar = 2131493067;
        public static final int include_weibo_images = 2131493068;
        public static final int include_weibo_link_card_line = 2131493069;
        public static final int include_weibo_link_card_line_layout = 2131493070;
        public static final int include_weibo_user_header = 2131493071;
        public static final int iphone_tree_view_activity = 2131493072;
        public static final int iphone_tree_view_list_group_view = 2131493073;
        public static final int iphone_tree_view_list_head_view = 2131493074;
        public static final int iphone_tree_view_list_item_view = 2131493075;
        public static final int item_gridview_weibo_face = 2131493079;
        public static final int item_imageslooker_photoview = 2131493083;
        public static final int item_listview_comment = 2131493084;
        public static final int item_listview_weibo = 2131493085;
        public static final int item_listview_weibo_at = 2131493086;
        public static final int item_listview_weibo_comment = 2131493087;
        public static final int item_publish = 2131493088;
        public static final int item_schedule_type = 2131493091;
        public static final int item_settings = 2131493098;
        public static final int item_week_schedule = 2131493100;
        public static final int listview_footer = 2131493118;
        public static final int loading_layout = 2131493119;
        public static final int lv_contacts_mutiselect_item = 2131493120;
        public static final int main = 2131493121;
        public static final int main2 = 2131493122;
        public static final int main_activity = 2131493123;
        public static final int main_top = 2131493124;
        /**
         * The md_ layout names hold 2131493130 to 2131493154 without a gap: 25 fields, with
         * 2131493130 + 24 = 2131493154.
         */
        public static final int md_dialog_basic = 2131493130;
        public static final int md_dialog_basic_check = 2131493131;
        public static final int md_dialog_colorchooser = 2131493132;
        public static final int md_dialog_custom = 2131493133;
        public static final int md_dialog_input = 2131493134;
        public static final int md_dialog_input_check = 2131493135;
        public static final int md_dialog_list = 2131493136;
        public static final int md_dialog_list_check = 2131493137;
        public static final int md_dialog_progress = 2131493138;
        public static final int md_dialog_progress_indeterminate = 2131493139;
        public static final int md_dialog_progress_indeterminate_horizontal = 2131493140;
        public static final int md_listitem = 2131493141;
        public static final int md_listitem_multichoice = 2131493142;
        public static final int md_listitem_singlechoice = 2131493143;
        public static final int md_preference_custom = 2131493144;
        public static final int md_simplelist_item = 2131493145;
        public static final int md_stub_actionbuttons = 2131493146;
        public static final int md_stub_colorchooser_custom = 2131493147;
        public static final int md_stub_colorchooser_grid = 2131493148;
        public static final int md_stub_inputpref = 2131493149;
        public static final int md_stub_progress = 2131493150;
        public static final int md_stub_progress_indeterminate = 2131493151;
        public static final int md_stub_progress_indeterminate_horizontal = 2131493152;
        public static final int md_stub_titleframe = 2131493153;
        public static final int md_stub_titleframe_lesspadding = 2131493154;
        /**
         * menu (2131493155) and menu_right (2131493156) are layout identifiers, unrelated to the
         * menu_ fields in StringIds and Id.
         */
        public static final int menu = 2131493155;
        public static final int menu_right = 2131493156;
        public static final int minute_layout = 2131493157;
        /**
         * The notification_ layouts take 2131493159 to 2131493175.
         */
        public static final int notification_action = 2131493159;
        public static final int notification_action_tombstone = 2131493160;
        public static final int notification_chat = 2131493161;
        public static final int notification_media_action = 2131493162;
        public static final int notification_media_cancel_action = 2131493163;
        public static final int notification_music = 2131493164;
        public static final int notification_template_big_media = 2131493165;
        public static final int notification_template_big_media_custom = 2131493166;
        public static final int notification_template_big_media_narrow = 2131493167;
        public static final int notification_template_big_media_narrow_custom = 2131493168;
        public static final int notification_template_custom_big = 2131493169;
        public static final int notification_template_icon_group = 2131493170;
        public static final int notification_template_lines_media = 2131493171;
        public static final int notification_template_media = 2131493172;
        public static final int notification_template_media_custom = 2131493173;
        public static final int notification_template_part_chronometer = 2131493174;
        public static final int notification_template_part_time = 2131493175;
        public static final int password_edittext = 2131493176;
        public static final int path_activity_main = 2131493177;
        public static final int photo_seletor_activity = 2131493178;
        public static final int photoview_activity_main = 2131493179;
        public static final int photoview_activity_simple = 2131493180;
        public static final int photoview_activity_view_pager = 2131493181;
        /**
         * The picture_ layouts run from 2131493182 to 2131493200, but 2131493185 and 2131493193 to
         * 2131493195 have no field. For example, picture_activity_image_grid is 2131493184 and the
         * next entry is 2131493186.
         */
        public static final int picture_activity_album = 2131493182;
        public static final int picture_activity_external_preview = 2131493183;
        public static final int picture_activity_image_grid = 2131493184;
        public static final int picture_activity_image_preview = 2131493186;
        public static final int picture_activity_multi_cutting = 2131493187;
        public static final int picture_activity_video_play = 2131493188;
        public static final int picture_album_folder_item = 2131493189;
        public static final int picture_alert_dialog = 2131493190;
        public static final int picture_fragment_image_preview = 2131493191;
        public static final int picture_gf_adapter_edit_list = 2131493192;
        public static final int picture_image_grid_item = 2131493196;
        public static final int picture_item_camera = 2131493197;
        public static final int picture_ucrop_activity_photobox = 2131493198;
        public static final int picture_ucrop_view = 2131493199;
        public static final int picture_widget_toolbar = 2131493200;
        public static final int publish = 2131493201;
        /**
         * The three pull_to_refresh_header layouts take 2131493202 to 2131493204, and
         * pullscrollview_ entries follow at 2131493205.
         */
        public static final int pull_to_refresh_header = 2131493202;
        public static final int pull_to_refresh_header_horizontal = 2131493203;
        public static final int pull_to_refresh_header_vertical = 2131493204;
        public static final int pullscrollview_main = 2131493205;
        public static final int pullscrollview_pull_down = 2131493206;
        public static final int pullscrollview_stretch = 2131493207;
        public static final int pulltorefresh_listview_activity = 2131493208;
        public static final int pulltorefresh_listview_footer = 2131493209;
        public static final int pulltorefresh_listview_header = 2131493210;
        public static final int qr_activity = 2131493211;
        public static final int qrcode_activity = 2131493212;
        public static final int rebound_header = 2131493214;
        public static final int rebound_listview_activity = 2131493215;
        public static final int rebound_listview_footer = 2131493216;
        public static final int rebound_listview_header = 2131493217;
        public static final int retweeted_status = 2131493218;
        public static final int sdk2_api = 2131493219;
        public static final int search_bar = 2131493220;
        public static final int select_dialog_item_material = 2131493221;
        public static final int select_dialog_multichoice_material = 2131493222;
        public static final int select_dialog_singlechoice_material = 2131493223;
        public static final int select_one_from_list_activity = 2131493224;
        public static final int select_one_from_list_item = 2131493225;
        public static final int shady_activity = 2131493226;
        public static final int silderview_activity = 2131493227;
        /**
         * splash is 2131493232, three above silderview_activity (2131493227) plus two, so
         * 2131493228 to 2131493231 have no name here.
         */
        public static final int splash = 2131493232;
        public static final int superman_alertdialog = 2131493234;
        public static final int support_simple_spinner_dropdown_item = 2131493235;
        public static final int swipeback_layout = 2131493236;
        public static final int swithbutton_preference = 2131493237;
        public static final int swithbutton_preference_widget_checkbox = 2131493238;
        public static final int the_picture_selection = 2131493239;
        public static final int the_picture_selection_item = 2131493240;
        public static final int the_picture_selection_pop = 2131493241;
        public static final int the_picture_selection_pop_item = 2131493242;
        /**
         * toolbar here is a layout (2131493246). Id.toolbar is 2131297340, so the two cannot be
         * swapped even though they share the name. The same holds for toolbar_assistan.
         */
        public static final int toolbar = 2131493246;
        public static final int toolbar_assistan = 2131493247;
        public static final int tooltip = 2131493248;
        public static final int top_bar = 2131493249;
        public static final int top_icon = 2131493250;
        public static final int topbar_title = 2131493251;
        public static final int video_loading_progress = 2131493252;
        public static final int view_loading_video = 2131493253;
        public static final int voice_rcd_hint_window = 2131493254;
        public static final int weather_widget = 2131493255;
        public static final int webo_web_layout = 2131493256;
        public static final int weibo_detail = 2131493257;
        /**
         * The wheel_ layouts run unbroken from 2131493258 to 2131493271: 14 fields, with
         * 2131493258 + 13 = 2131493271.
         */
        public static final int wheel_cities_layout = 2131493258;
        public static final int wheel_country_layout = 2131493259;
        public static final int wheel_date_layout = 2131493260;
        public static final int wheel_passw_layout = 2131493261;
        public static final int wheel_slot_item = 2131493262;
        public static final int wheel_slot_machine_layout = 2131493263;
        public static final int wheel_speed1_layout = 2131493264;
        public static final int wheel_text_item = 2131493265;
        public static final int wheel_time3_day = 2131493266;
        public static final int wheel_time3_layout = 2131493267;
        public static final int wheel_time_layout = 2131493268;
        public static final int wheel_units_item = 2131493269;
        public static final int wheel_year_month_day_hour_minute_layout = 2131493270;
        public static final int wheel_year_month_day_layout = 2131493271;
        public static final int widget_actionsheet_ios_style = 2131493272;
        public static final int widget_actionsheet_wechat_style = 2131493273;
        public static final int widget_show_activity = 2131493276;
        public static final int widget_show_item = 2131493277;
        /**
         * The with_ layouts take 2131493279 to 2131493284. Their names match style names like
         * style_withtitleedittext only loosely, and their values are unrelated.
         */
        public static final int with_del_edittext = 2131493279;
        public static final int with_ratingbar_textview = 2131493280;
        public static final int with_spinner_textview = 2131493281;
        public static final int with_switchbutton_textview = 2131493282;
        public static final int with_title_edittext = 2131493283;
        public static final int with_title_textview = 2131493284;
        public static final int xy_chart = 2131493285;
        /**
         * The z_ layouts end the band, with z_with_two_item_text_view at 2131493289 as its highest
         * value.
         */
        public static final int z_layout_item = 2131493286;
        public static final int z_view_line = 2131493287;
        public static final int z_view_line_padding_19 = 2131493288;
        public static final int z_with_two_item_text_view = 2131493289;
    }

    /**
     * Identifiers for views and other named ids, from 2131296258 to 2131297660. Literals switch
     * from decimal to hexadecimal partway through and back again without breaking the rising
     * order. Many fields here are blank finals set in the class's static block. Those cannot be
     * case labels in a switch statement, while the ones with literal initializers can.
     */
    public static final class Id {
        /**
         * FILL and fill are two fields: FILL is 2131296258, and fill is 0x7f090155, which is
         * 2131296597. The same goes for STROKE and any lowercase counterpart. Java names are
         * case-sensitive, so a wrong letter case selects a different id.
         */
        public static final int FILL = 2131296258;
        public static final int RelativeLayout1 = 2131296263;
        public static final int STROKE = 2131296265;
        public static final int ab_search = 2131296267;
        public static final int action0 = 2131296269;
        public static final int action_bar = 2131296271;
        public static final int action_bar_activity_content = 2131296272;
        public static final int action_bar_container = 2131296273;
        public static final int action_bar_root = 2131296274;
        public static final int action_bar_spinner = 2131296275;
        public static final int action_bar_subtitle = 2131296276;
        public static final int action_bar_title = 2131296277;
        public static final int action_complete = 2131296278;
        public static final int action_container = 2131296279;
        public static final int action_context_bar = 2131296280;
        public static final int action_del = 2131296281;
        public static final int action_divider = 2131296282;
        public static final int action_fav = 2131296283;
        public static final int action_image = 2131296284;
        public static final int action_menu_divider = 2131296286;
        public static final int action_menu_presenter = 2131296287;
        public static final int action_mode_bar = 2131296288;
        public static final int action_mode_bar_stub = 2131296289;
        public static final int action_mode_close_button = 2131296290;
        public static final int action_more = 2131296291;
        public static final int action_save = 2131296293;
        public static final int action_search = 2131296294;
        public static final int action_text = 2131296298;
        public static final int actions = 2131296299;
        public static final int activity_chooser_view_content = 2131296300;
        public static final int activity_title = 2131296302;
        public static final int adBannerView = 2131296303;
        public static final int ad_item_v = 2131296304;
        public static final int add = 2131296305;
        public static final int album = 2131296308;
        public static final int album_ck = 2131296309;
        public static final int album_count = 2131296310;
        public static final int album_image = 2131296311;
        public static final int album_name = 2131296312;
        public static final int alertTitle = 2131296313;
        public static final int all = 2131296314;
        public static final int alphaControl = 2131296315;
        public static final int alphaLabel = 2131296316;
        public static final int always = 2131296317;
        public static final int ampm = 2131296318;
        public static final int async = 2131296335;
        public static final int attention_user = 2131296336;
        public static final int auto = 2131296337;
        public static final int auto_focus = 2131296338;
        /**
         * back is 2131296339, distinct from StringIds.back and Drawable2.back.
         */
        public static final int back = 2131296339;
        public static final int background_img = 2131296340;
        public static final int background_switch = 2131296341;
        public static final int badge = 2131296342;
        public static final int banner = 2131296344;
        public static final int beginning = 2131296345;
        public static final int blocking = 2131296348;
        public static final int blueControl = 2131296349;
        public static final int blueLabel = 2131296350;
        public static final int blurred_image = 2131296352;
        public static final int blurred_image_header = 2131296353;
        public static final int bmapView = 2131296355;
        public static final int both = 2131296365;
        public static final int bottom = 2131296366;
        public static final int bottom_mask = 2131296371;
        public static final int btmView = 2131296375;
        /**
         * Blank final set in the static block to 2131296376. That is one above btmView
         * (2131296375) and two below btn1 (2131296378), so 2131296377 has no field. Because it is
         * not a constant, `case ResourceIds.Id.btn:` does not compile, while btn1 can be a case
         * label.
         */
        public static final int btn;
        public static final int btn1 = 2131296378;
        public static final int btn2 = 2131296379;
        public static final int btnAddAlarm = 2131296380;
        public static final int btnAddSchedule = 2131296381;
        public static final int btnCancel = 2131296382;
        public static final int btnLogin = 2131296392;
        public static final int btnMyScheduleType = 2131296394;
        /**
         * btnOK and btnRcd are blank finals given 2131296395 and 2131296396, after
         * btnMyScheduleType (2131296394) and before btnSetting (2131296398).
         */
        public static final int btnOK;
        public static final int btnRcd;
        public static final int btnSetting = 2131296398;
        public static final int btnTop = 2131296399;
        public static final int btn_mix = 2131296400;
        public static final int btn_settings = 2131296401;
        public static final int buttombanner = 2131296403;
        public static final int button = 2131296404;
        public static final int button1 = 2131296405;
        public static final int button2 = 2131296406;
        public static final int buttonFloatingAction = 2131296408;
        public static final int buttonPanel = 2131296409;
        public static final int button_floating_action = 2131296463;
        public static final int buttons = 2131296464;
        public static final int camera = 2131296465;
        public static final int cancel = 2131296466;
        public static final int cancel_action = 2131296467;
        public static final int cancelx1 = 2131296468;
        public static final int capture_containter = 2131296469;
        public static final int capture_crop_layout = 2131296470;
        public static final int capture_preview = 2131296471;
        public static final int capture_scan_line = 2131296472;
        public static final int cardView1 = 2131296473;
        public static final int center = 2131296478;
        public static final int centerCrop = 2131296480;
        public static final int centerInside = 2131296481;
        public static final int chart = 2131296487;
        /**
         * chatWeb is assigned 2131296488 in the static block, between chart (2131296487) and check
         * (2131296489), so it fills the run without a gap.
         */
        public static final int chatWeb;
        public static final int check = 2131296489;
        public static final int checkItem = 2131296490;
        public static final int checkbox = 2131296491;
        public static final int child_checkbox = 2131296492;
        public static final int child_grid = 2131296493;
        public static final int child_image = 2131296494;
        public static final int chkItem = 2131296495;
        public static final int choice = 2131296496;
        public static final int chronometer = 2131296497;
        public static final int circular = 2131296498;
        public static final int city = 2131296499;
        public static final int civUserHeader = 2131296500;
        public static final int clamp = 2131296501;
        public static final int collapseActionView = 2131296504;
        public static final int common_imageview_imageControl1 = 2131296508;
        public static final int common_imageview_llTitle = 2131296509;
        /**
         * The first hexadecimal literal. 0x7f0900fe equals 2131296510, one more than
         * common_imageview_llTitle (2131296509) just above, so the change of notation does not
         * break the sequence. From here to tabMode, the hex values can be compared with decimal
         * ones by converting 0x7f090000 to 2131296256 and adding the low part.
         */
        public static final int common_imageview_title = 0x7f0900fe;
        public static final int contact_list_item_name = 0x7f090100;
        /**
         * Blank final set to 2131296514. Its neighbours are contact_list_item_name at 0x7f090100
         * (2131296512) and content at 0x7f090103 (2131296515). So 2131296513 has no field, and
         * container takes the value between them.
         */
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
        /**
         * edit receives 2131296558 in the static block. That places it between dynamic, 0x7f09012b
         * (2131296555), and edit_query, 0x7f090130 (2131296560).
         */
        public static final int edit;
        public static final int edit_query = 0x7f090130;
        public static final int encode_failed = 0x7f090132;
        public static final int encode_succeeded = 0x7f090133;
        public static final int end = 0x7f090134;
        public static final int end_padder = 0x7f090135;
        public static final int erenergycurve = 0x7f090138;
        public static final int error_console = 0x7f090139;
        /**
         * et (0x7f09013a, which is 2131296570), the blank final etChat (2131296571) and
         * etCommentReply (0x7f09013c, which is 2131296572) form three consecutive values although
         * written in two notations.
         */
        public static final int et = 0x7f09013a;
        public static final int etChat;
        public static final int etCommentReply = 0x7f09013c;
        /**
         * etWeibo is set to 2131296577 in the static block, which falls between etCommentReply
         * (2131296572) and et_content (0x7f090143, which is 2131296579).
         */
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
        /**
         * gbtvSettings is 0x7f090170 (2131296624). The three blank finals after it get 2131296625
         * to 2131296627, and ghost_view is 0x7f090174 (2131296628), so the five form one unbroken
         * run.
         */
        public static final int gbtvSettings = 0x7f090170;
        public static final int gbtvStatement;
        public static final int gbtvVersion;
        public static final int gbtvWizard;
        public static final int ghost_view = 0x7f090174;
        public static final int gifImageView = 0x7f090175;
        public static final int greenControl = 0x7f090176;
        public static final int greenLabel = 0x7f090177;
        public static final int gridView = 0x7f090178;
        public static final int gridview = 0x7f090179;
        public static final int group_indicator = 0x7f09017c;
        public static final int group_item_layout = 0x7f09017d;
        public static final int group_name = 0x7f09017e;
        public static final int home = 0x7f090184;
        public static final int homeAsUp = 0x7f090185;
        public static final int horizontal = 0x7f090186;
        public static final int hour = 0x7f090187;
        /**
         * The ib names are mostly blank finals mixed with a few hex literals. For example, ibAPP
         * is 2131296648, one above hour (0x7f090187, which is 2131296647). ibAt at 0x7f09018d is
         * 2131296653, right after ibAngleMode at 2131296652. Only the literal ones, such as ibAt
         * and ibButtons, can be switch case labels.
         */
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
        /**
         * ibKeyBoard is 0x7f09019c, which is 2131296668. It sits between the blank finals ibInfo
         * (2131296667) and ibLocation (2131296673).
         */
        public static final int ibKeyBoard = 0x7f09019c;
        public static final int ibLocation;
        public static final int ibLockScreen;
        public static final int ibNext;
        public static final int ibOK;
        /**
         * ibOKvCommentReply is 0x7f0901a7, which is 2131296679. It sits between ibOK (2131296678)
         * and ibOKvWeibo (2131296680), so the three OK ids are consecutive.
         */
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
        /**
         * icon is 0x7f0901b8, which is 2131296696, one above ibWeibo (2131296695), the last of the
         * ib blank finals.
         */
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
         * images0 to images8 are nine fields with consecutive hex values 0x7f0901ca to 0x7f0901d2,
         * so each one's value is images0's value plus the digit in its name.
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
        public static final int indicator = 0x7f0901eb;
        public static final int info = 0x7f0901ec;
        /**
         * innerListView gets 2131296749 in the static block. That is one above info (0x7f0901ec,
         * which is 2131296748) and two below invisible (0x7f0901ef, which is 2131296751).
         */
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
        /**
         * ivLeftIcon, ivListening and ivLoading get 2131296798, 2131296800 and 2131296801. ivLeft
         * above is 0x7f09021d, which is 2131296797, and ivMine1 below is 0x7f090223, which is
         * 2131296803.
         */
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
        /**
         * ivShortcut is 2131296820, after ivSearchClear (0x7f090233, which is 2131296819) and
         * before ivSomething (0x7f090235, which is 2131296821).
         */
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
        /**
         * layoutIcon receives 2131296860. It lies between launch_product_query (0x7f090246, which
         * is 2131296838) and left (0x7f090276, which is 2131296886).
         */
        public static final int layoutIcon;
        public static final int left = 0x7f090276;
        public static final int left_back = 0x7f090278;
        public static final int left_drawer = 0x7f090279;
        public static final int left_mask = 0x7f09027a;
        /**
         * line is set to 2131296891. left_mask above is 0x7f09027a (2131296890) and line1 below is
         * 0x7f09027c (2131296892), so line sits exactly between them.
         */
        public static final int line;
        public static final int line1 = 0x7f09027c;
        public static final int line3 = 0x7f09027d;
        public static final int list = 0x7f090280;
        public static final int listMode = 0x7f090281;
        /**
         * listView (0x7f090282) and the blank final listview (2131296900) differ only in the case
         * of one letter. They are different ids, and picking the wrong one compiles without
         * warning.
         */
        public static final int listView = 0x7f090282;
        public static final int list_item = 0x7f090283;
        public static final int listview;
        public static final int ll = 0x7f090285;
        /**
         * llBG is given 2131296903 in the static block, between ll (0x7f090285, which is
         * 2131296901) and llCancel (0x7f090288, which is 2131296904).
         */
        public static final int llBG;
        public static final int llCancel = 0x7f090288;
        public static final int llComment = 0x7f090289;
        public static final int llContainer = 0x7f09028a;
        public static final int llContent = 0x7f09028b;
        public static final int llEdit = 0x7f09028d;
        public static final int llGoBackTextView = 0x7f09028e;
        /**
         * llIcon (2131296911) and llNotice (2131296915) are blank finals that fill holes in the
         * hex run. llGoBackTextView is 0x7f09028e (2131296910) and llPage is 0x7f090294
         * (2131296916).
         */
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
        /**
         * llWeiboAtCenter and llWeiboAtTop get 2131296924 and 2131296925, between llTitle
         * (0x7f09029b, which is 2131296923) and llWithSwitchButtonTextView (0x7f09029e, which is
         * 2131296926).
         */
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
        /**
         * The md_ view ids run from 0x7f0902ad to 0x7f0902cc without a gap, in name order, so
         * md_colorA and md_colorALabel differ by one.
         */
        public static final int md_buttonDefaultNegative = 0x7f0902ad;
        public static final int md_buttonDefaultNeutral = 0x7f0902ae;
        public static final int md_buttonDefaultPositive = 0x7f0902af;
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
         * The menu_ view ids here are unrelated to the menu_ string names in StringIds. For
         * example, menu_lock is 0x7f0902e3 (2131297027) here, but 2131755336 in StringIds.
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
        /**
         * more is assigned 2131297031. month above is 0x7f090306 (2131297030) and multiply below
         * is 0x7f090308 (2131297032).
         */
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
        /**
         * rippleBackground and riv get 2131297194 and 2131297195. right_side is 0x7f0903a9
         * (2131297193) and rivHeader is 0x7f0903ac (2131297196), so four consecutive values mix
         * both notations.
         */
        public static final int rippleBackground;
        public static final int riv;
        public static final int rivHeader = 0x7f0903ac;
        public static final int rivReceived = 0x7f0903ad;
        public static final int rivSent = 0x7f0903ae;
        public static final int rl = 0x7f0903af;
        /**
         * rlBottom (2131297201), rlCards (2131297203) and rlEditText (2131297205) are blank finals
         * between hex literals. rlBottomTemp is 0x7f0903b2, which is 2131297202, and
         * rlEditTextCommentReply is 0x7f0903b6, which is 2131297206.
         */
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
         * scrollView, scroll_view and scrollview are three separate ids (0x7f0903d6, 0x7f0903d7
         * and 0x7f0903da), whose spellings differ only by case or an underscore.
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
        /**
         * setting is given 2131297260, between select_dialog_listview (0x7f0903eb, which is
         * 2131297259) and shortcut (0x7f0903ef, which is 2131297263).
         */
        public static final int setting;
        public static final int shortcut = 0x7f0903ef;
        public static final int showCustom = 0x7f0903f0;
        public static final int showHome = 0x7f0903f1;
        public static final int showTitle = 0x7f0903f2;
        public static final int slider_view = 0x7f0903f5;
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
        public static final int spinner1 = 0x7f090402;
        public static final int spinner2 = 0x7f090403;
        public static final int spinner3 = 0x7f090404;
        public static final int split_action_bar = 0x7f090405;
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
         * Last hexadecimal literal. 0x7f090418 is 2131297304, and the next field, table_layout, is
         * written in decimal as 2131297305, so the sequence continues unbroken across the change
         * of notation.
         */
        public static final int tabMode = 0x7f090418;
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
        /**
         * toolbar (2131297340) and toolbar_assistan (2131297341) are view ids. The Layout class
         * has fields with the same names but different values.
         */
        public static final int toolbar = 2131297340;
        public static final int toolbar_assistan = 2131297341;
        public static final int top = 2131297342;
        public static final int topBar = 2131297343;
        public static final int topPanel = 2131297345;
        public static final int top_mask = 2131297347;
        /**
         * topbarAssistan receives 2131297348, one above top_mask (2131297347) and one below
         * touch_outside (2131297349).
         */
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
         * tvContent (2131297371) falls between tvComment (2131297370) and tvContentTitle
         * (2131297372). The other tv blank finals such as tvLocation, tvTitle and tvWizard
         * likewise fill single holes between their literal neighbours.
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
        /**
         * tv_chatcontent, tv_sendtime and tv_username are blank finals set to 2131297435,
         * 2131297445 and 2131297447. Each fills a one-value gap, for example tv_sendtime between
         * tv_right (2131297444) and tv_title (2131297446).
         */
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
        /**
         * txtLog and txtResult get 2131297449 and 2131297450, between twill (2131297448) and ucrop
         * (2131297451).
         */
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
        /**
         * viewParent and viewParentRL are assigned 2131297473 and 2131297474, after
         * viewContainerSplash (2131297470) and before view_offset_helper (2131297476).
         */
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
         * webView, web_view and webview are three distinct ids, 2131297486, 2131297487 and
         * 2131297488, that differ only in case or an underscore.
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
        /**
         * The wsbtv blank finals take values well apart from one another. wsbtvAngleMode is
         * 2131297497, while wsbtvHDPic is 2131297518 and wsbtvUseVoice is 2131297545. The many
         * values between them carry no name in this class.
         */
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
        /**
         * z_ll_item_2 holds 2131297660, the highest Id value. Ids above it belong to no field
         * here.
         */
        public static final int z_ll_item_2 = 2131297660;

        static {
            // Gives the Id blank finals their values, each exactly once, as Java's
            // definite-assignment rule requires. The block runs when Id is first initialized. A
            // read of any Id field, constant or not, from outside the class causes that. Removing
            // an assignment here stops compilation. Because these are not compile-time constants,
            // changing a number here takes effect in callers without recompiling them, unlike the
            // literal fields above.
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
     * Identifiers for drawable resources, from 2131230726 to 2131231750, above the Animation band
     * and below Id. Some blank finals here are assigned in the class's static block. Several
     * names, such as back, delete, loading, title and zoom_in, also appear in other holder classes
     * with different values.
     */
    public static final class Drawable2 {
        /**
         * The abc_ drawable names run without a gap from 2131230726 to 2131230808.
         */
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
        /**
         * The actionbar_ and actionsheet_ drawables start at 2131230810, two above
         * abc_vector_test, so 2131230809 has no field.
         */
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
        /**
         * back here is 2131230852, and back2 is the separate entry 2131230853.
         */
        public static final int back = 2131230852;
        public static final int back2 = 2131230853;
        public static final int background1 = 2131230854;
        public static final int background2 = 2131230855;
        public static final int background3 = 2131230856;
        public static final int bd_asr_mic = 2131230857;
        public static final int bd_asr_popup_bg = 2131230858;
        public static final int bd_asr_wave = 2131230859;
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
        public static final int brown = 2131230929;
        public static final int btn_cancel = 2131230930;
        public static final int btn_cancel_normal = 2131230931;
        public static final int btn_cancel_pressed = 2131230932;
        public static final int btn_info = 2131230933;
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
         * darkgray (2131231046) and darkgrey (2131231048) are separate entries two values apart.
         * The same split appears for other spellings such as dimgray and dimgrey, so each spelling
         * needs to be used as written.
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
        /**
         * delete is 2131231071 in this class. StringIds.delete and Id.delete are different
         * numbers.
         */
        public static final int delete = 2131231071;
        public static final int design_bottom_navigation_item_background = 2131231072;
        public static final int design_fab_background = 2131231073;
        public static final int design_ic_visibility = 2131231074;
        public static final int design_ic_visibility_off = 2131231075;
        public static final int design_password_eye = 2131231076;
        public static final int design_snackbar_background = 2131231077;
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
        public static final int holo_blue = 2131231128;
        public static final int honeydew = 2131231129;
        public static final int hotpink = 2131231130;
        public static final int ic_action_content_new = 2131231131;
        public static final int ic_action_search = 2131231133;
        public static final int ic_around_dark = 2131231138;
        public static final int ic_assistant_center = 2131231139;
        public static final int ic_at = 2131231140;
        public static final int ic_at2 = 2131231141;
        /**
         * ic_back is assigned 2131231142 in the static block. That is one above ic_at2
         * (2131231141) and three below ic_back_to_top (2131231145).
         */
        public static final int ic_back;
        public static final int ic_back_to_top = 2131231145;
        public static final int ic_bowser_white = 2131231147;
        public static final int ic_browser = 2131231148;
        public static final int ic_camera = 2131231153;
        public static final int ic_check = 2131231156;
        public static final int ic_checked = 2131231157;
        /**
         * ic_circle_send and ic_circle_shortcut get 2131231172 and 2131231174, between ic_checked
         * (2131231157) and the first ic_com_sina_weibo_sdk_ entry (2131231182).
         */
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
        /**
         * ic_flashlight and ic_flashlight_light are blank finals set to 2131231220 and 2131231221,
         * after ic_expand_more_black_18dp_new (2131231216) and before ic_home (2131231258).
         */
        public static final int ic_flashlight;
        public static final int ic_flashlight_light;
        public static final int ic_home = 2131231258;
        public static final int ic_home2 = 2131231259;
        public static final int ic_hot_dark = 2131231260;
        public static final int ic_image_select_add = 2131231268;
        public static final int ic_info_gray = 2131231269;
        /**
         * ic_launcher is a literal, 2131231270. The five ic_launcher_ variants below it are blank
         * finals with consecutive values 2131231273 to 2131231277, assigned in the static block.
         */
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
        /**
         * ic_notify_music gets 2131231286, between ic_notification (2131231285) and ic_overflow
         * (2131231287).
         */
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
        /**
         * The 13 ic_weather_ variants are blank finals with consecutive values 2131231335 to
         * 2131231347, directly after ic_weather (2131231334). The Strings class has 12 weather_
         * names with the same suffixes, and has no counterpart for ic_weather_na.
         */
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
        /**
         * icn_bow_tie is given 2131231351, one below icn_check (2131231352).
         */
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
        /**
         * loading (2131231427) here is a drawable. The frames loading_1 to loading_10 follow in
         * text order, so loading_10 (2131231429) comes before loading_2 (2131231430).
         */
        public static final int loading = 2131231427;
        public static final int loading_1 = 2131231428;
        public static final int loading_10 = 2131231429;
        public static final int loading_2 = 2131231430;
        public static final int loading_3 = 2131231431;
        public static final int loading_4 = 2131231432;
        public static final int loading_5 = 2131231433;
        public static final int loading_6 = 2131231434;
        public static final int loading_7 = 2131231435;
        public static final int loading_8 = 2131231436;
        public static final int loading_9 = 2131231437;
        public static final int loading_img = 2131231438;
        public static final int loading_round = 2131231439;
        public static final int location64_1 = 2131231440;
        /**
         * location64_2 is set to 2131231441, between location64_1 (2131231440) and location_1
         * (2131231442).
         */
        public static final int location64_2;
        public static final int location_1 = 2131231442;
        public static final int location_2 = 2131231443;
        public static final int login_edit_normal = 2131231444;
        public static final int magenta = 2131231445;
        public static final int main_title = 2131231446;
        public static final int maroon = 2131231447;
        public static final int mask = 2131231448;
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
        /**
         * microphone and microphone1 to microphone7 are eight blank finals with consecutive values
         * 2131231483 to 2131231490. So a caller stepping through them by number can add the digit
         * to microphone's value, while the fields themselves cannot be switch case labels.
         */
        public static final int microphone;
        public static final int microphone1;
        public static final int microphone2;
        public static final int microphone3;
        public static final int microphone4;
        public static final int microphone5;
        public static final int microphone6;
        public static final int microphone7;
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
        /**
         * note_btn_pause_white and note_btn_play_white get 2131231517 and 2131231518, between
         * note_btn_next_white (2131231516) and note_btn_pre_white (2131231519).
         */
        public static final int note_btn_pause_white;
        public static final int note_btn_play_white;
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
        public static final int oldlace = 2131231533;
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
        /**
         * title here is a drawable (2131231651). Id.title (2131297330) is a separate value.
         */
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
         * wechat64 and wechat64_2 are assigned 2131231722 and 2131231723. The literal
         * wechat64_white follows at 2131231724.
         */
        public static final int wechat64;
        public static final int wechat64_2;
        public static final int wechat64_white = 2131231724;
        public static final int wechat_icon = 2131231725;
        /**
         * weibo64 and weibo64_2 are assigned 2131231726 and 2131231727, just before weibo64_white
         * at 2131231728.
         */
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
         * zoom_in (2131231749) and zoom_out (2131231750) share their names with Animation.zoom_in
         * and Animation.zoom_out, which use lower values in another band.
         */
        public static final int zoom_in = 2131231749;
        public static final int zoom_out = 2131231750;

        static {
            // Assigns each Drawable2 blank final once, in declaration order, when Drawable2 is
            // first initialized. The block assigns 48 values: ic_back at the top, the weather
            // icons in one run from 2131231335 to 2131231347, and the wechat and weibo icons last.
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
     * A second string-related holder, separate from StringIds. Its values run from 2130903043 to
     * 2130903136, the lowest band of all eight classes. A name found here cannot be looked up in
     * StringIds, and the numbers differ by band.
     */
    public static final class Strings {
        /**
         * awake_command and awake_copy hold 2130903043 and 2130903044. Most later _command names
         * have a matching _copy name one value above them.
         */
        public static final int awake_command = 2130903043;
        public static final int awake_copy = 2130903044;
        public static final int blurred_imageview_list_content = 2130903045;
        public static final int call_phone_copy = 2130903047;
        /**
         * change_voicer_command gets 2130903048 in the static block. That is one above
         * call_phone_copy (2130903047), so 2130903046 is the only value skipped since
         * blurred_imageview_list_content.
         */
        public static final int change_voicer_command;
        public static final int change_voicer_copy;
        public static final int check_bus;
        public static final int check_express;
        public static final int default_answer_thesaurus;
        /**
         * end_angel_mode_commond keeps the spelling "commond", unlike the start_angel_mode_command
         * field. Its value 2130903059 is assigned in the static block, and the name has to be
         * typed as written.
         */
        public static final int end_angel_mode_commond;
        public static final int end_angel_mode_copy;
        public static final int end_flashlight_command;
        public static final int end_flashlight_copy;
        public static final int end_notification_command;
        /**
         * end_notification_copy is a literal, 2130903064, while its partner
         * end_notification_command is a blank final given 2130903063. Only the literal one can be
         * a switch case label.
         */
        public static final int end_notification_copy = 2130903064;
        /**
         * The _entries and _values names come in pairs with consecutive values, for example
         * engine_entries at 2130903065 and engine_values at 2130903066.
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
        /**
         * The 12 weather_ names are blank finals with consecutive values 2130903119 to 2130903130.
         * Drawable2 has 13 ic_weather_ names with the same suffixes plus na, in a different band.
         */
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
            // Sets the Strings blank finals. Each field gets one value between its literal
            // neighbours. For example, finish_withu and finish_withu_copy take 2130903067 and
            // 2130903068, between engine_values (2130903066) and language_entries (2130903072).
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
     * Identifiers for animation resources, from 2130771968 to 2130772058. This band sits just
     * above Strings and below Drawable2. A few names here, such as zoom_in, zoom_out and
     * loading_round, are also used by Drawable2 for different values.
     */
    public static final class Animation {
        /**
         * The abc_ animations run from 2130771968 to 2130771977 without a gap, directly ahead of
         * the anim_ entries.
         */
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
         * anim_none is assigned 2130771982 in the static block, between anim_half_right_out
         * (2130771981) and anim_right_in (2130771983).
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
        /**
         * loading_round (2130772011) is an animation id. Drawable2.loading_round is 2131231439, so
         * the two are not interchangeable.
         */
        public static final int loading_round = 2130772011;
        public static final int modal_in = 2130772012;
        public static final int modal_out = 2130772013;
        public static final int popup_enter = 2130772017;
        public static final int popup_exit = 2130772018;
        public static final int progress_bar_anim = 2130772019;
        /**
         * push_bottom_in and push_bottom_out receive 2130772020 and 2130772021, after
         * progress_bar_anim (2130772019) and before push_left_in (2130772022).
         */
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
        /**
         * slide_bottom_in and slide_bottom_out get 2130772034 and 2130772035. shake above is
         * 2130772032, so 2130772033 has no field.
         */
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
        /**
         * zoom_in and zoom_out hold 2130772057 and 2130772058, the top of the Animation band.
         */
        public static final int zoom_in = 2130772057;
        public static final int zoom_out = 2130772058;

        static {
            // Assigns the five Animation blank finals once, when Animation is first initialized.
            // Each value falls between its literal neighbours, so the band keeps rising down the
            // list.
            anim_none = 2130771982;
            push_bottom_in = 2130772020;
            push_bottom_out = 2130772021;
            slide_bottom_in = 2130772034;
            slide_bottom_out = 2130772035;
        }
    }
}
