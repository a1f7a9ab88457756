/*
 * Maps each XML resource of the app to its int ID, all with type byte 0x16, for lookups such as
 * Resources.getXml.
 */
package com.melveria.login;

public final class R$xml {
  public static final int brightcove_captioning_settings=0x7f160000;
  public static final int image_share_filepaths=0x7f160002;
  /**
   * The two network_security_config names are separate entries, 0x7f160004 and 0x7f160012, and
   * can't be swapped for each other.
   */
  public static final int network_security_config=0x7f160004;
  public static final int remote_config_defaults=0x7f160005;
  public static final int standalone_badge=0x7f16000d;
  public static final int standalone_badge_gravity_bottom_end=0x7f16000e;
  public static final int standalone_badge_gravity_bottom_start=0x7f16000f;
  public static final int standalone_badge_gravity_top_start=0x7f160010;
  public static final int standalone_badge_offset=0x7f160011;
  public static final int wp_network_security_config=0x7f160012;
  public static final int wp_preferences=0x7f160013;
  public static final int wp_provider_paths=0x7f160014;

  private R$xml() {}
}
