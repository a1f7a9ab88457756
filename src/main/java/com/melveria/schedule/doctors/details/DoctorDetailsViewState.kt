package com.melveria.schedule.doctors.details

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Visibility and loading state of the doctor details screen: the top section, the locations with
 * their appointments, the reviews and areas of focus, and the retry banner after a failed load.
 */
class DoctorDetailsViewState {
    val topVisibility = MutableLiveData(View.GONE)
    val locationVisibility = MutableLiveData(View.GONE)
    val topShimmer = MutableLiveData(true)
    val locationShimmer = MutableLiveData(true)

    private val contentVisibility = MutableLiveData(View.GONE)
    private val loadingVisibility = MutableLiveData(View.VISIBLE)
    private val retryVisibility = MutableLiveData(View.GONE)
    private val scheduleVisibility = MutableLiveData(View.GONE)
    private val areaOfFocusVisibility = MutableLiveData(View.GONE)
    private val reviewVisibility = MutableLiveData(View.GONE)
    private val educationVisibility = MutableLiveData(View.VISIBLE)
    private val schedulingEnabled = MutableLiveData(false)

    private var appointmentsLoaded: Boolean? = null
    private var appointmentsAvailable = false
    private var hasEpicLocations = false

    fun getContentVisibility(): LiveData<Int> = contentVisibility
    fun getLoadingVisibility(): LiveData<Int> = loadingVisibility
    fun getRetryVisibility(): LiveData<Int> = retryVisibility
    fun getScheduleVisibility(): LiveData<Int> = scheduleVisibility
    fun getAreaOfFocusVisibility(): LiveData<Int> = areaOfFocusVisibility
    fun getAreaOfFocusDividerVisibility(): LiveData<Int> = areaOfFocusVisibility
    fun getReviewVisibility(): LiveData<Int> = reviewVisibility
    fun getRatingsDividerVisibility(): LiveData<Int> = reviewVisibility
    fun getEducationVisibility(): LiveData<Int> = educationVisibility
    fun getSchedulingEnabled(): LiveData<Boolean> = schedulingEnabled

    /** Null until the first appointment load has ended; false after a failed one. */
    fun getAppointmentsLoaded(): Boolean? = appointmentsLoaded

    fun setTopVisibility(value: Int) {
        topVisibility.value = value
    }

    fun setLocationVisibility(value: Int) {
        locationVisibility.value = value
    }

    fun setContentVisibility(value: Int) {
        contentVisibility.value = value
    }

    fun setAreaOfFocusVisibility(value: Int) {
        areaOfFocusVisibility.value = value
    }

    fun setRatingVisibility(value: Int) {
        reviewVisibility.value = value
    }

    fun setHasReviews(value: Boolean) {
        reviewVisibility.value = if (value) View.VISIBLE else View.GONE
    }

    fun setSchedulingEnabled(value: Boolean) {
        schedulingEnabled.value = value
    }

    /** The top section stops loading; a failed load shows the retry banner instead of the content. */
    fun setDoctorLoaded(success: Boolean) {
        topShimmer.value = false
        loadingVisibility.value = View.GONE
        topVisibility.value = if (success) View.VISIBLE else View.GONE
        if (!success) retryVisibility.value = View.VISIBLE
    }

    fun setDetailsAvailable(value: Boolean) {
        if (!value) {
            loadingVisibility.value = View.GONE
            topShimmer.value = false
            retryVisibility.value = View.VISIBLE
        }
    }

    fun setHasEpicLocations(value: Boolean) {
        hasEpicLocations = value
        locationVisibility.value = if (value) View.VISIBLE else View.GONE
    }

    /** The location section stops loading; a failed load shows the retry banner. */
    fun setAppointmentsLoaded(success: Boolean) {
        appointmentsLoaded = success
        locationShimmer.value = false
        if (!success) retryVisibility.value = View.VISIBLE
    }

    fun setAppointmentsAvailable(value: Boolean) {
        appointmentsAvailable = value
        refreshSchedules()
    }

    fun showSchedules() {
        appointmentsAvailable = true
        refreshSchedules()
    }

    /** Schedules show while appointments are available and the location section is shown. */
    fun refreshSchedules() {
        scheduleVisibility.value =
            if (appointmentsAvailable && locationVisibility.value == View.VISIBLE) View.VISIBLE else View.GONE
    }

    fun clearError() {
        retryVisibility.value = View.GONE
    }

    /** A reload of the locations shows the location shimmer until setAppointmentsLoaded. */
    fun refreshLocations() {
        appointmentsLoaded = null
        locationShimmer.value = true
    }

    /** Reviews are hidden until the reloaded reviews say whether there are any. */
    fun refreshReviews() {
        reviewVisibility.value = View.GONE
    }
}
