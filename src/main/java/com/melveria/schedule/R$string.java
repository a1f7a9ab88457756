/*
 * Gives each named string a fixed int, so other code can pass and compare that number instead of
 * the text. Every member is a public static final int set from a hex literal, which makes it a
 * constant variable: Java copies the value into each class that reads it, so a changed value
 * reaches a caller only when that caller is rebuilt, and the constant may appear in switch labels.
 * There are no methods and no mutable state, so nothing has to run before a constant is read.
 * Within each of the five runs the values climb in the character-code order of the names, and the
 * runs' ranges never overlap, so no two of the 1225 names share a value.
 */
package com.melveria.schedule;

/**
 * Being final, the class cannot be extended. It declares no constructor, so Java supplies a public
 * no-argument one, but an instance would carry nothing because every field is static. The dollar
 * sign is an ordinary identifier character in Java, so other code must spell the class name
 * exactly as declared, or use a static import, to reach these fields.
 */
public final class R$string {
    /**
     * This starts a run that climbs from 0x7f120704 to 0x7f120790 without a break: 0x790 minus
     * 0x704 is 0x8c, or 140, and the run holds 141 names, so each value between the ends is used
     * once. In value order the run comes right after the cancel-visit constant declared further
     * down, whose 0x7f120703 is one less than this value.
     */
    public static final int wp_care_team_activity_title=0x7f120704;
    public static final int wp_care_team_back_button_title=0x7f120705;
    public static final int wp_care_team_bio_about_me_label=0x7f120706;
    public static final int wp_care_team_bio_featured_label=0x7f120707;
    /**
     * Each name that has a partner ending in _proxy is followed directly by that partner, one
     * value higher. This happens because adding a suffix makes a name sort right after its bare
     * form when no other name shares that prefix. For example, the last-in-room date pair is
     * 0x7f120708 and 0x7f120709.
     */
    public static final int wp_care_team_bio_last_in_room_date=0x7f120708;
    public static final int wp_care_team_bio_last_in_room_date_proxy=0x7f120709;
    public static final int wp_care_team_bio_last_in_room_today=0x7f12070a;
    public static final int wp_care_team_bio_last_in_room_today_proxy=0x7f12070b;
    public static final int wp_care_team_bio_last_in_room_yesterday=0x7f12070c;
    public static final int wp_care_team_bio_last_in_room_yesterday_proxy=0x7f12070d;
    /**
     * The past, since and today pairs keep the same one-step spacing: 0x70e/0x70f, 0x710/0x711 and
     * 0x712/0x713. The three bare names are ordered by the differing word, alphabetically, so
     * value order tells nothing about the order in time those words might suggest.
     */
    public static final int wp_care_team_bio_member_past=0x7f12070e;
    public static final int wp_care_team_bio_member_past_proxy=0x7f12070f;
    public static final int wp_care_team_bio_member_since=0x7f120710;
    public static final int wp_care_team_bio_member_since_proxy=0x7f120711;
    public static final int wp_care_team_bio_member_today=0x7f120712;
    public static final int wp_care_team_bio_member_today_proxy=0x7f120713;
    /**
     * This value sits between the last member pair (0x713) and the role-description pair
     * (0x716/0x717... wait, 0x715/0x716) because "member" sorts before "no", which sorts before
     * "role". Its role-description neighbour then has a _proxy partner one higher, at 0x716.
     */
    public static final int wp_care_team_bio_no_bio_text=0x7f120714;
    public static final int wp_care_team_bio_role_description_label=0x7f120715;
    public static final int wp_care_team_bio_role_description_label_proxy=0x7f120716;
    /**
     * The checked form takes 0x717 and the not-checked form 0x718 because 'c' (0x63) sorts before
     * 'n' (0x6e). The one-step gap comes from spelling alone, so a rename of either name can move
     * it; code that picks one from a boolean has to name both constants.
     */
    public static final int wp_care_team_checkbox_checked_accessibility=0x7f120717;
    public static final int wp_care_team_checkbox_not_checked_accessibility=0x7f120718;
    public static final int wp_care_team_close_accessibility=0x7f120719;
    public static final int wp_care_team_close_button_title=0x7f12071a;
    /**
     * The error and success messages for the provider-status update are far apart: 0x71b here and
     * 0x74a for the success form, a gap of 0x2f, or 47. They differ at the first word after the
     * shared prefix, so every name that sorts between "error" and "success" takes a value in
     * between.
     */
    public static final int wp_care_team_error_update_provider_status=0x7f12071b;
    public static final int wp_care_team_item_about_me_label=0x7f12071c;
    public static final int wp_care_team_item_see_more_label=0x7f12071d;
    public static final int wp_care_team_list_no_members=0x7f12071e;
    /**
     * The three list headers each pair with a _proxy partner: 0x71f/0x720, 0x721/0x722 and
     * 0x723/0x724. They are ordered by the word after "providers_": "added" before "currently"
     * before "standard".
     */
    public static final int wp_care_team_list_providers_added_via_rtls_header=0x7f12071f;
    public static final int wp_care_team_list_providers_added_via_rtls_header_proxy=0x7f120720;
    public static final int wp_care_team_list_providers_currently_in_room_header=0x7f120721;
    public static final int wp_care_team_list_providers_currently_in_room_header_proxy=0x7f120722;
    public static final int wp_care_team_list_providers_standard_care_team_header=0x7f120723;
    public static final int wp_care_team_list_providers_standard_care_team_header_proxy=0x7f120724;
    public static final int wp_care_team_member_external_accessibility=0x7f120725;
    public static final int wp_care_team_member_featured_accessibility=0x7f120726;
    public static final int wp_care_team_member_inactive=0x7f120727;
    public static final int wp_care_team_member_inactive_accessibility=0x7f120728;
    public static final int wp_care_team_member_show_bio_accessibility=0x7f120729;
    /**
     * Each cannot-hide and cannot-unhide message is followed by its with-org-name form, one
     * higher: 0x72a/0x72b, then 0x72c/0x72d, because "cant_h" sorts before "cant_u". Both pairs
     * come before the plain hide option at 0x72e because "c" sorts before "h". The org-not-support
     * pair follows at 0x72f/0x730.
     */
    public static final int wp_care_team_popup_cant_hide_provider=0x7f12072a;
    public static final int wp_care_team_popup_cant_hide_provider_with_org_name=0x7f12072b;
    public static final int wp_care_team_popup_cant_unhide_provider=0x7f12072c;
    public static final int wp_care_team_popup_cant_unhide_provider_with_org_name=0x7f12072d;
    public static final int wp_care_team_popup_hide_provider=0x7f12072e;
    public static final int wp_care_team_popup_org_not_support_hide_provider=0x7f12072f;
    public static final int wp_care_team_popup_org_not_support_hide_provider_with_org_name=0x7f120730;
    /**
     * These popup actions run 0x731 to 0x735 in spelling order. "schedule" comes before "see"
     * because 'c' sorts before 'e', and "see" comes before "send" because 'e' sorts before 'n'.
     * Any menu order shown to a user is not reflected in these values.
     */
    public static final int wp_care_team_popup_request_appointment=0x7f120731;
    public static final int wp_care_team_popup_schedule_appointment=0x7f120732;
    public static final int wp_care_team_popup_see_details=0x7f120733;
    public static final int wp_care_team_popup_send_message=0x7f120734;
    public static final int wp_care_team_popup_unhide_provider=0x7f120735;
    public static final int wp_care_team_provider_hidden_accessibility=0x7f120736;
    /**
     * The four role names are consecutive, 0x737 to 0x73a. "admitting" precedes "attending"
     * because 'd' sorts before 't', and the default and pcp forms follow.
     */
    public static final int wp_care_team_roles_admitting=0x7f120737;
    public static final int wp_care_team_roles_attending=0x7f120738;
    public static final int wp_care_team_roles_default=0x7f120739;
    public static final int wp_care_team_roles_pcp=0x7f12073a;
    /**
     * The sorting group spans 0x73b to 0x749 with no gap. Filter labels and their accessibility
     * partners come first, then the options, then the sort-by strings. "filter_hidden" precedes
     * "filter_inactive", and each filter's "_changed_accessibility" form sorts before its "_label"
     * form.
     */
    public static final int wp_care_team_sorting_button_accessibility=0x7f12073b;
    public static final int wp_care_team_sorting_filter_hidden_changed_accessibility=0x7f12073c;
    public static final int wp_care_team_sorting_filter_hidden_label=0x7f12073d;
    public static final int wp_care_team_sorting_filter_inactive_accessibility=0x7f12073e;
    public static final int wp_care_team_sorting_filter_inactive_changed_accessibility=0x7f12073f;
    public static final int wp_care_team_sorting_filter_inactive_label=0x7f120740;
    /**
     * The options appear in spelling order, not in the order a picker might list them. "recency"
     * (0x743) precedes "relevance" (0x744) because 'c' sorts before 'l', and "relevance" precedes
     * "role" (0x745) because 'e' sorts before 'o'. The specialty option lands at 0x749, after the
     * three sort-by names, because "so" sorts before "sp".
     */
    public static final int wp_care_team_sorting_most_recently_visited_option=0x7f120741;
    public static final int wp_care_team_sorting_name_option=0x7f120742;
    public static final int wp_care_team_sorting_recency_option=0x7f120743;
    public static final int wp_care_team_sorting_relevance_option=0x7f120744;
    public static final int wp_care_team_sorting_role_option=0x7f120745;
    public static final int wp_care_team_sorting_sort_by_accessibility_hint=0x7f120746;
    public static final int wp_care_team_sorting_sort_by_change_confirmation_accessibility=0x7f120747;
    public static final int wp_care_team_sorting_sort_by_label=0x7f120748;
    public static final int wp_care_team_sorting_specialty_option=0x7f120749;
    public static final int wp_care_team_success_update_provider_status=0x7f12074a;
    /**
     * The off form takes 0x74b and the on form 0x74c because "of" sorts before "on" ('f' before
     * 'n'). The toggle's state therefore has to be mapped to one of these two names explicitly.
     */
    public static final int wp_care_team_toggle_off_accessibility=0x7f12074b;
    public static final int wp_care_team_toggle_on_accessibility=0x7f12074c;
    /**
     * The tutorial strings run 0x74d to 0x751. Each of details and overview is followed by its
     * _proxy partner, so the controls string at 0x74d is the only one without a partner.
     */
    public static final int wp_care_team_tutorial_controls=0x7f12074d;
    public static final int wp_care_team_tutorial_details=0x7f12074e;
    public static final int wp_care_team_tutorial_details_proxy=0x7f12074f;
    public static final int wp_care_team_tutorial_overview=0x7f120750;
    public static final int wp_care_team_tutorial_overview_proxy=0x7f120751;
    public static final int wp_care_team_widget_manage_all_label=0x7f120752;
    public static final int wp_care_team_widget_see_all_accessibility=0x7f120753;
    public static final int wp_care_team_widget_see_all_label=0x7f120754;
    /**
     * The names spelled without the underscore after "care" come after every "care_team" name,
     * because '_' (0x5F) sorts before 't' (0x74). The two spellings therefore occupy separate
     * stretches: 0x704 to 0x754, then 0x755 and 0x756.
     */
    public static final int wp_careteam_retrieval_error_banner_text=0x7f120755;
    public static final int wp_careteam_retrieval_error_popup_title=0x7f120756;
    /**
     * The communication string (0x757) precedes the community names because "communic" sorts
     * before "communit" ('c' before 't'). The community names then fill 0x758 to the end of the
     * run at 0x790.
     */
    public static final int wp_communication_preferences_settings_title=0x7f120757;
    public static final int wp_community_apt_popup_title=0x7f120758;
    public static final int wp_community_ct_popup_title=0x7f120759;
    public static final int wp_community_data_has_error=0x7f12075a;
    public static final int wp_community_data_is_updating=0x7f12075b;
    public static final int wp_community_datasource_from=0x7f12075c;
    public static final int wp_community_datasource_multiple_organization=0x7f12075d;
    /**
     * The deep-link error and its no-org-name variant are adjacent at 0x75e and 0x75f, since the
     * variant is the bare name plus a suffix and nothing else sorts between them.
     */
    public static final int wp_community_deeplink_error_message=0x7f12075e;
    public static final int wp_community_deeplink_error_message_no_org_name=0x7f12075f;
    public static final int wp_community_dismiss_error=0x7f120760;
    public static final int wp_community_generic_connection_error=0x7f120761;
    public static final int wp_community_hsu_allergy=0x7f120762;
    public static final int wp_community_hsu_error=0x7f120763;
    public static final int wp_community_hsu_healthissue=0x7f120764;
    public static final int wp_community_hsu_immunization=0x7f120765;
    public static final int wp_community_hsu_popup_title=0x7f120766;
    public static final int wp_community_inactive_account_error=0x7f120767;
    /**
     * The title and its _single variant are 0x768 and 0x769. Code choosing between them by a count
     * has to name each one; the values carry no count.
     */
    public static final int wp_community_information_for_title=0x7f120768;
    public static final int wp_community_information_for_title_single=0x7f120769;
    public static final int wp_community_link_my_accounts_account_settings_row_subtitle=0x7f12076a;
    public static final int wp_community_link_my_accounts_title=0x7f12076b;
    public static final int wp_community_msg_error=0x7f12076c;
    public static final int wp_community_msg_popup_title=0x7f12076d;
    public static final int wp_community_onboarding_body_text=0x7f12076e;
    public static final int wp_community_onboarding_go_to_link_my_accounts=0x7f12076f;
    public static final int wp_community_onboarding_go_to_website=0x7f120770;
    public static final int wp_community_onboarding_title_connection_update=0x7f120771;
    public static final int wp_community_onboarding_title_generic=0x7f120772;
    /**
     * The organization strings run 0x773 to 0x778 in spelling order. The test-result form of the
     * out-of-date warning (0x777) sits right after the plain warning (0x776), and the up-to-date
     * string comes last because 'o' sorts before 'u'.
     */
    public static final int wp_community_organization_dxr_warning=0x7f120773;
    public static final int wp_community_organization_last_refresh_date=0x7f120774;
    public static final int wp_community_organization_out_of_date_missing=0x7f120775;
    public static final int wp_community_organization_out_of_date_warning=0x7f120776;
    public static final int wp_community_organization_out_of_date_warning_testresult=0x7f120777;
    public static final int wp_community_organization_up_to_date=0x7f120778;
    public static final int wp_community_outside_organization_label=0x7f120779;
    public static final int wp_community_tap_for_details_message=0x7f12077a;
    public static final int wp_community_tap_view_view_message=0x7f12077b;
    public static final int wp_community_tr_error=0x7f12077c;
    public static final int wp_community_tr_popup_title=0x7f12077d;
    public static final int wp_community_untrusted_ssl_certificate_body_text=0x7f12077e;
    public static final int wp_community_untrusted_ssl_certificate_title=0x7f12077f;
    public static final int wp_community_update_banner_dismiss_button=0x7f120780;
    /**
     * The error body has two variants: one for other orgs at 0x782 and its plural at 0x783. The
     * plural suffix always sorts right after its singular name here, so each singular/plural pair
     * is one value apart.
     */
    public static final int wp_community_update_banner_error_body=0x7f120781;
    public static final int wp_community_update_banner_error_body_other_orgs=0x7f120782;
    public static final int wp_community_update_banner_error_body_other_orgs_plural=0x7f120783;
    /**
     * In each title family, the "_no_org_names" variant sorts before "_plural" because 'n'
     * precedes 'p'. For example, the loading title, its no-names form and its plural form are
     * 0x786, 0x787 and 0x788. The standard title below repeats this at 0x78a to 0x78c.
     */
    public static final int wp_community_update_banner_error_title=0x7f120784;
    public static final int wp_community_update_banner_error_title_plural=0x7f120785;
    public static final int wp_community_update_banner_loading_title=0x7f120786;
    public static final int wp_community_update_banner_loading_title_no_org_names=0x7f120787;
    public static final int wp_community_update_banner_loading_title_plural=0x7f120788;
    public static final int wp_community_update_banner_standard_body=0x7f120789;
    public static final int wp_community_update_banner_standard_title=0x7f12078a;
    public static final int wp_community_update_banner_standard_title_no_org_names=0x7f12078b;
    public static final int wp_community_update_banner_standard_title_plural=0x7f12078c;
    public static final int wp_community_update_banner_update_button=0x7f12078d;
    /**
     * These three notification titles end the run; 0x7f120790 is its highest value.
     * "complete_notification" sorts before the two "complete_with_" names because 'n' precedes
     * 'w', and "with_error" precedes "with_success".
     */
    public static final int wp_community_update_complete_notification_title=0x7f12078e;
    public static final int wp_community_update_complete_with_error_notification_title=0x7f12078f;
    public static final int wp_community_update_complete_with_success_and_error_notification_title=0x7f120790;
    /**
     * The value drops here from 0x7f120790 to 0x7f12061a, which is 0x176 (374) lower, so
     * declaration order is not value order. This block spans 0x61a to 0x703: 234 possible values
     * for 168 names. The 66 values no constant here holds all fall between the last avs name and
     * the first biometric name.
     */
    public static final int wp_appointment_wait_room_provider_connecting=0x7f12061a;
    /**
     * The summary strings follow one bare name with suffixes in spelling order: brief, department,
     * provider_and_department, video_not_ready, video_ready (0x61b to 0x620). "video_n" sorts
     * before "video_r", and the unread summary (0x621) follows because "acc_a" precedes "acc_u".
     */
    public static final int wp_appointments_acc_appointment_cell_summary=0x7f12061b;
    public static final int wp_appointments_acc_appointment_cell_summary_brief=0x7f12061c;
    public static final int wp_appointments_acc_appointment_cell_summary_department=0x7f12061d;
    public static final int wp_appointments_acc_appointment_cell_summary_provider_and_department=0x7f12061e;
    public static final int wp_appointments_acc_appointment_cell_summary_video_not_ready=0x7f12061f;
    public static final int wp_appointments_acc_appointment_cell_summary_video_ready=0x7f120620;
    public static final int wp_appointments_acc_unread_appointment_cell_summary=0x7f120621;
    public static final int wp_appointments_add_to_calendar_alert_action_title=0x7f120622;
    /**
     * Each alert family lists its message, negative, positive and title strings. In the
     * accept-offer family, the linked message comes first (0x623) and the unlinked one last
     * (0x627) because 'l' < 'n' < 'p' < 't' < 'u'. So the two message variants are four apart, not
     * adjacent.
     */
    public static final int wp_appointments_alert_acceptoffer_linked_message=0x7f120623;
    public static final int wp_appointments_alert_acceptoffer_negative=0x7f120624;
    public static final int wp_appointments_alert_acceptoffer_positive=0x7f120625;
    public static final int wp_appointments_alert_acceptoffer_title=0x7f120626;
    public static final int wp_appointments_alert_acceptoffer_unlinked_message=0x7f120627;
    public static final int wp_appointments_alert_declineoffer_message=0x7f120628;
    public static final int wp_appointments_alert_declineoffer_negative=0x7f120629;
    public static final int wp_appointments_alert_declineoffer_positive=0x7f12062a;
    public static final int wp_appointments_alert_declineoffer_title=0x7f12062b;
    public static final int wp_appointments_alert_keepappt_message=0x7f12062c;
    public static final int wp_appointments_alert_keepappt_negative=0x7f12062d;
    public static final int wp_appointments_alert_keepappt_positive=0x7f12062e;
    public static final int wp_appointments_alert_keepappt_title=0x7f12062f;
    public static final int wp_appointments_calendar_generic_summary=0x7f120630;
    public static final int wp_appointments_change_appointment_type_alert_title=0x7f120631;
    /**
     * The default activity title and default e-check-in name (0x632, 0x633) precede the inpatient
     * e-check-in name (0x634) because "default" sorts before "echeckin".
     */
    public static final int wp_appointments_default_activity_title=0x7f120632;
    public static final int wp_appointments_default_echeckin_name=0x7f120633;
    public static final int wp_appointments_echeckin_name_inpatient=0x7f120634;
    /**
     * The empty-future and empty-past strings sit together at 0x635/0x636. The bare future and
     * past names are 0x63a and 0x656, 28 apart, because every name from "future" to "past" falls
     * between them.
     */
    public static final int wp_appointments_emptyfuture=0x7f120635;
    public static final int wp_appointments_emptypast=0x7f120636;
    public static final int wp_appointments_error_adding_wait_list_alert_message=0x7f120637;
    public static final int wp_appointments_error_removing_wait_list_alert_message=0x7f120638;
    public static final int wp_appointments_external_banner=0x7f120639;
    public static final int wp_appointments_future=0x7f12063a;
    /**
     * The hello-patient strings cover 0x63b to 0x640. The disabled detail string's talkback
     * variant (0x63c) sits between the disabled and enabled detail strings, because the suffix
     * keeps it right after its base name.
     */
    public static final int wp_appointments_hello_patient_detailed_string_disabled=0x7f12063b;
    public static final int wp_appointments_hello_patient_detailed_string_disabled_talkback=0x7f12063c;
    public static final int wp_appointments_hello_patient_detailed_string_enabled=0x7f12063d;
    public static final int wp_appointments_hello_patient_icon_text_disabled=0x7f12063e;
    public static final int wp_appointments_hello_patient_icon_text_enabled=0x7f12063f;
    public static final int wp_appointments_hello_patient_title_text=0x7f120640;
    public static final int wp_appointments_list_appointment_requests_additional_actions_details=0x7f120641;
    public static final int wp_appointments_list_appointment_requests_additional_actions_instructions=0x7f120642;
    public static final int wp_appointments_list_appointment_requests_pending_label=0x7f120643;
    public static final int wp_appointments_list_appointment_requests_responsible_phone_instructions=0x7f120644;
    public static final int wp_appointments_list_appointment_requests_schedule_button_label=0x7f120645;
    public static final int wp_appointments_list_appointment_requests_section_header=0x7f120646;
    public static final int wp_appointments_list_appointment_requests_status_text=0x7f120647;
    public static final int wp_appointments_list_appointment_requests_submitted_date_text=0x7f120648;
    /**
     * The list strings 0x649 to 0x652 follow the word after "list_": future, happy, in_progress,
     * no_past, offers, past, schedule, upcoming, view. Any on-screen order of these sections comes
     * from code that names each one, not from these values.
     */
    public static final int wp_appointments_list_future_list_no_appointments_message=0x7f120649;
    public static final int wp_appointments_list_future_section_title=0x7f12064a;
    public static final int wp_appointments_list_happy_together_failed_organizations_popup_title=0x7f12064b;
    public static final int wp_appointments_list_in_progress_section_title=0x7f12064c;
    public static final int wp_appointments_list_no_past_appointments_message=0x7f12064d;
    public static final int wp_appointments_list_offers_section_title=0x7f12064e;
    public static final int wp_appointments_list_past_section_title=0x7f12064f;
    public static final int wp_appointments_list_schedule_bottom_button_title=0x7f120650;
    public static final int wp_appointments_list_upcoming_section_title=0x7f120651;
    public static final int wp_appointments_list_view_visit_guide_label=0x7f120652;
    public static final int wp_appointments_memoryerror_visitguide=0x7f120653;
    public static final int wp_appointments_next_seven_days=0x7f120654;
    public static final int wp_appointments_offersheader=0x7f120655;
    public static final int wp_appointments_past=0x7f120656;
    public static final int wp_appointments_pvg_view=0x7f120657;
    public static final int wp_appointments_some_actions_available_external_banner=0x7f120658;
    public static final int wp_appointments_title=0x7f120659;
    public static final int wp_appointments_unable_to_load_visitguide=0x7f12065a;
    public static final int wp_appointments_view_your_visit_guide=0x7f12065b;
    public static final int wp_appointments_visit_guide=0x7f12065c;
    public static final int wp_appointments_visit_guide_detailed_string=0x7f12065d;
    public static final int wp_appointments_visit_guide_preparing_alert_title=0x7f12065e;
    /**
     * The attach strings run 0x65f to 0x676. The attachment error takes 0x677, after all of them,
     * because '_' (0x5F) sorts before 'm' (0x6d). Within the group, "hintend" precedes "hintstart"
     * because 'e' sorts before 's'.
     */
    public static final int wp_attach_addlabeltitle=0x7f12065f;
    public static final int wp_attach_addmenuchoosephoto=0x7f120660;
    public static final int wp_attach_addmenuchooserdocument=0x7f120661;
    public static final int wp_attach_addmenuchoosevideo=0x7f120662;
    public static final int wp_attach_addmenuphoto=0x7f120663;
    public static final int wp_attach_addmenutitle=0x7f120664;
    public static final int wp_attach_addmenuvideo=0x7f120665;
    public static final int wp_attach_changelabel=0x7f120666;
    public static final int wp_attach_changelabeltitle=0x7f120667;
    public static final int wp_attach_delete=0x7f120668;
    public static final int wp_attach_filenotfounderror=0x7f120669;
    public static final int wp_attach_hintend=0x7f12066a;
    public static final int wp_attach_hintstart=0x7f12066b;
    public static final int wp_attach_image=0x7f12066c;
    public static final int wp_attach_imagetoolarge=0x7f12066d;
    public static final int wp_attach_maxlabellength=0x7f12066e;
    public static final int wp_attach_pdf=0x7f12066f;
    public static final int wp_attach_preview=0x7f120670;
    public static final int wp_attach_video=0x7f120671;
    public static final int wp_attach_videotoolarge=0x7f120672;
    /**
     * The four wrong-file strings pair each media kind with a check: image extension, image
     * signature, video extension, video signature, at 0x673 to 0x676. A caller picks one from both
     * the media kind and the failed check.
     */
    public static final int wp_attach_wrongimageextension=0x7f120673;
    public static final int wp_attach_wrongimagesignature=0x7f120674;
    public static final int wp_attach_wrongvideoextension=0x7f120675;
    public static final int wp_attach_wrongvideosignature=0x7f120676;
    public static final int wp_attachment_generic_error=0x7f120677;
    /**
     * The two avs strings take 0x678 and 0x679. The next constant jumps to 0x683, so the nine
     * values 0x67a to 0x682 are held by no constant here.
     */
    public static final int wp_avs_pdf_file_error=0x7f120678;
    public static final int wp_avs_pdf_warning_header=0x7f120679;
    public static final int wp_billing_accountdetailsunviewstatavailable=0x7f120683;
    /**
     * After 0x683 the value skips 0x684 to 0x68a (seven values) before landing on 0x68b. The next
     * three names, ending at 0x68e, are consecutive, and then a skip of fourteen values, 0x68f to
     * 0x69c, precedes the payment-title name at 0x69d.
     */
    public static final int wp_billing_accountsummarynoamount=0x7f12068b;
    public static final int wp_billing_accountsummarynobalanace=0x7f12068c;
    public static final int wp_billing_accounttype_hb=0x7f12068d;
    public static final int wp_billing_accounttype_pb=0x7f12068e;
    public static final int wp_billing_billpaymenttitle=0x7f12069d;
    /**
     * The five card-brand names are consecutive, 0x69e to 0x6a2, in spelling order. Mapping a
     * brand to its string must name each constant; for example, the fourth brand is not reached by
     * adding a fixed offset to the first in any documented way.
     */
    public static final int wp_billing_cardbrandamex=0x7f12069e;
    public static final int wp_billing_cardbranddinersclub=0x7f12069f;
    public static final int wp_billing_cardbranddiscover=0x7f1206a0;
    public static final int wp_billing_cardbrandmastercard=0x7f1206a1;
    public static final int wp_billing_cardbrandvisa=0x7f1206a2;
    /**
     * The two credit-card strings follow a seven-value skip (0x6a3 to 0x6a9) at 0x6aa and 0x6ab.
     * Two more values, 0x6ac and 0x6ad, are skipped before the estimate title at 0x6ae.
     */
    public static final int wp_billing_creditcardexpirationdate=0x7f1206aa;
    public static final int wp_billing_creditcardlastfour=0x7f1206ab;
    public static final int wp_billing_estimateamounttitle=0x7f1206ae;
    public static final int wp_billing_insufficientmemoryerror=0x7f1206af;
    /**
     * From here to the paperless names the values skip 0x6b0, then 0x6b2, then nine values from
     * 0x6b4 to 0x6bc, then five from 0x6be to 0x6c2. So neighbours in this stretch may be one to
     * ten apart.
     */
    public static final int wp_billing_medrefillpaymentselectiontitle=0x7f1206b1;
    public static final int wp_billing_morewebstatements=0x7f1206b3;
    public static final int wp_billing_newcardinvalidexperror=0x7f1206bd;
    public static final int wp_billing_paperlesssignupcancelmessage=0x7f1206c3;
    public static final int wp_billing_paperlesssignupsuccessmessage=0x7f1206c4;
    public static final int wp_billing_payment_success_creditcard_save_failed=0x7f1206c6;
    /**
     * The payment-confirmation strings run 0x6c9 to 0x6d2 in spelling order, except that 0x6cc is
     * held by no constant here, between the code string (0x6cb) and the date string (0x6cd).
     * Declined and posting-failed follow at 0x6d3 and 0x6d4.
     */
    public static final int wp_billing_paymentconfirmationamount=0x7f1206c9;
    public static final int wp_billing_paymentconfirmationcarddetailstitle=0x7f1206ca;
    public static final int wp_billing_paymentconfirmationcode=0x7f1206cb;
    public static final int wp_billing_paymentconfirmationdate=0x7f1206cd;
    public static final int wp_billing_paymentconfirmationdonebutton=0x7f1206ce;
    public static final int wp_billing_paymentconfirmationmessage=0x7f1206cf;
    public static final int wp_billing_paymentconfirmationrefillauthmessage=0x7f1206d0;
    public static final int wp_billing_paymentconfirmationtabletitle=0x7f1206d1;
    public static final int wp_billing_paymentconfirmationtitle=0x7f1206d2;
    public static final int wp_billing_paymentdeclined=0x7f1206d3;
    public static final int wp_billing_paymentpostingfailed=0x7f1206d4;
    /**
     * The recent-payments and recent-statements titles follow a two-value skip at 0x6d7/0x6d8.
     * Skips of three, one and one follow (0x6d9 to 0x6db, 0x6dd, 0x6df) before the shared title at
     * 0x6e0. From that point the block climbs by one with no skip until 0x703.
     */
    public static final int wp_billing_recentpaymentstitle=0x7f1206d7;
    public static final int wp_billing_recentstatementstitle=0x7f1206d8;
    public static final int wp_billing_selectcardspinnerprompt=0x7f1206dc;
    public static final int wp_billing_statementloadingerror=0x7f1206de;
    public static final int wp_billing_title_shared=0x7f1206e0;
    public static final int wp_billing_voiceover_statement_title=0x7f1206e1;
    public static final int wp_billing_voiceover_statement_title_unread=0x7f1206e2;
    /**
     * The biometric strings run 0x6e3 to 0x6ee. A bare name sorts before its longer forms, so the
     * add message (0x6e4) is followed by its negative-button string (0x6e5) before the add title
     * (0x6e6). The remove family repeats this, with the negative-button form before the
     * positive-button form.
     */
    public static final int wp_biometric_act_settings_description=0x7f1206e3;
    public static final int wp_biometric_add_message=0x7f1206e4;
    public static final int wp_biometric_add_messagenegbutton=0x7f1206e5;
    public static final int wp_biometric_add_title=0x7f1206e6;
    public static final int wp_biometric_button_in_passcode_talkback=0x7f1206e7;
    public static final int wp_biometric_login_error_remove_message=0x7f1206e8;
    public static final int wp_biometric_new_title=0x7f1206e9;
    public static final int wp_biometric_remove_message=0x7f1206ea;
    public static final int wp_biometric_remove_messagenegbutton=0x7f1206eb;
    public static final int wp_biometric_remove_messageposbutton=0x7f1206ec;
    public static final int wp_biometric_remove_title=0x7f1206ed;
    public static final int wp_biometric_setup_error_remove_message=0x7f1206ee;
    public static final int wp_browserspan_cannotlaunch=0x7f1206ef;
    public static final int wp_campaign_action_last_visited=0x7f1206f0;
    public static final int wp_campaign_action_status_requested=0x7f1206f1;
    public static final int wp_campaign_action_status_scheduled=0x7f1206f2;
    public static final int wp_campaign_relative_url_error=0x7f1206f3;
    public static final int wp_campaign_removal_cancel_action=0x7f1206f4;
    public static final int wp_campaign_removal_confirm_action=0x7f1206f5;
    /**
     * The cancel-appointment strings run 0x6f6 to 0x702. The single cancel-visit string takes
     * 0x703, the block's top value, because "cancela" sorts before "cancelv". That top value is
     * one below 0x704, which opens the first run above.
     */
    public static final int wp_cancelappt_attempt_failure_message=0x7f1206f6;
    public static final int wp_cancelappt_attempt_failure_title=0x7f1206f7;
    public static final int wp_cancelappt_cancelbutton=0x7f1206f8;
    public static final int wp_cancelappt_commentmaxlengthwarning=0x7f1206f9;
    public static final int wp_cancelappt_directcancelconfirm=0x7f1206fa;
    public static final int wp_cancelappt_failure=0x7f1206fb;
    public static final int wp_cancelappt_linkedapptsbtn=0x7f1206fc;
    public static final int wp_cancelappt_messagehint=0x7f1206fd;
    public static final int wp_cancelappt_reasonlabel=0x7f1206fe;
    /**
     * The required-reason message and the two select strings show how suffixes keep each base next
     * to its longer form. "selectcancelreason" (0x701) is followed by "selectcancelreasonrequired"
     * (0x702), with no name between them.
     */
    public static final int wp_cancelappt_reasonrequiredmsg=0x7f1206ff;
    public static final int wp_cancelappt_requestcancelconfirm=0x7f120700;
    public static final int wp_cancelappt_selectcancelreason=0x7f120701;
    public static final int wp_cancelappt_selectcancelreasonrequired=0x7f120702;
    public static final int wp_cancelvisit_attempt_failure_message=0x7f120703;

    /**
     * A new run starts at 0x7f1208d1. That is 0x141 (321) above the highest earlier value, 0x790,
     * so the 320 values 0x791 to 0x8d0 are held by no constant here. This run continues with one
     * skip to 0xa02, and the next block carries on from 0xa03.
     */
    public static final int wp_future_appointment_default_surgery_patient_instructions=0x7f1208d1;
    public static final int wp_future_appointment_echeckin_additional_steps_required_button_title=0x7f1208d2;
    public static final int wp_future_appointment_echeckin_additional_steps_required_message=0x7f1208d3;
    public static final int wp_future_appointment_echeckin_complete_detail_header=0x7f1208d4;
    public static final int wp_future_appointment_echeckin_complete_details_message=0x7f1208d5;
    public static final int wp_future_appointment_echeckin_complete_scan_barcode_message=0x7f1208d6;
    public static final int wp_future_appointment_echeckin_continue_button_title=0x7f1208d7;
    public static final int wp_future_appointment_echeckin_in_progress_details_message=0x7f1208d8;
    public static final int wp_future_appointment_echeckin_message_alert=0x7f1208d9;
    public static final int wp_future_appointment_echeckin_not_started_details_message=0x7f1208da;
    public static final int wp_future_appointment_echeckin_title=0x7f1208db;
    public static final int wp_future_appointment_eregistration_in_progress_details_message=0x7f1208dc;
    public static final int wp_future_appointment_eregistration_not_started_details_message=0x7f1208dd;
    public static final int wp_future_appointment_evisit_new_message_button_title=0x7f1208de;
    public static final int wp_future_appointment_external_actions_unavailable_banner=0x7f1208df;
    public static final int wp_future_appointment_get_on_wait_list_button_title=0x7f1208e0;
    public static final int wp_future_appointment_get_ready_section_header_title=0x7f1208e1;
    public static final int wp_future_appointment_get_ready_section_header_title_evisit=0x7f1208e2;
    /**
     * The three disabled strings come before the three enabled ones. Within each state the order
     * is bluetooth-details, button, details, because "bl" < "bu" < "d". So the disabled button
     * (0x8e4) and the enabled button (0x8e7) are three apart.
     */
    public static final int wp_future_appointment_hello_patient_disabled_bluetooth_details_message=0x7f1208e3;
    public static final int wp_future_appointment_hello_patient_disabled_button_title=0x7f1208e4;
    public static final int wp_future_appointment_hello_patient_disabled_details_message=0x7f1208e5;
    public static final int wp_future_appointment_hello_patient_enabled_bluetooth_details_message=0x7f1208e6;
    public static final int wp_future_appointment_hello_patient_enabled_button_title=0x7f1208e7;
    public static final int wp_future_appointment_hello_patient_enabled_details_message=0x7f1208e8;
    public static final int wp_future_appointment_hello_patient_header_title=0x7f1208e9;
    public static final int wp_future_appointment_map_button_title=0x7f1208ea;
    public static final int wp_future_appointment_not_confirmed_detail_message=0x7f1208eb;
    public static final int wp_future_appointment_not_confirmed_detail_title=0x7f1208ec;
    public static final int wp_future_appointment_not_confirmed_multiple_detail_message=0x7f1208ed;
    public static final int wp_future_appointment_not_confirmed_multiple_detail_title=0x7f1208ee;
    public static final int wp_future_appointment_off_waitlist_detail_header=0x7f1208ef;
    public static final int wp_future_appointment_off_waitlist_detail_message=0x7f1208f0;
    public static final int wp_future_appointment_on_waitlist_detail_header=0x7f1208f1;
    public static final int wp_future_appointment_on_waitlist_detail_message=0x7f1208f2;
    public static final int wp_future_appointment_past_appointments_alert_title=0x7f1208f3;
    public static final int wp_future_appointment_patient_instructions_header_title=0x7f1208f4;
    /**
     * These payment strings follow exact spelling: "pay_copay" (0x8f5) precedes "payment_amount"
     * (0x8f6) because '_' sorts before 'm'. The two prepay strings (0x8f8, 0x8f9) come after both
     * payment strings because 'a' sorts before 'r'.
     */
    public static final int wp_future_appointment_pay_copay_button_title=0x7f1208f5;
    public static final int wp_future_appointment_payment_amount_due_title=0x7f1208f6;
    public static final int wp_future_appointment_payment_made_title=0x7f1208f7;
    public static final int wp_future_appointment_prepay_amount_due_title=0x7f1208f8;
    public static final int wp_future_appointment_prepay_paid_title=0x7f1208f9;
    public static final int wp_future_appointment_questionnaires_details_message=0x7f1208fa;
    public static final int wp_future_appointment_questionnaires_header_title=0x7f1208fb;
    public static final int wp_future_appointment_remove_from_wait_list_button_title=0x7f1208fc;
    public static final int wp_future_appointment_show_invite_participants_message=0x7f1208fd;
    public static final int wp_future_appointment_show_participants_message=0x7f1208fe;
    public static final int wp_future_appointment_some_actions_available_external_banner=0x7f1208ff;
    public static final int wp_future_appointment_start_echeckin_button_title=0x7f120900;
    public static final int wp_future_appointment_start_video_button_title=0x7f120901;
    public static final int wp_future_appointment_test_video_button_title=0x7f120902;
    public static final int wp_future_appointment_time_evisit=0x7f120903;
    public static final int wp_future_appointment_upcoming_appointments_alert_title=0x7f120904;
    /**
     * The three missing-hardware button titles are 0x905 (no camera), 0x906 (no mike) and 0x907
     * (no mike and no camera). The combined case has its own constant, so a caller checking both
     * conditions picks it directly rather than merging the other two.
     */
    public static final int wp_future_appointment_video_button_title_no_camera=0x7f120905;
    public static final int wp_future_appointment_video_button_title_no_mike=0x7f120906;
    public static final int wp_future_appointment_video_button_title_no_mike_no_camera=0x7f120907;
    public static final int wp_future_appointment_view_visit_guide_button_title=0x7f120908;
    public static final int wp_future_appointment_visit_autopay_eligible_additional_info=0x7f120909;
    public static final int wp_future_appointment_visit_autopay_eligible_message=0x7f12090a;
    public static final int wp_future_appointment_visit_autopay_signed_up_message=0x7f12090b;
    public static final int wp_future_appointment_visit_autopay_title=0x7f12090c;
    public static final int wp_future_appointment_visit_guide_detail_message=0x7f12090d;
    public static final int wp_future_appointment_visit_guide_detail_title=0x7f12090e;
    public static final int wp_future_appointment_vv_participants_detail_message_has_guests=0x7f12090f;
    public static final int wp_future_appointment_vv_participants_detail_message_no_guests=0x7f120910;
    public static final int wp_future_appointment_while_you_wait_header_title=0x7f120911;
    /**
     * The plural "appointments" names come after every singular "future_appointment_" name because
     * '_' (0x5F) sorts before 's' (0x73). That puts them at 0x912 to 0x915, just before the
     * future-visit name at 0x916.
     */
    public static final int wp_future_appointments_cancel_appointment_button_title=0x7f120912;
    public static final int wp_future_appointments_close_modal_controller_button_title=0x7f120913;
    public static final int wp_future_appointments_video_visit_banner_message=0x7f120914;
    public static final int wp_future_appointments_video_visit_conference_full_message=0x7f120915;
    public static final int wp_future_visit_change_visit_button_title_cancel=0x7f120916;
    /**
     * The names written without an underscore after "future" begin here at 0x917, after the
     * future-visit string. The reason is that "future_" sorts before "futurea", since '_' (0x5F)
     * precedes 'a' (0x61). This family fills 0x917 to 0x99f.
     */
    public static final int wp_futureappointment_accessibility_callbutton=0x7f120917;
    public static final int wp_futureappointment_accessibility_mapbutton=0x7f120918;
    public static final int wp_futureappointment_additionalstep_title=0x7f120919;
    public static final int wp_futureappointment_addtocalendar=0x7f12091a;
    /**
     * The alert strings pair each outcome with a title. For example, the offer-success message and
     * its title are 0x91e/0x91f, and the accepted respond-fail message and title are 0x920/0x921.
     * The pending accept and decline pairs end the group at 0x926 to 0x929.
     */
    public static final int wp_futureappointment_alert_addtocalendar_details=0x7f12091b;
    public static final int wp_futureappointment_alert_addtocalendar_summary=0x7f12091c;
    public static final int wp_futureappointment_alert_nocalendar_message=0x7f12091d;
    public static final int wp_futureappointment_alert_offersuccess=0x7f12091e;
    public static final int wp_futureappointment_alert_offersuccess_title=0x7f12091f;
    public static final int wp_futureappointment_alert_respondfail_accepted=0x7f120920;
    public static final int wp_futureappointment_alert_respondfail_accepted_title=0x7f120921;
    public static final int wp_futureappointment_alert_respondfail_alreadydeclined=0x7f120922;
    public static final int wp_futureappointment_alert_respondfail_title=0x7f120923;
    public static final int wp_futureappointment_alert_respondfail_tryagain=0x7f120924;
    public static final int wp_futureappointment_alert_respondfail_unavailable=0x7f120925;
    public static final int wp_futureappointment_alert_respondpending_accept=0x7f120926;
    public static final int wp_futureappointment_alert_respondpending_accept_title=0x7f120927;
    public static final int wp_futureappointment_alert_respondpending_decline=0x7f120928;
    public static final int wp_futureappointment_alert_respondpending_decline_title=0x7f120929;
    /**
     * The AM appointment string here (0x92a) and the PM one further down (0x972) are 0x48, or 72,
     * apart because everything spelled between "am" and "pm" lies between them. Choosing by half
     * of day must name both.
     */
    public static final int wp_futureappointment_amappointment=0x7f12092a;
    public static final int wp_futureappointment_appointment_time_with_time_zone=0x7f12092b;
    public static final int wp_futureappointment_appointmenttime=0x7f12092c;
    public static final int wp_futureappointment_arrivaltime=0x7f12092d;
    public static final int wp_futureappointment_beginvideo=0x7f12092e;
    public static final int wp_futureappointment_callclinic=0x7f12092f;
    public static final int wp_futureappointment_calltocancel=0x7f120930;
    public static final int wp_futureappointment_cancel=0x7f120931;
    public static final int wp_futureappointment_cancelrequestsent=0x7f120932;
    public static final int wp_futureappointment_cancelvideono=0x7f120933;
    public static final int wp_futureappointment_cancelvideotext=0x7f120934;
    public static final int wp_futureappointment_cancelvideotitle=0x7f120935;
    public static final int wp_futureappointment_cancelvideoyes=0x7f120936;
    public static final int wp_futureappointment_cannotcancel=0x7f120937;
    public static final int wp_futureappointment_cannotmakecalls=0x7f120938;
    /**
     * "completed_barcode" sorts before "complinfo" because the sixth letters are 'e' and 'i'. So
     * the four check-in-online strings run completed, complinfo, inprogress, notstarted at 0x939
     * to 0x93c.
     */
    public static final int wp_futureappointment_checkinonline_completed_barcode=0x7f120939;
    public static final int wp_futureappointment_checkinonline_complinfo=0x7f12093a;
    public static final int wp_futureappointment_checkinonline_inprogress=0x7f12093b;
    public static final int wp_futureappointment_checkinonline_notstarted=0x7f12093c;
    public static final int wp_futureappointment_conferencefull_message=0x7f12093d;
    public static final int wp_futureappointment_conferencefull_message_alert=0x7f12093e;
    public static final int wp_futureappointment_conferencefull_title=0x7f12093f;
    public static final int wp_futureappointment_confirm=0x7f120940;
    public static final int wp_futureappointment_confirmpopupbtn=0x7f120941;
    public static final int wp_futureappointment_confirmpopupcancel=0x7f120942;
    public static final int wp_futureappointment_confirmpopupheader=0x7f120943;
    public static final int wp_futureappointment_copaypopupno=0x7f120944;
    public static final int wp_futureappointment_copaypopupyes=0x7f120945;
    public static final int wp_futureappointment_copayworkquestion=0x7f120946;
    public static final int wp_futureappointment_copayworkquestiontitle=0x7f120947;
    public static final int wp_futureappointment_directionsalert=0x7f120948;
    public static final int wp_futureappointment_donotmakecall=0x7f120949;
    public static final int wp_futureappointment_drivingdirections=0x7f12094a;
    public static final int wp_futureappointment_echeckin=0x7f12094b;
    public static final int wp_futureappointment_echeckin_begin=0x7f12094c;
    public static final int wp_futureappointment_echeckin_continue=0x7f12094d;
    public static final int wp_futureappointment_echeckin_message_alert=0x7f12094e;
    public static final int wp_futureappointment_echeckin_test_done_message_alert=0x7f12094f;
    public static final int wp_futureappointment_echeckin_test_done_website_message_alert=0x7f120950;
    public static final int wp_futureappointment_echeckin_title=0x7f120951;
    public static final int wp_futureappointment_echeckin_website_message_alert=0x7f120952;
    public static final int wp_futureappointment_echeckinbarcode_desc=0x7f120953;
    /**
     * The event title (0x957) is followed by its low-detail (0x958) and proxy (0x959) forms,
     * because a longer name sorts right after its base and 'l' precedes 'p'. The description
     * strings just before follow the same rule.
     */
    public static final int wp_futureappointment_event_description_arrival_location=0x7f120954;
    public static final int wp_futureappointment_event_description_lowdetail=0x7f120955;
    public static final int wp_futureappointment_event_description_phone=0x7f120956;
    public static final int wp_futureappointment_event_title=0x7f120957;
    public static final int wp_futureappointment_event_title_lowdetail=0x7f120958;
    public static final int wp_futureappointment_event_title_proxy=0x7f120959;
    public static final int wp_futureappointment_evisit_name=0x7f12095a;
    public static final int wp_futureappointment_evisit_status_new_message=0x7f12095b;
    public static final int wp_futureappointment_evisit_status_not_yet_submitted=0x7f12095c;
    public static final int wp_futureappointment_evisit_status_submitted=0x7f12095d;
    public static final int wp_futureappointment_evisit_status_under_review=0x7f12095e;
    public static final int wp_futureappointment_expected_time=0x7f12095f;
    /**
     * The four fuzzy expected-time strings run 0x960 to 0x963. The 12-hour forms come before the
     * 24-hour forms because '1' sorts before '2', and within each, AM precedes PM. A caller
     * selects one from both the clock format and the half of day.
     */
    public static final int wp_futureappointment_expected_time_fuzzy_12Hour_AM=0x7f120960;
    public static final int wp_futureappointment_expected_time_fuzzy_12Hour_PM=0x7f120961;
    public static final int wp_futureappointment_expected_time_fuzzy_24Hour_AM=0x7f120962;
    public static final int wp_futureappointment_expected_time_fuzzy_24Hour_PM=0x7f120963;
    public static final int wp_futureappointment_goto_echeckin=0x7f120964;
    public static final int wp_futureappointment_instructionstitle=0x7f120965;
    public static final int wp_futureappointment_jointime=0x7f120966;
    public static final int wp_futureappointment_makecall=0x7f120967;
    /**
     * In this stretch, "nofrontcamera" < "nomicrophonemsg" < "nomikebutton" < "notnow" <
     * "novideo". The microphone message precedes the mike button because "nomic" sorts before
     * "nomik" ('c' before 'k').
     */
    public static final int wp_futureappointment_missingcomponenttitle=0x7f120968;
    public static final int wp_futureappointment_nofrontcamera=0x7f120969;
    public static final int wp_futureappointment_nomicrophonemsg=0x7f12096a;
    public static final int wp_futureappointment_nomikebutton=0x7f12096b;
    public static final int wp_futureappointment_notnow_echeckin=0x7f12096c;
    public static final int wp_futureappointment_novideo=0x7f12096d;
    public static final int wp_futureappointment_novideolibrarybutton=0x7f12096e;
    public static final int wp_futureappointment_novideolibrarymsg=0x7f12096f;
    public static final int wp_futureappointment_novideomsg=0x7f120970;
    public static final int wp_futureappointment_outside_visit_window=0x7f120971;
    public static final int wp_futureappointment_pmappointment=0x7f120972;
    /**
     * The prep strings use prefix order throughout. "confirm_" names (0x973, 0x974) precede
     * "confirmed_" names (0x975, 0x976) because '_' sorts before 'e'. "copaid" names precede
     * "copay" names because 'i' sorts before 'y'. Each details string is followed by its
     * telemedicine form.
     */
    public static final int wp_futureappointment_prep_confirm_details_default=0x7f120973;
    public static final int wp_futureappointment_prep_confirm_topic=0x7f120974;
    public static final int wp_futureappointment_prep_confirmed_details=0x7f120975;
    public static final int wp_futureappointment_prep_confirmed_topic=0x7f120976;
    public static final int wp_futureappointment_prep_copaid_details=0x7f120977;
    public static final int wp_futureappointment_prep_copaid_details_telemedicine=0x7f120978;
    public static final int wp_futureappointment_prep_copaid_topic=0x7f120979;
    public static final int wp_futureappointment_prep_copay_details=0x7f12097a;
    public static final int wp_futureappointment_prep_copay_details_telemedicine=0x7f12097b;
    public static final int wp_futureappointment_prep_copay_icon=0x7f12097c;
    public static final int wp_futureappointment_prep_copay_topic=0x7f12097d;
    public static final int wp_futureappointment_prep_header=0x7f12097e;
    public static final int wp_futureappointment_prep_prepay_discount_details=0x7f12097f;
    public static final int wp_futureappointment_prep_prepay_discount_topic=0x7f120980;
    public static final int wp_futureappointment_prep_prepay_original_price=0x7f120981;
    public static final int wp_futureappointment_prep_prepay_topic=0x7f120982;
    public static final int wp_futureappointment_questionnaires_message=0x7f120983;
    public static final int wp_futureappointment_reschedulebutton=0x7f120984;
    public static final int wp_futureappointment_rescheduleorcancelbutton=0x7f120985;
    public static final int wp_futureappointment_rescheduletitle=0x7f120986;
    public static final int wp_futureappointment_show_arrival_time=0x7f120987;
    public static final int wp_futureappointment_show_join_time=0x7f120988;
    public static final int wp_futureappointment_show_start_time=0x7f120989;
    public static final int wp_futureappointment_surgeryinstructions=0x7f12098a;
    public static final int wp_futureappointment_testvideo=0x7f12098b;
    public static final int wp_futureappointment_time_evisit=0x7f12098c;
    public static final int wp_futureappointment_time_ondemand=0x7f12098d;
    public static final int wp_futureappointment_time_tbd=0x7f12098e;
    public static final int wp_futureappointment_videobanner=0x7f12098f;
    public static final int wp_futureappointment_videocheckok=0x7f120990;
    public static final int wp_futureappointment_videochecktitle=0x7f120991;
    public static final int wp_futureappointment_videoconnecting=0x7f120992;
    /**
     * The waitlist strings run 0x993 to 0x99e. The add and remove variants of detail, icon and
     * topic text each sit in adjacent pairs: 0x998/0x999, 0x99a/0x99b and 0x99d/0x99e. The remove
     * error text, at 0x99c, falls between the icon pair and the topic pair.
     */
    public static final int wp_futureappointment_waitlist_add_errortext=0x7f120993;
    public static final int wp_futureappointment_waitlist_confirmation_dialog=0x7f120994;
    public static final int wp_futureappointment_waitlist_confirmation_getoffbutton=0x7f120995;
    public static final int wp_futureappointment_waitlist_confirmation_staybutton=0x7f120996;
    public static final int wp_futureappointment_waitlist_confirmation_title=0x7f120997;
    public static final int wp_futureappointment_waitlist_detailstext_add=0x7f120998;
    public static final int wp_futureappointment_waitlist_detailstext_remove=0x7f120999;
    public static final int wp_futureappointment_waitlist_icontext_add=0x7f12099a;
    public static final int wp_futureappointment_waitlist_icontext_remove=0x7f12099b;
    public static final int wp_futureappointment_waitlist_remove_errortext=0x7f12099c;
    public static final int wp_futureappointment_waitlist_topictext_add=0x7f12099d;
    public static final int wp_futureappointment_waitlist_topictext_remove=0x7f12099e;
    /**
     * The change-appointment title (0x99f) follows every "futureappointment_" name because '_'
     * (0x5F) sorts before 'c' (0x63). The four "futureappointmenttime_" names then follow at 0x9a0
     * to 0x9a3 because 'c' precedes 't'.
     */
    public static final int wp_futureappointmentchangeappt_title=0x7f12099f;
    public static final int wp_futureappointmenttime_arrivalreasondescription=0x7f1209a0;
    public static final int wp_futureappointmenttime_duration=0x7f1209a1;
    public static final int wp_futureappointmenttime_start_time=0x7f1209a2;
    public static final int wp_futureappointmenttime_timetimezone=0x7f1209a3;
    public static final int wp_general_and=0x7f1209a4;
    public static final int wp_general_bang=0x7f1209a5;
    public static final int wp_general_listseparatorprimary=0x7f1209a6;
    public static final int wp_general_listseparatorsecondary=0x7f1209a7;
    public static final int wp_general_loadmore=0x7f1209a8;
    public static final int wp_general_notification_category_name=0x7f1209a9;
    public static final int wp_general_pcp=0x7f1209aa;
    public static final int wp_general_pdf_memoryerror=0x7f1209ab;
    public static final int wp_general_unable_to_load_pdf=0x7f1209ac;
    /**
     * The generic names run 0x9ad to 0x9fc with no skip: 0x4f is 79 steps across 80 names. Several
     * are separate constants for near-identical wording, such as the button cancel title at 0x9b7
     * and the plain cancel at 0x9bc, so switching from one to the other changes which value a
     * caller passes.
     */
    public static final int wp_generic_alert_servererror=0x7f1209ad;
    public static final int wp_generic_alert_title=0x7f1209ae;
    public static final int wp_generic_am=0x7f1209af;
    public static final int wp_generic_back=0x7f1209b0;
    public static final int wp_generic_badbiometricsecurityerror_report=0x7f1209b1;
    public static final int wp_generic_badsecurityerror=0x7f1209b2;
    public static final int wp_generic_badsecurityerror_report=0x7f1209b3;
    public static final int wp_generic_badsecurityerrortitle=0x7f1209b4;
    public static final int wp_generic_button_donotsend=0x7f1209b5;
    public static final int wp_generic_button_send=0x7f1209b6;
    public static final int wp_generic_button_title_cancel=0x7f1209b7;
    public static final int wp_generic_button_title_done=0x7f1209b8;
    public static final int wp_generic_button_title_edit=0x7f1209b9;
    public static final int wp_generic_button_title_hide_details=0x7f1209ba;
    public static final int wp_generic_button_title_more_details=0x7f1209bb;
    public static final int wp_generic_cancel=0x7f1209bc;
    public static final int wp_generic_cancel_task=0x7f1209bd;
    public static final int wp_generic_close=0x7f1209be;
    public static final int wp_generic_confirm_task=0x7f1209bf;
    public static final int wp_generic_continue=0x7f1209c0;
    public static final int wp_generic_data_cannot_be_loaded_message=0x7f1209c1;
    public static final int wp_generic_deviceerror=0x7f1209c2;
    public static final int wp_generic_deviceerrortitle=0x7f1209c3;
    public static final int wp_generic_done=0x7f1209c4;
    public static final int wp_generic_download=0x7f1209c5;
    public static final int wp_generic_error=0x7f1209c6;
    public static final int wp_generic_failed_servererror=0x7f1209c7;
    public static final int wp_generic_failure_title=0x7f1209c8;
    public static final int wp_generic_featuretypeweb=0x7f1209c9;
    public static final int wp_generic_finish_later=0x7f1209ca;
    /**
     * Three names show how '_' sorts: "go_back" (0x9cb) < "go_to_settings" (0x9cc) < "goback"
     * (0x9cd). Each "go_" name precedes "gob" because '_' (0x5F) sorts before 'b' (0x62), so the
     * two go-back spellings are not adjacent.
     */
    public static final int wp_generic_go_back=0x7f1209cb;
    public static final int wp_generic_go_to_settings=0x7f1209cc;
    public static final int wp_generic_goback=0x7f1209cd;
    public static final int wp_generic_httperrorwithconnection=0x7f1209ce;
    public static final int wp_generic_httperrorwithconnectiontitle=0x7f1209cf;
    public static final int wp_generic_invalid_input_message=0x7f1209d0;
    public static final int wp_generic_invalid_input_title=0x7f1209d1;
    public static final int wp_generic_load_more_message=0x7f1209d2;
    public static final int wp_generic_loading_info_message=0x7f1209d3;
    public static final int wp_generic_loading_message=0x7f1209d4;
    public static final int wp_generic_logout_popup_message=0x7f1209d5;
    /**
     * Within this family, each base comes first and then its longer forms. The "_no", "_noname"
     * and "_yes" forms (0x9d7 to 0x9d9) precede "browser" (0x9da) because '_' sorts before 'b'.
     * The "fortype" name (0x9dc) is followed by "fortypeandextension" (0x9dd) before "forunknown"
     * (0x9de).
     */
    public static final int wp_generic_missingapplication=0x7f1209d6;
    public static final int wp_generic_missingapplication_no=0x7f1209d7;
    public static final int wp_generic_missingapplication_noname=0x7f1209d8;
    public static final int wp_generic_missingapplication_yes=0x7f1209d9;
    public static final int wp_generic_missingapplicationbrowser=0x7f1209da;
    public static final int wp_generic_missingapplicationforextension=0x7f1209db;
    public static final int wp_generic_missingapplicationfortype=0x7f1209dc;
    public static final int wp_generic_missingapplicationfortypeandextension=0x7f1209dd;
    public static final int wp_generic_missingapplicationforunknown=0x7f1209de;
    public static final int wp_generic_missingapplicationtitle=0x7f1209df;
    public static final int wp_generic_missingapplicationtitle_noname=0x7f1209e0;
    public static final int wp_generic_more_info=0x7f1209e1;
    public static final int wp_generic_more_info_ax_hint=0x7f1209e2;
    public static final int wp_generic_networkerror=0x7f1209e3;
    public static final int wp_generic_networkerrortitle=0x7f1209e4;
    public static final int wp_generic_no=0x7f1209e5;
    public static final int wp_generic_not_actionable_accessibility=0x7f1209e6;
    public static final int wp_generic_ok=0x7f1209e7;
    public static final int wp_generic_pm=0x7f1209e8;
    public static final int wp_generic_preview=0x7f1209e9;
    public static final int wp_generic_preview_or_download_document=0x7f1209ea;
    public static final int wp_generic_reportsent=0x7f1209eb;
    public static final int wp_generic_save=0x7f1209ec;
    public static final int wp_generic_selected_accessibility_text=0x7f1209ed;
    public static final int wp_generic_servererror=0x7f1209ee;
    public static final int wp_generic_servererrortitle=0x7f1209ef;
    public static final int wp_generic_settings_alert_action_title=0x7f1209f0;
    public static final int wp_generic_show_more=0x7f1209f1;
    public static final int wp_generic_toast_extstoragenotavailable=0x7f1209f2;
    public static final int wp_generic_toast_nophoneavailable=0x7f1209f3;
    public static final int wp_generic_toast_talktoserver=0x7f1209f4;
    public static final int wp_generic_today=0x7f1209f5;
    public static final int wp_generic_unable_to_preview_document_android=0x7f1209f6;
    public static final int wp_generic_unable_to_preview_document_ios=0x7f1209f7;
    public static final int wp_generic_undo_task=0x7f1209f8;
    public static final int wp_generic_unknownerror=0x7f1209f9;
    public static final int wp_generic_unknownerrortitle=0x7f1209fa;
    public static final int wp_generic_warning=0x7f1209fb;
    public static final int wp_generic_yes=0x7f1209fc;
    /**
     * The connection error takes 0x9fd and the generic error 0x9ff. The value 0x9fe between them
     * is held by no constant here, and is the only skip in this run from 0x8d1.
     */
    public static final int wp_geofence_api_connection_error=0x7f1209fd;
    public static final int wp_geofence_generic_error=0x7f1209ff;
    public static final int wp_geofence_location_permission_error=0x7f120a00;
    public static final int wp_geofence_not_available_error=0x7f120a01;
    /**
     * This name holds 0xa02, the last value of this declaration block. The next constant continues
     * at 0xa03 despite the change in indentation and the blank lines between entries, which Java
     * ignores.
     */
    public static final int wp_geofence_notification_category_name=0x7f120a02;

  /**
   * This block spans 0xa03 to 0xb29: 295 possible values for 291 names. The four values no
   * constant here holds are 0xab5, 0xac8, 0xb18 and 0xb22.
   */
  public static final int wp_geofence_permission_error_message=0x7f120a03;

  public static final int wp_geofence_permission_error_title=0x7f120a04;

  public static final int wp_geofence_preference_subtext=0x7f120a05;

  public static final int wp_geofence_preference_title=0x7f120a06;

  public static final int wp_geofence_too_many_fence_error=0x7f120a07;

  public static final int wp_geofence_too_many_pendingintent_error=0x7f120a08;

  public static final int wp_geofence_wrong_provider_error=0x7f120a09;

  /**
   * The goal names run 0xa0a to 0xa14. Among them, "gt" < "gte" < "gtelt" < "gtelte" < "gtlt" <
   * "gtlte", because a shorter prefix sorts first and then 'e' precedes 'l'. So the value order
   * follows spelling, not any relation between what the names compare.
   */
  public static final int wp_goal_diet=0x7f120a0a;

  public static final int wp_goal_eq=0x7f120a0b;

  public static final int wp_goal_gt=0x7f120a0c;

  public static final int wp_goal_gte=0x7f120a0d;

  public static final int wp_goal_gtelt=0x7f120a0e;

  public static final int wp_goal_gtelte=0x7f120a0f;

  public static final int wp_goal_gtlt=0x7f120a10;

  public static final int wp_goal_gtlte=0x7f120a11;

  public static final int wp_goal_lt=0x7f120a12;

  public static final int wp_goal_lte=0x7f120a13;

  public static final int wp_goal_neq=0x7f120a14;

  /**
   * The goal-type names follow at 0xa15 to 0xa1b. Their values come after every comparison name
   * because "type" sorts after all of "diet" through "neq".
   */
  public static final int wp_goal_type_bloodpressure=0x7f120a15;

  public static final int wp_goal_type_contingency=0x7f120a16;

  public static final int wp_goal_type_exercise=0x7f120a17;

  public static final int wp_goal_type_general=0x7f120a18;

  public static final int wp_goal_type_patientstated=0x7f120a19;

  public static final int wp_goal_type_resultcomponent=0x7f120a1a;

  public static final int wp_goal_type_weight=0x7f120a1b;

  /**
   * The next 44 names share one prefix and run 0xa1c to 0xa47 with no skip (0x2b is 43 steps).
   * Debug-message forms are spread through the group by their leading word rather than grouped
   * together.
   */
  public static final int wp_google_fit_connection_failed_debug_message=0x7f120a1c;

  public static final int wp_google_fit_data_switch_text=0x7f120a1d;

  /**
   * The disconnect strings show suffix order: message (0xa1e), negative button (0xa1f), then the
   * four other-connection strings (0xa20 to 0xa23), then positive button (0xa24) and title
   * (0xa25). The negative and positive buttons of one dialog are therefore five apart.
   */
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

  /**
   * "sync_" names (0xa3a to 0xa42) all precede "syncing" (0xa43) because '_' sorts before 'i'.
   * Among them, the sync-now message and no-new-data message (0xa3f, 0xa40) follow the bare
   * sync-now name directly.
   */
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

  /**
   * The happening-soon strings run 0xa4f to 0xa7f, 49 names with no skip. The medication names
   * (0xa56 to 0xa68) precede the section, task, time and user-event names in spelling order.
   */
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

  /**
   * The three hidden-from-proxies counts sort as more-than-two (0xa59), one (0xa5b), two (0xa5d),
   * each followed by its accessibility form one higher. Value order is therefore not numeric
   * order, and a caller mapping a count to a string must name each case.
   */
  public static final int wp_happening_soon_medication_hidden_from_more_than_two_proxies=0x7f120a59;

  public static final int wp_happening_soon_medication_hidden_from_more_than_two_proxies_accessibility=0x7f120a5a;

  public static final int wp_happening_soon_medication_hidden_from_one_proxy=0x7f120a5b;

  public static final int wp_happening_soon_medication_hidden_from_one_proxy_accessibility=0x7f120a5c;

  public static final int wp_happening_soon_medication_hidden_from_two_proxies=0x7f120a5d;

  public static final int wp_happening_soon_medication_hidden_from_two_proxies_accessibility=0x7f120a5e;

  public static final int wp_happening_soon_medication_not_given_with_reason=0x7f120a5f;

  public static final int wp_happening_soon_medication_status_set_by=0x7f120a60;

  /**
   * "medication_" names precede the bare "medications" (0xa61) because '_' sorts before 's'. Among
   * the hidden names, the accessibility label (0xa62) precedes "all" (0xa63) because "ac" sorts
   * before "al".
   */
  public static final int wp_happening_soon_medications=0x7f120a61;

  public static final int wp_happening_soon_medications_hidden_accessibility_label=0x7f120a62;

  public static final int wp_happening_soon_medications_hidden_all=0x7f120a63;

  public static final int wp_happening_soon_medications_hidden_all_accessibility=0x7f120a64;

  public static final int wp_happening_soon_medications_hidden_header=0x7f120a65;

  public static final int wp_happening_soon_medications_linked_and=0x7f120a66;

  public static final int wp_happening_soon_medications_linked_or=0x7f120a67;

  public static final int wp_happening_soon_medications_ordered_by=0x7f120a68;

  /**
   * The section names are ordered earlier_today (0xa69), later_today (0xa6a), tomorrow (0xa6b),
   * yesterday (0xa6c). Sorting sections by these values would put yesterday last, so day order
   * must come from elsewhere.
   */
  public static final int wp_happening_soon_section_name_earlier_today=0x7f120a69;

  public static final int wp_happening_soon_section_name_later_today=0x7f120a6a;

  public static final int wp_happening_soon_section_name_tomorrow=0x7f120a6b;

  public static final int wp_happening_soon_section_name_yesterday=0x7f120a6c;

  public static final int wp_happening_soon_task_details_canceled=0x7f120a6d;

  public static final int wp_happening_soon_task_details_completed=0x7f120a6e;

  public static final int wp_happening_soon_task_details_documented_by=0x7f120a6f;

  public static final int wp_happening_soon_task_details_frequency=0x7f120a70;

  public static final int wp_happening_soon_task_details_skipped=0x7f120a71;

  /**
   * The time words follow spelling, not the clock: afternoon, evening, exact, morning, nearby,
   * night, today, tomorrow, yesterday, at 0xa72 to 0xa7a. The timespan name (0xa7b) follows them
   * because "time_" sorts before "times".
   */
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

  /**
   * Three health headers sort by their fifth letter: advisories (0xa83), issues (0xa84, 0xa85) and
   * summary (0xa86 to 0xa89), since 'a' < 'i' < 's'.
   */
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

  /**
   * "select_a_patient" (0xa95) precedes "select_an_account" (0xa96) because '_' sorts before 'n'.
   * Each switch name is followed by its accessibility form: 0xa98/0xa99 and 0xa9a/0xa9b.
   */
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

  /**
   * Each onboarding topic has a description before its title, but the mixed feed description
   * (0xaa8) sits between the feed description (0xaa7) and the feed title (0xaa9). That happens
   * because "description" < "mixed" < "title".
   */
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
   * The value skips 0xab5 between the last home name (0xab4) and this one. All "homepage" names
   * follow every "home_" name because '_' (0x5F) sorts before 'p' (0x70).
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
   * The single-chart variant takes 0xac9. The plain viewing-chart name one step earlier holds
   * 0xac7, so 0xac8, between the pair, is held by no constant here.
   */
  public static final int wp_homepage_accessibility_viewing_chart_single=0x7f120ac9;

  public static final int wp_homepage_accessibility_welcome=0x7f120aca;

  public static final int wp_homepage_todo_changes_clinic_contacted=0x7f120acb;

  public static final int wp_homepage_todo_changes_pcp_contacted=0x7f120acc;

  public static final int wp_homepage_todo_summary_completed=0x7f120acd;

  /**
   * The how-to names run 0xace to 0xad9. The vaccination pair precedes the video names because 'a'
   * sorts before 'i'. The plain video header (0xad3) precedes the share, thumbnail and visit
   * strings because a bare name sorts before its longer forms.
   */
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

  /**
   * The infection-control names start at 0xadc and continue to the block's end at 0xb29, with two
   * skipped values. The history ("hx") names sort before the links, screening, status, test and
   * vaccine names because 'h' precedes 'l', 's', 't' and 'v'.
   */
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

  /**
   * Each non-scored screening result is followed directly by its subtext, one value higher. For
   * example, exposure-reported is 0xaf1 and its subtext 0xaf2, and symptoms-reported is 0xaf9 and
   * its subtext 0xafa. The five pairs fill 0xaf1 to 0xafa.
   */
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

  public static final int wp_infection_control_covid_screening_status_screened_no_score=0x7f120b00;

  public static final int wp_infection_control_covid_screening_status_screened_no_score_subtext=0x7f120b01;

  public static final int wp_infection_control_covid_screening_status_screened_positive_test=0x7f120b02;

  public static final int wp_infection_control_covid_screening_status_screened_positive_test_subtext=0x7f120b03;

  public static final int wp_infection_control_covid_screening_status_screened_zero_hours_ago=0x7f120b04;

  public static final int wp_infection_control_covid_screening_subtext_header_label=0x7f120b05;

  public static final int wp_infection_control_covid_status_row_collapsed_ax=0x7f120b06;

  public static final int wp_infection_control_covid_status_row_expanded_ax=0x7f120b07;

  public static final int wp_infection_control_covid_subtext_view_details=0x7f120b08;

  /**
   * Each test status is followed by its subtext: detected 0xb09/0xb0a, not-detected 0xb0b/0xb0c,
   * pending 0xb0d/0xb0e. For unknown (0xb0f), the partner carries a "_with_org" suffix (0xb10).
   */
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
   * The value skips 0xb18 between the last test subtext label (0xb17) and this first vaccine name.
   * A second skip, 0xb22, falls just after the in-progress status below.
   */
  public static final int wp_infection_control_covid_vaccine_status_completed_no_doses=0x7f120b19;

  /**
   * The dose-date string (0xb1a) and its without-dose-number form (0xb1b) are adjacent. The label
   * names then follow in spelling order: givenby, location, lot, manufacturer, name (0xb1c to
   * 0xb20).
   */
  public static final int wp_infection_control_covid_vaccine_status_dose_subtext_dose_date=0x7f120b1a;

  public static final int wp_infection_control_covid_vaccine_status_dose_subtext_dose_date_without_dose_number=0x7f120b1b;

  public static final int wp_infection_control_covid_vaccine_status_dose_subtext_givenby_label=0x7f120b1c;

  public static final int wp_infection_control_covid_vaccine_status_dose_subtext_location_label=0x7f120b1d;

  public static final int wp_infection_control_covid_vaccine_status_dose_subtext_lot_label=0x7f120b1e;

  public static final int wp_infection_control_covid_vaccine_status_dose_subtext_manufacturer_label=0x7f120b1f;

  public static final int wp_infection_control_covid_vaccine_status_dose_subtext_name_label=0x7f120b20;

  public static final int wp_infection_control_covid_vaccine_status_in_progress=0x7f120b21;

  /**
   * This name holds 0xb23, two above the in-progress status at 0xb21, so 0xb22 is held by no
   * constant here. The three subtitles and the not-started and unknown names then climb by one to
   * 0xb29.
   */
  public static final int wp_infection_control_covid_vaccine_status_incomplete_banner_text=0x7f120b23;

  public static final int wp_infection_control_covid_vaccine_status_last_dose_subtitle=0x7f120b24;

  public static final int wp_infection_control_covid_vaccine_status_next_booster_subtitle=0x7f120b25;

  public static final int wp_infection_control_covid_vaccine_status_next_dose_subtitle=0x7f120b26;

  public static final int wp_infection_control_covid_vaccine_status_not_started=0x7f120b27;

  public static final int wp_infection_control_covid_vaccine_status_not_started_subtext_with_org=0x7f120b28;

  public static final int wp_infection_control_covid_vaccine_status_unknown=0x7f120b29;


    /**
     * The next value, 0x7f120ed0, is 0x3a7 (935) above 0xb29, so 934 values between the two blocks
     * are held by no constant here. The different spacing around the equals sign has no effect in
     * Java. From here the names run to 0x100f with no skipped value.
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
     * From the app-version name on, each reportable-issue base is followed by its localized form.
     * Because the app-ID name appears only in localized form at 0xedb, every base from 0xedc to
     * 0xef0 is even and its partner odd. Uppercase letters sort before lowercase here: "appID"
     * precedes "appVersion" since 'I' (0x49) precedes 'V' (0x56).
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

    /**
     * The requests tutorial has overview, overview_2 and overview_proxy at 0xef4 to 0xef6. The
     * numbered form comes before the proxy form because '2' (0x32) sorts before 'p' (0x70).
     */
    public static final int wp_requests_tutorial_controls = 0x7f120ef3;

    public static final int wp_requests_tutorial_overview = 0x7f120ef4;

    public static final int wp_requests_tutorial_overview_2 = 0x7f120ef5;

    public static final int wp_requests_tutorial_overview_proxy = 0x7f120ef6;

    public static final int wp_saml_logout_popup_message = 0x7f120ef7;

    public static final int wp_save_menu = 0x7f120ef8;

    public static final int wp_scan_biometric = 0x7f120ef9;

    public static final int wp_schedcampaign_removal_confirm_msg = 0x7f120efa;

    /**
     * "scheduledescription" (0xefb) precedes "schedulestart" (0xefc), which precedes the
     * scheduling names (0xefd to 0xeff). The order is set by the letter after "schedul": 'e'
     * before 'i', then 'd' before 's'.
     */
    public static final int wp_scheduledescription = 0x7f120efb;

    public static final int wp_schedulestart_start = 0x7f120efc;

    public static final int wp_scheduling_preslotheader = 0x7f120efd;

    public static final int wp_scheduling_quickschedule_title = 0x7f120efe;

    public static final int wp_scheduling_title = 0x7f120eff;

    public static final int wp_screening_accessibility_banner_summary = 0x7f120f00;

    public static final int wp_screening_button_docs_required = 0x7f120f01;

    public static final int wp_screening_button_start = 0x7f120f02;

    /**
     * The two immhx instructions hold consecutive values, 0xf03 and 0xf04, even though their names
     * end in 1 and 3. A number in a name is not an offset, so neither form can be derived from the
     * other. The five tb instructions that follow run 0xf05 to 0xf09.
     */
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

    /**
     * The want-setup strings are ordered message, message_passcode, never, notnow, setnow, title
     * (0xf12 to 0xf17). The passcode form of the message sits directly after the plain message.
     */
    public static final int wp_secondarylogin_wantsetup_message = 0x7f120f12;

    public static final int wp_secondarylogin_wantsetup_message_passcode = 0x7f120f13;

    public static final int wp_secondarylogin_wantsetup_never = 0x7f120f14;

    public static final int wp_secondarylogin_wantsetup_notnow = 0x7f120f15;

    public static final int wp_secondarylogin_wantsetup_setnow = 0x7f120f16;

    public static final int wp_secondarylogin_wantsetup_title = 0x7f120f17;

    public static final int wp_send_message = 0x7f120f18;

    public static final int wp_set_passcode_title = 0x7f120f19;

    /**
     * The password settings names fill 0xf1a to 0xf30. The error strings (0xf23 to 0xf2b) sort by
     * their last word. "expired" (0xf2c) precedes "expiry_title" (0xf2d) because 'e' sorts before
     * 'y'.
     */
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

    public static final int wp_settings_password_error_unknown = 0x7f120f2a;

    public static final int wp_settings_password_error_upperandlowercase = 0x7f120f2b;

    public static final int wp_settings_password_expired = 0x7f120f2c;

    public static final int wp_settings_password_expiry_title = 0x7f120f2d;

    public static final int wp_settings_password_fields_blank = 0x7f120f2e;

    public static final int wp_settings_password_fields_same = 0x7f120f2f;

    public static final int wp_settings_password_reused_too_soon = 0x7f120f30;

    /**
     * The share names run 0xf31 to 0xf42. The alert strings sit together at 0xf33 to 0xf37, and
     * the four record labels are spread out (0xf38, 0xf3c, 0xf3d, 0xf3e) because other names sort
     * between them.
     */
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

    /**
     * This name (0xf47) follows every "shared_" name because the sixth letter 'd' sorts before
     * 'm'. The shortcut and sign-in names then follow at 0xf48 to 0xf4a.
     */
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

    /**
     * The schedule strings run schedule (0xf54), scheduled (0xf55), schedulefailed (0xf56),
     * scheduling (0xf57). Each longer form follows its prefix, and "schedule" sorts before
     * "scheduling" because 'e' precedes 'i'.
     */
    public static final int wp_slotreview_schedule = 0x7f120f54;

    public static final int wp_slotreview_scheduled = 0x7f120f55;

    public static final int wp_slotreview_schedulefailed = 0x7f120f56;

    public static final int wp_slotreview_scheduling = 0x7f120f57;

    public static final int wp_slotreview_servicenotcovered = 0x7f120f58;

    public static final int wp_slotreview_slottaken = 0x7f120f59;

    public static final int wp_slotreview_warning = 0x7f120f5a;

    /**
     * The slots-view names (0xf5b to 0xf5d) follow all slot-review names because "slotr" sorts
     * before "slots". The empty string's with-date form is adjacent to it.
     */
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

    /**
     * The three terms spellings fall into separate runs: "terms_and_" (0xf7a to 0xf7c), then
     * "terms_conditions" (0xf7d), then "termsconditions" (0xf7e to 0xf81). The reason is that '_'
     * sorts before both 'a'... after it, 'a' before 'c', and '_' before 'c'.
     */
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

    /**
     * The collection strings cover each mix of date, source and type: date, date_source,
     * date_source_type, date_type, source, source_type, type, at 0xf89 to 0xf8f. A caller holding
     * some of the three parts must pick the matching name; the value does not encode which parts
     * are present.
     */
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

    public static final int wp_test_results_ref_range_one_value = 0x7f120f95;

    public static final int wp_test_results_ref_range_two_values = 0x7f120f96;

    public static final int wp_test_results_scanned_image_date = 0x7f120f97;

    public static final int wp_test_results_unable_to_load_scan = 0x7f120f98;

    /**
     * This name sits between the test-results names and the testdetail names. "test_r" sorts
     * before "test_s", and every "test_" name sorts before "testd" because '_' (0x5F) precedes 'd'
     * (0x64).
     */
    public static final int wp_test_string_with_params = 0x7f120f99;

    /**
     * These 17 component-value strings run 0xf9a to 0xfaa in spelling order over the optional
     * unit, range, abnormal and comments parts. The parts are not bit offsets: adding unit turns
     * the comments form 0xf9d into 0xfa6, a step of 9, but turns the range-comments form 0xfa2
     * into 0xfaa, a step of 8. Each combination must be named.
     */
    public static final int wp_testdetail_acc_component_value = 0x7f120f9a;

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

    /**
     * The compose-body strings are ordered body (0xfb2), body-date-only (0xfb3), body-no-date
     * (0xfb4), then subject (0xfb5). A shorter prefix sorts first, and 'd' precedes 'n'.
     */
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

    /**
     * The test-results strings (0xfc9 to 0xfcb) follow every testdetail name because 'd' sorts
     * before 'r'.
     */
    public static final int wp_testresults_empty = 0x7f120fc9;

    public static final int wp_testresults_no_ordering_provider = 0x7f120fca;

    public static final int wp_testresults_title = 0x7f120fcb;

    public static final int wp_titldemychartactivity_nosdcard = 0x7f120fcc;

    public static final int wp_titledmychartactivity_iconmenuchoose = 0x7f120fcd;

    public static final int wp_titledmychartactivity_iconmenuphoto = 0x7f120fce;

    public static final int wp_titledmychartactivity_logout = 0x7f120fcf;

    /**
     * This today string (0xfd0) is a separate constant from the generic today (0x9f5) and the
     * happening-soon today (0xa78). Replacing one with another changes which value is passed, even
     * if the texts match.
     */
    public static final int wp_today = 0x7f120fd0;

    public static final int wp_todo_admission_banner = 0x7f120fd1;

    /**
     * The timezone-difference alert has a bare string (0xfd2) followed by its dismiss, header,
     * subject, toast, toast-subject and update forms (0xfd3 to 0xfd8). The toast's subject form
     * sits directly after the plain toast.
     */
    public static final int wp_todo_alert_timezone_diff = 0x7f120fd2;

    public static final int wp_todo_alert_timezone_diff_dismiss = 0x7f120fd3;

    public static final int wp_todo_alert_timezone_diff_header = 0x7f120fd4;

    public static final int wp_todo_alert_timezone_diff_subject = 0x7f120fd5;

    public static final int wp_todo_alert_timezone_diff_toast = 0x7f120fd6;

    public static final int wp_todo_alert_timezone_diff_toast_subject = 0x7f120fd7;

    public static final int wp_todo_alert_timezone_diff_update = 0x7f120fd8;

    public static final int wp_todo_appointment_echeckin = 0x7f120fd9;

    /**
     * The panel-visit titles for more than two component appointments (0xfda) and for exactly two
     * (0xfdb) sort as "m" before "t". A caller mapping a count to one of them must name each.
     */
    public static final int wp_todo_appointment_panel_visit_title_more_than_two_component_appointments = 0x7f120fda;

    public static final int wp_todo_appointment_panel_visit_title_two_component_appointments = 0x7f120fdb;

    /**
     * Every "bottom_sheet_" name (0xfdc to 0xfe1) precedes every "bottomsheet_" name (0xfe2 to
     * 0xfe5) because '_' (0x5F) sorts before 's' (0x73). So the two spellings form two separate
     * blocks of values.
     */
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

    /**
     * The "change_" names (0xfe6 to 0xfef) precede the "changes_" names (0xff0 to 0xff7) because
     * '_' sorts before 's'. The details strings under "changes_details_" fill 0xff1 to 0xff5.
     */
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

    public static final int wp_todo_education_question_subject = 0x7f120fff;

    /**
     * The value carries into a new hex digit here: 0x7f120fff plus one is 0x7f121000. The
     * questions status takes 0x7f121000 and the understanding status 0x7f121001.
     */
    public static final int wp_todo_education_status_questions = 0x7f121000;

    public static final int wp_todo_education_status_understanding = 0x7f121001;

    public static final int wp_todo_education_title = 0x7f121002;

    /**
     * The empty-state strings run empty, empty_all_set, empty_create_task, empty_no_tasks (0x1003
     * to 0x1006). The bare name comes first because a shorter prefix sorts before its longer
     * forms.
     */
    public static final int wp_todo_empty = 0x7f121003;

    public static final int wp_todo_empty_all_set = 0x7f121004;

    public static final int wp_todo_empty_create_task = 0x7f121005;

    public static final int wp_todo_empty_no_tasks = 0x7f121006;

    public static final int wp_todo_error_loading = 0x7f121007;

    public static final int wp_todo_error_loading_changes = 0x7f121008;

    public static final int wp_todo_error_loading_time_zone = 0x7f121009;

    /**
     * The four e-visit names sort as not_submitted, pinit, submitted, unread_response (0x100a to
     * 0x100d), by their first differing letter 'n' < 'p' < 's' < 'u'.
     */
    public static final int wp_todo_evisit_not_submitted = 0x7f12100a;

    public static final int wp_todo_evisit_pinit = 0x7f12100b;

    public static final int wp_todo_evisit_submitted = 0x7f12100c;

    public static final int wp_todo_evisit_unread_response = 0x7f12100d;

    public static final int wp_todo_future_task_list_header = 0x7f12100e;

    /**
     * This name holds 0x7f12100f, the highest value in the class. The block that began at 0xed0
     * spans 0x13f, or 319 steps, across 320 names, so it has no skipped value.
     */
    public static final int wp_todo_future_task_list_link = 0x7f12100f;
}
