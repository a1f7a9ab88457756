/*
 * Shows a time picker in an alert dialog, keeps the chosen time on the allowed side of the current
 * time, and hands the result to the parent fragment or activity that implements OnTimeSetListener.
 * newInstance stores every default in the arguments and the setters add texts there, so
 * onCreateDialog and onTimeChanged read all settings from the bundle. A positive click records
 * that a time was accepted and reports the picker's hour and minute, and a negative one reports
 * -1, -1. Any close then calls onPickerClosed with whether the positive path ran.
 */
package epic.mychart.android.library.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;
import java.util.TimeZone;

import epic.mychart.android.library.R;

/**
 * Dialog fragment that shows a time picker and reports the chosen hour and minute to its parent
 * fragment or activity. The negative button reports -1, -1: no time.
 */
public class TimePickerFragment extends DialogFragment implements DialogInterface.OnClickListener, TimePicker.OnTimeChangedListener {

    /**
     * Receives the picked time. The holder of the picker (parent fragment or activity) implements it.
     */
    public interface OnTimeSetListener {
        /**
         * Called with the picker's values on the positive button and with -1, -1 on the negative
         * one; this class ignores the returned boolean.
         */
        boolean onTimeSet(TimePickerFragment fragment, int hourOfDay, int minute);

        /**
         * Called when the picker closes; true if a time was accepted.
         */
        void onPickerClosed(boolean didChangeTime);
    }

    /**
     * The times of the day a user may pick, measured against now.
     */
    public enum AllowedTimeType {
        All,
        Past,
        Future
    }

    /**
     * Every setting is kept under these keys in the arguments, which the fragment keeps when it is
     * recreated.
     */
    private static final String KEY_HOUR = "TimePickerFragment#hour";
    private static final String KEY_MINUTE = "TimePickerFragment#minute";
    private static final String KEY_ALLOWED = "TimePickerFragment#allowed";
    private static final String KEY_TZ = "TimePickerFragment#tz";
    private static final String KEY_TITLE = "TimePickerFragment#title";
    private static final String KEY_MESSAGE = "TimePickerFragment#message";
    private static final String KEY_POSITIVE = "TimePickerFragment#positive";
    private static final String KEY_NEGATIVE = "TimePickerFragment#negative";

    private TimePicker timePicker;
    /**
     * Set only by a positive click that found a listener, so back, an outside tap and the negative
     * button all lead onDismiss to report false.
     */
    private boolean timeAccepted;

    /**
     * A negative hour or minute is replaced by the current one in the given time zone (the device's
     * when null).
     */
    public static TimePickerFragment newInstance(int hour, int minute, AllowedTimeType allowedTimeType, TimeZone timeZone) {
        TimeZone zone = timeZone != null ? timeZone : TimeZone.getDefault();
        Calendar now = Calendar.getInstance(zone);
        Bundle args = new Bundle();
        // HOUR_OF_DAY runs from 0 to 23, so at 2:30 pm a negative hour is stored as 14 and a
        // negative minute as 30.
        args.putInt(KEY_HOUR, hour < 0 ? now.get(Calendar.HOUR_OF_DAY) : hour);
        args.putInt(KEY_MINUTE, minute < 0 ? now.get(Calendar.MINUTE) : minute);
        args.putString(KEY_ALLOWED, (allowedTimeType != null ? allowedTimeType : AllowedTimeType.All).name());
        // Only the zone's ID is kept; onTimeChanged rebuilds the zone from it each time.
        args.putString(KEY_TZ, zone.getID());
        TimePickerFragment fragment = new TimePickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setTitle(CharSequence title) {
        requireArguments().putCharSequence(KEY_TITLE, title);
    }

    public void setMessage(CharSequence message) {
        requireArguments().putCharSequence(KEY_MESSAGE, message);
    }

    public void setPositiveButtonText(CharSequence text) {
        requireArguments().putCharSequence(KEY_POSITIVE, text);
    }

    public void setNegativeButtonText(CharSequence text) {
        requireArguments().putCharSequence(KEY_NEGATIVE, text);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        timePicker = new TimePicker(requireContext());
        // Follows the device's 12- or 24-hour setting; the hour stored and reported is 0 to 23
        // either way.
        timePicker.setIs24HourView(DateFormat.is24HourFormat(requireContext()));
        timePicker.setHour(args.getInt(KEY_HOUR));
        timePicker.setMinute(args.getInt(KEY_MINUTE));
        // Attached after the initial hour and minute are set, so only later changes pass through
        // onTimeChanged.
        timePicker.setOnTimeChangedListener(this);
        CharSequence positive = args.getCharSequence(KEY_POSITIVE);
        CharSequence negative = args.getCharSequence(KEY_NEGATIVE);
        // Buttons without custom text fall back to the library's done and cancel strings; both
        // report to onClick.
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getCharSequence(KEY_TITLE))
                .setMessage(args.getCharSequence(KEY_MESSAGE))
                .setView(timePicker)
                .setPositiveButton(positive != null ? positive : getString(R.string.wp_generic_done), this)
                .setNegativeButton(negative != null ? negative : getString(R.string.wp_generic_cancel), this)
                .create();
    }

    /**
     * Keeps the picked time on the allowed side of now.
     */
    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        Bundle args = requireArguments();
        AllowedTimeType allowed = AllowedTimeType.valueOf(args.getString(KEY_ALLOWED));
        // The current time is read on every change, so the bound follows the clock while the
        // dialog is open.
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone(args.getString(KEY_TZ)));
        // Both times are minutes since midnight, so 14:30 becomes 14 * 60 + 30 = 870.
        int picked = hourOfDay * 60 + minute;
        int current = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        // Only the time of day is compared, never the date. For example, with Past at 14:30 a pick
        // of 15:00 gives 900 > 870, so the picker is set back to 870 / 60 = 14 and 870 % 60 = 30.
        if ((allowed == AllowedTimeType.Past && picked > current) || (allowed == AllowedTimeType.Future && picked < current)) {
            view.setHour(current / 60);
            view.setMinute(current % 60);
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        OnTimeSetListener listener = getListener();
        if (listener == null) {
            return;
        }
        if (which == DialogInterface.BUTTON_POSITIVE) {
            timeAccepted = true;
            // Clearing focus commits a value still being typed into the picker's fields before it
            // is read.
            timePicker.clearFocus();
            listener.onTimeSet(this, timePicker.getHour(), timePicker.getMinute());
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            // The negative path leaves timeAccepted false, so the later close reports no change.
            listener.onTimeSet(this, -1, -1);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs after either button and after back or an outside tap, so the holder hears of every
        // close.
        super.onDismiss(dialog);
        OnTimeSetListener listener = getListener();
        if (listener != null) {
            listener.onPickerClosed(timeAccepted);
        }
    }

    private OnTimeSetListener getListener() {
        // A parent fragment that implements the interface wins over the activity; when neither
        // does, clicks and closes report nothing.
        if (getParentFragment() instanceof OnTimeSetListener) {
            return (OnTimeSetListener) getParentFragment();
        }
        return getActivity() instanceof OnTimeSetListener ? (OnTimeSetListener) getActivity() : null;
    }
}
