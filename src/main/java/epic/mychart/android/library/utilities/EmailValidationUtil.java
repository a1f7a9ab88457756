package epic.mychart.android.library.utilities;

import com.brivitra.patientengagement.core.utilities.ValidationUtil;

import epic.mychart.android.library.general.AuthenticateResponse;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A helper class contains email validation helper methods.
 */
public final class EmailValidationUtil {

    /**
     * Mailbox characters, an @, a domain of letters, digits, dots and dashes,
     * and a top-level domain of at least 2 letters.
     */
    private static final String VALID_EMAIL_ADDRESS_REGEX =
            "[A-Z0-9a-z!#$\\%&'*+-/=?^_`\\{|\\}~.]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}";

    /**
     * Determines if an email address is valid.
     * @param emailAddressInput The email address to validate.
     * @return True if the <code>emailAddressInput</code> is valid, false otherwise.
     */
    public static boolean isValidEmail(String emailAddressInput) {
        // When the server feature is present, the shared validator decides and the local pattern
        // is ignored.
        if (Session.hasFeature2018(AuthenticateResponse.Available2018Features.NEW_EMAIL_VALIDATE_API)) {
            return ValidationUtil.isValidEmail(emailAddressInput);
        }
        // The pattern is compiled on every call.
        Pattern pattern = Pattern.compile(VALID_EMAIL_ADDRESS_REGEX);
        Matcher matcher = pattern.matcher(emailAddressInput);
        return matcher.matches();
    }

}
