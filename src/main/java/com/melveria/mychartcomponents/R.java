package com.melveria.mychartcomponents;

/**
 * An R class source file representing resources used by application.
 */
public final class R {
    public static final class color {
        static public final int Branding_ApplicationColorPrimary = 2131099648;

        static public final int Branding_ApplicationColorPrimaryDark = 2131099649;

        static public final int Branding_BackgroundColor = 2131099650;

        static public final int Branding_BarButtonColor = 2131099651;

        static public final int Branding_BarTextColor = 2131099652;

        static public final int Branding_BarTintColor = 2131099653;

        static public final int Branding_HeaderBackgroundColor = 2131099654;

        static public final int Branding_HeaderTextColor = 2131099655;

        static public final int Branding_InconclusiveButtonColor = 2131099656;

        static public final int Branding_LauncherIconBackground = 2131099657;

        static public final int Branding_LinkColor = 2131099658;

        static public final int Branding_LoginBackground = 2131099659;

        static public final int Branding_LoginButtonColor = 2131099660;

        static public final int Branding_LoginButtonTextColor = 2131099661;

        static public final int Branding_NegativeButtonColor = 2131099662;

        static public final int Branding_NegativeButtonTextColor = 2131099663;

        static public final int Branding_NeutralButtonColor = 2131099664;

        static public final int Branding_NeutralButtonTextColor = 2131099665;

        static public final int Branding_PositiveButtonColor = 2131099667;

        static public final int Branding_PositiveButtonTextColor = 2131099668;

        static public final int Branding_PositiveTextColor = 2131099669;

        static public final int Branding_SignUpButtonColor = 2131099670;

        static public final int Branding_SignUpButtonTextColor = 2131099671;

        static public final int Branding_StatusBarTintColor = 2131099673;

        static public final int Branding_TabBarSelectedItemColor = 2131099674;

        static public final int Branding_ThemeColor = 2131099675;

        static public final int Branding_TintColor = 2131099676;

        static public final int Branding_UnreadIndicatorColor = 2131099677;

        static public final int abc_background_cache_hint_selector_material_dark = 2131099678;

        static public final int abc_background_cache_hint_selector_material_light = 2131099679;

        static public final int abc_btn_colored_borderless_text_material = 2131099680;

        static public final int abc_btn_colored_text_material = 2131099681;

        static public final int abc_color_highlight_material = 2131099682;

        static public final int abc_decor_view_status_guard = 2131099683;

        static public final int abc_decor_view_status_guard_light = 2131099684;

        static public final int abc_hint_foreground_material_dark = 2131099685;

        static public final int abc_hint_foreground_material_light = 2131099686;

        static public final int abc_primary_text_disable_only_material_dark = 2131099687;

        static public final int abc_primary_text_disable_only_material_light = 2131099688;

        static public final int abc_primary_text_material_dark = 2131099689;

        static public final int abc_primary_text_material_light = 2131099690;

        static public final int abc_search_url_text = 2131099691;

        static public final int abc_search_url_text_normal = 2131099692;

        static public final int abc_search_url_text_pressed = 2131099693;

        static public final int abc_search_url_text_selected = 2131099694;

        static public final int abc_secondary_text_material_dark = 2131099695;

        static public final int abc_secondary_text_material_light = 2131099696;

        static public final int abc_tint_btn_checkable = 2131099697;

        static public final int abc_tint_default = 2131099698;

        static public final int abc_tint_edittext = 2131099699;

        static public final int abc_tint_seek_thumb = 2131099700;

        static public final int abc_tint_spinner = 2131099701;

        static public final int abc_tint_switch_track = 2131099702;

        static public final int accent_material_dark = 2131099703;

        static public final int accent_material_light = 2131099704;

        static public final int alert_background_gray = 2131099705;

        static public final int alert_background_red = 2131099706;

        static public final int alert_background_yellow = 2131099707;

        static public final int androidx_core_ripple_material_light = 2131099708;

        static public final int androidx_core_secondary_text_default_material_light = 2131099709;

        static public final int background_floating_material_dark = 2131099710;

        static public final int background_floating_material_light = 2131099711;

        static public final int background_material_dark = 2131099712;

        static public final int background_material_light = 2131099713;

        static public final int biometric_error_color = 2131099714;

        static public final int black = 2131099715;

        static public final int black_semi_trans = 2131099716;

        static public final int bmc_background = 2131099717;

        static public final int bmc_button = 2131099718;

        static public final int bmc_button_disabled = 2131099719;

        static public final int bmc_live = 2131099720;

        static public final int bmc_not_live = 2131099721;

        static public final int bmc_seekbar_buffered = 2131099722;

        static public final int bmc_seekbar_marker = 2131099723;

        static public final int bmc_seekbar_marker_tv = 2131099724;

        static public final int bmc_seekbar_played = 2131099725;

        static public final int bmc_seekbar_thumb_center = 2131099726;

        static public final int bmc_seekbar_thumb_outside = 2131099727;

        static public final int bmc_seekbar_track = 2131099728;

        static public final int bmc_time_text = 2131099729;

        static public final int bright_foreground_disabled_material_dark = 2131099730;

        static public final int bright_foreground_disabled_material_light = 2131099731;

        static public final int bright_foreground_inverse_material_dark = 2131099732;

        static public final int bright_foreground_inverse_material_light = 2131099733;

        static public final int bright_foreground_material_dark = 2131099734;

        static public final int bright_foreground_material_light = 2131099735;

        static public final int brightcove_black = 2131099736;

        static public final int browser_actions_bg_grey = 2131099737;

        static public final int browser_actions_divider_color = 2131099738;

        static public final int browser_actions_text_color = 2131099739;

        static public final int browser_actions_title_color = 2131099740;

        static public final int button_material_dark = 2131099741;

        static public final int button_material_light = 2131099742;

        static public final int cardview_dark_background = 2131099743;

        static public final int cardview_light_background = 2131099744;

        static public final int cardview_shadow_end_color = 2131099745;

        static public final int cardview_shadow_start_color = 2131099746;

        static public final int checkbox_themeable_attribute_color = 2131099747;

        static public final int color_chip_background = 2131099751;

        static public final int color_chip_text = 2131099752;

        static public final int color_primary_text = 2131099754;

        static public final int color_secondary_text = 2131099755;

        static public final int common_google_signin_btn_text_dark = 2131099756;

        static public final int common_google_signin_btn_text_dark_default = 2131099757;

        static public final int common_google_signin_btn_text_dark_disabled = 2131099758;

        static public final int common_google_signin_btn_text_dark_focused = 2131099759;

        static public final int common_google_signin_btn_text_dark_pressed = 2131099760;

        static public final int common_google_signin_btn_text_light = 2131099761;

        static public final int common_google_signin_btn_text_light_default = 2131099762;

        static public final int common_google_signin_btn_text_light_disabled = 2131099763;

        static public final int common_google_signin_btn_text_light_focused = 2131099764;

        static public final int common_google_signin_btn_text_light_pressed = 2131099765;

        static public final int common_google_signin_btn_tint = 2131099766;

        static public final int design_bottom_navigation_shadow_color = 2131099767;

        static public final int design_box_stroke_color = 2131099768;

        static public final int design_dark_default_color_background = 2131099769;

        static public final int design_dark_default_color_error = 2131099770;

        static public final int design_dark_default_color_on_background = 2131099771;

        static public final int design_dark_default_color_on_error = 2131099772;

        static public final int design_dark_default_color_on_primary = 2131099773;

        static public final int design_dark_default_color_on_secondary = 2131099774;

        static public final int design_dark_default_color_on_surface = 2131099775;

        static public final int design_dark_default_color_primary = 2131099776;

        static public final int design_dark_default_color_primary_dark = 2131099777;

        static public final int design_dark_default_color_primary_variant = 2131099778;

        static public final int design_dark_default_color_secondary = 2131099779;

        static public final int design_dark_default_color_secondary_variant = 2131099780;

        static public final int design_dark_default_color_surface = 2131099781;

        static public final int design_default_color_background = 2131099782;

        static public final int design_default_color_error = 2131099783;

        static public final int design_default_color_on_background = 2131099784;

        static public final int design_default_color_on_error = 2131099785;

        static public final int design_default_color_on_primary = 2131099786;

        static public final int design_default_color_on_secondary = 2131099787;

        static public final int design_default_color_on_surface = 2131099788;

        static public final int design_default_color_primary = 2131099789;

        static public final int design_default_color_primary_dark = 2131099790;

        static public final int design_default_color_primary_variant = 2131099791;

        static public final int design_default_color_secondary = 2131099792;

        static public final int design_default_color_secondary_variant = 2131099793;

        static public final int design_default_color_surface = 2131099794;

        static public final int design_error = 2131099795;

        static public final int design_fab_shadow_end_color = 2131099796;

        static public final int design_fab_shadow_mid_color = 2131099797;

        static public final int design_fab_shadow_start_color = 2131099798;

        static public final int design_fab_stroke_end_inner_color = 2131099799;

        static public final int design_fab_stroke_end_outer_color = 2131099800;

        static public final int design_fab_stroke_top_inner_color = 2131099801;

        static public final int design_fab_stroke_top_outer_color = 2131099802;

        static public final int design_icon_tint = 2131099803;

        static public final int design_snackbar_background_color = 2131099804;

        static public final int dim_foreground_disabled_material_dark = 2131099805;

        static public final int dim_foreground_disabled_material_light = 2131099806;

        static public final int dim_foreground_material_dark = 2131099807;

        static public final int dim_foreground_material_light = 2131099808;

        static public final int error_color_material_dark = 2131099809;

        static public final int error_color_material_light = 2131099810;

        static public final int exo_black_opacity_60 = 2131099811;

        static public final int exo_black_opacity_70 = 2131099812;

        static public final int exo_bottom_bar_background = 2131099813;

        static public final int exo_edit_mode_background_color = 2131099814;

        static public final int exo_error_message_background_color = 2131099815;

        static public final int exo_styled_error_message_background = 2131099816;

        static public final int exo_white = 2131099817;

        static public final int exo_white_opacity_70 = 2131099818;

        static public final int foreground_material_dark = 2131099819;

        static public final int foreground_material_light = 2131099820;

        static public final int fuchsia = 2131099821;

        static public final int gray_semi_trans = 2131099822;

        static public final int green_almost_opaque = 2131099823;

        static public final int highlighted_text_material_dark = 2131099824;

        static public final int highlighted_text_material_light = 2131099825;

        static public final int input_box_stroke = 2131099826;

        static public final int input_box_stroke_color = 2131099827;

        static public final int lighter_gray = 2131099828;

        static public final int material_blue_grey_800 = 2131099829;

        static public final int material_blue_grey_900 = 2131099830;

        static public final int material_blue_grey_950 = 2131099831;

        static public final int material_cursor_color = 2131099832;

        static public final int material_deep_teal_200 = 2131099833;

        static public final int material_deep_teal_500 = 2131099834;

        static public final int material_grey_100 = 2131099835;

        static public final int material_grey_300 = 2131099836;

        static public final int material_grey_50 = 2131099837;

        static public final int material_grey_600 = 2131099838;

        static public final int material_grey_800 = 2131099839;

        static public final int material_grey_850 = 2131099840;

        static public final int material_grey_900 = 2131099841;

        static public final int material_on_background_disabled = 2131099842;

        static public final int material_on_background_emphasis_high_type = 2131099843;

        static public final int material_on_background_emphasis_medium = 2131099844;

        static public final int material_on_primary_disabled = 2131099845;

        static public final int material_on_primary_emphasis_high_type = 2131099846;

        static public final int material_on_primary_emphasis_medium = 2131099847;

        static public final int material_on_surface_disabled = 2131099848;

        static public final int material_on_surface_emphasis_high_type = 2131099849;

        static public final int material_on_surface_emphasis_medium = 2131099850;

        static public final int material_on_surface_stroke = 2131099851;

        static public final int material_slider_active_tick_marks_color = 2131099852;

        static public final int material_slider_active_track_color = 2131099853;

        static public final int material_slider_halo_color = 2131099854;

        static public final int material_slider_inactive_tick_marks_color = 2131099855;

        static public final int material_slider_inactive_track_color = 2131099856;

        static public final int material_slider_thumb_color = 2131099857;

        static public final int material_timepicker_button_background = 2131099858;

        static public final int material_timepicker_button_stroke = 2131099859;

        static public final int material_timepicker_clock_text_color = 2131099860;

        static public final int material_timepicker_clockface = 2131099861;

        static public final int material_timepicker_modebutton_tint = 2131099862;

        static public final int mtrl_btn_bg_color_selector = 2131099906;

        static public final int mtrl_btn_ripple_color = 2131099907;

        static public final int mtrl_btn_stroke_color_selector = 2131099908;

        static public final int mtrl_btn_text_btn_bg_color_selector = 2131099909;

        static public final int mtrl_btn_text_btn_ripple_color = 2131099910;

        static public final int mtrl_btn_text_color_disabled = 2131099911;

        static public final int mtrl_btn_text_color_selector = 2131099912;

        static public final int mtrl_btn_transparent_bg_color = 2131099913;

        static public final int mtrl_calendar_item_stroke_color = 2131099914;

        static public final int mtrl_calendar_selected_range = 2131099915;

        static public final int mtrl_card_view_foreground = 2131099916;

        static public final int mtrl_card_view_ripple = 2131099917;

        static public final int mtrl_chip_background_color = 2131099918;

        static public final int mtrl_chip_close_icon_tint = 2131099919;

        static public final int mtrl_chip_surface_color = 2131099920;

        static public final int mtrl_chip_text_color = 2131099921;

        static public final int mtrl_choice_chip_background_color = 2131099922;

        static public final int mtrl_choice_chip_ripple_color = 2131099923;

        static public final int mtrl_choice_chip_text_color = 2131099924;

        static public final int mtrl_error = 2131099925;

        static public final int mtrl_fab_bg_color_selector = 2131099926;

        static public final int mtrl_fab_icon_text_color_selector = 2131099927;

        static public final int mtrl_fab_ripple_color = 2131099928;

        static public final int mtrl_filled_background_color = 2131099929;

        static public final int mtrl_filled_icon_tint = 2131099930;

        static public final int mtrl_filled_stroke_color = 2131099931;

        static public final int mtrl_indicator_text_color = 2131099932;

        static public final int mtrl_navigation_bar_colored_item_tint = 2131099933;

        static public final int mtrl_navigation_bar_colored_ripple_color = 2131099934;

        static public final int mtrl_navigation_bar_item_tint = 2131099935;

        static public final int mtrl_navigation_bar_ripple_color = 2131099936;

        static public final int mtrl_navigation_item_background_color = 2131099937;

        static public final int mtrl_navigation_item_icon_tint = 2131099938;

        static public final int mtrl_navigation_item_text_color = 2131099939;

        static public final int mtrl_on_primary_text_btn_text_color_selector = 2131099940;

        static public final int mtrl_on_surface_ripple_color = 2131099941;

        static public final int mtrl_outlined_icon_tint = 2131099942;

        static public final int mtrl_outlined_stroke_color = 2131099943;

        static public final int mtrl_popupmenu_overlay_color = 2131099944;

        static public final int mtrl_scrim_color = 2131099945;

        static public final int mtrl_tabs_colored_ripple_color = 2131099946;

        static public final int mtrl_tabs_icon_color_selector = 2131099947;

        static public final int mtrl_tabs_icon_color_selector_colored = 2131099948;

        static public final int mtrl_tabs_legacy_text_color_selector = 2131099949;

        static public final int mtrl_tabs_ripple_color = 2131099950;

        static public final int mtrl_text_btn_text_color_selector = 2131099951;

        static public final int mtrl_textinput_default_box_stroke_color = 2131099952;

        static public final int mtrl_textinput_disabled_color = 2131099953;

        static public final int mtrl_textinput_filled_box_default_background_color = 2131099954;

        static public final int mtrl_textinput_focused_box_stroke_color = 2131099955;

        static public final int mtrl_textinput_hovered_box_stroke_color = 2131099956;

        static public final int notification_action_color_filter = 2131099958;

        static public final int notification_icon_bg_color = 2131099959;

        static public final int notification_material_background_media_default_color = 2131099960;

        static public final int oh_blue = 2131099961;

        static public final int oh_dark_blue = 2131099962;

        static public final int oh_dark_gray_text = 2131099963;

        static public final int oh_dark_gray_text_with_disabled = 2131099964;

        static public final int oh_gray_85 = 2131099965;

        static public final int oh_gray_90 = 2131099966;

        static public final int oh_gray_97 = 2131099967;

        static public final int oh_green = 2131099968;

        static public final int oh_hint_text = 2131099969;

        static public final int oh_input_border = 2131099970;

        static public final int oh_login_separator = 2131099971;

        static public final int oh_med_gray2_text = 2131099972;

        static public final int oh_med_gray_text = 2131099973;

        static public final int oh_orange = 2131099974;

        static public final int oh_red = 2131099975;

        static public final int oh_shimmer_end = 2131099976;

        static public final int oh_shimmer_start = 2131099977;

        static public final int oh_text_disabled = 2131099978;

        static public final int oh_transparent_blue_bg = 2131099979;

        static public final int oh_transparent_gray_bg = 2131099980;

        static public final int oh_transparent_white_bg = 2131099981;

        static public final int places_autocomplete_error_button = 2131099982;

        static public final int places_autocomplete_error_message = 2131099983;

        static public final int places_autocomplete_fullscreen_background = 2131099984;

        static public final int places_autocomplete_list_background = 2131099985;

        static public final int places_autocomplete_prediction_primary_text = 2131099986;

        static public final int places_autocomplete_prediction_primary_text_highlight = 2131099987;

        static public final int places_autocomplete_prediction_secondary_text = 2131099988;

        static public final int places_autocomplete_progress_tint = 2131099989;

        static public final int places_autocomplete_search_hint = 2131099990;

        static public final int places_autocomplete_search_text = 2131099991;

        static public final int places_autocomplete_separator = 2131099992;

        static public final int places_text_black_alpha_26 = 2131099993;

        static public final int places_text_black_alpha_87 = 2131099994;

        static public final int places_text_white_alpha_26 = 2131099995;

        static public final int places_text_white_alpha_87 = 2131099996;

        static public final int places_ui_default_primary = 2131099997;

        static public final int places_ui_default_primary_dark = 2131099998;

        static public final int preference_fallback_accent_color = 2131099999;

        static public final int primary_button_pressed = 2131100000;

        static public final int primary_dark_material_dark = 2131100001;

        static public final int primary_dark_material_light = 2131100002;

        static public final int primary_material_dark = 2131100003;

        static public final int primary_material_light = 2131100004;

        static public final int primary_text_default_material_dark = 2131100005;

        static public final int primary_text_default_material_light = 2131100006;

        static public final int primary_text_disabled_material_dark = 2131100007;

        static public final int primary_text_disabled_material_light = 2131100008;

        static public final int quantum_amber100 = 2131100009;

        static public final int quantum_amber200 = 2131100010;

        static public final int quantum_amber300 = 2131100011;

        static public final int quantum_amber400 = 2131100012;

        static public final int quantum_amber50 = 2131100013;

        static public final int quantum_amber500 = 2131100014;

        static public final int quantum_amber600 = 2131100015;

        static public final int quantum_amber700 = 2131100016;

        static public final int quantum_amber800 = 2131100017;

        static public final int quantum_amber900 = 2131100018;

        static public final int quantum_amberA100 = 2131100019;

        static public final int quantum_amberA200 = 2131100020;

        static public final int quantum_amberA400 = 2131100021;

        static public final int quantum_amberA700 = 2131100022;

        static public final int quantum_black_100 = 2131100023;

        static public final int quantum_black_divider = 2131100024;

        static public final int quantum_black_hint_text = 2131100025;

        static public final int quantum_black_secondary_text = 2131100026;

        static public final int quantum_black_text = 2131100027;

        static public final int quantum_bluegrey100 = 2131100028;

        static public final int quantum_bluegrey200 = 2131100029;

        static public final int quantum_bluegrey300 = 2131100030;

        static public final int quantum_bluegrey400 = 2131100031;

        static public final int quantum_bluegrey50 = 2131100032;

        static public final int quantum_bluegrey500 = 2131100033;

        static public final int quantum_bluegrey600 = 2131100034;

        static public final int quantum_bluegrey700 = 2131100035;

        static public final int quantum_bluegrey800 = 2131100036;

        static public final int quantum_bluegrey900 = 2131100037;

        static public final int quantum_bluegrey950 = 2131100038;

        static public final int quantum_brown = 2131100039;

        static public final int quantum_brown100 = 2131100040;

        static public final int quantum_brown200 = 2131100041;

        static public final int quantum_brown300 = 2131100042;

        static public final int quantum_brown400 = 2131100043;

        static public final int quantum_brown50 = 2131100044;

        static public final int quantum_brown500 = 2131100045;

        static public final int quantum_brown600 = 2131100046;

        static public final int quantum_brown700 = 2131100047;

        static public final int quantum_brown800 = 2131100048;

        static public final int quantum_brown900 = 2131100049;

        static public final int quantum_cyan = 2131100050;

        static public final int quantum_cyan100 = 2131100051;

        static public final int quantum_cyan200 = 2131100052;

        static public final int quantum_cyan300 = 2131100053;

        static public final int quantum_cyan400 = 2131100054;

        static public final int quantum_cyan50 = 2131100055;

        static public final int quantum_cyan500 = 2131100056;

        static public final int quantum_cyan600 = 2131100057;

        static public final int quantum_cyan700 = 2131100058;

        static public final int quantum_cyan800 = 2131100059;

        static public final int quantum_cyan900 = 2131100060;

        static public final int quantum_cyanA100 = 2131100061;

        static public final int quantum_cyanA200 = 2131100062;

        static public final int quantum_cyanA400 = 2131100063;

        static public final int quantum_cyanA700 = 2131100064;

        static public final int quantum_deeporange = 2131100065;

        static public final int quantum_deeporange100 = 2131100066;

        static public final int quantum_deeporange200 = 2131100067;

        static public final int quantum_deeporange300 = 2131100068;

        static public final int quantum_deeporange400 = 2131100069;

        static public final int quantum_deeporange50 = 2131100070;

        static public final int quantum_deeporange500 = 2131100071;

        static public final int quantum_deeporange600 = 2131100072;

        static public final int quantum_deeporange700 = 2131100073;

        static public final int quantum_deeporange800 = 2131100074;

        static public final int quantum_deeporange900 = 2131100075;

        static public final int quantum_deeporangeA100 = 2131100076;

        static public final int quantum_deeporangeA200 = 2131100077;

        static public final int quantum_deeporangeA400 = 2131100078;

        static public final int quantum_deeporangeA700 = 2131100079;

        static public final int quantum_deeppurple = 2131100080;

        static public final int quantum_deeppurple100 = 2131100081;

        static public final int quantum_deeppurple200 = 2131100082;

        static public final int quantum_deeppurple300 = 2131100083;

        static public final int quantum_deeppurple400 = 2131100084;

        static public final int quantum_deeppurple50 = 2131100085;

        static public final int quantum_deeppurple500 = 2131100086;

        static public final int quantum_deeppurple600 = 2131100087;

        static public final int quantum_deeppurple700 = 2131100088;

        static public final int quantum_deeppurple800 = 2131100089;

        static public final int quantum_deeppurple900 = 2131100090;

        static public final int quantum_deeppurpleA100 = 2131100091;

        static public final int quantum_deeppurpleA200 = 2131100092;

        static public final int quantum_deeppurpleA400 = 2131100093;

        static public final int quantum_deeppurpleA700 = 2131100094;

        static public final int quantum_error_dark = 2131100095;

        static public final int quantum_error_light = 2131100096;

        static public final int quantum_googblue = 2131100097;

        static public final int quantum_googblue100 = 2131100098;

        static public final int quantum_googblue200 = 2131100099;

        static public final int quantum_googblue300 = 2131100100;

        static public final int quantum_googblue400 = 2131100101;

        static public final int quantum_googblue50 = 2131100102;

        static public final int quantum_googblue500 = 2131100103;

        static public final int quantum_googblue600 = 2131100104;

        static public final int quantum_googblue700 = 2131100105;

        static public final int quantum_googblue800 = 2131100106;

        static public final int quantum_googblue900 = 2131100107;

        static public final int quantum_googblueA100 = 2131100108;

        static public final int quantum_googblueA200 = 2131100109;

        static public final int quantum_googblueA400 = 2131100110;

        static public final int quantum_googblueA700 = 2131100111;

        static public final int quantum_googgreen = 2131100112;

        static public final int quantum_googgreen100 = 2131100113;

        static public final int quantum_googgreen200 = 2131100114;

        static public final int quantum_googgreen300 = 2131100115;

        static public final int quantum_googgreen400 = 2131100116;

        static public final int quantum_googgreen50 = 2131100117;

        static public final int quantum_googgreen500 = 2131100118;

        static public final int quantum_googgreen600 = 2131100119;

        static public final int quantum_googgreen700 = 2131100120;

        static public final int quantum_googgreen800 = 2131100121;

        static public final int quantum_googgreen900 = 2131100122;

        static public final int quantum_googgreenA100 = 2131100123;

        static public final int quantum_googgreenA200 = 2131100124;

        static public final int quantum_googgreenA400 = 2131100125;

        static public final int quantum_googgreenA700 = 2131100126;

        static public final int quantum_googred = 2131100127;

        static public final int quantum_googred100 = 2131100128;

        static public final int quantum_googred200 = 2131100129;

        static public final int quantum_googred300 = 2131100130;

        static public final int quantum_googred400 = 2131100131;

        static public final int quantum_googred50 = 2131100132;

        static public final int quantum_googred500 = 2131100133;

        static public final int quantum_googred600 = 2131100134;

        static public final int quantum_googred700 = 2131100135;

        static public final int quantum_googred800 = 2131100136;

        static public final int quantum_googred900 = 2131100137;

        static public final int quantum_googredA100 = 2131100138;

        static public final int quantum_googredA200 = 2131100139;

        static public final int quantum_googredA400 = 2131100140;

        static public final int quantum_googredA700 = 2131100141;

        static public final int quantum_googyellow = 2131100142;

        static public final int quantum_googyellow100 = 2131100143;

        static public final int quantum_googyellow200 = 2131100144;

        static public final int quantum_googyellow300 = 2131100145;

        static public final int quantum_googyellow400 = 2131100146;

        static public final int quantum_googyellow50 = 2131100147;

        static public final int quantum_googyellow500 = 2131100148;

        static public final int quantum_googyellow600 = 2131100149;

        static public final int quantum_googyellow700 = 2131100150;

        static public final int quantum_googyellow800 = 2131100151;

        static public final int quantum_googyellow900 = 2131100152;

        static public final int quantum_googyellowA100 = 2131100153;

        static public final int quantum_googyellowA200 = 2131100154;

        static public final int quantum_googyellowA400 = 2131100155;

        static public final int quantum_googyellowA700 = 2131100156;

        static public final int quantum_grey = 2131100157;

        static public final int quantum_grey100 = 2131100158;

        static public final int quantum_grey200 = 2131100159;

        static public final int quantum_grey300 = 2131100160;

        static public final int quantum_grey400 = 2131100161;

        static public final int quantum_grey50 = 2131100162;

        static public final int quantum_grey500 = 2131100163;

        static public final int quantum_grey600 = 2131100164;

        static public final int quantum_grey700 = 2131100165;

        static public final int quantum_grey800 = 2131100166;

        static public final int quantum_grey900 = 2131100167;

        static public final int quantum_greyblack1000 = 2131100168;

        static public final int quantum_greywhite1000 = 2131100169;

        static public final int quantum_indigo = 2131100170;

        static public final int quantum_indigo100 = 2131100171;

        static public final int quantum_indigo200 = 2131100172;

        static public final int quantum_indigo300 = 2131100173;

        static public final int quantum_indigo400 = 2131100174;

        static public final int quantum_indigo50 = 2131100175;

        static public final int quantum_indigo500 = 2131100176;

        static public final int quantum_indigo600 = 2131100177;

        static public final int quantum_indigo700 = 2131100178;

        static public final int quantum_indigo800 = 2131100179;

        static public final int quantum_indigo900 = 2131100180;

        static public final int quantum_indigoA100 = 2131100181;

        static public final int quantum_indigoA200 = 2131100182;

        static public final int quantum_indigoA400 = 2131100183;

        static public final int quantum_indigoA700 = 2131100184;

        static public final int quantum_lightblue = 2131100185;

        static public final int quantum_lightblue100 = 2131100186;

        static public final int quantum_lightblue200 = 2131100187;

        static public final int quantum_lightblue300 = 2131100188;

        static public final int quantum_lightblue400 = 2131100189;

        static public final int quantum_lightblue50 = 2131100190;

        static public final int quantum_lightblue500 = 2131100191;

        static public final int quantum_lightblue600 = 2131100192;

        static public final int quantum_lightblue700 = 2131100193;

        static public final int quantum_lightblue800 = 2131100194;

        static public final int quantum_lightblue900 = 2131100195;

        static public final int quantum_lightblueA100 = 2131100196;

        static public final int quantum_lightblueA200 = 2131100197;

        static public final int quantum_lightblueA400 = 2131100198;

        static public final int quantum_lightblueA700 = 2131100199;

        static public final int quantum_lightgreen = 2131100200;

        static public final int quantum_lightgreen100 = 2131100201;

        static public final int quantum_lightgreen200 = 2131100202;

        static public final int quantum_lightgreen300 = 2131100203;

        static public final int quantum_lightgreen400 = 2131100204;

        static public final int quantum_lightgreen50 = 2131100205;

        static public final int quantum_lightgreen500 = 2131100206;

        static public final int quantum_lightgreen600 = 2131100207;

        static public final int quantum_lightgreen700 = 2131100208;

        static public final int quantum_lightgreen800 = 2131100209;

        static public final int quantum_lightgreen900 = 2131100210;

        static public final int quantum_lightgreenA100 = 2131100211;

        static public final int quantum_lightgreenA200 = 2131100212;

        static public final int quantum_lightgreenA400 = 2131100213;

        static public final int quantum_lightgreenA700 = 2131100214;

        static public final int quantum_lime = 2131100215;

        static public final int quantum_lime100 = 2131100216;

        static public final int quantum_lime200 = 2131100217;

        static public final int quantum_lime300 = 2131100218;

        static public final int quantum_lime400 = 2131100219;

        static public final int quantum_lime50 = 2131100220;

        static public final int quantum_lime500 = 2131100221;

        static public final int quantum_lime600 = 2131100222;

        static public final int quantum_lime700 = 2131100223;

        static public final int quantum_lime800 = 2131100224;

        static public final int quantum_lime900 = 2131100225;

        static public final int quantum_limeA100 = 2131100226;

        static public final int quantum_limeA200 = 2131100227;

        static public final int quantum_limeA400 = 2131100228;

        static public final int quantum_limeA700 = 2131100229;

        static public final int quantum_orange = 2131100230;

        static public final int quantum_orange100 = 2131100231;

        static public final int quantum_orange200 = 2131100232;

        static public final int quantum_orange300 = 2131100233;

        static public final int quantum_orange400 = 2131100234;

        static public final int quantum_orange50 = 2131100235;

        static public final int quantum_orange500 = 2131100236;

        static public final int quantum_orange600 = 2131100237;

        static public final int quantum_orange700 = 2131100238;

        static public final int quantum_orange800 = 2131100239;

        static public final int quantum_orange900 = 2131100240;

        static public final int quantum_orangeA100 = 2131100241;

        static public final int quantum_orangeA200 = 2131100242;

        static public final int quantum_orangeA400 = 2131100243;

        static public final int quantum_orangeA700 = 2131100244;

        static public final int quantum_pink = 2131100245;

        static public final int quantum_pink100 = 2131100246;

        static public final int quantum_pink200 = 2131100247;

        static public final int quantum_pink300 = 2131100248;

        static public final int quantum_pink400 = 2131100249;

        static public final int quantum_pink50 = 2131100250;

        static public final int quantum_pink500 = 2131100251;

        static public final int quantum_pink600 = 2131100252;

        static public final int quantum_pink700 = 2131100253;

        static public final int quantum_pink800 = 2131100254;

        static public final int quantum_pink900 = 2131100255;

        static public final int quantum_pinkA100 = 2131100256;

        static public final int quantum_pinkA200 = 2131100257;

        static public final int quantum_pinkA400 = 2131100258;

        static public final int quantum_pinkA700 = 2131100259;

        static public final int quantum_purple = 2131100260;

        static public final int quantum_purple100 = 2131100261;

        static public final int quantum_purple200 = 2131100262;

        static public final int quantum_purple300 = 2131100263;

        static public final int quantum_purple400 = 2131100264;

        static public final int quantum_purple50 = 2131100265;

        static public final int quantum_purple500 = 2131100266;

        static public final int quantum_purple600 = 2131100267;

        static public final int quantum_purple700 = 2131100268;

        static public final int quantum_purple800 = 2131100269;

        static public final int quantum_purple900 = 2131100270;

        static public final int quantum_purpleA100 = 2131100271;

        static public final int quantum_purpleA200 = 2131100272;

        static public final int quantum_purpleA400 = 2131100273;

        static public final int quantum_purpleA700 = 2131100274;

        static public final int quantum_teal = 2131100275;

        static public final int quantum_teal100 = 2131100276;

        static public final int quantum_teal200 = 2131100277;

        static public final int quantum_teal300 = 2131100278;

        static public final int quantum_teal400 = 2131100279;

        static public final int quantum_teal50 = 2131100280;

        static public final int quantum_teal500 = 2131100281;

        static public final int quantum_teal600 = 2131100282;

        static public final int quantum_teal700 = 2131100283;

        static public final int quantum_teal800 = 2131100284;

        static public final int quantum_teal900 = 2131100285;

        static public final int quantum_tealA100 = 2131100286;

        static public final int quantum_tealA200 = 2131100287;

        static public final int quantum_tealA400 = 2131100288;

        static public final int quantum_tealA700 = 2131100289;

        static public final int quantum_vanillablue100 = 2131100290;

        static public final int quantum_vanillablue200 = 2131100291;

        static public final int quantum_vanillablue300 = 2131100292;

        static public final int quantum_vanillablue400 = 2131100293;

        static public final int quantum_vanillablue50 = 2131100294;

        static public final int quantum_vanillablue500 = 2131100295;

        static public final int quantum_vanillablue600 = 2131100296;

        static public final int quantum_vanillablue700 = 2131100297;

        static public final int quantum_vanillablue800 = 2131100298;

        static public final int quantum_vanillablue900 = 2131100299;

        static public final int quantum_vanillablueA100 = 2131100300;

        static public final int quantum_vanillablueA200 = 2131100301;

        static public final int quantum_vanillablueA400 = 2131100302;

        static public final int quantum_vanillablueA700 = 2131100303;

        static public final int quantum_vanillagreen100 = 2131100304;

        static public final int quantum_vanillagreen200 = 2131100305;

        static public final int quantum_vanillagreen300 = 2131100306;

        static public final int quantum_vanillagreen400 = 2131100307;

        static public final int quantum_vanillagreen50 = 2131100308;

        static public final int quantum_vanillagreen500 = 2131100309;

        static public final int quantum_vanillagreen600 = 2131100310;

        static public final int quantum_vanillagreen700 = 2131100311;

        static public final int quantum_vanillagreen800 = 2131100312;

        static public final int quantum_vanillagreen900 = 2131100313;

        static public final int quantum_vanillagreenA100 = 2131100314;

        static public final int quantum_vanillagreenA200 = 2131100315;

        static public final int quantum_vanillagreenA400 = 2131100316;

        static public final int quantum_vanillagreenA700 = 2131100317;

        static public final int quantum_vanillared100 = 2131100318;

        static public final int quantum_vanillared200 = 2131100319;

        static public final int quantum_vanillared300 = 2131100320;

        static public final int quantum_vanillared400 = 2131100321;

        static public final int quantum_vanillared50 = 2131100322;

        static public final int quantum_vanillared500 = 2131100323;

        static public final int quantum_vanillared600 = 2131100324;

        static public final int quantum_vanillared700 = 2131100325;

        static public final int quantum_vanillared800 = 2131100326;

        static public final int quantum_vanillared900 = 2131100327;

        static public final int quantum_vanillaredA100 = 2131100328;

        static public final int quantum_vanillaredA200 = 2131100329;

        static public final int quantum_vanillaredA400 = 2131100330;

        static public final int quantum_vanillaredA700 = 2131100331;

        static public final int quantum_white_100 = 2131100332;

        static public final int quantum_white_divider = 2131100333;

        static public final int quantum_white_hint_text = 2131100334;

        static public final int quantum_white_secondary_text = 2131100335;

        static public final int quantum_white_text = 2131100336;

        static public final int quantum_yellow = 2131100337;

        static public final int quantum_yellow100 = 2131100338;

        static public final int quantum_yellow200 = 2131100339;

        static public final int quantum_yellow300 = 2131100340;

        static public final int quantum_yellow400 = 2131100341;

        static public final int quantum_yellow50 = 2131100342;

        static public final int quantum_yellow500 = 2131100343;

        static public final int quantum_yellow600 = 2131100344;

        static public final int quantum_yellow700 = 2131100345;

        static public final int quantum_yellow800 = 2131100346;

        static public final int quantum_yellow900 = 2131100347;

        static public final int quantum_yellowA100 = 2131100348;

        static public final int quantum_yellowA200 = 2131100349;

        static public final int quantum_yellowA400 = 2131100350;

        static public final int quantum_yellowA700 = 2131100351;

        static public final int radiobutton_themeable_attribute_color = 2131100352;

        static public final int ripple_material_dark = 2131100354;

        static public final int ripple_material_light = 2131100355;

        static public final int secondary_text_default_material_dark = 2131100356;

        static public final int secondary_text_default_material_light = 2131100357;

        static public final int secondary_text_disabled_material_dark = 2131100358;

        static public final int secondary_text_disabled_material_light = 2131100359;

        static public final int smoke = 2131100360;

        static public final int switch_thumb_disabled_material_dark = 2131100361;

        static public final int switch_thumb_disabled_material_light = 2131100362;

        static public final int switch_thumb_material_dark = 2131100363;

        static public final int switch_thumb_material_light = 2131100364;

        static public final int switch_thumb_normal_material_dark = 2131100365;

        static public final int switch_thumb_normal_material_light = 2131100366;

        static public final int test_mtrl_calendar_day = 2131100367;

        static public final int test_mtrl_calendar_day_selected = 2131100368;

        static public final int tooltip_background_dark = 2131100369;

        static public final int tooltip_background_light = 2131100370;

        static public final int transparent = 2131100371;

        static public final int transparent_white_bg = 2131100372;

        static public final int wallet_bright_foreground_disabled_holo_light = 2131100373;

        static public final int wallet_bright_foreground_holo_dark = 2131100374;

        static public final int wallet_bright_foreground_holo_light = 2131100375;

        static public final int wallet_dim_foreground_disabled_holo_dark = 2131100376;

        static public final int wallet_dim_foreground_holo_dark = 2131100377;

        static public final int wallet_highlighted_text_holo_dark = 2131100378;

        static public final int wallet_highlighted_text_holo_light = 2131100379;

        static public final int wallet_hint_foreground_holo_dark = 2131100380;

        static public final int wallet_hint_foreground_holo_light = 2131100381;

        static public final int wallet_holo_blue_light = 2131100382;

        static public final int wallet_link_text_light = 2131100383;

        static public final int wallet_primary_text_holo_light = 2131100384;

        static public final int wallet_secondary_text_holo_dark = 2131100385;

        static public final int warning_yellow = 2131100386;

        static public final int white = 2131100387;

        static public final int white_almost_opaque = 2131100388;

        static public final int white_semi_trans = 2131100389;

        static public final int wp_BadgeColor = 2131100390;

        static public final int wp_BannerBorderColor = 2131100391;

        static public final int wp_Black = 2131100392;

        static public final int wp_Blue = 2131100393;

        static public final int wp_BlueGray = 2131100394;

        static public final int wp_BlueGreen = 2131100395;

        static public final int wp_Clear = 2131100396;

        static public final int wp_ComponentGraphInRangeColor = 2131100397;

        static public final int wp_ComponentGraphOutOfRangeBorderColor = 2131100398;

        static public final int wp_ComponentGraphOutOfRangeColor = 2131100399;

        static public final int wp_DarkGrey = 2131100400;

        static public final int wp_DarkYellow = 2131100401;

        static public final int wp_DefaultLoginBarTint = 2131100402;

        static public final int wp_DefaultLoginStatusBarTint = 2131100403;

        static public final int wp_DisabledButtonColor = 2131100404;

        static public final int wp_DisabledButtonTextColor = 2131100405;

        static public final int wp_DividerColor = 2131100406;

        static public final int wp_Education_Unread = 2131100407;

        static public final int wp_ErrorTextColor = 2131100408;

        static public final int wp_ExtremelyLightGrey = 2131100409;

        static public final int wp_Grey = 2131100410;

        static public final int wp_Grey69 = 2131100411;

        static public final int wp_HealthAdvisory_Addressed = 2131100412;

        static public final int wp_HealthAdvisory_Background = 2131100413;

        static public final int wp_HealthAdvisory_Completed = 2131100414;

        static public final int wp_HealthAdvisory_Due = 2131100415;

        static public final int wp_HealthAdvisory_DueSoon = 2131100416;

        static public final int wp_HealthAdvisory_NeverDue = 2131100417;

        static public final int wp_HealthAdvisory_NotDue = 2131100418;

        static public final int wp_HealthAdvisory_Overdue = 2131100419;

        static public final int wp_HealthAdvisory_Postponed = 2131100420;

        static public final int wp_HealthAdvisory_Unknown = 2131100421;

        static public final int wp_HospitalAdmissionBannerColor = 2131100422;

        static public final int wp_LightBlue = 2131100423;

        static public final int wp_LightGrey = 2131100424;

        static public final int wp_LoginButtonColor = 2131100425;

        static public final int wp_MoneyTextColor = 2131100426;

        static public final int wp_OriginalMessageText = 2131100427;

        static public final int wp_PastAppointments_VitalLabelsTextColor = 2131100428;

        static public final int wp_Pink = 2131100429;

        static public final int wp_Reminder_Background = 2131100430;

        static public final int wp_SlightlySubtleTextColor = 2131100431;

        static public final int wp_SubtleTextColor = 2131100432;

        static public final int wp_TabBarItemColor = 2131100433;

        static public final int wp_ToolbarDisabled_Tint = 2131100434;

        static public final int wp_Toolbar_Tint = 2131100435;

        static public final int wp_VeryLightGrey = 2131100436;

        static public final int wp_VeryVeryLightGrey = 2131100437;

        static public final int wp_VideoTag = 2131100438;

        static public final int wp_Video_Doctor = 2131100439;

        static public final int wp_Video_Doctor_Background = 2131100440;

        static public final int wp_WaitingRoomGradient_Center = 2131100441;

        static public final int wp_WaitingRoomGradient_End = 2131100442;

        static public final int wp_WaitingRoomGradient_Start = 2131100443;

        static public final int wp_White = 2131100444;

        static public final int wp_abnormal = 2131100445;

        static public final int wp_background = 2131100446;

        static public final int wp_background_transparent = 2131100447;

        static public final int wp_button_disable = 2131100448;

        static public final int wp_button_hm_appointment = 2131100449;

        static public final int wp_button_negative = 2131100450;

        static public final int wp_button_positive = 2131100451;

        static public final int wp_button_positive_text = 2131100452;

        static public final int wp_clear_background = 2131100453;

        static public final int wp_coloritembackground_dark = 2131100454;

        static public final int wp_coloritembackground_light = 2131100455;

        static public final int wp_contrasting_disabled_button_text_color = 2131100456;

        static public final int wp_default_person_color_1 = 2131100457;

        static public final int wp_default_person_color_2 = 2131100458;

        static public final int wp_default_person_color_3 = 2131100459;

        static public final int wp_default_person_color_4 = 2131100460;

        static public final int wp_default_person_color_5 = 2131100461;

        static public final int wp_default_person_color_6 = 2131100462;

        static public final int wp_default_person_color_7 = 2131100463;

        static public final int wp_error_toast_background = 2131100464;

        static public final int wp_feed_message_color = 2131100465;

        static public final int wp_general_background = 2131100466;

        static public final int wp_general_dark_text_color = 2131100467;

        static public final int wp_general_light_text_color = 2131100468;

        static public final int wp_generallist_background = 2131100469;

        static public final int wp_graph_abnormal = 2131100470;

        static public final int wp_graph_bar_base_line = 2131100471;

        static public final int wp_graph_canvas_background = 2131100472;

        static public final int wp_graph_line_dashed_line = 2131100473;

        static public final int wp_graph_normal = 2131100474;

        static public final int wp_graph_point_middle_line = 2131100475;

        static public final int wp_graph_text = 2131100476;

        static public final int wp_h2g_error_banner_color = 2131100477;

        static public final int wp_indicator_color = 2131100478;

        static public final int wp_inpatient_header_background_afternoon_dark = 2131100479;

        static public final int wp_inpatient_header_background_afternoon_light = 2131100480;

        static public final int wp_inpatient_header_background_evening_dark = 2131100481;

        static public final int wp_inpatient_header_background_evening_light = 2131100482;

        static public final int wp_inpatient_header_background_morning_dark = 2131100483;

        static public final int wp_inpatient_header_background_morning_light = 2131100484;

        static public final int wp_inpatient_header_text_afternoon = 2131100485;

        static public final int wp_inpatient_header_text_evening = 2131100486;

        static public final int wp_inpatient_header_text_morning = 2131100487;

        static public final int wp_light_overlay = 2131100488;

        static public final int wp_loading_background = 2131100489;

        static public final int wp_message_compose_thumbnail_background = 2131100490;

        static public final int wp_message_compose_thumbnail_text = 2131100491;

        static public final int wp_message_task_unavailable = 2131100492;

        static public final int wp_notification = 2131100493;

        static public final int wp_pdf_page_background = 2131100494;

        static public final int wp_pdf_page_number_background = 2131100495;

        static public final int wp_pdf_page_number_text = 2131100496;

        static public final int wp_portrait_default_background = 2131100497;

        static public final int wp_refilltextcolor = 2131100498;

        static public final int wp_schedule_selected_date = 2131100499;

        static public final int wp_schedule_selected_time = 2131100500;

        static public final int wp_schedule_unselected_date = 2131100501;

        static public final int wp_schedule_weekend_date = 2131100502;

        static public final int wp_secondary_card_background = 2131100503;

        static public final int wp_share_everywhere_token_card_color = 2131100504;

        static public final int wp_softinfobackground = 2131100505;

        static public final int wp_softwarningbackground = 2131100506;

        static public final int wp_text_copay = 2131100507;

        static public final int wp_text_link = 2131100508;

        static public final int wp_text_tertiary = 2131100509;

        static public final int wp_tmh_add_readings_date_disabled = 2131100510;

        static public final int wp_tmh_normal = 2131100511;

        static public final int wp_tmh_row_editable = 2131100512;

        static public final int wp_tmh_row_noneditable = 2131100513;

        static public final int wp_todo_appointment_greentintcolor = 2131100514;

        static public final int wp_todo_bottomsheet_scrim = 2131100515;

        static public final int wp_todo_cell_divider_color = 2131100516;

        static public final int wp_todo_completed_task_color = 2131100517;

        static public final int wp_todo_completed_task_text_color = 2131100518;

        static public final int wp_todo_education_question_color = 2131100519;

        static public final int wp_todo_saving_spinner = 2131100520;

        static public final int wp_todo_skipped_task_color = 2131100521;

        static public final int wp_todo_skipped_task_text_color = 2131100522;

        static public final int wp_todo_unactionable_text = 2131100523;

        static public final int wp_todo_undo_icon_color = 2131100524;

        static public final int wp_todo_watermark_darktintcolor = 2131100525;

        static public final int wp_todo_watermark_greentintcolor = 2131100526;

        static public final int wp_todo_watermark_lighttintcolor = 2131100527;

        static public final int wp_transparent_white = 2131100528;

        static public final int wp_webserversectionedlist_background = 2131100529;

        static public final int wp_webserversectionedlist_cacheHintcolor = 2131100530;

        static public final int yellow = 2131100531;

        private color() {}
    }
}
