package com.valmetor.shiqu24;

/**
 * Type byte 0x08 marks string resources. One ID stands for the text in every language and
 * configuration; the text returned depends on the device's current settings at the time of the
 * lookup. Type 0x08 also means these IDs never collide with the layout IDs (type 0x03), even where
 * the entry index matches.
 */
public final class R$string {
    /**
     * Unlike the layout table, name order here does not follow ID order. The lowest indices,
     * 0x0000 to 0x002c, all belong to names starting with UM, umeng_common_ or abc_. From about
     * (0x002d) on, the remaining names rise by one in name order up to woodcutMapId at 0x00ba. The
     * one exception is umeng_common_icon at 0x00b4. That makes 0x00ba + 1 = 187 strings. Never
     * reach a neighbouring string by adding 1 to an ID.
     */
    public static final int UMAppUpdate=0x7f08000d;
    public static final int UMBreak_Network=0x7f08000e;
    public static final int UMDialog_InstallAPK=0x7f08000f;
    public static final int UMGprsCondition=0x7f080010;
    public static final int UMIgnore=0x7f080011;
    public static final int UMNewVersion=0x7f080012;
    public static final int UMNotNow=0x7f080013;
    public static final int UMTargetSize=0x7f080014;
    public static final int UMToast_IsUpdating=0x7f080015;
    /**
     * Worked example of the gap: this ID has entry 0x0028 (40), while the next line,
     * UMUpdateContent, has 0x0016 (22). Adjacent names can be 18 entries apart, in either
     * direction.
     */
    public static final int UMUpdateCheck=0x7f080028;
    public static final int UMUpdateContent=0x7f080016;
    public static final int UMUpdateNow=0x7f080017;
    public static final int UMUpdateSize=0x7f080018;
    public static final int UMUpdateTitle=0x7f080019;
    public static final int abc_action_bar_home_description=0x7f080000;
    public static final int abc_action_bar_home_description_format=0x7f080029;
    public static final int abc_action_bar_home_subtitle_description_format=0x7f08002a;
    public static final int abc_action_bar_up_description=0x7f080001;
    public static final int abc_action_menu_overflow_description=0x7f080002;
    public static final int abc_action_mode_done=0x7f080003;
    public static final int abc_activity_chooser_view_see_all=0x7f080004;
    public static final int abc_activitychooserview_choose_application=0x7f080005;
    public static final int abc_search_hint=0x7f08002b;
    public static final int abc_searchview_description_clear=0x7f080006;
    public static final int abc_searchview_description_query=0x7f080007;
    public static final int abc_searchview_description_search=0x7f080008;
    public static final int abc_searchview_description_submit=0x7f080009;
    public static final int abc_searchview_description_voice=0x7f08000a;
    public static final int abc_shareactionprovider_share_with=0x7f08000b;
    public static final int abc_shareactionprovider_share_with_application=0x7f08000c;
    public static final int abc_toolbar_collapse_description=0x7f08002c;
    public static final int about=0x7f08002d;
    public static final int about_check_version=0x7f08002e;
    public static final int about_evaluate_us=0x7f08002f;
    public static final int about_share_to_friends=0x7f080030;
    public static final int app_name=0x7f080031;
    public static final int appbar_scrolling_view_behavior=0x7f080032;
    public static final int bottom_navi_bar_cityname=0x7f080033;
    public static final int bottom_navi_bar_mine=0x7f080034;
    public static final int bottom_navi_bar_schedule=0x7f080035;
    public static final int cancel=0x7f080036;
    public static final int day_name_format=0x7f080037;
    public static final int errcode_cancel=0x7f080038;
    public static final int errcode_deny=0x7f080039;
    public static final int errcode_success=0x7f08003a;
    public static final int errcode_unknown=0x7f08003b;
    public static final int invalid_date=0x7f08003c;
    public static final int load_failure_empty=0x7f08003d;
    public static final int load_failure_local=0x7f08003e;
    public static final int load_failure_server=0x7f08003f;
    public static final int loading=0x7f080040;
    public static final int mc_allocate_us=0x7f080041;
    public static final int mc_copy_success=0x7f080042;
    public static final int mc_dialog_camera=0x7f080043;
    public static final int mc_dialog_photo=0x7f080044;
    public static final int mc_dialog_title=0x7f080045;
    public static final int mc_formattersStr=0x7f080046;
    public static final int mc_join_chat=0x7f080047;
    public static final int mc_leave_msg_tip=0x7f080048;
    public static final int mc_no_agent_online=0x7f080049;
    public static final int mc_no_net_toast=0x7f08004a;
    public static final int mc_no_sdcard=0x7f08004b;
    public static final int mc_photo_not_support=0x7f08004c;
    public static final int mc_pls_inputting=0x7f08004d;
    public static final int mc_record_cancel=0x7f08004e;
    public static final int mc_record_count_down=0x7f08004f;
    public static final int mc_record_download_failed=0x7f080050;
    public static final int mc_record_download_start=0x7f080051;
    public static final int mc_record_download_suc=0x7f080052;
    public static final int mc_record_no_permission=0x7f080053;
    public static final int mc_record_not_support=0x7f080054;
    public static final int mc_record_record_time_is_short=0x7f080055;
    public static final int mc_record_up_and_cancel=0x7f080056;
    public static final int mc_redirect_to=0x7f080057;
    public static final int mc_save_pic_failed=0x7f080058;
    public static final int mc_save_pic_suc=0x7f080059;
    public static final int mc_send=0x7f08005a;
    public static final int mc_title_inputting=0x7f08005b;
    public static final int mc_title_leave_msg=0x7f08005c;
    public static final int mc_title_no_net=0x7f08005d;
    public static final int mc_today=0x7f08005e;
    public static final int mc_tomorrow=0x7f08005f;
    public static final int mc_wait_for_load_data=0x7f080060;
    public static final int mine_collection=0x7f080061;
    public static final int mine_comments=0x7f080062;
    public static final int month_name_format=0x7f080063;
    public static final int not_evaluation_title=0x7f080064;
    public static final int not_pay_title=0x7f080065;
    public static final int not_user_title=0x7f080066;
    public static final int ok=0x7f080067;
    public static final int order_all=0x7f080068;
    public static final int order_btn_detail=0x7f080069;
    public static final int order_btn_evaluation=0x7f08006a;
    public static final int order_btn_pay=0x7f08006b;
    public static final int order_detail_complete=0x7f08006c;
    public static final int order_detail_complete_tips_text=0x7f08006d;
    public static final int order_detail_confirmed=0x7f08006e;
    public static final int order_detail_confirmed_btn=0x7f08006f;
    /**
     * The _0, _1 and _2 suffixes give three separate string IDs, not one array resource. The same
     * holds for the order_detail_info_array_ and order_detail_travller_array_ groups below. Their
     * IDs happen to be consecutive here (0x7f080070 to 0x7f080072). As the UM block shows,
     * neighbours by name need not be neighbours by ID, so each one should be referenced by its own
     * field.
     */
    public static final int order_detail_contact_array_0=0x7f080070;
    public static final int order_detail_contact_array_1=0x7f080071;
    public static final int order_detail_contact_array_2=0x7f080072;
    public static final int order_detail_contact_title=0x7f080073;
    public static final int order_detail_dialog_cancel_title=0x7f080074;
    public static final int order_detail_dialog_refund_msg=0x7f080075;
    public static final int order_detail_dialog_refund_title=0x7f080076;
    public static final int order_detail_info_array_0=0x7f080077;
    public static final int order_detail_info_array_1=0x7f080078;
    public static final int order_detail_info_array_2=0x7f080079;
    public static final int order_detail_info_array_3=0x7f08007a;
    public static final int order_detail_info_title=0x7f08007b;
    public static final int order_detail_menu_cancel_order=0x7f08007c;
    public static final int order_detail_menu_contact=0x7f08007d;
    public static final int order_detail_menu_refund_order=0x7f08007e;
    public static final int order_detail_menu_share_to_weixin=0x7f08007f;
    public static final int order_detail_not_pay=0x7f080080;
    public static final int order_detail_not_pay_btn=0x7f080081;
    public static final int order_detail_not_pay_cancel=0x7f080082;
    public static final int order_detail_not_pay_cancel_tips_text=0x7f080083;
    public static final int order_detail_not_pay_time_left=0x7f080084;
    public static final int order_detail_pay_middle=0x7f080085;
    public static final int order_detail_pay_middle_tips_text=0x7f080086;
    public static final int order_detail_refunded_tips_text=0x7f080087;
    public static final int order_detail_refunding=0x7f080088;
    public static final int order_detail_refuned=0x7f080089;
    public static final int order_detail_title=0x7f08008a;
    public static final int order_detail_traveller_title=0x7f08008b;
    public static final int order_detail_travller_array_0=0x7f08008c;
    public static final int order_detail_travller_array_1=0x7f08008d;
    public static final int order_detail_travller_array_2=0x7f08008e;
    public static final int order_detail_travller_array_3=0x7f08008f;
    public static final int order_detail_unkonwn=0x7f080090;
    public static final int order_title=0x7f080091;
    /**
     * This constant is the ID of a string resource, not the map ID value itself. The text stored
     * under it has to be fetched through a string lookup. The same applies to the other names
     * ending in MapId.
     */
    public static final int outdoorsMapId=0x7f080092;
    public static final int pencilMapId=0x7f080093;
    public static final int recycler_footer=0x7f080094;
    public static final int recycler_footer_not_any_more=0x7f080095;
    public static final int refresh=0x7f080096;
    public static final int register_protocol=0x7f080097;
    public static final int satelliteMapId=0x7f080098;
    public static final int search_city_btn_text=0x7f080099;
    public static final int search_filter_default_setting_tips=0x7f08009a;
    public static final int search_filter_save=0x7f08009b;
    public static final int search_hint=0x7f08009c;
    public static final int search_history_text=0x7f08009d;
    public static final int search_hot_text=0x7f08009e;
    public static final int search_near_text=0x7f08009f;
    public static final int search_result_count=0x7f0800a0;
    public static final int setting=0x7f0800a1;
    public static final int setting_about=0x7f0800a2;
    public static final int setting_clear_cache=0x7f0800a3;
    public static final int setting_feedback=0x7f0800a4;
    public static final int setting_message_push=0x7f0800a5;
    public static final int shared_element_product_img=0x7f0800a6;
    public static final int spaceShipMapId=0x7f0800a7;
    public static final int status_bar_notification_info_overflow=0x7f0800a8;
    public static final int streetMapId=0x7f0800a9;
    public static final int tb_munion_tip_download_prefix=0x7f0800aa;
    public static final int terrainMapId=0x7f0800ab;
    public static final int top_navi_bar_all=0x7f0800ac;
    public static final int top_navi_bar_food=0x7f0800ad;
    public static final int top_navi_bar_necessary=0x7f0800ae;
    public static final int top_navi_bar_tour=0x7f0800af;
    public static final int top_navi_bar_traffic=0x7f0800b0;
    public static final int travel_clear_all_history=0x7f0800b1;
    public static final int travel_search_change_city=0x7f0800b2;
    public static final int travel_search_hot_tips=0x7f0800b3;
    public static final int umeng_common_action_cancel=0x7f08001a;
    public static final int umeng_common_action_continue=0x7f08001b;
    public static final int umeng_common_action_info_exist=0x7f08001c;
    public static final int umeng_common_action_pause=0x7f08001d;
    public static final int umeng_common_download_failed=0x7f08001e;
    public static final int umeng_common_download_finish=0x7f08001f;
    public static final int umeng_common_download_notification_prefix=0x7f080020;
    public static final int umeng_common_icon=0x7f0800b4;
    public static final int umeng_common_info_interrupt=0x7f080021;
    public static final int umeng_common_network_break_alert=0x7f080022;
    public static final int umeng_common_patch_finish=0x7f080023;
    public static final int umeng_common_pause_notification_prefix=0x7f080024;
    public static final int umeng_common_silent_download_finish=0x7f080025;
    public static final int umeng_common_start_download_notification=0x7f080026;
    public static final int umeng_common_start_patch_notification=0x7f080027;
    public static final int update_dialog_tips_title=0x7f0800b5;
    public static final int update_dialog_update_btn_confirm=0x7f0800b6;
    public static final int update_dialog_update_btn_exit=0x7f0800b7;
    public static final int update_dialog_update_btn_ignore=0x7f0800b8;
    public static final int where_wanna_go=0x7f0800b9;
    public static final int woodcutMapId=0x7f0800ba;
  }
