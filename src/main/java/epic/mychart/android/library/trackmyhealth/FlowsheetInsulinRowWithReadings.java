package epic.mychart.android.library.trackmyhealth;

import epic.mychart.android.library.customobjects.DayWeekMonthYear;
import epic.mychart.android.library.graphics.GraphView;

/**
 * A flowsheet row class that contains readings that is specifically to deal with flowsheet readings for Insulin.
 */
public class FlowsheetInsulinRowWithReadings extends FlowsheetRowWithReadings
{
    /**
     * The linked rows.
     */
    private FlowsheetRowWithReadings basalRow, bolusRow;

    /**
     * The period code.
     */
    private String periodCode = "2";

    /**
     * Constructor.
     * @param basalRow The basal row.
     * @param bolusRow The bolus row.
     * @param id The ID.
     * @param name The name.
     */
    public FlowsheetInsulinRowWithReadings(FlowsheetRowWithReadings basalRow, FlowsheetRowWithReadings bolusRow, String id, String name)
    {
        // Readings are kept both here and split into the basal and bolus rows.
        super();
        this.basalRow = basalRow;
        this.bolusRow = bolusRow;
        setSubtitle("insulin");

        setId(id);
        setName(name);

        // Value type is taken from the basal row, so basalRow must be non-null.
        setValueType(this.basalRow.getValueType());
    }

    /**
     * Gets the period code.
     *
     * @return The period code.
     */
    public String getPeriodCode()
    {
        return periodCode;
    }

    /**
     * Gets the bolus row.
     * @return The bolus row.
     */
    public FlowsheetRowWithReadings getBolusRow()
    {
        return bolusRow;
    }

    /**
     * Gets the basal row.
     * @return The basal row.
     */
    public FlowsheetRowWithReadings getBasalRow()
    {
        return basalRow;
    }

    /**
     * Shallow copy, just copying the readings and linked rows to a new flowsheet row
     * @return the copied flowsheet row
     */
    @Override
    public FlowsheetInsulinRowWithReadings copyReadings()
    {
        //Start with the same basic info as we have in this instance
        FlowsheetInsulinRowWithReadings copy = new FlowsheetInsulinRowWithReadings(basalRow.copyReadings(), bolusRow.copyReadings(), getId(), getName());

        //Then copy the readings and the period code
        copy.setReadings(super.copyReadings().getReadings());
        // Readings are copied through the parent's copy, and the period code is copied as a
        // separate step.
        copy.periodCode = periodCode;
        return copy;
    }

    //region Overrides

    @Override
    void clearReadings()
    {
        // Also clear the linked rows
        super.clearReadings();
        basalRow.clearReadings();
        bolusRow.clearReadings();
    }

    //endregion

    //region FlowsheetRow implementations
    @Override
    GraphView.GraphType getGraphType()
    {
        return GraphView.GraphType.INSULIN;
    }
    //endregion

    //region FlowsheetRowWithReadings Implementations
    @Override
    public boolean hasReadings()
    {
        // True when either linked row has readings, regardless of this row's own reading list.
        return basalRow.hasReadings() || bolusRow.hasReadings();
    }

    @Override
    boolean isLinkable()
    {
        return true;
    }

    @Override
    void addReading(FlowsheetReading reading)
    {
        super.addReading(reading);

        // Readings that are neither basal nor bolus are kept only in this row's combined list.
        if (reading.isBasal())
        {
            basalRow.addReading(reading);
        }
        else if (reading.isBolus())
        {
            bolusRow.addReading(reading);
        }
    }

    public void setPeriod(DayWeekMonthYear period)
    {
        if (period == DayWeekMonthYear.DAY)
        {
            periodCode = "2";
        }
        else if (period == DayWeekMonthYear.WEEK)
        {
            // Week and month share the same code.
            periodCode = "3";
        }
        else if (period == DayWeekMonthYear.MONTH)
        {
            periodCode = "3";
        }
        else if (period == DayWeekMonthYear.YEAR)
        {
            periodCode = "5";
        }
        else
        {
            // Any other period, including null, falls back to the day code, which is also the
            // initial value.
            periodCode = "2";
        }
    }
    //endregion
}
