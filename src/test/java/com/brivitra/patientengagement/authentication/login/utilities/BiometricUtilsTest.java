/*
 * The first test turns biometric login on through account settings and then signs in with it. The
 * second checks that ending another organisation's biometric login keeps this one's token.
 * Robolectric's shadows act as the device: the manager reports strong biometrics, and acceptFinger
 * completes the current prompt with the key store's biometric cipher. In settings, the test taps
 * the biometric row, confirms the dialog and verifies the password, then hands the result back
 * until the device reports a fingerprint for organisation 1001.
 */
package com.brivitra.patientengagement.authentication.login.utilities;

import static com.melveria.start.TestSession.find;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import com.brivitra.patientengagement.authentication.login.activities.LoginActivity;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;
import com.melveria.start.TestSession;

import java.time.Duration;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import epic.mychart.android.library.R;
import epic.mychart.android.library.accountsettings.AccountSettingsActivity;
import epic.mychart.android.library.accountsettings.VerifyPasswordActivity;
import epic.mychart.android.library.utilities.KeyStoreHelper;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.ThisDevice;

/**
 * Biometric quick login: biometric unlock turned on in account settings (after the password), then the login
 * screen's biometric button signs in once the device's prompt accepts the finger. Robolectric's shadows stand for
 * the device; as a device does, the prompt hands back the crypto object it was given. Another organisation's biometric
 * login ending leaves this one's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BiometricUtilsTest {

    @Test
    public void biometricUnlockSetInSettingsSignsIn() throws Exception {
        TestSession.signIn("alice", "alice-pass");
        Application application = TestSession.start();
        ShadowBiometricManager device = Shadow.extract(application.getSystemService(BiometricManager.class));
        // The shadow is set so the device reports that strong biometric authentication is
        // available.
        device.setCanAuthenticate(true);
        device.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);

        ActivityController<AccountSettingsActivity> settings = Robolectric.buildActivity(AccountSettingsActivity.class,
                AccountSettingsActivity.createIntent(application)).setup();
        TestSession.<View>idleUntil(() -> settings.get().findViewById(R.id.wp_biometric_row)).performClick();
        ((AlertDialog) TestSession.idleUntil(ShadowDialog::getLatestDialog)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Settings starts password verification for a result, but Robolectric does not run it. The
        // test builds VerifyPasswordActivity from the intent, submits the password, and passes the
        // result code and data back through receiveResult.
        Intent verify = TestSession.idleUntil(() -> shadowOf(settings.get()).getNextStartedActivityForResult()).intent;
        ActivityController<VerifyPasswordActivity> password = Robolectric.buildActivity(VerifyPasswordActivity.class, verify).setup();
        ((EditText) password.get().findViewById(R.id.wp_password_edit_text)).setText("alice-pass");
        password.get().findViewById(R.id.wp_verify_password_submit).performClick();
        shadowOf(settings.get()).receiveResult(verify, shadowOf(password.get()).getResultCode(), shadowOf(password.get()).getResultIntent());
        // Waits until the device reports a fingerprint for organisation 1001, the sign that
        // biometric login is on there.
        TestSession.idleUntil(() -> ThisDevice.hasFingerprint("1001") ? true : null);
        settings.pause().stop().destroy();

        Session.clearAll();
        AtomicReference<LoginHelper.LoginEventCode> event = TestSession.loginEvents(application);
        // The organisations load before the screen is first laid out (its page list is then settled).
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class,
                new Intent(application, LoginActivity.class).putExtra("OrgSelectId", "1001")).create().start().postCreate(null).resume();
        // Thirty rounds of 100 ms looper time plus 20 ms real sleep give about 3 s of looper time
        // and 0.6 s of real time for loading to finish before visible() lays the screen out.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        screen.visible();
        String label = application.getString(com.brivitra.patientengagement.authentication.R.string.wp_login_login_with_biometrics);
        View biometrics = TestSession.idleUntil(() -> find(screen.get().getWindow().getDecorView(), label));
        while (!(biometrics instanceof CoreButton)) {
            biometrics = (View) biometrics.getParent();
        }
        ((ViewGroup) biometrics).getChildAt(0).performClick();
        // Waits until a biometric prompt has been shown, so acceptFinger has a session to
        // complete.
        TestSession.idleUntil(ShadowBiometricPrompt::getCurrentPrompt);
        acceptFinger();
        assertEquals(LoginHelper.LoginEventCode.LOGIN_SUCCESS, TestSession.idleUntil(event::get));
        assertEquals("Example, Alice", Session.getUser().getName());
        screen.pause().stop().destroy();
    }

    @Test
    public void anotherOrganisationsBiometricLoginEndingKeepsThisOne() throws Exception {
        TestSession.signIn("alice", "alice-pass");
        Application application = TestSession.start();
        // biometric login set up at her organisation, as the settings do once her password is verified
        KeyStoreHelper.createKeyPair("MyChart_BiometricTokenKey", true);
        KeyStoreHelper.createKeyPair("MyChart_TokenKey", false);
        ThisDevice.enableFingerprint(application);
        ThisDevice.saveToken("alice-device-token");
        // the biometric login of another organisation on this device ends
        ThisDevice.clearSessionFor(application, "1002");
        // Organisation 1001's token still decrypts with the biometric cipher to the saved value,
        // so ending organisation 1002's session left it in place.
        assertEquals("alice-device-token", ThisDevice.decryptBiometricToken("1001", KeyStoreHelper.getBiometricCipher()));
    }

    /** The device's prompt accepts the finger and hands back the crypto object it was given: the key store's cipher. */
    private static void acceptFinger() throws Exception {
        // requireAndClearCurrentSession takes the prompt's pending session from the shadow and
        // clears it; its callback and executor are private fields, read by reflection.
        Object session = ReflectionHelpers.callStaticMethod(ShadowBiometricPrompt.class, "requireAndClearCurrentSession");
        BiometricPrompt.AuthenticationCallback callback = ReflectionHelpers.getField(session, "callback");
        Executor executor = ReflectionHelpers.getField(session, "executor");
        // AuthenticationResult is built reflectively from the crypto object and the biometric
        // result type, since its constructor is not public.
        BiometricPrompt.AuthenticationResult result = ReflectionHelpers.callConstructor(BiometricPrompt.AuthenticationResult.class,
                ClassParameter.from(BiometricPrompt.CryptoObject.class, new BiometricPrompt.CryptoObject(KeyStoreHelper.getBiometricCipher())),
                ClassParameter.from(int.class, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC));
        // The callback runs on the executor the prompt was given, as on a device.
        executor.execute(() -> callback.onAuthenticationSucceeded(result));
    }
}
