package com.melveria.core.widgets

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED
import android.view.accessibility.AccessibilityEvent.TYPE_VIEW_FOCUSED
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.transition.ChangeBounds
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.melveria.core.R
import com.melveria.core.databinding.ExpandableHeaderBinding

/**
 * A reusable Accordion layout that is filled dynamically via code.
 *
 * @property accordions a list of accordions currently stored by the group
 * @property openCloseDuration duration (in milliseconds) for any open and/or close animations that take place (defaults to "300")
 * @property onAccordionUpdated Callback to notify any external listeners that an individual accordion has been updated; passes through the header text and open status of the accordion
 * @property onAccordionOpenFinished Callback to notify any external listeners when an accordion has finished opening; passes through the view id of the newly opened accordion
 */
open class AccordionGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    companion object

    /**
     * Scroll listener that passes the open accordion header of a single group to NestedScrollOutlineHelper as scrolling occurs.
     */
    class AccordionScrollListener(private val accordionGroup: AccordionGroup, private val yOffset: Int) : NestedScrollView.OnScrollChangeListener {
        override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            // No outline update happens while no accordion in the group is open.
            val view = accordionGroup.getOpenAccordionHeader() ?: return
            onScrollChanged(this, view, scrollY, oldScrollY, yOffset)
        }
    }

    /**
     * Scroll listener that passes the open accordion header nearest the top of the screen, across several groups,
     * to NestedScrollOutlineHelper as scrolling occurs.
     */
    class NearestAccordionScrollListener(private val accordions: Array<AccordionGroup>, private val yOffset: Int) : NestedScrollView.OnScrollChangeListener {
        private fun findNearestOpenHeader(): View? {
            var nearestAccordion: View? = null
            var nearestSpot: Int = Int.MAX_VALUE
            accordions.onEach { group ->
                val openHeader = group.getOpenAccordionHeader() ?: return@onEach
                val overview = openHeader.parent as? ViewGroup ?: return@onEach
                val indexOfHeaderInParent = overview.indexOfChild(openHeader)
                // The content view is taken to be the sibling right after the header in the same
                // parent; getChildAt returns null when the header is the last child.
                val accordionOverview = overview.getChildAt(indexOfHeaderInParent + 1)

                val accordionLocation = IntArray(2)
                accordionOverview.getLocationOnScreen(accordionLocation)
                // Screen y grows downward, so the smallest value is the open content nearest the
                // top; with contents at 120 and 640, the header above 120 wins.
                if (accordionLocation[1] < nearestSpot) {
                    nearestAccordion = openHeader
                    nearestSpot = accordionLocation[1]
                }
            }
            return nearestAccordion
        }

        override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            val view = findNearestOpenHeader() ?: return
            onScrollChanged(this, view, scrollY, oldScrollY, yOffset)
        }
    }

    /**
     * Struct for keeping tracking of all the open and closed items in the Accordion
     *
     * @param id generated view id of the inflated accordion
     * @param title string resource for the title of the accordion (-1 when added with a plain title and view)
     * @param innerContent layout resource for the inner content of the accordion (-1 when added with a view)
     * @param isOpen current status of the accordion
     * @param uniqueId unique id passed with the initial addition of the accordion from the outside,
     *   needed for when title + innerContent is not enough to uniquely identify
     */
    class AccordionData(val id: Int, val title: Int, val innerContent: Int, var isOpen: Boolean, val uniqueId: Int?) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AccordionData> = AccordionDataCreator()
        }

        class AccordionDataCreator : Parcelable.Creator<AccordionData> {
            override fun createFromParcel(parcel: Parcel): AccordionData {
                return AccordionData(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    }
                )
            }

            override fun newArray(size: Int): Array<AccordionData?> {
                return Array(size) { null }
            }
        }

        override fun describeContents(): Int = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AccordionData) return false

            if (id != other.id) return false
            if (title != other.title) return false
            if (innerContent != other.innerContent) return false
            if (isOpen != other.isOpen) return false
            if (uniqueId != other.uniqueId) return false

            return true
        }

        override fun hashCode(): Int {
            var result: Int = id
            result = 31 * result + title
            result = 31 * result + innerContent
            result = 31 * result + (if (isOpen) 1 else 0)
            // A null uniqueId adds 0, as the Parcel code writes 0 for null.
            result = 31 * result + (uniqueId?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "AccordionData(id=$id, title=$title, innerContent=$innerContent, isOpen=$isOpen, uniqueId=$uniqueId)"
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeInt(id)
                writeInt(title)
                writeInt(innerContent)
                writeInt(if (isOpen) 1 else 0)
                // The nested writeInt(1) runs before the outer writeInt, so a present uniqueId is
                // written as a 1 flag followed by the value, and a null one as a single 0;
                // createFromParcel reads that same flag-then-value order.
                writeInt(uniqueId?.let { innerParcel ->
                    writeInt(1)
                    innerParcel
                } ?: 0)
            }
        }
    }

    /**
     * Holds the references to the opened/closed state for each of the items added to the accordions instance
     */
    val accordions = mutableListOf<AccordionData>()

    var openCloseDuration: Long = 300L

    /**
     * Indicates if the animation between the opening/closing of the accordions is currently occurring
     *
     * @returns true if animating, false otherwise
     */
    private var animating = false

    /**
     * Holds the accordion states restored from the saved instance state.
     * This is what makes it so the user's decision to open/close accordions is preserved during config changes like screen rotation
     */
    private var accordionStates = arrayOf<AccordionData>()

    /**
     * Restored y position of the open accordion header; applied once to the first re-added accordion that was open.
     */
    private var savedAccordionY: Float? = null

    /**
     * Callback to notify any external listeners that an individual accordion has been updated
     *
     * @param String the header text of the accordion
     * @param Boolean true if the accordion is being opened, false otherwise
     */
    var onAccordionUpdated: (name: String, open: Boolean) -> Unit = { _, _ -> }

    /**
     * Optional callback to notify any external listeners that an individual accordion has finished opening
     *
     * @param Int view id of the newly opened accordion
     */
    var onAccordionOpenFinished: (id: Int) -> Unit = {}

    private fun onHeaderClick(view: View) {
        when (animating) {
            false -> {
                toggleAccordion(view.parent as LinearLayout)
            }
            true -> {
                // Do nothing. User must wait until the current animation finishes before clicking again.
            }
        }
    }

    private fun onInnerHeaderClick(view: View) {
        when (animating) {
            false -> {
                toggleAccordion(view.parent as LinearLayout)
            }
            true -> {
                // Do nothing. User must wait until the current animation finishes before clicking again.
            }
        }
    }

    private fun buildTransition(view: View, endAction: () -> Unit): TransitionSet {
        // Set before the transition starts so header clicks are ignored until the end or cancel
        // callback clears it.
        animating = true
        return TransitionSet().apply {
            val slideDown = Slide(Gravity.TOP).apply { addTarget(view) }
            val bounds = ChangeBounds().apply { excludeTarget(view, true) }

            // Animate the slide and the bounds change as one set
            addTransition(slideDown)
            addTransition(bounds)

            addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {
                    // Do nothing
                }

                override fun onTransitionPause(transition: Transition) {
                    // Do nothing
                }

                override fun onTransitionResume(transition: Transition) {
                    // Do nothing
                }

                private var finished = false

                // Whichever of these callbacks comes first resets the flag and runs endAction once, so a
                // transition that stops early still unblocks clicks and still applies the state change.
                override fun onTransitionEnd(transition: Transition) {
                    if (finished) return
                    finished = true
                    // Restore the ability for the user to interact with the layout, and call any extra on complete behavior (if needed)
                    animating = false
                    endAction()
                }

                override fun onTransitionCancel(transition: Transition) {
                    if (finished) return
                    finished = true
                    // Restore the ability for the user to interact with the layout, and call any extra on complete behavior (if needed)
                    animating = false
                    endAction()
                }
            })
            setDuration(openCloseDuration)
        }
    }

    private fun restoreOpenState(uniqueId: Int?, title: Int, innerContent: Int, accordion: ExpandableHeaderBinding) {
        if (uniqueId != null) {
            val accordionState = accordionStates.firstOrNull { state -> state.uniqueId == uniqueId }
            if (accordionState?.isOpen == true) {
                // Only valid right after an add, since the accordion just appended is the one
                // being restored.
                accordions.last().isOpen = true
                accordion.toggleButton.rotation = 180f
                accordion.contentLayout.visibility = VISIBLE
                // The saved y is used once and then cleared, so only the first restored open
                // accordion gets it.
                savedAccordionY?.let {
                    accordion.innerLayout.y = it
                    savedAccordionY = null
                }
            }
        } else {
            // Without a uniqueId, title and layout resource are the match key; two accordions with
            // the same pair both take the first saved state.
            val accordionState = accordionStates.firstOrNull { state ->
                return@firstOrNull state.title == title && state.innerContent == innerContent
            }

            if (accordionState?.isOpen == true) {
                accordions.last().isOpen = true
                accordion.toggleButton.rotation = 180f
                accordion.contentLayout.visibility = VISIBLE
                savedAccordionY?.let {
                    accordion.innerLayout.y = it
                    savedAccordionY = null
                }
            }
        }
    }

    private fun toggleAccordion(accordionView: View) {
        // Only another open accordion counts here; when the clicked accordion is itself open it
        // falls into the first case, and openAccordion then closes it, because the visibility
        // there flips on isOpen.
        val alreadyOpenAccordion = accordions.firstOrNull { accordion -> accordion.isOpen && accordion.id != accordionView.id }

        // Case 1 - no other Accordion is open
        if (alreadyOpenAccordion == null) {
            val data = accordions.firstOrNull { accordion ->
                return@firstOrNull accordion.id == accordionView.id
            }
            if (data != null) {
                openAccordion(accordionView, data)
            }
            // Case 2 - another Accordion is open
        } else {

            val binding = DataBindingUtil.getBinding<ExpandableHeaderBinding>(findViewById(alreadyOpenAccordion.id))

            if (binding != null) {
                val openAccordionHeader = findViewById<View>(alreadyOpenAccordion.id)
                val visibility = when (alreadyOpenAccordion.isOpen) {
                    true -> GONE
                    else -> VISIBLE
                }

                // The open accordion is fully closed first, and the clicked one opens only from
                // the end callback, so the two transitions never run at once.
                animateToggle(openAccordionHeader, visibility) {
                    animateArrow(binding)
                    // isOpen flips only after the close animation ends, so until then the closing
                    // accordion still reports as open.
                    alreadyOpenAccordion.isOpen = !alreadyOpenAccordion.isOpen
                    // Resets any restored y offset so the header sits back at its laid-out
                    // position.
                    binding.innerLayout.y = binding.innerLayout.top.toFloat()

                    val openData = accordions.firstOrNull { accordion ->
                        return@firstOrNull accordion.id == accordionView.id
                    }

                    if (openData != null) {
                        // Finish the closing by now doing the opening of the new accordion
                        openAccordion(accordionView, openData)
                    }
                }
            }
        }
    }

    /**
     * Sends focus accessibility events once an accordion has opened:
     *  - nothing if the content layout has no children
     *  - to the first child of the content layout's first child, if that child is a non-empty container
     *  - to the group itself if the first child of the content layout is a regular view
     * */
    private fun sendAccessibilityEvents(binding: ExpandableHeaderBinding) {
        if (binding.contentLayout.childCount == 0) return


        // A container view gets focus sent to its first child; any other single view leaves the
        // events to be sent by the group itself.
        if (binding.contentLayout.getChildAt(0) is ViewGroup) {
            val container = binding.contentLayout.getChildAt(0) as? ViewGroup
            // An empty container gets no focus events.
            if (container?.childCount == 0) return
            ((binding.contentLayout.getChildAt(0) as ViewGroup).getChildAt(0)).run {
                sendAccessibilityEvent(TYPE_VIEW_FOCUSED)
                sendAccessibilityEvent(TYPE_VIEW_ACCESSIBILITY_FOCUSED)
            }
        } else {
            sendAccessibilityEvent(TYPE_VIEW_FOCUSED)
            sendAccessibilityEvent(TYPE_VIEW_ACCESSIBILITY_FOCUSED)
        }
    }

    private fun openAccordion(accordionView: View, data: AccordionData) {
        val binding = DataBindingUtil.getBinding<ExpandableHeaderBinding>(findViewById(data.id))

        if (binding != null) {
            // The arrow animates from the current isOpen, which is flipped only after the content
            // animation ends, so it has to start first.
            animateArrow(binding)
            // An open accordion becomes GONE and a closed one VISIBLE, so this call both opens and
            // closes.
            val visibility = when (data.isOpen) {
                true -> GONE
                else -> VISIBLE
            }

            animateToggle(accordionView, visibility) {
                binding.innerLayout.y = binding.innerLayout.top.toFloat()

                if (visibility == VISIBLE) {
                    sendAccessibilityEvents(binding)
                }

                // Update the data source for that particular accordion
                data.isOpen = !data.isOpen
            }
        }
    }

    private fun animateArrow(binding: ExpandableHeaderBinding) {
        accordions.firstOrNull { accordion -> accordion.id == binding.root.id }?.also { accordion ->
            val fromValue = if (accordion.isOpen) 180f else 0f
            val toValue = if (accordion.isOpen) 0f else 180f

            ObjectAnimator.ofFloat(binding.toggleButton, View.ROTATION, fromValue, toValue).apply {
                duration = 200
            }.start()
        }
    }

    private fun animateToggle(view: View, visibility: Int, onEnd: () -> Unit) {
        val binding = DataBindingUtil.getBinding<ExpandableHeaderBinding>(view)

        // Null checks
        if (binding != null) {
            // Notify the external listener about the update
            onAccordionUpdated(binding.headerText.text.toString(), visibility == VISIBLE)

            val transition = buildTransition(binding.contentLayout) {
                onEnd()
                // The open-finished callback fires only for an opening, after onEnd has updated
                // the data.
                if (visibility == VISIBLE) {
                    onAccordionOpenFinished(binding.root.id)
                }
            }
            // The transition is rooted at the window's root view so every view moved by the height
            // change animates, not only this group.
            TransitionManager.beginDelayedTransition(binding.contentLayout.rootView as ViewGroup, transition)
            binding.contentLayout.visibility = visibility
        }
    }

    fun addAccordion(@StringRes title: Int, @LayoutRes innerContent: Int, uniqueId: Int? = null) {
        val inflater = LayoutInflater.from(context)

        // Add top border if this is the first accordion in the group
        if (accordions.size == 0) {
            inflater.inflate(R.layout.view_horizontal_divider, this, true)
        }

        val binding = DataBindingUtil.inflate<ExpandableHeaderBinding>(inflater, R.layout.view_telehealth_accordion, this, true).apply {
            // Fresh ids let findViewById and the AccordionData entries find each accordion; ids
            // from the inflated layout would repeat across accordions.
            root.id = View.generateViewId()
            innerLayout.id = View.generateViewId()
            headerText.setText(title)
            innerLayout.setOnClickListener { view ->
                onHeaderClick(view)
            }
            // Inflated content starts GONE and needs no toggling after that, since the
            // contentLayout visibility controls showing it.
            inflater.inflate(innerContent, this.contentLayout, true).apply {
                visibility = GONE
            }
        }

        // The entry is added before restoreOpenState, which marks accordions.last() as open.
        accordions.add(AccordionData(id = binding.root.id, title = title, innerContent = innerContent, isOpen = false, uniqueId = uniqueId))

        // Add the final border for the accordion group
        inflater.inflate(R.layout.view_horizontal_divider, this, true)

        restoreOpenState(uniqueId, title, innerContent, binding)
    }

    fun addAccordionView(title: String, innerContent: View, uniqueId: Int) {
        val inflater = LayoutInflater.from(context)

        // Add top border if this is the first accordion in the group
        if (accordions.size == 0) {
            inflater.inflate(R.layout.view_horizontal_divider, this, true)
        }

        val binding = DataBindingUtil.inflate<ExpandableHeaderBinding>(inflater, R.layout.view_telehealth_accordion, this, true).apply {
            root.id = View.generateViewId()
            innerLayout.id = View.generateViewId()
            headerText.text = title
            innerLayout.setOnClickListener { view ->
                onInnerHeaderClick(view)
            }
            contentLayout.addView(innerContent)
        }

        // -1 marks an accordion with no resources, so restoring it depends on uniqueId.
        accordions.add(AccordionData(id = binding.root.id, title = -1, innerContent = -1, isOpen = false, uniqueId = uniqueId))

        // Add the final border for the accordion group
        inflater.inflate(R.layout.view_horizontal_divider, this, true)

        restoreOpenState(uniqueId, -1, -1, binding)
    }

    fun collapseAll() {
        // Closing here is immediate, with no transition, and no update callback is sent; only the
        // arrow rotation animates.
        accordions.forEach { accordion ->
            if (accordion.isOpen) {
                // An entry whose view is no longer found is skipped, and its isOpen stays as it
                // was.
                val binding = DataBindingUtil.getBinding<ExpandableHeaderBinding>(findViewById(accordion.id)) ?: return@forEach
                animateArrow(binding)
                binding.innerLayout.y = binding.innerLayout.top.toFloat()
                binding.contentLayout.visibility = GONE
                accordion.isOpen = false
            }
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        val bundle = state as? Bundle
        // The parent's state is nested under its own key, so the LinearLayout state is restored as
        // well.
        super.onRestoreInstanceState(bundle?.getParcelable("super_state"))

        // Saved states are kept until the matching accordions are added again later; restoring
        // does not touch views that already exist.
        accordionStates = bundle?.getParcelableArray("accordion_state")?.filterIsInstance<AccordionData>()?.toTypedArray() ?: arrayOf()
        // getFloat returns 0 for a missing key, so with a bundle and no open header the saved y is
        // 0, not null.
        savedAccordionY = bundle?.getFloat("accordion_y")
    }

    override fun onSaveInstanceState(): Parcelable {
        return Bundle().apply {
            putParcelable("super_state", super.onSaveInstanceState())
            // isOpen is saved for every accordion, so matching on uniqueId or title and content
            // after a config change reopens the same one.
            putParcelableArray("accordion_state", accordions.toTypedArray())
            getOpenAccordionHeader()?.run {
                putFloat("accordion_y", y)
            }
        }
    }

    fun getOpenAccordionHeader(): View? {
        // Returns the first open accordion with a bound view; the toggle logic keeps at most one
        // open.
        for (accordion in accordions) {
            val binding = DataBindingUtil.getBinding<ExpandableHeaderBinding>(findViewById(accordion.id)) ?: continue
            if (accordion.isOpen) {
                return binding.innerLayout
            }
        }

        return null
    }
}
