/*
 * Shows an e-visit overview screen inside a collapsing toolbar layout, with a scrolling body bound
 * to EVisitViewModel and a separate top header. initViewModel must run before the body view is
 * created, because createScrollContentView hands the lateinit viewModel to the binding. Once the
 * view exists, onViewCreated fills the instruction list and styles the toolbar. It also registers
 * one-shot layout listeners that wire up link clicks and accordion scrolling after real sizes are
 * known. The view model asks for sign-in through onSignInRequested, and loginCallback reports the
 * login result back to its onLoginComplete.
 */
package com.melveria.telehealth.evisit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.melveria.core.dagger.ComponentManager
import com.melveria.core.util.dpToPxInt
import com.melveria.core.util.scrollToView
import com.melveria.core.widgets.AccordionGroup
import com.melveria.core.widgets.BulletPointTextView
import com.melveria.login.fragment.CollapsibleToolbarLoginLauncherFragment
import com.melveria.mychartcomponents.widgets.MyChartWebLinkTextView
import com.melveria.mychartlibraries.MyChartLibrary
import com.melveria.telehealth.R
import com.melveria.telehealth.dagger.telehealthComponent
import com.melveria.telehealth.databinding.EvisitOverviewMainBinding
import com.melveria.telehealth.databinding.EvisitOverviewTopBinding

class EVisitOverviewFragment : CollapsibleToolbarLoginLauncherFragment() {
    private lateinit var mainBinding: EvisitOverviewMainBinding
    private lateinit var topBinding: EvisitOverviewTopBinding
    private lateinit var viewModel: EVisitViewModel

    override fun createScrollContentView(inflater: LayoutInflater, parent: ViewGroup): View {
        mainBinding = EvisitOverviewMainBinding.inflate(inflater)

        // Reads viewModel, so this throws if initViewModel has not been called yet.
        mainBinding.setViewModel(this.viewModel)
        // Binding to the view lifecycle stops LiveData observation when the view is destroyed,
        // even if the fragment lives on.
        mainBinding.lifecycleOwner = this.viewLifecycleOwner

        return mainBinding.root
    }

    override fun createCollapsingTopView(inflater: LayoutInflater, parent: ViewGroup): View {
        topBinding = EvisitOverviewTopBinding.inflate(inflater)

        topBinding.lifecycleOwner = this.viewLifecycleOwner

        return topBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentManager.telehealthComponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs each time the view is recreated; the view model clears the list first, so items do
        // not pile up.
        viewModel.populateInstructions()

        configureToolbar()
        setLinkClickListeners()
        setupAccordions()
    }

    override fun loadContent() {
        actionBarState.visible.value = true
        actionBarState.title.value = getString(R.string.evisit_overview_title)
        // No menu resource is shown in the action bar.
        actionBarState.menu.value = null
        actionBarState.backButtonIndicator.value = R.drawable.ic_arrow_back_white
        actionBarState.subtitle.value = null
    }

    /**
     * Returns a fixed screen name rather than one derived from the class.
     */
    override fun getSimpleClassName(): String {
        return "e-visits"
    }

    /**
     * Assigned only in initViewModel; reading it before then throws.
     */
    override lateinit var loginCallback: (Boolean) -> Unit

    fun initViewModel(mychartLibrary: MyChartLibrary) {
        viewModel = ViewModelProvider(this)[EVisitViewModel::class.java].also {
            it.mychartLibrary = mychartLibrary
            it.fragmentCoordinator = this.fragmentCoordinator
            it.analytics = this.analytics

            // The login result flag is passed straight through as onLoginComplete's cancelled
            // argument, so true opens nothing.
            loginCallback = { dismissed ->
                it.onLoginComplete(dismissed)
            }

            // The view model never shows login itself; it asks the fragment through this hook.
            it.onSignInRequested = {
                showLoginFragment()
            }
        }
    }

    private fun configureToolbar() {
        collapsingToolbar.setContentScrimColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.oh_dark_blue
            )
        )

        // The 24dp and 16dp margins are converted for the current density, for example to 48 px
        // and 32 px at density 2.
        collapsingToolbar.setExpandedTitleMarginBottom(
            dpToPxInt(
                requireContext(),
                24
            )
        )
        collapsingToolbar.setExpandedTitleMarginStart(
            dpToPxInt(
                requireContext(),
                16
            )
        )

        collapsingToolbar.setCollapsedTitleTextAppearance(R.style.OHTitle2_White)
        collapsingToolbar.setExpandedTitleTextAppearance(R.style.OHTitle1_White)

        // Duration of the scrim fade, in milliseconds.
        collapsingToolbar.scrimAnimationDuration = 300
    }

    private fun setLinkClickListeners() {
        // The link listeners are attached once the view has been laid out.
        requireView().addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Removing itself first makes this run only on the first layout pass.
                v.removeOnLayoutChangeListener(this)

                (mainBinding.root
                    .findViewById(R.id.text_view_evisit_link) as BulletPointTextView)
                    .linkClickedListener = viewModel

                (mainBinding.root
                    .findViewById(R.id.text_view_signup) as MyChartWebLinkTextView)
                    .linkClickedListener = viewModel
            }
        })
    }

    private fun setupAccordionScrollListener() {
        // View doesn't get measured/laid out until at least after onViewCreated.
        // We need access to the WindowInsets to determine the height of the status bar.
        requireView().addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                v.removeOnLayoutChangeListener(this)

                val rootInsets = v.rootWindowInsets
                val statusBarHeight = rootInsets.stableInsetTop

                // The offset is the status bar height plus the toolbar height minus 2dp, for
                // example 72 + 168 − 6 = 234 px at density 3.
                val listener = AccordionGroup.AccordionScrollListener(
                    mainBinding.accordion,
                    statusBarHeight + toolbar.height - dpToPxInt(requireContext(), 2)
                )

                // This replaces any scroll-change listener that was set on the scroll view before.
                scrollView.setOnScrollChangeListener(listener)
            }
        })
    }

    /**
     * viewId is looked up under the body binding's root, so it must belong to that layout.
     */
    private fun onAccordionOpenFinished(viewId: Int) {
        // Collapse the app bar before scrolling to the opened accordion.
        appBarLayout.setExpanded(false, true)

        scrollView.scrollToView(
            mainBinding.root.findViewById(viewId)
        )
    }

    private fun setupAccordions() {
        mainBinding.accordion.apply {
            // The view model's accordion handler ignores both of its arguments.
            onAccordionOpenFinished = ::onAccordionOpenFinished

            onAccordionUpdated = viewModel::onAccordionUpdated
        }

        // This is registered here, but it is only installed on the first layout pass.
        setupAccordionScrollListener()
    }
}
