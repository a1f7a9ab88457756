/*
 * Asks an HTTPS server where a link redirects without following the redirect, and returns the
 * Location header or null.
 */
package com.melveria.zoomlibraries

import java.io.IOException
import java.net.URL
import javax.net.ssl.HttpsURLConnection

class HttpRedirectResolver : RedirectResolver {
    override fun resolveRedirect(zoomTelehealthLink: String): String? {
        try {
            val url = URL(zoomTelehealthLink)
            val urlConnection = url.openConnection() as HttpsURLConnection
            urlConnection.instanceFollowRedirects = false
            // Reading a header opens the connection; with redirects off, a 3xx Location comes back
            // as is, and a malformed URL or network IOException gives null.
            val location = urlConnection.getHeaderField("Location")
            urlConnection.disconnect()
            return location
        } catch (e: IOException) {
            return null
        }
    }

}
