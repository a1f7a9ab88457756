/*
 * Gives each string resource name a fixed int ID, held as a public static final compile-time
 * constant, with no methods, no mutable state and no required call order. A caller writes the
 * identifier and uses the int it stands for. javac copies constant values into every class that
 * reads them, so changing a number here has no effect on callers that are already compiled until
 * they are rebuilt. Every value shown has the upper sixteen bits 0x7f12, so each one is a positive
 * int. The lower bits rise in declaration order, with jumps in places, except for one decimal
 * entry near the end. Most values are written in hex and some in decimal, and both forms give the
 * same int type.
 */
package com.melveria.mychartcomponents;

/**
 * Declared final and given only a private constructor, so the type cannot be subclassed or
 * instantiated. Every use is a static field access such as R$string.cancel, and the class serves
 * only to scope these names.
 */
public final class R$string {
  /**
   * Starts a run of 29 constants whose values climb by one from 0x7f120000 to 0x7f12001c. The low
   * bits equal the entry's position in the run minus one: the ninth entry,
   * Branding_FormatterLocale, is 0x7f120000 + 8.
   */
  public static final int Branding_AllowedLanguages=0x7f120000;

  public static final int Branding_DefaultLanguage=0x7f120001;

  public static final int Branding_FAQ_URL=0x7f120002;

  public static final int Branding_FCM_API_KEY=0x7f120003;

  public static final int Branding_FCM_Application_ID=0x7f120004;

  public static final int Branding_FCM_Database_URL=0x7f120005;

  public static final int Branding_FCM_Project_ID=0x7f120006;

  public static final int Branding_FCM_Project_Number=0x7f120007;

  public static final int Branding_FormatterLocale=0x7f120008;

  public static final int Branding_Google_Client_ID=0x7f120009;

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

    /**
     * Written in decimal, but 2131886109 minus 2131886080 (which is 0x7f120000) is 29, or 0x1d.
     * That makes it 0x7f12001d, filling the slot between the entry above (0x7f12001c) and the one
     * below (0x7f12001e). A text search for the hex form will not find this line.
     */
    public static final int MyChart_Base_Url        = 2131886109;

  /**
   * Opens 27 constants that climb by one with no break from 0x7f12001e to 0x7f120038, counted as
   * (0x38 − 0x1e) + 1 = 27.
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

  /**
   * The value jumps here from 0x7f120038 to 0x7f12003c, so neighbouring names are not always one
   * apart. An ID computed by adding an offset to another constant can land on a number that no
   * field in this class holds.
   */
  public static final int accessibility_ad_learn_more=0x7f12003c;

  public static final int accessibility_location_info=0x7f12003d;

  public static final int accessibility_video_player_action_click=0x7f12003e;

  /**
   * 0x7f12003f sits one above the constant before it, but the next entry is 0x7f120041, so the
   * step of one does not hold even within a short stretch.
   */
  public static final int account_log_in=0x7f12003f;

  public static final int additional_info=0x7f120041;

  public static final int androidx_startup=0x7f120047;

  /**
   * The value rises from 0x7f120047 to 0x7f120052, a step of eleven, so adjacency in the source
   * says nothing about how far apart two IDs are.
   */
  public static final int app_name=0x7f120052;

  public static final int appbar_scrolling_view_behavior=0x7f120055;

  public static final int apply=0x7f120056;

  public static final int bedside_dialog_message_main=0x7f120068;

  public static final int bedside_dialog_message_proxy=0x7f120069;

  public static final int bedside_dialog_title=0x7f12006a;

  /**
   * Sits at 0x7f12006d, three above 0x7f12006a on the previous constant. The eleven entries that
   * follow then run unbroken from 0x7f12006e to 0x7f120078.
   */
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

  /**
   * Jumps from 0x7f12007c to 0x7f12007e, skipping one value between two constants with the same
   * prefix, so the step can break inside a single name group too.
   */
  public static final int blog_list_item_read_more_button_text=0x7f12007e;

  public static final int blog_list_item_title_placeholder=0x7f12007f;

  public static final int blog_no_details_message=0x7f120080;

  public static final int blog_share_action=0x7f120081;

  public static final int blog_share_html=0x7f120082;

  public static final int blog_share_text=0x7f120083;

  /**
   * Rises from 0x7f120083 to 0x7f12008a, a step of seven.
   */
  public static final int bottom_sheet_behavior=0x7f12008a;

  public static final int bottomsheet_action_expand_halfway=0x7f12008b;

  /**
   * Begins 28 consecutive values from 0x7f12008d through 0x7f1200a8, since 0xa8 − 0x8d gives 27
   * steps of one after the first.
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

  /**
   * 0x7f1200b1 is nine above 0x7f1200a8 on the previous constant, and the next entry is
   * 0x7f1200b4.
   */
  public static final int call=0x7f1200b1;

  public static final int cancel=0x7f1200b4;

  /**
   * Fifteen consecutive values start here, from 0x7f1200b5 to 0x7f1200c3. For example,
   * captioning_preset, the eighth, is 0x7f1200b5 + 7 = 0x7f1200bc.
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

  public static final int character_counter_pattern=0x7f1200c9;

  public static final int chip_text=0x7f1200ca;

    /**
     * Decimal again: 2131886283 − 2131886080 = 203 = 0xcb, so this equals 0x7f1200cb. That is one
     * above the constant before it (0x7f1200ca) and two below the next one (0x7f1200cd).
     */
    public static final int choose_a_patient_title  = 2131886283;

  public static final int clear_text_end_icon_content_description=0x7f1200cd;

  /**
   * Twelve consecutive values start here, from 0x7f1200ce to 0x7f1200d9.
   */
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
   * Eighteen consecutive values run from 0x7f1200de to 0x7f1200ef, as (0xef − 0xde) + 1 = 18.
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

  /**
   * continue is a reserved word in Java and cannot be an identifier, so this name carries a
   * trailing underscore. Its value, 0x7f1200f5, follows the normal order.
   */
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

  /**
   * Ends a run of consecutive values at 0x7f120112. The next constant is 0x7f120113, but the one
   * after that is 0x7f120126, a step of nineteen.
   */
  public static final int description_video=0x7f120112;

  public static final int directions=0x7f120113;

  public static final int dismiss=0x7f120126;

  public static final int drive_up=0x7f12013a;

  public static final int drm_exception_minimum_api_level=0x7f12013c;

  public static final int email_sub_text=0x7f12013d;

  public static final int emergency=0x7f12013e;

  public static final int emergency_phone_number=0x7f120140;

  public static final int emergency_phone_number_link=0x7f120141;

  public static final int empty_miles=0x7f120142;

  public static final int empty_miles_long=0x7f120143;

  public static final int error_icon_content_description=0x7f12014f;

  public static final int estimated_wait_time=0x7f120150;

  /**
   * Fifty-one consecutive values climb from here, 0x7f120166 to 0x7f120198. As a check, 0x198 −
   * 0x166 = 50 steps after the first.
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

  public static final int fingerprint_dialog_icon_description=0x7f1201da;

  public static final int fingerprint_dialog_touch_sensor=0x7f1201db;

  public static final int fingerprint_error_hw_not_available=0x7f1201dc;

  public static final int fingerprint_error_hw_not_present=0x7f1201dd;

  public static final int fingerprint_error_lockout=0x7f1201de;

  public static final int fingerprint_error_no_fingerprints=0x7f1201df;

  public static final int fingerprint_error_user_canceled=0x7f1201e0;

  public static final int fingerprint_not_recognized=0x7f1201e1;

  /**
   * forgot_password (0x7f1201e7) is a separate ID from login_forgot_password (0x7f120265) further
   * down. Code that switches one of them must not assume the other follows.
   */
  public static final int forgot_password=0x7f1201e7;

  public static final int forgot_username=0x7f1201e8;

  public static final int generic_error_no_device_credential=0x7f1201ed;

  public static final int generic_error_no_keyguard=0x7f1201ee;

  public static final int generic_error_user_canceled=0x7f1201ef;

  public static final int header_no_network=0x7f1201f9;

  public static final int hide_bottom_view_on_scroll_behavior=0x7f1201fa;

  public static final int icon_content_description=0x7f12021b;

  public static final int in_person=0x7f12021c;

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

  /**
   * log_in (0x7f120254) and account_log_in (0x7f12003f) are distinct constants with distinct
   * values, and referencing one never yields the other.
   */
  public static final int log_in=0x7f120254;

  public static final int log_out=0x7f120255;

  /**
   * Twenty-five consecutive values run from 0x7f120256 to 0x7f12026e, so login_title, the
   * thirteenth, is 0x7f120256 + 12 = 0x7f120262 + 10 = 0x7f12026c.
   */
  public static final int login_create_account=0x7f120256;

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
   * The value jumps from 0x7f12026e to 0x7f12028e, a step of 32, and then twenty values climb by
   * one to 0x7f1202a1.
   */
  public static final int material_clock_display_divider=0x7f12028e;

  public static final int material_clock_toggle_content_description=0x7f12028f;

  public static final int material_hour_selection=0x7f120290;

  public static final int material_hour_suffix=0x7f120291;

  public static final int material_minute_selection=0x7f120292;

  public static final int material_minute_suffix=0x7f120293;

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

  /**
   * Thirty-four consecutive values run from here to 0x7f1202ed, as (0x2ed − 0x2cc) + 1 = 34.
   */
  public static final int menu_clear=0x7f1202cc;

  public static final int menu_clear_all=0x7f1202cd;

  public static final int menu_filter=0x7f1202ce;

  public static final int menu_filter_count=0x7f1202cf;

  public static final int menu_reset=0x7f1202d0;

  public static final int menu_share=0x7f1202d1;

  public static final int menu_sort=0x7f1202d2;

  public static final int message_no_network=0x7f1202d3;

  public static final int message_team=0x7f1202d4;

  public static final int message_webservice_error=0x7f1202d5;

  public static final int mtrl_badge_numberless_content_description=0x7f1202d6;

  public static final int mtrl_chip_close_icon_content_description=0x7f1202d7;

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


    /**
     * The value leaps from 0x7f1202ed to 0x7f1207e7, a step of 0x4fa (1274), while the rising
     * order is kept. From here, 313 constants climb by one without a break to 0x7f12091f.
     */
    public static final int wp_core_mychartweb_noapp = 0x7f1207e7;

    public static final int wp_core_mychartweb_opennewapp = 0x7f1207e8;

    public static final int wp_core_mychartweb_opennewapp_no = 0x7f1207e9;

    public static final int wp_core_mychartweb_opennewapp_yes = 0x7f1207ea;

    public static final int wp_core_onboarding_back = 0x7f1207eb;

    public static final int wp_core_onboarding_complete = 0x7f1207ec;

    public static final int wp_core_onboarding_how_to_video = 0x7f1207ed;

    public static final int wp_core_onboarding_next = 0x7f1207ee;

    public static final int wp_core_onboarding_skip = 0x7f1207ef;

    public static final int wp_core_permissions_error_title = 0x7f1207f0;

    public static final int wp_core_permissions_file_select_error_message = 0x7f1207f1;

    public static final int wp_core_permissions_nevermind_button = 0x7f1207f2;

    public static final int wp_core_permissions_photo_select_error_message = 0x7f1207f3;

    public static final int wp_core_permissions_photo_take_error_message = 0x7f1207f4;

    public static final int wp_core_permissions_set_permissions_button = 0x7f1207f5;

    public static final int wp_core_permissions_video_select_error_message = 0x7f1207f6;

    public static final int wp_core_permissions_video_take_error_message = 0x7f1207f7;

    public static final int wp_core_tutorial_title = 0x7f1207f8;

    public static final int wp_core_tutorials_back = 0x7f1207f9;

    public static final int wp_core_tutorials_close = 0x7f1207fa;

    public static final int wp_core_tutorials_close_content_description = 0x7f1207fb;

    public static final int wp_core_tutorials_done_button_accessibility_hint = 0x7f1207fc;

    public static final int wp_core_tutorials_done_button_accessibility_label = 0x7f1207fd;

    public static final int wp_core_tutorials_forward = 0x7f1207fe;

    public static final int wp_core_tutorials_more_help = 0x7f1207ff;

    public static final int wp_core_tutorials_next_button_accessibility_hint = 0x7f120800;

    public static final int wp_core_tutorials_next_button_accessibility_label = 0x7f120801;

    public static final int wp_core_tutorials_previous_button_accessibility_hint = 0x7f120802;

    public static final int wp_core_tutorials_previous_button_accessibility_label = 0x7f120803;

    public static final int wp_core_tutorials_progress_accessibility_label = 0x7f120804;

    public static final int wp_core_validation_specialcharacters_message = 0x7f120805;

    public static final int wp_core_validation_specialcharacters_title = 0x7f120806;

    public static final int wp_cross_deployment_evisit_toast = 0x7f120807;

    public static final int wp_cross_deployment_evisit_toast_title = 0x7f120808;

    public static final int wp_date_today = 0x7f120809;

    public static final int wp_date_tomorrow = 0x7f12080a;

    public static final int wp_date_yesterday = 0x7f12080b;

    public static final int wp_datetimepicker_buttonLeaveUnspecified = 0x7f12080c;

    public static final int wp_datetimepicker_errorPickFuture = 0x7f12080d;

    public static final int wp_day_week_month_year_from_to = 0x7f12080e;

    public static final int wp_day_week_month_year_tab_day = 0x7f12080f;

    public static final int wp_day_week_month_year_tab_day_lite = 0x7f120810;

    public static final int wp_day_week_month_year_tab_month = 0x7f120811;

    public static final int wp_day_week_month_year_tab_month_lite = 0x7f120812;

    public static final int wp_day_week_month_year_tab_week = 0x7f120813;

    public static final int wp_day_week_month_year_tab_week_lite = 0x7f120814;

    public static final int wp_day_week_month_year_tab_year = 0x7f120815;

    public static final int wp_day_week_month_year_tab_year_lite = 0x7f120816;

    public static final int wp_deeplink_nosecurity = 0x7f120817;

    public static final int wp_deeplink_notsupported = 0x7f120818;

    public static final int wp_deeplink_wrong_org_selection_message = 0x7f120819;

    public static final int wp_deeplink_wrong_org_selection_title = 0x7f12081a;

    public static final int wp_device_allloginsfailedremoving = 0x7f12081b;

    public static final int wp_device_empty = 0x7f12081c;

    public static final int wp_device_mydevices = 0x7f12081d;

    public static final int wp_device_myotherdevices = 0x7f12081e;

    public static final int wp_device_removeallbody = 0x7f12081f;

    public static final int wp_device_removealllogins = 0x7f120820;

    public static final int wp_device_removealltitle = 0x7f120821;

    public static final int wp_device_removeallyes = 0x7f120822;

    public static final int wp_device_removedevicefailed = 0x7f120823;

    public static final int wp_device_removemessage = 0x7f120824;

    public static final int wp_device_removetitle = 0x7f120825;

    public static final int wp_device_thisdevice = 0x7f120826;

    public static final int wp_device_title = 0x7f120827;

    public static final int wp_device_unknowndevice = 0x7f120828;

    public static final int wp_devicerow_removedevice_acc = 0x7f120829;

    public static final int wp_disconnect_from_google_fit = 0x7f12082a;

    public static final int wp_document_center_Share_button = 0x7f12082b;

    public static final int wp_document_center_default_title = 0x7f12082c;

    public static final int wp_document_center_load_Failed = 0x7f12082d;

    public static final int wp_document_hub_title = 0x7f12082e;

    public static final int wp_document_loading_title = 0x7f12082f;

    public static final int wp_ed_visit_expected_date = 0x7f120830;

    public static final int wp_ed_visit_expected_time = 0x7f120831;

    public static final int wp_education_book_navigation_current_page_number_label = 0x7f120832;

    public static final int wp_education_book_navigation_next_page_voiceOver_text = 0x7f120833;

    public static final int wp_education_book_navigation_previous_page_voiceOver_text = 0x7f120834;

    public static final int wp_education_chapter_section_header_other_topics = 0x7f120835;

    public static final int wp_education_generic_close_button_voiceOver_text = 0x7f120836;

    public static final int wp_education_no_education_available = 0x7f120837;

    public static final int wp_education_percentage_understood_voiceOver_text = 0x7f120838;

    public static final int wp_education_table_of_contents_button = 0x7f120839;

    public static final int wp_education_table_of_contents_title = 0x7f12083a;

    public static final int wp_education_title = 0x7f12083b;

    public static final int wp_education_title_assigned_date_label = 0x7f12083c;

    public static final int wp_education_title_completed = 0x7f12083d;

    public static final int wp_education_titles_activity_title = 0x7f12083e;

    public static final int wp_education_titles_section_header_Complete = 0x7f12083f;

    public static final int wp_education_titles_section_header_InProgress = 0x7f120840;

    public static final int wp_education_tutorial_list_overview = 0x7f120841;

    public static final int wp_education_tutorial_list_overview_proxy = 0x7f120842;

    public static final int wp_education_tutorial_title_and_point_overview = 0x7f120843;

    public static final int wp_education_web_back_button = 0x7f120844;

    public static final int wp_education_web_forward_button = 0x7f120845;

    public static final int wp_education_web_launch_external_button = 0x7f120846;

    public static final int wp_education_web_questions_message = 0x7f120847;

    public static final int wp_education_web_questions_title = 0x7f120848;

    public static final int wp_education_your_response_I_have_questions_voiceOver_text = 0x7f120849;

    public static final int wp_education_your_response_I_understand_voiceOver_text = 0x7f12084a;

    public static final int wp_education_your_response_no_response_voiceOver_text = 0x7f12084b;

    public static final int wp_ellipsize_long_banner = 0x7f12084c;

    public static final int wp_error_cannot_launch_web = 0x7f12084d;

    public static final int wp_eula_accept = 0x7f12084e;

    public static final int wp_evisit_submitted = 0x7f12084f;

    public static final int wp_evisit_title = 0x7f120850;

    public static final int wp_evisit_todo_finish = 0x7f120851;

    public static final int wp_evisit_todo_new_message = 0x7f120852;

    public static final int wp_evisit_todo_pinit = 0x7f120853;

    public static final int wp_evisit_todo_view_details = 0x7f120854;

    public static final int wp_evisit_visit_type_display = 0x7f120855;

    public static final int wp_extensibility_login_page_loadfailed = 0x7f120856;

    public static final int wp_extensibility_login_page_loadfailed_gotoLogin = 0x7f120857;

    public static final int wp_extensibility_login_page_loadfailed_retry = 0x7f120858;

    public static final int wp_fa_title = 0x7f120859;

    public static final int wp_faceid_accessibility_text = 0x7f12085a;

    public static final int wp_family_access_onboarding_alert_text = 0x7f12085b;

    public static final int wp_family_access_row_subtitle = 0x7f12085c;

    public static final int wp_family_access_title = 0x7f12085d;

    public static final int wp_feed_after_visit_summary = 0x7f12085e;

    public static final int wp_feed_organization_name_hint = 0x7f12085f;

    public static final int wp_feed_view_pager_page_count = 0x7f120860;

    public static final int wp_file_download_error = 0x7f120861;

    public static final int wp_file_download_success_message = 0x7f120862;

    public static final int wp_file_download_warning_dont_warn_again = 0x7f120863;

    public static final int wp_file_download_warning_message = 0x7f120864;

    public static final int wp_file_missing_error = 0x7f120865;

    public static final int wp_fingerprint_login_popup_message = 0x7f120866;

    public static final int wp_flowsheet_abnormal_disclaimer = 0x7f120867;

    public static final int wp_flowsheet_abnormal_summary_accessibility_text = 0x7f120868;

    public static final int wp_flowsheet_active = 0x7f120869;

    public static final int wp_flowsheet_add_reading_no_rows = 0x7f12086a;

    public static final int wp_flowsheet_add_readings = 0x7f12086b;

    public static final int wp_flowsheet_add_readings_continue_saving = 0x7f12086c;

    public static final int wp_flowsheet_add_readings_date = 0x7f12086d;

    public static final int wp_flowsheet_add_readings_go_back = 0x7f12086e;

    public static final int wp_flowsheet_add_readings_title = 0x7f12086f;

    public static final int wp_flowsheet_addreadingdeleted = 0x7f120870;

    public static final int wp_flowsheet_addreadingdeleted_partial = 0x7f120871;

    public static final int wp_flowsheet_addreadingfail = 0x7f120872;

    public static final int wp_flowsheet_addreadingsaved = 0x7f120873;

    public static final int wp_flowsheet_addreadingsaved_partial = 0x7f120874;

    /**
     * Worked position check inside the unbroken run: this is the 143rd constant from 0x7f1207e7,
     * so its value is 0x7f1207e7 + 142 = 0x7f120875, which matches the literal.
     */
    public static final int wp_flowsheet_blood_pressure = 0x7f120875;

    public static final int wp_flowsheet_blood_pressure_incomplete = 0x7f120876;

    public static final int wp_flowsheet_blood_pressure_slash = 0x7f120877;

    public static final int wp_flowsheet_cancel_date_for_add_readings = 0x7f120878;

    /**
     * 0x7f120879, the entry at offset 146 in the run that starts at 0x7f1207e7, because 0x7e7 +
     * 146 = 0x879.
     */
    public static final int wp_flowsheet_clear_custom_list = 0x7f120879;

    public static final int wp_flowsheet_completed = 0x7f12087a;

    public static final int wp_flowsheet_day_entry_missing_time = 0x7f12087b;

    public static final int wp_flowsheet_delete_readings = 0x7f12087c;

    public static final int wp_flowsheet_delete_readings_dialog = 0x7f12087d;

    public static final int wp_flowsheet_delete_readings_dialog_message = 0x7f12087e;

    public static final int wp_flowsheet_delete_readings_dialog_negative = 0x7f12087f;

    public static final int wp_flowsheet_delete_readings_dialog_positive = 0x7f120880;

    public static final int wp_flowsheet_delete_readings_dialog_title = 0x7f120881;

    public static final int wp_flowsheet_dummy_reading = 0x7f120882;

    public static final int wp_flowsheet_edit_readings_title = 0x7f120883;

    public static final int wp_flowsheet_edit_readings_title_readonly = 0x7f120884;

    public static final int wp_flowsheet_editable_readings_pick_date_time_message = 0x7f120885;

    public static final int wp_flowsheet_editable_readings_pick_date_time_negative = 0x7f120886;

    public static final int wp_flowsheet_editable_readings_pick_date_time_positive = 0x7f120887;

    public static final int wp_flowsheet_editable_readings_pick_date_time_title = 0x7f120888;

    public static final int wp_flowsheet_empty_reading = 0x7f120889;

    public static final int wp_flowsheet_empty_reading_nontappable = 0x7f12088a;

    public static final int wp_flowsheet_empty_reading_tap_to_add = 0x7f12088b;

    public static final int wp_flowsheet_end_date = 0x7f12088c;

    public static final int wp_flowsheet_graph_insulin_switch_accessibility_text = 0x7f12088d;

    public static final int wp_flowsheet_incomplete_load_message = 0x7f12088e;

    public static final int wp_flowsheet_incomplete_load_title = 0x7f12088f;

    public static final int wp_flowsheet_info_empty = 0x7f120890;

    public static final int wp_flowsheet_list_empty = 0x7f120891;

    public static final int wp_flowsheet_menu_save = 0x7f120892;

    public static final int wp_flowsheet_naked_group = 0x7f120893;

    public static final int wp_flowsheet_noneditable_readings_exist_message = 0x7f120894;

    public static final int wp_flowsheet_noneditable_readings_pick_date_time_message = 0x7f120895;

    public static final int wp_flowsheet_noneditable_readings_pick_date_time_title = 0x7f120896;

    public static final int wp_flowsheet_point_graph_entry = 0x7f120897;

    public static final int wp_flowsheet_row_detail_this_month = 0x7f120898;

    public static final int wp_flowsheet_row_detail_title_with_unit = 0x7f120899;

    public static final int wp_flowsheet_row_more_info = 0x7f12089a;

    public static final int wp_flowsheet_save_readings_dialog = 0x7f12089b;

    public static final int wp_flowsheet_select_date_for_add_readings = 0x7f12089c;

    public static final int wp_flowsheet_select_date_instruction = 0x7f12089d;

    public static final int wp_flowsheet_select_date_message = 0x7f12089e;

    public static final int wp_flowsheet_select_time_message = 0x7f12089f;

    public static final int wp_flowsheet_start_date = 0x7f1208a0;

    public static final int wp_flowsheet_summary_daily_or_trends_accessibility_text = 0x7f1208a1;

    public static final int wp_flowsheet_tap_to_choose_an_option = 0x7f1208a2;

    public static final int wp_flowsheet_too_many_readings_not_prompt = 0x7f1208a3;

    public static final int wp_flowsheet_too_many_readings_ok = 0x7f1208a4;

    public static final int wp_flowsheet_unexpected_value_alert_title = 0x7f1208a5;

    public static final int wp_flowsheet_unsaved_changes = 0x7f1208a6;

    public static final int wp_flowsheet_unsaved_changes_discard = 0x7f1208a7;

    public static final int wp_flowsheet_unsaved_changes_save = 0x7f1208a8;

    public static final int wp_flowsheet_value_abnormal = 0x7f1208a9;

    public static final int wp_flowsheet_valueabovemaximum = 0x7f1208aa;

    public static final int wp_flowsheet_valuebelowminimum = 0x7f1208ab;

    public static final int wp_flowsheet_valuenotnumeric = 0x7f1208ac;

    public static final int wp_flowsheet_valueoutofrange = 0x7f1208ad;

    /**
     * The prefix changes here but the numbering does not restart: 0x7f1208ae is one above the last
     * flowsheet value, 0x7f1208ad.
     */
    public static final int wp_fragment_bar_me = 0x7f1208ae;

    public static final int wp_fragment_goals_accessibility = 0x7f1208af;

    public static final int wp_fragment_main_activities = 0x7f1208b0;

    public static final int wp_fragment_main_alert_empty = 0x7f1208b1;

    public static final int wp_fragment_patientinfo_deletephoto = 0x7f1208b2;

    public static final int wp_fragment_personalize_changessaved = 0x7f1208b3;

    public static final int wp_fragment_pt_campaigns = 0x7f1208b4;

    public static final int wp_fragment_pt_careteam_header = 0x7f1208b5;

    public static final int wp_fragment_pt_goal_noreading = 0x7f1208b6;

    public static final int wp_fragment_pt_goals_header = 0x7f1208b7;

    public static final int wp_fragment_pt_goals_improving = 0x7f1208b8;

    public static final int wp_fragment_pt_goals_no_change = 0x7f1208b9;

    public static final int wp_fragment_pt_goals_not_on_track = 0x7f1208ba;

    public static final int wp_fragment_pt_goals_on_track = 0x7f1208bb;

    public static final int wp_fragment_pt_goals_worsening = 0x7f1208bc;

    public static final int wp_fragment_pt_providers_detail_message = 0x7f1208bd;

    public static final int wp_fragment_pt_providers_detail_request = 0x7f1208be;

    public static final int wp_fragment_pt_providers_detail_schedule = 0x7f1208bf;

    /**
     * Continues the same run at 0x7f1208c0, sixteen above 0x7f1208b0 four-and-a-bit entries
     * earlier on wp_fragment_main_activities, because eighteen constants lie between them in value
     * order.
     */
    public static final int wp_future_appointment_answer_questionnaires_button_title = 0x7f1208c0;

    public static final int wp_future_appointment_arrival_action_image_label = 0x7f1208c1;

    public static final int wp_future_appointment_call_button_title = 0x7f1208c2;

    public static final int wp_future_appointment_change_appointment_button_title_cancel_evisit = 0x7f1208c3;

    public static final int wp_future_appointment_change_appointment_button_title_cancel_reschedule = 0x7f1208c4;

    public static final int wp_future_appointment_change_appointment_button_title_reschedule = 0x7f1208c5;

    public static final int wp_future_appointment_confirm_button_title = 0x7f1208c6;

    public static final int wp_future_appointment_connecting_to_video_message = 0x7f1208c7;

    public static final int wp_future_appointment_copay_amount_due_title = 0x7f1208c8;

    public static final int wp_future_appointment_copay_authorized_detail_message = 0x7f1208c9;

    public static final int wp_future_appointment_copay_details_message_telemedicine = 0x7f1208ca;

    public static final int wp_future_appointment_copay_main_details_message_string = 0x7f1208cb;

    public static final int wp_future_appointment_copay_original_price_string = 0x7f1208cc;

    public static final int wp_future_appointment_copay_paid_details = 0x7f1208cd;

    public static final int wp_future_appointment_copay_paid_title = 0x7f1208ce;

    public static final int wp_future_appointment_copay_telemedicine_message = 0x7f1208cf;

    public static final int wp_future_appointment_copay_unpaid_details_message_string = 0x7f1208d0;

    public static final int wp_future_appointment_default_surgery_patient_instructions = 0x7f1208d1;

    public static final int wp_future_appointment_echeckin_additional_steps_required_button_title = 0x7f1208d2;

    public static final int wp_future_appointment_echeckin_additional_steps_required_message = 0x7f1208d3;

    public static final int wp_future_appointment_echeckin_complete_detail_header = 0x7f1208d4;

    public static final int wp_future_appointment_echeckin_complete_details_message = 0x7f1208d5;

    public static final int wp_future_appointment_echeckin_complete_scan_barcode_message = 0x7f1208d6;

    public static final int wp_future_appointment_echeckin_continue_button_title = 0x7f1208d7;

    public static final int wp_future_appointment_echeckin_in_progress_details_message = 0x7f1208d8;

    public static final int wp_future_appointment_echeckin_message_alert = 0x7f1208d9;

    public static final int wp_future_appointment_echeckin_not_started_details_message = 0x7f1208da;

    public static final int wp_future_appointment_echeckin_title = 0x7f1208db;

    public static final int wp_future_appointment_eregistration_in_progress_details_message = 0x7f1208dc;

    public static final int wp_future_appointment_eregistration_not_started_details_message = 0x7f1208dd;

    public static final int wp_future_appointment_evisit_new_message_button_title = 0x7f1208de;

    public static final int wp_future_appointment_external_actions_unavailable_banner = 0x7f1208df;

    public static final int wp_future_appointment_get_on_wait_list_button_title = 0x7f1208e0;

    public static final int wp_future_appointment_get_ready_section_header_title = 0x7f1208e1;

    public static final int wp_future_appointment_get_ready_section_header_title_evisit = 0x7f1208e2;

    public static final int wp_future_appointment_hello_patient_disabled_bluetooth_details_message = 0x7f1208e3;

    public static final int wp_future_appointment_hello_patient_disabled_button_title = 0x7f1208e4;

    public static final int wp_future_appointment_hello_patient_disabled_details_message = 0x7f1208e5;

    public static final int wp_future_appointment_hello_patient_enabled_bluetooth_details_message = 0x7f1208e6;

    public static final int wp_future_appointment_hello_patient_enabled_button_title = 0x7f1208e7;

    public static final int wp_future_appointment_hello_patient_enabled_details_message = 0x7f1208e8;

    public static final int wp_future_appointment_hello_patient_header_title = 0x7f1208e9;

    public static final int wp_future_appointment_map_button_title = 0x7f1208ea;

    public static final int wp_future_appointment_not_confirmed_detail_message = 0x7f1208eb;

    public static final int wp_future_appointment_not_confirmed_detail_title = 0x7f1208ec;

    public static final int wp_future_appointment_not_confirmed_multiple_detail_message = 0x7f1208ed;

    public static final int wp_future_appointment_not_confirmed_multiple_detail_title = 0x7f1208ee;

    public static final int wp_future_appointment_off_waitlist_detail_header = 0x7f1208ef;

    public static final int wp_future_appointment_off_waitlist_detail_message = 0x7f1208f0;

    public static final int wp_future_appointment_on_waitlist_detail_header = 0x7f1208f1;

    public static final int wp_future_appointment_on_waitlist_detail_message = 0x7f1208f2;

    public static final int wp_future_appointment_past_appointments_alert_title = 0x7f1208f3;

    public static final int wp_future_appointment_patient_instructions_header_title = 0x7f1208f4;

    public static final int wp_future_appointment_pay_copay_button_title = 0x7f1208f5;

    public static final int wp_future_appointment_payment_amount_due_title = 0x7f1208f6;

    public static final int wp_future_appointment_payment_made_title = 0x7f1208f7;

    public static final int wp_future_appointment_prepay_amount_due_title = 0x7f1208f8;

    public static final int wp_future_appointment_prepay_paid_title = 0x7f1208f9;

    public static final int wp_future_appointment_questionnaires_details_message = 0x7f1208fa;

    public static final int wp_future_appointment_questionnaires_header_title = 0x7f1208fb;

    public static final int wp_future_appointment_remove_from_wait_list_button_title = 0x7f1208fc;

    public static final int wp_future_appointment_show_invite_participants_message = 0x7f1208fd;

    public static final int wp_future_appointment_show_participants_message = 0x7f1208fe;

    public static final int wp_future_appointment_some_actions_available_external_banner = 0x7f1208ff;

    public static final int wp_future_appointment_start_echeckin_button_title = 0x7f120900;

    public static final int wp_future_appointment_start_video_button_title = 0x7f120901;

    public static final int wp_future_appointment_test_video_button_title = 0x7f120902;

    public static final int wp_future_appointment_time_evisit = 0x7f120903;

    public static final int wp_future_appointment_upcoming_appointments_alert_title = 0x7f120904;

    public static final int wp_future_appointment_video_button_title_no_camera = 0x7f120905;

    public static final int wp_future_appointment_video_button_title_no_mike = 0x7f120906;

    public static final int wp_future_appointment_video_button_title_no_mike_no_camera = 0x7f120907;

    public static final int wp_future_appointment_view_visit_guide_button_title = 0x7f120908;

    public static final int wp_future_appointment_visit_autopay_eligible_additional_info = 0x7f120909;

    public static final int wp_future_appointment_visit_autopay_eligible_message = 0x7f12090a;

    public static final int wp_future_appointment_visit_autopay_signed_up_message = 0x7f12090b;

    public static final int wp_future_appointment_visit_autopay_title = 0x7f12090c;

    public static final int wp_future_appointment_visit_guide_detail_message = 0x7f12090d;

    public static final int wp_future_appointment_visit_guide_detail_title = 0x7f12090e;

    public static final int wp_future_appointment_vv_participants_detail_message_has_guests = 0x7f12090f;

    public static final int wp_future_appointment_vv_participants_detail_message_no_guests = 0x7f120910;

    public static final int wp_future_appointment_while_you_wait_header_title = 0x7f120911;

    public static final int wp_future_appointments_cancel_appointment_button_title = 0x7f120912;

    public static final int wp_future_appointments_close_modal_controller_button_title = 0x7f120913;

    public static final int wp_future_appointments_video_visit_banner_message = 0x7f120914;

    public static final int wp_future_appointments_video_visit_conference_full_message = 0x7f120915;

    public static final int wp_future_visit_change_visit_button_title_cancel = 0x7f120916;

    public static final int wp_futureappointment_accessibility_callbutton = 0x7f120917;

    public static final int wp_futureappointment_accessibility_mapbutton = 0x7f120918;

    public static final int wp_futureappointment_additionalstep_title = 0x7f120919;

    public static final int wp_futureappointment_addtocalendar = 0x7f12091a;

    public static final int wp_futureappointment_alert_addtocalendar_details = 0x7f12091b;

    public static final int wp_futureappointment_alert_addtocalendar_summary = 0x7f12091c;

    public static final int wp_futureappointment_alert_nocalendar_message = 0x7f12091d;

    public static final int wp_futureappointment_alert_offersuccess = 0x7f12091e;

    /**
     * Last constant of the 313-value run, at 0x7f12091f. The next value is 0x7f120f6b, 1612
     * higher.
     */
    public static final int wp_futureappointment_alert_offersuccess_title = 0x7f12091f;

	/**
	 * Tab-indented and packed onto consecutive lines, but still the same kind of int constant.
	 * From here, 312 values climb by one to 0x7f1210a2, counted as (0x10a2 − 0xf6b) + 1 = 312.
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
	/**
	 * wp_terms_conditions_could_not_load (0x7f120f7d) and wp_termsconditions_couldnotload
	 * (0x7f120f80) are two constants with different values. Swapping one for the other selects a
	 * different resource.
	 */
	public static final int wp_terms_conditions_could_not_load=0x7f120f7d;
	public static final int wp_termsconditions_accept=0x7f120f7e;
	public static final int wp_termsconditions_couldnotaccept=0x7f120f7f;
	public static final int wp_termsconditions_couldnotload=0x7f120f80;
	public static final int wp_termsconditions_decline=0x7f120f81;
	public static final int wp_test_results_accessibility_abnormal=0x7f120f82;
	public static final int wp_test_results_accessibility_cell_external=0x7f120f83;
	public static final int wp_test_results_accessibility_name_date=0x7f120f84;
	public static final int wp_test_results_accessibility_ordering_provider=0x7f120f85;
	public static final int wp_test_results_accessibility_preview_text=0x7f120f86;
	public static final int wp_test_results_accessibility_unread=0x7f120f87;
	public static final int wp_test_results_activity_title=0x7f120f88;
	public static final int wp_test_results_collection_date=0x7f120f89;
	public static final int wp_test_results_collection_date_source=0x7f120f8a;
	public static final int wp_test_results_collection_date_source_type=0x7f120f8b;
	public static final int wp_test_results_collection_date_type=0x7f120f8c;
	public static final int wp_test_results_collection_source=0x7f120f8d;
	public static final int wp_test_results_collection_source_type=0x7f120f8e;
	public static final int wp_test_results_collection_type=0x7f120f8f;
	public static final int wp_test_results_h2g_error=0x7f120f90;
	public static final int wp_test_results_h2g_error_popup_title=0x7f120f91;
	public static final int wp_test_results_no_data=0x7f120f92;
	/**
	 * wp_test_results_no_ordering_provider (0x7f120f93) and wp_testresults_no_ordering_provider
	 * (0x7f120fca) likewise differ by 55, so the two near-identical names are not aliases.
	 */
	public static final int wp_test_results_no_ordering_provider=0x7f120f93;
	public static final int wp_test_results_outofmemory_error=0x7f120f94;
	public static final int wp_test_results_ref_range_one_value=0x7f120f95;
	public static final int wp_test_results_ref_range_two_values=0x7f120f96;
	public static final int wp_test_results_scanned_image_date=0x7f120f97;
	public static final int wp_test_results_unable_to_load_scan=0x7f120f98;
	public static final int wp_test_string_with_params=0x7f120f99;
	public static final int wp_testdetail_acc_component_value=0x7f120f9a;
	public static final int wp_testdetail_acc_component_value_abnormal=0x7f120f9b;
	public static final int wp_testdetail_acc_component_value_abnormal_comments=0x7f120f9c;
	public static final int wp_testdetail_acc_component_value_comments=0x7f120f9d;
	public static final int wp_testdetail_acc_component_value_null=0x7f120f9e;
	public static final int wp_testdetail_acc_component_value_range=0x7f120f9f;
	public static final int wp_testdetail_acc_component_value_range_abnormal=0x7f120fa0;
	public static final int wp_testdetail_acc_component_value_range_abnormal_comments=0x7f120fa1;
	public static final int wp_testdetail_acc_component_value_range_comments=0x7f120fa2;
	public static final int wp_testdetail_acc_component_value_unit=0x7f120fa3;
	public static final int wp_testdetail_acc_component_value_unit_abnormal=0x7f120fa4;
	public static final int wp_testdetail_acc_component_value_unit_abnormal_comments=0x7f120fa5;
	public static final int wp_testdetail_acc_component_value_unit_comments=0x7f120fa6;
	public static final int wp_testdetail_acc_component_value_unit_range=0x7f120fa7;
	public static final int wp_testdetail_acc_component_value_unit_range_abnormal=0x7f120fa8;
	public static final int wp_testdetail_acc_component_value_unit_range_abnormal_comments=0x7f120fa9;
	public static final int wp_testdetail_acc_component_value_unit_range_comments=0x7f120faa;
	public static final int wp_testdetail_action_medadvice=0x7f120fab;
	public static final int wp_testdetail_addendatitle=0x7f120fac;
	public static final int wp_testdetail_addendumsignedby=0x7f120fad;
	public static final int wp_testdetail_addendumsigneddatetime=0x7f120fae;
	public static final int wp_testdetail_commentsheader=0x7f120faf;
	public static final int wp_testdetail_commenttitle=0x7f120fb0;
	public static final int wp_testdetail_commmentviewed=0x7f120fb1;
	public static final int wp_testdetail_composebody=0x7f120fb2;
	public static final int wp_testdetail_composebodydateonly=0x7f120fb3;
	public static final int wp_testdetail_composebodynodate=0x7f120fb4;
	public static final int wp_testdetail_composesubject=0x7f120fb5;
	public static final int wp_testdetail_fdi_row_body=0x7f120fb6;
	public static final int wp_testdetail_graphview_accesibility_string=0x7f120fb7;
	public static final int wp_testdetail_htmlnarrativeimpressiontitle=0x7f120fb8;
	public static final int wp_testdetail_images_row_title=0x7f120fb9;
	public static final int wp_testdetail_impressiontitle=0x7f120fba;
	public static final int wp_testdetail_moredata=0x7f120fbb;
	public static final int wp_testdetail_moredatatitle=0x7f120fbc;
	public static final int wp_testdetail_narrativetitle=0x7f120fbd;
	public static final int wp_testdetail_navigationnextbtntitle=0x7f120fbe;
	public static final int wp_testdetail_navigationprevbtntitle=0x7f120fbf;
	public static final int wp_testdetail_no_details=0x7f120fc0;
	public static final int wp_testdetail_no_information=0x7f120fc1;
	public static final int wp_testdetail_notetitle=0x7f120fc2;
	public static final int wp_testdetail_orderedby=0x7f120fc3;
	public static final int wp_testdetail_rangeheader=0x7f120fc4;
	public static final int wp_testdetail_resultedon=0x7f120fc5;
	public static final int wp_testdetail_results_row_title=0x7f120fc6;
	public static final int wp_testdetail_transcriptionstitle=0x7f120fc7;
	public static final int wp_testdetail_valueheader=0x7f120fc8;
	public static final int wp_testresults_empty=0x7f120fc9;
	public static final int wp_testresults_no_ordering_provider=0x7f120fca;
	public static final int wp_testresults_title=0x7f120fcb;
	public static final int wp_titldemychartactivity_nosdcard=0x7f120fcc;
	public static final int wp_titledmychartactivity_iconmenuchoose=0x7f120fcd;
	public static final int wp_titledmychartactivity_iconmenuphoto=0x7f120fce;
	public static final int wp_titledmychartactivity_logout=0x7f120fcf;
	public static final int wp_today=0x7f120fd0;
	public static final int wp_todo_admission_banner=0x7f120fd1;
	public static final int wp_todo_alert_timezone_diff=0x7f120fd2;
	public static final int wp_todo_alert_timezone_diff_dismiss=0x7f120fd3;
	public static final int wp_todo_alert_timezone_diff_header=0x7f120fd4;
	public static final int wp_todo_alert_timezone_diff_subject=0x7f120fd5;
	public static final int wp_todo_alert_timezone_diff_toast=0x7f120fd6;
	public static final int wp_todo_alert_timezone_diff_toast_subject=0x7f120fd7;
	public static final int wp_todo_alert_timezone_diff_update=0x7f120fd8;
	public static final int wp_todo_appointment_echeckin=0x7f120fd9;
	public static final int wp_todo_appointment_panel_visit_title_more_than_two_component_appointments=0x7f120fda;
	public static final int wp_todo_appointment_panel_visit_title_two_component_appointments=0x7f120fdb;
	public static final int wp_todo_bottom_sheet_answer_questionnaire_header_text=0x7f120fdc;
	public static final int wp_todo_bottom_sheet_answer_questionnaire_helper_text=0x7f120fdd;
	public static final int wp_todo_bottom_sheet_hide_accessibility_text=0x7f120fde;
	public static final int wp_todo_bottom_sheet_record_symptom_header_text=0x7f120fdf;
	public static final int wp_todo_bottom_sheet_record_symptom_helper_text=0x7f120fe0;
	public static final int wp_todo_bottom_sheet_toggle_accessibility_hint_text=0x7f120fe1;
	public static final int wp_todo_bottomsheet_create_task_helper_text=0x7f120fe2;
	public static final int wp_todo_bottomsheet_manage_reminders_helper_text=0x7f120fe3;
	public static final int wp_todo_bottomsheet_show_finished_tasks_header_text=0x7f120fe4;
	public static final int wp_todo_bottomsheet_show_finished_tasks_helper_text=0x7f120fe5;
	public static final int wp_todo_change_accessibility_unread=0x7f120fe6;
	public static final int wp_todo_change_message_sent_detail=0x7f120fe7;
	public static final int wp_todo_change_message_sent_recipient_default_message=0x7f120fe8;
	public static final int wp_todo_change_message_sent_recipient_default_title=0x7f120fe9;
	public static final int wp_todo_change_message_sent_recipient_title=0x7f120fea;
	public static final int wp_todo_change_message_sent_title=0x7f120feb;
	public static final int wp_todo_change_provider_pcp=0x7f120fec;
	public static final int wp_todo_change_send_message=0x7f120fed;
	public static final int wp_todo_change_task_added_detail=0x7f120fee;
	public static final int wp_todo_change_task_added_title=0x7f120fef;
	public static final int wp_todo_changes_activity=0x7f120ff0;
	public static final int wp_todo_changes_details_message_sent_clinic=0x7f120ff1;
	public static final int wp_todo_changes_details_message_sent_recipient=0x7f120ff2;
	public static final int wp_todo_changes_details_next_steps=0x7f120ff3;
	public static final int wp_todo_changes_details_task_changes=0x7f120ff4;
	public static final int wp_todo_changes_details_why_the_change=0x7f120ff5;
	public static final int wp_todo_changes_header=0x7f120ff6;
	public static final int wp_todo_changes_title=0x7f120ff7;
	/**
	 * Worked offset: this is entry 141 after 0x7f120f6b, so 3947 + 141 = 4088 = 0xff8, which
	 * matches 0x7f120ff8.
	 */
	public static final int wp_todo_complete=0x7f120ff8;
	public static final int wp_todo_contact_clinic_for_hm_request_appointment=0x7f120ff9;
	public static final int wp_todo_default_visit_string=0x7f120ffa;
	public static final int wp_todo_ed_banner=0x7f120ffb;
	public static final int wp_todo_education_message_body=0x7f120ffc;
	public static final int wp_todo_education_question=0x7f120ffd;
	public static final int wp_todo_education_question_contact=0x7f120ffe;
	public static final int wp_todo_education_question_subject=0x7f120fff;
	/**
	 * 0x7f120fff + 1 carries into the next hex digit and gives 0x7f121000, so the run stays
	 * unbroken even though the written digits change sharply.
	 */
	public static final int wp_todo_education_status_questions=0x7f121000;
	public static final int wp_todo_education_status_understanding=0x7f121001;
	public static final int wp_todo_education_title=0x7f121002;
	public static final int wp_todo_empty=0x7f121003;
	public static final int wp_todo_empty_all_set=0x7f121004;
	public static final int wp_todo_empty_create_task=0x7f121005;
	public static final int wp_todo_empty_no_tasks=0x7f121006;
	public static final int wp_todo_error_loading=0x7f121007;
	public static final int wp_todo_error_loading_changes=0x7f121008;
	public static final int wp_todo_error_loading_time_zone=0x7f121009;
	public static final int wp_todo_evisit_not_submitted=0x7f12100a;
	public static final int wp_todo_evisit_pinit=0x7f12100b;
	public static final int wp_todo_evisit_submitted=0x7f12100c;
	public static final int wp_todo_evisit_unread_response=0x7f12100d;
	public static final int wp_todo_future_task_list_header=0x7f12100e;
	public static final int wp_todo_future_task_list_link=0x7f12100f;
	public static final int wp_todo_healthAdvisory_addressed=0x7f121010;
	public static final int wp_todo_healthAdvisory_addressed_on=0x7f121011;
	public static final int wp_todo_healthAdvisory_completed=0x7f121012;
	public static final int wp_todo_healthAdvisory_completed_on=0x7f121013;
	public static final int wp_todo_healthAdvisory_due_on=0x7f121014;
	public static final int wp_todo_healthAdvisory_due_since=0x7f121015;
	public static final int wp_todo_healthAdvisory_due_soon=0x7f121016;
	public static final int wp_todo_healthAdvisory_last_done_on=0x7f121017;
	public static final int wp_todo_healthAdvisory_last_submitted=0x7f121018;
	public static final int wp_todo_healthAdvisory_mark_as_complete_button_title=0x7f121019;
	public static final int wp_todo_healthAdvisory_not_due=0x7f12101a;
	public static final int wp_todo_healthAdvisory_not_due_until=0x7f12101b;
	public static final int wp_todo_healthAdvisory_not_due_yet=0x7f12101c;
	public static final int wp_todo_healthAdvisory_overdue_since=0x7f12101d;
	public static final int wp_todo_healthAdvisory_pending_update=0x7f12101e;
	public static final int wp_todo_healthAdvisory_postponed=0x7f12101f;
	public static final int wp_todo_healthAdvisory_postponed_until=0x7f121020;
	public static final int wp_todo_healthAdvisory_schedule_button_title=0x7f121021;
	public static final int wp_todo_healthAdvisory_scheduled_appointment_for=0x7f121022;
	public static final int wp_todo_hm_schedule_appt_accessibility=0x7f121023;
	public static final int wp_todo_manage_notification_groups_empty=0x7f121024;
	public static final int wp_todo_manage_notification_groups_no_access=0x7f121025;
	public static final int wp_todo_manage_reminders=0x7f121026;
	public static final int wp_todo_meds_anticoag_order_instructions=0x7f121027;
	public static final int wp_todo_meds_common_name=0x7f121028;
	public static final int wp_todo_meds_empty_default_description=0x7f121029;
	public static final int wp_todo_meds_empty_names_default_title=0x7f12102a;
	public static final int wp_todo_meds_generic_name=0x7f12102b;
	public static final int wp_todo_medscoach_bucket_status_all_med_remains=0x7f12102c;
	public static final int wp_todo_medscoach_bucket_status_all_med_taken=0x7f12102d;
	public static final int wp_todo_medscoach_bucket_status_all_meds_nottaken_and_remaining=0x7f12102e;
	public static final int wp_todo_medscoach_bucket_status_all_meds_taken_and_nottaken=0x7f12102f;
	public static final int wp_todo_medscoach_bucket_status_all_meds_taken_and_remaining=0x7f121030;
	public static final int wp_todo_medscoach_bucket_status_all_meds_taken_nottaken_and_remaining=0x7f121031;
	public static final int wp_todo_medscoach_bucket_status_no_med_taken=0x7f121032;
	public static final int wp_todo_medscoach_footer_warning=0x7f121033;
	public static final int wp_todo_medscoach_marknumtaken_button=0x7f121034;
	public static final int wp_todo_medscoach_medication_subtitle_date=0x7f121035;
	public static final int wp_todo_medscoach_medication_title=0x7f121036;
	public static final int wp_todo_medscoach_medsbucket_title=0x7f121037;
	public static final int wp_todo_medscoach_title=0x7f121038;
	public static final int wp_todo_medsgroup_instruction=0x7f121039;
	public static final int wp_todo_medsgroup_instruction_anticoag=0x7f12103a;
	public static final int wp_todo_medsgroup_title_reminder=0x7f12103b;
	public static final int wp_todo_more_tab_title=0x7f12103c;
	public static final int wp_todo_nice_work=0x7f12103d;
	public static final int wp_todo_no_changes=0x7f12103e;
	public static final int wp_todo_no_more_tasks=0x7f12103f;
	public static final int wp_todo_no_tasks_today=0x7f121040;
	public static final int wp_todo_notification_category_name=0x7f121041;
	public static final int wp_todo_overdue_label=0x7f121042;
	public static final int wp_todo_overdue_label_yesterday=0x7f121043;
	public static final int wp_todo_overdue_task_list_header=0x7f121044;
	public static final int wp_todo_overdue_task_list_link=0x7f121045;
	public static final int wp_todo_overdue_task_list_link_with_actionable_tasks=0x7f121046;
	public static final int wp_todo_patientcreatedtask_accessibility_delete=0x7f121047;
	public static final int wp_todo_patientcreatedtask_accessibility_edit=0x7f121048;
	public static final int wp_todo_patientcreatedtask_accessibility_when=0x7f121049;
	public static final int wp_todo_patientcreatedtask_create=0x7f12104a;
	public static final int wp_todo_patientcreatedtask_create_date=0x7f12104b;
	public static final int wp_todo_patientcreatedtask_create_description=0x7f12104c;
	public static final int wp_todo_patientcreatedtask_create_header=0x7f12104d;
	public static final int wp_todo_patientcreatedtask_create_name=0x7f12104e;
	public static final int wp_todo_patientcreatedtask_create_no_recurrence=0x7f12104f;
	public static final int wp_todo_patientcreatedtask_create_recurrence=0x7f121050;
	public static final int wp_todo_patientcreatedtask_create_recurrence_label=0x7f121051;
	public static final int wp_todo_patientcreatedtask_create_save=0x7f121052;
	public static final int wp_todo_patientcreatedtask_create_submit=0x7f121053;
	public static final int wp_todo_patientcreatedtask_create_submit_error_description=0x7f121054;
	public static final int wp_todo_patientcreatedtask_create_submit_error_name=0x7f121055;
	public static final int wp_todo_patientcreatedtask_create_submit_fail=0x7f121056;
	public static final int wp_todo_patientcreatedtask_create_success=0x7f121057;
	public static final int wp_todo_patientcreatedtask_create_time=0x7f121058;
	public static final int wp_todo_patientcreatedtask_create_when=0x7f121059;
	public static final int wp_todo_patientcreatedtask_delete_body=0x7f12105a;
	public static final int wp_todo_patientcreatedtask_delete_cancel=0x7f12105b;
	public static final int wp_todo_patientcreatedtask_delete_confirm=0x7f12105c;
	public static final int wp_todo_patientcreatedtask_delete_fail=0x7f12105d;
	public static final int wp_todo_patientcreatedtask_delete_success=0x7f12105e;
	public static final int wp_todo_patientcreatedtask_delete_title=0x7f12105f;
	public static final int wp_todo_patientcreatedtask_done=0x7f121060;
	public static final int wp_todo_patientcreatedtask_nextduedate=0x7f121061;
	public static final int wp_todo_patientcreatedtasks=0x7f121062;
	public static final int wp_todo_patientcreatedtasks_empty=0x7f121063;
	public static final int wp_todo_patientcreatedtasks_empty_proxy=0x7f121064;
	public static final int wp_todo_patientcreatedtasks_proxy=0x7f121065;
	public static final int wp_todo_personalize_frequency_once_daily=0x7f121066;
	public static final int wp_todo_personalize_frequency_remind_me_at=0x7f121067;
	public static final int wp_todo_personalize_frequency_section_title=0x7f121068;
	public static final int wp_todo_personalize_frequency_when_my_tasks_due=0x7f121069;
	public static final int wp_todo_personalize_frequency_when_patient_tasks_due=0x7f12106a;
	public static final int wp_todo_personalize_group_task_section_title=0x7f12106b;
	public static final int wp_todo_personalize_notification_edit_text=0x7f12106c;
	public static final int wp_todo_personalize_notification_settings_helptext=0x7f12106d;
	public static final int wp_todo_personalize_notification_settings_helptext_patient=0x7f12106e;
	public static final int wp_todo_personalize_onoff_no_security=0x7f12106f;
	public static final int wp_todo_personalize_onoff_reminder_off_helptext=0x7f121070;
	public static final int wp_todo_personalize_onoff_reminder_off_helptext_patient=0x7f121071;
	public static final int wp_todo_personalize_onoff_send_me_reminders=0x7f121072;
	public static final int wp_todo_personalize_onoff_send_patient_reminders=0x7f121073;
	public static final int wp_todo_personalize_onoff_unable_to_load_settings=0x7f121074;
	public static final int wp_todo_personalize_reminder_act_title=0x7f121075;
	public static final int wp_todo_personalize_reminder_schedule_act_title=0x7f121076;
	public static final int wp_todo_personalize_save_failed=0x7f121077;
	public static final int wp_todo_personalize_schedule_helptext=0x7f121078;
	public static final int wp_todo_personalize_schedule_helptext_patient=0x7f121079;
	public static final int wp_todo_personalize_schedule_manage_my_schedule=0x7f12107a;
	public static final int wp_todo_personalize_schedule_manage_patient_schedule=0x7f12107b;
	public static final int wp_todo_personalize_service_load_notification_settings_failed=0x7f12107c;
	public static final int wp_todo_personalize_service_save_notification_settings_failed=0x7f12107d;
	public static final int wp_todo_personalize_task_type_appointments=0x7f12107e;
	public static final int wp_todo_personalize_task_type_education=0x7f12107f;
	public static final int wp_todo_personalize_task_type_flowsheet=0x7f121080;
	public static final int wp_todo_personalize_task_type_general=0x7f121081;
	public static final int wp_todo_personalize_task_type_medications=0x7f121082;
	public static final int wp_todo_personalize_task_type_questionnaires=0x7f121083;
	public static final int wp_todo_personalize_task_type_section_title=0x7f121084;
	public static final int wp_todo_personalize_timepicker_cancel=0x7f121085;
	public static final int wp_todo_popup_close_accessibility=0x7f121086;
	public static final int wp_todo_popup_save=0x7f121087;
	public static final int wp_todo_progressArc_accessibilityText=0x7f121088;
	public static final int wp_todo_progress_completion_accessibility_label=0x7f121089;
	public static final int wp_todo_progress_error_loading_task_data=0x7f12108a;
	public static final int wp_todo_progress_no_task_data_found=0x7f12108b;
	public static final int wp_todo_progress_range_last_month=0x7f12108c;
	public static final int wp_todo_progress_range_last_three_months=0x7f12108d;
	public static final int wp_todo_progress_range_last_week=0x7f12108e;
	public static final int wp_todo_progress_subtitle_no_tasks=0x7f12108f;
	public static final int wp_todo_progress_tasks_due_today=0x7f121090;
	public static final int wp_todo_progress_title=0x7f121091;
	public static final int wp_todo_progress_title_category_appointments=0x7f121092;
	public static final int wp_todo_progress_title_category_education=0x7f121093;
	public static final int wp_todo_progress_title_category_flowsheets=0x7f121094;
	public static final int wp_todo_progress_title_category_general=0x7f121095;
	public static final int wp_todo_progress_title_category_medications=0x7f121096;
	public static final int wp_todo_progress_title_category_overall=0x7f121097;
	public static final int wp_todo_progress_title_category_questionnaires=0x7f121098;
	public static final int wp_todo_questionnaire_submitted=0x7f121099;
	public static final int wp_todo_questionnaires_list_activity_title=0x7f12109a;
	public static final int wp_todo_questionnaires_list_empty_text=0x7f12109b;
	public static final int wp_todo_questionnaires_list_view_controller_title=0x7f12109c;
	public static final int wp_todo_reload=0x7f12109d;
	public static final int wp_todo_reminder_group_afternoon=0x7f12109e;
	public static final int wp_todo_reminder_group_as_needed=0x7f12109f;
	public static final int wp_todo_reminder_group_bedtime=0x7f1210a0;
	public static final int wp_todo_reminder_group_byendofday=0x7f1210a1;
	/**
	 * 0x7f1210a2 closes the tab-indented block. The decimal block below continues from 0x7f1210a3,
	 * apart from the one out-of-order entry.
	 */
	public static final int wp_todo_reminder_group_evening=0x7f1210a2;

    /**
     * Out of value order. 2131886860 − 2131886080 = 780 = 0x30c, so this is 0x7f12030c. That value
     * falls between the 0x7f1202ed and 0x7f1207e7 constants far above, not between its neighbours
     * 0x7f1210a2 and 0x7f1210a3. Code that assumes declaration order is value order would misplace
     * it.
     */
    public static final int navigation_item_mychart = 2131886860;

    /**
     * Switches to decimal literals with aligned equals signs. 2131890339 − 2131886080 = 4259 =
     * 0x10a3, exactly one above 0x7f1210a2. From here the 309 constants to the end climb by one,
     * from 2131890339 to 2131890647.
     */
    public static final int wp_todo_reminder_group_midday                                  = 2131890339;
    public static final int wp_todo_reminder_group_morning                                 = 2131890340;
    public static final int wp_todo_reminder_group_other                                   = 2131890341;
    public static final int wp_todo_reminder_group_overdue                                 = 2131890342;
    public static final int wp_todo_reminders_help_text                                    = 2131890343;
    public static final int wp_todo_save_menu                                              = 2131890344;
    public static final int wp_todo_service_puttask_failed                                 = 2131890345;
    public static final int wp_todo_service_puttimezone_failed                             = 2131890346;
    public static final int wp_todo_service_puttimezone_notification_succeed               = 2131890347;
    public static final int wp_todo_settings_footer_servicefailed                          = 2131890348;
    public static final int wp_todo_task_done                                              = 2131890349;
    public static final int wp_todo_task_filter_option_menu                                = 2131890350;
    public static final int wp_todo_task_filter_options_finished                           = 2131890351;
    public static final int wp_todo_task_filter_options_finished_off_accessibilityText     = 2131890352;
    public static final int wp_todo_task_filter_options_finished_on_accessibilityText      = 2131890353;
    public static final int wp_todo_task_filter_options_hide_accessibilityText             = 2131890354;
    public static final int wp_todo_task_flowsheet_nil_threshold_accessibility             = 2131890355;
    public static final int wp_todo_task_flowsheet_threshold                               = 2131890356;
    public static final int wp_todo_task_flowsheet_threshold_accessibility                 = 2131890357;
    public static final int wp_todo_task_not_done                                          = 2131890358;
    public static final int wp_todo_task_status_text                                       = 2131890359;
    public static final int wp_todo_task_undo                                              = 2131890360;
    public static final int wp_todo_tasks_completed                                        = 2131890361;
    public static final int wp_todo_tasks_title                                            = 2131890362;
    public static final int wp_todo_thanks                                                 = 2131890363;
    public static final int wp_todo_timezonelist_empty                                     = 2131890364;
    public static final int wp_todo_timezonelist_header_current                            = 2131890365;
    public static final int wp_todo_timezonelist_header_other                              = 2131890366;
    public static final int wp_todo_timezonelist_header_selected                           = 2131890367;
    public static final int wp_todo_timezonelist_header_selected_subject                   = 2131890368;
    public static final int wp_todo_timezonelist_searchbar_placeholder                     = 2131890369;
    public static final int wp_todo_timezonelist_selected                                  = 2131890370;
    public static final int wp_todo_timezoneselection_footer                               = 2131890371;
    public static final int wp_todo_title                                                  = 2131890372;
    public static final int wp_todo_title_notificationtimezone                             = 2131890373;
    public static final int wp_todo_toggle_alertwhentimezonediffers                        = 2131890374;
    public static final int wp_todo_toggle_alertwhentimezonediffers_footer                 = 2131890375;
    public static final int wp_todo_toggle_alertwhentimezonediffers_footer_subject         = 2131890376;
    public static final int wp_todo_toggle_alertwhentimezonediffers_subject                = 2131890377;
    /**
     * To turn any decimal value here into hex, subtract 2131886080 and convert the rest:
     * 2131890378 − 2131886080 = 4298 = 0x10ca, which gives 0x7f1210ca.
     */
    public static final int wp_tomorrow                                                    = 2131890378;
    public static final int wp_tool_tops_clear_cookies                                     = 2131890379;
    public static final int wp_tool_tops_clear_logout_request                              = 2131890380;
    public static final int wp_tool_tops_clear_manager                                     = 2131890381;
    public static final int wp_tool_tops_fast_keep_alive                                   = 2131890382;
    public static final int wp_tool_tops_no_cache_urls                                     = 2131890383;
    public static final int wp_touchid_accessibility_text                                  = 2131890384;
    public static final int wp_touchid_login_popup_message                                 = 2131890385;
    public static final int wp_track_my_health_manage_connections                          = 2131890386;
    public static final int wp_track_my_health_title                                       = 2131890387;
    public static final int wp_trackmyhealth_acc_add_readings_btn                          = 2131890388;
    public static final int wp_trackmyhealth_acc_bp_readings_label                         = 2131890389;
    public static final int wp_trackmyhealth_acc_diastolic_text                            = 2131890390;
    public static final int wp_trackmyhealth_acc_display_month                             = 2131890391;
    public static final int wp_trackmyhealth_acc_display_range                             = 2131890392;
    public static final int wp_trackmyhealth_acc_display_range_today                       = 2131890393;
    public static final int wp_trackmyhealth_acc_display_today                             = 2131890394;
    public static final int wp_trackmyhealth_acc_display_week                              = 2131890395;
    public static final int wp_trackmyhealth_acc_display_year                              = 2131890396;
    public static final int wp_trackmyhealth_acc_healthapp_is_syncing                      = 2131890397;
    public static final int wp_trackmyhealth_acc_healthapp_sync                            = 2131890398;
    public static final int wp_trackmyhealth_acc_no_reading_value                          = 2131890399;
    public static final int wp_trackmyhealth_acc_reading_value                             = 2131890400;
    public static final int wp_trackmyhealth_acc_row_summary                               = 2131890401;
    public static final int wp_trackmyhealth_acc_row_summary_no_reading                    = 2131890402;
    public static final int wp_trackmyhealth_acc_systolic_text                             = 2131890403;
    public static final int wp_trackmyhealth_acc_tap_for_details                           = 2131890404;
    public static final int wp_trackmyhealth_accessibility_blood_pressure_reading          = 2131890405;
    public static final int wp_trackmyhealth_after_meal                                    = 2131890406;
    public static final int wp_trackmyhealth_basal                                         = 2131890407;
    public static final int wp_trackmyhealth_basal_daily                                   = 2131890408;
    public static final int wp_trackmyhealth_basal_hourly                                  = 2131890409;
    public static final int wp_trackmyhealth_basal_insulin_delivery                        = 2131890410;
    public static final int wp_trackmyhealth_basal_monthly                                 = 2131890411;
    public static final int wp_trackmyhealth_before_meal                                   = 2131890412;
    public static final int wp_trackmyhealth_bolus                                         = 2131890413;
    public static final int wp_trackmyhealth_bolus_daily                                   = 2131890414;
    public static final int wp_trackmyhealth_bolus_hourly                                  = 2131890415;
    public static final int wp_trackmyhealth_bolus_insulin_delivery                        = 2131890416;
    public static final int wp_trackmyhealth_bolus_monthly                                 = 2131890417;
    public static final int wp_trackmyhealth_flowsheet_cell_contains_abnormal_data         = 2131890418;
    public static final int wp_trackmyhealth_flowsheet_cell_reading                        = 2131890419;
    public static final int wp_trackmyhealth_flowsheet_cell_reading_metadata               = 2131890420;
    public static final int wp_trackmyhealth_flowsheet_cell_reading_metadata_new           = 2131890421;
    public static final int wp_trackmyhealth_flowsheet_cell_reading_new                    = 2131890422;
    public static final int wp_trackmyhealth_glucose_graph_help_text                       = 2131890423;
    public static final int wp_trackmyhealth_glucose_meal_time                             = 2131890424;
    public static final int wp_trackmyhealth_insulin_delivery                              = 2131890425;
    public static final int wp_trackmyhealth_link_row_name_basal_body_temperature          = 2131890426;
    public static final int wp_trackmyhealth_link_row_name_downhill_snow_sports_distance   = 2131890427;
    public static final int wp_trackmyhealth_link_row_name_environmental_sound_levels      = 2131890428;
    public static final int wp_trackmyhealth_link_row_name_exercise_minutes                = 2131890429;
    public static final int wp_trackmyhealth_link_row_name_headphone_audio_levels          = 2131890430;
    public static final int wp_trackmyhealth_link_row_name_heart_rate_variability          = 2131890431;
    public static final int wp_trackmyhealth_link_row_name_high_heart_rate_event           = 2131890432;
    public static final int wp_trackmyhealth_link_row_name_irregular_heart_rhythm_event    = 2131890433;
    public static final int wp_trackmyhealth_link_row_name_low_heart_rate_event            = 2131890434;
    public static final int wp_trackmyhealth_link_row_name_mindful_minutes                 = 2131890435;
    public static final int wp_trackmyhealth_link_row_name_pushes                          = 2131890436;
    public static final int wp_trackmyhealth_link_row_name_resting_heart_rate              = 2131890437;
    public static final int wp_trackmyhealth_link_row_name_stand_minutes                   = 2131890438;
    public static final int wp_trackmyhealth_link_row_name_swimming_distance               = 2131890439;
    public static final int wp_trackmyhealth_link_row_name_swimming_strokes                = 2131890440;
    public static final int wp_trackmyhealth_link_row_name_toothbrushing                   = 2131890441;
    public static final int wp_trackmyhealth_link_row_name_uv_index                        = 2131890442;
    public static final int wp_trackmyhealth_link_row_name_vo2_max                         = 2131890443;
    public static final int wp_trackmyhealth_link_row_name_waist_circumference             = 2131890444;
    public static final int wp_trackmyhealth_link_row_name_walking_heart_rate_average      = 2131890445;
    public static final int wp_trackmyhealth_link_row_name_water                           = 2131890446;
    public static final int wp_trackmyhealth_link_row_name_wheelchair_distance             = 2131890447;
    public static final int wp_trackmyhealth_max_exercise_test                             = 2131890448;
    public static final int wp_trackmyhealth_non_exercise_prediction                       = 2131890449;
    public static final int wp_trackmyhealth_show_daily_trends                             = 2131890450;
    public static final int wp_trackmyhealth_submax_exercise_prediction                    = 2131890451;
    public static final int wp_trackmyhealth_units                                         = 2131890452;
    public static final int wp_trackmyhealth_vo2_max_test_type_name                        = 2131890453;
    public static final int wp_treatment_team_activity_title                               = 2131890454;
    /**
     * Offset check in the decimal run: this is entry 116 after 2131890339, so 2131890339 + 116 =
     * 2131890455, which matches the literal.
     */
    public static final int wp_two_factor_authenticate_code_button                         = 2131890455;
    public static final int wp_two_factor_authentication_instructions_email                = 2131890456;
    public static final int wp_two_factor_authentication_instructions_sms                  = 2131890457;
    public static final int wp_two_factor_authentication_instructions_with_receiving_location = 2131890458;
    public static final int wp_two_factor_authentication_prompt                            = 2131890459;
    public static final int wp_two_factor_authentication_success_accessibility_announcement = 2131890460;
    public static final int wp_two_factor_authentication_title                             = 2131890461;
    public static final int wp_two_factor_code_entry_hint                                  = 2131890462;
    public static final int wp_two_factor_delivery_selection_instructions_login            = 2131890463;
    public static final int wp_two_factor_delivery_selection_instructions_opt_in           = 2131890464;
    public static final int wp_two_factor_delivery_selection_prompt                        = 2131890465;
    public static final int wp_two_factor_delivery_selection_title                         = 2131890466;
    public static final int wp_two_factor_email_hint                                       = 2131890467;
    public static final int wp_two_factor_email_label                                      = 2131890468;
    public static final int wp_two_factor_enrollment_begin_button                          = 2131890469;
    public static final int wp_two_factor_enrollment_continue_button                       = 2131890470;
    public static final int wp_two_factor_enrollment_instructions_optional                 = 2131890471;
    public static final int wp_two_factor_enrollment_instructions_required                 = 2131890472;
    public static final int wp_two_factor_enrollment_skip_button                           = 2131890473;
    public static final int wp_two_factor_enrollment_title                                 = 2131890474;
    public static final int wp_two_factor_enrollment_warning_cancel_button                 = 2131890475;
    public static final int wp_two_factor_enrollment_warning_confirm_button                = 2131890476;
    public static final int wp_two_factor_enrollment_warning_message                       = 2131890477;
    public static final int wp_two_factor_enrollment_warning_title                         = 2131890478;
    public static final int wp_two_factor_error_account_disabled_message                   = 2131890479;
    public static final int wp_two_factor_error_account_disabled_title                     = 2131890480;
    public static final int wp_two_factor_error_code_expired                               = 2131890481;
    public static final int wp_two_factor_error_incorrect_password                         = 2131890482;
    public static final int wp_two_factor_error_invalid_email                              = 2131890483;
    public static final int wp_two_factor_error_invalid_phone                              = 2131890484;
    public static final int wp_two_factor_error_must_logout_message_code                   = 2131890485;
    public static final int wp_two_factor_error_must_logout_message_password               = 2131890486;
    public static final int wp_two_factor_error_must_logout_title                          = 2131890487;
    public static final int wp_two_factor_error_send_code_failure                          = 2131890488;
    public static final int wp_two_factor_error_unknown                                    = 2131890489;
    public static final int wp_two_factor_error_wrong_code                                 = 2131890490;
    public static final int wp_two_factor_missing_contact_info_instructions_p1             = 2131890491;
    public static final int wp_two_factor_missing_contact_info_instructions_p2_postlogin   = 2131890492;
    public static final int wp_two_factor_missing_contact_info_instructions_p2_prelogin    = 2131890493;
    public static final int wp_two_factor_missing_contact_info_title                       = 2131890494;
    public static final int wp_two_factor_onboarding_button                                = 2131890495;
    public static final int wp_two_factor_onboarding_explanation                           = 2131890496;
    public static final int wp_two_factor_onboarding_step_one                              = 2131890497;
    public static final int wp_two_factor_onboarding_step_one_accessibility_label          = 2131890498;
    public static final int wp_two_factor_onboarding_step_one_email                        = 2131890499;
    public static final int wp_two_factor_onboarding_step_one_phone                        = 2131890500;
    public static final int wp_two_factor_onboarding_step_three                            = 2131890501;
    public static final int wp_two_factor_onboarding_step_three_accessibility_label        = 2131890502;
    public static final int wp_two_factor_onboarding_step_two                              = 2131890503;
    public static final int wp_two_factor_onboarding_step_two_accessibility_label          = 2131890504;
    public static final int wp_two_factor_onboarding_title                                 = 2131890505;
    public static final int wp_two_factor_opt_in_confirm_reminder_opt_in                   = 2131890506;
    public static final int wp_two_factor_opt_in_confirm_reminder_opt_out                  = 2131890507;
    public static final int wp_two_factor_opt_in_confirm_subtitle_opt_in                   = 2131890508;
    public static final int wp_two_factor_opt_in_confirm_subtitle_opt_out                  = 2131890509;
    public static final int wp_two_factor_opt_in_confirm_title                             = 2131890510;
    public static final int wp_two_factor_opt_in_finish_button                             = 2131890511;
    public static final int wp_two_factor_opt_in_setting_description                       = 2131890512;
    public static final int wp_two_factor_opt_in_setting_title                             = 2131890513;
    public static final int wp_two_factor_password_hint                                    = 2131890514;
    public static final int wp_two_factor_password_label                                   = 2131890515;
    public static final int wp_two_factor_phone_hint                                       = 2131890516;
    public static final int wp_two_factor_phone_label                                      = 2131890517;
    public static final int wp_two_factor_resend_code_button                               = 2131890518;
    public static final int wp_two_factor_resend_code_confirmation_email                   = 2131890519;
    public static final int wp_two_factor_resend_code_confirmation_sms                     = 2131890520;
    public static final int wp_two_factor_resend_code_confirmation_with_receiving_location = 2131890521;
    public static final int wp_two_factor_resend_code_label                                = 2131890522;
    public static final int wp_two_factor_send_code_email_button                           = 2131890523;
    public static final int wp_two_factor_send_code_sms_button                             = 2131890524;
    public static final int wp_two_factor_sms_privacy_policy_button                        = 2131890525;
    public static final int wp_two_factor_sms_terms_and_conditions_button                  = 2131890526;
    public static final int wp_two_factor_trust_device_switch_label                        = 2131890527;
    public static final int wp_two_factor_verify_info_continue_button                      = 2131890528;
    public static final int wp_two_factor_verify_info_instructions                         = 2131890529;
    public static final int wp_two_factor_verify_info_instructions_password_only           = 2131890530;
    public static final int wp_two_factor_verify_info_prompt                               = 2131890531;
    public static final int wp_two_factor_verify_info_prompt_password_only                 = 2131890532;
    public static final int wp_two_factor_verify_info_title                                = 2131890533;
    /**
     * wp_twofactor_title (2131890547) and wp_two_factor_authentication_title (2131890461) are
     * separate IDs 86 apart, so the older-looking and newer-looking name styles do not share
     * values.
     */
    public static final int wp_twofactor_choosemethod                                      = 2131890534;
    public static final int wp_twofactor_codeexpired                                       = 2131890535;
    public static final int wp_twofactor_codeplaceholder                                   = 2131890536;
    public static final int wp_twofactor_emptyinput                                        = 2131890537;
    public static final int wp_twofactor_incorrectinput                                    = 2131890538;
    public static final int wp_twofactor_nocontactmethods                                  = 2131890539;
    public static final int wp_twofactor_resendcode                                        = 2131890540;
    public static final int wp_twofactor_sendemail                                         = 2131890541;
    public static final int wp_twofactor_senderror                                         = 2131890542;
    public static final int wp_twofactor_sendtext                                          = 2131890543;
    public static final int wp_twofactor_sentcode_email                                    = 2131890544;
    public static final int wp_twofactor_sentcode_sms                                      = 2131890545;
    public static final int wp_twofactor_submit                                            = 2131890546;
    public static final int wp_twofactor_title                                             = 2131890547;
    public static final int wp_twofactor_trustdevice                                       = 2131890548;
    public static final int wp_twofactor_validateerror                                     = 2131890549;
    public static final int wp_upcoming_orders_title                                       = 2131890550;
    public static final int wp_update_email_and_phone_subtext                              = 2131890551;
    public static final int wp_use_biometric                                               = 2131890552;
    public static final int wp_utils_image_could_not_be_retrieved                          = 2131890553;
    public static final int wp_utils_permission_nevermind                                  = 2131890554;
    public static final int wp_utils_permission_set_permissions                            = 2131890555;
    public static final int wp_verifypassword_button                                       = 2131890556;
    public static final int wp_verifypassword_dialogmessage                                = 2131890557;
    public static final int wp_verifypassword_dialogtitle                                  = 2131890558;
    public static final int wp_verifypassword_error                                        = 2131890559;
    public static final int wp_verifypassword_expired_change                               = 2131890560;
    public static final int wp_verifypassword_expired_relogin                              = 2131890561;
    public static final int wp_verifypassword_hint                                         = 2131890562;
    public static final int wp_verifypassword_prompt                                       = 2131890563;
    public static final int wp_verifypassword_title                                        = 2131890564;
    public static final int wp_video_visit_banner_completed_content                        = 2131890565;
    public static final int wp_video_visit_banner_completed_title                          = 2131890566;
    public static final int wp_video_visit_banner_not_started_button_text                  = 2131890567;
    public static final int wp_video_visit_banner_not_time_content                         = 2131890568;
    public static final int wp_video_visit_banner_not_time_title                           = 2131890569;
    public static final int wp_video_visit_banner_ready_content                            = 2131890570;
    public static final int wp_video_visit_banner_ready_title                              = 2131890571;
    public static final int wp_video_visit_banner_started_button_text                      = 2131890572;
    public static final int wp_video_visit_banner_started_content                          = 2131890573;
    public static final int wp_video_visit_banner_started_title                            = 2131890574;
    public static final int wp_video_visit_banner_undefined_cannot_join_reason_content     = 2131890575;
    public static final int wp_video_visit_banner_waiting_for_notification_content         = 2131890576;
    public static final int wp_video_visit_banner_waiting_for_notification_title           = 2131890577;
    public static final int wp_video_visit_mode_text                                       = 2131890578;
    public static final int wp_video_visit_participants_title                              = 2131890579;
    public static final int wp_video_visit_queue_time_label                                = 2131890580;
    public static final int wp_videovisit_backgroundmsg                                    = 2131890581;
    public static final int wp_videovisit_notification_category_name                      = 2131890582;
    public static final int wp_videovisit_notificationonsblockedtext                       = 2131890583;
    public static final int wp_videovisit_notificationontext                               = 2131890584;
    public static final int wp_videovisit_notificationontitle                              = 2131890585;
    public static final int wp_videovisit_notificationtext                                 = 2131890586;
    public static final int wp_videovisit_notificationtitle                                = 2131890587;
    public static final int wp_videovisit_savesuccessfultoast                              = 2131890588;
    public static final int wp_videovisit_saveunsuccessfultoast                            = 2131890589;
    public static final int wp_videovisit_waitroom_backgroundmsg                           = 2131890590;
    public static final int wp_viewers_myself                                              = 2131890591;
    public static final int wp_visit_acc_cancel_visit_button                               = 2131890592;
    public static final int wp_visit_acc_map_button_string                                 = 2131890593;
    public static final int wp_visit_cancel_button_caption                                 = 2131890594;
    public static final int wp_visit_cancel_fail_explanation                               = 2131890595;
    public static final int wp_visit_cancel_fail_generic                                   = 2131890596;
    public static final int wp_visit_cancel_fail_title                                     = 2131890597;
    public static final int wp_visit_cancel_phone_alert_message                            = 2131890598;
    public static final int wp_visit_cancel_phone_alert_title                              = 2131890599;
    public static final int wp_visit_cancelled_direct_popup_message                        = 2131890600;
    public static final int wp_visit_details                                               = 2131890601;
    public static final int wp_visit_error_cancel_alert_message                            = 2131890602;
    public static final int wp_wait_list_appointment_not_scheduled_alert_message           = 2131890603;
    public static final int wp_wait_list_appointment_not_scheduled_alert_title             = 2131890604;
    public static final int wp_wait_list_decline_offer_failure_alert_message               = 2131890605;
    public static final int wp_wait_list_decline_offer_failure_alert_title                 = 2131890606;
    public static final int wp_wait_list_offer_accept_button_title                         = 2131890607;
    public static final int wp_wait_list_offer_already_accept_alert_message                = 2131890608;
    public static final int wp_wait_list_offer_already_accept_alert_title                  = 2131890609;
    public static final int wp_wait_list_offer_already_declined_alert_message              = 2131890610;
    public static final int wp_wait_list_offer_already_declined_alert_title                = 2131890611;
    public static final int wp_wait_list_offer_decline_button_title                        = 2131890612;
    public static final int wp_wait_list_offer_expired_alert_message                       = 2131890613;
    public static final int wp_wait_list_offer_keep_button_title                           = 2131890614;
    public static final int wp_wait_list_offer_new_appointment_title                       = 2131890615;
    public static final int wp_wait_list_offer_scheduled_appointment_title                 = 2131890616;
    /**
     * wp_web_yes and wp_web_no are consecutive (2131890619 and 2131890618), but no rule here ties
     * them together. Each must be referenced by its own name.
     */
    public static final int wp_web_gotobrowser                                             = 2131890617;
    public static final int wp_web_no                                                      = 2131890618;
    public static final int wp_web_yes                                                     = 2131890619;
    public static final int wp_webscheduling_requested                                     = 2131890620;
    public static final int wp_webserver_cancel                                            = 2131890621;
    public static final int wp_webserver_clearsearch_update                                = 2131890622;
    public static final int wp_webserver_filterbylocation                                  = 2131890623;
    public static final int wp_webserver_filterbylocation_update                           = 2131890624;
    public static final int wp_webserver_findinglocation                                   = 2131890625;
    public static final int wp_webserver_internationalhelptext                             = 2131890626;
    public static final int wp_webserver_locationprovider                                  = 2131890627;
    public static final int wp_webserver_nolocation                                        = 2131890628;
    public static final int wp_webserver_nosettings                                        = 2131890629;
    public static final int wp_webserver_outsidelocation                                   = 2131890630;
    public static final int wp_webserver_remove_from_defaults                              = 2131890631;
    public static final int wp_webserver_searchbox_accessibilitytext                       = 2131890632;
    public static final int wp_webserver_searchbox_currenttext                             = 2131890633;
    public static final int wp_webserver_searchbycountry                                   = 2131890634;
    public static final int wp_webserver_searchbyname                                      = 2131890635;
    public static final int wp_webserver_select                                            = 2131890636;
    public static final int wp_webserver_selectcountry                                     = 2131890637;
    public static final int wp_webserver_uselocation                                       = 2131890638;
    public static final int wp_webserver_ushelptext                                        = 2131890639;
    public static final int wp_webservers_clear                                            = 2131890640;
    public static final int wp_webservers_countrybuttondescription                         = 2131890641;
    public static final int wp_webservers_organizationcelldescription                      = 2131890642;
    public static final int wp_webservers_still_loading                                    = 2131890643;
    public static final int wp_webview_download_prompt                                     = 2131890644;
    public static final int wp_webview_downloading_toast                                   = 2131890645;
    public static final int wp_webview_not_supported                                       = 2131890646;
    /**
     * Highest value shown: 2131890647 − 2131886080 = 4567 = 0x11d7, so this is 0x7f1211d7. That is
     * still below Integer.MAX_VALUE (2147483647) by 15,593,000, so no constant in this class
     * overflows to a negative int.
     */
    public static final int yes                                                            = 2131890647;

    /**
     * The only constructor is private and empty, so code outside this class cannot create an
     * instance. Together with the final modifier, this keeps the type a holder of static values
     * only.
     */
    private R$string() {}
}
