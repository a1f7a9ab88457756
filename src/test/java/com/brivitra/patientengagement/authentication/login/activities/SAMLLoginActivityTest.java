/*
 * Drives web sign-in end to end against the test server, with the test acting as the browser.
 * webSignIn opens the login screen, taps the web sign-in method through openWebSignIn and posts
 * the identity provider's form with post. It then hands the redirect address to the screen's web
 * view client. logOut starts the portal library's logout screen, and the tests reach the logout
 * web view of SamlSessionManager by reflection to feed it the logout page's redirect. post, get,
 * open and follow use the platform CookieManager as their cookie jar, so cookies set by one
 * response are sent with later requests to that site.
 */
package com.brivitra.patientengagement.authentication.login.activities;

import static com.melveria.start.TestSession.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brivitra.patientengagement.authentication.R;
import com.brivitra.patientengagement.authentication.login.utilities.LoginHelper;
import com.brivitra.patientengagement.authentication.login.utilities.SamlSessionManager;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;
import com.brivitra.patientengagement.core.utilities.AlertUtil;
import com.melveria.start.TestSession;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.api.classes.WPAPIAuthentication;
import epic.mychart.android.library.general.LogoutActivity;
import epic.mychart.android.library.utilities.Session;

/**
 * Web (SAML) sign-in from the login screen's method button: the identity provider's page signs the user in, the
 * app signs in with the page's token; logging out then ends the web session through its logout page (one that failed
 * to load, the next logout loads again). The test stands for the browser: it posts the page's form and hands each
 * redirect to the screen's web view client. A login of the identity provider that no portal account is linked to ends
 * on the error page, whose status the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SAMLLoginActivityTest {

    @Test
    public void webSignInThenLogoutEndsTheWebSession() throws Exception {
        // The returned address is the identity provider's redirect back to the app, and its token
        // query parameter names the web session that the server keeps; the last assertion checks
        // that session after logout.
        String next = webSignIn(true);
        assertEquals("Example, Alice", Session.getUser().getName());
        String webToken = Uri.parse(next).getQueryParameter("token");

        logOut();
        // idleUntil keeps waiting while logoutWebView yields null, that is, until
        // SamlSessionManager has an instance holding the web view the logout page was loaded in.
        WebView logout = TestSession.idleUntil(SAMLLoginActivityTest::logoutWebView);
        // Fetching the last loaded address as a browser would yields the logout page's 302
        // redirect. Handing that redirect to the client signals the end of the page, after which
        // the user is cleared and no web session is left to clear.
        String done = get(shadowOf(logout).getLastLoadedUrl());
        shadowOf(logout).getWebViewClient().shouldOverrideUrlLoading(logout, request(done));
        TestSession.idleUntil(() -> Session.getUser() == null ? true : null);
        assertFalse(SamlSessionManager.hasSessionToClear());
        // The server no longer knows the sign-in token, so the logout page ended the session on
        // the server as well as in the app.
        assertNull(TestSession.server().sessions.find(webToken));
    }

    @Test
    public void aWebSignInWhoseDomainKeptNoCookiesStillLogsOut() throws Exception {
        webSignIn(false);
        // No logout web view is driven in this test; it only waits for the user to be cleared and
        // checks that no web session remains to clear.
        logOut();
        TestSession.idleUntil(() -> Session.getUser() == null ? true : null);
        assertFalse(SamlSessionManager.hasSessionToClear());
    }

    @Test
    public void aLogoutPageThatFailedToLoadIsLoadedByTheNextLogout() throws Exception {
        webSignIn(true);
        logOut();
        WebView failed = TestSession.idleUntil(SAMLLoginActivityTest::logoutWebView);
        // The logout page's main-frame request answers 503, which the client receives as an HTTP
        // error; the wait below shows the app's own sign-out still completes.
        shadowOf(failed).getWebViewClient().onReceivedHttpError(failed, request(shadowOf(failed).getLastLoadedUrl()),
                new WebResourceResponse("text/html", "UTF-8", 503, "Service Unavailable", Map.of(), null));
        TestSession.idleUntil(() -> Session.getUser() == null ? true : null);
        AtomicBoolean ended = new AtomicBoolean();
        // A second logout records its callback in ended. The callback has not run when the call
        // returns, because the page that failed is loaded again; it runs only after that page's
        // redirect reaches the client.
        SamlSessionManager.logoutOfSamlSession(RuntimeEnvironment.getApplication(), () -> ended.set(true), true);
        assertFalse(ended.get());
        WebView logout = logoutWebView();
        shadowOf(logout).getWebViewClient().shouldOverrideUrlLoading(logout, request(get(shadowOf(logout).getLastLoadedUrl())));
        assertTrue(ended.get());
    }

    @Test
    public void anIdentityLinkedToNoAccountShowsTheErrorWithItsCode() throws Exception {
        Application application = TestSession.start();
        Session.clearAll();
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class,
                new Intent(application, LoginActivity.class).putExtra("OrgSelectId", "1001")).setup();
        AppCompatActivity saml = openWebSignIn(screen.get());
        WebView web = saml.findViewById(R.id.wp_webview);
        // This login is accepted by the identity provider's form, but the redirect it returns
        // leads to the screen's error handling instead of a successful sign-in.
        String next = post(shadowOf(web).getLastLoadedUrl(), "idp=standin-id&login=guest%40id.standin.invalid&password=id-pass");
        try {
            // A true result means the screen takes over the address itself rather than letting the
            // web view load it.
            assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, next));
            // The screen reports the error through an AlertDialogFragment in its own fragment
            // manager; the supplier yields null until one is attached, so idleUntil keeps waiting.
            AlertUtil.AlertDialogFragment shown = TestSession.idleUntil(() -> (AlertUtil.AlertDialogFragment) saml.getSupportFragmentManager()
                    .getFragments().stream().filter(f -> f instanceof AlertUtil.AlertDialogFragment).findFirst().orElse(null));
            assertEquals("No account is linked to this login. (error code 9)",
                    ((TextView) shown.getDialog().findViewById(android.R.id.message)).getText().toString());
            // The identity provider's name from the posted form stays recorded for the web session
            // even though no account was linked.
            assertEquals("standin-id", SamlSessionManager.getIdpNameForSAMLSession());
        } finally {
            // The recorded name is reset and the screen torn down whether or not the assertions
            // passed, so later tests start without them.
            SamlSessionManager.setIdpNameForSAMLSession(null);
            screen.pause().stop().destroy();
        }
    }

    /**
     * Signs alice in through the identity provider's page from the login screen, which then closes; the cookies that
     * the page set are removed before its redirect unless kept. Answers the redirect's address.
     */
    private static String webSignIn(boolean keepCookies) throws Exception {
        Application application = TestSession.start();
        Session.clearAll();
        // The event reference is registered before the login screen opens, so the event of this
        // sign-in is captured and can be read with get.
        AtomicReference<LoginHelper.LoginEventCode> event = TestSession.loginEvents(application);
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class,
                new Intent(application, LoginActivity.class).putExtra("OrgSelectId", "1001")).setup();
        AppCompatActivity saml = openWebSignIn(screen.get());
        WebView web = saml.findViewById(R.id.wp_webview);
        String next = post(shadowOf(web).getLastLoadedUrl(), "idp=standin-id&login=alice%40id.standin.invalid&password=id-pass");
        // Removing cookies after the post but before the redirect reaches the screen leaves the
        // sign-in with no cookies kept for the identity provider's domain.
        if (!keepCookies) {
            CookieManager.getInstance().removeAllCookies(null);
        }
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, next));
        assertEquals(LoginHelper.LoginEventCode.LOGIN_SUCCESS, TestSession.idleUntil(event::get));
        // A successful sign-in closes the web sign-in screen; this is checked only once the
        // success event has arrived.
        assertTrue(saml.isFinishing());
        screen.pause().stop().destroy();
        return next;
    }

    /** Logs out as the app does: the logout screen that the portal library starts. */
    private static void logOut() {
        // WPAPIAuthentication.logout needs an Activity to start from, so a bare one is built. The
        // logout screen it starts is then built from the recorded intent, because Robolectric
        // records started activities without launching them.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WPAPIAuthentication.logout(activity);
        Robolectric.buildActivity(LogoutActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
    }

    /** Taps the login screen's web sign-in method and opens the screen it starts. */
    private static AppCompatActivity openWebSignIn(Activity login) throws Exception {
        // find returns the view that shows the label, which sits inside a CoreButton. The loop
        // climbs the parents up to that button, and the click goes to its first child, which takes
        // the button's clicks.
        View method = TestSession.idleUntil(() -> find(login.getWindow().getDecorView(), "Sign in with Stand-in ID"));
        while (!(method instanceof CoreButton)) {
            method = (View) method.getParent();
        }
        ((ViewGroup) method).getChildAt(0).performClick();
        // The click starts SAMLLoginActivity by intent; the test builds that activity from the
        // recorded intent itself.
        Intent started = TestSession.idleUntil(() -> shadowOf(login).getNextStartedActivity());
        return Robolectric.buildActivity(SAMLLoginActivity.class, started).setup().get();
    }

    /** The web view that SamlSessionManager loads its logout page in. */
    private static WebView logoutWebView() {
        // Both private fields are read by reflection. Null is returned while no instance exists,
        // so idleUntil keeps waiting, and a missing field turns into an AssertionError.
        try {
            Field instance = SamlSessionManager.class.getDeclaredField("_instance");
            instance.setAccessible(true);
            Field view = SamlSessionManager.class.getDeclaredField("_webViewReference");
            view.setAccessible(true);
            return instance.get(null) == null ? null : (WebView) view.get(instance.get(null));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** As the browser: posts the page's form back to it, keeps its cookies, and returns where it goes next. */
    private static String post(String url, String form) throws Exception {
        HttpURLConnection connection = open(url);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // The form is written and its stream closed before follow asks for the response code,
        // which is the call that sends the request.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return follow(url, connection);
    }

    private static String get(String url) throws Exception {
        return follow(url, open(url));
    }

    private static HttpURLConnection open(String url) throws Exception {
        // Redirects are not followed, so follow can check for the 302 and pass its Location on as
        // the web view would receive it.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(false);
        // The cookies that CookieManager holds for this address are sent, as a browser would send
        // them; getCookie gives null when there are none, and then no header is set.
        String cookies = CookieManager.getInstance().getCookie(url);
        if (cookies != null) {
            connection.setRequestProperty("Cookie", cookies);
        }
        return connection;
    }

    private static String follow(String url, HttpURLConnection connection) throws Exception {
        // Every request the test makes must answer with a redirect, and any other status fails the
        // test here. Each Set-Cookie value is stored against the requested address; a cookie set
        // by the form post, for example, goes with the later logout request to that site.
        assertEquals(302, connection.getResponseCode());
        for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
            if ("Set-Cookie".equalsIgnoreCase(header.getKey())) {
                header.getValue().forEach(cookie -> CookieManager.getInstance().setCookie(url, cookie));
            }
        }
        return connection.getHeaderField("Location");
    }

    /**
     * A main-frame GET that is a redirect, for the WebViewClient callbacks that take a request
     * object rather than an address string.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return true; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }
}
