package epic.mychart.android.library.preferences;

import android.os.Bundle;

import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.MyChartManager;
import epic.mychart.android.library.prelogin.WebServer;
import epic.mychart.android.library.utilities.tooltips.ToolTipSettingsDialogFragment;

import java.util.Locale;

/**
 * The Fragment for the Settings page.
 */
public class SettingsFragment extends PreferenceFragmentCompat {
    /**
     * Loads the preferences and attaches the change listeners.
     *
     * @param savedInstanceState If the fragment is being re-created from
     *                           a previous saved state, this is the state.
     */
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.wp_preferences);

        // If any cast or lookup in this block throws, only the stack trace is printed, and later
        // listeners in the block are not attached.
        try {
            final MyChartManager myChartManager = MyChartManager.getMyChartManager();
            SwitchPreference screenshotPreference = (SwitchPreference) findPreference(getString(R.string.wp_key_preferences_screenshots));
            screenshotPreference.setChecked(myChartManager.isScreenshotEnabledInternal());
            screenshotPreference.setOnPreferenceChangeListener((preference, newValue) -> onScreenshotPreferenceChange(myChartManager, preference, newValue));

            SwitchPreference customServerSwitch = (SwitchPreference) findPreference(MyChartManager.sPrefKeyCustomServerSwitch);
            customServerSwitch.setChecked(myChartManager.isCustomServerEnabled());
            customServerSwitch.setOnPreferenceChangeListener((preference, newValue) -> onCustomServerSwitchChange(myChartManager, preference, newValue));

            EditTextPreference customServerPref = (EditTextPreference) findPreference(MyChartManager.sPrefKeyCustomServerUrl);
            customServerPref.setOnPreferenceChangeListener((preference, newValue) ->
                    onCustomServerUrlChange(myChartManager, preference, newValue));

            ListPreference customPhonebookTypePref = (ListPreference) findPreference(getString(R.string.wp_key_preferences_custom_phone_book));
            if (customPhonebookTypePref != null) {
                customPhonebookTypePref.setOnPreferenceChangeListener((preference, newValue) ->
                        onCustomPhoneBookChange(myChartManager, preference, newValue));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Preference languageOverride = (EditTextPreference) findPreference(getString(R.string.wp_key_preferences_custom_locale));

        //To override our locale, we need to intervene here.
        if (languageOverride != null) {
            languageOverride.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    String localeAsString = null;

                    if (newValue != null) {
                        localeAsString = newValue.toString();
                    }

                    // The test locale "zz-epic" is matched in any letter case and mapped to
                    // "mn-MN".
                    if (!StringUtils.isNullOrWhiteSpace(localeAsString) && localeAsString.equalsIgnoreCase("zz-epic")) {
                        //Map the zz-epic test locale to Mongolian
                        localeAsString = "mn-MN";
                    }

                    Locale overrideLocale = null;
                    if (!StringUtils.isNullOrWhiteSpace(localeAsString)) {
                        // "fr-CA" becomes language fr and region CA, and "fr" alone becomes
                        // language only. Input with three or more parts, or that is empty, gives a
                        // null override.
                        String[] split = localeAsString.split("-");
                        if (split.length == 2) {
                            overrideLocale = new Locale(split[0], split[1]);
                        } else if (split.length
                                == 1) {  //Throw the language in even if there's no region
                            overrideLocale = new Locale(split[0]);
                        }
                    }

                    try {
                        MyChartManager.getMyChartManager()
                                .setLanguageLocaleOverrideInternal(
                                        preference.getContext(), overrideLocale);
                        MyChartManager.getMyChartManager()
                                .setFormatterLocaleOverrideInternal(
                                        preference.getContext(), overrideLocale);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    // Always accepts the new value so it gets stored, even when applying it
                    // failed.
                    return true;
                }
            });
        }

        if (MyChartManager.isSelfSubmittedApp()) {
            // The testing section is hidden in self-submitted apps.
            Preference testingPreferences = (PreferenceCategory) findPreference(getString(R.string.wp_key_preferences_testing_header));
            if (testingPreferences != null) {
                testingPreferences.setVisible(false);
            }
        }
    }

    private boolean onScreenshotPreferenceChange(MyChartManager myChartManager, Preference preference, Object newValue) {
        if (getActivity() == null) {
            return false;
        }

        // Store the opposite (new) value because when update is called, the old one hasn't changed yet
        final boolean isEnabled = !myChartManager.isScreenshotEnabledInternal();
        myChartManager.setScreenshotEnabledInternal(getActivity(), isEnabled);

        return true;
    }

    private boolean onCustomServerSwitchChange(MyChartManager myChartManager, final Preference preference, Object newValue) {
        // Store the opposite (new) value because when update is called, the old one hasn't changed yet
        final boolean isEnabled = !myChartManager.isCustomServerEnabled();
        myChartManager.setCustomServerEnabled(getContext(), isEnabled);
        return true;
    }

    private boolean onCustomServerUrlChange(MyChartManager myChartManager, Preference preference, Object newValue) {
        // Rejects the change when the value is not a string or the preference is not an
        // EditTextPreference.
        if (!(newValue instanceof String) || !(preference instanceof EditTextPreference)) {
            return false;
        }

        // If the switch isn't enabled we don't really care what they type in here.
        if (!myChartManager.isCustomServerEnabled()) {
            return true;
        }

        String newUrl = (String) newValue;
        String oldUrl = ((EditTextPreference) preference).getText();

        // A URL differing only in letter case counts as unchanged, and nothing is broadcast.
        if (newUrl.equalsIgnoreCase(oldUrl)) {
            return true;
        }

        // If the old and new urls are of the same type, only a phonebook change needs to be broadcast.
        WebServer.CustomServerType oldUrlType = WebServer.getServerType(oldUrl);
        WebServer.CustomServerType newUrlType = WebServer.getServerType(newUrl);
        if (oldUrlType == newUrlType) {
            // We do need to instruct Phonebook of the phonebook url has changed.
            if (oldUrlType == WebServer.CustomServerType.CUSTOM_SERVER_PHONEBOOK) {
                myChartManager.broadcastInternalPhonebookChanged(getContext());
            }

            return true;
        }

        // If there's a phonebook url involved, just tell the phonebook url was updated.
        if (oldUrlType == WebServer.CustomServerType.CUSTOM_SERVER_PHONEBOOK || newUrlType == WebServer.CustomServerType.CUSTOM_SERVER_PHONEBOOK) {
            myChartManager.broadcastInternalPhonebookChanged(getContext());
            return true;
        }

        // At this point, we don't need to worry about phonebook, and we know the types must not be the same.
        // Broadcast that the custom server status changed.
        myChartManager.broadcastCustomServerStatusChanged(getContext(), newUrlType == WebServer.CustomServerType.CUSTOM_SERVER_WEBSERVER);
        return true;
    }

    private boolean onCustomPhoneBookChange(MyChartManager myChartManager, Preference preference, Object newValue) {
        // Tell the phonebook that the selection changed
        myChartManager.broadcastInternalPhonebookChanged(getContext());
        return true;
    }

    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        if (preference.getKey().equals(getString(R.string.wp_key_preferences_about))) {
            // The about and tool tips keys get their own dialogs; every other key is handled by
            // the base class.
            AboutDialogFragment.newInstance(this).show(getFragmentManager(), ".preferences.WPPreferenceFragment.AboutFragment");
        } else if (preference.getKey().equals(getString(R.string.wp_key_preferences_tool_tip))) {
            ToolTipSettingsDialogFragment.newInstance().show(getFragmentManager(), "tool tips");
        } else {
            super.onDisplayPreferenceDialog(preference);
        }
    }
}
