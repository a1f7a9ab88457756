/*
 * Serializable callback for alerting about a deep link's mismatched organization.
 */
package com.brivitra.patientengagement.core.deeplink

import android.content.Context
import java.io.Serializable

interface IDeepLinkAlertProvider : Serializable {
    fun showMismatchedOrgAlertDialog(context: Context, deepLink: IDeepLink)
}
