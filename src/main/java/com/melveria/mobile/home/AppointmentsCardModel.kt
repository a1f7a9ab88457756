/*
 * Turns a list of upcoming appointments into rows for a home screen card, and routes taps on those
 * rows and on the card's button into MyChartLibrary screens. The card reads its title, subtitle,
 * texts and rows through the HomeScreenDataProvider methods. onItemClicked relies on getItems
 * producing exactly one row per appointment in the same order, so a row position is also an index
 * into items2. A null items2 gives no rows and the regular title, while an empty list gives the
 * no-appointments title.
 */
package com.melveria.mobile.home

import android.app.Application
import com.melveria.core.MelveRiaAnalytics
import com.melveria.core.api.moh.http.mychart.ECheckInStatus
import com.melveria.core.api.moh.http.mychart.FutureAppointment
import com.melveria.core.util.PresentationUtil
import com.melveria.mobile.home.HomeScreenItemCardView.HomeScreenItem
import com.melveria.mychart.R
import com.melveria.mychartlibraries.MyChartLibrary

class AppointmentsCardModel(
    val applicationContext: Application,
    val myChartLibrary: MyChartLibrary,
    private val analytics: MelveRiaAnalytics,
    val hasError: Boolean,
    val items2: List<FutureAppointment>?
) : HomeScreenDataProvider<FutureAppointment> {

    override fun hasError() = hasError

    /**
     * Each appointment becomes one row headed by its formatted time and then its date. A part that
     * fails to parse is left blank, and the row is still added.
     */
    override fun getItems(): List<HomeScreenItem> =
        ArrayList<HomeScreenItem>().apply {
            if (items2 != null) {
                for (futureAppointment in items2) {
                    var date = ""
                    try {
                        date = PresentationUtil.formatDateString(
                            futureAppointment.date,
                            "EEEE, MMM. d",
                            "yyyy-MM-dd",
                            true
                        )
                    } catch (ignored: Exception) {
                    }
                    var time = ""
                    try {
                        time = PresentationUtil.formatDateString(
                            futureAppointment.time,
                            "h:mm a",
                            "HH:mm:ss"
                        )
                    } catch (ignored: Exception) {
                    }
                    // trim drops the stray space when a part is blank: time "14:30:00" with an
                    // unparseable date gives "2:30 PM ", which becomes "2:30 PM".
                    add(
                        HomeScreenItem(
                            "$time $date".trim(),
                            """${futureAppointment.visitType}
${futureAppointment.providerName}""",
                            getActionLabel(futureAppointment),
                            R.drawable.ic_calendar_home,
                            R.drawable.ic_arrow_forward_home
                        )
                    )
                }
            }
        }

    override fun getActionText(): String =
        applicationContext.getString(R.string.home_appointments_action)

    override fun getTitle(): String {
            // The no-appointments string is also the title that HomeAdapter's card holder treats
            // as a placeholder, and on that title it stops the shimmer.
            return if (items2 != null && items2.isEmpty())
                applicationContext.getString(R.string.home_no_appointments_title)
            else
                applicationContext.getString(R.string.home_appointments_title)
        }

    override fun onItemClicked(item: HomeScreenItem, position: Int) {
        if (items2 != null) {
            // getOrNull returns null for a position past the end, so such a tap is ignored. An
            // appointment with an empty id is ignored the same way.
            val futureAppointment = items2.getOrNull(position)
            if (futureAppointment != null) {
                if (futureAppointment.appointmentId.isEmpty()) {
                    return
                }
                // This is the same status test as in getActionLabel, so the screen opened matches
                // the row's label. Statuses other than NOT_STARTED and IN_PROGRESS open the
                // appointment by id, and those two go to openCsnMessage.
                if (futureAppointment.checkInStatus != ECheckInStatus.NOT_STARTED &&
                    futureAppointment.checkInStatus != ECheckInStatus.IN_PROGRESS
                ) {
                    myChartLibrary.openCsnAppointment(futureAppointment.appointmentId)
                } else {
                    myChartLibrary.openCsnMessage(futureAppointment.appointmentId)
                }
            }
        }
    }

    override fun getErrorText(): String =
        applicationContext.getString(R.string.home_appointments_error)

    override fun getSubtitle(): String {
            // The subtitle is shown only when more than one patient is present and the first has a
            // name. It reads "For " plus that name, and is empty otherwise.
            return if (myChartLibrary.patients.size > 1 && myChartLibrary.patients[0].name.isNotEmpty()) {
                "For " + myChartLibrary.patients[0].name
            } else {
                ""
            }
        }

    override fun onButtonClicked() {
        myChartLibrary.openAppointments()
    }

    fun getActionLabel(futureAppointment: FutureAppointment): String {
        return if (futureAppointment.checkInStatus != ECheckInStatus.NOT_STARTED &&
            futureAppointment.checkInStatus != ECheckInStatus.IN_PROGRESS
        ) {
            if (futureAppointment.telehealth) applicationContext.getString(R.string.home_appointments_view_telehealth) else applicationContext.getString(
                R.string.home_appointments_view_details
            )
        } else {
            applicationContext.getString(R.string.home_appointments_complete_echeckin)
        }
    }
}
