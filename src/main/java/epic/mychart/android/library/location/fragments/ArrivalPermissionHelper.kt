/*
 * Decides which arrival-permission prompts to show and builds the text they display. The
 * predicates combine the SDK level, whether this is the initial load, the LocationPermissionStatus
 * and live permission checks from PermissionUtil. Two pairs of them are complementary: on Android
 * 12 and later, after the initial load, exactly one predicate in each pair is true for the same
 * inputs. The text getters only read string resources. Some format in the localized always or
 * while-using label or the app name, and multi-paragraph texts are joined with blank lines. The
 * object holds no state, so calls can come in any order.
 */
package epic.mychart.android.library.location.fragments

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.brivitra.patientengagement.core.permissions.PermissionGroup
import epic.mychart.android.library.R
import epic.mychart.android.library.utilities.LocationUtil
import epic.mychart.android.library.utilities.LocationUtil.LocationPermissionStatus
import epic.mychart.android.library.utilities.PermissionUtil

internal object ArrivalPermissionHelper {

    /**
     * On Android 12 and later, this is true when every prerequisite is met, or, after the initial
     * load, when the location group is already granted. Example: Android 12 and later,
     * isInitialLoad=false, status MISSING_LOCATION_SERVICE and location granted gives true. Below
     * Android 12 it is always false.
     */
    fun shouldShowLocationPrompt(
            context: Context,
            isInitialLoad: Boolean,
            status: LocationPermissionStatus
    ): Boolean {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                (status == LocationPermissionStatus.ALL_PREREQUISITE_MET ||
                 (!isInitialLoad && PermissionUtil.hasAllPermissions(context, PermissionGroup.LOCATION))))
    }

    /**
     * Counterpart of shouldShowLocationPrompt: on Android 12 and later, after the initial load,
     * exactly one of the two is true for the same inputs. It is never true on the initial load.
     */
    fun shouldShowLocationSettingsPrompt(
            context: Context,
            isInitialLoad: Boolean,
            status: LocationPermissionStatus
    ): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                status != LocationPermissionStatus.ALL_PREREQUISITE_MET &&
                !isInitialLoad &&
                !PermissionUtil.hasAllPermissions(context, PermissionGroup.LOCATION)
    }

    fun isInitialLocationPromptNeeded(isInitialLoad: Boolean,
                                      status: LocationPermissionStatus): Boolean {
        // True only on the initial load on Android 12 and later, for any status other than
        // ALL_PREREQUISITE_MET and MISSING_LOCATION_SERVICE. Example:
        // MISSING_PRECISE_LOCATION_PERMISSION on the initial load gives true.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                isInitialLoad &&
                status != LocationPermissionStatus.ALL_PREREQUISITE_MET &&
                status != LocationPermissionStatus.MISSING_LOCATION_SERVICE
    }

    fun shouldShowBackgroundLocationPrompt(context: Context, isInitialLoad: Boolean, status: LocationPermissionStatus): Boolean {
        // Unlike the other predicates, ALL_PREREQUISITE_MET returns true at any SDK level. Any
        // other status needs Android 12 or later, a non-initial load and a granted background
        // location group.
        return status == LocationPermissionStatus.ALL_PREREQUISITE_MET
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && !isInitialLoad
                && PermissionUtil.hasAllPermissions(context, PermissionGroup.BACKGROUND_LOCATION))
    }

    fun shouldShowBackgroundLocationRationale(context: Context, isInitialLoad: Boolean, status: LocationPermissionStatus): Boolean {
        // Counterpart of shouldShowBackgroundLocationPrompt: on Android 12 and later, after the
        // initial load, exactly one of the two is true for the same inputs.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && status != LocationPermissionStatus.ALL_PREREQUISITE_MET
                && !isInitialLoad
                && !PermissionUtil.hasAllPermissions(context, PermissionGroup.BACKGROUND_LOCATION)
    }

    fun isPrerequisiteUnmet(status: LocationPermissionStatus): Boolean {
        return status != LocationPermissionStatus.ALL_PREREQUISITE_MET
    }

    fun shouldShowAndroid11LocationPrompt(isInitialLoad: Boolean,
                                          status: LocationPermissionStatus): Boolean {
        // Gated on Android 11 (R) rather than 12, so it can also be true on 12 and later. It
        // excludes the same two statuses as isInitialLocationPromptNeeded, but only after the
        // initial load.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                !isInitialLoad &&
                status != LocationPermissionStatus.ALL_PREREQUISITE_MET &&
                status != LocationPermissionStatus.MISSING_LOCATION_SERVICE
    }

    fun getActivityTitle(context: Context): String = context.getString(R.string.wp_appointment_arrival_permissions_activity_title)

    fun getLocationButtonText(context: Context, status: LocationPermissionStatus): String {

        return when (status) {
            // Both statuses share one label. Android 12 and later get the combined label, and
            // older versions get a label with the localized always text formatted in.
            LocationPermissionStatus.MISSING_MULTIPLE_LOCATION_PERMISSIONS,
            LocationPermissionStatus.MISSING_BACKGROUND_LOCATION_PERMISSION ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    context.getString(R.string.wp_appointment_arrival_permissions_activity_turn_on_location_all_button_android)
                } else {
                    val always : String = context.getString(R.string.wp_permissions_location_Android_always)
                    context.getString(R.string.wp_appointment_arrival_permissions_activity_turn_on_location_button_android_always, always)
                }
            LocationPermissionStatus.MISSING_PRECISE_LOCATION_PERMISSION ->  {
                context.getString(R.string.wp_appointment_arrival_permissions_activity_turn_on_location_precise_button_android)
            }
            LocationPermissionStatus.MISSING_LOCATION_SERVICE -> context.getString(R.string.wp_appointment_arrival_permissions_activity_turn_on_location_service_button_android)
            else -> context.getString(R.string.wp_appointment_arrival_permissions_activity_turn_on_location_button_android)
        }
    }

    fun getLocationTitle(context: Context): String {
        return context.getString(R.string.wp_appointment_arrival_permissions_activity_location_title_android)

    }

    fun getInstructionsText(context: Context): String {
        return context.getString(R.string.wp_appointment_arrival_permissions_activity_instructions)
    }

    fun getLocationWarningText(context: Context, status: LocationPermissionStatus): String {
        val whileUsing = context.getString(R.string.wp_permissions_location_Android_while_using)
        // On Android 12 and later the status is ignored and one combined warning is used. Below
        // that, only a missing background permission gets the while-using label formatted into its
        // warning. Every other status gets the permission-denied warning.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            context.getString(R.string.wp_appointment_arrival_permissions_activity_location_warning_android_all)
        } else {
            when (status) {
                LocationPermissionStatus.MISSING_BACKGROUND_LOCATION_PERMISSION ->
                    context.getString(R.string.wp_appointment_arrival_permissions_activity_location_warning_android, whileUsing)
                else ->
                    context.getString(R.string.wp_appointment_arrival_permissions_activity_location_permission_denied_warning_android)
            }
        }

    }

    fun getPreciseLocationInstructions(context: Context): String {
        val always : String = context.getString(R.string.wp_permissions_location_Android_always)
        return context.getString(R.string.wp_appointment_arrival_permissions_activity_location_instructions_android_precise, always)
    }

    fun getLocationErrorText(context: Context) : String {
        val always : String = context.getString(R.string.wp_permissions_location_Android_always)
        return context.getString(R.string.wp_appointment_arrival_permissions_activity_location_error_android_always, always)
    }

    fun getLocationConfirmationText(context: Context): String {
        val always : String = context.getString(R.string.wp_permissions_location_Android_always)
        // The always label is formatted in only from Android 10 (Q).
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            context.getString(R.string.wp_appointment_arrival_permissions_activity_location_confirmation_android_always, always)
        } else {
            context.getString(R.string.wp_appointment_arrival_permissions_activity_location_confirmation_android)
        }
    }

    fun getPreciseLocationConfirmationText(context: Context) : String {
        return context.getString(R.string.wp_appointment_arrival_permissions_activity_location_confirmation_android_precise)
    }

    fun getPreciseLocationConfirmationErrorText(context: Context) : String {
        return context.getString(R.string.wp_appointment_arrival_permissions_activity_location_confirmation_error_android_precise)
    }

    fun getLocationLearnMoreText(context: Context): String {
        val appName = context.getString(R.string.app_name)
        val always : String = context.getString(R.string.wp_permissions_location_Android_always)
        // p1 starts as the base paragraph and is replaced according to SDK level. Android 12 and
        // later use the precise variant, 10 and 11 use the always variant, and older versions keep
        // the base. Both variants take the always label before the app name.
        var p1 = context.getString(R.string.wp_appointment_arrival_permissions_activity_location_learnmore_android_p1, appName)
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            p1 = context.getString(R.string.wp_appointment_arrival_permissions_activity_location_learnmore_android_p1_precise, always, appName)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            p1 = context.getString(R.string.wp_appointment_arrival_permissions_activity_location_learnmore_android_p1_always, always, appName)
        }
        val p2 = context.getString(R.string.wp_appointment_arrival_permissions_activity_location_learnmore_p2, appName)
        // Paragraphs are separated by one blank line, the same joining the Bluetooth and
        // exact-alarm learn-more texts use.
        return TextUtils.join("\n\n", arrayOf(p1, p2))
    }

    fun getBluetoothTitle(context: Context): String = context.getString(R.string.wp_appointment_arrival_permissions_activity_bluetooth_title)

    fun getBluetoothButtonText(context: Context): String {
        // When Bluetooth is on, the permissions label is used. When it is off, the permissions
        // label is chosen only if the Bluetooth group is not granted and no rationale should be
        // shown. Otherwise the plain turn-on label is used. Example: Bluetooth off, group denied
        // and a rationale expected gives the plain label.
        return if (LocationUtil.isBluetoothEnabled(context)) {
            context.getString(R.string.wp_appointment_arrival_permissions_activity_turn_on_bluetooth_button_android_permissions)
        } else {
            if (!PermissionUtil.hasAllPermissions(context, PermissionGroup.BLUETOOTH) && !PermissionUtil.shouldShowRationaleForGroup(context, PermissionGroup.BLUETOOTH)) {
                context.getString(R.string.wp_appointment_arrival_permissions_activity_turn_on_bluetooth_button_android_permissions)
            } else {
                context.getString(R.string.wp_appointment_arrival_permissions_activity_turn_on_bluetooth_button_android)
            }
        }
    }

    fun getBluetoothAccessibilityTitle(context: Context): String = context.getString(R.string.wp_appointment_arrival_permissions_activity_bluetooth_title_accessibility)

    fun getBluetoothConfirmationText(context: Context): String {
        return context.getString(R.string.wp_appointment_arrival_permissions_activity_bluetooth_confirmation_android)
    }

    fun getBluetoothLearnMoreText(context: Context): String {
        val appName = context.getString(R.string.app_name)
        val p1 = context.getString(R.string.wp_appointment_arrival_permissions_activity_bluetooth_learnmore_p1, appName)
        val p2 = context.getString(R.string.wp_appointment_arrival_permissions_activity_bluetooth_learnmore_p2)
        val p3 = context.getString(R.string.wp_appointment_arrival_permissions_activity_bluetooth_learnmore_p3, appName)

        return TextUtils.join("\n\n", arrayOf(p1, p2, p3))
    }

    fun getExactAlarmTitle(context: Context): String = context.getString(R.string.wp_appointment_arrival_permissions_activity_exact_alarm_title)

    fun getExactAlarmButtonText(context: Context): String = context.getString(R.string.wp_appointment_arrival_permissions_activity_turn_on_exact_alarm_button_android)

    fun getExactAlarmConfirmationText(context: Context): String = context.getString(R.string.wp_appointment_arrival_permissions_activity_exact_alarm_confirmation_android)

    fun getExactAlarmLearnMoreText(context: Context): String {
        val appName = context.getString(R.string.app_name)
        val p1 = context.getString(R.string.wp_appointment_arrival_permissions_activity_exact_alarm_learnmore_p1, appName)
        val p2 = context.getString(R.string.wp_appointment_arrival_permissions_activity_exact_alarm_learnmore_p2)
        return TextUtils.join("\n\n", arrayOf(p1, p2))
    }

    fun getDeclineButtonText(context: Context): String = context.getString(R.string.wp_appointment_arrival_decline_button)

    fun getEnableButtonText(context: Context): String = context.getString(R.string.wp_appointment_arrival_enable_button)

    fun getLearnMoreButtonText(context: Context): String = context.getString(R.string.wp_appointment_arrival_permissions_activity_learnmore_button)

    fun getEnableButtonAccessibilityMessage(context: Context, requirementStatus: Int): String {
        // The message starts with the enable-button label, and the chosen suffix is appended with
        // no separator.
        val stringBuilder = StringBuilder(context.getString(R.string.wp_appointment_arrival_enable_button))

        // Values 0 through 6 each append one missing-requirement suffix. Any other value, such as
        // 7 or -1, leaves the message as the enable-button label alone.
        when(requirementStatus) {
            0 ->
                stringBuilder.append(context.getString(R.string.wp_appointment_arrival_accessibility_enable_button_location_bluetooth_alarm_missing))
            1 ->
                stringBuilder.append(context.getString(R.string.wp_appointment_arrival_accessibility_enable_button_location_alarm_missing))
            2 ->
                stringBuilder.append(context.getString(R.string.wp_appointment_arrival_accessibility_enable_button_alarm_bluetooth_missing))
            3 ->
                stringBuilder.append(context.getString(R.string.wp_appointment_arrival_accessibility_enable_button_alarm_missing))
            4 ->
                stringBuilder.append(context.getString(R.string.wp_appointment_arrival_accessibility_enable_button_location_bluetooth_missing))
            5 ->
                stringBuilder.append(context.getString(R.string.wp_appointment_arrival_accessibility_enable_button_location_missing))
            6 ->
                stringBuilder.append(context.getString(R.string.wp_appointment_arrival_accessibility_enable_button_bluetooth_missing))
        }

        return stringBuilder.toString()
    }
}
