package com.brivitra.patientengagement.todo.ptcreatedtasks;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.todo.R;

import java.text.NumberFormat;

/**
 * The repetition dialog allows the users to select the quantity and period of time to schedule multiple tasks
 */
public class RepetitionDialog extends DialogFragment implements Dialog.OnClickListener {
    //Keys used in the arguments bundle.
    private static final String ARG_PCT_CREATE_REPETITION_QUANTITY = "RepetitionDialog.Quantity";
    private static final String ARG_PCT_CREATE_REPETITION_ONCE = "RepetitionDialog.Once";

    /**
     * Filled in onCreate with the localized numbers one to thirty, so index i shows the quantity i
     * + 1. The array is static and shared by every instance, and each onCreate overwrites it.
     */
    private static final String[] quantityLabels = new String[30];
    /**
     * Indexed by RepetitionUnit value. These and the plural labels are static and rewritten in
     * onCreate from string resources, so the literals only show if resources are unavailable.
     */
    private static final String[] singularUnitLabels = {"Once", "Day", "Week"};
    private static final String[] pluralUnitLabels = {"Once", "Days", "Weeks"};
    /**
     * A single blank entry shown while the unit is ONCE, so the quantity picker has one empty,
     * fixed slot.
     */
    private static final String[] blankLabels = {" "};
    private NumberPicker quantityPicker;
    private NumberPicker unitPicker;
    private int quantity;
    private boolean once;

    private final NumberFormat numberFormat = NumberFormat.getInstance();

    /*package*/ static String[] getQuantityLabels() {
        return quantityLabels;
    }

    /**
     * Returns null when no target fragment is set or it does not implement RepetitionListener, so
     * every caller checks before notifying.
     */
    private RepetitionListener getListener() {
        Fragment frag = getTargetFragment();
        if (frag instanceof RepetitionListener) {
            return (RepetitionListener) frag;
        } else {
            return null;
        }
    }

    /**
     * Initializes the pickers that live in this dialog
     * This includes defining their ranges, formatting their values, and configuring their change listeners
     */
    private void initPickers() {
        quantityPicker.setMinValue(0); //This value must be set before DisplayedValues.
        quantityPicker.setDisplayedValues(quantityLabels);
        // Picker index runs 0..29, one below the quantity it shows; applyUnitLayout narrows the
        // maximum later for days and weeks.
        quantityPicker.setMaxValue(quantityLabels.length - 1);

        quantityPicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return getQuantityLabels()[value];
            } });

        quantityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Switches the unit picker between singular and plural wording as the quantity
                // moves off or back onto one.
                updateUnitLabels(newVal);
            } });

        unitPicker.setMinValue(0); //This value must be set before DisplayedValues.
        // The unit picker index equals RepetitionUnit.getValue(), so the enum values must stay 0,
        // 1, 2 in label order.
        unitPicker.setMaxValue(RepetitionUnit.values().length - 1);
        unitPicker.setDisplayedValues(singularUnitLabels);

        unitPicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                // Reads the currently displayed array because updateUnitLabels swaps between
                // singular and plural sets.
                return unitPicker.getDisplayedValues()[value];
            } });

        unitPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                onUnitChanged(RepetitionUnit.getMode(newVal));
            } });
    }

    /**
     * Reads from the pickers into their corresponding fields and in the process converts the values we use elsewhere into easily readable values
     */
    private void readPickers() {
        readQuantity(quantityPicker.getValue(), unitPicker.getValue());
    }

    /**
     * Sets the value of the pickers based on the repetition field values set earlier
     */
    private void restorePickers() {
        // A quantity that is a multiple of seven reopens as weeks: 14 restores as unit WEEK at
        // index 1, showing "2". Other values reopen as days, so 10 restores at index 9.
        if (once) {
            unitPicker.setValue(RepetitionUnit.ONCE.getValue());
            applyUnitLayout(RepetitionUnit.ONCE);
        } else {
            RepetitionUnit unit = RepetitionUnit.DAY;
            int value = quantity;

            if (value % 7 == 0) {
                unit = RepetitionUnit.WEEK;
                value /= 7;
            }

            // The layout has to be applied before setting the value, because applyUnitLayout
            // resets the range and puts the quantity picker back to 0.
            applyUnitLayout(unit);
            quantityPicker.setValue(value - 1);
            unitPicker.setValue(unit.getValue());
        }

        // Also calls readPickers, so quantity and once are normalized to what the pickers show. A
        // stored 35 days becomes five weeks, still 35.
        updateUnitLabels(quantityPicker.getValue());
    }

    @Override
    public void onClick(DialogInterface dialog, final int which) {
        if (which == Dialog.BUTTON_POSITIVE) {
            readPickers();
            if (getListener() != null) {
                // Both buttons read the pickers and report the selection; only OK reports it as
                // confirmed.
                getListener().onRepetitionConfirmed(quantity, once);
            }
        } else if (which == Dialog.BUTTON_NEGATIVE) {
            readPickers();
            if (getListener() != null) {
                getListener().onRepetitionChanged(quantity, once);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // State is restored before the labels are built; restorePickers in onCreateDialog then
        // applies it.
        restoreState(savedInstanceState);

        int rangeSize = quantityLabels.length;
        // The loop writes indices 0..29 with the numbers 1..30.
        for (int i = 1; i <= rangeSize; ++i) {
            quantityLabels[i-1] = numberFormat.format(i);
        }

        if (getContext().getResources() != null) {
            String blank = getContext().getResources().getString(R.string.wp_todo_patientcreatedtask_create_no_recurrence);
            singularUnitLabels[RepetitionUnit.ONCE.getValue()] = blank;
            pluralUnitLabels[RepetitionUnit.ONCE.getValue()] = blank;

            singularUnitLabels[RepetitionUnit.DAY.getValue()] = getContext().getResources().getQuantityString(R.plurals.wp_todo_patientcreatedtask_create_recurrence_days, 1);
            pluralUnitLabels[RepetitionUnit.DAY.getValue()] = getContext().getResources().getQuantityString(R.plurals.wp_todo_patientcreatedtask_create_recurrence_days, 2);

            singularUnitLabels[RepetitionUnit.WEEK.getValue()] = getContext().getResources().getQuantityString(R.plurals.wp_todo_patientcreatedtask_create_recurrence_weeks, 1);
            pluralUnitLabels[RepetitionUnit.WEEK.getValue()] = getContext().getResources().getQuantityString(R.plurals.wp_todo_patientcreatedtask_create_recurrence_weeks, 2);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        AlertDialog.Builder builder;
        View timeView = inflater.inflate(R.layout.wp_pct_repetition, null);

        quantityPicker = (NumberPicker) timeView.findViewById(R.id.pctDetailNumberSpinner);
        unitPicker = (NumberPicker) timeView.findViewById(R.id.pctDetailUnitSpinner);

        initPickers();
        restorePickers();

        builder = new AlertDialog.Builder(getActivity());

        builder.setPositiveButton(R.string.wp_generic_ok, this);
        builder.setNegativeButton(R.string.wp_todo_personalize_timepicker_cancel, this);
        // onDismiss is also overridden, so after either button the listener hears
        // onRepetitionChanged a second time.
        builder.setOnDismissListener(this);

        builder.setView(timeView);
        return builder.create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Dismissal in any way, including back or outside touch, reports the current picker values
        // as changed but not confirmed.
        if (getListener() != null) {
            readPickers();
            getListener().onRepetitionChanged(quantity, once);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        // Saved under the same keys as the arguments, so restoreState can read either bundle in
        // the same way.
        state.putInt(ARG_PCT_CREATE_REPETITION_QUANTITY, this.quantity);
        state.putBoolean(ARG_PCT_CREATE_REPETITION_ONCE, this.once);
    }

    /**
     * Creates a new RepetitionDialog instance with the given repetition values
     * @return
     * A new RepetitionDialog
     */
    public static RepetitionDialog newInstance(int quantity, boolean once) {
        RepetitionDialog repetitionPicker = new RepetitionDialog();

        Bundle args = new Bundle();
        args.putInt(ARG_PCT_CREATE_REPETITION_QUANTITY, quantity);
        args.putBoolean(ARG_PCT_CREATE_REPETITION_ONCE, once);
        repetitionPicker.setArguments(args);

        return repetitionPicker;
    }

    /**
     * Restores the quantity and once fields, preferring the saved instance state over the fragment arguments
     */
    private void restoreState(Bundle savedInstanceState) {
        //Setting the fields back from arguments that came into the fragment.
        //But always prefer the savedInstanceState first.
        if (!restoreFromBundle(savedInstanceState)) {
            // Arguments are only used when the saved state has no quantity key. If neither has it,
            // the fields stay 0 and false.
            restoreFromBundle(getArguments());
        }
    }

    private void updateUnitLabels(int quantityVal) {
        //Picker index 0 stands for a quantity of one, so singular labels are used there.
        //Higher indices need plural labels.
        if (quantityVal > 0) {
            //This would be the 2+ case.
            unitPicker.setDisplayedValues(pluralUnitLabels);
        } else {
            //This is the 0 (or 1) case.
            unitPicker.setDisplayedValues(singularUnitLabels);
        }

        // Keeps quantity and once in step with the pickers after every label change.
        readPickers();
    }

    private void onUnitChanged(RepetitionUnit unit) {
        applyUnitLayout(unit);
        updateUnitLabels(quantityPicker.getValue());
    }

    /**
     * The quantity argument is the picker index. For example, index 2 with WEEK gives (2 + 1) * 7
     * = 21. ONCE always stores 1 and sets once.
     */
    private void readQuantity(int quantity, int unit) {
        RepetitionUnit mode = RepetitionUnit.getMode(unit);
        switch (mode) {
            case ONCE:
                this.once = true;
                this.quantity = 1;
                return;
            case DAY:
                this.once = false;
                this.quantity = quantity + 1;
                return;
            case WEEK:
                this.once = false;
                this.quantity = (quantity + 1) * 7;
                return;
        }
    }

    private void applyUnitLayout(RepetitionUnit unit) {
        switch (unit) {
            case ONCE:
                // The maximum is lowered before the minimum and before the one-entry displayed
                // values, so the range never exceeds the new labels.
                quantityPicker.setMaxValue(0);
                quantityPicker.setMinValue(0);
                quantityPicker.setDisplayedValues(blankLabels);
                quantityPicker.setValue(0);
                quantityPicker.setEnabled(false);
                break;
            case DAY:
            case WEEK:
                // Days allow one to thirty; weeks allow one to four. Both reset to one because the
                // value goes back to index 0.
                quantityPicker.setDisplayedValues(quantityLabels);
                quantityPicker.setMinValue(0);
                quantityPicker.setMaxValue((unit == RepetitionUnit.DAY ? 30 : 4) - 1);
                quantityPicker.setValue(0);
                quantityPicker.setEnabled(true);
                break;
        }
    }

    /**
     * Sets the quantity and once fields to the given Bundle values
     * @return
     * true if the args bundle held the quantity parameter and the fields were updated, or false otherwise
     */
    private boolean restoreFromBundle(Bundle args) {
        if (args == null) {
            return false;
        }
        if (args.containsKey(ARG_PCT_CREATE_REPETITION_QUANTITY)) {
            this.quantity = args.getInt(ARG_PCT_CREATE_REPETITION_QUANTITY);
            // A missing once key leaves the current field as it is; only the quantity key decides
            // the return value.
            if (args.containsKey(ARG_PCT_CREATE_REPETITION_ONCE)) {
                this.once = args.getBoolean(ARG_PCT_CREATE_REPETITION_ONCE);
            }
            return true;
        }
        return false;
    }

    /**
     * Enum identifying the repetition unit types
     */
    private enum RepetitionUnit {
        ONCE(0),
        DAY(1),
        WEEK(2);

        private int _value;

        private RepetitionUnit(int value) {
            this._value = value;
        }

        /**
         * Any index other than 0 or 1, including negative values, maps to WEEK.
         */
        public static RepetitionUnit getMode(int i) {
            switch (i) {
                case 0:
                    return ONCE;
                case 1:
                    return DAY;
                default:
                    return WEEK;
            }
        }

        public int getValue() {
            return this._value;
        }
    }

    /**
     * Listener interface for communicating repetition chages back to the listening fragment.
     */
    public interface RepetitionListener {
        /**
         * Notifies the listener that the dialog has closed
         * @param repetitions
         * The new quantity of recurrences
         * @param once
         * True if this task is 'once', or false if this task must repeat
         */
        void onRepetitionChanged (int repetitions, boolean once);

        /**
         * Notifies the listener that the dialog has closed and the new repetition values are confirmed
         * @param repetitions
         * The new quantity of recurrences
         * @param once
         * True if this task is 'once', or false if this task must repeat
         */
        void onRepetitionConfirmed (int repetitions, boolean once);
    }
}
