/*
 * Turns Retrofit calls into a Response that the repositories can always read. makeRequest never
 * throws: a thrown error or an empty successful body becomes a synthetic 999 error response.
 * makeRequestWithRetry repeats makeRequest until its predicate accepts the result. The remaining
 * helpers read that result's error message and status code.
 */
package com.melveria.core.api

import android.util.Log
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response
import java.io.IOException

private val TAG = "BaseApi"

internal fun getTag() = TAG

/**
 * Reads the key from the JSON error body; a missing body, invalid JSON or a missing key all fall
 * back to the HTTP status message. Reading the error body with string() consumes it.
 */
internal fun extractErrorMessage(response: Response<*>, key: String = "errorMessage") =
    try {
        JSONObject(response.errorBody()?.string() ?: throw JSONException("No error body")).getString(key)
    } catch (e: JSONException) {
        response.message()
    }

internal fun <T> isSuccessful(response: Response<T>) =
    response.raw().networkResponse == null

internal suspend fun <T> makeRequest(call: () -> Call<T>): Response<T> = coroutineScope {
    var errorMessage: String? = null
    // Every exception is caught here and its message kept for the error response below; a
    // NullPointerException gets a fixed message instead.
    var response: Response<T>? = withContext(coroutineContext) {
        try {
            call().execute()
        } catch (e: IOException) {
            errorMessage = e.message
            null
        } catch (e: NullPointerException) {
            errorMessage = "API Returned Null."
            null
        } catch (e: Exception) {
            errorMessage = e.message
            null
        }
    }

    Log.d(getTag(), "makeRequest: $response")
    Log.d(getTag(), "makeRequest: ${response?.body()}")
    Log.d(getTag(), "makeRequest: ${response?.errorBody()}")
    Log.d(getTag(), "makeRequest: $call")

    // A failed call, or a successful reply with no body, becomes an error response with code 999
    // and a body of {"errorMessage": ...}. toNetworkError maps that code to SERVER.
    if (response == null || (response!!.isSuccessful && response!!.body() == null)) {
        response = Response.error(999, JSONObject().put("errorMessage", errorMessage ?: "API Returned Null.").toString()
            .toResponseBody("application/json".toMediaType()))
    }

    response!!
}

internal fun toNetworkError(errorCode: Int) =
    when {
        // For example, 200 gives NONE, 404 gives NETWORK and 503 gives SERVER.
        errorCode < 400 -> NetworkError.NONE
        errorCode in 400..499 -> NetworkError.NETWORK
        else -> NetworkError.SERVER
    }


suspend fun <T> makeRequestWithRetry(
    retries: Int = 3,
    shouldRetry: (Response<T>) -> Boolean = { true },
    call: () -> Call<T>,
): Response<T> = coroutineScope {
    var response: Response<T>? = null
    var succeeded = false
    var remainingRetries = retries
    // Stops at the first response the predicate accepts, or after retries attempts, and returns
    // the last response; with the default predicate only one attempt is made.
    while (!succeeded && remainingRetries > 0) {
        response = makeRequest(call)
        succeeded = shouldRetry(response)
        if (!succeeded) {
            Log.d("BaseApi", "Failed, retrying")
            remainingRetries--
        }
    }
    response!!
}

/**
 * The receiver forms of extractErrorMessage and toNetworkError that the repositories call.
 */
@JvmName("extractErrorMessageOf")
internal fun Response<*>.extractErrorMessage(key: String = "errorMessage") = extractErrorMessage(this, key)

@JvmName("toNetworkErrorOf")
internal fun Int.toNetworkError() = toNetworkError(this)

/**
 * True when the response came from the network rather than from the cache.
 */
internal fun Response<*>.isNetworkResponse() = raw().networkResponse != null
