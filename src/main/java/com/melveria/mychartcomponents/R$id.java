package com.melveria.mychartcomponents;

/**
 * This class holds only static final int fields, each set to a constant. Java copies such
 * constants into every class that reads them when that class is compiled, so changing a value here
 * has no effect on already compiled callers until they are rebuilt as well.
 */
public final class R$id {
  /**
   * In this listing the fields run in ASCII name order, with uppercase letters before the
   * underscore (buttonPanel comes before button_accept). The values rise strictly along that
   * order, so no two fields share a value. A lookup keyed by one of these ints needs that
   * uniqueness. Two equal values would make the lookup unable to tell the two names apart.
   */
  public static final int buttonGroup2 = 0x7f0a01a7;

  public static final int buttonGroup3 = 0x7f0a01a8;

  public static final int buttonGroup4 = 0x7f0a01a9;

  /**
   * Every value here shares the upper bits 0x7f0a, and only the low 16 bits differ between fields.
   * Treat each value as an opaque key compared only for equality. Code should not take it apart.
   */
  public static final int buttonImage = 0x7f0a01aa;

  public static final int buttonLabel = 0x7f0a01ab;

  public static final int buttonLayout = 0x7f0a01ac;

  public static final int buttonPanel = 0x7f0a01ad;

  public static final int button_accept = 0x7f0a01ae;

  public static final int button_account = 0x7f0a01af;

  /**
   * The values are not contiguous. button_account is 0x7f0a01af and this field is 0x7f0a01b5, six
   * higher. Code that steps from one id to the next by adding 1 would land on a value that belongs
   * to none of these fields.
   */
  public static final int button_biometrics = 0x7f0a01b5;

  public static final int button_center = 0x7f0a01b8;

  public static final int button_decline = 0x7f0a01bd;

  public static final int button_progress = 0x7f0a01cd;

  public static final int button_retry = 0x7f0a01ce;

  public static final int button_sign_in = 0x7f0a01d1;

  public static final int button_text = 0x7f0a01d2;

  public static final int button_text_view = 0x7f0a01d3;

  public static final int buyButton = 0x7f0a01d7;

  public static final int buy_now = 0x7f0a01d8;

  public static final int buy_with = 0x7f0a01d9;

  public static final int buy_with_google = 0x7f0a01da;

  public static final int cancel_action = 0x7f0a01e1;

  public static final int cancel_button = 0x7f0a01e2;

  public static final int caption_block = 0x7f0a01e3;

  public static final int caption_prefs_frag = 0x7f0a01e4;

  public static final int captions = 0x7f0a01e5;

  public static final int captionsGroup = 0x7f0a01e6;

  public static final int captionsTitle = 0x7f0a01e7;

  public static final int cardView = 0x7f0a01e8;

  public static final int carryVelocity = 0x7f0a01ed;

  public static final int center = 0x7f0a01ee;

  public static final int center_horizontal = 0x7f0a01ef;

  public static final int center_vertical = 0x7f0a01f0;

  public static final int chain = 0x7f0a01f2;

  public static final int check_box_remember_username = 0x7f0a01f5;

  public static final int check_box_use_bio = 0x7f0a01f7;

  public static final int checkbox = 0x7f0a01f8;

  public static final int checked = 0x7f0a01f9;

  public static final int checked_text = 0x7f0a01fa;

  public static final int checkmark = 0x7f0a01fb;

  public static final int child_fragment_host = 0x7f0a01fd;

  public static final int chip = 0x7f0a01fe;

  /**
   * chip1, chip2 and chip3 happen to be consecutive (0x7f0a01ff, 0x7f0a0200, 0x7f0a0201), and the
   * step from chip1 to chip2 carries into the next hex digit. The gaps elsewhere in this class
   * show that the spacing can change between runs of fields. Indexing chips as chip1 + n depends
   * on this exact listing.
   */
  public static final int chip1 = 0x7f0a01ff;

  public static final int chip2 = 0x7f0a0200;

  public static final int chip3 = 0x7f0a0201;

  public static final int chip_group = 0x7f0a0202;

  public static final int chooseVideo = 0x7f0a0203;

  /**
   * Since every field is a compile-time constant, the fields can serve as case labels in a Java
   * switch. A switch over these values stays correct only while each constant stays distinct, as
   * noted above.
   */
  public static final int chronometer = 0x7f0a0204;

  public static final int circle_center = 0x7f0a0206;

  public static final int city = 0x7f0a0207;

  public static final int classic = 0x7f0a0208;

  public static final int clear_all_item = 0x7f0a0209;

  public static final int clear_text = 0x7f0a020a;

  public static final int clip_horizontal = 0x7f0a020b;

  public static final int clip_vertical = 0x7f0a020c;

  public static final int clock_image_view = 0x7f0a020d;

  public static final int clockwise = 0x7f0a020e;

  public static final int close = 0x7f0a020f;

  public static final int close_button = 0x7f0a0210;

  public static final int close_button_spacer = 0x7f0a0211;

  public static final int closest = 0x7f0a0212;

  public static final int collapseActionView = 0x7f0a0213;

  public static final int color_preview = 0x7f0a0214;

  public static final int color_swatch = 0x7f0a0215;

  public static final int complete_video_view_spacer = 0x7f0a0219;

  public static final int completed_date_label = 0x7f0a021a;

  public static final int confirm_button = 0x7f0a021b;

  public static final int confirmation_medcommonname = 0x7f0a021f;

  public static final int confirmation_medname = 0x7f0a0220;

  public static final int confirmationamountlabel = 0x7f0a0221;

  public static final int confirmationamountrow = 0x7f0a0222;

  public static final int confirmationcodelabel = 0x7f0a0223;

  public static final int confirmationcoderow = 0x7f0a0224;

  public static final int confirmationdatelabel = 0x7f0a0225;

  public static final int confirmationdaterow = 0x7f0a0226;

  public static final int constraint = 0x7f0a0227;

  public static final int constraintLayout = 0x7f0a0228;

  public static final int container = 0x7f0a022a;

  public static final int containing_linear_layout = 0x7f0a022b;

  public static final int content = 0x7f0a022c;

  public static final int contentPanel = 0x7f0a022d;

  public static final int contiguous = 0x7f0a0231;

  public static final int continuousVelocity = 0x7f0a0232;

  public static final int coordinator = 0x7f0a0233;

  public static final int cos = 0x7f0a0234;

  public static final int counterclockwise = 0x7f0a0239;

  /**
   * The covid_onboarding_prelogin_confirmation_* fields through
   * covid_vaccine_sync_update_sources_text form one ascending block, 0x7f0a023a to 0x7f0a0283,
   * with no gaps. Even so, the values still follow name order, not the order of any screen or
   * layout.
   */
  public static final int covid_onboarding_prelogin_confirmation_control = 0x7f0a023a;

  public static final int covid_onboarding_prelogin_confirmation_lost_text = 0x7f0a023b;

  public static final int covid_onboarding_prelogin_confirmation_overview_demographics = 0x7f0a023c;

  public static final int covid_onboarding_prelogin_confirmation_overview_demographics_icon = 0x7f0a023d;

  public static final int covid_onboarding_prelogin_confirmation_overview_section = 0x7f0a023e;

  public static final int covid_onboarding_prelogin_confirmation_overview_tests = 0x7f0a023f;

  public static final int covid_onboarding_prelogin_confirmation_overview_tests_icon = 0x7f0a0240;

  public static final int covid_onboarding_prelogin_confirmation_overview_text = 0x7f0a0241;

  public static final int covid_onboarding_prelogin_confirmation_overview_title = 0x7f0a0242;

  public static final int covid_onboarding_prelogin_confirmation_overview_vaccs = 0x7f0a0243;

  public static final int covid_onboarding_prelogin_confirmation_overview_vaccs_icon = 0x7f0a0244;

  public static final int covid_onboarding_prelogin_confirmation_root = 0x7f0a0245;

  public static final int covid_onboarding_prelogin_confirmation_scrollview = 0x7f0a0246;

  public static final int covid_onboarding_prelogin_confirmation_tests_row = 0x7f0a0247;

  public static final int covid_onboarding_smart_health_card_required_definition_text = 0x7f0a0248;

  public static final int covid_onboarding_smart_health_card_required_definition_title = 0x7f0a0249;

  public static final int covid_onboarding_wallet_required_card = 0x7f0a024a;

  public static final int covid_onboarding_wallet_required_control = 0x7f0a024b;

  public static final int covid_onboarding_wallet_required_definition_text = 0x7f0a024c;

  public static final int covid_onboarding_wallet_required_definition_title = 0x7f0a024d;

  public static final int covid_onboarding_wallet_required_root = 0x7f0a024e;

  public static final int covid_onboarding_wallet_required_scrollview = 0x7f0a024f;

  public static final int covid_onboarding_wallet_required_text = 0x7f0a0250;

  public static final int covid_onboarding_wallet_required_title = 0x7f0a0251;

  public static final int covid_onboarding_wallet_required_vci_container = 0x7f0a0252;

  public static final int covid_onboarding_wallet_required_vci_link = 0x7f0a0253;

  public static final int covid_onboarding_wallet_selection_control = 0x7f0a0254;

  public static final int covid_onboarding_wallet_selection_loading_frame = 0x7f0a0255;

  public static final int covid_onboarding_wallet_selection_personal_data_disclaimer = 0x7f0a0256;

  public static final int covid_onboarding_wallet_selection_root = 0x7f0a0257;

  public static final int covid_onboarding_wallet_selection_scrollview = 0x7f0a0258;

  public static final int covid_onboarding_wallet_selection_test_results_card = 0x7f0a0259;

  public static final int covid_onboarding_wallet_selection_test_results_unavailable_banner = 0x7f0a025a;

  public static final int covid_onboarding_wallet_selection_text = 0x7f0a025b;

  public static final int covid_onboarding_wallet_selection_title = 0x7f0a025c;

  public static final int covid_onboarding_wallet_selection_vaccinations_card = 0x7f0a025d;

  public static final int covid_onboarding_wallet_selection_vaccinations_unavailable_banner = 0x7f0a025e;

  public static final int covid_qr_display_constraintlayout = 0x7f0a025f;

  public static final int covid_qr_display_external_test_icon = 0x7f0a0260;

  public static final int covid_qr_display_external_vacc_icon = 0x7f0a0261;

  public static final int covid_qr_display_intro_text = 0x7f0a0262;

  public static final int covid_qr_display_patient_photo_container = 0x7f0a0263;

  public static final int covid_qr_display_scrollview = 0x7f0a0264;

  public static final int covid_qr_display_test_result_banner_card = 0x7f0a0265;

  public static final int covid_qr_display_test_result_barcode_container = 0x7f0a0266;

  public static final int covid_qr_display_test_result_card = 0x7f0a0267;

  public static final int covid_qr_display_test_result_content = 0x7f0a0268;

  public static final int covid_qr_display_test_result_status = 0x7f0a0269;

  public static final int covid_qr_display_test_results_status_icon = 0x7f0a026a;

  public static final int covid_qr_display_vaccination_banner_card = 0x7f0a026b;

  public static final int covid_qr_display_vaccination_barcode_container = 0x7f0a026c;

  public static final int covid_qr_display_vaccination_card = 0x7f0a026d;

  public static final int covid_qr_display_vaccination_content = 0x7f0a026e;

  public static final int covid_qr_display_vaccination_status = 0x7f0a026f;

  public static final int covid_qr_display_vaccination_status_icon = 0x7f0a0270;

  public static final int covid_qr_display_vci_container = 0x7f0a0271;

  public static final int covid_qr_loadingview = 0x7f0a0272;

  public static final int covid_vaccine_sync_learn_more_close = 0x7f0a0273;

  public static final int covid_vaccine_sync_learn_more_content = 0x7f0a0274;

  public static final int covid_vaccine_sync_learn_more_main_card = 0x7f0a0275;

  public static final int covid_vaccine_sync_learn_more_main_view = 0x7f0a0276;

  public static final int covid_vaccine_sync_learn_more_root = 0x7f0a0277;

  public static final int covid_vaccine_sync_learn_more_title = 0x7f0a0278;

  public static final int covid_vaccine_sync_more_info_text = 0x7f0a0279;

  public static final int covid_vaccine_sync_query_registry_row = 0x7f0a027a;

  public static final int covid_vaccine_sync_query_registry_row_icon = 0x7f0a027b;

  public static final int covid_vaccine_sync_query_registry_row_title = 0x7f0a027c;

  public static final int covid_vaccine_sync_row_icon = 0x7f0a027d;

  public static final int covid_vaccine_sync_row_title = 0x7f0a027e;

  public static final int covid_vaccine_sync_row_warning = 0x7f0a027f;

  public static final int covid_vaccine_sync_unreconciled_warning_text = 0x7f0a0280;

  public static final int covid_vaccine_sync_unsupported_warning_text = 0x7f0a0281;

  public static final int covid_vaccine_sync_update_sources_rows = 0x7f0a0282;

  public static final int covid_vaccine_sync_update_sources_text = 0x7f0a0283;

  public static final int currentState = 0x7f0a0284;

  public static final int current_time = 0x7f0a0285;

  public static final int custom = 0x7f0a0286;

  public static final int customPanel = 0x7f0a0287;

  public static final int cut = 0x7f0a0288;

  public static final int dark = 0x7f0a0289;

  public static final int dataBinding = 0x7f0a028a;

  public static final int date = 0x7f0a028b;

  public static final int dateContainer = 0x7f0a028c;

  public static final int date_picker_actions = 0x7f0a028d;

  public static final int decelerate = 0x7f0a028e;

  public static final int decelerateAndComplete = 0x7f0a028f;

  public static final int decor_content_parent = 0x7f0a0290;

  public static final int default_activity_button = 0x7f0a0292;

  public static final int deltaRelative = 0x7f0a0294;

  public static final int design_bottom_sheet = 0x7f0a0296;

  public static final int design_menu_item_action_area = 0x7f0a0297;

  public static final int design_menu_item_action_area_stub = 0x7f0a0298;

  public static final int design_menu_item_text = 0x7f0a0299;

  public static final int design_navigation_view = 0x7f0a029a;

  public static final int detail_text_view = 0x7f0a029c;

  public static final int dialog_button = 0x7f0a029d;

  public static final int dialog_message = 0x7f0a029e;

  public static final int dialog_title = 0x7f0a029f;

  public static final int disableHome = 0x7f0a02a5;

  public static final int disabled_switch = 0x7f0a02a9;

  public static final int disjoint = 0x7f0a02aa;

  public static final int donate_with = 0x7f0a02bd;

  public static final int donate_with_google = 0x7f0a02be;

  public static final int doneButton = 0x7f0a02bf;

  public static final int dotted_line = 0x7f0a02c3;

  public static final int dragAnticlockwise = 0x7f0a02c5;

  public static final int dragClockwise = 0x7f0a02c6;

  public static final int dragDown = 0x7f0a02c7;

  public static final int dragEnd = 0x7f0a02c8;

  public static final int dragLeft = 0x7f0a02c9;

  public static final int dragRight = 0x7f0a02ca;

  public static final int dragStart = 0x7f0a02cb;

  public static final int dragUp = 0x7f0a02cc;

  public static final int dropdown_menu = 0x7f0a02cd;

  public static final int easeIn = 0x7f0a02ce;

  public static final int easeInOut = 0x7f0a02cf;

  public static final int easeOut = 0x7f0a02d0;

  public static final int east = 0x7f0a02d1;

  public static final int edit_query = 0x7f0a02d2;

  public static final int edit_text_login_password = 0x7f0a02d6;

  public static final int edit_text_login_username = 0x7f0a02d7;

  public static final int elastic = 0x7f0a02da;

  public static final int email = 0x7f0a02db;

  public static final int email_sub_text = 0x7f0a02dc;

  public static final int encounterTitle = 0x7f0a02e3;

  public static final int end = 0x7f0a02e4;

  public static final int endDateContainer = 0x7f0a02e5;

  public static final int endDateImage = 0x7f0a02e6;

  public static final int endDateLabel = 0x7f0a02e7;

  public static final int endDateLabelSpace = 0x7f0a02e8;

  public static final int endDateSpace = 0x7f0a02e9;

  public static final int endHeaderLabel = 0x7f0a02ea;

  public static final int endToStart = 0x7f0a02eb;

  public static final int end_padder = 0x7f0a02ed;

  public static final int end_time = 0x7f0a02ee;

  public static final int event_details_appointment_container = 0x7f0a02fa;

  public static final int event_details_appointment_procedure_inlineeducation = 0x7f0a02fb;

  public static final int event_details_appointment_procedure_name = 0x7f0a02fc;

  public static final int event_details_appointment_provider_chevron = 0x7f0a02fd;

  public static final int event_details_appointment_provider_image = 0x7f0a02fe;

  public static final int event_details_appointment_provider_name = 0x7f0a02ff;

  public static final int event_details_creating_user_label = 0x7f0a0300;

  public static final int event_details_day_label = 0x7f0a0301;

  public static final int event_details_header_view_container = 0x7f0a0302;

  public static final int event_details_header_view_holder = 0x7f0a0303;

  public static final int event_details_hidden_medications_icon = 0x7f0a0304;

  public static final int event_details_hidden_medications_info_button = 0x7f0a0305;

  public static final int event_details_hidden_medications_label = 0x7f0a0306;

  public static final int event_details_hidden_medications_section = 0x7f0a0307;

  public static final int event_details_med_admin_container = 0x7f0a0308;

  public static final int event_details_med_admin_divider_line = 0x7f0a0309;

  public static final int event_details_med_admin_dose_route_frequency = 0x7f0a030a;

  public static final int event_details_med_admin_info_button = 0x7f0a030b;

  public static final int event_details_med_admin_med_name = 0x7f0a030c;

  public static final int event_details_med_admin_ordering_provider_chevron = 0x7f0a030d;

  public static final int event_details_med_admin_ordering_provider_container = 0x7f0a030e;

  public static final int event_details_med_admin_ordering_provider_image = 0x7f0a030f;

  public static final int event_details_med_admin_ordering_provider_name = 0x7f0a0310;

  public static final int event_details_med_admin_section_header_text = 0x7f0a0311;

  public static final int event_details_med_admin_status_icon = 0x7f0a0312;

  public static final int event_details_med_admin_status_provider = 0x7f0a0313;

  public static final int event_details_med_admin_status_provider_chevron = 0x7f0a0314;

  public static final int event_details_med_admin_status_text = 0x7f0a0315;

  public static final int event_details_med_admin_status_text_stack = 0x7f0a0316;

  public static final int event_details_med_info_container = 0x7f0a0317;

  public static final int event_details_med_provider_divider = 0x7f0a0318;

  public static final int event_details_task_frequency = 0x7f0a0319;

  public static final int event_details_task_label = 0x7f0a031a;

  public static final int event_details_task_status_icon = 0x7f0a031b;

  public static final int event_details_task_status_provider = 0x7f0a031c;

  public static final int event_details_task_status_provider_chevron = 0x7f0a031d;

  public static final int event_details_task_status_text = 0x7f0a031e;

  public static final int event_details_task_status_text_stack = 0x7f0a031f;

  public static final int event_details_time_label = 0x7f0a0320;

  public static final int event_details_title_label = 0x7f0a0321;

  public static final int event_details_user_event_body_text = 0x7f0a0322;

  public static final int event_details_user_event_details_header = 0x7f0a0323;

  public static final int event_icon = 0x7f0a0324;

  /**
   * The exo_* fields run from 0x7f0a0327 to 0x7f0a0357 without gaps. They are ordered by name like
   * every other field, so exo_ffwd sits next to exo_ffwd_with_amount and apart from exo_rew.
   */
  public static final int exo_ad_overlay = 0x7f0a0327;

  public static final int exo_artwork = 0x7f0a0328;

  public static final int exo_audio_track = 0x7f0a0329;

  public static final int exo_basic_controls = 0x7f0a032a;

  public static final int exo_bottom_bar = 0x7f0a032b;

  public static final int exo_buffering = 0x7f0a032c;

  public static final int exo_center_controls = 0x7f0a032d;

  public static final int exo_check = 0x7f0a032e;

  public static final int exo_content_frame = 0x7f0a032f;

  public static final int exo_controller = 0x7f0a0330;

  public static final int exo_controller_placeholder = 0x7f0a0331;

  public static final int exo_controls_background = 0x7f0a0332;

  public static final int exo_duration = 0x7f0a0333;

  public static final int exo_error_message = 0x7f0a0334;

  public static final int exo_extra_controls = 0x7f0a0335;

  public static final int exo_extra_controls_scroll_view = 0x7f0a0336;

  public static final int exo_ffwd = 0x7f0a0337;

  public static final int exo_ffwd_with_amount = 0x7f0a0338;

  public static final int exo_fullscreen = 0x7f0a0339;

  public static final int exo_icon = 0x7f0a033a;

  public static final int exo_main_text = 0x7f0a033b;

  public static final int exo_minimal_controls = 0x7f0a033c;

  public static final int exo_minimal_fullscreen = 0x7f0a033d;

  public static final int exo_next = 0x7f0a033e;

  public static final int exo_overflow_hide = 0x7f0a033f;

  public static final int exo_overflow_show = 0x7f0a0340;

  public static final int exo_overlay = 0x7f0a0341;

  public static final int exo_pause = 0x7f0a0342;

  public static final int exo_play = 0x7f0a0343;

  public static final int exo_play_pause = 0x7f0a0344;

  public static final int exo_playback_speed = 0x7f0a0345;

  public static final int exo_position = 0x7f0a0346;

  public static final int exo_prev = 0x7f0a0347;

  public static final int exo_progress = 0x7f0a0348;

  public static final int exo_progress_placeholder = 0x7f0a0349;

  public static final int exo_repeat_toggle = 0x7f0a034a;

  public static final int exo_rew = 0x7f0a034b;

  public static final int exo_rew_with_amount = 0x7f0a034c;

  public static final int exo_settings = 0x7f0a034d;

  public static final int exo_settings_listview = 0x7f0a034e;

  public static final int exo_shuffle = 0x7f0a034f;

  public static final int exo_shutter = 0x7f0a0350;

  public static final int exo_sub_text = 0x7f0a0351;

  public static final int exo_subtitle = 0x7f0a0352;

  public static final int exo_subtitles = 0x7f0a0353;

  public static final int exo_text = 0x7f0a0354;

  public static final int exo_time = 0x7f0a0355;

  public static final int exo_track_selection_view = 0x7f0a0356;

  public static final int exo_vr = 0x7f0a0357;

  public static final int expand_activities_button = 0x7f0a0358;

  public static final int expanded_menu = 0x7f0a035a;

  public static final int fade = 0x7f0a0363;

  public static final int faq_item = 0x7f0a0364;

  public static final int fast_forward = 0x7f0a0365;

  public static final int feedback_item = 0x7f0a0368;

  public static final int fifthText = 0x7f0a036d;

  public static final int fill = 0x7f0a036e;

  public static final int fill_horizontal = 0x7f0a036f;

  public static final int fill_vertical = 0x7f0a0370;

  public static final int filled = 0x7f0a0371;

  public static final int filter_item = 0x7f0a0379;

  public static final int findcare_banner_text = 0x7f0a038d;

  public static final int fingerprint_description = 0x7f0a0392;

  public static final int fingerprint_error = 0x7f0a0393;

  public static final int fingerprint_icon = 0x7f0a0394;

  public static final int fingerprint_subtitle = 0x7f0a0395;

  public static final int firstActionButton = 0x7f0a0396;

  public static final int firstActionLabel = 0x7f0a0397;

  public static final int fit = 0x7f0a0398;

  public static final int fixed = 0x7f0a039a;

  public static final int fixed_height = 0x7f0a039b;

  public static final int fixed_width = 0x7f0a039c;

  public static final int flip = 0x7f0a039f;

  public static final int floating = 0x7f0a03a0;

  public static final int floating_button = 0x7f0a03a1;

  public static final int flow_location_info = 0x7f0a03a2;

  public static final int footerFeatureAnimation = 0x7f0a03a3;

  public static final int footerImage = 0x7f0a03a4;

  public static final int footerImageLeft = 0x7f0a03a5;

  public static final int footerImageRight = 0x7f0a03a6;

  public static final int footerProgressImage = 0x7f0a03a7;

  public static final int forever = 0x7f0a03a8;

  public static final int fourthText = 0x7f0a03a9;

  public static final int fragment_container_view_tag = 0x7f0a03aa;

  public static final int frequencyDescription = 0x7f0a03ad;

  public static final int frost = 0x7f0a03af;

  public static final int full_screen = 0x7f0a03b0;

  public static final int fullscreen_fragment_host = 0x7f0a03b1;

  public static final int futureTaskText = 0x7f0a03b2;

  public static final int futureTasksContainer = 0x7f0a03b3;

  public static final int ghost_view = 0x7f0a03b4;

  public static final int ghost_view_holder = 0x7f0a03b5;

  public static final int gone = 0x7f0a03b7;

  public static final int googleMaterial2 = 0x7f0a03b8;

  public static final int google_wallet_classic = 0x7f0a03b9;

  public static final int google_wallet_grayscale = 0x7f0a03ba;

  public static final int google_wallet_monochrome = 0x7f0a03bb;

  public static final int grayscale = 0x7f0a03be;

  public static final int greetingLabel = 0x7f0a03bf;

  public static final int group_directions = 0x7f0a03c2;

  public static final int group_divider = 0x7f0a03c3;

  public static final int group_location_info = 0x7f0a03c5;

  public static final int guideline = 0x7f0a03c8;

  public static final int headerActionBarSpacer = 0x7f0a03ca;

  public static final int headerBackgroundAnimation = 0x7f0a03cb;

  public static final int headerBackgroundImagePlaceholder = 0x7f0a03cc;

  public static final int headerBaseAnimation = 0x7f0a03cd;

  public static final int headerCard = 0x7f0a03ce;

  public static final int headerEndImagePlaceholder = 0x7f0a03cf;

  public static final int headerFeatureAnimation = 0x7f0a03d0;

  public static final int headerProgressBaseAnimation = 0x7f0a03d1;

  public static final int headerRevealAnimation = 0x7f0a03d2;

  public static final int headerStartImagePlaceholder = 0x7f0a03d3;

  public static final int header_fragment_holder = 0x7f0a03d4;

  public static final int header_title = 0x7f0a03d6;

  public static final int holo_dark = 0x7f0a03d8;

  public static final int holo_light = 0x7f0a03d9;

  public static final int home = 0x7f0a03da;

  public static final int homeAsUp = 0x7f0a03db;

  public static final int honorRequest = 0x7f0a03ea;

  public static final int horizontal = 0x7f0a03eb;

  public static final int horizontal_only = 0x7f0a03f0;

  public static final int hybrid = 0x7f0a03f3;

  public static final int icon = 0x7f0a03f4;

  public static final int icon_frame = 0x7f0a03f5;

  public static final int icon_group = 0x7f0a03f6;

  public static final int icon_only = 0x7f0a03f7;

  public static final int icon_switch = 0x7f0a03f8;

  public static final int icon_view = 0x7f0a03f9;

  public static final int ifRoom = 0x7f0a03fa;

  public static final int ignore = 0x7f0a03fb;

  public static final int ignoreRequest = 0x7f0a03fc;

  public static final int image = 0x7f0a03fd;

  public static final int imageClock = 0x7f0a03fe;

  public static final int image_view = 0x7f0a040a;

  public static final int image_view_alert = 0x7f0a040b;

  public static final int image_view_end_icon = 0x7f0a040f;

  /**
   * This is the last and highest value in the class, 0x7f0a0410. A field added later with a name
   * sorting after image_view_error would, by the ordering above, carry a larger value.
   */
  public static final int image_view_error = 0x7f0a0410;
}
