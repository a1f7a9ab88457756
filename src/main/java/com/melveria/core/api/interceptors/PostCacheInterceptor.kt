/*
 * OkHttp interceptor that lets requests opt in to an offline fallback through the oh-allow-cache
 * and oh-cache-time headers. Successful opted-in POST responses are written under postCacheFile,
 * one file per URL and body, with the write time in milliseconds on the first line and the JSON
 * body after it. When the network call throws an IOException, a POST is answered from that file if
 * it is still fresh. A GET is retried against OkHttp's own cache with a stale limit, and any other
 * method is simply proceeded again.
 */
package com.melveria.core.api.interceptors

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import java.io.File
import java.io.IOException
import java.util.Calendar
import java.util.concurrent.TimeUnit

class PostCacheInterceptor(private val postCacheFile: File, private val cacheFileCreator: CacheFileCreator) :
    Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            val response =
                chain.proceed(chain.request())

            // Header "oh-allow-cache" marks a request whose response may be cached
            if (chain.request()
                    .header("oh-allow-cache") == "true" && chain.request().method == "POST" && response.isSuccessful
            ) {
                try {
                    cacheResponse(response, postCacheFile)
                } catch (e: IOException) {
                    // Caching is best effort; the live response is still returned.
                }
            }
            response
        } catch (e: IOException) {
            // The fallback needs both headers; without oh-cache-time, or for a method other than
            // POST or GET, the request is proceeded again unchanged.
            val requestWantsCaching = chain.request().header("oh-allow-cache") == "true"
            // Header "oh-cache-time" gives how long a cached response stays usable
            val cacheTime = parseCacheTime(chain.request().header("oh-cache-time"))

            if (requestWantsCaching && cacheTime != null) {
                if (chain.request().method == "POST") {
                    loadCachedPost(chain, postCacheFile, cacheTime)
                } else if (chain.request().method == "GET") {
                    proceedOffline(chain, cacheTime)
                } else {
                    chain.proceed(chain.request())
                }
            } else {
                chain.proceed(chain.request())
            }
        }
    }

    private fun parseCacheTime(headerValue: String?): CacheTime? {
        return if (headerValue == null) {
            null
        } else {
            // The header format is "<length>-<unit index>"; for example, "5-1" gives 5 hours and
            // "2-3" gives 60 days. A non-numeric part throws NumberFormatException, and a missing
            // unit part throws IndexOutOfBoundsException.
            val splitted = headerValue.split("-").map { it.toInt() }
            val length: Int = splitted[0]
            val unitIndex: Int = splitted[1]

            when (unitIndex) {
                0 -> CacheTime(TimeUnit.MINUTES, length)
                1 -> CacheTime(TimeUnit.HOURS, length)
                2 -> CacheTime(TimeUnit.DAYS, length)
                3 -> CacheTime(TimeUnit.DAYS, length * 30) // 30 Days in a Month
                4 -> CacheTime(TimeUnit.DAYS, length * 365) // 365 Days in a year
                else -> throw IllegalArgumentException("Unknown CacheTimeUnit($unitIndex)")
            }
        }
    }

    private fun buildCacheKey(postCacheFile: File, request: Request): String =
        postCacheFile.path + File.separator +
                request.url.toString().replace(".", "-")
                    .replace("https://", "")
                    .replace(":", "")
                    .replace("/", "-") +
                "-" + Buffer().also { request.body?.writeTo(it) }.sha256().hex()

    @Throws(IOException::class)
    private fun cacheResponse(response: Response, postCacheFile: File) {
        // mkdir creates only the last directory level, so the parent directory must already exist.
        if (!postCacheFile.exists()) {
            postCacheFile.mkdir()
        }
        val currentTime = Calendar.getInstance().time.time
        val cacheFileCreator = cacheFileCreator

        val cacheFile = cacheFileCreator.createFile(buildCacheKey(postCacheFile, response.request))

        // The old entry is removed before the checks below, so a new response that fails them
        // leaves no cached entry for this key.
        if (cacheFile.exists()) {
            cacheFile.delete()
        }

        // peekBody copies at most 1 MiB without consuming the body, so the caller can still read
        // the full response.
        val bodyContent = response.peekBody(1_048_576)
        val responseBody = bodyContent.string()
        val mediaType = bodyContent.contentType()?.let { formatMediaType(it) }

        // Only bodies typed application/json, with any parameters ignored, and parseable by Gson
        // are stored.
        if (mediaType != "application/json") {
            return
        } else if (!isValidJson(responseBody)) {
            return
        }

        cacheFile.createNewFile()
        cacheFile.setWritable(true)
        cacheFile.setReadable(true)

        // Writes the epoch milliseconds, a newline, then the body; loadCachedPost splits on that
        // first newline.
        cacheFileCreator.writeText(cacheFile, "$currentTime\n$responseBody")
    }

    @Throws(IOException::class)
    private fun proceedOffline(chain: Interceptor.Chain, cacheTime: CacheTime): Response {
        // onlyIfCached with maxStale lets OkHttp's cache serve an entry up to cacheTime past its
        // expiry instead of going to the network.
        val newRequest = chain.request().newBuilder().cacheControl(
            CacheControl.Builder()
                .onlyIfCached()
                .maxStale(cacheTime.length, cacheTime.timeUnit)
                .build()
        ).build()

        return chain.proceed(newRequest)
    }

    /**
     * Body-less response stamped with the cache write time, attached below as the networkResponse
     * of the cached reply.
     */
    private fun buildCachedResponse(chain: Interceptor.Chain, cachedTime: Long): Response =
        Response.Builder()
            .request(chain.request())
            .protocol(Protocol.HTTP_2)
            .code(200)
            .message("Success from cache")
            .sentRequestAtMillis(cachedTime)
            .build()

    @Throws(IOException::class)
    private fun loadCachedPost(
        chain: Interceptor.Chain,
        postCacheFile: File,
        cacheTime: CacheTime
    ): Response {
        val now = Calendar.getInstance().time.time
        val cacheFileCreator = cacheFileCreator

        val cacheFile = cacheFileCreator.createFile(buildCacheKey(postCacheFile, chain.request()))

        // With no entry for this URL and body, the request is proceeded again.
        if (!cacheFile.exists()) {
            return chain.proceed(chain.request())
        }

        // First line is the time the file was cached, the rest is the cached body
        val contents = cacheFileCreator.readText(cacheFile).split("\n", limit = 2)
        // The split limit of 2 keeps any newlines inside the cached body in contents[1].
        val oldTime = contents[0].toLong()
        val text = contents[1]

        // Calculate Difference Between Times: Now (current time) - CacheTime (how long cache is allowed) < CacheTime (time file was cached)
        val timeIsOk = now - cacheTime.timeUnit.toMillis(cacheTime.length.toLong()) < oldTime

        return if (timeIsOk) {
            // A fresh entry comes back as a 200 JSON response whose networkResponse is non-null,
            // so isNetworkResponse reports true for it.
            Response.Builder()
                .request(chain.request())
                .body(text.toResponseBody("application/json".toMediaType()))
                .handshake(null)
                .networkResponse(buildCachedResponse(chain, oldTime))
                .protocol(Protocol.HTTP_2)
                .code(200)
                .message("Success")
                .build()
        } else {
            chain.proceed(chain.request())
        }
    }

    /**
     * Parses into Any only to check the syntax; the parsed value is discarded.
     */
    private fun isValidJson(json: String) =
        try {
            gson.fromJson(json, Any::class.java)
            true
        } catch (s: JsonSyntaxException) {
            false
        }

    /**
     * Formats the media type
     */
    private fun formatMediaType(mediaType: MediaType) =
        "${mediaType.type}/${mediaType.subtype}"

    /**
     * The length is in the given unit; parseCacheTime has already turned months and years into
     * days.
     */
    private data class CacheTime(
        val timeUnit: TimeUnit,
        val length: Int
    )

    companion object {
        /**
         * One Gson instance, shared by all interceptor instances, used only for the JSON validity
         * check.
         */
        private val gson = Gson()
    }
}
