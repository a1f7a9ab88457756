/*
 * Turns a Places Autocomplete result Intent into its chosen Place via
 * Autocomplete.getPlaceFromIntent.
 */
package com.melveria.core.util

import android.content.Intent
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete

class PlaceResultParser {

  fun parsePlace(data: Intent): Place {
    return Autocomplete.getPlaceFromIntent(data)
  }
}
