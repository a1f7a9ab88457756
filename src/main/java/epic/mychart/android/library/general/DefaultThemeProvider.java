/*
 * Supplies fixed ARGB colours for every branded colour through one shared instance, with no
 * background image and the to-do theme left on. Person colours are picked by the number at the end
 * of the constant's name, and every constant not listed in the switch falls back to the brand
 * colour.
 */
package epic.mychart.android.library.general;

import android.content.Context;

import com.brivitra.patientengagement.core.session.IPETheme;

/**
 * The theme of screens that no organization has branded: a blue brand colour with white text on
 * it, dark text on light backgrounds, green, red and amber for positive, negative and warning
 * states, and seven distinct colours for people, their texts (a name on a light card) in the same.
 */
public final class DefaultThemeProvider implements IPETheme {

    /**
     * Holds no state, so one instance serves every caller of getDefaultTheme.
     */
    private static final DefaultThemeProvider THEME = new DefaultThemeProvider();

    private static final int BRAND = 0xFF1F6FB2;
    private static final int WHITE = 0xFFFFFFFF;
    private static final int TEXT = 0xFF212121;
    /**
     * Indexed by the person number minus one; the first entry equals BRAND.
     */
    private static final int[] PERSON_COLORS = {0xFF1F6FB2, 0xFF7B3FA0, 0xFF2E7D32, 0xFFC2185B, 0xFFEF6C00, 0xFF00838F, 0xFF5D4037};

    private DefaultThemeProvider() {
    }

    public static IPETheme getDefaultTheme() {
        return THEME;
    }

    @Override
    public String getBackgroundImageUrl() {
        return null;
    }

    @Override
    public boolean shouldTurnOffToDoTheme(Context context) {
        return false;
    }

    @Override
    public int getBrandedColor(Context context, BrandedColor color) {
        String name = color.name();
        if (name.startsWith("PERSON_COLOR_") || name.startsWith("PERSON_TEXT_COLOR_")) {
            // The digits after the last underscore give a 1-based number: PERSON_TEXT_COLOR_3
            // yields "3", index 2, colour 0xFF2E7D32; the suffix must be numeric or parseInt
            // throws NumberFormatException.
            int index = Integer.parseInt(name.substring(name.lastIndexOf('_') + 1)) - 1;
            // Clamped to the palette, so a number above 7 gives the last colour and 0 gives the
            // first.
            return PERSON_COLORS[Math.max(0, Math.min(index, PERSON_COLORS.length - 1))];
        }
        switch (color) {
            case BACKGROUND_COLOR:
                return WHITE;
            case HEADER_BACKGROUND_COLOR:
            case INFORMATIONAL_BACKGROUND_COLOR:
                return 0xFFE3F0FA;
            case POSITIVE_BACKGROUND_COLOR:
                return 0xFFE6F4E7;
            case NEGATIVE_BACKGROUND_COLOR:
                return 0xFFFCE8E8;
            case WARNING_BACKGROUND_COLOR:
                return 0xFFFFF4E0;
            case BAR_TEXT_COLOR:
            case BAR_BUTTON_COLOR:
            case LOGIN_BUTTON_TEXT_COLOR:
            case POSITIVE_BUTTON_TEXT_COLOR:
            case NEGATIVE_BUTTON_TEXT_COLOR:
                return WHITE;
            case HEADER_TEXT_COLOR:
                return TEXT;
            case NEUTRAL_BUTTON_COLOR:
                return 0xFFE0E0E0;
            case NEUTRAL_BUTTON_TEXT_COLOR:
                return TEXT;
            case POSITIVE_BUTTON_COLOR:
            case POSITIVE_TEXT_COLOR:
                return 0xFF2E7D32;
            case NEGATIVE_BUTTON_COLOR:
            case NEGATIVE_TEXT_COLOR:
            case UNREAD_INDICATOR_COLOR:
            case UNREAD_INDICATOR_DOT_COLOR:
                return 0xFFC62828;
            case STATUS_BAR_TINT_COLOR:
                return 0xFF17568A;
            default:
                // Colours not listed above, such as the bar tint, take the brand colour.
                return BRAND;
        }
    }
}
