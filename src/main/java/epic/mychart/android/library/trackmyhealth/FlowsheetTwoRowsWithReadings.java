/*
 * Holds two flowsheet rows and their readings as one entry, for combined rows such as blood
 * pressure or insulin. The first row and its readings are inherited, and secondRow with
 * secondReadings mirror them for the other half, with getters that delegate to secondRow.
 * Constructors copy the rows and build new reading lists, and parceling appends the second row and
 * list after the superclass data, in the order the Parcel constructor reads them.
 */
package epic.mychart.android.library.trackmyhealth;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class FlowsheetTwoRowsWithReadings extends FlowsheetRowWithReadings {
    // region Parcelable
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.secondRow, flags);
        dest.writeList(this.secondReadings);
    }

    public static final Parcelable.Creator<FlowsheetTwoRowsWithReadings> CREATOR = new Parcelable.Creator<FlowsheetTwoRowsWithReadings>() {
        @Override
        public FlowsheetTwoRowsWithReadings createFromParcel(Parcel in) {
            return new FlowsheetTwoRowsWithReadings(in);
        }

        @Override
        public FlowsheetTwoRowsWithReadings[] newArray(int size) {
            return new FlowsheetTwoRowsWithReadings[size];
        }
    };
    // endregion
    private final FlowsheetRow secondRow;

    /**
     * Owned list changed in place by setSecondReadings, addSecondReading and clearSecondReadings;
     * getSecondReadings returns it directly.
     */
    private final List<FlowsheetReading> secondReadings;

    public FlowsheetTwoRowsWithReadings() {
        secondRow = new FlowsheetRow();
        this.secondReadings = new ArrayList<>();
    }

    /**
     * Builds the pair from two single rows: each row is copied, and each readings list becomes a
     * new list holding the same reading objects.
     */
    public FlowsheetTwoRowsWithReadings(FlowsheetRowWithReadings firstRow, FlowsheetRowWithReadings secondRow, String firstName, String secondName) {
        super(firstRow);
        this.secondRow = new FlowsheetRow(secondRow.getRow());
        this.secondReadings = new ArrayList<>(secondRow.getReadings());
        // Setting the subtitle makes getKey return firstName for this pair, and setId replaces the
        // id copied from the first row with secondName.
        this.setSubtitle(firstName);
        this.setId(secondName);
    }

    /**
     * super(parcel) consumes the first row and its readings, so the second row and list must come
     * next, as writeToParcel puts them.
     */
    public FlowsheetTwoRowsWithReadings(Parcel parcel) {
        super(parcel);
        this.secondRow = parcel.readParcelable(FlowsheetRow.class.getClassLoader());
        this.secondReadings = new ArrayList<>();
        parcel.readList(this.secondReadings, FlowsheetReading.class.getClassLoader());
    }

    // Copy-Constructor
    public FlowsheetTwoRowsWithReadings(FlowsheetTwoRowsWithReadings flowRow) {
        // The inherited copy constructor handles the first half; the second row is copied the same
        // way, and its list is new but shares the reading objects.
        super(flowRow);
        this.secondRow = new FlowsheetRow(flowRow.getSecondRow());
        this.secondReadings = new ArrayList<>(flowRow.getSecondReadings());
    }

    // region Parsing
    @Override
    public void parseXml(XmlPullParser parser, String endTagName) throws XmlPullParserException, IOException {
        // Nothing to parse.
    }
    // endregion

    // region getters
    String getSecondLabel() {
        return secondRow.getLabel();
    }

    String getSecondDescription() {
        return secondRow.getDescription();
    }

    String getSecondUnit() {
        return secondRow.getUnit();
    }

    String getSecondAbbreviation() {
        return secondRow.getAbbreviation();
    }

    double getSecondMinValue() {
        return secondRow.getMinValue();
    }

    double getSecondMaxValue() {
        return secondRow.getMaxValue();
    }

    int getSecondReadingCount() {
        return getSecondReadings().size();
    }

    List<FlowsheetReading> getSecondReadings() {
        return secondReadings;
    }

    FlowsheetRow getSecondRow() {
        return secondRow;
    }

    FlowsheetRowValueType getSecondValueType() {
        return secondRow.getValueType();
    }

    int getSecondDecimalPlaces() {
        return secondRow.getDecimalPlaces();
    }

    String getSecondInfo() {
        return secondRow.getDescription();
    }

    String getSecondRowId() {
        return secondRow.getId();
    }

    boolean isSecondNumericType() {
        return secondRow.isNumericType();
    }

    boolean isSecondSystolic() {
        return secondRow.isSystolic();
    }

    boolean isSecondDiastolic() {
        return secondRow.isDiastolic();
    }
    // endregion

    // region Properties
    boolean isSecondGraphable() {
        return secondRow.isGraphable();
    }

    boolean isSecondFavorite() {
        return secondRow.isFavorite();
    }

    boolean isSecondLinkable() {
        return secondRow.isLinkable();
    }

    boolean isSecondSortable() {
        return secondRow.isSortable();
    }

    boolean isSecondComplete() {
        return secondRow.isComplete();
    }

    boolean isSecondRowEnabled() {
        return secondRow.isRowEnabled();
    }
    // endregion

    // region FlowsheetRowWithReadings overrides
    @Override
    public boolean hasReadings() {
        // True when either half has at least one reading, e.g. a pair whose first list is empty
        // and whose second list has one entry.
        return super.hasReadings() || secondReadings.size() > 0;
    }

    @Override
    public FlowsheetTwoRowsWithReadings copyReadings() {
        // Overrides with the two-row return type; the copy gets fresh lists for both halves, so
        // adding or clearing readings on it leaves this object's lists unchanged.
        FlowsheetTwoRowsWithReadings fRow = new FlowsheetTwoRowsWithReadings(this);
        fRow.setReadings(new ArrayList<FlowsheetReading>(getReadings()));
        fRow.setSecondReadings(new ArrayList<FlowsheetReading>(getSecondReadings()));

        return fRow;
    }
    // endregion

    // region Private Members
    private void setSecondReadings(List<FlowsheetReading> readings) {
        // Clears and refills so the final list keeps its identity while its contents change.
        this.secondReadings.clear();
        this.secondReadings.addAll(readings);
    }
    void addSecondReading(FlowsheetReading reading) {
        getSecondReadings().add(reading);
    }

    void clearSecondReadings() {
        getSecondReadings().clear();
    }
    // endregion
}
