package epic.mychart.android.library.api.enums

import android.content.Context
import epic.mychart.android.library.R
import epic.mychart.android.library.springboard.BaseFeatureType

/**
 * A value that is returned from ExecuteDeepLink when calling [IWPDeepLinkExecutor.executeDeeplink]. See that method for more details.
 */

enum class WPAPIDeepLinkExecuteResult {
    /**
     * If called from the main thread, this is returned right away. If called from a background thread, the deep link is transferred to the main thread and run there.
     */
    ExecuteSuccess,
    /**
     * It is not possible to detect the deep link type or the type is invalid.
     */
    ExecuteFailedUnknown,
    /**
     * The deep link type is not supported in this build.
     */
    ExecuteFailedUnsupported,
    /**
     * This deep link would change software functionality, but required authentication that was not present.
     */
    ExecuteFailedNoSecurity,
    /**
     * The url could not be parsed.
     */
    ExecuteFailedBadUrl,
    /**
     * The will open to a different patient than the current one.
     */
    ExecuteFailedPatientNotCurrent,
    /**
     * No patient with the provided ID was found.
     */
    ExecuteFailedPatientNotFound,
    /**
     * This URL was created for a different organization than this one.
     */
    ExecuteFailedMismatchedOrganization,
    /**
     * This was and unknown failure...
     */
    ExecuteFailedUnableToExecute,
    /**
     * H2G is not supported by the current data source
     */
    ExecuteFailedH2GUnsupported,
    /**
     * Indicates the user has logged out and the operation cancelled.
     */
    ExecuteFailedLogout,
    /**
     * Indicates that a login operation has been started and the deep link will be run when logged in.
     */
    ExecutePendingLogin,
    /**
     * Indicates that data is being retrieved and the deep link will be run when that is complete.
     */
    ExecutePendingRetrievingData,

    ExecuteFailedExternalLinkUnsupported,

    ExecuteFailedInvalidPushNotificationFormat;

    companion object {
        @JvmStatic
        fun getResult(type: BaseFeatureType?) : WPAPIDeepLinkExecuteResult? {
            // Checks run in order and the first failure wins; a feature that is unsupported and
            // lacks security reports ExecuteFailedUnsupported.
            if (type == null) {
                return ExecuteFailedUnknown
            }
            if (type === BaseFeatureType.UNSUPPORTED) {
                return ExecuteFailedUnsupported
            }
            if (type === BaseFeatureType.LOGOUT) {
                return ExecuteFailedLogout
            }
            // Security is checked before server and feature support, so a type failing all three
            // reports ExecuteFailedNoSecurity.
            if (!type.isSecurityEnabled) {
                return ExecuteFailedNoSecurity
            }
            if (!type.isServerSupported) {
                return ExecuteFailedUnsupported
            }
            if (!type.isFeatureEnabled) {
                return ExecuteFailedUnsupported
            }
            // Null means the feature type itself gives no reason to fail.
            return null
        }
    }
    fun getErrorMessage(context: Context) : String {
        // Only unknown, unsupported, unable-to-execute and no-security results get text; every
        // other value, including success, yields an empty string.
        var message = ""
        when(this) {
            ExecuteFailedExternalLinkUnsupported -> {
            }
            ExecuteFailedUnknown, ExecuteFailedUnsupported, ExecuteFailedUnableToExecute -> {
                message = context.getString(R.string.wp_deeplink_notsupported)
            }
            ExecuteFailedNoSecurity -> {
                message = context.getString(R.string.wp_deeplink_nosecurity)
            }
            else -> {
            }
        }
        return message
    }
}
