/*
 * Collects current health issues from a server XML section. parseXml advances through events until
 * nodeName closes. A currenthealthissues start tag (matched in any case) is handed to
 * XmlParserUtil.parseList for its CurrentHealthIssue entries. getHealthIssues returns the list
 * field itself.
 */
package epic.mychart.android.library.healthsummary;

import java.io.IOException;
import java.util.ArrayList;

import epic.mychart.android.library.custominterfaces.XmlParseable;
import epic.mychart.android.library.customobjects.ResultList;
import epic.mychart.android.library.utilities.XmlParserUtil;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class HealthIssueListParser implements XmlParseable {

    /**
     * Starts empty, so getHealthIssues returns an empty list if parsing never reaches the wrapper
     * tag.
     */
    private ArrayList<HealthIssue> healthIssues = new ArrayList<>();

    @Override
    public void parseXml(XmlPullParser parser, String nodeName) throws XmlPullParserException, IOException {
        int event = parser.next();
        Class<HealthIssue> healthIssueClass = HealthIssue.class;
        while (XmlParserUtil.isInSection(parser, event, nodeName)) {
            switch (event) {
                case XmlPullParser.START_TAG:
                    String currentName = XmlParserUtil.getCurrentTagName(parser);
                    if (currentName.equalsIgnoreCase("currenthealthissues")) {
                        // Clears before adding, so a second wrapper element replaces the earlier
                        // issues rather than extending them.
                        healthIssues.clear();
                        ResultList<HealthIssue> healthIssueServiceParsedList =
                                XmlParserUtil.parseList(parser, "CurrentHealthIssue", "CurrentHealthIssues", healthIssueClass);
                        healthIssues.addAll(healthIssueServiceParsedList.getItems());
                    }
                    break;
            }
            event = parser.next();
        }
    }

    public ArrayList<HealthIssue> getHealthIssues() {
        return healthIssues;
    }
}
