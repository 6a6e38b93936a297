/*
 * Maps colour resource names to integer identifiers in the Android generated-resource style. Each
 * name is a public static final int, and the class has no methods and no state that changes. A
 * caller reads a field such as R$color.accent and passes the number to a resource lookup to get
 * the actual colour; the number is a key, not a colour value. Each initializer is a literal, so
 * every field is a compile-time constant that javac copies into any class using it. A changed
 * number here therefore reaches those classes only after they are recompiled.
 */
package com.dalrodex;

/**
 * The class is final and declares no constructor, so Java supplies a default one that carries no
 * data; every member is static and is read through the class name.
 */
public final class R$color {
   /**
    * The three search-URL text states sit on consecutive values 2131558401, 2131558402 and
    * 2131558403, while abc_search_url_text itself is the separate value 2131558537. Keep all four
    * distinct when editing, because two names sharing a number would make lookups by either name
    * reach the same resource.
    */
   public static final int abc_search_url_text_normal = 2131558401;
   public static final int abc_search_url_text_pressed = 2131558402;
   public static final int abc_search_url_text_selected = 2131558403;
   /**
    * This holds 2131558400, the lowest value in the table, yet it is declared fourth. Declaration
    * order does not follow numeric order, so nothing that scans these fields can assume they are
    * sorted.
    */
   public static final int abc_input_method_navigation_guard = 2131558400;
   public static final int clear_history_button_text = 2131558427;
   public static final int rush_shipping_text = 2131558509;
   public static final int red_text = 2131558506;
   public static final int promotion_applied_text = 2131558505;
   public static final int new_credit_card_blue = 2131558488;
   public static final int gray_button_pressed = 2131558465;
   public static final int gray_button_normal = 2131558464;
   public static final int delivery_message_text = 2131558454;
   /**
    * Names with this shared prefix occupy the unbroken run 2131558428 to 2131558440, from the blue
    * entry at 2131558428 to the share-button text colour at 2131558440, even though the
    * declarations are scattered through the table.
    */
   public static final int com_facebook_likeboxcountview_border_color = 2131558437;
   public static final int shipping_territories = 2131558520;
   /**
    * The bare accent key is 2131558404, next to its material variants at 2131558405 and
    * 2131558406. All three are separate keys, and nothing here makes one fall back to another.
    */
   public static final int accent = 2131558404;
   public static final int abc_secondary_text_material_light = 2131558539;
   public static final int title_header_bg = 2131558525;
   public static final int abc_primary_text_material_dark = 2131558535;
   public static final int edit_text = 2131558461;
   public static final int com_facebook_share_button_text_color = 2131558440;
   public static final int cart_quantity_text = 2131558425;
   public static final int hint_foreground_material_dark = 2131558468;
   public static final int cart_note_bg = 2131558424;
   public static final int com_facebook_likeview_text_color = 2131558439;
   public static final int abc_background_cache_hint_selector_material_light = 2131558532;
   public static final int ecoupon_title_text = 2131558459;
   public static final int com_facebook_button_like_background_color_selected = 2131558432;
   public static final int abc_search_url_text = 2131558537;
   public static final int com_facebook_likeboxcountview_text_color = 2131558438;
   public static final int com_facebook_button_login_silver_background_color = 2131558433;
   public static final int gray_bg = 2131558463;
   public static final int abc_background_cache_hint_selector_material_dark = 2131558531;
   public static final int primary_text_disabled_material_dark = 2131558502;
   /**
    * Dark and light variants often sit on adjacent values. For example, accent_material_dark is
    * 2131558405 and accent_material_light is 2131558406, and background_floating_material_dark and
    * background_floating_material_light are 2131558409 and 2131558410. Adjacency is not a rule:
    * each variant must be looked up by its own field and never found by adding 1 to its partner.
    */
   public static final int accent_material_dark = 2131558405;
   public static final int window_bg = 2131558529;
   public static final int abc_secondary_text_material_dark = 2131558538;
   public static final int background_floating_material_light = 2131558410;
   public static final int promo_add_text = 2131558504;
   public static final int cart_error_message_bg = 2131558423;
   public static final int transparent_gray_bg = 2131558527;
   public static final int primary_text_disabled_material_light = 2131558503;
   public static final int bright_foreground_disabled_material_dark = 2131558415;
   public static final int delete_red = 2131558453;
   public static final int primary_text_default_material_light = 2131558501;
   public static final int bright_foreground_inverse_material_dark = 2131558417;
   public static final int primary_dark = 2131558494;
   public static final int highlighted_text_material_light = 2131558467;
   public static final int bright_foreground_material_dark = 2131558419;
   public static final int highlighted_text_material_dark = 2131558466;
   public static final int accent_material_light = 2131558406;
   public static final int common_action_bar_splitter = 2131558441;
   public static final int material_deep_teal_200 = 2131558478;
   public static final int ripple_material_dark = 2131558507;
   public static final int switch_thumb_normal_material_light = 2131558524;
   public static final int dim_foreground_disabled_material_light = 2131558456;
   /**
    * Names sharing a stem need not be neighbours in value. primary is 2131558493 and primary_dark
    * is 2131558494, but primary_pressed is 2131558499 with the material entries between them. No
    * related key can be computed by an offset from this one.
    */
   public static final int primary = 2131558493;
   public static final int background_floating_material_dark = 2131558409;
   public static final int abc_primary_text_disable_only_material_light = 2131558534;
   public static final int secondary_pressed = 2131558514;
   public static final int clear_history_button_bg = 2131558426;
   public static final int background_material_light = 2131558412;
   public static final int bright_foreground_disabled_material_light = 2131558416;
   public static final int hint_text = 2131558470;
   public static final int com_facebook_button_send_background_color_pressed = 2131558436;
   public static final int background_material_dark = 2131558411;
   public static final int list_header_bg = 2131558474;
   public static final int dim_foreground_material_dark = 2131558457;
   public static final int medium_gray = 2131558480;
   public static final int edit_hint_text = 2131558460;
   public static final int bright_foreground_inverse_material_light = 2131558418;
   public static final int dim_foreground_disabled_material_dark = 2131558455;
   /**
    * primary_material_light is 2131558498 while primary_material_dark is 2131558497, so in this
    * pair light comes before dark numerically.
    */
   public static final int primary_material_light = 2131558498;
   public static final int sale_price_text = 2131558510;
   public static final int primary_dark_material_light = 2131558496;
   public static final int dim_foreground_material_light = 2131558458;
   public static final int ripple_material_light = 2131558508;
   public static final int navigation_text = 2131558487;
   public static final int com_facebook_button_send_background_color = 2131558435;
   public static final int com_facebook_button_background_color_pressed = 2131558431;
   public static final int orange_text = 2131558490;
   public static final int primary_text_default_material_dark = 2131558500;
   public static final int com_facebook_button_background_color = 2131558429;
   public static final int baby_registry_purchaser_text = 2131558408;
   public static final int light_gray = 2131558471;
   public static final int selected_text = 2131558519;
   public static final int navigation_secondary_text = 2131558486;
   public static final int link_text_material_light = 2131558473;
   public static final int primary_dark_material_dark = 2131558495;
   public static final int navigation_header_bg = 2131558483;
   public static final int primary_pressed = 2131558499;
   public static final int material_blue_grey_800 = 2131558475;
   public static final int popup_window_text = 2131558492;
   public static final int transparent_bg = 2131558526;
   public static final int button_material_light = 2131558422;
   public static final int navigation_row_selected_bg = 2131558485;
   public static final int material_deep_teal_500 = 2131558479;
   public static final int bright_foreground_material_light = 2131558420;
   public static final int action_text = 2131558407;
   public static final int com_facebook_button_background_color_disabled = 2131558430;
   public static final int blue_hyperlink_text = 2131558413;
   public static final int dark_gray = 2131558452;
   public static final int button_material_dark = 2131558421;
   public static final int hint_foreground_material_light = 2131558469;
   public static final int content_text = 2131558451;
   public static final int abc_primary_text_disable_only_material_dark = 2131558533;
   public static final int option_check_text = 2131558489;
   public static final int filter_bar_text = 2131558462;
   public static final int white_text = 2131558528;
   public static final int link_text_material_dark = 2131558472;
   public static final int com_facebook_blue = 2131558428;
   public static final int primary_material_dark = 2131558497;
   public static final int abc_primary_text_material_light = 2131558536;
   public static final int navigation_divider = 2131558482;
   /**
    * The top of the range, 2131558531 through 2131558543, is one contiguous run holding the
    * background cache hint, primary and secondary text, search URL text, sign-in button text and
    * switch thumb entries.
    */
   public static final int common_signin_btn_text_dark = 2131558540;
   public static final int blue_text = 2131558414;
   public static final int switch_thumb_normal_material_dark = 2131558523;
   public static final int popup_window_free_shipping_text = 2131558491;
   public static final int com_facebook_button_login_silver_background_color_pressed = 2131558434;
   public static final int search_view_text = 2131558511;
   /**
    * At 2131558543 this is the highest value in the table. A new entry must not reuse any existing
    * number, and starting above this value guarantees that.
    */
   public static final int switch_thumb_material_light = 2131558543;
   public static final int switch_thumb_disabled_material_dark = 2131558521;
   /**
    * Entries tied to other screens, such as this one at 2131558481, sit between the material
    * blue-grey entries at 2131558475 to 2131558477 and the navigation entries that begin at
    * 2131558482, so feature names and library names share one numbering space.
    */
   public static final int my_list_discontinued = 2131558481;
   public static final int switch_thumb_material_dark = 2131558542;
   public static final int secondary_text_default_material_light = 2131558516;
   public static final int common_signin_btn_default_background = 2131558446;
   public static final int common_signin_btn_dark_text_disabled = 2131558443;
   public static final int common_signin_btn_light_text_default = 2131558447;
   public static final int secondary_text_disabled_material_dark = 2131558517;
   public static final int common_signin_btn_dark_text_focused = 2131558444;
   public static final int material_blue_grey_950 = 2131558477;
   public static final int navigation_row_bg = 2131558484;
   public static final int common_signin_btn_text_light = 2131558541;
   public static final int common_signin_btn_light_text_focused = 2131558449;
   public static final int common_signin_btn_dark_text_pressed = 2131558445;
   public static final int switch_thumb_disabled_material_light = 2131558522;
   public static final int secondary_gray_bg = 2131558513;
   public static final int material_blue_grey_900 = 2131558476;
   public static final int with_ecoupon_text = 2131558530;
   public static final int secondary_text_default_material_dark = 2131558515;
   public static final int common_signin_btn_light_text_pressed = 2131558450;
   public static final int common_signin_btn_light_text_disabled = 2131558448;
   public static final int secondary_text_disabled_material_light = 2131558518;
   public static final int common_signin_btn_dark_text_default = 2131558442;
   /**
    * This is the last field declared but not the largest value: secondary is 2131558512, between
    * secondary_gray_bg at 2131558513 and secondary_pressed at 2131558514 on one side and
    * abc_search_url_text_selected at 2131558403 far below.
    */
   public static final int secondary = 2131558512;
}
