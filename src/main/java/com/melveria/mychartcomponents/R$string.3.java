package com.melveria.mychartcomponents;

/**
 * Each field is an int handle for one string resource and not the text itself. Pass it to
 * Resources.getString or Context.getString to get the text in the current locale. These values are
 * static final ints, so javac copies them into every class that reads them. Any class that reads
 * them must be recompiled whenever a value here changes, or it will keep asking for the old id.
 */
public final class R$string {
	/**
	 * Each value follows the standard Android resource id layout 0xPPTTEEEE. 0x7f is the app's own
	 * package, 0x12 is the string type in this table, and the low 16 bits are the entry index.
	 * Entries are sorted by name and numbered one apart. Adding or removing a name can shift every
	 * id after it, so never store these numbers in preferences, files or server data.
	 */
	public static final int wp_switch_accounts_ax_org_name_failed_link=0x7f120f6b;
	public static final int wp_switch_accounts_ax_org_name_with_alerts=0x7f120f6c;
	public static final int wp_switch_accounts_ax_show_accounts_at_org=0x7f120f6d;
	public static final int wp_switch_accounts_failed_org_text=0x7f120f6e;
	public static final int wp_switch_accounts_go_to_login=0x7f120f6f;
	public static final int wp_switch_accounts_go_to_self_account=0x7f120f70;
	public static final int wp_switch_accounts_go_to_sign_up=0x7f120f71;
	public static final int wp_switch_accounts_go_to_subject_account=0x7f120f72;
	public static final int wp_switch_accounts_title=0x7f120f73;
	public static final int wp_switch_organizations_button=0x7f120f74;
	public static final int wp_switch_organizations_feature=0x7f120f75;
	public static final int wp_switch_organizations_onboarding_button_label=0x7f120f76;
	public static final int wp_switch_organizations_onboarding_text=0x7f120f77;
	public static final int wp_symptom_checker_title=0x7f120f78;
	public static final int wp_telephone_visit_mode_text=0x7f120f79;
	public static final int wp_terms_and_conditions_review_button=0x7f120f7a;
	public static final int wp_terms_and_conditions_review_terms=0x7f120f7b;
	public static final int wp_terms_and_conditions_review_terms_proxy=0x7f120f7c;
	public static final int wp_terms_conditions_could_not_load=0x7f120f7d;
	public static final int wp_termsconditions_accept=0x7f120f7e;
	public static final int wp_termsconditions_couldnotaccept=0x7f120f7f;
	public static final int wp_termsconditions_couldnotload=0x7f120f80;
	public static final int wp_termsconditions_decline=0x7f120f81;
	public static final int wp_test_results_accessibility_abnormal=0x7f120f82;
	public static final int wp_test_results_accessibility_cell_external=0x7f120f83;
	public static final int wp_test_results_accessibility_name_date=0x7f120f84;
	public static final int wp_test_results_accessibility_ordering_provider=0x7f120f85;
	public static final int wp_test_results_accessibility_preview_text=0x7f120f86;
	public static final int wp_test_results_accessibility_unread=0x7f120f87;
	public static final int wp_test_results_activity_title=0x7f120f88;
	public static final int wp_test_results_collection_date=0x7f120f89;
	public static final int wp_test_results_collection_date_source=0x7f120f8a;
	public static final int wp_test_results_collection_date_source_type=0x7f120f8b;
	public static final int wp_test_results_collection_date_type=0x7f120f8c;
	public static final int wp_test_results_collection_source=0x7f120f8d;
	public static final int wp_test_results_collection_source_type=0x7f120f8e;
	public static final int wp_test_results_collection_type=0x7f120f8f;
	public static final int wp_test_results_h2g_error=0x7f120f90;
	public static final int wp_test_results_h2g_error_popup_title=0x7f120f91;
	public static final int wp_test_results_no_data=0x7f120f92;
	public static final int wp_test_results_no_ordering_provider=0x7f120f93;
	public static final int wp_test_results_outofmemory_error=0x7f120f94;
	public static final int wp_test_results_ref_range_one_value=0x7f120f95;
	public static final int wp_test_results_ref_range_two_values=0x7f120f96;
	public static final int wp_test_results_scanned_image_date=0x7f120f97;
	public static final int wp_test_results_unable_to_load_scan=0x7f120f98;
	/**
	 * Only the names are stable across builds. Code that needs to refer to one of these strings
	 * outside the process should use the name, for example with Resources.getIdentifier, and not
	 * the int.
	 */
	public static final int wp_test_string_with_params=0x7f120f99;
	public static final int wp_testdetail_acc_component_value=0x7f120f9a;
	public static final int wp_testdetail_acc_component_value_abnormal=0x7f120f9b;
	public static final int wp_testdetail_acc_component_value_abnormal_comments=0x7f120f9c;
	public static final int wp_testdetail_acc_component_value_comments=0x7f120f9d;
	public static final int wp_testdetail_acc_component_value_null=0x7f120f9e;
	public static final int wp_testdetail_acc_component_value_range=0x7f120f9f;
	public static final int wp_testdetail_acc_component_value_range_abnormal=0x7f120fa0;
	public static final int wp_testdetail_acc_component_value_range_abnormal_comments=0x7f120fa1;
	public static final int wp_testdetail_acc_component_value_range_comments=0x7f120fa2;
	public static final int wp_testdetail_acc_component_value_unit=0x7f120fa3;
	public static final int wp_testdetail_acc_component_value_unit_abnormal=0x7f120fa4;
	public static final int wp_testdetail_acc_component_value_unit_abnormal_comments=0x7f120fa5;
	public static final int wp_testdetail_acc_component_value_unit_comments=0x7f120fa6;
	public static final int wp_testdetail_acc_component_value_unit_range=0x7f120fa7;
	public static final int wp_testdetail_acc_component_value_unit_range_abnormal=0x7f120fa8;
	public static final int wp_testdetail_acc_component_value_unit_range_abnormal_comments=0x7f120fa9;
	public static final int wp_testdetail_acc_component_value_unit_range_comments=0x7f120faa;
	public static final int wp_testdetail_action_medadvice=0x7f120fab;
	public static final int wp_testdetail_addendatitle=0x7f120fac;
	public static final int wp_testdetail_addendumsignedby=0x7f120fad;
	public static final int wp_testdetail_addendumsigneddatetime=0x7f120fae;
	public static final int wp_testdetail_commentsheader=0x7f120faf;
	public static final int wp_testdetail_commenttitle=0x7f120fb0;
	public static final int wp_testdetail_commmentviewed=0x7f120fb1;
	public static final int wp_testdetail_composebody=0x7f120fb2;
	public static final int wp_testdetail_composebodydateonly=0x7f120fb3;
	public static final int wp_testdetail_composebodynodate=0x7f120fb4;
	public static final int wp_testdetail_composesubject=0x7f120fb5;
	public static final int wp_testdetail_fdi_row_body=0x7f120fb6;
	public static final int wp_testdetail_graphview_accesibility_string=0x7f120fb7;
	public static final int wp_testdetail_htmlnarrativeimpressiontitle=0x7f120fb8;
	public static final int wp_testdetail_images_row_title=0x7f120fb9;
	public static final int wp_testdetail_impressiontitle=0x7f120fba;
	public static final int wp_testdetail_moredata=0x7f120fbb;
	public static final int wp_testdetail_moredatatitle=0x7f120fbc;
	public static final int wp_testdetail_narrativetitle=0x7f120fbd;
	public static final int wp_testdetail_navigationnextbtntitle=0x7f120fbe;
	public static final int wp_testdetail_navigationprevbtntitle=0x7f120fbf;
	public static final int wp_testdetail_no_details=0x7f120fc0;
	public static final int wp_testdetail_no_information=0x7f120fc1;
	public static final int wp_testdetail_notetitle=0x7f120fc2;
	public static final int wp_testdetail_orderedby=0x7f120fc3;
	public static final int wp_testdetail_rangeheader=0x7f120fc4;
	public static final int wp_testdetail_resultedon=0x7f120fc5;
	public static final int wp_testdetail_results_row_title=0x7f120fc6;
	public static final int wp_testdetail_transcriptionstitle=0x7f120fc7;
	public static final int wp_testdetail_valueheader=0x7f120fc8;
	public static final int wp_testresults_empty=0x7f120fc9;
	public static final int wp_testresults_no_ordering_provider=0x7f120fca;
	public static final int wp_testresults_title=0x7f120fcb;
	public static final int wp_titldemychartactivity_nosdcard=0x7f120fcc;
	public static final int wp_titledmychartactivity_iconmenuchoose=0x7f120fcd;
	public static final int wp_titledmychartactivity_iconmenuphoto=0x7f120fce;
	public static final int wp_titledmychartactivity_logout=0x7f120fcf;
	public static final int wp_today=0x7f120fd0;
	public static final int wp_todo_admission_banner=0x7f120fd1;
	public static final int wp_todo_alert_timezone_diff=0x7f120fd2;
	public static final int wp_todo_alert_timezone_diff_dismiss=0x7f120fd3;
	public static final int wp_todo_alert_timezone_diff_header=0x7f120fd4;
	public static final int wp_todo_alert_timezone_diff_subject=0x7f120fd5;
	public static final int wp_todo_alert_timezone_diff_toast=0x7f120fd6;
	public static final int wp_todo_alert_timezone_diff_toast_subject=0x7f120fd7;
	public static final int wp_todo_alert_timezone_diff_update=0x7f120fd8;
	public static final int wp_todo_appointment_echeckin=0x7f120fd9;
	/**
	 * Plural or count-based wording here lives in two separate entries, one for exactly two and
	 * one for more than two. It is not a single plurals resource, so the caller must choose
	 * between them.
	 */
	public static final int wp_todo_appointment_panel_visit_title_more_than_two_component_appointments=0x7f120fda;
	public static final int wp_todo_appointment_panel_visit_title_two_component_appointments=0x7f120fdb;
	public static final int wp_todo_bottom_sheet_answer_questionnaire_header_text=0x7f120fdc;
	public static final int wp_todo_bottom_sheet_answer_questionnaire_helper_text=0x7f120fdd;
	public static final int wp_todo_bottom_sheet_hide_accessibility_text=0x7f120fde;
	public static final int wp_todo_bottom_sheet_record_symptom_header_text=0x7f120fdf;
	public static final int wp_todo_bottom_sheet_record_symptom_helper_text=0x7f120fe0;
	public static final int wp_todo_bottom_sheet_toggle_accessibility_hint_text=0x7f120fe1;
	public static final int wp_todo_bottomsheet_create_task_helper_text=0x7f120fe2;
	public static final int wp_todo_bottomsheet_manage_reminders_helper_text=0x7f120fe3;
	public static final int wp_todo_bottomsheet_show_finished_tasks_header_text=0x7f120fe4;
	public static final int wp_todo_bottomsheet_show_finished_tasks_helper_text=0x7f120fe5;
	public static final int wp_todo_change_accessibility_unread=0x7f120fe6;
	public static final int wp_todo_change_message_sent_detail=0x7f120fe7;
	public static final int wp_todo_change_message_sent_recipient_default_message=0x7f120fe8;
	public static final int wp_todo_change_message_sent_recipient_default_title=0x7f120fe9;
	public static final int wp_todo_change_message_sent_recipient_title=0x7f120fea;
	public static final int wp_todo_change_message_sent_title=0x7f120feb;
	public static final int wp_todo_change_provider_pcp=0x7f120fec;
	public static final int wp_todo_change_send_message=0x7f120fed;
	public static final int wp_todo_change_task_added_detail=0x7f120fee;
	public static final int wp_todo_change_task_added_title=0x7f120fef;
	public static final int wp_todo_changes_activity=0x7f120ff0;
	public static final int wp_todo_changes_details_message_sent_clinic=0x7f120ff1;
	public static final int wp_todo_changes_details_message_sent_recipient=0x7f120ff2;
	public static final int wp_todo_changes_details_next_steps=0x7f120ff3;
	public static final int wp_todo_changes_details_task_changes=0x7f120ff4;
	public static final int wp_todo_changes_details_why_the_change=0x7f120ff5;
	public static final int wp_todo_changes_header=0x7f120ff6;
	public static final int wp_todo_changes_title=0x7f120ff7;
	public static final int wp_todo_complete=0x7f120ff8;
	public static final int wp_todo_contact_clinic_for_hm_request_appointment=0x7f120ff9;
	public static final int wp_todo_default_visit_string=0x7f120ffa;
	public static final int wp_todo_ed_banner=0x7f120ffb;
	public static final int wp_todo_education_message_body=0x7f120ffc;
	public static final int wp_todo_education_question=0x7f120ffd;
	public static final int wp_todo_education_question_contact=0x7f120ffe;
	public static final int wp_todo_education_question_subject=0x7f120fff;
	/**
	 * The entry index carries across a hex digit here: 0x7f120fff + 1 = 0x7f121000. Entry 0x0fff
	 * becomes 0x1000 while the type byte stays 0x12, so the sequence is still unbroken and in the
	 * same type.
	 */
	public static final int wp_todo_education_status_questions=0x7f121000;
	public static final int wp_todo_education_status_understanding=0x7f121001;
	public static final int wp_todo_education_title=0x7f121002;
	public static final int wp_todo_empty=0x7f121003;
	public static final int wp_todo_empty_all_set=0x7f121004;
	public static final int wp_todo_empty_create_task=0x7f121005;
	public static final int wp_todo_empty_no_tasks=0x7f121006;
	public static final int wp_todo_error_loading=0x7f121007;
	public static final int wp_todo_error_loading_changes=0x7f121008;
	public static final int wp_todo_error_loading_time_zone=0x7f121009;
	public static final int wp_todo_evisit_not_submitted=0x7f12100a;
	public static final int wp_todo_evisit_pinit=0x7f12100b;
	public static final int wp_todo_evisit_submitted=0x7f12100c;
	public static final int wp_todo_evisit_unread_response=0x7f12100d;
	public static final int wp_todo_future_task_list_header=0x7f12100e;
	public static final int wp_todo_future_task_list_link=0x7f12100f;
	public static final int wp_todo_healthAdvisory_addressed=0x7f121010;
	public static final int wp_todo_healthAdvisory_addressed_on=0x7f121011;
	public static final int wp_todo_healthAdvisory_completed=0x7f121012;
	public static final int wp_todo_healthAdvisory_completed_on=0x7f121013;
	public static final int wp_todo_healthAdvisory_due_on=0x7f121014;
	public static final int wp_todo_healthAdvisory_due_since=0x7f121015;
	public static final int wp_todo_healthAdvisory_due_soon=0x7f121016;
	public static final int wp_todo_healthAdvisory_last_done_on=0x7f121017;
	public static final int wp_todo_healthAdvisory_last_submitted=0x7f121018;
	public static final int wp_todo_healthAdvisory_mark_as_complete_button_title=0x7f121019;
	public static final int wp_todo_healthAdvisory_not_due=0x7f12101a;
	public static final int wp_todo_healthAdvisory_not_due_until=0x7f12101b;
	public static final int wp_todo_healthAdvisory_not_due_yet=0x7f12101c;
	public static final int wp_todo_healthAdvisory_overdue_since=0x7f12101d;
	public static final int wp_todo_healthAdvisory_pending_update=0x7f12101e;
	public static final int wp_todo_healthAdvisory_postponed=0x7f12101f;
	public static final int wp_todo_healthAdvisory_postponed_until=0x7f121020;
	public static final int wp_todo_healthAdvisory_schedule_button_title=0x7f121021;
	public static final int wp_todo_healthAdvisory_scheduled_appointment_for=0x7f121022;
	public static final int wp_todo_hm_schedule_appt_accessibility=0x7f121023;
	public static final int wp_todo_manage_notification_groups_empty=0x7f121024;
	public static final int wp_todo_manage_notification_groups_no_access=0x7f121025;
	public static final int wp_todo_manage_reminders=0x7f121026;
	public static final int wp_todo_meds_anticoag_order_instructions=0x7f121027;
	public static final int wp_todo_meds_common_name=0x7f121028;
	public static final int wp_todo_meds_empty_default_description=0x7f121029;
	public static final int wp_todo_meds_empty_names_default_title=0x7f12102a;
	public static final int wp_todo_meds_generic_name=0x7f12102b;
	/**
	 * These seven bucket-status entries cover every non-empty mix of the three states taken, not
	 * taken and remaining (2^3 - 1 = 7). The no_med_taken entry stands for the case where nothing
	 * was taken. A fourth state would need new entries for every new mix.
	 */
	public static final int wp_todo_medscoach_bucket_status_all_med_remains=0x7f12102c;
	public static final int wp_todo_medscoach_bucket_status_all_med_taken=0x7f12102d;
	public static final int wp_todo_medscoach_bucket_status_all_meds_nottaken_and_remaining=0x7f12102e;
	public static final int wp_todo_medscoach_bucket_status_all_meds_taken_and_nottaken=0x7f12102f;
	public static final int wp_todo_medscoach_bucket_status_all_meds_taken_and_remaining=0x7f121030;
	public static final int wp_todo_medscoach_bucket_status_all_meds_taken_nottaken_and_remaining=0x7f121031;
	public static final int wp_todo_medscoach_bucket_status_no_med_taken=0x7f121032;
	public static final int wp_todo_medscoach_footer_warning=0x7f121033;
	public static final int wp_todo_medscoach_marknumtaken_button=0x7f121034;
	public static final int wp_todo_medscoach_medication_subtitle_date=0x7f121035;
	public static final int wp_todo_medscoach_medication_title=0x7f121036;
	public static final int wp_todo_medscoach_medsbucket_title=0x7f121037;
	public static final int wp_todo_medscoach_title=0x7f121038;
	public static final int wp_todo_medsgroup_instruction=0x7f121039;
	/**
	 * An anticoagulant variant also exists for the order instructions above. Code that picks
	 * between the plain and anticoag text has two separate ids to keep in step.
	 */
	public static final int wp_todo_medsgroup_instruction_anticoag=0x7f12103a;
	public static final int wp_todo_medsgroup_title_reminder=0x7f12103b;
	public static final int wp_todo_more_tab_title=0x7f12103c;
	public static final int wp_todo_nice_work=0x7f12103d;
	public static final int wp_todo_no_changes=0x7f12103e;
	public static final int wp_todo_no_more_tasks=0x7f12103f;
	public static final int wp_todo_no_tasks_today=0x7f121040;
	public static final int wp_todo_notification_category_name=0x7f121041;
	public static final int wp_todo_overdue_label=0x7f121042;
	public static final int wp_todo_overdue_label_yesterday=0x7f121043;
	public static final int wp_todo_overdue_task_list_header=0x7f121044;
	public static final int wp_todo_overdue_task_list_link=0x7f121045;
	public static final int wp_todo_overdue_task_list_link_with_actionable_tasks=0x7f121046;
	public static final int wp_todo_patientcreatedtask_accessibility_delete=0x7f121047;
	public static final int wp_todo_patientcreatedtask_accessibility_edit=0x7f121048;
	public static final int wp_todo_patientcreatedtask_accessibility_when=0x7f121049;
	public static final int wp_todo_patientcreatedtask_create=0x7f12104a;
	public static final int wp_todo_patientcreatedtask_create_date=0x7f12104b;
	public static final int wp_todo_patientcreatedtask_create_description=0x7f12104c;
	public static final int wp_todo_patientcreatedtask_create_header=0x7f12104d;
	public static final int wp_todo_patientcreatedtask_create_name=0x7f12104e;
	public static final int wp_todo_patientcreatedtask_create_no_recurrence=0x7f12104f;
	public static final int wp_todo_patientcreatedtask_create_recurrence=0x7f121050;
	public static final int wp_todo_patientcreatedtask_create_recurrence_label=0x7f121051;
	public static final int wp_todo_patientcreatedtask_create_save=0x7f121052;
	public static final int wp_todo_patientcreatedtask_create_submit=0x7f121053;
	public static final int wp_todo_patientcreatedtask_create_submit_error_description=0x7f121054;
	public static final int wp_todo_patientcreatedtask_create_submit_error_name=0x7f121055;
	public static final int wp_todo_patientcreatedtask_create_submit_fail=0x7f121056;
	public static final int wp_todo_patientcreatedtask_create_success=0x7f121057;
	public static final int wp_todo_patientcreatedtask_create_time=0x7f121058;
	public static final int wp_todo_patientcreatedtask_create_when=0x7f121059;
	public static final int wp_todo_patientcreatedtask_delete_body=0x7f12105a;
	public static final int wp_todo_patientcreatedtask_delete_cancel=0x7f12105b;
	public static final int wp_todo_patientcreatedtask_delete_confirm=0x7f12105c;
	public static final int wp_todo_patientcreatedtask_delete_fail=0x7f12105d;
	public static final int wp_todo_patientcreatedtask_delete_success=0x7f12105e;
	public static final int wp_todo_patientcreatedtask_delete_title=0x7f12105f;
	public static final int wp_todo_patientcreatedtask_done=0x7f121060;
	public static final int wp_todo_patientcreatedtask_nextduedate=0x7f121061;
	public static final int wp_todo_patientcreatedtasks=0x7f121062;
	public static final int wp_todo_patientcreatedtasks_empty=0x7f121063;
	public static final int wp_todo_patientcreatedtasks_empty_proxy=0x7f121064;
	public static final int wp_todo_patientcreatedtasks_proxy=0x7f121065;
	/**
	 * The personalize entries come in pairs, one for the user's own tasks and one for a patient's
	 * tasks, as in the _patient and my/patient names below. Both ids must be present for each
	 * setting shown in either mode.
	 */
	public static final int wp_todo_personalize_frequency_once_daily=0x7f121066;
	public static final int wp_todo_personalize_frequency_remind_me_at=0x7f121067;
	public static final int wp_todo_personalize_frequency_section_title=0x7f121068;
	public static final int wp_todo_personalize_frequency_when_my_tasks_due=0x7f121069;
	public static final int wp_todo_personalize_frequency_when_patient_tasks_due=0x7f12106a;
	public static final int wp_todo_personalize_group_task_section_title=0x7f12106b;
	public static final int wp_todo_personalize_notification_edit_text=0x7f12106c;
	public static final int wp_todo_personalize_notification_settings_helptext=0x7f12106d;
	public static final int wp_todo_personalize_notification_settings_helptext_patient=0x7f12106e;
	public static final int wp_todo_personalize_onoff_no_security=0x7f12106f;
	public static final int wp_todo_personalize_onoff_reminder_off_helptext=0x7f121070;
	public static final int wp_todo_personalize_onoff_reminder_off_helptext_patient=0x7f121071;
	public static final int wp_todo_personalize_onoff_send_me_reminders=0x7f121072;
	public static final int wp_todo_personalize_onoff_send_patient_reminders=0x7f121073;
	public static final int wp_todo_personalize_onoff_unable_to_load_settings=0x7f121074;
	public static final int wp_todo_personalize_reminder_act_title=0x7f121075;
	public static final int wp_todo_personalize_reminder_schedule_act_title=0x7f121076;
	public static final int wp_todo_personalize_save_failed=0x7f121077;
	public static final int wp_todo_personalize_schedule_helptext=0x7f121078;
	public static final int wp_todo_personalize_schedule_helptext_patient=0x7f121079;
	public static final int wp_todo_personalize_schedule_manage_my_schedule=0x7f12107a;
	public static final int wp_todo_personalize_schedule_manage_patient_schedule=0x7f12107b;
	public static final int wp_todo_personalize_service_load_notification_settings_failed=0x7f12107c;
	public static final int wp_todo_personalize_service_save_notification_settings_failed=0x7f12107d;
	public static final int wp_todo_personalize_task_type_appointments=0x7f12107e;
	public static final int wp_todo_personalize_task_type_education=0x7f12107f;
	public static final int wp_todo_personalize_task_type_flowsheet=0x7f121080;
	public static final int wp_todo_personalize_task_type_general=0x7f121081;
	public static final int wp_todo_personalize_task_type_medications=0x7f121082;
	public static final int wp_todo_personalize_task_type_questionnaires=0x7f121083;
	public static final int wp_todo_personalize_task_type_section_title=0x7f121084;
	public static final int wp_todo_personalize_timepicker_cancel=0x7f121085;
	public static final int wp_todo_popup_close_accessibility=0x7f121086;
	public static final int wp_todo_popup_save=0x7f121087;
	public static final int wp_todo_progressArc_accessibilityText=0x7f121088;
	public static final int wp_todo_progress_completion_accessibility_label=0x7f121089;
	public static final int wp_todo_progress_error_loading_task_data=0x7f12108a;
	public static final int wp_todo_progress_no_task_data_found=0x7f12108b;
	public static final int wp_todo_progress_range_last_month=0x7f12108c;
	public static final int wp_todo_progress_range_last_three_months=0x7f12108d;
	public static final int wp_todo_progress_range_last_week=0x7f12108e;
	public static final int wp_todo_progress_subtitle_no_tasks=0x7f12108f;
	public static final int wp_todo_progress_tasks_due_today=0x7f121090;
	public static final int wp_todo_progress_title=0x7f121091;
	public static final int wp_todo_progress_title_category_appointments=0x7f121092;
	public static final int wp_todo_progress_title_category_education=0x7f121093;
	public static final int wp_todo_progress_title_category_flowsheets=0x7f121094;
	public static final int wp_todo_progress_title_category_general=0x7f121095;
	public static final int wp_todo_progress_title_category_medications=0x7f121096;
	public static final int wp_todo_progress_title_category_overall=0x7f121097;
	public static final int wp_todo_progress_title_category_questionnaires=0x7f121098;
	public static final int wp_todo_questionnaire_submitted=0x7f121099;
	public static final int wp_todo_questionnaires_list_activity_title=0x7f12109a;
	public static final int wp_todo_questionnaires_list_empty_text=0x7f12109b;
	public static final int wp_todo_questionnaires_list_view_controller_title=0x7f12109c;
	public static final int wp_todo_reload=0x7f12109d;
	/**
	 * The reminder group names below are individual entries, not a string-array. Their order here
	 * comes from sorting by name and says nothing about the time of day or the display order.
	 */
	public static final int wp_todo_reminder_group_afternoon=0x7f12109e;
	public static final int wp_todo_reminder_group_as_needed=0x7f12109f;
	public static final int wp_todo_reminder_group_bedtime=0x7f1210a0;
	public static final int wp_todo_reminder_group_byendofday=0x7f1210a1;
	public static final int wp_todo_reminder_group_evening=0x7f1210a2;
}
