package com.brivitra.patientengagement.core.permissions

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI

/**
 * Asks for runtime permissions, with the host application's prominent disclosures first where it has them.
 */
class PermissionUtil {
    companion object {

        fun requestPermissionForFragment(fragment: Fragment, permissions: Array<String>, requestCode: Int) {
            fragment.requestPermissions(permissions, requestCode)
        }

        fun requestPermissionForActivity(activity: Activity, permissions: Array<String>, requestCode: Int) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode)
        }

        /**
         * Launches the request for the group's permissions that aren't granted yet; with none missing it asks for none.
         */
        fun requestPermission(context: Context, group: PermissionGroup, launcher: ActivityResultLauncher<Array<String>>) {
            launcher.launch(group.permissions.filter {
                ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
            }.toTypedArray())
        }

        fun hasAnyPermissionsDeclaredInManifest(context: Context, group: PermissionGroup): Boolean {
            val declared = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
                .requestedPermissions ?: return false
            return group.permissions.any { declared.contains(it) }
        }

        /**
         * Hands the permissions to the host application, which shows its disclosures and then tells the listener;
         * when it has none for them, the listener is told at once to go on.
         */
        fun showProminentDisclosures(activity: Activity, permissions: Array<String>, shouldShowRationale: Boolean,
                                     listener: IOnProminentDisclosuresCompleted) {
            val api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI::class.java)
            if (api == null || !api.handleProminentDisclosure(activity.applicationContext, permissions, listener)) {
                listener.onCompleted()
            }
        }
    }
}
