/*
 * Shows a dialog that back presses and outside taps can't dismiss, asking the user to update from
 * the Play Store. Each button closes the dialog before running the caller's callback.
 */
package com.melveria.mobile

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.melveria.core.util.openPlayStoreListing

fun Context.showForcedUpdateDialog(afterLaunchedPlayStore: () -> Unit, onClose: () -> Unit): AlertDialog =
    AlertDialog.Builder(this)
        .setTitle(R.string.prompt_forced_app_update_title)
        .setMessage(R.string.prompt_forced_app_update_message)
        .setPositiveButton(R.string.prompt_forced_app_update_button) {
                dialog, _ -> onPositiveClicked(this, afterLaunchedPlayStore, dialog)
        }
        .setNegativeButton(R.string.label_close_dialog) { dialog, _ -> onNegativeClicked(onClose, dialog) }
        .setCancelable(false)
        .show()

/**
 * The caller's callback runs only after the dialog is closed and the store listing has been
 * opened.
 */
private fun onPositiveClicked(context: Context, afterLaunchedPlayStore: () -> Unit, dialog: DialogInterface) {
    dialog.dismiss()
    context.openPlayStoreListing()

    afterLaunchedPlayStore()
}

private fun onNegativeClicked(onClose: () -> Unit, dialog: DialogInterface) {
    dialog.dismiss()
    onClose()
}
