/*
 * Maps each string resource name to one fixed int id, so other code can ask for a piece of text by
 * a named constant instead of a bare number. The class holds only public static final int fields,
 * with no state, no methods and no required call order. Every value starts with 0x7f12, the names
 * are listed in ASCII order, and each value is larger than the one listed before it. The fields
 * are compile-time constants, so Java copies their values into every class that reads them, and a
 * changed id reaches those classes only when they are recompiled.
 */
package com.melveria.mychart;

/**
 * String resource id constants.
 */
public final class R$string {
    /**
     * Names that start with an uppercase letter come first because the list is in ASCII order,
     * where 'A' to 'Z' (65 to 90) sort before '_' (95) and before 'a' to 'z' (97 to 122). This is
     * why Branding_AllowedLanguages holds the lowest id, 0x7f120000.
     */
    public static final int Branding_AllowedLanguages = 0x7f120000;
    public static final int Branding_DefaultLanguage = 0x7f120001;
    public static final int Branding_FAQ_URL = 0x7f120002;
    /**
     * Each Branding_ field holds only an int key, never the configured text itself. Code that
     * needs the text still has to resolve the id at run time, for example through Android's
     * Resources.getString(int), which throws Resources.NotFoundException if its table has no entry
     * for that id.
     */
    public static final int Branding_FCM_API_KEY = 0x7f120003;
    public static final int Branding_FCM_Application_ID = 0x7f120004;
    public static final int Branding_FCM_Database_URL = 0x7f120005;
    public static final int Branding_FCM_Project_ID = 0x7f120006;
    public static final int Branding_FCM_Project_Number = 0x7f120007;
    /**
     * Branding_FormatterLocale comes after the Branding_FCM_ names because, at the first character
     * where they differ, 'C' (67) sorts before 'o' (111). The order is by character code, not by
     * meaning, so a new name must be placed by comparing characters.
     */
    public static final int Branding_FormatterLocale = 0x7f120008;
    /**
     * Branding_Google_Client_ID gets 0x7f120009 and the next field gets 0x7f12000a. The two names
     * share a long prefix and first differ at 'I' (73) against 'S' (83), which keeps them next to
     * each other.
     */
    public static final int Branding_Google_Client_ID = 0x7f120009;
    public static final int Branding_Google_Client_Secret = 0x7f12000a;
    public static final int Branding_Launch_Scheme = 0x7f12000b;
    public static final int Branding_Login_Config_File_Url = 0x7f12000c;
    public static final int Branding_Login_PasswordHint = 0x7f12000d;
    /**
     * Branding_Login_URL sits before Branding_Login_UsernameHint although both continue with 'U'.
     * The next characters compare as 'R' (82) against 's' (115), and uppercase always wins that
     * comparison.
     */
    public static final int Branding_Login_URL = 0x7f12000e;
    public static final int Branding_Login_UsernameHint = 0x7f12000f;
    public static final int Branding_Login_Website_Branding_Url = 0x7f120010;
    public static final int Branding_MenuApplicationKey = 0x7f120011;
    public static final int Branding_MyChartBrandName = 0x7f120012;
    public static final int Branding_OrganizationID = 0x7f120013;
    public static final int Branding_OrganizationName = 0x7f120014;
    public static final int Branding_Privacy_Policy_URL = 0x7f120015;
    public static final int Branding_Recover_Password_URL = 0x7f120016;
    public static final int Branding_Recover_Username_URL = 0x7f120017;
    public static final int Branding_Signup_URL = 0x7f120018;
    public static final int Branding_Support_Email_Address = 0x7f120019;
    public static final int Branding_Support_Phone_Number = 0x7f12001a;
    public static final int Branding_URL = 0x7f12001b;
    public static final int Branding_WebsiteName = 0x7f12001c;
    /**
     * MyChart_Base_Url is the last name that starts with an uppercase letter, so its id 0x7f12001d
     * closes the block that began at 0x7f120000. 0x1d is 29, so that block holds 30 ids, one for
     * each of the 30 fields above and including this one.
     */
    public static final int MyChart_Base_Url = 0x7f12001d;
    /**
     * All abc_ names share one prefix and stay together, from 0x7f12001e to 0x7f120038. Code that
     * hard-codes a number such as 0x7f12001e instead of naming the field loses the link between
     * name and id and does not follow a change made here.
     */
    public static final int abc_action_bar_home_description = 0x7f12001e;
    public static final int abc_action_bar_up_description = 0x7f12001f;
    public static final int abc_action_menu_overflow_description = 0x7f120020;
    public static final int abc_action_mode_done = 0x7f120021;
    /**
     * abc_activity_chooser_view_see_all comes before abc_activitychooserview_choose_application
     * because, where the two names first differ, '_' (95) sorts before 'c' (99).
     */
    public static final int abc_activity_chooser_view_see_all = 0x7f120022;
    public static final int abc_activitychooserview_choose_application = 0x7f120023;
    public static final int abc_capital_off = 0x7f120024;
    public static final int abc_capital_on = 0x7f120025;
    public static final int abc_menu_alt_shortcut_label = 0x7f120026;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f120027;
    public static final int abc_menu_delete_shortcut_label = 0x7f120028;
    public static final int abc_menu_enter_shortcut_label = 0x7f120029;
    public static final int abc_menu_function_shortcut_label = 0x7f12002a;
    public static final int abc_menu_meta_shortcut_label = 0x7f12002b;
    public static final int abc_menu_shift_shortcut_label = 0x7f12002c;
    public static final int abc_menu_space_shortcut_label = 0x7f12002d;
    public static final int abc_menu_sym_shortcut_label = 0x7f12002e;
    public static final int abc_prepend_shortcut_label = 0x7f12002f;
    /**
     * abc_search_hint (0x7f120030) precedes the four abc_searchview_ ids because '_' (95) sorts
     * below 'v' (118). A shorter stem followed by an underscore therefore comes ahead of a longer
     * word that continues the same stem.
     */
    public static final int abc_search_hint = 0x7f120030;
    public static final int abc_searchview_description_clear = 0x7f120031;
    public static final int abc_searchview_description_query = 0x7f120032;
    public static final int abc_searchview_description_search = 0x7f120033;
    public static final int abc_searchview_description_submit = 0x7f120034;
    public static final int abc_searchview_description_voice = 0x7f120035;
    public static final int abc_shareactionprovider_share_with = 0x7f120036;
    public static final int abc_shareactionprovider_share_with_application = 0x7f120037;
    public static final int abc_toolbar_collapse_description = 0x7f120038;
    /**
     * abnormal_bleeding follows the abc_ block because the names first differ at their third
     * character, 'c' (99) against 'n' (110). The ids run on from 0x7f120038 to 0x7f120039 without
     * a break.
     */
    public static final int abnormal_bleeding = 0x7f120039;
    public static final int accepting_new_patients_filter_criteria = 0x7f12003a;
    public static final int accepting_patients = 0x7f12003b;
    public static final int accessibility_ad_learn_more = 0x7f12003c;
    public static final int accessibility_location_info = 0x7f12003d;
    public static final int accessibility_video_player_action_click = 0x7f12003e;
    public static final int account_log_in = 0x7f12003f;
    /**
     * add_to_calendar (0x7f120040) precedes additional_info (0x7f120041). At the fourth character
     * '_' (95) is compared with 'i' (105), so a word that stops at "add" sorts before one that
     * runs on.
     */
    public static final int add_to_calendar = 0x7f120040;
    public static final int additional_info = 0x7f120041;
    public static final int additional_languages = 0x7f120042;
    public static final int adjust_your_filters = 0x7f120043;
    /**
     * affiliation_filter_title sorts before affiliations: the names match through "affiliation",
     * and then '_' (95) is lower than 's' (115).
     */
    public static final int affiliation_filter_title = 0x7f120044;
    public static final int affiliations = 0x7f120045;
    public static final int alert_title = 0x7f120046;
    public static final int androidx_startup = 0x7f120047;
    /**
     * The ten app_feedback_ ids run from 0x7f120048 to 0x7f120051 without a break: 0x51 − 0x48 =
     * 9, plus one, gives ten. app_name follows at 0x7f120052 because 'f' (102) sorts before 'n'
     * (110).
     */
    public static final int app_feedback_button = 0x7f120048;
    public static final int app_feedback_comments_title = 0x7f120049;
    public static final int app_feedback_confirm_message = 0x7f12004a;
    public static final int app_feedback_error_messsage = 0x7f12004b;
    public static final int app_feedback_error_title = 0x7f12004c;
    public static final int app_feedback_header = 0x7f12004d;
    public static final int app_feedback_hint = 0x7f12004e;
    public static final int app_feedback_message = 0x7f12004f;
    public static final int app_feedback_subheader = 0x7f120050;
    public static final int app_feedback_title = 0x7f120051;
    public static final int app_name = 0x7f120052;
    public static final int app_update_message = 0x7f120053;
    public static final int app_update_title = 0x7f120054;
    /**
     * appbar_scrolling_view_behavior (0x7f120055) comes after every app_ name. The names first
     * differ at the fourth character, where '_' (95) against 'b' (98) puts all the app_ names
     * first.
     */
    public static final int appbar_scrolling_view_behavior = 0x7f120055;
    public static final int apply = 0x7f120056;
    public static final int appointment_confirmed = 0x7f120057;
    public static final int appointment_confirmed_title = 0x7f120058;
    /**
     * Within appointment_error_ the suffixes 1 and 2 come before call and title, because the
     * digits '0' to '9' (48 to 57) sort below every letter. The same holds for the
     * appointment_phone_error_ pair below.
     */
    public static final int appointment_error_1 = 0x7f120059;
    public static final int appointment_error_2 = 0x7f12005a;
    public static final int appointment_error_call = 0x7f12005b;
    public static final int appointment_error_title = 0x7f12005c;
    public static final int appointment_phone_error_1 = 0x7f12005d;
    public static final int appointment_phone_error_2 = 0x7f12005e;
    public static final int appointment_preferences_option_call = 0x7f12005f;
    public static final int appointment_preferences_option_text = 0x7f120060;
    public static final int appointment_preferences_title = 0x7f120061;
    public static final int appointment_time_early_connect = 0x7f120062;
    public static final int areas_of_focus_title = 0x7f120063;
    public static final int availability_filter_title = 0x7f120064;
    public static final int available_appointment_date_field_hint = 0x7f120065;
    public static final int available_appointment_title_times = 0x7f120066;
    public static final int available_appointments_title = 0x7f120067;
    public static final int bedside_dialog_message_main = 0x7f120068;
    public static final int bedside_dialog_message_proxy = 0x7f120069;
    public static final int bedside_dialog_title = 0x7f12006a;
    /**
     * before_you_schedule (0x7f12006b) is immediately followed by before_you_schedule_body
     * (0x7f12006c). A name always sorts before any longer name that begins with it, and nothing
     * else here falls between the two.
     */
    public static final int before_you_schedule = 0x7f12006b;
    public static final int before_you_schedule_body = 0x7f12006c;
    public static final int biometric_samsung_error = 0x7f12006d;
    /**
     * biometrics (0x7f12006e) follows the name above it because the two first differ at the tenth
     * character, where '_' (95) sorts before 's' (115). Every biometrics_ name then comes after
     * biometrics itself, since it starts with that name.
     */
    public static final int biometrics = 0x7f12006e;
    public static final int biometrics_new_user_description = 0x7f12006f;
    public static final int biometrics_new_user_title = 0x7f120070;
    public static final int biometrics_promo_description = 0x7f120071;
    public static final int biometrics_promo_enable = 0x7f120072;
    public static final int biometrics_promo_later = 0x7f120073;
    public static final int biometrics_promo_never = 0x7f120074;
    public static final int biometrics_promo_title = 0x7f120075;
    public static final int biometrics_prompt_description = 0x7f120076;
    public static final int biometrics_prompt_title = 0x7f120077;
    public static final int biometrics_register_title = 0x7f120078;
    public static final int bitly_app_id = 0x7f120079;
    /**
     * The blog_ names take 0x7f12007a to 0x7f120083. board_ follows because "bl" sorts before
     * "bo", and body_ follows board_ because 'a' (97) sorts before 'd' (100) at the third
     * character.
     */
    public static final int blog_detail_actionbar_title = 0x7f12007a;
    public static final int blog_feed_title = 0x7f12007b;
    public static final int blog_list_item_description_placeholder = 0x7f12007c;
    public static final int blog_list_item_media_content_description = 0x7f12007d;
    public static final int blog_list_item_read_more_button_text = 0x7f12007e;
    public static final int blog_list_item_title_placeholder = 0x7f12007f;
    public static final int blog_no_details_message = 0x7f120080;
    public static final int blog_share_action = 0x7f120081;
    public static final int blog_share_html = 0x7f120082;
    public static final int blog_share_text = 0x7f120083;
    public static final int board_certification = 0x7f120084;
    public static final int body_fad_before_schedule = 0x7f120085;
    public static final int body_fad_schedule_question_end = 0x7f120086;
    public static final int body_fad_schedule_question_error = 0x7f120087;
    public static final int body_verify_email = 0x7f120088;
    public static final int body_verify_phone_number = 0x7f120089;
    /**
     * bottom_sheet_behavior sorts before bottomsheet_action_expand_halfway because the names match
     * through "bottom" and then '_' (95) is lower than 's' (115).
     */
    public static final int bottom_sheet_behavior = 0x7f12008a;
    public static final int bottomsheet_action_expand_halfway = 0x7f12008b;
    public static final int brest_pain_lump = 0x7f12008c;
    /**
     * The 28 names that share the prefix on this line run from 0x7f12008d to 0x7f1200a8: 0xa8 −
     * 0x8d = 27, plus one, gives 28. They form one unbroken run because no other name sorts
     * between them.
     */
    public static final int brightcove_account = 0x7f12008d;
    public static final int brightcove_arrow_down = 0x7f12008e;
    /**
     * The plain arrow_down name sorts before its _1, _2 and _3 forms, and those forms keep numeric
     * order only because each suffix is a single digit. A form ending in _10 would sort between _1
     * and _2.
     */
    public static final int brightcove_arrow_down_1 = 0x7f12008f;
    public static final int brightcove_arrow_down_2 = 0x7f120090;
    public static final int brightcove_arrow_down_3 = 0x7f120091;
    public static final int brightcove_arrow_up = 0x7f120092;
    public static final int brightcove_audio_track_selection = 0x7f120093;
    public static final int brightcove_caption_selection = 0x7f120094;
    public static final int brightcove_captioning_title = 0x7f120095;
    public static final int brightcove_controls_audio_tracks = 0x7f120096;
    /**
     * Each _tv name lands right after its plain twin (0x7f120096 then 0x7f120097, 0x7f120098 then
     * 0x7f120099), because the twin is a prefix of it and no other name falls between them.
     */
    public static final int brightcove_controls_audio_tracks_tv = 0x7f120097;
    public static final int brightcove_controls_captions = 0x7f120098;
    public static final int brightcove_controls_captions_tv = 0x7f120099;
    public static final int brightcove_controls_close = 0x7f12009a;
    public static final int brightcove_controls_enter_full_screen = 0x7f12009b;
    public static final int brightcove_controls_exit_full_screen = 0x7f12009c;
    public static final int brightcove_controls_fast_backward = 0x7f12009d;
    public static final int brightcove_controls_fast_forward = 0x7f12009e;
    public static final int brightcove_controls_live = 0x7f12009f;
    public static final int brightcove_controls_pause = 0x7f1200a0;
    public static final int brightcove_controls_play = 0x7f1200a1;
    public static final int brightcove_controls_player_options = 0x7f1200a2;
    public static final int brightcove_controls_rewind = 0x7f1200a3;
    public static final int brightcove_controls_vr_mode = 0x7f1200a4;
    public static final int brightcove_picture_in_picture_off = 0x7f1200a5;
    public static final int brightcove_picture_in_picture_on = 0x7f1200a6;
    public static final int brightcove_policy = 0x7f1200a7;
    public static final int brightcove_settings = 0x7f1200a8;
    public static final int calculating = 0x7f1200a9;
    public static final int calendar = 0x7f1200aa;
    public static final int calendar_details_description = 0x7f1200ab;
    public static final int calendar_details_early_arrival_message = 0x7f1200ac;
    public static final int calendar_include_details = 0x7f1200ad;
    public static final int calendar_include_time = 0x7f1200ae;
    public static final int calendar_title_doctor = 0x7f1200af;
    public static final int calendar_title_generic = 0x7f1200b0;
    /**
     * call, call_emergency and call_number take three consecutive ids before cancel at 0x7f1200b4.
     * "call" and "canc" first differ at the third character, where 'l' (108) sorts below 'n'
     * (110).
     */
    public static final int call = 0x7f1200b1;
    public static final int call_emergency = 0x7f1200b2;
    public static final int call_number = 0x7f1200b3;
    public static final int cancel = 0x7f1200b4;
    /**
     * The fifteen captioning_ ids run from 0x7f1200b5 to 0x7f1200c3: 0xc3 − 0xb5 = 14, plus one,
     * gives 15. They are ordered by suffix text, so background_color and background_opacity sit
     * together, but foreground_ and window_ pairs are split by other names.
     */
    public static final int captioning_background_color = 0x7f1200b5;
    public static final int captioning_background_opacity = 0x7f1200b6;
    public static final int captioning_custom_options_title = 0x7f1200b7;
    public static final int captioning_edge_color = 0x7f1200b8;
    public static final int captioning_edge_type = 0x7f1200b9;
    public static final int captioning_foreground_color = 0x7f1200ba;
    public static final int captioning_foreground_opacity = 0x7f1200bb;
    public static final int captioning_preset = 0x7f1200bc;
    public static final int captioning_preview_characters = 0x7f1200bd;
    public static final int captioning_preview_text = 0x7f1200be;
    public static final int captioning_standard_options_title = 0x7f1200bf;
    public static final int captioning_text_size = 0x7f1200c0;
    public static final int captioning_typeface = 0x7f1200c1;
    public static final int captioning_window_color = 0x7f1200c2;
    public static final int captioning_window_opacity = 0x7f1200c3;
    public static final int cardio_instructions_1 = 0x7f1200c4;
    public static final int cardio_instructions_2 = 0x7f1200c5;
    public static final int change_location_button_text = 0x7f1200c6;
    public static final int character_counter_content_description = 0x7f1200c7;
    public static final int character_counter_overflowed_content_description = 0x7f1200c8;
    public static final int character_counter_pattern = 0x7f1200c9;
    public static final int chip_text = 0x7f1200ca;
    public static final int choose_a_patient_title = 0x7f1200cb;
    public static final int choose_an_appointment_time = 0x7f1200cc;
    public static final int clear_text_end_icon_content_description = 0x7f1200cd;
    public static final int close = 0x7f1200ce;
    public static final int close_app = 0x7f1200cf;
    /**
     * The ten color_ ids, 0x7f1200d0 to 0x7f1200d9, follow the alphabetical order of their
     * suffixes, for example black before blue ('a' before 'u') and custom before cyan ('u' before
     * 'y'). Code must not reach one color by adding an offset to color_black.
     */
    public static final int color_black = 0x7f1200d0;
    public static final int color_blue = 0x7f1200d1;
    public static final int color_custom = 0x7f1200d2;
    public static final int color_cyan = 0x7f1200d3;
    public static final int color_green = 0x7f1200d4;
    public static final int color_magenta = 0x7f1200d5;
    public static final int color_none = 0x7f1200d6;
    public static final int color_red = 0x7f1200d7;
    public static final int color_white = 0x7f1200d8;
    public static final int color_yellow = 0x7f1200d9;
    public static final int com_crashlytics_android_build_id = 0x7f1200da;
    /**
     * comment_rating_out_of_five (0x7f1200db) comes before comments_info (0x7f1200dc) because,
     * after "comment", '_' (95) is lower than 's' (115).
     */
    public static final int comment_rating_out_of_five = 0x7f1200db;
    public static final int comments_info = 0x7f1200dc;
    public static final int comments_sort_title = 0x7f1200dd;
    public static final int common_google_play_services_enable_button = 0x7f1200de;
    public static final int common_google_play_services_enable_text = 0x7f1200df;
    public static final int common_google_play_services_enable_title = 0x7f1200e0;
    public static final int common_google_play_services_install_button = 0x7f1200e1;
    public static final int common_google_play_services_install_text = 0x7f1200e2;
    public static final int common_google_play_services_install_title = 0x7f1200e3;
    public static final int common_google_play_services_notification_channel_name = 0x7f1200e4;
    public static final int common_google_play_services_notification_ticker = 0x7f1200e5;
    public static final int common_google_play_services_unknown_issue = 0x7f1200e6;
    public static final int common_google_play_services_unsupported_text = 0x7f1200e7;
    public static final int common_google_play_services_update_button = 0x7f1200e8;
    public static final int common_google_play_services_update_text = 0x7f1200e9;
    public static final int common_google_play_services_update_title = 0x7f1200ea;
    public static final int common_google_play_services_updating_text = 0x7f1200eb;
    public static final int common_google_play_services_wear_update_text = 0x7f1200ec;
    public static final int common_open_on_phone = 0x7f1200ed;
    public static final int common_signin_button_text = 0x7f1200ee;
    public static final int common_signin_button_text_long = 0x7f1200ef;
    /**
     * confirm is the shortest name with this stem, so it takes the first id, 0x7f1200f0. The four
     * confirm_ names that follow are ordered by their next word: appointment, device, thank and
     * your.
     */
    public static final int confirm = 0x7f1200f0;
    public static final int confirm_appointment = 0x7f1200f1;
    public static final int confirm_device_credential_password = 0x7f1200f2;
    public static final int confirm_thank_you = 0x7f1200f3;
    public static final int confirm_your_identity = 0x7f1200f4;
    /**
     * continue_ (0x7f1200f5) sorts directly before continue_to_scheduling (0x7f1200f6) because the
     * first name is a prefix of the second.
     */
    public static final int continue_ = 0x7f1200f5;
    public static final int continue_to_scheduling = 0x7f1200f6;
    public static final int copy_toast_msg = 0x7f1200f7;
    public static final int cost_estimator_url = 0x7f1200f8;
    public static final int create_account = 0x7f1200f9;
    public static final int current_appointment = 0x7f1200fa;
    public static final int date_of_birth_label = 0x7f1200fb;
    public static final int default_error_msg = 0x7f1200fc;
    public static final int default_filedownloader_notification_content = 0x7f1200fd;
    public static final int default_filedownloader_notification_title = 0x7f1200fe;
    public static final int default_notification_channel_id = 0x7f1200ff;
    public static final int default_notification_channel_name = 0x7f120100;
    public static final int default_web_client_id = 0x7f120101;
    /**
     * The fourteen desc_ ids run from 0x7f120102 to 0x7f12010f, and the description_ names follow
     * from 0x7f120110. The two groups first differ at the fifth character, where '_' (95) sorts
     * before 'r' (114).
     */
    public static final int desc_audio_tracks = 0x7f120102;
    public static final int desc_captions = 0x7f120103;
    public static final int desc_close = 0x7f120104;
    public static final int desc_enter_full_screen = 0x7f120105;
    public static final int desc_exit_full_screen = 0x7f120106;
    public static final int desc_fast_forward = 0x7f120107;
    public static final int desc_live = 0x7f120108;
    public static final int desc_pause = 0x7f120109;
    public static final int desc_picture_in_picture = 0x7f12010a;
    public static final int desc_play = 0x7f12010b;
    public static final int desc_player_options = 0x7f12010c;
    public static final int desc_rewind = 0x7f12010d;
    public static final int desc_video_player = 0x7f12010e;
    public static final int desc_vr_mode = 0x7f12010f;
    public static final int description_drive_up = 0x7f120110;
    public static final int description_in_person = 0x7f120111;
    public static final int description_video = 0x7f120112;
    public static final int directions = 0x7f120113;
    public static final int directions_icon_content_description = 0x7f120114;
    /**
     * Body and header names for the same topic are not adjacent. disclosure_body_bluetooth is
     * 0x7f120115 and disclosure_header_bluetooth is 0x7f12011d, which differ by 8: the seven body_
     * names plus disclosure_decline_message all sort between "body" and "header".
     */
    public static final int disclosure_body_bluetooth = 0x7f120115;
    public static final int disclosure_body_camera = 0x7f120116;
    public static final int disclosure_body_images_files = 0x7f120117;
    public static final int disclosure_body_location = 0x7f120118;
    public static final int disclosure_body_microphone = 0x7f120119;
    public static final int disclosure_body_phone = 0x7f12011a;
    public static final int disclosure_body_wifi = 0x7f12011b;
    /**
     * disclosure_decline_message sits between the body_ and header_ runs because 'd' (100) falls
     * between 'b' (98) and 'h' (104). The other topics keep the same offset of 8, for example
     * camera at 0x7f120116 and 0x7f12011e.
     */
    public static final int disclosure_decline_message = 0x7f12011c;
    public static final int disclosure_header_bluetooth = 0x7f12011d;
    public static final int disclosure_header_camera = 0x7f12011e;
    public static final int disclosure_header_images_files = 0x7f12011f;
    public static final int disclosure_header_location = 0x7f120120;
    public static final int disclosure_header_microphone = 0x7f120121;
    public static final int disclosure_header_phone = 0x7f120122;
    public static final int disclosure_header_wifi = 0x7f120123;
    public static final int disclosure_overview = 0x7f120124;
    /**
     * discuss_birth_control_contraception follows disclosure_overview because "discl" and "discu"
     * first differ at the fifth character, where 'l' (108) sorts below 'u' (117).
     */
    public static final int discuss_birth_control_contraception = 0x7f120125;
    public static final int dismiss = 0x7f120126;
    public static final int doctor_details_certifications_title = 0x7f120127;
    public static final int doctor_details_default_action_bar_title = 0x7f120128;
    public static final int doctor_details_education_title = 0x7f120129;
    /**
     * doctor_details_experience_less_than_one_year comes before doctor_details_experience_title
     * because the suffixes compare at 'l' (108) against 't' (116). Names that look alike in
     * meaning are still placed only by their characters.
     */
    public static final int doctor_details_experience_less_than_one_year = 0x7f12012a;
    public static final int doctor_details_experience_title = 0x7f12012b;
    public static final int doctor_details_see_more_button_text = 0x7f12012c;
    public static final int doctor_full_name_format = 0x7f12012d;
    public static final int doctor_other_affiliates = 0x7f12012e;
    public static final int doctor_photo_content_description = 0x7f12012f;
    public static final int doctor_rating_content_description = 0x7f120130;
    public static final int doctor_ratings_and_reviews_help_content_description = 0x7f120131;
    public static final int doctor_share_action = 0x7f120132;
    public static final int doctor_share_html_facebook_template = 0x7f120133;
    public static final int doctor_share_html_template = 0x7f120134;
    public static final int doctor_share_subject = 0x7f120135;
    public static final int doctor_share_text_template = 0x7f120136;
    /**
     * doctortype_filter_title (0x7f120137) follows every doctor_ name, the last of which is
     * doctor_share_text_template at 0x7f120136, because '_' (95) is lower than 't' (116) where the
     * names first differ.
     */
    public static final int doctortype_filter_title = 0x7f120137;
    /**
     * drive_time and drive_time_not_available come before drive_up and drive_up_mode_description
     * because 't' (116) sorts below 'u' (117). Each longer name follows the shorter one it begins
     * with.
     */
    public static final int drive_time = 0x7f120138;
    public static final int drive_time_not_available = 0x7f120139;
    public static final int drive_up = 0x7f12013a;
    public static final int drive_up_mode_description = 0x7f12013b;
    public static final int drm_exception_minimum_api_level = 0x7f12013c;
    public static final int email_sub_text = 0x7f12013d;
    public static final int emergency = 0x7f12013e;
    public static final int emergency_icon_content_description = 0x7f12013f;
    public static final int emergency_phone_number = 0x7f120140;
    public static final int emergency_phone_number_link = 0x7f120141;
    public static final int empty_miles = 0x7f120142;
    public static final int empty_miles_long = 0x7f120143;
    /**
     * The eleven environment_info_ ids run without a break from 0x7f120144 to 0x7f12014e: 0x4e −
     * 0x44 = 10, plus one, gives 11.
     */
    public static final int environment_info_account_base_url = 0x7f120144;
    public static final int environment_info_build_number = 0x7f120145;
    public static final int environment_info_build_type = 0x7f120146;
    public static final int environment_info_device_details = 0x7f120147;
    public static final int environment_info_device_title = 0x7f120148;
    public static final int environment_info_flavor = 0x7f120149;
    public static final int environment_info_mychart = 0x7f12014a;
    public static final int environment_info_services = 0x7f12014b;
    public static final int environment_info_title = 0x7f12014c;
    public static final int environment_info_url = 0x7f12014d;
    public static final int environment_info_version = 0x7f12014e;
    public static final int error_icon_content_description = 0x7f12014f;
    public static final int estimated_wait_time = 0x7f120150;
    /**
     * evisit_condition_10 (0x7f120152) and evisit_condition_11 (0x7f120153) sit between
     * evisit_condition_1 (0x7f120151) and evisit_condition_2 (0x7f120154), because the suffixes
     * compare as text, character by character. The numeric suffix therefore cannot be turned into
     * an id by arithmetic, and walking conditions 1 to 11 in order needs an explicit list of the
     * fields.
     */
    public static final int evisit_condition_1 = 0x7f120151;
    public static final int evisit_condition_10 = 0x7f120152;
    public static final int evisit_condition_11 = 0x7f120153;
    public static final int evisit_condition_2 = 0x7f120154;
    public static final int evisit_condition_3 = 0x7f120155;
    public static final int evisit_condition_4 = 0x7f120156;
    public static final int evisit_condition_5 = 0x7f120157;
    public static final int evisit_condition_6 = 0x7f120158;
    public static final int evisit_condition_7 = 0x7f120159;
    public static final int evisit_condition_8 = 0x7f12015a;
    public static final int evisit_condition_9 = 0x7f12015b;
    /**
     * The three evisit_how_evisits_work_body_ ids come before the matching _title, because '_b'
     * sorts ahead of '_t'. The overview_ and treated_conditions_ groups below follow the same
     * pattern.
     */
    public static final int evisit_how_evisits_work_body_1 = 0x7f12015c;
    public static final int evisit_how_evisits_work_body_2 = 0x7f12015d;
    public static final int evisit_how_evisits_work_body_3 = 0x7f12015e;
    public static final int evisit_how_evisits_work_title = 0x7f12015f;
    public static final int evisit_overview_body_1 = 0x7f120160;
    public static final int evisit_overview_page_title = 0x7f120161;
    public static final int evisit_overview_title = 0x7f120162;
    public static final int evisit_treated_conditions_body_1 = 0x7f120163;
    public static final int evisit_treated_conditions_body_2 = 0x7f120164;
    public static final int evisit_treated_conditions_title = 0x7f120165;
    /**
     * The exo_controls_ run has 27 ids, from 0x7f120166 to 0x7f120180 (0x180 − 0x166 = 26, plus
     * one). The exo_download_ ids start right after it at 0x7f120181, because 'c' (99) sorts
     * before 'd' (100).
     */
    public static final int exo_controls_cc_disabled_description = 0x7f120166;
    public static final int exo_controls_cc_enabled_description = 0x7f120167;
    public static final int exo_controls_custom_playback_speed = 0x7f120168;
    public static final int exo_controls_fastforward_description = 0x7f120169;
    public static final int exo_controls_fullscreen_enter_description = 0x7f12016a;
    public static final int exo_controls_fullscreen_exit_description = 0x7f12016b;
    public static final int exo_controls_hide = 0x7f12016c;
    public static final int exo_controls_next_description = 0x7f12016d;
    public static final int exo_controls_overflow_hide_description = 0x7f12016e;
    public static final int exo_controls_overflow_show_description = 0x7f12016f;
    public static final int exo_controls_pause_description = 0x7f120170;
    public static final int exo_controls_play_description = 0x7f120171;
    public static final int exo_controls_playback_speed = 0x7f120172;
    public static final int exo_controls_playback_speed_normal = 0x7f120173;
    public static final int exo_controls_previous_description = 0x7f120174;
    public static final int exo_controls_repeat_all_description = 0x7f120175;
    public static final int exo_controls_repeat_off_description = 0x7f120176;
    public static final int exo_controls_repeat_one_description = 0x7f120177;
    public static final int exo_controls_rewind_description = 0x7f120178;
    public static final int exo_controls_seek_bar_description = 0x7f120179;
    public static final int exo_controls_settings_description = 0x7f12017a;
    public static final int exo_controls_show = 0x7f12017b;
    public static final int exo_controls_shuffle_off_description = 0x7f12017c;
    public static final int exo_controls_shuffle_on_description = 0x7f12017d;
    public static final int exo_controls_stop_description = 0x7f12017e;
    public static final int exo_controls_time_placeholder = 0x7f12017f;
    public static final int exo_controls_vr_description = 0x7f120180;
    public static final int exo_download_completed = 0x7f120181;
    public static final int exo_download_description = 0x7f120182;
    public static final int exo_download_downloading = 0x7f120183;
    public static final int exo_download_failed = 0x7f120184;
    public static final int exo_download_notification_channel_name = 0x7f120185;
    public static final int exo_download_removing = 0x7f120186;
    public static final int exo_item_list = 0x7f120187;
    public static final int exo_track_bitrate = 0x7f120188;
    public static final int exo_track_mono = 0x7f120189;
    public static final int exo_track_resolution = 0x7f12018a;
    public static final int exo_track_role_alternate = 0x7f12018b;
    public static final int exo_track_role_closed_captions = 0x7f12018c;
    public static final int exo_track_role_commentary = 0x7f12018d;

	/**
	 * The id before this one, exo_track_role_commentary, is 0x7f12018d, and this one is
	 * 0x7f120857, a step of 0x6ca (1738). Neighbouring fields here need not hold neighbouring
	 * numbers, so code that steps from one id to the next by adding one can reach a value that
	 * matches no field in this class.
	 */
	public static final int wp_extensibility_login_page_loadfailed_gotoLogin=
			0x7f120857;
	public static final int wp_extensibility_login_page_loadfailed_retry =
			0x7f120858;
	/**
	 * wp_fa_title (0x7f120859) comes before wp_faceid_accessibility_text (0x7f12085a) because,
	 * after "wp_fa", '_' (95) is lower than 'c' (99).
	 */
	public static final int wp_fa_title = 0x7f120859;
	public static final int wp_faceid_accessibility_text = 0x7f12085a;
	/**
	 * A declaration broken across two lines, as here, is still one constant. Java treats the line
	 * break between the name and its value as whitespace, so the layout has no effect on the id.
	 */
	public static final int wp_family_access_onboarding_alert_text =
			0x7f12085b;
	public static final int wp_family_access_row_subtitle = 0x7f12085c;
	public static final int wp_family_access_title = 0x7f12085d;
	public static final int wp_feed_after_visit_summary = 0x7f12085e;
	public static final int wp_feed_organization_name_hint = 0x7f12085f;
	public static final int wp_feed_view_pager_page_count = 0x7f120860;
	public static final int wp_file_download_error = 0x7f120861;
	public static final int wp_file_download_success_message = 0x7f120862;
	/**
	 * wp_file_download_warning_dont_warn_again precedes wp_file_download_warning_message because
	 * 'd' (100) sorts below 'm' (109).
	 */
	public static final int wp_file_download_warning_dont_warn_again =
			0x7f120863;
	public static final int wp_file_download_warning_message = 0x7f120864;
	public static final int wp_file_missing_error = 0x7f120865;
	public static final int wp_fingerprint_login_popup_message = 0x7f120866;
	/**
	 * The wp_flowsheet_ names run from 0x7f120867 to 0x7f1208ad with no break, across the blank
	 * lines as well, since blank lines and wrapped declarations do not count as entries.
	 */
	public static final int wp_flowsheet_abnormal_disclaimer = 0x7f120867;
	/**
	 * The field name starts on the next line. The break falls between the type and the name, which
	 * Java reads as ordinary whitespace.
	 */
	public static final int
			wp_flowsheet_abnormal_summary_accessibility_text = 0x7f120868;
	public static final int wp_flowsheet_active = 0x7f120869;
	public static final int wp_flowsheet_add_reading_no_rows = 0x7f12086a;
	public static final int wp_flowsheet_add_readings = 0x7f12086b;
	public static final int wp_flowsheet_add_readings_continue_saving =
			0x7f12086c;
	public static final int wp_flowsheet_add_readings_date = 0x7f12086d;
	public static final int wp_flowsheet_add_readings_go_back = 0x7f12086e;
	public static final int wp_flowsheet_add_readings_title = 0x7f12086f;
	/**
	 * wp_flowsheet_addreadingdeleted (0x7f120870) follows wp_flowsheet_add_readings_title
	 * (0x7f12086f). Once "add" matches, '_' (95) sorts before 'r' (114), so every add_ name comes
	 * before every addreading name.
	 */
	public static final int wp_flowsheet_addreadingdeleted = 0x7f120870;
	public static final int wp_flowsheet_addreadingdeleted_partial =
			0x7f120871;
	/**
	 * addreadingfail sits between addreadingdeleted_partial and addreadingsaved because the next
	 * letters compare as 'd' < 'f' < 's'.
	 */
	public static final int wp_flowsheet_addreadingfail = 0x7f120872;
	public static final int wp_flowsheet_addreadingsaved = 0x7f120873;
	public static final int wp_flowsheet_addreadingsaved_partial = 0x7f120874;
	/**
	 * wp_flowsheet_blood_pressure is followed by its _incomplete and _slash forms at 0x7f120876
	 * and 0x7f120877, because each longer name starts with the plain one.
	 */
	public static final int wp_flowsheet_blood_pressure = 0x7f120875;
	public static final int wp_flowsheet_blood_pressure_incomplete =
			0x7f120876;
	public static final int wp_flowsheet_blood_pressure_slash = 0x7f120877;
	public static final int wp_flowsheet_cancel_date_for_add_readings =
			0x7f120878;
	public static final int wp_flowsheet_clear_custom_list = 0x7f120879;
	public static final int wp_flowsheet_completed = 0x7f12087a;
	public static final int wp_flowsheet_day_entry_missing_time = 0x7f12087b;
	/**
	 * The delete_readings family holds six consecutive ids, from 0x7f12087c to 0x7f120881. The
	 * bare name comes first, then _dialog, then the dialog's _message, _negative, _positive and
	 * _title in letter order.
	 */
	public static final int wp_flowsheet_delete_readings = 0x7f12087c;
	public static final int wp_flowsheet_delete_readings_dialog = 0x7f12087d;
	public static final int wp_flowsheet_delete_readings_dialog_message =
			0x7f12087e;
	public static final int wp_flowsheet_delete_readings_dialog_negative =
			0x7f12087f;
	public static final int wp_flowsheet_delete_readings_dialog_positive =
			0x7f120880;
	public static final int wp_flowsheet_delete_readings_dialog_title =
			0x7f120881;
	public static final int wp_flowsheet_dummy_reading = 0x7f120882;
	public static final int wp_flowsheet_edit_readings_title = 0x7f120883;
	public static final int wp_flowsheet_edit_readings_title_readonly =
			0x7f120884;
	/**
	 * The four editable_readings_pick_date_time_ ids, 0x7f120885 to 0x7f120888, sort by suffix:
	 * message, negative, positive, title. This does not match any order in which a dialog might
	 * use them.
	 */
	public static final int
			wp_flowsheet_editable_readings_pick_date_time_message = 0x7f120885;
	public static final int
			wp_flowsheet_editable_readings_pick_date_time_negative = 0x7f120886;
	public static final int
			wp_flowsheet_editable_readings_pick_date_time_positive = 0x7f120887;
	public static final int wp_flowsheet_editable_readings_pick_date_time_title =
			0x7f120888;
	public static final int wp_flowsheet_empty_reading = 0x7f120889;
	public static final int wp_flowsheet_empty_reading_nontappable =
			0x7f12088a;
	public static final int wp_flowsheet_empty_reading_tap_to_add =
			0x7f12088b;
	public static final int wp_flowsheet_end_date = 0x7f12088c;
	public static final int
			wp_flowsheet_graph_insulin_switch_accessibility_text = 0x7f12088d;
	public static final int wp_flowsheet_incomplete_load_message = 0x7f12088e;
	public static final int wp_flowsheet_incomplete_load_title = 0x7f12088f;

	public static final int wp_flowsheet_info_empty = 0x7f120890;
	public static final int wp_flowsheet_list_empty = 0x7f120891;
	public static final int wp_flowsheet_menu_save = 0x7f120892;
	public static final int wp_flowsheet_naked_group = 0x7f120893;
	/**
	 * noneditable_readings_exist_message precedes the two noneditable_readings_pick_date_time_
	 * names because "exist" sorts before "pick" ('e' 101 < 'p' 112).
	 */
	public static final int wp_flowsheet_noneditable_readings_exist_message =
			0x7f120894;

	public static final int
			wp_flowsheet_noneditable_readings_pick_date_time_message = 0x7f120895;
	public static final int
			wp_flowsheet_noneditable_readings_pick_date_time_title = 0x7f120896;
	public static final int wp_flowsheet_point_graph_entry = 0x7f120897;
	public static final int wp_flowsheet_row_detail_this_month = 0x7f120898;
	public static final int wp_flowsheet_row_detail_title_with_unit =
			0x7f120899;
	public static final int wp_flowsheet_row_more_info = 0x7f12089a;
	public static final int wp_flowsheet_save_readings_dialog = 0x7f12089b;
	public static final int wp_flowsheet_select_date_for_add_readings =
			0x7f12089c;
	public static final int wp_flowsheet_select_date_instruction = 0x7f12089d;
	public static final int wp_flowsheet_select_date_message = 0x7f12089e;
	public static final int wp_flowsheet_select_time_message = 0x7f12089f;
	public static final int wp_flowsheet_start_date = 0x7f1208a0;
	public static final int
			wp_flowsheet_summary_daily_or_trends_accessibility_text = 0x7f1208a1;
	public static final int wp_flowsheet_tap_to_choose_an_option = 0x7f1208a2;
	public static final int wp_flowsheet_too_many_readings_not_prompt =
			0x7f1208a3;
	public static final int wp_flowsheet_too_many_readings_ok = 0x7f1208a4;
	public static final int wp_flowsheet_unexpected_value_alert_title =
			0x7f1208a5;
	public static final int wp_flowsheet_unsaved_changes = 0x7f1208a6;
	public static final int wp_flowsheet_unsaved_changes_discard = 0x7f1208a7;
	public static final int wp_flowsheet_unsaved_changes_save = 0x7f1208a8;
	/**
	 * wp_flowsheet_value_abnormal (0x7f1208a9) comes before the four joined names
	 * valueabovemaximum to valueoutofrange, because after "value" '_' (95) sorts below 'a' (97).
	 */
	public static final int wp_flowsheet_value_abnormal = 0x7f1208a9;
	public static final int wp_flowsheet_valueabovemaximum = 0x7f1208aa;
	public static final int wp_flowsheet_valuebelowminimum = 0x7f1208ab;
	public static final int wp_flowsheet_valuenotnumeric = 0x7f1208ac;
	public static final int wp_flowsheet_valueoutofrange = 0x7f1208ad;
	public static final int wp_fragment_bar_me = 0x7f1208ae;
	public static final int wp_fragment_goals_accessibility = 0x7f1208af;
	public static final int wp_fragment_main_activities = 0x7f1208b0;
	public static final int wp_fragment_main_alert_empty = 0x7f1208b1;
	public static final int wp_fragment_patientinfo_deletephoto = 0x7f1208b2;
	public static final int wp_fragment_personalize_changessaved = 0x7f1208b3;
	/**
	 * The five wp_fragment_pt_goals_ status ids, 0x7f1208b8 to 0x7f1208bc, follow alphabetical
	 * order: improving, no_change, not_on_track, on_track, worsening. no_change precedes
	 * not_on_track because '_' (95) sorts below 't' (116).
	 */
	public static final int wp_fragment_pt_campaigns = 0x7f1208b4;
	public static final int wp_fragment_pt_careteam_header = 0x7f1208b5;
	public static final int wp_fragment_pt_goal_noreading = 0x7f1208b6;
	public static final int wp_fragment_pt_goals_header = 0x7f1208b7;
	public static final int wp_fragment_pt_goals_improving = 0x7f1208b8;
	public static final int wp_fragment_pt_goals_no_change = 0x7f1208b9;
	public static final int wp_fragment_pt_goals_not_on_track = 0x7f1208ba;
	public static final int wp_fragment_pt_goals_on_track = 0x7f1208bb;
	public static final int wp_fragment_pt_goals_worsening = 0x7f1208bc;
	public static final int wp_fragment_pt_providers_detail_message =
			0x7f1208bd;
	public static final int wp_fragment_pt_providers_detail_request =
			0x7f1208be;
	public static final int wp_fragment_pt_providers_detail_schedule =
			0x7f1208bf;
	/**
	 * Every wp_future_appointment_ name, up to 0x7f120911, comes before the
	 * wp_future_appointments_ names at 0x7f120912 to 0x7f120915. After the shared stem, '_' (95)
	 * sorts below 's' (115).
	 */
	public static final int wp_future_appointment_answer_questionnaires_button_title =
			0x7f1208c0;
	public static final int wp_future_appointment_arrival_action_image_label =
			0x7f1208c1;
	public static final int wp_future_appointment_call_button_title =
			0x7f1208c2;
	/**
	 * The three change_appointment_button_title_ ids take the order cancel_evisit,
	 * cancel_reschedule, reschedule (0x7f1208c3 to 0x7f1208c5). The two cancel_ forms come first
	 * because 'c' (99) sorts below 'r' (114).
	 */
	public static final int
			wp_future_appointment_change_appointment_button_title_cancel_evisit =
			0x7f1208c3;
	public static final int
			wp_future_appointment_change_appointment_button_title_cancel_reschedule =
			0x7f1208c4;
	public static final int wp_future_appointment_change_appointment_button_title_reschedule =
			0x7f1208c5;
	public static final int wp_future_appointment_confirm_button_title =
			0x7f1208c6;
	public static final int wp_future_appointment_connecting_to_video_message =
			0x7f1208c7;
	/**
	 * The copay names run from amount_due_title to unpaid_details_message_string. amount comes
	 * before authorized because 'm' (109) sorts below 'u' (117), and the paid_ names come before
	 * telemedicine_ and unpaid_ for the same reason.
	 */
	public static final int wp_future_appointment_copay_amount_due_title =
			0x7f1208c8;
	public static final int
			wp_future_appointment_copay_authorized_detail_message = 0x7f1208c9;
	public static final int wp_future_appointment_copay_details_message_telemedicine =
			0x7f1208ca;
	public static final int
			wp_future_appointment_copay_main_details_message_string = 0x7f1208cb;
	public static final int wp_future_appointment_copay_original_price_string =
			0x7f1208cc;
	public static final int wp_future_appointment_copay_paid_details =
			0x7f1208cd;
	public static final int wp_future_appointment_copay_paid_title = 0x7f1208ce;
	public static final int
			wp_future_appointment_copay_telemedicine_message = 0x7f1208cf;
	public static final int
			wp_future_appointment_copay_unpaid_details_message_string = 0x7f1208d0;
	public static final int
			wp_future_appointment_default_surgery_patient_instructions =
			0x7f1208d1;
	/**
	 * The echeckin_ names compare complete_detail_header ahead of complete_details_message because
	 * '_' (95) sorts below 's' (115) right after "detail".
	 */
	public static final int
			wp_future_appointment_echeckin_additional_steps_required_button_title =
			0x7f1208d2;
	public static final int
			wp_future_appointment_echeckin_additional_steps_required_message =
			0x7f1208d3;
	public static final int wp_future_appointment_echeckin_complete_detail_header =
			0x7f1208d4;
	public static final int wp_future_appointment_echeckin_complete_details_message =
			0x7f1208d5;
	public static final int
			wp_future_appointment_echeckin_complete_scan_barcode_message =
			0x7f1208d6;
	public static final int wp_future_appointment_echeckin_continue_button_title =
			0x7f1208d7;
	public static final int
			wp_future_appointment_echeckin_in_progress_details_message =
			0x7f1208d8;
	public static final int wp_future_appointment_echeckin_message_alert =
			0x7f1208d9;
	public static final int wp_future_appointment_echeckin_not_started_details_message =
			0x7f1208da;
	public static final int wp_future_appointment_echeckin_title =
			0x7f1208db;
	public static final int
			wp_future_appointment_eregistration_in_progress_details_message =
			0x7f1208dc;
	public static final int
			wp_future_appointment_eregistration_not_started_details_message =
			0x7f1208dd;
	public static final int wp_future_appointment_evisit_new_message_button_title =
			0x7f1208de;
	public static final int
			wp_future_appointment_external_actions_unavailable_banner = 0x7f1208df;
	public static final int wp_future_appointment_get_on_wait_list_button_title =
			0x7f1208e0;
	public static final int wp_future_appointment_get_ready_section_header_title =
			0x7f1208e1;
	public static final int
			wp_future_appointment_get_ready_section_header_title_evisit =
			0x7f1208e2;
	/**
	 * The hello_patient_ ids group disabled_ and then enabled_, each with bluetooth, button and
	 * details in that order ("bl" < "bu" < "de"), and header_title comes last at 0x7f1208e9.
	 */
	public static final int
			wp_future_appointment_hello_patient_disabled_bluetooth_details_message =
			0x7f1208e3;
	public static final int wp_future_appointment_hello_patient_disabled_button_title =
			0x7f1208e4;
	public static final int
			wp_future_appointment_hello_patient_disabled_details_message =
			0x7f1208e5;
	public static final int
			wp_future_appointment_hello_patient_enabled_bluetooth_details_message =
			0x7f1208e6;
	public static final int wp_future_appointment_hello_patient_enabled_button_title =
			0x7f1208e7;
	public static final int wp_future_appointment_hello_patient_enabled_details_message =
			0x7f1208e8;
	public static final int wp_future_appointment_hello_patient_header_title =
			0x7f1208e9;
	public static final int wp_future_appointment_map_button_title =
			0x7f1208ea;
	public static final int
			wp_future_appointment_not_confirmed_detail_message = 0x7f1208eb;
	public static final int
			wp_future_appointment_not_confirmed_detail_title = 0x7f1208ec;
	public static final int
			wp_future_appointment_not_confirmed_multiple_detail_message =
			0x7f1208ed;
	public static final int
			wp_future_appointment_not_confirmed_multiple_detail_title = 0x7f1208ee;
	/**
	 * The off_waitlist_ pair (0x7f1208ef, 0x7f1208f0) comes before the on_waitlist_ pair
	 * (0x7f1208f1, 0x7f1208f2) because 'f' (102) sorts below 'n' (110) at the second letter.
	 */
	public static final int wp_future_appointment_off_waitlist_detail_header =
			0x7f1208ef;
	public static final int wp_future_appointment_off_waitlist_detail_message =
			0x7f1208f0;
	public static final int wp_future_appointment_on_waitlist_detail_header =
			0x7f1208f1;
	public static final int wp_future_appointment_on_waitlist_detail_message =
			0x7f1208f2;
	/**
	 * past_appointments_alert_title precedes patient_instructions_header_title ('s' < 't'), which
	 * precedes pay_copay_button_title ('t' < 'y'). pay_ comes before payment_ because '_' sorts
	 * below 'm'.
	 */
	public static final int
			wp_future_appointment_past_appointments_alert_title = 0x7f1208f3;
	public static final int
			wp_future_appointment_patient_instructions_header_title =
			0x7f1208f4;
	public static final int wp_future_appointment_pay_copay_button_title =
			0x7f1208f5;
	public static final int wp_future_appointment_payment_amount_due_title =
			0x7f1208f6;
	public static final int wp_future_appointment_payment_made_title =
			0x7f1208f7;
	public static final int wp_future_appointment_prepay_amount_due_title =
			0x7f1208f8;
	public static final int wp_future_appointment_prepay_paid_title =
			0x7f1208f9;
	public static final int wp_future_appointment_questionnaires_details_message =
			0x7f1208fa;
	public static final int
			wp_future_appointment_questionnaires_header_title = 0x7f1208fb;
	public static final int
			wp_future_appointment_remove_from_wait_list_button_title = 0x7f1208fc;
	public static final int
			wp_future_appointment_show_invite_participants_message = 0x7f1208fd;
	public static final int wp_future_appointment_show_participants_message =
			0x7f1208fe;
	public static final int
			wp_future_appointment_some_actions_available_external_banner =
			0x7f1208ff;
	public static final int wp_future_appointment_start_echeckin_button_title =
			0x7f120900;
	public static final int wp_future_appointment_start_video_button_title =
			0x7f120901;
	public static final int wp_future_appointment_test_video_button_title =
			0x7f120902;
	public static final int wp_future_appointment_time_evisit = 0x7f120903;
	public static final int
			wp_future_appointment_upcoming_appointments_alert_title = 0x7f120904;
	/**
	 * The video_button_title_ forms sort no_camera, no_mike, no_mike_no_camera. The combined form
	 * follows no_mike because that name is a prefix of it.
	 */
	public static final int
			wp_future_appointment_video_button_title_no_camera = 0x7f120905;
	public static final int
			wp_future_appointment_video_button_title_no_mike = 0x7f120906;
	public static final int
			wp_future_appointment_video_button_title_no_mike_no_camera =
			0x7f120907;
	public static final int
			wp_future_appointment_view_visit_guide_button_title = 0x7f120908;
	public static final int
			wp_future_appointment_visit_autopay_eligible_additional_info =
			0x7f120909;
	public static final int wp_future_appointment_visit_autopay_eligible_message =
			0x7f12090a;
	public static final int wp_future_appointment_visit_autopay_signed_up_message =
			0x7f12090b;
	public static final int wp_future_appointment_visit_autopay_title =
			0x7f12090c;
	public static final int wp_future_appointment_visit_guide_detail_message =
			0x7f12090d;
	public static final int wp_future_appointment_visit_guide_detail_title =
			0x7f12090e;
	public static final int
			wp_future_appointment_vv_participants_detail_message_has_guests =
			0x7f12090f;
	public static final int
			wp_future_appointment_vv_participants_detail_message_no_guests =
			0x7f120910;
	public static final int wp_future_appointment_while_you_wait_header_title =
			0x7f120911;
	public static final int wp_future_appointments_cancel_appointment_button_title =
			0x7f120912;
	public static final int
			wp_future_appointments_close_modal_controller_button_title = 0x7f120913;
	public static final int wp_future_appointments_video_visit_banner_message =
			0x7f120914;
	public static final int
			wp_future_appointments_video_visit_conference_full_message =
			0x7f120915;
	/**
	 * wp_future_visit_change_visit_button_title_cancel (0x7f120916) falls between the
	 * wp_future_appointments_ run and the wp_futureappointment_ run. After "wp_future" it has '_',
	 * which places it before 'a', and after "wp_future_" its 'v' places it after "appointment".
	 */
	public static final int
			wp_future_visit_change_visit_button_title_cancel = 0x7f120916;
	/**
	 * The wp_futureappointment_ names start here at 0x7f120917 and run without a break to
	 * 0x7f120977.
	 */
	public static final int wp_futureappointment_accessibility_callbutton =
			0x7f120917;
	public static final int wp_futureappointment_accessibility_mapbutton =
			0x7f120918;
	public static final int wp_futureappointment_additionalstep_title =
			0x7f120919;
	public static final int wp_futureappointment_addtocalendar = 0x7f12091a;
	/**
	 * The alert_ names sort respondfail_ before respondpending_ ('f' 102 < 'p' 112). Within
	 * respondfail_, accepted and accepted_title come before alreadydeclined because "acc" sorts
	 * below "alr".
	 */
	public static final int wp_futureappointment_alert_addtocalendar_details =
			0x7f12091b;
	public static final int wp_futureappointment_alert_addtocalendar_summary =
			0x7f12091c;
	public static final int wp_futureappointment_alert_nocalendar_message =
			0x7f12091d;
	public static final int wp_futureappointment_alert_offersuccess =
			0x7f12091e;
	public static final int wp_futureappointment_alert_offersuccess_title =
			0x7f12091f;
	public static final int wp_futureappointment_alert_respondfail_accepted =
			0x7f120920;
	public static final int
			wp_futureappointment_alert_respondfail_accepted_title = 0x7f120921;
	public static final int
			wp_futureappointment_alert_respondfail_alreadydeclined = 0x7f120922;
	public static final int wp_futureappointment_alert_respondfail_title =
			0x7f120923;
	public static final int wp_futureappointment_alert_respondfail_tryagain =
			0x7f120924;
	public static final int
			wp_futureappointment_alert_respondfail_unavailable = 0x7f120925;
	public static final int wp_futureappointment_alert_respondpending_accept =
			0x7f120926;
	public static final int
			wp_futureappointment_alert_respondpending_accept_title = 0x7f120927;
	public static final int wp_futureappointment_alert_respondpending_decline =
			0x7f120928;
	public static final int
			wp_futureappointment_alert_respondpending_decline_title = 0x7f120929;
	/**
	 * wp_futureappointment_amappointment is 0x7f12092a and wp_futureappointment_pmappointment is
	 * 0x7f120972. The two differ by 0x48 (72), because 71 names from
	 * appointment_time_with_time_zone to outside_visit_window sort between 'a' and 'p'.
	 */
	public static final int wp_futureappointment_amappointment = 0x7f12092a;
	/**
	 * appointment_time_with_time_zone comes before appointmenttime because '_' (95) sorts below
	 * 't' (116) right after "appointment".
	 */
	public static final int
			wp_futureappointment_appointment_time_with_time_zone = 0x7f12092b;
	public static final int wp_futureappointment_appointmenttime = 0x7f12092c;
	public static final int wp_futureappointment_arrivaltime = 0x7f12092d;
	public static final int wp_futureappointment_beginvideo = 0x7f12092e;
	public static final int wp_futureappointment_callclinic = 0x7f12092f;
	/**
	 * calltocancel precedes cancel because "cal" sorts below "can". The four cancelvideo names
	 * then run no, text, title, yes, ahead of cannotcancel, since 'c' (99) sorts below 'n' (110).
	 */
	public static final int wp_futureappointment_calltocancel = 0x7f120930;
	public static final int wp_futureappointment_cancel = 0x7f120931;
	public static final int wp_futureappointment_cancelrequestsent =
			0x7f120932;
	public static final int wp_futureappointment_cancelvideono = 0x7f120933;
	public static final int wp_futureappointment_cancelvideotext = 0x7f120934;
	public static final int wp_futureappointment_cancelvideotitle =
			0x7f120935;
	public static final int wp_futureappointment_cancelvideoyes = 0x7f120936;
	public static final int wp_futureappointment_cannotcancel = 0x7f120937;
	public static final int wp_futureappointment_cannotmakecalls = 0x7f120938;
	/**
	 * checkinonline_completed_barcode comes before checkinonline_complinfo because "comple" and
	 * "compli" first differ at 'e' (101) against 'i' (105).
	 */
	public static final int
			wp_futureappointment_checkinonline_completed_barcode = 0x7f120939;
	public static final int wp_futureappointment_checkinonline_complinfo =
			0x7f12093a;
	public static final int wp_futureappointment_checkinonline_inprogress =
			0x7f12093b;
	public static final int wp_futureappointment_checkinonline_notstarted =
			0x7f12093c;
	public static final int wp_futureappointment_conferencefull_message =
			0x7f12093d;
	public static final int
			wp_futureappointment_conferencefull_message_alert = 0x7f12093e;
	public static final int wp_futureappointment_conferencefull_title =
			0x7f12093f;
	public static final int wp_futureappointment_confirm = 0x7f120940;
	public static final int wp_futureappointment_confirmpopupbtn = 0x7f120941;
	public static final int wp_futureappointment_confirmpopupcancel =
			0x7f120942;
	public static final int wp_futureappointment_confirmpopupheader =
			0x7f120943;
	public static final int wp_futureappointment_copaypopupno = 0x7f120944;
	public static final int wp_futureappointment_copaypopupyes = 0x7f120945;
	public static final int wp_futureappointment_copayworkquestion =
			0x7f120946;
	public static final int wp_futureappointment_copayworkquestiontitle =
			0x7f120947;
	public static final int wp_futureappointment_directionsalert = 0x7f120948;
	public static final int wp_futureappointment_donotmakecall = 0x7f120949;
	public static final int wp_futureappointment_drivingdirections =
			0x7f12094a;
	/**
	 * The echeckin family runs the bare name, then its '_' forms, then echeckinbarcode_desc at
	 * 0x7f120953, last because '_' (95) sorts below 'b' (98). echeckin_title precedes
	 * echeckin_website_message_alert since 't' sorts below 'w'.
	 */
	public static final int wp_futureappointment_echeckin = 0x7f12094b;
	public static final int wp_futureappointment_echeckin_begin = 0x7f12094c;
	public static final int wp_futureappointment_echeckin_continue =
			0x7f12094d;
	public static final int wp_futureappointment_echeckin_message_alert =
			0x7f12094e;
	public static final int
			wp_futureappointment_echeckin_test_done_message_alert = 0x7f12094f;
	public static final int
			wp_futureappointment_echeckin_test_done_website_message_alert =
			0x7f120950;
	public static final int wp_futureappointment_echeckin_title = 0x7f120951;
	public static final int wp_futureappointment_echeckin_website_message_alert =
			0x7f120952;
	public static final int wp_futureappointment_echeckinbarcode_desc =
			0x7f120953;
	public static final int
			wp_futureappointment_event_description_arrival_location = 0x7f120954;
	public static final int wp_futureappointment_event_description_lowdetail =
			0x7f120955;
	public static final int wp_futureappointment_event_description_phone =
			0x7f120956;
	public static final int wp_futureappointment_event_title = 0x7f120957;
	public static final int wp_futureappointment_event_title_lowdetail =
			0x7f120958;
	public static final int wp_futureappointment_event_title_proxy =
			0x7f120959;
	public static final int wp_futureappointment_evisit_name = 0x7f12095a;
	public static final int wp_futureappointment_evisit_status_new_message =
			0x7f12095b;
	public static final int wp_futureappointment_evisit_status_not_yet_submitted =
			0x7f12095c;
	public static final int wp_futureappointment_evisit_status_submitted =
			0x7f12095d;
	public static final int wp_futureappointment_evisit_status_under_review =
			0x7f12095e;
	public static final int wp_futureappointment_expected_time = 0x7f12095f;
	/**
	 * The four fuzzy expected-time ids, 0x7f120960 to 0x7f120963, run 12Hour_AM, 12Hour_PM,
	 * 24Hour_AM, 24Hour_PM. '1' (49) sorts below '2' (50), and the uppercase 'A' (65) sorts below
	 * 'P' (80).
	 */
	public static final int
			wp_futureappointment_expected_time_fuzzy_12Hour_AM = 0x7f120960;
	public static final int
			wp_futureappointment_expected_time_fuzzy_12Hour_PM = 0x7f120961;
	public static final int
			wp_futureappointment_expected_time_fuzzy_24Hour_AM = 0x7f120962;
	public static final int
			wp_futureappointment_expected_time_fuzzy_24Hour_PM = 0x7f120963;
	public static final int wp_futureappointment_goto_echeckin = 0x7f120964;
	public static final int wp_futureappointment_instructionstitle =
			0x7f120965;
	public static final int wp_futureappointment_jointime = 0x7f120966;
	public static final int wp_futureappointment_makecall = 0x7f120967;
	public static final int wp_futureappointment_missingcomponenttitle =
			0x7f120968;
	/**
	 * nomicrophonemsg precedes nomikebutton ('c' 99 < 'k' 107). novideo then precedes
	 * novideolibrarybutton, novideolibrarymsg and novideomsg, since it is a prefix of each and 'l'
	 * sorts below 'm'.
	 */
	public static final int wp_futureappointment_nofrontcamera = 0x7f120969;
	public static final int wp_futureappointment_nomicrophonemsg = 0x7f12096a;
	public static final int wp_futureappointment_nomikebutton = 0x7f12096b;
	public static final int wp_futureappointment_notnow_echeckin = 0x7f12096c;
	public static final int wp_futureappointment_novideo = 0x7f12096d;
	public static final int wp_futureappointment_novideolibrarybutton =
			0x7f12096e;
	public static final int wp_futureappointment_novideolibrarymsg =
			0x7f12096f;
	public static final int wp_futureappointment_novideomsg = 0x7f120970;
	public static final int
			wp_futureappointment_outside_visit_window = 0x7f120971;
	public static final int wp_futureappointment_pmappointment = 0x7f120972;
	/**
	 * prep_confirm_details_default and prep_confirm_topic come before prep_confirmed_details
	 * because '_' (95) sorts below 'e' (101) right after "confirm".
	 */
	public static final int
			wp_futureappointment_prep_confirm_details_default = 0x7f120973;
	public static final int wp_futureappointment_prep_confirm_topic =
			0x7f120974;
	public static final int wp_futureappointment_prep_confirmed_details =
			0x7f120975;
	public static final int wp_futureappointment_prep_confirmed_topic =
			0x7f120976;
	public static final int wp_futureappointment_prep_copaid_details =
			0x7f120977;

    /**
     * The id before this one is 0x7f120977 and this one is 0x7f120d01, a step of 0x38a (906). The
     * names keep their order but, as at the earlier step, the numbers are not consecutive across
     * this point.
     */
    public static final int wp_medications_admitted_dont_take_meds_warning_proxy = 0x7f120d01;
    public static final int wp_medications_anticoagulation_order_instructions = 0x7f120d02;
    public static final int wp_medications_common_name = 0x7f120d03;
    /**
     * Each _proxy name comes before the matching _you name, for example 0x7f120d04 against
     * 0x7f120d05, because 'p' (112) sorts below 'y' (121).
     */
    public static final int wp_medications_community_empty_proxy = 0x7f120d04;
    public static final int wp_medications_community_empty_you = 0x7f120d05;
    public static final int wp_medications_empty_proxy = 0x7f120d06;
    public static final int wp_medications_empty_you = 0x7f120d07;
    public static final int wp_medications_encounterspecific_administer_warning_label = 0x7f120d08;
    public static final int wp_medications_encounterspecific_administer_warning_label_proxy = 0x7f120d09;
    public static final int wp_medications_encounterspecific_confidential_meds_all = 0x7f120d0a;
    public static final int wp_medications_encounterspecific_confidential_meds_dialog_header = 0x7f120d0b;
    public static final int wp_medications_encounterspecific_confidential_meds_hidden = 0x7f120d0c;
    /**
     * The three hidden_from_ forms sort more_than_two_proxies, one_proxy, two_proxies (0x7f120d0d
     * to 0x7f120d0f). The order follows the letters 'm', 'o', 't', not the counts the words name.
     */
    public static final int wp_medications_encounterspecific_confidential_meds_hidden_from_more_than_two_proxies = 0x7f120d0d;
    public static final int wp_medications_encounterspecific_confidential_meds_hidden_from_one_proxy = 0x7f120d0e;
    public static final int wp_medications_encounterspecific_confidential_meds_hidden_from_two_proxies = 0x7f120d0f;
    public static final int wp_medications_encounterspecific_linked_medication_accessibility = 0x7f120d10;
    public static final int wp_medications_encounterspecific_linked_medication_and_label = 0x7f120d11;
    public static final int wp_medications_encounterspecific_linked_medication_or_label = 0x7f120d12;
    public static final int wp_medications_encounterspecific_medication_detail_label = 0x7f120d13;
    public static final int wp_medications_encounterspecific_no_meds_label = 0x7f120d14;
    public static final int wp_medications_encounterspecific_no_meds_label_proxy = 0x7f120d15;
    public static final int wp_medications_encounterspecific_prn_header_label = 0x7f120d16;
    public static final int wp_medications_encounterspecific_prn_only_header_label = 0x7f120d17;
    /**
     * filter_meds_label precedes filterwarning because '_' (95) sorts below 'w' (119) right after
     * "filter".
     */
    public static final int wp_medications_filter_meds_label = 0x7f120d18;
    public static final int wp_medications_filterwarning = 0x7f120d19;
    public static final int wp_medications_futurestartdatecondesc = 0x7f120d1a;
    public static final int wp_medications_generic_name = 0x7f120d1b;
    /**
     * wp_medications_menuShowDetails keeps its mixed case in the name. Its place between
     * generic_name and no_pharmacies_error depends only on its first letters, "me", falling
     * between "ge" and "no".
     */
    public static final int wp_medications_menuShowDetails = 0x7f120d1c;
    public static final int wp_medications_no_pharmacies_error = 0x7f120d1d;
    public static final int wp_medications_pendinghhupatecondesc = 0x7f120d1e;
    public static final int wp_medications_pickup_time_outside_hours_error = 0x7f120d1f;
    public static final int wp_medications_pickup_time_too_soon_error = 0x7f120d20;
    public static final int wp_medications_provider_details = 0x7f120d21;
    /**
     * wp_medications_refillMessageAdmitted (0x7f120d22) comes before wp_medications_refill_error
     * (0x7f120d23) because uppercase 'M' (77) sorts below '_' (95). refillbuttondescription then
     * follows the refill_ names because '_' sorts below 'b' (98).
     */
    public static final int wp_medications_refillMessageAdmitted = 0x7f120d22;
    public static final int wp_medications_refill_error = 0x7f120d23;
    public static final int wp_medications_refill_network_error = 0x7f120d24;
    public static final int wp_medications_refill_success_message = 0x7f120d25;
    public static final int wp_medications_refillbuttondescription = 0x7f120d26;
    public static final int wp_medications_refillbuttondescriptionsingle = 0x7f120d27;
    public static final int wp_medications_subtext_commonname = 0x7f120d28;
    public static final int wp_medications_subtext_commonnamewithdosage = 0x7f120d29;
    public static final int wp_medications_title = 0x7f120d2a;
    public static final int wp_menu_about = 0x7f120d2b;
    public static final int wp_menu_home = 0x7f120d2c;
    public static final int wp_menu_preferences = 0x7f120d2d;
    public static final int wp_menuabout_text = 0x7f120d2e;
    public static final int wp_message_alert_title_attachment_failed = 0x7f120d2f;
    public static final int wp_message_apple_health_pdf_alert_message = 0x7f120d30;
    public static final int wp_message_apple_health_pdf_alert_title = 0x7f120d31;
    public static final int wp_message_apple_health_pdf_label = 0x7f120d32;
    /**
     * attaching_file_error precedes attachment_size_error because "attachi" and "attachm" first
     * differ at 'i' (105) against 'm' (109).
     */
    public static final int wp_message_attaching_file_error = 0x7f120d33;
    public static final int wp_message_attachment_size_error = 0x7f120d34;
    public static final int wp_message_body_attachments_cant_open = 0x7f120d35;
    public static final int wp_message_body_attachments_failed = 0x7f120d36;
    public static final int wp_message_body_attachments_failed_h2g = 0x7f120d37;
    public static final int wp_message_body_attachments_failed_out_of_memory = 0x7f120d38;
    public static final int wp_message_body_attachments_header = 0x7f120d39;
    public static final int wp_message_body_attachments_load = 0x7f120d3a;
    public static final int wp_message_body_attachments_open = 0x7f120d3b;
    public static final int wp_message_body_has_links_accessibility_text = 0x7f120d3c;
    public static final int wp_message_body_load_attachments = 0x7f120d3d;
    public static final int wp_message_body_load_attachments_count = 0x7f120d3e;
    public static final int wp_message_body_viewers_section = 0x7f120d3f;
    /**
     * delete_text and delete_text_details come before the deleted names because '_' (95) sorts
     * below 'd' (100) right after "delete".
     */
    public static final int wp_message_delete_text = 0x7f120d40;
    public static final int wp_message_delete_text_details = 0x7f120d41;
    public static final int wp_message_deleted = 0x7f120d42;
    public static final int wp_message_deleted_button = 0x7f120d43;
    public static final int wp_message_deleted_button_negative = 0x7f120d44;
    public static final int wp_message_deleted_title_allowed = 0x7f120d45;
    public static final int wp_message_deleted_title_not_allowed = 0x7f120d46;
    /**
     * wp_message_h2g_error_banner_message takes 0x7f120d4b, five above the 0x7f120d46 of the field
     * before it. The ids 0x7f120d47 to 0x7f120d4a match no field in this class, so each id should
     * be treated as a key and not as a position.
     */
    public static final int wp_message_h2g_error_banner_message = 0x7f120d4b;
    public static final int wp_message_loading_file_error = 0x7f120d4c;
    public static final int wp_message_reply = 0x7f120d4d;
    public static final int wp_message_tasks_answer = 0x7f120d4e;
    public static final int wp_message_tasks_schedule = 0x7f120d4f;
    public static final int wp_message_topics = 0x7f120d50;
    public static final int wp_message_type_custsvc = 0x7f120d51;
    public static final int wp_message_type_medadvice = 0x7f120d52;
    public static final int wp_message_type_title = 0x7f120d53;
    public static final int wp_message_viewers_alert_title = 0x7f120d54;
    /**
     * The wp_messagebody_ names start at 0x7f120d55, right after wp_message_viewers_alert_title.
     * "wp_message_" sorts below "wp_messageb" because '_' (95) is lower than 'b' (98).
     */
    public static final int wp_messagebody_brokenlink = 0x7f120d55;
    /**
     * The cannotReply names are ordered by the uppercase word after "cannotReply": Automated,
     * External, Generic, Maintenance, MarkedNoReply, then ReasonExpired and ReasonWebMessage.
     * Maintenance precedes MarkedNoReply since 'i' sorts below 'r'.
     */
    public static final int wp_messagebody_cannotReplyAutomatedMessage = 0x7f120d56;
    public static final int wp_messagebody_cannotReplyExternalMessage = 0x7f120d57;
    public static final int wp_messagebody_cannotReplyGenericMessage = 0x7f120d58;
    public static final int wp_messagebody_cannotReplyMaintenance = 0x7f120d59;
    public static final int wp_messagebody_cannotReplyMarkedNoReply = 0x7f120d5a;
    public static final int wp_messagebody_cannotReplyReasonExpired = 0x7f120d5b;
    public static final int wp_messagebody_cannotReplyReasonWebMessage = 0x7f120d5c;
    public static final int wp_messagebody_external_task_body = 0x7f120d5d;
    public static final int wp_messagebody_hasattachment = 0x7f120d5e;
    public static final int wp_messagebody_hastask = 0x7f120d5f;
    public static final int wp_messagebody_tasks = 0x7f120d60;
    public static final int wp_messagebody_tasks_completed = 0x7f120d61;
    public static final int wp_messagebody_tasks_unavailable = 0x7f120d62;
    public static final int wp_messagebody_tasks_unavailable_questionnaire = 0x7f120d63;
    public static final int wp_messagebody_tasks_unavailable_scheduling = 0x7f120d64;
    public static final int wp_messagebody_unavailable_alert_title = 0x7f120d65;
    /**
     * wp_messagebodymenu_delete comes after every wp_messagebody_ name because '_' (95) sorts
     * below 'm' (109). The wp_messages_ names follow it because 'b' sorts below 's'.
     */
    public static final int wp_messagebodymenu_delete = 0x7f120d66;
    public static final int wp_messages_component_title = 0x7f120d67;
    public static final int wp_messages_empty = 0x7f120d68;
    public static final int wp_messages_no_subject = 0x7f120d69;
    public static final int wp_messages_not_yet_read = 0x7f120d6a;
    public static final int wp_messages_send = 0x7f120d6b;
    public static final int wp_messages_tabbar_inbox_title = 0x7f120d6c;
    public static final int wp_messages_tabbar_sent_title = 0x7f120d6d;
    /**
     * wp_messages_tutorial_overview_2_proxy (0x7f120d70) comes before
     * wp_messages_tutorial_overview_proxy (0x7f120d71) because '2' (50) sorts below 'p' (112)
     * right after "overview_".
     */
    public static final int wp_messages_tutorial_overview = 0x7f120d6e;
    public static final int wp_messages_tutorial_overview_2 = 0x7f120d6f;
    public static final int wp_messages_tutorial_overview_2_proxy = 0x7f120d70;
    public static final int wp_messages_tutorial_overview_proxy = 0x7f120d71;
    public static final int wp_messages_viewers_title_non_selectable = 0x7f120d72;
    public static final int wp_messagesmenu_delete = 0x7f120d73;
    public static final int wp_messagesmenu_messagehastask = 0x7f120d74;
    public static final int wp_messagesmenu_messageisfromexternal = 0x7f120d75;
    public static final int wp_messagesmenu_messagenotread = 0x7f120d76;
    public static final int wp_more_scheduling_dates = 0x7f120d77;
    public static final int wp_msg_organization_select = 0x7f120d78;
    public static final int wp_msgs_viewers_others_with_access = 0x7f120d79;
    /**
     * The wp_mychart_feature_to_browser_ ids run message, no, title, yes, yes_always (0x7f120d7d
     * to 0x7f120d81). yes_always follows yes because yes is a prefix of it.
     */
    public static final int wp_mychart_custom_feature_external_launch_no = 0x7f120d7a;
    public static final int wp_mychart_custom_feature_external_launch_title = 0x7f120d7b;
    public static final int wp_mychart_custom_feature_external_launch_yes = 0x7f120d7c;
    public static final int wp_mychart_feature_to_browser_message = 0x7f120d7d;
    public static final int wp_mychart_feature_to_browser_no = 0x7f120d7e;
    public static final int wp_mychart_feature_to_browser_title = 0x7f120d7f;
    public static final int wp_mychart_feature_to_browser_yes = 0x7f120d80;
    public static final int wp_mychart_feature_to_browser_yes_always = 0x7f120d81;
    public static final int wp_mydocuments_activity_title = 0x7f120d82;
    public static final int wp_mydocuments_tutorial_overview = 0x7f120d83;
    public static final int wp_mydocuments_tutorial_overview_2 = 0x7f120d84;
    public static final int wp_mydocuments_tutorial_overview_2_proxy = 0x7f120d85;
    public static final int wp_mydocuments_tutorial_overview_3 = 0x7f120d86;
    public static final int wp_next_month_label = 0x7f120d87;
    public static final int wp_no_attachment_allowed_error = 0x7f120d88;
    public static final int wp_no_coverages = 0x7f120d89;
    public static final int wp_no_time_label = 0x7f120d8a;
    /**
     * The five wp_notification_ names come before the five wp_notificationpreferences_ names
     * because '_' (95) sorts below 'p' (112) right after "notification".
     */
    public static final int wp_notification_contact_display = 0x7f120d8b;
    public static final int wp_notification_preferences_email = 0x7f120d8c;
    public static final int wp_notification_preferences_phone = 0x7f120d8d;
    public static final int wp_notification_preferences_save_your_settings = 0x7f120d8e;
    public static final int wp_notification_preferences_title = 0x7f120d8f;
    public static final int wp_notification_preferences_update_email_and_phone = 0x7f120d90;
    public static final int wp_notificationpreferences_alert_validemail = 0x7f120d91;
    public static final int wp_notificationpreferences_alert_validphone = 0x7f120d92;
    public static final int wp_notificationpreferences_email = 0x7f120d93;
    public static final int wp_notificationpreferences_failed_to_save = 0x7f120d94;
    public static final int wp_notificationpreferences_phone = 0x7f120d95;
    public static final int wp_now_activity_button_acc_label_classic = 0x7f120d96;
    public static final int wp_now_activity_button_unread_acc_label = 0x7f120d97;
    /**
     * Names that come as a plain form, a _proxy form and a _proxy_no_name form get three
     * consecutive ids, for example 0x7f120d98 to 0x7f120d9a, because each name starts with the one
     * before it.
     */
    public static final int wp_now_activity_name_care_team = 0x7f120d98;
    public static final int wp_now_activity_name_care_team_proxy = 0x7f120d99;
    public static final int wp_now_activity_name_care_team_proxy_no_name = 0x7f120d9a;
    public static final int wp_now_activity_name_continuing_care = 0x7f120d9b;
    public static final int wp_now_activity_name_custom = 0x7f120d9c;
    public static final int wp_now_activity_name_education = 0x7f120d9d;
    public static final int wp_now_activity_name_medications = 0x7f120d9e;
    public static final int wp_now_activity_name_messages = 0x7f120d9f;
    public static final int wp_now_activity_name_mydocuments = 0x7f120da0;
    public static final int wp_now_activity_name_onboarding_video = 0x7f120da1;
    public static final int wp_now_activity_name_problems = 0x7f120da2;
    public static final int wp_now_activity_name_questionnaires = 0x7f120da3;
    public static final int wp_now_activity_name_requests = 0x7f120da4;
    public static final int wp_now_activity_name_results = 0x7f120da5;
    public static final int wp_now_activity_name_schedule = 0x7f120da6;
    /**
     * wp_now_admitted (0x7f120da7) follows the last wp_now_activity_ name because "ac" and "ad"
     * first differ at 'c' (99) against 'd' (100).
     */
    public static final int wp_now_admitted = 0x7f120da7;
    public static final int wp_now_back_home = 0x7f120da8;
    public static final int wp_now_close = 0x7f120da9;
    public static final int wp_now_context_inpatient_generic_error = 0x7f120daa;
    public static final int wp_now_encounter_short_description_inpatient = 0x7f120dab;
    public static final int wp_now_encounter_short_description_inpatient_proxy = 0x7f120dac;
    public static final int wp_now_encounter_short_description_inpatient_proxy_no_name = 0x7f120dad;
    public static final int wp_now_est_discharge = 0x7f120dae;
    public static final int wp_now_est_discharge_acc_label = 0x7f120daf;
    public static final int wp_now_home_desc = 0x7f120db0;
    public static final int wp_now_home_desc_proxy = 0x7f120db1;
    public static final int wp_now_home_desc_proxy_no_name = 0x7f120db2;
    public static final int wp_now_inpatient_activities_header = 0x7f120db3;
    public static final int wp_now_inpatient_activities_header_proxy = 0x7f120db4;
    public static final int wp_now_inpatient_activities_header_proxy_no_name = 0x7f120db5;
    public static final int wp_now_inpatient_other_activities_header = 0x7f120db6;
    public static final int wp_now_inpatient_patient_tab_acc_label = 0x7f120db7;
    /**
     * problem_label_one_problem_name and its _proxy form come before
     * problem_label_one_problem_nonprincipal_name because "na" sorts below "no".
     */
    public static final int wp_now_problem_button_acc_hint = 0x7f120db8;
    public static final int wp_now_problem_button_acc_hint_proxy = 0x7f120db9;
    public static final int wp_now_problem_button_label = 0x7f120dba;
    public static final int wp_now_problem_label_one_problem_name = 0x7f120dbb;
    public static final int wp_now_problem_label_one_problem_name_proxy = 0x7f120dbc;
    public static final int wp_now_problem_label_one_problem_nonprincipal_name = 0x7f120dbd;
    public static final int wp_now_tab_acc_hint = 0x7f120dbe;
    public static final int wp_now_tab_acc_label = 0x7f120dbf;
    /**
     * The ten wp_now_tab_label_ ids, 0x7f120dc0 to 0x7f120dc9, pair each topic's inpatient form
     * with its no_context form. The inpatient form always comes first because 'i' (105) sorts
     * below 'n' (110).
     */
    public static final int wp_now_tab_label_care_team_inpatient = 0x7f120dc0;
    public static final int wp_now_tab_label_care_team_no_context = 0x7f120dc1;
    public static final int wp_now_tab_label_default_inpatient = 0x7f120dc2;
    public static final int wp_now_tab_label_default_no_context = 0x7f120dc3;
    public static final int wp_now_tab_label_medications_inpatient = 0x7f120dc4;
    public static final int wp_now_tab_label_medications_no_context = 0x7f120dc5;
    public static final int wp_now_tab_label_problems_list_inpatient = 0x7f120dc6;
    public static final int wp_now_tab_label_problems_list_no_context = 0x7f120dc7;
    public static final int wp_now_tab_label_test_results_inpatient = 0x7f120dc8;
    public static final int wp_now_tab_label_test_results_no_context = 0x7f120dc9;
    public static final int wp_now_welcome_button_acc_hint = 0x7f120dca;
    public static final int wp_now_welcome_button_label = 0x7f120dcb;
    public static final int wp_now_welcome_greeting = 0x7f120dcc;
    public static final int wp_now_welcome_greeting_no_patient = 0x7f120dcd;
    public static final int wp_now_welcome_header = 0x7f120dce;
    public static final int wp_now_welcome_header_no_location = 0x7f120dcf;
    public static final int wp_now_welcome_video_button_acc_hint = 0x7f120dd0;
    public static final int wp_now_welcome_video_button_label = 0x7f120dd1;
    /**
     * The wp_offercell_ names keep info_action_ before info_header_ and status_ ('a' < 'h' < 's').
     * Each _nouser form directly follows its plain status, as with accepted at 0x7f120dd7 and
     * accepted_nouser at 0x7f120dd8.
     */
    public static final int wp_offercell_info_action_decline = 0x7f120dd2;
    public static final int wp_offercell_info_action_keep = 0x7f120dd3;
    public static final int wp_offercell_info_action_offer = 0x7f120dd4;
    public static final int wp_offercell_info_header_keep = 0x7f120dd5;
    public static final int wp_offercell_info_header_offer = 0x7f120dd6;
    public static final int wp_offercell_status_accepted = 0x7f120dd7;
    public static final int wp_offercell_status_accepted_nouser = 0x7f120dd8;
    public static final int wp_offercell_status_declined = 0x7f120dd9;
    public static final int wp_offercell_status_declined_nouser = 0x7f120dda;
    public static final int wp_offercell_status_unavailable = 0x7f120ddb;
    public static final int wp_onmyway_default_title = 0x7f120ddc;
    public static final int wp_onmyway_title = 0x7f120ddd;
    public static final int wp_paperlessbilling_alert_invalidemail = 0x7f120dde;
    public static final int wp_paperlessbilling_alert_invalidphonenumber = 0x7f120ddf;
    public static final int wp_paperlessbilling_alert_nocontacts_onfile = 0x7f120de0;
    public static final int wp_paperlessbilling_alert_noemailandphone = 0x7f120de1;
    public static final int wp_paperlessbilling_alert_noemailorphone = 0x7f120de2;
    /**
     * wp_paperlessbilling_cancel_button is 0x7f120de4, two above
     * wp_paperlessbilling_alert_noemailorphone at 0x7f120de2, so 0x7f120de3 matches no field in
     * this class. cancel_button then comes before cancelbuttontitle because '_' sorts below 'b'.
     */
    public static final int wp_paperlessbilling_cancel_button = 0x7f120de4;
    public static final int wp_paperlessbilling_cancelbuttontitle = 0x7f120de5;
    public static final int wp_paperlessbilling_cancelpopuptitle = 0x7f120de6;
    public static final int wp_paperlessbilling_confirmcancelmessage = 0x7f120de7;
    public static final int wp_paperlessbilling_emailhint = 0x7f120de8;
    public static final int wp_paperlessbilling_emaillabel = 0x7f120de9;
    public static final int wp_paperlessbilling_emaillabelside = 0x7f120dea;
    public static final int wp_paperlessbilling_notificationpreference = 0x7f120deb;
    public static final int wp_paperlessbilling_notifybyemaillabel = 0x7f120dec;
    public static final int wp_paperlessbilling_notifybytextlabel = 0x7f120ded;
    public static final int wp_paperlessbilling_phonelabel = 0x7f120dee;
    public static final int wp_paperlessbilling_phonelabelside = 0x7f120def;
    /**
     * signup_button precedes signupbuttontext, signupbuttontitle and signupterms because '_' (95)
     * sorts below 'b' and 't'. The two signupbutton names differ at 'e' against 'i'.
     */
    public static final int wp_paperlessbilling_signup_button = 0x7f120df0;
    public static final int wp_paperlessbilling_signupbuttontext = 0x7f120df1;
    public static final int wp_paperlessbilling_signupbuttontitle = 0x7f120df2;
    public static final int wp_paperlessbilling_signupterms = 0x7f120df3;
    public static final int wp_paperlessbilling_title = 0x7f120df4;
    public static final int wp_passcode = 0x7f120df5;
    public static final int wp_passcode_accessibility_text = 0x7f120df6;
    public static final int wp_passcode_act_settings_description = 0x7f120df7;
    public static final int wp_passcode_entry_deletebutton_accessibility_hint = 0x7f120df8;
    public static final int wp_passcode_entry_deletebutton_accessibility_text = 0x7f120df9;
    public static final int wp_passcode_hint_text = 0x7f120dfa;
    public static final int wp_passcode_login_inuse_message = 0x7f120dfb;
    public static final int wp_passcode_login_inuse_message_and_covid_rat = 0x7f120dfc;
    public static final int wp_passcode_new_title = 0x7f120dfd;
    public static final int wp_passcode_reenter = 0x7f120dfe;
    public static final int wp_passcode_remove_message = 0x7f120dff;
    public static final int wp_passcode_remove_messagenegbutton = 0x7f120e00;
    public static final int wp_passcode_remove_messageposbutton = 0x7f120e01;
    public static final int wp_passcode_remove_title = 0x7f120e02;
    public static final int wp_passcode_set_description = 0x7f120e03;
    public static final int wp_passcode_unmatch = 0x7f120e04;
    public static final int wp_passcode_update_title = 0x7f120e05;
    /**
     * The three passcode wrong_ names sort can_try, go_password, no_try ('c' < 'g' < 'n'), taking
     * 0x7f120e06 to 0x7f120e08.
     */
    public static final int wp_passcode_wrong_can_try = 0x7f120e06;
    public static final int wp_passcode_wrong_go_password = 0x7f120e07;
    public static final int wp_passcode_wrong_no_try = 0x7f120e08;
    public static final int wp_password_required_error_message_text = 0x7f120e09;
    public static final int wp_password_update_issue_updating_auth_tokens = 0x7f120e0a;
    public static final int wp_past_appointment_avs_button_text = 0x7f120e0b;
    public static final int wp_past_appointment_avs_button_text_non_epic = 0x7f120e0c;
    public static final int wp_past_appointment_notes_button_text = 0x7f120e0d;
    public static final int wp_past_medication_instructions = 0x7f120e0e;
    /**
     * The wp_pastappointment_ names, from bp to weight, are in alphabetical order only. Code that
     * shows vitals or sections in a set order must list the fields explicitly rather than step
     * through the ids 0x7f120e0f to 0x7f120e1a.
     */
    public static final int wp_pastappointment_bp = 0x7f120e0f;
    public static final int wp_pastappointment_duplicatemedswarning = 0x7f120e10;
    public static final int wp_pastappointment_followupinstructions = 0x7f120e11;
    public static final int wp_pastappointment_height = 0x7f120e12;
    public static final int wp_pastappointment_nodata = 0x7f120e13;
    public static final int wp_pastappointment_patientinstructions = 0x7f120e14;
    public static final int wp_pastappointment_pulse = 0x7f120e15;
    public static final int wp_pastappointment_respiration = 0x7f120e16;
    public static final int wp_pastappointment_seewebsite = 0x7f120e17;
    public static final int wp_pastappointment_temp = 0x7f120e18;
    public static final int wp_pastappointment_vital_noreading = 0x7f120e19;
    public static final int wp_pastappointment_weight = 0x7f120e1a;
    public static final int wp_patient_estimates_title_shared = 0x7f120e1b;
    public static final int wp_patient_refusal_name = 0x7f120e1c;
    /**
     * The wp_pdf_ names sort download_ first, then no_permission, the three viewer_ names and
     * yes_download. The download_ suffixes error, message, success and title follow letter order.
     */
    public static final int wp_pdf_download_error = 0x7f120e1d;
    public static final int wp_pdf_download_message = 0x7f120e1e;
    public static final int wp_pdf_download_success = 0x7f120e1f;
    public static final int wp_pdf_download_title = 0x7f120e20;
    public static final int wp_pdf_no_permission = 0x7f120e21;
    public static final int wp_pdf_viewer_load_error = 0x7f120e22;
    public static final int wp_pdf_viewer_page_number = 0x7f120e23;
    public static final int wp_pdf_viewer_version_error = 0x7f120e24;
    public static final int wp_pdf_yes_download = 0x7f120e25;
    public static final int wp_peripheral_dismiss = 0x7f120e26;
    public static final int wp_peripheral_handoff_not_supported = 0x7f120e27;
    public static final int wp_peripheral_home_zero_state_title = 0x7f120e28;
    public static final int wp_peripheral_invalid_token = 0x7f120e29;
    public static final int wp_peripheral_linking_to_device = 0x7f120e2a;
    public static final int wp_peripheral_loading_text = 0x7f120e2b;
    public static final int wp_peripheral_message_error = 0x7f120e2c;
    public static final int wp_peripheral_mychart_unbranded_name = 0x7f120e2d;
    public static final int wp_peripheral_no_linked_org = 0x7f120e2e;
    public static final int wp_peripheral_refusal_name = 0x7f120e2f;
    public static final int wp_peripheral_tap_to_reload = 0x7f120e30;
    public static final int wp_permissions_call_phone_error_message = 0x7f120e31;
    public static final int wp_permissions_call_phone_error_title = 0x7f120e32;
    public static final int wp_permissions_file_select_error_message = 0x7f120e33;
    public static final int wp_permissions_file_select_error_title = 0x7f120e34;
    /**
     * The location names sort the uppercase-led platform word 'A' (65) before error_ ('e', 101),
     * which sorts before the pair whose platform word starts with lowercase 'i' (105). Case
     * therefore splits names that a reader might expect to sit together.
     */
    public static final int wp_permissions_location_Android_always = 0x7f120e35;
    public static final int wp_permissions_location_Android_while_using = 0x7f120e36;
    public static final int wp_permissions_location_error_message = 0x7f120e37;
    public static final int wp_permissions_location_error_title = 0x7f120e38;
    public static final int wp_permissions_location_iOS_always = 0x7f120e39;
    public static final int wp_permissions_location_iOS_while_using = 0x7f120e3a;
    /**
     * never_requested_camera_and_microphone_message precedes never_requested_camera_message
     * because "camera_a" sorts below "camera_m".
     */
    public static final int wp_permissions_never_requested_camera_and_microphone_message = 0x7f120e3b;
    public static final int wp_permissions_never_requested_camera_message = 0x7f120e3c;
    public static final int wp_permissions_never_requested_error_title = 0x7f120e3d;
    public static final int wp_permissions_never_requested_microphone_message = 0x7f120e3e;
    /**
     * The photo_ names run error_title, pick_error_message, select_error_message,
     * select_error_title, take_error_message, following 'e' < 'p' < 's' < 't' on the first letter
     * after "photo_".
     */
    public static final int wp_permissions_photo_error_title = 0x7f120e3f;
    public static final int wp_permissions_photo_pick_error_message = 0x7f120e40;
    public static final int wp_permissions_photo_select_error_message = 0x7f120e41;
    public static final int wp_permissions_photo_select_error_title = 0x7f120e42;
    public static final int wp_permissions_photo_take_error_message = 0x7f120e43;
    public static final int wp_permissions_prominent_disclosures_agree = 0x7f120e44;
    /**
     * This field holds the highest id in the class, 0x7f120e45. Like every value here it is below
     * 0x80000000, so each id is a positive int.
     */
    public static final int wp_permissions_prominent_disclosures_bluetooth = 0x7f120e45;
}
