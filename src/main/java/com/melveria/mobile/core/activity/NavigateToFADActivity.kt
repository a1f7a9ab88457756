/*
 * Opens the screen built by IntentHandler.fadIntent and finishes at once, so it never stays on the
 * back stack.
 */
package com.melveria.mobile.core.activity

import android.app.Activity
import android.os.Bundle
import com.melveria.mobile.activities.IntentHandler

open class NavigateToFADActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        startActivity(IntentHandler.fadIntent(this))
        finish()
        super.onCreate(savedInstanceState)
    }
}
