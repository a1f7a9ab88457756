/*
 * Shows the detail screen for one Track My Health flowsheet row by hosting a
 * FlowsheetRowDetailFragment and driving it from the toolbar and dialogs. createIntent packs the
 * flowsheet and row id into extras, onCreate reads them back and looks the row up in the session's
 * readings map, and prepareViews builds the title and attaches the fragment. The custom action bar
 * holds four period buttons for day, week, month or year, shown only in landscape on a phone for a
 * linkable row; a choice is saved through FlowsheetUtil and forwarded to the fragment. Date picker
 * and dialog callbacks reach the fragment only while it is added, and the fragment container's
 * bottom margin follows the app bar height.
 */
package epic.mychart.android.library.trackmyhealth;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.LocaleUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.google.android.material.appbar.AppBarLayout;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.customobjects.DayWeekMonthYear;
import epic.mychart.android.library.fragments.DatePickerFragment;
import epic.mychart.android.library.fragments.DayWeekMonthYearFragment;
import epic.mychart.android.library.utilities.DeviceUtil;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.StatusBarUtil;
import epic.mychart.android.library.utilities.UiUtil2;
import epic.mychart.android.library.utilities.ViewTextUtil;

import java.util.Calendar;

/**
 * An activity for displaying Track My Health flowsheet detail.
 */
public class FlowsheetRowDetailActivity extends TitledMyChartActivity
        implements DayWeekMonthYearFragment.Listener, DatePickerFragment.DateSetListener {
    private FrameLayout fragmentContainer;
    private FlowsheetRowDetailFragment fragment;
    private String rowId;
    /**
     * Row resolved in onCreate from the session map; its name, unit, exact class and linkable flag
     * drive the title and whether the period buttons are shown.
     */
    private FlowsheetRowWithReadings row;
    private Flowsheet flowsheet;

    private boolean isLandscape;
    /**
     * Extra keys shared by createIntent and onCreate; both sides must use these same constants for
     * the flowsheet and row id to arrive.
     */
    private static final String EXTRA_FLOWSHEET = "epic.mychart.android.library.trackmyhealth.FlowsheetRowDetailActivity#EXTRA_FLOWSHEET";
    private static final String EXTRA_FLOWSHEET_ROW_ID = "epic.mychart.android.library.trackmyhealth.FlowsheetRowDetailActivity#EXTRA_FLOWSHEET_ROW_ID";
    private LinearLayout actionBarContainer;
    /**
     * Indexed by on-screen slot, not by label: under right-to-left the label order is reversed
     * when the array is filled in setUpToolbar.
     */
    private Button[] periodButtons = new Button[4];// always 4 buttons
    private boolean rightToLeft;

    // region Activity Lifecycle
    @Override
    protected void loadContent() {
    }

    @Override
    protected void showEmptyState() {
    }

    @Override
    protected boolean needsRefresh() {
        return false;
    }

    @Override
    protected boolean hasContent() {
        return false;
    }

    /**
     * This layout supplies the wp_general_fragment_container view that prepareViews looks up and
     * that the detail fragment is added into.
     */
    @Override
    protected int getContentLayoutId() {
        return R.layout.wp_general_fragment_container;
    }

    @Override
    protected Object getRetainedState() {
        return null;
    }

    @Override
    protected boolean matchesRetainedState(Object state) {
        return false;
    }

    @Override
    protected void prepareViews() {
        // Offset the container by the app bar height once the app bar is available.
        fragmentContainer = (FrameLayout)findViewById(R.id.wp_general_fragment_container);
        // Runs before each draw until appBarLayout is set; on the first pass where it exists it
        // sets the bottom margin to the app bar's measured height and removes itself, so this
        // happens once and onOffsetChanged handles later changes.
        fragmentContainer.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        if (appBarLayout == null) {
                            // Return true so that it can continue drawing
                            return true;
                        }
                        getFragmentContainer(FlowsheetRowDetailActivity.this).getViewTreeObserver().removeOnPreDrawListener(this);
                        ((ViewGroup.MarginLayoutParams)getFragmentContainer(FlowsheetRowDetailActivity.this).getLayoutParams()).setMargins(0,
                                0, 0, appBarLayout.getMeasuredHeight());
                        getFragmentContainer(FlowsheetRowDetailActivity.this).requestLayout();
                        return true;
                    }
                });

        // Insulin rows are matched by exact class, so a subclass of
        // FlowsheetInsulinRowWithReadings falls to the unit branch; insulin rows show the generic
        // units string, while other rows add their own unit only when it is not blank.
        String title = row.getName();
        String unit = row.getUnit();
        if(row.getClass() == FlowsheetInsulinRowWithReadings.class) {
            title = getString(R.string.wp_flowsheet_row_detail_title_with_unit, title, getString(R.string.wp_trackmyhealth_units));
        }
        else if (!StringUtils.isNullOrWhiteSpace(unit)){
            title = getString(R.string.wp_flowsheet_row_detail_title_with_unit, title, unit);
        }
        setTitle(title);

        // After recreation the FragmentManager may already hold the fragment in the container, so
        // it is reused; a new one is made only when none is found, and it is added only if not yet
        // attached, so the container never gets a second copy.
        FragmentManager fm = getSupportFragmentManager();
        fragment = (FlowsheetRowDetailFragment)fm.findFragmentById(R.id.wp_general_fragment_container);
        if (fragment == null) {
            fragment = FlowsheetRowDetailFragment.newInstance(flowsheet, rowId);
        }
        if (!fragment.isAdded()) {
            fm.beginTransaction()
                    .add(R.id.wp_general_fragment_container, fragment)
                    .commit();
        }
        // Depends on actionBarContainer, which setUpToolbar fills; while it is null this call does
        // nothing.
        updateActionBarVisibility();
    }

    @Override
    protected void saveState(Bundle outState) {
        // nothing needed here
    }

    @Override
    protected void applyState(Bundle state) {
        // nothing needed here
    }
    // endregion

    // region Toolbar
    @Override
    protected void setUpToolbar() {
        // Without a custom action bar there is nowhere to put the period buttons, so
        // actionBarContainer stays null and later visibility updates are skipped.
        if (actionBar == null || !hasCustomActionBar()) {
            return;
        }

        actionBar.setBackgroundDrawable(StatusBarUtil.getActionBarBackground(this));
        View actionbar = actionBar.getCustomView();
        actionBarContainer = (LinearLayout)actionbar.findViewById(R.id.wp_actionbar_right_container);
        final int[] labels = getPeriodLabels();

        // inflate buttons
        for (int i = 0; i < periodButtons.length; i++) {
            Button button = createPeriodButton(labels[i]);
            // With four labels and right-to-left on, the Day label (i = 0) goes to slot 3 and Year
            // (i = 3) to slot 0, while the views are still added to the container in label order.
            int position = rightToLeft ? labels.length - (i + 1) : i;// flip position if right-to-left
            periodButtons[position] = button;
            actionBarContainer.addView(button);
        }

        // set click listeners after all buttons are placed
        for (int i = 0; i < periodButtons.length; i++) {
            // The slot index is passed with the direction flag to DayWeekMonthYear.get, which
            // turns it into a period; each slot holds its final button only after the first loop,
            // since under right-to-left slots fill from the end.
            final int periodIndex = i;
            periodButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPeriod(DayWeekMonthYear.get(periodIndex, isRightToLeft(FlowsheetRowDetailActivity.this)));
                }
            });
        }

        // Restores the previously saved period position so the highlighted button matches the last
        // choice when the screen opens.
        highlightButton(FlowsheetUtil.getSavedRangePosition(rightToLeft));
    }

    private Button createPeriodButton(int labelId) {
        Button button = (Button)getLayoutInflater().inflate(R.layout.wp_day_week_month_year_button, actionBarContainer, false);
        button.setText(labelId);
        return button;
    }

    /**
     * Shows the button as selected/highlighted.
     */
    private void highlightButton(int position) {
        periodButtons[position].setTextColor(
                ContextProvider.getThemeForCurrentOrganization().getBrandedColor(this, IPETheme.BrandedColor.BAR_TINT_COLOR));
        periodButtons[position].setBackgroundResource(R.color.wp_White);
    }

    /**
     * Shows the button as unselected.
     */
    private void unhighlightButton(int position) {
        periodButtons[position].setTextColor(UiUtil2.getResourceColor(this.getResources(), R.color.wp_White));
        periodButtons[position].setBackgroundResource(R.drawable.wp_day_week_month_year_background);
    }

    /**
     * Saves only the chosen position and highlights it; every other slot is reset to the
     * unselected look, so exactly one button stands out.
     */
    private void selectPeriod(int position) {
        for (int i = 0; i < periodButtons.length; i++) {
            if (position == i) {
                FlowsheetUtil.saveRangePosition(i);
                highlightButton(i);
            } else {
                unhighlightButton(i);
            }
        }
    }

    /** @return true if the current layout direction is RTL (right-to-left). */
    static boolean isRightToLeft(FlowsheetRowDetailActivity activity) {
        return activity.rightToLeft;
    }

    /** @return the fragment container of the given activity. */
    static FrameLayout getFragmentContainer(FlowsheetRowDetailActivity activity){
        return activity.fragmentContainer;
    }

    private int[] getPeriodLabels() {
        return new int[]{
                R.string.wp_day_week_month_year_tab_day_lite,
                R.string.wp_day_week_month_year_tab_week_lite,
                R.string.wp_day_week_month_year_tab_month_lite,
                R.string.wp_day_week_month_year_tab_year_lite
        };
    }

    /**
     * Updates the visibility of the action bar container. It is only visible in landscape mode
     * on a phone and when the row shown is linkable.
     */
    private void updateActionBarVisibility() {
        // actionBarContainer is only created by setUpToolbar when there is a custom action bar;
        // row must already be resolved in onCreate.
        if (actionBarContainer == null) {
            return;
        }
        // All three conditions must hold; for example, a linkable row on a tablet in landscape
        // still hides the buttons.
        if (isLandscape && DeviceUtil.isPhone(this) && row.isLinkable()) {
            actionBarContainer.setVisibility(View.VISIBLE);
        } else {
            actionBarContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation is recomputed from the new configuration so the period buttons follow the
        // current orientation.
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        updateActionBarVisibility();
    }
    // endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        flowsheet = getIntent().getParcelableExtra(EXTRA_FLOWSHEET);
        rowId = getIntent().getStringExtra(EXTRA_FLOWSHEET_ROW_ID);
        // The row is found in two steps: the session map for this flowsheet's id, then the entry
        // under the row id from the intent.
        row = Session.getFlowsheetReadingsFullMap(flowsheet.getId()).get(rowId);
        rightToLeft = LocaleUtil.isRightToLeft(getBaseContext());
    }

    // region Package-level Methods
    static Intent createIntent(Context context, Flowsheet flowsheet, String flowsheetRowId) {
        // onCreate reads these back under the same keys; the Flowsheet travels as a Parcelable.
        Intent intent = new Intent(context, FlowsheetRowDetailActivity.class);
        intent.putExtra(EXTRA_FLOWSHEET, flowsheet);
        intent.putExtra(EXTRA_FLOWSHEET_ROW_ID, flowsheetRowId);
        return intent;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Remove fragment only if we're actually ending the activity.
        if (isFinishing() && fragment != null) {
            // When the activity is only paused or recreated the fragment is kept, so prepareViews
            // can find and reuse it.
            getSupportFragmentManager().beginTransaction()
                    .remove(fragment)
                    .commit();
        }
    }

    @Override
    public void onDialogDismissed() {
        // Lets the fragment reset its locale after a dialog closes; skipped when the fragment is
        // detached.
        if (fragment != null && fragment.isAdded()) {
            fragment.restoreLocale();
        }
    }

    @Override
    public void showPeriod(DayWeekMonthYear periodType) {
        if (fragment != null && fragment.isAdded()) {
            fragment.setDayWeekMonthYear(periodType);
        }
        // The buttons are updated even when the fragment is not attached; getPosition maps the
        // period back to a slot using the same direction flag as setUpToolbar.
        selectPeriod(periodType.getPosition(rightToLeft));
    }

    @Override
    public boolean onDateSet(DatePickerFragment datePicker, int year, int month, int day) {
        boolean fragmentOpen = fragment != null && fragment.isAdded();
        // Calendar months are zero-based, so month 0 is accepted; a year of 0 or less, or any
        // negative field, skips the date update, but the locale is still restored below.
        if (year > 0 && month >= 0 && day >= 0 && fragmentOpen) {
            Calendar cal = Calendar.getInstance(epic.mychart.android.library.utilities.LocaleUtil.getActiveLocale());
            // Only year, month and day are set; the time fields keep the values from the moment
            // Calendar.getInstance was called.
            cal.set(year, month, day);
            fragment.onDateSelected(cal.getTime());
        }
        if (fragmentOpen) {
            fragment.restoreLocale();
        }

        // Always reports the date as handled, whether or not it was applied.
        return true;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        super.onOffsetChanged(appBarLayout, verticalOffset);
        if (fragmentContainer == null || appBarLayout == null) {
            return;
        }
        ViewGroup.MarginLayoutParams mLayoutParams = (ViewGroup.MarginLayoutParams)fragmentContainer.getLayoutParams();
        // verticalOffset is 0 with the app bar fully expanded and negative as it scrolls away;
        // e.g. a 168 px bar with an offset of -56 gives a bottom margin of 112 px.
        mLayoutParams.setMargins(0, 0, 0, appBarLayout.getMeasuredHeight() + verticalOffset);
        fragmentContainer.requestLayout();
    }
    // endregion
}
