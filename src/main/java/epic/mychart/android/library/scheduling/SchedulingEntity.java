package epic.mychart.android.library.scheduling;

import epic.mychart.android.library.custominterfaces.XmlParseable;
import epic.mychart.android.library.utilities.DateUtil;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.Date;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parsed entity with ID, name, dates and flags; string fields start empty, not null.
 */
public class SchedulingEntity implements XmlParseable
{

    private Date allowedEndDate;
    private Date allowedStartDate;
    private boolean canSchedule;
    /**
     * Tags missing from the XML leave these fields at their initial empty strings.
     */
    private String externalId = "";
    private String id = "";
    private boolean isAdvanced;
    private String instructions = "";
    private String name = "";
    private String preVisitForm = "";
    private String preVisitLqf = "";

    @Override
    public void parseXml(XmlPullParser parser, String endingTag) throws XmlPullParserException, IOException
    {
        int eventType = parser.next();

        // Reads child elements until the closing endingTag; tags it does not know are skipped.
        while (XmlParserUtil.isBeforeEndTag(parser, eventType, endingTag))
        {

            // 2 is XmlPullParser.START_TAG.
            if (eventType == 2)
            {
                String currentTag = XmlParserUtil.getTagName(parser);

                if (currentTag.equals("ID"))
                {
                    setId(parser.nextText());
                }
                else if (currentTag.equals("Name"))
                {
                    setName(parser.nextText());
                }
                else if (currentTag.equals("AllowedEndDate"))
                {
                    setAllowedEndDate(parser.nextText());
                }
                else if (currentTag.equals("AllowedStartDate"))
                {
                    setAllowedStartDate(parser.nextText());
                }
                else if (currentTag.equals("CanSchedule"))
                {
                    setCanSchedule(parser.nextText());
                }
                else if (currentTag.equals("ExternalID"))
                {
                    setExternalId(parser.nextText());
                }
                else if (currentTag.equals("IsAdvanced"))
                {
                    setAdvanced(parser.nextText());
                }
                else if (currentTag.equals("MyChartInstructions"))
                {
                    setInstructions(parser.nextText());
                }
                else if (currentTag.equals("PreVisitForm"))
                {
                    setPreVisitForm(parser.nextText());
                }
                else if (currentTag.equals("PreVisitLQF"))
                {
                    setPreVisitLqf(parser.nextText());
                }
            }
            eventType = parser.next();
        }

    }

    /**
     * Returns the allowed end date
     *
     * @return The allowed end date
     */
    public Date getAllowedEndDate()
    {
        return allowedEndDate;
    }

    /**
     * Returns the allowed start date
     *
     * @return The allowed start date
     */
    public Date getAllowedStartDate()
    {
        return allowedStartDate;
    }

    /**
     * Sets whether the scheduling entity can be scheduled
     *
     * @param canSchedule representing whether the scheduling entity can be scheduled
     */
    public void setCanSchedule(String canSchedule)
    {
        // Only "true" in any case gives true; any other text, or a missing value, gives false.
        this.canSchedule = Boolean.parseBoolean(canSchedule);
    }

    /**
     * Sets the external ID of the scheduling entity
     *
     * @param externalId The external ID of the scheduling entity
     */
    public void setExternalId(String externalId)
    {
        this.externalId = externalId;
    }

    /**
     * Sets the ID of the scheduling entity
     *
     * @param id The ID of the scheduling entity
     */
    public void setId(String id)
    {
        this.id = id;
    }

    /**
     * Sets the MyChart instructions for the scheduling entity
     *
     * @param instructions The instructions for the scheduling entity
     */
    public void setInstructions(String instructions)
    {
        this.instructions = instructions;
    }

    /**
     * Sets the name of the scheduling entity
     *
     * @param name The name of the scheduling entity
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * Sets the previsit form of the scheduling entity
     *
     * @param preVisitForm The previsit form of the scheduling entity
     */
    public void setPreVisitForm(String preVisitForm)
    {
        this.preVisitForm = preVisitForm;
    }

    /**
     * Sets the previsit LQF of the scheduling entity
     *
     * @param preVisitLqf The pre-visit LQF of the scheduling entity
     */
    public void setPreVisitLqf(String preVisitLqf)
    {
        this.preVisitLqf = preVisitLqf;
    }

    public void setAllowedEndDate(String allowedEndDate)
    {
        // The allowed dates stay null when their tags are missing from the XML.
        this.allowedEndDate = DateUtil.parseDate(allowedEndDate, DateUtil.DateFormatType.SERVER_DATE);
    }

    public void setAllowedStartDate(String allowedStartDate)
    {
        this.allowedStartDate = DateUtil.parseDate(allowedStartDate, DateUtil.DateFormatType.SERVER_DATE);
    }

    public boolean isCanSchedule()
    {
        return canSchedule;
    }

    public void setAdvanced(String advanced)
    {
        this.isAdvanced = Boolean.parseBoolean(advanced);
    }
}
