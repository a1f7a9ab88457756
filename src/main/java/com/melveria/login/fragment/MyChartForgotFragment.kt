/*
 * Shows the web recovery flow for either a forgotten username or a forgotten password, chosen by
 * the destination string passed to newInstance. It supplies the title, URL and back-arrow icon to
 * the shared web view fragment and overrides URL interception. Each navigated URL is matched
 * against string resources to pick the snackbar message and whether it gets an action, and a
 * combined match decides whether the load is intercepted. Cancelling dismisses directly, and
 * exiting dismisses with a false result.
 */
package com.melveria.login.fragment

import android.os.Bundle
import com.melveria.login.R

class MyChartForgotFragment : MyChartWebViewFragment() {

    override val navigationIconRes: Int = R.drawable.ic_arrow_back_blue

    /**
     * Read from the arguments on each access rather than cached.
     */
    private val destination: String?
        get() = arguments?.getString(DESTINATION_KEY)

    /**
     * Any destination other than "Forgot username", including none, selects the password title and
     * URL.
     */
    override val titleResId: Int
        get() = if (destination == "Forgot username")
            R.string.forgot_username
        else
            R.string.forgot_password

    override val urlResId: Int
        get() = if (destination == "Forgot username")
            R.string.Branding_Recover_Username_URL
        else
            R.string.Branding_Recover_Password_URL

    override fun shouldInterceptUrl(url: String?): Boolean {
        val recoveredUsernameMatcher = getString(R.string.recovered_username_match)
        val resetPasswordMatcher = getString(R.string.reset_password_match)
        val noValidOptionsMatcher = getString(R.string.no_valid_options_match)
        val continueMatcher = getString(R.string.mychart_continue_match)
        val accountLockedMatcher = getString(R.string.reset_password_locked_account_match)
        val cancelMatcher = getString(R.string.signup_cancel_match)

        // The when branches are tested in order, so a URL matching several patterns takes the
        // earliest. The locked-account check uses plain substring containment, while the others
        // need a full regex match of the whole URL.
        url?.run {
            val snackbarEnabled: Boolean
            val errorMessage: String

            when {
                Regex(recoveredUsernameMatcher).matches(this) -> {
                    snackbarEnabled = true
                    errorMessage = getString(R.string.mychart_recover_username_message)
                }
                Regex(resetPasswordMatcher).matches(this) -> {
                    snackbarEnabled = false
                    errorMessage = getString(R.string.mychart_reset_password_message)
                }
                Regex(noValidOptionsMatcher).matches(this) -> {
                    snackbarEnabled = true
                    errorMessage = getString(R.string.mychart_no_valid_options_message)
                    isActionEnabled = snackbarEnabled
                    message = errorMessage
                    // Non-local return from shouldInterceptUrl: the no-valid-options page is
                    // always intercepted, and the base logout check and the combined match below
                    // are skipped.
                    return true
                }
                contains(accountLockedMatcher) -> {
                    snackbarEnabled = true
                    errorMessage = getString(R.string.mychart_reset_password_locked_account_message)
                }
                Regex(continueMatcher).matches(this) -> {
                    snackbarEnabled = false
                    // An empty message makes the web client call exitFlow rather than show a
                    // snackbar if this load is intercepted.
                    errorMessage = ""
                }
                Regex(cancelMatcher).matches(this) -> {
                    snackbarEnabled = true
                    errorMessage = getString(R.string.mychart_unexpected_error_message)
                }
                else -> {
                    snackbarEnabled = false
                    errorMessage = ""
                }
            }

            message = errorMessage
            isActionEnabled = snackbarEnabled
        }

        // Unlike the when above, this match is case-insensitive and needs at least one character
        // before the matched part. A URL made up only of the matched text therefore does not
        // count.
        val shouldInterceptUrl = Regex("(?i)(.+)($recoveredUsernameMatcher|$resetPasswordMatcher|$cancelMatcher)(.*)")
            .run { url?.let { containsMatchIn(it) } }
        val shouldShowSnack = Regex("(?i)(.+)($continueMatcher)(.*)")
            .run { url?.let { containsMatchIn(it) } }

        // Elvis binds tighter than &&, so this reads super && (match ?: false) && !(continue ?:
        // false). The super call runs first and may overwrite message and isActionEnabled with the
        // logout values and show a snackbar. A null url leaves both matches null, so the result is
        // false.
        return super.shouldInterceptUrl(url) && shouldInterceptUrl ?: false && !(shouldShowSnack ?: false)
    }

    override fun cancelFlow() {
        // Dismisses without a result, unlike the base cancelFlow.
        dismiss()
    }

    override fun exitFlow() {
       dismissWithResult(false)
    }

    companion object {
        private const val DESTINATION_KEY = "forgot_destination_key"

        fun newInstance(destination: String): MyChartForgotFragment {
            val args = Bundle()
            val fragment = MyChartForgotFragment()

            args.putString(DESTINATION_KEY, destination)
            fragment.arguments = args

            return fragment
        }
    }
}
