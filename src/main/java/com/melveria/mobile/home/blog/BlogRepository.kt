/*
 * Fetches promotional blog content and turns a failed HTTP status into a BlogResponse instead of
 * throwing. A successful response whose body or promotionalContent is null becomes a failure
 * response with a fixed message. An unsuccessful response carries the message extracted from it.
 */
package com.melveria.mobile.home.blog

import com.melveria.core.api.extractErrorMessage
import com.melveria.core.api.makeRequest
import com.melveria.core.api.moh.MohServiceApi
import com.melveria.core.api.moh.http.blog.BlogResponse
import kotlinx.coroutines.coroutineScope

class BlogRepository(
    val api: MohServiceApi
) {
    suspend fun getBlogs(): BlogResponse {
        return coroutineScope {
            val response = makeRequest { api.getPromotionalContent() }

            return@coroutineScope if (response.isSuccessful) {
                if (response.body()?.promotionalContent == null) {
                    BlogResponse("API Returned Null.", false)
                } else {
                    // Non-null here because the check above found promotionalContent on the body.
                    response.body()!!
                }
            } else {
                BlogResponse(extractErrorMessage(response), false)
            }
        }
    }
}
