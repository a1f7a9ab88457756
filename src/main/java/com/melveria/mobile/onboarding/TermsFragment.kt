/*
 * Shows the terms HTML in a WebView and requires acceptance before moving on to onboarding.
 * onAttach postpones the enter transition, and the WebView's progress callback resumes it once
 * loading reaches 100. Accept records acceptance in the repository, then transitions forward to
 * OnboardingFragment. Decline and back both only show a dialog whose single OK button dismisses
 * it.
 */
package com.melveria.mobile.onboarding

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.transition.Fade
import androidx.transition.TransitionSet
import com.melveria.core.MelveRiaAnalytics
import com.melveria.core.dagger.ComponentManager
import com.melveria.core.terms.TermsAndConditionsRepo
import com.melveria.core.util.TranslationYTransition
import com.melveria.fragment.navigation.FragmentCoordinator
import com.melveria.fragment.navigation.model.transition.SimpleTransition
import com.melveria.fragment.navigation.util.BackPressHandler
import com.melveria.mobile.dagger.onboardingComponent
import javax.inject.Inject
import com.melveria.mobile.R

class TermsFragment : Fragment(), BackPressHandler {

    @Inject
    lateinit var mTermsAndConditionsRepo: TermsAndConditionsRepo

    @Inject
    lateinit var mFragmentCoordinator: FragmentCoordinator

    @Inject
    lateinit var mAnalytics: MelveRiaAnalytics

    lateinit var termsWebView: WebView

    lateinit var acceptButton: Button

    lateinit var declineButton: Button

    private fun setupWebView() {
        // A transparent background lets the layout behind show through the styled terms.
        termsWebView.setBackgroundColor(Color.TRANSPARENT)
        termsWebView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)

                // The enter transition waits until the terms have fully loaded.
                when (newProgress) {
                    // If loading never reports 100, the enter transition stays postponed.
                    100 -> startPostponedEnterTransition()
                }
            }
        }
    }

    private fun setupButtons() {
        acceptButton.setOnClickListener {
            // Acceptance is recorded before navigating, so the onboarding screen opens only after
            // the repository is updated.
            mTermsAndConditionsRepo.acceptTerms()
            navigateToOnboarding()
        }

        declineButton.setOnClickListener {
            // The dialog offers only OK, which dismisses it without leaving this screen.
            AlertDialog.Builder(requireContext())
                .setPositiveButton(android.R.string.ok) { dialog, _ ->
                    dialog.dismiss()
                }
                .setMessage(getString(R.string.terms_decline_message))
                .create()
                .show()
        }
    }

    private fun setupExitTransition() {
        // On exit everything fades over 500 ms while the button row and the web view each get
        // their own TranslationYTransition.
        exitTransition = TransitionSet().apply {
            addTransition(Fade().apply { duration = 500 })
            addTransition(
                TranslationYTransition(0, 256)
                    .apply {
                        duration = 500
                        addViewIds(R.id.buttonLayout)
                    }
            )
            addTransition(
                TranslationYTransition(0, -64)
                    .apply {
                        duration = 500
                        addViewIds(R.id.termsWebview)
                    }
            )
        }
    }

    private fun navigateToOnboarding() {
        // Replaces this screen with onboarding without a coordinator animation; this fragment's
        // own exitTransition still applies.
        mFragmentCoordinator.transitionForward(
            OnboardingFragment(),
            SimpleTransition.NONE,
            false
        )
    }

    override fun onBackPressed(): Boolean {
        // Back goes through the decline handler so it shows the same dialog, and returning true
        // consumes the press.
        declineButton.callOnClick()
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Postponing in onAttach, before any view exists, keeps the screen hidden until the
        // WebView callback starts the transition.
        postponeEnterTransition()
        ComponentManager.onboardingComponent.inject(this)
        setupExitTransition()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_onboarding_terms, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        acceptButton.setOnClickListener(null)
        declineButton.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so returning to this screen counts as another view.
        mAnalytics.trackScreenView(requireActivity(), "eula", null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are looked up first because setupWebView and setupButtons use them.
        termsWebView = view.findViewById(R.id.termsWebview)
        acceptButton = view.findViewById(R.id.button_accept)
        declineButton = view.findViewById(R.id.button_decline)
        setupWebView()
        setupButtons()
        // Encoding the HTML as Base64 and loading it with the "base64" encoding keeps characters
        // such as # or % in the markup from being read as URL syntax.
        val data = Base64.encodeToString(
            mTermsAndConditionsRepo.getStyledTerms().toByteArray(),
            Base64.NO_PADDING
        )
        termsWebView.loadData(data, "text/html", "base64")
    }
}
