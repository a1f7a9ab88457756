/*
 * Holds one flowsheet row's definition. It is filled either from the web service's XML by parseXml
 * or from a Parcel, and the copy constructor copies it field by field. parseXml matches each child
 * tag by its lower-cased name, and any field whose tag is missing keeps its default: a row with no
 * valuetype stays numeric, and its graphable, editable and enabled flags stay true. Each of the
 * four limits is a nullable Double with a has-method and a getter that returns 0 when the limit is
 * absent. writeToParcel and the Parcel constructor must keep the same field order, since a Parcel
 * carries no field names.
 */
package epic.mychart.android.library.trackmyhealth;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.graphics.GraphView;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * One row of a flowsheet: what is measured, how its values are typed, and their limits.
 */
public class FlowsheetRow implements IParcelable {
    private String id;
    private String name;
    private String label;
    private String subtitle;
    private String description;
    private String abbreviation;
    private String unit;
    private int displayOrder;
    /**
     * A FlowsheetDataType code. The systolic, diastolic, insulin and daily-total checks below
     * compare against it.
     */
    private int dataType;
    /**
     * Stays NUMERIC unless a valuetype tag is read or setValueType is called; fromCode also falls
     * back to NUMERIC for a code it does not know.
     */
    private FlowsheetRowValueType valueType = FlowsheetRowValueType.NUMERIC;
    private int decimalPlaces;
    /**
     * Each limit is null when the XML lacks its tag or holds text that FlowsheetUtil.isNumeric
     * rejects; null means no limit, not zero.
     */
    private Double minValue;
    private Double maxValue;
    private Double abnormalLow;
    private Double abnormalHigh;
    /**
     * These three flags default to true, so a row whose XML omits isgraphable, iseditable or
     * isenabled keeps them on; every other flag defaults to false.
     */
    private boolean graphable = true;
    private boolean editable = true;
    private boolean summary;
    private boolean primary;
    private boolean favorite;
    private boolean linkable;
    private boolean sortable;
    private boolean complete;
    private boolean rowEnabled = true;
    /**
     * Starts empty rather than null, so parseXml can append to it and the Parcel constructor can
     * fill it in place.
     */
    private List<CustomListOption> customListOptions = new ArrayList<>();

    public FlowsheetRow() {
    }

    /**
     * Copies every field. The option list is a new ArrayList holding the same CustomListOption
     * objects, so adding or removing options on the copy leaves the original's list alone, while
     * the option objects themselves are shared.
     */
    public FlowsheetRow(FlowsheetRow other) {
        id = other.id;
        name = other.name;
        label = other.label;
        subtitle = other.subtitle;
        description = other.description;
        abbreviation = other.abbreviation;
        unit = other.unit;
        displayOrder = other.displayOrder;
        dataType = other.dataType;
        valueType = other.valueType;
        decimalPlaces = other.decimalPlaces;
        minValue = other.minValue;
        maxValue = other.maxValue;
        abnormalLow = other.abnormalLow;
        abnormalHigh = other.abnormalHigh;
        graphable = other.graphable;
        editable = other.editable;
        summary = other.summary;
        primary = other.primary;
        favorite = other.favorite;
        linkable = other.linkable;
        sortable = other.sortable;
        complete = other.complete;
        rowEnabled = other.rowEnabled;
        customListOptions = new ArrayList<>(other.customListOptions);
    }

    // region Parsing
    @Override
    public void parseXml(XmlPullParser parser, String endTagName) throws XmlPullParserException, IOException {
        // Reads parser events for as long as XmlParserUtil.advance, given the last event and
        // endTagName, returns true. Only start tags are matched, and each case consumes its
        // element's text with nextText.
        int event;
        do {
            event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                // Tags match case-insensitively because the name is lower-cased first, and a tag
                // with no case here is passed over. There is no subtitle case, so subtitle is set
                // only by setSubtitle, the copy constructor or a parcel.
                switch (TextHelper.toLowerCase(XmlParserUtil.getTagName(parser))) {
                    case "id":
                        id = parser.nextText();
                        break;
                    case "name":
                        name = parser.nextText();
                        break;
                    case "label":
                        label = parser.nextText();
                        break;
                    case "description":
                        description = parser.nextText();
                        break;
                    case "abbreviation":
                        abbreviation = parser.nextText();
                        break;
                    case "unit":
                        unit = parser.nextText();
                        break;
                    case "displayorder":
                        displayOrder = FlowsheetUtil.parseInt(parser.nextText());
                        break;
                    case "datatype":
                        dataType = FlowsheetUtil.parseInt(parser.nextText());
                        break;
                    case "valuetype":
                        valueType = FlowsheetRowValueType.fromCode(parser.nextText());
                        break;
                    case "decimalplaces":
                        // A negative count is clamped to 0, so isDecimal is false for it: -1
                        // becomes 0, while 2 stays 2.
                        decimalPlaces = Math.max(0, FlowsheetUtil.parseInt(parser.nextText()));
                        break;
                    case "minvalue":
                        minValue = parseLimit(parser.nextText());
                        break;
                    case "maxvalue":
                        maxValue = parseLimit(parser.nextText());
                        break;
                    case "abnormallow":
                        abnormalLow = parseLimit(parser.nextText());
                        break;
                    case "abnormalhigh":
                        abnormalHigh = parseLimit(parser.nextText());
                        break;
                    case "isgraphable":
                        // Boolean.parseBoolean gives true only for "true" in any case; any other
                        // text, including empty text, gives false. That turns off even the flags
                        // that default to true.
                        graphable = Boolean.parseBoolean(parser.nextText());
                        break;
                    case "iseditable":
                        editable = Boolean.parseBoolean(parser.nextText());
                        break;
                    case "issummary":
                        summary = Boolean.parseBoolean(parser.nextText());
                        break;
                    case "isprimary":
                        primary = Boolean.parseBoolean(parser.nextText());
                        break;
                    case "isfavorite":
                        favorite = Boolean.parseBoolean(parser.nextText());
                        break;
                    case "islinkable":
                        linkable = Boolean.parseBoolean(parser.nextText());
                        break;
                    case "issortable":
                        sortable = Boolean.parseBoolean(parser.nextText());
                        break;
                    case "iscomplete":
                        complete = Boolean.parseBoolean(parser.nextText());
                        break;
                    case "isenabled":
                        rowEnabled = Boolean.parseBoolean(parser.nextText());
                        break;
                    case "customlistoptions":
                        // addAll appends, so a second CustomListOptions element in the same row
                        // adds its options after those of the first instead of replacing them.
                        customListOptions.addAll(XmlParserUtil.parseList(parser, "CustomListOption", "CustomListOptions", CustomListOption.class).getList());
                        break;
                }
            }
        } while (XmlParserUtil.advance(parser, event, endTagName));
    }

    /**
     * Turns limit text into a Double only when FlowsheetUtil.isNumeric accepts the text. For
     * example, "70" gives 70.0, and text that is rejected gives null, which the has-methods read
     * as no limit.
     */
    private static Double parseLimit(String text) {
        return FlowsheetUtil.isNumeric(text) ? Double.valueOf(text) : null;
    }
    // endregion

    // region Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(label);
        dest.writeString(subtitle);
        dest.writeString(description);
        dest.writeString(abbreviation);
        dest.writeString(unit);
        dest.writeInt(displayOrder);
        dest.writeInt(dataType);
        // The enum is written by its ordinal and mapped back with values() in the Parcel
        // constructor, so reordering FlowsheetRowValueType changes what a written ordinal means.
        dest.writeInt(valueType.ordinal());
        dest.writeInt(decimalPlaces);
        // writeValue records null as well as a Double, so an absent limit comes out of the parcel
        // as null rather than turning into 0.
        dest.writeValue(minValue);
        dest.writeValue(maxValue);
        dest.writeValue(abnormalLow);
        dest.writeValue(abnormalHigh);
        // The nine flags travel as one array in this fixed order, and the Parcel constructor reads
        // them back by index in the same order.
        dest.writeBooleanArray(new boolean[]{graphable, editable, summary, primary, favorite, linkable, sortable, complete, rowEnabled});
        dest.writeTypedList(customListOptions);
    }

    public static final Parcelable.Creator<FlowsheetRow> CREATOR = new Parcelable.Creator<FlowsheetRow>() {
        @Override
        public FlowsheetRow createFromParcel(Parcel in) {
            return new FlowsheetRow(in);
        }

        @Override
        public FlowsheetRow[] newArray(int size) {
            return new FlowsheetRow[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A field added on one side
     * must be added at the same position on the other.
     */
    protected FlowsheetRow(Parcel in) {
        id = in.readString();
        name = in.readString();
        label = in.readString();
        subtitle = in.readString();
        description = in.readString();
        abbreviation = in.readString();
        unit = in.readString();
        displayOrder = in.readInt();
        dataType = in.readInt();
        valueType = FlowsheetRowValueType.values()[in.readInt()];
        decimalPlaces = in.readInt();
        minValue = (Double) in.readValue(Double.class.getClassLoader());
        maxValue = (Double) in.readValue(Double.class.getClassLoader());
        abnormalLow = (Double) in.readValue(Double.class.getClassLoader());
        abnormalHigh = (Double) in.readValue(Double.class.getClassLoader());
        // The size must match the nine flags that writeToParcel writes.
        boolean[] flags = new boolean[9];
        in.readBooleanArray(flags);
        graphable = flags[0];
        editable = flags[1];
        summary = flags[2];
        primary = flags[3];
        favorite = flags[4];
        linkable = flags[5];
        sortable = flags[6];
        complete = flags[7];
        rowEnabled = flags[8];
        // The field initializer has already created the empty list before this body runs, so
        // readTypedList fills it in place, rebuilding each option with CustomListOption.CREATOR.
        in.readTypedList(customListOptions, CustomListOption.CREATOR);
    }
    // endregion

    // region Setters
    void setId(String id) {
        this.id = id;
    }

    void setName(String name) {
        this.name = name;
    }

    void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    void setValueType(FlowsheetRowValueType valueType) {
        this.valueType = valueType;
    }

    /**
     * Keeps its own copy, so later changes to the caller's list do not reach the row.
     */
    void setCustomListOptions(List<CustomListOption> customListOptions) {
        this.customListOptions = new ArrayList<>(customListOptions);
    }
    // endregion

    // region Getters
    String getId() {
        return id;
    }

    String getName() {
        return name;
    }

    String getLabel() {
        return label;
    }

    String getSubtitle() {
        return subtitle;
    }

    String getDescription() {
        return description;
    }

    String getAbbreviation() {
        return abbreviation;
    }

    String getUnit() {
        return unit;
    }

    int getDisplayOrder() {
        return displayOrder;
    }

    /**
     * The FlowsheetDataType value of the row.
     */
    int getDataType() {
        return dataType;
    }

    /**
     * Returns the same dataType value as getDataType.
     */
    int getDataKey() {
        return dataType;
    }

    FlowsheetRowValueType getValueType() {
        return valueType;
    }

    int getDecimalPlaces() {
        return decimalPlaces;
    }

    /**
     * Returns the row's own list, not a copy, so any change made through it changes the row.
     */
    List<CustomListOption> getCustomListOptions() {
        return customListOptions;
    }

    boolean hasMinValue() {
        return minValue != null;
    }

    /**
     * Returns 0 when no minimum was given, so a caller must check hasMinValue to tell that apart
     * from a real minimum of 0. The other three limit getters follow the same rule.
     */
    double getMinValue() {
        return minValue == null ? 0 : minValue;
    }

    boolean hasMaxValue() {
        return maxValue != null;
    }

    double getMaxValue() {
        return maxValue == null ? 0 : maxValue;
    }

    boolean hasAbnormalLow() {
        return abnormalLow != null;
    }

    double getAbnormalLow() {
        return abnormalLow == null ? 0 : abnormalLow;
    }

    boolean hasAbnormalHigh() {
        return abnormalHigh != null;
    }

    double getAbnormalHigh() {
        return abnormalHigh == null ? 0 : abnormalHigh;
    }

    /**
     * The low and high limits are the abnormal limits, not minValue and maxValue.
     */
    boolean hasLowLimit() {
        return hasAbnormalLow();
    }

    double getLowLimit() {
        return getAbnormalLow();
    }

    boolean hasHighLimit() {
        return hasAbnormalHigh();
    }

    double getHighLimit() {
        return getAbnormalHigh();
    }

    /**
     * Daily totals (steps, distances) are drawn as bars; everything else as a line.
     */
    GraphView.GraphType getGraphType() {
        return isDailyTotal() ? GraphView.GraphType.BAR : GraphView.GraphType.LINE;
    }
    // endregion

    // region Properties
    boolean isNumericType() {
        return valueType == FlowsheetRowValueType.NUMERIC;
    }

    boolean isStringType() {
        return valueType == FlowsheetRowValueType.STRING;
    }

    boolean isCustomListType() {
        return valueType == FlowsheetRowValueType.CUSTOM_LIST;
    }

    boolean isDecimal() {
        return decimalPlaces > 0;
    }

    boolean isSystolic() {
        return dataType == FlowsheetDataType.SYSTOLIC.getValue();
    }

    boolean isDiastolic() {
        return dataType == FlowsheetDataType.DIASTOLIC.getValue();
    }

    /**
     * In a blood-pressure pair the systolic row counts as primary and the diastolic row as
     * secondary; the insulin pair likewise treats basal as primary and bolus as secondary.
     */
    boolean isBloodPressurePrimary() {
        return isSystolic();
    }

    boolean isBloodPressureSecondary() {
        return isDiastolic();
    }

    boolean isInsulinPrimary() {
        return dataType == FlowsheetDataType.INSULIN_DELIVERY_BASAL.getValue();
    }

    boolean isInsulinSecondary() {
        return dataType == FlowsheetDataType.INSULIN_DELIVERY_BOLUS.getValue();
    }

    /**
     * Rows whose readings are totals of a day (steps, distances), as the fitness sync sends them.
     */
    boolean isDailyTotal() {
        // The stored code is mapped back to an enum value, and only the four daily-total types
        // (steps, walking or running distance, cycling distance and floors) return true.
        FlowsheetDataType type = FlowsheetDataType.toDataType(dataType);
        return type == FlowsheetDataType.STEP_COUNT || type == FlowsheetDataType.DISTANCE_WALKING_RUNNING
                || type == FlowsheetDataType.DISTANCE_CYCLING || type == FlowsheetDataType.FLOORS_CLIMBED;
    }

    boolean isGraphable() {
        return graphable;
    }

    boolean isEditable() {
        return editable;
    }

    boolean isSummary() {
        return summary;
    }

    boolean isPrimary() {
        return primary;
    }

    boolean isFavorite() {
        return favorite;
    }

    boolean isLinkable() {
        return linkable;
    }

    boolean isSortable() {
        return sortable;
    }

    boolean isComplete() {
        return complete;
    }

    boolean isRowEnabled() {
        return rowEnabled;
    }
    // endregion
}
