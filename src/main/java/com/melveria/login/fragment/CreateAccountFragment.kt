/*
 * A web view screen for account sign-up. It loads the sign-up URL and closes itself when the page
 * reaches a completion or cancel address.
 */
package com.melveria.login.fragment

import com.melveria.login.R

class CreateAccountFragment: MyChartWebViewFragment() {

    override val urlResId = R.string.Branding_Signup_URL

    override val titleResId = R.string.create_account

    override val navigationIconRes = R.drawable.ic_close_blue

    override fun shouldInterceptUrl(url: String?): Boolean {
        // Both resource strings are spliced into the pattern unescaped, so any regex
        // metacharacters in them take effect.
        val signupCompleteRegex = getString(R.string.signup_complete_match)
        val signupCancelRegex = getString(R.string.signup_cancel_match)

        // The pattern matches case-insensitively and needs at least one character before either
        // marker. A URL that starts with a marker is not intercepted, and a null URL never is.
        val omniRegex = "(?i)(.+)($signupCompleteRegex|$signupCancelRegex)(.*)".toRegex()
        return if (url != null) omniRegex.containsMatchIn(url) else false
    }

    override fun cancelFlow() {
        dismiss()
    }
}
