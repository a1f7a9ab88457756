package com.brivitra.patientengagement.core.utilities;

import android.app.Activity;

import com.brivitra.patientengagement.core.mychartweb.IGooglePayListener;

/**
 * Checks whether web pages may offer Google Pay. This build has no Google Pay client library, so the
 * check always answers that it is not supported, and pages fall back to their other ways to pay.
 */
public class GooglePayUtil {

    public static void checkGooglePaySupport(Activity activity, IGooglePayListener listener) {
        if (listener != null) {
            listener.onGooglePayCheckComplete(false);
        }
    }
}
