/*
 * Routes incoming links to screens. handleIntent asks Firebase Dynamic Links to resolve the
 * intent, and the resolved link comes back to this object in onSuccess. Intents whose data points
 * at the short-link host are also passed to bitlyHandler with handleDeepLink as the callback, so
 * both paths end in handleDeepLink. That method skips links to the app's own web host and opens
 * the reschedule flow for the one path it recognises.
 */
package com.melveria.mobile.navigation

import android.content.Intent
import android.net.Uri
import android.os.Handler
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.melveria.fragment.navigation.FragmentCoordinator
import com.melveria.mobile.activities.MainActivity
import com.melveria.schedule.reschedule.VerifyRescheduleFragment

/**
 * Handles DynamicLinks.
 */
class DynamicLinkHandler(private val firebaseDynamicLinks: FirebaseDynamicLinks, private val fragmentCoordinator: FragmentCoordinator,
                         private val bitlyHandler: BitlyHandler) : OnSuccessListener<PendingDynamicLinkData> {

	/**
	 * The pending data or its link may be null, and handleDeepLink does nothing with a null.
	 */
	override fun onSuccess(pendingLinkData: PendingDynamicLinkData?) {
		val deepLink = pendingLinkData?.link
		handleDeepLink(deepLink)
	}

	fun handleIntent(intent: Intent) {
		firebaseDynamicLinks.getDynamicLink(intent)
				.addOnSuccessListener(fragmentCoordinator.getActivity(), this)

		val deepLinkIntent: Intent = intent
		val dynamicLinkData = deepLinkIntent.data
		// The action is set to ACTION_VIEW on the same Intent object that was passed in, so the
		// caller's intent is changed too.
		if (dynamicLinkData != null && dynamicLinkData.host == "m.short-link.example") {
			deepLinkIntent.action = Intent.ACTION_VIEW
			bitlyHandler.handleIntent(deepLinkIntent, ::handleDeepLink)
		}
	}

	fun handleDeepLink(deeplink: Uri?) {
		deeplink?.let {
			if (!isInAppLink(deeplink)) {
				when (deeplink.path) {
					"/schedule-online/rescheduling" -> openRescheduleFromUri(it)
				}
				// The intentDataPresent flag is cleared for any link that is not an in-app link,
				// whether or not its path matched.
				val mainActivity = fragmentCoordinator.getActivity() as? MainActivity
				if (mainActivity?.intentDataPresent == true) {
					(fragmentCoordinator.getActivity() as MainActivity).intentDataPresent = false
				}
			}
		}
	}

	/**
	 * True when the host is either host checked here and the path contains "mobileapp" (ignoreCase
	 * is false, so the match is case-sensitive) or has no segments, as with the bare host.
	 */
	private fun isInAppLink(deepLink: Uri): Boolean {
		return when {
			((deepLink.host == ("clinic.example")
					|| deepLink.host == ("www.clinic.example"))
					&& (deepLink.path?.contains("mobileapp", false) == true
					|| deepLink.pathSegments.size == 0)) -> true
			else -> false
		}
	}

	/**
	 * Links without an id query parameter are ignored. Otherwise the transition is posted on the
	 * current thread's looper and runs GENERAL_ANIMATION_DURATION (250 ms) later.
	 */
	private fun openRescheduleFromUri(uri: Uri) {
		uri.getQueryParameter("id")?.let {
			Handler().postDelayed({
				fragmentCoordinator.transitionForward(
						VerifyRescheduleFragment.create(it))
			}, GENERAL_ANIMATION_DURATION)
		}
	}

	companion object {
		private const val GENERAL_ANIMATION_DURATION = 250L
	}
}
