package epic.mychart.android.library.utilities;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;

import androidx.core.text.BidiFormatter;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.general.CustomStrings;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetEncoder;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A set of string manipulation utilities
 */
public final class TextHelper {
    /**
     * This is created lazily on the first RTL call and shared by every later call.
     */
    private static BidiFormatter bidiFormatter;

    /**
     * Keeps only the leading number of a value, dropping its leading and trailing zeros, and
     * returns '0' if the value is null, blank or nonnumeric.
     * Ex: 0001.600 becomes 1.6
     *
     * @param textValue - The String to be normalized.  If null, 0 is returned
     * @return The normalized text
     */
    public static String normalizeDecimal(String textValue) {
        if (StringUtils.isNullOrWhiteSpace(textValue)) {
            return "0";
        }

        // Keep only the leading number, dropping its leading zeros and anything after it
        // Ex: "0001.100b2" becomes "1.100"
        textValue = textValue.replaceAll("(?s)^0*(\\d*\\.?\\d*)[^\\d]*.*$", "$1");

        // Drop trailing zeros after the decimal point
        // Ex: "1.100" becomes "1.1"
        if (textValue.contains(".")) {
            // This only runs when there is a "." so "100" keeps its zeros. Example: "2.000"
            // becomes "2", since a dangling "." is dropped too.
            textValue = textValue.replaceAll("\\.?0*$","");
        }

        if (StringUtils.isNullOrWhiteSpace(textValue)) {
            return "0";
        } else if (textValue.equals(".")) {
            // Example: "0.0" reduces to "." and so returns "0".
            return "0";
        } else {
            return textValue;
        }
    }

    /**
     * Returns true if the {@link CharSequence} is null or empty.
     *
     * @param text The {@link CharSequence} to evaluate.
     * @return True if the {@link CharSequence} is null or empty.
     */
    public static boolean isNullOrEmpty(CharSequence text) {
        return ((text == null) || (text.length() == 0));
    }

    /**
     * Convenience method for converting an html string to text (flags value = 0)
     *
     * @param html The html String to convert to text
     * @return The text equivalent of the html input String
     */
    public static String htmlToText(String html) {
        // This passes flags 0, which is Html.FROM_HTML_MODE_LEGACY.
        return Html.fromHtml(html, 0).toString();
    }

    /**
     * Capitalize the first letter of the string (if it's a letter)
     *
     * @param word The String to capitalize
     * @return The String with the first character capitalized
     */
    public static String capitalize(String word) {
        if (word == null) {
            return null;
        }

        // The length is taken after trimming, but the untrimmed word is used below. Example: " a"
        // has trimmed length 1 and is returned whole, because charAt(0) is the space.
        int length = word.trim().length();

        switch (length) {
            case 0:
                return "";
            default:
                return Character.toUpperCase(word.charAt(0)) + word.substring(1);
        }
    }

    /**
     * Return a trimmed string if not null or return an empty string
     *
     * @param string String to trim
     * @return A trimmed string or an empty string if null
     */
    public static String trimToEmpty(String string) {
        if (StringUtils.isNullOrWhiteSpace(string)) {
            return "";
        }

        return string.trim();
    }

    /**
     * Convenience method for converting a mixed case string to lowercase
     *
     * @param string The mixed case string, or null
     * @return A new string in lowercase, or empty if the string was null
     */
    public static String toLowerCase(String string) {
        // Locale.US keeps the result the same whatever the device locale is, which matters for
        // keys and comparisons.
        return (string == null) ? "" : string.toLowerCase(Locale.US);
    }

    /**
     * Convenience method to get the upper case version of the string
     *
     * @param string The mixed case string, or null
     * @return A new string in uppercase, or empty if the string was null
     */
    public static String toUpperCase(String string) {
        return (string == null) ? "" : string.toUpperCase(Locale.US);
    }

    /**
     * Removes all carriage returns from a string
     *
     * @param originalString A string potentially containing carriage returns
     * @return An empty string if the original string was null, otherwise the original string with
     * the carriage returns removed.
     */
    public static String removeCarriageReturns(String originalString) {
        if (!TextHelper.isNullOrEmpty(originalString)) {
            return originalString.replace("\r", "");
        } else {
            return "";
        }
    }

    /**
     * Convenience method for doing {@link String#equalsIgnoreCase(String)} but handling null
     *
     * @param string1 The first string to compare
     * @param string2 The second string to compare
     * @return True if the two strings are equal ignoring case; false otherwise
     */
    public static boolean equalsIgnoreCase(String string1, String string2) {
        if (string1 == null) {
            return string2 == null;
        } else {
            return string1.equalsIgnoreCase(string2);
        }
    }

    /**
     * Encodes a string into a byte array using the allowed ascii characters that we know won't have unexpected results in latin1
     *
     * @param text The text to encode to a byte array
     * @return A byte array representing the text if it contains only allowed characters, or null otherwise
     * @throws CharacterCodingException for encoding errors
     */
    public static byte[] encodeAscii(CharSequence text) throws CharacterCodingException {
        // An encoder is not thread safe, so a new one is made for each call.
        CharsetEncoder encoder = UiUtil2.ISO_8859_15_CHARSET.newEncoder();


        if (encoder.canEncode(text)) {
            ByteBuffer encodedBuffer = encoder.encode(CharBuffer.wrap(text));

            // need to trim the array to the number of bytes actually filled
            int size = encodedBuffer.limit();

            // encode() may allocate a backing array larger than the bytes written, so the array is
            // cut to limit(). Example: 3 chars may sit in an array of 4 or more.
            return Arrays.copyOf(encodedBuffer.array(), size);
        } else {
            /*
             * We return null to indicate we can't encode to the charset
             */
            return null;
        }
    }

    /**
     * Whether any part of the haystack, split by the delim pattern, matches the needle.
     */
    public static boolean containsDelimited(String haystack, String delim, String needle, boolean caseSensitive) {
        // delim is a regular expression, so characters such as "|" or "." must be escaped. A null
        // haystack throws.
        String[] array = haystack.split(delim);
        for(String val : array) {
            if(caseSensitive && val.equals(needle)) {
                return true;
            } else if(!caseSensitive && val.equalsIgnoreCase(needle)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Convert a string to an integer.
     *
     * @param number The string representation of an integer.
     * @param def The default value to be used if number cannot be converted to an integer.
     *
     * @return The integer from parsing number or def if an exception is thrown during parsing.
     */
    public static int parseIntOrDefault(String number, int def) {
        try {
            // A null or blank number also gives def, because parseInt throws NumberFormatException
            // for those.
            return Integer.parseInt(number);
        } catch (NumberFormatException ex) {
            return def;
        }
    }

    /**
     * Creates a {@link CharSequence} of two pieces of text joined by a non-breaking space. The first
     * uses primary styling and the second a secondary text style.
     * @param context A {@link Context} object.
     * @param topString The top (primary style) {@link String}.
     * @param topStringStyle A style resource to apply to the top {@link String}.
     * @param bottomString The bottom (secondary style) {@link String}.
     * @param bottomStringStyle A style resource to apply to the bottom {@link String}.
     * @return The styled {@link CharSequence}.
     */
    public static CharSequence buildSpannedText(Context context,
                                                String topString, int topStringStyle,
                                                String bottomString, int bottomStringStyle){
        return buildSpannedTextWithSeparator(context, topString, topStringStyle, bottomString, bottomStringStyle, "\u00A0");
    }

    /**
     * Builds a {@link CharSequence} of two pieces of text with style applied to each.
     * @param context A {@link Context} object.
     * @param topString The top (primary style) {@link String}.
     * @param topStringStyle A style resource to apply to the top {@link String}.
     * @param bottomString The bottom (secondary style) {@link String}.
     * @param bottomStringStyle A style resource to apply to the bottom {@link String}.
     * @param separator A separator to place between the top and bottom {@link String}s.
     * @return The styled {@link CharSequence}.
     */
    public static CharSequence buildSpannedTextWithSeparator(Context context, String topString, int topStringStyle, String bottomString, int bottomStringStyle, String separator) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        if (!isNullOrEmpty(topString)){
            spannableStringBuilder.append(topString);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later from taking on this style.
            spannableStringBuilder.setSpan(new TextAppearanceSpan(context, topStringStyle), 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (!isNullOrEmpty(bottomString)){
            // start is taken before the separator is added, so the separator is styled with the
            // bottom text. There is a separator even when the top string is empty.
            int start = spannableStringBuilder.length();
            if (separator != null) {
                spannableStringBuilder.append(separator);
            }
            spannableStringBuilder.append(bottomString);
            spannableStringBuilder.setSpan(new TextAppearanceSpan(context, bottomStringStyle), start, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableStringBuilder;
    }

    public static String joinLocalized(Context context, List<String> stringList) {
        // A null list makes TextUtils.join throw.
        return TextUtils.join(CustomStrings.getString(context, CustomStrings.StringType.LIST_SEPARATOR_PRIMARY), stringList);
    }

    /**
     * Wraps the given string into the correct {@code BiDi} wrappers if the user's locale is
     * Right-To-Left. Else nothing changes.
     *
     * @param context The {@link Context} from which to access resources.
     * @param string The body of the string.
     * @return The string wrapped into the correct {@code BiDi} wrappers if the user's locale is
     *      Right-To-Left. Else, the original string.
     */
    public static String applyBidi(Context context, String string){
        if (!context.getResources().getBoolean(R.bool.wp_is_right_to_left)){
            return string;
        }

        if (bidiFormatter == null){
            bidiFormatter = BidiFormatter.getInstance();
        }

        // The wrap is applied only when the RTL resource flag is set; the third argument also adds
        // a mark after the text to restore the surrounding direction.
        return bidiFormatter.unicodeWrap(string, androidx.core.text.TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR, true);
    }

    /**
     * Convenience method for wrapping a string with the correct bidi wrappers if the user's locale
     * is Right-To-Left. Position arguments must be specified.
     *
     * @param context The {@link Context} from which to access resources.
     * @param id The resource id of the base string.
     * @param args Arguments for {@code String#format()}.
     * @return The formatted string, wrapped in the correct {@code BiDi} wrappers if the user's
     *      locale is Right-To-Left.
     */
    public static String getRtlString(Context context, int id, Object... args){
        if (!context.getResources().getBoolean(R.bool.wp_is_right_to_left)){
            return context.getString(id, args);
        }

        // ApplyBiDi doesn't let us specify which arguments to wrap, so we have to wrap the ones
        // we want before calling it.
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                if (args[i] instanceof String) {
                    // The caller's args array is changed in place.
                    args[i] = applyBidi(context, args[i].toString());
                }
            }
        }

        // Each String argument is wrapped first and then the whole result is wrapped again, so the
        // arguments keep their own direction inside the text.
        return applyBidi(context, context.getString(id, args));
    }

    /**
     * Gets a translated or manually created style string by replacing the inner arguments.
     *
     * @param context The {@link Context} from which to access resources and assets.
     * @param type The {@link CustomStrings.StringType} to get.
     * @param formatArgs An optional {@link Map} of argumentName -> value pairs that need to be
     *                   dynamically injected into this string.
     *
     * @return The string type translated into the right locale with all the parameters replaced
     *         if this string is used with a language that is right-to-left, this will return
     *         with the bidi characters as well.
     */
    public static String getRtlCustomString(Context context, CustomStrings.StringType type, Map<String, String> formatArgs){
        if (!context.getResources().getBoolean(R.bool.wp_is_right_to_left)){
            return CustomStrings.getString(context, type, formatArgs);
        }

        Map<String, String> args = new HashMap<>();
        if (formatArgs != null) {
            for (String key : formatArgs.keySet()) {
                // A null value in formatArgs is passed to unicodeWrap as is.
                args.put(key, applyBidi(context, formatArgs.get(key)));
            }
        }

        return applyBidi(context, CustomStrings.getString(context, type, args));
    }

    /**
     * Convenience method for wrapping a {@link android.content.res.Resources#getQuantityString(int, int, Object...)}
     * text with the correct bidi wrappers if the user's locale is Right-To-Left. Position
     * arguments must be specified.
     *
     * @param context The {@link Context} from which to access resources.
     * @param id The resource id of the base string.
     * @param quantity The quantity.
     * @param args Arguments for {@code String#format()}.
     * @return The formatted string, wrapped in the correct {@code BiDi} wrappers if the user's
     *      locale is Right-To-Left.
     */
    public static String getRtlQuantityString(Context context, int id, int quantity, Object... args){
        if (!context.getResources().getBoolean(R.bool.wp_is_right_to_left)){
            return context.getResources().getQuantityString(id, quantity, args);
        }

        // ApplyBiDi doesn't let us specify which arguments to wrap, so we have to wrap the ones
        // we want before calling it.
        if (args != null) {
            // The caller's args array is changed in place here too.
            for (int i = 0; i < args.length; i++) {
                if (args[i] instanceof String) {
                    args[i] = applyBidi(context, args[i].toString());
                }
            }
        }

        return applyBidi(context, context.getResources().getQuantityString(id, quantity, args));
    }

    /**
     * Joins a collection of strings using the separator as a delimiter.
     *
     * @param strings The strings to join.
     * @param separator The separator to use.
     * @return The {@link String} that results from joining the strings.
     */
    public static String join(Collection<String> strings, String separator){
        if (strings == null || strings.isEmpty()){
            return "";
        }

        // A null or empty separator becomes a single space. Null elements are joined as "null".
        if (isNullOrEmpty(separator)){
            // If there's no separator we'll default to a single space
            separator = " ";
        }

        StringBuilder stringBuilder = new StringBuilder();
        boolean isFirst = true;
        for (String string : strings){
            if (isFirst){
                isFirst = false;
            } else {
                stringBuilder.append(separator);
            }

            stringBuilder.append(string);
        }

        return stringBuilder.toString();
    }
}
