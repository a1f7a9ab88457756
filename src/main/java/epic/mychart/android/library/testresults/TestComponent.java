/*
 * Models one component of a test result: its display strings, reference bounds, flag, comments,
 * and the numeric value and bounds as doubles. parseXml fills the fields from a component element,
 * with most text setters trimming their input. The numeric fields keep NaN when their text is not
 * a number. getFlagType, getDisplayValue and getReferenceRangeText derive display data from these
 * fields, preferring low/high or the reference range string in different orders. writeToParcel and
 * the Parcel constructor share one fixed field order.
 */
package epic.mychart.android.library.testresults;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.R;
import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Component of a Test Result.
 */
public class TestComponent implements IParcelable {
    /**
     * String fields start empty so that the length checks in getDisplayValue and
     * getReferenceRangeText work before any parse.
     */
    private String value = "";
    private String htmlValue = "";
    private String unit = "";
    private String low = "";
    private String high = "";
    private String refRange = "";
    private String flag = "";
    private String componentComments = "";
    private String htmlComments = "";
    private String name = "";
    /**
     * NaN marks a number that was not sent or did not parse. Test it with Double.isNaN, since NaN
     * never equals itself.
     */
    private double numericHigh = Double.NaN;
    private double numericLow = Double.NaN;
    private double numericValue = Double.NaN;

    public TestComponent() { }

    public void setComponentComments(String comments) { this.componentComments = comments; }

    /**
     * The trim matters for the flag: " A " becomes "A" and then matches in getFlagType.
     */
    public void setFlag(String flag) { this.flag = TextHelper.trimToEmpty(flag); }

    public void setHigh(String high) { this.high = TextHelper.trimToEmpty(high); }

    public void setLow(String low) { this.low = TextHelper.trimToEmpty(low); }

    public void setName(String name) { this.name = TextHelper.trimToEmpty(name); }

    public void setRefRange(String refRange) { this.refRange = TextHelper.trimToEmpty(refRange); }

    public void setUnit(String unit) { this.unit = TextHelper.trimToEmpty(unit); }

    public void setValue(String value) { this.value = TextHelper.trimToEmpty(value); }

    public void setNumericHigh(final double numericHigh) { this.numericHigh = numericHigh; }

    public void setNumericLow(final double numericLow) { this.numericLow = numericLow; }

    public void setNumericValue(final double numericValue) { this.numericValue = numericValue; }

    /**
     * The HTML variants are set only by parseXml and the Parcel constructor and are kept
     * untrimmed.
     */
    private void setHtmlComments(final String htmlComments) { this.htmlComments = htmlComments; }

    private void setHtmlValue(final String htmlValue) { this.htmlValue = htmlValue; }

    public String getHtmlValue() { return this.htmlValue; }

    /**
     * Get the flag value.
     */
    public String getFlag() { return this.flag; }

    /**
     * Get the TestComponentFlagType of this component.
     */
    public TestComponentFlagType getFlagType() {
        // An exact, case-sensitive match on the trimmed flag: "A" is Abnormal, "AA" is Panic, and
        // anything else, including "" or "H", counts as Normal.
        switch (getFlag()) {
            case "A":
                return TestComponentFlagType.Abnormal;
            case "AA":
                return TestComponentFlagType.Panic;
            default:
                return TestComponentFlagType.Normal;
        }
    }

    /**
     * Get the "high" value.
     */
    public String getHigh() { return this.high; }

    public String getHtmlComments() { return this.htmlComments; }

    /**
     * Get the "low" value.
     */
    public String getLow() { return this.low; }

    /**
     * Get the test component name.
     */
    public String getName() { return this.name; }

    /**
     * Get the reference range.
     */
    public String getRefRange() { return this.refRange; }

    /**
     * These numeric getters return NaN when the value was absent or could not be parsed.
     */
    public double getNumericHigh() { return this.numericHigh; }

    public double getNumericLow() { return this.numericLow; }

    public double getNumericValue() { return this.numericValue; }

    /**
     * Get the comment for this component.
     */
    public String getComponentComments() { return TextHelper.trimToEmpty(this.componentComments); }

    /**
     * Get the test component unit.
     */
    public String getUnit() { return this.unit; }

    /**
     * Get the value.
     */
    public String getValue() { return this.value; }

    /**
     * Get the display string for the reference range.
     */
    public String getDisplayValue() {
        // Prefer the reference range.
        String displayVal = getRefRange();
        // Low and high are combined only when no reference range string exists. Low 3.5 and high
        // 5.0 give "3.5-5.0", a single bound stands alone, and with neither the result stays "".
        if (displayVal.length() == 0) {
            String high = getHigh();
            String low = getLow();
            if (low.length() > 0 && high.length() > 0) {
                displayVal = low + "-" + high;
            } else if (low.length() > 0) {
                displayVal = low;
            } else if (high.length() > 0) {
                displayVal = high;
            }
        }
        return displayVal;
    }

    /**
     * Formats the reference range text together with the units.
     */
    public String getReferenceRangeText(Context context) {
        String high = getHigh();
        String low = getLow();
        String units = getUnit();
        String referenceRangeText = null;

        // The order here is the reverse of getDisplayValue: explicit low and high win over
        // refRange. So low 70 and high 99 use the two-value string even when refRange is also set.
        if (low.length() > 0 && high.length() > 0) {
            referenceRangeText = context.getString(R.string.wp_test_results_ref_range_two_values, low, high, units);

        } else if (!TextHelper.isNullOrEmpty(getRefRange())) {
            // Reached only when low or high is missing but a range string exists.
            referenceRangeText = getRefRange();

            // A reference range such as "1 - 2" is split into its two bounds.
            try {
                // Ranges without a spaced hyphen, such as "<200" or "1-2", skip extraction and are
                // returned unchanged.
                if (referenceRangeText.contains(" - ")) {
                    // The first two numbers, each with an optional leading minus sign and
                    // thousands separators, are taken, so "1 - 2" gives "1" and "2". A range with
                    // too few numbers throws. That exception is swallowed and the raw range text
                    // is kept.
                    Matcher numbers = Pattern.compile("-?(?:[0-9][0-9,]*)?\\.?[0-9]+").matcher(referenceRangeText);
                    numbers.find();
                    String low2 = numbers.group();
                    numbers.find();
                    String high2 = numbers.group();
                    // Any text after the second number is dropped and replaced by getUnit, so "3.5
                    // - 5.0 mg/dL" yields 3.5 and 5.0 followed by the component's own units.
                    referenceRangeText = context.getString(R.string.wp_test_results_ref_range_two_values, low2, high2, units);
                }
            } catch (Exception e) {
                // nothing to do here
            }

        } else {
            // Only one of a high or low reference value is set.
            if (low.length() > 0) {
                referenceRangeText = context.getString(R.string.wp_test_results_ref_range_one_value, low, units);
            } else if (high.length() > 0) {
                referenceRangeText = context.getString(R.string.wp_test_results_ref_range_one_value, high, units);
            }
        }

        // Null when none of low, high or refRange is set, whereas getDisplayValue returns an empty
        // string in that case.
        return referenceRangeText;
    }

    /**
     * Returns whether this component has a non-normal flag.
     */
    public boolean isFlagged() { return getFlagType() != TestComponentFlagType.Normal; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order must match the Parcel constructor exactly. refRange is written a second
        // time after name, and the constructor reads it at the same two positions, so both sides
        // must change together when fields are added.
        dest.writeString(this.value);
        dest.writeString(this.htmlValue);
        dest.writeString(this.unit);
        dest.writeString(this.low);
        dest.writeString(this.high);
        dest.writeString(this.refRange);
        dest.writeString(this.flag);
        dest.writeString(this.componentComments);
        dest.writeString(this.htmlComments);
        dest.writeString(this.name);
        dest.writeString(this.refRange);
        // Doubles are written as they are, so NaN survives the round trip.
        dest.writeDouble(this.numericHigh);
        dest.writeDouble(this.numericLow);
        dest.writeDouble(this.numericValue);
    }

    public TestComponent(Parcel source) {
        this.value = source.readString();
        this.htmlValue = source.readString();
        this.unit = source.readString();
        this.low = source.readString();
        this.high = source.readString();
        this.refRange = source.readString();
        this.flag = source.readString();
        this.componentComments = source.readString();
        this.htmlComments = source.readString();
        this.name = source.readString();
        this.refRange = source.readString();
        this.numericHigh = source.readDouble();
        this.numericLow = source.readDouble();
        this.numericValue = source.readDouble();
    }

    public static final Parcelable.Creator<TestComponent> CREATOR
            = new Parcelable.Creator<TestComponent>() {
        @Override
        public TestComponent createFromParcel(Parcel source) {
            return new TestComponent(source);
        }

        @Override
        public TestComponent[] newArray(int size) {
            return new TestComponent[size];
        }
    };

    /**
     * Parses the Component node for individual component XML.
     */
    @Override
    public void parseXml(final XmlPullParser parser, final String closingTag) throws XmlPullParserException, IOException {
        int eventType = parser.next();
        while (XmlParserUtil.shouldContinueParsing(parser, eventType, closingTag)) {
            if (eventType == XmlPullParser.START_TAG) {
                final String name = XmlParserUtil.getElementName(parser);

                // ComponentComments and RefRange go through removeCarriageReturns first.
                // componentComments is stored untrimmed and is trimmed only by
                // getComponentComments.
                if (name.equalsIgnoreCase("ComponentComments")) {
                    setComponentComments(TextHelper.removeCarriageReturns(parser.nextText()));
                } else if (name.equalsIgnoreCase("Flag")) {
                    setFlag(parser.nextText());
                } else if (name.equalsIgnoreCase("High")) {
                    setHigh(parser.nextText());
                } else if (name.equalsIgnoreCase("Low")) {
                    setLow(parser.nextText());
                } else if (name.equalsIgnoreCase("Name")) {
                    setName(parser.nextText());
                } else if (name.equalsIgnoreCase("RefRange")) {
                    setRefRange(TextHelper.removeCarriageReturns(parser.nextText()));
                } else if (name.equalsIgnoreCase("Unit")) {
                    setUnit(parser.nextText());
                } else if (name.equalsIgnoreCase("Value")) {
                    setValue(parser.nextText());
                } else if (name.equalsIgnoreCase("NumericHigh")) {
                    // Non-numeric text such as ">10" is swallowed, and the field keeps its earlier
                    // value, which is NaN unless it was set before.
                    try {
                        setNumericHigh(Double.valueOf(parser.nextText()));
                    }
                    catch (NumberFormatException ex) { }
                } else if (name.equalsIgnoreCase("NumericLow")) {
                    try {
                        setNumericLow(Double.valueOf(parser.nextText()));
                    }
                    catch (NumberFormatException ex) { }
                } else if (name.equalsIgnoreCase("NumericValue")) {
                    try {
                        setNumericValue(Double.valueOf(parser.nextText()));
                    }
                    catch (NumberFormatException ex) { }
                } else if (name.equalsIgnoreCase("HtmlValue")) {
                    // The HTML value and HTML comments are stored exactly as read, with no
                    // trimming or carriage return removal.
                    setHtmlValue(parser.nextText());
                } else if (name.equalsIgnoreCase("HtmlComments")) {
                    setHtmlComments(parser.nextText());
                }
            }

            eventType = parser.next();
        }
    }
}
