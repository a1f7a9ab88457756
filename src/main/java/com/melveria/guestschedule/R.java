package com.melveria.guestschedule;

public final class R {

    public static final class plurals {
        public static final int accessibility_hours = 2131755008;
        public static final int accessibility_minutes = 2131755009;
        public static final int accessibility_seconds = 2131755010;
        public static final int exo_controls_fastforward_by_amount_description = 2131755013;
        public static final int exo_controls_rewind_by_amount_description = 2131755014;
        public static final int mtrl_badge_content_description = 2131755018;
        public static final int wp_alert_billingautopayerror = 2131755021;
        public static final int wp_alert_billingbalancedue = 2131755022;
        public static final int wp_alert_billingbalancedue_overdue = 2131755023;
        public static final int wp_alert_healthadvisory = 2131755024;
        public static final int wp_alert_healthadvisory_2010 = 2131755025;
        public static final int wp_alert_healthadvisory_pt = 2131755026;
        public static final int wp_alert_healthadvisory_pt_2010 = 2131755027;
        public static final int wp_alert_inpatientlabs = 2131755028;
        public static final int wp_alert_inpatientlabs_pt = 2131755029;
        public static final int wp_alert_labs = 2131755030;
        public static final int wp_alert_labs_2010 = 2131755031;
        public static final int wp_alert_labs_pt = 2131755032;
        public static final int wp_alert_labs_pt_2010 = 2131755033;
        public static final int wp_alert_newbillingletter = 2131755034;
        public static final int wp_alert_newfaletter = 2131755035;
        public static final int wp_alert_newfaletter_pt = 2131755036;
        public static final int wp_alert_newinsuranceinvoice = 2131755037;
        public static final int wp_alert_newletter = 2131755038;
        public static final int wp_alert_newletter_pt = 2131755039;
        public static final int wp_alert_questionnaire = 2131755040;
        public static final int wp_alert_questionnaire_pt = 2131755041;
        public static final int wp_alert_rxrefilldelivered = 2131755042;
        public static final int wp_alert_rxrefilldelivered_pt = 2131755043;
        public static final int wp_alert_rxrefillpickup = 2131755044;
        public static final int wp_alert_rxrefillpickup_pt = 2131755045;
        public static final int wp_alert_todo_change_proxy = 2131755046;
        public static final int wp_alert_todo_change_pt = 2131755047;
        public static final int wp_alert_todo_proxy = 2131755048;
        public static final int wp_alert_todo_pt = 2131755049;
        public static final int wp_alert_upcomingappointment = 2131755050;
        public static final int wp_alert_upcomingappointment_2010 = 2131755051;
        public static final int wp_alert_upcomingappointment_no_provider = 2131755052;
        public static final int wp_alert_upcomingappointment_pt = 2131755053;
        public static final int wp_alert_upcomingappointment_pt_2010 = 2131755054;
        public static final int wp_alert_upcomingappointment_pt_no_provider = 2131755055;
        public static final int wp_alert_upcomingappointment_pt_today = 2131755056;
        public static final int wp_alert_upcomingappointment_pt_today_no_provider = 2131755057;
        public static final int wp_alert_upcomingappointment_today = 2131755058;
        public static final int wp_alert_upcomingappointment_today_no_provider = 2131755059;
        public static final int wp_alert_webonly_pt = 2131755060;
        public static final int wp_alert_webonly_pt_jump = 2131755061;
        public static final int wp_alerts_estimates = 2131755062;
        public static final int wp_alerts_estimates_pt = 2131755063;
        public static final int wp_alerts_newmessage = 2131755064;
        public static final int wp_alerts_newmessage_2010 = 2131755065;
        public static final int wp_alerts_newmessage_pt = 2131755066;
        public static final int wp_alerts_newmessage_pt_2010 = 2131755067;
        public static final int wp_alerts_newstatement = 2131755068;
        public static final int wp_alerts_researchstudy = 2131755069;
        public static final int wp_appointment_acc_cancel_appointment_button = 2131755070;
        public static final int wp_appointment_available_appointments_header = 2131755071;
        public static final int wp_appointment_available_appointments_with_name_header = 2131755072;
        public static final int wp_appointment_cancel_appointment_button_title = 2131755073;
        public static final int wp_appointment_direct_cancellation_succeeded_alert_message = 2131755074;
        public static final int wp_appointment_direct_scheduled_success_alert_message = 2131755075;
        public static final int wp_appointment_direct_scheduled_success_message = 2131755076;
        public static final int wp_appointment_direct_scheduled_success_title = 2131755077;
        public static final int wp_appointment_duration_hours = 2131755078;
        public static final int wp_appointment_duration_minutes_hours = 2131755079;
        public static final int wp_appointment_number_upcoming_procedures = 2131755080;
        public static final int wp_appointment_request_scheduled_success_message = 2131755081;
        public static final int wp_appointment_request_scheduled_success_title = 2131755082;
        public static final int wp_appointment_surgical_details_title_time_full = 2131755083;
        public static final int wp_appointment_surgical_details_title_time_fuzzy_12Hour_AM = 2131755084;
        public static final int wp_appointment_surgical_details_title_time_fuzzy_12Hour_PM = 2131755085;
        public static final int wp_appointment_surgical_details_title_time_fuzzy_24Hour_AM = 2131755086;
        public static final int wp_appointment_surgical_details_title_time_fuzzy_24Hour_PM = 2131755087;
        public static final int wp_appointment_surgical_details_title_time_none = 2131755088;
        public static final int wp_appointments_list_appointment_requests_schedule_text = 2131755089;
        public static final int wp_future_appointment_change_appointment_button_title_cancel = 2131755090;
        public static final int wp_happening_soon_timespan_nearby_hours = 2131755091;
        public static final int wp_happening_soon_timespan_nearby_minutes = 2131755092;
        public static final int wp_happening_soon_timespan_timeofday_afternoon_hours = 2131755093;
        public static final int wp_happening_soon_timespan_timeofday_afternoon_minutes = 2131755094;
        public static final int wp_happening_soon_timespan_timeofday_evening_hours = 2131755095;
        public static final int wp_happening_soon_timespan_timeofday_evening_minutes = 2131755096;
        public static final int wp_happening_soon_timespan_timeofday_morning_hours = 2131755097;
        public static final int wp_happening_soon_timespan_timeofday_morning_minutes = 2131755098;
        public static final int wp_happening_soon_timespan_timeofday_night_hours = 2131755099;
        public static final int wp_happening_soon_timespan_timeofday_night_minutes = 2131755100;
        public static final int wp_home_feed_h2g_error = 2131755101;
        public static final int wp_home_feed_h2g_error_title = 2131755102;
        public static final int wp_home_feed_todo_appointmenttask_label = 2131755103;
        public static final int wp_home_feed_todo_educationtask_label = 2131755104;
        public static final int wp_home_feed_todo_flowsheettask_label = 2131755105;
        public static final int wp_home_feed_todo_genpattask_label = 2131755106;
        public static final int wp_home_feed_todo_medicationtask_label = 2131755107;
        public static final int wp_home_feed_todo_questionnairetask_label = 2131755108;
        public static final int wp_home_menu_search_results_found = 2131755109;
        public static final int wp_homepage_accessibility_feed_header_text = 2131755110;
        public static final int wp_homepage_accessibility_feed_header_text_self = 2131755111;
        public static final int wp_infection_control_covid_screening_status_screened_hours_ago = 2131755112;
        public static final int wp_infection_control_covid_status_h2g_error = 2131755113;
        public static final int wp_infection_control_covid_status_h2g_error_title = 2131755114;
        public static final int wp_infection_control_covid_test_status_daysago = 2131755115;
        public static final int wp_infection_control_covid_test_status_hoursago = 2131755116;
        public static final int wp_infection_control_covid_test_status_tested_but_old = 2131755117;
        public static final int wp_infection_control_covid_vaccine_status_completed_doses = 2131755118;
        public static final int wp_infection_control_covid_vaccine_status_completed_doses_prelogin = 2131755119;
        public static final int wp_infection_control_covid_vaccine_status_in_progress_no_req_doses = 2131755121;
        public static final int wp_infection_control_qr_display_intro_text_with_personal_data_disclaimer = 2131755122;
        public static final int wp_infection_control_qr_display_vaccination_skew_status = 2131755123;
        public static final int wp_login_wrong_passcode_attempts = 2131755124;
        public static final int wp_now_problem_label_multiple_problems = 2131755125;
        public static final int wp_pastappointment_diagnosis = 2131755126;
        public static final int wp_pastappointment_medications = 2131755127;
        public static final int wp_pastappointment_reasons = 2131755128;
        public static final int wp_pastappointment_vitals = 2131755129;
        public static final int wp_permissions_prominent_disclosures_title = 2131755130;
        public static final int wp_springboard_new_notifications_accessibility_text = 2131755131;
        public static final int wp_test_plural_testing = 2131755132;
        public static final int wp_test_plural_testing_fallback = 2131755133;
        public static final int wp_test_string_with_plurals = 2131755134;
        public static final int wp_todo_patientcreatedtask_create_recurrence_days = 2131755135;
        public static final int wp_todo_patientcreatedtask_create_recurrence_selection_days = 2131755136;
        public static final int wp_todo_patientcreatedtask_create_recurrence_selection_weeks = 2131755137;
        public static final int wp_todo_patientcreatedtask_create_recurrence_weeks = 2131755138;
        public static final int wp_todo_personalize_schedule_bucket_description = 2131755139;

        private plurals() {
        }
    }

    public static final class raw {
        public static final int care_team_tutorial = 2131820544;
        public static final int charles_ssl_proxying_certificate = 2131820545;
        public static final int companion_day_complete_animation_intro = 2131820546;
        public static final int companion_day_complete_animation_loop = 2131820547;
        public static final int companion_footer_feature_animation = 2131820548;
        public static final int companion_midday_header_base_animation = 2131820549;
        public static final int companion_midday_header_feature_animation = 2131820550;
        public static final int companion_morning_header_base_animation = 2131820551;
        public static final int companion_morning_header_feature_animation = 2131820552;
        public static final int companion_night_header_base_animation = 2131820553;
        public static final int companion_night_header_feature_animation = 2131820554;
        public static final int continuingcare_tutorial = 2131820555;
        public static final int education_tutorial = 2131820556;
        public static final int inpatient_header_animation_afternoon = 2131820557;
        public static final int inpatient_header_animation_evening = 2131820558;
        public static final int inpatient_header_animation_morning = 2131820559;
        public static final int inpatient_welcome_header_reveal_animation = 2131820560;
        public static final int messages_tutorial = 2131820561;
        public static final int mydocuments_tutorial = 2131820562;
        public static final int places_keep = 2131820563;
        public static final int questionnaires_tutorial = 2131820564;
        public static final int requests_tutorial = 2131820565;
        public static final int video_fragment_shader = 2131820566;
        public static final int video_vertex_shader = 2131820567;
        public static final int wp_two_factor_icon_animated_failure = 2131820569;
        public static final int wp_two_factor_icon_animated_success = 2131820570;
        public static final int wp_two_factor_icon_initial_state = 2131820571;

        private raw() {
        }
    }

    public static final class xml {
        public static final int brightcove_captioning_settings = 2132148224;
        public static final int image_share_filepaths = 2132148226;
        public static final int network_security_config = 2132148228;
        public static final int remote_config_defaults = 2132148229;
        public static final int standalone_badge = 2132148237;
        public static final int standalone_badge_gravity_bottom_end = 2132148238;
        public static final int standalone_badge_gravity_bottom_start = 2132148239;
        public static final int standalone_badge_gravity_top_start = 2132148240;
        public static final int standalone_badge_offset = 2132148241;
        public static final int wp_network_security_config = 2132148242;
        public static final int wp_preferences = 2132148243;
        public static final int wp_provider_paths = 2132148244;

        private xml() {
        }
    }
}
