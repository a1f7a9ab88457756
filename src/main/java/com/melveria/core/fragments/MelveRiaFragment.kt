/*
 * Base fragment for the app's screens that sets the shared action bar and bottom navigation and
 * runs a runtime-permission flow. Its dependencies are injected in onAttach, so they can be used
 * from onCreate on. Each onResume resets the bottom navigation and the action bar defaults, and
 * onDestroyView asks whichever screen is now on top to set the bar again. Permission requests
 * start in requestPermissionsWithDelay and return through onRequestPermissionsResult, which turns
 * the arrays into PermissionStatus entries and routes them to one of three open hooks that
 * subclasses override.
 */
package com.melveria.core.fragments

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.melveria.core.MelveRiaAnalytics
import com.melveria.core.R
import com.melveria.core.dagger.DaggerComponentHolder
import com.melveria.core.util.PresentationUtil
import com.melveria.core.widgets.actionbar.model.ActionBarState
import com.melveria.core.widgets.bottomnavigation.model.BottomNavigationState
import com.melveria.fragment.navigation.FragmentCoordinator
import javax.inject.Inject

abstract class MelveRiaFragment : Fragment() {
    /**
     * One permission name paired with whether it was granted, built by index from the system's
     * result arrays.
     */
    private data class PermissionStatus(
        val permission: String,
        val granted: Boolean,
    )

    companion object PermissionGlobals {
        var permissionGranted = false
        var requestCode = 0

        /** The screen left on top (under a full-screen one that closed) sets the app's bar again. */
        fun restoreTopActionBar(fragmentCoordinator: FragmentCoordinator) {
            // The lookup runs in a later main-thread message, not inside the calling lifecycle
            // callback, so the coordinator is asked after that callback returns. Only a resumed
            // MelveRiaFragment re-applies its bar; any other top fragment is left alone.
            Handler(Looper.getMainLooper()).post {
                (fragmentCoordinator.getCurrentFragment() as? MelveRiaFragment)?.takeIf { it.isResumed }?.applyActionBarDefaults()
            }
        }
    }

    private val logTag = "MelveRiaFragment"

    /**
     * Set in onAttach; reading any of these earlier throws because they are lateinit.
     */
    @Inject lateinit var actionBarState:        ActionBarState
    @Inject lateinit var bottomNavigationState: BottomNavigationState
    @Inject lateinit var fragmentCoordinator:   FragmentCoordinator
    @Inject lateinit var presentationUtil:      PresentationUtil
    @Inject lateinit var analytics:             MelveRiaAnalytics

    fun requestPermissionsWithDelay(vararg permissions: String) {
        // With no arguments nothing is posted and no hook fires.
        if (permissions.isEmpty()) return

        requireContext()?.let {
            // The request runs on the main thread 500ms later; requireContext there throws if the
            // fragment has been detached by then.
            Handler(Looper.getMainLooper()).postDelayed({
                // Only permissions not yet held are requested: asking for A and B with A already
                // granted sends a request for [B] alone.
                val missingPermissions = permissions.filter { permission ->
                    ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED
                }
                if (missingPermissions.isEmpty()) {
                    onPermissionsGranted()
                } else {
                    requestPermissions(missingPermissions.toTypedArray(), 75)
                }
            }, 500)
        }
    }

    /**
     * Runs on every resume and from restoreTopActionBar, so a subclass override sets its own bar
     * in both cases.
     */
    open fun applyActionBarDefaults() {
        actionBarState.visibility.value = View.VISIBLE
        actionBarState.backButtonIndicator.value = R.drawable.ic_arrow_back_blue
    }

    open fun resetBottomNavigation() {
        bottomNavigationState.visibility.value = 0
    }

    private fun handlePermissionResults(results: List<PermissionStatus>) {
        // An empty result calls none of the three hooks.
        if (results.isEmpty()) return
        if (results.all { it.granted }) {
            onPermissionsGranted()
        } else {
            val permissions = results.map { it.permission }
            // Any single refused permission without a rationale flag marks the whole set as permanently
            // denied, and the full list, granted ones included, is passed on.
            val permanentlyDenied = hasPermanentlyDenied(results.filterNot { it.granted }.map { it.permission })

            // With A granted and B refused, B with a rationale gives onPermissionsDenied([B]), and
            // B without one gives onPermissionsPermanentlyDenied([A, B]).
            if (permanentlyDenied) {
                onPermissionsPermanentlyDenied(permissions)
            } else {
                onPermissionsDenied(results.filterNot { it.granted }.map { it.permission })
            }
        }
    }

    private fun onPermissionsResult(result: Map<String, Boolean>) {
        val statuses = result.map { PermissionStatus(it.key, it.value) }
        handlePermissionResults(statuses)
    }

    /**
     * A refused permission for which the system shows no rationale counts as permanently denied.
     */
    private fun hasPermanentlyDenied(permissions: List<String>) = permissions.any { !shouldShowRequestPermissionRationale(it) }

    /**
     * The three hooks below only log by default, and subclasses override them to react.
     */
    open fun onPermissionsGranted() {
        Log.d(logTag, "Permissions Accepted")
    }

    open fun onPermissionsDenied(deniedPermissions: List<String>) {
        Log.d(logTag, "Permissions denied")
    }

    open fun onPermissionsPermanentlyDenied(deniedPermissions: List<String>) {
        Log.d(logTag, "Permissions permanently denied")
    }

    open fun getSimpleClassName(): String = javaClass.simpleName

    override fun onAttach(context: Context) {
        super.onAttach(context)
        DaggerComponentHolder.coreActivityComponent.injectSecondaryFragment(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        restoreTopActionBar(fragmentCoordinator)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Names and results are paired by index, and a name listed twice keeps only its last
        // result in the map.
        val mappedResult = permissions.mapIndexed { index, s ->
            s to (grantResults[index] == PackageManager.PERMISSION_GRANTED)
        }.toMap()

        onPermissionsResult(mappedResult)
    }

    /**
     * Any resume puts the bar and bottom navigation back to these defaults.
     */
    override fun onResume() {
        super.onResume()
        resetBottomNavigation()
        applyActionBarDefaults()
    }
}
