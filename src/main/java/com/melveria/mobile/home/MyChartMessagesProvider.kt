/*
 * Supplies the home messages card from the unread message list, the error flag and the MyChart
 * library given at construction. Texts and items are read from the list on each call. The button
 * opens the visit summary through the library, and an item click opens the record for that
 * message's id.
 */
package com.melveria.mobile.home

import android.app.Application
import com.melveria.core.MelveRiaAnalytics
import com.melveria.core.api.moh.http.mychart.UnreadMessage
import com.melveria.mobile.home.HomeScreenItemCardView.HomeScreenItem
import com.melveria.mychartlibraries.MyChartLibrary

class MyChartMessagesProvider(
    val applicationContext: Application,
    val myChartLibrary: MyChartLibrary,
    private val analytics: MelveRiaAnalytics,
    val errorState: Boolean,
    val messages: List<UnreadMessage>?
) : HomeScreenDataProvider<UnreadMessage> {
    companion object {
        const val MESSAGES_LIMIT = 2
    }

    override fun getTitle(): String {
        // Only a non-null empty list gives the no-messages title, because a null list makes the
        // comparison false and falls through to the messages title.
        return if (messages?.isEmpty() == true) {
            applicationContext.getString(R.string.home_no_messages_title)
        } else {
            applicationContext.getString(R.string.home_messages_title)
        }
    }

    override fun getSubtitle(): String {
        // A name is shown only when there is more than one patient and the first patient's name is
        // not empty; for example, two patients give "For " followed by the first patient's name.
        return if (myChartLibrary.patients.size > 1) {
            if (myChartLibrary.patients[0].name.isNotEmpty()) {
                "For ${myChartLibrary.patients[0].name}"
            } else {
                ""
            }
        } else {
            ""
        }
    }

    override fun getActionText() = applicationContext.getString(R.string.home_messages_action)

    override fun onButtonClicked() {
        myChartLibrary.openVisitSummary()
    }

    /**
     * Shows at most MESSAGES_LIMIT (2) messages: a one-message list gives one item, a null list
     * gives none, and a missing sender or subject becomes empty text.
     */
    override fun getItems() = (0 until MESSAGES_LIMIT).mapNotNull {
        val message = messages?.getOrNull(it) ?: return@mapNotNull null
        HomeScreenItem(
            mainContentText = message.from ?: "",
            subContentText = message.subject ?: "",
            ctaContentText = "",
            startIcon = R.drawable.mychart_icon_signin,
            endIcon = R.drawable.bg_circle
        )
    }

    override fun onItemClicked(item: HomeScreenItem, index: Int) {
        // The index is looked up in messages, so an index past the list, a null list, or a null or
        // empty messageId opens nothing.
        messages?.getOrNull(index)?.let { message ->
            if (message.messageId.isNullOrEmpty()) {
                return
            } else {
                myChartLibrary.openRecordForId(message.messageId)
            }
        }
    }

    override fun getErrorText() = applicationContext.getString(R.string.home_messages_error)
    override fun hasError() = errorState
}
