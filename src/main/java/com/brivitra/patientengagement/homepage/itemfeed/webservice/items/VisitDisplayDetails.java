package com.brivitra.patientengagement.homepage.itemfeed.webservice.items;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.Date;

/**
 * A visit as a feed card shows it: the date in parts, the time, the provider, the department and
 * where to arrive, each as the server formatted it.
 */
public class VisitDisplayDetails {
    @SerializedName("Date")
    private Date _date;
    @SerializedName("WeekdayDisplayText")
    private String _weekdayDisplayText;
    @SerializedName("MonthDisplayText")
    private String _monthDisplayText;
    @SerializedName("DayDisplayText")
    private String _dayDisplayText;
    @SerializedName("YearDisplayText")
    private String _yearDisplayText;
    @SerializedName("TimeDisplayText")
    private String _timeDisplayText;
    @SerializedName("ProviderDisplayText")
    private String _providerDisplayText;
    @SerializedName("DepartmentDisplayText")
    private String _departmentDisplayText;
    @SerializedName("ArrivalLocationDisplayText")
    private String _arrivalLocationDisplayText;

    public Date getDate() {
        return _date;
    }

    /**
     * @return the visit's calendar year, or 0 when it has no date
     */
    public int getYear() {
        if (_date == null) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(_date);
        return calendar.get(Calendar.YEAR);
    }

    public String getWeekdayDisplayText() {
        return _weekdayDisplayText;
    }

    public String getMonthDisplayText() {
        return _monthDisplayText;
    }

    public String getDayDisplayText() {
        return _dayDisplayText;
    }

    public String getYearDisplayText() {
        return _yearDisplayText;
    }

    public String getTimeDisplayText() {
        return _timeDisplayText;
    }

    public String getProviderDisplayText() {
        return _providerDisplayText;
    }

    public String getDepartmentDisplayText() {
        return _departmentDisplayText;
    }

    public String getArrivalLocationDisplayText() {
        return _arrivalLocationDisplayText;
    }
}
