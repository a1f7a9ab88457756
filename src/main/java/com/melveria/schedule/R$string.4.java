package com.melveria.schedule;

/**
 * Every field here is a static final int with a constant initializer, so Java inlines its value
 * into each class that reads it when that class is compiled. Changing a number here does not reach
 * callers already compiled against the old one, so those callers must be rebuilt together with
 * this class.
 */
public final class R$string {

    /**
     * The values rise by exactly one per field, in the same order as the names sort. Uppercase
     * letters sort before lowercase ones, so appID_localized comes before appVersion. A shorter
     * name comes before a longer one that extends it, so connectionType comes before
     * connectionType_localized.
     */
    public static final int wp_rat_covid_login_error_account_inactive = 0x7f120ed0;

    public static final int wp_rat_covid_login_error_general = 0x7f120ed1;

    public static final int wp_rat_covid_login_error_secondary_login = 0x7f120ed2;

    public static final int wp_rat_covid_login_error_secondary_login_password_changed = 0x7f120ed3;

    public static final int wp_rat_covid_login_error_secondary_login_password_expired = 0x7f120ed4;

    public static final int wp_reasonforvisit_empty = 0x7f120ed5;

    public static final int wp_reasonforvisit_instructions = 0x7f120ed6;

    public static final int wp_reasonforvisit_title = 0x7f120ed7;

    public static final int wp_remember_user_accessibility_text = 0x7f120ed8;

    public static final int wp_removebiometric_failed = 0x7f120ed9;

    public static final int wp_removepasscode_failed = 0x7f120eda;

    /**
     * From here down the reportable-issue names mostly come in pairs: a plain key followed by its
     * _localized form, each with its own id. Code that wants the localized form has to pick the
     * _localized field. Dropping the suffix gives a different resource.
     */
    public static final int wp_reportable_issue_appID_localized = 0x7f120edb;

    public static final int wp_reportable_issue_appVersion = 0x7f120edc;

    public static final int wp_reportable_issue_appVersion_localized = 0x7f120edd;

    public static final int wp_reportable_issue_connectionType = 0x7f120ede;

    public static final int wp_reportable_issue_connectionType_localized = 0x7f120edf;

    public static final int wp_reportable_issue_deviceModel = 0x7f120ee0;

    public static final int wp_reportable_issue_deviceModel_localized = 0x7f120ee1;

    public static final int wp_reportable_issue_dontDeleteHeader = 0x7f120ee2;

    public static final int wp_reportable_issue_dontDeleteHeader_localized = 0x7f120ee3;

    public static final int wp_reportable_issue_httpCode = 0x7f120ee4;

    public static final int wp_reportable_issue_httpCode_localized = 0x7f120ee5;

    public static final int wp_reportable_issue_httpMessage = 0x7f120ee6;

    public static final int wp_reportable_issue_httpMessage_localized = 0x7f120ee7;

    public static final int wp_reportable_issue_orgID = 0x7f120ee8;

    public static final int wp_reportable_issue_orgID_localized = 0x7f120ee9;

    public static final int wp_reportable_issue_orgName = 0x7f120eea;

    public static final int wp_reportable_issue_orgName_localized = 0x7f120eeb;

    public static final int wp_reportable_issue_osVersion = 0x7f120eec;

    public static final int wp_reportable_issue_osVersion_localized = 0x7f120eed;

    public static final int wp_reportable_issue_time = 0x7f120eee;

    public static final int wp_reportable_issue_time_localized = 0x7f120eef;

    public static final int wp_reportable_issue_url = 0x7f120ef0;

    public static final int wp_reportable_issue_url_localized = 0x7f120ef1;

    public static final int wp_requests_activity_title = 0x7f120ef2;

    public static final int wp_requests_tutorial_controls = 0x7f120ef3;

    public static final int wp_requests_tutorial_overview = 0x7f120ef4;

    public static final int wp_requests_tutorial_overview_2 = 0x7f120ef5;

    public static final int wp_requests_tutorial_overview_proxy = 0x7f120ef6;

    public static final int wp_saml_logout_popup_message = 0x7f120ef7;

    public static final int wp_save_menu = 0x7f120ef8;

    public static final int wp_scan_biometric = 0x7f120ef9;

    public static final int wp_schedcampaign_removal_confirm_msg = 0x7f120efa;

    public static final int wp_scheduledescription = 0x7f120efb;

    public static final int wp_schedulestart_start = 0x7f120efc;

    public static final int wp_scheduling_preslotheader = 0x7f120efd;

    public static final int wp_scheduling_quickschedule_title = 0x7f120efe;

    public static final int wp_scheduling_title = 0x7f120eff;

    public static final int wp_screening_accessibility_banner_summary = 0x7f120f00;

    public static final int wp_screening_button_docs_required = 0x7f120f01;

    public static final int wp_screening_button_start = 0x7f120f02;

    public static final int wp_screening_instructions_immhx_1 = 0x7f120f03;

    public static final int wp_screening_instructions_immhx_3 = 0x7f120f04;

    public static final int wp_screening_instructions_tb_1 = 0x7f120f05;

    public static final int wp_screening_instructions_tb_2 = 0x7f120f06;

    public static final int wp_screening_instructions_tb_3 = 0x7f120f07;

    public static final int wp_screening_instructions_tb_4 = 0x7f120f08;

    public static final int wp_screening_instructions_tb_5 = 0x7f120f09;

    public static final int wp_screening_title_immhx = 0x7f120f0a;

    public static final int wp_screening_title_tb = 0x7f120f0b;

    public static final int wp_secondarylogin_inuse_cancel = 0x7f120f0c;

    public static final int wp_secondarylogin_inuse_message = 0x7f120f0d;

    public static final int wp_secondarylogin_inuse_message_and_covid_rat = 0x7f120f0e;

    public static final int wp_secondarylogin_inuse_setnew_biometric = 0x7f120f0f;

    public static final int wp_secondarylogin_inuse_setnew_passcode = 0x7f120f10;

    public static final int wp_secondarylogin_inuse_title = 0x7f120f11;

    public static final int wp_secondarylogin_wantsetup_message = 0x7f120f12;

    public static final int wp_secondarylogin_wantsetup_message_passcode = 0x7f120f13;

    public static final int wp_secondarylogin_wantsetup_never = 0x7f120f14;

    public static final int wp_secondarylogin_wantsetup_notnow = 0x7f120f15;

    public static final int wp_secondarylogin_wantsetup_setnow = 0x7f120f16;

    public static final int wp_secondarylogin_wantsetup_title = 0x7f120f17;

    public static final int wp_send_message = 0x7f120f18;

    public static final int wp_set_passcode_title = 0x7f120f19;

    public static final int wp_settings_confirm_password_section = 0x7f120f1a;

    public static final int wp_settings_create_password_subtitle = 0x7f120f1b;

    public static final int wp_settings_new_password_section = 0x7f120f1c;

    public static final int wp_settings_old_password_section = 0x7f120f1d;

    public static final int wp_settings_password_change_requirements = 0x7f120f1e;

    public static final int wp_settings_password_change_submit_button = 0x7f120f1f;

    public static final int wp_settings_password_change_success_message = 0x7f120f20;

    public static final int wp_settings_password_change_title = 0x7f120f21;

    public static final int wp_settings_password_confirm_not_same = 0x7f120f22;

    public static final int wp_settings_password_error_alphanumeric = 0x7f120f23;

    public static final int wp_settings_password_error_id = 0x7f120f24;

    public static final int wp_settings_password_error_incorrect_old = 0x7f120f25;

    public static final int wp_settings_password_error_length = 0x7f120f26;

    public static final int wp_settings_password_error_special_character = 0x7f120f27;

    public static final int wp_settings_password_error_title = 0x7f120f28;

    public static final int wp_settings_password_error_too_many_attempts = 0x7f120f29;

    /**
     * The ordering is by character, not by word. too_many_attempts sorts before unknown because
     * 't' is lower than 'u', and unknown sorts before upperandlowercase because 'n' is lower than
     * 'p'.
     */
    public static final int wp_settings_password_error_unknown = 0x7f120f2a;

    public static final int wp_settings_password_error_upperandlowercase = 0x7f120f2b;

    public static final int wp_settings_password_expired = 0x7f120f2c;

    public static final int wp_settings_password_expiry_title = 0x7f120f2d;

    public static final int wp_settings_password_fields_blank = 0x7f120f2e;

    public static final int wp_settings_password_fields_same = 0x7f120f2f;

    public static final int wp_settings_password_reused_too_soon = 0x7f120f30;

    public static final int wp_share_everywhere_active_token_instructions = 0x7f120f31;

    public static final int wp_share_everywhere_active_token_title = 0x7f120f32;

    public static final int wp_share_everywhere_alert_button_cancel = 0x7f120f33;

    public static final int wp_share_everywhere_alert_button_request = 0x7f120f34;

    public static final int wp_share_everywhere_alert_edittext_hint = 0x7f120f35;

    public static final int wp_share_everywhere_alert_message = 0x7f120f36;

    public static final int wp_share_everywhere_alert_title = 0x7f120f37;

    public static final int wp_share_everywhere_allergies_label = 0x7f120f38;

    public static final int wp_share_everywhere_description_text = 0x7f120f39;

    public static final int wp_share_everywhere_description_title = 0x7f120f3a;

    public static final int wp_share_everywhere_dismiss_token_button_title = 0x7f120f3b;

    public static final int wp_share_everywhere_health_issues_label = 0x7f120f3c;

    public static final int wp_share_everywhere_immunizations_label = 0x7f120f3d;

    public static final int wp_share_everywhere_medications_label = 0x7f120f3e;

    public static final int wp_share_everywhere_request_token_button_title = 0x7f120f3f;

    public static final int wp_share_everywhere_title = 0x7f120f40;

    public static final int wp_share_everywhere_token_expiration = 0x7f120f41;

    public static final int wp_share_everywhere_write_note_label = 0x7f120f42;

    public static final int wp_shared_bp_accessibility_text = 0x7f120f43;

    public static final int wp_shared_h2g_error_banner_message = 0x7f120f44;

    public static final int wp_shared_h2g_error_banner_tap_for_details_message = 0x7f120f45;

    public static final int wp_shared_open_external_link_message = 0x7f120f46;

    public static final int wp_sharemyrecord_default_title = 0x7f120f47;

    public static final int wp_shortcut_personalization_title_proxy = 0x7f120f48;

    public static final int wp_shortcut_personalization_title_self = 0x7f120f49;

    public static final int wp_sign_in_with_google = 0x7f120f4a;

    public static final int wp_slotreview_anotherappt = 0x7f120f4b;

    public static final int wp_slotreview_comments = 0x7f120f4c;

    public static final int wp_slotreview_commentsrequired = 0x7f120f4d;

    public static final int wp_slotreview_datetime = 0x7f120f4e;

    public static final int wp_slotreview_didtimeout = 0x7f120f4f;

    public static final int wp_slotreview_duplicatevisit = 0x7f120f50;

    public static final int wp_slotreview_maxcommentslength = 0x7f120f51;

    public static final int wp_slotreview_provoutofnetwork = 0x7f120f52;

    public static final int wp_slotreview_referralrequired = 0x7f120f53;

    public static final int wp_slotreview_schedule = 0x7f120f54;

    public static final int wp_slotreview_scheduled = 0x7f120f55;

    public static final int wp_slotreview_schedulefailed = 0x7f120f56;

    public static final int wp_slotreview_scheduling = 0x7f120f57;

    public static final int wp_slotreview_servicenotcovered = 0x7f120f58;

    public static final int wp_slotreview_slottaken = 0x7f120f59;

    public static final int wp_slotreview_warning = 0x7f120f5a;

    public static final int wp_slotsview_empty = 0x7f120f5b;

    public static final int wp_slotsview_empty_with_date = 0x7f120f5c;

    public static final int wp_slotsview_title = 0x7f120f5d;

    public static final int wp_splash_customphonebook = 0x7f120f5e;

    public static final int wp_spr_non_prd_warning = 0x7f120f5f;

    public static final int wp_springboard_covid_activity_title = 0x7f120f60;

    public static final int wp_springboard_goal_accessibility_string = 0x7f120f61;

    public static final int wp_springboard_goal_date = 0x7f120f62;

    public static final int wp_springboard_goal_last_reading = 0x7f120f63;

    public static final int wp_springboard_goal_no_progress_yet = 0x7f120f64;

    public static final int wp_springboard_goal_status = 0x7f120f65;

    public static final int wp_springboard_new_notifications_no_count_accessibility_text = 0x7f120f66;

    public static final int wp_springboard_patientbar_myrecord_accessibility_text = 0x7f120f67;

    public static final int wp_springboard_patientbar_subject_accessibility_text = 0x7f120f68;

    public static final int wp_storage_permission_error_message = 0x7f120f69;

    public static final int wp_storage_permission_error_title = 0x7f120f6a;

    public static final int wp_switch_accounts_ax_org_name_failed_link = 0x7f120f6b;

    public static final int wp_switch_accounts_ax_org_name_with_alerts = 0x7f120f6c;

    public static final int wp_switch_accounts_ax_show_accounts_at_org = 0x7f120f6d;

    public static final int wp_switch_accounts_failed_org_text = 0x7f120f6e;

    public static final int wp_switch_accounts_go_to_login = 0x7f120f6f;

    public static final int wp_switch_accounts_go_to_self_account = 0x7f120f70;

    public static final int wp_switch_accounts_go_to_sign_up = 0x7f120f71;

    public static final int wp_switch_accounts_go_to_subject_account = 0x7f120f72;

    public static final int wp_switch_accounts_title = 0x7f120f73;

    public static final int wp_switch_organizations_button = 0x7f120f74;

    public static final int wp_switch_organizations_feature = 0x7f120f75;

    public static final int wp_switch_organizations_onboarding_button_label = 0x7f120f76;

    public static final int wp_switch_organizations_onboarding_text = 0x7f120f77;

    public static final int wp_symptom_checker_title = 0x7f120f78;

    public static final int wp_telephone_visit_mode_text = 0x7f120f79;

    public static final int wp_terms_and_conditions_review_button = 0x7f120f7a;

    public static final int wp_terms_and_conditions_review_terms = 0x7f120f7b;

    public static final int wp_terms_and_conditions_review_terms_proxy = 0x7f120f7c;

    public static final int wp_terms_conditions_could_not_load = 0x7f120f7d;

    public static final int wp_termsconditions_accept = 0x7f120f7e;

    public static final int wp_termsconditions_couldnotaccept = 0x7f120f7f;

    public static final int wp_termsconditions_couldnotload = 0x7f120f80;

    public static final int wp_termsconditions_decline = 0x7f120f81;

    public static final int wp_test_results_accessibility_abnormal = 0x7f120f82;

    public static final int wp_test_results_accessibility_cell_external = 0x7f120f83;

    public static final int wp_test_results_accessibility_name_date = 0x7f120f84;

    public static final int wp_test_results_accessibility_ordering_provider = 0x7f120f85;

    public static final int wp_test_results_accessibility_preview_text = 0x7f120f86;

    public static final int wp_test_results_accessibility_unread = 0x7f120f87;

    public static final int wp_test_results_activity_title = 0x7f120f88;

    public static final int wp_test_results_collection_date = 0x7f120f89;

    public static final int wp_test_results_collection_date_source = 0x7f120f8a;

    public static final int wp_test_results_collection_date_source_type = 0x7f120f8b;

    public static final int wp_test_results_collection_date_type = 0x7f120f8c;

    public static final int wp_test_results_collection_source = 0x7f120f8d;

    public static final int wp_test_results_collection_source_type = 0x7f120f8e;

    public static final int wp_test_results_collection_type = 0x7f120f8f;

    public static final int wp_test_results_h2g_error = 0x7f120f90;

    public static final int wp_test_results_h2g_error_popup_title = 0x7f120f91;

    public static final int wp_test_results_no_data = 0x7f120f92;

    public static final int wp_test_results_no_ordering_provider = 0x7f120f93;

    public static final int wp_test_results_outofmemory_error = 0x7f120f94;

    /**
     * The one-value and two-value range names are separate resources with separate ids. A caller
     * chooses between them by field, not by passing a count to a single id.
     */
    public static final int wp_test_results_ref_range_one_value = 0x7f120f95;

    public static final int wp_test_results_ref_range_two_values = 0x7f120f96;

    public static final int wp_test_results_scanned_image_date = 0x7f120f97;

    public static final int wp_test_results_unable_to_load_scan = 0x7f120f98;

    public static final int wp_test_string_with_params = 0x7f120f99;

    public static final int wp_testdetail_acc_component_value = 0x7f120f9a;

    /**
     * The acc_component_value names below cover the combinations of unit, range, abnormal and
     * comments as separate resources. The parts always appear in that order within a name: unit,
     * range, abnormal, comments. For example, value_unit_range_abnormal_comments is 0x7f120fa9,
     * one below value_unit_range_comments at 0x7f120faa.
     */
    public static final int wp_testdetail_acc_component_value_abnormal = 0x7f120f9b;

    public static final int wp_testdetail_acc_component_value_abnormal_comments = 0x7f120f9c;

    public static final int wp_testdetail_acc_component_value_comments = 0x7f120f9d;

    public static final int wp_testdetail_acc_component_value_null = 0x7f120f9e;

    public static final int wp_testdetail_acc_component_value_range = 0x7f120f9f;

    public static final int wp_testdetail_acc_component_value_range_abnormal = 0x7f120fa0;

    public static final int wp_testdetail_acc_component_value_range_abnormal_comments = 0x7f120fa1;

    public static final int wp_testdetail_acc_component_value_range_comments = 0x7f120fa2;

    public static final int wp_testdetail_acc_component_value_unit = 0x7f120fa3;

    public static final int wp_testdetail_acc_component_value_unit_abnormal = 0x7f120fa4;

    public static final int wp_testdetail_acc_component_value_unit_abnormal_comments = 0x7f120fa5;

    public static final int wp_testdetail_acc_component_value_unit_comments = 0x7f120fa6;

    public static final int wp_testdetail_acc_component_value_unit_range = 0x7f120fa7;

    public static final int wp_testdetail_acc_component_value_unit_range_abnormal = 0x7f120fa8;

    public static final int wp_testdetail_acc_component_value_unit_range_abnormal_comments = 0x7f120fa9;

    public static final int wp_testdetail_acc_component_value_unit_range_comments = 0x7f120faa;

    public static final int wp_testdetail_action_medadvice = 0x7f120fab;

    public static final int wp_testdetail_addendatitle = 0x7f120fac;

    public static final int wp_testdetail_addendumsignedby = 0x7f120fad;

    public static final int wp_testdetail_addendumsigneddatetime = 0x7f120fae;

    public static final int wp_testdetail_commentsheader = 0x7f120faf;

    public static final int wp_testdetail_commenttitle = 0x7f120fb0;

    public static final int wp_testdetail_commmentviewed = 0x7f120fb1;

    public static final int wp_testdetail_composebody = 0x7f120fb2;

    public static final int wp_testdetail_composebodydateonly = 0x7f120fb3;

    public static final int wp_testdetail_composebodynodate = 0x7f120fb4;

    public static final int wp_testdetail_composesubject = 0x7f120fb5;

    public static final int wp_testdetail_fdi_row_body = 0x7f120fb6;

    public static final int wp_testdetail_graphview_accesibility_string = 0x7f120fb7;

    public static final int wp_testdetail_htmlnarrativeimpressiontitle = 0x7f120fb8;

    public static final int wp_testdetail_images_row_title = 0x7f120fb9;

    public static final int wp_testdetail_impressiontitle = 0x7f120fba;

    public static final int wp_testdetail_moredata = 0x7f120fbb;

    public static final int wp_testdetail_moredatatitle = 0x7f120fbc;

    public static final int wp_testdetail_narrativetitle = 0x7f120fbd;

    public static final int wp_testdetail_navigationnextbtntitle = 0x7f120fbe;

    public static final int wp_testdetail_navigationprevbtntitle = 0x7f120fbf;

    public static final int wp_testdetail_no_details = 0x7f120fc0;

    public static final int wp_testdetail_no_information = 0x7f120fc1;

    public static final int wp_testdetail_notetitle = 0x7f120fc2;

    public static final int wp_testdetail_orderedby = 0x7f120fc3;

    public static final int wp_testdetail_rangeheader = 0x7f120fc4;

    public static final int wp_testdetail_resultedon = 0x7f120fc5;

    public static final int wp_testdetail_results_row_title = 0x7f120fc6;

    public static final int wp_testdetail_transcriptionstitle = 0x7f120fc7;

    public static final int wp_testdetail_valueheader = 0x7f120fc8;

    public static final int wp_testresults_empty = 0x7f120fc9;

    public static final int wp_testresults_no_ordering_provider = 0x7f120fca;

    public static final int wp_testresults_title = 0x7f120fcb;

    /**
     * The names are used exactly as written, and their spelling decides where they sort. titld
     * sorts ahead of titled because 'd' is lower than 'e', which is why 0x7f120fcc comes before
     * 0x7f120fcd.
     */
    public static final int wp_titldemychartactivity_nosdcard = 0x7f120fcc;

    public static final int wp_titledmychartactivity_iconmenuchoose = 0x7f120fcd;

    public static final int wp_titledmychartactivity_iconmenuphoto = 0x7f120fce;

    public static final int wp_titledmychartactivity_logout = 0x7f120fcf;

    public static final int wp_today = 0x7f120fd0;

    public static final int wp_todo_admission_banner = 0x7f120fd1;

    public static final int wp_todo_alert_timezone_diff = 0x7f120fd2;

    public static final int wp_todo_alert_timezone_diff_dismiss = 0x7f120fd3;

    public static final int wp_todo_alert_timezone_diff_header = 0x7f120fd4;

    public static final int wp_todo_alert_timezone_diff_subject = 0x7f120fd5;

    public static final int wp_todo_alert_timezone_diff_toast = 0x7f120fd6;

    public static final int wp_todo_alert_timezone_diff_toast_subject = 0x7f120fd7;

    public static final int wp_todo_alert_timezone_diff_update = 0x7f120fd8;

    public static final int wp_todo_appointment_echeckin = 0x7f120fd9;

    public static final int wp_todo_appointment_panel_visit_title_more_than_two_component_appointments = 0x7f120fda;

    public static final int wp_todo_appointment_panel_visit_title_two_component_appointments = 0x7f120fdb;

    public static final int wp_todo_bottom_sheet_answer_questionnaire_header_text = 0x7f120fdc;

    public static final int wp_todo_bottom_sheet_answer_questionnaire_helper_text = 0x7f120fdd;

    public static final int wp_todo_bottom_sheet_hide_accessibility_text = 0x7f120fde;

    public static final int wp_todo_bottom_sheet_record_symptom_header_text = 0x7f120fdf;

    public static final int wp_todo_bottom_sheet_record_symptom_helper_text = 0x7f120fe0;

    public static final int wp_todo_bottom_sheet_toggle_accessibility_hint_text = 0x7f120fe1;

    public static final int wp_todo_bottomsheet_create_task_helper_text = 0x7f120fe2;

    public static final int wp_todo_bottomsheet_manage_reminders_helper_text = 0x7f120fe3;

    public static final int wp_todo_bottomsheet_show_finished_tasks_header_text = 0x7f120fe4;

    public static final int wp_todo_bottomsheet_show_finished_tasks_helper_text = 0x7f120fe5;

    public static final int wp_todo_change_accessibility_unread = 0x7f120fe6;

    public static final int wp_todo_change_message_sent_detail = 0x7f120fe7;

    public static final int wp_todo_change_message_sent_recipient_default_message = 0x7f120fe8;

    public static final int wp_todo_change_message_sent_recipient_default_title = 0x7f120fe9;

    public static final int wp_todo_change_message_sent_recipient_title = 0x7f120fea;

    public static final int wp_todo_change_message_sent_title = 0x7f120feb;

    public static final int wp_todo_change_provider_pcp = 0x7f120fec;

    public static final int wp_todo_change_send_message = 0x7f120fed;

    public static final int wp_todo_change_task_added_detail = 0x7f120fee;

    public static final int wp_todo_change_task_added_title = 0x7f120fef;

    public static final int wp_todo_changes_activity = 0x7f120ff0;

    public static final int wp_todo_changes_details_message_sent_clinic = 0x7f120ff1;

    public static final int wp_todo_changes_details_message_sent_recipient = 0x7f120ff2;

    public static final int wp_todo_changes_details_next_steps = 0x7f120ff3;

    public static final int wp_todo_changes_details_task_changes = 0x7f120ff4;

    public static final int wp_todo_changes_details_why_the_change = 0x7f120ff5;

    public static final int wp_todo_changes_header = 0x7f120ff6;

    public static final int wp_todo_changes_title = 0x7f120ff7;

    public static final int wp_todo_complete = 0x7f120ff8;

    public static final int wp_todo_contact_clinic_for_hm_request_appointment = 0x7f120ff9;

    public static final int wp_todo_default_visit_string = 0x7f120ffa;

    public static final int wp_todo_ed_banner = 0x7f120ffb;

    public static final int wp_todo_education_message_body = 0x7f120ffc;

    public static final int wp_todo_education_question = 0x7f120ffd;

    public static final int wp_todo_education_question_contact = 0x7f120ffe;

    /**
     * This value ends in 0xfff. The next field, 0x7f121000, is still just one higher, so the carry
     * into the fourth hex digit does not mark a new group of names.
     */
    public static final int wp_todo_education_question_subject = 0x7f120fff;

    public static final int wp_todo_education_status_questions = 0x7f121000;

    public static final int wp_todo_education_status_understanding = 0x7f121001;

    public static final int wp_todo_education_title = 0x7f121002;

    public static final int wp_todo_empty = 0x7f121003;

    public static final int wp_todo_empty_all_set = 0x7f121004;

    public static final int wp_todo_empty_create_task = 0x7f121005;

    public static final int wp_todo_empty_no_tasks = 0x7f121006;

    public static final int wp_todo_error_loading = 0x7f121007;

    public static final int wp_todo_error_loading_changes = 0x7f121008;

    public static final int wp_todo_error_loading_time_zone = 0x7f121009;

    public static final int wp_todo_evisit_not_submitted = 0x7f12100a;

    public static final int wp_todo_evisit_pinit = 0x7f12100b;

    public static final int wp_todo_evisit_submitted = 0x7f12100c;

    public static final int wp_todo_evisit_unread_response = 0x7f12100d;

    public static final int wp_todo_future_task_list_header = 0x7f12100e;

    public static final int wp_todo_future_task_list_link = 0x7f12100f;
}
