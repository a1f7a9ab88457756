/*
 * Supplies the int keys that code hands to the platform's resource lookup to fetch localized text.
 * The class declares only static final int fields with literal initializers, and has no methods
 * and no mutable state. Data flows one way: a caller reads a field, passes the int to a lookup
 * such as getString or TextView.setText(int), and the platform returns the text for the current
 * configuration. Reading one of these fields does not initialize this class, because Java treats a
 * read of a constant variable as a literal. Every value begins with 0x7f12, and the values span
 * 0x7f12031e through 0x7f120a91.
 */
package com.melveria.core;

/**
 * Holds one int id per string resource. Each initialized field is a compile-time constant, so
 * javac copies the value into every class that reads it. Changing a value here without rebuilding
 * those classes leaves them holding the old id. An id is not the text itself: pass it to
 * Context.getString or Resources.getString to get the localized string. Every value shown is
 * distinct and rises in the order the fields are declared, except the ids that the resource build
 * gives rating_*, required_field, snackbar_default_action_text and text_directions.
 */
public final class R$string {

	/**
	 * Opens a run of fifteen consecutive ids, 0x7f120329 through odrm_paused_waiting_to_retry at
	 * 0x7f120337. 0x337 minus 0x329 is 14, and adding one gives the fifteen fields declared in the
	 * run. Nothing in the class keeps the run contiguous, so map each status to its id through
	 * explicit constants, never by adding an offset to this one. In decimal this field is
	 * 2131886889, which is what appears if it is logged or printed as an int.
	 */
	public static final int odrm_download_waiting_retry=0x7f120329;
	public static final int odrm_error_cannot_resume=0x7f12032a;
	public static final int odrm_error_device_not_found=0x7f12032b;
	public static final int odrm_error_file_already_exists=0x7f12032c;
	public static final int odrm_error_file_error=0x7f12032d;
	public static final int odrm_error_http_data_error=0x7f12032e;
	public static final int odrm_error_insufficient_space=0x7f12032f;
	/**
	 * Despite its name, this is an ordinary nonzero id, 0x7f120330. The platform treats 0 as "no
	 * resource" (Resources.ID_NULL), and every value here starts with 0x7f12. A stored 0 can
	 * therefore mean "no message" without clashing with this field or any other. Passing 0 to
	 * getString throws Resources.NotFoundException and returns no text.
	 */
	public static final int odrm_error_none=0x7f120330;
	public static final int odrm_error_too_many_redirects=0x7f120331;
	public static final int odrm_error_unhandled_http_code=0x7f120332;
	public static final int odrm_error_unknown=0x7f120333;
	public static final int odrm_paused_unknown=0x7f120334;
	public static final int odrm_paused_waiting_for_network=0x7f120335;
	public static final int odrm_paused_waiting_for_wifi=0x7f120336;
	public static final int odrm_paused_waiting_to_retry=0x7f120337;
	/**
	 * This field and the next, 0x7f120338 and 0x7f120339, continue the odrm run without a break.
	 * Whatever role their text plays, code gets that text only through getString. The int itself,
	 * 2131886904 in decimal for this field, carries none of the resource's content.
	 */
	public static final int offline_playback_notification_channel_id=0x7f120338;
	public static final int offline_playback_notification_channel_name=0x7f120339;
	/**
	 * Here the values stop being consecutive. 0x7f12033c sits 3 above
	 * offline_playback_notification_channel_name, so adding 1 to that field gives 0x7f12033a,
	 * which matches no field in this class. Code that steps from one id to the next by arithmetic
	 * lands on ids this class never names.
	 */
	public static final int ok=0x7f12033c;
	/**
	 * 0x7f120348 is 12 above ok (0x348 minus 0x33c is 0xc). Each field here is a constant
	 * variable, so it can serve as a case label in a switch over a resource id. Because the values
	 * are distinct, any group of these fields can share one switch without a duplicate-label
	 * compile error.
	 */
	public static final int oops_error_message=0x7f120348;
	/**
	 * Starts five consecutive ids, 0x7f12034e to 0x7f120352, covering this field and the four
	 * path_password_* fields. Javac accepts these ints wherever an int is expected. If one is
	 * passed as, say, a drawable or color id, the mistake surfaces only at runtime in the lookup,
	 * not at compile time.
	 */
	public static final int password_toggle_content_description=0x7f12034e;
	public static final int path_password_eye=0x7f12034f;
	public static final int path_password_eye_mask_strike_through=0x7f120350;
	public static final int path_password_eye_mask_visible=0x7f120351;
	public static final int path_password_strike_through=0x7f120352;
	/**
	 * phone_sub_text is 0x7f120357, five above path_password_strike_through. The eight places_*
	 * ids that follow run straight on from 0x7f120358 to 0x7f12035f.
	 */
	public static final int phone_sub_text=0x7f120357;
	public static final int places_autocomplete_clear_button=0x7f120358;
	public static final int places_autocomplete_label=0x7f120359;
	public static final int places_autocomplete_no_results_for_query=0x7f12035a;
	public static final int places_autocomplete_search_hint=0x7f12035b;
	public static final int places_cancel=0x7f12035c;
	public static final int places_powered_by_google=0x7f12035d;
	public static final int places_search_error=0x7f12035e;
	public static final int places_try_again=0x7f12035f;
	/**
	 * The four rating_* fields are the first place where value order and declaration order
	 * disagree. Sorted by value, they read rating_title 0x3dd, rating_message 0x3de,
	 * rating_positive_button 0x3df, rating_negative_button 0x3e0. Their declaration order is
	 * message, negative, positive, title. All four lie above every id from
	 * recovered_username_match through support_phone_intent, so they sit outside the rise around
	 * them.
	 */
	public static final int rating_message=0x7f1203de;
	/**
	 * rating_negative_button, at 0x7f1203e0, is the largest of the four and one above
	 * rating_positive_button, which is declared below it. Code that walks these fields by
	 * reflection gets no help from either order, since Class.getDeclaredFields returns fields in
	 * no particular order. Sort by value or by name explicitly when order matters.
	 */
	public static final int rating_negative_button=0x7f1203e0;
	public static final int rating_positive_button=0x7f1203df;
	/**
	 * rating_title is the smallest rating id, 0x7f1203dd, yet it is declared last of the four. The
	 * next field, recovered_username_match at 0x375, is 104 smaller: 0x3dd is 989 and 0x375 is
	 * 885.
	 */
	public static final int rating_title=0x7f1203dd;
	/**
	 * Setting the rating ids aside, the rise resumes here. 0x7f120375 is 22 above places_try_again
	 * at 0x7f12035f (0x375 minus 0x35f is 0x16).
	 */
	public static final int recovered_username_match=0x7f120375;
	public static final int request=0x7f120376;
	/**
	 * required_field, 0x7f1203e3, is one above text_directions (0x7f1203e2), which is declared
	 * much further down, and three above rating_negative_button. It is larger than every field
	 * from reserve_your_spot_description through support_phone_intent, so the class cannot be read
	 * as one ascending list around it.
	 */
	public static final int required_field=0x7f1203e3;
	/**
	 * reserve_your_spot_description picks the rise back up at 0x7f120382, 12 above request's
	 * 0x376. reset_password_match and retry then follow at 0x384 and 0x385.
	 */
	public static final int reserve_your_spot_description=0x7f120382;
	public static final int reset_password_match=0x7f120384;
	public static final int retry=0x7f120385;
	/**
	 * The schedule* ids are not evenly spaced. schedule is 0x389, schedule_as_guest 0x38d,
	 * schedule_online 0x394, schedule_urgent_care_title 0x39b, and the next field 0x39c, giving
	 * steps of 4, 7, 7 and 1. Code that needs one of these ids must name its constant; it cannot
	 * derive the id from schedule.
	 */
	public static final int schedule=0x7f120389;
	public static final int schedule_as_guest=0x7f12038d;
	public static final int schedule_online=0x7f120394;
	public static final int schedule_urgent_care_title=0x7f12039b;
	public static final int schedule_with_mychart=0x7f12039c;
	public static final int search_menu_title=0x7f12039f;
	/**
	 * settings, 0x7f1203a7, is 11 above the last schedule id (935 minus 924). search_menu_title,
	 * at 0x39f, is the only field declared between them.
	 */
	public static final int settings=0x7f1203a7;
	public static final int signup_cancel_match=0x7f1203b3;
	public static final int signup_complete_match=0x7f1203b4;
	/**
	 * snackbar_default_action_text holds the smallest value in the class, 0x7f12031e, or
	 * 2131886878 in decimal. That is 11 below odrm_download_waiting_retry, the smallest of the
	 * rest (809 minus 798). Any check that these ids fall within a range must use this value as
	 * its lower end.
	 */
	public static final int snackbar_default_action_text=0x7f12031e;
	/**
	 * Back in sequence: status_bar_notification_info_overflow, at 0x7f1203bb, is 7 above
	 * signup_complete_match (0x3b4). summary_collapsed_preference_list follows two higher, at
	 * 0x3bd.
	 */
	public static final int status_bar_notification_info_overflow=0x7f1203bb;
	public static final int summary_collapsed_preference_list=0x7f1203bd;
	/**
	 * The five support* ids run consecutively from 0x7f1203be to 0x7f1203c2. support_phone and
	 * support_phone_intent are two distinct ids, one apart. Each must be fetched on its own, and
	 * the int of one says nothing about the other's text.
	 */
	public static final int support=0x7f1203be;
	public static final int support_email_subject=0x7f1203bf;
	public static final int support_email_text=0x7f1203c0;
	public static final int support_phone=0x7f1203c1;
	public static final int support_phone_intent=0x7f1203c2;
	/**
	 * terms_accept_button jumps to 0x7f120415, 83 above support_phone_intent (1045 minus 962). The
	 * rating ids, text_directions and required_field all fall inside that jump. The five terms_*
	 * ids are consecutive, 0x415 through 0x419.
	 */
	public static final int terms_accept_button=0x7f120415;
	public static final int terms_action_bar_title=0x7f120416;
	public static final int terms_decline_button=0x7f120417;
	public static final int terms_decline_message=0x7f120418;
	public static final int terms_default_content=0x7f120419;
	/**
	 * text_close (0x41b) and text_continue (0x41c) are adjacent, two above terms_default_content
	 * at 0x419.
	 */
	public static final int text_close=0x7f12041b;
	public static final int text_continue=0x7f12041c;
	/**
	 * text_directions, 0x7f1203e2, is 58 below text_continue, declared just above it (1052 minus
	 * 994). It is also 64 below time_placeholder, declared just after (1058 minus 994), so it
	 * breaks the rise from both sides.
	 */
	public static final int text_directions=0x7f1203e2;
	public static final int time_placeholder=0x7f120422;
	public static final int time_separator=0x7f120423;
	public static final int try_again_appointment=0x7f120431;
	/**
	 * unable_to_connect (0x442) and understand (0x443) are adjacent, 17 above
	 * try_again_appointment at 0x431. The step from time_separator at 0x423 up to
	 * try_again_appointment is 14.
	 */
	public static final int unable_to_connect=0x7f120442;
	public static final int understand=0x7f120443;
	public static final int urgentcare_item_care_now=0x7f120449;
	/**
	 * v7_preference_off (0x7f12044a) and v7_preference_on (0x7f12044b) are string ids, not flags.
	 * Neither value is 0 or 1, so neither int can stand in for an on/off state. Only the text
	 * fetched through getString carries any meaning.
	 */
	public static final int v7_preference_off=0x7f12044a;
	public static final int v7_preference_on=0x7f12044b;
	public static final int video=0x7f12044d;
	public static final int wallet_buy_button_place_holder=0x7f12045d;
	/**
	 * web_service_base_url holds only the id 0x7f12045f. Concatenating the field into a String, as
	 * in "" + web_service_base_url, yields "2131887199", the decimal form of the id, not the
	 * resource text. The text comes only from getString or a similar lookup, and it follows the
	 * current configuration like every other string resource.
	 */
	public static final int web_service_base_url=0x7f12045f;
	/**
	 * Starts a run of 17 consecutive ids, 0x7f12046f through
	 * wp_account_settings_deactivate_account_footer at 0x7f12047f. 0x47f minus 0x46f is 16, and
	 * adding one gives 17.
	 */
	public static final int wp_account_settings_apple_watch_footer_text_change_org=0x7f12046f;
	public static final int wp_account_settings_apple_watch_footer_text_change_user=0x7f120470;
	public static final int wp_account_settings_apple_watch_footer_text_default=0x7f120471;
	public static final int wp_account_settings_apple_watch_footer_text_org_lacks_feature=0x7f120472;
	public static final int wp_account_settings_apple_watch_overwrite_linked_org_alert_button=0x7f120473;
	public static final int wp_account_settings_apple_watch_overwrite_linked_org_alert_message=0x7f120474;
	public static final int wp_account_settings_apple_watch_overwrite_linked_org_alert_title=0x7f120475;
	public static final int wp_account_settings_apple_watch_overwrite_linked_user_alert_message=0x7f120476;
	public static final int wp_account_settings_apple_watch_overwrite_linked_user_alert_title=0x7f120477;
	public static final int wp_account_settings_apple_watch_row_text=0x7f120478;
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
	/**
	 * At 0x7f120485, this field is two above wp_account_settings_empty_field_accessibility_text
	 * (0x483). Steps of 2 like this one recur among the wp_account_settings ids.
	 */
	public static final int wp_account_settings_faceid_label=0x7f120485;
	public static final int wp_account_settings_legal_row_title=0x7f120486;
	public static final int wp_account_settings_prelogincovid_footer_text=0x7f120487;
	public static final int wp_account_settings_prelogincovid_row_text=0x7f120488;
	/**
	 * The five secondary_login message ids run 0x7f120489 to 0x7f12048d, one per field. The ints
	 * carry nothing about which login outcome they describe, so the calling code decides which
	 * constant to pass.
	 */
	public static final int wp_account_settings_secondary_login_biometric_login_successfully_enabled_message=0x7f120489;
	public static final int wp_account_settings_secondary_login_face_id_successfully_enabled_message=0x7f12048a;
	public static final int wp_account_settings_secondary_login_passcode_successfully_set_message=0x7f12048b;
	public static final int wp_account_settings_secondary_login_passcode_successfully_updated_message=0x7f12048c;
	public static final int wp_account_settings_secondary_login_touch_id_successfully_enabled_message=0x7f12048d;
	public static final int wp_account_settings_touchid_label=0x7f12048f;
	/**
	 * Starts a run of 61 consecutive ids. It begins at 0x7f120490, two above the field before, and
	 * ends at wp_alert_noemail, 0x7f1204cc (0x4cc minus 0x490 is 60, plus one).
	 */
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
	/**
	 * The advisory status ids pair a plain form with a withdate form, but the pairs are not always
	 * one apart. addressed is 0x4a0 with its withdate form at 0x4a1, and completed is 0x4a2 with
	 * 0x4a3. due, however, is 0x4a4 while duewithdate is 0x4a7, because duesoon and
	 * duesoonwithdate take 0x4a5 and 0x4a6. A lookup must name each withdate constant, never add 1
	 * to the plain one.
	 */
	public static final int wp_advisory_status_addressed=0x7f1204a0;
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
	/**
	 * Last of the sixteen wp_advisory_status_* ids, which run without a gap from 0x4a0 to 0x4af.
	 * Like every id here it is nonzero, so getString resolves it like any other.
	 */
	public static final int wp_advisory_status_unknown=0x7f1204af;
	public static final int wp_advisory_toast_marked_complete=0x7f1204b0;
	public static final int wp_after_visit_summary=0x7f1204b1;
	/**
	 * The four autowaitlist ids, 0x4b2 to 0x4b5, follow name order. The _pt and _pt_visittype
	 * forms sit between the plain form and the _visittype form, so the plain form and its
	 * _visittype variant are 3 apart, not 1.
	 */
	public static final int wp_alert_autowaitlist=0x7f1204b2;
	public static final int wp_alert_autowaitlist_pt=0x7f1204b3;
	public static final int wp_alert_autowaitlist_pt_visittype=0x7f1204b4;
	public static final int wp_alert_autowaitlist_visittype=0x7f1204b5;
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
	 * The appointment and test "details not available" ids each come in four forms, plain, _org,
	 * _org_proxy and _proxy, at 0x4c2 to 0x4c5 and 0x4c6 to 0x4c9. For example, the appointment
	 * _proxy form is 0x4c5, three above its plain form, while the test _proxy form is 0x4c9. The
	 * calling code decides which form to use.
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
	/**
	 * Steps 3 above wp_alert_noemail (0x4cf minus 0x4cc). From here every field rises by exactly 1
	 * through
	 * wp_appointment_arrival_permissions_activity_location_confirmation_error_android_precise at
	 * 0x7f120563. That makes 149 values: 0x563 minus 0x4cf is 0x94, or 148, plus one.
	 */
	public static final int wp_alert_option_reset_password_on_invalid_credentials=0x7f1204cf;
	public static final int wp_alert_paperlesssignup=0x7f1204d0;
	public static final int wp_alert_passwordexpire=0x7f1204d1;
	public static final int wp_alert_proxyaccessexpiration=0x7f1204d2;
	public static final int wp_alert_pushnotifications=0x7f1204d3;
	public static final int wp_alert_rxrefill=0x7f1204d4;
	/**
	 * The four rxrefilldue ids are plain string ids. They go to getString, not getQuantityString,
	 * which expects a plurals resource, so choosing the _single or _multiple form is up to the
	 * calling code. _multiple is 0x4d5 and _single is 0x4d8, three apart, because both _proxy
	 * forms sort between them.
	 */
	public static final int wp_alert_rxrefilldue_multiple=0x7f1204d5;
	public static final int wp_alert_rxrefilldue_proxy_multiple=0x7f1204d6;
	public static final int wp_alert_rxrefilldue_proxy_single=0x7f1204d7;
	public static final int wp_alert_rxrefilldue_single=0x7f1204d8;
	public static final int wp_alert_rxrrefill_pt=0x7f1204d9;
	public static final int wp_alert_schedulingticket=0x7f1204da;
	public static final int wp_alert_schedulingticket_pt=0x7f1204db;
	public static final int wp_alert_settings_button_title=0x7f1204dc;
	public static final int wp_alert_telemedicine=0x7f1204dd;
	public static final int wp_alert_telemedicine_ondemand=0x7f1204de;
	public static final int wp_alert_telemedicine_pt=0x7f1204df;
	public static final int wp_alert_telemedicine_pt_ondemand=0x7f1204e0;
	public static final int wp_alert_telemedicine_pt_today=0x7f1204e1;
	public static final int wp_alert_telemedicine_today=0x7f1204e2;
	public static final int wp_alert_title_details_not_available=0x7f1204e3;
	public static final int wp_alert_update_notification_preferences=0x7f1204e4;
	public static final int wp_alert_visitsummary=0x7f1204e5;
	public static final int wp_alert_visitsummary_multiple=0x7f1204e6;
	public static final int wp_alert_visitsummary_no_provider=0x7f1204e7;
	public static final int wp_alert_visitsummary_pt=0x7f1204e8;
	public static final int wp_alert_visitsummary_pt_multiple=0x7f1204e9;
	public static final int wp_alert_visitsummary_pt_no_provider=0x7f1204ea;
	public static final int wp_alert_webonly=0x7f1204eb;
	public static final int wp_alert_webonly_jump=0x7f1204ec;
	/**
	 * The digits in this field's name are part of the identifier only. Its value, 0x7f1204ed,
	 * bears no relation to them, and it sits one above wp_alert_webonly_jump.
	 */
	public static final int wp_alerts_newstatement_2010=0x7f1204ed;
	public static final int wp_alerts_newstatement_multiguarantor=0x7f1204ee;
	public static final int wp_allergies_empty=0x7f1204ef;
	/**
	 * The nine wp_allergy_N_accessibility_text ids happen to be consecutive, 0x4f0 to 0x4f8, so
	 * here the id for N equals 0x7f1204f0 plus N minus 1. That arithmetic holds only up to 9. For
	 * N = 10 it gives 0x7f1204f9, which is wp_app_review_android_store_name, so an index past 9
	 * silently resolves to an unrelated string instead of failing. An explicit array of the nine
	 * constants avoids that and keeps working whatever their spacing.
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
	 * The three warning_message_p1 to p3 ids, 0x4fb to 0x4fd, are separate resources. No single id
	 * stands for the whole message, so code that shows the parts together must resolve and join
	 * the three strings itself.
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
	 * Most _with_address variants sit just after their plain forms; fast_pass_new_offer is 0x50e
	 * and its variant 0x50f. linked_fast_pass_offer, at 0x510, has its variant at 0x513, because
	 * both keep_button forms fall between them. Pair each variant with its base by name, not by
	 * adding 1.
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
	 * The seven accessibility_enable_button ids, 0x522 to 0x528, follow name order, not any bit
	 * pattern. For example, location_missing is 0x528 while location_alarm_missing is 0x525. No
	 * combination can be computed from an id, so the calling code must name the constant it needs.
	 */
	public static final int wp_appointment_arrival_accessibility_enable_button_alarm_bluetooth_missing=0x7f120522;
	public static final int wp_appointment_arrival_accessibility_enable_button_alarm_missing=0x7f120523;
	public static final int wp_appointment_arrival_accessibility_enable_button_bluetooth_missing=0x7f120524;
	public static final int wp_appointment_arrival_accessibility_enable_button_location_alarm_missing=0x7f120525;
	public static final int wp_appointment_arrival_accessibility_enable_button_location_bluetooth_alarm_missing=0x7f120526;
	public static final int wp_appointment_arrival_accessibility_enable_button_location_bluetooth_missing=0x7f120527;
	public static final int wp_appointment_arrival_accessibility_enable_button_location_missing=0x7f120528;
	/**
	 * Three adjacent ids, 0x529 to 0x52b, for arrival_alert_no, arrival_alert_subject_yes and
	 * arrival_alert_yes. Name order puts subject_yes between the other two.
	 */
	public static final int wp_appointment_arrival_alert_no=0x7f120529;
	public static final int wp_appointment_arrival_alert_subject_yes=0x7f12052a;
	public static final int wp_appointment_arrival_alert_yes=0x7f12052b;
	public static final int wp_appointment_arrival_banner_body=0x7f12052c;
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
	 * The four correct_time_dwell_message_long forms take 0x537 to 0x53a in name order: plain,
	 * _no_time, _other, _other_no_time. In both pairs the _no_time variant is one above its base:
	 * 0x538 for the plain form and 0x53a for _other.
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
	/**
	 * The bluetooth permission ids run 0x552 to 0x559. learnmore_p1 to p3 are three separate ids,
	 * 0x555 to 0x557, and each must be resolved on its own.
	 */
	public static final int wp_appointment_arrival_permissions_activity_bluetooth_confirmation_android=0x7f120552;
	public static final int wp_appointment_arrival_permissions_activity_bluetooth_error_android=0x7f120553;
	public static final int wp_appointment_arrival_permissions_activity_bluetooth_instructions_ios=0x7f120554;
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
	public static final int wp_appointment_arrival_permissions_activity_location_confirmation_android=0x7f120560;
	public static final int wp_appointment_arrival_permissions_activity_location_confirmation_android_always=0x7f120561;
	public static final int wp_appointment_arrival_permissions_activity_location_confirmation_android_precise=0x7f120562;
	/**
	 * The last of the four location_confirmation ids, 0x560 to 0x563. 0x7f120563 is the largest
	 * value declared before wp_billing_insufficientmemoryerror.
	 */
	public static final int wp_appointment_arrival_permissions_activity_location_confirmation_error_android_precise=0x7f120563;

    /**
     * wp_billing_insufficientmemoryerror, at 0x7f1206af, is 332 above the field declared before it
     * (0x6af minus 0x563 is 0x14c). Ids then climb in uneven steps of 1 to 10 up to
     * wp_billing_title_shared at 0x6e0. From there they rise by exactly 1 through
     * wp_day_week_month_year_tab_month at 0x811, a run of 306 fields.
     */
    public static final int wp_billing_insufficientmemoryerror=0x7f1206af;
    public static final int wp_billing_medrefillpaymentselectiontitle=0x7f1206b1;
    public static final int wp_billing_morewebstatements=0x7f1206b3;
    /**
     * wp_billing_newcardinvalidexperror, at 0x6bd, is the widest step among these billing ids: 10
     * above wp_billing_morewebstatements at 0x6b3. The step to the next field, 0x6c3, is 6.
     */
    public static final int wp_billing_newcardinvalidexperror=0x7f1206bd;
    public static final int wp_billing_paperlesssignupcancelmessage=0x7f1206c3;
    public static final int wp_billing_paperlesssignupsuccessmessage=0x7f1206c4;
    public static final int wp_billing_payment_success_creditcard_save_failed=0x7f1206c6;
    public static final int wp_billing_paymentconfirmationamount=0x7f1206c9;
    public static final int wp_billing_paymentconfirmationcarddetailstitle=0x7f1206ca;
    public static final int wp_billing_paymentconfirmationcode=0x7f1206cb;
    public static final int wp_billing_paymentconfirmationdate=0x7f1206cd;
    public static final int wp_billing_paymentconfirmationdonebutton=0x7f1206ce;
    public static final int wp_billing_paymentconfirmationmessage=0x7f1206cf;
    public static final int wp_billing_paymentconfirmationrefillauthmessage=0x7f1206d0;
    public static final int wp_billing_paymentconfirmationtabletitle=0x7f1206d1;
    public static final int wp_billing_paymentconfirmationtitle=0x7f1206d2;
    public static final int wp_billing_paymentdeclined=0x7f1206d3;
    public static final int wp_billing_paymentpostingfailed=0x7f1206d4;
    public static final int wp_billing_recentpaymentstitle=0x7f1206d7;
    public static final int wp_billing_recentstatementstitle=0x7f1206d8;
    public static final int wp_billing_selectcardspinnerprompt=0x7f1206dc;
    public static final int wp_billing_statementloadingerror=0x7f1206de;
    /**
     * wp_billing_title_shared, 0x7f1206e0, starts the unbroken run described above. Each following
     * field up to 0x7f120811 is exactly one higher than the one before it.
     */
    public static final int wp_billing_title_shared=0x7f1206e0;
    public static final int wp_billing_voiceover_statement_title=0x7f1206e1;
    public static final int wp_billing_voiceover_statement_title_unread=0x7f1206e2;
    public static final int wp_biometric_act_settings_description=0x7f1206e3;
    public static final int wp_biometric_add_message=0x7f1206e4;
    public static final int wp_biometric_add_messagenegbutton=0x7f1206e5;
    public static final int wp_biometric_add_title=0x7f1206e6;
    public static final int wp_biometric_button_in_passcode_talkback=0x7f1206e7;
    public static final int wp_biometric_login_error_remove_message=0x7f1206e8;
    public static final int wp_biometric_new_title=0x7f1206e9;
    /**
     * wp_biometric_remove_message, _messagenegbutton and _messageposbutton take 0x6ea, 0x6eb and
     * 0x6ec. Name order puts neg before pos, so the negative-button id is the lower one. The same
     * holds for wp_biometric_add_messagenegbutton at 0x6e5, one above wp_biometric_add_message.
     */
    public static final int wp_biometric_remove_message=0x7f1206ea;
    public static final int wp_biometric_remove_messagenegbutton=0x7f1206eb;
    public static final int wp_biometric_remove_messageposbutton=0x7f1206ec;
    public static final int wp_biometric_remove_title=0x7f1206ed;
    public static final int wp_biometric_setup_error_remove_message=0x7f1206ee;
    public static final int wp_browserspan_cannotlaunch=0x7f1206ef;
    public static final int wp_campaign_action_last_visited=0x7f1206f0;
    public static final int wp_campaign_action_status_requested=0x7f1206f1;
    public static final int wp_campaign_action_status_scheduled=0x7f1206f2;
    public static final int wp_campaign_relative_url_error=0x7f1206f3;
    public static final int wp_campaign_removal_cancel_action=0x7f1206f4;
    public static final int wp_campaign_removal_confirm_action=0x7f1206f5;
    /**
     * The failure message (0x6f6) and its title (0x6f7) are separate resources. A dialog that
     * shows both must resolve each id on its own.
     */
    public static final int wp_cancelappt_attempt_failure_message=0x7f1206f6;
    public static final int wp_cancelappt_attempt_failure_title=0x7f1206f7;
    public static final int wp_cancelappt_cancelbutton=0x7f1206f8;
    public static final int wp_cancelappt_commentmaxlengthwarning=0x7f1206f9;
    public static final int wp_cancelappt_directcancelconfirm=0x7f1206fa;
    public static final int wp_cancelappt_failure=0x7f1206fb;
    public static final int wp_cancelappt_linkedapptsbtn=0x7f1206fc;
    public static final int wp_cancelappt_messagehint=0x7f1206fd;
    public static final int wp_cancelappt_reasonlabel=0x7f1206fe;
    public static final int wp_cancelappt_reasonrequiredmsg=0x7f1206ff;
    public static final int wp_cancelappt_requestcancelconfirm=0x7f120700;
    public static final int wp_cancelappt_selectcancelreason=0x7f120701;
    public static final int wp_cancelappt_selectcancelreasonrequired=0x7f120702;
    public static final int wp_cancelvisit_attempt_failure_message=0x7f120703;
    public static final int wp_care_team_activity_title=0x7f120704;
    public static final int wp_care_team_back_button_title=0x7f120705;
    public static final int wp_care_team_bio_about_me_label=0x7f120706;
    public static final int wp_care_team_bio_featured_label=0x7f120707;
    /**
     * In the six plain/_proxy pairs of bio ids here, 0x708/0x709 through 0x712/0x713, the _proxy
     * id is the plain id plus one. The role_description and list header pairs below follow the
     * same pattern. This comes from name order alone; the class keeps no rule that preserves it,
     * so name each constant.
     */
    public static final int wp_care_team_bio_last_in_room_date=0x7f120708;
    public static final int wp_care_team_bio_last_in_room_date_proxy=0x7f120709;
    public static final int wp_care_team_bio_last_in_room_today=0x7f12070a;
    public static final int wp_care_team_bio_last_in_room_today_proxy=0x7f12070b;
    public static final int wp_care_team_bio_last_in_room_yesterday=0x7f12070c;
    public static final int wp_care_team_bio_last_in_room_yesterday_proxy=0x7f12070d;
    public static final int wp_care_team_bio_member_past=0x7f12070e;
    public static final int wp_care_team_bio_member_past_proxy=0x7f12070f;
    public static final int wp_care_team_bio_member_since=0x7f120710;
    public static final int wp_care_team_bio_member_since_proxy=0x7f120711;
    public static final int wp_care_team_bio_member_today=0x7f120712;
    public static final int wp_care_team_bio_member_today_proxy=0x7f120713;
    public static final int wp_care_team_bio_no_bio_text=0x7f120714;
    public static final int wp_care_team_bio_role_description_label=0x7f120715;
    public static final int wp_care_team_bio_role_description_label_proxy=0x7f120716;
    public static final int wp_care_team_checkbox_checked_accessibility=0x7f120717;
    public static final int wp_care_team_checkbox_not_checked_accessibility=0x7f120718;
    public static final int wp_care_team_close_accessibility=0x7f120719;
    public static final int wp_care_team_close_button_title=0x7f12071a;
    public static final int wp_care_team_error_update_provider_status=0x7f12071b;
    public static final int wp_care_team_item_about_me_label=0x7f12071c;
    public static final int wp_care_team_item_see_more_label=0x7f12071d;
    public static final int wp_care_team_list_no_members=0x7f12071e;
    public static final int wp_care_team_list_providers_added_via_rtls_header=0x7f12071f;
    public static final int wp_care_team_list_providers_added_via_rtls_header_proxy=0x7f120720;
    public static final int wp_care_team_list_providers_currently_in_room_header=0x7f120721;
    public static final int wp_care_team_list_providers_currently_in_room_header_proxy=0x7f120722;
    public static final int wp_care_team_list_providers_standard_care_team_header=0x7f120723;
    public static final int wp_care_team_list_providers_standard_care_team_header_proxy=0x7f120724;
    public static final int wp_care_team_member_external_accessibility=0x7f120725;
    public static final int wp_care_team_member_featured_accessibility=0x7f120726;
    public static final int wp_care_team_member_inactive=0x7f120727;
    public static final int wp_care_team_member_inactive_accessibility=0x7f120728;
    public static final int wp_care_team_member_show_bio_accessibility=0x7f120729;
    /**
     * The cant_hide, cant_unhide and org_not_support popup ids each have a _with_org_name form one
     * above the plain one: 0x72a/0x72b, 0x72c/0x72d and 0x72f/0x730. The calling code chooses
     * between the forms.
     */
    public static final int wp_care_team_popup_cant_hide_provider=0x7f12072a;
    public static final int wp_care_team_popup_cant_hide_provider_with_org_name=0x7f12072b;
    public static final int wp_care_team_popup_cant_unhide_provider=0x7f12072c;
    public static final int wp_care_team_popup_cant_unhide_provider_with_org_name=0x7f12072d;
    public static final int wp_care_team_popup_hide_provider=0x7f12072e;
    public static final int wp_care_team_popup_org_not_support_hide_provider=0x7f12072f;
    public static final int wp_care_team_popup_org_not_support_hide_provider_with_org_name=0x7f120730;
    public static final int wp_care_team_popup_request_appointment=0x7f120731;
    public static final int wp_care_team_popup_schedule_appointment=0x7f120732;
    public static final int wp_care_team_popup_see_details=0x7f120733;
    public static final int wp_care_team_popup_send_message=0x7f120734;
    public static final int wp_care_team_popup_unhide_provider=0x7f120735;
    public static final int wp_care_team_provider_hidden_accessibility=0x7f120736;
    public static final int wp_care_team_roles_admitting=0x7f120737;
    public static final int wp_care_team_roles_attending=0x7f120738;
    public static final int wp_care_team_roles_default=0x7f120739;
    public static final int wp_care_team_roles_pcp=0x7f12073a;
    public static final int wp_care_team_sorting_button_accessibility=0x7f12073b;
    public static final int wp_care_team_sorting_filter_hidden_changed_accessibility=0x7f12073c;
    public static final int wp_care_team_sorting_filter_hidden_label=0x7f12073d;
    public static final int wp_care_team_sorting_filter_inactive_accessibility=0x7f12073e;
    public static final int wp_care_team_sorting_filter_inactive_changed_accessibility=0x7f12073f;
    public static final int wp_care_team_sorting_filter_inactive_label=0x7f120740;
    /**
     * The sorting option ids, 0x741 to 0x749, follow name order. Their ints say nothing about
     * which sort is default or how the options are ordered, so any ordering shown to users has to
     * come from the calling code.
     */
    public static final int wp_care_team_sorting_most_recently_visited_option=0x7f120741;
    public static final int wp_care_team_sorting_name_option=0x7f120742;
    public static final int wp_care_team_sorting_recency_option=0x7f120743;
    public static final int wp_care_team_sorting_relevance_option=0x7f120744;
    public static final int wp_care_team_sorting_role_option=0x7f120745;
    public static final int wp_care_team_sorting_sort_by_accessibility_hint=0x7f120746;
    public static final int wp_care_team_sorting_sort_by_change_confirmation_accessibility=0x7f120747;
    public static final int wp_care_team_sorting_sort_by_label=0x7f120748;
    public static final int wp_care_team_sorting_specialty_option=0x7f120749;
    public static final int wp_care_team_success_update_provider_status=0x7f12074a;
    public static final int wp_care_team_toggle_off_accessibility=0x7f12074b;
    public static final int wp_care_team_toggle_on_accessibility=0x7f12074c;
    public static final int wp_care_team_tutorial_controls=0x7f12074d;
    public static final int wp_care_team_tutorial_details=0x7f12074e;
    public static final int wp_care_team_tutorial_details_proxy=0x7f12074f;
    public static final int wp_care_team_tutorial_overview=0x7f120750;
    public static final int wp_care_team_tutorial_overview_proxy=0x7f120751;
    public static final int wp_care_team_widget_manage_all_label=0x7f120752;
    public static final int wp_care_team_widget_see_all_accessibility=0x7f120753;
    public static final int wp_care_team_widget_see_all_label=0x7f120754;
    public static final int wp_careteam_retrieval_error_banner_text=0x7f120755;
    public static final int wp_careteam_retrieval_error_popup_title=0x7f120756;
    public static final int wp_communication_preferences_settings_title=0x7f120757;
    public static final int wp_community_apt_popup_title=0x7f120758;
    public static final int wp_community_ct_popup_title=0x7f120759;
    public static final int wp_community_data_has_error=0x7f12075a;
    public static final int wp_community_data_is_updating=0x7f12075b;
    public static final int wp_community_datasource_from=0x7f12075c;
    public static final int wp_community_datasource_multiple_organization=0x7f12075d;
    public static final int wp_community_deeplink_error_message=0x7f12075e;
    public static final int wp_community_deeplink_error_message_no_org_name=0x7f12075f;
    public static final int wp_community_dismiss_error=0x7f120760;
    public static final int wp_community_generic_connection_error=0x7f120761;
    public static final int wp_community_hsu_allergy=0x7f120762;
    public static final int wp_community_hsu_error=0x7f120763;
    public static final int wp_community_hsu_healthissue=0x7f120764;
    public static final int wp_community_hsu_immunization=0x7f120765;
    public static final int wp_community_hsu_popup_title=0x7f120766;
    public static final int wp_community_inactive_account_error=0x7f120767;
    public static final int wp_community_information_for_title=0x7f120768;
    public static final int wp_community_information_for_title_single=0x7f120769;
    public static final int wp_community_link_my_accounts_account_settings_row_subtitle=0x7f12076a;
    public static final int wp_community_link_my_accounts_title=0x7f12076b;
    public static final int wp_community_msg_error=0x7f12076c;
    public static final int wp_community_msg_popup_title=0x7f12076d;
    public static final int wp_community_onboarding_body_text=0x7f12076e;
    public static final int wp_community_onboarding_go_to_link_my_accounts=0x7f12076f;
    public static final int wp_community_onboarding_go_to_website=0x7f120770;
    public static final int wp_community_onboarding_title_connection_update=0x7f120771;
    public static final int wp_community_onboarding_title_generic=0x7f120772;
    public static final int wp_community_organization_dxr_warning=0x7f120773;
    public static final int wp_community_organization_last_refresh_date=0x7f120774;
    public static final int wp_community_organization_out_of_date_missing=0x7f120775;
    public static final int wp_community_organization_out_of_date_warning=0x7f120776;
    public static final int wp_community_organization_out_of_date_warning_testresult=0x7f120777;
    public static final int wp_community_organization_up_to_date=0x7f120778;
    public static final int wp_community_outside_organization_label=0x7f120779;
    public static final int wp_community_tap_for_details_message=0x7f12077a;
    public static final int wp_community_tap_view_view_message=0x7f12077b;
    public static final int wp_community_tr_error=0x7f12077c;
    public static final int wp_community_tr_popup_title=0x7f12077d;
    public static final int wp_community_untrusted_ssl_certificate_body_text=0x7f12077e;
    public static final int wp_community_untrusted_ssl_certificate_title=0x7f12077f;
    public static final int wp_community_update_banner_dismiss_button=0x7f120780;
    public static final int wp_community_update_banner_error_body=0x7f120781;
    /**
     * These _plural ids are separate string ids, not a plurals resource, so they go to getString
     * and the calling code picks the form. error_body_other_orgs is 0x782 with its _plural at
     * 0x783. loading_title is 0x786 with its _plural at 0x788, two higher, because _no_org_names
     * sorts between them.
     */
    public static final int wp_community_update_banner_error_body_other_orgs=0x7f120782;
    public static final int wp_community_update_banner_error_body_other_orgs_plural=0x7f120783;
    public static final int wp_community_update_banner_error_title=0x7f120784;
    public static final int wp_community_update_banner_error_title_plural=0x7f120785;
    public static final int wp_community_update_banner_loading_title=0x7f120786;
    public static final int wp_community_update_banner_loading_title_no_org_names=0x7f120787;
    public static final int wp_community_update_banner_loading_title_plural=0x7f120788;
    public static final int wp_community_update_banner_standard_body=0x7f120789;
    public static final int wp_community_update_banner_standard_title=0x7f12078a;
    public static final int wp_community_update_banner_standard_title_no_org_names=0x7f12078b;
    public static final int wp_community_update_banner_standard_title_plural=0x7f12078c;
    public static final int wp_community_update_banner_update_button=0x7f12078d;
    public static final int wp_community_update_complete_notification_title=0x7f12078e;
    public static final int wp_community_update_complete_with_error_notification_title=0x7f12078f;
    public static final int wp_community_update_complete_with_success_and_error_notification_title=0x7f120790;
    public static final int wp_community_update_my_account_title=0x7f120791;
    public static final int wp_compose_alert_choosesubject=0x7f120792;
    public static final int wp_compose_alert_choosetopic=0x7f120793;
    public static final int wp_compose_alert_entersubject=0x7f120794;
    public static final int wp_compose_alert_messagesent=0x7f120795;
    public static final int wp_compose_alert_messagesent_ok=0x7f120796;
    public static final int wp_compose_alert_messagewhitespace=0x7f120797;
    public static final int wp_compose_alert_nomessage=0x7f120798;
    public static final int wp_compose_alert_noselectableprovider_message=0x7f120799;
    public static final int wp_compose_alert_noselectableprovider_title=0x7f12079a;
    public static final int wp_compose_alert_recipient=0x7f12079b;
    public static final int wp_compose_attachmentleftdescription=0x7f12079c;
    public static final int wp_compose_attachmentrightdescription=0x7f12079d;
    public static final int wp_compose_customerserviceheader=0x7f12079e;
    public static final int wp_compose_h2g_header=0x7f12079f;
    /**
     * Whatever text this resource holds, any limit inside it reaches code only by resolving the
     * string. The id itself, 0x7f1207a0 or 2131888032 in decimal, is not a length and must not be
     * compared with a text size.
     */
    public static final int wp_compose_maxmessagelength=0x7f1207a0;
    public static final int wp_compose_maxsubjectlength=0x7f1207a1;
    public static final int wp_compose_medicaladviceheader=0x7f1207a2;
    public static final int wp_compose_messagehint=0x7f1207a3;
    public static final int wp_compose_messagesentbyproxynotice=0x7f1207a4;
    public static final int wp_compose_ooctemplate=0x7f1207a5;
    /**
     * If a resource's text holds format specifiers, getString(int, Object...) fills them by
     * java.util.Formatter rules. The id does not show how many arguments the text expects, so
     * check the resource before changing the arguments passed with it.
     */
    public static final int wp_compose_origmsgtemplate=0x7f1207a6;
    public static final int wp_compose_regardinglabel=0x7f1207a7;
    public static final int wp_compose_replysubject=0x7f1207a8;
    public static final int wp_compose_sending=0x7f1207a9;
    public static final int wp_compose_sendingerror=0x7f1207aa;
    public static final int wp_compose_sendingnoreply=0x7f1207ab;
    public static final int wp_compose_subjecthintchoose=0x7f1207ac;
    public static final int wp_compose_subjecthinttype=0x7f1207ad;
    public static final int wp_compose_subjectlabel=0x7f1207ae;
    public static final int wp_compose_subjectspinnerprompt=0x7f1207af;
    public static final int wp_compose_templatelist=0x7f1207b0;
    public static final int wp_compose_templateoffice=0x7f1207b1;
    public static final int wp_compose_templatepcp=0x7f1207b2;
    public static final int wp_compose_title=0x7f1207b3;
    public static final int wp_compose_title_messagesent=0x7f1207b4;
    public static final int wp_compose_tohintchoose=0x7f1207b5;
    public static final int wp_compose_tohinttype=0x7f1207b6;
    public static final int wp_compose_tolabel=0x7f1207b7;
    public static final int wp_compose_topichint=0x7f1207b8;
    public static final int wp_compose_topiclabel=0x7f1207b9;
    public static final int wp_compose_tospinnerprompt=0x7f1207ba;
    public static final int wp_compose_viewers=0x7f1207bb;
    public static final int wp_composite_appointment_total_payment_due=0x7f1207bc;
    public static final int wp_composite_appointment_total_payment_paid=0x7f1207bd;
    public static final int wp_connect_to_google_fit=0x7f1207be;
    public static final int wp_connect_to_google_fit_help_text_off=0x7f1207bf;
    public static final int wp_connect_to_google_fit_help_text_on=0x7f1207c0;
    public static final int wp_connecting_to_website=0x7f1207c1;
    public static final int wp_contact_verification_later_button=0x7f1207c2;
    public static final int wp_contact_verification_popup_both=0x7f1207c3;
    public static final int wp_contact_verification_popup_email=0x7f1207c4;
    public static final int wp_contact_verification_popup_mobile=0x7f1207c5;
    public static final int wp_contact_verification_verify_button=0x7f1207c6;
    public static final int wp_content_description_action_bar_no_title=0x7f1207c7;
    public static final int wp_content_description_action_bar_title=0x7f1207c8;
    public static final int wp_continuingcare_activity_title=0x7f1207c9;
    public static final int wp_continuingcare_tutorial_overview=0x7f1207ca;
    public static final int wp_continuingcare_tutorial_overview_2=0x7f1207cb;
    public static final int wp_continuingcare_tutorial_overview_2_proxy=0x7f1207cc;
    public static final int wp_continuingcare_tutorial_overview_proxy=0x7f1207cd;
    public static final int wp_copyright_info_ios=0x7f1207ce;
    public static final int wp_copyright_label_title=0x7f1207cf;
    public static final int wp_core_accessibility_onboarding_page_control=0x7f1207d0;
    public static final int wp_core_biometrics_label=0x7f1207d1;
    public static final int wp_core_button_content_description=0x7f1207d2;
    public static final int wp_core_camera_missing_permissions_message_ios=0x7f1207d3;
    public static final int wp_core_camera_missing_permissions_title=0x7f1207d4;
    public static final int wp_core_filechooser_attachmenterror=0x7f1207d5;
    public static final int wp_core_filechooser_attachmenttitle=0x7f1207d6;
    public static final int wp_core_filechooser_choosefile=0x7f1207d7;
    public static final int wp_core_filechooser_choosephoto=0x7f1207d8;
    public static final int wp_core_filechooser_choosevideo=0x7f1207d9;
    public static final int wp_core_filechooser_takenewphoto=0x7f1207da;
    public static final int wp_core_filechooser_takenewvideo=0x7f1207db;
    /**
     * wp_core_generic_no (0x7dc) and wp_core_generic_yes (0x7de) are distinct from wp_generic_no
     * (0x9e5) and wp_generic_yes (0x9fc). ok at 0x33c and wp_generic_ok at 0x9e7 are likewise
     * separate. Even if two resources hold the same text, == on their ids tells them apart, so a
     * check must compare against the exact constant that was set.
     */
    public static final int wp_core_generic_no=0x7f1207dc;
    public static final int wp_core_generic_warning=0x7f1207dd;
    public static final int wp_core_generic_yes=0x7f1207de;
    public static final int wp_core_imagecouldnotberetrieved=0x7f1207df;
    public static final int wp_core_link_content_description=0x7f1207e0;
    public static final int wp_core_mychartweb_close=0x7f1207e1;
    public static final int wp_core_mychartweb_download=0x7f1207e2;
    public static final int wp_core_mychartweb_download_description=0x7f1207e3;
    public static final int wp_core_mychartweb_download_no=0x7f1207e4;
    public static final int wp_core_mychartweb_download_toast=0x7f1207e5;
    public static final int wp_core_mychartweb_download_yes=0x7f1207e6;
    public static final int wp_core_mychartweb_noapp=0x7f1207e7;
    public static final int wp_core_mychartweb_opennewapp=0x7f1207e8;
    public static final int wp_core_mychartweb_opennewapp_no=0x7f1207e9;
    public static final int wp_core_mychartweb_opennewapp_yes=0x7f1207ea;
    /**
     * The onboarding ids back, complete, how_to_video, next and skip run 0x7eb to 0x7ef in name
     * order. The ints carry no page or step order.
     */
    public static final int wp_core_onboarding_back=0x7f1207eb;
    public static final int wp_core_onboarding_complete=0x7f1207ec;
    public static final int wp_core_onboarding_how_to_video=0x7f1207ed;
    public static final int wp_core_onboarding_next=0x7f1207ee;
    public static final int wp_core_onboarding_skip=0x7f1207ef;
    public static final int wp_core_permissions_error_title=0x7f1207f0;
    public static final int wp_core_permissions_file_select_error_message=0x7f1207f1;
    public static final int wp_core_permissions_nevermind_button=0x7f1207f2;
    public static final int wp_core_permissions_photo_select_error_message=0x7f1207f3;
    public static final int wp_core_permissions_photo_take_error_message=0x7f1207f4;
    public static final int wp_core_permissions_set_permissions_button=0x7f1207f5;
    public static final int wp_core_permissions_video_select_error_message=0x7f1207f6;
    public static final int wp_core_permissions_video_take_error_message=0x7f1207f7;
    public static final int wp_core_tutorial_title=0x7f1207f8;
    public static final int wp_core_tutorials_back=0x7f1207f9;
    public static final int wp_core_tutorials_close=0x7f1207fa;
    public static final int wp_core_tutorials_close_content_description=0x7f1207fb;
    public static final int wp_core_tutorials_done_button_accessibility_hint=0x7f1207fc;
    public static final int wp_core_tutorials_done_button_accessibility_label=0x7f1207fd;
    public static final int wp_core_tutorials_forward=0x7f1207fe;
    public static final int wp_core_tutorials_more_help=0x7f1207ff;
    public static final int wp_core_tutorials_next_button_accessibility_hint=0x7f120800;
    public static final int wp_core_tutorials_next_button_accessibility_label=0x7f120801;
    public static final int wp_core_tutorials_previous_button_accessibility_hint=0x7f120802;
    public static final int wp_core_tutorials_previous_button_accessibility_label=0x7f120803;
    public static final int wp_core_tutorials_progress_accessibility_label=0x7f120804;
    public static final int wp_core_validation_specialcharacters_message=0x7f120805;
    public static final int wp_core_validation_specialcharacters_title=0x7f120806;
    public static final int wp_cross_deployment_evisit_toast=0x7f120807;
    public static final int wp_cross_deployment_evisit_toast_title=0x7f120808;
    /**
     * wp_date_today, wp_date_tomorrow and wp_date_yesterday take 0x809, 0x80a and 0x80b. Name
     * order puts tomorrow before yesterday, so the ids do not follow day order. wp_generic_today,
     * at 0x9f5, is a separate resource.
     */
    public static final int wp_date_today=0x7f120809;
    public static final int wp_date_tomorrow=0x7f12080a;
    public static final int wp_date_yesterday=0x7f12080b;
    public static final int wp_datetimepicker_buttonLeaveUnspecified=0x7f12080c;
    public static final int wp_datetimepicker_errorPickFuture=0x7f12080d;
    public static final int wp_day_week_month_year_from_to=0x7f12080e;
    public static final int wp_day_week_month_year_tab_day=0x7f12080f;
    public static final int wp_day_week_month_year_tab_day_lite=0x7f120810;
    /**
     * wp_day_week_month_year_tab_month, 0x7f120811, is the 306th consecutive value counted from
     * wp_billing_title_shared: 2065 minus 1760, plus one.
     */
    public static final int wp_day_week_month_year_tab_month=0x7f120811;

    /**
     * wp_futureappointment_copayworkquestiontitle resumes at 0x7f120947, 310 above 0x811 (0x947
     * minus 0x811 is 0x136). From here every field rises by exactly 1 up to
     * wp_geofence_api_connection_error at 0x9fd, a run of 183 fields.
     */
    public static final int wp_futureappointment_copayworkquestiontitle=0x7f120947;
    public static final int wp_futureappointment_directionsalert=0x7f120948;
    public static final int wp_futureappointment_donotmakecall=0x7f120949;
    public static final int wp_futureappointment_drivingdirections=0x7f12094a;
    public static final int wp_futureappointment_echeckin=0x7f12094b;
    public static final int wp_futureappointment_echeckin_begin=0x7f12094c;
    public static final int wp_futureappointment_echeckin_continue=0x7f12094d;
    public static final int wp_futureappointment_echeckin_message_alert=0x7f12094e;
    public static final int wp_futureappointment_echeckin_test_done_message_alert=0x7f12094f;
    public static final int wp_futureappointment_echeckin_test_done_website_message_alert=0x7f120950;
    public static final int wp_futureappointment_echeckin_title=0x7f120951;
    public static final int wp_futureappointment_echeckin_website_message_alert=0x7f120952;
    public static final int wp_futureappointment_echeckinbarcode_desc=0x7f120953;
    public static final int wp_futureappointment_event_description_arrival_location=0x7f120954;
    public static final int wp_futureappointment_event_description_lowdetail=0x7f120955;
    public static final int wp_futureappointment_event_description_phone=0x7f120956;
    public static final int wp_futureappointment_event_title=0x7f120957;
    public static final int wp_futureappointment_event_title_lowdetail=0x7f120958;
    public static final int wp_futureappointment_event_title_proxy=0x7f120959;
    public static final int wp_futureappointment_evisit_name=0x7f12095a;
    public static final int wp_futureappointment_evisit_status_new_message=0x7f12095b;
    public static final int wp_futureappointment_evisit_status_not_yet_submitted=0x7f12095c;
    public static final int wp_futureappointment_evisit_status_submitted=0x7f12095d;
    public static final int wp_futureappointment_evisit_status_under_review=0x7f12095e;
    public static final int wp_futureappointment_expected_time=0x7f12095f;
    /**
     * The four expected_time_fuzzy ids, 0x960 to 0x963, differ only in the 12Hour/24Hour and AM/PM
     * parts of their names. Java names are case-sensitive, so those capitals must be written
     * exactly. No arithmetic on the ids separates one form from another, so the calling code picks
     * the constant.
     */
    public static final int wp_futureappointment_expected_time_fuzzy_12Hour_AM=0x7f120960;
    public static final int wp_futureappointment_expected_time_fuzzy_12Hour_PM=0x7f120961;
    public static final int wp_futureappointment_expected_time_fuzzy_24Hour_AM=0x7f120962;
    public static final int wp_futureappointment_expected_time_fuzzy_24Hour_PM=0x7f120963;
    public static final int wp_futureappointment_goto_echeckin=0x7f120964;
    public static final int wp_futureappointment_instructionstitle=0x7f120965;
    public static final int wp_futureappointment_jointime=0x7f120966;
    public static final int wp_futureappointment_makecall=0x7f120967;
    public static final int wp_futureappointment_missingcomponenttitle=0x7f120968;
    public static final int wp_futureappointment_nofrontcamera=0x7f120969;
    public static final int wp_futureappointment_nomicrophonemsg=0x7f12096a;
    public static final int wp_futureappointment_nomikebutton=0x7f12096b;
    public static final int wp_futureappointment_notnow_echeckin=0x7f12096c;
    public static final int wp_futureappointment_novideo=0x7f12096d;
    public static final int wp_futureappointment_novideolibrarybutton=0x7f12096e;
    public static final int wp_futureappointment_novideolibrarymsg=0x7f12096f;
    public static final int wp_futureappointment_novideomsg=0x7f120970;
    public static final int wp_futureappointment_outside_visit_window=0x7f120971;
    public static final int wp_futureappointment_pmappointment=0x7f120972;
    public static final int wp_futureappointment_prep_confirm_details_default=0x7f120973;
    public static final int wp_futureappointment_prep_confirm_topic=0x7f120974;
    public static final int wp_futureappointment_prep_confirmed_details=0x7f120975;
    public static final int wp_futureappointment_prep_confirmed_topic=0x7f120976;
    public static final int wp_futureappointment_prep_copaid_details=0x7f120977;
    public static final int wp_futureappointment_prep_copaid_details_telemedicine=0x7f120978;
    public static final int wp_futureappointment_prep_copaid_topic=0x7f120979;
    public static final int wp_futureappointment_prep_copay_details=0x7f12097a;
    public static final int wp_futureappointment_prep_copay_details_telemedicine=0x7f12097b;
    public static final int wp_futureappointment_prep_copay_icon=0x7f12097c;
    public static final int wp_futureappointment_prep_copay_topic=0x7f12097d;
    public static final int wp_futureappointment_prep_header=0x7f12097e;
    public static final int wp_futureappointment_prep_prepay_discount_details=0x7f12097f;
    public static final int wp_futureappointment_prep_prepay_discount_topic=0x7f120980;
    public static final int wp_futureappointment_prep_prepay_original_price=0x7f120981;
    public static final int wp_futureappointment_prep_prepay_topic=0x7f120982;
    public static final int wp_futureappointment_questionnaires_message=0x7f120983;
    public static final int wp_futureappointment_reschedulebutton=0x7f120984;
    public static final int wp_futureappointment_rescheduleorcancelbutton=0x7f120985;
    public static final int wp_futureappointment_rescheduletitle=0x7f120986;
    public static final int wp_futureappointment_show_arrival_time=0x7f120987;
    public static final int wp_futureappointment_show_join_time=0x7f120988;
    public static final int wp_futureappointment_show_start_time=0x7f120989;
    public static final int wp_futureappointment_surgeryinstructions=0x7f12098a;
    public static final int wp_futureappointment_testvideo=0x7f12098b;
    public static final int wp_futureappointment_time_evisit=0x7f12098c;
    public static final int wp_futureappointment_time_ondemand=0x7f12098d;
    public static final int wp_futureappointment_time_tbd=0x7f12098e;
    public static final int wp_futureappointment_videobanner=0x7f12098f;
    public static final int wp_futureappointment_videocheckok=0x7f120990;
    public static final int wp_futureappointment_videochecktitle=0x7f120991;
    public static final int wp_futureappointment_videoconnecting=0x7f120992;
    /**
     * In each waitlist add/remove pair the _add id is one below the _remove id: detailstext
     * 0x998/0x999, icontext 0x99a/0x99b, topictext 0x99d/0x99e. add_errortext (0x993) and
     * remove_errortext (0x99c), however, are nine apart, so the pairing cannot be computed.
     */
    public static final int wp_futureappointment_waitlist_add_errortext=0x7f120993;
    public static final int wp_futureappointment_waitlist_confirmation_dialog=0x7f120994;
    public static final int wp_futureappointment_waitlist_confirmation_getoffbutton=0x7f120995;
    public static final int wp_futureappointment_waitlist_confirmation_staybutton=0x7f120996;
    public static final int wp_futureappointment_waitlist_confirmation_title=0x7f120997;
    public static final int wp_futureappointment_waitlist_detailstext_add=0x7f120998;
    public static final int wp_futureappointment_waitlist_detailstext_remove=0x7f120999;
    public static final int wp_futureappointment_waitlist_icontext_add=0x7f12099a;
    public static final int wp_futureappointment_waitlist_icontext_remove=0x7f12099b;
    public static final int wp_futureappointment_waitlist_remove_errortext=0x7f12099c;
    public static final int wp_futureappointment_waitlist_topictext_add=0x7f12099d;
    public static final int wp_futureappointment_waitlist_topictext_remove=0x7f12099e;
    public static final int wp_futureappointmentchangeappt_title=0x7f12099f;
    public static final int wp_futureappointmenttime_arrivalreasondescription=0x7f1209a0;
    public static final int wp_futureappointmenttime_duration=0x7f1209a1;
    public static final int wp_futureappointmenttime_start_time=0x7f1209a2;
    public static final int wp_futureappointmenttime_timetimezone=0x7f1209a3;
    public static final int wp_general_and=0x7f1209a4;
    public static final int wp_general_bang=0x7f1209a5;
    public static final int wp_general_listseparatorprimary=0x7f1209a6;
    public static final int wp_general_listseparatorsecondary=0x7f1209a7;
    public static final int wp_general_loadmore=0x7f1209a8;
    public static final int wp_general_notification_category_name=0x7f1209a9;
    public static final int wp_general_pcp=0x7f1209aa;
    public static final int wp_general_pdf_memoryerror=0x7f1209ab;
    public static final int wp_general_unable_to_load_pdf=0x7f1209ac;
    /**
     * wp_generic_alert_servererror (0x9ad) and wp_generic_servererror (0x9ee) are two distinct
     * resources, 65 apart. Similarly named ids in this block are never aliases of one another.
     */
    public static final int wp_generic_alert_servererror=0x7f1209ad;
    public static final int wp_generic_alert_title=0x7f1209ae;
    /**
     * wp_generic_am is 0x9af and wp_generic_pm is 0x9e8, 57 apart (2536 minus 2479). Code cannot
     * reach one from the other by adding a fixed offset.
     */
    public static final int wp_generic_am=0x7f1209af;
    public static final int wp_generic_back=0x7f1209b0;
    public static final int wp_generic_badbiometricsecurityerror_report=0x7f1209b1;
    public static final int wp_generic_badsecurityerror=0x7f1209b2;
    public static final int wp_generic_badsecurityerror_report=0x7f1209b3;
    public static final int wp_generic_badsecurityerrortitle=0x7f1209b4;
    public static final int wp_generic_button_donotsend=0x7f1209b5;
    public static final int wp_generic_button_send=0x7f1209b6;
    /**
     * wp_generic_button_title_cancel (0x9b7) and wp_generic_cancel (0x9bc) are different ids, as
     * are wp_generic_button_title_done (0x9b8) and wp_generic_done (0x9c4). Changing one
     * resource's text leaves the other untouched.
     */
    public static final int wp_generic_button_title_cancel=0x7f1209b7;
    public static final int wp_generic_button_title_done=0x7f1209b8;
    public static final int wp_generic_button_title_edit=0x7f1209b9;
    public static final int wp_generic_button_title_hide_details=0x7f1209ba;
    public static final int wp_generic_button_title_more_details=0x7f1209bb;
    public static final int wp_generic_cancel=0x7f1209bc;
    public static final int wp_generic_cancel_task=0x7f1209bd;
    public static final int wp_generic_close=0x7f1209be;
    public static final int wp_generic_confirm_task=0x7f1209bf;
    public static final int wp_generic_continue=0x7f1209c0;
    public static final int wp_generic_data_cannot_be_loaded_message=0x7f1209c1;
    public static final int wp_generic_deviceerror=0x7f1209c2;
    public static final int wp_generic_deviceerrortitle=0x7f1209c3;
    public static final int wp_generic_done=0x7f1209c4;
    public static final int wp_generic_download=0x7f1209c5;
    public static final int wp_generic_error=0x7f1209c6;
    public static final int wp_generic_failed_servererror=0x7f1209c7;
    public static final int wp_generic_failure_title=0x7f1209c8;
    public static final int wp_generic_featuretypeweb=0x7f1209c9;
    public static final int wp_generic_finish_later=0x7f1209ca;
    /**
     * wp_generic_go_back (0x9cb), wp_generic_goback (0x9cd) and wp_generic_back (0x9b0) are three
     * distinct ids whose names differ only slightly. Use the exact constant a screen was built
     * with.
     */
    public static final int wp_generic_go_back=0x7f1209cb;
    public static final int wp_generic_go_to_settings=0x7f1209cc;
    public static final int wp_generic_goback=0x7f1209cd;
    public static final int wp_generic_httperrorwithconnection=0x7f1209ce;
    public static final int wp_generic_httperrorwithconnectiontitle=0x7f1209cf;
    public static final int wp_generic_invalid_input_message=0x7f1209d0;
    public static final int wp_generic_invalid_input_title=0x7f1209d1;
    public static final int wp_generic_load_more_message=0x7f1209d2;
    public static final int wp_generic_loading_info_message=0x7f1209d3;
    public static final int wp_generic_loading_message=0x7f1209d4;
    public static final int wp_generic_logout_popup_message=0x7f1209d5;
    public static final int wp_generic_missingapplication=0x7f1209d6;
    public static final int wp_generic_missingapplication_no=0x7f1209d7;
    public static final int wp_generic_missingapplication_noname=0x7f1209d8;
    public static final int wp_generic_missingapplication_yes=0x7f1209d9;
    public static final int wp_generic_missingapplicationbrowser=0x7f1209da;
    public static final int wp_generic_missingapplicationforextension=0x7f1209db;
    public static final int wp_generic_missingapplicationfortype=0x7f1209dc;
    public static final int wp_generic_missingapplicationfortypeandextension=0x7f1209dd;
    public static final int wp_generic_missingapplicationforunknown=0x7f1209de;
    public static final int wp_generic_missingapplicationtitle=0x7f1209df;
    public static final int wp_generic_missingapplicationtitle_noname=0x7f1209e0;
    public static final int wp_generic_more_info=0x7f1209e1;
    public static final int wp_generic_more_info_ax_hint=0x7f1209e2;
    public static final int wp_generic_networkerror=0x7f1209e3;
    public static final int wp_generic_networkerrortitle=0x7f1209e4;
    public static final int wp_generic_no=0x7f1209e5;
    public static final int wp_generic_not_actionable_accessibility=0x7f1209e6;
    public static final int wp_generic_ok=0x7f1209e7;
    public static final int wp_generic_pm=0x7f1209e8;
    public static final int wp_generic_preview=0x7f1209e9;
    public static final int wp_generic_preview_or_download_document=0x7f1209ea;
    public static final int wp_generic_reportsent=0x7f1209eb;
    public static final int wp_generic_save=0x7f1209ec;
    public static final int wp_generic_selected_accessibility_text=0x7f1209ed;
    public static final int wp_generic_servererror=0x7f1209ee;
    public static final int wp_generic_servererrortitle=0x7f1209ef;
    public static final int wp_generic_settings_alert_action_title=0x7f1209f0;
    public static final int wp_generic_show_more=0x7f1209f1;
    public static final int wp_generic_toast_extstoragenotavailable=0x7f1209f2;
    public static final int wp_generic_toast_nophoneavailable=0x7f1209f3;
    public static final int wp_generic_toast_talktoserver=0x7f1209f4;
    public static final int wp_generic_today=0x7f1209f5;
    public static final int wp_generic_unable_to_preview_document_android=0x7f1209f6;
    public static final int wp_generic_unable_to_preview_document_ios=0x7f1209f7;
    public static final int wp_generic_undo_task=0x7f1209f8;
    public static final int wp_generic_unknownerror=0x7f1209f9;
    public static final int wp_generic_unknownerrortitle=0x7f1209fa;
    public static final int wp_generic_warning=0x7f1209fb;
    public static final int wp_generic_yes=0x7f1209fc;
    /**
     * wp_geofence_api_connection_error, at 0x7f1209fd, closes the run that began at
     * wp_futureappointment_copayworkquestiontitle. The next field is two higher.
     */
    public static final int wp_geofence_api_connection_error=0x7f1209fd;
    /**
     * wp_geofence_generic_error sits at 0x9ff. From here every field rises by exactly 1 through
     * the last one at 0xa91, a run of 147 fields (0xa91 minus 0x9ff is 0x92, or 146, plus one).
     */
    public static final int wp_geofence_generic_error=0x7f1209ff;
    public static final int wp_geofence_location_permission_error=0x7f120a00;
    public static final int wp_geofence_not_available_error=0x7f120a01;
    public static final int wp_geofence_notification_category_name=0x7f120a02;
    public static final int wp_geofence_permission_error_message=0x7f120a03;
    public static final int wp_geofence_permission_error_title=0x7f120a04;
    public static final int wp_geofence_preference_subtext=0x7f120a05;
    public static final int wp_geofence_preference_title=0x7f120a06;
    public static final int wp_geofence_too_many_fence_error=0x7f120a07;
    public static final int wp_geofence_too_many_pendingintent_error=0x7f120a08;
    public static final int wp_geofence_wrong_provider_error=0x7f120a09;
    public static final int wp_goal_diet=0x7f120a0a;
    /**
     * The ten ids from wp_goal_eq to wp_goal_neq, 0xa0b through 0xa14, follow name order.
     * wp_goal_eq and wp_goal_neq are nine apart, and wp_goal_lt (0xa12) lies above all four
     * wp_goal_gt* forms that contain "lt". A mapping onto these ids must name each constant.
     */
    public static final int wp_goal_eq=0x7f120a0b;
    public static final int wp_goal_gt=0x7f120a0c;
    public static final int wp_goal_gte=0x7f120a0d;
    public static final int wp_goal_gtelt=0x7f120a0e;
    public static final int wp_goal_gtelte=0x7f120a0f;
    public static final int wp_goal_gtlt=0x7f120a10;
    public static final int wp_goal_gtlte=0x7f120a11;
    public static final int wp_goal_lt=0x7f120a12;
    public static final int wp_goal_lte=0x7f120a13;
    public static final int wp_goal_neq=0x7f120a14;
    /**
     * The seven wp_goal_type_* ids, 0xa15 to 0xa1b, follow name order as well.
     * wp_goal_type_general sits in the middle at 0xa18, so no id marks either end of the group as
     * a default.
     */
    public static final int wp_goal_type_bloodpressure=0x7f120a15;
    public static final int wp_goal_type_contingency=0x7f120a16;
    public static final int wp_goal_type_exercise=0x7f120a17;
    public static final int wp_goal_type_general=0x7f120a18;
    public static final int wp_goal_type_patientstated=0x7f120a19;
    public static final int wp_goal_type_resultcomponent=0x7f120a1a;
    public static final int wp_goal_type_weight=0x7f120a1b;
    public static final int wp_google_fit_connection_failed_debug_message=0x7f120a1c;
    public static final int wp_google_fit_data_switch_text=0x7f120a1d;
    public static final int wp_google_fit_disconnect_message=0x7f120a1e;
    public static final int wp_google_fit_disconnect_negative_button=0x7f120a1f;
    public static final int wp_google_fit_disconnect_other_connection_message=0x7f120a20;
    public static final int wp_google_fit_disconnect_other_connection_negative=0x7f120a21;
    public static final int wp_google_fit_disconnect_other_connection_positive=0x7f120a22;
    public static final int wp_google_fit_disconnect_other_connection_title=0x7f120a23;
    public static final int wp_google_fit_disconnect_positive_button=0x7f120a24;
    public static final int wp_google_fit_disconnect_title=0x7f120a25;
    public static final int wp_google_fit_disconnected_another_device=0x7f120a26;
    public static final int wp_google_fit_epic_file_disconnected_debug_message=0x7f120a27;
    public static final int wp_google_fit_epic_file_failed_debug_message=0x7f120a28;
    public static final int wp_google_fit_existing_message=0x7f120a29;
    public static final int wp_google_fit_existing_negative_button=0x7f120a2a;
    public static final int wp_google_fit_existing_positive_button=0x7f120a2b;
    public static final int wp_google_fit_existing_title=0x7f120a2c;
    public static final int wp_google_fit_initial_fail_debug_message=0x7f120a2d;
    public static final int wp_google_fit_last_sync_date_time=0x7f120a2e;
    public static final int wp_google_fit_linked_rows_has_readings=0x7f120a2f;
    public static final int wp_google_fit_linked_rows_no_readings=0x7f120a30;
    public static final int wp_google_fit_linked_rows_title=0x7f120a31;
    public static final int wp_google_fit_name=0x7f120a32;
    public static final int wp_google_fit_new_rows_available_to_sync=0x7f120a33;
    public static final int wp_google_fit_new_rows_available_to_sync_negative=0x7f120a34;
    public static final int wp_google_fit_new_rows_available_to_sync_positive=0x7f120a35;
    public static final int wp_google_fit_notification_category_name=0x7f120a36;
    public static final int wp_google_fit_other_connections=0x7f120a37;
    public static final int wp_google_fit_reauthentication_debug_message=0x7f120a38;
    public static final int wp_google_fit_reauthentication_message=0x7f120a39;
    public static final int wp_google_fit_sync_enabled=0x7f120a3a;
    public static final int wp_google_fit_sync_error_debug_message=0x7f120a3b;
    public static final int wp_google_fit_sync_fail_server_error=0x7f120a3c;
    public static final int wp_google_fit_sync_fail_timeout=0x7f120a3d;
    public static final int wp_google_fit_sync_now=0x7f120a3e;
    public static final int wp_google_fit_sync_now_message=0x7f120a3f;
    public static final int wp_google_fit_sync_now_no_new_data_message=0x7f120a40;
    public static final int wp_google_fit_sync_success_no_data_debug_message=0x7f120a41;
    public static final int wp_google_fit_sync_success_with_data_debug_message=0x7f120a42;
    public static final int wp_google_fit_syncing=0x7f120a43;
    public static final int wp_google_fit_unlink_device=0x7f120a44;
    public static final int wp_google_fit_upgrade_app_relink=0x7f120a45;
    public static final int wp_google_fit_upgrade_app_relink_negative=0x7f120a46;
    public static final int wp_google_fit_upgrade_app_relink_positive=0x7f120a47;
    public static final int wp_h2g_dismiss_content_description=0x7f120a48;
    public static final int wp_h2g_received_from=0x7f120a49;
    public static final int wp_handoff_wrong_og_ios=0x7f120a4a;
    public static final int wp_handoff_wrong_org_logout_ios=0x7f120a4b;
    public static final int wp_handoff_wrong_org_postlogin_title=0x7f120a4c;
    public static final int wp_handoff_wrong_org_selection_message=0x7f120a4d;
    public static final int wp_handoff_wrong_org_title_ios=0x7f120a4e;
    public static final int wp_happening_soon_acc_medication_status=0x7f120a4f;
    public static final int wp_happening_soon_appointment_details_instructions=0x7f120a50;
    public static final int wp_happening_soon_appointment_details_procedures=0x7f120a51;
    public static final int wp_happening_soon_appointment_details_providers=0x7f120a52;
    public static final int wp_happening_soon_details_view_title=0x7f120a53;
    public static final int wp_happening_soon_empty_schedule=0x7f120a54;
    public static final int wp_happening_soon_error_message=0x7f120a55;
    public static final int wp_happening_soon_medication_completed=0x7f120a56;
    public static final int wp_happening_soon_medication_completed_with_day=0x7f120a57;
    public static final int wp_happening_soon_medication_discontinued=0x7f120a58;
    /**
     * In each hidden_from pair the _accessibility id is one above the plain one: 0xa59/0xa5a,
     * 0xa5b/0xa5c and 0xa5d/0xa5e. The pairs run more_than_two, one, two, in name order rather
     * than by count.
     */
    public static final int wp_happening_soon_medication_hidden_from_more_than_two_proxies=0x7f120a59;
    public static final int wp_happening_soon_medication_hidden_from_more_than_two_proxies_accessibility=0x7f120a5a;
    public static final int wp_happening_soon_medication_hidden_from_one_proxy=0x7f120a5b;
    public static final int wp_happening_soon_medication_hidden_from_one_proxy_accessibility=0x7f120a5c;
    public static final int wp_happening_soon_medication_hidden_from_two_proxies=0x7f120a5d;
    public static final int wp_happening_soon_medication_hidden_from_two_proxies_accessibility=0x7f120a5e;
    public static final int wp_happening_soon_medication_not_given_with_reason=0x7f120a5f;
    public static final int wp_happening_soon_medication_status_set_by=0x7f120a60;
    public static final int wp_happening_soon_medications=0x7f120a61;
    public static final int wp_happening_soon_medications_hidden_accessibility_label=0x7f120a62;
    public static final int wp_happening_soon_medications_hidden_all=0x7f120a63;
    public static final int wp_happening_soon_medications_hidden_all_accessibility=0x7f120a64;
    public static final int wp_happening_soon_medications_hidden_header=0x7f120a65;
    public static final int wp_happening_soon_medications_linked_and=0x7f120a66;
    public static final int wp_happening_soon_medications_linked_or=0x7f120a67;
    public static final int wp_happening_soon_medications_ordered_by=0x7f120a68;
    /**
     * The four section name ids, earlier_today 0xa69, later_today 0xa6a, tomorrow 0xa6b and
     * yesterday 0xa6c, follow name order, not time order. Sorting sections by id would not put
     * them in time order.
     */
    public static final int wp_happening_soon_section_name_earlier_today=0x7f120a69;
    public static final int wp_happening_soon_section_name_later_today=0x7f120a6a;
    public static final int wp_happening_soon_section_name_tomorrow=0x7f120a6b;
    public static final int wp_happening_soon_section_name_yesterday=0x7f120a6c;
    public static final int wp_happening_soon_task_details_canceled=0x7f120a6d;
    public static final int wp_happening_soon_task_details_completed=0x7f120a6e;
    public static final int wp_happening_soon_task_details_documented_by=0x7f120a6f;
    public static final int wp_happening_soon_task_details_frequency=0x7f120a70;
    public static final int wp_happening_soon_task_details_skipped=0x7f120a71;
    /**
     * The nine time ids, afternoon 0xa72 through yesterday 0xa7a, also follow name order. exact
     * and nearby fall between evening and morning, so no range of ids covers a contiguous stretch
     * of the day.
     */
    public static final int wp_happening_soon_time_afternoon=0x7f120a72;
    public static final int wp_happening_soon_time_evening=0x7f120a73;
    public static final int wp_happening_soon_time_exact=0x7f120a74;
    public static final int wp_happening_soon_time_morning=0x7f120a75;
    public static final int wp_happening_soon_time_nearby=0x7f120a76;
    public static final int wp_happening_soon_time_night=0x7f120a77;
    public static final int wp_happening_soon_time_today=0x7f120a78;
    public static final int wp_happening_soon_time_tomorrow=0x7f120a79;
    public static final int wp_happening_soon_time_yesterday=0x7f120a7a;
    public static final int wp_happening_soon_timespan_exact=0x7f120a7b;
    /**
     * The four user_event ids, 0xa7c to 0xa7f, pair current_user and other_user for the created_by
     * and last_modified_by forms. In both pairs current_user is the lower id.
     */
    public static final int wp_happening_soon_user_event_created_by_current_user=0x7f120a7c;
    public static final int wp_happening_soon_user_event_created_by_other_user=0x7f120a7d;
    public static final int wp_happening_soon_user_event_last_modified_by_current_user=0x7f120a7e;
    public static final int wp_happening_soon_user_event_last_modified_by_other_user=0x7f120a7f;
    public static final int wp_hardware_test_button=0x7f120a80;
    public static final int wp_hardware_test_content=0x7f120a81;
    public static final int wp_hardware_test_header=0x7f120a82;
    public static final int wp_healthadvisories_title=0x7f120a83;
    public static final int wp_healthissues_empty=0x7f120a84;
    public static final int wp_healthissues_notedlabel=0x7f120a85;
    public static final int wp_healthsummary_allergiestitle=0x7f120a86;
    public static final int wp_healthsummary_healthissuestitle=0x7f120a87;
    public static final int wp_healthsummary_immunizationstitle=0x7f120a88;
    public static final int wp_healthsummary_title=0x7f120a89;
    public static final int wp_home_choose_someone_to_begin=0x7f120a8a;
    public static final int wp_home_feed_button_reload=0x7f120a8b;
    public static final int wp_home_feed_end_of_list=0x7f120a8c;
    public static final int wp_home_feed_error_message=0x7f120a8d;
    public static final int wp_home_feed_error_title=0x7f120a8e;
    public static final int wp_home_feed_pregnancyhub_stopalert_cancel=0x7f120a8f;
    public static final int wp_home_feed_pregnancyhub_stopalert_confirm=0x7f120a90;
    /**
     * wp_home_feed_pregnancyhub_stopalert_msg holds the largest value in the class, 0x7f120a91 or
     * 2131888785 in decimal. Together with snackbar_default_action_text's 0x7f12031e at the
     * bottom, every id here lies in a span of 1907 (0xa91 minus 0x31e).
     */
    public static final int wp_home_feed_pregnancyhub_stopalert_msg=0x7f120a91;
}
