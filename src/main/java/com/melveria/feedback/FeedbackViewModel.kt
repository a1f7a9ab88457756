package com.melveria.feedback

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melveria.core.MelveRiaAnalytics
import com.melveria.core.api.moh.http.feedback.FeedbackRequest
import com.melveria.feedback.widgets.MelveRiaAppFeedbackInput
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A view model for in-app feedback submission.
 */
class FeedbackViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * viewModelScope's context plus Dispatchers.IO, so the request runs off the main thread but is
     * still cancelled with the view model.
     */
    private var viewModelContext = viewModelScope.coroutineContext + Dispatchers.IO

    val errorLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val successLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val loadingLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    /**
     * Must be assigned before onSendFeedback is called, or postFeedback throws on first access.
     */
    lateinit var mFeedbackRepository: FeedbackRepository
    lateinit var analytics: MelveRiaAnalytics

    /**
     * Callback for the in-app feedback button.
     *
     * If the input validates, the loading state is shown and the feedback is submitted.
     */
    fun onSendFeedback(btn: View, feedbackInput: MelveRiaAppFeedbackInput) {
        if (feedbackInput.validate()) {
            loadingLiveData.value = true
            // Loading is set before launching, so it is visible while the request is pending.
            viewModelScope.launch { postFeedback(value = feedbackInput.getValue()) }
        }
    }

    /**
     * Completes feedback submissions asynchronously.
     *
     * Using coroutines we submit a network request and handle the success/error cases, updating live-data values
     * accordingly, within the correct [CoroutineScope].
     */
    private suspend fun postFeedback(value: String) {
        withContext(viewModelContext) {
            // Sent as version, so the version field carries this app version string.
            val appVersion = "6.27.1"
            val feedback = FeedbackRequest(
                device = "Android",
                version = appVersion,
                feedback = value
            )

            mFeedbackRepository.sendFeedback(feedback = feedback).also { result ->
                if (result.successful) {
                    // LiveData.value may only be set on the main thread, so results switch back
                    // from IO to viewModelScope's context.
                    withContext(viewModelScope.coroutineContext) {
                        loadingLiveData.value = false
                        // Kept until the fragment shows it, so an observer that is inactive now (the
                        // app in the background) still gets it when it starts again.
                        successLiveData.value = true
                    }
                } else if (result.errorMessage == "FeedbackRepositoryNetworkError") {
                    // Only the network-error marker sets errorLiveData; any other failure reports
                    // successLiveData false.
                    withContext(viewModelScope.coroutineContext) {
                        loadingLiveData.value = false
                        errorLiveData.value = true
                    }
                } else {
                    withContext(viewModelScope.coroutineContext) {
                        loadingLiveData.value = false
                        successLiveData.value = false
                    }
                }
            }
        }
    }

}
