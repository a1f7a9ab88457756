/*
 * Binds the application-scoped login repositories. PatientDataRepository is built from the same
 * scoped LoginRepository instance the component hands out elsewhere.
 */
package com.melveria.login.dagger

import android.content.Context
import com.melveria.core.api.moh.MohServiceApi
import com.melveria.core.dagger.ApplicationScope
import com.melveria.login.repository.LoginRepository
import com.melveria.login.repository.PatientDataRepository
import dagger.Module
import dagger.Provides

@Module
class LoginModule {

    @ApplicationScope
    @Provides
    fun provideLoginRepository(melveRiaApi: MohServiceApi, context: Context): LoginRepository = LoginRepository(melveRiaApi, context)

    @ApplicationScope
    @Provides
    fun provideLoginSessionRepository(api: MohServiceApi, loginRepository: LoginRepository): PatientDataRepository = PatientDataRepository(api, loginRepository)
}
