package epic.mychart.android.library.scheduling;

import epic.mychart.android.library.customobjects.Category;
import epic.mychart.android.library.customobjects.ResultList;
import epic.mychart.android.library.custominterfaces.XmlParseable;
import epic.mychart.android.library.sharedmodel.Department;
import epic.mychart.android.library.sharedmodel.Provider;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A class that represents scheduling options.
 * Scheduling options include the centers, departments and providers that can be scheduled.
 */
public class SchedulingOptions implements XmlParseable
{

    private ResultList<Category> centers;
    private ResultList<Department> departments;
    private ResultList<Provider> providers;
    private boolean canSchedule;
    private long errorCode;

    /**
     * The loop reads every child element until the closing endTagName; unknown tags are skipped,
     * and a repeated list tag replaces the earlier list rather than appending to it.
     */
    @Override
    public void parseXml(XmlPullParser xpp, String endTagName) throws XmlPullParserException, IOException
    {
        // get the first element
        int eventType = xpp.next();

        // loop to the end element
        while (XmlParserUtil.isBeforeEndTag(xpp, eventType, endTagName))
        {
            if (eventType == XmlPullParser.START_TAG)
            {
                String currentTag = XmlParserUtil.getTagName(xpp);
                if (currentTag.equals("CanSchedule"))
                {
                    parseCanSchedule(xpp.nextText());
                }
                else if (currentTag.equals("Centers"))
                {
                    centers = XmlParserUtil.parseList(xpp, "Center", "Centers", Category.class);
                }
                else if (currentTag.equals("Error"))
                {
                    parseErrorCode(xpp.nextText());
                }
                else if (currentTag.equals("SchedulingDepartments"))
                {
                    departments = XmlParserUtil.parseList(xpp,
                            "SchedulingDepartment",
                            "SchedulingDepartments",
                            Department.class);
                }
                else if (currentTag.equals("SchedulingProviders"))
                {
                    providers = XmlParserUtil.parseList(xpp,
                            "SchedulingProvider",
                            "SchedulingProviders",
                            Provider.class);
                }
            }
            eventType = xpp.next();
        }

        // Lists absent from the response become empty lists, so the getters never return null
        // after parseXml has run.
        if (centers == null)
        {
            centers = new ResultList<>(0);
        }
        if (departments == null)
        {
            departments = new ResultList<>(0);
        }
        if (providers == null)
        {
            providers = new ResultList<>(0);
        }
    }

    /**
     * Returns a list of providers that can be scheduled for the SchedulingOption
     *
     * @return A ResultList of providers
     */
    public ResultList<Provider> getProviders()
    {
        return providers;
    }

    /**
     * Returns a list of departments that can be scheduled for the SchedulingOption
     *
     * @return A ResultList of departments
     */
    public ResultList<Department> getDepartments()
    {
        return departments;
    }

    /**
     * Parses an error code from an error string.
     * <p>
     * The error code is then stored in the errorCode member variable.
     *
     * @param error The error string.
     */
    private void parseErrorCode(String error)
    {
        try
        {
            // A non-numeric or missing error value leaves errorCode at 0, the same as no error.
            errorCode = Long.parseLong(error);
        }
        catch (Exception ignored)
        {
            errorCode = 0L;
        }
    }

    private void parseCanSchedule(String canSchedule)
    {
        // Boolean.parseBoolean is true only for "true" in any case; anything else, including null,
        // gives false.
        this.canSchedule = Boolean.parseBoolean(canSchedule);
    }

    /**
     * Returns the categories/centers of the SchedulingOption.
     *
     * @return The list of categories.
     */
    public ResultList<Category> getCenters()
    {
        return centers;
    }

}
