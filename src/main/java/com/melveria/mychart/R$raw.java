/*
 * Holds integer identifiers for files packaged in the app's raw resource directory, which Android
 * keeps byte-for-byte rather than compiling. Code opens one by passing its ID to
 * Resources.openRawResource, which returns an InputStream that the caller must close. An ID can
 * also go to any loader that accepts a raw resource ID.
 */
package com.melveria.mychart;

public final class R$raw {
    private R$raw() {
    }

    /**
     * Values run in declaration order, one apart, and like any static final int they are inlined
     * into callers at compile time.
     */
    public static final int care_team_tutorial = 2131820544;
    public static final int charles_ssl_proxying_certificate = 2131820545;
    public static final int companion_day_complete_animation_intro = 2131820546;
    public static final int companion_day_complete_animation_loop = 2131820547;
    public static final int companion_footer_feature_animation = 2131820548;
    public static final int companion_midday_header_base_animation = 2131820549;
    public static final int companion_midday_header_feature_animation = 2131820550;
    public static final int companion_morning_header_base_animation = 2131820551;
    public static final int companion_morning_header_feature_animation = 2131820552;
    public static final int companion_night_header_base_animation = 2131820553;
    public static final int companion_night_header_feature_animation = 2131820554;
    public static final int continuingcare_tutorial = 2131820555;
    public static final int education_tutorial = 2131820556;
    public static final int inpatient_header_animation_afternoon = 2131820557;
    public static final int inpatient_header_animation_evening = 2131820558;
    public static final int inpatient_header_animation_morning = 2131820559;
    public static final int inpatient_welcome_header_reveal_animation = 2131820560;
    public static final int messages_tutorial = 2131820561;
    public static final int mydocuments_tutorial = 2131820562;
    public static final int places_keep = 2131820563;
    public static final int questionnaires_tutorial = 2131820564;
    public static final int requests_tutorial = 2131820565;
    /**
     * Raw resources carry no type of their own. Reading one as shader source, animation data or
     * any other content is left to the code that opens it.
     */
    public static final int video_fragment_shader = 2131820566;
    public static final int video_vertex_shader = 2131820567;
    public static final int whats_new = 2131820568;
    public static final int wp_two_factor_icon_animated_failure = 2131820569;
    public static final int wp_two_factor_icon_animated_success = 2131820570;
    public static final int wp_two_factor_icon_initial_state = 2131820571;
}
