/*
 * Shows one flowsheet row's readings as a graph over a chosen day, week, month or year range, plus
 * a list of those readings grouped under date headers. onCreate reads the flowsheet and row ID
 * from the arguments and looks the row up in the session. onViewCreated merges the row's readings
 * into the shared readings list, which then feeds the graph, the list adapter, the graph-touch
 * scrolling and the last-reading display. On a phone in landscape a split layout hides the list
 * and shows the graph full size with the newest reading laid over it. Adding readings goes through
 * a date picker or straight to an activity for result, after which the readings are reloaded from
 * the session and every view is rebuilt.
 */
package epic.mychart.android.library.trackmyhealth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.DayWeekMonthYear;
import epic.mychart.android.library.fragments.BaseFragment;
import epic.mychart.android.library.fragments.DatePickerFragment;
import epic.mychart.android.library.fragments.DayWeekMonthYearFragment;
import epic.mychart.android.library.graphics.BarGraphView;
import epic.mychart.android.library.graphics.DataPoint;
import epic.mychart.android.library.graphics.GraphDataView;
import epic.mychart.android.library.graphics.GraphView;
import epic.mychart.android.library.graphics.InsulinGraphView;
import epic.mychart.android.library.graphics.LineGraphView;
import epic.mychart.android.library.utilities.DateUtil;
import epic.mychart.android.library.utilities.DeviceUtil;
import epic.mychart.android.library.utilities.LocaleUtil;
import epic.mychart.android.library.utilities.Session;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Shows the details of a specific flowsheet row.
 */
public class FlowsheetRowDetailFragment extends BaseFragment {

    /**
     * Bundle keys written by newInstance and read back in onCreate; the class-qualified text keeps
     * them apart from other fragments' argument keys.
     */
    private static final String EXTRA_FLOWSHEET = "epic.mychart.android.library.trackmyhealth.FlowsheetRowDetailFragment#EXTRA_FLOWSHEET";
    private static final String EXTRA_FLOWSHEET_ROW_ID = "epic.mychart.android.library.trackmyhealth.FlowsheetRowDetailFragment#EXTRA_FLOWSHEET_ROW_ID";

    /**
     * Request code passed to startActivityForResult in launchAddReadings and matched in
     * onActivityResult to reload after readings are added.
     */
    private static final int ADD_READINGS_REQUEST = 12345;

    private View rowDetailRoot;
    private LinearLayout lastReadingRoot;
    private FrameLayout dayWeekMonthYearLayout;
    private View leftEmpty;
    private View rightEmpty;
    private TextView lastReading;
    private TextView lastReading2;
    private TextView slash;
    private TextView lastReadingDate;
    private TextView lastReadingUnit;
    private GraphView graphView;
    private RecyclerView rowsView;
    private LinearLayoutManager layoutManager;
    private CoreButton addReadingsButton;
    private View abnormalValuesView;
    private Flowsheet flowsheet;
    private String flowsheetRowId;
    private FlowsheetRowWithReadings row;
    /**
     * Set to true only in loadRowData, when the row carries a second set of readings;
     * buildReadings then pairs the two sets instead of copying one.
     */
    private boolean hasTwoRows = false;
    /**
     * Merged readings for display, newest first, as built by buildReadings. The adapter, the
     * touch-to-scroll search, countSections and updateLastReading all read this one list, so it
     * must be rebuilt before any of them is refreshed.
     */
    private final List<FlowsheetReading> readings = new ArrayList<>();
    private List<FlowsheetReading> primaryReadings;
    private List<FlowsheetReading> secondaryReadings;
    private FlowsheetRowsAdapter adapter;
    /**
     * Current graph range. DAY is only a placeholder until onCreate replaces it with the saved
     * range position, and setDayWeekMonthYear changes it afterwards.
     */
    private DayWeekMonthYear dayWeekMonthYear = DayWeekMonthYear.DAY;
    private DayWeekMonthYearFragment dayWeekMonthYearFragment;
    private boolean landscape;
    private boolean rightToLeft;
    /**
     * Locale in force when the fragment was created; launchAddReadings swaps the default locale
     * for the date picker and restoreLocale puts this one back.
     */
    private Locale defaultLocale;

    /**
     * Accumulated with OR by loadReadings and buildReadings; only loadReadings resets it to false,
     * and updateAbnormalView shows or hides the abnormal-values notice from it.
     */
    private boolean abnormalValuesVisible = false;

    /**
     * Get a new instance of FlowsheetRowDetailFragment
     *
     * @param flowsheet      the flowsheet that contains the row to show details for
     * @param flowsheetRowId the ID of the row to show details for
     * @return a new instance of FlowsheetRowDetailFragment
     */
    public static FlowsheetRowDetailFragment newInstance(Flowsheet flowsheet, String flowsheetRowId) {
        // Flowsheet and row ID travel in the arguments bundle, so they are restored with the
        // fragment when it is recreated.
        FlowsheetRowDetailFragment fragment = new FlowsheetRowDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_FLOWSHEET, flowsheet);
        args.putString(EXTRA_FLOWSHEET_ROW_ID, flowsheetRowId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the saved range and orientation, then resolves the row object from the session map
     * keyed by flowsheet ID. Without arguments, flowsheet and row stay null and onCreateView would
     * fail on them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rightToLeft = com.brivitra.patientengagement.core.utilities.LocaleUtil.isRightToLeft(getContext());
        // The saved position is read and turned back into a range using the right-to-left flag,
        // since setDayWeekMonthYear saves positions with that same flag.
        dayWeekMonthYear = DayWeekMonthYear.get(FlowsheetUtil.getSavedRangePosition(rightToLeft), rightToLeft);
        // Initial orientation; onConfigurationChanged keeps this field current after that.
        landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        if (getArguments() != null) {
            flowsheet = getArguments().getParcelable(EXTRA_FLOWSHEET);
            flowsheetRowId = getArguments().getString(EXTRA_FLOWSHEET_ROW_ID);
            // This expects the session map to already hold this row.
            row = Session.getFlowsheetReadingsFullMap(flowsheet.getId()).get(flowsheetRowId);
        }

        // Captured before any picker can change Locale.getDefault(), so restoreLocale has the
        // starting locale to return to.
        defaultLocale = Locale.getDefault();
    }

    /**
     * Binds every view, wires the graph touch handler and the add-readings button, and adds the
     * range selector for linkable rows. Data is not loaded here; onViewCreated does that.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wp_tmh_flowsheet_row_detail_fragment, container, false);
        rowDetailRoot = view.findViewById(R.id.wp_flowsheet_row_detail_root);
        dayWeekMonthYearLayout = view.findViewById(R.id.wp_day_week_month_year_layout);
        lastReadingRoot = view.findViewById(R.id.wp_tmh_last_reading_root);
        leftEmpty = view.findViewById(R.id.wp_tmh_left_empty);
        rightEmpty = view.findViewById(R.id.wp_tmh_right_empty);
        lastReading = view.findViewById(R.id.wp_tmh_last_reading);
        lastReading2 = view.findViewById(R.id.wp_tmh_last_reading2);
        slash = view.findViewById(R.id.wp_tmh_slash);
        lastReadingDate = view.findViewById(R.id.wp_tmh_last_reading_date);
        lastReadingUnit = view.findViewById(R.id.wp_tmh_last_reading_unit);
        abnormalValuesView = view.findViewById(R.id.wp_flowsheet_row_detail_abnormal_values_view);
        graphView = view.findViewById(R.id.wp_flowsheet_row_graph);

        // Touching the graph scrolls the list to the readings closest to the touched time.
        graphView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only reacts to the first touch-down and only outside the split layout, because
                // in split layout the list is hidden and there is nothing to scroll.
                if (!isUsingSplitLayout(FlowsheetRowDetailFragment.this) && event.getAction() == MotionEvent.ACTION_DOWN) {
                    FlowsheetRowDetailFragment fragment = FlowsheetRowDetailFragment.this;
                    // The static accessors are used because this code runs inside an anonymous
                    // listener.
                    GraphDataView dataView = getGraphView(fragment).getDataView();
                    int readingIndex = getReadingIndexAt(fragment, dataView, event.getX());
                    if (readingIndex >= 0) {
                        LinearLayoutManager layoutManager = getLayoutManager(fragment);
                        // The adapter list holds a header before each new day, so the list
                        // position is the reading index plus the number of headers up to it.
                        // Example: readings 0 and 1 on one day and reading 2 on the next give the
                        // list header, r0, r1, header, r2; index 2 plus 2 sections gives position
                        // 4.
                        layoutManager.scrollToPositionWithOffset(readingIndex + countSectionsBefore(fragment, getReadings(fragment), readingIndex), 0);
                    }
                }
                // Whatever performClick returns is reported as whether the touch was consumed.
                return v.performClick();
            }
        });

        lastReadingRoot.setBackgroundColor(getResources().getColor(R.color.wp_graph_canvas_background));
        rowsView = view.findViewById(R.id.wp_flowsheet_rows_view);
        layoutManager = new LinearLayoutManager(getActivity());
        rowsView.setLayoutManager(layoutManager);
        addReadingsButton = view.findViewById(R.id.wp_add_readings);
        // With the button shown, bottom padding on the list keeps its last rows from sitting under
        // the bottom button.
        if (flowsheet.canAddReadings()) {
            rowsView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.wp_room_for_bottom_button));
            addReadingsButton.setVisibility(View.VISIBLE);
            addReadingsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchAddReadings();
                }
            });
            addReadingsButton.setRecyclerView(rowsView);
        }

        // The description is set even when the button stays hidden; it includes the flowsheet
        // name.
        addReadingsButton.setContentDescription(getString(R.string.wp_trackmyhealth_acc_add_readings_btn, flowsheet.getName()));

        // Non-linkable rows get no range selector, and updateGraph hides their graph.
        if (row.isLinkable()) {
            setUpDayWeekMonthYearFragment();
        }

        // With no organization theme, the layout's own background is kept.
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if (theme != null) {
            final int brandedColor = theme.getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR);
            view.setBackgroundColor(brandedColor);
        }
        return view;
    }

    /**
     * Order matters: loadRowData fills the readings list before updateRowsAdapter reads it. The
     * graph is first drawn with DAY, and updateLayout then redraws it with the current range.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        loadRowData();
        updateGraph(DayWeekMonthYear.DAY);
        updateRowsAdapter();
        updateLayout();
    }

    /**
     * Recomputes landscape from the new configuration and switches between the split and list
     * layouts.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        updateLayout();
    }

    /**
     * Reverses the two changes launchAddReadings makes before showing the date picker: on a phone
     * the orientation is released back to the sensor, and the saved default locale is restored.
     */
    public void restoreLocale() {
        if (DeviceUtil.isPhone(getContext())) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }

        Locale.setDefault(defaultLocale);
    }

    /**
     * Called with the date chosen in the picker. It releases the portrait lock set for the picker
     * on phones, then starts adding readings for that date.
     */
    public void onDateSelected(Date date) {
        if (DeviceUtil.isPhone(getContext())) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }

        FlowsheetUtil.startAddReadings(this, flowsheet, date);
    }

    /**
     * Only a successful result from the add-readings request triggers a reload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == ADD_READINGS_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                // Readings are first regrouped from the session into the row, and then loadRowData
                // rebuilds the merged display list from the row.
                loadReadings();
                loadRowData();
                // Marks the hosting activity's result as changed so whatever opened it can tell
                // that new data exists.
                getActivity().setResult(Activity.RESULT_OK);
                // If the row has no readings left, the hosting activity is closed.
                if (readings.isEmpty()) {
                    getActivity().finish();
                }

                updateGraph(dayWeekMonthYear);
                updateRowsAdapter();
            }
        }
    }

    /**
     * The split layout applies only on a phone in landscape and only for linkable rows. It hides
     * the list, range selector and button, stretches the root to full height and shows the
     * last-reading overlay. Any other case restores the list view and the normal graph height.
     * Both paths end by redrawing the graph for the current range.
     */
    private void updateLayout() {
        if (useSplitLayout() && row.isLinkable()) {

            rowsView.setVisibility(View.GONE);
            dayWeekMonthYearLayout.setVisibility(View.GONE);
            addReadingsButton.setVisibility(View.GONE);
            lastReadingRoot.setVisibility(View.VISIBLE);
            // MATCH_PARENT height lets the graph fill the screen, paired with fillDataViewLayout
            // on the next line; the other branch goes back to WRAP_CONTENT with applyGraphHeight.
            rowDetailRoot.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            graphView.fillDataViewLayout();
            updateLastReading();
            graphView.setTryShowLastReadingLine(true);
        } else {
            lastReadingRoot.setVisibility(View.GONE);
            rowsView.setVisibility(View.VISIBLE);
            dayWeekMonthYearLayout.setVisibility(View.VISIBLE);
            if (flowsheet.canAddReadings()) {
                addReadingsButton.setVisibility(View.VISIBLE);
            }
            rowDetailRoot.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            graphView.applyGraphHeight();
            graphView.setTryShowLastReadingLine(false);
        }

        updateGraph(dayWeekMonthYear);
    }

    private void updateGraph(DayWeekMonthYear dayWeekMonthYear) {
        if (row.isLinkable()) {
            // Editable rows over a YEAR range are always drawn as a line graph; every other case
            // uses the row's own graph type.
            if (dayWeekMonthYear == DayWeekMonthYear.YEAR && row.isEditable()) {
                graphView.setData(row, dayWeekMonthYear, GraphView.GraphType.LINE);
            } else {
                graphView.setData(row, dayWeekMonthYear, row.getGraphType());
            }

            // When the range holds nothing to plot, the graph shows the empty-reading text
            // instead.
            if (!graphView.hasVisibleData()) {
                graphView.showMessage(getResources().getString(R.string.wp_flowsheet_empty_reading));
            }
        } else {
            graphView.setVisibility(View.GONE);
        }
    }

    private void setUpDayWeekMonthYearFragment() {
        // Reuse the existing DayWeekMonthYearFragment if there is one
        dayWeekMonthYearFragment = (DayWeekMonthYearFragment)getChildFragmentManager().findFragmentById(R.id.wp_day_week_month_year_layout);
        // After the fragment is recreated the child manager may still hold the selector, so a new
        // one is built only when none is found, starting at the saved range position.
        if (dayWeekMonthYearFragment == null) {
            dayWeekMonthYearFragment = DayWeekMonthYearFragment.newInstance(DayWeekMonthYear.get(FlowsheetUtil.getSavedRangePosition(rightToLeft), rightToLeft));
        }

        // The add runs only if the selector is not already attached, so the same container never
        // gets it twice.
        if (!dayWeekMonthYearFragment.isAdded()) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.wp_day_week_month_year_layout, dayWeekMonthYearFragment)
                    .commit();
        }
    }

    /**
     * Rebuilds the row's readings from the session's full reading list for this flowsheet, walking
     * it from the last element to the first. A reading joins the primary set when its description
     * equals the row label, or, for insulin rows, when it is a basal or bolus dose. For two-row
     * rows, readings matching the second description go to the second set. Abnormal flags are ORed
     * into abnormalValuesVisible along the way, and the notice is refreshed at the end.
     */
    private void loadReadings() {
        row.clearReadings();
        // Both the flag and the row's collections are reset first, so a reload after adding
        // readings does not keep stale or duplicate entries.
        abnormalValuesVisible = false;
        if (row instanceof FlowsheetTwoRowsWithReadings) {
            ((FlowsheetTwoRowsWithReadings)row).clearSecondReadings();
        }
        List<FlowsheetReading> readings = Session.getFlowsheetReadings(flowsheet.getId());
        for (int i = readings.size() - 1; i >= 0; i--) {
            FlowsheetReading reading = readings.get(i);
            if (reading.getDescription().equals(row.getLabel()) || (row instanceof FlowsheetInsulinRowWithReadings && (reading.isBasalDose() || reading.isBolusDose()))) {
                row.addReading(reading);
                abnormalValuesVisible |= reading.isAbnormal();
            } else if (row instanceof FlowsheetTwoRowsWithReadings) {
                if (reading.getDescription().equals(((FlowsheetTwoRowsWithReadings)row).getSecondDescription())) {
                    ((FlowsheetTwoRowsWithReadings)row).addSecondReading(reading);
                }
                abnormalValuesVisible |= reading.isAbnormal();
                // For a paired reading, a flag on the second value also counts as abnormal.
                if (reading instanceof FlowsheetTwoReadings) {
                    abnormalValuesVisible |= ((FlowsheetTwoReadings)reading).isSecondFlagged();
                }
            }
        }

        updateAbnormalView();
    }

    /**
     * Takes the primary and, for two-row rows, secondary reading lists from the row and rebuilds
     * the merged list. A null maxDate means no cut-off date is applied.
     */
    private void loadRowData() {
        primaryReadings = row.getReadings();
        if (row instanceof FlowsheetTwoRowsWithReadings) {
            hasTwoRows = true;
            secondaryReadings = ((FlowsheetTwoRowsWithReadings)row).getSecondReadings();
        }

        buildReadings(null);
    }

    /**
     * Split layout means phone plus landscape; tablets never use it, whatever their orientation.
     */
    private boolean useSplitLayout() {
        return DeviceUtil.isPhone(getContext()) && landscape;
    }

    /**
     * When the flowsheet needs a date first, a date picker limited to past dates is shown. On a
     * phone the orientation is locked to portrait while it is open, and the default locale is set
     * to the active app locale for it; restoreLocale or onDateSelected undo the orientation lock.
     * Otherwise the add-readings activity starts at once under ADD_READINGS_REQUEST.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private void launchAddReadings() {
        if (flowsheet.needsDateSelection()) {
            if (DeviceUtil.isPhone(getContext())) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            Locale.setDefault(LocaleUtil.getActiveLocale());
            DatePickerFragment datePicker = new DatePickerFragment(-1, -1, -1, DatePickerFragment.AllowedDateType.Past, null);
            datePicker.setTitle(flowsheet.getName());
            datePicker.setMessage(getString(R.string.wp_flowsheet_select_date_instruction));
            datePicker.setPositiveButtonText(getString(R.string.wp_flowsheet_select_date_for_add_readings));
            datePicker.setNegativeButtonText(getString(R.string.wp_flowsheet_cancel_date_for_add_readings));
            // The tag passed to show is the name this picker gets in the child fragment manager.
            datePicker.show(getChildFragmentManager(), "FlowsheetRowDetailFragment#launchAddReadings");
        } else {
            startActivityForResult(AddFlowsheetReadingsActivity.createIntent(getContext(), flowsheet), ADD_READINGS_REQUEST);
        }
    }

    /**
     * Focusability follows visibility, so the notice can take focus only while it is shown.
     */
    private void updateAbnormalView() {
        if (abnormalValuesVisible) {
            abnormalValuesView.setVisibility(View.VISIBLE);
            abnormalValuesView.setFocusable(true);
        } else {
            abnormalValuesView.setVisibility(View.GONE);
            abnormalValuesView.setFocusable(false);
        }
    }

    /* Shows the most recent reading next to the graph in the split layout. */
    private void updateLastReading() {
        // Nothing is shown when the current range has no data to plot.
        if (shouldHideLastReading()) {
            lastReadingRoot.setVisibility(View.GONE);
            return;
        }

        // Try to find last reading by searching by main description first
        String mainDescription = row.getLabel();
        // Yields the date of the latest reading under this description, or null when there is
        // none.
        Date lastReadingDate = FlowsheetUtil.getReadingDate(flowsheet, mainDescription);

        // If can't, use the secondary description
        if (lastReadingDate == null && row instanceof FlowsheetTwoRowsWithReadings) {
            String secondDescription = ((FlowsheetTwoRowsWithReadings)row).getSecondDescription();
            lastReadingDate = FlowsheetUtil.getReadingDate(flowsheet, secondDescription);
        }

        if (lastReadingDate != null) {

            // The two spacer weights are the times from range start to the reading and from the
            // reading to range end, so the box sits at the reading's place on the time axis.
            // Example: in a 7-day range with the reading 5 days in, the weights are 5 days and 2
            // days of milliseconds, placing it 5/7 of the way across.
            long leftXOffsetMillis = lastReadingDate.getTime() - dayWeekMonthYear.getStartDate().getTime();
            long rightXOffsetMillis = dayWeekMonthYear.getEndDate().getTime() - lastReadingDate.getTime();
            leftEmpty.setLayoutParams(new LinearLayout.LayoutParams(0, 0, leftXOffsetMillis));
            rightEmpty.setLayoutParams(new LinearLayout.LayoutParams(0, 0, rightXOffsetMillis));

            String readingDate = DateUtil.formatDate(getContext(), lastReadingDate, DateUtil.DateFormatType.LONG);
            this.lastReadingDate.setText(readingDate);

            // The date and position are set even when the merged list is empty; only the value and
            // unit need a reading.
            if (!readings.isEmpty()) {
                String unit = row.getUnit();
                // When the primary unit is blank on a two-row row, the second row's unit is used
                // instead.
                if (StringUtils.isNullOrWhiteSpace(unit) && row instanceof FlowsheetTwoRowsWithReadings) {
                    unit = ((FlowsheetTwoRowsWithReadings)row).getSecondUnit();
                }

                if (!StringUtils.isNullOrWhiteSpace(unit)) {
                    lastReadingUnit.setText(unit);
                    lastReadingUnit.setVisibility(View.VISIBLE);
                }

                // Index 0 is the newest entry, because buildReadings fills the list newest first.
                FlowsheetReading lastReading = readings.get(0);
                FlowsheetRowDetailFragment.this.lastReading.setTextColor(
                        FlowsheetUtil.getReadingColor(getContext(), lastReading.isAbnormal()));
                FlowsheetRowDetailFragment.this.lastReading.setText(
                        lastReading.formatValue(true, row.getDecimalPlaces()));
                // A paired reading shows both values with a slash between them, and each value is
                // colored by its own abnormal flag.
                if (lastReading instanceof FlowsheetTwoReadings) {
                    slash.setVisibility(View.VISIBLE);
                    FlowsheetRowDetailFragment.this.lastReading2.setTextColor(
                            FlowsheetUtil.getReadingColor(getContext(), ((FlowsheetTwoReadings)lastReading).isSecondFlagged()));
                    FlowsheetRowDetailFragment.this.lastReading2.setText(
                            ((FlowsheetTwoReadings)lastReading).formatSecondValue(true, row.getDecimalPlaces()));
                    FlowsheetRowDetailFragment.this.lastReading2.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Static accessors into a given fragment's private state. The graph touch listener in
     * onCreateView calls getReadings, getGraphView, getLayoutManager, getReadingIndexAt,
     * countSectionsBefore and isUsingSplitLayout.
     */
    static List getReadings(FlowsheetRowDetailFragment fragment) {
        return fragment.readings;
    }

    static GraphView getGraphView(FlowsheetRowDetailFragment fragment) {
        return fragment.graphView;
    }

    static LinearLayoutManager getLayoutManager(FlowsheetRowDetailFragment fragment) {
        return fragment.layoutManager;
    }

    static int getReadingIndexAt(FlowsheetRowDetailFragment fragment, GraphDataView dataView, float positionX) {
        return fragment.getReadingIndexAt(dataView, positionX);
    }

    /**
     * Counts how many date sections the readings from the start of the list up to and including
     * the one at the specified index span
     *
     * @param fragment the fragment to count sections for
     * @param readings a list of readings to count sections in
     * @param index    the index of the last reading to include in the count
     * @return the number of sections contained in the subset of the readings list this function is
     * given
     */
    static int countSectionsBefore(FlowsheetRowDetailFragment fragment, List<FlowsheetReading> readings, int index) {
        // Delegates to countSections, which counts day changes walking back from index to the
        // start of the list.
        return fragment.countSections(readings, index);
    }

    static boolean isUsingSplitLayout(FlowsheetRowDetailFragment fragment) {
        return fragment.useSplitLayout();
    }

    static void launchAddReadingsFrom(FlowsheetRowDetailFragment fragment) {
        fragment.launchAddReadings();
    }

    /**
     * Gets the interval codes for the current range of data displayed by the graph.
     *
     * @return the interval codes for the current range
     */
    int[] getIntervalCodes() {
        // Each range maps to a fixed code string that FlowsheetDataMapper parses. WEEK and MONTH
        // share one code, and any other value gets an empty array. The codes set how coarsely
        // DateUtil.isSameInterval groups dates in the touch search.
        switch (dayWeekMonthYear) {
            case DAY:
                return FlowsheetDataMapper.parseIntervalCodes("2");
            case WEEK:
            case MONTH:
                return FlowsheetDataMapper.parseIntervalCodes("3");
            case YEAR:
                return FlowsheetDataMapper.parseIntervalCodes("5");
            default:
                return new int[0];
        }
    }

    /**
     * Chooses its data the same way updateGraph chooses a graph type. Editable rows outside YEAR
     * are checked with range data, and the last reading is hidden when that is empty; all other
     * cases are checked with graph points and hidden when the points carry no values. Both use the
     * current range's start date.
     */
    private boolean shouldHideLastReading() {
        if (dayWeekMonthYear != DayWeekMonthYear.YEAR && row.isEditable()) {
            return FlowsheetDataMapper.mapRangeData(row, dayWeekMonthYear.getStartDate()).isEmpty();
        } else {
            return DataPoint.hasNoValues(FlowsheetDataMapper.mapGraphPoints(row, dayWeekMonthYear.getStartDate()));
        }
    }

    /**
     * Builds the adapter list by placing a section header before the first reading of each new
     * day, comparing against the previous reading's day. Example: Mon 9:00, Mon 8:00, Sun 20:00
     * becomes header Mon, r, r, header Sun, r. A new adapter is made on every call.
     */
    private void updateRowsAdapter() {
        List<FlowsheetReading> readingsWithHeaders = new ArrayList<>();
        Date previousReadingDate = null;
        for (FlowsheetReading reading : readings) {
            Date readingDate = reading.getDate();
            // A paired reading with no first date takes its second date, and that date is written
            // back into the reading. Later day and interval checks on the readings list then see a
            // date for it.
            if (readingDate == null && reading instanceof FlowsheetTwoReadings) {
                readingDate = ((FlowsheetTwoReadings)reading).getSecondDate();
                reading.setDate(readingDate);
            }
            if (previousReadingDate == null || !DateUtil.isSameDay(previousReadingDate, readingDate)) {
                previousReadingDate = readingDate;
                readingsWithHeaders.add(new FlowsheetReadingSectionHeader(previousReadingDate));
            }

            readingsWithHeaders.add(reading);
        }

        adapter = new FlowsheetRowsAdapter(this, flowsheet, row, readingsWithHeaders);
        rowsView.setAdapter(adapter);
    }

    /**
     * Merges the newest-first primary and secondary lists into one newest-first list of pairs,
     * padding a missing side with a dummy reading. At each step the later of the two heads is
     * taken alone, or both together when their times are equal. Example: primary times [10, 5] and
     * secondary [10, 7] give (p10, s10), then (dummy, s7), then (p5, dummy). A non-null maxDate
     * stops a side at its first reading older than that date; since the lists run newest first,
     * every later reading is older too.
     */
    private void buildReadings(Date maxDate) {
        // Cleared first so a rebuild replaces the list rather than adding to it.
        readings.clear();
        DummyReading dummyReading = new DummyReading(getString(R.string.wp_flowsheet_dummy_reading));
        if (hasTwoRows) {
            int nextPrimary = 0;
            int nextSecondary = 0;
            int primarySize = primaryReadings.size();
            int secondarySize = secondaryReadings.size();
            boolean primaryDone = primarySize == 0;
            boolean secondaryDone = secondarySize == 0;
            FlowsheetTwoReadings twoReadings;
            FlowsheetReading primaryReading;
            FlowsheetReading secondaryReading;

            // Runs until both sides are exhausted or cut off; an empty list counts as done from
            // the start.
            while (!primaryDone || !secondaryDone) {
                // Once the primary side is finished, the rest of the secondary list is added as
                // dummy-padded pairs, stopping at the cut-off, and the loop ends.
                if (primaryDone) {
                    for (int i = nextSecondary; i < secondarySize; i++) {
                        secondaryReading = secondaryReadings.get(i);
                        // Only add this reading if it is not before the maxDate
                        if (maxDate == null || !secondaryReading.getDate().before(maxDate)) {
                            twoReadings = new FlowsheetTwoReadings(dummyReading, secondaryReading);
                            readings.add(twoReadings);
                        } else {
                            break;
                        }
                    }

                    break;
                } else if (secondaryDone) {
                    for (int i = nextPrimary; i < primarySize; i++) {
                        primaryReading = primaryReadings.get(i);
                        // Only add this reading if it is not before the maxDate
                        if (maxDate == null || !primaryReading.getDate().before(maxDate)) {
                            twoReadings = new FlowsheetTwoReadings(primaryReading, dummyReading);
                            readings.add(twoReadings);
                        } else {
                            break;
                        }
                    }

                    break;
                } else {

                    // Both sides still have entries, so their head readings are compared by
                    // timestamp.
                    primaryReading = primaryReadings.get(nextPrimary);
                    secondaryReading = secondaryReadings.get(nextSecondary);
                    long primaryTime = primaryReading.getDate().getTime();
                    long secondaryTime = secondaryReading.getDate().getTime();
                    if (primaryTime > secondaryTime) {
                        // Only add this reading if it is not before the maxDate
                        if (maxDate == null || !primaryReading.getDate().before(maxDate)) {
                            twoReadings = new FlowsheetTwoReadings(primaryReading, dummyReading);
                            readings.add(twoReadings);
                            nextPrimary++;
                            if (nextPrimary == primarySize) {
                                primaryDone = true;
                            }
                        } else {
                            primaryDone = true;
                        }
                    } else if (primaryTime < secondaryTime) {
                        // Only add this reading if it is not before the maxDate
                        if (maxDate == null || !secondaryReading.getDate().before(maxDate)) {
                            twoReadings = new FlowsheetTwoReadings(dummyReading, secondaryReading);
                            readings.add(twoReadings);
                            nextSecondary++;
                            if (nextSecondary == secondarySize) {
                                secondaryDone = true;
                            }
                        } else {
                            secondaryDone = true;
                        }
                    } else {
                        // Only add this reading if it is not before the maxDate
                        if (maxDate == null || !primaryReading.getDate().before(maxDate)) {
                            twoReadings = new FlowsheetTwoReadings(primaryReading, secondaryReading);
                            readings.add(twoReadings);
                            nextPrimary++;
                            if (nextPrimary == primarySize) {
                                primaryDone = true;
                            }

                            nextSecondary++;
                            if (nextSecondary == secondarySize) {
                                secondaryDone = true;
                            }
                        } else {
                            // Equal times with a date before the cut-off end both sides at once.
                            primaryDone = true;
                            secondaryDone = true;
                        }
                    }

                    // ORs in the abnormal flags of the two head readings compared in this step.
                    abnormalValuesVisible |= (primaryReading.isAbnormal() || secondaryReading.isAbnormal());
                }
            }
        } else {
            // Single-row case: readings are copied in order until the first one older than
            // maxDate.
            for (int i = 0; i < primaryReadings.size(); i++) {
                FlowsheetReading reading = primaryReadings.get(i);

                // Only add this reading if it is not before the maxDate
                if (maxDate == null || !reading.getDate().before(maxDate)) {
                    readings.add(reading);
                    abnormalValuesVisible |= reading.isAbnormal();
                } else {
                    break;
                }
            }
        }

        updateAbnormalView();
    }

    /**
     * Applied when a range is chosen. It stores the new range, saves its position with the
     * right-to-left flag so onCreate restores it, and relays out and redraws. In phone landscape
     * it also moves the selector to the same position when that selector is attached. The activity
     * result is set to OK.
     */
    public void setDayWeekMonthYear(DayWeekMonthYear dayWeekMonthYear) {
        this.dayWeekMonthYear = dayWeekMonthYear;
        FlowsheetUtil.saveRangePosition(dayWeekMonthYear.getPosition(rightToLeft));
        updateLayout();
        if (DeviceUtil.isPhone(getContext()) && landscape && dayWeekMonthYearFragment != null && dayWeekMonthYearFragment.isAdded()) {
            dayWeekMonthYearFragment.setSelectedPosition(dayWeekMonthYear.getPosition(rightToLeft));
        }

        getActivity().setResult(Activity.RESULT_OK);
    }

    /**
     * Maps a touch x position to the first list reading in the time interval nearest that time.
     * Empty lists, graph views other than line, bar or insulin, and touches at or past either edge
     * return -1, which the caller ignores.
     */
    private int getReadingIndexAt(GraphDataView dataView, float positionX) {
        if (readings.isEmpty()) {
            return -1;
        }

        if (!(dataView instanceof LineGraphView) && !(dataView instanceof BarGraphView) && !(dataView instanceof InsulinGraphView)) {
            return -1;
        }

        double touchPositionPercentage = dataView.getPositionFraction(positionX);
        if (touchPositionPercentage <= 0.0 || touchPositionPercentage >= 1.0) {
            return -1;
        }
        long millisecondsInRange = dayWeekMonthYear.getEndDate().getTime() - dayWeekMonthYear.getStartDate().getTime();
        // The fraction is scaled over the range in milliseconds. Example: a 24-hour DAY range
        // touched at fraction 0.25 gives range start plus 6 hours.
        long touchPositionMillis = dayWeekMonthYear.getStartDate().getTime() + Math.round(millisecondsInRange * touchPositionPercentage);
        int[] intervalCodes = getIntervalCodes();

        int readingIndex = findClosestIndex(readings, 0, readings.size(), touchPositionMillis, intervalCodes);
        // The search can land anywhere inside a group of same-interval readings, so it steps back
        // to the group's first, newest entry.
        while (readingIndex > 0) {
            Date previousReadingDate = readings.get(readingIndex - 1).getDate();
            if (DateUtil.isSameInterval(readings.get(readingIndex).getDate(), previousReadingDate, intervalCodes)) {
                readingIndex--;
            } else {
                break;
            }
        }

        return readingIndex;
    }

    /**
     * Recursive binary search over the half-open range [startingIndex, endingIndex) of a
     * newest-first list. It returns the middle index as soon as that reading's date, or its second
     * date, falls in the same interval as the target. Otherwise it searches the lower-index half
     * when the target is later than that date, since later readings sit at lower indices. Example,
     * with no interval matches: times [100, 80, 60, 40] and target 70 check 60, then 80, and end
     * on an empty range that returns 1.
     */
    private int findClosestIndex(List<FlowsheetReading> list, int startingIndex, int endingIndex, long timestampInMilliseconds, int[] collectedOrderIntervalCodes) {
        int avgIndex = (startingIndex + endingIndex) / 2; // integer division rounds down

        // avgIndex equals endingIndex only when the range is empty, and the answer is then the
        // entry just before it.
        if (avgIndex == endingIndex) { // empty range
            return avgIndex - 1;
        }

        FlowsheetReading currentFlowsheetReading = list.get(avgIndex);

        Date currentDate = currentFlowsheetReading.getDate();
        long currentDifference = Long.MAX_VALUE; // any real difference is smaller than this

        // When one element remains, it is compared with the entry at endingIndex, just past the
        // range, and the closer one wins. Second dates of paired readings are compared too, and a
        // null date is treated as infinitely far. If endingIndex is past the list end, the
        // remaining element is returned as is.
        if (avgIndex == startingIndex) { // goal is to return the closest date from the array of starting and ending index
            if (endingIndex >= list.size()) {
                return avgIndex;
            }

            if (currentDate != null) {
                currentDifference = Math.abs(currentDate.getTime() - timestampInMilliseconds);
            }

            if (currentFlowsheetReading instanceof FlowsheetTwoReadings) {
                Date secondDate = ((FlowsheetTwoReadings)currentFlowsheetReading).getSecondDate();
                if (secondDate != null) {
                    long difference = Math.abs(secondDate.getTime() - timestampInMilliseconds);
                    if (difference < currentDifference) {
                        currentDifference = difference;
                    }
                }
            }

            FlowsheetReading endingFlowsheetReading = list.get(endingIndex);
            Date nextEntryDate = endingFlowsheetReading.getDate();
            if (nextEntryDate != null) {
                long nextDifference = Math.abs(nextEntryDate.getTime() - timestampInMilliseconds);
                if (nextDifference < currentDifference) {
                    currentDifference = nextDifference;
                    avgIndex = endingIndex;
                }
            }

            if (endingFlowsheetReading instanceof FlowsheetTwoReadings) {
                Date nextSecondDate = ((FlowsheetTwoReadings)endingFlowsheetReading).getSecondDate();
                if (nextSecondDate != null) {
                    long difference = Math.abs(nextSecondDate.getTime() - timestampInMilliseconds);
                    if (difference < currentDifference) {
                        return endingIndex;
                    }
                }
            }

            return avgIndex;
        }

        Date targetDate = new Date(timestampInMilliseconds);
        boolean checkLeft = true;
        if (currentDate != null) {

            if (DateUtil.isSameInterval(currentDate, targetDate, collectedOrderIntervalCodes)) { // same interval (depends on the interval codes)
                return avgIndex;
            }

            // Later than the middle reading means looking toward index 0.
            checkLeft = timestampInMilliseconds > currentDate.getTime();
        }

        if (currentFlowsheetReading instanceof FlowsheetTwoReadings) {
            Date secondDate = ((FlowsheetTwoReadings)currentFlowsheetReading).getSecondDate();
            if (secondDate != null) {
                if (DateUtil.isSameInterval(secondDate, targetDate, collectedOrderIntervalCodes)) {
                    return avgIndex;
                }

                // When a second date is present, its comparison overrides the direction taken from
                // the first date.
                checkLeft = timestampInMilliseconds > secondDate.getTime();
            }
        }

        if (checkLeft) {
            return findClosestIndex(list, startingIndex, avgIndex, timestampInMilliseconds, collectedOrderIntervalCodes);
        }

        return findClosestIndex(list, avgIndex + 1, endingIndex, timestampInMilliseconds, collectedOrderIntervalCodes);
    }

    /**
     * Counts the sections from the start of the list through index, starting at 1 and adding one
     * each time the day changes while walking back from index to 0. This matches the headers
     * updateRowsAdapter inserts, so index plus this count is the list position of that reading.
     * Empty or null lists give 0.
     */
    private int countSections(List<FlowsheetReading> readings, int index) {
        if (readings == null || readings.size() == 0) {
            return 0;
        }

        int count = 1;

        Date previous = null;
        for (int i = index; i >= 0; i--) {
            FlowsheetReading current = readings.get(i);
            Date date = current.getDate();
            if (previous != null && !DateUtil.isSameDay(previous, date)) {
                count++;
            }

            previous = date;
        }

        return count;
    }
}
