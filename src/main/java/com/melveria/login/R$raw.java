/*
 * Maps each raw resource of the app, a file kept as plain bytes rather than parsed, to its int ID;
 * every value shares type byte 0x11 under the app package byte 0x7f.
 */
package com.melveria.login;

public final class R$raw {
  public static final int care_team_tutorial=0x7f110000;
  public static final int charles_ssl_proxying_certificate=0x7f110001;
  public static final int companion_day_complete_animation_intro=0x7f110002;
  public static final int companion_day_complete_animation_loop=0x7f110003;
  public static final int companion_footer_feature_animation=0x7f110004;
  public static final int companion_midday_header_base_animation=0x7f110005;
  public static final int companion_midday_header_feature_animation=0x7f110006;
  public static final int companion_morning_header_base_animation=0x7f110007;
  public static final int companion_morning_header_feature_animation=0x7f110008;
  public static final int companion_night_header_base_animation=0x7f110009;
  public static final int companion_night_header_feature_animation=0x7f11000a;
  public static final int continuingcare_tutorial=0x7f11000b;
  public static final int education_tutorial=0x7f11000c;
  public static final int inpatient_header_animation_afternoon=0x7f11000d;
  public static final int inpatient_header_animation_evening=0x7f11000e;
  public static final int inpatient_header_animation_morning=0x7f11000f;
  public static final int inpatient_welcome_header_reveal_animation=0x7f110010;
  public static final int messages_tutorial=0x7f110011;
  public static final int mydocuments_tutorial=0x7f110012;
  public static final int places_keep=0x7f110013;
  public static final int questionnaires_tutorial=0x7f110014;
  public static final int requests_tutorial=0x7f110015;
  /**
   * Raw IDs are read with Resources.openRawResource, which returns an InputStream over the file's
   * bytes that the caller must close; the shader pair here is two separate entries, 0x16 and 0x17.
   */
  public static final int video_fragment_shader=0x7f110016;
  public static final int video_vertex_shader=0x7f110017;
  /**
   * Index 0x18 is skipped, so this entry is 0x19; take each ID from its field rather than by
   * counting.
   */
  public static final int wp_two_factor_icon_animated_failure=0x7f110019;
  public static final int wp_two_factor_icon_animated_success=0x7f11001a;
  public static final int wp_two_factor_icon_initial_state=0x7f11001b;

  /**
   * No instances: the private constructor leaves only the static constants.
   */
  private R$raw() {}
}
