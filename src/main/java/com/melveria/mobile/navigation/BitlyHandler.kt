package com.melveria.mobile.navigation

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.bitly.Bitly
import com.bitly.Error
import com.bitly.Response
import com.melveria.mobile.R
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.Dispatchers

/**
 * Holds only one pair of listeners at a time; each handleIntent replaces the previous pair.
 */
class BitlyHandler(private val applicationContext: Application) {
    private var responseListener: (redirect: Uri) -> Unit = {}
    private var callErrorListener: () -> Unit = {}
    private val retryCounts = mutableMapOf<String, Int>()

    fun handleIntent(
        intent: Intent,
        responseListener: (redirect: Uri) -> Unit,
        callErrorListener: (() -> Unit)? = null
    ) {
        this.responseListener = responseListener
        // A null error listener keeps whatever listener was set before.
        callErrorListener?.let { this.callErrorListener = it }

        Log.d(TAG, "Intent: ${intent.data}")
        Bitly.handleIntent(intent)
    }

    fun initBitly() {
        Bitly.initialize(
            applicationContext,
            applicationContext.getString(R.string.bitly_key),
            listOf("m.short-link.example"),
            listOf(),
            BitlyCallBack()
        )
    }

    private inner class BitlyCallBack : Bitly.Callback {
        private fun callErrorListener() {
            // The callbacks block the calling thread until the listener has run on the Main
            // dispatcher, so the listener finishes before the retry state changes.
            runBlocking(Dispatchers.Main) {
                this@BitlyHandler.callErrorListener()
            }
        }

        private fun callResponseListener(redirect: Uri) {
            runBlocking(Dispatchers.Main) {
                responseListener(redirect)
            }
        }

        private fun clearRetryState(retryKey: String) {
            retryCounts.remove(retryKey)
            // Listeners are reset to no-ops after success or exhaustion so later callbacks for
            // this link do nothing.
            callErrorListener = {}
            responseListener = {}
        }

        override fun onResponse(response: Response) {
            val redirect = Uri.parse(response.c())
            callResponseListener(redirect)
            // Since we succeeded, we need to clear the exhausting listeners
            clearRetryState(response.a())
        }

        /**
         * Each bitlink gets at most four retries: the first failure records 1, and further
         * failures count up to 3 before a retry; when the count is already 3, the next failure
         * stops. The error listener runs on every failure.
         */
        override fun onError(error: Error) {
            if (error.a() == null) {
                // No original bitlink, so it can't be retried
                callErrorListener()
                // Update to exhausting listeners so we don't stack calls
                callErrorListener = {}
                responseListener = {}
            } else if (retryCounts.containsKey(error.a()) && retryCounts.getValue(
                    error.a()
                ) < 3
            ) {
                // Example: with a count of 2, this stores 3 and retries; the next failure finds 3
                // and gives up.
                retryCounts[error.a()] = retryCounts.getValue(
                    error.a()
                ) + 1
                callErrorListener()
                // Retry the same redirect
                Bitly.j(error)
            } else if (!retryCounts.containsKey(error.a())) {
                retryCounts[error.a()] = 1
                callErrorListener()
                // Retry the same redirect
                Bitly.j(error)
            } else {
                callErrorListener()
                // We exhausted our retries so we probably shouldn't try anything else
                clearRetryState(error.a())
            }
        }
    }

    companion object {
        private const val TAG = "BitlyHandler"
    }
}
