/*
 * Declares a single-method contract for handing a value of type T to a receiver.
 */
package com.melveria.schedulecomponents.preschedule.questions

interface Callback<T, V> {
    fun deliver(data: T)
}
