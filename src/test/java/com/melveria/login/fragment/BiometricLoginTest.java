/*
 * Drives the portal login through the biometric promo, with BiometricDevice standing in for the
 * prompt through its shadow of BiometricPrompt. In the first test, a password login on a device
 * that reports a strong sensor shows the promo, and its enable button plus a touch finish
 * enrolment. A second PortalHost then logs in by the biometrics button and one more touch, and
 * must start the library's ComponentActivity fully authenticated. The second test checks that the
 * promo's never button still lets the login go on to that activity. promoAtLogIn holds the set-up
 * both tests share.
 */
package com.melveria.login.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.view.View;

import com.melveria.login.BiometricDevice;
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

import epic.mychart.android.library.api.classes.WPAPIUserManager;
import epic.mychart.android.library.api.enums.WPAPIAuthenticationStatus;

/** The portal login by biometrics, once they are turned on from the first login's promo. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = BiometricDevice.class)
public class BiometricLoginTest {

    @Test
    public void biometricsTurnedOnAtALoginSignInTheNextTimeWithAFinger() throws Exception {
        PortalHost host = PortalHost.open(MyChartNavigation.class);
        // The promo fragment can be found before its view exists, so idleUntil waits on getView
        // before the enable button is clicked.
        TestSession.idleUntil(promoAtLogIn(host)::getView).findViewById(R.id.biometric_promo_enable_button).performClick();
        // touch is false until the app has called authenticate on the shadowed prompt, and false
        // is mapped to null so the wait goes on until that prompt has been answered.
        TestSession.idleUntil(() -> BiometricDevice.touch() ? true : null);
        TestSession.idleUntil(() -> shadowOf(host).getNextStartedActivity());

        // A second open restarts TestSession and clears Session, so this login starts signed out,
        // while the AES key kept in BiometricDevice's static map under its alias is still there.
        PortalHost next = PortalHost.open(MyChartNavigation.class);
        TestSession.<View>idleUntil(() -> next.findViewById(com.melveria.mychartcomponents.R.id.mychart_log_in_button)).performClick();
        View biometricButton = TestSession.idleUntil(() -> next.findViewById(R.id.button_biometrics));
        assertEquals(View.VISIBLE, biometricButton.getVisibility());
        biometricButton.performClick();
        // This touch answers the prompt raised by the biometric button, handing back that prompt's
        // CryptoObject to the login.
        TestSession.idleUntil(() -> BiometricDevice.touch() ? true : null);
        Intent home = TestSession.idleUntil(() -> shadowOf(next).getNextStartedActivity());
        assertEquals("epic.mychart.android.library.components.ComponentActivity", home.getComponent().getClassName());
        assertEquals(WPAPIAuthenticationStatus.FULLY_AUTHENTICATED, WPAPIUserManager.getAuthenticationStatus());
    }

    @Test
    public void dontAskAgainOnThePromoGoesOnWithTheLogIn() throws Exception {
        PortalHost host = PortalHost.open(MyChartNavigation.class);
        TestSession.idleUntil(promoAtLogIn(host)::getView).findViewById(R.id.biometric_promo_never_button).performClick();
        Intent home = TestSession.idleUntil(() -> shadowOf(host).getNextStartedActivity());
        assertEquals("epic.mychart.android.library.components.ComponentActivity", home.getComponent().getClassName());
    }

    /** The promo that a password log-in on a device with a finger sensor offers. */
    private static BiometricPromoFragment promoAtLogIn(PortalHost host) throws Exception {
        // Replaces the AndroidKeyStore provider's KeyStore service with BiometricDevice.Store and
        // adds its AES KeyGenerator; once the AES generator is registered, later calls change
        // nothing.
        BiometricDevice.installAesKeys();
        // The sensor is reported as available and strong before logIn, because the promo is looked
        // for right after the password login.
        ShadowBiometricManager biometrics = Shadow.extract(host.getSystemService(BiometricManager.class));
        biometrics.setCanAuthenticate(true);
        biometrics.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.USE_BIOMETRIC);
        host.logIn("alice", "alice-pass");
        return TestSession.idleUntil(() -> (BiometricPromoFragment) host.getSupportFragmentManager()
                .findFragmentByTag(BiometricPromoFragment.class.getName()));
    }
}
