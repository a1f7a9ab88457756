/*
 * Collects home page menu audit events into one shared in-memory batch and submits them through
 * the generated web service. logEvent stamps the patient index and hands the event to
 * logAndSubmitEvents. Under the object's lock, that method drops the event unless auditing is
 * allowed and otherwise queues it. It sends the batch on a terminating action, on a flush, or once
 * ten events are waiting. flushMenuAuditLogs forces submission of whatever is queued.
 */
package com.brivitra.patientengagement.homepage.audit

import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.ComponentAccessResult
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI
import com.brivitra.patientengagement.core.component.IHomePageComponentAPI
import com.brivitra.patientengagement.core.session.IPEPatientIndex

object HomePageMenuAuditEventUtils {
    private val _auditedEvents: ArrayList<HomePageMenuAuditEvent> = ArrayList()
    private val sMaxAuditEventBatchSize: Int = 10
    private val sDeviceSource = "MyChart Android"

    init {
        _auditedEvents.clear()
    }

    /**
     * Example: nine scroll events stay queued and a tenth sends all ten; two input events followed
     * by MENU_CLOSED send three. With no current patient context, the batch is cleared without
     * being sent.
     */
    @Synchronized
    private fun logAndSubmitEvents(event: HomePageMenuAuditEvent?, flushEvents: Boolean = false) {
        if (!shouldAuditHomePageMenuEvents()) return
        val applicationComponentAPI =
            ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java) ?: return

        val auditedEvents = _auditedEvents

        event?.run {
            auditedEvents.add(this)
        }

        // The operators or and and do not short-circuit. A flush on an empty batch leaves this
        // false, so flushMenuAuditLogs then returns at the next check.
        val terminationCondition =
            (event?.isTerminatingAction() == true) or (flushEvents and (auditedEvents.size > 0))

        when {
            !(terminationCondition or (auditedEvents.size >= sMaxAuditEventBatchSize)) -> return
            applicationComponentAPI.currentPatientContext == null -> run {
            }

            else -> {
                // toTypedArray copies the list into a new array, so the clear below does not empty
                // the submitted array.
                GeneratedHomePageMenuAuditWebServiceAPI.getApi().auditMenuActions(
                    applicationComponentAPI.currentUserContext,
                    sDeviceSource,
                    auditedEvents.toTypedArray()
                ).run()
            }
        }

        auditedEvents.clear()
    }

    private fun shouldAuditHomePageMenuEvents(): Boolean {
        val homePageComponentAPI =
            ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.HomePage, IHomePageComponentAPI::class.java)

        if (homePageComponentAPI == null) {
            return false
        } else {

            val applicationComponentAPI =
                ComponentAPIProvider.getComponentAPIProvider()
                    .get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)

            if (applicationComponentAPI == null) {
                return false
            } else {
                // Auditing needs both component APIs and an ACCESS_ALLOWED result for the current
                // user context.
                return homePageComponentAPI.hasAccessForHomePageMenuAudit(
                    applicationComponentAPI.currentUserContext
                ) == ComponentAccessResult.ACCESS_ALLOWED
            }
        }

    }

    fun flushMenuAuditLogs() {
        logAndSubmitEvents(null, true)
    }

    fun logEvent(event: HomePageMenuAuditEvent) {
        val applicationComponentAPI =
            ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java) ?: return

        val patient = applicationComponentAPI.currentPatientContext?.patient

        // A patient that does not implement IPEPatientIndex is recorded with index 0.
        event._patientIndex = if (patient is IPEPatientIndex) patient.patientIndex else 0

        logAndSubmitEvents(event)
    }
}
