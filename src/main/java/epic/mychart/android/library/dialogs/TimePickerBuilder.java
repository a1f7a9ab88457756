package epic.mychart.android.library.dialogs;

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

import epic.mychart.android.library.R;
import epic.mychart.android.library.utilities.LocaleUtil;
import epic.mychart.android.library.utilities.UiUtil2;

/**
 * Builds a dialog containing a TimePicker.
 */
public class TimePickerBuilder extends AlertDialog.Builder
{
    /**
     * -1 in the hour, minute and limit fields means not set.
     */
    private TimePicker.OnTimeChangedListener timeChangedListener;

    private int minHour = -1;
    private int minMinute = -1;
    private int maxHour = -1;
    private int maxMinute = -1;

    private int hour = -1;
    private int minute = -1;

    /**
     * True while this class sets the picker time itself, so the change callbacks it triggers skip
     * the min and max checks instead of looping.
     */
    private boolean updating = false;

    /**
     * Creates a new TimePickerBuilder.
     * @param context The context on which the dialog will be based.
     */
    public TimePickerBuilder(Context context)
    {
        super(context);
    }

    @Override
    public AlertDialog create()
    {
        AlertDialog dialog = super.create();
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        FrameLayout view = new FrameLayout(getContext());

        View timePickerDialog = inflater.inflate(R.layout.wp_time_picker_dialog, view, false);
        dialog.setView(timePickerDialog);
        final TimePicker timePicker = (TimePicker) timePickerDialog.findViewById(R.id.wp_timepickerdialog_timepicker);

        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                // Every user change passes through the limit checks before reaching the caller's
                // listener.
                enforceLimits(view, hourOfDay, minute);
            }
        });

        updating = true;
        UiUtil2.setTime(timePicker, hour, minute);
        // 24-hour mode is forced for Arabic locales and otherwise follows the device setting; both
        // calls sit inside the updating window.
        timePicker.setIs24HourView(LocaleUtil.isArabicLocale() || DateFormat.is24HourFormat(getContext()));
        updating = false;

        return dialog;
    }

    /**
     * Sets the time for the builder.
     * @param hour The hour, in 24-hour format.
     * @param minute The minute, in the range [0, 59].
     */
    public void setTime(int hour, int minute)
    {
        this.hour = hour;
        this.minute = minute;
    }

    /**
     * Sets the maximum selectable time of this dialog.
     * @param hour The hour of the maximum time in 24-hour format.
     * @param minute The minute of the maximum time in the range [0, 60).
     */
    public void setMaxTime(int hour, int minute)
    {
        this.maxHour = hour;
        this.maxMinute = minute;
    }

    private void applyMaxTime(TimePicker picker)
    {
        if (hasMaxTime())
        {
            updating = true;
            UiUtil2.setTime(picker, maxHour, maxMinute);
            updating = false;
        }
    }

    /**
     * Sets the minimum selectable time of this dialog.
     * @param hour The hour of the minimum time in 24-hour format.
     * @param minute The minute of the minimum time in the range [0, 60).
     */
    public void setMinTime(int hour, int minute)
    {
        this.minHour = hour;
        this.minMinute = minute;
    }

    public void applyMinTime(TimePicker picker)
    {
        if (hasMinTime())
        {
            updating = true;
            UiUtil2.setTime(picker, minHour, minMinute);
            updating = false;
        }
    }

    /**
     * Sets the TimePicker.OnTimeChangedListener to use with this time picker.
     * @param listener The time-changed listener.
     */
    public void setOnTimeChangedListener(TimePicker.OnTimeChangedListener listener)
    {
        this.timeChangedListener = listener;
    }

    private void attachTextWatcher(final TimePicker timePicker)
    {
        // Reaches into the TimePicker's view hierarchy for its input text field.
        View hourMinuteLayout = timePicker.getChildAt(0);
        if (!(hourMinuteLayout instanceof ViewGroup))
            return;

        View timePickerLayout = ((ViewGroup) hourMinuteLayout).getChildAt(3);
        if (!(timePickerLayout instanceof ViewGroup))
            return;

        View input = ((ViewGroup) timePickerLayout).getChildAt(1);
        if (!(input instanceof EditText))
            return;

        ((EditText) input).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) {
                enforceLimits(timePicker, UiUtil2.getHour(timePicker), UiUtil2.getMinute(timePicker));
            }
        });
    }

    /**
     * A limit counts as set only when both its hour and minute are set.
     */
    public boolean hasMinTime() { return minHour != -1 && minMinute != -1; }
    public boolean hasMaxTime() { return maxHour != -1 && maxMinute != -1; }

    private void enforceLimits(TimePicker picker, int hour, int minute) {
        // Times are compared as hour then minute, e.g. with a min of 9:30, 9:15 is too early but
        // 10:05 is not.
        if (!updating && hasMinTime() && (hour < minHour || hour == minHour && minute < minMinute))
        {
            // Set to the min time.
            applyMinTime(picker);
        }
        else if (!updating && hasMaxTime() && (hour > maxHour || hour == maxHour && minute > maxMinute))
        {
            // Set to the max time.
            applyMaxTime(picker);
        }
        else if (timeChangedListener != null) {
            // Update our listeners about the new time.
            timeChangedListener.onTimeChanged(picker, hour, minute);
        }
    }
}
