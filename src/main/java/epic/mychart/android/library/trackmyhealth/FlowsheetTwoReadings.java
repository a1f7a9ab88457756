/*
 * Extends a single reading with a second FlowsheetReading, as in a blood pressure pair where the
 * inherited fields hold one value and secondReading the other. Each second-value getter reads from
 * secondReading, and formatSecondValue turns it into display text according to its value type.
 * Parceling writes the superclass fields first and the second reading after, matching the order
 * the Parcel constructor reads them.
 */
package epic.mychart.android.library.trackmyhealth;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.R;
import epic.mychart.android.library.utilities.LocaleUtil;
import epic.mychart.android.library.utilities.ViewTextUtil;

import java.util.Date;
import java.util.Locale;

/**
 * Used in combination to a FlowsheetReading.  This class is only applicable to reading data that
 * has a second set of readings.  In the case of blood pressure, the first reading would represent
 * the systolic reading and the second set of readings would represent are the diastolic.
 */
class FlowsheetTwoReadings extends FlowsheetReading {
    /**
     * Copied in the two-argument constructor, so later changes to the passed-in reading do not
     * reach this pair.
     */
    private final FlowsheetReading secondReading;

    // region Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the superclass fields; the Parcel constructor reads it in this position,
        // right after super(parcel).
        dest.writeParcelable(this.secondReading, flags);
    }

    public static final Parcelable.Creator<FlowsheetTwoReadings> CREATOR = new Parcelable.Creator<FlowsheetTwoReadings>() {
        @Override
        public FlowsheetTwoReadings createFromParcel(Parcel in) {
            return new FlowsheetTwoReadings(in);
        }

        @Override
        public FlowsheetTwoReadings[] newArray(int size) {
            return new FlowsheetTwoReadings[size];
        }
    };
    // endregion

    // constructor
    public FlowsheetTwoReadings() {
        secondReading = new FlowsheetReading();
    }

    // Copy-Constructor
    public FlowsheetTwoReadings(FlowsheetReading firstReading, FlowsheetReading secondReading) {
        super(firstReading);
        this.secondReading = new FlowsheetReading(secondReading);
    }

    public FlowsheetTwoReadings(Parcel parcel) {
        super(parcel);
        secondReading = parcel.readParcelable(FlowsheetReading.class.getClassLoader());
    }

    // region Getters
    String getSecondOptionName() {
        return getSecondOption().getName();
    }

    String getSecondOptionDescription() {
        return getSecondOption().getDisplayName();
    }
    // endregion

    // region Package-private Methods
    CustomListOption getSecondOption() {
        return secondReading.getOption();
    }

    Date getSecondDate() {
        return secondReading.getDate();
    }

    double getSecondValue() {
        return secondReading.getValue();
    }

    FlowsheetRowValueType getSecondValueType() {
        return secondReading.getValueType();
    }

    String getSecondStringValue() {
        return secondReading.getStringValue();
    }

    boolean isSecondNumeric() {
        return secondReading.isNumeric();
    }

    boolean isSecondFlagged() {
        return secondReading.isFlagged();
    }
    // endregion

    // region Accessibility
    @Override
    public String getAccessibilityDescription(Context context, int digits) {
        // Both halves are formatted rounded to zero digits and placed into the blood pressure
        // accessibility string.
        String firstValue = this.formatValue(true, 0);
        String secondValue = this.formatSecondValue(true, 0);
        return context.getString(R.string.wp_trackmyhealth_accessibility_blood_pressure_reading, firstValue, secondValue);
    }
    // endregion

    String formatSecondValue(boolean rounded, int digits) {
        String value = "";
        switch (this.getSecondValueType()) {
            // The default locale is swapped for the app's active locale while ViewTextUtil formats
            // the number, then put back; this case returns directly instead of breaking.
            case NUMERIC:
                Locale previous = Locale.getDefault();
                Locale.setDefault(LocaleUtil.getActiveLocale());
                if (rounded) {
                    value = ViewTextUtil.formatRoundedNumber(this.getSecondValue(), digits);
                }
                else {
                    value = ViewTextUtil.formatNumber(this.getSecondValue(), digits);
                }
                Locale.setDefault(previous);
                return value;
            case STRING:
                value = this.getSecondStringValue();
                break;
            default:
                // Any type other than numeric or string is read as a custom list option: rounded
                // gives the option name, unrounded its display name.
                value = rounded ? this.getSecondOptionName() : this.getSecondOptionDescription();
                break;
        }
        return value;
    }
}
