/*
 * Runs the FAQ and feedback calls on mApi through makeRequest and turns each response into a
 * result object, returning a failure result instead of throwing when the call or its body fails.
 */
package com.melveria.feedback

import com.melveria.core.api.extractErrorMessage
import com.melveria.core.api.makeRequest
import com.melveria.core.api.moh.MohServiceApi
import com.melveria.core.api.moh.http.faq.FAQResponse
import com.melveria.core.api.moh.http.feedback.FeedbackRequest
import com.melveria.core.model.feedback.FeedbackResult
import kotlinx.coroutines.coroutineScope

class FeedbackRepository(val mApi: MohServiceApi) {

    suspend fun getFAQ(): FAQResponse {
        return makeRequest {
            mApi.getFaq()
        }.let { response ->
            if (response.isSuccessful())
                // A successful response with a null body still gives the failure FAQResponse.
                response.body() ?: FAQResponse(false, response.extractErrorMessage())
            else
                FAQResponse(false, response.extractErrorMessage())
        }
    }

    suspend fun sendFeedback(feedback: FeedbackRequest) = coroutineScope {
        val response = makeRequest { mApi.submitFeedback(feedback) }

        // If the network request failed, don't try to read the body
        if (response.body() == null) {
            // FeedbackViewModel matches this exact string to show its error state, so both must
            // change together.
            FeedbackResult(successful = false, errorMessage = "FeedbackRepositoryNetworkError")

        } else {
            // Kept unless the response is successful and its submitResult is true.
            var result = FeedbackResult(false, "Error submitting feedback")
            if (response.isSuccessful())
                with(response.body()!!) {
                    if (submitResult)
                        result = FeedbackResult(successful = true, errorMessage = "")
                }

            result
        }
    }
}
