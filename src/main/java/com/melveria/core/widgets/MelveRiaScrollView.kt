/*
 * Keeps the vertical scroll offset of a NestedScrollView across view state save and restore.
 * onSaveInstanceState wraps the parent's state in SavedState together with the current scrollY.
 * onRestoreInstanceState unwraps it, hands the inner state back to NestedScrollView and posts a
 * scroll to the stored offset.
 */
package com.melveria.core.widgets

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView

/**
 * Preserves the scroll position across saving and restoring of the view state.
 */
class MelveRiaScrollView(context: Context, attrs: AttributeSet) : NestedScrollView(context, attrs) {
    /**
     * The last state saved or restored by this view, read when the posted scroll runs.
     */
    private var savedState: SavedState? = null

    fun scheduleScrollRestore() {
        // Posted so it runs after the restore call returns; with no saved state it scrolls to 0.
        post { setScrollY(savedState?.scrollPosition ?: 0) }
    }

    override fun onRestoreInstanceState(parcelable: Parcelable?) {
        // States not produced by this class go straight to the superclass, and no scroll is
        // restored for them.
        if (parcelable !is SavedState) {
            super.onRestoreInstanceState(parcelable)

            return
        }

        savedState = parcelable

        super.onRestoreInstanceState(parcelable.parentState)

        scheduleScrollRestore()
    }

    override fun onSaveInstanceState(): Parcelable {
        val parcelable: Parcelable? = super.onSaveInstanceState()

        if (parcelable == null) {
            // There is nothing to wrap, so no scroll offset is saved in this case.
            return BaseSavedState.EMPTY_STATE
        }

        val state = SavedState(parcelable)

        state.scrollPosition = getScrollY()
        savedState = state

        return state
    }

    class SavedState : BaseSavedState {
        val parentState: Parcelable
        var scrollPosition: Int

        constructor(parentState: Parcelable) : super(parentState) {
            this.parentState = parentState

            scrollPosition = 0
        }

        /**
         * Only scrollPosition comes from the parcel, so a state rebuilt from a parcel has
         * EMPTY_STATE as its parentState.
         */
        constructor(parcelIn: Parcel) : this(BaseSavedState.EMPTY_STATE) {
            scrollPosition = parcelIn.readInt()
        }

        override fun writeToParcel(
            out: Parcel,
            flags: Int
        ) {
            // Mirrors the parcel constructor: only the int is written, and the parent state is
            // not.
            out.writeInt(scrollPosition)
        }

        override fun toString(): String {
            return "MelveRiaScrollView.SavedState{" +
                Integer.toHexString(System.identityHashCode(this)) + " scrollPosition=" + scrollPosition + "}"
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> =
                object : Parcelable.Creator<SavedState> {
                    override fun createFromParcel(`in`: Parcel): SavedState {
                        return SavedState(`in`)
                    }

                    override fun newArray(size: Int): Array<SavedState?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }
}
