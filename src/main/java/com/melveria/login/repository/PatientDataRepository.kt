package com.melveria.login.repository

import com.melveria.core.api.moh.MohServiceApi

/**
 * The signed-in patient's data from the organisation's API, over the session that LoginRepository
 * holds. LoginModule provides one for the application; nothing reads from it yet.
 */
class PatientDataRepository(
    private val api: MohServiceApi,
    private val loginRepository: LoginRepository
)
