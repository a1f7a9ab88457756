/*
 * Turns a telehealth link into an applications.zoom.us URL and asks the HTTP redirect resolver
 * where that URL leads, returning an empty string when nothing comes back.
 */
package com.melveria.zoomlibraries

import android.content.Context

class ZoomLinkResolver {
    companion object {
        fun initialize(context: Context) {
        }

        fun isEnabled() : Boolean {
            return true
        }
    }

    private val resolver: RedirectResolver = HttpRedirectResolver()

    private fun buildZoomUrl(originalLink: String): String {
        val matchResult = Regex("/telehealth/videovisit.*").find(originalLink)
        // For "x/telehealth/videovisit/abc" the match is "/telehealth/videovisit/abc", which
        // becomes "/telehealth/abc"; with no match the path is empty, so only the bare host is
        // resolved.
        val urlSegment = matchResult?.value?.replace("/videovisit", "") ?: ""
        return "https://applications.zoom.us$urlSegment"
    }

    fun resolveZoomLink(telehealthLink: String): String {
        val zoomUrl = buildZoomUrl(telehealthLink)
        val resolved = resolver.resolveRedirect(zoomUrl)
        return if (resolved.isNullOrEmpty()) "" else resolved
    }
}
