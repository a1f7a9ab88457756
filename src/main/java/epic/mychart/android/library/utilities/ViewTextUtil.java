package epic.mychart.android.library.utilities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import epic.mychart.android.library.R;
import epic.mychart.android.library.api.classes.WPAPIAuthentication;
import epic.mychart.android.library.api.interfaces.listeners.IWPOnLogoutListener;
import epic.mychart.android.library.customactivities.MyChartActivity;
import epic.mychart.android.library.customactivities.PostLoginMyChartActivity;
import epic.mychart.android.library.customobjects.MyChartManager;
import epic.mychart.android.library.general.LogoutController;
import epic.mychart.android.library.general.PatientAccess;
import epic.mychart.android.library.location.AppointmentArrivalMonitoringManager;
import epic.mychart.android.library.prelogin.WebServer;
import epic.mychart.android.library.springboard.CustomFeature;

import java.io.Closeable;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Helpers that put text into views, write numbers and amounts for display, and the base64 and
 * stream chores around them; the session's logout steps; and the intents that open a feature, a
 * phone number, a map or a link.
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
     * Shows the instructions in their card, or hides the card when there are none.
     */
    public static void setInstructions(View card, TextView textView, String instructions) {
        setTextOrHide(textView, instructions);
        if (card != null) {
            card.setVisibility(TextUtils.isEmpty(instructions) ? View.GONE : View.VISIBLE);
        }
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

    /**
     * Shows the screen's text in the language of the signed-in organization.
     */
    public static void setup(Activity activity) {
        WebServer server = Session.getWebServer();
        if (server != null) {
            LocaleUtil.applyServerLocale(server, activity.getResources());
        }
    }

    /**
     * Records in the device log that the user opened the document (by its id).
     */
    public static void onDocumentViewed(String documentId) {
        Log.i("MyChartDocument", "viewed " + documentId);
    }

    /**
     * Records in the device log that the user saved the document (by its id) to the device.
     */
    public static void onDocumentDownloaded(String documentId) {
        Log.i("MyChartDocument", "downloaded " + documentId);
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
        return BigDecimal.valueOf(value).setScale(Math.max(decimalPlaces, 0), RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatRoundedNumber(double value, int decimalPlaces) {
        return formatLocalized(BigDecimal.valueOf(value).setScale(Math.max(decimalPlaces, 0), RoundingMode.HALF_UP).doubleValue(), decimalPlaces);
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

    // region session and logout

    private static boolean logoutInProgress;
    private static boolean externalLogout;

    /**
     * @return true while a user is logged in to the library
     */
    public static boolean isSessionActive() {
        return Session.getUser() != null;
    }

    /**
     * Web requests are made only for a logged-in user who is not being logged out.
     */
    public static boolean canMakeRequest() {
        return isSessionActive() && !logoutInProgress;
    }

    /**
     * Saved state is applied only when there is some, and a screen behind the login only while
     * the session it belongs to is still there (it is gone after the process was ended).
     */
    public static boolean isRestorable(Bundle savedInstanceState, MyChartActivity activity) {
        return savedInstanceState != null && (!(activity instanceof PostLoginMyChartActivity) || isSessionActive());
    }

    /**
     * Starts a logout unless one is already running.
     * @param restartOnFinish whether the app starts over (to choose an organization) afterwards
     * @param clearSessionData whether the session's data is dropped afterwards
     */
    public static void logout(Context context, boolean useBrowserLogout, boolean restartOnFinish, String postLogoutPage, boolean clearSessionData) {
        if (logoutInProgress) {
            return;
        }
        logoutInProgress = true;
        externalLogout = false;
        new LogoutController().startLogout(context, useBrowserLogout, restartOnFinish, postLogoutPage, clearSessionData);
    }

    /**
     * The user was idle too long: log out, dropping the session's data.
     */
    public static void handleIdleTimeout(Activity activity, boolean clearSessionData, boolean restartOnFinish) {
        logout(activity, false, restartOnFinish, null, clearSessionData);
    }

    /**
     * The server chosen for testing stays while a user is logged in to it.
     */
    public static boolean isOverrideLocked() {
        return isSessionActive();
    }

    /**
     * Logging out ends what the features of the session left running on the device: the watch for
     * arrival at an appointment (by location or beacon).
     */
    public static void handleFeatureLogout() {
        if (MyChartManager.applicationContext != null) {
            AppointmentArrivalMonitoringManager.stopMonitoringAll(MyChartManager.applicationContext);
        }
    }

    public static void setLogoutInProgress(boolean inProgress) {
        logoutInProgress = inProgress;
    }

    /**
     * Marks that the logout finishes on an external (single sign-on) page.
     */
    public static void setExternalLogout(boolean external) {
        externalLogout = external;
    }

    /**
     * Tells the app's logout listener that the logout has finished.
     */
    public static void onLogoutFinished(Context context) {
        IWPOnLogoutListener listener = WPAPIAuthentication.getOnLogoutListener();
        if (listener != null && context instanceof Activity) {
            listener.onLogoutFinished((Activity) context);
        }
    }

    /**
     * The last step of a logout: drops the session's data if asked, then starts the app over when
     * it should restart (an external logout page, when shown, takes the screen instead).
     */
    public static void openLogoutScreen(Context context, boolean useBrowserLogout, boolean restartOnFinish, String postLogoutPage, boolean clearSessionData) {
        if (clearSessionData || restartOnFinish) {
            clearSession();
        }
        if (restartOnFinish && !externalLogout && context != null) {
            Intent launchIntent = MyChartManager.getLaunchIntent(context);
            if (launchIntent != null) {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(launchIntent);
            }
        }
    }

    /**
     * Drops everything the session holds, the logged-in user included.
     */
    public static void clearSession() {
        Session.clearAll();
    }

    /**
     * The preference key of the app-wide fingerprint login flag.
     */
    public static String getFingerprintFlagKey() {
        return "epic.mychart.android.library.utilities.ThisDevice#fingerprint_enabled";
    }

    /**
     * Why the patient's record can no longer be opened: its access was refused; empty otherwise.
     */
    public static String getRefusalReason(Context context, PatientAccess patient) {
        return patient != null && patient.isRefused() ? context.getString(R.string.wp_patient_access_refused) : "";
    }

    /**
     * The programs through which the patient's record was refused, as a list for a sentence.
     */
    public static String getRefusalProgramsText(Context context, PatientAccess patient) {
        return TextUtils.join(", ", patient.getPrograms());
    }

    /**
     * A patient's name is shown beside their data when the user sees more than one patient.
     */
    public static boolean shouldShowPatientName(PatientAccess patient) {
        return patient != null && Session.getPatientAccessList().size() > 1;
    }

    // endregion

    // region intents

    /**
     * Starts the feature's intent (for a result when asked); when no app handles it, opens the app
     * store page if one is given, else tells the user the feature can't be opened.
     */
    public static void launchIntent(Activity activity, Intent intent, String featureName, boolean forResult, int requestCode, CustomFeature.WPFeatureType featureType) {
        launchIntent(activity, intent, featureName, forResult, requestCode, featureType, false, null);
    }

    public static void launchIntent(Activity activity, Intent intent, String featureName, boolean forResult, int requestCode, CustomFeature.WPFeatureType featureType, boolean answeredLaunchPrompt, String appStoreUrl) {
        try {
            if (forResult) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivity(intent);
            }
        } catch (ActivityNotFoundException | NullPointerException e) {
            if (!TextUtils.isEmpty(appStoreUrl)) {
                openUrl(activity, appStoreUrl);
            } else {
                Toast.makeText(activity, R.string.wp_generic_servererror, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Opens the phone's dialer with the number filled in.
     */
    public static void dialPhoneNumber(Activity activity, String phoneNumber) {
        if (!TextUtils.isEmpty(phoneNumber)) {
            launchIntent(activity, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(phoneNumber))), null, false, 0, CustomFeature.WPFeatureType.UNKNOWN);
        }
    }

    /**
     * Opens a map app searching for the address, to get directions there.
     */
    public static void openDirections(Activity activity, String address, View sourceView) {
        if (!TextUtils.isEmpty(address)) {
            launchIntent(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address))), null, false, 0, CustomFeature.WPFeatureType.UNKNOWN);
        }
    }

    public static void openUrl(Activity activity, String url) {
        if (!TextUtils.isEmpty(url)) {
            launchIntent(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)), null, false, 0, CustomFeature.WPFeatureType.UNKNOWN);
        }
    }


    /**
     * An intent that opens the app: the named activity of the package, or the package's launcher
     * screen when no class is named; null when the package has no launcher screen.
     */
    public static Intent createAppIntent(Context context, String packageName, String className) {
        if (TextUtils.isEmpty(className)) {
            return context.getPackageManager().getLaunchIntentForPackage(packageName);
        }
        return new Intent().setClassName(packageName, className);
    }

    /**
     * Opens a map app at the place, with its name as the label.
     */
    public static void openMap(Activity activity, String name, String address, Double latitude, Double longitude) {
        Uri uri;
        if (latitude != null && longitude != null) {
            uri = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude + (TextUtils.isEmpty(name) ? "" : "(" + Uri.encode(name) + ")"));
        } else {
            uri = Uri.parse("geo:0,0?q=" + Uri.encode(TextUtils.isEmpty(address) ? name : address));
        }
        launchIntent(activity, new Intent(Intent.ACTION_VIEW, uri), name, false, 0, CustomFeature.WPFeatureType.UNKNOWN);
    }
    // endregion

    // region amounts

    /**
     * The amount of money in the device's currency format; empty for none.
     */
    public static String formatCurrency(BigDecimal amount) {
        return amount == null ? "" : NumberFormat.getCurrencyInstance(Locale.getDefault()).format(amount);
    }

    // endregion
}
