/*
 * Walks the children of an eVisit element, copies each recognized one into a new EVisit and
 * returns it. It keeps no state of its own, and the private constructor means it is used only
 * through the static parse method.
 */
package epic.mychart.android.library.appointments.Models;

import com.brivitra.patientengagement.todo.models.EVisit;

import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the eVisit element of an appointment into an EVisit.
 */
public final class EVisitParser {
    private EVisitParser() {
    }

    public static EVisit parse(XmlPullParser parser, String endTag) throws XmlPullParserException, IOException {
        // A fresh object is built on each call, so fields with no matching element keep whatever
        // defaults EVisit gives them.
        EVisit evisit = new EVisit();
        for (int event = parser.next(); XmlParserUtil.isInsideElement(parser, event, endTag); event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                // Tag names are lower-cased so that matching ignores case; unknown tags fall to
                // default and are skipped.
                switch (TextHelper.toLowerCase(XmlParserUtil.getTagName(parser))) {
                    case "reasonforvisit":
                        evisit.setReasonForVisit(parser.nextText());
                        break;
                    case "reasonforvisitid":
                        evisit.setReasonForVisitId(parser.nextText());
                        break;
                    case "isproviderinitiated":
                        // Boolean.valueOf gives true only for the text "true" in any case; any
                        // other text, or null, gives false.
                        evisit.setIsProviderInitiated(Boolean.valueOf(parser.nextText()));
                        break;
                    case "hasunreadresponse":
                        evisit.setHasUnreadResponse(Boolean.valueOf(parser.nextText()));
                        break;
                    case "hasresponsibleprovider":
                        evisit.setHasResponsibleProvider(Boolean.valueOf(parser.nextText()));
                        break;
                    case "hasanyresponse":
                        evisit.setHasAnyResponse(Boolean.valueOf(parser.nextText()));
                        break;
                    case "hasdeletedresponse":
                        evisit.setHasDeletedResponse(Boolean.valueOf(parser.nextText()));
                        break;
                    default:
                        break;
                }
            }
        }
        return evisit;
    }
}
