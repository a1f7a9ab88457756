/*
 * Holds the visit-type choices for the modes-of-care screen and acts on them. populateModes turns
 * the three enabled flags into a list of Modes, which ModesOfCareAdapter reads through getModes().
 * bindModesLayout fills each row and wires its button to the handler for that mode's type. The
 * in-person and drive-up handlers copy the stored scheduling strings into myChartLibrary and move
 * forward to an appointments screen. Video first opens a telehealth eligibility dialog, whose
 * confirm action does the move. The fragment sets the lateinit dependencies and strings before any
 * of this runs.
 */
package com.melveria.findcare

import android.app.Application
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.melveria.core.MelveRiaAnalytics
import com.melveria.core.api.moh.http.ucvideovisit.OnBackDetails
import com.melveria.core.model.ucvideovisit.ReasonForVisitGroup
import com.melveria.core.util.LocationProvider
import com.melveria.core.util.PresentationUtil
import com.melveria.core.widgets.location.LocationLayout
import com.melveria.core.widgets.location.ModesOfCareLayout
import com.melveria.fragment.navigation.FragmentCoordinator
import com.melveria.guestschedule.appointment.GSAppointmentsFragment
import com.melveria.mychartlibraries.MyChartLibrary
import com.melveria.telehealth.ucvideovisit.UCAppointmentsFragment
import com.melveria.telehealth.ucvideovisit.UCDataRepository
import com.melveria.telehealth.ucvideovisit.UCTelehealthEligibilityFragment
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers

class ModesOfCareViewModel(app: Application) : AndroidViewModel(app), LifecycleObserver {

  /**
   * Decides which click handler bindModesLayout runs for a row.
   */
  enum class Type {
    IN_VIDEO,
    IN_PERSON,
    DRIVE_UP
  }

  /**
   * Set from the fragment's constructor flags and read only when populateModes builds the list, so
   * later changes show only after the next call.
   */
  var videoVisitEnabled:Boolean = false
  var driveUpEnabled:Boolean = false
  var inPersonEnabled:Boolean = false
  lateinit var myChartLibrary: MyChartLibrary

  /**
   * One row of the list; bindModesLayout maps image_id, title, subtitle and button onto the
   * layout's icon, name, address and phone-number fields.
   */
  data class Modes(
      val image_id: Int,
      var title: String,
      var subtitle: String,
      var button: String,
      var type: Type
  )

  /**
   * All of these must be assigned before a row is clicked, or the lateinit access throws.
   */
  lateinit var findCareRepository: FindCareRepository
  lateinit var permissionsUtil: LocationProvider
  lateinit var analytics: MelveRiaAnalytics
  lateinit var fragmentCoordinator: FragmentCoordinator
  lateinit var presentationUtil: PresentationUtil
  lateinit var ucDataRepository: UCDataRepository


  /**
   * Appointment values copied in from the fragment; the in-person and drive-up handlers pass them
   * on to myChartLibrary.
   */
  var addressFacility = ""
  var appointmentTitle = ""
  var physicianId = ""
  var schedulingType = ""
  var startDate = ""
  var endDate = ""
  var visitTypeId = ""
  var departmentId = ""

  private val modesState = MutableLiveData<List<Modes>?>(null)
  private val locationsState = MutableLiveData<List<ReasonForVisitGroup>?>(null)
  private val titleState = MutableLiveData<String>("")
  /**
   * populateModes replaces this list rather than clearing it, so getModes() must be called again
   * to see the current list.
   */
  private var visibleModes = mutableListOf<Modes>()
  private val visibilityState = MutableLiveData<Int>()

  private val badgeCountState = MutableLiveData<Int>()
  private val tag = "ModesOfCareViewModel"


  /**
   * Created with this view model, which it queries for items; the setter is private, so the
   * fragment can only attach it.
   */
  var adapter: ModesOfCareAdapter? = ModesOfCareAdapter(this)
    private set

  private var coroutineContext: CoroutineContext = Dispatchers.IO + Job()

  fun getModes() : MutableList<Modes> {
    return visibleModes
  }

  // Rebuilds the offered visit modes from the enabled scheduling flags
  fun populateModes() {
    val in_video = Modes(
        image_id = R.drawable.img_uc_video,
        title = "Video",
        subtitle = "Same-day video visits are the perfect fit when you have immediate health needs " +
            "and can’t meet face to face with your primary provider. All you need is a computer or mobile phone and an internet connection.",
        button = "Choose Video",
        type = Type.IN_VIDEO

    )

    val in_person = Modes(
        image_id = R.drawable.img_uc_inperson,
        title = "In-Person",
        subtitle = "For everything from flu symptoms to fractures, we give you quick care when you need it most." +
            " Visit any of our convenient Urgent Care locations for expert, in-person care." +
            "",
        button = "Choose In-Person",
        type = Type.IN_PERSON
    )

    val drive_up = Modes(
        image_id = R.drawable.img_uc_driveup,
        title = "Drive-Up",
        subtitle = "Our fully covered drive-up experience allows you to remain in you car while you receive care.",
        button = "Choose Drive-Up",
        type = Type.DRIVE_UP
    )
    // A fresh list on each call avoids doubled rows, and the order is fixed as video, in-person,
    // drive-up. For example, videoVisitEnabled false with the other two true gives two rows:
    // In-Person, then Drive-Up.
    visibleModes = mutableListOf<Modes>()
    if(videoVisitEnabled) visibleModes.add(in_video)
    if(inPersonEnabled) visibleModes.add(in_person)
    if(driveUpEnabled) visibleModes.add(drive_up)
    // Full refresh, since both the list object and its size may have changed.
    adapter?.notifyDataSetChanged()
  }

  fun driveUpModeClicked(modes: Modes){
    // Stores the enum name, here DRIVE_UP, as the visit type.
    myChartLibrary.visitTypeName = modes.type.name
    myChartLibrary.patientId = addressFacility
    myChartLibrary.patientName = appointmentTitle
    myChartLibrary.deepLinkUrl = physicianId
    myChartLibrary.epicUrl = schedulingType
    myChartLibrary.contactNumber = startDate
    myChartLibrary.accessToken = endDate
    myChartLibrary.visitCode = "2175"
    myChartLibrary.deepLinkCode = departmentId
    Log.d(tag, "driveUpModeClicked:Checking the appointmentTitle " +appointmentTitle)
    Log.d(tag, "driveUpModeClicked: Checking the in_person  " + inPersonEnabled)
    Log.d(tag, "driveUpModeClicked: Checking the drive_up  " + driveUpEnabled)
    Log.d(tag, "driveUpModeClicked: Checking the video_visit  " + videoVisitEnabled)
    val appointmentsFragment = UCAppointmentsFragment.FACTORY.newInstance(
        isVideo =false,
        inPerson =false,
        driveUp =true
    )
    // Opens the appointments screen with only driveUp set.
    fragmentCoordinator.transitionForward(appointmentsFragment)
  }

  fun showTelehealthEligibility() {
    val onBackDetails = OnBackDetails(
        SchedulingBack = false,
        FindcareBack = false,
        ModesofCareBack = true,
        FacilityDetailsBack = false,
        TelehealthBack = false
    )
    val eligibilityDialog = UCTelehealthEligibilityFragment(onBackDetails)
    // Routes the dialog's eligible action back to onGuestEligibleClicked.
    eligibilityDialog.eligibleClickAction = ::onGuestEligibleClicked
    fragmentCoordinator.showFragment(eligibilityDialog)
  }

  fun onGuestEligibleClicked(
      view: View,
      dialog: DialogFragment
  ) {
    val appointmentsFragment = UCAppointmentsFragment.FACTORY.newInstance(
        isVideo =true,
        inPerson =false,
        driveUp =false
    )
    // Moves forward to the video appointments screen first, then closes the dialog that triggered
    // it.
    fragmentCoordinator.transitionForward(appointmentsFragment)
    dialog.dismiss()
  }

  fun videoModeClicked(modes: Modes){
    // Unlike the other two handlers, video records only the visit type before the eligibility
    // check.
    myChartLibrary.visitTypeName = modes.type.name
    showTelehealthEligibility()
  }

  fun inPersonModeClicked(modes: Modes){
    Log.d(tag, "inPersonModeClicked:Checking the type of modes " + modes.type.name)
    myChartLibrary.visitTypeName = modes.type.name
    myChartLibrary.patientId = addressFacility
    myChartLibrary.patientName = appointmentTitle
    myChartLibrary.deepLinkUrl = physicianId
    myChartLibrary.epicUrl = schedulingType
    myChartLibrary.contactNumber = startDate
    myChartLibrary.accessToken = endDate
    myChartLibrary.visitCode = "32104"
    myChartLibrary.deepLinkCode = departmentId
    Log.d(tag, "inPersonModeClicked:Checking the appointmentTitle " +appointmentTitle)
    Log.d(tag, "inPersonModeClicked: Checking the in_person  " + inPersonEnabled)
    Log.d(tag, "inPersonModeClicked: Checking the drive_up  " + driveUpEnabled)
    Log.d(tag, "inPersonModeClicked: Checking the video_visit  " + videoVisitEnabled)
    // In-person goes to GSAppointmentsFragment, not to UCAppointmentsFragment as drive-up does.
    val appointmentsFragment = GSAppointmentsFragment.newInstance(
        isVideo =false,
        inPerson =true,
        driveUp =false
    )
    fragmentCoordinator.transitionForward(appointmentsFragment)
  }

  fun bindModesLayout(layout: ModesOfCareLayout, modes: Modes) {
    layout.locationIcon = modes.image_id
    layout.locationName = modes.title
    layout.locationAddress = modes.subtitle
    layout.locationPhoneNumber = modes.button
    // A new listener is set on every bind and captures this row's modes, so a recycled row always
    // acts on the mode it currently shows. The layout's phone-number tap serves as the row's
    // choose button.
    layout.phoneNumberClickedListener = object : LocationLayout.PhoneNumberClickedListener { override fun onPhoneNumberClicked(textView: TextView) {
      // Exactly one of these checks matches, since each mode has a single type.
      if (modes.type == Type.IN_VIDEO) {
        videoModeClicked(modes)
      }
      if (modes.type == Type.IN_PERSON) {
        Log.d(
          tag, "setLocationInfo: check" + inPersonEnabled +driveUpEnabled + videoVisitEnabled
        )
        inPersonModeClicked(modes)
      }
      if (modes.type == Type.DRIVE_UP) {
        driveUpModeClicked(modes)
      }
    } }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  fun onLifecycleOwnerCreated() {
  }

}
