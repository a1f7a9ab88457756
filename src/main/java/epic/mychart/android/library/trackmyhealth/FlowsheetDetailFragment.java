/*
 * Shows one flowsheet as a scrolling list of cells, each with a name, a latest value, a unit and a
 * graph limited to the day, week, month or year range chosen in a child picker. On first view it
 * pages readings from the server into the Session cache, sending at most five requests. It then
 * binds those readings to the row models in two passes: a full-history pass fills Session's
 * last-reading and full-history maps, and a second pass filters to the saved range. Row models and
 * their cell views sit in two maps under the same row key, and both are filled together. The
 * add-readings, row-detail and Google Fit links screens are started for a result, and their
 * results trigger either a rebind or a full reload.
 */
package epic.mychart.android.library.trackmyhealth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.widget.NestedScrollView;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.DayWeekMonthYear;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.dialogs.DialogUtils;
import epic.mychart.android.library.fragments.BaseFragment;
import epic.mychart.android.library.fragments.DatePickerFragment;
import epic.mychart.android.library.fragments.DayWeekMonthYearFragment;
import epic.mychart.android.library.googlefit.GoogleFitInfo;
import epic.mychart.android.library.googlefit.GoogleFitLinksActivity;
import epic.mychart.android.library.googlefit.GoogleFitSyncScheduler;
import epic.mychart.android.library.graphics.GraphView;
import epic.mychart.android.library.utilities.DateUtil;
import epic.mychart.android.library.utilities.DeviceUtil;
import epic.mychart.android.library.utilities.LocaleUtil;
import epic.mychart.android.library.utilities.PreferenceStore;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.ViewTextUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class FlowsheetDetailFragment extends BaseFragment implements GraphView.TrendListener {
    private Flowsheet flowsheet;
    private GoogleFitInfo googleFitInfo;
    private View rootView;
    private NestedScrollView scrollView;
    private DayWeekMonthYearFragment dayWeekMonthYearFragment;
    private LinearLayout detailContainer;
    private View loadingView;
    private CoreButton addReadingsButton;
    private CoreButton manageConnectionsButton;
    private GoogleFitSyncScheduler googleFitSyncScheduler;
    private Locale defaultLocale;
    /**
     * Read from the arguments. While it is true, each ranged rebind in updateReadings opens the
     * links screen with a sign-in attempt. openGoogleFitLinks resets it, so this happens once.
     */
    private boolean tryGoogleFitSignIn;
    /**
     * Passed with every saved range position, both when a position is stored and when a position
     * is turned back into a range.
     */
    private boolean isRightToLeft;
    /**
     * Set only after the first full bind in markLoaded. Until then onDateSelected just saves the
     * position, because markLoaded binds with the saved range anyway.
     */
    private final AtomicBoolean readingsLoaded = new AtomicBoolean(false);
    /**
     * Counts the requests sent in the current load. startLoadingReadings resets it and
     * hasReachedPageLimit increments it.
     */
    private int loadedPageCount = 0;
    /**
     * The name, decimal and unit maps per row are taken from the arguments. They are handed on
     * unchanged to the links screen and to the sync prompt.
     */
    private final HashMap<Integer, String> rowNames = new HashMap<>();
    private final HashMap<Integer, Integer> rowDecimals = new HashMap<>();
    private final HashMap<Integer, String> rowUnits = new HashMap<>();
    /**
     * Holds row models by row key, including the combined blood-pressure and insulin rows.
     * cellViewsByKey holds the inflated cell under the same key, and buildRowViews fills both maps
     * together.
     */
    private final Map<String, FlowsheetRowWithReadings> rowsByKey = new HashMap();
    private final Map<String, View> cellViewsByKey = new HashMap();

    /**
     * Called when the range picker changes. The position is saved first because bindRowView and
     * setUpHelpIcon read the range back from the saved position, not from this argument.
     */
    public void onDateSelected(DayWeekMonthYear dayWeekMonthYear) {
        FlowsheetUtil.saveRangePosition(dayWeekMonthYear.getPosition(this.isRightToLeft));
        if (this.readingsLoaded.get()) {
            updateReadings(dayWeekMonthYear);
        }
    }

    /**
     * A null range binds every cached reading, which fills the session's full-history and
     * last-reading maps. It then calls itself once with the saved range, so the cells always end
     * up showing range-filtered data. Only the non-null call redraws cells and may open the links
     * screen.
     */
    private void updateReadings(DayWeekMonthYear dayWeekMonthYear) {
        bindReadingsToRows(dayWeekMonthYear);
        if (dayWeekMonthYear == null) {
            updateReadings(DayWeekMonthYear.get(FlowsheetUtil.getSavedRangePosition(this.isRightToLeft), this.isRightToLeft));
            return;
        }
        // Every key in rowsByKey got a cell in buildRowViews, so this lookup pairs each model with
        // its own view.
        for (String key : this.rowsByKey.keySet()) {
            bindRowView(this.cellViewsByKey.get(key), this.rowsByKey.get(key));
        }
        if (this.tryGoogleFitSignIn) {
            // Opening the links screen clears tryGoogleFitSignIn, so this only fires on the first
            // ranged rebind.
            openGoogleFitLinks(this.tryGoogleFitSignIn);
        }
    }

    /**
     * Public hook that takes a chosen date and hands it, with this fragment and the flowsheet, to
     * FlowsheetUtil.startAddReadings.
     */
    public void requestReadingsForDate(Date date) {
        FlowsheetUtil.startAddReadings(this, this.flowsheet, date);
    }

    /**
     * Reverses what launchAddReadings sets up for its date picker. It unlocks the portrait lock on
     * phones and restores the default locale captured in onCreate.
     */
    public void restoreOrientation() {
        if (DeviceUtil.isPhone(getContext())) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        Locale.setDefault(this.defaultLocale);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 12345 is used for both the add-readings screen and the row-detail screen.
        // On success the picker is moved to the saved position, and cells are rebound from the
        // Session cache without a new server load.
        if (requestCode == 12345) {
            if (resultCode == Activity.RESULT_OK) {
                DayWeekMonthYearFragment rangeFragment = this.dayWeekMonthYearFragment;
                // The child picker may not be attached yet, so it is only updated when it has been
                // added.
                if (rangeFragment != null && rangeFragment.isAdded()) {
                    int savedRangePosition = FlowsheetUtil.getSavedRangePosition(this.isRightToLeft);
                    this.dayWeekMonthYearFragment.setSelectedPosition(savedRangePosition);
                }
                markLoaded();
            }
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Request code 1 comes back from the links screen opened by openGoogleFitLinks.
            boolean reloadReadings = intent.getBooleanExtra("epic.mychart.android.library.googlefit.GoogleFitLinksFragment#KEY_RELOAD_READINGS", false);
            ArrayList otherConnections = intent.getParcelableArrayListExtra("epic.mychart.android.library.googlefit.GoogleFitLinksFragment#KEY_OTHER_CONNECTIONS");
            if (otherConnections != null) {
                this.googleFitInfo.setOtherConnections(otherConnections);
            }
            // The status is a signed flag. Positive marks the connection connected and syncing,
            // negative turns both off, and 0 leaves the stored status unchanged; 0 is also the
            // default when the extra is missing.
            int connectionStatus = intent.getIntExtra("epic.mychart.android.library.googlefit.GoogleFitLinksFragment#KEY_CONNECTION_STATUS", 0);
            if (connectionStatus != 0) {
                this.googleFitInfo.getConnectionStatus().setConnected(connectionStatus > 0);
                this.googleFitInfo.getConnectionStatus().setSyncEnabled(connectionStatus > 0);
            }
            // The button is hidden while its title is refreshed from the updated info. It is shown
            // again only when no reload follows; after a reload, showActionButtons brings it back.
            this.manageConnectionsButton.setVisibility(View.GONE);
            this.manageConnectionsButton.setText(FlowsheetUtil.getGoogleFitConnectTitle(this.googleFitSyncScheduler, this.googleFitInfo));
            if (!reloadReadings) {
                this.manageConnectionsButton.setVisibility(View.VISIBLE);
            }
            // A reload replaces the cached readings. The content is hidden, the loading view is
            // shown, and readings are fetched again from the earliest date up to the end of today.
            if (reloadReadings) {
                this.rootView.setVisibility(View.INVISIBLE);
                this.addReadingsButton.setVisibility(View.GONE);
                this.loadingView.setVisibility(View.VISIBLE);
                startLoadingReadings(DateUtil.getEarliestDate(), DateUtil.getEndOfDay(new Date()));
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The row maps, sign-in flag and sync scheduler are only read when Google Fit info was
        // passed. Otherwise the maps stay empty and the scheduler stays null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.flowsheet = (Flowsheet) arguments.getParcelable("epic.mychart.android.library.trackmyhealth.FlowsheetDetailFragment#EXTRA_FLOWSHEET");
            this.googleFitInfo = (GoogleFitInfo) arguments.getParcelable("epic.mychart.android.library.trackmyhealth.FlowsheetDetailFragment#EXTRA_GOOGLE_FIT_INFO");
            if (this.googleFitInfo != null) {
                HashMap<Integer, String> hashMap = (HashMap) arguments.getSerializable("epic.mychart.android.library.trackmyhealth.FlowsheetDetailFragment#EXTRA_ROW_NAMES");
                if (!(hashMap == null || hashMap.isEmpty())) {
                    this.rowNames.clear();
                    this.rowNames.putAll(hashMap);
                }
                HashMap<Integer, Integer> hashMap2 = (HashMap) arguments.getSerializable("epic.mychart.android.library.trackmyhealth.FlowsheetDetailFragment#EXTRA_DECIMAL");
                if (!(hashMap2 == null || hashMap2.isEmpty())) {
                    this.rowDecimals.clear();
                    this.rowDecimals.putAll(hashMap2);
                }
                HashMap<Integer, String> hashMap3 = (HashMap) arguments.getSerializable("epic.mychart.android.library.trackmyhealth.FlowsheetDetailFragment#EXTRA_UNIT");
                if (!(hashMap3 == null || hashMap3.isEmpty())) {
                    this.rowUnits.clear();
                    this.rowUnits.putAll(hashMap3);
                }
                this.tryGoogleFitSignIn = arguments.getBoolean("epic.mychart.android.library.trackmyhealth.FlowsheetDetailFragment#EXTRA_TRY_SIGN_IN_GOOGLE_FIT", false);
                this.googleFitSyncScheduler = new GoogleFitSyncScheduler(getContext());
            }
        }
        // The current default locale is kept so restoreOrientation can put it back after
        // launchAddReadings switches to the active app locale.
        this.defaultLocale = Locale.getDefault();
        this.isRightToLeft = com.brivitra.patientengagement.core.utilities.LocaleUtil.isRightToLeft(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.wp_tmh_flowsheet_detail_fragment, viewGroup, false);
        this.rootView = inflate.findViewById(R.id.wp_flowsheet_detail_root);
        this.scrollView = (NestedScrollView) inflate.findViewById(R.id.wp_flowsheet_detail_scroll_view);
        this.detailContainer = (LinearLayout) inflate.findViewById(R.id.wp_flowsheet_detail_view);
        this.loadingView = inflate.findViewById(R.id.wp_loading_dialog);
        this.addReadingsButton = (CoreButton) inflate.findViewById(R.id.wp_add_readings);
        // onCreate must already have set the flowsheet from the arguments. The click handler is
        // attached only when readings can be added; showActionButtons sets the button's visibility
        // later.
        if (this.flowsheet.canAddReadings()) {
            this.addReadingsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FlowsheetDetailFragment.this.launchAddReadings();
                }
            });
            this.addReadingsButton.setScrollView(this.scrollView);
        }
        this.addReadingsButton.setContentDescription(getString(R.string.wp_trackmyhealth_acc_add_readings_btn, new Object[]{this.flowsheet.getName()}));
        this.manageConnectionsButton = (CoreButton) inflate.findViewById(R.id.wp_manage_connections);
        // The connections button is wired and titled only when Google Fit info exists. Its taps
        // pass along whatever sign-in flag is current at tap time.
        if (hasGoogleFitInfo()) {
            this.manageConnectionsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FlowsheetDetailFragment.this.openGoogleFitLinks(FlowsheetDetailFragment.this.tryGoogleFitSignIn);
                }
            });
            this.manageConnectionsButton.setScrollView(this.scrollView);
            this.manageConnectionsButton.setText(FlowsheetUtil.getGoogleFitConnectTitle(this.googleFitSyncScheduler, this.googleFitInfo));
        }
        // Runs on every view creation and reuses a range picker that the child fragment manager
        // already holds, so a recreated view never adds a second one.
        setUpDayWeekMonthYearFragment();
        IPETheme themeForCurrentOrganization = ContextProvider.getThemeForCurrentOrganization();
        if (themeForCurrentOrganization != null) {
            inflate.setBackgroundColor(themeForCurrentOrganization.getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
        }
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Cells are built before any binding, so rowsByKey and cellViewsByKey are filled when
        // readings arrive. Readings already cached in Session for this flowsheet are used as they
        // are, and a paged server load starts only when none are cached.
        buildRowViews();
        if (Session.getFlowsheetReadings(this.flowsheet.getId()) == null) {
            startLoadingReadings(DateUtil.getEarliestDate(), DateUtil.getEndOfDay(new Date()));
        } else {
            showContent();
        }
    }

    /**
     * Null or empty row maps are left out of the bundle. onCreate skips missing keys, so the
     * fragment's maps then simply stay empty.
     */
    public static FlowsheetDetailFragment newInstance(Flowsheet flowsheet, GoogleFitInfo googleFitInfo, HashMap<Integer, String> rowNames, HashMap<Integer, Integer> rowDecimals, HashMap<Integer, String> rowUnits, boolean tryGoogleFitSignIn) {
        FlowsheetDetailFragment flowsheetDetailFragment = new FlowsheetDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("epic.mychart.android.library.trackmyhealth.FlowsheetDetailFragment#EXTRA_FLOWSHEET", flowsheet);
        if (googleFitInfo != null) {
            bundle.putParcelable("epic.mychart.android.library.trackmyhealth.FlowsheetDetailFragment#EXTRA_GOOGLE_FIT_INFO", googleFitInfo);
        }
        if (rowNames != null && !rowNames.isEmpty()) {
            bundle.putSerializable("epic.mychart.android.library.trackmyhealth.FlowsheetDetailFragment#EXTRA_ROW_NAMES", rowNames);
        }
        if (rowDecimals != null && !rowDecimals.isEmpty()) {
            bundle.putSerializable("epic.mychart.android.library.trackmyhealth.FlowsheetDetailFragment#EXTRA_DECIMAL", rowDecimals);
        }
        if (rowUnits != null && !rowUnits.isEmpty()) {
            bundle.putSerializable("epic.mychart.android.library.trackmyhealth.FlowsheetDetailFragment#EXTRA_UNIT", rowUnits);
        }
        bundle.putBoolean("epic.mychart.android.library.trackmyhealth.FlowsheetDetailFragment#EXTRA_TRY_SIGN_IN_GOOGLE_FIT", tryGoogleFitSignIn);
        flowsheetDetailFragment.setArguments(bundle);
        return flowsheetDetailFragment;
    }

    private void setUpDayWeekMonthYearFragment() {
        this.dayWeekMonthYearFragment = (DayWeekMonthYearFragment) getChildFragmentManager().findFragmentById(R.id.wp_day_week_month_year_layout);
        if (this.dayWeekMonthYearFragment == null) {
            // No existing picker is found on a first creation, so a new one starts at the range
            // stored from the last selection.
            this.dayWeekMonthYearFragment = DayWeekMonthYearFragment.newInstance(DayWeekMonthYear.get(FlowsheetUtil.getSavedRangePosition(this.isRightToLeft), this.isRightToLeft));
        }
        if (!this.dayWeekMonthYearFragment.isAdded()) {
            getChildFragmentManager().beginTransaction().add(R.id.wp_day_week_month_year_layout, this.dayWeekMonthYearFragment).commit();
        }
    }

    /**
     * Common end point of every load path. It hides the loading view, shows the buttons the
     * flowsheet allows, reveals the content and binds the readings.
     */
    private void showContent() {
        this.loadingView.setVisibility(View.GONE);
        showActionButtons();
        this.rootView.setVisibility(View.VISIBLE);
        markLoaded();
    }

    /**
     * The flag is set after the bind, so onDateSelected rebinds only once the rows have been
     * filled at least once.
     */
    private void markLoaded() {
        updateReadings(null);
        this.readingsLoaded.set(true);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private void launchAddReadings() {
        // Flowsheets that need a date first get a date picker limited to past dates. On phones the
        // screen is locked to portrait, and the default locale is switched to the active app
        // locale; restoreOrientation reverses both. Otherwise the add screen starts directly with
        // request code 12345.
        if (this.flowsheet.requiresDateSelection()) {
            if (DeviceUtil.isPhone(getContext())) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            Locale.setDefault(LocaleUtil.getActiveLocale());
            DatePickerFragment datePickerFragment = new DatePickerFragment(-1, -1, -1, DatePickerFragment.AllowedDateType.Past, null);
            datePickerFragment.setTitle(this.flowsheet.getName());
            datePickerFragment.setMessage(getString(R.string.wp_flowsheet_select_date_instruction));
            datePickerFragment.setPositiveButtonText(getString(R.string.wp_flowsheet_select_date_for_add_readings));
            datePickerFragment.setNegativeButtonText(getString(R.string.wp_flowsheet_cancel_date_for_add_readings));
            datePickerFragment.show(getChildFragmentManager(), "FlowsheetDetailFragment#launchAddReadings");
            return;
        }
        startActivityForResult(AddFlowsheetReadingsActivity.createIntent(getContext(), this.flowsheet), 12345);
    }

    private boolean hasGoogleFitInfo() {
        return this.googleFitInfo != null;
    }

    /**
     * Inflates a cell for every row of the flowsheet. Blood pressure and insulin rows are paired into one
     * combined cell when the flowsheet combines them.
     */
    private void buildRowViews() {
        // Read once, before this pass adds anything. When Session already holds adjusted rows for
        // this flowsheet from an earlier view, none are added again, which keeps the list from
        // being duplicated.
        boolean hasAdjustedRows = !Session.getAdjustedFlowsheetRows(this.flowsheet.getId()).isEmpty();
        Map<String, FlowsheetRow> rowsById = new HashMap<>();
        for (FlowsheetRow flowsheetRow : this.flowsheet.getRows()) {
            rowsById.put(flowsheetRow.getId(), flowsheetRow);
        }
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        this.cellViewsByKey.clear();
        // Each group adds an optional header and then one cell per row, in group order. The
        // adjusted-row list in Session follows the same order, with a DummyRowWithReadings named
        // after each header.
        for (FlowsheetRowGroup flowsheetRowGroup : this.flowsheet.getRowGroups()) {
            if (this.flowsheet.showsGroupHeaders()) {
                String groupName;
                if (flowsheetRowGroup.isNullId()) {
                    groupName = getString(R.string.wp_flowsheet_naked_group);
                } else {
                    groupName = flowsheetRowGroup.getName();
                }
                TextView headerView = (TextView) layoutInflater.inflate(R.layout.wp_section_header_view_holder, this.detailContainer, false);
                headerView.setText(groupName);
                IPETheme themeForCurrentOrganization = ContextProvider.getThemeForCurrentOrganization();
                if (themeForCurrentOrganization != null) {
                    headerView.setTextColor(themeForCurrentOrganization.getBrandedColor(getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR));
                }
                this.detailContainer.addView(headerView);
                if (!hasAdjustedRows) {
                    Session.addAdjustedRow(this.flowsheet.getId(), new DummyRowWithReadings(groupName));
                }
            }
            // The pair slots are reset for each group. A systolic and diastolic row, or a primary
            // and secondary insulin row, are therefore only combined when both halves sit in the
            // same group.
            FlowsheetRowWithReadings systolicRow = null;
            FlowsheetRowWithReadings primaryInsulinRow = null;
            FlowsheetRowWithReadings diastolicRow = null;
            FlowsheetRowWithReadings secondaryInsulinRow = null;
            for (String rowId : flowsheetRowGroup.getRowIds()) {
                FlowsheetRowWithReadings rowWithReadings = new FlowsheetRowWithReadings(rowsById.get(rowId));
                if (this.flowsheet.combinesBloodPressure() && (rowWithReadings.isSystolic() || rowWithReadings.isDiastolic())) {
                    if (rowWithReadings.isSystolic()) {
                        systolicRow = rowWithReadings;
                    } else {
                        diastolicRow = rowWithReadings;
                    }
                    // The combined cell is built when the second half of a pair is seen, whichever
                    // half comes first. A half with no partner in its group gets no cell. Example:
                    // rows systolic, pulse, diastolic give a pulse cell and then a blood-pressure
                    // cell.
                    if (systolicRow != null && diastolicRow != null) {
                        // The combined row gets a fixed key. bindReadingsToRows uses the same
                        // literal to route systolic and diastolic readings into it.
                        FlowsheetRowWithReadings bloodPressureRow = new FlowsheetTwoRowsWithReadings(systolicRow, diastolicRow, "52885287", getString(R.string.wp_flowsheet_blood_pressure));
                        this.rowsByKey.put(bloodPressureRow.getKey(), bloodPressureRow);
                        View cellView = layoutInflater.inflate(R.layout.wp_tmh_flowsheet_detail_cell, this.detailContainer, false);
                        this.cellViewsByKey.put(bloodPressureRow.getKey(), cellView);
                        this.detailContainer.addView(cellView);
                        if (!hasAdjustedRows) {
                            Session.addAdjustedRow(this.flowsheet.getId(), bloodPressureRow);
                        }
                    }
                    continue;
                }
                if (this.flowsheet.combinesInsulin() && (rowWithReadings.isPrimaryInsulinRow() || rowWithReadings.isSecondaryInsulinRow())) {
                    if (rowWithReadings.isPrimaryInsulinRow()) {
                        primaryInsulinRow = rowWithReadings;
                    } else {
                        secondaryInsulinRow = rowWithReadings;
                    }
                    if (primaryInsulinRow != null && secondaryInsulinRow != null) {
                        // bindReadingsToRows later fetches this combined row under the key
                        // "insulin" to add readings and set its period.
                        FlowsheetRowWithReadings insulinRow = new FlowsheetInsulinRowWithReadings(primaryInsulinRow, secondaryInsulinRow, getString(R.string.wp_trackmyhealth_insulin_delivery), getString(R.string.wp_trackmyhealth_units));
                        this.rowsByKey.put(insulinRow.getKey(), insulinRow);
                        View cellView = layoutInflater.inflate(R.layout.wp_tmh_flowsheet_detail_cell, this.detailContainer, false);
                        this.cellViewsByKey.put(insulinRow.getKey(), cellView);
                        this.detailContainer.addView(cellView);
                        if (!hasAdjustedRows) {
                            Session.addAdjustedRow(this.flowsheet.getId(), insulinRow);
                        }
                    }
                    continue;
                }
                this.rowsByKey.put(rowWithReadings.getKey(), rowWithReadings);
                View cellView = layoutInflater.inflate(R.layout.wp_tmh_flowsheet_detail_cell, this.detailContainer, false);
                this.cellViewsByKey.put(rowWithReadings.getKey(), cellView);
                this.detailContainer.addView(cellView);
                if (!hasAdjustedRows) {
                    Session.addAdjustedRow(this.flowsheet.getId(), rowWithReadings);
                }
            }
        }
        // A spacer at the end keeps the last cell clear of the bottom buttons. It is added
        // whenever either button may show.
        if (this.flowsheet.canAddReadings() || hasGoogleFitInfo()) {
            addBottomSpacer(getBottomSpacerHeight());
        }
    }

    /**
     * The buttons are revealed only after content loads, each according to what the flowsheet
     * allows.
     */
    private void showActionButtons() {
        if (this.flowsheet.canAddReadings()) {
            this.addReadingsButton.setVisibility(View.VISIBLE);
        }
        if (hasGoogleFitInfo()) {
            this.manageConnectionsButton.setVisibility(View.VISIBLE);
        }
    }

    private void addBottomSpacer(int height) {
        // An empty view that cannot take focus and has only the given height. It takes up space
        // without being reachable by focus navigation.
        TextView spacer = new TextView(getContext());
        spacer.setWidth(0);
        spacer.setHeight(height);
        spacer.setFocusable(false);
        spacer.setFocusableInTouchMode(false);
        this.detailContainer.addView(spacer);
    }

    private int getBottomSpacerHeight() {
        // Called only when at least one button can show, and the one-button room is used when only
        // one can. With both buttons, the add button's top and bottom margins are zeroed so the
        // two stack closely, and the two-button room is used.
        if (!this.flowsheet.canAddReadings() || !hasGoogleFitInfo()) {
            return getResources().getDimensionPixelSize(R.dimen.wp_room_for_bottom_button);
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.addReadingsButton.getLayoutParams();
        layoutParams.setMargins(layoutParams.getMarginStart(), 0, layoutParams.getMarginEnd(), 0);
        this.addReadingsButton.setLayoutParams(layoutParams);
        return getResources().getDimensionPixelSize(R.dimen.wp_room_for_two_bottom_buttons);
    }

    private void promptGoogleFit() {
        // Runs after a load finishes. With Google Fit info present, it lets the shared helper
        // offer syncing new rows; accepting opens the links screen with a sign-in attempt, and
        // declining does nothing.
        if (hasGoogleFitInfo()) {
            FlowsheetUtil.promptSyncNewRows(getContext(), this.googleFitSyncScheduler, this.googleFitInfo, this.rowNames, new RefreshCallback() {
                @Override
                public void onDecline() {
                }

                @Override
                public void onAccept() {
                    FlowsheetDetailFragment.this.openGoogleFitLinks(true);
                }
            });
        }
    }

    private boolean hasReachedPageLimit() {
        // Checks and increments the counter in one step, comparing the value from before the
        // increment. Trace: after a reset, calls see 0, 1, 2, 3 and 4 and pass, so five requests
        // go out; the sixth call sees 5 and stops the load.
        int i = this.loadedPageCount;
        this.loadedPageCount = i + 1;
        return i >= 5;
    }

    private String getNotShowAgainKey() {
        // The key is prefixed with what PreferenceStore builds for the current session, so the
        // stored choice is tied to that session key.
        return PreferenceStore.buildSessionKey() + "epic.mychart.android.library.trackmyhealth.FlowsheetDetailFragment#KEY_NOT_SHOW_AGAIN";
    }

    private void showIncompleteLoadDialog(Date date) {
        // Shown when loading stops at the page limit; the date is the end date of the first page
        // that was not fetched. The positive button stores the do-not-show flag, and dismissal
        // runs the sync prompt. When the flag is already set, neither the dialog nor that sync
        // prompt appears on this path.
        if (!PreferenceStore.getBoolean(getNotShowAgainKey(), false)) {
            String title = getString(R.string.wp_flowsheet_incomplete_load_title);
            String message = getString(R.string.wp_flowsheet_incomplete_load_message, new Object[]{DateUtil.formatDate(getContext(), date, DateUtil.DateFormatType.MEDIUM)});
            String positiveText = getString(R.string.wp_flowsheet_too_many_readings_ok);
            String negativeText = getString(R.string.wp_flowsheet_too_many_readings_not_prompt);
            DialogUtils.showYesNoDialog(getContext(), title, message, positiveText, negativeText, new DialogUtils.YesNoListener() {
                @Override
                public void onNegativeClick(DialogInterface dialogInterface, int i) {
                }

                @Override
                public void onPositiveClick(DialogInterface dialogInterface, int i) {
                    PreferenceStore.putBoolean(FlowsheetDetailFragment.this.getNotShowAgainKey(), true);
                }

                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    FlowsheetDetailFragment.this.promptGoogleFit();
                }
            });
        }
    }

    private boolean hasExistingReadings(FlowsheetRowWithReadings flowsheetRowWithReadings) {
        // Checks the full-history map filled by the null-range bind, not the range-filtered row.
        // This tells a row with no readings at all from one with none in the current range. For a
        // combined pair, either half having readings counts.
        if (flowsheetRowWithReadings instanceof FlowsheetTwoRowsWithReadings) {
            FlowsheetRowWithReadings fullHistoryRow = Session.getFlowsheetReadingsFullMap(this.flowsheet.getId()).get(flowsheetRowWithReadings.getKey());
            if (fullHistoryRow == null || (fullHistoryRow.getReadingCount() <= 0 && ((FlowsheetTwoRowsWithReadings) fullHistoryRow).getSecondReadingCount() <= 0)) {
                return false;
            }
            return true;
        }
        FlowsheetRowWithReadings fullHistoryRow = Session.getFlowsheetReadingsFullMap(this.flowsheet.getId()).get(flowsheetRowWithReadings.getKey());
        if (fullHistoryRow == null || fullHistoryRow.getReadingCount() <= 0) {
            return false;
        }
        return true;
    }

    private void openGoogleFitLinks(boolean trySignIn) {
        // Always passes the stored row maps. The sign-in flag is cleared before starting, so later
        // rebinds do not reopen this screen.
        Intent intent = GoogleFitLinksActivity.createIntent(getContext(), this.googleFitInfo, this.rowNames, this.rowDecimals, this.rowUnits, trySignIn);
        this.tryGoogleFitSignIn = false;
        startActivityForResult(intent, 1);
    }

    private void startLoadingReadings(Date startDate, Date endDate) {
        // Resets the page counter and starts with an empty list. Each page is inserted at the
        // front, so the list ends up with the oldest page first.
        this.loadedPageCount = 0;
        loadReadings(startDate, endDate, new LinkedList());
    }

    /**
     * Requests readings page by page, moving the end date back each time, until no more pages remain or
     * the page limit is reached.
     */
    private void loadReadings(Date startDate, Date endDate, final List<FlowsheetReading> loadedReadings) {
        // At the limit, whatever was fetched is cached and shown as if complete, and the user is
        // then told loading stopped at endDate.
        if (hasReachedPageLimit()) {
            Session.setFlowsheetReadings(this.flowsheet.getId(), new ArrayList(loadedReadings));
            showContent();
            showIncompleteLoadDialog(endDate);
            return;
        }
        FlowsheetRequests.ReadingsCallback readingsCallback = new FlowsheetRequests.ReadingsCallback() {
            @Override
            public void onSuccess(GetReadingsResponse getReadingsResponse) {
                List<FlowsheetReading> readings = getReadingsResponse.getReadings();
                Date nextEndDate = getReadingsResponse.getNextEndDate();
                // Each page covers dates before the previous one, so it goes in front of the
                // readings already held. bindReadingsToRows relies on this order when it walks the
                // list from the end.
                loadedReadings.addAll(0, readings);
                boolean hasMorePages = false;
                // Paging continues only when the response reports more readings and also supplies
                // the next end date. The start date never changes between pages.
                if (getReadingsResponse.hasMoreReadings() && nextEndDate != null) {
                    hasMorePages = true;
                }
                if (hasMorePages) {
                    FlowsheetDetailFragment.this.loadReadings(startDate, nextEndDate, loadedReadings);
                    return;
                }
                // The complete list is cached before showContent, which binds from that cache. The
                // sync prompt runs only on this normal end of paging.
                Session.setFlowsheetReadings(FlowsheetDetailFragment.this.flowsheet.getId(), new ArrayList(loadedReadings));
                FlowsheetDetailFragment.this.showContent();
                FlowsheetDetailFragment.this.promptGoogleFit();
            }

            @Override
            public void onFailure(ServiceResponse serviceResponse) {
                // Failures go to the base fragment's handler, and nothing is written to the
                // Session cache by this load.
                FlowsheetDetailFragment.this.onWebServiceTaskFailed(serviceResponse, true);
            }
        };
        FlowsheetRequests.getReadings(this.flowsheet.getId(), startDate, endDate, readingsCallback);
    }

    /**
     * Empties every row, then walks the cached readings from last to first, so rows receive their
     * newest readings first. The walk stops at the first reading dated before the range start. A
     * null range takes every reading, rebuilds the session's last-reading map and finally replaces
     * the full-history map.
     */
    private void bindReadingsToRows(DayWeekMonthYear dayWeekMonthYear) {
        for (FlowsheetRowWithReadings flowsheetRowWithReadings : this.rowsByKey.values()) {
            flowsheetRowWithReadings.clearReadings();
            if (flowsheetRowWithReadings instanceof FlowsheetTwoRowsWithReadings) {
                ((FlowsheetTwoRowsWithReadings) flowsheetRowWithReadings).clearSecondReadings();
            }
        }
        Map<String, Date> flowsheetLastReadings = Session.getFlowsheetLastReadings(this.flowsheet.getId());
        // The last-reading map is rebuilt only on the full pass. Range passes only add entries for
        // keys that are not already present.
        if (dayWeekMonthYear == null) {
            flowsheetLastReadings.clear();
        }
        boolean combinesBloodPressure = this.flowsheet.combinesBloodPressure();
        boolean combinesInsulin = this.flowsheet.combinesInsulin();
        List<FlowsheetReading> flowsheetReadings = Session.getFlowsheetReadings(this.flowsheet.getId());
        if (flowsheetReadings == null) {
            return;
        }
        for (int size = flowsheetReadings.size() - 1; size >= 0; size--) {
            FlowsheetReading flowsheetReading = flowsheetReadings.get(size);
            // A reading dated exactly at the range start is kept, because only a date strictly
            // before the start ends the walk. Example: a range starting at midnight seven days ago
            // keeps a reading taken at that midnight and stops at one a minute earlier.
            if (dayWeekMonthYear == null || !flowsheetReading.getDate().before(dayWeekMonthYear.getStartDate())) {
                // With combining on, systolic and diastolic readings go to the two halves of the
                // combined blood-pressure row, and both insulin kinds go into the single insulin
                // row. All other readings go to the row under their own key.
                if (combinesBloodPressure && flowsheetReading.isSystolic()) {
                    this.rowsByKey.get("52885287").addReading(flowsheetReading);
                } else if (combinesBloodPressure && flowsheetReading.isDiastolic()) {
                    ((FlowsheetTwoRowsWithReadings) this.rowsByKey.get("52885287")).addSecondReading(flowsheetReading);
                } else if (combinesInsulin && (flowsheetReading.isPrimaryInsulinReading() || flowsheetReading.isSecondaryInsulinReading())) {
                    this.rowsByKey.get("insulin").addReading(flowsheetReading);
                } else {
                    this.rowsByKey.get(flowsheetReading.getRowKey()).addReading(flowsheetReading);
                }
                // The walk is newest first, so the first date recorded per key is that row's
                // latest reading date. It is keyed by the reading's own row key, not the combined
                // key.
                if (!flowsheetLastReadings.containsKey(flowsheetReading.getRowKey())) {
                    flowsheetLastReadings.put(flowsheetReading.getRowKey(), flowsheetReading.getDate());
                }
            } else {
                break;
            }
        }
        if (dayWeekMonthYear == null) {
            Map<String, FlowsheetRowWithReadings> flowsheetReadingsFullMap = Session.getFlowsheetReadingsFullMap(this.flowsheet.getId());
            copyRows(this.rowsByKey, flowsheetReadingsFullMap);
        }
        // The insulin row receives the current range, which is null on the full pass.
        if (this.flowsheet.combinesInsulin()) {
            ((FlowsheetInsulinRowWithReadings) this.rowsByKey.get("insulin")).setPeriod(dayWeekMonthYear);
        }
    }

    /**
     * Rebuilds the full-history map from nothing, storing each row's copyReadings() result under
     * the same key as in rowsByKey.
     */
    private static void copyRows(Map<String, FlowsheetRowWithReadings> rows, Map<String, FlowsheetRowWithReadings> fullMap) {
        fullMap.clear();
        for (Map.Entry<String, FlowsheetRowWithReadings> entry : rows.entrySet()) {
            fullMap.put(entry.getKey(), entry.getValue().copyReadings());
        }
    }

    /**
     * Fills one cell. The full history decides the first branch (any readings ever?), then the
     * current range decides the next (any in range?). The display type picked along the way
     * decides what tapping the cell does.
     */
    private void bindRowView(View view, final FlowsheetRowWithReadings flowsheetRowWithReadings) {
        TextView nameView = (TextView) view.findViewById(R.id.wp_flowsheet_detail_name);
        View readingView = view.findViewById(R.id.wp_flowsheet_detail_reading);
        TextView lastReadingView = (TextView) view.findViewById(R.id.wp_flowsheet_detail_last_reading);
        View slashView = view.findViewById(R.id.wp_flowsheet_detail_last_slash);
        TextView secondReadingView = (TextView) view.findViewById(R.id.wp_flowsheet_detail_last_reading2);
        TextView unitView = (TextView) view.findViewById(R.id.wp_flowsheet_detail_unit);
        GraphView graphView = (GraphView) view.findViewById(R.id.wp_flowsheet_graph);
        ImageView helpIcon = (ImageView) view.findViewById(R.id.wp_flowsheet_help_text_icon);
        View lastReadingAbnormalView = view.findViewById(R.id.wp_flowsheet_detail_last_reading_abnormal);
        View abnormalView = view.findViewById(R.id.wp_flowsheet_detail_abnormal);
        nameView.setText(flowsheetRowWithReadings.getName());
        // The graph is reset and re-registered on every bind because cells are rebound on each
        // range change. The listener sends trend toggles to onTrendChanged.
        graphView.resetToDefaults();
        graphView.trendListener = this;
        FlowsheetGraphDisplayType flowsheetGraphDisplayType;
        if (hasExistingReadings(flowsheetRowWithReadings)) {
            DayWeekMonthYear dayWeekMonthYear = DayWeekMonthYear.get(FlowsheetUtil.getSavedRangePosition(this.isRightToLeft), this.isRightToLeft);
            if (flowsheetRowWithReadings.hasReadings()) {
                readingView.setVisibility(View.VISIBLE);
                // A daily-total row in the year range is drawn as a line graph. Every other case
                // uses the row's own graph type.
                if (dayWeekMonthYear != DayWeekMonthYear.YEAR || !flowsheetRowWithReadings.isDailyTotal()) {
                    graphView.setData(flowsheetRowWithReadings, dayWeekMonthYear, flowsheetRowWithReadings.getGraphType());
                } else {
                    graphView.setData(flowsheetRowWithReadings, dayWeekMonthYear, GraphView.GraphType.LINE);
                }
                bindReadingValues(flowsheetRowWithReadings, lastReadingAbnormalView, lastReadingView, slashView, secondReadingView, unitView, graphView);
                flowsheetGraphDisplayType = FlowsheetGraphDisplayType.DATA_DISPLAYED;
                setUpHelpIcon(flowsheetRowWithReadings, helpIcon, readingView, unitView);
            } else {
                clearTexts(lastReadingView, secondReadingView, unitView);
                showEmptyMessage(getString(R.string.wp_flowsheet_empty_reading), graphView, readingView, unitView, helpIcon);
                flowsheetGraphDisplayType = FlowsheetGraphDisplayType.EMPTY_NO_DATA_IN_RANGE;
            }
            // The abnormal marker follows the graph just filled, and insulin rows never show it.
            if (!graphView.hasAbnormalReadings() || (flowsheetRowWithReadings instanceof FlowsheetInsulinRowWithReadings)) {
                abnormalView.setVisibility(View.GONE);
            } else {
                abnormalView.setVisibility(View.VISIBLE);
            }
        } else {
            abnormalView.setVisibility(View.GONE);
            if (this.flowsheet.canAddReadings()) {
                showEmptyMessage(getString(R.string.wp_flowsheet_empty_reading_tap_to_add), graphView, readingView, unitView, helpIcon);
                flowsheetGraphDisplayType = FlowsheetGraphDisplayType.EMPTY_TAP_TO_ADD_READINGS;
            } else {
                showEmptyMessage(getString(R.string.wp_flowsheet_empty_reading_nontappable), graphView, readingView, unitView, helpIcon);
                flowsheetGraphDisplayType = FlowsheetGraphDisplayType.EMPTY_NO_DATA;
            }
        }
        updateContentDescription(view, flowsheetRowWithReadings, graphView.isShowingTrends());
        // Copied to a final local so the click handler keeps the display type chosen for this
        // bind.
        final FlowsheetGraphDisplayType shownDisplayType = flowsheetGraphDisplayType;
        View.OnClickListener rowClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FlowsheetDetailFragment.this.onRowClicked(flowsheetRowWithReadings, shownDisplayType);
            }
        };
        view.setOnClickListener(rowClickListener);
        // Gives the click action a specific spoken label for accessibility services.
        ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat nodeInfo) {
                super.onInitializeAccessibilityNodeInfo(view, nodeInfo);
                nodeInfo.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, view.getResources().getText(R.string.wp_trackmyhealth_acc_tap_for_details)));
            }
        });
    }

    /**
     * Builds the spoken summary from what the cell's views currently show. It must therefore run
     * after bindReadingValues or clearTexts has set their text and visibility.
     */
    private void updateContentDescription(View view, FlowsheetRowWithReadings flowsheetRowWithReadings, boolean showingTrends) {
        String description;
        TextView nameView = (TextView) view.findViewById(R.id.wp_flowsheet_detail_name);
        TextView lastReadingView = (TextView) view.findViewById(R.id.wp_flowsheet_detail_last_reading);
        TextView secondReadingView = (TextView) view.findViewById(R.id.wp_flowsheet_detail_last_reading2);
        GraphView graphView = (GraphView) view.findViewById(R.id.wp_flowsheet_graph);
        TextView unitView = (TextView) view.findViewById(R.id.wp_flowsheet_detail_unit);
        String unit = unitView.getText().toString();
        String name = nameView.getText().toString();
        int insulinWithUnit = 0;
        // No value counts as shown when both reading texts are empty or when the first one is
        // hidden, as happens in trend mode.
        if ((TextHelper.isNullOrEmpty(lastReadingView.getText().toString()) && TextHelper.isNullOrEmpty(secondReadingView.getText().toString())) || lastReadingView.getVisibility() == View.GONE) {
            // insulinWithUnit is a 0/1 flag. An insulin row with a unit, or a blood-glucose row in
            // trend mode with a unit, reads out the name and unit instead of a no-reading summary.
            if ((flowsheetRowWithReadings instanceof FlowsheetInsulinRowWithReadings) && !TextHelper.isNullOrEmpty(unit)) {
                insulinWithUnit = 1;
            }
            if ((FlowsheetDataType.toDataType(flowsheetRowWithReadings.getDataTypeValue()) == FlowsheetDataType.BLOOD_GLUCOSE && showingTrends && !TextHelper.isNullOrEmpty(unit)) || insulinWithUnit != 0) {
                description = getString(R.string.wp_flowsheet_summary_daily_or_trends_accessibility_text, new Object[]{name, unit});
            } else {
                description = getString(R.string.wp_trackmyhealth_acc_row_summary_no_reading, new Object[]{name});
            }
        } else {
            // A second value means a paired reading. Both values are read out through a shared
            // string, placed before the unit.
            if (!TextHelper.isNullOrEmpty(secondReadingView.getText().toString())) {
                description = getString(R.string.wp_trackmyhealth_acc_row_summary, new Object[]{name, getString(R.string.wp_shared_bp_accessibility_text, new Object[]{lastReadingView.getText().toString(), secondReadingView.getText().toString()}), unit});
            } else {
                description = getString(R.string.wp_trackmyhealth_acc_row_summary, new Object[]{name, lastReadingView.getText().toString(), unit});
            }
            if (graphView.hasAbnormalReadings() && !(flowsheetRowWithReadings instanceof FlowsheetInsulinRowWithReadings)) {
                description = description + "\n" + getString(R.string.wp_flowsheet_abnormal_summary_accessibility_text);
            }
        }
        view.setContentDescription(description);
    }

    /**
     * Empties the value and unit texts so that a bind with nothing in range leaves no old values
     * behind for the spoken summary.
     */
    private void clearTexts(TextView textView, TextView textView2, TextView textView3) {
        textView.setText("");
        textView2.setText("");
        textView3.setText("");
    }

    /**
     * Hides the value area, unit and help icon, and the graph shows the message in their place.
     */
    private void showEmptyMessage(String message, GraphView graphView, View readingView, TextView unitView, ImageView helpIcon) {
        readingView.setVisibility(View.GONE);
        unitView.setVisibility(View.GONE);
        helpIcon.setVisibility(View.GONE);
        graphView.showMessage(message);
    }

    private void setUpHelpIcon(FlowsheetRowWithReadings flowsheetRowWithReadings, ImageView helpIcon, View view, TextView unitView) {
        View.OnClickListener helpListener = null;
        // Help is offered only for blood-glucose rows outside the day range. The icon, the reading
        // area and the unit then all open the same message dialog; in every other case only the
        // icon is hidden.
        if (FlowsheetDataType.toDataType(flowsheetRowWithReadings.getDataTypeValue()) == FlowsheetDataType.BLOOD_GLUCOSE && DayWeekMonthYear.get(FlowsheetUtil.getSavedRangePosition(this.isRightToLeft), this.isRightToLeft) != DayWeekMonthYear.DAY) {
            helpListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUtils.showMessageDialog(FlowsheetDetailFragment.this.getContext(), flowsheetRowWithReadings.getName(), FlowsheetDetailFragment.this.getString(R.string.wp_trackmyhealth_glucose_graph_help_text));
                }
            };
        }
        if (helpListener != null) {
            helpIcon.setVisibility(View.VISIBLE);
            helpIcon.setOnClickListener(helpListener);
            view.setOnClickListener(helpListener);
            unitView.setOnClickListener(helpListener);
            return;
        }
        helpIcon.setVisibility(View.GONE);
    }

    /**
     * Sets the value texts, colours and abnormal marker from index 0 of each reading list, which
     * holds the newest reading because bindReadingsToRows adds newest first. An empty side gets a
     * DummyReading built from the placeholder string.
     */
    private void bindReadingValues(FlowsheetRowWithReadings flowsheetRowWithReadings, View abnormalMarker, TextView lastReadingView, View slashView, TextView secondReadingView, TextView unitView, GraphView graphView) {
        List<FlowsheetReading> readings;
        boolean showAbnormal;
        String placeholderText = getString(R.string.wp_flowsheet_dummy_reading);
        if (flowsheetRowWithReadings.getReadingCount() == 0) {
            readings = null;
        } else {
            readings = flowsheetRowWithReadings.getReadings();
        }
        FlowsheetReading firstReading = readings == null ? new DummyReading(placeholderText) : readings.get(0);
        boolean firstAbnormal = firstReading.isAbnormal();
        if (flowsheetRowWithReadings instanceof FlowsheetTwoRowsWithReadings) {
            FlowsheetTwoRowsWithReadings flowsheetTwoRowsWithReadings = (FlowsheetTwoRowsWithReadings) flowsheetRowWithReadings;
            List<FlowsheetReading> secondReadings = flowsheetTwoRowsWithReadings.getSecondReadingCount() == 0 ? null : flowsheetTwoRowsWithReadings.getSecondReadings();
            FlowsheetReading secondReading = secondReadings == null ? new DummyReading(placeholderText) : secondReadings.get(0);
            if (firstAbnormal || secondReading.isAbnormal()) {
                showAbnormal = true;
            } else {
                showAbnormal = false;
            }
            // A time of -1 marks a missing side. The later of the two newest readings is shown,
            // and the other slot shows the placeholder; equal times show both. Example: a first
            // reading at 09:00 and a second at 08:00 show the first value and a placeholder in the
            // second slot.
            long secondTime = -1;
            long firstTime = (firstReading instanceof DummyReading) ? -1 : firstReading.getDate().getTime();
            if (!(secondReading instanceof DummyReading)) {
                secondTime = secondReading.getDate().getTime();
            }
            if (firstTime >= secondTime) {
                lastReadingView.setText(firstReading.getDisplayValue(true, flowsheetRowWithReadings.getDecimalPlaces()));
                lastReadingView.setTextColor(FlowsheetUtil.getReadingColor(getContext(), firstReading.isAbnormal()));
            } else {
                lastReadingView.setText(R.string.wp_flowsheet_dummy_reading);
                lastReadingView.setTextColor(FlowsheetUtil.getBlackColor(getContext()));
            }
            if (firstTime <= secondTime) {
                secondReadingView.setText(secondReading.getDisplayValue(true, flowsheetTwoRowsWithReadings.getSecondDecimalPlaces()));
                secondReadingView.setTextColor(FlowsheetUtil.getReadingColor(getContext(), secondReading.isAbnormal()));
            } else {
                secondReadingView.setText(R.string.wp_flowsheet_dummy_reading);
                secondReadingView.setTextColor(FlowsheetUtil.getBlackColor(getContext()));
            }
            lastReadingView.setVisibility(View.VISIBLE);
            slashView.setVisibility(View.VISIBLE);
            secondReadingView.setVisibility(View.VISIBLE);
        } else {
            // A single row shows one value only when its graph is not in trend mode and the row is
            // not insulin. Otherwise the value text is hidden and no abnormal marker shows.
            boolean showSingleValue = !graphView.isShowingTrends() && !(flowsheetRowWithReadings instanceof FlowsheetInsulinRowWithReadings);
            if (showSingleValue) {
                lastReadingView.setText(getSummaryValue(flowsheetRowWithReadings));
                lastReadingView.setTextColor(FlowsheetUtil.getReadingColor(getContext(), firstReading.isAbnormal()));
                lastReadingView.setVisibility(View.VISIBLE);
                showAbnormal = firstAbnormal;
            } else {
                lastReadingView.setVisibility(View.GONE);
                showAbnormal = false;
            }
            slashView.setVisibility(View.GONE);
            secondReadingView.setVisibility(View.GONE);
        }
        String unit = flowsheetRowWithReadings.getUnit();
        // When a pair has no unit on its first row, it falls back to the second row's unit.
        if (TextHelper.isNullOrEmpty(unit) && (flowsheetRowWithReadings instanceof FlowsheetTwoRowsWithReadings)) {
            unit = ((FlowsheetTwoRowsWithReadings) flowsheetRowWithReadings).getSecondUnit();
        }
        if (!TextHelper.isNullOrEmpty(unit)) {
            unitView.setText(unit);
            unitView.setVisibility(View.VISIBLE);
        } else {
            unitView.setVisibility(View.GONE);
        }
        if (showAbnormal) {
            abnormalMarker.setVisibility(View.VISIBLE);
        } else {
            abnormalMarker.setVisibility(View.GONE);
        }
    }

    /**
     * For daily-total rows, sums the values of the most recent day; otherwise formats the latest reading.
     */
    private String getSummaryValue(FlowsheetRowWithReadings flowsheetRowWithReadings) {
        if (!flowsheetRowWithReadings.isDailyTotal()) {
            // For rows that are not daily totals, this needs at least one reading. bindRowView
            // only reaches it when the row has readings in range.
            return flowsheetRowWithReadings.getReadings().get(0).getDisplayValue(true, flowsheetRowWithReadings.getDecimalPlaces());
        }
        double total = 0.0d;
        Date dayDate = null;
        for (FlowsheetReading flowsheetReading : flowsheetRowWithReadings.getReadings()) {
            Date readingDate = flowsheetReading.getDate();
            // Readings are newest first, so values are added while each shares a day with the one
            // before, and the method returns at the first older day. Example: 3 and 2 on the
            // latest day, then 5 the day before, gives 5, formatted with the row's decimal places.
            if (dayDate == null || DateUtil.isSameDay(dayDate, readingDate)) {
                total += flowsheetReading.getNumericValue();
                dayDate = readingDate;
            } else {
                return ViewTextUtil.formatNumber(total, flowsheetRowWithReadings.getDecimalPlaces());
            }
        }
        return ViewTextUtil.formatNumber(total, flowsheetRowWithReadings.getDecimalPlaces());
    }

    private void onRowClicked(FlowsheetRowWithReadings flowsheetRowWithReadings, FlowsheetGraphDisplayType flowsheetGraphDisplayType) {
        // Cells with data, or with data only outside the range, open the row detail for that key
        // with code 12345, handled like an add-readings result. An empty cell that allows adding
        // starts the add flow, and an empty read-only cell does nothing.
        switch (flowsheetGraphDisplayType) {
            case DATA_DISPLAYED:
            case EMPTY_NO_DATA_IN_RANGE:
                startActivityForResult(FlowsheetRowDetailActivity.createIntent(getContext(), this.flowsheet, flowsheetRowWithReadings.getKey()), 12345);
                break;
            case EMPTY_TAP_TO_ADD_READINGS:
                launchAddReadings();
                break;
            default:
                break;
        }
    }

    @Override
    public void onTrendChanged(boolean showingTrends, String key) {
        View view = this.cellViewsByKey.get(key);
        FlowsheetRowWithReadings flowsheetRowWithReadings = this.rowsByKey.get(key);
        if (view != null && flowsheetRowWithReadings != null) {
            bindReadingValues(flowsheetRowWithReadings, view.findViewById(R.id.wp_flowsheet_detail_last_reading_abnormal), (TextView) view.findViewById(R.id.wp_flowsheet_detail_last_reading), view.findViewById(R.id.wp_flowsheet_detail_last_slash), (TextView) view.findViewById(R.id.wp_flowsheet_detail_last_reading2), (TextView) view.findViewById(R.id.wp_flowsheet_detail_unit), (GraphView) view.findViewById(R.id.wp_flowsheet_graph));
            updateContentDescription(view, flowsheetRowWithReadings, showingTrends);
        }
    }
}
