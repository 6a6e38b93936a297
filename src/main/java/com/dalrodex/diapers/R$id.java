/*
 * Holds the integer identifiers that Android's resource system gives to named views and other id
 * resources, so Java code can refer to them by name, for example in findViewById or when comparing
 * a clicked item's id. Every field is a public static final int compile-time constant: there is no
 * shared mutable state and no call order to follow. Each value follows the platform's 0xPPTTEEEE
 * resource-id layout. The package byte 0x7f and the type byte 0x0e are common to all of them, so
 * only the low 16-bit entry number tells two ids apart.
 */
package com.dalrodex.diapers;

/**
 * Declared final and holding only static constants, so it carries no per-instance data and code
 * reads the fields through the class name. Because the values are compile-time constants, javac
 * copies them into every class that uses them. Changing a value here takes effect in those classes
 * only after they are recompiled.
 */
public final class R$id
{

    /**
     * The lowest value in the class: 0x7f0e0000 is package 0x7f, type 0x0e, entry 0, which as a
     * signed int is 2131623936. The top byte 0x7f is below 0x80, so the sign bit is clear. None of
     * these ids can therefore be negative or equal View.NO_ID, which is -1.
     */
    public static final int account_legal_text = 0x7f0e0000;
    /**
     * Field order is alphabetical but values are not. action_bar is 0x7f0e01c8, entry 456 (0x1c8 =
     * 256 + 192 + 8), while the next field, action_bar_activity_content, is 0x7f0e0001. Never
     * derive one id from another by arithmetic, and never assume a numeric order between
     * neighbouring names.
     */
    public static final int action_bar = 0x7f0e01c8;
    public static final int action_bar_activity_content = 0x7f0e0001;
    public static final int action_bar_container = 0x7f0e01c7;
    public static final int action_bar_root = 0x7f0e01c3;
    public static final int action_bar_spinner = 0x7f0e0002;
    public static final int action_bar_subtitle = 0x7f0e01ad;
    public static final int action_bar_title = 0x7f0e01ac;
    public static final int action_context_bar = 0x7f0e01c9;
    public static final int action_menu_divider = 0x7f0e0003;
    public static final int action_menu_presenter = 0x7f0e0004;
    public static final int action_mode_bar = 0x7f0e01c5;
    public static final int action_mode_bar_stub = 0x7f0e01c4;
    public static final int action_mode_close_button = 0x7f0e01ae;
    /**
     * The nine actionbar_ fields take consecutive entries 0x0005 through 0x000d, one per name in
     * the order listed. Because they are constant expressions, they can serve as case labels in a
     * switch over an item or view id. javac rejects two case labels with the same value, so a
     * duplicate would show up at compile time.
     */
    public static final int actionbar_add = 0x7f0e0005;
    public static final int actionbar_add_to_baby_registry = 0x7f0e0006;
    public static final int actionbar_barcode_scan = 0x7f0e0007;
    public static final int actionbar_cart = 0x7f0e0008;
    public static final int actionbar_home = 0x7f0e0009;
    public static final int actionbar_layout_switcher = 0x7f0e000a;
    public static final int actionbar_login_logout = 0x7f0e000b;
    public static final int actionbar_save_for_later = 0x7f0e000c;
    public static final int actionbar_search = 0x7f0e000d;
    public static final int activity_chooser_view_content = 0x7f0e01af;
    /**
     * Field order and value order agree here. addToCartButton (0x000e) comes before
     * add_address_btn (0x000f) because names compare character by character and 'T' (0x54) is
     * below '_' (0x5f). Mixed-case names therefore do not group with their lower-case neighbours.
     */
    public static final int addToCartButton = 0x7f0e000e;
    public static final int add_address_btn = 0x7f0e000f;
    public static final int add_br_btn = 0x7f0e0010;
    public static final int add_button = 0x7f0e0011;
    public static final int add_quantity_button = 0x7f0e0012;
    public static final int address_line1_txt = 0x7f0e0013;
    public static final int address_line2_txt = 0x7f0e0014;
    public static final int address_line3_txt = 0x7f0e0015;
    public static final int address_text = 0x7f0e0016;
    /**
     * adjust_height (0x018d) and adjust_width (0x018e) sit in a separate band of entries from
     * 0x0180 upward, together with names such as always, beginning, bottom and center. The
     * alphabetical field list interleaves this band with the low band, which is why values jump
     * between neighbouring lines.
     */
    public static final int adjust_height = 0x7f0e018d;
    public static final int adjust_width = 0x7f0e018e;
    public static final int alertTitle = 0x7f0e01b8;
    public static final int alert_Icon = 0x7f0e0017;
    public static final int alert_subtitle_text = 0x7f0e0018;
    public static final int alert_title_text = 0x7f0e0019;
    public static final int alerticon1 = 0x7f0e001a;
    public static final int alerticon2 = 0x7f0e001b;
    public static final int always = 0x7f0e018f;
    public static final int amazon_ad = 0x7f0e001c;
    /**
     * These two fields are separate ids, 0x001d and 0x001e. Each field name must stay spelled
     * exactly like the resource name it mirrors, or the name used in layouts and the name used in
     * code no longer refer to the same id.
     */
    public static final int attriubtes_layout1 = 0x7f0e001d;
    public static final int attriubtes_layout2 = 0x7f0e001e;
    public static final int automatic = 0x7f0e01a7;
    public static final int babyRegistryProductDetails = 0x7f0e001f;
    public static final int baby_registry_progress = 0x7f0e0020;
    public static final int banner = 0x7f0e0021;
    public static final int banner_image = 0x7f0e0022;
    public static final int banner_text = 0x7f0e0023;
    public static final int beginning = 0x7f0e018a;
    public static final int billName = 0x7f0e0024;
    /**
     * bottom 0x01a1, inline 0x01a2, top 0x01a3, center 0x01a4, left 0x01a5 and right 0x01a6 form
     * one run of six consecutive high-band entries, even though the fields are scattered through
     * the alphabetical list.
     */
    public static final int bottom = 0x7f0e01a1;
    public static final int bottom_button = 0x7f0e0025;
    public static final int box_count = 0x7f0e019f;
    public static final int boys_quanity_layout = 0x7f0e0026;
    public static final int browse_button = 0x7f0e0027;
    public static final int btn_delete_gift_note = 0x7f0e0028;
    public static final int btn_egift = 0x7f0e0029;
    public static final int btn_filter = 0x7f0e002a;
    public static final int btn_gift = 0x7f0e002b;
    public static final int btn_grid_list_switcher = 0x7f0e002c;
    public static final int button = 0x7f0e002d;
    public static final int buttonPanel = 0x7f0e01be;
    public static final int button_share = 0x7f0e002e;
    public static final int cancel_order = 0x7f0e002f;
    public static final int cancel_order_button = 0x7f0e0030;
    public static final int cancel_order_layout1 = 0x7f0e0031;
    public static final int cancel_order_layout2 = 0x7f0e0032;
    public static final int cardNumber = 0x7f0e0033;
    public static final int cartIcon = 0x7f0e0034;
    public static final int cartItemCouponValue = 0x7f0e0035;
    public static final int cartItemDiscount = 0x7f0e0036;
    public static final int cartItemName = 0x7f0e0037;
    public static final int cartItemPrice = 0x7f0e0038;
    public static final int cartItemPromotion = 0x7f0e0039;
    public static final int cartItemReferralDiscount = 0x7f0e003a;
    public static final int cartLayout = 0x7f0e003b;
    public static final int cartPageLayout = 0x7f0e003c;
    public static final int cartQuantity = 0x7f0e003d;
    public static final int cart_button = 0x7f0e003e;
    public static final int cart_button_text = 0x7f0e003f;
    public static final int cart_discount = 0x7f0e0040;
    public static final int cc_cvv2_txt = 0x7f0e0041;
    public static final int cc_date_txt = 0x7f0e0042;
    public static final int cc_number_txt = 0x7f0e0043;
    public static final int center = 0x7f0e01a4;
    public static final int changeCard = 0x7f0e0044;
    public static final int changeShip = 0x7f0e0045;
    public static final int checkOutButton = 0x7f0e0046;
    /**
     * checkbox (0x01c0) and radio (0x01c2) are in the high band, while first_checkbox,
     * row_checkbox and radioGroup are in the low band. Similar names do not imply nearby values or
     * a shared view.
     */
    public static final int checkbox = 0x7f0e01c0;
    public static final int chevron_image = 0x7f0e0047;
    public static final int city_txt = 0x7f0e0048;
    public static final int clear_history_button = 0x7f0e0049;
    public static final int close_button = 0x7f0e004a;
    public static final int collapseActionView = 0x7f0e0190;
    public static final int color_img = 0x7f0e004b;
    /**
     * The seven com_ prefixed fields use entries 0x01d7 through 0x01dd, just below
     * messenger_send_button at 0x01de and emailAccountTextView at 0x01df. They share one id
     * namespace with the app's own ids, so another id resource with the same name resolves to this
     * same field and value.
     */
    public static final int com_facebook_body_frame = 0x7f0e01d9;
    public static final int com_facebook_button_xout = 0x7f0e01db;
    public static final int com_facebook_fragment_container = 0x7f0e01d7;
    public static final int com_facebook_login_activity_progress_bar = 0x7f0e01d8;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f0e01dd;
    public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f0e01dc;
    public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f0e01da;
    public static final int cont_scan_camera_preview = 0x7f0e004c;
    public static final int contactinfo_layout = 0x7f0e004d;
    public static final int contentPanel = 0x7f0e01b9;
    public static final int continue_button = 0x7f0e004e;
    public static final int create_account_btn = 0x7f0e004f;
    public static final int credit_text = 0x7f0e0050;
    public static final int custom = 0x7f0e01bd;
    public static final int customPanel = 0x7f0e01bc;
    public static final int date = 0x7f0e0051;
    public static final int decor_content_parent = 0x7f0e01c6;
    public static final int default_activity_button = 0x7f0e01b2;
    public static final int delete_btn = 0x7f0e0052;
    public static final int destination = 0x7f0e0053;
    public static final int detail_button = 0x7f0e0054;
    public static final int dialog = 0x7f0e0194;
    /**
     * disableHome 0x0183, homeAsUp 0x0184, none 0x0185, showCustom 0x0186, showHome 0x0187,
     * showTitle 0x0188 and useLogo 0x0189 form seven consecutive high-band entries.
     */
    public static final int disableHome = 0x7f0e0183;
    public static final int discount_layout = 0x7f0e0055;
    public static final int discount_text = 0x7f0e0056;
    public static final int display_always = 0x7f0e01a8;
    public static final int done_button = 0x7f0e0057;
    public static final int drawer_layout = 0x7f0e0058;
    public static final int dropdown = 0x7f0e0195;
    public static final int ecoupon = 0x7f0e0059;
    public static final int ecoupon_image = 0x7f0e005a;
    public static final int ecoupon_layout = 0x7f0e005b;
    public static final int ecoupon_text = 0x7f0e005c;
    public static final int ecouponprice = 0x7f0e005d;
    public static final int edit_query = 0x7f0e01ca;
    public static final int edit_text = 0x7f0e005e;
    /**
     * edit_text_1 to edit_text_5 hold 0x005f to 0x0063, one apart, with edit_text just before them
     * at 0x005e. A loop that adds an index to edit_text_1 reaches the right ids with these values.
     * Nothing in this class keeps the step at one, though, so an explicit array of the named
     * constants does not depend on it.
     */
    public static final int edit_text_1 = 0x7f0e005f;
    public static final int edit_text_2 = 0x7f0e0060;
    public static final int edit_text_3 = 0x7f0e0061;
    public static final int edit_text_4 = 0x7f0e0062;
    public static final int edit_text_5 = 0x7f0e0063;
    /**
     * The highest entry in the class, 0x01df. As a signed int this is 2131623936 + 479 =
     * 2131624415.
     */
    public static final int emailAccountTextView = 0x7f0e01df;
    public static final int empty_view_stub = 0x7f0e0064;
    public static final int end = 0x7f0e018b;
    public static final int errorMessage = 0x7f0e0065;
    public static final int excepted_delivery = 0x7f0e0066;
    public static final int expListView = 0x7f0e0067;
    public static final int expand_activities_button = 0x7f0e01b0;
    public static final int expanded_menu = 0x7f0e01bf;
    public static final int first_checkbox = 0x7f0e0068;
    public static final int first_name_txt = 0x7f0e0069;
    public static final int footer_cart_info_list = 0x7f0e006a;
    public static final int footer_promo_list = 0x7f0e006b;
    public static final int forgot_password = 0x7f0e006c;
    public static final int fragment_holder = 0x7f0e006d;
    public static final int frame = 0x7f0e006e;
    public static final int frame_layout = 0x7f0e006f;
    public static final int framelayout_top_banner = 0x7f0e0070;
    public static final int gift_cartName = 0x7f0e0071;
    public static final int gift_cartQuantity = 0x7f0e0072;
    public static final int gift_giftcard = 0x7f0e0073;
    public static final int gift_giftcard_message = 0x7f0e0074;
    public static final int gift_option_button = 0x7f0e0075;
    public static final int gift_options_button = 0x7f0e0076;
    public static final int gift_options_text = 0x7f0e0077;
    public static final int giftcard_edit_button = 0x7f0e0078;
    public static final int giftnote_edit = 0x7f0e0079;
    public static final int giftnote_text = 0x7f0e007a;
    public static final int girls_quanity_layout = 0x7f0e007b;
    public static final int grid_view = 0x7f0e007c;
    public static final int headerValue = 0x7f0e007d;
    /**
     * home (0x007e), homeAsUp (0x0184) and actionbar_home (0x0009) are three distinct ids.
     * Comparing an item id against the wrong one fails silently: the comparison just never
     * matches.
     */
    public static final int home = 0x7f0e007e;
    public static final int homeAsUp = 0x7f0e0184;
    public static final int icon = 0x7f0e01b4;
    public static final int ifRoom = 0x7f0e0191;
    public static final int image = 0x7f0e01b1;
    public static final int image_button = 0x7f0e007f;
    public static final int image_button_1 = 0x7f0e0080;
    public static final int image_gallery = 0x7f0e0081;
    public static final int image_view = 0x7f0e0082;
    public static final int inline = 0x7f0e01a2;
    public static final int issueReturn_option = 0x7f0e0083;
    public static final int issueTitle = 0x7f0e0084;
    public static final int issueType = 0x7f0e0085;
    public static final int item_quantity_text = 0x7f0e0086;
    public static final int item_stock_text = 0x7f0e0087;
    public static final int large = 0x7f0e01aa;
    public static final int last_name_txt = 0x7f0e0088;
    public static final int layout_card_value = 0x7f0e0089;
    public static final int layout_left = 0x7f0e008a;
    public static final int layout_protection_plan = 0x7f0e008b;
    public static final int layout_protection_plan_2 = 0x7f0e008c;
    public static final int left = 0x7f0e01a5;
    public static final int left_drawer = 0x7f0e008d;
    public static final int legal_text = 0x7f0e008e;
    public static final int line = 0x7f0e008f;
    public static final int line1_text1 = 0x7f0e0090;
    public static final int line2 = 0x7f0e0091;
    public static final int line2_text1 = 0x7f0e0092;
    public static final int line2_text2 = 0x7f0e0093;
    public static final int linearLayout1 = 0x7f0e0094;
    public static final int linearLayout2 = 0x7f0e0095;
    public static final int linearLayout_line2 = 0x7f0e0096;
    public static final int linearlayout_container = 0x7f0e0097;
    public static final int link_icon = 0x7f0e0098;
    public static final int link_text = 0x7f0e0099;
    /**
     * listMode takes entry 384 (0x0180), the first entry after zip_code_txt at 0x017f. This is
     * where the high band begins.
     */
    public static final int listMode = 0x7f0e0180;
    public static final int list_header_giftnote_layout = 0x7f0e009a;
    public static final int list_header_title = 0x7f0e009b;
    public static final int list_item = 0x7f0e01b3;
    public static final int listview = 0x7f0e009c;
    public static final int loading_logo = 0x7f0e009d;
    public static final int login_button = 0x7f0e009e;
    public static final int login_image = 0x7f0e009f;
    public static final int main_layout = 0x7f0e00a0;
    public static final int menu_light_toggle = 0x7f0e00a1;
    public static final int menu_option_delete = 0x7f0e00a2;
    public static final int menu_option_delete_easy_reorder = 0x7f0e00a3;
    public static final int menu_option_delete_save_for_later = 0x7f0e00a4;
    public static final int menu_option_edit = 0x7f0e00a5;
    public static final int menu_option_save_for_later = 0x7f0e00a6;
    public static final int messenger_send_button = 0x7f0e01de;
    public static final int middle = 0x7f0e018c;
    public static final int more_or_less = 0x7f0e00a7;
    public static final int multiply = 0x7f0e0197;
    public static final int my_list_linearlayout = 0x7f0e00a8;
    public static final int mylist_fragmentPLP = 0x7f0e00a9;
    /**
     * always 0x018f, collapseActionView 0x0190, ifRoom 0x0191, never 0x0192 and withText 0x0193
     * are five consecutive entries, scattered through the field list by name.
     */
    public static final int never = 0x7f0e0192;
    public static final int never_display = 0x7f0e01a9;
    public static final int next_button = 0x7f0e00aa;
    public static final int none = 0x7f0e0185;
    public static final int normal = 0x7f0e0181;
    public static final int note_text = 0x7f0e00ab;
    public static final int open_graph = 0x7f0e019c;
    public static final int options_group = 0x7f0e00ac;
    public static final int order_placed = 0x7f0e00ad;
    public static final int order_quantity = 0x7f0e00ae;
    public static final int order_shipping_textview = 0x7f0e00af;
    public static final int order_subtotal_textview = 0x7f0e00b0;
    public static final int order_tax_textview = 0x7f0e00b1;
    public static final int order_total_textview = 0x7f0e00b2;
    public static final int out_of_stock = 0x7f0e00b3;
    public static final int page = 0x7f0e019d;
    public static final int parentPanel = 0x7f0e01b5;
    public static final int partner_checkbox = 0x7f0e00b4;
    public static final int paymentinfo_layout = 0x7f0e00b5;
    public static final int phone_txt = 0x7f0e00b6;
    public static final int plan_text = 0x7f0e00b7;
    public static final int plp_layout = 0x7f0e00b8;
    public static final int plus_one = 0x7f0e00b9;
    public static final int popup_bottom = 0x7f0e00ba;
    public static final int position = 0x7f0e00bb;
    public static final int price_count = 0x7f0e00bc;
    public static final int price_layout = 0x7f0e00bd;
    public static final int printlabel_button = 0x7f0e00be;
    public static final int productDesc = 0x7f0e00bf;
    public static final int productIcon = 0x7f0e00c0;
    public static final int productIntroList = 0x7f0e00c1;
    public static final int productName = 0x7f0e00c2;
    public static final int productPrice = 0x7f0e00c3;
    public static final int product_coupons = 0x7f0e00c4;
    public static final int product_description = 0x7f0e00c5;
    public static final int product_image = 0x7f0e00c6;
    public static final int product_name = 0x7f0e00c7;
    public static final int product_name_2 = 0x7f0e00c8;
    public static final int product_optionattr_name = 0x7f0e00c9;
    public static final int product_optionattr_name2 = 0x7f0e00ca;
    public static final int product_optionattr_value = 0x7f0e00cb;
    public static final int product_optionattr_value2 = 0x7f0e00cc;
    public static final int product_price = 0x7f0e00cd;
    public static final int product_price_line_2 = 0x7f0e00ce;
    public static final int product_price_stub = 0x7f0e00cf;
    /**
     * progressBar1 (0x00d0) and progress_bar (0x00d2) differ only in naming style, yet they are
     * separate ids. findViewById with the one the current layout does not contain returns null,
     * and the first method call on that result throws NullPointerException.
     */
    public static final int progressBar1 = 0x7f0e00d0;
    public static final int progressLayout = 0x7f0e00d1;
    public static final int progress_bar = 0x7f0e00d2;
    public static final int progress_circular = 0x7f0e00d3;
    public static final int progress_horizontal = 0x7f0e00d4;
    public static final int promo_appliedmessage_less = 0x7f0e00d5;
    public static final int promo_appliedmessage_more = 0x7f0e00d6;
    public static final int promo_code_apply_button = 0x7f0e00d7;
    public static final int promo_code_edit_text = 0x7f0e00d8;
    public static final int promo_desc = 0x7f0e00d9;
    public static final int promo_layout = 0x7f0e00da;
    public static final int promo_more = 0x7f0e00db;
    public static final int promocode_edit = 0x7f0e00dc;
    public static final int promotion_item_code_msg = 0x7f0e00dd;
    public static final int promotion_item_name = 0x7f0e00de;
    public static final int promotion_text = 0x7f0e00df;
    public static final int protection_button = 0x7f0e00e0;
    public static final int protection_item_price = 0x7f0e00e1;
    public static final int protection_plan = 0x7f0e00e2;
    public static final int protection_plan_button = 0x7f0e00e3;
    public static final int protection_plan_container = 0x7f0e00e4;
    public static final int protection_plan_layout = 0x7f0e00e5;
    public static final int protection_plan_price = 0x7f0e00e6;
    public static final int pubGridView = 0x7f0e00e7;
    public static final int pubListView = 0x7f0e00e8;
    public static final int purchased_text = 0x7f0e00e9;
    public static final int purchaser_text = 0x7f0e00ea;
    public static final int quantity_selector = 0x7f0e00eb;
    public static final int radio = 0x7f0e01c2;
    public static final int radioGroup = 0x7f0e00ec;
    /**
     * radio_0 to radio_3 are 0x00ed to 0x00f0, and radio_button_tag follows directly at 0x00f1. A
     * range test such as id >= radio_0 && id <= radio_3 matches exactly these four with the values
     * shown. It would also match any new id whose entry fell between them.
     */
    public static final int radio_0 = 0x7f0e00ed;
    public static final int radio_1 = 0x7f0e00ee;
    public static final int radio_2 = 0x7f0e00ef;
    public static final int radio_3 = 0x7f0e00f0;
    public static final int radio_button_tag = 0x7f0e00f1;
    public static final int radiogroup_gift = 0x7f0e00f2;
    public static final int ratingBar_avg = 0x7f0e00f3;
    public static final int rating_layout = 0x7f0e00f4;
    public static final int reduce_quantity_button = 0x7f0e00f5;
    public static final int refinementName_text = 0x7f0e00f6;
    public static final int refinementValue_text = 0x7f0e00f7;
    public static final int regular_price = 0x7f0e00f8;
    public static final int relative_layout = 0x7f0e00f9;
    public static final int result_bar = 0x7f0e00fa;
    public static final int result_number = 0x7f0e00fb;
    public static final int returnIssue_layout = 0x7f0e00fc;
    public static final int return_qty = 0x7f0e00fd;
    public static final int return_refund_layout = 0x7f0e00fe;
    public static final int return_text_view_1 = 0x7f0e00ff;
    public static final int return_text_view_2 = 0x7f0e0100;
    public static final int returns_action_fragment = 0x7f0e0101;
    public static final int returns_button = 0x7f0e0102;
    public static final int returns_header = 0x7f0e0103;
    public static final int returns_help = 0x7f0e0104;
    public static final int returns_resolution_layout0 = 0x7f0e0105;
    public static final int returns_resolution_layout1 = 0x7f0e0106;
    public static final int returns_resolution_layout2 = 0x7f0e0107;
    public static final int returns_resolution_view = 0x7f0e0108;
    public static final int reviewWebView = 0x7f0e0109;
    public static final int review_name = 0x7f0e010a;
    public static final int review_price = 0x7f0e010b;
    public static final int review_refund = 0x7f0e010c;
    public static final int review_refund_title = 0x7f0e010d;
    public static final int review_totalprice = 0x7f0e010e;
    public static final int rgb_view1 = 0x7f0e010f;
    public static final int rgb_view2 = 0x7f0e0110;
    public static final int right = 0x7f0e01a6;
    public static final int right_drawer = 0x7f0e0111;
    public static final int rowArrow = 0x7f0e0112;
    public static final int rowCount = 0x7f0e0113;
    public static final int rowDesc = 0x7f0e0114;
    public static final int rowName = 0x7f0e0115;
    /**
     * row_checkbox at 0x0116 is followed by row_checkbox_1 through row_checkbox_6 at 0x0117 to
     * 0x011c. So row_checkbox_n equals row_checkbox + n for n from 1 to 6; for example,
     * row_checkbox_4 is 0x0116 + 4 = 0x011a. This holds only for the values as listed here.
     */
    public static final int row_checkbox = 0x7f0e0116;
    public static final int row_checkbox_1 = 0x7f0e0117;
    public static final int row_checkbox_2 = 0x7f0e0118;
    public static final int row_checkbox_3 = 0x7f0e0119;
    public static final int row_checkbox_4 = 0x7f0e011a;
    public static final int row_checkbox_5 = 0x7f0e011b;
    public static final int row_checkbox_6 = 0x7f0e011c;
    public static final int row_image = 0x7f0e011d;
    public static final int row_shop_icon = 0x7f0e011e;
    public static final int rush_shipping = 0x7f0e011f;
    public static final int rush_shipping_message = 0x7f0e0120;
    public static final int rush_shipping_textview = 0x7f0e0121;
    public static final int sale_text = 0x7f0e0122;
    public static final int screen = 0x7f0e0198;
    /**
     * scrollView (0x01ba) and scroll_view (0x0123) are two unrelated ids. A lookup must use
     * whichever one the inflated layout actually declares.
     */
    public static final int scrollView = 0x7f0e01ba;
    public static final int scroll_view = 0x7f0e0123;
    /**
     * The search_ ids are split across both bands. search_bar through search_voice_btn lie between
     * 0x01cb and 0x01d5, with submit_area at 0x01d3 among them. search_clear, search_display_text,
     * search_easy_reorder, search_overlay and search_overlay_button sit at 0x0124 to 0x0128 in the
     * low band.
     */
    public static final int search_badge = 0x7f0e01cc;
    public static final int search_bar = 0x7f0e01cb;
    public static final int search_button = 0x7f0e01cd;
    public static final int search_clear = 0x7f0e0124;
    public static final int search_close_btn = 0x7f0e01d2;
    public static final int search_display_text = 0x7f0e0125;
    public static final int search_easy_reorder = 0x7f0e0126;
    public static final int search_edit_frame = 0x7f0e01ce;
    public static final int search_go_btn = 0x7f0e01d4;
    public static final int search_mag_icon = 0x7f0e01cf;
    public static final int search_overlay = 0x7f0e0127;
    public static final int search_overlay_button = 0x7f0e0128;
    public static final int search_plate = 0x7f0e01d0;
    public static final int search_src_text = 0x7f0e01d1;
    public static final int search_voice_btn = 0x7f0e01d5;
    public static final int second_checkbox = 0x7f0e0129;
    public static final int security_code_view = 0x7f0e012a;
    public static final int select_dialog_listview = 0x7f0e01d6;
    public static final int selected_checkbox = 0x7f0e012b;
    public static final int set_default_btn = 0x7f0e012c;
    public static final int shipInfo = 0x7f0e012d;
    public static final int shipName = 0x7f0e012e;
    public static final int ship_layout = 0x7f0e012f;
    public static final int shipment_layout = 0x7f0e0130;
    public static final int shipped_text = 0x7f0e0131;
    public static final int shippingMessage = 0x7f0e0132;
    public static final int shipping_description = 0x7f0e0133;
    public static final int shipping_method = 0x7f0e0134;
    public static final int shippingaddress_layout = 0x7f0e0135;
    public static final int shoppingButton = 0x7f0e0136;
    public static final int shortcut = 0x7f0e01c1;
    public static final int showCustom = 0x7f0e0186;
    public static final int showHome = 0x7f0e0187;
    public static final int showTitle = 0x7f0e0188;
    public static final int sign_button = 0x7f0e0137;
    public static final int site_desc = 0x7f0e0138;
    public static final int site_icon = 0x7f0e0139;
    public static final int site_name = 0x7f0e013a;
    public static final int sliding_tabs = 0x7f0e013b;
    public static final int small = 0x7f0e01ab;
    public static final int sold_by_squaretrad = 0x7f0e013c;
    public static final int spinner = 0x7f0e013d;
    public static final int spinner_card_value = 0x7f0e013e;
    public static final int spinner_filter = 0x7f0e013f;
    public static final int spinner_frequency = 0x7f0e0140;
    public static final int spinner_sort = 0x7f0e0141;
    public static final int split_action_bar = 0x7f0e0142;
    /**
     * multiply 0x0197, screen 0x0198, src_atop 0x0199, src_in 0x019a and src_over 0x019b are
     * another consecutive high-band run.
     */
    public static final int src_atop = 0x7f0e0199;
    public static final int src_in = 0x7f0e019a;
    public static final int src_over = 0x7f0e019b;
    public static final int standard = 0x7f0e01a0;
    public static final int standard_shipping = 0x7f0e0143;
    public static final int standard_shipping_textview = 0x7f0e0144;
    public static final int stars_rate_count = 0x7f0e0145;
    public static final int stars_rate_name = 0x7f0e0146;
    public static final int start_rate_value = 0x7f0e0147;
    public static final int state_txt = 0x7f0e0148;
    public static final int status = 0x7f0e0149;
    public static final int stubv_rowDesc = 0x7f0e014a;
    public static final int stubv_row_shop_icon = 0x7f0e014b;
    public static final int subNavigationLogo = 0x7f0e014c;
    public static final int submit_area = 0x7f0e01d3;
    public static final int submit_button = 0x7f0e014d;
    public static final int switch_button = 0x7f0e014e;
    public static final int tabMode = 0x7f0e0182;
    public static final int textSpacerNoButtons = 0x7f0e01bb;
    public static final int text_card_value = 0x7f0e014f;
    public static final int text_gift_item_section = 0x7f0e0150;
    public static final int text_gift_protection = 0x7f0e0151;
    public static final int text_gift_wrap = 0x7f0e0152;
    public static final int text_layout = 0x7f0e0153;
    public static final int text_layout1 = 0x7f0e0154;
    public static final int text_phone = 0x7f0e0155;
    public static final int text_price = 0x7f0e0156;
    public static final int text_price_1 = 0x7f0e0157;
    public static final int text_state = 0x7f0e0158;
    public static final int text_view = 0x7f0e0159;
    public static final int text_view_1 = 0x7f0e015a;
    public static final int text_view_2 = 0x7f0e015b;
    public static final int text_view_3 = 0x7f0e015c;
    public static final int text_view_4 = 0x7f0e015d;
    public static final int text_view_5 = 0x7f0e015e;
    public static final int textview_rule = 0x7f0e015f;
    public static final int textview_save = 0x7f0e0160;
    public static final int time = 0x7f0e0161;
    /**
     * title (0x0162), title_template (0x01b7) and alertTitle (0x01b8) are unrelated values despite
     * their names, so each must be looked up on its own.
     */
    public static final int title = 0x7f0e0162;
    public static final int title_template = 0x7f0e01b7;
    public static final int title_text = 0x7f0e0163;
    public static final int title_textview1 = 0x7f0e0164;
    public static final int title_textview2 = 0x7f0e0165;
    public static final int toolbar = 0x7f0e0166;
    public static final int top = 0x7f0e01a3;
    public static final int topPanel = 0x7f0e01b6;
    public static final int total_price = 0x7f0e0167;
    public static final int tracking_code = 0x7f0e0168;
    public static final int tracking_code_layout = 0x7f0e0169;
    public static final int undo_button = 0x7f0e016a;
    public static final int unitPrice = 0x7f0e016b;
    public static final int unknown = 0x7f0e019e;
    public static final int up = 0x7f0e016c;
    public static final int upc_img = 0x7f0e016d;
    public static final int useLogo = 0x7f0e0189;
    public static final int user_name = 0x7f0e016e;
    public static final int vaule_textview1 = 0x7f0e016f;
    public static final int vaule_textview2 = 0x7f0e0170;
    public static final int version_text = 0x7f0e0171;
    public static final int view_all_button = 0x7f0e0172;
    public static final int view_deliver1 = 0x7f0e0173;
    public static final int view_flipper = 0x7f0e0174;
    public static final int view_pager = 0x7f0e0175;
    public static final int view_stub = 0x7f0e0176;
    public static final int viewpager_switcher = 0x7f0e0177;
    public static final int vl_banner_image = 0x7f0e0178;
    public static final int volley_imageview = 0x7f0e0179;
    public static final int warning_text = 0x7f0e017a;
    public static final int warranty_button = 0x7f0e017b;
    public static final int warranty_text = 0x7f0e017c;
    public static final int web_view = 0x7f0e017d;
    public static final int withText = 0x7f0e0193;
    public static final int wrap_content = 0x7f0e0196;
    public static final int yoyopicks_img = 0x7f0e017e;
    /**
     * The last field by name and, at 0x017f (entry 383), the top of the low band. Entry 384
     * already belongs to listMode, so there is no free gap between the two bands.
     */
    public static final int zip_code_txt = 0x7f0e017f;

    /**
     * Empty public constructor. An instance holds no state and every field is reached through the
     * class name, so nothing is gained by creating one.
     */
    public R$id()
    {
    }
}
