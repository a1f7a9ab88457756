package com.melveria.mychartcomponents;

/**
 * Integer handles for the string resources this module looks up, as used by Resources.getString
 * and the R.string references in code and layouts. Each field holds only an id, never the text;
 * the text for the active locale is resolved at runtime. Every value here must agree with the
 * resource table packaged with the app, or a lookup returns a different string or throws
 * Resources.NotFoundException.
 */
public final class R$string {
  /**
   * Each id follows the platform's 0xPPTTEEEE layout: 0x7f is the application package, 0x12 is the
   * type shared by every entry in this class, and the low four hex digits are the entry index.
   * These fields are compile-time constants, so other classes copy the number into their own
   * bytecode; changing a value here has no effect on a caller until that caller is recompiled.
   */
  public static final int Branding_AllowedLanguages=0x7f120000;

  public static final int Branding_DefaultLanguage=0x7f120001;

  /**
   * The Branding_ entries are ordered by name, and their ids rise by exactly one from 0x7f120000.
   * Ids across the whole class rise in the same order as the names, with capitalised names first.
   * Inserting a name therefore shifts every id that sorts after it.
   */
  public static final int Branding_FAQ_URL=0x7f120002;

  /**
   * Branding_FCM_* entries feed Firebase Cloud Messaging settings. They are only ids here, so code
   * that needs the values has to call getString with a Context.
   */
  public static final int Branding_FCM_API_KEY=0x7f120003;

  public static final int Branding_FCM_Application_ID=0x7f120004;

  public static final int Branding_FCM_Database_URL=0x7f120005;

  public static final int Branding_FCM_Project_ID=0x7f120006;

  public static final int Branding_FCM_Project_Number=0x7f120007;

  public static final int Branding_FormatterLocale=0x7f120008;

  public static final int Branding_Google_Client_ID=0x7f120009;

  /**
   * Only the resource id lives in this field. The string it points to is packaged with the app and
   * can be read with getString.
   */
  public static final int Branding_Google_Client_Secret=0x7f12000a;

  public static final int Branding_Launch_Scheme=0x7f12000b;

  public static final int Branding_Login_Config_File_Url=0x7f12000c;

  public static final int Branding_Login_PasswordHint=0x7f12000d;

  public static final int Branding_Login_URL=0x7f12000e;

  public static final int Branding_Login_UsernameHint=0x7f12000f;

  public static final int Branding_Login_Website_Branding_Url=0x7f120010;

  public static final int Branding_MenuApplicationKey=0x7f120011;

  public static final int Branding_MyChartBrandName=0x7f120012;

  public static final int Branding_OrganizationID=0x7f120013;

  public static final int Branding_OrganizationName=0x7f120014;

  public static final int Branding_Privacy_Policy_URL=0x7f120015;

  public static final int Branding_Recover_Password_URL=0x7f120016;

  public static final int Branding_Recover_Username_URL=0x7f120017;

  public static final int Branding_Signup_URL=0x7f120018;

  public static final int Branding_Support_Email_Address=0x7f120019;

  public static final int Branding_Support_Phone_Number=0x7f12001a;

  public static final int Branding_URL=0x7f12001b;

  public static final int Branding_WebsiteName=0x7f12001c;

  public static final int MyChart_Base_Url;

  /**
   * Entries prefixed abc_ belong to AppCompat widgets such as the action bar, search view and menu
   * shortcut labels. AppCompat looks them up by these names.
   */
  public static final int abc_action_bar_home_description=0x7f12001e;

  public static final int abc_action_bar_up_description=0x7f12001f;

  public static final int abc_action_menu_overflow_description=0x7f120020;

  public static final int abc_action_mode_done=0x7f120021;

  public static final int abc_activity_chooser_view_see_all=0x7f120022;

  public static final int abc_activitychooserview_choose_application=0x7f120023;

  public static final int abc_capital_off=0x7f120024;

  public static final int abc_capital_on=0x7f120025;

  public static final int abc_menu_alt_shortcut_label=0x7f120026;

  public static final int abc_menu_ctrl_shortcut_label=0x7f120027;

  public static final int abc_menu_delete_shortcut_label=0x7f120028;

  public static final int abc_menu_enter_shortcut_label=0x7f120029;

  public static final int abc_menu_function_shortcut_label=0x7f12002a;

  public static final int abc_menu_meta_shortcut_label=0x7f12002b;

  public static final int abc_menu_shift_shortcut_label=0x7f12002c;

  public static final int abc_menu_space_shortcut_label=0x7f12002d;

  public static final int abc_menu_sym_shortcut_label=0x7f12002e;

  /**
   * This string is a format pattern that the menu shortcut label is built into, so any translation
   * has to keep its placeholders.
   */
  public static final int abc_prepend_shortcut_label=0x7f12002f;

  public static final int abc_search_hint=0x7f120030;

  public static final int abc_searchview_description_clear=0x7f120031;

  public static final int abc_searchview_description_query=0x7f120032;

  public static final int abc_searchview_description_search=0x7f120033;

  public static final int abc_searchview_description_submit=0x7f120034;

  public static final int abc_searchview_description_voice=0x7f120035;

  public static final int abc_shareactionprovider_share_with=0x7f120036;

  public static final int abc_shareactionprovider_share_with_application=0x7f120037;

  public static final int abc_toolbar_collapse_description=0x7f120038;

  public static final int accessibility_ad_learn_more=0x7f12003c;

  public static final int accessibility_location_info=0x7f12003d;

  public static final int accessibility_video_player_action_click=0x7f12003e;

  public static final int account_log_in=0x7f12003f;

  public static final int additional_info=0x7f120041;

  /**
   * AndroidX Startup matches the manifest meta-data value against this string to find its
   * initializers. Changing the text stops them from being discovered.
   */
  public static final int androidx_startup=0x7f120047;

  public static final int app_name=0x7f120052;

  /**
   * The text of this resource and of the other *_behavior entries is a class name that
   * CoordinatorLayout instantiates through app:layout_behavior. It has to name a class that still
   * exists in the built app.
   */
  public static final int appbar_scrolling_view_behavior=0x7f120055;

  public static final int apply=0x7f120056;

  public static final int bedside_dialog_message_main=0x7f120068;

  public static final int bedside_dialog_message_proxy=0x7f120069;

  public static final int bedside_dialog_title=0x7f12006a;

  public static final int biometric_samsung_error=0x7f12006d;

  public static final int biometrics=0x7f12006e;

  public static final int biometrics_new_user_description=0x7f12006f;

  public static final int biometrics_new_user_title=0x7f120070;

  public static final int biometrics_promo_description=0x7f120071;

  public static final int biometrics_promo_enable=0x7f120072;

  public static final int biometrics_promo_later=0x7f120073;

  public static final int biometrics_promo_never=0x7f120074;

  public static final int biometrics_promo_title=0x7f120075;

  public static final int biometrics_prompt_description=0x7f120076;

  public static final int biometrics_prompt_title=0x7f120077;

  public static final int biometrics_register_title=0x7f120078;

  public static final int blog_detail_actionbar_title=0x7f12007a;

  public static final int blog_feed_title=0x7f12007b;

  public static final int blog_list_item_description_placeholder=0x7f12007c;

  public static final int blog_list_item_read_more_button_text=0x7f12007e;

  public static final int blog_list_item_title_placeholder=0x7f12007f;

  public static final int blog_no_details_message=0x7f120080;

  public static final int blog_share_action=0x7f120081;

  public static final int blog_share_html=0x7f120082;

  public static final int blog_share_text=0x7f120083;

  public static final int bottom_sheet_behavior=0x7f12008a;

  public static final int bottomsheet_action_expand_halfway=0x7f12008b;

  /**
   * The brightcove_ and desc_ entries hold control labels and accessibility descriptions for the
   * video player UI. Both sets cover the same controls, such as play, pause, captions and full
   * screen.
   */
  public static final int brightcove_account=0x7f12008d;

  public static final int brightcove_arrow_down=0x7f12008e;

  public static final int brightcove_arrow_down_1=0x7f12008f;

  public static final int brightcove_arrow_down_2=0x7f120090;

  public static final int brightcove_arrow_down_3=0x7f120091;

  public static final int brightcove_arrow_up=0x7f120092;

  public static final int brightcove_audio_track_selection=0x7f120093;

  public static final int brightcove_caption_selection=0x7f120094;

  public static final int brightcove_captioning_title=0x7f120095;

  public static final int brightcove_controls_audio_tracks=0x7f120096;

  public static final int brightcove_controls_audio_tracks_tv=0x7f120097;

  public static final int brightcove_controls_captions=0x7f120098;

  public static final int brightcove_controls_captions_tv=0x7f120099;

  public static final int brightcove_controls_close=0x7f12009a;

  public static final int brightcove_controls_enter_full_screen=0x7f12009b;

  public static final int brightcove_controls_exit_full_screen=0x7f12009c;

  public static final int brightcove_controls_fast_backward=0x7f12009d;

  public static final int brightcove_controls_fast_forward=0x7f12009e;

  public static final int brightcove_controls_live=0x7f12009f;

  public static final int brightcove_controls_pause=0x7f1200a0;

  public static final int brightcove_controls_play=0x7f1200a1;

  public static final int brightcove_controls_player_options=0x7f1200a2;

  public static final int brightcove_controls_rewind=0x7f1200a3;

  public static final int brightcove_controls_vr_mode=0x7f1200a4;

  public static final int brightcove_picture_in_picture_off=0x7f1200a5;

  public static final int brightcove_picture_in_picture_on=0x7f1200a6;

  public static final int brightcove_policy=0x7f1200a7;

  public static final int brightcove_settings=0x7f1200a8;

  public static final int call=0x7f1200b1;

  public static final int cancel=0x7f1200b4;

  /**
   * The captioning_ and color_ entries label the caption style options. color_none and
   * color_custom sit next to the named colours as choices in the same list.
   */
  public static final int captioning_background_color=0x7f1200b5;

  public static final int captioning_background_opacity=0x7f1200b6;

  public static final int captioning_custom_options_title=0x7f1200b7;

  public static final int captioning_edge_color=0x7f1200b8;

  public static final int captioning_edge_type=0x7f1200b9;

  public static final int captioning_foreground_color=0x7f1200ba;

  public static final int captioning_foreground_opacity=0x7f1200bb;

  public static final int captioning_preset=0x7f1200bc;

  public static final int captioning_preview_characters=0x7f1200bd;

  public static final int captioning_preview_text=0x7f1200be;

  public static final int captioning_standard_options_title=0x7f1200bf;

  public static final int captioning_text_size=0x7f1200c0;

  public static final int captioning_typeface=0x7f1200c1;

  public static final int captioning_window_color=0x7f1200c2;

  public static final int captioning_window_opacity=0x7f1200c3;

  public static final int character_counter_content_description=0x7f1200c7;

  public static final int character_counter_overflowed_content_description=0x7f1200c8;

  /**
   * This is a format string that takes the current and maximum character counts. The overflowed
   * description above is read when the count goes past the maximum.
   */
  public static final int character_counter_pattern=0x7f1200c9;

  public static final int chip_text=0x7f1200ca;

  public static final int choose_a_patient_title;

  public static final int clear_text_end_icon_content_description=0x7f1200cd;

  public static final int close=0x7f1200ce;

  public static final int close_app=0x7f1200cf;

  public static final int color_black=0x7f1200d0;

  public static final int color_blue=0x7f1200d1;

  public static final int color_custom=0x7f1200d2;

  public static final int color_cyan=0x7f1200d3;

  public static final int color_green=0x7f1200d4;

  public static final int color_magenta=0x7f1200d5;

  public static final int color_none=0x7f1200d6;

  public static final int color_red=0x7f1200d7;

  public static final int color_white=0x7f1200d8;

  public static final int color_yellow=0x7f1200d9;

  /**
   * These common_google_play_services_ strings are shown by Google Play Services when it has to be
   * installed, enabled or updated. The library resolves them by these names.
   */
  public static final int common_google_play_services_enable_button=0x7f1200de;

  public static final int common_google_play_services_enable_text=0x7f1200df;

  public static final int common_google_play_services_enable_title=0x7f1200e0;

  public static final int common_google_play_services_install_button=0x7f1200e1;

  public static final int common_google_play_services_install_text=0x7f1200e2;

  public static final int common_google_play_services_install_title=0x7f1200e3;

  public static final int common_google_play_services_notification_channel_name=0x7f1200e4;

  public static final int common_google_play_services_notification_ticker=0x7f1200e5;

  public static final int common_google_play_services_unknown_issue=0x7f1200e6;

  public static final int common_google_play_services_unsupported_text=0x7f1200e7;

  public static final int common_google_play_services_update_button=0x7f1200e8;

  public static final int common_google_play_services_update_text=0x7f1200e9;

  public static final int common_google_play_services_update_title=0x7f1200ea;

  public static final int common_google_play_services_updating_text=0x7f1200eb;

  public static final int common_google_play_services_wear_update_text=0x7f1200ec;

  public static final int common_open_on_phone=0x7f1200ed;

  public static final int common_signin_button_text=0x7f1200ee;

  public static final int common_signin_button_text_long=0x7f1200ef;

  public static final int confirm_device_credential_password=0x7f1200f2;

  public static final int confirm_thank_you=0x7f1200f3;

  public static final int continue_=0x7f1200f5;

  public static final int copy_toast_msg=0x7f1200f7;

  public static final int create_account=0x7f1200f9;

  public static final int default_error_msg=0x7f1200fc;

  public static final int default_filedownloader_notification_content=0x7f1200fd;

  public static final int default_filedownloader_notification_title=0x7f1200fe;

  public static final int desc_audio_tracks=0x7f120102;

  public static final int desc_captions=0x7f120103;

  public static final int desc_close=0x7f120104;

  public static final int desc_enter_full_screen=0x7f120105;

  public static final int desc_exit_full_screen=0x7f120106;

  public static final int desc_fast_forward=0x7f120107;

  public static final int desc_live=0x7f120108;

  public static final int desc_pause=0x7f120109;

  public static final int desc_picture_in_picture=0x7f12010a;

  public static final int desc_play=0x7f12010b;

  public static final int desc_player_options=0x7f12010c;

  public static final int desc_rewind=0x7f12010d;

  public static final int desc_video_player=0x7f12010e;

  public static final int desc_vr_mode=0x7f12010f;

  public static final int description_drive_up=0x7f120110;

  public static final int description_in_person=0x7f120111;

  public static final int description_video=0x7f120112;

  public static final int directions=0x7f120113;

  public static final int dismiss=0x7f120126;

  public static final int drive_up=0x7f12013a;

  /**
   * This message goes with the DRM failure raised when the device's API level is below the minimum
   * that the player needs.
   */
  public static final int drm_exception_minimum_api_level=0x7f12013c;

  public static final int email_sub_text=0x7f12013d;

  public static final int emergency=0x7f12013e;

  public static final int emergency_phone_number=0x7f120140;

  public static final int emergency_phone_number_link=0x7f120141;

  /**
   * empty_miles and location_miles come in short and _long forms. Each pair covers the same
   * distance text, either without a value or with one.
   */
  public static final int empty_miles=0x7f120142;

  public static final int empty_miles_long=0x7f120143;

  public static final int error_icon_content_description=0x7f12014f;

  public static final int estimated_wait_time=0x7f120150;

  /**
   * The exo_ entries are ExoPlayer UI strings. exo_controls_time_placeholder fills the time views
   * before the duration is known.
   */
  public static final int exo_controls_cc_disabled_description=0x7f120166;

  public static final int exo_controls_cc_enabled_description=0x7f120167;

  public static final int exo_controls_custom_playback_speed=0x7f120168;

  public static final int exo_controls_fastforward_description=0x7f120169;

  public static final int exo_controls_fullscreen_enter_description=0x7f12016a;

  public static final int exo_controls_fullscreen_exit_description=0x7f12016b;

  public static final int exo_controls_hide=0x7f12016c;

  public static final int exo_controls_next_description=0x7f12016d;

  public static final int exo_controls_overflow_hide_description=0x7f12016e;

  public static final int exo_controls_overflow_show_description=0x7f12016f;

  public static final int exo_controls_pause_description=0x7f120170;

  public static final int exo_controls_play_description=0x7f120171;

  public static final int exo_controls_playback_speed=0x7f120172;

  public static final int exo_controls_playback_speed_normal=0x7f120173;

  public static final int exo_controls_previous_description=0x7f120174;

  public static final int exo_controls_repeat_all_description=0x7f120175;

  public static final int exo_controls_repeat_off_description=0x7f120176;

  public static final int exo_controls_repeat_one_description=0x7f120177;

  public static final int exo_controls_rewind_description=0x7f120178;

  public static final int exo_controls_seek_bar_description=0x7f120179;

  public static final int exo_controls_settings_description=0x7f12017a;

  public static final int exo_controls_show=0x7f12017b;

  public static final int exo_controls_shuffle_off_description=0x7f12017c;

  public static final int exo_controls_shuffle_on_description=0x7f12017d;

  public static final int exo_controls_stop_description=0x7f12017e;

  public static final int exo_controls_time_placeholder=0x7f12017f;

  public static final int exo_controls_vr_description=0x7f120180;

  public static final int exo_download_completed=0x7f120181;

  public static final int exo_download_description=0x7f120182;

  public static final int exo_download_downloading=0x7f120183;

  public static final int exo_download_failed=0x7f120184;

  public static final int exo_download_notification_channel_name=0x7f120185;

  public static final int exo_download_removing=0x7f120186;

  public static final int exo_item_list=0x7f120187;

  public static final int exo_track_bitrate=0x7f120188;

  public static final int exo_track_mono=0x7f120189;

  /**
   * Track labels with numbers in them, such as bitrate, resolution and the surround layouts, are
   * format strings that take the track values as arguments.
   */
  public static final int exo_track_resolution=0x7f12018a;

  public static final int exo_track_role_alternate=0x7f12018b;

  public static final int exo_track_role_closed_captions=0x7f12018c;

  public static final int exo_track_role_commentary=0x7f12018d;

  public static final int exo_track_role_supplementary=0x7f12018e;

  public static final int exo_track_selection_auto=0x7f12018f;

  public static final int exo_track_selection_none=0x7f120190;

  public static final int exo_track_selection_title_audio=0x7f120191;

  public static final int exo_track_selection_title_text=0x7f120192;

  public static final int exo_track_selection_title_video=0x7f120193;

  public static final int exo_track_stereo=0x7f120194;

  public static final int exo_track_surround=0x7f120195;

  public static final int exo_track_surround_5_point_1=0x7f120196;

  public static final int exo_track_surround_7_point_1=0x7f120197;

  public static final int exo_track_unknown=0x7f120198;

  public static final int expand_button_title=0x7f120199;

  public static final int exposed_dropdown_menu_content_description=0x7f12019a;

  public static final int fab_transformation_scrim_behavior=0x7f12019b;

  public static final int fab_transformation_sheet_behavior=0x7f12019c;

  public static final int fallback_menu_item_copy_link=0x7f1201a1;

  public static final int fallback_menu_item_open_in_browser=0x7f1201a2;

  public static final int fallback_menu_item_share_link=0x7f1201a3;

  public static final int faq=0x7f1201a4;

  /**
   * Firebase Messaging shows this label for the notification channel it creates when the app has
   * not set a default channel of its own.
   */
  public static final int fcm_fallback_notification_channel_label=0x7f1201a5;

  public static final int feedback=0x7f1201a6;

  public static final int feedback_hint=0x7f1201a7;

  public static final int filter_apply=0x7f1201a9;

  public static final int filter_distance=0x7f1201aa;

  public static final int filter_drive_up=0x7f1201ab;

  public static final int filter_empty_button=0x7f1201ac;

  public static final int filter_empty_uh_oh=0x7f1201ad;

  public static final int filter_in_person=0x7f1201b1;

  public static final int filter_info_alphabetically=0x7f1201b2;

  public static final int filter_info_distance=0x7f1201b3;

  public static final int filter_sort_by=0x7f1201bf;

  public static final int filter_title=0x7f1201c0;

  public static final int filter_video=0x7f1201c1;

  public static final int findcare_urgent_care_title=0x7f1201d9;

  /**
   * These strings cover the fingerprint and device-credential prompt. Each error entry corresponds
   * to a distinct failure reported by the biometric APIs: hardware missing, hardware unavailable,
   * lockout, nothing enrolled, or cancelled by the user.
   */
  public static final int fingerprint_dialog_icon_description=0x7f1201da;

  public static final int fingerprint_dialog_touch_sensor=0x7f1201db;

  public static final int fingerprint_error_hw_not_available=0x7f1201dc;

  public static final int fingerprint_error_hw_not_present=0x7f1201dd;

  public static final int fingerprint_error_lockout=0x7f1201de;

  public static final int fingerprint_error_no_fingerprints=0x7f1201df;

  public static final int fingerprint_error_user_canceled=0x7f1201e0;

  public static final int fingerprint_not_recognized=0x7f1201e1;

  public static final int forgot_password=0x7f1201e7;

  public static final int forgot_username=0x7f1201e8;

  public static final int generic_error_no_device_credential=0x7f1201ed;

  public static final int generic_error_no_keyguard=0x7f1201ee;

  public static final int generic_error_user_canceled=0x7f1201ef;

  public static final int header_no_network=0x7f1201f9;

  public static final int hide_bottom_view_on_scroll_behavior=0x7f1201fa;

  public static final int icon_content_description=0x7f12021b;

  public static final int in_person=0x7f12021c;

  /**
   * Every input_ field label is followed by its own validation messages, with separate text for
   * wrong length, unexpected digits and bad format. A new field label needs matching _error
   * entries if the form validates it.
   */
  public static final int input_address=0x7f12021e;

  public static final int input_address_error_length=0x7f12021f;

  public static final int input_city=0x7f120220;

  public static final int input_city_error_length=0x7f120221;

  public static final int input_city_error_numbers=0x7f120222;

  public static final int input_date_error=0x7f120223;

  public static final int input_date_of_birth=0x7f120224;

  public static final int input_date_of_birth_error=0x7f120225;

  public static final int input_email=0x7f120226;

  public static final int input_email_error=0x7f120227;

  public static final int input_female=0x7f120229;

  public static final int input_first_name=0x7f12022a;

  public static final int input_gender=0x7f12022b;

  public static final int input_last_name=0x7f12022c;

  public static final int input_middle_name=0x7f12022d;

  public static final int input_name_error_length=0x7f12022e;

  public static final int input_name_error_numbers=0x7f12022f;

  public static final int input_phone=0x7f120230;

  public static final int input_phone_error=0x7f120231;

  public static final int input_phone_hint=0x7f120232;

  public static final int input_reason_for_visit=0x7f120233;

  public static final int input_social_security_number=0x7f120234;

  public static final int input_ssn_error=0x7f120235;

  public static final int input_state=0x7f120236;

  public static final int input_zip=0x7f120237;

  public static final int input_zip_error_length=0x7f120238;

  public static final int input_zip_error_numbers=0x7f120239;

  public static final int item_view_role_description=0x7f12023d;

  public static final int keep=0x7f12023e;

  public static final int location_miles=0x7f120248;

  public static final int location_miles_long=0x7f12024a;

  public static final int log_in=0x7f120254;

  public static final int log_out=0x7f120255;

  public static final int login_create_account=0x7f120256;

  /**
   * login_dialog_* strings come as title, message and button sets. One dialog shows several of
   * them together, so they should be added or removed as a group.
   */
  public static final int login_dialog_locked_call=0x7f120257;

  public static final int login_dialog_locked_message=0x7f120258;

  public static final int login_dialog_locked_title=0x7f120259;

  public static final int login_dialog_password_reset_message=0x7f12025a;

  public static final int login_dialog_password_reset_positive_button=0x7f12025b;

  public static final int login_dialog_password_reset_title=0x7f12025c;

  public static final int login_dialog_server_error_message=0x7f12025d;

  public static final int login_dialog_server_error_title=0x7f12025e;

  public static final int login_dialog_terms_declined_message=0x7f12025f;

  public static final int login_dialog_terms_declined_title=0x7f120260;

  public static final int login_error_message=0x7f120261;

  public static final int login_error_title=0x7f120262;

  public static final int login_error_try_again=0x7f120263;

  public static final int login_forgot_call_in=0x7f120264;

  public static final int login_forgot_password=0x7f120265;

  public static final int login_forgot_title=0x7f120266;

  public static final int login_forgot_username=0x7f120267;

  public static final int login_forgot_your_username_or_password=0x7f120268;

  public static final int login_password_hint=0x7f120269;

  public static final int login_remember_my_username=0x7f12026a;

  public static final int login_signin_header=0x7f12026b;

  public static final int login_title=0x7f12026c;

  public static final int login_use_biometrics=0x7f12026d;

  public static final int login_username_hint=0x7f12026e;

  /**
   * The material_ and mtrl_ entries are read by Material Components widgets such as the time
   * picker, date picker, slider and chips, and they are looked up by these exact names.
   */
  public static final int material_clock_display_divider=0x7f12028e;

  public static final int material_clock_toggle_content_description=0x7f12028f;

  public static final int material_hour_selection=0x7f120290;

  public static final int material_hour_suffix=0x7f120291;

  public static final int material_minute_selection=0x7f120292;

  public static final int material_minute_suffix=0x7f120293;

  /**
   * These easing entries hold motion curve descriptions that the library parses, not text for the
   * user, so they must not be translated.
   */
  public static final int material_motion_easing_accelerated=0x7f120294;

  public static final int material_motion_easing_decelerated=0x7f120295;

  public static final int material_motion_easing_emphasized=0x7f120296;

  public static final int material_motion_easing_linear=0x7f120297;

  public static final int material_motion_easing_standard=0x7f120298;

  public static final int material_slider_range_end=0x7f120299;

  public static final int material_slider_range_start=0x7f12029a;

  public static final int material_timepicker_am=0x7f12029b;

  public static final int material_timepicker_clock_mode_description=0x7f12029c;

  public static final int material_timepicker_hour=0x7f12029d;

  public static final int material_timepicker_minute=0x7f12029e;

  public static final int material_timepicker_pm=0x7f12029f;

  public static final int material_timepicker_select_time=0x7f1202a0;

  public static final int material_timepicker_text_input_mode_description=0x7f1202a1;

  public static final int menu_clear=0x7f1202cc;

  public static final int menu_clear_all=0x7f1202cd;

  public static final int menu_filter=0x7f1202ce;

  /**
   * This is a format string, presumably taking the number of active filters.
   */
  public static final int menu_filter_count=0x7f1202cf;

  public static final int menu_reset=0x7f1202d0;

  public static final int menu_share=0x7f1202d1;

  public static final int menu_sort=0x7f1202d2;

  public static final int message_no_network=0x7f1202d3;

  public static final int message_team=0x7f1202d4;

  public static final int message_webservice_error=0x7f1202d5;

  public static final int mtrl_badge_numberless_content_description=0x7f1202d6;

  public static final int mtrl_chip_close_icon_content_description=0x7f1202d7;

  /**
   * The badge shows this suffix, along with the content description above, once the count goes
   * over the badge's maximum number.
   */
  public static final int mtrl_exceed_max_badge_number_content_description=0x7f1202d8;

  public static final int mtrl_exceed_max_badge_number_suffix=0x7f1202d9;

  public static final int mtrl_picker_a11y_next_month=0x7f1202da;

  public static final int mtrl_picker_a11y_prev_month=0x7f1202db;

  public static final int mtrl_picker_announce_current_selection=0x7f1202dc;

  public static final int mtrl_picker_cancel=0x7f1202dd;

  public static final int mtrl_picker_confirm=0x7f1202de;

  public static final int mtrl_picker_date_header_selected=0x7f1202df;

  public static final int mtrl_picker_date_header_title=0x7f1202e0;

  public static final int mtrl_picker_date_header_unselected=0x7f1202e1;

  public static final int mtrl_picker_day_of_week_column_header=0x7f1202e2;

  public static final int mtrl_picker_invalid_format=0x7f1202e3;

  public static final int mtrl_picker_invalid_format_example=0x7f1202e4;

  public static final int mtrl_picker_invalid_format_use=0x7f1202e5;

  public static final int mtrl_picker_invalid_range=0x7f1202e6;

  public static final int mtrl_picker_navigate_to_year_description=0x7f1202e7;

  public static final int mtrl_picker_out_of_range=0x7f1202e8;

  public static final int mtrl_picker_range_header_only_end_selected=0x7f1202e9;

  public static final int mtrl_picker_range_header_only_start_selected=0x7f1202ea;

  public static final int mtrl_picker_range_header_selected=0x7f1202eb;

  public static final int mtrl_picker_range_header_title=0x7f1202ec;

  public static final int mtrl_picker_range_header_unselected=0x7f1202ed;

}
