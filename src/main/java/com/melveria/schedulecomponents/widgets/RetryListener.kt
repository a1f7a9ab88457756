/*
 * Callback interface with a single no-argument method, onRetry, that returns nothing.
 */
package com.melveria.schedulecomponents.widgets

interface RetryListener {
    fun onRetry()
}
