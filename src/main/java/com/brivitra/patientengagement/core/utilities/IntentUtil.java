/*
 * Builds a view intent for a web address and checks whether the running device is one specific
 * manufacturer and model pair that needs extra geo intent handling.
 */
package com.brivitra.patientengagement.core.utilities;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

public final class IntentUtil {
    private IntentUtil() {}

    public static Intent getBrowserIntent(String url) {
        // A null or blank URL yields null instead of an intent, so callers must check before
        // starting it.
        if(!StringUtils.isNullOrWhiteSpace(url)) {
            Uri uri = Uri.parse(url);
            return getHttpGetIntent(uri);
        }
        return null;
    }

    private static Intent getHttpGetIntent(Uri uri) {
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    public static Boolean needExtraGeoIntentHandling() {
        return (Build.MANUFACTURER.equalsIgnoreCase("oneplus") && Build.MODEL.equalsIgnoreCase("kb2000")); // Check for this specific device
    }
}
