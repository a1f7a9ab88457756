/*
 * Records that the user accepted the disclosure by setting a boolean flag to true in a private
 * SharedPreferences file, which is opened lazily on the first call.
 */
package com.melveria.mobile.home.disclosure

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel

class DisclosureViewModel(app: Application) : AndroidViewModel(app) {

    private val sharedPreferences: SharedPreferences by lazy {
        getApplication<Application>().getSharedPreferences(
            "disclosure-shared-prefs"
            , Context.MODE_PRIVATE
        )
    }

    fun acceptDisclosure() {
        // apply() updates the in-memory value at once and writes to disk in the background.
        sharedPreferences.edit()
            .putBoolean("key_disclosure_accepted", true)
            .apply()
    }
}
