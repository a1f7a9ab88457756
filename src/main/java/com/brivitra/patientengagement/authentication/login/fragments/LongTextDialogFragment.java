/*
 * Shows a block of HTML text in a dialog's WebView and controls where links inside it open.
 * getInstance puts the text, an allowed-host array and an org id into the arguments. bindView
 * wraps the text with alignment CSS and loads it. Every link tap is intercepted. An http or https
 * URL that ends in .txt, or that WebUtil accepts for the allowed hosts, opens in an external
 * browser after the user confirms. Any other URL opens in PreloginInternalWebViewActivity with the
 * same hosts and org id.
 */
package com.brivitra.patientengagement.authentication.login.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.brivitra.patientengagement.authentication.R;
import com.brivitra.patientengagement.authentication.login.activities.PreloginInternalWebViewActivity;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.AlertUtil;
import com.brivitra.patientengagement.core.utilities.IntentUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.WebUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class LongTextDialogFragment extends DialogFragment {

    /**
     * Argument keys written by getInstance and read back by the private getters.
     */
    private static final String LONG_TEXT_KEY = "long_text_key";
    private static final String ALLOWED_HOST_KEY = "allowed_host_key";
    private static final String ORG_ID_KEY = "org_id_key";

    private void bindView(View view) {
        WebView webView = view.findViewById(R.id.webView);
        webView.setWebViewClient(webViewClient());
        String htmlData = StringUtils.wrapHtmlContentInAlignmentCss(getContext(), getLongText());
        // The text is loaded as UTF-8 HTML with no base or history URL, so its links are handled
        // only by the client set just above.
        webView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
    }

    private String[] getAllowedHosts() {
        return getArguments().getStringArray(ALLOWED_HOST_KEY);
    }

    public static LongTextDialogFragment getInstance(String longText, String[] allowedHosts, String orgId) {
        LongTextDialogFragment longTextDialogFragment = new LongTextDialogFragment();
        Bundle args = new Bundle();
        args.putString(LONG_TEXT_KEY, longText);
        args.putStringArray(ALLOWED_HOST_KEY, allowedHosts);
        args.putString(ORG_ID_KEY, orgId);
        longTextDialogFragment.setArguments(args);
        return longTextDialogFragment;
    }

    private String getLongText() {
        return getArguments().getString(LONG_TEXT_KEY);
    }

    private String getOrgId() {
        return getArguments().getString(ORG_ID_KEY);
    }

    /**
     * Asks the user first, showing the URL in the message. Only "yes" launches the browser intent,
     * and "no" just closes the alert.
     */
    private void launchOutsideUrl(final String url) {
        AlertUtil.AlertDialogFragment alertFragment =
                AlertUtil.makeAlertFragment(getContext(), (IPETheme) null, (String) null, getResources().getString(R.string.wp_login_web_gotobrowser, url), Boolean.FALSE);
        alertFragment.addNegativeButton(getResources().getString(R.string.wp_login_web_no), null);
        alertFragment.addPositiveButton(getResources().getString(R.string.wp_login_web_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent urlIntent = IntentUtil.getBrowserIntent(url);
                // NEW_TASK starts the browser in its own task.
                urlIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(urlIntent);
            }
        });

        alertFragment.show(getChildFragmentManager(), null);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View passcodeView = inflater.inflate(R.layout.wp_login_long_text, null);
        bindView(passcodeView);
        builder.setView(passcodeView)
                .setPositiveButton(R.string.wp_generic_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // OK simply cancels the dialog.
                        LongTextDialogFragment.this.getDialog().cancel();
                    }
                });
        return builder.create();
    }

    /**
     * @return true if the given URL can be launched in an external browser, false otherwise.
     */
    protected boolean overrideUrlLoading(WebView webView, String url) {
        // open this URL in an external browser only if it is
        // a) an HTTP or HTTPS URL
        // b) accepted by shouldLaunchExternalPage
        Uri uri = Uri.parse(url);

        if (uri != null) {
            final String scheme = uri.getScheme();
            // Relative links have no scheme, so they return false and open in the internal viewer.
            if (scheme != null) {
                // The comparison is exact, so only the lowercase scheme strings "http" and "https"
                // qualify; mailto and other schemes fall through to false.
                if (scheme.equals("http") || scheme.equals("https")) {
                    // only support http/https links
                    return shouldLaunchExternalPage(url);
                }
            }
        }
        return false;
    }

    protected boolean shouldLaunchExternalPage(String urlString) {
        // The arguments array is copied into a list because WebUtil takes allowed hosts as a list.
        ArrayList<String> greenZoneHosts = new ArrayList<>(Arrays.asList(getAllowedHosts()));

        // Any URL whose lowercase form ends in ".txt" goes external whatever its host, because
        // this check runs before the host test.
        if (urlString.toLowerCase().endsWith(".txt")) {
            return true;
        }
        // Otherwise WebUtil decides from the URL and the allowed hosts.
        return WebUtil.applicationShouldHandleUrlWithAllowedHosts(urlString, greenZoneHosts);
    }

    protected WebViewClient webViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // open qualifying URLs in an external browser, all others in the internal web view
                if (overrideUrlLoading(webView, url)) {
                    // Links that qualify are offered to the external browser through a
                    // confirmation alert.
                    launchOutsideUrl(url);
                } else {
                    // Links that do not qualify open in the prelogin web view, which gets the same
                    // allowed hosts and org id.
                    startActivity(PreloginInternalWebViewActivity.getWebViewIntent(getContext(), url, getAllowedHosts(), false, getOrgId()));
                }
                // Loading is stopped and true is returned so the dialog's own WebView never
                // navigates away from the text.
                webView.stopLoading();
                return true;
            }
        };
    }
}
