/*
 * Runs a patient information form for booking an appointment, then turns it into a review screen
 * once a logged-in patient is known. Subclasses supply the view model class, the appointment and
 * the confirmation payload. onViewCreated binds the appointment, wires the listeners and waits for
 * the first layout to set the title. The next button opens login, and the login result either goes
 * home, reviews the only patient or opens patient selection, whose callback stores the chosen id.
 * The submit button validates the inputs, then scrolls to the topmost invalid view or submits with
 * the patient's full name; viewModel.patientName decides which inputs count.
 */
package com.melveria.schedulecomponents.appointment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.melveria.core.MelveRiaAnalytics
import com.melveria.core.dagger.ComponentManager
import com.melveria.core.databinding.loadImage
import com.melveria.core.model.schedule.PatientInfo
import com.melveria.core.util.PhoneLinkUtil.setPhoneOnClick
import com.melveria.core.util.VibrationUtil
import com.melveria.core.widgets.input.MelveRiaSSNTextInputLayout
import com.melveria.core.widgets.input.Validatable
import com.melveria.login.fragment.LoginFragment
import com.melveria.login.fragment.LoginLauncherFragment
import com.melveria.mychartcomponents.patient.SelectPatientFragment
import com.melveria.schedulecomponents.R
import com.melveria.schedulecomponents.databinding.FragmentPatientInfoBinding

/**
 * Generic over the appointment type C, the confirmation payload S and a view model VM built over
 * both; VM's class must be given through viewModelClass because ViewModelProvider creates it in
 * onViewCreated.
 */
abstract class PatientInfoFragment<C : AppointmentInfo2, S, VM : BaseAppointmentViewModel<C,S>> : LoginLauncherFragment() {

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentPatientInfoBinding

    /**
     * Fragment-scoped and set in onViewCreated; once its patientName is non-empty, validation and
     * getPatientInfo switch to the selected-patient path.
     */
    lateinit var viewModel: VM

    /**
     * Obtained from the activity's ViewModelProvider, so it is shared with the activity and other
     * fragments in it.
     */
    lateinit var activityViewModel: EnabledViewModel

    private var loginFragment: LoginFragment? = null

    /**
     * Becomes true on the first checkDobInput call; after that, finishing SSN entry and gender
     * selections no longer move focus.
     */
    private var dobPrompted: Boolean = false

    /**
     * When true the fragment shows its own toolbar and hides the app bar; when false the app bar
     * carries the title.
     */
    open val isWithLogin: Boolean = false

    private val loginStatus: MutableLiveData<Boolean> = MutableLiveData(true)

    private var onCompleteAction: () -> Unit = {}

    abstract val viewModelClass: Class<VM>

    abstract val appointment: C

    abstract val confirmationData: S

    /**
     * A getter is used because loginResultListener is declared further down; initialising from it
     * here would read it before its own initialiser has run.
     */
    override val loginCallback: (Boolean) -> Unit
        get() = loginResultListener

    private val logTag = "PatientInfoFragment"

    /**
     * Id of the patient chosen on the select patient screen
     */
    private var patientNameSelected : String = ""

    /**
     * Mutable so showReviewLayout can switch it to the review title before onLayoutFinished
     * applies it again.
     */
    @StringRes
    open var titleRes: Int = R.string.patient_info_title

    private fun confirmAppointment() {
        Log.d(logTag, "confirmAppointment: check" )
        // patientName is built from getPatientInfo, so in review mode the name comes from the
        // bound patient info rather than the form.
        viewModel.submit(confirmationData, appointment, patientName)
    }

    private fun getToolBar(): Toolbar{
        // footerDivider is cast to Toolbar; the cast throws if the bound view is of another type.
        return binding.footerDivider as Toolbar
    }

    /**
     * When the flag is true only the reason-for-visit input is validated, else all seven inputs;
     * validateAll's result is null when nothing is invalid, and this then returns null.
     */
    private fun getInvalidViewTop(iswithLogin: Boolean): Int? {

        val invalidView = if (iswithLogin){
            viewModel.validateAll(binding.reasonForVisitInput)
        } else {
            viewModel.validateAll(
                binding.nameInput,
                binding.ssnInput,
                binding.dobInput,
                binding.genderInput,
                binding.addressInput,
                binding.contactInfoInput,
                binding.reasonForVisitInput
            )
        }
        return invalidView?.let {
            val rect = Rect()
            it.getDrawingRect(rect)
            // Turns the view's own coordinates into scroll view coordinates; an input whose rect
            // top is 0 but which sits 640px down the content yields 640, the value smoothScrollTo
            // needs.
            binding.scrollView.offsetDescendantRectToMyCoords(it, rect)
            rect.top
        }
    }

    private fun focusAddressInput() {
        binding.addressInput.addressInput.requestFocus()
        // Focus comes first so the keyboard opens for the address field.
        presentationUtil.toggleKeyboard()
    }

    /**
     * Acts once: on the first call an empty date of birth opens the date picker by clicking its
     * field, a filled one moves on to the next invalid field; later calls only keep dobPrompted
     * true.
     */
    private fun checkDobInput() {
        if (binding.dobInput.input.value.isEmpty() && dobPrompted.not()) {
            binding.dobInput.input.textInputEditText.callOnClick()
        } else if (dobPrompted.not()) {
            focusNextInvalidField()
        }
        dobPrompted = true
    }

    private fun focusNextInvalidField() {
        // Gender is only pursued when the view model says it is validated and no value is
        // selected; otherwise focus goes to the address.
        if (viewModel.shouldValidate(binding.genderInput) &&
            binding.genderInput.getSelectedValue() == null) {
            binding.scrollView.smoothScrollTo(0, binding.genderInput.top)
            // Posted so the spinner opens on a later pass of the main thread instead of inside the
            // current call.
            view?.post(::openGenderSpinner)
        } else {
            binding.scrollView.smoothScrollTo(0, binding.addressInput.top)
            focusAddressInput()
        }
    }

    private fun openGenderSpinner() {
        binding.genderInput.genderSpinner.performClick()
    }

    /**
     * Hides the form and shows the appointment for review with the selected patient
     */
    private fun showReviewLayout()
    {
        // Forces the appointment details binding to rebind before the form is hidden.
        binding.appointmentDetails.invalidateAll()
        titleRes = R.string.review_and_confirm
        // Applies the review title set just above.
        onLayoutFinished()
        binding.subtitleText.visibility = View.GONE
        binding.titleText.visibility = View.GONE
        binding.nextButton.visibility = View.GONE
        binding.divider.visibility = View.GONE
        // The reason-for-visit input stays visible, matching getInvalidViewTop, which validates
        // only that field once patientName is set.
        binding.nameInput.visibility = View.GONE
        binding.ssnInput.visibility = View.GONE
        binding.dobInput.visibility = View.GONE
        binding.genderInput.visibility = View.GONE
        binding.addressInput.visibility = View.GONE
        binding.contactInfoInput.visibility = View.GONE

        /**
         * Use the selected patient id, falling back to the current patient's id
         */
        var  patientNameSet = if (patientNameSelected.isNullOrEmpty()) myChartLibrary.currentPatient.accountId else patientNameSelected

        // From here on validateAndSubmit checks only the reason for visit and getPatientInfo reads
        // names from the bound info.
        viewModel.patientName = patientNameSet
        // apply changes the appointment object itself: its confirmationCode takes the found
        // patient's name, which getPatientInfo later splits.
        binding.patientInfo = appointment.apply {
           confirmationCode = myChartLibrary.findPatientById(patientNameSet).name
        }
    }

    /**
     * Receives the patient id chosen on the select patient screen
     */
    private fun onPatientSelected(patientId: String) {
        Log.d(logTag, "onPatientSelected: in Schedule Fragment")
        // Only stores the id; onViewCreated shows the review layout when this fragment's view is
        // created again.
        patientNameSelected = patientId
    }

    fun selectPatientFromSearch(patientId: String){
        // Skips repeated ids so the review layout is not rebuilt; an empty id clears the selection
        // without showing it.
        if (patientNameSelected == patientId) return
        patientNameSelected = patientId
        if (patientId.isNotEmpty()) {
            showReviewLayout()
        }
    }

    override fun showLoginFragment() {
        // The login fragment reports back through loginCallback, that is loginResultListener.
        LoginFragment.showBiometricPromo(
            isLoginEnabled, appointment.visitType
        ).also {
            it.callback = loginCallback
            loginFragment = it
            fragmentCoordinator.showFragment(loginFragment)
        }
    }

    private fun onLoginOptionsItemClicked(): Boolean {
        Log.d(logTag, "onLoginOptionsItemClicked: in PatientInfor Fragment")
        showLoginFragment()
        // The click listener in setupListeners discards this value.
        return true
    }

    /**
     * Called once the view's first layout pass has finished: the title and details are set then
     */
    open fun onFirstLayout() = onLayoutFinished()

    /**
     * true leads to navigateHome; false reviews directly when the library holds one patient, using
     * currentPatient's account id since no selection was made; with two or more patients the
     * selection screen opens.
     */
    private val loginResultListener:(loginComplete:Boolean) -> Unit = { loginOrSkip ->

        if (loginOrSkip) {
            navigateHome()
        } else {
            Log.d(logTag, "successful login")
            if (myChartLibrary.patients.size == 1){
                showReviewLayout()
            }else{
                launchPatientSelect()
            }
        }
    }

    fun navigateHome() {
        // The back stack is cleared first so the home deep link opens from the root.
        fragmentCoordinator.popToRoot()
        fragmentCoordinator.deepLink("home")
    }

    fun launchPatientSelect(){
        Log.d(logTag, "launchPatientSelect: in Schedule Fragment")
        val patientSelectFragment = SelectPatientFragment.newInstance(5, appointment.visitType)
        // The selection only stores the id here; the review layout follows when this view is
        // recreated.
        patientSelectFragment.patientSelectedCallback = this::onPatientSelected
        fragmentCoordinator.transitionForward(patientSelectFragment)
    }

    /**
     * Subclass hook, called from scrollToInvalidView with viewModel.invalidTypes; the default does
     * nothing.
     */
    open fun onInvalidInputs(invalidInputs: List<Class<out Validatable>>) = Unit

    @SuppressLint("ClickableViewAccessibility")
    private fun setupGestureDetector() {
        // The detector is created but not attached to any view
        val gestureDetector =
            GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                // Every handler hides the keyboard; scroll and fling also move focus to
                // formLayout, and each returns the base listener's result.
                override fun onScroll(
                    e1: MotionEvent,
                    e2: MotionEvent,
                    distanceX: Float,
                    distanceY: Float
                ): Boolean {
                    presentationUtil.hideKeyboard()
                    binding.formLayout.requestFocus()
                    return super.onScroll(e1, e2, distanceX, distanceY)
                }

                override fun onFling(
                    e1: MotionEvent,
                    e2: MotionEvent,
                    velocityX: Float,
                    velocityY: Float
                ): Boolean {
                    presentationUtil.hideKeyboard()
                    binding.formLayout.requestFocus()
                    return super.onFling(e1, e2, velocityX, velocityY)
                }

                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    presentationUtil.hideKeyboard()
                    return super.onSingleTapUp(e)
                }
            })
    }

    private fun setupListeners() {
        // Next starts the login flow rather than validating the form.
        binding.nextButton.setOnClickListener { onLoginOptionsItemClicked() }
        binding.ssnInput.presentationUtil = presentationUtil
        // Finishing SSN entry leads into the one-time date-of-birth step.
        binding.ssnInput.onInputFinished = object : MelveRiaSSNTextInputLayout.InputFinishedListener { override fun onInputFinished() = onDobInputFinished() }
        binding.dobInput.onDateTextSetListener = PatientInfoFragmentListener(this@PatientInfoFragment)
        binding.genderInput.genderSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                // the first selection comes from the spinner's initial setup
                private var initialSelectionSkipped: Boolean = false
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Any selection clears the gender error, including the initial one.
                    binding.genderInput.setError(false)
                    // The first callback only sets the flag; later picks move focus to the address
                    // while dobPrompted is still false, and once the date-of-birth step has run
                    // they leave focus alone.
                    if (initialSelectionSkipped && dobPrompted.not()) {
                        focusAddressInput()
                    } else {
                        initialSelectionSkipped = true
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) = Unit
            }
        binding.submitButton.setOnClickListener(::onContinueClick)
        // Tapping a phone number in the subtitle records the call in analytics.
        binding.appointmentDetails.subtitleView.setPhoneOnClick { phoneNumber ->
            analytics.trackCall(phoneNumber, MelveRiaAnalytics.ContentType.LINK, null)
        }
    }

    private fun onDobInputFinished() {
        checkDobInput()
    }

    private fun onContinueClick(view: View) {
        // Tracked before validation, so the event is logged even when the form turns out to be
        // invalid.
        analytics.trackAppointmentConfirmation(MelveRiaAnalytics.ContentType.BUTTON, binding.submitButton.text.toString(), null)
        validateAndSubmit()
    }


    private fun scrollToInvalidView(top: Int?) {
        // Nothing happens for a null top; otherwise it scrolls, gives a short vibration and
        // reports the invalid input types.
        top?.run {
            binding.scrollView.smoothScrollTo(0, top)
            VibrationUtil.vibrate(context, 100)
            onInvalidInputs(viewModel.invalidTypes)
        }

    }

    private fun validateAndSubmit() {
        // true once a patient name is set, which limits validation to the reason for visit.
        val highestInvalidViewPosition = getInvalidViewTop(viewModel.patientName.isNotEmpty())
        // Any invalid view, including one at the very top of the scroll content, blocks the submit.
        if (highestInvalidViewPosition != null) {
            // Posted so scrolling runs after the current click is handled.
            view?.post { scrollToInvalidView(highestInvalidViewPosition) }
        } else {
            confirmAppointment()
        }
    }

    /**
     * Joins with single spaces and leaves out a blank middle name: First, blank, Last gives "First
     * Last"; with Mid it gives "First Mid Last".
     */
    protected open val patientName: String
        get() {
            val info = getPatientInfo()
            return if (info.middleName.isBlank()) {
                info.firstName + " " + info.lastName
            } else {
                info.firstName + " " + info.middleName + " " + info.lastName
            }
        }

    /**
     * When a patient is selected, first and last name come from the bound patient info,
     * else the values are read from the form inputs.
     */
    protected fun getPatientInfo(genderOverride: String? = null): PatientInfo {
        // For a selected patient only the name fields are filled and every other field is
        // empty.
        if(viewModel.patientName.isNotEmpty()){
            var arrString = myChartLibrary.currentPatient.name.split(" ")
            // The bound name is split on single spaces; the first word is used as the first name,
            // the last word as the last name and any words between as the middle name.
            var nameParts = binding.patientInfo!!.confirmationCode.split(" ") //1st is firstname, last is last name
            // The nine fields after the names are passed as empty strings.
            return PatientInfo(
                nameParts.first(),
                nameParts.drop(1).dropLast(1).joinToString(" "),
                if (nameParts.size > 1) nameParts.last() else "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                ""
            )
        }else
        {
            // Nullable input values fall back to an empty string; a non-null genderOverride is
            // used instead of the spinner's value.
            return PatientInfo(
                binding.nameInput.firstName ?: "",
                binding.nameInput.middleName ?: "",
                binding.nameInput.lastName ?: "",
                binding.contactInfoInput.phoneNumber ?: "",
                binding.addressInput.address,
                binding.addressInput.city,
                binding.addressInput.stateCode ?: "",
                binding.addressInput.zipcode,
                binding.dobInput.getSelectedDate(),
                binding.contactInfoInput.email ?: "",
                binding.ssnInput.getFormattedValue(),
                genderOverride ?: (binding.genderInput.getSelectedValue() ?: "")
            )
        }
    }

    /**
     * Without login the app bar gets the title; with login the fragment's own toolbar gets the
     * title, a back icon and a handler that passes back presses to the coordinator.
     */
    open fun onLayoutFinished() {
        if (!isWithLogin){
            actionBarState.title.value = getString(titleRes)
        } else {
            getToolBar().title = getString(titleRes)
            getToolBar().setNavigationIcon(R.drawable.ic_arrow_back_blue)
            getToolBar().setNavigationOnClickListener { fragmentCoordinator.handleBackPress() }
        }

    }

    /**
     * With login the app bar is left as it is, since applyActionBarDefaults already hid it.
     */
    open fun updateToolbarVisibility() {
        if (!isWithLogin) {
            actionBarState.visibility.value = View.GONE
        }
    }

    override fun applyActionBarDefaults() {
        super.applyActionBarDefaults()
        // With login it has its own toolbar: the app's, above the full-screen host, is hidden;
        // without, the app's bar names the form, goes back from it and keeps no menu of the screen beneath
        if (isWithLogin) {
            actionBarState.visibility.value = View.GONE
        } else {
            actionBarState.title.value = getString(titleRes)
            actionBarState.showBackButton.value = true
            actionBarState.menu.value = null
        }
    }

    open val screenName: String
        get() = "scheduling_patient_information_form"

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Not attached to the container here; the fragment framework adds the returned root
        // itself.
        binding = FragmentPatientInfoBinding.inflate(inflater, container, false)

        // Lets LiveData in the layout follow the view's lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is first created here, so code reading viewModel before onViewCreated
        // fails.
        viewModel = ViewModelProvider(this).get(viewModelClass)
        binding.viewModel = viewModel

        activityViewModel = ViewModelProvider(requireActivity()).get(EnabledViewModel::class.java)

        binding.patientInfo = appointment
        // A resource image is set directly; for a URL image the default drawable from
        // getDefaultImageRes fills both drawable arguments of loadImage.
        when (val image = appointment.imageInfo) {
            is ImageInfo.ResImage -> {
                binding.appointmentDetails.headerBinding.pinImageView.setImageResource(image.getImageRes())
            }
            is ImageInfo.UrlImage -> {
                val imageView = binding.appointmentDetails.headerBinding.pinImageView
                val drawable =
                    ContextCompat.getDrawable(
                        fragmentCoordinator.activity,
                        image.getDefaultImageRes()
                    )
                loadImage(
                    imageView,
                    image.getImageUrl(),
                    drawable,
                    drawable,
                    true,
                    null,
                    false,
                    true,
                    true
                )
            }
            null -> Unit
        }
        binding.contactInfoInput.setFilter(appointment.visitType)
        //Hide the sub texts that don't apply to the visit type
        Log.d(logTag, "onViewCreated: checking mode${appointment.visitType}")
        // "IN_VIDEO" keeps only the email sub text, "DRIVE_UP" and "IN_PERSON" keep only the phone
        // one, and any other type hides both.
        when(appointment.visitType){
            "IN_VIDEO" -> {
                binding.contactInfoInput.phoneSubText.visibility = View.GONE
            }
            "DRIVE_UP", "IN_PERSON" -> {
                binding.contactInfoInput.emailSubText.visibility = View.GONE
            }
            else->{
                binding.contactInfoInput.emailSubText.visibility = View.GONE
                binding.contactInfoInput.phoneSubText.visibility = View.GONE
            }
        }

        // These layout flags are fixed to a logged-in, existing-patient state.
        binding.loggedIn = true
        binding.newPatient = false

        // The fragment's own toolbar is shown only in login mode.
        getToolBar().visibility = if (!isWithLogin) View.GONE else View.VISIBLE

        setupListeners()
        setupGestureDetector()

        // one-shot listener to get the fragment layout finished callback
        view.addOnLayoutChangeListener(object: View.OnLayoutChangeListener{
            override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                // Removed before calling onFirstLayout so later layout changes, such as those
                // caused by setting the title, do not run it again.
                view.removeOnLayoutChangeListener(this)
                onFirstLayout()
            }
        })

        binding.appointmentDetails.visitImageView.setImageDrawable(
            ContextCompat.getDrawable(fragmentCoordinator.activity, R.drawable.img_uc_driveup)
        )
        /**
         * A patient may have been selected before the view was recreated
         */
        if(patientNameSelected.isNotEmpty()){
                // patientNameSelected lives on the fragment instance, so a selection made while
                // the view was gone is reviewed as soon as the view is rebuilt.
                showReviewLayout()
            }
    }
}
