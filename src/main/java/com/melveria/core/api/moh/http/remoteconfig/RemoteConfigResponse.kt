/*
 * Gathers the banner, card, mammTile, bioPromo and loginPrompt blocks of one remote config
 * response, each mapped by Gson onto its own data class, beside success and error fields.
 */
package com.melveria.core.api.moh.http.remoteconfig

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RemoteConfigResponse(
    val success: Boolean = false,
    val error: String? = null,
    @SerializedName("banner")
    @Expose
    val alertData: AlertData? = AlertData(),
    @SerializedName("card")
    @Expose
    val cardData: CardData? = CardData(),
    @SerializedName("mammTile")
    @Expose
    val mammTileData: MammTileData = MammTileData(),
    @SerializedName("bioPromo")
    @Expose
    val biometricPromoData: BiometricPromoData = BiometricPromoData(),
    @SerializedName("loginPrompt")
    @Expose
    val loginPrompt: LoginPromptData = LoginPromptData()
)
