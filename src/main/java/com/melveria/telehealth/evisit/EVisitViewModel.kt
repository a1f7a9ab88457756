/*
 * Handles the e-visit screen's link taps, sign-up button and instruction list, and decides whether
 * to open content now or ask for sign-in first. When the library reports full authentication, Epic
 * links and health records open directly. Otherwise the link is kept in pendingLink and
 * onSignInRequested fires. onLoginComplete later opens the kept link once, or opens health records
 * if no link was kept. The three lateinit dependencies must be set before any handler runs.
 */
package com.melveria.telehealth.evisit

import android.app.Application
import android.widget.Button
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.melveria.core.MelveRiaAnalytics
import com.melveria.core.widgets.HtmlTextView
import com.melveria.fragment.navigation.FragmentCoordinator
import com.melveria.mychartlibraries.MyChartLibrary
import com.melveria.telehealth.R
import com.melveria.telehealth.common.CommonViewModel
import com.melveria.telehealth.instructions.InstructionItem

class EVisitViewModel(app: Application) : AndroidViewModel(app), HtmlTextView.LinkClickedListener {
    /**
     * Matches only links that begin with "epichttp", because the anchor rejects a match elsewhere
     * in the string.
     */
    private fun isEpicLink(link: String) = Regex("^epichttp").containsMatchIn(link)

    lateinit var mychartLibrary: MyChartLibrary
    lateinit var fragmentCoordinator: FragmentCoordinator
    lateinit var analytics: MelveRiaAnalytics

    val instructions = MutableLiveData<ArrayList<InstructionItem>>(arrayListOf())
    val commonHelper = CommonViewModel(this::navigateToMyChart)

    var onSignInRequested: () -> Unit = {}

    /**
     * Empty means no link is waiting for sign-in; only the latest unauthenticated Epic tap is
     * kept.
     */
    private var pendingLink = ""

    override fun onLinkClicked(displayText: String, link: String) {
        // Links that are not Epic links fall through and are ignored.
        when {
            isEpicLink(link) -> {
                if (mychartLibrary.isFullyAuthenticated()) {
                    mychartLibrary.openEpicUrl(link)
                } else {
                    pendingLink = link
                    onSignInRequested()
                }
            }
        }
    }

    fun populateInstructions() {
        // Clearing first keeps the list at exactly two items, however often this runs.
        instructions.value?.clear()

        instructions.value?.apply {
            add(
                InstructionItem(
                    R.string.evisit_treated_conditions_title,
                    R.layout.view_evisit_treated_conditions
                )
            )

            add(
                InstructionItem(
                    R.string.evisit_how_evisits_work_title,
                    R.layout.view_evisit_how_they_work
                )
            )
        }
    }

    /**
     * Sets no pending link, so a later successful login opens health records.
     */
    fun onSignUpClick(@Suppress("UNUSED_PARAMETER") button: Button) {
        if (mychartLibrary.isFullyAuthenticated()) {
            mychartLibrary.openHealthRecords()
        } else {
            onSignInRequested()
        }
    }

    fun onAccordionUpdated(@Suppress("UNUSED_PARAMETER") accordionTitle: String, @Suppress("UNUSED_PARAMETER") opened: Boolean) {
        // no-op
    }

    @Suppress("UNUSED_PARAMETER")
    fun navigateToMyChart(button: Button) {
        fragmentCoordinator.deepLink(
            "mychart"
        )
    }

    fun onLoginComplete(cancelled: Boolean) {
        // A cancelled login keeps pendingLink, so the next successful login still opens it.
        if (cancelled) {
            return
        }

        if (mychartLibrary.isFullyAuthenticated()) {
            if (pendingLink.isBlank()) {
                mychartLibrary.openHealthRecords()
            } else {
                val link = pendingLink
                // Cleared before opening, so the link is used at most once.
                pendingLink = ""
                mychartLibrary.openEpicUrl(link)
            }
        }
    }
}
