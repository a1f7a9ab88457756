package com.melveria.mychart;

/**
 * Each field is an Android resource id that callers pass to calls such as getString or setText to
 * fetch localized text; the number itself holds no text. Ids use the standard 0xPPTTEEEE layout.
 * Every value here starts with 0x7f12, so all share one package byte (0x7f) and one type byte
 * (0x12), and only the low 16 bits differ. These are static final ints set from constants, so Java
 * copies their values into every class that reads them when that class is compiled. If a number
 * here changes and those classes are not rebuilt, they keep the old id, which then resolves to a
 * different string or throws Resources.NotFoundException.
 */
public final class R$string {
	/**
	 * Worked split: 0x7f120857 is package 0x7f, type 0x12 and entry 0x0857 (2135 decimal), which
	 * is 2131888215 as an int. The top byte 0x7f keeps the sign bit clear, so every id here is
	 * positive. None equals 0, which Android reserves for "no resource".
	 */
	public static final int wp_extensibility_login_page_loadfailed_gotoLogin=
			0x7f120857;
	/**
	 * Entry numbers follow the sorted order of the names, one apart, so this field takes 0x0858
	 * right after gotoLogin's 0x0857. Adding or removing a name that sorts earlier shifts this
	 * value, so code should refer to the field and never to the literal number.
	 */
	public static final int wp_extensibility_login_page_loadfailed_retry =
			0x7f120858;
	/**
	 * The sort compares character codes, and '_' (0x5F) is below 'c' (0x63). That is why
	 * wp_fa_title (0x0859) comes before wp_faceid_accessibility_text (0x085a) even though "fa" is
	 * the shorter prefix.
	 */
	public static final int wp_fa_title = 0x7f120859;
	public static final int wp_faceid_accessibility_text = 0x7f12085a;
	public static final int wp_family_access_onboarding_alert_text =
			0x7f12085b;
	public static final int wp_family_access_row_subtitle = 0x7f12085c;
	public static final int wp_family_access_title = 0x7f12085d;
	public static final int wp_feed_after_visit_summary = 0x7f12085e;
	public static final int wp_feed_organization_name_hint = 0x7f12085f;
	public static final int wp_feed_view_pager_page_count = 0x7f120860;
	public static final int wp_file_download_error = 0x7f120861;
	public static final int wp_file_download_success_message = 0x7f120862;
	public static final int wp_file_download_warning_dont_warn_again =
			0x7f120863;
	public static final int wp_file_download_warning_message = 0x7f120864;
	public static final int wp_file_missing_error = 0x7f120865;
	public static final int wp_fingerprint_login_popup_message = 0x7f120866;
	public static final int wp_flowsheet_abnormal_disclaimer = 0x7f120867;
	public static final int
			wp_flowsheet_abnormal_summary_accessibility_text = 0x7f120868;
	public static final int wp_flowsheet_active = 0x7f120869;
	public static final int wp_flowsheet_add_reading_no_rows = 0x7f12086a;
	public static final int wp_flowsheet_add_readings = 0x7f12086b;
	public static final int wp_flowsheet_add_readings_continue_saving =
			0x7f12086c;
	public static final int wp_flowsheet_add_readings_date = 0x7f12086d;
	public static final int wp_flowsheet_add_readings_go_back = 0x7f12086e;
	public static final int wp_flowsheet_add_readings_title = 0x7f12086f;
	public static final int wp_flowsheet_addreadingdeleted = 0x7f120870;
	public static final int wp_flowsheet_addreadingdeleted_partial =
			0x7f120871;
	public static final int wp_flowsheet_addreadingfail = 0x7f120872;
	public static final int wp_flowsheet_addreadingsaved = 0x7f120873;
	public static final int wp_flowsheet_addreadingsaved_partial = 0x7f120874;
	public static final int wp_flowsheet_blood_pressure = 0x7f120875;
	public static final int wp_flowsheet_blood_pressure_incomplete =
			0x7f120876;
	public static final int wp_flowsheet_blood_pressure_slash = 0x7f120877;
	public static final int wp_flowsheet_cancel_date_for_add_readings =
			0x7f120878;
	public static final int wp_flowsheet_clear_custom_list = 0x7f120879;
	public static final int wp_flowsheet_completed = 0x7f12087a;
	public static final int wp_flowsheet_day_entry_missing_time = 0x7f12087b;
	public static final int wp_flowsheet_delete_readings = 0x7f12087c;
	public static final int wp_flowsheet_delete_readings_dialog = 0x7f12087d;
	public static final int wp_flowsheet_delete_readings_dialog_message =
			0x7f12087e;
	public static final int wp_flowsheet_delete_readings_dialog_negative =
			0x7f12087f;
	public static final int wp_flowsheet_delete_readings_dialog_positive =
			0x7f120880;
	public static final int wp_flowsheet_delete_readings_dialog_title =
			0x7f120881;
	public static final int wp_flowsheet_dummy_reading = 0x7f120882;
	public static final int wp_flowsheet_edit_readings_title = 0x7f120883;
	public static final int wp_flowsheet_edit_readings_title_readonly =
			0x7f120884;
	public static final int
			wp_flowsheet_editable_readings_pick_date_time_message = 0x7f120885;
	public static final int
			wp_flowsheet_editable_readings_pick_date_time_negative = 0x7f120886;
	public static final int
			wp_flowsheet_editable_readings_pick_date_time_positive = 0x7f120887;
	public static final int wp_flowsheet_editable_readings_pick_date_time_title =
			0x7f120888;
	public static final int wp_flowsheet_empty_reading = 0x7f120889;
	public static final int wp_flowsheet_empty_reading_nontappable =
			0x7f12088a;
	public static final int wp_flowsheet_empty_reading_tap_to_add =
			0x7f12088b;
	public static final int wp_flowsheet_end_date = 0x7f12088c;
	public static final int
			wp_flowsheet_graph_insulin_switch_accessibility_text = 0x7f12088d;
	public static final int wp_flowsheet_incomplete_load_message = 0x7f12088e;
	public static final int wp_flowsheet_incomplete_load_title = 0x7f12088f;

	public static final int wp_flowsheet_info_empty = 0x7f120890;
	public static final int wp_flowsheet_list_empty = 0x7f120891;
	public static final int wp_flowsheet_menu_save = 0x7f120892;
	public static final int wp_flowsheet_naked_group = 0x7f120893;
	public static final int wp_flowsheet_noneditable_readings_exist_message =
			0x7f120894;

	public static final int
			wp_flowsheet_noneditable_readings_pick_date_time_message = 0x7f120895;
	public static final int
			wp_flowsheet_noneditable_readings_pick_date_time_title = 0x7f120896;
	public static final int wp_flowsheet_point_graph_entry = 0x7f120897;
	public static final int wp_flowsheet_row_detail_this_month = 0x7f120898;
	public static final int wp_flowsheet_row_detail_title_with_unit =
			0x7f120899;
	public static final int wp_flowsheet_row_more_info = 0x7f12089a;
	public static final int wp_flowsheet_save_readings_dialog = 0x7f12089b;
	public static final int wp_flowsheet_select_date_for_add_readings =
			0x7f12089c;
	public static final int wp_flowsheet_select_date_instruction = 0x7f12089d;
	public static final int wp_flowsheet_select_date_message = 0x7f12089e;
	public static final int wp_flowsheet_select_time_message = 0x7f12089f;
	public static final int wp_flowsheet_start_date = 0x7f1208a0;
	public static final int
			wp_flowsheet_summary_daily_or_trends_accessibility_text = 0x7f1208a1;
	public static final int wp_flowsheet_tap_to_choose_an_option = 0x7f1208a2;
	public static final int wp_flowsheet_too_many_readings_not_prompt =
			0x7f1208a3;
	public static final int wp_flowsheet_too_many_readings_ok = 0x7f1208a4;
	public static final int wp_flowsheet_unexpected_value_alert_title =
			0x7f1208a5;
	public static final int wp_flowsheet_unsaved_changes = 0x7f1208a6;
	public static final int wp_flowsheet_unsaved_changes_discard = 0x7f1208a7;
	public static final int wp_flowsheet_unsaved_changes_save = 0x7f1208a8;
	public static final int wp_flowsheet_value_abnormal = 0x7f1208a9;
	public static final int wp_flowsheet_valueabovemaximum = 0x7f1208aa;
	public static final int wp_flowsheet_valuebelowminimum = 0x7f1208ab;
	public static final int wp_flowsheet_valuenotnumeric = 0x7f1208ac;
	public static final int wp_flowsheet_valueoutofrange = 0x7f1208ad;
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
	public static final int wp_fragment_pt_providers_detail_message =
			0x7f1208bd;
	public static final int wp_fragment_pt_providers_detail_request =
			0x7f1208be;
	public static final int wp_fragment_pt_providers_detail_schedule =
			0x7f1208bf;
	/**
	 * The same byte order puts wp_future_appointment_… before wp_future_appointments_…, because
	 * '_' sorts below 's'. The singular-prefix group runs up to 0x0911 and the plural group starts
	 * at 0x0912.
	 */
	public static final int wp_future_appointment_answer_questionnaires_button_title =
			0x7f1208c0;
	public static final int wp_future_appointment_arrival_action_image_label =
			0x7f1208c1;
	public static final int wp_future_appointment_call_button_title =
			0x7f1208c2;
	public static final int
			wp_future_appointment_change_appointment_button_title_cancel_evisit =
			0x7f1208c3;
	public static final int
			wp_future_appointment_change_appointment_button_title_cancel_reschedule =
			0x7f1208c4;
	public static final int wp_future_appointment_change_appointment_button_title_reschedule =
			0x7f1208c5;
	public static final int wp_future_appointment_confirm_button_title =
			0x7f1208c6;
	public static final int wp_future_appointment_connecting_to_video_message =
			0x7f1208c7;
	public static final int wp_future_appointment_copay_amount_due_title =
			0x7f1208c8;
	public static final int
			wp_future_appointment_copay_authorized_detail_message = 0x7f1208c9;
	public static final int wp_future_appointment_copay_details_message_telemedicine =
			0x7f1208ca;
	public static final int
			wp_future_appointment_copay_main_details_message_string = 0x7f1208cb;
	public static final int wp_future_appointment_copay_original_price_string =
			0x7f1208cc;
	public static final int wp_future_appointment_copay_paid_details =
			0x7f1208cd;
	public static final int wp_future_appointment_copay_paid_title = 0x7f1208ce;
	public static final int
			wp_future_appointment_copay_telemedicine_message = 0x7f1208cf;
	public static final int
			wp_future_appointment_copay_unpaid_details_message_string = 0x7f1208d0;
	public static final int
			wp_future_appointment_default_surgery_patient_instructions =
			0x7f1208d1;
	public static final int
			wp_future_appointment_echeckin_additional_steps_required_button_title =
			0x7f1208d2;
	public static final int
			wp_future_appointment_echeckin_additional_steps_required_message =
			0x7f1208d3;
	public static final int wp_future_appointment_echeckin_complete_detail_header =
			0x7f1208d4;
	public static final int wp_future_appointment_echeckin_complete_details_message =
			0x7f1208d5;
	public static final int
			wp_future_appointment_echeckin_complete_scan_barcode_message =
			0x7f1208d6;
	public static final int wp_future_appointment_echeckin_continue_button_title =
			0x7f1208d7;
	public static final int
			wp_future_appointment_echeckin_in_progress_details_message =
			0x7f1208d8;
	public static final int wp_future_appointment_echeckin_message_alert =
			0x7f1208d9;
	public static final int wp_future_appointment_echeckin_not_started_details_message =
			0x7f1208da;
	public static final int wp_future_appointment_echeckin_title =
			0x7f1208db;
	public static final int
			wp_future_appointment_eregistration_in_progress_details_message =
			0x7f1208dc;
	public static final int
			wp_future_appointment_eregistration_not_started_details_message =
			0x7f1208dd;
	public static final int wp_future_appointment_evisit_new_message_button_title =
			0x7f1208de;
	public static final int
			wp_future_appointment_external_actions_unavailable_banner = 0x7f1208df;
	public static final int wp_future_appointment_get_on_wait_list_button_title =
			0x7f1208e0;
	public static final int wp_future_appointment_get_ready_section_header_title =
			0x7f1208e1;
	public static final int
			wp_future_appointment_get_ready_section_header_title_evisit =
			0x7f1208e2;
	public static final int
			wp_future_appointment_hello_patient_disabled_bluetooth_details_message =
			0x7f1208e3;
	public static final int wp_future_appointment_hello_patient_disabled_button_title =
			0x7f1208e4;
	public static final int
			wp_future_appointment_hello_patient_disabled_details_message =
			0x7f1208e5;
	public static final int
			wp_future_appointment_hello_patient_enabled_bluetooth_details_message =
			0x7f1208e6;
	public static final int wp_future_appointment_hello_patient_enabled_button_title =
			0x7f1208e7;
	public static final int wp_future_appointment_hello_patient_enabled_details_message =
			0x7f1208e8;
	public static final int wp_future_appointment_hello_patient_header_title =
			0x7f1208e9;
	public static final int wp_future_appointment_map_button_title =
			0x7f1208ea;
	public static final int
			wp_future_appointment_not_confirmed_detail_message = 0x7f1208eb;
	public static final int
			wp_future_appointment_not_confirmed_detail_title = 0x7f1208ec;
	public static final int
			wp_future_appointment_not_confirmed_multiple_detail_message =
			0x7f1208ed;
	public static final int
			wp_future_appointment_not_confirmed_multiple_detail_title = 0x7f1208ee;
	public static final int wp_future_appointment_off_waitlist_detail_header =
			0x7f1208ef;
	public static final int wp_future_appointment_off_waitlist_detail_message =
			0x7f1208f0;
	public static final int wp_future_appointment_on_waitlist_detail_header =
			0x7f1208f1;
	public static final int wp_future_appointment_on_waitlist_detail_message =
			0x7f1208f2;
	public static final int
			wp_future_appointment_past_appointments_alert_title = 0x7f1208f3;
	public static final int
			wp_future_appointment_patient_instructions_header_title =
			0x7f1208f4;
	public static final int wp_future_appointment_pay_copay_button_title =
			0x7f1208f5;
	public static final int wp_future_appointment_payment_amount_due_title =
			0x7f1208f6;
	public static final int wp_future_appointment_payment_made_title =
			0x7f1208f7;
	public static final int wp_future_appointment_prepay_amount_due_title =
			0x7f1208f8;
	public static final int wp_future_appointment_prepay_paid_title =
			0x7f1208f9;
	public static final int wp_future_appointment_questionnaires_details_message =
			0x7f1208fa;
	public static final int
			wp_future_appointment_questionnaires_header_title = 0x7f1208fb;
	public static final int
			wp_future_appointment_remove_from_wait_list_button_title = 0x7f1208fc;
	public static final int
			wp_future_appointment_show_invite_participants_message = 0x7f1208fd;
	public static final int wp_future_appointment_show_participants_message =
			0x7f1208fe;
	public static final int
			wp_future_appointment_some_actions_available_external_banner =
			0x7f1208ff;
	public static final int wp_future_appointment_start_echeckin_button_title =
			0x7f120900;
	public static final int wp_future_appointment_start_video_button_title =
			0x7f120901;
	public static final int wp_future_appointment_test_video_button_title =
			0x7f120902;
	public static final int wp_future_appointment_time_evisit = 0x7f120903;
	public static final int
			wp_future_appointment_upcoming_appointments_alert_title = 0x7f120904;
	public static final int
			wp_future_appointment_video_button_title_no_camera = 0x7f120905;
	public static final int
			wp_future_appointment_video_button_title_no_mike = 0x7f120906;
	public static final int
			wp_future_appointment_video_button_title_no_mike_no_camera =
			0x7f120907;
	public static final int
			wp_future_appointment_view_visit_guide_button_title = 0x7f120908;
	public static final int
			wp_future_appointment_visit_autopay_eligible_additional_info =
			0x7f120909;
	public static final int wp_future_appointment_visit_autopay_eligible_message =
			0x7f12090a;
	public static final int wp_future_appointment_visit_autopay_signed_up_message =
			0x7f12090b;
	public static final int wp_future_appointment_visit_autopay_title =
			0x7f12090c;
	public static final int wp_future_appointment_visit_guide_detail_message =
			0x7f12090d;
	public static final int wp_future_appointment_visit_guide_detail_title =
			0x7f12090e;
	public static final int
			wp_future_appointment_vv_participants_detail_message_has_guests =
			0x7f12090f;
	public static final int
			wp_future_appointment_vv_participants_detail_message_no_guests =
			0x7f120910;
	public static final int wp_future_appointment_while_you_wait_header_title =
			0x7f120911;
	public static final int wp_future_appointments_cancel_appointment_button_title =
			0x7f120912;
	public static final int
			wp_future_appointments_close_modal_controller_button_title = 0x7f120913;
	public static final int wp_future_appointments_video_visit_banner_message =
			0x7f120914;
	public static final int
			wp_future_appointments_video_visit_conference_full_message =
			0x7f120915;
	/**
	 * '_' also sorts below lowercase letters. So wp_future_visit_… (0x0916) falls between the
	 * wp_future_appointments_… group (ending 0x0915) and the wp_futureappointment_… group
	 * (starting 0x0917), not after every wp_future name.
	 */
	public static final int
			wp_future_visit_change_visit_button_title_cancel = 0x7f120916;
	public static final int wp_futureappointment_accessibility_callbutton =
			0x7f120917;
	public static final int wp_futureappointment_accessibility_mapbutton =
			0x7f120918;
	public static final int wp_futureappointment_additionalstep_title =
			0x7f120919;
	public static final int wp_futureappointment_addtocalendar = 0x7f12091a;
	public static final int wp_futureappointment_alert_addtocalendar_details =
			0x7f12091b;
	public static final int wp_futureappointment_alert_addtocalendar_summary =
			0x7f12091c;
	public static final int wp_futureappointment_alert_nocalendar_message =
			0x7f12091d;
	public static final int wp_futureappointment_alert_offersuccess =
			0x7f12091e;
	public static final int wp_futureappointment_alert_offersuccess_title =
			0x7f12091f;
	public static final int wp_futureappointment_alert_respondfail_accepted =
			0x7f120920;
	public static final int
			wp_futureappointment_alert_respondfail_accepted_title = 0x7f120921;
	public static final int
			wp_futureappointment_alert_respondfail_alreadydeclined = 0x7f120922;
	public static final int wp_futureappointment_alert_respondfail_title =
			0x7f120923;
	public static final int wp_futureappointment_alert_respondfail_tryagain =
			0x7f120924;
	public static final int
			wp_futureappointment_alert_respondfail_unavailable = 0x7f120925;
	public static final int wp_futureappointment_alert_respondpending_accept =
			0x7f120926;
	public static final int
			wp_futureappointment_alert_respondpending_accept_title = 0x7f120927;
	public static final int wp_futureappointment_alert_respondpending_decline =
			0x7f120928;
	public static final int
			wp_futureappointment_alert_respondpending_decline_title = 0x7f120929;
	public static final int wp_futureappointment_amappointment = 0x7f12092a;
	public static final int
			wp_futureappointment_appointment_time_with_time_zone = 0x7f12092b;
	public static final int wp_futureappointment_appointmenttime = 0x7f12092c;
	public static final int wp_futureappointment_arrivaltime = 0x7f12092d;
	public static final int wp_futureappointment_beginvideo = 0x7f12092e;
	public static final int wp_futureappointment_callclinic = 0x7f12092f;
	public static final int wp_futureappointment_calltocancel = 0x7f120930;
	public static final int wp_futureappointment_cancel = 0x7f120931;
	public static final int wp_futureappointment_cancelrequestsent =
			0x7f120932;
	public static final int wp_futureappointment_cancelvideono = 0x7f120933;
	public static final int wp_futureappointment_cancelvideotext = 0x7f120934;
	public static final int wp_futureappointment_cancelvideotitle =
			0x7f120935;
	public static final int wp_futureappointment_cancelvideoyes = 0x7f120936;
	public static final int wp_futureappointment_cannotcancel = 0x7f120937;
	public static final int wp_futureappointment_cannotmakecalls = 0x7f120938;
	public static final int
			wp_futureappointment_checkinonline_completed_barcode = 0x7f120939;
	public static final int wp_futureappointment_checkinonline_complinfo =
			0x7f12093a;
	public static final int wp_futureappointment_checkinonline_inprogress =
			0x7f12093b;
	public static final int wp_futureappointment_checkinonline_notstarted =
			0x7f12093c;
	public static final int wp_futureappointment_conferencefull_message =
			0x7f12093d;
	public static final int
			wp_futureappointment_conferencefull_message_alert = 0x7f12093e;
	public static final int wp_futureappointment_conferencefull_title =
			0x7f12093f;
	public static final int wp_futureappointment_confirm = 0x7f120940;
	public static final int wp_futureappointment_confirmpopupbtn = 0x7f120941;
	public static final int wp_futureappointment_confirmpopupcancel =
			0x7f120942;
	public static final int wp_futureappointment_confirmpopupheader =
			0x7f120943;
	public static final int wp_futureappointment_copaypopupno = 0x7f120944;
	public static final int wp_futureappointment_copaypopupyes = 0x7f120945;
	public static final int wp_futureappointment_copayworkquestion =
			0x7f120946;
	public static final int wp_futureappointment_copayworkquestiontitle =
			0x7f120947;
	public static final int wp_futureappointment_directionsalert = 0x7f120948;
	public static final int wp_futureappointment_donotmakecall = 0x7f120949;
	public static final int wp_futureappointment_drivingdirections =
			0x7f12094a;
	public static final int wp_futureappointment_echeckin = 0x7f12094b;
	public static final int wp_futureappointment_echeckin_begin = 0x7f12094c;
	public static final int wp_futureappointment_echeckin_continue =
			0x7f12094d;
	public static final int wp_futureappointment_echeckin_message_alert =
			0x7f12094e;
	public static final int
			wp_futureappointment_echeckin_test_done_message_alert = 0x7f12094f;
	public static final int
			wp_futureappointment_echeckin_test_done_website_message_alert =
			0x7f120950;
	public static final int wp_futureappointment_echeckin_title = 0x7f120951;
	public static final int wp_futureappointment_echeckin_website_message_alert =
			0x7f120952;
	public static final int wp_futureappointment_echeckinbarcode_desc =
			0x7f120953;
	public static final int
			wp_futureappointment_event_description_arrival_location = 0x7f120954;
	public static final int wp_futureappointment_event_description_lowdetail =
			0x7f120955;
	public static final int wp_futureappointment_event_description_phone =
			0x7f120956;
	public static final int wp_futureappointment_event_title = 0x7f120957;
	public static final int wp_futureappointment_event_title_lowdetail =
			0x7f120958;
	public static final int wp_futureappointment_event_title_proxy =
			0x7f120959;
	public static final int wp_futureappointment_evisit_name = 0x7f12095a;
	public static final int wp_futureappointment_evisit_status_new_message =
			0x7f12095b;
	public static final int wp_futureappointment_evisit_status_not_yet_submitted =
			0x7f12095c;
	public static final int wp_futureappointment_evisit_status_submitted =
			0x7f12095d;
	public static final int wp_futureappointment_evisit_status_under_review =
			0x7f12095e;
	public static final int wp_futureappointment_expected_time = 0x7f12095f;
	/**
	 * These four ids differ only in the 12Hour/24Hour and AM/PM parts of their names. They run
	 * 0x0960 to 0x0963 in digit order ('1' before '2') and then letter order ('A' before 'P').
	 * Each must be picked by its own field; being adjacent says nothing about how a caller pairs
	 * them.
	 */
	public static final int
			wp_futureappointment_expected_time_fuzzy_12Hour_AM = 0x7f120960;
	public static final int
			wp_futureappointment_expected_time_fuzzy_12Hour_PM = 0x7f120961;
	public static final int
			wp_futureappointment_expected_time_fuzzy_24Hour_AM = 0x7f120962;
	public static final int
			wp_futureappointment_expected_time_fuzzy_24Hour_PM = 0x7f120963;
	public static final int wp_futureappointment_goto_echeckin = 0x7f120964;
	public static final int wp_futureappointment_instructionstitle =
			0x7f120965;
	public static final int wp_futureappointment_jointime = 0x7f120966;
	public static final int wp_futureappointment_makecall = 0x7f120967;
	public static final int wp_futureappointment_missingcomponenttitle =
			0x7f120968;
	public static final int wp_futureappointment_nofrontcamera = 0x7f120969;
	public static final int wp_futureappointment_nomicrophonemsg = 0x7f12096a;
	public static final int wp_futureappointment_nomikebutton = 0x7f12096b;
	public static final int wp_futureappointment_notnow_echeckin = 0x7f12096c;
	public static final int wp_futureappointment_novideo = 0x7f12096d;
	public static final int wp_futureappointment_novideolibrarybutton =
			0x7f12096e;
	public static final int wp_futureappointment_novideolibrarymsg =
			0x7f12096f;
	public static final int wp_futureappointment_novideomsg = 0x7f120970;
	public static final int
			wp_futureappointment_outside_visit_window = 0x7f120971;
	public static final int wp_futureappointment_pmappointment = 0x7f120972;
	public static final int
			wp_futureappointment_prep_confirm_details_default = 0x7f120973;
	public static final int wp_futureappointment_prep_confirm_topic =
			0x7f120974;
	public static final int wp_futureappointment_prep_confirmed_details =
			0x7f120975;
	public static final int wp_futureappointment_prep_confirmed_topic =
			0x7f120976;
	public static final int wp_futureappointment_prep_copaid_details =
			0x7f120977;
}
