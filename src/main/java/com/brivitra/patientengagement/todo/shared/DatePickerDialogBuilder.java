/*
 * Builds an AlertDialog that holds a DatePicker, starting at the selected date and kept between
 * optional minimum and maximum days. setSelectedDate must be called before create, because create
 * reads the selected date's fields. The setters normalize the bounds to whole days: the minimum
 * becomes the start of its day and the maximum the last millisecond of its day. A date picked
 * outside the bounds is snapped back to the nearer bound, and only in-range dates reach the
 * registered change listener.
 */
package com.brivitra.patientengagement.todo.shared;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;

import com.brivitra.patientengagement.core.utilities.LocaleUtil;
import com.brivitra.patientengagement.todo.R;

import java.util.Calendar;

public class DatePickerDialogBuilder extends androidx.appcompat.app.AlertDialog.Builder {
    private DatePicker.OnDateChangedListener dateChangedListener;
    private Calendar minDate;
    private Calendar maxDate;
    private Calendar selectedDate;

    public DatePickerDialogBuilder(Context context) {
        super(context);
    }

    /**
     * A null bound means no limit, and a date equal to the bound counts as within it.
     */
    protected boolean isWithinMinDate(Calendar cal) {
        return minDate == null ||
                !minDate.after(cal);
    }

    protected boolean isWithinMaxDate(Calendar cal) {
        return maxDate == null ||
                !maxDate.before(cal);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public androidx.appcompat.app.AlertDialog create()
    {
        final androidx.appcompat.app.AlertDialog dialog = super.create();
        LayoutInflater inflater = (LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // This FrameLayout only serves as a parent so the inflated layout's parameters resolve; it
        // is never shown.
        FrameLayout dialogLayout = new FrameLayout(getContext());
        final View dateView = inflater.inflate(R.layout.wp_date_picker_dialog, dialogLayout, false);
        dialog.setView(dateView);

        final DatePicker datePicker = (DatePicker) dateView.findViewById(R.id.wp_datepickerdialog_datepicker);
        datePicker.init(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int month, int day) {
                // Rebuilds the picked date at the start of the day in the selected date's time
                // zone, so comparisons with the normalized bounds work per day.
                Calendar newCalendar = Calendar.getInstance(selectedDate.getTimeZone(), LocaleUtil.getFormatterLocale());
                newCalendar.clear();
                newCalendar.set(year, month, day);
                if (!DatePickerDialogBuilder.this.isWithinMinDate(newCalendar)) {
                    view.updateDate(DatePickerDialogBuilder.this.minDate.get(Calendar.YEAR), DatePickerDialogBuilder.this.minDate.get(Calendar.MONTH), DatePickerDialogBuilder.this.minDate.get(Calendar.DAY_OF_MONTH));
                } else if (!DatePickerDialogBuilder.this.isWithinMaxDate(newCalendar)) {
                    view.updateDate(DatePickerDialogBuilder.this.maxDate.get(Calendar.YEAR), DatePickerDialogBuilder.this.maxDate.get(Calendar.MONTH), DatePickerDialogBuilder.this.maxDate.get(Calendar.DAY_OF_MONTH));
                } else if (DatePickerDialogBuilder.this.dateChangedListener != null) {
                    DatePickerDialogBuilder.this.dateChangedListener.onDateChanged(view, year, month, day);
                }
            }
        });
        // The bounds are also passed to the platform picker in epoch milliseconds.
        if (minDate != null) {
            datePicker.setMinDate(minDate.getTimeInMillis());
        }
        if (maxDate != null) {
            datePicker.setMaxDate(maxDate.getTimeInMillis());
        }
        return dialog;
    }

    public void setMinDate(Calendar newCalendar) {
        if (newCalendar != null) {
            minDate = Calendar.getInstance(newCalendar.getTimeZone(), LocaleUtil.getFormatterLocale());
            minDate.clear();
            // clear() before set() zeroes the time fields, so the minimum is the very start of
            // that day.
            minDate.set(newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        } else {
            minDate = null;
        }
    }

    public void setMaxDate(Calendar newCalendar) {
        if (newCalendar != null) {
            maxDate = Calendar.getInstance(newCalendar.getTimeZone(), LocaleUtil.getFormatterLocale());
            maxDate.clear();
            maxDate.set(newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
            maxDate.add(Calendar.DAY_OF_MONTH, 1);
            // Moves to the last millisecond of the day: a maximum of 5 March becomes 6 March 00:00
            // minus 1 ms, i.e. 5 March 23:59:59.999, so any time on 5 March passes
            // isWithinMaxDate.
            maxDate.add(Calendar.MILLISECOND, -1);
        } else {
            maxDate = null;
        }
    }

    public void setOnDateChangedListener(DatePicker.OnDateChangedListener listener) {
        dateChangedListener = listener;
    }

    public void setSelectedDate(Calendar newCalendar) {
        // The caller's Calendar is kept by reference rather than copied.
        selectedDate = newCalendar;
    }
}
