/*
 * Shows the detail screen for one flowsheet by hosting a FlowsheetDetailFragment in a single frame
 * container. makeIntent packs the flowsheet as an extra, onCreate unpacks it, and prepareViews
 * then uses it for the title and to build the fragment, so onCreate must run first. Period and
 * date-picker callbacks are passed to the fragment only while it is added, and the fragment is
 * removed when the activity finishes. Most of the TitledMyChartActivity hooks are left empty or
 * return fixed values, so the fragment does its own loading and state handling.
 */
package epic.mychart.android.library.trackmyhealth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.appbar.AppBarLayout;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.customobjects.DayWeekMonthYear;
import epic.mychart.android.library.fragments.DatePickerFragment;
import epic.mychart.android.library.fragments.DayWeekMonthYearFragment;
import epic.mychart.android.library.utilities.LocaleUtil;

import java.util.Calendar;

/**
 * The activity that shows FlowsheetDetailFragment.
 */
public class FlowsheetDetailActivity extends TitledMyChartActivity implements DayWeekMonthYearFragment.Listener, DatePickerFragment.DateSetListener
{
    /**
     * Creates the intent.
     */
    static Intent makeIntent(Context context, Flowsheet flowsheet)
    {
        Intent intent = new Intent(context, FlowsheetDetailActivity.class);
        // The extra key must match the key read in onCreate exactly, or the activity gets no
        // flowsheet.
        intent.putExtra("epic.mychart.android.library.trackmyhealth.FlowsheetDetailActivity#MakeIntent", flowsheet);
        return intent;
    }

    private Flowsheet flowsheet;
    private FlowsheetDetailFragment fragment;
    private FrameLayout container;

    //region Initialization Handling
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // getParcelableExtra returns null when the key is missing, and prepareViews would then
        // fail on flowsheet.getName().
        flowsheet = getIntent().getParcelableExtra("epic.mychart.android.library.trackmyhealth.FlowsheetDetailActivity#MakeIntent");
    }

    @Override
    protected void prepareViews()
    {
        container = (FrameLayout)findViewById(R.id.wp_general_fragment_container);

        setTitle(flowsheet.getName());
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After a recreation the FragmentManager has already restored the fragment into the
        // container, so it is reused here rather than built again.
        fragment = (FlowsheetDetailFragment)fragmentManager.findFragmentById(R.id.wp_general_fragment_container);

        if (fragment == null)
        {
            fragment = FlowsheetDetailFragment.newInstance(flowsheet, null, null, null, null, false);
        }
        // This check stops a reused fragment from being added a second time.
        if (!fragment.isAdded())
        {
            fragmentManager.beginTransaction().add(R.id.wp_general_fragment_container, fragment).commit();
        }
    }
    //endregion

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
    {
        super.onOffsetChanged(appBarLayout, verticalOffset);

        if (container != null && appBarLayout != null)
        {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)container.getLayoutParams();
            // The bottom margin follows the app bar: verticalOffset is 0 when fully expanded and
            // grows negative as the bar collapses. For example, a 200 px bar with an offset of -50
            // gives a margin of 150 px, which shrinks to 0 when the bar is fully collapsed.
            params.setMargins(0, 0, 0, appBarLayout.getMeasuredHeight() + verticalOffset);
            container.requestLayout();
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // The fragment is removed only when the activity is really finishing, not on an ordinary
        // pause or a configuration change.
        if (isFinishing() && fragment != null)
        {
            //Remove the fragment once the activity is finishing
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().remove(fragment).commit();
        }
    }

    //region TitledMyChartActivity Overrides
    @Override
    protected boolean needsRefresh()
    {
        // These overrides do no refreshing, state saving or retained-state matching, because the
        // fragment owns the data.
        return false;
    }

    @Override
    protected int getContentLayoutId()
    {
        return R.layout.wp_general_fragment_container;
    }

    @Override
    protected void loadContent()
    {
    }

    @Override
    public void onDialogDismissed()
    {
        if (fragment != null && fragment.isAdded())
        {
            // Orientation is restored only through an added fragment, since a detached one cannot
            // act on it.
            fragment.restoreOrientation();
        }
    }

    @Override
    protected void showEmptyState()
    {
    }

    @Override
    protected boolean hasContent()
    {
        return false;
    }

    @Override
    protected Object getRetainedState()
    {
        return null;
    }

    @Override
    protected void applyState(Bundle savedInstanceState)
    {
    }

    @Override
    protected void saveState(Bundle outState)
    {
    }

    @Override
    protected boolean matchesRetainedState(Object retainedState)
    {
        return false;
    }
    //endregion

    //region DatePickerFragment Callback

    /**
     * Called when a day, week, month or year period has been selected.
     * @param type The period that was selected
     */
    @Override
    public void showPeriod(DayWeekMonthYear type)
    {
        if (fragment != null && fragment.isAdded())
        {
            fragment.onDateSelected(type);
        }
    }

    /**
     * Defined in DatePickerFragment.DateSetListener
     * Called by DatePickerFragment when a date has been selected by the user
     * @param fragment  Which datepicker invoked this callback
     * @param year  The selected year
     * @param month The selected month
     * @param day   The selected day
     */
    @Override
    public boolean onDateSet(DatePickerFragment fragment, int year, int month, int day)
    {
        // A month of 0 is valid because Calendar months start at 0 (0 is January), but a year or
        // day of 0 or below is rejected.
        boolean isValidDate = year > 0 && month >= 0 && day > 0;
        boolean isFragmentAdded = this.fragment != null && this.fragment.isAdded();
        if (isValidDate && isFragmentAdded)
        {
            Calendar calendar = Calendar.getInstance(LocaleUtil.getActiveLocale());
            //Months are 0-indexed
            calendar.set(year, month, day);
            this.fragment.requestReadingsForDate(calendar.getTime());
        }

        // Orientation is restored whenever the fragment is added, even if the date was rejected.
        if (isFragmentAdded)
        {
            this.fragment.restoreOrientation();
        }

        // The callback always returns true, whether or not a date was applied.
        return true;
    }
    //endregion
}
