package epic.mychart.android.library.custominterfaces;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * An interface designed to allow an object to be parsed from an XML string using the Android XmlPullParser.
 */
public interface XmlParseable {

    /**
     * Parses an item from an XmlPullParser. The parser should start at or before an opening tag belonging to the class. The
     * parser will keep parsing until it reaches the scopeTag's closing tag. When this method returns, the parser should be
     * just after that tag, at or before the following tag. 
     * @param parser           The parser to read from. Starts at or before the class's opening tag.
     * @param scopeTag         The termination tag of the xml scope.
     * @throws XmlPullParserException
     * @throws IOException
     */
    void parseXml(XmlPullParser parser, String scopeTag) throws XmlPullParserException, IOException;
}
