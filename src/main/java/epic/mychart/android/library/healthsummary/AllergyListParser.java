/*
 * Pulls allergy records out of a server XML section. parseXml walks parser events until the
 * section named nodeName ends. When it meets an allergies start tag (matched in any case), it
 * hands parsing to XmlParserUtil.parseList for the Allergy children. The results go into a list
 * field that getAllergies returns directly, so every caller gets the same list object.
 */
package epic.mychart.android.library.healthsummary;

import java.io.IOException;
import java.util.ArrayList;

import epic.mychart.android.library.custominterfaces.XmlParseable;
import epic.mychart.android.library.customobjects.ResultList;
import epic.mychart.android.library.utilities.XmlParserUtil;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parses allergies from the server
 */
public class AllergyListParser implements XmlParseable {

    /**
     * List of allergies.
     */
    private ArrayList<Allergy> allergies;

    /**
     * Creates a new {@link AllergyListParser} object.
     */
    public AllergyListParser() {
        allergies = new ArrayList<>();
    }

    @Override
    public void parseXml(XmlPullParser parser, String nodeName)
            throws XmlPullParserException, IOException {
        // Moves one event forward before the loop first tests whether the parser is still inside
        // nodeName.
        int event = parser.next();
        Class<Allergy> allergyclass = Allergy.class;
        while (XmlParserUtil.isInSection(parser, event, nodeName)) {
            String currentName;
            switch (event) {
                case XmlPullParser.START_TAG:
                    currentName = XmlParserUtil.getCurrentTagName(parser);
                    if (currentName.equalsIgnoreCase("allergies")) {
                        // Clears first so that a repeated allergies element replaces the earlier
                        // results instead of adding to them.
                        allergies.clear();
                        ResultList<Allergy> allergyServiceParsedList =
                                XmlParserUtil.parseList(parser, "Allergy", "Allergies", allergyclass);
                        allergies.addAll(allergyServiceParsedList.getItems());
                    }
                    break;
            }
            event = parser.next();
        }
    }

    /**
     * Gets the parsed list of allergies
     *
     * @return List of allergies.
     */
    public ArrayList<Allergy> getAllergies() {
        return allergies;
    }
}
