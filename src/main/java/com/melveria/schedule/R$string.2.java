package com.melveria.schedule;

/** Integer identifiers of string resources. */
public final class R$string {
    /**
     * Every field is a compile-time constant, so the Java compiler copies its value into each
     * class that reads it. Changing a value here does nothing to callers until they are recompiled
     * too.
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
     * Starting here the prefix is wp_future_appointments_, with a plural. These ids are distinct
     * from the singular wp_future_appointment_* ids above, even where the rest of the name
     * matches.
     */
    public static final int wp_future_appointments_cancel_appointment_button_title=0x7f120912;
    public static final int wp_future_appointments_close_modal_controller_button_title=0x7f120913;
    public static final int wp_future_appointments_video_visit_banner_message=0x7f120914;
    public static final int wp_future_appointments_video_visit_conference_full_message=0x7f120915;
    /**
     * The names in this group drop the underscore inside "futureappointment". The lookalike pairs
     * are separate ids and are not interchangeable. For example,
     * wp_future_appointment_echeckin_title (0x7f1208db) differs from
     * wp_futureappointment_echeckin_title (0x7f120951).
     */
    public static final int wp_future_visit_change_visit_button_title_cancel=0x7f120916;
    public static final int wp_futureappointment_accessibility_callbutton=0x7f120917;
    public static final int wp_futureappointment_accessibility_mapbutton=0x7f120918;
    public static final int wp_futureappointment_additionalstep_title=0x7f120919;
    public static final int wp_futureappointment_addtocalendar=0x7f12091a;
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
    /**
     * The wp_futureappointment_echeckin_* names here are separate entries from the
     * wp_future_appointment_echeckin_* ids above. A lookup must use the exact field name.
     */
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
     * These four names contain uppercase letters, and their order by value matches their
     * character-code order. "12Hour" comes before "24Hour", and within each the _AM entry comes
     * before _PM.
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
    /**
     * This id is not wp_future_appointment_time_evisit (0x7f120903). The two names differ only by
     * the underscore after "future".
     */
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
    /**
     * The tails after "futureappointment" here are "changeappt" and "time" with no underscore.
     * They sort after every wp_futureappointment_* name because '_' orders before lowercase
     * letters.
     */
    public static final int wp_futureappointmentchangeappt_title=0x7f12099f;
    public static final int wp_futureappointmenttime_arrivalreasondescription=0x7f1209a0;
    public static final int wp_futureappointmenttime_duration=0x7f1209a1;
    public static final int wp_futureappointmenttime_start_time=0x7f1209a2;
    public static final int wp_futureappointmenttime_timetimezone=0x7f1209a3;
    /**
     * The wp_general_* block begins here. Its names share no prefix with the wp_generic_* block
     * that follows, even where the wording is alike.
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
    /**
     * wp_generic_am and wp_generic_pm are separate ids from wp_futureappointment_amappointment and
     * wp_futureappointment_pmappointment above. Each pair has to be referenced by its own field.
     */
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
     * wp_generic_go_back, wp_generic_goback and wp_generic_back are three distinct ids. The first
     * two names differ only by an underscore, yet they carry different values and are not aliases.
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
     * The wp_generic_missingapplication* family has several variants: with and without _noname,
     * and for a type, an extension, both, or unknown. Each variant is its own entry, so choosing
     * between them is a matter of which field the caller reads.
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
    /**
     * Both platform-suffixed entries, _android and _ios, exist as ids here. Referencing one or the
     * other is the only thing that decides which text an Android lookup returns.
     */
    public static final int wp_generic_unable_to_preview_document_android=0x7f1209f6;
    public static final int wp_generic_unable_to_preview_document_ios=0x7f1209f7;
    public static final int wp_generic_undo_task=0x7f1209f8;
    public static final int wp_generic_unknownerror=0x7f1209f9;
    public static final int wp_generic_unknownerrortitle=0x7f1209fa;
    public static final int wp_generic_warning=0x7f1209fb;
    public static final int wp_generic_yes=0x7f1209fc;
    /**
     * The wp_geofence_* block begins here. It is the only place in this class where consecutive
     * names do not take consecutive values.
     */
    public static final int wp_geofence_api_connection_error=0x7f1209fd;
    /**
     * No field here holds 0x7f1209fe, so the values are not gap-free. Never derive one id by
     * adding an offset to another. For example, wp_geofence_api_connection_error + 1 does not give
     * wp_geofence_generic_error, which is + 2.
     */
    public static final int wp_geofence_generic_error=0x7f1209ff;
    public static final int wp_geofence_location_permission_error=0x7f120a00;
    public static final int wp_geofence_not_available_error=0x7f120a01;
    public static final int wp_geofence_notification_category_name=0x7f120a02;
}
