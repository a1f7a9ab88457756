/*
 * Another singleton zero-argument action whose invoke leaves all state unchanged.
 */
package com.melveria.schedule.doctors.details

internal object NoOpActionB: () -> Unit {
    override operator fun invoke() {
        doNothing()
    }

    fun doNothing() {
        // No operation.
    }
}
