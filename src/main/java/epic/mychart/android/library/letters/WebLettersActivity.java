/*
 * Shows the Letters feature in a JavaScript web view and sorts each loaded page URL into a letters
 * list page, a letter detail page or anything else. onPageLoaded stores the URL in currentUrl,
 * which both URL checks parse, so isValidPage judges the last loaded page rather than its own url
 * argument. Back presses step through web history first, and the options menu is enabled only when
 * such history exists.
 */
package epic.mychart.android.library.letters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import epic.mychart.android.library.R;
import epic.mychart.android.library.alerts.PatientAlertCache;
import epic.mychart.android.library.alerts.models.BaseAlert;
import epic.mychart.android.library.customactivities.JavaScriptWebViewActivity;
import epic.mychart.android.library.springboard.BaseFeatureType;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.TextHelper;

import java.util.List;

public class WebLettersActivity extends JavaScriptWebViewActivity
{
    private String currentUrl = "";

    /**
     * True only for an inside.asp page in letters mode with a non-empty id parameter, e.g.
     * ".../inside.asp?mode=letters&id=5"; the path and mode comparisons ignore case.
     */
    private boolean isLettersListUrl()
    {
        Uri uri = Uri.parse(currentUrl);
        String lastPath = uri.getLastPathSegment();
        String modeParam = uri.getQueryParameter("mode");
        String idParam = uri.getQueryParameter("id");
        return "inside.asp".equalsIgnoreCase(lastPath)
                && "letters".equalsIgnoreCase(modeParam)
                && !TextHelper.isNullOrEmpty(idParam);
    }

    /**
     * Same path and mode test as isLettersListUrl but with the id absent or empty, so the two
     * checks can never both be true for one URL.
     */
    private boolean isLetterDetailUrl()
    {
        Uri uri = Uri.parse(currentUrl);
        String lastPath = uri.getLastPathSegment();
        String modeParam = uri.getQueryParameter("mode");
        String idParam = uri.getQueryParameter("id");
        return "inside.asp".equalsIgnoreCase(lastPath)
                && "letters".equalsIgnoreCase(modeParam)
                && TextHelper.isNullOrEmpty(idParam);
    }

    @Override protected void checkContinueLaterAvailable() {
        optionsMenuEnabled = webView.canGoBack();
        refreshOptionsMenu();
    }

    @Override protected void prepareViews() {
        setTitle(pageTitle);
    }

    @Override public boolean interceptBackPress() {
        if(webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        else {
            return super.interceptBackPress();
        }
    }

    @Override protected void readIntentExtras(Intent intent) {
        super.readIntentExtras(intent);

        pageTitle = BaseFeatureType.LETTERS.getName(this);
        loadingContainer = findViewById(R.id.Loading_Container);
        menuType = 1;

        startSession("Letters", (List) null, true);
    }

    @Override protected void onPageLoaded(WebView view, String url) {
        // Stored first because both URL checks read this field rather than taking the URL as an
        // argument.
        currentUrl = url;
        if(isLettersListUrl()) {
            PatientAlertCache.getInstance().refreshPatient(this, Session.getCurrentPatient());
        }

        super.onPageLoaded(view, url);
    }

    @Override protected boolean isValidPage(String url) {
        // Pages outside letters mode are accepted outright; only letters list or detail pages go
        // through the base class validation.
        if(!isLetterDetailUrl() && !isLettersListUrl()) {
            return true;
        }

        return super.isValidPage(url);
    }

    /**
     * Creates and returns an Intent for WebLettersActivity if the specified alert
     * is associated to an org and patient that has access to the Letters feature.
     * Otherwise, returns null.
     *
     * @param context The context.
     * @param alert A Letters alert.
     * @return The Intent if the user has access to Letters; otherwise null.
     */
    public static Intent getLaunchIntent(final Context context, final BaseAlert alert) {
        // The alert's patient index selects whose Letters security points are checked; a null
        // result tells the caller there is no access.
        int patientIndex = alert.getPatientIndex();
        if (Session.hasAnyAttributeAt(BaseFeatureType.LETTERS.getSecurityPointStrings(), patientIndex)) {
            return new Intent(context, WebLettersActivity.class);
        }
        else {
            return null;
        }
    }
}
