/*
 * Maps dimension resource names to integer identifiers in the Android generated-resource style.
 * Each name is a public static final int, with no methods and no mutable state. A caller reads a
 * field such as R$dimen.standard_padding and hands the number to a resource lookup, which returns
 * the dimension defined for that key; the field never holds pixels or density-independent units.
 * Every initializer is a literal, so javac inlines these values into referring classes, and a
 * changed number reaches them only after recompilation. Values run from 2131230720 to 2131230902,
 * a span of 183 numbers against 183 declared fields, but declaration order is unrelated to numeric
 * order.
 */
package com.dalrodex;

/**
 * The class is final and static-only. Its implicit default constructor creates an instance with no
 * fields of its own, so all reads go through the class name.
 */
public final class R$dimen {
   /**
    * The minimum action-button sizes form a small run: min_height_material at 2131230778,
    * min_width_material at 2131230779, and this overflow width at 2131230780.
    */
   public static final int abc_action_button_min_width_overflow_material = 2131230780;
   /**
    * The dialog-size keys cluster near the low end: this preference width is 2131230726, the
    * search view minimum width is 2131230727, and the fixed dialog height and width keys follow at
    * 2131230728 to 2131230731.
    */
   public static final int abc_config_prefDialogWidth = 2131230726;
   public static final int color_img_long = 2131230737;
   /**
    * The general text-size keys form the contiguous run 2131230805 (body_1) through 2131230819
    * (title). Small, at 2131230817, sits between menu at 2131230816 and subhead at 2131230818, so
    * the numbers follow the names and not the sizes they stand for.
    */
   public static final int abc_text_size_small_material = 2131230817;
   public static final int category_row_height = 2131230831;
   public static final int abc_search_view_text_min_width = 2131230727;
   public static final int margin_top_text = 2131230746;
   public static final int abc_dialog_min_width_minor = 2131230790;
   /**
    * The toolbar text sizes, this subtitle at 2131230724 and the title at 2131230725, are separate
    * keys outside the 2131230805 to 2131230819 run. A lookup through one never returns the value
    * of its non-toolbar counterpart.
    */
   public static final int abc_text_size_subtitle_material_toolbar = 2131230724;
   public static final int gift_cert_title_height = 2131230865;
   public static final int pdp_amazon_review_bar_width = 2131230749;
   public static final int abc_text_size_caption_material = 2131230808;
   public static final int small_text_size = 2131230892;
   public static final int giftcard_desigin_height = 2131230742;
   public static final int cart_action_icon_bottom_margin = 2131230823;
   public static final int abc_list_item_padding_horizontal_material = 2131230802;
   /**
    * Two similarly named keys exist: this one at 2131230852 and abc_disabled_alpha_material_dark
    * at 2131230793. They are independent entries, and changing the resource behind one does not
    * affect the other.
    */
   public static final int disabled_alpha_material_dark = 2131230852;
   public static final int radio_height = 2131230756;
   public static final int gift_cert_height = 2131230864;
   public static final int rush_shipping_notification_bottom = 2131230886;
   public static final int abc_floating_window_z = 2131230801;
   public static final int abc_text_size_body_1_material = 2131230805;
   /**
    * Keys with this prefix fill the unbroken run 2131230832 to 2131230850, from the box border
    * radius up to the tooltip padding, although their declarations are spread across the class.
    */
   public static final int com_facebook_likeboxcountview_border_width = 2131230833;
   public static final int abc_text_size_subhead_material = 2131230818;
   public static final int barcode_target_line_margin = 2131230821;
   /**
    * The three preset-size keys are large 2131230841, normal 2131230842 and small 2131230843.
    * Comparing the ids would rank normal above large, which shows the numbers carry no information
    * about the sizes themselves.
    */
   public static final int com_facebook_profilepictureview_preset_size_large = 2131230841;
   public static final int mylist_screen_edge_space = 2131230747;
   public static final int shop_header_item_height = 2131230889;
   public static final int abc_action_bar_navigation_padding_start_material = 2131230764;
   public static final int pdp_amazon_review_bar_height = 2131230748;
   public static final int quantity_control_size = 2131230884;
   public static final int public_remote_image_height = 2131230754;
   public static final int com_facebook_share_button_compound_drawable_padding = 2131230844;
   public static final int rush_shipping_checkbox_padding = 2131230885;
   public static final int com_facebook_share_button_padding_bottom = 2131230845;
   public static final int abc_edit_text_inset_bottom_material = 2131230798;
   public static final int sort_item_normal_height = 2131230760;
   public static final int pdp_header_image = 2131230751;
   public static final int quantity_selector_width = 2131230755;
   public static final int remote_image_width = 2131230758;
   public static final int local_delivery_phone_number_size = 2131230771;
   /**
    * Padding keys with related names are unrelated numbers: double_padding is 2131230854,
    * half_padding 2131230867 and standard_padding 2131230899. This table states no relation
    * between their sizes, so each has to be looked up on its own.
    */
   public static final int double_padding = 2131230854;
   public static final int dialog_fixed_height_minor = 2131230729;
   public static final int plp_grid_item_height = 2131230879;
   public static final int cart_item_price_text_size = 2131230826;
   public static final int cart_up_sell_item_width = 2131230830;
   public static final int abc_button_padding_vertical_material = 2131230784;
   /**
    * The button height and width sit on adjacent keys, height 2131230732 before width 2131230733,
    * and the same height-then-width order holds for the header keys pdp_header_height 2131230750
    * and pdp_header_image 2131230751.
    */
   public static final int addButton_height = 2131230732;
   public static final int abc_text_size_headline_material = 2131230813;
   public static final int abc_control_padding_material = 2131230787;
   public static final int abc_dropdownitem_icon_width = 2131230795;
   public static final int com_facebook_likeboxcountview_caret_width = 2131230835;
   public static final int com_facebook_likeview_internal_padding = 2131230839;
   public static final int enter_code_text_size = 2131230860;
   public static final int barcode_target_line_height = 2131230820;
   public static final int abc_edit_text_inset_top_material = 2131230800;
   public static final int com_facebook_share_button_text_size = 2131230849;
   public static final int com_facebook_tooltip_horizontal_padding = 2131230850;
   public static final int footer_button_height = 2131230740;
   public static final int abc_button_inset_vertical_material = 2131230782;
   public static final int com_facebook_share_button_padding_left = 2131230846;
   public static final int plp_grid_child_height = 2131230878;
   public static final int cart_up_sell_item_image_height = 2131230829;
   public static final int bottom_btn_margin = 2131230734;
   public static final int giftcard_type_padding_left = 2131230768;
   public static final int com_facebook_profilepictureview_preset_size_normal = 2131230842;
   public static final int disabled_alpha_material_light = 2131230853;
   public static final int email_note_text_height = 2131230856;
   public static final int cart_footer_left_table_cell_width = 2131230824;
   public static final int left_drawer_width = 2131230871;
   public static final int abc_panel_menu_list_width = 2131230803;
   public static final int tapformore_margin_top = 2131230761;
   public static final int cart_text_bottom_margin = 2131230828;
   public static final int com_facebook_likeboxcountview_text_padding = 2131230836;
   public static final int pdp_name_text_size = 2131230876;
   public static final int cart_item_name_textsize = 2131230825;
   public static final int filter_bar_line_height = 2131230862;
   /**
    * At 2131230902 this is the highest value in the table. Any new entry must avoid every existing
    * number, and starting above this one guarantees that.
    */
   public static final int yoyo_pick_size = 2131230902;
   public static final int extra_small_text_size = 2131230767;
   public static final int abc_text_size_title_material = 2131230819;
   public static final int email_row_name_width = 2131230857;
   public static final int abc_action_bar_default_height_material = 2131230721;
   public static final int standard_padding = 2131230899;
   /**
    * At 2131230720 this is the lowest value. The action-bar keys for default height and padding
    * follow at 2131230721 and 2131230722, and the progress bar size follows at 2131230723.
    */
   public static final int abc_alert_dialog_button_bar_height = 2131230720;
   public static final int half_padding = 2131230867;
   public static final int pdp_header_height = 2131230750;
   public static final int abc_text_size_large_material = 2131230814;
   public static final int abc_action_button_min_height_material = 2131230778;
   public static final int email_spinner_width = 2131230858;
   public static final int icon_24 = 2131230868;
   public static final int email_top_text_height = 2131230859;
   public static final int text_so_small_that_shit_cray = 2131230900;
   public static final int remote_image_height = 2131230757;
   public static final int filter_padding = 2131230739;
   public static final int abc_button_inset_horizontal_material = 2131230781;
   public static final int layout_margin = 2131230870;
   public static final int xxl_text_size = 2131230901;
   public static final int abc_text_size_title_material_toolbar = 2131230725;
   public static final int dialog_fixed_width_major = 2131230730;
   public static final int medium_text_size = 2131230874;
   public static final int product_desc_text_size = 2131230880;
   public static final int site_line2_text_height = 2131230891;
   public static final int abc_dropdownitem_text_padding_right = 2131230797;
   public static final int sold_by_squaretrade = 2131230893;
   public static final int promo_applied_text_size = 2131230882;
   public static final int item_normal_height = 2131230769;
   public static final int abc_action_button_min_width_material = 2131230779;
   public static final int margin_left_text = 2131230745;
   public static final int dialog_fixed_height_major = 2131230728;
   public static final int gift_option_text_size = 2131230866;
   public static final int abc_text_size_button_material = 2131230807;
   public static final int giftcard_inner_height = 2131230743;
   public static final int promo_text_margin = 2131230883;
   public static final int product_name_text_size = 2131230881;
   public static final int abc_text_size_body_2_material = 2131230806;
   public static final int abc_dialog_padding_top_material = 2131230792;
   public static final int abc_control_inset_material = 2131230786;
   public static final int abc_control_corner_material = 2131230785;
   public static final int abc_switch_padding = 2131230766;
   public static final int spinner_height = 2131230894;
   public static final int customer_text_size = 2131230851;
   public static final int abc_action_bar_default_padding_material = 2131230722;
   public static final int promo_item_message_margin_top = 2131230753;
   public static final int addButton_width = 2131230733;
   public static final int com_facebook_likeview_text_size = 2131230840;
   public static final int com_facebook_likeboxcountview_border_radius = 2131230832;
   public static final int mylist_searchbar_height = 2131230875;
   public static final int free_shipping_row_height = 2131230863;
   public static final int abc_button_padding_horizontal_material = 2131230783;
   /**
    * The stacked action-bar limits are adjacent: max height at 2131230774 and tab max width at
    * 2131230775. The subtitle margins at 2131230776 and 2131230777 continue the same run.
    */
   public static final int abc_action_bar_stacked_max_height = 2131230774;
   public static final int abc_text_size_menu_material = 2131230816;
   public static final int standard_image_height = 2131230897;
   public static final int abc_dropdownitem_text_padding_left = 2131230796;
   public static final int abc_text_size_medium_material = 2131230815;
   public static final int spinner_width = 2131230895;
   public static final int abc_action_bar_progress_bar_size = 2131230723;
   public static final int com_facebook_likeboxcountview_caret_height = 2131230834;
   public static final int com_facebook_likeboxcountview_text_size = 2131230837;
   public static final int standard_icon_size = 2131230896;
   public static final int com_facebook_likeview_edge_padding = 2131230838;
   public static final int abc_edit_text_inset_horizontal_material = 2131230799;
   public static final int right_drawer_width = 2131230759;
   public static final int rush_shipping_text_padding = 2131230887;
   public static final int item_steals_height = 2131230770;
   public static final int extra_large_text_size = 2131230861;
   public static final int abc_search_view_preferred_width = 2131230804;
   public static final int sale_text_size = 2131230888;
   public static final int abc_text_size_display_2_material = 2131230810;
   public static final int abc_dialog_list_padding_vertical_material = 2131230788;
   public static final int abc_action_bar_icon_vertical_padding_material = 2131230772;
   public static final int com_facebook_profilepictureview_preset_size_small = 2131230843;
   public static final int com_facebook_share_button_padding_right = 2131230847;
   public static final int abc_text_size_display_1_material = 2131230809;
   public static final int standard_image_width = 2131230898;
   public static final int abc_text_size_display_3_material = 2131230811;
   public static final int abc_action_bar_stacked_tab_max_width = 2131230775;
   public static final int login_banner_width = 2131230873;
   public static final int site_line1_text_height = 2131230890;
   public static final int abc_action_bar_subtitle_bottom_margin_material = 2131230776;
   /**
    * This button height key is 2131230738, between cart_up_sell_item_height at 2131230736 and the
    * filter padding at 2131230739. Keys for different screens are interleaved, so position in the
    * numbering says nothing about which screen uses an entry.
    */
   public static final int detailButton_height = 2131230738;
   public static final int cart_up_sell_item_height = 2131230736;
   public static final int abc_action_bar_subtitle_top_margin_material = 2131230777;
   public static final int com_facebook_share_button_padding_top = 2131230848;
   public static final int abc_text_size_display_4_material = 2131230812;
   public static final int dialog_fixed_width_minor = 2131230731;
   public static final int bottom_margin_height = 2131230735;
   public static final int footer_container_height = 2131230741;
   public static final int login_layout_margin = 2131230744;
   public static final int promo_item_height = 2131230752;
   public static final int top_bottom_padding = 2131230762;
   /**
    * The action-bar inset and padding keys here at 2131230763, 2131230765 and 2131230773 are not
    * contiguous. Other entries such as abc_switch_padding at 2131230766 fall between them.
    */
   public static final int abc_action_bar_content_inset_material = 2131230763;
   public static final int abc_action_bar_overflow_padding_end_material = 2131230765;
   public static final int abc_action_bar_overflow_padding_start_material = 2131230773;
   public static final int abc_dialog_min_width_major = 2131230789;
   public static final int abc_dialog_padding_material = 2131230791;
   public static final int abc_disabled_alpha_material_dark = 2131230793;
   public static final int abc_disabled_alpha_material_light = 2131230794;
   public static final int barcode_target_middle_line_width = 2131230822;
   public static final int cart_quantity_text_size = 2131230827;
   public static final int ecoupon_text_size = 2131230855;
   public static final int large_text_size = 2131230869;
   public static final int line_spacing = 2131230872;
   /**
    * This is the last field declared, at 2131230877, but not the largest value. The highest key in
    * use is 2131230902, so a new key cannot be chosen by looking only at the end of the class.
    */
   public static final int pet_textsize = 2131230877;
}
