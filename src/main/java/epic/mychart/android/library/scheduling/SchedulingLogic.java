package epic.mychart.android.library.scheduling;

import epic.mychart.android.library.customobjects.Category;
import epic.mychart.android.library.custominterfaces.XmlParseable;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A class that contains the visit type, the scheduling preference logic and verification flags.
 */
public class SchedulingLogic implements XmlParseable
{

    /**
     * The Error element is parsed into a Category.
     */
    private final Category error = new Category();

    private long schedulingPreferenceLogic;

    private boolean verifyDemographics;

    private boolean verifyInsurance;

    private boolean verifyRel;

    private final SchedulingEntity visitType = new SchedulingEntity();

    @Override
    public void parseXml(XmlPullParser parser, String endingTag) throws XmlPullParserException, IOException
    {
        // Reads child elements until the closing endingTag; tags it does not know are skipped.
        int eventType = parser.next();

        while (XmlParserUtil.isBeforeEndTag(parser, eventType, endingTag))
        {

            if (eventType == XmlPullParser.START_TAG)
            {
                String currentTag = XmlParserUtil.getTagName(parser);

                if (currentTag.equals("Error"))
                {
                    error.parseXml(parser, "Error");
                }
                else if (currentTag.equals("SchedulingPreferenceLogic"))
                {
                    setSchedulingPreferenceLogic(parser.nextText());
                }
                else if (currentTag.equals("VerifyDemographics"))
                {
                    setVerifyDemographics(parser.nextText());
                }
                else if (currentTag.equals("VerifyInsurance"))
                {
                    setVerifyInsurance(parser.nextText());
                }
                else if (currentTag.equals("VerifyREL"))
                {
                    setVerifyRel(parser.nextText());
                }
                else if (currentTag.equals("VisitType"))
                {
                    // The visit type is parsed into the final entity, so the returned instance
                    // stays the same across parses.
                    visitType.parseXml(parser, "VisitType");
                }
            }
            eventType = parser.next();
        }
    }

    /**
     * Parses whether the demographics need verification.
     *
     * @param verifyDemographics Whether the demographics need verification
     */
    public void setVerifyDemographics(String verifyDemographics)
    {
        this.verifyDemographics = Boolean.parseBoolean(verifyDemographics);
    }

    /**
     * Parses whether the insurance needs verification.
     *
     * @param verifyInsurance Whether the insurance needs verification
     */
    public void setVerifyInsurance(String verifyInsurance)
    {
        this.verifyInsurance = Boolean.parseBoolean(verifyInsurance);
    }

    /**
     * Parses whether the rel needs verification.
     *
     * @param verifyRel Whether the rel needs verification
     */
    public void setVerifyRel(String verifyRel)
    {
        this.verifyRel = Boolean.parseBoolean(verifyRel);
    }

    /**
     * Sets the given scheduling preference logic.
     *
     * @param schedulingPreferenceLogic The given scheduling preference logic
     */
    public void setSchedulingPreferenceLogic(String schedulingPreferenceLogic)
    {
        try
        {
            this.schedulingPreferenceLogic = Long.parseLong(schedulingPreferenceLogic);
        }
        catch (Exception ignored)
        {
            // Text that cannot be parsed gives -1, kept apart from any real value parsed from the
            // XML.
            this.schedulingPreferenceLogic = -1L;
        }
    }

    /**
     * Returns the visit type
     *
     * @return The visit type
     */
    public SchedulingEntity getVisitType()
    {
        return visitType;
    }
}
