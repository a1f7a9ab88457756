package epic.mychart.android.library.utilities;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.Closeable;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Helpers that put text into views, write numbers for display, and the base64 and stream chores
 * around them.
 */
public final class ViewTextUtil {

    private ViewTextUtil() {
    }

    // region views

    /**
     * Sets the text; null shows as empty.
     */
    public static void setText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text == null ? "" : text);
        }
    }

    public static void applyText(TextView view, CharSequence text) {
        setText(view, text);
    }

    /**
     * Sets the text and shows the view, or hides it when the text is empty.
     */
    public static void setTextOrHide(TextView view, CharSequence text) {
        if (view == null) {
            return;
        }
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the label (which names the value) when there is a value, else hides the view.
     */
    public static void setLabeledText(TextView view, CharSequence value, CharSequence label) {
        setTextOrHide(view, TextUtils.isEmpty(value) ? null : label);
    }

    /**
     * Lets the system capture the screen, or keeps its content out of screenshots and the recent
     * apps list.
     */
    public static void applyScreenshotSetting(Activity activity, boolean screenshotsEnabled) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        if (screenshotsEnabled) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    // endregion

    // region numbers

    /**
     * The number with the given count of decimal places, in the device's locale.
     */
    public static String formatLocalized(double value, int decimalPlaces) {
        return format(value, decimalPlaces, Locale.getDefault());
    }

    public static String formatNumber(double value, int decimalPlaces) {
        return formatLocalized(value, decimalPlaces);
    }

    /**
     * The number with the given count of decimal places as the services write it (a dot, no
     * grouping).
     */
    public static String formatInvariant(double value, int decimalPlaces) {
        return new BigDecimal(value).setScale(Math.max(decimalPlaces, 0), RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatRoundedNumber(double value, int decimalPlaces) {
        return formatLocalized(new BigDecimal(value).setScale(Math.max(decimalPlaces, 0), RoundingMode.HALF_UP).doubleValue(), decimalPlaces);
    }

    private static String format(double value, int decimalPlaces, Locale locale) {
        NumberFormat format = NumberFormat.getNumberInstance(locale);
        format.setMinimumFractionDigits(Math.max(decimalPlaces, 0));
        format.setMaximumFractionDigits(Math.max(decimalPlaces, 0));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    // endregion

    // region bytes and streams

    public static byte[] decodeBytes(String base64) {
        return base64 == null ? new byte[0] : Base64.decode(base64, Base64.DEFAULT);
    }

    public static byte[] decodeToBytes(String base64) {
        return decodeBytes(base64);
    }

    public static String encodeBytes(byte[] bytes, int length) {
        return Base64.encodeToString(bytes, 0, length, Base64.NO_WRAP);
    }

    /**
     * Closes the stream, if any, and ignores a failure to close.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // Nothing more can be done with a stream that fails to close.
        }
    }

    public static void closeStream(Closeable closeable) {
        closeQuietly(closeable);
    }

    // endregion
}
