/*
 * Writes the held fileBytes into the document the user picked once that save request returns, then
 * confirms the save with a toast and a notification that reuse the same message. Every content,
 * state and refresh hook inherited from TitledMyChartActivity is left empty or returns false or
 * null, so result handling is the activity's only behaviour.
 */
package epic.mychart.android.library.customviews

import android.app.Activity
import android.app.DownloadManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.annotation.StringRes
import com.brivitra.patientengagement.core.utilities.ToastUtil
import epic.mychart.android.library.R
import epic.mychart.android.library.customactivities.TitledMyChartActivity
import epic.mychart.android.library.messages.AttachmentOpener
import epic.mychart.android.library.utilities.DeviceUtil
import epic.mychart.android.library.utilities.NotificationHelper

/** Base class for activities that save downloaded file bytes to a document picked by the user. */
abstract class MediaDownloadActivity : TitledMyChartActivity() {
    /**
     * Must be filled before the save result arrives; while it is null, a returned document is left
     * unwritten and no confirmation appears.
     */
    protected var fileBytes: ByteArray? = null

    override fun prepareViews() {}
    override fun loadContent() {}

    override fun needsRefresh(): Boolean { return false }

    override fun getRetainedState(): Any? { return null }

    override fun matchesRetainedState(data: Any?): Boolean { return false }

    override fun hasContent(): Boolean { return false }

    override fun showEmptyState() {}

    override fun saveState(bundle: Bundle) {
        // No state needed for this activity.
    }

    override fun applyState(bundle: Bundle) {
        // No state needed for this activity.
    }

    override fun onResultReceived(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onResultReceived(requestCode, resultCode, intent)
        // The superclass sees every result first; only a successful save-attachment result goes
        // further, so other request codes and cancelled pickers end here.
        if (requestCode == AttachmentOpener.REQUEST_SAVE_ATTACHMENT && resultCode == Activity.RESULT_OK) {
            val uri = intent?.data
            // Without a picked URI or bytes there is nothing to write, so the toast and
            // notification are skipped too.
            if (uri == null || fileBytes == null) {
                return
            }
            // Opens the picked URI in "w" mode and hands the descriptor and bytes to DeviceUtil
            // for the write.
            DeviceUtil.writeBytesToDescriptor(
                this.contentResolver.openFileDescriptor(uri, "w"), fileBytes)
            @StringRes val messageId = R.string.wp_file_download_success_message

            ToastUtil.makeText(this, messageId, Toast.LENGTH_SHORT).show()
            // The notification uses the app name as title and the same success message as the
            // toast, with an intent for the system downloads view and FLAG_UPDATE_CURRENT.
            NotificationHelper.showGeneralNotification(
                this,
                this.getString(R.string.app_name),
                this.getString(messageId),
                50001,
                Intent(DownloadManager.ACTION_VIEW_DOWNLOADS),
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }
}
