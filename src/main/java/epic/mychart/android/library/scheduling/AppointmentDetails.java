/*
 * Reads one appointment's details from an XML pull parser and exposes them through getters.
 * parseXml walks the events up to the closing tag. It passes each recognised start tag either to a
 * private setter that converts the tag's text or to a nested parser: Category.parseXml for the
 * visit type and reason, and the XmlParserUtil list helpers for warnings, resources and department
 * instructions. When the loop ends, the resource and instruction lists are replaced with empty
 * lists if their tags never appeared. parseXml has to run before the getters return parsed values.
 */
package epic.mychart.android.library.scheduling;

import epic.mychart.android.library.customobjects.Category;
import epic.mychart.android.library.custominterfaces.XmlParseable;
import epic.mychart.android.library.utilities.DateUtil;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A class that has details for a scheduling appointment.
 */
public class AppointmentDetails implements XmlParseable
{

    /**
     * Kept as the raw text of the CopayAmount tag, with no numeric conversion.
     */
    private String copayAmount;
    private String errorCode;
    /**
     * Stays 0 when the tag is absent or its text is not a whole number.
     */
    private int length;
    /**
     * Date and time arrive in separate tags and are parsed with different server formats, so they
     * are held as two Date objects.
     */
    private Date date;
    private Date time;
    private boolean isRemote;
    private boolean commentsRequired;
    /**
     * Null until parseXml finishes, then never null, because the end of parseXml fills in an empty
     * list.
     */
    private ArrayList<SchedulingInfoParser> departmentInstructions;
    private ArrayList<ProviderDepartmentParser> resources;
    private String schedulingInstructions;
    /**
     * These are created with the object and parsed into in place, so their getters never return
     * null.
     */
    private final Category reasonForVisit = new Category();
    private final Category visitType = new Category();
    private final ArrayList<String> warnings = new ArrayList<>();

    @Override
    public void parseXml(XmlPullParser parser, String endingTag) throws XmlPullParserException, IOException
    {
        // Moves past the event the parser is currently on, so the loop begins at the first child
        // event of the element.
        int currentTag = parser.next();

        while (XmlParserUtil.isBeforeEndTag(parser, currentTag, endingTag))
        {

            // Only start tags are dispatched. Text, end tags and unrecognised start tags just fall
            // through to the next() call at the bottom of the loop.
            if (currentTag == XmlPullParser.START_TAG)
            {
                String tagName = XmlParserUtil.getTagName(parser);

                if (tagName.equals("Warnings"))
                {
                    // Receives the current event and the container name so the helper can read
                    // every string entry inside Warnings.
                    XmlParserUtil.parseStringList(parser, currentTag, this.warnings, "Warnings");
                }
                else if (tagName.equals("VisitType"))
                {
                    this.visitType.parseXml(parser, "VisitType");
                }
                else if (tagName.equals("Time"))
                {
                    // nextText() reads the element's text and leaves the parser on its end tag,
                    // and the loop's next() then steps past it. The same pattern applies to each
                    // of the text tags below.
                    setTime(parser.nextText());
                }
                else if (tagName.equals("SchedulingInstructions"))
                {
                    setSchedulingInstructions(parser.nextText());
                }
                else if (tagName.equals("Resources"))
                {
                    // Copies the helper's ResultList contents into a fresh ArrayList. A second
                    // Resources element would replace the first one rather than add to it.
                    resources = new ArrayList<>(XmlParserUtil.parseList(parser,
                            "AppointmentResourceWithDepartmentDetails",
                            "Resources",
                            ProviderDepartmentParser.class).getList());
                }
                else if (tagName.equals("ReasonForVisit"))
                {
                    this.reasonForVisit.parseXml(parser, "ReasonForVisit");
                }
                else if (tagName.equals("Length"))
                {
                    setLength(parser.nextText());
                }
                else if (tagName.equals("IsRemote"))
                {
                    setRemote(parser.nextText());
                }
                else if (tagName.equals("ErrorCode"))
                {
                    setErrorCode(parser.nextText());
                }
                else if (tagName.equals("DepartmentInstructions"))
                {
                    departmentInstructions = new ArrayList<>(XmlParserUtil.parseList(parser,
                            "DepartmentInstruction",
                            "DepartmentInstructions",
                            SchedulingInfoParser.class).getList());
                }
                else if (tagName.equals("Date"))
                {
                    setDate(parser.nextText());
                }
                else if (tagName.equals("CopayAmount"))
                {
                    setCopayAmount(parser.nextText());
                }
                else if (tagName.equals("CommentsRequired"))
                {
                    setCommentsRequired(parser.nextText());
                }
            }
            currentTag = parser.next();
        }

        // Guarantees non-null lists after parsing, even when the response omits these sections.
        if (this.departmentInstructions == null)
        {
            this.departmentInstructions = new ArrayList<>();
        }

        if (this.resources == null)
        {
            this.resources = new ArrayList<>();
        }
    }

    /**
     * Parses the server date of the appointment.
     *
     * @param date The date string.
     */
    private void setDate(String date)
    {
        this.date = DateUtil.parseDate(date, DateUtil.DateFormatType.SERVER_DATE);
    }

    /**
     * Returns a flag that indicates whether comments are required for the appointment.
     *
     * @return True if comments are required, false otherwise.
     */
    public boolean isCommentsRequired()
    {
        return this.commentsRequired;
    }

    /**
     * Sets the error code.
     *
     * @param errorCode the error code.
     */
    private void setErrorCode(String errorCode)
    {
        this.errorCode = errorCode;
    }

    /**
     * Parses the remote flag for the remote property.
     *
     * @param remote The remote value that will parsed.
     */
    private void setRemote(String remote)
    {
        // Boolean.parseBoolean returns true only for "true" in any letter case. "yes", "1", an
        // empty string or null all give false.
        this.isRemote = Boolean.parseBoolean(remote);
    }

    /**
     * Integer.parseInt turns "30" into 30. Text such as "", "30.5" or null throws, and the catch
     * then stores 0 instead.
     */
    private void setLength(String length)
    {
        try
        {
            this.length = Integer.parseInt(length);
        }
        catch (Exception ignored)
        {
            this.length = 0;
        }
    }

    /**
     * Sets the scheduling instructions.
     *
     * @param schedulingInstructions The scheduling instructions.
     */
    private void setSchedulingInstructions(String schedulingInstructions)
    {
        this.schedulingInstructions = schedulingInstructions;
    }

    /**
     * Parses the server time of the appointment.
     *
     * @param time the time string.
     */
    private void setTime(String time)
    {
        this.time = DateUtil.parseDate(time, DateUtil.DateFormatType.SERVER_TIME);
    }

    /**
     * Returns the appointment resources with their department details.
     *
     * @return the list of resources.
     */
    public ArrayList<ProviderDepartmentParser> getResources()
    {
        // Returns the stored list itself, so a caller's changes show up in this object. It is null
        // if parseXml has not run.
        return resources;
    }

    public ArrayList<String> getWarnings()
    {
        // Returns the live list that parseXml filled, not a copy.
        return warnings;
    }

    public Date getTime()
    {
        return time;
    }

    public String getErrorCode()
    {
        return errorCode;
    }

    public Date getDate()
    {
        return date;
    }

    public String getSchedulingInstructions()
    {
        return schedulingInstructions;
    }

    public Category getReasonForVisit()
    {
        return reasonForVisit;
    }

    private void setCopayAmount(String copayAmount)
    {
        this.copayAmount = copayAmount;
    }

    private void setCommentsRequired(String commentsRequired)
    {
        // Uses the same rule as setRemote: only a case-insensitive "true" gives true.
        this.commentsRequired = Boolean.parseBoolean(commentsRequired);
    }

}
