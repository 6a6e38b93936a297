/*
 * Maps each layout name to a fixed int identifier, so other code can refer to a layout by a named
 * constant instead of a raw number. Every member is a public static final int with a literal
 * value, which makes it a compile-time constant. Java copies such values into any class that reads
 * them when that class is compiled, so a changed value reaches those classes only after they are
 * recompiled. The 226 values cover every integer from 2130903040 to 2130903265 exactly once, so no
 * two names share an id, though the order in the source is not numeric order.
 */
package com.dalrodex;

/**
 * Holds only static constants and declares no methods, so callers read fields such as
 * R$layout.cart_page directly, with no object, shared state or call order involved.
 */
public final class R$layout {
    /**
     * The first block runs without gaps from 2130903040 here to 2130903064 at
     * abc_simple_dropdown_hint, one id per line in the order listed.
     */
    public final static int abc_action_bar_title_item = 2130903040;
    public final static int abc_action_bar_up_container = 2130903041;
    public final static int abc_action_bar_view_list_nav_layout = 2130903042;
    public final static int abc_action_menu_item_layout = 2130903043;
    public final static int abc_action_menu_layout = 2130903044;
    public final static int abc_action_mode_bar = 2130903045;
    public final static int abc_action_mode_close_item_material = 2130903046;
    public final static int abc_activity_chooser_view = 2130903047;
    public final static int abc_activity_chooser_view_list_item = 2130903048;
    public final static int abc_alert_dialog_material = 2130903049;
    public final static int abc_dialog_title_material = 2130903050;
    public final static int abc_expanded_menu_layout = 2130903051;
    public final static int abc_list_menu_item_checkbox = 2130903052;
    public final static int abc_list_menu_item_icon = 2130903053;
    public final static int abc_list_menu_item_layout = 2130903054;
    public final static int abc_list_menu_item_radio = 2130903055;
    public final static int abc_popup_menu_item_layout = 2130903056;
    public final static int abc_screen_content_include = 2130903057;
    public final static int abc_screen_simple = 2130903058;
    public final static int abc_screen_simple_overlay_action_mode = 2130903059;
    public final static int abc_screen_toolbar = 2130903060;
    public final static int abc_search_dropdown_item_icons_2line = 2130903061;
    public final static int abc_search_view = 2130903062;
    public final static int abc_select_dialog_material = 2130903063;
    public final static int abc_simple_dropdown_hint = 2130903064;
    /**
     * Jumps to 2130903067 because the two values in between, 2130903065 and 2130903066, belong to
     * account_edit_item and account_select_item further down, so no two fields collide.
     */
    public final static int action_layout_cart = 2130903067;
    /**
     * The three com_facebook_ entries take 2130903095 to 2130903097 in a row, which is exactly the
     * run the second block skips after category_title at 2130903094.
     */
    public final static int com_facebook_activity_layout = 2130903095;
    public final static int com_facebook_login_fragment = 2130903096;
    public final static int com_facebook_tooltip_bubble = 2130903097;
    /**
     * From here to the end of the first block, each value fills one hole in the second block's
     * ascending run; for example, 2130903113 sits between forgotpass (2130903112) and
     * gift_guide_fragment_banner_layout (2130903114).
     */
    public final static int gift_certificate_layout = 2130903113;
    /**
     * 2130903128 is the value missing between layout_one_listview at 2130903127 and
     * legalize_layout at 2130903129.
     */
    public final static int layout_two_textview_vertical = 2130903128;
    public final static int list_row_credit_card = 2130903141;
    public final static int list_row_giftnote = 2130903147;
    public final static int list_row_promocode = 2130903160;
    public final static int list_row_warranty = 2130903177;
    /**
     * The six messenger_button_send_ variants occupy 2130903184 through 2130903189, the run that
     * is absent between merge_two_text (2130903183) and my_progress (2130903190).
     */
    public final static int messenger_button_send_blue_large = 2130903184;
    public final static int messenger_button_send_blue_round = 2130903185;
    public final static int messenger_button_send_blue_small = 2130903186;
    public final static int messenger_button_send_white_large = 2130903187;
    public final static int messenger_button_send_white_round = 2130903188;
    public final static int messenger_button_send_white_small = 2130903189;
    /**
     * In numeric terms pdp_review_stars_layout at 2130903208 falls between
     * pdp_review_rating_layout (2130903207) and pdp_row_recommendation (2130903209), although it
     * is listed far from both.
     */
    public final static int pdp_review_stars_layout = 2130903208;
    public final static int plp_description = 2130903212;
    public final static int plp_empty_view = 2130903213;
    public final static int popup_panel_bottom = 2130903217;
    /**
     * 2130903233 is the single value between returns_print_label_header (2130903232) and
     * returns_review_header (2130903234).
     */
    public final static int returns_resolution_layout = 2130903233;
    /**
     * The three select_dialog_ entries are consecutive, 2130903244 to 2130903246, matching the gap
     * after security_code_layout at 2130903243.
     */
    public final static int select_dialog_item_material = 2130903244;
    public final static int select_dialog_multichoice_material = 2130903245;
    public final static int select_dialog_singlechoice_material = 2130903246;
    public final static int show_larger_image = 2130903249;
    public final static int support_simple_spinner_dropdown_item = 2130903255;
    public final static int textview = 2130903258;
    /**
     * This field and the next three take 2130903260 to 2130903263, which leaves 2130903264 and
     * 2130903265 for webview_layout and yoyo_view_all at the end of the class.
     */
    public final static int volley_imageview = 2130903260;
    public final static int wag_email_preferences = 2130903261;
    public final static int wag_navigation_row = 2130903262;
    public final static int warranties_product_item = 2130903263;
    /**
     * The second block restarts at 2130903065 and climbs in ascending order, using each number the
     * first block does not already hold. A new entry needs a value that neither block uses, or two
     * names would resolve to the same layout.
     */
    public final static int account_edit_item = 2130903065;
    public final static int account_select_item = 2130903066;
    /**
     * Skips 2130903067, which action_layout_cart in the first block already uses.
     */
    public final static int add_billing_addr_row = 2130903068;
    public final static int add_protection_activity_layout = 2130903069;
    public final static int add_remove_control = 2130903070;
    public final static int address_edit = 2130903071;
    public final static int alert_window_layout = 2130903072;
    public final static int amazon_ad = 2130903073;
    public final static int baby_registry_progress = 2130903074;
    public final static int babyregistry_aboutbaby_layout = 2130903075;
    public final static int babyregistry_layout = 2130903076;
    public final static int babyregistry_options_layout = 2130903077;
    public final static int banner_layout = 2130903078;
    public final static int barcode_scanner = 2130903079;
    public final static int cancel_order = 2130903080;
    public final static int cancel_order_fragment = 2130903081;
    public final static int cart_errormessage_layout = 2130903082;
    public final static int cart_footer = 2130903083;
    public final static int cart_footer_info_layout = 2130903084;
    public final static int cart_gift_note_section = 2130903085;
    public final static int cart_item_list_row = 2130903086;
    public final static int cart_page = 2130903087;
    public final static int cart_promotion_item = 2130903088;
    public final static int cart_promotion_section = 2130903089;
    public final static int cart_protection_plan_item = 2130903090;
    public final static int cart_up_sell_header_layout = 2130903091;
    public final static int cart_up_sell_item_layout = 2130903092;
    public final static int cart_upsell_layout = 2130903093;
    public final static int category_title = 2130903094;
    /**
     * Resumes at 2130903098, after category_title's 2130903094, stepping past the com_facebook_
     * run.
     */
    public final static int confirm_phone_number_layout = 2130903098;
    public final static int contact_info = 2130903099;
    public final static int create_account_button = 2130903100;
    public final static int credit_card_layout = 2130903101;
    public final static int customer_address = 2130903102;
    public final static int customerinfo = 2130903103;
    public final static int cvv2_layout = 2130903104;
    public final static int delivery_add_to_cart_layout = 2130903105;
    public final static int easy_reorder_main = 2130903106;
    public final static int ecoupon_intro = 2130903107;
    public final static int ecoupon_intro_item = 2130903108;
    public final static int email_preference_header_layout = 2130903109;
    public final static int email_preferences_main_layout = 2130903110;
    public final static int footer_button = 2130903111;
    public final static int forgotpass = 2130903112;
    public final static int gift_guide_fragment_banner_layout = 2130903114;
    public final static int gift_option_listview_item = 2130903115;
    public final static int giftcart_edit_fragment_layout = 2130903116;
    public final static int help_answer_fragment = 2130903117;
    public final static int help_center_activity = 2130903118;
    public final static int home_banner_header_layout = 2130903119;
    public final static int horizontal_two_textview_item = 2130903120;
    public final static int item_quantity_dropdown = 2130903121;
    public final static int item_quantity_spinner = 2130903122;
    public final static int landing_page_banner_frame = 2130903123;
    public final static int landing_page_gridview_fragment = 2130903124;
    public final static int landing_page_webview_fragment = 2130903125;
    public final static int layout_expanded_listview = 2130903126;
    public final static int layout_one_listview = 2130903127;
    public final static int legalize_layout = 2130903129;
    public final static int list = 2130903130;
    public final static int list_delivery_note_layout = 2130903131;
    public final static int list_email_preferences_wag_item = 2130903132;
    public final static int list_header2 = 2130903133;
    /**
     * list_no_icon and list_no_icon_2 are separate constants with adjacent ids, 2130903134 and
     * 2130903135, and nothing in code ties one to the other beyond the name.
     */
    public final static int list_no_icon = 2130903134;
    public final static int list_no_icon_2 = 2130903135;
    public final static int list_row_amount_gift_item = 2130903136;
    public final static int list_row_br_product = 2130903137;
    public final static int list_row_br_status = 2130903138;
    public final static int list_row_cart_inner_gift_note_item = 2130903139;
    public final static int list_row_cartpage_promo = 2130903140;
    public final static int list_row_design_gift_item = 2130903142;
    public final static int list_row_easy_reorder = 2130903143;
    public final static int list_row_email_preference_item = 2130903144;
    public final static int list_row_filter_item = 2130903145;
    public final static int list_row_gift_certificate_layout = 2130903146;
    public final static int list_row_home_item = 2130903148;
    public final static int list_row_landingpage_group_layout = 2130903149;
    public final static int list_row_narrow_sub_item = 2130903150;
    public final static int list_row_narrow_sub_item_2 = 2130903151;
    public final static int list_row_one_img_one_test = 2130903152;
    public final static int list_row_one_text = 2130903153;
    public final static int list_row_order_detail_item = 2130903154;
    public final static int list_row_pdp_color = 2130903155;
    public final static int list_row_pdp_name = 2130903156;
    public final static int list_row_pdp_qty_item = 2130903157;
    public final static int list_row_pdp_zipcode = 2130903158;
    public final static int list_row_pdpreviews = 2130903159;
    public final static int list_row_recentorder = 2130903161;
    public final static int list_row_return_dialog_item = 2130903162;
    public final static int list_row_return_dialog_product_item = 2130903163;
    public final static int list_row_return_item = 2130903164;
    public final static int list_row_return_review_item = 2130903165;
    public final static int list_row_review_cart_item = 2130903166;
    public final static int list_row_shippment_tracking = 2130903167;
    public final static int list_row_shop = 2130903168;
    public final static int list_row_sort_item = 2130903169;
    public final static int list_row_star = 2130903170;
    public final static int list_row_steal_group_layout = 2130903171;
    public final static int list_row_toddler = 2130903172;
    public final static int list_row_two_line_billing = 2130903173;
    public final static int list_row_two_line_img_text = 2130903174;
    public final static int list_row_type_gift_item = 2130903175;
    public final static int list_row_warranties_detail = 2130903176;
    public final static int list_stealsdeals_item = 2130903178;
    public final static int local_delivery_note_layout = 2130903179;
    public final static int login = 2130903180;
    public final static int logo = 2130903181;
    public final static int merge_image_pager = 2130903182;
    public final static int merge_two_text = 2130903183;
    /**
     * my_progress and progress (2130903224) are unrelated ids, so code must use the exact name of
     * the layout it wants.
     */
    public final static int my_progress = 2130903190;
    public final static int myaccount_footer_layout = 2130903191;
    public final static int navigation_base = 2130903192;
    public final static int navigation_drawer_header = 2130903193;
    public final static int navigation_drawer_item = 2130903194;
    public final static int navigation_login = 2130903195;
    public final static int order_detail_footer_layout = 2130903196;
    public final static int order_detail_group_layout = 2130903197;
    public final static int order_detail_header_layout = 2130903198;
    public final static int order_price = 2130903199;
    public final static int order_tracking_header_layout = 2130903200;
    public final static int orderhistory_act_layout = 2130903201;
    public final static int payment_header_layout = 2130903202;
    public final static int payment_info_layout = 2130903203;
    public final static int pdp_header = 2130903204;
    public final static int pdp_notifyme_layout = 2130903205;
    public final static int pdp_review_rating_item_layout = 2130903206;
    public final static int pdp_review_rating_layout = 2130903207;
    public final static int pdp_row_recommendation = 2130903209;
    public final static int personalize_option_layout = 2130903210;
    public final static int please_note_layout = 2130903211;
    /**
     * Skips 2130903212 and 2130903213, which plp_description and plp_empty_view hold in the first
     * block.
     */
    public final static int plp_filter_sort_bar = 2130903214;
    public final static int plp_grid = 2130903215;
    public final static int plp_list = 2130903216;
    public final static int product_detail_page = 2130903218;
    public final static int product_list_page = 2130903219;
    public final static int product_option_row = 2130903220;
    public final static int product_price_everyday_low = 2130903221;
    public final static int product_price_normal = 2130903222;
    public final static int product_price_sale = 2130903223;
    public final static int progress = 2130903224;
    public final static int return_print_lable_layout = 2130903225;
    public final static int returns_action_bar = 2130903226;
    public final static int returns_action_container = 2130903227;
    public final static int returns_help_layout = 2130903228;
    public final static int returns_layout = 2130903229;
    public final static int returns_list_group_header = 2130903230;
    public final static int returns_list_page = 2130903231;
    public final static int returns_print_label_header = 2130903232;
    /**
     * 2130903233, passed over here, is returns_resolution_layout in the first block.
     */
    public final static int returns_review_header = 2130903234;
    public final static int returns_review_list_layout = 2130903235;
    public final static int review_list = 2130903236;
    public final static int rush_shipping_list_group_header = 2130903237;
    public final static int rush_shipping_option_footer = 2130903238;
    public final static int rush_shipping_option_header = 2130903239;
    public final static int rush_shipping_option_item = 2130903240;
    public final static int rush_shipping_option_layout = 2130903241;
    public final static int search_overlay = 2130903242;
    public final static int security_code_layout = 2130903243;
    /**
     * Jumps from 2130903243 to 2130903247, past the select_dialog_ trio.
     */
    public final static int shipping_options_item = 2130903247;
    public final static int shipping_options_layout = 2130903248;
    public final static int site_row = 2130903250;
    public final static int spiner_item_layout = 2130903251;
    public final static int square_trade_detail_activity_layout = 2130903252;
    public final static int standard_list_group_header = 2130903253;
    public final static int steal_and_deals_banner_layout = 2130903254;
    /**
     * 2130903255, skipped just before this line, is support_simple_spinner_dropdown_item in the
     * first block.
     */
    public final static int evvalio_cart_footer_row = 2130903256;
    public final static int tab_layout = 2130903257;
    public final static int two_horizontal_textview = 2130903259;
    public final static int webview_layout = 2130903264;
    /**
     * 2130903265 is the largest layout id here, one more than webview_layout, so 2130903266 is the
     * first integer above the set that no field uses.
     */
    public final static int yoyo_view_all = 2130903265;
}
