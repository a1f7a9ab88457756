/*
 * Holds an autocomplete reply whose Success, ErrorMessage and lowercase choices keys map onto
 * fields; built directly, it defaults to unsuccessful with no message or choices.
 */
package com.melveria.core.api.moh.http.fad

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.melveria.core.model.fad.AutocompleteChoices

data class AutocompleteResponse(

    @Expose
    @SerializedName("Success")
    val success: Boolean = false,

    @Expose
    @SerializedName("ErrorMessage")
    val errorMessage: String? = null,

    @Expose
    @SerializedName("choices")
    val choices: AutocompleteChoices? = null
)
