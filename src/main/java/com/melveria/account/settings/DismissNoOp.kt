/*
 * Does nothing when invoked; used as the default dismiss callback.
 */
package com.melveria.account.settings

internal object DismissNoOp : () -> Unit {
    override fun invoke() {
    }
}
