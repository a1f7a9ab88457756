/*
 * Declares a Dagger component in the authenticated scope that takes its bindings from the core
 * activity and login components and can inject only SettingsDialog.
 */
package com.melveria.account.dagger

import com.melveria.account.settings.SettingsDialog
import com.melveria.core.dagger.AuthenticatedDaggerScope
import com.melveria.core.dagger.CoreActivityComponent
import com.melveria.login.dagger.LoginComponent
import dagger.Component

@AuthenticatedDaggerScope
@Component(
        dependencies = [CoreActivityComponent::class, LoginComponent::class]
)
interface AccountComponent {

    fun inject(settingsDialog: SettingsDialog)

}
