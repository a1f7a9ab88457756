/*
 * Holds a cancel reason read from server XML: parseXml sets the id and the display name from "id"
 * and "name" child tags in any letter case. Both fields start as empty strings, so a reason
 * missing a tag returns "" rather than null.
 */
package epic.mychart.android.library.appointments.Models;

import epic.mychart.android.library.custominterfaces.XmlParseable;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A reason the patient may pick when cancelling a visit; its id goes back in the cancel request.
 */
public class CancelReason implements XmlParseable {
    /**
     * XmlPullParser.nextText returns "" for an empty element, so these fields stay non-null
     * whether a tag is missing or empty.
     */
    private String reasonId = "";
    private String name = "";

    public String getReasonId() {
        return reasonId;
    }

    public String getName() {
        return name;
    }

    @Override
    public void parseXml(XmlPullParser parser, String endTag) throws XmlPullParserException, IOException {
        // Reads until the parser leaves endTag; other tags are skipped, and a repeated "id" or
        // "name" keeps the last value.
        for (int event = parser.next(); XmlParserUtil.isInsideElement(parser, event, endTag); event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                switch (TextHelper.toLowerCase(XmlParserUtil.getTagName(parser))) {
                    case "id":
                        reasonId = parser.nextText();
                        break;
                    case "name":
                        name = parser.nextText();
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
