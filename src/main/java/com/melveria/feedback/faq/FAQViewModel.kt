/*
 * Loads FAQ categories and exposes them as LiveData, together with a loading state and a scroll
 * offset. fetchFAQ marks the state LOADING, calls the repository on the IO dispatcher inside
 * viewModelScope, and posts either the categories or ERROR. feedbackRepository must be assigned
 * before fetchFAQ runs.
 */
package com.melveria.feedback.faq

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melveria.core.MelveRiaAnalytics
import com.melveria.core.api.moh.http.faq.Category
import com.melveria.feedback.FeedbackRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FAQViewModel(app: Application) : AndroidViewModel(app) {

    enum class LoadingState {
        LOADING,
        ERROR,
        NONE
    }

    lateinit var feedbackRepository: FeedbackRepository
    lateinit var analytics: MelveRiaAnalytics

    /**
     * This is a dispatcher, not a coroutine scope; it is only passed to withContext.
     */
    val scope = Dispatchers.IO

    val faqList = MutableLiveData<List<Category>>()
    /**
     * Offset in pixels; it stays 0 until the fragment measures its toolbar.
     */
    val scrollOffset = MutableLiveData(0)
    val loadingState = MutableLiveData(LoadingState.LOADING)

    fun fetchFAQ() {
        // Setting value directly requires the main thread, so fetchFAQ must be called from it.
        loadingState.value = LoadingState.LOADING
        this.viewModelScope.launch {
            val response = withContext(scope) {
                feedbackRepository.getFAQ()
            }
            if (response.success) {
                faqList.postValue(response.categories)
                loadingState.postValue(LoadingState.NONE)
            } else {
                // Ensure loading spinner is hidden when an error occurs
                loadingState.postValue(LoadingState.ERROR)
            }
        }
    }
}
