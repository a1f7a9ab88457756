package com.melveria.core.api.moh.http.terms

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Terms Response
 */
data class TermsResponse(
	/**
	 * Terms text
	 */
	@SerializedName("Data")
	@Expose
	var data: String? = null,

	/**
	 * Date terms were last updated
	 */
	@SerializedName("LastUpdated")
	@Expose
	var lastUpdated: Date? = null
)
