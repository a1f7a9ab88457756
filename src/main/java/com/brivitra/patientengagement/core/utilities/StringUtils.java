package com.brivitra.patientengagement.core.utilities;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import androidx.core.text.BidiFormatter;
import androidx.core.text.TextDirectionHeuristicsCompat;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPEOrganization;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * {@link String} manipulation helpers.
 */
public class StringUtils {
    /**
     * Shared across all calls and created on first right-to-left use. BidiFormatter.getInstance()
     * takes the default locale at that moment.
     */
    private static BidiFormatter _bidi;

    /**
     * Capitalizes the first letter and only the first letter.
     *
     * @param string the string to capitalize
     * @return the capitalized string, or an empty string if the input was null or of length 0
     */
    public static String capitalized(String string) {
        if (string == null) {
            return "";
        } else {
            switch (string.length()) {
                case 0:
                    return "";

                case 1:
                    return Character.toString(Character.toUpperCase(string.charAt(0)));

                default:
                    // Only the first char is changed, and the rest of the string is kept as is,
                    // not lowercased.
                    return Character.toUpperCase(string.charAt(0)) + string.substring(1);
            }
        }
    }

    /**
     * Indicates whether the {@code checkString} exists in the {@code listString}.
     *
     * @param listString A delimited string list.
     * @param delimiter The delimiter used in the {@code listString}.
     * @param checkString A String to be matched in the {@code listString}.
     * @param isCaseSensitive A Boolean indicating whether the functionality is case sensitive, or not.
     * @return A Boolean indicating whether the {@code checkString} exists in the {@code listString}.
     */
    public static boolean contains(String listString, String delimiter, String checkString, boolean isCaseSensitive) {
        // String.split treats the delimiter as a regular expression, so characters such as "|" or
        // "." must be escaped by the caller. Trailing empty entries are dropped by split.
        for (String str : listString.split(delimiter)) {
            if (isCaseSensitive) {
                if (str.equals(checkString)) {
                    return true;
                }
            } else {
                if (str.equalsIgnoreCase(checkString)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns a string from the resources with any string parameters reformatted as text-bidi
     * before being set in the returned string.
     *
     * @param app The context.
     * @param id The id of the resource to retrieve.
     * @param quantity The quantity to use for the number strings
     * @param formatArgs The parameters to format into the resource string.
     * @return The formatted string.
     */
    public static String getBidiQuantityStringFromResources(Context app, int id, int quantity, Object... formatArgs) {
        if (!app.getResources().getBoolean(R.bool.wp_is_right_to_left)) {
            return app.getResources().getQuantityString(id, quantity, formatArgs);
        }

        if (formatArgs != null) {
            for (int i = 0; i < formatArgs.length; i++) {
                if (formatArgs[i] instanceof String) {
                    // Only String arguments are wrapped, and numbers and other types reach the
                    // formatter unchanged. The caller's varargs array is overwritten in place with
                    // the wrapped values.
                    formatArgs[i] = getBidiString(app, formatArgs[i].toString());
                }
            }
        }

        // The full formatted sentence is wrapped again after its arguments, so both the embedded
        // values and the whole result are isolated.
        return getBidiString(app, app.getResources().getQuantityString(id, quantity, formatArgs));
    }

    /**
     * Converts a string to be bidi if the device's locale is rtl. Otherwise, just returns the string.
     *
     * @param app The context where the string will be used otherwise, the context of the fragment or activity
     *            that will be consuming the String resource.
     * @param string The string to convert to bidi.
     * @return Bidi formatted string if the locale is rtl. Otherwise the string is returned as is.
     */
    public static String getBidiString(Context app, String string) {
        if (app.getResources() == null || !app.getResources().getBoolean(R.bool.wp_is_right_to_left)) {
            return string;
        }

        //Lazily generate bi-di settings only when needed, otherwise instance is unused.
        if (_bidi == null) {
            _bidi = BidiFormatter.getInstance();
        }

        // The final true argument asks BidiFormatter to add directional marks around the text, so
        // embedded text cannot reorder the text next to it.
        return _bidi.unicodeWrap(string, TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR, true);
    }

    /**
     * Returns a custom string from an organization custom string map, correctly formatted for
     * the rtl language.
     *
     * Refer to {@link StringUtils#getBidiStringFromResources(Context, int, Object...)} for bidi
     * formatting rules on how and what will be formatted.
     *
     * @param context the context used to access device files (this will probably be the activity).
     * @param key the custom string key.
     * @param valueParams the parameters to format into the resource string.
     * @return the custom string.
     */
    public static String getBidiStringFromCustomStrings(Context context, IPEOrganization.OrganizationCustomString key, Map<String, String> valueParams) {
        if (context.getResources() == null || !context.getResources().getBoolean(R.bool.wp_is_right_to_left)) {
            return getCustomStringWithNullChecks(context, key, valueParams);
        } else {
            Map<String, String> formatParams = new HashMap<>();
            if (valueParams != null) {
                for (String paramName : valueParams.keySet()) {
                    // Each parameter value is wrapped on its own before substitution. A null
                    // valueParams gives an empty parameter map rather than null.
                    formatParams.put(paramName, getBidiString(context, valueParams.get(paramName)));
                }
            }
            // The outer wrap runs on the substituted custom string, which is empty when the
            // organization cannot be resolved.
            return getBidiString(context, getCustomStringWithNullChecks(context, key, formatParams));
        }
    }

    /**
     * Returns a string from the resources with any String parameters reformatted as text-bidi
     * before being set in the returned string.
     *
     * @param app The context.
     * @param id The id of the resource to retrieve.
     * @param formatArgs The parameters to format into the resource string.
     * @return The formatted string.
     */
    public static String getBidiStringFromResources(Context app, int id, Object... formatArgs) {
        if (app.getResources() == null || !app.getResources().getBoolean(R.bool.wp_is_right_to_left)) {
            return app.getString(id, formatArgs);
        } else {
            if (formatArgs != null) {
                for (int i = 0; i < formatArgs.length; i++) {
                    if (formatArgs[i] instanceof String) {
                        // As in the quantity variant, only String arguments are wrapped, and the
                        // caller's array is modified in place.
                        formatArgs[i] = getBidiString(app, formatArgs[i].toString());
                    }
                }
            }
            return getBidiString(app, app.getString(id, formatArgs));
        }
    }

    /**
     * Retrieve a custom string from the organization custom strings map.
     *
     * @param context the context to retrieve the string from.
     * @param key the key to retrieve.
     * @param valueParams the string replacements for the string.
     * @return the custom string, or an empty string if it couldn't be resolved.
     */
    private static String getCustomStringWithNullChecks(Context context, IPEOrganization.OrganizationCustomString key, Map<String, String> valueParams) {
        // A null anywhere in the provider, context or organization chain yields an empty string
        // instead of an exception.
        if (ContextProvider.get() == null ||
                ContextProvider.get().getContext() == null ||
                ContextProvider.get().getContext().getOrganization() == null) {
            return "";
        }

        return ContextProvider.get().getContext().getOrganization().getCustomString(context, key, valueParams);
    }

    /**
     * Returns a string representing a fraction.
     *
     * @param numerator the object or primitive to use as the numerator.
     * @param denominator the object or primitive to use as the denominator.
     * @param <TNum> the type of the numerator
     * @param <TDen> the type of the denominator
     * @return the fraction string
     */
    public static <TNum, TDen> String getFractionString(TNum numerator, TDen denominator) {
        // Null operands print as "null", for example "null/4".
        return numerator + "/" + denominator;
    }

    /**
     * Checks if the two strings are equal.
     *
     * If both strings are null, they are considered equal.
     *
     * @param string1 the first string to compare
     * @param string2 the second string to compare
     * @return true if the strings are equal (considering null equality), or false otherwise.
     */
    public static boolean isEqual(String string1, String string2) {
        if (string1 == null) {
            return string2 == null;
        } else {
            return string1.equals(string2);
        }
    }

    /**
     * Checks if the two strings are equal, ignoring case.
     *
     * If both strings are null, they are considered equal.
     *
     * @param string1 the first string to compare
     * @param string2 the second string to compare
     * @return true if the strings are equal (ignoring case), false otherwise.
     */
    public static boolean isEqualIgnoreCase(String string1, String string2) {
        if (string1 == null) {
            return string2 == null;
        } else {
            return string1.equalsIgnoreCase(string2);
        }
    }

    /**
     * Tests a string to check if it is null or empty.
     *
     * @param str the string to test
     * @return true if the string is null or empty, false otherwise
     */
    public static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }

    /**
     * Tests a CharSequence to check if it is null or of all whitespace.
     *
     * @param string the string to test
     * @return true if the string is null or of all whitespace, false otherwise
     */
    public static boolean isNullOrWhiteSpace(CharSequence string) {
        // trim() removes only characters up to U+0020, so other Unicode spaces count as content.
        return string == null || string.toString().trim().isEmpty();
    }

    /**
     * Parses a string which is a delimited list ("1,2,3").
     *
     * Strings which are null or whitespace will not be returned in the list.
     *
     * @param delimitedList the list to parse
     * @param delimiter the value to use as a delimiter
     * @return a list of strings.
     */
    public static List<String> parseDelimited(String delimitedList, char delimiter) {
        List<String> result = new ArrayList<>();
        TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(delimiter);
        splitter.setString(delimitedList);
        for (String string : splitter) {
            // SimpleStringSplitter yields empty pieces for adjacent delimiters, and this check
            // drops them along with whitespace-only pieces.
            if (!isNullOrWhiteSpace(string)) {
                result.add(string);
            }
        }
        return result;
    }

    /**
     * Removes the html markup from a string.
     *
     * @param html the string to remove markup from
     * @return the string without markup.
     */
    public static String removeHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
    }

    /**
     * Compares two strings for equality, disregarding the schemes.
     *
     * @param string1 the first string.
     * @param string2 the second string.
     * @return true if both strings have the same URI, but not necessarily the same scheme.
     */
    public static Boolean schemeInsensitiveCompare(String string1, String string2) {
        if (string1 == null && string2 == null) {
            return true;
        } else if (string1 == null || string2 == null) {
            return false;
        } else {
            int string1index = string1.indexOf("://"), string2index = string2.indexOf("://");
            return (string1index != -1 ? string1.substring(string1index + 3) : string1)
                    .equalsIgnoreCase(string2index != -1 ? string2.substring(string2index + 3) : string2);
        }
    }

    /**
     * Convenience wrapper for {@link String#toLowerCase(Locale)} which converts {@code str} to lower case using the {@link Locale#US} locale.
     *
     * @param str the string to be converted to lowerCase.
     * @return the string, converted to lowercase.
     */
    public static String usLowerCase(String str) {
        if (str == null) {
            return "";
        }

        return str.toLowerCase(Locale.US);
    }

    /**
     * Wraps the provided HTML content within a string with some basic HTML structure tags and a CSS stylesheet.
     *
     * @param context the current context, used to determine if the text direction should be right-to-left.
     * @param htmlContent the HTML content to wrap.
     * @return the HTML content wrapped with some basic HTML structure and a CSS stylesheet to set the text direction.
     */
    public static String wrapHtmlContentInAlignmentCss(Context context, String htmlContent) {
        // The assembled wrapper is itself a format string, and its "%s" in the body receives
        // htmlContent. A "%" inside htmlContent is therefore not interpreted.
        String htmlWrapper = "<html xmlns=\"http://www.w3.org/1999/xhtml\">" +
                "<head>" +
                "<title></title>" +
                "<style type=\"text/css\">" +
                String.format("body { %s }", (LocaleUtil.isRightToLeft(context) ? "text-align: right;" : "")) +
                "</style>" +
                "</head>" +
                "<body>%s</body>" +
                "</html>";
        return String.format(htmlWrapper, htmlContent);
    }
}
