/*
 * Builds the telehealth overview screen on top of a collapsing-toolbar base fragment. onCreate
 * injects dependencies and then creates the view model, handing it the fragment's coordinator and
 * analytics. The base class asks for two data-bound views: a scrolling main body bound to the view
 * model, and a collapsing header. onViewCreated then styles the toolbar, and loadContent sets up
 * the shared action bar state.
 */
package com.melveria.telehealth.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.melveria.core.dagger.ComponentManager
import com.melveria.core.fragments.CollapsibleToolbarFragment
import com.melveria.core.util.dpToPxInt
import com.melveria.telehealth.R
import com.melveria.telehealth.dagger.telehealthComponent
import com.melveria.telehealth.databinding.AbstractImageGradientBinding
import com.melveria.telehealth.databinding.FadDeepLinksBinding

class TelehealthOverviewFragment : CollapsibleToolbarFragment() {

    override fun getSimpleClassName(): String = "telehealth"

    lateinit var viewModel: TelehealthOverviewViewModel
    private lateinit var mTopBinding: AbstractImageGradientBinding
    lateinit var mMainBinding: FadDeepLinksBinding

    /**
     * Runs from onViewCreated after the super call. Margins are given in dp and turned into pixels
     * for the current screen, so 24 and 16 dp scale with density. The scrim fades in over 300 ms
     * as the toolbar collapses.
     */
    private fun configureCollapsingToolbar() {
        collapsingToolbar.apply {
            setContentScrimColor(ContextCompat.getColor(requireContext(), R.color.oh_dark_blue))
            expandedTitleMarginBottom = dpToPxInt(requireContext(),24)
            expandedTitleMarginStart = dpToPxInt(requireContext(),16)
            setCollapsedTitleTextAppearance(R.style.OHTitle2_White)
            setExpandedTitleTextAppearance(R.style.OHTitle1_White)
            scrimAnimationDuration = 300L
        }
    }

    /**
     * Elevation 0 keeps a shadow off the collapsing header. Setting menu to null clears any menu
     * left by the previous screen.
     */
    override fun loadContent() {
        actionBarState.apply {
            visible.value = true
            title.setValue(getString(R.string.telehealth_overview_title))
            elevation.value = 0
            backButtonIndicator.value = R.drawable.ic_arrow_back_white
            menu.value = null
        }
    }

    /**
     * ViewModelProvider(this) returns the same instance after a configuration change. Reassigning
     * both lateinit fields on each onCreate points a reused view model at the new fragment's
     * coordinator and analytics.
     */
    private fun initViewModel() {
        viewModel = ViewModelProvider(this)[TelehealthOverviewViewModel::class.java]
        viewModel.fragmentCoordinator = fragmentCoordinator
        viewModel.analytics = analytics
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before initViewModel, so the coordinator and analytics copied into the
        // view model are the values present after injection.
        ComponentManager.telehealthComponent().inject(this)
        initViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureCollapsingToolbar()
    }

    /**
     * The base class calls this after onCreate, so viewModel is already set when it is bound here
     * as overview.
     */
    override fun createScrollContentView(inflater: LayoutInflater, parent: ViewGroup): View {
        mMainBinding = DataBindingUtil.inflate(inflater, R.layout.view_telehealth_overview_main, parent, false)
        mMainBinding.apply {
            // Binding expressions observe LiveData only while a lifecycle owner is set, tied here
            // to this fragment's view.
            lifecycleOwner = viewLifecycleOwner
            overview = viewModel
            // The deep-links view does its own navigation and logging, so it gets the fragment's
            // coordinator and analytics directly.
            deepLinksText.apply {
                this.fragmentCoordinator = this@TelehealthOverviewFragment.fragmentCoordinator
                this.analytics = this@TelehealthOverviewFragment.analytics
            }
        }
        return mMainBinding.root
    }

    override fun createCollapsingTopView(inflater: LayoutInflater, parent: ViewGroup): View {
        mTopBinding = DataBindingUtil.inflate(inflater, R.layout.view_telehealth_overview_top, parent, false)
        mTopBinding.apply {
            // Unlike the main body, this binding uses the fragment itself as lifecycle owner and
            // binds no variables.
            lifecycleOwner = this@TelehealthOverviewFragment
        }
        return mTopBinding.root
    }
}
