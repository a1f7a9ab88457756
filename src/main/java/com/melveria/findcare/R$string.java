/*
 * Declares one public static final int per named text, all held in a single final class with no
 * methods, so other code reads a value as R$string.name. The names run in character order, with
 * '_' sorting below lowercase letters, and the values climb with them, so no two shown values are
 * equal. Any field whose initializer is a constant expression is a compile-time constant, so Java
 * copies its number into each class that reads it. The run of values has holes, so a field's value
 * must be read by name and never computed from a neighbour.
 */
package com.melveria.findcare;

/**
 * Declared final with no methods, so it cannot be subclassed and does nothing but group the
 * constants below. An instance can still be made through the implicit public constructor, but it
 * would hold no state, since every field is static.
 */
public final class R$string {
  /**
   * Where no hole is left, values rise by one down the list: this is 0x7f120450 and the next
   * field, virtual_health_overview_evisit_title, is 0x7f120451. A class compiled against this
   * field keeps 0x7f120450 inlined, so changing the number here only reaches readers that are
   * compiled again.
   */
  public static final int virtual_health_overview_evisit_button_text=0x7f120450;
  public static final int virtual_health_overview_evisit_title=0x7f120451;
  public static final int virtual_health_overview_page_title=0x7f120452;
  public static final int virtual_health_overview_telehealth_body=0x7f120453;
  public static final int virtual_health_overview_telehealth_button_text=0x7f120454;
  public static final int virtual_health_overview_telehealth_title=0x7f120455;
  /**
   * Sits after the three telehealth fields because, at the first letter after t, 'e' in telehealth
   * sorts before 'i' in title. That gives 0x7f120456 here and leaves the uc fields at 0x7f120457
   * to 0x7f120459.
   */
  public static final int virtual_health_overview_title=0x7f120456;
  public static final int virtual_health_overview_uc_body=0x7f120457;
  public static final int virtual_health_overview_uc_button_text=0x7f120458;
  public static final int virtual_health_overview_uc_title=0x7f120459;
  /**
   * Like every field here, this is a bare int, so the compiler cannot tell a text key from any
   * other int. Passing, say, 0x7f12045a where a different kind of value is expected still
   * compiles.
   */
  public static final int wait_time_info_icon_content_description=0x7f12045a;
  public static final int wait_time_info_message;
  public static final int wait_time_info_title;
  /**
   * This field is 0x7f12045d, and web_service_base_url on the next line is 0x7f12045f. No shown
   * name holds 0x7f12045e, so adding one to this value does not give the next field.
   */
  public static final int wallet_buy_button_place_holder=0x7f12045d;
  /**
   * Despite the wording of its name, the field holds only the int 0x7f12045f, and no text is
   * stored in this class. The next value, 0x7f12046f, is sixteen higher, a further hole in the
   * numbering.
   */
  public static final int web_service_base_url=0x7f12045f;
  /**
   * The wp_account_settings_ run goes from 0x7f12046f to wp_account_settings_touchid_label at
   * 0x7f12048f. Within it, 0x7f120484 and 0x7f12048e belong to no name, so the run's size cannot
   * be worked out from its end values.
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
  /**
   * The change and choose titles each come in an _account and a _patient form on adjacent values,
   * for example 0x7f120479 and 0x7f12047a here. Both are plain ints, so picking the wrong one is
   * never caught at compile time.
   */
  public static final int wp_account_settings_change_default_person_setting_title_account=0x7f120479;
  public static final int wp_account_settings_change_default_person_setting_title_patient=0x7f12047a;
  public static final int wp_account_settings_choose_default_person_setting_title_account=0x7f12047b;
  public static final int wp_account_settings_choose_default_person_setting_title_patient=0x7f12047c;
  public static final int wp_account_settings_current_default_person_setting_text=0x7f12047d;
  public static final int wp_account_settings_deactivate_account_button_title=0x7f12047e;
  public static final int wp_account_settings_deactivate_account_footer=0x7f12047f;
  /**
   * The three default_person fields sort as alert_title, remove_button, then setting_description,
   * on 0x7f120480 to 0x7f120482. They follow wp_account_settings_deactivate_account_footer because
   * "def" comes after "dea".
   */
  public static final int wp_account_settings_default_person_alert_title=0x7f120480;
  public static final int wp_account_settings_default_person_remove_button=0x7f120481;
  public static final int wp_account_settings_default_person_setting_description=0x7f120482;
  public static final int wp_account_settings_empty_field_accessibility_text=0x7f120483;
  public static final int wp_account_settings_faceid_label=0x7f120485;
  public static final int wp_account_settings_legal_row_title=0x7f120486;
  public static final int wp_account_settings_prelogincovid_footer_text=0x7f120487;
  public static final int wp_account_settings_prelogincovid_row_text=0x7f120488;
  /**
   * The five secondary_login messages sit on consecutive values from 0x7f120489 to 0x7f12048d. The
   * next hole comes right after them: touchid_label jumps to 0x7f12048f.
   */
  public static final int wp_account_settings_secondary_login_biometric_login_successfully_enabled_message=0x7f120489;
  public static final int wp_account_settings_secondary_login_face_id_successfully_enabled_message=0x7f12048a;
  public static final int wp_account_settings_secondary_login_passcode_successfully_set_message=0x7f12048b;
  public static final int wp_account_settings_secondary_login_passcode_successfully_updated_message=0x7f12048c;
  public static final int wp_account_settings_secondary_login_touch_id_successfully_enabled_message=0x7f12048d;
  public static final int wp_account_settings_touchid_label=0x7f12048f;
  public static final int wp_activity_preferences_alert_title_unsaved_changes=0x7f120490;
  public static final int wp_activity_title_for_refusal_patient=0x7f120491;
  /**
   * wp_add_biometric_failed, at 0x7f120492, comes before wp_addpasscode_failed, at 0x7f120493,
   * because at the fifth letter '_' (0x5F) sorts below 'p' (0x70).
   */
  public static final int wp_add_biometric_failed=0x7f120492;
  public static final int wp_addpasscode_failed=0x7f120493;
  /**
   * "advisories" sorts before "advisory" because 'i' comes before 'y', so both wp_advisories_
   * fields take 0x7f120494 and 0x7f120495 ahead of wp_advisory_accept at 0x7f120496.
   */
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
   * Most status names have both a plain form and a withdate form, but sorting does not always keep
   * them together. wp_advisory_status_due is 0x7f1204a4 and duewithdate is 0x7f1204a7, with the
   * two duesoon fields in between. pendingwithdate, at 0x7f1204ac, has no plain status_ partner,
   * and unknown, at 0x7f1204af, has no withdate one.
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
  public static final int wp_advisory_status_unknown=0x7f1204af;
  public static final int wp_advisory_toast_marked_complete=0x7f1204b0;
  public static final int wp_after_visit_summary=0x7f1204b1;
  /**
   * The four autowaitlist names sort as the base name, _pt, _pt_visittype and _visittype, on
   * 0x7f1204b2 to 0x7f1204b5. So the _visittype form of the base name is three values away from
   * it, not one.
   */
  public static final int wp_alert_autowaitlist=0x7f1204b2;
  public static final int wp_alert_autowaitlist_pt=0x7f1204b3;
  public static final int wp_alert_autowaitlist_pt_visittype=0x7f1204b4;
  public static final int wp_alert_autowaitlist_visittype=0x7f1204b5;
  /**
   * The cross_org telemedicine fields sort with disabled first, and each base name is followed by
   * its _no_org_name form. That gives 0x7f1204b6 to 0x7f1204b9, in pairs.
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
   * The details_not_available fields cross two suffixes, _org and _proxy, giving four forms each
   * for appt and test, on 0x7f1204c2 to 0x7f1204c9. The plain _proxy form sorts after the
   * _org_proxy form because 'o' comes before 'p'.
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
  /**
   * This is 0x7f1204cc, and the next field, wp_alert_option_reset_password_on_invalid_credentials,
   * is 0x7f1204cf. Neither 0x7f1204cd nor 0x7f1204ce belongs to a shown name.
   */
  public static final int wp_alert_noemail=0x7f1204cc;
  public static final int wp_alert_option_reset_password_on_invalid_credentials=0x7f1204cf;
  public static final int wp_alert_paperlesssignup=0x7f1204d0;
  public static final int wp_alert_passwordexpire=0x7f1204d1;
  public static final int wp_alert_proxyaccessexpiration=0x7f1204d2;
  public static final int wp_alert_pushnotifications=0x7f1204d3;
  /**
   * wp_alert_rxrefill is 0x7f1204d4, but wp_alert_rxrrefill_pt lands at 0x7f1204d9, after the four
   * rxrefilldue fields. At the fourth character of the rx names, 'r' sorts after 'e'.
   */
  public static final int wp_alert_rxrefill=0x7f1204d4;
  public static final int wp_alert_rxrefilldue_multiple=0x7f1204d5;
  public static final int wp_alert_rxrefilldue_proxy_multiple=0x7f1204d6;
  public static final int wp_alert_rxrefilldue_proxy_single=0x7f1204d7;
  public static final int wp_alert_rxrefilldue_single=0x7f1204d8;
  public static final int wp_alert_rxrrefill_pt=0x7f1204d9;
  public static final int wp_alert_schedulingticket=0x7f1204da;
  public static final int wp_alert_schedulingticket_pt=0x7f1204db;
  public static final int wp_alert_settings_button_title=0x7f1204dc;
  /**
   * The six telemedicine alerts cover a base name and a _pt name, each also in _ondemand and
   * _today forms, on 0x7f1204dd to 0x7f1204e2. The _pt forms sit between the base name and its
   * _today form.
   */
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
   * The wp_alerts_ fields come after every wp_alert_ field because at the ninth character '_'
   * sorts below 's'. The run goes on without a hole, from 0x7f1204eb to 0x7f1204ed.
   */
  public static final int wp_alerts_newstatement_2010=0x7f1204ed;
  public static final int wp_alerts_newstatement_multiguarantor=0x7f1204ee;
  public static final int wp_allergies_empty=0x7f1204ef;
  /**
   * The nine numbered allergy fields take one value each, equal to 0x7f1204ef plus the number; for
   * example, allergy_5 is 0x7f1204ef + 5 = 0x7f1204f4. This holds only because the nine
   * single-digit names are adjacent here with no hole. The shown code gives no value for any
   * number outside 1 to 9.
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
   * The warning message is split over three fields, _p1 to _p3, on 0x7f1204fb to 0x7f1204fd. A
   * caller that needs the whole message has to read all three by name.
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
  /**
   * In the wp_appointment_acc_ run, a _with_address form is not always next to its base name.
   * wp_appointment_acc_linked_fast_pass_offer is 0x7f120510, but its _with_address form is
   * 0x7f120513, because the two keep_button fields sort between them.
   */
  public static final int wp_appointment_acc_appointment_cell_summary_barcode_ready=0x7f120507;
  public static final int wp_appointment_acc_barcode_image=0x7f120508;
  public static final int wp_appointment_acc_call_button_string=0x7f120509;
  public static final int wp_appointment_acc_cancel_reschedule_appointment_button=0x7f12050a;
  public static final int wp_appointment_acc_composite_visit_part=0x7f12050b;
  public static final int wp_appointment_acc_data_h2g_incomplete=0x7f12050c;
  public static final int wp_appointment_acc_early_arrival_reason_button=0x7f12050d;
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
  /**
   * Comes after every wp_appointment_acc_ field because, after "acc", '_' sorts below 'e'. It
   * takes 0x7f12051a, the value right after the last acc_ field.
   */
  public static final int wp_appointment_accept_standalone_wait_list_offer_message=0x7f12051a;
  public static final int wp_appointment_add_to_calendar_alert_title=0x7f12051b;
  public static final int wp_appointment_add_to_calendar_already_exists_alert_message=0x7f12051c;
  public static final int wp_appointment_add_to_calendar_exclude_details_action_title=0x7f12051d;
  public static final int wp_appointment_add_to_calendar_include_details_action_title=0x7f12051e;
  public static final int wp_appointment_admission_date_string=0x7f12051f;
  public static final int wp_appointment_alert_scheduling_failed_message=0x7f120520;
  public static final int wp_appointment_alert_scheduling_failed_title=0x7f120521;
  /**
   * The seven accessibility fields, from 0x7f120522 to 0x7f120528, cover every non-empty mix of
   * location, bluetooth and alarm before _missing, one field per mix. The word order inside a name
   * varies (alarm_bluetooth here, location_bluetooth_alarm later), so the exact field name has to
   * be used.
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
  public static final int wp_appointment_arrival_banner_body_proxy_subject=0x7f12052d;
  public static final int wp_appointment_arrival_banner_button=0x7f12052e;
  public static final int wp_appointment_arrival_banner_button_proxy_subject=0x7f12052f;
  /**
   * The banner title has three forms on adjacent values: plain at 0x7f120530, _checked_in at
   * 0x7f120531 and _proxy_subject at 0x7f120532. The body and button fields above follow the same
   * plain-then-_proxy_subject order.
   */
  public static final int wp_appointment_arrival_banner_title=0x7f120530;
  public static final int wp_appointment_arrival_banner_title_checked_in=0x7f120531;
  public static final int wp_appointment_arrival_banner_title_proxy_subject=0x7f120532;
  public static final int wp_appointment_arrival_begin_button=0x7f120533;
  public static final int wp_appointment_arrival_check_in_error=0x7f120534;
  public static final int wp_appointment_arrival_check_in_error_title=0x7f120535;
  public static final int wp_appointment_arrival_checkin_announcement=0x7f120536;
  /**
   * The four correct_time dwell messages form a grid of two suffixes, _other and _no_time, on
   * 0x7f120537 to 0x7f12053a. A caller picks one of the four by field name.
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
  /**
   * wp_appointment_arrival_nextstep_ fields come after the next_step_ ones because '_' sorts below
   * 's'. So the two spellings are not interleaved: 0x7f120544 and 0x7f120545, then 0x7f120546 to
   * 0x7f120548.
   */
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
   * The bluetooth permission fields run from 0x7f120552 to 0x7f120559. The three learnmore parts,
   * _p1 to _p3, sit on adjacent values and would have to be read together by name.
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
  /**
   * The location confirmation fields end in a suffix that sets the variant (_always, _precise and
   * others). The error field, with "error" between confirmation and its suffix, sorts between the
   * _android and _ios forms, at 0x7f120563.
   */
  public static final int wp_appointment_arrival_permissions_activity_location_confirmation_android=0x7f120560;
  public static final int wp_appointment_arrival_permissions_activity_location_confirmation_android_always=0x7f120561;
  public static final int wp_appointment_arrival_permissions_activity_location_confirmation_android_precise=0x7f120562;
  public static final int wp_appointment_arrival_permissions_activity_location_confirmation_error_android_precise=0x7f120563;
  public static final int wp_appointment_arrival_permissions_activity_location_confirmation_ios=0x7f120564;
  public static final int wp_appointment_arrival_permissions_activity_location_confirmation_ios_precise=0x7f120565;
  public static final int wp_appointment_arrival_permissions_activity_location_error_android=0x7f120566;
  public static final int wp_appointment_arrival_permissions_activity_location_error_android_always=0x7f120567;
  public static final int wp_appointment_arrival_permissions_activity_location_error_android_precise=0x7f120568;
  public static final int wp_appointment_arrival_permissions_activity_location_error_ios=0x7f120569;
  public static final int wp_appointment_arrival_permissions_activity_location_error_ios_precise=0x7f12056a;
  public static final int wp_appointment_arrival_permissions_activity_location_instructions_android_precise=0x7f12056b;
  public static final int wp_appointment_arrival_permissions_activity_location_instructions_ios_precise=0x7f12056c;
  /**
   * The learnmore fields in this run sort as _android_p1 and its _always and _precise forms, then
   * _ios_p1_precise, then _p2, on 0x7f12056d to 0x7f120571. Only the p1 parts carry a platform
   * word in their names.
   */
  public static final int wp_appointment_arrival_permissions_activity_location_learnmore_android_p1=0x7f12056d;
  public static final int wp_appointment_arrival_permissions_activity_location_learnmore_android_p1_always=0x7f12056e;
  public static final int wp_appointment_arrival_permissions_activity_location_learnmore_android_p1_precise=0x7f12056f;
  public static final int wp_appointment_arrival_permissions_activity_location_learnmore_ios_p1_precise=0x7f120570;
  public static final int wp_appointment_arrival_permissions_activity_location_learnmore_p2=0x7f120571;
  public static final int wp_appointment_arrival_permissions_activity_location_permission_denied_warning_android=0x7f120572;
  public static final int wp_appointment_arrival_permissions_activity_location_permission_denied_warning_ios=0x7f120573;
  public static final int wp_appointment_arrival_permissions_activity_location_permission_denied_warning_ios_precise=0x7f120574;
  public static final int wp_appointment_arrival_permissions_activity_location_title_android=0x7f120575;
  public static final int wp_appointment_arrival_permissions_activity_location_title_ios=0x7f120576;
  public static final int wp_appointment_arrival_permissions_activity_location_warning_android=0x7f120577;
  public static final int wp_appointment_arrival_permissions_activity_location_warning_android_all=0x7f120578;
  public static final int wp_appointment_arrival_permissions_activity_location_while_using_warning_ios=0x7f120579;
  public static final int wp_appointment_arrival_permissions_activity_location_while_using_warning_ios_precise=0x7f12057a;
  public static final int wp_appointment_arrival_permissions_activity_precise_location_denied_warning_ios=0x7f12057b;
  public static final int wp_appointment_arrival_permissions_activity_title=0x7f12057c;
  /**
   * The last field shown ends the run at 0x7f12057e, the highest value in the class. Its
   * _permissions form is one above the field on this line, 0x7f12057d.
   */
  public static final int wp_appointment_arrival_permissions_activity_turn_on_bluetooth_button_android=0x7f12057d;
  public static final int wp_appointment_arrival_permissions_activity_turn_on_bluetooth_button_android_permissions=0x7f12057e;
}
