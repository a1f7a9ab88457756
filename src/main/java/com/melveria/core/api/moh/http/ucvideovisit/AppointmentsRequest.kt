/*
 * Gson request body holding a single start date string.
 */
package com.melveria.core.api.moh.http.ucvideovisit

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The default value also gives Kotlin a no-argument constructor.
 */
data class AppointmentsRequest(
	@SerializedName("startDate")
	@Expose
	val startDate: String = "")
