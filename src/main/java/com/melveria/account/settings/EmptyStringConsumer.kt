/*
 * Accepts a string and ignores it; the default submit callback.
 */
package com.melveria.account.settings

internal object EmptyStringConsumer : (String) -> Unit {
    override fun invoke(value: String) {
    }
}
