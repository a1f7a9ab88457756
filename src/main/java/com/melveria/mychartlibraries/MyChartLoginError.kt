/*
 * Failure categories that handleLoginResult maps library login results into.
 */
package com.melveria.mychartlibraries

enum class MyChartLoginError {
    GENERIC,
    LOCKED_ACCOUNT,
    RESET_PASSWORD,
    TERMS_CONDITIONS_DECLINED
}
