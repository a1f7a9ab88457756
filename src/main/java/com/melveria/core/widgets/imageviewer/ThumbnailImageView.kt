/*
 * An image view that overlays a fixed icon on its content. The icon drawable is rasterized once at
 * its intrinsic size. onSizeChanged then works out where the icon goes, and onDraw paints it after
 * the image, so no icon is drawn before the first size change.
 */
package com.melveria.core.widgets.imageviewer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.melveria.core.R
import com.melveria.core.util.dpToPxInt

class ThumbnailImageView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
  // Draws a magnifier icon in the bottom-right corner over the image

  private val padding = context.dpToPxInt(12)
  private val icon = ContextCompat.getDrawable(context, R.drawable.ic_magnify_image)?.run {
    toBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
  }
  private val paint = Paint().apply {
    color = ContextCompat.getColor(context, R.color.oh_med_gray_text)
    style = Paint.Style.FILL
  }
  private var bounds: Rect? = null

  override fun onDraw(canvas: Canvas?) {
    super.onDraw(canvas)
    // The icon is drawn after super.onDraw so it sits above the image. It is skipped when the
    // drawable is missing or no size has been set yet.
    icon?.let { bounds?.run { canvas?.drawBitmap(icon, null, this, paint) } }
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    icon?.let {
      // For example, a width of 200px, a 48px icon and 36px of padding give a left edge of 116 and
      // a right edge of 164.
      bounds = Rect(
        w - it.width - padding,
        h - it.height - padding,
        w - padding,
        h - padding
      )
    }
  }
}
