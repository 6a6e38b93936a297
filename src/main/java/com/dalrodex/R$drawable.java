/*
 * Holds a table of named int constants, one per field, with no methods or state beyond them.
 * Callers read a field by name and get a fixed int. The values are distinct and mostly rise by one
 * in the order the fields are listed. A handful sit in a separate higher block. Because every
 * field is a static final int set from a literal, the Java compiler copies each value into any
 * class that reads it. Changing a number here therefore does not reach already compiled callers
 * until they are rebuilt too.
 */
package com.dalrodex;

/**
 * Only constants live here and nothing reads or writes shared state, so the class needs no setup
 * and any field can be read at any time from any thread. The values are compile-time constants, so
 * they can be used as case labels in a switch. That only compiles while no two fields a switch
 * names share a value. Today no two fields here share a value at all.
 */
public final class R$drawable {
    /**
     * This is the lowest value in the table, 2130837504. From here each later field is usually one
     * above the line before it. For example, the next field is 2130837505 and the one after is
     * 2130837506, so abc_textfield_search_material on its line ends at 2130837562.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2130837504;
    public static final int abc_btn_borderless_material = 2130837505;
    public static final int abc_btn_check_material = 2130837506;
    public static final int abc_btn_check_to_on_mtrl_000 = 2130837507;
    public static final int abc_btn_check_to_on_mtrl_015 = 2130837508;
    public static final int abc_btn_default_mtrl_shape = 2130837509;
    public static final int abc_btn_radio_material = 2130837510;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2130837511;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2130837512;
    public static final int abc_btn_rating_star_off_mtrl_alpha = 2130837513;
    public static final int abc_btn_rating_star_on_mtrl_alpha = 2130837514;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837515;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837516;
    public static final int abc_cab_background_internal_bg = 2130837517;
    public static final int abc_cab_background_top_material = 2130837518;
    public static final int abc_cab_background_top_mtrl_alpha = 2130837519;
    public static final int abc_dialog_material_background_dark = 2130837520;
    public static final int abc_dialog_material_background_light = 2130837521;
    public static final int abc_edit_text_material = 2130837522;
    public static final int abc_ic_ab_back_mtrl_am_alpha = 2130837523;
    public static final int abc_ic_clear_mtrl_alpha = 2130837524;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837525;
    public static final int abc_ic_go_search_api_mtrl_alpha = 2130837526;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837527;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2130837528;
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2130837529;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837530;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837531;
    public static final int abc_ic_menu_share_mtrl_alpha = 2130837532;
    public static final int abc_ic_search_api_mtrl_alpha = 2130837533;
    public static final int abc_ic_voice_search_api_mtrl_alpha = 2130837534;
    public static final int abc_item_background_holo_dark = 2130837535;
    public static final int abc_item_background_holo_light = 2130837536;
    public static final int abc_list_divider_mtrl_alpha = 2130837537;
    public static final int abc_list_focused_holo = 2130837538;
    public static final int abc_list_longpressed_holo = 2130837539;
    public static final int abc_list_pressed_holo_dark = 2130837540;
    public static final int abc_list_pressed_holo_light = 2130837541;
    public static final int abc_list_selector_background_transition_holo_dark = 2130837542;
    public static final int abc_list_selector_background_transition_holo_light = 2130837543;
    public static final int abc_list_selector_disabled_holo_dark = 2130837544;
    public static final int abc_list_selector_disabled_holo_light = 2130837545;
    public static final int abc_list_selector_holo_dark = 2130837546;
    public static final int abc_list_selector_holo_light = 2130837547;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837548;
    public static final int abc_popup_background_mtrl_mult = 2130837549;
    public static final int abc_ratingbar_full_material = 2130837550;
    public static final int abc_spinner_mtrl_am_alpha = 2130837551;
    public static final int abc_spinner_textfield_background_material = 2130837552;
    public static final int abc_switch_thumb_material = 2130837553;
    public static final int abc_switch_track_mtrl_alpha = 2130837554;
    public static final int abc_tab_indicator_material = 2130837555;
    public static final int abc_tab_indicator_mtrl_alpha = 2130837556;
    public static final int abc_text_cursor_mtrl_alpha = 2130837557;
    public static final int abc_textfield_activated_mtrl_alpha = 2130837558;
    public static final int abc_textfield_default_mtrl_alpha = 2130837559;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2130837560;
    public static final int abc_textfield_search_default_mtrl_alpha = 2130837561;
    public static final int abc_textfield_search_material = 2130837562;
    /**
     * The step-by-one run goes on unbroken from the first field: after_ecoupon is 2130837563, one
     * above abc_textfield_search_material's 2130837562. It is 59 above the first field's
     * 2130837504.
     */
    public static final int after_ecoupon = 2130837563;
    /**
     * baby_registry_empty is 2130837564, but the next field is 2130837566, not 2130837565. So a
     * value cannot be reliably worked out by counting lines from a known field.
     */
    public static final int baby_registry_empty = 2130837564;
    /**
     * baby_registry_status_full, at 2130837566, resumes the step-by-one pattern from here through
     * bottom_border at 2130837569.
     */
    public static final int baby_registry_status_full = 2130837566;
    public static final int baby_registry_status_half = 2130837567;
    public static final int barcode_icon = 2130837568;
    public static final int bottom_border = 2130837569;
    /**
     * br_item_unpressed is 2130837789, far above its neighbours 2130837569 and 2130837570. Fields
     * are ordered by name, not by value. This field opens a separate block of five high values
     * that sits just above the main run.
     */
    public static final int br_item_unpressed = 2130837789;
    /**
     * The main run picks up again at 2130837570, one above bottom_border's 2130837569, skipping
     * over the out-of-order field before it.
     */
    public static final int br_main_item_selector = 2130837570;
    public static final int brand_icon = 2130837571;
    public static final int card_cvv = 2130837572;
    public static final int cart_footer_right_border = 2130837573;
    public static final int cart_item_middle = 2130837574;
    public static final int casapicks = 2130837575;
    public static final int com_facebook_button_background = 2130837576;
    public static final int com_facebook_button_icon = 2130837577;
    public static final int com_facebook_button_like_background = 2130837578;
    public static final int com_facebook_button_like_icon_selected = 2130837579;
    public static final int com_facebook_button_login_silver_background = 2130837580;
    public static final int com_facebook_button_send_background = 2130837581;
    public static final int com_facebook_button_send_icon = 2130837582;
    public static final int com_facebook_close = 2130837583;
    public static final int com_facebook_profile_picture_blank_portrait = 2130837584;
    public static final int com_facebook_profile_picture_blank_square = 2130837585;
    public static final int com_facebook_tooltip_black_background = 2130837586;
    public static final int com_facebook_tooltip_black_bottomnub = 2130837587;
    public static final int com_facebook_tooltip_black_topnub = 2130837588;
    public static final int com_facebook_tooltip_black_xout = 2130837589;
    public static final int com_facebook_tooltip_blue_background = 2130837590;
    public static final int com_facebook_tooltip_blue_bottomnub = 2130837591;
    public static final int com_facebook_tooltip_blue_topnub = 2130837592;
    public static final int com_facebook_tooltip_blue_xout = 2130837593;
    public static final int common_full_open_on_phone = 2130837594;
    public static final int common_ic_googleplayservices = 2130837595;
    public static final int common_signin_btn_icon_dark = 2130837596;
    public static final int common_signin_btn_icon_disabled_dark = 2130837597;
    public static final int common_signin_btn_icon_disabled_focus_dark = 2130837598;
    public static final int common_signin_btn_icon_disabled_focus_light = 2130837599;
    public static final int common_signin_btn_icon_disabled_light = 2130837600;
    public static final int common_signin_btn_icon_focus_dark = 2130837601;
    public static final int common_signin_btn_icon_focus_light = 2130837602;
    public static final int common_signin_btn_icon_light = 2130837603;
    public static final int common_signin_btn_icon_normal_dark = 2130837604;
    public static final int common_signin_btn_icon_normal_light = 2130837605;
    public static final int common_signin_btn_icon_pressed_dark = 2130837606;
    public static final int common_signin_btn_icon_pressed_light = 2130837607;
    public static final int common_signin_btn_text_dark = 2130837608;
    public static final int common_signin_btn_text_disabled_dark = 2130837609;
    public static final int common_signin_btn_text_disabled_focus_dark = 2130837610;
    public static final int common_signin_btn_text_disabled_focus_light = 2130837611;
    public static final int common_signin_btn_text_disabled_light = 2130837612;
    public static final int common_signin_btn_text_focus_dark = 2130837613;
    public static final int common_signin_btn_text_focus_light = 2130837614;
    public static final int common_signin_btn_text_light = 2130837615;
    public static final int common_signin_btn_text_normal_dark = 2130837616;
    public static final int common_signin_btn_text_normal_light = 2130837617;
    public static final int common_signin_btn_text_pressed_dark = 2130837618;
    public static final int common_signin_btn_text_pressed_light = 2130837619;
    /**
     * credit_card_back is 2130837620 and the next field is 2130837622, a step of two. This is the
     * second place in the main run where a number is skipped.
     */
    public static final int credit_card_back = 2130837620;
    /**
     * From diapers_sale at 2130837622 the step-by-one pattern holds again until the next
     * out-of-order field.
     */
    public static final int diapers_sale = 2130837622;
    public static final int easy_reorder_add_cart_button = 2130837623;
    public static final int easy_reorder_button = 2130837624;
    public static final int ecoupon_check = 2130837625;
    public static final int ecoupon_icon = 2130837626;
    public static final int ecoupon_paper_bg = 2130837627;
    public static final int ecoupon_uncheck = 2130837628;
    public static final int edit_back = 2130837629;
    public static final int edittext_bg_press = 2130837630;
    public static final int edittext_bg_selector = 2130837631;
    public static final int edittext_bg_unpress = 2130837632;
    public static final int empty_cart = 2130837633;
    public static final int empty_orderhistory = 2130837634;
    public static final int emptymylistmessage = 2130837635;
    public static final int emptysaveforlater = 2130837636;
    public static final int expander_close_holo_light = 2130837637;
    public static final int expander_open_holo_light = 2130837638;
    public static final int free_shipping = 2130837639;
    public static final int full_border = 2130837640;
    /**
     * gray is 2130837790, one above br_item_unpressed's 2130837789. It belongs to the same high
     * block rather than to the run around it.
     */
    public static final int gray = 2130837790;
    /**
     * The main run resumes at 2130837641, one above full_border's 2130837640. The high-valued
     * field just above is passed over when counting.
     */
    public static final int gray_button_background = 2130837641;
    public static final int gray_corner_background = 2130837642;
    public static final int helpsteps = 2130837643;
    public static final int ic_account = 2130837644;
    public static final int ic_add_grey600_24dp = 2130837645;
    public static final int ic_afterschool = 2130837646;
    public static final int ic_alert_cart_24dp = 2130837647;
    public static final int ic_alert_done_24dp = 2130837648;
    public static final int ic_alert_truck_24dp = 2130837649;
    public static final int ic_alert_warning_24dp = 2130837650;
    public static final int ic_arrow_back_grey600_36dp = 2130837651;
    public static final int ic_arrow_forward_grey600_36dp = 2130837652;
    public static final int ic_autoship = 2130837653;
    public static final int ic_baby_registry = 2130837654;
    public static final int ic_beautybar = 2130837655;
    public static final int ic_bookworm = 2130837656;
    public static final int ic_cancel_grey600_24dp = 2130837657;
    public static final int ic_cart = 2130837658;
    public static final int ic_casa = 2130837659;
    public static final int ic_chevron_right_grey600_24dp = 2130837660;
    public static final int ic_clear_grey600_24dp = 2130837661;
    public static final int ic_delete_grey600_24dp = 2130837662;
    public static final int ic_diapers = 2130837663;
    public static final int ic_easy_reorder = 2130837664;
    public static final int ic_edit_grey600_24dp = 2130837665;
    public static final int ic_error_red_24dp = 2130837666;
    public static final int ic_gift_36dp = 2130837667;
    public static final int ic_help_blue_24dp = 2130837668;
    public static final int ic_help_contact = 2130837669;
    public static final int ic_home = 2130837670;
    public static final int ic_look = 2130837671;
    public static final int ic_plusone_medium_off_client = 2130837672;
    public static final int ic_plusone_small_off_client = 2130837673;
    public static final int ic_plusone_standard_off_client = 2130837674;
    public static final int ic_plusone_tall_off_client = 2130837675;
    public static final int ic_remove_grey600_24dp = 2130837676;
    public static final int ic_replacement_arrow_48dp = 2130837677;
    public static final int ic_saved_for_later = 2130837678;
    public static final int ic_search = 2130837679;
    public static final int ic_share_white_36dp = 2130837680;
    public static final int ic_soap = 2130837681;
    public static final int ic_star_grey600_24dp = 2130837682;
    public static final int ic_star_half_grey600_24dp = 2130837683;
    public static final int ic_star_yellow_24dp = 2130837684;
    public static final int ic_view_list_grey600_36dp = 2130837685;
    public static final int ic_view_module_grey600_36dp = 2130837686;
    public static final int ic_vine = 2130837687;
    public static final int ic_wag = 2130837688;
    public static final int ic_yoyo = 2130837689;
    /**
     * image_pressed is 2130837791 and image_unpressed below it is 2130837792. Both carry on the
     * high block after gray's 2130837790, even though by name they sit mid-list.
     */
    public static final int image_pressed = 2130837791;
    public static final int image_unpressed = 2130837792;
    /**
     * After the two high-valued fields above, the main run continues at 2130837690. That is one
     * above ic_yoyo's 2130837689.
     */
    public static final int incart_button_active = 2130837690;
    public static final int incart_button_inactive = 2130837691;
    public static final int left_border = 2130837692;
    public static final int left_bottom_border = 2130837693;
    public static final int logo = 2130837694;
    public static final int logo_afterschool = 2130837695;
    public static final int logo_beautybar = 2130837696;
    public static final int logo_bookworm = 2130837697;
    public static final int logo_casa = 2130837698;
    public static final int logo_diapers = 2130837699;
    public static final int logo_look = 2130837700;
    public static final int logo_soap = 2130837701;
    public static final int logo_vinemarket = 2130837702;
    public static final int logo_wag = 2130837703;
    public static final int logo_yoyo = 2130837704;
    public static final int messenger_bubble_large_blue = 2130837705;
    public static final int messenger_bubble_large_white = 2130837706;
    public static final int messenger_bubble_small_blue = 2130837707;
    public static final int messenger_bubble_small_white = 2130837708;
    public static final int messenger_button_blue_bg_round = 2130837709;
    public static final int messenger_button_blue_bg_selector = 2130837710;
    public static final int messenger_button_send_round_shadow = 2130837711;
    public static final int messenger_button_white_bg_round = 2130837712;
    public static final int messenger_button_white_bg_selector = 2130837713;
    public static final int myaccounticon = 2130837714;
    public static final int mylist_allicon = 2130837715;
    public static final int mylisttabicon = 2130837716;
    public static final int navigation_background_selector = 2130837717;
    public static final int optional_back = 2130837718;
    /**
     * popup_window_bg is 2130837793, the largest value in the table and the last of the high
     * block. That block now holds five fields, 2130837789 through 2130837793. Any new field needs
     * a value not already used, and 2130837794 is the first free one above everything here.
     */
    public static final int popup_window_bg = 2130837793;
    /**
     * primary_button is 2130837719, one above optional_back's 2130837718. The main run picks up
     * where it left off before popup_window_bg.
     */
    public static final int primary_button = 2130837719;
    public static final int progress_blue = 2130837720;
    public static final int progress_yellow = 2130837721;
    public static final int rating_bar_layer_list = 2130837722;
    public static final int red_line = 2130837723;
    public static final int registry_login_title = 2130837724;
    public static final int registry_title_bg = 2130837725;
    public static final int right_border = 2130837726;
    public static final int right_bottom_border = 2130837727;
    public static final int right_greybackground_border = 2130837728;
    public static final int rush_shipping_bottom_border = 2130837729;
    public static final int rush_shipping_indicator = 2130837730;
    public static final int search_edit_shape_background = 2130837731;
    public static final int secondary_button = 2130837732;
    public static final int selectable_background = 2130837733;
    public static final int shape_corner = 2130837734;
    public static final int shop_bird = 2130837735;
    public static final int shop_by_age = 2130837736;
    public static final int shop_by_brand = 2130837737;
    public static final int shop_by_category = 2130837738;
    public static final int shop_by_character = 2130837739;
    public static final int shop_cat = 2130837740;
    public static final int shop_deals = 2130837741;
    public static final int shop_dog = 2130837742;
    public static final int shop_fish = 2130837743;
    public static final int shop_gift_card = 2130837744;
    public static final int shop_holiday_gift = 2130837745;
    public static final int shop_reptile = 2130837746;
    public static final int shop_smallpet = 2130837747;
    public static final int shop_yoyopicks = 2130837748;
    /**
     * The main run keeps its step of one through this stretch. For example, soldout is 2130837749
     * and special_offers_icon, next, is 2130837750.
     */
    public static final int soldout = 2130837749;
    public static final int special_offers_icon = 2130837750;
    public static final int squaretrade_banner = 2130837751;
    public static final int title_logo = 2130837752;
    public static final int title_selector = 2130837753;
    public static final int top_border = 2130837754;
    public static final int top_bottom_border = 2130837755;
    public static final int top_right_bottom_border = 2130837756;
    public static final int truck = 2130837757;
    public static final int undo_button = 2130837758;
    public static final int undo_button_press = 2130837759;
    public static final int undo_button_selector = 2130837760;
    /**
     * usda_organic is 2130837761, and the fields that follow continue the run one by one to
     * vinemarket_vegan_red at 2130837786.
     */
    public static final int usda_organic = 2130837761;
    public static final int vinemarket_allergyfriendly_red = 2130837762;
    public static final int vinemarket_biodegradable_red = 2130837763;
    public static final int vinemarket_crueltyfree_red = 2130837764;
    public static final int vinemarket_dairyfree_red = 2130837765;
    public static final int vinemarket_designedtoremovetoxins_red = 2130837766;
    public static final int vinemarket_eggfree_red = 2130837767;
    public static final int vinemarket_energyefficient_red = 2130837768;
    public static final int vinemarket_fairtrade = 2130837769;
    public static final int vinemarket_glutenfree_red = 2130837770;
    public static final int vinemarket_gmofree_red = 2130837771;
    public static final int vinemarket_kosher_red = 2130837772;
    public static final int vinemarket_madeinapeanutfreefacility_red = 2130837773;
    public static final int vinemarket_madeinatreenutfreefacility_red = 2130837774;
    public static final int vinemarket_madeofsustainablematerials_red = 2130837775;
    public static final int vinemarket_natural_red = 2130837776;
    public static final int vinemarket_nutfree_red = 2130837777;
    public static final int vinemarket_nutfreefacility_red = 2130837778;
    public static final int vinemarket_organic_red = 2130837779;
    public static final int vinemarket_peanutfree_red = 2130837780;
    public static final int vinemarket_reusable_red = 2130837781;
    public static final int vinemarket_soyfree_red = 2130837782;
    public static final int vinemarket_treenutfree_red = 2130837783;
    public static final int vinemarket_treenutfreefacility_red = 2130837784;
    public static final int vinemarket_usda_organic = 2130837785;
    public static final int vinemarket_vegan_red = 2130837786;
    /**
     * woohoo is 2130837787, and yellow_point below it is 2130837788, the top of the main run. The
     * main run spans 2130837504 to 2130837788, which is 285 numbers. Two of those are skipped, at
     * 2130837565 and 2130837621, leaving 283 fields. The five high-block fields bring the total to
     * 288 distinct values, one per field.
     */
    public static final int woohoo = 2130837787;
    public static final int yellow_point = 2130837788;
}
