package com.melveria.schedulecomponents;

/**
 * Holds int identifiers for views in this component, one public static final field per name. Each
 * field is set from a constant expression, so Java treats it as a compile-time constant and copies
 * the number into any class that reads it. If a value here changes, classes compiled against the
 * old value keep using the old number until they are rebuilt. Because the fields are constants,
 * they can also appear as case labels in a switch, where two equal values would not compile.
 */
public final class R$id {
    /**
     * This is the first value of the upper run. Within the run each field is one more than the one
     * above it, and names go up alphabetically from wp_expiration to wp_futureappointment. For
     * example, the 11th field of this run is 2131364540 + 10 = 2131364550. Inserting a field in
     * the middle without renumbering the rest would give two fields the same value.
     */
    public static final int wp_expiration_message_container = 2131364540;
    public static final int wp_expiration_message_text_view = 2131364541;
    public static final int wp_explanation_text_view = 2131364542;
    public static final int wp_external_container = 2131364543;
    public static final int wp_external_data_icon = 2131364544;
    public static final int wp_external_data_icon_on_photo = 2131364545;
    public static final int wp_external_data_text = 2131364546;
    public static final int wp_external_dxr_container = 2131364547;
    public static final int wp_external_dxr_data_icon = 2131364548;
    public static final int wp_family_access_container = 2131364549;
    public static final int wp_family_access_subtitle_row = 2131364550;
    public static final int wp_fast_pass_divider = 2131364551;
    public static final int wp_feature_container = 2131364552;
    public static final int wp_feature_icon = 2131364553;
    public static final int wp_feature_name = 2131364554;
    public static final int wp_feed = 2131364555;
    public static final int wp_feed_announcement_body = 2131364556;
    public static final int wp_feed_buttons_control = 2131364557;
    public static final int wp_feed_display_string = 2131364558;
    public static final int wp_feed_display_text_control = 2131364559;
    public static final int wp_feed_icon = 2131364560;
    public static final int wp_feed_icon_container = 2131364561;
    public static final int wp_feed_item_content = 2131364562;
    public static final int wp_feed_item_side_bar = 2131364563;
    public static final int wp_feed_item_total = 2131364564;
    public static final int wp_feed_mychart_now_cardview = 2131364565;
    public static final int wp_feed_mychart_now_container = 2131364566;
    public static final int wp_feed_mychart_now_details = 2131364567;
    public static final int wp_feed_mychart_now_end_date_container = 2131364568;
    public static final int wp_feed_mychart_now_end_date_icon = 2131364569;
    public static final int wp_feed_mychart_now_end_date_text = 2131364570;
    public static final int wp_feed_mychart_now_header_area = 2131364571;
    public static final int wp_feed_mychart_now_header_background = 2131364572;
    public static final int wp_feed_mychart_now_header_background_end = 2131364573;
    public static final int wp_feed_mychart_now_header_background_start = 2131364574;
    public static final int wp_feed_mychart_now_location_icon = 2131364575;
    public static final int wp_feed_mychart_now_location_text = 2131364576;
    public static final int wp_feed_mychart_now_primary_problem_text = 2131364577;
    public static final int wp_feed_mychart_now_start_date_icon = 2131364578;
    public static final int wp_feed_mychart_now_start_date_text = 2131364579;
    public static final int wp_feed_mychart_now_whats_new_container = 2131364580;
    public static final int wp_feed_mychart_now_whats_new_icon = 2131364581;
    public static final int wp_feed_mychart_now_whats_new_text = 2131364582;
    public static final int wp_feed_primary_button = 2131364583;
    public static final int wp_feed_secondary_button = 2131364584;
    public static final int wp_feed_sub_display_string = 2131364585;
    public static final int wp_feed_sub_icon = 2131364586;
    public static final int wp_feed_tertiary_button = 2131364587;
    public static final int wp_feed_top_right = 2131364588;
    public static final int wp_fingerprint_image = 2131364589;
    public static final int wp_finish_button = 2131364590;
    public static final int wp_flowsheet_add_reading_root = 2131364591;
    public static final int wp_flowsheet_add_reading_rows_container = 2131364592;
    public static final int wp_flowsheet_add_readings_banner = 2131364593;
    public static final int wp_flowsheet_add_readings_date = 2131364594;
    public static final int wp_flowsheet_add_readings_date_root = 2131364595;
    public static final int wp_flowsheet_add_readings_instructions = 2131364596;
    public static final int wp_flowsheet_add_readings_scroll_view = 2131364597;
    public static final int wp_flowsheet_delete_readings = 2131364598;
    public static final int wp_flowsheet_detail_abnormal = 2131364599;
    public static final int wp_flowsheet_detail_abnormal_text = 2131364600;
    public static final int wp_flowsheet_detail_last_reading = 2131364601;
    /**
     * A separate constant from wp_flowsheet_detail_last_reading, one higher in value. Looking up
     * one of them never returns the view tagged with the other.
     */
    public static final int wp_flowsheet_detail_last_reading2 = 2131364602;
    public static final int wp_flowsheet_detail_last_reading_abnormal = 2131364603;
    public static final int wp_flowsheet_detail_last_slash = 2131364604;
    public static final int wp_flowsheet_detail_name = 2131364605;
    public static final int wp_flowsheet_detail_reading = 2131364606;
    public static final int wp_flowsheet_detail_root = 2131364607;
    public static final int wp_flowsheet_detail_scroll_view = 2131364608;
    public static final int wp_flowsheet_detail_unit = 2131364609;
    public static final int wp_flowsheet_detail_view = 2131364610;
    public static final int wp_flowsheet_empty = 2131364611;
    public static final int wp_flowsheet_end_date = 2131364612;
    public static final int wp_flowsheet_end_date_label = 2131364613;
    public static final int wp_flowsheet_end_date_root = 2131364614;
    public static final int wp_flowsheet_end_date_separator = 2131364615;
    public static final int wp_flowsheet_graph = 2131364616;
    public static final int wp_flowsheet_help_text_icon = 2131364617;
    /**
     * The capital L is part of the identifier. Java names are case-sensitive, so any reference
     * must spell it exactly as written here.
     */
    public static final int wp_flowsheet_list_Loading = 2131364618;
    public static final int wp_flowsheet_list_empty = 2131364619;
    public static final int wp_flowsheet_list_root = 2131364620;
    public static final int wp_flowsheet_root = 2131364621;
    public static final int wp_flowsheet_row_date = 2131364622;
    public static final int wp_flowsheet_row_detail_abnormal_text = 2131364623;
    public static final int wp_flowsheet_row_detail_abnormal_values_view = 2131364624;
    public static final int wp_flowsheet_row_detail_metadata = 2131364625;
    public static final int wp_flowsheet_row_detail_reading = 2131364626;
    /**
     * This is one above wp_flowsheet_row_detail_reading. The two are independent ids, not an index
     * into a list.
     */
    public static final int wp_flowsheet_row_detail_reading2 = 2131364627;
    public static final int wp_flowsheet_row_detail_reading_abnormal_icon = 2131364628;
    public static final int wp_flowsheet_row_detail_reading_container = 2131364629;
    public static final int wp_flowsheet_row_detail_root = 2131364630;
    public static final int wp_flowsheet_row_detail_slash = 2131364631;
    public static final int wp_flowsheet_row_graph = 2131364632;
    public static final int wp_flowsheet_row_more_info = 2131364633;
    public static final int wp_flowsheet_row_name = 2131364634;
    public static final int wp_flowsheet_row_reading = 2131364635;
    public static final int wp_flowsheet_row_reading2 = 2131364636;
    /**
     * The noneditable and editable reading fields have distinct values (2131364637 here,
     * 2131364636 above). Code that switches between the two views must use both constants.
     */
    public static final int wp_flowsheet_row_reading2_noneditable = 2131364637;
    public static final int wp_flowsheet_row_reading_noneditable = 2131364638;
    public static final int wp_flowsheet_row_reading_slash = 2131364639;
    public static final int wp_flowsheet_row_reading_unit = 2131364640;
    public static final int wp_flowsheet_row_time = 2131364641;
    public static final int wp_flowsheet_rows_view = 2131364642;
    public static final int wp_flowsheet_start_date = 2131364643;
    public static final int wp_flowsheet_start_date_label = 2131364644;
    public static final int wp_flowsheet_start_date_root = 2131364645;
    public static final int wp_flowsheet_start_date_separator = 2131364646;
    public static final int wp_flowsheet_subtitle = 2131364647;
    public static final int wp_flowsheet_title = 2131364648;
    public static final int wp_flowsheet_update_readings = 2131364649;
    public static final int wp_footer_text = 2131364650;
    public static final int wp_fragment_add_geofence_default_coordinate = 2131364651;
    public static final int wp_fragment_add_geofence_latitude = 2131364652;
    public static final int wp_fragment_add_geofence_longitude = 2131364653;
    public static final int wp_fragment_add_geofence_time = 2131364654;
    public static final int wp_fragment_frame = 2131364655;
    public static final int wp_fragment_main_alert_framelayout = 2131364656;
    public static final int wp_fragment_main_alert_item_colorbar = 2131364657;
    public static final int wp_fragment_main_alert_item_icon = 2131364658;
    public static final int wp_fragment_main_alert_item_relativelayout = 2131364659;
    public static final int wp_fragment_main_alert_item_secondaryicon = 2131364660;
    public static final int wp_fragment_main_alert_item_title = 2131364661;
    public static final int wp_fragment_main_alert_root = 2131364662;
    public static final int wp_fragment_main_bar_item_foreground = 2131364663;
    public static final int wp_fragment_main_bar_item_group = 2131364664;
    public static final int wp_fragment_main_bar_item_indicator = 2131364665;
    public static final int wp_fragment_main_bar_item_notification = 2131364666;
    public static final int wp_fragment_main_bar_item_now_end_spacer = 2131364667;
    public static final int wp_fragment_main_bar_item_now_icon = 2131364668;
    public static final int wp_fragment_main_bar_item_pt = 2131364669;
    public static final int wp_fragment_main_bar_item_root = 2131364670;
    public static final int wp_fragment_main_bar_item_text = 2131364671;
    public static final int wp_fragment_main_settings_framelayout = 2131364672;
    public static final int wp_fragment_main_shortcut_framelayout = 2131364673;
    public static final int wp_fragment_mychart_now = 2131364674;
    public static final int wp_fragment_patient_bar = 2131364675;
    public static final int wp_fragment_patient_campaigns_title = 2131364676;
    public static final int wp_fragment_personalize_container = 2131364677;
    public static final int wp_fragment_personalize_item_btnadd = 2131364678;
    public static final int wp_fragment_personalize_item_btnedit = 2131364679;
    public static final int wp_fragment_personalize_item_color = 2131364680;
    public static final int wp_fragment_personalize_item_colorlabel = 2131364681;
    public static final int wp_fragment_personalize_item_colors = 2131364682;
    public static final int wp_fragment_personalize_item_nickname = 2131364683;
    public static final int wp_fragment_personalize_item_nicknamewrapper = 2131364684;
    public static final int wp_fragment_personalize_item_patientname = 2131364685;
    public static final int wp_fragment_personalize_item_ptphoto = 2131364686;
    public static final int wp_fragment_personalize_item_selfproxymessage = 2131364687;
    public static final int wp_fragment_personalize_root = 2131364688;
    public static final int wp_fragment_provider_external_data_badge = 2131364689;
    public static final int wp_fragment_pt_activities = 2131364690;
    public static final int wp_fragment_pt_activities_item_empty = 2131364691;
    public static final int wp_fragment_pt_activities_item_grid = 2131364692;
    public static final int wp_fragment_pt_activities_item_title = 2131364693;
    public static final int wp_fragment_pt_campaigns = 2131364694;
    public static final int wp_fragment_pt_campaigns_list = 2131364695;
    public static final int wp_fragment_pt_campaigns_root = 2131364696;
    public static final int wp_fragment_pt_careteam = 2131364697;
    public static final int wp_fragment_pt_goals = 2131364698;
    public static final int wp_fragment_pt_goals_date = 2131364699;
    public static final int wp_fragment_pt_goals_indicator = 2131364700;
    public static final int wp_fragment_pt_goals_item_root = 2131364701;
    public static final int wp_fragment_pt_goals_pager = 2131364702;
    public static final int wp_fragment_pt_goals_reading = 2131364703;
    public static final int wp_fragment_pt_goals_text = 2131364704;
    public static final int wp_fragment_pt_goals_title = 2131364705;
    public static final int wp_fragment_pt_linearlayout = 2131364706;
    public static final int wp_fragment_pt_providers_detail_message = 2131364707;
    public static final int wp_fragment_pt_providers_detail_photo_group = 2131364708;
    public static final int wp_fragment_pt_providers_detail_root = 2131364709;
    public static final int wp_fragment_pt_providers_detail_schedule = 2131364710;
    public static final int wp_fragment_pt_providers_external_org_list = 2131364711;
    public static final int wp_fragment_pt_providers_item_root = 2131364712;
    public static final int wp_fragment_pt_providers_name = 2131364713;
    public static final int wp_fragment_pt_providers_photo = 2131364714;
    public static final int wp_fragment_pt_providers_root = 2131364715;
    public static final int wp_fragment_pt_providers_scroll = 2131364716;
    public static final int wp_fragment_pt_providers_specialty = 2131364717;
    public static final int wp_fragment_pt_providers_title = 2131364718;
    public static final int wp_fragment_pt_providers_type = 2131364719;
    public static final int wp_fragment_pt_scrollview = 2131364720;
    public static final int wp_fragment_view = 2131364721;
    /**
     * The name repeats its prefix and is used as it stands. Its value, 2131364722, sits between
     * wp_fragment_view (2131364721) and wp_frame (2131364723) in the upper run.
     */
    public static final int wp_fragment_wp_fragment_main_bar_item_container = 2131364722;
    public static final int wp_frame = 2131364723;
    public static final int wp_from_view = 2131364724;
    public static final int wp_future_appointment_card_view = 2131364725;
    public static final int wp_future_appointment_date_view = 2131364726;
    public static final int wp_future_appointment_external_actions_unavailable_label = 2131364727;
    public static final int wp_future_appointment_item_view_root = 2131364728;
    public static final int wp_future_appointment_primary_surgeon_photo = 2131364729;
    public static final int wp_future_appointment_procedure_detail = 2131364730;
    public static final int wp_future_appointment_procedure_name = 2131364731;
    public static final int wp_future_appointment_scroll_view = 2131364732;
    public static final int wp_future_appointment_sections_linear_layout = 2131364733;
    public static final int wp_future_container = 2131364734;
    public static final int wp_future_details_header_date_label = 2131364735;
    public static final int wp_future_details_header_visit_type_label = 2131364736;
    public static final int wp_future_details_organization_compound_label = 2131364737;
    public static final int wp_futureappointment_arrivallocation = 2131364738;
    public static final int wp_futureappointmentdepartment_address = 2131364739;
    /**
     * This is the last field of the upper run and the largest value in the class. It is 6,118,907
     * below Integer.MAX_VALUE (2147483647), so the int type has room for more values after it.
     */
    public static final int wp_futureappointmentdepartment_call = 2131364740;
    /**
     * This is the start of the lower run, which continues up to line 336. Its values begin 131
     * below the upper run's first value: 2131364540 − 131 = 2131364409. Each later field adds one,
     * ending at 2131364539, just below line 5.
     */
    public static final int wp_covid_status_vaccine_dose_subtext_banner_icon = 2131364409;
    public static final int wp_covid_status_vaccine_dose_subtext_banner_loading = 2131364410;
    public static final int wp_covid_status_vaccine_dose_subtext_banner_text = 2131364411;
    public static final int wp_covid_status_vaccine_dose_subtext_banner_title = 2131364412;
    public static final int wp_covid_status_vaccine_dose_subtext_bannercard = 2131364413;
    public static final int wp_covid_status_vaccine_dose_subtext_button_holder = 2131364414;
    public static final int wp_covid_status_vaccine_dose_subtext_confirm_vaccination = 2131364415;
    public static final int wp_covid_status_vaccine_dose_subtext_delete_vaccination = 2131364416;
    public static final int wp_covid_status_vaccine_dose_subtext_dose_date = 2131364417;
    public static final int wp_covid_status_vaccine_dose_subtext_dose_details_container = 2131364418;
    public static final int wp_covid_status_vaccine_dose_subtext_givenby = 2131364419;
    public static final int wp_covid_status_vaccine_dose_subtext_givenby_label = 2131364420;
    public static final int wp_covid_status_vaccine_dose_subtext_location = 2131364421;
    public static final int wp_covid_status_vaccine_dose_subtext_location_label = 2131364422;
    public static final int wp_covid_status_vaccine_dose_subtext_lot = 2131364423;
    public static final int wp_covid_status_vaccine_dose_subtext_lot_label = 2131364424;
    public static final int wp_covid_status_vaccine_dose_subtext_manufacturer = 2131364425;
    public static final int wp_covid_status_vaccine_dose_subtext_manufacturer_label = 2131364426;
    public static final int wp_covid_status_vaccine_dose_subtext_name = 2131364427;
    public static final int wp_covid_status_vaccine_dose_subtext_name_label = 2131364428;
    public static final int wp_covid_status_vaccine_dose_subtext_status_banner = 2131364429;
    public static final int wp_covid_status_vaccine_dose_subtext_status_banner_button = 2131364430;
    public static final int wp_covid_status_vaccine_dose_subtext_status_banner_icon = 2131364431;
    public static final int wp_covid_status_vaccine_dose_subtext_status_banner_text = 2131364432;
    public static final int wp_covid_status_vaccine_dose_subtext_status_banner_title = 2131364433;
    public static final int wp_covid_status_view_full_test_details_link = 2131364434;
    public static final int wp_covid_status_view_full_test_details_link_icon = 2131364435;
    public static final int wp_covid_status_view_full_test_details_link_text = 2131364436;
    public static final int wp_covid_status_view_options_card = 2131364437;
    public static final int wp_covid_status_view_screening_link = 2131364438;
    public static final int wp_covid_status_view_screening_link_icon = 2131364439;
    public static final int wp_covid_status_view_screening_link_text = 2131364440;
    public static final int wp_covid_test_results_card = 2131364441;
    public static final int wp_covid_vaccinations_card = 2131364442;
    public static final int wp_cpn_manage_reminders_fragment = 2131364443;
    public static final int wp_cpn_time_zone_settings_fragment = 2131364444;
    public static final int wp_current_container = 2131364445;
    public static final int wp_current_header = 2131364446;
    public static final int wp_custom_disclaimer_text = 2131364447;
    public static final int wp_data_label = 2131364448;
    public static final int wp_data_switch = 2131364449;
    public static final int wp_data_switch_container = 2131364450;
    public static final int wp_data_switch_root = 2131364451;
    public static final int wp_date_provider_image_barrier = 2131364452;
    public static final int wp_date_sent = 2131364453;
    public static final int wp_date_stack = 2131364454;
    public static final int wp_date_view = 2131364455;
    public static final int wp_date_view_day = 2131364456;
    public static final int wp_date_view_month = 2131364457;
    public static final int wp_date_view_year = 2131364458;
    public static final int wp_datepickerdialog_datepicker = 2131364459;
    public static final int wp_day_week_month_year_layout = 2131364460;
    public static final int wp_day_week_month_year_tablayout = 2131364461;
    public static final int wp_day_week_month_year_text = 2131364462;
    public static final int wp_deactivate_act_button = 2131364463;
    /**
     * The debug identifiers are ordinary constants like the rest. Nothing in this class restricts
     * where they can be used.
     */
    public static final int wp_debug_cookies = 2131364464;
    public static final int wp_debug_fastkeepalive = 2131364465;
    public static final int wp_debug_logout_request = 2131364466;
    public static final int wp_debug_manager = 2131364467;
    public static final int wp_debug_nocacheurls = 2131364468;
    public static final int wp_debug_string = 2131364469;
    public static final int wp_decline_button = 2131364470;
    public static final int wp_decline_offer_text_view_button = 2131364471;
    public static final int wp_default_person_icon = 2131364472;
    public static final int wp_default_person_rowlabel = 2131364473;
    public static final int wp_default_person_setting_container = 2131364474;
    public static final int wp_default_person_setting_description = 2131364475;
    public static final int wp_default_person_subtitle = 2131364476;
    public static final int wp_deliverymethod_address = 2131364477;
    public static final int wp_deliverymethod_container = 2131364478;
    public static final int wp_deliverymethod_name = 2131364479;
    public static final int wp_department_address_label = 2131364480;
    public static final int wp_department_container = 2131364481;
    public static final int wp_department_label = 2131364482;
    public static final int wp_department_name = 2131364483;
    public static final int wp_department_name_label = 2131364484;
    public static final int wp_department_phone_label = 2131364485;
    public static final int wp_department_subtext = 2131364486;
    public static final int wp_description_text_view = 2131364487;
    public static final int wp_detail_label = 2131364488;
    public static final int wp_detail_view_container = 2131364489;
    public static final int wp_details_container = 2131364490;
    public static final int wp_details_text = 2131364491;
    public static final int wp_device_container = 2131364492;
    public static final int wp_device_removealllogins = 2131364493;
    public static final int wp_device_removeallloginstext = 2131364494;
    public static final int wp_device_root = 2131364495;
    public static final int wp_devicerow_root = 2131364496;
    public static final int wp_devices_frame = 2131364497;
    public static final int wp_devices_root = 2131364498;
    public static final int wp_dismiss_button = 2131364499;
    public static final int wp_divider = 2131364500;
    public static final int wp_dot_container = 2131364501;
    public static final int wp_drawable_tintedlayer = 2131364502;
    public static final int wp_due_date = 2131364503;
    public static final int wp_duration_label = 2131364504;
    public static final int wp_early_arrival_reason_button_image_view = 2131364505;
    public static final int wp_echeckin_button_top_separator = 2131364506;
    public static final int wp_education_book_controlsholder = 2131364507;
    public static final int wp_education_book_loading = 2131364508;
    public static final int wp_education_book_menu_contents = 2131364509;
    public static final int wp_education_book_pageflipbackbutton = 2131364510;
    public static final int wp_education_book_pageflipforwardbutton = 2131364511;
    public static final int wp_education_book_pageindex = 2131364512;
    public static final int wp_education_book_seekbar = 2131364513;
    public static final int wp_education_book_webviewfragment = 2131364514;
    public static final int wp_education_external_webview_pdfholder = 2131364515;
    public static final int wp_education_external_webview_webview = 2131364516;
    public static final int wp_education_titles_emptylist_textview = 2131364517;
    public static final int wp_education_titles_loading = 2131364518;
    public static final int wp_education_titles_recyclerview = 2131364519;
    public static final int wp_education_web_menu_back = 2131364520;
    public static final int wp_education_web_menu_forward = 2131364521;
    public static final int wp_education_web_menu_launch_external = 2131364522;
    /**
     * This and the next field differ only by an underscore, and they hold different values
     * (2131364523 and 2131364524). A lookup with one constant does not find a view tagged with the
     * other.
     */
    public static final int wp_email_edit_text = 2131364523;
    public static final int wp_email_edittext = 2131364524;
    public static final int wp_email_header = 2131364525;
    public static final int wp_email_text_view = 2131364526;
    public static final int wp_embedded_video_container = 2131364527;
    public static final int wp_embedded_video_player = 2131364528;
    public static final int wp_emptylist_textview = 2131364529;
    public static final int wp_enable_button = 2131364530;
    public static final int wp_error_view = 2131364531;
    public static final int wp_event_details_html_instructions_container = 2131364532;
    public static final int wp_event_details_plain_text_instructions = 2131364533;
    public static final int wp_exact_alarm_card = 2131364534;
    public static final int wp_exact_alarm_confirmation_text_view = 2131364535;
    public static final int wp_exact_alarm_confirmation_view = 2131364536;
    public static final int wp_exact_alarm_image_view = 2131364537;
    public static final int wp_exact_alarm_learn_more_button = 2131364538;
    /**
     * This is the last field of the lower run. Its value, 2131364539, is exactly one below the
     * upper run's first value on line 5, and that adjacency is what leaves the combined range
     * without gaps.
     */
    public static final int wp_exact_alarm_text_view = 2131364539;
}
