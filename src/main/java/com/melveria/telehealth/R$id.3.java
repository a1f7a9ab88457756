package com.melveria.telehealth;

/**
 * Every field here is a compile-time constant, so javac copies the number into each class that
 * reads it. Editing a value in this file alone leaves those classes holding the old number. Each
 * number must also match the entry of the same name in the resource table packaged with the app,
 * or lookups by ID will resolve to the wrong view or to none.
 */
public final class R$id {
    /**
     * Each value packs three fields as 0xPPTTEEEE: package byte 0x7f, type byte 0x0a, which is
     * shared by every entry in this class, and a 16-bit entry index. Here that gives 0x7f, 0x0a
     * and entry 0x0ccf, which is 3279 in decimal. Entries are numbered consecutively in name
     * order, so inserting a name shifts the number of every entry that sorts after it.
     */
    public static final int wp_mychart_now_fullscreen_toolbar = 0x7f0a0ccf;
    public static final int wp_mychart_now_fullscreen_toolbar_container = 0x7f0a0cd0;
    public static final int wp_mychart_now_fullscreen_toolbar_profileImage = 0x7f0a0cd1;
    public static final int wp_mychart_now_fullscreen_toolbar_title = 0x7f0a0cd2;
    public static final int wp_mychart_now_widget_header = 0x7f0a0cd3;
    public static final int wp_mychart_now_widget_holder = 0x7f0a0cd4;
    public static final int wp_mychart_orgIcon = 0x7f0a0cd5;
    public static final int wp_mychart_orgInfoView = 0x7f0a0cd6;
    public static final int wp_mychart_orgName = 0x7f0a0cd7;
    public static final int wp_mychart_pdfholder = 0x7f0a0cd8;
    public static final int wp_mychart_webview = 0x7f0a0cd9;
    public static final int wp_mychartweb_close = 0x7f0a0cda;
    public static final int wp_mychartweb_finishlater = 0x7f0a0cdb;
    public static final int wp_name_text_view = 0x7f0a0cdc;
    public static final int wp_need_help_email = 0x7f0a0cdd;
    public static final int wp_need_help_email_view = 0x7f0a0cde;
    public static final int wp_negative_button = 0x7f0a0cdf;
    public static final int wp_neutral_button = 0x7f0a0ce0;
    public static final int wp_new_offer_container = 0x7f0a0ce1;
    public static final int wp_new_offer_header = 0x7f0a0ce2;
    public static final int wp_new_password_edittext = 0x7f0a0ce3;
    public static final int wp_new_password_header = 0x7f0a0ce4;
    public static final int wp_next_button = 0x7f0a0ce5;
    public static final int wp_nickname_edit_text = 0x7f0a0ce6;
    public static final int wp_nickname_text_view = 0x7f0a0ce7;
    /**
     * The ordering compares raw character codes, so uppercase letters come before the underscore
     * and the underscore comes before lowercase letters. That is why wp_noCoveragesView, with 'C'
     * at 0x43, comes before wp_no_results_image, with '_' at 0x5F. A case-insensitive sort would
     * place them differently and break the one-apart numbering.
     */
    public static final int wp_noCoveragesView = 0x7f0a0ce8;
    public static final int wp_no_results_image = 0x7f0a0ce9;
    public static final int wp_no_results_paragraph_1 = 0x7f0a0cea;
    public static final int wp_no_results_paragraph_2 = 0x7f0a0ceb;
    public static final int wp_no_results_textview = 0x7f0a0cec;
    public static final int wp_no_results_view = 0x7f0a0ced;
    public static final int wp_no_tasks_text = 0x7f0a0cee;
    public static final int wp_no_todo_changes = 0x7f0a0cef;
    /**
     * This is the same code-point ordering: the 'G' in wp_notificationGroupsContainer sorts before
     * the '_' in wp_notification_savebutton. In the same way, wp_notification_update_root comes
     * before wp_notificationgroups_emptyView because '_' sorts before 'g'.
     */
    public static final int wp_notificationGroupsContainer = 0x7f0a0cf0;
    public static final int wp_notification_savebutton = 0x7f0a0cf1;
    public static final int wp_notification_settings_appointment_task_label = 0x7f0a0cf2;
    public static final int wp_notification_settings_appointment_task_loading_icon = 0x7f0a0cf3;
    public static final int wp_notification_settings_appointment_task_row = 0x7f0a0cf4;
    public static final int wp_notification_settings_appointment_task_toggle = 0x7f0a0cf5;
    public static final int wp_notification_settings_appointment_task_watermark = 0x7f0a0cf6;
    public static final int wp_notification_settings_daily_digest_checkmark = 0x7f0a0cf7;
    public static final int wp_notification_settings_daily_digest_label = 0x7f0a0cf8;
    public static final int wp_notification_settings_daily_digest_loading_icon = 0x7f0a0cf9;
    public static final int wp_notification_settings_daily_digest_row = 0x7f0a0cfa;
    public static final int wp_notification_settings_daily_time_detail_label = 0x7f0a0cfb;
    public static final int wp_notification_settings_daily_time_label = 0x7f0a0cfc;
    public static final int wp_notification_settings_education_task_label = 0x7f0a0cfd;
    public static final int wp_notification_settings_education_task_loading_icon = 0x7f0a0cfe;
    public static final int wp_notification_settings_education_task_row = 0x7f0a0cff;
    /**
     * The entry index carries from 0x0cff to 0x0d00 here. The sequence stays contiguous across the
     * carry, so the difference between any two values in this class still equals the number of
     * names between them.
     */
    public static final int wp_notification_settings_education_task_toggle = 0x7f0a0d00;
    public static final int wp_notification_settings_education_task_watermark = 0x7f0a0d01;
    public static final int wp_notification_settings_flowsheet_task_label = 0x7f0a0d02;
    public static final int wp_notification_settings_flowsheet_task_loading_icon = 0x7f0a0d03;
    public static final int wp_notification_settings_flowsheet_task_row = 0x7f0a0d04;
    public static final int wp_notification_settings_flowsheet_task_toggle = 0x7f0a0d05;
    public static final int wp_notification_settings_flowsheet_task_watermark = 0x7f0a0d06;
    public static final int wp_notification_settings_frequency_footer = 0x7f0a0d07;
    public static final int wp_notification_settings_frequency_header = 0x7f0a0d08;
    public static final int wp_notification_settings_frequency_section = 0x7f0a0d09;
    public static final int wp_notification_settings_general_task_label = 0x7f0a0d0a;
    public static final int wp_notification_settings_general_task_loading_icon = 0x7f0a0d0b;
    public static final int wp_notification_settings_general_task_row = 0x7f0a0d0c;
    public static final int wp_notification_settings_general_task_toggle = 0x7f0a0d0d;
    public static final int wp_notification_settings_general_task_watermark = 0x7f0a0d0e;
    public static final int wp_notification_settings_medication_task_label = 0x7f0a0d0f;
    public static final int wp_notification_settings_medication_task_loading_icon = 0x7f0a0d10;
    public static final int wp_notification_settings_medication_task_row = 0x7f0a0d11;
    public static final int wp_notification_settings_medication_task_toggle = 0x7f0a0d12;
    public static final int wp_notification_settings_medication_task_watermark = 0x7f0a0d13;
    public static final int wp_notification_settings_onoff_footer = 0x7f0a0d14;
    public static final int wp_notification_settings_onoff_icon = 0x7f0a0d15;
    public static final int wp_notification_settings_onoff_label = 0x7f0a0d16;
    public static final int wp_notification_settings_onoff_loading_icon = 0x7f0a0d17;
    public static final int wp_notification_settings_onoff_row = 0x7f0a0d18;
    public static final int wp_notification_settings_onoff_section = 0x7f0a0d19;
    public static final int wp_notification_settings_onoff_toggle = 0x7f0a0d1a;
    public static final int wp_notification_settings_questionnaire_task_label = 0x7f0a0d1b;
    public static final int wp_notification_settings_questionnaire_task_loading_icon = 0x7f0a0d1c;
    public static final int wp_notification_settings_questionnaire_task_row = 0x7f0a0d1d;
    public static final int wp_notification_settings_questionnaire_task_toggle = 0x7f0a0d1e;
    public static final int wp_notification_settings_questionnaire_task_watermark = 0x7f0a0d1f;
    public static final int wp_notification_settings_root = 0x7f0a0d20;
    public static final int wp_notification_settings_schedule_footer = 0x7f0a0d21;
    public static final int wp_notification_settings_schedule_icon = 0x7f0a0d22;
    public static final int wp_notification_settings_schedule_link_label = 0x7f0a0d23;
    public static final int wp_notification_settings_schedule_link_row = 0x7f0a0d24;
    public static final int wp_notification_settings_schedule_section = 0x7f0a0d25;
    public static final int wp_notification_settings_task_type_footer = 0x7f0a0d26;
    public static final int wp_notification_settings_task_type_header = 0x7f0a0d27;
    public static final int wp_notification_settings_task_type_section = 0x7f0a0d28;
    public static final int wp_notification_settings_time_loading_icon = 0x7f0a0d29;
    public static final int wp_notification_settings_time_row = 0x7f0a0d2a;
    public static final int wp_notification_settings_when_due_checkmark = 0x7f0a0d2b;
    public static final int wp_notification_settings_when_due_label = 0x7f0a0d2c;
    public static final int wp_notification_settings_when_due_loading_icon = 0x7f0a0d2d;
    public static final int wp_notification_settings_when_due_row = 0x7f0a0d2e;
    public static final int wp_notification_time_zone_footer = 0x7f0a0d2f;
    public static final int wp_notification_time_zone_label_textview = 0x7f0a0d30;
    public static final int wp_notification_time_zone_loading_icon = 0x7f0a0d31;
    public static final int wp_notification_time_zone_row = 0x7f0a0d32;
    public static final int wp_notification_time_zone_textview = 0x7f0a0d33;
    public static final int wp_notification_update_root = 0x7f0a0d34;
    public static final int wp_notificationgroups_emptyView = 0x7f0a0d35;
    public static final int wp_notificationgroups_list = 0x7f0a0d36;
    public static final int wp_notificationgroups_loading = 0x7f0a0d37;
    public static final int wp_notificationgroups_root = 0x7f0a0d38;
    public static final int wp_now_activity_button_badge = 0x7f0a0d39;
    public static final int wp_now_activity_button_image = 0x7f0a0d3a;
    public static final int wp_now_activity_button_spacer = 0x7f0a0d3b;
    public static final int wp_now_activity_button_title = 0x7f0a0d3c;
    public static final int wp_now_home_desc = 0x7f0a0d3d;
    public static final int wp_offer_date_view = 0x7f0a0d3e;
    public static final int wp_offer_info_department_address_label = 0x7f0a0d3f;
    public static final int wp_offer_info_department_label = 0x7f0a0d40;
    public static final int wp_offer_info_header = 0x7f0a0d41;
    public static final int wp_offer_info_provider_label = 0x7f0a0d42;
    public static final int wp_offer_info_time_label = 0x7f0a0d43;
    public static final int wp_offer_info_visit_type_label = 0x7f0a0d44;
    public static final int wp_offered_appointment_info_view = 0x7f0a0d45;
    public static final int wp_old_password_edittext = 0x7f0a0d46;
    public static final int wp_old_password_header = 0x7f0a0d47;
    public static final int wp_old_password_section = 0x7f0a0d48;
    public static final int wp_onboarding_bottom_buttons = 0x7f0a0d49;
    public static final int wp_onboarding_button = 0x7f0a0d4a;
    public static final int wp_onboarding_container = 0x7f0a0d4b;
    public static final int wp_onboarding_header = 0x7f0a0d4c;
    public static final int wp_onboarding_item_root = 0x7f0a0d4d;
    public static final int wp_onboarding_navigation_control = 0x7f0a0d4e;
    public static final int wp_onboarding_pager = 0x7f0a0d4f;
    public static final int wp_onboarding_text = 0x7f0a0d50;
    public static final int wp_onboarding_text_content = 0x7f0a0d51;
    public static final int wp_option_main_patient_personalize = 0x7f0a0d52;
    public static final int wp_options_apt_monitoring_debug = 0x7f0a0d53;
    public static final int wp_options_main_settings = 0x7f0a0d54;
    public static final int wp_org_background = 0x7f0a0d55;
    public static final int wp_org_backup_name = 0x7f0a0d56;
    public static final int wp_org_card = 0x7f0a0d57;
    public static final int wp_org_indicator_dots = 0x7f0a0d58;
    public static final int wp_org_indicator_dots_click_controls = 0x7f0a0d59;
    public static final int wp_org_indicator_dots_click_decrement = 0x7f0a0d5a;
    public static final int wp_org_indicator_dots_click_increment = 0x7f0a0d5b;
    public static final int wp_org_indicator_dots_parent = 0x7f0a0d5c;
    public static final int wp_org_info = 0x7f0a0d5d;
    public static final int wp_org_logo = 0x7f0a0d5e;
    public static final int wp_org_pager = 0x7f0a0d5f;
    public static final int wp_org_scroll_view = 0x7f0a0d60;
    public static final int wp_overdue_container = 0x7f0a0d61;
    public static final int wp_overlay_image = 0x7f0a0d62;
    public static final int wp_pager_image = 0x7f0a0d63;
    public static final int wp_pager_page_indicator = 0x7f0a0d64;
    public static final int wp_pager_recyclerview = 0x7f0a0d65;
    public static final int wp_pager_title = 0x7f0a0d66;
    public static final int wp_parent = 0x7f0a0d67;
    public static final int wp_passcode_change = 0x7f0a0d68;
    public static final int wp_passcode_change_group = 0x7f0a0d69;
    public static final int wp_passcode_check = 0x7f0a0d6a;
    public static final int wp_passcode_container = 0x7f0a0d6b;
    public static final int wp_passcode_image = 0x7f0a0d6c;
    public static final int wp_passcode_toggle = 0x7f0a0d6d;
    public static final int wp_password = 0x7f0a0d6e;
    public static final int wp_password_change_password_subtitle = 0x7f0a0d6f;
    public static final int wp_password_change_root_view = 0x7f0a0d70;
    public static final int wp_password_change_row = 0x7f0a0d71;
    public static final int wp_password_change_submit_button = 0x7f0a0d72;
    public static final int wp_password_edit_text = 0x7f0a0d73;
    public static final int wp_password_labels = 0x7f0a0d74;
    public static final int wp_password_text_view = 0x7f0a0d75;
    public static final int wp_past_appointment_avs_icon_text_button = 0x7f0a0d76;
    public static final int wp_past_appointment_card_view = 0x7f0a0d77;
    public static final int wp_past_appointment_clickable_view = 0x7f0a0d78;
    public static final int wp_past_appointment_date_view = 0x7f0a0d79;
    public static final int wp_past_appointment_notes_icon_text_button = 0x7f0a0d7a;
    public static final int wp_pastappointment_header = 0x7f0a0d7b;
    public static final int wp_pastappointment_warningsholder = 0x7f0a0d7c;
    public static final int wp_patient_access_error_image = 0x7f0a0d7d;
    public static final int wp_patient_access_expires_text = 0x7f0a0d7e;
    public static final int wp_patient_access_warning = 0x7f0a0d7f;
    public static final int wp_patient_full_name = 0x7f0a0d80;
    public static final int wp_patient_name = 0x7f0a0d81;
    public static final int wp_patient_view_pager = 0x7f0a0d82;
    /**
     * Mixed naming styles sit side by side in one sequence. wp_pctSubmitButton sorts before
     * wp_pct_create_button because 'S' at 0x53 comes before '_'. Do not rename either one to a
     * common style without accepting new numbers for both of them and for the entries in between.
     */
    public static final int wp_pctSubmitButton = 0x7f0a0d83;
    public static final int wp_pct_create_button = 0x7f0a0d84;
    public static final int wp_pct_emptyView = 0x7f0a0d85;
    public static final int wp_pct_list_container = 0x7f0a0d86;
    public static final int wp_pct_loadingView = 0x7f0a0d87;
    public static final int wp_pct_recycler_view = 0x7f0a0d88;
    public static final int wp_pct_recycler_view_container = 0x7f0a0d89;
    public static final int wp_pdf_display_loading = 0x7f0a0d8a;
    public static final int wp_pdf_viewer = 0x7f0a0d8b;
    public static final int wp_person_icon = 0x7f0a0d8c;
    public static final int wp_person_image = 0x7f0a0d8d;
    public static final int wp_person_label = 0x7f0a0d8e;
    public static final int wp_person_list = 0x7f0a0d8f;
    public static final int wp_person_name = 0x7f0a0d90;
    public static final int wp_person_photo = 0x7f0a0d91;
    public static final int wp_person_view = 0x7f0a0d92;
    public static final int wp_personalize_icon = 0x7f0a0d93;
    public static final int wp_personalize_root = 0x7f0a0d94;
    public static final int wp_personalize_row = 0x7f0a0d95;
    public static final int wp_personalize_textview = 0x7f0a0d96;
    /**
     * wp_phone_edit_text and wp_phone_edittext are separate IDs with separate values. A lookup by
     * one will never find a view tagged with the other, so the two cannot be merged or swapped.
     */
    public static final int wp_phone_edit_text = 0x7f0a0d97;
    public static final int wp_phone_edittext = 0x7f0a0d98;
    public static final int wp_phone_header = 0x7f0a0d99;
    public static final int wp_phone_information_container = 0x7f0a0d9a;
    public static final int wp_phone_text_view = 0x7f0a0d9b;
    public static final int wp_photo_button = 0x7f0a0d9c;
    public static final int wp_photo_image_view = 0x7f0a0d9d;
    public static final int wp_photo_viewer_container = 0x7f0a0d9e;
    public static final int wp_photo_viewer_imageview = 0x7f0a0d9f;
    public static final int wp_plain_header = 0x7f0a0da0;
    public static final int wp_plain_text_instructions_text_view = 0x7f0a0da1;
    public static final int wp_play_button = 0x7f0a0da2;
    public static final int wp_point_graph = 0x7f0a0da3;
    public static final int wp_positive_button = 0x7f0a0da4;
    public static final int wp_powered_by_epic = 0x7f0a0da5;
    public static final int wp_pregnancy_hub_progress_due_date_formatted = 0x7f0a0da6;
    public static final int wp_pregnancy_hub_progress_gestation_age = 0x7f0a0da7;
    public static final int wp_pregnancy_hub_progress_size_icon = 0x7f0a0da8;
    public static final int wp_prelogin_covid_check = 0x7f0a0da9;
    public static final int wp_prelogin_covid_checkcontainer = 0x7f0a0daa;
    public static final int wp_prelogin_covid_name_text = 0x7f0a0dab;
    public static final int wp_prelogin_covid_show_barcodes_button = 0x7f0a0dac;
    public static final int wp_prelogin_covid_show_details_button = 0x7f0a0dad;
    public static final int wp_prelogin_covid_status_content = 0x7f0a0dae;
    public static final int wp_prelogin_covid_status_errortext = 0x7f0a0daf;
    public static final int wp_prelogin_covid_status_icon = 0x7f0a0db0;
    public static final int wp_prelogin_covid_status_text = 0x7f0a0db1;
    public static final int wp_prelogin_webview_container = 0x7f0a0db2;
    public static final int wp_premium_amount = 0x7f0a0db3;
    public static final int wp_primary_time_label = 0x7f0a0db4;
    public static final int wp_problemlist_cell = 0x7f0a0db5;
    public static final int wp_problemlist_emptylist_textview = 0x7f0a0db6;
    public static final int wp_problemlist_encounterspecific_loading = 0x7f0a0db7;
    public static final int wp_problemlist_encounterspecific_problemtext = 0x7f0a0db8;
    public static final int wp_problemlist_inlineeducation = 0x7f0a0db9;
    public static final int wp_problemlist_parent_fragment_content_layout = 0x7f0a0dba;
    public static final int wp_problemlist_parent_fragment_switcher_layout = 0x7f0a0dbb;
    public static final int wp_problemlist_parent_fragment_view = 0x7f0a0dbc;
    public static final int wp_problemlist_recyclerview = 0x7f0a0dbd;
    public static final int wp_problemlist_sectionheader_textview = 0x7f0a0dbe;
    public static final int wp_procedures_container = 0x7f0a0dbf;
    public static final int wp_profile_image = 0x7f0a0dc0;
    public static final int wp_profile_name_label = 0x7f0a0dc1;
    public static final int wp_progress_bar_background_view = 0x7f0a0dc2;
    public static final int wp_progress_bar_filler_view = 0x7f0a0dc3;
    public static final int wp_progress_bar_progress_view = 0x7f0a0dc4;
    public static final int wp_progress_cell_due_today_text = 0x7f0a0dc5;
    public static final int wp_prompt_text_view = 0x7f0a0dc6;
    public static final int wp_provider_container = 0x7f0a0dc7;
    public static final int wp_provider_department_view = 0x7f0a0dc8;
    public static final int wp_provider_external_label = 0x7f0a0dc9;
    public static final int wp_provider_image = 0x7f0a0dca;
    public static final int wp_provider_image_name_alignment_barrier = 0x7f0a0dcb;
    public static final int wp_provider_image_view = 0x7f0a0dcc;
    public static final int wp_provider_label = 0x7f0a0dcd;
    public static final int wp_provider_name = 0x7f0a0dce;
    public static final int wp_provider_name_label = 0x7f0a0dcf;
    public static final int wp_provider_name_linear_layout = 0x7f0a0dd0;
    public static final int wp_provider_photo = 0x7f0a0dd1;
    public static final int wp_provider_root = 0x7f0a0dd2;
    public static final int wp_provider_type_label = 0x7f0a0dd3;
    public static final int wp_provider_unread_imageview = 0x7f0a0dd4;
    public static final int wp_provider_unread_view = 0x7f0a0dd5;
    public static final int wp_proxy_patient_label = 0x7f0a0dd6;
    public static final int wp_proxy_selection_content = 0x7f0a0dd7;
    public static final int wp_proxy_stack = 0x7f0a0dd8;
    public static final int wp_pt_providers_h2g_error_icon = 0x7f0a0dd9;
    public static final int wp_push_check = 0x7f0a0dda;
    public static final int wp_push_checkcontainer = 0x7f0a0ddb;
    public static final int wp_pvg_cell_icon = 0x7f0a0ddc;
    public static final int wp_queued_time_label = 0x7f0a0ddd;
    public static final int wp_quick_access_menu_divider = 0x7f0a0dde;
    public static final int wp_quicklink_circle = 0x7f0a0ddf;
    public static final int wp_quicklink_container = 0x7f0a0de0;
    public static final int wp_quicklink_icon = 0x7f0a0de1;
    public static final int wp_quicklink_secondary_icon = 0x7f0a0de2;
    public static final int wp_quicklink_text = 0x7f0a0de3;
    public static final int wp_quicklinks = 0x7f0a0de4;
    public static final int wp_reason_root = 0x7f0a0de5;
    public static final int wp_recent_payment = 0x7f0a0de6;
    /**
     * wp_recycler_view and wp_recyclerview are likewise distinct IDs, one number apart. Code that
     * finds a view by one of them must use the exact name the layout assigns.
     */
    public static final int wp_recycler_view = 0x7f0a0de7;
    public static final int wp_recyclerview = 0x7f0a0de8;
    public static final int wp_refusal_message_text_view = 0x7f0a0de9;
    /**
     * The uppercase CSN in this name sorts before every lowercase letter that follows the
     * underscore. That is why this entry comes first among the wp_regionmonitor_ names.
     */
    public static final int wp_regionmonitor_CSN_value = 0x7f0a0dea;
    public static final int wp_regionmonitor_firstidentifier_label = 0x7f0a0deb;
    public static final int wp_regionmonitor_firstidentifier_value = 0x7f0a0dec;
    public static final int wp_regionmonitor_orgid_value = 0x7f0a0ded;
    public static final int wp_regionmonitor_regiontypeicon = 0x7f0a0dee;
    public static final int wp_regionmonitor_secondidentifier_label = 0x7f0a0def;
    public static final int wp_regionmonitor_secondidentifier_value = 0x7f0a0df0;
    public static final int wp_regionmonitor_thirdidentifier_label = 0x7f0a0df1;
    public static final int wp_regionmonitor_thirdidentifier_value = 0x7f0a0df2;
    /**
     * This name is spelled windowendime rather than windowendtime. Code must refer to it exactly
     * as written here, and correcting the spelling would also change where the entry sorts.
     */
    public static final int wp_regionmonitor_windowendime_value = 0x7f0a0df3;
    public static final int wp_regionmonitor_windowstarttime_value = 0x7f0a0df4;
    public static final int wp_remember_container = 0x7f0a0df5;
    public static final int wp_remember_description = 0x7f0a0df6;
    public static final int wp_remember_my_choice = 0x7f0a0df7;
    public static final int wp_remember_switch = 0x7f0a0df8;
    public static final int wp_remember_username_checkbox = 0x7f0a0df9;
    public static final int wp_remember_username_group = 0x7f0a0dfa;
    public static final int wp_remember_username_linear_layout = 0x7f0a0dfb;
    public static final int wp_remember_username_text = 0x7f0a0dfc;
    public static final int wp_reminder_schedule_bucket_description = 0x7f0a0dfd;
    public static final int wp_reminder_schedule_bucket_icon = 0x7f0a0dfe;
    public static final int wp_reminder_schedule_bucket_loading_icon = 0x7f0a0dff;
    public static final int wp_reminder_schedule_bucket_name = 0x7f0a0e00;
    public static final int wp_reminder_schedule_bucket_time = 0x7f0a0e01;
    public static final int wp_reminder_schedule_info_header = 0x7f0a0e02;
    public static final int wp_reminder_text_view = 0x7f0a0e03;
    public static final int wp_reminder_time_zone_container = 0x7f0a0e04;
    public static final int wp_resend_code_button = 0x7f0a0e05;
    public static final int wp_resend_code_text_view = 0x7f0a0e06;
    /**
     * wp_root is one generic ID. Any number of layouts can tag a view with it, so findViewById on
     * a given view hierarchy returns the first match inside that hierarchy, not a single view
     * across the whole app.
     */
    public static final int wp_root = 0x7f0a0e07;
    public static final int wp_row_linear_layout = 0x7f0a0e08;
    public static final int wp_row_readings_root = 0x7f0a0e09;
    public static final int wp_schedule_arrow = 0x7f0a0e0a;
    public static final int wp_schedule_fragment_container = 0x7f0a0e0b;
    public static final int wp_scheduled_appointment_info_view = 0x7f0a0e0c;
    public static final int wp_screening_action_button = 0x7f0a0e0d;
    public static final int wp_scroll_view = 0x7f0a0e0e;
    public static final int wp_scrollview_bottom_spacer = 0x7f0a0e0f;
    public static final int wp_search_icon = 0x7f0a0e10;
    public static final int wp_sec_login_divider = 0x7f0a0e11;
    public static final int wp_secondary_login_group = 0x7f0a0e12;
    public static final int wp_secondary_login_list = 0x7f0a0e13;
    public static final int wp_secondary_time_label = 0x7f0a0e14;
    public static final int wp_secondarylogin_btn_group = 0x7f0a0e15;
    public static final int wp_secondaryloginalert_message = 0x7f0a0e16;
    public static final int wp_section_header = 0x7f0a0e17;
    public static final int wp_section_header_icon = 0x7f0a0e18;
    public static final int wp_section_header_title = 0x7f0a0e19;
    public static final int wp_section_header_view = 0x7f0a0e1a;
    public static final int wp_section_header_view_holder = 0x7f0a0e1b;
    public static final int wp_sectionheader_textview = 0x7f0a0e1c;
    public static final int wp_select_patient_label = 0x7f0a0e1d;
    public static final int wp_select_patient_sublabel = 0x7f0a0e1e;
    public static final int wp_send_code_email_button = 0x7f0a0e1f;
    public static final int wp_send_code_sms_button = 0x7f0a0e20;
    public static final int wp_separator_for_attachement = 0x7f0a0e21;
    public static final int wp_separator_for_recipient = 0x7f0a0e22;
    public static final int wp_separator_for_topic = 0x7f0a0e23;
    public static final int wp_separator_for_viewers = 0x7f0a0e24;
    public static final int wp_service_area_icon = 0x7f0a0e25;
    public static final int wp_service_area_name = 0x7f0a0e26;
    public static final int wp_setting_loading = 0x7f0a0e27;
    public static final int wp_share_everywhere_alert_edittext = 0x7f0a0e28;
    public static final int wp_share_everywhere_container = 0x7f0a0e29;
    public static final int wp_share_everywhere_description = 0x7f0a0e2a;
    public static final int wp_share_everywhere_description_text = 0x7f0a0e2b;
    public static final int wp_share_everywhere_description_title = 0x7f0a0e2c;
    public static final int wp_share_everywhere_dismiss_token_button = 0x7f0a0e2d;
    public static final int wp_share_everywhere_dismiss_token_button_icon = 0x7f0a0e2e;
    public static final int wp_share_everywhere_dismiss_token_button_title = 0x7f0a0e2f;
    public static final int wp_share_everywhere_feature_columns = 0x7f0a0e30;
    public static final int wp_share_everywhere_logo = 0x7f0a0e31;
    public static final int wp_share_everywhere_request_token_button = 0x7f0a0e32;
    public static final int wp_share_everywhere_scroll_view = 0x7f0a0e33;
    public static final int wp_share_everywhere_scroll_view_content = 0x7f0a0e34;
    /**
     * This is the last entry, 0x0e35, which is 3637. From 0x0ccf, which is 3279, through 0x0e35
     * there are 3637 - 3279 + 1 = 359 values, one for each field in this class, with no gaps. A
     * gap or a duplicate means the file no longer matches the packaged resource table.
     */
    public static final int wp_share_everywhere_share_token = 0x7f0a0e35;
}
