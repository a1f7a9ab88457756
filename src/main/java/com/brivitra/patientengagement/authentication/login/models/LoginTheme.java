/*
 * Each constructor fills a map of colors keyed by BrandedColor constant name. The colors are
 * either copied from a loaded website theme, or taken from the app's default theme with the
 * phonebook entry's login colors written over it. getBrandedColor then only reads that map, so no
 * later lookup touches the source theme or the phonebook entry.
 */
package com.brivitra.patientengagement.authentication.login.models;

import android.content.Context;
import android.graphics.Color;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;
import com.brivitra.patientengagement.core.session.IPETheme;

import java.util.HashMap;
import java.util.Map;

/**
 * The colors an organization's login page uses. They are resolved when the theme is made, so that
 * the theme can be kept in the organization cache and used before any web service answers.
 */
public class LoginTheme implements IPETheme {
    /**
     * Keys are BrandedColor.name() strings, and both constructors and getBrandedColor use name(),
     * so a change to one key scheme must be made in all three.
     */
    private final Map<String, Integer> _colors = new HashMap<>();
    private String _backgroundImageUrl;

    /**
     * A copy of a theme loaded from the organization's website.
     */
    public LoginTheme(Context context, IPETheme theme) {
        // Asks the source theme once for every BrandedColor, so the copy holds a value for each
        // key.
        for (BrandedColor color : BrandedColor.values()) {
            _colors.put(color.name(), theme.getBrandedColor(context, color));
        }
        _backgroundImageUrl = theme.getBackgroundImageUrl();
    }

    /**
     * The phonebook's login colors over the app's default theme.
     */
    public LoginTheme(Context context, IAuthenticationComponentAPI.IPhonebookEntry phonebookEntry) {
        IMyChartRefComponentAPI myChartRefAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
        // With no MyChartRef component or no default theme, only the seven phonebook colors below
        // are set, and every other key falls back to black in getBrandedColor; in either case this
        // constructor leaves the background image URL null.
        IPETheme defaultTheme = myChartRefAPI != null ? myChartRefAPI.getDefaultTheme() : null;
        if (defaultTheme != null) {
            for (BrandedColor color : BrandedColor.values()) {
                _colors.put(color.name(), defaultTheme.getBrandedColor(context, color));
            }
        }
        int background = phonebookEntry.getLoginBackgroundColor(context);
        _colors.put(BrandedColor.BAR_TINT_COLOR.name(), background);
        _colors.put(BrandedColor.HEADER_BACKGROUND_COLOR.name(), background);
        _colors.put(BrandedColor.STATUS_BAR_TINT_COLOR.name(), phonebookEntry.getLoginStatusBarColor(context));
        // The login button takes the phonebook's neutral button colors, so both button kinds look
        // the same.
        _colors.put(BrandedColor.LOGIN_BUTTON_COLOR.name(), phonebookEntry.getNeutralButtonColor(context));
        _colors.put(BrandedColor.NEUTRAL_BUTTON_COLOR.name(), phonebookEntry.getNeutralButtonColor(context));
        _colors.put(BrandedColor.LOGIN_BUTTON_TEXT_COLOR.name(), phonebookEntry.getNeutralButtonTextColor(context));
        _colors.put(BrandedColor.NEUTRAL_BUTTON_TEXT_COLOR.name(), phonebookEntry.getNeutralButtonTextColor(context));
    }

    @Override
    public String getBackgroundImageUrl() {
        return _backgroundImageUrl;
    }

    @Override
    public int getBrandedColor(Context context, BrandedColor brandedColorKey) {
        Integer color = _colors.get(brandedColorKey.name());
        // A key that was never set gives Color.BLACK rather than failing.
        return color != null ? color : Color.BLACK;
    }

    @Override
    public boolean shouldTurnOffToDoTheme(Context context) {
        return false;
    }
}
