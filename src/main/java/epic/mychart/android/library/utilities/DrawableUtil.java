/*
 * Loads a drawable resource through ContextCompat, which chooses the right call for the device's
 * Android version.
 */
package epic.mychart.android.library.utilities;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Reads drawables of the app's resources.
 */
public final class DrawableUtil {

    /**
     * Private, so this holder of one static helper is never instantiated.
     */
    private DrawableUtil() {
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
