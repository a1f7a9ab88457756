/*
 * Login input grouping device id, user id and password; unlike its neighbours it has no Gson
 * annotations.
 */
package com.melveria.core.api.moh.http.login

data class LoginPayload(
    val deviceId: String,
    val userId: String,
    val password: String
)
