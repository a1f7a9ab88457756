/*
 * Checks runtime permissions and runs a request flow that ends in a PermissionCallback. Each
 * requestPermissionGroup overload fills in defaults (0 for rationale text, the set-permissions and
 * nevermind button strings, no rationale) and reaches requestPermissionsInternal. That method
 * drops already-granted permissions and passes any that remain to the core library's
 * prominent-disclosure step, together with a ProminentDisclosureHandler. The handler then shows a
 * rationale dialog or starts the system request, and DisclosureResultCallback maps the outcome
 * back, using showPermissionDialog for denial dialogs. WebView requests are translated through a
 * static map from WebKit resource names to Android permissions.
 */
package epic.mychart.android.library.utilities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.webkit.PermissionRequest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.brivitra.patientengagement.core.permissions.PermissionGroup;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.MyChartActivity;
import epic.mychart.android.library.dialogs.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Checks permissions necessary for certain services and code execution.
 */
public final class PermissionUtil {
    /**
     * Keyed by WebKit resource name. Audio and video capture map to the microphone and camera
     * permissions, and the other two entries map to their own resource name. Any key not in the
     * map gives null on lookup.
     */
    private static final Map<String, String> webkitPermissionMap = buildWebkitPermissionMap();

    private static Map<String, String> buildWebkitPermissionMap() {
        Map<String, String> permissionMap = new HashMap<String, String>();
        permissionMap.put(PermissionRequest.RESOURCE_AUDIO_CAPTURE, Manifest.permission.RECORD_AUDIO);
        permissionMap.put(PermissionRequest.RESOURCE_VIDEO_CAPTURE, Manifest.permission.CAMERA);
        permissionMap.put(PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID,
                PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID);
        permissionMap.put(PermissionRequest.RESOURCE_MIDI_SYSEX,
                PermissionRequest.RESOURCE_MIDI_SYSEX);

        return permissionMap;
    }

    /**
     * Callback for the outcome of a permission request.
     */
    public interface PermissionCallback {
        /**
         * Called when a permission request is cancelled. You should do nothing here.
         */
        void onCancelled();

        /**
         * Called when they deny permission and there is no additional UI to show.
         * @see #onDismissed
         */
        void onDenied();

        /**
         * Called after all dialogs are dismissed.
         */
        void onDismissed();

        /**
         * Called after anything and everything is done.
         */
        void onComplete();
    }

    /**
     * Permission callback with an additional retry step.
     */
    public interface RationaleResultCallback extends PermissionCallback {
        /**
         * DisclosureResultCallback answers this with a denial dialog whose positive button opens
         * the app settings, when text ids and behavior allow it.
         */
        void onRetry();
    }

    /**
     * Tells the util class how to proceed
     */
    public enum DeniedPermissionBehaviorEnum {
        /**
         * If they deny, do not show an error
         */
        NEVER_SHOW_ERROR,

        /**
         * If they deny, show an error only if they have selected "never ask again"
         * and push them to settings
         */
        SHOW_IF_NEVER_ASK_AGAIN,

        /**
         * If they deny, regardless of "never ask again", show an error and push them to settings
         */
        ALWAYS_SHOW_ERROR
    }

    //region Public API
    public static boolean hasAllPermissions(Context context, PermissionGroup permissionGroup) {
        // Stops at the first permission that is not granted. A group with no permissions yields
        // true.
        for (String permission : permissionGroup.getPermissions()) {
            int permissionCheck = ContextCompat.checkSelfPermission(context, permission);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    public static boolean hasAnyPermission(Context context, PermissionGroup permissionGroup) {
        // Returns at the first granted permission. An empty group yields false, the opposite of
        // hasAllPermissions on the same input.
        for (String permission : permissionGroup.getPermissions()) {
            int permissionCheck = ContextCompat.checkSelfPermission(context, permission);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }

        return false;
    }

    /**
     * True as soon as any one permission wants a rationale according to ActivityCompat. An empty
     * array gives false.
     */
    static boolean shouldShowRationale(@NonNull final MyChartActivity activity, @NonNull String[] permissions){
        boolean shouldShowRationale = false;
        shouldShowRationale = anyShouldShowRationale(activity, permissions);

        return shouldShowRationale;
    }

    /**
     * Keeps each WebKit resource whose mapped Android permission is already granted, in input
     * order; the list collects these granted entries. Unmapped resources look up as null, which
     * isPermissionGranted treats as not granted, so they are dropped. No permission is requested
     * here.
     */
    private static String[] filterRationalePermissions(@NonNull MyChartActivity activity, @NonNull String[] permissions){
        List<String> ungrantedPermissions = new ArrayList<>();
        for (String permission:permissions) {
            String mappedPermission = webkitPermissionMap.get(permission);
            if (isPermissionGranted(activity, mappedPermission)){
                ungrantedPermissions.add(permission);
            }
        }

        return ungrantedPermissions.toArray( new String[0] );
    }

    /**
     * The context is cast to Activity, so it must be one. The result is true only if every
     * permission in the group wants a rationale, and an empty group gives true.
     */
    public static boolean shouldShowRationaleForGroup(@NonNull Context context, @NonNull PermissionGroup group) {
        for (String p : group.getPermissions()) {
            if (!((Activity)context).shouldShowRequestPermissionRationale( p )) {
                return false;
            }
        }

        return true;
    }

    /**
     * Expects WebKit resource names. Each one is translated to its Android permission before the
     * shared request flow runs.
     */
    public static void requestPermissionsWithRationale(@NonNull final MyChartActivity activity, @NonNull String[] permissions, @NonNull PermissionCallback callback) {
        // Converting WebKit permission to Android Permission, if exists
        List<String> rationalePermissions = new ArrayList<>();
        for (String permission:permissions) {
            // Every entry is replaced by its map value, so a name absent from the map is added as
            // null.
            permission = webkitPermissionMap.get(permission);
            rationalePermissions.add(permission);
        }

        // The denial message depends on whether the camera, the microphone or both were asked for.
        // For example, audio plus video capture picks the combined camera-and-microphone message.
        int errorTitle = R.string.wp_permissions_never_requested_error_title;
        int errorMessage;
        if (rationalePermissions.contains(Manifest.permission.RECORD_AUDIO) && rationalePermissions.contains(Manifest.permission.CAMERA)) {
            errorMessage = R.string.wp_permissions_never_requested_camera_and_microphone_message;
        }
        else if (rationalePermissions.contains(Manifest.permission.RECORD_AUDIO)){
            errorMessage = R.string.wp_permissions_never_requested_microphone_message;
        }
        else if (rationalePermissions.contains(Manifest.permission.CAMERA)){
            errorMessage = R.string.wp_permissions_never_requested_camera_message;
        }
        else {
            // If provides a non-implemented permission, do not ask for rationale, just deny.
            errorTitle = 0;
            errorMessage = 0;
        }

        // The rationale ids are 0, so ProminentDisclosureHandler never shows a rationale dialog
        // for this request. Under SHOW_IF_NEVER_ASK_AGAIN, a denial dialog can appear only on the
        // retry path, and it offers the app settings.
        requestPermissionsInternal(
                activity,
                rationalePermissions.toArray(new String[0]),
                0,
                0,
                DeniedPermissionBehaviorEnum.SHOW_IF_NEVER_ASK_AGAIN,
                errorTitle,
                errorMessage,
                R.string.wp_utils_permission_set_permissions,
                R.string.wp_utils_permission_nevermind,
                false,
                callback);
    }

    // region Variants
    /**
     * Requests the permissions of the group without any rationale or error dialog.
     * @param activity the activity on which the permission request callback will take place
     * @param permissionGroup the group of permissions that will be requested
     * @param callback the callback when the permission request is completed, denied, or otherwise dismissed
     */
    public static void requestPermissionGroup(@NonNull final MyChartActivity activity, @NonNull PermissionGroup permissionGroup,
                                                PermissionCallback callback) {
        // Zero text ids and NEVER_SHOW_ERROR mean no rationale and no denial dialog, so a denial
        // reaches callback.onDenied directly.
        requestPermissionGroup(activity, permissionGroup, 0, 0, DeniedPermissionBehaviorEnum.NEVER_SHOW_ERROR, 0, 0, callback);
    }

    public static void requestPermissionGroup(@NonNull final MyChartActivity activity,
                                              @NonNull PermissionGroup permissionGroup,
                                              @NonNull DeniedPermissionBehaviorEnum deniedPermissionBehaviorEnum,
                                              int errorTitle,
                                              int errorMessage,
                                              PermissionCallback callback) {
        // No rationale text. Denial handling follows the given behavior and error text, with
        // default button labels.
        requestPermissionGroup(activity, permissionGroup, 0, 0, deniedPermissionBehaviorEnum, errorTitle, errorMessage, callback);
    }

    public static void requestPermissionGroup(@NonNull final MyChartActivity activity,
                                              @NonNull PermissionGroup permissionGroup,
                                              @NonNull DeniedPermissionBehaviorEnum deniedPermissionBehaviorEnum,
                                              int errorTitle,
                                              int errorMessage,
                                              boolean showRationale,
                                              PermissionCallback callback) {
        // Same as the overload above, but also chooses whether the disclosure step is told to show
        // a rationale.
        requestPermissionGroup(activity, permissionGroup, 0, 0, deniedPermissionBehaviorEnum, errorTitle, errorMessage, showRationale, callback);
    }

    public static void requestPermissionGroup(@NonNull final MyChartActivity activity,
                                              @NonNull PermissionGroup permissionGroup,
                                              int rationaleTitle,
                                              int rationaleMessage,
                                              @NonNull DeniedPermissionBehaviorEnum deniedPermissionBehavior,
                                              int errorTitle,
                                              int errorMessage,
                                              PermissionCallback callback) {
        // Supplies the default set-permissions and nevermind labels for the dialog buttons.
        requestPermissionGroup(activity, permissionGroup, rationaleTitle, rationaleMessage, deniedPermissionBehavior, errorTitle, errorMessage, R.string.wp_utils_permission_set_permissions, R.string.wp_utils_permission_nevermind, callback);
    }

    public static void requestPermissionGroup(@NonNull final MyChartActivity activity,
                                              @NonNull PermissionGroup permissionGroup,
                                              int rationaleTitle,
                                              int rationaleMessage,
                                              @NonNull DeniedPermissionBehaviorEnum deniedPermissionBehaviorEnum,
                                              int errorTitle,
                                              int errorMessage,
                                              boolean shouldShowRationale,
                                              PermissionCallback callback) {
        // Same defaults as above, and also passes the disclosure rationale flag through.
        requestPermissionGroup(activity, permissionGroup, rationaleTitle, rationaleMessage, deniedPermissionBehaviorEnum, errorTitle, errorMessage, R.string.wp_utils_permission_set_permissions, R.string.wp_utils_permission_nevermind, shouldShowRationale, callback);
    }
    // endregion

    // region Combo
    public static void requestPermissionGroup(@NonNull final MyChartActivity activity,
                                              @NonNull PermissionGroup permissionGroup,
                                              int rationaleTitle,
                                              int rationaleMessage,
                                              @NonNull DeniedPermissionBehaviorEnum deniedPermissionBehavior,
                                              int errorTitle,
                                              int errorMessage,
                                              int enableText,
                                              int declineText,
                                              PermissionCallback callback) {
        // This overload always passes shouldShowRationale false to the disclosure step.
        requestPermissionsInternal(
                activity,
                permissionGroup.getPermissions(),
                rationaleTitle,
                rationaleMessage,
                deniedPermissionBehavior,
                errorTitle,
                errorMessage,
                enableText,
                declineText,
                false,
                callback);
    }

    public static void requestPermissionGroup(@NonNull final MyChartActivity activity,
                                              @NonNull PermissionGroup permissionGroup,
                                              int rationaleTitle,
                                              int rationaleMessage,
                                              @NonNull DeniedPermissionBehaviorEnum deniedPermissionBehavior,
                                              int errorTitle,
                                              int errorMessage,
                                              int enableText,
                                              int declineText,
                                              boolean shouldShowRationale,
                                              PermissionCallback callback) {
        requestPermissionsInternal(
                activity,
                permissionGroup.getPermissions(),
                rationaleTitle,
                rationaleMessage,
                deniedPermissionBehavior,
                errorTitle,
                errorMessage,
                enableText,
                declineText,
                shouldShowRationale,
                callback);
    }

    /**
     * The shared end of every request path. Only ungranted permissions go on. The handler keeps
     * both the full list, which decides the rationale dialog, and the ungranted subset, which is
     * what the system is asked for.
     */
    private static void requestPermissionsInternal(@NonNull final MyChartActivity activity,
                                                   String[] permissions, int rationaleTitle, int rationaleMessage,
                                                   DeniedPermissionBehaviorEnum deniedPermissionBehavior,
                                                   int errorTitle, int errorMessage,int enableText, int declineText, boolean shouldShowRationale,
                                                   PermissionCallback callback) {

        List<String> ungrantedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            // adds permissions that are not granted to the list
            if (!PermissionUtil.isPermissionGranted(activity, permission)) {
                ungrantedPermissions.add(permission);
            }
        }
        // if every permission is already granted, callback onComplete
        if (ungrantedPermissions.size() == 0) {
            callback.onComplete();
            return;
        }

        String[] p = ungrantedPermissions.toArray( new String[0] );

        // The handler receives the outcome of the disclosures through its onCompleted and
        // onDismissed methods.
        com.brivitra.patientengagement.core.permissions.PermissionUtil.Companion.showProminentDisclosures(activity,
                p,
                shouldShowRationale,
                new ProminentDisclosureHandler(callback, errorTitle, errorMessage, deniedPermissionBehavior, activity, enableText, declineText, rationaleTitle, rationaleMessage, permissions, p));
    }

    private static boolean anyShouldShowRationale(@NonNull final MyChartActivity activity, @NonNull String[] permissions) {
        boolean shouldShowRationale = false;
        for (String permission:permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)){
                shouldShowRationale = true;
                break;
            }
        }

        return shouldShowRationale;
    }

    /**
     * Package-level entry used by DisclosureResultCallback. openSettings decides whether the
     * positive button opens the app settings or only reports onCancelled.
     */
    static void showPermissionDialog(Context context,
                                            int errorTitle,
                                            int errorMessage,
                                            int enableText,
                                            int declineText,
                                            boolean openSettings,
                                            PermissionCallback callback) {
        buildPermissionDialog(
                context,
                errorTitle,
                errorMessage,
                enableText,
                declineText,
                openSettings,
                callback);
    }
    // endregion

    /**
     * Specific use-case request that contains additional behavior
     */
    public static void handleWebPermissionRequest(@NonNull MyChartActivity activity, @NonNull PermissionRequest request) {
        // No runtime request happens here: the WebView gets only resources whose permission is
        // already granted. For example, audio and video requested with only RECORD_AUDIO granted
        // grants audio capture alone, and with neither granted the whole request is denied.
        String[] permissions = filterRationalePermissions(activity, request.getResources());
        if (permissions.length > 0) {
            request.grant(permissions);
        } else {
            request.deny();
        }
    }
    //endregion

    //region Helpers
    private static boolean isPermissionGranted(Context context, String permission) {
        // Null or blank names, such as a WebKit resource with no mapping, count as not granted
        // without asking the system.
        if (StringUtils.isNullOrWhiteSpace(permission)) {
            // permissions that are not implemented will return false
            return false;
        }

        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static void buildPermissionDialog(@NonNull final Context context,
                                              int messageTitle,
                                              int messageBody,
                                              int enableButton,
                                              int cancelButton,
                                              final boolean openSettings,
                                              final PermissionCallback callback) {
        DialogUtils.showYesNoDialog(context, messageTitle, messageBody, enableButton, cancelButton, new DialogUtils.YesNoListener() {
            // Try to enable the permission
            @Override
            public void onPositiveClick(DialogInterface dialogInterface, int which) {
                // On the settings path, the caller receives onDismissed before the app details
                // screen is launched.
                if (openSettings) {
                    callback.onDismissed();

                    Intent openSettingsIntent = createAppSettingsIntent(context);
                    // An Activity context starts settings for a result with request code 3101. Any
                    // other context uses plain startActivity.
                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        activity.startActivityForResult(openSettingsIntent, 3101);
                    } else {
                        context.startActivity(openSettingsIntent);
                    }
                }
                else {
                    // Without openSettings, the positive button only acknowledges the message and
                    // reports onCancelled.
                    callback.onCancelled();
                }
            }

            // The user declined
            @Override
            public void onNegativeClick(DialogInterface dialogInterface, int which) {
                // Declining reports onDenied whether or not openSettings is set.
                callback.onDenied();
            }

            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                callback.onDismissed();
            }
        });
    }

    /**
     * Targets this app's details screen in system settings, using a package URI built from the
     * context's package name.
     */
    public static Intent createAppSettingsIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }
    //endregion
}
