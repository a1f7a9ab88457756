package com.melveria.findcare

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.CameraPosition
import com.melveria.core.widgets.TwoWayToggle

/**
 * Captures the key state values for the fragment.
 *
 * @param listState The state of the list, i.e. whether or not it is visible, or closed.
 * @param sortState The means by which the user wishes to sort the list's items.
 * @param filterState The state of the map's built-in filters.
 * @param showOnlyOpen If true, then only facilities which are open at the time of viewing should
 *                     be presented.
 * @param pinState The pin drop state of the map.
 * @param selectedToggle The state of the toggle.
 * @param cameraPosition The position of the map camera, if any.
 * @param locationTurnedOn Whether the user's location is currently being tracked.
 */
data class FragmentState(
    val listState: ListState?,
    val sortState: SortState?,
    val filterState: FilterState?,
    val showOnlyOpen: Boolean?,
    val pinState: Int?,
    val selectedToggle: TwoWayToggle.Toggle?,
    val cameraPosition: CameraPosition?,
    val locationTurnedOn: Boolean
) : Parcelable {

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {return true}
        if (other !is FragmentState) {return false}
        if (listState != other.listState) {return false}
        if (sortState != other.sortState) {return false}
        if (filterState != other.filterState) {return false}
        if (showOnlyOpen != other.showOnlyOpen) {return false}
        if (pinState != other.pinState) {return false}
        if (selectedToggle != other.selectedToggle) {return false}
        if (cameraPosition != other.cameraPosition) {return false}
        return locationTurnedOn == other.locationTurnedOn
    }

    override fun hashCode(): Int {
        var result: Int = listState?.hashCode() ?: 0
        result = 31 * result + (sortState?.hashCode() ?: 0)
        result = 31 * result + (filterState?.hashCode() ?: 0)
        result = 31 * result + (showOnlyOpen?.hashCode() ?: 0)
        // An Int hashes to its own value, so pinState is added directly.
        result = 31 * result + (pinState ?: 0)
        result = 31 * result + (selectedToggle?.hashCode() ?: 0)
        result = 31 * result + (cameraPosition?.hashCode() ?: 0)
        result = 31 * result + (if (locationTurnedOn) {1} else {0})
        return result
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The data must be written to the out parcel in the same order that it is read in the
        // class object below
        if (listState == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Enums are stored by constant name. Renaming a constant breaks restoring a parcel
            // written before the rename.
            out.writeString(listState!!.name)
        }
        if (sortState == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            sortState!!.writeToParcel(out, flags)
        }
        if (filterState == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            filterState!!.writeToParcel(out, flags)
        }
        if (showOnlyOpen == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // A present Boolean takes a second int of 1 or 0 after its presence flag.
            out.writeInt(if (showOnlyOpen == true) {1} else {0})
        }
        if (pinState == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(pinState)
        }
        if (selectedToggle == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(selectedToggle!!.name)
        }
        // writeParcelable records null itself, so cameraPosition needs no presence flag.
        out.writeParcelable(cameraPosition, flags)
        out.writeInt(if (locationTurnedOn) {1} else {0})
    }

    class Creator : Parcelable.Creator<FragmentState> {
        override fun createFromParcel(topParcel: Parcel): FragmentState {
            // Fields must be read in exactly the order writeToParcel wrote them. Otherwise later
            // reads pick up the wrong ints and strings.
            val listState: ListState? = if (topParcel.readInt() == 0) {
                null
            } else {
                // valueOf throws if the stored name no longer matches an existing constant.
                ListState.valueOf(topParcel.readString()!!)
            }
            val sortState: SortState? = if (topParcel.readInt() == 0) {
                null
            } else {
                SortState.CREATOR.createFromParcel(topParcel)
            }
            val filterState: FilterState? = if (topParcel.readInt() == 0) {
                null
            } else {
                FilterState.CREATOR.createFromParcel(topParcel)
            }
            val showOnlyOpen: Boolean? = if (topParcel.readInt() == 0) {
                null
            } else {
                topParcel.readInt() != 0
            }
            val pinDropState: Int? = if (topParcel.readInt() == 0) {
                null
            } else {
                topParcel.readInt()
            }
            val toggleSelectionState: TwoWayToggle.Toggle? = if (topParcel.readInt() == 0) {
                null
            } else {
                TwoWayToggle.Toggle.valueOf(topParcel.readString()!!)
            }

            // The class loader is needed to instantiate CameraPosition from the parcel.
            val cameraPosition = topParcel.readParcelable<CameraPosition>(FragmentState::class.java.classLoader)

            return FragmentState(
                listState = listState,
                sortState = sortState,
                filterState = filterState,
                showOnlyOpen = showOnlyOpen,
                pinState = pinDropState,
                selectedToggle = toggleSelectionState,
                cameraPosition = cameraPosition,
                locationTurnedOn = topParcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FragmentState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FragmentState> = Creator()
    }
}
