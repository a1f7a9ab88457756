/*
 * Hosts the web page for a first community connection inside a JavaScript-enabled web view.
 * readIntentExtras starts a patient web session for the communityinitial page;
 * handleCompleteAndClose then either opens the onboarding screen or shows a toast, broadcasts the
 * connection update and closes. Until that completion sets initialConnectionDone, logout pages are
 * never reported, so they do not end the activity during the first connection.
 */
package epic.mychart.android.library.community;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.JavaScriptWebViewActivity;
import epic.mychart.android.library.utilities.CommunityUtil;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.TextHelper;

public class WebCommunityInitialConnectionActivity extends JavaScriptWebViewActivity
{
    private boolean initialConnectionDone = false;

    @Override
    protected int getWebSessionType() {
        // A self-logged-in user gets -1; otherwise the session's local user index is passed on.
        return Session.isSelfLoggedIn() ? -1 : Session.getLocalUserIndex();
    }

    @Override
    protected void prepareViews() {
        setTitle(pageTitle);
    }

    @Override
    protected void readIntentExtras(Intent intent)
    {
        super.readIntentExtras(intent);

        menuType = 0;
        pageTitle = " ";
        loadingContainer = findViewById(R.id.Loading_Container);

        // The page load starts while the extras are read, so the fields set above must be in place
        // before this call.
        startSessionForPatient("communityinitial", null, true, getWebSessionType());
    }

    @Override
    protected boolean shouldLaunchExternally(String url) {
        return false;
    }

    @Override
    protected boolean isValidPage(String url) {
        return CommunityUtil.isValidCommunityUrl(url);
    }

    @Override
    protected boolean isLogoutPage(String url)
    {
        // For first connection, don't end the activity
        return initialConnectionDone && super.isLogoutPage(url);
    }

    @Override
    protected boolean isPatientMode(){
        return true;
    }

    @Override
    protected void handleCompleteAndClose(Uri uri) {
        super.handleCompleteAndClose(uri);

        String nextStep = uri.getQueryParameter("nextstep");
        // Only the exact value true continues to onboarding; a missing, empty or any other value,
        // such as True, falls through to the toast.
        if (!TextHelper.isNullOrEmpty(nextStep) && nextStep.equals("true"))
        {
            // Go to the onboarding screen to continue
            Intent intent = CommunityOnboardingActivity.createIntent(
                    this,
                    R.string.wp_community_onboarding_title_connection_update,
                    R.string.wp_community_onboarding_go_to_link_my_accounts);
            CommunityUtil.activateCommunity(this);
            startActivity(intent);
        }
        else
        {
            // Show a toast
            Toast.makeText(this, getString(R.string.wp_community_onboarding_go_to_link_my_accounts), Toast.LENGTH_LONG).show();
        }

        CommunityUtil.sendConnectionUpdateBroadcast(this);
        finishOrLogout();
        // Set after finishOrLogout, so the logout check only applies to URLs loaded after this
        // completion.
        initialConnectionDone = true;
    }

    @Override
    protected boolean handleUrlLoading(WebView view, String url) {
        didLoadOnce = true;

        // Once a logout page has been seen, the next URL load finishes the activity instead of
        // being checked again.
        if (logoutDetected)
        {
            finish();
        }
        else
        {
            logoutDetected = isLogoutPage(url);
            handleWorkflowParam(url);
        }

        return false;
    }

    @Override
    protected void onSslError(WebView view, final SslErrorHandler handler, SslError error) {
        // The dialog offers only a close button, which cancels the request, so a page with a
        // certificate error is never loaded.
        new AlertDialog.Builder(this)
                .setTitle(R.string.wp_community_untrusted_ssl_certificate_title)
                .setMessage(R.string.wp_community_untrusted_ssl_certificate_body_text)
                .setPositiveButton(R.string.wp_generic_close, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                })
                .create()
                .show();
    }
}
