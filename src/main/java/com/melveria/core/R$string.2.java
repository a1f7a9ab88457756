package com.melveria.core;

/**
 * Generated string resource IDs for the wp_billing through wp_day_week_month_year string keys.
 */
public final class R$string {
    /**
     * Each value packs three fields as 0xPPTTEEEE: package 0x7f, type 0x12 and entry index. For
     * example, 0x7f1206af has entry 0x06af, which is 1711. All fields are static final int
     * constants, so javac copies the numbers into every class that reads them. A class compiled
     * against an older copy of this file keeps the old numbers until it is rebuilt.
     */
    public static final int wp_billing_insufficientmemoryerror=0x7f1206af;
    /**
     * The values ascend but skip numbers here, for example from 0x7f1206af to 0x7f1206b1. Code
     * must not reach a neighbouring key by adding 1 to an ID.
     */
    public static final int wp_billing_medrefillpaymentselectiontitle=0x7f1206b1;
    public static final int wp_billing_morewebstatements=0x7f1206b3;
    public static final int wp_billing_newcardinvalidexperror=0x7f1206bd;
    public static final int wp_billing_paperlesssignupcancelmessage=0x7f1206c3;
    public static final int wp_billing_paperlesssignupsuccessmessage=0x7f1206c4;
    /**
     * This key sorts ahead of wp_billing_paymentconfirmation* because '_' (0x5F) is lower than any
     * lowercase letter in ASCII. Its ID follows that order, 0x7f1206c6 before 0x7f1206c9. Adding
     * or renaming a key can move every ID that sorts after it.
     */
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
    /**
     * From this line to the end of the class, each ID is exactly one above the previous one, from
     * 0x7f1206e3 up to 0x7f120811. That spacing comes only from the sorted names, so it is not a
     * rule callers may depend on.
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
    public static final int wp_cancelvisit_attempt_failure_message=0x7f120703;
    /**
     * The same underscore ordering puts every wp_care_team_* key, 0x7f120704 through 0x7f120754,
     * ahead of the wp_careteam_* keys that start at 0x7f120755. The two prefixes are separate
     * names and do not share IDs.
     */
    public static final int wp_care_team_activity_title=0x7f120704;
    public static final int wp_care_team_back_button_title=0x7f120705;
    public static final int wp_care_team_bio_about_me_label=0x7f120706;
    public static final int wp_care_team_bio_featured_label=0x7f120707;
    public static final int wp_care_team_bio_last_in_room_date=0x7f120708;
    /**
     * Each _proxy key sorts directly after its base key, so its ID is one higher, as 0x7f120708 is
     * followed by 0x7f120709. Choose between the plain and _proxy text by field name. Adding 1 to
     * the base ID gives the right result only while no key sorts between them.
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
    /**
     * The header keys come in pairs with and without _proxy, and each pair is also adjacent by ID:
     * 0x7f12071f/0x7f120720, 0x7f120721/0x7f120722 and 0x7f120723/0x7f120724. The same rule holds
     * here: pick the variant by name.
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
    /**
     * The _plural keys are separate, ordinary string entries, so each has its own ID, such as
     * 0x7f120783 next to 0x7f120782. A caller chooses the singular or plural text itself by
     * picking the field.
     */
    public static final int wp_community_update_banner_error_body_other_orgs=0x7f120782;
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
    public static final int wp_community_update_my_account_title=0x7f120791;
    public static final int wp_compose_alert_choosesubject=0x7f120792;
    public static final int wp_compose_alert_choosetopic=0x7f120793;
    public static final int wp_compose_alert_entersubject=0x7f120794;
    public static final int wp_compose_alert_messagesent=0x7f120795;
    public static final int wp_compose_alert_messagesent_ok=0x7f120796;
    public static final int wp_compose_alert_messagewhitespace=0x7f120797;
    public static final int wp_compose_alert_nomessage=0x7f120798;
    public static final int wp_compose_alert_noselectableprovider_message=0x7f120799;
    public static final int wp_compose_alert_noselectableprovider_title=0x7f12079a;
    public static final int wp_compose_alert_recipient=0x7f12079b;
    public static final int wp_compose_attachmentleftdescription=0x7f12079c;
    public static final int wp_compose_attachmentrightdescription=0x7f12079d;
    public static final int wp_compose_customerserviceheader=0x7f12079e;
    public static final int wp_compose_h2g_header=0x7f12079f;
    public static final int wp_compose_maxmessagelength=0x7f1207a0;
    public static final int wp_compose_maxsubjectlength=0x7f1207a1;
    public static final int wp_compose_medicaladviceheader=0x7f1207a2;
    public static final int wp_compose_messagehint=0x7f1207a3;
    public static final int wp_compose_messagesentbyproxynotice=0x7f1207a4;
    public static final int wp_compose_ooctemplate=0x7f1207a5;
    public static final int wp_compose_origmsgtemplate=0x7f1207a6;
    public static final int wp_compose_regardinglabel=0x7f1207a7;
    public static final int wp_compose_replysubject=0x7f1207a8;
    public static final int wp_compose_sending=0x7f1207a9;
    public static final int wp_compose_sendingerror=0x7f1207aa;
    public static final int wp_compose_sendingnoreply=0x7f1207ab;
    public static final int wp_compose_subjecthintchoose=0x7f1207ac;
    public static final int wp_compose_subjecthinttype=0x7f1207ad;
    public static final int wp_compose_subjectlabel=0x7f1207ae;
    public static final int wp_compose_subjectspinnerprompt=0x7f1207af;
    public static final int wp_compose_templatelist=0x7f1207b0;
    public static final int wp_compose_templateoffice=0x7f1207b1;
    public static final int wp_compose_templatepcp=0x7f1207b2;
    public static final int wp_compose_title=0x7f1207b3;
    public static final int wp_compose_title_messagesent=0x7f1207b4;
    public static final int wp_compose_tohintchoose=0x7f1207b5;
    public static final int wp_compose_tohinttype=0x7f1207b6;
    public static final int wp_compose_tolabel=0x7f1207b7;
    public static final int wp_compose_topichint=0x7f1207b8;
    public static final int wp_compose_topiclabel=0x7f1207b9;
    public static final int wp_compose_tospinnerprompt=0x7f1207ba;
    public static final int wp_compose_viewers=0x7f1207bb;
    public static final int wp_composite_appointment_total_payment_due=0x7f1207bc;
    public static final int wp_composite_appointment_total_payment_paid=0x7f1207bd;
    public static final int wp_connect_to_google_fit=0x7f1207be;
    public static final int wp_connect_to_google_fit_help_text_off=0x7f1207bf;
    public static final int wp_connect_to_google_fit_help_text_on=0x7f1207c0;
    public static final int wp_connecting_to_website=0x7f1207c1;
    public static final int wp_contact_verification_later_button=0x7f1207c2;
    public static final int wp_contact_verification_popup_both=0x7f1207c3;
    public static final int wp_contact_verification_popup_email=0x7f1207c4;
    public static final int wp_contact_verification_popup_mobile=0x7f1207c5;
    public static final int wp_contact_verification_verify_button=0x7f1207c6;
    public static final int wp_content_description_action_bar_no_title=0x7f1207c7;
    public static final int wp_content_description_action_bar_title=0x7f1207c8;
    public static final int wp_continuingcare_activity_title=0x7f1207c9;
    public static final int wp_continuingcare_tutorial_overview=0x7f1207ca;
    public static final int wp_continuingcare_tutorial_overview_2=0x7f1207cb;
    public static final int wp_continuingcare_tutorial_overview_2_proxy=0x7f1207cc;
    public static final int wp_continuingcare_tutorial_overview_proxy=0x7f1207cd;
    public static final int wp_copyright_info_ios=0x7f1207ce;
    public static final int wp_copyright_label_title=0x7f1207cf;
    public static final int wp_core_accessibility_onboarding_page_control=0x7f1207d0;
    public static final int wp_core_biometrics_label=0x7f1207d1;
    public static final int wp_core_button_content_description=0x7f1207d2;
    public static final int wp_core_camera_missing_permissions_message_ios=0x7f1207d3;
    public static final int wp_core_camera_missing_permissions_title=0x7f1207d4;
    public static final int wp_core_filechooser_attachmenterror=0x7f1207d5;
    public static final int wp_core_filechooser_attachmenttitle=0x7f1207d6;
    public static final int wp_core_filechooser_choosefile=0x7f1207d7;
    public static final int wp_core_filechooser_choosephoto=0x7f1207d8;
    public static final int wp_core_filechooser_choosevideo=0x7f1207d9;
    public static final int wp_core_filechooser_takenewphoto=0x7f1207da;
    public static final int wp_core_filechooser_takenewvideo=0x7f1207db;
    public static final int wp_core_generic_no=0x7f1207dc;
    public static final int wp_core_generic_warning=0x7f1207dd;
    public static final int wp_core_generic_yes=0x7f1207de;
    public static final int wp_core_imagecouldnotberetrieved=0x7f1207df;
    public static final int wp_core_link_content_description=0x7f1207e0;
    public static final int wp_core_mychartweb_close=0x7f1207e1;
    public static final int wp_core_mychartweb_download=0x7f1207e2;
    public static final int wp_core_mychartweb_download_description=0x7f1207e3;
    public static final int wp_core_mychartweb_download_no=0x7f1207e4;
    public static final int wp_core_mychartweb_download_toast=0x7f1207e5;
    public static final int wp_core_mychartweb_download_yes=0x7f1207e6;
    public static final int wp_core_mychartweb_noapp=0x7f1207e7;
    public static final int wp_core_mychartweb_opennewapp=0x7f1207e8;
    public static final int wp_core_mychartweb_opennewapp_no=0x7f1207e9;
    public static final int wp_core_mychartweb_opennewapp_yes=0x7f1207ea;
    public static final int wp_core_onboarding_back=0x7f1207eb;
    public static final int wp_core_onboarding_complete=0x7f1207ec;
    public static final int wp_core_onboarding_how_to_video=0x7f1207ed;
    public static final int wp_core_onboarding_next=0x7f1207ee;
    public static final int wp_core_onboarding_skip=0x7f1207ef;
    public static final int wp_core_permissions_error_title=0x7f1207f0;
    public static final int wp_core_permissions_file_select_error_message=0x7f1207f1;
    public static final int wp_core_permissions_nevermind_button=0x7f1207f2;
    public static final int wp_core_permissions_photo_select_error_message=0x7f1207f3;
    public static final int wp_core_permissions_photo_take_error_message=0x7f1207f4;
    public static final int wp_core_permissions_set_permissions_button=0x7f1207f5;
    public static final int wp_core_permissions_video_select_error_message=0x7f1207f6;
    public static final int wp_core_permissions_video_take_error_message=0x7f1207f7;
    public static final int wp_core_tutorial_title=0x7f1207f8;
    public static final int wp_core_tutorials_back=0x7f1207f9;
    public static final int wp_core_tutorials_close=0x7f1207fa;
    public static final int wp_core_tutorials_close_content_description=0x7f1207fb;
    public static final int wp_core_tutorials_done_button_accessibility_hint=0x7f1207fc;
    public static final int wp_core_tutorials_done_button_accessibility_label=0x7f1207fd;
    public static final int wp_core_tutorials_forward=0x7f1207fe;
    public static final int wp_core_tutorials_more_help=0x7f1207ff;
    public static final int wp_core_tutorials_next_button_accessibility_hint=0x7f120800;
    public static final int wp_core_tutorials_next_button_accessibility_label=0x7f120801;
    public static final int wp_core_tutorials_previous_button_accessibility_hint=0x7f120802;
    public static final int wp_core_tutorials_previous_button_accessibility_label=0x7f120803;
    public static final int wp_core_tutorials_progress_accessibility_label=0x7f120804;
    public static final int wp_core_validation_specialcharacters_message=0x7f120805;
    public static final int wp_core_validation_specialcharacters_title=0x7f120806;
    public static final int wp_cross_deployment_evisit_toast=0x7f120807;
    public static final int wp_cross_deployment_evisit_toast_title=0x7f120808;
    public static final int wp_date_today=0x7f120809;
    public static final int wp_date_tomorrow=0x7f12080a;
    public static final int wp_date_yesterday=0x7f12080b;
    /**
     * Resource names are case-sensitive and keep the mixed case written here. A lookup by name
     * must use buttonLeaveUnspecified exactly, because a lowercase spelling matches no field in
     * this class.
     */
    public static final int wp_datetimepicker_buttonLeaveUnspecified=0x7f12080c;
    public static final int wp_datetimepicker_errorPickFuture=0x7f12080d;
    public static final int wp_day_week_month_year_from_to=0x7f12080e;
    public static final int wp_day_week_month_year_tab_day=0x7f12080f;
    public static final int wp_day_week_month_year_tab_day_lite=0x7f120810;
    /**
     * This is the highest ID in the class, entry 0x0811 (2065). Any key added later that sorts
     * after it gets a larger number without shifting the ones above, while a key that sorts
     * earlier shifts this one.
     */
    public static final int wp_day_week_month_year_tab_month=0x7f120811;
}
