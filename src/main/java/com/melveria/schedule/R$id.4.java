package com.melveria.schedule;

/**
 * Holds the integer view identifiers used to look up views and match them in callers, so code can
 * refer to a name rather than a raw number. The class is final and only has a private constructor,
 * so it works purely as a namespace for these constants.
 */
public final class R$id {

    /**
     * Every field here is a static final int with a constant initializer, so the Java compiler
     * copies the number into each class that reads it. If a value changes, every class that uses
     * it must be recompiled, or it keeps the old number. The values can also be used as case
     * labels in a switch.
     */
    public static final int wp_testresultslistitem_previewbody        = 2131365565;
    public static final int wp_testresultslistitem_read               = 2131365566;
    public static final int wp_testresultslistitem_separator          = 2131365567;
    public static final int wp_testresultslistitem_subtitle           = 2131365568;
    public static final int wp_testresultslistitem_title              = 2131365569;
    public static final int wp_testresultslistitem_unread_indicator   = 2131365570;
    public static final int wp_testreults_recyclerview                = 2131365571;
    public static final int wp_text                                   = 2131365572;
    public static final int wp_text_bubble_control                    = 2131365573;
    public static final int wp_thumbs_up                              = 2131365574;
    public static final int wp_time_view                              = 2131365575;
    public static final int wp_time_zone_checkmark_imageView          = 2131365576;
    public static final int wp_time_zone_city_name_textview           = 2131365577;
    public static final int wp_time_zone_emptyView                    = 2131365578;
    public static final int wp_time_zone_info                         = 2131365579;
    public static final int wp_time_zone_list                         = 2131365580;
    public static final int wp_time_zone_list_container               = 2131365581;
    public static final int wp_time_zone_list_loading                 = 2131365582;
    public static final int wp_time_zone_offset_textview              = 2131365583;
    public static final int wp_time_zone_row_header                   = 2131365584;
    public static final int wp_time_zone_searchbox                    = 2131365585;
    public static final int wp_time_zone_standard_name_textview       = 2131365586;
    public static final int wp_timepickerdialog_timepicker            = 2131365587;
    public static final int wp_title_container                        = 2131365588;
    public static final int wp_title_label                            = 2131365589;
    public static final int wp_title_screening                        = 2131365590;
    public static final int wp_title_text_view                        = 2131365591;
    public static final int wp_title_view                             = 2131365592;
    public static final int wp_tmh_last_reading                       = 2131365593;
    public static final int wp_tmh_last_reading2                      = 2131365594;
    public static final int wp_tmh_last_reading_date                  = 2131365595;
    public static final int wp_tmh_last_reading_root                  = 2131365596;
    public static final int wp_tmh_last_reading_unit                  = 2131365597;
    public static final int wp_tmh_left_empty                         = 2131365598;
    public static final int wp_tmh_right_empty                        = 2131365599;
    public static final int wp_tmh_save_readings                      = 2131365600;
    public static final int wp_tmh_slash                              = 2131365601;
    public static final int wp_todo_added_tasks_container             = 2131365602;
    public static final int wp_todo_added_tasks_text                  = 2131365603;
    public static final int wp_todo_bottom_sheet                      = 2131365604;
    public static final int wp_todo_bottom_sheet_recycler_view        = 2131365605;
    public static final int wp_todo_bottom_sheet_scrim                = 2131365606;
    public static final int wp_todo_bottomsheet_item_header_text      = 2131365607;
    public static final int wp_todo_bottomsheet_item_helper_text      = 2131365608;
    public static final int wp_todo_bottomsheet_item_icon             = 2131365609;
    public static final int wp_todo_bottomsheet_link_arrow_icon       = 2131365610;
    public static final int wp_todo_bottomsheet_switch                = 2131365611;
    public static final int wp_todo_care_team_contacted_text          = 2131365612;
    public static final int wp_todo_change_container                  = 2131365613;
    public static final int wp_todo_change_detail_message_sent        = 2131365614;
    public static final int wp_todo_change_detail_message_sent_container = 2131365615;
    public static final int wp_todo_change_detail_message_sent_recipient = 2131365616;
    public static final int wp_todo_change_detail_message_sent_recipient_frame = 2131365617;
    public static final int wp_todo_change_detail_task_container      = 2131365618;
    public static final int wp_todo_change_detail_tasks               = 2131365619;
    public static final int wp_todo_change_detail_why_the_change_details = 2131365620;
    public static final int wp_todo_change_details                    = 2131365621;
    public static final int wp_todo_change_details_fragment_layout    = 2131365622;
    public static final int wp_todo_change_icon                       = 2131365623;
    public static final int wp_todo_change_name                       = 2131365624;
    public static final int wp_todo_change_next_steps                 = 2131365625;
    public static final int wp_todo_change_why_change                 = 2131365626;
    public static final int wp_todo_changes_fragment                  = 2131365627;
    public static final int wp_todo_changes_info_header               = 2131365628;
    public static final int wp_todo_changes_recycler_view             = 2131365629;
    public static final int wp_todo_clinician_contacted_container     = 2131365630;
    public static final int wp_todo_container                         = 2131365631;
    public static final int wp_todo_empty_all_set_text_view           = 2131365632;
    public static final int wp_todo_empty_create_task_text_view       = 2131365633;
    public static final int wp_todo_empty_no_tasks_text_view          = 2131365634;
    public static final int wp_todo_empty_view                        = 2131365635;
    public static final int wp_todo_empty_wand_icon                   = 2131365636;
    public static final int wp_todo_fragment                          = 2131365637;
    public static final int wp_todo_future_recycler_view              = 2131365638;
    public static final int wp_todo_loadingView                       = 2131365639;
    public static final int wp_todo_medbucket_details_fragment        = 2131365640;
    public static final int wp_todo_message_button                    = 2131365641;
    public static final int wp_todo_overdue_recycler_view             = 2131365642;
    public static final int wp_todo_progress                          = 2131365643;
    public static final int wp_todo_progress_bar_checkmark            = 2131365644;
    public static final int wp_todo_progress_category_watermark_image = 2131365645;
    public static final int wp_todo_progress_cell_due_today           = 2131365646;
    public static final int wp_todo_progress_cell_progress_bar        = 2131365647;
    public static final int wp_todo_progress_fraction_text            = 2131365648;
    public static final int wp_todo_progress_fragment                 = 2131365649;
    public static final int wp_todo_progress_header_arc               = 2131365650;
    public static final int wp_todo_progress_header_container         = 2131365651;
    public static final int wp_todo_progress_progress_bar             = 2131365652;
    public static final int wp_todo_progress_recycler_view            = 2131365653;
    public static final int wp_todo_progress_title_category           = 2131365654;
    public static final int wp_todo_questionnaires_list_chevron_icon  = 2131365655;
    public static final int wp_todo_questionnaires_list_empty_text    = 2131365656;
    public static final int wp_todo_questionnaires_list_recycler_view = 2131365657;
    public static final int wp_todo_questionnaires_list_task_title_text = 2131365658;
    public static final int wp_todo_recycler_container                = 2131365659;
    public static final int wp_todo_recycler_view                     = 2131365660;
    public static final int wp_todo_reload_button                     = 2131365661;
    public static final int wp_todo_summary_card                      = 2131365662;
    public static final int wp_todo_summary_card_item_list            = 2131365663;
    public static final int wp_todo_summary_card_layout               = 2131365664;
    public static final int wp_todo_summary_progress_arc              = 2131365665;
    public static final int wp_todo_summary_task_layout               = 2131365666;
    public static final int wp_todo_toggle_alertwhentimezonediffers_footer = 2131365667;
    public static final int wp_toggle_details_button                  = 2131365668;
    public static final int wp_toggle_details_button_container        = 2131365669;
    public static final int wp_token_loading_message                  = 2131365670;
    public static final int wp_token_loading_name                     = 2131365671;
    public static final int wp_token_loading_org                      = 2131365672;
    public static final int wp_token_loading_view                     = 2131365673;
    public static final int wp_toolbarfooter                          = 2131365674;
    public static final int wp_top_entry                              = 2131365675;
    public static final int wp_top_heading                            = 2131365676;
    public static final int wp_top_label_group                        = 2131365677;
    public static final int wp_top_level                              = 2131365678;
    public static final int wp_tr_h2g_error_banner                    = 2131365679;
    public static final int wp_tr_h2g_error_banner_container          = 2131365680;
    public static final int wp_tr_h2g_error_icon                      = 2131365681;
    public static final int wp_trust_device_switch                    = 2131365682;
    public static final int wp_trust_device_switch_container          = 2131365683;
    public static final int wp_trust_device_text_view                 = 2131365684;
    public static final int wp_turn_on_bluetooth_button               = 2131365685;
    public static final int wp_turn_on_exact_alarm_button             = 2131365686;
    public static final int wp_turn_on_location_button                = 2131365687;
    public static final int wp_two_factor_onboarding_button           = 2131365688;
    public static final int wp_two_factor_opt_in_setting_container    = 2131365689;
    public static final int wp_two_factor_opt_in_setting_description  = 2131365690;
    public static final int wp_two_factor_opt_in_setting_switch       = 2131365691;
    public static final int wp_two_factor_sms_consent_container       = 2131365692;
    public static final int wp_two_factor_sms_privacy_policy_button   = 2131365693;
    public static final int wp_two_factor_sms_terms_and_conditions_button = 2131365694;
    public static final int wp_two_factor_sms_text_view               = 2131365695;
    public static final int wp_unread_accessibility_view              = 2131365696;
    public static final int wp_unread_view                            = 2131365697;
    public static final int wp_upcoming_appointment_item_date_view    = 2131365698;
    public static final int wp_upcoming_appointment_item_evisit_icon  = 2131365699;
    public static final int wp_upcoming_appointment_item_group        = 2131365700;
    public static final int wp_update_container                       = 2131365701;
    public static final int wp_update_email_and_phone_preview         = 2131365702;
    public static final int wp_update_textview                        = 2131365703;
    public static final int wp_upper_view                             = 2131365704;
    public static final int wp_user_initiated_arrival_group           = 2131365705;
    public static final int wp_username                                = 2131365706;
    public static final int wp_username_labels                         = 2131365707;
    public static final int wp_username_password                       = 2131365708;
    public static final int wp_video_card_container                    = 2131365709;
    public static final int wp_video_card_view                          = 2131365710;
    public static final int wp_video_close_button                       = 2131365711;
    public static final int wp_video_collapse_container                = 2131365712;
    public static final int wp_video_collapse_row                       = 2131365713;
    public static final int wp_video_connecting_view                   = 2131365714;
    public static final int wp_video_container                         = 2131365715;
    public static final int wp_video_description                       = 2131365716;
    public static final int wp_video_icon_image                        = 2131365717;
    public static final int wp_video_thumbnail                         = 2131365718;
    public static final int wp_video_title                            = 2131365719;
    public static final int wp_video_view                              = 2131365720;
    public static final int wp_video_view_container                    = 2131365721;
    public static final int wp_video_visit_indicator_label             = 2131365722;
    public static final int wp_video_visit_queue_time_card_view        = 2131365723;
    public static final int wp_video_visit_queue_time_root             = 2131365724;
    public static final int wp_video_watch_more_container              = 2131365725;
    public static final int wp_video_watch_more_text                   = 2131365726;
    public static final int wp_view_attachments_label                 = 2131365727;
    public static final int wp_view_attachments_thumbnail             = 2131365728;
    public static final int wp_visit_guide_view_main_label            = 2131365729;
    public static final int wp_visit_title_label                      = 2131365730;
    public static final int wp_vv_participants_detail_view            = 2131365731;
    public static final int wp_wait_list_detail_view                  = 2131365732;
    public static final int wp_wait_list_offer_prompt_label           = 2131365733;
    public static final int wp_warning_image                          = 2131365734;
    public static final int wp_warningview                           = 2131365735;
    public static final int wp_watermark                             = 2131365736;
    public static final int wp_web_view_container                    = 2131365737;
    public static final int wp_webserversearch_searchbox             = 2131365738;
    public static final int wp_webview                               = 2131365739;
    public static final int wp_webview_back                          = 2131365740;
    public static final int wp_webview_close                         = 2131365741;
    public static final int wp_webview_finishlater                   = 2131365742;
    public static final int wp_webview_help                          = 2131365743;
    public static final int wp_webview_home                          = 2131365744;
    public static final int wp_webview_overlay                        = 2131365745;
    public static final int wrap                                      = 2131365746;
    public static final int wrap_button_one                          = 2131365747;
    public static final int wrap_button_two                          = 2131365748;
    public static final int wrap_content                             = 2131365749;
    public static final int wrap_content_constrained                 = 2131365750;
    /**
     * The run skips 2131365751. wrap_content_constrained is 2131365750 and x_left is 2131365752,
     * so no field in this class holds the number between them. Do not assume the next name in
     * order always gets the next value.
     */
    public static final int x_left                                    = 2131365752;
    public static final int x_right                                   = 2131365753;
    public static final int zero_corner_chip                          = 2131365754;
    public static final int zip                                        = 2131365755;
    public static final int zoom                                      = 2131365756;
    /**
     * The values fall back here from 2131365756 to 2131362114, and a second ascending run starts.
     * Fields in this class are therefore ordered neither by value nor alphabetically as a whole.
     * Code that iterates over them or compares their values must not rely on declaration order.
     */
    public static final int adjust_filters_button                     = 2131362114;
    public static final int affiliations_divider                      = 2131362117;
    public static final int affiliations_title_text_view              = 2131362118;
    public static final int alert_title                               = 2131362122;
    public static final int appointment_times_recycler_view           = 2131362146;
    public static final int area_of_focus_divider                     = 2131362151;
    public static final int areas_of_focus_title_text_view            = 2131362154;
    public static final int autocomplete_text_view                    = 2131362165;
    public static final int board_certifications_divider              = 2131362193;
    public static final int button_apply_container                    = 2131362227;
    public static final int button_close                              = 2131362233;
    public static final int button_confirm                            = 2131362234;
    public static final int button_filter                             = 2131362239;
    public static final int button_guest                              = 2131362243;
    public static final int button_mam_begin                          = 2131362247;
    public static final int button_sign_in                            = 2131362257;
    public static final int button_x                                  = 2131362262;
    public static final int calendar_dialog_button_bar_layout        = 2131362268;
    public static final int calendar_dialog_calendar                  = 2131362269;
    public static final int calendar_dialog_loader                     = 2131362270;
    public static final int calendar_dialog_negative_button           = 2131362271;
    public static final int calendar_dialog_positive_button           = 2131362272;
    public static final int certification_title_text_view             = 2131362289;
    public static final int clear_all_item                            = 2131362313;
    public static final int constraint_layout                         = 2131362345;
    public static final int cost_estimator_caption                    = 2131362357;
    public static final int cost_estimator_chevron                    = 2131362358;
    public static final int cost_estimator_logo                       = 2131362359;
    public static final int cost_estimator_title                      = 2131362360;
    public static final int dialog_message                           = 2131362462;
    public static final int divider                                  = 2131362475;
    public static final int divider_1                                = 2131362476;
    public static final int divider_2                                = 2131362477;
    public static final int divider_3                                = 2131362478;
    public static final int divider_4                                = 2131362479;
    /**
     * divider_4 is 2131362479 and divider_6 is 2131362480, so they are adjacent even though the
     * names skip a digit. The numeric suffix in a name says nothing about the value it gets.
     */
    public static final int divider_6                                = 2131362480;
    public static final int divider_alert                            = 2131362481;
    public static final int divider_ignore_1                         = 2131362485;
    public static final int divider_ignore_2                         = 2131362486;
    public static final int divider_retry                            = 2131362487;
    public static final int doctor_search_results_divider            = 2131362491;
    public static final int education_divider                         = 2131362520;
    public static final int education_title_text_view                = 2131362521;
    public static final int experience_divider                        = 2131362651;
    public static final int fad_caption                              = 2131362655;
    public static final int fad_chevron                              = 2131362656;
    public static final int fad_logo                                 = 2131362657;
    public static final int fad_title                                = 2131362658;
    /**
     * filterContainer and filterTitle use camelCase, while the names around them use underscores.
     * Keep each spelling exactly as it is, because callers refer to the field by this exact
     * identifier.
     */
    public static final int filterContainer                          = 2131362674;
    public static final int filterTitle                               = 2131362676;
    public static final int filter_empty_button                       = 2131362680;
    public static final int filter_item                              = 2131362681;
    public static final int filter_panel_clear                        = 2131362682;
    public static final int find_all_doctors_empty_view                = 2131362687;
    public static final int find_all_doctors_empty_view_2              = 2131362688;
    public static final int find_all_doctors_recycler_view             = 2131362689;
    public static final int find_all_doctors_schedule_toggle           = 2131362690;
    public static final int find_empty_button                          = 2131362700;
    /**
     * frameLayout keeps its camelCase spelling for the same reason. Renaming it breaks every
     * reference to it by name.
     */
    public static final int frameLayout                                = 2131362731;
    public static final int group_call_reschedule                      = 2131362752;
    public static final int group_current_appointment                 = 2131362753;
    public static final int group_doctor_info                          = 2131362756;
    public static final int hospital_status_divider                    = 2131362801;
    public static final int hospital_status_title_text_view            = 2131362802;
    public static final int image_schedule                            = 2131362824;
    public static final int image_view_arrow                          = 2131362828;
    public static final int image_view_close                          = 2131362829;
    public static final int image_view_gradient                       = 2131362835;
    public static final int image_view_gradient_top                    = 2131362836;
    public static final int image_view_schedule                        = 2131362849;
    public static final int input_layout_dob                          = 2131362867;
    public static final int input_mam_dob                              = 2131362870;
    public static final int languages_divider                          = 2131362891;
    public static final int languages_title_text_view                  = 2131362892;
    public static final int layout_background                          = 2131362903;
    public static final int layout_collapsing_toolbar                  = 2131362912;
    public static final int layout_doctor_image                        = 2131362921;
    public static final int layout_doctor_info                         = 2131362922;
    public static final int layout_location_distance                    = 2131362949;
    public static final int layout_schedule                            = 2131362968;
    public static final int location_contact_info                      = 2131363016;
    public static final int location_info_layout                       = 2131363019;
    public static final int location_info_layout_shimmer                = 2131363020;
    public static final int location_info_parent_layout                 = 2131363021;
    public static final int location_item_divider                       = 2131363026;
    public static final int location_search_item_text                   = 2131363032;
    public static final int location_vertical_divider                   = 2131363033;
    public static final int login_item                                = 2131363037;
    public static final int logout_item                                = 2131363043;
    public static final int mamm_caption                               = 2131363052;
    public static final int mamm_chevron                               = 2131363053;
    public static final int mamm_logo                                  = 2131363054;
    public static final int mamm_title                                  = 2131363055;
    public static final int mammogram_empty_view                        = 2131363056;
    public static final int mammogram_location_recycler_view            = 2131363057;
    public static final int mammogram_location_result_count             = 2131363058;
    public static final int map_view                                   = 2131363059;
    public static final int mychart_chevron                             = 2131363231;
    public static final int mychart_logo                                = 2131363236;
    public static final int radio_button_alphabetical                   = 2131363396;
    public static final int radio_button_distance                        = 2131363397;
    public static final int radio_button_first_available                 = 2131363398;
    public static final int radio_button_highest_rating                  = 2131363399;
    public static final int radio_button_most_reviewed                    = 2131363400;
    public static final int radio_group_filter                           = 2131363402;
    public static final int ratings_recycler_view                        = 2131363407;
    public static final int ratings_reviews_divider                      = 2131363408;
    public static final int recycler_view_locations_list                  = 2131363412;
    public static final int reset_item                                   = 2131363417;
    public static final int retry_divider                                  = 2131363418;
    public static final int schedule_container_fragment_host              = 2131363443;
    public static final int schedule_header_subtitle                      = 2131363446;
    public static final int schedule_header_title                         = 2131363447;
    public static final int schedule_my_chart_caption                     = 2131363450;
    public static final int schedule_my_chart_title                       = 2131363451;
    public static final int schedule_urgent_care_caption                   = 2131363454;
    public static final int schedule_urgent_care_title                      = 2131363456;
    public static final int scroll_view                                  = 2131363462;
    public static final int search_location_empty_view                     = 2131363473;
    public static final int search_location_recycler_view                  = 2131363475;
    public static final int search_scroll_view                             = 2131363478;
    /**
     * selectedFilters is likewise referenced by its exact camelCase name, so it must not be
     * renamed to match the underscore style.
     */
    public static final int selectedFilters                                = 2131363503;
    public static final int share_item                                    = 2131363514;
    public static final int shimmer_frame_appointments                     = 2131363518;
    public static final int sort_item                                     = 2131363534;
    public static final int spinner_distance                              = 2131363544;
    public static final int state_close                                  = 2131363569;
    public static final int state_info                                   = 2131363570;
    public static final int state_list                                  = 2131363571;
    public static final int telehealth_image                           = 2131363611;
    public static final int text_input_layout_day                      = 2131363639;
    public static final int text_view_additional_info                 = 2131363648;
    public static final int text_view_call_title                       = 2131363661;
    public static final int text_view_current_appointment              = 2131363668;
    public static final int text_view_popular_searches                 = 2131363722;
    public static final int text_view_ratings_overall                 = 2131363725;
    public static final int text_view_ratings_title                    = 2131363727;
    public static final int text_view_result_count                    = 2131363731;
    public static final int text_view_warning                         = 2131363761;

    static {
        text_view_search_1 = 2131363734;
        text_view_search_2 = 2131363735;
        text_view_search_3 = 2131363736;
        text_view_search_4 = 2131363737;
        text_view_search_5 = 2131363738;
        toggle_label = 2131363799;
        toggle_switch = 2131363801;
        toggle_text_view = 2131363802;
        toolbar = 2131363804;
        urgent_care_chevron = 2131363859;
    }

    /**
     * Private and empty so the class can never be instantiated. All access goes through the static
     * fields.
     */
    private R$id() {}
}
