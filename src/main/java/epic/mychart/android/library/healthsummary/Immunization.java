/*
 * Holds one immunization entry: a name, an id and a list of dates. An entry is filled from server
 * XML through parseXml, from a Parcel through the Parcel constructor, or through setters.
 * writeToParcel and the Parcel constructor must use the same order: name, id, date count, then the
 * dates as epoch-millisecond longs. getInlineEducationSource wraps the entry for inline education;
 * it prefers the id and falls back to searching by name.
 */
package epic.mychart.android.library.healthsummary;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.inlineeducation.IInlineEducationSource;
import com.brivitra.patientengagement.core.inlineeducation.InlineEducationContextProvider;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.DateUtil;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Represents an immunization health summary entry
 */
public class Immunization extends HealthSummaryItem implements IParcelable {

    /**
     * The name of the immunization
     */
    private String name;

    /**
     * The immunization id
     */
    private String immunizationId;

    /**
     * The dates associated with the immunization.  If no dates are sent from the server, this will
     * be an empty list
     */
    private List<Date> dates;

    /**
     * Constructs a new {@link Immunization} object.
     */
    public Immunization() {
        // Starts with zero capacity; the list stays empty until dates are parsed or set.
        dates = new ArrayList<>(0);
    }

    /**
     * Get the dates for an immunization.
     *
     * @return The immunization dates.
     */
    public List<Date> getDates() {
        return this.dates;
    }

    /**
     * Sets the immunization dates.
     *
     * @param dates The dates for the immunization.
     */
    public void setDates(List<Date> dates) {
        // Keeps the given list reference as it is; parseXml always passes a newly built list.
        this.dates = dates;
    }

    /**
     * Get the immunization name.
     *
     * @return The immunization name.
     */
    public String getName() {
        return this.name;
    }

    /**
     * Sets the immunization name.
     *
     * @param name The immunization name.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the ID associated with the immunization
     *
     * @return The ID.
     */
    public String getImmunizationId() {
        return this.immunizationId;
    }

    /**
     * Sets the immunization ID associated with the immunization.
     *
     * @param immunizationId The immunization ID.
     */
    public void setImmunizationId(String immunizationId) {
        this.immunizationId = immunizationId;
    }

    public Immunization(Parcel input) {
        name = input.readString();
        immunizationId = input.readString();

        // The count read here was written before the array, so the long array can be created at
        // exactly that length, which readLongArray requires.
        int numDates = input.readInt();
        long[] dateLongs = new long[numDates];
        input.readLongArray(dateLongs);
        dates = new ArrayList<>(numDates);
        for (long dateLong : dateLongs) {
            dates.add(new Date(dateLong));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        // A null id is written as an empty string, so after a parcel round trip getImmunizationId
        // returns "" instead of null. The name is written unchanged.
        dest.writeString(immunizationId == null ? "" : immunizationId);

        // Writes the count before the array so the reading constructor can size its buffer; two
        // dates, for example, write 2 and then two longs.
        dest.writeInt(dates.size());

        long[] dateLongs = new long[dates.size()];
        int i = 0;
        for (Date date : dates) {
            dateLongs[i] = date.getTime();
            i++;
        }
        dest.writeLongArray(dateLongs);
    }

    public static final Parcelable.Creator<Immunization> CREATOR
            = new Parcelable.Creator<Immunization>() {
        public Immunization createFromParcel(Parcel in) {
            return new Immunization(in);
        }

        public Immunization[] newArray(int size) {
            return new Immunization[size];
        }
    };

    @Override
    public void parseXml(XmlPullParser parser, String nodeName)
            throws XmlPullParserException, IOException {
        int event = parser.next();
        while (XmlParserUtil.isInSection(parser, event, nodeName)) {
            String currentName = "";
            switch (event) {
                case XmlPullParser.START_TAG:
                    // Lowercases the tag name so the cases below match any capitalization; ImmId,
                    // for example, becomes immid.
                    currentName = StringUtils.usLowerCase(XmlParserUtil.getCurrentTagName(parser));

                    switch (currentName) {
                        case "name":
                            setName(parser.nextText());
                            break;
                        case "immid":
                            setImmunizationId(parser.nextText());
                            break;
                        case "dates":
                            List<Date> tempDates = new ArrayList<>();
                            // Walks the children of Dates with its own event updates and adds one
                            // parsed date for each dateTime tag (matched in any case). The
                            // collected list replaces the dates only after the section ends.
                            while (XmlParserUtil.isInSection(parser, event, "Dates")) {
                                if (event == XmlPullParser.START_TAG) {
                                    String tagName = XmlParserUtil.getCurrentTagName(parser);
                                    if (tagName.equalsIgnoreCase("dateTime")) {
                                        tempDates.add(DateUtil.parseDate(parser.nextText()));
                                    }
                                }
                                event = parser.next();
                            }
                            setDates(tempDates);
                            break;
                    }
                    break;
            }
            event = parser.next();
        }
    }


    /**
     * Returns a new wrapper on each call. The wrapper reads the entry's name and id when asked, so
     * later changes to them show through.
     */
    public IInlineEducationSource getInlineEducationSource() {
        return new IInlineEducationSource() {

            @Override
            public InlineEducationContextProvider.InlineEducationType getInlineEducationContext() {
                return InlineEducationContextProvider.InlineEducationType.IMMUNIZATIONS;
            }

            @Override
            public String getInlineEducationContextID() {
                // A null id becomes an empty context ID.
                return getImmunizationId() != null ? getImmunizationId() : "";
            }

            @Override
            public String getInlineEducationSearchTerm() {
                // The name becomes the search term only when the id is null or blank. When an id
                // is present the term is empty: an id of "123" gives "", and a blank id gives the
                // name.
                return StringUtils.isNullOrWhiteSpace(getImmunizationId()) ? getName() : "";
            }

            @Override
            public boolean hasEducationSource() {
                // With neither a name nor an id there is nothing to look up. Otherwise the result
                // depends on whether the provider offers the immunizations context.
                if (StringUtils.isNullOrWhiteSpace(getName()) && StringUtils.isNullOrWhiteSpace(getImmunizationId())) {
                    return false;
                }
                return InlineEducationContextProvider.getInlineEducationContextProviderInstance().isContextAvailable(getInlineEducationContext());
            }
        };
    }
}
