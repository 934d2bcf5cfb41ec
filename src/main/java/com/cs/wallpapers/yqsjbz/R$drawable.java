/*
 * Holds a fixed table of public int constants, each bound to a name, for other code to read by
 * that name. There is no state or behaviour beyond these static final fields, so no call order
 * applies. Each field is a compile-time constant, which javac copies into every class that reads
 * it instead of loading it from here at run time. Values rise by exactly one per field in
 * declaration order, from 2131165190 to 2131165891, so 2131165891 − 2131165190 + 1 gives 702
 * fields with 702 distinct values.
 */
package com.cs.wallpapers.yqsjbz;

/**
 * Final and holding only static members, so it is never subclassed and nothing in it needs an
 * instance; readers write R$drawable.someName. Because the fields are constant variables, editing
 * a number here reaches only classes recompiled afterwards. A class compiled earlier keeps the old
 * number inside its own bytecode.
 */
public final class R$drawable {
	/**
	 * Lowest value in the table. Every later field equals 2131165190 plus its zero-based position
	 * in this list. For example, the next field, abc_action_bar_item_background_material, is at
	 * position 1 and holds 2131165191; abc_vector_test is at position 85 and holds 2131165275.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;

	public static final int abc_action_bar_item_background_material = 2131165191;

	public static final int abc_btn_borderless_material = 2131165192;

	public static final int abc_btn_check_material = 2131165193;

	public static final int abc_btn_check_material_anim = 2131165194;

	/**
	 * The trailing digits in abc_btn_check_to_on_mtrl_000 and abc_btn_check_to_on_mtrl_015 are
	 * only characters of the identifiers. The values are 2131165195 and 2131165196: one apart
	 * because the fields are adjacent, not fifteen apart.
	 */
	public static final int abc_btn_check_to_on_mtrl_000 = 2131165195;

	public static final int abc_btn_check_to_on_mtrl_015 = 2131165196;

	public static final int abc_btn_colored_material = 2131165197;

	public static final int abc_btn_default_mtrl_shape = 2131165198;

	public static final int abc_btn_radio_material = 2131165199;

	public static final int abc_btn_radio_material_anim = 2131165200;

	public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;

	public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;

	/**
	 * These two follow the same rule: _00001 and _00012 sit at positions 13 and 14, which gives
	 * 2131165203 and 2131165204.
	 */
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165203;

	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165204;

	public static final int abc_cab_background_internal_bg = 2131165205;

	public static final int abc_cab_background_top_material = 2131165206;

	public static final int abc_cab_background_top_mtrl_alpha = 2131165207;

	public static final int abc_control_background_material = 2131165208;

	public static final int abc_dialog_material_background = 2131165209;

	public static final int abc_edit_text_material = 2131165210;

	public static final int abc_ic_ab_back_material = 2131165211;

	public static final int abc_ic_arrow_drop_right_black_24dp = 2131165212;

	public static final int abc_ic_clear_material = 2131165213;

	public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165214;

	public static final int abc_ic_go_search_api_material = 2131165215;

	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165216;

	public static final int abc_ic_menu_cut_mtrl_alpha = 2131165217;

	public static final int abc_ic_menu_overflow_material = 2131165218;

	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165219;

	public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165220;

	public static final int abc_ic_menu_share_mtrl_alpha = 2131165221;

	public static final int abc_ic_search_api_material = 2131165222;

	/**
	 * The three star entries ending in 16dp, 36dp and 48dp take 2131165223, 2131165224 and
	 * 2131165225. The numbers in the names have no arithmetic link to the values, so one value
	 * cannot be derived from another by adding the difference between those numbers.
	 */
	public static final int abc_ic_star_black_16dp = 2131165223;

	public static final int abc_ic_star_black_36dp = 2131165224;

	public static final int abc_ic_star_black_48dp = 2131165225;

	public static final int abc_ic_star_half_black_16dp = 2131165226;

	public static final int abc_ic_star_half_black_36dp = 2131165227;

	public static final int abc_ic_star_half_black_48dp = 2131165228;

	public static final int abc_ic_voice_search_api_material = 2131165229;

	public static final int abc_item_background_holo_dark = 2131165230;

	public static final int abc_item_background_holo_light = 2131165231;

	public static final int abc_list_divider_material = 2131165232;

	public static final int abc_list_divider_mtrl_alpha = 2131165233;

	public static final int abc_list_focused_holo = 2131165234;

	public static final int abc_list_longpressed_holo = 2131165235;

	public static final int abc_list_pressed_holo_dark = 2131165236;

	public static final int abc_list_pressed_holo_light = 2131165237;

	public static final int abc_list_selector_background_transition_holo_dark = 2131165238;

	public static final int abc_list_selector_background_transition_holo_light = 2131165239;

	public static final int abc_list_selector_disabled_holo_dark = 2131165240;

	public static final int abc_list_selector_disabled_holo_light = 2131165241;

	public static final int abc_list_selector_holo_dark = 2131165242;

	public static final int abc_list_selector_holo_light = 2131165243;

	public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165244;

	public static final int abc_popup_background_mtrl_mult = 2131165245;

	public static final int abc_ratingbar_indicator_material = 2131165246;

	public static final int abc_ratingbar_material = 2131165247;

	public static final int abc_ratingbar_small_material = 2131165248;

	public static final int abc_scrubber_control_off_mtrl_alpha = 2131165249;

	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165250;

	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165251;

	public static final int abc_scrubber_primary_mtrl_alpha = 2131165252;

	public static final int abc_scrubber_track_mtrl_alpha = 2131165253;

	public static final int abc_seekbar_thumb_material = 2131165254;

	public static final int abc_seekbar_tick_mark_material = 2131165255;

	public static final int abc_seekbar_track_material = 2131165256;

	public static final int abc_spinner_mtrl_am_alpha = 2131165257;

	public static final int abc_spinner_textfield_background_material = 2131165258;

	public static final int abc_switch_thumb_material = 2131165259;

	public static final int abc_switch_track_mtrl_alpha = 2131165260;

	public static final int abc_tab_indicator_material = 2131165261;

	public static final int abc_tab_indicator_mtrl_alpha = 2131165262;

	public static final int abc_text_cursor_material = 2131165263;

	/**
	 * Six select-handle fields, left, middle and right, each in dark then light, take 2131165264
	 * through 2131165269. As a result, a pair such as the left and right dark handles is 4 apart.
	 */
	public static final int abc_text_select_handle_left_mtrl_dark = 2131165264;

	public static final int abc_text_select_handle_left_mtrl_light = 2131165265;

	public static final int abc_text_select_handle_middle_mtrl_dark = 2131165266;

	public static final int abc_text_select_handle_middle_mtrl_light = 2131165267;

	public static final int abc_text_select_handle_right_mtrl_dark = 2131165268;

	public static final int abc_text_select_handle_right_mtrl_light = 2131165269;

	public static final int abc_textfield_activated_mtrl_alpha = 2131165270;

	public static final int abc_textfield_default_mtrl_alpha = 2131165271;

	public static final int abc_textfield_search_activated_mtrl_alpha = 2131165272;

	public static final int abc_textfield_search_default_mtrl_alpha = 2131165273;

	public static final int abc_textfield_search_material = 2131165274;

	/**
	 * Last of the 86 consecutive abc_ fields, at positions 0 through 85; 2131165275 − 2131165190 =
	 * 85 confirms the span. The next field starts a different naming pattern with no gap in the
	 * values.
	 */
	public static final int abc_vector_test = 2131165275;

	/**
	 * The digits in this identifier match its value, 2131165276, but they are only characters of a
	 * name. Code that writes drawableRes2131165276 gets whatever number is assigned on this line,
	 * and the compiler never checks the two against each other. The same holds for every
	 * drawableRes field below.
	 */
	public static final int drawableRes2131165276 = 2131165276;

	public static final int drawableRes2131165277 = 2131165277;

	public static final int drawableRes2131165278 = 2131165278;

	public static final int drawableRes2131165279 = 2131165279;

	public static final int drawableRes2131165280 = 2131165280;

	/**
	 * avd_hide_password and avd_show_password hold 2131165281 and 2131165282, between two
	 * five-field drawableRes runs (2131165276–2131165280 and 2131165283–2131165287). As distinct
	 * constant expressions, both can be case labels in one switch. If two fields ever shared a
	 * number, such a switch would fail to compile with a duplicate label.
	 */
	public static final int avd_hide_password = 2131165281;

	public static final int avd_show_password = 2131165282;

	public static final int drawableRes2131165283 = 2131165283;

	public static final int drawableRes2131165284 = 2131165284;

	public static final int drawableRes2131165285 = 2131165285;

	public static final int drawableRes2131165286 = 2131165286;

	public static final int drawableRes2131165287 = 2131165287;

	/**
	 * First of 83 bd_ fields, running from 2131165288 here to 2131165370 at
	 * bd_rsp_small_red_heart; 2131165370 − 2131165288 + 1 = 83. Their values lie 98 to 180 above
	 * the table's lowest value.
	 */
	public static final int bd_bg_app_icon = 2131165288;

	public static final int bd_bg_black_round_rectangle = 2131165289;

	public static final int bd_bg_blur_white = 2131165290;

	public static final int bd_bg_hot_recommendation = 2131165291;

	public static final int bd_bg_round_corner_blue = 2131165292;

	public static final int bd_bg_square_round_corner_blue = 2131165293;

	public static final int bd_ic_arrow_up = 2131165294;

	public static final int bd_ic_black_arrow_left = 2131165295;

	public static final int bd_ic_black_cross = 2131165296;

	public static final int bd_ic_black_three_points = 2131165297;

	public static final int bd_ic_blue_no_ad = 2131165298;

	public static final int bd_ic_fallback = 2131165299;

	public static final int bd_ic_fallback_gray = 2131165300;

	public static final int bd_ic_gift_box = 2131165301;

	public static final int bd_ic_gift_ribbon = 2131165302;

	public static final int bd_ic_gold_star = 2131165303;

	public static final int bd_ic_gray_ad = 2131165304;

	public static final int bd_ic_gray_ad_logo = 2131165305;

	public static final int bd_ic_gray_bqt_logo = 2131165306;

	public static final int bd_ic_gray_complaints = 2131165307;

	public static final int bd_ic_gray_cross = 2131165308;

	public static final int bd_ic_gray_cross_black_round = 2131165309;

	public static final int bd_ic_gray_cross_white_oval = 2131165310;

	public static final int bd_ic_gray_left_quot = 2131165311;

	public static final int bd_ic_gray_logo = 2131165312;

	public static final int bd_ic_gray_low_quality = 2131165313;

	public static final int bd_ic_gray_repeat = 2131165314;

	public static final int bd_ic_gray_right_quot = 2131165315;

	public static final int bd_ic_gray_star = 2131165316;

	public static final int bd_ic_gray_unlike = 2131165317;

	public static final int bd_ic_guide_circle = 2131165318;

	public static final int bd_ic_guide_finger = 2131165319;

	public static final int bd_ic_half_gold_star = 2131165320;

	public static final int bd_ic_light_gray_cross = 2131165321;

	public static final int bd_ic_orange_cross = 2131165322;

	public static final int bd_ic_slide_arrow_duplicate = 2131165323;

	public static final int bd_ic_slide_arrow_point = 2131165324;

	public static final int bd_ic_stars = 2131165325;

	public static final int bd_ic_twist_phone = 2131165326;

	public static final int bd_ic_video_play = 2131165327;

	public static final int bd_ic_white_ad_gray_bg = 2131165328;

	public static final int bd_ic_white_ad_logo = 2131165329;

	public static final int bd_ic_white_ad_logo_gray_bg = 2131165330;

	public static final int bd_ic_white_answer_error = 2131165331;

	public static final int bd_ic_white_answer_right = 2131165332;

	public static final int bd_ic_white_apo = 2131165333;

	public static final int bd_ic_white_arrow_left = 2131165334;

	public static final int bd_ic_white_arrow_right = 2131165335;

	public static final int bd_ic_white_bqt_gray_bg = 2131165336;

	public static final int bd_ic_white_bqt_logo = 2131165337;

	public static final int bd_ic_white_bqt_logo_gray_bg = 2131165338;

	public static final int bd_ic_white_comments = 2131165339;

	public static final int bd_ic_white_cross = 2131165340;

	public static final int bd_ic_white_cross_circle_shadow = 2131165341;

	public static final int bd_ic_white_cross_dark_round = 2131165342;

	public static final int bd_ic_white_cross_in_circle = 2131165343;

	public static final int bd_ic_white_dl = 2131165344;

	public static final int bd_ic_white_finger_shadow = 2131165345;

	public static final int bd_ic_white_fullscreen_shrink = 2131165346;

	public static final int bd_ic_white_fullscreen_stretch = 2131165347;

	public static final int bd_ic_white_link = 2131165348;

	public static final int bd_ic_white_logo = 2131165349;

	public static final int bd_ic_white_logo_gray_bg = 2131165350;

	public static final int bd_ic_white_pause = 2131165351;

	public static final int bd_ic_white_pause_gray_round = 2131165352;

	public static final int bd_ic_white_play = 2131165353;

	public static final int bd_ic_white_replay = 2131165354;

	public static final int bd_ic_white_replay_gray_round = 2131165355;

	public static final int bd_ic_white_shake_gesture = 2131165356;

	/**
	 * The six speed fields hold 2131165357 through 2131165362. Subtracting bd_ic_white_speed075
	 * from bd_ic_white_speed200 gives 5, the number of steps between them in this list; nothing is
	 * computed from 075 or 200.
	 */
	public static final int bd_ic_white_speed075 = 2131165357;

	public static final int bd_ic_white_speed100 = 2131165358;

	public static final int bd_ic_white_speed125 = 2131165359;

	public static final int bd_ic_white_speed150 = 2131165360;

	public static final int bd_ic_white_speed175 = 2131165361;

	public static final int bd_ic_white_speed200 = 2131165362;

	public static final int bd_ic_white_three_points = 2131165363;

	public static final int bd_ic_white_voice = 2131165364;

	public static final int bd_ic_white_voice_mute = 2131165365;

	public static final int bd_ic_yellow_dl_black_bg = 2131165366;

	public static final int bd_ic_yellow_lp_black_bg = 2131165367;

	public static final int bd_progress_bar_horizontal_blue = 2131165368;

	public static final int bd_rsp_big_red_heart = 2131165369;

	public static final int bd_rsp_small_red_heart = 2131165370;

	/**
	 * bg_round_blue and bg_round_white take 2131165371 and 2131165372, the two values right after
	 * the bd_ block ends at 2131165370.
	 */
	public static final int bg_round_blue = 2131165371;

	public static final int bg_round_white = 2131165372;

	/**
	 * A lone drawableRes field, 2131165373, between the bg_ pair and the brvah_ pair, which holds
	 * 2131165374 and 2131165375.
	 */
	public static final int drawableRes2131165373 = 2131165373;

	public static final int brvah_sample_footer_loading = 2131165374;

	public static final int brvah_sample_footer_loading_progress = 2131165375;

	/**
	 * Eight btn_ fields fill 2131165376 through 2131165383, at positions 186 to 193 counted from
	 * the table's first field.
	 */
	public static final int btn_checkbox_checked_mtrl = 2131165376;

	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165377;

	public static final int btn_checkbox_unchecked_mtrl = 2131165378;

	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165379;

	public static final int btn_radio_off_mtrl = 2131165380;

	public static final int btn_radio_off_to_on_mtrl_animation = 2131165381;

	public static final int btn_radio_on_mtrl = 2131165382;

	public static final int btn_radio_on_to_off_mtrl_animation = 2131165383;

	/**
	 * Three drawableRes fields, 2131165384 to 2131165386, come before six design_ fields spanning
	 * 2131165387 to 2131165392.
	 */
	public static final int drawableRes2131165384 = 2131165384;

	public static final int drawableRes2131165385 = 2131165385;

	public static final int drawableRes2131165386 = 2131165386;

	public static final int design_bottom_navigation_item_background = 2131165387;

	public static final int design_fab_background = 2131165388;

	public static final int design_ic_visibility = 2131165389;

	public static final int design_ic_visibility_off = 2131165390;

	public static final int design_password_eye = 2131165391;

	public static final int design_snackbar_background = 2131165392;

	/**
	 * Fifteen drawableRes fields in a row, 2131165393 through 2131165407. None of them has another
	 * name, so the only handle code has on each is the identifier that spells its number.
	 */
	public static final int drawableRes2131165393 = 2131165393;

	public static final int drawableRes2131165394 = 2131165394;

	public static final int drawableRes2131165395 = 2131165395;

	public static final int drawableRes2131165396 = 2131165396;

	public static final int drawableRes2131165397 = 2131165397;

	public static final int drawableRes2131165398 = 2131165398;

	public static final int drawableRes2131165399 = 2131165399;

	public static final int drawableRes2131165400 = 2131165400;

	public static final int drawableRes2131165401 = 2131165401;

	public static final int drawableRes2131165402 = 2131165402;

	public static final int drawableRes2131165403 = 2131165403;

	public static final int drawableRes2131165404 = 2131165404;

	public static final int drawableRes2131165405 = 2131165405;

	public static final int drawableRes2131165406 = 2131165406;

	public static final int drawableRes2131165407 = 2131165407;

	/**
	 * The two gdt_ fields hold 2131165408 and 2131165409. A run of seven drawableRes fields,
	 * 2131165410 through 2131165416, follows them.
	 */
	public static final int gdt_ic_express_pause = 2131165408;

	public static final int gdt_ic_express_play = 2131165409;

	public static final int drawableRes2131165410 = 2131165410;

	public static final int drawableRes2131165411 = 2131165411;

	public static final int drawableRes2131165412 = 2131165412;

	public static final int drawableRes2131165413 = 2131165413;

	public static final int drawableRes2131165414 = 2131165414;

	public static final int drawableRes2131165415 = 2131165415;

	public static final int drawableRes2131165416 = 2131165416;

	/**
	 * Seven ic_ fields occupy 2131165417 through 2131165423, at positions 227 to 233 from the
	 * start of the table.
	 */
	public static final int ic_clock_black_24dp = 2131165417;

	public static final int ic_keyboard_black_24dp = 2131165418;

	public static final int ic_mtrl_checked_circle = 2131165419;

	public static final int ic_mtrl_chip_checked_black = 2131165420;

	public static final int ic_mtrl_chip_checked_circle = 2131165421;

	public static final int ic_mtrl_chip_close_circle = 2131165422;

	public static final int ic_stat_bd_notif_download = 2131165423;

	/**
	 * Ten drawableRes fields, 2131165424 through 2131165433, fill the values just below the ksad_
	 * block.
	 */
	public static final int drawableRes2131165424 = 2131165424;

	public static final int drawableRes2131165425 = 2131165425;

	public static final int drawableRes2131165426 = 2131165426;

	public static final int drawableRes2131165427 = 2131165427;

	public static final int drawableRes2131165428 = 2131165428;

	public static final int drawableRes2131165429 = 2131165429;

	public static final int drawableRes2131165430 = 2131165430;

	public static final int drawableRes2131165431 = 2131165431;

	public static final int drawableRes2131165432 = 2131165432;

	public static final int drawableRes2131165433 = 2131165433;

	/**
	 * First of 207 ksad_ fields, the largest group, running from 2131165434 here to 2131165640 at
	 * ksad_web_tip_bar_close_button; 2131165640 − 2131165434 + 1 = 207. Subtracting two fields
	 * from this block gives their distance in this list, which is a property of this ordering
	 * only.
	 */
	public static final int ksad_ad_dislike_bottom = 2131165434;

	public static final int ksad_ad_dislike_gray = 2131165435;

	public static final int ksad_ad_hand = 2131165436;

	public static final int ksad_ad_icon = 2131165437;

	public static final int ksad_ad_live_end = 2131165438;

	public static final int ksad_api_default_app_icon = 2131165439;

	public static final int ksad_arrow_left = 2131165440;

	public static final int ksad_author_icon_bg = 2131165441;

	public static final int ksad_button_bg = 2131165442;

	public static final int ksad_click_wave_bg = 2131165443;

	public static final int ksad_close_bg = 2131165444;

	public static final int ksad_compliance_view_bg = 2131165445;

	public static final int ksad_compliance_white_bg = 2131165446;

	public static final int ksad_coupon_dialog_action_btn_bg = 2131165447;

	public static final int ksad_coupon_dialog_bg = 2131165448;

	public static final int ksad_default_app_icon = 2131165449;

	public static final int ksad_download_progress_mask_bg = 2131165450;

	public static final int ksad_draw_bottom_bg = 2131165451;

	public static final int ksad_draw_card_close = 2131165452;

	public static final int ksad_draw_card_white_bg = 2131165453;

	public static final int ksad_draw_concert_light_bg = 2131165454;

	public static final int ksad_draw_convert_light_press = 2131165455;

	public static final int ksad_draw_convert_light_unpress = 2131165456;

	public static final int ksad_draw_convert_normal_bg = 2131165457;

	public static final int ksad_draw_download_progress = 2131165458;

	public static final int ksad_feed_app_download_before_bg = 2131165459;

	public static final int ksad_feed_download_progress = 2131165460;

	public static final int ksad_feed_immerse_image_bg = 2131165461;

	public static final int ksad_feed_immerse_video_bg = 2131165462;

	public static final int ksad_feed_shake_bg = 2131165463;

	public static final int ksad_feed_webview_bg = 2131165464;

	public static final int ksad_ic_arrow_right = 2131165465;

	public static final int ksad_ic_arrow_right_main_color = 2131165466;

	public static final int ksad_ic_clock = 2131165467;

	public static final int ksad_ic_clock_grey = 2131165468;

	public static final int ksad_ic_default_user_avatar = 2131165469;

	public static final int ksad_ic_fire = 2131165470;

	public static final int ksad_ic_reflux_recommend = 2131165471;

	public static final int ksad_ic_rotate_line = 2131165472;

	public static final int ksad_ic_rotate_phone = 2131165473;

	public static final int ksad_ic_shake_hand = 2131165474;

	public static final int ksad_ic_shake_phone = 2131165475;

	public static final int ksad_icon_auto_close = 2131165476;

	/**
	 * sweep1 and sweep2 hold 2131165477 and 2131165478. Their suffixes differ by the same 1 as
	 * their values only because the two fields are adjacent.
	 */
	public static final int ksad_image_player_sweep1 = 2131165477;

	public static final int ksad_image_player_sweep2 = 2131165478;

	public static final int ksad_install_dialog_bg = 2131165479;

	public static final int ksad_install_tips_bg = 2131165480;

	public static final int ksad_install_tips_bottom_bg = 2131165481;

	public static final int ksad_install_tips_btn_install_bg = 2131165482;

	public static final int ksad_install_tips_btn_install_bottom_bg = 2131165483;

	public static final int ksad_install_tips_ic_close = 2131165484;

	public static final int ksad_interstitial_actionbar_app_progress = 2131165485;

	public static final int ksad_interstitial_btn_bg = 2131165486;

	public static final int ksad_interstitial_btn_voice = 2131165487;

	public static final int ksad_interstitial_btn_watch_continue_bg = 2131165488;

	public static final int ksad_interstitial_close = 2131165489;

	public static final int ksad_interstitial_intercept_dialog_bg = 2131165490;

	public static final int ksad_interstitial_left_arrow = 2131165491;

	public static final int ksad_interstitial_left_slide_bg = 2131165492;

	public static final int ksad_interstitial_mute = 2131165493;

	public static final int ksad_interstitial_playable_timer_bg = 2131165494;

	public static final int ksad_interstitial_right_arrow = 2131165495;

	public static final int ksad_interstitial_right_slide_bg = 2131165496;

	public static final int ksad_interstitial_toast_bg = 2131165497;

	public static final int ksad_interstitial_toast_logo = 2131165498;

	public static final int ksad_interstitial_unmute = 2131165499;

	public static final int ksad_interstitial_video_play = 2131165500;

	public static final int ksad_jinniu_light_sweep = 2131165501;

	public static final int ksad_ksad_reward_btn_blue_bg = 2131165502;

	public static final int ksad_ksad_reward_follow_btn_follow_bg = 2131165503;

	public static final int ksad_ksad_reward_follow_btn_follow_unchecked_bg = 2131165504;

	public static final int ksad_live_icon_corner_badge_bg = 2131165505;

	public static final int ksad_live_top_back = 2131165506;

	public static final int ksad_logo_bg_big_radius = 2131165507;

	public static final int ksad_logo_gray = 2131165508;

	public static final int ksad_logo_white = 2131165509;

	public static final int ksad_main_color_card_bg = 2131165510;

	public static final int ksad_message_toast_2_bg = 2131165511;

	public static final int ksad_message_toast_bg = 2131165512;

	public static final int ksad_native_video_duration_bg = 2131165513;

	public static final int ksad_navi_back_selector = 2131165514;

	public static final int ksad_navi_close_selector = 2131165515;

	public static final int ksad_navigation_back = 2131165516;

	public static final int ksad_navigation_back_pressed = 2131165517;

	public static final int ksad_navigation_close = 2131165518;

	public static final int ksad_navigation_close_pressed = 2131165519;

	public static final int ksad_notification_control_btn_bg_checked = 2131165520;

	public static final int ksad_notification_control_btn_bg_unchecked = 2131165521;

	public static final int ksad_notification_default_icon = 2131165522;

	public static final int ksad_notification_install_bg = 2131165523;

	public static final int ksad_notification_progress = 2131165524;

	public static final int ksad_notification_small_icon = 2131165525;

	public static final int ksad_page_close = 2131165526;

	public static final int ksad_photo_video_play_icon_2 = 2131165527;

	public static final int ksad_play_again_dialog_img = 2131165528;

	public static final int ksad_play_again_dialog_img_bg = 2131165529;

	public static final int ksad_playable_pre_tips_bg = 2131165530;

	public static final int ksad_reward_apk_stars_divider = 2131165531;

	public static final int ksad_reward_apk_tags_divider = 2131165532;

	public static final int ksad_reward_call_bg = 2131165533;

	public static final int ksad_reward_card_bg = 2131165534;

	public static final int ksad_reward_card_close = 2131165535;

	public static final int ksad_reward_card_tag_bg = 2131165536;

	public static final int ksad_reward_card_tag_white_bg = 2131165537;

	public static final int ksad_reward_deep_task_icon_bg = 2131165538;

	public static final int ksad_reward_deep_task_view_bg = 2131165539;

	public static final int ksad_reward_follow_add = 2131165540;

	public static final int ksad_reward_follow_arrow_down = 2131165541;

	public static final int ksad_reward_gift = 2131165542;

	public static final int ksad_reward_install_btn_bg = 2131165543;

	public static final int ksad_reward_jinniu_close = 2131165544;

	public static final int ksad_reward_live_action_bottom_bg = 2131165545;

	public static final int ksad_reward_live_app_download_bg = 2131165546;

	public static final int ksad_reward_live_download_progress = 2131165547;

	public static final int ksad_reward_live_end_bottom_action_btn_bg = 2131165548;

	public static final int ksad_reward_live_end_bottom_bg = 2131165549;

	public static final int ksad_reward_live_end_bottom_des_btn_bg = 2131165550;

	public static final int ksad_reward_open_land_page_time_bg = 2131165551;

	public static final int ksad_reward_order_card_coupon_divider = 2131165552;

	public static final int ksad_reward_origrin_live_actionbar_bg = 2131165553;

	public static final int ksad_reward_origrin_live_button_bg = 2131165554;

	public static final int ksad_reward_preview_bottom_bg = 2131165555;

	public static final int ksad_reward_preview_close = 2131165556;

	public static final int ksad_reward_preview_top_gift = 2131165557;

	public static final int ksad_reward_preview_topbar_progress = 2131165558;

	public static final int ksad_reward_red_right_arrow = 2131165559;

	public static final int ksad_reward_reflux_recommand = 2131165560;

	public static final int ksad_reward_reflux_title_close = 2131165561;

	public static final int ksad_reward_step_big_icon_forground = 2131165562;

	public static final int ksad_reward_step_icon_bg_unchecked = 2131165563;

	public static final int ksad_reward_step_icon_checked = 2131165564;

	public static final int ksad_reward_task_dialog_bg = 2131165565;

	public static final int ksad_sdk_logo = 2131165566;

	public static final int ksad_seconed_confirm_bg = 2131165567;

	public static final int ksad_seekbar_btn_slider = 2131165568;

	public static final int ksad_seekbar_btn_slider_gray = 2131165569;

	public static final int ksad_shake_center_bg = 2131165570;

	public static final int ksad_shake_layout_bg = 2131165571;

	public static final int ksad_shake_tips_bg = 2131165572;

	public static final int ksad_shake_tips_icon_bg = 2131165573;

	public static final int ksad_skip_view_bg = 2131165574;

	public static final int ksad_slide_hand = 2131165575;

	public static final int ksad_slide_hand_bg = 2131165576;

	public static final int ksad_splash_actionbar_bg = 2131165577;

	public static final int ksad_splash_bg_slide = 2131165578;

	public static final int ksad_splash_default_bgimg = 2131165579;

	public static final int ksad_splash_default_icon = 2131165580;

	public static final int ksad_splash_endcard_btn_bg = 2131165581;

	public static final int ksad_splash_endcard_close = 2131165582;

	public static final int ksad_splash_endcard_close_bg = 2131165583;

	public static final int ksad_splash_endcard_giftbox = 2131165584;

	public static final int ksad_splash_endcard_title = 2131165585;

	public static final int ksad_splash_float_white_bg = 2131165586;

	public static final int ksad_splash_hand = 2131165587;

	/**
	 * Four hand variants ending lb, lt, rb and rt take 2131165588 through 2131165591 in that
	 * order, directly after ksad_splash_hand at 2131165587.
	 */
	public static final int ksad_splash_hand_lb = 2131165588;

	public static final int ksad_splash_hand_lt = 2131165589;

	public static final int ksad_splash_hand_rb = 2131165590;

	public static final int ksad_splash_hand_rt = 2131165591;

	public static final int ksad_splash_logo = 2131165592;

	public static final int ksad_splash_logo_bg = 2131165593;

	public static final int ksad_splash_mute = 2131165594;

	public static final int ksad_splash_mute_pressed = 2131165595;

	public static final int ksad_splash_side_bg = 2131165596;

	public static final int ksad_splash_sound_selector = 2131165597;

	public static final int ksad_splash_unmute = 2131165598;

	public static final int ksad_splash_unmute_pressed = 2131165599;

	public static final int ksad_splash_vplus_close = 2131165600;

	public static final int ksad_split_mini_video_close_btn = 2131165601;

	public static final int ksad_star_checked = 2131165602;

	public static final int ksad_star_half = 2131165603;

	public static final int ksad_star_unchecked = 2131165604;

	public static final int ksad_tips_card_bg = 2131165605;

	public static final int ksad_toast_corner_bg = 2131165606;

	public static final int ksad_toast_text = 2131165607;

	public static final int ksad_video_actionbar_app_progress = 2131165608;

	public static final int ksad_video_actionbar_cover_bg = 2131165609;

	public static final int ksad_video_actionbar_cover_normal = 2131165610;

	public static final int ksad_video_actionbar_cover_pressed = 2131165611;

	public static final int ksad_video_actionbar_h5_bg = 2131165612;

	/**
	 * The suffixes 12, 16 and 20 step by 4, yet the values 2131165613, 2131165614 and 2131165615
	 * step by 1. Only the position in this list sets a value.
	 */
	public static final int ksad_video_app_12_bg = 2131165613;

	public static final int ksad_video_app_16_bg = 2131165614;

	public static final int ksad_video_app_20_bg = 2131165615;

	public static final int ksad_video_btn_bg = 2131165616;

	public static final int ksad_video_closedialog_bg = 2131165617;

	public static final int ksad_video_install_bg = 2131165618;

	/**
	 * ksad_video_play_165 and ksad_video_play_176 hold 2131165619 and 2131165620: eleven apart in
	 * their names, one apart in value.
	 */
	public static final int ksad_video_play_165 = 2131165619;

	public static final int ksad_video_play_176 = 2131165620;

	public static final int ksad_video_player_back_btn = 2131165621;

	public static final int ksad_video_player_exit_fullscreen_btn = 2131165622;

	public static final int ksad_video_player_fullscreen_btn = 2131165623;

	public static final int ksad_video_player_pause_btn = 2131165624;

	public static final int ksad_video_player_pause_center = 2131165625;

	public static final int ksad_video_player_play_btn = 2131165626;

	public static final int ksad_video_progress = 2131165627;

	public static final int ksad_video_progress_normal = 2131165628;

	public static final int ksad_video_reward_deep_task_icon = 2131165629;

	public static final int ksad_video_reward_icon = 2131165630;

	public static final int ksad_video_skip_icon = 2131165631;

	public static final int ksad_video_sound_close = 2131165632;

	public static final int ksad_video_sound_open = 2131165633;

	public static final int ksad_video_sound_selector = 2131165634;

	public static final int ksad_web_exit_intercept_dialog_bg = 2131165635;

	public static final int ksad_web_exit_intercept_negative_btn_bg = 2131165636;

	public static final int ksad_web_exit_intercept_positive_btn_bg = 2131165637;

	public static final int ksad_web_reward_task_img = 2131165638;

	public static final int ksad_web_reward_task_text_bg = 2131165639;

	/**
	 * Last ksad_ field, 2131165640, at position 450 from the start of the table (2131165640 −
	 * 2131165190).
	 */
	public static final int ksad_web_tip_bar_close_button = 2131165640;

	/**
	 * Four drawableRes fields, 2131165641 through 2131165644, come before the two live_ fields at
	 * 2131165645 and 2131165646.
	 */
	public static final int drawableRes2131165641 = 2131165641;

	public static final int drawableRes2131165642 = 2131165642;

	public static final int drawableRes2131165643 = 2131165643;

	public static final int drawableRes2131165644 = 2131165644;

	public static final int live_loading_anim = 2131165645;

	public static final int live_loading_background = 2131165646;

	/**
	 * Two more drawableRes fields, 2131165647 and 2131165648, come ahead of seven material_ fields
	 * spanning 2131165649 to 2131165655.
	 */
	public static final int drawableRes2131165647 = 2131165647;

	public static final int drawableRes2131165648 = 2131165648;

	public static final int material_ic_calendar_black_24dp = 2131165649;

	public static final int material_ic_clear_black_24dp = 2131165650;

	public static final int material_ic_edit_black_24dp = 2131165651;

	public static final int material_ic_keyboard_arrow_left_black_24dp = 2131165652;

	public static final int material_ic_keyboard_arrow_right_black_24dp = 2131165653;

	public static final int material_ic_menu_arrow_down_black_24dp = 2131165654;

	public static final int material_ic_menu_arrow_up_black_24dp = 2131165655;

	/**
	 * A single drawableRes field, 2131165656, sits between the material_ and mtrl_ groups. The
	 * nine mtrl_ fields that follow run from 2131165657 to 2131165665.
	 */
	public static final int drawableRes2131165656 = 2131165656;

	public static final int mtrl_dialog_background = 2131165657;

	public static final int mtrl_dropdown_arrow = 2131165658;

	public static final int mtrl_ic_arrow_drop_down = 2131165659;

	public static final int mtrl_ic_arrow_drop_up = 2131165660;

	public static final int mtrl_ic_cancel = 2131165661;

	public static final int mtrl_ic_error = 2131165662;

	public static final int mtrl_popupmenu_background = 2131165663;

	public static final int mtrl_popupmenu_background_dark = 2131165664;

	public static final int mtrl_tabs_default_indicator = 2131165665;

	/**
	 * Three drawableRes fields (2131165666–2131165668) come before navigation_empty_icon, alone at
	 * 2131165669, and one more drawableRes field at 2131165670.
	 */
	public static final int drawableRes2131165666 = 2131165666;

	public static final int drawableRes2131165667 = 2131165667;

	public static final int drawableRes2131165668 = 2131165668;

	public static final int navigation_empty_icon = 2131165669;

	public static final int drawableRes2131165670 = 2131165670;

	/**
	 * Eleven notification_ fields, 2131165671 through 2131165681, are followed by
	 * notify_panel_notification_icon_bg at 2131165682 and np_numberpicker_selection_divider at
	 * 2131165683.
	 */
	public static final int notification_action_background = 2131165671;

	public static final int notification_bg = 2131165672;

	public static final int notification_bg_low = 2131165673;

	public static final int notification_bg_low_normal = 2131165674;

	public static final int notification_bg_low_pressed = 2131165675;

	public static final int notification_bg_normal = 2131165676;

	public static final int notification_bg_normal_pressed = 2131165677;

	public static final int notification_icon_background = 2131165678;

	public static final int notification_template_icon_bg = 2131165679;

	public static final int notification_template_icon_low_bg = 2131165680;

	public static final int notification_tile_bg = 2131165681;

	public static final int notify_panel_notification_icon_bg = 2131165682;

	public static final int np_numberpicker_selection_divider = 2131165683;

	/**
	 * The longest drawableRes run: twenty-six fields, 2131165684 through 2131165709, at positions
	 * 494 to 519 from the table start.
	 */
	public static final int drawableRes2131165684 = 2131165684;

	public static final int drawableRes2131165685 = 2131165685;

	public static final int drawableRes2131165686 = 2131165686;

	public static final int drawableRes2131165687 = 2131165687;

	public static final int drawableRes2131165688 = 2131165688;

	public static final int drawableRes2131165689 = 2131165689;

	public static final int drawableRes2131165690 = 2131165690;

	public static final int drawableRes2131165691 = 2131165691;

	public static final int drawableRes2131165692 = 2131165692;

	public static final int drawableRes2131165693 = 2131165693;

	public static final int drawableRes2131165694 = 2131165694;

	public static final int drawableRes2131165695 = 2131165695;

	public static final int drawableRes2131165696 = 2131165696;

	public static final int drawableRes2131165697 = 2131165697;

	public static final int drawableRes2131165698 = 2131165698;

	public static final int drawableRes2131165699 = 2131165699;

	public static final int drawableRes2131165700 = 2131165700;

	public static final int drawableRes2131165701 = 2131165701;

	public static final int drawableRes2131165702 = 2131165702;

	public static final int drawableRes2131165703 = 2131165703;

	public static final int drawableRes2131165704 = 2131165704;

	public static final int drawableRes2131165705 = 2131165705;

	public static final int drawableRes2131165706 = 2131165706;

	public static final int drawableRes2131165707 = 2131165707;

	public static final int drawableRes2131165708 = 2131165708;

	public static final int drawableRes2131165709 = 2131165709;

	/**
	 * selector_pickerview_btn, at 2131165710, splits the drawableRes fields. Three more
	 * (2131165711–2131165713) follow it, then test_custom_background at 2131165714.
	 */
	public static final int selector_pickerview_btn = 2131165710;

	public static final int drawableRes2131165711 = 2131165711;

	public static final int drawableRes2131165712 = 2131165712;

	public static final int drawableRes2131165713 = 2131165713;

	public static final int test_custom_background = 2131165714;

	/**
	 * Two drawableRes fields, 2131165715 and 2131165716, come before the two tooltip_ fields at
	 * 2131165717 and 2131165718.
	 */
	public static final int drawableRes2131165715 = 2131165715;

	public static final int drawableRes2131165716 = 2131165716;

	public static final int tooltip_frame_dark = 2131165717;

	public static final int tooltip_frame_light = 2131165718;

	/**
	 * First of 144 tt_ fields, running from 2131165719 here to 2131165862 at
	 * tt_wriggle_union_white; 2131165862 − 2131165719 + 1 = 144.
	 */
	public static final int tt_ad_download_progress_bar_horizontal = 2131165719;

	/**
	 * tt_ad_logo and its three variants hold 2131165720 through 2131165723. Subtracting the first
	 * tt_ value, 2131165719, gives a field's position inside the tt_ group; for tt_ad_logo that is
	 * 1.
	 */
	public static final int tt_ad_logo = 2131165720;

	public static final int tt_ad_logo_backup = 2131165721;

	public static final int tt_ad_logo_new = 2131165722;

	public static final int tt_ad_logo_small = 2131165723;

	public static final int tt_ad_skip_btn_bg = 2131165724;

	public static final int tt_adapter_baidu_logo = 2131165725;

	public static final int tt_adapter_gdt_logo = 2131165726;

	public static final int tt_adapter_ks_logo = 2131165727;

	public static final int tt_app_detail_back_btn = 2131165728;

	public static final int tt_app_detail_black = 2131165729;

	public static final int tt_app_detail_info = 2131165730;

	public static final int tt_appdownloader_action_bg = 2131165731;

	public static final int tt_appdownloader_action_new_bg = 2131165732;

	public static final int tt_appdownloader_ad_detail_download_progress = 2131165733;

	public static final int tt_appdownloader_detail_download_success_bg = 2131165734;

	public static final int tt_appdownloader_download_progress_bar_horizontal = 2131165735;

	public static final int tt_appdownloader_download_progress_bar_horizontal_new = 2131165736;

	public static final int tt_appdownloader_download_progress_bar_horizontal_night = 2131165737;

	public static final int tt_arrow_down = 2131165738;

	public static final int tt_arrow_left = 2131165739;

	public static final int tt_arrow_right = 2131165740;

	public static final int tt_arrow_up = 2131165741;

	public static final int tt_back_video = 2131165742;

	public static final int tt_baidu_logo = 2131165743;

	public static final int tt_blue_hand = 2131165744;

	public static final int tt_browser_progress_style = 2131165745;

	public static final int tt_close_btn = 2131165746;

	public static final int tt_close_move_details_normal = 2131165747;

	public static final int tt_copy_privacy_url_btn = 2131165748;

	public static final int tt_coupon_bg = 2131165749;

	public static final int tt_dislike_icon = 2131165750;

	public static final int tt_dislike_icon2 = 2131165751;

	public static final int tt_dislike_icon_inter_night = 2131165752;

	public static final int tt_dislike_icon_night = 2131165753;

	public static final int tt_download_btn_bg = 2131165754;

	public static final int tt_download_dialog_btn_bg = 2131165755;

	public static final int tt_ecomm_page_backup_img = 2131165756;

	public static final int tt_ecomm_page_btn_bg = 2131165757;

	public static final int tt_ecomm_page_line = 2131165758;

	public static final int tt_enlarge_video = 2131165759;

	public static final int tt_forward_video = 2131165760;

	public static final int tt_gdt_logo = 2131165761;

	public static final int tt_ic_back_light = 2131165762;

	public static final int tt_ic_top_again_bg = 2131165763;

	public static final int tt_ic_top_arrow_right = 2131165764;

	public static final int tt_icon_live_video = 2131165765;

	public static final int tt_im_fs_handle = 2131165766;

	public static final int tt_im_fs_tip = 2131165767;

	public static final int tt_ks_logo = 2131165768;

	public static final int tt_live_ad_loading_btn_status = 2131165769;

	public static final int tt_live_ad_status_icon = 2131165770;

	public static final int tt_live_avatar_bg = 2131165771;

	public static final int tt_live_feed_status_icon = 2131165772;

	public static final int tt_live_icon_red = 2131165773;

	public static final int tt_live_loading = 2131165774;

	public static final int tt_live_video_loading_progress = 2131165775;

	public static final int tt_lu_backup_img = 2131165776;

	public static final int tt_mute = 2131165777;

	public static final int tt_new_pause_video = 2131165778;

	public static final int tt_new_play_video = 2131165779;

	public static final int tt_normalscreen_loading = 2131165780;

	public static final int tt_open_app_detail_download_btn_bg = 2131165781;

	public static final int tt_open_app_detail_list_item = 2131165782;

	public static final int tt_play_movebar_textpage = 2131165783;

	public static final int tt_playable_btn_bk = 2131165784;

	public static final int tt_playable_game_icon = 2131165785;

	/**
	 * tt_ratingbar_empty_star2 and tt_ratingbar_full_star2 hold 2131165786 and 2131165787. No
	 * field in this table has either name without the trailing 2.
	 */
	public static final int tt_ratingbar_empty_star2 = 2131165786;

	public static final int tt_ratingbar_full_star2 = 2131165787;

	public static final int tt_refreshing_video_textpage = 2131165788;

	public static final int tt_refreshing_video_textpage_normal = 2131165789;

	public static final int tt_refreshing_video_textpage_pressed = 2131165790;

	public static final int tt_retain_gift = 2131165791;

	public static final int tt_reward_again_gift = 2131165792;

	public static final int tt_reward_auth_gold_icon = 2131165793;

	public static final int tt_reward_box_time_bg = 2131165794;

	public static final int tt_reward_browse_multi_icon = 2131165795;

	public static final int tt_reward_chest_box = 2131165796;

	public static final int tt_reward_chest_btn_bg = 2131165797;

	public static final int tt_reward_chest_gift2 = 2131165798;

	public static final int tt_reward_chest_gift_open2 = 2131165799;

	public static final int tt_reward_chest_tip = 2131165800;

	public static final int tt_reward_coin = 2131165801;

	public static final int tt_reward_dislike_icon = 2131165802;

	public static final int tt_reward_full_feedback = 2131165803;

	public static final int tt_reward_full_mute = 2131165804;

	public static final int tt_reward_full_unmute = 2131165805;

	public static final int tt_right_arrow = 2131165806;

	public static final int tt_saas_close = 2131165807;

	public static final int tt_shadow_fullscreen_top = 2131165808;

	public static final int tt_shop_page_red_bag = 2131165809;

	public static final int tt_shop_page_return = 2131165810;

	public static final int tt_shrink_fullscreen = 2131165811;

	public static final int tt_shrink_video = 2131165812;

	public static final int tt_skip_btn = 2131165813;

	public static final int tt_splash_ad_backup_bg = 2131165814;

	public static final int tt_splash_ad_backup_btn_bg = 2131165815;

	public static final int tt_splash_arrow = 2131165816;

	public static final int tt_splash_card_btn_bg = 2131165817;

	public static final int tt_splash_card_close = 2131165818;

	public static final int tt_splash_card_feedback_bg = 2131165819;

	public static final int tt_splash_card_shake = 2131165820;

	public static final int tt_splash_click_bar_go = 2131165821;

	public static final int tt_splash_hand = 2131165822;

	public static final int tt_splash_hand2 = 2131165823;

	public static final int tt_splash_hand3 = 2131165824;

	public static final int tt_splash_mute = 2131165825;

	public static final int tt_splash_rock = 2131165826;

	public static final int tt_splash_shake_hand = 2131165827;

	public static final int tt_splash_slide_right_bg = 2131165828;

	public static final int tt_splash_slide_right_circle = 2131165829;

	/**
	 * tt_splash_slide_up_10 holds 2131165830. The 10 in its name is not an offset: the
	 * neighbouring tt_splash_slide_right_circle holds 2131165829.
	 */
	public static final int tt_splash_slide_up_10 = 2131165830;

	public static final int tt_splash_slide_up_arrow = 2131165831;

	public static final int tt_splash_slide_up_bg = 2131165832;

	public static final int tt_splash_slide_up_circle = 2131165833;

	public static final int tt_splash_slide_up_finger = 2131165834;

	public static final int tt_splash_twist = 2131165835;

	public static final int tt_splash_unlock_btn_bg = 2131165836;

	public static final int tt_splash_unlock_icon_empty = 2131165837;

	public static final int tt_splash_unlock_image_arrow = 2131165838;

	public static final int tt_splash_unlock_image_go = 2131165839;

	public static final int tt_splash_unmute = 2131165840;

	public static final int tt_star = 2131165841;

	public static final int tt_star_empty_bg = 2131165842;

	public static final int tt_star_full_bg = 2131165843;

	public static final int tt_star_thick = 2131165844;

	public static final int tt_stop_movebar_textpage = 2131165845;

	public static final int tt_suggestion_logo = 2131165846;

	public static final int tt_tooltip_people = 2131165847;

	public static final int tt_ugen_back = 2131165848;

	public static final int tt_ugen_close = 2131165849;

	public static final int tt_ugen_logo = 2131165850;

	public static final int tt_ugen_muted = 2131165851;

	public static final int tt_ugen_rating_star = 2131165852;

	public static final int tt_ugen_unmuted = 2131165853;

	public static final int tt_unmute = 2131165854;

	public static final int tt_user = 2131165855;

	public static final int tt_video_close_drawable = 2131165856;

	public static final int tt_video_loading_progress_bar = 2131165857;

	public static final int tt_white_hand = 2131165858;

	public static final int tt_white_righterbackicon_titlebar = 2131165859;

	public static final int tt_white_slide_up = 2131165860;

	public static final int tt_wriggle_union = 2131165861;

	/**
	 * Last tt_ field, 2131165862, exactly 672 above the table's lowest value.
	 */
	public static final int tt_wriggle_union_white = 2131165862;

	/**
	 * Eleven ttdownloader_ fields, 2131165863 through 2131165873, start directly after the last
	 * tt_ value with no gap.
	 */
	public static final int ttdownloader_bg_appinfo_btn = 2131165863;

	public static final int ttdownloader_bg_appinfo_dialog = 2131165864;

	public static final int ttdownloader_bg_button_blue_corner = 2131165865;

	public static final int ttdownloader_bg_kllk_btn1 = 2131165866;

	public static final int ttdownloader_bg_kllk_btn2 = 2131165867;

	public static final int ttdownloader_bg_transparent = 2131165868;

	public static final int ttdownloader_bg_white_corner = 2131165869;

	public static final int ttdownloader_dash_line = 2131165870;

	public static final int ttdownloader_icon_back_arrow = 2131165871;

	public static final int ttdownloader_icon_download = 2131165872;

	public static final int ttdownloader_icon_yes = 2131165873;

	/**
	 * The final drawableRes run, eighteen fields from 2131165874 through 2131165891.
	 */
	public static final int drawableRes2131165874 = 2131165874;

	public static final int drawableRes2131165875 = 2131165875;

	public static final int drawableRes2131165876 = 2131165876;

	public static final int drawableRes2131165877 = 2131165877;

	public static final int drawableRes2131165878 = 2131165878;

	public static final int drawableRes2131165879 = 2131165879;

	public static final int drawableRes2131165880 = 2131165880;

	public static final int drawableRes2131165881 = 2131165881;

	public static final int drawableRes2131165882 = 2131165882;

	public static final int drawableRes2131165883 = 2131165883;

	public static final int drawableRes2131165884 = 2131165884;

	public static final int drawableRes2131165885 = 2131165885;

	public static final int drawableRes2131165886 = 2131165886;

	public static final int drawableRes2131165887 = 2131165887;

	public static final int drawableRes2131165888 = 2131165888;

	public static final int drawableRes2131165889 = 2131165889;

	public static final int drawableRes2131165890 = 2131165890;

	/**
	 * Highest value in the table, 2131165891: 701 above the lowest and 16317756 below
	 * Integer.MAX_VALUE (2147483647). Every field is therefore a positive int and none equals
	 * zero, so a 0 held in an int variable never matches any of them.
	 */
	public static final int drawableRes2131165891 = 2131165891;
}
