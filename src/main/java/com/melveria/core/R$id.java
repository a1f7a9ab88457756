/*
 * Holds named int identifiers, each a public static final int, for code in package
 * com.melveria.core to read by name; the class has no mutable state and no method to call. Most
 * fields take their value from a hex literal on their own declaration, which makes them
 * compile-time constants. One block in the middle is declared without a value and filled in by the
 * static initializer at the end of the class. That initializer runs once, when the class is first
 * initialized, and reading any of those blank fields triggers it. No value appears twice, and
 * within each group the values rise with the byte order of the names.
 */
package com.melveria.core;

/**
 * Final, with only a private constructor, so the class works as a pure namespace: every field is
 * reached as R$id.name on the class itself, never through an instance or a subclass. A read such
 * as R$id.wp_header yields a plain int, and Java gives that int no distinct type. Passing one of
 * these ints where some other kind of int is expected therefore compiles without complaint, and
 * only the field name at the call site keeps the meaning straight.
 */
public final class R$id {
    /**
     * Opens the first run of literal-initialized fields, which lasts through
     * wp_notification_settings_onoff_footer. A static final int with a constant initializer is a
     * constant variable in Java. Callers compile the number straight into their own class files,
     * can use it as a switch case label or an annotation value, and reading it does not initialize
     * this class. Editing a number here therefore has no effect on callers that are already
     * compiled until they are rebuilt. In decimal this first value is 2131364788: 0x7f0a0000 is
     * 2131361792 and 0x0bb4 adds 2996.
     */
    public static final int wp_graph_trend_switch = 0x7f0a0bb4;
    /**
     * Each field in this run is exactly one above the field declared before it, and the names are
     * in byte order, so a name's position predicts its value. wp_graph_trend_switch_view follows
     * wp_graph_trend_switch because the longer name extends the shorter one, and so it takes
     * 0x0bb5.
     */
    public static final int wp_graph_trend_switch_view = 0x7f0a0bb5;
    public static final int wp_graph_x_axis = 0x7f0a0bb6;
    public static final int wp_graph_x_axis_dynamic_labels = 0x7f0a0bb7;
    /**
     * The three generic_label fields follow plain letter order, since l < m < r, which gives left,
     * middle and right the values 0x0bb8, 0x0bb9 and 0x0bba.
     */
    public static final int wp_graph_x_axis_generic_label_left = 0x7f0a0bb8;
    public static final int wp_graph_x_axis_generic_label_middle = 0x7f0a0bb9;
    public static final int wp_graph_x_axis_generic_label_right = 0x7f0a0bba;
    public static final int wp_graph_x_axis_generic_labels = 0x7f0a0bbb;
    public static final int wp_graph_x_axis_ticks = 0x7f0a0bbc;
    /**
     * Every wp_graph_ name comes before wp_group because the third letter of the word, 'a',
     * precedes 'o'. This value, 0x0bbd, therefore follows the last x-axis field at 0x0bbc.
     */
    public static final int wp_group = 0x7f0a0bbd;
    public static final int wp_guarantor_number = 0x7f0a0bbe;
    /**
     * The wp_h2g_ fields span 0x0bbf to 0x0bc8. Within them the loading_ names come before main_
     * and refresh_ by letter order. wp_h2g_refresh_banner (0x0bc5) also comes before its own
     * longer forms _text and _title, because a name that is a prefix of another sorts first.
     */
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
    /**
     * wp_header is the bare prefix of the six wp_header_ fields after it, so it takes the lowest
     * value of the group, 0x0bc9. wp_header_view closes the group at 0x0bcf, six steps higher.
     */
    public static final int wp_header = 0x7f0a0bc9;
    public static final int wp_header_background = 0x7f0a0bca;
    public static final int wp_header_label = 0x7f0a0bcb;
    public static final int wp_header_layout = 0x7f0a0bcc;
    public static final int wp_header_segmented_control_id = 0x7f0a0bcd;
    public static final int wp_header_text = 0x7f0a0bce;
    public static final int wp_header_view = 0x7f0a0bcf;
    /**
     * wp_health_advisories_root comes before wp_healthadvisories_loading because, at the character
     * after "health", '_' (0x5F) is below 'a' (0x61). For that reason every wp_health_ name here
     * takes a lower value than every name that runs straight on from "health".
     */
    public static final int wp_health_advisories_root = 0x7f0a0bd0;
    public static final int wp_health_summary_container = 0x7f0a0bd1;
    public static final int wp_health_summary_icon = 0x7f0a0bd2;
    public static final int wp_healthadvisories_loading = 0x7f0a0bd3;
    /**
     * The two wp_healthsumamry_ names come before wp_healthsummary_loading because, after
     * "healthsum", 'a' precedes 'm'. A lookup of these fields by name, in code or by reflection,
     * has to use the spelling exactly as it stands here, or it reaches no field at all.
     */
    public static final int wp_healthsumamry_tabbar_icon = 0x7f0a0bd4;
    public static final int wp_healthsumamry_tabbar_textview = 0x7f0a0bd5;
    public static final int wp_healthsummary_loading = 0x7f0a0bd6;
    public static final int wp_healthsummary_pager = 0x7f0a0bd7;
    public static final int wp_healthsummary_tab_layout = 0x7f0a0bd8;
    public static final int wp_help_container = 0x7f0a0bd9;
    public static final int wp_help_icon = 0x7f0a0bda;
    public static final int wp_help_name = 0x7f0a0bdb;
    public static final int wp_hint = 0x7f0a0bdc;
    /**
     * The wp_hmp_ fields run from 0x0bdd to 0x0bf0, twenty consecutive values. All of them come
     * before wp_home_recycler_view because 'm' precedes 'o' in the second letter.
     */
    public static final int wp_hmp_explore_more_container = 0x7f0a0bdd;
    public static final int wp_hmp_explore_more_item_body = 0x7f0a0bde;
    public static final int wp_hmp_explore_more_item_image = 0x7f0a0bdf;
    /**
     * wp_hmp_expre_more_item_title lands at 0x0be0, after all three wp_hmp_explore_ fields,
     * because 'l' (0x6C) precedes 'r' (0x72) at the fourth letter. By value it sits right next to
     * wp_hmp_explore_more_item_image (0x0bdf), the last of those three.
     */
    public static final int wp_hmp_expre_more_item_title = 0x7f0a0be0;
    public static final int wp_hmp_feed_result_group_chip = 0x7f0a0be1;
    public static final int wp_hmp_feed_result_group_chip_text = 0x7f0a0be2;
    public static final int wp_hmp_feed_result_group_text = 0x7f0a0be3;
    public static final int wp_hmp_h2g_banner = 0x7f0a0be4;
    public static final int wp_hmp_item_root = 0x7f0a0be5;
    /**
     * The seven wp_hmp_linked_account_ fields occupy 0x0be6 through 0x0bec.
     * wp_hmp_linked_account_item_org_logo comes before _item_title because 'o' precedes 't'.
     */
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
    /**
     * The 'h' names close in the byte order hmp, home, hourly, hsu, html, since m < o at the
     * second letter, m < u at the third, o < s at the second, and s < t at the second. The values
     * step from 0x0bf1 through 0x0bf6 accordingly.
     */
    public static final int wp_home_recycler_view = 0x7f0a0bf1;
    public static final int wp_hourly_trend_graph = 0x7f0a0bf2;
    public static final int wp_hsu_h2g_error_banner = 0x7f0a0bf3;
    public static final int wp_hsu_h2g_error_banner_container = 0x7f0a0bf4;
    public static final int wp_hsu_h2g_error_icon = 0x7f0a0bf5;
    public static final int wp_html_instruction_web_view = 0x7f0a0bf6;
    /**
     * wp_icon starts the wp_i names at 0x0bf7, and the icon_ fields that extend it follow at
     * 0x0bf8 through 0x0bfd.
     */
    public static final int wp_icon = 0x7f0a0bf7;
    public static final int wp_icon_barrier = 0x7f0a0bf8;
    public static final int wp_icon_button_container = 0x7f0a0bf9;
    public static final int wp_icon_text_button = 0x7f0a0bfa;
    public static final int wp_icon_text_button_image_view = 0x7f0a0bfb;
    public static final int wp_icon_text_button_text_view = 0x7f0a0bfc;
    public static final int wp_icon_text_button_unread_indicator_view = 0x7f0a0bfd;
    /**
     * wp_idCard comes after every wp_icon_ field because 'd' follows 'c'. It also precedes
     * wp_idCard_no_card because it is that name's prefix, which yields 0x0bfe and 0x0bff.
     */
    public static final int wp_idCard = 0x7f0a0bfe;
    public static final int wp_idCard_no_card = 0x7f0a0bff;
    /**
     * The value rolls over from 0x0bff to 0x0c00 here. That is an ordinary carry, still exactly
     * one above wp_idCard_no_card, so the group's step pattern does not change at this point.
     */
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
     * wp_insuranceRoot (0x0c0f) comes before wp_insurance_container (0x0c10) because uppercase 'R'
     * (0x52) is below '_' (0x5F). Mixed-case names therefore do not sort as they would if case
     * were ignored.
     */
    public static final int wp_insuranceRoot = 0x7f0a0c0f;
    public static final int wp_insurance_container = 0x7f0a0c10;
    public static final int wp_invoice = 0x7f0a0c11;
    public static final int wp_item_image = 0x7f0a0c12;
    /**
     * The eight wp_key_tag_ fields occupy 0x0c13 through 0x0c1a. colorindex comes before device
     * and deviceid because 'c' < 'd'. device comes before deviceid, and patient before
     * patientindex, because each is the other's prefix.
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
    /**
     * wp_lastdone_view follows wp_label (0x0c1b) at 0x0c1c because "las" comes after "lab" at the
     * third letter.
     */
    public static final int wp_lastdone_view = 0x7f0a0c1c;
    public static final int wp_line_graph = 0x7f0a0c1d;
    public static final int wp_link = 0x7f0a0c1e;
    public static final int wp_link_group = 0x7f0a0c1f;
    /**
     * The linked_appointments_ fields come before the linked_cell_ fields because 'a' precedes
     * 'c'. Together they span 0x0c20 to 0x0c25.
     */
    public static final int wp_linked_appointments_header_label = 0x7f0a0c20;
    public static final int wp_linked_appointments_root = 0x7f0a0c21;
    public static final int wp_linked_appointments_row_container = 0x7f0a0c22;
    public static final int wp_linked_cell_container = 0x7f0a0c23;
    public static final int wp_linked_cell_divider = 0x7f0a0c24;
    public static final int wp_linked_cell_label = 0x7f0a0c25;
    public static final int wp_list_content = 0x7f0a0c26;
    public static final int wp_list_header = 0x7f0a0c27;
    public static final int wp_list_scroll = 0x7f0a0c28;
    /**
     * wp_loading_view (0x0c2e) and wp_loadingview (0x0c2f) are two separate fields with different
     * values; '_' (0x5F) is below 'v', so the underscored one comes first. Whichever name a caller
     * writes decides which int it gets, so the two are not interchangeable.
     */
    public static final int wp_loading_container = 0x7f0a0c29;
    public static final int wp_loading_dialog = 0x7f0a0c2a;
    public static final int wp_loading_indicator = 0x7f0a0c2b;
    public static final int wp_loading_message = 0x7f0a0c2c;
    public static final int wp_loading_phonebook_view = 0x7f0a0c2d;
    public static final int wp_loading_view = 0x7f0a0c2e;
    public static final int wp_loadingview = 0x7f0a0c2f;
    public static final int wp_location_address_label = 0x7f0a0c30;
    /**
     * The four wp_location_always_permission_ fields run from 0x0c31 to 0x0c34. instruction_view
     * comes before the three warning_ fields because 'i' precedes 'w'.
     */
    public static final int wp_location_always_permission_instruction_view = 0x7f0a0c31;
    public static final int wp_location_always_permission_warning_container = 0x7f0a0c32;
    public static final int wp_location_always_permission_warning_icon = 0x7f0a0c33;
    public static final int wp_location_always_permission_warning_message = 0x7f0a0c34;
    public static final int wp_location_card = 0x7f0a0c35;
    /**
     * The location_confirmation_ fields at 0x0c36–0x0c39 and the location_warning_ fields at
     * 0x0c40–0x0c43 share the same four suffixes in the same order. Each warning value is
     * therefore exactly 10 above its confirmation counterpart; for example, 0x0c40 − 0x0c36 =
     * 0x0a.
     */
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
    /**
     * wp_login_button and wp_login_option_preferences come before the wp_loginitem_ pair because
     * '_' (0x5F) is below 'i' (0x69) at the character after "login".
     */
    public static final int wp_login_button = 0x7f0a0c44;
    public static final int wp_login_option_preferences = 0x7f0a0c45;
    public static final int wp_loginitem_logincontrols = 0x7f0a0c46;
    public static final int wp_loginitem_rememberuser = 0x7f0a0c47;
    public static final int wp_logo_view = 0x7f0a0c48;
    public static final int wp_logout_background = 0x7f0a0c49;
    /**
     * wp_main is the bare prefix of the seven wp_main_ fields, so it takes the lowest value,
     * 0x0c4a, and wp_main_root ends the group at 0x0c51.
     */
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
    /**
     * wp_med_activity_constraint_layout (0x0c58) comes before wp_media_image (0x0c59) because,
     * after "med", '_' is below 'i'.
     */
    public static final int wp_med_activity_constraint_layout = 0x7f0a0c58;
    public static final int wp_media_image = 0x7f0a0c59;
    /**
     * wp_medicationBody_pharmacydirection (0x0c5a) comes before every wp_medication_ field because
     * uppercase 'B' (0x42) is below '_' (0x5F). It is a separate field from
     * wp_medicationbody_pharmacydirectiontext and wp_medicationbody_pharmacydirectionbutton
     * further down.
     */
    public static final int wp_medicationBody_pharmacydirection = 0x7f0a0c5a;
    public static final int wp_medication_cell_inlineeducation = 0x7f0a0c5b;
    public static final int wp_medication_cell_name_container = 0x7f0a0c5c;
    public static final int wp_medication_confidential_med_container = 0x7f0a0c5d;
    public static final int wp_medication_confidential_med_info_icon = 0x7f0a0c5e;
    public static final int wp_medication_confidential_med_info_text = 0x7f0a0c5f;
    public static final int wp_medication_received_from = 0x7f0a0c60;
    /**
     * The wp_medicationbody_ fields start here, after wp_medication_received_from (0x0c60),
     * because '_' is below 'b'. They run through 0x0c7e, which makes 30 consecutive values, since
     * 0x7e − 0x61 = 29.
     */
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
    /**
     * The wp_medicationitem_ fields, 0x0c7f through 0x0c86, come after the medicationbody_ group
     * because 'b' precedes 'i'.
     */
    public static final int wp_medicationitem_button = 0x7f0a0c7f;
    public static final int wp_medicationitem_buttonicon = 0x7f0a0c80;
    public static final int wp_medicationitem_buttontext = 0x7f0a0c81;
    public static final int wp_medicationitem_infoicon = 0x7f0a0c82;
    public static final int wp_medicationitem_instructiontext = 0x7f0a0c83;
    public static final int wp_medicationitem_meddosagetext = 0x7f0a0c84;
    public static final int wp_medicationitem_mednametext = 0x7f0a0c85;
    public static final int wp_medicationitem_medrefilltext = 0x7f0a0c86;
    /**
     * The wp_medications_ fields come after wp_medicationitem_ because, after "medication", 'i'
     * precedes 's'. They occupy 0x0c87 through 0x0c8b.
     */
    public static final int wp_medications_tab_layout = 0x7f0a0c87;
    public static final int wp_medications_tabbar_h2g_error = 0x7f0a0c88;
    public static final int wp_medications_tabbar_icon = 0x7f0a0c89;
    public static final int wp_medications_tabbar_text = 0x7f0a0c8a;
    public static final int wp_medications_viewpager = 0x7f0a0c8b;
    public static final int wp_meds_bucket_date = 0x7f0a0c8c;
    public static final int wp_meds_bucket_markallastaken_button = 0x7f0a0c8d;
    public static final int wp_meds_bucket_name = 0x7f0a0c8e;
    public static final int wp_meds_bucket_recyclerview = 0x7f0a0c8f;
    /**
     * wp_memberNumber (0x0c90) falls between the wp_meds_ and wp_menu_ groups because "mem" sorts
     * after "med" and before "men".
     */
    public static final int wp_memberNumber = 0x7f0a0c90;
    /**
     * The fourteen wp_menu_ fields occupy 0x0c91 through 0x0c9e. wp_menu_row_ entries appear in
     * letter order image, spacer, subtext, text.
     */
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
    /**
     * The wp_message_ fields span 0x0c9f to 0x0cb6. wp_message_body_attachments (0x0ca1) is the
     * prefix of the five attachments_ fields, which follow it at 0x0ca2 through 0x0ca6.
     */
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
     * wp_messages_Loading (0x0cb7) comes before wp_messages_bottom_navigation_layout (0x0cb8)
     * because uppercase 'L' (0x4C) is below lowercase 'b' (0x62).
     */
    public static final int wp_messages_Loading = 0x7f0a0cb7;
    public static final int wp_messages_bottom_navigation_layout = 0x7f0a0cb8;
    public static final int wp_messages_bottom_navigation_layout_parent = 0x7f0a0cb9;
    public static final int wp_messages_navigation = 0x7f0a0cba;
    public static final int wp_messages_root = 0x7f0a0cbb;
    /**
     * wp_method_content follows the wp_messages_ group at 0x0cbc because "met" comes after "mes".
     */
    public static final int wp_method_content = 0x7f0a0cbc;
    public static final int wp_middle_entry = 0x7f0a0cbd;
    public static final int wp_middle_label_group = 0x7f0a0cbe;
    public static final int wp_middle_percentage = 0x7f0a0cbf;
    public static final int wp_more_info = 0x7f0a0cc0;
    public static final int wp_msg_h2g_error_banner = 0x7f0a0cc1;
    public static final int wp_msg_h2g_error_banner_container = 0x7f0a0cc2;
    public static final int wp_msg_h2g_error_icon = 0x7f0a0cc3;
    public static final int wp_msg_list_container = 0x7f0a0cc4;
    /**
     * The wp_mychart fields span 0x0cc5 to 0x0cdb. The wp_mychartweb_ pair comes last because,
     * after "mychart", '_' is below 'w'.
     */
    public static final int wp_mychart_header_icon = 0x7f0a0cc5;
    public static final int wp_mychart_loading = 0x7f0a0cc6;
    public static final int wp_mychart_now_activities_header = 0x7f0a0cc7;
    public static final int wp_mychart_now_activity_grid = 0x7f0a0cc8;
    public static final int wp_mychart_now_activity_list = 0x7f0a0cc9;
    public static final int wp_mychart_now_close_menu_item = 0x7f0a0cca;
    /**
     * wp_mychart_now_fullscreen_appBarLayout (0x0ccb) comes before _close_button (0x0ccc) because
     * lowercase 'a' precedes 'c'; the uppercase letters later in the name do not affect this
     * comparison.
     */
    public static final int wp_mychart_now_fullscreen_appBarLayout = 0x7f0a0ccb;
    public static final int wp_mychart_now_fullscreen_close_button = 0x7f0a0ccc;
    public static final int wp_mychart_now_fullscreen_main_content = 0x7f0a0ccd;
    public static final int wp_mychart_now_fullscreen_scrollview = 0x7f0a0cce;
    public static final int wp_mychart_now_fullscreen_toolbar = 0x7f0a0ccf;
    public static final int wp_mychart_now_fullscreen_toolbar_container = 0x7f0a0cd0;
    /**
     * toolbar_profileImage (0x0cd1) comes before toolbar_title (0x0cd2) because 'p' precedes 't'.
     * Both come after toolbar_container (0x0cd0), since 'c' precedes each of them.
     */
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
    /**
     * wp_negative_button (0x0cdf) and wp_neutral_button (0x0ce0) differ first at the third letter,
     * 'g' against 'u', which fixes their order.
     */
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
     * wp_noCoveragesView (0x0ce8) comes before the wp_no_ fields because uppercase 'C' (0x43) is
     * below '_' (0x5F).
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
     * wp_notificationGroupsContainer (0x0cf0) comes before wp_notification_savebutton (0x0cf1) for
     * the same reason: uppercase 'G' is below '_'.
     */
    public static final int wp_notificationGroupsContainer = 0x7f0a0cf0;
    public static final int wp_notification_savebutton = 0x7f0a0cf1;
    /**
     * Each of the five task kinds here, appointment, education, flowsheet, general and medication,
     * has five fields in the order label, loading_icon, row, toggle, watermark. Within each kind
     * the toggle is therefore label + 3, as in appointment (0x0cf2 to 0x0cf5) or education (0x0cfd
     * to 0x0d00).
     */
    public static final int wp_notification_settings_appointment_task_label = 0x7f0a0cf2;
    public static final int wp_notification_settings_appointment_task_loading_icon = 0x7f0a0cf3;
    public static final int wp_notification_settings_appointment_task_row = 0x7f0a0cf4;
    public static final int wp_notification_settings_appointment_task_toggle = 0x7f0a0cf5;
    public static final int wp_notification_settings_appointment_task_watermark = 0x7f0a0cf6;
    /**
     * The daily_digest group has four fields rather than five: checkmark, label, loading_icon and
     * row, at 0x0cf7 through 0x0cfa. The daily_time pair follows because "dige" comes before
     * "time".
     */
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
    /**
     * The frequency_ fields follow in letter order footer, header, section, at 0x0d07 through
     * 0x0d09.
     */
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
     * Ends the first literal run at 0x0d14. The run holds 353 fields, and 0x0d14 − 0x0bb4 = 0x160
     * = 352, so every field in it is exactly one above the field before it.
     */
    public static final int wp_notification_settings_onoff_footer = 0x7f0a0d14;

    /**
     * Starts the blank finals, fields declared without a value. Java requires each to be assigned
     * exactly once in the static block below, or the class does not compile. They are not constant
     * variables: callers read them at run time instead of inlining them, they cannot serve as
     * switch case labels or annotation values, and the first read of any of them triggers class
     * initialization.
     */
    public static final int brightcove_video_view;
    public static final int button_accept;
    public static final int button_decline;
    public static final int button_progress;
    public static final int button_text;
    public static final int checked_text;
    public static final int chooseVideo;
    public static final int close_button;
    public static final int dialog_message;
    public static final int dialog_title;
    public static final int email_sub_text;
    public static final int flow_location_info;
    public static final int group_directions;
    public static final int image_view_end_icon;
    public static final int image_view_pin;
    public static final int inner_content;
    public static final int input_address;
    public static final int input_city;
    public static final int input_dob;
    public static final int input_email;
    public static final int input_feedback;
    public static final int input_first_name;
    public static final int input_last_name;
    public static final int input_middle_name;
    /**
     * input_part_one, input_part_three and input_part_two are declared, and later assigned, in
     * letter order. Their values 0x0438, 0x0439 and 0x043a therefore put "three" between "one" and
     * "two"; numeric order does not follow the order the words suggest.
     */
    public static final int input_part_one;
    public static final int input_part_three;
    public static final int input_part_two;
    public static final int input_phone;
    public static final int input_zip_code;
    public static final int item_clear;
    public static final int layout_app_bar;
    public static final int layout_collapsing_toolbar;
    public static final int layout_dots;
    public static final int layout_header;
    public static final int layout_root;
    public static final int loading_button;
    public static final int location_circle_image;
    public static final int location_contact_info;
    public static final int location_vertical_divider;
    /**
     * multiSelectRecycler (0x0592) comes before multiselect_checkBox (0x0595) because uppercase
     * 'S' is below lowercase 's'. The two fields differ only in case at that letter, so an
     * exact-case name is needed to pick the right one.
     */
    public static final int multiSelectRecycler;
    public static final int multiselect_checkBox;
    public static final int multiselect_text;
    public static final int nested_scroll_view;
    public static final int phone_sub_text;
    public static final int play_button;
    public static final int progress_bar;
    public static final int question_button_left;
    public static final int question_button_right;
    public static final int snackbar_text;
    public static final int spinner_gender;
    public static final int spinner_state;
    public static final int termsWebview;
    public static final int text_view_address;
    public static final int text_view_city;
    public static final int text_view_directions;
    public static final int text_view_distance_extra;
    public static final int text_view_dob;
    public static final int text_view_email;
    public static final int text_view_error;
    public static final int text_view_first_name;
    public static final int text_view_header;
    public static final int text_view_info_extra;
    public static final int text_view_last_name;
    public static final int text_view_location_address;
    public static final int text_view_location_distance;
    public static final int text_view_location_name;
    public static final int text_view_location_phone;
    public static final int text_view_middle_name;
    public static final int text_view_phone;
    public static final int text_view_reason_visit;
    public static final int text_view_state;
    public static final int text_view_toggle_one;
    public static final int text_view_toggle_two;
    public static final int text_view_zip_code;
    public static final int toggle_expand_button;
    public static final int toggle_one;
    public static final int toggle_two;
    public static final int toolbar;
    public static final int toolbar_pinned;
    /**
     * videoMode, videoModeExplanation and video_preview take 0x081c, 0x081d and 0x0820. videoMode
     * is the prefix of videoModeExplanation, and uppercase 'M' (0x4D) is below '_' (0x5F).
     */
    public static final int videoMode;
    public static final int videoModeExplanation;
    public static final int video_preview;
    public static final int view_pager;
    /**
     * webview is the last blank final. Its value, 0x7f0a083a (2131363898 in decimal), is below
     * 0x7f0a0bb4, the first literal field, so every value assigned in the static block lies under
     * every literal in this class.
     */
    public static final int webview;
    /**
     * Starts the second literal run at 0x7f0a0e7c. The run follows webview in the source, but its
     * values continue above 0x0d14, where the first run ended, so the two runs do not overlap.
     * Through wrap_content_constrained it holds 251 fields over a span of 250, which means each
     * field is one above the one before.
     */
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
    /**
     * The three graphview_acc_ fields, disclaimer, icon and label, take 0x0e89 through 0x0e8b in
     * letter order.
     */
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
    /**
     * The wp_testresult_scan_ fields come before every wp_testresults_ field because '_' (0x5F) is
     * below 's' (0x73) at the character after "testresult".
     */
    public static final int wp_testresult_scan_image = 0x7f0a0ea1;
    public static final int wp_testresult_scan_image_arrow = 0x7f0a0ea2;
    public static final int wp_testresult_scan_image_root = 0x7f0a0ea3;
    public static final int wp_testresult_scan_image_separator = 0x7f0a0ea4;
    public static final int wp_testresult_scan_on = 0x7f0a0ea5;
    public static final int wp_testresults_empty_view = 0x7f0a0ea6;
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
    /**
     * The thirteen wp_testresultslistitem_ fields occupy 0x0eb6 through 0x0ec2. abnormal comes
     * before abnormal_indicator because it is that name's prefix.
     */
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
     * wp_testreults_recyclerview takes 0x0ec3, after every wp_testresults field, because after
     * "testre" 'u' (0x75) comes after 's' (0x73). A lookup must use this spelling exactly to reach
     * the field.
     */
    public static final int wp_testreults_recyclerview = 0x7f0a0ec3;
    public static final int wp_text = 0x7f0a0ec4;
    public static final int wp_text_bubble_control = 0x7f0a0ec5;
    public static final int wp_thumbs_up = 0x7f0a0ec6;
    public static final int wp_time_view = 0x7f0a0ec7;
    /**
     * The wp_time_zone_ fields occupy 0x0ec8 through 0x0ed2. wp_timepickerdialog_timepicker
     * follows at 0x0ed3 because, after "time", '_' is below 'p'.
     */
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
    /**
     * wp_tmh_last_reading, wp_tmh_last_reading2 and wp_tmh_last_reading_date take 0x0ed9, 0x0eda
     * and 0x0edb. The bare name is a prefix of the other two, and '2' (0x32) is below '_' (0x5F).
     */
    public static final int wp_tmh_last_reading = 0x7f0a0ed9;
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
    /**
     * The wp_todo_change_ fields run up to wp_todo_change_why_change at 0x0efa. The
     * wp_todo_changes_ fields follow from 0x0efb, because '_' after "change" is below 's'.
     */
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
    /**
     * The five wp_todo_empty_ fields take 0x0f00 through 0x0f04 in letter order all_set,
     * create_task, no_tasks, view, wand_icon.
     */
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
    /**
     * wp_todo_progress (0x0f0b) is the prefix of the eleven wp_todo_progress_ fields that follow
     * it, which run through 0x0f16.
     */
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
    /**
     * The wp_todo_summary_ fields occupy 0x0f1e through 0x0f22. card comes before card_item_list
     * and card_layout because it is their prefix.
     */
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
    /**
     * wp_top_label_group (0x0f2d) comes before wp_top_level (0x0f2e) because, after "l", 'a'
     * precedes 'e'.
     */
    public static final int wp_top_entry = 0x7f0a0f2b;
    public static final int wp_top_heading = 0x7f0a0f2c;
    public static final int wp_top_label_group = 0x7f0a0f2d;
    public static final int wp_top_level = 0x7f0a0f2e;
    /**
     * The wp_tr_h2g_ fields (0x0f2f–0x0f31) come before wp_trust_ (0x0f32–0x0f34) because, after
     * "tr", '_' is below 'u'.
     */
    public static final int wp_tr_h2g_error_banner = 0x7f0a0f2f;
    public static final int wp_tr_h2g_error_banner_container = 0x7f0a0f30;
    public static final int wp_tr_h2g_error_icon = 0x7f0a0f31;
    public static final int wp_trust_device_switch = 0x7f0a0f32;
    public static final int wp_trust_device_switch_container = 0x7f0a0f33;
    public static final int wp_trust_device_text_view = 0x7f0a0f34;
    /**
     * The three wp_turn_on_ fields follow the letter order bluetooth, exact_alarm, location, at
     * 0x0f35 through 0x0f37.
     */
    public static final int wp_turn_on_bluetooth_button = 0x7f0a0f35;
    public static final int wp_turn_on_exact_alarm_button = 0x7f0a0f36;
    public static final int wp_turn_on_location_button = 0x7f0a0f37;
    /**
     * The eight wp_two_factor_ fields occupy 0x0f38 through 0x0f3f. onboarding comes before opt_in
     * because 'n' precedes 'p'.
     */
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
    /**
     * The wp_video_ fields span 0x0f4d through 0x0f5e. The visit_ entries come after
     * view_container because "vie" sorts before "vis".
     */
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
    /**
     * wp_web_view_container, wp_webserversearch_searchbox and wp_webview take 0x0f69, 0x0f6a and
     * 0x0f6b, since '_' < 's' < 'v' after "web".
     */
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
     * wrap comes after every wp_ name because, at the second letter, 'p' (0x70) precedes 'r'
     * (0x72). It is also the prefix of the four wrap_ fields after it.
     */
    public static final int wrap = 0x7f0a0f72;
    public static final int wrap_button_one = 0x7f0a0f73;
    public static final int wrap_button_two = 0x7f0a0f74;
    public static final int wrap_content = 0x7f0a0f75;
    public static final int wrap_content_constrained = 0x7f0a0f76;
    /**
     * x_left takes 0x0f78, two above wrap_content_constrained; from here to zoom, each field is
     * again one above the one before.
     */
    public static final int x_left = 0x7f0a0f78;
    public static final int x_right = 0x7f0a0f79;
    public static final int zero_corner_chip = 0x7f0a0f7a;
    public static final int zip = 0x7f0a0f7b;
    /**
     * zoom holds the highest value in the class, 0x7f0a0f7c, which is 2131365756 in decimal
     * (2131361792 + 3964).
     */
    public static final int zoom = 0x7f0a0f7c;

    static {
        // Runs once, during class initialization, before any blank final can be observed by other
        // code. Assignments run in text order, and since none reads another field, their order has
        // no effect on the results. Here brightcove_video_view becomes 0x7f0a019c, which is
        // 2131362204 in decimal.
        brightcove_video_view = 0x7f0a019c;
        button_accept = 0x7f0a01ae;
        button_decline = 0x7f0a01bd;
        button_progress = 0x7f0a01cd;
        button_text = 0x7f0a01d2;
        checked_text = 0x7f0a01fa;
        chooseVideo = 0x7f0a0203;
        close_button = 0x7f0a0210;
        dialog_message = 0x7f0a029e;
        dialog_title = 0x7f0a029f;
        email_sub_text = 0x7f0a02dc;
        flow_location_info = 0x7f0a03a2;
        group_directions = 0x7f0a03c2;
        image_view_end_icon = 0x7f0a040f;
        image_view_pin = 0x7f0a041f;
        inner_content = 0x7f0a0428;
        input_address = 0x7f0a042a;
        input_city = 0x7f0a042b;
        input_dob = 0x7f0a042c;
        input_email = 0x7f0a042e;
        input_feedback = 0x7f0a042f;
        input_first_name = 0x7f0a0430;
        input_last_name = 0x7f0a0431;
        input_middle_name = 0x7f0a0437;
        // These three assignments give input_part_one, input_part_three and input_part_two
        // consecutive values. A caller that walks them numerically visits "three" before "two".
        input_part_one = 0x7f0a0438;
        input_part_three = 0x7f0a0439;
        input_part_two = 0x7f0a043a;
        input_phone = 0x7f0a043c;
        input_zip_code = 0x7f0a043d;
        item_clear = 0x7f0a0445;
        layout_app_bar = 0x7f0a0453;
        layout_collapsing_toolbar = 0x7f0a0460;
        layout_dots = 0x7f0a046d;
        layout_header = 0x7f0a047f;
        layout_root = 0x7f0a0497;
        loading_button = 0x7f0a04c2;
        location_circle_image = 0x7f0a04c7;
        location_contact_info = 0x7f0a04c8;
        location_vertical_divider = 0x7f0a04d9;
        multiSelectRecycler = 0x7f0a0592;
        multiselect_checkBox = 0x7f0a0595;
        multiselect_text = 0x7f0a0598;
        nested_scroll_view = 0x7f0a05ae;
        phone_sub_text = 0x7f0a060a;
        play_button = 0x7f0a0622;
        progress_bar = 0x7f0a063b;
        question_button_left = 0x7f0a0641;
        question_button_right = 0x7f0a0642;
        snackbar_text = 0x7f0a06ca;
        spinner_gender = 0x7f0a06d9;
        spinner_state = 0x7f0a06da;
        termsWebview = 0x7f0a0722;
        text_view_address = 0x7f0a0741;
        text_view_city = 0x7f0a0751;
        text_view_directions = 0x7f0a0757;
        text_view_distance_extra = 0x7f0a0759;
        text_view_dob = 0x7f0a075a;
        text_view_email = 0x7f0a075d;
        text_view_error = 0x7f0a075f;
        text_view_first_name = 0x7f0a0764;
        text_view_header = 0x7f0a0768;
        text_view_info_extra = 0x7f0a076c;
        text_view_last_name = 0x7f0a076e;
        text_view_location_address = 0x7f0a076f;
        text_view_location_distance = 0x7f0a0773;
        text_view_location_name = 0x7f0a0775;
        text_view_location_phone = 0x7f0a0778;
        text_view_middle_name = 0x7f0a077f;
        text_view_phone = 0x7f0a0788;
        text_view_reason_visit = 0x7f0a0792;
        text_view_state = 0x7f0a07a2;
        text_view_toggle_one = 0x7f0a07a9;
        text_view_toggle_two = 0x7f0a07aa;
        text_view_zip_code = 0x7f0a07b4;
        toggle_expand_button = 0x7f0a07d5;
        toggle_one = 0x7f0a07d8;
        toggle_two = 0x7f0a07db;
        toolbar = 0x7f0a07dc;
        toolbar_pinned = 0x7f0a07dd;
        videoMode = 0x7f0a081c;
        videoModeExplanation = 0x7f0a081d;
        video_preview = 0x7f0a0820;
        view_pager = 0x7f0a082f;
        // webview gets the highest value assigned in this block, 0x7f0a083a. Once this line has
        // run, every blank final holds its value and class initialization is complete.
        webview = 0x7f0a083a;
    }

    /**
     * Private, so only code inside this class could create an instance. No code in the class calls
     * it, which leaves the fields reachable only through the class name.
     */
    private R$id() {
    }
}
