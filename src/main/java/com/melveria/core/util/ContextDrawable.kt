/*
 * Looks up a drawable by resource name in this app's package, returning null when no such resource
 * exists.
 */
package com.melveria.core.util

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable

fun Context.getDrawableByName(resName: String): Drawable? {
    return try {
        return getDrawable(resources.getIdentifier(resName, "drawable", packageName))
    } catch (exception: Resources.NotFoundException) {
        null
    }
}
