package epic.mychart.android.library.utilities;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

/**
 * Reads the app's Firebase Cloud Messaging setup (the google-services values in its resources) and
 * starts Firebase from it.
 */
public final class FirebaseConfigHelper {

    private FirebaseConfigHelper() {
    }

    /**
     * @return true when the app's resources hold a Firebase app id and a sender id
     */
    public static boolean isFcmConfigured(Context context) {
        FirebaseOptions options = FirebaseOptions.fromResource(context);
        return options != null && !TextHelper.isNullOrEmpty(options.getGcmSenderId());
    }

    /**
     * @return the FCM sender id (the Firebase project number), or null when FCM is not configured
     */
    public static String getFcmProjectNumber(Context context) {
        FirebaseOptions options = FirebaseOptions.fromResource(context);
        return options == null ? null : options.getGcmSenderId();
    }

    /**
     * @return the default Firebase app, started from the app's resources if it isn't yet, or null
     * when FCM is not configured
     */
    public static FirebaseApp getFirebaseApp(Context context) {
        if (!FirebaseApp.getApps(context).isEmpty()) {
            return FirebaseApp.getInstance();
        }
        return isFcmConfigured(context) ? FirebaseApp.initializeApp(context) : null;
    }
}
