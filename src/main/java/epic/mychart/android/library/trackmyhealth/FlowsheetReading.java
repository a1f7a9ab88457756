/*
 * Holds one reading of a flowsheet row, which is parsed from XML, copied, or rebuilt from a
 * Parcel. Its valueType says which of the numeric, string or custom list fields holds the value.
 * parseXml sets valueType from whichever value tag last had usable content, and the formatting
 * methods switch on it to build display, entry and accessibility text. writeToParcel and the
 * Parcel constructor must keep the same field order. Many getters are aliases of one field, such
 * as the row id, the date and the basal and bolus checks.
 */
package epic.mychart.android.library.trackmyhealth;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.graphics.GraphLegend;
import epic.mychart.android.library.utilities.DateUtil;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.ViewTextUtil;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * One reading of a flowsheet row: when it was taken and its value (a number, text or a custom list option), with
 * the metadata it was entered with.
 */
public class FlowsheetReading implements IParcelable {
    private String rowId;
    private int dataType;
    private Date date;
    private Date originalInstantTaken;
    /**
     * Defaults to NUMERIC, so a reading with no usable value tag reads as the number 0.
     */
    private FlowsheetRowValueType valueType = FlowsheetRowValueType.NUMERIC;
    private double numericValue;
    private String stringValue;
    private CustomListOption option;
    private String line;
    private String description;
    private String originalSource;
    /**
     * parseXml never sets this; only setExternalSource, the copy constructor or a parcel fill it,
     * so parsed readings have null here.
     */
    private FlowsheetReadingExternalSource externalSource;
    private boolean editable;
    private boolean abnormal;
    /**
     * parseXml never sets this either; only setFakeMetadata, the copy constructor or a parcel set
     * it.
     */
    private boolean fakeMetadata;
    /**
     * Final and filled in place; getMetadata() returns this live map, so callers can change it.
     */
    private final Map<String, String> metadata = new HashMap<>();

    public FlowsheetReading() {
    }

    /**
     * Copies each field; the metadata map gets its own entries, but the Date and CustomListOption
     * objects are shared with the original.
     */
    public FlowsheetReading(FlowsheetReading other) {
        rowId = other.rowId;
        dataType = other.dataType;
        date = other.date;
        originalInstantTaken = other.originalInstantTaken;
        valueType = other.valueType;
        numericValue = other.numericValue;
        stringValue = other.stringValue;
        option = other.option;
        line = other.line;
        description = other.description;
        originalSource = other.originalSource;
        externalSource = other.externalSource;
        editable = other.editable;
        abnormal = other.abnormal;
        fakeMetadata = other.fakeMetadata;
        metadata.putAll(other.metadata);
    }

    // region Parsing
    @Override
    public void parseXml(XmlPullParser parser, String endTagName) throws XmlPullParserException, IOException {
        int event;
        do {
            event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                // Matching is on the lowercased tag name, and unknown tags are skipped.
                switch (TextHelper.toLowerCase(XmlParserUtil.getTagName(parser))) {
                    case "rowid":
                        rowId = parser.nextText();
                        break;
                    case "datatype":
                        dataType = FlowsheetUtil.parseInt(parser.nextText());
                        break;
                    case "instanttaken":
                        date = DateUtil.parseDate(parser.nextText());
                        break;
                    case "originalinstanttaken":
                        originalInstantTaken = DateUtil.parseDate(parser.nextText());
                        break;
                    case "numericvalue":
                        String number = parser.nextText();
                        // Non-numeric text leaves numericValue and valueType as they were; for
                        // example, "abc" as the first value tag keeps 0 and NUMERIC.
                        if (FlowsheetUtil.isNumeric(number)) {
                            numericValue = Double.parseDouble(number);
                            // Each value tag that parses sets valueType, so when several appear
                            // the last usable one decides. For example, a numeric value followed
                            // by a non-blank string value gives STRING, with numericValue still
                            // kept.
                            valueType = FlowsheetRowValueType.NUMERIC;
                        }
                        break;
                    case "stringvalue":
                        String text = parser.nextText();
                        // Blank text is ignored, so it never turns a numeric reading into an empty
                        // string reading.
                        if (!StringUtils.isNullOrWhiteSpace(text)) {
                            stringValue = text;
                            valueType = FlowsheetRowValueType.STRING;
                        }
                        break;
                    case "customlistvalue":
                        CustomListOption listValue = new CustomListOption();
                        // The option parses its own children up to the CustomListValue end tag,
                        // and the outer loop then resumes after it.
                        listValue.parseXml(parser, "CustomListValue");
                        // An option whose value is blank is dropped, and valueType stays as it
                        // was.
                        if (!StringUtils.isNullOrWhiteSpace(listValue.getValue())) {
                            option = listValue;
                            valueType = FlowsheetRowValueType.CUSTOM_LIST;
                        }
                        break;
                    case "line":
                        line = parser.nextText();
                        break;
                    case "description":
                        description = parser.nextText();
                        break;
                    case "iseditable":
                        editable = Boolean.parseBoolean(parser.nextText());
                        break;
                    case "isabnormal":
                        abnormal = Boolean.parseBoolean(parser.nextText());
                        break;
                    case "originalsource":
                        originalSource = parser.nextText();
                        break;
                    case "metadata":
                        // Key and value pairs go into the existing metadata map, so entries from
                        // repeated Metadata blocks add up.
                        XmlParserUtil.parseKeyValueList("Metadata", "Key", "Value", parser, metadata);
                        break;
                }
            }
        } while (XmlParserUtil.advance(parser, event, endTagName));
    }
    // endregion

    // region Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rowId);
        dest.writeInt(dataType);
        dest.writeLong(date == null ? -1 : date.getTime());
        dest.writeLong(originalInstantTaken == null ? -1 : originalInstantTaken.getTime());
        // valueType goes as its ordinal and is read back with values()[ordinal], so the enum's
        // constant order must match on both sides.
        dest.writeInt(valueType.ordinal());
        dest.writeDouble(numericValue);
        dest.writeString(stringValue);
        dest.writeParcelable(option, flags);
        dest.writeString(line);
        dest.writeString(description);
        dest.writeString(originalSource);
        // -1 stands for no external source, as it does for null dates above.
        dest.writeInt(externalSource == null ? -1 : externalSource.ordinal());
        // Three flags go in a fixed order, and the Parcel constructor unpacks them by the same
        // indexes.
        dest.writeBooleanArray(new boolean[]{editable, abnormal, fakeMetadata});
        dest.writeMap(metadata);
    }

    public static final Parcelable.Creator<FlowsheetReading> CREATOR = new Parcelable.Creator<FlowsheetReading>() {
        @Override
        public FlowsheetReading createFromParcel(Parcel in) {
            return new FlowsheetReading(in);
        }

        @Override
        public FlowsheetReading[] newArray(int size) {
            return new FlowsheetReading[size];
        }
    };

    /**
     * Reads back in the same order writeToParcel wrote; the metadata map is already empty from its
     * initializer, and readMap fills it.
     */
    public FlowsheetReading(Parcel in) {
        rowId = in.readString();
        dataType = in.readInt();
        long time = in.readLong();
        date = time == -1 ? null : new Date(time);
        long originalTime = in.readLong();
        originalInstantTaken = originalTime == -1 ? null : new Date(originalTime);
        valueType = FlowsheetRowValueType.values()[in.readInt()];
        numericValue = in.readDouble();
        stringValue = in.readString();
        option = in.readParcelable(CustomListOption.class.getClassLoader());
        line = in.readString();
        description = in.readString();
        originalSource = in.readString();
        int source = in.readInt();
        externalSource = source == -1 ? null : FlowsheetReadingExternalSource.values()[source];
        boolean[] flags = new boolean[3];
        in.readBooleanArray(flags);
        editable = flags[0];
        abnormal = flags[1];
        fakeMetadata = flags[2];
        in.readMap(metadata, String.class.getClassLoader());
    }
    // endregion

    // region Setters
    void setRowId(String rowId) {
        this.rowId = rowId;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * Same field as setDate; both set the instant the reading was taken.
     */
    void setInstantTaken(Date date) {
        this.date = date;
    }

    void setOriginalInstantTaken(Date originalInstantTaken) {
        this.originalInstantTaken = originalInstantTaken;
    }

    public void setValueType(FlowsheetRowValueType valueType) {
        this.valueType = valueType;
    }

    public void setNumericValue(double numericValue) {
        this.numericValue = numericValue;
    }

    /**
     * valueType is not changed here; formatValue reads the option only when valueType is neither
     * NUMERIC nor STRING.
     */
    void setValue(CustomListOption option) {
        this.option = option;
    }

    public void setOriginalSource(String originalSource) {
        this.originalSource = originalSource;
    }

    public void setExternalSource(FlowsheetReadingExternalSource externalSource) {
        this.externalSource = externalSource;
    }

    void setFakeMetadata(boolean fakeMetadata) {
        this.fakeMetadata = fakeMetadata;
    }
    // endregion

    // region Getters
    String getRowId() {
        return rowId;
    }

    /**
     * Readings are keyed by their row, as the rows of the detail screens are.
     */
    String getKey() {
        return rowId;
    }

    String getRowKey() {
        return rowId;
    }

    public int getDataType() {
        return dataType;
    }

    public Date getDate() {
        return date;
    }

    Date getInstantTaken() {
        return date;
    }

    Date getReadingInstant() {
        return date;
    }

    /**
     * The instant the reading had before an edit; a reading never edited keeps its own instant.
     */
    Date getOriginalInstantTaken() {
        return originalInstantTaken != null ? originalInstantTaken : date;
    }

    public FlowsheetRowValueType getValueType() {
        return valueType;
    }

    double getValue() {
        return numericValue;
    }

    public double getNumericValue() {
        return numericValue;
    }

    String getStringValue() {
        return stringValue;
    }

    CustomListOption getOption() {
        return option;
    }

    String getLine() {
        return line;
    }

    String getDescription() {
        return description;
    }

    public String getOriginalSource() {
        return originalSource;
    }

    Map<String, String> getMetadata() {
        return metadata;
    }

    /**
     * The patient-readable metadata of a blood glucose (meal time) or VO2 max (test type) reading, or null.
     */
    String getMetadata(Context context) {
        // Uses the metadata key for its own type, "2" for blood glucose and "5" for VO2 max. A
        // reading of any other type, a missing key, or a null option from getOption gives null.
        CustomListOption metadataOption = null;
        if (isOfType(FlowsheetDataType.BLOOD_GLUCOSE) && metadata.get("2") != null) {
            metadataOption = FlowsheetFakeMetadataRow.getOption(context, metadata.get("2"), GraphLegend.MetadataType.BLOOD_GLUCOSE);
        } else if (isOfType(FlowsheetDataType.VO2_MAX) && metadata.get("5") != null) {
            metadataOption = FlowsheetFakeMetadataRow.getOption(context, metadata.get("5"), GraphLegend.MetadataType.VO2_MAX);
        }
        return metadataOption == null ? null : metadataOption.getDisplayName();
    }
    // endregion

    // region Properties
    boolean isNumeric() {
        return valueType == FlowsheetRowValueType.NUMERIC;
    }

    public boolean isNumericValue() {
        return isNumeric();
    }

    boolean isCustomList() {
        return valueType == FlowsheetRowValueType.CUSTOM_LIST;
    }

    /**
     * Placeholder readings (shown where a row has none) are not real readings.
     */
    public boolean isPlaceholder() {
        // Always false here; as a public non-final method, subclasses can override it.
        return false;
    }

    /**
     * A reading that carries no value, only what was noted with it.
     */
    boolean isCommentOnly() {
        // A NUMERIC reading is never comment only. A STRING reading counts when its text is null
        // or blank, and a CUSTOM_LIST reading counts when it has no option.
        switch (valueType) {
            case STRING:
                return StringUtils.isNullOrWhiteSpace(stringValue);
            case CUSTOM_LIST:
                return option == null;
            default:
                return false;
        }
    }

    boolean isEditable() {
        return editable;
    }

    boolean isAbnormal() {
        return abnormal;
    }

    boolean isFlagged() {
        return abnormal;
    }

    /**
     * Only readings of a known data type can be sent as external readings.
     */
    public boolean isSupported() {
        // The raw int is mapped through FlowsheetDataType.toDataType, and any code that maps to
        // UNKNOWN gives false.
        return FlowsheetDataType.toDataType(dataType) != FlowsheetDataType.UNKNOWN;
    }

    private boolean isOfType(FlowsheetDataType type) {
        // Compares the raw int from the XML, a setter or a parcel with the enum's value; no
        // mapping through toDataType happens here.
        return dataType == type.getValue();
    }

    boolean isSystolic() {
        return isOfType(FlowsheetDataType.SYSTOLIC);
    }

    boolean isDiastolic() {
        return isOfType(FlowsheetDataType.DIASTOLIC);
    }

    boolean isBasal() {
        return isOfType(FlowsheetDataType.INSULIN_DELIVERY_BASAL);
    }

    boolean isBolus() {
        return isOfType(FlowsheetDataType.INSULIN_DELIVERY_BOLUS);
    }

    /**
     * isBasalDose and isPrimaryInsulinReading both come down to isBasal, and the bolus aliases
     * below come down to isBolus.
     */
    boolean isBasalDose() {
        return isBasal();
    }

    boolean isBolusDose() {
        return isBolus();
    }

    boolean isPrimaryInsulinReading() {
        return isBasal();
    }

    boolean isSecondaryInsulinReading() {
        return isBolus();
    }
    // endregion

    // region Formatting
    /**
     * The value as shown: a number with the row's decimal places (rounded or not), the text, or the option's name
     * (rounded) or its full name.
     */
    String formatValue(boolean rounded, int digits) {
        // A CUSTOM_LIST reading gives the option's name when rounded and its display name
        // otherwise, and an empty string when there is no option. The default branch covers any
        // type other than NUMERIC and STRING.
        switch (valueType) {
            case NUMERIC:
                return rounded ? ViewTextUtil.formatRoundedNumber(numericValue, digits) : ViewTextUtil.formatNumber(numericValue, digits);
            case STRING:
                return stringValue;
            default:
                if (option == null) {
                    return "";
                }
                return rounded ? option.getName() : option.getDisplayName();
        }
    }

    /**
     * The value as entered and sent: a custom list reading gives its option's value.
     */
    String getValue(boolean rounded, int digits) {
        // Differs from formatValue only for custom lists, which give the option's value instead of
        // a name; a custom list reading with no option gives an empty string either way.
        if (isCustomList()) {
            return option == null ? "" : option.getValue();
        }
        return formatValue(rounded, digits);
    }

    String getDisplayValue(boolean rounded, int digits) {
        return formatValue(rounded, digits);
    }

    public String getDisplayValue() {
        // Uses 0 as the digit count, so numeric readings go to the rounded formatter with no
        // decimal places asked for.
        return formatValue(true, 0);
    }

    public String getFormattedValue(boolean rounded, int digits) {
        return getValue(rounded, digits);
    }

    String getValueDescription(Context context, int digits) {
        // Alias of getAccessibilityDescription.
        return getAccessibilityDescription(context, digits);
    }

    public String getAccessibilityDescription(Context context, int digits) {
        // context is not read here; the result is the same rounded text as getDisplayValue(true,
        // digits).
        return formatValue(true, digits);
    }
    // endregion
}
