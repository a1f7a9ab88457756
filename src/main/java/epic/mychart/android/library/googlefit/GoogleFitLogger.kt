/*
 * Reports Google Fit sync events. When the logging preference is on, each log method formats a
 * string resource, usually with the exception's text. It shows the message through
 * NotificationHelper and appends it to a text file as a timestamped line; with the preference off,
 * these methods do nothing. handleReauthenticationFailure differs: it always cancels the scheduled
 * sync and always notifies the user, and it writes the file only when logging is on. The
 * preference is read on every call, so changing it takes effect on the next event.
 */
package epic.mychart.android.library.googlefit

import android.content.Context
import com.brivitra.patientengagement.core.utilities.DateUtil
import com.brivitra.patientengagement.core.utilities.file.FileUtil
import epic.mychart.android.library.R
import epic.mychart.android.library.customobjects.MyChartManager
import epic.mychart.android.library.trackmyhealth.FlowsheetDataType
import epic.mychart.android.library.utilities.NotificationHelper
import epic.mychart.android.library.utilities.PreferenceStore
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.util.Calendar

/**
 * Logs Google Fit events as notifications and to a debug log file when Google Fit logging is
 * enabled in the preferences.
 */
object GoogleFitLogger {
    /**
     * Sync is cancelled before any notice is shown, whatever the logging preference.
     */
    @JvmStatic
    fun handleReauthenticationFailure(context: Context, e: Exception) {
        // Stop syncing.
        GoogleFitSyncScheduler(context).cancelSync()

        // Notify the user that they need to reauthenticate with Fit.
        if (PreferenceStore.getDefaultBoolean(MyChartManager.sPrefKeyGFitLogs)) {
            // With logging on, the user sees debug text that includes the exception, and only this
            // branch writes to the log file.
            val message = context.getString(R.string.wp_google_fit_reauthentication_debug_message, e.toString())
            NotificationHelper.showTrackMyHealthIntentNotification(context, message)
            appendLogFile(context, message)
        } else {
            // The plain message carries no exception details and goes through
            // showTrackMyHealthNotification instead.
            val message = context.getString(R.string.wp_google_fit_reauthentication_message)
            NotificationHelper.showTrackMyHealthNotification(context, message)
        }
    }

    @JvmStatic
    fun logConnectionFailure(context: Context, e: Exception) {
        if (PreferenceStore.getDefaultBoolean(MyChartManager.sPrefKeyGFitLogs)) {
            val message = context.getString(R.string.wp_google_fit_connection_failed_debug_message, e.toString())
            NotificationHelper.showTrackMyHealthIntentNotification(context, message)
            appendLogFile(context, message)
        }
    }

    @JvmStatic
    fun logInitialFailure(context: Context, e: Exception) {
        if (PreferenceStore.getDefaultBoolean(MyChartManager.sPrefKeyGFitLogs)) {
            val message = context.getString(R.string.wp_google_fit_initial_fail_debug_message, e.toString())
            NotificationHelper.showTrackMyHealthIntentNotification(context, message)
            appendLogFile(context, message)
        }
    }

    @JvmStatic
    fun logSyncSuccessWithData(context: Context) {
        if (PreferenceStore.getDefaultBoolean(MyChartManager.sPrefKeyGFitLogs)) {
            val message = context.getString(R.string.wp_google_fit_sync_success_with_data_debug_message)
            NotificationHelper.showTrackMyHealthIntentNotification(context, message)
            appendLogFile(context, message)
        }
    }

    @JvmStatic
    fun logEpicFileFailure(context: Context) {
        if (PreferenceStore.getDefaultBoolean(MyChartManager.sPrefKeyGFitLogs)) {
            val message = context.getString(R.string.wp_google_fit_epic_file_failed_debug_message)
            NotificationHelper.showTrackMyHealthIntentNotification(context, message)
            appendLogFile(context, message)
        }
    }

    @JvmStatic
    fun logSyncSuccessNoData(context: Context) {
        if (PreferenceStore.getDefaultBoolean(MyChartManager.sPrefKeyGFitLogs)) {
            val message = context.getString(R.string.wp_google_fit_sync_success_no_data_debug_message)
            NotificationHelper.showTrackMyHealthIntentNotification(context, message)
            appendLogFile(context, message)
        }
    }

    @JvmStatic
    fun logEpicFileDisconnected(context: Context) {
        if (PreferenceStore.getDefaultBoolean(MyChartManager.sPrefKeyGFitLogs)) {
            val message = context.getString(R.string.wp_google_fit_epic_file_disconnected_debug_message)
            NotificationHelper.showTrackMyHealthIntentNotification(context, message)
            appendLogFile(context, message)
        }
    }

    @JvmStatic
    fun logSyncError(context: Context, row: FlowsheetDataType, e: Exception) {
        if (PreferenceStore.getDefaultBoolean(MyChartManager.sPrefKeyGFitLogs)) {
            // Both the row's enum name and the exception text are formatted into the message.
            val message = context.getString(R.string.wp_google_fit_sync_error_debug_message, row.name, e.toString())
            NotificationHelper.showTrackMyHealthIntentNotification(context, message)
            appendLogFile(context, message)
        }
    }

    /**
     * Any IO failure while creating or writing the file propagates to the caller, including the
     * log methods above. The writer is still closed by use in either case.
     */
    @JvmStatic
    fun appendLogFile(context: Context, message: String) {
        val logDir = FileUtil.FileType.MYCHART_EXTERNAL_PERMANENT.getPath(context)
        val logFile = File(logDir, "GoogleFitLogs.txt")
        // mkdirs creates any missing parent directories. Its result is ignored, so an existing
        // directory causes no problem.
        logDir.mkdirs()
        // The timestamp uses the device's current time zone, taken from the default Calendar.
        val cal = Calendar.getInstance()
        val dateStr = DateUtil.getDateString(
            cal.time, DateUtil.DateFormatStyle.MEDIUM_MONTH_DATE_YEAR_HOURS_MINUTES_SECONDS,
            cal.timeZone
        )
        // FileOutputStream in append mode keeps earlier entries, so each call adds one UTF-8 line
        // of the form date : message.
        BufferedWriter(OutputStreamWriter(FileOutputStream(logFile, true), Charsets.UTF_8), 8192).use { out ->
            out.write("$dateStr : $message")
            out.newLine()
        }
    }
}
