/*
 * One What's New row, an icon name and its text, read by Gson under the keys icon and text.
 */
package com.melveria.mobile.onboarding

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class WhatsNewItem(
        @Expose
        @SerializedName("icon")
        val icon: String = "",
        @Expose
        @SerializedName("text")
        val text: String = ""
)
