/*
 * Declares a Dagger component in FindCareScope that takes its bindings from CoreComponent. Each
 * inject method fills the injected members of one of the four find-care fragments.
 */
package com.melveria.findcare.dagger

import com.melveria.core.dagger.CoreComponent
import com.melveria.findcare.FindCareFilterFragment
import com.melveria.findcare.FindCareFragment
import com.melveria.findcare.ModesOfCareFragment
import com.melveria.findcare.details.FacilityDetailsFragment
import dagger.Component

@Component(
        dependencies = [CoreComponent::class])
@FindCareScope
interface FindCareComponent {

    fun injectFindCare(fragment: FindCareFragment)

    fun injectFindCareFilter(fragment: FindCareFilterFragment)

    fun injectModesOfCare(fragment: ModesOfCareFragment)

    fun injectFacilityDetails(fragment: FacilityDetailsFragment)

}
