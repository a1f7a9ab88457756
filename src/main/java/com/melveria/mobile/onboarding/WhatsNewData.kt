/*
 * Gson-mapped holder of a summary text and WhatsNewItem list, both defaulting empty.
 */
package com.melveria.mobile.onboarding

import com.google.gson.annotations.SerializedName

data class WhatsNewData(
    @SerializedName("summaryText")
    val summaryText: String = "",
    @SerializedName("items")
    val items: List<WhatsNewItem> = emptyList()
)
