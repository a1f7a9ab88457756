/*
 * Shows a white card that lists home screen entries as inflated rows, with a title, an optional
 * subtitle, a bottom button, an error message, and a shimmer that runs while the card is visible
 * and empty. Rows live in itemContainer with dividers between them, so entry k is the child at
 * index 2k and items[k] holds its HomeScreenItem. addItem, removeItemView and removeAllItems all
 * rely on that layout. Adding a row stops the shimmer and shows the bottom-button container, and
 * removing the last row hides it again.
 */
package com.melveria.mobile.home

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.melveria.core.widgets.shimmerframe.ShimmerFrame
import com.melveria.mychart.R

@Suppress("WeakerAccess", "unused")
class HomeScreenItemCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    //region Home Screen Item
    data class HomeScreenItem(
        val mainContentText: String,
        val subContentText: String,
        val ctaContentText: String,
        @DrawableRes val startIcon: Int?,
        @DrawableRes val endIcon: Int?
    ) : Parcelable {
        /**
         * Reads fields in the same order writeToParcel writes them: three strings, then for each
         * icon a flag where 0 means null, with the value read only when the flag is non-zero. The
         * !! makes a null string in the parcel throw.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt()
        )

        /**
         * Each nullable icon is written as a flag plus a value rather than a bare int, so a null
         * icon can be told apart from any id. For example, startIcon = null and endIcon = 7 write
         * 0, then 1, 7.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                writeString(mainContentText)
                writeString(subContentText)
                writeString(ctaContentText)
                if (startIcon == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(startIcon)
                }
                if (endIcon == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(endIcon)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Compares all five fields, so items with the same texts and icons are equal, and
         * indexOfItem and the click handler's lookup return the first such item.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HomeScreenItem) return false

            if (mainContentText != other.mainContentText) return false
            if (subContentText != other.subContentText) return false
            if (ctaContentText != other.ctaContentText) return false
            if (startIcon != other.startIcon) return false
            if (endIcon != other.endIcon) return false

            return true
        }

        /**
         * Combines the same five fields by multiplying by 31 at each step, with a null icon
         * counting as 0, so equal items hash equally.
         */
        override fun hashCode(): Int {
            var result = mainContentText.hashCode()
            result = 31 * result + subContentText.hashCode()
            result = 31 * result + ctaContentText.hashCode()
            result = 31 * result + (startIcon?.hashCode() ?: 0)
            result = 31 * result + (endIcon?.hashCode() ?: 0)
            return result
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<HomeScreenItem> = object : Parcelable.Creator<HomeScreenItem> {
                override fun createFromParcel(source: Parcel): HomeScreenItem = HomeScreenItem(source)

                override fun newArray(size: Int): Array<HomeScreenItem?> = arrayOfNulls(size)
            }
        }
    }
    //endregion

    //region Properties
    var onItemClickListener: (HomeScreenItem, Int) -> Unit = { _, _ -> }
    var onBottomButtonClickListener: () -> Unit = {}

    private val items: MutableList<HomeScreenItem> = mutableListOf()
    private var shimmerEnabled = true

    /**
     * Inflating with attachToRoot true returns this view, so the cast to CardView holds, and the
     * lookups below depend on this inflation having run first.
     */
    private val cardRoot = LayoutInflater.from(context)
        .inflate(R.layout.home_item_error_card, this, true) as CardView
    private val mainContainer: LinearLayout = cardRoot.findViewById(R.id.main_container)
    private val itemContainer: LinearLayout = cardRoot.findViewById(R.id.item_container)
    private val shimmerFrame: ShimmerFrame = cardRoot.findViewById(R.id.shimmer_frame)
    private val titleView: TextView = cardRoot.findViewById(R.id.text_view_title)
    private val subTitleView: TextView = cardRoot.findViewById(R.id.text_view_sub_title)
    private val viewAllView: TextView = cardRoot.findViewById(R.id.text_view_all)
    private val errorView: TextView = cardRoot.findViewById(R.id.text_view_error)

    /**
     * When true, a clicked row is removed after onItemClickListener has run.
     */
    var removeItemsOnClick = false

    var itemCardTitleText: String?
        get() = titleView.text?.toString() ?: ""
        set(value) = titleView.setText(value)

    /**
     * Setting null or empty text also hides the subtitle view, and the getter turns null text into
     * an empty string.
     */
    var itemCardTitleSubText: String?
        get() = subTitleView.text?.toString() ?: ""
        set(value) {
            subTitleView.text = value
            subTitleView.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

    var itemCardViewText: String?
        get() = viewAllView.text?.toString() ?: ""
        set(value) = viewAllView.setText(value)

    var itemCardViewErrorText: String?
        get() = errorView.text?.toString() ?: ""
        set(value) = errorView.setText(value)

    /**
     * Setting this shows or hides the error view and its container, and enabling it also stops the
     * shimmer.
     */
    var itemCardErrorEnabled: Boolean = false
        set(value) {
            field = value
            setError(value)
        }

    val itemCount: Int
        get() = items.size
    //endregion

    //region Init Block
    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))

        viewAllView.setOnClickListener { onBottomButtonClickListener() }

        // Attributes are read after every property initializer above has run, so the setters
        // already have their views. Each missing string becomes empty, which for the subtitle
        // hides it.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomeScreenItemCardView)
        try {
            itemCardTitleText = typedArray.getString(R.styleable.HomeScreenItemCardView_itemCardTitleText) ?: ""
            itemCardTitleSubText = typedArray.getString(R.styleable.HomeScreenItemCardView_itemCardTitleSubText) ?: ""
            itemCardViewText = typedArray.getString(R.styleable.HomeScreenItemCardView_itemCardViewText) ?: ""
            itemCardViewErrorText = typedArray.getString(R.styleable.HomeScreenItemCardView_itemCardViewErrorText) ?: ""
            itemCardErrorEnabled =
                typedArray.getBoolean(R.styleable.HomeScreenItemCardView_itemCardErrorEnabled, false)
            removeItemsOnClick =
                typedArray.getBoolean(R.styleable.HomeScreenItemCardView_removeItemsOnClick, false)
        } finally {
            // Recycled in finally so the TypedArray is released even if a setter throws.
            typedArray.recycle()
        }
    }
    //endregion

    private fun removeItemView(view: View) {
        // Removes a row together with one neighbouring divider, then the matching entry. For a row
        // at index 4, the divider at 3 goes too and items[2] is removed. For the first row, the
        // divider that slides into index 0 is removed, unless that row was the only child.
        val childIndex = itemContainer.indexOfChild(view)

        val viewToRemove = if (childIndex == 0) childIndex else childIndex - 1
        itemContainer.removeView(view)

        if (childIndex > 0 && childIndex % 2 == 0) {
            itemContainer.removeViewAt(viewToRemove)
        } else if (childIndex == 0 && itemContainer.childCount > 1) {
            itemContainer.removeViewAt(viewToRemove)
        }

        // childIndex was read before any removal, so halving it still names the entry this row
        // showed.
        items.removeAt(childIndex / 2)
        // With no entries left, the bottom-button container is hidden until addItem shows it
        // again.
        if (items.size == 0) {
            cardRoot.findViewById<View>(R.id.home_screen_view_all_container).visibility = View.GONE
        }
    }

    private fun setError(isError: Boolean) {
        if (isError) {
            this.stopShimmer()
            errorView.visibility = View.VISIBLE
            cardRoot.findViewById<View>(R.id.home_screen_error_container).visibility = View.VISIBLE
        } else {
            errorView.visibility = View.GONE
            cardRoot.findViewById<View>(R.id.home_screen_error_container).visibility = View.GONE
        }
    }

    /**
     * Adds new item to this list.
     */
    fun addItem(item: HomeScreenItem): Int {
        // Builds one row from the item and appends it, preceded by a divider unless the container
        // is empty, so rows stay at even indices. Returns the generated id given to the row view.
        val viewId = View.generateViewId()
        val itemView = LayoutInflater.from(context).inflate(R.layout.home_item, itemContainer, false)
        itemView.setBackgroundResource(R.drawable.option_list_item_background)
        itemView.id = viewId

        // Icons are set only when non-null, so a null icon leaves whatever the row layout defines.
        item.startIcon?.let { itemView.findViewById<ImageView>(R.id.start_icon).setImageResource(it) }
        itemView.findViewById<TextView>(R.id.text_main).text = item.mainContentText
        itemView.findViewById<TextView>(R.id.text_sub).text = item.subContentText

        // An empty call-to-action text hides that view instead of showing blank text.
        if (item.ctaContentText.isNotEmpty()) {
            itemView.findViewById<TextView>(R.id.text_cta).text = item.ctaContentText
        } else {
            itemView.findViewById<TextView>(R.id.text_cta).visibility = View.GONE
        }

        item.endIcon?.let { itemView.findViewById<ImageView>(R.id.end_icon).setImageResource(it) }

        itemView.setOnClickListener {
            // The index is looked up at click time because earlier removals shift it, and with
            // equal items it is the index of the first.
            onItemClickListener(item, items.indexOf(item))
            if (removeItemsOnClick) {
                removeItemView(it)
            }
        }

        if (itemContainer.childCount != 0) {
            LayoutInflater.from(context).inflate(R.layout.home_item_divider, itemContainer, true)
        }
        itemContainer.addView(itemView)
        items.add(item)

        // Now min one item, allow showing of View All Button
        cardRoot.findViewById<View>(R.id.home_screen_view_all_container).visibility = View.VISIBLE

        shimmerFrame.stopShimmer()
        return viewId
    }

    /**
     * @param homeScreenItem The [HomeScreenItem] that needs to be searched.
     * @return The index of the first occurrence of the [homeScreenItem] in this list or -1 if this list does not
     * contain the [homeScreenItem].
     */
    fun indexOfItem(homeScreenItem: HomeScreenItem): Int {
        return items.indexOf(homeScreenItem)
    }

    /**
     * @return Returns true if there are no items.
     */
    fun hasNoItems(): Boolean = items.size == 0

    /**
     * Removes all items from this list.
     */
    fun removeAllItems() {
        if (itemContainer.childCount <= 0) {
            return
        }

        val itemsToDelete: MutableList<View> = mutableListOf()
        // Collects the views at even indices first, then removes them one by one. removeItemView
        // looks up each view's index at the moment of removal, so the shifting after each removal
        // is taken into account.
        for (count in 0..itemContainer.childCount step 1) {
            if (count % 2 == 0) {
                val view = itemContainer.getChildAt(count)
                itemsToDelete.add(view)
            }
        }

        itemsToDelete.forEach {
            removeItemView(it)
        }
    }

    fun stopShimmer() {
        shimmerFrame.stopShimmer()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Showing an empty card starts the loading shimmer, hiding it with GONE stops it, and
        // INVISIBLE leaves the shimmer as it is.
        if (visibility == View.VISIBLE && items.isEmpty()) {
            shimmerFrame.startShimmer()
        } else if (visibility == View.GONE) {
            shimmerFrame.stopShimmer()
        }
    }
}
