/*
 * Answers the relink prompt. Yes sets the fragment's relink flag, and dismissal then refreshes the
 * list with the original openLinks value.
 */
package epic.mychart.android.library.trackmyhealth;

import android.content.DialogInterface;

import epic.mychart.android.library.dialogs.DialogUtils;

class RelinkDialogCallback implements DialogUtils.YesNoListener {
    final GoogleFitConnectionCallback connectionCallback;

    RelinkDialogCallback(GoogleFitConnectionCallback connectionCallback) {
        this.connectionCallback = connectionCallback;
    }

    @Override
    public void onPositiveClick(DialogInterface dialog, int whichButton) {
        connectionCallback.fragment.setRelinkRequested(true);
    }

    @Override
    public void onNegativeClick(DialogInterface dialog, int whichButton) {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // With the flag set, the fragment's refresh also opens the links screen.
        connectionCallback.fragment.refreshConnectionState(connectionCallback.openLinks);
    }
}
