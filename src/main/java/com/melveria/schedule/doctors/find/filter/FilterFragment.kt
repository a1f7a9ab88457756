/*
 * Shows a full-screen dialog where the user picks a sort order and narrows the doctor list held in
 * an activity-scoped FindAllDoctorsViewModel. onViewCreated fills filterContainer with one switch
 * row per secondary filter and then one panel per primary filter, and binds both to the view
 * model's LiveData. Sort radio buttons and the view model's sortingStyle mirror each other. The
 * "first available" sort forces the online scheduling switch on, and savedToggleState keeps the
 * switch's earlier value until another sort is chosen. The filter button applies the choices,
 * while back or the close icon reverts them.
 */
package com.melveria.schedule.doctors.find.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider

import com.melveria.core.fragments.FullScreenDialogFragment
import com.melveria.core.fragments.MultiSelectDialog
import com.melveria.core.util.PresentationUtil
import com.melveria.fragment.navigation.util.BackPressHandler
import com.melveria.schedule.R
import com.melveria.schedule.doctors.find.FindAllDoctorsViewModel

class FilterFragment : FullScreenDialogFragment(), BackPressHandler {

    /**
     * Back is always consumed and handled like the close icon: pending changes are reverted and
     * the dialog is dismissed.
     */
    override fun onBackPressed(): Boolean {
        this.setFilterPanelOpen(false)
        return true
    }

    // State of the online scheduling toggle to restore when leaving the "first available" sort
    private var savedToggleState: Boolean? = null
    private var sortingProgrammatically: Boolean = true

    /**
     * Shared with the activity's other users of the same provider, and assigned only in
     * onViewCreated, so no listener may touch it before then.
     */
    lateinit var mViewModel: FindAllDoctorsViewModel
    lateinit var filterButton: Button
    lateinit var filterContainer: LinearLayout
    lateinit var radioGroup: RadioGroup
    lateinit var alphabeticalRadioButton: RadioButton
    lateinit var distanceRadioButton: RadioButton
    lateinit var firstAvailableRadioButton: RadioButton
    lateinit var highestRatingRadioButton: RadioButton
    lateinit var mostReviewedRadioButton: RadioButton
    lateinit var toolbar: Toolbar

    /**
     * Only looks up views. The lateinit fields become usable here, but the view model is not yet
     * available.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_filter, container, false)
        this.alphabeticalRadioButton = view.findViewById(R.id.radio_button_alphabetical)
        this.distanceRadioButton = view.findViewById(R.id.radio_button_distance)
        this.firstAvailableRadioButton = view.findViewById(R.id.radio_button_first_available)
        this.highestRatingRadioButton = view.findViewById(R.id.radio_button_highest_rating)
        this.mostReviewedRadioButton = view.findViewById(R.id.radio_button_most_reviewed)
        this.toolbar = view.findViewById(R.id.toolbar)
        this.filterButton = view.findViewById(R.id.button_filter)
        this.filterButton.setOnClickListener { this.setFilterPanelOpen(true) }
        this.filterContainer = view.findViewById(R.id.filterContainer)
        this.radioGroup = view.findViewById(R.id.radio_group_filter)
        return view
    }

    /**
     * Toggles must be added before panels, because the first-available listener uses a secondary
     * filter's index as its child index in filterContainer. The final updateFilterState computes
     * the initial results label.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel = ViewModelProvider(requireActivity()).get(FindAllDoctorsViewModel::class.java)
        this.addFilterToggles()
        this.addFilterPanels()
        this.firstAvailableRadioButton.text = PresentationUtil.highlightWithAppearance(
            requireContext(),
            R.style.OHCaption_Gray,
            this.getString(R.string.filter_first_available_subtitle),
            this.getString(R.string.filter_first_available_full)
        )

        this.observeViewModel()
        this.bindSortListeners()
        this.setupToolbar()
        this.mViewModel.updateFilterState()
    }

    /**
     * A primary filter's option list is its specialties. If that list is null or empty the panel
     * is GONE, since there is nothing to choose; with 3 options it is VISIBLE.
     */
    fun updatePanelVisibility(panel: FilterPanel, filter: DoctorFilter) {
        val count = filter.specialties.value?.size ?: 0
        panel.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    /**
     * Each primary filter gets one panel. Its chips follow the filter's affiliations (the selected
     * values), and its visibility follows specialties. Observers are tied to the view lifecycle,
     * so they stop when the view is destroyed.
     */
    private fun addFilterPanels() {
        mViewModel.primaryFilters.forEach { filter ->
            val filterPanel = FilterPanel(requireContext())

            filterPanel.title = filter.title
            filterPanel.setOnClickListener { showMultiSelectDialog(filter) }
            // Clearing replaces the selection with a new empty list, then recomputes the filter
            // state so the results label updates.
            filterPanel.clearIcon.setOnClickListener {
                filter.affiliations.value = mutableListOf()
                mViewModel.updateFilterState()
            }
            filter.affiliations.observe(this.viewLifecycleOwner) {
                filterPanel.selectedFilters = it
            }
            filter.specialties.observe(this.viewLifecycleOwner) {
                updatePanelVisibility(filterPanel, filter)
            }

            filterPanel.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            this.filterContainer.addView(filterPanel)
        }
    }

    /**
     * The close icon reverts like back. The "clear all" menu item is consumed (returns true), and
     * any other item falls through.
     */
    fun setupToolbar() {
        this.toolbar.title = this.getString(R.string.filter_title)
        this.toolbar.setNavigationOnClickListener { setFilterPanelOpen(false) }
        this.toolbar.setNavigationIcon(R.drawable.ic_close_blue)
        this.toolbar.inflateMenu(R.menu.menu_clear_all)
        this.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.clear_all_item -> {
                    // Forcing the saved value to false means the next change to a sort other than
                    // first available turns the online scheduling switch off instead of restoring
                    // a value chosen before the clear.
                    savedToggleState = false
                    mViewModel.clearFilters()
                    true
                }
                else -> false
            }
        }
    }

    /**
     * If an OnlineSchedulingFilter exists, its current value (null counts as false) is remembered
     * at start. The first radio change away from first available writes it back.
     */
    private fun addFilterToggles() {
        this.mViewModel.secondaryFilters
            .firstOrNull { it is OnlineSchedulingFilter }
            ?.let { filter ->
                this.savedToggleState = filter.enabled.value ?: false
            }

        this.mViewModel.secondaryFilters.forEach { filter ->
            val markerView = this.layoutInflater.inflate(
                R.layout.view_toggle_switch,
                this.filterContainer,
                false
            )
            val toggle = markerView.findViewById<SwitchCompat>(R.id.toggle_switch)
            markerView.findViewById<TextView>(R.id.toggle_label).text = filter.title

            // The click listener runs after the switch has flipped, so isChecked is the new state.
            // Only switching online scheduling off while sorting by first available needs
            // confirmation; every other click writes the new state straight to the filter.
            toggle.setOnClickListener {
                if (filter is OnlineSchedulingFilter && !toggle.isChecked) {
                    if (firstAvailableRadioButton.isChecked) {
                        mViewModel.showFirstAvailableAlert(
                            requireContext(),
                            object : FindAllDoctorsViewModel.OnlineSchedulingListener {
                                // The sort moves to distance when distance sorting is available,
                                // otherwise to alphabetical. Checking that radio runs the group
                                // listener, which restores the saved false and clears it; the
                                // switch's false is then written to the filter.
                                override fun onConfirm() {
                                    savedToggleState = false
                                    if (mViewModel.distanceEnabled.value == true) {
                                        selectSortOption(FindAllDoctorsViewModel.SortingOptions.DISTANCE)
                                    } else {
                                        selectSortOption(FindAllDoctorsViewModel.SortingOptions.ALPHABETICAL)
                                    }
                                    filter.enabled.value = toggle.isChecked
                                }

                                // Cancelling undoes the user's flip, putting the switch and the
                                // filter back to on so first-available sorting stays valid.
                                override fun onCancel() {
                                    toggle.isChecked = true
                                    filter.enabled.value = toggle.isChecked
                                }
                            }
                        )
                    } else {
                        filter.enabled.value = toggle.isChecked
                    }
                } else {
                    filter.enabled.value = toggle.isChecked
                }
            }

            // The view model drives the switch, so changes from clear all or revert also reach the
            // UI. Each change recomputes the filter state.
            filter.enabled.observe(this.viewLifecycleOwner) {
                toggle.isChecked = it
                this.mViewModel.updateFilterState()
            }
            // Only an explicit true shows the row; null or false hides it.
            filter.result.observe(this.viewLifecycleOwner) {
                markerView.visibility = if (it == true) View.VISIBLE else View.GONE
            }
            this.filterContainer.addView(markerView)
        }
    }

    /**
     * Each sort button is enabled or disabled by its own view model flag.
     */
    private fun observeViewModel() {
        this.mViewModel.resultsLabel.observe(this.viewLifecycleOwner) { filterButton.text = it }
        // Checking a button here fires its listener, which writes the same value back to
        // sortingStyle. The second pass ends because checking an already-checked button raises no
        // change event. A null style leaves the buttons as they are.
        this.mViewModel.sortingStyle.observe(this.viewLifecycleOwner) {
            selectSortOption(it ?: return@observe)
        }
        this.mViewModel.ratingsEnabled.observe(this.viewLifecycleOwner) {highestRatingRadioButton.isEnabled = it}
        this.mViewModel.reviewCountEnabled.observe(this.viewLifecycleOwner) {mostReviewedRadioButton.isEnabled = it}
        this.mViewModel.distanceEnabled.observe(this.viewLifecycleOwner) {distanceRadioButton.isEnabled = it}
        this.mViewModel.firstAvailableEnabled.observe(this.viewLifecycleOwner) {firstAvailableRadioButton.isEnabled = it}
    }

    /**
     * The dialog works on copies of the options and the current selection, so the filter's
     * LiveData changes only when the callback fires.
     */
    fun showMultiSelectDialog(filter: DoctorFilter) {
        val dialog = MultiSelectDialog()

        dialog.options = filter.specialties.value?.toList() ?: mutableListOf()
        dialog.selectedOptions = filter.affiliations.value?.toMutableList() ?: mutableListOf()
        dialog.title = filter.title

        this.fragmentCoordinator.showFragment(dialog)
        // The callback ignores its argument and reads the selection kept in the dialog.
        dialog.callback = { selected ->
            filter.affiliations.value = dialog.selectedOptions
            this.mViewModel.updateFilterState()
        }
    }

    /**
     * Checks the one radio button that matches the style, and the group unchecks the rest. A style
     * with no matching branch leaves the buttons untouched.
     */
    fun selectSortOption(sortStyle: FindAllDoctorsViewModel.SortingOptions) {
        this.sortingProgrammatically = false
        if (sortStyle == FindAllDoctorsViewModel.SortingOptions.DISTANCE) {
            this.distanceRadioButton.isChecked = true
        }
        if (sortStyle == FindAllDoctorsViewModel.SortingOptions.RATING) {
            this.highestRatingRadioButton.isChecked = true
        }
        if (sortStyle == FindAllDoctorsViewModel.SortingOptions.REVIEW_COUNT) {
            this.mostReviewedRadioButton.isChecked = true
        }
        if (sortStyle == FindAllDoctorsViewModel.SortingOptions.ALPHABETICAL) {
            this.alphabeticalRadioButton.isChecked = true
        }
        if (sortStyle == FindAllDoctorsViewModel.SortingOptions.FIRST_AVAILABLE) {
            this.firstAvailableRadioButton.isChecked = true
        }
        this.sortingProgrammatically = true
    }

    /**
     * Unchecking events are ignored, so each radio switch writes sortingStyle once, for the button
     * that became checked.
     */
    private fun applySortOption(isChecked: Boolean, sortingOption: FindAllDoctorsViewModel.SortingOptions) {
        if (isChecked) {
            mViewModel.sortingStyle.value = sortingOption
        }
    }

    private fun bindSortListeners() {
        this.alphabeticalRadioButton.setOnCheckedChangeListener { _, isChecked ->
            applySortOption(isChecked, FindAllDoctorsViewModel.SortingOptions.ALPHABETICAL)
        }

        this.distanceRadioButton.setOnCheckedChangeListener { _, isChecked ->
            applySortOption(isChecked, FindAllDoctorsViewModel.SortingOptions.DISTANCE)
        }

        // First available relies on online scheduling. The switch's state is saved first, and if
        // the switch is off the sort is set and the switch is clicked on through its own listener,
        // which enables the filter. If no OnlineSchedulingFilter exists, nothing happens here.
        this.firstAvailableRadioButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                val filterIndex = this.mViewModel.secondaryFilters.indexOfFirst { it is OnlineSchedulingFilter }
                if (filterIndex >= 0) {
                    // Toggle switches are added to the container first, so the filter index is the child index
                    val switchCompat = this.filterContainer.getChildAt(filterIndex)
                        ?.findViewById<SwitchCompat>(R.id.toggle_switch)

                    // A missing switch is recorded as off.
                    this.savedToggleState = switchCompat?.isChecked ?: false

                    if (switchCompat != null && !switchCompat.isChecked) {
                        this.mViewModel.sortingStyle.value = FindAllDoctorsViewModel.SortingOptions.FIRST_AVAILABLE
                        switchCompat.performClick()
                    }
                }
            }
        }

        this.mostReviewedRadioButton.setOnCheckedChangeListener { _, isChecked ->
            applySortOption(isChecked, FindAllDoctorsViewModel.SortingOptions.REVIEW_COUNT)
        }

        this.highestRatingRadioButton.setOnCheckedChangeListener { _, isChecked ->
            applySortOption(isChecked, FindAllDoctorsViewModel.SortingOptions.RATING)
        }

        // When any sort other than first available is selected, a pending saved value is written
        // back to the online scheduling filter and then cleared. This makes the restore happen
        // only once per save.
        this.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            val selectedRadio = group.findViewById<RadioButton>(checkedId)

            if (this.savedToggleState != null && selectedRadio != this.firstAvailableRadioButton) {
                this.mViewModel.secondaryFilters
                    .firstOrNull { it is OnlineSchedulingFilter }
                    ?.let { filter ->
                        filter.enabled.value = this.savedToggleState
                        this.savedToggleState = null
                    }
            }
        }
    }

    /**
     * True comes from the filter button: the checked radio button becomes sortingStyle, the
     * changes are applied, and the dialog closes with false. If no button is checked, sortingStyle
     * is left unchanged. False comes from back or close: changes are reverted and the dialog
     * closes with true.
     */
    private fun setFilterPanelOpen(isOpen: Boolean) {
        if (isOpen) {
            if (this.distanceRadioButton.isChecked) {
                this.mViewModel.sortingStyle.value = FindAllDoctorsViewModel.SortingOptions.DISTANCE
            } else if (this.highestRatingRadioButton.isChecked) {
                this.mViewModel.sortingStyle.value = FindAllDoctorsViewModel.SortingOptions.RATING
            } else if (this.mostReviewedRadioButton.isChecked) {
                this.mViewModel.sortingStyle.value = FindAllDoctorsViewModel.SortingOptions.REVIEW_COUNT
            } else if (this.alphabeticalRadioButton.isChecked) {
                this.mViewModel.sortingStyle.value = FindAllDoctorsViewModel.SortingOptions.ALPHABETICAL
            } else if (this.firstAvailableRadioButton.isChecked) {
                this.mViewModel.sortingStyle.value = FindAllDoctorsViewModel.SortingOptions.FIRST_AVAILABLE
            }

            // Sorting is applied before the filter values are read.
            mViewModel.applySortingChanges()
            this.mViewModel.readFilterValues()
            this.dismissWithResult(false)
        } else {
            // Reverting lets the view model restore its earlier state, which its observers then
            // push back into the switches, panels and radio buttons.
            this.mViewModel.revertChanges()
            this.dismissWithResult(true)
        }
    }
}
