package com.melveria.mychart;

/**
 * Holds the integer resource identifiers for string resources. Code passes these values to Android
 * resource APIs such as Context.getString(int) to get the localized text; the field itself holds
 * no text. Each field is a static final int initialized with a literal, so it is a compile-time
 * constant. The Java compiler copies it into every class that reads it. If a value here changes,
 * any class compiled against the old value keeps using the old number until it is recompiled.
 */
public final class R$string {
    /**
     * Android resource ids pack three parts into one int: package in the top byte, resource type
     * in the next byte, entry index in the low 16 bits. For 0x7f120d01 that is package 0x7f, type
     * 0x12 and entry 0x0d01, which is 3329 in decimal. Every field in this class shares the 0x7f12
     * prefix, so they differ only in the entry index.
     */
    public static final int wp_medications_admitted_dont_take_meds_warning_proxy = 0x7f120d01;
    public static final int wp_medications_anticoagulation_order_instructions = 0x7f120d02;
    public static final int wp_medications_common_name = 0x7f120d03;
    public static final int wp_medications_community_empty_proxy = 0x7f120d04;
    public static final int wp_medications_community_empty_you = 0x7f120d05;
    public static final int wp_medications_empty_proxy = 0x7f120d06;
    public static final int wp_medications_empty_you = 0x7f120d07;
    public static final int wp_medications_encounterspecific_administer_warning_label = 0x7f120d08;
    public static final int wp_medications_encounterspecific_administer_warning_label_proxy = 0x7f120d09;
    public static final int wp_medications_encounterspecific_confidential_meds_all = 0x7f120d0a;
    public static final int wp_medications_encounterspecific_confidential_meds_dialog_header = 0x7f120d0b;
    public static final int wp_medications_encounterspecific_confidential_meds_hidden = 0x7f120d0c;
    public static final int wp_medications_encounterspecific_confidential_meds_hidden_from_more_than_two_proxies = 0x7f120d0d;
    public static final int wp_medications_encounterspecific_confidential_meds_hidden_from_one_proxy = 0x7f120d0e;
    public static final int wp_medications_encounterspecific_confidential_meds_hidden_from_two_proxies = 0x7f120d0f;
    public static final int wp_medications_encounterspecific_linked_medication_accessibility = 0x7f120d10;
    public static final int wp_medications_encounterspecific_linked_medication_and_label = 0x7f120d11;
    public static final int wp_medications_encounterspecific_linked_medication_or_label = 0x7f120d12;
    public static final int wp_medications_encounterspecific_medication_detail_label = 0x7f120d13;
    public static final int wp_medications_encounterspecific_no_meds_label = 0x7f120d14;
    public static final int wp_medications_encounterspecific_no_meds_label_proxy = 0x7f120d15;
    public static final int wp_medications_encounterspecific_prn_header_label = 0x7f120d16;
    public static final int wp_medications_encounterspecific_prn_only_header_label = 0x7f120d17;
    public static final int wp_medications_filter_meds_label = 0x7f120d18;
    public static final int wp_medications_filterwarning = 0x7f120d19;
    public static final int wp_medications_futurestartdatecondesc = 0x7f120d1a;
    public static final int wp_medications_generic_name = 0x7f120d1b;
    public static final int wp_medications_menuShowDetails = 0x7f120d1c;
    public static final int wp_medications_no_pharmacies_error = 0x7f120d1d;
    public static final int wp_medications_pendinghhupatecondesc = 0x7f120d1e;
    public static final int wp_medications_pickup_time_outside_hours_error = 0x7f120d1f;
    public static final int wp_medications_pickup_time_too_soon_error = 0x7f120d20;
    public static final int wp_medications_provider_details = 0x7f120d21;
    /**
     * Within the type, ids rise in the byte order of the field names, not in any order of meaning.
     * refillMessageAdmitted (0x7f120d22) comes before refill_error (0x7f120d23) because uppercase
     * 'M' (0x4D) sorts before '_' (0x5F). Adding or renaming a string can therefore move the ids
     * of the names that follow it. Store or send the resource name rather than the number when a
     * reference has to outlive one build.
     */
    public static final int wp_medications_refillMessageAdmitted = 0x7f120d22;
    public static final int wp_medications_refill_error = 0x7f120d23;
    public static final int wp_medications_refill_network_error = 0x7f120d24;
    public static final int wp_medications_refill_success_message = 0x7f120d25;
    public static final int wp_medications_refillbuttondescription = 0x7f120d26;
    public static final int wp_medications_refillbuttondescriptionsingle = 0x7f120d27;
    public static final int wp_medications_subtext_commonname = 0x7f120d28;
    public static final int wp_medications_subtext_commonnamewithdosage = 0x7f120d29;
    public static final int wp_medications_title = 0x7f120d2a;
    public static final int wp_menu_about = 0x7f120d2b;
    public static final int wp_menu_home = 0x7f120d2c;
    public static final int wp_menu_preferences = 0x7f120d2d;
    public static final int wp_menuabout_text = 0x7f120d2e;
    public static final int wp_message_alert_title_attachment_failed = 0x7f120d2f;
    public static final int wp_message_apple_health_pdf_alert_message = 0x7f120d30;
    public static final int wp_message_apple_health_pdf_alert_title = 0x7f120d31;
    public static final int wp_message_apple_health_pdf_label = 0x7f120d32;
    public static final int wp_message_attaching_file_error = 0x7f120d33;
    public static final int wp_message_attachment_size_error = 0x7f120d34;
    public static final int wp_message_body_attachments_cant_open = 0x7f120d35;
    public static final int wp_message_body_attachments_failed = 0x7f120d36;
    public static final int wp_message_body_attachments_failed_h2g = 0x7f120d37;
    public static final int wp_message_body_attachments_failed_out_of_memory = 0x7f120d38;
    public static final int wp_message_body_attachments_header = 0x7f120d39;
    public static final int wp_message_body_attachments_load = 0x7f120d3a;
    public static final int wp_message_body_attachments_open = 0x7f120d3b;
    public static final int wp_message_body_has_links_accessibility_text = 0x7f120d3c;
    public static final int wp_message_body_load_attachments = 0x7f120d3d;
    public static final int wp_message_body_load_attachments_count = 0x7f120d3e;
    public static final int wp_message_body_viewers_section = 0x7f120d3f;
    public static final int wp_message_delete_text = 0x7f120d40;
    public static final int wp_message_delete_text_details = 0x7f120d41;
    public static final int wp_message_deleted = 0x7f120d42;
    public static final int wp_message_deleted_button = 0x7f120d43;
    public static final int wp_message_deleted_button_negative = 0x7f120d44;
    public static final int wp_message_deleted_title_allowed = 0x7f120d45;
    public static final int wp_message_deleted_title_not_allowed = 0x7f120d46;
    /**
     * The entry index jumps from 0x0d46 on the line above to 0x0d4b here. The ids are not a dense
     * run, so code must not compute one id by adding an offset to another or loop over a numeric
     * range of them.
     */
    public static final int wp_message_h2g_error_banner_message = 0x7f120d4b;
    public static final int wp_message_loading_file_error = 0x7f120d4c;
    public static final int wp_message_reply = 0x7f120d4d;
    public static final int wp_message_tasks_answer = 0x7f120d4e;
    public static final int wp_message_tasks_schedule = 0x7f120d4f;
    public static final int wp_message_topics = 0x7f120d50;
    public static final int wp_message_type_custsvc = 0x7f120d51;
    public static final int wp_message_type_medadvice = 0x7f120d52;
    public static final int wp_message_type_title = 0x7f120d53;
    public static final int wp_message_viewers_alert_title = 0x7f120d54;
    public static final int wp_messagebody_brokenlink = 0x7f120d55;
    public static final int wp_messagebody_cannotReplyAutomatedMessage = 0x7f120d56;
    public static final int wp_messagebody_cannotReplyExternalMessage = 0x7f120d57;
    public static final int wp_messagebody_cannotReplyGenericMessage = 0x7f120d58;
    public static final int wp_messagebody_cannotReplyMaintenance = 0x7f120d59;
    public static final int wp_messagebody_cannotReplyMarkedNoReply = 0x7f120d5a;
    public static final int wp_messagebody_cannotReplyReasonExpired = 0x7f120d5b;
    public static final int wp_messagebody_cannotReplyReasonWebMessage = 0x7f120d5c;
    public static final int wp_messagebody_external_task_body = 0x7f120d5d;
    public static final int wp_messagebody_hasattachment = 0x7f120d5e;
    public static final int wp_messagebody_hastask = 0x7f120d5f;
    public static final int wp_messagebody_tasks = 0x7f120d60;
    public static final int wp_messagebody_tasks_completed = 0x7f120d61;
    public static final int wp_messagebody_tasks_unavailable = 0x7f120d62;
    public static final int wp_messagebody_tasks_unavailable_questionnaire = 0x7f120d63;
    public static final int wp_messagebody_tasks_unavailable_scheduling = 0x7f120d64;
    public static final int wp_messagebody_unavailable_alert_title = 0x7f120d65;
    public static final int wp_messagebodymenu_delete = 0x7f120d66;
    public static final int wp_messages_component_title = 0x7f120d67;
    public static final int wp_messages_empty = 0x7f120d68;
    public static final int wp_messages_no_subject = 0x7f120d69;
    public static final int wp_messages_not_yet_read = 0x7f120d6a;
    public static final int wp_messages_send = 0x7f120d6b;
    public static final int wp_messages_tabbar_inbox_title = 0x7f120d6c;
    public static final int wp_messages_tabbar_sent_title = 0x7f120d6d;
    public static final int wp_messages_tutorial_overview = 0x7f120d6e;
    public static final int wp_messages_tutorial_overview_2 = 0x7f120d6f;
    public static final int wp_messages_tutorial_overview_2_proxy = 0x7f120d70;
    public static final int wp_messages_tutorial_overview_proxy = 0x7f120d71;
    public static final int wp_messages_viewers_title_non_selectable = 0x7f120d72;
    public static final int wp_messagesmenu_delete = 0x7f120d73;
    public static final int wp_messagesmenu_messagehastask = 0x7f120d74;
    public static final int wp_messagesmenu_messageisfromexternal = 0x7f120d75;
    public static final int wp_messagesmenu_messagenotread = 0x7f120d76;
    public static final int wp_more_scheduling_dates = 0x7f120d77;
    public static final int wp_msg_organization_select = 0x7f120d78;
    public static final int wp_msgs_viewers_others_with_access = 0x7f120d79;
    public static final int wp_mychart_custom_feature_external_launch_no = 0x7f120d7a;
    public static final int wp_mychart_custom_feature_external_launch_title = 0x7f120d7b;
    public static final int wp_mychart_custom_feature_external_launch_yes = 0x7f120d7c;
    public static final int wp_mychart_feature_to_browser_message = 0x7f120d7d;
    public static final int wp_mychart_feature_to_browser_no = 0x7f120d7e;
    public static final int wp_mychart_feature_to_browser_title = 0x7f120d7f;
    public static final int wp_mychart_feature_to_browser_yes = 0x7f120d80;
    public static final int wp_mychart_feature_to_browser_yes_always = 0x7f120d81;
    public static final int wp_mydocuments_activity_title = 0x7f120d82;
    public static final int wp_mydocuments_tutorial_overview = 0x7f120d83;
    public static final int wp_mydocuments_tutorial_overview_2 = 0x7f120d84;
    public static final int wp_mydocuments_tutorial_overview_2_proxy = 0x7f120d85;
    public static final int wp_mydocuments_tutorial_overview_3 = 0x7f120d86;
    public static final int wp_next_month_label = 0x7f120d87;
    public static final int wp_no_attachment_allowed_error = 0x7f120d88;
    public static final int wp_no_coverages = 0x7f120d89;
    public static final int wp_no_time_label = 0x7f120d8a;
    public static final int wp_notification_contact_display = 0x7f120d8b;
    public static final int wp_notification_preferences_email = 0x7f120d8c;
    public static final int wp_notification_preferences_phone = 0x7f120d8d;
    public static final int wp_notification_preferences_save_your_settings = 0x7f120d8e;
    public static final int wp_notification_preferences_title = 0x7f120d8f;
    public static final int wp_notification_preferences_update_email_and_phone = 0x7f120d90;
    public static final int wp_notificationpreferences_alert_validemail = 0x7f120d91;
    public static final int wp_notificationpreferences_alert_validphone = 0x7f120d92;
    public static final int wp_notificationpreferences_email = 0x7f120d93;
    public static final int wp_notificationpreferences_failed_to_save = 0x7f120d94;
    public static final int wp_notificationpreferences_phone = 0x7f120d95;
    public static final int wp_now_activity_button_acc_label_classic = 0x7f120d96;
    public static final int wp_now_activity_button_unread_acc_label = 0x7f120d97;
    public static final int wp_now_activity_name_care_team = 0x7f120d98;
    public static final int wp_now_activity_name_care_team_proxy = 0x7f120d99;
    public static final int wp_now_activity_name_care_team_proxy_no_name = 0x7f120d9a;
    public static final int wp_now_activity_name_continuing_care = 0x7f120d9b;
    public static final int wp_now_activity_name_custom = 0x7f120d9c;
    public static final int wp_now_activity_name_education = 0x7f120d9d;
    public static final int wp_now_activity_name_medications = 0x7f120d9e;
    public static final int wp_now_activity_name_messages = 0x7f120d9f;
    public static final int wp_now_activity_name_mydocuments = 0x7f120da0;
    public static final int wp_now_activity_name_onboarding_video = 0x7f120da1;
    public static final int wp_now_activity_name_problems = 0x7f120da2;
    public static final int wp_now_activity_name_questionnaires = 0x7f120da3;
    public static final int wp_now_activity_name_requests = 0x7f120da4;
    public static final int wp_now_activity_name_results = 0x7f120da5;
    public static final int wp_now_activity_name_schedule = 0x7f120da6;
    public static final int wp_now_admitted = 0x7f120da7;
    public static final int wp_now_back_home = 0x7f120da8;
    public static final int wp_now_close = 0x7f120da9;
    public static final int wp_now_context_inpatient_generic_error = 0x7f120daa;
    public static final int wp_now_encounter_short_description_inpatient = 0x7f120dab;
    public static final int wp_now_encounter_short_description_inpatient_proxy = 0x7f120dac;
    public static final int wp_now_encounter_short_description_inpatient_proxy_no_name = 0x7f120dad;
    public static final int wp_now_est_discharge = 0x7f120dae;
    public static final int wp_now_est_discharge_acc_label = 0x7f120daf;
    public static final int wp_now_home_desc = 0x7f120db0;
    public static final int wp_now_home_desc_proxy = 0x7f120db1;
    public static final int wp_now_home_desc_proxy_no_name = 0x7f120db2;
    public static final int wp_now_inpatient_activities_header = 0x7f120db3;
    public static final int wp_now_inpatient_activities_header_proxy = 0x7f120db4;
    public static final int wp_now_inpatient_activities_header_proxy_no_name = 0x7f120db5;
    public static final int wp_now_inpatient_other_activities_header = 0x7f120db6;
    public static final int wp_now_inpatient_patient_tab_acc_label = 0x7f120db7;
    public static final int wp_now_problem_button_acc_hint = 0x7f120db8;
    public static final int wp_now_problem_button_acc_hint_proxy = 0x7f120db9;
    public static final int wp_now_problem_button_label = 0x7f120dba;
    public static final int wp_now_problem_label_one_problem_name = 0x7f120dbb;
    public static final int wp_now_problem_label_one_problem_name_proxy = 0x7f120dbc;
    public static final int wp_now_problem_label_one_problem_nonprincipal_name = 0x7f120dbd;
    public static final int wp_now_tab_acc_hint = 0x7f120dbe;
    public static final int wp_now_tab_acc_label = 0x7f120dbf;
    public static final int wp_now_tab_label_care_team_inpatient = 0x7f120dc0;
    public static final int wp_now_tab_label_care_team_no_context = 0x7f120dc1;
    public static final int wp_now_tab_label_default_inpatient = 0x7f120dc2;
    public static final int wp_now_tab_label_default_no_context = 0x7f120dc3;
    public static final int wp_now_tab_label_medications_inpatient = 0x7f120dc4;
    public static final int wp_now_tab_label_medications_no_context = 0x7f120dc5;
    public static final int wp_now_tab_label_problems_list_inpatient = 0x7f120dc6;
    public static final int wp_now_tab_label_problems_list_no_context = 0x7f120dc7;
    public static final int wp_now_tab_label_test_results_inpatient = 0x7f120dc8;
    public static final int wp_now_tab_label_test_results_no_context = 0x7f120dc9;
    public static final int wp_now_welcome_button_acc_hint = 0x7f120dca;
    public static final int wp_now_welcome_button_label = 0x7f120dcb;
    public static final int wp_now_welcome_greeting = 0x7f120dcc;
    public static final int wp_now_welcome_greeting_no_patient = 0x7f120dcd;
    public static final int wp_now_welcome_header = 0x7f120dce;
    public static final int wp_now_welcome_header_no_location = 0x7f120dcf;
    public static final int wp_now_welcome_video_button_acc_hint = 0x7f120dd0;
    public static final int wp_now_welcome_video_button_label = 0x7f120dd1;
    public static final int wp_offercell_info_action_decline = 0x7f120dd2;
    public static final int wp_offercell_info_action_keep = 0x7f120dd3;
    public static final int wp_offercell_info_action_offer = 0x7f120dd4;
    public static final int wp_offercell_info_header_keep = 0x7f120dd5;
    public static final int wp_offercell_info_header_offer = 0x7f120dd6;
    public static final int wp_offercell_status_accepted = 0x7f120dd7;
    public static final int wp_offercell_status_accepted_nouser = 0x7f120dd8;
    public static final int wp_offercell_status_declined = 0x7f120dd9;
    public static final int wp_offercell_status_declined_nouser = 0x7f120dda;
    public static final int wp_offercell_status_unavailable = 0x7f120ddb;
    public static final int wp_onmyway_default_title = 0x7f120ddc;
    public static final int wp_onmyway_title = 0x7f120ddd;
    public static final int wp_paperlessbilling_alert_invalidemail = 0x7f120dde;
    public static final int wp_paperlessbilling_alert_invalidphonenumber = 0x7f120ddf;
    public static final int wp_paperlessbilling_alert_nocontacts_onfile = 0x7f120de0;
    public static final int wp_paperlessbilling_alert_noemailandphone = 0x7f120de1;
    public static final int wp_paperlessbilling_alert_noemailorphone = 0x7f120de2;
    /**
     * The index skips again, from 0x0de2 to 0x0de4. Looking a string up by an arbitrary number in
     * this range can hit an index that no field here names.
     */
    public static final int wp_paperlessbilling_cancel_button = 0x7f120de4;
    public static final int wp_paperlessbilling_cancelbuttontitle = 0x7f120de5;
    public static final int wp_paperlessbilling_cancelpopuptitle = 0x7f120de6;
    public static final int wp_paperlessbilling_confirmcancelmessage = 0x7f120de7;
    public static final int wp_paperlessbilling_emailhint = 0x7f120de8;
    public static final int wp_paperlessbilling_emaillabel = 0x7f120de9;
    public static final int wp_paperlessbilling_emaillabelside = 0x7f120dea;
    public static final int wp_paperlessbilling_notificationpreference = 0x7f120deb;
    public static final int wp_paperlessbilling_notifybyemaillabel = 0x7f120dec;
    public static final int wp_paperlessbilling_notifybytextlabel = 0x7f120ded;
    public static final int wp_paperlessbilling_phonelabel = 0x7f120dee;
    public static final int wp_paperlessbilling_phonelabelside = 0x7f120def;
    public static final int wp_paperlessbilling_signup_button = 0x7f120df0;
    public static final int wp_paperlessbilling_signupbuttontext = 0x7f120df1;
    public static final int wp_paperlessbilling_signupbuttontitle = 0x7f120df2;
    public static final int wp_paperlessbilling_signupterms = 0x7f120df3;
    public static final int wp_paperlessbilling_title = 0x7f120df4;
    public static final int wp_passcode = 0x7f120df5;
    public static final int wp_passcode_accessibility_text = 0x7f120df6;
    public static final int wp_passcode_act_settings_description = 0x7f120df7;
    public static final int wp_passcode_entry_deletebutton_accessibility_hint = 0x7f120df8;
    public static final int wp_passcode_entry_deletebutton_accessibility_text = 0x7f120df9;
    public static final int wp_passcode_hint_text = 0x7f120dfa;
    public static final int wp_passcode_login_inuse_message = 0x7f120dfb;
    public static final int wp_passcode_login_inuse_message_and_covid_rat = 0x7f120dfc;
    public static final int wp_passcode_new_title = 0x7f120dfd;
    public static final int wp_passcode_reenter = 0x7f120dfe;
    public static final int wp_passcode_remove_message = 0x7f120dff;
    public static final int wp_passcode_remove_messagenegbutton = 0x7f120e00;
    public static final int wp_passcode_remove_messageposbutton = 0x7f120e01;
    public static final int wp_passcode_remove_title = 0x7f120e02;
    public static final int wp_passcode_set_description = 0x7f120e03;
    public static final int wp_passcode_unmatch = 0x7f120e04;
    public static final int wp_passcode_update_title = 0x7f120e05;
    public static final int wp_passcode_wrong_can_try = 0x7f120e06;
    public static final int wp_passcode_wrong_go_password = 0x7f120e07;
    public static final int wp_passcode_wrong_no_try = 0x7f120e08;
    public static final int wp_password_required_error_message_text = 0x7f120e09;
    public static final int wp_password_update_issue_updating_auth_tokens = 0x7f120e0a;
    public static final int wp_past_appointment_avs_button_text = 0x7f120e0b;
    public static final int wp_past_appointment_avs_button_text_non_epic = 0x7f120e0c;
    public static final int wp_past_appointment_notes_button_text = 0x7f120e0d;
    public static final int wp_past_medication_instructions = 0x7f120e0e;
    public static final int wp_pastappointment_bp = 0x7f120e0f;
    public static final int wp_pastappointment_duplicatemedswarning = 0x7f120e10;
    public static final int wp_pastappointment_followupinstructions = 0x7f120e11;
    public static final int wp_pastappointment_height = 0x7f120e12;
    public static final int wp_pastappointment_nodata = 0x7f120e13;
    public static final int wp_pastappointment_patientinstructions = 0x7f120e14;
    public static final int wp_pastappointment_pulse = 0x7f120e15;
    public static final int wp_pastappointment_respiration = 0x7f120e16;
    public static final int wp_pastappointment_seewebsite = 0x7f120e17;
    public static final int wp_pastappointment_temp = 0x7f120e18;
    public static final int wp_pastappointment_vital_noreading = 0x7f120e19;
    public static final int wp_pastappointment_weight = 0x7f120e1a;
    public static final int wp_patient_estimates_title_shared = 0x7f120e1b;
    public static final int wp_patient_refusal_name = 0x7f120e1c;
    public static final int wp_pdf_download_error = 0x7f120e1d;
    public static final int wp_pdf_download_message = 0x7f120e1e;
    public static final int wp_pdf_download_success = 0x7f120e1f;
    public static final int wp_pdf_download_title = 0x7f120e20;
    public static final int wp_pdf_no_permission = 0x7f120e21;
    public static final int wp_pdf_viewer_load_error = 0x7f120e22;
    public static final int wp_pdf_viewer_page_number = 0x7f120e23;
    public static final int wp_pdf_viewer_version_error = 0x7f120e24;
    public static final int wp_pdf_yes_download = 0x7f120e25;
    public static final int wp_peripheral_dismiss = 0x7f120e26;
    public static final int wp_peripheral_handoff_not_supported = 0x7f120e27;
    public static final int wp_peripheral_home_zero_state_title = 0x7f120e28;
    public static final int wp_peripheral_invalid_token = 0x7f120e29;
    public static final int wp_peripheral_linking_to_device = 0x7f120e2a;
    public static final int wp_peripheral_loading_text = 0x7f120e2b;
    public static final int wp_peripheral_message_error = 0x7f120e2c;
    public static final int wp_peripheral_mychart_unbranded_name = 0x7f120e2d;
    public static final int wp_peripheral_no_linked_org = 0x7f120e2e;
    public static final int wp_peripheral_refusal_name = 0x7f120e2f;
    public static final int wp_peripheral_tap_to_reload = 0x7f120e30;
    public static final int wp_permissions_call_phone_error_message = 0x7f120e31;
    public static final int wp_permissions_call_phone_error_title = 0x7f120e32;
    public static final int wp_permissions_file_select_error_message = 0x7f120e33;
    public static final int wp_permissions_file_select_error_title = 0x7f120e34;
    /**
     * Case-sensitive ordering puts "Android" before "error" and "iOS" after it, so related names
     * can be spread apart in the list. Each resource still gets exactly one id, and every field
     * here holds a distinct value.
     */
    public static final int wp_permissions_location_Android_always = 0x7f120e35;
    public static final int wp_permissions_location_Android_while_using = 0x7f120e36;
    public static final int wp_permissions_location_error_message = 0x7f120e37;
    public static final int wp_permissions_location_error_title = 0x7f120e38;
    public static final int wp_permissions_location_iOS_always = 0x7f120e39;
    public static final int wp_permissions_location_iOS_while_using = 0x7f120e3a;
    public static final int wp_permissions_never_requested_camera_and_microphone_message = 0x7f120e3b;
    public static final int wp_permissions_never_requested_camera_message = 0x7f120e3c;
    public static final int wp_permissions_never_requested_error_title = 0x7f120e3d;
    public static final int wp_permissions_never_requested_microphone_message = 0x7f120e3e;
    public static final int wp_permissions_photo_error_title = 0x7f120e3f;
    public static final int wp_permissions_photo_pick_error_message = 0x7f120e40;
    public static final int wp_permissions_photo_select_error_message = 0x7f120e41;
    public static final int wp_permissions_photo_select_error_title = 0x7f120e42;
    public static final int wp_permissions_photo_take_error_message = 0x7f120e43;
    public static final int wp_permissions_prominent_disclosures_agree = 0x7f120e44;
    public static final int wp_permissions_prominent_disclosures_bluetooth = 0x7f120e45;
}
