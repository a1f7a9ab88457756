/*
 * Pairs each login outcome with a string resource, which is read through the caller's Context, so
 * the message follows that Context's current locale and resources.
 */
package epic.mychart.android.library.api.enums;

import android.content.Context;

import epic.mychart.android.library.R;

/**
 * The outcome of a login that did not simply succeed, with the message to show for it.
 */
public enum WPAPILoginResult {
    SUCCESS(R.string.wp_login_result_success),
    LOGIN_FAILED(R.string.wp_login_result_failed),
    LOGIN_INACTIVE(R.string.wp_login_result_inactive),
    LOGIN_SERVER_ERROR(R.string.wp_login_result_server_error),
    NETWORK_NOT_AVAILABLE(R.string.wp_login_result_network),
    MAX_PASSWORD_EXCEEDED_CAN_RESET(R.string.wp_login_result_max_password_can_reset),
    MAX_PASSWORD_EXCEEDED_CAN_NOT_RESET(R.string.wp_login_result_max_password_cannot_reset),
    PASSWORD_EXPIRED(R.string.wp_login_result_password_expired),
    TERMS_AND_CONDITION_DECLINED(R.string.wp_login_result_terms_declined),
    TWO_FACTOR_FAILED(R.string.wp_login_result_two_factor_failed),
    USER_CANCELED(R.string.wp_login_result_canceled);

    /**
     * A resource id, not text, so the enum holds no Context and the text is looked up only when it
     * is shown.
     */
    private final int messageResId;

    WPAPILoginResult(int messageResId) {
        this.messageResId = messageResId;
    }

    /**
     * Each constant, SUCCESS too, passes a resource id, so there is always an id to look up.
     */
    public String getErrorMessage(Context context) {
        return context.getString(messageResId);
    }
}
