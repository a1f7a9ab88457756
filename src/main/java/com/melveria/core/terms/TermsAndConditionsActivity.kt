/*
 * Shows the stored terms as restyled HTML in a transparent WebView, with accept and decline
 * buttons. Dependencies are injected before anything else runs. Accepting records acceptance in
 * the repo, clears the repo's launched flag and then closes the screen. Declining, whether by its
 * button or the back key, only shows a message dialog whose OK button dismisses that dialog, so
 * the screen stays open until the terms are accepted.
 */
package com.melveria.core.terms

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.melveria.core.MelveRiaAnalytics
import com.melveria.core.R
import com.melveria.core.dagger.ComponentManager
import com.melveria.core.widgets.button.PrimaryButton
import javax.inject.Inject

class TermsAndConditionsActivity : AppCompatActivity() {

    @Inject
    lateinit var mTermsRepo: TermsAndConditionsRepo

    @Inject
    lateinit var analytics: MelveRiaAnalytics

    lateinit var acceptButton: PrimaryButton
    lateinit var declineButton: PrimaryButton
    lateinit var termsWebView: WebView

    companion object {
        const val TERMS_PARAMETER_KEY = "TERMS_PARAMETER_KEY"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the lateinit repo and analytics fields are
        // already set for everything below.
        ComponentManager.coreActivityComponent.injectTerms(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_terms_and_conditions)
        acceptButton = findViewById(R.id.button_accept)
        declineButton = findViewById(R.id.button_decline)
        termsWebView = findViewById(R.id.termsWebview)
        // A transparent background lets the layout behind the WebView show through, which suits
        // the white text that getStyledTerms applies.
        makeWebViewTransparent(termsWebView)
        loadTermsHtml()
        bindClickListeners()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun loadTermsHtml() {
        val terms = mTermsRepo.getStyledTerms()
        // Base64-encoding the markup and passing "base64" as the encoding stops loadData from
        // reading characters such as '#' or '%' as URL syntax.
        val terms64 = Base64.encodeToString(terms.toByteArray(), Base64.NO_PADDING)
        termsWebView.loadData(terms64, "text/html", "base64")
    }

    private fun bindClickListeners() {
        acceptButton.setOnClickListener{ onAcceptClicked(it) }
        declineButton.setOnClickListener{ onDeclineClicked(it) }
    }

    /**
     * Acceptance is stored and the launched flag cleared before the screen closes, so the repo's
     * state is already updated when the activity goes away.
     */
    private fun onAcceptClicked(v: View) {
        with(mTermsRepo) {
            acceptTerms()
            setTermsActivityLaunched(false)
        }
        // This calls the superclass back handling directly, because this class's own override
        // would route back to the decline dialog instead of finishing.
        super.onBackPressed()
    }

    /**
     * The dialog only shows a message, and dismissing it leaves this activity where it was.
     */
    private fun onDeclineClicked(v: View) {
        AlertDialog.Builder(this)
                .setPositiveButton(android.R.string.ok, ::onDeclineDialogOk)
                .setMessage(getString(R.string.terms_decline_message))
                .create()
                .show()
    }

    private fun onDeclineDialogOk(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
    }

    private fun makeWebViewTransparent(v: WebView) {
        v.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Back is redirected to the decline path, so the back key never closes this screen.
     */
    override fun onBackPressed() {
        declineButton.callOnClick()
    }
}
