package com.melveria.mychartcomponents;

/**
 * Each field holds an Android resource ID for one string, packed as 0xPPTTEEEE. The first byte
 * 0x7f is the application package, the second byte 0x12 is the string type, and the low 16 bits
 * are the entry index. For example, 0x7f1207e7 is package 0x7f, type 0x12, entry 0x07e7 (2023).
 */
public final class R$string {

    /**
     * This is the lowest ID in this block, entry 0x07e7. The block runs through 0x7f12091f, which
     * is 0x91f - 0x7e7 + 1 = 313 consecutive entries, one per field below.
     */
    public static final int wp_core_mychartweb_noapp = 0x7f1207e7;

    public static final int wp_core_mychartweb_opennewapp = 0x7f1207e8;

    public static final int wp_core_mychartweb_opennewapp_no = 0x7f1207e9;

    public static final int wp_core_mychartweb_opennewapp_yes = 0x7f1207ea;

    public static final int wp_core_onboarding_back = 0x7f1207eb;

    public static final int wp_core_onboarding_complete = 0x7f1207ec;

    public static final int wp_core_onboarding_how_to_video = 0x7f1207ed;

    public static final int wp_core_onboarding_next = 0x7f1207ee;

    /**
     * The ID count is hexadecimal. This entry ends at 0x...7ef and the next field continues at
     * 0x...7f0, so 0x7ef + 1 carries into the next digit.
     */
    public static final int wp_core_onboarding_skip = 0x7f1207ef;

    public static final int wp_core_permissions_error_title = 0x7f1207f0;

    public static final int wp_core_permissions_file_select_error_message = 0x7f1207f1;

    public static final int wp_core_permissions_nevermind_button = 0x7f1207f2;

    public static final int wp_core_permissions_photo_select_error_message = 0x7f1207f3;

    public static final int wp_core_permissions_photo_take_error_message = 0x7f1207f4;

    public static final int wp_core_permissions_set_permissions_button = 0x7f1207f5;

    public static final int wp_core_permissions_video_select_error_message = 0x7f1207f6;

    public static final int wp_core_permissions_video_take_error_message = 0x7f1207f7;

    public static final int wp_core_tutorial_title = 0x7f1207f8;

    public static final int wp_core_tutorials_back = 0x7f1207f9;

    public static final int wp_core_tutorials_close = 0x7f1207fa;

    public static final int wp_core_tutorials_close_content_description = 0x7f1207fb;

    public static final int wp_core_tutorials_done_button_accessibility_hint = 0x7f1207fc;

    public static final int wp_core_tutorials_done_button_accessibility_label = 0x7f1207fd;

    public static final int wp_core_tutorials_forward = 0x7f1207fe;

    /**
     * This entry sits at 0x...7ff and the next field is 0x...800. The carry crosses a hex digit
     * boundary while the sequence stays strictly consecutive.
     */
    public static final int wp_core_tutorials_more_help = 0x7f1207ff;

    public static final int wp_core_tutorials_next_button_accessibility_hint = 0x7f120800;

    public static final int wp_core_tutorials_next_button_accessibility_label = 0x7f120801;

    public static final int wp_core_tutorials_previous_button_accessibility_hint = 0x7f120802;

    public static final int wp_core_tutorials_previous_button_accessibility_label = 0x7f120803;

    public static final int wp_core_tutorials_progress_accessibility_label = 0x7f120804;

    public static final int wp_core_validation_specialcharacters_message = 0x7f120805;

    public static final int wp_core_validation_specialcharacters_title = 0x7f120806;

    public static final int wp_cross_deployment_evisit_toast = 0x7f120807;

    public static final int wp_cross_deployment_evisit_toast_title = 0x7f120808;

    public static final int wp_date_today = 0x7f120809;

    public static final int wp_date_tomorrow = 0x7f12080a;

    public static final int wp_date_yesterday = 0x7f12080b;

    /**
     * Names are compared by character code, not case-insensitively. "buttonLeaveUnspecified" still
     * sorts before "errorPickFuture" because 'b' < 'e'. Any mixed-case name takes its number from
     * that ordering.
     */
    public static final int wp_datetimepicker_buttonLeaveUnspecified = 0x7f12080c;

    public static final int wp_datetimepicker_errorPickFuture = 0x7f12080d;

    public static final int wp_day_week_month_year_from_to = 0x7f12080e;

    public static final int wp_day_week_month_year_tab_day = 0x7f12080f;

    public static final int wp_day_week_month_year_tab_day_lite = 0x7f120810;

    public static final int wp_day_week_month_year_tab_month = 0x7f120811;

    public static final int wp_day_week_month_year_tab_month_lite = 0x7f120812;

    public static final int wp_day_week_month_year_tab_week = 0x7f120813;

    public static final int wp_day_week_month_year_tab_week_lite = 0x7f120814;

    public static final int wp_day_week_month_year_tab_year = 0x7f120815;

    public static final int wp_day_week_month_year_tab_year_lite = 0x7f120816;

    public static final int wp_deeplink_nosecurity = 0x7f120817;

    public static final int wp_deeplink_notsupported = 0x7f120818;

    public static final int wp_deeplink_wrong_org_selection_message = 0x7f120819;

    public static final int wp_deeplink_wrong_org_selection_title = 0x7f12081a;

    public static final int wp_device_allloginsfailedremoving = 0x7f12081b;

    public static final int wp_device_empty = 0x7f12081c;

    public static final int wp_device_mydevices = 0x7f12081d;

    public static final int wp_device_myotherdevices = 0x7f12081e;

    public static final int wp_device_removeallbody = 0x7f12081f;

    public static final int wp_device_removealllogins = 0x7f120820;

    public static final int wp_device_removealltitle = 0x7f120821;

    public static final int wp_device_removeallyes = 0x7f120822;

    public static final int wp_device_removedevicefailed = 0x7f120823;

    public static final int wp_device_removemessage = 0x7f120824;

    public static final int wp_device_removetitle = 0x7f120825;

    public static final int wp_device_thisdevice = 0x7f120826;

    public static final int wp_device_title = 0x7f120827;

    public static final int wp_device_unknowndevice = 0x7f120828;

    public static final int wp_devicerow_removedevice_acc = 0x7f120829;

    public static final int wp_disconnect_from_google_fit = 0x7f12082a;

    /**
     * Uppercase letters sort before lowercase, so "Share" (0x...82b) gets a lower entry than
     * "default" (0x...82c), even though 's' > 'd' when case is ignored.
     */
    public static final int wp_document_center_Share_button = 0x7f12082b;

    public static final int wp_document_center_default_title = 0x7f12082c;

    /**
     * "load_Failed" keeps its capital F. Resource names are case-sensitive, so a lookup by name
     * must match this exact spelling.
     */
    public static final int wp_document_center_load_Failed = 0x7f12082d;

    public static final int wp_document_hub_title = 0x7f12082e;

    public static final int wp_document_loading_title = 0x7f12082f;

    public static final int wp_ed_visit_expected_date = 0x7f120830;

    public static final int wp_ed_visit_expected_time = 0x7f120831;

    public static final int wp_education_book_navigation_current_page_number_label = 0x7f120832;

    public static final int wp_education_book_navigation_next_page_voiceOver_text = 0x7f120833;

    public static final int wp_education_book_navigation_previous_page_voiceOver_text = 0x7f120834;

    public static final int wp_education_chapter_section_header_other_topics = 0x7f120835;

    public static final int wp_education_generic_close_button_voiceOver_text = 0x7f120836;

    public static final int wp_education_no_education_available = 0x7f120837;

    public static final int wp_education_percentage_understood_voiceOver_text = 0x7f120838;

    public static final int wp_education_table_of_contents_button = 0x7f120839;

    public static final int wp_education_table_of_contents_title = 0x7f12083a;

    public static final int wp_education_title = 0x7f12083b;

    public static final int wp_education_title_assigned_date_label = 0x7f12083c;

    public static final int wp_education_title_completed = 0x7f12083d;

    public static final int wp_education_titles_activity_title = 0x7f12083e;

    /**
     * As with "Share" above, "Complete" and "InProgress" sit in capital-letter order (C < I). Both
     * come after "titles_activity_title" because the shared prefix runs to "titles_" and then 'a'
     * < 's'.
     */
    public static final int wp_education_titles_section_header_Complete = 0x7f12083f;

    public static final int wp_education_titles_section_header_InProgress = 0x7f120840;

    public static final int wp_education_tutorial_list_overview = 0x7f120841;

    public static final int wp_education_tutorial_list_overview_proxy = 0x7f120842;

    public static final int wp_education_tutorial_title_and_point_overview = 0x7f120843;

    public static final int wp_education_web_back_button = 0x7f120844;

    public static final int wp_education_web_forward_button = 0x7f120845;

    public static final int wp_education_web_launch_external_button = 0x7f120846;

    public static final int wp_education_web_questions_message = 0x7f120847;

    public static final int wp_education_web_questions_title = 0x7f120848;

    public static final int wp_education_your_response_I_have_questions_voiceOver_text = 0x7f120849;

    public static final int wp_education_your_response_I_understand_voiceOver_text = 0x7f12084a;

    public static final int wp_education_your_response_no_response_voiceOver_text = 0x7f12084b;

    public static final int wp_ellipsize_long_banner = 0x7f12084c;

    public static final int wp_error_cannot_launch_web = 0x7f12084d;

    public static final int wp_eula_accept = 0x7f12084e;

    public static final int wp_evisit_submitted = 0x7f12084f;

    public static final int wp_evisit_title = 0x7f120850;

    public static final int wp_evisit_todo_finish = 0x7f120851;

    public static final int wp_evisit_todo_new_message = 0x7f120852;

    public static final int wp_evisit_todo_pinit = 0x7f120853;

    public static final int wp_evisit_todo_view_details = 0x7f120854;

    public static final int wp_evisit_visit_type_display = 0x7f120855;

    public static final int wp_extensibility_login_page_loadfailed = 0x7f120856;

    public static final int wp_extensibility_login_page_loadfailed_gotoLogin = 0x7f120857;

    public static final int wp_extensibility_login_page_loadfailed_retry = 0x7f120858;

    public static final int wp_fa_title = 0x7f120859;

    public static final int wp_faceid_accessibility_text = 0x7f12085a;

    public static final int wp_family_access_onboarding_alert_text = 0x7f12085b;

    public static final int wp_family_access_row_subtitle = 0x7f12085c;

    public static final int wp_family_access_title = 0x7f12085d;

    public static final int wp_feed_after_visit_summary = 0x7f12085e;

    public static final int wp_feed_organization_name_hint = 0x7f12085f;

    public static final int wp_feed_view_pager_page_count = 0x7f120860;

    public static final int wp_file_download_error = 0x7f120861;

    public static final int wp_file_download_success_message = 0x7f120862;

    public static final int wp_file_download_warning_dont_warn_again = 0x7f120863;

    public static final int wp_file_download_warning_message = 0x7f120864;

    public static final int wp_file_missing_error = 0x7f120865;

    public static final int wp_fingerprint_login_popup_message = 0x7f120866;

    public static final int wp_flowsheet_abnormal_disclaimer = 0x7f120867;

    public static final int wp_flowsheet_abnormal_summary_accessibility_text = 0x7f120868;

    public static final int wp_flowsheet_active = 0x7f120869;

    public static final int wp_flowsheet_add_reading_no_rows = 0x7f12086a;

    public static final int wp_flowsheet_add_readings = 0x7f12086b;

    public static final int wp_flowsheet_add_readings_continue_saving = 0x7f12086c;

    public static final int wp_flowsheet_add_readings_date = 0x7f12086d;

    public static final int wp_flowsheet_add_readings_go_back = 0x7f12086e;

    public static final int wp_flowsheet_add_readings_title = 0x7f12086f;

    public static final int wp_flowsheet_addreadingdeleted = 0x7f120870;

    public static final int wp_flowsheet_addreadingdeleted_partial = 0x7f120871;

    public static final int wp_flowsheet_addreadingfail = 0x7f120872;

    public static final int wp_flowsheet_addreadingsaved = 0x7f120873;

    public static final int wp_flowsheet_addreadingsaved_partial = 0x7f120874;

    public static final int wp_flowsheet_blood_pressure = 0x7f120875;

    public static final int wp_flowsheet_blood_pressure_incomplete = 0x7f120876;

    public static final int wp_flowsheet_blood_pressure_slash = 0x7f120877;

    public static final int wp_flowsheet_cancel_date_for_add_readings = 0x7f120878;

    public static final int wp_flowsheet_clear_custom_list = 0x7f120879;

    /**
     * The value 0x7f12087a uses hex digit 'a' as its last nibble. Entries run 0x...879, 0x...87a
     * and onward, not jumping to 0x...880, so each step of one name is exactly +1.
     */
    public static final int wp_flowsheet_completed = 0x7f12087a;

    public static final int wp_flowsheet_day_entry_missing_time = 0x7f12087b;

    public static final int wp_flowsheet_delete_readings = 0x7f12087c;

    public static final int wp_flowsheet_delete_readings_dialog = 0x7f12087d;

    public static final int wp_flowsheet_delete_readings_dialog_message = 0x7f12087e;

    public static final int wp_flowsheet_delete_readings_dialog_negative = 0x7f12087f;

    public static final int wp_flowsheet_delete_readings_dialog_positive = 0x7f120880;

    public static final int wp_flowsheet_delete_readings_dialog_title = 0x7f120881;

    public static final int wp_flowsheet_dummy_reading = 0x7f120882;

    public static final int wp_flowsheet_edit_readings_title = 0x7f120883;

    public static final int wp_flowsheet_edit_readings_title_readonly = 0x7f120884;

    public static final int wp_flowsheet_editable_readings_pick_date_time_message = 0x7f120885;

    public static final int wp_flowsheet_editable_readings_pick_date_time_negative = 0x7f120886;

    public static final int wp_flowsheet_editable_readings_pick_date_time_positive = 0x7f120887;

    public static final int wp_flowsheet_editable_readings_pick_date_time_title = 0x7f120888;

    public static final int wp_flowsheet_empty_reading = 0x7f120889;

    public static final int wp_flowsheet_empty_reading_nontappable = 0x7f12088a;

    public static final int wp_flowsheet_empty_reading_tap_to_add = 0x7f12088b;

    public static final int wp_flowsheet_end_date = 0x7f12088c;

    public static final int wp_flowsheet_graph_insulin_switch_accessibility_text = 0x7f12088d;

    public static final int wp_flowsheet_incomplete_load_message = 0x7f12088e;

    public static final int wp_flowsheet_incomplete_load_title = 0x7f12088f;

    public static final int wp_flowsheet_info_empty = 0x7f120890;

    public static final int wp_flowsheet_list_empty = 0x7f120891;

    public static final int wp_flowsheet_menu_save = 0x7f120892;

    public static final int wp_flowsheet_naked_group = 0x7f120893;

    public static final int wp_flowsheet_noneditable_readings_exist_message = 0x7f120894;

    public static final int wp_flowsheet_noneditable_readings_pick_date_time_message = 0x7f120895;

    public static final int wp_flowsheet_noneditable_readings_pick_date_time_title = 0x7f120896;

    public static final int wp_flowsheet_point_graph_entry = 0x7f120897;

    public static final int wp_flowsheet_row_detail_this_month = 0x7f120898;

    public static final int wp_flowsheet_row_detail_title_with_unit = 0x7f120899;

    public static final int wp_flowsheet_row_more_info = 0x7f12089a;

    public static final int wp_flowsheet_save_readings_dialog = 0x7f12089b;

    public static final int wp_flowsheet_select_date_for_add_readings = 0x7f12089c;

    public static final int wp_flowsheet_select_date_instruction = 0x7f12089d;

    public static final int wp_flowsheet_select_date_message = 0x7f12089e;

    public static final int wp_flowsheet_select_time_message = 0x7f12089f;

    public static final int wp_flowsheet_start_date = 0x7f1208a0;

    public static final int wp_flowsheet_summary_daily_or_trends_accessibility_text = 0x7f1208a1;

    public static final int wp_flowsheet_tap_to_choose_an_option = 0x7f1208a2;

    public static final int wp_flowsheet_too_many_readings_not_prompt = 0x7f1208a3;

    public static final int wp_flowsheet_too_many_readings_ok = 0x7f1208a4;

    public static final int wp_flowsheet_unexpected_value_alert_title = 0x7f1208a5;

    public static final int wp_flowsheet_unsaved_changes = 0x7f1208a6;

    public static final int wp_flowsheet_unsaved_changes_discard = 0x7f1208a7;

    public static final int wp_flowsheet_unsaved_changes_save = 0x7f1208a8;

    public static final int wp_flowsheet_value_abnormal = 0x7f1208a9;

    public static final int wp_flowsheet_valueabovemaximum = 0x7f1208aa;

    public static final int wp_flowsheet_valuebelowminimum = 0x7f1208ab;

    public static final int wp_flowsheet_valuenotnumeric = 0x7f1208ac;

    public static final int wp_flowsheet_valueoutofrange = 0x7f1208ad;

    /**
     * The "wp_fragment_" names follow "wp_flowsheet_" because 'r' > 'l' at the third letter. The
     * flowsheet group ends at 0x...8ad and this one starts at 0x...8ae with no gap.
     */
    public static final int wp_fragment_bar_me = 0x7f1208ae;

    public static final int wp_fragment_goals_accessibility = 0x7f1208af;

    public static final int wp_fragment_main_activities = 0x7f1208b0;

    public static final int wp_fragment_main_alert_empty = 0x7f1208b1;

    public static final int wp_fragment_patientinfo_deletephoto = 0x7f1208b2;

    public static final int wp_fragment_personalize_changessaved = 0x7f1208b3;

    public static final int wp_fragment_pt_campaigns = 0x7f1208b4;

    public static final int wp_fragment_pt_careteam_header = 0x7f1208b5;

    public static final int wp_fragment_pt_goal_noreading = 0x7f1208b6;

    public static final int wp_fragment_pt_goals_header = 0x7f1208b7;

    public static final int wp_fragment_pt_goals_improving = 0x7f1208b8;

    public static final int wp_fragment_pt_goals_no_change = 0x7f1208b9;

    public static final int wp_fragment_pt_goals_not_on_track = 0x7f1208ba;

    public static final int wp_fragment_pt_goals_on_track = 0x7f1208bb;

    public static final int wp_fragment_pt_goals_worsening = 0x7f1208bc;

    public static final int wp_fragment_pt_providers_detail_message = 0x7f1208bd;

    public static final int wp_fragment_pt_providers_detail_request = 0x7f1208be;

    public static final int wp_fragment_pt_providers_detail_schedule = 0x7f1208bf;

    /**
     * The "wp_future_appointment_" names run from here to 0x...911. The plural
     * "wp_future_appointments_" group follows them, since 's' sorts after '_' is reached.
     */
    public static final int wp_future_appointment_answer_questionnaires_button_title = 0x7f1208c0;

    public static final int wp_future_appointment_arrival_action_image_label = 0x7f1208c1;

    public static final int wp_future_appointment_call_button_title = 0x7f1208c2;

    public static final int wp_future_appointment_change_appointment_button_title_cancel_evisit = 0x7f1208c3;

    public static final int wp_future_appointment_change_appointment_button_title_cancel_reschedule = 0x7f1208c4;

    public static final int wp_future_appointment_change_appointment_button_title_reschedule = 0x7f1208c5;

    public static final int wp_future_appointment_confirm_button_title = 0x7f1208c6;

    public static final int wp_future_appointment_connecting_to_video_message = 0x7f1208c7;

    public static final int wp_future_appointment_copay_amount_due_title = 0x7f1208c8;

    public static final int wp_future_appointment_copay_authorized_detail_message = 0x7f1208c9;

    public static final int wp_future_appointment_copay_details_message_telemedicine = 0x7f1208ca;

    public static final int wp_future_appointment_copay_main_details_message_string = 0x7f1208cb;

    public static final int wp_future_appointment_copay_original_price_string = 0x7f1208cc;

    public static final int wp_future_appointment_copay_paid_details = 0x7f1208cd;

    public static final int wp_future_appointment_copay_paid_title = 0x7f1208ce;

    public static final int wp_future_appointment_copay_telemedicine_message = 0x7f1208cf;

    public static final int wp_future_appointment_copay_unpaid_details_message_string = 0x7f1208d0;

    public static final int wp_future_appointment_default_surgery_patient_instructions = 0x7f1208d1;

    public static final int wp_future_appointment_echeckin_additional_steps_required_button_title = 0x7f1208d2;

    public static final int wp_future_appointment_echeckin_additional_steps_required_message = 0x7f1208d3;

    public static final int wp_future_appointment_echeckin_complete_detail_header = 0x7f1208d4;

    public static final int wp_future_appointment_echeckin_complete_details_message = 0x7f1208d5;

    public static final int wp_future_appointment_echeckin_complete_scan_barcode_message = 0x7f1208d6;

    public static final int wp_future_appointment_echeckin_continue_button_title = 0x7f1208d7;

    public static final int wp_future_appointment_echeckin_in_progress_details_message = 0x7f1208d8;

    public static final int wp_future_appointment_echeckin_message_alert = 0x7f1208d9;

    public static final int wp_future_appointment_echeckin_not_started_details_message = 0x7f1208da;

    public static final int wp_future_appointment_echeckin_title = 0x7f1208db;

    public static final int wp_future_appointment_eregistration_in_progress_details_message = 0x7f1208dc;

    public static final int wp_future_appointment_eregistration_not_started_details_message = 0x7f1208dd;

    public static final int wp_future_appointment_evisit_new_message_button_title = 0x7f1208de;

    public static final int wp_future_appointment_external_actions_unavailable_banner = 0x7f1208df;

    public static final int wp_future_appointment_get_on_wait_list_button_title = 0x7f1208e0;

    public static final int wp_future_appointment_get_ready_section_header_title = 0x7f1208e1;

    public static final int wp_future_appointment_get_ready_section_header_title_evisit = 0x7f1208e2;

    public static final int wp_future_appointment_hello_patient_disabled_bluetooth_details_message = 0x7f1208e3;

    public static final int wp_future_appointment_hello_patient_disabled_button_title = 0x7f1208e4;

    public static final int wp_future_appointment_hello_patient_disabled_details_message = 0x7f1208e5;

    public static final int wp_future_appointment_hello_patient_enabled_bluetooth_details_message = 0x7f1208e6;

    public static final int wp_future_appointment_hello_patient_enabled_button_title = 0x7f1208e7;

    public static final int wp_future_appointment_hello_patient_enabled_details_message = 0x7f1208e8;

    public static final int wp_future_appointment_hello_patient_header_title = 0x7f1208e9;

    public static final int wp_future_appointment_map_button_title = 0x7f1208ea;

    public static final int wp_future_appointment_not_confirmed_detail_message = 0x7f1208eb;

    public static final int wp_future_appointment_not_confirmed_detail_title = 0x7f1208ec;

    public static final int wp_future_appointment_not_confirmed_multiple_detail_message = 0x7f1208ed;

    public static final int wp_future_appointment_not_confirmed_multiple_detail_title = 0x7f1208ee;

    public static final int wp_future_appointment_off_waitlist_detail_header = 0x7f1208ef;

    public static final int wp_future_appointment_off_waitlist_detail_message = 0x7f1208f0;

    public static final int wp_future_appointment_on_waitlist_detail_header = 0x7f1208f1;

    public static final int wp_future_appointment_on_waitlist_detail_message = 0x7f1208f2;

    public static final int wp_future_appointment_past_appointments_alert_title = 0x7f1208f3;

    public static final int wp_future_appointment_patient_instructions_header_title = 0x7f1208f4;

    public static final int wp_future_appointment_pay_copay_button_title = 0x7f1208f5;

    public static final int wp_future_appointment_payment_amount_due_title = 0x7f1208f6;

    public static final int wp_future_appointment_payment_made_title = 0x7f1208f7;

    public static final int wp_future_appointment_prepay_amount_due_title = 0x7f1208f8;

    public static final int wp_future_appointment_prepay_paid_title = 0x7f1208f9;

    public static final int wp_future_appointment_questionnaires_details_message = 0x7f1208fa;

    public static final int wp_future_appointment_questionnaires_header_title = 0x7f1208fb;

    public static final int wp_future_appointment_remove_from_wait_list_button_title = 0x7f1208fc;

    public static final int wp_future_appointment_show_invite_participants_message = 0x7f1208fd;

    public static final int wp_future_appointment_show_participants_message = 0x7f1208fe;

    public static final int wp_future_appointment_some_actions_available_external_banner = 0x7f1208ff;

    public static final int wp_future_appointment_start_echeckin_button_title = 0x7f120900;

    public static final int wp_future_appointment_start_video_button_title = 0x7f120901;

    public static final int wp_future_appointment_test_video_button_title = 0x7f120902;

    public static final int wp_future_appointment_time_evisit = 0x7f120903;

    public static final int wp_future_appointment_upcoming_appointments_alert_title = 0x7f120904;

    public static final int wp_future_appointment_video_button_title_no_camera = 0x7f120905;

    public static final int wp_future_appointment_video_button_title_no_mike = 0x7f120906;

    public static final int wp_future_appointment_video_button_title_no_mike_no_camera = 0x7f120907;

    public static final int wp_future_appointment_view_visit_guide_button_title = 0x7f120908;

    public static final int wp_future_appointment_visit_autopay_eligible_additional_info = 0x7f120909;

    public static final int wp_future_appointment_visit_autopay_eligible_message = 0x7f12090a;

    public static final int wp_future_appointment_visit_autopay_signed_up_message = 0x7f12090b;

    public static final int wp_future_appointment_visit_autopay_title = 0x7f12090c;

    public static final int wp_future_appointment_visit_guide_detail_message = 0x7f12090d;

    public static final int wp_future_appointment_visit_guide_detail_title = 0x7f12090e;

    public static final int wp_future_appointment_vv_participants_detail_message_has_guests = 0x7f12090f;

    public static final int wp_future_appointment_vv_participants_detail_message_no_guests = 0x7f120910;

    public static final int wp_future_appointment_while_you_wait_header_title = 0x7f120911;

    public static final int wp_future_appointments_cancel_appointment_button_title = 0x7f120912;

    public static final int wp_future_appointments_close_modal_controller_button_title = 0x7f120913;

    public static final int wp_future_appointments_video_visit_banner_message = 0x7f120914;

    public static final int wp_future_appointments_video_visit_conference_full_message = 0x7f120915;

    /**
     * "wp_future_visit_" lands after every "wp_future_appointment" name because 'v' > 'a'.
     * "wp_futureappointment_" (no underscore after "future") comes next because the character '_'
     * (0x5f) is less than 'a' (0x61).
     */
    public static final int wp_future_visit_change_visit_button_title_cancel = 0x7f120916;

    public static final int wp_futureappointment_accessibility_callbutton = 0x7f120917;

    public static final int wp_futureappointment_accessibility_mapbutton = 0x7f120918;

    public static final int wp_futureappointment_additionalstep_title = 0x7f120919;

    public static final int wp_futureappointment_addtocalendar = 0x7f12091a;

    public static final int wp_futureappointment_alert_addtocalendar_details = 0x7f12091b;

    public static final int wp_futureappointment_alert_addtocalendar_summary = 0x7f12091c;

    public static final int wp_futureappointment_alert_nocalendar_message = 0x7f12091d;

    public static final int wp_futureappointment_alert_offersuccess = 0x7f12091e;

    /**
     * This is the highest ID in this block, entry 0x091f. An ID above it, within type 0x12 of
     * package 0x7f, refers to a string not declared in this class.
     */
    public static final int wp_futureappointment_alert_offersuccess_title = 0x7f12091f;
}
