/*
 * Carries five independent Boolean back flags, each false unless set at construction.
 */
package com.melveria.core.api.moh.http.ucvideovisit

data class OnBackDetails(
    val FindcareBack:Boolean=false,
    val SchedulingBack:Boolean=false,
    val ModesofCareBack:Boolean=false,
    val FacilityDetailsBack:Boolean=false,
    val TelehealthBack:Boolean=false

)
