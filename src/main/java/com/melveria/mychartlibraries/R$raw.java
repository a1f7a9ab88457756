/*
 * Holds int identifiers for raw resources: tutorials, companion and inpatient header animations,
 * and two-factor icon states. Callers pass these ids to a resource lookup instead of hard-coding
 * values. Every field is a static final int constant, so code that reads one compiles the number
 * in directly. A changed value therefore only takes effect once the dependent code is rebuilt.
 */
package com.melveria.mychartlibraries;

public final class R$raw {
    /**
     * The private constructor stops anyone from creating an instance, so the class serves only as
     * a namespace for these constants.
     */
    private R$raw() {}

    public static final int care_team_tutorial = 0x7F110000;

    /**
     * The intro and loop ids are a named pair for the day-complete animation, and their values are
     * adjacent.
     */
    public static final int companion_day_complete_animation_intro = 0x7F110002;

    public static final int companion_day_complete_animation_loop = 0x7F110003;

    public static final int companion_footer_feature_animation = 0x7F110004;

    public static final int companion_midday_header_base_animation = 0x7F110005;

    public static final int companion_midday_header_feature_animation = 0x7F110006;

    public static final int companion_morning_header_base_animation = 0x7F110007;

    public static final int companion_morning_header_feature_animation = 0x7F110008;

    public static final int companion_night_header_base_animation = 0x7F110009;

    public static final int companion_night_header_feature_animation = 0x7F11000A;

    public static final int continuingcare_tutorial = 0x7F11000B;

    public static final int education_tutorial = 0x7F11000C;

    public static final int inpatient_header_animation_afternoon = 0x7F11000D;

    public static final int inpatient_header_animation_evening = 0x7F11000E;

    public static final int inpatient_header_animation_morning = 0x7F11000F;

    public static final int inpatient_welcome_header_reveal_animation = 0x7F110010;

    public static final int messages_tutorial = 0x7F110011;

    public static final int mydocuments_tutorial = 0x7F110012;

    public static final int questionnaires_tutorial = 0x7F110014;

    public static final int requests_tutorial = 0x7F110015;

    /**
     * Three two-factor icon ids follow, one for each of the failure, success and initial states
     * their names give.
     */
    public static final int wp_two_factor_icon_animated_failure = 0x7F110019;

    public static final int wp_two_factor_icon_animated_success = 0x7F11001A;

    public static final int wp_two_factor_icon_initial_state = 0x7F11001B;
}
