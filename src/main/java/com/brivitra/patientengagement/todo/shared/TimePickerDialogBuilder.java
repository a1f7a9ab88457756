/*
 * Builds an AlertDialog whose view is a TimePicker inflated from a layout, and keeps the selection
 * inside optional minimum and maximum times. Callers set the initial time, the bounds and a change
 * listener before create(). Every change the picker reports goes through notifyTimeChanged to
 * handleTimeChanged, which snaps an out-of-range time back to the nearest bound and passes
 * in-range times on to the listener. The updatingTime flag marks changes made by this code itself,
 * so they skip the range checks. An hour or minute of -1 means that value is unset.
 */
package com.brivitra.patientengagement.todo.shared;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;

import com.brivitra.patientengagement.core.utilities.LocaleUtil;
import com.brivitra.patientengagement.todo.R;

/**
 * A modified Builder implementation to create an AlertDialog containing a TimePicker.
 */

public class TimePickerDialogBuilder extends AlertDialog.Builder {

    /**
     * Bounds start at -1, meaning unset; a bound takes effect only when both its hour and its
     * minute have been given, as checked by hasMinimumTime and hasMaximumTime.
     */
    private int minHour = -1;
    private int minMinute = -1;
    private int maxHour = -1;
    private int maxMinute = -1;
    private int hour = -1;
    private int minute = -1;
    /**
     * True while this class sets the picker itself; change events raised during that window skip
     * the range checks and go straight to the listener.
     */
    private boolean updatingTime = false;
    private TimePicker.OnTimeChangedListener timeChangedListener;

    public TimePickerDialogBuilder(Context context) {
        super(context);
    }

    /**
     * The hour is on the 0-23 scale whatever the 12- or 24-hour display, because the picker's
     * setHour takes that form.
     */
    public static void setTime(TimePicker timePicker, int hour, int minute) {
        timePicker.setHour(hour);
        timePicker.setMinute(minute);
    }

    public static int getMinute(TimePicker timePicker) {
        return timePicker.getMinute();
    }

    public static int getHour(TimePicker timePicker) {
        return timePicker.getHour();
    }

    public void setMinimumTime(int hour, int minute) {
        this.minHour = hour;
        this.minMinute = minute;
    }

    public void setMaximumTime(int hour, int minute) {
        this.maxHour = hour;
        this.maxMinute = minute;
    }

    public void setInitialTime(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    public void setTimeChangedListener(TimePicker.OnTimeChangedListener listener) {
        this.timeChangedListener = listener;
    }

    /**
     * super.create() builds the dialog before its view is set. Inflating against a throwaway
     * FrameLayout with attachToRoot false gives the layout its parameters without attaching it
     * there. The initial time is set under updatingTime, so it is not clamped. 24-hour mode is
     * forced for Arabic locales and otherwise follows the device setting.
     */
    @Override
    public AlertDialog create() {
        final AlertDialog alertDialog = super.create();
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        LayoutInflater inflater = (LayoutInflater)this.getContext().getSystemService("layout_inflater");
        FrameLayout container = new FrameLayout(this.getContext());
        View contentView = inflater.inflate(com.brivitra.patientengagement.todo.R.layout.wp_time_picker_dialog, container, false);
        alertDialog.setView(contentView);
        final TimePicker picker = (TimePicker)contentView.findViewById(com.brivitra.patientengagement.todo.R.id.wp_timepickerdialog_timepicker);
        picker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hr, int min) {
                notifyTimeChanged(TimePickerDialogBuilder.this, view, hr, min);
            }
        });
        this.updatingTime = true;
        setTime(picker, this.hour, this.minute);
        if (!LocaleUtil.isArabicLocale()){
            picker.setIs24HourView(DateFormat.is24HourFormat(getContext()));
        } else {
            picker.setIs24HourView(true);
        }

        this.updatingTime = false;
        return alertDialog;
    }

    public boolean hasMinimumTime() {
        return this.minHour != -1 && this.minMinute != -1;
    }

    public boolean hasMaximumTime() {
        return this.maxHour != -1 && this.maxMinute != -1;
    }

    /**
     * Moves the picker to the minimum under updatingTime, so any change event this set raises
     * skips the checks and tells the listener the clamped time; does nothing when no minimum is
     * set.
     */
    public void resetToMinimum(TimePicker tp) {
        if (this.hasMinimumTime()) {
            this.updatingTime = true;
            setTime(tp, this.minHour, this.minMinute);
            this.updatingTime = false;
        }

    }

    private void resetToMaximum(TimePicker tp) {
        if (this.hasMaximumTime()) {
            this.updatingTime = true;
            setTime(tp, this.maxHour, this.maxMinute);
            this.updatingTime = false;
        }

    }

    /**
     * With a minimum of 9:30 and a maximum of 17:00: 9:15 has the minimum hour and an earlier
     * minute, so it snaps to 9:30; 17:05 snaps to 17:00; 12:40 reaches the listener unchanged.
     * Comparing hours first, and minutes only when the hours are equal, orders times correctly
     * within one day.
     */
    private void handleTimeChanged(TimePicker tp, int hour, int minute) {
        if (!this.updatingTime && this.hasMinimumTime() && (hour < this.minHour || hour == this.minHour && minute < this.minMinute)) {
            this.resetToMinimum(tp);
        } else if (!this.updatingTime && this.hasMaximumTime() && (hour > this.maxHour || hour == this.maxHour && minute > this.maxMinute)) {
            this.resetToMaximum(tp);
        } else {
            if (this.timeChangedListener != null) {
                this.timeChangedListener.onTimeChanged(tp, hour, minute);
            }
        }

    }

    private void attachMinuteEditListener(final TimePicker picker) {
        View tpChild = picker.getChildAt(0);
        if (!(tpChild instanceof ViewGroup)) {
            return;
        }
        View npMinute = ((ViewGroup)tpChild).getChildAt(3);
        if (!(npMinute instanceof ViewGroup)) {
            return;
        }
        View npMinuteEdit = ((ViewGroup)npMinute).getChildAt(1);
        if (!(npMinuteEdit instanceof EditText)) {
            return;
        }
        EditText minuteEditText = (EditText)npMinuteEdit;
        minuteEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                TimePickerDialogBuilder.notifyTimeChanged(TimePickerDialogBuilder.this, picker, TimePickerDialogBuilder.getHour(picker), TimePickerDialogBuilder.getMinute(picker));
            }
        });

    }

    /**
     * Static bridge used by the anonymous listener in create() to reach the private
     * handleTimeChanged.
     */
    static void notifyTimeChanged(TimePickerDialogBuilder wpTimePickerDialogBuilder, TimePicker view, int hr, int min) {
        wpTimePickerDialogBuilder.handleTimeChanged(view, hr, min);
    }
}
