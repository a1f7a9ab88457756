/*
 * Reads the provider ID, department ID and Resource element of one option; appendXml writes back
 * the two IDs alone.
 */
package epic.mychart.android.library.scheduling;

import epic.mychart.android.library.custominterfaces.XmlParseable;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * One way to book a slot's appointment: a provider at a department, by their IDs, and the
 * resource that shows their names (absent once the slot has travelled as XML).
 */
public class SlotAppointmentPoolOption implements XmlParseable
{
    /**
     * Empty rather than null when the element is absent, so appendXml always has a value to write.
     */
    private String providerId = "";
    private String departmentId = "";
    private ProviderDepartmentParser resource;

    @Override
    public void parseXml(XmlPullParser parser, String endTag) throws XmlPullParserException, IOException
    {
        int eventType = parser.next();
        while (XmlParserUtil.isInElement(parser, eventType, endTag))
        {
            if (eventType == XmlPullParser.START_TAG)
            {
                String tagName = XmlParserUtil.getTagName(parser);
                if (tagName.equals("ProviderID"))
                {
                    providerId = parser.nextText();
                }
                else if (tagName.equals("DepartmentID"))
                {
                    departmentId = parser.nextText();
                }
                else if (tagName.equals("Resource"))
                {
                    resource = new ProviderDepartmentParser();
                    // ProviderDepartmentParser is handed the Resource end tag and reads that
                    // element's content itself.
                    resource.parseXml(parser, "Resource");
                }
            }
            eventType = parser.next();
        }
    }

    /**
     * Called by SlotAppointmentPool.appendXml; the resource is left out, so getResource returns
     * null on an option read back from this XML.
     */
    void appendXml(StringBuilder xml)
    {
        xml.append(XmlParserUtil.openTag("SlotAppointmentPoolOption"));
        xml.append(XmlParserUtil.createElement("ProviderID", providerId));
        xml.append(XmlParserUtil.createElement("DepartmentID", departmentId));
        xml.append(XmlParserUtil.closeTag("SlotAppointmentPoolOption"));
    }

    /**
     * Null when the XML had no Resource element.
     */
    public ProviderDepartmentParser getResource()
    {
        return resource;
    }
}
