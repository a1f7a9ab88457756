package com.brivitra.patientengagement.core.utilities;

import android.content.Context;
import android.widget.Toast;

import com.brivitra.patientengagement.core.R;

/**
 * Builds the toasts that the components show; the caller shows them.
 */
public class ToastUtil {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    /**
     * A toast for an error message.
     */
    public static Toast makeErrorText(Context context, CharSequence text, int duration) {
        return makeText(context, text, duration);
    }

    public static Toast makeErrorText(Context context, int resId, int duration) {
        return makeText(context, resId, duration);
    }

    /**
     * A toast that says the server could not do what was asked.
     */
    public static Toast makeGenericServerErrorText(Context context, int duration) {
        return makeErrorText(context, R.string.wp_generic_servererror, duration);
    }
}
