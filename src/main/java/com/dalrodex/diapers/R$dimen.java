/*
 * Holds the integer resource IDs for the app's dimension resources, one public static final int
 * per named dimension. Code never gets a size from these fields directly: it passes an ID to the
 * Android Resources API, such as getDimension or getDimensionPixelSize, and the platform resolves
 * the value for the current screen configuration. Every ID declared here starts with 0x7f08, so
 * all entries share one package byte and one type byte and differ only in the low 16 bits. The
 * fields hold no mutable state and need no call order; they are read-only handles shared by
 * layouts and code.
 */
package com.dalrodex.diapers;

/**
 * The class is final and holds only constants, so nothing in it needs an instance. Because each
 * field is a compile-time constant, javac copies the numeric value into every class that reads it.
 * If the IDs here are regenerated, the classes that use them must be recompiled with it, or they
 * keep the old numbers and can resolve the wrong dimension.
 */
public final class R$dimen
{

    /**
     * An ID packs three parts in the standard Android layout 0xPPTTEEEE: for 0x7f08002b the
     * package byte is 0x7f, the type byte is 0x08 and the entry index is 0x002b, which is 43.
     * Fields are listed by name, not by ID, so the next field, 0x7f080001, has a lower index even
     * though it follows this one in the source.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f08002b;
    public static final int abc_action_bar_default_height_material = 0x7f080001;
    public static final int abc_action_bar_default_padding_material = 0x7f080002;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f080034;
    public static final int abc_action_bar_navigation_padding_start_material = 0x7f08002c;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f08002d;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f080035;
    /**
     * The value is a lookup key, not a size in pixels: handing 0x7f080003 straight to a method
     * that expects a pixel count would treat it as about 2.13 billion pixels.
     */
    public static final int abc_action_bar_progress_bar_size = 0x7f080003;
    public static final int abc_action_bar_stacked_max_height = 0x7f080036;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f080037;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f080038;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f080039;
    public static final int abc_action_button_min_height_material = 0x7f08003a;
    public static final int abc_action_button_min_width_material = 0x7f08003b;
    public static final int abc_action_button_min_width_overflow_material = 0x7f08003c;
    /**
     * At 0x7f080000 this field holds entry index zero, the lowest ID in the class.
     */
    public static final int abc_alert_dialog_button_bar_height = 0x7f080000;
    public static final int abc_button_inset_horizontal_material = 0x7f08003d;
    public static final int abc_button_inset_vertical_material = 0x7f08003e;
    public static final int abc_button_padding_horizontal_material = 0x7f08003f;
    public static final int abc_button_padding_vertical_material = 0x7f080040;
    public static final int abc_config_prefDialogWidth = 0x7f080006;
    public static final int abc_control_corner_material = 0x7f080041;
    public static final int abc_control_inset_material = 0x7f080042;
    public static final int abc_control_padding_material = 0x7f080043;
    public static final int abc_dialog_list_padding_vertical_material = 0x7f080044;
    public static final int abc_dialog_min_width_major = 0x7f080045;
    public static final int abc_dialog_min_width_minor = 0x7f080046;
    public static final int abc_dialog_padding_material = 0x7f080047;
    public static final int abc_dialog_padding_top_material = 0x7f080048;
    /**
     * The abc_ entries share the 0x7f08 high half with the app's own dimensions further down, so
     * they are resolved through the same table and the same Resources calls as every other field
     * here.
     */
    public static final int abc_disabled_alpha_material_dark = 0x7f080049;
    public static final int abc_disabled_alpha_material_light = 0x7f08004a;
    public static final int abc_dropdownitem_icon_width = 0x7f08004b;
    public static final int abc_dropdownitem_text_padding_left = 0x7f08004c;
    public static final int abc_dropdownitem_text_padding_right = 0x7f08004d;
    public static final int abc_edit_text_inset_bottom_material = 0x7f08004e;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f08004f;
    public static final int abc_edit_text_inset_top_material = 0x7f080050;
    public static final int abc_floating_window_z = 0x7f080051;
    public static final int abc_list_item_padding_horizontal_material = 0x7f080052;
    public static final int abc_panel_menu_list_width = 0x7f080053;
    public static final int abc_search_view_preferred_width = 0x7f080054;
    public static final int abc_search_view_text_min_width = 0x7f080007;
    public static final int abc_switch_padding = 0x7f08002e;
    public static final int abc_text_size_body_1_material = 0x7f080055;
    public static final int abc_text_size_body_2_material = 0x7f080056;
    public static final int abc_text_size_button_material = 0x7f080057;
    public static final int abc_text_size_caption_material = 0x7f080058;
    public static final int abc_text_size_display_1_material = 0x7f080059;
    public static final int abc_text_size_display_2_material = 0x7f08005a;
    public static final int abc_text_size_display_3_material = 0x7f08005b;
    public static final int abc_text_size_display_4_material = 0x7f08005c;
    public static final int abc_text_size_headline_material = 0x7f08005d;
    public static final int abc_text_size_large_material = 0x7f08005e;
    public static final int abc_text_size_medium_material = 0x7f08005f;
    public static final int abc_text_size_menu_material = 0x7f080060;
    public static final int abc_text_size_small_material = 0x7f080061;
    public static final int abc_text_size_subhead_material = 0x7f080062;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f080004;
    public static final int abc_text_size_title_material = 0x7f080063;
    public static final int abc_text_size_title_material_toolbar = 0x7f080005;
    /**
     * Names without the abc_ prefix start here and keep the alphabetical order. Underscores and
     * mixed case stay exactly as in the resource names, as in addButton_height, so a field is
     * found by its resource name as written.
     */
    public static final int addButton_height = 0x7f08000c;
    public static final int addButton_width = 0x7f08000d;
    public static final int barcode_target_line_height = 0x7f080064;
    public static final int barcode_target_line_margin = 0x7f080065;
    public static final int barcode_target_middle_line_width = 0x7f080066;
    public static final int bottom_btn_margin = 0x7f08000e;
    public static final int bottom_margin_height = 0x7f08000f;
    public static final int cart_action_icon_bottom_margin = 0x7f080067;
    public static final int cart_footer_left_table_cell_width = 0x7f080068;
    public static final int cart_item_name_textsize = 0x7f080069;
    public static final int cart_item_price_text_size = 0x7f08006a;
    public static final int cart_quantity_text_size = 0x7f08006b;
    public static final int cart_text_bottom_margin = 0x7f08006c;
    public static final int cart_up_sell_item_height = 0x7f080010;
    public static final int cart_up_sell_item_image_height = 0x7f08006d;
    public static final int cart_up_sell_item_width = 0x7f08006e;
    public static final int category_row_height = 0x7f08006f;
    public static final int color_img_long = 0x7f080011;
    public static final int com_facebook_likeboxcountview_border_radius = 0x7f080070;
    public static final int com_facebook_likeboxcountview_border_width = 0x7f080071;
    public static final int com_facebook_likeboxcountview_caret_height = 0x7f080072;
    public static final int com_facebook_likeboxcountview_caret_width = 0x7f080073;
    public static final int com_facebook_likeboxcountview_text_padding = 0x7f080074;
    public static final int com_facebook_likeboxcountview_text_size = 0x7f080075;
    public static final int com_facebook_likeview_edge_padding = 0x7f080076;
    public static final int com_facebook_likeview_internal_padding = 0x7f080077;
    public static final int com_facebook_likeview_text_size = 0x7f080078;
    public static final int com_facebook_profilepictureview_preset_size_large = 0x7f080079;
    public static final int com_facebook_profilepictureview_preset_size_normal = 0x7f08007a;
    public static final int com_facebook_profilepictureview_preset_size_small = 0x7f08007b;
    public static final int com_facebook_share_button_compound_drawable_padding = 0x7f08007c;
    public static final int com_facebook_share_button_padding_bottom = 0x7f08007d;
    public static final int com_facebook_share_button_padding_left = 0x7f08007e;
    public static final int com_facebook_share_button_padding_right = 0x7f08007f;
    public static final int com_facebook_share_button_padding_top = 0x7f080080;
    public static final int com_facebook_share_button_text_size = 0x7f080081;
    public static final int com_facebook_tooltip_horizontal_padding = 0x7f080082;
    public static final int customer_text_size = 0x7f080083;
    public static final int detailButton_height = 0x7f080012;
    /**
     * The four dialog_fixed_ entries take the consecutive indexes 0x0008 through 0x000b, but the
     * code reads each one only by its own name, never by offset from another.
     */
    public static final int dialog_fixed_height_major = 0x7f080008;
    public static final int dialog_fixed_height_minor = 0x7f080009;
    public static final int dialog_fixed_width_major = 0x7f08000a;
    public static final int dialog_fixed_width_minor = 0x7f08000b;
    /**
     * This ID, 0x7f080084, is distinct from abc_disabled_alpha_material_dark at 0x7f080049. The
     * two names look alike but resolve to separate entries, so code must pick the field it means.
     */
    public static final int disabled_alpha_material_dark = 0x7f080084;
    public static final int disabled_alpha_material_light = 0x7f080085;
    public static final int double_padding = 0x7f080086;
    public static final int ecoupon_text_size = 0x7f080087;
    public static final int email_note_text_height = 0x7f080088;
    public static final int email_row_name_width = 0x7f080089;
    public static final int email_spinner_width = 0x7f08008a;
    public static final int email_top_text_height = 0x7f08008b;
    public static final int enter_code_text_size = 0x7f08008c;
    public static final int extra_large_text_size = 0x7f08008d;
    public static final int extra_small_text_size = 0x7f08002f;
    public static final int filter_bar_line_height = 0x7f08008e;
    public static final int filter_padding = 0x7f080013;
    public static final int footer_button_height = 0x7f080014;
    public static final int footer_container_height = 0x7f080015;
    public static final int free_shipping_row_height = 0x7f08008f;
    public static final int gift_cert_height = 0x7f080090;
    public static final int gift_cert_title_height = 0x7f080091;
    public static final int gift_option_text_size = 0x7f080092;
    public static final int giftcard_desigin_height = 0x7f080016;
    public static final int giftcard_inner_height = 0x7f080017;
    public static final int giftcard_type_padding_left = 0x7f080030;
    /**
     * half_padding, double_padding and standard_padding are three independent IDs. Nothing in this
     * class ties their values together, so any ratio between them is kept only in whatever each ID
     * resolves to.
     */
    public static final int half_padding = 0x7f080093;
    public static final int icon_24 = 0x7f080094;
    public static final int item_normal_height = 0x7f080031;
    public static final int item_steals_height = 0x7f080032;
    public static final int large_text_size = 0x7f080095;
    public static final int layout_margin = 0x7f080096;
    public static final int left_drawer_width = 0x7f080097;
    public static final int line_spacing = 0x7f080098;
    public static final int local_delivery_phone_number_size = 0x7f080033;
    public static final int login_banner_width = 0x7f080099;
    public static final int login_layout_margin = 0x7f080018;
    public static final int margin_left_text = 0x7f080019;
    public static final int margin_top_text = 0x7f08001a;
    public static final int medium_text_size = 0x7f08009a;
    public static final int mylist_screen_edge_space = 0x7f08001b;
    public static final int mylist_searchbar_height = 0x7f08009b;
    public static final int pdp_amazon_review_bar_height = 0x7f08001c;
    public static final int pdp_amazon_review_bar_width = 0x7f08001d;
    public static final int pdp_header_height = 0x7f08001e;
    public static final int pdp_header_image = 0x7f08001f;
    public static final int pdp_name_text_size = 0x7f08009c;
    public static final int pet_textsize = 0x7f08009d;
    public static final int plp_grid_child_height = 0x7f08009e;
    public static final int plp_grid_item_height = 0x7f08009f;
    public static final int product_desc_text_size = 0x7f0800a0;
    public static final int product_name_text_size = 0x7f0800a1;
    public static final int promo_applied_text_size = 0x7f0800a2;
    public static final int promo_item_height = 0x7f080020;
    public static final int promo_item_message_margin_top = 0x7f080021;
    public static final int promo_text_margin = 0x7f0800a3;
    public static final int public_remote_image_height = 0x7f080022;
    public static final int quantity_control_size = 0x7f0800a4;
    public static final int quantity_selector_width = 0x7f080023;
    public static final int radio_height = 0x7f080024;
    public static final int remote_image_height = 0x7f080025;
    public static final int remote_image_width = 0x7f080026;
    public static final int right_drawer_width = 0x7f080027;
    public static final int rush_shipping_checkbox_padding = 0x7f0800a5;
    public static final int rush_shipping_notification_bottom = 0x7f0800a6;
    public static final int rush_shipping_text_padding = 0x7f0800a7;
    public static final int sale_text_size = 0x7f0800a8;
    public static final int shop_header_item_height = 0x7f0800a9;
    public static final int site_line1_text_height = 0x7f0800aa;
    public static final int site_line2_text_height = 0x7f0800ab;
    /**
     * When a text size ID such as this one is resolved with getDimension, the result is already in
     * pixels. It therefore goes to TextView.setTextSize together with TypedValue.COMPLEX_UNIT_PX;
     * the one-argument form treats the number as sp and would scale it a second time.
     */
    public static final int small_text_size = 0x7f0800ac;
    public static final int sold_by_squaretrade = 0x7f0800ad;
    public static final int sort_item_normal_height = 0x7f080028;
    public static final int spinner_height = 0x7f0800ae;
    public static final int spinner_width = 0x7f0800af;
    public static final int standard_icon_size = 0x7f0800b0;
    public static final int standard_image_height = 0x7f0800b1;
    public static final int standard_image_width = 0x7f0800b2;
    public static final int standard_padding = 0x7f0800b3;
    public static final int tapformore_margin_top = 0x7f080029;
    public static final int text_so_small_that_shit_cray = 0x7f0800b4;
    public static final int top_bottom_padding = 0x7f08002a;
    public static final int xxl_text_size = 0x7f0800b5;
    /**
     * At 0x7f0800b6, entry index 182, this is the highest ID in the class. With the lowest at
     * index 0, the IDs span 183 indexes, the same as the class's 183 fields.
     */
    public static final int yoyo_pick_size = 0x7f0800b6;

}
