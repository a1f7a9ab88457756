/*
 * Chooses the to-do screens' colours and header animations from the hour of day, or from an
 * organization's branded theme. applyTheme stores that theme in a static field which the colour
 * getters check first, so it must run before them, and it holds process-wide until called again.
 * The light and secondary colours derive from the primary colour, so they follow the branded tint
 * too.
 */
package com.brivitra.patientengagement.todo.utilities;

import android.content.Context;
import android.graphics.Color;

import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.core.session.IPETheme;

import java.util.Calendar;

/**
 * The to-do screens' colours and header animations: a theme for the time of day (morning, midday,
 * night), or the organization's branded colours where its theme turns the to-do theme off.
 */
public final class ThemeColors {

    public enum Theme {MORNING, MIDDAY, NIGHT}

    /**
     * Null means the time-of-day colours apply.
     */
    private static IPETheme brandedTheme;

    private ThemeColors() {
    }

    public static void applyTheme(Context context, IPETheme theme) {
        // A null theme, or one whose shouldTurnOffToDoTheme is false, clears the field, which
        // switches back to the time-of-day colours.
        brandedTheme = theme != null && theme.shouldTurnOffToDoTheme(context) ? theme : null;
    }

    public static Theme getCurrentTheme() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Hours 5–11 give MORNING, 12–17 give MIDDAY, and 18–23 and 0–4 give NIGHT, in the
        // device's time zone; for example 17:59 is MIDDAY and 18:00 is NIGHT.
        return hour >= 5 && hour < 12 ? Theme.MORNING : hour >= 12 && hour < 18 ? Theme.MIDDAY : Theme.NIGHT;
    }

    public static int getPrimaryColor(Context context, Theme theme) {
        if (brandedTheme != null) {
            return brandedTheme.getBrandedColor(context, IPETheme.BrandedColor.TINT_COLOR);
        }
        return context.getColor(theme == Theme.MORNING ? R.color.wp_todo_theme_morning_primary
                : theme == Theme.MIDDAY ? R.color.wp_todo_theme_midday_primary : R.color.wp_todo_theme_night_primary);
    }

    public static int getLightPrimaryColor(Context context, Theme theme) {
        // 0x40 is 64 of 255, about 25% opacity over the primary colour's RGB.
        return withAlpha(getPrimaryColor(context, theme), 0x40);
    }

    public static int getSecondaryColor(Context context, Theme theme) {
        // 0x80 is 128 of 255, about 50% opacity.
        return withAlpha(getPrimaryColor(context, theme), 0x80);
    }

    public static int getAccentColor(Context context, Theme theme) {
        if (brandedTheme != null) {
            return brandedTheme.getBrandedColor(context, IPETheme.BrandedColor.POSITIVE_BUTTON_COLOR);
        }
        return getPrimaryColor(context, theme);
    }

    public static int getBackgroundColor(Context context, Theme theme) {
        if (brandedTheme != null) {
            return brandedTheme.getBrandedColor(context, IPETheme.BrandedColor.BACKGROUND_COLOR);
        }
        return context.getColor(theme == Theme.NIGHT ? R.color.wp_todo_theme_night_background : R.color.wp_todo_theme_day_background);
    }

    public static int getTextColor(Context context, Theme theme) {
        // Only the unbranded NIGHT theme gets its own text colour; a branded theme uses the dark
        // text at any hour.
        if (brandedTheme == null && theme == Theme.NIGHT) {
            return context.getColor(R.color.wp_todo_theme_night_text);
        }
        return context.getColor(R.color.wp_general_dark_text_color);
    }

    public static int getHeaderBaseAnimation(Theme theme) {
        return theme == Theme.MORNING ? R.raw.companion_morning_header_base_animation
                : theme == Theme.MIDDAY ? R.raw.companion_midday_header_base_animation : R.raw.companion_night_header_base_animation;
    }

    public static int getHeaderFeatureAnimation(Theme theme) {
        return theme == Theme.MORNING ? R.raw.companion_morning_header_feature_animation
                : theme == Theme.MIDDAY ? R.raw.companion_midday_header_feature_animation : R.raw.companion_night_header_feature_animation;
    }

    public static int getFooterFeatureAnimation(Theme theme) {
        return R.raw.companion_footer_feature_animation;
    }

    /**
     * No theme has a footer image of its own: 0 keeps the layout's image.
     */
    public static int getFooterImage(Theme theme) {
        return 0;
    }

    private static int withAlpha(int color, int alpha) {
        // The given alpha replaces the colour's own alpha rather than scaling it.
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }
}
