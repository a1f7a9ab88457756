/*
 * Keeps a private enabled flag, false until setEnabled changes it, inside an Android view model.
 */
package com.melveria.schedulecomponents.appointment

import android.app.Application

import androidx.lifecycle.AndroidViewModel

class EnabledViewModel(app: Application) : AndroidViewModel(app) {
    private var enabled = false
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
