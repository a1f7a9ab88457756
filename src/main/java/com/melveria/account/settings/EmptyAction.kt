/*
 * Does nothing when invoked; stands in while dismissal is silenced.
 */
package com.melveria.account.settings

internal object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
