/*
 * RecyclerView adapter for a horizontal strip of days, one cell per SlotDate in the list given to
 * the constructor. Binding formats the day number and weekday and sets a spoken description, with
 * a no-time label added for Unavailable days. updateProgress chooses between the spinner and the
 * indicator, and the colours and drawables depend on status, weekend and whether the cell is the
 * selected position. getMonthPosition converts a month index into a list position, measured from
 * the first date in the list. The selected position is only stored, so callers must trigger a
 * rebind for the change to appear.
 */
package epic.mychart.android.library.scheduling;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;

import epic.mychart.android.library.R;
import epic.mychart.android.library.utilities.DateUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class SlotDateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    /**
     * -1 matches no adapter position, so no cell is drawn as selected.
     */
    private int selectedPosition = -1;
    /**
     * Month (0-11) of the first date, cached by the first getMonthPosition call and not updated
     * afterwards.
     */
    private int selectedMonth = -1;
    private Context context;
    /**
     * Held by reference, so getItemCount and binding always read the list's current contents.
     */
    private List<SlotDate> dates;

    public SlotDateAdapter(Context context, List<SlotDate> dates)
    {
        this.context = context;
        this.dates = dates;
    }

    /**
     * This function creates a viewHolder and configures it
     * using the slotdate_horizontal layout.
     */
    @Override
    public DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View dateView = inflater.inflate(R.layout.wp_sch_slot_date_horizontal, parent, false);
        return new DateViewHolder(dateView);
    }

    /**
     * This function uses the date of the first slotDate object
     * to determine the appropriate position for a given month number (0-11).
     * @param monthValue An integer representing a month from 0 to 11.
     * @return The position for the the provided month
     */
    public int getMonthPosition(int monthValue)
    {
        // An empty list returns 0 here, before initSelectedMonth would call dates.get(0).
        if (this.dates.isEmpty())
        {
            return 0;
        }
        // On the first call initSelectedMonth moves this calendar to the first date, so that
        // date's year becomes the base year. On later calls the calendar keeps the current time,
        // so the base year is the current year.
        Calendar calendar = Calendar.getInstance();
        if (this.selectedMonth < 0)
        {
            initSelectedMonth(calendar);
        }
        return computeMonthPosition(monthValue, calendar);
    }

    public void setSelectedPosition(int position)
    {
        this.selectedPosition = position;
    }

    @Override
    public int getItemCount()
    {
        return this.dates.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        DateViewHolder dateVh = (DateViewHolder) holder;
        Date currentDate = this.dates.get(position).getDate();
        // "d" gives the day of the month with no leading zero, for example 5. "E" gives the short
        // weekday name for the locale.
        dateVh.dateText.setText(DateUtil.formatPattern(currentDate, "d"));
        dateVh.dayOfWeekText.setText(DateUtil.formatPattern(currentDate, "E"));
        updateProgress(dateVh, this.dates.get(position));
        // The description uses the relative-day format in the device's default time zone.
        // Unavailable days then pass it as the argument to wp_no_time_label.
        String contextValue = DateUtil.formatDateInTimeZone(this.context, currentDate, DateUtil.DateFormatType.DAY_WITH_RELATIVE_DATE,
                TimeZone.getDefault());
        SlotDate.SlotStatus status = this.dates.get(position).getStatus();

        if (status == SlotDate.SlotStatus.Unavailable)
        {
            contextValue = this.context.getResources().getString(R.string.wp_no_time_label, contextValue);
        }
        dateVh.container.setContentDescription(contextValue);

        // 0 stays in place for unselected cells, so the call at the bottom of this method clears
        // any selected circle left over from a recycled view.
        int dateBackground = 0;
        int dateColor;
        int indicatorDrawable;
        int dayOfWkColor;

        if (this.dates.get(position).getStatus() == SlotDate.SlotStatus.Unavailable)
        {
            //No times for this date.
            if (DateUtil.isWeekend(currentDate))
            {
                indicatorDrawable = R.drawable.wp_slot_circle_empty_wknd;
                dayOfWkColor = R.color.wp_schedule_weekend_date;

            }
            else
            {
                indicatorDrawable = R.drawable.wp_slot_circle_empty;
                dayOfWkColor = R.color.wp_schedule_unselected_date;
            }
            if (position == this.selectedPosition)
            {
                // A selected day with no times shows an empty circle outlined in the
                // organisation's tint colour, 2 pixels wide. The background is set first so the
                // stroke is applied to that drawable.
                dateBackground = R.drawable.wp_slot_circle_selected_empty;
                dateVh.dateText.setBackgroundResource(dateBackground);
                //Sets the brand color for the empty circle
                IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
                if (theme != null)
                {
                    int currentBrandedColor = theme.getBrandedColor(
                            this.context,
                            IPETheme.BrandedColor.TINT_COLOR
                    );
                    GradientDrawable dateBg = (GradientDrawable) dateVh.dateText.getBackground();
                    dateBg.setStroke(2, currentBrandedColor);
                }
                dateColor = dayOfWkColor;
                // For the selected cell the indicator shows the same circle as the date
                // background.
                indicatorDrawable = dateBackground;
            }
            else
            {
                dateColor = dayOfWkColor;
            }
        }
        else
        {
            //Time available for given date.
            if (DateUtil.isWeekend(currentDate))
            {
                indicatorDrawable = R.drawable.wp_slot_circle_available_wknd;
                dayOfWkColor = R.color.wp_schedule_weekend_date;
            }
            else
            {
                indicatorDrawable = R.drawable.wp_slot_circle_available;
                dayOfWkColor = R.color.wp_schedule_unselected_date;
            }

            // Unknown days get no indicator drawable. Loading days also reach this branch, but
            // updateProgress has already hidden their indicator.
            if (this.dates.get(position).getStatus() == SlotDate.SlotStatus.Unknown)
            {
                indicatorDrawable = 0;
            }
            if (position == this.selectedPosition)
            {
                // A selected day with times shows a circle filled with the tint colour and the
                // selected text colour.
                dateBackground = R.drawable.wp_slot_circle_selected;
                dateColor = R.color.wp_schedule_selected_date;
                dateVh.dateText.setBackgroundResource(dateBackground);

                IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
                if (theme != null)
                {
                    int currentBrandedColor = theme.getBrandedColor(
                            this.context,
                            IPETheme.BrandedColor.TINT_COLOR
                    );
                    GradientDrawable dateBg = (GradientDrawable) dateVh.dateText.getBackground();
                    dateBg.setColor(currentBrandedColor);
                }
                indicatorDrawable = dateBackground;
            }
            else
            {
                dateColor = dayOfWkColor;
            }
        }

        //sets resource values for textviews and indicator.
        dateVh.dayOfWeekText.setTextColor(ContextCompat.getColor(this.context, dayOfWkColor));
        dateVh.dateText.setTextColor(ContextCompat.getColor(this.context, dateColor));
        // This reapplies dateBackground, and the resource id 0 clears the background of unselected
        // cells.
        dateVh.dateText.setBackgroundResource(dateBackground);
        dateVh.indicator.setBackgroundResource(indicatorDrawable);
    }

    /**
     * Loading hides the indicator and shows the spinner. Every other status does the reverse, so a
     * recycled cell never keeps a stale spinner.
     */
    public void updateProgress(DateViewHolder holder, SlotDate slotDate) {
        switch (slotDate.getStatus()) {
            case Loading:
                holder.indicator.setVisibility(View.GONE);
                holder.progressView.setVisibility(View.VISIBLE);
                break;
            default:
                holder.indicator.setVisibility(View.VISIBLE);
                holder.progressView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Class representing a date view holder that can enclose date display views
     */
    private class DateViewHolder extends RecyclerView.ViewHolder
    {
        TextView dateText;
        TextView dayOfWeekText;
        View indicator;
        View progressView;
        FrameLayout container;

        public DateViewHolder(View date)
        {
            super(date);
            // The child views are looked up once per holder and reused on every rebind.
            container = (FrameLayout) date.findViewById(R.id.wp_slotdatehorizontal_container);
            progressView = date.findViewById(R.id.wp_slotdatehorizontal_progressView);
            dayOfWeekText = (TextView) date.findViewById(R.id.wp_slotdatehorizonta_dayofweek);
            dateText = (TextView) date.findViewById(R.id.wp_slotdate_horizontal_dateinmonth);
            indicator = date.findViewById(R.id.wp_slotdate_horizontal_indicator);
        }
    }

    public SlotDate getItem(int position)
    {
        return this.dates.get(position);
    }

    // A month before the first date's month is taken to be in the following year
    private int computeMonthPosition(int monthValue, Calendar calendar)
    {
        // Protects the dates.get(0) call below when the method is reached with an empty list.
        if (this.dates.isEmpty())
        {
            return 0;
        }
        // Example: the first date is 10 March (selectedMonth 2). A monthValue of 4 gives 1 May of
        // the base year, and a monthValue of 1 gives 1 February of the following year.
        if (this.selectedMonth <= monthValue)
        {
            // set(year, month, 1) leaves the calendar's time-of-day fields as they were.
            calendar.set(calendar.get(Calendar.YEAR), monthValue, 1);
        }
        else
        {
            calendar.set(calendar.get(Calendar.YEAR) + 1, monthValue, 1);
        }
        Calendar arrayCalendar = Calendar.getInstance();
        arrayCalendar.setTime(this.dates.get(0).getDate());

        Date calendarDate = calendar.getTime();
        Date arrayDate = arrayCalendar.getTime();
        // If the first of the requested month falls before the first date, for example 1 March
        // against 10 March, the method returns position 0.
        if (calendarDate.compareTo(arrayDate) >= 0)
        {
            // Otherwise the position is the DateUtil.getDaysBetween count between the two dates
            // minus one, with Integer.MAX_VALUE passed as its last argument.
            return DateUtil.getDaysBetween(calendar.getTime(),
                    arrayCalendar.getTime(),
                    Integer.MAX_VALUE) - 1;
        }
        return 0;
    }

    private void initSelectedMonth(Calendar calendar)
    {
        // Requires a non-empty list; getMonthPosition checks this before calling.
        calendar.setTime(this.dates.get(0).getDate());
        this.selectedMonth = calendar.get(Calendar.MONTH);
    }
}
