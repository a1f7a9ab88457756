/*
 * Full-screen pager of drawable resources with a row of dot indicators. showItems stores the list,
 * rebinds the ViewPager2 through the inner ImageAdapter, moves to the requested page and builds
 * one dot per item. The page-change callback then keeps the dots' alpha in step with the current
 * page. The adapter reads items and imageTopPadding from the enclosing view at bind time, so
 * changing either one needs a rebind.
 */
package com.melveria.core.widgets.imageviewer

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.melveria.core.R
import com.melveria.core.util.dpToPxFloat
import com.melveria.core.util.dpToPxInt

class ImageViewer @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
  var imageTopPadding: Int = 0
    set(value) {
      field = value
      // Top padding is applied when a page is bound, so pages are rebound after a
      // change.
      adapter.notifyDataSetChanged()
    }

  private val adapter: ImageAdapter = ImageAdapter()
  /**
   * Resource IDs of the pages, indexed by adapter position; showItems replaces the whole list.
   */
  private var items: List<Int> = emptyList()
  private val viewPager: ViewPager2
  private val dotsLayout: LinearLayout
  private var selectedAlpha: Float = 1.0f
  private var unselectedAlpha: Float = 0.15f
  private var dotSpacing: Float = 4.0f

  init {
    LayoutInflater.from(context).inflate(R.layout.view_image_viewer, this, true)
    background = ColorDrawable(ContextCompat.getColor(context, R.color.oh_dark_blue))
    // Being clickable lets this view consume touches on its backdrop.
    isClickable = true
    isFocusable = true

    viewPager = findViewById(R.id.view_pager)
    dotsLayout = findViewById(R.id.layout_dots)
    viewPager.adapter = adapter
    adapter.notifyDataSetChanged()
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
      override fun onPageSelected(position: Int) {
        // Highlight the item representing the current page
        if (dotsLayout.childCount == 0 || dotsLayout.childCount == 1) return
        val currentDot = dotsLayout.getChildAt(position)
        currentDot.alpha = selectedAlpha

        // Only the dots next to the new page are dimmed, because a swipe moves one page at a time.
        // For example, with three dots, position 2 takes the last-dot branch and dims dot 1.
        when (position) {
          // First dot: dim the next one
          0 -> if (dotsLayout.childCount > 1)
            dotsLayout.getChildAt(position + 1).alpha = unselectedAlpha
          // Last dot: dim the previous one
          dotsLayout.childCount - 1 -> dotsLayout.getChildAt(position - 1).alpha = unselectedAlpha
          // Inner dot: dim both neighbours
          else -> {
            dotsLayout.getChildAt(position + 1).alpha = unselectedAlpha
            dotsLayout.getChildAt(position - 1).alpha = unselectedAlpha
          }
        }
      }
    })
  }

  private fun updateDots(count: Int) {
    // Remove old dots before adding new ones, as this may be called repeatedly
    dotsLayout.removeAllViews()
    // The same 2dp value is used for the start, top and bottom margin of every dot.
    val startMargin = context.dpToPxInt(2)
    for (i in 0 until count) {
      val layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
      val endMargin = if (i == count) 0 else context.dpToPxFloat(dotSpacing)
      layoutParams.setMargins(startMargin, startMargin, endMargin, startMargin)
      dotsLayout.addView(
        ImageView(context).apply {
          this.layoutParams = layoutParams
          setImageResource(R.drawable.ic_dot_small)
          // This reads the pager's current item, so showItems must set the page before calling
          // this.
          alpha = if (i == viewPager.currentItem) selectedAlpha else unselectedAlpha
        }
      )
    }
  }

  /**
   * Shows the given [items] and jumps to [position] without animation.
   */
  fun showItems(items: List<Int>, position: Int) {
    this.items = items
    adapter.notifyDataSetChanged()
    dotsLayout.removeAllViews()
    // Moving the page before the dots are built lets updateDots mark the requested page as
    // selected. Passing false skips the scroll animation.
    viewPager.setCurrentItem(position, false)
    updateDots(items.size)
  }

  inner class PageViewHolder(v: View) : RecyclerView.ViewHolder(v)

  inner class ImageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      (holder.itemView as ImageView).setImageResource(items[position])
      // Only the top padding changes on each bind; the bottom padding set at creation is kept.
      holder.itemView.setPadding(0, imageTopPadding, 0, holder.itemView.paddingBottom)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      // Special bottom padding to keep the image clear of the pager controls
      val bottomPadding = (height - dotsLayout.top) + context.dpToPxInt(16)
      return PageViewHolder(
        ImageView(context).apply {
          layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
          setPadding(0, imageTopPadding, 0, bottomPadding)
        }
      )
    }
  }
}
