/*
 * Parses one XML element, handing each nested Department child to a Department and each Provider
 * child to a Provider. Both objects exist from construction, so the getters never return null,
 * even when a child tag is missing. Call parseXml first, then read the results.
 */
package epic.mychart.android.library.scheduling;

import epic.mychart.android.library.custominterfaces.XmlParseable;
import epic.mychart.android.library.sharedmodel.Department;
import epic.mychart.android.library.sharedmodel.Provider;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

// Parses a provider and a department from XML.
public class ProviderDepartmentParser implements XmlParseable
{
    private final Provider provider;
    private final Department department;

    public ProviderDepartmentParser()
    {
        department = new Department();
        provider = new Provider();
    }

    @Override
    public void parseXml(XmlPullParser parser, String endTag) throws XmlPullParserException, IOException
    {
        // The first next() steps past the element's own start tag, so only its children are
        // examined.
        int eventType = parser.next();
        while (XmlParserUtil.isInElement(parser, eventType, endTag))
        {
            if (eventType == XmlPullParser.START_TAG)
            {
                String attrName = XmlParserUtil.getTagName(parser);
                // Each child parses itself up to its own end tag. Other tags are passed over one
                // event at a time.
                if (attrName.equals("Department"))
                    department.parseXml(parser, "Department");
                else if (attrName.equals("Provider"))
                    provider.parseXml(parser, "Provider");
            }

            eventType = parser.next();
        }
    }

    /**
     * @return The deserialized provider
     */
    public Provider getProvider()
    {
        return provider;
    }

    /**
     * @return The deserialized department
     */
    public Department getDepartment()
    {
        return department;
    }
}
