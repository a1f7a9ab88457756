package com.melveria.core;

/**
 * Each field is an int handle for one string resource, not the text itself. Pass it to the
 * platform resource lookup to get the text for the current locale. The values are assigned by the
 * Android resource build. Editing one here does not change which string it resolves to.
 */
public final class R$string {
    /**
     * These are static final int compile-time constants, so Java copies the literal into every
     * class that reads them. If the resources are rebuilt, the calling code must be recompiled
     * with this class, or it will keep the old number and may resolve a different string.
     */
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
     * The fuzzy expected-time text has four separate resources, one for each pairing of 12-hour or
     * 24-hour clock with AM or PM. Picking among them is left to the caller.
     */
    public static final int wp_futureappointment_expected_time_fuzzy_12Hour_AM=0x7f120960;
    public static final int wp_futureappointment_expected_time_fuzzy_12Hour_PM=0x7f120961;
    public static final int wp_futureappointment_expected_time_fuzzy_24Hour_AM=0x7f120962;
    public static final int wp_futureappointment_expected_time_fuzzy_24Hour_PM=0x7f120963;
    public static final int wp_futureappointment_goto_echeckin=0x7f120964;
    public static final int wp_futureappointment_instructionstitle=0x7f120965;
    public static final int wp_futureappointment_jointime=0x7f120966;
    public static final int wp_futureappointment_makecall=0x7f120967;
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
    public static final int wp_futureappointment_prep_confirm_details_default=0x7f120973;
    public static final int wp_futureappointment_prep_confirm_topic=0x7f120974;
    public static final int wp_futureappointment_prep_confirmed_details=0x7f120975;
    public static final int wp_futureappointment_prep_confirmed_topic=0x7f120976;
    public static final int wp_futureappointment_prep_copaid_details=0x7f120977;
    /**
     * Each copay detail string has a plain version and a telemedicine version as separate
     * resources. Changing the text of one does not change the other.
     */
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
    public static final int wp_futureappointmentchangeappt_title=0x7f12099f;
    public static final int wp_futureappointmenttime_arrivalreasondescription=0x7f1209a0;
    public static final int wp_futureappointmenttime_duration=0x7f1209a1;
    public static final int wp_futureappointmenttime_start_time=0x7f1209a2;
    public static final int wp_futureappointmenttime_timetimezone=0x7f1209a3;
    /**
     * The two list separator entries, primary and secondary, are separate resources with their own
     * ids.
     */
    public static final int wp_general_and=0x7f1209a4;
    public static final int wp_general_bang=0x7f1209a5;
    public static final int wp_general_listseparatorprimary=0x7f1209a6;
    public static final int wp_general_listseparatorsecondary=0x7f1209a7;
    public static final int wp_general_loadmore=0x7f1209a8;
    public static final int wp_general_notification_category_name=0x7f1209a9;
    public static final int wp_general_pcp=0x7f1209aa;
    public static final int wp_general_pdf_memoryerror=0x7f1209ab;
    public static final int wp_general_unable_to_load_pdf=0x7f1209ac;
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
    /**
     * The Android and iOS variants of this message are two independent resources. Only the name
     * suffix tells them apart.
     */
    public static final int wp_generic_unable_to_preview_document_android=0x7f1209f6;
    public static final int wp_generic_unable_to_preview_document_ios=0x7f1209f7;
    public static final int wp_generic_undo_task=0x7f1209f8;
    public static final int wp_generic_unknownerror=0x7f1209f9;
    public static final int wp_generic_unknownerrortitle=0x7f1209fa;
    public static final int wp_generic_warning=0x7f1209fb;
    public static final int wp_generic_yes=0x7f1209fc;
    public static final int wp_geofence_api_connection_error=0x7f1209fd;
    /**
     * The ids are not contiguous. The previous field is 0x7f1209fd and this one is 0x7f1209ff,
     * with no field for 0x7f1209fe in between. Code must never derive one id from another by
     * adding an offset.
     */
    public static final int wp_geofence_generic_error=0x7f1209ff;
    public static final int wp_geofence_location_permission_error=0x7f120a00;
    public static final int wp_geofence_not_available_error=0x7f120a01;
    public static final int wp_geofence_notification_category_name=0x7f120a02;
    public static final int wp_geofence_permission_error_message=0x7f120a03;
    public static final int wp_geofence_permission_error_title=0x7f120a04;
    public static final int wp_geofence_preference_subtext=0x7f120a05;
    public static final int wp_geofence_preference_title=0x7f120a06;
    public static final int wp_geofence_too_many_fence_error=0x7f120a07;
    public static final int wp_geofence_too_many_pendingintent_error=0x7f120a08;
    public static final int wp_geofence_wrong_provider_error=0x7f120a09;
    /**
     * The wp_goal_ comparison names below stand for separate resources, one per name.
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
    public static final int wp_goal_type_bloodpressure=0x7f120a15;
    public static final int wp_goal_type_contingency=0x7f120a16;
    public static final int wp_goal_type_exercise=0x7f120a17;
    public static final int wp_goal_type_general=0x7f120a18;
    public static final int wp_goal_type_patientstated=0x7f120a19;
    public static final int wp_goal_type_resultcomponent=0x7f120a1a;
    public static final int wp_goal_type_weight=0x7f120a1b;
    /**
     * The names ending in debug_message are ordinary string resources like the rest. Nothing in
     * this class treats them differently.
     */
    public static final int wp_google_fit_connection_failed_debug_message=0x7f120a1c;
    public static final int wp_google_fit_data_switch_text=0x7f120a1d;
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
    /**
     * Several handoff strings carry an ios suffix. They are still ordinary entries in this class
     * and resolve like any other id.
     */
    public static final int wp_handoff_wrong_og_ios=0x7f120a4a;
    public static final int wp_handoff_wrong_org_logout_ios=0x7f120a4b;
    public static final int wp_handoff_wrong_org_postlogin_title=0x7f120a4c;
    public static final int wp_handoff_wrong_org_selection_message=0x7f120a4d;
    public static final int wp_handoff_wrong_org_title_ios=0x7f120a4e;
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
     * The hidden-medication text is split by how many proxies are involved: one, two, or more than
     * two. Each count has a separate accessibility resource next to it, so a wording change needs
     * both the visible and the accessibility entry updated.
     */
    public static final int wp_happening_soon_medication_hidden_from_more_than_two_proxies=0x7f120a59;
    public static final int wp_happening_soon_medication_hidden_from_more_than_two_proxies_accessibility=0x7f120a5a;
    public static final int wp_happening_soon_medication_hidden_from_one_proxy=0x7f120a5b;
    public static final int wp_happening_soon_medication_hidden_from_one_proxy_accessibility=0x7f120a5c;
    public static final int wp_happening_soon_medication_hidden_from_two_proxies=0x7f120a5d;
    public static final int wp_happening_soon_medication_hidden_from_two_proxies_accessibility=0x7f120a5e;
    public static final int wp_happening_soon_medication_not_given_with_reason=0x7f120a5f;
    public static final int wp_happening_soon_medication_status_set_by=0x7f120a60;
    public static final int wp_happening_soon_medications=0x7f120a61;
    public static final int wp_happening_soon_medications_hidden_accessibility_label=0x7f120a62;
    public static final int wp_happening_soon_medications_hidden_all=0x7f120a63;
    public static final int wp_happening_soon_medications_hidden_all_accessibility=0x7f120a64;
    public static final int wp_happening_soon_medications_hidden_header=0x7f120a65;
    public static final int wp_happening_soon_medications_linked_and=0x7f120a66;
    public static final int wp_happening_soon_medications_linked_or=0x7f120a67;
    public static final int wp_happening_soon_medications_ordered_by=0x7f120a68;
    public static final int wp_happening_soon_section_name_earlier_today=0x7f120a69;
    public static final int wp_happening_soon_section_name_later_today=0x7f120a6a;
    public static final int wp_happening_soon_section_name_tomorrow=0x7f120a6b;
    public static final int wp_happening_soon_section_name_yesterday=0x7f120a6c;
    public static final int wp_happening_soon_task_details_canceled=0x7f120a6d;
    public static final int wp_happening_soon_task_details_completed=0x7f120a6e;
    public static final int wp_happening_soon_task_details_documented_by=0x7f120a6f;
    public static final int wp_happening_soon_task_details_frequency=0x7f120a70;
    public static final int wp_happening_soon_task_details_skipped=0x7f120a71;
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
    /**
     * The created-by and last-modified-by texts each have a current-user and an other-user form as
     * distinct resources.
     */
    public static final int wp_happening_soon_user_event_created_by_current_user=0x7f120a7c;
    public static final int wp_happening_soon_user_event_created_by_other_user=0x7f120a7d;
    public static final int wp_happening_soon_user_event_last_modified_by_current_user=0x7f120a7e;
    public static final int wp_happening_soon_user_event_last_modified_by_other_user=0x7f120a7f;
    public static final int wp_hardware_test_button=0x7f120a80;
    public static final int wp_hardware_test_content=0x7f120a81;
    public static final int wp_hardware_test_header=0x7f120a82;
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

}
