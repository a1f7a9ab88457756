/*
 * Maps names to distinct int values and adds no other behaviour: 1,404 static final int fields, no
 * methods, and a private constructor. The values come in runs: within each run, every line is one
 * higher than the line before, and names and values both rise in ASCII order. The first 1,374
 * fields carry constant initializers (hex, then decimal), so they are compile-time constants that
 * the compiler copies into any class that reads them. The last 30 are blank finals filled in by
 * the static block, so they are read from this class at run time. Reading one of those 30 also
 * forces this class to initialize first. Callers use a field by name and pass or compare the int;
 * the class keeps no state that changes after initialization.
 */
package com.melveria.telehealth;

/**
 * Marked final and given only a private constructor, so other code can neither subclass it nor
 * create an instance. Every field is static, so the class works purely as a namespace. The dollar
 * sign is an ordinary identifier character in Java, so source code must name the class exactly as
 * R$id.
 */
public final class R$id {


    /**
     * Opens a run of hex literals that rise by exactly one per line. 0x7f0a08d1 is 2131364049 in
     * decimal, so the next field holds 2131364050. Because this is static final with a constant
     * initializer, it is a compile-time constant. javac writes 2131364049 directly into every
     * class that reads it. Editing the literal here therefore changes nothing in those classes
     * until they are recompiled as well.
     */
    public static final int wp_appointment_request_title = 0x7f0a08d1;
    /**
     * The names in this run sort in ASCII order, and their values follow that order. This name
     * comes after wp_appointment_request_title because 's' follows 'r' at the first differing
     * letter, so it takes the next value, 0x7f0a08d2 (2131364050).
     */
    public static final int wp_appointment_schedule_bottom_button = 0x7f0a08d2;
    public static final int wp_appointment_start_date_label = 0x7f0a08d3;
    public static final int wp_appointment_start_time_label = 0x7f0a08d4;
    /**
     * The name alone decides which of these ints a caller gets. Two fields with similar names
     * still hold different numbers, so mixing up a name silently yields a different value rather
     * than a compile error.
     */
    public static final int wp_appointment_view_pager = 0x7f0a08d5;
    public static final int wp_appointment_visit_name_label = 0x7f0a08d6;
    public static final int wp_appointment_visit_status_label = 0x7f0a08d7;
    public static final int wp_appointment_visit_title = 0x7f0a08d8;
    /**
     * wp_apt sorts after wp_appointment because the fourth letter after the prefix is 't' against
     * 'p'. That places it at 0x7f0a08d9 (2131364057), directly after wp_appointment_visit_title at
     * 0x7f0a08d8.
     */
    public static final int wp_apt_arrival_setting_container = 0x7f0a08d9;
    public static final int wp_apt_arrival_setting_switch = 0x7f0a08da;
    public static final int wp_apt_arrival_setting_switch_icon = 0x7f0a08db;
    public static final int wp_apt_monitoring_activity_container = 0x7f0a08dc;
    /**
     * Within the wp_apt_monitoring_activity_ group the suffixes container, emptystate and
     * recyclerview sort as 'c' < 'e' < 'r'. They therefore take 0x08dc, 0x08dd and 0x08de in that
     * order.
     */
    public static final int wp_apt_monitoring_activity_emptystate = 0x7f0a08dd;
    public static final int wp_apt_monitoring_activity_recyclerview = 0x7f0a08de;
    public static final int wp_arrival_info_container = 0x7f0a08df;
    public static final int wp_arrival_instructions_label = 0x7f0a08e0;
    public static final int wp_arrival_instructions_showmorebutton = 0x7f0a08e1;
    public static final int wp_arrival_location_label = 0x7f0a08e2;
    /**
     * wp_arrival_time_label (0x7f0a08e3, 2131364067) and wp_arrive_time_label on the next line
     * (0x7f0a08e4, 2131364068) differ by one letter but are separate fields with separate values.
     * Code that tests for one will not match the other.
     */
    public static final int wp_arrival_time_label = 0x7f0a08e3;
    public static final int wp_arrive_time_label = 0x7f0a08e4;
    public static final int wp_attachment_icon_view = 0x7f0a08e5;
    public static final int wp_authenticate_code_button = 0x7f0a08e6;
    public static final int wp_avs_warning_message = 0x7f0a08e7;
    /**
     * A short, generic name like this is still a single field with a single value, 0x7f0a08e8
     * (2131364072). Every reader of wp_back_button gets that same number.
     */
    public static final int wp_back_button = 0x7f0a08e8;
    public static final int wp_banner_action_button = 0x7f0a08e9;
    public static final int wp_banner_back_card_view = 0x7f0a08ea;
    public static final int wp_banner_body_constraint_layout = 0x7f0a08eb;
    public static final int wp_banner_card_view = 0x7f0a08ec;
    public static final int wp_banner_content_label = 0x7f0a08ed;
    /**
     * The wp_banner_ fields run from 0x08e9 to 0x08f6, fourteen consecutive values. wp_banner_text
     * (0x08f2) sorts before wp_banner_text_large_font (0x08f3) because a name that is a prefix of
     * another sorts first.
     */
    public static final int wp_banner_header = 0x7f0a08ee;
    public static final int wp_banner_icon = 0x7f0a08ef;
    public static final int wp_banner_root = 0x7f0a08f0;
    public static final int wp_banner_subtext = 0x7f0a08f1;
    public static final int wp_banner_text = 0x7f0a08f2;
    public static final int wp_banner_text_large_font = 0x7f0a08f3;
    public static final int wp_banner_text_large_font_container = 0x7f0a08f4;
    public static final int wp_banner_text_tap_for_detail = 0x7f0a08f5;
    public static final int wp_banner_title = 0x7f0a08f6;
    /**
     * 0x7f0a08f7 is 2131364087. The hex and decimal forms are interchangeable int literals, so the
     * choice of base never changes how a value compares or is passed.
     */
    public static final int wp_bar_graph = 0x7f0a08f7;
    public static final int wp_barcode_detail_label = 0x7f0a08f8;
    public static final int wp_barcode_header_label = 0x7f0a08f9;
    public static final int wp_barcode_holder = 0x7f0a08fa;
    public static final int wp_barcode_image_view = 0x7f0a08fb;
    public static final int wp_barcode_key_label = 0x7f0a08fc;
    public static final int wp_barcode_root_view = 0x7f0a08fd;
    public static final int wp_begin_enrollment_button = 0x7f0a08fe;
    public static final int wp_billing_system = 0x7f0a08ff;
    public static final int wp_biometric_row = 0x7f0a0900;
    public static final int wp_biometric_toggle = 0x7f0a0901;
    public static final int wp_bluetooth_card = 0x7f0a0902;
    public static final int wp_bluetooth_confirmation_text_view = 0x7f0a0903;
    public static final int wp_bluetooth_confirmation_view = 0x7f0a0904;
    public static final int wp_bluetooth_image_view = 0x7f0a0905;
    public static final int wp_bluetooth_learn_more_button = 0x7f0a0906;
    public static final int wp_bluetooth_text_view = 0x7f0a0907;
    public static final int wp_blur_holder = 0x7f0a0908;
    /**
     * The run continues one value per line, so wp_body_view at 0x7f0a0909 lies 56 above the run's
     * start at 0x7f0a08d1 (0x909 - 0x8d1 = 0x38 = 56). It is also 56 lines further down, which
     * shows how position and value track each other here.
     */
    public static final int wp_body_view = 0x7f0a0909;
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
    /**
     * 0x7f0a0914 is 2131364116. This block keeps ASCII order after wp_button_text because "wp_c"
     * sorts after "wp_b".
     */
    public static final int wp_calendar_button = 0x7f0a0914;
    public static final int wp_call_button = 0x7f0a0915;
    public static final int wp_call_clinic = 0x7f0a0916;
    public static final int wp_campaign_detail_fragment = 0x7f0a0917;
    public static final int wp_campaign_info_loading = 0x7f0a0918;
    public static final int wp_campaign_info_root = 0x7f0a0919;
    public static final int wp_campaign_info_scrollView = 0x7f0a091a;
    public static final int wp_campaign_info_text = 0x7f0a091b;
    /**
     * The uppercase S here sorts before the underscore in wp_campaigncardlistitem_action_link
     * (three lines down), because 'S' is 0x53 and '_' is 0x5F. So actionStatus takes 0x091c
     * (2131364124) and action_link takes 0x091f (2131364127).
     */
    public static final int wp_campaigncardlistitem_actionStatus = 0x7f0a091c;
    /**
     * actionStatusIcon and actionStatusText extend actionStatus. A name that is a prefix of
     * another sorts first, so the three take 0x091c, 0x091d and 0x091e.
     */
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
     * The uppercase A in wp_cancelAppt_loadingDialog (0x53-range letters run from 0x41) sorts
     * before the underscore of wp_cancel_appt_reasons_chevron. This field therefore gets
     * 0x7f0a092a (2131364138) and the next line gets 0x7f0a092b (2131364139).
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
    /**
     * The wp_careteam_ group runs from 0x0933 down to the wp_careteam_widget fields at 0x0985: 83
     * consecutive values in ASCII order of the suffixes.
     */
    public static final int wp_careteam_filter_spinner = 0x7f0a0933;
    public static final int wp_careteam_filter_spinner_label = 0x7f0a0934;
    public static final int wp_careteam_h2g_banner = 0x7f0a0935;
    public static final int wp_careteam_hidden_providers_checkbox = 0x7f0a0936;
    public static final int wp_careteam_inactive_members_checkbox = 0x7f0a0937;
    /**
     * Name length plays no part in the value. This long name takes the next value, 0x7f0a0938
     * (2131364152), like any other line in the run.
     */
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
    /**
     * The providerbio_header_ fields sort among themselves by suffix. For example featured_image,
     * featured_text and featured_view follow "i" < "t" < "v" at 0x0945, 0x0946 and 0x0947.
     */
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
    /**
     * The filter_menu block puts the bare name first. After it come showhidden_item and
     * showinactive_item, then the sortby_ entries: sortby_group (0x095c), sortby_item (0x095d),
     * then the sortby_*_item variants in alphabetical order from most_recently_visited (0x095e) to
     * specialty (0x0963).
     */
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
    /**
     * Digit suffixes sort by character code, so role_line1 gets 0x7f0a096a (2131364202) and
     * role_line2 gets 0x7f0a096b (2131364203). A hypothetical role_line10 would sort between them,
     * since '0' sorts before nothing.
     */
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
    /**
     * The wp_careteam_widget_ fields use encounter_*, linearlayout, manage_all_* and
     * no_member_label. They sort 'e' < 'l' < 'm' < 'n', which fixes their order from 0x0975 to
     * 0x0985.
     */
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
    /**
     * wp_cell_separator at 0x7f0a0986 follows wp_careteam_widget_no_member_label at 0x0985.
     * "wp_ce" sorts after "wp_ca" ('e' after 'a'), so the run carries on without a gap.
     */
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
    /**
     * 0x7f0a0994 is 2131364244. Single-purpose names such as wp_code_edit_text still occupy
     * exactly one step in the run.
     */
    public static final int wp_code_edit_text = 0x7f0a0994;
    public static final int wp_color_picker_view = 0x7f0a0995;
    public static final int wp_color_text_view = 0x7f0a0996;
    public static final int wp_communication_preferences = 0x7f0a0997;
    public static final int wp_communication_preferences_email_phone_preview = 0x7f0a0998;
    public static final int wp_communication_preferences_textview = 0x7f0a0999;
    /**
     * The wp_community_ fields sit at 0x099a through 0x09ab, eighteen consecutive values.
     * datasource, list, manage and onboarding sort in that order by their first differing letter.
     */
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
    /**
     * wp_content is a prefix of the next five names, so it sorts first at 0x7f0a09b2 (2131364274).
     * wp_content_container, wp_content_container_parent and wp_content_container_view follow in
     * prefix order.
     */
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
    public static final int wp_count = 0x7f0a09be;
    /**
     * Uppercase F and L sort by character code, so wp_countryFlag (0x09bf, 2131364287) precedes
     * wp_countryLabel (0x09c0).
     */
    public static final int wp_countryFlag = 0x7f0a09bf;
    public static final int wp_countryLabel = 0x7f0a09c0;
    /**
     * wp_coverage (0x09c1) precedes wp_coverageDetailsPager (0x09c2, 2131364290) as its prefix.
     * 'D' < 'N' then places wp_coverageName at 0x09c3. wp_coveragesList comes after all three
     * because lowercase 's' outranks every uppercase letter.
     */
    public static final int wp_coverage = 0x7f0a09c1;
    public static final int wp_coverageDetailsPager = 0x7f0a09c2;
    public static final int wp_coverageName = 0x7f0a09c3;
    public static final int wp_coveragesList = 0x7f0a09c4;
    /**
     * The wp_covid_ fields start here at 0x09c5 and run without a break past 0x0a00 up to
     * wp_covid_status_resources at 0x0a17.
     */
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
    /**
     * The three all_results_button names sort by length of shared prefix: the bare name (0x09d6),
     * then _image (0x09d7), then _text (0x09d8).
     */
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
    /**
     * Within wp_covid_status_detail_row_, custom_subtext_holder sorts before icon and info_banner
     * because 'c' < 'i'. That places it at 0x09e3.
     */
    public static final int wp_covid_status_detail_row_custom_subtext_holder = 0x7f0a09e3;
    public static final int wp_covid_status_detail_row_icon = 0x7f0a09e4;
    /**
     * info_banner is a prefix of the seven info_banner_* names after it, so it comes first at
     * 0x09e5. button_holder, holder, icon, loading, primary_button, secondary_button, text and
     * title follow from 0x09e6 to 0x09ed.
     */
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
    /**
     * The last detail_row field, toggle, sits at 0x09f5 (2131364341).
     * wp_covid_status_details_holder follows at 0x09f6 because "detail_" sorts before "details"
     * ('_' < 's').
     */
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
    public static final int wp_covid_status_enable_status_preview_toggle = 0x7f0a09ff;
    /**
     * 0x7f0a0a00 is 2131364352. The run crosses from 0x09ff on the previous line with no change in
     * step.
     */
    public static final int wp_covid_status_errortext = 0x7f0a0a00;
    public static final int wp_covid_status_h2g_banner = 0x7f0a0a01;
    /**
     * The hx_ fields cover 0x0a02 to 0x0a0e. hx_result_*, hx_results*, hx_screenings* and
     * hx_status_* sort by the letters after "hx_".
     */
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
    /**
     * Last line of the first run: 0x7f0a0a17, or 2131364375. The run holds 327 fields, from 0x08d1
     * to 0x0a17 inclusive (0xa17 - 0x8d1 + 1 = 327).
     */
    public static final int wp_covid_status_resources = 0x7f0a0a17;

    /**
     * Starts a new run at 0x7f0a0b65 (2131364709), 334 above the previous line's 0x0a17. No field
     * in this class holds a value in between, yet names still follow ASCII order across the jump.
     * These lines drop the spaces around '=', which is only layout; the compiler treats both forms
     * the same.
     */
    public static final int wp_fragment_pt_providers_detail_root=0x7f0a0b65;
    /**
     * From here the step is again one per line: 0x0b66 is 2131364710.
     */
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
    /**
     * The wp_future_ fields run from 0x0b75 to 0x0b81. wp_futureappointment_ names without the
     * underscore follow from 0x0b82, because '_' (0x5F) sorts before 'a' (0x61).
     */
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
    /**
     * wp_futureappointment_arrivallocation (0x0b82) and wp_futureappointmentdepartment_address
     * (0x0b83) show the rule above: '_' sorts before 'd', so the underscore form takes the smaller
     * value.
     */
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
    /**
     * wp_general_dialog at 0x0b8f (2131364751) and wp_general_fragment_container at 0x0b90 sort by
     * "d" < "f".
     */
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
    /**
     * wp_graph_legend is a prefix of the eight wp_graph_legend_* names after it, so it takes the
     * lowest of them, 0x0baa (2131364778).
     */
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
    /**
     * wp_graph_x_axis (0x0bb6) comes before wp_graph_x_axis_dynamic_labels (0x0bb7) and the three
     * generic_label_* lines. "generic_label_" sorts before "generic_labels" because '_' < 's',
     * which puts wp_graph_x_axis_generic_labels at 0x0bbb after left, middle and right.
     */
    public static final int wp_graph_x_axis=0x7f0a0bb6;
    public static final int wp_graph_x_axis_dynamic_labels=0x7f0a0bb7;
    public static final int wp_graph_x_axis_generic_label_left=0x7f0a0bb8;
    public static final int wp_graph_x_axis_generic_label_middle=0x7f0a0bb9;
    public static final int wp_graph_x_axis_generic_label_right=0x7f0a0bba;
    public static final int wp_graph_x_axis_generic_labels=0x7f0a0bbb;
    public static final int wp_graph_x_axis_ticks=0x7f0a0bbc;
    /**
     * wp_group at 0x7f0a0bbd (2131364797) is a single generic name and takes one value like any
     * other line.
     */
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
     * wp_header is a prefix of the six wp_header_* names that follow, so it takes the lowest value
     * of the group, 0x0bc9.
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
    /**
     * The wp_hmp_linked_account_ group runs from 0x0be6 to 0x0bec. ce, container, error,
     * failed_link, has_alerts, item_org_logo and item_title sort by their first differing letter.
     */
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
    /**
     * wp_icon (0x0bf7) is a prefix of wp_icon_barrier and the wp_icon_*button* names after it, so
     * it comes first.
     */
    public static final int wp_icon=0x7f0a0bf7;
    public static final int wp_icon_barrier=0x7f0a0bf8;
    public static final int wp_icon_button_container=0x7f0a0bf9;
    public static final int wp_icon_text_button=0x7f0a0bfa;
    public static final int wp_icon_text_button_image_view=0x7f0a0bfb;
    public static final int wp_icon_text_button_text_view=0x7f0a0bfc;
    public static final int wp_icon_text_button_unread_indicator_view=0x7f0a0bfd;
    /**
     * wp_idCard sorts after wp_icon_text_button_unread_indicator_view because 'd' follows 'c'. It
     * takes 0x0bfe (2131364862), and wp_idCard_no_card takes 0x0bff (2131364863).
     */
    public static final int wp_idCard=0x7f0a0bfe;
    public static final int wp_idCard_no_card=0x7f0a0bff;
    /**
     * 0x7f0a0c00 is 2131364864. The low byte rolls over from 0x0bff with no gap.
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
     * Uppercase R in wp_insuranceRoot (0x52) sorts before the underscore in wp_insurance_container
     * (0x5F). So wp_insuranceRoot gets 0x0c0f (2131364879) and wp_insurance_container gets 0x0c10
     * (2131364880).
     */
    public static final int wp_insuranceRoot=0x7f0a0c0f;
    public static final int wp_insurance_container=0x7f0a0c10;
    public static final int wp_invoice=0x7f0a0c11;
    public static final int wp_item_image=0x7f0a0c12;
    /**
     * The eight wp_key_tag_ fields take 0x0c13 to 0x0c1a in suffix order: alert, button,
     * colorindex, device, deviceid, patient, patientindex, viewholder. Each is distinct, so any
     * code that stores something under one of these ints keeps it apart from the others.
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
    /**
     * The wp_location_ group runs from 0x0c30 to 0x0c43. The always_permission_* and
     * confirmation_* sub-groups sort ahead of card, image_view and the rest by their first
     * differing letter.
     */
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
    /**
     * wp_main is the prefix of the eight wp_main_* names after it, so it takes 0x0c4a
     * (2131364938). wp_main_bar takes 0x0c4b.
     */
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
     * Uppercase B in wp_medicationBody_pharmacydirection sorts before the underscore in
     * wp_medication_cell_inlineeducation, so it takes 0x0c5a. The lowercase wp_medicationbody_
     * names start later, at 0x0c61, because 'b' comes after '_' and 'r'.
     */
    public static final int wp_medicationBody_pharmacydirection=0x7f0a0c5a;
    public static final int wp_medication_cell_inlineeducation=0x7f0a0c5b;
    public static final int wp_medication_cell_name_container=0x7f0a0c5c;
    public static final int wp_medication_confidential_med_container=0x7f0a0c5d;
    public static final int wp_medication_confidential_med_info_icon=0x7f0a0c5e;
    public static final int wp_medication_confidential_med_info_text=0x7f0a0c5f;
    public static final int wp_medication_received_from=0x7f0a0c60;
    /**
     * The wp_medicationbody_ fields run from 0x0c61 to 0x0c7e: 30 consecutive values in the suffix
     * order shown.
     */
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
    /**
     * wp_medicationitem_ (0x0c7f to 0x0c86) sorts after wp_medicationbody_ because 'i' > 'b'.
     * wp_medications_ follows at 0x0c87 because 's' > 'i'.
     */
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
    /**
     * wp_meds_ sorts after wp_medications_ because the character after "wp_med" is 's' against
     * 'i'.
     */
    public static final int wp_meds_bucket_date=0x7f0a0c8c;
    public static final int wp_meds_bucket_markallastaken_button=0x7f0a0c8d;
    public static final int wp_meds_bucket_name=0x7f0a0c8e;
    public static final int wp_meds_bucket_recyclerview=0x7f0a0c8f;
    /**
     * wp_memberNumber at 0x0c90 (2131365008) follows the wp_meds_ fields because "wp_mem" sorts
     * after "wp_med" ('m' > 'd').
     */
    public static final int wp_memberNumber=0x7f0a0c90;
    public static final int wp_menu_cancel_button=0x7f0a0c91;
    public static final int wp_menu_clear_search=0x7f0a0c92;
    public static final int wp_menu_content=0x7f0a0c93;
    public static final int wp_menu_header_text=0x7f0a0c94;
    public static final int wp_menu_personalize_save=0x7f0a0c95;
    public static final int wp_menu_recycler_view=0x7f0a0c96;
    /**
     * The wp_menu_row_ fields image, spacer, subtext and text sit at 0x0c97 to 0x0c9a. "spacer" <
     * "subtext" because 'p' < 'u'.
     */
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
    /**
     * wp_message_body_attachments is a prefix of five longer names, so it takes 0x0ca1 first,
     * ahead of _imageview, _linearlayout, _progress_bar, _scrollview and _text.
     */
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
     * Uppercase L in wp_messages_Loading (0x4C) sorts before every lowercase suffix. It takes
     * 0x0cb7 (2131365047), ahead of wp_messages_bottom_navigation_layout at 0x0cb8 (2131365048).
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
     * Last line written without spaces around '='. Its value, 0x7f0a0cce, is 2131365070.
     */
    public static final int wp_mychart_now_fullscreen_scrollview=0x7f0a0cce;

    public static final int wp_mychart_now_fullscreen_toolbar = 0x7f0a0ccf;
    public static final int wp_mychart_now_fullscreen_toolbar_container = 0x7f0a0cd0;
    public static final int wp_mychart_now_fullscreen_toolbar_profileImage = 0x7f0a0cd1;
    public static final int wp_mychart_now_fullscreen_toolbar_title = 0x7f0a0cd2;
    public static final int wp_mychart_now_widget_header = 0x7f0a0cd3;
    public static final int wp_mychart_now_widget_holder = 0x7f0a0cd4;
    /**
     * Mixed-case suffixes sort by character code. orgIcon precedes orgInfoView because 'c' < 'n'
     * at the fifth letter, and orgInfoView precedes orgName because 'I' < 'N'. That puts them at
     * 0x0cd5, 0x0cd6 and 0x0cd7.
     */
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
     * Uppercase C in wp_noCoveragesView sorts before the underscore of the wp_no_results_ names.
     * It takes 0x0ce8 (2131365096), and wp_no_results_image takes 0x0ce9.
     */
    public static final int wp_noCoveragesView = 0x7f0a0ce8;
    public static final int wp_no_results_image = 0x7f0a0ce9;
    public static final int wp_no_results_paragraph_1 = 0x7f0a0cea;
    public static final int wp_no_results_paragraph_2 = 0x7f0a0ceb;
    public static final int wp_no_results_textview = 0x7f0a0cec;
    public static final int wp_no_results_view = 0x7f0a0ced;
    public static final int wp_no_tasks_text = 0x7f0a0cee;
    public static final int wp_no_todo_changes = 0x7f0a0cef;
    public static final int wp_notificationGroupsContainer = 0x7f0a0cf0;
    public static final int wp_notification_savebutton = 0x7f0a0cf1;
    /**
     * The six task kinds (appointment, education, flowsheet, general, medication, questionnaire)
     * each take five fields in the order label, loading_icon, row, toggle, watermark. For the
     * appointment kind these are 0x0cf2 to 0x0cf6, i.e. 2131365106 to 2131365110.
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
    /**
     * 0x7f0a0d00 is 2131365120. The low byte rolls over from 0x0cff on the previous line with no
     * change in step.
     */
    public static final int wp_notification_settings_education_task_toggle = 0x7f0a0d00;
    public static final int wp_notification_settings_education_task_watermark = 0x7f0a0d01;
    public static final int wp_notification_settings_flowsheet_task_label = 0x7f0a0d02;
    public static final int wp_notification_settings_flowsheet_task_loading_icon = 0x7f0a0d03;
    public static final int wp_notification_settings_flowsheet_task_row = 0x7f0a0d04;
    public static final int wp_notification_settings_flowsheet_task_toggle = 0x7f0a0d05;
    public static final int wp_notification_settings_flowsheet_task_watermark = 0x7f0a0d06;
    /**
     * frequency_footer, frequency_header and frequency_section (0x0d07 to 0x0d09) sort "f" < "h" <
     * "s" within their prefix. The same footer, header, section pattern repeats for task_type at
     * 0x0d26 to 0x0d28.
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
    /**
     * wp_notification_settings_root at 0x0d20 falls between the questionnaire task fields and the
     * schedule fields because 'r' lies between 'q' and 's'.
     */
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
    /**
     * wp_notification_time_zone_ sorts after wp_notification_settings_ because 't' > 's', so its
     * five fields take 0x0d2f to 0x0d33.
     */
    public static final int wp_notification_time_zone_footer = 0x7f0a0d2f;
    public static final int wp_notification_time_zone_label_textview = 0x7f0a0d30;
    public static final int wp_notification_time_zone_loading_icon = 0x7f0a0d31;
    public static final int wp_notification_time_zone_row = 0x7f0a0d32;
    public static final int wp_notification_time_zone_textview = 0x7f0a0d33;
    public static final int wp_notification_update_root = 0x7f0a0d34;
    /**
     * See the note at wp_notificationGroupsContainer: this lowercase group sorts after every
     * wp_notification_ name, so it begins at 0x0d35.
     */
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
    /**
     * wp_onboarding_ fields take 0x0d49 to 0x0d51. wp_onboarding_text (0x0d50) precedes
     * wp_onboarding_text_content (0x0d51) as its prefix.
     */
    public static final int wp_onboarding_bottom_buttons = 0x7f0a0d49;
    public static final int wp_onboarding_button = 0x7f0a0d4a;
    public static final int wp_onboarding_container = 0x7f0a0d4b;
    public static final int wp_onboarding_header = 0x7f0a0d4c;
    public static final int wp_onboarding_item_root = 0x7f0a0d4d;
    public static final int wp_onboarding_navigation_control = 0x7f0a0d4e;
    public static final int wp_onboarding_pager = 0x7f0a0d4f;
    public static final int wp_onboarding_text = 0x7f0a0d50;
    public static final int wp_onboarding_text_content = 0x7f0a0d51;
    /**
     * wp_option_main_patient_personalize (0x0d52) sorts before wp_options_apt_monitoring_debug
     * (0x0d53) because '_' < 's' after "wp_option".
     */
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
    /**
     * wp_passcode_change (0x0d68) precedes wp_passcode_change_group (0x0d69) as its prefix. check,
     * container, image and toggle follow at 0x0d6a to 0x0d6d.
     */
    public static final int wp_passcode_change = 0x7f0a0d68;
    public static final int wp_passcode_change_group = 0x7f0a0d69;
    public static final int wp_passcode_check = 0x7f0a0d6a;
    public static final int wp_passcode_container = 0x7f0a0d6b;
    public static final int wp_passcode_image = 0x7f0a0d6c;
    public static final int wp_passcode_toggle = 0x7f0a0d6d;
    /**
     * wp_password at 0x0d6e (2131365230) is the prefix of the eight wp_password_* names after it,
     * so it sorts first among them.
     */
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
     * Uppercase S in wp_pctSubmitButton sorts before the underscore in wp_pct_create_button. This
     * field therefore takes 0x0d83 (2131365251), and the next line takes 0x0d84 (2131365252).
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
     * wp_phone_edit_text (0x0d97, 2131365271) and wp_phone_edittext (0x0d98, 2131365272) differ
     * only by an underscore and are separate fields. "edit_" sorts before "editt" because '_' <
     * 't'.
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
    /**
     * The three wp_pregnancy_hub_progress_ fields take 0x0da6 to 0x0da8 in the order
     * due_date_formatted, gestation_age, size_icon.
     */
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
    /**
     * wp_problemlist_ fields run from 0x0db5 to 0x0dbe. cell, emptylist, encounterspecific,
     * inlineeducation, parent_fragment, recyclerview and sectionheader sort by first differing
     * letter.
     */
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
    /**
     * The wp_provider_ group covers 0x0dc7 to 0x0dd5. wp_provider_image (0x0dca) precedes
     * wp_provider_image_name_alignment_barrier (0x0dcb) and wp_provider_image_view (0x0dcc) as
     * their common prefix.
     */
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
    /**
     * wp_pvg_cell_icon at 0x0ddc (2131365340) sorts after wp_push_ names because 'v' > 'u' in the
     * third letter after "wp_p".
     */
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
     * wp_recycler_view (0x0de7, 2131365351) and wp_recyclerview (0x0de8, 2131365352) are distinct
     * fields despite matching words. The underscore form sorts first because '_' < 'v'.
     */
    public static final int wp_recycler_view = 0x7f0a0de7;
    public static final int wp_recyclerview = 0x7f0a0de8;
    public static final int wp_refusal_message_text_view = 0x7f0a0de9;
    /**
     * Uppercase CSN in wp_regionmonitor_CSN_value sorts before the lowercase suffixes
     * firstidentifier, orgid and the rest. It takes 0x0dea (2131365354), the lowest of the eleven
     * wp_regionmonitor_ values.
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
    public static final int wp_regionmonitor_windowendime_value = 0x7f0a0df3;
    public static final int wp_regionmonitor_windowstarttime_value = 0x7f0a0df4;
    /**
     * The wp_remember_ fields take 0x0df5 to 0x0dfc. container, description, my_choice, switch and
     * the four username_ names follow the order of their first differing letter.
     */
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
    /**
     * 0x7f0a0e00 is 2131365376. Like the earlier 0x0900, 0x0a00, 0x0c00 and 0x0d00 points, the
     * step stays at one across the rollover.
     */
    public static final int wp_reminder_schedule_bucket_name = 0x7f0a0e00;
    public static final int wp_reminder_schedule_bucket_time = 0x7f0a0e01;
    public static final int wp_reminder_schedule_info_header = 0x7f0a0e02;
    public static final int wp_reminder_text_view = 0x7f0a0e03;
    public static final int wp_reminder_time_zone_container = 0x7f0a0e04;
    public static final int wp_resend_code_button = 0x7f0a0e05;
    public static final int wp_resend_code_text_view = 0x7f0a0e06;
    /**
     * wp_root is a short generic name with one value, 0x0e07 (2131365383). Any code reading
     * wp_root gets only this number.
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
    /**
     * wp_section_header (0x0e17) is the prefix of four longer names. wp_sectionheader_textview at
     * 0x0e1c sorts after all of them because 'h' > '_'.
     */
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
    /**
     * The wp_share_everywhere_ group starts at 0x0e28 and continues past the constructor into the
     * decimal lines up to 2131365433. Its order is unbroken even though the literal base changes
     * partway through.
     */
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
     * Last hex literal: 0x7f0a0e35, or 2131365429.
     */
    public static final int wp_share_everywhere_share_token = 0x7f0a0e35;

    /**
     * The only constructor, and private, so no code outside the class can create an instance.
     * Nothing inside the class calls it either, and every field is static. Java places no
     * constraint on member order, so fields declared after this line are still ordinary static
     * fields of the class.
     */
    private R$id() {}

    public static final int wp_share_everywhere_share_token_expiration = 2131365430;
    public static final int wp_share_everywhere_token_fragment_container = 2131365431;
    public static final int wp_share_everywhere_token_instructions = 2131365432;
    public static final int wp_share_everywhere_token_title = 2131365433;
    /**
     * The three wp_shortcut_ fields, circle, icon and text, take 2131365434 to 2131365436 in 'c' <
     * 'i' < 't' order.
     */
    public static final int wp_shortcut_circle = 2131365434;
    public static final int wp_shortcut_icon = 2131365435;
    public static final int wp_shortcut_text = 2131365436;
    public static final int wp_show_password = 2131365437;
    public static final int wp_simplewebviewhost_webview = 2131365438;
    public static final int wp_skip_button = 2131365439;
    public static final int wp_skip_enrollment_button = 2131365440;
    /**
     * wp_slotdate_horizontal_ names sort before wp_slotdatehorizonta_ because '_' < 'h' right
     * after "wp_slotdate". So dateinmonth and indicator take 2131365441 and 2131365442.
     */
    public static final int wp_slotdate_horizontal_dateinmonth = 2131365441;
    public static final int wp_slotdate_horizontal_indicator = 2131365442;
    /**
     * Used as it stands, "wp_slotdatehorizonta_" sorts before "wp_slotdatehorizontal" because '_'
     * < 'l' at the eleventh letter after the prefix. That is why this field takes 2131365443
     * (0x7f0a0e43), ahead of container at 2131365444.
     */
    public static final int wp_slotdatehorizonta_dayofweek = 2131365443;
    public static final int wp_slotdatehorizontal_container = 2131365444;
    public static final int wp_slotdatehorizontal_dateLayout = 2131365445;
    public static final int wp_slotdatehorizontal_progressView = 2131365446;
    public static final int wp_splash_screen = 2131365447;
    public static final int wp_splash_screen_selection = 2131365448;
    public static final int wp_spr_non_prd_warning = 2131365449;
    public static final int wp_springboard_alert = 2131365450;
    public static final int wp_springboard_header = 2131365451;
    public static final int wp_standard_cell_details = 2131365452;
    public static final int wp_standard_cell_title = 2131365453;
    public static final int wp_start_time_label = 2131365454;
    public static final int wp_start_video = 2131365455;
    public static final int wp_start_video_button = 2131365456;
    public static final int wp_starts_at = 2131365457;
    public static final int wp_starts_at_container = 2131365458;
    public static final int wp_status_view = 2131365459;
    /**
     * ASCII order, not counting order, fixes these six values. "one" sorts before "three" and
     * "three" before "two" ('h' < 'w'). So wp_step_one_badge is 2131365460, wp_step_three_badge is
     * 2131365462 and wp_step_two_badge is 2131365464.
     */
    public static final int wp_step_one_badge = 2131365460;
    public static final int wp_step_one_text_view = 2131365461;
    public static final int wp_step_three_badge = 2131365462;
    public static final int wp_step_three_text_view = 2131365463;
    public static final int wp_step_two_badge = 2131365464;
    public static final int wp_step_two_text_view = 2131365465;
    public static final int wp_subject_view = 2131365466;
    public static final int wp_subtitle_label = 2131365467;
    public static final int wp_subtitle_text_view = 2131365468;
    public static final int wp_subtitle_view = 2131365469;
    /**
     * wp_subway_circle_stop_view (2131365470) sorts before wp_subway_line_view (2131365471)
     * because 'c' < 'l'.
     */
    public static final int wp_subway_circle_stop_view = 2131365470;
    public static final int wp_subway_line_view = 2131365471;
    public static final int wp_support_options_container = 2131365472;
    public static final int wp_support_options_subtext = 2131365473;
    public static final int wp_support_options_text = 2131365474;
    public static final int wp_support_options_title = 2131365475;
    public static final int wp_switch_organizations_onboarding_root = 2131365476;
    public static final int wp_switcher_layout = 2131365477;
    public static final int wp_switchorganization_button = 2131365478;
    public static final int wp_switchorganization_button_for_onboarding = 2131365479;
    public static final int wp_tab_bar = 2131365480;
    public static final int wp_tap_target_proxy = 2131365481;
    /**
     * The wp_task_ fields from appointment_background to quest_text take 2131365482 to 2131365495.
     * Each kind's container precedes its text because 'c' < 't'.
     */
    public static final int wp_task_appointment_background = 2131365482;
    public static final int wp_task_appt_container = 2131365483;
    public static final int wp_task_appt_text = 2131365484;
    public static final int wp_task_edu_container = 2131365485;
    public static final int wp_task_edu_text = 2131365486;
    public static final int wp_task_flowsheet_container = 2131365487;
    public static final int wp_task_flowsheet_text = 2131365488;
    public static final int wp_task_genpat_container = 2131365489;
    public static final int wp_task_genpat_text = 2131365490;
    public static final int wp_task_icon_view = 2131365491;
    public static final int wp_task_med_container = 2131365492;
    public static final int wp_task_med_text = 2131365493;
    public static final int wp_task_quest_container = 2131365494;
    public static final int wp_task_quest_text = 2131365495;
    /**
     * The wp_testdetail_ group runs from 2131365496 to 2131365536, 41 consecutive values.
     * component_stdrange (2131365504) precedes component_stdrange_label (2131365505) as its
     * prefix.
     */
    public static final int wp_testdetail_abnormal_icon = 2131365496;
    public static final int wp_testdetail_action_button = 2131365497;
    public static final int wp_testdetail_base_card_view = 2131365498;
    public static final int wp_testdetail_body = 2131365499;
    public static final int wp_testdetail_collection_info = 2131365500;
    public static final int wp_testdetail_commentscontainer = 2131365501;
    public static final int wp_testdetail_component_graph = 2131365502;
    public static final int wp_testdetail_component_name_units = 2131365503;
    public static final int wp_testdetail_component_stdrange = 2131365504;
    public static final int wp_testdetail_component_stdrange_label = 2131365505;
    public static final int wp_testdetail_component_value = 2131365506;
    public static final int wp_testdetail_component_value_label = 2131365507;
    public static final int wp_testdetail_container = 2131365508;
    public static final int wp_testdetail_content_linearlayout = 2131365509;
    public static final int wp_testdetail_dxr_received_from = 2131365510;
    public static final int wp_testdetail_dxr_warning = 2131365511;
    public static final int wp_testdetail_footer = 2131365512;
    public static final int wp_testdetail_graphview_acc_disclaimer = 2131365513;
    public static final int wp_testdetail_graphview_acc_icon = 2131365514;
    public static final int wp_testdetail_graphview_acc_label = 2131365515;
    public static final int wp_testdetail_header = 2131365516;
    public static final int wp_testdetail_info = 2131365517;
    public static final int wp_testdetail_inlineeducation = 2131365518;
    public static final int wp_testdetail_name = 2131365519;
    public static final int wp_testdetail_name_container = 2131365520;
    public static final int wp_testdetail_ordered_by = 2131365521;
    public static final int wp_testdetail_pretext = 2131365522;
    public static final int wp_testdetail_pretext_container = 2131365523;
    public static final int wp_testdetail_pretext_showmorebutton = 2131365524;
    public static final int wp_testdetail_provider_image = 2131365525;
    public static final int wp_testdetail_received_from = 2131365526;
    public static final int wp_testdetail_resulted_on = 2131365527;
    public static final int wp_testdetail_root = 2131365528;
    public static final int wp_testdetail_row_linearlayout = 2131365529;
    public static final int wp_testdetail_scrollview = 2131365530;
    public static final int wp_testdetail_section_name = 2131365531;
    public static final int wp_testdetail_section_units = 2131365532;
    public static final int wp_testdetail_status = 2131365533;
    public static final int wp_testdetail_stdrange_container = 2131365534;
    public static final int wp_testdetail_stickyheader = 2131365535;
    public static final int wp_testdetail_value_container = 2131365536;
    /**
     * wp_testresult_scan_ fields (2131365537 to 2131365541) sort before wp_testresults_ names
     * because '_' < 's' after "wp_testresult".
     */
    public static final int wp_testresult_scan_image = 2131365537;
    public static final int wp_testresult_scan_image_arrow = 2131365538;
    public static final int wp_testresult_scan_image_root = 2131365539;
    public static final int wp_testresult_scan_image_separator = 2131365540;
    public static final int wp_testresult_scan_on = 2131365541;
    public static final int wp_testresults_empty_view = 2131365542;
    public static final int wp_testresults_h2g_error_banner = 2131365543;
    public static final int wp_testresults_h2g_error_banner_container = 2131365544;
    public static final int wp_testresults_h2g_error_icon = 2131365545;
    public static final int wp_testresults_loading = 2131365546;
    public static final int wp_testresults_parent = 2131365547;
    public static final int wp_testresults_parent_fragment_content_layout = 2131365548;
    public static final int wp_testresults_parent_fragment_switcher_layout = 2131365549;
    public static final int wp_testresults_posttext = 2131365550;
    public static final int wp_testresults_posttext_view = 2131365551;
    public static final int wp_testresults_pretext = 2131365552;
    public static final int wp_testresults_pretext_container = 2131365553;
    public static final int wp_testresults_pretext_showmorebutton = 2131365554;
    public static final int wp_testresults_pretext_view = 2131365555;
    public static final int wp_testresults_results_list = 2131365556;
    public static final int wp_testresults_root = 2131365557;
    /**
     * wp_testresultslistitem_ sorts after wp_testresults_ because 'l' > '_'. Its thirteen fields
     * take 2131365558 to 2131365570.
     */
    public static final int wp_testresultslistitem_abnormal = 2131365558;
    public static final int wp_testresultslistitem_abnormal_indicator = 2131365559;
    public static final int wp_testresultslistitem_content = 2131365560;
    public static final int wp_testresultslistitem_date = 2131365561;
    public static final int wp_testresultslistitem_indicator_group = 2131365562;
    public static final int wp_testresultslistitem_label_group = 2131365563;
    public static final int wp_testresultslistitem_photo = 2131365564;
    public static final int wp_testresultslistitem_previewbody = 2131365565;
    public static final int wp_testresultslistitem_read = 2131365566;
    public static final int wp_testresultslistitem_separator = 2131365567;
    public static final int wp_testresultslistitem_subtitle = 2131365568;
    public static final int wp_testresultslistitem_title = 2131365569;
    public static final int wp_testresultslistitem_unread_indicator = 2131365570;
    /**
     * Used as it stands, "wp_testreults" sorts after every "wp_testresults" name because its
     * seventh letter is 'u' against 's'. That is why it sits at 2131365571, after
     * wp_testresultslistitem_unread_indicator at 2131365570.
     */
    public static final int wp_testreults_recyclerview = 2131365571;
    public static final int wp_text = 2131365572;
    public static final int wp_text_bubble_control = 2131365573;
    public static final int wp_thumbs_up = 2131365574;
    public static final int wp_time_view = 2131365575;
    /**
     * The wp_time_zone_ fields take 2131365576 to 2131365586. list (2131365580) precedes
     * list_container and list_loading as their prefix.
     */
    public static final int wp_time_zone_checkmark_imageView = 2131365576;
    public static final int wp_time_zone_city_name_textview = 2131365577;
    public static final int wp_time_zone_emptyView = 2131365578;
    public static final int wp_time_zone_info = 2131365579;
    public static final int wp_time_zone_list = 2131365580;
    public static final int wp_time_zone_list_container = 2131365581;
    public static final int wp_time_zone_list_loading = 2131365582;
    public static final int wp_time_zone_offset_textview = 2131365583;
    public static final int wp_time_zone_row_header = 2131365584;
    public static final int wp_time_zone_searchbox = 2131365585;
    public static final int wp_time_zone_standard_name_textview = 2131365586;
    public static final int wp_timepickerdialog_timepicker = 2131365587;
    public static final int wp_title_container = 2131365588;
    public static final int wp_title_label = 2131365589;
    public static final int wp_title_screening = 2131365590;
    public static final int wp_title_text_view = 2131365591;
    public static final int wp_title_view = 2131365592;
    /**
     * wp_tmh_last_reading (2131365593) precedes wp_tmh_last_reading2 (2131365594) as its prefix.
     * The digit '2' (0x32) sorts before '_' (0x5F), so wp_tmh_last_reading_date comes after both
     * at 2131365595.
     */
    public static final int wp_tmh_last_reading = 2131365593;
    public static final int wp_tmh_last_reading2 = 2131365594;
    public static final int wp_tmh_last_reading_date = 2131365595;
    public static final int wp_tmh_last_reading_root = 2131365596;
    public static final int wp_tmh_last_reading_unit = 2131365597;
    public static final int wp_tmh_left_empty = 2131365598;
    public static final int wp_tmh_right_empty = 2131365599;
    public static final int wp_tmh_save_readings = 2131365600;
    public static final int wp_tmh_slash = 2131365601;
    /**
     * The wp_todo_ block spans 2131365602 to 2131365667, 66 values. Sub-groups sort as
     * added_tasks, bottom_sheet, bottomsheet, care_team and so on by the letters after "wp_todo_".
     */
    public static final int wp_todo_added_tasks_container = 2131365602;
    public static final int wp_todo_added_tasks_text = 2131365603;
    /**
     * wp_todo_bottom_sheet fields (2131365604 to 2131365606) precede wp_todo_bottomsheet_ fields
     * (from 2131365607) because '_' < 's' after "bottom". The two spellings are distinct field
     * names.
     */
    public static final int wp_todo_bottom_sheet = 2131365604;
    public static final int wp_todo_bottom_sheet_recycler_view = 2131365605;
    public static final int wp_todo_bottom_sheet_scrim = 2131365606;
    public static final int wp_todo_bottomsheet_item_header_text = 2131365607;
    public static final int wp_todo_bottomsheet_item_helper_text = 2131365608;
    public static final int wp_todo_bottomsheet_item_icon = 2131365609;
    public static final int wp_todo_bottomsheet_link_arrow_icon = 2131365610;
    public static final int wp_todo_bottomsheet_switch = 2131365611;
    public static final int wp_todo_care_team_contacted_text = 2131365612;
    public static final int wp_todo_change_container = 2131365613;
    public static final int wp_todo_change_detail_message_sent = 2131365614;
    public static final int wp_todo_change_detail_message_sent_container = 2131365615;
    public static final int wp_todo_change_detail_message_sent_recipient = 2131365616;
    public static final int wp_todo_change_detail_message_sent_recipient_frame = 2131365617;
    public static final int wp_todo_change_detail_task_container = 2131365618;
    public static final int wp_todo_change_detail_tasks = 2131365619;
    public static final int wp_todo_change_detail_why_the_change_details = 2131365620;
    public static final int wp_todo_change_details = 2131365621;
    public static final int wp_todo_change_details_fragment_layout = 2131365622;
    public static final int wp_todo_change_icon = 2131365623;
    public static final int wp_todo_change_name = 2131365624;
    public static final int wp_todo_change_next_steps = 2131365625;
    public static final int wp_todo_change_why_change = 2131365626;
    public static final int wp_todo_changes_fragment = 2131365627;
    public static final int wp_todo_changes_info_header = 2131365628;
    public static final int wp_todo_changes_recycler_view = 2131365629;
    public static final int wp_todo_clinician_contacted_container = 2131365630;
    public static final int wp_todo_container = 2131365631;
    public static final int wp_todo_empty_all_set_text_view = 2131365632;
    public static final int wp_todo_empty_create_task_text_view = 2131365633;
    public static final int wp_todo_empty_no_tasks_text_view = 2131365634;
    public static final int wp_todo_empty_view = 2131365635;
    public static final int wp_todo_empty_wand_icon = 2131365636;
    public static final int wp_todo_fragment = 2131365637;
    public static final int wp_todo_future_recycler_view = 2131365638;
    public static final int wp_todo_loadingView = 2131365639;
    public static final int wp_todo_medbucket_details_fragment = 2131365640;
    public static final int wp_todo_message_button = 2131365641;
    public static final int wp_todo_overdue_recycler_view = 2131365642;
    /**
     * wp_todo_progress at 2131365643 is the prefix of eleven wp_todo_progress_* names, so it comes
     * first. wp_todo_progress_bar_checkmark follows at 2131365644.
     */
    public static final int wp_todo_progress = 2131365643;
    public static final int wp_todo_progress_bar_checkmark = 2131365644;
    public static final int wp_todo_progress_category_watermark_image = 2131365645;
    public static final int wp_todo_progress_cell_due_today = 2131365646;
    public static final int wp_todo_progress_cell_progress_bar = 2131365647;
    public static final int wp_todo_progress_fraction_text = 2131365648;
    public static final int wp_todo_progress_fragment = 2131365649;
    public static final int wp_todo_progress_header_arc = 2131365650;
    public static final int wp_todo_progress_header_container = 2131365651;
    public static final int wp_todo_progress_progress_bar = 2131365652;
    public static final int wp_todo_progress_recycler_view = 2131365653;
    public static final int wp_todo_progress_title_category = 2131365654;
    public static final int wp_todo_questionnaires_list_chevron_icon = 2131365655;
    public static final int wp_todo_questionnaires_list_empty_text = 2131365656;
    public static final int wp_todo_questionnaires_list_recycler_view = 2131365657;
    public static final int wp_todo_questionnaires_list_task_title_text = 2131365658;
    public static final int wp_todo_recycler_container = 2131365659;
    public static final int wp_todo_recycler_view = 2131365660;
    public static final int wp_todo_reload_button = 2131365661;
    public static final int wp_todo_summary_card = 2131365662;
    public static final int wp_todo_summary_card_item_list = 2131365663;
    public static final int wp_todo_summary_card_layout = 2131365664;
    public static final int wp_todo_summary_progress_arc = 2131365665;
    public static final int wp_todo_summary_task_layout = 2131365666;
    /**
     * wp_todo_toggle_alertwhentimezonediffers_footer sorts after wp_todo_summary_ names because
     * 't' > 's', making it the last wp_todo_ field at 2131365667.
     */
    public static final int wp_todo_toggle_alertwhentimezonediffers_footer = 2131365667;
    public static final int wp_toggle_details_button = 2131365668;
    public static final int wp_toggle_details_button_container = 2131365669;
    public static final int wp_token_loading_message = 2131365670;
    public static final int wp_token_loading_name = 2131365671;
    public static final int wp_token_loading_org = 2131365672;
    public static final int wp_token_loading_view = 2131365673;
    public static final int wp_toolbarfooter = 2131365674;
    public static final int wp_top_entry = 2131365675;
    public static final int wp_top_heading = 2131365676;
    public static final int wp_top_label_group = 2131365677;
    public static final int wp_top_level = 2131365678;
    public static final int wp_tr_h2g_error_banner = 2131365679;
    public static final int wp_tr_h2g_error_banner_container = 2131365680;
    public static final int wp_tr_h2g_error_icon = 2131365681;
    /**
     * The three wp_trust_device_ fields take 2131365682 to 2131365684. switch precedes
     * switch_container as its prefix.
     */
    public static final int wp_trust_device_switch = 2131365682;
    public static final int wp_trust_device_switch_container = 2131365683;
    public static final int wp_trust_device_text_view = 2131365684;
    public static final int wp_turn_on_bluetooth_button = 2131365685;
    public static final int wp_turn_on_exact_alarm_button = 2131365686;
    public static final int wp_turn_on_location_button = 2131365687;
    /**
     * The wp_two_factor_ fields run from 2131365688 to 2131365695. onboarding_button,
     * opt_in_setting_* and sms_* follow 'o' < 's' and, within 'o', "onb" < "opt".
     */
    public static final int wp_two_factor_onboarding_button = 2131365688;
    public static final int wp_two_factor_opt_in_setting_container = 2131365689;
    public static final int wp_two_factor_opt_in_setting_description = 2131365690;
    public static final int wp_two_factor_opt_in_setting_switch = 2131365691;
    public static final int wp_two_factor_sms_consent_container = 2131365692;
    public static final int wp_two_factor_sms_privacy_policy_button = 2131365693;
    public static final int wp_two_factor_sms_terms_and_conditions_button = 2131365694;
    public static final int wp_two_factor_sms_text_view = 2131365695;
    public static final int wp_unread_accessibility_view = 2131365696;
    public static final int wp_unread_view = 2131365697;
    public static final int wp_upcoming_appointment_item_date_view = 2131365698;
    public static final int wp_upcoming_appointment_item_evisit_icon = 2131365699;
    public static final int wp_upcoming_appointment_item_group = 2131365700;
    public static final int wp_update_container = 2131365701;
    public static final int wp_update_email_and_phone_preview = 2131365702;
    public static final int wp_update_textview = 2131365703;
    public static final int wp_upper_view = 2131365704;
    public static final int wp_user_initiated_arrival_group = 2131365705;
    public static final int wp_username = 2131365706;
    public static final int wp_username_labels = 2131365707;
    public static final int wp_username_password = 2131365708;
    /**
     * The wp_video_ group spans 2131365709 to 2131365726. wp_video_view (2131365720) precedes
     * wp_video_view_container (2131365721) as its prefix, and the visit_ and watch_more_ names
     * follow.
     */
    public static final int wp_video_card_container = 2131365709;
    public static final int wp_video_card_view = 2131365710;
    public static final int wp_video_close_button = 2131365711;
    public static final int wp_video_collapse_container = 2131365712;
    public static final int wp_video_collapse_row = 2131365713;
    public static final int wp_video_connecting_view = 2131365714;
    public static final int wp_video_container = 2131365715;
    public static final int wp_video_description = 2131365716;
    public static final int wp_video_icon_image = 2131365717;
    public static final int wp_video_thumbnail = 2131365718;
    public static final int wp_video_title = 2131365719;
    public static final int wp_video_view = 2131365720;
    public static final int wp_video_view_container = 2131365721;
    public static final int wp_video_visit_indicator_label = 2131365722;
    public static final int wp_video_visit_queue_time_card_view = 2131365723;
    public static final int wp_video_visit_queue_time_root = 2131365724;
    public static final int wp_video_watch_more_container = 2131365725;
    public static final int wp_video_watch_more_text = 2131365726;
    public static final int wp_view_attachments_label = 2131365727;
    public static final int wp_view_attachments_thumbnail = 2131365728;
    public static final int wp_visit_guide_view_main_label = 2131365729;
    public static final int wp_visit_title_label = 2131365730;
    public static final int wp_vv_participants_detail_view = 2131365731;
    public static final int wp_wait_list_detail_view = 2131365732;
    public static final int wp_wait_list_offer_prompt_label = 2131365733;
    public static final int wp_warning_image = 2131365734;
    public static final int wp_warningview = 2131365735;
    public static final int wp_watermark = 2131365736;
    /**
     * wp_webview at 2131365739 is the prefix of the six wp_webview_* names after it.
     * wp_web_view_container (2131365737) and wp_webserversearch_searchbox (2131365738) come before
     * it because '_' < 's' < 'v' after "wp_web".
     */
    public static final int wp_web_view_container = 2131365737;
    public static final int wp_webserversearch_searchbox = 2131365738;
    public static final int wp_webview = 2131365739;
    public static final int wp_webview_back = 2131365740;
    public static final int wp_webview_close = 2131365741;
    public static final int wp_webview_finishlater = 2131365742;
    public static final int wp_webview_help = 2131365743;
    public static final int wp_webview_home = 2131365744;
    public static final int wp_webview_overlay = 2131365745;
    /**
     * First name in this run without the wp_ prefix. It still continues the sequence at
     * 2131365746, one above wp_webview_overlay at 2131365745, because "wr" sorts after "wp_" ('r'
     * > 'p').
     */
    public static final int wrap = 2131365746;
    public static final int wrap_button_one = 2131365747;
    public static final int wrap_button_two = 2131365748;
    /**
     * wrap_content (2131365749) precedes wrap_content_constrained (2131365750) as its prefix.
     * wrap, wrap_button_one and wrap_button_two take the three values before it.
     */
    public static final int wrap_content = 2131365749;
    public static final int wrap_content_constrained = 2131365750;
    /**
     * The step here is two, not one: wrap_content_constrained is 2131365750 and x_left is
     * 2131365752, so no field in this class holds 2131365751. From here the step is one again,
     * through x_right (2131365753).
     */
    public static final int x_left = 2131365752;
    public static final int x_right = 2131365753;
    public static final int zero_corner_chip = 2131365754;
    public static final int zip = 2131365755;
    /**
     * zoom holds 2131365756 (0x7f0a0f7c), the largest value in the class. It, like every literal
     * here, is below Integer.MAX_VALUE (2147483647), so all values are positive ints and compare
     * as expected.
     */
    public static final int zoom = 2131365756;
    /**
     * A blank final: declared without an initializer, so the compiler requires the static block to
     * assign it exactly once. Adding a second assignment or removing the one below fails to
     * compile. Not being a constant variable, it cannot appear as a case label in a switch or as
     * an annotation element value; such uses need a compile-time constant.
     */
    public static final int accordions_prepare;
    public static final int accordions_start;
    /**
     * Like the other 29 blank finals here, it is read from this class at run time rather than
     * copied into callers. Code that reads it sees the value the static block assigned.
     */
    public static final int constraint_layout;
    public static final int content_image_view;
    public static final int divider_ignore_1;
    public static final int frameLayout;
    public static final int guideline;
    /**
     * The three image_group_ names sort begin, join, verify. The static block assigns them
     * 2131362819, 2131362820 and 2131362821, following that order.
     */
    public static final int image_group_begin;
    public static final int image_group_join;
    public static final int image_group_verify;
    public static final int image_mychart;
    /**
     * image_view_ names sort before image_viewer because '_' < 'e' after "image_view". They take
     * 2131362833 to 2131362836 and image_viewer takes 2131362851.
     */
    public static final int image_view_fad_content;
    public static final int image_view_fad_icon;
    public static final int image_view_gradient;
    public static final int image_view_gradient_top;
    public static final int image_viewer;
    public static final int scroll_view;
    /**
     * Long mixed names still take a single int each. This one is assigned 2131363616 in the static
     * block.
     */
    public static final int telehealth_uc_eligibility_eligible_button;
    /**
     * The text_view_ fields sort by suffix (body, deep_links, description, evisit_link,
     * fad_content, reason_for_visit_error, signup, title, warning). The static block gives them
     * values from 2131363658 to 2131363761 in the same order.
     */
    public static final int text_view_body;
    public static final int text_view_deep_links;
    public static final int text_view_description;
    public static final int text_view_evisit_link;
    public static final int text_view_fad_content;
    public static final int text_view_reason_for_visit_error;
    public static final int text_view_signup;
    public static final int text_view_title;
    public static final int text_view_warning;
    /**
     * toolbar, video_prepare and video_start close the list in ASCII order. Their static-block
     * values, 2131363804, 2131363871 and 2131363873, keep that order.
     */
    public static final int toolbar;
    public static final int video_prepare;
    public static final int video_start;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // Runs when the class initializes, which the JVM triggers on the first read of any of
        // these 30 fields. Reading a compile-time constant above does not trigger it, because that
        // value is already inlined. 2131362079 is 0x7f0a011f, the smallest value in the class and
        // well below the 0x7f0a08d1 that opens the hex run, so these values cannot equal any field
        // above.
        accordions_prepare = 2131362079;
        // One above the previous assignment: 2131362080 is 0x7f0a0120. Assignments in this block
        // follow the declaration order of the fields.
        accordions_start = 2131362080;
        // 2131362345 is 0x7f0a0229. Unlike the fields above, the values in this block do not step
        // by one; consecutive names may jump by hundreds.
        constraint_layout = 2131362345;
        content_image_view = 2131362351;
        // 2131362485 is 0x7f0a02b5. Its name is used as it stands; the value is just the next
        // larger in this block.
        divider_ignore_1 = 2131362485;
        frameLayout = 2131362731;
        // guideline gets 2131362760 (0x7f0a02c8), 29 above frameLayout's 2131362731.
        guideline = 2131362760;
        image_group_begin = 2131362819;
        image_group_join = 2131362820;
        // image_group_verify gets 2131362821, and image_mychart on the next line gets 2131362823.
        // No field in this class holds 2131362822.
        image_group_verify = 2131362821;
        image_mychart = 2131362823;
        image_view_fad_content = 2131362833;
        image_view_fad_icon = 2131362834;
        // The four image_view_ assignments run 2131362833 to 2131362836 with a step of one,
        // matching their adjacent names.
        image_view_gradient = 2131362835;
        image_view_gradient_top = 2131362836;
        // image_viewer jumps to 2131362851, fifteen above image_view_gradient_top. It still rises
        // in name order.
        image_viewer = 2131362851;
        // 2131363462 is 0x7f0a0686. This is a larger jump, of 611, between image_viewer and
        // scroll_view.
        scroll_view = 2131363462;
        telehealth_uc_eligibility_eligible_button = 2131363616;
        // text_view_body takes 2131363658, 42 above telehealth_uc_eligibility_eligible_button's
        // 2131363616, keeping the ascending order of names.
        text_view_body = 2131363658;
        text_view_deep_links = 2131363669;
        // text_view_deep_links (2131363669) and text_view_description (2131363670) are adjacent
        // here, though most other text_view_ values in this block are several apart.
        text_view_description = 2131363670;
        text_view_evisit_link = 2131363680;
        text_view_fad_content = 2131363682;
        text_view_reason_for_visit_error = 2131363729;
        text_view_signup = 2131363740;
        text_view_title = 2131363751;
        text_view_warning = 2131363761;
        // 2131363804 is 0x7f0a07dc. toolbar sorts after text_view_warning because 'o' > 'e'.
        toolbar = 2131363804;
        // video_prepare gets 2131363871 and video_start gets 2131363873, leaving 2131363872 unused
        // by any field in this class. 2131363873 is 0x7f0a0821, the largest value this block
        // assigns, still below the first hex field at 0x7f0a08d1.
        video_prepare = 2131363871;
        video_start = 2131363873;
    }
}
