package epic.mychart.android.library.utilities;

import android.text.Html;

import java.util.Locale;

/**
 * Small string helpers of the library.
 */
public final class TextUtil {

    private TextUtil() {
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * Lower-cases with the US locale, so that identifiers such as URLs and feature names compare
     * the same in every language.
     */
    public static String toLowerCase(String text) {
        return text == null ? null : text.toLowerCase(Locale.US);
    }

    public static String usLowerCase(String text) {
        return toLowerCase(text);
    }

    public static String trimToEmpty(String text) {
        return text == null ? "" : text.trim();
    }

    public static String htmlToText(String html) {
        return html == null ? "" : Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString().trim();
    }

    public static String capitalize(String text) {
        if (isNullOrEmpty(text)) {
            return text;
        }
        return text.substring(0, 1).toUpperCase(Locale.getDefault()) + text.substring(1);
    }
}
