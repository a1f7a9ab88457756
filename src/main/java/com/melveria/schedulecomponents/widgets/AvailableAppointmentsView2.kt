package com.melveria.schedulecomponents.widgets

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.melveria.core.model.schedule.SchedulingDate
import com.melveria.core.model.schedule.Time
import com.melveria.core.util.PresentationUtil
import com.melveria.schedulecomponents.R
import com.melveria.schedulecomponents.appointment.AppointmentViewModel
import com.melveria.schedulecomponents.appointment.SelectedTimesRanges
import com.melveria.schedulecomponents.databinding.TimeSlotBaseBinding
import kotlin.math.roundToInt

class AvailableAppointmentsView2(
    context: Context,
    private val attributeSet: AttributeSet?
): FrameLayout(context, attributeSet){

    var initialSchedulingDate: SchedulingDate? = null
        private set
    private var pendingRecyclerState: AvailableAppointmentsRecyclerView.SavedState? = null
    var timeFilter: SelectedTimesRanges = SelectedTimesRanges()
        set(value) {
            field = value
            // Before bindViewModel there is no adapter and only this view's field changes. The
            // adapter also re-filters only on its next setTimes or timeFilterEnabled change.
            findViewById<AvailableAppointmentsRecyclerView>(R.id.available_appointments_recycler_view)
                ?.timeAdapter?.timeFilter = value
        }

    var enableIcon: Boolean = true
        set(value) {
            field = value
            if (enableIcon) {
                mTextInputLayout.endIconMode = TextInputLayout.END_ICON_CUSTOM
            } else {
                mTextInputLayout.endIconMode = TextInputLayout.END_ICON_NONE
            }
        }
    private var title: String = ""
    var titleVisible: Boolean = true
        set(value) {
            field = value
            if (titleVisible) mTitleTextView.visibility = View.VISIBLE
            else mTitleTextView.visibility = View.GONE
        }
    private var alwaysShowAll = false

    private val initialEnableIcon: Boolean
    private val initialShowTitle: Boolean

    init {
        // Load attributes
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.AvailableAppointmentsView2)
        // The typed array is recycled even if reading an attribute throws.
        try {
            initialEnableIcon =
                typedArray.getBoolean(R.styleable.AvailableAppointmentsView2_appointmentsEnableIcon, true)
            title = typedArray.getString(R.styleable.AvailableAppointmentsView2_appointmentsTitle) ?: ""
            initialShowTitle =
                typedArray.getBoolean(R.styleable.AvailableAppointmentsView2_appointmentsShowTitle, true)
            // Check if always show all
            alwaysShowAll = typedArray.getBoolean(R.styleable.AvailableAppointmentsView2_appointmentsAlwaysShowAll, false)

        } finally {
            typedArray.recycle()
        }
    }

    var enableTimeFilter: Boolean = false
        set(value) {
            field = value
            val recyclerView = findViewById<AvailableAppointmentsRecyclerView>(R.id.available_appointments_recycler_view)
                ?: return
            recyclerView.timeAdapter?.timeFilterEnabled = value
            // The dependent UI is refreshed only when a partial filter is active. With none or all
            // ranges selected, filtering does not change the shown times.
            if (timeFilter.isAnySelected && !timeFilter.isAllSelected) {
                updateExpansionForCount()
                updateTitleForAdapter()
                updateExpandCollapseText()
            }
        }

    /**
     * The child Recycler View of the AvailableAppointmentsView.
     */
    private val mAvailableAppointmentsRecyclerView: AvailableAppointmentsRecyclerView
        get() {
            return findViewById(R.id.available_appointments_recycler_view)
        }

    /**
     * The button that expands or collapses the list of times of the AvailableAppointmentsView.
     */
    private val mExpandCollapseButton: Button
        get() {
            return findViewById(R.id.expand_collapse_times_button)
        }

    /**
     * The child View used to display the day of the recyclerview of the AvailableAppointmentsView.
     */
    private val mTextInputLayout: TextInputLayout
        get() {
            return findViewById(R.id.available_appointments_date_text_input_layout)
        }

    /**
     * The child View used to display the title of the recyclerview of the AvailableAppointmentsView.
     */
    private val mTitleTextView: TextView
        get() {
            return findViewById(R.id.available_appointments_title_text_view)
        }

    /**
     * Setup the views that refers to the day of the AvailableAppointmentsView.
     * @param bindingViewModel the viewModel needed to bind the layout
     */
    private fun setupDayField(bindingViewModel: AppointmentViewModel) {
        val appointmentViewInternalLayout = this.findViewById<ViewGroup>(R.id.layout_available_appointments_view)
        val dayTextView = this.findViewById<EditText>(R.id.edit_text_day)

        dayTextView.setOnClickListener {
            bindingViewModel.onViewClicked(it)
            // Focus moves to the container so the date field does not take focus or open a
            // keyboard.
            appointmentViewInternalLayout.requestFocus() // use this to give focus to the root so the subviews do not focus.
        }
    }

    /**
     * Setup the button that controls the expand/collapse of the list of times in the AvailableAppointmentsView.
     */
    private fun setupExpandCollapseButton() {
        // Hiding the button is enough when everything is always shown, because the recycler view
        // uses its expanded height as its collapsed height.
        if(this.alwaysShowAll) mExpandCollapseButton.visibility = View.GONE

        val appointmentsView = this
        mExpandCollapseButton.setOnClickListener {
            onExpandCollapseClick(appointmentsView, it)
        }
    }

    /**
     * Inflates the layout of the AvailableAppointmentsView and set the visibility of its subviews.
     */
    private fun inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.view_available_appointments2, this, true)
        // These setters look up child views, so they must run after inflation.
        enableIcon = initialEnableIcon
        titleVisible = initialShowTitle
    }

    /**
     * Setup the recycler view of the AvailableAppointmentsView.
     * @param availableAppointmentsViewModel the viewModel needed to bind the layout
     */
    private fun setupRecyclerView(availableAppointmentsViewModel: AppointmentViewModel) {
        mAvailableAppointmentsRecyclerView.alwaysExpanded = alwaysShowAll
        mAvailableAppointmentsRecyclerView.adapter = AvailableAppointmentsRecyclerView.TimeAdapter(
            availableAppointmentsViewModel,
            context
        )

        mAvailableAppointmentsRecyclerView.restoreState(pendingRecyclerState)

        setExpandCollapseButtonText(mAvailableAppointmentsRecyclerView.expanded)

        // The pending state is consumed once, so a later rebind starts from the recycler view's
        // own state.
        pendingRecyclerState = null
    }

    /**
     * Updates the text displayed on the expand/collapse button.
     */
    private fun updateExpandCollapseText() {
        // While filtering is on, the button offers all times. While it is off, it offers the
        // preferred times again.
        if (this.enableTimeFilter) {
            mExpandCollapseButton.text = context.getString(R.string.show_all_appointment_times)
        } else {
            mExpandCollapseButton.text = context.getString(R.string.mammo_show_preferred_times)
        }
    }

    /**
     * Sets the layout title based on the given scheduling date and current appointment filter.
     *
     * @param selectedDate the currently selected scheduling date
     */
    private fun updateTitleForDate(selectedDate: SchedulingDate) {
        if (this.timeFilter.isAnySelected && !this.timeFilter.isAllSelected) {
            updateTitleForAdapter()
        } else if (this.initialSchedulingDate != null && selectedDate != this.initialSchedulingDate) {
            setTitle(context.getString(R.string.choose_an_appointment_time))
        } else {
            setTitle(context.getString(R.string.next_available_appointments))
        }
    }

    /**
     * Updates the displayed title of the recycler view of the AvailableAppointmentsView
     * Set the text of the view recycler view title
     */
    private fun updateTitleForAdapter() {
        val adapter = mAvailableAppointmentsRecyclerView.timeAdapter ?: return
        if(adapter.itemCount <= 0){
            // An empty filtered list shows which ranges matched nothing. If no range is selected,
            // the generic title is shown instead.
            setTitle(buildFilterSummary() ?: context.getString(R.string.choose_an_appointment_time))
            return
        }
        setTitle(context.getString(R.string.choose_an_appointment_time))
    }

    /**
     * Updates the expand/collapse state of the recyclerview depending on the count of appointments.
     */
    private fun updateExpansionForCount() {
        val adapter = mAvailableAppointmentsRecyclerView.timeAdapter ?: return
        val defaultCount = mAvailableAppointmentsRecyclerView.defaultDisplayCount

        // Reaching the collapsed count expands to show every match. Fewer items collapse the list.
        if (adapter.itemCount >= defaultCount) {
            mAvailableAppointmentsRecyclerView.expand()
        } else {
            mAvailableAppointmentsRecyclerView.collapse()
        }
    }

    /**
     * Builds the filter summary text based on SelectedTimesRanges
     *
     * @return the filter summary string, or null if only the base title is set
     */
    private fun buildFilterSummary(): String? {
        val baseString = context.getString(R.string.no_appointments_filter_title)
        var title = baseString

        if (timeFilter.sixToNine) {
            title += context.getString(R.string.no_appointments_filter_6to9)
        }
        if (timeFilter.nineToTwelve) {
            title += context.getString(R.string.no_appointments_filter_9to12)
        }
        if (timeFilter.twelveToThree) {
            title += context.getString(R.string.no_appointments_filter_12to3)
        }
        if (timeFilter.threeToSix) {
            title += context.getString(R.string.no_appointments_filter_3to6)
        }

        // If no range was appended, the title still equals the base string and null is returned,
        // so callers fall back to a generic title. The trim removes only leading and trailing
        // commas.
        if (title != context.getString(R.string.no_appointments_filter_title)) {
            title = title.trim(',')
            return title
        } else {
            return null
        }
    }

    /**
     * Sets the text for the expand/collapse button depending on the state.
     *
     * @param isExpanded true if recyclerview is expanded, false otherwise.
     */
    private fun setExpandCollapseButtonText(isExpanded: Boolean) {
        // With a partial filter, the label describes the filter toggle rather than expand or
        // collapse.
        if (this.timeFilter.isAnySelected && !this.timeFilter.isAllSelected) {
            updateExpandCollapseText()
        } else if (isExpanded) {
            mExpandCollapseButton.text = context.getString(R.string.show_less)
        } else {
            mExpandCollapseButton.text = context.getString(R.string.show_all_appointment_times)
        }
        mExpandCollapseButton.requestLayout()
    }

    /**
     * Sets the visibility of the expand/collapse button.
     *
     * @param visible true to show the button, false to hide it.
     */
    private fun setExpandCollapseButtonVisibility(visible: Boolean) {

        val divider = findViewById<View>(R.id.available_appointments_divider)

        if (visible) {
            divider.visibility = View.VISIBLE
            mExpandCollapseButton.visibility = View.VISIBLE
        } else {
            divider.visibility = View.GONE
            mExpandCollapseButton.visibility = View.GONE
        }
    }

    /**
     * The XML title is returned when set. Otherwise the text currently shown is returned.
     */
    fun getTitle(): String {
        return if (this.title.isEmpty()) mTitleTextView.text.toString()
        else this.title
    }

    /**
     * A title given in XML always wins over any value passed in.
     */
    fun setTitle(value: String) {
        if (this.title.isEmpty()) mTitleTextView.text = value
        else mTitleTextView.text = this.title
    }

    fun bindViewModel(viewModel: AppointmentViewModel) {
        // The layout must be inflated first, because every later setup step finds its views by id.
        inflateLayout()
        setupDayField(viewModel)
        setupRecyclerView(viewModel)
        setupExpandCollapseButton()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            // The recycler state is held here and applied in setupRecyclerView. It takes effect
            // only if it arrives before bindViewModel runs.
            pendingRecyclerState = state.recyclerState
            // Filter, initial date and filter-enabled state are restored after the next layout
            // rather than immediately. Their setters reach into the recycler view's adapter, which
            // exists only after bindViewModel.
            this.addOnLayoutChangeListener(
                RestoreStateLayoutListener(
                    state,
                    this
                )
            )
            super.onRestoreInstanceState(state.superState)
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        return SavedState(super.onSaveInstanceState()).apply {
            recyclerState = mAvailableAppointmentsRecyclerView.saveState(this)
            timeFilter = this@AvailableAppointmentsView2.timeFilter
            initialDate = this@AvailableAppointmentsView2.initialSchedulingDate
            enableTimeFilter = this@AvailableAppointmentsView2.enableTimeFilter
        }
    }

    fun setCurrentDate(date: SchedulingDate) {
        updateTitleForDate(date)

        // The first date set becomes the reference. Later different dates switch the title to
        // "choose a time".
        if (initialSchedulingDate == null) initialSchedulingDate = date
        this.findViewById<EditText>(R.id.edit_text_day).setText(
            PresentationUtil.formatDateString(
                date.date,
                "MMMM d, yyyy",
                "yyyy-MM-dd"
            )
        )
    }

    fun setCurrentTimes(times: List<Time>) {
        val adapter = mAvailableAppointmentsRecyclerView.timeAdapter ?: return

        adapter.setTimes(times)

        // The expand decision needs the grid's span count and measured height, which are only
        // known after the next layout pass. That is why it is deferred to a one-shot listener.
        mAvailableAppointmentsRecyclerView.addOnLayoutChangeListener(
            CurrentTimesLayoutListener(times,this))
    }

    private class CurrentTimesLayoutListener (
        private val times: List<Time>,
        private val owner: AvailableAppointmentsView2
    ) : View.OnLayoutChangeListener{
        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // This listener runs once. It removes itself so that later layouts do not re-run the
            // expand logic for the same times.
            view.removeOnLayoutChangeListener(this)

            // The list offers expansion only when there are more times than fit in the collapsed
            // rows, and only when it is not forced to stay expanded.
            val shouldExpand = times.size > owner.mAvailableAppointmentsRecyclerView.defaultDisplayCount && !owner.mAvailableAppointmentsRecyclerView.alwaysExpanded
            owner.mAvailableAppointmentsRecyclerView.updateExpandedOnLayout(shouldExpand)
            owner.setExpandCollapseButtonVisibility(shouldExpand)
            owner.setExpandCollapseButtonText(owner.mAvailableAppointmentsRecyclerView.expanded)
        }

    }

    private class RestoreStateLayoutListener(
        private val state: Parcelable,
        private val owner: AvailableAppointmentsView2
    ) : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // This is a one-shot listener, removed before applying the state so the restore
            // happens only on the first layout.
            view.removeOnLayoutChangeListener(this)

            (state as? SavedState)?.timeFilter?.let {
                owner.timeFilter = it
            }
            // This overwrites any initial date already set, including with null.
            owner.initialSchedulingDate = (state as? SavedState)?.initialDate
            ((state as? SavedState)?.enableTimeFilter)?.let{
                owner.enableTimeFilter = it
            }
        }
    }

    class SavedState : BaseSavedState {
        var recyclerState: AvailableAppointmentsRecyclerView.SavedState? = null
        var timeFilter: SelectedTimesRanges? = null
        var initialDate: SchedulingDate? = null
        var enableTimeFilter: Boolean? = null

        constructor(superState: Parcelable?) : super(superState)

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(recyclerState, flags)
            out.writeParcelable(timeFilter, flags)
            out.writeParcelable(initialDate, flags)
            // writeValue keeps a null Boolean distinct from false, so "not saved" survives the
            // round trip.
            out.writeValue(enableTimeFilter)
        }

        /**
         * The fields are read back in exactly the order writeToParcel writes them. Reordering
         * either side breaks restoration.
         */
        constructor(parcel: Parcel) : this(EMPTY_STATE) {
            recyclerState = parcel.readParcelable<Parcelable>(
                AvailableAppointmentsRecyclerView.SavedState::class.java.classLoader) as? AvailableAppointmentsRecyclerView.SavedState
            timeFilter = parcel.readParcelable<Parcelable>(SelectedTimesRanges::class.java.classLoader) as? SelectedTimesRanges
            initialDate = parcel.readParcelable<Parcelable>(SchedulingDate::class.java.classLoader) as? SchedulingDate
            enableTimeFilter = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        }

        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState {
                return SavedState(
                    parcel
                )
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }

        }
    }

    class AvailableAppointmentsRecyclerView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet
    ) : RecyclerView(context, attributeSet) {

        // Instance variables
        var expanded: Boolean = false
        var alwaysExpanded: Boolean = false

        // region Private Methods
        /**
         * Animates the height of the recycler view from a starting value to an ending value.
         *
         * @param heightStart the initial height in pixels
         * @param heightEnd the target height in pixels
         */
        private fun animateHeight (heightStart: Int, heightEnd: Int){
            val animationDuration = 250L

            val animation = ValueAnimator.ofInt(heightStart, heightEnd)
            animation.duration = animationDuration

            animation.addUpdateListener {
                val value = it.animatedValue as Int
                setRecyclerViewHeight(value)
            }
            animation.start()
        }

        /**
         * Updates the expanded state and animates accordingly based on measurement.
         *
         * @param shouldExpand true to force expand, false to allow natural measurement
         * @param measuredHeight the current measured height
         */
        private fun updateExpandedState(shouldExpand: Boolean, measuredHeight: Int) {
            // This is true when the expanded flag agrees with whether the measured height equals
            // the expanded height. It is also true when both are false, so a collapsed view whose
            // height differs from the expanded height counts as "same".
            val sameAsExpandedHeight = expanded == (measuredHeight == this.mExpandedHeight)
            // This follows the same pattern as the line above, comparing the collapsed flag
            // against whether the height matches the collapsed height.
            val sameAsCollapsedHeight = !expanded == (measuredHeight == this.mCollapsedHeight)

            // These branches are checked in order, so the first one that matches decides whether
            // the list expands, collapses or just pins its height.
            if (!shouldExpand && sameAsExpandedHeight) {
                collapse()
            } else if (shouldExpand && !sameAsExpandedHeight) {
                expand()
            } else if (shouldExpand && !sameAsCollapsedHeight) {
                collapse()
            } else { // Measured height is correct.
                // Animating from a height to itself still writes that height into the layout
                // params, which pins the view to an explicit height.
                animateHeight(measuredHeight, measuredHeight)
            }
        }
        // endregion

        // Nested class to provide a custom GridLayoutManager for this View
        class DynamicGridLayoutManager(private val context: Context, @DimenRes private val itemOffsetRes: Int) : GridLayoutManager(context, 1, VERTICAL, false) {

            /**
             * Update the span count of the grid e.g. how many items we have per row of the
             * GridLayoutManager.
             *
             * @param layoutWidth The width of the recycler view layout in pixels.
             */
            fun updateSpanCount(layoutWidth: Int) {
                // Items per row is the view width divided by one item's width, rounded to the
                // nearest whole number. For example, 1080 px / 250 px = 4.32 gives 4 columns. A
                // result of 0 (a very narrow view) falls back to 1 so the grid always has a
                // column.
                this.spanCount = (layoutWidth.toDouble() / measureItemWidth()).roundToInt().takeIf { it != 0 } ?: 1
            }

            /**
             * Measure the height of an individual grid item to determine the height of the recycler view.
             *
             * @return The height of the individual grid item plus the itemOffset.
             */
            @SuppressLint("SetTextI18n")
            fun measureItemHeight(): Int {
                val gridItemView = LayoutInflater.from(context).inflate(R.layout.view_date_time_button, null)
                // UNSPECIFIED lets the item measure at its natural size, independent of any
                // parent.
                val widthMeasureSpec = MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED)
                val heightMeasureSpec = MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED)

                val itemOffset = context.resources.getDimensionPixelOffset(itemOffsetRes)
                gridItemView.findViewById<Button>(R.id.available_time_button)?.text = "12:00 p.m."
                gridItemView.measure(widthMeasureSpec, heightMeasureSpec)
                // A sample time label is measured, and the offset is added on both sides. For
                // example, 40 px + 2 × 4 px = 48 px per row.
                return (gridItemView.measuredHeight + (itemOffset * 2)) // Item offset on each side
            }

            /**
             * Measure the width of an individual grid item to determine the width of the recycler spans.
             *
             * @return The width of the individual grid item plus the itemOffset.
             */
            @SuppressLint("SetTextI18n")
            fun measureItemWidth(): Int {
                val gridItemView = LayoutInflater.from(context).inflate(R.layout.view_date_time_button, null)
                val widthMeasureSpec = MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED)
                val heightMeasureSpec = MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED)

                val itemOffset = context.resources.getDimensionPixelOffset(itemOffsetRes)
                val gridItemButton = gridItemView.findViewById<Button>(R.id.available_time_button)
                gridItemButton?.text = "12:00 p.m."

                gridItemView.measure(widthMeasureSpec, heightMeasureSpec)
                // Padding on both ends of the button is added to the measured item width, along
                // with the two-sided offset.
                return (gridItemView.measuredWidth + (itemOffset * 2) + gridItemButton.totalPaddingStart + gridItemButton.totalPaddingEnd) // Item offset on each side
            }
        }
        // End nested class

        // Nested class to define how the RecyclerView is populated.
        class TimeAdapter(private val viewModel: AppointmentViewModel, private val context: Context) :
            RecyclerView.Adapter<RecyclerView.ViewHolder>() {

            private val inflater = LayoutInflater.from(context)
            private var allTimes: MutableList<Time> = mutableListOf()
            private var visibleTimes: List<Time> = listOf()
            var timeFilterEnabled: Boolean = false
                set(value) {
                    field = value
                    applyTimeFilter()
                    notifyDataSetChanged()
                }
            var timeFilter: SelectedTimesRanges = SelectedTimesRanges()

            fun setTimes(times: List<Time>) {
                allTimes.clear()
                allTimes.addAll(times)
                applyTimeFilter()
                notifyDataSetChanged()
            }

            private fun applyTimeFilter() {
                if (!timeFilterEnabled) {
                    // This copies the times, so the visible list is independent of later changes
                    // to allTimes.
                    visibleTimes = allTimes.toList()
                    return
                }

                val filtered = mutableListOf<Time>()
                for (time in allTimes) {
                    // A time is kept if it falls in any selected range. With no range selected,
                    // nothing is kept.
                    val inSixToNine = timeFilter.sixToNine && timeFilter.isSixToNine(time.time)
                    val inNineToTwelve = timeFilter.nineToTwelve && timeFilter.isNineToTwelve(time.time)
                    val inTwelveToThree = timeFilter.twelveToThree && timeFilter.isTwelveToThree(time.time)
                    val inThreeToSix = timeFilter.threeToSix && timeFilter.isThreeToSix(time.time)
                    if (inSixToNine || inNineToTwelve || inTwelveToThree || inThreeToSix) {
                        filtered.add(time)
                    }
                }
                visibleTimes = filtered
            }

            override fun getItemCount() = visibleTimes.size

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val time = visibleTimes[position]

                with((holder as AvailableTimeItemViewHolder).availableTimeBinding) {
                    this.time = time
                    this.label = PresentationUtil.formatDateString(
                        time.time,
                        "h:mm a",
                        "HH:mm:ss"
                    )
                    this.clickHandler = viewModel
                    executePendingBindings()
                }
            }

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): RecyclerView.ViewHolder =
                AvailableTimeItemViewHolder(
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.view_date_time_button,
                        parent,
                        false
                    )
                )

            // Nested class to define how the View is populated.
            data class AvailableTimeItemViewHolder(val availableTimeBinding: TimeSlotBaseBinding) :
                RecyclerView.ViewHolder(availableTimeBinding.root)

        }
        // end nested class

        // Nested class used to provide margins for the RecyclerView
        private class MarginItemDecoration : RecyclerView.ItemDecoration(){
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: State
            ) {
                // The same margin is applied on all four sides of each item.
                outRect.top = parent.context.resources.getDimensionPixelSize(R.dimen.margin_4)
                outRect.bottom = parent.context.resources.getDimensionPixelSize(R.dimen.margin_4)
                outRect.left = parent.context.resources.getDimensionPixelSize(R.dimen.margin_4)
                outRect.right = parent.context.resources.getDimensionPixelSize(R.dimen.margin_4)
            }
        }
        // end nested class

        init {
            addItemDecoration(MarginItemDecoration())
            layoutManager = DynamicGridLayoutManager(context, R.dimen.margin_4)
            this.addOnLayoutChangeListener(
                object : OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        view.removeOnLayoutChangeListener(this)

                        // The span count is computed once, from the first laid-out width.
                        gridLayoutManager.updateSpanCount(view.measuredWidth)
                    }
                })
        }

        /**
         * Will get the recyclerView layout manager and return it as
         * a DynamicGridLayoutManager
         */
        private val dynamicGridLayoutManager: DynamicGridLayoutManager
            get() {
                // Without a DynamicGridLayoutManager, a fresh detached one is returned on every
                // access. Its span count is 1.
                val manager = layoutManager
                return (manager as? DynamicGridLayoutManager) ?: DynamicGridLayoutManager(context,
                    R.dimen.margin_4
                )
            }

        /**
         * Will get the recyclerView layout manager and return
         * as a DynamicGridLayoutManager
         */
        private val gridLayoutManager: DynamicGridLayoutManager
            get() {
                return dynamicGridLayoutManager
            }

        /**
         * Will get the collapsed height of the Recycler View measuring the correct
         * height depending on the number of times displayed
         */
        private val mCollapsedHeight: Int
            get() {
                // When the list is always expanded, the collapsed height equals the expanded
                // height, so collapsing never shrinks it.
                if(alwaysExpanded)
                    return mExpandedHeight

                val layoutManager = gridLayoutManager

                val itemHeight = layoutManager.measureItemHeight()
                // Collapsed rows are the default display count divided by the columns, rounded up.
                // For example, 8 items over 4 columns gives 2 rows, and 7 items over 4 columns
                // also gives 2. The height is that row count times one item's measured height.
                val collapsedRows = kotlin.math.ceil(this.defaultDisplayCount / layoutManager.spanCount.toDouble()).roundToInt()
                return collapsedRows * itemHeight
            }

        /**
         * Will get the expanded height of the Recycler View measuring the correct
         * height depending on the number of times displayed
         */
        private val mExpandedHeight: Int
            get() {
                val layoutManager = gridLayoutManager
                val numberOfItems = timeAdapter?.itemCount
                    ?: return 0

                val itemHeight = layoutManager.measureItemHeight()
                // Expanded rows cover every visible item. For example, 10 items over 4 columns
                // gives ceil(2.5) = 3 rows, so the height is 3 × itemHeight. With no TimeAdapter
                // attached the expanded height is 0.
                val expandedRows = kotlin.math.ceil(numberOfItems / layoutManager.spanCount.toDouble()).roundToInt()
                return expandedRows * itemHeight
            }

        /**
         * Will set the current height for the RecyclerView internal layout
         *
         * @param height is the height being set to the recyclerView internal layout
         */
        private fun setRecyclerViewHeight (height : Int) {
            // Reassigning the layout params triggers a relayout at the new height.
            layoutParams = layoutParams.apply { this.height = height }
        }

        /**
         * Handles the animation call and set the Expanded boolean in false for the
         * recycler View Layout
         */
        fun collapse () {
            val heightFrom = this.height
            val heightTo = mCollapsedHeight
            animateHeight(heightFrom, heightTo)
            expanded = false
        }

        /**
         * Will get the recyclerView adapter and try cast it to a TimeAdapter.
         * @return e.i. TimeAdapter.
         */
        val timeAdapter: TimeAdapter?
            get() = adapter as? TimeAdapter

        /**
         * Defines the default number of items to display in the recycler view
         * based on the grid span count and adapter item count.
         *
         * @return the default number of items to display
         */
        val defaultDisplayCount: Int
            get() = kotlin.math.min(gridLayoutManager.spanCount * 2, timeAdapter?.itemCount ?: 0)

        /**
         * Handles the animation call and set the Expanded boolean as true for the recycler View
         * Layout
         */
        fun expand () {
            val heightFrom = this.height
            val heightTo = mExpandedHeight
            animateHeight(heightFrom, heightTo)
            expanded = true
        }

        /**
         * Updates the expanded state based on the current measured height.
         * Animates to the correct expanded or collapsed state depending on the given condition.
         *
         * @param shouldExpand true if the view should be expanded, false otherwise
         */
        fun updateExpandedOnLayout(shouldExpand: Boolean) {
            // The list stays expanded only if it was expanded and expansion is still wanted.
            // Losing shouldExpand always clears it.
            expanded = expanded && shouldExpand
            updateExpandedState(shouldExpand, this.measuredHeight)
        }

        /**
         * Restores the saved expanded state and animates to the saved height.
         * If state is null, does nothing.
         *
         * @param savedState the previously saved state to restore
         */
        fun restoreState(savedState: SavedState?) {
            savedState?.let {
                expanded = it.expanded
                // Start and end are both the saved height, which sets the height immediately with
                // no visible animation.
                animateHeight(it.expandedHeight, it.expandedHeight)
            }
        }

        /**
         * Creates and returns a save state for this Recycler View
         *
         * @param parcelable the super method save
         */
        fun saveState(parcelable: Parcelable?) : SavedState {
            return SavedState(parcelable).apply {
                this.expanded = this@AvailableAppointmentsRecyclerView.expanded
                // This stores the height for the current state, not the live view height, so a
                // restore lands on the target height even if an animation was mid-way.
                this.expandedHeight = if(this@AvailableAppointmentsRecyclerView.expanded)
                    this@AvailableAppointmentsRecyclerView.mExpandedHeight
                else this@AvailableAppointmentsRecyclerView.mCollapsedHeight
            }
        }

        /**
         * Represents the savedState for the recycler View.
         * Needs to save the state for the expanded boolean
         * and the current Height.
         */
        class SavedState : BaseSavedState {
            var expanded: Boolean = false
            var expandedHeight: Int = 0

            constructor(superState: Parcelable?) : super(superState)

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeValue(expanded)
                out.writeInt((expandedHeight))
            }

            constructor(parcel: Parcel) : this(EMPTY_STATE){
                // A missing or non-Boolean value reads as collapsed.
                expanded = parcel.readValue(Boolean::class.java.classLoader) as? Boolean ?: false
                expandedHeight = parcel.readInt()
            }

            companion object CREATOR : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel): SavedState {
                    return SavedState(parcel)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }


    // region Events Section

    companion object  {

        /**
         * Handles the click of the expand/collapse button.
         * Updates the visibility of the appointments list.
         *
         * @param view is the instance of AvailableAppointmentsView2.
         * @param it is the button view being clicked.
         */
        private fun onExpandCollapseClick(view: AvailableAppointmentsView2, it: View) {
            val recyclerView = view.mAvailableAppointmentsRecyclerView

            // With a partial filter, the button switches between filtered and all times instead of
            // resizing the list.
            if (view.timeFilter.isAnySelected && !view.timeFilter.isAllSelected) {
                // When filtered, toggle between showing filtered and all times
                view.enableTimeFilter = !view.enableTimeFilter
            } else if (recyclerView.expanded) {
                recyclerView.collapse()
            } else {
                recyclerView.expand()
            }

            // The text is set after the toggle so it reflects the new state.
            view.setExpandCollapseButtonText(recyclerView.expanded)
        }
    }
    // endregion
}
