/*
 * Hosts the virtual health overview inside a collapsing-toolbar screen. The base class asks for a
 * top view and a scrolling content view. The content view binds its layout to OverviewViewModel,
 * whose navigation needs the coordinator and analytics that initViewModel copies in. onCreate
 * injects dependencies first, onViewCreated then styles the toolbar, and loadContent fills the
 * shared action bar state.
 */
package com.melveria.telehealth.virtualhealth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.melveria.core.dagger.ComponentManager
import com.melveria.core.fragments.CollapsibleToolbarFragment
import com.melveria.core.util.dpToPxInt
import com.melveria.telehealth.R
import com.melveria.telehealth.dagger.telehealthComponent
import com.melveria.telehealth.databinding.OverviewMainBinding
import com.melveria.telehealth.databinding.OverviewTopBinding

class VirtualHealthOverviewFragment : CollapsibleToolbarFragment() {

    private lateinit var mTopBinding: OverviewTopBinding
    private lateinit var mBinding: OverviewMainBinding

    /**
     * Set by initViewModel, which must run before createScrollContentView reads it; otherwise the
     * lateinit access throws.
     */
    lateinit var viewModel: OverviewViewModel

    private fun configureCollapsingToolbar() {
        collapsingToolbar.setContentScrimColor(
            ContextCompat.getColor(
                requireContext(), R.color.oh_dark_blue
            )
        )

        // Margins are given in dp and converted to whole pixels using the current context.
        collapsingToolbar.setExpandedTitleMarginBottom(dpToPxInt(requireContext(), 24))
        collapsingToolbar.setExpandedTitleMarginStart(dpToPxInt(requireContext(), 16))

        collapsingToolbar.setCollapsedTitleTextAppearance(R.style.OHTitle2_White)
        collapsingToolbar.setExpandedTitleTextAppearance(R.style.OHTitle1_White)
        // Fades the scrim in or out over 300 milliseconds as the toolbar collapses.
        collapsingToolbar.setScrimAnimationDuration(300)
    }

    fun initViewModel() {
        // Scoped to this fragment, so the same view model and its cards survive configuration
        // changes.
        viewModel = ViewModelProvider(this).get(OverviewViewModel::class.java)
        viewModel.fragmentCoordinator = fragmentCoordinator
        viewModel.analytics = analytics
    }

    // region CollapsibleToolbarFragment
    override fun getSimpleClassName(): String = "virtual_health"

    override fun loadContent() {
        actionBarState.show().value = true
        actionBarState.title.value = getString(R.string.virtual_health_overview_title)
        actionBarState.subtitle.value = 0
        actionBarState.backButtonIndicator.value = R.drawable.ic_arrow_back_white
        actionBarState.menu.value = null
    }
    // endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ComponentManager.telehealthComponent().inject(this)
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        configureCollapsingToolbar()
    }

    override fun createScrollContentView(
        inflater: LayoutInflater, parent: ViewGroup
    ): View {
        mBinding = OverviewMainBinding.inflate(inflater)
        // Ties LiveData in the layout, such as the sections list, to the view's lifecycle so bound
        // values update while the view exists.
        mBinding.lifecycleOwner = viewLifecycleOwner
        mBinding.viewModel = viewModel
        return mBinding.root
    }

    override fun createCollapsingTopView(
        inflater: LayoutInflater, parent: ViewGroup
    ): View {
        mTopBinding = OverviewTopBinding.inflate(inflater)
        mTopBinding.lifecycleOwner = viewLifecycleOwner
        return mTopBinding.root
    }
}
