/*
 * Gson model for an organization whose link failed, with its sign-up permission and an integer
 * status code.
 */
package com.brivitra.patientengagement.homepage.itemfeed.webservice.linkedaccounts

import com.google.gson.annotations.SerializedName

data class FailedLink(
        @SerializedName("Organization")
        var organization: Organization,
        @SerializedName("IsSignupAllowed")
        var isSignupAllowed: Boolean,
        @SerializedName("UserMyChartStatus")
        var userMyChartStatus: Int
)
