package epic.mychart.android.library.prelogin;

import android.content.Context;
import android.content.Intent;

import com.brivitra.patientengagement.core.session.IPETheme;

import java.util.HashSet;

import epic.mychart.android.library.customactivities.CustomWebViewActivity;

/**
 * The organization's web page for an account task done before login: signing up, recovering the
 * username or password, or resetting a password after too many failed tries.
 */
public class AccountManagementWebViewActivity extends CustomWebViewActivity {

    public enum AcctManagementType {
        SignUp,
        UsernameRecovery,
        PasswordRecovery,
        ResetPasswordOnMaxPasswordAttemptsExceeded
    }

    /**
     * The page stays within the organization's allowed hosts; the organization's name is the title.
     */
    public static Intent createIntent(Context context, WebServer server, AcctManagementType type, IPETheme theme) {
        String url;
        switch (type) {
            case SignUp:
                url = server.getSignupUrl();
                break;
            case UsernameRecovery:
                url = server.getUsernameRecoveryUrl();
                break;
            default:
                url = server.getPasswordRecoveryUrl();
                break;
        }
        Intent intent = CustomWebViewActivity.createIntent(context, url, new HashSet<>(server.getOrganizationAllowedHosts()),
                server.getOrganizationName(), true);
        intent.setClass(context, AccountManagementWebViewActivity.class);
        return intent;
    }
}
