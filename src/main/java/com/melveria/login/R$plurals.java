/*
 * Maps each plural string resource of the app to the int ID Android uses to look it up, and holds
 * nothing but constants. Each value follows the platform's resource ID layout: the top byte 0x7f
 * marks the app's own package, the next byte the resource type (0x10 for every field here), and
 * the low 16 bits the entry index. An ID of this kind is what Resources.getQuantityString takes
 * together with a count, and the platform then picks the plural form for the current locale. No
 * state is held and no call order is needed.
 */
package com.melveria.login;

/**
 * These fields are static final ints set from literals, so they are compile-time constants and
 * Java copies their values into each class that reads them; a value changed here reaches only the
 * callers that are also recompiled.
 */
public final class R$plurals {
  /**
   * Worked layout example: 0x7f100000 splits into package byte 0x7f, type byte 0x10 and entry
   * 0x0000, so this is entry 0 of the plural type; the next two fields are entries 1 and 2.
   */
  public static final int accessibility_hours=0x7f100000;
  public static final int accessibility_minutes=0x7f100001;
  public static final int accessibility_seconds=0x7f100002;
  /**
   * Entries do not run consecutively (0x7f100002 is followed by 0x7f100005), so an ID must always
   * be taken from its named field and never computed by adding an offset to a neighbour.
   */
  public static final int exo_controls_fastforward_by_amount_description=0x7f100005;
  public static final int exo_controls_rewind_by_amount_description=0x7f100006;
  public static final int mtrl_badge_content_description=0x7f10000a;
  /**
   * Constants whose names differ only by a suffix such as _pt, _2010 or _overdue are separate
   * resources with distinct IDs; choosing the wrong sibling still compiles, since all are plain
   * ints, but shows a different text.
   */
  public static final int wp_alert_billingautopayerror=0x7f10000d;
  public static final int wp_alert_billingbalancedue=0x7f10000e;
  public static final int wp_alert_billingbalancedue_overdue=0x7f10000f;
  public static final int wp_alert_healthadvisory=0x7f100010;
  public static final int wp_alert_healthadvisory_2010=0x7f100011;
  public static final int wp_alert_healthadvisory_pt=0x7f100012;
  public static final int wp_alert_healthadvisory_pt_2010=0x7f100013;
  public static final int wp_alert_inpatientlabs=0x7f100014;
  public static final int wp_alert_inpatientlabs_pt=0x7f100015;
  public static final int wp_alert_labs=0x7f100016;
  public static final int wp_alert_labs_2010=0x7f100017;
  public static final int wp_alert_labs_pt=0x7f100018;
  public static final int wp_alert_labs_pt_2010=0x7f100019;
  public static final int wp_alert_newbillingletter=0x7f10001a;
  public static final int wp_alert_newfaletter=0x7f10001b;
  public static final int wp_alert_newfaletter_pt=0x7f10001c;
  public static final int wp_alert_newinsuranceinvoice=0x7f10001d;
  public static final int wp_alert_newletter=0x7f10001e;
  public static final int wp_alert_newletter_pt=0x7f10001f;
  public static final int wp_alert_questionnaire=0x7f100020;
  public static final int wp_alert_questionnaire_pt=0x7f100021;
  public static final int wp_alert_rxrefilldelivered=0x7f100022;
  public static final int wp_alert_rxrefilldelivered_pt=0x7f100023;
  public static final int wp_alert_rxrefillpickup=0x7f100024;
  public static final int wp_alert_rxrefillpickup_pt=0x7f100025;
  public static final int wp_alert_todo_change_proxy=0x7f100026;
  public static final int wp_alert_todo_change_pt=0x7f100027;
  public static final int wp_alert_todo_proxy=0x7f100028;
  public static final int wp_alert_todo_pt=0x7f100029;
  /**
   * Each of these appointment variants is its own entry; the quantity passed with the ID selects
   * only the plural form within one entry and never switches between these siblings.
   */
  public static final int wp_alert_upcomingappointment=0x7f10002a;
  public static final int wp_alert_upcomingappointment_2010=0x7f10002b;
  public static final int wp_alert_upcomingappointment_no_provider=0x7f10002c;
  public static final int wp_alert_upcomingappointment_pt=0x7f10002d;
  public static final int wp_alert_upcomingappointment_pt_2010=0x7f10002e;
  public static final int wp_alert_upcomingappointment_pt_no_provider=0x7f10002f;
  public static final int wp_alert_upcomingappointment_pt_today=0x7f100030;
  public static final int wp_alert_upcomingappointment_pt_today_no_provider=0x7f100031;
  public static final int wp_alert_upcomingappointment_today=0x7f100032;
  public static final int wp_alert_upcomingappointment_today_no_provider=0x7f100033;
  public static final int wp_alert_webonly_pt=0x7f100034;
  public static final int wp_alert_webonly_pt_jump=0x7f100035;
  public static final int wp_alerts_estimates=0x7f100036;
  public static final int wp_alerts_estimates_pt=0x7f100037;
  public static final int wp_alerts_newmessage=0x7f100038;
  public static final int wp_alerts_newmessage_2010=0x7f100039;
  public static final int wp_alerts_newmessage_pt=0x7f10003a;
  public static final int wp_alerts_newmessage_pt_2010=0x7f10003b;
  public static final int wp_alerts_newstatement=0x7f10003c;
  public static final int wp_alerts_researchstudy=0x7f10003d;
  public static final int wp_appointment_acc_cancel_appointment_button=0x7f10003e;
  public static final int wp_appointment_available_appointments_header=0x7f10003f;
  public static final int wp_appointment_available_appointments_with_name_header=0x7f100040;
  public static final int wp_appointment_cancel_appointment_button_title=0x7f100041;
  public static final int wp_appointment_direct_cancellation_succeeded_alert_message=0x7f100042;
  public static final int wp_appointment_direct_scheduled_success_alert_message=0x7f100043;
  public static final int wp_appointment_direct_scheduled_success_message=0x7f100044;
  public static final int wp_appointment_direct_scheduled_success_title=0x7f100045;
  /**
   * For a plural ID the count argument decides the form: in English, getQuantityString(id, 1, ...)
   * uses the one form while 2 or 0 use the other form, and locales with more categories such as
   * few or many can pick further forms for the same ID.
   */
  public static final int wp_appointment_duration_hours=0x7f100046;
  public static final int wp_appointment_duration_minutes_hours=0x7f100047;
  public static final int wp_appointment_number_upcoming_procedures=0x7f100048;
  public static final int wp_appointment_request_scheduled_success_message=0x7f100049;
  public static final int wp_appointment_request_scheduled_success_title=0x7f10004a;
  public static final int wp_appointment_surgical_details_title_time_full=0x7f10004b;
  /**
   * The field name repeats the resource name exactly, mixed case included, so a name-based lookup
   * through Resources.getIdentifier must use this same spelling to get 0x7f10004c back.
   */
  public static final int wp_appointment_surgical_details_title_time_fuzzy_12Hour_AM=0x7f10004c;
  public static final int wp_appointment_surgical_details_title_time_fuzzy_12Hour_PM=0x7f10004d;
  public static final int wp_appointment_surgical_details_title_time_fuzzy_24Hour_AM=0x7f10004e;
  public static final int wp_appointment_surgical_details_title_time_fuzzy_24Hour_PM=0x7f10004f;
  public static final int wp_appointment_surgical_details_title_time_none=0x7f100050;
  public static final int wp_appointments_list_appointment_requests_schedule_text=0x7f100051;
  public static final int wp_future_appointment_change_appointment_button_title_cancel=0x7f100052;
  /**
   * Hours and minutes are split into separate plural entries, and getQuantityString takes a single
   * quantity per call, so text needing both a nonzero hour count and a minute count takes two
   * lookups, one per entry.
   */
  public static final int wp_happening_soon_timespan_nearby_hours=0x7f100053;
  public static final int wp_happening_soon_timespan_nearby_minutes=0x7f100054;
  public static final int wp_happening_soon_timespan_timeofday_afternoon_hours=0x7f100055;
  public static final int wp_happening_soon_timespan_timeofday_afternoon_minutes=0x7f100056;
  public static final int wp_happening_soon_timespan_timeofday_evening_hours=0x7f100057;
  public static final int wp_happening_soon_timespan_timeofday_evening_minutes=0x7f100058;
  public static final int wp_happening_soon_timespan_timeofday_morning_hours=0x7f100059;
  public static final int wp_happening_soon_timespan_timeofday_morning_minutes=0x7f10005a;
  public static final int wp_happening_soon_timespan_timeofday_night_hours=0x7f10005b;
  public static final int wp_happening_soon_timespan_timeofday_night_minutes=0x7f10005c;
  public static final int wp_home_feed_h2g_error=0x7f10005d;
  public static final int wp_home_feed_h2g_error_title=0x7f10005e;
  public static final int wp_home_feed_todo_appointmenttask_label=0x7f10005f;
  public static final int wp_home_feed_todo_educationtask_label=0x7f100060;
  public static final int wp_home_feed_todo_flowsheettask_label=0x7f100061;
  public static final int wp_home_feed_todo_genpattask_label=0x7f100062;
  public static final int wp_home_feed_todo_medicationtask_label=0x7f100063;
  public static final int wp_home_feed_todo_questionnairetask_label=0x7f100064;
  public static final int wp_home_menu_search_results_found=0x7f100065;
  public static final int wp_homepage_accessibility_feed_header_text=0x7f100066;
  public static final int wp_homepage_accessibility_feed_header_text_self=0x7f100067;
  public static final int wp_infection_control_covid_screening_status_screened_hours_ago=0x7f100068;
  public static final int wp_infection_control_covid_status_h2g_error=0x7f100069;
  public static final int wp_infection_control_covid_status_h2g_error_title=0x7f10006a;
  public static final int wp_infection_control_covid_test_status_daysago=0x7f10006b;
  public static final int wp_infection_control_covid_test_status_hoursago=0x7f10006c;
  public static final int wp_infection_control_covid_test_status_tested_but_old=0x7f10006d;
  public static final int wp_infection_control_covid_vaccine_status_completed_doses=0x7f10006e;
  public static final int wp_infection_control_covid_vaccine_status_completed_doses_prelogin=0x7f10006f;
  /**
   * Here the index jumps from 0x6f to 0x71; as elsewhere, the literal in each field is the only
   * source for its ID.
   */
  public static final int wp_infection_control_covid_vaccine_status_in_progress_no_req_doses=0x7f100071;
  public static final int wp_infection_control_qr_display_intro_text_with_personal_data_disclaimer=0x7f100072;
  public static final int wp_infection_control_qr_display_vaccination_skew_status=0x7f100073;
  /**
   * A count of zero is still a valid quantity: English uses the other form for it, so zero
   * attempts yields the same form as several attempts.
   */
  public static final int wp_login_wrong_passcode_attempts=0x7f100074;
  public static final int wp_now_problem_label_multiple_problems=0x7f100075;
  public static final int wp_pastappointment_diagnosis=0x7f100076;
  public static final int wp_pastappointment_medications=0x7f100077;
  public static final int wp_pastappointment_reasons=0x7f100078;
  public static final int wp_pastappointment_vitals=0x7f100079;
  public static final int wp_permissions_prominent_disclosures_title=0x7f10007a;
  public static final int wp_springboard_new_notifications_accessibility_text=0x7f10007b;
  /**
   * Entries with test in their names are ordinary IDs with the same type byte and numbering as the
   * rest; nothing in this class sets them apart.
   */
  public static final int wp_test_plural_testing=0x7f10007c;
  public static final int wp_test_plural_testing_fallback=0x7f10007d;
  public static final int wp_test_string_with_plurals=0x7f10007e;
  public static final int wp_todo_patientcreatedtask_create_recurrence_days=0x7f10007f;
  public static final int wp_todo_patientcreatedtask_create_recurrence_selection_days=0x7f100080;
  public static final int wp_todo_patientcreatedtask_create_recurrence_selection_weeks=0x7f100081;
  public static final int wp_todo_patientcreatedtask_create_recurrence_weeks=0x7f100082;
  /**
   * The last entry's index is 0x83; every value in the class is distinct, which lets an ID be
   * mapped back to exactly one resource name.
   */
  public static final int wp_todo_personalize_schedule_bucket_description=0x7f100083;

  /**
   * The private constructor stops instantiation, since the class carries only static constants and
   * an instance would hold nothing.
   */
  private R$plurals() {}
}
