/*
 * Horizontal row of equal-width clickable thumbnails, built from drawable names given in XML or
 * from a list of resource IDs set in code. Assigning images rebuilds all the children. One shared
 * click listener reports the tapped child's index, which matches its index in images because the
 * children are added in list order.
 */
package com.melveria.core.widgets.imageviewer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import com.melveria.core.R
import com.melveria.core.util.dpToPxInt

class PreviewImageGroup @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
  fun interface OnImageClickedListener {
    fun onImageClicked(position: Int)
  }

  inner class ThumbnailClickListener : OnClickListener {
    override fun onClick(v: View) {
      // indexOfChild gives the thumbnail's position because rebuildViews adds only the thumbnails,
      // and adds them in order.
      onImageClickedListener.onImageClicked(this@PreviewImageGroup.indexOfChild(v))
    }
  }

  var onImageClickedListener: OnImageClickedListener = OnImageClickedListener { _ -> }

  var images: List<Int> = emptyList()
    set(value) {
      field = value
      rebuildViews()
    }

  private val clickListener: ThumbnailClickListener = ThumbnailClickListener()

  init {
    val array = context.obtainStyledAttributes(attrs, R.styleable.PreviewImageGroup)
    try {
      // Comma-separated drawable names; a missing attribute means no images
      images = array.getString(R.styleable.PreviewImageGroup_images)
        ?.split(",")
        ?.map { imageName -> imageName.trim().resolveDrawable(context) }
        ?: emptyList()
    } finally {
      array.recycle()
    }
    orientation = HORIZONTAL
    weightSum = 1.0f
  }

  private fun rebuildViews() {
    removeAllViews()
    // With weightSum set to 1, each thumbnail gets an equal share of the width; four images give
    // 0.25 each.
    val elementWeight = 1.0f / images.size
    for ((index, resId) in images.withIndex()) {
      addView(
        ThumbnailImageView(context).apply {
          layoutParams = LayoutParams(0, WRAP_CONTENT, elementWeight)
            .apply { if (index != images.size - 1) marginEnd = context.dpToPxInt(16) }
          adjustViewBounds = true
          setOnClickListener(clickListener)
          setImageResource(resId)
        }
      )
    }
  }

  private fun String.resolveDrawable(context: Context) =
    context.resources.getIdentifier(this, "drawable", context.packageName)
}
