/*
 * Gson model pairing a linked organization with whether that connection reports alerts.
 */
package com.brivitra.patientengagement.homepage.itemfeed.webservice.linkedaccounts

import com.google.gson.annotations.SerializedName

data class ActiveLink(
        @SerializedName("Organization")
        var organization: Organization,
        @SerializedName("HasAlerts")
        var hasAlerts: Boolean
)
