/*
 * Resolves the library's deep-link URLs for fixed screens once, and builds record-specific ones on
 * demand; a null URL becomes a RuntimeException.
 */
package com.melveria.mychartlibraries

import epic.mychart.android.library.api.enums.WPAPIActivityIdentifier

/**
 * Top-level values are computed in the file's static initializer, so a null for any one makes
 * every value and function here unusable.
 */
val schedulingDeepLinkUrl: String =
    WPAPIActivityIdentifier.Scheduling().deepLinkUrl()
        ?: throw RuntimeException("Scheduling Deeplink URL is null")

val appointmentListDeepLinkUrl: String =
    WPAPIActivityIdentifier.AppointmentList().deepLinkUrl()
        ?: throw RuntimeException("AppointmentList Deeplink URL is null")

val messagesDeepLinkUrl: String =
    WPAPIActivityIdentifier.Messages().deepLinkUrl()
        ?: throw RuntimeException("Messages Deeplink URL is null")

val evisitDeepLinkUrl: String =
    WPAPIActivityIdentifier.Evisit().deepLinkUrl()
        ?: throw RuntimeException("Evisit Deeplink URL is null")

/**
 * Built fresh on each call from csn; nothing is cached.
 */
fun echeckInDeepLinkUrl(csn: String): String {
    return WPAPIActivityIdentifier.EcheckIn(csn, false).deepLinkUrl()
        ?: throw RuntimeException("EcheckIn Deeplink URL is null")
}

fun futureAppointmentDetailsDeepLinkUrl(csn: String): String {
    return WPAPIActivityIdentifier.FutureAppointmentDetails(csn).deepLinkUrl()
        ?: throw RuntimeException("FutureAppointmentDetails Deeplink URL is null")
}

fun messageDetailsDeepLinkUrl(messageId: String): String {
    return WPAPIActivityIdentifier.MessageDetails(messageId).deepLinkUrl()
        ?: throw RuntimeException("MessageDetails Deeplink URL is null")
}
