/*
 * Holds integer identifiers for compiled XML resources. Code reads these through Resources.getXml
 * as an XmlResourceParser, and the platform and libraries can refer to them by ID.
 */
package com.melveria.mychart;

public final class R$xml {
    private R$xml() {
    }

    /**
     * Each entry is a separate compile-time constant inlined into its callers, so changing a value
     * here requires recompiling every class that uses it.
     */
    public static final int brightcove_captioning_settings = 2132148224;
    public static final int filepaths = 2132148225;
    public static final int image_share_filepaths = 2132148226;
    public static final int location_widget_info = 2132148227;
    public static final int network_security_config = 2132148228;
    public static final int remote_config_defaults = 2132148229;
    public static final int scene_fcn = 2132148230;
    public static final int scene_fcn_uc_locations = 2132148231;
    public static final int scene_onboarding = 2132148232;
    public static final int scene_select_location = 2132148233;
    public static final int scene_splash = 2132148234;
    public static final int scene_terms = 2132148235;
    public static final int shortcuts = 2132148236;
    /**
     * The five standalone_badge entries are distinct IDs, and nothing here ties them together. A
     * caller must name exactly the variant it wants.
     */
    public static final int standalone_badge = 2132148237;
    public static final int standalone_badge_gravity_bottom_end = 2132148238;
    public static final int standalone_badge_gravity_bottom_start = 2132148239;
    public static final int standalone_badge_gravity_top_start = 2132148240;
    public static final int standalone_badge_offset = 2132148241;
    public static final int wp_network_security_config = 2132148242;
    public static final int wp_preferences = 2132148243;
    public static final int wp_provider_paths = 2132148244;
}
