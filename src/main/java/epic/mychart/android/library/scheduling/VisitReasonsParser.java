/*
 * Reads a visit-reason response: whether scheduling is allowed, a reason text, a list of
 * visit-reason categories and a team-option flag. parseXml walks the element's children and passes
 * each value to a setter. After parseXml, getReasons returns a non-null list.
 */
package epic.mychart.android.library.scheduling;

import epic.mychart.android.library.custominterfaces.XmlParseable;
import epic.mychart.android.library.customobjects.Category;
import epic.mychart.android.library.customobjects.ResultList;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * This class is used for parsing the Visit Reasons XML.
 */
public class VisitReasonsParser implements XmlParseable
{
    private boolean allowed;
    /**
     * Starts empty rather than null, for when no Reason tag appears.
     */
    private String reason = "";
    private ResultList<Category> reasons;
    private boolean showTeamOption;

    @Override
    public void parseXml(XmlPullParser parser, String endTag) throws XmlPullParserException, IOException
    {
        int eventType = parser.next();
        while (XmlParserUtil.isInElement(parser, eventType, endTag))
        {
            if (eventType == XmlPullParser.START_TAG)
            {
                String attrName = XmlParserUtil.getTagName(parser);
                if (attrName.equals("Allowed"))
                    setAllowed(parser.nextText());
                else if (attrName.equals("Reason"))
                    setReason(parser.nextText());
                else if (attrName.equals("ReasonsForVisit"))
                    reasons = XmlParserUtil.parseList(parser, "ReasonForVisit", "ReasonsForVisit", Category.class);
                else if (attrName.equals("ShowTeamOptionBeforeSearch"))
                    setShowTeamOption(parser.nextText());
            }

            eventType = parser.next();
        }

        // Use an empty list when no reasons were returned.
        if(reasons == null)
            reasons = new ResultList<>(0);
    }

    public boolean isAllowed()
    {
        return allowed;
    }

    public void setShowTeamOption(String showTeamOption)
    {
        this.showTeamOption = Boolean.parseBoolean(showTeamOption);
    }

    public void setReason(String reason)
    {
        this.reason = reason;
    }

    /**
     * Boolean.parseBoolean gives true only for "true" in any letter case. So "TRUE" gives true,
     * while "yes", "1" or null give false.
     */
    public void setAllowed(String allowed)
    {
        this.allowed = Boolean.parseBoolean(allowed);
    }

    public ResultList<Category> getReasons()
    {
        return reasons;
    }
}
