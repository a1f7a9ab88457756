package epic.mychart.android.library.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Random;

/**
 * Wrappers around Android framework APIs, including some deprecated ones.
 * Methods marked as deprecated should be removed when they are no longer used.
 */
@SuppressWarnings({"unused", "SameReturnValue"})

public final class UiUtil2 {

    //Character sets.
    public static final Charset UTF_8_CHARSET = StandardCharsets.UTF_8;
    public static final Charset UTF_16_CHARSET = StandardCharsets.UTF_16;
    // Charset.forName throws during class initialization if the runtime lacks ISO-8859-15, so this
    // class would then fail to load.
    public static final Charset ISO_8859_15_CHARSET = Charset.forName("ISO-8859-15");

    //Return a color from the resources, without a theme.
    public static int getResourceColor(Resources resources, int resId) {
        // A null theme means theme-dependent attributes in the color resource are not resolved.
        return resources.getColor(resId, null);
    }

    @SuppressWarnings("deprecation")
    @Deprecated
    public static Drawable getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }

    //Format the phone number in the given text for the active locale's country.
    public static CharSequence formatPhoneNumber(Editable any) {

        //Strip any existing formatting from the input.
        String numberString = PhoneNumberUtils.normalizeNumber(any.toString());

        // The formatting region comes from the app's active locale, not the device's SIM or
        // network country.
        String country = LocaleUtil.getActiveLocale().getCountry();

        return PhoneNumberUtils.formatNumber(numberString, country);
    }

    public static int getMinute(TimePicker timePicker) {
        return timePicker.getMinute();
    }

    public static int getContextColor(Context context, int id) {
        // A null context yields light gray instead of throwing, so callers may pass a context that
        // is already gone.
        if (context == null)
            return Color.LTGRAY;
        else
            //This is supported, but this Lint error is still shown.
            //noinspection deprecation
            return context.getColor(id);
    }

    // The context is not used; the style is applied from the text view's own context.
    public static void applyTextAppearance(Context context, TextView textView, int styleResourceId) {
        textView.setTextAppearance(styleResourceId);
    }

    //Return a generated view ID.
    @Deprecated
    public static int newViewId(Activity activity) {
        Random random = new Random();
        return generateViewId(activity, random);
    }

    //Return a generated view ID; the activity and random are not used.
    @Deprecated()
    public static int generateViewId(Activity activity, Random random) {
        // IDs from View.generateViewId do not collide with each other or with resource-generated
        // IDs.
        return View.generateViewId();
    }

    public static void setTime(TimePicker timePicker, int hoursOfDay, int minutes) {
        // The hour is set before the minute; each setter may fire the picker's time-changed
        // listener.
        timePicker.setHour(hoursOfDay);
        timePicker.setMinute(minutes);
    }

    public static int getHour(TimePicker picker) {
        return picker.getHour();
    }
}
