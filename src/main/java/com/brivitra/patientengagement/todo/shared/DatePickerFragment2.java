/*
 * Shows a date-picking dialog and reports the outcome to a listener taken from the target
 * fragment. The constructor fixes the default date, filling any negative part from the current
 * date in the chosen time zone. onCreateDialog hands that date, the button labels and an optional
 * past-only or future-only bound to DatePickerDialogBuilder. While the dialog is open,
 * onDateChanged keeps the selected year, month and day current; onClick reports them on the
 * positive button, or -1 for every part on the negative button. onSaveInstanceState and onCreate
 * carry the defaults, texts, zone, range and selection through a Bundle under matching keys, and
 * onDismiss sends one final callback before dropping the listener.
 */
package com.brivitra.patientengagement.todo.shared;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.utilities.LocaleUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.todo.R;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Month values follow Calendar, so 0 is January and 11 is December, and that convention runs
 * unchanged from the constructor through the dialog to onDateSelected.
 */
public class DatePickerFragment2 extends DialogFragment
        implements DialogInterface.OnClickListener, DatePicker.OnDateChangedListener {

    /**
     * Keys for the three selected values in the saved Bundle.
     */
    private static final String selectedYearKey = "epic.mychart.android.library.fragments.WPDatePickerFragment#_selectedYear";

    private static final String selectedMonthKey = "epic.mychart.android.library.fragments.WPDatePickerFragment#_selectedMonth";

    private static final String selectedDayKey = "epic.mychart.android.library.fragments.WPDatePickerFragment#_selectedDay";

    private enum DatePickerAction {
        Select,
        LeaveUnspecified,
        Cancel
    }

    /**
     * Latest date shown in the picker, overwritten by onDateChanged and sent to the listener when
     * the positive button is pressed.
     */
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    /**
     * Date the picker opens on; the constructor substitutes the current date for any negative
     * argument, so each part ends up non-negative.
     */
    private int defaultYear;
    private int defaultMonth;
    private CharSequence message;
    private int defaultDay;
    /**
     * Chooses which closing callback onDismiss sends.
     */
    private final DatePickerAction action = DatePickerAction.Cancel;

    private CharSequence title;
    private CharSequence acceptButtonText;
    private CharSequence rejectButtonText;

    private DatePickerListener listener;
    /**
     * Zone used both to resolve the default date and to compute "now" for the Past and Future
     * bounds; the constructor replaces null with the device default, so getID() in
     * onSaveInstanceState has a value.
     */
    private TimeZone timeZone;

    /**
     * Passing -1 for every part and a null zone makes the dialog open on today's date in the
     * device's default zone, with no range limit.
     */
    public DatePickerFragment2(){
        this(-1, -1, -1, AllowedDateType.All, null);
    }

    /**
     * Implemented by the target fragment; onAttach throws ClassCastException when the target does
     * not implement it.
     */
    public interface DatePickerListener {
        /**
         * Called when a selection is made in the DatePicker.
         *
         * @param fragment   a reference to this DatePicker fragment.
         * @param year       the selected year.
         * @param month      the selected month (0-11 for compatibility with Calendar).
         * @param dayOfMonth the selected day of the month (1-31, depending on the month and year).
         */
        boolean onDateSelected(DatePickerFragment2 fragment, int year, int month, int dayOfMonth);

        /**
         * Called when the date picker is no longer displayed, regardless of whether a selection was made.
         */
        void onDatePickerCancelled();
    }

    /**
     * The set of valid date ranges for a user to select.
     */
    public enum AllowedDateType {
        /**
         * The user can select any day.
         */
        All,

        /**
         * The user can only pick a day in the past.
         */
        Past,

        /**
         * The user can only pick a day in the future.
         */
        Future
    }

    /**
     * Negative parts mean "use today", and each part is replaced on its own: for example (-1, 5,
     * -1) keeps month 5, which Calendar treats as June, and takes the year and the day of month
     * from the current date in the resolved zone.
     */
    public DatePickerFragment2(int defaultYear, int defaultMonth, int defaultDay,
                               AllowedDateType allowedDateType, final TimeZone timeZone) {
        this.allowedDateType = allowedDateType;
        this.timeZone = timeZone != null ? timeZone : TimeZone.getDefault();

        if (defaultYear < 0 || defaultMonth < 0 || defaultDay < 0) {
            Calendar cal = Calendar.getInstance(this.timeZone, LocaleUtil.getFormatterLocale());
            this.defaultYear = defaultYear < 0 ? cal.get(Calendar.YEAR) : defaultYear;
            this.defaultMonth = defaultMonth < 0 ? cal.get(Calendar.MONTH) : defaultMonth;
            // The day is written back to the parameter rather than the field, so the single
            // assignment after the if/else stores it on both paths.
            defaultDay = defaultDay < 0 ? cal.get(Calendar.DAY_OF_MONTH) : defaultDay;
        } else {
            this.defaultYear = defaultYear;
            this.defaultMonth = defaultMonth;
        }

        this.defaultDay = defaultDay;
    }
    /**
     * Decides whether onCreateDialog limits the picker to dates up to now, from now on, or
     * neither; it is saved and restored by name.
     */
    private AllowedDateType allowedDateType;

    public void setRejectButtonText(CharSequence rejectButtonText) {
        this.rejectButtonText = rejectButtonText;
    }

    /**
     * The listener comes from getTargetFragment(), so a target fragment implementing
     * DatePickerListener must be set before this dialog is shown. Otherwise attaching throws, and
     * the exception message names the context rather than the target.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        Fragment parent = getTargetFragment();
        if (parent instanceof DatePickerFragment2.DatePickerListener) {
            listener = (DatePickerFragment2.DatePickerListener) parent;
        } else {
            throw new ClassCastException(activity.toString() + " must implement " + DatePickerListener.class.getName());
        }

    }

    /**
     * Positive reports the tracked selection; negative reports -1 for year, month and day to mean
     * no date was chosen. Any other button is ignored, and nothing is sent once onDismiss has
     * cleared the listener.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (listener == null) {
            return;
        }

        switch(which) {
            case DialogInterface.BUTTON_POSITIVE:
                listener.onDateSelected(this, this.selectedYear, this.selectedMonth, this.selectedDay);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                listener.onDateSelected(this, -1, -1, -1);
                break;
        }
    }

    /**
     * Restores what onSaveInstanceState wrote, so the key strings must stay identical in both
     * methods. A missing allowed-type entry makes valueOf throw, and an unknown zone ID makes
     * TimeZone.getTimeZone fall back to GMT.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation there is no Bundle, and the values set by the constructor and setters
        // are kept.
        if (savedInstanceState != null) {
            defaultYear = savedInstanceState.getInt("epic.mychart.android.library.fragments.WPDatePickerFragment#_defaultYear");
            defaultMonth = savedInstanceState.getInt("epic.mychart.android.library.fragments.WPDatePickerFragment#_defaultMonth");
            defaultDay = savedInstanceState.getInt("epic.mychart.android.library.fragments.WPDatePickerFragment#_defaultDay");
            allowedDateType = AllowedDateType.valueOf(savedInstanceState.getString("epic.mychart.android.library.fragments.WPDatePickerFragment#_allowedDateType"));
            timeZone = TimeZone.getTimeZone(savedInstanceState.getString("epic.mychart.android.library.fragments.WPDatePickerFragment#_tz"));
            message = savedInstanceState.getCharSequence("epic.mychart.android.library.fragments.WPDatePickerFragment#_message");
            title = savedInstanceState.getCharSequence("epic.mychart.android.library.fragments.WPDatePickerFragment#_title");
            acceptButtonText = savedInstanceState.getCharSequence("epic.mychart.android.library.fragments.WPDatePickerFragment#_acceptButton");
            rejectButtonText = savedInstanceState.getCharSequence("epic.mychart.android.library.fragments.WPDatePickerFragment#_rejectButton");
            selectedYear = savedInstanceState.getInt(selectedYearKey);
            selectedMonth = savedInstanceState.getInt(selectedMonthKey);
            selectedDay = savedInstanceState.getInt(selectedDayKey);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        DatePickerDialogBuilder datePickerDialogBuilder = new DatePickerDialogBuilder(getActivity());

        // clear() wipes every field, including the time of day from getInstance, so the calendar
        // holds exactly the default date at midnight in the fragment's zone.
        Calendar calendar = Calendar.getInstance(timeZone, LocaleUtil.getFormatterLocale());
        calendar.clear();
        calendar.set(this.defaultYear, this.defaultMonth, this.defaultDay);

        datePickerDialogBuilder.setSelectedDate(calendar);

        // On first creation the selection starts at the default date, so pressing the positive
        // button without touching the picker reports the default.
        if (savedInstanceState == null) {
            this.selectedYear = this.defaultYear;
            this.selectedMonth = this.defaultMonth;
            this.selectedDay = this.defaultDay;
        }

        if (!StringUtils.isNullOrWhiteSpace(this.message)) {
            datePickerDialogBuilder.setMessage(this.message);
        }

        // Null or blank custom labels fall back to string resources, so both buttons always have
        // text.
        CharSequence leaveUnspecifiedString = this.rejectButtonText;
        CharSequence setString = this.acceptButtonText;

        if (StringUtils.isNullOrWhiteSpace(leaveUnspecifiedString)) {
            leaveUnspecifiedString = this.getString(R.string.wp_datetimepicker_buttonLeaveUnspecified);
        }

        if (StringUtils.isNullOrWhiteSpace(setString)) {
            setString = this.getString(R.string.wp_generic_done);
        }

        datePickerDialogBuilder.setNegativeButton(leaveUnspecifiedString, this);
        datePickerDialogBuilder.setPositiveButton(setString, this);

        if (!StringUtils.isNullOrWhiteSpace(this.title)) {
            datePickerDialogBuilder.setTitle(this.title);
        }

        // Registering this fragment as the dismiss listener routes the dialog's dismissal into
        // onDismiss, where the closing callback is sent.
        datePickerDialogBuilder.setOnDismissListener(this);
        datePickerDialogBuilder.setOnDateChangedListener(this);

        // Bounds come from the current instant in the fragment's zone: Past caps the picker at
        // now, Future starts it at now, and All leaves it open.
        Calendar currentDate = Calendar.getInstance(this.timeZone, LocaleUtil.getFormatterLocale());

        switch (this.allowedDateType) {
            case All:
                break;
            case Past:
                datePickerDialogBuilder.setMaxDate(currentDate);
                break;
            case Future:
                datePickerDialogBuilder.setMinDate(currentDate);
                break;
        }

        return datePickerDialogBuilder.create();
    }

    /**
     * Each change overwrites all three parts, so a positive click reports whatever the picker last
     * showed rather than the default.
     */
    @Override
    public void onDateChanged(DatePicker view, int year, int month, int day) {
        this.selectedYear = year;
        this.selectedMonth = month;
        this.selectedDay = day;
    }

    /**
     * The action check picks either onDateSelected with -1 values or onDatePickerCancelled.
     * Clearing the listener afterwards also makes any later onClick return early.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (this.listener != null) {

            if (this.action == DatePickerAction.LeaveUnspecified)
                this.listener.onDateSelected(this, -1, -1, -1);
            else if (this.action == DatePickerAction.Cancel)
                this.listener.onDatePickerCancelled();

            //We only want to report this once.
            this.listener = null;
        }
    }

    /**
     * Writes every field that onCreate reads back, including the current selection. The listener
     * is not stored; onAttach finds it again from the target fragment.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("epic.mychart.android.library.fragments.WPDatePickerFragment#_defaultYear", this.defaultYear);
        outState.putInt("epic.mychart.android.library.fragments.WPDatePickerFragment#_defaultMonth", this.defaultMonth);
        outState.putInt("epic.mychart.android.library.fragments.WPDatePickerFragment#_defaultDay", this.defaultDay);
        outState.putString("epic.mychart.android.library.fragments.WPDatePickerFragment#_tz", this.timeZone.getID());
        outState.putCharSequence("epic.mychart.android.library.fragments.WPDatePickerFragment#_message", this.message);
        outState.putString("epic.mychart.android.library.fragments.WPDatePickerFragment#_allowedDateType", this.allowedDateType.name());
        outState.putCharSequence("epic.mychart.android.library.fragments.WPDatePickerFragment#_title", this.title);
        outState.putCharSequence("epic.mychart.android.library.fragments.WPDatePickerFragment#_acceptButton", this.acceptButtonText);
        outState.putCharSequence("epic.mychart.android.library.fragments.WPDatePickerFragment#_rejectButton", this.rejectButtonText);

        // Each selected value goes under its own key.
        outState.putInt(selectedYearKey, this.selectedYear);
        outState.putInt(selectedMonthKey, this.selectedMonth);
        outState.putInt(selectedDayKey, this.selectedDay);
    }

}
