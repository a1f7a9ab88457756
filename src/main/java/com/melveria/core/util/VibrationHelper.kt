/*
 * Triggers short vibrations. initialize records whether the device has a vibrator, but vibrate
 * never reads that state: it fetches a Vibrator from the given context on each call and does
 * nothing for a null context.
 */
package com.melveria.core.util

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log

@SuppressLint("MissingPermission")
object VibrationHelper {
    private var vibrator: Vibrator? = null
    private var vibratorUnavailable = false

    fun initialize(applicationContext: Context) {
        vibrator = applicationContext.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        // Marked unavailable when the service is missing or hasVibrator returns false.
        vibratorUnavailable = vibrator?.hasVibrator()?.not() ?: true

        if (vibratorUnavailable)
            Log.d("Rumble", "System does not have a Vibrator, or the permission is disabled. Rumble has been turned rest. Subsequent calls to static methods will have no effect.")
    }

    fun vibrate(context: Context?, durationMs: Int, amplitude: Int = VibrationEffect.DEFAULT_AMPLITUDE) {
        (context?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator).let { vibrator ->
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                    // From API 26 a one-shot effect carries the amplitude; on older versions only
                    // the duration is used and the amplitude is ignored.
                    val effect = VibrationEffect.createOneShot(durationMs.toLong(), amplitude)
                    vibrator?.vibrate(effect)
                }
                else -> vibrator?.vibrate(durationMs.toLong())
            }
        }
    }
}
