package com.melveria.schedule;

/**
 * This class maps each string resource name to the int ID that the platform resource lookups
 * accept, such as getString on a Context or Resources. It has only static constants, so nothing
 * here is read from an instance. The ID is meaningful only against the resource table built
 * alongside it. An ID paired with a different build's table can resolve to another string or to
 * none.
 */
public final class R$string {
    /**
     * Each value packs three fields into one int, as the Android resource format defines: the top
     * byte is the package, the next byte is the type, and the low 16 bits are the entry index. For
     * 0x7f120704 that gives package 0x7f, type 0x12 and entry 0x0704, which is 1796. Every field
     * in this class shares 0x7f12 in the top two bytes, so only the low 16 bits tell them apart.
     * Across the whole class the entries span 0x061a (1562) to 0x0790 (1936).
     */
    public static final int wp_care_team_activity_title=0x7f120704;
    /**
     * Every field is a static final int set from a constant expression, so javac copies the number
     * into each class that reads it instead of loading it from here. If a value here changes but
     * callers are not recompiled, those callers keep the old number. These fields can also serve
     * as case labels in a switch, because they are compile-time constants.
     */
    public static final int wp_care_team_back_button_title=0x7f120705;
    public static final int wp_care_team_bio_about_me_label=0x7f120706;
    public static final int wp_care_team_bio_featured_label=0x7f120707;
    public static final int wp_care_team_bio_last_in_room_date=0x7f120708;
    /**
     * Fields come in pairs with and without the _proxy suffix, as on this line and the one above.
     * They are separate entries with their own values, 0x7f120708 and 0x7f120709 here. Choosing
     * one over the other picks a different string, and nothing in this class links the two.
     */
    public static final int wp_care_team_bio_last_in_room_date_proxy=0x7f120709;
    public static final int wp_care_team_bio_last_in_room_today=0x7f12070a;
    public static final int wp_care_team_bio_last_in_room_today_proxy=0x7f12070b;
    public static final int wp_care_team_bio_last_in_room_yesterday=0x7f12070c;
    public static final int wp_care_team_bio_last_in_room_yesterday_proxy=0x7f12070d;
    public static final int wp_care_team_bio_member_past=0x7f12070e;
    public static final int wp_care_team_bio_member_past_proxy=0x7f12070f;
    public static final int wp_care_team_bio_member_since=0x7f120710;
    public static final int wp_care_team_bio_member_since_proxy=0x7f120711;
    public static final int wp_care_team_bio_member_today=0x7f120712;
    public static final int wp_care_team_bio_member_today_proxy=0x7f120713;
    public static final int wp_care_team_bio_no_bio_text=0x7f120714;
    public static final int wp_care_team_bio_role_description_label=0x7f120715;
    public static final int wp_care_team_bio_role_description_label_proxy=0x7f120716;
    public static final int wp_care_team_checkbox_checked_accessibility=0x7f120717;
    public static final int wp_care_team_checkbox_not_checked_accessibility=0x7f120718;
    public static final int wp_care_team_close_accessibility=0x7f120719;
    public static final int wp_care_team_close_button_title=0x7f12071a;
    public static final int wp_care_team_error_update_provider_status=0x7f12071b;
    public static final int wp_care_team_item_about_me_label=0x7f12071c;
    public static final int wp_care_team_item_see_more_label=0x7f12071d;
    public static final int wp_care_team_list_no_members=0x7f12071e;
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
    public static final int wp_care_team_popup_cant_hide_provider=0x7f12072a;
    public static final int wp_care_team_popup_cant_hide_provider_with_org_name=0x7f12072b;
    public static final int wp_care_team_popup_cant_unhide_provider=0x7f12072c;
    public static final int wp_care_team_popup_cant_unhide_provider_with_org_name=0x7f12072d;
    public static final int wp_care_team_popup_hide_provider=0x7f12072e;
    public static final int wp_care_team_popup_org_not_support_hide_provider=0x7f12072f;
    public static final int wp_care_team_popup_org_not_support_hide_provider_with_org_name=0x7f120730;
    public static final int wp_care_team_popup_request_appointment=0x7f120731;
    public static final int wp_care_team_popup_schedule_appointment=0x7f120732;
    public static final int wp_care_team_popup_see_details=0x7f120733;
    public static final int wp_care_team_popup_send_message=0x7f120734;
    public static final int wp_care_team_popup_unhide_provider=0x7f120735;
    public static final int wp_care_team_provider_hidden_accessibility=0x7f120736;
    public static final int wp_care_team_roles_admitting=0x7f120737;
    public static final int wp_care_team_roles_attending=0x7f120738;
    public static final int wp_care_team_roles_default=0x7f120739;
    public static final int wp_care_team_roles_pcp=0x7f12073a;
    public static final int wp_care_team_sorting_button_accessibility=0x7f12073b;
    public static final int wp_care_team_sorting_filter_hidden_changed_accessibility=0x7f12073c;
    public static final int wp_care_team_sorting_filter_hidden_label=0x7f12073d;
    public static final int wp_care_team_sorting_filter_inactive_accessibility=0x7f12073e;
    public static final int wp_care_team_sorting_filter_inactive_changed_accessibility=0x7f12073f;
    public static final int wp_care_team_sorting_filter_inactive_label=0x7f120740;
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
    public static final int wp_care_team_toggle_off_accessibility=0x7f12074b;
    public static final int wp_care_team_toggle_on_accessibility=0x7f12074c;
    public static final int wp_care_team_tutorial_controls=0x7f12074d;
    public static final int wp_care_team_tutorial_details=0x7f12074e;
    public static final int wp_care_team_tutorial_details_proxy=0x7f12074f;
    public static final int wp_care_team_tutorial_overview=0x7f120750;
    public static final int wp_care_team_tutorial_overview_proxy=0x7f120751;
    public static final int wp_care_team_widget_manage_all_label=0x7f120752;
    public static final int wp_care_team_widget_see_all_accessibility=0x7f120753;
    public static final int wp_care_team_widget_see_all_label=0x7f120754;
    /**
     * This name uses careteam without an underscore, unlike the wp_care_team fields above.
     * References must use the name exactly as written here;
     * wp_care_team_retrieval_error_banner_text is not declared in this class.
     */
    public static final int wp_careteam_retrieval_error_banner_text=0x7f120755;
    public static final int wp_careteam_retrieval_error_popup_title=0x7f120756;
    public static final int wp_communication_preferences_settings_title=0x7f120757;
    public static final int wp_community_apt_popup_title=0x7f120758;
    public static final int wp_community_ct_popup_title=0x7f120759;
    public static final int wp_community_data_has_error=0x7f12075a;
    public static final int wp_community_data_is_updating=0x7f12075b;
    public static final int wp_community_datasource_from=0x7f12075c;
    public static final int wp_community_datasource_multiple_organization=0x7f12075d;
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
    public static final int wp_community_update_banner_error_body=0x7f120781;
    public static final int wp_community_update_banner_error_body_other_orgs=0x7f120782;
    /**
     * The fields ending in _plural are declared as plain string IDs, each with its own value next
     * to the singular form. Here that is 0x7f120783 beside 0x7f120782 above. Picking between the
     * singular and plural form is left to whoever reads them; this class holds no count or rule
     * for it.
     */
    public static final int wp_community_update_banner_error_body_other_orgs_plural=0x7f120783;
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
    public static final int wp_community_update_complete_notification_title=0x7f12078e;
    public static final int wp_community_update_complete_with_error_notification_title=0x7f12078f;
    public static final int wp_community_update_complete_with_success_and_error_notification_title=0x7f120790;
    /**
     * The file order is not the value order. Values climb from 0x7f120704 to 0x7f120790 above this
     * line, then restart at 0x7f12061a here and climb again to 0x7f120703 at the end. Anything
     * that lists, sorts or ranges over these IDs must read the numbers, not rely on where a field
     * sits. Moving or reordering fields changes nothing at run time.
     */
    public static final int wp_appointment_wait_room_provider_connecting=0x7f12061a;
    public static final int wp_appointments_acc_appointment_cell_summary=0x7f12061b;
    public static final int wp_appointments_acc_appointment_cell_summary_brief=0x7f12061c;
    public static final int wp_appointments_acc_appointment_cell_summary_department=0x7f12061d;
    public static final int wp_appointments_acc_appointment_cell_summary_provider_and_department=0x7f12061e;
    public static final int wp_appointments_acc_appointment_cell_summary_video_not_ready=0x7f12061f;
    public static final int wp_appointments_acc_appointment_cell_summary_video_ready=0x7f120620;
    public static final int wp_appointments_acc_unread_appointment_cell_summary=0x7f120621;
    public static final int wp_appointments_add_to_calendar_alert_action_title=0x7f120622;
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
    public static final int wp_appointments_default_activity_title=0x7f120632;
    public static final int wp_appointments_default_echeckin_name=0x7f120633;
    public static final int wp_appointments_echeckin_name_inpatient=0x7f120634;
    public static final int wp_appointments_emptyfuture=0x7f120635;
    public static final int wp_appointments_emptypast=0x7f120636;
    public static final int wp_appointments_error_adding_wait_list_alert_message=0x7f120637;
    public static final int wp_appointments_error_removing_wait_list_alert_message=0x7f120638;
    public static final int wp_appointments_external_banner=0x7f120639;
    public static final int wp_appointments_future=0x7f12063a;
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
    public static final int wp_attach_wrongimageextension=0x7f120673;
    public static final int wp_attach_wrongimagesignature=0x7f120674;
    public static final int wp_attach_wrongvideoextension=0x7f120675;
    public static final int wp_attach_wrongvideosignature=0x7f120676;
    public static final int wp_attachment_generic_error=0x7f120677;
    public static final int wp_avs_pdf_file_error=0x7f120678;
    public static final int wp_avs_pdf_warning_header=0x7f120679;
    /**
     * The values skip here: the line above is 0x7f120679 and this one is 0x7f120683, so nine
     * values in between have no field in this class. There are more skips below, for example
     * 0x7f120683 to 0x7f12068b (seven values between) and 0x7f1206a2 to 0x7f1206aa. Never derive
     * one ID from another by adding an offset. For example, 0x7f120683 + 1 is not declared here
     * and may not name a string, or may name a different one.
     */
    public static final int wp_billing_accountdetailsunviewstatavailable=0x7f120683;
    public static final int wp_billing_accountsummarynoamount=0x7f12068b;
    /**
     * The name reads nobalanace as it stands. The reference must match that spelling to compile,
     * since the field name is the only link from source code to the value 0x7f12068c.
     */
    public static final int wp_billing_accountsummarynobalanace=0x7f12068c;
    public static final int wp_billing_accounttype_hb=0x7f12068d;
    public static final int wp_billing_accounttype_pb=0x7f12068e;
    public static final int wp_billing_billpaymenttitle=0x7f12069d;
    public static final int wp_billing_cardbrandamex=0x7f12069e;
    public static final int wp_billing_cardbranddinersclub=0x7f12069f;
    public static final int wp_billing_cardbranddiscover=0x7f1206a0;
    public static final int wp_billing_cardbrandmastercard=0x7f1206a1;
    public static final int wp_billing_cardbrandvisa=0x7f1206a2;
    public static final int wp_billing_creditcardexpirationdate=0x7f1206aa;
    public static final int wp_billing_creditcardlastfour=0x7f1206ab;
    public static final int wp_billing_estimateamounttitle=0x7f1206ae;
    public static final int wp_billing_insufficientmemoryerror=0x7f1206af;
    public static final int wp_billing_medrefillpaymentselectiontitle=0x7f1206b1;
    public static final int wp_billing_morewebstatements=0x7f1206b3;
    public static final int wp_billing_newcardinvalidexperror=0x7f1206bd;
    public static final int wp_billing_paperlesssignupcancelmessage=0x7f1206c3;
    public static final int wp_billing_paperlesssignupsuccessmessage=0x7f1206c4;
    public static final int wp_billing_payment_success_creditcard_save_failed=0x7f1206c6;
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
    public static final int wp_billing_recentpaymentstitle=0x7f1206d7;
    public static final int wp_billing_recentstatementstitle=0x7f1206d8;
    public static final int wp_billing_selectcardspinnerprompt=0x7f1206dc;
    public static final int wp_billing_statementloadingerror=0x7f1206de;
    public static final int wp_billing_title_shared=0x7f1206e0;
    public static final int wp_billing_voiceover_statement_title=0x7f1206e1;
    public static final int wp_billing_voiceover_statement_title_unread=0x7f1206e2;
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
    public static final int wp_cancelappt_attempt_failure_message=0x7f1206f6;
    public static final int wp_cancelappt_attempt_failure_title=0x7f1206f7;
    public static final int wp_cancelappt_cancelbutton=0x7f1206f8;
    public static final int wp_cancelappt_commentmaxlengthwarning=0x7f1206f9;
    public static final int wp_cancelappt_directcancelconfirm=0x7f1206fa;
    public static final int wp_cancelappt_failure=0x7f1206fb;
    public static final int wp_cancelappt_linkedapptsbtn=0x7f1206fc;
    public static final int wp_cancelappt_messagehint=0x7f1206fd;
    public static final int wp_cancelappt_reasonlabel=0x7f1206fe;
    public static final int wp_cancelappt_reasonrequiredmsg=0x7f1206ff;
    public static final int wp_cancelappt_requestcancelconfirm=0x7f120700;
    public static final int wp_cancelappt_selectcancelreason=0x7f120701;
    public static final int wp_cancelappt_selectcancelreasonrequired=0x7f120702;
    /**
     * The highest value in this group, 0x7f120703, sits directly below 0x7f120704 on the first
     * field. Together the two groups cover one stretch of type 0x12 entries, apart from the skips
     * noted above. Two names must never share a value, because the same string would then come
     * back for both.
     */
    public static final int wp_cancelvisit_attempt_failure_message=0x7f120703;
}
