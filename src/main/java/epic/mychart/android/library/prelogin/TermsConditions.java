package epic.mychart.android.library.prelogin;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

import epic.mychart.android.library.custominterfaces.XmlParseable;

/**
 * The organization's terms and conditions (or proxy disclaimer): the text of the response's one
 * string element.
 */
public class TermsConditions implements XmlParseable {

    private String text = "";

    @Override
    public void parseXml(XmlPullParser parser, String scopeTag) throws XmlPullParserException, IOException {
        text = parser.nextText();
    }

    public String getText() {
        return text;
    }
}
