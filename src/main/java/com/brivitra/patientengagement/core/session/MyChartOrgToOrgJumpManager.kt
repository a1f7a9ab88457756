package com.brivitra.patientengagement.core.session

import android.content.Context
import android.net.Uri
import android.util.Log

import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI
import com.brivitra.patientengagement.core.mychartweb.GetLoginTokenResponse
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs
import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.core.utilities.guard
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener

/**
 * Helper class to perform org-org jumps within the MyChart Mobile application.
 */
class MyChartOrgToOrgJumpManager {

    companion object {

        /**
         * Holds the pending deep link between setJumpUri and getAndClearLaunchUri; null or
         * whitespace means nothing is pending.
         */
        private var autoJumpDeepLinkUrl: String? = null

        /**
         * Extract jump token from the redirect URL.
         *
         * @param redirectURL the URL to parse token from.
         * @return the jump token.
         */
        private fun getJumpToken(redirectURL: String) : String? {
            val jumpUri = Uri.parse(redirectURL)

            // Returns null when the redirect URL has no token query parameter, which stops the
            // jump at the guard below.
            return jumpUri.getQueryParameter("token")
        }

        /**
         * Retrieve the jump URI set after the org to org jumping logic completes. If URI is not null or empty, it is set to null here
         * (i.e. this function should only be called once).
         *
         * @return the set jump URI, if it exists. Function should only be called once.
         */
        @JvmStatic
        fun getAndClearLaunchUri() : Uri? {
            return if (!StringUtils.isNullOrWhiteSpace(autoJumpDeepLinkUrl)) {
                val deepLinkUri = Uri.parse(autoJumpDeepLinkUrl)

                // Clearing after parsing makes this a one-shot read, so a later call returns null
                // until setJumpUri runs again.
                autoJumpDeepLinkUrl = null

                deepLinkUri

            } else null
        }

        /**
         * @return whether or not this class is holding a URI necessary to auto-jump.
         */
        @JvmStatic
        fun hasLaunchUri() : Boolean {
            return !StringUtils.isNullOrWhiteSpace(autoJumpDeepLinkUrl)
        }

        /**
         * Set the jump URI to be picked up by listening components to effectively perform a deeplink on the app instance.
         *
         * @param deepLinkUrl the URL string to be used for deeplinking, in format 'epichttp://tokenlogin?oauthtoken=<token-val>&orgid=<org-id-val>'.
         */
        @JvmStatic
        fun setJumpUri(deepLinkUrl: String) {
            val jumpUri = Uri.parse(deepLinkUrl)

            // Only the host is checked; a malformed URI is logged but still stored
            val uriIsMalformed =
                guard(jumpUri.host.equals("tokenlogin", ignoreCase = true)) != null

            if (uriIsMalformed) {
                Log.e("MyChart", "setJumpToken: illegal jump uri format send to jump manager")
            }

            // Stored whether or not the host check passed.
            autoJumpDeepLinkUrl = deepLinkUrl
        }

        /**
         * Check that a home-to-away jump is permissible and theoretically possible. If it is, look up the target org in the
         * phonebook, log out and store the jump URI. Else, call back with a failed result.
         *
         * @param context the Android context.
         * @param data the response containing the jump token.
         * @param webArgs the web args that were received for the jump.
         * @param callback a callback which receives the result of the jump attempt.
         */
        @JvmStatic
        fun tryToJumpToRemoteOrg(context: Context,
                                 data: GetLoginTokenResponse?,
                                 webArgs: MyChartWebArgs?,
                                 callback: IOrgToOrgCallback) {
            // An attempt should only be made with web args for a home epichttp link, valid component APIs and a jump token.
            // Also require that we are running in a non-branded context
            if (data != null) {
                val myChartRefApi = ComponentAPIProvider.getComponentAPIProvider().get(
                    ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI::class.java)

                val appApi = ComponentAPIProvider.getComponentAPIProvider().get(
                    ComponentAPIKey.Application, IApplicationComponentAPI::class.java
                )

                val redirectUrl = data.redirectURL
                val jumpToken = getJumpToken(redirectUrl)


                // guard returns null only when every condition holds, so any false check, such as
                // a branded app, a mode other than "handleepichttp", or no token, makes the jump
                // fail.
                val shouldAttemptJump = guard(
                        webArgs != null,
                        myChartRefApi != null,
                        appApi != null,
                        !(appApi != null && appApi.isBrandedApp),
                        data.doesSupportMobileTokenJump(),
                        webArgs != null && webArgs.mode == "handleepichttp",
                        webArgs != null && webArgs.getParameters()?.any { param ->
                            param.getName() == "epichttp" && param.getValue().startsWith("epichttp://home") } == true,
                        StringUtils.isNullOrWhiteSpace(jumpToken) == false
                ) == null

                if (shouldAttemptJump) {
                    myChartRefApi?.loadAllPhonebookEntries(context, object : OnWebServiceCompleteListener<List<IAuthenticationComponentAPI.IPhonebookEntry>> {
                        override fun onWebServiceComplete(result: List<IAuthenticationComponentAPI.IPhonebookEntry>?) {
                            // The application API is looked up again inside the callback instead
                            // of reusing appApi from before the phonebook load.
                            val packagedAppApi = ComponentAPIProvider.getComponentAPIProvider().get(
                                ComponentAPIKey.Application, IApplicationComponentAPI::class.java
                            )

                            // This should find the target org. If not found, we cannot perform an org-to-org jump.
                            val phonebookEntry = (result?.find { phonebookEntry ->
                                phonebookEntry.dxoId == data.ceLocationId } ?: result?.find { phonebookEntry ->
                                phonebookEntry.dxoId == data.fallbackCELocationId }
                                )

                            // Verify that the phonebook entry exists and that the application API is available
                            val jumpIsRunnable =
                                    guard(
                                            (phonebookEntry != null),
                                            (packagedAppApi != null)) == null

                            if (jumpIsRunnable) {
                                // Logout runs before the deep link is stored, so the stored
                                // tokenlogin URI is picked up by the next session rather than the
                                // one being ended.
                                packagedAppApi?.logout(context, null, false)
                                val deepLinkString = "epichttp://tokenlogin?oauthtoken=${jumpToken}&orgid=${phonebookEntry?.getOrgId()}"
                                setJumpUri(deepLinkString)
                                callback.orgToOrgResult(true)
                            } else {
                                callback.orgToOrgResult(false)
                            }
                        }
                    })
                } else {
                    // Each rejected path still calls back with false, so the caller always
                    // receives exactly one result.
                    callback.orgToOrgResult(false)
                }
            } else {
                callback.orgToOrgResult(false)
            }
        }
    }
}
