package com.brivitra.patientengagement.core.utilities

import android.annotation.SuppressLint
import android.icu.text.SimpleDateFormat
import android.util.Log
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * A single shared logger holding one in-progress log at a time, so overlapping workflows overwrite
 * each other's start time.
 */
object PerformanceLogger {

    /**
     * Defaults apply until init is called.
     */
    private var workflowTag: String = "Perf Test"
    private var startLabel = "Start"
    private var endLabel = "End"
    private var continueLabel = "Continue"
    /**
     * Minus one (any value not above zero) turns automatic printing off.
     */
    private var autoPrintCount = -1
    private var currentLog = PerformanceLog()
    private val performanceLogs = ArrayList<PerformanceLog>()




    /**
     * Sets up the performance logger with the given tag and labels for start and end time logging.
     *
     * @param workflowTag The tag to use for logging. Up to the first 23 characters of this string
     * will be used.
     * @param startLabel The label that will be used for the start time logging. Defaults to "Start".
     * @param endLabel The label that will be used for the end time logging. Defaults to "End".
     */
    @JvmOverloads
    fun init(workflowTag: String, startLabel: String = "Start", endLabel: String = "End", continueLabel: String = "Continue") {
        // Android log tags were historically limited to 23 characters, so longer tags are cut;
        // "ABCDEFGHIJKLMNOPQRSTUVWXYZ" becomes its first 23 letters.
        this.workflowTag = if (workflowTag.length > 23) {
            workflowTag.removeRange(23, workflowTag.length)
        } else {
            workflowTag
        }

        this.startLabel = startLabel
        this.endLabel = endLabel
        this.continueLabel = continueLabel
    }

    /**
     * Logs the continuation of the workflow.
     */
    fun logWorkflowContinued() {
        // Calling this more than once per workflow keeps only the last time.
        currentLog.continueTimeMillis = System.currentTimeMillis()
    }

    /**
     * Logs the end of the workflow and stores the log in the list of performance logs.
     */
    fun logWorkflowEnd() {
        // End without a prior start records the previous log object again, so the same instance
        // can appear twice in the list.
        currentLog.endTimeMillis = System.currentTimeMillis()
        performanceLogs.add(currentLog)
        // Fires only on the exact count; after printing clears the list, the count is reached
        // again after that many more cases.
        if (autoPrintCount > 0 && autoPrintCount == performanceLogs.size) {
            printLogs(true)
        }
    }

    /**
     * Logs the start of the workflow.
     */
    fun logWorkflowStart() {
        // A fresh object is needed because the previous one is already stored in performanceLogs;
        // reusing it would alter recorded cases.
        currentLog = PerformanceLog()
        currentLog.startTimeMillis = System.currentTimeMillis()
    }

    /**
     * Prints the performance logs to the console and optionally clears them.
     *
     * @param clearLogs Whether to clear the performance logs after printing.
     */
    fun printLogs(clearLogs: Boolean) {
        // Long so the averages below divide as Long without conversion.
        val numCases = performanceLogs.size.toLong()

        Log.i(workflowTag, "Performance testing for $workflowTag. $numCases cases run:")

        var totalContinueMillis: Long = 0
        var continueCases = 0L
        var totalFullMillis: Long = 0

        performanceLogs.forEachIndexed { i, log ->
            Log.i(workflowTag, "Case number: ${(i + 1)}")
            Log.i(workflowTag, getPrintStringForLabel(label = startLabel, timeMillis = log.startTimeMillis))

            // Zero marks a case where the continue step was never logged; such cases are left out
            // of the continue average.
            if (log.continueTimeMillis > 0L) {
                totalContinueMillis += log.midTimeMillis
                Log.i(workflowTag, getPrintStringForLabel(label = continueLabel, timeMillis = log.continueTimeMillis))
                Log.i(workflowTag, "Milliseconds between $startLabel & $continueLabel : ${getPrintStringForMillis(log.midTimeMillis)}")
                ++continueCases
            }

            totalFullMillis += log.fullTimeMillis

            Log.i(workflowTag, getPrintStringForLabel(label = endLabel, timeMillis = log.endTimeMillis))
            Log.i(workflowTag, "Milliseconds between $startLabel & $endLabel : ${getPrintStringForMillis(log.fullTimeMillis)}")
            Log.i(workflowTag, "--------")
        }

        // The continue average divides by its own case count, not numCases, and is skipped when
        // zero to avoid dividing by zero.
        if (continueCases > 0) {
            val averageContinueTime: Long = totalContinueMillis / continueCases
            Log.i(workflowTag, "Average time between $startLabel & $continueLabel ($continueCases cases) : ${getPrintStringForMillis(timeMillis = averageContinueTime)}")
        }

        if (numCases > 0) {
            // Integer division truncates; totals of 10 and 11 ms over two cases average 10 ms.
            val averageFullTime: Long = totalFullMillis / numCases
            Log.i(workflowTag, "Average time between $startLabel & $endLabel ($numCases cases) : ${getPrintStringForMillis(timeMillis = averageFullTime)}")
        }

        Log.i(workflowTag, "--------")

        if (clearLogs) {
            performanceLogs.clear()
        }
    }

    /**
     * Returns a print string for the given label and time in milliseconds.
     *
     * @param label The label for the time interval.
     * @param timeMillis The time interval in milliseconds.
     * @return A print string for the given label and time in milliseconds.
     */
    @SuppressLint("SimpleDateFormat")
    private fun getPrintStringForLabel(label: String, timeMillis: Long): String {
        // Formats wall-clock time in 12-hour form with the AM/PM marker, for example "03:04:05.678
        // PM".
        return label + " time: $timeMillis (" + SimpleDateFormat("hh:mm:ss.SSS aa", LocaleUtil.getFormatterLocale()).format(Date(timeMillis)) + ")"
    }

    /**
     * Returns a print string for the given time in milliseconds, formatted as seconds.
     *
     * @param timeMillis The time interval in milliseconds.
     * @return A print string for the given time in milliseconds.
     */
    private fun getPrintStringForMillis(timeMillis: Long): String {
        // Seconds are truncated, so 1999 gives "1999 (1 seconds)".
        return "$timeMillis (${TimeUnit.MILLISECONDS.toSeconds(timeMillis)} seconds)"
    }

    /**
     * Sets the number of logs to automatically print and clear when the number of logs reaches that number.
     *
     * @param autoPrintCount The number of logs to print and clear automatically.
     */
    fun setAutoPrintCount(autoPrintCount: Int) {
        this.autoPrintCount = autoPrintCount
    }
}
