/*
 * A Picasso transformation that scales a loaded bitmap by LocationWidget.scale when resizing is
 * allowed. It recycles the source once a scaled copy exists.
 */
package com.melveria.mobile.widgets.location

import android.graphics.Bitmap
import android.util.Log
import com.squareup.picasso.Transformation

internal class ImageScaleTransform(private val photoUrl: String, private val allowResize: Boolean) :
    Transformation {
        /**
         * Putting the current scale in the key stops Picasso from reusing a bitmap it cached at a
         * different scale.
         */
        override fun key(): String {
            return photoUrl + "-" + LocationWidget.scale
        }

        override fun transform(source: Bitmap?): Bitmap? {
            if (source == null){
                return null
            }

            if (LocationWidget.scale == 1.0f || !allowResize){
                return source
            }

            // For example, a 200x100 source at scale 0.5 becomes 100x50. toInt truncates any
            // fraction.
            val newWidth = (source.width * LocationWidget.scale)
            val newHeight = (source.height * LocationWidget.scale)

            val newBitmap = Bitmap.createScaledBitmap(source, newWidth.toInt(), newHeight.toInt(), true)
            // Picasso expects the source to be recycled when a new bitmap is returned.
            source.recycle()

            Log.d("setImage", "New Width = $newWidth")
            Log.d("setImage", "New Height = $newHeight")

            return newBitmap

        }
    }
