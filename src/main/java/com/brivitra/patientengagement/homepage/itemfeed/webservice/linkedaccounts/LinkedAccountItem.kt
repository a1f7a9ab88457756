/*
 * Models one organization card in the linked-accounts pager, built from a favorited phonebook
 * entry, an active link or a failed link. The Organization constructor fills the shared fields and
 * resolves orgId from the cached phonebook, and the active and failed constructors delegate to it
 * before setting alert or failure state. Later links for the same organization are folded in
 * through applyActiveLink and applyFailedLink, which fill only fields still null. The secondary
 * action and display text depend on organizationId, failed, canSignUp, orgId and isFavorite, and
 * the switch action has a label only after updateSwitchText has run.
 */
package com.brivitra.patientengagement.homepage.itemfeed.webservice.linkedaccounts

import android.content.Context

import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI.IPhonebookEntry
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI
import com.brivitra.patientengagement.core.session.IPEPerson
import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.core.utilities.guard
import com.brivitra.patientengagement.homepage.R
import com.brivitra.patientengagement.homepage.auxiliary.ThemeUtils
import com.brivitra.patientengagement.homepage.itemfeed.viewholders.viewpager.ViewPagerCell.PageItem
import com.brivitra.patientengagement.homepage.itemfeed.views.FeedActionButtonsControl.ActionSource
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.Action

class LinkedAccountItem : PageItem, ActionSource {
    /**
     * Label for the sign-up action; only initSignUp sets it, so only failed cards have one.
     */
    private var signUpText: String? = null
    /**
     * Becomes true only when the failed link allows sign-up and the MyChartRef component says the
     * workflow can launch for the phonebook entry with this orgId.
     */
    var canSignUp: Boolean = false
    /**
     * Once applyActiveLink sets this, nothing clears it, so a merged card shows alerts if any of
     * its active links had them.
     */
    var hasAlerts: Boolean = false
    var failed: Boolean = false
    /**
     * Account ids of the subjects this organization is linked for; null ids are never added, and
     * applyOrganization adds no duplicates.
     */
    var subjectAccountIds = arrayListOf<String>()
    /** Found by matching the organization's DXO IDs against the cached phonebook entries. */
    var orgId: String? = null
    /** Corresponds to IAuthenticationComponentAPI.IPhonebookEntry's DXO ID. */
    var dxoId: String? = null
    /**
     * Favorite cards start with null here; a non-blank value on a non-failed card selects the
     * switch action and is preferred as the display text.
     */
    private var organizationId: String? = null
    /**
     * Every applied organization overwrites this, unlike the other fields, so the most recent
     * link's name wins.
     */
    var orgName: String
    /**
     * Only the phonebook constructor sets this, and it is what enables the logout action.
     */
    private var isFavorite: Boolean = false
    private var logoutText: String? = null
    private var switchText: String? = null
    var logoUrl: String? = null
    var organization: Organization? = null
    var imageUrl: String? = null

    /**
     * Delegating first means orgId is already resolved when initSignUp searches the phonebook by
     * it.
     */
    constructor(context: Context, failedLink: FailedLink, subjectAccountId: String?) : this(failedLink.organization, subjectAccountId) {
        hasAlerts = false
        failed = true
        initSignUp(context, failedLink)
    }

    /**
     * Favorite cards have no Organization, so organization stays null until a link with the same
     * DXO ID is merged in; the comparator uses that null to rank unconnected favorites.
     */
    constructor(favoriteOrg: IPhonebookEntry, context: Context) {
        orgId = favoriteOrg.orgId
        dxoId = favoriteOrg.dxoId
        organizationId = null
        orgName = favoriteOrg.myChartBrandName
        isFavorite = true
        logoutText = context.resources.getString(R.string.wp_switch_accounts_go_to_login)
        switchText = null
        hasAlerts = false
        logoUrl = favoriteOrg.orgLoginLogoUrl
        failed = false
    }

    constructor(activeLink: ActiveLink, subjectAccountId: String?) : this(activeLink.organization, subjectAccountId) {
        hasAlerts = activeLink.hasAlerts
        failed = false
    }

    /**
     * findOrgId runs last and reads the cached phonebook, so orgId stays null when no cached entry
     * matches either DXO ID.
     */
    constructor(organization: Organization, subjectAccountId: String?) {
        this.organization = organization
        this.dxoId = organization.dxoId
        this.organizationId = organization.organizationID
        orgName = organization.organizationName
        imageUrl = organization.imageURL
        if (subjectAccountId != null) {
            subjectAccountIds.add(subjectAccountId)
        }

        orgId = findOrgId(organization)
    }

    /**
     * Returns the given person when it is one of this card's subjects; otherwise, including a null
     * person, it falls back to the current user context's user, or null when there is no context.
     */
    fun resolvePerson(person: IPEPerson?) : IPEPerson? {
        if (subjectAccountIds.contains(person?.identifier)) {
            return person
        }
        val context = ThemeUtils.getCurrentUserContext()
        return context?.user as IPEPerson?
    }

    /**
     * Prefers organizationId on non-failed cards, then orgId; for example a failed card with
     * organizationId "A" and orgId "B" yields "B", and both blank yields null.
     */
    val displayText2: String?
    get() {
            if (!StringUtils.isNullOrWhiteSpace(organizationId) && !failed) {
                return organizationId
            } else if (!StringUtils.isNullOrWhiteSpace(orgId)) {
                return orgId
            }
            return null
        }

    override fun getPrimaryAction(): Action? {
        return null
    }

    /**
     * Checked in order, so a connected non-failed card always gets the switch action even if it is
     * a favorite, and a failed card that cannot sign up still gets logout when it is a favorite
     * with an orgId.
     */
    override fun getSecondaryAction(): Action? {
        if (!StringUtils.isNullOrWhiteSpace(organizationId) && !failed) {
            // switchText is still null here unless updateSwitchText has already run.
            return Action("epichttp://home", switchText, Action.ActionUriType.REDIRECT)
        } else if (failed && canSignUp) {
            return Action("epichttp://gotosignup", signUpText, Action.ActionUriType.REDIRECT)
        } else if (!StringUtils.isNullOrWhiteSpace(orgId) && isFavorite) {
            return Action("epichttp://logout", logoutText, Action.ActionUriType.REDIRECT)
        }
        return null
    }

    override fun getTertiaryAction(): Action? {
        return null
    }

    /**
     * Picks the switch label from the given person, the active user and the last subject id on
     * this card.
     */
    fun updateSwitchText(context: Context, person: IPEPerson?) {
        // When guard yields non-null for the non-empty check, the label is blanked and nothing
        // below runs.
        if (guard(subjectAccountIds.size > 0) != null) {
            switchText = ""
            return
        }
        val pepPersonList = ThemeUtils.getCurrentUserContext()?.personList
        // Only the most recently added subject id is used to find a proxy person in the current
        // context's person list.
        val proxyPerson: IPEPerson? = pepPersonList?.firstOrNull{ it.identifier == subjectAccountIds.last() }
        val activeUserId = ThemeUtils.getCurrentUserContext()?.user?.identifier

        // A given person who is a subject of this card gets the self label when they are the
        // active user, otherwise the subject label with their nickname.
        if (person != null && (subjectAccountIds.contains(person.identifier))) {
            switchText =
                    if (person.identifier == activeUserId) {
                        context.resources.getString(R.string.wp_switch_accounts_go_to_self_account)
                    } else {
                        context.resources.getString(R.string.wp_switch_accounts_go_to_subject_account, person.getNickname(context, true))
                    }
        } else if (person != null && (subjectAccountIds.contains(person.identifier))) {
            switchText = if (person.identifier != activeUserId) {
                context.resources.getString(R.string.wp_switch_accounts_go_to_subject_account, person.getNickname(context, true))
            } else {
                context.resources.getString(R.string.wp_switch_accounts_go_to_self_account)
            }
        } else if (!subjectAccountIds.contains(activeUserId) && proxyPerson != null) {
            switchText = context.resources.getString(R.string.wp_switch_accounts_go_to_subject_account, proxyPerson.getNickname(context, true))
        } else {
            switchText = context.resources.getString(R.string.wp_switch_accounts_go_to_self_account)
        }
    }

    /**
     * signUpText is set before the early return, so every failed card has a label even when
     * canSignUp stays false.
     */
    private fun initSignUp(context: Context, failedLink: FailedLink) {
        signUpText = context.resources.getString(R.string.wp_switch_accounts_go_to_sign_up)
        canSignUp = false
        if (!failedLink.isSignupAllowed) {
            return
        }

        val mcrUdapApi = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI::class.java)
        // Matches on orgId, which must already be set; applyFailedLink does not recompute it, so
        // the card's existing orgId is used.
        val phonebookEntry = mcrUdapApi?.cachedPhonebookEntries?.firstOrNull { it.orgId == orgId }
        if (phonebookEntry != null && mcrUdapApi?.canLaunchSignUpWorkflow(phonebookEntry) == true) {
            canSignUp = true
        }
    }

    /**
     * Marking the whole card failed turns off the switch action and organizationId display, even
     * if an earlier active link connected it.
     */
    fun applyFailedLink(context: Context, link: FailedLink, subjectAccountId: String?) {
        applyOrganization(link.organization, subjectAccountId)
        failed = true
        initSignUp(context, link)
    }

    fun applyActiveLink(link: ActiveLink, subjectAccountId: String?) {
        applyOrganization(link.organization, subjectAccountId)
        if (link.hasAlerts) {
            hasAlerts = true
        }
    }

    /**
     * The first value wins for image, DXO ID, organizationId and organization, so an earlier
     * link's fields are kept when a later link differs.
     */
    private fun applyOrganization(org: Organization, subjectAccountId: String?) {
        if (imageUrl == null) {
            imageUrl = org.imageURL
        }
        if (dxoId == null) {
            dxoId = org.dxoId
        }
        if (organizationId == null) {
            organizationId = org.organizationID
        }
        if (organization == null) {
            organization = org
        }

        if (subjectAccountId != null && !subjectAccountIds.contains(subjectAccountId)) {
            subjectAccountIds.add(subjectAccountId)
        }

        orgName = org.organizationName
    }

    companion object {
        /**
         * Looks up the cached phonebook by the organization's dxoId, then by dxoId2 if nothing
         * matched, and returns that entry's orgId or null when the component, cache or match is
         * missing.
         */
        fun findOrgId(org: Organization): String? {
            val mcrUdapApi = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI::class.java)
            var phonebookEntry = mcrUdapApi?.cachedPhonebookEntries?.firstOrNull { it.dxoId == org.dxoId }
            if (phonebookEntry == null) {
                phonebookEntry = mcrUdapApi?.cachedPhonebookEntries?.firstOrNull { it.dxoId == org.dxoId2 }
            }

            return phonebookEntry?.orgId
        }
    }
}
