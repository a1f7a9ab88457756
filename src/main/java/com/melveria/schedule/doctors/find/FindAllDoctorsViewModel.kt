/*
 * Runs a doctor search screen. The repository result lands in doctorsResponse, and each doctor
 * gets a distance from userLocation. The list then passes through the primary and secondary
 * filters and the sorter into filteredDoctors and sortedDoctors, which the adapter redraws.
 * Filters hold pending values (affiliations, enabled) that the filter UI edits and applied values
 * (locations, applied): applySortingChanges copies pending to applied, and revertChanges copies
 * them back. Callers must set the lateinit repository, coordinator and analytics and call
 * initFilters before searching. Companion binders format each row's distance, appointment, phone
 * number and counts.
 */
package com.melveria.schedule.doctors.find

import android.app.Application
import android.content.Context
import android.location.Location
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.model.LatLng
import com.melveria.core.MelveRiaAnalytics
import com.melveria.core.MelveRiaAnalytics.ScheduleType
import com.melveria.core.api.moh.http.fad.DoctorDetailsRequest
import com.melveria.core.api.moh.http.fad.FindAllDoctorsRequest
import com.melveria.core.api.moh.http.fad.FindAllDoctorsResponse
import com.melveria.core.location.model.MelveRiaCoordinates
import com.melveria.core.location.util.DistanceFormatter
import com.melveria.core.model.fad.Doctor
import com.melveria.core.model.fad.EpicLocation
import com.melveria.core.util.PresentationUtil
import com.melveria.fragment.navigation.FragmentCoordinator
import com.melveria.schedule.LoadingState
import com.melveria.schedule.R
import com.melveria.schedule.ScheduleRepository
import com.melveria.schedule.doctors.DoctorInfo
import com.melveria.schedule.doctors.details.DoctorDetailsFragment
import com.melveria.schedule.doctors.find.filter.AcceptingNewPatientsFilter
import com.melveria.schedule.doctors.find.filter.AffiliationFilter
import com.melveria.schedule.doctors.find.filter.DoctorFilter
import com.melveria.schedule.doctors.find.filter.DoctorSorter
import com.melveria.schedule.doctors.find.filter.DoctorTypeFilter
import com.melveria.schedule.doctors.find.filter.GenderFilter
import com.melveria.schedule.doctors.find.filter.HospitalFilter
import com.melveria.schedule.doctors.find.filter.LanguageFilter
import com.melveria.schedule.doctors.find.filter.OnlineSchedulingFilter
import com.melveria.schedule.doctors.find.filter.SpecialtyFilter
import com.melveria.schedule.doctors.find.filter.ToggleFilter
import com.melveria.schedule.doctors.find.filter.selectLocation
import com.squareup.picasso.Picasso
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FindAllDoctorsViewModel(application: Application) : AndroidViewModel(application) {

	/**
	 * Raw search result, kept so applyFilters can rebuild the doctor list from it.
	 */
	val doctorsResponse = MutableLiveData<FindAllDoctorsResponse>()
	/**
	 * Doctors from the last response, before any filtering; filterDoctors and hasVisibleResults
	 * always start from this list.
	 */
	val doctors = MutableLiveData<List<Doctor>?>()
	val filteredDoctors = MutableLiveData<List<Doctor>?>()
	/**
	 * Filtered list in the committed sort order, produced by applySortingChanges or by the
	 * distance sort in applyFilters.
	 */
	val sortedDoctors = MutableLiveData<List<Doctor>?>()


	/**
	 * These four flags say which sort options the UI may offer. updateFilterState sets them from
	 * the current filtered list.
	 */
	val ratingsEnabled = MutableLiveData<Boolean>()
	val reviewCountEnabled = MutableLiveData<Boolean>()
	val distanceEnabled = MutableLiveData<Boolean>()
	val firstAvailableEnabled = MutableLiveData<Boolean>()

	val adapter = FindAllDoctorsAdapter(this)


	val resultsLabel = MutableLiveData<String?>()
	/**
	 * Sort option chosen in the UI but not yet committed; savedSortingOption holds the committed
	 * one.
	 */
	val sortingStyle = MutableLiveData<SortingOptions?>()
	private val savedSortingOption = MutableLiveData<SortingOptions?>()
	val coordinates = MutableLiveData<MelveRiaCoordinates?>()
	val latLng = MutableLiveData<LatLng?>()
	/**
	 * Chooses which half of the doctor list filterDoctors works on: online-schedulable doctors
	 * when true, the rest otherwise.
	 */
	val hasOnlineDoctors = MutableLiveData<Boolean?>()
	val loadingState = MutableLiveData<LoadingState?>()

	lateinit var context: Context
	lateinit var mScheduleRepository: ScheduleRepository
	lateinit var mFragmentCoordinator: FragmentCoordinator
	lateinit var analytics: MelveRiaAnalytics
	/**
	 * A new Location has latitude and longitude 0.0, so until this is replaced computeDistance
	 * returns -1f for every doctor.
	 */
	var userLocation = Location("")

	/**
	 * Filters run in list order, primary before secondary, with each filter's output feeding the
	 * next; initFilters fills both lists.
	 */
	val secondaryFilters = ArrayList<ToggleFilter>()
	val primaryFilters = ArrayList<DoctorFilter>()

	private val sorter = DoctorSorter()


	init {
		sortedDoctors.value = null
		loadingState.value = LoadingState.DONE
		context = application.applicationContext
	}

	interface OnlineSchedulingListener {
		fun onConfirm()
		fun onCancel()
	}

	/**
	 * Snapshot passed to the static binders so every row picks its location with the same online
	 * flag and sort option.
	 */
	data class LocationBasedData(
		val isOnlineSchedulingOn: Boolean,
		val currentSortingOption: SortingOptions
	)

	enum class SortingOptions(val value: String) {
		ALPHABETICAL("A to Z"),
		DISTANCE("Distance"),
		FIRST_AVAILABLE("First Available Appointment"),
		RATING("Highest Rating"),
		REVIEW_COUNT("Most Reviews");
	}

	/**
	 * Returns -1f when either location is null or has longitude 0.0. Otherwise it parses the
	 * formatted distance text: "1,204.7" becomes "1204.7" and then 1204.7f.
	 */
	private fun computeDistance(location1: Location?, location2: Location?): Float {
		var result = -1f
		if (location1 != null && location2 != null && location1.longitude != 0.0 && location2.longitude != 0.0) {
			var distance = DistanceFormatter.formatDistance(location1, location2)
			try {
				distance = distance.replace(",", "").replace(" ", "")
			} catch (e: Exception) {
			}
			// Commas and spaces are stripped before parsing; text that is still not a plain
			// number such as "2.4" yields -1f.
			result = distance.toFloatOrNull() ?: -1f
		}
		return result
	}

	/**
	 * Runs after a successful load, once distances are set. updateFilterState replaces
	 * filteredDoctors with filterDoctors(), which starts again from doctors, so only sortedDoctors
	 * keeps the distance order set here.
	 */
	private fun applyFilters() {
		doctors.value = doctorsResponse.value?.doctors
		// Set synchronously so that filterDoctors, reached through updateFilterState below, reads
		// the current hasOnlineDoctors value during this same pass.
		hasOnlineDoctors.value = doctors.value?.firstOrNull { it.canScheduleOnline } != null
		filteredDoctors.value = sortDoctors(doctors.value?.toList(), SortingOptions.DISTANCE)
		sortedDoctors.value = filteredDoctors.value // force the first option to be Distance
		updateFilterState()
		adapter.notifyDataSetChanged()
		updateOnlineSchedulingFlag()
	}


	/**
	 * Splits doctors by canScheduleOnline and filters only one half. Example: with 3 online and 2
	 * offline doctors and hasOnlineDoctors true, the filters see the 3 online ones and the 2
	 * offline ones are dropped. A null doctor list gives an empty result.
	 */
	fun filterDoctors(): List<Doctor>? {
		var onlineDoctors: List<Doctor>? = doctors.value
			?.filter { it.canScheduleOnline }
			?: ArrayList()

		var offlineDoctors: List<Doctor>? = doctors.value
			?.filter { !it.canScheduleOnline }
			?: ArrayList()

		if (hasOnlineDoctors.value == true) {

			for (filter in primaryFilters) {
				onlineDoctors = filter.filterDoctors(onlineDoctors.orEmpty())
			}
			for (filter in secondaryFilters) {
				onlineDoctors = filter.filterDoctors(onlineDoctors.orEmpty())
			}
		} else {
			for (filter in primaryFilters) {
				offlineDoctors = filter.filterDoctors(offlineDoctors.orEmpty())
			}
			for (filter in secondaryFilters) {
				offlineDoctors = filter.filterDoctors(offlineDoctors.orEmpty())
			}
		}
		return if (hasOnlineDoctors.value == true)
			onlineDoctors
		else
			offlineDoctors
	}


	/**
	 * Commits pending UI state: the sort option, each primary filter's selections and each
	 * toggle's enabled flag. It then re-sorts filteredDoctors into sortedDoctors and redraws the
	 * adapter.
	 */
	fun applySortingChanges() {
		savedSortingOption.value = sortingStyle.value
		sortedDoctors.value = sortDoctors(filteredDoctors.value, savedSortingOption.value)

		for (filter in primaryFilters) {
			filter.locations.value = filter.affiliations.value
		}

		for (filter in secondaryFilters) {
			filter.applied.value = filter.enabled.value
		}

		adapter.notifyDataSetChanged()
	}

	/**
	 * Looks only at doctors that cannot schedule online, running them through both filter lists.
	 * It is true when at least one remains and the count has not grown past the starting count.
	 */
	fun hasVisibleResults(): Boolean {
		var filteredList = doctors.value?.filter { !it.canScheduleOnline } ?: ArrayList()
		val priorCount = filteredList.size
		for (filter in primaryFilters) {
			filteredList = filter.filterDoctors(filteredList)
		}
		for (filter in secondaryFilters) {
			filteredList = filter.filterDoctors(filteredList)
		}

		return 1 <= filteredList.size && filteredList.size <= priorCount
	}


	/**
	 * Throws if no OnlineSchedulingFilter is present, so initFilters must run first. Returns early
	 * when the applied state already matches. Otherwise updateFilterState runs and then
	 * applySortingChanges, which also commits any other pending filter and sort edits.
	 */
	fun setOnlineSchedulingEnabled(toggleOn: Boolean) {
		val onlineFilter: OnlineSchedulingFilter =
			secondaryFilters.filterIsInstance<OnlineSchedulingFilter>().firstOrNull()
				?: throw NullPointerException("null cannot be cast to non-null type com.melveria.schedule.doctors.find.filter.OnlineSchedulingFilter")

		if (onlineFilter.applied.value == toggleOn)
			return

		onlineFilter.enabled.value = toggleOn
		updateFilterState()
		applySortingChanges()
	}

	/**
	 * Discards pending edits by copying the applied values back. filteredDoctors is reset to the
	 * committed sorted list.
	 */
	fun revertChanges() {
		for (filter in primaryFilters) {
			filter.affiliations.value = filter.locations.value
		}

		for (filter in secondaryFilters) {
			filter.enabled.value = filter.applied.value
		}
		sortingStyle.value = savedSortingOption.value
		filteredDoctors.value = sortedDoctors.value
	}


	/**
	 * The dialog cannot be dismissed by touching outside it or pressing back, so the user must
	 * pick one of the two buttons. Only the confirm button calls onConfirm.
	 */
	fun showFirstAvailableAlert(context: Context, listener: OnlineSchedulingListener?) {
		AlertDialog.Builder(context)
			.setTitle(R.string.first_available_alert_title)
			.setMessage(R.string.first_available_alert_message)
			.setPositiveButton(R.string.turn_off) { _, _ -> listener?.onConfirm() }
			.setNegativeButton(android.R.string.cancel) { dialog, _ ->
				listener?.onCancel()
				dialog.dismiss()
			}
			.setCancelable(false)
			.show()
	}


	/**
	 * Sets both the pending and the committed sort option to DISTANCE, so a later revertChanges
	 * also lands on DISTANCE.
	 */
	fun resetSortingDefaults() {
		ratingsEnabled.value = true
		reviewCountEnabled.value = true

		sortingStyle.value = SortingOptions.DISTANCE
		savedSortingOption.value = SortingOptions.DISTANCE
	}

	fun updateFilterState() {
		// Always work from the most recent set of filter parameters
		filteredDoctors.value = filterDoctors()

		for (filter in primaryFilters) {
			// Throws if filterDoctors returned null. extractValues gives the choices still present
			// in the filtered list. Pending selections shrink to those choices: selected [A, B]
			// with possible [B, C] leaves [B], and a null selection stays null.
			val possibleValues = filter.extractValues(filteredDoctors.value!!)
			val oldValues = filter.affiliations.value
			val intersection = oldValues?.intersect(possibleValues)?.toList()
			filter.specialties.value = possibleValues
			filter.affiliations.value = intersection
		}

		for (filter in secondaryFilters) {
			// A toggle whose condition no doctor meets is switched off in its pending state, so it
			// cannot stay on with nothing to match.
			val hasResults = filter.hasMatches(filteredDoctors.value!!)
			filter.result.value = hasResults
			if (!hasResults && filter.enabled.value == true)
				filter.enabled.value = false
		}

		val showReviewCounts = hasReviewCounts()
		val showRatings = hasRatings()
		val allowLocationSorting = hasLocations()
		val allowSchedulingSorting = hasSchedulingDates()

		reviewCountEnabled.value = showReviewCounts
		ratingsEnabled.value = showRatings
		distanceEnabled.value = allowLocationSorting
		firstAvailableEnabled.value = allowSchedulingSorting

		// The fallbacks run in order and can chain. A RATING, REVIEW_COUNT or FIRST_AVAILABLE
		// choice that is unavailable falls to DISTANCE, and the last check then moves DISTANCE to
		// ALPHABETICAL when no doctor has a location distance.
		if (sortingStyle.value == SortingOptions.RATING && !showRatings) {
			sortingStyle.value = SortingOptions.DISTANCE
		}
		if (sortingStyle.value == SortingOptions.REVIEW_COUNT && !showReviewCounts) {
			sortingStyle.value = SortingOptions.DISTANCE
		}
		if (sortingStyle.value == SortingOptions.FIRST_AVAILABLE && !allowSchedulingSorting) {
			sortingStyle.value = SortingOptions.DISTANCE
		}
		if (sortingStyle.value == SortingOptions.DISTANCE && !allowLocationSorting) {
			sortingStyle.value = SortingOptions.ALPHABETICAL
		}

		// With 12 filtered doctors the label reads "View 12 Results".
		resultsLabel.value = "View " + filteredDoctors.value?.size + " Results"
	}


	/**
	 * Sets LOADING on the main thread, then calls the repository from the caller's dispatcher,
	 * then handles the response on the main thread. Success needs both a null errorMessage and
	 * success true. Any other response sets FAILED and shows the error view.
	 */
	suspend fun findAllDoctors(request: FindAllDoctorsRequest) {
		coroutineScope {
			withContext(Dispatchers.Main) {
				loadingState.value = LoadingState.LOADING
				adapter.notifyDataSetChanged()
			}

			val response = mScheduleRepository.findAllDoctors(request)

			withContext(Dispatchers.Main) {
				if (response.errorMessage == null && response.success) {
					loadingState.value = LoadingState.DONE
					doctorsResponse.value = response
					// The response's doctor list is force-unwrapped, so a successful response
					// without one throws here on the main thread.
					for (d in doctorsResponse.value!!.doctors!!) {
						val location = Location("")
						// A doctor with no MelveRia location keeps a Location whose longitude is
						// 0.0, which makes the check below store an empty distance instead of
						// computing one.
						if (d.locations?.isNotEmpty() == true) {
							// Uses the first location's coordinates; a null latitude or longitude
							// throws here.
							location.latitude = d.locations!![0].coordinates.latitude!!
							location.longitude = d.locations!![0].coordinates.longitude!!
						}

						if (userLocation != null && location.longitude != 0.0)
							// The float becomes text, so 2.4f is stored as "2.4" and the -1f
							// result as "-1.0".
							d.distance = "" + computeDistance(userLocation, location)
						else d.distance = ""
					}
					applyFilters()
				} else {
					loadingState.value = LoadingState.FAILED
					adapter.notifyDataSetChanged()
					mFragmentCoordinator.showErrorView {
						// The error view's retry starts a new coroutine that repeats the same
						// request from the beginning.
						GlobalScope.launch {
							findAllDoctors(request)
						}
					}
				}
			}
			response
		}
	}


	/**
	 * The sorter is told whether online scheduling is pending-on and which option applies, with
	 * DISTANCE as the default. A null sortStyle still returns an empty list instead of a sorted
	 * one.
	 */
	fun sortDoctors(doctors: List<Doctor>?, sortStyle: SortingOptions?): List<Doctor> {
		sorter.acceptingNewPatients = isOnlineSchedulingOn()
		sorter.sortingOption = sortStyle ?: SortingOptions.DISTANCE

		return when (sortStyle) {
			SortingOptions.ALPHABETICAL -> sorter.sortByName(doctors)
			SortingOptions.DISTANCE -> sorter.sortByDistance(doctors)
			SortingOptions.FIRST_AVAILABLE -> sorter.sortByAvailability(doctors)
			SortingOptions.RATING -> sorter.sortByRating(doctors)
			SortingOptions.REVIEW_COUNT -> sorter.sortByRatingCount(doctors)
			null -> ArrayList()
		}
	}


	/**
	 * Counts committed state only: each toggle that is applied, plus each primary filter with at
	 * least one applied selection. Example: online scheduling applied and two languages selected
	 * gives 2.
	 */
	fun countActiveFilters(): Int {
		var count = 0

		for (filter in secondaryFilters) {
			if (filter.applied.value == true) {
				count++
			}
		}

		for (filter in primaryFilters) {
			if (filter.locations.value?.isNotEmpty() == true)
				count++
		}
		return count
	}

	/**
	 * Marks the online filter as having results when sortedDoctors holds any online-schedulable
	 * doctor. Nothing happens if no such filter exists.
	 */
	fun updateOnlineSchedulingFlag() {
		val filter = secondaryFilters
			.filterIsInstance<OnlineSchedulingFilter>()
			.firstOrNull()

		filter?.result?.value = sortedDoctors.value
			?.firstOrNull { it.canScheduleOnline } != null
	}

	/**
	 * Uses the pending sort option and pending online toggle, so rows reflect UI choices before
	 * they are committed.
	 */
	fun getLocationBasedData(): LocationBasedData {
		return LocationBasedData(
			isOnlineSchedulingOn = isOnlineSchedulingOn(),
			currentSortingOption = sortingStyle.value ?: SortingOptions.DISTANCE
		)
	}

	/**
	 * The first call creates six primary and two secondary filters. Later calls clear the existing
	 * instances instead of adding duplicates. The order of the add calls is the order in which
	 * filters are applied.
	 */
	fun initFilters() {
		// Set default sorting parameters
		resetSortingDefaults()

		// Initialize the primary filters
		if (primaryFilters.size == 0) {
			primaryFilters.add(SpecialtyFilter(context))
			primaryFilters.add(DoctorTypeFilter(context))
			primaryFilters.add(GenderFilter(context))
			primaryFilters.add(LanguageFilter(context))
			primaryFilters.add(HospitalFilter(context))
			primaryFilters.add(AffiliationFilter(context))
		} else {
			for (f in primaryFilters) {
				f.clear()
			}
		}

		// Initialize the secondary filters
		if (secondaryFilters.size == 0) {
			secondaryFilters.add(OnlineSchedulingFilter(context))
			secondaryFilters.add(AcceptingNewPatientsFilter(context))
		} else {
			for (f in secondaryFilters) {
				f.clear()
			}
		}
	}


	/**
	 * Reads the pending enabled flag, not applied; false when no online filter exists.
	 */
	fun isOnlineSchedulingOn() =
		secondaryFilters.filterIsInstance<OnlineSchedulingFilter>()
			.firstOrNull()?.enabled?.value == true


	fun hasLocations(): Boolean {
		filteredDoctors.value?.let { docs ->
			for (doc in docs) {
				// Only the first MelveRia location is checked, so a doctor whose first location
				// lacks a distance does not enable distance sorting.
				if (doc.locations?.isNotEmpty() == true && doc.locations?.get(0)?.distance?.isNotEmpty() == true)
					return true
			}
		}
		return false
	}

	fun hasSchedulingDates(): Boolean {
		// True when any filtered doctor has at least one first-available appointment; false for a
		// null list.
		return filteredDoctors.value?.any { it.firstAvailableAppointments?.isNotEmpty() == true } == true
	}

	fun hasRatings(): Boolean {
		return true
	}

	fun hasReviewCounts(): Boolean {
		return true
	}

	/**
	 * Returns the applied selections, or an empty list when none are stored.
	 */
	private fun DoctorFilter.selectedValues(): List<String> {
		return locations.value ?: emptyList()
	}

	// Reads the saved sort option and the applied filter selections
	fun readFilterValues() {
		val sort = savedSortingOption.value
		val sortName = sort?.value
		var specialtyVals = emptyList<String>()
		var doctorTypeVals = emptyList<String>()
		var genderVals = emptyList<String>()
		var languageVals = emptyList<String>()
		var hospitalVals = emptyList<String>()
		var affiliationVals = emptyList<String>()
		var onlineSchedulingOn = false
		var acceptingNewPatientsOn = false

		for (filter in primaryFilters) {
			when (filter) {
				is GenderFilter -> genderVals = filter.selectedValues()
				is LanguageFilter -> languageVals = filter.selectedValues()
				is SpecialtyFilter -> specialtyVals = filter.selectedValues()
				is DoctorTypeFilter -> doctorTypeVals = filter.selectedValues()
				is HospitalFilter -> hospitalVals = filter.selectedValues()
				is AffiliationFilter -> affiliationVals = filter.selectedValues()
			}
		}

		for (filter in secondaryFilters) {
			when (filter) {
				is OnlineSchedulingFilter -> filter.applied.value?.let { onlineSchedulingOn = it }
				is AcceptingNewPatientsFilter -> filter.applied.value?.let { acceptingNewPatientsOn = it }
			}
		}
	}


	fun onScheduleClicked(view: View, doctor: Doctor) {
		// Throws if physicianId is null. The request carries the current coordinates and latLng,
		// which may be null.
		val requestData = DoctorDetailsRequest(
			doctor.physicianId!!,
			coordinates.value,
			latLng.value
		)

		val doctorInfo = DoctorInfo(
			doctor.fullName ?: "",
			doctor.overallRating?.rating ?: "",
			doctor.specialty ?: emptyList(),
			doctor.acceptingNewPatients,
			doctor.photoUrl,
			doctor.canScheduleOnline,
			(doctor.locations?.size ?: 0) > 0
		)

		mFragmentCoordinator.showFragment(DoctorDetailsFragment.newInstance(requestData, doctorInfo))

		// Analytics are sent only for doctors who can schedule online. defaultFlow depends on
		// whether specialityIds contains either of two fixed ids.
		if (doctor.canScheduleOnline) {

			val categories = doctor.specialityIds
			val isOBGYN = categories != null
				&& (categories.contains("271") || categories.contains("389"))

			if (isOBGYN) {
				MelveRiaAnalytics.defaultFlow = ScheduleType.ObgynSchedule
			} else {
				MelveRiaAnalytics.defaultFlow = ScheduleType.FindDoctorSchedule
			}

			analytics.trackScheduleOnline("schedule_button",
				ScheduleType.FindDoctorSchedule,
				doctor.fullName ?: "",
				doctor.physicianId,
				doctor.locations?.firstOrNull()?.phoneNumber,
				doctor.specialty)
		}
	}

	/**
	 * Resets pending selections and toggles and the pending sort. Nothing is committed until
	 * applySortingChanges.
	 */
	fun clearFilters() {
		for (filter in primaryFilters) {
			filter.affiliations.value = ArrayList()
		}
		for (filter in secondaryFilters) {
			filter.enabled.value = false
		}
		sortingStyle.value = SortingOptions.DISTANCE
		updateFilterState()
	}


	/**
	 * hasOnlineDoctors goes back to true, so the next filterDoctors run before a new load works on
	 * the online half.
	 */
	fun clearResults() {
		doctors.value = null
		filteredDoctors.value = null
		sortedDoctors.value = null
		hasOnlineDoctors.value = true

		adapter.notifyDataSetChanged()

		for (filter in primaryFilters) {
			filter.clear()
		}
		for (filter in secondaryFilters) {
			filter.clear()
		}
	}


	/**
	 * Based on committed filters only; 3 active filters fills the count into menu_filter_count.
	 */
	fun getFilterLabel(context: Context): String {
		val filterCount = countActiveFilters()
		return if (filterCount > 0) {
			context.getString(R.string.menu_filter_count, filterCount)

		} else context.getString(R.string.menu_filter)
	}


	companion object {

		private fun formatDistance(context: Context, doctor: Doctor, locationBasedData: LocationBasedData): String {

			// Picks the doctor's location with the same rule the list sort uses, then uses that
			// location's distance. When none is found it falls back to the doctor-level distance
			// set in findAllDoctors.
			val location = doctor.selectLocation(
				locationBasedData.isOnlineSchedulingOn,
				locationBasedData.currentSortingOption
			)

			val distance = location?.distance ?: doctor.distance

			// "-1.0" is the string form of the -1f sentinel from computeDistance and "" is what
			// findAllDoctors stores without a location, so doctors without a computable distance
			// show the empty-miles text.
			val text = if (!distance.isNullOrEmpty() && distance != "-1.0") {
				String.format(context.getString(R.string.find_all_docs_miles), distance)
			} else context.getString(R.string.find_all_docs_empty_miles)

			// A value such as ".5 mi" becomes "0.5 mi".
			return if (text.startsWith("."))
				"0$text"
			else text
		}


		@JvmStatic
		fun bindDistance(textView: TextView, doctor: Doctor?, locationBasedData: LocationBasedData) {

			var distance = ""
			val locations = doctor?.locations

			// A null location list hides the view. An empty list keeps the empty distance, and its
			// visibility comes from stringVisibility.
			if (locations == null) {
				textView.text = ""
				textView.visibility = View.GONE
				return
			}

			if (doctor != null && locations.size in 1..Int.MAX_VALUE) {
				distance = formatDistance(textView.context, doctor, locationBasedData)
			}

			textView.text = distance
			textView.visibility = PresentationUtil.stringVisibility(distance)
		}

		@JvmStatic
		fun loadImage(imageView: ImageView, url: String?) {
			Picasso
				.get()
				.load(url)
				.fit()
				.centerCrop(48)
				.error(R.drawable.img_doctor_placeholder)
				.noFade()
				.placeholder(R.drawable.img_doctor_placeholder)
				.into(imageView)
		}

		/**
		 * Shows the view only for a non-null doctor whose acceptingNewPatients is true.
		 */
		@JvmStatic
		fun bindOnlineVisibility(view: TextView, doctor: Doctor?) {
			if (doctor != null && doctor.acceptingNewPatients)
				view.visibility = View.VISIBLE
			else view.visibility = View.GONE
		}

		/**
		 * Changes the text only when the selected location is an EpicLocation with a first
		 * appointment and both the date and its first time are valid. Otherwise the view keeps
		 * whatever text it had.
		 */
		@JvmStatic
		fun bindAppointmentDate(view: TextView, doctor: Doctor?, locationBasedData: LocationBasedData) {

			val location = doctor?.selectLocation(
				locationBasedData.isOnlineSchedulingOn,
				locationBasedData.currentSortingOption
			)

			(location as? EpicLocation)?.firstAvailableAppointment?.let { date ->

				val dateValid = PresentationUtil.isValidDate(date.date, "yyyy-MM-dd")
				// Only the first time slot is used; no slots gives "", which fails the time check.
				val time = date.times.firstOrNull()?.time ?: ""
				val timeValid = PresentationUtil.isValidDate(time, "HH:mm:ss")

				if (dateValid && timeValid) {
					// Time is placed before the date so that the combined string matches the
					// "HH:mm:ss yyyy-MM-dd" input pattern.
					val displayDate = PresentationUtil.formatDateString(time + " " + date.date,
						"h:mm aa EEEE, MMM. d", "HH:mm:ss yyyy-MM-dd", true)
					view.text = displayDate
				}
			}
		}


		/**
		 * Visible only when online scheduling is pending-on, the doctor has first-available
		 * appointments and the selected location is an EpicLocation with one.
		 */
		@JvmStatic
		fun bindFirstAvailableVisibility(view: LinearLayout, doctor: Doctor?, locationBasedData: LocationBasedData) {

			val location = doctor?.selectLocation(
				locationBasedData.isOnlineSchedulingOn,
				locationBasedData.currentSortingOption
			)

			val hasEpicLocation = (location as? EpicLocation)?.firstAvailableAppointment != null

			if (locationBasedData.isOnlineSchedulingOn && doctor?.firstAvailableAppointments?.isNotEmpty() == true && hasEpicLocation) {
				view.visibility = View.VISIBLE
			} else view.visibility = View.GONE
		}

		/**
		 * Tries the selected location's number first. If formatting that yields "", it falls back
		 * to the first listed location.
		 */
		@JvmStatic
		fun bindPhoneNumber(view: TextView, doctor: Doctor?, locationBasedData: LocationBasedData) {

			val locations = doctor?.locations

			var formattedNumber = ""

			if (doctor != null && locations != null && locations.size in 1..Int.MAX_VALUE) {
				val location = doctor.selectLocation(locationBasedData.isOnlineSchedulingOn, locationBasedData.currentSortingOption)
				formattedNumber = PresentationUtil.formatPhoneNumber(location?.phoneNumber)
			}

			if (formattedNumber == "" && doctor != null) {
				val list = doctor.locations

				if (list != null && list.isNotEmpty()) {
					formattedNumber = PresentationUtil.formatPhoneNumber(list[0].phoneNumber)
				}
			}

			view.text = formattedNumber
			view.visibility = PresentationUtil.stringVisibility(formattedNumber)
		}

		/**
		 * Counts of 0 or below produce empty text; visibility is decided separately from the count
		 * by nonNegativeVisibility.
		 */
		@JvmStatic
		fun bindCount(textView: TextView, count: Int) {
			val countStr = if (count in 1..Int.MAX_VALUE) "" + count else ""
			textView.text = countStr
			textView.visibility = PresentationUtil.nonNegativeVisibility(count)
		}
	}
}
