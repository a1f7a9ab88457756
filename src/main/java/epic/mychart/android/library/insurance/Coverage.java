/*
 * Holds one coverage's ID, display name and member ID. parseXml fills them by walking the child
 * elements of a coverage and copying the text of the three tags it knows. InsuranceActivity reads
 * these values to build list rows and to open the details screen.
 */
package epic.mychart.android.library.insurance;

import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import epic.mychart.android.library.custominterfaces.XmlParseable;

/**
 * A class to model patient coverages.
 */

public class Coverage implements XmlParseable {

    private String coverageId;
    public String getCoverageId() { return coverageId; }
    private String displayName;
    public String getDisplayName() { return displayName; }
    private String memberId;
    public String getMemberId() { return memberId; }

    @Override
    public void parseXml(XmlPullParser xmlPullParser, String parentTag) throws  XmlPullParserException, IOException {
        int eventType;
        // Each start tag's text is read with nextText, which moves the parser to that element's
        // end tag. Unknown tags are read and dropped, and a field stays null if its tag never
        // appears. The loop runs until XmlParserUtil.continueParsing, given the event and
        // parentTag, returns false.
        do {
            eventType = xmlPullParser.next();
            if (eventType == XmlPullParser.START_TAG) {
                String tag = XmlParserUtil.getTagName(xmlPullParser);
                String text = xmlPullParser.nextText();
                if (tag.equals("CoverageID")) {
                    coverageId = text;
                } else if (tag.equals("DisplayName")) {
                    displayName = text;
                } else if (tag.equals("MemberID")) {
                    memberId = text;
                }
            }
        } while (XmlParserUtil.continueParsing(xmlPullParser, eventType, parentTag));
    }
}
