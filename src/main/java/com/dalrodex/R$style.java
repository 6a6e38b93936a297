/*
 * Holds named int constants in one final class, with no methods and no instance state. Code
 * elsewhere reads them by name, for example as R$style.Transparent. Each field is static, final
 * and set from an int literal, so the Java compiler copies its value into every class that uses it
 * rather than reading it from here at run time. Nothing runs at class load beyond assigning these
 * literals, so no call order is needed. Edits here take effect only in classes that are compiled
 * again.
 */
package com.dalrodex;

/**
 * The dollar sign is an ordinary character in this identifier, so callers must write R$style
 * exactly. The class declares no constructor, so the compiler supplies a public no-argument one.
 * An instance would carry no fields, because all 528 fields are static. Marking the class final
 * prevents subclassing but does not prevent creating instances.
 */
public final class R$style {
  /**
   * Field order follows the names by character code, not the values. Uppercase names come before
   * lowercase ones, and a capital letter sorts before an underscore. A value therefore cannot be
   * inferred from the fields around it. For example, AlertDialog_AppCompat is 2131296375 while
   * AppTheme, three fields later, is 2131296302.
   */
  public static final int AlertDialog_AppCompat = 2131296375;
  public static final int AlertDialog_AppCompat_Light = 2131296376;
  public static final int Animation_AppCompat_Dialog = 2131296377;
  public static final int Animation_AppCompat_DropDownUp = 2131296378;
  /**
   * AppTheme holds 2131296302, lower than every other constant from here to AppTheme_Base
   * (2131296379). A value copied from a neighbouring field would therefore point at a different
   * entry.
   */
  public static final int AppTheme = 2131296302;
  public static final int AppTheme_Base = 2131296379;
  public static final int Base_AlertDialog_AppCompat = 2131296380;
  public static final int Base_AlertDialog_AppCompat_Light = 2131296381;
  public static final int Base_Animation_AppCompat_Dialog = 2131296382;
  public static final int Base_Animation_AppCompat_DropDownUp = 2131296383;
  /**
   * This field is ordered before Base_DialogWindowTitle_AppCompat because 'B' sorts before '_'.
   * Its value, 2131296385, is one higher than that next field's 2131296384, so name order and
   * value order run opposite here.
   */
  public static final int Base_DialogWindowTitleBackground_AppCompat = 2131296385;
  public static final int Base_DialogWindowTitle_AppCompat = 2131296384;
  /**
   * Most Base_TextAppearance_AppCompat fields rise by one from 2131296303. Some break that run,
   * such as Button (2131296278) and the Inverse variants (2131296259 to 2131296264). Adding a
   * field by taking the next number after its neighbour could therefore repeat a value already
   * used elsewhere.
   */
  public static final int Base_TextAppearance_AppCompat = 2131296303;
  public static final int Base_TextAppearance_AppCompat_Body1 = 2131296304;
  public static final int Base_TextAppearance_AppCompat_Body2 = 2131296305;
  /**
   * At 2131296278, this value sits far below Body2 (2131296305) and Caption (2131296306), the
   * fields on either side of it.
   */
  public static final int Base_TextAppearance_AppCompat_Button = 2131296278;
  public static final int Base_TextAppearance_AppCompat_Caption = 2131296306;
  public static final int Base_TextAppearance_AppCompat_Display1 = 2131296307;
  public static final int Base_TextAppearance_AppCompat_Display2 = 2131296308;
  public static final int Base_TextAppearance_AppCompat_Display3 = 2131296309;
  public static final int Base_TextAppearance_AppCompat_Display4 = 2131296310;
  public static final int Base_TextAppearance_AppCompat_Headline = 2131296311;
  public static final int Base_TextAppearance_AppCompat_Inverse = 2131296259;
  public static final int Base_TextAppearance_AppCompat_Large = 2131296312;
  public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2131296260;
  public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131296313;
  public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131296314;
  public static final int Base_TextAppearance_AppCompat_Medium = 2131296315;
  public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2131296261;
  public static final int Base_TextAppearance_AppCompat_Menu = 2131296316;
  public static final int Base_TextAppearance_AppCompat_SearchResult = 2131296386;
  public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131296317;
  public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2131296318;
  public static final int Base_TextAppearance_AppCompat_Small = 2131296319;
  public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2131296262;
  public static final int Base_TextAppearance_AppCompat_Subhead = 2131296320;
  public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131296263;
  public static final int Base_TextAppearance_AppCompat_Title = 2131296321;
  public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2131296264;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131296322;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131296323;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131296324;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131296325;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131296326;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131296327;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131296328;
  public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131296387;
  public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131296329;
  public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131296330;
  public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2131296331;
  public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131296332;
  public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131296388;
  public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131296333;
  public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131296334;
  /**
   * The Base_ThemeOverlay fields come before Base_Theme_AppCompat because 'O' sorts before '_'.
   * Their values (2131296397 to 2131296401) are still higher than Base_Theme_AppCompat's
   * 2131296335.
   */
  public static final int Base_ThemeOverlay_AppCompat = 2131296397;
  public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131296398;
  public static final int Base_ThemeOverlay_AppCompat_Dark = 2131296399;
  public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131296400;
  public static final int Base_ThemeOverlay_AppCompat_Light = 2131296401;
  public static final int Base_Theme_AppCompat = 2131296335;
  public static final int Base_Theme_AppCompat_CompactMenu = 2131296389;
  /**
   * Base_Theme_AppCompat_Dialog and Base_Theme_AppCompat_DialogWhenLarge hold 2131296265 and
   * 2131296257. Both differ from the unsuffixed Base_Theme_AppCompat (2131296335), so a longer
   * name never shares its prefix's number here.
   */
  public static final int Base_Theme_AppCompat_Dialog = 2131296265;
  public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131296257;
  public static final int Base_Theme_AppCompat_Dialog_Alert = 2131296390;
  public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131296391;
  public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2131296392;
  public static final int Base_Theme_AppCompat_Light = 2131296336;
  public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131296393;
  public static final int Base_Theme_AppCompat_Light_Dialog = 2131296266;
  public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131296258;
  public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2131296394;
  public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131296395;
  public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131296396;
  /**
   * The V11, V21 and V7 fields appear in that order because names are compared character by
   * character, and '1' sorts before '2', which sorts before '7'. Numeric order is not used.
   */
  public static final int Base_V11_Theme_AppCompat_Dialog = 2131296267;
  public static final int Base_V11_Theme_AppCompat_Light_Dialog = 2131296268;
  public static final int Base_V21_Theme_AppCompat = 2131296337;
  public static final int Base_V21_Theme_AppCompat_Dialog = 2131296338;
  public static final int Base_V21_Theme_AppCompat_Light = 2131296339;
  public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2131296340;
  public static final int Base_V7_Theme_AppCompat = 2131296402;
  public static final int Base_V7_Theme_AppCompat_Dialog = 2131296403;
  public static final int Base_V7_Theme_AppCompat_Light = 2131296404;
  public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2131296405;
  public static final int Base_Widget_AppCompat_ActionBar = 2131296406;
  public static final int Base_Widget_AppCompat_ActionBar_Solid = 2131296407;
  public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2131296408;
  public static final int Base_Widget_AppCompat_ActionBar_TabText = 2131296341;
  public static final int Base_Widget_AppCompat_ActionBar_TabView = 2131296342;
  public static final int Base_Widget_AppCompat_ActionButton = 2131296343;
  public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2131296344;
  public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2131296345;
  public static final int Base_Widget_AppCompat_ActionMode = 2131296409;
  public static final int Base_Widget_AppCompat_ActivityChooserView = 2131296410;
  public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2131296346;
  public static final int Base_Widget_AppCompat_Button = 2131296347;
  /**
   * ButtonBar (2131296351) is declared before Button_Borderless (2131296348) because 'B' sorts
   * before '_'. Callers wanting the bar or the borderless entry must pick the exact name, since
   * the two values differ by three.
   */
  public static final int Base_Widget_AppCompat_ButtonBar = 2131296351;
  public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2131296412;
  public static final int Base_Widget_AppCompat_Button_Borderless = 2131296348;
  public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2131296349;
  public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131296411;
  public static final int Base_Widget_AppCompat_Button_Small = 2131296350;
  public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2131296352;
  public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2131296353;
  public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2131296413;
  /**
   * Base_Widget_AppCompat_DrawerArrowToggle holds 2131296256, the smallest literal in this class.
   * Base_Widget_AppCompat_DrawerArrowToggle_Common, declared next, holds 2131296414.
   */
  public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2131296256;
  public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131296414;
  public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2131296354;
  public static final int Base_Widget_AppCompat_EditText = 2131296415;
  public static final int Base_Widget_AppCompat_Light_ActionBar = 2131296416;
  public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131296417;
  public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131296418;
  public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131296355;
  public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131296356;
  public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131296357;
  public static final int Base_Widget_AppCompat_Light_PopupMenu = 2131296358;
  public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131296359;
  public static final int Base_Widget_AppCompat_ListPopupWindow = 2131296360;
  public static final int Base_Widget_AppCompat_ListView = 2131296361;
  public static final int Base_Widget_AppCompat_ListView_DropDown = 2131296362;
  public static final int Base_Widget_AppCompat_ListView_Menu = 2131296363;
  public static final int Base_Widget_AppCompat_PopupMenu = 2131296364;
  public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2131296365;
  public static final int Base_Widget_AppCompat_PopupWindow = 2131296419;
  public static final int Base_Widget_AppCompat_ProgressBar = 2131296269;
  public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131296270;
  public static final int Base_Widget_AppCompat_RatingBar = 2131296366;
  public static final int Base_Widget_AppCompat_SearchView = 2131296420;
  public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2131296421;
  public static final int Base_Widget_AppCompat_Spinner = 2131296271;
  public static final int Base_Widget_AppCompat_Spinner_DropDown_ActionBar = 2131296367;
  public static final int Base_Widget_AppCompat_Spinner_Underlined = 2131296368;
  public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2131296369;
  public static final int Base_Widget_AppCompat_Toolbar = 2131296422;
  public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131296370;
  /**
   * The MessengerButtonText fields (2131296430 to 2131296436) are declared before the
   * MessengerButton_Blue and MessengerButton_White fields (2131296424 to 2131296429). This is
   * because 'T' sorts before '_'. The text constants are therefore the higher numbers despite
   * coming first.
   */
  public static final int MessengerButton = 2131296423;
  public static final int MessengerButtonText = 2131296430;
  public static final int MessengerButtonText_Blue = 2131296431;
  public static final int MessengerButtonText_Blue_Large = 2131296432;
  public static final int MessengerButtonText_Blue_Small = 2131296433;
  public static final int MessengerButtonText_White = 2131296434;
  public static final int MessengerButtonText_White_Large = 2131296435;
  public static final int MessengerButtonText_White_Small = 2131296436;
  public static final int MessengerButton_Blue = 2131296424;
  public static final int MessengerButton_Blue_Large = 2131296425;
  public static final int MessengerButton_Blue_Small = 2131296426;
  public static final int MessengerButton_White = 2131296427;
  public static final int MessengerButton_White_Large = 2131296428;
  public static final int MessengerButton_White_Small = 2131296429;
  /**
   * The Platform fields split into two value bands. The plain, V11, V12 and V14 variants fall
   * between 2131296272 and 2131296280. The two ThemeOverlay fields are 2131296371 and 2131296372.
   */
  public static final int Platform_AppCompat = 2131296272;
  public static final int Platform_AppCompat_Light = 2131296273;
  public static final int Platform_ThemeOverlay_AppCompat_Dark = 2131296371;
  public static final int Platform_ThemeOverlay_AppCompat_Light = 2131296372;
  public static final int Platform_V11_AppCompat = 2131296274;
  public static final int Platform_V11_AppCompat_Light = 2131296275;
  public static final int Platform_V12_AppCompat = 2131296276;
  public static final int Platform_V12_AppCompat_Light = 2131296277;
  public static final int Platform_V14_AppCompat = 2131296279;
  public static final int Platform_V14_AppCompat_Light = 2131296280;
  /**
   * The RtlOverlay values rise by one in declaration order from 2131296289 through 2131296293. The
   * next declared field, SearchView_MagIcon (2131296299), sorts before Search_DropDown
   * (2131296294) because 'V' precedes '_'. That breaks the increasing run.
   */
  public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131296289;
  public static final int RtlOverlay_Widget_AppCompat_ActionButton_Overflow = 2131296290;
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131296291;
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131296292;
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131296293;
  public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131296299;
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131296294;
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131296295;
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131296296;
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131296297;
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131296298;
  public static final int RtlOverlay_Widget_AppCompat_Toolbar_Button_Navigation = 2131296300;
  /**
   * The TextAppearance fields, from this one down to
   * TextAppearance_Widget_AppCompat_Toolbar_Title, rise by exactly one per field, from 2131296437
   * to 2131296481. This is a stretch where declaration order and value order agree.
   */
  public static final int TextAppearance_AppCompat = 2131296437;
  public static final int TextAppearance_AppCompat_Body1 = 2131296438;
  public static final int TextAppearance_AppCompat_Body2 = 2131296439;
  public static final int TextAppearance_AppCompat_Button = 2131296440;
  public static final int TextAppearance_AppCompat_Caption = 2131296441;
  public static final int TextAppearance_AppCompat_Display1 = 2131296442;
  public static final int TextAppearance_AppCompat_Display2 = 2131296443;
  public static final int TextAppearance_AppCompat_Display3 = 2131296444;
  public static final int TextAppearance_AppCompat_Display4 = 2131296445;
  public static final int TextAppearance_AppCompat_Headline = 2131296446;
  public static final int TextAppearance_AppCompat_Inverse = 2131296447;
  public static final int TextAppearance_AppCompat_Large = 2131296448;
  public static final int TextAppearance_AppCompat_Large_Inverse = 2131296449;
  public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131296450;
  public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131296451;
  public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131296452;
  public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131296453;
  public static final int TextAppearance_AppCompat_Medium = 2131296454;
  public static final int TextAppearance_AppCompat_Medium_Inverse = 2131296455;
  public static final int TextAppearance_AppCompat_Menu = 2131296456;
  public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131296457;
  public static final int TextAppearance_AppCompat_SearchResult_Title = 2131296458;
  public static final int TextAppearance_AppCompat_Small = 2131296459;
  public static final int TextAppearance_AppCompat_Small_Inverse = 2131296460;
  public static final int TextAppearance_AppCompat_Subhead = 2131296461;
  public static final int TextAppearance_AppCompat_Subhead_Inverse = 2131296462;
  public static final int TextAppearance_AppCompat_Title = 2131296463;
  public static final int TextAppearance_AppCompat_Title_Inverse = 2131296464;
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131296465;
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131296466;
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131296467;
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131296468;
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131296469;
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131296470;
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131296471;
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131296472;
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131296473;
  public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131296474;
  public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131296475;
  public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131296476;
  public static final int TextAppearance_AppCompat_Widget_Switch = 2131296477;
  public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131296478;
  public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131296479;
  public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131296480;
  public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131296481;
  /**
   * ThemeOverlay fields are declared before Theme_AppCompat ('O' sorts before '_'). Yet their
   * values, 2131296497 to 2131296501, come after the Theme_AppCompat values, which end at
   * Theme_AppCompat_NoActionBar (2131296496).
   */
  public static final int ThemeOverlay_AppCompat = 2131296497;
  public static final int ThemeOverlay_AppCompat_ActionBar = 2131296498;
  public static final int ThemeOverlay_AppCompat_Dark = 2131296499;
  public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131296500;
  public static final int ThemeOverlay_AppCompat_Light = 2131296501;
  public static final int Theme_AppCompat = 2131296482;
  public static final int Theme_AppCompat_CompactMenu = 2131296483;
  public static final int Theme_AppCompat_Dialog = 2131296484;
  /**
   * DialogWhenLarge (2131296487) is declared before Dialog_Alert (2131296485) and Dialog_MinWidth
   * (2131296486) because 'W' sorts before '_'. Its value is higher than both.
   */
  public static final int Theme_AppCompat_DialogWhenLarge = 2131296487;
  public static final int Theme_AppCompat_Dialog_Alert = 2131296485;
  public static final int Theme_AppCompat_Dialog_MinWidth = 2131296486;
  public static final int Theme_AppCompat_Light = 2131296488;
  public static final int Theme_AppCompat_Light_DarkActionBar = 2131296489;
  public static final int Theme_AppCompat_Light_Dialog = 2131296490;
  public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131296493;
  public static final int Theme_AppCompat_Light_Dialog_Alert = 2131296491;
  public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131296492;
  public static final int Theme_AppCompat_Light_NoActionBar = 2131296494;
  public static final int Theme_AppCompat_Light_NoActionBar_FullScreen = 2131296495;
  public static final int Theme_AppCompat_NoActionBar = 2131296496;
  /**
   * Transparent, at 2131296502, sits between the last ThemeOverlay value (2131296501) and
   * Widget_AppCompat_ActionBar (2131296503).
   */
  public static final int Transparent = 2131296502;
  public static final int Widget_AppCompat_ActionBar = 2131296503;
  public static final int Widget_AppCompat_ActionBar_Solid = 2131296504;
  public static final int Widget_AppCompat_ActionBar_TabBar = 2131296505;
  public static final int Widget_AppCompat_ActionBar_TabText = 2131296506;
  public static final int Widget_AppCompat_ActionBar_TabView = 2131296507;
  public static final int Widget_AppCompat_ActionButton = 2131296508;
  public static final int Widget_AppCompat_ActionButton_CloseMode = 2131296509;
  public static final int Widget_AppCompat_ActionButton_Overflow = 2131296510;
  public static final int Widget_AppCompat_ActionMode = 2131296511;
  public static final int Widget_AppCompat_ActivityChooserView = 2131296512;
  public static final int Widget_AppCompat_AutoCompleteTextView = 2131296513;
  public static final int Widget_AppCompat_Button = 2131296514;
  /**
   * ButtonBar (2131296519) and ButtonBar_AlertDialog (2131296520) are declared between Button
   * (2131296514) and Button_Borderless (2131296515). Their values are higher than every Button_
   * variant. So in this Widget run, order by name and order by value part at this point.
   */
  public static final int Widget_AppCompat_ButtonBar = 2131296519;
  public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131296520;
  public static final int Widget_AppCompat_Button_Borderless = 2131296515;
  public static final int Widget_AppCompat_Button_Borderless_Colored = 2131296516;
  public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131296517;
  public static final int Widget_AppCompat_Button_Small = 2131296518;
  public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131296521;
  public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131296522;
  public static final int Widget_AppCompat_CompoundButton_Switch = 2131296523;
  public static final int Widget_AppCompat_DrawerArrowToggle = 2131296524;
  public static final int Widget_AppCompat_DropDownItem_Spinner = 2131296525;
  public static final int Widget_AppCompat_EditText = 2131296526;
  public static final int Widget_AppCompat_Light_ActionBar = 2131296527;
  public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131296528;
  public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131296529;
  public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131296530;
  public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131296531;
  public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131296532;
  public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131296533;
  public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131296534;
  public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131296535;
  public static final int Widget_AppCompat_Light_ActionButton = 2131296536;
  public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131296537;
  public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131296538;
  public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131296539;
  public static final int Widget_AppCompat_Light_ActivityChooserView = 2131296540;
  public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131296541;
  public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131296542;
  public static final int Widget_AppCompat_Light_ListPopupWindow = 2131296543;
  public static final int Widget_AppCompat_Light_ListView_DropDown = 2131296544;
  public static final int Widget_AppCompat_Light_PopupMenu = 2131296545;
  public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131296546;
  public static final int Widget_AppCompat_Light_SearchView = 2131296547;
  public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131296548;
  public static final int Widget_AppCompat_ListPopupWindow = 2131296549;
  public static final int Widget_AppCompat_ListView = 2131296550;
  public static final int Widget_AppCompat_ListView_DropDown = 2131296551;
  public static final int Widget_AppCompat_ListView_Menu = 2131296552;
  public static final int Widget_AppCompat_PopupMenu = 2131296553;
  public static final int Widget_AppCompat_PopupMenu_Overflow = 2131296554;
  public static final int Widget_AppCompat_PopupWindow = 2131296555;
  public static final int Widget_AppCompat_ProgressBar = 2131296556;
  public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131296557;
  public static final int Widget_AppCompat_RatingBar = 2131296558;
  public static final int Widget_AppCompat_SearchView = 2131296559;
  public static final int Widget_AppCompat_SearchView_ActionBar = 2131296560;
  public static final int Widget_AppCompat_Spinner = 2131296561;
  public static final int Widget_AppCompat_Spinner_DropDown = 2131296562;
  public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131296563;
  public static final int Widget_AppCompat_Spinner_Underlined = 2131296564;
  public static final int Widget_AppCompat_TextView_SpinnerItem = 2131296565;
  public static final int Widget_AppCompat_Toolbar = 2131296566;
  public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131296567;
  /**
   * The lowercase fields start here. From add_to_cart_text (2131296568) the values rise by one per
   * field through button_switch (2131296601). This holds apart from where later names sort between
   * earlier ones.
   */
  public static final int add_to_cart_text = 2131296568;
  public static final int address = 2131296569;
  public static final int address_country = 2131296570;
  public static final int address_name = 2131296571;
  public static final int address_phone = 2131296572;
  public static final int address_street = 2131296573;
  public static final int address_zip_code = 2131296574;
  public static final int alert_icon = 2131296575;
  public static final int amazon_ad = 2131296576;
  public static final int appActionBarStyle = 2131296577;
  public static final int appSearchViewStyle = 2131296578;
  public static final int banner = 2131296579;
  public static final int barcode_target = 2131296580;
  public static final int barcode_target_edge = 2131296581;
  public static final int barcode_text = 2131296582;
  public static final int barcode_transparency_view = 2131296583;
  public static final int button = 2131296584;
  public static final int button_cancel = 2131296585;
  public static final int button_cart_row = 2131296586;
  public static final int button_change_delivery = 2131296587;
  public static final int button_details = 2131296588;
  public static final int button_footer = 2131296589;
  public static final int button_footer_delete = 2131296590;
  public static final int button_footer_secondary = 2131296591;
  public static final int button_login = 2131296592;
  public static final int button_order_review = 2131296593;
  public static final int button_pdp = 2131296594;
  public static final int button_pdp_primary = 2131296595;
  public static final int button_pdp_secondary = 2131296596;
  public static final int button_returns = 2131296597;
  public static final int button_rush_shipping = 2131296598;
  public static final int button_secondary = 2131296599;
  public static final int button_style2 = 2131296600;
  public static final int button_switch = 2131296601;
  /**
   * cart_action (2131296606) and the fields after it are numbered ahead of cart_footer_heading
   * (2131296602) and the cart_upsell fields (2131296603 to 2131296605). Those three are declared
   * further down, so this run has a block of lower values placed among higher ones.
   */
  public static final int cart_action = 2131296606;
  public static final int cart_action_icon = 2131296607;
  public static final int cart_action_text = 2131296608;
  public static final int cart_delivery_note_text = 2131296609;
  public static final int cart_footer_heading = 2131296602;
  public static final int cart_footer_table_cell = 2131296610;
  public static final int cart_footer_table_cell_left = 2131296611;
  public static final int cart_footer_table_cell_right = 2131296612;
  public static final int cart_header_text = 2131296613;
  public static final int cart_row_column_text = 2131296614;
  public static final int cart_row_column_text1 = 2131296615;
  public static final int cart_row_end_zero = 2131296616;
  public static final int cart_upsell_button = 2131296603;
  public static final int cart_upsell_header = 2131296604;
  public static final int cart_upsell_text = 2131296605;
  public static final int category_row = 2131296617;
  public static final int category_row_with_background = 2131296618;
  public static final int checkbox = 2131296619;
  /**
   * These six fields rise by one from 2131296620 to 2131296625. Their numbers are fixed literals,
   * so changing them without recompiling callers leaves those callers holding the old numbers.
   */
  public static final int com_facebook_button = 2131296620;
  public static final int com_facebook_button_like = 2131296621;
  public static final int com_facebook_button_send = 2131296622;
  public static final int com_facebook_button_share = 2131296623;
  public static final int com_facebook_loginview_default_style = 2131296624;
  public static final int com_facebook_loginview_silver_style = 2131296625;
  public static final int content_text_type = 2131296626;
  public static final int content_text_type_black = 2131296627;
  public static final int content_text_type_new_credit = 2131296628;
  public static final int content_text_type_normal = 2131296629;
  public static final int count_text_type = 2131296630;
  public static final int credit_card = 2131296631;
  public static final int credit_card_date = 2131296632;
  public static final int credit_card_number = 2131296633;
  public static final int date_text_style = 2131296634;
  /**
   * dialog (2131296635) and dialogTransparentBackgroundStyle (2131296636) are consecutive. The
   * field between them, dialogColorButtonStyle, holds 2131296373, far below both.
   */
  public static final int dialog = 2131296635;
  public static final int dialogColorButtonStyle = 2131296373;
  public static final int dialogTransparentBackgroundStyle = 2131296636;
  public static final int edittext = 2131296637;
  public static final int email_preference_header_top_style = 2131296638;
  public static final int empty_cart_text_image = 2131296639;
  public static final int enter_code_copy_text_style = 2131296640;
  public static final int enter_code_text_style = 2131296641;
  public static final int expand_height_fill_field = 2131296642;
  public static final int expand_width_fill_field = 2131296643;
  public static final int fill_field = 2131296644;
  public static final int fill_height_field = 2131296645;
  public static final int fill_width_field = 2131296646;
  public static final int free_shipping_message = 2131296647;
  public static final int frequently_text = 2131296648;
  public static final int frequently_text_secondary = 2131296649;
  public static final int gift_options_style = 2131296650;
  public static final int grid_image_size = 2131296651;
  public static final int hide_button_style = 2131296652;
  public static final int icon = 2131296653;
  public static final int icon_button = 2131296654;
  public static final int icon_button_back_arrow = 2131296655;
  public static final int icon_button_cancel = 2131296656;
  public static final int icon_button_clear = 2131296657;
  public static final int icon_button_delete = 2131296658;
  public static final int icon_button_edit = 2131296659;
  public static final int icon_button_forward_arrow = 2131296660;
  public static final int image = 2131296661;
  public static final int image_pager = 2131296662;
  public static final int image_pager_selector = 2131296663;
  public static final int intro_title_text_style = 2131296664;
  public static final int layout_expand_width_vertical = 2131296665;
  public static final int layout_vertical = 2131296666;
  public static final int layout_wrap_height_vertical = 2131296667;
  public static final int layout_wrapped_vertical = 2131296668;
  public static final int linkbutton = 2131296669;
  public static final int list = 2131296670;
  public static final int list_cart = 2131296671;
  public static final int list_navigation = 2131296672;
  public static final int list_pdp = 2131296673;
  public static final int list_view_shop_style = 2131296674;
  public static final int login_create_account = 2131296675;
  public static final int login_forgot_password = 2131296676;
  /**
   * login_image (2131296680) is declared before login_input (2131296677) because "im" sorts before
   * "in". Its value is three higher, so the login fields do not rise in declaration order.
   */
  public static final int login_image = 2131296680;
  public static final int login_input = 2131296677;
  public static final int login_preference = 2131296678;
  public static final int login_preference_header = 2131296679;
  public static final int navigation = 2131296681;
  /**
   * navigation_item holds 2131296281, while navigation (2131296681) and navigation_item_base
   * (2131296682) sit on either side of it. The unsuffixed item constant and its _base constant are
   * different ints, so using one in place of the other selects a different entry.
   */
  public static final int navigation_item = 2131296281;
  public static final int navigation_item_base = 2131296682;
  public static final int navigation_item_header = 2131296683;
  public static final int navigation_item_header_button = 2131296684;
  public static final int navigation_item_nav = 2131296685;
  public static final int navigation_row_header = 2131296686;
  public static final int option_text = 2131296687;
  public static final int option_text_special_offer = 2131296688;
  public static final int order_detail_return_info_text = 2131296689;
  public static final int order_price = 2131296690;
  public static final int pdp_header = 2131296691;
  public static final int pdp_row = 2131296692;
  /**
   * Several pdp pairs follow one pattern: the unsuffixed name holds a low value and the _base name
   * a high one. pdp_row_inner is 2131296301 against 2131296693 for its base. pdp_text is
   * 2131296282 and pdp_text_base is 2131296695. pdp_text_name is 2131296283 and its base is
   * 2131296697.
   */
  public static final int pdp_row_inner = 2131296301;
  public static final int pdp_row_inner_base = 2131296693;
  public static final int pdp_text = 2131296282;
  /**
   * pdp_text_attribute (2131296374) is paired with pdp_text_attribute_base (2131296694).
   * pdp_text_ship_message (2131296284) is paired with 2131296699, and pdp_text_special_offer
   * (2131296285) with 2131296700. In each pair the two values differ, so the pairing exists only
   * in the names.
   */
  public static final int pdp_text_attribute = 2131296374;
  public static final int pdp_text_attribute_base = 2131296694;
  public static final int pdp_text_base = 2131296695;
  public static final int pdp_text_description = 2131296696;
  public static final int pdp_text_name = 2131296283;
  public static final int pdp_text_name_base = 2131296697;
  public static final int pdp_text_secondary = 2131296698;
  public static final int pdp_text_ship_message = 2131296284;
  public static final int pdp_text_ship_message_base = 2131296699;
  public static final int pdp_text_special_offer = 2131296285;
  public static final int pdp_text_special_offer_base = 2131296700;
  public static final int plp = 2131296701;
  public static final int plp_button = 2131296702;
  public static final int plp_container = 2131296703;
  public static final int plp_filter_button = 2131296704;
  public static final int plp_filter_button_switcher = 2131296705;
  public static final int plp_filter_row = 2131296706;
  public static final int plp_grid = 2131296707;
  public static final int plp_grid_frame = 2131296708;
  public static final int plp_grid_frame_image = 2131296709;
  public static final int plp_list = 2131296710;
  public static final int plp_list_frame = 2131296711;
  public static final int plp_separator = 2131296712;
  public static final int plp_text = 2131296713;
  /**
   * plp_text_description (2131296286) and plp_text_description_base (2131296714) follow the same
   * split seen in the pdp fields. The unsuffixed name is in the low band and the _base name is in
   * the lowercase run.
   */
  public static final int plp_text_description = 2131296286;
  public static final int plp_text_description_base = 2131296714;
  public static final int plp_text_filter = 2131296715;
  public static final int plp_text_name = 2131296716;
  public static final int plp_yoyo_pick = 2131296717;
  public static final int price_coupon = 2131296718;
  /**
   * price_everyday (2131296287) and price_everyday_base (2131296719) are another such pair.
   * Because these are constant variables, both can serve as switch case labels. Such a switch
   * compiles only while the two values stay distinct.
   */
  public static final int price_everyday = 2131296287;
  public static final int price_everyday_base = 2131296719;
  public static final int price_grid = 2131296720;
  public static final int price_grid_sale = 2131296721;
  public static final int price_sale = 2131296722;
  public static final int price_sale_tag = 2131296723;
  public static final int price_text = 2131296724;
  public static final int price_text_discount = 2131296725;
  public static final int price_text_type = 2131296726;
  public static final int product_image = 2131296727;
  public static final int product_text_type_normal = 2131296728;
  public static final int progress = 2131296729;
  public static final int promo_image = 2131296730;
  public static final int promo_item_text = 2131296731;
  public static final int promo_text_type = 2131296732;
  public static final int protection_plan_style = 2131296733;
  /**
   * quantity_control and its button and text variants rise by one from 2131296734 to 2131296738.
   * Here, unlike the pairs above, the longer names follow their prefix in both name and value.
   */
  public static final int quantity_control = 2131296734;
  public static final int quantity_control_button = 2131296735;
  public static final int quantity_control_button_add = 2131296736;
  public static final int quantity_control_button_remove = 2131296737;
  public static final int quantity_control_text = 2131296738;
  public static final int radio_text_type_normal = 2131296739;
  public static final int ratingbar_style = 2131296740;
  public static final int registry_progress_text = 2131296741;
  public static final int remote_image_size = 2131296742;
  public static final int return_item_text = 2131296743;
  public static final int returns_chevron = 2131296744;
  public static final int returns_resolution_viewgroup = 2131296745;
  public static final int returns_review_title_text = 2131296746;
  public static final int returns_text = 2131296747;
  public static final int right_chevron = 2131296748;
  public static final int row = 2131296749;
  public static final int row_button = 2131296750;
  public static final int row_heading = 2131296751;
  public static final int row_heading_text = 2131296752;
  public static final int row_heading_title = 2131296753;
  public static final int row_selectable = 2131296754;
  public static final int rush_shipping_info_checkbox = 2131296755;
  public static final int scrollview = 2131296756;
  /**
   * separator (2131296757) comes before separatorHeader (2131296758) because a name that is a
   * prefix of another sorts first.
   */
  public static final int separator = 2131296757;
  public static final int separatorHeader = 2131296758;
  public static final int shop_header_background = 2131296759;
  public static final int shop_header_item = 2131296760;
  public static final int shop_header_item_easy_reorder = 2131296761;
  public static final int site = 2131296762;
  public static final int site_icon = 2131296763;
  /**
   * site_text holds 2131296288, while site_text_base holds 2131296764 and site_text_url
   * 2131296765. A class compiled against site_text keeps 2131296288 even if this literal later
   * changes, until that class is compiled again.
   */
  public static final int site_text = 2131296288;
  public static final int site_text_base = 2131296764;
  public static final int site_text_url = 2131296765;
  public static final int strike_sale_price = 2131296766;
  public static final int tapformore_text = 2131296767;
  public static final int tax_state_text = 2131296768;
  /**
   * The text_fill_width and text_wrapped families rise by one from text (2131296769) to
   * text_wrapped_xsmall (2131296780). Within each family the unsuffixed name comes before its size
   * variants.
   */
  public static final int text = 2131296769;
  public static final int text_fill_width = 2131296770;
  public static final int text_fill_width_medium = 2131296771;
  public static final int text_fill_width_small = 2131296772;
  public static final int text_fill_width_xlarge = 2131296773;
  public static final int text_fill_width_xsmall = 2131296774;
  public static final int text_wrapped = 2131296775;
  public static final int text_wrapped_empty = 2131296776;
  public static final int text_wrapped_medium = 2131296777;
  public static final int text_wrapped_small = 2131296778;
  public static final int text_wrapped_xlarge = 2131296779;
  public static final int text_wrapped_xsmall = 2131296780;
  /**
   * textfield_right_layout (2131296781) is declared after all the text_ fields because '_' sorts
   * before 'f'. Its value continues directly from text_wrapped_xsmall's 2131296780.
   */
  public static final int textfield_right_layout = 2131296781;
  public static final int tooltip_bubble_text = 2131296782;
  /**
   * wrapped_field is the last field declared and holds 2131296783, which is the highest literal in
   * the class.
   */
  public static final int wrapped_field = 2131296783;
}
