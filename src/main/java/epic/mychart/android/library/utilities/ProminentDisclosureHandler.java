/*
 * Carries one permission request's settings from PermissionUtil through the disclosure step, then
 * either shows the rationale dialog or starts the system request. Both paths share a single
 * DisclosureResultCallback that reads these fields back. DisclosureDialogListener uses the same
 * fields to start the request when the user accepts the rationale.
 */
package epic.mychart.android.library.utilities;

import com.brivitra.patientengagement.core.permissions.IOnProminentDisclosuresCompleted;

import epic.mychart.android.library.customactivities.MyChartActivity;
import epic.mychart.android.library.dialogs.DialogUtils;

class ProminentDisclosureHandler implements IOnProminentDisclosuresCompleted {
    final PermissionUtil.PermissionCallback callback;
    final int deniedTitleRes;
    final int deniedMessageRes;
    final PermissionUtil.DeniedPermissionBehaviorEnum behavior;
    final MyChartActivity activity;
    final int positiveRes;
    final int negativeRes;
    final int rationaleTitleRes;
    final int rationaleMessageRes;
    /**
     * permissions is the full requested list and is used only for the rationale check.
     * notGrantedPermissions is the subset actually sent to the system.
     */
    final String[] permissions;
    final String[] notGrantedPermissions;

    ProminentDisclosureHandler(PermissionUtil.PermissionCallback callback, int deniedTitleRes, int deniedMessageRes, PermissionUtil.DeniedPermissionBehaviorEnum behavior, MyChartActivity activity, int positiveRes, int negativeRes, int rationaleTitleRes, int rationaleMessageRes, String[] permissions, String[] notGrantedPermissions) {
        this.callback = callback;
        this.deniedTitleRes = deniedTitleRes;
        this.deniedMessageRes = deniedMessageRes;
        this.behavior = behavior;
        this.activity = activity;
        this.positiveRes = positiveRes;
        this.negativeRes = negativeRes;
        this.rationaleTitleRes = rationaleTitleRes;
        this.rationaleMessageRes = rationaleMessageRes;
        this.permissions = permissions;
        this.notGrantedPermissions = notGrantedPermissions;
    }

    @Override
    public void onCompleted() {
        final DisclosureResultCallback cb = new DisclosureResultCallback(this);
        // The rationale dialog needs a nonzero title or message, and at least one requested
        // permission that wants a rationale, whether granted or not. For example, with both ids 0
        // the flow always goes straight to the system request.
        if ((rationaleTitleRes != 0 || rationaleMessageRes != 0) && PermissionUtil.shouldShowRationale(activity, permissions)) {
            DialogUtils.showYesNoDialog(
                    activity,
                    rationaleTitleRes,
                    rationaleMessageRes,
                    positiveRes,
                    negativeRes,
                    new DisclosureDialogListener(this, cb));
        } else {
            activity.requestPermissions(notGrantedPermissions, cb);
        }
    }

    @Override
    public void onDismissed() {
        // Dismissing the disclosures ends the flow with no system request and no result callback.
        callback.onDismissed();
    }
}
