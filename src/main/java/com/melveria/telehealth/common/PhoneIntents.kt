/*
 * Builds an ACTION_DIAL intent for the number in a string resource: the dialer opens prefilled,
 * and no call is placed.
 */
package com.melveria.telehealth.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.melveria.telehealth.R

/**
 * Intents that dial the urgent-care video-visit line.
 */
object PhoneIntents {
    fun phoneCallIntent(context: Context): Intent =
        Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + context.getString(R.string.telehealth_uc_phone_number)))
}
