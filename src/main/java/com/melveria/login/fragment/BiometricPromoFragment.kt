/*
 * Full-screen dialog that offers to turn on biometric login for the username stored in its
 * arguments. Injection runs in onViewCreated, before any click listener or onResume can touch the
 * injected fields. Three paths lead to dismissAndDecline: the Later button, the toolbar close icon
 * and back. Each records the prompt for that user and then calls onLaterClick. Enable and Never
 * only invoke the host's callbacks.
 */
package com.melveria.login.fragment

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionSet
import com.melveria.core.dagger.ComponentManager
import com.melveria.core.fragments.FullScreenDialogFragment
import com.melveria.core.util.TranslationYTransition
import com.melveria.fragment.navigation.util.BackPressHandler
import com.melveria.login.R
import com.melveria.login.dagger.getLoginComponent
import com.melveria.login.repository.BiometricRepository
import com.melveria.login.repository.LoginRepository
import com.melveria.login.util.BiometricPromoPrefs
import javax.inject.Inject

class BiometricPromoFragment : FullScreenDialogFragment, BackPressHandler {

    private lateinit var toolbar: Toolbar
    private lateinit var enableButton: Button
    private lateinit var laterButton: Button
    private lateinit var neverButton: Button

    /**
     * Falls back to an empty string when no arguments are set.
     */
    private val loginUsername: String
        get() = arguments?.getString("login_username") ?: ""

    @Inject
    internal lateinit var loginRepository: LoginRepository

    @Inject
    internal lateinit var biometricRepository: BiometricRepository

    @Inject
    internal lateinit var biometricPromoUtil: BiometricPromoPrefs

    /**
     * The callbacks default to no-ops and are not kept in the arguments. A re-created instance
     * does nothing for Enable, Later or Never until the host assigns them again.
     */
    var onEnableClick: () -> Unit = {}
    var onLaterClick: () -> Unit = {}
    var onNeverClick: () -> Unit = {}

    /**
     * The no-arg constructor delegates with an empty username, so arguments are always set.
     */
    constructor() : this("")

    constructor(forUser: String) {
        val args = Bundle()
        args.putString("login_username", forUser)
        arguments = args
    }

    private fun setupLaterButton() {
        showLaterButton()

        laterButton.setOnClickListener {
            dismissAndDecline()
        }
    }

    private fun setupToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_close_white)
        toolbar.setNavigationOnClickListener {
            dismissAndDecline()
        }
    }

    /**
     * This is the only place the fragment records anything. Marking happens before onLaterClick,
     * so the prompt is stored even if the host callback throws or dismisses.
     */
    private fun dismissAndDecline() {
        // Record that we decline to enable biometric auth
        biometricPromoUtil.markBiometricPromoPrompted(loginUsername)

        onLaterClick()
    }

    /**
     * Enter transition: a 300 ms fade runs alongside a 300 ms vertical translation. The
     * translation applies only to the title, description and three button views listed here.
     */
    private fun setupTransitions() {
        val transitionSet = TransitionSet()
        val fade = Fade()
        fade.duration = 300
        transitionSet.addTransition(fade)

        val translateTransition = TranslationYTransition(128)
        translateTransition.duration = 300
        translateTransition.addViewIds(R.id.biometric_promo_title_text,
                                       R.id.biometric_promo_description_text,
                                       R.id.biometric_promo_enable_button,
                                       R.id.biometric_promo_later_button,
                                       R.id.biometric_promo_never_button)

        transitionSet.addTransition(translateTransition)
        enterTransition = transitionSet
    }

    /**
     * Return transition slides the dialog out through the bottom edge over 350 ms, speeding up as
     * it goes.
     */
    private fun setupReturnTransition() {
        val slide = Slide()
        slide.duration = 350
        slide.slideEdge = Gravity.BOTTOM
        slide.interpolator = AccelerateInterpolator()
        returnTransition = slide
    }

    private fun showLaterButton() {
        laterButton.visibility = View.VISIBLE
    }

    /**
     * Transitions are assigned in onAttach, before the view exists, so they are in place for the
     * first enter animation.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        setupTransitions()
        setupReturnTransition()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_biometric_promo, container, false)

        // The view fields are lateinit, so setup code that uses them must run after onCreateView.
        toolbar = view.findViewById(R.id.toolbar)
        enableButton = view.findViewById(R.id.biometric_promo_enable_button)
        laterButton = view.findViewById(R.id.biometric_promo_later_button)
        neverButton = view.findViewById(R.id.biometric_promo_never_button)

        return view
    }

    override fun onResume() {
        // Runs after onViewCreated, so loginRepository is already injected here.
        super.onResume()

        // Dismiss the dialog once the user is no longer logged in
        if (!loginRepository.isLoggedIn())
            dismiss()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // Injection comes before super and the listener setup. The lateinit repositories and
        // biometricPromoUtil are needed by every later path.
        ComponentManager.getLoginComponent().injectBiometricPromoFragment(this)

        super.onViewCreated(view, bundle)

        enableButton.setOnClickListener {
            onEnableClick()
        }

        neverButton.setOnClickListener {
            onNeverClick()
        }

        setupLaterButton()

        setupToolbar()
    }

    /**
     * Back is treated the same as Later and the close icon, and the method returns true after
     * declining.
     */
    override fun onBackPressed(): Boolean {
        dismissAndDecline()

        return true
    }
}
