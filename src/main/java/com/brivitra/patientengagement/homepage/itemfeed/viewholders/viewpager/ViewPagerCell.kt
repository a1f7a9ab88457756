/*
 * Shows a card made of a title with a tinted icon, a horizontal list of items that pages one item
 * at a time, and a row of page dots. `bindItem` sets the title and icon and installs a layout
 * listener that rebuilds the pager whenever the card's width changes. It also builds the pager at
 * once if the card already has a width, then adds the dots and the bordered background.
 * `buildPages` measures every item with one spare holder so the adapter can give all pages the
 * same fixed width and height. Subclasses supply the layout, items, page count, title, image and
 * holder logic, and `ItemPagerAdapter` calls back into the cell to create and bind holders.
 */
package com.brivitra.patientengagement.homepage.itemfeed.viewholders.viewpager

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivitra.patientengagement.core.images.IImageDataSource
import com.brivitra.patientengagement.core.ui.ImageLoaderImageView
import com.brivitra.patientengagement.core.utilities.UiUtil
import com.brivitra.patientengagement.core.utilities.color.ColorUtil
import com.brivitra.patientengagement.homepage.R
import com.brivitra.patientengagement.homepage.itemfeed.viewholders.FeedCell
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.AbstractFeedItem
import kotlin.math.max

/**
 * A base [FeedCell] used by cards that contain a "pager"
 */
abstract class ViewPagerCell : FeedCell {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    // Binding variables
    private lateinit var _title: TextView
    private lateinit var _recyclerView: RecyclerView
    private lateinit var _pageIndicator: LinearLayout
    private lateinit var _titleImage: ImageLoaderImageView
    private lateinit var _containerLayout: LinearLayout

    // Internal variables
    private var viewWidth: Int = 0
    /**
     * Kept so that a later bind can remove the previous listener, which still holds the previous
     * item.
     */
    private var layoutChangeListener: View.OnLayoutChangeListener? = null
    /**
     * -1 means no dot is highlighted, so the next call to `setPageIndicatorColor` with any index
     * redraws the dots.
     */
    private var selectedPage: Int = -1

    /**
     * Every lateinit view below must be found here before `bindItem` runs, or reading it throws.
     */
    override fun initViews() {
        _title = findViewById(R.id.wp_pager_title)
        _recyclerView = findViewById(R.id.wp_pager_recyclerview)
        _pageIndicator = findViewById(R.id.wp_pager_page_indicator)
        _titleImage = findViewById(R.id.wp_pager_image)
        _containerLayout = findViewById(R.id.wp_container_layout)
    }

    /**
     * Subclasses that override this must call super, or the title, pager and dots are never set
     * up.
     */
    @CallSuper
    override fun bindItem(item: AbstractFeedItem) {
        super.bindItem(item)

        // Setup card title
        _title.text = getTitle(item)
        containerViewHolder?.person?.let { person ->
            _title.setTextColor(person.getTextColor(context))
        }

        _title.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        // The transform tints the loaded drawable with the person's color when a container person
        // exists and returns the same drawable either way.
        _titleImage.setImage(getImageSource(item), null, null, null) { drawable ->
            containerViewHolder?.person?.let { person ->
                UiUtil.colorifyDrawable(drawable, person.getColor(context))
            }
            drawable
        }

        // Setup layout callback to rebuild the pager whenever the card's width changes
        viewWidth = 0
        // Without this, each rebind would stack another listener, and each one would rebuild the
        // pager with its own stale item.
        layoutChangeListener?.let {
            removeOnLayoutChangeListener(it)
            layoutChangeListener = null
        }
        // Only a real width change triggers a rebuild. The rebuild is posted 10 ms later so it
        // runs outside the current layout pass, because it changes the recycler's layout params.
        val newListener = View.OnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            val newWidth = view.width
            if (newWidth != this@ViewPagerCell.viewWidth) {
                this@ViewPagerCell.viewWidth = newWidth
                postDelayed({ buildPages(item, newWidth) }, 10)
            }
        }
        layoutChangeListener = newListener
        addOnLayoutChangeListener(newListener)

        // If the card was already properly laid out then build the pager now
        if (width > 0) {
            // `buildPages` stores this width in `viewWidth`, so the listener's next callback with
            // the same width does not build the pager a second time.
            buildPages(item, width)
        }

        // Build the page indicator
        _pageIndicator.removeAllViews()
        // With zero or one page the dots are hidden and no scroll listener is installed.
        if (getPageCount(item) > 1) {
            selectedPage = -1
            _pageIndicator.visibility = View.VISIBLE
            val indicatorSize = resources.getDimensionPixelOffset(R.dimen.wp_explore_more_page_indicator_size)
            val indicatorMargin = resources.getDimensionPixelSize(R.dimen.wp_general_margin_half)
            // All dots share this one params object, so they all get the same size and margins.
            val layoutParams = LinearLayout.LayoutParams(indicatorSize, indicatorSize)
            layoutParams.marginStart = indicatorMargin
            layoutParams.marginEnd = indicatorMargin
            val indicatorCount = getPageCount(item)

            for (i in 0 until indicatorCount) {
                val image = ImageView(context)
                _pageIndicator.addView(image, layoutParams)
            }
            // `selectedPage` was just reset to -1, so this always draws the dots with the first
            // one highlighted.
            setPageIndicatorColor(0)

        } else {
            _pageIndicator.visibility = View.GONE
            selectedPage = -1
        }

        containerViewHolder?.person?.let { person ->
            val color = person.getColor(context)
            // The fill is the person's color blended with white by the 0.1f factor, and the 2 px
            // stroke uses the full color.
            val transparentColor = ColorUtil.applyTransparency(color, Color.WHITE, 0.1f)
            val borderDrawable = GradientDrawable().apply {
                setColor(transparentColor)
                setStroke(2, color)
                shape = GradientDrawable.RECTANGLE
            }
            _containerLayout.background = borderDrawable
        }
    }

    /**
     * Runs on each width change, so the adapter, layout manager and height are replaced each time.
     */
    private fun buildPages(item: AbstractFeedItem, width: Int) {
        this@ViewPagerCell.viewWidth = width
        // With several pages each page takes 87.5% of the card. For example, width 800 gives
        // itemWidth 700, leaving 100 px of card beside the current page.
        val itemWidth = if (getPageCount(item) > 1) {
            (width * 0.875f).toInt()
        } else {
            width
        }

        // Track the maximum height of any item's view
        var maxItemHeight = 0
        // Build item recyclerview holders
        val inflater = LayoutInflater.from(context)
        // This holder is only used for measuring and is never attached, so inflating it without a
        // parent is enough.
        val itemView = inflater.inflate(getItemLayoutId(), null, false)
        val itemHolder = createViewHolder(itemView)

        getItems(item).forEach { pagerItem ->
            bindPageItem(itemHolder, pagerItem)
            // Exact width with unspecified height yields each item's natural height when laid out
            // at the page width.
            itemHolder.itemView.measure(
                View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.UNSPECIFIED
            )
            // The tallest item sets the height of every page. An empty item list leaves this at 0.
            maxItemHeight = max(itemHolder.itemView.measuredHeight, maxItemHeight)
        }

        // Setup the item pager to control the paging
        val layoutManager = LinearLayoutManagerWithSmoothScroller(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        layoutManager.isSmoothScrollbarEnabled = true
        _recyclerView.layoutManager = layoutManager
        val pagerAdapter = ItemPagerAdapter(getItems(item), itemWidth, maxItemHeight, this@ViewPagerCell)
        _recyclerView.adapter = pagerAdapter
        val layoutParams = _recyclerView.layoutParams as LinearLayout.LayoutParams
        // Example: tallest item 300 px and a half margin of 8 px gives a recycler height of 316
        // px.
        layoutParams.height = maxItemHeight + resources.getDimensionPixelSize(R.dimen.wp_general_margin_half) * 2
        _recyclerView.layoutParams = layoutParams

        // Setup page scroll helper
        if (getPageCount(item) > 1) {
            setScroll(itemWidth)
        }
    }

    /**
     * Redraws only when the index differs from `selectedPage`. Each dot gets its own mutated copy
     * of the drawable, so tinting one does not change the others. The selected dot is fully opaque
     * and the rest are at half alpha.
     */
    private fun setPageIndicatorColor(index: Int) {
        if (index != selectedPage) {
            selectedPage = index
            for (i in 0 until _pageIndicator.childCount) {
                val shape = _recyclerView.resources.getDrawable(R.drawable.wp_tutorial_page_indicator_selected, null)
                shape.mutate()
                containerViewHolder?.person?.let { person ->
                    (shape as GradientDrawable).setColor(person.getColor(context))
                }
                _pageIndicator.getChildAt(i).background = shape
                _pageIndicator.getChildAt(i).alpha = if (index == i) 1f else 0.5f
            }
        }
    }

    /**
     * Clearing first keeps rebuilds from piling up scroll listeners. The listener reports page
     * indexes through the callback, which updates the dots.
     */
    private fun setScroll(cellWidth: Int) {
        val scrollListener = SnapPageScrollListener(
            _recyclerView,
            PageIndicatorCallback { index -> setPageIndicatorColor(index) },
            cellWidth
        )
        _recyclerView.clearOnScrollListeners()
        _recyclerView.addOnScrollListener(scrollListener)
    }

    // Item methods

    @LayoutRes
    abstract fun getItemLayoutId(): Int

    abstract fun getItems(item: AbstractFeedItem): List<PageItem>

    /**
     * Kept separate from `getItems`. It decides whether dots, the 87.5% page width and the scroll
     * listener are used.
     */
    abstract fun getPageCount(item: AbstractFeedItem): Int

    abstract fun getTitle(item: AbstractFeedItem): String?

    abstract fun getImageSource(item: AbstractFeedItem): IImageDataSource

    // ItemPagerAdapter classes

    class ItemPagerAdapter(
        private val items: List<PageItem>,
        private val cellWidth: Int,
        private val cellHeight: Int,
        private val feedCell: ViewPagerCell
    ): RecyclerView.Adapter<ItemViewHolder>() {

        /**
         * Inflating with the parent gives non-null layout params, which are then forced to the
         * measured width and height so every page is the same size.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(feedCell.getItemLayoutId(), parent, false)
            val layoutParams = itemView.layoutParams
            layoutParams.width = cellWidth
            layoutParams.height = cellHeight
            itemView.layoutParams = layoutParams
            return feedCell.createViewHolder(itemView)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Binding is delegated to the owning cell, the same method `buildPages` uses when
         * measuring.
         */
        override fun onBindViewHolder(holder: ItemViewHolder, index: Int) {
            feedCell.bindPageItem(holder, items[index])
        }
    }

    // Override methods for use with ItemPagerAdapter

    abstract fun createViewHolder(itemView: View): ItemViewHolder

    /**
     * Called both for the measuring holder in `buildPages` and for each visible page, so it must
     * fully rebind the holder from `item`.
     */
    abstract fun bindPageItem(holder: ItemViewHolder, item: PageItem)

    /**
     * Concrete subclasses are created only through `createViewHolder`.
     */
    abstract class ItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    /**
     * Marker type with no members. Each cell's `bindPageItem` decides what a page item holds.
     */
    interface PageItem
}
