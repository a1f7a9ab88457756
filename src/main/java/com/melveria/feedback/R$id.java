package com.melveria.feedback;

// View resource ID constants.
public final class R$id {
    /**
     * Each value here is a compile-time constant, so javac copies it into every class that reads
     * it instead of loading it from this class. A class compiled against one set of values keeps
     * those values until it is recompiled. Because the values are constant expressions, they can
     * also be used as case labels in a switch.
     */
    public static final int input_dob           = 0x7f0a042c;
    public static final int input_edit_text     = 0x7f0a042d;
    public static final int input_email         = 0x7f0a042e;
    public static final int input_feedback      = 0x7f0a042f;
    public static final int input_first_name    = 0x7f0a0430;
    public static final int input_last_name     = 0x7f0a0431;
    public static final int input_layout        = 0x7f0a0432;
    /**
     * The numbering is not contiguous. This value is 0x7f0a0437, five above input_layout at
     * 0x7f0a0432, not one. Code must never step from one ID to the next by adding 1.
     */
    public static final int input_middle_name   = 0x7f0a0437;
    /**
     * Values follow the alphabetical order of the names, not the meaning of the words. part_one is
     * 0x7f0a0438, part_three is 0x7f0a0439 and part_two is 0x7f0a043a. Comparing these IDs
     * numerically gives one, three, two, so ordering the parts must not rely on their ID values.
     */
    public static final int input_part_one      = 0x7f0a0438;
    public static final int input_part_three    = 0x7f0a0439;

    // aapt resource value: 0x7f0a043a
    public static final int input_part_two = 0x7f0a043a;

    // aapt resource value: 0x7f0a043c
    public static final int input_phone = 0x7f0a043c;

    // aapt resource value: 0x7f0a043d
    public static final int input_zip_code = 0x7f0a043d;

    // aapt resource value: 0x7f0a043e
    public static final int invisible = 0x7f0a043e;

    // aapt resource value: 0x7f0a043f
    public static final int inward = 0x7f0a043f;

    // aapt resource value: 0x7f0a0440
    public static final int italic = 0x7f0a0440;

    // aapt resource value: 0x7f0a0441
    public static final int item1 = 0x7f0a0441;

    // aapt resource value: 0x7f0a0442
    public static final int item2 = 0x7f0a0442;

    // aapt resource value: 0x7f0a0443
    public static final int item3 = 0x7f0a0443;

    // aapt resource value: 0x7f0a0444
    public static final int item4 = 0x7f0a0444;

    // aapt resource value: 0x7f0a0445
    public static final int item_clear = 0x7f0a0445;

    // aapt resource value: 0x7f0a0447
    public static final int item_touch_helper_previous_elevation = 0x7f0a0447;

    // aapt resource value: 0x7f0a0448
    public static final int jumpToEnd = 0x7f0a0448;

    // aapt resource value: 0x7f0a0449
    public static final int jumpToStart = 0x7f0a0449;

    // aapt resource value: 0x7f0a044a
    public static final int labeled = 0x7f0a044a;

    // aapt resource value: 0x7f0a044d
    public static final int layout = 0x7f0a044d;

    // aapt resource value: 0x7f0a0453
    public static final int layout_app_bar = 0x7f0a0453;

    // aapt resource value: 0x7f0a0460
    public static final int layout_collapsing_toolbar = 0x7f0a0460;

    // aapt resource value: 0x7f0a0464
    public static final int layout_coordinator = 0x7f0a0464;

    // aapt resource value: 0x7f0a046d
    public static final int layout_dots = 0x7f0a046d;

    // aapt resource value: 0x7f0a046e
    public static final int layout_error = 0x7f0a046e;

    // aapt resource value: 0x7f0a0473
    public static final int layout_facility_alert = 0x7f0a0473;

    // aapt resource value: 0x7f0a0fb6
    public static final int layout_feedback_input = 0x7f0a0fb6;

    // aapt resource value: 0x7f0a047c
    public static final int layout_fragment_host = 0x7f0a047c;

    // aapt resource value: 0x7f0a047d
    public static final int layout_full_screen_fragment_host = 0x7f0a047d;

    // aapt resource value: 0x7f0a047f
    public static final int layout_header = 0x7f0a047f;

    // aapt resource value: 0x7f0a048a
    public static final int layout_main_alert = 0x7f0a048a;

    // aapt resource value: 0x7f0a0fb3
    public static final int layout_questions = 0x7f0a0fb3;

    // aapt resource value: 0x7f0a0497
    public static final int layout_root = 0x7f0a0497;

    // aapt resource value: 0x7f0a04af
    public static final int left = 0x7f0a04af;

    // aapt resource value: 0x7f0a04b0
    public static final int leftToRight = 0x7f0a04b0;

    // aapt resource value: 0x7f0a04b3
    public static final int light = 0x7f0a04b3;

    // aapt resource value: 0x7f0a04b4
    public static final int line1 = 0x7f0a04b4;

    // aapt resource value: 0x7f0a04b5
    public static final int line3 = 0x7f0a04b5;

    // aapt resource value: 0x7f0a04b6
    public static final int linear = 0x7f0a04b6;

    // aapt resource value: 0x7f0a04b7
    public static final int linearLayout = 0x7f0a04b7;

    // aapt resource value: 0x7f0a04b8
    public static final int linearLayout2 = 0x7f0a04b8;

    // aapt resource value: 0x7f0a04ba
    public static final int link = 0x7f0a04ba;

    // aapt resource value: 0x7f0a04bb
    public static final int linkImage = 0x7f0a04bb;

    // aapt resource value: 0x7f0a04bc
    public static final int linkTitle = 0x7f0a04bc;

    // aapt resource value: 0x7f0a04bd
    public static final int link_button = 0x7f0a04bd;

    // aapt resource value: 0x7f0a04be
    public static final int listMode = 0x7f0a04be;

    // aapt resource value: 0x7f0a04bf
    public static final int list_item = 0x7f0a04bf;

    // aapt resource value: 0x7f0a04c0
    public static final int live = 0x7f0a04c0;

    // aapt resource value: 0x7f0a04c2
    public static final int loading_button = 0x7f0a04c2;

    // aapt resource value: 0x7f0a04c3
    public static final int loading_screen = 0x7f0a04c3;

    // aapt resource value: 0x7f0a04c4
    public static final int loading_screen_background = 0x7f0a04c4;

    // aapt resource value: 0x7f0a04c5
    public static final int loading_switch = 0x7f0a04c5;

    // aapt resource value: 0x7f0a04c7
    public static final int location_circle_image = 0x7f0a04c7;

    // aapt resource value: 0x7f0a04c8
    public static final int location_contact_info = 0x7f0a04c8;

    // aapt resource value: 0x7f0a04d9
    public static final int location_vertical_divider = 0x7f0a04d9;

    // aapt resource value: 0x7f0a04db
    public static final int login_dialog_fragment_host = 0x7f0a04db;

    // aapt resource value: 0x7f0a04e2
    public static final int logo_only = 0x7f0a04e2;

    // aapt resource value: 0x7f0a04e5
    public static final int mainText = 0x7f0a04e5;

    // aapt resource value: 0x7f0a04e6
    public static final int main_alert_description_text = 0x7f0a04e6;

    // aapt resource value: 0x7f0a04e7
    public static final int main_alert_dismiss_button = 0x7f0a04e7;

    // aapt resource value: 0x7f0a04e8
    public static final int main_alert_image_view = 0x7f0a04e8;

    // aapt resource value: 0x7f0a04e9
    public static final int main_alert_title_text = 0x7f0a04e9;

    // aapt resource value: 0x7f0a04f4
    public static final int masked = 0x7f0a04f4;

    // aapt resource value: 0x7f0a04f5
    public static final int match_button_one = 0x7f0a04f5;

    // aapt resource value: 0x7f0a04f6
    public static final int match_button_two = 0x7f0a04f6;

    // aapt resource value: 0x7f0a04f7
    public static final int match_constraint = 0x7f0a04f7;

    // aapt resource value: 0x7f0a04f8
    public static final int match_parent = 0x7f0a04f8;

    // aapt resource value: 0x7f0a04f9
    public static final int material = 0x7f0a04f9;

    // aapt resource value: 0x7f0a04fa
    public static final int material_clock_display = 0x7f0a04fa;

    // aapt resource value: 0x7f0a04fb
    public static final int material_clock_face = 0x7f0a04fb;

    // aapt resource value: 0x7f0a04fc
    public static final int material_clock_hand = 0x7f0a04fc;

    // aapt resource value: 0x7f0a04fd
    public static final int material_clock_period_am_button = 0x7f0a04fd;

    // aapt resource value: 0x7f0a04fe
    public static final int material_clock_period_pm_button = 0x7f0a04fe;

    // aapt resource value: 0x7f0a04ff
    public static final int material_clock_period_toggle = 0x7f0a04ff;

    // aapt resource value: 0x7f0a0500
    public static final int material_hour_text_input = 0x7f0a0500;

    // aapt resource value: 0x7f0a0501
    public static final int material_hour_tv = 0x7f0a0501;

    // aapt resource value: 0x7f0a0502
    public static final int material_label = 0x7f0a0502;

    // aapt resource value: 0x7f0a0503
    public static final int material_minute_text_input = 0x7f0a0503;

    // aapt resource value: 0x7f0a0504
    public static final int material_minute_tv = 0x7f0a0504;

    // aapt resource value: 0x7f0a0505
    public static final int material_textinput_timepicker = 0x7f0a0505;

    // aapt resource value: 0x7f0a0506
    public static final int material_timepicker_cancel_button = 0x7f0a0506;

    // aapt resource value: 0x7f0a0507
    public static final int material_timepicker_container = 0x7f0a0507;

    // aapt resource value: 0x7f0a0508
    public static final int material_timepicker_edit_text = 0x7f0a0508;

    // aapt resource value: 0x7f0a0509
    public static final int material_timepicker_mode_button = 0x7f0a0509;

    // aapt resource value: 0x7f0a050a
    public static final int material_timepicker_ok_button = 0x7f0a050a;

    // aapt resource value: 0x7f0a050b
    public static final int material_timepicker_view = 0x7f0a050b;

    // aapt resource value: 0x7f0a050c
    public static final int material_value_index = 0x7f0a050c;

    // aapt resource value: 0x7f0a052d
    public static final int medcomment = 0x7f0a052d;

    // aapt resource value: 0x7f0a052e
    public static final int medcommonname = 0x7f0a052e;

    // aapt resource value: 0x7f0a052f
    public static final int medcommonnamecontainer = 0x7f0a052f;

    // aapt resource value: 0x7f0a0530
    public static final int medfirstrow = 0x7f0a0530;

    // aapt resource value: 0x7f0a0531
    public static final int media_actions = 0x7f0a0531;

    // aapt resource value: 0x7f0a0532
    public static final int media_controller_compat_view_tag = 0x7f0a0532;

    // aapt resource value: 0x7f0a0534
    public static final int medicationRefillRoot = 0x7f0a0534;

    // aapt resource value: 0x7f0a0535
    public static final int medicationpharmacyfreetextrow_text = 0x7f0a0535;

    // aapt resource value: 0x7f0a0536
    public static final int medicationpharmacylist_list = 0x7f0a0536;

    // aapt resource value: 0x7f0a0537
    public static final int medicationpharmacyrow_detailedText = 0x7f0a0537;

    // aapt resource value: 0x7f0a0538
    public static final int medicationpharmacyrow_hours = 0x7f0a0538;

    // aapt resource value: 0x7f0a0539
    public static final int medicationpharmacyrow_selectRadioButton = 0x7f0a0539;

    // aapt resource value: 0x7f0a053a
    public static final int medicationpharmacyrow_text = 0x7f0a053a;

    // aapt resource value: 0x7f0a053b
    public static final int medicationrefill_body = 0x7f0a053b;

    // aapt resource value: 0x7f0a053c
    public static final int medicationrefill_commententry = 0x7f0a053c;

    // aapt resource value: 0x7f0a053d
    public static final int medicationrefill_comments = 0x7f0a053d;

    // aapt resource value: 0x7f0a053e
    public static final int medicationrefill_loading = 0x7f0a053e;

    // aapt resource value: 0x7f0a053f
    public static final int medicationrefill_medsLabel = 0x7f0a053f;

    // aapt resource value: 0x7f0a0540
    public static final int medicationrefill_medsTable = 0x7f0a0540;

    // aapt resource value: 0x7f0a0541
    public static final int medicationrefill_medsheader = 0x7f0a0541;

    // aapt resource value: 0x7f0a0542
    public static final int medicationrefill_optionsheader = 0x7f0a0542;

    // aapt resource value: 0x7f0a0543
    public static final int medicationrefill_paymentAmount = 0x7f0a0543;

    // aapt resource value: 0x7f0a0544
    public static final int medicationrefill_paymentAmountLabel = 0x7f0a0544;

    // aapt resource value: 0x7f0a0545
    public static final int medicationrefill_paymentAmountLayout = 0x7f0a0545;

    // aapt resource value: 0x7f0a0546
    public static final int medicationrefill_paymentMethodLabel = 0x7f0a0546;

    // aapt resource value: 0x7f0a0547
    public static final int medicationrefill_paymentMethodName = 0x7f0a0547;

    // aapt resource value: 0x7f0a0548
    public static final int medicationrefill_pharmaciesEmpty = 0x7f0a0548;

    // aapt resource value: 0x7f0a0549
    public static final int medicationrefill_pharmacyLabel = 0x7f0a0549;

    // aapt resource value: 0x7f0a054a
    public static final int medicationrefill_pharmacyName = 0x7f0a054a;

    // aapt resource value: 0x7f0a054b
    public static final int medicationrefill_refillDeliveryMethod = 0x7f0a054b;

    // aapt resource value: 0x7f0a054c
    public static final int medicationrefill_refillDeliveryMethodLabel = 0x7f0a054c;

    // aapt resource value: 0x7f0a054d
    public static final int medicationrefill_refillPickupTime = 0x7f0a054d;

    // aapt resource value: 0x7f0a054e
    public static final int medicationrefill_refillPickupTimeLabel = 0x7f0a054e;

    // aapt resource value: 0x7f0a054f
    public static final int medicationrefill_requestButton = 0x7f0a054f;

    // aapt resource value: 0x7f0a0550
    public static final int medicationrefill_requestView = 0x7f0a0550;

    // aapt resource value: 0x7f0a0551
    public static final int medicationrefill_rowSeparatorDeliveryMethod = 0x7f0a0551;

    // aapt resource value: 0x7f0a0552
    public static final int medicationrefill_rowSeparatorMeds = 0x7f0a0552;

    // aapt resource value: 0x7f0a0553
    public static final int medicationrefill_rowSeparatorPaymentAmount = 0x7f0a0553;

    // aapt resource value: 0x7f0a0554
    public static final int medicationrefill_rowSeparatorPaymentMethod = 0x7f0a0554;

    // aapt resource value: 0x7f0a0555
    public static final int medicationrefill_rowSeparatorPharmacy = 0x7f0a0555;

    // aapt resource value: 0x7f0a0556
    public static final int medicationrefill_rowSeparatorPickupTime = 0x7f0a0556;

    // aapt resource value: 0x7f0a0557
    public static final int medicationrefill_selectDeliveryMethod = 0x7f0a0557;

    // aapt resource value: 0x7f0a0558
    public static final int medicationrefill_selectMeds = 0x7f0a0558;

    // aapt resource value: 0x7f0a0559
    public static final int medicationrefill_selectPaymentMethod = 0x7f0a0559;

    // aapt resource value: 0x7f0a055a
    public static final int medicationrefill_selectPharmacy = 0x7f0a055a;

    // aapt resource value: 0x7f0a055b
    public static final int medicationrefill_selectPickupTime = 0x7f0a055b;

    // aapt resource value: 0x7f0a055c
    public static final int medicationrefill_title = 0x7f0a055c;

    // aapt resource value: 0x7f0a055d
    public static final int medicationrefilllist_container = 0x7f0a055d;

    // aapt resource value: 0x7f0a055e
    public static final int medicationrefilllist_empty = 0x7f0a055e;

    // aapt resource value: 0x7f0a055f
    public static final int medicationrefilllist_list = 0x7f0a055f;

    // aapt resource value: 0x7f0a0560
    public static final int medicationrefilllist_nextButton = 0x7f0a0560;

    // aapt resource value: 0x7f0a0561
    public static final int medicationrefillrow_addCommentButton = 0x7f0a0561;

    // aapt resource value: 0x7f0a0562
    public static final int medicationrefillrow_detailedText = 0x7f0a0562;

    // aapt resource value: 0x7f0a0563
    public static final int medicationrefillrow_enteredCommentText = 0x7f0a0563;

    // aapt resource value: 0x7f0a0564
    public static final int medicationrefillrow_refillsRemaining = 0x7f0a0564;

    // aapt resource value: 0x7f0a0565
    public static final int medicationrefillrow_selectCheckBox = 0x7f0a0565;

    // aapt resource value: 0x7f0a0566
    public static final int medicationrefillrow_text = 0x7f0a0566;

    // aapt resource value: 0x7f0a0567
    public static final int medname = 0x7f0a0567;

    // aapt resource value: 0x7f0a0568
    public static final int mednamewithprice = 0x7f0a0568;

    // aapt resource value: 0x7f0a0569
    public static final int medprice = 0x7f0a0569;

    // aapt resource value: 0x7f0a056a
    public static final int message = 0x7f0a056a;

    // aapt resource value: 0x7f0a056c
    public static final int middle = 0x7f0a056c;

    // aapt resource value: 0x7f0a056d
    public static final int middleName = 0x7f0a056d;

    // aapt resource value: 0x7f0a056e
    public static final int mini = 0x7f0a056e;

    // aapt resource value: 0x7f0a0570
    public static final int monochrome = 0x7f0a0570;

    // aapt resource value: 0x7f0a0572
    public static final int month_grid = 0x7f0a0572;

    // aapt resource value: 0x7f0a0574
    public static final int month_navigation_bar = 0x7f0a0574;

    // aapt resource value: 0x7f0a0575
    public static final int month_navigation_fragment_toggle = 0x7f0a0575;

    // aapt resource value: 0x7f0a0576
    public static final int month_navigation_next = 0x7f0a0576;

    // aapt resource value: 0x7f0a0577
    public static final int month_navigation_previous = 0x7f0a0577;

    // aapt resource value: 0x7f0a0578
    public static final int month_title = 0x7f0a0578;

    // aapt resource value: 0x7f0a0579
    public static final int motion_base = 0x7f0a0579;

    // aapt resource value: 0x7f0a057b
    public static final int mtrl_anchor_parent = 0x7f0a057b;

    // aapt resource value: 0x7f0a057c
    public static final int mtrl_calendar_day_selector_frame = 0x7f0a057c;

    // aapt resource value: 0x7f0a057d
    public static final int mtrl_calendar_days_of_week = 0x7f0a057d;

    // aapt resource value: 0x7f0a057e
    public static final int mtrl_calendar_frame = 0x7f0a057e;

    // aapt resource value: 0x7f0a057f
    public static final int mtrl_calendar_main_pane = 0x7f0a057f;

    // aapt resource value: 0x7f0a0580
    public static final int mtrl_calendar_months = 0x7f0a0580;

    // aapt resource value: 0x7f0a0581
    public static final int mtrl_calendar_selection_frame = 0x7f0a0581;

    // aapt resource value: 0x7f0a0582
    public static final int mtrl_calendar_text_input_frame = 0x7f0a0582;

    // aapt resource value: 0x7f0a0583
    public static final int mtrl_calendar_year_selector_frame = 0x7f0a0583;

    // aapt resource value: 0x7f0a0584
    public static final int mtrl_card_checked_layer_id = 0x7f0a0584;

    // aapt resource value: 0x7f0a0585
    public static final int mtrl_child_content_container = 0x7f0a0585;

    // aapt resource value: 0x7f0a0586
    public static final int mtrl_internal_children_alpha_tag = 0x7f0a0586;

    // aapt resource value: 0x7f0a0587
    public static final int mtrl_motion_snapshot_view = 0x7f0a0587;

    // aapt resource value: 0x7f0a0588
    public static final int mtrl_picker_fullscreen = 0x7f0a0588;

    // aapt resource value: 0x7f0a0589
    public static final int mtrl_picker_header = 0x7f0a0589;

    // aapt resource value: 0x7f0a058a
    public static final int mtrl_picker_header_selection_text = 0x7f0a058a;

    // aapt resource value: 0x7f0a058b
    public static final int mtrl_picker_header_title_and_selection = 0x7f0a058b;

    // aapt resource value: 0x7f0a058c
    public static final int mtrl_picker_header_toggle = 0x7f0a058c;

    // aapt resource value: 0x7f0a058d
    public static final int mtrl_picker_text_input_date = 0x7f0a058d;

    // aapt resource value: 0x7f0a058e
    public static final int mtrl_picker_text_input_range_end = 0x7f0a058e;

    // aapt resource value: 0x7f0a058f
    public static final int mtrl_picker_text_input_range_start = 0x7f0a058f;

    // aapt resource value: 0x7f0a0590
    public static final int mtrl_picker_title_text = 0x7f0a0590;

    // aapt resource value: 0x7f0a0591
    public static final int mtrl_view_tag_bottom_padding = 0x7f0a0591;

    // aapt resource value: 0x7f0a0592
    public static final int multiSelectRecycler = 0x7f0a0592;

    // aapt resource value: 0x7f0a0594
    public static final int multiply = 0x7f0a0594;

    // aapt resource value: 0x7f0a0595
    public static final int multiselect_checkBox = 0x7f0a0595;

    // aapt resource value: 0x7f0a0598
    public static final int multiselect_text = 0x7f0a0598;

    // aapt resource value: 0x7f0a059c
    public static final int myc_postloginmenu_logout = 0x7f0a059c;

    // aapt resource value: 0x7f0a059d
    public static final int myc_preferredprovidersmenu_add = 0x7f0a059d;

    // aapt resource value: 0x7f0a059e
    public static final int myc_preferredprovidersmenu_edit = 0x7f0a059e;

    // aapt resource value: 0x7f0a05a5
    public static final int mychart_now_loading_view = 0x7f0a05a5;

    // aapt resource value: 0x7f0a05a6
    public static final int name = 0x7f0a05a6;

    // aapt resource value: 0x7f0a05a7
    public static final int name_label = 0x7f0a05a7;

    // aapt resource value: 0x7f0a05a8
    public static final int navigation_bar_item_icon_view = 0x7f0a05a8;

    // aapt resource value: 0x7f0a05a9
    public static final int navigation_bar_item_labels_group = 0x7f0a05a9;

    // aapt resource value: 0x7f0a05aa
    public static final int navigation_bar_item_large_label_view = 0x7f0a05aa;

    // aapt resource value: 0x7f0a05ab
    public static final int navigation_bar_item_small_label_view = 0x7f0a05ab;

    // aapt resource value: 0x7f0a05ac
    public static final int navigation_header_container = 0x7f0a05ac;

    // aapt resource value: 0x7f0a05ad
    public static final int negative = 0x7f0a05ad;

    // aapt resource value: 0x7f0a05ae
    public static final int nested_scroll_view = 0x7f0a05ae;

    // aapt resource value: 0x7f0a05af
    public static final int neutral = 0x7f0a05af;

    // aapt resource value: 0x7f0a05b0
    public static final int never = 0x7f0a05b0;

    // aapt resource value: 0x7f0a05b1
    public static final int neverCompleteToEnd = 0x7f0a05b1;

    // aapt resource value: 0x7f0a05b2
    public static final int neverCompleteToStart = 0x7f0a05b2;

    // aapt resource value: 0x7f0a05b5
    public static final int noState = 0x7f0a05b5;

    // aapt resource value: 0x7f0a05b8
    public static final int none = 0x7f0a05b8;

    // aapt resource value: 0x7f0a05b9
    public static final int normal = 0x7f0a05b9;

    // aapt resource value: 0x7f0a05ba
    public static final int north = 0x7f0a05ba;

    // aapt resource value: 0x7f0a05bb
    public static final int notification_background = 0x7f0a05bb;

    // aapt resource value: 0x7f0a05bc
    public static final int notification_main_column = 0x7f0a05bc;

    // aapt resource value: 0x7f0a05bd
    public static final int notification_main_column_container = 0x7f0a05bd;

    // aapt resource value: 0x7f0a05be
    public static final int nowHeaderImage = 0x7f0a05be;

    // aapt resource value: 0x7f0a05bf
    public static final int nowHeaderProfileImage = 0x7f0a05bf;

    // aapt resource value: 0x7f0a05c1
    public static final int off = 0x7f0a05c1;

    // aapt resource value: 0x7f0a05c3
    public static final int on = 0x7f0a05c3;

    // aapt resource value: 0x7f0a05c4
    public static final int onAttachStateChangeListener = 0x7f0a05c4;

    // aapt resource value: 0x7f0a05c5
    public static final int onDateChanged = 0x7f0a05c5;

    // aapt resource value: 0x7f0a05c7
    public static final int onboardingLabel = 0x7f0a05c7;

    // aapt resource value: 0x7f0a05c9
    public static final int one_line_spacer = 0x7f0a05c9;

    // aapt resource value: 0x7f0a05ca
    public static final int orientation_switch = 0x7f0a05ca;

    // aapt resource value: 0x7f0a05cd
    public static final int outline = 0x7f0a05cd;

    // aapt resource value: 0x7f0a05ce
    public static final int outward = 0x7f0a05ce;

    // aapt resource value: 0x7f0a05cf
    public static final int overshoot = 0x7f0a05cf;

    // aapt resource value: 0x7f0a05d0
    public static final int packed = 0x7f0a05d0;

    // aapt resource value: 0x7f0a05d2
    public static final int parallax = 0x7f0a05d2;

    // aapt resource value: 0x7f0a05d3
    public static final int parent = 0x7f0a05d3;

    // aapt resource value: 0x7f0a05d4
    public static final int parentLayoutId = 0x7f0a05d4;

    // aapt resource value: 0x7f0a05d5
    public static final int parentPanel = 0x7f0a05d5;

    // aapt resource value: 0x7f0a05d6
    public static final int parentRelative = 0x7f0a05d6;

    // aapt resource value: 0x7f0a05d7
    public static final int parent_matrix = 0x7f0a05d7;

    // aapt resource value: 0x7f0a05d8
    public static final int passcode_divider = 0x7f0a05d8;

    // aapt resource value: 0x7f0a05dd
    public static final int password_loading = 0x7f0a05dd;

    // aapt resource value: 0x7f0a05de
    public static final int password_toggle = 0x7f0a05de;

    // aapt resource value: 0x7f0a05df
    public static final int path = 0x7f0a05df;

    // aapt resource value: 0x7f0a05e0
    public static final int pathRelative = 0x7f0a05e0;

    // aapt resource value: 0x7f0a05e5
    public static final int pctCellContainer = 0x7f0a05e5;

    // aapt resource value: 0x7f0a05e6
    public static final int pctDate = 0x7f0a05e6;

    // aapt resource value: 0x7f0a05e7
    public static final int pctDelete = 0x7f0a05e7;

    // aapt resource value: 0x7f0a05e8
    public static final int pctDescription = 0x7f0a05e8;

    // aapt resource value: 0x7f0a05e9
    public static final int pctDetailDate = 0x7f0a05e9;

    // aapt resource value: 0x7f0a05ea
    public static final int pctDetailDateContainer = 0x7f0a05ea;

    // aapt resource value: 0x7f0a05eb
    public static final int pctDetailDateSummary = 0x7f0a05eb;

    // aapt resource value: 0x7f0a05ec
    public static final int pctDetailDescription = 0x7f0a05ec;

    // aapt resource value: 0x7f0a05ed
    public static final int pctDetailEnterDescription = 0x7f0a05ed;

    // aapt resource value: 0x7f0a05ee
    public static final int pctDetailEnterName = 0x7f0a05ee;

    // aapt resource value: 0x7f0a05ef
    public static final int pctDetailHowOften = 0x7f0a05ef;

    // aapt resource value: 0x7f0a05f0
    public static final int pctDetailName = 0x7f0a05f0;

    // aapt resource value: 0x7f0a05f1
    public static final int pctDetailNumberSpinner = 0x7f0a05f1;

    // aapt resource value: 0x7f0a05f2
    public static final int pctDetailRepeat = 0x7f0a05f2;

    // aapt resource value: 0x7f0a05f3
    public static final int pctDetailRepeatContainer = 0x7f0a05f3;

    // aapt resource value: 0x7f0a05f4
    public static final int pctDetailRepeatSummary = 0x7f0a05f4;

    // aapt resource value: 0x7f0a05f5
    public static final int pctDetailSavingStub = 0x7f0a05f5;

    // aapt resource value: 0x7f0a05f6
    public static final int pctDetailScrollView = 0x7f0a05f6;

    // aapt resource value: 0x7f0a05f7
    public static final int pctDetailTime = 0x7f0a05f7;

    // aapt resource value: 0x7f0a05f8
    public static final int pctDetailTimeContainer = 0x7f0a05f8;

    // aapt resource value: 0x7f0a05f9
    public static final int pctDetailTimeSummary = 0x7f0a05f9;

    // aapt resource value: 0x7f0a05fa
    public static final int pctDetailUnitSpinner = 0x7f0a05fa;

    // aapt resource value: 0x7f0a05fb
    public static final int pctDetailViewChild = 0x7f0a05fb;

    // aapt resource value: 0x7f0a05fc
    public static final int pctDetailWhen = 0x7f0a05fc;

    // aapt resource value: 0x7f0a05fd
    public static final int pctEdit = 0x7f0a05fd;

    // aapt resource value: 0x7f0a05fe
    public static final int pctIconContainer = 0x7f0a05fe;

    // aapt resource value: 0x7f0a05ff
    public static final int pctRepetition = 0x7f0a05ff;

    // aapt resource value: 0x7f0a0600
    public static final int pctTextContainer = 0x7f0a0600;

    // aapt resource value: 0x7f0a0601
    public static final int pctTime = 0x7f0a0601;

    // aapt resource value: 0x7f0a0602
    public static final int pctTitle = 0x7f0a0602;

    // aapt resource value: 0x7f0a0603
    public static final int pdf_page_number = 0x7f0a0603;

    // aapt resource value: 0x7f0a0604
    public static final int pdf_view = 0x7f0a0604;

    // aapt resource value: 0x7f0a0606
    public static final int percent = 0x7f0a0606;

    // aapt resource value: 0x7f0a0607
    public static final int percent_completion_label = 0x7f0a0607;

    // aapt resource value: 0x7f0a060a
    public static final int phone_sub_text = 0x7f0a060a;

    // aapt resource value: 0x7f0a060c
    public static final int phonenumber = 0x7f0a060c;

    // aapt resource value: 0x7f0a060d
    public static final int picture_in_picture = 0x7f0a060d;

    // aapt resource value: 0x7f0a060e
    public static final int pin = 0x7f0a060e;

    // aapt resource value: 0x7f0a060f
    public static final int places_autocomplete_back_button = 0x7f0a060f;

    // aapt resource value: 0x7f0a0610
    public static final int places_autocomplete_clear_button = 0x7f0a0610;

    // aapt resource value: 0x7f0a0611
    public static final int places_autocomplete_content = 0x7f0a0611;

    // aapt resource value: 0x7f0a0612
    public static final int places_autocomplete_error_message = 0x7f0a0612;

    // aapt resource value: 0x7f0a0613
    public static final int places_autocomplete_list = 0x7f0a0613;

    // aapt resource value: 0x7f0a0614
    public static final int places_autocomplete_powered_by_google = 0x7f0a0614;

    // aapt resource value: 0x7f0a0615
    public static final int places_autocomplete_powered_by_google_separator = 0x7f0a0615;

    // aapt resource value: 0x7f0a0616
    public static final int places_autocomplete_prediction_primary_text = 0x7f0a0616;

    // aapt resource value: 0x7f0a0617
    public static final int places_autocomplete_prediction_secondary_text = 0x7f0a0617;

    // aapt resource value: 0x7f0a0618
    public static final int places_autocomplete_progress = 0x7f0a0618;

    // aapt resource value: 0x7f0a0619
    public static final int places_autocomplete_sad_cloud = 0x7f0a0619;

    // aapt resource value: 0x7f0a061a
    public static final int places_autocomplete_search_bar = 0x7f0a061a;

    // aapt resource value: 0x7f0a061b
    public static final int places_autocomplete_search_bar_container = 0x7f0a061b;

    // aapt resource value: 0x7f0a061c
    public static final int places_autocomplete_search_bar_separator = 0x7f0a061c;

    // aapt resource value: 0x7f0a061d
    public static final int places_autocomplete_search_button = 0x7f0a061d;

    // aapt resource value: 0x7f0a061e
    public static final int places_autocomplete_search_input = 0x7f0a061e;

    // aapt resource value: 0x7f0a061f
    public static final int places_autocomplete_try_again = 0x7f0a061f;

    // aapt resource value: 0x7f0a0620
    public static final int places_autocomplete_try_again_progress = 0x7f0a0620;

    // aapt resource value: 0x7f0a0621
    public static final int play = 0x7f0a0621;

    // aapt resource value: 0x7f0a0622
    public static final int play_button = 0x7f0a0622;

    // aapt resource value: 0x7f0a0623
    public static final int playerItemGroup = 0x7f0a0623;

    // aapt resource value: 0x7f0a0624
    public static final int playerItemTitle = 0x7f0a0624;

    // aapt resource value: 0x7f0a0625
    public static final int playerOptions = 0x7f0a0625;

    // aapt resource value: 0x7f0a0626
    public static final int player_options = 0x7f0a0626;

    // aapt resource value: 0x7f0a0627
    public static final int player_view = 0x7f0a0627;

    // aapt resource value: 0x7f0a0629
    public static final int position = 0x7f0a0629;

    // aapt resource value: 0x7f0a062a
    public static final int positive = 0x7f0a062a;

    // aapt resource value: 0x7f0a062b
    public static final int postLayout = 0x7f0a062b;

    // aapt resource value: 0x7f0a062d
    public static final int preview = 0x7f0a062d;

    // aapt resource value: 0x7f0a062e
    public static final int preview_text = 0x7f0a062e;

    // aapt resource value: 0x7f0a062f
    public static final int preview_viewport = 0x7f0a062f;

    // aapt resource value: 0x7f0a0631
    public static final int primary = 0x7f0a0631;

    // aapt resource value: 0x7f0a0632
    public static final int primaryProblemLabel = 0x7f0a0632;

    // aapt resource value: 0x7f0a0633
    public static final int problemButton = 0x7f0a0633;

    // aapt resource value: 0x7f0a0634
    public static final int problemContainer = 0x7f0a0634;

    // aapt resource value: 0x7f0a0635
    public static final int production = 0x7f0a0635;

    // aapt resource value: 0x7f0a0636
    public static final int progressArc = 0x7f0a0636;

    // aapt resource value: 0x7f0a0637
    public static final int progressBar = 0x7f0a0637;

    // aapt resource value: 0x7f0a0638
    public static final int progressContainer = 0x7f0a0638;

    // aapt resource value: 0x7f0a0639
    public static final int progressText = 0x7f0a0639;

    // aapt resource value: 0x7f0a063a
    public static final int progressTitle = 0x7f0a063a;

    // aapt resource value: 0x7f0a063b
    public static final int progress_bar = 0x7f0a063b;

    // aapt resource value: 0x7f0a063c
    public static final int progress_circular = 0x7f0a063c;

    // aapt resource value: 0x7f0a063d
    public static final int progress_horizontal = 0x7f0a063d;

    // aapt resource value: 0x7f0a063e
    public static final int progress_view = 0x7f0a063e;

    // aapt resource value: 0x7f0a063f
    public static final int properties_fragment = 0x7f0a063f;

    // aapt resource value: 0x7f0a0640
    public static final int qr_code_icon = 0x7f0a0640;

    // aapt resource value: 0x7f0a0641
    public static final int question_button_left = 0x7f0a0641;

    // aapt resource value: 0x7f0a0642
    public static final int question_button_right = 0x7f0a0642;

    // aapt resource value: 0x7f0a0643
    public static final int radio = 0x7f0a0643;

    // aapt resource value: 0x7f0a0652
    public static final int rectangles = 0x7f0a0652;

    // aapt resource value: 0x7f0a0653
    public static final int recycler_view = 0x7f0a0653;

    // aapt resource value: 0x7f0a0656
    public static final int renewmedsrow = 0x7f0a0656;

    // aapt resource value: 0x7f0a0659
    public static final int reset_item = 0x7f0a0659;

    // aapt resource value: 0x7f0a0fb4
    public static final int retry_screen = 0x7f0a0fb4;

    // aapt resource value: 0x7f0a065c
    public static final int reverseSawtooth = 0x7f0a065c;

    // aapt resource value: 0x7f0a065e
    public static final int rewind = 0x7f0a065e;

    // aapt resource value: 0x7f0a065f
    public static final int right = 0x7f0a065f;

    // aapt resource value: 0x7f0a0660
    public static final int rightToLeft = 0x7f0a0660;

    // aapt resource value: 0x7f0a0663
    public static final int right_icon = 0x7f0a0663;

    // aapt resource value: 0x7f0a0664
    public static final int right_side = 0x7f0a0664;

    // aapt resource value: 0x7f0a0665
    public static final int root = 0x7f0a0665;

    // aapt resource value: 0x7f0a0666
    public static final int rounded = 0x7f0a0666;

    // aapt resource value: 0x7f0a0668
    public static final int row_index_key = 0x7f0a0668;

    // aapt resource value: 0x7f0a066c
    public static final int sandbox = 0x7f0a066c;

    // aapt resource value: 0x7f0a066d
    public static final int satellite = 0x7f0a066d;

    // aapt resource value: 0x7f0a066f
    public static final int save_non_transition_alpha = 0x7f0a066f;

    // aapt resource value: 0x7f0a0670
    public static final int save_overlay_view = 0x7f0a0670;

    // aapt resource value: 0x7f0a0671
    public static final int sawtooth = 0x7f0a0671;

    // aapt resource value: 0x7f0a0672
    public static final int scale = 0x7f0a0672;

    // aapt resource value: 0x7f0a0681
    public static final int screen = 0x7f0a0681;

    // aapt resource value: 0x7f0a0683
    public static final int scrollIndicatorDown = 0x7f0a0683;

    // aapt resource value: 0x7f0a0684
    public static final int scrollIndicatorUp = 0x7f0a0684;

    // aapt resource value: 0x7f0a0685
    public static final int scrollView = 0x7f0a0685;

    // aapt resource value: 0x7f0a0689
    public static final int scrollable = 0x7f0a0689;

    // aapt resource value: 0x7f0a068a
    public static final int search_badge = 0x7f0a068a;

    // aapt resource value: 0x7f0a068b
    public static final int search_bar = 0x7f0a068b;

    // aapt resource value: 0x7f0a068c
    public static final int search_button = 0x7f0a068c;

    // aapt resource value: 0x7f0a068d
    public static final int search_close_btn = 0x7f0a068d;

    // aapt resource value: 0x7f0a068e
    public static final int search_edit_frame = 0x7f0a068e;

    // aapt resource value: 0x7f0a068f
    public static final int search_go_btn = 0x7f0a068f;

    // aapt resource value: 0x7f0a0694
    public static final int search_mag_icon = 0x7f0a0694;

    // aapt resource value: 0x7f0a0695
    public static final int search_plate = 0x7f0a0695;

    // aapt resource value: 0x7f0a0698
    public static final int search_src_text = 0x7f0a0698;

    // aapt resource value: 0x7f0a0699
    public static final int search_voice_btn = 0x7f0a0699;

    // aapt resource value: 0x7f0a069a
    public static final int secondActionButton = 0x7f0a069a;

    // aapt resource value: 0x7f0a069b
    public static final int secondActionLabel = 0x7f0a069b;

    // aapt resource value: 0x7f0a069c
    public static final int secondText = 0x7f0a069c;

    // aapt resource value: 0x7f0a069d
    public static final int secondTextImage = 0x7f0a069d;

    // aapt resource value: 0x7f0a069f
    public static final int secondary = 0x7f0a069f;

    // aapt resource value: 0x7f0a06a0
    public static final int secondaryProblemLabel = 0x7f0a06a0;

    // aapt resource value: 0x7f0a06a2
    public static final int section_header_label = 0x7f0a06a2;

    // aapt resource value: 0x7f0a06a4
    public static final int seek_bar = 0x7f0a06a4;

    // aapt resource value: 0x7f0a06a5
    public static final int seekbar = 0x7f0a06a5;

    // aapt resource value: 0x7f0a06a6
    public static final int seekbar_value = 0x7f0a06a6;

    // aapt resource value: 0x7f0a06a7
    public static final int select_dialog_listview = 0x7f0a06a7;

    // aapt resource value: 0x7f0a06a8
    public static final int selectable_option_card_checkmark = 0x7f0a06a8;

    // aapt resource value: 0x7f0a06a9
    public static final int selectable_option_card_icon = 0x7f0a06a9;

    // aapt resource value: 0x7f0a06aa
    public static final int selectable_option_card_root = 0x7f0a06aa;

    // aapt resource value: 0x7f0a06ab
    public static final int selectable_option_card_subtext = 0x7f0a06ab;

    // aapt resource value: 0x7f0a06ac
    public static final int selectable_option_card_text_content = 0x7f0a06ac;

    // aapt resource value: 0x7f0a06ad
    public static final int selectable_option_card_title = 0x7f0a06ad;

    // aapt resource value: 0x7f0a06ae
    public static final int selected = 0x7f0a06ae;

    // aapt resource value: 0x7f0a06b0
    public static final int selectionDetails = 0x7f0a06b0;

    // aapt resource value: 0x7f0a06b1
    public static final int selection_type = 0x7f0a06b1;

    // aapt resource value: 0x7f0a06b2
    public static final int send_button = 0x7f0a06b2;

    // aapt resource value: 0x7f0a06b3
    public static final int separator_view = 0x7f0a06b3;

    // aapt resource value: 0x7f0a06ba
    public static final int share_item = 0x7f0a06ba;

    // aapt resource value: 0x7f0a06bb
    public static final int sharedValueSet = 0x7f0a06bb;

    // aapt resource value: 0x7f0a06bc
    public static final int sharedValueUnset = 0x7f0a06bc;

    // aapt resource value: 0x7f0a06bf
    public static final int shortcut = 0x7f0a06bf;

    // aapt resource value: 0x7f0a06c0
    public static final int shortcut_button = 0x7f0a06c0;

    // aapt resource value: 0x7f0a06c1
    public static final int showCustom = 0x7f0a06c1;

    // aapt resource value: 0x7f0a06c2
    public static final int showHome = 0x7f0a06c2;

    // aapt resource value: 0x7f0a06c3
    public static final int showTitle = 0x7f0a06c3;

    // aapt resource value: 0x7f0a06c4
    public static final int sin = 0x7f0a06c4;

    // aapt resource value: 0x7f0a06c7
    public static final int skipped = 0x7f0a06c7;

    // aapt resource value: 0x7f0a06c8
    public static final int slide = 0x7f0a06c8;

    // aapt resource value: 0x7f0a06c9
    public static final int snackbar_action = 0x7f0a06c9;

    // aapt resource value: 0x7f0a06ca
    public static final int snackbar_text = 0x7f0a06ca;

    // aapt resource value: 0x7f0a06ce
    public static final int sort_item = 0x7f0a06ce;

    // aapt resource value: 0x7f0a06cf
    public static final int south = 0x7f0a06cf;

    // aapt resource value: 0x7f0a06d0
    public static final int spaceActivityBottom = 0x7f0a06d0;

    // aapt resource value: 0x7f0a06d4
    public static final int spacer = 0x7f0a06d4;

    // aapt resource value: 0x7f0a06d5
    public static final int special_effects_controller_view_tag = 0x7f0a06d5;

    // aapt resource value: 0x7f0a06d6
    public static final int spherical_gl_surface_view = 0x7f0a06d6;

    // aapt resource value: 0x7f0a06d7
    public static final int spinner = 0x7f0a06d7;

    // aapt resource value: 0x7f0a06d9
    public static final int spinner_gender = 0x7f0a06d9;

    // aapt resource value: 0x7f0a06da
    public static final int spinner_state = 0x7f0a06da;

    // aapt resource value: 0x7f0a06dc
    public static final int spline = 0x7f0a06dc;

    // aapt resource value: 0x7f0a06dd
    public static final int split_action_bar = 0x7f0a06dd;

    // aapt resource value: 0x7f0a06de
    public static final int spread = 0x7f0a06de;

    // aapt resource value: 0x7f0a06df
    public static final int spread_inside = 0x7f0a06df;

    // aapt resource value: 0x7f0a06e0
    public static final int spring = 0x7f0a06e0;

    // aapt resource value: 0x7f0a06e1
    public static final int square = 0x7f0a06e1;

    // aapt resource value: 0x7f0a06e2
    public static final int src_atop = 0x7f0a06e2;

    // aapt resource value: 0x7f0a06e3
    public static final int src_in = 0x7f0a06e3;

    // aapt resource value: 0x7f0a06e4
    public static final int src_over = 0x7f0a06e4;

    // aapt resource value: 0x7f0a06e5
    public static final int standard = 0x7f0a06e5;

    // aapt resource value: 0x7f0a06e6
    public static final int standard_button = 0x7f0a06e6;

    // aapt resource value: 0x7f0a06e7
    public static final int start = 0x7f0a06e7;

    // aapt resource value: 0x7f0a06e8
    public static final int startDateContainer = 0x7f0a06e8;

    // aapt resource value: 0x7f0a06e9
    public static final int startDateImage = 0x7f0a06e9;

    // aapt resource value: 0x7f0a06ea
    public static final int startDateLabel = 0x7f0a06ea;

    // aapt resource value: 0x7f0a06eb
    public static final int startDateSpace = 0x7f0a06eb;

    // aapt resource value: 0x7f0a06ec
    public static final int startHeaderLabel = 0x7f0a06ec;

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
