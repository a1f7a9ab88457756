package com.brivitra.patientengagement.core.utilities;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ValidationUtil {

    /**
     * Returns true if the input is a valid email address, false if not.
     *
     * @param str The string to check.
     * @return A Boolean indicating whether the string is an email address.
     */
    public static boolean isValidEmail(String str) {
        if (str == null) {
            return false;
        }

        Pattern p = Pattern.compile("^[A-Za-z0-9\\xC0-\\xFF\u0192\u0160\u0152\u017D\u0161\u0153\u017E\u0178._%+-]+@[A-Za-z0-9\\xC0-\\xFF\u0192\u0160\u0152\u017D\u0161\u0153\u017E\u0178.-]+\\.[A-Za-z\\xC0-\\xFF\u0192\u0160\u0152\u017D\u0161\u0153\u017E\u0178]{2,18}$");
        Matcher m = p.matcher(str);
        return m.matches();
    }

    // Suppress default constructor for noninstantiability
    private ValidationUtil() {
    }
}
