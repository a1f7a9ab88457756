/*
 * Shows the urgent-care video visit screen inside a collapsing-toolbar login launcher fragment.
 * The binding is assigned only in createScrollContentView, so that must run before onViewCreated
 * uses it. In onViewCreated, injection runs initViewModel, which gets the fragment-scoped view
 * model and hands it the library, analytics, coordinator, repository, a reason-for-visit presenter
 * and callbacks for login and patient selection. The fragment then binds the layout, wires the
 * accordion callbacks, defers the scroll listener to the first layout, styles the toolbar and asks
 * the view model to check sign-in. Picking a patient opens test results and pops back to this
 * fragment after a short delay.
 */
package com.melveria.telehealth.ucvideovisit

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.melveria.core.dagger.ComponentManager
import com.melveria.core.util.dpToPxInt
import com.melveria.core.util.scrollToView
import com.melveria.core.widgets.AccordionGroup
import com.melveria.fragment.navigation.model.transition.SimpleTransition
import com.melveria.login.fragment.CollapsibleToolbarLoginLauncherFragment
import com.melveria.mychartcomponents.patient.SelectPatientFragment
import com.melveria.mychartlibraries.MyChartLibrary
import com.melveria.telehealth.R
import com.melveria.telehealth.dagger.telehealthComponent
import com.melveria.telehealth.databinding.AbstractUcMainBinding
import javax.inject.Inject
import kotlin.properties.Delegates

class UCTelehealthFragment: CollapsibleToolbarLoginLauncherFragment() {
    lateinit var binding: AbstractUcMainBinding

    /**
     * Assigned by initViewModel during injection in onViewCreated; as a lateinit property, reading
     * it before then throws.
     */
    lateinit var viewModel: UCTelehealthViewModel

    // set when the accordions are set up
    var toolbarHeight: Int by Delegates.notNull()

    override fun loadContent() {
        with(actionBarState) {
            visibility.setValue(View.VISIBLE)
            title.setValue(getString(R.string.telehealth_uc_title))
            backgroundColor.setValue(0)
            backButtonIndicator.setValue(R.drawable.ic_arrow_back_white)
            menu.setValue(null)
        }
    }

    override fun getSimpleClassName() = "uc_same_day_video_visits"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Member injection calls the @Inject method initViewModel, so viewModel is set by this
        // line, before the binding and setup below use it.
        ComponentManager.telehealthComponent().inject(this)

        // Tying the binding to the view lifecycle lets LiveData expressions in the layout update
        // only while this view exists.
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.viewModel = viewModel

        setupAccordions()
        configureToolbar()

        viewModel.updateNeedsMyChartSignIn()
    }

    override fun createScrollContentView(inflater: LayoutInflater, parent: ViewGroup): View {
        binding = AbstractUcMainBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun createCollapsingTopView(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(R.layout.view_telehealth_uc_top, parent, false)
    }

    @Inject
    fun initViewModel(myChartLibrary: MyChartLibrary, ucDataRepository: UCDataRepository) {
        // ViewModelProvider(this) scopes the view model to this fragment, so the same instance can
        // be returned again and the fields below are reassigned on each injection.
        viewModel = ViewModelProvider(this).get(UCTelehealthViewModel::class.java).apply {
            this.myChartLibrary = myChartLibrary
            analytics = this@UCTelehealthFragment.analytics
            fragmentCoordinator = this@UCTelehealthFragment.fragmentCoordinator
            this.ucDataRepository = ucDataRepository
            // Must follow the assignments above: inside apply, fragmentCoordinator and analytics
            // resolve to the view model's own fields, which were just set.
            preScheduleQuestionHandler = UcReasonForVisitPresenter(
                viewModel = this, fragmentCoordinator = fragmentCoordinator, analytics = analytics
            )
            onNotLoggedInAction = { showLoginFragment() }
            onAlreadyLinkedAction = { launchPatientSelect() }
        }
        loginCallback = viewModel::onLoginComplete
    }

    fun launchPatientSelect() {
        val selectPatient = SelectPatientFragment.newInstance(4).apply {
            patientSelectedCallback = { onPatientSelected(it) }
        }
        fragmentCoordinator.transitionForward(selectPatient, SimpleTransition.NAVIGATE_FORWARD)
    }

    fun onPatientSelected(patientId: String) {
        // Handler() posts to the current thread's looper; the pop back runs 200 ms later, while
        // openTestResults below is called before it runs.
        Handler().postDelayed(
            // return to this fragment once the patient is selected
            { fragmentCoordinator.popToFragmentClass(UCTelehealthFragment::class.java) }, 200
        )
        myChartLibrary.openTestResults()
    }

    private fun configureToolbar() {
        collapsingToolbar.setContentScrimColor(
            ContextCompat.getColor(requireContext(), R.color.oh_dark_blue)
        )
        collapsingToolbar.setExpandedTitleMarginStart(requireContext().dpToPxInt(16))
        collapsingToolbar.setExpandedTitleMarginBottom(requireContext().dpToPxInt(24))
        collapsingToolbar.setCollapsedTitleTextAppearance(R.style.OHTitle2_White)
        collapsingToolbar.setExpandedTitleTextAppearance(R.style.OHTitle1_White)
        // The scrim fades over 300 ms whenever the toolbar crosses its collapse threshold.
        collapsingToolbar.scrimAnimationDuration = 300
    }

    private fun setupAccordions() {
        // Accordion changes go to the view model, while a finished open is handled here by
        // scrolling the opened view into sight.
        binding.accordion.onAccordionUpdated = viewModel::onAccordionChanged
        binding.accordion.onAccordionOpenFinished = ::onAccordionOpenFinished

        toolbarHeight = requireContext().dpToPxInt(76)
        // The listener is not attached yet here; setupScrollListener waits for the next layout.
        setupScrollListener()

        viewModel.addRemoteTreatmentsInstruction()
    }

    private fun setupScrollListener() {
        // wait for the first layout before attaching the scroll listener
        view?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                // Removing itself first means the listener is built only once, on the first layout
                // change.
                view.removeOnLayoutChangeListener(this)

                // The stable top inset, such as the status bar height, is added so the offset
                // measures from the top of the window.
                val stableInsetTop = view.rootWindowInsets.stableInsetTop
                // The offset is toolbar height plus top inset minus 2 dp; with a 168 px toolbar, a
                // 72 px inset and 2 dp converting to 6 px it is 234 px.
                scrollView.setOnScrollChangeListener(
                    AccordionGroup.AccordionScrollListener(
                        accordionGroup = binding.accordion,
                        yOffset = toolbar.height + stableInsetTop - requireContext().dpToPxInt(2)
                    )
                )
            }
        })
    }

    private fun onAccordionOpenFinished(@IdRes viewId: Int) {
        // findViewById searches from the binding root, so viewId must name a view inside the
        // scroll content for scrollToView to reach it.
        scrollView.scrollToView(binding.root.findViewById(viewId))
    }

    /**
     * The default ignores the result; initViewModel replaces it with the view model's
     * onLoginComplete, so login outcomes reach the view model only after injection.
     */
    override var loginCallback: (requestFailed: Boolean) -> Unit = { }
}
