package com.melveria.core.api.moh.http.fad

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Request body for the ratings and reviews of the doctor with the given NPI
 */
data class DoctorReviewsRequest(@SerializedName("npi") @Expose val npi: String)
