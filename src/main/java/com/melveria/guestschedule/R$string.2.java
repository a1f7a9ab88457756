package com.melveria.guestschedule;

// String resource identifiers, mainly for appointment, billing and biometric text.
public final class R$string {
    /**
     * Each value uses the Android resource ID layout 0xPPTTEEEE, so 0x7f120590 splits into package
     * 0x7f, type 0x12 and entry 0x0590. Every field in this class shares the high half 0x7f12, so
     * only the low 16 bits tell the strings apart.
     */
    public static final int wp_appointment_barcode_section_title_help_text=0x7f120590;

    public static final int wp_appointment_calendar_add_failure=0x7f120591;

    public static final int wp_appointment_calendar_add_success=0x7f120592;

    public static final int wp_appointment_calendar_add_this_appointment_alert_action_title=0x7f120593;

    public static final int wp_appointment_calendar_appointment_time=0x7f120594;

    public static final int wp_appointment_calendar_arrival_location=0x7f120595;

    public static final int wp_appointment_calendar_no_add_alert_action_title=0x7f120596;

    public static final int wp_appointment_calendar_notes_phone=0x7f120597;

    public static final int wp_appointment_calendar_title=0x7f120598;

    public static final int wp_appointment_calendar_title_for_inpatient_subject=0x7f120599;

    public static final int wp_appointment_calendar_title_proxy=0x7f12059a;

    public static final int wp_appointment_cancel_phone_alert_message=0x7f12059b;

    public static final int wp_appointment_cancel_phone_alert_title=0x7f12059c;

    public static final int wp_appointment_cancel_request_subject=0x7f12059d;

    public static final int wp_appointment_canceling=0x7f12059e;

    public static final int wp_appointment_cancellation_comments_prompt_text=0x7f12059f;

    public static final int wp_appointment_cancellation_linked_appointments_table_header=0x7f1205a0;

    public static final int wp_appointment_cancellation_request_prompt=0x7f1205a1;

    public static final int wp_appointment_cancellation_request_sent_alert_message=0x7f1205a2;

    public static final int wp_appointment_cancellation_request_sent_alert_title=0x7f1205a3;

    public static final int wp_appointment_cancelled_request_popup_message=0x7f1205a4;

    public static final int wp_appointment_cannot_join_video_visit_message=0x7f1205a5;

    public static final int wp_appointment_change_appointment_cancel_alert_action_title=0x7f1205a6;

    public static final int wp_appointment_change_appointment_reschedule_alert_action_title=0x7f1205a7;

    public static final int wp_appointment_confirmation_item_confirmed_message=0x7f1205a8;

    public static final int wp_appointment_confirmation_item_confirmed_message_panels=0x7f1205a9;

    public static final int wp_appointment_confirmation_item_confirmed_title=0x7f1205aa;

    public static final int wp_appointment_confirmation_multiple_item_confirmed_title=0x7f1205ab;

    public static final int wp_appointment_copay_ask_patient_alert_cancel_action_title=0x7f1205ac;

    public static final int wp_appointment_copay_ask_patient_alert_message=0x7f1205ad;

    public static final int wp_appointment_copay_ask_patient_alert_pay_now_action_title=0x7f1205ae;

    public static final int wp_appointment_copay_ask_patient_alert_title=0x7f1205af;

    public static final int wp_appointment_copay_title_with_visit_title=0x7f1205b0;

    /**
     * The four fuzzy labels from here to 0x5b4 are separate IDs, one for each clock style and half
     * of the day as named. Changing one entry leaves the other three as they are.
     */
    public static final int wp_appointment_date_label_fuzzy_12Hour_AM=0x7f1205b1;

    public static final int wp_appointment_date_label_fuzzy_12Hour_PM=0x7f1205b2;

    public static final int wp_appointment_date_label_fuzzy_24Hour_AM=0x7f1205b3;

    public static final int wp_appointment_date_label_fuzzy_24Hour_PM=0x7f1205b4;

    public static final int wp_appointment_date_time_zone_format=0x7f1205b5;

    public static final int wp_appointment_decline_standalone_wait_list_offer_message=0x7f1205b6;

    public static final int wp_appointment_default_calendar_event_title=0x7f1205b7;

    public static final int wp_appointment_default_calendar_visit_type=0x7f1205b8;

    public static final int wp_appointment_detailed_calendar_event_title=0x7f1205b9;

    public static final int wp_appointment_details_unavailable_error_title=0x7f1205ba;

    public static final int wp_appointment_details_unavailable_message=0x7f1205bb;

    /**
     * The _org and _proxy forms of this message are separate entries rather than flags on one
     * string. The base message is 0x5bb and its _proxy form is 0x5be, three entries apart.
     */
    public static final int wp_appointment_details_unavailable_message_org=0x7f1205bc;

    public static final int wp_appointment_details_unavailable_message_org_proxy=0x7f1205bd;

    public static final int wp_appointment_details_unavailable_message_proxy=0x7f1205be;

    /**
     * Three separate IDs cover no camera, no mike, and both (0x5bf to 0x5c1). The combined case
     * has its own string and is not built from the other two.
     */
    public static final int wp_appointment_device_no_camera=0x7f1205bf;

    public static final int wp_appointment_device_no_mike=0x7f1205c0;

    public static final int wp_appointment_device_no_mike_camera=0x7f1205c1;

    public static final int wp_appointment_discharged_date_string=0x7f1205c2;

    public static final int wp_appointment_duration_minutes=0x7f1205c3;

    public static final int wp_appointment_echeckin_composite_number_completed_title=0x7f1205c4;

    public static final int wp_appointment_echeckin_not_now_alert_action_title=0x7f1205c5;

    public static final int wp_appointment_error_cancel_alert_message=0x7f1205c6;

    public static final int wp_appointment_error_cancel_alert_title=0x7f1205c7;

    public static final int wp_appointment_error_confirming_message=0x7f1205c8;

    public static final int wp_appointment_evisit_has_deleted_response=0x7f1205c9;

    public static final int wp_appointment_evisit_has_read_response=0x7f1205ca;

    public static final int wp_appointment_evisit_is_not_yet_submitted=0x7f1205cb;

    public static final int wp_appointment_evisit_is_submitted=0x7f1205cc;

    public static final int wp_appointment_evisit_is_under_review=0x7f1205cd;

    public static final int wp_appointment_evisit_not_yet_submitted_section_title=0x7f1205ce;

    public static final int wp_appointment_evisit_submitted_section_title=0x7f1205cf;

    public static final int wp_appointment_evisit_title=0x7f1205d0;

    public static final int wp_appointment_evisit_under_review_section_title=0x7f1205d1;

    public static final int wp_appointment_go_to_echeckin_alert_action_title=0x7f1205d2;

    /**
     * This is distinct from wp_billing_insufficientmemoryerror (0x5d3 against 0x6af), so each
     * screen can be given its own wording independently.
     */
    public static final int wp_appointment_insufficientmemoryerror=0x7f1205d3;

    public static final int wp_appointment_linked_fast_pass_offer_prompt=0x7f1205d4;

    public static final int wp_appointment_medication_infinite_appointments_header=0x7f1205d5;

    public static final int wp_appointment_medication_infinite_appointments_with_name_header=0x7f1205d6;

    public static final int wp_appointment_new_evisit_message=0x7f1205d7;

    public static final int wp_appointment_new_evisit_message_section_title=0x7f1205d8;

    public static final int wp_appointment_next_appointment_button_label=0x7f1205d9;

    /**
     * The permission messages here and at 0x5e1 and 0x5e2 are separate from the device messages at
     * 0x5bf to 0x5c1, even though their name endings match.
     */
    public static final int wp_appointment_no_calendar_permission=0x7f1205da;

    public static final int wp_appointment_no_camera_permission=0x7f1205db;

    public static final int wp_appointment_no_detail_admission=0x7f1205dc;

    public static final int wp_appointment_no_detail_admission_proxy=0x7f1205dd;

    public static final int wp_appointment_no_detail_ld=0x7f1205de;

    public static final int wp_appointment_no_detail_ld_proxy=0x7f1205df;

    public static final int wp_appointment_no_detail_proxy=0x7f1205e0;

    public static final int wp_appointment_no_mike_camera_permission=0x7f1205e1;

    public static final int wp_appointment_no_mike_permission=0x7f1205e2;

    public static final int wp_appointment_not_allowed_to_join_video_message=0x7f1205e3;

    public static final int wp_appointment_offer_cell_accepted=0x7f1205e4;

    public static final int wp_appointment_offer_cell_accepted_no_user=0x7f1205e5;

    public static final int wp_appointment_offer_cell_declined=0x7f1205e6;

    public static final int wp_appointment_offer_cell_declined_no_user=0x7f1205e7;

    public static final int wp_appointment_offer_cell_expired=0x7f1205e8;

    public static final int wp_appointment_offer_cell_unavailable=0x7f1205e9;

    /**
     * Three separate IDs cover the general, today and tomorrow forms of the offer expiry text
     * (0x5ea to 0x5ec).
     */
    public static final int wp_appointment_offer_expire=0x7f1205ea;

    public static final int wp_appointment_offer_expire_today=0x7f1205eb;

    public static final int wp_appointment_offer_expire_tomorrow=0x7f1205ec;

    /**
     * The two-component and more-than-two titles are distinct entries (0x5ed and 0x5ee); the
     * count-based wording lives in two strings, not in one.
     */
    public static final int wp_appointment_panel_visit_title_more_than_two_component_appointments=0x7f1205ed;

    public static final int wp_appointment_panel_visit_title_two_component_appointments=0x7f1205ee;

    public static final int wp_appointment_payment_name=0x7f1205ef;

    public static final int wp_appointment_payment_title_with_visit_title=0x7f1205f0;

    public static final int wp_appointment_prepay_title_with_visit_title=0x7f1205f1;

    public static final int wp_appointment_primary_surgeon_for_procedure=0x7f1205f2;

    public static final int wp_appointment_provider_is_admitting_provider=0x7f1205f3;

    public static final int wp_appointment_standalone_fast_pass_offer_prompt=0x7f1205f4;

    /**
     * This has the same suffix as wp_billing_statementloadingerror but a separate ID (0x5f5
     * against 0x6de). Editing the text behind one does not change the other.
     */
    public static final int wp_appointment_statementloadingerror=0x7f1205f5;

    public static final int wp_appointment_status_canceled=0x7f1205f6;

    public static final int wp_appointment_status_leftwithoutseen=0x7f1205f7;

    public static final int wp_appointment_status_noshow=0x7f1205f8;

    public static final int wp_appointment_surgical_instructions=0x7f1205f9;

    public static final int wp_appointment_surgical_questionnaire_details=0x7f1205fa;

    public static final int wp_appointment_type_hospital_visit=0x7f1205fb;

    public static final int wp_appointment_type_upcoming_delivery=0x7f1205fc;

    public static final int wp_appointment_type_upcoming_procedures=0x7f1205fd;

    public static final int wp_appointment_video_cannot_start_generic=0x7f1205fe;

    public static final int wp_appointment_video_conference_full_message=0x7f1205ff;

    public static final int wp_appointment_video_conference_full_title=0x7f120600;

    /**
     * The _website form is its own entry at 0x602, next to the plain message at 0x601.
     */
    public static final int wp_appointment_video_echeckin_required_alert_message=0x7f120601;

    public static final int wp_appointment_video_echeckin_required_alert_message_website=0x7f120602;

    public static final int wp_appointment_video_echeckin_required_alert_title=0x7f120603;

    public static final int wp_appointment_video_initialization_failed_generic_message=0x7f120604;

    public static final int wp_appointment_video_no_internet=0x7f120605;

    public static final int wp_appointment_video_test_succeeded_message=0x7f120606;

    public static final int wp_appointment_video_test_succeeded_title=0x7f120607;

    public static final int wp_appointment_video_too_early=0x7f120608;

    public static final int wp_appointment_video_user_already_connected_message=0x7f120609;

    public static final int wp_appointment_view_calendar_alert_action_title=0x7f12060a;

    public static final int wp_appointment_visit_default_name=0x7f12060b;

    public static final int wp_appointment_voiceover_card_title=0x7f12060c;

    public static final int wp_appointment_voiceover_card_title_with_barcode=0x7f12060d;

    public static final int wp_appointment_voiceover_card_title_with_barcode_and_provider=0x7f12060e;

    public static final int wp_appointment_voiceover_card_title_with_provider=0x7f12060f;

    public static final int wp_appointment_wait_list_accept_offer_alert_message=0x7f120610;

    public static final int wp_appointment_wait_list_accept_offer_alert_title=0x7f120611;

    public static final int wp_appointment_wait_list_accept_offer_schedule_alert_action_title=0x7f120612;

    public static final int wp_appointment_wait_list_confirm_removal_alert_message=0x7f120613;

    public static final int wp_appointment_wait_list_confirm_removal_alert_title=0x7f120614;

    public static final int wp_appointment_wait_list_confirm_removal_get_off_action_title=0x7f120615;

    public static final int wp_appointment_wait_list_confirm_removal_stay_on_action_title=0x7f120616;

    public static final int wp_appointment_wait_list_decline_offer_alert_action_title=0x7f120617;

    public static final int wp_appointment_wait_list_decline_offer_alert_message=0x7f120618;

    public static final int wp_appointment_wait_list_decline_offer_alert_title=0x7f120619;

    public static final int wp_appointment_wait_room_provider_connecting=0x7f12061a;

    /**
     * Six cell summary variants run from here to 0x620, and each has its own ID. A new variant
     * added by name gets a new value and does not reuse any of these.
     */
    public static final int wp_appointments_acc_appointment_cell_summary=0x7f12061b;

    public static final int wp_appointments_acc_appointment_cell_summary_brief=0x7f12061c;

    public static final int wp_appointments_acc_appointment_cell_summary_department=0x7f12061d;

    public static final int wp_appointments_acc_appointment_cell_summary_provider_and_department=0x7f12061e;

    public static final int wp_appointments_acc_appointment_cell_summary_video_not_ready=0x7f12061f;

    public static final int wp_appointments_acc_appointment_cell_summary_video_ready=0x7f120620;

    /**
     * The unread summary is separate from the plain cell summaries, at 0x621.
     */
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

    /**
     * The _talkback form of the disabled detailed string is its own entry at 0x63c, one above the
     * plain disabled string at 0x63b.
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
     * The attachment strings run contiguously from here, 0x65f, to 0x676. They start right after
     * the last appointments entry at 0x65e.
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
     * The extension and signature error strings for images and videos are four separate IDs, 0x673
     * to 0x676.
     */
    public static final int wp_attach_wrongimageextension=0x7f120673;

    public static final int wp_attach_wrongimagesignature=0x7f120674;

    public static final int wp_attach_wrongvideoextension=0x7f120675;

    public static final int wp_attach_wrongvideosignature=0x7f120676;

    public static final int wp_attachment_generic_error=0x7f120677;

    public static final int wp_avs_pdf_file_error=0x7f120678;

    public static final int wp_avs_pdf_warning_header=0x7f120679;

    /**
     * The entry index jumps here from 0x679 on the previous line to 0x683, and the billing IDs
     * below keep skipping, with 0x68e followed by 0x69d. Never derive one string's ID from
     * another's by adding an offset; refer to each one by its field name.
     */
    public static final int wp_billing_accountdetailsunviewstatavailable=0x7f120683;

    public static final int wp_billing_accountsummarynoamount=0x7f12068b;

    public static final int wp_billing_accountsummarynobalanace=0x7f12068c;

    public static final int wp_billing_accounttype_hb=0x7f12068d;

    public static final int wp_billing_accounttype_pb=0x7f12068e;

    /**
     * Another jump, from 0x68e to 0x69d, so adjacent fields are not always adjacent IDs.
     */
    public static final int wp_billing_billpaymenttitle=0x7f12069d;

    /**
     * The five card brand names take consecutive IDs, 0x69e to 0x6a2.
     */
    public static final int wp_billing_cardbrandamex=0x7f12069e;

    public static final int wp_billing_cardbranddinersclub=0x7f12069f;

    public static final int wp_billing_cardbranddiscover=0x7f1206a0;

    public static final int wp_billing_cardbrandmastercard=0x7f1206a1;

    public static final int wp_billing_cardbrandvisa=0x7f1206a2;

    /**
     * The IDs jump from 0x6a2 to 0x6aa here; only the field names fix which string each one means.
     */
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

    /**
     * This shares its suffix with wp_appointment_statementloadingerror, but the two IDs differ
     * (0x6de against 0x5f5).
     */
    public static final int wp_billing_statementloadingerror=0x7f1206de;

    public static final int wp_billing_title_shared=0x7f1206e0;

    public static final int wp_billing_voiceover_statement_title=0x7f1206e1;

    /**
     * The _unread form is the entry right after its plain counterpart (0x6e2 after 0x6e1).
     */
    public static final int wp_billing_voiceover_statement_title_unread=0x7f1206e2;

    /**
     * The biometric strings run contiguously from 0x6e3 to 0x6ee.
     */
    public static final int wp_biometric_act_settings_description=0x7f1206e3;

    public static final int wp_biometric_add_message=0x7f1206e4;

    public static final int wp_biometric_add_messagenegbutton=0x7f1206e5;

    public static final int wp_biometric_add_title=0x7f1206e6;

    public static final int wp_biometric_button_in_passcode_talkback=0x7f1206e7;

    public static final int wp_biometric_login_error_remove_message=0x7f1206e8;

    public static final int wp_biometric_new_title=0x7f1206e9;

    /**
     * The remove message and its negative and positive button labels are three consecutive IDs,
     * 0x6ea to 0x6ec.
     */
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
     * The cancelappt strings start at 0x6f6 and run without gaps to the last field at 0x6fd.
     */
    public static final int wp_cancelappt_attempt_failure_message=0x7f1206f6;

    public static final int wp_cancelappt_attempt_failure_title=0x7f1206f7;

    public static final int wp_cancelappt_cancelbutton=0x7f1206f8;

    public static final int wp_cancelappt_commentmaxlengthwarning=0x7f1206f9;

    public static final int wp_cancelappt_directcancelconfirm=0x7f1206fa;

    public static final int wp_cancelappt_failure=0x7f1206fb;

    public static final int wp_cancelappt_linkedapptsbtn=0x7f1206fc;

    public static final int wp_cancelappt_messagehint=0x7f1206fd;
}
