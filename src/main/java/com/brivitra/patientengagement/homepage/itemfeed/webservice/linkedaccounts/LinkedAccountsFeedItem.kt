/*
 * Builds the linked-accounts feed card for a branded app from favorited organizations and from
 * each subject's active and failed links. buildFor gathers favorites, merges active links by DXO
 * ID, sorts with OrgComparator, and then merges failed links. Because of that order, organizations
 * with only failed links come after the sorted ones, in the order they were met. OrgComparator
 * ranks items by favorite position, connection state and roster position.
 */
package com.brivitra.patientengagement.homepage.itemfeed.webservice.linkedaccounts

import android.content.Context

import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI.IPhonebookEntry
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.utilities.guard
import com.brivitra.patientengagement.homepage.R
import com.brivitra.patientengagement.homepage.itemfeed.webservice.FeedItemGroup
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.AbstractFeedItem

class LinkedAccountsFeedItem : AbstractFeedItem {
    /**
     * Empty for the no-argument constructor and replaced by the given list in the other
     * constructor.
     */
    var accounts: List<LinkedAccountItem>
        private set

    constructor() : super() {
        accounts = listOf()
    }

    constructor(orgList: MutableList<LinkedAccountItem>) : this() {
        this.accounts = orgList
    }

    override fun getViewHolderLayoutId(): Int {
        return R.layout.wp_hmp_linked_accounts_group
    }

    override fun shouldShowSideBar() : Boolean {
        return false
    }

    companion object Factory {
        /**
         * Returns the position of the first card with the same dxoId, or -1 when none matches.
         */
        private fun indexOfOrg(org: Organization, orgList: MutableList<LinkedAccountItem>): Int {
            return orgList.indexOfFirst { it.dxoId == org.dxoId }
        }

        /**
         * Returns null when the app is not branded or when no card would be built.
         */
        fun buildFor(context: Context, subjects: List<FeedItemGroup>) : LinkedAccountsFeedItem? {
            val api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)
            // A missing Application API counts as not branded.
            if (guard(api?.isBrandedApp != true) != null) {
                return null
            }
            val list = mutableListOf<LinkedAccountItem>()

            val favoritedOrgs = ComponentAPIProvider.getComponentAPIProvider()
                    .get(ComponentAPIKey.Authentication, IAuthenticationComponentAPI::class.java)?.favoritedOrgs ?: listOf()
            // Skips the favorite for the current session's organization, so that organization gets
            // no card from favorites.
            favoritedOrgs.forEach {phonebookEntry ->
                if (phonebookEntry.orgId != ContextProvider.get().context?.organization?.identifier) {
                    list.add(LinkedAccountItem(phonebookEntry, context))
                }
            }

            // An active link whose organization already has a card is merged into it, so one card
            // can collect several subjects' account ids.
            subjects.forEach { subject ->
                subject.linkedAccounts?.activeLinks?.forEach { activeLink ->
                    indexOfOrg(activeLink.organization, list).let { index ->
                        if (index != -1) {
                            // There's already an item in the list for this active organization.
                            // So update with this active link info.
                            list[index].applyActiveLink(activeLink, subject.accountId)
                        } else {
                            // Otherwise, add a new entry
                            list.add(LinkedAccountItem(activeLink, subject.accountId))
                        }
                    }
                }
            }

            // Sorting happens before failed links are added, so cards created from failed links
            // alone stay at the end.
            if (list.size > 1) {
                list.sortWith(OrgComparator(favoritedOrgs, list))
            }

            subjects.forEach { subject ->
                subject.linkedAccounts?.failedLinks?.forEach { failedLink ->
                    indexOfOrg(failedLink.organization, list).let { index ->
                        if (index != -1) {
                            // There's already an item in the list for this failed organization.
                            // So update with this failed link info.
                            list[index].applyFailedLink(context, failedLink, subject.accountId)
                        } else {
                            // Otherwise, add a new entry
                            list.add(LinkedAccountItem(context, failedLink, subject.accountId))
                        }
                    }
                }
            }

            // An empty list yields null rather than an empty card.
            return if (list.size > 0) LinkedAccountsFeedItem(list) else null
        }

        private class OrgComparator(private val favoritedOrgs: List<IPhonebookEntry>, private val accountList: MutableList<LinkedAccountItem>) : Comparator<LinkedAccountItem> {
            override fun compare(o1: LinkedAccountItem, o2: LinkedAccountItem): Int {
                return compareValues(rank(o1), rank(o2))
            }

            /**
             * Lower ranks sort first. For example, a connected favorite at favorite index 2 ranks
             * 2, an unconnected favorite at index 0 ranks 1000, and a non-favorite at position 3
             * of accountList, the list being sorted, ranks 10003.
             */
            private fun rank(item: LinkedAccountItem): Int {
                var favoriteRank = favoritedOrgs.indexOfFirst { it.orgId == item.orgId }
                val rosterRank = accountList.indexOfFirst { it == item }
                // Ordering:
                //   (1) Favorited orgs with a connection come first, in favorite order.
                //   (2) Favorited orgs without a connection come second.
                //   (3) Non-favorited orgs come last, in roster order.
                return if (favoriteRank == -1 || item.organization == null) {
                    if (favoriteRank == -1 || item.organization != null) {
                        // +10000 to the rosterRank to guarantee this is ranked as least preferred.
                        rosterRank + 10000
                    } else {
                        // +1000 to the favoriteRank so it is ranked after favorited orgs with a connection.
                        favoriteRank + 1000
                    }
                } else {
                    favoriteRank
                }
            }
        }
    }
}
