/*
 * Holds a result-group feed entry that Gson fills from the annotated keys, and binds it to its own
 * result-group feed layout.
 */
package com.brivitra.patientengagement.homepage.itemfeed.webservice.items

import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.homepage.R
import com.google.gson.annotations.SerializedName

data class ResultGroupFeedItem(
    @SerializedName("TitleDisplayText")
    val titleDisplayText: String? = null,
    @SerializedName("ResultGroupDetailsText")
    val resultGroupDetailsText: String? = null,
    @SerializedName("NewCommentText")
    val newCommentText: String? = null
) : FeedItem() {
    override fun getViewHolderLayoutId(): Int {
        return R.layout.wp_hmp_feed_result_group
    }

    /**
     * True only when newCommentText has non-whitespace content, so null, "" and "   " all hide the
     * comment text.
     */
    fun shouldShowNewCommentText() : Boolean {
        return !StringUtils.isNullOrWhiteSpace(newCommentText)
    }
}
