package com.melveria.core.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.melveria.core.api.makeRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Response
import kotlin.reflect.KClass

/**
 * Repeats a failed call in the background, each attempt waiting longer and only while the device
 * is connected, then hands the outcome to every listener on the main thread. A listener picks out
 * its own results by the retry id.
 */
class NetworkRetryUtil(private val networkMonitor: NetworkMonitor) {

    data class RetryPolicy(val maxAttempts: Int, val delayMillis: Long)

    fun interface RetryListener<T> {
        /**
         * Returns true when the listener handled the result of this retry id.
         */
        fun onRetryFinished(id: String, success: Boolean, responseBody: T?): Boolean
    }

    private val listeners = mutableListOf<RetryListener<*>>()

    fun <T : Any> retryWithPolicy(policy: RetryPolicy, id: String, type: KClass<T>, call: () -> Call<T>) {
        GlobalScope.launch(Dispatchers.IO) {
            var response: Response<T>? = null
            for (attempt in 1..policy.maxAttempts) {
                delay(policy.delayMillis * attempt)
                if (!networkMonitor.isConnected()) continue
                response = makeRequest(call)
                if (response.isSuccessful) break
            }
            val success = response?.isSuccessful == true
            val body = response?.body()?.takeIf { success && type.isInstance(it) }
            withContext(Dispatchers.Main) { notifyListeners(id, success, body) }
        }
    }

    /**
     * Adds a listener; with an owner it is dropped when the owner is destroyed, without one it
     * stays for the life of this object.
     */
    fun <T> observe(owner: LifecycleOwner?, listener: RetryListener<T>) {
        listeners.add(listener)
        owner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                listeners.remove(listener)
            }
        })
    }

    @Suppress("UNCHECKED_CAST")
    private fun notifyListeners(id: String, success: Boolean, body: Any?) {
        listeners.toList().forEach {
            try {
                (it as RetryListener<Any?>).onRetryFinished(id, success, body)
            } catch (e: ClassCastException) {
                // A listener of another body type does not take this result.
            }
        }
    }

    companion object {
        val defaultPolicy = RetryPolicy(maxAttempts = 5, delayMillis = 2000)
    }
}
