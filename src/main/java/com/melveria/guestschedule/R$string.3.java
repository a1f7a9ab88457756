package com.melveria.guestschedule;

/**
 * Each field is the Android resource ID of one string resource, and code hands it to getString to
 * fetch the text for the current locale. Because every field is a static final int set to a
 * literal, javac copies the number into each class that reads it rather than reading this field at
 * run time. If a value here changes, every class that uses it must be recompiled too, or it will
 * keep the old number and show some other string.
 */
public final class R$string {
    /**
     * An ID packs three parts into one int: the high byte is the package, the next byte is the
     * resource type, and the low 16 bits are the entry index. Here 0x7f120e3f splits into package
     * 0x7f, type 0x12 and entry 0x0e3f, which is 3647.
     */
    public static final int wp_permissions_photo_error_title=0x7f120e3f;
    public static final int wp_permissions_photo_pick_error_message=0x7f120e40;
    public static final int wp_permissions_photo_select_error_message=0x7f120e41;
    public static final int wp_permissions_photo_select_error_title=0x7f120e42;
    public static final int wp_permissions_photo_take_error_message=0x7f120e43;
    public static final int wp_permissions_prominent_disclosures_agree=0x7f120e44;
    public static final int wp_permissions_prominent_disclosures_bluetooth=0x7f120e45;
    public static final int wp_permissions_prominent_disclosures_call_phone=0x7f120e46;
    public static final int wp_permissions_prominent_disclosures_camera=0x7f120e47;
    public static final int wp_permissions_prominent_disclosures_location=0x7f120e48;
    public static final int wp_permissions_prominent_disclosures_microphone=0x7f120e49;
    public static final int wp_permissions_prominent_disclosures_notifications=0x7f120e4a;
    public static final int wp_permissions_prominent_disclosures_share_info=0x7f120e4b;
    public static final int wp_permissions_prominent_disclosures_skip=0x7f120e4c;
    public static final int wp_permissions_prominent_disclosures_storage=0x7f120e4d;
    public static final int wp_permissions_video_error_message=0x7f120e4e;
    public static final int wp_permissions_video_error_title=0x7f120e4f;
    public static final int wp_permissions_video_select_error_message=0x7f120e50;
    public static final int wp_permissions_video_select_error_title=0x7f120e51;
    public static final int wp_permissions_videovisit_error_message=0x7f120e52;
    public static final int wp_permissions_videovisit_error_title=0x7f120e53;
    public static final int wp_permissions_videovisit_rationale_message=0x7f120e54;
    public static final int wp_permissions_videovisit_rationale_title=0x7f120e55;
    /**
     * The ordering follows the characters of the name, not any grouping by screen. Here
     * wp_personal_information_title sorts before all the wp_personalize_ keys.
     */
    public static final int wp_personal_information_title=0x7f120e56;
    public static final int wp_personalize_access_expiration_message=0x7f120e57;
    public static final int wp_personalize_add_photo_button=0x7f120e58;
    public static final int wp_personalize_color_accessibility_label=0x7f120e59;
    public static final int wp_personalize_color_label=0x7f120e5a;
    public static final int wp_personalize_crop_photo_accessibility_text=0x7f120e5b;
    public static final int wp_personalize_current_email_accessibility_label=0x7f120e5c;
    public static final int wp_personalize_current_phone_accessibility_label=0x7f120e5d;
    public static final int wp_personalize_delete_photo_accessibility_text=0x7f120e5e;
    public static final int wp_personalize_delete_photo_button=0x7f120e5f;
    public static final int wp_personalize_edit_photo_button=0x7f120e60;
    public static final int wp_personalize_error_failed_save=0x7f120e61;
    public static final int wp_personalize_name_accessibility_label=0x7f120e62;
    public static final int wp_personalize_nickname_label=0x7f120e63;
    public static final int wp_personalize_refusal_message=0x7f120e64;
    public static final int wp_personalize_select_photo_button=0x7f120e65;
    public static final int wp_personalize_take_photo_button=0x7f120e66;
    public static final int wp_personalize_title=0x7f120e67;
    public static final int wp_personalize_unsaved_updates_discard_button=0x7f120e68;
    public static final int wp_personalize_unsaved_updates_message=0x7f120e69;
    public static final int wp_personalize_unsaved_updates_save_button=0x7f120e6a;
    public static final int wp_personalize_unsaved_updates_title=0x7f120e6b;
    public static final int wp_pn_go_to_settings_button=0x7f120e6c;
    public static final int wp_pn_nevermind_button=0x7f120e6d;
    public static final int wp_pn_not_allowed_message=0x7f120e6e;
    public static final int wp_pn_subtitle=0x7f120e6f;
    public static final int wp_pn_title=0x7f120e70;
    /**
     * The _android and _ios variants, and their _logout forms, are four separate resources.
     * Changing the text of one leaves the others as they were.
     */
    public static final int wp_pn_wrong_org_android=0x7f120e71;
    public static final int wp_pn_wrong_org_ios=0x7f120e72;
    public static final int wp_pn_wrong_org_logout_android=0x7f120e73;
    public static final int wp_pn_wrong_org_logout_ios=0x7f120e74;
    public static final int wp_pn_wrong_org_selection_message=0x7f120e75;
    public static final int wp_preferences_custom_locale_description=0x7f120e76;
    public static final int wp_preferences_custom_locale_title=0x7f120e77;
    public static final int wp_preferences_customphonebook_hint=0x7f120e78;
    public static final int wp_preferences_customserver_switch_summary=0x7f120e79;
    public static final int wp_preferences_customserver_switch_title=0x7f120e7a;
    public static final int wp_preferences_customserver_title=0x7f120e7b;
    public static final int wp_preferences_generaltitle=0x7f120e7c;
    public static final int wp_preferences_google_fit_debug_switch_summary=0x7f120e7d;
    public static final int wp_preferences_google_fit_debug_switch_title=0x7f120e7e;
    public static final int wp_preferences_phonebook_title=0x7f120e7f;
    public static final int wp_preferences_screenshots=0x7f120e80;
    public static final int wp_preferences_screenshots_title=0x7f120e81;
    public static final int wp_preferences_testingheadertitle=0x7f120e82;
    public static final int wp_preferences_testingsummary=0x7f120e83;
    public static final int wp_preferences_tool_tips_description=0x7f120e84;
    public static final int wp_preferences_tool_tips_title=0x7f120e85;
    public static final int wp_preferences_use_new_login_description=0x7f120e86;
    public static final int wp_preferences_use_new_login_title=0x7f120e87;
    public static final int wp_pregnancy_hub_title=0x7f120e88;
    /**
     * This name differs from wp_pregnancy_hub_title above only by the underscore. The two are
     * distinct entries with distinct IDs, and a reference to one never resolves to the other's
     * text.
     */
    public static final int wp_pregnancyhub_title=0x7f120e89;
    public static final int wp_prelogin_add_organization_button_title=0x7f120e8a;
    public static final int wp_prelogin_add_organization_button_voiceover_hint=0x7f120e8b;
    public static final int wp_prelogin_customlogin_fail=0x7f120e8c;
    public static final int wp_prelogin_delete_organization_accessibility_text=0x7f120e8d;
    public static final int wp_prelogin_edit_organization_accessibility_text=0x7f120e8e;
    public static final int wp_prelogin_eula_parsing_error_message_branded=0x7f120e8f;
    public static final int wp_prelogin_eula_parsing_error_message_generic=0x7f120e90;
    public static final int wp_prelogin_leave_password_recovery=0x7f120e91;
    public static final int wp_prelogin_leave_signup=0x7f120e92;
    public static final int wp_prelogin_leave_username_recovery=0x7f120e93;
    public static final int wp_prelogin_leave_workflow_title=0x7f120e94;
    public static final int wp_prelogin_no_results_found_paragraph_1=0x7f120e95;
    public static final int wp_prelogin_no_results_found_paragraph_2=0x7f120e96;
    public static final int wp_prelogin_no_results_found_title=0x7f120e97;
    public static final int wp_prelogin_no_valid_options=0x7f120e98;
    public static final int wp_prelogin_organization_search_prompt=0x7f120e99;
    public static final int wp_prelogin_organization_search_title=0x7f120e9a;
    public static final int wp_prelogin_password_recover_complete_message=0x7f120e9b;
    public static final int wp_prelogin_password_recover_complete_title=0x7f120e9c;
    public static final int wp_prelogin_recover_password_error_login_deleted=0x7f120e9d;
    public static final int wp_prelogin_recover_password_error_login_expired=0x7f120e9e;
    public static final int wp_prelogin_recover_password_error_login_inactive=0x7f120e9f;
    public static final int wp_prelogin_recover_password_error_login_proxy_only=0x7f120ea0;
    public static final int wp_prelogin_recover_password_error_unauth=0x7f120ea1;
    public static final int wp_prelogin_recover_username_or_password=0x7f120ea2;
    public static final int wp_prelogin_saml_error_code=0x7f120ea3;
    public static final int wp_prelogin_saml_error_default=0x7f120ea4;
    public static final int wp_prelogin_saml_error_login_failure=0x7f120ea5;
    public static final int wp_prelogin_saml_error_login_inactive=0x7f120ea6;
    public static final int wp_prelogin_saml_error_no_account=0x7f120ea7;
    public static final int wp_prelogin_saml_error_non_home_access=0x7f120ea8;
    public static final int wp_prelogin_saml_error_readonly=0x7f120ea9;
    public static final int wp_prelogin_saml_error_rehome_or_merge_in_progress=0x7f120eaa;
    public static final int wp_prelogin_saml_error_remote_authorization_failed=0x7f120eab;
    public static final int wp_prelogin_saml_error_session_expire=0x7f120eac;
    public static final int wp_prelogin_saml_error_unauthorized_website=0x7f120ead;
    public static final int wp_prelogin_selected_organization_list_button_title=0x7f120eae;
    public static final int wp_prelogin_selected_organization_list_title=0x7f120eaf;
    public static final int wp_prelogin_signup_complete_message=0x7f120eb0;
    public static final int wp_prelogin_signup_complete_title=0x7f120eb1;
    public static final int wp_prelogin_signup_title=0x7f120eb2;
    public static final int wp_prelogin_workflow_leave_button=0x7f120eb3;
    public static final int wp_prelogin_workflow_stay_button=0x7f120eb4;
    public static final int wp_premium_billing_default_title=0x7f120eb5;
    public static final int wp_preventivecare_activity_title=0x7f120eb6;
    public static final int wp_preventivecare_title=0x7f120eb7;
    public static final int wp_previous_month_label=0x7f120eb8;
    public static final int wp_privacy_policy_button_title=0x7f120eb9;
    public static final int wp_problem_list_activity_title=0x7f120eba;
    public static final int wp_problem_list_header_title_only_other_problems=0x7f120ebb;
    public static final int wp_problem_list_header_title_other_problems=0x7f120ebc;
    public static final int wp_problem_list_header_title_principal_problem=0x7f120ebd;
    public static final int wp_problem_list_header_title_principal_problem_proxy=0x7f120ebe;
    public static final int wp_problem_list_no_problems_show_message=0x7f120ebf;
    public static final int wp_provider_details_title=0x7f120ec0;
    public static final int wp_provider_pcp=0x7f120ec1;
    public static final int wp_pvg_loading_dismiss=0x7f120ec2;
    public static final int wp_pvg_loading_failed=0x7f120ec3;
    public static final int wp_pvg_loading_initialtext=0x7f120ec4;
    public static final int wp_pvg_loading_longer=0x7f120ec5;
    public static final int wp_pvg_loading_title=0x7f120ec6;
    public static final int wp_questionnaires_action=0x7f120ec7;
    public static final int wp_questionnaires_activity_title=0x7f120ec8;
    public static final int wp_questionnaires_title=0x7f120ec9;
    public static final int wp_questionnaires_tutorial_mfq=0x7f120eca;
    /**
     * Each _proxy key is its own resource, separate from the key without the suffix. Editing the
     * self text does not carry over to the proxy text, or the reverse.
     */
    public static final int wp_questionnaires_tutorial_mfq_proxy=0x7f120ecb;
    public static final int wp_questionnaires_tutorial_overview=0x7f120ecc;
    /**
     * The _2 and _2_proxy keys sort before the plain _proxy key because '2' comes before 'p'.
     * Their IDs reflect that order, not the order in which the texts appear on screen.
     */
    public static final int wp_questionnaires_tutorial_overview_2=0x7f120ecd;
    public static final int wp_questionnaires_tutorial_overview_2_proxy=0x7f120ece;
    public static final int wp_questionnaires_tutorial_overview_proxy=0x7f120ecf;
    public static final int wp_rat_covid_login_error_account_inactive=0x7f120ed0;
    public static final int wp_rat_covid_login_error_general=0x7f120ed1;
    public static final int wp_rat_covid_login_error_secondary_login=0x7f120ed2;
    public static final int wp_rat_covid_login_error_secondary_login_password_changed=0x7f120ed3;
    public static final int wp_rat_covid_login_error_secondary_login_password_expired=0x7f120ed4;
    public static final int wp_reasonforvisit_empty=0x7f120ed5;
    public static final int wp_reasonforvisit_instructions=0x7f120ed6;
    public static final int wp_reasonforvisit_title=0x7f120ed7;
    public static final int wp_remember_user_accessibility_text=0x7f120ed8;
    public static final int wp_removebiometric_failed=0x7f120ed9;
    public static final int wp_removepasscode_failed=0x7f120eda;
    /**
     * Most keys in this group come in pairs: a plain name followed by its _localized form with the
     * next ID. The two halves of a pair are unrelated as far as lookup goes, so passing the plain
     * ID gives the plain text only.
     */
    public static final int wp_reportable_issue_appID_localized=0x7f120edb;
    public static final int wp_reportable_issue_appVersion=0x7f120edc;
    public static final int wp_reportable_issue_appVersion_localized=0x7f120edd;
    public static final int wp_reportable_issue_connectionType=0x7f120ede;
    public static final int wp_reportable_issue_connectionType_localized=0x7f120edf;
    public static final int wp_reportable_issue_deviceModel=0x7f120ee0;
    public static final int wp_reportable_issue_deviceModel_localized=0x7f120ee1;
    /**
     * The dontDeleteHeader pair follows the same rule. Each half resolves only to its own text.
     */
    public static final int wp_reportable_issue_dontDeleteHeader=0x7f120ee2;
    public static final int wp_reportable_issue_dontDeleteHeader_localized=0x7f120ee3;
    public static final int wp_reportable_issue_httpCode=0x7f120ee4;
    public static final int wp_reportable_issue_httpCode_localized=0x7f120ee5;
    public static final int wp_reportable_issue_httpMessage=0x7f120ee6;
    public static final int wp_reportable_issue_httpMessage_localized=0x7f120ee7;
    public static final int wp_reportable_issue_orgID=0x7f120ee8;
    public static final int wp_reportable_issue_orgID_localized=0x7f120ee9;
    public static final int wp_reportable_issue_orgName=0x7f120eea;
    public static final int wp_reportable_issue_orgName_localized=0x7f120eeb;
    public static final int wp_reportable_issue_osVersion=0x7f120eec;
    public static final int wp_reportable_issue_osVersion_localized=0x7f120eed;
    public static final int wp_reportable_issue_time=0x7f120eee;
    public static final int wp_reportable_issue_time_localized=0x7f120eef;
    public static final int wp_reportable_issue_url=0x7f120ef0;
    public static final int wp_reportable_issue_url_localized=0x7f120ef1;
    public static final int wp_requests_activity_title=0x7f120ef2;
    public static final int wp_requests_tutorial_controls=0x7f120ef3;
    public static final int wp_requests_tutorial_overview=0x7f120ef4;
    public static final int wp_requests_tutorial_overview_2=0x7f120ef5;
    public static final int wp_requests_tutorial_overview_proxy=0x7f120ef6;
    public static final int wp_saml_logout_popup_message=0x7f120ef7;
    public static final int wp_save_menu=0x7f120ef8;
    public static final int wp_scan_biometric=0x7f120ef9;
    public static final int wp_schedcampaign_removal_confirm_msg=0x7f120efa;
    public static final int wp_scheduledescription=0x7f120efb;
    public static final int wp_schedulestart_start=0x7f120efc;
    public static final int wp_scheduling_preslotheader=0x7f120efd;
    public static final int wp_scheduling_quickschedule_title=0x7f120efe;
    public static final int wp_scheduling_title=0x7f120eff;
    public static final int wp_screening_accessibility_banner_summary=0x7f120f00;
    /**
     * Keys in this group share a prefix but each ID stands for one text. Renaming a key here
     * changes its position in the order, and so its number and the numbers after it.
     */
    public static final int wp_screening_button_docs_required=0x7f120f01;
    public static final int wp_screening_button_start=0x7f120f02;
    public static final int wp_screening_instructions_immhx_1=0x7f120f03;
    public static final int wp_screening_instructions_immhx_3=0x7f120f04;
    public static final int wp_screening_instructions_tb_1=0x7f120f05;
    public static final int wp_screening_instructions_tb_2=0x7f120f06;
    public static final int wp_screening_instructions_tb_3=0x7f120f07;
    public static final int wp_screening_instructions_tb_4=0x7f120f08;
    public static final int wp_screening_instructions_tb_5=0x7f120f09;
    public static final int wp_screening_title_immhx=0x7f120f0a;
    public static final int wp_screening_title_tb=0x7f120f0b;
    public static final int wp_secondarylogin_inuse_cancel=0x7f120f0c;
    public static final int wp_secondarylogin_inuse_message=0x7f120f0d;
    /**
     * This key extends wp_secondarylogin_inuse_message by a suffix, so it sorts directly after it
     * and holds the next ID. Looking up the shorter name never returns this text.
     */
    public static final int wp_secondarylogin_inuse_message_and_covid_rat=0x7f120f0e;
    public static final int wp_secondarylogin_inuse_setnew_biometric=0x7f120f0f;
    public static final int wp_secondarylogin_inuse_setnew_passcode=0x7f120f10;
    public static final int wp_secondarylogin_inuse_title=0x7f120f11;
    public static final int wp_secondarylogin_wantsetup_message=0x7f120f12;
    public static final int wp_secondarylogin_wantsetup_message_passcode=0x7f120f13;
    public static final int wp_secondarylogin_wantsetup_never=0x7f120f14;
    public static final int wp_secondarylogin_wantsetup_notnow=0x7f120f15;
    public static final int wp_secondarylogin_wantsetup_setnow=0x7f120f16;
    public static final int wp_secondarylogin_wantsetup_title=0x7f120f17;
    public static final int wp_send_message=0x7f120f18;
    public static final int wp_set_passcode_title=0x7f120f19;
    public static final int wp_settings_confirm_password_section=0x7f120f1a;
    public static final int wp_settings_create_password_subtitle=0x7f120f1b;
    public static final int wp_settings_new_password_section=0x7f120f1c;
    public static final int wp_settings_old_password_section=0x7f120f1d;
    public static final int wp_settings_password_change_requirements=0x7f120f1e;
    public static final int wp_settings_password_change_submit_button=0x7f120f1f;
    public static final int wp_settings_password_change_success_message=0x7f120f20;
    public static final int wp_settings_password_change_title=0x7f120f21;
    public static final int wp_settings_password_confirm_not_same=0x7f120f22;
    public static final int wp_settings_password_error_alphanumeric=0x7f120f23;
    public static final int wp_settings_password_error_id=0x7f120f24;
    public static final int wp_settings_password_error_incorrect_old=0x7f120f25;
    public static final int wp_settings_password_error_length=0x7f120f26;
    public static final int wp_settings_password_error_special_character=0x7f120f27;
    public static final int wp_settings_password_error_title=0x7f120f28;
    public static final int wp_settings_password_error_too_many_attempts=0x7f120f29;
    public static final int wp_settings_password_error_unknown=0x7f120f2a;
    public static final int wp_settings_password_error_upperandlowercase=0x7f120f2b;
    public static final int wp_settings_password_expired=0x7f120f2c;
    public static final int wp_settings_password_expiry_title=0x7f120f2d;
    public static final int wp_settings_password_fields_blank=0x7f120f2e;
    public static final int wp_settings_password_fields_same=0x7f120f2f;
    public static final int wp_settings_password_reused_too_soon=0x7f120f30;
    public static final int wp_share_everywhere_active_token_instructions=0x7f120f31;
    public static final int wp_share_everywhere_active_token_title=0x7f120f32;
    public static final int wp_share_everywhere_alert_button_cancel=0x7f120f33;
    public static final int wp_share_everywhere_alert_button_request=0x7f120f34;
    public static final int wp_share_everywhere_alert_edittext_hint=0x7f120f35;
    public static final int wp_share_everywhere_alert_message=0x7f120f36;
    public static final int wp_share_everywhere_alert_title=0x7f120f37;
    public static final int wp_share_everywhere_allergies_label=0x7f120f38;
    public static final int wp_share_everywhere_description_text=0x7f120f39;
    public static final int wp_share_everywhere_description_title=0x7f120f3a;
    public static final int wp_share_everywhere_dismiss_token_button_title=0x7f120f3b;
    public static final int wp_share_everywhere_health_issues_label=0x7f120f3c;
    public static final int wp_share_everywhere_immunizations_label=0x7f120f3d;
    public static final int wp_share_everywhere_medications_label=0x7f120f3e;
    public static final int wp_share_everywhere_request_token_button_title=0x7f120f3f;
    public static final int wp_share_everywhere_title=0x7f120f40;
    public static final int wp_share_everywhere_token_expiration=0x7f120f41;
    public static final int wp_share_everywhere_write_note_label=0x7f120f42;
    public static final int wp_shared_bp_accessibility_text=0x7f120f43;
    /**
     * The banner message and the tap_for_details message are two resources, each with its own ID.
     * Showing both means fetching each one.
     */
    public static final int wp_shared_h2g_error_banner_message=0x7f120f44;
    public static final int wp_shared_h2g_error_banner_tap_for_details_message=0x7f120f45;
    public static final int wp_shared_open_external_link_message=0x7f120f46;
    public static final int wp_sharemyrecord_default_title=0x7f120f47;
    public static final int wp_shortcut_personalization_title_proxy=0x7f120f48;
    public static final int wp_shortcut_personalization_title_self=0x7f120f49;
    public static final int wp_sign_in_with_google=0x7f120f4a;
    public static final int wp_slotreview_anotherappt=0x7f120f4b;
    public static final int wp_slotreview_comments=0x7f120f4c;
    public static final int wp_slotreview_commentsrequired=0x7f120f4d;
    public static final int wp_slotreview_datetime=0x7f120f4e;
    public static final int wp_slotreview_didtimeout=0x7f120f4f;
    public static final int wp_slotreview_duplicatevisit=0x7f120f50;
    public static final int wp_slotreview_maxcommentslength=0x7f120f51;
    public static final int wp_slotreview_provoutofnetwork=0x7f120f52;
    public static final int wp_slotreview_referralrequired=0x7f120f53;
    public static final int wp_slotreview_schedule=0x7f120f54;
    public static final int wp_slotreview_scheduled=0x7f120f55;
    public static final int wp_slotreview_schedulefailed=0x7f120f56;
    public static final int wp_slotreview_scheduling=0x7f120f57;
    public static final int wp_slotreview_servicenotcovered=0x7f120f58;
    public static final int wp_slotreview_slottaken=0x7f120f59;
    public static final int wp_slotreview_warning=0x7f120f5a;
    /**
     * The plain empty key and the _with_date key are separate entries. Callers pick one by its ID,
     * and nothing here links them.
     */
    public static final int wp_slotsview_empty=0x7f120f5b;
    public static final int wp_slotsview_empty_with_date=0x7f120f5c;
    public static final int wp_slotsview_title=0x7f120f5d;
    public static final int wp_splash_customphonebook=0x7f120f5e;
    public static final int wp_spr_non_prd_warning=0x7f120f5f;
    public static final int wp_springboard_covid_activity_title=0x7f120f60;
    public static final int wp_springboard_goal_accessibility_string=0x7f120f61;
    public static final int wp_springboard_goal_date=0x7f120f62;
    public static final int wp_springboard_goal_last_reading=0x7f120f63;
    public static final int wp_springboard_goal_no_progress_yet=0x7f120f64;
    public static final int wp_springboard_goal_status=0x7f120f65;
    public static final int wp_springboard_new_notifications_no_count_accessibility_text=0x7f120f66;
    public static final int wp_springboard_patientbar_myrecord_accessibility_text=0x7f120f67;
    public static final int wp_springboard_patientbar_subject_accessibility_text=0x7f120f68;
    public static final int wp_storage_permission_error_message=0x7f120f69;
    public static final int wp_storage_permission_error_title=0x7f120f6a;
    /**
     * The ax_ keys in this group sort ahead of the other switch_accounts keys because "ax" comes
     * first in the alphabet. That is why they hold the lowest IDs of the group.
     */
    public static final int wp_switch_accounts_ax_org_name_failed_link=0x7f120f6b;
    public static final int wp_switch_accounts_ax_org_name_with_alerts=0x7f120f6c;
    public static final int wp_switch_accounts_ax_show_accounts_at_org=0x7f120f6d;
    public static final int wp_switch_accounts_failed_org_text=0x7f120f6e;
    public static final int wp_switch_accounts_go_to_login=0x7f120f6f;
    public static final int wp_switch_accounts_go_to_self_account=0x7f120f70;
    public static final int wp_switch_accounts_go_to_sign_up=0x7f120f71;
    public static final int wp_switch_accounts_go_to_subject_account=0x7f120f72;
    public static final int wp_switch_accounts_title=0x7f120f73;
    public static final int wp_switch_organizations_button=0x7f120f74;
    public static final int wp_switch_organizations_feature=0x7f120f75;
    public static final int wp_switch_organizations_onboarding_button_label=0x7f120f76;
    public static final int wp_switch_organizations_onboarding_text=0x7f120f77;
    public static final int wp_symptom_checker_title=0x7f120f78;
    public static final int wp_telephone_visit_mode_text=0x7f120f79;
    public static final int wp_terms_and_conditions_review_button=0x7f120f7a;
    public static final int wp_terms_and_conditions_review_terms=0x7f120f7b;
    public static final int wp_terms_and_conditions_review_terms_proxy=0x7f120f7c;
    public static final int wp_terms_conditions_could_not_load=0x7f120f7d;
    public static final int wp_termsconditions_accept=0x7f120f7e;
    public static final int wp_termsconditions_couldnotaccept=0x7f120f7f;
    /**
     * This is the last of 322 consecutive IDs in this range. 0x0e3f through 0x0f80 is 3647 through
     * 3968, which is exactly 322 values, one per field and with no gaps.
     */
    public static final int wp_termsconditions_couldnotload=0x7f120f80;
}
