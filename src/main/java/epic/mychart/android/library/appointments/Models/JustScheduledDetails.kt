/*
 * Carries whether appointments were just scheduled, in which web view mode and how many, between
 * Android components as a Parcelable.
 */
package epic.mychart.android.library.appointments.Models

import android.os.Parcel
import android.os.Parcelable

data class JustScheduledDetails(
        val justScheduled: Boolean = false,
        val mode: ScheduleWebViewMode = ScheduleWebViewMode.Unknown,
        val numAppts: Int = 0
) : Parcelable {

    /**
     * Each mode's int is a constructor argument only, not a property; parceling uses the
     * constant's name.
     */
    enum class ScheduleWebViewMode(value: Int) {
        Unknown(0),
        Schedule(1),
        Reschedule(2),
        ApptRequest(3)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeInt(if (justScheduled) 1 else 0)
        // The mode goes in by name, so valueOf on read throws if that name has no matching
        // constant.
        parcel.writeString(mode.name)
        parcel.writeInt(numAppts)
    }

    companion object CREATOR : Parcelable.Creator<JustScheduledDetails> {
        override fun createFromParcel(parcel: Parcel): JustScheduledDetails {
            // Reads in write order: an int for the flag (nonzero means true), then the mode name,
            // then the count.
            return JustScheduledDetails(parcel.readInt() != 0,
                    ScheduleWebViewMode.valueOf(parcel.readString()!!), parcel.readInt())
        }

        override fun newArray(size: Int): Array<JustScheduledDetails?> {
            return arrayOfNulls(size)
        }
    }
}
