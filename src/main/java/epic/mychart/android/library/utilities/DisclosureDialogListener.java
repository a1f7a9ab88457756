/*
 * Handles the buttons of the rationale dialog. Accepting starts the system request for the
 * still-missing permissions, with results going to resultCallback. Declining or dismissing goes
 * straight to the caller's callback.
 */
package epic.mychart.android.library.utilities;

import android.content.DialogInterface;

import epic.mychart.android.library.dialogs.DialogUtils;

class DisclosureDialogListener implements DialogUtils.YesNoListener {
    final ProminentDisclosureHandler handler;
    final PermissionUtil.RationaleResultCallback resultCallback;

    DisclosureDialogListener(ProminentDisclosureHandler handler, PermissionUtil.RationaleResultCallback resultCallback) {
        this.handler = handler;
        this.resultCallback = resultCallback;
    }

    @Override
    public void onPositiveClick(DialogInterface dialogInterface, int i) {
        // Only notGrantedPermissions are requested. The outcome arrives on resultCallback rather
        // than on the caller's callback, so denial dialogs can still follow.
        handler.activity.requestPermissions(handler.notGrantedPermissions, resultCallback);
    }

    @Override
    public void onNegativeClick(DialogInterface dialogInterface, int i) {
        handler.callback.onDenied();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        handler.callback.onDismissed();
    }

}
