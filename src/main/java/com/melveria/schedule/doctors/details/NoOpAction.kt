/*
 * A singleton zero-argument action; invoking it has no effect at all.
 */
package com.melveria.schedule.doctors.details

internal object NoOpAction: () -> Unit {
    override operator fun invoke() {
        doNothing()
    }

    fun doNothing() {
        // No operation.
    }
}
