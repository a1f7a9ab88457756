/*
 * Maps view-ID names to fixed int values, of the kind Android's R classes hold, so code can refer
 * to a view by name instead of by number. Every field is a static final int with a constant
 * initializer, which makes it a compile-time constant: javac copies the number into each class
 * that reads it, and reading one never causes this class to be initialized. The values are written
 * in three runs: a hex run, a decimal run, and a short decimal tail after the constructor. All lie
 * between 0x7F0A01A7 and 0x7F0A0F7C and rise with the character-code order of the names. There is
 * no state and no method, so no call order has to be kept.
 */
package com.melveria.mychartcomponents;

/**
 * Declared final and given only a private constructor, so it can be neither subclassed nor
 * instantiated; fields are read straight off the class, as in R$id.toolbar. Because each value is
 * inlined at compile time, editing a number here changes nothing in callers that were already
 * compiled until they are rebuilt, and two classes built at different times can then disagree
 * about the same name.
 */
public final class R$id {
  /**
   * 0x7F0A01A7 is 2131362215 in decimal: 0x7F0A0000 is 2131361792, and 0x01A7 adds 423. The same
   * sum converts any hex value in this class to the decimal form used further down, which helps
   * when comparing the two runs.
   */
  public static final int buttonGroup2 = 0x7f0a01a7;

  public static final int buttonGroup3 = 0x7f0a01a8;

  public static final int buttonGroup4 = 0x7f0a01a9;

  public static final int buttonImage = 0x7f0a01aa;

  public static final int buttonLabel = 0x7f0a01ab;

  public static final int buttonLayout = 0x7f0a01ac;

  /**
   * buttonPanel (0x01AD) gets a lower value than button_accept (0x01AE) because names are ordered
   * by character code, and 'P' (0x50) comes before '_' (0x5F). Upper-case letters and digits all
   * sort before the underscore, while lower-case letters sort after it.
   */
  public static final int buttonPanel = 0x7f0a01ad;

  public static final int button_accept = 0x7f0a01ae;

  public static final int button_account = 0x7f0a01af;

  /**
   * The jump from 0x01AF on the line above to 0x01B5 here leaves 0x01B0 to 0x01B4 held by no field
   * in this class. An id therefore cannot be worked out by adding an offset to a neighbouring one;
   * each must be read from its own field.
   */
  public static final int button_biometrics = 0x7f0a01b5;

  public static final int button_center = 0x7f0a01b8;

  public static final int button_decline = 0x7f0a01bd;

  /**
   * button_decline is 0x01BD and this field is 0x01CD, a step of 16. Names that look adjacent are
   * not necessarily adjacent in value.
   */
  public static final int button_progress = 0x7f0a01cd;

  public static final int button_retry = 0x7f0a01ce;

  public static final int button_sign_in = 0x7f0a01d1;

  public static final int button_text = 0x7f0a01d2;

  public static final int button_text_view = 0x7f0a01d3;

  /**
   * buyButton sorts after every button_* field because its third letter 'y' comes after 't'. Its
   * value, 0x01D7, sits four above button_text_view (0x01D3).
   */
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

  /**
   * check_box_remember_username (0x01F5) and check_box_use_bio (0x01F7) come before checkbox
   * (0x01F8) because '_' (0x5F) sorts before 'b' (0x62). Near-identical names map to distinct
   * values, so a lookup must use the exact spelling.
   */
  public static final int check_box_remember_username = 0x7f0a01f5;

  public static final int check_box_use_bio = 0x7f0a01f7;

  public static final int checkbox = 0x7f0a01f8;

  public static final int checked = 0x7f0a01f9;

  public static final int checked_text = 0x7f0a01fa;

  public static final int checkmark = 0x7f0a01fb;

  public static final int child_fragment_host = 0x7f0a01fd;

  public static final int chip = 0x7f0a01fe;

  /**
   * chip (0x01FE), chip1, chip2, chip3 and chip_group (0x0202) are consecutive. The digit suffixes
   * sort before the underscore because '1' to '3' are 0x31 to 0x33, so chip3 is 0x0201 and
   * chip_group is 0x0202.
   */
  public static final int chip1 = 0x7f0a01ff;

  public static final int chip2 = 0x7f0a0200;

  public static final int chip3 = 0x7f0a0201;

  public static final int chip_group = 0x7f0a0202;

  public static final int chooseVideo = 0x7f0a0203;

  public static final int chronometer = 0x7f0a0204;

  public static final int circle_center = 0x7f0a0206;

  public static final int city = 0x7f0a0207;

  public static final int classic = 0x7f0a0208;

  public static final int clear_all_item = 0x7f0a0209;

  public static final int clear_text = 0x7f0a020a;

  public static final int clip_horizontal = 0x7f0a020b;

  public static final int clip_vertical = 0x7f0a020c;

  public static final int clock_image_view = 0x7f0a020d;

  /**
   * clock_image_view (0x020D) precedes clockwise (0x020E): after the shared 'clock', '_' (0x5F) is
   * below 'w' (0x77).
   */
  public static final int clockwise = 0x7f0a020e;

  public static final int close = 0x7f0a020f;

  public static final int close_button = 0x7f0a0210;

  public static final int close_button_spacer = 0x7f0a0211;

  /**
   * close (0x020F), close_button, close_button_spacer and closest (0x0212) are consecutive. A name
   * that is a prefix of another sorts first, and 'close_' sorts before 'closes' because '_' is
   * below 's'.
   */
  public static final int closest = 0x7f0a0212;

  public static final int collapseActionView = 0x7f0a0213;

  public static final int color_preview = 0x7f0a0214;

  public static final int color_swatch = 0x7f0a0215;

  /**
   * complete_video_view_spacer (0x0219) precedes completed_date_label (0x021A) because, at the
   * ninth character, '_' (0x5F) is below 'd' (0x64).
   */
  public static final int complete_video_view_spacer = 0x7f0a0219;

  public static final int completed_date_label = 0x7f0a021a;

  public static final int confirm_button = 0x7f0a021b;

  /**
   * confirm_button is 0x021B and this field is 0x021F, leaving three values between them held by
   * no field here. confirm_ sorts before confirmation_ because '_' (0x5F) is below 'a' (0x61).
   */
  public static final int confirmation_medcommonname = 0x7f0a021f;

  public static final int confirmation_medname = 0x7f0a0220;

  /**
   * The run-together confirmation* names sort after the confirmation_* ones for the same reason:
   * after the shared prefix, '_' (0x5F) is lower than 'a' (0x61).
   */
  public static final int confirmationamountlabel = 0x7f0a0221;

  public static final int confirmationamountrow = 0x7f0a0222;

  public static final int confirmationcodelabel = 0x7f0a0223;

  public static final int confirmationcoderow = 0x7f0a0224;

  public static final int confirmationdatelabel = 0x7f0a0225;

  public static final int confirmationdaterow = 0x7f0a0226;

  public static final int constraint = 0x7f0a0227;

  /**
   * constraintLayout (0x0228) directly follows constraint (0x0227) because a bare prefix sorts
   * before any longer name that extends it. container then takes 0x022A.
   */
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
   * The covid_onboarding_* fields, from here through the vaccinations_unavailable_banner field,
   * take 37 consecutive values, 0x023A to 0x025E, with no gap: 0x025E minus 0x023A is 36.
   */
  public static final int covid_onboarding_prelogin_confirmation_control = 0x7f0a023a;

  public static final int covid_onboarding_prelogin_confirmation_lost_text = 0x7f0a023b;

  public static final int covid_onboarding_prelogin_confirmation_overview_demographics = 0x7f0a023c;

  public static final int covid_onboarding_prelogin_confirmation_overview_demographics_icon = 0x7f0a023d;

  public static final int covid_onboarding_prelogin_confirmation_overview_section = 0x7f0a023e;

  public static final int covid_onboarding_prelogin_confirmation_overview_tests = 0x7f0a023f;

  public static final int covid_onboarding_prelogin_confirmation_overview_tests_icon = 0x7f0a0240;

  /**
   * The overview_tests_icon field (0x0240) precedes the overview_text field (0x0241) because
   * 'tests' and 'text' first differ at 's' (0x73) versus 'x' (0x78).
   */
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

  /**
   * The covid_qr_display_* fields run without a gap from 0x025F to 0x0271, which is 19 values.
   * covid_qr_loadingview takes the next one, 0x0272, because 'd' sorts before 'l'.
   */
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

  /**
   * test_result_status (0x0269) comes before test_results_status_icon (0x026A) because, at the
   * first difference, '_' (0x5F) is below 's' (0x73).
   */
  public static final int covid_qr_display_test_results_status_icon = 0x7f0a026a;

  public static final int covid_qr_display_vaccination_banner_card = 0x7f0a026b;

  public static final int covid_qr_display_vaccination_barcode_container = 0x7f0a026c;

  public static final int covid_qr_display_vaccination_card = 0x7f0a026d;

  public static final int covid_qr_display_vaccination_content = 0x7f0a026e;

  public static final int covid_qr_display_vaccination_status = 0x7f0a026f;

  public static final int covid_qr_display_vaccination_status_icon = 0x7f0a0270;

  public static final int covid_qr_display_vci_container = 0x7f0a0271;

  public static final int covid_qr_loadingview = 0x7f0a0272;

  /**
   * The covid_vaccine_sync_* fields fill 17 consecutive values, 0x0273 to 0x0283. currentState
   * follows at 0x0284 because 'co' sorts before 'cu'.
   */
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

  /**
   * currentState (0x0284) precedes current_time (0x0285) because 'S' (0x53) is below '_' (0x5F),
   * although the two names differ only in separator style.
   */
  public static final int currentState = 0x7f0a0284;

  public static final int current_time = 0x7f0a0285;

  public static final int custom = 0x7f0a0286;

  public static final int customPanel = 0x7f0a0287;

  public static final int cut = 0x7f0a0288;

  public static final int dark = 0x7f0a0289;

  public static final int dataBinding = 0x7f0a028a;

  /**
   * date (0x028B), dateContainer (0x028C) and date_picker_actions (0x028D) show the three-way
   * rule: the bare prefix comes first, then the upper-case continuation, then the underscore one.
   */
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

  /**
   * disableHome (0x02A5) sorts before disabled_switch (0x02A9) because 'H' (0x48) is below 'd'
   * (0x64). The three values between them are held by no field here.
   */
  public static final int disableHome = 0x7f0a02a5;

  public static final int disabled_switch = 0x7f0a02a9;

  public static final int disjoint = 0x7f0a02aa;

  /**
   * disjoint is 0x02AA and this field is 0x02BD, so 18 values, 0x02AB to 0x02BC, lie between them
   * with no field in this class.
   */
  public static final int donate_with = 0x7f0a02bd;

  public static final int donate_with_google = 0x7f0a02be;

  public static final int doneButton = 0x7f0a02bf;

  public static final int dotted_line = 0x7f0a02c3;

  /**
   * The eight drag* fields are consecutive, 0x02C5 to 0x02CC, in alphabetical order
   * (Anticlockwise, Clockwise, Down, End, Left, Right, Start, Up) and not in any geometric order.
   * Comparing or subtracting these ids says nothing about direction.
   */
  public static final int dragAnticlockwise = 0x7f0a02c5;

  public static final int dragClockwise = 0x7f0a02c6;

  public static final int dragDown = 0x7f0a02c7;

  public static final int dragEnd = 0x7f0a02c8;

  public static final int dragLeft = 0x7f0a02c9;

  public static final int dragRight = 0x7f0a02ca;

  public static final int dragStart = 0x7f0a02cb;

  public static final int dragUp = 0x7f0a02cc;

  public static final int dropdown_menu = 0x7f0a02cd;

  /**
   * easeIn (0x02CE), easeInOut, easeOut (0x02D0) and east (0x02D1) are consecutive. east follows
   * because, at the fourth character, 'e' sorts before 't'.
   */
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

  /**
   * endToStart (0x02EB) sorts before end_padder (0x02ED) because 'T' (0x54) is below '_' (0x5F).
   * The endDate* and endHeaderLabel fields above it sort first for the same reason.
   */
  public static final int endToStart = 0x7f0a02eb;

  public static final int end_padder = 0x7f0a02ed;

  public static final int end_time = 0x7f0a02ee;

  /**
   * The event_details_* fields form a gap-free run of 42 values, 0x02FA to 0x0323, ending with the
   * user_event fields. event_icon takes 0x0324 because 'd' sorts before 'i'.
   */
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
   * The exo_* fields form a gap-free run of 49 values, 0x0327 to 0x0357. expand_activities_button
   * follows at 0x0358 because 'o' (0x6F) sorts before 'p' (0x70).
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

  /**
   * exo_controller (0x0330) and exo_controller_placeholder (0x0331) precede
   * exo_controls_background (0x0332) because 'controlle' and 'controls' first differ at 'l' versus
   * 's'.
   */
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

  /**
   * exo_play (0x0343), exo_play_pause (0x0344) and exo_playback_speed (0x0345) are in this order
   * because the underscore continuation sorts before 'b': 0x5F is below 0x62.
   */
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

  /**
   * exo_sub_text (0x0351) precedes exo_subtitle (0x0352) and exo_subtitles (0x0353) because '_' is
   * below 't'. The last two differ only by a trailing 's' and are distinct ids.
   */
  public static final int exo_subtitle = 0x7f0a0352;

  public static final int exo_subtitles = 0x7f0a0353;

  public static final int exo_text = 0x7f0a0354;

  public static final int exo_time = 0x7f0a0355;

  public static final int exo_track_selection_view = 0x7f0a0356;

  public static final int exo_vr = 0x7f0a0357;

  public static final int expand_activities_button = 0x7f0a0358;

  /**
   * expanded_menu is 0x035A, two above expand_activities_button (0x0358). expand_ sorts first
   * because '_' is below 'e'.
   */
  public static final int expanded_menu = 0x7f0a035a;

  /**
   * fade, at 0x0363, leaves eight values, 0x035B to 0x0362, between itself and expanded_menu with
   * no field here.
   */
  public static final int fade = 0x7f0a0363;

  public static final int faq_item = 0x7f0a0364;

  public static final int fast_forward = 0x7f0a0365;

  public static final int feedback_item = 0x7f0a0368;

  public static final int fifthText = 0x7f0a036d;

  public static final int fill = 0x7f0a036e;

  public static final int fill_horizontal = 0x7f0a036f;

  public static final int fill_vertical = 0x7f0a0370;

  /**
   * filled (0x0371) comes after fill_horizontal and fill_vertical (0x036F, 0x0370) because, after
   * 'fill', '_' (0x5F) is below 'e' (0x65).
   */
  public static final int filled = 0x7f0a0371;

  public static final int filter_item = 0x7f0a0379;

  /**
   * findcare_banner_text is 0x038D and fingerprint_description is 0x0392. 'd' sorts before 'g',
   * and the four values between them are held by no field here.
   */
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

  /**
   * full_screen (0x03B0) precedes fullscreen_fragment_host (0x03B1) because '_' (0x5F) is below
   * 's' (0x73).
   */
  public static final int full_screen = 0x7f0a03b0;

  public static final int fullscreen_fragment_host = 0x7f0a03b1;

  /**
   * futureTaskText (0x03B2) precedes futureTasksContainer (0x03B3) because 'T' (0x54) is below 's'
   * (0x73). A slip that turns one of these spellings into the other still compiles and selects the
   * other id.
   */
  public static final int futureTaskText = 0x7f0a03b2;

  public static final int futureTasksContainer = 0x7f0a03b3;

  public static final int ghost_view = 0x7f0a03b4;

  public static final int ghost_view_holder = 0x7f0a03b5;

  public static final int gone = 0x7f0a03b7;

  /**
   * The field on the next line (0x03B8) sorts before the three _wallet_ fields that follow it
   * (0x03B9 to 0x03BB) because 'M' (0x4D) is below '_' (0x5F).
   */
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

  /**
   * The camel-case header* fields run from 0x03CA to 0x03D3, and the header_* fields follow at
   * 0x03D4 and 0x03D6, again because upper-case letters sort before '_'.
   */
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

  /**
   * honorRequest is 0x03EA, 15 above homeAsUp (0x03DB). No field here uses the 14 values from
   * 0x03DC to 0x03E9.
   */
  public static final int honorRequest = 0x7f0a03ea;

  public static final int horizontal = 0x7f0a03eb;

  public static final int horizontal_only = 0x7f0a03f0;

  public static final int hybrid = 0x7f0a03f3;

  /**
   * icon (0x03F4) and its five icon_* variants, 0x03F5 to 0x03F9, are consecutive. ifRoom (0x03FA)
   * follows because 'c' sorts before 'f'.
   */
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

  /**
   * image_view is 0x040A while imageClock is 0x03FE. imageClock sorts first because 'C' (0x43) is
   * below '_' (0x5F), and 0x03FF to 0x0409 are held by no field here.
   */
  public static final int image_view = 0x7f0a040a;

  public static final int image_view_alert = 0x7f0a040b;

  public static final int image_view_end_icon = 0x7f0a040f;

  /**
   * image_view_error, 0x7F0A0410 or 2131362832, is the highest value in the first hex run. The
   * tail after the constructor uses values above it: login_item there is 2131363037, or
   * 0x7F0A04DD, still below the next line's 0x7F0A08FA, just as 'l' sorts between 'i' and 'w'.
   */
  public static final int image_view_error = 0x7f0a0410;

    /**
     * From here to wp_covid_status_test_subtext_performed the values are gap-free. 0x0A2F minus
     * 0x08FA is 0x135, or 309, so the run covers 310 values, one per field. This first one is
     * 2131364090 in decimal.
     */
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
    public static final int wp_calendar_button = 0x7f0a0914;
    public static final int wp_call_button = 0x7f0a0915;
    public static final int wp_call_clinic = 0x7f0a0916;
    public static final int wp_campaign_detail_fragment = 0x7f0a0917;
    public static final int wp_campaign_info_loading = 0x7f0a0918;
    public static final int wp_campaign_info_root = 0x7f0a0919;
    public static final int wp_campaign_info_scrollView = 0x7f0a091a;
    public static final int wp_campaign_info_text = 0x7f0a091b;
    /**
     * The wp_campaigncardlistitem_actionStatus field and its Icon and Text variants (0x091C to
     * 0x091E) come before action_link (0x091F) because 'S' (0x53) sorts below '_' (0x5F).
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
    /**
     * wp_campaigns_card_view (0x0929) follows every wp_campaigncardlistitem_* field because, after
     * 'campaign', 'c' (0x63) is below 's' (0x73).
     */
    public static final int wp_campaigns_card_view = 0x7f0a0929;
    /**
     * wp_cancelAppt_loadingDialog (0x092A) sorts before wp_cancel_appt_reasons_chevron (0x092B)
     * because 'A' (0x41) is below '_' (0x5F). The names differ only in case and separator, so both
     * spellings compile and name different ids.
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
     * The wp_careteam_* block starts right after wp_card_view (0x0932) because 'card_' and 'care'
     * first differ at 'd' versus 'e'.
     */
    public static final int wp_careteam_filter_spinner = 0x7f0a0933;
    public static final int wp_careteam_filter_spinner_label = 0x7f0a0934;
    /**
     * wp_careteam_h2g_banner (0x0935) precedes the hidden_providers checkbox (0x0936) because the
     * digit '2' (0x32) is below 'i' (0x69).
     */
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
    /**
     * The sortby_group field (0x095C) is followed by the item fields in alphabetical order of
     * their suffix: item, most_recently_visited, name, recency, relevance, role, specialty (0x095D
     * to 0x0963). The value order says nothing about which sort a menu entry applies.
     */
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
     * role_line1 (0x096A) and role_line2 (0x096B) are consecutive, so here the digit order and the
     * value order agree.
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
    /**
     * wp_checked_textview (0x0990) follows every wp_check_in_status_* field, the last of which is
     * 0x098F, because 'check_' sorts before 'checke'.
     */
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
    /**
     * wp_component_frame (0x09AC) follows all wp_community_* fields because 'commu' and 'compo'
     * first differ at 'm' (0x6D) versus 'p' (0x70).
     */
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
     * wp_count (0x09BE) through wp_coveragesList (0x09C4) are seven consecutive values.
     * wp_coverageName precedes wp_coveragesList because 'N' (0x4E) is below 's' (0x73).
     */
    public static final int wp_count = 0x7f0a09be;
    public static final int wp_countryFlag = 0x7f0a09bf;
    public static final int wp_countryLabel = 0x7f0a09c0;
    public static final int wp_coverage = 0x7f0a09c1;
    public static final int wp_coverageDetailsPager = 0x7f0a09c2;
    public static final int wp_coverageName = 0x7f0a09c3;
    public static final int wp_coveragesList = 0x7f0a09c4;
    /**
     * The wp_covid_* fields begin at 0x09C5, right after wp_coveragesList, because 'cove' and
     * 'covi' differ at 'e' versus 'i'.
     */
    public static final int wp_covid_barcode_bottom_sheet_content = 0x7f0a09c5;
    public static final int wp_covid_barcode_bottom_sheet_hide_button = 0x7f0a09c6;
    public static final int wp_covid_barcode_card_image = 0x7f0a09c7;
    public static final int wp_covid_barcode_card_set_number = 0x7f0a09c8;
    public static final int wp_covid_qr_display_patient_dob = 0x7f0a09c9;
    public static final int wp_covid_qr_display_patient_name = 0x7f0a09ca;
    public static final int wp_covid_qr_display_patient_photo = 0x7f0a09cb;
    /**
     * The quick_access fields (0x09CC to 0x09CF) follow the qr_display fields because 'qr' sorts
     * before 'qu'.
     */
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
    /**
     * wp_covid_status_details_holder (0x09F6) comes after every detail_row_* field, the last of
     * which is 0x09F5, because 'detail_' sorts before 'details'.
     */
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
    public static final int wp_covid_status_errortext = 0x7f0a0a00;
    public static final int wp_covid_status_h2g_banner = 0x7f0a0a01;
    /**
     * hx_result_divider (0x0A02) and hx_result_text come before hx_results (0x0A04) because '_'
     * (0x5F) is below 's' (0x73).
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
    /**
     * loading_frame (0x0A0F) precedes loadingview (0x0A10) because '_' is below 'v'.
     */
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
    /**
     * 0x7F0A0A2F, or 2131364399, is the largest hex-written value. The decimal run below starts
     * above it, so the two runs never overlap.
     */
    public static final int wp_covid_status_test_subtext_performed = 0x7f0a0a2f;


    /**
     * The decimal run starts at 2131365418, which is 0x7F0A0E2A: subtracting 2131361792 leaves
     * 3626, or 0xE2A. Writing a number in decimal does not change the int, so these fields compare
     * and switch exactly like the hex ones.
     */
    public static final int wp_share_everywhere_description = 2131365418;
    public static final int wp_share_everywhere_description_text = 2131365419;
    public static final int wp_share_everywhere_description_title = 2131365420;
    public static final int wp_share_everywhere_dismiss_token_button = 2131365421;
    public static final int wp_share_everywhere_dismiss_token_button_icon = 2131365422;
    public static final int wp_share_everywhere_dismiss_token_button_title = 2131365423;
    public static final int wp_share_everywhere_feature_columns = 2131365424;
    public static final int wp_share_everywhere_logo = 2131365425;
    public static final int wp_share_everywhere_request_token_button = 2131365426;
    public static final int wp_share_everywhere_scroll_view = 2131365427;
    public static final int wp_share_everywhere_scroll_view_content = 2131365428;
    public static final int wp_share_everywhere_share_token = 2131365429;
    public static final int wp_share_everywhere_share_token_expiration = 2131365430;
    public static final int wp_share_everywhere_token_fragment_container = 2131365431;
    public static final int wp_share_everywhere_token_instructions = 2131365432;
    public static final int wp_share_everywhere_token_title = 2131365433;
    public static final int wp_shortcut_circle = 2131365434;
    public static final int wp_shortcut_icon = 2131365435;
    public static final int wp_shortcut_text = 2131365436;
    public static final int wp_show_password = 2131365437;
    public static final int wp_simplewebviewhost_webview = 2131365438;
    public static final int wp_skip_button = 2131365439;
    public static final int wp_skip_enrollment_button = 2131365440;
    /**
     * wp_slotdate_horizontal_indicator (2131365442) precedes wp_slotdatehorizonta_dayofweek
     * (2131365443) because '_' is below 'h'. That field in turn precedes the
     * wp_slotdatehorizontal_* fields because 'horizonta_' sorts before 'horizontal'.
     */
    public static final int wp_slotdate_horizontal_dateinmonth = 2131365441;
    public static final int wp_slotdate_horizontal_indicator = 2131365442;
    public static final int wp_slotdatehorizonta_dayofweek = 2131365443;
    public static final int wp_slotdatehorizontal_container = 2131365444;
    public static final int wp_slotdatehorizontal_dateLayout = 2131365445;
    public static final int wp_slotdatehorizontal_progressView = 2131365446;
    public static final int wp_splash_screen = 2131365447;
    /**
     * wp_splash_screen_selection, wp_spr_non_prd_warning and wp_springboard_alert are 2131365448
     * to 2131365450: 'spl' sorts before 'spr', and 'spr_' before 'spri'.
     */
    public static final int wp_splash_screen_selection = 2131365448;
    public static final int wp_spr_non_prd_warning = 2131365449;
    public static final int wp_springboard_alert = 2131365450;
    public static final int wp_springboard_header = 2131365451;
    public static final int wp_standard_cell_details = 2131365452;
    public static final int wp_standard_cell_title = 2131365453;
    /**
     * wp_start_time_label, wp_start_video and wp_start_video_button precede wp_starts_at
     * (2131365457). wp_status_view (2131365459) follows wp_starts_at_container because 'star'
     * sorts before 'stat'.
     */
    public static final int wp_start_time_label = 2131365454;
    public static final int wp_start_video = 2131365455;
    public static final int wp_start_video_button = 2131365456;
    public static final int wp_starts_at = 2131365457;
    public static final int wp_starts_at_container = 2131365458;
    public static final int wp_status_view = 2131365459;
    /**
     * The step fields sort one, three, two, so wp_step_three_badge (2131365462) lies between
     * wp_step_one_badge (2131365460) and wp_step_two_badge (2131365464). Code must not assume that
     * a higher id means a later step.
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
    public static final int wp_subway_circle_stop_view = 2131365470;
    public static final int wp_subway_line_view = 2131365471;
    public static final int wp_support_options_container = 2131365472;
    public static final int wp_support_options_subtext = 2131365473;
    public static final int wp_support_options_text = 2131365474;
    public static final int wp_support_options_title = 2131365475;
    /**
     * wp_switch_organizations_onboarding_root (2131365476) precedes wp_switcher_layout
     * (2131365477), and wp_switchorganization_button (2131365478) follows both, because '_' sorts
     * before 'e', which sorts before 'o'.
     */
    public static final int wp_switch_organizations_onboarding_root = 2131365476;
    public static final int wp_switcher_layout = 2131365477;
    public static final int wp_switchorganization_button = 2131365478;
    public static final int wp_switchorganization_button_for_onboarding = 2131365479;
    public static final int wp_tab_bar = 2131365480;
    public static final int wp_tap_target_proxy = 2131365481;
    /**
     * wp_task_appointment_background (2131365482) precedes wp_task_appt_container (2131365483)
     * because 'appo' sorts before 'appt'.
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
     * The wp_testdetail_* fields take 41 consecutive values, from 2131365496 here to 2131365536
     * for wp_testdetail_value_container.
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
    public static final int wp_testresult_scan_image = 2131365537;
    public static final int wp_testresult_scan_image_arrow = 2131365538;
    public static final int wp_testresult_scan_image_root = 2131365539;
    public static final int wp_testresult_scan_image_separator = 2131365540;
    /**
     * wp_testresult_scan_on (2131365541) precedes wp_testresults_empty_view (2131365542) because
     * '_' is below 's'.
     */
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
     * The wp_testresultslistitem_* fields (2131365558 to 2131365570) follow wp_testresults_root
     * (2131365557) because 'testresults_' sorts before 'testresultsl'.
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
     * This field, 2131365571, follows every wp_testres* field because its name continues
     * 'testreu', and 's' (0x73) is below 'u' (0x75).
     */
    public static final int wp_testreults_recyclerview = 2131365571;
    /**
     * wp_text (2131365572) comes next because 'tes' sorts before 'tex'.
     */
    public static final int wp_text = 2131365572;
    public static final int wp_text_bubble_control = 2131365573;
    public static final int wp_thumbs_up = 2131365574;
    public static final int wp_time_view = 2131365575;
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
     * wp_tmh_last_reading (2131365593), wp_tmh_last_reading2 and wp_tmh_last_reading_date
     * (2131365595) are in this order because the digit '2' (0x32) sorts before '_' (0x5F), which
     * puts the numbered variant between the bare name and the underscore one.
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
    public static final int wp_todo_added_tasks_container = 2131365602;
    public static final int wp_todo_added_tasks_text = 2131365603;
    /**
     * wp_todo_bottom_sheet and its recycler_view and scrim fields (2131365604 to 2131365606)
     * precede the wp_todo_bottomsheet_* fields (from 2131365607) because '_' is below 's'. Both
     * spellings exist and name different ids.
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
    /**
     * The change_detail_* fields, ending here at 2131365620, precede wp_todo_change_details
     * (2131365621) because 'detail_' sorts before 'details'.
     */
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
    public static final int wp_todo_progress = 2131365643;
    public static final int wp_todo_progress_bar_checkmark = 2131365644;
    public static final int wp_todo_progress_category_watermark_image = 2131365645;
    public static final int wp_todo_progress_cell_due_today = 2131365646;
    public static final int wp_todo_progress_cell_progress_bar = 2131365647;
    /**
     * wp_todo_progress_fraction_text (2131365648) precedes wp_todo_progress_fragment (2131365649)
     * because 'frac' and 'frag' differ at 'c' versus 'g'.
     */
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
    public static final int wp_todo_toggle_alertwhentimezonediffers_footer = 2131365667;
    /**
     * wp_toggle_details_button (2131365668) follows every wp_todo_* field, the last of which is
     * 2131365667, because 'tod' sorts before 'tog'.
     */
    public static final int wp_toggle_details_button = 2131365668;
    public static final int wp_toggle_details_button_container = 2131365669;
    public static final int wp_token_loading_message = 2131365670;
    public static final int wp_token_loading_name = 2131365671;
    public static final int wp_token_loading_org = 2131365672;
    public static final int wp_token_loading_view = 2131365673;
    public static final int wp_toolbarfooter = 2131365674;
    /**
     * wp_top_entry, wp_top_heading, wp_top_label_group and wp_top_level are 2131365675 to
     * 2131365678. label precedes level because 'a' is below 'e'.
     */
    public static final int wp_top_entry = 2131365675;
    public static final int wp_top_heading = 2131365676;
    public static final int wp_top_label_group = 2131365677;
    public static final int wp_top_level = 2131365678;
    /**
     * The wp_tr_h2g_error_* fields (2131365679 to 2131365681) precede the wp_trust_device_* fields
     * because 'tr_' sorts before 'tru'.
     */
    public static final int wp_tr_h2g_error_banner = 2131365679;
    public static final int wp_tr_h2g_error_banner_container = 2131365680;
    public static final int wp_tr_h2g_error_icon = 2131365681;
    public static final int wp_trust_device_switch = 2131365682;
    public static final int wp_trust_device_switch_container = 2131365683;
    public static final int wp_trust_device_text_view = 2131365684;
    public static final int wp_turn_on_bluetooth_button = 2131365685;
    public static final int wp_turn_on_exact_alarm_button = 2131365686;
    public static final int wp_turn_on_location_button = 2131365687;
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
    /**
     * The wp_upcoming_*, wp_update_* and wp_upper_view fields follow in that order (2131365698 to
     * 2131365704), because 'upc' sorts before 'upd', which sorts before 'upp'.
     */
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
    /**
     * wp_view_attachments_label and wp_view_attachments_thumbnail (2131365727, 2131365728) follow
     * every wp_video_* field because 'vid' sorts before 'vie'.
     */
    public static final int wp_view_attachments_label = 2131365727;
    public static final int wp_view_attachments_thumbnail = 2131365728;
    public static final int wp_visit_guide_view_main_label = 2131365729;
    public static final int wp_visit_title_label = 2131365730;
    public static final int wp_vv_participants_detail_view = 2131365731;
    public static final int wp_wait_list_detail_view = 2131365732;
    public static final int wp_wait_list_offer_prompt_label = 2131365733;
    /**
     * wp_warning_image (2131365734), wp_warningview and wp_watermark (2131365736) are in this
     * order because '_' is below 'v', and 'warn' sorts before 'wate'.
     */
    public static final int wp_warning_image = 2131365734;
    public static final int wp_warningview = 2131365735;
    public static final int wp_watermark = 2131365736;
    /**
     * wp_web_view_container, wp_webserversearch_searchbox and wp_webview are 2131365737 to
     * 2131365739, because 'web_' sorts before 'webs', which sorts before 'webv'.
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
     * wrap (2131365746) follows every wp_* field because 'p' sorts before 'r'. From
     * wp_share_everywhere_description to wrap_content_constrained, the decimal run holds 333
     * fields over 333 consecutive values, 2131365418 to 2131365750, that is 0x7F0A0E2A to
     * 0x7F0A0F76.
     */
    public static final int wrap = 2131365746;
    public static final int wrap_button_one = 2131365747;
    public static final int wrap_button_two = 2131365748;
    public static final int wrap_content = 2131365749;
    public static final int wrap_content_constrained = 2131365750;
    /**
     * x_left is 2131365752, skipping 2131365751 (0x7F0A0F77), which no field in this class holds.
     * x_right, zero_corner_chip, zip and zoom then take 2131365753 to 2131365756.
     */
    public static final int x_left = 2131365752;
    public static final int x_right = 2131365753;
    public static final int zero_corner_chip = 2131365754;
    public static final int zip = 2131365755;
    /**
     * zoom, at 2131365756 or 0x7F0A0F7C, is the largest value in the class. Every value here is a
     * positive int below Integer.MAX_VALUE (0x7FFFFFFF), so none is 0 or negative.
     */
    public static final int zoom = 2131365756;

    /**
     * The private, empty constructor blocks instantiation from outside the class. With no instance
     * state, R$id can be used only through its static fields.
     */
    private R$id() {
    }
    /**
     * These fields come after the constructor in the source, which has no effect on their values.
     * login_item, 2131363037, is 0x7F0A04DD: it lies between image_view_error (0x7F0A0410) and
     * wp_barcode_holder (0x7F0A08FA), matching where its name sorts.
     */
    public static final int login_item = 2131363037;
    /**
     * 2131363232 is 0x7F0A05A0, because 2131363232 minus 2131361792 is 1440, or 0x5A0. The next
     * two fields are 0x05A1 and 0x05A3, with create_account sorting before log_in.
     */
    public static final int mychart_container_fragment_host = 2131363232;
    public static final int mychart_create_account_button = 2131363233;
    public static final int mychart_log_in_button = 2131363235;
    /**
     * patient_recycler_view is 0x7F0A05E4 (1508 above 0x7F0A0000) and right_chevron is 0x7F0A0661
     * (1633 above). Both stay below the wp_ run, which starts at 0x08FA.
     */
    public static final int patient_recycler_view = 2131363300;
    public static final int right_chevron = 2131363425;
    /**
     * toolbar is 0x7F0A07DC and view_alert is 0x7F0A0825, so the tail stays in name order within
     * the range between the first hex run and the wp_ run. Because values rise strictly across all
     * three runs, no two fields share a value. That matters wherever these constants serve as case
     * labels in one switch, since Java rejects duplicate case labels.
     */
    public static final int toolbar = 2131363804;
    public static final int view_alert = 2131363877;
}
