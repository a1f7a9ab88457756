/*
 * Shows a time-picking dialog built by TimePickerDialogBuilder and reports the chosen hour and
 * minute to a listener set with setListener. newInstance stores the default time, the zone and the
 * allowed range in the arguments Bundle, filling any negative part from the current time. onCreate
 * reads those arguments; once onDestroyView has cleared them it reads saved state instead, and
 * with neither it falls back to now with no range. onCreateDialog seeds the selection with the
 * default, onTimeChanged keeps it current, onClick reports it, and onDismiss sends one closing
 * callback saying whether the accept button was pressed.
 */
package com.brivitra.patientengagement.todo.shared;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import com.brivitra.patientengagement.core.utilities.LocaleUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.todo.R;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Show a time picker dialog.
 */
public class TimePickerFragment2 extends DialogFragment implements DialogInterface.OnClickListener, TimePicker.OnTimeChangedListener {

    /**
     * PAST and FUTURE limit the picker to clock times up to now or from now on; the builder
     * compares only hour and minute, never the date.
     */
    public enum TimeAllowedType {
        All,
        PAST,
        FUTURE
    }

    /**
     * onTimeSelected receives -1 for both values when the reject button is pressed.
     */
    public interface TimePickerListener {

        /**
         * Called when a time has been selected in the TimePicker dialog.
         * @param fragment The TimePickerFragment that the user selected a time with.
         * @param hour The hour that the user selected.
         * @param minute The minute that the user selected.
         */
        boolean onTimeSelected(TimePickerFragment2 fragment, int hour, int minute);
        
        /**
         * Called when the time picker closes.
         * @param userChangedTime True if the user pressed the accept button before the
         * dialog was dismissed, false otherwise.
         */
        void onDismissed(boolean userChangedTime);
    }

    private int defaultHour;
    private int defaultMinute;

    private TimeZone timeZone;

    /**
     * Set only by the positive button and passed to onDismissed, so a reject or any other
     * dismissal reports false.
     */
    private boolean userChangedTime;
    private int selectedMinute = -1;
    private TimeAllowedType allowedType;

    /**
     * Held only in memory and never written to the Bundle, so a recreated fragment sends no
     * callbacks until setListener is called again.
     */
    private TimePickerListener listener;
    private CharSequence message;
    private CharSequence title;
    private CharSequence acceptButtonText;
    private CharSequence rejectButtonText;
    /**
     * Hour that the positive button reports; onCreateDialog seeds it with the default and
     * onTimeChanged replaces it. Neither selected value is saved, so a recreated dialog starts
     * again from the default.
     */
    private int selectedHour = -1;

    public TimePickerFragment2() {   }

    /**
     * Negative parts are filled from the current time in the zone: for example (-1, 45) keeps
     * minute 45 and takes the hour of day, 0-23, from now. A null zone becomes the device default
     * before its ID is stored.
     */
    public static TimePickerFragment2 newInstance(int hour, int minute, TimeAllowedType type, TimeZone timeZone) {

        TimePickerFragment2 fragment = new TimePickerFragment2();
        Bundle args = new Bundle();
        if (timeZone == null) {
            timeZone = TimeZone.getDefault();
        }
        args.putString("epic.mychart.android.library.fragments.WPTimePickerFragment#tz", timeZone.getID());

        if (hour < 0 || minute < 0) {
            Calendar cal = Calendar.getInstance(timeZone, LocaleUtil.getFormatterLocale());
            if (hour < 0) {
                hour = cal.get(Calendar.HOUR_OF_DAY);
            }
            if (minute < 0) {
                minute = cal.get(Calendar.MINUTE);
            }
        }
        args.putInt("epic.mychart.android.library.fragments.WPTimePickerFragment#defaultHour", hour);
        args.putInt("epic.mychart.android.library.fragments.WPTimePickerFragment#defaultMinute", minute);

        args.putString("epic.mychart.android.library.fragments.WPTimePickerFragment#allowedType", type.name());

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Setters return this, so calls can be chained after newInstance.
     */
    public TimePickerFragment2 setListener(TimePickerListener listener) {
        this.listener = listener;
        return this;
    }

    public TimePickerFragment2 setAcceptButtonText(CharSequence acceptButtonText) {
        this.acceptButtonText = acceptButtonText;
        return this;
    }

    public TimePickerFragment2 setRejectButtonText(CharSequence rejectButtonText) {
        this.rejectButtonText = rejectButtonText;
        return this;
    }

    /**
     * Positive marks the time as accepted and then reports the tracked selection; negative reports
     * -1, -1 and leaves userChangedTime false. Other buttons do nothing, and each report is
     * skipped when no listener is set.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch(which) {
            case DialogInterface.BUTTON_POSITIVE:
                this.userChangedTime = true;

                if (this.listener != null) {
                    this.listener.onTimeSelected(this, this.selectedHour, this.selectedMinute);
                }
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                if (this.listener != null) {
                    this.listener.onTimeSelected(this, -1, -1);
                }
                break;
        }
    }

    /**
     * Arguments take precedence over saved state. Because onDestroyView empties the arguments, a
     * recreated fragment finds size() == 0 and takes the saved branch, which also restores the
     * message, title and button texts that the arguments never hold.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = this.getArguments();
        if (args != null && args.size() > 0) {
            this.defaultHour = args.getInt("epic.mychart.android.library.fragments.WPTimePickerFragment#defaultHour");
            this.defaultMinute = args.getInt("epic.mychart.android.library.fragments.WPTimePickerFragment#defaultMinute");
            this.timeZone = TimeZone.getTimeZone(args.getString("epic.mychart.android.library.fragments.WPTimePickerFragment#tz"));
            this.allowedType = TimeAllowedType.valueOf(args.getString("epic.mychart.android.library.fragments.WPTimePickerFragment#allowedType"));
        } else if (savedInstanceState != null) {
            this.defaultHour = savedInstanceState.getInt("epic.mychart.android.library.fragments.WPTimePickerFragment#defaultHour");
            this.defaultMinute = savedInstanceState.getInt("epic.mychart.android.library.fragments.WPTimePickerFragment#defaultMinute");
            this.allowedType = TimeAllowedType.valueOf(savedInstanceState.getString("epic.mychart.android.library.fragments.WPTimePickerFragment#allowedType"));
            this.timeZone = TimeZone.getTimeZone(savedInstanceState.getString("epic.mychart.android.library.fragments.WPTimePickerFragment#tz"));
            this.message = savedInstanceState.getCharSequence("epic.mychart.android.library.fragments.WPTimePickerFragment#message");
            this.title = savedInstanceState.getCharSequence("epic.mychart.android.library.fragments.WPTimePickerFragment#title");
            this.acceptButtonText = savedInstanceState.getCharSequence("epic.mychart.android.library.fragments.WPTimePickerFragment#acceptButton");
            this.rejectButtonText = savedInstanceState.getCharSequence("epic.mychart.android.library.fragments.WPTimePickerFragment#rejectButton");

        } else {

            timeZone = TimeZone.getDefault();
            Calendar cal = Calendar.getInstance(timeZone, LocaleUtil.getFormatterLocale());
            this.defaultHour = cal.get(Calendar.HOUR_OF_DAY);
            this.defaultMinute = cal.get(Calendar.MINUTE);
            this.allowedType = TimeAllowedType.All;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // On every creation, including after recreation, the selection starts at the default time.
        int hour = this.defaultHour;
        int minute = this.defaultMinute;


        TimePickerDialogBuilder timePickerBuilder = new TimePickerDialogBuilder(this.getActivity());
        timePickerBuilder.setInitialTime(hour, minute);

        this.selectedHour = hour;
        this.selectedMinute = minute;

        if (!StringUtils.isNullOrWhiteSpace(this.message)) {
            timePickerBuilder.setMessage(this.message);
        }

        CharSequence setString = this.acceptButtonText;
        CharSequence rejectString = this.rejectButtonText;

        // Null or blank labels fall back to string resources.
        if (StringUtils.isNullOrWhiteSpace(setString)) {
            setString = this.getString(R.string.wp_todo_task_done);
        }

        if (StringUtils.isNullOrWhiteSpace(rejectString)) {
            rejectString = this.getString(R.string.wp_todo_personalize_timepicker_cancel);
        }

        timePickerBuilder.setNegativeButton(rejectString, this);
        timePickerBuilder.setPositiveButton(setString, this);

        if (!StringUtils.isNullOrWhiteSpace(this.title)) {
            timePickerBuilder.setTitle(this.title);
        }

        timePickerBuilder.setOnDismissListener(this);
        timePickerBuilder.setTimeChangedListener(this);

        // Bounds use the current hour and minute in the fragment's zone: if it is now 14:20,
        // FUTURE snaps a pick of 13:50 back to 14:20, and PAST snaps 15:00 back to 14:20.
        Calendar currentTime = Calendar.getInstance(timeZone, LocaleUtil.getFormatterLocale());

        switch (this.allowedType) {
            case All:
                break;
            case PAST:
                timePickerBuilder.setMaximumTime(currentTime.get(Calendar.HOUR_OF_DAY), currentTime.get(Calendar.MINUTE));
                break;
            case FUTURE:
                timePickerBuilder.setMinimumTime(currentTime.get(Calendar.HOUR_OF_DAY), currentTime.get(Calendar.MINUTE));
                break;
        }

        return timePickerBuilder.create();
    }

    /**
     * Emptying the arguments makes the next onCreate skip them and read the Bundle from
     * onSaveInstanceState, so texts set after newInstance survive recreation.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Bundle args = this.getArguments();
        if (args != null)
            args.clear();
    }

    /**
     * Passing userChangedTime lets listeners tell an accepted time from a reject or an outside
     * dismissal.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (this.listener != null) {
            this.listener.onDismissed(this.userChangedTime);

            //We only want to report this once.
            this.listener = null;
        }
    }

    /**
     * Writes the keys that the saved-state branch of onCreate reads. The zone is stored by its ID;
     * every branch of onCreate assigns a zone, so it is set here.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("epic.mychart.android.library.fragments.WPTimePickerFragment#defaultHour", this.defaultHour);
        outState.putInt("epic.mychart.android.library.fragments.WPTimePickerFragment#defaultMinute", this.defaultMinute);
        outState.putString("epic.mychart.android.library.fragments.WPTimePickerFragment#tz", this.timeZone.getID());
        outState.putCharSequence("epic.mychart.android.library.fragments.WPTimePickerFragment#message", this.message);

        outState.putString("epic.mychart.android.library.fragments.WPTimePickerFragment#allowedType", this.allowedType.name());

        outState.putCharSequence("epic.mychart.android.library.fragments.WPTimePickerFragment#title", this.title);
        outState.putCharSequence("epic.mychart.android.library.fragments.WPTimePickerFragment#rejectButton", this.rejectButtonText);
        outState.putCharSequence("epic.mychart.android.library.fragments.WPTimePickerFragment#acceptButton", this.acceptButtonText);
    }

    /**
     * The builder withholds out-of-range picks, so only times it accepts or snaps to are stored
     * here.
     */
    @Override
    public void onTimeChanged(TimePicker view, int hour, int minute) {
        this.selectedHour = hour;
        this.selectedMinute = minute;
    }

}
