/*
 * Shows a date picker in an alert dialog and hands the picked date to whichever holder implements
 * DateSetListener, looking first at the parent fragment and then at the activity. The constructor
 * writes every default into the arguments bundle and the setters add texts to it, so everything
 * onCreateDialog reads comes from the arguments, and the setters must run before the dialog is
 * built. The positive button reports the picker's year, month and day and the negative one -1 for
 * all three. Any close, including back or a tap outside, then calls onDialogDismissed.
 */
package epic.mychart.android.library.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;
import java.util.TimeZone;

import epic.mychart.android.library.R;

/**
 * Dialog fragment that shows a date picker and reports the chosen date (month 0-11) to its parent
 * fragment or activity. The negative button reports -1 for year, month and day: the date is left
 * unspecified.
 */
public class DatePickerFragment extends DialogFragment implements DialogInterface.OnClickListener {

    /**
     * Receives the picked date. The holder of the picker (parent fragment or activity) implements it.
     */
    public interface DateSetListener {
        /**
         * Called with the picker's values on the positive button and with -1, -1, -1 on the
         * negative one; this class ignores the returned boolean.
         */
        boolean onDateSet(DatePickerFragment fragment, int year, int month, int day);

        /**
         * Called when the picker is no longer displayed, whether or not a date was picked.
         */
        void onDialogDismissed();
    }

    /**
     * The range of days a user may pick.
     */
    public enum AllowedDateType {
        All,
        Past,
        Future
    }

    /**
     * Every setting is kept under these keys in the arguments, which the fragment keeps when it is
     * recreated.
     */
    private static final String KEY_YEAR = "DatePickerFragment#year";
    private static final String KEY_MONTH = "DatePickerFragment#month";
    private static final String KEY_DAY = "DatePickerFragment#day";
    private static final String KEY_ALLOWED = "DatePickerFragment#allowed";
    private static final String KEY_TZ = "DatePickerFragment#tz";
    private static final String KEY_TITLE = "DatePickerFragment#title";
    private static final String KEY_MESSAGE = "DatePickerFragment#message";
    private static final String KEY_POSITIVE = "DatePickerFragment#positive";
    private static final String KEY_NEGATIVE = "DatePickerFragment#negative";

    /**
     * Built anew in each onCreateDialog and read by onClick; it is null until the dialog has been
     * created.
     */
    private DatePicker datePicker;

    public DatePickerFragment() {
        // Passing -1 for year, month and day opens the picker on today in the device's time zone.
        this(-1, -1, -1, AllowedDateType.All, null);
    }

    /**
     * A negative year, month or day is replaced by that part of today in the given time zone (the
     * device's when null).
     */
    public DatePickerFragment(int year, int month, int day, AllowedDateType allowedDateType, TimeZone timeZone) {
        TimeZone zone = timeZone != null ? timeZone : TimeZone.getDefault();
        Calendar today = Calendar.getInstance(zone);
        Bundle args = new Bundle();
        // The month is Calendar's zero-based value, so in March a negative month is stored as 2.
        args.putInt(KEY_YEAR, year < 0 ? today.get(Calendar.YEAR) : year);
        args.putInt(KEY_MONTH, month < 0 ? today.get(Calendar.MONTH) : month);
        args.putInt(KEY_DAY, day < 0 ? today.get(Calendar.DAY_OF_MONTH) : day);
        // A null type is stored as All; the enum is kept by name and read back with valueOf.
        args.putString(KEY_ALLOWED, (allowedDateType != null ? allowedDateType : AllowedDateType.All).name());
        // Only the zone's ID is kept; onCreateDialog rebuilds the zone from it to find the current
        // time.
        args.putString(KEY_TZ, zone.getID());
        setArguments(args);
    }

    public void setTitle(CharSequence title) {
        // The constructor always sets arguments, so requireArguments succeeds; the value only
        // takes effect if set before onCreateDialog reads it.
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
        datePicker = new DatePicker(requireContext());
        datePicker.init(args.getInt(KEY_YEAR), args.getInt(KEY_MONTH), args.getInt(KEY_DAY), null);
        // The current time is taken once, when the dialog is built, so the bound does not move
        // while the dialog stays open.
        long now = Calendar.getInstance(TimeZone.getTimeZone(args.getString(KEY_TZ))).getTimeInMillis();
        AllowedDateType allowed = AllowedDateType.valueOf(args.getString(KEY_ALLOWED));
        if (allowed == AllowedDateType.Past) {
            datePicker.setMaxDate(now);
        } else if (allowed == AllowedDateType.Future) {
            // The minimum sits one second before now, so today stays pickable for Future, just as
            // it does for Past with the maximum at now.
            datePicker.setMinDate(now - 1000);
        }
        CharSequence positive = args.getCharSequence(KEY_POSITIVE);
        CharSequence negative = args.getCharSequence(KEY_NEGATIVE);
        // Buttons without custom text fall back to library strings; both use this fragment as
        // their click listener, which tells them apart by which.
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getCharSequence(KEY_TITLE))
                .setMessage(args.getCharSequence(KEY_MESSAGE))
                .setView(datePicker)
                .setPositiveButton(positive != null ? positive : getString(R.string.wp_generic_done), this)
                .setNegativeButton(negative != null ? negative : getString(R.string.wp_datetimepicker_buttonLeaveUnspecified), this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DateSetListener listener = getListener();
        // With no holder implementing DateSetListener a click reports nothing, though the alert
        // dialog still closes.
        if (listener == null) {
            return;
        }
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // Clearing focus commits a value still being typed into the picker's fields before it
            // is read.
            datePicker.clearFocus();
            listener.onDateSet(this, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            listener.onDateSet(this, -1, -1, -1);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs after either button and after back or an outside tap, so the holder hears of every
        // close.
        super.onDismiss(dialog);
        DateSetListener listener = getListener();
        if (listener != null) {
            listener.onDialogDismissed();
        }
    }

    private DateSetListener getListener() {
        // A parent fragment that implements the interface wins over the activity; when neither
        // does, the result is null.
        if (getParentFragment() instanceof DateSetListener) {
            return (DateSetListener) getParentFragment();
        }
        return getActivity() instanceof DateSetListener ? (DateSetListener) getActivity() : null;
    }
}
