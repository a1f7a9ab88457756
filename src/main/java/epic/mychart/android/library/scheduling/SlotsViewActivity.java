package epic.mychart.android.library.scheduling;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.google.android.material.snackbar.Snackbar;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.custominterfaces.OnRecyclerItemListener;
import epic.mychart.android.library.custominterfaces.SlotsCallback;
import epic.mychart.android.library.customobjects.RecyclerItemTouchListener;
import epic.mychart.android.library.sharedmodel.Provider;
import epic.mychart.android.library.utilities.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

/**
 * A class for viewing available appointment slots.
 */
public class SlotsViewActivity extends TitledMyChartActivity
{
    private static final String positionKey = null;
    private RecyclerView dateRecycler;
    private SlotDateAdapter dateAdapter;
    private View slotList;
    private View emptyView;
    private View loadingView;
    private TextView previousMonthButton;
    private TextView nextMonthButton;
    private SlotListAdapter slotsAdapter;

    // While set, dates without availability are skipped and the date list scrolls to the first date with slots.
    private boolean pendingScroll = false;

    // Track the slot counts for loading.
    private int loadCount = 0;
    /**
     * Counts the dates with slots loaded since the last selection; loadContent stops prefetching
     * once it reaches 7.
     */
    private int scrollCount = 0;

    // Remember the index of which date is currently selected.
    private int selectedIndex = 0;

    /**
     * A value of -1 means there is no position to restore. setupDateList uses it once and then
     * resets it to -1.
     */
    private int restoredPosition = -1;
    private LinearLayoutManager dateLayoutManager;
    private boolean scrollEnabled = true;
    /**
     * Set in onCreate when the requested range is longer than 180 days. Only then can the
     * end-of-list snackbar appear.
     */
    private boolean rangeExceeded = false;

    private SlotLoader slotLoader;
    private HashMap<String, ArrayList<String>> providerIds;
    private Date startDate;
    private long dayCount;
    private long reasonIndex;
    private Provider provider;
    private ScheduleStartActivity.Origin origin;
    private final ArrayList<SlotDate> dates = new ArrayList<>();
    private final ArrayList<Slot> slots = new ArrayList<>();

    /**
     * Create an Intent to launch the SlotViewActivity
     *
     * @param context The context to use
     * @param providerIds The provider IDs for the appt
     * @param startDate the start date for the appt
     * @param endDate the end date for the appt
     * @param reasonIndex the index of the visit type for this appt
     *
     * @return the Intent to launch SlotViewActivity
     */
    public static Intent createIntent(Context context, HashMap<String, ArrayList<String>> providerIds,
                                      Date startDate, Date endDate, long reasonIndex,
                                      Provider provider, ScheduleStartActivity.Origin origin)
    {
        // These extra keys must match the ones read back in onCreate.
        Intent viewIntent = new Intent(context, SlotsViewActivity.class);
        viewIntent.putExtra("epic.mychart.android.library.scheduling.SlotsViewActivity.intent_extra_provider_ids", providerIds);
        viewIntent.putExtra("epic.mychart.android.library.scheduling.SlotsViewActivity.intent_extra_start_date", startDate);
        viewIntent.putExtra("epic.mychart.android.library.scheduling.SlotsViewActivity.intent_extra_end_date", endDate);
        viewIntent.putExtra("epic.mychart.android.library.scheduling.SlotsViewActivity.intent_extra_reason_index", reasonIndex);
        viewIntent.putExtra("epic.mychart.android.library.scheduling.SlotsViewActivity.intent_extra_provider", provider);
        viewIntent.putExtra("epic.mychart.android.library.scheduling.SlotsViewActivity.EXTRA_ORIGIN", origin);
        return viewIntent;
    }

    // Set up the UI pieces that handle the slot dates selection and setup the selection behavior.
    private void setupDateList()
    {
        // Create the date ArrayList, if needed (i.e., if the data was unable to be retained.
        if(dates.isEmpty())
        {
            SlotDate date;
            // dayCount is capped at 180 in onCreate. For example, a start of the 1st with dayCount
            // 3 gives the 1st, 2nd and 3rd.
            for (int i = 0; i < dayCount; i++)
            {
                date = new SlotDate(DateUtil.addDays(startDate, i));
                dates.add(date);
            }
        }

        // Set up the snackbar for the forward scroll limit before we swap that reference out. This is where
        // we specify the anchor of the snackbar.
        final Snackbar snackbar = Snackbar.make(slotList, R.string.wp_more_scheduling_dates, Snackbar.LENGTH_SHORT);

        // Initialize the recyclerview and date adapter.
        dateRecycler = findViewById(R.id.SlotsView_dateRecycle);
        dateRecycler.setHasFixedSize(true);

        // Ensure we are setting up the recyclerview with the horizontal layout manager.
        dateLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        dateRecycler.setLayoutManager(dateLayoutManager);

        // Set up the date adapter.
        dateAdapter = new SlotDateAdapter(this, dates);
        dateRecycler.setAdapter(dateAdapter);

        // Add a scroll listener to have the snackbar display once the user scrolls to the end of the recycler.
        dateRecycler.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
                // A drag by the user makes the current scroll count as user-started.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
                    scrollEnabled = true;
                // Show the snackbar only when the range was cut short, the scroll was not started
                // by code, and the list has come to rest at its right end.
                if(rangeExceeded && scrollEnabled && newState == RecyclerView.SCROLL_STATE_IDLE
                        && !dateRecycler.canScrollHorizontally(1))
                    snackbar.show();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateMonthHeader(dateLayoutManager.findFirstVisibleItemPosition(), dateLayoutManager.findLastVisibleItemPosition());
            }
        });

        // Add a click listener for when the date is selected so we can mark the date as checked.
        dateRecycler.addOnItemTouchListener(new RecyclerItemTouchListener(this, dateRecycler,
                new OnRecyclerItemListener()
                {
                    /**
                     * Handles how a date is selected
                     *
                     * @param view not used
                     * @param position The position of the date in the recycler
                     */
                    @Override
                    public void onItemClick(View view, int position)
                    {
                        // A tap stops the automatic skip past empty dates. Scrolling is turned off
                        // during the selection so it cannot show the snackbar.
                        pendingScroll = false;
                        scrollEnabled = false;
                        selectDate(position, false);
                        scrollEnabled = true;
                    }
                    @Override
                    public void onItemLongClick(View view, int position) { /* required by this interface but not used */ }
                    @Override
                    public void onItemDoubleTap(View view, int position) { /* required by this interface but not used */ }
                }
        ));

        // If we have a restored position, scroll the date list back to it.
        if (restoredPosition >= 0) {
            int position = restoredPosition;
            restoredPosition = -1;
            // An offset of 0 puts the restored date at the left edge of the list.
            dateLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    /**
     * Set up the list of slots for the selected date.
     */
    private void setupSlotList() {

        // Create a ListAdapter that will contain all of the information classes
        slotsAdapter = new SlotListAdapter(this, slots);

        // Tell the list view which view to display when the list is empty
        ListView listview = (ListView) slotList;
        listview.setAdapter(slotsAdapter);
        // The list stays hidden until the first load finishes. After that, the empty view appears
        // whenever the adapter has no slots.
        listview.setVisibility(View.GONE);
        listview.setEmptyView(emptyView);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
            {
                slotsAdapter.setSelectedPosition(position);
                Slot slot = slotsAdapter.getItem(position);

                Intent i = SlotReviewActivity.createIntent(SlotsViewActivity.this, slot, reasonIndex, providerIds,
                        origin);
                // The result of the review screen goes to whoever started this activity, not to
                // this one.
                i.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startActivity(i);
            }
        });

        // Enable nested gestures so the slot list can scroll.
        slotList.setNestedScrollingEnabled(true);
        slotList.startNestedScroll(View.SCROLL_AXIS_NONE);
    }

    /**
     * Shows the slots of the loaded date and continues loading the following dates.
     */
    @Override
    protected void loadContent()
    {
        SlotDate date = slotLoader.getSlotDate();
        // Only the first load after a selection (loadCount 0) fills the slot list. Later loads
        // only prefetch the following dates.
        if(loadCount == 0)
        {
            // Update the slot list to show the loaded slots.
            slots.clear();
            slots.addAll(date.getSlots());
            slotsAdapter.notifyDataSetChanged();
        }

        loadCount++;

        // When the first date with slots is found, scroll the date list to the selected date.
        if (!date.getSlots().isEmpty())
        {
            // Scroll once, and only for the first date with slots found while skipping empty
            // dates.
            if (pendingScroll && scrollCount == 0)
                dateRecycler.smoothScrollToPosition(selectedIndex);
            scrollCount++;
        }

        // If a date has no availability, iterate to the next date in the list. If no dates in the list have
        // availability, then display an empty message.
        if(date.getStatus() == SlotDate.SlotStatus.Unavailable && pendingScroll)
            selectDate(selectedIndex + 1, false);
        else
        {
            pendingScroll = false;
            slotList.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);

            // Keep loading the following dates until enough of them have slots or the load limit is reached.
            if(scrollCount < 7 && loadCount < 21)
                loadSlotsForDate(selectedIndex + loadCount, null);
        }

        dateAdapter.notifyDataSetChanged();
    }

    /**
     * Reloads the selected date.
     */
    @Override
    protected void showEmptyState()
    {
        // Make a call to reload the selected content. This will initiate the load via the SlotLoader.
        selectDate(selectedIndex, true);
    }

    /**
     * @return Whether we need to refresh or not
     */
    @Override
    protected boolean needsRefresh()
    {
        // Always false.
        return false;
    }

    /**
     * @return Whether we have content for display or not
     */
    @Override
    protected boolean hasContent()
    {
        // Always false.
        return false;
    }

    /**
     * @return The object to be retained, the list of dates
     */
    @Override
    protected Object getRetainedState()
    {
        // The retained dates keep their load status, so dates already loaded are not requested
        // again after recreation.
        return dates;
    }

    /**
     * Prepares the views for data loading.
     */
    @Override
    protected void prepareViews()
    {
        setTitle(R.string.wp_slotsview_title);

        // Set up the views for the dates and the slot lists.
        loadingView = findViewById(R.id.SlotsView_Loading);
        loadingView.setVisibility(View.VISIBLE);
        slotList = findViewById(R.id.SlotsView_SlotList);
        emptyView = findViewById(R.id.SlotsView_Empty);

        // Colorify the month scroll chevrons.
        previousMonthButton = findViewById(R.id.SlotsView_PreviousMonth);
        UiUtil.colorifyDrawable(this, previousMonthButton.getCompoundDrawablesRelative()[0]);
        nextMonthButton = findViewById(R.id.SlotsView_NextMonth);
        UiUtil.colorifyDrawable(this, nextMonthButton.getCompoundDrawablesRelative()[2]);

        // Apply the branded color theme to the page.
        IPETheme brandedColors = ContextProvider.getThemeForCurrentOrganization();

        if( brandedColors != null)
        {
            View slotsViewContainer = findViewById(R.id.SlotsView_Container);
            slotsViewContainer.setBackgroundColor(
                    brandedColors.getBrandedColor(this, IPETheme.BrandedColor.BACKGROUND_COLOR));
        }

        setupDateList();
        setupSlotList();
    }

    /**
     * Restores the specified state.
     *
     * @param state The state to restore
     */
    @Override
    protected void applyState(Bundle state) {
        // Restores the selected index saved by saveState.
        selectedIndex = state.getInt("bundle.selected_date");
        restoredPosition = state.getInt(positionKey);
    }

    /**
     * @return The layout that this activity should use for content.
     */
    @Override
    protected int getContentLayoutId()
    {
        return R.layout.wp_sch_slots_view;
    }

    /**
     * Scrolls forward to the next month, if possible. This does nothing when the last month is already in view.
     * @param view Not used
     */
    public void nextMonth(View view)
    {
        scrollEnabled = false;
        Calendar endDateCal = Calendar.getInstance();
        // Needs at least one date. Months are compared by calendar month only, without the year.
        endDateCal.setTime(dates.get(dates.size() - 1).getDate());
        int endMonth = endDateCal.get(Calendar.MONTH);
        // A position of -1 (no date fully visible) falls back to the first date.
        endDateCal.setTime((dateLayoutManager.findFirstCompletelyVisibleItemPosition() >= 0 ?
                dates.get(dateLayoutManager.findFirstCompletelyVisibleItemPosition()) : dates.get(0)).getDate());
        // Calendar.MONTH is zero-based, so January is 0.
        int curMonth = endDateCal.get(Calendar.MONTH);

        // If the current month that we are in is before the last month, then perform the scroll
        // forward to the next month, so long as we aren't already locked into the last month and at the
        // last date position.
        if(curMonth != endMonth &&
                dateLayoutManager.findLastCompletelyVisibleItemPosition() != dates.size() - 1)
        {
            scrollToDate(curMonth + 1);
        }

    }

    /**
     * Handles being created.
     *
     * @param savedInstanceState Data that can be used to restore this page
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        Intent intent = getIntent();
        providerIds = (HashMap<String, ArrayList<String>>)intent.getSerializableExtra("epic.mychart.android.library.scheduling.SlotsViewActivity.intent_extra_provider_ids");
        startDate = (Date) intent.getSerializableExtra("epic.mychart.android.library.scheduling.SlotsViewActivity.intent_extra_start_date");
        Date endDate = (Date) intent.getSerializableExtra("epic.mychart.android.library.scheduling.SlotsViewActivity.intent_extra_end_date");
        reasonIndex = intent.getLongExtra("epic.mychart.android.library.scheduling.SlotsViewActivity.intent_extra_reason_index", -1);
        provider = intent.getParcelableExtra("epic.mychart.android.library.scheduling.SlotsViewActivity.intent_extra_provider");
        origin = (ScheduleStartActivity.Origin) intent.getSerializableExtra("epic.mychart.android.library.scheduling.SlotsViewActivity.EXTRA_ORIGIN");
        slotLoader = new SlotLoader(reasonIndex, null, false, providerIds);
        // Capped at 180 days. The uncapped count below is only used to decide whether the range
        // was exceeded.
        dayCount = DateUtil.getDaysBetween(startDate, endDate, 180);

        if(DateUtil.getDaysBetween(startDate, endDate, Integer.MAX_VALUE) > 180)
            rangeExceeded = true;

        // Starts the initial load in skip mode, so dates without slots are passed over.
        pendingScroll = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A negative first position is treated as 0. lastPos may still be -1, which
        // updateMonthHeader handles.
        final int firstPos =
                dateLayoutManager.findFirstVisibleItemPosition() < 0 ?
                        0 : dateLayoutManager.findFirstVisibleItemPosition();
        final int lastPos = dateLayoutManager.findLastVisibleItemPosition();

        updateMonthHeader(firstPos, lastPos);
    }

    /**
     * Handles scrolling backwards to the previous month, when possible.
     * @param view not used
     */
    public void previousMonth(View view)
    {
        scrollEnabled = false;
        Calendar cal = Calendar.getInstance();
        cal.setTime(dates.get(0).getDate());
        int firstMonth = cal.get(Calendar.MONTH);
        int firstYear = cal.get(Calendar.YEAR);
        cal.setTime((dateLayoutManager.findFirstVisibleItemPosition() >= 0 ?
                dates.get(dateLayoutManager.findFirstVisibleItemPosition()) : dates.get(0)).getDate());
        int curMonth = cal.get(Calendar.MONTH);
        int curYear = cal.get(Calendar.YEAR);
        cal.setTime((dateLayoutManager.findLastVisibleItemPosition() >= 0 ?
                dates.get(dateLayoutManager.findLastVisibleItemPosition()) : dates.get(0)).getDate());
        int nextMonth = cal.get(Calendar.MONTH);

        // Only scroll backwards if we aren't already in the first month.
        if(curMonth != firstMonth || curYear != firstYear)
        {
            // If all visible dates are in one month, target the month before it. Otherwise target
            // the start of the first visible month.
            scrollToDate(curMonth == nextMonth ? curMonth - 1 : curMonth);
        }
    }

    /**
     * Evaluates which month is currently in view and if there is a previous or next month that can
     * currently be scrolled to. This will toggle the previous and next buttons appropriately
     * to disallow disabled scrolling.
     * @param firstPosition the first visible position in the date recycler view
     * @param lastPosition the last visible position in the date recycler view
     */
    private void updateMonthHeader(int firstPosition, int lastPosition)
    {
        Calendar cal = Calendar.getInstance();
        cal.setTime(dates.get(0).getDate());
        int firstMonth = cal.get(Calendar.MONTH);
        int firstYear = cal.get(Calendar.YEAR);
        cal.setTime(dates.get(dates.size() - 1).getDate());
        int endMonth = cal.get(Calendar.MONTH);
        cal.setTime(dates.get(firstPosition).getDate());
        int curMonth = cal.get(Calendar.MONTH);
        int curYear = cal.get(Calendar.YEAR);
        TextView monthText = findViewById(R.id.SlotsView_MonthText);

        IPETheme brandedColors = ContextProvider.getThemeForCurrentOrganization();
        if (brandedColors != null) monthText.setTextColor(brandedColors.getBrandedColor(this, IPETheme.BrandedColor.TINT_COLOR));

        // Toggle the appearance of the month chevrons depending on whether we are on the first or last
        // month. These are hidden rather than removed.
        if(curMonth == firstMonth && curYear == firstYear)
        {
            previousMonthButton.setVisibility(View.INVISIBLE);
            previousMonthButton.setEnabled(false);
        }
        else
        {
            previousMonthButton.setVisibility(View.VISIBLE);
            previousMonthButton.setEnabled(true);
        }

        // The next button is hidden when the first visible date is in the last month or when the
        // last date is already visible.
        if(curMonth == endMonth || lastPosition == dates.size() - 1)
        {
            nextMonthButton.setVisibility(View.INVISIBLE);
            nextMonthButton.setEnabled(false);
        }
        else
        {
            nextMonthButton.setVisibility(View.VISIBLE);
            nextMonthButton.setEnabled(true);
        }

        // Show the month of the first visible date; without a last visible position, that is all.
        String dateString = DateUtil.format(cal.getTime(), "MMMM");
        // Without a last visible position, only the first month can be shown.
        if (lastPosition < 0) {
            monthText.setText(dateString);
            return;
        } else
            cal.setTime(dates.get(lastPosition).getDate());

        // If the first month does not match the last month, we are spanning a month. Update the month text
        // and display both months..
        if(curMonth != cal.get(Calendar.MONTH))
        {
            // For example, "March/April".
            dateString += "/" + DateUtil.format(cal.getTime(), "MMMM");

            // If the current first position is non-zero, then the previous month button should be
            // displayed, as there must be a previous month in the list.
            if(firstPosition > 0)
            {
                previousMonthButton.setVisibility(View.VISIBLE);
                previousMonthButton.setEnabled(true);
            }
        }

        monthText.setText(dateString);
    }

    /**
     * Called when the slots of a date have been loaded.
     * @param newDate the loaded slot date
     */
    public void onSlotDateChanged(SlotDate newDate) {
        loadContent();
    }

    /**
     * Saves this page's state so that the page may be restored after stopping
     *
     * @param state The Bundle to save state in
     */
    @Override
    protected void saveState(Bundle state)
    {
        state.putInt("bundle.selected_date", selectedIndex);
        state.putInt(positionKey, dateLayoutManager.findFirstVisibleItemPosition());
    }

    /**
     * Allows subclasses to verify and restore a retained state on recreation.
     *
     * @param state The state that was retained
     * @return Whether or not the object was truly retained and restored
     */
    @Override
    protected boolean matchesRetainedState(Object state)
    {
        if(state != null)
        {
            // The state is the dates list returned by getRetainedState.
            Collection<SlotDate> retainedDates = (Collection<SlotDate>) state;
            if(!retainedDates.isEmpty())
            {
                dates.clear();
                dates.addAll(retainedDates);

                // Point the slot loader at the selected date.
                slotLoader.setSlotDate(dates.get(selectedIndex));
            }
        }

        return !dates.isEmpty();
    }

    /**
     * Marks a specific date as selected and displays all the slots for that date.
     * @param position the date position to select in the list
     * @param force whether to force a selection+load on the same date
     */
    private void selectDate(int position, boolean force) {
        // An out-of-range position ends loading and shows the list as it is.
        if (position >= dateAdapter.getItemCount() || position < 0) {
            slotList.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            return;
        }

        SlotDate slotDate = dateAdapter.getItem(position);

        // Reselecting the current date does nothing unless force is set.
        if(selectedIndex == position && !force) {
            return;
        }

        // A change of date by the user clears the highlighted slot.
        if (!force && !pendingScroll) {
            slotsAdapter.setSelectedPosition(-1);
        }

        loadCount = 0;
        scrollCount = 0;
        selectedIndex = position;
        // Cancels any load in progress before the loader is pointed at another date. The cancelled
        // date goes back to Unknown so it can be requested again.
        SlotDate inFlightDate = slotLoader.getSlotDate();
        if (inFlightDate != null && inFlightDate.getStatus() == SlotDate.SlotStatus.Loading)
            inFlightDate.setStatus(SlotDate.SlotStatus.Unknown);
        slotLoader.cancel();

        dateAdapter.setSelectedPosition(position);
        if(dates.get(position) != null)
            ((TextView)emptyView).setText(getString(R.string.wp_slotsview_empty_with_date, DateUtil.formatDate(this, dates.get(position).getDate(), DateUtil.DateFormatType.DATE)));

        slotList.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        loadSlotsForDate(position, slotDate);
        dateAdapter.notifyDataSetChanged();
    }

    /**
     * Loads all the slots for the specified date, or processes them if they are already loaded.
     * @param index the date position in the date list
     * @param slotDate the date requested to refresh
     */
    private void loadSlotsForDate(int index, SlotDate slotDate)
    {
        if (index >= dateAdapter.getItemCount() || index < 0) {
            slotList.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            return;
        }

        if(slotDate == null)
            slotDate = dateAdapter.getItem(index);
        slotLoader.setSlotDate(slotDate);

        // If the current slot date is unknown, load them. Otherwise, process them as if they
        // have already been loaded.
        if(slotDate.getStatus() == SlotDate.SlotStatus.Unknown)
        {
            // Marking the date Loading prevents a second request. Dates already Loading just wait
            // for their callback.
            slotDate.setStatus(SlotDate.SlotStatus.Loading);
            slotLoader.load(this, new SlotLoadCallback());
        }
        else if (slotDate.getStatus() != SlotDate.SlotStatus.Loading)
        {
            loadContent();
        }
    }

    /**
     * Provides the logic to scroll to a date for the selected month.
     * @param targetMonth The target month as an int to scroll to
     */
    private void scrollToDate(Integer targetMonth)
    {
        int monthPos = dateAdapter.getMonthPosition(targetMonth);
        int curPos = dateLayoutManager.findFirstCompletelyVisibleItemPosition();

        // Reset the current position to show at the current offset. This will allow a complete scroll
        // to a given date.
        dateLayoutManager.scrollToPositionWithOffset(curPos, 0);

        // If the month position is greater than the current position, we need to smooth scroll the view
        // to the position.
        if(curPos <= monthPos)
        {
            // Scroll by the width of the first child for each date to move forward.
            int dx = (monthPos - curPos) * dateRecycler.getChildAt(0).getWidth();
            dateRecycler.smoothScrollBy(dx, 0);
            selectDate(monthPos, false);
        }
        else
        {
            // Going backwards scrolls by position instead of by pixels.
            dateRecycler.smoothScrollToPosition(monthPos);
            selectDate(monthPos, false);
        }
    }

    private class SlotLoadCallback implements SlotsCallback
    {
        @Override
        public void onResult(Object result)
        {
            // The result is assumed to be a SlotDate.
            onSlotDateChanged((SlotDate) result);
        }
    }
}
