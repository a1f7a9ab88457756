/*
 * Application-scoped component that combines LoginModule with the core ApplicationComponent and
 * exposes the single LoginRepository.
 */
package com.melveria.login.dagger

import com.melveria.core.dagger.ApplicationComponent
import com.melveria.core.dagger.ApplicationScope
import com.melveria.login.repository.LoginRepository
import dagger.Component

@Component(modules = [LoginModule::class],
           dependencies = [ApplicationComponent::class])
@ApplicationScope
interface LoginApplicationComponent {

    fun getLoginRepository(): LoginRepository
}
