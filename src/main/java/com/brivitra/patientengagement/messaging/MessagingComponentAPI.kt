/*
 * Builds web view fragments for the messaging pages, or only their argument bundles, and decides
 * whether a patient may reach those pages. Every builder goes through fragment, which packs the
 * contexts, the mode's value and any query parameters into the web view arguments. The Bundle
 * variants build the same fragment with no title and return its arguments, so a caller can open
 * the page later with the same settings. The access checks run in a fixed order. Missing session
 * data gives NOT_AUTHENTICATED before security points are checked, and security points are checked
 * before server features.
 */
package com.brivitra.patientengagement.messaging

import android.content.Context
import android.os.Bundle
import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.component.ComponentAccessResult
import com.brivitra.patientengagement.core.component.IMessagingComponentAPI
import com.brivitra.patientengagement.core.component.IMessagingComponentAPI.IMessageProvider
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.mychartweb.Parameter
import com.brivitra.patientengagement.core.session.EncounterContext
import com.brivitra.patientengagement.core.session.PatientContext
import com.brivitra.patientengagement.core.session.SupportedFeature

/**
 * Opens the messaging pages (conversation list, one conversation, the compose modes) in the shared
 * web view, and decides whether the patient may use them.
 */
class MessagingComponentAPI : IMessagingComponentAPI {

    /**
     * The first context argument is the encounter when there is one, else the patient. The default
     * manager is chosen by mode; only the details page passes its own manager.
     */
    private fun fragment(patientContext: PatientContext, encounterContext: EncounterContext?, mode: MessagingMode, params: List<Parameter>?,
                         title: String?, manager: OutpatientConversationWebViewFragmentManager = OutpatientConversationWebViewFragmentManager(mode)): MyChartWebViewFragment {
        val args = MyChartWebArgs(encounterContext ?: patientContext, patientContext, encounterContext, mode.value, params)
        return MyChartWebViewFragment.newInstance(args, manager, title, MyChartWebViewFragment.ButtonStyle.CLOSE)
    }

    /**
     * Drops pairs whose value is null, so an absent optional value leaves its parameter out
     * instead of sending it empty; e.g. params("topic" to null, "orgId" to "5") gives only the
     * orgId Parameter.
     */
    private fun params(vararg pairs: Pair<String, String?>): List<Parameter> =
        pairs.filter { it.second != null }.map { Parameter(it.first, it.second) }

    /**
     * Gives null when there is no context; the Bundle builder for message details relies on this
     * to get no title.
     */
    private fun title(context: Context?, id: Int): String? = context?.getString(id)

    /**
     * The encounter is used only when displayInEncounter is set and the patient context is itself
     * an EncounterContext. Otherwise the page opens in the patient's context alone, even when
     * displayInEncounter is true.
     */
    private fun details(patientContext: PatientContext, context: Context?, id: String?, source: String?, displayInEncounter: Boolean, extendedAttributes: String?): MyChartWebViewFragment {
        val type = OutpatientConversationDetailsWebFragmentManager.MessageType.CONVERSATION
        return fragment(patientContext, if (displayInEncounter && patientContext is EncounterContext) patientContext else null, MessagingMode.DETAILS,
            params("conversationId" to id, "conversationIdSource" to source, "extendedAttributes" to extendedAttributes),
            title(context, R.string.wp_messaging_conversation_title), OutpatientConversationDetailsWebFragmentManager(type))
    }

    override fun getMessageDetailFragment(patientContext: PatientContext, context: Context, patientConversationIdentifier: String?,
                                          patientConversationIdentifierSource: String?, displayInEncounter: Boolean): MyChartWebViewFragment =
        details(patientContext, context, patientConversationIdentifier, patientConversationIdentifierSource, displayInEncounter, null)

    /**
     * Has no encounter and no parameters; getInpatientMessageListFragment opens the same LIST mode
     * inside an encounter.
     */
    override fun getMessageListFragment(patientContext: PatientContext, context: Context): MyChartWebViewFragment =
        fragment(patientContext, null, MessagingMode.LIST, null, title(context, R.string.wp_messaging_list_title))

    override fun getComposeMedicalAdviceFragment(patientContext: PatientContext, context: Context): MyChartWebViewFragment =
        fragment(patientContext, null, MessagingMode.MEDICAL_ADVICE, null, title(context, R.string.wp_messaging_compose_title))

    /**
     * A null topic is dropped by params, which gives the same page as
     * getComposeMedicalAdviceFragment.
     */
    override fun getComposeMedicalAdviceFragmentWithSubject(patientContext: PatientContext, context: Context, topic: String?): MyChartWebViewFragment =
        fragment(patientContext, null, MessagingMode.MEDICAL_ADVICE, params("topic" to topic), title(context, R.string.wp_messaging_compose_title))

    override fun getComposeFragment(patientContext: PatientContext, context: Context): MyChartWebViewFragment =
        fragment(patientContext, null, MessagingMode.COMPOSE, null, title(context, R.string.wp_messaging_compose_title))

    override fun getProviderMessageFragment(patientContext: PatientContext, context: Context, provider: IMessageProvider): MyChartWebViewFragment =
        fragment(patientContext, null, MessagingMode.MEDICAL_ADVICE, providerParams(provider), title(context, R.string.wp_messaging_compose_title))

    /**
     * The encrypted flag is always sent as "true" or "false". orgId is left out when the provider
     * has no organization, or when that organization's id is null.
     */
    private fun providerParams(provider: IMessageProvider): List<Parameter> =
        params("providerId" to provider.id, "providerIdEncrypted" to provider.isIdEncrypted.toString(),
            "orgId" to provider.peOrganizationForMessage?.organizationID)

    /**
     * Uses the same mode and parameters as getProviderMessageFragment, so the saved arguments
     * reopen the same compose page.
     */
    override fun getFragmentArgumentsForProviderMessage(patientContext: PatientContext, provider: IMessageProvider): Bundle =
        fragment(patientContext, null, MessagingMode.MEDICAL_ADVICE, providerParams(provider), null).requireArguments()

    /**
     * billingSystem and billId are non-null types, so both parameters are always sent.
     */
    override fun getComposeBillingCustomerServiceFragment(patientContext: PatientContext, context: Context, billingSystem: String, billId: String): MyChartWebViewFragment =
        fragment(patientContext, null, MessagingMode.BILLING_CUSTOMER_SERVICE, params("billingSystem" to billingSystem, "billId" to billId),
            title(context, R.string.wp_messaging_compose_title))

    override fun getComposeEducationQuestionFragmentWithTask(patientContext: PatientContext, context: Context, epTaskId: String): MyChartWebViewFragment =
        fragment(patientContext, null, MessagingMode.EDUCATION_QUESTION, params("taskId" to epTaskId), title(context, R.string.wp_messaging_compose_title))

    /**
     * Same mode and task parameter as getComposeEducationQuestionFragmentWithTask, but with no
     * title.
     */
    override fun getFragmentArgumentsForEducationQuestionMessage(patientContext: PatientContext, epTaskId: String): Bundle =
        fragment(patientContext, null, MessagingMode.EDUCATION_QUESTION, params("taskId" to epTaskId), null).requireArguments()

    override fun getComposeCustomerServiceFragment(patientContext: PatientContext, context: Context): MyChartWebViewFragment =
        fragment(patientContext, null, MessagingMode.CUSTOMER_SERVICE, null, title(context, R.string.wp_messaging_compose_title))

    /**
     * Passes no Context, so the details title is null. It keeps the extended attributes, which
     * getMessageDetailFragment sends as null.
     */
    override fun getFragmentArgumentsForMessageDetails(patientContext: PatientContext, patientConversationIdentifier: String?,
                                                       patientConversationIdentifierSource: String?, displayInEncounter: Boolean,
                                                       extendedAttributes: String?): Bundle =
        details(patientContext, null, patientConversationIdentifier, patientConversationIdentifierSource, displayInEncounter, extendedAttributes).requireArguments()

    /**
     * Either value may be null and is then dropped; with both null, these match the plain medical
     * advice compose arguments.
     */
    override fun getFragmentArgumentsForMARMessageWithSubjectOrOrg(patientContext: PatientContext, topic: String?, orgId: String?): Bundle =
        fragment(patientContext, null, MessagingMode.MEDICAL_ADVICE, params("topic" to topic, "orgId" to orgId), null).requireArguments()

    override fun getFragmentArgumentsForBillingCustSvcMessage(patientContext: PatientContext, billingSystem: String, billId: String): Bundle =
        fragment(patientContext, null, MessagingMode.BILLING_CUSTOMER_SERVICE, params("billingSystem" to billingSystem, "billId" to billId), null).requireArguments()

    /**
     * Needs the organization, patient and encounter all present. Unlike access, it checks no
     * security point and only the mobile-optimized web feature.
     */
    override fun hasAccessForInpatientMessages(encounterContext: EncounterContext): ComponentAccessResult {
        val organization = encounterContext.organization
        return when {
            organization == null || encounterContext.patient == null || encounterContext.encounter == null -> ComponentAccessResult.NOT_AUTHENTICATED
            !organization.isFeatureAvailable(SupportedFeature.MOBILE_OPTIMIZED_WEB) -> ComponentAccessResult.MISSING_SERVER_UPDATE
            else -> ComponentAccessResult.ACCESS_ALLOWED
        }
    }

    override fun hasAccessForMOMessages(patientContext: PatientContext): ComponentAccessResult =
        access(patientContext, "INBOX", SupportedFeature.MO_MESSAGES)

    override fun hasAccessForSendingMedicalAdviceMessage(patientContext: PatientContext): ComponentAccessResult =
        access(patientContext, "MEDICALADVICE", SupportedFeature.MO_MESSAGES)

    /**
     * The order decides the result. For example, a patient without the "INBOX" point, on a server
     * lacking MO_MESSAGES, gets MISSING_SECURITY, because the security check comes first. Server
     * support needs both the mobile-optimized web feature and the feature passed in.
     */
    private fun access(patientContext: PatientContext, securityPoint: String, feature: SupportedFeature): ComponentAccessResult {
        val organization = patientContext.organization
        val patient = patientContext.patient
        return when {
            organization == null || patient == null -> ComponentAccessResult.NOT_AUTHENTICATED
            !patient.hasSecurityPoint(securityPoint) -> ComponentAccessResult.MISSING_SECURITY
            !organization.isFeatureAvailable(SupportedFeature.MOBILE_OPTIMIZED_WEB) || !organization.isFeatureAvailable(feature) -> ComponentAccessResult.MISSING_SERVER_UPDATE
            else -> ComponentAccessResult.ACCESS_ALLOWED
        }
    }

    /**
     * The encounter fills both context slots, so the list opens within that encounter.
     */
    override fun getInpatientMessageListFragment(encounterContext: EncounterContext, context: Context, placeholderId: String?): MyChartWebViewFragment =
        fragment(encounterContext, encounterContext, MessagingMode.LIST, null, title(context, R.string.wp_messaging_list_title))
}
