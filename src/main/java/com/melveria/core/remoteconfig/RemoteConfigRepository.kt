package com.melveria.core.remoteconfig

import androidx.lifecycle.LifecycleOwner
import com.melveria.core.api.makeRequest
import com.melveria.core.api.moh.MohServiceApi
import com.melveria.core.api.moh.http.remoteconfig.RemoteConfigRequest
import com.melveria.core.api.moh.http.remoteconfig.RemoteConfigResponse
import com.melveria.core.util.NetworkRetryUtil
import kotlinx.coroutines.coroutineScope

/**
 * Data repository for retrieving remote config data from the server.
 *
 */
class RemoteConfigRepository(
    melveRiaApi: MohServiceApi,
    networkRetryUtil: NetworkRetryUtil
) {

    private val api: MohServiceApi = melveRiaApi
    private val retryUtil = networkRetryUtil

    var remoteConfig: RemoteConfigResponse = RemoteConfigResponse(
        false,
        NOT_INITIALIZED
    )
        /**
         * Only storeResponse replaces this value. Until a fetch succeeds with a body, it holds the
         * false, "Not Initialized" placeholder.
         */
        private set

    // Set once and never read.
    private var attemptCount = 1

    /**
     * This reads from whatever config is current, including the placeholder.
     */
    val resultCode: Int
       get() = remoteConfig.biometricPromoData.code


    suspend fun fetchRemoteConfig(): Boolean {
        return coroutineScope {
            val response = makeRequest { api.getConfiguration(RemoteConfigRequest("android")) }
            // A non-successful response, or a successful one with a null body, both reset
            // remoteConfig to the placeholder.
            storeResponse(response.isSuccessful, response.body())
        }
    }

    /**
     * Launches a request to retrieve new remote config data.  If the request fails
     * it will retry using the [retryUtil] with the default policy.
     */
    fun fetchRemoteConfigWithRetry() {
        // The result arrives later through RetryCallback, and only once observeRetryResults has
        // registered a listener.
        retryUtil.retryWithPolicy(
            NetworkRetryUtil.defaultPolicy,
            RETRY_FETCH_REMOTE_CONFIG,
            RemoteConfigResponse::class
        )  { api.getConfiguration(RemoteConfigRequest("android")) }
    }

    /**
     * Registers a retry listener for the given LifecycleOwner with the [retryUtil].
     *
     * @param lifecycleOwner Lifecycle of the activity or fragment where the call is being made from
     */
    fun observeRetryResults(lifecycleOwner: LifecycleOwner) {
        retryUtil.observe(lifecycleOwner, RetryCallback())
    }

    /**
     * Helper class for listening to updates from the [retryUtil].
     */
    inner class RetryCallback : NetworkRetryUtil.RetryListener<RemoteConfigResponse> {

        override fun onRetryFinished(
            id: String,
            success: Boolean,
            responseBody: RemoteConfigResponse?
        ): Boolean {

            // Results from other retry ids are ignored and return false.
            if(id == RETRY_FETCH_REMOTE_CONFIG) {
                if (success) {
                    // A failed retry leaves the previous remoteConfig unchanged, unlike a failed
                    // direct fetch, which resets it.
                    storeResponse(success, responseBody)
                }
                return success
            }

            return false
        }
    }


    /**
     * Stores the response as the current remote config, or resets it when the call failed
     * or returned no data.
     *
     * @param response response to apply, may be null.
     *
     * @return whether the call succeeded
     */
    private fun storeResponse(success: Boolean, response: RemoteConfigResponse?, ):Boolean {

        if (success) {
            // Success with a null body still returns true while storing the placeholder.
            remoteConfig = response ?: RemoteConfigResponse(
                false,
                NOT_INITIALIZED
            )
        }
        else
        {
            remoteConfig = RemoteConfigResponse(
                false,
                NOT_INITIALIZED
            )
        }

        return success
    }

    companion object {

        private const val RETRY_FETCH_REMOTE_CONFIG = "retry_fetch_remote_config"
        private const val NOT_INITIALIZED = "Not Initialized"

    }
}
