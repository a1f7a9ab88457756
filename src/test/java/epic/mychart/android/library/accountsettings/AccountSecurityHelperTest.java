/*
 * Checks password changes through AccountSecurityHelper.resetPassword against the test server: a
 * wrong old password is refused with its own error, the right one succeeds, and afterwards only
 * the new password signs in. The reset helper turns the listener's two callbacks into one
 * PasswordError value and waits for it.
 */
package epic.mychart.android.library.accountsettings;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.brivitra.patientengagement.authentication.login.utilities.LoginHelper;
import com.melveria.start.TestSession;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.customobjects.ServiceResponse;

/**
 * Changing the password through the call the password screen (PasswordChangeActivity) makes: a wrong old
 * password is refused, the right one changes it, and the new password then logs in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountSecurityHelperTest {

    @After
    public void restorePassword() throws Exception {
        // Puts alice's first password back in the server data, because the test leaves it changed
        // and other tests sign in with alice-pass.
        TestSession.server().data.find("users", "Username", "alice").addProperty("Password", "alice-pass");
    }

    private static PasswordResetResponse.PasswordError reset(String oldPassword, String newPassword) throws Exception {
        AtomicReference<PasswordResetResponse.PasswordError> result = new AtomicReference<>();
        AccountSecurityHelper.resetPassword(oldPassword, newPassword, new AccountSecurityHelper.ResetPasswordListener() {
            @Override
            public void onResetError(ServiceResponse error) {
                // A service error carries no PasswordError of its own, so it is reported as
                // UNKNOWN.
                result.set(PasswordResetResponse.PasswordError.UNKNOWN);
            }

            @Override
            public void onPasswordReset(PasswordResetResponse response) {
                result.set(response.isSuccess() ? PasswordResetResponse.PasswordError.NONE : response.getError());
            }
        });
        // The reference stays null until a callback runs, so this waits for the reply.
        return TestSession.idleUntil(result::get);
    }

    @Test
    public void theNewPasswordLogsIn() throws Exception {
        TestSession.signIn("alice", "alice-pass");
        // The refused attempt must leave the password as it was, or the next call with alice-pass
        // would fail too.
        assertEquals(PasswordResetResponse.PasswordError.INCORRECT_OLD_PASSWORD, reset("not-hers", "river-stone-42"));
        assertEquals(PasswordResetResponse.PasswordError.NONE, reset("alice-pass", "river-stone-42"));
        assertEquals(LoginHelper.LoginResultCode.USERNAME_PASSWORD_FAILED, TestSession.signIn("alice", "alice-pass"));
        assertEquals(LoginHelper.LoginResultCode.SUCCESS, TestSession.signIn("alice", "river-stone-42"));
    }
}
