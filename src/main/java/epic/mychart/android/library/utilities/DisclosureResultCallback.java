/*
 * Turns the result of a system permission request into calls on the caller's callback. First it
 * shows a denial dialog when the request has denial text and its behavior asks for one. Completion
 * and dismissal pass straight through, and cancellation is not forwarded.
 */
package epic.mychart.android.library.utilities;

class DisclosureResultCallback implements PermissionUtil.RationaleResultCallback {
    final ProminentDisclosureHandler handler;

    DisclosureResultCallback(ProminentDisclosureHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public void onDenied() {
        int title = handler.deniedTitleRes;
        int message = handler.deniedMessageRes;

        // A plain denial shows the dialog only for ALWAYS_SHOW_ERROR, and without the settings
        // shortcut. For example, SHOW_IF_NEVER_ASK_AGAIN reaches callback.onDenied here with no
        // dialog.
        if ((title != 0 || message != 0) && handler.behavior == PermissionUtil.DeniedPermissionBehaviorEnum.ALWAYS_SHOW_ERROR) {
            PermissionUtil.showPermissionDialog(handler.activity, title, message, handler.positiveRes, handler.negativeRes, false, handler.callback);
        } else {
            handler.callback.onDenied();
        }
    }

    @Override
    public void onDismissed() {
        handler.callback.onDismissed();
    }

    @Override
    public void onRetry() {
        int title = handler.deniedTitleRes;
        int message = handler.deniedMessageRes;

        // Retry also accepts SHOW_IF_NEVER_ASK_AGAIN and passes openSettings true, so the dialog's
        // positive button opens the app settings. With both text ids 0, no dialog appears and
        // onDenied is reported.
        if ((title != 0 || message != 0) && (handler.behavior == PermissionUtil.DeniedPermissionBehaviorEnum.ALWAYS_SHOW_ERROR || handler.behavior == PermissionUtil.DeniedPermissionBehaviorEnum.SHOW_IF_NEVER_ASK_AGAIN)) {
            PermissionUtil.showPermissionDialog(handler.activity, title, message, handler.positiveRes, handler.negativeRes, true, handler.callback);
        } else {
            handler.callback.onDenied();
        }
    }

    @Override
    public void onComplete() {
        handler.callback.onComplete();
    }
}
