/*
 * Shows a full-screen support dialog whose rows open the username and password recovery links,
 * call a support number, or compose an email. onViewCreated binds the views into lateinit fields
 * first and only then wires the listeners and the toolbar. Those helpers read the fields, so
 * calling them earlier would throw UninitializedPropertyAccessException. Every outgoing intent
 * goes through startActivityIfResolvable on the fragment's context.
 */
package com.melveria.account.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.melveria.account.R
import com.melveria.core.MelveRiaAnalytics
import com.melveria.core.fragments.FullScreenDialogFragment
import com.melveria.core.util.PhoneLinkUtil
import com.melveria.core.util.startActivityIfResolvable

class SupportFragment : FullScreenDialogFragment() {

    private lateinit var forgotUsernameTextView: TextView
    private lateinit var forgotPasswordTextView: TextView
    private lateinit var supportPhoneTextView: TextView
    private lateinit var emailSupportTextView: TextView
    private lateinit var toolbar: Toolbar

    /**
     * Created once per fragment instance and attached to the email row in setupClickListeners.
     */
    private val emailClickListener: View.OnClickListener = View.OnClickListener { onEmailClick() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_support, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        forgotUsernameTextView = view.findViewById(R.id.feedback_support_username_text)
        forgotPasswordTextView = view.findViewById(R.id.feedback_support_password_text)
        supportPhoneTextView = view.findViewById(R.id.feedback_support_phone)
        emailSupportTextView = view.findViewById(R.id.feedback_support_email)
        toolbar = view.findViewById(R.id.toolbar)

        setupClickListeners()
        setupToolbar()
    }

    private fun setupClickListeners() {
        val forgotUsernameUrl = getString(R.string.Branding_Recover_Username_URL)
        // Each link row gets its own LinkClickListener, which holds the branding URL read when the
        // listeners are set up.
        forgotUsernameTextView.setOnClickListener(LinkClickListener(forgotUsernameUrl))

        val forgotPasswordUrl = getString(R.string.Branding_Recover_Password_URL)
        forgotPasswordTextView.setOnClickListener(LinkClickListener(forgotPasswordUrl))

        // with(PhoneLinkUtil) brings setPhoneOnClick into scope; the lambda receives the number
        // that was tapped and passes it to analytics.trackCall as a button-triggered call.
        with(PhoneLinkUtil) { supportPhoneTextView.setPhoneOnClick { phoneNumber: String ->
            analytics.trackCall(
                phoneNumber,
                MelveRiaAnalytics.ContentType.BUTTON,
                null
            )
        } }
        emailSupportTextView.setOnClickListener(emailClickListener)
    }

    private fun setupToolbar() {
        toolbar.title = getString(R.string.support_title)
        toolbar.setNavigationIcon(R.drawable.ic_close_blue)
        toolbar.setNavigationOnClickListener { onToolbarNavigationClick() }
    }

    private fun onToolbarNavigationClick() {
        dismiss()
    }

    private fun onEmailClick() {
        val sendEmail = Intent(Intent.ACTION_SENDTO)
        // ACTION_SENDTO with a bare mailto: URI narrows matching apps to email handlers, while the
        // recipients come from the EXTRA_EMAIL array rather than the URI.
        sendEmail.data = Uri.parse("mailto:")

        sendEmail.putExtra(Intent.EXTRA_EMAIL, resources.getStringArray(R.array.support_email_address))
        sendEmail.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.support_email_subject))
        requireContext().startActivityIfResolvable(sendEmail)
    }

    /**
     * Marked inner so onClick can call the enclosing fragment's requireContext, which throws if
     * the fragment is no longer attached when the row is tapped.
     */
    private inner class LinkClickListener(private val link: String) : View.OnClickListener {
        override fun onClick(view: View) {
            requireContext().startActivityIfResolvable(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        }
    }
}
