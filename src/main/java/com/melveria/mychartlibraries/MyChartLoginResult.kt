/*
 * Carries a login outcome: a success flag plus an optional error and message.
 */
package com.melveria.mychartlibraries

data class MyChartLoginResult(
    val successful: Boolean,
    val error: MyChartLoginError?,
    val errorMessage: String?
)
