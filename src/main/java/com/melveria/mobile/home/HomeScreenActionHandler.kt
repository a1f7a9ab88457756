/*
 * Chooses the content of the home screen's telehealth card from a list of future appointments, and
 * handles the card's clicks. Each getter first asks hasActiveItems whether any appointment is
 * telehealth. If none is, the getter reads the Overview state. Otherwise resolveCardState picks
 * StartVideo or PrepareVideo from the check-in status of the earliest telehealth appointment.
 * Every call builds a fresh HomeCardState and returns one resource id from it, so the getters
 * agree as long as they are given the same list.
 */
package com.melveria.mobile.home

import android.app.Application
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.melveria.core.MelveRiaAnalytics
import com.melveria.core.api.moh.http.mychart.ECheckInStatus
import com.melveria.core.api.moh.http.mychart.FutureAppointment
import com.melveria.core.fragments.VideoFragment
import com.melveria.core.util.PresentationUtil
import com.melveria.core.util.startActivityIfResolvable
import com.melveria.fragment.navigation.FragmentCoordinator
import com.melveria.telehealth.common.PhoneIntents
import com.melveria.telehealth.virtualhealth.VirtualHealthOverviewFragment

class HomeScreenActionHandler(
    private val applicationContext: Application,
    private val analytics: MelveRiaAnalytics,
    val fragmentCoordinator: FragmentCoordinator
) : HomeScreenActions {

    /**
     * Shows a VideoFragment built from videoId alone, using VideoFragment's transition2.
     */
    override fun onVideoClicked(view: View, videoId: String, videoName: String) {
        fragmentCoordinator.showFragment(VideoFragment.createInstance(videoId), VideoFragment.transition2)
    }

    override fun getContentResId(data: List<FutureAppointment>?): Int {
        return if (!data.hasActiveItems()) {
            HomeCardState.Overview().innerContent
        } else {
            // This branch is reached only when hasActiveItems is true, so data is non-null and
            // holds a telehealth item for resolveCardState. For example, one telehealth
            // appointment with status COMPLETED gives StartVideo's
            // home_appointment_view_start_video layout.
            data!!.resolveCardState().innerContent
        }
    }

    override fun getButtonResId(data: List<FutureAppointment>?): Int {
        return if (!data.hasActiveItems()) {
            HomeCardState.Overview().button
        } else {
            data!!.resolveCardState().button
        }
    }


    override fun openOverview(data: List<FutureAppointment>?) {
        // With no telehealth appointment the button opens the overview. With one or more, it
        // starts a phone call intent from the coordinator's activity instead.
        if (!data.hasActiveItems()) {
            // In the tab's container, where the hub's eVisit, overview and video visit follow it.
            fragmentCoordinator.transitionForward(VirtualHealthOverviewFragment())
        } else {
            with(fragmentCoordinator.getActivity()) {
                startActivityIfResolvable(PhoneIntents.phoneCallIntent(this))
            }
        }
    }

    override fun getTitleResId(data: List<FutureAppointment>?): Int {
        return if (!data.hasActiveItems()) {
            HomeCardState.Overview().title
        } else {
            data!!.resolveCardState().title
        }
    }

    override fun getUniqueId(data: List<FutureAppointment>?): Int {
        return if (!data.hasActiveItems()) {
            HomeCardState.Overview().uniqueId
        } else {
            data!!.resolveCardState().uniqueId
        }
    }

    /**
     * True only for a non-null list with at least one telehealth appointment, so null and empty
     * lists give false.
     */
    private fun List<FutureAppointment>?.hasActiveItems() = this?.any { it.telehealth } ?: false

    /**
     * Resolves the card state from the check-in status of the first telehealth appointment after sorting by time
     * @return HomeCardState Responsible for holding UI resources
     */
    private fun List<FutureAppointment>.resolveCardState(): HomeCardState {
        // Sorting is ascending by parsed time, so first() takes the earliest telehealth
        // appointment. first() throws on an empty result, which the getters avoid by checking
        // hasActiveItems before calling this.
        val lastStatus = this.filter { it.telehealth }.sortedWith(TimestampComparator()).first().checkInStatus
        // A COMPLETED or NOT_OFFERED check-in lets the user start the video, and any other listed
        // status shows the prepare step.
        return when (lastStatus) {
            ECheckInStatus.COMPLETED, ECheckInStatus.NOT_OFFERED -> {
                HomeCardState.StartVideo()
            }
            ECheckInStatus.NOT_STARTED, ECheckInStatus.IN_PROGRESS, ECheckInStatus.NOT_YET_AVAILABLE, ECheckInStatus.UNKNOWN_STATUS -> {
                HomeCardState.PrepareVideo()
            }
        }
    }

    /**
     * Each subclass fixes a layout, a title string, a button string and a view id as default
     * constructor values, so the handler creates them with no arguments.
     */
    sealed class HomeCardState {
        abstract val innerContent: Int
        abstract val title: Int
        abstract val button: Int
        abstract val uniqueId: Int

        data class Overview(
            @LayoutRes override val innerContent: Int = R.layout.home_appointment_empty_view_virtual_health,
            @StringRes override val title: Int = R.string.card_home_header_virtual_visits,
            @StringRes override val button: Int = R.string.home_empty_state_information_button,
            @IdRes override val uniqueId: Int = R.id.requestVideoCallView
        ) : HomeCardState()

        data class StartVideo(
            @LayoutRes override val innerContent: Int = R.layout.home_appointment_view_start_video,
            @StringRes override val title: Int = R.string.card_home_header_start_video,
            @StringRes override val button: Int = R.string.home_appointment_start_video_button,
            @IdRes override val uniqueId: Int = R.id.startVideoView
        ) : HomeCardState()

        data class PrepareVideo(
            @LayoutRes override val innerContent: Int = R.layout.home_appointment_view_prepare_video,
            @StringRes override val title: Int = R.string.card_home_header_prepare_video,
            @StringRes override val button: Int = R.string.home_appointment_prepare_video_button,
            @IdRes override val uniqueId: Int = R.id.prepareVideoView
        ) : HomeCardState()
    }

    /**
     * Compares the times parsed with the HH:mm:ss pattern, so for example 09:30:00 sorts before
     * 14:00:00.
     */
    class TimestampComparator : Comparator<FutureAppointment> {
        override fun compare(left: FutureAppointment, right: FutureAppointment): Int {
            val leftTime = PresentationUtil.parseDate(left.time, "HH:mm:ss")
            val rightTime = PresentationUtil.parseDate(right.time, "HH:mm:ss")
            return compareValues(leftTime, rightTime)
        }
    }
}
