package com.melveria.core;

/**
 * Holds the view ids under the wp_ prefix as int constants, one per name. Every value here has the
 * same top two bytes, 0x7f0a. Only the low 16 bits tell two entries apart. The entries run in
 * ascending ASCII order of their names, and the values climb by exactly one from each line to the
 * next. An entry's number therefore follows from its place in that order. Code and saved data
 * should use the field name rather than the literal number.
 */
public final class R$id {
    /**
     * Worked example of the layout: 0x7f0a0bb4 splits into the top byte 0x7f, the type byte 0x0a
     * and the entry index 0x0bb4, which is 2996. This run starts at index 2996 and ends at 0x0d14,
     * which is 3348. That makes 353 consecutive values with no gaps and no repeats.
     */
    public static final int wp_graph_trend_switch = 0x7f0a0bb4;
    public static final int wp_graph_trend_switch_view = 0x7f0a0bb5;
    public static final int wp_graph_x_axis = 0x7f0a0bb6;
    public static final int wp_graph_x_axis_dynamic_labels = 0x7f0a0bb7;
    public static final int wp_graph_x_axis_generic_label_left = 0x7f0a0bb8;
    public static final int wp_graph_x_axis_generic_label_middle = 0x7f0a0bb9;
    public static final int wp_graph_x_axis_generic_label_right = 0x7f0a0bba;
    public static final int wp_graph_x_axis_generic_labels = 0x7f0a0bbb;
    public static final int wp_graph_x_axis_ticks = 0x7f0a0bbc;
    public static final int wp_group = 0x7f0a0bbd;
    public static final int wp_guarantor_number = 0x7f0a0bbe;
    public static final int wp_h2g_loading_action_button = 0x7f0a0bbf;
    public static final int wp_h2g_loading_banner = 0x7f0a0bc0;
    public static final int wp_h2g_loading_banner_title = 0x7f0a0bc1;
    public static final int wp_h2g_loading_icon = 0x7f0a0bc2;
    public static final int wp_h2g_main_banner = 0x7f0a0bc3;
    public static final int wp_h2g_refresh_action_button = 0x7f0a0bc4;
    public static final int wp_h2g_refresh_banner = 0x7f0a0bc5;
    public static final int wp_h2g_refresh_banner_text = 0x7f0a0bc6;
    public static final int wp_h2g_refresh_banner_title = 0x7f0a0bc7;
    public static final int wp_h2g_refresh_icon = 0x7f0a0bc8;
    public static final int wp_header = 0x7f0a0bc9;
    public static final int wp_header_background = 0x7f0a0bca;
    public static final int wp_header_label = 0x7f0a0bcb;
    public static final int wp_header_layout = 0x7f0a0bcc;
    public static final int wp_header_segmented_control_id = 0x7f0a0bcd;
    public static final int wp_header_text = 0x7f0a0bce;
    public static final int wp_header_view = 0x7f0a0bcf;
    public static final int wp_health_advisories_root = 0x7f0a0bd0;
    public static final int wp_health_summary_container = 0x7f0a0bd1;
    public static final int wp_health_summary_icon = 0x7f0a0bd2;
    public static final int wp_healthadvisories_loading = 0x7f0a0bd3;
    public static final int wp_healthsumamry_tabbar_icon = 0x7f0a0bd4;
    public static final int wp_healthsumamry_tabbar_textview = 0x7f0a0bd5;
    public static final int wp_healthsummary_loading = 0x7f0a0bd6;
    public static final int wp_healthsummary_pager = 0x7f0a0bd7;
    public static final int wp_healthsummary_tab_layout = 0x7f0a0bd8;
    public static final int wp_help_container = 0x7f0a0bd9;
    public static final int wp_help_icon = 0x7f0a0bda;
    public static final int wp_help_name = 0x7f0a0bdb;
    public static final int wp_hint = 0x7f0a0bdc;
    public static final int wp_hmp_explore_more_container = 0x7f0a0bdd;
    public static final int wp_hmp_explore_more_item_body = 0x7f0a0bde;
    public static final int wp_hmp_explore_more_item_image = 0x7f0a0bdf;
    public static final int wp_hmp_expre_more_item_title = 0x7f0a0be0;
    public static final int wp_hmp_feed_result_group_chip = 0x7f0a0be1;
    public static final int wp_hmp_feed_result_group_chip_text = 0x7f0a0be2;
    public static final int wp_hmp_feed_result_group_text = 0x7f0a0be3;
    public static final int wp_hmp_h2g_banner = 0x7f0a0be4;
    public static final int wp_hmp_item_root = 0x7f0a0be5;
    public static final int wp_hmp_linked_account_ce = 0x7f0a0be6;
    public static final int wp_hmp_linked_account_container = 0x7f0a0be7;
    public static final int wp_hmp_linked_account_error = 0x7f0a0be8;
    public static final int wp_hmp_linked_account_failed_link = 0x7f0a0be9;
    public static final int wp_hmp_linked_account_has_alerts = 0x7f0a0bea;
    public static final int wp_hmp_linked_account_item_org_logo = 0x7f0a0beb;
    public static final int wp_hmp_linked_account_item_title = 0x7f0a0bec;
    public static final int wp_hmp_loading_text = 0x7f0a0bed;
    public static final int wp_hmp_todo_summary_list_display = 0x7f0a0bee;
    public static final int wp_hmp_visit_display = 0x7f0a0bef;
    public static final int wp_hmp_zero_state_text = 0x7f0a0bf0;
    public static final int wp_home_recycler_view = 0x7f0a0bf1;
    public static final int wp_hourly_trend_graph = 0x7f0a0bf2;
    public static final int wp_hsu_h2g_error_banner = 0x7f0a0bf3;
    public static final int wp_hsu_h2g_error_banner_container = 0x7f0a0bf4;
    public static final int wp_hsu_h2g_error_icon = 0x7f0a0bf5;
    public static final int wp_html_instruction_web_view = 0x7f0a0bf6;
    public static final int wp_icon = 0x7f0a0bf7;
    public static final int wp_icon_barrier = 0x7f0a0bf8;
    public static final int wp_icon_button_container = 0x7f0a0bf9;
    public static final int wp_icon_text_button = 0x7f0a0bfa;
    public static final int wp_icon_text_button_image_view = 0x7f0a0bfb;
    public static final int wp_icon_text_button_text_view = 0x7f0a0bfc;
    public static final int wp_icon_text_button_unread_indicator_view = 0x7f0a0bfd;
    /**
     * ASCII order puts uppercase before lowercase. wp_idCard ('C') therefore sorts before wp_image
     * ('m'), and wp_idCard_no_card falls between them.
     */
    public static final int wp_idCard = 0x7f0a0bfe;
    public static final int wp_idCard_no_card = 0x7f0a0bff;
    public static final int wp_image = 0x7f0a0c00;
    public static final int wp_image_container_view = 0x7f0a0c01;
    public static final int wp_image_frame_view = 0x7f0a0c02;
    public static final int wp_image_view = 0x7f0a0c03;
    public static final int wp_inactive_offer_prompt_label = 0x7f0a0c04;
    public static final int wp_info_banner = 0x7f0a0c05;
    public static final int wp_info_banner_icon = 0x7f0a0c06;
    public static final int wp_info_banner_text = 0x7f0a0c07;
    public static final int wp_inline_ed = 0x7f0a0c08;
    public static final int wp_inpatient_location_view = 0x7f0a0c09;
    public static final int wp_instructions_linear_layout = 0x7f0a0c0a;
    public static final int wp_instructions_screening = 0x7f0a0c0b;
    public static final int wp_instructions_text_view = 0x7f0a0c0c;
    public static final int wp_instructions_view = 0x7f0a0c0d;
    public static final int wp_insulin_graph = 0x7f0a0c0e;
    /**
     * The underscore (0x5f) sorts after uppercase letters. That is why wp_insuranceRoot comes
     * before wp_insurance_container.
     */
    public static final int wp_insuranceRoot = 0x7f0a0c0f;
    public static final int wp_insurance_container = 0x7f0a0c10;
    public static final int wp_invoice = 0x7f0a0c11;
    public static final int wp_item_image = 0x7f0a0c12;
    /**
     * These eight wp_key_tag_ entries have the same form as every other id here. With a top byte
     * of 0x7f, any of them passes View.setTag(int, Object), which throws IllegalArgumentException
     * for a key whose top byte is below 2. The values differ from each other, so tags stored under
     * different keys on one view do not overwrite each other.
     */
    public static final int wp_key_tag_alert = 0x7f0a0c13;
    public static final int wp_key_tag_button = 0x7f0a0c14;
    public static final int wp_key_tag_colorindex = 0x7f0a0c15;
    public static final int wp_key_tag_device = 0x7f0a0c16;
    public static final int wp_key_tag_deviceid = 0x7f0a0c17;
    public static final int wp_key_tag_patient = 0x7f0a0c18;
    public static final int wp_key_tag_patientindex = 0x7f0a0c19;
    public static final int wp_key_tag_viewholder = 0x7f0a0c1a;
    public static final int wp_label = 0x7f0a0c1b;
    public static final int wp_lastdone_view = 0x7f0a0c1c;
    public static final int wp_line_graph = 0x7f0a0c1d;
    public static final int wp_link = 0x7f0a0c1e;
    public static final int wp_link_group = 0x7f0a0c1f;
    public static final int wp_linked_appointments_header_label = 0x7f0a0c20;
    public static final int wp_linked_appointments_root = 0x7f0a0c21;
    public static final int wp_linked_appointments_row_container = 0x7f0a0c22;
    public static final int wp_linked_cell_container = 0x7f0a0c23;
    public static final int wp_linked_cell_divider = 0x7f0a0c24;
    public static final int wp_linked_cell_label = 0x7f0a0c25;
    public static final int wp_list_content = 0x7f0a0c26;
    public static final int wp_list_header = 0x7f0a0c27;
    public static final int wp_list_scroll = 0x7f0a0c28;
    public static final int wp_loading_container = 0x7f0a0c29;
    public static final int wp_loading_dialog = 0x7f0a0c2a;
    public static final int wp_loading_indicator = 0x7f0a0c2b;
    public static final int wp_loading_message = 0x7f0a0c2c;
    public static final int wp_loading_phonebook_view = 0x7f0a0c2d;
    /**
     * wp_loading_view and wp_loadingview, the next entry, are separate ids with different values,
     * 0x7f0a0c2e and 0x7f0a0c2f. A lookup with one will not find a view declared with the other.
     * findViewById returns null when no view in the searched hierarchy has the requested id.
     */
    public static final int wp_loading_view = 0x7f0a0c2e;
    /**
     * Differs from wp_loading_view, the entry above, only by the missing underscore. The two
     * values are not interchangeable.
     */
    public static final int wp_loadingview = 0x7f0a0c2f;
    public static final int wp_location_address_label = 0x7f0a0c30;
    public static final int wp_location_always_permission_instruction_view = 0x7f0a0c31;
    public static final int wp_location_always_permission_warning_container = 0x7f0a0c32;
    public static final int wp_location_always_permission_warning_icon = 0x7f0a0c33;
    public static final int wp_location_always_permission_warning_message = 0x7f0a0c34;
    public static final int wp_location_card = 0x7f0a0c35;
    public static final int wp_location_confirmation_location_text_view = 0x7f0a0c36;
    public static final int wp_location_confirmation_precise_text_view = 0x7f0a0c37;
    public static final int wp_location_confirmation_view_location = 0x7f0a0c38;
    public static final int wp_location_confirmation_view_precise = 0x7f0a0c39;
    public static final int wp_location_image_view = 0x7f0a0c3a;
    public static final int wp_location_label = 0x7f0a0c3b;
    public static final int wp_location_learn_more_button = 0x7f0a0c3c;
    public static final int wp_location_name_label = 0x7f0a0c3d;
    public static final int wp_location_phone_label = 0x7f0a0c3e;
    public static final int wp_location_text_view = 0x7f0a0c3f;
    public static final int wp_location_warning_location_text_view = 0x7f0a0c40;
    public static final int wp_location_warning_precise_text_view = 0x7f0a0c41;
    public static final int wp_location_warning_view_location = 0x7f0a0c42;
    public static final int wp_location_warning_view_precise = 0x7f0a0c43;
    public static final int wp_login_button = 0x7f0a0c44;
    public static final int wp_login_option_preferences = 0x7f0a0c45;
    public static final int wp_loginitem_logincontrols = 0x7f0a0c46;
    public static final int wp_loginitem_rememberuser = 0x7f0a0c47;
    public static final int wp_logo_view = 0x7f0a0c48;
    public static final int wp_logout_background = 0x7f0a0c49;
    public static final int wp_main = 0x7f0a0c4a;
    public static final int wp_main_bar = 0x7f0a0c4b;
    public static final int wp_main_bar_scroll = 0x7f0a0c4c;
    public static final int wp_main_button_container = 0x7f0a0c4d;
    public static final int wp_main_colorbar = 0x7f0a0c4e;
    public static final int wp_main_container = 0x7f0a0c4f;
    public static final int wp_main_current_patient_name = 0x7f0a0c50;
    public static final int wp_main_root = 0x7f0a0c51;
    public static final int wp_manage_connections = 0x7f0a0c52;
    public static final int wp_manage_organizations = 0x7f0a0c53;
    public static final int wp_map_button = 0x7f0a0c54;
    public static final int wp_map_clinic = 0x7f0a0c55;
    public static final int wp_margin_bottom = 0x7f0a0c56;
    public static final int wp_mark_complete_root = 0x7f0a0c57;
    public static final int wp_med_activity_constraint_layout = 0x7f0a0c58;
    public static final int wp_media_image = 0x7f0a0c59;
    /**
     * Sorts ahead of every wp_medication_ entry because 'B' (0x42) is below '_' (0x5f). The
     * all-lowercase wp_medicationbody_ group comes later, after wp_medication_received_from,
     * because lowercase letters sort after the underscore.
     */
    public static final int wp_medicationBody_pharmacydirection = 0x7f0a0c5a;
    public static final int wp_medication_cell_inlineeducation = 0x7f0a0c5b;
    public static final int wp_medication_cell_name_container = 0x7f0a0c5c;
    public static final int wp_medication_confidential_med_container = 0x7f0a0c5d;
    public static final int wp_medication_confidential_med_info_icon = 0x7f0a0c5e;
    public static final int wp_medication_confidential_med_info_text = 0x7f0a0c5f;
    public static final int wp_medication_received_from = 0x7f0a0c60;
    public static final int wp_medicationbody_commonname = 0x7f0a0c61;
    public static final int wp_medicationbody_container = 0x7f0a0c62;
    public static final int wp_medicationbody_header = 0x7f0a0c63;
    public static final int wp_medicationbody_instructions = 0x7f0a0c64;
    public static final int wp_medicationbody_instructionscard = 0x7f0a0c65;
    public static final int wp_medicationbody_parentview = 0x7f0a0c66;
    public static final int wp_medicationbody_pharmacycallbutton = 0x7f0a0c67;
    public static final int wp_medicationbody_pharmacycalltext = 0x7f0a0c68;
    public static final int wp_medicationbody_pharmacydirectionbutton = 0x7f0a0c69;
    public static final int wp_medicationbody_pharmacydirectiontext = 0x7f0a0c6a;
    public static final int wp_medicationbody_pharmacylayout = 0x7f0a0c6b;
    public static final int wp_medicationbody_pharmacyname = 0x7f0a0c6c;
    public static final int wp_medicationbody_pharmacyphone = 0x7f0a0c6d;
    public static final int wp_medicationbody_prescribeddate = 0x7f0a0c6e;
    public static final int wp_medicationbody_prescribercard = 0x7f0a0c6f;
    public static final int wp_medicationbody_prescriberimage = 0x7f0a0c70;
    public static final int wp_medicationbody_prescriptionnumber = 0x7f0a0c71;
    public static final int wp_medicationbody_priorauthhelp = 0x7f0a0c72;
    public static final int wp_medicationbody_priorauthtext = 0x7f0a0c73;
    public static final int wp_medicationbody_productname = 0x7f0a0c74;
    public static final int wp_medicationbody_refillbutton_text = 0x7f0a0c75;
    public static final int wp_medicationbody_refills = 0x7f0a0c76;
    public static final int wp_medicationbody_refills_subtext = 0x7f0a0c77;
    public static final int wp_medicationbody_refillsframe = 0x7f0a0c78;
    public static final int wp_medicationbody_refilltextcontainer = 0x7f0a0c79;
    public static final int wp_medicationbody_warningcard = 0x7f0a0c7a;
    public static final int wp_medicationbody_warningcontainer = 0x7f0a0c7b;
    public static final int wp_medicationbody_warningimage = 0x7f0a0c7c;
    public static final int wp_medicationbody_warningsholder = 0x7f0a0c7d;
    public static final int wp_medicationbody_warningtext = 0x7f0a0c7e;
    public static final int wp_medicationitem_button = 0x7f0a0c7f;
    public static final int wp_medicationitem_buttonicon = 0x7f0a0c80;
    public static final int wp_medicationitem_buttontext = 0x7f0a0c81;
    public static final int wp_medicationitem_infoicon = 0x7f0a0c82;
    public static final int wp_medicationitem_instructiontext = 0x7f0a0c83;
    public static final int wp_medicationitem_meddosagetext = 0x7f0a0c84;
    public static final int wp_medicationitem_mednametext = 0x7f0a0c85;
    public static final int wp_medicationitem_medrefilltext = 0x7f0a0c86;
    public static final int wp_medications_tab_layout = 0x7f0a0c87;
    public static final int wp_medications_tabbar_h2g_error = 0x7f0a0c88;
    public static final int wp_medications_tabbar_icon = 0x7f0a0c89;
    public static final int wp_medications_tabbar_text = 0x7f0a0c8a;
    public static final int wp_medications_viewpager = 0x7f0a0c8b;
    public static final int wp_meds_bucket_date = 0x7f0a0c8c;
    public static final int wp_meds_bucket_markallastaken_button = 0x7f0a0c8d;
    public static final int wp_meds_bucket_name = 0x7f0a0c8e;
    public static final int wp_meds_bucket_recyclerview = 0x7f0a0c8f;
    public static final int wp_memberNumber = 0x7f0a0c90;
    public static final int wp_menu_cancel_button = 0x7f0a0c91;
    public static final int wp_menu_clear_search = 0x7f0a0c92;
    public static final int wp_menu_content = 0x7f0a0c93;
    public static final int wp_menu_header_text = 0x7f0a0c94;
    public static final int wp_menu_personalize_save = 0x7f0a0c95;
    public static final int wp_menu_recycler_view = 0x7f0a0c96;
    public static final int wp_menu_row_image = 0x7f0a0c97;
    public static final int wp_menu_row_spacer = 0x7f0a0c98;
    public static final int wp_menu_row_subtext = 0x7f0a0c99;
    public static final int wp_menu_row_text = 0x7f0a0c9a;
    public static final int wp_menu_save = 0x7f0a0c9b;
    public static final int wp_menu_search_bar = 0x7f0a0c9c;
    public static final int wp_menu_title = 0x7f0a0c9d;
    public static final int wp_menu_todo_filter = 0x7f0a0c9e;
    public static final int wp_message_background = 0x7f0a0c9f;
    public static final int wp_message_banner = 0x7f0a0ca0;
    public static final int wp_message_body_attachments = 0x7f0a0ca1;
    public static final int wp_message_body_attachments_imageview = 0x7f0a0ca2;
    public static final int wp_message_body_attachments_linearlayout = 0x7f0a0ca3;
    public static final int wp_message_body_attachments_progress_bar = 0x7f0a0ca4;
    public static final int wp_message_body_attachments_scrollview = 0x7f0a0ca5;
    public static final int wp_message_body_attachments_text = 0x7f0a0ca6;
    public static final int wp_message_body_root = 0x7f0a0ca7;
    public static final int wp_message_body_viewers = 0x7f0a0ca8;
    public static final int wp_message_body_viewers_text = 0x7f0a0ca9;
    public static final int wp_message_cell_root = 0x7f0a0caa;
    public static final int wp_message_delete_cell_left = 0x7f0a0cab;
    public static final int wp_message_delete_cell_right = 0x7f0a0cac;
    public static final int wp_message_fragment_container = 0x7f0a0cad;
    public static final int wp_message_layout_root = 0x7f0a0cae;
    public static final int wp_message_new = 0x7f0a0caf;
    public static final int wp_message_preview = 0x7f0a0cb0;
    public static final int wp_message_reply = 0x7f0a0cb1;
    public static final int wp_message_stack = 0x7f0a0cb2;
    public static final int wp_message_tail = 0x7f0a0cb3;
    public static final int wp_message_tail_border = 0x7f0a0cb4;
    public static final int wp_message_task_button_text = 0x7f0a0cb5;
    public static final int wp_message_task_icon = 0x7f0a0cb6;
    /**
     * The capital 'L' places this entry before wp_messages_bottom_navigation_layout, since 'L'
     * (0x4c) is below 'b' (0x62). Names are case-sensitive. wp_messages_Loading and a lowercase
     * spelling would be two separate fields.
     */
    public static final int wp_messages_Loading = 0x7f0a0cb7;
    public static final int wp_messages_bottom_navigation_layout = 0x7f0a0cb8;
    public static final int wp_messages_bottom_navigation_layout_parent = 0x7f0a0cb9;
    public static final int wp_messages_navigation = 0x7f0a0cba;
    public static final int wp_messages_root = 0x7f0a0cbb;
    public static final int wp_method_content = 0x7f0a0cbc;
    public static final int wp_middle_entry = 0x7f0a0cbd;
    public static final int wp_middle_label_group = 0x7f0a0cbe;
    public static final int wp_middle_percentage = 0x7f0a0cbf;
    public static final int wp_more_info = 0x7f0a0cc0;
    public static final int wp_msg_h2g_error_banner = 0x7f0a0cc1;
    public static final int wp_msg_h2g_error_banner_container = 0x7f0a0cc2;
    public static final int wp_msg_h2g_error_icon = 0x7f0a0cc3;
    public static final int wp_msg_list_container = 0x7f0a0cc4;
    public static final int wp_mychart_header_icon = 0x7f0a0cc5;
    public static final int wp_mychart_loading = 0x7f0a0cc6;
    public static final int wp_mychart_now_activities_header = 0x7f0a0cc7;
    public static final int wp_mychart_now_activity_grid = 0x7f0a0cc8;
    public static final int wp_mychart_now_activity_list = 0x7f0a0cc9;
    public static final int wp_mychart_now_close_menu_item = 0x7f0a0cca;
    public static final int wp_mychart_now_fullscreen_appBarLayout = 0x7f0a0ccb;
    public static final int wp_mychart_now_fullscreen_close_button = 0x7f0a0ccc;
    public static final int wp_mychart_now_fullscreen_main_content = 0x7f0a0ccd;
    public static final int wp_mychart_now_fullscreen_scrollview = 0x7f0a0cce;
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
     * Camel-case name sorted by ASCII: 'C' comes before '_', so this entry precedes the
     * wp_no_results_ group.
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
     * Same ordering rule as wp_noCoveragesView. 'G' sorts before '_', so this id lies just below
     * the wp_notification_settings_ block it precedes.
     */
    public static final int wp_notificationGroupsContainer = 0x7f0a0cf0;
    public static final int wp_notification_savebutton = 0x7f0a0cf1;
    /**
     * The notification settings rows come in sets of five for each task kind: label, loading_icon,
     * row, toggle and watermark. Each set takes five consecutive values, for example 0x7f0a0cf2
     * through 0x7f0a0cf6 for the appointment task. The daily digest set has a checkmark in place
     * of a toggle and no watermark.
     */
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
    /**
     * Last entry in this listing, index 0x0d14, which is 3348. Counting from wp_graph_trend_switch
     * at 2996, it is the 353rd consecutive value.
     */
    public static final int wp_notification_settings_onoff_footer = 0x7f0a0d14;
}
