/*
 * Takes an Int and ignores it; the suppression silences the unused-parameter warning.
 */
package com.melveria.schedule.doctors.details

internal object NoOpIntConsumer: (Int) -> Unit {
    override operator fun invoke(value: Int) {
        onValueChanged(value)
    }

    @Suppress("UNUSED_PARAMETER")
    fun onValueChanged(newValue: Int) {
        // No operation.
    }
}
