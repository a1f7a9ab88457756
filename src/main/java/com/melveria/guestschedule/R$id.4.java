package com.melveria.guestschedule;

/**
 * View resource identifiers.
 */
public final class R$id {
    /**
     * Each value is a compile-time constant, so javac copies the number into every class that
     * reads it. Changing a value here has no effect on classes compiled earlier; they keep the old
     * number until they are rebuilt. Because they are constants, these fields can also be used as
     * case labels in a switch over a view id.
     */
    public static final int wp_sec_login_divider = 2131365393;
    public static final int wp_secondary_login_group = 2131365394;
    public static final int wp_secondary_login_list = 2131365395;
    public static final int wp_secondary_time_label = 2131365396;
    /**
     * Field names are the resource names exactly as written. Spelling and underscore placement
     * differ between neighbours, such as secondarylogin and secondary_login. Code that refers to a
     * field must use the name as it stands here.
     */
    public static final int wp_secondarylogin_btn_group = 2131365397;
    public static final int wp_secondaryloginalert_message = 2131365398;
    public static final int wp_section_header = 2131365399;
    public static final int wp_section_header_icon = 2131365400;
    public static final int wp_section_header_title = 2131365401;
    public static final int wp_section_header_view = 2131365402;
    public static final int wp_section_header_view_holder = 2131365403;
    public static final int wp_sectionheader_textview = 2131365404;
    public static final int wp_select_patient_label = 2131365405;
    public static final int wp_select_patient_sublabel = 2131365406;
    public static final int wp_send_code_email_button = 2131365407;
    public static final int wp_send_code_sms_button = 2131365408;
    /**
     * The field name is spelled as it stands. Renaming it alone breaks every reference compiled
     * against this name.
     */
    public static final int wp_separator_for_attachement = 2131365409;
    public static final int wp_separator_for_recipient = 2131365410;
    public static final int wp_separator_for_topic = 2131365411;
    public static final int wp_separator_for_viewers = 2131365412;
    public static final int wp_service_area_icon = 2131365413;
    public static final int wp_service_area_name = 2131365414;
    public static final int wp_setting_loading = 2131365415;
    public static final int wp_share_everywhere_alert_edittext = 2131365416;
    public static final int wp_share_everywhere_container = 2131365417;
    public static final int wp_share_everywhere_description = 2131365418;
    public static final int wp_share_everywhere_description_text = 2131365419;
    public static final int wp_share_everywhere_description_title = 2131365420;
    public static final int wp_share_everywhere_dismiss_token_button = 2131365421;
    public static final int wp_share_everywhere_dismiss_token_button_icon = 2131365422;
    public static final int wp_share_everywhere_dismiss_token_button_title = 2131365423;
    public static final int wp_share_everywhere_feature_columns = 2131365424;
    public static final int wp_share_everywhere_logo = 2131365425;
    public static final int wp_share_everywhere_request_token_button = 2131365426;
    public static final int wp_share_everywhere_scroll_view = 2131365427;
    public static final int wp_share_everywhere_scroll_view_content = 2131365428;
    public static final int wp_share_everywhere_share_token = 2131365429;
    public static final int wp_share_everywhere_share_token_expiration = 2131365430;
    public static final int wp_share_everywhere_token_fragment_container = 2131365431;
    public static final int wp_share_everywhere_token_instructions = 2131365432;
    public static final int wp_share_everywhere_token_title = 2131365433;
    public static final int wp_shortcut_circle = 2131365434;
    public static final int wp_shortcut_icon = 2131365435;
    public static final int wp_shortcut_text = 2131365436;
    public static final int wp_show_password = 2131365437;
    public static final int wp_simplewebviewhost_webview = 2131365438;
    public static final int wp_skip_button = 2131365439;
    public static final int wp_skip_enrollment_button = 2131365440;
    public static final int wp_slotdate_horizontal_dateinmonth = 2131365441;
    public static final int wp_slotdate_horizontal_indicator = 2131365442;
    /**
     * This name lacks the final letter that its neighbours on the lines around it have, yet it
     * still sorts before wp_slotdatehorizontal_container. Its value 2131365443 keeps the one-step
     * sequence: 2131365442 + 1.
     */
    public static final int wp_slotdatehorizonta_dayofweek = 2131365443;
    public static final int wp_slotdatehorizontal_container = 2131365444;
    /**
     * This is the only name in this group with an upper-case letter. Java names are
     * case-sensitive, so a reference must match dateLayout exactly.
     */
    public static final int wp_slotdatehorizontal_dateLayout = 2131365445;
    public static final int wp_slotdatehorizontal_progressView = 2131365446;
    public static final int wp_splash_screen = 2131365447;
    public static final int wp_splash_screen_selection = 2131365448;
    public static final int wp_spr_non_prd_warning = 2131365449;
    public static final int wp_springboard_alert = 2131365450;
    public static final int wp_springboard_header = 2131365451;
    public static final int wp_standard_cell_details = 2131365452;
    public static final int wp_standard_cell_title = 2131365453;
    public static final int wp_start_time_label = 2131365454;
    public static final int wp_start_video = 2131365455;
    public static final int wp_start_video_button = 2131365456;
    public static final int wp_starts_at = 2131365457;
    public static final int wp_starts_at_container = 2131365458;
    public static final int wp_status_view = 2131365459;
    public static final int wp_step_one_badge = 2131365460;
    public static final int wp_step_one_text_view = 2131365461;
    public static final int wp_step_three_badge = 2131365462;
    public static final int wp_step_three_text_view = 2131365463;
    public static final int wp_step_two_badge = 2131365464;
    public static final int wp_step_two_text_view = 2131365465;
    public static final int wp_subject_view = 2131365466;
    public static final int wp_subtitle_label = 2131365467;
    public static final int wp_subtitle_text_view = 2131365468;
    public static final int wp_subtitle_view = 2131365469;
    public static final int wp_subway_circle_stop_view = 2131365470;
    public static final int wp_subway_line_view = 2131365471;
    public static final int wp_support_options_container = 2131365472;
    public static final int wp_support_options_subtext = 2131365473;
    public static final int wp_support_options_text = 2131365474;
    public static final int wp_support_options_title = 2131365475;
    public static final int wp_switch_organizations_onboarding_root = 2131365476;
    public static final int wp_switcher_layout = 2131365477;
    public static final int wp_switchorganization_button = 2131365478;
    public static final int wp_switchorganization_button_for_onboarding = 2131365479;
    public static final int wp_tab_bar = 2131365480;
    public static final int wp_tap_target_proxy = 2131365481;
    public static final int wp_task_appointment_background = 2131365482;
    public static final int wp_task_appt_container = 2131365483;
    public static final int wp_task_appt_text = 2131365484;
    public static final int wp_task_edu_container = 2131365485;
    public static final int wp_task_edu_text = 2131365486;
    public static final int wp_task_flowsheet_container = 2131365487;
    public static final int wp_task_flowsheet_text = 2131365488;
    public static final int wp_task_genpat_container = 2131365489;
    public static final int wp_task_genpat_text = 2131365490;
    public static final int wp_task_icon_view = 2131365491;
    public static final int wp_task_med_container = 2131365492;
    public static final int wp_task_med_text = 2131365493;
    public static final int wp_task_quest_container = 2131365494;
    public static final int wp_task_quest_text = 2131365495;
    public static final int wp_testdetail_abnormal_icon = 2131365496;
    public static final int wp_testdetail_action_button = 2131365497;
    public static final int wp_testdetail_base_card_view = 2131365498;
    public static final int wp_testdetail_body = 2131365499;
    public static final int wp_testdetail_collection_info = 2131365500;
    public static final int wp_testdetail_commentscontainer = 2131365501;
    public static final int wp_testdetail_component_graph = 2131365502;
    public static final int wp_testdetail_component_name_units = 2131365503;
    public static final int wp_testdetail_component_stdrange = 2131365504;
    public static final int wp_testdetail_component_stdrange_label = 2131365505;
    public static final int wp_testdetail_component_value = 2131365506;
    public static final int wp_testdetail_component_value_label = 2131365507;
    public static final int wp_testdetail_container = 2131365508;
    public static final int wp_testdetail_content_linearlayout = 2131365509;
    public static final int wp_testdetail_dxr_received_from = 2131365510;
    public static final int wp_testdetail_dxr_warning = 2131365511;
    public static final int wp_testdetail_footer = 2131365512;
    public static final int wp_testdetail_graphview_acc_disclaimer = 2131365513;
    public static final int wp_testdetail_graphview_acc_icon = 2131365514;
    public static final int wp_testdetail_graphview_acc_label = 2131365515;
    public static final int wp_testdetail_header = 2131365516;
    public static final int wp_testdetail_info = 2131365517;
    public static final int wp_testdetail_inlineeducation = 2131365518;
    public static final int wp_testdetail_name = 2131365519;
    public static final int wp_testdetail_name_container = 2131365520;
    public static final int wp_testdetail_ordered_by = 2131365521;
    public static final int wp_testdetail_pretext = 2131365522;
    public static final int wp_testdetail_pretext_container = 2131365523;
    public static final int wp_testdetail_pretext_showmorebutton = 2131365524;
    public static final int wp_testdetail_provider_image = 2131365525;
    public static final int wp_testdetail_received_from = 2131365526;
    public static final int wp_testdetail_resulted_on = 2131365527;
    public static final int wp_testdetail_root = 2131365528;
    public static final int wp_testdetail_row_linearlayout = 2131365529;
    public static final int wp_testdetail_scrollview = 2131365530;
    public static final int wp_testdetail_section_name = 2131365531;
    public static final int wp_testdetail_section_units = 2131365532;
    public static final int wp_testdetail_status = 2131365533;
    public static final int wp_testdetail_stdrange_container = 2131365534;
    public static final int wp_testdetail_stickyheader = 2131365535;
    public static final int wp_testdetail_value_container = 2131365536;
    public static final int wp_testresult_scan_image = 2131365537;
    public static final int wp_testresult_scan_image_arrow = 2131365538;
    public static final int wp_testresult_scan_image_root = 2131365539;
    public static final int wp_testresult_scan_image_separator = 2131365540;
    public static final int wp_testresult_scan_on = 2131365541;
    public static final int wp_testresults_empty_view = 2131365542;
    public static final int wp_testresults_h2g_error_banner = 2131365543;
    public static final int wp_testresults_h2g_error_banner_container = 2131365544;
    public static final int wp_testresults_h2g_error_icon = 2131365545;
    public static final int wp_testresults_loading = 2131365546;
    public static final int wp_testresults_parent = 2131365547;
    public static final int wp_testresults_parent_fragment_content_layout = 2131365548;
    public static final int wp_testresults_parent_fragment_switcher_layout = 2131365549;
    public static final int wp_testresults_posttext = 2131365550;
    public static final int wp_testresults_posttext_view = 2131365551;
    public static final int wp_testresults_pretext = 2131365552;
    public static final int wp_testresults_pretext_container = 2131365553;
    public static final int wp_testresults_pretext_showmorebutton = 2131365554;
    public static final int wp_testresults_pretext_view = 2131365555;
    public static final int wp_testresults_results_list = 2131365556;
    public static final int wp_testresults_root = 2131365557;
    public static final int wp_testresultslistitem_abnormal = 2131365558;
    public static final int wp_testresultslistitem_abnormal_indicator = 2131365559;
    public static final int wp_testresultslistitem_content = 2131365560;
    public static final int wp_testresultslistitem_date = 2131365561;
    public static final int wp_testresultslistitem_indicator_group = 2131365562;
    public static final int wp_testresultslistitem_label_group = 2131365563;
    public static final int wp_testresultslistitem_photo = 2131365564;
    public static final int wp_testresultslistitem_previewbody = 2131365565;
    public static final int wp_testresultslistitem_read = 2131365566;
    public static final int wp_testresultslistitem_separator = 2131365567;
    public static final int wp_testresultslistitem_subtitle = 2131365568;
    public static final int wp_testresultslistitem_title = 2131365569;
    public static final int wp_testresultslistitem_unread_indicator = 2131365570;
    /**
     * The field name is spelled as it stands and is distinct from wp_testresults_results_list. The
     * two ids differ by 15: 2131365571 − 2131365556.
     */
    public static final int wp_testreults_recyclerview = 2131365571;
    public static final int wp_text = 2131365572;
    public static final int wp_text_bubble_control = 2131365573;
    public static final int wp_thumbs_up = 2131365574;
    public static final int wp_time_view = 2131365575;
    public static final int wp_time_zone_checkmark_imageView = 2131365576;
    public static final int wp_time_zone_city_name_textview = 2131365577;
    public static final int wp_time_zone_emptyView = 2131365578;
    public static final int wp_time_zone_info = 2131365579;
    public static final int wp_time_zone_list = 2131365580;
    public static final int wp_time_zone_list_container = 2131365581;
    public static final int wp_time_zone_list_loading = 2131365582;
    public static final int wp_time_zone_offset_textview = 2131365583;
    public static final int wp_time_zone_row_header = 2131365584;
    public static final int wp_time_zone_searchbox = 2131365585;
    public static final int wp_time_zone_standard_name_textview = 2131365586;
    public static final int wp_timepickerdialog_timepicker = 2131365587;
    public static final int wp_title_container = 2131365588;
    public static final int wp_title_label = 2131365589;
    public static final int wp_title_screening = 2131365590;
    public static final int wp_title_text_view = 2131365591;
    public static final int wp_title_view = 2131365592;
    public static final int wp_tmh_last_reading = 2131365593;
    /**
     * The trailing 2 makes this a separate id from wp_tmh_last_reading, one higher at 2131365594.
     * It is not an alias; both fields must stay distinct.
     */
    public static final int wp_tmh_last_reading2 = 2131365594;
    public static final int wp_tmh_last_reading_date = 2131365595;
    public static final int wp_tmh_last_reading_root = 2131365596;
    public static final int wp_tmh_last_reading_unit = 2131365597;
    public static final int wp_tmh_left_empty = 2131365598;
    public static final int wp_tmh_right_empty = 2131365599;
    public static final int wp_tmh_save_readings = 2131365600;
    public static final int wp_tmh_slash = 2131365601;
    public static final int wp_todo_added_tasks_container = 2131365602;
    public static final int wp_todo_added_tasks_text = 2131365603;
    public static final int wp_todo_bottom_sheet = 2131365604;
    public static final int wp_todo_bottom_sheet_recycler_view = 2131365605;
    public static final int wp_todo_bottom_sheet_scrim = 2131365606;
    public static final int wp_todo_bottomsheet_item_header_text = 2131365607;
    public static final int wp_todo_bottomsheet_item_helper_text = 2131365608;
    public static final int wp_todo_bottomsheet_item_icon = 2131365609;
    public static final int wp_todo_bottomsheet_link_arrow_icon = 2131365610;
    public static final int wp_todo_bottomsheet_switch = 2131365611;
    public static final int wp_todo_care_team_contacted_text = 2131365612;
    public static final int wp_todo_change_container = 2131365613;
    public static final int wp_todo_change_detail_message_sent = 2131365614;
    public static final int wp_todo_change_detail_message_sent_container = 2131365615;
    public static final int wp_todo_change_detail_message_sent_recipient = 2131365616;
    public static final int wp_todo_change_detail_message_sent_recipient_frame = 2131365617;
    public static final int wp_todo_change_detail_task_container = 2131365618;
    public static final int wp_todo_change_detail_tasks = 2131365619;
    public static final int wp_todo_change_detail_why_the_change_details = 2131365620;
    public static final int wp_todo_change_details = 2131365621;
    public static final int wp_todo_change_details_fragment_layout = 2131365622;
    public static final int wp_todo_change_icon = 2131365623;
    public static final int wp_todo_change_name = 2131365624;
    public static final int wp_todo_change_next_steps = 2131365625;
    public static final int wp_todo_change_why_change = 2131365626;
    public static final int wp_todo_changes_fragment = 2131365627;
    public static final int wp_todo_changes_info_header = 2131365628;
    public static final int wp_todo_changes_recycler_view = 2131365629;
    public static final int wp_todo_clinician_contacted_container = 2131365630;
    public static final int wp_todo_container = 2131365631;
    public static final int wp_todo_empty_all_set_text_view = 2131365632;
    public static final int wp_todo_empty_create_task_text_view = 2131365633;
    public static final int wp_todo_empty_no_tasks_text_view = 2131365634;
    public static final int wp_todo_empty_view = 2131365635;
    public static final int wp_todo_empty_wand_icon = 2131365636;
    public static final int wp_todo_fragment = 2131365637;
    public static final int wp_todo_future_recycler_view = 2131365638;
    public static final int wp_todo_loadingView = 2131365639;
    public static final int wp_todo_medbucket_details_fragment = 2131365640;
    public static final int wp_todo_message_button = 2131365641;
    public static final int wp_todo_overdue_recycler_view = 2131365642;
    public static final int wp_todo_progress = 2131365643;
    public static final int wp_todo_progress_bar_checkmark = 2131365644;
    public static final int wp_todo_progress_category_watermark_image = 2131365645;
    public static final int wp_todo_progress_cell_due_today = 2131365646;
    public static final int wp_todo_progress_cell_progress_bar = 2131365647;
    public static final int wp_todo_progress_fraction_text = 2131365648;
    public static final int wp_todo_progress_fragment = 2131365649;
    public static final int wp_todo_progress_header_arc = 2131365650;
    public static final int wp_todo_progress_header_container = 2131365651;
    public static final int wp_todo_progress_progress_bar = 2131365652;
    public static final int wp_todo_progress_recycler_view = 2131365653;
    public static final int wp_todo_progress_title_category = 2131365654;
    public static final int wp_todo_questionnaires_list_chevron_icon = 2131365655;
    public static final int wp_todo_questionnaires_list_empty_text = 2131365656;
    public static final int wp_todo_questionnaires_list_recycler_view = 2131365657;
    public static final int wp_todo_questionnaires_list_task_title_text = 2131365658;
    public static final int wp_todo_recycler_container = 2131365659;
    public static final int wp_todo_recycler_view = 2131365660;
    public static final int wp_todo_reload_button = 2131365661;
    public static final int wp_todo_summary_card = 2131365662;
    public static final int wp_todo_summary_card_item_list = 2131365663;
    public static final int wp_todo_summary_card_layout = 2131365664;
    public static final int wp_todo_summary_progress_arc = 2131365665;
    public static final int wp_todo_summary_task_layout = 2131365666;
    public static final int wp_todo_toggle_alertwhentimezonediffers_footer = 2131365667;
    public static final int wp_toggle_details_button = 2131365668;
    public static final int wp_toggle_details_button_container = 2131365669;
    public static final int wp_token_loading_message = 2131365670;
    public static final int wp_token_loading_name = 2131365671;
    public static final int wp_token_loading_org = 2131365672;
    public static final int wp_token_loading_view = 2131365673;
    public static final int wp_toolbarfooter = 2131365674;
    public static final int wp_top_entry = 2131365675;
    public static final int wp_top_heading = 2131365676;
    public static final int wp_top_label_group = 2131365677;
    public static final int wp_top_level = 2131365678;
    /**
     * These three ids parallel the wp_testresults_h2g_* ids above, but their numbers differ. For
     * example, 2131365679 versus 2131365543. A lookup with one will not find a view tagged with
     * the other.
     */
    public static final int wp_tr_h2g_error_banner = 2131365679;
    public static final int wp_tr_h2g_error_banner_container = 2131365680;
    public static final int wp_tr_h2g_error_icon = 2131365681;
    public static final int wp_trust_device_switch = 2131365682;
    public static final int wp_trust_device_switch_container = 2131365683;
    public static final int wp_trust_device_text_view = 2131365684;
    public static final int wp_turn_on_bluetooth_button = 2131365685;
    public static final int wp_turn_on_exact_alarm_button = 2131365686;
    public static final int wp_turn_on_location_button = 2131365687;
    public static final int wp_two_factor_onboarding_button = 2131365688;
    public static final int wp_two_factor_opt_in_setting_container = 2131365689;
    public static final int wp_two_factor_opt_in_setting_description = 2131365690;
    public static final int wp_two_factor_opt_in_setting_switch = 2131365691;
    public static final int wp_two_factor_sms_consent_container = 2131365692;
    public static final int wp_two_factor_sms_privacy_policy_button = 2131365693;
    public static final int wp_two_factor_sms_terms_and_conditions_button = 2131365694;
    public static final int wp_two_factor_sms_text_view = 2131365695;
    public static final int wp_unread_accessibility_view = 2131365696;
    public static final int wp_unread_view = 2131365697;
    public static final int wp_upcoming_appointment_item_date_view = 2131365698;
    public static final int wp_upcoming_appointment_item_evisit_icon = 2131365699;
    public static final int wp_upcoming_appointment_item_group = 2131365700;
    public static final int wp_update_container = 2131365701;
    public static final int wp_update_email_and_phone_preview = 2131365702;
    public static final int wp_update_textview = 2131365703;
    public static final int wp_upper_view = 2131365704;
    public static final int wp_user_initiated_arrival_group = 2131365705;
    public static final int wp_username = 2131365706;
    public static final int wp_username_labels = 2131365707;
    public static final int wp_username_password = 2131365708;
    public static final int wp_video_card_container = 2131365709;
    public static final int wp_video_card_view = 2131365710;
    public static final int wp_video_close_button = 2131365711;
    public static final int wp_video_collapse_container = 2131365712;
    public static final int wp_video_collapse_row = 2131365713;
    public static final int wp_video_connecting_view = 2131365714;
    public static final int wp_video_container = 2131365715;
    public static final int wp_video_description = 2131365716;
    public static final int wp_video_icon_image = 2131365717;
    public static final int wp_video_thumbnail = 2131365718;
    public static final int wp_video_title = 2131365719;
    public static final int wp_video_view = 2131365720;
    public static final int wp_video_view_container = 2131365721;
    public static final int wp_video_visit_indicator_label = 2131365722;
    public static final int wp_video_visit_queue_time_card_view = 2131365723;
    public static final int wp_video_visit_queue_time_root = 2131365724;
    public static final int wp_video_watch_more_container = 2131365725;
    public static final int wp_video_watch_more_text = 2131365726;
    public static final int wp_view_attachments_label = 2131365727;
    public static final int wp_view_attachments_thumbnail = 2131365728;
    public static final int wp_visit_guide_view_main_label = 2131365729;
    public static final int wp_visit_title_label = 2131365730;
    public static final int wp_vv_participants_detail_view = 2131365731;
    public static final int wp_wait_list_detail_view = 2131365732;
    public static final int wp_wait_list_offer_prompt_label = 2131365733;
    public static final int wp_warning_image = 2131365734;
    public static final int wp_warningview = 2131365735;
    public static final int wp_watermark = 2131365736;
    public static final int wp_web_view_container = 2131365737;
    public static final int wp_webserversearch_searchbox = 2131365738;
    public static final int wp_webview = 2131365739;
    public static final int wp_webview_back = 2131365740;
    public static final int wp_webview_close = 2131365741;
    public static final int wp_webview_finishlater = 2131365742;
    public static final int wp_webview_help = 2131365743;
    public static final int wp_webview_home = 2131365744;
    public static final int wp_webview_overlay = 2131365745;
    /**
     * The wp_ prefix ends here. These short names still belong to the same numbering run,
     * continuing from 2131365745 to 2131365746.
     */
    public static final int wrap = 2131365746;
    public static final int wrap_button_one = 2131365747;
    public static final int wrap_button_two = 2131365748;
    /**
     * wrap_content and wrap_content_constrained are id fields here like any other. Each is only an
     * int constant in this class.
     */
    public static final int wrap_content = 2131365749;
    public static final int wrap_content_constrained = 2131365750;
    /**
     * The sequence skips one number at this point. wrap_content_constrained is 2131365750 and
     * x_left is 2131365752, so 2131365751 is held by no field in this class. No field here may be
     * given that number on the assumption that it is free.
     */
    public static final int x_left = 2131365752;
    public static final int x_right = 2131365753;
    /**
     * The numbers resume their one-step rise after the gap, running from 2131365752 to 2131365756
     * for the last five names.
     */
    public static final int zero_corner_chip = 2131365754;
    public static final int zip = 2131365755;
    public static final int zoom = 2131365756;
    /**
     * This field breaks both the name order and the numeric run. Its value 2131363670 is 1723
     * below the first field, wp_sec_login_divider (2131365393 − 2131363670). Field order has no
     * effect on lookups; only the number matters, and it must stay unique among the ids.
     */
    public static final int text_view_description = 2131363670;

    /**
     * The constructor is private and the class is final, so it can be neither instantiated nor
     * subclassed. All access goes through the static constants.
     */
    private R$id() {}
}
