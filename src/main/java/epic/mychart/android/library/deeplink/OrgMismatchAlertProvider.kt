/*
 * Handles a deep link that belongs to another organization, and is Serializable so it can travel
 * inside a deep link's params. When orgId is known, a yes/no dialog offers to log out. Yes stores
 * orgId as the push notification ID, pends the link for after login without this provider, and
 * logs the user out. With no orgId, the user only gets an OK notice that the push can't be
 * handled. Both dialogs pass their dismissal on to the context when it is an
 * AlertFragmentFactory.DismissListener.
 */
package epic.mychart.android.library.deeplink

import android.content.Context
import android.content.DialogInterface
import com.brivitra.patientengagement.core.deeplink.DeepLinkParam
import com.brivitra.patientengagement.core.deeplink.IDeepLink
import com.brivitra.patientengagement.core.deeplink.IDeepLinkAlertProvider
import epic.mychart.android.library.R
import epic.mychart.android.library.dialogs.DialogUtils
import epic.mychart.android.library.fragments.AlertFragmentFactory
import epic.mychart.android.library.general.DeepLink
import epic.mychart.android.library.general.DeepLinkManager
import epic.mychart.android.library.pushnotifications.PushNotificationState
import epic.mychart.android.library.utilities.TextHelper
import epic.mychart.android.library.api.classes.WPAPIAuthentication
import java.io.Serializable

class OrgMismatchAlertProvider(val orgId: String?): Serializable, IDeepLinkAlertProvider {
    override fun showMismatchedOrgAlertDialog(context: Context, deepLink: IDeepLink) {
        if (!TextHelper.isNullOrEmpty(orgId)) {
            // Prompt the user to log out, so the proper organization is loaded.
            DialogUtils.showYesNoDialog(context, 0, R.string.wp_pn_wrong_org_logout_android, 0, 0, false, object : DialogUtils.YesNoListener {
                override fun onPositiveClick(dialog: DialogInterface, which: Int) {
                    // This is the value DeepLinkComponent returns as the pre-login org ID cache.
                    PushNotificationState.getInstance().pushNotificationId = orgId
                    (deepLink.getParams() as? MutableMap<DeepLinkParam, Any?>)?.remove(DeepLinkParam.AlertProvider)
                    // The AlertProvider param is removed from the link's params (when they are
                    // mutable) before the link is pended, so the pended link is built without it.
                    DeepLinkManager.pendingDeepLink = DeepLink.fromDeepLink(deepLink)
                    // Logout comes last, after the org ID and the pended link are saved.
                    WPAPIAuthentication.logout(context)
                }

                override fun onNegativeClick(dialog: DialogInterface, which: Int) {
                    // Do nothing.
                }

                override fun onDismiss(dialog: DialogInterface) {
                    // Either choice, or a cancel, ends in this dismissal forward.
                    dispatchDismissToActivity(dialog, context)
                }
            })
        } else {
            // Without a known organization, only let the user know that the push can't be handled.
            DialogUtils.showOkDialog(context, 0, R.string.wp_pn_wrong_org_android, 0,
                    object: DialogUtils.OkListener {
                        override fun onButtonClick(dialog: DialogInterface, which: Int) {
                            // Do nothing, just close the dialog.
                        }

                        override fun onDismiss(dialog: DialogInterface) {
                            dispatchDismissToActivity(dialog, context)
                        }
                    })
        }
    }

    /**
     * A context that isn't a DismissListener gets no dismissal callback.
     */
    private fun dispatchDismissToActivity(di: DialogInterface, context: Context) {
        if (context is AlertFragmentFactory.DismissListener) {
            context.onDismiss(di)
        }
    }
}
