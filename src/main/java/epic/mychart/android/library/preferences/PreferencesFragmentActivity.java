/*
 * Hosts SettingsFragment in an activity styled from the current organization's theme, or from the
 * default theme when there is none. It colors the action bar and status bar, and applies the saved
 * locale only for signed-out users.
 */
package epic.mychart.android.library.preferences;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;

import epic.mychart.android.library.api.classes.WPAPIUserManager;
import epic.mychart.android.library.api.enums.WPAPIAuthenticationStatus;
import epic.mychart.android.library.general.DefaultThemeProvider;
import epic.mychart.android.library.general.ServerColors;
import epic.mychart.android.library.utilities.LocaleUtil;
import epic.mychart.android.library.utilities.StatusBarUtil;

/**
 * FragmentActivity for displaying the Preferences.
 */
public class PreferencesFragmentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every branded color below reads from this theme, so the fallback keeps them from
        // dereferencing null.
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if (theme == null) {
            theme = DefaultThemeProvider.getDefaultTheme();
        }
        // The bar's title and items read on the bar's colour: its theme is picked before the bar is built.
        setTheme(ServerColors.ColorTheme.of(theme.getBrandedColor(this, IPETheme.BrandedColor.BAR_TINT_COLOR)).getThemeResource());
        // setTheme has to come before super.onCreate for the chosen theme to style the window and
        // action bar.
        super.onCreate(savedInstanceState);

        // Apply the locale when not authenticated
        if (WPAPIUserManager.getAuthenticationStatus() == WPAPIAuthenticationStatus.NOT_AUTHENTICATED) {
            LocaleUtil.applyLocale(this, true);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            int barColor = theme.getBrandedColor(this, IPETheme.BrandedColor.BAR_TINT_COLOR);
            actionBar.setBackgroundDrawable(new ColorDrawable(barColor));
        }

        StatusBarUtil.setStatusBarColor(this, theme.getBrandedColor(this, IPETheme.BrandedColor.STATUS_BAR_TINT_COLOR));

        // The settings list replaces the root content view, so no layout file is inflated here.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
    }
}
