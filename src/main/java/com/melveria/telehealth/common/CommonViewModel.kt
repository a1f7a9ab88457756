package com.melveria.telehealth.common

import android.widget.Button

/**
 * Backs the MyChart section shared by the telehealth screens: its button hands the click to the
 * screen's handler.
 */
class CommonViewModel(val onButtonClicked: (Button) -> Unit)
