/*
 * Declares 897 named int constants and nothing else: there are no methods, no state that changes
 * and no calls between members, so no order of use matters. Each field is static, final and set
 * from a literal, which makes it a compile-time constant. A class that reads one gets the number
 * copied into its own compiled code, and that read does not start initialization of this class.
 * Every value shares the upper sixteen bits 0x7f12, and the values rise strictly from 0x7f120479
 * on the first field to 0x7f120f80 on the last. No two fields are equal, so plain int comparison,
 * map keys or switch labels can tell them apart.
 */
package com.melveria.guestschedule;

/**
 * Being final, the class cannot be subclassed, and it holds no instance fields, so nothing depends
 * on creating an object of it. Code reaches its contents only through static reads such as
 * R$string.wp_advisory_due. Because those reads are constants, a changed value reaches other
 * classes only when they are compiled again.
 */
public final class R$string {
    /**
     * 0x7f120479 is 2131887225 in decimal: 0x7f120000 is 2131886080, and the low part 0x479 adds
     * 1145. It is the smallest value in the class. The top byte 0x7f leaves the sign bit clear, so
     * this value and every later one is a positive int, and none of them equals 0 or any negative
     * number.
     */
    public static final int wp_account_settings_change_default_person_setting_title_account = 0x7f120479;
    public static final int wp_account_settings_change_default_person_setting_title_patient = 0x7f12047a;
    public static final int wp_account_settings_choose_default_person_setting_title_account = 0x7f12047b;
    public static final int wp_account_settings_choose_default_person_setting_title_patient = 0x7f12047c;
    public static final int wp_account_settings_current_default_person_setting_text = 0x7f12047d;
    public static final int wp_account_settings_deactivate_account_button_title = 0x7f12047e;
    public static final int wp_account_settings_deactivate_account_footer = 0x7f12047f;
    /**
     * From the first field to this one the value grows by exactly one per line: 0x7f120479 up to
     * 0x7f120480 is seven steps over eight lines. That step of one is the usual pattern here but
     * not a rule the class keeps, as the next few lines show.
     */
    public static final int wp_account_settings_default_person_alert_title = 0x7f120480;
    public static final int wp_account_settings_default_person_remove_button = 0x7f120481;
    public static final int wp_account_settings_default_person_setting_description = 0x7f120482;
    public static final int wp_account_settings_empty_field_accessibility_text = 0x7f120483;
    /**
     * Here the step is two: the field above holds 0x7f120483 and this one holds 0x7f120485, so
     * 0x7f120484 is the value of no field in this class. Adding 1 to a known constant to reach its
     * neighbour can land on a value that matches nothing, so each constant has to be named
     * directly.
     */
    public static final int wp_account_settings_faceid_label = 0x7f120485;
    public static final int wp_account_settings_legal_row_title = 0x7f120486;
    public static final int wp_account_settings_prelogincovid_footer_text = 0x7f120487;
    public static final int wp_account_settings_prelogincovid_row_text = 0x7f120488;
    public static final int wp_account_settings_secondary_login_biometric_login_successfully_enabled_message = 0x7f120489;
    public static final int wp_account_settings_secondary_login_face_id_successfully_enabled_message = 0x7f12048a;
    public static final int wp_account_settings_secondary_login_passcode_successfully_set_message = 0x7f12048b;
    public static final int wp_account_settings_secondary_login_passcode_successfully_updated_message = 0x7f12048c;
    public static final int wp_account_settings_secondary_login_touch_id_successfully_enabled_message = 0x7f12048d;
    /**
     * This is another step of two, from 0x7f12048d to 0x7f12048f. The five secondary_login message
     * fields just above form one unbroken run, 0x7f120489 through 0x7f12048d. The faceid and
     * touchid label fields sit 10 apart, at 0x7f120485 and 0x7f12048f.
     */
    public static final int wp_account_settings_touchid_label = 0x7f12048f;
    public static final int wp_activity_preferences_alert_title_unsaved_changes = 0x7f120490;
    public static final int wp_activity_title_for_refusal_patient = 0x7f120491;
    public static final int wp_add_biometric_failed = 0x7f120492;
    public static final int wp_addpasscode_failed = 0x7f120493;
    public static final int wp_advisories_empty = 0x7f120494;
    public static final int wp_advisories_lastdone = 0x7f120495;
    public static final int wp_advisory_accept = 0x7f120496;
    public static final int wp_advisory_date_completed = 0x7f120497;
    public static final int wp_advisory_due = 0x7f120498;
    public static final int wp_advisory_invalid_date_duplicate_message = 0x7f120499;
    public static final int wp_advisory_invalid_date_message = 0x7f12049a;
    public static final int wp_advisory_invalid_date_title = 0x7f12049b;
    public static final int wp_advisory_mark_complete = 0x7f12049c;
    public static final int wp_advisory_not_due = 0x7f12049d;
    public static final int wp_advisory_over_due = 0x7f12049e;
    public static final int wp_advisory_pending = 0x7f12049f;
    /**
     * Most of the advisory_status fields come in a plain form and a withdate form one higher:
     * addressed is 0x7f1204a0 and 0x7f1204a1, completed is 0x7f1204a2 and 0x7f1204a3, notdue is
     * 0x7f1204a8 and 0x7f1204a9. The pattern breaks for due, which is 0x7f1204a4. One higher is
     * duesoon at 0x7f1204a5, and duewithdate is three higher at 0x7f1204a7, so pairing the two
     * forms by offset picks the wrong field.
     */
    public static final int wp_advisory_status_addressed = 0x7f1204a0;
    public static final int wp_advisory_status_addressedwithdate = 0x7f1204a1;
    public static final int wp_advisory_status_completed = 0x7f1204a2;
    public static final int wp_advisory_status_completedwithdate = 0x7f1204a3;
    public static final int wp_advisory_status_due = 0x7f1204a4;
    public static final int wp_advisory_status_duesoon = 0x7f1204a5;
    public static final int wp_advisory_status_duesoonwithdate = 0x7f1204a6;
    public static final int wp_advisory_status_duewithdate = 0x7f1204a7;
    public static final int wp_advisory_status_notdue = 0x7f1204a8;
    public static final int wp_advisory_status_notduewithdate = 0x7f1204a9;
    public static final int wp_advisory_status_overdue = 0x7f1204aa;
    public static final int wp_advisory_status_overduewithdate = 0x7f1204ab;
    public static final int wp_advisory_status_pendingwithdate = 0x7f1204ac;
    public static final int wp_advisory_status_postponed = 0x7f1204ad;
    public static final int wp_advisory_status_postponedwithdate = 0x7f1204ae;
    /**
     * This field closes the advisory_status group, which spans 0x7f1204a0 to 0x7f1204af. That is
     * sixteen consecutive values for sixteen lines, so this group has no holes.
     */
    public static final int wp_advisory_status_unknown = 0x7f1204af;
    public static final int wp_advisory_toast_marked_complete = 0x7f1204b0;
    public static final int wp_after_visit_summary = 0x7f1204b1;
    /**
     * The four autowaitlist fields occupy 0x7f1204b2 to 0x7f1204b5, with the _pt forms between the
     * plain field and _visittype. As a result the plain field and its _visittype form differ by 3,
     * while the _pt field and _pt_visittype differ by 1.
     */
    public static final int wp_alert_autowaitlist = 0x7f1204b2;
    public static final int wp_alert_autowaitlist_pt = 0x7f1204b3;
    public static final int wp_alert_autowaitlist_pt_visittype = 0x7f1204b4;
    public static final int wp_alert_autowaitlist_visittype = 0x7f1204b5;
    /**
     * The four cross_org fields run from 0x7f1204b6 to 0x7f1204b9. The disabled forms take the
     * lower two values and the plain forms the upper two, so in each half the _no_org_name variant
     * is one above its partner.
     */
    public static final int wp_alert_cross_org_disabled_telemedicine = 0x7f1204b6;
    public static final int wp_alert_cross_org_disabled_telemedicine_no_org_name = 0x7f1204b7;
    public static final int wp_alert_cross_org_telemedicine = 0x7f1204b8;
    public static final int wp_alert_cross_org_telemedicine_no_org_name = 0x7f1204b9;
    public static final int wp_alert_customphonebook_error_load = 0x7f1204ba;
    public static final int wp_alert_customphonebook_error_load_title = 0x7f1204bb;
    public static final int wp_alert_expiredwaitlist = 0x7f1204bc;
    public static final int wp_alert_expiredwaitlist_pt = 0x7f1204bd;
    public static final int wp_alert_happy_together_onboarding = 0x7f1204be;
    public static final int wp_alert_invalid_pdf_message = 0x7f1204bf;
    public static final int wp_alert_invalid_pdf_title = 0x7f1204c0;
    public static final int wp_alert_max_two_factor_attempts_message = 0x7f1204c1;
    /**
     * The appt_details_not_available and test_details_not_available message groups repeat the same
     * four suffixes in the same order: plain, _org, _org_proxy, _proxy. They sit at offsets 0 to 3
     * from 0x7f1204c2 and from 0x7f1204c6. Matching members of the two groups therefore differ by
     * 4; for example _org_proxy is 0x7f1204c4 in the first group and 0x7f1204c8 in the second.
     */
    public static final int wp_alert_message_appt_details_not_available = 0x7f1204c2;
    public static final int wp_alert_message_appt_details_not_available_org = 0x7f1204c3;
    public static final int wp_alert_message_appt_details_not_available_org_proxy = 0x7f1204c4;
    public static final int wp_alert_message_appt_details_not_available_proxy = 0x7f1204c5;
    public static final int wp_alert_message_test_details_not_available = 0x7f1204c6;
    public static final int wp_alert_message_test_details_not_available_org = 0x7f1204c7;
    public static final int wp_alert_message_test_details_not_available_org_proxy = 0x7f1204c8;
    public static final int wp_alert_message_test_details_not_available_proxy = 0x7f1204c9;
    public static final int wp_alert_message_wrong_password_canresetpassword = 0x7f1204ca;
    public static final int wp_alert_newbillingletter_multiguarantor = 0x7f1204cb;
    public static final int wp_alert_noemail = 0x7f1204cc;
    /**
     * The value jumps by three here, from 0x7f1204cc on wp_alert_noemail to 0x7f1204cf, so
     * 0x7f1204cd and 0x7f1204ce match no field. From this field on, the values climb by exactly
     * one per field all the way to 0x7f120679, hundreds of lines further down.
     */
    public static final int wp_alert_option_reset_password_on_invalid_credentials = 0x7f1204cf;
    public static final int wp_alert_paperlesssignup = 0x7f1204d0;
    public static final int wp_alert_passwordexpire = 0x7f1204d1;
    public static final int wp_alert_proxyaccessexpiration = 0x7f1204d2;
    public static final int wp_alert_pushnotifications = 0x7f1204d3;
    public static final int wp_alert_rxrefill = 0x7f1204d4;
    /**
     * The four rxrefilldue fields take 0x7f1204d5 to 0x7f1204d8, with the proxy forms in the
     * middle. The plain _single and _multiple fields are therefore 0x7f1204d8 and 0x7f1204d5,
     * three apart with single higher. The proxy pair is 0x7f1204d7 and 0x7f1204d6, one apart,
     * again with single higher.
     */
    public static final int wp_alert_rxrefilldue_multiple = 0x7f1204d5;
    public static final int wp_alert_rxrefilldue_proxy_multiple = 0x7f1204d6;
    public static final int wp_alert_rxrefilldue_proxy_single = 0x7f1204d7;
    public static final int wp_alert_rxrefilldue_single = 0x7f1204d8;
    public static final int wp_alert_rxrrefill_pt = 0x7f1204d9;
    public static final int wp_alert_schedulingticket = 0x7f1204da;
    public static final int wp_alert_schedulingticket_pt = 0x7f1204db;
    public static final int wp_alert_settings_button_title = 0x7f1204dc;
    /**
     * The six alert_telemedicine fields run from 0x7f1204dd to 0x7f1204e2 in the order plain,
     * _ondemand, _pt, _pt_ondemand, _pt_today, _today. A suffix does not mean a fixed distance:
     * _ondemand is one above plain, but _today is five above it, with _pt_today one below at
     * 0x7f1204e1.
     */
    public static final int wp_alert_telemedicine = 0x7f1204dd;
    public static final int wp_alert_telemedicine_ondemand = 0x7f1204de;
    public static final int wp_alert_telemedicine_pt = 0x7f1204df;
    public static final int wp_alert_telemedicine_pt_ondemand = 0x7f1204e0;
    public static final int wp_alert_telemedicine_pt_today = 0x7f1204e1;
    public static final int wp_alert_telemedicine_today = 0x7f1204e2;
    public static final int wp_alert_title_details_not_available = 0x7f1204e3;
    public static final int wp_alert_update_notification_preferences = 0x7f1204e4;
    /**
     * The six visitsummary fields, 0x7f1204e5 to 0x7f1204ea, split into a plain half and a _pt
     * half of three each. Both halves use the same order, _multiple then _no_provider. Each _pt
     * field is therefore exactly three above its plain counterpart; for example _no_provider is
     * 0x7f1204e7 and _pt_no_provider is 0x7f1204ea.
     */
    public static final int wp_alert_visitsummary = 0x7f1204e5;
    public static final int wp_alert_visitsummary_multiple = 0x7f1204e6;
    public static final int wp_alert_visitsummary_no_provider = 0x7f1204e7;
    public static final int wp_alert_visitsummary_pt = 0x7f1204e8;
    public static final int wp_alert_visitsummary_pt_multiple = 0x7f1204e9;
    public static final int wp_alert_visitsummary_pt_no_provider = 0x7f1204ea;
    public static final int wp_alert_webonly = 0x7f1204eb;
    public static final int wp_alert_webonly_jump = 0x7f1204ec;
    /**
     * The prefix changes from wp_alert_ to wp_alerts_ here, but the values continue the same
     * sequence, 0x7f1204ec and then 0x7f1204ed. The two prefixes share one numeric run rather than
     * separate ranges. Fields whose names differ only by that s are still distinct constants.
     */
    public static final int wp_alerts_newstatement_2010 = 0x7f1204ed;
    public static final int wp_alerts_newstatement_multiguarantor = 0x7f1204ee;
    public static final int wp_allergies_empty = 0x7f1204ef;
    /**
     * The nine numbered allergy accessibility fields are consecutive, so for n from 1 to 9 the
     * value equals 0x7f1204f0 + (n - 1). For example, n = 5 gives 0x7f1204f4, the value on the
     * fifth of these lines. The formula describes only the numbers as written and stops matching
     * as soon as any value inside the run is edited.
     */
    public static final int wp_allergy_1_accessibility_text = 0x7f1204f0;
    public static final int wp_allergy_2_accessibility_text = 0x7f1204f1;
    public static final int wp_allergy_3_accessibility_text = 0x7f1204f2;
    public static final int wp_allergy_4_accessibility_text = 0x7f1204f3;
    public static final int wp_allergy_5_accessibility_text = 0x7f1204f4;
    public static final int wp_allergy_6_accessibility_text = 0x7f1204f5;
    public static final int wp_allergy_7_accessibility_text = 0x7f1204f6;
    public static final int wp_allergy_8_accessibility_text = 0x7f1204f7;
    public static final int wp_allergy_9_accessibility_text = 0x7f1204f8;
    public static final int wp_app_review_android_store_name = 0x7f1204f9;
    public static final int wp_app_review_ios_store_name = 0x7f1204fa;
    /**
     * The three warning message parts p1 to p3 hold 0x7f1204fb to 0x7f1204fd in order, so part k
     * is 0x7f1204fa + k; k = 3 gives 0x7f1204fd. The two store name fields just above are adjacent
     * too, at 0x7f1204f9 and 0x7f1204fa, but they are separate constants chosen by name.
     */
    public static final int wp_app_review_warning_message_p1 = 0x7f1204fb;
    public static final int wp_app_review_warning_message_p2 = 0x7f1204fc;
    public static final int wp_app_review_warning_message_p3 = 0x7f1204fd;
    public static final int wp_apple_handoff_long_name = 0x7f1204fe;
    public static final int wp_apple_handoff_short_name = 0x7f1204ff;
    public static final int wp_apple_watch_handoff_long_name = 0x7f120500;
    public static final int wp_apple_watch_handoff_short_name = 0x7f120501;
    public static final int wp_applewatch_handoff_onboarding_from_apple_watch = 0x7f120502;
    public static final int wp_applewatch_handoff_onboarding_text_line_1 = 0x7f120503;
    public static final int wp_applewatch_handoff_onboarding_text_line_2 = 0x7f120504;
    public static final int wp_applewatch_handoff_to_feed = 0x7f120505;
    public static final int wp_applewatch_use_passcode = 0x7f120506;
    /**
     * The appointment_acc fields from here to the standalone decline button with address run from
     * 0x7f120507 to 0x7f120519 without a gap. A _with_address field is usually one above its base:
     * fast_pass_new_offer is 0x7f12050e and its address form is 0x7f12050f. However,
     * linked_fast_pass_offer is 0x7f120510 and its _with_address form is 0x7f120513, three above,
     * because the two keep_button fields lie between them.
     */
    public static final int wp_appointment_acc_appointment_cell_summary_barcode_ready = 0x7f120507;
    public static final int wp_appointment_acc_barcode_image = 0x7f120508;
    public static final int wp_appointment_acc_call_button_string = 0x7f120509;
    public static final int wp_appointment_acc_cancel_reschedule_appointment_button = 0x7f12050a;
    public static final int wp_appointment_acc_composite_visit_part = 0x7f12050b;
    public static final int wp_appointment_acc_data_h2g_incomplete = 0x7f12050c;
    public static final int wp_appointment_acc_early_arrival_reason_button = 0x7f12050d;
    public static final int wp_appointment_acc_fast_pass_new_offer = 0x7f12050e;
    public static final int wp_appointment_acc_fast_pass_new_offer_with_address = 0x7f12050f;
    public static final int wp_appointment_acc_linked_fast_pass_offer = 0x7f120510;
    public static final int wp_appointment_acc_linked_fast_pass_offer_keep_button = 0x7f120511;
    public static final int wp_appointment_acc_linked_fast_pass_offer_keep_button_with_address = 0x7f120512;
    public static final int wp_appointment_acc_linked_fast_pass_offer_with_address = 0x7f120513;
    public static final int wp_appointment_acc_map_button_string = 0x7f120514;
    public static final int wp_appointment_acc_reschedule_appointment_button = 0x7f120515;
    public static final int wp_appointment_acc_shared_fast_pass_offer_accept_button = 0x7f120516;
    public static final int wp_appointment_acc_shared_fast_pass_offer_accept_button_with_address = 0x7f120517;
    public static final int wp_appointment_acc_standalone_fast_pass_offer_decline_button = 0x7f120518;
    public static final int wp_appointment_acc_standalone_fast_pass_offer_decline_button_with_address = 0x7f120519;
    public static final int wp_appointment_accept_standalone_wait_list_offer_message = 0x7f12051a;
    public static final int wp_appointment_add_to_calendar_alert_title = 0x7f12051b;
    public static final int wp_appointment_add_to_calendar_already_exists_alert_message = 0x7f12051c;
    public static final int wp_appointment_add_to_calendar_exclude_details_action_title = 0x7f12051d;
    public static final int wp_appointment_add_to_calendar_include_details_action_title = 0x7f12051e;
    public static final int wp_appointment_admission_date_string = 0x7f12051f;
    public static final int wp_appointment_alert_scheduling_failed_message = 0x7f120520;
    public static final int wp_appointment_alert_scheduling_failed_title = 0x7f120521;
    /**
     * The seven accessibility_enable_button fields, 0x7f120522 to 0x7f120528, differ by which of
     * the words alarm, bluetooth and location their names contain. The values are just positions
     * in the list, not bit flags, so a combined field cannot be built from single ones. Adding two
     * of them even overflows int: 2131887394 + 2131887395 exceeds 2147483647.
     */
    public static final int wp_appointment_arrival_accessibility_enable_button_alarm_bluetooth_missing = 0x7f120522;
    public static final int wp_appointment_arrival_accessibility_enable_button_alarm_missing = 0x7f120523;
    public static final int wp_appointment_arrival_accessibility_enable_button_bluetooth_missing = 0x7f120524;
    public static final int wp_appointment_arrival_accessibility_enable_button_location_alarm_missing = 0x7f120525;
    public static final int wp_appointment_arrival_accessibility_enable_button_location_bluetooth_alarm_missing = 0x7f120526;
    public static final int wp_appointment_arrival_accessibility_enable_button_location_bluetooth_missing = 0x7f120527;
    public static final int wp_appointment_arrival_accessibility_enable_button_location_missing = 0x7f120528;
    public static final int wp_appointment_arrival_alert_no = 0x7f120529;
    public static final int wp_appointment_arrival_alert_subject_yes = 0x7f12052a;
    public static final int wp_appointment_arrival_alert_yes = 0x7f12052b;
    /**
     * The arrival banner fields pair a plain form with a _proxy_subject form one above it: body is
     * 0x7f12052c and 0x7f12052d, button is 0x7f12052e and 0x7f12052f. Title breaks the pattern,
     * because title_checked_in at 0x7f120531 falls between title at 0x7f120530 and
     * title_proxy_subject at 0x7f120532.
     */
    public static final int wp_appointment_arrival_banner_body = 0x7f12052c;
    public static final int wp_appointment_arrival_banner_body_proxy_subject = 0x7f12052d;
    public static final int wp_appointment_arrival_banner_button = 0x7f12052e;
    public static final int wp_appointment_arrival_banner_button_proxy_subject = 0x7f12052f;
    public static final int wp_appointment_arrival_banner_title = 0x7f120530;
    public static final int wp_appointment_arrival_banner_title_checked_in = 0x7f120531;
    public static final int wp_appointment_arrival_banner_title_proxy_subject = 0x7f120532;
    public static final int wp_appointment_arrival_begin_button = 0x7f120533;
    public static final int wp_appointment_arrival_check_in_error = 0x7f120534;
    public static final int wp_appointment_arrival_check_in_error_title = 0x7f120535;
    public static final int wp_appointment_arrival_checkin_announcement = 0x7f120536;
    /**
     * The four correct_time_dwell variants hold 0x7f120537 to 0x7f12053a. The _no_time form is one
     * above its partner in both the plain and the _other halves, and the _other half starts two
     * above the plain one.
     */
    public static final int wp_appointment_arrival_correct_time_dwell_message_long = 0x7f120537;
    public static final int wp_appointment_arrival_correct_time_dwell_message_long_no_time = 0x7f120538;
    public static final int wp_appointment_arrival_correct_time_dwell_message_long_other = 0x7f120539;
    public static final int wp_appointment_arrival_correct_time_dwell_message_long_other_no_time = 0x7f12053a;
    public static final int wp_appointment_arrival_decline_button = 0x7f12053b;
    public static final int wp_appointment_arrival_decline_reminder = 0x7f12053c;
    public static final int wp_appointment_arrival_disabled_notification_missing_permissions = 0x7f12053d;
    public static final int wp_appointment_arrival_dont_ask_button = 0x7f12053e;
    public static final int wp_appointment_arrival_echeckin_yes = 0x7f12053f;
    public static final int wp_appointment_arrival_enable_button = 0x7f120540;
    public static final int wp_appointment_arrival_is_user_initiated_arrival_allowed_alert = 0x7f120541;
    public static final int wp_appointment_arrival_location_correct_time_notification = 0x7f120542;
    public static final int wp_appointment_arrival_location_no_time_notification = 0x7f120543;
    public static final int wp_appointment_arrival_next_step_echeckin_message = 0x7f120544;
    public static final int wp_appointment_arrival_next_step_extra_steps_title = 0x7f120545;
    public static final int wp_appointment_arrival_nextstep_checkedin_message = 0x7f120546;
    public static final int wp_appointment_arrival_nextstep_default_message = 0x7f120547;
    public static final int wp_appointment_arrival_nextstep_title = 0x7f120548;
    public static final int wp_appointment_arrival_notification_channel_description = 0x7f120549;
    public static final int wp_appointment_arrival_notification_channel_name = 0x7f12054a;
    public static final int wp_appointment_arrival_notification_content_text = 0x7f12054b;
    public static final int wp_appointment_arrival_notification_content_text_bluetooth = 0x7f12054c;
    public static final int wp_appointment_arrival_notification_content_title = 0x7f12054d;
    public static final int wp_appointment_arrival_notification_title = 0x7f12054e;
    public static final int wp_appointment_arrival_onboarding_activity_explanation = 0x7f12054f;
    public static final int wp_appointment_arrival_onboarding_activity_title = 0x7f120550;
    public static final int wp_appointment_arrival_onboarding_announcement = 0x7f120551;
    /**
     * This line opens a block of 52 permissions_activity fields ending at the
     * turn_on_location_service button, holding 0x7f120552 to 0x7f120585 at one value per line.
     * Inside the block, fields for the same step with different platform suffixes are often more
     * than one apart, because other suffixed fields lie between them.
     */
    public static final int wp_appointment_arrival_permissions_activity_bluetooth_confirmation_android = 0x7f120552;
    public static final int wp_appointment_arrival_permissions_activity_bluetooth_error_android = 0x7f120553;
    public static final int wp_appointment_arrival_permissions_activity_bluetooth_instructions_ios = 0x7f120554;
    public static final int wp_appointment_arrival_permissions_activity_bluetooth_learnmore_p1 = 0x7f120555;
    public static final int wp_appointment_arrival_permissions_activity_bluetooth_learnmore_p2 = 0x7f120556;
    public static final int wp_appointment_arrival_permissions_activity_bluetooth_learnmore_p3 = 0x7f120557;
    public static final int wp_appointment_arrival_permissions_activity_bluetooth_title = 0x7f120558;
    public static final int wp_appointment_arrival_permissions_activity_bluetooth_title_accessibility = 0x7f120559;
    public static final int wp_appointment_arrival_permissions_activity_exact_alarm_confirmation_android = 0x7f12055a;
    public static final int wp_appointment_arrival_permissions_activity_exact_alarm_learnmore_p1 = 0x7f12055b;
    public static final int wp_appointment_arrival_permissions_activity_exact_alarm_learnmore_p2 = 0x7f12055c;
    public static final int wp_appointment_arrival_permissions_activity_exact_alarm_title = 0x7f12055d;
    public static final int wp_appointment_arrival_permissions_activity_instructions = 0x7f12055e;
    public static final int wp_appointment_arrival_permissions_activity_learnmore_button = 0x7f12055f;
    /**
     * Six location_confirmation fields occupy 0x7f120560 to 0x7f120565 in this order: android,
     * android_always, android_precise, error_android_precise, ios, ios_precise. The android and
     * ios plain forms are four apart, at 0x7f120560 and 0x7f120564. The _precise form is two above
     * android but only one above ios.
     */
    public static final int wp_appointment_arrival_permissions_activity_location_confirmation_android = 0x7f120560;
    public static final int wp_appointment_arrival_permissions_activity_location_confirmation_android_always = 0x7f120561;
    public static final int wp_appointment_arrival_permissions_activity_location_confirmation_android_precise = 0x7f120562;
    public static final int wp_appointment_arrival_permissions_activity_location_confirmation_error_android_precise = 0x7f120563;
    public static final int wp_appointment_arrival_permissions_activity_location_confirmation_ios = 0x7f120564;
    public static final int wp_appointment_arrival_permissions_activity_location_confirmation_ios_precise = 0x7f120565;
    /**
     * The location_error group has five fields, so its android and ios plain forms are three apart
     * (0x7f120566 and 0x7f120569), not four as in the confirmation group above. The same suffix
     * pair therefore sits at a different distance in each group.
     */
    public static final int wp_appointment_arrival_permissions_activity_location_error_android = 0x7f120566;
    public static final int wp_appointment_arrival_permissions_activity_location_error_android_always = 0x7f120567;
    public static final int wp_appointment_arrival_permissions_activity_location_error_android_precise = 0x7f120568;
    public static final int wp_appointment_arrival_permissions_activity_location_error_ios = 0x7f120569;
    public static final int wp_appointment_arrival_permissions_activity_location_error_ios_precise = 0x7f12056a;
    public static final int wp_appointment_arrival_permissions_activity_location_instructions_android_precise = 0x7f12056b;
    public static final int wp_appointment_arrival_permissions_activity_location_instructions_ios_precise = 0x7f12056c;
    public static final int wp_appointment_arrival_permissions_activity_location_learnmore_android_p1 = 0x7f12056d;
    public static final int wp_appointment_arrival_permissions_activity_location_learnmore_android_p1_always = 0x7f12056e;
    public static final int wp_appointment_arrival_permissions_activity_location_learnmore_android_p1_precise = 0x7f12056f;
    public static final int wp_appointment_arrival_permissions_activity_location_learnmore_ios_p1_precise = 0x7f120570;
    public static final int wp_appointment_arrival_permissions_activity_location_learnmore_p2 = 0x7f120571;
    public static final int wp_appointment_arrival_permissions_activity_location_permission_denied_warning_android = 0x7f120572;
    public static final int wp_appointment_arrival_permissions_activity_location_permission_denied_warning_ios = 0x7f120573;
    public static final int wp_appointment_arrival_permissions_activity_location_permission_denied_warning_ios_precise = 0x7f120574;
    public static final int wp_appointment_arrival_permissions_activity_location_title_android = 0x7f120575;
    public static final int wp_appointment_arrival_permissions_activity_location_title_ios = 0x7f120576;
    public static final int wp_appointment_arrival_permissions_activity_location_warning_android = 0x7f120577;
    public static final int wp_appointment_arrival_permissions_activity_location_warning_android_all = 0x7f120578;
    public static final int wp_appointment_arrival_permissions_activity_location_while_using_warning_ios = 0x7f120579;
    public static final int wp_appointment_arrival_permissions_activity_location_while_using_warning_ios_precise = 0x7f12057a;
    public static final int wp_appointment_arrival_permissions_activity_precise_location_denied_warning_ios = 0x7f12057b;
    public static final int wp_appointment_arrival_permissions_activity_title = 0x7f12057c;
    public static final int wp_appointment_arrival_permissions_activity_turn_on_bluetooth_button_android = 0x7f12057d;
    public static final int wp_appointment_arrival_permissions_activity_turn_on_bluetooth_button_android_permissions = 0x7f12057e;
    public static final int wp_appointment_arrival_permissions_activity_turn_on_exact_alarm_button_android = 0x7f12057f;
    public static final int wp_appointment_arrival_permissions_activity_turn_on_location_all_button_android = 0x7f120580;
    public static final int wp_appointment_arrival_permissions_activity_turn_on_location_button_android = 0x7f120581;
    public static final int wp_appointment_arrival_permissions_activity_turn_on_location_button_android_always = 0x7f120582;
    public static final int wp_appointment_arrival_permissions_activity_turn_on_location_button_ios_precise = 0x7f120583;
    public static final int wp_appointment_arrival_permissions_activity_turn_on_location_precise_button_android = 0x7f120584;
    /**
     * This field closes the permissions_activity block. 0x7f120585 minus 0x7f120552 is 0x33, which
     * is 51, matching 52 fields with no repeated or skipped value. The nine turn_on button fields
     * at the end hold 0x7f12057d to 0x7f120585.
     */
    public static final int wp_appointment_arrival_permissions_activity_turn_on_location_service_button_android = 0x7f120585;
    public static final int wp_appointment_arrival_remind_me_later_button = 0x7f120586;
    public static final int wp_appointment_arrival_service_error = 0x7f120587;
    public static final int wp_appointment_arrival_setting_description = 0x7f120588;
    public static final int wp_appointment_arrival_setting_description_bluetooth = 0x7f120589;
    public static final int wp_appointment_arrival_setting_title = 0x7f12058a;
    /**
     * The six barcode_section fields hold 0x7f12058b to 0x7f120590 and cross the change of layout
     * two lines below. Their values step by one across it, so the layout marks no grouping among
     * the values.
     */
    public static final int wp_appointment_barcode_section_collapsed_ax = 0x7f12058b;
    public static final int wp_appointment_barcode_section_expanded_ax = 0x7f12058c;
    public static final int wp_appointment_barcode_section_header_title = 0x7f12058d;
    public static final int wp_appointment_barcode_section_title_echeckin_completed = 0x7f12058e;
    public static final int wp_appointment_barcode_section_title_echeckin_uncompleted = 0x7f12058f;

    /**
     * From here the fields are written without spaces around = and with a blank line between them.
     * Java ignores both, so the values and their order are unaffected. This field is 0x7f120590,
     * decimal 2131887504, one above the 0x7f12058f (2131887503) before it.
     */
    public static final int wp_appointment_barcode_section_title_help_text=0x7f120590;

    public static final int wp_appointment_calendar_add_failure=0x7f120591;

    public static final int wp_appointment_calendar_add_success=0x7f120592;

    public static final int wp_appointment_calendar_add_this_appointment_alert_action_title=0x7f120593;

    public static final int wp_appointment_calendar_appointment_time=0x7f120594;

    public static final int wp_appointment_calendar_arrival_location=0x7f120595;

    public static final int wp_appointment_calendar_no_add_alert_action_title=0x7f120596;

    public static final int wp_appointment_calendar_notes_phone=0x7f120597;

    /**
     * The three calendar title fields are adjacent, 0x7f120598 to 0x7f12059a, with
     * title_for_inpatient_subject in the middle. The plain title and its _proxy form are therefore
     * two apart.
     */
    public static final int wp_appointment_calendar_title=0x7f120598;

    public static final int wp_appointment_calendar_title_for_inpatient_subject=0x7f120599;

    public static final int wp_appointment_calendar_title_proxy=0x7f12059a;

    /**
     * In the cancel_phone_alert and cancellation_request_sent_alert pairs, the _message field is
     * one below its _title field: 0x7f12059b and 0x7f12059c, then 0x7f1205a2 and 0x7f1205a3. Code
     * showing both must name both, because the title does not come first.
     */
    public static final int wp_appointment_cancel_phone_alert_message=0x7f12059b;

    public static final int wp_appointment_cancel_phone_alert_title=0x7f12059c;

    public static final int wp_appointment_cancel_request_subject=0x7f12059d;

    public static final int wp_appointment_canceling=0x7f12059e;

    public static final int wp_appointment_cancellation_comments_prompt_text=0x7f12059f;

    public static final int wp_appointment_cancellation_linked_appointments_table_header=0x7f1205a0;

    public static final int wp_appointment_cancellation_request_prompt=0x7f1205a1;

    public static final int wp_appointment_cancellation_request_sent_alert_message=0x7f1205a2;

    public static final int wp_appointment_cancellation_request_sent_alert_title=0x7f1205a3;

    public static final int wp_appointment_cancelled_request_popup_message=0x7f1205a4;

    public static final int wp_appointment_cannot_join_video_visit_message=0x7f1205a5;

    public static final int wp_appointment_change_appointment_cancel_alert_action_title=0x7f1205a6;

    public static final int wp_appointment_change_appointment_reschedule_alert_action_title=0x7f1205a7;

    public static final int wp_appointment_confirmation_item_confirmed_message=0x7f1205a8;

    public static final int wp_appointment_confirmation_item_confirmed_message_panels=0x7f1205a9;

    public static final int wp_appointment_confirmation_item_confirmed_title=0x7f1205aa;

    public static final int wp_appointment_confirmation_multiple_item_confirmed_title=0x7f1205ab;

    public static final int wp_appointment_copay_ask_patient_alert_cancel_action_title=0x7f1205ac;

    public static final int wp_appointment_copay_ask_patient_alert_message=0x7f1205ad;

    public static final int wp_appointment_copay_ask_patient_alert_pay_now_action_title=0x7f1205ae;

    public static final int wp_appointment_copay_ask_patient_alert_title=0x7f1205af;

    public static final int wp_appointment_copay_title_with_visit_title=0x7f1205b0;

    /**
     * The four fuzzy date label fields hold 0x7f1205b1 to 0x7f1205b4 in the order 12Hour_AM,
     * 12Hour_PM, 24Hour_AM, 24Hour_PM. Switching between the 12Hour and 24Hour forms of the same
     * AM or PM suffix is a step of two, for example 0x7f1205b1 to 0x7f1205b3.
     */
    public static final int wp_appointment_date_label_fuzzy_12Hour_AM=0x7f1205b1;

    public static final int wp_appointment_date_label_fuzzy_12Hour_PM=0x7f1205b2;

    public static final int wp_appointment_date_label_fuzzy_24Hour_AM=0x7f1205b3;

    public static final int wp_appointment_date_label_fuzzy_24Hour_PM=0x7f1205b4;

    public static final int wp_appointment_date_time_zone_format=0x7f1205b5;

    public static final int wp_appointment_decline_standalone_wait_list_offer_message=0x7f1205b6;

    public static final int wp_appointment_default_calendar_event_title=0x7f1205b7;

    public static final int wp_appointment_default_calendar_visit_type=0x7f1205b8;

    public static final int wp_appointment_detailed_calendar_event_title=0x7f1205b9;

    public static final int wp_appointment_details_unavailable_error_title=0x7f1205ba;

    public static final int wp_appointment_details_unavailable_message=0x7f1205bb;

    /**
     * These four fields use the same suffix order as the appt_details_not_available alert group
     * near the top, but start at 0x7f1205bb instead of 0x7f1204c2. The two groups are therefore
     * 249 (0xf9) apart, member for member: _proxy is 0x7f1204c5 there and 0x7f1205be here.
     */
    public static final int wp_appointment_details_unavailable_message_org=0x7f1205bc;

    public static final int wp_appointment_details_unavailable_message_org_proxy=0x7f1205bd;

    public static final int wp_appointment_details_unavailable_message_proxy=0x7f1205be;

    /**
     * The device_no fields are ordered camera, mike, mike_camera (0x7f1205bf, 0x7f1205c0,
     * 0x7f1205c1). The _permission fields further down are ordered camera, mike_camera, mike
     * (0x7f1205db, 0x7f1205e1, 0x7f1205e2). The distances between matching fields are 28, 34 and
     * 32, so no single offset maps one set onto the other.
     */
    public static final int wp_appointment_device_no_camera=0x7f1205bf;

    public static final int wp_appointment_device_no_mike=0x7f1205c0;

    public static final int wp_appointment_device_no_mike_camera=0x7f1205c1;

    public static final int wp_appointment_discharged_date_string=0x7f1205c2;

    public static final int wp_appointment_duration_minutes=0x7f1205c3;

    public static final int wp_appointment_echeckin_composite_number_completed_title=0x7f1205c4;

    public static final int wp_appointment_echeckin_not_now_alert_action_title=0x7f1205c5;

    public static final int wp_appointment_error_cancel_alert_message=0x7f1205c6;

    public static final int wp_appointment_error_cancel_alert_title=0x7f1205c7;

    public static final int wp_appointment_error_confirming_message=0x7f1205c8;

    /**
     * The evisit state fields and their _section_title counterparts are not a fixed distance
     * apart. is_not_yet_submitted (0x7f1205cb) and is_submitted (0x7f1205cc) are each three below
     * their section titles. is_under_review (0x7f1205cd) is four below under_review_section_title
     * (0x7f1205d1), because wp_appointment_evisit_title falls between.
     */
    public static final int wp_appointment_evisit_has_deleted_response=0x7f1205c9;

    public static final int wp_appointment_evisit_has_read_response=0x7f1205ca;

    public static final int wp_appointment_evisit_is_not_yet_submitted=0x7f1205cb;

    public static final int wp_appointment_evisit_is_submitted=0x7f1205cc;

    public static final int wp_appointment_evisit_is_under_review=0x7f1205cd;

    public static final int wp_appointment_evisit_not_yet_submitted_section_title=0x7f1205ce;

    public static final int wp_appointment_evisit_submitted_section_title=0x7f1205cf;

    public static final int wp_appointment_evisit_title=0x7f1205d0;

    public static final int wp_appointment_evisit_under_review_section_title=0x7f1205d1;

    public static final int wp_appointment_go_to_echeckin_alert_action_title=0x7f1205d2;

    public static final int wp_appointment_insufficientmemoryerror=0x7f1205d3;

    public static final int wp_appointment_linked_fast_pass_offer_prompt=0x7f1205d4;

    public static final int wp_appointment_medication_infinite_appointments_header=0x7f1205d5;

    public static final int wp_appointment_medication_infinite_appointments_with_name_header=0x7f1205d6;

    public static final int wp_appointment_new_evisit_message=0x7f1205d7;

    public static final int wp_appointment_new_evisit_message_section_title=0x7f1205d8;

    public static final int wp_appointment_next_appointment_button_label=0x7f1205d9;

    public static final int wp_appointment_no_calendar_permission=0x7f1205da;

    public static final int wp_appointment_no_camera_permission=0x7f1205db;

    /**
     * In the no_detail fields, the _proxy form is one above its base for both admission
     * (0x7f1205dc, 0x7f1205dd) and ld (0x7f1205de, 0x7f1205df). The bare no_detail_proxy field
     * follows at 0x7f1205e0, so these five fields are consecutive.
     */
    public static final int wp_appointment_no_detail_admission=0x7f1205dc;

    public static final int wp_appointment_no_detail_admission_proxy=0x7f1205dd;

    public static final int wp_appointment_no_detail_ld=0x7f1205de;

    public static final int wp_appointment_no_detail_ld_proxy=0x7f1205df;

    public static final int wp_appointment_no_detail_proxy=0x7f1205e0;

    public static final int wp_appointment_no_mike_camera_permission=0x7f1205e1;

    public static final int wp_appointment_no_mike_permission=0x7f1205e2;

    public static final int wp_appointment_not_allowed_to_join_video_message=0x7f1205e3;

    /**
     * The six offer_cell fields fill 0x7f1205e4 to 0x7f1205e9. The _no_user form sits one above
     * its base for accepted and for declined. The expired and unavailable fields follow without a
     * paired form.
     */
    public static final int wp_appointment_offer_cell_accepted=0x7f1205e4;

    public static final int wp_appointment_offer_cell_accepted_no_user=0x7f1205e5;

    public static final int wp_appointment_offer_cell_declined=0x7f1205e6;

    public static final int wp_appointment_offer_cell_declined_no_user=0x7f1205e7;

    public static final int wp_appointment_offer_cell_expired=0x7f1205e8;

    public static final int wp_appointment_offer_cell_unavailable=0x7f1205e9;

    public static final int wp_appointment_offer_expire=0x7f1205ea;

    public static final int wp_appointment_offer_expire_today=0x7f1205eb;

    public static final int wp_appointment_offer_expire_tomorrow=0x7f1205ec;

    /**
     * more_than_two_component_appointments (0x7f1205ed) is one below two_component_appointments
     * (0x7f1205ee), so the larger count has the smaller value. Nothing in the values encodes the
     * count in the names.
     */
    public static final int wp_appointment_panel_visit_title_more_than_two_component_appointments=0x7f1205ed;

    public static final int wp_appointment_panel_visit_title_two_component_appointments=0x7f1205ee;

    public static final int wp_appointment_payment_name=0x7f1205ef;

    public static final int wp_appointment_payment_title_with_visit_title=0x7f1205f0;

    public static final int wp_appointment_prepay_title_with_visit_title=0x7f1205f1;

    public static final int wp_appointment_primary_surgeon_for_procedure=0x7f1205f2;

    public static final int wp_appointment_provider_is_admitting_provider=0x7f1205f3;

    public static final int wp_appointment_standalone_fast_pass_offer_prompt=0x7f1205f4;

    public static final int wp_appointment_statementloadingerror=0x7f1205f5;

    public static final int wp_appointment_status_canceled=0x7f1205f6;

    public static final int wp_appointment_status_leftwithoutseen=0x7f1205f7;

    public static final int wp_appointment_status_noshow=0x7f1205f8;

    public static final int wp_appointment_surgical_instructions=0x7f1205f9;

    public static final int wp_appointment_surgical_questionnaire_details=0x7f1205fa;

    public static final int wp_appointment_type_hospital_visit=0x7f1205fb;

    public static final int wp_appointment_type_upcoming_delivery=0x7f1205fc;

    public static final int wp_appointment_type_upcoming_procedures=0x7f1205fd;

    public static final int wp_appointment_video_cannot_start_generic=0x7f1205fe;

    public static final int wp_appointment_video_conference_full_message=0x7f1205ff;

    public static final int wp_appointment_video_conference_full_title=0x7f120600;

    public static final int wp_appointment_video_echeckin_required_alert_message=0x7f120601;

    public static final int wp_appointment_video_echeckin_required_alert_message_website=0x7f120602;

    public static final int wp_appointment_video_echeckin_required_alert_title=0x7f120603;

    public static final int wp_appointment_video_initialization_failed_generic_message=0x7f120604;

    public static final int wp_appointment_video_no_internet=0x7f120605;

    public static final int wp_appointment_video_test_succeeded_message=0x7f120606;

    public static final int wp_appointment_video_test_succeeded_title=0x7f120607;

    public static final int wp_appointment_video_too_early=0x7f120608;

    public static final int wp_appointment_video_user_already_connected_message=0x7f120609;

    public static final int wp_appointment_view_calendar_alert_action_title=0x7f12060a;

    public static final int wp_appointment_visit_default_name=0x7f12060b;

    /**
     * Of the four voiceover card title fields (0x7f12060c to 0x7f12060f), the two with one
     * addition are not adjacent. with_barcode is 0x7f12060d and with_provider is 0x7f12060f, and
     * the combined with_barcode_and_provider form sits between them at 0x7f12060e.
     */
    public static final int wp_appointment_voiceover_card_title=0x7f12060c;

    public static final int wp_appointment_voiceover_card_title_with_barcode=0x7f12060d;

    public static final int wp_appointment_voiceover_card_title_with_barcode_and_provider=0x7f12060e;

    public static final int wp_appointment_voiceover_card_title_with_provider=0x7f12060f;

    /**
     * In the accept_offer wait_list fields, the message is one below the title and the schedule
     * action is two above the message (0x7f120610, 0x7f120612). In the decline_offer fields
     * further down, the action title comes first at 0x7f120617, one below its message at
     * 0x7f120618. The action field therefore sits on a different side of its message in each
     * group.
     */
    public static final int wp_appointment_wait_list_accept_offer_alert_message=0x7f120610;

    public static final int wp_appointment_wait_list_accept_offer_alert_title=0x7f120611;

    public static final int wp_appointment_wait_list_accept_offer_schedule_alert_action_title=0x7f120612;

    public static final int wp_appointment_wait_list_confirm_removal_alert_message=0x7f120613;

    public static final int wp_appointment_wait_list_confirm_removal_alert_title=0x7f120614;

    public static final int wp_appointment_wait_list_confirm_removal_get_off_action_title=0x7f120615;

    public static final int wp_appointment_wait_list_confirm_removal_stay_on_action_title=0x7f120616;

    public static final int wp_appointment_wait_list_decline_offer_alert_action_title=0x7f120617;

    public static final int wp_appointment_wait_list_decline_offer_alert_message=0x7f120618;

    public static final int wp_appointment_wait_list_decline_offer_alert_title=0x7f120619;

    public static final int wp_appointment_wait_room_provider_connecting=0x7f12061a;

    public static final int wp_appointments_acc_appointment_cell_summary=0x7f12061b;

    public static final int wp_appointments_acc_appointment_cell_summary_brief=0x7f12061c;

    public static final int wp_appointments_acc_appointment_cell_summary_department=0x7f12061d;

    public static final int wp_appointments_acc_appointment_cell_summary_provider_and_department=0x7f12061e;

    public static final int wp_appointments_acc_appointment_cell_summary_video_not_ready=0x7f12061f;

    public static final int wp_appointments_acc_appointment_cell_summary_video_ready=0x7f120620;

    public static final int wp_appointments_acc_unread_appointment_cell_summary=0x7f120621;

    public static final int wp_appointments_add_to_calendar_alert_action_title=0x7f120622;

    /**
     * The declineoffer and keepappt groups use the same four suffixes in the same order and sit
     * exactly four apart, member for member: their titles are 0x7f12062b and 0x7f12062f. The
     * acceptoffer group has five fields with two message forms, so its title at 0x7f120626 is five
     * below the declineoffer title, not four.
     */
    public static final int wp_appointments_alert_acceptoffer_linked_message=0x7f120623;

    public static final int wp_appointments_alert_acceptoffer_negative=0x7f120624;

    public static final int wp_appointments_alert_acceptoffer_positive=0x7f120625;

    public static final int wp_appointments_alert_acceptoffer_title=0x7f120626;

    public static final int wp_appointments_alert_acceptoffer_unlinked_message=0x7f120627;

    public static final int wp_appointments_alert_declineoffer_message=0x7f120628;

    public static final int wp_appointments_alert_declineoffer_negative=0x7f120629;

    public static final int wp_appointments_alert_declineoffer_positive=0x7f12062a;

    public static final int wp_appointments_alert_declineoffer_title=0x7f12062b;

    public static final int wp_appointments_alert_keepappt_message=0x7f12062c;

    public static final int wp_appointments_alert_keepappt_negative=0x7f12062d;

    public static final int wp_appointments_alert_keepappt_positive=0x7f12062e;

    public static final int wp_appointments_alert_keepappt_title=0x7f12062f;

    public static final int wp_appointments_calendar_generic_summary=0x7f120630;

    public static final int wp_appointments_change_appointment_type_alert_title=0x7f120631;

    public static final int wp_appointments_default_activity_title=0x7f120632;

    public static final int wp_appointments_default_echeckin_name=0x7f120633;

    public static final int wp_appointments_echeckin_name_inpatient=0x7f120634;

    public static final int wp_appointments_emptyfuture=0x7f120635;

    public static final int wp_appointments_emptypast=0x7f120636;

    public static final int wp_appointments_error_adding_wait_list_alert_message=0x7f120637;

    public static final int wp_appointments_error_removing_wait_list_alert_message=0x7f120638;

    public static final int wp_appointments_external_banner=0x7f120639;

    public static final int wp_appointments_future=0x7f12063a;

    /**
     * detailed_string_disabled and detailed_string_enabled are two apart (0x7f12063b and
     * 0x7f12063d), because the _talkback form lies between them. The icon_text pair is one apart,
     * at 0x7f12063e and 0x7f12063f.
     */
    public static final int wp_appointments_hello_patient_detailed_string_disabled=0x7f12063b;

    public static final int wp_appointments_hello_patient_detailed_string_disabled_talkback=0x7f12063c;

    public static final int wp_appointments_hello_patient_detailed_string_enabled=0x7f12063d;

    public static final int wp_appointments_hello_patient_icon_text_disabled=0x7f12063e;

    public static final int wp_appointments_hello_patient_icon_text_enabled=0x7f12063f;

    public static final int wp_appointments_hello_patient_title_text=0x7f120640;

    public static final int wp_appointments_list_appointment_requests_additional_actions_details=0x7f120641;

    public static final int wp_appointments_list_appointment_requests_additional_actions_instructions=0x7f120642;

    public static final int wp_appointments_list_appointment_requests_pending_label=0x7f120643;

    public static final int wp_appointments_list_appointment_requests_responsible_phone_instructions=0x7f120644;

    public static final int wp_appointments_list_appointment_requests_schedule_button_label=0x7f120645;

    public static final int wp_appointments_list_appointment_requests_section_header=0x7f120646;

    public static final int wp_appointments_list_appointment_requests_status_text=0x7f120647;

    public static final int wp_appointments_list_appointment_requests_submitted_date_text=0x7f120648;

    public static final int wp_appointments_list_future_list_no_appointments_message=0x7f120649;

    /**
     * The five section_title fields for future, in_progress, offers, past and upcoming hold
     * 0x7f12064a, 0x7f12064c, 0x7f12064e, 0x7f12064f and 0x7f120651, with other fields between
     * them. They do not form a consecutive block that could be walked by value.
     */
    public static final int wp_appointments_list_future_section_title=0x7f12064a;

    public static final int wp_appointments_list_happy_together_failed_organizations_popup_title=0x7f12064b;

    public static final int wp_appointments_list_in_progress_section_title=0x7f12064c;

    public static final int wp_appointments_list_no_past_appointments_message=0x7f12064d;

    public static final int wp_appointments_list_offers_section_title=0x7f12064e;

    public static final int wp_appointments_list_past_section_title=0x7f12064f;

    public static final int wp_appointments_list_schedule_bottom_button_title=0x7f120650;

    public static final int wp_appointments_list_upcoming_section_title=0x7f120651;

    public static final int wp_appointments_list_view_visit_guide_label=0x7f120652;

    public static final int wp_appointments_memoryerror_visitguide=0x7f120653;

    public static final int wp_appointments_next_seven_days=0x7f120654;

    public static final int wp_appointments_offersheader=0x7f120655;

    public static final int wp_appointments_past=0x7f120656;

    public static final int wp_appointments_pvg_view=0x7f120657;

    public static final int wp_appointments_some_actions_available_external_banner=0x7f120658;

    public static final int wp_appointments_title=0x7f120659;

    public static final int wp_appointments_unable_to_load_visitguide=0x7f12065a;

    public static final int wp_appointments_view_your_visit_guide=0x7f12065b;

    public static final int wp_appointments_visit_guide=0x7f12065c;

    public static final int wp_appointments_visit_guide_detailed_string=0x7f12065d;

    public static final int wp_appointments_visit_guide_preparing_alert_title=0x7f12065e;

    /**
     * The attach fields from here down to wrongvideosignature are 24 lines holding the 24
     * consecutive values 0x7f12065f to 0x7f120676. The addmenu fields run choosephoto,
     * chooserdocument, choosevideo, photo, title, video. As a result photo and choosephoto are
     * three apart (0x7f120660, 0x7f120663), and so are video and choosevideo (0x7f120662,
     * 0x7f120665).
     */
    public static final int wp_attach_addlabeltitle=0x7f12065f;

    public static final int wp_attach_addmenuchoosephoto=0x7f120660;

    public static final int wp_attach_addmenuchooserdocument=0x7f120661;

    public static final int wp_attach_addmenuchoosevideo=0x7f120662;

    public static final int wp_attach_addmenuphoto=0x7f120663;

    public static final int wp_attach_addmenutitle=0x7f120664;

    public static final int wp_attach_addmenuvideo=0x7f120665;

    public static final int wp_attach_changelabel=0x7f120666;

    public static final int wp_attach_changelabeltitle=0x7f120667;

    public static final int wp_attach_delete=0x7f120668;

    public static final int wp_attach_filenotfounderror=0x7f120669;

    public static final int wp_attach_hintend=0x7f12066a;

    public static final int wp_attach_hintstart=0x7f12066b;

    public static final int wp_attach_image=0x7f12066c;

    public static final int wp_attach_imagetoolarge=0x7f12066d;

    public static final int wp_attach_maxlabellength=0x7f12066e;

    public static final int wp_attach_pdf=0x7f12066f;

    public static final int wp_attach_preview=0x7f120670;

    public static final int wp_attach_video=0x7f120671;

    public static final int wp_attach_videotoolarge=0x7f120672;

    public static final int wp_attach_wrongimageextension=0x7f120673;

    public static final int wp_attach_wrongimagesignature=0x7f120674;

    public static final int wp_attach_wrongvideoextension=0x7f120675;

    public static final int wp_attach_wrongvideosignature=0x7f120676;

    public static final int wp_attachment_generic_error=0x7f120677;

    public static final int wp_avs_pdf_file_error=0x7f120678;

    /**
     * 0x7f120679 closes the unbroken run that began at 0x7f1204cf. The fields written in the
     * spaced layout so far number 234 and hold exactly the values 0x7f120590 to 0x7f120679.
     * Together with the earlier lines, that makes 427 consecutive values.
     */
    public static final int wp_avs_pdf_warning_header=0x7f120679;

    /**
     * The billing fields start with a jump of ten, from 0x7f120679 to 0x7f120683. The 39 billing
     * fields down to 0x7f1206e2 are spread over a range of 96 values, with some large steps:
     * 0x7f12068e to 0x7f12069d is 15. The distance between two billing fields says nothing about
     * their distance in the list.
     */
    public static final int wp_billing_accountdetailsunviewstatavailable=0x7f120683;

    public static final int wp_billing_accountsummarynoamount=0x7f12068b;

    public static final int wp_billing_accountsummarynobalanace=0x7f12068c;

    public static final int wp_billing_accounttype_hb=0x7f12068d;

    public static final int wp_billing_accounttype_pb=0x7f12068e;

    public static final int wp_billing_billpaymenttitle=0x7f12069d;

    /**
     * The five card brand fields are one of the few consecutive runs inside the billing group,
     * 0x7f12069e to 0x7f1206a2. After the last of them the value jumps by eight, to 0x7f1206aa.
     */
    public static final int wp_billing_cardbrandamex=0x7f12069e;

    public static final int wp_billing_cardbranddinersclub=0x7f12069f;

    public static final int wp_billing_cardbranddiscover=0x7f1206a0;

    public static final int wp_billing_cardbrandmastercard=0x7f1206a1;

    public static final int wp_billing_cardbrandvisa=0x7f1206a2;

    public static final int wp_billing_creditcardexpirationdate=0x7f1206aa;

    public static final int wp_billing_creditcardlastfour=0x7f1206ab;

    public static final int wp_billing_estimateamounttitle=0x7f1206ae;

    public static final int wp_billing_insufficientmemoryerror=0x7f1206af;

    public static final int wp_billing_medrefillpaymentselectiontitle=0x7f1206b1;

    public static final int wp_billing_morewebstatements=0x7f1206b3;

    public static final int wp_billing_newcardinvalidexperror=0x7f1206bd;

    public static final int wp_billing_paperlesssignupcancelmessage=0x7f1206c3;

    public static final int wp_billing_paperlesssignupsuccessmessage=0x7f1206c4;

    public static final int wp_billing_payment_success_creditcard_save_failed=0x7f1206c6;

    /**
     * The nine paymentconfirmation fields span 0x7f1206c9 to 0x7f1206d2, a range of ten values.
     * There is one step of two, between code (0x7f1206cb) and date (0x7f1206cd).
     */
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

    /**
     * This field and wp_appointment_statementloadingerror (0x7f1205f5) share a suffix but have
     * different prefixes and different values, 0x7f1206de here. They are separate constants and
     * compare unequal. The same holds for the two insufficientmemoryerror fields, 0x7f1205d3 and
     * 0x7f1206af.
     */
    public static final int wp_billing_statementloadingerror=0x7f1206de;

    public static final int wp_billing_title_shared=0x7f1206e0;

    public static final int wp_billing_voiceover_statement_title=0x7f1206e1;

    /**
     * From this unread statement title on, the values are consecutive again. The 28 fields down to
     * wp_cancelappt_messagehint hold 0x7f1206e2 to 0x7f1206fd.
     */
    public static final int wp_billing_voiceover_statement_title_unread=0x7f1206e2;

    /**
     * The biometric add and remove groups each have a message, a _messagenegbutton and a title,
     * and the remove group also has _messageposbutton. So add_title is two above add_message
     * (0x7f1206e4, 0x7f1206e6), while remove_title is three above remove_message (0x7f1206ea,
     * 0x7f1206ed).
     */
    public static final int wp_biometric_act_settings_description=0x7f1206e3;

    public static final int wp_biometric_add_message=0x7f1206e4;

    public static final int wp_biometric_add_messagenegbutton=0x7f1206e5;

    public static final int wp_biometric_add_title=0x7f1206e6;

    public static final int wp_biometric_button_in_passcode_talkback=0x7f1206e7;

    public static final int wp_biometric_login_error_remove_message=0x7f1206e8;

    public static final int wp_biometric_new_title=0x7f1206e9;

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
     * The eight cancelappt fields fill 0x7f1206f6 to 0x7f1206fd. attempt_failure_message comes
     * before attempt_failure_title, and the bare failure field at 0x7f1206fb is a separate
     * constant from both.
     */
    public static final int wp_cancelappt_attempt_failure_message=0x7f1206f6;

    public static final int wp_cancelappt_attempt_failure_title=0x7f1206f7;

    public static final int wp_cancelappt_cancelbutton=0x7f1206f8;

    public static final int wp_cancelappt_commentmaxlengthwarning=0x7f1206f9;

    public static final int wp_cancelappt_directcancelconfirm=0x7f1206fa;

    public static final int wp_cancelappt_failure=0x7f1206fb;

    public static final int wp_cancelappt_linkedapptsbtn=0x7f1206fc;

    /**
     * 0x7f1206fd, decimal 2131887869, is the highest value in the spaced layout. The next field in
     * the list is 1858 higher.
     */
    public static final int wp_cancelappt_messagehint=0x7f1206fd;

    /**
     * The value jumps from 0x7f1206fd to 0x7f120e3f (2131889727), and the layout returns to one
     * field per line without blank lines. From this field to the end of the class, 322 fields hold
     * the 322 values 0x7f120e3f to 0x7f120f80, rising by one each time.
     */
    public static final int wp_permissions_photo_error_title=0x7f120e3f;
    public static final int wp_permissions_photo_pick_error_message=0x7f120e40;
    public static final int wp_permissions_photo_select_error_message=0x7f120e41;
    public static final int wp_permissions_photo_select_error_title=0x7f120e42;
    public static final int wp_permissions_photo_take_error_message=0x7f120e43;
    /**
     * The ten prominent_disclosures fields hold 0x7f120e44 to 0x7f120e4d. agree sits at
     * 0x7f120e44, seven topic fields follow, then skip at 0x7f120e4c, with storage after it at
     * 0x7f120e4d. The topic fields therefore do not form one contiguous block.
     */
    public static final int wp_permissions_prominent_disclosures_agree=0x7f120e44;
    public static final int wp_permissions_prominent_disclosures_bluetooth=0x7f120e45;
    public static final int wp_permissions_prominent_disclosures_call_phone=0x7f120e46;
    public static final int wp_permissions_prominent_disclosures_camera=0x7f120e47;
    public static final int wp_permissions_prominent_disclosures_location=0x7f120e48;
    public static final int wp_permissions_prominent_disclosures_microphone=0x7f120e49;
    public static final int wp_permissions_prominent_disclosures_notifications=0x7f120e4a;
    public static final int wp_permissions_prominent_disclosures_share_info=0x7f120e4b;
    public static final int wp_permissions_prominent_disclosures_skip=0x7f120e4c;
    public static final int wp_permissions_prominent_disclosures_storage=0x7f120e4d;
    /**
     * These eight video permission fields come in four message and title pairs, 0x7f120e4e to
     * 0x7f120e55, with each _title one above its _message. The photo_select pair above follows the
     * same order, at 0x7f120e41 and 0x7f120e42.
     */
    public static final int wp_permissions_video_error_message=0x7f120e4e;
    public static final int wp_permissions_video_error_title=0x7f120e4f;
    public static final int wp_permissions_video_select_error_message=0x7f120e50;
    public static final int wp_permissions_video_select_error_title=0x7f120e51;
    public static final int wp_permissions_videovisit_error_message=0x7f120e52;
    public static final int wp_permissions_videovisit_error_title=0x7f120e53;
    public static final int wp_permissions_videovisit_rationale_message=0x7f120e54;
    public static final int wp_permissions_videovisit_rationale_title=0x7f120e55;
    public static final int wp_personal_information_title=0x7f120e56;
    public static final int wp_personalize_access_expiration_message=0x7f120e57;
    /**
     * The personalize photo buttons are not adjacent: add is 0x7f120e58, delete 0x7f120e5f, edit
     * 0x7f120e60, select 0x7f120e65 and take 0x7f120e66. Accessibility and label fields lie
     * between them.
     */
    public static final int wp_personalize_add_photo_button=0x7f120e58;
    public static final int wp_personalize_color_accessibility_label=0x7f120e59;
    public static final int wp_personalize_color_label=0x7f120e5a;
    public static final int wp_personalize_crop_photo_accessibility_text=0x7f120e5b;
    public static final int wp_personalize_current_email_accessibility_label=0x7f120e5c;
    public static final int wp_personalize_current_phone_accessibility_label=0x7f120e5d;
    public static final int wp_personalize_delete_photo_accessibility_text=0x7f120e5e;
    public static final int wp_personalize_delete_photo_button=0x7f120e5f;
    public static final int wp_personalize_edit_photo_button=0x7f120e60;
    public static final int wp_personalize_error_failed_save=0x7f120e61;
    public static final int wp_personalize_name_accessibility_label=0x7f120e62;
    public static final int wp_personalize_nickname_label=0x7f120e63;
    public static final int wp_personalize_refusal_message=0x7f120e64;
    public static final int wp_personalize_select_photo_button=0x7f120e65;
    public static final int wp_personalize_take_photo_button=0x7f120e66;
    public static final int wp_personalize_title=0x7f120e67;
    /**
     * The four unsaved_updates fields end the personalize group at 0x7f120e6b. The discard and
     * save buttons are two apart, with the message between them. These fields are distinct from
     * wp_activity_preferences_alert_title_unsaved_changes at 0x7f120490.
     */
    public static final int wp_personalize_unsaved_updates_discard_button=0x7f120e68;
    public static final int wp_personalize_unsaved_updates_message=0x7f120e69;
    public static final int wp_personalize_unsaved_updates_save_button=0x7f120e6a;
    public static final int wp_personalize_unsaved_updates_title=0x7f120e6b;
    public static final int wp_pn_go_to_settings_button=0x7f120e6c;
    public static final int wp_pn_nevermind_button=0x7f120e6d;
    public static final int wp_pn_not_allowed_message=0x7f120e6e;
    public static final int wp_pn_subtitle=0x7f120e6f;
    public static final int wp_pn_title=0x7f120e70;
    /**
     * In the wrong_org fields the android and ios forms alternate: 0x7f120e71 and 0x7f120e72, then
     * the logout pair 0x7f120e73 and 0x7f120e74. Each ios field is one above its android partner,
     * and each logout form is two above its plain form.
     */
    public static final int wp_pn_wrong_org_android=0x7f120e71;
    public static final int wp_pn_wrong_org_ios=0x7f120e72;
    public static final int wp_pn_wrong_org_logout_android=0x7f120e73;
    public static final int wp_pn_wrong_org_logout_ios=0x7f120e74;
    public static final int wp_pn_wrong_org_selection_message=0x7f120e75;
    /**
     * For custom_locale, tool_tips and use_new_login, the description field is one below its
     * title, for example 0x7f120e76 and 0x7f120e77. The customserver fields differ:
     * switch_summary, switch_title and title hold 0x7f120e79 to 0x7f120e7b.
     */
    public static final int wp_preferences_custom_locale_description=0x7f120e76;
    public static final int wp_preferences_custom_locale_title=0x7f120e77;
    public static final int wp_preferences_customphonebook_hint=0x7f120e78;
    public static final int wp_preferences_customserver_switch_summary=0x7f120e79;
    public static final int wp_preferences_customserver_switch_title=0x7f120e7a;
    public static final int wp_preferences_customserver_title=0x7f120e7b;
    public static final int wp_preferences_generaltitle=0x7f120e7c;
    public static final int wp_preferences_google_fit_debug_switch_summary=0x7f120e7d;
    public static final int wp_preferences_google_fit_debug_switch_title=0x7f120e7e;
    public static final int wp_preferences_phonebook_title=0x7f120e7f;
    public static final int wp_preferences_screenshots=0x7f120e80;
    public static final int wp_preferences_screenshots_title=0x7f120e81;
    public static final int wp_preferences_testingheadertitle=0x7f120e82;
    public static final int wp_preferences_testingsummary=0x7f120e83;
    public static final int wp_preferences_tool_tips_description=0x7f120e84;
    public static final int wp_preferences_tool_tips_title=0x7f120e85;
    public static final int wp_preferences_use_new_login_description=0x7f120e86;
    public static final int wp_preferences_use_new_login_title=0x7f120e87;
    /**
     * The names of this field and the next differ only by an underscore, yet they are separate
     * constants, 0x7f120e88 and 0x7f120e89. They compare unequal, so one cannot stand in for the
     * other in a switch or equality check.
     */
    public static final int wp_pregnancy_hub_title=0x7f120e88;
    public static final int wp_pregnancyhub_title=0x7f120e89;
    public static final int wp_prelogin_add_organization_button_title=0x7f120e8a;
    public static final int wp_prelogin_add_organization_button_voiceover_hint=0x7f120e8b;
    public static final int wp_prelogin_customlogin_fail=0x7f120e8c;
    public static final int wp_prelogin_delete_organization_accessibility_text=0x7f120e8d;
    public static final int wp_prelogin_edit_organization_accessibility_text=0x7f120e8e;
    public static final int wp_prelogin_eula_parsing_error_message_branded=0x7f120e8f;
    public static final int wp_prelogin_eula_parsing_error_message_generic=0x7f120e90;
    public static final int wp_prelogin_leave_password_recovery=0x7f120e91;
    public static final int wp_prelogin_leave_signup=0x7f120e92;
    public static final int wp_prelogin_leave_username_recovery=0x7f120e93;
    public static final int wp_prelogin_leave_workflow_title=0x7f120e94;
    /**
     * paragraph_1 and paragraph_2 are consecutive, so paragraph n is 0x7f120e94 + n for n equal to
     * 1 or 2. The title follows them at 0x7f120e97.
     */
    public static final int wp_prelogin_no_results_found_paragraph_1=0x7f120e95;
    public static final int wp_prelogin_no_results_found_paragraph_2=0x7f120e96;
    public static final int wp_prelogin_no_results_found_title=0x7f120e97;
    public static final int wp_prelogin_no_valid_options=0x7f120e98;
    public static final int wp_prelogin_organization_search_prompt=0x7f120e99;
    public static final int wp_prelogin_organization_search_title=0x7f120e9a;
    public static final int wp_prelogin_password_recover_complete_message=0x7f120e9b;
    public static final int wp_prelogin_password_recover_complete_title=0x7f120e9c;
    public static final int wp_prelogin_recover_password_error_login_deleted=0x7f120e9d;
    public static final int wp_prelogin_recover_password_error_login_expired=0x7f120e9e;
    public static final int wp_prelogin_recover_password_error_login_inactive=0x7f120e9f;
    public static final int wp_prelogin_recover_password_error_login_proxy_only=0x7f120ea0;
    public static final int wp_prelogin_recover_password_error_unauth=0x7f120ea1;
    public static final int wp_prelogin_recover_username_or_password=0x7f120ea2;
    /**
     * The eleven saml_error fields occupy 0x7f120ea3 to 0x7f120ead with no gap; 0x7f120ead minus
     * 0x7f120ea3 is 10. error_code and error_default are the lowest two, at 0x7f120ea3 and
     * 0x7f120ea4.
     */
    public static final int wp_prelogin_saml_error_code=0x7f120ea3;
    public static final int wp_prelogin_saml_error_default=0x7f120ea4;
    public static final int wp_prelogin_saml_error_login_failure=0x7f120ea5;
    public static final int wp_prelogin_saml_error_login_inactive=0x7f120ea6;
    public static final int wp_prelogin_saml_error_no_account=0x7f120ea7;
    public static final int wp_prelogin_saml_error_non_home_access=0x7f120ea8;
    public static final int wp_prelogin_saml_error_readonly=0x7f120ea9;
    public static final int wp_prelogin_saml_error_rehome_or_merge_in_progress=0x7f120eaa;
    public static final int wp_prelogin_saml_error_remote_authorization_failed=0x7f120eab;
    public static final int wp_prelogin_saml_error_session_expire=0x7f120eac;
    public static final int wp_prelogin_saml_error_unauthorized_website=0x7f120ead;
    public static final int wp_prelogin_selected_organization_list_button_title=0x7f120eae;
    public static final int wp_prelogin_selected_organization_list_title=0x7f120eaf;
    /**
     * Both complete pairs put _message one below _title: 0x7f120e9b and 0x7f120e9c for password
     * recovery, then 0x7f120eb0 and 0x7f120eb1 here. Matching members of the two pairs are 21
     * apart.
     */
    public static final int wp_prelogin_signup_complete_message=0x7f120eb0;
    public static final int wp_prelogin_signup_complete_title=0x7f120eb1;
    public static final int wp_prelogin_signup_title=0x7f120eb2;
    public static final int wp_prelogin_workflow_leave_button=0x7f120eb3;
    public static final int wp_prelogin_workflow_stay_button=0x7f120eb4;
    public static final int wp_premium_billing_default_title=0x7f120eb5;
    public static final int wp_preventivecare_activity_title=0x7f120eb6;
    public static final int wp_preventivecare_title=0x7f120eb7;
    public static final int wp_previous_month_label=0x7f120eb8;
    public static final int wp_privacy_policy_button_title=0x7f120eb9;
    public static final int wp_problem_list_activity_title=0x7f120eba;
    public static final int wp_problem_list_header_title_only_other_problems=0x7f120ebb;
    public static final int wp_problem_list_header_title_other_problems=0x7f120ebc;
    public static final int wp_problem_list_header_title_principal_problem=0x7f120ebd;
    public static final int wp_problem_list_header_title_principal_problem_proxy=0x7f120ebe;
    public static final int wp_problem_list_no_problems_show_message=0x7f120ebf;
    public static final int wp_provider_details_title=0x7f120ec0;
    public static final int wp_provider_pcp=0x7f120ec1;
    public static final int wp_pvg_loading_dismiss=0x7f120ec2;
    public static final int wp_pvg_loading_failed=0x7f120ec3;
    public static final int wp_pvg_loading_initialtext=0x7f120ec4;
    public static final int wp_pvg_loading_longer=0x7f120ec5;
    public static final int wp_pvg_loading_title=0x7f120ec6;
    public static final int wp_questionnaires_action=0x7f120ec7;
    public static final int wp_questionnaires_activity_title=0x7f120ec8;
    public static final int wp_questionnaires_title=0x7f120ec9;
    /**
     * The _proxy form is one above its base for mfq (0x7f120eca, 0x7f120ecb) and for overview_2
     * (0x7f120ecd, 0x7f120ece). For overview it is three above (0x7f120ecc, 0x7f120ecf), because
     * the overview_2 pair sits between.
     */
    public static final int wp_questionnaires_tutorial_mfq=0x7f120eca;
    public static final int wp_questionnaires_tutorial_mfq_proxy=0x7f120ecb;
    public static final int wp_questionnaires_tutorial_overview=0x7f120ecc;
    public static final int wp_questionnaires_tutorial_overview_2=0x7f120ecd;
    public static final int wp_questionnaires_tutorial_overview_2_proxy=0x7f120ece;
    public static final int wp_questionnaires_tutorial_overview_proxy=0x7f120ecf;
    /**
     * The secondary_login error fields here (0x7f120ed2 to 0x7f120ed4) are distinct from the
     * account settings secondary_login message fields near the top (0x7f120489 to 0x7f12048d).
     * Sharing a word in their names does not put their values near each other.
     */
    public static final int wp_rat_covid_login_error_account_inactive=0x7f120ed0;
    public static final int wp_rat_covid_login_error_general=0x7f120ed1;
    public static final int wp_rat_covid_login_error_secondary_login=0x7f120ed2;
    public static final int wp_rat_covid_login_error_secondary_login_password_changed=0x7f120ed3;
    public static final int wp_rat_covid_login_error_secondary_login_password_expired=0x7f120ed4;
    public static final int wp_reasonforvisit_empty=0x7f120ed5;
    public static final int wp_reasonforvisit_instructions=0x7f120ed6;
    public static final int wp_reasonforvisit_title=0x7f120ed7;
    public static final int wp_remember_user_accessibility_text=0x7f120ed8;
    public static final int wp_removebiometric_failed=0x7f120ed9;
    public static final int wp_removepasscode_failed=0x7f120eda;
    /**
     * From 0x7f120edb to 0x7f120ef1 the reportable_issue fields come in pairs, a plain field and a
     * _localized field one above it. For example appVersion is 0x7f120edc and 0x7f120edd, and url
     * is 0x7f120ef0 and 0x7f120ef1. appID_localized at 0x7f120edb stands alone here, which puts
     * every plain form on an even low digit: dc, de, e0 and so on up to f0.
     */
    public static final int wp_reportable_issue_appID_localized=0x7f120edb;
    public static final int wp_reportable_issue_appVersion=0x7f120edc;
    public static final int wp_reportable_issue_appVersion_localized=0x7f120edd;
    public static final int wp_reportable_issue_connectionType=0x7f120ede;
    public static final int wp_reportable_issue_connectionType_localized=0x7f120edf;
    public static final int wp_reportable_issue_deviceModel=0x7f120ee0;
    public static final int wp_reportable_issue_deviceModel_localized=0x7f120ee1;
    public static final int wp_reportable_issue_dontDeleteHeader=0x7f120ee2;
    public static final int wp_reportable_issue_dontDeleteHeader_localized=0x7f120ee3;
    public static final int wp_reportable_issue_httpCode=0x7f120ee4;
    public static final int wp_reportable_issue_httpCode_localized=0x7f120ee5;
    public static final int wp_reportable_issue_httpMessage=0x7f120ee6;
    public static final int wp_reportable_issue_httpMessage_localized=0x7f120ee7;
    public static final int wp_reportable_issue_orgID=0x7f120ee8;
    public static final int wp_reportable_issue_orgID_localized=0x7f120ee9;
    public static final int wp_reportable_issue_orgName=0x7f120eea;
    public static final int wp_reportable_issue_orgName_localized=0x7f120eeb;
    public static final int wp_reportable_issue_osVersion=0x7f120eec;
    public static final int wp_reportable_issue_osVersion_localized=0x7f120eed;
    public static final int wp_reportable_issue_time=0x7f120eee;
    public static final int wp_reportable_issue_time_localized=0x7f120eef;
    public static final int wp_reportable_issue_url=0x7f120ef0;
    public static final int wp_reportable_issue_url_localized=0x7f120ef1;
    public static final int wp_requests_activity_title=0x7f120ef2;
    /**
     * Here overview_proxy is two above overview (0x7f120ef4, 0x7f120ef6), with overview_2 between
     * them. In the questionnaires group the same pair is three apart.
     */
    public static final int wp_requests_tutorial_controls=0x7f120ef3;
    public static final int wp_requests_tutorial_overview=0x7f120ef4;
    public static final int wp_requests_tutorial_overview_2=0x7f120ef5;
    public static final int wp_requests_tutorial_overview_proxy=0x7f120ef6;
    public static final int wp_saml_logout_popup_message=0x7f120ef7;
    public static final int wp_save_menu=0x7f120ef8;
    public static final int wp_scan_biometric=0x7f120ef9;
    /**
     * This field (0x7f120efa) and wp_campaign_removal_confirm_action (0x7f1206f5) are separate
     * constants whose names overlap, and the values between them are 1797 apart.
     */
    public static final int wp_schedcampaign_removal_confirm_msg=0x7f120efa;
    public static final int wp_scheduledescription=0x7f120efb;
    public static final int wp_schedulestart_start=0x7f120efc;
    public static final int wp_scheduling_preslotheader=0x7f120efd;
    public static final int wp_scheduling_quickschedule_title=0x7f120efe;
    public static final int wp_scheduling_title=0x7f120eff;
    public static final int wp_screening_accessibility_banner_summary=0x7f120f00;
    public static final int wp_screening_button_docs_required=0x7f120f01;
    public static final int wp_screening_button_start=0x7f120f02;
    /**
     * The number in these names is not an offset: immhx_1 is 0x7f120f03 and immhx_3 is 0x7f120f04,
     * only one apart. The five tb fields that follow do step by one per number, tb_n = 0x7f120f04
     * + n; for example tb_5 is 0x7f120f09.
     */
    public static final int wp_screening_instructions_immhx_1=0x7f120f03;
    public static final int wp_screening_instructions_immhx_3=0x7f120f04;
    public static final int wp_screening_instructions_tb_1=0x7f120f05;
    public static final int wp_screening_instructions_tb_2=0x7f120f06;
    public static final int wp_screening_instructions_tb_3=0x7f120f07;
    public static final int wp_screening_instructions_tb_4=0x7f120f08;
    public static final int wp_screening_instructions_tb_5=0x7f120f09;
    public static final int wp_screening_title_immhx=0x7f120f0a;
    public static final int wp_screening_title_tb=0x7f120f0b;
    /**
     * Both secondarylogin groups have six fields with _title last, at 0x7f120f11 and 0x7f120f17,
     * which are six apart. Their first message fields sit at 0x7f120f0d and 0x7f120f12, only five
     * apart, so the two groups do not line up member for member.
     */
    public static final int wp_secondarylogin_inuse_cancel=0x7f120f0c;
    public static final int wp_secondarylogin_inuse_message=0x7f120f0d;
    public static final int wp_secondarylogin_inuse_message_and_covid_rat=0x7f120f0e;
    public static final int wp_secondarylogin_inuse_setnew_biometric=0x7f120f0f;
    public static final int wp_secondarylogin_inuse_setnew_passcode=0x7f120f10;
    public static final int wp_secondarylogin_inuse_title=0x7f120f11;
    public static final int wp_secondarylogin_wantsetup_message=0x7f120f12;
    public static final int wp_secondarylogin_wantsetup_message_passcode=0x7f120f13;
    public static final int wp_secondarylogin_wantsetup_never=0x7f120f14;
    public static final int wp_secondarylogin_wantsetup_notnow=0x7f120f15;
    public static final int wp_secondarylogin_wantsetup_setnow=0x7f120f16;
    public static final int wp_secondarylogin_wantsetup_title=0x7f120f17;
    public static final int wp_send_message=0x7f120f18;
    public static final int wp_set_passcode_title=0x7f120f19;
    public static final int wp_settings_confirm_password_section=0x7f120f1a;
    public static final int wp_settings_create_password_subtitle=0x7f120f1b;
    public static final int wp_settings_new_password_section=0x7f120f1c;
    public static final int wp_settings_old_password_section=0x7f120f1d;
    public static final int wp_settings_password_change_requirements=0x7f120f1e;
    public static final int wp_settings_password_change_submit_button=0x7f120f1f;
    public static final int wp_settings_password_change_success_message=0x7f120f20;
    public static final int wp_settings_password_change_title=0x7f120f21;
    public static final int wp_settings_password_confirm_not_same=0x7f120f22;
    /**
     * There are nine password error_ fields, from 0x7f120f23 to 0x7f120f2b. error_title sits among
     * them at 0x7f120f28 rather than at either end, and confirm_not_same, just above at
     * 0x7f120f22, stands outside that run.
     */
    public static final int wp_settings_password_error_alphanumeric=0x7f120f23;
    public static final int wp_settings_password_error_id=0x7f120f24;
    public static final int wp_settings_password_error_incorrect_old=0x7f120f25;
    public static final int wp_settings_password_error_length=0x7f120f26;
    public static final int wp_settings_password_error_special_character=0x7f120f27;
    public static final int wp_settings_password_error_title=0x7f120f28;
    public static final int wp_settings_password_error_too_many_attempts=0x7f120f29;
    public static final int wp_settings_password_error_unknown=0x7f120f2a;
    public static final int wp_settings_password_error_upperandlowercase=0x7f120f2b;
    public static final int wp_settings_password_expired=0x7f120f2c;
    public static final int wp_settings_password_expiry_title=0x7f120f2d;
    public static final int wp_settings_password_fields_blank=0x7f120f2e;
    public static final int wp_settings_password_fields_same=0x7f120f2f;
    public static final int wp_settings_password_reused_too_soon=0x7f120f30;
    public static final int wp_share_everywhere_active_token_instructions=0x7f120f31;
    public static final int wp_share_everywhere_active_token_title=0x7f120f32;
    public static final int wp_share_everywhere_alert_button_cancel=0x7f120f33;
    public static final int wp_share_everywhere_alert_button_request=0x7f120f34;
    public static final int wp_share_everywhere_alert_edittext_hint=0x7f120f35;
    public static final int wp_share_everywhere_alert_message=0x7f120f36;
    public static final int wp_share_everywhere_alert_title=0x7f120f37;
    /**
     * The five share_everywhere label fields are spread out: allergies is 0x7f120f38,
     * health_issues 0x7f120f3c, immunizations 0x7f120f3d, medications 0x7f120f3e and write_note
     * 0x7f120f42. Description, button and title fields lie between them.
     */
    public static final int wp_share_everywhere_allergies_label=0x7f120f38;
    public static final int wp_share_everywhere_description_text=0x7f120f39;
    public static final int wp_share_everywhere_description_title=0x7f120f3a;
    public static final int wp_share_everywhere_dismiss_token_button_title=0x7f120f3b;
    public static final int wp_share_everywhere_health_issues_label=0x7f120f3c;
    public static final int wp_share_everywhere_immunizations_label=0x7f120f3d;
    public static final int wp_share_everywhere_medications_label=0x7f120f3e;
    public static final int wp_share_everywhere_request_token_button_title=0x7f120f3f;
    public static final int wp_share_everywhere_title=0x7f120f40;
    public static final int wp_share_everywhere_token_expiration=0x7f120f41;
    public static final int wp_share_everywhere_write_note_label=0x7f120f42;
    public static final int wp_shared_bp_accessibility_text=0x7f120f43;
    public static final int wp_shared_h2g_error_banner_message=0x7f120f44;
    public static final int wp_shared_h2g_error_banner_tap_for_details_message=0x7f120f45;
    public static final int wp_shared_open_external_link_message=0x7f120f46;
    public static final int wp_sharemyrecord_default_title=0x7f120f47;
    public static final int wp_shortcut_personalization_title_proxy=0x7f120f48;
    public static final int wp_shortcut_personalization_title_self=0x7f120f49;
    public static final int wp_sign_in_with_google=0x7f120f4a;
    public static final int wp_slotreview_anotherappt=0x7f120f4b;
    public static final int wp_slotreview_comments=0x7f120f4c;
    public static final int wp_slotreview_commentsrequired=0x7f120f4d;
    public static final int wp_slotreview_datetime=0x7f120f4e;
    public static final int wp_slotreview_didtimeout=0x7f120f4f;
    public static final int wp_slotreview_duplicatevisit=0x7f120f50;
    public static final int wp_slotreview_maxcommentslength=0x7f120f51;
    public static final int wp_slotreview_provoutofnetwork=0x7f120f52;
    public static final int wp_slotreview_referralrequired=0x7f120f53;
    /**
     * schedule, scheduled, schedulefailed and scheduling are consecutive (0x7f120f54 to
     * 0x7f120f57) and differ only in their endings. Each has to be referred to by its exact name,
     * because a one-off slip still compiles to a valid but different value.
     */
    public static final int wp_slotreview_schedule=0x7f120f54;
    public static final int wp_slotreview_scheduled=0x7f120f55;
    public static final int wp_slotreview_schedulefailed=0x7f120f56;
    public static final int wp_slotreview_scheduling=0x7f120f57;
    public static final int wp_slotreview_servicenotcovered=0x7f120f58;
    public static final int wp_slotreview_slottaken=0x7f120f59;
    public static final int wp_slotreview_warning=0x7f120f5a;
    public static final int wp_slotsview_empty=0x7f120f5b;
    public static final int wp_slotsview_empty_with_date=0x7f120f5c;
    public static final int wp_slotsview_title=0x7f120f5d;
    public static final int wp_splash_customphonebook=0x7f120f5e;
    public static final int wp_spr_non_prd_warning=0x7f120f5f;
    public static final int wp_springboard_covid_activity_title=0x7f120f60;
    public static final int wp_springboard_goal_accessibility_string=0x7f120f61;
    public static final int wp_springboard_goal_date=0x7f120f62;
    public static final int wp_springboard_goal_last_reading=0x7f120f63;
    public static final int wp_springboard_goal_no_progress_yet=0x7f120f64;
    public static final int wp_springboard_goal_status=0x7f120f65;
    public static final int wp_springboard_new_notifications_no_count_accessibility_text=0x7f120f66;
    public static final int wp_springboard_patientbar_myrecord_accessibility_text=0x7f120f67;
    public static final int wp_springboard_patientbar_subject_accessibility_text=0x7f120f68;
    public static final int wp_storage_permission_error_message=0x7f120f69;
    public static final int wp_storage_permission_error_title=0x7f120f6a;
    public static final int wp_switch_accounts_ax_org_name_failed_link=0x7f120f6b;
    public static final int wp_switch_accounts_ax_org_name_with_alerts=0x7f120f6c;
    public static final int wp_switch_accounts_ax_show_accounts_at_org=0x7f120f6d;
    public static final int wp_switch_accounts_failed_org_text=0x7f120f6e;
    public static final int wp_switch_accounts_go_to_login=0x7f120f6f;
    /**
     * go_to_self_account and go_to_subject_account are two apart (0x7f120f70, 0x7f120f72), with
     * go_to_sign_up at 0x7f120f71 between them. go_to_login sits just below at 0x7f120f6f.
     */
    public static final int wp_switch_accounts_go_to_self_account=0x7f120f70;
    public static final int wp_switch_accounts_go_to_sign_up=0x7f120f71;
    public static final int wp_switch_accounts_go_to_subject_account=0x7f120f72;
    public static final int wp_switch_accounts_title=0x7f120f73;
    public static final int wp_switch_organizations_button=0x7f120f74;
    public static final int wp_switch_organizations_feature=0x7f120f75;
    public static final int wp_switch_organizations_onboarding_button_label=0x7f120f76;
    public static final int wp_switch_organizations_onboarding_text=0x7f120f77;
    public static final int wp_symptom_checker_title=0x7f120f78;
    public static final int wp_telephone_visit_mode_text=0x7f120f79;
    public static final int wp_terms_and_conditions_review_button=0x7f120f7a;
    public static final int wp_terms_and_conditions_review_terms=0x7f120f7b;
    public static final int wp_terms_and_conditions_review_terms_proxy=0x7f120f7c;
    /**
     * This field, 0x7f120f7d, and wp_termsconditions_couldnotload three lines below, 0x7f120f80,
     * have names that differ only in underscores, but they are separate constants three apart. An
     * equality check between them is false.
     */
    public static final int wp_terms_conditions_could_not_load=0x7f120f7d;
    public static final int wp_termsconditions_accept=0x7f120f7e;
    public static final int wp_termsconditions_couldnotaccept=0x7f120f7f;
    /**
     * 0x7f120f80, decimal 2131890048, is the largest value in the class. It is 2823 above the
     * first field's 0x7f120479, so the span covers 2824 values. With 897 fields in that span, 1927
     * values inside it belong to no field.
     */
    public static final int wp_termsconditions_couldnotload=0x7f120f80;
}
