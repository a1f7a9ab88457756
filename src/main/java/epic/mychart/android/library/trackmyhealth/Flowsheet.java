/*
 * Holds one flowsheet parsed from XML or rebuilt from a Parcel: its id, texts, date range, flags,
 * rows and row groups. parseXml fills the fields from child tags until the end tag. writeToParcel
 * and the Parcel constructor must write and read the same fields in the same order. Several
 * accessors return one underlying value under different names, such as id, name, partiallyEditable
 * and the row-kind checks. initialize appends metadata rows built from the existing rows and
 * resetState strips them, so after initialize the rows list holds the parsed rows followed by the
 * added metadata rows.
 */
package epic.mychart.android.library.trackmyhealth;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.graphics.GraphLegend;
import epic.mychart.android.library.utilities.DateUtil;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A flowsheet of Track My Health: its rows, their grouping, and how readings are entered into it.
 */
public class Flowsheet implements IParcelable {
    private String id;
    private String name;
    private String instructions;
    private Date startDate;
    private Date endDate;
    /**
     * Defaults to true, so a flowsheet whose XML has no IsActive tag counts as active; every other
     * flag defaults to false.
     */
    private boolean active = true;
    private boolean canAddReadings;
    private boolean partiallyEditable;
    private boolean showGroupHeaders;
    /**
     * Final and filled in place by parseXml, the Parcel constructor and initialize; getRows hands
     * out this same list, so callers see and can change it.
     */
    private final List<FlowsheetRow> rows = new ArrayList<>();
    private final List<FlowsheetRowGroup> rowGroups = new ArrayList<>();

    public Flowsheet() {
    }

    // region Parsing
    @Override
    public void parseXml(XmlPullParser parser, String endTagName) throws XmlPullParserException, IOException {
        int event;
        // Reads one event at a time; XmlParserUtil.advance decides from the event and endTagName
        // whether the loop goes on.
        do {
            event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                // Tag names are lowercased before matching, so Name and NAME both set the name;
                // unknown tags are skipped without their text being read here.
                switch (TextHelper.toLowerCase(XmlParserUtil.getTagName(parser))) {
                    case "id":
                    // Both tags write to id, so if both appear the later one in the XML wins.
                    case "episodeid":
                        id = parser.nextText();
                        break;
                    case "name":
                        name = parser.nextText();
                        break;
                    case "instructions":
                        instructions = parser.nextText();
                        break;
                    case "startdate":
                        startDate = DateUtil.parseDate(parser.nextText());
                        break;
                    case "enddate":
                        endDate = DateUtil.parseDate(parser.nextText());
                        break;
                    case "isactive":
                        // Boolean.parseBoolean gives true only for "true" in any letter case; any
                        // other text gives false.
                        active = Boolean.parseBoolean(parser.nextText());
                        break;
                    case "canaddreadings":
                        canAddReadings = Boolean.parseBoolean(parser.nextText());
                        break;
                    case "ispartiallyeditable":
                        partiallyEditable = Boolean.parseBoolean(parser.nextText());
                        break;
                    case "showgroupheaders":
                        showGroupHeaders = Boolean.parseBoolean(parser.nextText());
                        break;
                    case "rows":
                        // Rows are appended, not replaced, so a second Rows block adds to the
                        // first; the same holds for row groups below.
                        rows.addAll(XmlParserUtil.parseList(parser, "FlowsheetRow", "Rows", FlowsheetRow.class).getList());
                        break;
                    case "rowgroups":
                        rowGroups.addAll(XmlParserUtil.parseList(parser, "FlowsheetRowGroup", "RowGroups", FlowsheetRowGroup.class).getList());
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
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(instructions);
        // -1 stands for a null date, and the Parcel constructor turns -1 back into null.
        dest.writeLong(startDate == null ? -1 : startDate.getTime());
        dest.writeLong(endDate == null ? -1 : endDate.getTime());
        // The four flags go as one array in this order; the Parcel constructor reads an array of
        // the same length and unpacks it by the same indexes, so adding a flag means changing both
        // places.
        dest.writeBooleanArray(new boolean[]{active, canAddReadings, partiallyEditable, showGroupHeaders});
        dest.writeList(rows);
        dest.writeList(rowGroups);
    }

    public static final Parcelable.Creator<Flowsheet> CREATOR = new Parcelable.Creator<Flowsheet>() {
        @Override
        public Flowsheet createFromParcel(Parcel in) {
            return new Flowsheet(in);
        }

        @Override
        public Flowsheet[] newArray(int size) {
            return new Flowsheet[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel wrote them; any mismatch shifts every later
     * value.
     */
    protected Flowsheet(Parcel in) {
        id = in.readString();
        name = in.readString();
        instructions = in.readString();
        long start = in.readLong();
        startDate = start == -1 ? null : new Date(start);
        long end = in.readLong();
        endDate = end == -1 ? null : new Date(end);
        boolean[] flags = new boolean[4];
        in.readBooleanArray(flags);
        active = flags[0];
        canAddReadings = flags[1];
        partiallyEditable = flags[2];
        showGroupHeaders = flags[3];
        // rows and rowGroups are already empty lists from their initializers when this runs, so
        // readList fills them in place.
        in.readList(rows, FlowsheetRow.class.getClassLoader());
        in.readList(rowGroups, FlowsheetRowGroup.class.getClassLoader());
    }
    // endregion

    // region Getters
    public String getId() {
        return id;
    }

    /**
     * The episode of the flowsheet is what the readings requests and the session caches key on.
     */
    String getEpisodeId() {
        return id;
    }

    String getName() {
        return name;
    }

    String getTitle() {
        // Same value as getName; the list adapter shows it as the text of a section header.
        return name;
    }

    String getInstructions() {
        return instructions;
    }

    Date getStartDate() {
        return startDate;
    }

    Date getEndDate() {
        return endDate;
    }

    boolean isActive() {
        return active;
    }

    boolean canAddReadings() {
        return canAddReadings;
    }

    List<FlowsheetRow> getRows() {
        return rows;
    }

    List<FlowsheetRowGroup> getRowGroups() {
        return rowGroups;
    }

    Map<String, FlowsheetRow> getRowMap() {
        // Builds a new map on every call; if two rows share an id, the later row in the list
        // replaces the earlier one. Metadata rows added by initialize are included too.
        Map<String, FlowsheetRow> map = new HashMap<>();
        for (FlowsheetRow row : rows) {
            map.put(row.getId(), row);
        }
        return map;
    }

    Map<String, FlowsheetRow> getRowsById() {
        return getRowMap();
    }
    // endregion

    // region Properties
    /**
     * A partially editable flowsheet takes its readings by day: readings are compared by day and a day is picked
     * before readings are added.
     */
    boolean isPartiallyEditable() {
        return partiallyEditable;
    }

    boolean usesDateOnly() {
        // Like isPartiallyEditable, requiresDateSelection and needsDateSelection, this only
        // returns the partiallyEditable flag.
        return partiallyEditable;
    }

    boolean requiresDateSelection() {
        return partiallyEditable;
    }

    boolean needsDateSelection() {
        return partiallyEditable;
    }

    boolean showsGroupHeaders() {
        return showGroupHeaders;
    }

    boolean hasBloodPressureRows() {
        // Needs at least one systolic row and at least one diastolic row, which may be different
        // rows. For example, rows [systolic, pulse] give false and [systolic, diastolic] give
        // true. Every row is scanned, with no early exit.
        boolean systolic = false;
        boolean diastolic = false;
        for (FlowsheetRow row : rows) {
            systolic |= row.isSystolic();
            diastolic |= row.isDiastolic();
        }
        return systolic && diastolic;
    }

    boolean hasInsulinDeliveryRows() {
        // Same rule as the blood pressure check: true only when some row is insulin primary and
        // some row is insulin secondary.
        boolean basal = false;
        boolean bolus = false;
        for (FlowsheetRow row : rows) {
            basal |= row.isInsulinPrimary();
            bolus |= row.isInsulinSecondary();
        }
        return basal && bolus;
    }

    boolean isBloodPressure() {
        // Alias of hasBloodPressureRows, like combinesBloodPressure; the insulin aliases below
        // work the same way.
        return hasBloodPressureRows();
    }

    boolean isInsulinDelivery() {
        return hasInsulinDeliveryRows();
    }

    boolean combinesBloodPressure() {
        return hasBloodPressureRows();
    }

    boolean combinesInsulin() {
        return hasInsulinDeliveryRows();
    }
    // endregion

    // region State
    /**
     * Adds the metadata rows (meal time of blood glucose, test type of VO2 max) that readings are entered with.
     * Blood glucose gets one only where readings are taken by time.
     */
    void initialize(Context context) {
        // Removing earlier metadata rows first keeps a second call from adding a duplicate
        // metadata row for each source row.
        resetState();
        // New rows are collected aside and appended after the loop, since adding to rows while
        // iterating it would throw ConcurrentModificationException.
        List<FlowsheetRow> fakeRows = new ArrayList<>();
        for (FlowsheetRow row : rows) {
            FlowsheetDataType type = FlowsheetDataType.toDataType(row.getDataType());
            // Other data types add nothing. For example, a flowsheet with one blood glucose row
            // and one weight row, not partially editable, ends with three rows.
            if (type == FlowsheetDataType.BLOOD_GLUCOSE && !partiallyEditable) {
                fakeRows.add(new FlowsheetFakeMetadataRow(context, GraphLegend.MetadataType.BLOOD_GLUCOSE, row));
            } else if (type == FlowsheetDataType.VO2_MAX) {
                fakeRows.add(new FlowsheetFakeMetadataRow(context, GraphLegend.MetadataType.VO2_MAX, row));
            }
        }
        // Metadata rows go at the end of rows, after every parsed row, in the order their source
        // rows appear.
        rows.addAll(fakeRows);
    }

    /**
     * Takes the metadata rows that initialize added out again.
     */
    void resetState() {
        // The iterator's remove is used so that removal during traversal doesn't throw; rows that
        // are not FlowsheetFakeMetadataRow keep their order.
        for (Iterator<FlowsheetRow> it = rows.iterator(); it.hasNext(); ) {
            if (it.next() instanceof FlowsheetFakeMetadataRow) {
                it.remove();
            }
        }
    }
    // endregion
}
