/*
 * Holds int identifiers for XML resources: file-sharing paths, standalone badge variants, network
 * security config, preferences and provider paths. Like R$raw, it is a holder of constants that
 * cannot be instantiated.
 */
package com.melveria.mychartlibraries;

public final class R$xml {
    private R$xml() {}

    public static final int image_share_filepaths = 0x7F160002;

    /**
     * The standalone badge entries differ only by the gravity or offset variant their names give.
     */
    public static final int standalone_badge = 0x7F16000D;

    public static final int standalone_badge_gravity_bottom_end = 0x7F16000E;

    public static final int standalone_badge_gravity_bottom_start = 0x7F16000F;

    public static final int standalone_badge_gravity_top_start = 0x7F160010;

    public static final int standalone_badge_offset = 0x7F160011;

    public static final int wp_network_security_config = 0x7F160012;

    public static final int wp_preferences = 0x7F160013;

    public static final int wp_provider_paths = 0x7F160014;
}
