/*
 * Reads one visit element from a pull parser into a new EVisit, filling in the reason text, its id
 * and five yes/no flags, and skipping any tag it does not recognize.
 */
package epic.mychart.android.library.appointments.Models;

import com.brivitra.patientengagement.todo.models.EVisit;

import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class VisitParser {

    /**
     * Starts with next(), so the caller leaves the parser on the visit's own start tag; the loop
     * stops when XmlParserUtil.shouldContinueParsing reports the end tag named endTag.
     */
    public static EVisit parseVisit(XmlPullParser xpp, String endTag) throws XmlPullParserException, IOException {
        EVisit eVisit = new EVisit();
        int event = xpp.next();
        while (XmlParserUtil.shouldContinueParsing(xpp, event, endTag)) {
            if (event == XmlPullParser.START_TAG) {
                // Lowercasing with Locale.US makes the match ignore case on any device locale, so
                // ReasonForVisitID and reasonforvisitid reach the same branch.
                String name = XmlParserUtil.getTagName(xpp).toLowerCase(Locale.US);
                if (name.equals("reasonforvisit")) {
                    eVisit.setReasonForVisit(xpp.nextText());
                }else if (name.equals("reasonforvisitid")) {
                    eVisit.setReasonForVisitId(xpp.nextText());
                } else if (name.equals("hasresponsibleprovider")) {
                    // Boolean.valueOf gives true only for the text true in any case; other text,
                    // such as 1 or yes, gives false.
                    eVisit.setHasResponsibleProvider(Boolean.valueOf(xpp.nextText()));
                } else if (name.equals("hasunreadresponse")) {
                    eVisit.setHasUnreadResponse(Boolean.valueOf(xpp.nextText()));
                } else if (name.equals("hasanyresponse")) {
                    eVisit.setHasAnyResponse(Boolean.valueOf(xpp.nextText()));
                } else if (name.equals("hasdeletedresponse")) {
                    eVisit.setHasDeletedResponse(Boolean.valueOf(xpp.nextText()));
                } else if (name.equals("isproviderinitiated")) {
                    eVisit.setIsProviderInitiated(Boolean.valueOf(xpp.nextText()));
                }
            }
            event = xpp.next();
        }
        return eVisit;
    }

}
