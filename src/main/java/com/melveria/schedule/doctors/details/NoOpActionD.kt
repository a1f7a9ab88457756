/*
 * Singleton zero-argument action; invoke delegates to an empty doNothing body.
 */
package com.melveria.schedule.doctors.details

internal object NoOpActionD: () -> Unit {
    override operator fun invoke() {
        doNothing()
    }

    fun doNothing() {
        // No operation.
    }
}
