package com.brivitra.patientengagement.core.utilities

/**
 * A model class that lists the point in time where logs were generated.
 */
class PerformanceLog {
    /**
     * All three times are epoch milliseconds; zero means the step was never logged, which
     * printLogs relies on for the continue time.
     */
    var startTimeMillis: Long = 0
    var continueTimeMillis: Long = 0
    var endTimeMillis: Long = 0

    /**
     * Returns the total elapsed time between the start time and the end time in milliseconds.
     *
     * @return The total elapsed time between the start time and end time in milliseconds.
     */
    val fullTimeMillis: Long
        get() = endTimeMillis - startTimeMillis

    /**
     * Meaningful only once continueTimeMillis has been set; with it still zero the result is
     * negative.
     */
    val midTimeMillis: Long
        get() = continueTimeMillis - startTimeMillis
}
