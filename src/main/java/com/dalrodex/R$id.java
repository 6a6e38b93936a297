/*
 * Gathers named int constants that identify views, menu entries and other id-tagged items, one
 * public static final field per name, with no methods, instances or mutable state. Each value is
 * the kind of int id that platform lookups such as findViewById take, and that click and menu
 * callbacks report, so a name here is how code refers to one element. Each field is a compile-time
 * constant, so Java copies the number into every class that reads it, and a changed value reaches
 * those classes only when they are recompiled together with this one. Declaration order carries no
 * meaning: the values are not sorted by position, and the file holds two mostly alphabetical runs
 * of names.
 */
package com.dalrodex;

/**
 * Declared final and given only static members, so it is never subclassed and nothing needs an
 * instance; callers write R$id.name. Because the fields are constant expressions they are also
 * legal as case labels in a switch over an int id, which a value returned from a method would not
 * be.
 */
public final class R$id {
    /**
     * The smallest value declared here. Values in this first run rise with the names but not one
     * step at a time. The next field, actionbar_add, is 2131623941, five higher, because
     * 2131623937 through 2131623940 belong to action_bar_activity_content, action_bar_spinner,
     * action_menu_divider and action_menu_presenter, which are declared in the second run further
     * down.
     */
    public static final int account_legal_text = 2131623936;
    public static final int actionbar_add = 2131623941;
    public static final int actionbar_barcode_scan = 2131623943;
    public static final int actionbar_cart = 2131623944;
    public static final int actionbar_home = 2131623945;
    public static final int actionbar_search = 2131623949;
    public static final int addToCartButton = 2131623950;
    public static final int add_address_btn = 2131623951;
    public static final int add_br_btn = 2131623952;
    public static final int add_button = 2131623953;
    public static final int add_quantity_button = 2131623954;
    public static final int address_line1_txt = 2131623955;
    public static final int address_line2_txt = 2131623956;
    public static final int address_line3_txt = 2131623957;
    public static final int address_text = 2131623958;
    /**
     * Far above its neighbours: 2131624376 against 2131623959 for alert_Icon on the next line. By
     * value it sits in a dense run with parentPanel 2131624373, topPanel 2131624374,
     * title_template 2131624375 and contentPanel 2131624377, so the neighbour in this file is no
     * guide to the neighbour in value.
     */
    public static final int alertTitle = 2131624376;
    public static final int alert_Icon = 2131623959;
    public static final int alert_subtitle_text = 2131623960;
    public static final int alert_title_text = 2131623961;
    public static final int alerticon1 = 2131623962;
    public static final int amazon_ad = 2131623964;
    public static final int attriubtes_layout1 = 2131623965;
    public static final int attriubtes_layout2 = 2131623966;
    public static final int baby_registry_progress = 2131623968;
    public static final int banner = 2131623969;
    public static final int banner_image = 2131623970;
    public static final int banner_text = 2131623971;
    public static final int billName = 2131623972;
    public static final int bottom_button = 2131623973;
    public static final int boys_quanity_layout = 2131623974;
    public static final int browse_button = 2131623975;
    public static final int btn_delete_gift_note = 2131623976;
    public static final int btn_egift = 2131623977;
    public static final int btn_filter = 2131623978;
    public static final int btn_gift = 2131623979;
    public static final int btn_grid_list_switcher = 2131623980;
    /**
     * One generic name maps to one number, so every layout that tags a view with this name shares
     * the value. Since findViewById returns a match from beneath the view it is called on, the
     * search must start from the parent that holds the intended element.
     */
    public static final int button = 2131623981;
    public static final int button_share = 2131623982;
    public static final int cancel_order = 2131623983;
    public static final int cancel_order_button = 2131623984;
    public static final int cancel_order_layout1 = 2131623985;
    public static final int cancel_order_layout2 = 2131623986;
    public static final int cardNumber = 2131623987;
    public static final int cartIcon = 2131623988;
    public static final int cartItemName = 2131623991;
    public static final int cart_button_text = 2131623999;
    public static final int cc_cvv2_txt = 2131624001;
    public static final int cc_date_txt = 2131624002;
    public static final int cc_number_txt = 2131624003;
    public static final int changeCard = 2131624004;
    public static final int changeShip = 2131624005;
    public static final int checkOutButton = 2131624006;
    public static final int city_txt = 2131624008;
    public static final int clear_history_button = 2131624009;
    /**
     * Declared before color_img even though its value, 2131624012, is one above color_img's
     * 2131624011; moving fields around in this file changes no value.
     */
    public static final int cont_scan_camera_preview = 2131624012;
    public static final int color_img = 2131624011;
    public static final int contactinfo_layout = 2131624013;
    public static final int contentPanel = 2131624377;
    public static final int continue_button = 2131624014;
    public static final int create_account_btn = 2131624015;
    public static final int credit_text = 2131624016;
    public static final int date = 2131624017;
    public static final int delete_btn = 2131624018;
    public static final int destination = 2131624019;
    public static final int detail_button = 2131624020;
    public static final int discount_text = 2131624022;
    public static final int done_button = 2131624023;
    public static final int drawer_layout = 2131624024;
    public static final int ecoupon = 2131624025;
    public static final int ecoupon_layout = 2131624027;
    public static final int ecoupon_text = 2131624028;
    public static final int ecouponprice = 2131624029;
    public static final int edit_text = 2131624030;
    /**
     * edit_text_1 through edit_text_5 hold the consecutive values 2131624031 to 2131624035, one
     * above edit_text at 2131624030. Nothing in this class ties them together, so code that
     * derives edit_text_3 as edit_text_1 plus 2 depends on these exact numbers rather than on the
     * names.
     */
    public static final int edit_text_1 = 2131624031;
    public static final int edit_text_2 = 2131624032;
    public static final int edit_text_3 = 2131624033;
    public static final int edit_text_4 = 2131624034;
    public static final int edit_text_5 = 2131624035;
    /**
     * At 2131624415 this is the largest value declared here, just past messenger_send_button at
     * 2131624414 and the com_facebook_ run that ends at 2131624413. Like alertTitle, it is placed
     * by name rather than by value.
     */
    public static final int emailAccountTextView = 2131624415;
    public static final int empty_view_stub = 2131624036;
    public static final int errorMessage = 2131624037;
    public static final int excepted_delivery = 2131624038;
    public static final int expListView = 2131624039;
    public static final int first_checkbox = 2131624040;
    public static final int first_name_txt = 2131624041;
    public static final int footer_cart_info_list = 2131624042;
    public static final int footer_promo_list = 2131624043;
    public static final int forgot_password = 2131624044;
    /**
     * fragment_holder 2131624045 and frame_layout 2131624047 bracket frame at 2131624046, which is
     * declared in the second run, so the two runs interleave by value.
     */
    public static final int fragment_holder = 2131624045;
    public static final int frame_layout = 2131624047;
    public static final int framelayout_top_banner = 2131624048;
    public static final int gift_cartName = 2131624049;
    public static final int gift_cartQuantity = 2131624050;
    public static final int gift_giftcard = 2131624051;
    public static final int gift_giftcard_message = 2131624052;
    public static final int gift_options_button = 2131624054;
    public static final int gift_options_text = 2131624055;
    public static final int giftcard_edit_button = 2131624056;
    public static final int giftnote_edit = 2131624057;
    public static final int giftnote_text = 2131624058;
    public static final int girls_quanity_layout = 2131624059;
    public static final int headerValue = 2131624061;
    public static final int image_button = 2131624063;
    public static final int image_button_1 = 2131624064;
    public static final int image_gallery = 2131624065;
    public static final int image_view = 2131624066;
    public static final int issueReturn_option = 2131624067;
    public static final int issueTitle = 2131624068;
    public static final int issueType = 2131624069;
    public static final int item_quantity_text = 2131624070;
    public static final int last_name_txt = 2131624072;
    public static final int layout_left = 2131624074;
    public static final int layout_protection_plan = 2131624075;
    public static final int layout_protection_plan_2 = 2131624076;
    /**
     * left 2131624357 and right 2131624358 fall in a run that also holds bottom 2131624353, inline
     * 2131624354, top 2131624355 and center 2131624356. These are plain ints like every view id
     * here, so nothing in their type stops one being passed where a view id is expected.
     */
    public static final int left = 2131624357;
    public static final int left_drawer = 2131624077;
    public static final int legal_text = 2131624078;
    public static final int line = 2131624079;
    public static final int line1_text1 = 2131624080;
    public static final int line2 = 2131624081;
    public static final int line2_text1 = 2131624082;
    public static final int line2_text2 = 2131624083;
    public static final int linearLayout1 = 2131624084;
    public static final int linearLayout2 = 2131624085;
    public static final int linearLayout_line2 = 2131624086;
    public static final int linearlayout_container = 2131624087;
    public static final int list_header_giftnote_layout = 2131624090;
    public static final int list_header_title = 2131624091;
    public static final int listview = 2131624092;
    public static final int login_button = 2131624094;
    public static final int main_layout = 2131624096;
    public static final int menu_light_toggle = 2131624097;
    public static final int menu_option_delete = 2131624098;
    public static final int menu_option_delete_easy_reorder = 2131624099;
    public static final int menu_option_delete_save_for_later = 2131624100;
    public static final int menu_option_save_for_later = 2131624102;
    public static final int my_list_linearlayout = 2131624104;
    public static final int next_button = 2131624106;
    public static final int note_text = 2131624107;
    public static final int options_group = 2131624108;
    public static final int order_placed = 2131624109;
    public static final int order_shipping_textview = 2131624111;
    public static final int order_subtotal_textview = 2131624112;
    public static final int order_tax_textview = 2131624113;
    public static final int order_total_textview = 2131624114;
    public static final int out_of_stock = 2131624115;
    public static final int partner_checkbox = 2131624116;
    public static final int paymentinfo_layout = 2131624117;
    public static final int phone_txt = 2131624118;
    public static final int plus_one = 2131624121;
    public static final int price_count = 2131624124;
    public static final int price_layout = 2131624125;
    public static final int printlabel_button = 2131624126;
    public static final int productDesc = 2131624127;
    public static final int productIcon = 2131624128;
    public static final int productName = 2131624130;
    public static final int productPrice = 2131624131;
    /**
     * radio, 2131624386, is unrelated to radio_0 through radio_3, which run from 2131624173 to
     * 2131624176. Dropping a numeric suffix from a name does not lead to a related value, and
     * radio sits among the product_ names without following their order.
     */
    public static final int radio = 2131624386;
    public static final int product_description = 2131624133;
    public static final int product_image = 2131624134;
    public static final int product_name = 2131624135;
    public static final int product_name_2 = 2131624136;
    public static final int product_optionattr_name = 2131624137;
    public static final int product_optionattr_name2 = 2131624138;
    public static final int product_optionattr_value = 2131624139;
    public static final int product_optionattr_value2 = 2131624140;
    public static final int product_price = 2131624141;
    public static final int product_price_line_2 = 2131624142;
    public static final int product_price_stub = 2131624143;
    public static final int progressBar1 = 2131624144;
    public static final int progressLayout = 2131624145;
    /**
     * progressBar1 2131624144, progressLayout 2131624145 and progress_bar 2131624146 continue by
     * value into progress_circular 2131624147 and progress_horizontal 2131624148 from the second
     * run. Names that differ only in case or underscores are still separate fields.
     */
    public static final int progress_bar = 2131624146;
    public static final int promo_appliedmessage_less = 2131624149;
    public static final int promo_appliedmessage_more = 2131624150;
    public static final int promo_code_apply_button = 2131624151;
    public static final int promo_code_edit_text = 2131624152;
    public static final int promo_desc = 2131624153;
    public static final int promo_more = 2131624155;
    public static final int promocode_edit = 2131624156;
    public static final int promotion_item_code_msg = 2131624157;
    public static final int promotion_item_name = 2131624158;
    public static final int promotion_text = 2131624159;
    public static final int protection_item_price = 2131624161;
    public static final int protection_plan = 2131624162;
    public static final int protection_plan_button = 2131624163;
    public static final int protection_plan_container = 2131624164;
    public static final int protection_plan_layout = 2131624165;
    public static final int protection_plan_price = 2131624166;
    public static final int pubGridView = 2131624167;
    public static final int purchased_text = 2131624169;
    public static final int purchaser_text = 2131624170;
    public static final int quantity_selector = 2131624171;
    public static final int radioGroup = 2131624172;
    /**
     * radio_0 through radio_3 are consecutive, with radioGroup just below at 2131624172 and
     * radio_button_tag just above at 2131624177.
     */
    public static final int radio_0 = 2131624173;
    public static final int radio_1 = 2131624174;
    public static final int radio_2 = 2131624175;
    public static final int radio_3 = 2131624176;
    /**
     * An id from this class can also act as the key for View.setTag(int, Object), which rejects
     * keys that are not resource ids by throwing IllegalArgumentException. A made-up int cannot be
     * used there instead.
     */
    public static final int radio_button_tag = 2131624177;
    public static final int radiogroup_gift = 2131624178;
    public static final int ratingBar_avg = 2131624179;
    public static final int rating_layout = 2131624180;
    public static final int reduce_quantity_button = 2131624181;
    public static final int refinementName_text = 2131624182;
    public static final int refinementValue_text = 2131624183;
    public static final int regular_price = 2131624184;
    public static final int relative_layout = 2131624185;
    public static final int result_bar = 2131624186;
    public static final int result_number = 2131624187;
    public static final int returnIssue_layout = 2131624188;
    public static final int return_qty = 2131624189;
    public static final int return_refund_layout = 2131624190;
    public static final int return_text_view_1 = 2131624191;
    public static final int return_text_view_2 = 2131624192;
    public static final int returns_action_fragment = 2131624193;
    public static final int returns_button = 2131624194;
    public static final int returns_header = 2131624195;
    public static final int returns_help = 2131624196;
    public static final int returns_resolution_layout0 = 2131624197;
    public static final int returns_resolution_layout1 = 2131624198;
    public static final int returns_resolution_layout2 = 2131624199;
    public static final int returns_resolution_view = 2131624200;
    public static final int reviewWebView = 2131624201;
    public static final int review_name = 2131624202;
    public static final int review_price = 2131624203;
    public static final int review_refund = 2131624204;
    public static final int review_refund_title = 2131624205;
    public static final int review_totalprice = 2131624206;
    public static final int rgb_view1 = 2131624207;
    public static final int rgb_view2 = 2131624208;
    public static final int right = 2131624358;
    public static final int right_drawer = 2131624209;
    public static final int rowArrow = 2131624210;
    public static final int rowCount = 2131624211;
    public static final int rowDesc = 2131624212;
    public static final int rowName = 2131624213;
    /**
     * row_checkbox at 2131624214 is followed directly by row_checkbox_1 through row_checkbox_6 at
     * 2131624215 to 2131624220, but as with the edit_text run, only these literal values make the
     * run contiguous.
     */
    public static final int row_checkbox = 2131624214;
    public static final int row_checkbox_1 = 2131624215;
    public static final int row_checkbox_2 = 2131624216;
    public static final int row_checkbox_3 = 2131624217;
    public static final int row_checkbox_4 = 2131624218;
    public static final int row_checkbox_5 = 2131624219;
    public static final int row_checkbox_6 = 2131624220;
    public static final int row_image = 2131624221;
    public static final int rush_shipping = 2131624223;
    public static final int rush_shipping_message = 2131624224;
    public static final int rush_shipping_textview = 2131624225;
    public static final int scroll_view = 2131624227;
    /**
     * search_button, 2131624397, belongs by value with the search_ names of the second run:
     * search_bar 2131624395, search_badge 2131624396 and search_edit_frame 2131624398. The first
     * run's search_clear and search_display_text sit far lower, at 2131624228 and 2131624229.
     */
    public static final int search_button = 2131624397;
    public static final int search_clear = 2131624228;
    public static final int search_display_text = 2131624229;
    public static final int search_easy_reorder = 2131624230;
    public static final int search_overlay = 2131624231;
    public static final int search_overlay_button = 2131624232;
    public static final int second_checkbox = 2131624233;
    public static final int selected_checkbox = 2131624235;
    public static final int set_default_btn = 2131624236;
    public static final int shipInfo = 2131624237;
    public static final int shipName = 2131624238;
    public static final int ship_layout = 2131624239;
    public static final int shipment_layout = 2131624240;
    public static final int shipped_text = 2131624241;
    public static final int shippingMessage = 2131624242;
    public static final int shipping_description = 2131624243;
    public static final int shipping_method = 2131624244;
    public static final int shippingaddress_layout = 2131624245;
    public static final int shoppingButton = 2131624246;
    public static final int site_desc = 2131624248;
    public static final int site_icon = 2131624249;
    public static final int site_name = 2131624250;
    public static final int sliding_tabs = 2131624251;
    public static final int sold_by_squaretrad = 2131624252;
    public static final int spinner_card_value = 2131624254;
    public static final int spinner_filter = 2131624255;
    public static final int spinner_frequency = 2131624256;
    public static final int spinner_sort = 2131624257;
    public static final int standard_shipping = 2131624259;
    public static final int standard_shipping_textview = 2131624260;
    public static final int stars_rate_count = 2131624261;
    public static final int stars_rate_name = 2131624262;
    public static final int start_rate_value = 2131624263;
    public static final int state_txt = 2131624264;
    public static final int status = 2131624265;
    /**
     * rowDesc 2131624212 and stubv_rowDesc 2131624266 are separate ids, as are row_shop_icon
     * 2131624222 and stubv_row_shop_icon 2131624267; a shared stem in two names does not make
     * their values related.
     */
    public static final int stubv_rowDesc = 2131624266;
    public static final int stubv_row_shop_icon = 2131624267;
    public static final int submit_button = 2131624269;
    public static final int switch_button = 2131624270;
    public static final int text_gift_item_section = 2131624272;
    public static final int text_gift_protection = 2131624273;
    public static final int text_gift_wrap = 2131624274;
    public static final int text_layout = 2131624275;
    public static final int text_layout1 = 2131624276;
    public static final int text_phone = 2131624277;
    public static final int text_price = 2131624278;
    public static final int text_price_1 = 2131624279;
    public static final int text_view = 2131624281;
    public static final int text_view_1 = 2131624282;
    public static final int text_view_2 = 2131624283;
    public static final int text_view_3 = 2131624284;
    public static final int text_view_4 = 2131624285;
    public static final int text_view_5 = 2131624286;
    public static final int textview_rule = 2131624287;
    public static final int textview_save = 2131624288;
    public static final int time = 2131624289;
    public static final int title = 2131624290;
    public static final int title_text = 2131624291;
    public static final int title_textview1 = 2131624292;
    public static final int title_textview2 = 2131624293;
    public static final int toolbar = 2131624294;
    public static final int total_price = 2131624295;
    public static final int tracking_code = 2131624296;
    public static final int tracking_code_layout = 2131624297;
    public static final int undo_button = 2131624298;
    public static final int unitPrice = 2131624299;
    public static final int up = 2131624300;
    public static final int upc_img = 2131624301;
    public static final int user_name = 2131624302;
    public static final int vaule_textview1 = 2131624303;
    public static final int vaule_textview2 = 2131624304;
    public static final int version_text = 2131624305;
    public static final int view_all_button = 2131624306;
    public static final int view_deliver1 = 2131624307;
    public static final int view_flipper = 2131624308;
    public static final int view_pager = 2131624309;
    public static final int view_stub = 2131624310;
    public static final int viewpager_switcher = 2131624311;
    public static final int vl_banner_image = 2131624312;
    public static final int volley_imageview = 2131624313;
    public static final int warning_text = 2131624314;
    public static final int warranty_button = 2131624315;
    public static final int warranty_text = 2131624316;
    public static final int web_view = 2131624317;
    public static final int yoyopicks_img = 2131624318;
    /**
     * Last name of the first alphabetical run; the next field starts a second run at action_bar. A
     * name search must cover both runs before a field is added, because declaring the same name
     * twice stops the class from compiling.
     */
    public static final int zip_code_txt = 2131624319;
    /**
     * Values in this second run spread across the whole range, from action_bar_activity_content at
     * 2131623937 to messenger_send_button at 2131624414, interleaving with the first run's
     * numbers.
     */
    public static final int action_bar = 2131624392;
    public static final int action_bar_activity_content = 2131623937;
    public static final int action_bar_container = 2131624391;
    public static final int action_bar_root = 2131624387;
    public static final int action_bar_spinner = 2131623938;
    public static final int action_bar_subtitle = 2131624365;
    public static final int action_bar_title = 2131624364;
    public static final int action_context_bar = 2131624393;
    public static final int action_menu_divider = 2131623939;
    public static final int action_menu_presenter = 2131623940;
    public static final int action_mode_bar = 2131624389;
    public static final int action_mode_bar_stub = 2131624388;
    public static final int action_mode_close_button = 2131624366;
    public static final int actionbar_add_to_baby_registry = 2131623942;
    public static final int actionbar_layout_switcher = 2131623946;
    public static final int actionbar_login_logout = 2131623947;
    public static final int actionbar_save_for_later = 2131623948;
    public static final int activity_chooser_view_content = 2131624367;
    /**
     * adjust_height and adjust_width take the consecutive values 2131624333 and 2131624334,
     * directly after middle at 2131624332.
     */
    public static final int adjust_height = 2131624333;
    public static final int adjust_width = 2131624334;
    public static final int alerticon2 = 2131623963;
    /**
     * always 2131624335, collapseActionView 2131624336, ifRoom 2131624337, never 2131624338 and
     * withText 2131624339 form an unbroken run of five values, while their names are scattered
     * through this run by alphabet.
     */
    public static final int always = 2131624335;
    public static final int automatic = 2131624359;
    public static final int babyRegistryProductDetails = 2131623967;
    public static final int beginning = 2131624330;
    public static final int bottom = 2131624353;
    public static final int box_count = 2131624351;
    public static final int buttonPanel = 2131624382;
    public static final int cartItemCouponValue = 2131623989;
    public static final int cartItemDiscount = 2131623990;
    public static final int cartItemPrice = 2131623992;
    public static final int cartItemPromotion = 2131623993;
    public static final int cartItemReferralDiscount = 2131623994;
    public static final int cartLayout = 2131623995;
    public static final int cartPageLayout = 2131623996;
    public static final int cartQuantity = 2131623997;
    public static final int cart_button = 2131623998;
    public static final int cart_discount = 2131624000;
    public static final int center = 2131624356;
    public static final int checkbox = 2131624384;
    public static final int chevron_image = 2131624007;
    public static final int close_button = 2131624010;
    public static final int collapseActionView = 2131624336;
    /**
     * The seven com_facebook_ ids fill 2131624407 to 2131624413 with no gap: fragment_container
     * 2131624407, login_activity_progress_bar 2131624408, body_frame 2131624409, tooltip
     * top_pointer 2131624410, button_xout 2131624411, tooltip text_body 2131624412 and tooltip
     * bottom_pointer 2131624413.
     */
    public static final int com_facebook_body_frame = 2131624409;
    public static final int com_facebook_button_xout = 2131624411;
    public static final int com_facebook_fragment_container = 2131624407;
    public static final int com_facebook_login_activity_progress_bar = 2131624408;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131624413;
    public static final int com_facebook_tooltip_bubble_view_text_body = 2131624412;
    public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131624410;
    public static final int custom = 2131624381;
    public static final int customPanel = 2131624380;
    public static final int decor_content_parent = 2131624390;
    public static final int default_activity_button = 2131624370;
    public static final int dialog = 2131624340;
    /**
     * disableHome 2131624323, homeAsUp 2131624324, none 2131624325, showCustom 2131624326,
     * showHome 2131624327, showTitle 2131624328 and useLogo 2131624329 are consecutive. Just below
     * them sit listMode 2131624320, normal 2131624321 and tabMode 2131624322.
     */
    public static final int disableHome = 2131624323;
    public static final int discount_layout = 2131624021;
    public static final int display_always = 2131624360;
    public static final int dropdown = 2131624341;
    public static final int ecoupon_image = 2131624026;
    public static final int edit_query = 2131624394;
    public static final int end = 2131624331;
    public static final int expand_activities_button = 2131624368;
    public static final int expanded_menu = 2131624383;
    public static final int frame = 2131624046;
    public static final int gift_option_button = 2131624053;
    public static final int grid_view = 2131624060;
    /**
     * home, 2131624062, and actionbar_home, 2131623945, are distinct values, so a check against
     * one never matches an element tagged with the other.
     */
    public static final int home = 2131624062;
    public static final int homeAsUp = 2131624324;
    public static final int icon = 2131624372;
    public static final int ifRoom = 2131624337;
    public static final int image = 2131624369;
    public static final int inline = 2131624354;
    public static final int item_stock_text = 2131624071;
    /**
     * large 2131624362 and small 2131624363 follow automatic 2131624359, display_always 2131624360
     * and never_display 2131624361 by value.
     */
    public static final int large = 2131624362;
    public static final int layout_card_value = 2131624073;
    public static final int link_icon = 2131624088;
    public static final int link_text = 2131624089;
    public static final int listMode = 2131624320;
    public static final int list_item = 2131624371;
    public static final int loading_logo = 2131624093;
    public static final int login_image = 2131624095;
    public static final int menu_option_edit = 2131624101;
    public static final int messenger_send_button = 2131624414;
    public static final int middle = 2131624332;
    public static final int more_or_less = 2131624103;
    /**
     * multiply 2131624343 starts a run continued by screen 2131624344, src_atop 2131624345, src_in
     * 2131624346 and src_over 2131624347. The run goes on through open_graph, page, unknown,
     * box_count and standard, up to 2131624352.
     */
    public static final int multiply = 2131624343;
    public static final int mylist_fragmentPLP = 2131624105;
    public static final int never = 2131624338;
    public static final int never_display = 2131624361;
    public static final int none = 2131624325;
    public static final int normal = 2131624321;
    public static final int open_graph = 2131624348;
    public static final int order_quantity = 2131624110;
    public static final int page = 2131624349;
    public static final int parentPanel = 2131624373;
    public static final int plan_text = 2131624119;
    public static final int plp_layout = 2131624120;
    public static final int popup_bottom = 2131624122;
    public static final int position = 2131624123;
    public static final int product_coupons = 2131624132;
    public static final int productIntroList = 2131624129;
    public static final int progress_circular = 2131624147;
    public static final int progress_horizontal = 2131624148;
    public static final int promo_layout = 2131624154;
    public static final int protection_button = 2131624160;
    public static final int pubListView = 2131624168;
    public static final int row_shop_icon = 2131624222;
    public static final int sale_text = 2131624226;
    public static final int screen = 2131624344;
    public static final int scrollView = 2131624378;
    public static final int search_badge = 2131624396;
    public static final int search_bar = 2131624395;
    public static final int search_close_btn = 2131624402;
    public static final int search_edit_frame = 2131624398;
    public static final int search_go_btn = 2131624404;
    public static final int search_mag_icon = 2131624399;
    public static final int search_plate = 2131624400;
    public static final int search_src_text = 2131624401;
    public static final int search_voice_btn = 2131624405;
    /**
     * security_code_view, 2131624234, falls between second_checkbox 2131624233 and
     * selected_checkbox 2131624235 of the first run, another case where the runs interleave.
     */
    public static final int security_code_view = 2131624234;
    public static final int select_dialog_listview = 2131624406;
    public static final int shortcut = 2131624385;
    public static final int showCustom = 2131624326;
    public static final int showHome = 2131624327;
    public static final int showTitle = 2131624328;
    public static final int sign_button = 2131624247;
    public static final int small = 2131624363;
    public static final int spinner = 2131624253;
    public static final int split_action_bar = 2131624258;
    public static final int src_atop = 2131624345;
    public static final int src_in = 2131624346;
    public static final int src_over = 2131624347;
    public static final int standard = 2131624352;
    public static final int subNavigationLogo = 2131624268;
    public static final int submit_area = 2131624403;
    public static final int tabMode = 2131624322;
    public static final int text_card_value = 2131624271;
    public static final int text_state = 2131624280;
    public static final int textSpacerNoButtons = 2131624379;
    public static final int title_template = 2131624375;
    public static final int top = 2131624355;
    public static final int topPanel = 2131624374;
    public static final int unknown = 2131624350;
    public static final int useLogo = 2131624329;
    public static final int withText = 2131624339;
    /**
     * Last field; its value 2131624342 sits between dropdown 2131624341 and multiply 2131624343,
     * so the end of the file is not the end of the value range.
     */
    public static final int wrap_content = 2131624342;
}
