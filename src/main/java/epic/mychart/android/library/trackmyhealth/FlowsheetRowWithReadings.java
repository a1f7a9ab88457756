/*
 * Pairs one FlowsheetRow with a mutable list of its readings so both travel between screens as one
 * Parcelable. Nearly every getter and flag delegates to the wrapped row, while the readings list
 * is owned here and changed in place through setReadings, addReading and clearReadings. Both
 * fields are final, so copies are made through constructors: the row through FlowsheetRow's copy
 * constructor, the list into a new ArrayList holding the same reading objects. parseXml reads
 * nothing, so instances are built in code rather than from XML.
 */
package epic.mychart.android.library.trackmyhealth;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.graphics.GraphView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Represents a FlowsheetRow object that also contains flowsheet readings.
 */
public class FlowsheetRowWithReadings implements IParcelable {
    /**
     * Final and never replaced; setters such as setId and setName change this row object in place.
     */
    private final FlowsheetRow row;
    /**
     * The same list instance lives as long as the object; getReadings hands it out directly, so
     * callers that add to it change this object.
     */
    private final List<FlowsheetReading> readings;

    // region Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Row first, then readings: the Parcel constructor reads in this same order, and
        // subclasses append their own fields after these.
        dest.writeParcelable(row, flags);
        dest.writeList(readings);
    }

    public static final Parcelable.Creator<FlowsheetRowWithReadings> CREATOR = new Parcelable.Creator<FlowsheetRowWithReadings>() {
        @Override
        public FlowsheetRowWithReadings createFromParcel(Parcel in) {
            return new FlowsheetRowWithReadings(in);
        }

        @Override
        public FlowsheetRowWithReadings[] newArray(int size) {
            return new FlowsheetRowWithReadings[size];
        }
    };
    // endregion

    public FlowsheetRowWithReadings() {
        row = new FlowsheetRow();
        readings = new ArrayList<>();
    }

    public FlowsheetRowWithReadings(FlowsheetRow row) {
        // The row is copied, so later setter calls on this object do not change the caller's
        // FlowsheetRow.
        this.row = new FlowsheetRow(row);
        this.readings = new ArrayList<>();
    }

    public FlowsheetRowWithReadings(Parcel parcel) {
        this.row = parcel.readParcelable(FlowsheetRow.class.getClassLoader());
        this.readings = new ArrayList<>();
        // readList appends into the list created just above; the class loader lets it rebuild
        // FlowsheetReading items.
        parcel.readList(this.readings, FlowsheetReading.class.getClassLoader());
    }

    // region Parsing
    @Override
    public void parseXml(XmlPullParser parser, String endTagName) throws XmlPullParserException, IOException {
        // Nothing to parse.
    }

    // region setters
    void setId(String id) {
        row.setId(id);
    }

    protected void setName(String name) {
        row.setName(name);
    }

    public void setDisplayOrder(int displayOrder) {
        row.setDisplayOrder(displayOrder);
    }

    void setSubtitle(String subtitle) {
        row.setSubtitle(subtitle);
    }

    void setReadings(List<FlowsheetReading> readings) {
        // Clears then copies, so the list object stays the same while its contents are replaced.
        this.readings.clear();
        this.readings.addAll(readings);
    }
    // endregion

    // region getters
    public String getId() {
        return row.getId();
    }

    FlowsheetRowValueType getValueType() {
        return row.getValueType();
    }

    void setValueType(FlowsheetRowValueType valueType) {
        row.setValueType(valueType);
    }

    int getDecimalPlaces() {
        return row.getDecimalPlaces();
    }

    int getDataType() {
        return row.getDataType();
    }

    int getDataTypeValue() {
        return row.getDataType();
    }

    String getRowId() {
        return row.getId();
    }

    /**
     * Combined rows (blood pressure, insulin) are keyed by their subtitle, every other row by its id, which is
     * the row key of its readings.
     */
    String getKey() {
        return row.getSubtitle() != null ? row.getSubtitle() : row.getId();
    }

    String getDisplayName() {
        return row.getName();
    }

    String getInfo() {
        return row.getDescription();
    }

    String getName() {
        return row.getName();
    }

    GraphView.GraphType getGraphType() {
        return row.getGraphType();
    }

    String getLabel() {
        return row.getLabel();
    }

    public int getDisplayOrder() {
        return row.getDisplayOrder();
    }

    String getDescription() {
        return row.getDescription();
    }

    String getAbbreviation() {
        return row.getAbbreviation();
    }

    int getReadingCount() {
        return getReadings().size();
    }

    List<FlowsheetReading> getReadings() {
        return readings;
    }

    FlowsheetRow getRow() {
        return row;
    }

    String getUnit() {
        return row.getUnit();
    }

    double getMinValue() {
        return row.getMinValue();
    }

    double getMaxValue() {
        return row.getMaxValue();
    }
    // endregion

    // region Properties
    public boolean hasReadings() {
        return readings.size() > 0;
    }

    boolean isGraphable() {
        return row.isGraphable();
    }
    boolean isEditable() {
        return row.isEditable();
    }

    boolean isSummary() {
        return row.isSummary();
    }

    boolean isPrimary() {
        return row.isPrimary();
    }
    boolean isDecimal() {
        return row.isDecimal();
    }

    boolean isFavorite() {
        return row.isFavorite();
    }

    boolean isLinkable() {
        return row.isLinkable();
    }

    boolean isSortable() {
        return row.isSortable();
    }

    boolean isComplete() {
        return row.isComplete();
    }

    boolean isRowEnabled() {
        return row.isRowEnabled();
    }

    boolean isNumericType() {
        return row.isNumericType();
    }

    boolean isCustomList() {
        return row.isCustomListType();
    }

    boolean isSystolic() {
        return row.isSystolic();
    }

    boolean isDiastolic() {
        return row.isDiastolic();
    }

    boolean isPrimaryInsulinRow() {
        return row.isInsulinPrimary();
    }

    boolean isSecondaryInsulinRow() {
        return row.isInsulinSecondary();
    }

    /**
     * Basal maps to the primary insulin row and bolus, below, to the secondary one.
     */
    boolean isBasal() {
        return row.isInsulinPrimary();
    }

    boolean isBolus() {
        return row.isInsulinSecondary();
    }

    boolean isDailyTotal() {
        return row.isDailyTotal();
    }
    // endregion
    // endregion

    // region Package-private Methods
    FlowsheetRowWithReadings copyReadings() {
        // The copy constructor already gives the copy its own list, which is then refilled with
        // another list of the same readings; the copy's list can change without touching this one,
        // but the reading objects are shared.
        FlowsheetRowWithReadings c = new FlowsheetRowWithReadings(this);
        List<FlowsheetReading> clonedReadings = new ArrayList<>(this.getReadings().size());
        clonedReadings.addAll(this.getReadings());
        c.setReadings(clonedReadings);

        return c;
    }

    void addReading(FlowsheetReading reading) {
        getReadings().add(reading);
    }

    void clearReadings() {
        getReadings().clear();
    }
    // endregion

    // region Clone (copy constructor)
    public FlowsheetRowWithReadings(FlowsheetRowWithReadings flowRow) {
        // The row is deep-copied through FlowsheetRow's copy constructor and the readings
        // shallow-copied: a new list holding the same reading objects.
        this.row = new FlowsheetRow(flowRow.getRow());
        this.readings = new ArrayList<>(flowRow.getReadings());
    }
    // endregion
}
