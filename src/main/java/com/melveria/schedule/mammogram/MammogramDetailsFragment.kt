/*
 * Shows a chosen mammogram location, with a collapsing header and a scrolling body, both bound to
 * one MammogramDetailsViewModel. newInstance stores the location, visit type, date of birth,
 * selected time ranges and a formatted date string as arguments. restoreArguments copies these
 * into the view model each time the view is created. initialize sets viewModel and its
 * collaborators; it has to run before onViewCreated binds the model and reads arguments. Both
 * bindings are assigned in the two create…View callbacks and are used afterwards in onViewCreated
 * and in the layout listener.
 */
package com.melveria.schedule.mammogram

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.melveria.core.dagger.ComponentManager
import com.melveria.core.fragments.CollapsibleToolbarFragment
import com.melveria.core.model.schedule.MammogramLocation
import com.melveria.core.util.CalendarHelper
import com.melveria.core.util.dpToPxInt
import com.melveria.mychartcomponents.patient.SelectPatientFragment
import com.melveria.mychartcomponents.patient.SelectPatientNavigator
import com.melveria.mychartlibraries.MyChartLibrary
import com.melveria.schedule.R
import com.melveria.schedule.ScheduleRepository
import com.melveria.schedule.appointment.Date
import com.melveria.schedule.dagger.scheduleComponent
import com.melveria.schedule.databinding.MammogramDetailsMainBinding
import com.melveria.schedule.databinding.MammogramTopBinding
import com.melveria.schedulecomponents.appointment.SelectedTimesRanges
import java.text.SimpleDateFormat

class MammogramDetailsFragment : CollapsibleToolbarFragment(), SelectPatientNavigator {

    companion object {

        /**
         * The string keys must match those read in restoreArguments and loadContent. The date of
         * birth, time ranges and date string may each be null.
         */
        fun newInstance(locationInfo: MammogramLocation, visitType: String, dob: Date?,
                        selectedTimesRanges: SelectedTimesRanges?,
                        selectedDateString: String?): MammogramDetailsFragment {
            val bundle = Bundle()
            bundle.putParcelable("arg_location_info", locationInfo)
            bundle.putString("arg_visit_type", visitType)
            bundle.putParcelable("arg_dob", dob)
            bundle.putParcelable("arg_selected_times", selectedTimesRanges)
            bundle.putString("arg_selected_date", selectedDateString)

            val fragment = MammogramDetailsFragment()
            fragment.arguments = bundle

            return fragment
        }
    }

    private lateinit var topBinding: MammogramTopBinding
    private lateinit var mainBinding: MammogramDetailsMainBinding

    private fun restoreArguments() {
        // With no visit type, nothing is copied into the view model, including the location data.
        val visitTypeCode = arguments?.getString("arg_visit_type")
                ?: return

        viewModel.visitTypeCode = visitTypeCode

        // The date-of-birth argument goes into selectedDate2. The selected-date string is handled
        // separately below.
        viewModel.selectedDate2 = arguments?.getParcelable("arg_dob")

        // the passed-in selected times are only applied the first time the fragment is shown
        if (firstLoad) {
            viewModel.selectedTimesRanges.value = arguments?.getParcelable("arg_selected_times")
            // Initial loading is flagged only for a partial selection. An empty selection, an
            // all-selected one, or a null value leaves it unchanged.
            if (viewModel.selectedTimesRanges.value?.isAnySelected == true && viewModel.selectedTimesRanges.value?.isAllSelected == false) {
                viewModel.initialLoading.value = true
            }
            firstLoad = false
        }

        // The pattern uses the default locale. A null, empty or differently formatted string
        // throws inside parse and is caught, so the location is then set without a date.
        val format = SimpleDateFormat("MMMM d, yyyy")
        val date: java.util.Date? = try {
            format.parse(arguments?.getString("arg_selected_date"))
        } catch (ex: Exception) {
            null
        }

        // A missing location returns here after the visit type, date of birth and times have
        // already been applied.
        val info = arguments?.getParcelable<MammogramLocation>("arg_location_info") ?: return

        if (date != null) {
            viewModel.setLocationData(info, date)
        } else {
            viewModel.setLocationData(info)
        }
    }

    private fun configureCollapsingToolbar() {
        collapsingToolbar.setContentScrimColor(ContextCompat.getColor(requireContext(), R.color.oh_dark_blue))
        collapsingToolbar.expandedTitleMarginStart = requireContext().dpToPxInt(16)
        collapsingToolbar.setCollapsedTitleTextAppearance(R.style.OHTitle2_White)
        collapsingToolbar.setExpandedTitleTextAppearance(R.style.OHTitle1_White)
        collapsingToolbar.scrimAnimationDuration = 300

        // The listener removes itself on its first call, so the margin is computed once, after the
        // extra-info text has a measured height. For example, a height of 60 px gives a bottom
        // margin of 60 px plus 20 dp in pixels.
        view?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                    view: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                view.removeOnLayoutChangeListener(this)

                val height = topBinding.textViewAdditionalInfo.height
                collapsingToolbar.expandedTitleMarginBottom = height + requireContext().dpToPxInt(20)

                scrollView.scheduleScrollRestore()
            }
        })
    }

    /**
     * The getter reads viewModel on each access, so it fails if initialize has not run yet.
     */
    override val selectedCallback: (String) -> Unit get() = viewModel::onPatientSelected

    /**
     * Installed as viewModel.onIndexSelected, so the view model starts this navigation. The chosen
     * patient comes back through selectedCallback.
     */
    private fun onRequestLaunchPatientSelect(indexToUse: Int) {
        val fragment = SelectPatientFragment.newInstance(indexToUse)
        fragment.patientSelectedCallback = selectedCallback
        fragmentCoordinator.transitionForward(fragment)
    }

    override fun loadContent() {
        actionBarState.backButtonIndicator.value = R.drawable.ic_arrow_back_white
        actionBarState.showBackButton.value = true
        val location = arguments?.getParcelable<MammogramLocation>("arg_location_info")
        // With no location argument, the title becomes an empty string instead of null.
        val title = location?.name ?: ""
        actionBarState.title.value = title
        actionBarState.subtitle.value = null
    }

    override val destination: Int get() = 2

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun getSimpleClassName() = "scheduling_mammo_appointment_selection"

    private var firstLoad = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ComponentManager.scheduleComponent().inject(this)
        // firstLoad stays true only on the first view creation without saved state. After a
        // restore or a recreated view, the passed-in times are not reapplied, and the view model
        // keeps its own.
        firstLoad = firstLoad && savedInstanceState == null

        // Both bindings receive the model before restoreArguments fills it, so bound views follow
        // later LiveData changes.
        topBinding.viewModel = viewModel
        mainBinding.viewModel = viewModel

        restoreArguments()
        configureCollapsingToolbar()

        mainBinding.mShimmerFrame.setIgnoredIds(R.id.constraint_layout, R.id.divider_ignore_1)

        // The shimmer mirrors the loading flag for as long as the view lifecycle is active.
        viewModel.loading.observe(viewLifecycleOwner, Observer { isLoading ->
            if (isLoading) {
                mainBinding.mShimmerFrame.startShimmer()
            } else {
                mainBinding.mShimmerFrame.stopShimmer()
            }
        })

        // The view model handles phone-number taps and the step before directions open in the
        // location layout.
        mainBinding.mLocationLayout.phoneNumberClickedListener = viewModel
        mainBinding.mLocationLayout.beforeDirectionsLaunchedListener = viewModel
    }

    lateinit var viewModel: MammogramDetailsViewModel

    fun initialize(scheduleRepository: ScheduleRepository, myChartLibrary: MyChartLibrary) {

        // handles data configuration and rotation
        viewModel = ViewModelProvider(this).get(MammogramDetailsViewModel::class.java)
        // A new CalendarHelper is assigned on each initialize call, even when ViewModelProvider
        // returns a retained model.
        viewModel.calendarUtil = CalendarHelper()
        viewModel.scheduleRepository = scheduleRepository
        viewModel.fragmentCoordinator = fragmentCoordinator
        viewModel.analytics = analytics
        viewModel.myChartLibrary = myChartLibrary
        viewModel.onIndexSelected = ::onRequestLaunchPatientSelect
    }

    override fun createScrollContentView(inflater: LayoutInflater, parentView: ViewGroup): View {
        // Inflated without attaching, because the base fragment places the returned root. Setting
        // lifecycleOwner lets LiveData expressions in the layout update.
        mainBinding = MammogramDetailsMainBinding.inflate(inflater, parentView, false)
        mainBinding.lifecycleOwner = viewLifecycleOwner
        return mainBinding.root
    }

    override fun createCollapsingTopView(inflater: LayoutInflater, parentView: ViewGroup): View {
        topBinding = MammogramTopBinding.inflate(inflater, parentView, false)
        topBinding.lifecycleOwner = viewLifecycleOwner
        return topBinding.root
    }
}
