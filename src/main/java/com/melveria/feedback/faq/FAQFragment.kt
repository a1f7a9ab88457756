/*
 * Shows the FAQ as a full-screen dialog whose layout binding is driven by an FAQViewModel. In
 * onViewCreated, dependencies are injected first, then the binding is attached to the view model,
 * a delayed fetch is posted, the toolbar is configured, and a one-shot layout listener is
 * installed. That listener measures the toolbar and publishes a pixel scroll offset to the view
 * model's scrollOffset. viewModel and toolbar are lateinit, so anything reading them must run
 * after injection and after setupToolbar.
 */
package com.melveria.feedback.faq

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.melveria.core.dagger.ComponentManager
import com.melveria.core.fragments.FullScreenDialogFragment
import com.melveria.core.util.dpToPxInt
import com.melveria.feedback.FeedbackRepository
import com.melveria.feedback.R
import com.melveria.feedback.dagger.feedbackComponent
import com.melveria.feedback.databinding.FragmentFaqBindingBase

class FAQFragment : FullScreenDialogFragment() {

    lateinit var viewModel: FAQViewModel
    lateinit var binding: FragmentFaqBindingBase

    /**
     * Delay in milliseconds before the first FAQ fetch runs; with the default, the fetch starts
     * about 270 ms after the view is created.
     */
    private var scrollDelayMs: Long = 270L
    lateinit var toolbar: Toolbar

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFaqBindingBase.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before the binding lines below, because they read the lateinit viewModel, which
        // initViewModel assigns.
        ComponentManager.feedbackComponent().injectFaqFragment(this)

        // Initializing binding object
        binding.lifecycleOwner = viewLifecycleOwner

        binding.setViewModel(viewModel)
        // Retry reuses fetchFAQ, so pressing retry sets the state back to LOADING before it
        // fetches again.
        binding.setRetryCallback(viewModel::fetchFAQ)


        // Fetch the FAQ after a short delay
        view.postDelayed({ viewModel.fetchFAQ() }, scrollDelayMs)

        setupToolbar(view)

        // Must follow setupToolbar, because the layout listener reads toolbar.height.
        updateScrollThreshold()
    }

    private fun setupToolbar(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        toolbar.title = getString(R.string.title_faq)
        toolbar.setNavigationIcon(R.drawable.ic_close_blue)

        // The navigation icon acts as a close button and dismisses the whole dialog.
        toolbar.setNavigationOnClickListener { dismiss() }
    }

    private fun updateScrollThreshold() {
        // Setup on view measured listener to set the scroll offset
        view?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int,
                                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                // Clear listener
                view.removeOnLayoutChangeListener(this)

                // Set the scroll offset to toolbar height (plus stable top inset), less 2dp
                val stableInsetTop = view.rootWindowInsets.stableInsetTop
                // For example, a toolbar height of 168 px, a stable top inset of 63 px, and 2 dp
                // at a density of 3 (6 px) give an offset of 168 + 63 - 6 = 225 px.
                viewModel.scrollOffset.value =
                        toolbar.height + stableInsetTop - requireContext().dpToPxInt(2)
            }
        })
    }

    /**
     * Create [FAQViewModel] instance and setting fields from parameters.
     *
     * @param feedbackRepository The [FeedbackRepository] implementation to use.
     */
    fun initViewModel(feedbackRepository: FeedbackRepository) {
        // Scoped to this fragment, so the provider returns the existing view model for this owner
        // if one exists; the repository and analytics are reassigned on every call.
        viewModel = ViewModelProvider(this).get(FAQViewModel::class.java)

        viewModel.feedbackRepository = feedbackRepository
        viewModel.analytics = analytics
    }
}
