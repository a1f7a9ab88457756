/*
 * Shows one doctor's profile in a collapsing-toolbar screen. The header and summary are filled
 * first from the DoctorInfo passed in the arguments, and full details are loaded through a view
 * model using the DoctorDetailsRequest. onViewCreated injects the dependencies, binds both layouts
 * to that view model and subscribes to its LiveData. Those observers drive shimmer placeholders,
 * the action bar title and the toolbar margins. A back-stack listener restores the bottom
 * navigation and the action bar when overlay screens close, and onDestroyView detaches it again.
 */
package com.melveria.schedule.doctors.details

import android.widget.TextView
import com.melveria.core.widgets.location.LocationLayout
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.melveria.core.api.moh.http.fad.DoctorDetailsRequest
import com.melveria.core.dagger.ComponentManager
import com.melveria.core.fragments.CollapsibleToolbarFragment
import com.melveria.core.repositories.ScheduleRepositoryBase
import com.melveria.core.util.dpToPxInt
import com.melveria.fragment.navigation.util.BackPressHandler
import com.melveria.mychartcomponents.patient.SelectPatientFragment
import com.melveria.mychartcomponents.patient.SelectPatientNavigator
import com.melveria.mychartlibraries.MyChartLibrary
import com.melveria.schedule.R
import com.melveria.schedule.dagger.DoctorDetailsComponent2
import com.melveria.schedule.dagger.doctorDetailsComponent
import com.melveria.schedule.databinding.DoctorDetailsScheduleBinding
import com.melveria.schedule.databinding.DoctorSummaryBinding
import com.melveria.schedule.doctors.DoctorInfo
import com.melveria.schedule.doctors.details.comments.ReviewAdapter
import com.melveria.schedule.doctors.details.preschedule.PreScheduleHandlerFactory
import com.melveria.schedule.questions.QuestionFactory
import com.melveria.schedulecomponents.preschedule.questions.DialogSettings
import com.melveria.schedulecomponents.preschedule.questions.PreScheduleDialog

/**
 * Bundle key for the DoctorInfo parcelable, which is written by newInstance and read by
 * bindDoctorInfo and loadContent.
 */
private const val DOCTOR_INFO = "doctor info"
/**
 * Bundle key for the DoctorDetailsRequest, which is written by newInstance and read in
 * onViewCreated.
 */
private const val DOCTOR_DETAILS_REQUEST = "Doctor Details"

class DoctorDetailsFragment : CollapsibleToolbarFragment(),
    BackPressHandler,
    SelectPatientNavigator {

    override val destination = 2
    override fun getSimpleClassName() = "fad_profiles"
    /**
     * The getter builds a fresh bound reference on every read, so it throws if it is read before
     * initViewModel has set the lateinit view model.
     */
    override val selectedCallback: (String) -> Unit get() = mDoctorDetailsViewModel::openPatientInfo
    /** Back is left to the coordinator's default handling, which returns to the results. */
    override fun onBackPressed(): Boolean = false
    /**
     * Clears the retained DoctorDetailsComponent2 so that the doctorDetailsComponent() call that
     * follows it in onViewCreated does not reuse the retained instance. The Boolean it returns is
     * always false.
     */
    private fun needsDaggerInjection(): Boolean {
        ComponentManager.clearRetainedComponent(DoctorDetailsComponent2::class)
        return false
    }

    /*
     * The request passed to the fragment by way of DoctorDetailsFragment.newInstance.
     * It can be null.
     */
    private var doctorDetailsRequest: DoctorDetailsRequest? = null

    private lateinit var mDoctorDetailsViewModel: DoctorDetailsViewModel
    private lateinit var mBinding: DoctorDetailsScheduleBinding
    private lateinit var mTopBinding: DoctorSummaryBinding

    /** The reviews, areas of focus and locations open over the profile and set the bar's title and back (and hide the bottom navigation): back on it, its own return, as on resume. */
    private val fullScreenClosed = FragmentManager.OnBackStackChangedListener {
        if (isResumed && fragmentCoordinator.getCurrentFragment() === this) { resetBottomNavigation(); applyActionBarDefaults() }
    }

    /**
     * The only shown place that assigns mDoctorDetailsViewModel. The view model is scoped to this
     * fragment, so it outlives view recreation. The last two steps fill the summary from the
     * arguments and start the full load only when a request was read from the arguments.
     */
    fun initViewModel(
        doctorDetailsRepository: DoctorDetailsRepository,
        sharingRepository: ScheduleRepositoryBase,
        context: Context,
        myChartLibrary: MyChartLibrary,
        questionRepository: QuestionFactory
    ) {
        mDoctorDetailsViewModel = ViewModelProvider(this).get(DoctorDetailsViewModel::class.java)
        mDoctorDetailsViewModel.run {
            this.doctorDetailsRepository = doctorDetailsRepository
            fragmentCoordinator = this@DoctorDetailsFragment.fragmentCoordinator
            this.sharingRepository = sharingRepository
            this.context = context
            this.myChartLibrary = myChartLibrary
            analytics = this@DoctorDetailsFragment.analytics
            // Lets the view model open patient selection through this fragment, which then feeds
            // the chosen patient back to openPatientInfo.
            setOnNavigate(::onRequestLaunchPatientSelect)
            setPreScheduleQuestionProvider(
                PreScheduleHandlerFactory(
                    mDoctorDetailsViewModel,
                    this@DoctorDetailsFragment.fragmentCoordinator,
                    this@DoctorDetailsFragment.analytics
                )
            )
        }
        bindDoctorInfo()
        doctorDetailsRequest?.let { mDoctorDetailsViewModel.loadDoctorDetails(it) }
    }

    private fun bindDoctorInfo() {
        // If the arguments or the key are missing, doctorInfo is null and every field below is set
        // to null.
        val doctorInfo: DoctorInfo? = arguments?.getParcelable(DOCTOR_INFO)
        mDoctorDetailsViewModel.run {
            ratingText.value = doctorInfo?.rating
            doctorName.value = doctorInfo?.name
            specialties.value = doctorInfo?.specialties
            acceptsNewPatients.value = doctorInfo?.acceptingNewPatients
            getDoctorPhotoUrl().value = doctorInfo?.photoUrl
            setCanScheduleOnline(doctorInfo?.offersOnlineScheduling)
            setHasLocations(doctorInfo?.hasLocations)
        }
    }

    override fun loadContent() {
        actionBarState.apply {
            visible.value = true
            // The title falls back in order: first the loaded fullName, then the name passed in
            // the arguments, then the default string. Before the load finishes the argument name
            // shows, and after it the loaded fullName replaces it.
            title.value = mDoctorDetailsViewModel.doctorInfo.value?.fullName ?: (arguments?.let {
                (it.getParcelable(DOCTOR_INFO) as DoctorInfo?)?.name
            } ?: getString(R.string.doctor_details_default_action_bar_title))
            backButtonIndicator.value = R.drawable.ic_arrow_back_white
            menu.value = R.menu.menu_share
        }
    }

    override fun onCollapseProgress(offset: Float, isClosed: Boolean) {
        super.onCollapseProgress(offset, isClosed)
        // The summary texts and rating take the collapse offset as their alpha, so they fade
        // together with the toolbar and are invisible at an offset of 0.
        mTopBinding.run {
            ratingBar.alpha = offset
            titleView.alpha = offset
            subtitleView.alpha = offset
            captionView.alpha = offset
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the listener added in onViewCreated, so it cannot fire against a destroyed
        // view.
        requireActivity().supportFragmentManager.removeOnBackStackChangedListener(fullScreenClosed)
        mDoctorDetailsViewModel.detailsViewState.setTopVisibility(View.GONE)
        mBinding.run {
            // Replaces the callbacks that read view-model state with constant VISIBLE lambdas, so
            // they no longer consult the view model after the view is gone.
            header.shimmerFrame.onRequestTargetViewVisibility = { View.VISIBLE }
            footer.mShimmerFrame.onRequestTargetViewVisibility = { View.VISIBLE }
            shimmer.onRequestTargetViewVisibility = { View.VISIBLE }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.share_item -> {
                mDoctorDetailsViewModel.shareDoctor()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // Dismisses any pre-schedule dialogs shown by the coordinator when the screen pauses.
        fragmentCoordinator.dismissDialog(PreScheduleDialog::class.java)
        fragmentCoordinator.dismissDialog(DialogSettings::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read before injection, because initViewModel starts loading details only when this field
        // is non-null.
        doctorDetailsRequest = arguments?.getParcelable(DOCTOR_DETAILS_REQUEST)

        needsDaggerInjection()
        // The view model is used right after this line, so it must have been assigned by the time
        // injection returns.
        ComponentManager.doctorDetailsComponent().inject(this)
        mBinding.run {
            details = mDoctorDetailsViewModel
        }
        mTopBinding.run {
            setDoctorDetails(mDoctorDetailsViewModel)
        }
        /*
         * When the doctor info changes we need to update the action bar.
         */
        mDoctorDetailsViewModel.doctorInfo.observe(viewLifecycleOwner) {
            loadContent()
        }
        /*
         * When the specialties are received the collapsing toolbar is set up again.
         */
        mDoctorDetailsViewModel.specialties.observe(viewLifecycleOwner) {
            setupCollapsingToolbar()
        }
        /*
         * Links the shimmer views with the visibility of their target views.
         */
        mBinding.run {
            // Each shimmer frame asks these lambdas for the visibility its target view should get.
            // A LiveData that has no value yet counts as GONE.
            header.shimmerFrame.onRequestTargetViewVisibility = {
                mDoctorDetailsViewModel.detailsViewState.topVisibility.value ?: View.GONE
            }
            footer.mShimmerFrame.onRequestTargetViewVisibility = {
                mDoctorDetailsViewModel.detailsViewState.locationVisibility.value ?: View.GONE
            }
            shimmer.onRequestTargetViewVisibility = {
                mDoctorDetailsViewModel.progressVisibility.value ?: View.GONE
            }
        }
        /*
         * Starts and stops the shimmer loading for the top section.
         */
        mDoctorDetailsViewModel.detailsViewState.topShimmer.observe(viewLifecycleOwner) {shimmer ->
            if (shimmer) {
                mBinding.header.shimmerFrame.startShimmer()
            } else {
                mBinding.header.shimmerFrame.stopShimmer()
            }
        }

        /*
         * Starts and stops the shimmer loading for the locations section.
         */
        observeDirectionsState()

        observeViewModel2()

        setupListeners()
        setupCommentsList()

        /*
         * Once the view is laid out the margins of the collapsible toolbar
         * are adjusted as needed.
         */
        setupCollapsingToolbar()

        // Applies the state that the view model already holds, which matters when the view is
        // recreated after the data has loaded.
        refreshVisibility()
        // Paired with the removal in onDestroyView.
        requireActivity().supportFragmentManager.addOnBackStackChangedListener(fullScreenClosed)
    }

    private fun onRequestLaunchPatientSelect(requestCode: Int) {
        val fragment = SelectPatientFragment.newInstance(requestCode)
        // The selected patient id is routed to the view model's openPatientInfo.
        fragment.patientSelectedCallback = selectedCallback
        fragmentCoordinator.showFragment(fragment)
    }

    override fun createScrollContentView(inflater: LayoutInflater, content: ViewGroup): View {
        mBinding = DataBindingUtil.inflate<DoctorDetailsScheduleBinding>(
            inflater,
            R.layout.fragment_doctor_details,
            content,
            false
        ).apply { lifecycleOwner = this@DoctorDetailsFragment }
        // Must run after the inflate above, because it reads the footer and shimmer views from
        // mBinding.
        configureShimmerIgnoredIds()
        // Required so that the share menu set in loadContent reaches onOptionsItemSelected.
        setHasOptionsMenu(true)
        return mBinding.getRoot()
    }

    override fun createCollapsingTopView(inflater: LayoutInflater, collapsibleTop: ViewGroup): View {
        mTopBinding = DataBindingUtil.inflate<DoctorSummaryBinding>(
            inflater,
            R.layout.view_doctor_details_content_top,
            collapsibleTop,
            false
        ).apply { lifecycleOwner = this@DoctorDetailsFragment }
        return mTopBinding.root
    }

    private fun observeDirectionsState() {
        mDoctorDetailsViewModel.detailsViewState.locationShimmer.observe(viewLifecycleOwner) { shimmer ->
            if (shimmer) {
                mBinding.footer.mShimmerFrame.startShimmer()
            } else {
                mBinding.footer.mShimmerFrame.stopShimmer()
            }
        }
    }

    private fun observeViewModel2() {
        mDoctorDetailsViewModel.apply {
            progressVisibility.observe(viewLifecycleOwner) {value ->
                if (value == View.VISIBLE || value == View.GONE) {
                    mBinding.shimmer.stopShimmer()
                }
            }
            doctorDetailsRepository.loadingLiveData.observe(viewLifecycleOwner) {loading ->
                if (loading == false) {
                    mBinding.shimmer.apply {
                        stopShimmer()
                        visibility = View.GONE
                    }
                }
            }
            // A location chosen on the locations screen; the one that the first load sets (before the doctor's details are in) is loaded by that load
            doctorDetailsRepository.locationLiveData.observe(viewLifecycleOwner) { chosen ->
                chosen?.takeIf { doctorInfo.value != null }?.let { location -> GetDoctorDetailsLocationFetch(this, location).run() }
            }

            dialogVisible.observe(viewLifecycleOwner) {dialogVisible ->
                when (dialogVisible) {
                    true -> mBinding.shimmer.startShimmer()
                    false -> mBinding.shimmer.stopShimmer()
                    else -> return@observe
                }
            }
        }
    }

    private fun setupListeners() {
        mTopBinding.run {
            // The rating bar is used as a link to the reviews, not as an input.
            ratingBar.setOnTouchListener { _, motionEvent ->
                handleRatingsTouch(motionEvent)
            }
        }
        mBinding.run {
            loadingState.commentsButton.setOnClickListener { showCommentsInfo() }
            footer.mLocationLayout.apply {
                // A tapped phone number's TextView is handed to the view model.
                phoneNumberClickedListener = object : LocationLayout.PhoneNumberClickedListener { override fun onPhoneNumberClicked(textView: TextView) = mDoctorDetailsViewModel.setLinkClickListener(textView) }
                    beforeDirectionsLaunchedListener = object : LocationLayout.BeforeDirectionsLaunchedListener {}
            }
        }
    }

    private fun handleRatingsTouch(motionEvent: MotionEvent): Boolean {
        // Only the finger lifting acts. It collapses the app bar and scrolls so that the top of
        // the reviews container is reached.
        if (motionEvent.action == MotionEvent.ACTION_UP) {
            val reviewsView = mBinding.loadingState.container
            appBarLayout.setExpanded(false)
            scrollView.smoothScrollTo(reviewsView.x.toInt(),
                reviewsView.top)
        }
        // Consumes every touch event, so the rating bar never handles the touch itself and the
        // shown rating is not changed by the user.
        return true
    }

    private fun setupCommentsList() {
        mBinding.loadingState.ratingsRecyclerView.also { comments ->
            comments.layoutManager = LinearLayoutManager(requireContext())
            // The adapter reads its reviews from the shared view model.
            comments.adapter = ReviewAdapter(mDoctorDetailsViewModel)
        }
    }

    private fun configureShimmerIgnoredIds() {
        // These ids are handed to the footer's shimmer frame through setIgnoredIds, and the main
        // shimmer gets its own two ids.
        val ignoredIds = intArrayOf(
            R.id.location_vertical_divider,
            R.id.divider_ignore_1,
            R.id.divider_ignore_2,
            R.id.location_info_layout_shimmer
        )

        mBinding.footer.mShimmerFrame.setIgnoredIds(*ignoredIds)
        mBinding.shimmer.setIgnoredIds(R.id.constraint_layout, R.id.divider_ignore_1)
    }

    /**
     * Called from onViewCreated and again on every specialties update, because a different number
     * of specialty lines changes the header height.
     */
    private fun setupCollapsingToolbar() {
        collapsingToolbar.setContentScrimColor(
            ContextCompat.getColor(requireContext(),
                R.color.oh_dark_blue))

        collapsingToolbar.apply {
            // For example, the 16dp start margin becomes 32px at a density of 2.
            setExpandedTitleMarginStart(dpToPxInt(requireContext(),
                16))
            // The name ends before the photo (96dp) at the header's end
            setExpandedTitleMarginEnd(dpToPxInt(requireContext(), 96 + 16))
            setCollapsedTitleTextAppearance(R.style.OHTitle2_White)
            setExpandedTitleTextAppearance(R.style.OHTitle1_White)
            scrimAnimationDuration = 300
        }

        // Nothing is registered when the view is null. Each call adds its own listener, and each
        // listener removes itself on the first layout, so it runs only once per call.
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
                // Places the expanded title just above the caption. For example, with the root
                // bottom at 400px, the caption top at 340px and 8dp equal to 16px, the margin is
                // 400 - 340 + 16 = 76px.
                collapsingToolbar.setExpandedTitleMarginBottom(
                    mTopBinding.root.bottom -
                            mTopBinding.captionView.top +
                            dpToPxInt(requireContext(),
                                (8))
                )
                scrollView.scheduleScrollRestore()
            }
        })
    }

    private fun showCommentsInfo() {
        // Shows nothing if the fragment is detached from its activity.
        activity?.let {
            AlertDialog.Builder(it).apply {
                setView(R.layout.view_comments_info)
                setNegativeButton(it.getString(R.string.close)) { dialog, _ ->
                    dialog.dismiss()
                }
                show()
            }
        }
    }

    private fun refreshVisibility() {
        // When no dialog state has been set yet, the screen counts as still loading and the
        // shimmer starts.
        if (mDoctorDetailsViewModel.dialogVisible.value == null ||
            mDoctorDetailsViewModel.dialogVisible.value == true) {
            mBinding.shimmer.startShimmer()
        }

        // Only an explicit false hides the schedule section. A null or true value shows the
        // schedules. For example, a doctor whose flag has not loaded yet still shows them.
        if (mDoctorDetailsViewModel.acceptsNewPatients.value != null &&
            mDoctorDetailsViewModel.acceptsNewPatients.value != true) {
            mDoctorDetailsViewModel.detailsViewState.setTopVisibility(View.GONE)
        } else {
            mDoctorDetailsViewModel.detailsViewState.showSchedules()
        }
        // Runs in both cases.
        mDoctorDetailsViewModel.detailsViewState.refreshSchedules()
    }

    companion object Factory {
        fun newInstance(
            doctorDetailsRequest: DoctorDetailsRequest,
            doctorInfo: DoctorInfo
        ): DoctorDetailsFragment {
            // Each new screen drops any retained component before it is created.
            ComponentManager.clearRetainedComponent(DoctorDetailsComponent2::class)
            val bundle = Bundle().apply {
                putParcelable(DOCTOR_DETAILS_REQUEST, doctorDetailsRequest)
                putParcelable(DOCTOR_INFO, doctorInfo)
            }
            return DoctorDetailsFragment().apply {
                arguments = bundle
            }
        }
    }
}
