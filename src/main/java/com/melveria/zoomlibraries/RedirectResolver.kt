/*
 * Declares a single call that maps a link to its redirect target, or null.
 */
package com.melveria.zoomlibraries

interface RedirectResolver {
    fun resolveRedirect(zoomTelehealthLink: String): String?
}
