/*
 * Holds int identifiers for string resources as public static final fields on a final class whose
 * only constructor is private, in the form of an Android R resource class. No method runs here;
 * other code reads the constants by name. Field names are in ascending character-code order and
 * values rise with them. From wp_todo_service_puttimezone_failed on, each value is exactly one
 * above the value before it.
 */
package com.melveria.feedback;

/**
 * Because every field is a static final int set from a constant expression, Java inlines each
 * value into the code that reads it. After a value changes here, callers compiled earlier keep the
 * old number until they are rebuilt.
 */
public final class R$string {
    /**
     * The first seven constants are not consecutive. app_feedback_error_title is 2131886156, one
     * above this one, but app_feedback_title on the next line but one is 2131886161, five above
     * its neighbour. Don't assume an offset between these names.
     */
    public static final int app_feedback_error_messsage = 2131886155;
    public static final int app_feedback_error_title = 2131886156;
    public static final int app_feedback_title = 2131886161;
    /**
     * header_no_network is 2131886585, which is 424 above app_feedback_title. message_no_network
     * is 2131886803, another 218 higher. Values still rise in name order even though the gaps
     * vary.
     */
    public static final int header_no_network = 2131886585;
    public static final int message_no_network = 2131886803;
    /**
     * settings has 2131887015 and title_faq has 2131887144, 212 and then 129 above the value
     * before. title_faq is the last constant outside the unbroken run that starts two lines below.
     */
    public static final int settings = 2131887015;
    public static final int title_faq = 2131887144;
    /**
     * Starts an unbroken run of 302 constants, from 2131890346 here to 2131890647 at yes. Within
     * it, a constant's value minus 2131890346 equals the number of constants above it in the run.
     * For example, wp_tomorrow is 2131890378, offset 32.
     */
    public static final int wp_todo_service_puttimezone_failed = 2131890346;
    public static final int wp_todo_service_puttimezone_notification_succeed = 2131890347;
    public static final int wp_todo_settings_footer_servicefailed = 2131890348;
    /**
     * The wp_todo_ names fill 32 consecutive values, 2131890346 through 2131890377.
     * wp_todo_task_done lands on 2131890349 because it is three constants below the run's start.
     */
    public static final int wp_todo_task_done = 2131890349;
    public static final int wp_todo_task_filter_option_menu = 2131890350;
    public static final int wp_todo_task_filter_options_finished = 2131890351;
    /**
     * The names on these three lines end in accessibilityText with a capital T, unlike the
     * lowercase accessibility endings elsewhere. Java identifiers are case-sensitive, so code that
     * refers to them must match the capitals exactly.
     */
    public static final int wp_todo_task_filter_options_finished_off_accessibilityText = 2131890352;
    public static final int wp_todo_task_filter_options_finished_on_accessibilityText = 2131890353;
    public static final int wp_todo_task_filter_options_hide_accessibilityText = 2131890354;
    /**
     * The nil_threshold_accessibility, threshold and threshold_accessibility names sit on
     * consecutive values, 2131890355 to 2131890357. Each is its own identifier despite the shared
     * stem, so swapping them in a caller compiles but selects a different resource.
     */
    public static final int wp_todo_task_flowsheet_nil_threshold_accessibility = 2131890355;
    public static final int wp_todo_task_flowsheet_threshold = 2131890356;
    public static final int wp_todo_task_flowsheet_threshold_accessibility = 2131890357;
    public static final int wp_todo_task_not_done = 2131890358;
    public static final int wp_todo_task_status_text = 2131890359;
    public static final int wp_todo_task_undo = 2131890360;
    public static final int wp_todo_tasks_completed = 2131890361;
    public static final int wp_todo_tasks_title = 2131890362;
    public static final int wp_todo_thanks = 2131890363;
    /**
     * The wp_todo_timezonelist_ and wp_todo_timezoneselection_ names sort by the character after
     * timezone, l before s. That puts wp_todo_timezoneselection_footer at 2131890371, after all
     * seven timezonelist constants.
     */
    public static final int wp_todo_timezonelist_empty = 2131890364;
    public static final int wp_todo_timezonelist_header_current = 2131890365;
    public static final int wp_todo_timezonelist_header_other = 2131890366;
    public static final int wp_todo_timezonelist_header_selected = 2131890367;
    public static final int wp_todo_timezonelist_header_selected_subject = 2131890368;
    public static final int wp_todo_timezonelist_searchbar_placeholder = 2131890369;
    public static final int wp_todo_timezonelist_selected = 2131890370;
    public static final int wp_todo_timezoneselection_footer = 2131890371;
    public static final int wp_todo_title = 2131890372;
    public static final int wp_todo_title_notificationtimezone = 2131890373;
    public static final int wp_todo_toggle_alertwhentimezonediffers = 2131890374;
    public static final int wp_todo_toggle_alertwhentimezonediffers_footer = 2131890375;
    public static final int wp_todo_toggle_alertwhentimezonediffers_footer_subject = 2131890376;
    public static final int wp_todo_toggle_alertwhentimezonediffers_subject = 2131890377;
    /**
     * wp_tomorrow (2131890378) comes after every wp_todo_ name, because at the first differing
     * character d sorts before m. wp_tool_tops_ follows it, because m sorts before o.
     */
    public static final int wp_tomorrow = 2131890378;
    /**
     * The five wp_tool_tops_ constants take values 2131890379 to 2131890383 and share a stem. A
     * caller must name the exact field, because no constant covers the group as a whole.
     */
    public static final int wp_tool_tops_clear_cookies = 2131890379;
    public static final int wp_tool_tops_clear_logout_request = 2131890380;
    public static final int wp_tool_tops_clear_manager = 2131890381;
    public static final int wp_tool_tops_fast_keep_alive = 2131890382;
    public static final int wp_tool_tops_no_cache_urls = 2131890383;
    /**
     * The two wp_touchid_ constants hold 2131890384 and 2131890385 and sit between the tool_tops
     * block and the health-tracking names.
     */
    public static final int wp_touchid_accessibility_text = 2131890384;
    public static final int wp_touchid_login_popup_message = 2131890385;
    /**
     * wp_track_my_health_ (with underscores) and wp_trackmyhealth_ (without) are separate prefixes
     * with separate values. Because underscore sorts before m, the two wp_track_my_health_
     * constants, 2131890386 and 2131890387, come first.
     */
    public static final int wp_track_my_health_manage_connections = 2131890386;
    public static final int wp_track_my_health_title = 2131890387;
    /**
     * The wp_trackmyhealth_ block runs from 2131890388 to 2131890453, 66 constants. Its acc_ names
     * come first, with values 2131890388 through 2131890404.
     */
    public static final int wp_trackmyhealth_acc_add_readings_btn = 2131890388;
    public static final int wp_trackmyhealth_acc_bp_readings_label = 2131890389;
    public static final int wp_trackmyhealth_acc_diastolic_text = 2131890390;
    /**
     * The display_ names go month, range, range_today, today, week, year. range_today follows
     * range because it extends it, and it precedes today because r sorts before t. The values are
     * 2131890391 to 2131890396 in that order.
     */
    public static final int wp_trackmyhealth_acc_display_month = 2131890391;
    public static final int wp_trackmyhealth_acc_display_range = 2131890392;
    public static final int wp_trackmyhealth_acc_display_range_today = 2131890393;
    public static final int wp_trackmyhealth_acc_display_today = 2131890394;
    public static final int wp_trackmyhealth_acc_display_week = 2131890395;
    public static final int wp_trackmyhealth_acc_display_year = 2131890396;
    public static final int wp_trackmyhealth_acc_healthapp_is_syncing = 2131890397;
    public static final int wp_trackmyhealth_acc_healthapp_sync = 2131890398;
    public static final int wp_trackmyhealth_acc_no_reading_value = 2131890399;
    public static final int wp_trackmyhealth_acc_reading_value = 2131890400;
    public static final int wp_trackmyhealth_acc_row_summary = 2131890401;
    public static final int wp_trackmyhealth_acc_row_summary_no_reading = 2131890402;
    public static final int wp_trackmyhealth_acc_systolic_text = 2131890403;
    public static final int wp_trackmyhealth_acc_tap_for_details = 2131890404;
    /**
     * Here accessibility_blood_pressure_reading follows acc_tap_for_details because, after acc,
     * underscore sorts before e. So its value, 2131890405, is one above the last acc_ constant.
     */
    public static final int wp_trackmyhealth_accessibility_blood_pressure_reading = 2131890405;
    /**
     * The meal, basal and bolus names run from 2131890406 to 2131890417. after_meal comes first
     * and before_meal comes after the five basal names, because s sorts before f in basal and
     * before.
     */
    public static final int wp_trackmyhealth_after_meal = 2131890406;
    public static final int wp_trackmyhealth_basal = 2131890407;
    public static final int wp_trackmyhealth_basal_daily = 2131890408;
    public static final int wp_trackmyhealth_basal_hourly = 2131890409;
    public static final int wp_trackmyhealth_basal_insulin_delivery = 2131890410;
    public static final int wp_trackmyhealth_basal_monthly = 2131890411;
    public static final int wp_trackmyhealth_before_meal = 2131890412;
    public static final int wp_trackmyhealth_bolus = 2131890413;
    public static final int wp_trackmyhealth_bolus_daily = 2131890414;
    public static final int wp_trackmyhealth_bolus_hourly = 2131890415;
    public static final int wp_trackmyhealth_bolus_insulin_delivery = 2131890416;
    public static final int wp_trackmyhealth_bolus_monthly = 2131890417;
    /**
     * The five flowsheet_cell_ constants hold 2131890418 to 2131890422. reading_metadata_new
     * (2131890421) comes before reading_new (2131890422) because m sorts before n after reading_.
     */
    public static final int wp_trackmyhealth_flowsheet_cell_contains_abnormal_data = 2131890418;
    public static final int wp_trackmyhealth_flowsheet_cell_reading = 2131890419;
    public static final int wp_trackmyhealth_flowsheet_cell_reading_metadata = 2131890420;
    public static final int wp_trackmyhealth_flowsheet_cell_reading_metadata_new = 2131890421;
    public static final int wp_trackmyhealth_flowsheet_cell_reading_new = 2131890422;
    public static final int wp_trackmyhealth_glucose_graph_help_text = 2131890423;
    public static final int wp_trackmyhealth_glucose_meal_time = 2131890424;
    public static final int wp_trackmyhealth_insulin_delivery = 2131890425;
    /**
     * The 22 link_row_name_ constants take 2131890426 through 2131890447. The next name,
     * max_exercise_test, gets 2131890448, so adding a link_row_name_ entry would move every later
     * value in the run.
     */
    public static final int wp_trackmyhealth_link_row_name_basal_body_temperature = 2131890426;
    public static final int wp_trackmyhealth_link_row_name_downhill_snow_sports_distance = 2131890427;
    public static final int wp_trackmyhealth_link_row_name_environmental_sound_levels = 2131890428;
    public static final int wp_trackmyhealth_link_row_name_exercise_minutes = 2131890429;
    public static final int wp_trackmyhealth_link_row_name_headphone_audio_levels = 2131890430;
    public static final int wp_trackmyhealth_link_row_name_heart_rate_variability = 2131890431;
    public static final int wp_trackmyhealth_link_row_name_high_heart_rate_event = 2131890432;
    public static final int wp_trackmyhealth_link_row_name_irregular_heart_rhythm_event = 2131890433;
    public static final int wp_trackmyhealth_link_row_name_low_heart_rate_event = 2131890434;
    public static final int wp_trackmyhealth_link_row_name_mindful_minutes = 2131890435;
    public static final int wp_trackmyhealth_link_row_name_pushes = 2131890436;
    public static final int wp_trackmyhealth_link_row_name_resting_heart_rate = 2131890437;
    public static final int wp_trackmyhealth_link_row_name_stand_minutes = 2131890438;
    public static final int wp_trackmyhealth_link_row_name_swimming_distance = 2131890439;
    public static final int wp_trackmyhealth_link_row_name_swimming_strokes = 2131890440;
    public static final int wp_trackmyhealth_link_row_name_toothbrushing = 2131890441;
    public static final int wp_trackmyhealth_link_row_name_uv_index = 2131890442;
    public static final int wp_trackmyhealth_link_row_name_vo2_max = 2131890443;
    public static final int wp_trackmyhealth_link_row_name_waist_circumference = 2131890444;
    public static final int wp_trackmyhealth_link_row_name_walking_heart_rate_average = 2131890445;
    public static final int wp_trackmyhealth_link_row_name_water = 2131890446;
    public static final int wp_trackmyhealth_link_row_name_wheelchair_distance = 2131890447;
    public static final int wp_trackmyhealth_max_exercise_test = 2131890448;
    public static final int wp_trackmyhealth_non_exercise_prediction = 2131890449;
    /**
     * show_daily_trends (2131890450) and submax_exercise_prediction (2131890451) sort by their
     * second letter, h before u.
     */
    public static final int wp_trackmyhealth_show_daily_trends = 2131890450;
    public static final int wp_trackmyhealth_submax_exercise_prediction = 2131890451;
    public static final int wp_trackmyhealth_units = 2131890452;
    public static final int wp_trackmyhealth_vo2_max_test_type_name = 2131890453;
    /**
     * wp_treatment_team_activity_title has 2131890454 and marks the end of the wp_tr names,
     * directly before the large two-factor group.
     */
    public static final int wp_treatment_team_activity_title = 2131890454;
    /**
     * wp_two_factor_ names fill 79 constants, 2131890455 to 2131890533. The 16 wp_twofactor_ names
     * without the inner underscore follow from 2131890534, because underscore sorts before f.
     * Callers must use the exact prefix.
     */
    public static final int wp_two_factor_authenticate_code_button = 2131890455;
    public static final int wp_two_factor_authentication_instructions_email = 2131890456;
    public static final int wp_two_factor_authentication_instructions_sms = 2131890457;
    public static final int wp_two_factor_authentication_instructions_with_receiving_location = 2131890458;
    public static final int wp_two_factor_authentication_prompt = 2131890459;
    public static final int wp_two_factor_authentication_success_accessibility_announcement = 2131890460;
    public static final int wp_two_factor_authentication_title = 2131890461;
    public static final int wp_two_factor_code_entry_hint = 2131890462;
    public static final int wp_two_factor_delivery_selection_instructions_login = 2131890463;
    public static final int wp_two_factor_delivery_selection_instructions_opt_in = 2131890464;
    public static final int wp_two_factor_delivery_selection_prompt = 2131890465;
    public static final int wp_two_factor_delivery_selection_title = 2131890466;
    public static final int wp_two_factor_email_hint = 2131890467;
    public static final int wp_two_factor_email_label = 2131890468;
    public static final int wp_two_factor_enrollment_begin_button = 2131890469;
    public static final int wp_two_factor_enrollment_continue_button = 2131890470;
    public static final int wp_two_factor_enrollment_instructions_optional = 2131890471;
    public static final int wp_two_factor_enrollment_instructions_required = 2131890472;
    public static final int wp_two_factor_enrollment_skip_button = 2131890473;
    public static final int wp_two_factor_enrollment_title = 2131890474;
    public static final int wp_two_factor_enrollment_warning_cancel_button = 2131890475;
    public static final int wp_two_factor_enrollment_warning_confirm_button = 2131890476;
    public static final int wp_two_factor_enrollment_warning_message = 2131890477;
    public static final int wp_two_factor_enrollment_warning_title = 2131890478;
    /**
     * The wp_two_factor_error_ constants span 2131890479 to 2131890490, twelve values. Within the
     * must_logout names, the two message_ variants come before title because m sorts before t.
     */
    public static final int wp_two_factor_error_account_disabled_message = 2131890479;
    public static final int wp_two_factor_error_account_disabled_title = 2131890480;
    public static final int wp_two_factor_error_code_expired = 2131890481;
    public static final int wp_two_factor_error_incorrect_password = 2131890482;
    public static final int wp_two_factor_error_invalid_email = 2131890483;
    public static final int wp_two_factor_error_invalid_phone = 2131890484;
    public static final int wp_two_factor_error_must_logout_message_code = 2131890485;
    public static final int wp_two_factor_error_must_logout_message_password = 2131890486;
    public static final int wp_two_factor_error_must_logout_title = 2131890487;
    public static final int wp_two_factor_error_send_code_failure = 2131890488;
    public static final int wp_two_factor_error_unknown = 2131890489;
    public static final int wp_two_factor_error_wrong_code = 2131890490;
    /**
     * The missing_contact_info_ names use p1 and p2 suffixes. p2_postlogin (2131890492) comes
     * before p2_prelogin (2131890493) because o sorts before r.
     */
    public static final int wp_two_factor_missing_contact_info_instructions_p1 = 2131890491;
    public static final int wp_two_factor_missing_contact_info_instructions_p2_postlogin = 2131890492;
    public static final int wp_two_factor_missing_contact_info_instructions_p2_prelogin = 2131890493;
    public static final int wp_two_factor_missing_contact_info_title = 2131890494;
    /**
     * The onboarding_ constants run 2131890495 to 2131890505. Each step_ name is followed by its
     * accessibility_label twin on the next value, except step_one, whose twin comes before the
     * email and phone variants.
     */
    public static final int wp_two_factor_onboarding_button = 2131890495;
    public static final int wp_two_factor_onboarding_explanation = 2131890496;
    public static final int wp_two_factor_onboarding_step_one = 2131890497;
    public static final int wp_two_factor_onboarding_step_one_accessibility_label = 2131890498;
    public static final int wp_two_factor_onboarding_step_one_email = 2131890499;
    public static final int wp_two_factor_onboarding_step_one_phone = 2131890500;
    public static final int wp_two_factor_onboarding_step_three = 2131890501;
    public static final int wp_two_factor_onboarding_step_three_accessibility_label = 2131890502;
    public static final int wp_two_factor_onboarding_step_two = 2131890503;
    public static final int wp_two_factor_onboarding_step_two_accessibility_label = 2131890504;
    public static final int wp_two_factor_onboarding_title = 2131890505;
    /**
     * The opt_in_confirm_ constants pair opt_in and opt_out endings for reminder and subtitle, at
     * 2131890506 to 2131890509. The shared title follows at 2131890510.
     */
    public static final int wp_two_factor_opt_in_confirm_reminder_opt_in = 2131890506;
    public static final int wp_two_factor_opt_in_confirm_reminder_opt_out = 2131890507;
    public static final int wp_two_factor_opt_in_confirm_subtitle_opt_in = 2131890508;
    public static final int wp_two_factor_opt_in_confirm_subtitle_opt_out = 2131890509;
    public static final int wp_two_factor_opt_in_confirm_title = 2131890510;
    public static final int wp_two_factor_opt_in_finish_button = 2131890511;
    public static final int wp_two_factor_opt_in_setting_description = 2131890512;
    public static final int wp_two_factor_opt_in_setting_title = 2131890513;
    public static final int wp_two_factor_password_hint = 2131890514;
    public static final int wp_two_factor_password_label = 2131890515;
    public static final int wp_two_factor_phone_hint = 2131890516;
    public static final int wp_two_factor_phone_label = 2131890517;
    public static final int wp_two_factor_resend_code_button = 2131890518;
    /**
     * The three resend_code_confirmation_ variants, email, sms and with_receiving_location, take
     * 2131890519 to 2131890521, in the same ending order as the instructions_ trio higher up.
     */
    public static final int wp_two_factor_resend_code_confirmation_email = 2131890519;
    public static final int wp_two_factor_resend_code_confirmation_sms = 2131890520;
    public static final int wp_two_factor_resend_code_confirmation_with_receiving_location = 2131890521;
    public static final int wp_two_factor_resend_code_label = 2131890522;
    public static final int wp_two_factor_send_code_email_button = 2131890523;
    public static final int wp_two_factor_send_code_sms_button = 2131890524;
    public static final int wp_two_factor_sms_privacy_policy_button = 2131890525;
    public static final int wp_two_factor_sms_terms_and_conditions_button = 2131890526;
    public static final int wp_two_factor_trust_device_switch_label = 2131890527;
    public static final int wp_two_factor_verify_info_continue_button = 2131890528;
    public static final int wp_two_factor_verify_info_instructions = 2131890529;
    public static final int wp_two_factor_verify_info_instructions_password_only = 2131890530;
    public static final int wp_two_factor_verify_info_prompt = 2131890531;
    public static final int wp_two_factor_verify_info_prompt_password_only = 2131890532;
    public static final int wp_two_factor_verify_info_title = 2131890533;
    /**
     * wp_twofactor_choosemethod starts the unseparated prefix at 2131890534. Its offset from the
     * run's start is 188, which matches the 188 constants above it in the run.
     */
    public static final int wp_twofactor_choosemethod = 2131890534;
    public static final int wp_twofactor_codeexpired = 2131890535;
    public static final int wp_twofactor_codeplaceholder = 2131890536;
    public static final int wp_twofactor_emptyinput = 2131890537;
    public static final int wp_twofactor_incorrectinput = 2131890538;
    public static final int wp_twofactor_nocontactmethods = 2131890539;
    public static final int wp_twofactor_resendcode = 2131890540;
    public static final int wp_twofactor_sendemail = 2131890541;
    /**
     * senderror (2131890542) sorts after sendemail and before sendtext, because the letters after
     * send are compared in turn: e then m, e then r, t.
     */
    public static final int wp_twofactor_senderror = 2131890542;
    public static final int wp_twofactor_sendtext = 2131890543;
    public static final int wp_twofactor_sentcode_email = 2131890544;
    public static final int wp_twofactor_sentcode_sms = 2131890545;
    public static final int wp_twofactor_submit = 2131890546;
    public static final int wp_twofactor_title = 2131890547;
    public static final int wp_twofactor_trustdevice = 2131890548;
    public static final int wp_twofactor_validateerror = 2131890549;
    /**
     * The constants from wp_upcoming_orders_title to wp_utils_permission_set_permissions take
     * 2131890550 to 2131890555, so the next block, wp_verifypassword_, starts at 2131890556.
     */
    public static final int wp_upcoming_orders_title = 2131890550;
    public static final int wp_update_email_and_phone_subtext = 2131890551;
    public static final int wp_use_biometric = 2131890552;
    public static final int wp_utils_image_could_not_be_retrieved = 2131890553;
    public static final int wp_utils_permission_nevermind = 2131890554;
    public static final int wp_utils_permission_set_permissions = 2131890555;
    /**
     * The nine wp_verifypassword_ constants hold 2131890556 to 2131890564. expired_change and
     * expired_relogin are on consecutive values, 2131890560 and 2131890561.
     */
    public static final int wp_verifypassword_button = 2131890556;
    public static final int wp_verifypassword_dialogmessage = 2131890557;
    public static final int wp_verifypassword_dialogtitle = 2131890558;
    public static final int wp_verifypassword_error = 2131890559;
    public static final int wp_verifypassword_expired_change = 2131890560;
    public static final int wp_verifypassword_expired_relogin = 2131890561;
    public static final int wp_verifypassword_hint = 2131890562;
    public static final int wp_verifypassword_prompt = 2131890563;
    public static final int wp_verifypassword_title = 2131890564;
    /**
     * wp_video_visit_ (16 constants, 2131890565 to 2131890580) and wp_videovisit_ (10 constants,
     * 2131890581 to 2131890590) are different prefixes. The underscore form sorts first.
     */
    public static final int wp_video_visit_banner_completed_content = 2131890565;
    public static final int wp_video_visit_banner_completed_title = 2131890566;
    public static final int wp_video_visit_banner_not_started_button_text = 2131890567;
    public static final int wp_video_visit_banner_not_time_content = 2131890568;
    public static final int wp_video_visit_banner_not_time_title = 2131890569;
    public static final int wp_video_visit_banner_ready_content = 2131890570;
    public static final int wp_video_visit_banner_ready_title = 2131890571;
    public static final int wp_video_visit_banner_started_button_text = 2131890572;
    public static final int wp_video_visit_banner_started_content = 2131890573;
    public static final int wp_video_visit_banner_started_title = 2131890574;
    /**
     * undefined_cannot_join_reason_content has no title partner. The banner names go completed,
     * not_started, not_time, ready, started, undefined, waiting, each with its own value.
     */
    public static final int wp_video_visit_banner_undefined_cannot_join_reason_content = 2131890575;
    public static final int wp_video_visit_banner_waiting_for_notification_content = 2131890576;
    public static final int wp_video_visit_banner_waiting_for_notification_title = 2131890577;
    public static final int wp_video_visit_mode_text = 2131890578;
    public static final int wp_video_visit_participants_title = 2131890579;
    public static final int wp_video_visit_queue_time_label = 2131890580;
    public static final int wp_videovisit_backgroundmsg = 2131890581;
    public static final int wp_videovisit_notification_category_name = 2131890582;
    /**
     * notificationonsblockedtext, notificationontext and notificationontitle sort by the
     * characters after notificationon, s then te then ti. That gives 2131890583 to 2131890585,
     * before notificationtext at 2131890586.
     */
    public static final int wp_videovisit_notificationonsblockedtext = 2131890583;
    public static final int wp_videovisit_notificationontext = 2131890584;
    public static final int wp_videovisit_notificationontitle = 2131890585;
    public static final int wp_videovisit_notificationtext = 2131890586;
    public static final int wp_videovisit_notificationtitle = 2131890587;
    public static final int wp_videovisit_savesuccessfultoast = 2131890588;
    public static final int wp_videovisit_saveunsuccessfultoast = 2131890589;
    public static final int wp_videovisit_waitroom_backgroundmsg = 2131890590;
    /**
     * wp_viewers_myself has 2131890591 and sits between the videovisit and visit blocks by
     * character order. The eleven wp_visit_ constants follow from 2131890592.
     */
    public static final int wp_viewers_myself = 2131890591;
    public static final int wp_visit_acc_cancel_visit_button = 2131890592;
    public static final int wp_visit_acc_map_button_string = 2131890593;
    public static final int wp_visit_cancel_button_caption = 2131890594;
    public static final int wp_visit_cancel_fail_explanation = 2131890595;
    public static final int wp_visit_cancel_fail_generic = 2131890596;
    public static final int wp_visit_cancel_fail_title = 2131890597;
    public static final int wp_visit_cancel_phone_alert_message = 2131890598;
    public static final int wp_visit_cancel_phone_alert_title = 2131890599;
    /**
     * cancelled_direct_popup_message (2131890600) comes after all cancel_ names because underscore
     * sorts before l.
     */
    public static final int wp_visit_cancelled_direct_popup_message = 2131890600;
    public static final int wp_visit_details = 2131890601;
    public static final int wp_visit_error_cancel_alert_message = 2131890602;
    /**
     * The fourteen wp_wait_list_ constants take 2131890603 to 2131890616. The appointment and
     * decline alert pairs come before every offer_ name.
     */
    public static final int wp_wait_list_appointment_not_scheduled_alert_message = 2131890603;
    public static final int wp_wait_list_appointment_not_scheduled_alert_title = 2131890604;
    public static final int wp_wait_list_decline_offer_failure_alert_message = 2131890605;
    public static final int wp_wait_list_decline_offer_failure_alert_title = 2131890606;
    public static final int wp_wait_list_offer_accept_button_title = 2131890607;
    public static final int wp_wait_list_offer_already_accept_alert_message = 2131890608;
    public static final int wp_wait_list_offer_already_accept_alert_title = 2131890609;
    public static final int wp_wait_list_offer_already_declined_alert_message = 2131890610;
    public static final int wp_wait_list_offer_already_declined_alert_title = 2131890611;
    public static final int wp_wait_list_offer_decline_button_title = 2131890612;
    public static final int wp_wait_list_offer_expired_alert_message = 2131890613;
    public static final int wp_wait_list_offer_keep_button_title = 2131890614;
    public static final int wp_wait_list_offer_new_appointment_title = 2131890615;
    public static final int wp_wait_list_offer_scheduled_appointment_title = 2131890616;
    /**
     * wp_web_gotobrowser, wp_web_no and wp_web_yes hold 2131890617 to 2131890619.
     * wp_webscheduling_requested follows at 2131890620 because underscore sorts before s.
     */
    public static final int wp_web_gotobrowser = 2131890617;
    public static final int wp_web_no = 2131890618;
    public static final int wp_web_yes = 2131890619;
    public static final int wp_webscheduling_requested = 2131890620;
    /**
     * The 19 wp_webserver_ constants fill 2131890621 to 2131890639. The four wp_webservers_
     * constants with a plural s are a separate group at 2131890640 to 2131890643.
     */
    public static final int wp_webserver_cancel = 2131890621;
    public static final int wp_webserver_clearsearch_update = 2131890622;
    public static final int wp_webserver_filterbylocation = 2131890623;
    public static final int wp_webserver_filterbylocation_update = 2131890624;
    public static final int wp_webserver_findinglocation = 2131890625;
    public static final int wp_webserver_internationalhelptext = 2131890626;
    public static final int wp_webserver_locationprovider = 2131890627;
    public static final int wp_webserver_nolocation = 2131890628;
    public static final int wp_webserver_nosettings = 2131890629;
    public static final int wp_webserver_outsidelocation = 2131890630;
    public static final int wp_webserver_remove_from_defaults = 2131890631;
    public static final int wp_webserver_searchbox_accessibilitytext = 2131890632;
    /**
     * searchbox_accessibilitytext and searchbox_currenttext come before searchbycountry and
     * searchbyname because o sorts before y, which gives values 2131890632 through 2131890635.
     */
    public static final int wp_webserver_searchbox_currenttext = 2131890633;
    public static final int wp_webserver_searchbycountry = 2131890634;
    public static final int wp_webserver_searchbyname = 2131890635;
    public static final int wp_webserver_select = 2131890636;
    public static final int wp_webserver_selectcountry = 2131890637;
    public static final int wp_webserver_uselocation = 2131890638;
    public static final int wp_webserver_ushelptext = 2131890639;
    public static final int wp_webservers_clear = 2131890640;
    public static final int wp_webservers_countrybuttondescription = 2131890641;
    public static final int wp_webservers_organizationcelldescription = 2131890642;
    public static final int wp_webservers_still_loading = 2131890643;
    /**
     * The three wp_webview_ constants take 2131890644 to 2131890646, the last values before yes.
     */
    public static final int wp_webview_download_prompt = 2131890644;
    public static final int wp_webview_downloading_toast = 2131890645;
    public static final int wp_webview_not_supported = 2131890646;
    /**
     * yes is the last constant, 2131890647. It is the 302nd value of the run that began at
     * 2131890346, since 2131890647 minus 2131890346 is 301.
     */
    public static final int yes = 2131890647;

    /**
     * The private constructor is the class's only constructor, so no other class can create an
     * instance; the constants are read statically.
     */
    private R$string() {}
}
