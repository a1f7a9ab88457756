package com.brivitra.patientengagement.core.utilities.color;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.utilities.StringUtils;

/**
 * Util class to contains methods for handling and adjusting colors.
 *
 */
public class ColorUtil {

    /**
     * Minimum contrast ratio a text color must reach against the background before it is chosen.
     */
    private static final double WCAG_CONTRAST_RATIO = 4.5;

    /**
     * Apply transparency to a color when there's a transparent overlay over a background.
     * @param foregroundColor The color to apply transparency to.
     * @param backgroundColor The background to overlay, assumed opaque.
     * @param transparency The transparency to apply (between 0.0f and 1.0f).
     * @return The color with transparency.
     */
    public static int applyTransparency(int foregroundColor, int backgroundColor, float transparency) {
        return Color.rgb(
                calculateChannel(Color.red(foregroundColor), Color.red(backgroundColor), transparency),
                calculateChannel(Color.green(foregroundColor), Color.green(backgroundColor), transparency),
                calculateChannel(Color.blue(foregroundColor), Color.blue(backgroundColor), transparency)
        );
    }

    /**
     * This method will shift the bit value from each given parameter and then OR them all together to produce
     * a 32bit ARGB format.
     * @param a The 8 bit transparency value. Valid values: [0-255]
     * @param r The 8 bit red value. Valid values: [0-255]
     * @param g The 8 bit green value. Valid values: [0-255]
     * @param b The 8 bit blue value. Valid values: [0-255]
     * @return The 32 bit ARGB value.
     */
    public static int argb(int a, int r, int g, int b) {
        // Inputs are not masked, so a value outside 0-255 spills into the neighbouring channel's
        // bits.
        return a << 24 |
                r << 16 |
                g << 8 |
                b;
    }

    private static int calculateChannel(int foregroundChannel, int backgroundChannel, float transparency) {
        // Linear blend per channel: foreground 200, background 100, transparency 0.25 gives
        // round(50 + 75) = 125.
        return Math.round(foregroundChannel * transparency + backgroundChannel * (1.f - transparency));
    }

    /**
     * Gets the contrasting text color for a given background color, or black if neither white or black
     * would have sufficient contrast according to WCAG guidelines.
     * @param backgroundColor The background color to find a contrast colored text for.
     * @return The contrasting text color for a given background color. Either white, black, or black if
     * neither white or black would have sufficient contrast according to WCAG guidelines.
     */
    public static int getContrastingTextColor(Context context, int backgroundColor) {
        final int white = context.getResources().getColor(R.color.wp_White);
        final int black = context.getResources().getColor(R.color.wp_Black);
        // The background's alpha is forced to 255 because the contrast calculation expects an
        // opaque background.
        if (ColorUtils.calculateContrast(white, ColorUtils.setAlphaComponent(backgroundColor, 255)) >= WCAG_CONTRAST_RATIO) {
            return white;
        } else if (ColorUtils.calculateContrast(black, ColorUtils.setAlphaComponent(backgroundColor, 255)) >= WCAG_CONTRAST_RATIO) {
            return black;
        } else {
            return black;
        }
    }

    public static Integer parseRGBAString(String value) {
        try {
            if (StringUtils.isNullOrWhiteSpace(value)) {
                return null;
            }

            String trimmedValue = "rgba(";
            if (!value.startsWith(trimmedValue)) {
                return null;
            }

            // The first ')' ends the channel list; anything after it is ignored.
            int rbgaEndIndex = value.indexOf(')');
            if (rbgaEndIndex == -1) {
                return null;
            }

            String rgbaString = value.substring(trimmedValue.length(), rbgaEndIndex);
            // Exactly four comma-separated parts are required, in the order red, green, blue,
            // alpha.
            String[] splitString = rgbaString.split(",");
            if (splitString.length != 4) {
                return null;
            }

            int[] rgba = new int[4];

            for (int i = 0; i < 4; i++) {
                float f = Float.parseFloat(splitString[i]);

                // Alpha arrives as a fraction from 0 to 1 and is scaled to 0-255, so 0.5 becomes
                // 127 after truncation.
                if (i == 3) {
                    f *= 0xFF;
                }

                // The cast truncates instead of rounding, so 254.9 becomes 254.
                int c = (int) f;
                rgba[i] = c;

                // Any channel outside 0-255 rejects the whole string.
                if (c < 0x0 || c > 0xFF) {
                    return null;
                }
            }

            return argb(rgba[3], rgba[0], rgba[1], rgba[2]);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
