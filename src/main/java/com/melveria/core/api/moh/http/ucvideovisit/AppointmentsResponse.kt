package com.melveria.core.api.moh.http.ucvideovisit

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.melveria.core.model.ucvideovisit.Location

//*====================*{AppointmentsResponse}*====================*/

data class AppointmentsResponse(
	@SerializedName("Success")
	@Expose
	val success: Boolean = false,

	@SerializedName("ErrorMessage")
	@Expose
	val errorMessage: String? = null,

	@SerializedName("Locations")
	@Expose
	val locations: List<Location> = emptyList()
)
