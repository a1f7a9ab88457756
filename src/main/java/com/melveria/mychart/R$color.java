/*
 * Maps color resource names to the integer identifiers that Android uses to look those colors up,
 * one public static final int per name, with no methods and no mutable state. There are 884
 * constants, running from 0x7f060000 to 0x7f060373 without gaps. Each value is one more than the
 * one before it, and the names follow character-code order. Code reads a constant and hands it to
 * the platform resource API, which turns the identifier into an actual color for the current
 * configuration and theme. Nothing here has to be called in any order: the values exist as soon as
 * the class is referenced.
 */
package com.melveria.mychart;

/**
 * Every member is a static constant, plus one private constructor, so the class carries no
 * per-object data. Because each field is a compile-time constant int, Java copies the literal
 * number into every class that reads it when that class is compiled, rather than loading it from
 * here at run time. A class compiled against one set of values keeps those numbers until it is
 * itself recompiled, so callers and this table must be built together for an ID to name the same
 * color.
 */
public final class R$color {
  /**
   * The first entry gets position 0, so its low 16 bits are 0x0000 under the shared upper half
   * 0x7f06. Sorting goes by character code, and uppercase letters come before lowercase ones. That
   * is why all 30 names starting with the capital B of Branding_ take positions 0 through 29 ahead
   * of every lowercase name.
   */
  public static final int Branding_ApplicationColorPrimary = 0x7f060000;

  /**
   * Of two names where one is the other plus a suffix, the shorter one sorts first.
   * Branding_ApplicationColorPrimary therefore sits at 0x7f060000 and the ...PrimaryDark form
   * right after it at 0x7f060001. The one-step gap comes from name order alone: the two entries
   * are not linked in any other way.
   */
  public static final int Branding_ApplicationColorPrimaryDark = 0x7f060001;

  /**
   * These ints are lookup keys, not packed ARGB color values. To get a color, pass the identifier
   * to the platform resources API, such as Resources.getColor or the ContextCompat helper. If the
   * raw constant is used as a color directly, its bits are painted as if they were a color, and
   * the resource is never read.
   */
  public static final int Branding_BackgroundColor = 0x7f060002;

  public static final int Branding_BarButtonColor = 0x7f060003;

  public static final int Branding_BarTextColor = 0x7f060004;

  public static final int Branding_BarTintColor = 0x7f060005;

  public static final int Branding_HeaderBackgroundColor = 0x7f060006;

  public static final int Branding_HeaderTextColor = 0x7f060007;

  public static final int Branding_InconclusiveButtonColor = 0x7f060008;

  public static final int Branding_LauncherIconBackground = 0x7f060009;

  /**
   * Hex position 0x0a is decimal 10. Adding 0x7f060000 gives 0x7f06000a, the eleventh entry,
   * counting the first as 0.
   */
  public static final int Branding_LinkColor = 0x7f06000a;

  public static final int Branding_LoginBackground = 0x7f06000b;

  public static final int Branding_LoginButtonColor = 0x7f06000c;

  public static final int Branding_LoginButtonTextColor = 0x7f06000d;

  /**
   * The button colors come in pairs, a ...ButtonColor followed by a ...ButtonTextColor. Because
   * "Color" is a prefix of "TextColor" in this spot, each text entry is exactly one above its
   * button entry. Examples are Negative at 0x0e and 0x0f, and Neutral at 0x10 and 0x11.
   */
  public static final int Branding_NegativeButtonColor = 0x7f06000e;

  public static final int Branding_NegativeButtonTextColor = 0x7f06000f;

  public static final int Branding_NeutralButtonColor = 0x7f060010;

  public static final int Branding_NeutralButtonTextColor = 0x7f060011;

  /**
   * The 00 suffix on Branding_PortraitColor00 is part of the name and is used as it stands. This
   * entry lands at 0x12, which is 18, just before PositiveButtonColor at 0x13. In character order
   * the r of "Por" comes before the s of "Pos".
   */
  public static final int Branding_PortraitColor00 = 0x7f060012;

  /**
   * The Positive pair is not back to back in the same way as the other button pairs.
   * PositiveButtonColor is 0x13 and PositiveButtonTextColor is 0x14, but PositiveTextColor follows
   * at 0x15. Code must not assume a fixed stride between a button color and its text color.
   */
  public static final int Branding_PositiveButtonColor = 0x7f060013;

  public static final int Branding_PositiveButtonTextColor = 0x7f060014;

  public static final int Branding_PositiveTextColor = 0x7f060015;

  public static final int Branding_SignUpButtonColor = 0x7f060016;

  /**
   * Branding_SignUpButtonTextColor at 0x17 and Branding_SignupButtonTextColor at 0x18 are separate
   * constants with separate IDs, because Java names are case-sensitive. The uppercase U sorts
   * before the lowercase u, so the SignUp spelling gets the lower number. Choosing one spelling
   * over the other selects a different resource entry.
   */
  public static final int Branding_SignUpButtonTextColor = 0x7f060017;

  public static final int Branding_SignupButtonTextColor = 0x7f060018;

  /**
   * Branding_StatusBarTintColor takes position 25 (0x19). The last Branding_ entry,
   * UnreadIndicatorColor, is at 0x1d, which is 29. That gives the block exactly 30 constants.
   */
  public static final int Branding_StatusBarTintColor = 0x7f060019;

  public static final int Branding_TabBarSelectedItemColor = 0x7f06001a;

  public static final int Branding_ThemeColor = 0x7f06001b;

  public static final int Branding_TintColor = 0x7f06001c;

  public static final int Branding_UnreadIndicatorColor = 0x7f06001d;

  /**
   * The first lowercase-prefixed name starts at 0x1e, which is 30. That is directly after the
   * Branding_ block, with no gap between the two naming families. The prefix is used only for
   * ordering here, and nothing in this class treats the groups differently.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 0x7f06001e;

  public static final int abc_background_cache_hint_selector_material_light = 0x7f06001f;

  public static final int abc_btn_colored_borderless_text_material = 0x7f060020;

  public static final int abc_btn_colored_text_material = 0x7f060021;

  public static final int abc_color_highlight_material = 0x7f060022;

  public static final int abc_decor_view_status_guard = 0x7f060023;

  public static final int abc_decor_view_status_guard_light = 0x7f060024;

  /**
   * The _dark and _light variants are listed as separate neighbours because the letter d sorts
   * before l. For example, abc_hint_foreground_material_dark is 0x25 and the _light one is 0x26.
   * Getting the light ID by adding 1 to the dark one only works while no other name sorts between
   * them, so reference each constant by name.
   */
  public static final int abc_hint_foreground_material_dark = 0x7f060025;

  public static final int abc_hint_foreground_material_light = 0x7f060026;

  public static final int abc_primary_text_disable_only_material_dark = 0x7f060027;

  public static final int abc_primary_text_disable_only_material_light = 0x7f060028;

  public static final int abc_primary_text_material_dark = 0x7f060029;

  public static final int abc_primary_text_material_light = 0x7f06002a;

  /**
   * abc_search_url_text at 0x2b comes before its _normal, _pressed and _selected forms at 0x2c
   * through 0x2e. The bare name is a prefix of the three longer ones. Its value is its own, not a
   * combination of the three that follow.
   */
  public static final int abc_search_url_text = 0x7f06002b;

  public static final int abc_search_url_text_normal = 0x7f06002c;

  public static final int abc_search_url_text_pressed = 0x7f06002d;

  public static final int abc_search_url_text_selected = 0x7f06002e;

  public static final int abc_secondary_text_material_dark = 0x7f06002f;

  public static final int abc_secondary_text_material_light = 0x7f060030;

  public static final int abc_tint_btn_checkable = 0x7f060031;

  public static final int abc_tint_default = 0x7f060032;

  public static final int abc_tint_edittext = 0x7f060033;

  public static final int abc_tint_seek_thumb = 0x7f060034;

  public static final int abc_tint_spinner = 0x7f060035;

  public static final int abc_tint_switch_track = 0x7f060036;

  /**
   * accent_material_dark is 0x37 and accent_material_light is 0x38. These are two independent
   * entries. A light/dark choice made at run time has to pick one of the two constants, because
   * the table itself carries no theme logic.
   */
  public static final int accent_material_dark = 0x7f060037;

  public static final int accent_material_light = 0x7f060038;

  /**
   * The three alert_background_ entries, gray, red and yellow, are at 0x39, 0x3a and 0x3b. That is
   * alphabetical order by colour word, not any severity order. Code that ranks them has to keep
   * its own order instead of comparing these numbers.
   */
  public static final int alert_background_gray = 0x7f060039;

  public static final int alert_background_red = 0x7f06003a;

  public static final int alert_background_yellow = 0x7f06003b;

  public static final int androidx_core_ripple_material_light = 0x7f06003c;

  public static final int androidx_core_secondary_text_default_material_light = 0x7f06003d;

  public static final int background_floating_material_dark = 0x7f06003e;

  public static final int background_floating_material_light = 0x7f06003f;

  public static final int background_material_dark = 0x7f060040;

  public static final int background_material_light = 0x7f060041;

  public static final int biometric_error_color = 0x7f060042;

  /**
   * black is 0x43, and black_semi_trans follows at 0x44 because black is its prefix. The
   * underscore sorts after the end of the shorter name, not before it, which is why the longer
   * name comes second.
   */
  public static final int black = 0x7f060043;

  public static final int black_semi_trans = 0x7f060044;

  /**
   * The thirteen bmc_ constants run from 0x45 to 0x51 without a gap. Their order is by name only,
   * so bmc_button (0x46) and bmc_button_disabled (0x47) are neighbours because of their shared
   * prefix, not because one derives from the other.
   */
  public static final int bmc_background = 0x7f060045;

  public static final int bmc_button = 0x7f060046;

  public static final int bmc_button_disabled = 0x7f060047;

  public static final int bmc_live = 0x7f060048;

  public static final int bmc_not_live = 0x7f060049;

  public static final int bmc_seekbar_buffered = 0x7f06004a;

  public static final int bmc_seekbar_marker = 0x7f06004b;

  /**
   * bmc_seekbar_marker is 0x4b, and bmc_seekbar_marker_tv is the next one up at 0x4c. These are
   * two keys for two stored values. Passing one where the other was meant still resolves to a real
   * color, so such a mix-up raises no error.
   */
  public static final int bmc_seekbar_marker_tv = 0x7f06004c;

  public static final int bmc_seekbar_played = 0x7f06004d;

  public static final int bmc_seekbar_thumb_center = 0x7f06004e;

  public static final int bmc_seekbar_thumb_outside = 0x7f06004f;

  public static final int bmc_seekbar_track = 0x7f060050;

  public static final int bmc_time_text = 0x7f060051;

  public static final int bright_foreground_disabled_material_dark = 0x7f060052;

  public static final int bright_foreground_disabled_material_light = 0x7f060053;

  public static final int bright_foreground_inverse_material_dark = 0x7f060054;

  public static final int bright_foreground_inverse_material_light = 0x7f060055;

  public static final int bright_foreground_material_dark = 0x7f060056;

  public static final int bright_foreground_material_light = 0x7f060057;

  /**
   * brightcove_black at 0x58 follows the bright_foreground_ entries. The names match up to
   * "bright", and then c sorts after the underscore. The numbering depends only on this spelling
   * order.
   */
  public static final int brightcove_black = 0x7f060058;

  public static final int browser_actions_bg_grey = 0x7f060059;

  public static final int browser_actions_divider_color = 0x7f06005a;

  public static final int browser_actions_text_color = 0x7f06005b;

  public static final int browser_actions_title_color = 0x7f06005c;

  public static final int button_material_dark = 0x7f06005d;

  public static final int button_material_light = 0x7f06005e;

  /**
   * The four cardview_ entries run from 0x5f to 0x62. The shadow_end_color entry sorts before
   * shadow_start_color ('e' < 's'). Their numeric order is therefore the reverse of the
   * start-to-end sense of the names.
   */
  public static final int cardview_dark_background = 0x7f06005f;

  public static final int cardview_light_background = 0x7f060060;

  public static final int cardview_shadow_end_color = 0x7f060061;

  public static final int cardview_shadow_start_color = 0x7f060062;

  public static final int checkbox_themeable_attribute_color = 0x7f060063;

  /**
   * circelBg is used as spelled. Its uppercase B does not move it ahead of lowercase names,
   * because sorting compares the first differing character. That character is the i after c, so it
   * follows checkbox_themeable_attribute_color at 0x63 and takes 0x64.
   */
  public static final int circelBg = 0x7f060064;

  public static final int color_bottom_nav_icons = 0x7f060065;

  public static final int color_calendar_date = 0x7f060066;

  public static final int color_chip_background = 0x7f060067;

  public static final int color_chip_text = 0x7f060068;

  public static final int color_date_time_button = 0x7f060069;

  public static final int color_primary_text = 0x7f06006a;

  public static final int color_secondary_text = 0x7f06006b;

  /**
   * The ten signin text colors from 0x7f06006c to 0x7f060075 form two runs of five. One run is for
   * the _dark suffix and one for _light. Each run holds the base name followed by _default,
   * _disabled, _focused and _pressed, and the single _tint entry at 0x76 closes the group.
   */
  public static final int common_google_signin_btn_text_dark = 0x7f06006c;

  public static final int common_google_signin_btn_text_dark_default = 0x7f06006d;

  public static final int common_google_signin_btn_text_dark_disabled = 0x7f06006e;

  public static final int common_google_signin_btn_text_dark_focused = 0x7f06006f;

  public static final int common_google_signin_btn_text_dark_pressed = 0x7f060070;

  public static final int common_google_signin_btn_text_light = 0x7f060071;

  public static final int common_google_signin_btn_text_light_default = 0x7f060072;

  public static final int common_google_signin_btn_text_light_disabled = 0x7f060073;

  public static final int common_google_signin_btn_text_light_focused = 0x7f060074;

  public static final int common_google_signin_btn_text_light_pressed = 0x7f060075;

  public static final int common_google_signin_btn_tint = 0x7f060076;

  public static final int design_bottom_navigation_shadow_color = 0x7f060077;

  public static final int design_box_stroke_color = 0x7f060078;

  /**
   * The design_dark_default_color_ block (0x79 to 0x85) and the design_default_color_ block (0x86
   * to 0x92) each hold the same 13 suffixes in the same order. Each default entry is therefore its
   * dark partner plus 13. For example, background 0x79 + 0x0d = 0x86, and primary 0x80 + 0x0d =
   * 0x8d. That offset is just a result of the current name list.
   */
  public static final int design_dark_default_color_background = 0x7f060079;

  public static final int design_dark_default_color_error = 0x7f06007a;

  public static final int design_dark_default_color_on_background = 0x7f06007b;

  public static final int design_dark_default_color_on_error = 0x7f06007c;

  public static final int design_dark_default_color_on_primary = 0x7f06007d;

  public static final int design_dark_default_color_on_secondary = 0x7f06007e;

  public static final int design_dark_default_color_on_surface = 0x7f06007f;

  public static final int design_dark_default_color_primary = 0x7f060080;

  public static final int design_dark_default_color_primary_dark = 0x7f060081;

  public static final int design_dark_default_color_primary_variant = 0x7f060082;

  public static final int design_dark_default_color_secondary = 0x7f060083;

  public static final int design_dark_default_color_secondary_variant = 0x7f060084;

  public static final int design_dark_default_color_surface = 0x7f060085;

  public static final int design_default_color_background = 0x7f060086;

  public static final int design_default_color_error = 0x7f060087;

  public static final int design_default_color_on_background = 0x7f060088;

  public static final int design_default_color_on_error = 0x7f060089;

  public static final int design_default_color_on_primary = 0x7f06008a;

  public static final int design_default_color_on_secondary = 0x7f06008b;

  public static final int design_default_color_on_surface = 0x7f06008c;

  /**
   * design_default_color_primary at 0x8d comes before design_default_color_primary_dark at 0x8e
   * and ..._primary_variant at 0x8f. The shorter prefix sorts first, and within the suffixes d
   * sorts before v.
   */
  public static final int design_default_color_primary = 0x7f06008d;

  public static final int design_default_color_primary_dark = 0x7f06008e;

  public static final int design_default_color_primary_variant = 0x7f06008f;

  public static final int design_default_color_secondary = 0x7f060090;

  public static final int design_default_color_secondary_variant = 0x7f060091;

  public static final int design_default_color_surface = 0x7f060092;

  public static final int design_error = 0x7f060093;

  /**
   * The design_fab_ entries split into a shadow set (end, mid, start at 0x94 to 0x96) and a stroke
   * set (0x97 to 0x9a). In both, end sorts before mid or top. The numbers say nothing about which
   * one is drawn first.
   */
  public static final int design_fab_shadow_end_color = 0x7f060094;

  public static final int design_fab_shadow_mid_color = 0x7f060095;

  public static final int design_fab_shadow_start_color = 0x7f060096;

  public static final int design_fab_stroke_end_inner_color = 0x7f060097;

  public static final int design_fab_stroke_end_outer_color = 0x7f060098;

  public static final int design_fab_stroke_top_inner_color = 0x7f060099;

  public static final int design_fab_stroke_top_outer_color = 0x7f06009a;

  public static final int design_icon_tint = 0x7f06009b;

  public static final int design_snackbar_background_color = 0x7f06009c;

  public static final int dim_foreground_disabled_material_dark = 0x7f06009d;

  public static final int dim_foreground_disabled_material_light = 0x7f06009e;

  public static final int dim_foreground_material_dark = 0x7f06009f;

  public static final int dim_foreground_material_light = 0x7f0600a0;

  public static final int error_color_material_dark = 0x7f0600a1;

  public static final int error_color_material_light = 0x7f0600a2;

  /**
   * The eight exo_ constants fill 0xa3 through 0xaa. The opacity_60 entry comes before opacity_70
   * because the digit 6 sorts before 7. Here that happens to match numeric order, but only because
   * both suffixes have two digits.
   */
  public static final int exo_black_opacity_60 = 0x7f0600a3;

  public static final int exo_black_opacity_70 = 0x7f0600a4;

  public static final int exo_bottom_bar_background = 0x7f0600a5;

  public static final int exo_edit_mode_background_color = 0x7f0600a6;

  public static final int exo_error_message_background_color = 0x7f0600a7;

  public static final int exo_styled_error_message_background = 0x7f0600a8;

  public static final int exo_white = 0x7f0600a9;

  public static final int exo_white_opacity_70 = 0x7f0600aa;

  public static final int foreground_material_dark = 0x7f0600ab;

  public static final int foreground_material_light = 0x7f0600ac;

  public static final int fuchsia = 0x7f0600ad;

  public static final int gray_semi_trans = 0x7f0600ae;

  public static final int green_almost_opaque = 0x7f0600af;

  public static final int highlighted_text_material_dark = 0x7f0600b0;

  public static final int highlighted_text_material_light = 0x7f0600b1;

  public static final int input_box_stroke = 0x7f0600b2;

  public static final int input_box_stroke_color = 0x7f0600b3;

  public static final int lighter_gray = 0x7f0600b4;

  /**
   * The material_blue_grey_800, _900 and _950 entries sit in plain numeric order at 0xb5 to 0xb7,
   * since each suffix has three digits. Compare this with the material_grey_ run below, where
   * mixed suffix lengths break numeric order.
   */
  public static final int material_blue_grey_800 = 0x7f0600b5;

  public static final int material_blue_grey_900 = 0x7f0600b6;

  public static final int material_blue_grey_950 = 0x7f0600b7;

  public static final int material_cursor_color = 0x7f0600b8;

  public static final int material_deep_teal_200 = 0x7f0600b9;

  public static final int material_deep_teal_500 = 0x7f0600ba;

  public static final int material_grey_100 = 0x7f0600bb;

  public static final int material_grey_300 = 0x7f0600bc;

  /**
   * material_grey_50 is at 0xbd, after _300 (0xbc) and before _600 (0xbe). Sorting is character by
   * character: "5" comes after "3" and before "6", and the missing third digit never decides
   * anything. The number in a name is not a reliable guide to where its ID falls.
   */
  public static final int material_grey_50 = 0x7f0600bd;

  public static final int material_grey_600 = 0x7f0600be;

  public static final int material_grey_800 = 0x7f0600bf;

  public static final int material_grey_850 = 0x7f0600c0;

  public static final int material_grey_900 = 0x7f0600c1;

  /**
   * The nine material_on_ entries from 0xc2 to 0xca form three groups of three: background,
   * primary and surface. Each group holds _disabled, _emphasis_high_type and _emphasis_medium, in
   * that character order. material_on_surface_stroke follows at 0xcb.
   */
  public static final int material_on_background_disabled = 0x7f0600c2;

  public static final int material_on_background_emphasis_high_type = 0x7f0600c3;

  public static final int material_on_background_emphasis_medium = 0x7f0600c4;

  public static final int material_on_primary_disabled = 0x7f0600c5;

  public static final int material_on_primary_emphasis_high_type = 0x7f0600c6;

  public static final int material_on_primary_emphasis_medium = 0x7f0600c7;

  public static final int material_on_surface_disabled = 0x7f0600c8;

  public static final int material_on_surface_emphasis_high_type = 0x7f0600c9;

  public static final int material_on_surface_emphasis_medium = 0x7f0600ca;

  public static final int material_on_surface_stroke = 0x7f0600cb;

  public static final int material_slider_active_tick_marks_color = 0x7f0600cc;

  public static final int material_slider_active_track_color = 0x7f0600cd;

  public static final int material_slider_halo_color = 0x7f0600ce;

  public static final int material_slider_inactive_tick_marks_color = 0x7f0600cf;

  public static final int material_slider_inactive_track_color = 0x7f0600d0;

  public static final int material_slider_thumb_color = 0x7f0600d1;

  public static final int material_timepicker_button_background = 0x7f0600d2;

  public static final int material_timepicker_button_stroke = 0x7f0600d3;

  public static final int material_timepicker_clock_text_color = 0x7f0600d4;

  public static final int material_timepicker_clockface = 0x7f0600d5;

  public static final int material_timepicker_modebutton_tint = 0x7f0600d6;

  /**
   * The two mcv_text_date_ entries are at 0xd7 (dark) and 0xd8 (light). Like the other dark/light
   * pairs, each is its own key, and one cannot be reached from the other except by naming it.
   */
  public static final int mcv_text_date_dark = 0x7f0600d7;

  public static final int mcv_text_date_light = 0x7f0600d8;

  /**
   * The mdtp_ names take 41 consecutive positions, from 0xd9 to 0x101, that is 217 through 257.
   * The upper half stays 0x7f06 across the step from 0xff to 0x100. Only the low 16 bits hold the
   * position, so crossing a byte boundary changes nothing about how the ID is read.
   */
  public static final int mdtp_accent_color = 0x7f0600d9;

  public static final int mdtp_accent_color_dark = 0x7f0600da;

  public static final int mdtp_accent_color_focused = 0x7f0600db;

  public static final int mdtp_ampm_text_color = 0x7f0600dc;

  public static final int mdtp_background_color = 0x7f0600dd;

  public static final int mdtp_button_color = 0x7f0600de;

  public static final int mdtp_button_selected = 0x7f0600df;

  public static final int mdtp_calendar_header = 0x7f0600e0;

  public static final int mdtp_calendar_selected_date_text = 0x7f0600e1;

  public static final int mdtp_circle_background = 0x7f0600e2;

  public static final int mdtp_circle_background_dark_theme = 0x7f0600e3;

  public static final int mdtp_circle_color = 0x7f0600e4;

  public static final int mdtp_dark_gray = 0x7f0600e5;

  /**
   * Several mdtp_ names have a _dark_theme counterpart right after them. For example,
   * mdtp_date_picker_month_day is 0xe6 and its _dark_theme form is 0xe7. Since the counterpart is
   * always a longer name with the same prefix, the pairing holds only while no name sorts between
   * the two.
   */
  public static final int mdtp_date_picker_month_day = 0x7f0600e6;

  public static final int mdtp_date_picker_month_day_dark_theme = 0x7f0600e7;

  public static final int mdtp_date_picker_selector = 0x7f0600e8;

  public static final int mdtp_date_picker_text_disabled = 0x7f0600e9;

  public static final int mdtp_date_picker_text_disabled_dark_theme = 0x7f0600ea;

  public static final int mdtp_date_picker_text_highlighted = 0x7f0600eb;

  public static final int mdtp_date_picker_text_highlighted_dark_theme = 0x7f0600ec;

  public static final int mdtp_date_picker_text_normal = 0x7f0600ed;

  public static final int mdtp_date_picker_text_normal_dark_theme = 0x7f0600ee;

  public static final int mdtp_date_picker_view_animator = 0x7f0600ef;

  public static final int mdtp_date_picker_view_animator_dark_theme = 0x7f0600f0;

  public static final int mdtp_date_picker_year_selector = 0x7f0600f1;

  /**
   * The mdtp_done_ set runs from 0xf2 to 0xf8 and mixes dark and plain forms in pure character
   * order. This gives _disabled_dark, then text_color, then _dark and its _disabled and _normal
   * forms, then the plain _disabled and _normal. A loop over this range would not meet them
   * grouped by theme.
   */
  public static final int mdtp_done_disabled_dark = 0x7f0600f2;

  public static final int mdtp_done_text_color = 0x7f0600f3;

  public static final int mdtp_done_text_color_dark = 0x7f0600f4;

  public static final int mdtp_done_text_color_dark_disabled = 0x7f0600f5;

  public static final int mdtp_done_text_color_dark_normal = 0x7f0600f6;

  public static final int mdtp_done_text_color_disabled = 0x7f0600f7;

  public static final int mdtp_done_text_color_normal = 0x7f0600f8;

  public static final int mdtp_light_gray = 0x7f0600f9;

  public static final int mdtp_line_background = 0x7f0600fa;

  public static final int mdtp_line_dark = 0x7f0600fb;

  public static final int mdtp_neutral_pressed = 0x7f0600fc;

  public static final int mdtp_numbers_text_color = 0x7f0600fd;

  public static final int mdtp_red = 0x7f0600fe;

  public static final int mdtp_red_focused = 0x7f0600ff;

  public static final int mdtp_transparent_black = 0x7f060100;

  public static final int mdtp_white = 0x7f060101;

  /**
   * The mtrl_ family holds 51 constants, from 0x102 through 0x134. Selector-style and plain names
   * are mixed in strict name order. For example, mtrl_btn_bg_color_selector at 0x102 comes before
   * mtrl_btn_ripple_color at 0x103 because b sorts before r.
   */
  public static final int mtrl_btn_bg_color_selector = 0x7f060102;

  public static final int mtrl_btn_ripple_color = 0x7f060103;

  public static final int mtrl_btn_stroke_color_selector = 0x7f060104;

  public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f060105;

  public static final int mtrl_btn_text_btn_ripple_color = 0x7f060106;

  public static final int mtrl_btn_text_color_disabled = 0x7f060107;

  public static final int mtrl_btn_text_color_selector = 0x7f060108;

  public static final int mtrl_btn_transparent_bg_color = 0x7f060109;

  public static final int mtrl_calendar_item_stroke_color = 0x7f06010a;

  public static final int mtrl_calendar_selected_range = 0x7f06010b;

  public static final int mtrl_card_view_foreground = 0x7f06010c;

  public static final int mtrl_card_view_ripple = 0x7f06010d;

  public static final int mtrl_chip_background_color = 0x7f06010e;

  public static final int mtrl_chip_close_icon_tint = 0x7f06010f;

  public static final int mtrl_chip_surface_color = 0x7f060110;

  public static final int mtrl_chip_text_color = 0x7f060111;

  public static final int mtrl_choice_chip_background_color = 0x7f060112;

  public static final int mtrl_choice_chip_ripple_color = 0x7f060113;

  public static final int mtrl_choice_chip_text_color = 0x7f060114;

  public static final int mtrl_error = 0x7f060115;

  public static final int mtrl_fab_bg_color_selector = 0x7f060116;

  public static final int mtrl_fab_icon_text_color_selector = 0x7f060117;

  public static final int mtrl_fab_ripple_color = 0x7f060118;

  public static final int mtrl_filled_background_color = 0x7f060119;

  public static final int mtrl_filled_icon_tint = 0x7f06011a;

  public static final int mtrl_filled_stroke_color = 0x7f06011b;

  public static final int mtrl_indicator_text_color = 0x7f06011c;

  /**
   * Among the navigation entries, mtrl_navigation_bar_colored_item_tint (0x11d) and
   * ..._colored_ripple_color (0x11e) sort ahead of the plain ..._bar_item_tint (0x11f) and
   * ..._bar_ripple_color (0x120). The c of colored comes before i and r.
   */
  public static final int mtrl_navigation_bar_colored_item_tint = 0x7f06011d;

  public static final int mtrl_navigation_bar_colored_ripple_color = 0x7f06011e;

  public static final int mtrl_navigation_bar_item_tint = 0x7f06011f;

  public static final int mtrl_navigation_bar_ripple_color = 0x7f060120;

  public static final int mtrl_navigation_item_background_color = 0x7f060121;

  public static final int mtrl_navigation_item_icon_tint = 0x7f060122;

  public static final int mtrl_navigation_item_text_color = 0x7f060123;

  public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f060124;

  public static final int mtrl_on_surface_ripple_color = 0x7f060125;

  public static final int mtrl_outlined_icon_tint = 0x7f060126;

  public static final int mtrl_outlined_stroke_color = 0x7f060127;

  public static final int mtrl_popupmenu_overlay_color = 0x7f060128;

  public static final int mtrl_scrim_color = 0x7f060129;

  public static final int mtrl_tabs_colored_ripple_color = 0x7f06012a;

  public static final int mtrl_tabs_icon_color_selector = 0x7f06012b;

  public static final int mtrl_tabs_icon_color_selector_colored = 0x7f06012c;

  public static final int mtrl_tabs_legacy_text_color_selector = 0x7f06012d;

  public static final int mtrl_tabs_ripple_color = 0x7f06012e;

  public static final int mtrl_text_btn_text_color_selector = 0x7f06012f;

  /**
   * The five mtrl_textinput_ entries run from 0x130 to 0x134. The default, disabled, filled,
   * focused and hovered forms are kept apart only by their names. Each is an unrelated key as far
   * as this table goes.
   */
  public static final int mtrl_textinput_default_box_stroke_color = 0x7f060130;

  public static final int mtrl_textinput_disabled_color = 0x7f060131;

  public static final int mtrl_textinput_filled_box_default_background_color = 0x7f060132;

  public static final int mtrl_textinput_focused_box_stroke_color = 0x7f060133;

  public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f060134;

  public static final int navigation_bar_background = 0x7f060135;

  public static final int notification_action_color_filter = 0x7f060136;

  public static final int notification_icon_bg_color = 0x7f060137;

  public static final int notification_material_background_media_default_color = 0x7f060138;

  /**
   * The 21 oh_ constants fill 0x139 to 0x14d. The oh_gray_85, _90 and _97 entries are at 0x13d,
   * 0x13e and 0x13f. All three suffixes have two digits, so their character order matches their
   * numeric order.
   */
  public static final int oh_blue = 0x7f060139;

  public static final int oh_dark_blue = 0x7f06013a;

  public static final int oh_dark_gray_text = 0x7f06013b;

  public static final int oh_dark_gray_text_with_disabled = 0x7f06013c;

  public static final int oh_gray_85 = 0x7f06013d;

  public static final int oh_gray_90 = 0x7f06013e;

  public static final int oh_gray_97 = 0x7f06013f;

  public static final int oh_green = 0x7f060140;

  public static final int oh_hint_text = 0x7f060141;

  public static final int oh_input_border = 0x7f060142;

  public static final int oh_login_separator = 0x7f060143;

  /**
   * oh_med_gray2_text at 0x144 comes before oh_med_gray_text at 0x145. The digit 2 has a lower
   * character code than the underscore. It is a reminder that the order follows raw character
   * codes and not how a name reads.
   */
  public static final int oh_med_gray2_text = 0x7f060144;

  public static final int oh_med_gray_text = 0x7f060145;

  public static final int oh_orange = 0x7f060146;

  public static final int oh_red = 0x7f060147;

  /**
   * oh_shimmer_end (0x148) sorts before oh_shimmer_start (0x149) because e comes before s. The
   * numeric order of this pair runs against the start-then-end sense of the names.
   */
  public static final int oh_shimmer_end = 0x7f060148;

  public static final int oh_shimmer_start = 0x7f060149;

  public static final int oh_text_disabled = 0x7f06014a;

  public static final int oh_transparent_blue_bg = 0x7f06014b;

  public static final int oh_transparent_gray_bg = 0x7f06014c;

  public static final int oh_transparent_white_bg = 0x7f06014d;

  /**
   * The 17 places_ entries take 0x14e to 0x15e. Inside them, the four places_text_ alpha entries
   * at 0x159 to 0x15c go black_26, black_87, white_26, white_87. That order is set by the
   * black/white word first and the two-digit suffix second.
   */
  public static final int places_autocomplete_error_button = 0x7f06014e;

  public static final int places_autocomplete_error_message = 0x7f06014f;

  public static final int places_autocomplete_fullscreen_background = 0x7f060150;

  public static final int places_autocomplete_list_background = 0x7f060151;

  public static final int places_autocomplete_prediction_primary_text = 0x7f060152;

  public static final int places_autocomplete_prediction_primary_text_highlight = 0x7f060153;

  public static final int places_autocomplete_prediction_secondary_text = 0x7f060154;

  public static final int places_autocomplete_progress_tint = 0x7f060155;

  public static final int places_autocomplete_search_hint = 0x7f060156;

  public static final int places_autocomplete_search_text = 0x7f060157;

  public static final int places_autocomplete_separator = 0x7f060158;

  public static final int places_text_black_alpha_26 = 0x7f060159;

  public static final int places_text_black_alpha_87 = 0x7f06015a;

  public static final int places_text_white_alpha_26 = 0x7f06015b;

  public static final int places_text_white_alpha_87 = 0x7f06015c;

  public static final int places_ui_default_primary = 0x7f06015d;

  public static final int places_ui_default_primary_dark = 0x7f06015e;

  /**
   * preference_fallback_accent_color at 0x15f sits just before primary_button_pressed at 0x160.
   * The e of "pre" sorts before the i of "pri". The two are neighbours only because of spelling.
   */
  public static final int preference_fallback_accent_color = 0x7f06015f;

  public static final int primary_button_pressed = 0x7f060160;

  public static final int primary_dark_material_dark = 0x7f060161;

  public static final int primary_dark_material_light = 0x7f060162;

  public static final int primary_material_dark = 0x7f060163;

  public static final int primary_material_light = 0x7f060164;

  public static final int primary_text_default_material_dark = 0x7f060165;

  public static final int primary_text_default_material_light = 0x7f060166;

  public static final int primary_text_disabled_material_dark = 0x7f060167;

  public static final int primary_text_disabled_material_light = 0x7f060168;

  /**
   * The 343 quantum_ constants run from 0x169 to 0x2bf, the largest single-prefix run here. Most
   * colour names come in 14 entries: shades 100 to 400, 50, 500 to 900, then A100, A200, A400 and
   * A700. Digits sort before uppercase letters, which is why every A shade follows the 900 entry.
   */
  public static final int quantum_amber100 = 0x7f060169;

  public static final int quantum_amber200 = 0x7f06016a;

  public static final int quantum_amber300 = 0x7f06016b;

  public static final int quantum_amber400 = 0x7f06016c;

  /**
   * quantum_amber50 lands at 0x16d, which is 365. It sits between amber400 (0x16c) and amber500
   * (0x16e) for the same character-order reason as the material grey case. A shade number cannot
   * be turned into an ID with simple arithmetic.
   */
  public static final int quantum_amber50 = 0x7f06016d;

  public static final int quantum_amber500 = 0x7f06016e;

  public static final int quantum_amber600 = 0x7f06016f;

  public static final int quantum_amber700 = 0x7f060170;

  public static final int quantum_amber800 = 0x7f060171;

  public static final int quantum_amber900 = 0x7f060172;

  public static final int quantum_amberA100 = 0x7f060173;

  public static final int quantum_amberA200 = 0x7f060174;

  public static final int quantum_amberA400 = 0x7f060175;

  public static final int quantum_amberA700 = 0x7f060176;

  /**
   * The quantum_black_ entries (100, divider, hint_text, secondary_text, text, at 0x177 to 0x17b)
   * sort before quantum_bluegrey because "bla" comes before "blu". Their numbers interleave with
   * nothing in the hue runs around them.
   */
  public static final int quantum_black_100 = 0x7f060177;

  public static final int quantum_black_divider = 0x7f060178;

  public static final int quantum_black_hint_text = 0x7f060179;

  public static final int quantum_black_secondary_text = 0x7f06017a;

  public static final int quantum_black_text = 0x7f06017b;

  public static final int quantum_bluegrey100 = 0x7f06017c;

  public static final int quantum_bluegrey200 = 0x7f06017d;

  public static final int quantum_bluegrey300 = 0x7f06017e;

  public static final int quantum_bluegrey400 = 0x7f06017f;

  public static final int quantum_bluegrey50 = 0x7f060180;

  public static final int quantum_bluegrey500 = 0x7f060181;

  public static final int quantum_bluegrey600 = 0x7f060182;

  public static final int quantum_bluegrey700 = 0x7f060183;

  public static final int quantum_bluegrey800 = 0x7f060184;

  public static final int quantum_bluegrey900 = 0x7f060185;

  public static final int quantum_bluegrey950 = 0x7f060186;

  /**
   * Not every hue has the same number of entries. quantum_brown has a bare name plus ten shades
   * and no A shades: 11 entries, 0x187 to 0x191. quantum_cyan has a bare name plus 14, running
   * 0x192 to 0x1a0. Fixed-size offsets between colour families would therefore go wrong.
   */
  public static final int quantum_brown = 0x7f060187;

  public static final int quantum_brown100 = 0x7f060188;

  public static final int quantum_brown200 = 0x7f060189;

  public static final int quantum_brown300 = 0x7f06018a;

  public static final int quantum_brown400 = 0x7f06018b;

  public static final int quantum_brown50 = 0x7f06018c;

  public static final int quantum_brown500 = 0x7f06018d;

  public static final int quantum_brown600 = 0x7f06018e;

  public static final int quantum_brown700 = 0x7f06018f;

  public static final int quantum_brown800 = 0x7f060190;

  public static final int quantum_brown900 = 0x7f060191;

  /**
   * quantum_cyan at 0x192 is the bare name, and it sorts before cyan100 because it is a prefix of
   * it. Where a hue has a bare entry, that entry always opens its own run, in this case at 0x192.
   */
  public static final int quantum_cyan = 0x7f060192;

  public static final int quantum_cyan100 = 0x7f060193;

  public static final int quantum_cyan200 = 0x7f060194;

  public static final int quantum_cyan300 = 0x7f060195;

  public static final int quantum_cyan400 = 0x7f060196;

  public static final int quantum_cyan50 = 0x7f060197;

  public static final int quantum_cyan500 = 0x7f060198;

  public static final int quantum_cyan600 = 0x7f060199;

  public static final int quantum_cyan700 = 0x7f06019a;

  public static final int quantum_cyan800 = 0x7f06019b;

  public static final int quantum_cyan900 = 0x7f06019c;

  public static final int quantum_cyanA100 = 0x7f06019d;

  public static final int quantum_cyanA200 = 0x7f06019e;

  public static final int quantum_cyanA400 = 0x7f06019f;

  public static final int quantum_cyanA700 = 0x7f0601a0;

  public static final int quantum_deeporange = 0x7f0601a1;

  public static final int quantum_deeporange100 = 0x7f0601a2;

  public static final int quantum_deeporange200 = 0x7f0601a3;

  public static final int quantum_deeporange300 = 0x7f0601a4;

  public static final int quantum_deeporange400 = 0x7f0601a5;

  public static final int quantum_deeporange50 = 0x7f0601a6;

  public static final int quantum_deeporange500 = 0x7f0601a7;

  public static final int quantum_deeporange600 = 0x7f0601a8;

  public static final int quantum_deeporange700 = 0x7f0601a9;

  public static final int quantum_deeporange800 = 0x7f0601aa;

  public static final int quantum_deeporange900 = 0x7f0601ab;

  public static final int quantum_deeporangeA100 = 0x7f0601ac;

  public static final int quantum_deeporangeA200 = 0x7f0601ad;

  public static final int quantum_deeporangeA400 = 0x7f0601ae;

  public static final int quantum_deeporangeA700 = 0x7f0601af;

  public static final int quantum_deeppurple = 0x7f0601b0;

  public static final int quantum_deeppurple100 = 0x7f0601b1;

  public static final int quantum_deeppurple200 = 0x7f0601b2;

  public static final int quantum_deeppurple300 = 0x7f0601b3;

  public static final int quantum_deeppurple400 = 0x7f0601b4;

  public static final int quantum_deeppurple50 = 0x7f0601b5;

  public static final int quantum_deeppurple500 = 0x7f0601b6;

  public static final int quantum_deeppurple600 = 0x7f0601b7;

  public static final int quantum_deeppurple700 = 0x7f0601b8;

  public static final int quantum_deeppurple800 = 0x7f0601b9;

  public static final int quantum_deeppurple900 = 0x7f0601ba;

  public static final int quantum_deeppurpleA100 = 0x7f0601bb;

  public static final int quantum_deeppurpleA200 = 0x7f0601bc;

  public static final int quantum_deeppurpleA400 = 0x7f0601bd;

  public static final int quantum_deeppurpleA700 = 0x7f0601be;

  /**
   * quantum_error_dark (0x1bf) and quantum_error_light (0x1c0) sit between the deeppurple run and
   * the googblue run purely by name. They are two single entries, not part of any 14-step shade
   * run.
   */
  public static final int quantum_error_dark = 0x7f0601bf;

  public static final int quantum_error_light = 0x7f0601c0;

  public static final int quantum_googblue = 0x7f0601c1;

  public static final int quantum_googblue100 = 0x7f0601c2;

  public static final int quantum_googblue200 = 0x7f0601c3;

  public static final int quantum_googblue300 = 0x7f0601c4;

  public static final int quantum_googblue400 = 0x7f0601c5;

  public static final int quantum_googblue50 = 0x7f0601c6;

  public static final int quantum_googblue500 = 0x7f0601c7;

  public static final int quantum_googblue600 = 0x7f0601c8;

  public static final int quantum_googblue700 = 0x7f0601c9;

  public static final int quantum_googblue800 = 0x7f0601ca;

  public static final int quantum_googblue900 = 0x7f0601cb;

  public static final int quantum_googblueA100 = 0x7f0601cc;

  public static final int quantum_googblueA200 = 0x7f0601cd;

  public static final int quantum_googblueA400 = 0x7f0601ce;

  public static final int quantum_googblueA700 = 0x7f0601cf;

  public static final int quantum_googgreen = 0x7f0601d0;

  public static final int quantum_googgreen100 = 0x7f0601d1;

  public static final int quantum_googgreen200 = 0x7f0601d2;

  public static final int quantum_googgreen300 = 0x7f0601d3;

  public static final int quantum_googgreen400 = 0x7f0601d4;

  public static final int quantum_googgreen50 = 0x7f0601d5;

  public static final int quantum_googgreen500 = 0x7f0601d6;

  public static final int quantum_googgreen600 = 0x7f0601d7;

  public static final int quantum_googgreen700 = 0x7f0601d8;

  public static final int quantum_googgreen800 = 0x7f0601d9;

  public static final int quantum_googgreen900 = 0x7f0601da;

  public static final int quantum_googgreenA100 = 0x7f0601db;

  public static final int quantum_googgreenA200 = 0x7f0601dc;

  public static final int quantum_googgreenA400 = 0x7f0601dd;

  public static final int quantum_googgreenA700 = 0x7f0601de;

  public static final int quantum_googred = 0x7f0601df;

  public static final int quantum_googred100 = 0x7f0601e0;

  public static final int quantum_googred200 = 0x7f0601e1;

  public static final int quantum_googred300 = 0x7f0601e2;

  public static final int quantum_googred400 = 0x7f0601e3;

  public static final int quantum_googred50 = 0x7f0601e4;

  public static final int quantum_googred500 = 0x7f0601e5;

  public static final int quantum_googred600 = 0x7f0601e6;

  public static final int quantum_googred700 = 0x7f0601e7;

  public static final int quantum_googred800 = 0x7f0601e8;

  public static final int quantum_googred900 = 0x7f0601e9;

  public static final int quantum_googredA100 = 0x7f0601ea;

  public static final int quantum_googredA200 = 0x7f0601eb;

  public static final int quantum_googredA400 = 0x7f0601ec;

  public static final int quantum_googredA700 = 0x7f0601ed;

  public static final int quantum_googyellow = 0x7f0601ee;

  public static final int quantum_googyellow100 = 0x7f0601ef;

  public static final int quantum_googyellow200 = 0x7f0601f0;

  public static final int quantum_googyellow300 = 0x7f0601f1;

  public static final int quantum_googyellow400 = 0x7f0601f2;

  public static final int quantum_googyellow50 = 0x7f0601f3;

  public static final int quantum_googyellow500 = 0x7f0601f4;

  public static final int quantum_googyellow600 = 0x7f0601f5;

  public static final int quantum_googyellow700 = 0x7f0601f6;

  public static final int quantum_googyellow800 = 0x7f0601f7;

  public static final int quantum_googyellow900 = 0x7f0601f8;

  public static final int quantum_googyellowA100 = 0x7f0601f9;

  public static final int quantum_googyellowA200 = 0x7f0601fa;

  public static final int quantum_googyellowA400 = 0x7f0601fb;

  public static final int quantum_googyellowA700 = 0x7f0601fc;

  /**
   * The quantum_grey run covers 13 entries from 0x1fd to 0x209, ending with greyblack1000 and
   * greywhite1000. quantum_grey300 lands at 0x7f060200, position 512. That is the only place in
   * the table where the low 16 bits reach 0x0200.
   */
  public static final int quantum_grey = 0x7f0601fd;

  public static final int quantum_grey100 = 0x7f0601fe;

  public static final int quantum_grey200 = 0x7f0601ff;

  public static final int quantum_grey300 = 0x7f060200;

  public static final int quantum_grey400 = 0x7f060201;

  public static final int quantum_grey50 = 0x7f060202;

  public static final int quantum_grey500 = 0x7f060203;

  public static final int quantum_grey600 = 0x7f060204;

  public static final int quantum_grey700 = 0x7f060205;

  public static final int quantum_grey800 = 0x7f060206;

  public static final int quantum_grey900 = 0x7f060207;

  public static final int quantum_greyblack1000 = 0x7f060208;

  public static final int quantum_greywhite1000 = 0x7f060209;

  /**
   * Hue runs with a bare name, such as quantum_indigo at 0x20a, cover 15 entries. indigo runs from
   * 0x20a to 0x218, and 0x218 - 0x20a + 1 = 15. A hue without a bare name covers 14.
   */
  public static final int quantum_indigo = 0x7f06020a;

  public static final int quantum_indigo100 = 0x7f06020b;

  public static final int quantum_indigo200 = 0x7f06020c;

  public static final int quantum_indigo300 = 0x7f06020d;

  public static final int quantum_indigo400 = 0x7f06020e;

  public static final int quantum_indigo50 = 0x7f06020f;

  public static final int quantum_indigo500 = 0x7f060210;

  public static final int quantum_indigo600 = 0x7f060211;

  public static final int quantum_indigo700 = 0x7f060212;

  public static final int quantum_indigo800 = 0x7f060213;

  public static final int quantum_indigo900 = 0x7f060214;

  public static final int quantum_indigoA100 = 0x7f060215;

  public static final int quantum_indigoA200 = 0x7f060216;

  public static final int quantum_indigoA400 = 0x7f060217;

  public static final int quantum_indigoA700 = 0x7f060218;

  public static final int quantum_lightblue = 0x7f060219;

  public static final int quantum_lightblue100 = 0x7f06021a;

  public static final int quantum_lightblue200 = 0x7f06021b;

  public static final int quantum_lightblue300 = 0x7f06021c;

  public static final int quantum_lightblue400 = 0x7f06021d;

  public static final int quantum_lightblue50 = 0x7f06021e;

  public static final int quantum_lightblue500 = 0x7f06021f;

  public static final int quantum_lightblue600 = 0x7f060220;

  public static final int quantum_lightblue700 = 0x7f060221;

  public static final int quantum_lightblue800 = 0x7f060222;

  public static final int quantum_lightblue900 = 0x7f060223;

  public static final int quantum_lightblueA100 = 0x7f060224;

  public static final int quantum_lightblueA200 = 0x7f060225;

  public static final int quantum_lightblueA400 = 0x7f060226;

  public static final int quantum_lightblueA700 = 0x7f060227;

  public static final int quantum_lightgreen = 0x7f060228;

  public static final int quantum_lightgreen100 = 0x7f060229;

  public static final int quantum_lightgreen200 = 0x7f06022a;

  public static final int quantum_lightgreen300 = 0x7f06022b;

  public static final int quantum_lightgreen400 = 0x7f06022c;

  public static final int quantum_lightgreen50 = 0x7f06022d;

  public static final int quantum_lightgreen500 = 0x7f06022e;

  public static final int quantum_lightgreen600 = 0x7f06022f;

  public static final int quantum_lightgreen700 = 0x7f060230;

  public static final int quantum_lightgreen800 = 0x7f060231;

  public static final int quantum_lightgreen900 = 0x7f060232;

  public static final int quantum_lightgreenA100 = 0x7f060233;

  public static final int quantum_lightgreenA200 = 0x7f060234;

  public static final int quantum_lightgreenA400 = 0x7f060235;

  public static final int quantum_lightgreenA700 = 0x7f060236;

  public static final int quantum_lime = 0x7f060237;

  public static final int quantum_lime100 = 0x7f060238;

  public static final int quantum_lime200 = 0x7f060239;

  public static final int quantum_lime300 = 0x7f06023a;

  public static final int quantum_lime400 = 0x7f06023b;

  public static final int quantum_lime50 = 0x7f06023c;

  public static final int quantum_lime500 = 0x7f06023d;

  public static final int quantum_lime600 = 0x7f06023e;

  public static final int quantum_lime700 = 0x7f06023f;

  public static final int quantum_lime800 = 0x7f060240;

  public static final int quantum_lime900 = 0x7f060241;

  public static final int quantum_limeA100 = 0x7f060242;

  public static final int quantum_limeA200 = 0x7f060243;

  public static final int quantum_limeA400 = 0x7f060244;

  public static final int quantum_limeA700 = 0x7f060245;

  public static final int quantum_orange = 0x7f060246;

  public static final int quantum_orange100 = 0x7f060247;

  public static final int quantum_orange200 = 0x7f060248;

  public static final int quantum_orange300 = 0x7f060249;

  public static final int quantum_orange400 = 0x7f06024a;

  public static final int quantum_orange50 = 0x7f06024b;

  public static final int quantum_orange500 = 0x7f06024c;

  public static final int quantum_orange600 = 0x7f06024d;

  public static final int quantum_orange700 = 0x7f06024e;

  public static final int quantum_orange800 = 0x7f06024f;

  public static final int quantum_orange900 = 0x7f060250;

  public static final int quantum_orangeA100 = 0x7f060251;

  public static final int quantum_orangeA200 = 0x7f060252;

  public static final int quantum_orangeA400 = 0x7f060253;

  public static final int quantum_orangeA700 = 0x7f060254;

  public static final int quantum_pink = 0x7f060255;

  public static final int quantum_pink100 = 0x7f060256;

  public static final int quantum_pink200 = 0x7f060257;

  public static final int quantum_pink300 = 0x7f060258;

  public static final int quantum_pink400 = 0x7f060259;

  public static final int quantum_pink50 = 0x7f06025a;

  public static final int quantum_pink500 = 0x7f06025b;

  public static final int quantum_pink600 = 0x7f06025c;

  public static final int quantum_pink700 = 0x7f06025d;

  public static final int quantum_pink800 = 0x7f06025e;

  public static final int quantum_pink900 = 0x7f06025f;

  public static final int quantum_pinkA100 = 0x7f060260;

  public static final int quantum_pinkA200 = 0x7f060261;

  public static final int quantum_pinkA400 = 0x7f060262;

  public static final int quantum_pinkA700 = 0x7f060263;

  public static final int quantum_purple = 0x7f060264;

  public static final int quantum_purple100 = 0x7f060265;

  public static final int quantum_purple200 = 0x7f060266;

  public static final int quantum_purple300 = 0x7f060267;

  public static final int quantum_purple400 = 0x7f060268;

  public static final int quantum_purple50 = 0x7f060269;

  public static final int quantum_purple500 = 0x7f06026a;

  public static final int quantum_purple600 = 0x7f06026b;

  public static final int quantum_purple700 = 0x7f06026c;

  public static final int quantum_purple800 = 0x7f06026d;

  public static final int quantum_purple900 = 0x7f06026e;

  public static final int quantum_purpleA100 = 0x7f06026f;

  public static final int quantum_purpleA200 = 0x7f060270;

  public static final int quantum_purpleA400 = 0x7f060271;

  public static final int quantum_purpleA700 = 0x7f060272;

  public static final int quantum_teal = 0x7f060273;

  public static final int quantum_teal100 = 0x7f060274;

  public static final int quantum_teal200 = 0x7f060275;

  public static final int quantum_teal300 = 0x7f060276;

  public static final int quantum_teal400 = 0x7f060277;

  public static final int quantum_teal50 = 0x7f060278;

  public static final int quantum_teal500 = 0x7f060279;

  public static final int quantum_teal600 = 0x7f06027a;

  public static final int quantum_teal700 = 0x7f06027b;

  public static final int quantum_teal800 = 0x7f06027c;

  public static final int quantum_teal900 = 0x7f06027d;

  public static final int quantum_tealA100 = 0x7f06027e;

  public static final int quantum_tealA200 = 0x7f06027f;

  public static final int quantum_tealA400 = 0x7f060280;

  public static final int quantum_tealA700 = 0x7f060281;

  /**
   * The quantum_vanillablue run has no bare entry, so it starts straight at vanillablue100 (0x282)
   * and covers 14 entries, through vanillablueA700 at 0x28f. The vanillagreen and vanillared runs
   * that follow have the same shape.
   */
  public static final int quantum_vanillablue100 = 0x7f060282;

  public static final int quantum_vanillablue200 = 0x7f060283;

  public static final int quantum_vanillablue300 = 0x7f060284;

  public static final int quantum_vanillablue400 = 0x7f060285;

  public static final int quantum_vanillablue50 = 0x7f060286;

  public static final int quantum_vanillablue500 = 0x7f060287;

  public static final int quantum_vanillablue600 = 0x7f060288;

  public static final int quantum_vanillablue700 = 0x7f060289;

  public static final int quantum_vanillablue800 = 0x7f06028a;

  public static final int quantum_vanillablue900 = 0x7f06028b;

  public static final int quantum_vanillablueA100 = 0x7f06028c;

  public static final int quantum_vanillablueA200 = 0x7f06028d;

  public static final int quantum_vanillablueA400 = 0x7f06028e;

  public static final int quantum_vanillablueA700 = 0x7f06028f;

  public static final int quantum_vanillagreen100 = 0x7f060290;

  public static final int quantum_vanillagreen200 = 0x7f060291;

  public static final int quantum_vanillagreen300 = 0x7f060292;

  public static final int quantum_vanillagreen400 = 0x7f060293;

  public static final int quantum_vanillagreen50 = 0x7f060294;

  public static final int quantum_vanillagreen500 = 0x7f060295;

  public static final int quantum_vanillagreen600 = 0x7f060296;

  public static final int quantum_vanillagreen700 = 0x7f060297;

  public static final int quantum_vanillagreen800 = 0x7f060298;

  public static final int quantum_vanillagreen900 = 0x7f060299;

  public static final int quantum_vanillagreenA100 = 0x7f06029a;

  public static final int quantum_vanillagreenA200 = 0x7f06029b;

  public static final int quantum_vanillagreenA400 = 0x7f06029c;

  public static final int quantum_vanillagreenA700 = 0x7f06029d;

  public static final int quantum_vanillared100 = 0x7f06029e;

  public static final int quantum_vanillared200 = 0x7f06029f;

  public static final int quantum_vanillared300 = 0x7f0602a0;

  public static final int quantum_vanillared400 = 0x7f0602a1;

  public static final int quantum_vanillared50 = 0x7f0602a2;

  public static final int quantum_vanillared500 = 0x7f0602a3;

  public static final int quantum_vanillared600 = 0x7f0602a4;

  public static final int quantum_vanillared700 = 0x7f0602a5;

  public static final int quantum_vanillared800 = 0x7f0602a6;

  public static final int quantum_vanillared900 = 0x7f0602a7;

  public static final int quantum_vanillaredA100 = 0x7f0602a8;

  public static final int quantum_vanillaredA200 = 0x7f0602a9;

  public static final int quantum_vanillaredA400 = 0x7f0602aa;

  public static final int quantum_vanillaredA700 = 0x7f0602ab;

  /**
   * The five quantum_white_ entries (0x2ac to 0x2b0) mirror the names of the five quantum_black_
   * entries, but the two sets sit far apart: black_100 is 0x177 and white_100 is 0x2ac. Any
   * pairing between them has to be written by name.
   */
  public static final int quantum_white_100 = 0x7f0602ac;

  public static final int quantum_white_divider = 0x7f0602ad;

  public static final int quantum_white_hint_text = 0x7f0602ae;

  public static final int quantum_white_secondary_text = 0x7f0602af;

  public static final int quantum_white_text = 0x7f0602b0;

  public static final int quantum_yellow = 0x7f0602b1;

  public static final int quantum_yellow100 = 0x7f0602b2;

  public static final int quantum_yellow200 = 0x7f0602b3;

  public static final int quantum_yellow300 = 0x7f0602b4;

  public static final int quantum_yellow400 = 0x7f0602b5;

  public static final int quantum_yellow50 = 0x7f0602b6;

  public static final int quantum_yellow500 = 0x7f0602b7;

  public static final int quantum_yellow600 = 0x7f0602b8;

  public static final int quantum_yellow700 = 0x7f0602b9;

  public static final int quantum_yellow800 = 0x7f0602ba;

  public static final int quantum_yellow900 = 0x7f0602bb;

  public static final int quantum_yellowA100 = 0x7f0602bc;

  public static final int quantum_yellowA200 = 0x7f0602bd;

  public static final int quantum_yellowA400 = 0x7f0602be;

  /**
   * quantum_yellowA700 at 0x2bf is the last quantum_ entry. With quantum_amber100 at 0x169 the run
   * spans 0x2bf - 0x169 + 1 = 343 positions.
   */
  public static final int quantum_yellowA700 = 0x7f0602bf;

  public static final int radiobutton_themeable_attribute_color = 0x7f0602c0;

  public static final int rating_bar_color = 0x7f0602c1;

  public static final int ripple_material_dark = 0x7f0602c2;

  public static final int ripple_material_light = 0x7f0602c3;

  public static final int secondary_text_default_material_dark = 0x7f0602c4;

  public static final int secondary_text_default_material_light = 0x7f0602c5;

  public static final int secondary_text_disabled_material_dark = 0x7f0602c6;

  public static final int secondary_text_disabled_material_light = 0x7f0602c7;

  /**
   * smoke at 0x2c8 is a one-word name. It sorts between the secondary_text_ entries and the
   * switch_thumb_ entries because m comes after e and before w.
   */
  public static final int smoke = 0x7f0602c8;

  public static final int switch_thumb_disabled_material_dark = 0x7f0602c9;

  public static final int switch_thumb_disabled_material_light = 0x7f0602ca;

  public static final int switch_thumb_material_dark = 0x7f0602cb;

  public static final int switch_thumb_material_light = 0x7f0602cc;

  public static final int switch_thumb_normal_material_dark = 0x7f0602cd;

  public static final int switch_thumb_normal_material_light = 0x7f0602ce;

  /**
   * The two test_mtrl_calendar_day entries at 0x2cf and 0x2d0 are ordinary constants like every
   * other field. The test_ prefix changes nothing about how they are stored or read here.
   */
  public static final int test_mtrl_calendar_day = 0x7f0602cf;

  public static final int test_mtrl_calendar_day_selected = 0x7f0602d0;

  public static final int tooltip_background_dark = 0x7f0602d1;

  public static final int tooltip_background_light = 0x7f0602d2;

  /**
   * transparent at 0x2d3 and transparent_white_bg at 0x2d4 are adjacent because one name is a
   * prefix of the other. The ID itself does not encode what either color holds, and any
   * transparency comes from the resource value it resolves to.
   */
  public static final int transparent = 0x7f0602d3;

  public static final int transparent_white_bg = 0x7f0602d4;

  /**
   * The 13 wallet_ constants fill 0x2d5 to 0x2e1. The _dark and _light holo entries are listed in
   * name order, so dark and light forms alternate unevenly. For example,
   * bright_foreground_disabled_holo_light (0x2d5) comes before bright_foreground_holo_dark
   * (0x2d6).
   */
  public static final int wallet_bright_foreground_disabled_holo_light = 0x7f0602d5;

  public static final int wallet_bright_foreground_holo_dark = 0x7f0602d6;

  public static final int wallet_bright_foreground_holo_light = 0x7f0602d7;

  public static final int wallet_dim_foreground_disabled_holo_dark = 0x7f0602d8;

  public static final int wallet_dim_foreground_holo_dark = 0x7f0602d9;

  public static final int wallet_highlighted_text_holo_dark = 0x7f0602da;

  public static final int wallet_highlighted_text_holo_light = 0x7f0602db;

  public static final int wallet_hint_foreground_holo_dark = 0x7f0602dc;

  public static final int wallet_hint_foreground_holo_light = 0x7f0602dd;

  public static final int wallet_holo_blue_light = 0x7f0602de;

  public static final int wallet_link_text_light = 0x7f0602df;

  public static final int wallet_primary_text_holo_light = 0x7f0602e0;

  public static final int wallet_secondary_text_holo_dark = 0x7f0602e1;

  public static final int warning_yellow = 0x7f0602e2;

  public static final int white = 0x7f0602e3;

  public static final int white_almost_opaque = 0x7f0602e4;

  public static final int white_semi_trans = 0x7f0602e5;

  /**
   * The 141 wp_ constants run from 0x2e6 to 0x372. As at the top of the table, every capitalised
   * wp_ name sorts ahead of every lowercase one: wp_White at 0x31c is the last capitalised entry
   * and wp_abnormal at 0x31d the first lowercase one.
   */
  public static final int wp_BadgeColor = 0x7f0602e6;

  public static final int wp_BannerBorderColor = 0x7f0602e7;

  public static final int wp_Black = 0x7f0602e8;

  public static final int wp_Blue = 0x7f0602e9;

  public static final int wp_BlueGray = 0x7f0602ea;

  public static final int wp_BlueGreen = 0x7f0602eb;

  public static final int wp_Clear = 0x7f0602ec;

  public static final int wp_ComponentGraphInRangeColor = 0x7f0602ed;

  public static final int wp_ComponentGraphOutOfRangeBorderColor = 0x7f0602ee;

  public static final int wp_ComponentGraphOutOfRangeColor = 0x7f0602ef;

  public static final int wp_DarkGrey = 0x7f0602f0;

  public static final int wp_DarkYellow = 0x7f0602f1;

  public static final int wp_DefaultLoginBarTint = 0x7f0602f2;

  public static final int wp_DefaultLoginStatusBarTint = 0x7f0602f3;

  public static final int wp_DisabledButtonColor = 0x7f0602f4;

  public static final int wp_DisabledButtonTextColor = 0x7f0602f5;

  public static final int wp_DividerColor = 0x7f0602f6;

  public static final int wp_Education_Unread = 0x7f0602f7;

  public static final int wp_ErrorTextColor = 0x7f0602f8;

  public static final int wp_ExtremelyLightGrey = 0x7f0602f9;

  public static final int wp_Grey = 0x7f0602fa;

  public static final int wp_Grey69 = 0x7f0602fb;

  /**
   * The ten wp_HealthAdvisory_ entries occupy 0x2fc to 0x305 in alphabetical order: Addressed,
   * Background, Completed, Due, DueSoon, NeverDue, NotDue, Overdue, Postponed, Unknown. That is
   * not any status sequence, so code mapping a status to a color must choose the constant by name.
   */
  public static final int wp_HealthAdvisory_Addressed = 0x7f0602fc;

  public static final int wp_HealthAdvisory_Background = 0x7f0602fd;

  public static final int wp_HealthAdvisory_Completed = 0x7f0602fe;

  public static final int wp_HealthAdvisory_Due = 0x7f0602ff;

  public static final int wp_HealthAdvisory_DueSoon = 0x7f060300;

  public static final int wp_HealthAdvisory_NeverDue = 0x7f060301;

  public static final int wp_HealthAdvisory_NotDue = 0x7f060302;

  public static final int wp_HealthAdvisory_Overdue = 0x7f060303;

  public static final int wp_HealthAdvisory_Postponed = 0x7f060304;

  public static final int wp_HealthAdvisory_Unknown = 0x7f060305;

  public static final int wp_HospitalAdmissionBannerColor = 0x7f060306;

  public static final int wp_LightBlue = 0x7f060307;

  public static final int wp_LightGrey = 0x7f060308;

  public static final int wp_LoginButtonColor = 0x7f060309;

  public static final int wp_MoneyTextColor = 0x7f06030a;

  public static final int wp_OriginalMessageText = 0x7f06030b;

  public static final int wp_PastAppointments_VitalLabelsTextColor = 0x7f06030c;

  public static final int wp_Pink = 0x7f06030d;

  public static final int wp_Reminder_Background = 0x7f06030e;

  public static final int wp_SlightlySubtleTextColor = 0x7f06030f;

  public static final int wp_SubtleTextColor = 0x7f060310;

  public static final int wp_TabBarItemColor = 0x7f060311;

  public static final int wp_ToolbarDisabled_Tint = 0x7f060312;

  public static final int wp_Toolbar_Tint = 0x7f060313;

  public static final int wp_VeryLightGrey = 0x7f060314;

  public static final int wp_VeryVeryLightGrey = 0x7f060315;

  public static final int wp_VideoTag = 0x7f060316;

  public static final int wp_Video_Doctor = 0x7f060317;

  public static final int wp_Video_Doctor_Background = 0x7f060318;

  /**
   * The three wp_WaitingRoomGradient_ entries are Center at 0x319, End at 0x31a and Start at
   * 0x31b. Building a start-to-end gradient by walking their IDs upward would give center, end,
   * start instead. Any array of these has to be filled explicitly in the order wanted.
   */
  public static final int wp_WaitingRoomGradient_Center = 0x7f060319;

  public static final int wp_WaitingRoomGradient_End = 0x7f06031a;

  public static final int wp_WaitingRoomGradient_Start = 0x7f06031b;

  public static final int wp_White = 0x7f06031c;

  public static final int wp_abnormal = 0x7f06031d;

  public static final int wp_background = 0x7f06031e;

  public static final int wp_background_transparent = 0x7f06031f;

  public static final int wp_button_disable = 0x7f060320;

  public static final int wp_button_hm_appointment = 0x7f060321;

  public static final int wp_button_negative = 0x7f060322;

  public static final int wp_button_positive = 0x7f060323;

  public static final int wp_button_positive_text = 0x7f060324;

  public static final int wp_clear_background = 0x7f060325;

  public static final int wp_coloritembackground_dark = 0x7f060326;

  public static final int wp_coloritembackground_light = 0x7f060327;

  public static final int wp_contrasting_disabled_button_text_color = 0x7f060328;

  /**
   * The seven wp_default_person_color_ entries are contiguous, from 0x329 to 0x32f. Right now
   * color_n equals wp_default_person_color_1 + (n - 1) for n from 1 to 7. For example, color_3 =
   * 0x7f060329 + 2 = 0x7f06032b. That holds only while no other name sorts between them, and an
   * eighth entry named _10 would sort right after _1.
   */
  public static final int wp_default_person_color_1 = 0x7f060329;

  public static final int wp_default_person_color_2 = 0x7f06032a;

  public static final int wp_default_person_color_3 = 0x7f06032b;

  public static final int wp_default_person_color_4 = 0x7f06032c;

  public static final int wp_default_person_color_5 = 0x7f06032d;

  public static final int wp_default_person_color_6 = 0x7f06032e;

  public static final int wp_default_person_color_7 = 0x7f06032f;

  public static final int wp_error_toast_background = 0x7f060330;

  public static final int wp_feed_message_color = 0x7f060331;

  public static final int wp_general_background = 0x7f060332;

  public static final int wp_general_dark_text_color = 0x7f060333;

  public static final int wp_general_light_text_color = 0x7f060334;

  public static final int wp_generallist_background = 0x7f060335;

  /**
   * The wp_graph_ entries run from 0x336 to 0x33c in name order: abnormal, bar_base_line,
   * canvas_background, line_dashed_line, normal, point_middle_line, text. wp_graph_abnormal and
   * wp_graph_normal are therefore four positions apart, not neighbours.
   */
  public static final int wp_graph_abnormal = 0x7f060336;

  public static final int wp_graph_bar_base_line = 0x7f060337;

  public static final int wp_graph_canvas_background = 0x7f060338;

  public static final int wp_graph_line_dashed_line = 0x7f060339;

  public static final int wp_graph_normal = 0x7f06033a;

  public static final int wp_graph_point_middle_line = 0x7f06033b;

  public static final int wp_graph_text = 0x7f06033c;

  public static final int wp_h2g_error_banner_color = 0x7f06033d;

  public static final int wp_indicator_color = 0x7f06033e;

  /**
   * The six wp_inpatient_header_background_ entries (0x33f to 0x344) run afternoon, evening,
   * morning, each as _dark then _light. The three header_text_ entries at 0x345 to 0x347 follow
   * the same afternoon, evening, morning order. The time-of-day words are ordered alphabetically,
   * not by the clock.
   */
  public static final int wp_inpatient_header_background_afternoon_dark = 0x7f06033f;

  public static final int wp_inpatient_header_background_afternoon_light = 0x7f060340;

  public static final int wp_inpatient_header_background_evening_dark = 0x7f060341;

  public static final int wp_inpatient_header_background_evening_light = 0x7f060342;

  public static final int wp_inpatient_header_background_morning_dark = 0x7f060343;

  public static final int wp_inpatient_header_background_morning_light = 0x7f060344;

  public static final int wp_inpatient_header_text_afternoon = 0x7f060345;

  public static final int wp_inpatient_header_text_evening = 0x7f060346;

  public static final int wp_inpatient_header_text_morning = 0x7f060347;

  public static final int wp_light_overlay = 0x7f060348;

  public static final int wp_loading_background = 0x7f060349;

  public static final int wp_message_compose_thumbnail_background = 0x7f06034a;

  public static final int wp_message_compose_thumbnail_text = 0x7f06034b;

  public static final int wp_message_task_unavailable = 0x7f06034c;

  public static final int wp_notification = 0x7f06034d;

  /**
   * The three wp_pdf_page_ entries go background (0x34e), number_background (0x34f), number_text
   * (0x350). number_background and number_text share a longer prefix, so they stay together behind
   * the plain page background.
   */
  public static final int wp_pdf_page_background = 0x7f06034e;

  public static final int wp_pdf_page_number_background = 0x7f06034f;

  public static final int wp_pdf_page_number_text = 0x7f060350;

  public static final int wp_portrait_default_background = 0x7f060351;

  public static final int wp_refilltextcolor = 0x7f060352;

  /**
   * The four wp_schedule_ entries at 0x353 to 0x356 order selected_date, selected_time,
   * unselected_date, weekend_date by name. The selected and unselected date colors are two apart,
   * so one cannot be found from the other by a single step.
   */
  public static final int wp_schedule_selected_date = 0x7f060353;

  public static final int wp_schedule_selected_time = 0x7f060354;

  public static final int wp_schedule_unselected_date = 0x7f060355;

  public static final int wp_schedule_weekend_date = 0x7f060356;

  public static final int wp_secondary_card_background = 0x7f060357;

  public static final int wp_share_everywhere_token_card_color = 0x7f060358;

  public static final int wp_softinfobackground = 0x7f060359;

  public static final int wp_softwarningbackground = 0x7f06035a;

  public static final int wp_text_copay = 0x7f06035b;

  public static final int wp_text_link = 0x7f06035c;

  public static final int wp_text_tertiary = 0x7f06035d;

  public static final int wp_tmh_add_readings_date_disabled = 0x7f06035e;

  public static final int wp_tmh_normal = 0x7f06035f;

  public static final int wp_tmh_row_editable = 0x7f060360;

  public static final int wp_tmh_row_noneditable = 0x7f060361;

  /**
   * The wp_todo_ family runs from 0x362 to 0x36f, fourteen names. The three watermark tints (dark,
   * green, light at 0x36d to 0x36f) stay adjacent, while the appointment green tint at 0x362 is
   * far from them because its name starts with "app".
   */
  public static final int wp_todo_appointment_greentintcolor = 0x7f060362;

  public static final int wp_todo_bottomsheet_scrim = 0x7f060363;

  public static final int wp_todo_cell_divider_color = 0x7f060364;

  public static final int wp_todo_completed_task_color = 0x7f060365;

  public static final int wp_todo_completed_task_text_color = 0x7f060366;

  public static final int wp_todo_education_question_color = 0x7f060367;

  public static final int wp_todo_saving_spinner = 0x7f060368;

  public static final int wp_todo_skipped_task_color = 0x7f060369;

  public static final int wp_todo_skipped_task_text_color = 0x7f06036a;

  public static final int wp_todo_unactionable_text = 0x7f06036b;

  public static final int wp_todo_undo_icon_color = 0x7f06036c;

  public static final int wp_todo_watermark_darktintcolor = 0x7f06036d;

  public static final int wp_todo_watermark_greentintcolor = 0x7f06036e;

  public static final int wp_todo_watermark_lighttintcolor = 0x7f06036f;

  /**
   * wp_transparent_white at 0x370 is a separate constant from transparent_white_bg at 0x2d4 near
   * the top of the lowercase names. The two similar names have unrelated IDs and may resolve to
   * different stored colors.
   */
  public static final int wp_transparent_white = 0x7f060370;

  public static final int wp_webserversectionedlist_background = 0x7f060371;

  public static final int wp_webserversectionedlist_cacheHintcolor = 0x7f060372;

  /**
   * yellow is the last entry at 0x7f060373. Its low part 0x373 = 3*256 + 7*16 + 3 = 883 is the
   * final zero-based position, which confirms 884 constants with no gaps.
   */
  public static final int yellow = 0x7f060373;

  /**
   * The private no-argument constructor means no code outside this class can create an instance.
   * Combined with final, this leaves the class as nothing but a holder for its static constants,
   * which are read without any object.
   */
  private R$color() {}
}
