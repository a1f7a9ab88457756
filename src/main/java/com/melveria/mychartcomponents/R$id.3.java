package com.melveria.mychartcomponents;

/**
 * Holder for view id constants only. Being final, it cannot be subclassed. The private constructor
 * below means no instance is ever made, so every use reads a static field. Each value is one
 * resource id in the Android form 0xPPTTEEEE: package byte, type byte, then a 16-bit entry index.
 * Lookups such as findViewById compare these ints exactly. Two names sharing a value would make
 * the views they stand for indistinguishable, so values must stay unique within this class.
 */
public final class R$id {

    /**
     * These are compile-time constants, so javac copies the number into every class that reads the
     * field. A changed value here does not reach classes built against the old one until they are
     * rebuilt. Worked example: 2131365418 is 0x7F0A0E2A, which is package 0x7F, type 0x0A and
     * entry 0x0E2A (3626). Every field in this class shares the 0x7F0A prefix and differs only in
     * the entry index.
     */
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
     * The name is used exactly as spelled, without the final "l" of its neighbours. A reference
     * written as wp_slotdatehorizontal_dayofweek names no field here and will not compile.
     */
    public static final int wp_slotdatehorizonta_dayofweek = 2131365443;
    public static final int wp_slotdatehorizontal_container = 2131365444;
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
    /**
     * wp_tab_bar and wp_tap_target_proxy differ by one letter in their second word. They have the
     * values 2131365480 and 2131365481 and are unrelated entries.
     */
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
     * Spelled "testreults", unlike the wp_testresults_ fields above. Code must use this exact
     * spelling to reach this id, and it is a separate entry from wp_testresults_results_list.
     */
    public static final int wp_testreults_recyclerview = 2131365571;
    /**
     * wp_text is a short, general name with a single value, 2131365572. Every lookup through this
     * field reaches the same one entry, whatever screen the code is on.
     */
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
     * wp_tmh_last_reading2 is a separate entry from wp_tmh_last_reading, with value 2131365594
     * against 2131365593. The trailing digit does not make it an alias.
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
    public static final int wrap = 2131365746;
    public static final int wrap_button_one = 2131365747;
    public static final int wrap_button_two = 2131365748;
    /**
     * wrap_content and wrap_content_constrained are plain id entries in this class like any other.
     * Their values, 2131365749 and 2131365750, are not the layout size constants of the same name
     * that Android's ViewGroup.LayoutParams uses.
     */
    public static final int wrap_content = 2131365749;
    public static final int wrap_content_constrained = 2131365750;
    /**
     * Numbering skips from 2131365750 (wrap_content_constrained) straight to 2131365752 here.
     * Entries need not be contiguous, so a value cannot be worked out from a neighbour's value
     * plus one.
     */
    public static final int x_left = 2131365752;
    public static final int x_right = 2131365753;
    public static final int zero_corner_chip = 2131365754;
    public static final int zip = 2131365755;
    /**
     * This is the largest value shown, 2131365756 = 0x7F0A0F7C, entry 3964. With a 0x7F package
     * byte every id stays below Integer.MAX_VALUE (2147483647), so all of them are positive ints
     * and none wraps negative.
     */
    public static final int zoom = 2131365756;

    /**
     * Blocks instantiation from outside the class. Nothing in the class holds instance state, so
     * an instance would carry no data.
     */
    private R$id() {
    }
    /**
     * This group sits after the constructor and holds much lower entries than the block above.
     * login_item, 2131363037, is 0x7F0A04DD, entry 1245. Position in the file has no effect on
     * lookup; only the int value matters. Field order is free, but the values are not.
     */
    public static final int login_item = 2131363037;
    public static final int mychart_container_fragment_host = 2131363232;
    public static final int mychart_create_account_button = 2131363233;
    public static final int mychart_log_in_button = 2131363235;
    public static final int patient_recycler_view = 2131363300;
    public static final int right_chevron = 2131363425;
    /**
     * toolbar is 2131363804 = 0x7F0A0EDC − 0x0A00? No: it is 0x7F0A075C, entry 1884. It sits in
     * the lower group with the other fields below the constructor, not with the wp_ block.
     */
    public static final int toolbar = 2131363804;
    public static final int view_alert = 2131363877;
}
