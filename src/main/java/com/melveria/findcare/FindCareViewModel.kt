package com.melveria.findcare

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melveria.core.model.ucvideovisit.ReasonForVisit
import com.melveria.telehealth.ucvideovisit.AppRoomDatabase
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * View model for the find care screen.
 */
class FindCareViewModel : ViewModel() {

    // Source of the UC reason-for-visit search results.
    val ucDataRepository: AppRoomDatabase = AppRoomDatabase()
    /**
     * Starts with the list showing; a changed filter also resets it to this value.
     */
    val listState: MutableLiveData<ListState> = MutableLiveData(ListState.SHOWING_LIST)
    private val ucVisitData: MutableLiveData<List<ReasonForVisit>> = MutableLiveData()
    private val ucVisitSearch: MutableLiveData<String?> = MutableLiveData()

    /**
     * Callback for the filter dialog; unless it was cancelled, the dialog's choices are applied
     * and the listings refreshed.
     */
    fun filterDialogListener(fragment: FindCareFilterFragment): (Boolean) -> Unit = { cancelled ->
        if (!cancelled) {
            // Compared before the assignment below, so a change of filter is detected against the
            // previous value.
            if (fragment.filterState != filterState.value) {
                listState.value = ListState.SHOWING_LIST
            }
            filterState.value = fragment.filterState
            openNowOnly.value = fragment.openNowOnly
            refreshListings()
            updateState()
        }
    }

    fun updateUCReasonForVisitResults(delayUpdates: Boolean, inputState: String) {
        viewModelScope.launch {
            if (delayUpdates) {
                // Postpones the search by 400 ms while input is still changing. Earlier calls are
                // not cancelled, so each one still runs its search and posts its results.
                kotlinx.coroutines.delay(400L)
            }
            val updatedData = ucDataRepository.searchUCReasonForVisit(inputState)
            withContext(viewModelScope.coroutineContext) {
                ucVisitData.value = updatedData
                // Set after the results, so the recorded search text matches the data that has
                // been posted.
                ucVisitSearch.value = inputState
            }
        }
    }

    fun updateInfo() {
        viewModelScope.launch {
            withContext(viewModelScope.coroutineContext) {
                refreshInfo()
            }
        }
    }
}
