/*
 * Tests the portal login screen through PortalHost. A wrong password raises the login error
 * dialog, and the right one then starts the library's ComponentActivity with the login repository
 * logged in. On a device that reports strong biometrics, the first login shows the biometric promo
 * and starts no activity until its later button is pressed. The login screen's background is
 * opaque, and its Create account text is not white.
 */
package com.melveria.login.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.biometrics.BiometricManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melveria.login.PortalHost;
import com.melveria.login.R;
import com.melveria.mychartcomponents.MyChartNavigation;
import com.melveria.start.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;

/** The portal login, from the portal tab's log-in button. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginFragmentTest {

    @Test
    public void aWrongPasswordShowsTheLoginErrorAndTheRightOneOpensThePortalHome() throws Exception {
        PortalHost host = PortalHost.open(MyChartNavigation.class);
        // logIn opens the login screen only when no LoginFragment is tagged yet, so the second
        // call below fills in and submits the same screen again.
        host.logIn("alice", "wrong");
        // getLatestDialog is null until a dialog has been shown, so the wait ends at the error
        // dialog.
        AlertDialog alert = TestSession.idleUntil(() -> (AlertDialog) ShadowDialog.getLatestDialog());
        assertEquals(host.getString(R.string.login_error_message),
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        alert.dismiss();

        host.logIn("alice", "alice-pass");
        Intent home = TestSession.idleUntil(() -> shadowOf(host).getNextStartedActivity());
        assertEquals("epic.mychart.android.library.components.ComponentActivity", home.getComponent().getClassName());
        // loginRepository reads the repository from ComponentManager's login component, the same
        // graph the login screen uses.
        assertTrue(PortalHost.loginRepository().isLoggedIn());
    }

    @Test
    public void aFirstLoginOnADeviceWithBiometricsOffersThemAndNotNowFinishesIt() throws Exception {
        PortalHost host = PortalHost.open(MyChartNavigation.class);
        // The same sensor set-up as BiometricLoginTest's promo helper, but with no AES keys
        // installed, since the promo is only declined here.
        ShadowBiometricManager biometrics = Shadow.extract(host.getSystemService(BiometricManager.class));
        biometrics.setCanAuthenticate(true);
        biometrics.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.USE_BIOMETRIC);
        host.logIn("alice", "alice-pass");
        BiometricPromoFragment promo = TestSession.idleUntil(() -> (BiometricPromoFragment) host.getSupportFragmentManager()
                .findFragmentByTag(BiometricPromoFragment.class.getName()));
        // peek leaves the queue untouched, so null here shows that the promo is holding back the
        // next activity.
        assertNull(shadowOf(host).peekNextStartedActivity());
        TestSession.idleUntil(promo::getView).findViewById(R.id.biometric_promo_later_button).performClick();
        Intent home = TestSession.idleUntil(() -> shadowOf(host).getNextStartedActivity());
        assertEquals("epic.mychart.android.library.components.ComponentActivity", home.getComponent().getClassName());
    }

    /** The login screen covers the portal tab's landing screen under it, and its Create account reads on it. */
    @Test
    public void theLoginScreenCoversThePortalTab() throws Exception {
        PortalHost host = PortalHost.open(MyChartNavigation.class);
        TestSession.<View>idleUntil(() -> host.findViewById(com.melveria.mychartcomponents.R.id.mychart_log_in_button)).performClick();
        // The wait is on the fragment's view, not only the fragment, because the view exists only
        // after the fragment has been created.
        View login = TestSession.idleUntil(() -> host.getSupportFragmentManager().findFragmentByTag(LoginFragment.class.getName()) == null ? null
                : host.getSupportFragmentManager().findFragmentByTag(LoginFragment.class.getName()).getView());
        // An opaque background keeps the portal tab's landing screen from showing through.
        assertEquals(PixelFormat.OPAQUE, login.getBackground().getOpacity());
        // Not white, so the Create account text stands out against the screen's background.
        assertNotEquals(Color.WHITE, ((TextView) login.findViewById(R.id.button_account)).getCurrentTextColor());
    }
}
