/*
 * Full-screen dialog for choosing a sort order and an open-only toggle for care facility results.
 * newInstance packs the current sort, facility type and two flags into arguments. onAttach sets a
 * permission-based default sort, and onViewCreated reads the arguments over it, mirrors them into
 * the radio buttons and switch, and wires the listeners. The switch updates openOnly at once, but
 * the sort choice is read from the radio buttons only when Apply is pressed.
 */
package com.melveria.findcare

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import com.melveria.core.dagger.ComponentManager
import com.melveria.core.fragments.FullScreenDialogFragment
import com.melveria.findcare.dagger.findCareComponent

/**
 * Argument keys shared by newInstance and readArguments; a value round-trips only if both sides
 * use the same constant.
 */
private const val SORT_BY_STATE = "sort.by.state.key"
private const val FACILITY_FILTER_TYPE = "facility.filter.type.key"
private const val OPEN_ONLY = "open_only_key"
private const val URGENT_CARES_OPEN = "urgent.cares.open.key"

class FindCareFilterFragment : FullScreenDialogFragment() {

    companion object {
        fun newInstance(sortByState: SortState, facilityFilterType: FilterState, showOpenOnly: Boolean, urgentCaresOpen: Boolean): FindCareFilterFragment {
            val bundle = Bundle().apply{
                putParcelable(SORT_BY_STATE,sortByState)
                putParcelable(FACILITY_FILTER_TYPE,facilityFilterType)
                putBoolean(OPEN_ONLY,showOpenOnly)
                putBoolean(URGENT_CARES_OPEN,urgentCaresOpen)
            }
            return FindCareFilterFragment().apply { arguments = bundle }
        }
    }

    lateinit var toolbar: Toolbar
    lateinit var sortByTextView: TextView
    lateinit var alphabeticalRadioButton: RadioButton
    lateinit var distanceRadioButton: RadioButton
    lateinit var waitTimeRadioButton: RadioButton
    lateinit var sortByRadioGroup: RadioGroup
    lateinit var openOnlySwitch: SwitchCompat
    lateinit var applyFilterButton: Button

    var sortState: SortState = SortState.ALPHABETICAL
        private set
    private var facilityFilterType: FilterState = FilterState.EMERGENCY_CARE
    val filterState: FilterState get() = facilityFilterType
    var openOnly: Boolean = false
        private set
    /**
     * Defaults to true, but readArguments overwrites it with getBoolean, which yields false when
     * the key is absent.
     */
    private var urgentCaresOpen: Boolean = true

    private var listenerEnabled: Boolean = false // false while the sort selection is changed in code

    // Lifecycle Methods
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_findcare_filter, container, false)

        toolbar = view.findViewById(R.id.toolbar)
        sortByTextView = view.findViewById(R.id.text_view_sort_by)
        sortByRadioGroup = view.findViewById(R.id.sort_by_radio_group)
        alphabeticalRadioButton = view.findViewById(R.id.radio_button_alphabetical)
        distanceRadioButton = view.findViewById(R.id.radio_button_distance)
        waitTimeRadioButton = view.findViewById(R.id.radio_button_wait_time)
        openOnlySwitch = view.findViewById(R.id.switch_open_only)
        applyFilterButton = view.findViewById(R.id.button_apply_filter)

        return view
    }

    /**
     * Sets a default sort from location permission after the component injection. Example: with
     * permission granted and no SortState argument, the dialog opens on DISTANCE.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Set dependencies
        ComponentManager.findCareComponent().injectFindCareFilter(this)

        // Set the default sortBy value
        sortState = defaultSortState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments are read only after the views exist, because applyFilterType touches
        // waitTimeRadioButton. The radios and switch are set before setListeners, so their initial
        // state does not fire the switch listener.
        readArguments()
        setupToolbar()
        selectSortRadio()
        openOnlySwitch.setChecked(openOnly)
        setListeners()
        updateEnabledState()
        listenerEnabled = true
    }

    override fun onDestroyView() {
        // Remove the listeners
        sortByRadioGroup.setOnCheckedChangeListener(null)
        openOnlySwitch.setOnClickListener(null)
        applyFilterButton.setOnClickListener(null)
        toolbar.setNavigationOnClickListener(null)
        toolbar.setOnMenuItemClickListener(null)

        // Ensure the super is called last.
        super.onDestroyView()
    }

    // Private Methods
    private fun setListeners() {
        // Listen for changes in the "Sort by" selected radio button
        sortByRadioGroup.setOnCheckedChangeListener { radioGroup, checkedId ->
            if (listenerEnabled) {
            }
        }
        // Listen for changes on the "Only Show Open" switch and the "Apply Filter" button
        openOnlySwitch.setOnCheckedChangeListener { _, isChecked  ->
            openOnly = isChecked
        }
        // Apply is the only path that copies the checked radio into sortState. Closing through the
        // toolbar navigation dismisses with true and keeps the sortState the dialog opened with.
        applyFilterButton.setOnClickListener {
            readSortSelection()
            dismissWithResult(false)
        }
    }

    /**
     * Mirrors sortState into the radio buttons; used both when the dialog opens and on reset.
     */
    private fun selectSortRadio() {
        when (sortState) {
            SortState.DISTANCE -> distanceRadioButton.isChecked = true
            SortState.WAIT_TIME -> waitTimeRadioButton.isChecked = true
            SortState.ALPHABETICAL -> alphabeticalRadioButton.isChecked = true
        }
    }

    /**
     * Checks the buttons in a fixed order. If none is checked, sortState becomes ALPHABETICAL
     * rather than keeping its previous value.
     */
    private fun readSortSelection() {
        sortState = when {
            alphabeticalRadioButton.isChecked -> SortState.ALPHABETICAL
            distanceRadioButton.isChecked -> SortState.DISTANCE
            waitTimeRadioButton.isChecked -> SortState.WAIT_TIME
            else -> SortState.ALPHABETICAL // Default option
        }
    }

    private fun setupToolbar() {
        toolbar.title = getString(R.string.filter_title)

        toolbar.setNavigationOnClickListener{
            dismissWithResult(true)
        }

        toolbar.setNavigationIcon(R.drawable.ic_close_blue)
        toolbar.inflateMenu(R.menu.menu_reset)

        // Consumes the click only for the reset item; any other id returns false, so it is not
        // treated as handled.
        toolbar.setOnMenuItemClickListener {
            val itemReturned = true
            if (it.itemId == R.id.reset_item) {
                resetFilters()
                return@setOnMenuItemClickListener itemReturned
            }
            return@setOnMenuItemClickListener false
        }
    }

    /**
     * Distance sorting is enabled only with location permission. For EMERGENCY_CARE the wait-time
     * button is left unchanged here. Otherwise it follows urgentCaresOpen: URGENT_CARE with
     * urgentCaresOpen false disables it. This re-applies the flag because readArguments reads it
     * after calling applyFilterType.
     */
    private fun updateEnabledState () {
        sortByTextView.alpha = 1f
        alphabeticalRadioButton.isEnabled = true
        distanceRadioButton.isEnabled = permissionsUtil.hasLocationPermission()

        if (facilityFilterType != FilterState.EMERGENCY_CARE) {
            waitTimeRadioButton.isEnabled = urgentCaresOpen
        }
    }
    private fun defaultSortState ():SortState = if (permissionsUtil.hasLocationPermission()) SortState.DISTANCE else SortState.ALPHABETICAL

    /**
     * sortState and the facility type are overridden only when their arguments are non-null, while
     * both booleans are always overwritten once arguments exist. urgentCaresOpen is read after
     * applyFilterType, so that call still sees the field's earlier value.
     */
    private fun readArguments () {
        arguments?.apply{
            getParcelable<SortState>(SORT_BY_STATE)?.let{
                sortState =  it
            }
            (get(FACILITY_FILTER_TYPE) as FilterState?)?.let {
                applyFilterType(it)
            }
            openOnly = getBoolean(OPEN_ONLY)
            urgentCaresOpen = getBoolean(URGENT_CARES_OPEN)
        }
    }

    /**
     * Restores the permission-based sort and clears open-only without touching the facility type
     * or urgentCaresOpen. Setting the switch also fires its listener, which writes the same false
     * to openOnly.
     */
    private fun resetFilters() {
        listenerEnabled = false

        sortState = defaultSortState()
        selectSortRadio()

        openOnly = false
        openOnlySwitch.isChecked = openOnly

        listenerEnabled = true
    }

    /**
     * Wait time is selectable only for non-emergency filters while urgent cares are open.
     * URGENT_CARE with urgentCaresOpen true enables it, and EMERGENCY_CARE always disables it.
     */
    private fun applyFilterType (value : FilterState){
        facilityFilterType = value
        waitTimeRadioButton.isEnabled = ( value != FilterState.EMERGENCY_CARE) && urgentCaresOpen
    }
}
