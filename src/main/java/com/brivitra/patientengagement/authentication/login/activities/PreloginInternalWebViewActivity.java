/*
 * Builds the intent for a prelogin web page and, on a fresh start, places
 * PreloginInternalWebViewFragment with the URL, allowed hosts, extensibility flag and organization
 * ID taken back out of that intent. The extra keys are private, so callers must build the intent
 * with getWebViewIntent.
 */
package com.brivitra.patientengagement.authentication.login.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows an organization's web page before login (sign-up, password help, prelogin pages) in
 * PreloginInternalWebViewFragment.
 */
public class PreloginInternalWebViewActivity extends AppCompatActivity {

    /**
     * Private keys shared by getWebViewIntent and onCreate. A key renamed in one place must be
     * renamed in the other.
     */
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_ALLOWED_HOSTS = "allowedHosts";
    private static final String EXTRA_IS_PRELOGIN_EXTENSIBILITY = "isPreloginExtensibility";
    private static final String EXTRA_ORG_ID = "orgId";

    public static Intent getWebViewIntent(Context context, String url, String[] allowedHosts, boolean isPreloginExtensibility, String orgId) {
        Intent intent = new Intent(context, PreloginInternalWebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_ALLOWED_HOSTS, allowedHosts);
        intent.putExtra(EXTRA_IS_PRELOGIN_EXTENSIBILITY, isPreloginExtensibility);
        intent.putExtra(EXTRA_ORG_ID, orgId);
        // Starting an activity from a context that is not an Activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped after recreation, because the fragment manager has already restored the page's
        // fragment.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content,
                    PreloginInternalWebViewFragment.newInstance(intent.getStringExtra(EXTRA_URL),
                            intent.getStringArrayExtra(EXTRA_ALLOWED_HOSTS),
                            intent.getBooleanExtra(EXTRA_IS_PRELOGIN_EXTENSIBILITY, false),
                            intent.getStringExtra(EXTRA_ORG_ID))).commit();
        }
    }
}
