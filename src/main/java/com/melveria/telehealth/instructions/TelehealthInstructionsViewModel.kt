/*
 * Holds two LiveData lists of accordion descriptors, each pairing a title string resource with a
 * layout resource, for the prepare and start groups. loadAccordions clears each list in place,
 * refills it with fixed entries, and passes the LiveData to LiveDataRefresher.refresh.
 */
package com.melveria.telehealth.instructions

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.melveria.core.MelveRiaAnalytics
import com.melveria.core.util.LiveDataRefresher
import com.melveria.telehealth.R

class TelehealthInstructionsViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Starting with an empty ArrayList keeps value non-null, so the load methods can mutate the
     * same list in place.
     */
    val startAccordions = MutableLiveData<ArrayList<InstructionItem>>(ArrayList())
    val prepareAccordions = MutableLiveData<ArrayList<InstructionItem>>(ArrayList())
    lateinit var analytics: MelveRiaAnalytics

    /**
     * The prepare list is filled before the start list; repeated calls give the same contents
     * because each list is cleared first.
     */
    fun loadAccordions() {
        loadPrepareAccordions()
        loadStartAccordions()
    }

    fun updateAccordionState(title: String, collapseAll: Boolean) {}

    private fun loadPrepareAccordions() {
        prepareAccordions.value?.clear()
        // Returns early only if something has set value to null.
        val items = prepareAccordions.value ?: return
        items.add(
            InstructionItem(
                R.string.telehealth_accordion_title_1,
                R.layout.view_telehealth_verify_info
            )
        )
        // Changing the list in place does not notify observers by itself, because LiveData
        // dispatches only on setValue or postValue.
        LiveDataRefresher.instance.refresh(prepareAccordions)
    }

    private fun loadStartAccordions() {
        startAccordions.value?.clear()
        val items = startAccordions.value ?: return
        items.add(
            InstructionItem(
                R.string.telehealth_accordion_title_2,
                R.layout.view_telehealth_start_video_visit
            )
        )
        items.add(
            InstructionItem(
                R.string.telehealth_accordion_title_3,
                R.layout.view_telehealth_join_video_visit
            )
        )
        items.add(
            InstructionItem(
                R.string.telehealth_accordion_title_4,
                R.layout.view_telehealth_special_instructions_behavioral
            )
        )
        // The start list ends with three entries, in the order the fragment adds them to its
        // group.
        LiveDataRefresher.instance.refresh(startAccordions)
    }
}
