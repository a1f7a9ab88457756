/*
 * Parses the coverages response by scanning for a Coverages element and handing it to
 * XmlParserUtil.parseList with the Coverage item tag and class. getCoverages then gives callers
 * their own list.
 */
package epic.mychart.android.library.insurance;

import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import epic.mychart.android.library.custominterfaces.XmlParseable;
import epic.mychart.android.library.customobjects.ResultList;

public class CoveragesResponse implements XmlParseable {

    @Override
    public void parseXml(XmlPullParser xpp, String parentTag) throws  XmlPullParserException, IOException {
        while (true) {
            int eventType = xpp.next();
            if (eventType == XmlPullParser.START_TAG) {
                String tagName = XmlParserUtil.getTagName(xpp);
                if (tagName.equals("Coverages")) {
                    coverages = XmlParserUtil.parseList(xpp, "Coverage", "Coverages", Coverage.class);
                }
            }

            if (!XmlParserUtil.continueParsing(xpp, eventType, parentTag)) {
                break;
            }
        }
    }

    /**
     * Stays null unless a Coverages element was parsed, so getCoverages needs that element. The
     * returned ArrayList is a new list, so changing it leaves this ResultList untouched.
     */
    private ResultList<Coverage> coverages;
    public ArrayList<Coverage> getCoverages() {
        return new ArrayList<>(coverages.getItems());
    }
}
