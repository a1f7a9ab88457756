/*
 * Base fragment for an appointment confirmation screen. It inflates a data-bound layout, gets a
 * view model of the subclass-chosen type, fills it with the AppointmentInfo2 from the arguments
 * and shows that appointment's image. The view model calls back through progressListener to swap
 * the back icon and through onOkCallback to close the screen. isToolbarEnabled decides whether the
 * screen draws its own toolbar or drives the shared action bar state. The close-icon choice
 * survives recreation through the saved bundle, and both back and OK copy the phone-error flag
 * into an activity-scoped EnabledViewModel.
 */
package com.melveria.schedulecomponents.appointment

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.melveria.core.MelveRiaAnalytics
import com.melveria.core.databinding.loadImage
import com.melveria.core.fragments.MelveRiaFragment
import com.melveria.core.util.PhoneLinkUtil
import com.melveria.core.util.RatingPrompt
import com.melveria.fragment.navigation.util.BackPressHandler
import com.melveria.schedulecomponents.R
import com.melveria.schedulecomponents.databinding.FragmentAppointmentConfirmationBinding

abstract class AppointmentConfirmFragment<T:AppointmentConfirmViewModel<*,*>> : MelveRiaFragment(), BackPressHandler {
    abstract fun getViewModelClass(): Class<T>
    lateinit var binding: FragmentAppointmentConfirmationBinding
    lateinit var viewModel: T
    lateinit var errorViewModel: EnabledViewModel
    private var showBackAsClose = false
    private var toolbarEnabled = false
    protected var navigationIcon: Int? = null
        private set
    private fun restoreBackAsClose(savedInstanceState: Bundle?) {
        // The "== true" check turns a null bundle into false.
        showBackAsClose = savedInstanceState?.getBoolean(SAVED_INSTANCE_SHOW_BACK_AS_CLOSE, false) == true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAppointmentConfirmationBinding.inflate(
            inflater,container,false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(SAVED_INSTANCE_SHOW_BACK_AS_CLOSE, showBackAsClose)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to this fragment, so each fragment instance gets its own, of
        // the type returned by getViewModelClass.
        viewModel = ViewModelProvider(
            this
        ).get(getViewModelClass())
        // After binding, the argument's appointment info is written into the LiveData; a missing
        // argument throws NullPointerException, so the !! below always finds a value.
        binding.viewModel = viewModel
        (viewModel.appointmentInfo as MutableLiveData<AppointmentInfo2>).value = requireArguments()
            .getParcelable<Parcelable>(ARG_APPOINTMENT_INFO) as AppointmentInfo2? ?: throw NullPointerException("No appointment info provided in arguments")
        // The view model calls these when its progress changes the icon and when OK is pressed.
        viewModel.progressListener = this::onUpdateBackIcon
        viewModel.onOkCallback = this::onOkClicked
        binding.appointmentDetails.headerBinding.pinImageView.apply{
            when(val info = viewModel.appointmentInfo.value!!.imageInfo) {
                is ImageInfo.ResImage ->setImageResource(info.getImageRes())
                is ImageInfo.UrlImage -> {
                    // The same drawable serves as placeholder and as error image.
                    val defaultImage = ContextCompat.getDrawable(fragmentCoordinator.activity, info.getDefaultImageRes())
                    loadImage(this, info.getImageUrl(), defaultImage, defaultImage, true, null, false, true, true)
                }
                else -> Unit
            }
        }
        // Activity scope shares the error flag with other fragments of the same activity.
        errorViewModel = ViewModelProvider(requireActivity()).get(EnabledViewModel::class.java)
        toolbar.visibility = if (isToolbarEnabled) View.VISIBLE else View.GONE
        // showBackAsClose is later read by applyActionBarDefaults to put the close icon back.
        if (savedInstanceState != null) restoreBackAsClose(savedInstanceState)
        with(PhoneLinkUtil) { binding.appointmentDetails.subtitleView.setPhoneOnClick {
            analytics.trackCall(it, MelveRiaAnalytics.ContentType.LINK, null)
        } }
    }

    override fun onBackPressed(): Boolean {
        // Publishes whether the phone error was shown before the screen is left.
        errorViewModel.setEnabled(viewModel.phoneErrorShown)
        // Let the default back handling proceed.
        return false
    }

    override fun getSimpleClassName(): String = "scheduling_appointment_confirm"

    private fun onUpdateBackIcon(backIcon: Int?) {
        // For example, R.drawable.ic_close_blue gives true, while null or the arrow gives false,
        // so only the close icon is restored after recreation.
        showBackAsClose = backIcon != null && backIcon == R.drawable.ic_close_blue
        if (!isToolbarEnabled) {
            // In shared-bar mode null is posted as is; postValue also accepts calls from a
            // background thread.
            actionBarState.backButtonIndicator.postValue(backIcon)
        } else {
            // In toolbar mode a null icon falls back to the blue arrow.
            navigationIcon = backIcon ?: R.drawable.ic_arrow_back_blue
            toolbar.setNavigationIcon(backIcon ?: R.drawable.ic_arrow_back_blue)
        }
    }

    private fun onOkClicked() {
        errorViewModel.setEnabled(viewModel.phoneErrorShown)
        // Posting delays the back press until the current click handling on the main thread has
        // finished.
        view?.post { requireActivity().onBackPressed() }
    }

    override fun applyActionBarDefaults() {
        super.applyActionBarDefaults()
        if (!isToolbarEnabled) {
            actionBarState.title.value = getString(R.string.appointment_confirmed_title)
            actionBarState.visible.value = true
            actionBarState.subtitle.value = null
            actionBarState.elevation.value = 0
            actionBarState.menu.value = null
        } else {
            // Its own toolbar: the app's, above the full-screen host, is hidden
            actionBarState.visibility.value = View.GONE
            toolbar.title = getString(R.string.appointment_confirmed_title)
            navigationIcon = R.drawable.ic_arrow_back_blue
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_blue)
            toolbar.setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }
        }
        // The defaults above reset the icon to the arrow, so a saved close icon is applied again
        // afterwards.
        if (showBackAsClose) {
            onUpdateBackIcon(R.drawable.ic_close_blue)
        }
    }

    override fun resetBottomNavigation() {
        super.resetBottomNavigation()
        if (!isToolbarEnabled) {
            // The bottom navigation is hidden only when the shared action bar is in use.
            bottomNavigationState.visibility.value = View.GONE
        }
    }

    protected fun showAlert() {
        RatingPrompt.maybePromptRating(fragmentCoordinator.activity)
    }

    protected val toolbar: Toolbar
        get() = binding.toolbar as Toolbar

    /**
     * Subclasses override this to choose own-toolbar mode; the default reads toolbarEnabled, which
     * starts false.
     */
    open val isToolbarEnabled: Boolean
        get() = toolbarEnabled

    companion object {
        const val ARG_APPOINTMENT_INFO = "arg_appointment_info"
        const val SAVED_INSTANCE_SHOW_BACK_AS_CLOSE = "saved_instance_show_back_as_x"
    }
}
