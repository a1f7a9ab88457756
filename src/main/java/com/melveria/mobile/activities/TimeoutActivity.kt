package com.melveria.mobile.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/**
 * The screen the portal library opens after an idle timeout has signed the user out: it returns to
 * the main screen, whose portal tab then asks for a new sign-in.
 */
class TimeoutActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK))
        finish()
    }
}
