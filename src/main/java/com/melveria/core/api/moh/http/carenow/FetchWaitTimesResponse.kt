/*
 * Pairs an optional list of wait times with an optional error message.
 */
package com.melveria.core.api.moh.http.carenow

import com.melveria.core.model.carenow.WaitTime

data class FetchWaitTimesResponse(
        val waitTimes: List<WaitTime>? = null,
        val errorMessage: String? = null
)
