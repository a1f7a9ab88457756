/*
 * Dagger component that injects HomeFragment, BlogDetailFragment and ProminentDisclosureFragment;
 * with no modules of its own, every binding they need must come from AppComponent,
 * ActivityComponent or LoginComponent.
 */
package com.melveria.mobile.dagger

import com.melveria.core.dagger.ActivityComponent
import com.melveria.login.dagger.LoginComponent
import com.melveria.mobile.home.HomeFragment
import com.melveria.mobile.home.blog.BlogDetailFragment
import com.melveria.mobile.home.disclosure.ProminentDisclosureFragment
import dagger.Component

@Component(modules = [], dependencies = [AppComponent::class, ActivityComponent::class, LoginComponent::class])
interface HomeComponent {
    fun inject(fragment: HomeFragment)

    fun inject(fragment: BlogDetailFragment)

    fun inject(fragment: ProminentDisclosureFragment)
}
