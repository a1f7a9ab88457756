/*
 * Holds a matched menu's id and description for audit events, built from a search result by the
 * companion factory.
 */
package com.brivitra.patientengagement.homepage.audit

import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.homepage.menu.webservice.items.SearchResult
import com.google.gson.annotations.SerializedName

data class HomePageMenuSearchItem(@SerializedName("SearchMenuId") val id: String, @SerializedName("SearchMenuMatchedDescription") val matchedDescription: String? = "") {
    companion object {
        fun getSearchItemFromSearchResult(result: SearchResult): HomePageMenuSearchItem? {
            // Returns null when the feature is missing or when StringUtils.isNullOrWhiteSpace
            // flags its id. matchedDescription is passed through as is, so it can be null.
            return if (result.feature == null || StringUtils.isNullOrWhiteSpace(result.feature.id)) {
                (null)
            } else HomePageMenuSearchItem(
                (result.feature).id,
                result.matchedDescription
            )
        }
    }
}
