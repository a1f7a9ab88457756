/*
 * Collects one GetReadings answer from XML: whether it succeeded, the readings of the page,
 * whether the page was cut short, and the instant where the page starts. parseXml matches tags
 * case-insensitively and passes over any tag it does not know. When the page is truncated,
 * getNextEndDate returns the page start, which is where the next, older page ends.
 */
package epic.mychart.android.library.trackmyhealth;

import epic.mychart.android.library.custominterfaces.XmlParseable;
import epic.mychart.android.library.utilities.DateUtil;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The answer of Flowsheets/GetReadings: one page of readings, oldest first. When the page was cut short, the
 * start of the page is where the next, older page ends.
 */
public class GetReadingsResponse implements XmlParseable {
    private boolean success;
    private final List<FlowsheetReading> readings = new ArrayList<>();
    private boolean truncated;
    private Date pageStartDate;

    public GetReadingsResponse() {
    }

    @Override
    public void parseXml(XmlPullParser parser, String endTagName) throws XmlPullParserException, IOException {
        int event;
        do {
            event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                switch (TextHelper.toLowerCase(XmlParserUtil.getTagName(parser))) {
                    case "status":
                        // The response counts as successful only when the status is SUCCESS in any
                        // letter case; a missing status tag leaves it false.
                        success = "SUCCESS".equalsIgnoreCase(parser.nextText());
                        break;
                    case "readings":
                        readings.addAll(XmlParserUtil.parseList(parser, "FlowsheetReading", "Readings", FlowsheetReading.class).getList());
                        break;
                    // A missing IsTruncated tag leaves this false, so the page is treated as the
                    // last one.
                    case "istruncated":
                        truncated = Boolean.parseBoolean(parser.nextText());
                        break;
                    case "pagestartinstant":
                        // DateUtil.parseDate tries the server date-and-time format, then the date
                        // alone, then ISO 8601, and gives null for empty or unreadable text; a
                        // missing tag also leaves this null.
                        pageStartDate = DateUtil.parseDate(parser.nextText());
                        break;
                }
            }
        } while (XmlParserUtil.advance(parser, event, endTagName));
    }

    boolean isSuccess() {
        return success;
    }

    List<FlowsheetReading> getReadings() {
        return readings;
    }

    boolean isTruncated() {
        return truncated;
    }

    boolean hasMoreReadings() {
        return truncated;
    }

    Date getPageStartDate() {
        return pageStartDate;
    }

    Date getNextEndDate() {
        return pageStartDate;
    }
}
