package com.melveria.feedback;

/**
 * Holds only static final int fields set to constant literals. Java inlines such compile-time
 * constants into every class that reads them, so code that uses these fields keeps the old numbers
 * until it is recompiled too. Every value shares the upper half 0x7f0a. The lower half counts up
 * by exactly one per field, in the order the names are listed. Because of that, two names never
 * share a number, and adding or removing a name moves every value after it.
 */
public final class R$id {
  /**
   * This is the lowest value here, 0x7f0a090a. Each later field adds one, so the value at any
   * position is this base plus its distance from here. For example, wp_bottom_spacer, five fields
   * down, is 0x7f0a090a + 5 = 0x7f0a090f.
   */
  public static final int wp_bottom_button_barrier = 0x7f0a090a;
  public static final int wp_bottom_buttons_container = 0x7f0a090b;
  public static final int wp_bottom_entry = 0x7f0a090c;
  public static final int wp_bottom_label_group = 0x7f0a090d;
  public static final int wp_bottom_navigation = 0x7f0a090e;
  public static final int wp_bottom_spacer = 0x7f0a090f;
  public static final int wp_bottom_warning_textview = 0x7f0a0910;
  public static final int wp_button_icon = 0x7f0a0911;
  public static final int wp_button_spacer_middle = 0x7f0a0912;
  public static final int wp_button_text = 0x7f0a0913;
  public static final int wp_calendar_button = 0x7f0a0914;
  public static final int wp_call_button = 0x7f0a0915;
  public static final int wp_call_clinic = 0x7f0a0916;
  public static final int wp_campaign_detail_fragment = 0x7f0a0917;
  public static final int wp_campaign_info_loading = 0x7f0a0918;
  public static final int wp_campaign_info_root = 0x7f0a0919;
  public static final int wp_campaign_info_scrollView = 0x7f0a091a;
  public static final int wp_campaign_info_text = 0x7f0a091b;
  /**
   * The names sort by raw character code, not alphabetically ignoring case or punctuation. That is
   * why wp_campaign_info_text sorts before these: '_' (0x5F) is lower than 'c' (0x63).
   */
  public static final int wp_campaigncardlistitem_actionStatus = 0x7f0a091c;
  public static final int wp_campaigncardlistitem_actionStatusIcon = 0x7f0a091d;
  public static final int wp_campaigncardlistitem_actionStatusText = 0x7f0a091e;
  public static final int wp_campaigncardlistitem_action_link = 0x7f0a091f;
  public static final int wp_campaigncardlistitem_action_link_icon = 0x7f0a0920;
  public static final int wp_campaigncardlistitem_action_link_last_visited_text = 0x7f0a0921;
  public static final int wp_campaigncardlistitem_action_link_text = 0x7f0a0922;
  public static final int wp_campaigncardlistitem_action_separator = 0x7f0a0923;
  public static final int wp_campaigncardlistitem_dismiss = 0x7f0a0924;
  public static final int wp_campaigncardlistitem_image = 0x7f0a0925;
  public static final int wp_campaigncardlistitem_infoLink = 0x7f0a0926;
  public static final int wp_campaigncardlistitem_text = 0x7f0a0927;
  public static final int wp_campaigncardlistitem_title = 0x7f0a0928;
  public static final int wp_campaigns_card_view = 0x7f0a0929;
  /**
   * wp_cancelAppt_loadingDialog comes before wp_cancel_appt_reasons_chevron because uppercase 'A'
   * (0x41) is lower than '_' (0x5F). A case-insensitive sort would put them in a different order,
   * and every number after them would change.
   */
  public static final int wp_cancelAppt_loadingDialog = 0x7f0a092a;
  public static final int wp_cancel_appt_reasons_chevron = 0x7f0a092b;
  public static final int wp_cancel_button = 0x7f0a092c;
  public static final int wp_cancel_button_top_separator = 0x7f0a092d;
  public static final int wp_cancel_label = 0x7f0a092e;
  public static final int wp_cancel_root = 0x7f0a092f;
  public static final int wp_cancel_views = 0x7f0a0930;
  public static final int wp_card_content = 0x7f0a0931;
  public static final int wp_card_view = 0x7f0a0932;
  public static final int wp_careteam_filter_spinner = 0x7f0a0933;
  public static final int wp_careteam_filter_spinner_label = 0x7f0a0934;
  public static final int wp_careteam_h2g_banner = 0x7f0a0935;
  public static final int wp_careteam_hidden_providers_checkbox = 0x7f0a0936;
  public static final int wp_careteam_inactive_members_checkbox = 0x7f0a0937;
  public static final int wp_careteam_outpatient_providerdetail_fragment_cant_hide_provider = 0x7f0a0938;
  public static final int wp_careteam_outpatient_providerdetail_fragment_external_data_badge = 0x7f0a0939;
  public static final int wp_careteam_outpatient_providerdetail_fragment_external_org_list = 0x7f0a093a;
  public static final int wp_careteam_outpatient_providerdetail_fragment_hidebutton = 0x7f0a093b;
  public static final int wp_careteam_outpatient_providerdetail_fragment_messagebutton = 0x7f0a093c;
  public static final int wp_careteam_outpatient_providerdetail_fragment_name = 0x7f0a093d;
  public static final int wp_careteam_outpatient_providerdetail_fragment_photo_group = 0x7f0a093e;
  public static final int wp_careteam_outpatient_providerdetail_fragment_role = 0x7f0a093f;
  public static final int wp_careteam_outpatient_providerdetail_fragment_root = 0x7f0a0940;
  public static final int wp_careteam_outpatient_providerdetail_fragment_schedulebutton = 0x7f0a0941;
  public static final int wp_careteam_outpatient_providerdetail_fragment_specialty = 0x7f0a0942;
  public static final int wp_careteam_outpatient_providerdetail_fragment_viewdetailsbutton = 0x7f0a0943;
  public static final int wp_careteam_providerbio_header = 0x7f0a0944;
  public static final int wp_careteam_providerbio_header_featured_image = 0x7f0a0945;
  public static final int wp_careteam_providerbio_header_featured_text = 0x7f0a0946;
  public static final int wp_careteam_providerbio_header_featured_view = 0x7f0a0947;
  public static final int wp_careteam_providerbio_header_image = 0x7f0a0948;
  public static final int wp_careteam_providerbio_header_last_in_room_time_image = 0x7f0a0949;
  public static final int wp_careteam_providerbio_header_last_in_room_time_text = 0x7f0a094a;
  public static final int wp_careteam_providerbio_header_last_in_room_time_view = 0x7f0a094b;
  public static final int wp_careteam_providerbio_header_member_status = 0x7f0a094c;
  public static final int wp_careteam_providerbio_header_name = 0x7f0a094d;
  public static final int wp_careteam_providerbio_header_role = 0x7f0a094e;
  public static final int wp_careteam_providerbio_header_separator = 0x7f0a094f;
  public static final int wp_careteam_providerbio_header_title_view = 0x7f0a0950;
  public static final int wp_careteam_providerbio_loadingview = 0x7f0a0951;
  public static final int wp_careteam_providerbio_no_bio_text_view = 0x7f0a0952;
  public static final int wp_careteam_providerbio_question = 0x7f0a0953;
  public static final int wp_careteam_providerbio_question_answer = 0x7f0a0954;
  public static final int wp_careteam_providerbio_question_question = 0x7f0a0955;
  public static final int wp_careteam_providerbio_recyclerview = 0x7f0a0956;
  public static final int wp_careteam_providerlist_content_layout = 0x7f0a0957;
  public static final int wp_careteam_providerlist_emptylist_textview = 0x7f0a0958;
  public static final int wp_careteam_providerlist_filter_menu = 0x7f0a0959;
  public static final int wp_careteam_providerlist_filter_menu_showhidden_item = 0x7f0a095a;
  public static final int wp_careteam_providerlist_filter_menu_showinactive_item = 0x7f0a095b;
  public static final int wp_careteam_providerlist_filter_menu_sortby_group = 0x7f0a095c;
  public static final int wp_careteam_providerlist_filter_menu_sortby_item = 0x7f0a095d;
  public static final int wp_careteam_providerlist_filter_menu_sortby_most_recently_visited_item = 0x7f0a095e;
  public static final int wp_careteam_providerlist_filter_menu_sortby_name_item = 0x7f0a095f;
  public static final int wp_careteam_providerlist_filter_menu_sortby_recency_item = 0x7f0a0960;
  public static final int wp_careteam_providerlist_filter_menu_sortby_relevance_item = 0x7f0a0961;
  public static final int wp_careteam_providerlist_filter_menu_sortby_role_item = 0x7f0a0962;
  public static final int wp_careteam_providerlist_filter_menu_sortby_specialty_item = 0x7f0a0963;
  public static final int wp_careteam_providerlist_item_content_layout = 0x7f0a0964;
  public static final int wp_careteam_providerlist_item_hidden_provider_icon = 0x7f0a0965;
  public static final int wp_careteam_providerlist_item_icon = 0x7f0a0966;
  public static final int wp_careteam_providerlist_item_image = 0x7f0a0967;
  public static final int wp_careteam_providerlist_item_inactive_status = 0x7f0a0968;
  public static final int wp_careteam_providerlist_item_name = 0x7f0a0969;
  public static final int wp_careteam_providerlist_item_role_line1 = 0x7f0a096a;
  public static final int wp_careteam_providerlist_item_role_line2 = 0x7f0a096b;
  public static final int wp_careteam_providerlist_learn_more_button = 0x7f0a096c;
  public static final int wp_careteam_providerlist_learn_more_divider = 0x7f0a096d;
  public static final int wp_careteam_providerlist_learn_more_layout = 0x7f0a096e;
  public static final int wp_careteam_providerlist_loadingview = 0x7f0a096f;
  public static final int wp_careteam_providerlist_menucontainerview = 0x7f0a0970;
  public static final int wp_careteam_providerlist_recyclerview = 0x7f0a0971;
  public static final int wp_careteam_providerlist_switchercontainerview = 0x7f0a0972;
  public static final int wp_careteam_sectionheader_textview = 0x7f0a0973;
  public static final int wp_careteam_spinner_item_textview = 0x7f0a0974;
  public static final int wp_careteam_widget_encounter_errortext = 0x7f0a0975;
  public static final int wp_careteam_widget_encounter_linearlayout = 0x7f0a0976;
  public static final int wp_careteam_widget_encounter_loadingview = 0x7f0a0977;
  public static final int wp_careteam_widget_encounter_provider_item_icon = 0x7f0a0978;
  public static final int wp_careteam_widget_encounter_provider_item_image = 0x7f0a0979;
  public static final int wp_careteam_widget_encounter_provider_item_name = 0x7f0a097a;
  public static final int wp_careteam_widget_encounter_provider_item_role = 0x7f0a097b;
  public static final int wp_careteam_widget_encounter_seeall_icon = 0x7f0a097c;
  public static final int wp_careteam_widget_encounter_seeall_label = 0x7f0a097d;
  public static final int wp_careteam_widget_encounter_seeall_separator = 0x7f0a097e;
  public static final int wp_careteam_widget_encounter_seeall_view = 0x7f0a097f;
  public static final int wp_careteam_widget_linearlayout = 0x7f0a0980;
  public static final int wp_careteam_widget_manage_all_icon = 0x7f0a0981;
  public static final int wp_careteam_widget_manage_all_label = 0x7f0a0982;
  public static final int wp_careteam_widget_manage_all_separator = 0x7f0a0983;
  public static final int wp_careteam_widget_manage_all_view = 0x7f0a0984;
  public static final int wp_careteam_widget_no_member_label = 0x7f0a0985;
  public static final int wp_cell_separator = 0x7f0a0986;
  public static final int wp_change_modes = 0x7f0a0987;
  public static final int wp_change_password_icon = 0x7f0a0988;
  public static final int wp_change_password_textview = 0x7f0a0989;
  public static final int wp_change_shortcuts_button = 0x7f0a098a;
  public static final int wp_check_in_status_action_button = 0x7f0a098b;
  public static final int wp_check_in_status_body = 0x7f0a098c;
  public static final int wp_check_in_status_icon = 0x7f0a098d;
  public static final int wp_check_in_status_root_linearlayout = 0x7f0a098e;
  public static final int wp_check_in_status_title = 0x7f0a098f;
  public static final int wp_checked_textview = 0x7f0a0990;
  public static final int wp_chevron_icon = 0x7f0a0991;
  public static final int wp_circle_view = 0x7f0a0992;
  public static final int wp_close_button = 0x7f0a0993;
  public static final int wp_code_edit_text = 0x7f0a0994;
  public static final int wp_color_picker_view = 0x7f0a0995;
  public static final int wp_color_text_view = 0x7f0a0996;
  public static final int wp_communication_preferences = 0x7f0a0997;
  public static final int wp_communication_preferences_email_phone_preview = 0x7f0a0998;
  public static final int wp_communication_preferences_textview = 0x7f0a0999;
  public static final int wp_community_datasource_error_indicator = 0x7f0a099a;
  public static final int wp_community_datasource_listroot = 0x7f0a099b;
  public static final int wp_community_datasource_logo = 0x7f0a099c;
  public static final int wp_community_datasource_name = 0x7f0a099d;
  public static final int wp_community_datasource_scroll = 0x7f0a099e;
  public static final int wp_community_datasource_title = 0x7f0a099f;
  public static final int wp_community_list_loading = 0x7f0a09a0;
  public static final int wp_community_manage_my_accounts_container = 0x7f0a09a1;
  public static final int wp_community_manage_my_accounts_row_subtitle = 0x7f0a09a2;
  public static final int wp_community_onboarding_activities_external_data_badge = 0x7f0a09a3;
  public static final int wp_community_onboarding_activities_item_container = 0x7f0a09a4;
  public static final int wp_community_onboarding_activities_item_grid = 0x7f0a09a5;
  public static final int wp_community_onboarding_activities_item_image = 0x7f0a09a6;
  public static final int wp_community_onboarding_activities_item_label = 0x7f0a09a7;
  public static final int wp_community_onboarding_container = 0x7f0a09a8;
  public static final int wp_community_onboarding_introduction_image = 0x7f0a09a9;
  public static final int wp_community_onboarding_subtitle = 0x7f0a09aa;
  public static final int wp_community_onboarding_title = 0x7f0a09ab;
  public static final int wp_component_frame = 0x7f0a09ac;
  public static final int wp_component_popup_action_bar = 0x7f0a09ad;
  public static final int wp_compose_attachmentloading = 0x7f0a09ae;
  public static final int wp_confirm_password_edittext = 0x7f0a09af;
  public static final int wp_confirm_password_header = 0x7f0a09b0;
  public static final int wp_container_layout = 0x7f0a09b1;
  public static final int wp_content = 0x7f0a09b2;
  public static final int wp_content_container = 0x7f0a09b3;
  public static final int wp_content_container_parent = 0x7f0a09b4;
  public static final int wp_content_container_view = 0x7f0a09b5;
  public static final int wp_content_header = 0x7f0a09b6;
  public static final int wp_content_layout = 0x7f0a09b7;
  public static final int wp_content_view = 0x7f0a09b8;
  public static final int wp_continue_button = 0x7f0a09b9;
  public static final int wp_copyright_row = 0x7f0a09ba;
  public static final int wp_copyright_textview = 0x7f0a09bb;
  public static final int wp_core_button_set = 0x7f0a09bc;
  public static final int wp_core_onboarding_main_view = 0x7f0a09bd;
  /**
   * wp_count is a prefix of wp_countryFlag, so the shorter name comes first and gets the lower
   * value, 0x7f0a09be against 0x7f0a09bf.
   */
  public static final int wp_count = 0x7f0a09be;
  public static final int wp_countryFlag = 0x7f0a09bf;
  public static final int wp_countryLabel = 0x7f0a09c0;
  public static final int wp_coverage = 0x7f0a09c1;
  /**
   * Mixed case follows the same code-point order. 'D' sorts before 'N' here, and on the next lines
   * wp_coverageName (with 'N', 0x4E) comes before wp_coveragesList (with 's', 0x73).
   */
  public static final int wp_coverageDetailsPager = 0x7f0a09c2;
  public static final int wp_coverageName = 0x7f0a09c3;
  public static final int wp_coveragesList = 0x7f0a09c4;
  public static final int wp_covid_barcode_bottom_sheet_content = 0x7f0a09c5;
  public static final int wp_covid_barcode_bottom_sheet_hide_button = 0x7f0a09c6;
  public static final int wp_covid_barcode_card_image = 0x7f0a09c7;
  public static final int wp_covid_barcode_card_set_number = 0x7f0a09c8;
  public static final int wp_covid_qr_display_patient_dob = 0x7f0a09c9;
  public static final int wp_covid_qr_display_patient_name = 0x7f0a09ca;
  public static final int wp_covid_qr_display_patient_photo = 0x7f0a09cb;
  public static final int wp_covid_quick_access_circle = 0x7f0a09cc;
  public static final int wp_covid_quick_access_header = 0x7f0a09cd;
  public static final int wp_covid_quick_access_icon = 0x7f0a09ce;
  public static final int wp_covid_quick_access_secondary_icon = 0x7f0a09cf;
  public static final int wp_covid_resource_link_divider_line = 0x7f0a09d0;
  public static final int wp_covid_resource_link_icon = 0x7f0a09d1;
  public static final int wp_covid_resource_link_root = 0x7f0a09d2;
  public static final int wp_covid_resource_link_textview = 0x7f0a09d3;
  public static final int wp_covid_screenings_card = 0x7f0a09d4;
  public static final int wp_covid_screenings_list = 0x7f0a09d5;
  public static final int wp_covid_status_all_results_button = 0x7f0a09d6;
  public static final int wp_covid_status_all_results_button_image = 0x7f0a09d7;
  public static final int wp_covid_status_all_results_button_text = 0x7f0a09d8;
  public static final int wp_covid_status_animated_content = 0x7f0a09d9;
  public static final int wp_covid_status_bottom_sheet_details = 0x7f0a09da;
  public static final int wp_covid_status_bottom_sheet_hide_button = 0x7f0a09db;
  public static final int wp_covid_status_card_patient_dob = 0x7f0a09dc;
  public static final int wp_covid_status_card_patient_info = 0x7f0a09dd;
  public static final int wp_covid_status_card_patient_name = 0x7f0a09de;
  public static final int wp_covid_status_card_patient_photo = 0x7f0a09df;
  public static final int wp_covid_status_content_list = 0x7f0a09e0;
  public static final int wp_covid_status_content_root = 0x7f0a09e1;
  public static final int wp_covid_status_detail_row_card = 0x7f0a09e2;
  public static final int wp_covid_status_detail_row_custom_subtext_holder = 0x7f0a09e3;
  public static final int wp_covid_status_detail_row_icon = 0x7f0a09e4;
  public static final int wp_covid_status_detail_row_info_banner = 0x7f0a09e5;
  public static final int wp_covid_status_detail_row_info_banner_button_holder = 0x7f0a09e6;
  public static final int wp_covid_status_detail_row_info_banner_holder = 0x7f0a09e7;
  public static final int wp_covid_status_detail_row_info_banner_icon = 0x7f0a09e8;
  public static final int wp_covid_status_detail_row_info_banner_loading = 0x7f0a09e9;
  public static final int wp_covid_status_detail_row_info_banner_primary_button = 0x7f0a09ea;
  public static final int wp_covid_status_detail_row_info_banner_secondary_button = 0x7f0a09eb;
  public static final int wp_covid_status_detail_row_info_banner_text = 0x7f0a09ec;
  public static final int wp_covid_status_detail_row_info_banner_title = 0x7f0a09ed;
  public static final int wp_covid_status_detail_row_primary_content = 0x7f0a09ee;
  public static final int wp_covid_status_detail_row_primary_text = 0x7f0a09ef;
  public static final int wp_covid_status_detail_row_root = 0x7f0a09f0;
  public static final int wp_covid_status_detail_row_secondary_text = 0x7f0a09f1;
  public static final int wp_covid_status_detail_row_simple_subtext = 0x7f0a09f2;
  public static final int wp_covid_status_detail_row_subtext_section = 0x7f0a09f3;
  public static final int wp_covid_status_detail_row_tertiary_text = 0x7f0a09f4;
  public static final int wp_covid_status_detail_row_toggle = 0x7f0a09f5;
  public static final int wp_covid_status_details_holder = 0x7f0a09f6;
  public static final int wp_covid_status_disclaimer_divider = 0x7f0a09f7;
  public static final int wp_covid_status_enable_prelogin_banner = 0x7f0a09f8;
  public static final int wp_covid_status_enable_prelogin_banner_holder = 0x7f0a09f9;
  public static final int wp_covid_status_enable_prelogin_banner_icon = 0x7f0a09fa;
  public static final int wp_covid_status_enable_prelogin_banner_text = 0x7f0a09fb;
  public static final int wp_covid_status_enable_prelogin_dismiss_button = 0x7f0a09fc;
  public static final int wp_covid_status_enable_prelogin_learnmore_button = 0x7f0a09fd;
  public static final int wp_covid_status_enable_status_preview_container = 0x7f0a09fe;
  /**
   * The counter reaches 0x7f0a09ff here. The next field carries into the next hex digit and
   * becomes 0x7f0a0a00 rather than wrapping, so the run stays one continuous sequence.
   */
  public static final int wp_covid_status_enable_status_preview_toggle = 0x7f0a09ff;
  /**
   * This is the first value after the carry, 0x7f0a0a00 = 0x7f0a09ff + 1. Names on both sides of
   * it still follow the same one-per-field spacing.
   */
  public static final int wp_covid_status_errortext = 0x7f0a0a00;
  public static final int wp_covid_status_h2g_banner = 0x7f0a0a01;
  public static final int wp_covid_status_hx_result_divider = 0x7f0a0a02;
  public static final int wp_covid_status_hx_result_text = 0x7f0a0a03;
  public static final int wp_covid_status_hx_results = 0x7f0a0a04;
  public static final int wp_covid_status_hx_results_disclaimer = 0x7f0a0a05;
  public static final int wp_covid_status_hx_results_header = 0x7f0a0a06;
  public static final int wp_covid_status_hx_results_list = 0x7f0a0a07;
  public static final int wp_covid_status_hx_screenings = 0x7f0a0a08;
  public static final int wp_covid_status_hx_screenings_disclaimer = 0x7f0a0a09;
  public static final int wp_covid_status_hx_screenings_header = 0x7f0a0a0a;
  public static final int wp_covid_status_hx_screenings_list = 0x7f0a0a0b;
  public static final int wp_covid_status_hx_status_icon = 0x7f0a0a0c;
  public static final int wp_covid_status_hx_status_primary_text = 0x7f0a0a0d;
  public static final int wp_covid_status_hx_status_subtext = 0x7f0a0a0e;
  public static final int wp_covid_status_loading_frame = 0x7f0a0a0f;
  public static final int wp_covid_status_loadingview = 0x7f0a0a10;
  public static final int wp_covid_status_main_button_holder = 0x7f0a0a11;
  public static final int wp_covid_status_qr_codes_button = 0x7f0a0a12;
  public static final int wp_covid_status_quick_access_container = 0x7f0a0a13;
  public static final int wp_covid_status_quick_access_label = 0x7f0a0a14;
  public static final int wp_covid_status_quick_access_options = 0x7f0a0a15;
  public static final int wp_covid_status_quick_access_toggle = 0x7f0a0a16;
  public static final int wp_covid_status_resources = 0x7f0a0a17;
  public static final int wp_covid_status_resources_list = 0x7f0a0a18;
  public static final int wp_covid_status_resources_list_header = 0x7f0a0a19;
  public static final int wp_covid_status_resources_top_divider = 0x7f0a0a1a;
  public static final int wp_covid_status_results_header = 0x7f0a0a1b;
  public static final int wp_covid_status_screening_link = 0x7f0a0a1c;
  public static final int wp_covid_status_screening_link_divider = 0x7f0a0a1d;
  public static final int wp_covid_status_screening_link_image = 0x7f0a0a1e;
  public static final int wp_covid_status_screening_link_text = 0x7f0a0a1f;
  public static final int wp_covid_status_screening_subtext = 0x7f0a0a20;
  public static final int wp_covid_status_screening_subtext_container = 0x7f0a0a21;
  public static final int wp_covid_status_screening_subtext_holder = 0x7f0a0a22;
  public static final int wp_covid_status_screenings_header = 0x7f0a0a23;
  public static final int wp_covid_status_screenings_holder = 0x7f0a0a24;
  public static final int wp_covid_status_share_button = 0x7f0a0a25;
  public static final int wp_covid_status_test_details_container = 0x7f0a0a26;
  public static final int wp_covid_status_test_results_holder = 0x7f0a0a27;
  public static final int wp_covid_status_test_subtext = 0x7f0a0a28;
  public static final int wp_covid_status_test_subtext_collected = 0x7f0a0a29;
  public static final int wp_covid_status_test_subtext_collected_label = 0x7f0a0a2a;
  public static final int wp_covid_status_test_subtext_container = 0x7f0a0a2b;
  public static final int wp_covid_status_test_subtext_holder = 0x7f0a0a2c;
  public static final int wp_covid_status_test_subtext_name = 0x7f0a0a2d;
  public static final int wp_covid_status_test_subtext_name_label = 0x7f0a0a2e;
  public static final int wp_covid_status_test_subtext_performed = 0x7f0a0a2f;
  public static final int wp_covid_status_test_subtext_performed_label = 0x7f0a0a30;
  public static final int wp_covid_status_test_subtext_resulted = 0x7f0a0a31;
  public static final int wp_covid_status_test_subtext_resulted_label = 0x7f0a0a32;
  public static final int wp_covid_status_test_subtext_status = 0x7f0a0a33;
  public static final int wp_covid_status_test_subtext_status_label = 0x7f0a0a34;
  public static final int wp_covid_status_vaccinations_holder = 0x7f0a0a35;
  public static final int wp_covid_status_vaccine_dose_not_shareable_warning = 0x7f0a0a36;
  public static final int wp_covid_status_vaccine_dose_subtext_banner = 0x7f0a0a37;
  public static final int wp_covid_status_vaccine_dose_subtext_banner_holder = 0x7f0a0a38;
  /**
   * This is the highest value here, 0x7f0a0a39. Going from 0x090a to 0x0a39 spans 0x12f + 1 = 304
   * consecutive numbers, one for each of the 304 fields listed. So any gap or repeat between
   * neighbours would mean the list is out of step with its numbering.
   */
  public static final int wp_covid_status_vaccine_dose_subtext_banner_icon = 0x7f0a0a39;
}
