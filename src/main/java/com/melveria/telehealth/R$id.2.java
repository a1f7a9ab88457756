package com.melveria.telehealth;

/**
 * Holds the view ID constants that layouts and code use to find views. Every value follows the
 * Android resource ID layout 0xPPTTEEEE: package byte PP, type byte TT, then a 16-bit entry index.
 * All entries here share package 0x7f, the application's own package, and type 0x0a. The fields
 * are static final int constants, so javac copies their values into any class that reads them.
 * Code compiled against an older copy of this class keeps the old numbers until it is rebuilt.
 * Because the fields are compile-time constants, they can also serve as switch case labels.
 */
public final class R$id {
    /**
     * Worked example: 0x7f0a0b65 splits into package 0x7f, type 0x0a and entry 0x0b65. The entry
     * is 11*256 + 6*16 + 5 = 2917. Each following constant adds exactly one to the entry index,
     * with no gaps, down to the last line.
     */
    public static final int wp_fragment_pt_providers_detail_root=0x7f0a0b65;
    public static final int wp_fragment_pt_providers_detail_schedule=0x7f0a0b66;
    public static final int wp_fragment_pt_providers_external_org_list=0x7f0a0b67;
    public static final int wp_fragment_pt_providers_item_root=0x7f0a0b68;
    public static final int wp_fragment_pt_providers_name=0x7f0a0b69;
    public static final int wp_fragment_pt_providers_photo=0x7f0a0b6a;
    public static final int wp_fragment_pt_providers_root=0x7f0a0b6b;
    public static final int wp_fragment_pt_providers_scroll=0x7f0a0b6c;
    public static final int wp_fragment_pt_providers_specialty=0x7f0a0b6d;
    public static final int wp_fragment_pt_providers_title=0x7f0a0b6e;
    public static final int wp_fragment_pt_providers_type=0x7f0a0b6f;
    public static final int wp_fragment_pt_scrollview=0x7f0a0b70;
    public static final int wp_fragment_view=0x7f0a0b71;
    public static final int wp_fragment_wp_fragment_main_bar_item_container=0x7f0a0b72;
    public static final int wp_frame=0x7f0a0b73;
    public static final int wp_from_view=0x7f0a0b74;
    public static final int wp_future_appointment_card_view=0x7f0a0b75;
    public static final int wp_future_appointment_date_view=0x7f0a0b76;
    public static final int wp_future_appointment_external_actions_unavailable_label=0x7f0a0b77;
    public static final int wp_future_appointment_item_view_root=0x7f0a0b78;
    public static final int wp_future_appointment_primary_surgeon_photo=0x7f0a0b79;
    public static final int wp_future_appointment_procedure_detail=0x7f0a0b7a;
    public static final int wp_future_appointment_procedure_name=0x7f0a0b7b;
    public static final int wp_future_appointment_scroll_view=0x7f0a0b7c;
    public static final int wp_future_appointment_sections_linear_layout=0x7f0a0b7d;
    public static final int wp_future_container=0x7f0a0b7e;
    public static final int wp_future_details_header_date_label=0x7f0a0b7f;
    public static final int wp_future_details_header_visit_type_label=0x7f0a0b80;
    public static final int wp_future_details_organization_compound_label=0x7f0a0b81;
    public static final int wp_futureappointment_arrivallocation=0x7f0a0b82;
    public static final int wp_futureappointmentdepartment_address=0x7f0a0b83;
    public static final int wp_futureappointmentdepartment_call=0x7f0a0b84;
    public static final int wp_futureappointmentdepartment_callicon=0x7f0a0b85;
    public static final int wp_futureappointmentdepartment_drivingdirections=0x7f0a0b86;
    public static final int wp_futureappointmentdepartment_drivingdirectionsicon=0x7f0a0b87;
    public static final int wp_futureappointmentdepartment_icons=0x7f0a0b88;
    public static final int wp_futureappointmentdepartment_phone=0x7f0a0b89;
    public static final int wp_futureappointmentprovider_arrivallocation=0x7f0a0b8a;
    public static final int wp_futureappointmentprovider_department=0x7f0a0b8b;
    public static final int wp_futureappointmentprovider_name=0x7f0a0b8c;
    public static final int wp_futureappointmentprovider_photo=0x7f0a0b8d;
    public static final int wp_futureappointmentprovider_type=0x7f0a0b8e;
    public static final int wp_general_dialog=0x7f0a0b8f;
    public static final int wp_general_fragment_container=0x7f0a0b90;
    public static final int wp_gft_sync_now=0x7f0a0b91;
    public static final int wp_gif_view=0x7f0a0b92;
    public static final int wp_google_fit_connected_row_image=0x7f0a0b93;
    public static final int wp_google_fit_help_text_view=0x7f0a0b94;
    public static final int wp_google_fit_last_sync=0x7f0a0b95;
    public static final int wp_google_fit_link_container=0x7f0a0b96;
    public static final int wp_google_fit_linked_device_image=0x7f0a0b97;
    public static final int wp_google_fit_linked_device_subtitle=0x7f0a0b98;
    public static final int wp_google_fit_linked_device_title=0x7f0a0b99;
    public static final int wp_google_fit_linked_devices_header=0x7f0a0b9a;
    public static final int wp_google_fit_linked_devices_root=0x7f0a0b9b;
    public static final int wp_google_fit_linked_row_subtitle=0x7f0a0b9c;
    public static final int wp_google_fit_linked_row_title=0x7f0a0b9d;
    public static final int wp_google_fit_linked_rows_header=0x7f0a0b9e;
    public static final int wp_google_fit_linked_rows_root=0x7f0a0b9f;
    public static final int wp_google_fit_links_root=0x7f0a0ba0;
    public static final int wp_google_fit_row_switch=0x7f0a0ba1;
    public static final int wp_google_fit_sign_in_container=0x7f0a0ba2;
    public static final int wp_google_fit_syncing=0x7f0a0ba3;
    public static final int wp_google_fit_unlink=0x7f0a0ba4;
    public static final int wp_google_mail=0x7f0a0ba5;
    public static final int wp_google_mychart_connecting=0x7f0a0ba6;
    public static final int wp_google_profile_image=0x7f0a0ba7;
    public static final int wp_google_sign_in_logo=0x7f0a0ba8;
    public static final int wp_google_sign_in_text=0x7f0a0ba9;
    public static final int wp_graph_legend=0x7f0a0baa;
    public static final int wp_graph_legend_after_meal_view=0x7f0a0bab;
    public static final int wp_graph_legend_before_meal_view=0x7f0a0bac;
    public static final int wp_graph_legend_metadata_container=0x7f0a0bad;
    public static final int wp_graph_legend_metadata_label_left=0x7f0a0bae;
    public static final int wp_graph_legend_metadata_label_right=0x7f0a0baf;
    public static final int wp_graph_legend_metadata_left_container=0x7f0a0bb0;
    public static final int wp_graph_legend_metadata_right_container=0x7f0a0bb1;
    public static final int wp_graph_legend_switch_left=0x7f0a0bb2;
    public static final int wp_graph_legend_switch_right=0x7f0a0bb3;
    public static final int wp_graph_trend_switch=0x7f0a0bb4;
    public static final int wp_graph_trend_switch_view=0x7f0a0bb5;
    public static final int wp_graph_x_axis=0x7f0a0bb6;
    public static final int wp_graph_x_axis_dynamic_labels=0x7f0a0bb7;
    public static final int wp_graph_x_axis_generic_label_left=0x7f0a0bb8;
    public static final int wp_graph_x_axis_generic_label_middle=0x7f0a0bb9;
    public static final int wp_graph_x_axis_generic_label_right=0x7f0a0bba;
    public static final int wp_graph_x_axis_generic_labels=0x7f0a0bbb;
    public static final int wp_graph_x_axis_ticks=0x7f0a0bbc;
    public static final int wp_group=0x7f0a0bbd;
    public static final int wp_guarantor_number=0x7f0a0bbe;
    public static final int wp_h2g_loading_action_button=0x7f0a0bbf;
    public static final int wp_h2g_loading_banner=0x7f0a0bc0;
    public static final int wp_h2g_loading_banner_title=0x7f0a0bc1;
    public static final int wp_h2g_loading_icon=0x7f0a0bc2;
    public static final int wp_h2g_main_banner=0x7f0a0bc3;
    public static final int wp_h2g_refresh_action_button=0x7f0a0bc4;
    public static final int wp_h2g_refresh_banner=0x7f0a0bc5;
    public static final int wp_h2g_refresh_banner_text=0x7f0a0bc6;
    public static final int wp_h2g_refresh_banner_title=0x7f0a0bc7;
    public static final int wp_h2g_refresh_icon=0x7f0a0bc8;
    /**
     * Entry indices are assigned in plain character order of the names. This is why wp_header
     * comes directly before wp_header_background: a name sorts ahead of every longer name that
     * starts with it. Adding, removing or renaming any ID shifts the numbers of every name that
     * sorts after it. Persisted data, logs or tests should therefore never rely on a raw number
     * from this class.
     */
    public static final int wp_header=0x7f0a0bc9;
    public static final int wp_header_background=0x7f0a0bca;
    public static final int wp_header_label=0x7f0a0bcb;
    public static final int wp_header_layout=0x7f0a0bcc;
    public static final int wp_header_segmented_control_id=0x7f0a0bcd;
    public static final int wp_header_text=0x7f0a0bce;
    public static final int wp_header_view=0x7f0a0bcf;
    public static final int wp_health_advisories_root=0x7f0a0bd0;
    public static final int wp_health_summary_container=0x7f0a0bd1;
    public static final int wp_health_summary_icon=0x7f0a0bd2;
    /**
     * The order compares characters by code, and '_' (0x5F) sorts before any lowercase letter.
     * That is why wp_health_summary_container and its neighbours come before
     * wp_healthadvisories_loading.
     */
    public static final int wp_healthadvisories_loading=0x7f0a0bd3;
    public static final int wp_healthsumamry_tabbar_icon=0x7f0a0bd4;
    public static final int wp_healthsumamry_tabbar_textview=0x7f0a0bd5;
    public static final int wp_healthsummary_loading=0x7f0a0bd6;
    public static final int wp_healthsummary_pager=0x7f0a0bd7;
    public static final int wp_healthsummary_tab_layout=0x7f0a0bd8;
    public static final int wp_help_container=0x7f0a0bd9;
    public static final int wp_help_icon=0x7f0a0bda;
    public static final int wp_help_name=0x7f0a0bdb;
    public static final int wp_hint=0x7f0a0bdc;
    public static final int wp_hmp_explore_more_container=0x7f0a0bdd;
    public static final int wp_hmp_explore_more_item_body=0x7f0a0bde;
    public static final int wp_hmp_explore_more_item_image=0x7f0a0bdf;
    public static final int wp_hmp_expre_more_item_title=0x7f0a0be0;
    public static final int wp_hmp_feed_result_group_chip=0x7f0a0be1;
    public static final int wp_hmp_feed_result_group_chip_text=0x7f0a0be2;
    public static final int wp_hmp_feed_result_group_text=0x7f0a0be3;
    public static final int wp_hmp_h2g_banner=0x7f0a0be4;
    public static final int wp_hmp_item_root=0x7f0a0be5;
    public static final int wp_hmp_linked_account_ce=0x7f0a0be6;
    public static final int wp_hmp_linked_account_container=0x7f0a0be7;
    public static final int wp_hmp_linked_account_error=0x7f0a0be8;
    public static final int wp_hmp_linked_account_failed_link=0x7f0a0be9;
    public static final int wp_hmp_linked_account_has_alerts=0x7f0a0bea;
    public static final int wp_hmp_linked_account_item_org_logo=0x7f0a0beb;
    public static final int wp_hmp_linked_account_item_title=0x7f0a0bec;
    public static final int wp_hmp_loading_text=0x7f0a0bed;
    public static final int wp_hmp_todo_summary_list_display=0x7f0a0bee;
    public static final int wp_hmp_visit_display=0x7f0a0bef;
    public static final int wp_hmp_zero_state_text=0x7f0a0bf0;
    public static final int wp_home_recycler_view=0x7f0a0bf1;
    public static final int wp_hourly_trend_graph=0x7f0a0bf2;
    public static final int wp_hsu_h2g_error_banner=0x7f0a0bf3;
    public static final int wp_hsu_h2g_error_banner_container=0x7f0a0bf4;
    public static final int wp_hsu_h2g_error_icon=0x7f0a0bf5;
    public static final int wp_html_instruction_web_view=0x7f0a0bf6;
    public static final int wp_icon=0x7f0a0bf7;
    public static final int wp_icon_barrier=0x7f0a0bf8;
    public static final int wp_icon_button_container=0x7f0a0bf9;
    public static final int wp_icon_text_button=0x7f0a0bfa;
    public static final int wp_icon_text_button_image_view=0x7f0a0bfb;
    public static final int wp_icon_text_button_text_view=0x7f0a0bfc;
    public static final int wp_icon_text_button_unread_indicator_view=0x7f0a0bfd;
    public static final int wp_idCard=0x7f0a0bfe;
    public static final int wp_idCard_no_card=0x7f0a0bff;
    /**
     * The entry rolls from 0x0bff to 0x0c00 here. This is an ordinary carry into the next hex
     * digit, not a gap or a new block, so the two neighbouring IDs still differ by one.
     */
    public static final int wp_image=0x7f0a0c00;
    public static final int wp_image_container_view=0x7f0a0c01;
    public static final int wp_image_frame_view=0x7f0a0c02;
    public static final int wp_image_view=0x7f0a0c03;
    public static final int wp_inactive_offer_prompt_label=0x7f0a0c04;
    public static final int wp_info_banner=0x7f0a0c05;
    public static final int wp_info_banner_icon=0x7f0a0c06;
    public static final int wp_info_banner_text=0x7f0a0c07;
    public static final int wp_inline_ed=0x7f0a0c08;
    public static final int wp_inpatient_location_view=0x7f0a0c09;
    public static final int wp_instructions_linear_layout=0x7f0a0c0a;
    public static final int wp_instructions_screening=0x7f0a0c0b;
    public static final int wp_instructions_text_view=0x7f0a0c0c;
    public static final int wp_instructions_view=0x7f0a0c0d;
    public static final int wp_insulin_graph=0x7f0a0c0e;
    /**
     * Uppercase letters sort before '_', which puts wp_insuranceRoot ahead of
     * wp_insurance_container. Changing the case of a single letter in a name can therefore move it
     * and renumber the names around it.
     */
    public static final int wp_insuranceRoot=0x7f0a0c0f;
    public static final int wp_insurance_container=0x7f0a0c10;
    public static final int wp_invoice=0x7f0a0c11;
    public static final int wp_item_image=0x7f0a0c12;
    /**
     * These values have a nonzero top byte, as all application resource IDs do. That makes them
     * acceptable as keys for View.setTag(int, Object), which throws IllegalArgumentException for
     * keys without that top byte. A plain small integer cannot stand in for one of these constants
     * as a tag key.
     */
    public static final int wp_key_tag_alert=0x7f0a0c13;
    public static final int wp_key_tag_button=0x7f0a0c14;
    public static final int wp_key_tag_colorindex=0x7f0a0c15;
    public static final int wp_key_tag_device=0x7f0a0c16;
    public static final int wp_key_tag_deviceid=0x7f0a0c17;
    public static final int wp_key_tag_patient=0x7f0a0c18;
    public static final int wp_key_tag_patientindex=0x7f0a0c19;
    public static final int wp_key_tag_viewholder=0x7f0a0c1a;
    public static final int wp_label=0x7f0a0c1b;
    public static final int wp_lastdone_view=0x7f0a0c1c;
    public static final int wp_line_graph=0x7f0a0c1d;
    public static final int wp_link=0x7f0a0c1e;
    public static final int wp_link_group=0x7f0a0c1f;
    public static final int wp_linked_appointments_header_label=0x7f0a0c20;
    public static final int wp_linked_appointments_root=0x7f0a0c21;
    public static final int wp_linked_appointments_row_container=0x7f0a0c22;
    public static final int wp_linked_cell_container=0x7f0a0c23;
    public static final int wp_linked_cell_divider=0x7f0a0c24;
    public static final int wp_linked_cell_label=0x7f0a0c25;
    public static final int wp_list_content=0x7f0a0c26;
    public static final int wp_list_header=0x7f0a0c27;
    public static final int wp_list_scroll=0x7f0a0c28;
    public static final int wp_loading_container=0x7f0a0c29;
    public static final int wp_loading_dialog=0x7f0a0c2a;
    public static final int wp_loading_indicator=0x7f0a0c2b;
    public static final int wp_loading_message=0x7f0a0c2c;
    public static final int wp_loading_phonebook_view=0x7f0a0c2d;
    public static final int wp_loading_view=0x7f0a0c2e;
    public static final int wp_loadingview=0x7f0a0c2f;
    public static final int wp_location_address_label=0x7f0a0c30;
    public static final int wp_location_always_permission_instruction_view=0x7f0a0c31;
    public static final int wp_location_always_permission_warning_container=0x7f0a0c32;
    public static final int wp_location_always_permission_warning_icon=0x7f0a0c33;
    public static final int wp_location_always_permission_warning_message=0x7f0a0c34;
    public static final int wp_location_card=0x7f0a0c35;
    public static final int wp_location_confirmation_location_text_view=0x7f0a0c36;
    public static final int wp_location_confirmation_precise_text_view=0x7f0a0c37;
    public static final int wp_location_confirmation_view_location=0x7f0a0c38;
    public static final int wp_location_confirmation_view_precise=0x7f0a0c39;
    public static final int wp_location_image_view=0x7f0a0c3a;
    public static final int wp_location_label=0x7f0a0c3b;
    public static final int wp_location_learn_more_button=0x7f0a0c3c;
    public static final int wp_location_name_label=0x7f0a0c3d;
    public static final int wp_location_phone_label=0x7f0a0c3e;
    public static final int wp_location_text_view=0x7f0a0c3f;
    public static final int wp_location_warning_location_text_view=0x7f0a0c40;
    public static final int wp_location_warning_precise_text_view=0x7f0a0c41;
    public static final int wp_location_warning_view_location=0x7f0a0c42;
    public static final int wp_location_warning_view_precise=0x7f0a0c43;
    public static final int wp_login_button=0x7f0a0c44;
    public static final int wp_login_option_preferences=0x7f0a0c45;
    public static final int wp_loginitem_logincontrols=0x7f0a0c46;
    public static final int wp_loginitem_rememberuser=0x7f0a0c47;
    public static final int wp_logo_view=0x7f0a0c48;
    public static final int wp_logout_background=0x7f0a0c49;
    public static final int wp_main=0x7f0a0c4a;
    public static final int wp_main_bar=0x7f0a0c4b;
    public static final int wp_main_bar_scroll=0x7f0a0c4c;
    public static final int wp_main_button_container=0x7f0a0c4d;
    public static final int wp_main_colorbar=0x7f0a0c4e;
    public static final int wp_main_container=0x7f0a0c4f;
    public static final int wp_main_current_patient_name=0x7f0a0c50;
    public static final int wp_main_root=0x7f0a0c51;
    public static final int wp_manage_connections=0x7f0a0c52;
    public static final int wp_manage_organizations=0x7f0a0c53;
    public static final int wp_map_button=0x7f0a0c54;
    public static final int wp_map_clinic=0x7f0a0c55;
    public static final int wp_margin_bottom=0x7f0a0c56;
    public static final int wp_mark_complete_root=0x7f0a0c57;
    public static final int wp_med_activity_constraint_layout=0x7f0a0c58;
    public static final int wp_media_image=0x7f0a0c59;
    /**
     * The capital 'B' in wp_medicationBody_pharmacydirection sorts before '_'. This places it
     * ahead of wp_medication_cell_inlineeducation, even though the similar lowercase
     * wp_medicationbody_* names sort further down.
     */
    public static final int wp_medicationBody_pharmacydirection=0x7f0a0c5a;
    public static final int wp_medication_cell_inlineeducation=0x7f0a0c5b;
    public static final int wp_medication_cell_name_container=0x7f0a0c5c;
    public static final int wp_medication_confidential_med_container=0x7f0a0c5d;
    public static final int wp_medication_confidential_med_info_icon=0x7f0a0c5e;
    public static final int wp_medication_confidential_med_info_text=0x7f0a0c5f;
    public static final int wp_medication_received_from=0x7f0a0c60;
    public static final int wp_medicationbody_commonname=0x7f0a0c61;
    public static final int wp_medicationbody_container=0x7f0a0c62;
    public static final int wp_medicationbody_header=0x7f0a0c63;
    public static final int wp_medicationbody_instructions=0x7f0a0c64;
    public static final int wp_medicationbody_instructionscard=0x7f0a0c65;
    public static final int wp_medicationbody_parentview=0x7f0a0c66;
    public static final int wp_medicationbody_pharmacycallbutton=0x7f0a0c67;
    public static final int wp_medicationbody_pharmacycalltext=0x7f0a0c68;
    public static final int wp_medicationbody_pharmacydirectionbutton=0x7f0a0c69;
    public static final int wp_medicationbody_pharmacydirectiontext=0x7f0a0c6a;
    public static final int wp_medicationbody_pharmacylayout=0x7f0a0c6b;
    public static final int wp_medicationbody_pharmacyname=0x7f0a0c6c;
    public static final int wp_medicationbody_pharmacyphone=0x7f0a0c6d;
    public static final int wp_medicationbody_prescribeddate=0x7f0a0c6e;
    public static final int wp_medicationbody_prescribercard=0x7f0a0c6f;
    public static final int wp_medicationbody_prescriberimage=0x7f0a0c70;
    public static final int wp_medicationbody_prescriptionnumber=0x7f0a0c71;
    public static final int wp_medicationbody_priorauthhelp=0x7f0a0c72;
    public static final int wp_medicationbody_priorauthtext=0x7f0a0c73;
    public static final int wp_medicationbody_productname=0x7f0a0c74;
    public static final int wp_medicationbody_refillbutton_text=0x7f0a0c75;
    public static final int wp_medicationbody_refills=0x7f0a0c76;
    public static final int wp_medicationbody_refills_subtext=0x7f0a0c77;
    public static final int wp_medicationbody_refillsframe=0x7f0a0c78;
    public static final int wp_medicationbody_refilltextcontainer=0x7f0a0c79;
    public static final int wp_medicationbody_warningcard=0x7f0a0c7a;
    public static final int wp_medicationbody_warningcontainer=0x7f0a0c7b;
    public static final int wp_medicationbody_warningimage=0x7f0a0c7c;
    public static final int wp_medicationbody_warningsholder=0x7f0a0c7d;
    public static final int wp_medicationbody_warningtext=0x7f0a0c7e;
    public static final int wp_medicationitem_button=0x7f0a0c7f;
    public static final int wp_medicationitem_buttonicon=0x7f0a0c80;
    public static final int wp_medicationitem_buttontext=0x7f0a0c81;
    public static final int wp_medicationitem_infoicon=0x7f0a0c82;
    public static final int wp_medicationitem_instructiontext=0x7f0a0c83;
    public static final int wp_medicationitem_meddosagetext=0x7f0a0c84;
    public static final int wp_medicationitem_mednametext=0x7f0a0c85;
    public static final int wp_medicationitem_medrefilltext=0x7f0a0c86;
    public static final int wp_medications_tab_layout=0x7f0a0c87;
    public static final int wp_medications_tabbar_h2g_error=0x7f0a0c88;
    public static final int wp_medications_tabbar_icon=0x7f0a0c89;
    public static final int wp_medications_tabbar_text=0x7f0a0c8a;
    public static final int wp_medications_viewpager=0x7f0a0c8b;
    public static final int wp_meds_bucket_date=0x7f0a0c8c;
    public static final int wp_meds_bucket_markallastaken_button=0x7f0a0c8d;
    public static final int wp_meds_bucket_name=0x7f0a0c8e;
    public static final int wp_meds_bucket_recyclerview=0x7f0a0c8f;
    public static final int wp_memberNumber=0x7f0a0c90;
    public static final int wp_menu_cancel_button=0x7f0a0c91;
    public static final int wp_menu_clear_search=0x7f0a0c92;
    public static final int wp_menu_content=0x7f0a0c93;
    public static final int wp_menu_header_text=0x7f0a0c94;
    public static final int wp_menu_personalize_save=0x7f0a0c95;
    public static final int wp_menu_recycler_view=0x7f0a0c96;
    public static final int wp_menu_row_image=0x7f0a0c97;
    public static final int wp_menu_row_spacer=0x7f0a0c98;
    public static final int wp_menu_row_subtext=0x7f0a0c99;
    public static final int wp_menu_row_text=0x7f0a0c9a;
    public static final int wp_menu_save=0x7f0a0c9b;
    public static final int wp_menu_search_bar=0x7f0a0c9c;
    public static final int wp_menu_title=0x7f0a0c9d;
    public static final int wp_menu_todo_filter=0x7f0a0c9e;
    public static final int wp_message_background=0x7f0a0c9f;
    public static final int wp_message_banner=0x7f0a0ca0;
    public static final int wp_message_body_attachments=0x7f0a0ca1;
    public static final int wp_message_body_attachments_imageview=0x7f0a0ca2;
    public static final int wp_message_body_attachments_linearlayout=0x7f0a0ca3;
    public static final int wp_message_body_attachments_progress_bar=0x7f0a0ca4;
    public static final int wp_message_body_attachments_scrollview=0x7f0a0ca5;
    public static final int wp_message_body_attachments_text=0x7f0a0ca6;
    public static final int wp_message_body_root=0x7f0a0ca7;
    public static final int wp_message_body_viewers=0x7f0a0ca8;
    public static final int wp_message_body_viewers_text=0x7f0a0ca9;
    public static final int wp_message_cell_root=0x7f0a0caa;
    public static final int wp_message_delete_cell_left=0x7f0a0cab;
    public static final int wp_message_delete_cell_right=0x7f0a0cac;
    public static final int wp_message_fragment_container=0x7f0a0cad;
    public static final int wp_message_layout_root=0x7f0a0cae;
    public static final int wp_message_new=0x7f0a0caf;
    public static final int wp_message_preview=0x7f0a0cb0;
    public static final int wp_message_reply=0x7f0a0cb1;
    public static final int wp_message_stack=0x7f0a0cb2;
    public static final int wp_message_tail=0x7f0a0cb3;
    public static final int wp_message_tail_border=0x7f0a0cb4;
    public static final int wp_message_task_button_text=0x7f0a0cb5;
    public static final int wp_message_task_icon=0x7f0a0cb6;
    /**
     * The capital 'L' in wp_messages_Loading puts it before wp_messages_bottom_navigation_layout.
     * Layout XML and code must use the name with exactly this spelling and case, because resource
     * names are case-sensitive.
     */
    public static final int wp_messages_Loading=0x7f0a0cb7;
    public static final int wp_messages_bottom_navigation_layout=0x7f0a0cb8;
    public static final int wp_messages_bottom_navigation_layout_parent=0x7f0a0cb9;
    public static final int wp_messages_navigation=0x7f0a0cba;
    public static final int wp_messages_root=0x7f0a0cbb;
    public static final int wp_method_content=0x7f0a0cbc;
    public static final int wp_middle_entry=0x7f0a0cbd;
    public static final int wp_middle_label_group=0x7f0a0cbe;
    public static final int wp_middle_percentage=0x7f0a0cbf;
    public static final int wp_more_info=0x7f0a0cc0;
    public static final int wp_msg_h2g_error_banner=0x7f0a0cc1;
    public static final int wp_msg_h2g_error_banner_container=0x7f0a0cc2;
    public static final int wp_msg_h2g_error_icon=0x7f0a0cc3;
    public static final int wp_msg_list_container=0x7f0a0cc4;
    public static final int wp_mychart_header_icon=0x7f0a0cc5;
    public static final int wp_mychart_loading=0x7f0a0cc6;
    public static final int wp_mychart_now_activities_header=0x7f0a0cc7;
    public static final int wp_mychart_now_activity_grid=0x7f0a0cc8;
    public static final int wp_mychart_now_activity_list=0x7f0a0cc9;
    public static final int wp_mychart_now_close_menu_item=0x7f0a0cca;
    public static final int wp_mychart_now_fullscreen_appBarLayout=0x7f0a0ccb;
    public static final int wp_mychart_now_fullscreen_close_button=0x7f0a0ccc;
    public static final int wp_mychart_now_fullscreen_main_content=0x7f0a0ccd;
    /**
     * This is the last constant, with entry 0x0cce = 12*256 + 12*16 + 14 = 3278. Counting from
     * 2917 gives 3278 - 2917 + 1 = 362 IDs in the class, all distinct. None of them is 0 or
     * View.NO_ID (-1), so code can take either of those values to mean that no view ID is set.
     */
    public static final int wp_mychart_now_fullscreen_scrollview=0x7f0a0cce;
}
