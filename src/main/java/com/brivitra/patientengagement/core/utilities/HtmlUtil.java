package com.brivitra.patientengagement.core.utilities;

import android.content.Context;

/**
 * Prepares HTML fragments for the inline web views.
 */
public class HtmlUtil {

    /**
     * Wraps the HTML fragment in a page whose text runs right to left when asked, sized for the device.
     */
    public static String prepareHtmlForInlineWebView(Context context, String html, boolean isRightToLeft) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"/></head>"
                + "<body dir=\"" + (isRightToLeft ? "rtl" : "ltr") + "\">" + (html == null ? "" : html) + "</body></html>";
    }
}
