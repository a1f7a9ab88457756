/*
 * Walks the XML events inside the scope element and gives each HealthAdvisory start tag to a new
 * HealthAdvisory, collecting the results in document order.
 */
package epic.mychart.android.library.healthadvisories;

import epic.mychart.android.library.custominterfaces.XmlParseable;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The 2017 healthAdvisory reply: a wrapper holding the HealthAdvisory elements.
 */
public class GetHealthAdvisoriesResponse implements XmlParseable {

    /**
     * The list is returned as it is, and each call to parseXml appends to it.
     */
    private final List<HealthAdvisory> healthAdvisories = new ArrayList<>();

    public List<HealthAdvisory> getHealthAdvisories() {
        return healthAdvisories;
    }

    @Override
    public void parseXml(XmlPullParser parser, String scopeTag) throws XmlPullParserException, IOException {
        // The first next() moves past the scope element's own start tag.
        int event = parser.next();

        while (XmlParserUtil.isInsideElement(parser, event, scopeTag)) {
            // Events of any other element are stepped over one at a time.
            if (event == XmlPullParser.START_TAG && "HealthAdvisory".equals(XmlParserUtil.getElementName(parser))) {
                HealthAdvisory advisory = new HealthAdvisory();
                advisory.parseXml(parser, "HealthAdvisory");
                healthAdvisories.add(advisory);
            }

            event = parser.next();
        }
    }
}
