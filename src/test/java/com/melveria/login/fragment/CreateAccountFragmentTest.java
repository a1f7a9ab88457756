/*
 * Checks the portal's web pages reached from the portal tab. The create-account button opens a
 * WebView on the sign-up URL over an opaque background, and handing the sign-up completion address
 * to its WebViewClient closes that screen. The login screen's forgot link, and
 * MyChartForgotFragment shown directly through the coordinator, both load the password recovery
 * URL. page waits on TestSession.idleUntil until a screen's fragment, view and WebView all exist.
 */
package com.melveria.login.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.PixelFormat;
import android.view.View;
import android.webkit.WebView;

import com.melveria.fragment.navigation.model.transition.SimpleTransition;
import com.melveria.login.PortalHost;
import com.melveria.login.R;
import com.melveria.mychartcomponents.MyChartNavigation;
import com.melveria.start.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Creating an account and recovering a password in the portal's web pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CreateAccountFragmentTest {

    /**
     * The fragment is looked up with its class name as the tag; returning null while the fragment
     * or its view is missing keeps the wait going, then the core layout's webview is returned.
     */
    private static WebView page(PortalHost host, Class<?> screen) throws Exception {
        return TestSession.idleUntil(() -> {
            var fragment = host.getSupportFragmentManager().findFragmentByTag(screen.getName());
            return fragment == null || fragment.getView() == null ? null
                    : (WebView) fragment.getView().findViewById(com.melveria.core.R.id.webview);
        });
    }

    @Test
    public void signUpOpensTheSignUpPageUntilItCompletesAndForgotOpensPasswordRecovery() throws Exception {
        PortalHost host = PortalHost.open(MyChartNavigation.class);
        TestSession.<View>idleUntil(() -> host.findViewById(com.melveria.mychartcomponents.R.id.mychart_create_account_button)).performClick();
        WebView signup = page(host, CreateAccountFragment.class);
        assertEquals(host.getString(R.string.Branding_Signup_URL), shadowOf(signup).getLastLoadedUrl());
        assertEquals(PixelFormat.OPAQUE, ((View) signup.getParent()).getBackground().getOpacity()); // the login's texts don't show through

        // shouldOverrideUrlLoading is called directly with the completion address, as the page's
        // own navigation would, and the wait below passes only once CreateAccountFragment has left
        // the fragment manager.
        shadowOf(signup).getWebViewClient().shouldOverrideUrlLoading(signup, "http://127.0.0.1:8765/portal/signup/complete");
        TestSession.idleUntil(() -> host.getSupportFragmentManager().findFragmentByTag(CreateAccountFragment.class.getName()) == null ? true : null);

        // With the sign-up screen gone the landing screen's log-in button is shown again, so it is
        // clicked without waiting.
        host.findViewById(com.melveria.mychartcomponents.R.id.mychart_log_in_button).performClick();
        LoginFragment login = TestSession.idleUntil(() -> (LoginFragment) host.getSupportFragmentManager()
                .findFragmentByTag(LoginFragment.class.getName()));
        TestSession.idleUntil(login::getView).findViewById(R.id.text_view_forgot).performClick();
        assertEquals(host.getString(R.string.Branding_Recover_Password_URL),
                shadowOf(page(host, MyChartForgotFragment.class)).getLastLoadedUrl());
    }

    @Test
    public void theForgotPasswordDestinationOpensPasswordRecovery() throws Exception {
        PortalHost host = PortalHost.open(MyChartNavigation.class);
        // The forgot destination is shown straight through the coordinator, without the login
        // screen, to check it loads the same recovery URL by itself.
        host.coordinator.showFragment(MyChartForgotFragment.Companion.newInstance("Forgot password"), SimpleTransition.NAVIGATE_START, true);
        assertEquals(host.getString(R.string.Branding_Recover_Password_URL),
                shadowOf(page(host, MyChartForgotFragment.class)).getLastLoadedUrl());
    }
}
