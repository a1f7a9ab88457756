package com.melveria.core;

/**
 * Holds one int id per string resource. Each initialized field is a compile-time constant, so
 * javac copies the value into every class that reads it. Changing a value here without rebuilding
 * those classes leaves them holding the old id. An id is not the text itself: pass it to
 * Context.getString or Resources.getString to get the localized string. Every value shown is
 * distinct and rises in the order the fields are declared.
 */
public final class R$string {

	/**
	 * Ids follow the Android layout 0xPPTTEEEE: package byte, type byte, then a 16-bit entry
	 * index. For example, 0x7f120329 splits into package 0x7f, type 0x12 and entry 0x0329. Every
	 * value shown shares the 0x7f12 prefix, so only the low 16 bits tell them apart.
	 */
	public static final int odrm_download_waiting_retry=0x7f120329;
	public static final int odrm_error_cannot_resume=0x7f12032a;
	public static final int odrm_error_device_not_found=0x7f12032b;
	public static final int odrm_error_file_already_exists=0x7f12032c;
	public static final int odrm_error_file_error=0x7f12032d;
	public static final int odrm_error_http_data_error=0x7f12032e;
	public static final int odrm_error_insufficient_space=0x7f12032f;
	public static final int odrm_error_none=0x7f120330;
	public static final int odrm_error_too_many_redirects=0x7f120331;
	public static final int odrm_error_unhandled_http_code=0x7f120332;
	public static final int odrm_error_unknown=0x7f120333;
	public static final int odrm_paused_unknown=0x7f120334;
	public static final int odrm_paused_waiting_for_network=0x7f120335;
	public static final int odrm_paused_waiting_for_wifi=0x7f120336;
	public static final int odrm_paused_waiting_to_retry=0x7f120337;
	/**
	 * The channel id and the channel name are two separate resources. Editing the displayed name
	 * does not touch the id string.
	 */
	public static final int offline_playback_notification_channel_id=0x7f120338;
	public static final int offline_playback_notification_channel_name=0x7f120339;
	public static final int ok=0x7f12033c;
	public static final int oops_error_message=0x7f120348;
	public static final int password_toggle_content_description=0x7f12034e;
	public static final int path_password_eye=0x7f12034f;
	public static final int path_password_eye_mask_strike_through=0x7f120350;
	public static final int path_password_eye_mask_visible=0x7f120351;
	public static final int path_password_strike_through=0x7f120352;
	public static final int phone_sub_text=0x7f120357;
	/**
	 * The places_ ids are eight separate strings for the place-search screen. Each one is resolved
	 * on its own.
	 */
	public static final int places_autocomplete_clear_button=0x7f120358;
	public static final int places_autocomplete_label=0x7f120359;
	public static final int places_autocomplete_no_results_for_query=0x7f12035a;
	public static final int places_autocomplete_search_hint=0x7f12035b;
	public static final int places_cancel=0x7f12035c;
	public static final int places_powered_by_google=0x7f12035d;
	public static final int places_search_error=0x7f12035e;
	public static final int places_try_again=0x7f12035f;
	public static final int rating_message;
	public static final int rating_negative_button;
	public static final int rating_positive_button;
	public static final int rating_title;
	public static final int recovered_username_match=0x7f120375;
	public static final int request=0x7f120376;
	public static final int required_field;
	public static final int reserve_your_spot_description=0x7f120382;
	public static final int reset_password_match=0x7f120384;
	public static final int retry=0x7f120385;
	public static final int schedule=0x7f120389;
	public static final int schedule_as_guest=0x7f12038d;
	public static final int schedule_online=0x7f120394;
	public static final int schedule_urgent_care_title=0x7f12039b;
	public static final int schedule_with_mychart=0x7f12039c;
	public static final int search_menu_title=0x7f12039f;
	public static final int settings=0x7f1203a7;
	public static final int signup_cancel_match=0x7f1203b3;
	public static final int signup_complete_match=0x7f1203b4;
	public static final int snackbar_default_action_text;
	public static final int status_bar_notification_info_overflow=0x7f1203bb;
	public static final int summary_collapsed_preference_list=0x7f1203bd;
	public static final int support=0x7f1203be;
	public static final int support_email_subject=0x7f1203bf;
	public static final int support_email_text=0x7f1203c0;
	public static final int support_phone=0x7f1203c1;
	public static final int support_phone_intent=0x7f1203c2;
	/**
	 * Accept, decline and default content for terms are separate ids. Each needs its own
	 * translation.
	 */
	public static final int terms_accept_button=0x7f120415;
	public static final int terms_action_bar_title;
	public static final int terms_decline_button=0x7f120417;
	public static final int terms_decline_message;
	public static final int terms_default_content=0x7f120419;
	public static final int text_close=0x7f12041b;
	public static final int text_continue=0x7f12041c;
	public static final int text_directions;
	public static final int time_placeholder=0x7f120422;
	public static final int time_separator=0x7f120423;
	public static final int try_again_appointment=0x7f120431;
	public static final int unable_to_connect=0x7f120442;
	public static final int understand=0x7f120443;
	public static final int urgentcare_item_care_now=0x7f120449;
	public static final int v7_preference_off=0x7f12044a;
	public static final int v7_preference_on=0x7f12044b;
	public static final int video=0x7f12044d;
	public static final int wallet_buy_button_place_holder=0x7f12045d;
	public static final int web_service_base_url;
	/**
	 * The footer text has four variants: change_org, change_user, default and org_lacks_feature.
	 * Each is its own id, so a wording change may need to be made in all four.
	 */
	public static final int wp_account_settings_apple_watch_footer_text_change_org=0x7f12046f;
	public static final int wp_account_settings_apple_watch_footer_text_change_user=0x7f120470;
	public static final int wp_account_settings_apple_watch_footer_text_default=0x7f120471;
	public static final int wp_account_settings_apple_watch_footer_text_org_lacks_feature=0x7f120472;
	/**
	 * The overwrite alert has two families. The org family has its own button id. The user family
	 * has only a message and a title.
	 */
	public static final int wp_account_settings_apple_watch_overwrite_linked_org_alert_button=0x7f120473;
	public static final int wp_account_settings_apple_watch_overwrite_linked_org_alert_message=0x7f120474;
	public static final int wp_account_settings_apple_watch_overwrite_linked_org_alert_title=0x7f120475;
	public static final int wp_account_settings_apple_watch_overwrite_linked_user_alert_message=0x7f120476;
	public static final int wp_account_settings_apple_watch_overwrite_linked_user_alert_title=0x7f120477;
	public static final int wp_account_settings_apple_watch_row_text=0x7f120478;
	/**
	 * Default person setting titles come in a two-by-two set: change or choose, by account or
	 * patient. That makes four ids, and a caller must pick both axes.
	 */
	public static final int wp_account_settings_change_default_person_setting_title_account=0x7f120479;
	public static final int wp_account_settings_change_default_person_setting_title_patient=0x7f12047a;
	public static final int wp_account_settings_choose_default_person_setting_title_account=0x7f12047b;
	public static final int wp_account_settings_choose_default_person_setting_title_patient=0x7f12047c;
	public static final int wp_account_settings_current_default_person_setting_text=0x7f12047d;
	public static final int wp_account_settings_deactivate_account_button_title=0x7f12047e;
	public static final int wp_account_settings_deactivate_account_footer=0x7f12047f;
	public static final int wp_account_settings_default_person_alert_title=0x7f120480;
	public static final int wp_account_settings_default_person_remove_button=0x7f120481;
	public static final int wp_account_settings_default_person_setting_description=0x7f120482;
	public static final int wp_account_settings_empty_field_accessibility_text=0x7f120483;
	public static final int wp_account_settings_faceid_label=0x7f120485;
	public static final int wp_account_settings_legal_row_title=0x7f120486;
	public static final int wp_account_settings_prelogincovid_footer_text=0x7f120487;
	public static final int wp_account_settings_prelogincovid_row_text=0x7f120488;
	/**
	 * There are five separate success messages for secondary login. Each one covers a different
	 * method or action, so none can stand in for another.
	 */
	public static final int wp_account_settings_secondary_login_biometric_login_successfully_enabled_message=0x7f120489;
	public static final int wp_account_settings_secondary_login_face_id_successfully_enabled_message=0x7f12048a;
	public static final int wp_account_settings_secondary_login_passcode_successfully_set_message=0x7f12048b;
	public static final int wp_account_settings_secondary_login_passcode_successfully_updated_message=0x7f12048c;
	public static final int wp_account_settings_secondary_login_touch_id_successfully_enabled_message=0x7f12048d;
	public static final int wp_account_settings_touchid_label=0x7f12048f;
	public static final int wp_activity_preferences_alert_title_unsaved_changes=0x7f120490;
	public static final int wp_activity_title_for_refusal_patient=0x7f120491;
	public static final int wp_add_biometric_failed=0x7f120492;
	public static final int wp_addpasscode_failed=0x7f120493;
	public static final int wp_advisories_empty=0x7f120494;
	public static final int wp_advisories_lastdone=0x7f120495;
	public static final int wp_advisory_accept=0x7f120496;
	public static final int wp_advisory_date_completed=0x7f120497;
	public static final int wp_advisory_due=0x7f120498;
	public static final int wp_advisory_invalid_date_duplicate_message=0x7f120499;
	public static final int wp_advisory_invalid_date_message=0x7f12049a;
	public static final int wp_advisory_invalid_date_title=0x7f12049b;
	public static final int wp_advisory_mark_complete=0x7f12049c;
	public static final int wp_advisory_not_due=0x7f12049d;
	public static final int wp_advisory_over_due=0x7f12049e;
	public static final int wp_advisory_pending=0x7f12049f;
	public static final int wp_advisory_status_addressed=0x7f1204a0;
	/**
	 * Every advisory status has two ids: a plain form and a form with the withdate suffix. A
	 * wording change usually has to be made in both. pendingwithdate has no plain status
	 * counterpart; the plain form is wp_advisory_pending.
	 */
	public static final int wp_advisory_status_addressedwithdate=0x7f1204a1;
	public static final int wp_advisory_status_completed=0x7f1204a2;
	public static final int wp_advisory_status_completedwithdate=0x7f1204a3;
	public static final int wp_advisory_status_due=0x7f1204a4;
	public static final int wp_advisory_status_duesoon=0x7f1204a5;
	public static final int wp_advisory_status_duesoonwithdate=0x7f1204a6;
	public static final int wp_advisory_status_duewithdate=0x7f1204a7;
	public static final int wp_advisory_status_notdue=0x7f1204a8;
	public static final int wp_advisory_status_notduewithdate=0x7f1204a9;
	public static final int wp_advisory_status_overdue=0x7f1204aa;
	public static final int wp_advisory_status_overduewithdate=0x7f1204ab;
	public static final int wp_advisory_status_pendingwithdate=0x7f1204ac;
	public static final int wp_advisory_status_postponed=0x7f1204ad;
	public static final int wp_advisory_status_postponedwithdate=0x7f1204ae;
	public static final int wp_advisory_status_unknown=0x7f1204af;
	public static final int wp_advisory_toast_marked_complete=0x7f1204b0;
	public static final int wp_after_visit_summary=0x7f1204b1;
	/**
	 * The waitlist alert forms a two-by-two set (with or without _pt, with or without _visittype),
	 * giving four ids.
	 */
	public static final int wp_alert_autowaitlist=0x7f1204b2;
	public static final int wp_alert_autowaitlist_pt=0x7f1204b3;
	public static final int wp_alert_autowaitlist_pt_visittype=0x7f1204b4;
	public static final int wp_alert_autowaitlist_visittype=0x7f1204b5;
	/**
	 * The cross-org telemedicine alert is also two-by-two: disabled or enabled, with or without an
	 * org name. Four ids in all.
	 */
	public static final int wp_alert_cross_org_disabled_telemedicine=0x7f1204b6;
	public static final int wp_alert_cross_org_disabled_telemedicine_no_org_name=0x7f1204b7;
	public static final int wp_alert_cross_org_telemedicine=0x7f1204b8;
	public static final int wp_alert_cross_org_telemedicine_no_org_name=0x7f1204b9;
	public static final int wp_alert_customphonebook_error_load=0x7f1204ba;
	public static final int wp_alert_customphonebook_error_load_title=0x7f1204bb;
	public static final int wp_alert_expiredwaitlist=0x7f1204bc;
	public static final int wp_alert_expiredwaitlist_pt=0x7f1204bd;
	public static final int wp_alert_happy_together_onboarding=0x7f1204be;
	public static final int wp_alert_invalid_pdf_message=0x7f1204bf;
	public static final int wp_alert_invalid_pdf_title=0x7f1204c0;
	public static final int wp_alert_max_two_factor_attempts_message=0x7f1204c1;
	/**
	 * Details-not-available messages for appointments and for tests each form a two-by-two set:
	 * with or without _org, with or without _proxy. That is four ids per kind. Both kinds share
	 * the single title id wp_alert_title_details_not_available.
	 */
	public static final int wp_alert_message_appt_details_not_available=0x7f1204c2;
	public static final int wp_alert_message_appt_details_not_available_org=0x7f1204c3;
	public static final int wp_alert_message_appt_details_not_available_org_proxy=0x7f1204c4;
	public static final int wp_alert_message_appt_details_not_available_proxy=0x7f1204c5;
	public static final int wp_alert_message_test_details_not_available=0x7f1204c6;
	public static final int wp_alert_message_test_details_not_available_org=0x7f1204c7;
	public static final int wp_alert_message_test_details_not_available_org_proxy=0x7f1204c8;
	public static final int wp_alert_message_test_details_not_available_proxy=0x7f1204c9;
	public static final int wp_alert_message_wrong_password_canresetpassword=0x7f1204ca;
	public static final int wp_alert_newbillingletter_multiguarantor=0x7f1204cb;
	public static final int wp_alert_noemail=0x7f1204cc;
	public static final int wp_alert_option_reset_password_on_invalid_credentials=0x7f1204cf;
	public static final int wp_alert_paperlesssignup=0x7f1204d0;
	public static final int wp_alert_passwordexpire=0x7f1204d1;
	public static final int wp_alert_proxyaccessexpiration=0x7f1204d2;
	public static final int wp_alert_pushnotifications=0x7f1204d3;
	public static final int wp_alert_rxrefill=0x7f1204d4;
	/**
	 * Refill-due alerts are split by count (single or multiple) and by proxy or not, giving four
	 * ids. The rxrrefill_pt field is a separate id, not part of this set.
	 */
	public static final int wp_alert_rxrefilldue_multiple=0x7f1204d5;
	public static final int wp_alert_rxrefilldue_proxy_multiple=0x7f1204d6;
	public static final int wp_alert_rxrefilldue_proxy_single=0x7f1204d7;
	public static final int wp_alert_rxrefilldue_single=0x7f1204d8;
	public static final int wp_alert_rxrrefill_pt=0x7f1204d9;
	public static final int wp_alert_schedulingticket=0x7f1204da;
	public static final int wp_alert_schedulingticket_pt=0x7f1204db;
	public static final int wp_alert_settings_button_title=0x7f1204dc;
	/**
	 * Telemedicine alerts cover three forms (plain, ondemand, today), each with and without _pt.
	 * That makes six ids.
	 */
	public static final int wp_alert_telemedicine=0x7f1204dd;
	public static final int wp_alert_telemedicine_ondemand=0x7f1204de;
	public static final int wp_alert_telemedicine_pt=0x7f1204df;
	public static final int wp_alert_telemedicine_pt_ondemand=0x7f1204e0;
	public static final int wp_alert_telemedicine_pt_today=0x7f1204e1;
	public static final int wp_alert_telemedicine_today=0x7f1204e2;
	public static final int wp_alert_title_details_not_available=0x7f1204e3;
	public static final int wp_alert_update_notification_preferences=0x7f1204e4;
	/**
	 * Visit summary alerts cover three forms (plain, multiple, no_provider), each with and without
	 * _pt. That makes six ids.
	 */
	public static final int wp_alert_visitsummary=0x7f1204e5;
	public static final int wp_alert_visitsummary_multiple=0x7f1204e6;
	public static final int wp_alert_visitsummary_no_provider=0x7f1204e7;
	public static final int wp_alert_visitsummary_pt=0x7f1204e8;
	public static final int wp_alert_visitsummary_pt_multiple=0x7f1204e9;
	public static final int wp_alert_visitsummary_pt_no_provider=0x7f1204ea;
	public static final int wp_alert_webonly=0x7f1204eb;
	public static final int wp_alert_webonly_jump=0x7f1204ec;
	public static final int wp_alerts_newstatement_2010=0x7f1204ed;
	public static final int wp_alerts_newstatement_multiguarantor=0x7f1204ee;
	public static final int wp_allergies_empty=0x7f1204ef;
	/**
	 * There are nine separate ids, one each for 1 through 9. No field exists for 0 or for 10 and
	 * above, so a caller choosing one by count needs its own bound. The values happen to be
	 * consecutive here, but they are set by the resource build. Pick a field by name, not by
	 * adding an offset to the first one.
	 */
	public static final int wp_allergy_1_accessibility_text=0x7f1204f0;
	public static final int wp_allergy_2_accessibility_text=0x7f1204f1;
	public static final int wp_allergy_3_accessibility_text=0x7f1204f2;
	public static final int wp_allergy_4_accessibility_text=0x7f1204f3;
	public static final int wp_allergy_5_accessibility_text=0x7f1204f4;
	public static final int wp_allergy_6_accessibility_text=0x7f1204f5;
	public static final int wp_allergy_7_accessibility_text=0x7f1204f6;
	public static final int wp_allergy_8_accessibility_text=0x7f1204f7;
	public static final int wp_allergy_9_accessibility_text=0x7f1204f8;
	public static final int wp_app_review_android_store_name=0x7f1204f9;
	public static final int wp_app_review_ios_store_name=0x7f1204fa;
	/**
	 * The warning message is split into three parts, p1 to p3. Each part is resolved on its own,
	 * and showing the full message needs all three.
	 */
	public static final int wp_app_review_warning_message_p1=0x7f1204fb;
	public static final int wp_app_review_warning_message_p2=0x7f1204fc;
	public static final int wp_app_review_warning_message_p3=0x7f1204fd;
	public static final int wp_apple_handoff_long_name=0x7f1204fe;
	public static final int wp_apple_handoff_short_name=0x7f1204ff;
	public static final int wp_apple_watch_handoff_long_name=0x7f120500;
	public static final int wp_apple_watch_handoff_short_name=0x7f120501;
	public static final int wp_applewatch_handoff_onboarding_from_apple_watch=0x7f120502;
	public static final int wp_applewatch_handoff_onboarding_text_line_1=0x7f120503;
	public static final int wp_applewatch_handoff_onboarding_text_line_2=0x7f120504;
	public static final int wp_applewatch_handoff_to_feed=0x7f120505;
	public static final int wp_applewatch_use_passcode=0x7f120506;
	public static final int wp_appointment_acc_appointment_cell_summary_barcode_ready=0x7f120507;
	public static final int wp_appointment_acc_barcode_image=0x7f120508;
	public static final int wp_appointment_acc_call_button_string=0x7f120509;
	public static final int wp_appointment_acc_cancel_reschedule_appointment_button=0x7f12050a;
	public static final int wp_appointment_acc_composite_visit_part=0x7f12050b;
	public static final int wp_appointment_acc_data_h2g_incomplete=0x7f12050c;
	public static final int wp_appointment_acc_early_arrival_reason_button=0x7f12050d;
	/**
	 * Most fast pass accessibility strings have a matching _with_address id. Editing one usually
	 * means editing its counterpart too. The standalone decline button and the shared accept
	 * button follow the same pairing.
	 */
	public static final int wp_appointment_acc_fast_pass_new_offer=0x7f12050e;
	public static final int wp_appointment_acc_fast_pass_new_offer_with_address=0x7f12050f;
	public static final int wp_appointment_acc_linked_fast_pass_offer=0x7f120510;
	public static final int wp_appointment_acc_linked_fast_pass_offer_keep_button=0x7f120511;
	public static final int wp_appointment_acc_linked_fast_pass_offer_keep_button_with_address=0x7f120512;
	public static final int wp_appointment_acc_linked_fast_pass_offer_with_address=0x7f120513;
	public static final int wp_appointment_acc_map_button_string=0x7f120514;
	public static final int wp_appointment_acc_reschedule_appointment_button=0x7f120515;
	public static final int wp_appointment_acc_shared_fast_pass_offer_accept_button=0x7f120516;
	public static final int wp_appointment_acc_shared_fast_pass_offer_accept_button_with_address=0x7f120517;
	public static final int wp_appointment_acc_standalone_fast_pass_offer_decline_button=0x7f120518;
	public static final int wp_appointment_acc_standalone_fast_pass_offer_decline_button_with_address=0x7f120519;
	public static final int wp_appointment_accept_standalone_wait_list_offer_message=0x7f12051a;
	public static final int wp_appointment_add_to_calendar_alert_title=0x7f12051b;
	public static final int wp_appointment_add_to_calendar_already_exists_alert_message=0x7f12051c;
	public static final int wp_appointment_add_to_calendar_exclude_details_action_title=0x7f12051d;
	public static final int wp_appointment_add_to_calendar_include_details_action_title=0x7f12051e;
	public static final int wp_appointment_admission_date_string=0x7f12051f;
	public static final int wp_appointment_alert_scheduling_failed_message=0x7f120520;
	public static final int wp_appointment_alert_scheduling_failed_title=0x7f120521;
	/**
	 * Three possibly missing items (location, bluetooth, alarm) give seven non-empty combinations,
	 * and each has its own id. Word order in the names is not consistent, for example
	 * alarm_bluetooth versus location_bluetooth_alarm. A name built by joining parts in a fixed
	 * order will not match every field.
	 */
	public static final int wp_appointment_arrival_accessibility_enable_button_alarm_bluetooth_missing=0x7f120522;
	public static final int wp_appointment_arrival_accessibility_enable_button_alarm_missing=0x7f120523;
	public static final int wp_appointment_arrival_accessibility_enable_button_bluetooth_missing=0x7f120524;
	public static final int wp_appointment_arrival_accessibility_enable_button_location_alarm_missing=0x7f120525;
	public static final int wp_appointment_arrival_accessibility_enable_button_location_bluetooth_alarm_missing=0x7f120526;
	public static final int wp_appointment_arrival_accessibility_enable_button_location_bluetooth_missing=0x7f120527;
	public static final int wp_appointment_arrival_accessibility_enable_button_location_missing=0x7f120528;
	public static final int wp_appointment_arrival_alert_no=0x7f120529;
	public static final int wp_appointment_arrival_alert_subject_yes=0x7f12052a;
	public static final int wp_appointment_arrival_alert_yes=0x7f12052b;
	public static final int wp_appointment_arrival_banner_body=0x7f12052c;
	/**
	 * The banner body, button and title each have a _proxy_subject form. The title also has a
	 * checked_in form.
	 */
	public static final int wp_appointment_arrival_banner_body_proxy_subject=0x7f12052d;
	public static final int wp_appointment_arrival_banner_button=0x7f12052e;
	public static final int wp_appointment_arrival_banner_button_proxy_subject=0x7f12052f;
	public static final int wp_appointment_arrival_banner_title=0x7f120530;
	public static final int wp_appointment_arrival_banner_title_checked_in=0x7f120531;
	public static final int wp_appointment_arrival_banner_title_proxy_subject=0x7f120532;
	public static final int wp_appointment_arrival_begin_button=0x7f120533;
	public static final int wp_appointment_arrival_check_in_error=0x7f120534;
	public static final int wp_appointment_arrival_check_in_error_title=0x7f120535;
	public static final int wp_appointment_arrival_checkin_announcement=0x7f120536;
	/**
	 * The dwell message is a two-by-two set: with or without _other, with or without _no_time.
	 * Four ids in all.
	 */
	public static final int wp_appointment_arrival_correct_time_dwell_message_long=0x7f120537;
	public static final int wp_appointment_arrival_correct_time_dwell_message_long_no_time=0x7f120538;
	public static final int wp_appointment_arrival_correct_time_dwell_message_long_other=0x7f120539;
	public static final int wp_appointment_arrival_correct_time_dwell_message_long_other_no_time=0x7f12053a;
	public static final int wp_appointment_arrival_decline_button=0x7f12053b;
	public static final int wp_appointment_arrival_decline_reminder=0x7f12053c;
	public static final int wp_appointment_arrival_disabled_notification_missing_permissions=0x7f12053d;
	public static final int wp_appointment_arrival_dont_ask_button=0x7f12053e;
	public static final int wp_appointment_arrival_echeckin_yes=0x7f12053f;
	public static final int wp_appointment_arrival_enable_button=0x7f120540;
	public static final int wp_appointment_arrival_is_user_initiated_arrival_allowed_alert=0x7f120541;
	public static final int wp_appointment_arrival_location_correct_time_notification=0x7f120542;
	public static final int wp_appointment_arrival_location_no_time_notification=0x7f120543;
	public static final int wp_appointment_arrival_next_step_echeckin_message=0x7f120544;
	public static final int wp_appointment_arrival_next_step_extra_steps_title=0x7f120545;
	public static final int wp_appointment_arrival_nextstep_checkedin_message=0x7f120546;
	public static final int wp_appointment_arrival_nextstep_default_message=0x7f120547;
	public static final int wp_appointment_arrival_nextstep_title=0x7f120548;
	public static final int wp_appointment_arrival_notification_channel_description=0x7f120549;
	public static final int wp_appointment_arrival_notification_channel_name=0x7f12054a;
	public static final int wp_appointment_arrival_notification_content_text=0x7f12054b;
	public static final int wp_appointment_arrival_notification_content_text_bluetooth=0x7f12054c;
	public static final int wp_appointment_arrival_notification_content_title=0x7f12054d;
	public static final int wp_appointment_arrival_notification_title=0x7f12054e;
	public static final int wp_appointment_arrival_onboarding_activity_explanation=0x7f12054f;
	public static final int wp_appointment_arrival_onboarding_activity_title=0x7f120550;
	public static final int wp_appointment_arrival_onboarding_announcement=0x7f120551;
	public static final int wp_appointment_arrival_permissions_activity_bluetooth_confirmation_android=0x7f120552;
	public static final int wp_appointment_arrival_permissions_activity_bluetooth_error_android=0x7f120553;
	public static final int wp_appointment_arrival_permissions_activity_bluetooth_instructions_ios=0x7f120554;
	/**
	 * The learn-more text for bluetooth comes in three parts, p1 to p3. Exact alarm has only two
	 * parts, p1 and p2, so code looping over parts cannot use one fixed count for both.
	 */
	public static final int wp_appointment_arrival_permissions_activity_bluetooth_learnmore_p1=0x7f120555;
	public static final int wp_appointment_arrival_permissions_activity_bluetooth_learnmore_p2=0x7f120556;
	public static final int wp_appointment_arrival_permissions_activity_bluetooth_learnmore_p3=0x7f120557;
	public static final int wp_appointment_arrival_permissions_activity_bluetooth_title=0x7f120558;
	public static final int wp_appointment_arrival_permissions_activity_bluetooth_title_accessibility=0x7f120559;
	public static final int wp_appointment_arrival_permissions_activity_exact_alarm_confirmation_android=0x7f12055a;
	public static final int wp_appointment_arrival_permissions_activity_exact_alarm_learnmore_p1=0x7f12055b;
	public static final int wp_appointment_arrival_permissions_activity_exact_alarm_learnmore_p2=0x7f12055c;
	public static final int wp_appointment_arrival_permissions_activity_exact_alarm_title=0x7f12055d;
	public static final int wp_appointment_arrival_permissions_activity_instructions=0x7f12055e;
	public static final int wp_appointment_arrival_permissions_activity_learnmore_button=0x7f12055f;
	/**
	 * Location confirmation has a plain form plus _always and _precise forms. The precise case
	 * also has a separate error id.
	 */
	public static final int wp_appointment_arrival_permissions_activity_location_confirmation_android=0x7f120560;
	public static final int wp_appointment_arrival_permissions_activity_location_confirmation_android_always=0x7f120561;
	public static final int wp_appointment_arrival_permissions_activity_location_confirmation_android_precise=0x7f120562;
	public static final int wp_appointment_arrival_permissions_activity_location_confirmation_error_android_precise=0x7f120563;
}
