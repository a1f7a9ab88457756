package com.melveria.schedule;

// Generated string resource identifiers.
public final class R$string {
  /**
   * Each value is a compile-time constant, so the Java compiler copies it into every class that
   * reads it rather than looking it up here at run time. A class compiled against an older copy of
   * this file keeps the old number until it is recompiled, so edit a value only together with
   * everything that references it.
   */
  public static final int wp_geofence_permission_error_message=0x7f120a03;

  /**
   * Neighbouring values here differ by one (0x7f120a03, 0x7f120a04), but that spacing does not
   * hold for the whole list, as the gaps further down show. Always refer to a resource by its
   * field name, never by an offset from another field.
   */
  public static final int wp_geofence_permission_error_title=0x7f120a04;

  public static final int wp_geofence_preference_subtext=0x7f120a05;

  public static final int wp_geofence_preference_title=0x7f120a06;

  public static final int wp_geofence_too_many_fence_error=0x7f120a07;

  public static final int wp_geofence_too_many_pendingintent_error=0x7f120a08;

  public static final int wp_geofence_wrong_provider_error=0x7f120a09;

  public static final int wp_goal_diet=0x7f120a0a;

  public static final int wp_goal_eq=0x7f120a0b;

  /**
   * The wp_goal_* comparison entries (eq, gt, gte, gtelt, gtelte, gtlt, gtlte, lt, lte, neq) are
   * ten separate values. Combined forms such as gtelte are their own entries, not built from gte
   * and lte.
   */
  public static final int wp_goal_gt=0x7f120a0c;

  public static final int wp_goal_gte=0x7f120a0d;

  public static final int wp_goal_gtelt=0x7f120a0e;

  public static final int wp_goal_gtelte=0x7f120a0f;

  public static final int wp_goal_gtlt=0x7f120a10;

  public static final int wp_goal_gtlte=0x7f120a11;

  public static final int wp_goal_lt=0x7f120a12;

  public static final int wp_goal_lte=0x7f120a13;

  public static final int wp_goal_neq=0x7f120a14;

  public static final int wp_goal_type_bloodpressure=0x7f120a15;

  /**
   * The wp_goal_type_* entries are distinct constants. A switch over them needs one case per field
   * and has no shared range to test against.
   */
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

  public static final int wp_happening_soon_medication_hidden_from_more_than_two_proxies=0x7f120a59;

  /**
   * Each *_accessibility name is its own constant with its own value, separate from the
   * visible-text entry above it. Code that shows one string and announces the other must look up
   * both fields.
   */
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

  public static final int wp_happening_soon_section_name_earlier_today=0x7f120a69;

  public static final int wp_happening_soon_section_name_later_today=0x7f120a6a;

  public static final int wp_happening_soon_section_name_tomorrow=0x7f120a6b;

  public static final int wp_happening_soon_section_name_yesterday=0x7f120a6c;

  public static final int wp_happening_soon_task_details_canceled=0x7f120a6d;

  public static final int wp_happening_soon_task_details_completed=0x7f120a6e;

  public static final int wp_happening_soon_task_details_documented_by=0x7f120a6f;

  public static final int wp_happening_soon_task_details_frequency=0x7f120a70;

  public static final int wp_happening_soon_task_details_skipped=0x7f120a71;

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

  public static final int wp_home_feed_pregnancyhub_stopalert_msg=0x7f120a91;

  public static final int wp_home_feed_pregnancyhub_stopalert_msg_nocareplan=0x7f120a92;

  public static final int wp_home_feed_unspecified_error=0x7f120a93;

  public static final int wp_home_header_logout=0x7f120a94;

  public static final int wp_home_header_select_a_patient=0x7f120a95;

  public static final int wp_home_header_select_an_account=0x7f120a96;

  public static final int wp_home_header_select_from_feature_options=0x7f120a97;

  public static final int wp_home_header_switch_accounts=0x7f120a98;

  public static final int wp_home_header_switch_accounts_accessibility=0x7f120a99;

  public static final int wp_home_header_switch_patients=0x7f120a9a;

  public static final int wp_home_header_switch_patients_accessibility=0x7f120a9b;

  public static final int wp_home_information_from=0x7f120a9c;

  public static final int wp_home_loading_text=0x7f120a9d;

  public static final int wp_home_menu=0x7f120a9e;

  public static final int wp_home_menu_cancel_menu=0x7f120a9f;

  public static final int wp_home_menu_header_self=0x7f120aa0;

  public static final int wp_home_menu_header_subject=0x7f120aa1;

  public static final int wp_home_menu_pull_to_dismiss=0x7f120aa2;

  public static final int wp_home_menu_search_no_results_found=0x7f120aa3;

  public static final int wp_home_menu_search_the_menu=0x7f120aa4;

  public static final int wp_home_onboarding_covid_quick_access_description=0x7f120aa5;

  public static final int wp_home_onboarding_covid_quick_access_title=0x7f120aa6;

  public static final int wp_home_onboarding_feed_description=0x7f120aa7;

  public static final int wp_home_onboarding_feed_mixed_description=0x7f120aa8;

  public static final int wp_home_onboarding_feed_title=0x7f120aa9;

  public static final int wp_home_onboarding_menu_description=0x7f120aaa;

  public static final int wp_home_onboarding_menu_title=0x7f120aab;

  public static final int wp_home_onboarding_proxies_description=0x7f120aac;

  public static final int wp_home_onboarding_proxies_title=0x7f120aad;

  public static final int wp_home_onboarding_welcome_description=0x7f120aae;

  public static final int wp_home_onboarding_welcome_title=0x7f120aaf;

  public static final int wp_home_remember_my_choice=0x7f120ab0;

  public static final int wp_home_remember_my_choice_description=0x7f120ab1;

  public static final int wp_home_select_patient_subheader=0x7f120ab2;

  public static final int wp_home_zero_state_message=0x7f120ab3;

  public static final int wp_home_zero_state_title=0x7f120ab4;

  /**
   * The sequence skips from 0x7f120ab4 to 0x7f120ab6, so 0x7f120ab5 is not any field in this
   * listing. Counting entries from the start of the list gives the wrong value from here on.
   */
  public static final int wp_homepage_accessibility_clear_search=0x7f120ab6;

  public static final int wp_homepage_accessibility_closed_menu=0x7f120ab7;

  public static final int wp_homepage_accessibility_feed_header_text_empty=0x7f120ab8;

  public static final int wp_homepage_accessibility_feed_header_text_empty_self=0x7f120ab9;

  public static final int wp_homepage_accessibility_feed_overview_user_selected=0x7f120aba;

  public static final int wp_homepage_accessibility_menu_group=0x7f120abb;

  public static final int wp_homepage_accessibility_menu_name=0x7f120abc;

  public static final int wp_homepage_accessibility_menu_opening=0x7f120abd;

  public static final int wp_homepage_accessibility_myc3_progress_arc=0x7f120abe;

  public static final int wp_homepage_accessibility_onboarding_announcement=0x7f120abf;

  public static final int wp_homepage_accessibility_onboarding_skip=0x7f120ac0;

  public static final int wp_homepage_accessibility_proxy_selection_currently_selected_self=0x7f120ac1;

  public static final int wp_homepage_accessibility_proxy_selection_currently_selected_subject=0x7f120ac2;

  public static final int wp_homepage_accessibility_select_account_or_cancel=0x7f120ac3;

  public static final int wp_homepage_accessibility_select_option_or_cancel=0x7f120ac4;

  public static final int wp_homepage_accessibility_select_patient_or_cancel=0x7f120ac5;

  public static final int wp_homepage_accessibility_view_all_menu_options=0x7f120ac6;

  public static final int wp_homepage_accessibility_viewing_chart=0x7f120ac7;

  /**
   * Another skip: 0x7f120ac7 is followed by 0x7f120ac9, leaving 0x7f120ac8 unassigned in this
   * listing. This entry and its neighbour above are two separate resources, not one resource and
   * an offset from it.
   */
  public static final int wp_homepage_accessibility_viewing_chart_single=0x7f120ac9;

  public static final int wp_homepage_accessibility_welcome=0x7f120aca;

  public static final int wp_homepage_todo_changes_clinic_contacted=0x7f120acb;

  public static final int wp_homepage_todo_changes_pcp_contacted=0x7f120acc;

  public static final int wp_homepage_todo_summary_completed=0x7f120acd;

  public static final int wp_how_to_close=0x7f120ace;

  public static final int wp_how_to_see_less=0x7f120acf;

  public static final int wp_how_to_see_more=0x7f120ad0;

  public static final int wp_how_to_vaccination_credential_access_video_description=0x7f120ad1;

  public static final int wp_how_to_vaccination_credential_access_video_title=0x7f120ad2;

  public static final int wp_how_to_video_header=0x7f120ad3;

  public static final int wp_how_to_video_share_everywhere_description=0x7f120ad4;

  public static final int wp_how_to_video_share_everywhere_title=0x7f120ad5;

  public static final int wp_how_to_video_thumbnail_accessibility=0x7f120ad6;

  public static final int wp_how_to_video_video_visit_description=0x7f120ad7;

  public static final int wp_how_to_video_video_visit_title=0x7f120ad8;

  public static final int wp_how_to_watch_more=0x7f120ad9;

  public static final int wp_hyperlinkcampaign_removal_confirm_msg=0x7f120ada;

  public static final int wp_immunizations_empty=0x7f120adb;

  public static final int wp_infection_control_alert_banner_icon_accessibility_text=0x7f120adc;

  public static final int wp_infection_control_covid_hx_results_header=0x7f120add;

  public static final int wp_infection_control_covid_hx_results_notice=0x7f120ade;

  public static final int wp_infection_control_covid_hx_results_view_all=0x7f120adf;

  public static final int wp_infection_control_covid_hx_screening_high_risk=0x7f120ae0;

  public static final int wp_infection_control_covid_hx_screening_low_risk=0x7f120ae1;

  public static final int wp_infection_control_covid_hx_screening_no_score=0x7f120ae2;

  public static final int wp_infection_control_covid_hx_screening_non_scored_exposure_reported=0x7f120ae3;

  public static final int wp_infection_control_covid_hx_screening_non_scored_no_risk_questions=0x7f120ae4;

  public static final int wp_infection_control_covid_hx_screening_non_scored_nothing_reported=0x7f120ae5;

  public static final int wp_infection_control_covid_hx_screening_non_scored_symptoms_and_exposure_reported=0x7f120ae6;

  public static final int wp_infection_control_covid_hx_screening_non_scored_symptoms_reported=0x7f120ae7;

  public static final int wp_infection_control_covid_hx_screening_positive_test=0x7f120ae8;

  public static final int wp_infection_control_covid_hx_screenings_full_notice=0x7f120ae9;

  public static final int wp_infection_control_covid_hx_screenings_header=0x7f120aea;

  public static final int wp_infection_control_covid_hx_screenings_notice_only_recent=0x7f120aeb;

  public static final int wp_infection_control_covid_hx_test_detected=0x7f120aec;

  public static final int wp_infection_control_covid_hx_test_not_detected=0x7f120aed;

  public static final int wp_infection_control_covid_link_external_ax_notice=0x7f120aee;

  public static final int wp_infection_control_covid_link_failed=0x7f120aef;

  public static final int wp_infection_control_covid_links_header=0x7f120af0;

  public static final int wp_infection_control_covid_screening_non_scored_exposure_reported=0x7f120af1;

  public static final int wp_infection_control_covid_screening_non_scored_exposure_reported_subtext=0x7f120af2;

  public static final int wp_infection_control_covid_screening_non_scored_no_risk_questions=0x7f120af3;

  public static final int wp_infection_control_covid_screening_non_scored_no_risk_questions_subtext=0x7f120af4;

  public static final int wp_infection_control_covid_screening_non_scored_nothing_reported=0x7f120af5;

  public static final int wp_infection_control_covid_screening_non_scored_nothing_reported_subtext=0x7f120af6;

  public static final int wp_infection_control_covid_screening_non_scored_symptoms_and_exposure_reported=0x7f120af7;

  public static final int wp_infection_control_covid_screening_non_scored_symptoms_and_exposure_reported_subtext=0x7f120af8;

  public static final int wp_infection_control_covid_screening_non_scored_symptoms_reported=0x7f120af9;

  public static final int wp_infection_control_covid_screening_non_scored_symptoms_reported_subtext=0x7f120afa;

  public static final int wp_infection_control_covid_screening_status_not_screened=0x7f120afb;

  public static final int wp_infection_control_covid_screening_status_not_screened_subtext_with_org=0x7f120afc;

  public static final int wp_infection_control_covid_screening_status_screened_action_label=0x7f120afd;

  public static final int wp_infection_control_covid_screening_status_screened_high_risk=0x7f120afe;

  public static final int wp_infection_control_covid_screening_status_screened_low_risk=0x7f120aff;

  /**
   * The low byte rolls over from 0x7f120aff to 0x7f120b00. This is still a step of one, so nothing
   * special happens at this boundary.
   */
  public static final int wp_infection_control_covid_screening_status_screened_no_score=0x7f120b00;

  public static final int wp_infection_control_covid_screening_status_screened_no_score_subtext=0x7f120b01;

  public static final int wp_infection_control_covid_screening_status_screened_positive_test=0x7f120b02;

  public static final int wp_infection_control_covid_screening_status_screened_positive_test_subtext=0x7f120b03;

  public static final int wp_infection_control_covid_screening_status_screened_zero_hours_ago=0x7f120b04;

  public static final int wp_infection_control_covid_screening_subtext_header_label=0x7f120b05;

  public static final int wp_infection_control_covid_status_row_collapsed_ax=0x7f120b06;

  public static final int wp_infection_control_covid_status_row_expanded_ax=0x7f120b07;

  public static final int wp_infection_control_covid_subtext_view_details=0x7f120b08;

  public static final int wp_infection_control_covid_test_status_detected=0x7f120b09;

  public static final int wp_infection_control_covid_test_status_detected_subtext=0x7f120b0a;

  public static final int wp_infection_control_covid_test_status_not_detected=0x7f120b0b;

  public static final int wp_infection_control_covid_test_status_not_detected_subtext=0x7f120b0c;

  public static final int wp_infection_control_covid_test_status_pending=0x7f120b0d;

  public static final int wp_infection_control_covid_test_status_pending_subtext=0x7f120b0e;

  public static final int wp_infection_control_covid_test_status_unknown=0x7f120b0f;

  public static final int wp_infection_control_covid_test_status_unknown_subtext_with_org=0x7f120b10;

  public static final int wp_infection_control_covid_test_subtext_collected_label=0x7f120b11;

  public static final int wp_infection_control_covid_test_subtext_date_time_with_timezone=0x7f120b12;

  public static final int wp_infection_control_covid_test_subtext_header_label=0x7f120b13;

  public static final int wp_infection_control_covid_test_subtext_name_label=0x7f120b14;

  public static final int wp_infection_control_covid_test_subtext_performed_label=0x7f120b15;

  public static final int wp_infection_control_covid_test_subtext_resulted_label=0x7f120b16;

  public static final int wp_infection_control_covid_test_subtext_status_label=0x7f120b17;

  /**
   * The sequence skips from 0x7f120b17 to 0x7f120b19, leaving 0x7f120b18 unassigned in this
   * listing.
   */
  public static final int wp_infection_control_covid_vaccine_status_completed_no_doses=0x7f120b19;

  public static final int wp_infection_control_covid_vaccine_status_dose_subtext_dose_date=0x7f120b1a;

  public static final int wp_infection_control_covid_vaccine_status_dose_subtext_dose_date_without_dose_number=0x7f120b1b;

  public static final int wp_infection_control_covid_vaccine_status_dose_subtext_givenby_label=0x7f120b1c;

  public static final int wp_infection_control_covid_vaccine_status_dose_subtext_location_label=0x7f120b1d;

  public static final int wp_infection_control_covid_vaccine_status_dose_subtext_lot_label=0x7f120b1e;

  public static final int wp_infection_control_covid_vaccine_status_dose_subtext_manufacturer_label=0x7f120b1f;

  public static final int wp_infection_control_covid_vaccine_status_dose_subtext_name_label=0x7f120b20;

  public static final int wp_infection_control_covid_vaccine_status_in_progress=0x7f120b21;

  /**
   * The sequence skips from 0x7f120b21 to 0x7f120b23, so 0x7f120b22 is not any field here.
   */
  public static final int wp_infection_control_covid_vaccine_status_incomplete_banner_text=0x7f120b23;

  public static final int wp_infection_control_covid_vaccine_status_last_dose_subtitle=0x7f120b24;

  public static final int wp_infection_control_covid_vaccine_status_next_booster_subtitle=0x7f120b25;

  public static final int wp_infection_control_covid_vaccine_status_next_dose_subtitle=0x7f120b26;

  public static final int wp_infection_control_covid_vaccine_status_not_started=0x7f120b27;

  public static final int wp_infection_control_covid_vaccine_status_not_started_subtext_with_org=0x7f120b28;

  public static final int wp_infection_control_covid_vaccine_status_unknown=0x7f120b29;
}
