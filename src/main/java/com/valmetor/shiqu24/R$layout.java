package com.valmetor.shiqu24;

/**
 * Each constant is an Android resource ID of the form 0xPPTTEEEE: package byte, then type byte,
 * then a 16-bit entry index. Every value here has package 0x7f and type 0x03, so all of them name
 * layout resources. Pass them only where a layout ID is expected, for example when inflating a
 * view. A string or raw ID in the same place resolves to a resource of another type, or to none.
 */
public final class R$layout {
    /**
     * Each field is a static final int with a constant initializer, so Java copies the number into
     * every class that reads it when that class is compiled. A class compiled against an older
     * copy of this table keeps the old number until it is compiled again. Keep this table and the
     * resource table it indexes in step; changing a number here alone makes lookups land on
     * another layout or on none.
     */
    public static final int abc_action_bar_title_item=0x7f030000;
    public static final int abc_action_bar_up_container=0x7f030001;
    public static final int abc_action_bar_view_list_nav_layout=0x7f030002;
    public static final int abc_action_menu_item_layout=0x7f030003;
    public static final int abc_action_menu_layout=0x7f030004;
    public static final int abc_action_mode_bar=0x7f030005;
    public static final int abc_action_mode_close_item_material=0x7f030006;
    public static final int abc_activity_chooser_view=0x7f030007;
    public static final int abc_activity_chooser_view_list_item=0x7f030008;
    public static final int abc_alert_dialog_material=0x7f030009;
    public static final int abc_dialog_title_material=0x7f03000a;
    public static final int abc_expanded_menu_layout=0x7f03000b;
    public static final int abc_list_menu_item_checkbox=0x7f03000c;
    public static final int abc_list_menu_item_icon=0x7f03000d;
    public static final int abc_list_menu_item_layout=0x7f03000e;
    public static final int abc_list_menu_item_radio=0x7f03000f;
    public static final int abc_popup_menu_item_layout=0x7f030010;
    public static final int abc_screen_content_include=0x7f030011;
    public static final int abc_screen_simple=0x7f030012;
    public static final int abc_screen_simple_overlay_action_mode=0x7f030013;
    public static final int abc_screen_toolbar=0x7f030014;
    public static final int abc_search_dropdown_item_icons_2line=0x7f030015;
    public static final int abc_search_view=0x7f030016;
    public static final int abc_select_dialog_material=0x7f030017;
    public static final int abc_simple_dropdown_hint=0x7f030018;
    public static final int about_layout=0x7f030019;
    public static final int actionbar_title_view=0x7f03001a;
    public static final int activity_cropper=0x7f03001b;
    public static final int activity_detail=0x7f03001c;
    public static final int activity_district=0x7f03001d;
    public static final int activity_login_register=0x7f03001e;
    /**
     * Worked example: 0x7f03001f splits into package 0x7f, type 0x03 and entry 0x001f, which is
     * 31. It is the 32nd line of the table, because the index starts at 0.
     */
    public static final int activity_main=0x7f03001f;
    public static final int activity_pay=0x7f030020;
    public static final int activity_photo_viewer=0x7f030021;
    public static final int activity_product_comment=0x7f030022;
    public static final int activity_startup=0x7f030023;
    public static final int activity_userinfo=0x7f030024;
    public static final int calendar_cell=0x7f030025;
    public static final int calendar_dialog_layout=0x7f030026;
    public static final int calendar_month=0x7f030027;
    public static final int calendar_week=0x7f030028;
    public static final int city_search=0x7f030029;
    public static final int city_search_item=0x7f03002a;
    public static final int combo_selector_item=0x7f03002b;
    public static final int comment_image_item=0x7f03002c;
    public static final int comment_pic_list_item=0x7f03002d;
    public static final int comments_top_view=0x7f03002e;
    public static final int common_dialog_layout=0x7f03002f;
    public static final int content_frame=0x7f030030;
    public static final int crop_image_view=0x7f030031;
    public static final int design_navigation_item=0x7f030032;
    public static final int design_navigation_item_header=0x7f030033;
    public static final int design_navigation_item_separator=0x7f030034;
    public static final int design_navigation_item_subheader=0x7f030035;
    public static final int design_navigation_menu=0x7f030036;
    public static final int detail_basic_info=0x7f030037;
    public static final int detail_comment=0x7f030038;
    public static final int detail_content=0x7f030039;
    public static final int detail_content_header=0x7f03003a;
    public static final int detail_detail=0x7f03003b;
    public static final int detail_important_info=0x7f03003c;
    public static final int detail_map=0x7f03003d;
    public static final int detail_order=0x7f03003e;
    public static final int detail_question_answer=0x7f03003f;
    public static final int detail_tag_item=0x7f030040;
    public static final int dialog_cropper=0x7f030041;
    public static final int dialog_edit_traveller_info=0x7f030042;
    public static final int dialog_hotel_pickup_item=0x7f030043;
    public static final int dialog_language_service=0x7f030044;
    public static final int dialog_language_service_item=0x7f030045;
    public static final int dialog_progress=0x7f030046;
    public static final int district_product_list_header=0x7f030047;
    public static final int district_vpi=0x7f030048;
    public static final int divider=0x7f030049;
    public static final int divider_vertical=0x7f03004a;
    public static final int doorder_contact=0x7f03004b;
    public static final int doorder_flight=0x7f03004c;
    public static final int doorder_traveller=0x7f03004d;
    public static final int doorder_traveller_item=0x7f03004e;
    public static final int floating_text_input=0x7f03004f;
    public static final int fragment_combo_selector=0x7f030050;
    public static final int fragment_district_products=0x7f030051;
    public static final int fragment_do_order=0x7f030052;
    public static final int fragment_home=0x7f030053;
    public static final int fragment_login=0x7f030054;
    public static final int fragment_map=0x7f030055;
    public static final int fragment_mine=0x7f030056;
    public static final int fragment_passenger_editor=0x7f030057;
    public static final int fragment_passengers=0x7f030058;
    public static final int fragment_quick_login=0x7f030059;
    public static final int fragment_register=0x7f03005a;
    public static final int fragment_register_step1=0x7f03005b;
    public static final int fragment_register_step2=0x7f03005c;
    public static final int fragment_register_step3=0x7f03005d;
    public static final int fragment_schedule=0x7f03005e;
    public static final int fragment_userinfo=0x7f03005f;
    public static final int home_vpi_item=0x7f030060;
    public static final int homepage_list_item=0x7f030061;
    public static final int important_info_dialog_layout=0x7f030062;
    public static final int important_info_item=0x7f030063;
    public static final int info_item=0x7f030064;
    public static final int layout_snackbar=0x7f030065;
    public static final int layout_snackbar_include=0x7f030066;
    public static final int layout_tab_icon=0x7f030067;
    public static final int layout_tab_text=0x7f030068;
    public static final int loading_circle=0x7f030069;
    public static final int loading_spots=0x7f03006a;
    public static final int loading_view=0x7f03006b;
    public static final int loadingview_container=0x7f03006c;
    /**
     * Names with a shared prefix, like the mc_ group, are still one flat table. The prefix does
     * not make a separate numbering; these entries simply continue the index (0x006d to 0x0075).
     */
    public static final int mc_conversation_activity=0x7f03006d;
    public static final int mc_item_chatdetail_event=0x7f03006e;
    public static final int mc_item_chatdetail_left=0x7f03006f;
    public static final int mc_item_chatdetail_right=0x7f030070;
    public static final int mc_item_chatdetail_time=0x7f030071;
    public static final int mc_item_leave_msg=0x7f030072;
    public static final int mc_item_smiley=0x7f030073;
    public static final int mc_voice_pop=0x7f030074;
    public static final int mc_zoom_image_activity=0x7f030075;
    public static final int mine_collection=0x7f030076;
    public static final int mine_comment_list_item=0x7f030077;
    public static final int mine_comments=0x7f030078;
    public static final int mine_coupon=0x7f030079;
    public static final int mine_order_fragment=0x7f03007a;
    public static final int mine_order_list_item=0x7f03007b;
    public static final int mine_orders_list=0x7f03007c;
    public static final int notification_media_action=0x7f03007d;
    public static final int notification_media_cancel_action=0x7f03007e;
    public static final int notification_template_big_media=0x7f03007f;
    public static final int notification_template_big_media_narrow=0x7f030080;
    public static final int notification_template_lines=0x7f030081;
    public static final int notification_template_media=0x7f030082;
    public static final int notification_template_part_chronometer=0x7f030083;
    public static final int notification_template_part_time=0x7f030084;
    public static final int order_detail=0x7f030085;
    public static final int order_detail_contact_text_container=0x7f030086;
    public static final int order_detail_fragment=0x7f030087;
    public static final int order_detail_info=0x7f030088;
    public static final int order_detail_info_text_container=0x7f030089;
    public static final int order_detail_travller_text_container=0x7f03008a;
    public static final int order_navigator=0x7f03008b;
    public static final int passengers_list_item=0x7f03008c;
    public static final int people_list=0x7f03008d;
    public static final int people_list_item=0x7f03008e;
    public static final int play_hot_grid_item=0x7f03008f;
    public static final int play_search_history_footer=0x7f030090;
    public static final int play_search_history_item=0x7f030091;
    public static final int popup_window_filter=0x7f030092;
    public static final int popup_window_item=0x7f030093;
    public static final int product_comments_item=0x7f030094;
    public static final int product_list_item_district=0x7f030095;
    public static final int question_hotel_pickup=0x7f030096;
    public static final int question_language_service=0x7f030097;
    public static final int recycler_footer=0x7f030098;
    public static final int register_step=0x7f030099;
    public static final int search_filter_multi_item=0x7f03009a;
    public static final int search_filter_single_item=0x7f03009b;
    public static final int search_header_view=0x7f03009c;
    public static final int search_result_fragment=0x7f03009d;
    public static final int search_result_header_view=0x7f03009e;
    public static final int search_tips_item=0x7f03009f;
    public static final int select_dialog_item_material=0x7f0300a0;
    public static final int select_dialog_multichoice_material=0x7f0300a1;
    public static final int select_dialog_singlechoice_material=0x7f0300a2;
    public static final int setting_layout=0x7f0300a3;
    public static final int share=0x7f0300a4;
    public static final int share_foot=0x7f0300a5;
    public static final int share_item=0x7f0300a6;
    public static final int submit_comments=0x7f0300a7;
    public static final int submit_comments_top_view=0x7f0300a8;
    public static final int support_simple_spinner_dropdown_item=0x7f0300a9;
    public static final int tb_munion_aditem=0x7f0300aa;
    public static final int toast=0x7f0300ab;
    public static final int top_view=0x7f0300ac;
    public static final int travel_result_fragment=0x7f0300ad;
    public static final int travel_search_fragment=0x7f0300ae;
    public static final int traveller_count_item=0x7f0300af;
    public static final int traveller_editor_item=0x7f0300b0;
    public static final int traveller_info_text=0x7f0300b1;
    public static final int umeng_update_dialog=0x7f0300b2;
    public static final int update_message=0x7f0300b3;
    public static final int voucher=0x7f0300b4;
    /**
     * In this table the index rises by one per line in name order, with no gaps, from 0x0000 up to
     * 0x00b5 here. That gives 0x00b5 + 1 = 182 layouts. Because the number follows position in
     * this list, adding or removing a layout ahead of another can change that layout's ID. Any
     * stored copy of a number (saved state, files, server data) should be matched by name, not by
     * value.
     */
    public static final int webview_dialog_layout=0x7f0300b5;
  }
