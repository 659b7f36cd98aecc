/*
 * Holds named int constants, each an identifier for one dimension resource, so that layout and
 * drawing code can ask the Android resource system for a size by a stable name instead of a
 * literal. The class has no methods and no behaviour. Every field is public static final and set
 * from an int literal, which makes each one a compile-time constant. Javac copies such constants
 * into any class that reads them, so a value changed here takes effect in callers only after they
 * are recompiled too. No field depends on another; related names share only a naming pattern.
 */
package com.valmetor.shiqu24;

/**
 * Declared final, so no subclass can add or hide constants. Every lookup goes through this one
 * class by its exact name, including the dollar sign, which Java accepts as an ordinary identifier
 * character.
 */
public final class R$dimen {
    /**
     * The constructor sets no state. Every member is static, so reading a constant never needs an
     * instance, and an object created here holds nothing.
     */
    public R$dimen() {
    }

    /**
     * Fields are ordered alphabetically by name, but their values are not ordered: this field is
     * 2131296518 while the next is 2131296257. Code must never infer one identifier from a
     * neighbour's position or add an offset to get another. Each must be read by its own name.
     */
    public static final int abc_action_bar_content_inset_material = 2131296518;
    public static final int abc_action_bar_default_height_material = 2131296257;
    public static final int abc_action_bar_default_padding_material = 2131296258;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131296530;
    public static final int abc_action_bar_navigation_padding_start_material = 2131296519;
    public static final int abc_action_bar_overflow_padding_end_material = 2131296520;
    public static final int abc_action_bar_overflow_padding_start_material = 2131296531;
    public static final int abc_action_bar_progress_bar_size = 2131296259;
    public static final int abc_action_bar_stacked_max_height = 2131296532;
    public static final int abc_action_bar_stacked_tab_max_width = 2131296533;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131296534;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131296535;
    public static final int abc_action_button_min_height_material = 2131296536;
    public static final int abc_action_button_min_width_material = 2131296537;
    public static final int abc_action_button_min_width_overflow_material = 2131296538;
    /**
     * This is the smallest value in the class, 2131296256; the largest is tab_max_width at
     * 2131296603, a difference of 347. The values are identifiers, not pixel counts. Arithmetic on
     * them, such as scaling or summing margins, gives nonsense; the real size has to be resolved
     * through the resources first.
     */
    public static final int abc_alert_dialog_button_bar_height = 2131296256;
    public static final int abc_button_inset_horizontal_material = 2131296539;
    public static final int abc_button_inset_vertical_material = 2131296540;
    public static final int abc_button_padding_horizontal_material = 2131296541;
    public static final int abc_button_padding_vertical_material = 2131296542;
    /**
     * Despite the config prefix and the mixed case, this is an ordinary dimension identifier like
     * its neighbours. The class draws no distinction between naming styles, and a lookup must
     * match the spelling exactly.
     */
    public static final int abc_config_prefDialogWidth = 2131296262;
    public static final int abc_control_corner_material = 2131296543;
    public static final int abc_control_inset_material = 2131296544;
    public static final int abc_control_padding_material = 2131296545;
    public static final int abc_dialog_list_padding_vertical_material = 2131296546;
    public static final int abc_dialog_min_width_major = 2131296547;
    public static final int abc_dialog_min_width_minor = 2131296548;
    public static final int abc_dialog_padding_material = 2131296549;
    public static final int abc_dialog_padding_top_material = 2131296550;
    /**
     * A name mentioning alpha does not change the type here. This field is still an int identifier
     * in the dimension group, and the value it resolves to is whatever the resource defines, not a
     * fraction stored in this class.
     */
    public static final int abc_disabled_alpha_material_dark = 2131296551;
    public static final int abc_disabled_alpha_material_light = 2131296552;
    public static final int abc_dropdownitem_icon_width = 2131296553;
    public static final int abc_dropdownitem_text_padding_left = 2131296554;
    public static final int abc_dropdownitem_text_padding_right = 2131296555;
    public static final int abc_edit_text_inset_bottom_material = 2131296556;
    public static final int abc_edit_text_inset_horizontal_material = 2131296557;
    public static final int abc_edit_text_inset_top_material = 2131296558;
    public static final int abc_floating_window_z = 2131296559;
    public static final int abc_list_item_padding_horizontal_material = 2131296560;
    public static final int abc_panel_menu_list_width = 2131296561;
    public static final int abc_search_view_preferred_width = 2131296562;
    public static final int abc_search_view_text_min_width = 2131296263;
    public static final int abc_switch_padding = 2131296528;
    public static final int abc_text_size_body_1_material = 2131296563;
    public static final int abc_text_size_body_2_material = 2131296564;
    public static final int abc_text_size_button_material = 2131296565;
    public static final int abc_text_size_caption_material = 2131296566;
    public static final int abc_text_size_display_1_material = 2131296567;
    public static final int abc_text_size_display_2_material = 2131296568;
    public static final int abc_text_size_display_3_material = 2131296569;
    public static final int abc_text_size_display_4_material = 2131296570;
    public static final int abc_text_size_headline_material = 2131296571;
    public static final int abc_text_size_large_material = 2131296572;
    public static final int abc_text_size_medium_material = 2131296573;
    public static final int abc_text_size_menu_material = 2131296574;
    public static final int abc_text_size_small_material = 2131296575;
    public static final int abc_text_size_subhead_material = 2131296576;
    /**
     * The toolbar subtitle and title text sizes hold adjacent values, 2131296260 and 2131296261,
     * while the other abc text sizes above run from 2131296563 upward. Closeness of values carries
     * no meaning for callers and should not be relied on.
     */
    public static final int abc_text_size_subtitle_material_toolbar = 2131296260;
    public static final int abc_text_size_title_material = 2131296577;
    public static final int abc_text_size_title_material_toolbar = 2131296261;
    /**
     * 标题栏高度
     */
    public static final int actionbar_height = 2131296268;
    /**
     * The tab bar height is an identifier separate from actionbar_height above. A layout needing
     * both bars must look up and add the two resolved sizes itself, since nothing here combines
     * them.
     */
    public static final int actionbar_tabbar_height = 2131296269;
    /**
     * 组件外边距
     */
    public static final int activity_horizontal_margin = 2131296270;
    public static final int activity_vertical_margin = 2131296271;
    public static final int appbar_elevation = 2131296578;
    /**
     * Calendar cell width and height are independent identifiers. This class does not guarantee a
     * square cell, so code that assumes equal sides must compare the two resolved sizes.
     */
    public static final int calendar_cell_height = 2131296272;
    public static final int calendar_cell_width = 2131296273;
    public static final int calendar_day_headers_paddingbottom = 2131296274;
    public static final int calendar_dialog_title_height = 2131296275;
    public static final int calendar_height = 2131296276;
    public static final int calendar_month_title_bottommargin = 2131296277;
    public static final int calendar_month_topmargin = 2131296278;
    public static final int calendar_text_medium = 2131296279;
    public static final int calendar_text_small = 2131296280;
    public static final int calendar_title_month_height = 2131296281;
    /**
     * card_corner_radius, home_card_corner_radius and product_card_corner_radius further down are
     * three distinct identifiers. Changing one resource leaves the other two radii untouched.
     */
    public static final int card_corner_radius = 2131296282;
    /**
     * CARD的初始默认高度
     */
    public static final int card_height_destination = 2131296283;
    public static final int card_height_order = 2131296284;
    public static final int card_height_product = 2131296285;
    public static final int card_height_topic = 2131296286;
    public static final int card_padding = 2131296287;
    /**
     * CardView的内Margin
     */
    public static final int card_view_margin = 2131296288;
    /**
     * Values jump here from the 2131296288 neighbourhood to 2131296579 through 2131296581 for the
     * three cardview fields. This shows again that a field's place in the list and its value are
     * unrelated.
     */
    public static final int cardview_compat_inset_shadow = 2131296579;
    public static final int cardview_default_elevation = 2131296580;
    public static final int cardview_default_radius = 2131296581;
    public static final int city_name_bar_height = 2131296289;
    public static final int city_vpi_bar_height = 2131296290;
    public static final int combo_selector_height = 2131296291;
    public static final int combo_selector_item_height = 2131296292;
    public static final int combo_selector_list_height = 2131296293;
    /**
     * 评论用户头像
     */
    public static final int comment_avatar_size = 2131296294;
    /**
     * 评论添加的图片
     */
    public static final int comment_img_recycler_size = 2131296295;
    /**
     * comment_img_size is a different identifier from comment_img_recycler_size above, so the two
     * image sizes can be given different values independently.
     */
    public static final int comment_img_size = 2131296296;
    public static final int comments_feedback_title_margin_top = 2131296297;
    public static final int comments_margin_0 = 2131296298;
    public static final int comments_padding = 2131296299;
    public static final int comments_rating_bar_margin_top = 2131296300;
    public static final int comments_rating_bar_max_min_height = 2131296301;
    public static final int comments_rating_title_margin_top = 2131296302;
    public static final int comments_text_area_height = 2131296303;
    public static final int comments_title_height = 2131296304;
    public static final int comments_title_margin_top = 2131296305;
    public static final int comments_title_padding = 2131296306;
    public static final int common_elevation = 2131296307;
    /**
     * detail_actionbar_height is kept apart from actionbar_height, so one bar height can change
     * without touching the other. Callers choose which to use by name.
     */
    public static final int detail_actionbar_height = 2131296308;
    public static final int detail_bg_img_height = 2131296309;
    public static final int detail_change_traveller_button_size = 2131296310;
    public static final int detail_contact_service_width = 2131296311;
    /**
     * 内容区距顶部的距离
     */
    public static final int detail_content_top_gap = 2131296312;
    /**
     * Fields from here that end in a size such as 18dp, 10dp or 5dp carry that size only in their
     * names. The int stored is an identifier, and nothing in this class keeps the resolved size
     * equal to the name. If a resource is changed, the name may no longer match what callers get.
     */
    public static final int detail_gap_18dp = 2131296313;
    public static final int detail_header_custom_icon_height = 2131296314;
    public static final int detail_header_custom_icon_width = 2131296315;
    public static final int detail_header_icon_margin = 2131296316;
    public static final int detail_img_height = 2131296317;
    public static final int detail_padding_10dp = 2131296318;
    public static final int detail_padding_15dp = 2131296319;
    public static final int detail_padding_20dp = 2131296320;
    public static final int detail_padding_5dp = 2131296321;
    /**
     * detail_padding_90dp is as unconstrained as its smaller siblings. Renaming it to fit a new
     * size means updating every reference, because the field name is written into each caller's
     * source.
     */
    public static final int detail_padding_90dp = 2131296322;
    public static final int detail_padding_for_easily_click = 2131296323;
    public static final int detail_secondpage_height = 2131296324;
    public static final int detail_tag_height = 2131296325;
    public static final int detail_tag_width = 2131296326;
    /**
     * device_width names a dimension resource, not a live screen measurement. Resolving it returns
     * whatever the resource holds for the current configuration; this class reads nothing from the
     * display.
     */
    public static final int device_width = 2131296327;
    /**
     * device_width_negative and dimen_margin_circle_negative below are stored identifiers of their
     * own, 2131296328 and 2131296330. They are not the negations of their partners 2131296327 and
     * 2131296329. Negating an identifier yields an invalid id; any sign comes only from the
     * resolved resource.
     */
    public static final int device_width_negative = 2131296328;
    /**
     * The four dialog_fixed fields hold consecutive values 2131296264 to 2131296267, one per
     * pairing of height or width with major or minor. Code picks among them by name, never by
     * adding an offset to the first.
     */
    public static final int dialog_fixed_height_major = 2131296264;
    public static final int dialog_fixed_height_minor = 2131296265;
    public static final int dialog_fixed_width_major = 2131296266;
    public static final int dialog_fixed_width_minor = 2131296267;
    public static final int dimen_margin_circle = 2131296329;
    public static final int dimen_margin_circle_negative = 2131296330;
    public static final int disabled_alpha_material_dark = 2131296582;
    public static final int disabled_alpha_material_light = 2131296583;
    public static final int district_calendar_map_size = 2131296331;
    public static final int district_header_padding_left_right = 2131296332;
    public static final int district_image_view_padding_for_easily_click = 2131296333;
    public static final int district_name_vpi_gap_half = 2131296334;
    public static final int doorder_edittext_divider = 2131296335;
    public static final int doorder_edittext_height = 2131296336;
    /**
     * 出行人添加编辑按钮
     */
    public static final int doorder_people_list_button_height = 2131296337;
    public static final int doorder_people_list_button_width = 2131296338;
    public static final int doorder_people_list_title_height = 2131296339;
    public static final int doorder_product_brief_height = 2131296340;
    public static final int fab_border_width = 2131296584;
    public static final int fab_content_size = 2131296585;
    public static final int fab_elevation = 2131296586;
    /**
     * Margin fields like this one and fab_margin_right are read by exact name. A misspelled
     * reference does not compile, so typos in callers surface at build time rather than at
     * runtime.
     */
    public static final int fab_margin_botttom = 2131296341;
    public static final int fab_margin_right = 2131296342;
    /**
     * fab_size sits beside fab_size_mini and fab_size_normal, with no link between the three.
     * Choosing which one sizes a button is up to the caller, and this class sets no default among
     * them.
     */
    public static final int fab_size = 2131296343;
    public static final int fab_size_mini = 2131296587;
    public static final int fab_size_normal = 2131296588;
    public static final int fab_translation_z_pressed = 2131296589;
    public static final int forget_password_padding = 2131296344;
    public static final int home_card_corner_radius = 2131296345;
    public static final int home_card_padding = 2131296346;
    public static final int info_item_left_img_height = 2131296347;
    public static final int info_item_left_img_width = 2131296348;
    public static final int info_item_margin_12dp = 2131296349;
    public static final int info_item_margin_18dp = 2131296350;
    public static final int info_item_padding_10dp = 2131296351;
    public static final int info_item_padding_15dp = 2131296352;
    public static final int info_item_padding_5dp = 2131296353;
    /**
     * 读取数据按钮
     */
    public static final int loading_button_height = 2131296354;
    public static final int loading_button_width = 2131296355;
    /**
     * 数据载入时中间的加载图标
     */
    public static final int loading_circle_size = 2131296356;
    public static final int loading_more_spot_size = 2131296357;
    public static final int mc_chat_box_height = 2131296358;
    public static final int mc_title_height = 2131296359;
    public static final int mine_avatar_header_height = 2131296360;
    public static final int mine_avatar_name_gap = 2131296361;
    public static final int mine_avatar_padding_left = 2131296362;
    public static final int mine_avatar_size = 2131296363;
    public static final int mine_card_margin = 2131296364;
    public static final int mine_chat_margin_right = 2131296365;
    /**
     * 联系客服小气泡
     */
    public static final int mine_chat_size = 2131296366;
    /**
     * The mine_comment group has margin_0 and margin_2 but no field numbered 1. The digits belong
     * to the names only, so code must not count through them as a series.
     */
    public static final int mine_comment_align_margin = 2131296367;
    public static final int mine_comment_item_margin = 2131296368;
    public static final int mine_comment_margin_0 = 2131296369;
    public static final int mine_comment_margin_2 = 2131296370;
    public static final int mine_comment_rating_img_height = 2131296371;
    public static final int mine_comment_rating_max_min_height = 2131296372;
    public static final int mine_comment_title_container_height = 2131296373;
    public static final int mine_list_pic_item_gap = 2131296374;
    /**
     * 登录页相应尺寸
     */
    public static final int mine_login_app_bar_padding = 2131296375;
    public static final int mine_login_btn_height = 2131296376;
    public static final int mine_login_button_padding_top_bottom = 2131296377;
    public static final int mine_login_item_margin_left = 2131296378;
    public static final int mine_login_item_margin_right = 2131296379;
    public static final int mine_login_item_margin_top = 2131296380;
    public static final int mine_login_padding_for_easily_click = 2131296381;
    public static final int mine_login_page_bottom_gap = 2131296382;
    public static final int mine_login_register_padding = 2131296383;
    public static final int mine_pic_round_corner = 2131296384;
    public static final int navi_bar_button_size = 2131296385;
    public static final int navi_bar_icon_padding = 2131296386;
    public static final int navigation_elevation = 2131296590;
    public static final int navigation_icon_padding = 2131296591;
    public static final int navigation_icon_size = 2131296592;
    public static final int navigation_max_width = 2131296593;
    public static final int navigation_padding_bottom = 2131296594;
    public static final int navigation_padding_top_default = 2131296529;
    public static final int navigation_separator_vertical_padding = 2131296595;
    public static final int notification_large_icon_height = 2131296596;
    public static final int notification_large_icon_width = 2131296597;
    public static final int notification_subtext_size = 2131296598;
    public static final int order_action_btn_height = 2131296387;
    public static final int order_action_btn_width = 2131296388;
    public static final int order_action_height = 2131296389;
    public static final int order_detail_delete_btn_height = 2131296390;
    public static final int order_detail_delete_btn_margin = 2131296391;
    public static final int order_detail_info_text_padding_bottom = 2131296392;
    public static final int order_detail_item_margin = 2131296393;
    public static final int order_detail_state_container_padding = 2131296394;
    public static final int order_detail_state_message_margin_top = 2131296395;
    public static final int order_detail_travel_date_margin_top = 2131296396;
    public static final int order_detail_travel_message_margin = 2131296397;
    public static final int order_detail_travel_package_container_margin = 2131296398;
    public static final int order_divider_height = 2131296399;
    public static final int order_info_image_height = 2131296400;
    public static final int order_info_image_margin_top = 2131296401;
    public static final int order_info_image_width = 2131296402;
    /**
     * order_info_margin_1 to order_info_margin_3 are three independent identifiers with
     * consecutive values 2131296403 to 2131296405. The digits are part of the names only and say
     * nothing about the order of the sizes.
     */
    public static final int order_info_margin_1 = 2131296403;
    public static final int order_info_margin_2 = 2131296404;
    public static final int order_info_margin_3 = 2131296405;
    public static final int order_item_count_margin_top = 2131296406;
    public static final int order_list_count_bg_size = 2131296407;
    public static final int order_list_item_margin_top_bottom = 2131296408;
    public static final int order_navigator_height = 2131296409;
    public static final int order_navigator_margin_top = 2131296410;
    public static final int order_viewpageindicator_height = 2131296411;
    public static final int order_viewpager_indicator_padding = 2131296412;
    /**
     * padding_for_easily_click is a general identifier, separate from the detail_, district_ and
     * mine_login_ variants with the same ending. Changing this resource does not alter those
     * three.
     */
    public static final int padding_for_easily_click = 2131296413;
    public static final int passengers_add_button_height = 2131296414;
    /**
     * 出行人页面
     */
    public static final int passengers_gap_1 = 2131296415;
    public static final int passengers_gap_2 = 2131296416;
    public static final int passengers_gap_3 = 2131296417;
    public static final int passengers_gap_arrow = 2131296418;
    public static final int passengers_gap_text_to_left = 2131296419;
    /**
     * passengers_item_height and people_item_height below are separate identifiers. The two rows
     * can differ in height, and changing one resource does not change the other.
     */
    public static final int passengers_item_height = 2131296420;
    /**
     * 支付方式选择页支付item高度
     */
    public static final int pay_item_height = 2131296421;
    /**
     * 出行人item高度
     */
    public static final int people_item_height = 2131296422;
    public static final int people_list_dialog_height = 2131296423;
    /**
     * CARD圆角半径
     */
    public static final int product_card_corner_radius = 2131296424;
    /**
     * 产品图片高度
     */
    public static final int product_card_img_height = 2131296425;
    public static final int product_card_padding = 2131296426;
    public static final int product_info_line_padding = 2131296427;
    public static final int product_info_padding_left_right = 2131296428;
    /**
     * 快速登录页
     */
    public static final int quick_login_button_width = 2131296429;
    public static final int quick_login_gap_1 = 2131296430;
    public static final int quick_login_gap_2 = 2131296431;
    public static final int quick_login_input_height = 2131296432;
    /**
     * 读取更多footer
     */
    public static final int recycler_footer_height = 2131296433;
    public static final int recycler_footer_padding_left_right = 2131296434;
    public static final int register_authcode_sent_text_drawable_padding = 2131296435;
    public static final int register_edittext_padding = 2131296436;
    public static final int register_header_gap = 2131296437;
    public static final int register_item_vertical_margin = 2131296438;
    public static final int register_margin_left_right = 2131296439;
    public static final int register_step_gap = 2131296440;
    public static final int register_step_number_size = 2131296441;
    public static final int register_viewpager_indicator_padding = 2131296442;
    public static final int schedule_button_height = 2131296443;
    public static final int schedule_img_height = 2131296444;
    public static final int schedule_img_padding_top = 2131296445;
    public static final int schedule_img_width = 2131296446;
    public static final int search_btn_text_margin = 2131296447;
    public static final int search_container_height = 2131296448;
    /**
     * Names in this group mix a capital and a small letter after margin. Java is case-sensitive,
     * so each reference must match its field exactly.
     */
    public static final int search_edit_marginRight = 2131296449;
    public static final int search_edit_marginleft = 2131296450;
    public static final int search_edittext_height = 2131296451;
    public static final int search_entrance_height = 2131296452;
    public static final int search_entrance_margin_left_right = 2131296453;
    /**
     * 搜索
     */
    public static final int search_entrance_margin_top = 2131296454;
    public static final int search_entrance_padding_left_right = 2131296455;
    public static final int search_filter_content_padding_top = 2131296456;
    public static final int search_filter_item_icon_padding = 2131296457;
    public static final int search_filter_item_margin_left = 2131296458;
    public static final int search_filter_item_margin_right = 2131296459;
    public static final int search_filter_item_margin_top = 2131296460;
    public static final int search_filter_save_btn_height = 2131296461;
    public static final int search_filter_save_btn_width = 2131296462;
    public static final int search_filter_save_container_height = 2131296463;
    public static final int search_filter_selected_value_height = 2131296464;
    public static final int search_filter_selected_value_margin_left = 2131296465;
    public static final int search_filter_top_height = 2131296466;
    public static final int search_hot_margin_bottom = 2131296467;
    public static final int search_icon_padding = 2131296468;
    public static final int search_item_height = 2131296469;
    public static final int search_item_margin = 2131296470;
    public static final int search_item_margin_top = 2131296471;
    public static final int search_result_back_icon_margin = 2131296472;
    public static final int search_result_counts_tips_height = 2131296473;
    public static final int search_result_header_margin_right = 2131296474;
    public static final int search_result_margin_top = 2131296475;
    public static final int search_tips_title_margin_left = 2131296476;
    public static final int search_tips_title_margin_top = 2131296477;
    /**
     * setting_about_current_version_margin_top and the three fields after it are four separate
     * identifiers. References must copy each spelling exactly, since a near match names a
     * different field or none.
     */
    public static final int setting_about_current_version_margin_top = 2131296478;
    public static final int setting_about_current_versionn_icon_margin_top = 2131296479;
    public static final int setting_about_current_versionn_value_margin_bottom = 2131296480;
    public static final int setting_about_current_versionn_value_margin_top = 2131296481;
    public static final int setting_container_margin = 2131296482;
    public static final int setting_item_height = 2131296483;
    public static final int setting_item_margin_left = 2131296484;
    public static final int setting_item_margin_right = 2131296485;
    public static final int share_dialog_item_height = 2131296486;
    public static final int share_dialog_item_padding_0 = 2131296487;
    public static final int share_dialog_item_padding_1 = 2131296488;
    public static final int share_dialog_item_text_padding = 2131296489;
    /**
     * The snackbar fields fall in two value ranges, 2131296521 to 2131296526 and 2131296599 to
     * 2131296602. Callers need not care, because each is read only by its name.
     */
    public static final int snackbar_action_inline_max_width = 2131296521;
    public static final int snackbar_background_corner_radius = 2131296522;
    public static final int snackbar_elevation = 2131296599;
    public static final int snackbar_extra_spacing_horizontal = 2131296523;
    public static final int snackbar_max_width = 2131296524;
    public static final int snackbar_min_width = 2131296525;
    public static final int snackbar_padding_horizontal = 2131296600;
    public static final int snackbar_padding_vertical = 2131296601;
    public static final int snackbar_padding_vertical_2lines = 2131296526;
    public static final int snackbar_text_size = 2131296602;
    /**
     * tab_max_width holds the largest value in the class, 2131296603, and tab_min_width after it
     * holds 2131296527. A caller enforcing a width range must resolve both and check that the
     * minimum is not above the maximum; this class makes no such check.
     */
    public static final int tab_max_width = 2131296603;
    public static final int tab_min_width = 2131296527;
    /**
     * 文字大小
     */
    public static final int text_size_30pt = 2131296490;
    /**
     * The remaining text_size fields step by name from 33pt to 90pt, with consecutive values
     * 2131296491 to 2131296496. As with text_size_30pt above, the pt figure lives only in the
     * name; the unit actually applied is set by the resource.
     */
    public static final int text_size_33pt = 2131296491;
    public static final int text_size_36pt = 2131296492;
    public static final int text_size_42pt = 2131296493;
    public static final int text_size_48pt = 2131296494;
    public static final int text_size_60pt = 2131296495;
    public static final int text_size_90pt = 2131296496;
    /**
     * toast_height and top_navi_bar_height are unrelated to the snackbar and navigation groups
     * above. Each resolves on its own.
     */
    public static final int toast_height = 2131296497;
    public static final int top_navi_bar_height = 2131296498;
    public static final int travel_hot_item_padding_bottom = 2131296499;
    public static final int travel_hot_item_padding_left = 2131296500;
    public static final int travel_hot_item_padding_right = 2131296501;
    public static final int travel_hot_item_padding_top = 2131296502;
    public static final int travel_search_city_change_btn_height = 2131296503;
    public static final int travel_search_city_change_btn_margin_top = 2131296504;
    public static final int travel_search_city_change_btn_width = 2131296505;
    public static final int travel_search_clear_history_height = 2131296506;
    public static final int travel_search_clear_history_wdith = 2131296507;
    public static final int travel_search_hot_cardview_marign_top = 2131296508;
    public static final int travel_search_hot_child_span = 2131296509;
    public static final int travel_search_hot_line_span = 2131296510;
    public static final int travel_search_item_footer_height = 2131296511;
    public static final int travel_search_item_margin_right = 2131296512;
    public static final int travel_search_position_tips_margin_top = 2131296513;
    public static final int travel_search_predicatelayout_padding_bottom = 2131296514;
    public static final int travel_search_predicatelayout_padding_top = 2131296515;
    /**
     * travel_search_top_image_height gives only a height; this class has no matching width field.
     * A layout using it must take the image width from some other source.
     */
    public static final int travel_search_top_image_height = 2131296516;
    /**
     * userinfo_avatar_size, mine_avatar_size and comment_avatar_size are three separate
     * identifiers. Each gives a single size rather than a width and a height, so a caller gets a
     * square only if it applies the same resolved value to both sides.
     */
    public static final int userinfo_avatar_size = 2131296517;
}
