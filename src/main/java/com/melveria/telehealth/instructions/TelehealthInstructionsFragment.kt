/*
 * Builds a telehealth instructions screen inside a collapsing-toolbar layout: two accordion groups
 * filled from a shared view model, two video previews, and image previews that open full-screen
 * galleries. onViewCreated wires the accordion callbacks, asks the view model to load, and then
 * observes its LiveData. Each emission appends accordions to a group and then attaches click
 * listeners to image groups found inside them. Opening an accordion in one group can collapse the
 * other, and a finished open scrolls to it and collapses the app bar. A one-shot layout listener
 * installs the scroll listener once toolbar and inset sizes are known.
 */
package com.melveria.telehealth.instructions

import android.os.Bundle
import android.transition.Fade
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.melveria.core.dagger.ComponentManager
import com.melveria.core.fragments.CollapsibleToolbarFragment
import com.melveria.core.fragments.VideoFragment
import com.melveria.core.util.dpToPxInt
import com.melveria.core.util.scrollToView
import com.melveria.core.widgets.AccordionGroup
import com.melveria.core.widgets.imageviewer.PreviewImageGroup
import com.melveria.telehealth.R
import com.melveria.telehealth.common.FullScreenImagesFragment
import com.melveria.telehealth.dagger.telehealthComponent
import com.melveria.telehealth.databinding.VideoAccordionsBinding

/**
 * viewModel must be assigned through initViewModel before onViewCreated runs, or the first
 * lateinit access throws.
 */
class TelehealthInstructionsFragment : CollapsibleToolbarFragment() {
    override fun getSimpleClassName(): String {
        return "telehealth_instructions"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs in onCreate so injected members are in place before onViewCreated sets up
        // listeners that use them.
        ComponentManager.telehealthComponent().inject(this)
    }

    override fun loadContent() {
        actionBarState.visible.value = true
        actionBarState.title.value = getString(R.string.telehealth_title)
        actionBarState.elevation.value = 0
        actionBarState.backButtonIndicator.value = R.drawable.ic_arrow_back_white
        actionBarState.subtitle.value = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureCollapsingToolbar()
        // Callbacks are attached before loading so they are already in place when observers add
        // accordions to the groups.
        setAccordionListeners()
        // Loading before observing still delivers the items, because LiveData hands its latest
        // value to observers registered later.
        viewModel.loadAccordions()
        setupVideos()
        observeViewModel()
        setupScrollListener()
    }

    private fun configureCollapsingToolbar() {
        collapsingToolbar.setContentScrimColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.oh_dark_blue
            )
        )
        // Margins are given in dp and converted to pixels for the current screen density.
        collapsingToolbar.expandedTitleMarginStart = dpToPxInt(requireContext(), 16)
        collapsingToolbar.expandedTitleMarginBottom = dpToPxInt(requireContext(), 24)
        collapsingToolbar.setCollapsedTitleTextAppearance(R.style.OHTitle2_White)
        collapsingToolbar.setExpandedTitleTextAppearance(R.style.OHTitle1_White)
        collapsingToolbar.scrimAnimationDuration = 300
    }

    override fun createCollapsingTopView(inflater: LayoutInflater, parent: ViewGroup): View? {
        return inflater.inflate(R.layout.view_telehealth_instructions_top, parent, false)
    }

    override fun createScrollContentView(inflater: LayoutInflater, parent: ViewGroup): View? {
        // binding is assigned only here, so every later binding use relies on this inflation
        // having run first.
        binding = DataBindingUtil.inflate(inflater, R.layout.view_telehealth_instructions_main, parent, false)
        return binding.root
    }

    private fun setAccordionListeners() {
        // The groups are cross-wired: each group's update callback can collapse the other group,
        // while both share one scroll-on-open handler.
        binding.accordionsStart.onAccordionUpdated = this::onStartAccordionOpened
        binding.accordionsStart.onAccordionOpenFinished = this::onAccordionOpenFinished
        binding.accordionsPrepare.onAccordionUpdated = this::onPrepareAccordionOpened
        binding.accordionsPrepare.onAccordionOpenFinished = this::onAccordionOpenFinished
    }

    /**
     * With collapseAll true, opening a start accordion collapses the whole prepare group, so only
     * one group shows open content.
     */
    private fun onStartAccordionOpened(title: String, collapseAll: Boolean) {
        viewModel.updateAccordionState(title, collapseAll)
        if (collapseAll) {
            binding.accordionsPrepare.collapseAll()
        }
    }

    private fun onPrepareAccordionOpened(title: String, collapseAll: Boolean) {
        viewModel.updateAccordionState(title, collapseAll)
        if (collapseAll) {
            binding.accordionsStart.collapseAll()
        }
    }

    /**
     * viewId is looked up from the root, so it can belong to either group; collapsing the app bar
     * with animation gives the scrolled-to accordion more room.
     */
    private fun onAccordionOpenFinished(viewId: Int) {
        scrollView.scrollToView(binding.root.findViewById(viewId))
        appBarLayout.setExpanded(false, true)
    }

    private fun observeViewModel() {
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed; a
        // null list skips the additions but still sets the image listeners.
        viewModel.startAccordions.observe(viewLifecycleOwner) { items ->
            items?.forEach { item ->
                binding.accordionsStart.addAccordion(item.titleResId, item.layoutResId)
            }
            // The added layouts must contain image_group_begin and image_group_join, or the lookup
            // yields null and setting the listener fails.
            setStartImageListeners()
        }

        viewModel.prepareAccordions.observe(viewLifecycleOwner) { items ->
            items?.forEach { item ->
                binding.accordionsPrepare.addAccordion(item.titleResId, item.layoutResId)
            }
            setPrepareImageListeners()
        }
    }

    private fun setPrepareImageListeners() {
        // The gallery title uses the same string resource the view model gives the prepare
        // accordion.
        val imageGroup = binding.accordionsPrepare.findViewById<PreviewImageGroup>(R.id.image_group_verify)
        // The images are copied into a new ArrayList for the gallery, and position is the index of
        // the tapped preview.
        imageGroup.onImageClickedListener = PreviewImageGroup.OnImageClickedListener { position ->
            fragmentCoordinator.showFragment(
                FullScreenImagesFragment.factory.newInstance(
                    ArrayList(imageGroup.images),
                    position,
                    title = getString(R.string.telehealth_accordion_title_1)
                )
            )
        }
    }

    private fun setStartImageListeners() {
        // Titles 2 and 3 match the first two start accordions; the fourth start accordion gets no
        // image listener here.
        val beginImageGroup = binding.accordionsStart.findViewById<PreviewImageGroup>(R.id.image_group_begin)
        beginImageGroup.onImageClickedListener = PreviewImageGroup.OnImageClickedListener { position ->
            fragmentCoordinator.showFragment(
                FullScreenImagesFragment.factory.newInstance(
                    ArrayList(beginImageGroup.images),
                    position,
                    title = getString(R.string.telehealth_accordion_title_2)
                )
            )
        }

        val joinImageGroup = binding.accordionsStart.findViewById<PreviewImageGroup>(R.id.image_group_join)
        joinImageGroup.onImageClickedListener = PreviewImageGroup.OnImageClickedListener { position ->
            fragmentCoordinator.showFragment(
                FullScreenImagesFragment.factory.newInstance(
                    ArrayList(joinImageGroup.images),
                    position,
                    title = getString(R.string.telehealth_accordion_title_3)
                )
            )
        }
    }

    private fun setupVideos() {
        // Each preview is keyed by a video id read from a string resource.
        binding.videoPrepare.setVideoPreviewImage(getString(R.string.telehealth_prepare_video_id))
        binding.videoStart.setVideoPreviewImage(getString(R.string.telehealth_start_video_id))
        binding.videoPrepare.onPlayButtonClicked = this::makeVideoFullScreen
        binding.videoStart.onPlayButtonClicked = this::makeVideoFullScreen
    }

    /**
     * Of the three callback arguments only title reaches VideoFragment, which opens with a 200 ms
     * fade plus transition2 passed to the coordinator.
     */
    private fun makeVideoFullScreen(view: View, title: String, youTubeId: String) {
        val videoFragment = VideoFragment.createInstance(title)
        videoFragment.enterTransition = Fade().apply { duration = 200 }
        fragmentCoordinator.showFragment(videoFragment, VideoFragment.transition2)
    }

    private fun setupScrollListener() {
        // view is non-null here because this is called from onViewCreated; the listener removes
        // itself on the first layout change, so the setup runs once.
        view?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                // The stable top inset is taken as the status bar height.
                val statusBarHeight = v.rootWindowInsets.stableInsetTop

                val accordionGroups =
                    arrayOf(binding.accordionsPrepare, binding.accordionsStart)
                // Position below the toolbar and status bar used to pick the accordion being scrolled past
                val threshold =
                    toolbar.height + statusBarHeight - dpToPxInt(requireContext(), 2)
                // Example: a toolbar of 168 px, an inset of 72 px and 2 dp at 3x density (6 px)
                // give a threshold of 234 px. This replaces any scroll listener already set on
                // scrollView.
                scrollView.setOnScrollChangeListener(
                    AccordionGroup.NearestAccordionScrollListener(
                        accordionGroups,
                        threshold
                    )
                )
            }
        })
    }

    fun initViewModel() {
        // Scoping to the activity shares one view model with other fragments of that activity and
        // keeps it across fragment recreation; it needs an attached activity.
        viewModel = ViewModelProvider(requireActivity()).get(TelehealthInstructionsViewModel::class.java)
        // The view model's analytics is lateinit, so it is set right after the view model is
        // obtained.
        viewModel.analytics = analytics
    }

    lateinit var viewModel: TelehealthInstructionsViewModel

    /**
     * Held as a field so callbacks and observers can reach both accordion groups and both video
     * views after inflation.
     */
    lateinit var binding: VideoAccordionsBinding
}
