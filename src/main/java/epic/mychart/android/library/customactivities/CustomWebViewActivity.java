package epic.mychart.android.library.customactivities;

import android.content.Context;
import android.content.Intent;

import epic.mychart.android.library.R;

import java.util.ArrayList;
import java.util.Set;

/**
 * An activity that loads a given URL in a web view.
 */
public class CustomWebViewActivity extends JavaScriptWebViewActivity {

    /**
     * This field is static, so the most recently created instance overwrites the URL for all
     * instances.
     */
    public static String url = "";
    /**
     * This is held per instance; it is set each time extras are read.
     */
    private boolean isMyCWebsite;

    @Override
    protected void readIntentExtras(Intent intent) {
        super.readIntentExtras(intent);

        menuType = 1;

        pageTitle = intent.getStringExtra("epic.mychart.android.library.customactivities.JavaScriptWebViewActivity#title");

        // This lookup runs during extras parsing, so the layout must already be set for it to find
        // anything.
        loadingContainer = findViewById(R.id.Loading_Container);

        url = intent.getStringExtra("CustomWebViewActivity#URL");
        isMyCWebsite = intent.getBooleanExtra("CustomWebViewActivity#IsMyCWebsite", false);

        ArrayList<String> urls = intent.getStringArrayListExtra("CustomWebViewActivity#AllowedHosts");
        applyLoginToken(url, urls, false, "", null);
    }

    @Override
    protected void prepareViews() {
        setTitle(pageTitle);
    }

    @Override
    protected boolean isValidPage(String url) {
        // Page validation is delegated only for MyChart sites; any other site accepts every URL.
        if (isMyCWebsite) {
            return super.isValidPage(url);
        }
        return true;
    }

    /**
     * @param context The context from which the intent is created
     * @param url The URL of the website
     * @param allowedHostUrls The allowed urls for the webview
     * @param title Title of the activity
     * @param isMychartWebsite Denotes whether the website is mychart website or not
     * @return Intent
     */
    public static Intent createIntent(Context context, String url, Set<String> allowedHostUrls, String title, boolean isMychartWebsite) {
        Intent intent = new Intent(context, CustomWebViewActivity.class);
        intent.putExtra("CustomWebViewActivity#URL", url);
        // Passing a null set here throws a NullPointerException, because the set is copied into an
        // ArrayList.
        intent.putStringArrayListExtra("CustomWebViewActivity#AllowedHosts", new ArrayList<>(allowedHostUrls));
        intent.putExtra("epic.mychart.android.library.customactivities.JavaScriptWebViewActivity#title", title);
        intent.putExtra("CustomWebViewActivity#IsMyCWebsite", isMychartWebsite);
        return intent;
    }
}
