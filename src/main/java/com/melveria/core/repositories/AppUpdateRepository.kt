package com.melveria.core.repositories

import com.melveria.core.api.extractErrorMessage
import com.melveria.core.api.makeRequest
import com.melveria.core.api.moh.MohServiceApi
import com.melveria.core.api.moh.http.update.AppUpdateRequest
import com.melveria.core.api.moh.http.update.AppUpdateResponse
import com.melveria.core.api.toNetworkError
import com.melveria.core.util.NetworkRetryUtil

/**
 * Asks the web service whether this app version must or may be updated. reset() queues the same
 * check again for when the network is back; its result reaches RetryCheckAppVersionStatusListener.
 */
class AppUpdateRepository(private val api: MohServiceApi, private val networkRetryUtil: NetworkRetryUtil) {

    suspend fun checkAppVersion(request: AppUpdateRequest): AppUpdateResponse {
        val response = makeRequest { api.checkAppVersionStatus(request) }
        return if (response.isSuccessful) response.body()!!
        else AppUpdateResponse(response.extractErrorMessage(), false, networkError = response.code().toNetworkError())
    }

    fun reset() {
        networkRetryUtil.retryWithPolicy(NetworkRetryUtil.defaultPolicy, RETRY_CHECK_APP_VERSION, AppUpdateResponse::class) {
            api.checkAppVersionStatus(AppUpdateRequest())
        }
    }

    /**
     * Runs onForcedUpdate or onOptionalUpdate when a retried version check answers so.
     */
    class RetryCheckAppVersionStatusListener(
        private val onForcedUpdate: () -> Unit,
        private val onOptionalUpdate: () -> Unit
    ) : NetworkRetryUtil.RetryListener<AppUpdateResponse> {

        override fun onRetryFinished(id: String, success: Boolean, responseBody: AppUpdateResponse?): Boolean {
            if (id != RETRY_CHECK_APP_VERSION) return false
            when (responseBody?.appVersion?.status) {
                "FORCE UPGRADE" -> onForcedUpdate()
                "UPGRADE AVAILABLE" -> onOptionalUpdate()
            }
            return success
        }
    }

    companion object {
        private const val RETRY_CHECK_APP_VERSION = "retry_check_app_version_status"
    }
}
