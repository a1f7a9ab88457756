package com.melveria.account;

/**
 * Holds view id constants for this package. Each value is an Android resource id, and lookups such
 * as findViewById or a layout's android:id only match when the number here equals the one in the
 * packaged resource table. Changing a value by hand breaks that match without any compile error.
 */
public final class R$id {
  /**
   * An id reads as 0xPPTTEEEE: package byte, type byte, then a 16-bit entry index. Here 0x7f0a02f1
   * gives package 0x7f, type 0x0a and entry 0x02f1, which is 753. Every constant in this class
   * shares the 0x7f0a prefix, so only the entry index tells two ids apart.
   */
  public static final int environment_info_build_number_text = 0x7f0a02f1;

  public static final int environment_info_build_type_text = 0x7f0a02f2;

  public static final int environment_info_device_text = 0x7f0a02f3;

  public static final int environment_info_flavor_text = 0x7f0a02f4;

  /**
   * These are plain int fields, so holding an id says nothing about whether a view with that id is
   * in the current layout. A lookup with an id from another screen's layout finds nothing.
   */
  public static final int environment_info_mychart_account_base_url_text = 0x7f0a02f5;

  public static final int environment_info_mychart_url_text = 0x7f0a02f6;

  public static final int environment_info_services_url_text = 0x7f0a02f7;

  public static final int environment_info_version_text = 0x7f0a02f8;

  /**
   * The entry indices here jump from 0x02f8 to 0x0369. Entry numbers do not need to be contiguous,
   * and no code may compute one id from another by adding an offset.
   */
  public static final int feedback_support_email = 0x7f0a0369;

  public static final int feedback_support_password_text = 0x7f0a036a;

  public static final int feedback_support_phone = 0x7f0a036b;

  public static final int feedback_support_username_text = 0x7f0a036c;

  public static final int input_layout_password = 0x7f0a0434;

  /**
   * Each static final int is a compile-time constant, so Java copies its value into every class
   * that reads it. If a value here changes, classes compiled against the old value keep the old
   * number until they are rebuilt.
   */
  public static final int password_dialog_loader = 0x7f0a05da;

  public static final int password_dialog_negative_button = 0x7f0a05db;

  public static final int password_dialog_positive_button = 0x7f0a05dc;

  /**
   * The ids differ in spelling style, some camelCase and some snake_case. References must use each
   * name exactly as written, because lookup goes by the constant, not by any naming pattern.
   */
  public static final int settings_biometricsContainer = 0x7f0a06b4;

  public static final int settings_terms = 0x7f0a06b6;

  public static final int settings_toggle_biometrics = 0x7f0a06b7;

  public static final int settings_toggle_mychart = 0x7f0a06b8;

  public static final int settings_versionNum = 0x7f0a06b9;

  public static final int text_view_biometrics_error = 0x7f0a0747;

  public static final int text_view_biometrics_info = 0x7f0a0748;

  public static final int text_view_sub_title = 0x7f0a07a5;

  public static final int toolbar = 0x7f0a07dc;

  /**
   * This entry is listed out of numeric order. Its index 0x0f75 falls between wrap_button_two
   * (0x0f74) and wrap_content_constrained (0x0f76). Position in this file has no effect, because
   * every lookup uses only the numeric value.
   */
  public static final int wrap_content = 0x7f0a0f75;

  /**
   * The run of constants from here to zoom covers entry indices 0x0e3c (3644) through 0x0f7c
   * (3964), a span of 320. No two constants in this class share a value, and an id must stay
   * unique so that each one picks out a single view.
   */
  public static final int wp_shortcut_text = 0x7f0a0e3c;

  public static final int wp_show_password = 0x7f0a0e3d;

  public static final int wp_simplewebviewhost_webview = 0x7f0a0e3e;

  public static final int wp_skip_button = 0x7f0a0e3f;

  public static final int wp_skip_enrollment_button = 0x7f0a0e40;

  public static final int wp_slotdate_horizontal_dateinmonth = 0x7f0a0e41;

  public static final int wp_slotdate_horizontal_indicator = 0x7f0a0e42;

  /**
   * Use this name exactly as spelled. Referencing any other spelling fails to compile rather than
   * resolving to this id.
   */
  public static final int wp_slotdatehorizonta_dayofweek = 0x7f0a0e43;

  public static final int wp_slotdatehorizontal_container = 0x7f0a0e44;

  public static final int wp_slotdatehorizontal_dateLayout = 0x7f0a0e45;

  public static final int wp_slotdatehorizontal_progressView = 0x7f0a0e46;

  public static final int wp_splash_screen = 0x7f0a0e47;

  public static final int wp_splash_screen_selection = 0x7f0a0e48;

  public static final int wp_spr_non_prd_warning = 0x7f0a0e49;

  public static final int wp_springboard_alert = 0x7f0a0e4a;

  public static final int wp_springboard_header = 0x7f0a0e4b;

  public static final int wp_standard_cell_details = 0x7f0a0e4c;

  public static final int wp_standard_cell_title = 0x7f0a0e4d;

  public static final int wp_start_time_label = 0x7f0a0e4e;

  public static final int wp_start_video = 0x7f0a0e4f;

  public static final int wp_start_video_button = 0x7f0a0e50;

  public static final int wp_starts_at = 0x7f0a0e51;

  public static final int wp_starts_at_container = 0x7f0a0e52;

  public static final int wp_status_view = 0x7f0a0e53;

  public static final int wp_step_one_badge = 0x7f0a0e54;

  public static final int wp_step_one_text_view = 0x7f0a0e55;

  public static final int wp_step_three_badge = 0x7f0a0e56;

  public static final int wp_step_three_text_view = 0x7f0a0e57;

  public static final int wp_step_two_badge = 0x7f0a0e58;

  public static final int wp_step_two_text_view = 0x7f0a0e59;

  public static final int wp_subject_view = 0x7f0a0e5a;

  public static final int wp_subtitle_label = 0x7f0a0e5b;

  public static final int wp_subtitle_text_view = 0x7f0a0e5c;

  /**
   * Constants with similar names, such as the subtitle and title views here and further down, are
   * distinct ids. A view tagged with one is not found by a lookup with the other.
   */
  public static final int wp_subtitle_view = 0x7f0a0e5d;

  public static final int wp_subway_circle_stop_view = 0x7f0a0e5e;

  public static final int wp_subway_line_view = 0x7f0a0e5f;

  public static final int wp_support_options_container = 0x7f0a0e60;

  public static final int wp_support_options_subtext = 0x7f0a0e61;

  public static final int wp_support_options_text = 0x7f0a0e62;

  public static final int wp_support_options_title = 0x7f0a0e63;

  public static final int wp_switch_organizations_onboarding_root = 0x7f0a0e64;

  public static final int wp_switcher_layout = 0x7f0a0e65;

  public static final int wp_switchorganization_button = 0x7f0a0e66;

  public static final int wp_switchorganization_button_for_onboarding = 0x7f0a0e67;

  public static final int wp_tab_bar = 0x7f0a0e68;

  public static final int wp_tap_target_proxy = 0x7f0a0e69;

  public static final int wp_task_appointment_background = 0x7f0a0e6a;

  public static final int wp_task_appt_container = 0x7f0a0e6b;

  public static final int wp_task_appt_text = 0x7f0a0e6c;

  public static final int wp_task_edu_container = 0x7f0a0e6d;

  public static final int wp_task_edu_text = 0x7f0a0e6e;

  public static final int wp_task_flowsheet_container = 0x7f0a0e6f;

  public static final int wp_task_flowsheet_text = 0x7f0a0e70;

  public static final int wp_task_genpat_container = 0x7f0a0e71;

  public static final int wp_task_genpat_text = 0x7f0a0e72;

  public static final int wp_task_icon_view = 0x7f0a0e73;

  public static final int wp_task_med_container = 0x7f0a0e74;

  public static final int wp_task_med_text = 0x7f0a0e75;

  public static final int wp_task_quest_container = 0x7f0a0e76;

  public static final int wp_task_quest_text = 0x7f0a0e77;

  public static final int wp_testdetail_abnormal_icon = 0x7f0a0e78;

  public static final int wp_testdetail_action_button = 0x7f0a0e79;

  public static final int wp_testdetail_base_card_view = 0x7f0a0e7a;

  public static final int wp_testdetail_body = 0x7f0a0e7b;

  public static final int wp_testdetail_collection_info = 0x7f0a0e7c;

  public static final int wp_testdetail_commentscontainer = 0x7f0a0e7d;

  public static final int wp_testdetail_component_graph = 0x7f0a0e7e;

  public static final int wp_testdetail_component_name_units = 0x7f0a0e7f;

  public static final int wp_testdetail_component_stdrange = 0x7f0a0e80;

  public static final int wp_testdetail_component_stdrange_label = 0x7f0a0e81;

  public static final int wp_testdetail_component_value = 0x7f0a0e82;

  public static final int wp_testdetail_component_value_label = 0x7f0a0e83;

  public static final int wp_testdetail_container = 0x7f0a0e84;

  public static final int wp_testdetail_content_linearlayout = 0x7f0a0e85;

  public static final int wp_testdetail_dxr_received_from = 0x7f0a0e86;

  public static final int wp_testdetail_dxr_warning = 0x7f0a0e87;

  public static final int wp_testdetail_footer = 0x7f0a0e88;

  public static final int wp_testdetail_graphview_acc_disclaimer = 0x7f0a0e89;

  public static final int wp_testdetail_graphview_acc_icon = 0x7f0a0e8a;

  public static final int wp_testdetail_graphview_acc_label = 0x7f0a0e8b;

  public static final int wp_testdetail_header = 0x7f0a0e8c;

  public static final int wp_testdetail_info = 0x7f0a0e8d;

  public static final int wp_testdetail_inlineeducation = 0x7f0a0e8e;

  public static final int wp_testdetail_name = 0x7f0a0e8f;

  public static final int wp_testdetail_name_container = 0x7f0a0e90;

  public static final int wp_testdetail_ordered_by = 0x7f0a0e91;

  public static final int wp_testdetail_pretext = 0x7f0a0e92;

  public static final int wp_testdetail_pretext_container = 0x7f0a0e93;

  public static final int wp_testdetail_pretext_showmorebutton = 0x7f0a0e94;

  public static final int wp_testdetail_provider_image = 0x7f0a0e95;

  public static final int wp_testdetail_received_from = 0x7f0a0e96;

  public static final int wp_testdetail_resulted_on = 0x7f0a0e97;

  public static final int wp_testdetail_root = 0x7f0a0e98;

  public static final int wp_testdetail_row_linearlayout = 0x7f0a0e99;

  public static final int wp_testdetail_scrollview = 0x7f0a0e9a;

  public static final int wp_testdetail_section_name = 0x7f0a0e9b;

  public static final int wp_testdetail_section_units = 0x7f0a0e9c;

  public static final int wp_testdetail_status = 0x7f0a0e9d;

  public static final int wp_testdetail_stdrange_container = 0x7f0a0e9e;

  public static final int wp_testdetail_stickyheader = 0x7f0a0e9f;

  public static final int wp_testdetail_value_container = 0x7f0a0ea0;

  public static final int wp_testresult_scan_image = 0x7f0a0ea1;

  public static final int wp_testresult_scan_image_arrow = 0x7f0a0ea2;

  public static final int wp_testresult_scan_image_root = 0x7f0a0ea3;

  public static final int wp_testresult_scan_image_separator = 0x7f0a0ea4;

  public static final int wp_testresult_scan_on = 0x7f0a0ea5;

  public static final int wp_testresults_empty_view = 0x7f0a0ea6;

  /**
   * This banner, its container and its icon have their own ids, separate from the near-identical
   * wp_tr_h2g_ group further down. Code that shows or hides the banner must use the id that
   * matches the layout it inflated.
   */
  public static final int wp_testresults_h2g_error_banner = 0x7f0a0ea7;

  public static final int wp_testresults_h2g_error_banner_container = 0x7f0a0ea8;

  public static final int wp_testresults_h2g_error_icon = 0x7f0a0ea9;

  public static final int wp_testresults_loading = 0x7f0a0eaa;

  public static final int wp_testresults_parent = 0x7f0a0eab;

  public static final int wp_testresults_parent_fragment_content_layout = 0x7f0a0eac;

  public static final int wp_testresults_parent_fragment_switcher_layout = 0x7f0a0ead;

  public static final int wp_testresults_posttext = 0x7f0a0eae;

  public static final int wp_testresults_posttext_view = 0x7f0a0eaf;

  public static final int wp_testresults_pretext = 0x7f0a0eb0;

  public static final int wp_testresults_pretext_container = 0x7f0a0eb1;

  public static final int wp_testresults_pretext_showmorebutton = 0x7f0a0eb2;

  public static final int wp_testresults_pretext_view = 0x7f0a0eb3;

  public static final int wp_testresults_results_list = 0x7f0a0eb4;

  public static final int wp_testresults_root = 0x7f0a0eb5;

  public static final int wp_testresultslistitem_abnormal = 0x7f0a0eb6;

  public static final int wp_testresultslistitem_abnormal_indicator = 0x7f0a0eb7;

  public static final int wp_testresultslistitem_content = 0x7f0a0eb8;

  public static final int wp_testresultslistitem_date = 0x7f0a0eb9;

  public static final int wp_testresultslistitem_indicator_group = 0x7f0a0eba;

  public static final int wp_testresultslistitem_label_group = 0x7f0a0ebb;

  public static final int wp_testresultslistitem_photo = 0x7f0a0ebc;

  public static final int wp_testresultslistitem_previewbody = 0x7f0a0ebd;

  public static final int wp_testresultslistitem_read = 0x7f0a0ebe;

  public static final int wp_testresultslistitem_separator = 0x7f0a0ebf;

  public static final int wp_testresultslistitem_subtitle = 0x7f0a0ec0;

  public static final int wp_testresultslistitem_title = 0x7f0a0ec1;

  public static final int wp_testresultslistitem_unread_indicator = 0x7f0a0ec2;

  /**
   * Use this name as spelled, not the spelling of the neighbouring wp_testresults_ names. The two
   * are different constants.
   */
  public static final int wp_testreults_recyclerview = 0x7f0a0ec3;

  public static final int wp_text = 0x7f0a0ec4;

  public static final int wp_text_bubble_control = 0x7f0a0ec5;

  public static final int wp_thumbs_up = 0x7f0a0ec6;

  public static final int wp_time_view = 0x7f0a0ec7;

  public static final int wp_time_zone_checkmark_imageView = 0x7f0a0ec8;

  public static final int wp_time_zone_city_name_textview = 0x7f0a0ec9;

  public static final int wp_time_zone_emptyView = 0x7f0a0eca;

  public static final int wp_time_zone_info = 0x7f0a0ecb;

  public static final int wp_time_zone_list = 0x7f0a0ecc;

  public static final int wp_time_zone_list_container = 0x7f0a0ecd;

  public static final int wp_time_zone_list_loading = 0x7f0a0ece;

  public static final int wp_time_zone_offset_textview = 0x7f0a0ecf;

  public static final int wp_time_zone_row_header = 0x7f0a0ed0;

  public static final int wp_time_zone_searchbox = 0x7f0a0ed1;

  public static final int wp_time_zone_standard_name_textview = 0x7f0a0ed2;

  public static final int wp_timepickerdialog_timepicker = 0x7f0a0ed3;

  public static final int wp_title_container = 0x7f0a0ed4;

  public static final int wp_title_label = 0x7f0a0ed5;

  public static final int wp_title_screening = 0x7f0a0ed6;

  public static final int wp_title_text_view = 0x7f0a0ed7;

  public static final int wp_title_view = 0x7f0a0ed8;

  public static final int wp_tmh_last_reading = 0x7f0a0ed9;

  /**
   * This id is separate from wp_tmh_last_reading. A layout can hold both views at once, and each
   * needs its own lookup.
   */
  public static final int wp_tmh_last_reading2 = 0x7f0a0eda;

  public static final int wp_tmh_last_reading_date = 0x7f0a0edb;

  public static final int wp_tmh_last_reading_root = 0x7f0a0edc;

  public static final int wp_tmh_last_reading_unit = 0x7f0a0edd;

  public static final int wp_tmh_left_empty = 0x7f0a0ede;

  public static final int wp_tmh_right_empty = 0x7f0a0edf;

  public static final int wp_tmh_save_readings = 0x7f0a0ee0;

  public static final int wp_tmh_slash = 0x7f0a0ee1;

  public static final int wp_todo_added_tasks_container = 0x7f0a0ee2;

  public static final int wp_todo_added_tasks_text = 0x7f0a0ee3;

  public static final int wp_todo_bottom_sheet = 0x7f0a0ee4;

  public static final int wp_todo_bottom_sheet_recycler_view = 0x7f0a0ee5;

  public static final int wp_todo_bottom_sheet_scrim = 0x7f0a0ee6;

  public static final int wp_todo_bottomsheet_item_header_text = 0x7f0a0ee7;

  public static final int wp_todo_bottomsheet_item_helper_text = 0x7f0a0ee8;

  public static final int wp_todo_bottomsheet_item_icon = 0x7f0a0ee9;

  public static final int wp_todo_bottomsheet_link_arrow_icon = 0x7f0a0eea;

  public static final int wp_todo_bottomsheet_switch = 0x7f0a0eeb;

  public static final int wp_todo_care_team_contacted_text = 0x7f0a0eec;

  public static final int wp_todo_change_container = 0x7f0a0eed;

  public static final int wp_todo_change_detail_message_sent = 0x7f0a0eee;

  public static final int wp_todo_change_detail_message_sent_container = 0x7f0a0eef;

  public static final int wp_todo_change_detail_message_sent_recipient = 0x7f0a0ef0;

  public static final int wp_todo_change_detail_message_sent_recipient_frame = 0x7f0a0ef1;

  public static final int wp_todo_change_detail_task_container = 0x7f0a0ef2;

  public static final int wp_todo_change_detail_tasks = 0x7f0a0ef3;

  public static final int wp_todo_change_detail_why_the_change_details = 0x7f0a0ef4;

  public static final int wp_todo_change_details = 0x7f0a0ef5;

  public static final int wp_todo_change_details_fragment_layout = 0x7f0a0ef6;

  public static final int wp_todo_change_icon = 0x7f0a0ef7;

  public static final int wp_todo_change_name = 0x7f0a0ef8;

  public static final int wp_todo_change_next_steps = 0x7f0a0ef9;

  public static final int wp_todo_change_why_change = 0x7f0a0efa;

  public static final int wp_todo_changes_fragment = 0x7f0a0efb;

  public static final int wp_todo_changes_info_header = 0x7f0a0efc;

  public static final int wp_todo_changes_recycler_view = 0x7f0a0efd;

  public static final int wp_todo_clinician_contacted_container = 0x7f0a0efe;

  public static final int wp_todo_container = 0x7f0a0eff;

  public static final int wp_todo_empty_all_set_text_view = 0x7f0a0f00;

  public static final int wp_todo_empty_create_task_text_view = 0x7f0a0f01;

  public static final int wp_todo_empty_no_tasks_text_view = 0x7f0a0f02;

  public static final int wp_todo_empty_view = 0x7f0a0f03;

  public static final int wp_todo_empty_wand_icon = 0x7f0a0f04;

  public static final int wp_todo_fragment = 0x7f0a0f05;

  public static final int wp_todo_future_recycler_view = 0x7f0a0f06;

  public static final int wp_todo_loadingView = 0x7f0a0f07;

  public static final int wp_todo_medbucket_details_fragment = 0x7f0a0f08;

  public static final int wp_todo_message_button = 0x7f0a0f09;

  public static final int wp_todo_overdue_recycler_view = 0x7f0a0f0a;

  public static final int wp_todo_progress = 0x7f0a0f0b;

  public static final int wp_todo_progress_bar_checkmark = 0x7f0a0f0c;

  public static final int wp_todo_progress_category_watermark_image = 0x7f0a0f0d;

  public static final int wp_todo_progress_cell_due_today = 0x7f0a0f0e;

  public static final int wp_todo_progress_cell_progress_bar = 0x7f0a0f0f;

  public static final int wp_todo_progress_fraction_text = 0x7f0a0f10;

  public static final int wp_todo_progress_fragment = 0x7f0a0f11;

  public static final int wp_todo_progress_header_arc = 0x7f0a0f12;

  public static final int wp_todo_progress_header_container = 0x7f0a0f13;

  public static final int wp_todo_progress_progress_bar = 0x7f0a0f14;

  public static final int wp_todo_progress_recycler_view = 0x7f0a0f15;

  public static final int wp_todo_progress_title_category = 0x7f0a0f16;

  public static final int wp_todo_questionnaires_list_chevron_icon = 0x7f0a0f17;

  public static final int wp_todo_questionnaires_list_empty_text = 0x7f0a0f18;

  public static final int wp_todo_questionnaires_list_recycler_view = 0x7f0a0f19;

  public static final int wp_todo_questionnaires_list_task_title_text = 0x7f0a0f1a;

  public static final int wp_todo_recycler_container = 0x7f0a0f1b;

  public static final int wp_todo_recycler_view = 0x7f0a0f1c;

  public static final int wp_todo_reload_button = 0x7f0a0f1d;

  public static final int wp_todo_summary_card = 0x7f0a0f1e;

  public static final int wp_todo_summary_card_item_list = 0x7f0a0f1f;

  public static final int wp_todo_summary_card_layout = 0x7f0a0f20;

  public static final int wp_todo_summary_progress_arc = 0x7f0a0f21;

  public static final int wp_todo_summary_task_layout = 0x7f0a0f22;

  public static final int wp_todo_toggle_alertwhentimezonediffers_footer = 0x7f0a0f23;

  public static final int wp_toggle_details_button = 0x7f0a0f24;

  public static final int wp_toggle_details_button_container = 0x7f0a0f25;

  public static final int wp_token_loading_message = 0x7f0a0f26;

  public static final int wp_token_loading_name = 0x7f0a0f27;

  public static final int wp_token_loading_org = 0x7f0a0f28;

  public static final int wp_token_loading_view = 0x7f0a0f29;

  public static final int wp_toolbarfooter = 0x7f0a0f2a;

  public static final int wp_top_entry = 0x7f0a0f2b;

  public static final int wp_top_heading = 0x7f0a0f2c;

  public static final int wp_top_label_group = 0x7f0a0f2d;

  public static final int wp_top_level = 0x7f0a0f2e;

  /**
   * These share suffixes with the wp_testresults_h2g_error_ ids above but have different values
   * (0x0f2f–0x0f31 against 0x0ea7–0x0ea9). Swapping one group for the other returns no view.
   */
  public static final int wp_tr_h2g_error_banner = 0x7f0a0f2f;

  public static final int wp_tr_h2g_error_banner_container = 0x7f0a0f30;

  public static final int wp_tr_h2g_error_icon = 0x7f0a0f31;

  public static final int wp_trust_device_switch = 0x7f0a0f32;

  public static final int wp_trust_device_switch_container = 0x7f0a0f33;

  public static final int wp_trust_device_text_view = 0x7f0a0f34;

  public static final int wp_turn_on_bluetooth_button = 0x7f0a0f35;

  public static final int wp_turn_on_exact_alarm_button = 0x7f0a0f36;

  public static final int wp_turn_on_location_button = 0x7f0a0f37;

  public static final int wp_two_factor_onboarding_button = 0x7f0a0f38;

  public static final int wp_two_factor_opt_in_setting_container = 0x7f0a0f39;

  public static final int wp_two_factor_opt_in_setting_description = 0x7f0a0f3a;

  public static final int wp_two_factor_opt_in_setting_switch = 0x7f0a0f3b;

  public static final int wp_two_factor_sms_consent_container = 0x7f0a0f3c;

  public static final int wp_two_factor_sms_privacy_policy_button = 0x7f0a0f3d;

  public static final int wp_two_factor_sms_terms_and_conditions_button = 0x7f0a0f3e;

  public static final int wp_two_factor_sms_text_view = 0x7f0a0f3f;

  public static final int wp_unread_accessibility_view = 0x7f0a0f40;

  public static final int wp_unread_view = 0x7f0a0f41;

  public static final int wp_upcoming_appointment_item_date_view = 0x7f0a0f42;

  public static final int wp_upcoming_appointment_item_evisit_icon = 0x7f0a0f43;

  public static final int wp_upcoming_appointment_item_group = 0x7f0a0f44;

  public static final int wp_update_container = 0x7f0a0f45;

  public static final int wp_update_email_and_phone_preview = 0x7f0a0f46;

  public static final int wp_update_textview = 0x7f0a0f47;

  public static final int wp_upper_view = 0x7f0a0f48;

  public static final int wp_user_initiated_arrival_group = 0x7f0a0f49;

  public static final int wp_username = 0x7f0a0f4a;

  public static final int wp_username_labels = 0x7f0a0f4b;

  public static final int wp_username_password = 0x7f0a0f4c;

  public static final int wp_video_card_container = 0x7f0a0f4d;

  public static final int wp_video_card_view = 0x7f0a0f4e;

  public static final int wp_video_close_button = 0x7f0a0f4f;

  public static final int wp_video_collapse_container = 0x7f0a0f50;

  public static final int wp_video_collapse_row = 0x7f0a0f51;

  public static final int wp_video_connecting_view = 0x7f0a0f52;

  public static final int wp_video_container = 0x7f0a0f53;

  public static final int wp_video_description = 0x7f0a0f54;

  public static final int wp_video_icon_image = 0x7f0a0f55;

  public static final int wp_video_thumbnail = 0x7f0a0f56;

  public static final int wp_video_title = 0x7f0a0f57;

  public static final int wp_video_view = 0x7f0a0f58;

  public static final int wp_video_view_container = 0x7f0a0f59;

  public static final int wp_video_visit_indicator_label = 0x7f0a0f5a;

  public static final int wp_video_visit_queue_time_card_view = 0x7f0a0f5b;

  public static final int wp_video_visit_queue_time_root = 0x7f0a0f5c;

  public static final int wp_video_watch_more_container = 0x7f0a0f5d;

  public static final int wp_video_watch_more_text = 0x7f0a0f5e;

  public static final int wp_view_attachments_label = 0x7f0a0f5f;

  public static final int wp_view_attachments_thumbnail = 0x7f0a0f60;

  public static final int wp_visit_guide_view_main_label = 0x7f0a0f61;

  public static final int wp_visit_title_label = 0x7f0a0f62;

  public static final int wp_vv_participants_detail_view = 0x7f0a0f63;

  public static final int wp_wait_list_detail_view = 0x7f0a0f64;

  public static final int wp_wait_list_offer_prompt_label = 0x7f0a0f65;

  public static final int wp_warning_image = 0x7f0a0f66;

  public static final int wp_warningview = 0x7f0a0f67;

  public static final int wp_watermark = 0x7f0a0f68;

  public static final int wp_web_view_container = 0x7f0a0f69;

  public static final int wp_webserversearch_searchbox = 0x7f0a0f6a;

  public static final int wp_webview = 0x7f0a0f6b;

  public static final int wp_webview_back = 0x7f0a0f6c;

  public static final int wp_webview_close = 0x7f0a0f6d;

  public static final int wp_webview_finishlater = 0x7f0a0f6e;

  public static final int wp_webview_help = 0x7f0a0f6f;

  public static final int wp_webview_home = 0x7f0a0f70;

  public static final int wp_webview_overlay = 0x7f0a0f71;

  /**
   * wrap, wrap_button_one, wrap_button_two, wrap_content and wrap_content_constrained are five
   * separate ids with consecutive indices 0x0f72–0x0f76. Their similar names say nothing about how
   * they relate.
   */
  public static final int wrap = 0x7f0a0f72;

  public static final int wrap_button_one = 0x7f0a0f73;

  public static final int wrap_button_two = 0x7f0a0f74;

  public static final int wrap_content_constrained = 0x7f0a0f76;

  public static final int x_left = 0x7f0a0f78;

  public static final int x_right = 0x7f0a0f79;

  public static final int zero_corner_chip = 0x7f0a0f7a;

  public static final int zip = 0x7f0a0f7b;

  public static final int zoom = 0x7f0a0f7c;

  /**
   * The private constructor keeps the class from being instantiated. Callers read the static
   * fields directly, and together with final it means no subclass can add or shadow ids.
   */
  private R$id() {}
}
