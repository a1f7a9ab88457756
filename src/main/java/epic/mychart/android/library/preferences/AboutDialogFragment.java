/*
 * Shows the About dialog from the preferences screen: the app version and current year, an OK
 * button and, when one is configured, a privacy policy button that opens the policy in an in-app
 * web view.
 */
package epic.mychart.android.library.preferences;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceDialogFragmentCompat;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.WebUtil;

import epic.mychart.android.library.R;
import epic.mychart.android.library.general.DefaultThemeProvider;

import java.util.Calendar;

/**
 * Preference dialog responsible for displaying the about information
 */

public class AboutDialogFragment extends PreferenceDialogFragmentCompat {

    /**
     * The "key" argument names the About preference, which PreferenceDialogFragmentCompat looks up
     * through the target fragment set below.
     */
    public static AboutDialogFragment newInstance(Fragment preferencesFragment) {
        final Bundle args = new Bundle();
        final AboutDialogFragment fragment = new AboutDialogFragment();
        args.putString("key", preferencesFragment.getString(R.string.wp_key_preferences_about));
        fragment.setArguments(args);
        fragment.setTargetFragment(preferencesFragment, 0);
        return fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        try {
            // The version comes from the package manager and the year from the device clock at
            // creation. If the package lookup fails, the dialog is built without a message.
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            builder.setMessage(getString(R.string.wp_menuabout_text, versionName, String.valueOf(Calendar.getInstance().get(Calendar.YEAR))));
        } catch (PackageManager.NameNotFoundException e) {
        }

        builder.setTitle(R.string.wp_menu_about);
        builder.setPositiveButton(R.string.wp_generic_ok, this);

        IApplicationComponentAPI appComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        // The neutral button is added only when the application API exists and returns a non-empty
        // policy URL.
        if (appComponentAPI != null && !StringUtils.isNullOrEmpty(appComponentAPI.getPrivacyPolicyURL())) {
            builder.setNeutralButton(R.string.wp_privacy_policy_button_title, (dialog, which) -> openPrivacyPolicy(appComponentAPI, dialog, which));
        }

        return builder.create();
    }

    private void openPrivacyPolicy(IApplicationComponentAPI appComponentAPI, DialogInterface dialog, int which) {
        Context context = getContext();
        // Returns silently when the fragment is no longer attached.
        if (context == null) return;

        // A locale query parameter is added to the URL before it opens in the internal web view
        // with the default theme.
        String urlStr = WebUtil.addLocaleQueryParamToUrl(context, appComponentAPI.getPrivacyPolicyURL());
        WebUtil.launchInternalWebView(context, urlStr, DefaultThemeProvider.getDefaultTheme());
    }
}
