package epic.mychart.android.library.dialogs;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import epic.mychart.android.library.R;
import epic.mychart.android.library.utilities.LocaleUtil;

import java.util.Calendar;

/**
 * Builds a dialog holding a DatePicker whose selection is held between an optional min and max
 * date; setInitialDate must be called before create.
 */
public class DatePickerBuilder extends AlertDialog.Builder
{
    private Calendar initialDate;
    private DatePicker.OnDateChangedListener dateChangedListener;

    private Calendar minDate;
    private Calendar maxDate;

    /**
     * Creates a new DatePickerBuilder.
     * @param context The context on which the dialog will be based.
     */
    public DatePickerBuilder(Context context)
    {
        super(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public AlertDialog create()
    {
        AlertDialog dialog = super.create();
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        FrameLayout view = new FrameLayout(getContext());

        View datePickerDialog = inflater.inflate(R.layout.wp_date_picker_dialog, view, false);
        dialog.setView(datePickerDialog);
        DatePicker datePicker = (DatePicker) datePickerDialog.findViewById(R.id.wp_datepickerdialog_datepicker);
        // The picker starts on the initial date's fields; a null initial date fails here.
        datePicker.init(initialDate.get(Calendar.YEAR), initialDate.get(Calendar.MONTH), initialDate.get(Calendar.DATE),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker picker, int year, int month, int dayOfMonth) {
                        // Build the picked date in the time zone of the initial date.
                        Calendar c = Calendar.getInstance(getInitialDate().getTimeZone(), LocaleUtil.getActiveLocale());
                        // Clearing first zeroes the time fields, so the picked date compares
                        // against the midnight min and end-of-day max.
                        c.clear();
                        c.set(year, month, dayOfMonth);

                        // A date outside the range is pushed back to the nearest bound instead of
                        // being passed to the listener; that updateDate call fires this listener
                        // again with an in-range date.
                        if (!isNotBeforeMinDate(c)) {
                            picker.updateDate(getMinDate().get(Calendar.YEAR), getMinDate().get(Calendar.MONTH), getMinDate().get(Calendar.DATE));
                        } else if (!isNotAfterMaxDate(c)) {
                            picker.updateDate(getMaxDate().get(Calendar.YEAR), getMaxDate().get(Calendar.MONTH), getMaxDate().get(Calendar.DATE));
                        } else {
                            DatePicker.OnDateChangedListener dateChangedListener = getDateChangedListener();
                            if (dateChangedListener != null)
                                dateChangedListener.onDateChanged(picker, year, month, dayOfMonth);
                        }
                    }
                }
        );

        // Limit the selectable range on the picker itself.
        if (minDate != null)
            datePicker.setMinDate(minDate.getTimeInMillis());
        // Bounds are set after init, so the initial date is drawn before any bound clamps it.
        if (maxDate != null)
            datePicker.setMaxDate(maxDate.getTimeInMillis());

        return dialog;
    }

    /**
     * Sets the lowest selectable date on the date picker.
     * @param minDate The min date.
     */
    public void setMinDate(Calendar minDate)
    {
        // Only the calendar day of the given date is kept, in its own time zone; a null argument
        // removes the lower bound.
        if (minDate != null)
        {
            // Create a copy of the selected min date Calendar, but with a zeroed-out time.
            this.minDate = Calendar.getInstance(minDate.getTimeZone(), LocaleUtil.getActiveLocale());
            this.minDate.clear();
            this.minDate.set(minDate.get(Calendar.YEAR), minDate.get(Calendar.MONTH), minDate.get(Calendar.DATE));
        }
        else
        {
            this.minDate = null;
        }
    }

    /**
     * Returns whether or not a date satisfies the min date specification for this builder.
     * @param date The date to check.
     * @return Whether the data satisfies the min date specification. This will be true unless a min date has been set and that date is later than the given date.
     */
    protected boolean isNotBeforeMinDate(Calendar date)
    {
        if (minDate != null)
        {
            // Equal to the min counts as allowed, so the min day itself can be picked.
            return !minDate.after(date);
        }
        return true;
    }

    /**
     * Returns whether or not a date satisfies the max date specification for this builder.
     * @param date The date to check.
     * @return Whether the data satisfies the max date specification. This will be true unless a max date has been set and that date is earlier than the given date.
     */
    protected boolean isNotAfterMaxDate(Calendar date)
    {
        if (maxDate != null)
        {
            // Equal to the max counts as allowed; the stored max is the last millisecond of the
            // max day.
            return !maxDate.before(date);
        }
        return true;
    }

    /**
     * Sets the selected date on the date picker.
     * @param date The date to select.
     */
    public void setInitialDate(Calendar date)
    {
        // The calendar is stored as given, not copied, so later changes to it show up in create.
        this.initialDate = date;
    }

    /**
     * Sets the highest selectable date, keeping only its calendar day; null removes the upper
     * bound.
     */
    public void setMaxDate(Calendar maxDate)
    {
        if (maxDate != null)
        {
            this.maxDate = Calendar.getInstance(maxDate.getTimeZone(), LocaleUtil.getActiveLocale());
            this.maxDate.clear();
            this.maxDate.set(maxDate.get(Calendar.YEAR), maxDate.get(Calendar.MONTH), maxDate.get(Calendar.DATE));
            // Moving to the next midnight and back one millisecond gives 23:59:59.999 of the max
            // day, e.g. the 5th becomes the 5th at 23:59:59.999, so any time that day passes the
            // max check.
            this.maxDate.add(Calendar.DATE, 1);
            this.maxDate.add(Calendar.MILLISECOND, -1);
        }
        else
        {
            this.maxDate = null;
        }
    }

    /**
     * Sets the DatePicker.OnDateChangedListener to use with this date picker.
     * @param dateChangedListener The date-changed listener.
     */
    public void setOnDateChangedListener(DatePicker.OnDateChangedListener dateChangedListener)
    {
        this.dateChangedListener = dateChangedListener;
    }

    private Calendar getMinDate() { return minDate; }
    private Calendar getMaxDate() { return maxDate; }
    private Calendar getInitialDate() { return initialDate; }
    private DatePicker.OnDateChangedListener getDateChangedListener() { return dateChangedListener; }
}
