/*
 * Callback that a banner's close handler invokes after hiding the banner.
 */
package com.melveria.core.databinding

interface DismissListener {
    fun onDismissed()
}
